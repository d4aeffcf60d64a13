/*
 * Plain record of a device's cameras: LvgStream.run refuses to stream when both the front and back
 * flags are false, and LinkActivityTest expects orientation 90, which it gives its back camera.
 */
package com.zalrotia.sdk.beans;

public class CameraInformation {
    private boolean mFrontCamera;
    private boolean mBackCamera;
    private int mOrientationCamera;

    public boolean isFrontCamera() {
        return mFrontCamera;
    }

    public void setFrontCamera(boolean frontCamera) {
        mFrontCamera = frontCamera;
    }

    public boolean isBackCamera() {
        return mBackCamera;
    }

    public void setBackCamera(boolean backCamera) {
        mBackCamera = backCamera;
    }

    public int getmOrientationCamera() {
        return mOrientationCamera;
    }

    public void setmOrientationCamera(int orientationCamera) {
        mOrientationCamera = orientationCamera;
    }
}
