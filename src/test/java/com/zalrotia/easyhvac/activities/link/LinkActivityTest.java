/*
 * Robolectric tests for links that open the app and for camera detection. Each link is resolved
 * through the manifest's intent filters, as a browser tap would be. The tests check which screen
 * receives it, when the stream screen starts, what happens with no camera, and what
 * ValidationHelper.getCameraInfo reports for the shadow cameras a test adds.
 */
package com.zalrotia.easyhvac.activities.link;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.hardware.Camera;
import android.net.Uri;

import com.zalrotia.sdk.R;
import com.zalrotia.sdk.activities.StreamActivity;
import com.zalrotia.sdk.beans.CameraInformation;
import com.zalrotia.sdk.error.ErrorHandler;
import com.zalrotia.sdk.exceptions.LvgConfException;
import com.zalrotia.sdk.helpers.ValidationHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LinkActivityTest {

    /** Opens the link as the manifest's intent filters route it. */
    private static ActivityController<? extends Activity> open(String link) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Adding BROWSABLE limits the match to intent filters that declare it, as for a link
        // tapped in a browser.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        Class<? extends Activity> activity = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        // setClassName makes the intent explicit for the resolved screen while the link stays as
        // its data.
        return Robolectric.buildActivity(activity, intent.setClassName(app, info.activityInfo.name)).setup();
    }

    private static void addCamera(int id, int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        // Orientation is 90 times the id, so camera 0 reports 0 and camera 1 reports 90, which
        // lets a test tell which camera an orientation came from.
        info.orientation = 90 * id;
        ShadowCamera.addCameraInfo(id, info);
    }

    private static void assertStreamStarted(Activity activity) {
        assertEquals(StreamActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void invitationLinkRunsTheStreamOnce() throws Exception {
        // A back camera alone is enough, since LvgStream.run refuses only when both are missing.
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK);
        ActivityController<? extends Activity> controller = open("easyhvac://invitation/abc");
        assertTrue(controller.get() instanceof InvitationLinkActivity);
        assertStreamStarted(controller.get());
        // After pause and resume, an invitation link must not start a second stream screen.
        controller.pause().resume();
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void openLinkRunsTheStreamOnEveryResume() throws Exception {
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_FRONT);
        ActivityController<? extends Activity> controller = open("easyhvac://open/abc");
        assertTrue(controller.get() instanceof OpenLinkActivity);
        assertStreamStarted(controller.get());
        // An open link, unlike an invitation, starts the stream screen again on resume.
        controller.pause().resume();
        assertStreamStarted(controller.get());
    }

    @Test
    public void noCameraShowsAndRecordsTheError() throws Exception {
        // With no camera added, LvgStream.run throws LvgConfException with the no-camera string;
        // the link screen must show it as a toast, record it in ErrorHandler and start nothing.
        Activity activity = open("easyhvac://invitation/abc").get();
        String message = activity.getString(R.string.sdk_error_no_camera);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertTrue(ErrorHandler.getInstance().getError() instanceof LvgConfException);
        assertEquals(message, ErrorHandler.getInstance().getMessage());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void cameraInfoFindsFrontAndBack() {
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_FRONT);
        addCamera(1, Camera.CameraInfo.CAMERA_FACING_BACK);
        CameraInformation information = ValidationHelper.getCameraInfo();
        assertTrue(information.isFrontCamera());
        assertTrue(information.isBackCamera());
        // 90 is the orientation of camera 1, the back camera, so the back camera's orientation is
        // expected.
        assertEquals(90, information.getmOrientationCamera());
    }
}
