/*
 * Stand-in for Huawei ID's sign-in service (see AccountAuthManager): its intent opens nothing here.
 */
package com.huawei.hms.support.account.service;

import android.content.Intent;

public class AccountAuthService {
    private final String packageName;

    public AccountAuthService(String packageName) {
        this.packageName = packageName;
    }

    public Intent getSignInIntent() {
        return new Intent("com.huawei.hms.account.signIn").setPackage(packageName);
    }
}
