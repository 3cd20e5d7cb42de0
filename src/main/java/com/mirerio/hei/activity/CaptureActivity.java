package com.mirerio.hei.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * 二维码扫描：相机预览帧交给 zxing 解码，解出的文字以 "result" 放入结果 (RESULT_OK) 后关闭；
 * 没有相机或相机打不开、没有相机权限时以 RESULT_CANCELED 关闭。
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

	private SurfaceView surfaceView;
	private Camera camera;
	private boolean hasSurface = false;
	private boolean finished = false;
	private boolean requestingPermission = false;
	private HandlerThread decodeThread;
	private Handler decodeHandler;
	private Handler mainHandler;
	private MultiFormatReader multiFormatReader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 没有相机：直接取消
		if (Camera.getNumberOfCameras() == 0) {
			cancel();
			return;
		}
		initView();

		multiFormatReader = new MultiFormatReader();
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE));
		hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
		multiFormatReader.setHints(hints);

		mainHandler = new Handler();
		decodeThread = new HandlerThread("CaptureDecode");
		decodeThread.start();
		decodeHandler = new Handler(decodeThread.getLooper());
	}

	private void initView() {
		FrameLayout root = new FrameLayout(this);
		root.setBackgroundColor(Color.BLACK);
		surfaceView = new SurfaceView(this);
		root.addView(surfaceView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		TextView hint = new TextView(this);
		hint.setText("将二维码放入框内，即可自动扫描");
		hint.setTextColor(Color.WHITE);
		FrameLayout.LayoutParams hintParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		hintParams.bottomMargin = (int) (80 * getResources().getDisplayMetrics().density);
		root.addView(hint, hintParams);

		TextView back = new TextView(this);
		back.setText("返回");
		back.setTextColor(Color.WHITE);
		int padding = (int) (15 * getResources().getDisplayMetrics().density);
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
				&& checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
			requestingPermission = true;
			requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
		} else {
			openCamera();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == 1) {
			requestingPermission = false;
			if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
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
			Camera.Parameters parameters = camera.getParameters();
			if (parameters.getSupportedFocusModes() != null
					&& parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
				parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
				camera.setParameters(parameters);
			}
			camera.startPreview();
			requestFrame();
		} catch (Exception e) {
			e.printStackTrace();
			cancel();
		}
	}

	// 取下一帧预览画面
	private void requestFrame() {
		if (camera != null && !finished) {
			camera.setOneShotPreviewCallback(this);
		}
	}

	@Override
	public void onPreviewFrame(final byte[] data, Camera cam) {
		if (data == null || cam == null || finished) {
			return;
		}
		Camera.Size size;
		try {
			size = cam.getParameters().getPreviewSize();
		} catch (RuntimeException e) {
			return;
		}
		final int width = size.width;
		final int height = size.height;
		decodeHandler.post(new Runnable() {
			@Override
			public void run() {
				final String text = decode(data, width, height);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (text != null) {
							handleDecode(text);
						} else {
							requestFrame();
						}
					}
				});
			}
		});
	}

	/**
	 * 解码一帧 YUV 数据，解不出返回 null
	 */
	private String decode(byte[] data, int width, int height) {
		try {
			PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
			BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
			Result rawResult = multiFormatReader.decodeWithState(bitmap);
			return rawResult.getText();
		} catch (ReaderException re) {
			return null;
		} catch (RuntimeException e) {
			return null;
		} finally {
			multiFormatReader.reset();
		}
	}

	// 扫描成功，返回结果
	private void handleDecode(String text) {
		if (finished) {
			return;
		}
		finished = true;
		Intent intent = new Intent();
		intent.putExtra("result", text);
		setResult(RESULT_OK, intent);
		finish();
	}

	private void cancel() {
		finished = true;
		setResult(RESULT_CANCELED);
		finish();
	}

	private void closeCamera() {
		if (camera != null) {
			camera.setOneShotPreviewCallback(null);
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
	protected void onDestroy() {
		if (decodeThread != null) {
			decodeThread.quit();
		}
		super.onDestroy();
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
