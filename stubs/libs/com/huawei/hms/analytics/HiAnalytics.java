/*
 * Stand-in for Huawei's analytics entry point: keeps the enabled flag; events go nowhere.
 */
package com.huawei.hms.analytics;

import android.content.Context;

public class HiAnalytics {
    private static final HiAnalyticsInstance INSTANCE = new HiAnalyticsInstance();

    public static HiAnalyticsInstance getInstance(Context context) {
        return INSTANCE;
    }
}
