/*
 * Wraps KeyModule's true value as a Boolean factory. create returns one shared instance, built on
 * first access through InstanceHolder. get and provide both delegate to KeyModule.provide.
 */
package com.elroren.webview.ui;

import dagger.internal.Factory;

public final class AgentWebViewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AgentWebViewViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AgentWebViewViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final AgentWebViewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AgentWebViewViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
