/*
 * Stand-in for Firebase Authentication (not served by the registry). Keeps the signed-in user in
 * memory: a custom token from the backend stand-in or a Google ID token signs a user in, signOut
 * clears it. Tasks complete at once.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized String getUid() {
        return currentUser == null ? null : currentUser.getUid();
    }

    public synchronized void signOut() {
        currentUser = null;
    }

    public Task<AuthResult> signInWithCustomToken(String token) {
        if (token == null || token.isEmpty()) {
            return Tasks.forException(new IllegalArgumentException("empty custom token"));
        }
        return signIn(new FirebaseUser(token));
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (credential.idToken == null || credential.idToken.isEmpty()) {
            return Tasks.forException(new IllegalArgumentException("credential without an ID token"));
        }
        return signIn(new FirebaseUser("google:" + credential.idToken));
    }

    private synchronized Task<AuthResult> signIn(FirebaseUser user) {
        currentUser = user;
        return Tasks.forResult(new AuthResult(user));
    }
}
