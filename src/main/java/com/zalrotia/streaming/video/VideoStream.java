/*
 * Video track holding its quality. The quality starts as a clone of the shared default, not the
 * default object itself, and setVideoQuality replaces it.
 */
package com.zalrotia.streaming.video;

import com.zalrotia.streaming.ZalrotiaStream;

/**
 * A session's video track.
 */
public class VideoStream extends ZalrotiaStream {
    private VideoConfiguration mQuality = VideoConfiguration.DEFAULT_VIDEO_QUALITY.clone();

    public VideoConfiguration getVideoQuality() {
        return mQuality;
    }

    public void setVideoQuality(VideoConfiguration quality) {
        mQuality = quality;
    }
}
