/*
 * Loads an alliance's profile for editing, lets the user replace its head image by camera or
 * album, uploads that image, and submits the new image path with the edited intro text. init
 * requests the current data through HttpHelper, and results come back in taskFinish or taskError,
 * chosen by flag strings. Picking an image runs applyJurisdiction for runtime permissions, then
 * showAlertDialog, then onActivityResult, which hands a file path to postHeadImageToServer. The
 * upload response replaces imgPath, the field that commit sends; it starts as the loaded head
 * image, so committing without a new pick resends the existing one.
 */
package com.mirerio.hei.activity_league;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mirerio.hei.R;
import com.mirerio.hei.activity.ImmerseWhiteActivity;
import com.mirerio.hei.choice_photo.GlideLoader;
import com.mirerio.hei.choice_photo.ImageConfig;
import com.mirerio.hei.choice_photo.ImageSelector;
import com.mirerio.hei.crop_activity.CropHelper;
import com.mirerio.hei.crop_activity.CropParams;
import com.mirerio.hei.data.league.leagueannouncementmodifyactivity.LeagueDataBean;
import com.mirerio.hei.data.upload_photo.CDImage;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.tool.BitmapUtil;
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

import org.json.JSONException;
import org.json.JSONObject;

public class LeagueAnnouncementModifyActivity extends ImmerseWhiteActivity implements View.OnClickListener, HttpHelper.TaskListener, DialogInterface {
    //参数
    private String allianceid;

    //控件
    private ImageView left_imageview, user_imageview;
    private TextView title_textview, name_textview, address_textview,commit_textview;
    private EditText intro_edittext;
    private LinearLayout headimg_layout;

    //相机相关
    private String imgPath = "";
    /**
     * The same list object is handed to the picker config as its list of already selected paths.
     */
    public ArrayList<String> path = new ArrayList<>();
    private ImageConfig imageConfig;
    /**
     * Created when the camera item is chosen; its uri is the capture target, read back in
     * onActivityResult and cleared after an upload.
     */
    private CropParams mCropParams;
    /**
     * Created once in init and reused: shown before each request and dismissed in both taskFinish
     * and taskError.
     */
    private LoadingDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.league_announcement_modify_activity);
        initView();
        init();
    }

    private void initView() {
        left_imageview = (ImageView) findViewById(R.id.left_imageview);
        title_textview = (TextView) findViewById(R.id.title_textview);
        headimg_layout = (LinearLayout) findViewById(R.id.headimg_layout);
        user_imageview = (ImageView) findViewById(R.id.user_imageview);
        name_textview = (TextView) findViewById(R.id.name_textview);
        intro_edittext = (EditText) findViewById(R.id.intro_edittext);
        address_textview = (TextView) findViewById(R.id.account_one_textview);
        commit_textview = (TextView) findViewById(R.id.commit_textview);
    }

    private void init() {
        left_imageview.setOnClickListener(this);
        title_textview.setText("编辑联盟资料");
        headimg_layout.setOnClickListener(this);
        commit_textview.setOnClickListener(this);
        allianceid = getIntent().getStringExtra("allianceid");
        // Single selection with the camera hidden; request code 1000 matches the onActivityResult
        // branch that reads the "cropImagePath" extra.
        imageConfig = new ImageConfig.Builder(
                // GlideLoader 可用自己用的缓存库
                new GlideLoader())
                // 顶部栏颜色
                .steepToolBarColor(getResources().getColor(R.color.title_background_color))
                .titleBgColor(getResources().getColor(R.color.title_background_color))
                .titleSubmitTextColor(getResources().getColor(R.color.title_color))
                .titleTextColor(getResources().getColor(R.color.title_color))
                // 开启单选
                .singleSelect()
                // 多选时的最大数量
                .mutiSelectMaxSize(1)
                // 已选择的图片路径
                .pathList(path)
                // 拍照后存放的图片路径
                .filePath("/Zlw_Shop/Pictures")
                .showCamera(false)
                .requestCode(1000)
                // 启动初始化
                .build();

        dialog=new LoadingDialog(this,"正在加载中...",R.anim.frame2);
        dialog.show();

        // getInstance(this) passes this activity, which implements HttpHelper.TaskListener, before
        // each static request; the reply arrives in taskFinish or taskError under the matching
        // flag.
        HttpHelper.getInstance(this);
        HttpHelper.getModifyLeagueAnnouncementData(allianceid);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commit_textview:
                if(dialog!=null){
                    dialog.show();
                }
                HttpHelper.getInstance(this);
                // Sends imgPath (the loaded path or a newly uploaded one) and the trimmed intro;
                // the reply is handled under "commitModifyLeagueAnnouncementData_success".
                HttpHelper.commitModifyLeagueAnnouncementData(allianceid,imgPath,intro_edittext.getText().toString().trim());
                break;
            case R.id.headimg_layout:
                // Tapping the head-image row checks permissions before the camera/album chooser
                // can open.
                applyJurisdiction();
                break;
            case R.id.left_imageview:
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * On API 23 and above, both storage permissions are added together if either one is missing,
     * and CAMERA is added if missing; any missing ones are requested with code 1, otherwise the
     * chooser opens at once. For example, with storage granted and camera denied, the array holds
     * only CAMERA.
     */
    private void applyJurisdiction() {
        //判断android版本，如果是android 6.0 以上版本，进行权限处理
        if (Build.VERSION.SDK_INT >= 23) {
            List<String> list = new ArrayList<>();
            //检测是否有读写存储权限，如果没有就申请
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED
                    || checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED) {
                list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (checkSelfPermission(Manifest.permission.CAMERA) !=
                    PackageManager.PERMISSION_GRANTED) {
                list.add(Manifest.permission.CAMERA);
            }
            if (list != null && list.size() > 0) {
                String[] arr = new String[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    arr[i] = list.get(i);
                }
                ActivityCompat.requestPermissions(this, arr, 1);
            } else {
                showAlertDialog();
            }
        } else {
            //如果是低于6.0版本，直接弹出选择框
            showAlertDialog();
        }
    }


    /**
     * 权限申请回调
     *
     * @param requestCode  请求码
     * @param permissions  权限
     * @param grantResults 允许
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            switch (requestCode) {
                case 1:
                    // Every returned result must be granted for the chooser to open; one denial
                    // shows the AskDialog instead. An empty results array leaves the flag true.
                    if (grantResults != null) {
                        boolean permissionFlag = true;
                        for (int i = 0; i < grantResults.length; i++) {
                            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                                permissionFlag = false;
                                break;
                            }
                        }
                        if (permissionFlag) {
                            showAlertDialog();
                        } else {
                            // The listener is set before showing, so the buttons call dialogCancel
                            // and dialogConfirm below.
                            AskDialog.setDialogInterface(this);
                            AskDialog.showDialog(false, false, "温馨提示", "系统检测到您读写权限和相机权限未开启，请到设置中开启权限",
                                    false, this, 0, "LeagueAnnouncementModifyActivity", "");
                        }
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dialogCancel(int position, String type, String otherMessage) {

    }

    @Override
    public void dialogConfirm(AlertDialog alertDialog, int position, String type, String otherMessage) {
        // Confirming only closes the dialog.
        alertDialog.dismiss();
    }


    /**
     * 选择相机或者是本地相册
     */
    private void showAlertDialog() {
        try {
            new ActionSheetDialog(LeagueAnnouncementModifyActivity.this).builder()
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    // A new CropParams is made for each capture; request code 128
                                    // routes the result to the camera branch of onActivityResult.
                                    mCropParams = new CropParams();
                                    Intent intent = CropHelper.buildCaptureIntent(mCropParams.uri);
                                    startActivityForResult(intent, 128);
                                }
                            }).addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.Blue,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            // The album picker replies under imageConfig's request code 1000.
                            ImageSelector.open(LeagueAnnouncementModifyActivity.this, imageConfig);
                        }
                    }).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 重写  onActivityResult
     * 处理拍照返回的数据以及相册返回的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An album result gives its file path in the "cropImagePath" extra, which is uploaded
        // directly.
        if (requestCode == 1000 && resultCode == RESULT_OK && data != null) {
            String path = data.getStringExtra("cropImagePath");
            postHeadImageToServer(path, null);
        } else if (requestCode == 128 && resultCode == RESULT_OK) {
            // If the field is null here, a new CropParams is made so that a uri can still be read.
            if (mCropParams == null) {
                mCropParams = new CropParams();
            }
            // On devices whose brand is Samsung, the capture uri's file is uploaded as is; other
            // devices go through BitmapUtil.creatFile first, reading the crop cache file under
            // external storage on API 24 and above, or the uri's path below that.
            if (Build.BRAND.trim().toUpperCase().equals("SAMSUNG")) {
                postHeadImageToServer(mCropParams.uri.getPath(), null);
            } else {
                String path;
                if (Build.VERSION.SDK_INT >= 24) {
                    path = BitmapUtil.creatFile(this, Environment.getExternalStorageDirectory()
                            + File.separator + CropHelper.CROP_CACHE_FILE_NAME).getPath();
                } else {
                    path = BitmapUtil.creatFile(this, mCropParams.uri.getPath()).getPath();
                }
                postHeadImageToServer(path, null);
            }
        }
    }


    /**
     * 点击相机后照片传到服务器
     *
     * @param filePath 图片地址
     */
    private void postHeadImageToServer(String filePath, final Bitmap bitmap) {
        RequestParams params = new RequestParams();
        // The image is sent as the multipart body parameter "ElectronicContracts"; every call in
        // this class passes a null bitmap.
        params.addBodyParameter("ElectronicContracts", new File(filePath) );

        HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.POST,
                "https://upload.example/bada/UIController/upload.json?modelForder=AndroidYJMLPhoto",
                params,
                new RequestCallBack<String>() {

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // Only a successful reply is parsed; a failure shows a toast and leaves
                        // imgPath unchanged.
                        handleHeadImageReturnData(responseInfo.result, bitmap);
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        CustomToast.show(LeagueAnnouncementModifyActivity.this, "上传图片失败,请您稍后重试");
                    }
                });
    }

    /**
     * 处理图片上传后服务器返回的数据
     *
     * @param data 服务器返回的json
     */
    private void handleHeadImageReturnData(String data, Bitmap bitmap) {
        Gson gson = new Gson();
        CDImage cd = gson.fromJson(data, CDImage.class);
        // The upload counts as failed when parsing yields null or the file list is missing or
        // empty, and in that case imgPath is kept.
        if (cd == null || cd.getOpfileupload() == null || cd.getOpfileupload().isEmpty()) {
            CustomToast.show(LeagueAnnouncementModifyActivity.this, "上传图片失败,请您稍后重试");
            return;
        }
        // The first uploaded file's path becomes imgPath, so a later commit sends the new image.
        imgPath=cd.getOpfileupload().get(0).getFilepath();
        Glide.with(this)
                .load(imgPath)
                .placeholder(R.drawable.league_heading)
                .error(R.drawable.league_heading)
                .into(user_imageview);
        Log.e("头像", imgPath);

        if (bitmap != null) {
            bitmap.recycle();
        }
        // Deletes the cached capture file at mCropParams.uri; after an album pick this field may
        // still hold the uri of an earlier capture.
        if (mCropParams != null) {
            CropHelper.clearCachedCropFile(mCropParams.uri);
        }
    }

    @Override
    public void taskFinish(String flag, String jsonString) {
        // The loading dialog is dismissed for every flag, before the flag is inspected.
        if(dialog!=null){
            dialog.dismiss();
        }
        Gson gson=new Gson();
        if("getModifyLeagueAnnouncementData_success".equals(flag)){
            LeagueDataBean bean=gson.fromJson(jsonString,LeagueDataBean.class);
            // When opflag is true, the image, name, intro and address are filled in. The address
            // joins province, city, county, town and village with no separator between them.
            if(bean.getOpflag()){
                imgPath=bean.getAlliancedetail().getHeadimg();
                Glide.with(this)
                        .load(imgPath)
                        .placeholder(R.drawable.league_heading)
                        .error(R.drawable.league_heading)
                        .into(user_imageview);
                name_textview.setText(bean.getAlliancedetail().getAlliancename());
                intro_edittext.setText(bean.getAlliancedetail().getContent());
                address_textview.setText(bean.getAlliancedetail().getProvince()+bean.getAlliancedetail().getCity()+bean.getAlliancedetail().getCounty()+bean.getAlliancedetail().getTown()+bean.getAlliancedetail().getVillage());
            }else{
                CustomToast.show(this,bean.getOpmessage());
            }
        }

        // The commit reply is read as a raw JSONObject and its message is toasted either way; only
        // an opflag of "true" returns result code 101 to the caller and closes the screen.
        if("commitModifyLeagueAnnouncementData_success".equals(flag)){
            try {
                JSONObject jsonObject=new JSONObject(jsonString);
                CustomToast.show(this,jsonObject.optString("opmessage"));
                if("true".equals(jsonObject.optString("opflag"))){
                    setResult(101);
                    finish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void taskError(String flag, String customString) {
        if(dialog!=null){
            dialog.dismiss();
        }
        // Only these two error flags show the network toast, although the dialog is dismissed for
        // any flag.
        if("getModifyLeagueAnnouncementData_error".equals(flag)||"commitModifyLeagueAnnouncementData_error".equals(flag)){
            CustomToast.show(this,"网络请求失败，请稍后重试！");
        }
    }
}
