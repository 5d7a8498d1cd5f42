/*
 * Supplies the MomentModel from SupportModule. get() delegates to the static momentModel, which
 * rejects a null result from the module.
 */
package com.garlerix.service.inject;

import com.garlerix.model.MomentModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SupportModule_MomentModelFactory implements Factory<MomentModel> {
  private final SupportModule module;

  public SupportModule_MomentModelFactory(SupportModule module) {
    this.module = module;
  }

  @Override
  public MomentModel get() {
    return momentModel(module);
  }

  public static SupportModule_MomentModelFactory create(SupportModule module) {
    return new SupportModule_MomentModelFactory(module);
  }

  public static MomentModel momentModel(SupportModule instance) {
    // If the module returns null, a NullPointerException is thrown here instead of a null being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.momentModel());
  }
}
