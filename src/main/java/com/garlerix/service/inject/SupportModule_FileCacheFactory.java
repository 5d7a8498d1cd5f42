/*
 * Supplies the FileCache from SupportModule. On each get() it takes DatabaseExecutors from its
 * provider and passes them to SupportModule.fileCache, then rejects a null result.
 */
package com.garlerix.service.inject;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import executors.DatabaseExecutors;

import cache.FileCache;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SupportModule_FileCacheFactory implements Factory<FileCache> {
  private final SupportModule module;

  /**
   * Resolved on every get(), before the module method runs, so each cache built here receives the
   * executors this provider returns at that time.
   */
  private final Provider<DatabaseExecutors> appExecutorProvider;

  public SupportModule_FileCacheFactory(SupportModule module,
      Provider<DatabaseExecutors> appExecutorProvider) {
    this.module = module;
    this.appExecutorProvider = appExecutorProvider;
  }

  @Override
  public FileCache get() {
    return fileCache(module, appExecutorProvider.get());
  }

  public static SupportModule_FileCacheFactory create(SupportModule module,
      Provider<DatabaseExecutors> appExecutorProvider) {
    return new SupportModule_FileCacheFactory(module, appExecutorProvider);
  }

  public static FileCache fileCache(SupportModule instance, DatabaseExecutors appExecutor) {
    // If the module returns null, a NullPointerException is thrown here instead of a null being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.fileCache(appExecutor));
  }
}
