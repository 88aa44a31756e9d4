/*
 * Stand-in for AgentWeb's WebChromeClient (see AgentWeb): the platform client under the library's name.
 */
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
