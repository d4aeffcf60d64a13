/*
 * Plain in-memory settings: the agreement flag, which InfoActivityTest sets and reads around OK
 * and which picks OK's label, plus a video quality and a frame string.
 */
package com.zalrotia.sdk.beans;

public class AppSetting {
    private boolean mAgree;
    private String mVideoQuality;
    private String mFrame;

    public boolean getAgree() {
        return mAgree;
    }

    public void setAgree(boolean agree) {
        mAgree = agree;
    }

    public String getVideoQuality() {
        return mVideoQuality;
    }

    public void setVideoQuality(String videoQuality) {
        mVideoQuality = videoQuality;
    }

    public String getFrame() {
        return mFrame;
    }

    public void setFrame(String frame) {
        mFrame = frame;
    }
}
