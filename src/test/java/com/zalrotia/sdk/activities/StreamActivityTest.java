/*
 * Drives the stream screen in Robolectric the way a user reaches it: InfoActivity's Ok button
 * starts an intent, and that intent builds StreamActivity. The test checks the quality text and
 * the values kept in CommonSingleton. It then feeds StatisticSingleton events and checks how the
 * text and the share button react.
 */
package com.zalrotia.sdk.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.zalrotia.easyhvac.activities.InfoActivity;
import com.zalrotia.sdk.R;
import com.zalrotia.sdk.preferences.SessionPrefs;
import com.zalrotia.sdk.singletons.CommonSingleton;
import com.zalrotia.streaming.statistic.StatisticSingleton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StreamActivityTest {

    @Test
    public void openedFromOkShowsQualityAndStatisticsAndSharesWhileStreaming() {
        Application app = RuntimeEnvironment.getApplication();
        // This is a debug build, so the stream bitrate set beforehand stays.
        CommonSingleton.getInstance().setVideoStreamBitrate(1500000);
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class, InfoActivity.getIntent(app)).setup().get();
        info.findViewById(R.id.btnOk).performClick();
        // The stream screen is built from the exact intent that Ok started, so it sees whatever Ok
        // passes along.
        StreamActivity stream = Robolectric.buildActivity(StreamActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();

        TextView tvStream = (TextView) stream.findViewById(R.id.tvStream);
        // The width, height and frame rate in this line are checked against CommonSingleton just
        // below.
        assertEquals("640x480 px, 30 fps, 1000 kbps", tvStream.getText().toString());
        CommonSingleton common = CommonSingleton.getInstance();
        assertEquals(640, common.getWidth());
        assertEquals(480, common.getHeight());
        assertEquals(30, common.getFPS());
        assertEquals(1500000, common.getVideoStreamBitrate());
        assertEquals("640x480", common.getAppSetting().getVideoQuality());
        assertEquals("30", common.getAppSetting().getFrame());

        StatisticSingleton.getInstance().processStream(12, 30, 1, 360);
        // The test runs on the main thread, so runOnUiThread in stream applies the update at once
        // and the text can be read right after. The four counters fill sdk_stream_statistic as 12
        // s, 30 fps, 1 dropped, 360 sent.
        assertEquals("640x480 px, 30 fps, 1000 kbps\n12 s, 30 fps, 1 dropped, 360 sent", tvStream.getText().toString());

        // Signed in: the share button follows whether the stream runs.
        app.getSharedPreferences(SessionPrefs.PREFS_NAME, Context.MODE_PRIVATE).edit().putString(SessionPrefs.KEY_TOKEN, "token").commit();
        stream.findViewById(R.id.btnShare).performClick();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // With no start reported, sharing shows an alert asking to run the stream instead of
        // opening a chooser.
        assertEquals(app.getString(R.string.sdk_alert_run_stream), shadowOf(alert).getMessage().toString());

        StatisticSingleton.getInstance().processStartStream();
        stream.findViewById(R.id.btnShare).performClick();
        // After processStartStream the activity's flag is true, so sharing opens a system chooser.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(stream).getNextStartedActivity().getAction());

        StatisticSingleton.getInstance().processStopStream();
        stream.findViewById(R.id.btnShare).performClick();
        // After the stop, sharing shows an alert again. A different dialog object proves a new one
        // was made, not that the earlier one is still the latest.
        assertNotSame(alert, ShadowAlertDialog.getLatestAlertDialog());
    }
}
