// Stand-in for Youth Banner 1.4.x (com.youth.banner, not served on Maven Central): a small
// working replacement. It shows the images of setImages in a ViewPager, each drawn by the given
// ImageLoader, turns the page every setDelayTime ms while auto-play is on (Handler), shows one dot
// per page unless the style is 0, and reports taps to OnBannerListener.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Object> images = new ArrayList<Object>();
    private final List<View> pages = new ArrayList<View>();
    @SuppressWarnings("rawtypes")
    private ImageLoaderInterface imageLoader;
    private OnBannerListener listener;
    private int bannerStyle = 1;
    private int delayTime = 2000;
    private boolean autoPlay = true;
    private boolean started;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            if (pages.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % pages.size());
                handler.postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        lp.leftMargin = lp.rightMargin = dp(8);
        addView(indicator, lp);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markDot(position);
            }
        });
    }

    /** 0 shows no indicator; any other style shows one dot per page. */
    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        images.clear();
        if (imageUrls != null) {
            images.addAll(imageUrls);
        }
        return this;
    }

    @SuppressWarnings("rawtypes")
    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    /** 5 puts the dots on the left, 7 on the right, anything else in the middle. */
    public Banner setIndicatorGravity(int type) {
        int gravity = type == 5 ? Gravity.LEFT : type == 7 ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
        LayoutParams lp = (LayoutParams) indicator.getLayoutParams();
        lp.gravity = Gravity.BOTTOM | gravity;
        indicator.setLayoutParams(lp);
        return this;
    }

    public void startAutoPlay() {
        autoPlay = true;
        if (started) {
            handler.removeCallbacks(turnPage);
            handler.postDelayed(turnPage, delayTime);
        }
    }

    @SuppressWarnings("unchecked")
    public Banner start() {
        handler.removeCallbacks(turnPage);
        pages.clear();
        for (int i = 0; i < images.size(); i++) {
            View page = imageLoader != null ? imageLoader.createImageView(getContext()) : new View(getContext());
            if (imageLoader != null) {
                imageLoader.displayImage(getContext(), images.get(i), page);
            }
            final int position = i;
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnBannerClick(position);
                    }
                }
            });
            pages.add(page);
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = pages.get(position);
                container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        indicator.removeAllViews();
        if (bannerStyle != 0 && pages.size() > 1) {
            for (int i = 0; i < pages.size(); i++) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
                lp.leftMargin = lp.rightMargin = dp(3);
                indicator.addView(dot, lp);
            }
            markDot(0);
        }
        started = true;
        if (autoPlay) {
            handler.postDelayed(turnPage, delayTime);
        }
        return this;
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (started && autoPlay) {
            handler.removeCallbacks(turnPage);
            handler.postDelayed(turnPage, delayTime);
        }
    }

    private void markDot(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == position ? Color.WHITE : 0x88FFFFFF);
            indicator.getChildAt(i).setBackground(d);
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
