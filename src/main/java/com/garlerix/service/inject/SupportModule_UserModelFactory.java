/*
 * Supplies the UserModel from SupportModule. get() delegates to the static userModel, which
 * rejects a null result from the module.
 */
package com.garlerix.service.inject;

import com.garlerix.model.UserModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SupportModule_UserModelFactory implements Factory<UserModel> {
  private final SupportModule module;

  public SupportModule_UserModelFactory(SupportModule module) {
    this.module = module;
  }

  @Override
  public UserModel get() {
    return userModel(module);
  }

  public static SupportModule_UserModelFactory create(SupportModule module) {
    return new SupportModule_UserModelFactory(module);
  }

  public static UserModel userModel(SupportModule instance) {
    // If the module returns null, a NullPointerException is thrown here instead of a null being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.userModel());
  }
}
