/*
 * Stand-in for Google One Tap's request (see Identity): holds the options the app sets.
 */
package com.google.android.gms.auth.api.identity;

public class BeginSignInRequest {
    private final GoogleIdTokenRequestOptions googleIdTokenRequestOptions;

    BeginSignInRequest(GoogleIdTokenRequestOptions options) {
        this.googleIdTokenRequestOptions = options;
    }

    public GoogleIdTokenRequestOptions getGoogleIdTokenRequestOptions() {
        return googleIdTokenRequestOptions;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        /**
         * Stays null unless a test sets it, unlike Google's builder, which starts with Google ID
         * token options whose support is turned off.
         */
        private GoogleIdTokenRequestOptions options;

        public Builder setGoogleIdTokenRequestOptions(GoogleIdTokenRequestOptions options) {
            this.options = options;
            return this;
        }

        public BeginSignInRequest build() {
            return new BeginSignInRequest(options);
        }
    }

    public static class GoogleIdTokenRequestOptions {
        final boolean supported;
        final String serverClientId;
        final boolean filterByAuthorizedAccounts;

        GoogleIdTokenRequestOptions(boolean supported, String serverClientId, boolean filter) {
            this.supported = supported;
            this.serverClientId = serverClientId;
            this.filterByAuthorizedAccounts = filter;
        }

        public static Builder builder() {
            return new Builder();
        }

        public static class Builder {
            private boolean supported;
            private String serverClientId;
            private boolean filterByAuthorizedAccounts = true;

            public Builder setSupported(boolean supported) {
                this.supported = supported;
                return this;
            }

            public Builder setServerClientId(String serverClientId) {
                this.serverClientId = serverClientId;
                return this;
            }

            public Builder setFilterByAuthorizedAccounts(boolean filter) {
                this.filterByAuthorizedAccounts = filter;
                return this;
            }

            public GoogleIdTokenRequestOptions build() {
                return new GoogleIdTokenRequestOptions(supported, serverClientId, filterByAuthorizedAccounts);
            }
        }
    }
}
