/*
 * Builds a CatDao on request. get() takes the current AppDatabase from its provider and hands it
 * to AppModule.provideCatDao; the static provideCatDao does the same for a database already in
 * hand.
 */
package com.example.catlogdiary.di;

import com.example.catlogdiary.data.database.AppDatabase;
import com.example.catlogdiary.data.database.CatDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideCatDaoFactory implements Factory<CatDao> {
  private final Provider<AppDatabase> databaseProvider;

  private AppModule_ProvideCatDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public CatDao get() {
    return provideCatDao(databaseProvider.get());
  }

  public static AppModule_ProvideCatDaoFactory create(Provider<AppDatabase> databaseProvider) {
    return new AppModule_ProvideCatDaoFactory(databaseProvider);
  }

  public static CatDao provideCatDao(AppDatabase database) {
    // Throws if the module returns null, since the binding is declared non-null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideCatDao(database));
  }
}
