/*
 * Stand-in for AgentWeb (com.just.agentweb, not served by the registry): a builder that puts a plain
 * android.webkit.WebView into the given parent and loads the first URL with its extra HTTP headers.
 * Only the members the app calls.
 */
package com.just.agentweb;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import java.util.HashMap;
import java.util.Map;

public class AgentWeb {
    private final WebView webView;

    private AgentWeb(WebView webView) {
        this.webView = webView;
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public WebCreator getWebCreator() {
        return () -> webView;
    }

    public IAgentWebSettings getAgentWebSettings() {
        return webView::getSettings;
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle(webView);
    }

    /** Goes back in the page history; false when there is nothing to go back to. */
    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public void clearWebCache() {
        webView.clearCache(true);
    }

    public static class AgentBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams params;
        private final Map<String, Map<String, String>> headers = new HashMap<>();

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams params) {
            this.parent = parent;
            this.params = params;
            return this;
        }

        /** The library's progress bar; the stand-in shows none. */
        public AgentBuilder closeIndicator() {
            return this;
        }

        public AgentBuilder additionalHttpHeader(String url, Map<String, String> header) {
            headers.put(url, new HashMap<>(header));
            return this;
        }

        public AgentBuilder createAgentWeb() {
            return this;
        }

        public AgentBuilder ready() {
            return this;
        }

        public AgentWeb go(String url) {
            WebView webView = new WebView(activity);
            parent.addView(webView, params);
            AgentWeb agentWeb = new AgentWeb(webView);
            Map<String, String> extra = headers.get(url);
            if (extra != null) webView.loadUrl(url, extra);
            else webView.loadUrl(url);
            return agentWeb;
        }
    }

    public interface WebCreator {
        WebView getWebView();
    }

    public interface IAgentWebSettings {
        WebSettings getWebSettings();
    }

    public static class WebLifeCycle {
        private final WebView webView;

        WebLifeCycle(WebView webView) {
            this.webView = webView;
        }

        /**
         * Pauses only the JavaScript timers, which Android shares across every WebView in the
         * process; AgentWeb's own lifecycle also calls WebView.onPause, which this stub leaves
         * out.
         */
        public void onPause() {
            webView.pauseTimers();
        }

        /**
         * Resumes only the shared JavaScript timers; AgentWeb's own lifecycle also calls
         * WebView.onResume, which this stub leaves out.
         */
        public void onResume() {
            webView.resumeTimers();
        }

        /**
         * Stops loading and detaches the view but never calls WebView.destroy, which AgentWeb's
         * own lifecycle does when it tears the view down.
         */
        public void onDestroy() {
            webView.stopLoading();
            if (webView.getParent() instanceof ViewGroup) ((ViewGroup) webView.getParent()).removeView(webView);
        }
    }
}
