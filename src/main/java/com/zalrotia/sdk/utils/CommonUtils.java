package com.zalrotia.sdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zalrotia.sdk.beans.ConnectionInfo;

public class CommonUtils {

    /**
     * A demonstration's page is this address followed by its UUID.
     */
    public static final String SHARE_BASE_URL = "https://share.easyhvac.example/demonstration/";

    public static String getShareUrl(String demonstrationUUID) {
        return SHARE_BASE_URL + demonstrationUUID;
    }

    /**
     * The active network's type, or -1 with no active network.
     */
    public static ConnectionInfo getConnectionInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return new ConnectionInfo(info != null ? info.getType() : -1);
    }
}
