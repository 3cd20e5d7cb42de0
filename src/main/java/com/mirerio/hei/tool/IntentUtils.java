/*
 * Launches phone and browser activities and builds a dialog that confirms before calling. The
 * dialog's positive button goes through call, and call goes through startCall, so all dialing ends
 * in the one place that falls back from calling directly to the dialer.
 */
package com.mirerio.hei.tool;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.mirerio.hei.view.MyAlertDialog;

public class IntentUtils {

    public static void call(Context context, String phone){
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        // The number is put after "tel:" exactly as given, with no cleanup of spaces or symbols.
        intent.setData(Uri.parse("tel:" + phone));
        startCall(context, intent);
    }

    /** Opens a link that is not the app's own in an app outside it, such as a browser. */
    public static void openOutside(Context context, String url) {
        try {
            // Any failure to start, such as no app handling the URL, is printed and ignored.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Starts an ACTION_CALL intent; without the CALL_PHONE permission the dialer opens with its number instead. */
    public static void startCall(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (SecurityException e) {
            context.startActivity(new Intent(Intent.ACTION_DIAL, intent.getData()));
        }
    }

    /**
     * The title becomes the heading and the number the message. The dialog is returned without
     * being shown, so the caller must show it; the cancel button's listener does nothing.
     */
    public static MyAlertDialog callDialog(final Context context, String title, final String phone){
        MyAlertDialog dialog = new MyAlertDialog(context).builder(false).setTitle(title).setMsg(phone).setView(null);
        dialog.setPositiveButton("呼叫", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                call(context, phone);
            }
        });
        dialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return dialog;
    }

}
