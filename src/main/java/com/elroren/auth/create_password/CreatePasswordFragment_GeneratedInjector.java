/*
 * Declares the method through which a CreatePasswordFragment receives its injected dependencies.
 */
package com.elroren.auth.create_password;

public interface CreatePasswordFragment_GeneratedInjector {
  void injectCreatePasswordFragment(CreatePasswordFragment createPasswordFragment);
}
