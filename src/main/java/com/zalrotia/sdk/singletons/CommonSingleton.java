/*
 * One lazily created shared instance holds the SDK's in-memory state. That covers settings beans
 * made with it and never replaced; the quality mode, audio status and snapshot size; and stream
 * values that other code sets, such as bitrates, size, frame rate, network type and the current
 * Video. InfoActivityTest reads and resets the agreement through getAppSetting.
 */
package com.zalrotia.sdk.singletons;

import com.zalrotia.sdk.beans.AppSetting;
import com.zalrotia.sdk.beans.Debug;
import com.zalrotia.sdk.beans.Demonstration;
import com.zalrotia.sdk.beans.ServerSetting;
import com.zalrotia.sdk.helpers.online.AudioStatusEnum;
import com.zalrotia.sdk.helpers.online.quality.StreamQualitySettings;

import restmodule.models.Video;

/**
 * The SDK's state in memory: settings, the current demonstration and the stream's values.
 */
public class CommonSingleton {
    private static CommonSingleton sInstance;
    /**
     * Static, so getDebug works without the instance.
     */
    private static final Debug sDebug = new Debug();

    /**
     * Final, so callers change these beans in place through their getters, and every caller sees
     * the same objects.
     */
    private final AppSetting mAppSetting = new AppSetting();
    private final ServerSetting mServerSetting = new ServerSetting();
    private final Demonstration mDemonstration = new Demonstration();
    /**
     * In StreamQualitySettings, MEDIUM maps to 640 by 480 at 30 fps.
     */
    private StreamQualitySettings.Mode mStreamQualityMode = StreamQualitySettings.Mode.MEDIUM;
    private AudioStatusEnum mOnlineAudioStatus = AudioStatusEnum.RECORDING;
    /**
     * Snapshots default to 320 by 240, the same size as the LOW quality preset.
     */
    private int mSnapshotWidth = 320;
    private int mSnapshotHeight = 240;
    /**
     * The values below start at 0, or null for the resolution and the Video, until their setters
     * run.
     */
    private int mCurrentNetworkType;
    private int mVideoStreamBitrate;
    private int mAudioStreamBitrate;
    private int mAudioStreamChannels;
    private int mWidth;
    private int mHeight;
    private int mFPS;
    private int mQualityBitrate;
    private String mStreamVideoResolution;
    private Video mVideo;

    /**
     * The first call creates the instance, and later calls return that same object. Its state
     * stays until overwritten, which is why InfoActivityTest resets the agreement before each
     * test.
     */
    public static CommonSingleton getInstance() {
        if (sInstance == null) {
            sInstance = new CommonSingleton();
        }
        return sInstance;
    }

    public static Debug getDebug() {
        return sDebug;
    }

    public AppSetting getAppSetting() {
        return mAppSetting;
    }

    public ServerSetting getServerSetting() {
        return mServerSetting;
    }

    public Demonstration getDemonstration() {
        return mDemonstration;
    }

    public StreamQualitySettings.Mode getStreamQualityMode() {
        return mStreamQualityMode;
    }

    public AudioStatusEnum getOnlineAudioStatus() {
        return mOnlineAudioStatus;
    }

    public int getSnapshotWidth() {
        return mSnapshotWidth;
    }

    public int getSnapshotHeight() {
        return mSnapshotHeight;
    }

    public void setCurrentNetworkType(int currentNetworkType) {
        mCurrentNetworkType = currentNetworkType;
    }

    public int getVideoStreamBitrate() {
        return mVideoStreamBitrate;
    }

    public void setVideoStreamBitrate(int videoStreamBitrate) {
        mVideoStreamBitrate = videoStreamBitrate;
    }

    public void setAudioStreamBitrate(int audioStreamBitrate) {
        mAudioStreamBitrate = audioStreamBitrate;
    }

    public void setAudioStreamChannels(int audioStreamChannels) {
        mAudioStreamChannels = audioStreamChannels;
    }

    public int getWidth() {
        return mWidth;
    }

    public void setWidth(int width) {
        mWidth = width;
    }

    public int getHeight() {
        return mHeight;
    }

    public void setHeight(int height) {
        mHeight = height;
    }

    public int getFPS() {
        return mFPS;
    }

    public void setFPS(int fps) {
        mFPS = fps;
    }

    public void setQualityBitrate(int qualityBitrate) {
        mQualityBitrate = qualityBitrate;
    }

    public void setStreamVideoResolution(String streamVideoResolution) {
        mStreamVideoResolution = streamVideoResolution;
    }

    public Video getVideo() {
        return mVideo;
    }

    public void setVideo(Video video) {
        mVideo = video;
    }
}
