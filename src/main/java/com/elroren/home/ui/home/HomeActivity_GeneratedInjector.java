/*
 * Declares the method through which Hilt injects dependencies into HomeActivity.
 */
package com.elroren.home.ui.home;

public interface HomeActivity_GeneratedInjector {
  void injectHomeActivity(HomeActivity homeActivity);
}
