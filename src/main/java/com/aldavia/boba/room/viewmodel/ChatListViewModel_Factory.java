/*
 * Dagger factory for ChatListViewModel. Each call to get() takes a MessageRepository from the
 * provider and hands it to newInstance, so every call returns a new view model. create wraps a
 * provider, and newInstance builds a view model directly from a repository the caller already
 * holds.
 */
package com.aldavia.boba.room.viewmodel;

import app.priletec.ChatListViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.message2.MessageRepository;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChatListViewModel_Factory implements Factory<ChatListViewModel> {
  private final Provider<MessageRepository> repositoryProvider;

  public ChatListViewModel_Factory(Provider<MessageRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ChatListViewModel get() {
    // The repository is fetched on each call and is not cached in this factory.
    return newInstance(repositoryProvider.get());
  }

  public static ChatListViewModel_Factory create(
      Provider<MessageRepository> repositoryProvider) {
    return new ChatListViewModel_Factory(repositoryProvider);
  }

  public static ChatListViewModel newInstance(MessageRepository repository) {
    return new ChatListViewModel(repository);
  }
}
