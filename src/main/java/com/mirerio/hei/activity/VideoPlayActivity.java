/*
 * Full-screen looping player for the URL passed in the "path" extra. The MediaPlayer is prepared
 * asynchronously, and onPrepared scales the surface to fit the screen while keeping the video's
 * aspect ratio, centres it, closes the loading dialog and starts playback. The SurfaceHolder
 * callback attaches and detaches the display, and it uses resumeOnSurface to continue playback
 * after the surface is recreated.
 */
package com.mirerio.hei.activity;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mirerio.hei.R;
import com.mirerio.hei.tool.UiUtils;
import com.mirerio.hei.view.LoadingDialog;

/**
 * 视频播放页面
 */
public class VideoPlayActivity extends Activity {

	private SurfaceView surfaceView;
	private ImageView close_imageview;
	private MediaPlayer player;
	private SurfaceHolder  holder;
	private LinearLayout linearlayout;
	private RelativeLayout relativelayout;
	private int width,height;
	private LoadingDialog loadingDialog;
	/**
	 * Set only when the surface is destroyed during playback, and cleared when a new surface
	 * resumes it.
	 */
	private boolean resumeOnSurface;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		//Android8.0及以上，透明或浮动的Activity先修正屏幕方向
		if (Build.VERSION.SDK_INT >= 26 && UiUtils.isTranslucentOrFloating(this)) {
			UiUtils.fixOrientation(this);
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_play_activity);
		initView();
		init();
	}
	
	@Override
	public void setRequestedOrientation(int requestedOrientation) {
		//Android8.0及以上，透明或浮动的Activity不设置屏幕方向
		if (Build.VERSION.SDK_INT >= 26 && UiUtils.isTranslucentOrFloating(this)) {
		}else{
			super.setRequestedOrientation(requestedOrientation);
		}
	}
	
	private void initView() {
		linearlayout = (LinearLayout) findViewById(R.id.linearlayout);
		relativelayout = (RelativeLayout) findViewById(R.id.relativelayout);
		surfaceView = (SurfaceView) findViewById(R.id.surfaceView);
		close_imageview = (ImageView) findViewById(R.id.close_imageview);
	}
	
	private void init() {
		loadingDialog = new LoadingDialog(this, "正在加载中...",R.anim.frame2);
		if (loadingDialog != null) {
			loadingDialog.show();
		}
		int width_c = getResources().getDisplayMetrics().widthPixels;
		int height_c = getResources().getDisplayMetrics().heightPixels;
		// Screen size is captured once here; the scaling in onPrepared uses these values, not the
		// size at preparation time.
		width = width_c;
		height = height_c;
		relativelayout.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
		close_imageview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Without a "path" extra, the empty string is passed to setDataSource, and any resulting
		// exception is printed by the catch below.
		String url ="";
		if (getIntent().hasExtra("path")) {
			url = getIntent().getStringExtra("path");
		}
		
		player = new MediaPlayer();
		try {
			player.setDataSource(this,Uri.parse(url));
			player.setAudioStreamType(AudioManager.STREAM_MUSIC);
			holder = surfaceView.getHolder();
			// The display is attached in the callback's surfaceCreated, not here.
			holder.addCallback(new MyCallBack());
			player.prepareAsync();
			player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					int width_video = player.getVideoWidth();
					int height_video = player.getVideoHeight();
					//按屏幕宽高等比缩放视频尺寸
					if (width_video < width && height_video < height) {
						if((width_video*1.0)/width > (height_video*1.0)/height){
							 int width_video_buffered = width;
							 int height_video_buffered = (int) (width_video_buffered*height_video*1.0/width_video);
							 width_video = width_video_buffered;
							 height_video = height_video_buffered;
						}else{
							 int height_video_buffered = height;
							 int width_video_buffered = (int) (height_video_buffered*width_video*1.0/height_video);
							 width_video = width_video_buffered;
							 height_video = height_video_buffered;
						}
					}else{
						if((width_video*1.0)/width > (height_video*1.0)/height){
							 height_video = (int) (width*height_video*1.0/width_video);
							 width_video = width;
						}else{
							 width_video = (int) (height*width_video*1.0/height_video);
							 height_video = height;
						}
					}
					surfaceView.setLayoutParams(new LinearLayout.LayoutParams(width_video,height_video));
					RelativeLayout.LayoutParams linearlayout_lp = new RelativeLayout.LayoutParams(width_video,height_video);
					// The sized container is centred inside relativelayout, which was set to the
					// full screen size in init.
					linearlayout_lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
					linearlayout.setLayoutParams(linearlayout_lp);
					if (loadingDialog != null) {
						loadingDialog.dismiss();
					}
					
					player.start();
					player.setLooping(true);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(0, R.anim.activity_out);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// player is assigned in init before the try, so it exists by the time the activity is
		// destroyed.
		player.release();
	}
	
	@Override
	public void finish() {
		super.finish();
		//设置 Activity 的动画效果
		overridePendingTransition(0, R.anim.activity_out);
	}
	
	private class MyCallBack implements SurfaceHolder.Callback{
		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width,int height) {

		}

		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			// A new surface is attached first, then playback resumes only if surfaceDestroyed
			// paused it.
			player.setDisplay(holder);
			if (resumeOnSurface) {
				resumeOnSurface = false;
				player.start();
			}
		}

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			// Playback is paused while the surface is gone and resumes when it is created again.
			if (player.isPlaying()) {
				player.pause();
				resumeOnSurface = true;
			}
			// Detaches the destroyed surface so the player does not keep drawing to it.
			player.setDisplay(null);
		}
	}
}
