package com.zalrotia.sdk.preferences;

import android.content.Context;

/**
 * The signed-in session: sign-in saves its token under KEY_TOKEN.
 */
public class SessionPrefs {
    public static final String PREFS_NAME = "sdk_session";
    public static final String KEY_TOKEN = "token";

    public static boolean isSession(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_TOKEN, null) != null;
    }
}
