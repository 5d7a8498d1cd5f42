/*
 * Yields the MomentSource qualified as TopicMoment by passing a MomentRepository from its provider
 * to MomentSupportModule.topicMomentAction. create builds the factory with the module and
 * provider. Every later get call fetches the repository and invokes the module method afresh,
 * since this class holds no result.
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
 * 特定主题流 Moment 相关
 **/
@ScopeMetadata
@QualifierMetadata("com.aldavia.boba.common.inject.MomentType.TopicMoment")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MomentSupportModule_TopicMomentActionFactory implements Factory<MomentSource> {
  private final MomentSupportModule module;

  private final Provider<MomentRepository> momentRepositoryProvider;

  public MomentSupportModule_TopicMomentActionFactory(MomentSupportModule module,
      Provider<MomentRepository> momentRepositoryProvider) {
    this.module = module;
    this.momentRepositoryProvider = momentRepositoryProvider;
  }

  @Override
  public MomentSource get() {
    // The repository is fetched before the module call, so a failing repository provider stops the
    // call before the module runs.
    return topicMomentAction(module, momentRepositoryProvider.get());
  }

  public static MomentSupportModule_TopicMomentActionFactory create(MomentSupportModule module,
      Provider<MomentRepository> momentRepositoryProvider) {
    return new MomentSupportModule_TopicMomentActionFactory(module, momentRepositoryProvider);
  }

  public static MomentSource topicMomentAction(MomentSupportModule instance,
      MomentRepository momentRepository) {
    // A null from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.topicMomentAction(momentRepository));
  }
}
