/*
 * Creates CreatePasswordShardViewModel instances with its no-argument constructor and shares one
 * stateless factory object among all users.
 */
package com.elroren.common.share_viewmodel;

import dagger.internal.Factory;

public final class CreatePasswordShardViewModel_Factory implements Factory<CreatePasswordShardViewModel> {
  @Override
  public CreatePasswordShardViewModel get() {
    return newInstance();
  }

  public static CreatePasswordShardViewModel_Factory create() {
    // Because the factory holds no state, one instance can serve every caller.
    return InstanceHolder.INSTANCE;
  }

  public static CreatePasswordShardViewModel newInstance() {
    return new CreatePasswordShardViewModel();
  }

  /**
   * The holder class is loaded on first access, so INSTANCE is created lazily, and the JVM's class
   * initialisation makes this happen once.
   */
  private static final class InstanceHolder {
    private static final CreatePasswordShardViewModel_Factory INSTANCE = new CreatePasswordShardViewModel_Factory();
  }
}
