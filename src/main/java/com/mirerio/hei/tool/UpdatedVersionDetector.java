/*
 * Decides, from a NewVersion release and the installed versionCode, whether to prompt for an
 * update and which prompt to show. startCheck compares the two codes, then checks three things:
 * whether DownLoadAPKService is running, whether the code stored in the private file
 * versionCode_zl_shopp.txt equals the release code, and whether the apk in external storage parses
 * as a package. The result is a toast, the install ask dialog, or NewVersionDialog. The instance
 * registers itself as AskDialog's listener, so its dialogConfirm receives the install answer and
 * hands the apk File to a system install intent.
 */
package com.mirerio.hei.tool;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import com.mirerio.hei.R;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.new_version.NewVersion;
import com.mirerio.hei.view.AskDialog;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.DialogInterface;
import com.mirerio.hei.view.NewVersionDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.List;

public class UpdatedVersionDetector implements DialogInterface {
	private Context context;
	private NewVersion release;

	public UpdatedVersionDetector(Context context, NewVersion release) {
		this.context = context;
		this.release = release;
	}

	/**
	 * 开始检测版本更新信息 若无更新 自定义吐司提示信息；若有更新弹出更新Dialog
	 */
	public void startCheck(String activityFlag) {
		if (isHaveUpdate()) {
			// A running download service short-circuits both dialogs, so neither opens while it
			// runs.
			if(isServiceWork(context,"com.mirerio.hei.tool.DownLoadAPKService")){
				CustomToast.show(context, "正在下载，请稍后...");
			}else{
				// A stored code equal to the release code counts as downloaded only if the apk
				// also parses; a missing or unparseable file falls back to the update dialog.
				if(release.getEntity().getNewapkcode().equals(getFileCode())){//已下载
					if(isApkCanInstall()){
						showInstallDialog();
					}else{
						showUpdateDialog();
					}
				}else{
					showUpdateDialog();
				}
			}
		} else {
			// The up-to-date toast is suppressed only when the flag equals MainActivity, ignoring
			// case, so a check from the home screen stays silent while any other caller still gets
			// feedback.
			if(!activityFlag.equalsIgnoreCase("MainActivity")){//不是通过首页进入的检测
				CustomToast.show(context, "已是最新版本！");
			}
		}
	}

	private void showInstallDialog() {
		// AskDialog holds one static listener, so registering here before showDialog routes the
		// confirm click to dialogConfirm below; the type string passed next must match the one
		// dialogConfirm tests.
		AskDialog.setDialogInterface(this);
		AskDialog.showDialog(false, false, "温馨提示", "新版本安装包已下载好,是否安装", true, context, 0, "UpdatedVersionDetector", null);
	}

	/**
	 * 安装APK文件
	 */
	private void install(File file) {
		Intent installApkIntent = new Intent();
		installApkIntent.setAction(Intent.ACTION_VIEW);
		installApkIntent.addCategory(Intent.CATEGORY_DEFAULT);
		installApkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if (android.os.Build.VERSION.SDK_INT > 23) {
			installApkIntent.setDataAndType(FileProvider.getUriForFile(EightApplication.getContext(),
							EightApplication.getContext().getPackageName() + ".fileProvider", file), "application/vnd.android.package-archive");
			installApkIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		} else {
			installApkIntent.setDataAndType(Uri.parse("file://" + file.toString()), "application/vnd.android.package-archive");
		}
		// Starting only when some activity resolves the intent avoids ActivityNotFoundException;
		// otherwise nothing happens.
		if (context.getPackageManager().queryIntentActivities(installApkIntent, 0).size() > 0) {
			context.startActivity(installApkIntent);
		}
	}
	
	private boolean isApkCanInstall(){
		boolean isInstall;
		try {
			PackageManager pm = context.getPackageManager();
			// The path is external storage, then com.mirerio.hei, then the text after the last
			// slash of the release URL, e.g. .../files/app.apk gives app.apk;
			// getPackageArchiveInfo returns null when the file is absent or not a valid package,
			// and any exception also yields false.
			PackageInfo info = pm.getPackageArchiveInfo(Environment.getExternalStorageDirectory()+File.separator+"com.mirerio.hei"+File.separator+release.getEntity().getNewapkurl().substring(release.getEntity().getNewapkurl().lastIndexOf("/")+1), PackageManager.GET_ACTIVITIES);
			isInstall = info == null?false:true;
		} catch (Exception e) {
			isInstall = false;
		}
		return isInstall;
	}

	private String getFileCode(){
		String code;
		try {
			// Only the first line is read. A missing file yields "" and an empty file yields null,
			// and neither equals the release code, which isHaveUpdate has already parsed as an
			// integer; so both count as not downloaded.
			FileInputStream fin = context.openFileInput("versionCode_zl_shopp.txt");
			BufferedReader bf = new BufferedReader(new InputStreamReader(fin));
			code = bf.readLine();
			bf.close();
		} catch (Exception e) {
			code = "";
			e.printStackTrace();
		}
		return code;
	}

	/**
	 * check the DownLoadAPKService is started or not
	 */
	public boolean isServiceWork(Context mContext, String serviceName) {
		boolean isWork = false;
		ActivityManager myManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
		// At most 40 running services are examined; a service beyond that count is reported as not
		// running.
		List<RunningServiceInfo> myList = myManager.getRunningServices(40);
		if (myList.size() > 0) {
			for (int i = 0; i < myList.size(); i++) {
				String mName = myList.get(i).service.getClassName().toString();
				if (mName.equals(serviceName)) {
					isWork = true;
					break;
				}
			}
		} else {
			return false;
		}
		return isWork;
	}

	private boolean isHaveUpdate() {
		boolean update = false;
		int versionCode = getNowVersionCode(context);
		// A release code that isn't a decimal integer throws NumberFormatException out of
		// startCheck. Example: release 12 against installed 11 means an update; 11 or lower does
		// not.
		int newCode = Integer.valueOf(release.getEntity().getNewapkcode());
		if (newCode > versionCode) {
			update = true;
		} else {
			update = false;
		}
		return update;
	}

	/**
	 * 获取本地版本号
	 * 
	 * @return 返回0,若有异常,返回大于 0，代表当前有版本
	 */
	private int getNowVersionCode(Context context) {
		int versionCode = 0;
		try {
			// Falls back to 0 if the package can't be found, which makes any positive release code
			// count as newer.
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			versionCode = packageInfo.versionCode;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	/**
	 * 显示更新Dialog
	 */
	private void showUpdateDialog() {
		NewVersionDialog newVersionDialog = new NewVersionDialog(context, R.style.new_version_dialog_style, R.layout.custom_new_version_dialog, release);
		newVersionDialog.show();
	}

	@Override
	public void dialogConfirm(AlertDialog alertDialog, int position, String type, String otherMessage) {
		// AskDialog doesn't dismiss on confirm, so this handler closes the dialog itself; the type
		// check ignores confirms from dialogs opened with another type while this object is the
		// registered listener.
		if(type.equals("UpdatedVersionDetector")){
			alertDialog.dismiss();
			// The result of getInstance is not kept; the File for the release URL is then looked
			// up through FileDownLoad.getFile and passed to install.
			FileDownLoad.getInstance(context, release);
			install(FileDownLoad.getFile(release.getEntity().getNewapkurl()));
		}
	}
	
	/**
	 * Cancelling needs no action: AskDialog has already dismissed the dialog before calling this.
	 */
	@Override
	public void dialogCancel(int position, String type, String otherMessage) {
	}
}
