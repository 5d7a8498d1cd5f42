/*
 * Builds a FamilyMessageViewModel on demand from two injected providers, one for FamilyModel and
 * one for MessageRepository. create wraps the providers in a factory, get pulls one value from
 * each and passes them to newInstance, which calls the constructor directly.
 */
package com.aldavia.boba.home.message;

import app.family.message.FamilyMessageViewModel;

import com.garlerix.model.FamilyModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.message2.MessageRepository;

import javax.inject.Provider;

/**
 * The empty scope and qualifier annotations record that this binding has no scope and no
 * qualifier.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FamilyMessageViewModel_Factory implements Factory<FamilyMessageViewModel> {
  private final Provider<FamilyModel> familyModelProvider;

  private final Provider<MessageRepository> repositoryProvider;

  public FamilyMessageViewModel_Factory(Provider<FamilyModel> familyModelProvider,
      Provider<MessageRepository> repositoryProvider) {
    this.familyModelProvider = familyModelProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FamilyMessageViewModel get() {
    // Java evaluates the arguments left to right, so the family model is requested before the
    // repository; if either provider throws, no view model is built.
    return newInstance(familyModelProvider.get(), repositoryProvider.get());
  }

  public static FamilyMessageViewModel_Factory create(Provider<FamilyModel> familyModelProvider,
      Provider<MessageRepository> repositoryProvider) {
    return new FamilyMessageViewModel_Factory(familyModelProvider, repositoryProvider);
  }

  public static FamilyMessageViewModel newInstance(FamilyModel familyModel, MessageRepository repository) {
    return new FamilyMessageViewModel(familyModel, repository);
  }
}
