/*
 * Lets the user rate and review one purchased item, optionally with one uploaded photo. Item
 * details arrive as string extras and are shown at the top. Tapping the photo slot first secures
 * storage and then camera permission, opens a single-image picker, and uploads the chosen file
 * through HttpHelper; the server path it returns is kept in img. Submitting checks that a rating
 * and some text were given, then sends the review with img. HttpHelper reports back through
 * taskFinish and taskError keyed by flag strings, and a successful review closes the screen.
 */
package com.mirerio.hei.activity_mall;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.mirerio.hei.R;
import com.mirerio.hei.activity.ImmerseWhiteActivity;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.my.UpLoadPictureGsonBean;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.http.OpFlagGsonBean;
import com.mirerio.hei.tool.BitmapUtil;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.MonIndicator;
import com.google.gson.Gson;

import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelector;

/**
 * 商品评价的activity 提交评论
 */
public class GoodsEvaluationActivity extends ImmerseWhiteActivity implements View.OnClickListener, HttpHelper.TaskListener {


    private RatingBar rating_bar;
    private TextView upload_evaluation;
    private EditText evaluation_content;
    private ImageView goods_img;
    private TextView goods_name;
    private TextView goods_price;
    private TextView goods_num;
    private TextView top_center_tv;
    private ImageView top_left_img;
    /**
     * Filled from intent extras in onCreate; each is null when the caller omitted that extra.
     */
    private String GOODS_ID;
    private String ORDER_ID;
    private String GOODS_NAME;
    private String ORDER_GOOD_ID;
    private String GOODS_IMG;
    private String GOODS_PRICE;
    private String GOODS_NUM;
    private ImageView evaluation_img;
    private MonIndicator main_load_view;
    /**
     * Request code that onActivityResult matches to recognise the picker's result.
     */
    private static final int REQUEST_IMAGE = 2;
    /**
     * Stays empty until an upload succeeds, so a review without a photo is sent with an empty
     * image path.
     */
    private String img="";

    /**
     * Last picker selection, passed back as the picker's origin; null until the first pick
     * returns.
     */
    private ArrayList<String> mSelectPath;
    /**
     * Shared by both the storage and the camera request, so onRequestPermissionsResult cannot tell
     * which one was answered.
     */
    @SuppressWarnings("WeakerAccess")
    protected static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 101;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goods_evaluation_activity);
        rating_bar = (RatingBar) findViewById(R.id.rating_bar);
        upload_evaluation = (TextView) findViewById(R.id.upload_evaluation);
        evaluation_content = (EditText) findViewById(R.id.evaluation_content);
        goods_img = (ImageView) findViewById(R.id.goods_img);
        goods_name = (TextView) findViewById(R.id.goods_name);
        goods_price = (TextView) findViewById(R.id.goods_price);
        goods_num = (TextView) findViewById(R.id.goods_num);
        top_center_tv=(TextView) findViewById(R.id.top_center_tv);
        top_left_img=(ImageView) findViewById(R.id.top_left_img);
        evaluation_img=(ImageView) findViewById(R.id.evaluation_img);
        main_load_view=(MonIndicator)findViewById(R.id.main_load_view);
        top_center_tv.setText("评价订单");
        top_left_img.setImageResource(R.drawable.back_left);
        Intent intent =getIntent();
        GOODS_ID=intent.getStringExtra("GOODS_ID");

        ORDER_ID=intent.getStringExtra("ORDER_ID");
        ORDER_GOOD_ID=intent.getStringExtra("ORDER_GOOD_ID");

        GOODS_NAME=intent.getStringExtra("GOODS_NAME");
        GOODS_IMG=intent.getStringExtra("GOODS_IMG");

        GOODS_PRICE=intent.getStringExtra("GOODS_PRICE");
        GOODS_NUM=intent.getStringExtra("GOODS_NUM");

        // Loads the product image asynchronously into the header using the application-wide loader
        // and options.
        EightApplication.getNostra13ImageLoader().displayImage(GOODS_IMG, goods_img, EightApplication.getNostra13DisplayImageOptions());
        goods_name.setText(GOODS_NAME);
        goods_price.setText("价格:¥"+GOODS_PRICE);
        goods_num.setText("数量:"+GOODS_NUM);


        upload_evaluation.setOnClickListener(this);
        top_left_img.setOnClickListener(this);
        evaluation_img.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_left_img:
                finish();
                break;
            case R.id.evaluation_img:

                // Any exception while checking permissions or launching the picker is turned into
                // a toast asking the user to allow camera and storage in settings.
                try {

                    pickImage();

                } catch (Exception e) {
                    CustomToast.show(this, "请到设置中允许\"相机\"和\"读取内存卡\"权限 ");
                }


                break;
            case R.id.upload_evaluation:
                String evaluationContent=evaluation_content.getText().toString().trim();
                // The rating as text with its last two characters cut off. Example: rating 4.0
                // gives "4.0" and then "4"; 3.5 gives "3"; no stars gives "0", which is rejected
                // just below.
                String  NOSTAR=String.valueOf(rating_bar.getRating()).substring(0,String.valueOf(rating_bar.getRating()).length()-2);
                if ("0".equals(NOSTAR)){
                    CustomToast.show(this, "请选择商品评分");
                    return;
                }
                // The text was trimmed, so a review made only of whitespace is also rejected.
                if ("".equals(evaluationContent)){
                    CustomToast.show(this, "请填写评价");
                    return;
                }
                HttpHelper.getInstance(this);
                // Sends content, uploaded image path, goods id, user id from shared preferences
                // (empty when not stored), goods name, star string, order goods id and order id,
                // in that order.
                HttpHelper.getGoodsEvaluation(evaluationContent, img, GOODS_ID,
                        EightApplication.sharedPreferences.getString("userid",""),GOODS_NAME, NOSTAR,ORDER_GOOD_ID,ORDER_ID);
                break;
        }
    }

    @Override
    public void taskFinish(String flag, String jsonString) {
        // Results are matched on flag strings; any other flag is ignored here.
        if ("getGoodsEvaluation_success".equals(flag)){
            OpFlagGsonBean opFlagGsonBean=new Gson().fromJson(jsonString,OpFlagGsonBean.class);
            CustomToast.show(this, opFlagGsonBean.getOpmessage());
            // The server message is shown whatever the outcome, but the screen closes only when
            // the server reports success.
            if (opFlagGsonBean.isOpflag()){
                finish();
            }
        }else   if(flag.equals("upLoadPic_success_AndroidzlShopGoodsEvaluation")) { //上传图片
            // Only the first uploaded file's path is used; it is shown in the photo slot and
            // stored in img for the next submit.
            UpLoadPictureGsonBean upLoadGsonBean = HttpHelper.getGsonInstance().fromJson(jsonString, UpLoadPictureGsonBean.class);

            EightApplication.getNostra13ImageLoader().displayImage(upLoadGsonBean.getOpfileupload().get(0).getFilepath(), evaluation_img, EightApplication.getNostra13DisplayImageOptions());
            evaluation_img.setBackgroundColor(getResources().getColor(R.color.white));
            img = upLoadGsonBean.getOpfileupload().get(0).getFilepath();
            main_load_view.setVisibility(View.GONE);
        }
    }

    @Override
    public void taskError(String flag, String customString) {
        // An upload failure hides the loading indicator shown in onActivityResult; a review
        // failure only shows a toast.
        if ("upLoadPic_error".equals(flag)) {
            main_load_view.setVisibility(View.GONE);
            CustomToast.show(this, "上传图片失败");
        }
        if ("getGoodsEvaluation_error".equals(flag)) {
            CustomToast.show(this, "网络原因操作失败，请稍后重试");
        }
    }
    /**
     * Checks storage before camera and requests at most one permission per call. Each grant comes
     * back through onRequestPermissionsResult, which calls this again, so a user missing both
     * permissions goes through two requests before the picker opens. Below API 16 both checks are
     * skipped.
     */
    private void pickImage() {
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED){

            requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE,
                    getString(R.string.mis_permission_rationale),
                    REQUEST_STORAGE_READ_ACCESS_PERMISSION);
        }else  if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED){

            requestPermission(Manifest.permission.CAMERA,
                    "浏览图片需要您提供相机权限",
                    REQUEST_STORAGE_READ_ACCESS_PERMISSION);

        } else{
            MultiImageSelector selector = MultiImageSelector.create(this);

            // Limits the picker to one image, which matches the single upload path and single
            // photo slot.
            selector.single();

            selector.origin(mSelectPath);
            selector.start(this, REQUEST_IMAGE);

        }
    }

    /**
     * If the system says a rationale is due, the request waits behind a dialog and cancelling it
     * requests nothing; otherwise the request is made at once.
     */
    private void requestPermission(final String permission, String rationale, final int requestCode) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.mis_permission_dialog_title)
                    .setMessage(rationale)
                    .setPositiveButton(R.string.mis_permission_dialog_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(GoodsEvaluationActivity.this,
                                    new String[]{permission}, requestCode);
                        }
                    })
                    .setNegativeButton(R.string.mis_permission_dialog_cancel, null)
                    .create().show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
    }        @Override

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,

                                           @NonNull int[] grantResults) {

        // A grant re-enters pickImage, which either asks for the next missing permission or opens
        // the picker. A denial, or an empty result array from a cancelled request, does nothing.
        if (REQUEST_STORAGE_READ_ACCESS_PERMISSION==requestCode){

            // 请求被取消时结果数组为空
            if(grantResults.length>0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){

                pickImage();

                return;

            }

        }else {

            // Other request codes are left to the superclass.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        }

    }      @Override

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result from the picker starts an upload; a cancelled pick leaves img
        // unchanged.
        if (requestCode==REQUEST_IMAGE && resultCode== Activity.RESULT_OK){

            // Paths are joined with newlines and trimmed; with single selection this leaves just
            // the one chosen path.
            mSelectPath = data.getStringArrayListExtra("select_result");

            StringBuilder sb = new StringBuilder();
            for(String p:mSelectPath){
                sb.append(p);

                sb.append("\n");
            }

            // The loading indicator stays visible until taskFinish or taskError hides it.
            main_load_view.setVisibility(View.VISIBLE);
            HttpHelper.getInstance(this);
            // The tag passed here comes back as the suffix of the success flag that taskFinish
            // matches for uploads.
            HttpHelper.upLoadPic(BitmapUtil.creatFile(this,sb.toString().trim(),100,100),"AndroidzlShopGoodsEvaluation");

        }

    }

}
