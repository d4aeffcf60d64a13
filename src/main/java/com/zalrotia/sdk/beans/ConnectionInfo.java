/*
 * Immutable network type; CommonUtils stores -1 when no network is active.
 */
package com.zalrotia.sdk.beans;

public class ConnectionInfo {
    private final int mTypeNetwork;

    public ConnectionInfo(int typeNetwork) {
        mTypeNetwork = typeNetwork;
    }

    public int getmTypeNetwork() {
        return mTypeNetwork;
    }
}
