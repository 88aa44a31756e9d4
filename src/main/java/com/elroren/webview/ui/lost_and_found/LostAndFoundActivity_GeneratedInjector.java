/*
 * Declares the hook that injects dependencies into a LostAndFoundActivity instance.
 */
package com.elroren.webview.ui.lost_and_found;

public interface LostAndFoundActivity_GeneratedInjector {
  void injectLostAndFoundActivity(LostAndFoundActivity lostAndFoundActivity);
}
