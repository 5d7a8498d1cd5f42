/*
 * Supplies a PrivilegeRepository for injection. get() forwards to the static
 * providePrivilegeCardRepository, which calls the module method of that name and rejects a null
 * result.
 */
package com.garlerix.service.inject;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import channel.privilege.PrivilegeRepository;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_ProvidePrivilegeCardRepositoryFactory implements Factory<PrivilegeRepository> {
  private final RepositoryModule module;

  public RepositoryModule_ProvidePrivilegeCardRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public PrivilegeRepository get() {
    return providePrivilegeCardRepository(module);
  }

  public static RepositoryModule_ProvidePrivilegeCardRepositoryFactory create(
      RepositoryModule module) {
    return new RepositoryModule_ProvidePrivilegeCardRepositoryFactory(module);
  }

  public static PrivilegeRepository providePrivilegeCardRepository(RepositoryModule instance) {
    // If the module returns null, a NullPointerException is thrown here instead of a null being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.providePrivilegeCardRepository());
  }
}
