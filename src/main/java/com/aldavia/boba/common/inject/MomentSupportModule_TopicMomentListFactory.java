/*
 * Yields the MomentList qualified as TopicMoment by calling MomentSupportModule.topicMomentList
 * with no arguments; the factory holds only the module and calls that method on every get.
 */
package com.aldavia.boba.common.inject;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import moment.feed.MomentList;

@ScopeMetadata
@QualifierMetadata("com.aldavia.boba.common.inject.MomentType.TopicMoment")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MomentSupportModule_TopicMomentListFactory implements Factory<MomentList> {
  private final MomentSupportModule module;

  public MomentSupportModule_TopicMomentListFactory(MomentSupportModule module) {
    this.module = module;
  }

  @Override
  public MomentList get() {
    return topicMomentList(module);
  }

  // Forwards to the constructor without calling the module.
  public static MomentSupportModule_TopicMomentListFactory create(MomentSupportModule module) {
    return new MomentSupportModule_TopicMomentListFactory(module);
  }

  public static MomentList topicMomentList(MomentSupportModule instance) {
    // A null from the module is not passed on: checkNotNullFromProvides throws
    // NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(instance.topicMomentList());
  }
}
