/*
 * Shows a modal policy-consent dialog from a static call and reports the user's choice through the
 * DialogInterface set with setDialogInterface. showDialog keeps the dialog and its views in static
 * fields, so only the latest dialog is tracked. setDialogInterface must be called before either
 * button is tapped. Tapping the message opens the policy page. Deny dismisses the dialog and
 * reports a cancel, while agree hands the dialog to the callback and leaves dismissing it there.
 */
package com.mirerio.hei.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.mirerio.hei.R;
import com.mirerio.hei.activity_webview.AdvertisementWebActivity;

public class WelcomeDialog extends Activity {
    private static TextView tvDeny;
    private static TextView tvAgree;
    private static TextView tvMsg;
    private static AlertDialog alertDialog;
    private static DialogInterface dialogInterface;

    public static void setDialogInterface(DialogInterface dialogInterface) {
        WelcomeDialog.dialogInterface = dialogInterface;
    }

    public static void showDialog(final Context context) {

        alertDialog = new AlertDialog.Builder(context).create();
        // Neither a touch outside nor the back key closes it, so only the two buttons end it.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        // The content is set after show() so that the AlertDialog's own layout, which is installed
        // when it is first shown, does not replace it.
        window.setContentView(R.layout.welcome_dialog);
        tvAgree = (TextView) window.findViewById(R.id.tv_agree);
        tvDeny = (TextView) window.findViewById(R.id.tv_deny);
        tvMsg = (TextView) window.findViewById(R.id.tv_msg);

        String msg = "亲，感谢您对八达嗨一直以来的信任！我们依据最新的监管要求更新了八达嗨《用户协议与隐私权政策》，" +
                "特向您说明如下：\n" +
                "1.为向您提供交易相关基本功能，我们会收集、使用必要的信息；\n" +
                "2.基于您的明示授权，我们可能会获取您的位置（为您提供附近的商品、店铺及优惠资讯等）、设备号信息" +
                "（以保障您账号与交易安全）等信息，您有权拒绝或取消授权；\n" +
                "3.我们会采取业界先进的安全措施保护您的信息安全；";
        SpannableStringBuilder ssb = new SpannableStringBuilder(msg);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.theme_color));
        // highlight the 12-character policy title including its brackets
        ssb.setSpan(colorSpan, msg.indexOf("《"), msg.indexOf("《") + 12, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvMsg.setText(ssb);

        // The whole message text is clickable, not just the highlighted title.
        tvMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AdvertisementWebActivity.class);
                intent.putExtra("title", "用户协议与隐私权政策");
                intent.putExtra("url", "https://portal.example/app/rapast/appHtml/rules.html");
                context.startActivity(intent);
            }
        });
        tvDeny.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                dialogInterface.dialogCancel(0, "", "");

            }
        });

        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open here; the callback receives it so it can dismiss it.
                dialogInterface.dialogConfirm(alertDialog, 0, "", "");

            }
        });

    }

}
