/*
 * Declares the method through which Hilt injects dependencies into HomeMainFragment.
 */
package com.elroren.home.ui.home.main;

public interface HomeMainFragment_GeneratedInjector {
  void injectHomeMainFragment(HomeMainFragment homeMainFragment);
}
