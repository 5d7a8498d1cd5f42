/*
 * Supplies ProfileViewModel instances under the MomentType.UserMoment qualifier recorded in its
 * metadata. The three providers are held from construction. Each get call reads one value from
 * each, in the order use case, executors, user model, and hands them to newInstance, which
 * constructs a new view model every time.
 */
package com.aldavia.boba.home.mine.viewmodel;

import app.wallet.vm.ProfileViewModel;

import com.garlerix.model.UserModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import moment.feed.MomentFeedUseCase;

import javax.inject.Provider;

import executors.DatabaseExecutors;

@ScopeMetadata
@QualifierMetadata("com.aldavia.boba.common.inject.MomentType.UserMoment")
@DaggerGenerated
public final class MyMomentViewModel_Factory implements Factory<ProfileViewModel> {
  private final Provider<MomentFeedUseCase> useCaseProvider;

  private final Provider<DatabaseExecutors> appExecutorsProvider;

  private final Provider<UserModel> userModelProvider;

  public MyMomentViewModel_Factory(Provider<MomentFeedUseCase> useCaseProvider,
      Provider<DatabaseExecutors> appExecutorsProvider, Provider<UserModel> userModelProvider) {
    this.useCaseProvider = useCaseProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.userModelProvider = userModelProvider;
  }

  @Override
  public ProfileViewModel get() {
    return newInstance(useCaseProvider.get(), appExecutorsProvider.get(), userModelProvider.get());
  }

  public static MyMomentViewModel_Factory create(Provider<MomentFeedUseCase> useCaseProvider,
      Provider<DatabaseExecutors> appExecutorsProvider, Provider<UserModel> userModelProvider) {
    return new MyMomentViewModel_Factory(useCaseProvider, appExecutorsProvider, userModelProvider);
  }

  /**
   * Passes the arguments straight through, in the same order, to the ProfileViewModel constructor,
   * so a caller that already holds the dependencies needs no providers.
   */
  public static ProfileViewModel newInstance(MomentFeedUseCase useCase,
      DatabaseExecutors appExecutors, UserModel userModel) {
    return new ProfileViewModel(useCase, appExecutors, userModel);
  }
}
