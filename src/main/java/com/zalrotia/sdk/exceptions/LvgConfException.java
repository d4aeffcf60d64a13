package com.zalrotia.sdk.exceptions;

/**
 * The device or the SDK's configuration can't run a stream.
 */
public class LvgConfException extends Exception {

    public LvgConfException(String message) {
        super(message);
    }
}
