/*
 * Stand-in for Google One Tap's credential (see Identity).
 */
package com.google.android.gms.auth.api.identity;

/**
 * Keeps only an id and a Google ID token, unlike Google's credential, which also carries names, a
 * password and a profile picture.
 */
public class SignInCredential {
    private final String id;
    private final String googleIdToken;

    public SignInCredential(String id, String googleIdToken) {
        this.id = id;
        this.googleIdToken = googleIdToken;
    }

    public String getId() {
        return id;
    }

    public String getGoogleIdToken() {
        return googleIdToken;
    }
}
