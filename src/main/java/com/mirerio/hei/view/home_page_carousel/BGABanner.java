package com.mirerio.hei.view.home_page_carousel;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：一个可以循环翻页的ViewPager，下面一条提示文字和一排圆点。
 * setData给出每页的数据，Adapter负责把数据填到页面上，点击页面时回调OnItemClickListener2；
 * 多于一页且允许自动轮播时，每隔3秒翻到下一页，手指按住时暂停
 */
public class BGABanner extends RelativeLayout {
    private static final int LOOP_TIMES = 1000;
    private static final int AUTO_PLAY_INTERVAL = 3000;

    private ViewPager viewPager;
    private LinearLayout pointLayout;
    private TextView tipText;
    private int itemLayoutId = 0;
    private List<String> models = new ArrayList<String>();
    private List<String> tips = new ArrayList<String>();
    private List<String> clickModels;
    private Adapter adapter;
    private OnItemClickListener2 onItemClickListener;
    private ViewPager.OnPageChangeListener onPageChangeListener;
    private boolean autoPlayAble = true;
    private boolean playing = false;

    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            if (playing) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                postDelayed(this, AUTO_PLAY_INTERVAL);
            }
        }
    };

    public BGABanner(Context context) {
        super(context);
        init(context);
    }

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        float density = getResources().getDisplayMetrics().density;
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout bottomLayout = new LinearLayout(context);
        bottomLayout.setOrientation(LinearLayout.HORIZONTAL);
        bottomLayout.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (10 * density);
        bottomLayout.setPadding(padding, padding / 2, padding, padding / 2);
        tipText = new TextView(context);
        tipText.setTextColor(Color.WHITE);
        tipText.setTextSize(12);
        tipText.setSingleLine(true);
        bottomLayout.addView(tipText, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        pointLayout = new LinearLayout(context);
        pointLayout.setOrientation(LinearLayout.HORIZONTAL);
        bottomLayout.addView(pointLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        LayoutParams bottomParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        bottomParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(bottomLayout, bottomParams);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (onPageChangeListener != null && models.size() > 0) {
                    onPageChangeListener.onPageScrolled(position % models.size(), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (models.size() == 0) {
                    return;
                }
                int realPosition = position % models.size();
                switchToPoint(realPosition);
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageSelected(realPosition);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    /**
     * 每页由itemLayoutId布局生成，model为图片地址，点击时回调的也是它
     */
    public void setData(int itemLayoutId, List<String> models, List<String> tips) {
        this.itemLayoutId = itemLayoutId;
        this.clickModels = null;
        setModels(models, tips);
    }

    /**
     * 每页是一个ImageView，填充时的model为图片地址，点击时回调的model为对应的点击地址
     */
    public void setData(List<String> models, List<String> tips, List<String> clickModels) {
        this.itemLayoutId = 0;
        this.clickModels = clickModels;
        setModels(models, tips);
    }

    private void setModels(List<String> models, List<String> tips) {
        this.models = models == null ? new ArrayList<String>() : models;
        this.tips = tips == null ? new ArrayList<String>() : tips;
        initPoints();
        viewPager.setAdapter(new BannerPagerAdapter());
        if (this.models.size() > 1) {
            viewPager.setCurrentItem(this.models.size() * (LOOP_TIMES / 2), false);
        }
        switchToPoint(0);
        startAutoPlay();
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        // 重新生成页面，让已经显示的页面也填上数据
        if (viewPager.getAdapter() != null) {
            viewPager.getAdapter().notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener2 listener) {
        this.onItemClickListener = listener;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.onPageChangeListener = listener;
    }

    public void setPageTransformer(ViewPager.PageTransformer transformer) {
        viewPager.setPageTransformer(true, transformer);
    }

    /**
     * 是否自动轮播
     */
    public void setAutoPlayAble(boolean autoPlayAble) {
        this.autoPlayAble = autoPlayAble;
        if (autoPlayAble) {
            startAutoPlay();
        } else {
            stopAutoPlay();
        }
    }

    private void startAutoPlay() {
        stopAutoPlay();
        if (autoPlayAble && models.size() > 1) {
            playing = true;
            postDelayed(autoPlayTask, AUTO_PLAY_INTERVAL);
        }
    }

    private void stopAutoPlay() {
        playing = false;
        removeCallbacks(autoPlayTask);
    }

    private void initPoints() {
        pointLayout.removeAllViews();
        if (models.size() <= 1) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        int size = (int) (6 * density);
        for (int i = 0; i < models.size(); i++) {
            View point = new View(getContext());
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(Color.WHITE);
            point.setBackgroundDrawable(drawable);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = size / 2;
            lp.rightMargin = size / 2;
            pointLayout.addView(point, lp);
        }
    }

    private void switchToPoint(int position) {
        for (int i = 0; i < pointLayout.getChildCount(); i++) {
            pointLayout.getChildAt(i).setAlpha(i == position ? 1f : 0.4f);
        }
        if (position < tips.size()) {
            tipText.setText(tips.get(position));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (autoPlayAble) {
            int action = ev.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                stopAutoPlay();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                startAutoPlay();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return models.size() > 1 ? models.size() * LOOP_TIMES : models.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final int realPosition = position % models.size();
            View view;
            if (itemLayoutId != 0) {
                view = LayoutInflater.from(getContext()).inflate(itemLayoutId, container, false);
            } else {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                view = imageView;
            }
            if (adapter != null) {
                adapter.fillBannerItem(BGABanner.this, view, models.get(realPosition), realPosition);
            }
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        Object model = clickModels != null && realPosition < clickModels.size()
                                ? clickModels.get(realPosition) : models.get(realPosition);
                        onItemClickListener.onBannerItemClick2(BGABanner.this, v, model, realPosition);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * 把数据填到页面上
     */
    public interface Adapter {
        void fillBannerItem(BGABanner banner, View view, Object model, int position);
    }

    /**
     * 点击页面的回调
     */
    public interface OnItemClickListener2 {
        void onBannerItemClick2(BGABanner banner, View view, Object model, int position);
    }
}
