/*
 * Declares the single method that injects dependencies into ContentActivity.
 */
package com.elroren.content;

public interface ContentActivity_GeneratedInjector {
  void injectContentActivity(ContentActivity contentActivity);
}
