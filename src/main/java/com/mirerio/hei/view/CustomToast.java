/*
 * Shows a short, centered toast with a custom layout, reusing one static Toast so each call
 * replaces the view and text of the same toast object.
 */
package com.mirerio.hei.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.mirerio.hei.R;

public class CustomToast {
    private static Toast toast;
    public static void show(Context activity, String msg) {
        try {
            // The context must be an Activity; otherwise the cast throws, the catch prints the
            // trace and nothing is shown.
            View my_toast = ((Activity) activity).getLayoutInflater().inflate(R.layout.custom_toast, null);
            if(toast==null){
                toast = new Toast(activity);
            }
            toast.setView(my_toast);
            TextView tView = (TextView) my_toast.findViewById(R.id.costom_toast);
            tView.setText(msg);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
