/*
 * Builds CatRepositoryImpl from a CatDao, taking the DAO from a provider when asked or directly
 * through newInstance.
 */
package com.example.catlogdiary.data.repository;

import com.example.catlogdiary.data.database.CatDao;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CatRepositoryImpl_Factory implements Factory<CatRepositoryImpl> {
  private final Provider<CatDao> catDaoProvider;

  private CatRepositoryImpl_Factory(Provider<CatDao> catDaoProvider) {
    this.catDaoProvider = catDaoProvider;
  }

  @Override
  public CatRepositoryImpl get() {
    return newInstance(catDaoProvider.get());
  }

  public static CatRepositoryImpl_Factory create(Provider<CatDao> catDaoProvider) {
    return new CatRepositoryImpl_Factory(catDaoProvider);
  }

  /**
   * Static entry for callers that already hold a DAO and do not need the provider.
   */
  public static CatRepositoryImpl newInstance(CatDao catDao) {
    return new CatRepositoryImpl(catDao);
  }
}
