package com.mirerio.hei.crop_activity;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.mirerio.hei.view.CustomToast;

/**
 * 拍照/选图页面的基类：子类给出 getCropParams 和 onPhotoCropped
 */
public abstract class BasePhotoCropActivity extends FragmentActivity implements CropHandler {

    @Override
    public void onCropCancel() {
    }

    @Override
    public void onCropFailed(String message) {
        CustomToast.show(this, message);
    }

    @Override
    public Activity getContext() {
        return this;
    }
}
