/*
 * Holds the video settings for streaming: a recorder configuration, a stream configuration (size,
 * fps, bitrate), preview and snapshot sizes, and loose int fields that only the int constructors
 * and parseQuality set. parseQuality clones DEFAULT_VIDEO_QUALITY and fills those int fields from
 * a dash-separated string. Static helpers match a requested size or frame rate against the lists a
 * Camera.Parameters reports and log what is supported. Instance helpers pick a Camera.Size for the
 * snapshot or stream, and the snapshot path can overwrite snapshotSize. The nested ScreenSize,
 * StreamConfiguration and RecorderConfiguration each add fields to the one before and an equals
 * that compares them.
 */
package com.zalrotia.streaming.video;

import android.annotation.SuppressLint;
import android.hardware.Camera;
import android.util.Log;

import com.zalrotia.streaming.audio.AudioConfiguration;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class VideoConfiguration {

    /**
     * Log tag for the verbose listings of supported resolutions and frame rates.
     */
    public final static String TAG = "VideoConfiguration";

    /*
        Default streaming configuration
     */

    // ScreenSize (surface snapshot size)
    private static ScreenSize SNAPSHOT_SIZE_CONFIGURE = new ScreenSize(320,240);

    // ScreenSize (size of the camera surface preview on the smartphone)
    private static ScreenSize PREVIEW_SIZE_CONFIGURE = new ScreenSize(320,240);

    // Default stream configuration
    private static StreamConfiguration STREAM_DEFAULT_CONFIGURE = new StreamConfiguration(320 ,240 ,20 ,500000);
    /**
     * Its audio configuration is null, so RecorderConfiguration.equals called on this default
     * returns false.
     */
    private static RecorderConfiguration RECORDER_DEFAULT_CONFIGURATION = new RecorderConfiguration(320, 240, 30, 500000, null);

    // Default streaming configuration, used as the base by parseQuality()
    public final static VideoConfiguration DEFAULT_VIDEO_QUALITY = new VideoConfiguration(RECORDER_DEFAULT_CONFIGURATION, STREAM_DEFAULT_CONFIGURE, PREVIEW_SIZE_CONFIGURE,SNAPSHOT_SIZE_CONFIGURE);

    /**
     * The int constructors keep this shared default; only the four-argument constructor replaces
     * it, with whatever reference it is given.
     */
    private RecorderConfiguration recorderConfiguration = RECORDER_DEFAULT_CONFIGURATION;

    /* Snapshot and preview size (px) */
    private ScreenSize snapshotSize;
    private ScreenSize previewSize;

    /**
     * Stays null when an int-only constructor is used, which toString allows for but equals does
     * not.
     */
    private StreamConfiguration streamConfiguration;

    /* Camera configuration */
    private int framerate = 0;
    /**
     * Bits per second: parseQuality stores the kbps figure times 1000, and toString divides by
     * 1000 again.
     */
    private int bitrate = 0;
    /**
     * Read only by toString, and there only when streamConfiguration is null.
     */
    private int resX = 0;
    private int resY = 0;

    /**
     * Leaves streamConfiguration, previewSize and snapshotSize null, and framerate and bitrate at
     * 0.
     */
    public VideoConfiguration(int resX, int resY) {
        this.resX = resX;
        this.resY = resY;
    }

    public VideoConfiguration(int resX, int resY, int framerate, int bitrate) {
        this.framerate = framerate;
        this.bitrate = bitrate;
        this.resX = resX;
        this.resY = resY;
    }

    /**
     * Stores the given references as they are; the int fields stay 0.
     */
    public VideoConfiguration(RecorderConfiguration RecorderConf, StreamConfiguration StreamConf, ScreenSize previewSize, ScreenSize snapshot ) {
        this.recorderConfiguration = RecorderConf;
        this.streamConfiguration = StreamConf;
        this.snapshotSize = snapshot;
        this.previewSize = previewSize;
    }

    /**
     * Compares stream, preview and snapshot settings only, ignoring recorderConfiguration and the
     * int fields; all three fields of this object must be non-null or a NullPointerException is
     * thrown.
     */
    public boolean equals(VideoConfiguration quality) {
        return quality != null
                && streamConfiguration.equals(quality.streamConfiguration)
                && previewSize.equals(quality.previewSize)
                && snapshotSize.equals(quality.snapshotSize);
    }

    @Override
    public VideoConfiguration clone() {
        // Shares the same configuration objects rather than copying them, and resets the int
        // fields to 0, since the four-argument constructor does not take them.
        return new VideoConfiguration(recorderConfiguration, streamConfiguration, previewSize, snapshotSize);
    }

    /**
     * Example: "300-15-640-480" gives bitrate 300000, framerate 15, resX 640 and resY 480, while
     * the cloned stream configuration stays 320x240, so toString still shows the default. "300-15"
     * fills bitrate and framerate, and the missing parts end in a caught index exception that
     * leaves the resolution at 0. A non-numeric part throws an uncaught NumberFormatException, and
     * null returns the plain default clone.
     */
    public static VideoConfiguration parseQuality(String str) {
        VideoConfiguration quality = DEFAULT_VIDEO_QUALITY.clone();
        if (str != null) {
            String[] config = str.split("-");
            try {
                quality.bitrate = Integer.parseInt(config[0])*1000;
                quality.framerate = Integer.parseInt(config[1]);
                quality.resX = Integer.parseInt(config[2]);
                quality.resY = Integer.parseInt(config[3]);
            } catch (IndexOutOfBoundsException ignore) {};
        }
        return quality;
    }

    @Override
    public String toString() {
        /* Return current configuration as a string; the int-only constructors leave no stream configuration, so their fields are shown */
        StreamConfiguration conf = streamConfiguration != null ? streamConfiguration : new StreamConfiguration(resX, resY, framerate, bitrate);
        // Example for the default: "320x240 px, 20 fps, 500 kbps".
        return  conf.width+"x"+conf.height+" px, "+conf.fps+" fps, "+ conf.bitrate/1000 + " kbps";
    }

    /* Determine the closest supported resolution */
    public static StreamConfiguration determineClosestSupportedResolution(List<Camera.Size> supportedSizes, StreamConfiguration screenSize) {
        // Picks by width distance alone; <= lets a later entry with an equal distance replace an
        // earlier one. Example: requesting 640x480 from 800x600, 640x360, 320x240 takes 800x600 at
        // distance 160, then 640x360 at distance 0, which is kept, with the requested fps and
        // bitrate. An empty list returns screenSize itself.
        int minDist = Integer.MAX_VALUE;
        String supportedSizesStr = "Supported resolutions: ";
        StreamConfiguration closestScreenSize = screenSize;

        Iterator<Camera.Size> it = supportedSizes.iterator();
        while (it.hasNext()) {
            Camera.Size size = it.next();
            supportedSizesStr += size.width+"x"+size.height+(it.hasNext()?", ":"");
            int dist = Math.abs(screenSize.width - size.width);
            if (dist<=minDist) {
                minDist = dist;
                // Keep the frame rate and bitrate
                closestScreenSize = new StreamConfiguration (size.width, size.height, screenSize.fps, screenSize.bitrate);
            }
            // An exact width and height match returns the caller's own object and stops the loop,
            // so the logged list ends at that entry.
            if (screenSize.width == size.width && screenSize.height == size.height) {
                closestScreenSize = screenSize;
                break;
            }
        }

        Log.v(TAG, supportedSizesStr);

        // Logs only when the chosen size differs from the request.
        if (closestScreenSize.width != screenSize.width || closestScreenSize.height != screenSize.height)
            Log.v(TAG, "Resolution modified: "+screenSize.width+"x"+screenSize.height+"->"+closestScreenSize.width+"x"+closestScreenSize.height);

        return closestScreenSize;
    }

    /* Determine the maximum supported framerate */
    @SuppressLint("NewApi")
    public static int[] determineMaximumSupportedFramerate(Camera.Parameters parameters) {
        // Ranges are in thousandths of a frame per second, which is why the log divides by 1000.
        // An empty list returns {0,0}.
        int[] maxFps = new int[]{0,0};
        String supportedFpsRangesStr = "Supported frame rates: ";
        List<int[]> supportedFpsRanges = parameters.getSupportedPreviewFpsRange();

        Iterator<int[]> it = supportedFpsRanges.iterator();
        while (it.hasNext()) {
            int[] interval = it.next();
            supportedFpsRangesStr += interval[0]/1000+"-"+interval[1]/1000+"fps"+(it.hasNext()?", ":"");
            // Prefers the highest upper bound and breaks a tie with the higher lower bound.
            // Example: [15000,30000], [30000,30000], [7000,24000] gives [30000,30000], the list's
            // own array.
            if (interval[1]>maxFps[1] || (interval[0]>maxFps[0] && interval[1]==maxFps[1])) {
                maxFps = interval;
            }
        }

        Log.v(TAG, supportedFpsRangesStr);
        return maxFps;
    }

    /* Determine the resolution by width (smallest supported width not below the requested one) */
    private Camera.Size getOptimalResolutionByWidth(List<Camera.Size> supportedSizes, ScreenSize screenSize) {
        // Width only; height is ignored.
        int reqWidth = screenSize.width;
        Camera.Size optimalScreenSize = null;

        // Sort the list in ascending order
        Collections.sort(supportedSizes, new Comparator<Camera.Size>() {
            public int compare(final Camera.Size a, final Camera.Size b) {
                return a.width > b.width ? 1 : a.width < b.width ? -1 : 0;
            }
        });

        // Pick the first resolution not smaller than the desired resolution
        Iterator<Camera.Size> it = supportedSizes.iterator();
        while (it.hasNext()) {
            Camera.Size size =  it.next();
            // Returns the narrowest width at or above the request, or null when every entry is
            // narrower or the list is empty.
            if (size.width >= reqWidth) {
                optimalScreenSize = size;
                break;
            }
        }

        return optimalScreenSize;
    }

    /* Determine the perfect resolution for the camera snapshot */
    public Camera.Size getOptimalSnapshotResolution(List<Camera.Size> supportedSizes, ScreenSize screenSize){
        // snapshotSize is changed only on the fallback, never when a wide enough size exists.
        Camera.Size size = getOptimalResolutionByWidth(supportedSizes, screenSize);

        if (size == null) {
            // After the sort the last entry is the widest; an empty list throws
            // IndexOutOfBoundsException here.
            size = supportedSizes.get(supportedSizes.size()-1);
            snapshotSize = new ScreenSize(size.width, size.height);
        }

        return size;
    }

    /* Determine the perfect resolution for the video stream */
    public Camera.Size getOptimalStreamResolution(List<Camera.Size> supportedSizes, StreamConfiguration requested) {
        // Looks for an exact match in the list's current order before the width search, which
        // sorts the list as a side effect and may return null.
        Iterator<Camera.Size> it = supportedSizes.iterator();
        while (it.hasNext()) {
            Camera.Size size =  it.next();
            if (requested.height == size.height && requested.width == size.width) {
                return size;
            }
        }

        return getOptimalResolutionByWidth(supportedSizes, new ScreenSize(requested.width, requested.height));
    }

    /* Getters/Setters */
    public ScreenSize getSnapshotSize() {
        return snapshotSize;
    }

    /**
     * Setters return this so calls can be chained.
     */
    public VideoConfiguration setSnapshotSize(ScreenSize snapshotSize) {
        this.snapshotSize = snapshotSize;
        return this;
    }

    public ScreenSize getPreviewSize() {
        return previewSize;
    }

    public VideoConfiguration setPreviewSize(ScreenSize previewSize) {
        this.previewSize = previewSize;
        return this;
    }

    public StreamConfiguration getStreamConfiguration() {
        return streamConfiguration;
    }

    public VideoConfiguration setStreamConfiguration(StreamConfiguration streamConfiguration) {
        this.streamConfiguration = streamConfiguration;
        return this;
    }

    public RecorderConfiguration getRecorderConfiguration() {
        return this.recorderConfiguration;
    }

    public VideoConfiguration setRecorderConfiguration(RecorderConfiguration recorderConf) {
        this.recorderConfiguration = recorderConf;
        return this;
    }




    /**
    *   Stream configuration
    */
    static public class StreamConfiguration extends ScreenSize {
        /* Frame per second */
        final public int fps;

        /* Bitrate */
        final public int bitrate;

        public StreamConfiguration(int width, int height, int fps, int bitrate) {
            super(width, height);
            this.fps = fps;
            this.bitrate = bitrate;
        }

        /**
         * Width, height, fps and bitrate must all match.
         */
        public boolean equals(StreamConfiguration obj) {
            return obj != null
                    && width == obj.width
                    && height == obj.height
                    && fps == obj.fps
                    && bitrate == obj.bitrate;
        }
    }

    /**
     *   ScreenSize
     *   Used to set the size of the camera snapshot and preview
     */
    static public class ScreenSize {
        public final int width;
        public final int height;

        public ScreenSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public boolean equals(ScreenSize obj) {
            return obj != null
                    && width == obj.width
                    && height == obj.height;
        }
    }

    /*
    *   Recorder Configuration:
    */
    public static class RecorderConfiguration extends StreamConfiguration {
        /**
         * Public and mutable, and shared by every clone holding this recorder configuration.
         */
        public AudioConfiguration audioConfiguration;

        public RecorderConfiguration(int width, int height, int fps, int bitrate, AudioConfiguration audioConf) {
            super(width, height, fps, bitrate);
            this.audioConfiguration = audioConf;
        }

        /**
         * Returns false whenever this object's audio configuration is null, even when both are
         * null; super.equals compares width, height, fps and bitrate.
         */
        public boolean equals(RecorderConfiguration obj) {
            return obj != null
                    && audioConfiguration != null
                    && super.equals(obj)
                    && audioConfiguration.equals(obj.audioConfiguration);
        }
    }
}
