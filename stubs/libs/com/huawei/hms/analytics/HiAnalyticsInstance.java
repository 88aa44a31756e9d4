/*
 * Stand-in for Huawei's analytics instance.
 */
package com.huawei.hms.analytics;

public class HiAnalyticsInstance {
    private boolean enabled;

    public void setAnalyticsEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isAnalyticsEnabled() {
        return enabled;
    }
}
