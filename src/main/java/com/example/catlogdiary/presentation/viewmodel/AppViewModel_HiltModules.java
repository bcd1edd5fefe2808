/*
 * Registers AppViewModel with the Hilt view model machinery in two halves: BindsModule is
 * installed in ViewModelC and KeyModule in ActivityRetainedC.
 */
package com.example.catlogdiary.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AppViewModel_HiltModules {
  private AppViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts the AppViewModel instance into the ViewModel map under its class key, marked by
     * HiltViewModelMap, so the view model factory can look it up.
     */
    @Binds
    @IntoMap
    @LazyClassKey(AppViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AppViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the same class key to the key-set map at retained level, so that level records
     * AppViewModel as an injectable view model.
     */
    @Provides
    @IntoMap
    @LazyClassKey(AppViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
