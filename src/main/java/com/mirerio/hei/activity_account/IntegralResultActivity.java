/*
 * Shows the points earned by a share. On create it spins and scales the badge in, then fills the
 * text in one of two ways: straight from an "integral" extra, or, for a logged-in user, by asking
 * the server using the "newsId" and "newsType" extras. The server's reply arrives in taskFinish. A
 * reply without a reward, or any request error, shows a share-success toast and closes the screen.
 * The login flag and the userid are read from the application's shared preferences.
 */
package com.mirerio.hei.activity_account;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirerio.hei.R;
import com.mirerio.hei.activity.ImmerseWhiteActivity;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.integral.IntegralShareBean;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.view.CustomToast;
import com.google.gson.Gson;

public class IntegralResultActivity extends ImmerseWhiteActivity implements View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener, HttpHelper.TaskListener {
    private RelativeLayout integral_layout;
    private LinearLayout root_view;
    private TextView integral_textview;
    private ImageView integral_close;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.integral_result_activity);
        // A logged-out user gets only the success toast, and the activity is asked to finish.
        boolean hasLogined = EightApplication.sharedPreferences.getBoolean("hasLogined", false);
        if (!hasLogined) {
            CustomToast.show(this, "分享成功！");
            finish();
        }
        initView();
        initData();
    }

    private void initView() {
        root_view = (LinearLayout) findViewById(R.id.root_view);

        integral_layout = (RelativeLayout) findViewById(R.id.integral_layout);
        integral_textview = (TextView) findViewById(R.id.integral_textview);
        integral_close = (ImageView) findViewById(R.id.integral_close);
        anim();

        integral_close.setOnClickListener(this);
    }

    // Spins and scales the badge in, then shows the close button.
    private void anim() {
        // Rotates from 0 to 3 × 360 = 1080 degrees, which is three full turns in 1000 ms. The
        // scale below has the same duration, so the two finish together.
        ObjectAnimator animator = ObjectAnimator.ofFloat(integral_layout, "rotation", 0.0F, 3 * 360.0F);
        animator.setDuration(1000);
        animator.start();

        // Scales from 0 to 1.1 on both axes, pivoting on the view's centre (0.5 of its own size).
        // The badge grows out of a point to 110% of its size.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1.1f, 0, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(1000);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The close button is made visible once the scale has ended.
                integral_close.setVisibility(View.VISIBLE);
            }
        });

        integral_layout.startAnimation(scaleAnimation);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.integral_close:
                finish();
                break;
        }
    }

    private void initData() {
        // A ready-made "integral" extra wins, and no request is made. The server is asked only
        // when that extra is absent and both newsId and newsType are present. With neither, the
        // text keeps its layout value.
        if (getIntent().getStringExtra("integral") != null) {
            // 0x50000000 is black with alpha 0x50 (80 of 255, about 31%), which dims what lies
            // behind the badge.
            root_view.setBackgroundColor(0x50000000);
            integral_textview.setText(getIntent().getStringExtra("integral"));
        } else if (getIntent().getStringExtra("newsId") != null && getIntent().getStringExtra("newsType") != null) {
            boolean hasLogined = EightApplication.sharedPreferences.getBoolean("hasLogined", false);
            if (hasLogined) {
                // The reply is handled by taskFinish and taskError below, which this activity
                // implements for HttpHelper.
                HttpHelper.getInstance(this);
                HttpHelper.getTranspondIntegarl("" + EightApplication.sharedPreferences.getString("userid", ""), getIntent().getStringExtra("newsId"), getIntent().getStringExtra("newsType"));
            }
        }
    }

    @Override
    public void onGlobalLayout() {
        anim();
    }

    Runnable runnableUi = new Runnable() {
        public void run() {
            integral_close.setVisibility(View.VISIBLE);
        }
    };

    @Override
    public void taskFinish(String flag, String jsonString) {
        // Only the success flag is acted on. Points are shown only when both opflag and
        // integarltag are true. Any other result counts as a plain share with no reward.
        if ("getTranspondIntegarl_success".equals(flag)) {
            IntegralShareBean isbean = new Gson().fromJson(jsonString, IntegralShareBean.class);
            if (isbean.isOpflag() && isbean.isIntegarltag()) {
                root_view.setBackgroundColor(0x50000000);
                integral_textview.setText(isbean.getIntegral());
            } else {
                CustomToast.show(this, "分享成功！");
                finish();
            }
        }

    }

    @Override
    public void taskError(String flag, String customString) {
        // Any request failure still tells the user the share worked, and then closes.
        CustomToast.show(this, "分享成功！");
        finish();
    }

}
