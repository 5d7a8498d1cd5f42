/*
 * Supplies MomentDetailViewModel instances for the MomentType.NewsMoment qualifier, using
 * providers of MomentFeedUseCase, DatabaseExecutors and UserModel. The constructor or create
 * stores the providers, and nothing else is kept between calls. get pulls one value from each
 * provider and forwards them to newInstance, which builds a new view model each time.
 */
package com.aldavia.boba.home.moment.viewmodel;

import com.garlerix.model.UserModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import moment.feed.MomentFeedUseCase;
import moment.feed.MomentDetailViewModel;

import javax.inject.Provider;

import executors.DatabaseExecutors;

@ScopeMetadata
@QualifierMetadata("com.aldavia.boba.common.inject.MomentType.NewsMoment")
@DaggerGenerated
public final class NewsMomentViewModel_Factory implements Factory<MomentDetailViewModel> {
  private final Provider<MomentFeedUseCase> useCaseProvider;

  private final Provider<DatabaseExecutors> appExecutorsProvider;

  private final Provider<UserModel> userModelProvider;

  public NewsMomentViewModel_Factory(Provider<MomentFeedUseCase> useCaseProvider,
      Provider<DatabaseExecutors> appExecutorsProvider, Provider<UserModel> userModelProvider) {
    this.useCaseProvider = useCaseProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.userModelProvider = userModelProvider;
  }

  @Override
  public MomentDetailViewModel get() {
    return newInstance(useCaseProvider.get(), appExecutorsProvider.get(), userModelProvider.get());
  }

  public static NewsMomentViewModel_Factory create(Provider<MomentFeedUseCase> useCaseProvider,
      Provider<DatabaseExecutors> appExecutorsProvider, Provider<UserModel> userModelProvider) {
    return new NewsMomentViewModel_Factory(useCaseProvider, appExecutorsProvider, userModelProvider);
  }

  public static MomentDetailViewModel newInstance(MomentFeedUseCase useCase,
      DatabaseExecutors appExecutors, UserModel userModel) {
    return new MomentDetailViewModel(useCase, appExecutors, userModel);
  }
}
