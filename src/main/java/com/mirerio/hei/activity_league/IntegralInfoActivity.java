/*
 * Shows one product that can be redeemed with points and lets the user order it with a name, phone
 * and address. onCreate asks HttpHelper for the product by the goodId extra. The reply arrives in
 * taskFinish, which fills the banner and texts, stores the product in entity, and sets the form's
 * state from the intent's integral and consignee extras. Submitting validates the form, sends the
 * order and disables the button until a reply arrives. A successful order returns the product's
 * points to the caller through result code 700 and closes the screen.
 */
package com.mirerio.hei.activity_league;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mirerio.hei.R;
import com.mirerio.hei.activity.ImmerseWhiteActivity;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.integral.IntegralInfoBean;
import com.mirerio.hei.data.integral.IntegralMsgBean;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.tool.StringTool;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.LoadingDialog;
import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.Arrays;

public class IntegralInfoActivity extends ImmerseWhiteActivity implements View.OnClickListener, HttpHelper.TaskListener {

    private TextView title_textview;
    private ImageView left_imageview;
    private Banner integral_banner;
    private TextView integral_info_title_textview;
    private TextView integral_info_num_textview;
    private TextView integral_info_detail_textview;
    private TextView integral_info_attention_textview;
    private LoadingDialog dialog;
    private EditText integral_name_edittext;
    private EditText integral_phone_edittext;
    private EditText integral_address_edittext;
    private TextView integral_info_submit_textview;
    /**
     * Product from the last successful info reply. Submit reads its id, name and points, and the
     * submit listener is attached only after this is set.
     */
    private IntegralInfoBean.EntityBean entity;
    /**
     * Result code sent back with setResult after a successful order.
     */
    private int INTEGRAL_STATE = 700;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.integral_info_activity);
        initView();
        // initView has just created dialog, so this branch always runs and the info request always
        // starts with the loading dialog shown.
        if (dialog != null) {
            dialog.show();
            HttpHelper.getInstance(this);
            HttpHelper.getIntegralGoodsInfo(getIntent().getStringExtra("goodId"));
        }
    }

    private void initView() {
        dialog = new LoadingDialog(IntegralInfoActivity.this, "正在加载中...", R.anim.frame2);
        title_textview = (TextView) findViewById(R.id.title_textview);
        left_imageview = (ImageView) findViewById(R.id.left_imageview);
        integral_banner = (Banner) findViewById(R.id.integral_info_banner);
        integral_info_title_textview = (TextView) findViewById(R.id.integral_info_title_textview);
        integral_info_num_textview = (TextView) findViewById(R.id.integral_info_num_textview);
        integral_info_detail_textview = (TextView) findViewById(R.id.integral_info_detail_textview);
        integral_info_attention_textview = (TextView) findViewById(R.id.integral_info_attention_textview);
        integral_info_submit_textview = (TextView) findViewById(R.id.integral_info_submit_textview);
        integral_name_edittext = (EditText) findViewById(R.id.integral_name_edittext);
        integral_phone_edittext = (EditText) findViewById(R.id.integral_phone_edittext);
        integral_address_edittext = (EditText) findViewById(R.id.integral_address_edittext);
        // The submit button gets its click listener only in taskFinish, once the product has
        // loaded.
        left_imageview.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_imageview:
                finish();
                break;
            case R.id.integral_info_submit_textview:
                // Checks run in order and stop at the first failure: name blank after trimming,
                // phone rejected by StringTool.isMobileNumberNew, address blank after trimming.
                if ("".equals(integral_name_edittext.getText().toString().trim())) {
                    CustomToast.show(IntegralInfoActivity.this, "请输入姓名");
                } else if (!StringTool.isMobileNumberNew(integral_phone_edittext.getText() + "")) {
                    CustomToast.show(IntegralInfoActivity.this, "请输入正确手机号");
                } else if ("".equals(integral_address_edittext.getText().toString().trim())) {
                    CustomToast.show(IntegralInfoActivity.this, "请输入正确的地址");
                } else {
                    if (dialog != null) {
                        dialog.show();
                    }
                    // Disabled to block repeat taps while the order is in flight; taskFinish
                    // re-enables it only when the order is refused.
                    integral_info_submit_textview.setEnabled(false);
                    HttpHelper.getInstance(IntegralInfoActivity.this);
                    //goodId,goodname,userid,nickname,consignee,tel,address,integral
                    HttpHelper.addIntegralGoodOrder(entity.getId() + "", entity.getGoodname() + "",
                            EightApplication.sharedPreferences.getString("userid", ""),
                            EightApplication.sharedPreferences.getString("nickname", ""),
                            integral_name_edittext.getText() + "",
                            integral_phone_edittext.getText() + "", integral_address_edittext.getText() + "",
                            entity.getIntegral() + "");
                }
                break;
        }

    }

    @Override
    public void taskFinish(String flag, String jsonString) {
        if ("getIntegralGoodsInfo_success".equals(flag)) {
            IntegralInfoBean integralInfoBean = new Gson().fromJson(jsonString, IntegralInfoBean.class);
            // When opflag is false, no field is filled in, but the dialog is still dismissed
            // below.
            if (integralInfoBean.isOpflag()) {
                // img holds comma-separated image paths, and each path becomes one banner slide
                // loaded through GlideImageLoader.
                entity = integralInfoBean.getEntity();
                //图片
                integral_banner.setBannerStyle(1)
                        .setImages(Arrays.asList(entity.getImg().split(",")))
                        .setImageLoader(new GlideImageLoader())
                        .start();
                integral_info_title_textview.setText(entity.getGoodname());
                title_textview.setText(entity.getGoodname());
                // An empty points string is shown as 0.
                integral_info_num_textview.setText((entity.getIntegral().equals("") ? "0" : (entity.getIntegral())) + "");
                // Turns literal backslash-n sequences from the server into real line breaks.
                integral_info_detail_textview.setText("【商品详情】\n" + entity.getIntro().replace("\\n", "\n"));
                integral_info_attention_textview.setText("【注意事项】\n" + entity.getAttention().replace("\\n", "\n"));

                // The user's points come from the integral extra and the product's points from the
                // reply; an empty or missing string counts as 0.
                int uIntegral = (getIntent().getStringExtra("integral") == null || "".equals(getIntent().getStringExtra("integral"))) ? 0 : Integer.parseInt(getIntent().getStringExtra("integral"));
                int gIntegral = entity.getIntegral().equals("") ? 0 : Integer.parseInt(entity.getIntegral());
                // A non-empty consignee extra fills the three fields from the extras, locks them
                // and hides submit. Otherwise submit is enabled when the integral extra is exactly
                // empty or the product costs no more than the user has. With user 500 and product
                // 300 it is enabled; with user 200 and product 300 it shows 积分不足 and is disabled.
                // A missing integral extra counts as 0 points, so only a product costing 0 or less
                // can be ordered then.
                if (getIntent().getStringExtra("consignee") != null && !getIntent().getStringExtra("consignee").equals("")) {
                    integral_name_edittext.setText(getIntent().getStringExtra("consignee"));
                    integral_name_edittext.setEnabled(false);
                    integral_name_edittext.setFocusableInTouchMode(false);
                    integral_address_edittext.setText(getIntent().getStringExtra("address"));
                    integral_address_edittext.setEnabled(false);
                    integral_address_edittext.setFocusableInTouchMode(false);
                    integral_phone_edittext.setText(getIntent().getStringExtra("tel"));
                    integral_phone_edittext.setEnabled(false);
                    integral_phone_edittext.setFocusableInTouchMode(false);
                    integral_info_submit_textview.setVisibility(View.INVISIBLE);
                } else if ("".equals(getIntent().getStringExtra("integral")) || gIntegral <= uIntegral) {
                    integral_info_submit_textview.setVisibility(View.VISIBLE);
                    integral_info_submit_textview.setEnabled(true);
                    integral_info_submit_textview.setOnClickListener(this);
                } else {
                    integral_info_submit_textview.setText("积分不足");
                    integral_info_submit_textview.setVisibility(View.VISIBLE);
                    integral_info_submit_textview.setEnabled(false);
                    integral_info_submit_textview.setOnClickListener(null);
                }
            }
            if (dialog != null) {
                dialog.dismiss();
            }
        }
        if ("addIntegralGoodOrder_success".equals(flag)) {
            IntegralMsgBean integralMsgBean = new Gson().fromJson(jsonString, IntegralMsgBean.class);
            // An order counts as placed only when opflag is true and flag is "1". Any other reply
            // re-enables submit and shows the server's message.
            if (integralMsgBean.isOpflag() && integralMsgBean.getFlag().equals("1")) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                integral_info_submit_textview.setEnabled(false);
                integral_info_submit_textview.setOnClickListener(null);
                // Returns the product's points string, not the user's balance.
                setResult(INTEGRAL_STATE, new Intent().putExtra("integral", entity.getIntegral()));
                CustomToast.show(IntegralInfoActivity.this, integralMsgBean.getOpmessage());
                finish();
            } else {
                if (dialog != null) {
                    dialog.dismiss();
                }
                integral_info_submit_textview.setEnabled(true);
                integral_info_submit_textview.setOnClickListener(this);
                CustomToast.show(IntegralInfoActivity.this, integralMsgBean.getOpmessage());
            }
        }
    }

    @Override
    public void taskError(String flag, String customString) {
        // Any error closes the loading dialog, but only an order error shows its message.
        if (dialog != null) {
            dialog.dismiss();
        }
        if ("addIntegralGoodOrder_error".equals(flag)) {
            CustomToast.show(IntegralInfoActivity.this, customString);
        }
    }

    /**
     * Banner image loader: loads each path with Glide and shows the gray placeholder drawable when
     * loading fails.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path).error(R.drawable.activity_gray).into(imageView);
        }
    }
}
