/*
 * Lets the user edit a profile passed in as a serialized Data extra, showing its avatar, name,
 * phone and address and saving them with HttpHelper.updateMyData. Tapping the avatar runs a
 * permission check and then an action sheet that offers camera capture, picking from the gallery
 * through ImageSelector, or viewing the current image. Picked or captured images are uploaded, and
 * the returned file path replaces userImg. onActivityResult merges results from the address and
 * phone screens and routes the image request codes. HttpHelper results come back through
 * taskFinish and taskError, keyed by flag strings.
 */
package com.mirerio.hei.activity_new;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mirerio.hei.R;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.choice_photo.GlideLoader;
import com.mirerio.hei.choice_photo.ImageConfig;
import com.mirerio.hei.choice_photo.ImageSelector;
import com.mirerio.hei.crop_activity.BasePhotoCropActivity;
import com.mirerio.hei.crop_activity.CropHelper;
import com.mirerio.hei.crop_activity.CropParams;
import com.mirerio.hei.data.my.UpLoadPictureGsonBean;
import com.mirerio.hei.data.my_new.Data;
import com.mirerio.hei.data.upload_photo.CDImage;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.tool.BitmapUtil;
import com.mirerio.hei.tool.SoftInputUtil;
import com.mirerio.hei.tool.StringTool;
import com.mirerio.hei.view.ActionSheetDialog;
import com.mirerio.hei.view.AskDialog;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.DialogInterface;
import com.mirerio.hei.view.LoadingDialog;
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

import org.json.JSONObject;

/**
 * Serves as its own click listener, HttpHelper task listener and AskDialog callback; the crop base
 * class calls back into onPhotoCropped and getCropParams.
 */
public class MyDataActivity extends BasePhotoCropActivity implements View.OnClickListener, HttpHelper.TaskListener, DialogInterface {

    private ImageView top_left_img;
    private TextView top_center_tv;
    private TextView top_right_tv;

    private LinearLayout head_layout;
    private ImageView user_img;
    private EditText nick_name;

    private LinearLayout address_layout;
    private TextView address_textview;

    private TextView tel_textview;
    private TextView bound_tel_textview;

    private LoadingDialog loadingDialog;

    /**
     * Profile loaded from the "data" extra and replaced by child-screen results; its fields fill
     * most parameters of the save request.
     */
    private Data data;

    /**
     * Handed to the picker config through pathList, so the picker and this activity share the same
     * list object.
     */
    public ArrayList<String> path = new ArrayList<String>();
    private ImageConfig imageConfig;
    /**
     * Starts at -1 and becomes 2 when the avatar row is tapped; the view sheet item, the preview
     * in onPhotoCropped and the upload-result handling only act when it is 2.
     */
    private int click_type = -1;

    private ArrayList<String> mSelectPath;
    /**
     * Created when the camera item is tapped; its uri is where the capture is written, and
     * getCropParams returns it to the base class.
     */
    private CropParams mCropParams;

    // Current avatar URL
    private String userImg;

    /**
     * Request code for a multi-select result ("select_result"), handled last in onActivityResult.
     */
    private static final int REQUEST_IMAGE = 2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_data_activity);
        // init dereferences this object directly, so the launching screen must put a Data under
        // "data".
        data = (Data) getIntent().getSerializableExtra("data");
        initView();
        // initView must run first because init writes into the views it looks up.
        init();
    }

    private void initView() {
        head_layout = (LinearLayout) findViewById(R.id.head_layout);
        head_layout.setOnClickListener(this);
        user_img = (ImageView) findViewById(R.id.user_img);
        nick_name = (EditText) findViewById(R.id.nick_name);
        tel_textview = (TextView) findViewById(R.id.tel_textview);
        bound_tel_textview = (TextView) findViewById(R.id.bound_tel_textview);
        bound_tel_textview.setOnClickListener(this);

        top_center_tv = (TextView) findViewById(R.id.top_center_tv);
        top_center_tv.setText("个人信息");
        top_left_img = (ImageView) findViewById(R.id.top_left_img);
        top_left_img.setImageResource(R.drawable.back_black);
        top_left_img.setOnClickListener(this);
        top_right_tv = (TextView) findViewById(R.id.top_right_tv);
        top_right_tv.setText("保存");
        top_right_tv.setOnClickListener(this);

        address_layout = (LinearLayout) findViewById(R.id.address_layout);
        address_textview= (TextView) findViewById(R.id.account_one_textview);
        address_layout.setOnClickListener(this);
    }

    /**
     * Fills the views from data and builds the single-select picker config; its request code 1000
     * matches the onActivityResult branch that reads "cropImagePath".
     */
    private void init() {
        loadingDialog = new LoadingDialog(this, "正在加载中...", R.anim.frame2);

        userImg = data.getHeadimg();
        // Glide shows head_icon whenever loading fails, such as for an empty or unreachable URL.
        Glide.with(this).load(userImg).error(R.drawable.head_icon).into(user_img);
        nick_name.setText(data.getFarmername());

        tel_textview.setText(data.getTel());
        // The bind label changes to its "rebind" text only when a phone number is already present.
        if (data.getTel() != null && !"".equals(data.getTel())) {
            bound_tel_textview.setText("重新绑定");
        }

        // Joins the non-empty location names with dashes and then drops a trailing dash. For
        // example, "A", "B", "" builds "A-B-" and becomes "A-B", while "", "B", "C" gives "B-C".
        StringBuffer sb = new StringBuffer();
        if (!"".equals(data.getProvincename())) {
            sb.append(data.getProvincename() + "-");
        }
        if (!"".equals(data.getCityname())) {
            sb.append(data.getCityname() + "-");
        }
        if (!"".equals(data.getDistrictname())) {
            sb.append(data.getDistrictname());
        }
        if (sb.toString().endsWith("-")) {
            sb.deleteCharAt(sb.length() - 1);
        }
        address_textview.setText(sb.toString());


        // Single-image picker configuration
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
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden before every click is dispatched, so no view is left with an open
        // input.
        SoftInputUtil.hideSoftInput(MyDataActivity.this, nick_name);
        // Only the address branch uses this shared intent.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.top_left_img:
                finish();
                break;

            case R.id.top_right_tv:
                SoftInputUtil.hideSoftInput(MyDataActivity.this, nick_name);
                // Checks run in order: avatar, name, non-empty phone, then phone format. The first
                // failure shows a toast and returns before any loading dialog or request.
                if ("".equals(userImg)) {
                    CustomToast.show(this, "请上传头像");
                    return;
                }
                if ("".equals(nick_name.getText().toString().trim())) {
                    CustomToast.show(this, "请输入姓名");
                    return;
                }
                if ("".equals(tel_textview.getText().toString().trim())) {
                    CustomToast.show(this, "请输入手机号");
                    return;
                }
                if (!StringTool.isMobileNumberNew(tel_textview.getText().toString().trim())) {
                    CustomToast.show(this, "请检查手机号");
                    return;
                }
                if (loadingDialog != null) {
                    loadingDialog.show();
                }
                ;
                // getInstance is called with this activity before the static request, and its
                // return value is not kept.
                HttpHelper.getInstance(this);
                // The response arrives in taskFinish as "updateMyData_success" or in taskError as
                // "updateMyData_error". The user id comes from shared preferences with "" as the
                // default, and several slots are sent as empty strings.
                HttpHelper.updateMyData(nick_name.getText().toString().trim(), data.getFarmertype() + "", tel_textview.getText().toString().trim(),
                        data.getProvince(), data.getCity(), data.getDistrict(), data.getAddress(), "", "", "", data.getCompletestatus()+"",
                        EightApplication.sharedPreferences.getString("userid", ""),
                        userImg, data.getTown(), data.getTownname(), data.getVillage(), data.getVillagename(), "");

                break;

            case R.id.address_layout:
                intent.setClass(this, MyAddressActivity.class);
                intent.putExtra("data", data);
                // MyAddressActivity replies with result code 201, which replaces data and the
                // address text.
                startActivityForResult(intent, 200);
                break;

            case R.id.head_layout:
                click_type = 2;
                // click_type must be set before the sheet is built so the view item can be added.
                applyJurisdiction();
                break;

            case R.id.bound_tel_textview:
                // The phone screen replies with 301 and a "tel" extra that refills the phone text
                // only.
                startActivityForResult(new Intent(MyDataActivity.this, MyChangeTelActivity.class), 300);
                break;

            default:
                break;
        }
    }

    /**
     * From API 23, asks for storage as a pair if either storage permission is missing, plus the
     * camera permission, under request code 1. The sheet opens right away when nothing is missing
     * or on older APIs, where permissions are granted at install.
     */
    private void applyJurisdiction() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            List<String> list = new ArrayList<>();
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED){
                list.add(Manifest.permission.CAMERA);
            }
            // If only the camera is missing, the array holds that single permission.
            if (list != null && list.size() > 0){
                String[] array = new String[list.size()];
                for (int i = 0; i <list.size() ; i++) {
                    array[i] = list.get(i);
                }
                ActivityCompat.requestPermissions(this, array, 1);
            }else {
                showAlertDialog();
            }
        }else {
            showAlertDialog();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            boolean flag ;
            switch (requestCode){
                case 1:
                    if(grantResults != null){
                        flag = true;
                        for (int i = 0; i < grantResults.length; i++) {
                            if(grantResults[i] != 0){
                                flag = false;
                                break;
                            }
                        }
                        if(flag){
                            showAlertDialog();
                        }else {
                            AskDialog.setDialogInterface(MyDataActivity.this);
                            AskDialog.showDialog(false, false, "温馨提示", "系统检测到您读写权限和相机权限未开启，请到设置中开启" +
                                    "权限", false, MyDataActivity.this, 0, "MyDataActivity", "");
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void taskFinish(String flag, String jsonString) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        ;
        if (flag.equals("upLoadPic_success_AndroidYJMLHeaderPhoto")) {
            UpLoadPictureGsonBean upLoadPictureGsonBean = HttpHelper.getGsonInstance().fromJson(jsonString, UpLoadPictureGsonBean.class);
            EightApplication.getNostra13ImageLoader().displayImage(upLoadPictureGsonBean.getOpfileupload().get(0).getFilepath(), user_img, EightApplication.getNostra13DisplayImageOptions());
            userImg = upLoadPictureGsonBean.getOpfileupload().get(0).getFilepath();
            data.setHeadimg(userImg);
        } else if ("updateMyData_success".equals(flag)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                CustomToast.show(this, jsonObject.optString("opmessage"));
                // On opflag "true", the village code is saved to preferences and the screen
                // closes; a failed operation only shows the server's message.
                if ("true".equals(jsonObject.optString("opflag"))) {
                    if (jsonObject.optBoolean("integarltag")) {
                    }
                    EightApplication.editor.putString("village", data.getVillage());
                    EightApplication.editor.commit();
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A body that does not parse as JSON ends here, with a generic network-failure
                // toast.
                CustomToast.show(this, "网络请求失败，请稍后重试");
            }
        }
    }

    @Override
    public void taskError(String flag, String customString) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        ;
        if ("updateMyData_error".equals(flag) || "upLoadPic_error".equals(flag)) {
            CustomToast.show(MyDataActivity.this, "网络请求失败，请稍后重试");
        }
    }

    /**
     * The camera item makes a fresh CropParams and starts capture under code 128 into its uri. The
     * gallery item opens the picker configured in init. Exceptions during building are printed and
     * no sheet appears.
     */
    private void showAlertDialog() {
        try {
            ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this).builder().setCancelable(true).setCanceledOnTouchOutside(true)
                    .addSheetItem("拍照",ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            mCropParams = new CropParams();
                            Intent intent = CropHelper.buildCaptureIntent(mCropParams.uri);
                            MyDataActivity.this.startActivityForResult(intent, 128);
                        }
                    }).addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            ImageSelector.open(MyDataActivity.this, imageConfig);
                        }
                    });
            switch (click_type) {
                case 2:
                    // "View" is offered only when an avatar URL exists; it passes that URL to
                    // LogisticsImgActivity as "IMAGE_URL".
                    if(userImg != null && !"".equals(userImg)){
                        actionSheetDialog.addSheetItem("查看", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int position) {
                                MyDataActivity.this.startActivity(new Intent(MyDataActivity.this, LogisticsImgActivity.class)
                                        .putExtra("IMAGE_URL", userImg));
                            }
                        });
                    }
                    break;
            }

            actionSheetDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the loading dialog, then posts the file as the multipart field "ElectronicContracts".
     * Success goes to handleHeadImageReturnData with the bitmap, and failure dismisses the dialog
     * and shows a toast.
     */
    private void postHeadImageToServer(String imagePath, final Bitmap bitmap) {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        RequestParams params = new RequestParams();
        File mFile = new File(imagePath);
        params.addBodyParameter("ElectronicContracts", mFile);

        HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.POST,
                "https://files.example/bada/UIController/upload.json?modelForder=AndroidYJMLPhoto", params,
                new RequestCallBack<String>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        handleHeadImageReturnData(responseInfo.result, bitmap);
                    }

                    @Override
                    public void onFailure(HttpException error,
                                          String msg) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        ;
                        CustomToast.show(MyDataActivity.this, "上传图片失败,请您稍后重试");
                    }
                });
    }

    /**
     * Only when click_type is 2 does the first returned file path become userImg, with a toast if
     * the list is missing or empty. Unlike the HttpHelper upload path, data's head image is not
     * updated here, but the save request reads userImg.
     */
    private void handleHeadImageReturnData(String result, Bitmap bitmap) {
        Gson gson = new Gson();
        CDImage cd = gson.fromJson(result, CDImage.class);
        if (click_type == 2) {
            if (cd != null && cd.getOpfileupload() != null && cd.getOpfileupload().size() > 0) {
                userImg = cd.getOpfileupload().get(0).getFilepath();
                Glide.with(this).load(userImg).into(user_img);
            } else {
                CustomToast.show(MyDataActivity.this, "上传图片失败,请您稍后重试");
            }
        }

        // Cleanup runs whatever the outcome: the bitmap is recycled, the cached crop file is
        // cleared and the dialog is dismissed.
        if (bitmap != null) {
            bitmap.recycle();
        }
        if (getCropParams() != null) {
            CropHelper.clearCachedCropFile(getCropParams().uri);
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        ;
    }

    @Override
    public void onPhotoCropped(Uri uri) {
        Bitmap bitmap = CropHelper.decodeUriAsBitmap(MyDataActivity.this, mCropParams.uri);
        if (bitmap == null) {
            return;
        }
        String path = uri.getPath();
        if (click_type == 2) {
            Glide.with(this).load(path).into(user_img);
        }
        postHeadImageToServer(path, bitmap);
    }

    @Override
    public CropParams getCropParams() {
        return mCropParams;
    }

    /**
     * When the system says a rationale should be shown, a dialog explains it first and its OK
     * button requests the single permission; otherwise the request is made at once.
     */
    private void requestPermission(final String permission, String rationale, final int requestCode) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.mis_permission_dialog_title)
                    .setMessage(rationale)
                    .setPositiveButton(R.string.mis_permission_dialog_ok, new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(android.content.DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(com.mirerio.hei.activity_new.MyDataActivity.this, new String[] {permission}, requestCode);
                        }
                    })
                    .setNegativeButton(R.string.mis_permission_dialog_cancel, null)
                    .create().show();
        } else {
            ActivityCompat.requestPermissions(this, new String[] {permission}, requestCode);
        }
    }


    @Override
    public void dialogCancel(int ResourceId, String permission, String message) {

    }

    @Override
    public void dialogConfirm(AlertDialog alertDialog, int ResourceId, String permission, String message) {
        alertDialog.dismiss();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100 && resultCode == 101) {
            if (data != null) {
                // Result 101 for code 100 replaces the profile without refreshing any views.
                this.data = (Data) data.getSerializableExtra("data");
            }
        }

        if (requestCode == 200 && resultCode == 201) {
            if (data != null) {
                this.data = (Data) data.getSerializableExtra("data");
                // Joins the names without skipping empty parts: province "A", city "" and district
                // "C" give "A--C", and an empty province gives "".
                address_textview.setText("".equals(this.data.getProvincename()) ? "" : this.data.getProvincename() + "-" + this.data.getCityname() + "-" + this.data.getDistrictname());
            }
        }

        if (requestCode == 300 && resultCode == 301) {
            if (data != null) {
                tel_textview.setText(data.getStringExtra("tel"));
            }
        }
        // The picker returns the cropped path under "cropImagePath"; no bitmap is passed, so
        // nothing is recycled afterwards.
        if (requestCode == 1000 && resultCode == RESULT_OK && data != null) {
            String path = data.getStringExtra("cropImagePath");
            postHeadImageToServer(path, null);
        } else if (requestCode == 128 && resultCode == RESULT_OK) {
            // A new CropParams is made when the field is null, so its uri can still be read below.
            if (mCropParams == null)
                mCropParams = new CropParams();
            // On Samsung devices the capture file is uploaded as is. Elsewhere it is first passed
            // through BitmapUtil.creatFile, reading from the external storage root plus
            // CROP_CACHE_FILE_NAME on API 24 and above, or from the capture uri's path below that.
            if(Build.BRAND.trim().toUpperCase().equals("SAMSUNG")) {
                String path = mCropParams.uri.getPath();
                postHeadImageToServer(path, null);
            }else {
                String path = null;
                if (Build.VERSION.SDK_INT >= 24) {
                    path = BitmapUtil.creatFile(MyDataActivity.this, Environment.getExternalStorageDirectory() + File.separator + CropHelper.CROP_CACHE_FILE_NAME).getPath();
                }else {
                    path = BitmapUtil.creatFile(MyDataActivity.this, mCropParams.uri.getPath()).getPath();
                }
                postHeadImageToServer(path, null);
            }
        } else if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            // The selected paths are joined with newlines and trimmed, so a single selection gives
            // exactly its path. The file is built at 500 by 500 and uploaded through HttpHelper,
            // and the result comes back in taskFinish under the upload flag.
            mSelectPath = data.getStringArrayListExtra("select_result");
            StringBuilder sb = new StringBuilder();
            for (String p : mSelectPath) {
                sb.append(p);
                sb.append("\n");
            }
            HttpHelper.upLoadPic(BitmapUtil.creatFile(this, sb.toString().trim(), 500, 500), "AndroidYJMLHeaderPhoto");
        }
    }
}
