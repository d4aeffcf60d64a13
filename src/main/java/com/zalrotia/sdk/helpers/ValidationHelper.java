/*
 * Uses the deprecated Camera API to check every camera on the device, marking whether front-facing
 * and back-facing cameras exist, and records one orientation value in a new CameraInformation.
 */
package com.zalrotia.sdk.helpers;

import android.hardware.Camera;

import com.zalrotia.sdk.beans.CameraInformation;

public class ValidationHelper {

    public static CameraInformation getCameraInfo() {
        CameraInformation information = new CameraInformation();
        getCameraInfo(information);
        return information;
    }

    @SuppressWarnings("deprecation")
    private static void getCameraInfo(CameraInformation information) {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int numbersOfCameras = Camera.getNumberOfCameras();
        for (int index = 0; index < numbersOfCameras; index++) {
            Camera.getCameraInfo(index, cameraInfo);

            // Any facing other than front is counted as a back camera.
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
                information.setFrontCamera(true);
            else
                information.setBackCamera(true);
        }
        // The orientation comes from the last camera checked. With zero cameras, the field keeps
        // the int default of 0 from the fresh CameraInfo.
        information.setmOrientationCamera(cameraInfo.orientation);

    }
}
