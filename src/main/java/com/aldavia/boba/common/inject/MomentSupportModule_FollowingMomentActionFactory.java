/*
 * Supplies the MomentSource bound under the FollowingMoment qualifier by handing a
 * MomentRepository to MomentSupportModule.followingMomentAction. The factory is wired through
 * create. After that, each get call fetches a repository and asks the module for a result. This
 * class stores no result, so every call reaches the module again.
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
 * 用户关注 Moment 相关
 **/
@ScopeMetadata
@QualifierMetadata("com.aldavia.boba.common.inject.MomentType.FollowingMoment")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MomentSupportModule_FollowingMomentActionFactory implements Factory<MomentSource> {
  private final MomentSupportModule module;

  private final Provider<MomentRepository> momentRepositoryProvider;

  // Only stores its arguments; neither the module nor the provider is touched until get runs.
  public MomentSupportModule_FollowingMomentActionFactory(MomentSupportModule module,
      Provider<MomentRepository> momentRepositoryProvider) {
    this.module = module;
    this.momentRepositoryProvider = momentRepositoryProvider;
  }

  @Override
  public MomentSource get() {
    return followingMomentAction(module, momentRepositoryProvider.get());
  }

  public static MomentSupportModule_FollowingMomentActionFactory create(MomentSupportModule module,
      Provider<MomentRepository> momentRepositoryProvider) {
    return new MomentSupportModule_FollowingMomentActionFactory(module, momentRepositoryProvider);
  }

  public static MomentSource followingMomentAction(MomentSupportModule instance,
      MomentRepository momentRepository) {
    // A null from the module method is turned into a NullPointerException here instead of entering
    // the graph.
    return Preconditions.checkNotNullFromProvides(instance.followingMomentAction(momentRepository));
  }
}
