/*
 * Supplies the FamilyRepository for injection. get() forwards to the static
 * provideFamilyRepository, which calls RepositoryModule and rejects a null result.
 */
package com.garlerix.service.inject;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import family.FamilyRepository;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_ProvideFamilyRepositoryFactory implements Factory<FamilyRepository> {
  private final RepositoryModule module;

  public RepositoryModule_ProvideFamilyRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public FamilyRepository get() {
    return provideFamilyRepository(module);
  }

  public static RepositoryModule_ProvideFamilyRepositoryFactory create(RepositoryModule module) {
    return new RepositoryModule_ProvideFamilyRepositoryFactory(module);
  }

  public static FamilyRepository provideFamilyRepository(RepositoryModule instance) {
    // If the module returns null, a NullPointerException is thrown here instead of a null being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.provideFamilyRepository());
  }
}
