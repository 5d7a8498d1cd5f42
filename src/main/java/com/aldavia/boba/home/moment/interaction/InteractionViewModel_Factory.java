/*
 * Creates a MomentViewModel from a single MomentRepository provider: get asks the provider for one
 * repository and passes it to newInstance, which builds a new view model on every call.
 */
package com.aldavia.boba.home.moment.interaction;

import app.moment.MomentViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import app.moment4.MomentRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class InteractionViewModel_Factory implements Factory<MomentViewModel> {
  private final Provider<MomentRepository> momentRepositoryProvider;

  public InteractionViewModel_Factory(Provider<MomentRepository> momentRepositoryProvider) {
    this.momentRepositoryProvider = momentRepositoryProvider;
  }

  @Override
  public MomentViewModel get() {
    return newInstance(momentRepositoryProvider.get());
  }

  public static InteractionViewModel_Factory create(
      Provider<MomentRepository> momentRepositoryProvider) {
    return new InteractionViewModel_Factory(momentRepositoryProvider);
  }

  /**
   * Static, so a caller that already holds a repository can build the view model without going
   * through a provider.
   */
  public static MomentViewModel newInstance(MomentRepository momentRepository) {
    return new MomentViewModel(momentRepository);
  }
}
