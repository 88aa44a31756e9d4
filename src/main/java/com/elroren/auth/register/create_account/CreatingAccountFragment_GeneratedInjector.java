/*
 * Declares the entry point through which a CreatingAccountFragment instance receives its injected
 * dependencies.
 */
package com.elroren.auth.register.create_account;

public interface CreatingAccountFragment_GeneratedInjector {
  void injectCreatingAccountFragment(CreatingAccountFragment creatingAccountFragment);
}
