/*
 * Produces the MomentFeedUseCase for the NewsMoment qualifier. get draws DatabaseExecutors, a
 * MomentList and a MomentSource from the three providers stored at construction. It passes them to
 * MomentSupportModule.newsMomentUseCase, and the result is null-checked before return. Nothing is
 * cached, so each request rebuilds the inputs through their providers and calls the module again.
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
@QualifierMetadata("com.aldavia.boba.common.inject.MomentType.NewsMoment")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MomentSupportModule_NewsMomentUseCaseFactory implements Factory<MomentFeedUseCase> {
  private final MomentSupportModule module;

  private final Provider<DatabaseExecutors> appExecutorsProvider;

  // Holds the MomentList provider; the module receives its value as newsList.
  private final Provider<MomentList> newsListProvider;

  private final Provider<MomentSource> momentActionProvider;

  public MomentSupportModule_NewsMomentUseCaseFactory(MomentSupportModule module,
      Provider<DatabaseExecutors> appExecutorsProvider, Provider<MomentList> newsListProvider,
      Provider<MomentSource> momentActionProvider) {
    this.module = module;
    this.appExecutorsProvider = appExecutorsProvider;
    this.newsListProvider = newsListProvider;
    this.momentActionProvider = momentActionProvider;
  }

  @Override
  public MomentFeedUseCase get() {
    // Provider order follows argument order: executors, then list, then source; an exception in an
    // earlier provider stops the later lookups.
    return newsMomentUseCase(module, appExecutorsProvider.get(), newsListProvider.get(), momentActionProvider.get());
  }

  // Only forwards to the constructor; no provider is called here.
  public static MomentSupportModule_NewsMomentUseCaseFactory create(MomentSupportModule module,
      Provider<DatabaseExecutors> appExecutorsProvider, Provider<MomentList> newsListProvider,
      Provider<MomentSource> momentActionProvider) {
    return new MomentSupportModule_NewsMomentUseCaseFactory(module, appExecutorsProvider, newsListProvider, momentActionProvider);
  }

  public static MomentFeedUseCase newsMomentUseCase(MomentSupportModule instance,
      DatabaseExecutors appExecutors, MomentList newsList, MomentSource momentAction) {
    return Preconditions.checkNotNullFromProvides(instance.newsMomentUseCase(appExecutors, newsList, momentAction));
  }
}
