/*
 * Supplies the DatabaseExecutors from SupportModule. get() delegates to the static appExecutors,
 * which rejects a null result from the module.
 */
package com.garlerix.service.inject;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import executors.DatabaseExecutors;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SupportModule_AppExecutorsFactory implements Factory<DatabaseExecutors> {
  private final SupportModule module;

  public SupportModule_AppExecutorsFactory(SupportModule module) {
    this.module = module;
  }

  @Override
  public DatabaseExecutors get() {
    return appExecutors(module);
  }

  public static DatabaseExecutors appExecutors(SupportModule instance) {
    // If the module returns null, a NullPointerException is thrown here instead of a null being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.appExecutors());
  }

  public static SupportModule_AppExecutorsFactory create(SupportModule module) {
    return new SupportModule_AppExecutorsFactory(module);
  }
}
