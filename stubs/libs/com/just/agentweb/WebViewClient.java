/*
 * Stand-in for AgentWeb's WebViewClient (see AgentWeb): the platform client under the library's name.
 */
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
