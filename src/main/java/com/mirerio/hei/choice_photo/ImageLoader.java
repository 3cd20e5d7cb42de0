/*
 * Declares a serializable callback that shows the image at a given path in an ImageView.
 */
package com.mirerio.hei.choice_photo;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable{
    void displayImage(Context context, String imagePath, ImageView imageView);
}
