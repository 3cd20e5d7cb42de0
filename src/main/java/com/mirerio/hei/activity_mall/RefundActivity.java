/*
 * Runs the screen for requesting a return of goods on an order. On creation it asks HttpHelper for
 * the list of return reasons and for the order's details. taskFinish turns the replies into the
 * reason wheel's data, the goods list, the amounts and the order number. The user picks a reason
 * in a bottom wheel dialog, which sets select_position and shows a text box only for code value
 * "5". The user may also shoot or choose one photo after the runtime permission check; it is
 * uploaded, and the server's file path is kept in picPath. Commit needs a chosen reason, disables
 * its button until a reply arrives, and sends the reason, text and picPath.
 */
package com.mirerio.hei.activity_mall;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mirerio.hei.R;
import com.mirerio.hei.activity.ImmerseWhiteActivity;
import com.mirerio.hei.adapter.CommonAdapter;
import com.mirerio.hei.adapter.ViewHolder;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.choice_photo.GlideLoader;
import com.mirerio.hei.choice_photo.ImageConfig;
import com.mirerio.hei.choice_photo.ImageSelector;
import com.mirerio.hei.crop_activity.CropHelper;
import com.mirerio.hei.crop_activity.CropParams;
import com.mirerio.hei.data.codelist.CodeListBean;
import com.mirerio.hei.data.codelist.Codelist;
import com.mirerio.hei.data.refund.Goodorder;
import com.mirerio.hei.data.refund.RefundBean;
import com.mirerio.hei.data.upload_photo.CDImage;
import com.mirerio.hei.data.upload_photo.Opfileupload;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.http.OpFlagGsonBean;
import com.mirerio.hei.tool.BitmapUtil;
import com.mirerio.hei.tool.SoftInputUtil;
import com.mirerio.hei.view.ActionSheetDialog;
import com.mirerio.hei.view.AskDialog;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.LoadingDialog;
import com.mirerio.hei.view.wheelview.StrericWheelAdapter;
import com.mirerio.hei.view.wheelview.WheelView;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 申请退货
 */
public class RefundActivity extends ImmerseWhiteActivity implements
        HttpHelper.TaskListener, View.OnClickListener, com.mirerio.hei.view.DialogInterface {

    private TextView title_textview;
    private ImageView left_imageview;
    private ListView listview;
    private TextView money_textview;
    private TextView order_num_textview;
    /**
     * Reason codes, index-aligned with data and select_position; filled only when the reason
     * request returns opflag true.
     */
    private ArrayList<Codelist> list;
    /**
     * Display names taken from list in the same order; stays null until reasons load, which keeps
     * the reason picker inert.
     */
    private String[] data;//退款原因列表
    private WheelView wheelView;// 滚轮控件
    private AlertDialog alertDialog;// 滚轮对象
    /**
     * -1 means no reason chosen yet; commit refuses while it is negative, otherwise it indexes
     * both list and data.
     */
    private int select_position = -1;//退款原因位置
    private TextView reason_textview;
    private LinearLayout edittext_layout;
    private RelativeLayout reason_layout;
    private EditText refund_edittext;
    private ImageView refund_imageview;
    private TextView commit_textview;
    private ImageConfig imageConfig;//选择图片的配置文件
    private LoadingDialog loadingDialog;//加载对话框
    /**
     * Handed to the image selector config through pathList.
     */
    public ArrayList<String> path = new ArrayList<>();
    /**
     * Stays empty until an upload succeeds, so a return submitted without a photo sends an empty
     * path.
     */
    private String picPath = "";//上传图片的路径

    /**
     * initView must run before init, because init attaches listeners to the views that initView
     * looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.refund_activity);
        initView();
        init();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        title_textview = (TextView) findViewById(R.id.title_textview);
        left_imageview = (ImageView) findViewById(R.id.left_imageview);
        listview = (ListView) findViewById(R.id.listview);
        money_textview = (TextView) findViewById(R.id.money_textview);
        order_num_textview = (TextView) findViewById(R.id.order_num_textview);
        edittext_layout = (LinearLayout) findViewById(R.id.edittext_layout);
        reason_layout = (RelativeLayout) findViewById(R.id.reason_layout);
        reason_textview = (TextView) findViewById(R.id.reason_textview);
        refund_edittext = (EditText) findViewById(R.id.refund_edittext);
        refund_imageview = (ImageView) findViewById(R.id.refund_imageview);
        commit_textview = (TextView) findViewById(R.id.commit_textview);
    }

    /**
     * 初始化数据
     */
    private void init() {
        left_imageview.setOnClickListener(this);
        title_textview.setText("申请退货");
        reason_layout.setOnClickListener(this);
        refund_imageview.setOnClickListener(this);
        commit_textview.setOnClickListener(this);
        loadingDialog = new LoadingDialog(this, "正在加载中...", R.anim.frame2);
        // Single-image picker with the camera tile hidden; request code 1000 is the one
        // onActivityResult treats as a gallery result.
        imageConfig = new ImageConfig.Builder(new GlideLoader())
                .steepToolBarColor(getResources().getColor(R.color.title_background_color))
                .titleBgColor(getResources().getColor(R.color.title_background_color))
                .titleSubmitTextColor(getResources().getColor(R.color.title_color))
                .titleTextColor(getResources().getColor(R.color.title_color))
                .singleSelect()
                .mutiSelectMaxSize(1)
                .pathList(path)
                .filePath("/Zlw_Shop/Pictures")
                .showCamera(false)
                .requestCode(1000)
                .build();
        // One loading dialog covers both requests below; taskFinish and taskError dismiss it on
        // every reply, so it closes at the first reply.
        if (loadingDialog != null)
            loadingDialog.show();
        HttpHelper.getInstance(this);
        // The reply is handled under the getSpinnerData_success flag in taskFinish, which builds
        // list and data.
        HttpHelper.getSpinnerData(2);
        HttpHelper.getInstance(this);
        // Order details are fetched by the orderId extra, while commit sends the orderNum extra,
        // so the caller must supply both.
        HttpHelper.getRefundData(getIntent().getStringExtra("orderId"));


    }

    @Override
    public void onClick(View v) {
        // Closes the keyboard on every click so that the wheel dialog and the photo sheet are not
        // covered.
        SoftInputUtil.hideSoftInput(this, refund_edittext);
        switch (v.getId()) {
            case R.id.left_imageview://返回
                finish();
                break;
            case R.id.reason_layout://退款原因
                // Before the reasons arrive, or after that request fails, tapping the reason row
                // does nothing.
                if (data != null)
                    initRoller();
                break;
            case R.id.refund_imageview://图片
                applyJurisdiction();
                break;
            case R.id.commit_textview://提交退货申请
                if (select_position < 0) {
                    CustomToast.show(this, "请选择退货原因");
                } else {
                    if (loadingDialog != null)
                        loadingDialog.show();
                    // Blocks a double submit; it is re-enabled when the server rejects the request
                    // or on commitRefundInfo_error, and the activity finishes on success.
                    commit_textview.setEnabled(false);
                    HttpHelper.getInstance(this);
                    // The user id comes from shared preferences, defaulting to empty; the typed
                    // text is sent only for code value "5", so with any other code the text is
                    // replaced by "".
                    HttpHelper.commitRefundInfo(getIntent().getStringExtra("orderNum"),
                            EightApplication.sharedPreferences.getString("userid", ""),
                            list.get(select_position).getCodevalue(),
                            "5".equals(list.get(select_position).getCodevalue()) ?
                                    refund_edittext.getText().toString().trim() : "", picPath);
                }
                break;
        }
    }

    /**
     * 初始化滚轮
     */
    private void initRoller() {
        // Builds a fresh wheel dialog on each open; it starts at the previous choice, or at the
        // first reason if none, so a user who chose index 2 reopens at 2.
        View root_view = LayoutInflater.from(this).inflate(R.layout.pop_menu, null);
        wheelView = (WheelView) root_view.findViewById(R.id.timeWheel);
        wheelView.setAdapter(new StrericWheelAdapter(data));
        wheelView.setCurrentItem(select_position >= 0 ? select_position : 0);
        wheelView.setCyclic(false);
        wheelView.setInterpolator(new AnticipateOvershootInterpolator());
        root_view.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
            }
        });
        root_view.findViewById(R.id.btnConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                    // The wheel index is used directly as the index into data and list, which
                    // share the same order.
                    select_position = Integer.valueOf(wheelView.getCurrentItem());
                    reason_textview.setText(data[select_position]);
                    // Code value "5" shows the free-text box; every other code hides it, and
                    // commit then ignores any text left in it.
                    if ("5".equals(list.get(select_position).getCodevalue())) {
                        edittext_layout.setVisibility(View.VISIBLE);
                    } else {
                        edittext_layout.setVisibility(View.GONE);
                    }
                }
            }
        });

        // The dialog is shown before its window is set up, because AlertDialog installs its own
        // layout on first show and would replace content set earlier.
        alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.show();
        WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
        // Full display width at the bottom of the screen gives the wheel its bottom-sheet look.
        lp.width = getWindowManager().getDefaultDisplay().getWidth();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        Window window = alertDialog.getWindow();
        window.setAttributes(lp);
        window.setContentView(root_view);
        alertDialog.getWindow().setContentView(root_view);
    }

    /**
     * 拍照权限判断
     */
    private void applyJurisdiction() {
        // Runtime permissions exist only from API 23; on older versions they are granted at
        // install, so the photo sheet opens at once.
        if (Build
                .VERSION.SDK_INT >= 23) {
            List<String> permissionsList = new ArrayList<>();
            // If either storage permission is missing, both are requested together.
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED
                    || checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                permissionsList.add(Manifest.permission.READ_EXTERNAL_STORAGE);

            }
            if (checkSelfPermission(Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(Manifest.permission.CAMERA);
            }
            // When nothing is missing, the photo sheet opens without a prompt.
            if (permissionsList != null && permissionsList.size() > 0) {
                String[] strings = new String[permissionsList.size()];
                for (int i = 0; i < permissionsList.size(); i++) {
                    strings[i] = permissionsList.get(i);
                }
                // Request code 1 is the only case that onRequestPermissionsResult handles.
                ActivityCompat.requestPermissions(this,
                        strings, 1);
            } else {
                showDialog();
            }
        } else {
            showDialog();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            switch (requestCode) {
                case 1://开启读写权限和照相机权限
                    if (grantResults != null) {
                        boolean flag = true;
                        for (int i = 0; i < grantResults.length; i++) {
                            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                                flag = false;
                                break;
                            }
                        }
                        if (flag) {
                            if (requestCode == 1) {
                                showDialog();
                            }
                        } else {
                            // On any denial, AskDialog reports back to this activity, whose
                            // dialogConfirm only dismisses it.
                            AskDialog.setDialogInterface(this);
                            AskDialog.showDialog(false, false, "温馨提示", "系统检测到您读写权限和相机权限未开启，请到设置中开启权限", false, this, 0, "ReleaseAskingQuestionsActivity", "");
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancelling the permission notice needs no action.
     */
    @Override
    public void dialogCancel(int requestCode, String resultCode, String otherMessage) {

    }

    @Override
    public void dialogConfirm(AlertDialog dialog, int requestCode, String resultCode, String otherMessage) {
        dialog.dismiss();
    }

    /**
     * 弹出拍照对话框
     */
    private void showDialog() {
        // Offers two sources: the camera, whose result returns with request code 128, and the
        // gallery picker, whose result returns with code 1000.
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this).builder().setCancelable(true).setCanceledOnTouchOutside(true);
        ActionSheetDialog currentDialog = actionSheetDialog.addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                // A new CropParams is made per capture, and its uri is the file the camera writes
                // to; onActivityResult reads it back through the field.
                mCropParams = new CropParams();
                Intent intent = CropHelper.buildCaptureIntent(mCropParams.uri);
                startActivityForResult(intent, 128);
            }
        });
        currentDialog.addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                ImageSelector.open(RefundActivity.this, imageConfig);

            }
        }).show();
    }

    /**
     * Kept as a field so that the capture target uri outlives the camera round trip.
     */
    private CropParams mCropParams;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For a gallery pick, the cropImagePath extra is passed through BitmapUtil.creatFile, and
        // the resulting file path is what gets uploaded.
        if ((requestCode == 1000) && (resultCode == RESULT_OK) && (data != null)) {
            //拿到剪切后的图片的地址
            String path = BitmapUtil.creatFile(RefundActivity.this, data.getStringExtra("cropImagePath")).getPath();
            postImageToServer(path);
        } else if ((requestCode == 128) && (resultCode == RESULT_OK)) {
            // If the field is null when the result arrives, a new CropParams is created so that
            // reading uri does not throw.
            if (mCropParams == null)
                mCropParams = new CropParams();
            // On Samsung devices the raw capture uri path is uploaded as is; other devices pass
            // through creatFile, using the crop cache file under external storage on API 24 and up
            // and the uri path below that.
            if (Build.BRAND.trim().toUpperCase().equals("SAMSUNG")) {
                postImageToServer(mCropParams.uri.getPath());
            } else {
                if (Build.VERSION.SDK_INT >= 24) {
                    postImageToServer(BitmapUtil.creatFile(RefundActivity.this, Environment.getExternalStorageDirectory() + File.separator + CropHelper.CROP_CACHE_FILE_NAME).getPath());
                } else {
                    postImageToServer(BitmapUtil.creatFile(RefundActivity.this, mCropParams.uri.getPath()).getPath());
                }
            }
        }
    }


    /**
     * Sends the file as a multipart POST under the ElectronicContracts field. The loading dialog
     * is shown in onStart; the success path closes it in handleNewImageReturnData, and onFailure
     * closes it and shows a toast.
     */
    private void postImageToServer(String imgPath) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("ElectronicContracts", new File(imgPath));
        HttpUtils http = new HttpUtils();
        String url = "https://shop-upload.example/bada/UIController/upload.json?modelForder=AndroidYJMLPhoto";
        http.send(HttpRequest.HttpMethod.POST,
                url,
                params,
                new RequestCallBack<String>() {

                    @Override
                    public void onStart() {
                        if (loadingDialog != null)
                            loadingDialog.show();
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {

                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        handleNewImageReturnData(responseInfo.result);
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        if (loadingDialog != null)
                            loadingDialog.dismiss();
                        CustomToast.show(RefundActivity.this, "上传图片失败,请您稍后重试");
                    }
                });
    }

    /**
     * 处理上传图片接口返回的数据
     *
     * @param result 接口返回的数据
     */
    private void handleNewImageReturnData(String result) {
        // A null reply, a null file list or an empty file list counts as failure; otherwise the
        // first entry's filepath becomes picPath and replaces the add-picture image.
        Gson gson = new Gson();
        CDImage cdImage = gson.fromJson(result, CDImage.class);
        if (cdImage == null || cdImage.getOpfileupload() == null || cdImage.getOpfileupload().isEmpty()) {
            if (loadingDialog != null)
                loadingDialog.dismiss();
            CustomToast.show(this, "上传图片失败,请您稍后重试");
            return;
        }
        picPath = ((Opfileupload) cdImage.getOpfileupload().get(0)).getFilepath();
        Glide.with(this).load(picPath).placeholder(R.drawable.add_pic)
                .error(R.drawable.add_pic).into(refund_imageview);
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    /**
     * 初始化listview
     */
    private void initListView(final RefundBean bean) {
        // Binds one row per ordered good; only row 0 shows the shop header with the shop name, so
        // with three goods the name appears once, above the first.
        CommonAdapter<Goodorder> adapter = new CommonAdapter<Goodorder>(this, bean.getEntity().getGoodorder(), R.layout.mall_settle_account_good_item) {
            @Override
            public void convert(ViewHolder helper, Goodorder item, int position) {
                if (position == 0) {
                    helper.getView(R.id.good_shop_layout).setVisibility(View.VISIBLE);
                    helper.setText(R.id.good_shop_title_layout, bean.getEntity().getShopname());
                } else {
                    helper.getView(R.id.good_shop_layout).setVisibility(View.GONE);
                }
                // The shared item layout has parts this screen does not use; they are hidden on
                // every row, because rows are recycled.
                helper.getView(R.id.view).setVisibility(View.GONE);
                helper.getView(R.id.info_layout).setVisibility(View.GONE);
                Glide.with(RefundActivity.this).load(item.getImg()).error(R.drawable.activity_gray).into((ImageView) helper.getView(R.id.good_pic_imageview));
                helper.setText(R.id.good_title_textview, item.getGoodname());
                // The price is prefixed with the yuan sign, and the count with x, so a count of 2
                // shows as "x2".
                helper.setText(R.id.good_price_textview, "¥ " + item.getDiscountprice());
                helper.setText(R.id.good_original_count_textview, "x" + item.getGcount());
            }
        };
        listview.setAdapter(adapter);
    }

    @Override
    public void taskFinish(String flag, String result) {
        Gson gson = new Gson();
        if ("getSpinnerData_success".equals(flag)) {
            CodeListBean codeListBean = gson.fromJson(result, CodeListBean.class);
            // The reasons are replaced only when opflag is true; otherwise data keeps its previous
            // value, which is null on first load.
            if (codeListBean.getOpflag()) {
                list = new ArrayList<>();
                list.addAll(codeListBean.getCodelist());
                data = new String[list.size()];
                for (int i = 0; i < list.size(); i++)
                    data[i] = list.get(i).getCodename();
            }
        } else if ("commitRefundInfo_success".equals(flag)) {
            OpFlagGsonBean opFlagGsonBean = gson.fromJson(result, OpFlagGsonBean.class);
            // The server's message is shown whether or not the return was accepted.
            CustomToast.show(this, opFlagGsonBean.getOpmessage());
            if (opFlagGsonBean.isOpflag()) {
                finish();
            }else{
                commit_textview.setEnabled(true);
            }
        } else if ("getRefundData_success".equals(flag)) {
            RefundBean refundBean=gson.fromJson(result,RefundBean.class);
            if (refundBean.getOpflag()){
                initListView(refundBean);
                // Shows the shipping fee and the refundable amount side by side, each with the
                // yuan sign.
                money_textview.setText("运费：¥ "+refundBean.getEntity().getSentprice()+"  可退金额：¥ "+refundBean.getEntity().getRefundprice());
                order_num_textview.setText("订单编号："+refundBean.getEntity().getOrdernum());
            }
        }
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    @Override
    public void taskError(String flag, String error) {
        if ("commitRefundInfo_error".equals(flag))
            commit_textview.setEnabled(true);
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }


}
