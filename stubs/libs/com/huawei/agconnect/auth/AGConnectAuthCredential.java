/*
 * Stand-in for an AppGallery Connect credential (AGConnect is not served; see AGConnectAuth).
 */
package com.huawei.agconnect.auth;

public class AGConnectAuthCredential {
    final String provider;
    final String token;

    AGConnectAuthCredential(String provider, String token) {
        this.provider = provider;
        this.token = token;
    }
}
