package com.zalrotia.sdk;

import android.content.Context;
import android.content.Intent;

import com.zalrotia.sdk.activities.StreamActivity;
import com.zalrotia.sdk.beans.CameraInformation;
import com.zalrotia.sdk.exceptions.LvgConfException;
import com.zalrotia.sdk.helpers.ValidationHelper;

public class LvgStream {

    /**
     * Opens the stream screen. A device with neither a front nor a back camera can't stream.
     */
    public static void run(Context context) throws LvgConfException {
        CameraInformation information = ValidationHelper.getCameraInfo();
        if (!information.isFrontCamera() && !information.isBackCamera()) {
            throw new LvgConfException(context.getString(R.string.sdk_error_no_camera));
        }
        context.startActivity(new Intent(context, StreamActivity.class));
    }
}
