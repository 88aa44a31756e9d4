/*
 * Stand-in for the Facebook SDK's error type (Facebook login is a sign-in service: plain stand-in,
 * see com.facebook.login.LoginManager).
 */
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException() {
        super();
    }

    public FacebookException(String message) {
        super(message);
    }
}
