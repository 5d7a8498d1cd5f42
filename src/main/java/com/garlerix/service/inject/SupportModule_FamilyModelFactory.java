/*
 * Supplies the FamilyModel from SupportModule. get() delegates to the static familyModel, which
 * rejects a null result from the module.
 */
package com.garlerix.service.inject;

import com.garlerix.model.FamilyModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SupportModule_FamilyModelFactory implements Factory<FamilyModel> {
  private final SupportModule module;

  public SupportModule_FamilyModelFactory(SupportModule module) {
    this.module = module;
  }

  @Override
  public FamilyModel get() {
    return familyModel(module);
  }

  public static SupportModule_FamilyModelFactory create(SupportModule module) {
    return new SupportModule_FamilyModelFactory(module);
  }

  public static FamilyModel familyModel(SupportModule instance) {
    // If the module returns null, a NullPointerException is thrown here instead of a null being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.familyModel());
  }
}
