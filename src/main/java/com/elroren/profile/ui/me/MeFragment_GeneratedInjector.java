/*
 * Declares the method through which a component injects dependencies into MeFragment.
 */
package com.elroren.profile.ui.me;

public interface MeFragment_GeneratedInjector {
  void injectMeFragment(MeFragment meFragment);
}
