/*
 * Builds the AppDatabase on request. get() resolves the Context from its provider and calls
 * AppModule.provideDatabase; the static provideDatabase does the same for a Context already in
 * hand. create() is the only way to make the factory.
 */
package com.example.catlogdiary.di;

import android.content.Context;

import com.example.catlogdiary.data.database.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideDatabaseFactory implements Factory<AppDatabase> {
  private final Provider<Context> contextProvider;

  private AppModule_ProvideDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDatabase get() {
    // Builds a new database on each call; the component's scope keeps the single instance.
    return provideDatabase(contextProvider.get());
  }

  public static AppModule_ProvideDatabaseFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideDatabaseFactory(contextProvider);
  }

  public static AppDatabase provideDatabase(Context context) {
    // A null from the module fails here rather than later, where the database is used.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDatabase(context));
  }
}
