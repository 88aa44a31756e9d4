/*
 * Stand-in for Google One Tap's client (see Identity). With no account set it fails like a
 * cancelled sheet (ApiException, status CANCELED); with one set it hands that account back.
 */
package com.google.android.gms.auth.api.identity;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SignInClient {
    /** The account a test signs in with; null = the user cancels. */
    public static SignInCredential account;

    private final Context context;

    SignInClient(Context context) {
        this.context = context;
    }

    public Task<BeginSignInResult> beginSignIn(BeginSignInRequest request) {
        if (account == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.CANCELED)));
        }
        Intent intent = new Intent(Intent.ACTION_VIEW).setPackage(context.getPackageName());
        return Tasks.forResult(new BeginSignInResult(
                PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)));
    }

    public SignInCredential getSignInCredentialFromIntent(Intent data) throws ApiException {
        if (account == null) {
            throw new ApiException(new Status(CommonStatusCodes.CANCELED));
        }
        return account;
    }
}
