/*
 * Declares the hook that injects dependencies into a SawasdeePassActivity instance.
 */
package com.elroren.webview.ui.sawasdee_pass;

public interface SawasdeePassActivity_GeneratedInjector {
  void injectSawasdeePassActivity(SawasdeePassActivity sawasdeePassActivity);
}
