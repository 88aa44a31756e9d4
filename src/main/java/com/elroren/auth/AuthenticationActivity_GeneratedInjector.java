package com.elroren.auth;

/**
 * Hilt calls this to set the activity's injected fields.
 */
public interface AuthenticationActivity_GeneratedInjector {
  /**
   * Injects members into the given instance based on its runtime type.
   *
   * @param activity The instance to be injected.
   */
  void injectAuthenticationActivity(
      AuthenticationActivity activity);
}
