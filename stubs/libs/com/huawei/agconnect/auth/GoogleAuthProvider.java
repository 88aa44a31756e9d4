/*
 * Stand-in for AppGallery Connect's Google provider (see AGConnectAuth).
 */
package com.huawei.agconnect.auth;

public class GoogleAuthProvider {
    public static AGConnectAuthCredential credentialWithToken(String idToken) {
        return new AGConnectAuthCredential("google", idToken);
    }
}
