/*
 * An Application subclass that keeps one in-memory flag. Whoever starts the stream screen calls
 * setStreamActivityRunning(true). A lifecycle callback registered in onCreate sets the flag back
 * to false when any StreamActivity is destroyed. Between those two events, isStreamActivityRunning
 * reports true.
 */
package com.zalrotia.easyhvac;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.zalrotia.sdk.activities.StreamActivity;

/**
 * Knows whether a stream screen is running, so that the disclaimer's OK starts only one.
 */
public class EasyHVACApplication extends Application {

    /**
     * Starts false in each new process; InfoActivityTest expects OK to set it when it starts the
     * stream screen.
     */
    private boolean streamActivityRunning;

    @Override
    public void onCreate() {
        super.onCreate();
        // Once the stream screen is gone, OK may start a new one.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(Activity activity) {
                if (activity instanceof StreamActivity) {
                    streamActivityRunning = false;
                }
            }

            // The callback interface needs every method; only destruction matters here.
            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
            @Override public void onActivityStarted(Activity activity) {}
            @Override public void onActivityResumed(Activity activity) {}
            @Override public void onActivityPaused(Activity activity) {}
            @Override public void onActivityStopped(Activity activity) {}
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
        });
    }

    public boolean isStreamActivityRunning() {
        return streamActivityRunning;
    }

    public void setStreamActivityRunning(boolean streamActivityRunning) {
        this.streamActivityRunning = streamActivityRunning;
    }
}
