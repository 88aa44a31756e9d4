/*
 * Stand-in for AppGallery Connect authentication (AGConnect is not served): a credential with a
 * token signs a user in, kept in memory until signOut.
 */
package com.huawei.agconnect.auth;

import com.huawei.hmf.tasks.Task;

public class AGConnectAuth {
    private static final AGConnectAuth INSTANCE = new AGConnectAuth();
    private AGConnectUser currentUser;

    public static AGConnectAuth getInstance() {
        return INSTANCE;
    }

    public synchronized AGConnectUser getCurrentUser() {
        return currentUser;
    }

    public synchronized Task<SignInResult> signIn(AGConnectAuthCredential credential) {
        if (credential.token == null || credential.token.isEmpty()) {
            return Task.forException(new IllegalArgumentException("credential without a token"));
        }
        currentUser = new AGConnectUser(credential.provider + ":" + credential.token, null);
        return Task.forResult(new SignInResult(currentUser));
    }

    public synchronized void signOut() {
        currentUser = null;
    }
}
