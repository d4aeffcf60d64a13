/*
 * Robolectric tests for the disclaimer screen that the manifest launches. They cover its texts,
 * links and font; the OK label, which follows the stored agreement; OK's start of the stream
 * screen, guarded by EasyHVACApplication's flag; the terms and privacy pages; and the phone link,
 * which asks for permission before calling. Each test launches the screen through the package
 * manager's launch intent, so a manifest that launches something else fails at once. The tests
 * read InfoActivity's views and constants directly.
 */
package com.zalrotia.easyhvac.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.zalrotia.easyhvac.EasyHVACApplication;
import com.zalrotia.easyhvac.R;
import com.zalrotia.sdk.activities.LvgTermsActivity;
import com.zalrotia.sdk.activities.StreamActivity;
import com.zalrotia.sdk.singletons.CommonSingleton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class InfoActivityTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // CommonSingleton's state outlives each activity, so every test starts from not agreed;
        // okLabelOnceAgreed turns the flag on before launching.
        CommonSingleton.getInstance().getAppSetting().setAgree(false);
    }

    private InfoActivity launch() {
        // Builds the screen from the launch intent and fails first if the manifest launches
        // anything but InfoActivity; setup runs the screen through create, start and resume.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(InfoActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(InfoActivity.class, launch).setup().get();
    }

    /** Clicks the link span that covers the first occurrence of the given string. */
    private static void clickLink(TextView view, int phraseId) {
        String phrase = view.getContext().getString(phraseId);
        int start = view.getText().toString().indexOf(phrase);
        ClickableSpan[] spans = ((Spanned) view.getText()).getSpans(start, start + phrase.length(), ClickableSpan.class);
        // Exactly one clickable span must cover the phrase; onClick then runs the link's action as
        // a tap would.
        assertEquals(1, spans.length);
        spans[0].onClick(view);
    }

    @Test
    public void opensWithLinksFontAndDefaultLabel() {
        InfoActivity activity = launch();
        assertEquals(app.getString(R.string.licenseText), activity.tvTextLicence.getText().toString());
        assertEquals(app.getString(R.string.usingText), activity.tvTermText.getText().toString());
        // The licence text carries two links, terms and privacy, and the term text carries one,
        // the phone link.
        assertEquals(2, ((Spanned) activity.tvTextLicence.getText()).getSpans(0, 1000, ClickableSpan.class).length);
        assertEquals(1, ((Spanned) activity.tvTermText.getText()).getSpans(0, 1000, ClickableSpan.class).length);
        assertEquals(app.getString(R.string.agree), activity.btnOk.getText().toString());
        // The button and the licence text share one custom typeface, not the platform default.
        Typeface font = activity.btnOk.getTypeface();
        assertNotEquals(Typeface.DEFAULT, font);
        assertEquals(font, activity.tvTextLicence.getTypeface());
    }

    @Test
    public void okLabelOnceAgreed() {
        CommonSingleton.getInstance().getAppSetting().setAgree(true);
        assertEquals(app.getString(R.string.ok), launch().btnOk.getText().toString());
    }

    @Test
    public void okRecordsAgreementStartsStreamAndFinishes() {
        InfoActivity activity = launch();
        activity.btnOk.performClick();
        assertTrue(CommonSingleton.getInstance().getAppSetting().getAgree());
        // getNextStartedActivity takes the intent off Robolectric's queue, so later checks see
        // only newer starts.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(StreamActivity.class.getName(), started.getComponent().getClassName());
        // OK sets the application's flag when it starts the stream screen, and the disclaimer
        // finishes.
        assertTrue(((EasyHVACApplication) app).isStreamActivityRunning());
        assertTrue(activity.isFinishing());

        // While that stream screen runs, OK only finishes; once it is closed, OK starts one again.
        ActivityController<StreamActivity> stream = Robolectric.buildActivity(StreamActivity.class, started).setup();
        // The stream screen above was set up and not destroyed, so the flag is still true for this
        // launch.
        InfoActivity second = launch();
        second.btnOk.performClick();
        assertNull(shadowOf(second).getNextStartedActivity());
        assertTrue(second.isFinishing());

        // Destroying it fires EasyHVACApplication's lifecycle callback, which clears the flag.
        stream.destroy();
        InfoActivity third = launch();
        third.btnOk.performClick();
        assertEquals(StreamActivity.class.getName(), shadowOf(third).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void termsAndPrivacyLinksOpenTheirPages() {
        InfoActivity activity = launch();
        // Each row pairs the phrase whose link is tapped with the title resource its page should
        // get; urls follows the same order.
        int[][] links = {{R.string.termsText, R.string.sdk_terms_and_conditions}, {R.string.policyText, R.string.sdk_privacy_policy}};
        String[] urls = {InfoActivity.TERMS_URL, InfoActivity.PRIVACY_URL};
        for (int i = 0; i < links.length; i++) {
            clickLink(activity.tvTextLicence, links[i][0]);
            Intent started = shadowOf(activity).getNextStartedActivity();
            LvgTermsActivity terms = Robolectric.buildActivity(LvgTermsActivity.class, started).setup().get();
            assertEquals(app.getString(links[i][1]), terms.getTitle().toString());
            // LvgTermsActivity sets the WebView as its whole content view, so it is the first
            // child of the content frame.
            WebView webView = (WebView) ((ViewGroup) terms.findViewById(android.R.id.content)).getChildAt(0);
            assertEquals(urls[i], shadowOf(webView).getLastLoadedUrl());
        }
    }

    @Test
    public void phoneLinkAsksPermissionThenCalls() {
        InfoActivity activity = launch();
        clickLink(activity.tvTermText, R.string.phoneNumberText);
        // Tapping the phone link asks for CALL_PHONE before any call.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Only the permission request starts; no call.
        assertNotEquals(Intent.ACTION_CALL, shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());

        String[] permissions = {Manifest.permission.CALL_PHONE};
        // A denied result must start nothing.
        activity.onRequestPermissionsResult(InfoActivity.MY_PERMISSIONS_REQUEST_PHONE_CALL, permissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The permission is also granted in the shadow application, so any permission check the
        // screen makes passes.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        activity.onRequestPermissionsResult(InfoActivity.MY_PERMISSIONS_REQUEST_PHONE_CALL, permissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call intent carries the expected number as a tel: uri.
        assertEquals("tel:18005550199", call.getDataString());
    }
}
