/*
 * Supplies the MomentList bound under the FollowingMoment qualifier from
 * MomentSupportModule.followingMomentList, which needs no inputs, so the module is the only state
 * kept and each get call invokes that method anew.
 */
package com.aldavia.boba.common.inject;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import moment.feed.MomentList;

@ScopeMetadata
@QualifierMetadata("com.aldavia.boba.common.inject.MomentType.FollowingMoment")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MomentSupportModule_FollowingMomentListFactory implements Factory<MomentList> {
  private final MomentSupportModule module;

  public MomentSupportModule_FollowingMomentListFactory(MomentSupportModule module) {
    this.module = module;
  }

  @Override
  public MomentList get() {
    return followingMomentList(module);
  }

  public static MomentSupportModule_FollowingMomentListFactory create(MomentSupportModule module) {
    return new MomentSupportModule_FollowingMomentListFactory(module);
  }

  public static MomentList followingMomentList(MomentSupportModule instance) {
    // Rejects a null list with a NullPointerException, so the failure shows at this binding rather
    // than wherever the list is injected.
    return Preconditions.checkNotNullFromProvides(instance.followingMomentList());
  }
}
