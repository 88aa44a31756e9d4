/*
 * Stand-in for an AppGallery Connect sign-in result (see AGConnectAuth).
 */
package com.huawei.agconnect.auth;

public class SignInResult {
    private final AGConnectUser user;

    SignInResult(AGConnectUser user) {
        this.user = user;
    }

    public AGConnectUser getUser() {
        return user;
    }
}
