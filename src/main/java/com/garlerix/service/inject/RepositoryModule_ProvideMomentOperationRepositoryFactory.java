/*
 * Supplies the MomentOperationRepository for injection. On each get() it first takes
 * DatabaseExecutors from its provider and then passes them to
 * RepositoryModule.provideMomentOperationRepository. A null result is rejected.
 */
package com.garlerix.service.inject;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import moment.MomentOperationRepository;

import javax.inject.Provider;

import executors.DatabaseExecutors;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_ProvideMomentOperationRepositoryFactory implements Factory<MomentOperationRepository> {
  private final RepositoryModule module;

  /**
   * Resolved on every get(), just before the module method runs. The repository therefore receives
   * whatever executors this provider returns at that moment.
   */
  private final Provider<DatabaseExecutors> appExecutorsProvider;

  public RepositoryModule_ProvideMomentOperationRepositoryFactory(RepositoryModule module,
      Provider<DatabaseExecutors> appExecutorsProvider) {
    this.module = module;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  @Override
  public MomentOperationRepository get() {
    return provideMomentOperationRepository(module, appExecutorsProvider.get());
  }

  public static RepositoryModule_ProvideMomentOperationRepositoryFactory create(
      RepositoryModule module, Provider<DatabaseExecutors> appExecutorsProvider) {
    return new RepositoryModule_ProvideMomentOperationRepositoryFactory(module, appExecutorsProvider);
  }

  public static MomentOperationRepository provideMomentOperationRepository(RepositoryModule instance,
      DatabaseExecutors appExecutors) {
    // If the module returns null, a NullPointerException is thrown here instead of a null being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.provideMomentOperationRepository(appExecutors));
  }
}
