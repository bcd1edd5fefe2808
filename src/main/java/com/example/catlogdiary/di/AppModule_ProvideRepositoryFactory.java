/*
 * Turns AppModule's provideRepository method into a factory that exposes a CatRepositoryImpl under
 * the CatRepository interface. The component calls get, which resolves the implementation and
 * passes it through the module.
 */
package com.example.catlogdiary.di;

import com.example.catlogdiary.data.repository.CatRepositoryImpl;
import com.example.catlogdiary.domain.repository.CatRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideRepositoryFactory implements Factory<CatRepository> {
  private final Provider<CatRepositoryImpl> implProvider;

  private AppModule_ProvideRepositoryFactory(Provider<CatRepositoryImpl> implProvider) {
    this.implProvider = implProvider;
  }

  @Override
  public CatRepository get() {
    // Resolves the implementation anew on each call, then hands it to the module, so any scoping
    // comes from the providers and not from this class.
    return provideRepository(implProvider.get());
  }

  public static AppModule_ProvideRepositoryFactory create(
      Provider<CatRepositoryImpl> implProvider) {
    return new AppModule_ProvideRepositoryFactory(implProvider);
  }

  public static CatRepository provideRepository(CatRepositoryImpl impl) {
    // Calls the module's shared INSTANCE. checkNotNullFromProvides throws if the module returns
    // null, because this binding is not nullable.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideRepository(impl));
  }
}
