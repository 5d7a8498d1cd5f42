/*
 * Gives the MomentList qualified as UserMoment through MomentSupportModule.userMomentList, which
 * takes no arguments; only the module is held, and each get call invokes that method again.
 */
package com.aldavia.boba.common.inject;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import moment.feed.MomentList;

@ScopeMetadata
@QualifierMetadata("com.aldavia.boba.common.inject.MomentType.UserMoment")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MomentSupportModule_UserMomentListFactory implements Factory<MomentList> {
  private final MomentSupportModule module;

  public MomentSupportModule_UserMomentListFactory(MomentSupportModule module) {
    this.module = module;
  }

  @Override
  public MomentList get() {
    return userMomentList(module);
  }

  // Forwards to the constructor only.
  public static MomentSupportModule_UserMomentListFactory create(MomentSupportModule module) {
    return new MomentSupportModule_UserMomentListFactory(module);
  }

  public static MomentList userMomentList(MomentSupportModule instance) {
    // A null list from the module fails here with NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.userMomentList());
  }
}
