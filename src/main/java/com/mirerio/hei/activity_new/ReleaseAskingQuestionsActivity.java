/*
 * Lets the user compose a question from text, a crop category, and either up to three uploaded
 * images (type 0) or one recorded video (type 1), then publish it. Each image picked from the
 * camera or gallery is uploaded at once by a multipart POST. The returned server path is written
 * into picPaths, whose trailing empty string serves as the grid's add tile. Category options and
 * the publish result both come back through taskFinish and taskError, told apart by flag strings.
 * Image actions go through applyJurisdiction: code 1 leads to the add menu (showDialog) and code 2
 * to the per-image menu (fourItemDialog), and onRequestPermissionsResult resumes the same branch
 * after a grant.
 */
package com.mirerio.hei.activity_new;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mirerio.hei.R;
import com.mirerio.hei.activity.VideoPlayActivity;
import com.mirerio.hei.activity.VideoRecordActivity;
import com.mirerio.hei.adapter.ReleaseAskingQuestionsGridViewAdapter;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.choice_photo.GlideLoader;
import com.mirerio.hei.choice_photo.ImageConfig;
import com.mirerio.hei.choice_photo.ImageSelector;
import com.mirerio.hei.crop_activity.BasePhotoCropActivity;
import com.mirerio.hei.crop_activity.CropHelper;
import com.mirerio.hei.crop_activity.CropParams;
import com.mirerio.hei.data.onlinequestion.Category;
import com.mirerio.hei.data.onlinequestion.TypeDataBean;
import com.mirerio.hei.data.release_problem.ReleaseProblem;
import com.mirerio.hei.data.upload_photo.CDImage;
import com.mirerio.hei.data.upload_photo.Opfileupload;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.tool.BitmapUtil;
import com.mirerio.hei.tool.NetDetector;
import com.mirerio.hei.view.ActionSheetDialog;
import com.mirerio.hei.view.AskDialog;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.DialogInterface;
import com.mirerio.hei.view.LoadingDialog;
import com.mirerio.hei.view.ReformGridView;
import com.mirerio.hei.view.wheelview.StrericWheelAdapter;
import com.mirerio.hei.view.wheelview.WheelView;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the grid adapter's GetImage callback for the add tile, the HttpHelper listener for the
 * category and publish requests, the click handler for its own views, and the DialogInterface
 * target for the permission warning dialog.
 */
public class ReleaseAskingQuestionsActivity extends BasePhotoCropActivity implements ReleaseAskingQuestionsGridViewAdapter.GetImage,
		HttpHelper.TaskListener, View.OnClickListener,DialogInterface {
	/**
	 * Handed to the image selector configuration as its path list; nothing else in this class
	 * reads it, since the local variables named path shadow it.
	 */
	public ArrayList<String> path = new ArrayList<String>();
	private ReleaseAskingQuestionsGridViewAdapter gridViewAdapter;
	private ReformGridView gridView;
	private ImageConfig imageConfig;
	private CropParams mCropParams;
	/**
	 * Uploaded server file paths in grid order, plus a trailing "" placeholder for the add tile
	 * whenever fewer than three images are present. The adapter shares this list, so changes show
	 * after notifyDataSetChanged.
	 */
	private ArrayList<String> picPaths;
	private TextView confirm_text;
	private LoadingDialog loadingDialog;
	private EditText editText;
	private ScrollView scrollview;
	private String professorid = "";
	private String farmerid = "";
	/**
	 * Grid index of the tapped image. It is stored before the permission check so the per-image
	 * menu opens for the right cell even when the permission grant arrives later.
	 */
	private int click_position = -1;
	private WheelView wheelView;
	private AlertDialog alertDialog;
	private TypeDataBean typeDataBean;
	private String[] grainTypeValues;
	private String[] grainTypeKeys;
	private RelativeLayout cropTypeLayout;
	private TextView cropTypeText;
	private String cropTypeValue;
	/**
	 * 0 sets up the image grid and 1 sets up the video views; the value is also sent with the
	 * publish request.
	 */
	private int type = 0;
	private RelativeLayout video_layout;
	private ImageView video_preview_imageview;
	private ImageView video_center_imageview;
	private ImageView video_close_imageview;
	/**
	 * An empty string means no video is recorded; the preview click uses this to choose between
	 * recording and playing.
	 */
	private String videoPath = "";
	/**
	 * Set only when three images fill the grid and no placeholder remains.
	 */
	private boolean isFull = false;
	/**
	 * -1 means the next upload is appended; 0 or more means the upload overwrites that cell. The
	 * per-image menu sets it, and showDialog and the replace handler reset it.
	 */
	private int clickPicPosition = -1;
	private Bitmap previewBitmap;
	private Gson gson = new Gson();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.release_asking_questions_activity);
		// type must be read before initView, which branches on it. Video mode opens the recorder
		// right away, and its result comes back under request 2000 with result code 2001.
		type = getIntent().getIntExtra("type", 0);
		if (type == 1) {
			Intent intent = new Intent(this, VideoRecordActivity.class);
			startActivityForResult(intent, 2000);
		}
		initView();
	}

	private void initView(){
		loadingDialog = new LoadingDialog(this, "正在加载中...", R.anim.frame2);
		picPaths = new ArrayList<>();
		// The list starts as just the placeholder, so an empty grid shows only the add tile.
		picPaths.add("");
		if (getIntent().hasExtra("professorid")) {
			professorid = getIntent().getStringExtra("professorid");
			farmerid = getIntent().getStringExtra("farmerid");
		}
		ImageView backImage = (ImageView) findViewById(R.id.close_icon);
		backImage.setOnClickListener(this);
		if (type == 0) {
			gridView = (ReformGridView) findViewById(R.id.gridview);
			gridView.setVisibility(View.VISIBLE);
			gridViewAdapter = new ReleaseAskingQuestionsGridViewAdapter(this, picPaths, this);
			gridView.setAdapter(gridViewAdapter);
			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The last cell is the add tile unless the grid is full; it only opens the
					// edit menu when isFull is set, which happens only once three real images
					// fill it with no placeholder. Tapping the add tile otherwise falls through
					// to the adapter's getImage callback.
					if (position == picPaths.size() - 1) {
						if (isFull) {
							click_position = position;
							applyJurisdiction(2);
						}
					} else {
						click_position = position;
						applyJurisdiction(2);
					}
				}
			});
			// Single-select gallery picker with the camera hidden; its result comes back to
			// onActivityResult as request 1000 carrying a "cropImagePath" extra.
			imageConfig = new ImageConfig.Builder(new GlideLoader())
					/* 标题栏相关定制 */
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
		} else if (type == 1) {
			video_layout = (RelativeLayout) findViewById(R.id.video_layout);
			video_layout.setVisibility(View.VISIBLE);
			video_preview_imageview = (ImageView) findViewById(R.id.video_preview_imageview);
			video_center_imageview = (ImageView) findViewById(R.id.video_center_imageview);
			video_close_imageview = (ImageView) findViewById(R.id.video_close_imageview);
			video_preview_imageview.setOnClickListener(this);
			video_close_imageview.setOnClickListener(this);
		}
		cropTypeText = (TextView) findViewById(R.id.crop_text);
		cropTypeLayout = (RelativeLayout) findViewById(R.id.crop_type_layout);
		cropTypeLayout.setOnClickListener(this);
		scrollview = (ScrollView) findViewById(R.id.scrollview);
		editText = (EditText) findViewById(R.id.edit_text);
		confirm_text = (TextView) findViewById(R.id.confirm_text);
		confirm_text.setOnClickListener(this);
		// The loading dialog is shown only in image mode; taskFinish or taskError dismisses it
		// when the category request returns.
		if (type == 0 && loadingDialog != null) {
			loadingDialog.show();
		}
		HttpHelper.getInstance(this);
		// The success flag checked in taskFinish is this tag followed by the method name and
		// "_success".
		HttpHelper.getQuestionTypeListData("ReleaseAskingQuestionsActivity");
	}

	/**
	 * Menu for an existing image at position: view, delete, retake with the camera, or replace
	 * from the gallery.
	 */
	private void fourItemDialog(final int position){
		new ActionSheetDialog(ReleaseAskingQuestionsActivity.this)
				.builder()
				.setCancelable(true)
				.setCanceledOnTouchOutside(true)
				.addSheetItem("查看", ActionSheetDialog.SheetItemColor.Blue,
						new ActionSheetDialog.OnSheetItemClickListener() {
							@Override
							public void onClick(int which) {

								ArrayList<String> img_list = new ArrayList<String>();
								img_list.addAll(picPaths);
								// The viewer receives the list without its placeholder. The
								// placeholder is always last, so position still points at the same
								// image.
								img_list.remove("");
								Intent intent = new Intent(ReleaseAskingQuestionsActivity.this,com.mirerio.hei.activity_new.LogisticsImgActivity.class);
								intent.putExtra("position", position);
								intent.putExtra("IMAGE_URL_ACTIVITY", "ReleaseAskingQuestionsActivity");
								intent.putExtra("data", img_list);
								startActivity(intent);
							}
						})
				.addSheetItem("删除", ActionSheetDialog.SheetItemColor.Blue,
						new ActionSheetDialog.OnSheetItemClickListener() {
							@Override
							public void onClick(int which) {
								// Deleting from a full grid puts the placeholder back so the add
								// tile returns. For example, [a,b,c] with index 1 deleted becomes
								// [a,c,""] and isFull becomes false.
								picPaths.remove(position);
								if (isFull) {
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
								// Recording the cell makes the upload result overwrite this image
								// instead of appending a new one.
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
								ImageSelector.open(ReleaseAskingQuestionsActivity.this, imageConfig); // 打开相册
							}
						}).show();
	}

	@Override
	public void getImage() {
		applyJurisdiction(1);
	}

	/**
	 * 判断版本号,申请权限
	 */
	private void applyJurisdiction(int code) {
		if (Build.VERSION.SDK_INT >= 23) {
			/**
			 * 检查是否拥有指定的所有权限
			 */
			//检查多个权限
			//进行循环,需要动态申请的权限，接下来依次弹出提示框，让用户进行选择
			List<String> list = new ArrayList<>();
			if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
					!= PackageManager.PERMISSION_GRANTED
					|| checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
					!= PackageManager.PERMISSION_GRANTED) {
				list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
				list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
			}
			if (checkSelfPermission(Manifest.permission.CAMERA)
					!= PackageManager.PERMISSION_GRANTED) {
				list.add(Manifest.permission.CAMERA);
			}
			if (list != null && list.size() > 0) {
				//有权限保存未授权。
				String[] str = new String[list.size()];
				for (int i = 0; i < list.size(); i++) {
					str[i] = list.get(i);
				}
				//该方法保证，在调用的时候只会弹出权限中没有允许的权限。
				ActivityCompat.requestPermissions(ReleaseAskingQuestionsActivity.this, str, code);
			} else if (code == 2) {
				fourItemDialog(click_position);
			} else {
				showDialog();
			}
		} else {//Android 6.0之前是在安装的时候，告诉用户是否授权的，而Android 6.0改为了运行时授权。
			if (code == 2) {
				fourItemDialog(click_position);
			} else {
				showDialog();
			}
		}
	}

	/**
	 * 重写onRequestPermissionsResult，监听用户同意或者不同意授权的操作
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		try{
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			switch (requestCode) {
				case 1:
				case 2:
					// Any single denial blocks the menu. For example, storage granted but camera
					// denied sets flag false and shows the warning dialog.
					if (grantResults != null) {
						//先定义个boolean值，标记用户是否有同意授权。
						boolean flag = true;
						//通过循环，判断用户是否有拒绝某项权限。
						for (int i = 0; i < grantResults.length; i++) {
							if (!(grantResults[i] == PackageManager.PERMISSION_GRANTED)) {
								flag = false;
								break;
							}
						}
						//用户都有允许，那就进行文件读写操作
						if (flag) {
							if (requestCode == 1) {
								showDialog();
							} else if (requestCode == 2) {
								fourItemDialog(click_position);
							}
						} else {
							//使用对话框，提示用户。
							AskDialog.setDialogInterface(ReleaseAskingQuestionsActivity.this);
							// The warning is a separate dialog; dialogConfirm only dismisses it,
							// and nothing reopens the menu afterwards.
							AskDialog.showDialog(false, false, "温馨提示", "系统检测到您读写权限和相机权限未开启，请到设置中开启权限",false, ReleaseAskingQuestionsActivity.this, 0,"ReleaseAskingQuestionsActivity", "");
						}
					}
					break;
				default:
					break;
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	private void showDialog(){
		// Resetting to -1 makes uploads from this add menu append, even if an earlier per-image
		// menu left an index behind.
		clickPicPosition = -1;
		new ActionSheetDialog(this)
				.builder()
				.setCancelable(true)
				.setCanceledOnTouchOutside(true)
				.addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
						new ActionSheetDialog.OnSheetItemClickListener() {
							@Override
							public void onClick(int which) {
								mCropParams = new CropParams();
								Intent intent = CropHelper.buildCaptureIntent(mCropParams.uri);
								startActivityForResult(intent, 128);
							}
						})
				.addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.Blue,
						new ActionSheetDialog.OnSheetItemClickListener() {
							@Override
							public void onClick(int which) {
								ImageSelector.open(ReleaseAskingQuestionsActivity.this, imageConfig); // 打开相册
							}
						}).show();
	}

	/**
	 * Dialog空出来的接口(这里可以直接忽略这个方法)
	 */
	@Override
	public void dialogCancel(int position, String type, String otherMessage) {
	}

	@Override
	public void dialogConfirm(AlertDialog alertDialog, int position, String type, String otherMessage) {
		//点击打开后关闭弹出框
		alertDialog.dismiss();
	}

	@Override
	public void onPhotoCropped(Uri uri) {
		// The upload happens only when the capture uri decodes to a bitmap; the path that gets
		// uploaded is taken from the uri parameter.
		Bitmap bitmap = CropHelper.decodeUriAsBitmap(this, mCropParams.uri);
		if (bitmap != null) {
			String path = uri.getPath();
			postImageToServer(path);
		}
	}

	@Override
	public CropParams getCropParams() {
		// Returns the parameters created for the latest capture; they stay null until a capture
		// menu item or onActivityResult creates them.
		return mCropParams;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 1000 is the gallery picker configured in initView.
		if (requestCode == 1000 && resultCode == Activity.RESULT_OK && data != null) {
			String path = data.getStringExtra("cropImagePath");
			postImageToServer(path);
		} else if (requestCode == 128 && resultCode == Activity.RESULT_OK) {
			if (mCropParams == null)
				mCropParams = new CropParams();
			if(Build.BRAND.trim().toUpperCase().equals("SAMSUNG")){
				postImageToServer(mCropParams.uri.getPath());
			}else {//是其他、华为的手机
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
					String path = BitmapUtil.creatFile(this, Environment.getExternalStorageDirectory() + File.separator + CropHelper.CROP_CACHE_FILE_NAME).getPath();
					postImageToServer(path);
				}else {
					postImageToServer(BitmapUtil.creatFile(this, mCropParams.uri.getPath()).getPath());
				}
			}
		} else if (requestCode == 2000 && resultCode == 2001 && data != null) {
			videoPath = data.getStringExtra("path");
			video_center_imageview.setImageResource(R.drawable.video_play);
			video_close_imageview.setVisibility(View.VISIBLE);
			try {
				MediaMetadataRetriever mmr = new MediaMetadataRetriever();
				mmr.setDataSource(videoPath);
				previewBitmap = mmr.getFrameAtTime(100);
				video_preview_imageview.setImageBitmap(previewBitmap);
				mmr.release();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Sends the file as a multipart body field to the upload endpoint. On success,
	 * clickPicPosition picks replace (0 or more) or append (-1). On failure, the loading dialog is
	 * dismissed, a toast is shown and picPaths is left unchanged.
	 */
	private void postImageToServer(String path) {
		RequestParams params = new RequestParams();
		File file = new File(path);
		params.addBodyParameter("ElectronicContracts", file);
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, "https://api.example/bada/UIController/upload.json?modelForder=AndroidYJMLPhoto", params, new RequestCallBack<String>() {

			@Override
			public void onStart() {
				if (loadingDialog != null) {
					loadingDialog.show();
				}
			}

			@Override
			public void onLoading(long total, long current, boolean isUploading) {
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				if (-1 < clickPicPosition) {
					handleNewImageReturnData(responseInfo.result);
				} else {
					handleImageReturnData(responseInfo.result);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				if (loadingDialog != null) {
					loadingDialog.dismiss();
				}
				CustomToast.show(ReleaseAskingQuestionsActivity.this, "上传图片失败,请您稍后重试");
			}
		});
	}

	/**
	 * Overwrites the chosen cell with the first returned file path. clickPicPosition is reset to
	 * -1 on both success and failure, so a later add-tile upload appends.
	 */
	private void handleNewImageReturnData(String result) {
		Gson gson = new Gson();
		CDImage cd = gson.fromJson(result, CDImage.class);
		if (picPaths != null) {
			if (cd != null && cd.getOpfileupload() != null && cd.getOpfileupload().size() > 0) {
				picPaths.set(clickPicPosition,cd.getOpfileupload().get(0).getFilepath());
			} else {
				CustomToast.show(ReleaseAskingQuestionsActivity.this, "上传图片失败,请您稍后重试");
			}
		}
		clickPicPosition = -1;
		gridViewAdapter.notifyDataSetChanged();
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * 上传图片后返回处理
	 *
	 * @param result
	 */
	private void handleImageReturnData(String result) {
		Gson gson = new Gson();
		CDImage cd = gson.fromJson(result, CDImage.class);
		if (cd != null && cd.getOpfileupload() != null && cd.getOpfileupload().size() > 0) {
			picPaths.remove("");
			picPaths.add(cd.getOpfileupload().get(0).getFilepath());
			picPaths.add("");
			if (4 == picPaths.size()) {
				picPaths.remove("");
				isFull = true;
			}
		} else {
			CustomToast.show(ReleaseAskingQuestionsActivity.this, "上传图片失败,请您稍后重试");
		}
		gridViewAdapter.notifyDataSetChanged();
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * TaskListener接口方法，正确获取后台传来的json
	 *
	 * @param flag       请求标志
	 * @param jsonString 正确的json串
	 */
	@Override
	public void taskFinish(String flag, String jsonString) {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	    if("ReleaseAskingQuestionsActivitygetQuestionTypeListData_success".equals(flag)) {
			Log.e("筛选数据：",jsonString);
			typeDataBean = gson.fromJson(jsonString,TypeDataBean.class);
			if (typeDataBean.getOpflag()) {
				scrollview.setVisibility(View.VISIBLE);
				updateCropType();
			}
		}
		if ("releaseAskingQuestions_success".equals(flag)) {
			ReleaseProblem problem = gson.fromJson(jsonString, ReleaseProblem.class);
			if (problem.getOpflag()) {
				CustomToast.show(ReleaseAskingQuestionsActivity.this, "发布成功！");
				if (!problem.isIntegarltag()) {
					if("".equals(professorid)){
						setResult(1001);
					}else {
						Intent intent = new Intent(ReleaseAskingQuestionsActivity.this, ProfessorHomePageActivity.class);
						intent.putExtra("professorid", professorid);
						intent.putExtra("farmerid", farmerid);
						startActivity(intent);
					}
				}
				finish();
			} else {
				CustomToast.show(ReleaseAskingQuestionsActivity.this, "发布失败！ 请您稍后重试");
				confirm_text.setClickable(true);
			}
		}
	}

	private void updateCropType() {
		// Builds parallel arrays so that index i holds both the code sent to the server and the
		// name shown to the user. The list must hold at least one category, because entry 0
		// becomes the default selection.
		List<Category> list = typeDataBean.getCategory();
		grainTypeKeys = new String[list.size()];
		grainTypeValues = new String[list.size()];
		for(int i = 0; i < list.size(); i++){
			grainTypeKeys[i] = list.get(i).getCodevalue();
			grainTypeValues[i] = list.get(i).getCodename();
		}
		cropTypeText.setText(grainTypeValues[0]);
		cropTypeValue = grainTypeKeys[0];
	}

	/**
	 * TaskListener接口方法，获取后台传来的异常的字符串customString
	 *
	 * @param flag         此标志用于错误提示
	 * @param customString 错误自定义字符串
	 */
	@Override
	public void taskError(String flag, String customString) {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		if ("releaseAskingQuestions_error".equals(flag)){
			confirm_text.setClickable(true);
		}
	}

	@Override
	public void onClick(View view) {
        switch (view.getId()){
			//关闭图标
			case R.id.close_icon:
				finish();
				break;
			case R.id.crop_type_layout:
				initRoller(grainTypeKeys, grainTypeValues);
				break;
			//录制或播放视频
			case R.id.video_preview_imageview:
				// With no video recorded, a tap starts recording again under request 2000;
				// otherwise it plays the recorded file.
				if ("".equals(videoPath)) {
					Intent intent = new Intent(this, VideoRecordActivity.class);
					startActivityForResult(intent, 2000);
				} else {
					startActivity(new Intent(ReleaseAskingQuestionsActivity.this, VideoPlayActivity.class).putExtra("path", videoPath));
				}
				break;
			case R.id.video_close_imageview:
				// Returns the view to its no-video state, so the next preview tap records again.
				video_preview_imageview.setImageDrawable(null);
				video_center_imageview.setImageResource(R.drawable.video_icon);
				video_close_imageview.setVisibility(View.GONE);
				videoPath = "";
				break;
			case R.id.confirm_text:
				// Publishing requires non-empty trimmed text, a network connection, the logged-in
				// flag and a non-empty user id. Without login it opens the login screen; otherwise
				// it shows a toast.
				String inputContent = editText.getText().toString().trim();
				if(!"".equals(inputContent)){
					if(NetDetector.isNetworkConnected(this)) {
						if (!EightApplication.sharedPreferences.getBoolean("hasLogined", false)) {
							startActivity(new Intent(this,LoginActivityNew.class));
							return;
						}
						if (!"".equals(EightApplication.sharedPreferences.getString("userid",""))) {
							// The placeholder is stripped from a copy so the empty string is not
							// sent as an image path and the grid keeps its add tile.
							ArrayList<String> images = new ArrayList<>(picPaths);
							images.remove("");
							if (loadingDialog != null) {
								loadingDialog.show();
							}
							// Disabled to prevent a double submission; taskFinish on failure or
							// taskError on the publish flag enables it again.
							confirm_text.setClickable(false);
							String video = "";
							String photo = "";
							// Reads the whole video into a buffer sized by the file length and
							// Base64-encodes it, then encodes the preview frame as a quality-100
							// JPEG. In image mode videoPath is "", so opening the file throws and
							// video and photo both stay "".
							try {
								File file = new File(videoPath);
								FileInputStream inputFile = new FileInputStream(file);
								byte[] buffer = new byte[(int) file.length()];
								inputFile.read(buffer);
								inputFile.close();
								video = Base64.encodeToString(buffer, Base64.DEFAULT);
								ByteArrayOutputStream baos = new ByteArrayOutputStream();
								previewBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
								photo = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
							} catch (Exception e) {
								e.printStackTrace();
							}
							HttpHelper.getInstance(this);
							// Sends the category key, the text, the image paths without the
							// placeholder, the user id, farmerid, type and the encoded media. The
							// outcome comes back as releaseAskingQuestions_success in taskFinish
							// or releaseAskingQuestions_error in taskError.
							HttpHelper.releaseAskingQuestions(cropTypeValue, inputContent, images, EightApplication.sharedPreferences.getString("userid", ""), farmerid,type , photo, video);
						}else {
							startActivity(new Intent(this,LoginActivityNew.class));
						}
					}else {
						CustomToast.show(this,"请确保网络畅通");
					}
				}else {
					CustomToast.show(this,"请您输入问题内容");
				}
				break;
		}
	}

	/**
	 * Wheel picker over the category names that always starts at item 0. Confirm writes both the
	 * name and the key at the same wheel index, keeping cropTypeText and cropTypeValue in step.
	 */
	private void initRoller(final String[] key, final String[] value) {
		View view = LayoutInflater.from(this).inflate(R.layout.pop_menu, null);
		wheelView = (WheelView) view.findViewById(R.id.timeWheel);
		wheelView.setAdapter(new StrericWheelAdapter(value));
		wheelView.setCurrentItem(0);
		wheelView.setCyclic(false);
		wheelView.setInterpolator(new AnticipateOvershootInterpolator());
		// 取消
		view.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (alertDialog != null && alertDialog.isShowing()) {
					alertDialog.dismiss();
				}
			}
		});
		// 确定
		view.findViewById(R.id.btnConfirm).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (alertDialog != null && alertDialog.isShowing()) {
					alertDialog.dismiss();
					cropTypeText.setText(value[Integer.valueOf(wheelView.getCurrentItem())]);
					cropTypeValue = key[Integer.valueOf(wheelView.getCurrentItem())];
				}
			}
		});
		// The dialog is shown first, then its window is stretched to the display width, anchored
		// to the bottom and given the wheel layout.
		alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.show();
		WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
		params.width = getWindowManager().getDefaultDisplay().getWidth();
		int screenHeight = getWindowManager().getDefaultDisplay().getHeight();
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.gravity = Gravity.BOTTOM;
		Window window = alertDialog.getWindow();
		window.setAttributes(params);
		window.setContentView(view);
		alertDialog.getWindow().setContentView(view);
	}
}
