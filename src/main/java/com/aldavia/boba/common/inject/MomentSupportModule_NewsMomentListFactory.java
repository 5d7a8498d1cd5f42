/*
 * Produces the MomentList for the NewsMoment qualifier by calling
 * MomentSupportModule.newsMomentList; no other dependency is needed, so only the module is held,
 * and each get call runs the module method again.
 */
package com.aldavia.boba.common.inject;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import moment.feed.MomentList;

@ScopeMetadata
@QualifierMetadata("com.aldavia.boba.common.inject.MomentType.NewsMoment")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MomentSupportModule_NewsMomentListFactory implements Factory<MomentList> {
  private final MomentSupportModule module;

  public MomentSupportModule_NewsMomentListFactory(MomentSupportModule module) {
    this.module = module;
  }

  @Override
  public MomentList get() {
    return newsMomentList(module);
  }

  public static MomentSupportModule_NewsMomentListFactory create(MomentSupportModule module) {
    return new MomentSupportModule_NewsMomentListFactory(module);
  }

  public static MomentList newsMomentList(MomentSupportModule instance) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so
    // callers never receive a null list.
    return Preconditions.checkNotNullFromProvides(instance.newsMomentList());
  }
}
