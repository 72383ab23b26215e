/*
 * Represents an outcome as one of exactly two subclasses: the private constructor stops any other
 * class from extending ApiResult, so a caller that rules out Success knows it holds an Error. Both
 * subclasses are immutable, with every field final and set once in a constructor.
 */
package com.teltavik.app.model;

/**
 * Outcome of a login-type request: Success carries the data and the server message; Error
 * carries the message and what kind of failure it was. The (…, int defaults, Object marker)
 * constructor is the form the callers use: each set bit of defaults puts the default value in
 * place of that argument (bit 0 = message … bit 7 = logoutReason).
 */
public abstract class ApiResult {

    private ApiResult() {
    }

    /**
     * The payload type T is chosen by the caller; data and message are stored as given, nulls
     * included.
     */
    public static final class Success<T> extends ApiResult {
        private final T data;
        private final String message;

        public Success(T data, String message) {
            this.data = data;
            this.message = message;
        }

        public final T getData() {
            return data;
        }

        public final String getMessage() {
            return message;
        }
    }

    /**
     * Several flags can be true at once, so a caller decides which to check first.
     */
    public static final class Error extends ApiResult {
        private final String message;
        private final boolean isNetworkError;
        private final boolean isAuthInvalid;
        private final boolean isBanned;
        private final String banReason;
        private final String banTime;
        private final String authErrorCode;
        private final String logoutReason;

        /**
         * The full form stores every value exactly as passed, with no check between flags and
         * strings, so a ban reason may exist while isBanned is false.
         */
        public Error(String message, boolean isNetworkError, boolean isAuthInvalid, boolean isBanned,
                     String banReason, String banTime, String authErrorCode, String logoutReason) {
            this.message = message;
            this.isNetworkError = isNetworkError;
            this.isAuthInvalid = isAuthInvalid;
            this.isBanned = isBanned;
            this.banReason = banReason;
            this.banTime = banTime;
            this.authErrorCode = authErrorCode;
            this.logoutReason = logoutReason;
        }

        public Error(String message, boolean isNetworkError, boolean isAuthInvalid, boolean isBanned,
                     String banReason, String banTime, String authErrorCode, String logoutReason,
                     int defaults, Object marker) {
            // Example: defaults 3 (bits 0 and 1) gives message "" and isNetworkError false,
            // keeping the rest; defaults 144 (bits 4 and 7) nulls banReason and logoutReason.
            // Booleans default to false, strings to null except message, and bits above 7 change
            // nothing.
            this((defaults & 1) != 0 ? "" : message,
                    (defaults & 2) == 0 && isNetworkError,
                    (defaults & 4) == 0 && isAuthInvalid,
                    (defaults & 8) == 0 && isBanned,
                    (defaults & 16) != 0 ? null : banReason,
                    (defaults & 32) != 0 ? null : banTime,
                    (defaults & 64) != 0 ? null : authErrorCode,
                    (defaults & 128) != 0 ? null : logoutReason);
        }

        public final String getMessage() {
            return message;
        }

        public final boolean isNetworkError() {
            return isNetworkError;
        }

        public final boolean isAuthInvalid() {
            return isAuthInvalid;
        }

        public final boolean isBanned() {
            return isBanned;
        }

        public final String getBanReason() {
            return banReason;
        }

        public final String getBanTime() {
            return banTime;
        }

        public final String getAuthErrorCode() {
            return authErrorCode;
        }

        public final String getLogoutReason() {
            return logoutReason;
        }
    }
}
