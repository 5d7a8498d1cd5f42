/*
 * Builds the MomentFeedUseCase bound under the FollowingMoment qualifier by taking database
 * executors, a MomentList and a MomentSource from three providers and passing them to
 * MomentSupportModule.followingMomentUseCase. Which list and source bindings back those providers
 * is fixed when create is called. Each get call pulls all three inputs afresh and calls the module
 * again, keeping no result of its own.
 */
package com.aldavia.boba.common.inject;

import app.moment2.MomentSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import moment.feed.MomentFeedUseCase;
import moment.feed.MomentList;

import javax.inject.Provider;

import executors.DatabaseExecutors;

@ScopeMetadata
@QualifierMetadata("com.aldavia.boba.common.inject.MomentType.FollowingMoment")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MomentSupportModule_FollowingMomentUseCaseFactory implements Factory<MomentFeedUseCase> {
  private final MomentSupportModule module;

  private final Provider<DatabaseExecutors> appExecutorsProvider;

  // Supplies the MomentList passed to the module as its newsList argument.
  private final Provider<MomentList> newsListProvider;

  private final Provider<MomentSource> momentActionProvider;

  public MomentSupportModule_FollowingMomentUseCaseFactory(MomentSupportModule module,
      Provider<DatabaseExecutors> appExecutorsProvider, Provider<MomentList> newsListProvider,
      Provider<MomentSource> momentActionProvider) {
    this.module = module;
    this.appExecutorsProvider = appExecutorsProvider;
    this.newsListProvider = newsListProvider;
    this.momentActionProvider = momentActionProvider;
  }

  @Override
  public MomentFeedUseCase get() {
    // Arguments are evaluated left to right, so executors are fetched first, then the list, then
    // the source; if one provider throws, the later ones are not asked.
    return followingMomentUseCase(module, appExecutorsProvider.get(), newsListProvider.get(), momentActionProvider.get());
  }

  public static MomentSupportModule_FollowingMomentUseCaseFactory create(
      MomentSupportModule module, Provider<DatabaseExecutors> appExecutorsProvider,
      Provider<MomentList> newsListProvider, Provider<MomentSource> momentActionProvider) {
    return new MomentSupportModule_FollowingMomentUseCaseFactory(module, appExecutorsProvider, newsListProvider, momentActionProvider);
  }

  public static MomentFeedUseCase followingMomentUseCase(MomentSupportModule instance,
      DatabaseExecutors appExecutors, MomentList newsList, MomentSource momentAction) {
    // A null from the module ends in a NullPointerException at this binding.
    return Preconditions.checkNotNullFromProvides(instance.followingMomentUseCase(appExecutors, newsList, momentAction));
  }
}
