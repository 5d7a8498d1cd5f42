/*
 * Builds FollowingMomentViewModel instances for Dagger. get pulls a DatabaseExecutors, a
 * MomentFeedUseCase and a UserModel from the providers and passes them to newInstance, while
 * create only wraps the three providers in a new factory.
 */
package com.aldavia.boba.home.moment.viewmodel

import com.garlerix.model.UserModel

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

import executors.DatabaseExecutors

import moment.feed.FollowingMomentViewModel
import moment.feed.MomentFeedUseCase

import javax.inject.Provider

@ScopeMetadata
@QualifierMetadata("com.aldavia.boba.common.inject.MomentType.FollowingMoment")
@DaggerGenerated
public class MyFollowMomentViewModel_Factory(
  private val appExecutorsProvider: Provider<DatabaseExecutors>,
  private val useCaseProvider: Provider<MomentFeedUseCase>,
  private val userModelProvider: Provider<UserModel>
) : Factory<FollowingMomentViewModel> {
  /**
   * Each call asks all three providers again, so whether instances are shared depends on the
   * providers' scopes, not on this factory.
   */
  public override fun `get`(): FollowingMomentViewModel = newInstance(appExecutorsProvider.`get`(),
      useCaseProvider.`get`(), userModelProvider.`get`())

  public companion object {
    @JvmStatic
    public fun create(
      appExecutorsProvider: Provider<DatabaseExecutors>,
      useCaseProvider: Provider<MomentFeedUseCase>,
      userModelProvider: Provider<UserModel>
    ): MyFollowMomentViewModel_Factory = MyFollowMomentViewModel_Factory(appExecutorsProvider,
        useCaseProvider, userModelProvider)

    // The view model constructor takes the use case first and the executors second, so the
    // arguments are reordered here.
    @JvmStatic
    public fun newInstance(
      appExecutors: DatabaseExecutors,
      useCase: MomentFeedUseCase,
      userModel: UserModel
    ): FollowingMomentViewModel = FollowingMomentViewModel(useCase, appExecutors, userModel)
  }
}
