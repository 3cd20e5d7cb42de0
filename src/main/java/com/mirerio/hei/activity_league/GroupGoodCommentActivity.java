/*
 * Lets a user write a review of a group-buy order and attach up to two uploaded pictures before
 * sending it. The order arrives as JSON in the "groupGood" intent extra and fills the header
 * views. picPaths backs the picture grid: it holds server paths of uploaded pictures plus a
 * trailing "" placeholder cell while there is room. Picking a picture runs a runtime-permission
 * check, then a camera or gallery activity, then a multipart upload. The upload reply either
 * appends a path or overwrites the one at clickPicPosition. Submitting hands the text and picture
 * paths to HttpHelper, whose taskFinish and taskError callbacks close the loading dialog.
 */
package com.mirerio.hei.activity_league;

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
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mirerio.hei.R;
import com.mirerio.hei.activity_new.LogisticsImgActivity;
import com.mirerio.hei.adapter.ReleaseAskingQuestionsGridViewAdapter;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.choice_photo.GlideLoader;
import com.mirerio.hei.choice_photo.ImageConfig;
import com.mirerio.hei.choice_photo.ImageSelector;
import com.mirerio.hei.crop_activity.BasePhotoCropActivity;
import com.mirerio.hei.crop_activity.CropHelper;
import com.mirerio.hei.crop_activity.CropParams;
import com.mirerio.hei.data.group_my_buyging.Records;
import com.mirerio.hei.data.upload_photo.CDImage;
import com.mirerio.hei.data.upload_photo.Opfileupload;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.tool.BitmapUtil;
import com.mirerio.hei.view.ActionSheetDialog;
import com.mirerio.hei.view.AskDialog;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.DialogInterface;
import com.mirerio.hei.view.LoadingDialog;
import com.mirerio.hei.view.ReformGridView;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

//发表评价
public class GroupGoodCommentActivity extends BasePhotoCropActivity implements HttpHelper.TaskListener, View.OnClickListener,ReleaseAskingQuestionsGridViewAdapter.GetImage,DialogInterface {
    /**
     * Loading spinner shared by the review submit and the picture uploads; every result path
     * dismisses it.
     */
    private LoadingDialog dialog;
    private ImageView left_imageview;
    private TextView title_textview;
    private ImageView group_my_headimg_imageview;
    private TextView group_my_title_textview;
    private TextView group_my_person_textview;
    private TextView group_my_price_textview;
    private TextView group_my_num_textView;
    private TextView group_good_submit_textview;
    private EditText group_good_content_edittext;
    private TextView group_my_group_price_textview;

    /**
     * Parsed once in initView; the header views and the submit request all read their values from
     * it.
     */
    private Records records;

    private ReformGridView gridView;
    private ReleaseAskingQuestionsGridViewAdapter gridViewAdapter;
    /**
     * Handed to the image selector config as its pathList; nothing else in this class writes this
     * field.
     */
    public ArrayList<String> path = new ArrayList<>();
    /**
     * Grid data: uploaded server paths in order, followed by one "" placeholder while fewer than
     * two pictures exist, so it is [""], ["/a", ""] or ["/a", "/b"].
     */
    private ArrayList<String> picPaths;
    private ImageConfig imageConfig;
    /**
     * Grid cell last tapped, kept across the permission request so onRequestPermissionsResult can
     * open the cell menu for it.
     */
    private int click_position = -1;
    /**
     * True while picPaths holds two pictures and no placeholder; deleting a picture reads it to
     * put the placeholder back.
     */
    private boolean isFull = false;
    /**
     * -1 means the next upload reply is appended; any other value is the picPaths index that reply
     * overwrites.
     */
    private int clickPicPosition = -1;
    /**
     * Its uri is where the camera writes the photo; a new one is made for each capture and handed
     * to the crop base class by getCropParams.
     */
    private CropParams mCropParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_good_comment_activity);
        initView();
    }

    private void initView(){
            // Starting with only the placeholder makes the grid show a single add cell.
            picPaths = new ArrayList<>();
            picPaths.add("");

        dialog = new LoadingDialog(this,"正在加载中...",R.anim.frame2);
        left_imageview = (ImageView) findViewById(R.id.left_imageview);
        title_textview = (TextView) findViewById(R.id.title_textview);
        group_my_headimg_imageview = (ImageView) findViewById(R.id.group_my_headimg_imageview);
        group_my_title_textview = (TextView) findViewById(R.id.group_my_title_textview);
        group_my_person_textview = (TextView) findViewById(R.id.group_my_person_textview);
        group_my_price_textview = (TextView) findViewById(R.id.group_my_price_textview);
        group_my_num_textView = (TextView) findViewById(R.id.group_my_num_textView);
        group_good_submit_textview = (TextView) findViewById(R.id.group_good_submit_textview);
        group_good_content_edittext = (EditText) findViewById(R.id.group_good_content_edittext);
        group_my_group_price_textview = (TextView) findViewById(R.id.group_my_group_price_textview);
        title_textview.setText("发表评价");
        left_imageview.setOnClickListener(this);
        group_good_submit_textview.setOnClickListener(this);
          // The order record comes from the "groupGood" extra as JSON.
          records = new Gson().fromJson(getIntent().getStringExtra("groupGood"), Records.class);
          group_my_price_textview.setText("¥" + records.getPrice());
          group_my_num_textView.setText("x" + records.getCount());
          try {
              // Savings are computed only when both prices are non-empty and neither contains 客服;
              // otherwise the else branch shows zero.
              if (!"".equals(records.getOriginalprice()) && !records.getOriginalprice().contains("客服")&& !"".equals(records.getPrice())&& !records.getPrice().contains("客服")) {
                  BigDecimal count = new BigDecimal(records.getCount());
                  BigDecimal price = new BigDecimal(records.getPrice());
                  BigDecimal priceOriginal = new BigDecimal(records.getOriginalprice().equals("") ? "0" : records.getOriginalprice());
                  // Savings are (original price minus group price) times count, for example
                  // original "12.50", price "10.00", count "3" gives 2.50 × 3 = 7.50.
                  group_my_group_price_textview.setText("团购省¥"+priceOriginal.subtract(price).multiply(count));
              } else {//客服报的价
                  group_my_group_price_textview.setText("团购省¥" + 0);
              }
          }catch (Exception e){
              // Any failure here, such as a non-numeric count or a null price, falls back to
              // showing zero savings.
              e.printStackTrace();
              group_my_group_price_textview.setText("团购省¥" + 0);
          }
          group_my_title_textview.setText(records.getGoodname() + " " + records.getFeature());
          group_my_person_textview.setText(records.getPersonnum() + "人参团");
          Glide.with(getApplicationContext()).load(records.getGoodimg()).error(R.drawable.activity_gray).into(group_my_headimg_imageview);
        gridView = (ReformGridView)findViewById(R.id.gridview);
        gridViewAdapter = new ReleaseAskingQuestionsGridViewAdapter(this,picPaths,this);
        gridView.setAdapter(gridViewAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The tapped index is stored before asking for permissions because the permission
                // callback only receives the request code.
                click_position = position;
                applyJurisdiction(2);
            }
        });

        // Single picture per pick, with the selector's own camera off; its result comes back with
        // request code 1000 in onActivityResult.
        imageConfig  =  new  ImageConfig.Builder(new  GlideLoader())
                .steepToolBarColor(getResources().getColor(R.color.title_background_color))
                .titleBgColor(getResources().getColor(R.color.title_background_color))
                .titleSubmitTextColor(getResources().getColor(R.color.title_color))
                .titleTextColor(getResources().getColor(R.color.title_color))
                .singleSelect()
                .mutiSelectMaxSize(1)
                .pathList(path)
                .filePath("/Zlw_Shop/Pictures"  )
                .showCamera(false)
                .requestCode(1000)
                .build();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.left_imageview:
                GroupGoodCommentActivity.this.finish();
                break;
            case R.id.group_good_submit_textview:
                // Surrounding whitespace is trimmed, so a review of only spaces counts as empty
                // and is rejected.
                String content = group_good_content_edittext.getText().toString().trim();
                if("".equals(content)){
                    CustomToast.show(this,"请填写评价");
                }else{
                    if (null != dialog) {
                        dialog.show();
                    }
                    // With picPaths [""] both images are ""; with ["/a", ""] img01 is "/a" and
                    // img02 is "" because size 2 picks up the placeholder; with ["/a", "/b"] both
                    // are sent.
                    String img01 = picPaths.get(0);
                    String img02 = picPaths.size() == 2 ? picPaths.get(1) : "";
                    String userId = EightApplication.sharedPreferences.getString("userid", "");
                    // The outcome returns through taskFinish or taskError, which close the dialog
                    // shown just above.
                    HttpHelper.getInstance(this).getGroupGoodsEvaluation(content, img01, img02, records.getGoodsid(), userId, records.getGoodname(), records.getOrderid());
                }
                break;

        }
    }

    @Override
    public void taskFinish(String flag, String jsonString) {
        // A successful review closes the screen; an upload reply is routed like a direct upload,
        // replacing a cell when clickPicPosition is set.
        if(flag.equals("getGroupGoodsEvaluation_success")){
            CustomToast.show(this,"评价成功");
            finish();
         }else if("upLoadPic_success_AndroidzlShopGoodsEvaluation".equals(flag)) {
            if (-1 < clickPicPosition) {
                handleNewImageReturnData(jsonString);
            } else {
                handleImageReturnData(jsonString);
            }
        }


        // Runs for every flag, including ones not handled above.
        if (null != dialog) {
        dialog.dismiss();
        }

    }

    @Override
    public void taskError(String flag, String customString) {
        // Only a failed upload shows a message; other errors just close the dialog.
        if ("upLoadPic_error".equals(flag)) {
            CustomToast.show(this,"上传图片失败");
        }
        if (null != dialog) {
            dialog.dismiss();
        }

    }

    @Override
    public void getImage() {
        applyJurisdiction(1);
    }
    /**
     * position is passed only as the permission request code. When nothing is missing, or below
     * API 23, the add-picture sheet opens directly.
     */
    private void applyJurisdiction(int position){
        //6.0才用动态权限
        if (Build.VERSION.SDK_INT >= 23) {
            List<String> permission = new ArrayList<>();
            // Both storage permissions are requested together if either one is missing.
            if ((checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) || (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                permission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                permission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permission.add(Manifest.permission.CAMERA);
            }
            // 有未授予的权限时先申请
            if (permission != null && permission.size() > 0) {
                //创建String数组，其中存放欲动态申请的权限
                String[] permissions = new String[permission.size()];
                // Copies the list into the array form requestPermissions takes.
                for (int i = 0; i < permission.size(); i++) {
                    permissions[i] = permission.get(i);
                }
                //调用ActivityCompat的requestPermissions方法，实现权限申请
                //第三个参数是requestCode，系统会回调这个值给onRequestPermissionsResult方法
                ActivityCompat.requestPermissions(GroupGoodCommentActivity.this, permissions, position);
            } else {
                //直接调用相机或者相册
                showDialog();

            }
        } else {
            //直接调用拍照 或者相册
            showDialog();

        }
    }
    //该方法会在用户完成权限选择后被调用
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Any exception while handling the result is printed and swallowed.
        try {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            switch (requestCode) {
                case 1:
                case 2:
                    //grantResults相应权限的授权结果，数组长度与请求的数量相同的结果数组
                    //PERMISSION_GRANTED表示授权，PERMISSION_DENIED表示拒绝
                    if (grantResults != null) {
                        // Starts true, so an empty result array, which Android returns when the
                        // request is interrupted, still counts as granted.
                        boolean permission = true;
                        for (int i = 0; i < grantResults.length; i++) {
                            // 0 is PermissionManager's PERMISSION_GRANTED value; any other value
                            // means that permission was denied.
                            if (grantResults[i] != 0) {
                                permission = false;
                                break;
                            }
                        }
                        if (permission) {
                            //允许相应权限之后，你想要做的操作
                            if (requestCode == 1) {
                                showDialog();
                            }else if(requestCode==2){
                                // Code 2 came from a grid tap, so the cell menu opens for the
                                // stored click_position.
                                fourItemDialog(click_position);
                            }
                        } else {
                            // On denial this activity receives the dialog's confirm and cancel
                            // callbacks.
                            AskDialog.setDialogInterface(GroupGoodCommentActivity.this);
                            AskDialog.showDialog(false,false,"温馨提示","系统检测到您读写权限和相机权限未开启，请到设置中开启权限",false,this,0,"GroupGoodCommentActivity","");
                        }
                    }
                    break;
                default:
                    break;

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * Two-item sheet for adding a picture: the camera captures to a fresh CropParams uri with
     * request code 128, and the gallery opens the selector with request code 1000.
     */
    private void showDialog() {
        // This menu adds a new picture, so no cell is being replaced.
        clickPicPosition = -1;
        new ActionSheetDialog(GroupGoodCommentActivity.this).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                mCropParams = new CropParams();
                                Intent intent = CropHelper.buildCaptureIntent(mCropParams.uri);
                                GroupGoodCommentActivity.this.startActivityForResult(intent,
                                        128);
                            }
                        })
                .addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                ImageSelector.open(GroupGoodCommentActivity.this, imageConfig);   // 开启图片选择器
                            }
                        }).show();
    }
    @Override
    public void dialogCancel(int position, String type,String otherMessage) {

    }

    @Override
    public void dialogConfirm(AlertDialog alertDialog, int position, String type,String otherMessage) {
        // Confirming the permission notice only closes it.
        alertDialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Gallery result from the image selector: the chosen file path is read from the
        // "cropImagePath" extra and uploaded.
        if(requestCode == 1000 && resultCode == RESULT_OK && data != null){
            //拿到剪切数据
            String path = data.getStringExtra("cropImagePath");
            postImageToServer(path);

        } else if (requestCode == 128
                && resultCode == RESULT_OK) {
            // A fresh CropParams is created when none exists, so the uri read below is never taken
            // from null.
            if (mCropParams == null)
                mCropParams = new CropParams();
            // On SAMSUNG devices the captured file is uploaded straight from the capture uri path.
            if (Build.BRAND.trim().toUpperCase().equals("SAMSUNG")) {
                //如果是三星做特殊处理
                postImageToServer(mCropParams.uri.getPath());
            } else {
                // On API 24 and up the file is located from external storage plus
                // CropHelper.CROP_CACHE_FILE_NAME instead of the uri, then passed through
                // BitmapUtil.creatFile.
                if (Build.VERSION.SDK_INT >= 24) {
                    //如果是7.0及以上做特殊处理
                    File file = new File(Environment.getExternalStorageDirectory() + File.separator + CropHelper.CROP_CACHE_FILE_NAME);
                    postImageToServer(BitmapUtil.creatFile(this, file.getPath()).getPath());
                } else {
                    postImageToServer(BitmapUtil.creatFile(this, mCropParams.uri.getPath()).getPath());
                }
            }
        }
    }
    /**
     * Uploads one local file as a multipart POST with xUtils and hands the JSON reply to the
     * replace or append handler.
     */
    private void postImageToServer(String path) {
        RequestParams param = new RequestParams();
        // The file goes in the form field "ElectronicContracts".
        param.addBodyParameter("ElectronicContracts", new File(path));
        HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.POST,
                "https://shop-api.example/bada/UIController/upload.json?modelForder=AndroidzlShopGoodsEvaluation", param,
                new RequestCallBack<String>() {
                    @Override
                    public void onStart() {

                        // Shows the spinner when the request starts; the reply handlers and
                        // onFailure dismiss it.
                        if (null != dialog) {
                            dialog.show();
                        }
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // clickPicPosition was set by the cell menu's camera or gallery item; -1
                        // means the add sheet started this upload.
                        if (-1 < clickPicPosition) {
                            handleNewImageReturnData(responseInfo.result);
                        } else {
                            handleImageReturnData(responseInfo.result);
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // A transport failure leaves picPaths and clickPicPosition unchanged.
                        if (null != dialog) {
                            dialog.dismiss();
                        }
                        CustomToast.show(GroupGoodCommentActivity.this,"上传图片失败,请您稍后重试");
                    }
                });
    }


    /**
     * Overwrites the picture at clickPicPosition with the first returned server path, leaving the
     * list size and isFull as they were.
     */
    private void handleNewImageReturnData(String result) {
        Gson gson = new Gson();
        CDImage cd = gson.fromJson(result, CDImage.class);
        if (picPaths != null) {
            if (cd != null && cd.getOpfileupload() != null && cd.getOpfileupload().size() > 0) {
                picPaths.set(clickPicPosition, ((Opfileupload) cd.getOpfileupload().get(0)).getFilepath());
            } else {
                CustomToast.show(GroupGoodCommentActivity.this, "上传图片失败,请您稍后重试");
            }
        }
        // Reset so a later upload from the add sheet appends again.
        clickPicPosition = -1;
        // 更新gridview
        gridViewAdapter.notifyDataSetChanged();
        if (null != dialog) {
            dialog.dismiss();
        }
    }
    /**
     * Appends the first returned server path and keeps the placeholder rule of at most two
     * pictures.
     */
    private void handleImageReturnData(String result){
        //{"OPFILEUPLOAD":[{"RESULT":"1","FILEPATH":"/pagungan/paatung_2018_6_13_14_24_20__941084931.png"}]}
        //解析result
        Gson gson = new Gson();
        CDImage cd = gson.fromJson(result, CDImage.class);
        if (cd != null && cd.getOpfileupload() != null && cd.getOpfileupload().size() > 0) {
            // remove(Object) drops the first "" entry, which is the placeholder cell.
            picPaths.remove("");
            // Only the first entry of the upload response is read; a reply without entries leaves
            // the list as it was, while a response that fails to parse still throws above.
            picPaths.add(((Opfileupload) cd.getOpfileupload().get(0)).getFilepath());
            // Trace: [""] becomes ["/a", ""]; ["/a", ""] becomes ["/a", "/b", ""], which has size
            // 3, so the placeholder is dropped again and isFull is set.
            picPaths.add("");
            if(3 == picPaths.size()){
                picPaths.remove("");
                isFull = true;
            }
        } else {
            CustomToast.show(GroupGoodCommentActivity.this, "上传图片失败,请您稍后重试");
        }
//  通知更新
        gridViewAdapter.notifyDataSetChanged();
        if (null != dialog) {
            dialog.dismiss();
        }
    }

    @Override
    public CropParams getCropParams() {
        // Gives the crop base class the params whose uri the camera wrote to.
        return mCropParams;
    }

    @Override
    public void onPhotoCropped(Uri uri) {
        // The decode only checks that the cropped image at mCropParams.uri is readable; the path
        // uploaded comes from the uri argument.
        Bitmap cropBp = CropHelper.decodeUriAsBitmap(this,mCropParams.uri);
        if (cropBp != null) {
            String path = uri.getPath();
            postImageToServer(path);
        }
    }
    /**
     * Menu for a tapped grid cell: view, delete, or replace it through the camera or gallery. The
     * replace items set clickPicPosition so the upload reply overwrites this cell.
     */
    private void fourItemDialog(final int position){
        new ActionSheetDialog(GroupGoodCommentActivity.this).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("查看", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {

                            @Override
                            public void onClick(int which) {
                                List<String> img_list = new ArrayList<>();
                                // The copy lets the placeholder be removed for the viewer without
                                // changing the grid data.
                                img_list.addAll(picPaths);
                                img_list.remove("");
                                // 向三级页面跳转
                                Intent intent = new Intent(GroupGoodCommentActivity.this,
                                        LogisticsImgActivity.class);
                                intent.putExtra("position",position);
                                // Tells the viewer screen which page opened it, using the value as
                                // given.
                                intent.putExtra("IMAGE_URL_ACTIVITY", "ReleaseAskingQuestionsActivity");
                                intent.putExtra("data", (ArrayList<String>)img_list);
                                startActivity(intent);
                            }
                        })
                .addSheetItem("删除", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // remove(int) deletes by index, so later pictures shift down one
                                // cell.
                                picPaths.remove(position);
                                if (isFull) {
                                    // Trace: full ["/a", "/b"] with position 0 becomes ["/b"],
                                    // then ["/b", ""], so the add cell returns.
                                    picPaths.add(picPaths.size(), "");
                                    isFull = false;
                                }
                                gridViewAdapter.notifyDataSetChanged();
                            }
                        })
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {

                            @Override
                            public void onClick(int which) {
                                // Stored before launching so the 128 result uploads as a
                                // replacement for this cell.
                                clickPicPosition = position;
                                mCropParams = new CropParams();
                                Intent intent = CropHelper.buildCaptureIntent(mCropParams.uri);
                                startActivityForResult(intent, 128);
                            }

                        })
                .addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                clickPicPosition = position;
                                ImageSelector.open(GroupGoodCommentActivity.this, imageConfig);
                            }
                        }).show();

    }


}
