/*
 * Stand-in for Huawei's analytics debug switch.
 */
package com.huawei.hms.analytics;

public class HiAnalyticsTools {
    public static boolean logEnabled;

    public static void enableLog() {
        logEnabled = true;
    }
}
