/*
 * Maps each quality Mode to a fixed preset. getInstance lazily creates one shared instance, and
 * getQuality builds a new Quality object on every call, so callers never share one.
 */
package com.zalrotia.sdk.helpers.online.quality;

import android.content.Context;

/**
 * One stream quality preset for each quality mode.
 */
public class StreamQualitySettings {
    private static StreamQualitySettings sInstance;

    public enum Mode {
        LOW, MEDIUM, HIGH
    }

    public static StreamQualitySettings getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new StreamQualitySettings();
        }
        return sInstance;
    }

    public Quality getQuality(Mode mode) {
        switch (mode) {
            case LOW:
                return new Quality(320, 240, 15, 300000, 16000);
            case HIGH:
                return new Quality(1280, 720, 30, 2500000, 64000);
            // MEDIUM, the mode CommonSingleton starts with, lands here: width 640, height 480, 30
            // fps, video bitrate 1000000, audio bitrate 32000.
            default:
                return new Quality(640, 480, 30, 1000000, 32000);
        }
    }

    /**
     * Its fields are final, so a preset can't change once built.
     */
    public static class Quality {
        public final int width;
        public final int height;
        public final int fps;
        public final int videoBitrate;
        public final int audioBitrate;

        public Quality(int width, int height, int fps, int videoBitrate, int audioBitrate) {
            this.width = width;
            this.height = height;
            this.fps = fps;
            this.videoBitrate = videoBitrate;
            this.audioBitrate = audioBitrate;
        }
    }
}
