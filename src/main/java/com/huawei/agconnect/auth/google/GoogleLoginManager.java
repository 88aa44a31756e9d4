/*
 * Runs Google sign-in for AGConnect auth and turns the resulting Google ID token into an
 * AGConnectAuthCredential. login stores the caller's listener, finds a client id, builds a
 * GoogleSignInClient and tries silent sign-in. If silent sign-in fails, it launches the
 * interactive sign-in screen, and that result comes back through onActivityResult. The listener
 * and client are instance fields on a single shared instance, so a new login replaces both. logout
 * signs out and clears the listener, after which late results are dropped.
 */
package com.huawei.agconnect.auth.google;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.api.AGConnectApi;
import com.huawei.agconnect.api.component.ActivityLifecycle;
import com.huawei.agconnect.auth.AGCAuthException;
import com.huawei.agconnect.auth.AGConnectAuthCredential;
import com.huawei.agconnect.auth.GoogleAuthProvider;
import com.huawei.agconnect.auth.api.AuthApi;
import com.huawei.agconnect.auth.api.AuthLoginListener;
import com.huawei.agconnect.common.api.Logger;

public class GoogleLoginManager
implements ActivityLifecycle,
AuthApi {
    private static final String LOG_TAG = "a";
    /**
     * The one instance handed out to callers. The registrar uses this same object as both the API
     * and the lifecycle hook, so the fields below are shared by every login.
     */
    private static final GoogleLoginManager INSTANCE = new GoogleLoginManager();
    /**
     * Set at the start of login and cleared by logout. The success and activity-result paths check
     * it before reporting, so results arriving after logout are dropped.
     */
    private AuthLoginListener loginListener;
    /**
     * Replaced on each login that finds a client id. The silent-failure fallback reads it when it
     * runs, and logout signs out through it.
     */
    private GoogleSignInClient signInClient;

    public static GoogleLoginManager getInstance() {
        return INSTANCE;
    }

    // Client id lookup order: app string resource, route-specific option, then the default option.
    private String resolveClientId(Activity activity, AGConnectInstance aGConnectInstance) {
        String clientId = null;
        if (!TextUtils.isEmpty(activity.getPackageName())) {
            // getIdentifier returns 0 when no such string resource exists, in which case the
            // resource step is skipped.
            int n = activity.getResources().getIdentifier("google_client_id", "string", activity.getPackageName());
            if (n != 0) {
                try {
                    clientId = activity.getResources().getString(n);
                }
                catch (Resources.NotFoundException notFoundException) {
                    Logger.d(LOG_TAG, "resources of google_client_id not found");
                    clientId = null;
                }
            }
        }
        // Only null moves on to the next source. An empty resource string is non-null, so it ends
        // the lookup, and login then fails with code 103.
        if (clientId == null) {
            String routeName = aGConnectInstance.getOptions().getRoutePolicy().getRouteName();
            if (!TextUtils.isEmpty(routeName)) {
                // For example, a route name of eu gives the option path
                // /channel/authModes/Google/eu/thirdClientId.
                String path = "/channel/authModes/Google/" + routeName + "/thirdClientId";
                clientId = AGConnectApi.getInstance().getOptions().getString(path);
            }
        }
        if (clientId == null) {
            clientId = AGConnectApi.getInstance().getOptions().getString("/google/clientId");
        }
        return clientId;
    }

    @Override
    public void attachBaseContext(Context context) {
    }

    @Override
    public void login(final Activity activity, AGConnectInstance aGConnectInstance, AuthLoginListener authLoginListener) {
        // The listener is stored first so the missing-client-id failure just below can be reported
        // through it.
        this.loginListener = authLoginListener;
        String clientId = this.resolveClientId(activity, aGConnectInstance);
        if (TextUtils.isEmpty(clientId)) {
            // No client is built on this path, so signInClient keeps whatever an earlier login
            // left there.
            this.loginListener.loginFailure(new AGCAuthException("init googleSignInClient error", 103));
            return;
        }
        // requestIdToken makes the signed-in account carry an ID token, which both success paths
        // turn into the AGConnect credential.
        GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(clientId);
        this.signInClient = GoogleSignIn.getClient(activity, builder.requestProfile().build());
        // Silent sign-in is tried first so no sign-in screen appears when Google can sign the user
        // in without interaction.
        this.signInClient.silentSignIn().addOnSuccessListener(new OnSuccessListener<GoogleSignInAccount>(){

            @Override
            public void onSuccess(GoogleSignInAccount googleSignInAccount) {
                Logger.d(LOG_TAG, "google unite login silent success");
                AGConnectAuthCredential credential = GoogleAuthProvider.credentialWithToken(googleSignInAccount.getIdToken());
                if (GoogleLoginManager.this.loginListener != null) {
                    GoogleLoginManager.this.loginListener.loginSuccess(credential);
                }
            }
        }).addOnFailureListener(new OnFailureListener(){

            // Silent sign-in failed: fall back to the interactive sign-in screen.
            @Override
            public void onFailure(Exception exception) {
                // The request code must match the 9908 check in onActivityResult, which ignores
                // every other code.
                activity.startActivityForResult(GoogleLoginManager.this.signInClient.getSignInIntent(), 9908);
            }
        });
    }

    @Override
    public void logout() {
        GoogleSignInClient googleSignInClient = this.signInClient;
        if (googleSignInClient != null) {
            // There is nothing to sign out of if no login ever built a client.
            googleSignInClient.signOut();
        }
        this.loginListener = null;
    }

    @Override
    public void onActivityResult(int n, int n2, Intent intent) {
        // Results with other request codes, or arriving after logout cleared the listener, are
        // ignored.
        if (n == 9908 && this.loginListener != null) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(intent);
            // A failed task passes the Google exception straight to the listener.
            if (!task.isSuccessful()) {
                if (this.loginListener != null) {
                    this.loginListener.loginFailure(task.getException());
                }
                return;
            }
            GoogleSignInAccount account = task.getResult();
            if (account != null) {
                AGConnectAuthCredential credential = GoogleAuthProvider.credentialWithToken(account.getIdToken());
                if (this.loginListener == null) return;
                this.loginListener.loginSuccess(credential);
                return;
            }
            // A successful task with a null account is reported as code 104 instead of a
            // credential.
            AGCAuthException exception = new AGCAuthException("google account null", 104);
            if (this.loginListener == null) return;
            this.loginListener.loginFailure(exception);
        }
    }

    /**
     * This hook and the lifecycle hooks below do nothing. onActivityResult is the only one the
     * login flow depends on.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
    }

    @Override
    public void onCreate(Activity activity) {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onRequestPermissionsResult(int n, String[] stringArray, int[] nArray) {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public int providerId() {
        return 8;
    }
}
