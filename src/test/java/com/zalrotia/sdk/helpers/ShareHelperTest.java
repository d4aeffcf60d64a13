/*
 * Checks the order of checks in ShareHelper.actionShare: the log-in alert comes first, then the
 * run-stream alert, and only then the share chooser. Fake send targets are registered in
 * Robolectric's package manager. The test checks which of them become the chooser's main intent,
 * which become extra choices with their own types and extras, and which are left out.
 */
package com.zalrotia.sdk.helpers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Parcelable;

import com.zalrotia.sdk.R;
import com.zalrotia.sdk.preferences.SessionPrefs;
import com.zalrotia.sdk.singletons.CommonSingleton;
import com.zalrotia.sdk.utils.CommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ShareHelperTest {

    /**
     * Registers a fake handler for text/plain ACTION_SEND, so that a package-manager query made by
     * the helper finds this package, with a component name of packageName + ".Send".
     */
    private static void installSender(Activity activity, String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Send";
        info.nonLocalizedLabel = packageName;
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), info);
    }

    /**
     * Reads the message of the most recently shown dialog, which is the one the last actionShare
     * call produced.
     */
    private static String latestAlert() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void sharesOnlyWithSessionAndStream() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareHelper helper = new ShareHelper(activity);

        // No token is stored yet, so the log-in alert is shown even though the stream flag is
        // true.
        helper.actionShare(true);
        assertEquals(activity.getString(R.string.sdk_alert_log_in), latestAlert());

        activity.getSharedPreferences(SessionPrefs.PREFS_NAME, Context.MODE_PRIVATE).edit().putString(SessionPrefs.KEY_TOKEN, "token").commit();
        // With a token stored but the stream flag false, the run-stream alert is shown instead.
        helper.actionShare(false);
        assertEquals(activity.getString(R.string.sdk_alert_run_stream), latestAlert());

        // This UUID becomes the last part of the shared link.
        CommonSingleton.getInstance().getDemonstration().setDemonstrationUUID("demo-1");
        installSender(activity, "com.android.email");
        installSender(activity, "com.google.android.gm");
        installSender(activity, "com.android.mms");
        installSender(activity, "org.example.notes");
        // Four senders are registered; the asserts below show that only three of them are used.
        helper.actionShare(true);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(activity.getString(R.string.shared_title_share_select_method), chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The expected text is the message prefix, the base URL and the UUID, so it ends in
        // "demo-1".
        String text = activity.getString(R.string.message_share_link) + CommonUtils.SHARE_BASE_URL + "demo-1";
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(text, mail.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(activity.getString(R.string.shared_email_subject), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The email app is chosen by package name on the main intent, not by component.
        assertEquals("com.android.email", mail.getPackage());

        Parcelable[] extra = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
        // Only the Gmail and MMS targets are extra choices, which leaves the notes sender out of
        // the chooser.
        assertEquals(2, extra.length);
        // The Gmail target is addressed by component, is typed as an RFC 822 message and carries
        // the subject.
        Intent gmail = (Intent) extra[0];
        assertEquals("com.google.android.gm", gmail.getComponent().getPackageName());
        assertEquals("message/rfc822", gmail.getType());
        assertEquals(activity.getString(R.string.shared_email_subject), gmail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The MMS target stays text/plain and carries the link text but no subject.
        Intent mms = (Intent) extra[1];
        assertEquals("text/plain", mms.getType());
        assertEquals(text, mms.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(null, mms.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
