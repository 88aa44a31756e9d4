/*
 * Stand-in for Huawei ID sign-in (HMS is not served). No HMS sign-in sheet exists here, so a result
 * reads as a user who cancelled, unless a test puts an account in AccountAuthManager.account.
 */
package com.huawei.hms.support.account;

import android.app.Activity;
import android.content.Intent;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;
import com.huawei.hms.support.api.client.Status;

public final class AccountAuthManager {
    /** The account a test signs in with; null = the user cancels. */
    public static AuthAccount account;

    private AccountAuthManager() {
    }

    public static AccountAuthService getService(Activity activity, AccountAuthParams params) {
        return new AccountAuthService(activity.getPackageName());
    }

    public static Task<AuthAccount> parseAuthResultFromIntent(Intent data) {
        return account != null ? Task.forResult(account) : Task.forException(new ApiException(Status.CANCELED));
    }
}
