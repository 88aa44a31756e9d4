/*
 * Stand-in for Huawei's HMS availability check. This machine has no HMS core, so the answer is
 * SERVICE_MISSING unless a test sets another result.
 */
package com.huawei.hms.api;

import android.content.Context;

public class HuaweiApiAvailability {
    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();
    public static int result = ConnectionResult.SERVICE_MISSING;

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isHuaweiMobileServicesAvailable(Context context) {
        return result;
    }
}
