/*
 * Supplies the boolean map entry for CreatePasswordShardViewModel by delegating to
 * KeyModule.provide, using one shared stateless factory object.
 */
package com.elroren.common.share_viewmodel;

import dagger.internal.Factory;

public final class CreatePasswordShardViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // get boxes the primitive result into a Boolean, which Factory<Boolean> needs.
    return provide();
  }

  public static CreatePasswordShardViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The same holder-backed instance is returned on every call.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // The value comes from KeyModule.provide, so a change there is picked up here as well.
    return CreatePasswordShardViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final CreatePasswordShardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CreatePasswordShardViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
