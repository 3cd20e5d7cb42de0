package com.mirerio.hei.activity_new;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirerio.hei.R;
import com.mirerio.hei.activity.ImmerseWhiteActivity;
import com.mirerio.hei.fragment_new.IndustryInformationFragment;

/**
 * 资讯：承载 IndustryInformationFragment（分类标签 + 各分类新闻页）
 */
public class NewsActivity extends ImmerseWhiteActivity {

	private IndustryInformationFragment industryInformationFragment;
	// 分类只在页面可见后请求一次
	private boolean firstResume = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 重建时不恢复旧的资讯页：它的容器 id 每次新生成，下面总是新加一个
		super.onCreate(null);
		float density = getResources().getDisplayMetrics().density;

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);
		root.setFitsSystemWindows(true);

		// 标题栏
		RelativeLayout titleBar = new RelativeLayout(this);
		titleBar.setBackgroundColor(Color.WHITE);
		ImageView left_imageview = new ImageView(this);
		left_imageview.setImageResource(R.drawable.back_left);
		left_imageview.setScaleType(ImageView.ScaleType.CENTER);
		left_imageview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams((int) (48 * density),
				ViewGroup.LayoutParams.MATCH_PARENT);
		leftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		titleBar.addView(left_imageview, leftParams);
		TextView title_textview = new TextView(this);
		title_textview.setText("资讯");
		title_textview.setTextColor(Color.BLACK);
		title_textview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		title_textview.setGravity(Gravity.CENTER);
		RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		titleBar.addView(title_textview, titleParams);
		root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));

		// 资讯页面容器
		FrameLayout container = new FrameLayout(this);
		container.setId(View.generateViewId());
		root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(root);

		industryInformationFragment = new IndustryInformationFragment();
		// 先设为不可见，等页面显示后再设为可见，此时才请求分类
		industryInformationFragment.setUserVisibleHint(false);
		getSupportFragmentManager().beginTransaction()
				.add(container.getId(), industryInformationFragment).commit();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (firstResume) {
			firstResume = false;
			industryInformationFragment.setUserVisibleHint(true);
		}
	}
}
