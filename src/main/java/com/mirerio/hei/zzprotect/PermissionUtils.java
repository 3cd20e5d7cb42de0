package com.mirerio.hei.zzprotect;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

import com.mirerio.hei.tool.SharedPreferencesUtils;

/**
 * 通知权限检查：通知被关闭时提示用户去设置页打开
 */
public class PermissionUtils {

    // 为 true 时不再提示（用户勾选了"不再提示"；安装新版本时重置为 false）
    private static final String KEY_NOTIFI = "is_notifi";

    public void initSetting(final Activity activity) {
        if (NotificationManagerCompat.from(activity).areNotificationsEnabled()
                || (Boolean) SharedPreferencesUtils.getParam(activity, KEY_NOTIFI, false)) {
            return;
        }
        final PermissionDialog dialog = new PermissionDialog(activity);
        dialog.setTitle("开启通知")
                .setMessage("通知已关闭，将收不到订单和消息提醒，是否去设置中打开？")
                .setConfirmButton("去设置", new PermissionDialog.OnConfirmClickListener() {
                    @Override
                    public void doConfirm() {
                        rememberChoice(activity, dialog);
                        openNotificationSetting(activity);
                    }
                })
                .setCancelButton("取消", new PermissionDialog.OnCancelClickListener() {
                    @Override
                    public void doCancel() {
                        rememberChoice(activity, dialog);
                    }
                });
        dialog.show();
    }

    private void rememberChoice(Activity activity, PermissionDialog dialog) {
        if (dialog.getEverIsChecked()) {
            SharedPreferencesUtils.setParam(activity, KEY_NOTIFI, true);
        }
    }

    /**
     * 打开本应用的通知设置页（8.0 以下为应用详情页）
     */
    private void openNotificationSetting(Activity activity) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        }
        activity.startActivity(intent);
    }
}
