package com.zalrotia.sdk.beans;

/**
 * Settings that the server gives; the values stand for "none given" until then.
 */
public class ServerSetting {
    private int mVideoBitrateOffline = -1;

    public int getVideoBitrateOffline() {
        return mVideoBitrateOffline;
    }

    public void setVideoBitrateOffline(int videoBitrateOffline) {
        mVideoBitrateOffline = videoBitrateOffline;
    }
}
