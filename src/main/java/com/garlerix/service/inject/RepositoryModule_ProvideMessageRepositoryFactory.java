/*
 * Supplies the MessageRepository for injection. get() forwards to the static
 * provideMessageRepository, which calls RepositoryModule and rejects a null result.
 */
package com.garlerix.service.inject;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.message2.MessageRepository;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_ProvideMessageRepositoryFactory implements Factory<MessageRepository> {
  private final RepositoryModule module;

  public RepositoryModule_ProvideMessageRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public MessageRepository get() {
    return provideMessageRepository(module);
  }

  public static RepositoryModule_ProvideMessageRepositoryFactory create(RepositoryModule module) {
    return new RepositoryModule_ProvideMessageRepositoryFactory(module);
  }

  public static MessageRepository provideMessageRepository(RepositoryModule instance) {
    // If the module returns null, a NullPointerException is thrown here instead of a null being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.provideMessageRepository());
  }
}
