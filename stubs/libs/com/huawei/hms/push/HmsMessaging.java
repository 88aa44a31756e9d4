/*
 * Stand-in for Huawei's HMS push switch: keeps the auto-init flag the app sets.
 */
package com.huawei.hms.push;

import android.content.Context;

public class HmsMessaging {
    private static final HmsMessaging INSTANCE = new HmsMessaging();
    private boolean autoInitEnabled;

    public static HmsMessaging getInstance(Context context) {
        return INSTANCE;
    }

    public boolean isAutoInitEnabled() {
        return autoInitEnabled;
    }

    public void setAutoInitEnabled(boolean enabled) {
        autoInitEnabled = enabled;
    }
}
