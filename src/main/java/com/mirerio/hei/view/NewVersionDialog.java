/*
 * Shows details of a new app version from release. On confirm it broadcasts the choice and starts
 * DownLoadAPKService with the release's download URL and the release object; cancel just
 * dismisses. onCreate reads every detail from release, so the dialog has to be built with the
 * four-argument constructor that supplies both it and a layout.
 */
package com.mirerio.hei.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mirerio.hei.R;
import com.mirerio.hei.data.new_version.NewVersion;
import com.mirerio.hei.tool.DownLoadAPKService;

public class NewVersionDialog extends Dialog implements View.OnClickListener {

    private TextView sizeText;
    private TextView timeText;
    private TextView rightAwayUpdateButton;
    private TextView nextTimeButton;
    private TextView versionTitle;
    private TextView updateContent;
    private Intent intent;
    private Context context;
    private int layoutRes;
    private Intent serviceIntent;
    private NewVersion release;

    public NewVersionDialog(Context context) {
        super(context);
        this.context = context;
    }

    public NewVersionDialog(Context context, int resLayout) {
        super(context);
        this.context = context;
        layoutRes = resLayout;
        this.release = release;
    }

    public NewVersionDialog(Context context, int theme, int resLayout, NewVersion release) {
        super(context, theme);
        this.context = context;
        layoutRes = resLayout;
        this.release = release;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // layoutRes must contain all six ids looked up below; a missing one makes the following
        // setText call fail.
        setContentView(layoutRes);
        sizeText = (TextView) findViewById(R.id.update_size_text);
        sizeText.setText("大小：" + release.getEntity().getNewapksize());
        timeText = (TextView) findViewById(R.id.update_time_text);
        timeText.setText("更新时间：" + release.getEntity().getNewapkuploadtime());
        rightAwayUpdateButton = (TextView) findViewById(R.id.confirm_btn);
        nextTimeButton = (TextView) findViewById(R.id.cancel_btn);
        rightAwayUpdateButton.setTextColor(context.getResources().getColor(R.color.theme_color));
        nextTimeButton.setTextColor(Color.BLACK);
        versionTitle = (TextView) findViewById(R.id.update_version_title);
        updateContent = (TextView) findViewById(R.id.update_content);
        versionTitle.setText("更新细节：");
        updateContent.setText(release.getEntity().getNewapkcontent());
        rightAwayUpdateButton.setOnClickListener(this);
        nextTimeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_btn:
                dismiss();
                break;
            case R.id.confirm_btn:
                intent = new Intent();
                // Action and extra key share the string "isRightAwayUpdate"; receivers registered
                // for that action get "RightAway" as the value.
                intent.setAction("isRightAwayUpdate");
                intent.putExtra("isRightAwayUpdate", "RightAway");
                context.sendBroadcast(intent);

                serviceIntent = new Intent(context, DownLoadAPKService.class);
                serviceIntent.putExtra("apkAddress", release.getEntity().getNewapkurl());
                // Passing release as an extra requires NewVersion to be Serializable or
                // Parcelable.
                serviceIntent.putExtra("apkCode", release);
                // The service is started before dismiss, and as a started service it keeps running
                // after the dialog closes.
                context.startService(serviceIntent);
                dismiss();
                break;
            default:
                break;
        }
    }

}
