/*
 * Stand-in for the Facebook SDK's callback registry (see com.facebook.login.LoginManager): keeps the
 * callback registered for it.
 */
package com.facebook;

public interface CallbackManager {
    final class Factory {
        private Factory() {
        }

        public static CallbackManager create() {
            return new Impl();
        }
    }

    final class Impl implements CallbackManager {
        public FacebookCallback<?> callback;
    }
}
