/*
 * A custom view with two image slots, front and back. Tapping a slot lets the user take or pick a
 * photo and upload it, or view the uploaded image. A tap records the side in mSelectIndex, then
 * showDialog builds an action sheet from mIsUpload and the stored URLs. Camera and gallery results
 * go back to the hosting Activity. The upload then starts through postImageToServer or through a
 * MessageEvent carrying a file path. The callback from RequestCallBack stores the returned path
 * for that side and loads it with Glide. The XML constructor registers with EventBus, so onDestroy
 * must be called to unregister.
 */
package com.mirerio.hei.view.IDPhotoUpload;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.mirerio.hei.R;
import com.mirerio.hei.activity_new.LogisticsImgActivity;
import com.mirerio.hei.choice_photo.GlideLoader;
import com.mirerio.hei.choice_photo.ImageConfig;
import com.mirerio.hei.choice_photo.ImageSelector;
import com.mirerio.hei.crop_activity.CropHelper;
import com.mirerio.hei.crop_activity.CropParams;
import com.mirerio.hei.data.upload_photo.CDImage;
import com.mirerio.hei.view.ActionSheetDialog;
import com.mirerio.hei.view.CustomToast;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public class IDPhotoUploadControl extends LinearLayout implements View.OnClickListener {
    private ImageView ivFrontSide;
    private ImageView ivBackSide;
    /**
     * Marks which side the next dialog and upload apply to: 1 is front and 2 is back. onClick sets
     * it before showing the dialog.
     */
    private int mSelectIndex = 1;
    /**
     * Stays empty until an upload succeeds. showDialog and onClick test for the empty string to
     * decide whether there is anything to view.
     */
    private String mFrontSideUrl = "";
    private String mBackSideUrl = "";
    private TypedArray typedArray;
    /**
     * Only the take-photo sheet item creates this. Its uri is where the camera writes, and
     * postImageToServer reads the file path back from it.
     */
    private CropParams mCropParams;
    private ImageConfig mImgConfig;
    /**
     * When false, taps skip the action sheet and open the viewer directly.
     */
    private Boolean mIsUpload = true;
    private Context mContext;

    /**
     * Unlike the XML constructor, this one does not inflate the layout, register with EventBus or
     * build the image config.
     */
    public IDPhotoUploadControl(Context context) {
        super(context);
    }

    public IDPhotoUploadControl(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        mContext = context;
        initView(attributeSet);
    }

    /**
     * Each slot is half the screen width minus 20 px wide, and its height is the full width times
     * styleable index 0 (default 1.0). For example, a 1080 px screen with 0.6 gives 520 x 648 px
     * per slot. The context is cast to Activity, so it must be one.
     */
    private void initView(AttributeSet attributeSet) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_id_photo_upload, null);
        EventBus.getDefault().register(this);
        int width = ((Activity) mContext).getResources().getDisplayMetrics().widthPixels;
        // Kept as a field because setImageView reads index 3 from it after this call.
        typedArray = mContext.obtainStyledAttributes(attributeSet, R.styleable.IDPhotoUploadControl);
        int height = (int) (width * typedArray.getFloat(0, 1.0f));

        if (!typedArray.getBoolean(2, true)) {
            view.findViewById(R.id.bottom_layout).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.bottom_layout).setVisibility(View.VISIBLE);
        }

        ivFrontSide = (ImageView) view.findViewById(R.id.view_front_side_imageview);
        ivBackSide = (ImageView) view.findViewById(R.id.view_back_side_imageview);
        setImageView(ivFrontSide, width / 2 - 20, height, R.drawable.card_front, ImageView.ScaleType.FIT_XY);
        setImageView(ivBackSide, width / 2 - 20, height, R.drawable.card_contrary, ImageView.ScaleType.FIT_XY);
        initImgConfig();
        addView(view);
    }

    /**
     * Reads typedArray, so it only works after initView has obtained the attributes. The click
     * listener is attached only when styleable index 3 is true, which is the default.
     */
    public void setImageView(ImageView imageView, int width, int height, int drawable, ImageView.ScaleType scaleType) {
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = width;
        imageView.setLayoutParams(layoutParams);
        imageView.setImageResource(drawable);
        imageView.setScaleType(scaleType);
        if (typedArray.getBoolean(3, true)) {
            imageView.setOnClickListener(this);
        }
    }

    /**
     * Sets the gallery picker to a single choice with no camera tile. It returns to the hosting
     * Activity with request code 1000.
     */
    private void initImgConfig() {
        mImgConfig = new ImageConfig.Builder(new GlideLoader())
                .steepToolBarColor(getResources().getColor(R.color.title_background_color))
                .titleBgColor(getResources().getColor(R.color.title_background_color))
                .titleSubmitTextColor(getResources().getColor(R.color.title_color))
                .titleTextColor(getResources().getColor(R.color.title_color))
                .singleSelect()
                .mutiSelectMaxSize(1)
                .filePath("/Zlw_Shop/Pictures")
                .showCamera(false)
                .requestCode(1000)
                .build();
    }


    /**
     * Upload items appear only when mIsUpload is true. The view item appears only when the
     * selected side already has a URL. So with uploads off and no URL, the sheet has no items.
     * mSelectIndex must be set before this is called.
     */
    public ActionSheetDialog showDialog() {
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(mContext).builder().setCancelable(true).setCanceledOnTouchOutside(true);
        if (mIsUpload) {
            actionSheetDialog.addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    // A new CropParams is made for each capture so that postImageToServer picks up
                    // this shot's file. The camera result returns to the host with request code
                    // 128.
                    mCropParams = new CropParams();
                    Intent intent = CropHelper.buildCaptureIntent(mCropParams.uri);
                    ((Activity) mContext).startActivityForResult(intent, 128);
                }
            })
                    .addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.Blue,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    ImageSelector.open((Activity) mContext, mImgConfig);
                                }
                            });
        }
        if ((mSelectIndex == 1 && !"".equals(mFrontSideUrl)) || (mSelectIndex == 2 && !"".equals(mBackSideUrl))) {
            actionSheetDialog.addSheetItem("查看", ActionSheetDialog.SheetItemColor.Blue,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            mContext.startActivity(new Intent(mContext, LogisticsImgActivity.class).putExtra("IMAGE_URL", mSelectIndex == 1 ? mFrontSideUrl : mBackSideUrl));
                        }
                    });
        }
        return actionSheetDialog;
    }

    @Override
    public void onClick(View view) {
        // The permission check runs first for both sides, even in view-only mode.
        switch (view.getId()) {
            case R.id.view_front_side_imageview:
                if (checkSelf()) {
                    mSelectIndex = 1;
                    if (mIsUpload) {
                        showDialog().show();
                    } else {
                        // In view-only mode, only URLs starting with "http" open the viewer; any
                        // other stored value does nothing.
                        if (!"".equals(mFrontSideUrl) && mFrontSideUrl.startsWith("http")) {
                            mContext.startActivity(new Intent(mContext, LogisticsImgActivity.class).putExtra("IMAGE_URL", mFrontSideUrl));
                        }
                    }
                }
                break;
            case R.id.view_back_side_imageview:
                if (checkSelf()) {
                    mSelectIndex = 2;
                    if (mIsUpload) {
                        showDialog().show();
                    } else {
                        if (!"".equals(mBackSideUrl) && mBackSideUrl.startsWith("http")) {
                            mContext.startActivity(new Intent(mContext, LogisticsImgActivity.class).putExtra("IMAGE_URL", mBackSideUrl));
                        }
                    }
                }
                break;
        }
    }

    /**
     * On API 23 and above, camera permission is checked first, then external storage write. The
     * first missing one shows a toast and the method returns false. Below API 23 it always returns
     * true.
     */
    public boolean checkSelf() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                CustomToast.show(mContext, "请开启相册及照相机权限！");
            } else if (ActivityCompat.checkSelfPermission(mContext,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                CustomToast.show(mContext, "请开启文件读写权限！");
            } else {
                return true;
            }
        } else {
            return true;
        }
        return false;
    }

    /**
     * Needs an earlier take-photo choice, because mCropParams is set nowhere else.
     */
    public void postImageToServer() {
        new PhotoHttpHelper().postImageToServer(mCropParams.getUrl().getPath(), RequestCallBack());
    }

    /**
     * Runs on the main thread for each posted MessageEvent, treating its message as a local file
     * path and uploading it for the currently selected side.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(MessageEvent message) {
        new PhotoHttpHelper().postImageToServer(message.getMessage(), RequestCallBack());
    }

    /**
     * The owner must call this; otherwise EventBus keeps a reference to this view.
     */
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * The result goes to whichever side was selected when the upload started, even if the user
     * switches sides during the upload.
     */
    public RequestCallBack<String> RequestCallBack() {
        final int selectIndex = mSelectIndex;
        return new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                CDImage jsonResponse = new Gson().fromJson(responseInfo.result, CDImage.class);
                // Only the first uploaded file's path is used; a reply without one shows a toast,
                // a malformed body throws.
                if (jsonResponse != null && jsonResponse.getOpfileupload() != null && jsonResponse.getOpfileupload().size() > 0) {
                    loadImage(jsonResponse.getOpfileupload().get(0).getFilepath(), selectIndex);
                } else {
                    CustomToast.show(mContext, "上传图片失败,请您稍后重试");
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // A failed request only shows a toast; the stored URL and image stay as they were.
                CustomToast.show(mContext, "服务器连接失败，请稍候重试!");
            }
        };
    }

    /**
     * The parameter shadows the field: 1 selects the front, any other value the back. The URL is
     * saved before loading, so the getters report it even if Glide fails. The side's default card
     * drawable serves as both placeholder and error image.
     */
    public void loadImage(String imageUrl, int mSelectIndex) {
        if (mSelectIndex == 1) {
            mFrontSideUrl = imageUrl;
        } else {
            mBackSideUrl = imageUrl;
        }
        Glide.with(mContext).load(imageUrl).placeholder(mSelectIndex == 1 ? R.drawable.card_front : R.drawable.card_contrary).error(mSelectIndex == 1 ? R.drawable.card_front : R.drawable.card_contrary).into(mSelectIndex == 1 ? ivFrontSide : ivBackSide);
    }

    /**
     * Returns an empty string until that side uploads successfully.
     */
    public String getBackSideUrl() {
        return mBackSideUrl;
    }

    public String getFrontSideUrl() {
        return mFrontSideUrl;
    }

    public void setIsUpload(Boolean isUpload) {
        this.mIsUpload = isUpload;
    }

    public ImageView getIvFrontSide() {
        return ivFrontSide;
    }

    public ImageView getIvBackSide() {
        return ivBackSide;
    }
}
