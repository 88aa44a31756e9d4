/*
 * Stand-in for Google One Tap sign-in (play-services-auth is not served). Its client answers as a
 * user who cancels the sheet, unless a test puts an account in SignInClient.account.
 */
package com.google.android.gms.auth.api.identity;

import android.content.Context;

public final class Identity {
    private Identity() {
    }

    public static SignInClient getSignInClient(Context context) {
        return new SignInClient(context);
    }
}
