/*
 * Full-screen viewer that loads the URL from the "IMAGE_URL" extra into a zoomable TouchImageView
 * under a black status bar. Universal Image Loader callbacks show a percentage text while the
 * image downloads and hide it on completion, failure or cancel. Tapping the title layout closes
 * the screen.
 */
package com.mirerio.hei.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirerio.hei.R;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.tool.SystemBarTintManager;
import com.mirerio.hei.view.TouchImageView;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

import java.text.NumberFormat;

/*
类名: SeeImgActivity.java
类说明: 查看大图界面
*/
public class SeeImgActivity extends ImmerseWhiteActivity implements View.OnClickListener {

    //TouchImageView
    private TouchImageView touchImageView;
    //进度提示
    private TextView progressText;
    //布局
    private RelativeLayout title_layout;

    //生命周期
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is set up before the layout is inflated; tintManager is not declared here
        // and comes from the parent class.
        initStatusBar();
        setContentView(R.layout.see_img_activity);
        touchImageView = (TouchImageView) findViewById(R.id.touch_image);
        progressText = (TextView) findViewById(R.id.progress_text);
        title_layout = (RelativeLayout) findViewById(R.id.title_layout);
        title_layout.setOnClickListener(this);
        String url = getIntent().getStringExtra("IMAGE_URL");
        EightApplication.getNostra13ImageLoader().displayImage(url, touchImageView, EightApplication.getNostra13DisplayImageOptions(), new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                // The text becomes visible at the start, and progress updates then fill it.
                progressText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                // Failure only hides the progress text, and no error message is shown.
                progressText.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                progressText.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                progressText.setVisibility(View.GONE);
            }

        }, new ImageLoadingProgressListener() {
            @Override
            public void onProgressUpdate(String imageUri, View view, int current, int total) {
                // Converts bytes so far into a percentage with at most two decimals; for example,
                // 1234 of 5000 gives 24.68, shown as "24.68%", and 2500 of 5000 gives "50%".
                NumberFormat numberFormat = NumberFormat.getInstance();
                // 设置精确到小数点后2位
                numberFormat.setMaximumFractionDigits(2);
                String result = numberFormat.format((float) current / (float) total * 100);
                progressText.setText(result + "%");
            }
        });
    }

    //点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The title layout is the only view that registers this listener.
            case R.id.title_layout:
                finish();
                break;
        }
    }

    //将状态栏设为黑色
    private void initStatusBar() {
        // Both branches apply the same black tint; only API 19 and above also make the status bar
        // translucent.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintColor(Color.parseColor("#000000"));
            tintManager.setStatusBarTintEnabled(true);
        } else {
            tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintColor(Color.parseColor("#000000"));
            tintManager.setStatusBarTintEnabled(true);
        }
    }

}
