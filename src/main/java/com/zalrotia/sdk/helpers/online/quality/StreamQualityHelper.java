/*
 * Sets up stream and recorder quality on a ZalrotiaSession and mirrors the chosen values into
 * CommonSingleton. For live streaming, the quality is taken from StreamQualitySettings by the
 * current mode. It sets the track to buffer mode, applies the video and optional audio settings,
 * then records the resolution, fps and bitrates on the singleton, its Video and its app settings.
 * For file recording, it picks a CamcorderProfile and applies the shared static video bitrate,
 * which a server setting can override.
 */
package com.zalrotia.sdk.helpers.online.quality;

import android.content.Context;
import android.media.CamcorderProfile;
import android.util.Log;

import com.zalrotia.sdk.beans.ConnectionInfo;
import com.zalrotia.sdk.helpers.NetworkStateHelper;
import com.zalrotia.sdk.helpers.online.AudioStatusEnum;
import com.zalrotia.sdk.singletons.CommonSingleton;
import com.zalrotia.sdk.utils.CommonUtils;
import com.zalrotia.streaming.ZalrotiaSession;
import com.zalrotia.streaming.ZalrotiaStream;
import com.zalrotia.streaming.audio.AudioConfiguration;
import com.zalrotia.streaming.video.VideoConfiguration;

import restmodule.models.Video;

public class StreamQualityHelper {


    /**
     * Static and shared by all calls, and used only for offline recording. Once a server value
     * other than -1 has been stored, it stays for later calls, even when the server later returns
     * -1.
     */
    private static int mVideoBitrate;// 2Mbps default

    private static int DEFAULT_BITRATE = 2000000;

    static {
        mVideoBitrate = DEFAULT_BITRATE;
    }


    /**
     * Update video and audio settings for the stream session
     *
     * @return Accumulated audio bitrate for quality settings
     */
    public static int updateOnlineQuality(Context context, ZalrotiaSession session) {
        ConnectionInfo connectionInfo = CommonUtils.getConnectionInfo(context);
        // The returned total adds only audio bitrate, starting from 0, and never video bitrate.
        // For example, when audio is not recording the method returns 0; when it is recording with
        // quality.audioBitrate 64000, it returns 64000.
        int defaultAudioBitrate = 0;
        int defaultAudioSamplingRate = 8000;
        int defaultAudioChannels = 1;

        int allBitrate = 0;
        int allAudioBitRate = defaultAudioBitrate;

        NetworkStateHelper networkStateHelper = new NetworkStateHelper();
        // The result of checkState is not read in this method.
        networkStateHelper.checkState(context);

        int h = CommonSingleton.getInstance().getSnapshotHeight();
        int w = CommonSingleton.getInstance().getSnapshotWidth();

        printToLog("SNAPSHOT RESOLUTION " + Integer.toString(w) + "x" + Integer.toString(h));

        StreamQualitySettings.Quality quality =
                StreamQualitySettings
                        .getInstance(context)
                        .getQuality(CommonSingleton.getInstance().getStreamQualityMode());

        CommonSingleton.getInstance().setCurrentNetworkType(connectionInfo.getmTypeNetwork());
        // In debuggable builds the singleton's video stream bitrate is left as it is rather than
        // being overwritten from the quality.
        if (!CommonSingleton.getDebug().isDebuggable()) {
            CommonSingleton.getInstance().setVideoStreamBitrate(quality.videoBitrate);
        }

        // The track's streaming method is set to MEDIACODEC_BUFFER before the video quality is
        // applied to the session.
        session.getVideoTrack().setStreamingMethod(ZalrotiaStream.Mode.MEDIACODEC_BUFFER);

        // The stream configuration and the first screen size use the quality's dimensions, while
        // the second screen size uses the snapshot width and height read above.
        session.setVideoQuality(new VideoConfiguration(null, new VideoConfiguration.StreamConfiguration(
                quality.width,
                quality.height,
                quality.fps,
                quality.videoBitrate
        ),
                new VideoConfiguration.ScreenSize(quality.width, quality.height),
                new VideoConfiguration.ScreenSize(w, h)));

        CommonSingleton.getInstance().setHeight(quality.height);
        CommonSingleton.getInstance().setWidth(quality.width);

        printToLog("STREAM VIDEO BITRATE " + Integer.toString(quality.videoBitrate));
        printToLog("STREAM VIDEO RESOLUTION " + Integer.toString(quality.width) + "x" + Integer.toString(quality.height));
        printToLog("STREAM VIDEO FPS " + Integer.toString(quality.fps));

        AudioConfiguration audioQuality = null;
        // Audio is configured only while the online audio status is RECORDING, using mono and an
        // 8000 Hz sampling rate. audioQuality stays null otherwise, and the Video update below
        // relies on that.
        if (CommonSingleton.getInstance().getOnlineAudioStatus() == AudioStatusEnum.RECORDING) {
            CommonSingleton.getInstance().setAudioStreamChannels(defaultAudioChannels);
            CommonSingleton.getInstance().setAudioStreamBitrate(quality.audioBitrate);

            audioQuality = new AudioConfiguration(
                    defaultAudioSamplingRate, // audio sampling rate
                    quality.audioBitrate); // audio bitrate
            session.setAudioQuality(audioQuality);
            allAudioBitRate = quality.audioBitrate;
            allBitrate = allBitrate + allAudioBitRate;
        }

        // The resolution string is read back from the session's track, giving a value such as
        // "1280x720", instead of being taken straight from the quality.
        int width = session.getVideoTrack().getVideoQuality().getStreamConfiguration().width;
        int height = session.getVideoTrack().getVideoQuality().getStreamConfiguration().height;
        String videoQuality = width + "x" + height;
        CommonSingleton.getInstance().setStreamVideoResolution(videoQuality);
        CommonSingleton.getInstance().setFPS(quality.fps);
        if (!CommonSingleton.getDebug().isDebuggable()) {
            CommonSingleton.getInstance().setVideoStreamBitrate(quality.videoBitrate);
        }


        // The Video record is updated only when one exists, and its audio fields are set only if
        // audio was configured above.
        Video video = CommonSingleton.getInstance().getVideo();
        if (video != null) {
            video.setAvgFps(quality.fps);
            video.setHeight(quality.height);
            video.setWidth(quality.width);
            if (audioQuality != null) {
                video.setAudioBitrate(quality.audioBitrate);
                video.setAudioChannels(defaultAudioChannels);
            }
            video.setAvgQuality(videoQuality);
            CommonSingleton.getInstance().setVideo(video);
        }

        CommonSingleton.getInstance().getAppSetting().setVideoQuality(videoQuality);
        // The frame value is stored as a string of the fps held in the session's stream
        // configuration.
        CommonSingleton.getInstance().getAppSetting().setFrame(String.valueOf(session.getVideoTrack().getVideoQuality().getStreamConfiguration().fps));

        CommonSingleton.getInstance().setQualityBitrate(allBitrate);

        return allBitrate;
    }

    /*
    * Update recorder quality settings for offline recording to file
    * */
    public static void updateOfflineQuality(Context context, ZalrotiaSession session) {
        // This method chooses the recorder's dimensions, frame rate and audio settings from the
        // device profile; only the video bitrate comes from elsewhere.
        CamcorderProfile camcorderProfile = getOptimalProfile();
        int videoBitRate = CommonSingleton.getInstance().getServerSetting().getVideoBitrateOffline();
        // A server value of -1 means there is no override, so the current static bitrate (2000000
        // by default) is used.
        if (videoBitRate != -1) {
            mVideoBitrate = videoBitRate;
        }

        // The track's existing configuration object is extended with a recorder configuration and
        // then set back on the session after the mode switch.
        VideoConfiguration videoQuality = session.getVideoTrack().getVideoQuality();

        videoQuality.setRecorderConfiguration(
                new VideoConfiguration.RecorderConfiguration(
                        camcorderProfile.videoFrameWidth,
                        camcorderProfile.videoFrameHeight,
                        camcorderProfile.videoFrameRate,
                        mVideoBitrate,
                        new AudioConfiguration(
                                camcorderProfile.audioSampleRate,
                                camcorderProfile.audioBitRate
                        )));
        session.getVideoTrack().setStreamingMethod(ZalrotiaStream.Mode.MEDIARECORDER_TO_FILE);
        session.setVideoQuality(videoQuality);
    }

    /*
    * Prefers 480p, then 720p, then falls back to the highest available profile
    * */
    private static CamcorderProfile getOptimalProfile() {
        CamcorderProfile camcorderProfile;
        // 480p is checked first, then 720p. QUALITY_HIGH is the fallback and is fetched without a
        // hasProfile check.
        if (CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_480P))
            camcorderProfile = CamcorderProfile.get(CamcorderProfile.QUALITY_480P);
        else if (CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_720P))
            camcorderProfile = CamcorderProfile.get(CamcorderProfile.QUALITY_720P);
        else
            camcorderProfile = CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH);

        return camcorderProfile;
    }


    private static void printToLog(String log) {
        // Verbose log entries share one tag so the configured settings can be filtered together.
        Log.v("LVG_CONFIGURED_SETTINGS", log);
    }


}
