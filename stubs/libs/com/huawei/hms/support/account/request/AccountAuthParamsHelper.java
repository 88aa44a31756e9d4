/*
 * Stand-in for Huawei ID's parameter builder (see AccountAuthParams).
 */
package com.huawei.hms.support.account.request;

import java.util.LinkedHashSet;
import java.util.Set;

public class AccountAuthParamsHelper {
    private final Set<String> scopes;

    public AccountAuthParamsHelper(AccountAuthParams base) {
        scopes = new LinkedHashSet<>(base.scopes);
    }

    public AccountAuthParamsHelper setUid() {
        scopes.add("uid");
        return this;
    }

    public AccountAuthParamsHelper setEmail() {
        scopes.add("email");
        return this;
    }

    public AccountAuthParamsHelper setAccessToken() {
        scopes.add("accessToken");
        return this;
    }

    public AccountAuthParams createParams() {
        return new AccountAuthParams(scopes);
    }
}
