/*
 * Stand-in for Huawei's push token registry: hands out one token per app id and scope until it is
 * deleted (no HMS core on this machine, so the token is made here).
 */
package com.huawei.hms.aaid;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class HmsInstanceId {
    private static final HmsInstanceId INSTANCE = new HmsInstanceId();
    private final Map<String, String> tokens = new HashMap<>();

    public static HmsInstanceId getInstance(Context context) {
        return INSTANCE;
    }

    public synchronized String getToken(String appId, String scope) {
        return tokens.computeIfAbsent(appId + "/" + scope, k -> "hms-" + UUID.randomUUID());
    }

    public synchronized void deleteToken(String appId, String scope) {
        tokens.remove(appId + "/" + scope);
    }
}
