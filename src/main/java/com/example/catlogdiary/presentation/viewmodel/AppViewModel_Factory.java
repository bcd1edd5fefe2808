/*
 * Creates AppViewModel from a CatRepository and a Context. Both come from providers on get, or are
 * passed directly to newInstance. The CatRepository binding is resolved through
 * AppModule_ProvideRepositoryFactory.
 */
package com.example.catlogdiary.presentation.viewmodel;

import android.content.Context;

import com.example.catlogdiary.domain.repository.CatRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AppViewModel_Factory implements Factory<AppViewModel> {
  private final Provider<CatRepository> repositoryProvider;

  private final Provider<Context> contextProvider;

  private AppViewModel_Factory(Provider<CatRepository> repositoryProvider,
      Provider<Context> contextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppViewModel get() {
    // Both providers are queried on every call, repository first and then context, and a new
    // AppViewModel is built each time.
    return newInstance(repositoryProvider.get(), contextProvider.get());
  }

  public static AppViewModel_Factory create(Provider<CatRepository> repositoryProvider,
      Provider<Context> contextProvider) {
    return new AppViewModel_Factory(repositoryProvider, contextProvider);
  }

  /**
   * Static constructor path so callers holding both dependencies can skip the providers entirely.
   */
  public static AppViewModel newInstance(CatRepository repository, Context context) {
    return new AppViewModel(repository, context);
  }
}
