/*
 * True only in a debug build of the SDK module.
 */
package com.zalrotia.sdk.beans;

import com.zalrotia.sdk.BuildConfig;

public class Debug {

    public boolean isDebuggable() {
        return BuildConfig.DEBUG;
    }
}
