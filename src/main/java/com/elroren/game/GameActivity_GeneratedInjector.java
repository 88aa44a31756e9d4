/*
 * Declares the one method that injects dependencies into a GameActivity.
 */
package com.elroren.game;

public interface GameActivity_GeneratedInjector {
  void injectGameActivity(GameActivity gameActivity);
}
