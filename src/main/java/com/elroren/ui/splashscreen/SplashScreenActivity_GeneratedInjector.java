/*
 * Declares the method Hilt calls to inject dependencies into a SplashScreenActivity.
 */
package com.elroren.ui.splashscreen;

public interface SplashScreenActivity_GeneratedInjector {
  void injectSplashScreenActivity(SplashScreenActivity splashScreenActivity);
}
