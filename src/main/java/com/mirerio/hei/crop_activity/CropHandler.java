/*
 * Declares the callbacks and settings a caller supplies to receive a crop's result, cancellation
 * or failure.
 */
package com.mirerio.hei.crop_activity;

import android.app.Activity;
import android.net.Uri;

public interface CropHandler {

    void onPhotoCropped(Uri uri);

    void onCropCancel();

    void onCropFailed(String message);

    CropParams getCropParams();

    Activity getContext();
}
