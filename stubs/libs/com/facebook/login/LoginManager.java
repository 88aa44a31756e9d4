/*
 * Stand-in for Facebook login (a sign-in service: no Facebook app or server here). A login answers
 * as a user who cancels, unless a test puts an account in LoginManager.account, which then signs in.
 */
package com.facebook.login;

import androidx.fragment.app.Fragment;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import java.util.Collection;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    /** The account a test signs in with; null = the user cancels. */
    public static AccessToken account;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        ((CallbackManager.Impl) callbackManager).callback = callback;
    }

    @SuppressWarnings("unchecked")
    public void logInWithReadPermissions(Fragment fragment, CallbackManager callbackManager, Collection<String> permissions) {
        FacebookCallback<LoginResult> callback = (FacebookCallback<LoginResult>) ((CallbackManager.Impl) callbackManager).callback;
        if (callback == null) return;
        if (account == null) callback.onCancel();
        else callback.onSuccess(new LoginResult(account));
    }
}
