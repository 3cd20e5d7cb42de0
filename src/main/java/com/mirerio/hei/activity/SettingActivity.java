/*
 * Settings screen that shows the app version and cache size, clears the cache, checks for updates
 * and logs the user out. A tap on the update row goes through accessibility(), which asks for the
 * write-storage permission first and, once it is granted, shows loadingDialog and calls
 * HttpHelper.checkUpdate. The result comes back in taskFinish or taskError, which dismiss that
 * dialog. If a newer version code is reported, UpdatedVersionDetector takes over, and download
 * progress then arrives as broadcasts. The receiver for those broadcasts is registered only
 * between onResume and onPause; it builds and updates a progress dialog and hands this activity to
 * DownLoadAPKService as the install callback. Logout is confirmed through AskDialog, whose
 * confirmation lands in dialogConfirm.
 */
package com.mirerio.hei.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirerio.hei.R;
import com.mirerio.hei.activity_new.HomeActivity;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.new_version.NewVersion;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.tool.DataCleanManager;
import com.mirerio.hei.tool.DownLoadAPKService;
import com.mirerio.hei.tool.UpdatedVersionDetector;
import com.mirerio.hei.view.AskDialog;
import com.mirerio.hei.view.CustomProgressDialog;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.DialogInterface;
import com.mirerio.hei.view.LoadingDialog;
import com.google.gson.Gson;

import java.io.File;

/**
 * 设置Activity
 */
public class SettingActivity extends ImmerseWhiteActivity implements View.OnClickListener,HttpHelper.TaskListener,DownLoadAPKService.InstallAPK,DialogInterface {

	private ImageView back_image;
	private RelativeLayout cache_layout;
	private TextView cache_textview,login_out,version_textview;
	private RelativeLayout checkUpdateLayout;
	/**
	 * Created only when a broadcast carries the "RightAway" signal, so it stays null until then
	 * and earlier progress values are dropped.
	 */
	private CustomProgressDialog mDialog;
	/**
	 * Shared by the update check: shown in accessibility() and dismissed in taskFinish or
	 * taskError.
	 */
	private LoadingDialog loadingDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_activity);
		loadingDialog = new LoadingDialog(this, "正在加载中...",R.anim.frame2);
		back_image = (ImageView) this.findViewById(R.id.back_image);
		cache_layout = (RelativeLayout) this.findViewById(R.id.cache_layout);
		cache_textview = (TextView) this.findViewById(R.id.cache_textview);
		login_out = (TextView) this.findViewById(R.id.login_out);
		version_textview = (TextView) this.findViewById(R.id.version_textview);
		// getVersion returns "" on failure, so the label can read just "v".
		version_textview.setText("v"+getVersion());//获取版本号
		checkUpdateLayout = (RelativeLayout) this.findViewById(R.id.check_update_layout);
		checkUpdateLayout.setOnClickListener(this);
		back_image.setOnClickListener(this);
		cache_layout.setOnClickListener(this);
		login_out.setOnClickListener(this);
		
		// If the size can't be computed, the exception is printed and the label keeps its layout
		// text.
		try {
			cache_textview.setText(DataCleanManager.getCacheSize(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		//判断是否登录过
		if(!EightApplication.sharedPreferences.getBoolean("hasLogined", false)){
			login_out.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Reads versionName of this package from PackageManager; any exception is printed and "" is
	 * returned.
	 */
	public String getVersion() {
        String version ="";
        try {
            PackageManager manager = getPackageManager();
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            version = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_image:
			this.finish();
			break;
		case R.id.cache_layout:
			// Deletes the cache directory's contents, then recomputes the size so the label shows
			// what is left; the success toast is shown even if the recomputation threw.
			DataCleanManager.deleteFile(this.getCacheDir());
			try {
				cache_textview.setText(DataCleanManager.getCacheSize(this));
			} catch (Exception e) {
				e.printStackTrace();
			}
			CustomToast.show(this, "清理成功");
			break;
		case R.id.check_update_layout:
			// Any exception from accessibility() produces the permission toast, not only
			// permission failures.
			try {
				accessibility();
			} catch (Exception e) {
				CustomToast.show(this, "请到设置中允许\"写内存卡\"权限 ");
			}
			break;
		case R.id.login_out:
			//判断是否登录过
			if(EightApplication.sharedPreferences.getBoolean("hasLogined", false)){
				// This activity is set as the dialog listener before showing, and the type
				// "SettingActivity" is what dialogConfirm matches on.
				AskDialog.setDialogInterface(this);
				AskDialog.showDialog(false, false, "温馨提示", "确定退出登录", true, this, 0, "SettingActivity", null);
			}else {
				CustomToast.show(this, "您没有登录");
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * 判断是否打开写内存卡权限，已有权限时检查更新
	 */
	private void accessibility(){
	// Permission is requested, with code 101, only on API 16 or later when it is not yet granted.
	// After a grant, onRequestPermissionsResult calls back into this method so that the check runs
	// then.
	if (Build.VERSION.SDK_INT >= 16
			&& ActivityCompat.checkSelfPermission(this,
					Manifest.permission.WRITE_EXTERNAL_STORAGE)
					!= android.content.pm.PackageManager.PERMISSION_GRANTED) {
		requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, "版本更新需要您提供浏览存储的权限",
				101);
	} else {
		if (loadingDialog != null) {
			loadingDialog.show();
		}
		// getInstance is called with this activity before the static checkUpdate; the answer
		// arrives through taskFinish or taskError.
		HttpHelper.getInstance(this);
		HttpHelper.checkUpdate();
	}
}
	
	/**
	 * When the system says a rationale should be shown, an explanation dialog comes first and only
	 * its OK button issues the request, while Cancel does nothing. Otherwise the request is made
	 * at once.
	 */
	private void requestPermission(final String permission, String rationale,
			final int requestCode) {
		if (ActivityCompat.shouldShowRequestPermissionRationale(this,
				permission)) {
			new AlertDialog.Builder(this)
					.setTitle(R.string.mis_permission_dialog_title)
					.setMessage(rationale)
					.setPositiveButton(
							R.string.mis_permission_dialog_ok,
							new android.content.DialogInterface.OnClickListener() {
								@Override
								public void onClick(
										android.content.DialogInterface dialog,
										int which) {
									ActivityCompat
											.requestPermissions(
													SettingActivity.this,
													new String[] { permission },
													requestCode);
								}
							})
					.setNegativeButton(
							R.string.mis_permission_dialog_cancel, null)
					.create().show();
		} else {
			ActivityCompat.requestPermissions(this,
					new String[] { permission }, requestCode);
		}
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode,
			@NonNull String[] permissions,
			@NonNull int[] grantResults) {
		// Only code 101 is handled here; a denial or an empty result ends silently, and other
		// codes go to the superclass.
		if (requestCode == 101) {
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				accessibility();
			}
		} else {
			super.onRequestPermissionsResult(requestCode, permissions,
					grantResults);
		}
	}

	@Override
	public void taskFinish(String flag, String jsonString) {
		try {
			// The flag is compared ignoring case; any other flag skips straight to the dismiss
			// below.
			if (flag.equalsIgnoreCase("checkUpdate_success")) {
				Gson gson = new Gson();
				NewVersion release = gson.fromJson(jsonString,NewVersion.class);
				// A false opflag is the server reporting failure, so the check ends with a toast.
				if (!release.getOpflag()) {
					CustomToast.show(this, "检测失败，请您稍后重试");
					if (loadingDialog != null) {
						loadingDialog.dismiss();
					}
					return;
				}
				try {					
					PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);// 获取当前软件版本号
					int versionCode = info.versionCode;
					// newapkcode is parsed as an int and compared with the installed versionCode.
					// For example, installed 12 and "13" enters the update branch. A non-numeric
					// code throws NumberFormatException, which the inner catch prints.
					if (versionCode < Integer.parseInt(release.getEntity().getNewapkcode())) {
						ComponentName  newCompontent = new ComponentName(getBaseContext(),"com.mirerio.hei.activity");
						int state = getPackageManager().getComponentEnabledSetting(newCompontent);
						// Any state other than COMPONENT_ENABLED_STATE_ENABLED, including the
						// default state, starts the update detector; the enabled state reports the
						// latest version and sets HomeActivity.updateFlag.
						if(state != android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_ENABLED){
							UpdatedVersionDetector updatedVersionDetector = new UpdatedVersionDetector(SettingActivity.this,release);
							updatedVersionDetector.startCheck("SetActivity");
						}else{
							CustomToast.show(SettingActivity.this, "已是最新版本！");
							HomeActivity.updateFlag = true;
						}
		           } else {
		            	CustomToast.show(SettingActivity.this, "已是最新版本！");
		           }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// This dismiss is reached whatever the flag is. When opflag is false the dialog is
			// dismissed before the early return above instead.
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void taskError(String flag, String customString) {
		// Errors only close the loading dialog; no message is shown.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}
	
	//下载安装
	@Override
	public void install(File file) {
		// Invoked by DownLoadAPKService through the InstallAPK callback registered on the
		// "RightAway" signal. It opens the downloaded file with the package-archive MIME type so
		// that an installer can handle it.
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setDataAndType(Uri.parse("file://" + file.toString()),
				"application/vnd.android.package-archive");
		startActivity(i);
	};
	
	/**
	 * Each call builds a new dialog and replaces mDialog; with a max of 100, progress values are
	 * read as percentages.
	 */
	private void createProgressDialog() {
		// 创建ProgressDialog对象
		mDialog = new CustomProgressDialog(this,R.style.new_version_dialog_style, R.layout.customprogressdialog);
		// 设置ProgressDialog 提示信息
		mDialog.setMessage("最新版本下载中...");
		// 设置ProgressDialog 是否可以按退回按键取消
		mDialog.setCancelable(true);
		// The back key can cancel the dialog, but touches outside it cannot.
		mDialog.setCanceledOnTouchOutside(false);
		// 设置进度条风格，风格为长形
		mDialog.setProgressStyle(android.app.ProgressDialog.STYLE_HORIZONTAL);
		// 设置ProgressDialog的最大进度
		mDialog.setMax(100);
		// 让ProgressDialog显示
		mDialog.show();

	}
	
	//接收版本下载进度的广播
			private BroadcastReceiver recceiver = new BroadcastReceiver() {

				@Override
				public void onReceive(Context context, Intent intent) {
					// The "RightAway" signal creates the progress dialog and registers this
					// activity to receive the finished file.
					String  signal =intent.getStringExtra("isRightAwayUpdate");					
					if(signal!=null)
					{	
						if(signal.equals("RightAway")){
							createProgressDialog();

							DownLoadAPKService.setInstallAPK(SettingActivity.this);
							
						}
					}
			    // A value of -1 stops DownLoadAPKService and closes the dialog. Any other value,
			    // including the default 0 when the extra is absent, is applied to the dialog if
			    // one exists.
			    int pross =intent.getIntExtra("progress", 0);
				if(pross!=-1)
					{	
				    if(mDialog!=null){
				    mDialog.setProgress(pross);
				    }
				 }else{
					stopService(new Intent(SettingActivity.this,DownLoadAPKService.class));
					if (mDialog != null) {
						mDialog.dismiss();
					}
				}
				}
		    };
			
			@Override
			protected void onPause() {
				super.onPause();
				// Paired with the registration in onResume, so broadcasts are handled only while
				// the activity is in the foreground.
				unregisterReceiver(recceiver);
			}
			
			@Override
			protected void onResume() {
				super.onResume();
				IntentFilter filter= new IntentFilter();
				filter.addAction("isRightAwayUpdate");
				filter.addAction("progress");
				registerReceiver(recceiver, filter);
			}

	/**
	 * Coming back from a stopped state closes any progress dialog still on screen; mDialog itself
	 * is kept.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		if (mDialog != null) {
			if (mDialog.isShowing()) {
				mDialog.dismiss();
			}
		}
	}

	/**
	 * Cancelling the logout dialog leaves everything unchanged.
	 */
	@Override
	public void dialogCancel(int position, String type, String otherMessage) {

	}

	@Override
	public void dialogConfirm(android.app.AlertDialog alertDialog, int position,
			String type, String otherMessage) {
		// Only the logout dialog's type is handled. sendJPushId is sent with an empty first
		// argument and the stored user id, and then message 1 is sent to HomeActivity's
		// loginOutHandler if both it and the activity exist.
		if ("SettingActivity".equals(type)) {
			alertDialog.dismiss();
			HttpHelper.getInstance(this);
			HttpHelper.sendJPushId("",EightApplication.sharedPreferences.getString("userid", ""));
			//结束HomeActivity
			if (HomeActivity.mainActivity!=null){
				if (HomeActivity.mainActivity.loginOutHandler!=null){
					HomeActivity.mainActivity.loginOutHandler.sendEmptyMessage(1);
				}
			}
		}
	}
}
