/*
 * Declares the hook that injects dependencies into an AgentWebViewActivity instance.
 */
package com.elroren.webview.ui;

public interface AgentWebViewActivity_GeneratedInjector {
  void injectAgentWebViewActivity(AgentWebViewActivity agentWebViewActivity);
}
