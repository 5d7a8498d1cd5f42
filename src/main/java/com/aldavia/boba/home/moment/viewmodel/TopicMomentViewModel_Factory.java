/*
 * Creates MomentUserViewModel instances for the MomentType.TopicMoment qualifier. Three providers,
 * for the feed use case, the database executors and the user model, are captured at construction
 * and never replaced, because the fields are final. Each get call draws one value from each
 * provider in that order and invokes the constructor through newInstance, so no instance is cached
 * here.
 */
package com.aldavia.boba.home.moment.viewmodel;

import com.garlerix.model.UserModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import moment.feed.MomentFeedUseCase;
import moment.feed.MomentUserViewModel;

import javax.inject.Provider;

import executors.DatabaseExecutors;

@ScopeMetadata
@QualifierMetadata("com.aldavia.boba.common.inject.MomentType.TopicMoment")
@DaggerGenerated
public final class TopicMomentViewModel_Factory implements Factory<MomentUserViewModel> {
  private final Provider<MomentFeedUseCase> useCaseProvider;

  private final Provider<DatabaseExecutors> appExecutorsProvider;

  private final Provider<UserModel> userModelProvider;

  public TopicMomentViewModel_Factory(Provider<MomentFeedUseCase> useCaseProvider,
      Provider<DatabaseExecutors> appExecutorsProvider, Provider<UserModel> userModelProvider) {
    this.useCaseProvider = useCaseProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.userModelProvider = userModelProvider;
  }

  @Override
  public MomentUserViewModel get() {
    return newInstance(useCaseProvider.get(), appExecutorsProvider.get(), userModelProvider.get());
  }

  public static TopicMomentViewModel_Factory create(Provider<MomentFeedUseCase> useCaseProvider,
      Provider<DatabaseExecutors> appExecutorsProvider, Provider<UserModel> userModelProvider) {
    return new TopicMomentViewModel_Factory(useCaseProvider, appExecutorsProvider, userModelProvider);
  }

  /**
   * Takes ready dependencies instead of providers and forwards them unchanged, in the same order,
   * to the MomentUserViewModel constructor.
   */
  public static MomentUserViewModel newInstance(MomentFeedUseCase useCase,
      DatabaseExecutors appExecutors, UserModel userModel) {
    return new MomentUserViewModel(useCase, appExecutors, userModel);
  }
}
