/*
 * Checks how StreamQualityHelper builds a session's video settings. For offline recording, size,
 * frame rate and audio come from a Robolectric CamcorderProfile, and the video bitrate comes from
 * the server setting in CommonSingleton. For online streaming, the call returns the audio bitrate.
 */
package com.zalrotia.sdk.helpers.online.quality;

import static org.junit.Assert.assertEquals;

import android.hardware.Camera;
import android.media.CamcorderProfile;

import com.zalrotia.sdk.singletons.CommonSingleton;
import com.zalrotia.streaming.ZalrotiaSession;
import com.zalrotia.streaming.ZalrotiaStream;
import com.zalrotia.streaming.video.VideoConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
public class StreamQualityHelperTest {

    /**
     * Registers a profile for camera 0 with a 4000000 video bitrate, 30 fps, 128000 audio bitrate,
     * 48000 Hz and two channels; the asserts show that its video bitrate is never used.
     */
    private static void addProfile(int quality, int width, int height) {
        ShadowCamcorderProfile.addProfile(0, quality, ShadowCamcorderProfile.createProfile(
                0, quality, 2, 2, 4000000, 30, width, height, 3, 128000, 48000, 2));
    }

    /**
     * Each call uses a fresh session, so any value carried over between calls is held outside the
     * session.
     */
    private static VideoConfiguration.RecorderConfiguration offlineQuality(int serverBitrate) {
        CommonSingleton.getInstance().getServerSetting().setVideoBitrateOffline(serverBitrate);
        ZalrotiaSession session = new ZalrotiaSession();
        StreamQualityHelper.updateOfflineQuality(RuntimeEnvironment.getApplication(), session);
        assertEquals(ZalrotiaStream.Mode.MEDIARECORDER_TO_FILE, session.getVideoTrack().getStreamingMethod());
        return session.getVideoTrack().getVideoQuality().getRecorderConfiguration();
    }

    @Test
    public void offlineQualityTakesProfileAndServerBitrate() {
        // Camera 0 must exist before a profile for it can be looked up.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        addProfile(CamcorderProfile.QUALITY_720P, 1280, 720);

        // With only a 720p profile, size and fps come from the profile, and 1500000 comes from the
        // server setting.
        VideoConfiguration.RecorderConfiguration recorder = offlineQuality(1500000);
        assertEquals(1280, recorder.width);
        assertEquals(720, recorder.height);
        assertEquals(30, recorder.fps);
        assertEquals(1500000, recorder.bitrate);
        assertEquals(48000, recorder.audioConfiguration.samplingRate);
        assertEquals(128000, recorder.audioConfiguration.bitRate);

        // 480p is preferred once there is one; -1 from the server keeps the last bitrate.
        addProfile(CamcorderProfile.QUALITY_480P, 720, 480);
        // This call depends on the earlier one in the same test, because the kept bitrate is
        // 1500000 from the first call.
        recorder = offlineQuality(-1);
        assertEquals(720, recorder.width);
        assertEquals(1500000, recorder.bitrate);
    }

    @Test
    public void onlineQualityWhileRecordingAudioTakesPresetAudioBitrate() {
        // The MEDIUM preset's audio bitrate is 32000.
        assertEquals(32000, StreamQualityHelper.updateOnlineQuality(RuntimeEnvironment.getApplication(), new ZalrotiaSession()));
    }
}
