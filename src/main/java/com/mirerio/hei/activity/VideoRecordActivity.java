package com.mirerio.hei.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mirerio.hei.view.VideoRecordView;

import java.io.File;

/**
 * 视频录制页面：按住 VideoRecordView 录制，松手（超过1秒）后以结果码 2001 和 "path"（视频文件路径）返回；
 * 没有相机、相机打不开或没有权限时以 RESULT_CANCELED 关闭。
 */
public class VideoRecordActivity extends Activity implements SurfaceHolder.Callback, VideoRecordView.Listener {

	/** 录制完成的结果码 */
	private static final int RESULT_RECORDED = 2001;

	private SurfaceView surfaceView;
	private VideoRecordView videoRecordView;
	private Camera camera;
	private MediaRecorder mediaRecorder;
	private boolean hasSurface = false;
	private boolean recording = false;
	private boolean finished = false;
	private boolean requestingPermission = false;
	private String videoPath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 没有相机：直接取消
		if (Camera.getNumberOfCameras() == 0) {
			cancel();
			return;
		}
		initView();
	}

	private void initView() {
		float density = getResources().getDisplayMetrics().density;
		FrameLayout root = new FrameLayout(this);
		root.setBackgroundColor(Color.BLACK);
		surfaceView = new SurfaceView(this);
		root.addView(surfaceView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		// 录制按钮：外圆最大半径55dp
		videoRecordView = new VideoRecordView(this);
		videoRecordView.setListener(this);
		FrameLayout.LayoutParams recordParams = new FrameLayout.LayoutParams((int) (110 * density),
				(int) (110 * density), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		recordParams.bottomMargin = (int) (40 * density);
		root.addView(videoRecordView, recordParams);

		TextView hint = new TextView(this);
		hint.setText("按住录制");
		hint.setTextColor(Color.WHITE);
		FrameLayout.LayoutParams hintParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		hintParams.bottomMargin = (int) (160 * density);
		root.addView(hint, hintParams);

		TextView back = new TextView(this);
		back.setText("取消");
		back.setTextColor(Color.WHITE);
		int padding = (int) (15 * density);
		back.setPadding(padding, padding * 2, padding, padding);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cancel();
			}
		});
		root.addView(back, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT));
		setContentView(root);
		surfaceView.getHolder().addCallback(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (finished || requestingPermission) {
			return;
		}
		if (Build.VERSION.SDK_INT >= 23
				&& (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
				|| checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED)) {
			requestingPermission = true;
			requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, 1);
		} else {
			openCamera();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == 1) {
			requestingPermission = false;
			boolean granted = grantResults != null && grantResults.length > 0;
			if (granted) {
				for (int result : grantResults) {
					if (result != PackageManager.PERMISSION_GRANTED) {
						granted = false;
						break;
					}
				}
			}
			if (granted) {
				openCamera();
			} else {
				cancel();
			}
		}
	}

	private void openCamera() {
		if (camera != null) {
			return;
		}
		try {
			camera = Camera.open();
		} catch (RuntimeException e) {
			camera = null;
		}
		// 相机打不开：取消
		if (camera == null) {
			cancel();
			return;
		}
		if (hasSurface) {
			startPreview();
		}
	}

	private void startPreview() {
		try {
			camera.setPreviewDisplay(surfaceView.getHolder());
			camera.setDisplayOrientation(90);
			camera.startPreview();
		} catch (Exception e) {
			e.printStackTrace();
			cancel();
		}
	}

	/**
	 * 按住按钮、外圆扩展完成后开始录制（由计时线程调用）
	 */
	@Override
	public void startRecord() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// 上一次录制太短（未回调 endRecord）时先丢弃
				if (recording) {
					stopRecorder(false);
				}
				if (camera == null || finished) {
					return;
				}
				try {
					File dir = getExternalFilesDir(null);
					if (dir == null) {
						dir = getCacheDir();
					}
					videoPath = new File(dir, "video_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
					camera.unlock();
					mediaRecorder = new MediaRecorder();
					mediaRecorder.setCamera(camera);
					mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
					mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
					mediaRecorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_LOW));
					mediaRecorder.setOrientationHint(90);
					mediaRecorder.setOutputFile(videoPath);
					mediaRecorder.setPreviewDisplay(surfaceView.getHolder().getSurface());
					mediaRecorder.prepare();
					mediaRecorder.start();
					recording = true;
				} catch (Exception e) {
					e.printStackTrace();
					releaseRecorder();
					videoPath = null;
				}
			}
		});
	}

	/**
	 * 松手且录制超过1秒：结束录制并返回视频路径
	 */
	@Override
	public void endRecord() {
		if (!recording) {
			return;
		}
		if (stopRecorder(true)) {
			finished = true;
			Intent intent = new Intent();
			intent.putExtra("path", videoPath);
			setResult(RESULT_RECORDED, intent);
			finish();
		}
	}

	/**
	 * 停止录制；keep 为 false 时删除文件。返回视频是否保存成功
	 */
	private boolean stopRecorder(boolean keep) {
		boolean ok = false;
		if (mediaRecorder != null) {
			try {
				mediaRecorder.stop();
				ok = true;
			} catch (RuntimeException e) {
				// 没有录到数据
				ok = false;
			}
		}
		releaseRecorder();
		recording = false;
		if ((!ok || !keep) && videoPath != null) {
			new File(videoPath).delete();
		}
		return ok && keep;
	}

	private void releaseRecorder() {
		if (mediaRecorder != null) {
			mediaRecorder.reset();
			mediaRecorder.release();
			mediaRecorder = null;
		}
		if (camera != null) {
			try {
				camera.lock();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
	}

	private void cancel() {
		finished = true;
		setResult(RESULT_CANCELED);
		finish();
	}

	private void closeCamera() {
		if (recording) {
			stopRecorder(false);
		}
		if (camera != null) {
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	@Override
	protected void onPause() {
		closeCamera();
		super.onPause();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (!hasSurface) {
			hasSurface = true;
			if (camera != null) {
				startPreview();
			}
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
	}
}
