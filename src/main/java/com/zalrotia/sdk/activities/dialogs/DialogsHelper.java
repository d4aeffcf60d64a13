/*
 * Shows a one-button alert: each public method picks a message resource, and showAlert builds and
 * shows an AlertDialog with that message and an OK button whose null listener just closes the
 * dialog.
 */
package com.zalrotia.sdk.activities.dialogs;

import android.app.AlertDialog;
import android.content.Context;

import com.zalrotia.sdk.R;

public class DialogsHelper {

    public static void showAlertLogIn(Context context) {
        showAlert(context, R.string.sdk_alert_log_in);
    }

    public static void showAlertRunStream(Context context) {
        showAlert(context, R.string.sdk_alert_run_stream);
    }

    private static void showAlert(Context context, int messageId) {
        new AlertDialog.Builder(context)
                .setMessage(messageId)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
