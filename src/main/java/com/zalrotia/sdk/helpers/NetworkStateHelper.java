/*
 * Asks the system ConnectivityManager for the active network: no active network, a null
 * NetworkInfo, gives false, and otherwise the result is that network's isConnected.
 */
package com.zalrotia.sdk.helpers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkStateHelper {

    /**
     * Returns whether the device has a connected network.
     */
    public boolean checkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
