package com.elroren.webview;

public final class R {
    private R() {}

    public static final class layout {
        private layout() {}

        public static int activity_agent_webview = 2131558428;
        public static int activity_lost_and_found = 2131558433;
        public static int activity_sawasdee_pass = 2131558434;
    }

    public static final class id {
        private id() {}

        public static int btnBack = 2131361948;
        public static int btnGoBack = 2131361953;
        public static int btnGoForword = 2131361954;
        public static int btnIconEnd = 2131361955;
        public static int layoutHeader = 2131362321;
        public static int progressBar = 2131362538;
        public static int tvTitle = 2131362900;
        public static int webView = 2131362973;
    }
}
