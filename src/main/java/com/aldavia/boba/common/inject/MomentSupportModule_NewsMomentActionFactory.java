/*
 * Produces the MomentSource for the NewsMoment qualifier: get obtains a MomentRepository from its
 * provider and hands it to MomentSupportModule.newsMomentAction. The module and provider are fixed
 * at construction through create. Since no result is stored, each get repeats the repository
 * lookup and the module call.
 */
package com.aldavia.boba.common.inject;

import app.moment2.MomentSource;
import app.moment4.MomentRepository;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * 新帖子流 Moment 相关
 **/
@ScopeMetadata
@QualifierMetadata("com.aldavia.boba.common.inject.MomentType.NewsMoment")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MomentSupportModule_NewsMomentActionFactory implements Factory<MomentSource> {
  private final MomentSupportModule module;

  private final Provider<MomentRepository> momentRepositoryProvider;

  public MomentSupportModule_NewsMomentActionFactory(MomentSupportModule module,
      Provider<MomentRepository> momentRepositoryProvider) {
    this.module = module;
    this.momentRepositoryProvider = momentRepositoryProvider;
  }

  @Override
  public MomentSource get() {
    return newsMomentAction(module, momentRepositoryProvider.get());
  }

  public static MomentSupportModule_NewsMomentActionFactory create(MomentSupportModule module,
      Provider<MomentRepository> momentRepositoryProvider) {
    return new MomentSupportModule_NewsMomentActionFactory(module, momentRepositoryProvider);
  }

  // The static form reaches the module method and its null check directly when a repository is
  // already at hand, without a factory instance.
  public static MomentSource newsMomentAction(MomentSupportModule instance,
      MomentRepository momentRepository) {
    return Preconditions.checkNotNullFromProvides(instance.newsMomentAction(momentRepository));
  }
}
