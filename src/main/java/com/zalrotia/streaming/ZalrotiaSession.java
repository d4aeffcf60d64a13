/*
 * Holds a session's video track and audio quality. setVideoQuality hands the configuration to the
 * track, whose getVideoQuality then returns it, while the audio configuration stays in this
 * object.
 */
package com.zalrotia.streaming;

import com.zalrotia.streaming.audio.AudioConfiguration;
import com.zalrotia.streaming.video.VideoConfiguration;
import com.zalrotia.streaming.video.VideoStream;

/**
 * A stream's tracks and their quality.
 */
public class ZalrotiaSession {
    private final VideoStream mVideoStream = new VideoStream();
    private AudioConfiguration mAudioQuality;

    public VideoStream getVideoTrack() {
        return mVideoStream;
    }

    public void setVideoQuality(VideoConfiguration quality) {
        mVideoStream.setVideoQuality(quality);
    }

    public void setAudioQuality(AudioConfiguration quality) {
        mAudioQuality = quality;
    }
}
