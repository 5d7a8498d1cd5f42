/*
 * Dagger factory for PrivilegeCardViewModel, built on a PrivilegeRepository. Each call to get()
 * asks the provider for a repository and passes it to newInstance, which constructs a new view
 * model. create wraps a provider in this factory. Callers holding a repository can call
 * newInstance directly.
 */
package com.aldavia.boba.room.viewmodel;

import app.priletec.PrivilegeCardViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import channel.privilege.PrivilegeRepository;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PrivilegeCardViewModel_Factory implements Factory<PrivilegeCardViewModel> {
  private final Provider<PrivilegeRepository> repositoryProvider;

  public PrivilegeCardViewModel_Factory(
      Provider<PrivilegeRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PrivilegeCardViewModel get() {
    // The repository comes from the provider at call time, so a scoped or unscoped binding decides
    // whether it is shared.
    return newInstance(repositoryProvider.get());
  }

  public static PrivilegeCardViewModel_Factory create(
      Provider<PrivilegeRepository> repositoryProvider) {
    return new PrivilegeCardViewModel_Factory(repositoryProvider);
  }

  public static PrivilegeCardViewModel newInstance(PrivilegeRepository repository) {
    return new PrivilegeCardViewModel(repository);
  }
}
