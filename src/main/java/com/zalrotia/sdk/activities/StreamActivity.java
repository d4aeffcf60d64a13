/*
 * Shows the stream screen. On creation it fills a fresh session with the online quality, shows
 * that quality, and registers itself as the listener on StatisticSingleton, which it clears again
 * in onDestroy. The singleton's callbacks then drive the screen: stream adds the counters to the
 * text, while startStream and stopStream flip a flag that the share button hands to ShareHelper.
 */
package com.zalrotia.sdk.activities;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.zalrotia.sdk.R;
import com.zalrotia.sdk.helpers.ShareHelper;
import com.zalrotia.sdk.helpers.online.quality.StreamQualityHelper;
import com.zalrotia.streaming.ZalrotiaSession;
import com.zalrotia.streaming.statistic.StatisticSingleton;

/**
 * The stream screen: the session's quality, the stream's statistics and the share button.
 */
public class StreamActivity extends Activity implements StatisticSingleton.OnStreamStatistic {

    private TextView tvStream;
    /**
     * Quality text read once in onCreate; each statistics update is appended below it, so the
     * quality line stays on screen.
     */
    private String mQuality;
    /**
     * False until startStream is reported; the share button reads it at click time, so a share
     * follows the latest start or stop.
     */
    private boolean mStreaming;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sdk_activity_stream);
        tvStream = findViewById(R.id.tvStream);

        ZalrotiaSession session = new ZalrotiaSession();
        StreamQualityHelper.updateOnlineQuality(this, session);
        mQuality = session.getVideoTrack().getVideoQuality().toString();
        tvStream.setText(mQuality);

        StatisticSingleton.getInstance().setOnStreamStatistic(this);
        findViewById(R.id.btnShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareHelper(StreamActivity.this).actionShare(mStreaming);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Clears the singleton's listener before the activity goes, so later statistics are not
        // delivered to a destroyed screen.
        StatisticSingleton.getInstance().setOnStreamStatistic(null);
        super.onDestroy();
    }

    @Override
    public void NALSendTime(long deltaTime, long averageTime, int numberOfNALU) {
        // Only logged; NAL timings do not change the screen.
        Log.v("StreamActivity", "NAL " + deltaTime + " ms, average " + averageTime + " ms, " + numberOfNALU + " units");
    }

    @Override
    public void stream(final int time, final int fps, final int discarded, final int total) {
        // The streaming thread reports the counters; the view is changed on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvStream.setText(mQuality + "\n" + getString(R.string.sdk_stream_statistic, time, fps, discarded, total));
            }
        });
    }

    @Override
    public void startStream() {
        mStreaming = true;
    }

    @Override
    public void stopStream() {
        mStreaming = false;
    }
}
