/*
 * Stand-in for a Facebook access token (see com.facebook.login.LoginManager). It carries the
 * account's id and email, which GraphRequest's "me" request answers with.
 */
package com.facebook;

public class AccessToken {
    private final String token;
    private final String userId;
    final String email;

    public AccessToken(String token, String userId, String email) {
        this.token = token;
        this.userId = userId;
        this.email = email;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
