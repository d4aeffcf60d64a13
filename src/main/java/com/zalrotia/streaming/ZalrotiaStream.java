/*
 * Base for a session's tracks, keeping how a track streams; it is MEDIACODEC_BUFFER until
 * setStreamingMethod changes it.
 */
package com.zalrotia.streaming;

/**
 * Base of a session's tracks.
 */
public abstract class ZalrotiaStream {

    public enum Mode {
        MEDIACODEC_BUFFER, MEDIARECORDER_TO_FILE
    }

    protected Mode mMode = Mode.MEDIACODEC_BUFFER;

    public Mode getStreamingMethod() {
        return mMode;
    }

    public void setStreamingMethod(Mode mode) {
        mMode = mode;
    }
}
