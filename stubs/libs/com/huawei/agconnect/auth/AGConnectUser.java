/*
 * Stand-in for an AppGallery Connect user (see AGConnectAuth).
 */
package com.huawei.agconnect.auth;

public class AGConnectUser {
    private final String uid;
    private final String email;

    AGConnectUser(String uid, String email) {
        this.uid = uid;
        this.email = email;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }
}
