/*
 * Holds the app-wide dependency component and fills the application's injected members.
 * componentManager supplies that component through a builder that binds this application as the
 * app context. hiltInternalInject reads the component once, guarded by the injected flag.
 */
package com.example.catlogdiary;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of CatLogDiaryApplication. It builds the root SingletonC component on first use and injects
 * the application before onCreate continues.
 */
public abstract class Hilt_CatLogDiaryApplication extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      // Passing this application to ApplicationContextModule is what lets @ApplicationContext
      // bindings, such as AppModule's database, receive it.
      return DaggerCatLogDiaryApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_CatLogDiaryApplication.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    // Injection comes before super.onCreate(), so injected members are already set by the time any
    // later onCreate code reads them.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    // The flag turns a second call into a no-op, so members are injected once even if
    // hiltInternalInject runs again.
    if (!injected) {
      injected = true;
      ((CatLogDiaryApplication_GeneratedInjector) generatedComponent()).injectCatLogDiaryApplication(UnsafeCasts.<CatLogDiaryApplication>unsafeCast(this));
    }
  }
}
