/*
 * Dagger factory that returns MessageViewModel, even though the class is named
 * ChattingViewModel_Factory. Each call to get() takes a MessageRepository from the provider and
 * builds a new view model through newInstance. create wraps a provider, and newInstance skips the
 * provider when a repository is already at hand.
 */
package com.aldavia.boba.room.viewmodel;

import app.priletec.MessageViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.message2.MessageRepository;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChattingViewModel_Factory implements Factory<MessageViewModel> {
  private final Provider<MessageRepository> repositoryProvider;

  public ChattingViewModel_Factory(Provider<MessageRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MessageViewModel get() {
    // A new MessageViewModel is built on every call, and nothing is reused between calls.
    return newInstance(repositoryProvider.get());
  }

  public static ChattingViewModel_Factory create(
      Provider<MessageRepository> repositoryProvider) {
    return new ChattingViewModel_Factory(repositoryProvider);
  }

  public static MessageViewModel newInstance(MessageRepository repository) {
    return new MessageViewModel(repository);
  }
}
