/*
 * One lazily created shared instance. Each setError replaces both the error and its message, and
 * both read null until the first call. LinkActivityTest expects the no-camera LvgConfException
 * here.
 */
package com.zalrotia.sdk.error;

/**
 * Keeps the last error the SDK reported and its message.
 */
public class ErrorHandler {
    private static ErrorHandler sErrorHandler;
    private Exception mError;
    private String mMessage;

    public static ErrorHandler getInstance() {
        if (sErrorHandler == null) {
            sErrorHandler = new ErrorHandler();
        }
        return sErrorHandler;
    }

    public void setError(Exception error, String message) {
        mError = error;
        mMessage = message;
    }

    public Exception getError() {
        return mError;
    }

    public String getMessage() {
        return mMessage;
    }
}
