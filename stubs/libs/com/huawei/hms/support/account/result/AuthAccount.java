/*
 * Stand-in for a signed-in Huawei ID (see AccountAuthManager).
 */
package com.huawei.hms.support.account.result;

public class AuthAccount {
    private final String unionId;
    private final String email;

    public AuthAccount(String unionId, String email) {
        this.unionId = unionId;
        this.email = email;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getEmail() {
        return email;
    }
}
