/*
 * Builds MomentLikeViewModel objects from a MomentRepository and a UserModel. Unlike the feed
 * factories, it takes no use case or executors and carries no qualifier string. get fetches the
 * repository first, then the user model, and passes both to newInstance, which constructs a new
 * view model on each call.
 */
package com.aldavia.boba.home.moment.viewmodel;

import com.garlerix.model.UserModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import moment.feed.MomentLikeViewModel;

import javax.inject.Provider;

import app.moment4.MomentRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MomentOperationViewModel_Factory implements Factory<MomentLikeViewModel> {
  private final Provider<MomentRepository> momentRepositoryProvider;

  private final Provider<UserModel> userModelProvider;

  public MomentOperationViewModel_Factory(Provider<MomentRepository> momentRepositoryProvider,
      Provider<UserModel> userModelProvider) {
    this.momentRepositoryProvider = momentRepositoryProvider;
    this.userModelProvider = userModelProvider;
  }

  @Override
  public MomentLikeViewModel get() {
    // Each get call queries both providers again, so the view model receives whatever they return
    // at that moment.
    return newInstance(momentRepositoryProvider.get(), userModelProvider.get());
  }

  public static MomentOperationViewModel_Factory create(
      Provider<MomentRepository> momentRepositoryProvider, Provider<UserModel> userModelProvider) {
    return new MomentOperationViewModel_Factory(momentRepositoryProvider, userModelProvider);
  }

  public static MomentLikeViewModel newInstance(MomentRepository momentRepository,
      UserModel userModel) {
    return new MomentLikeViewModel(momentRepository, userModel);
  }
}
