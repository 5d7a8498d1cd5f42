/*
 * Produces MomentListViewModel instances for the MomentType.FollowingMoment qualifier. It needs
 * the same three inputs as the other moment feed factories here: a MomentFeedUseCase,
 * DatabaseExecutors and a UserModel. What sets it apart is its qualifier and the view model type
 * it constructs. get reads each provider once, in declaration order, and builds a fresh view model
 * through newInstance.
 */
package com.aldavia.boba.home.moment.viewmodel;

import com.garlerix.model.UserModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import moment.feed.MomentListViewModel;
import moment.feed.MomentFeedUseCase;

import javax.inject.Provider;

import executors.DatabaseExecutors;

@ScopeMetadata
@QualifierMetadata("com.aldavia.boba.common.inject.MomentType.FollowingMoment")
@DaggerGenerated
public final class FollowMomentViewModel_Factory implements Factory<MomentListViewModel> {
  private final Provider<MomentFeedUseCase> useCaseProvider;

  private final Provider<DatabaseExecutors> appExecutorsProvider;

  private final Provider<UserModel> userModelProvider;

  public FollowMomentViewModel_Factory(Provider<MomentFeedUseCase> useCaseProvider,
      Provider<DatabaseExecutors> appExecutorsProvider, Provider<UserModel> userModelProvider) {
    this.useCaseProvider = useCaseProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.userModelProvider = userModelProvider;
  }

  @Override
  public MomentListViewModel get() {
    // Because the arguments are evaluated left to right, a failure in an earlier provider stops
    // the call before any later provider is consulted.
    return newInstance(useCaseProvider.get(), appExecutorsProvider.get(), userModelProvider.get());
  }

  /**
   * Gives the same result as calling the public constructor with these two providers.
   */
  public static FollowMomentViewModel_Factory create(Provider<MomentFeedUseCase> useCaseProvider,
      Provider<DatabaseExecutors> appExecutorsProvider, Provider<UserModel> userModelProvider) {
    return new FollowMomentViewModel_Factory(useCaseProvider, appExecutorsProvider, userModelProvider);
  }

  public static MomentListViewModel newInstance(MomentFeedUseCase useCase,
      DatabaseExecutors appExecutors, UserModel userModel) {
    return new MomentListViewModel(useCase, appExecutors, userModel);
  }
}
