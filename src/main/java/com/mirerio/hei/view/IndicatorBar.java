package com.mirerio.hei.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirerio.hei.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签栏：一排标题，选中的标题变色并在下面画一条线。和ViewPager绑定后，
 * 点标题切换页面，翻页时标签跟着变。一屏显示setNum个标签，多出的可以左右滑动
 */
public class IndicatorBar extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private static final int DEFAULT_NUM = 4;
    private LinearLayout tabLayout;
    private List<String> titles = new ArrayList<String>();
    private ViewPager viewPager;
    private int num = 0;
    private int selected = 0;
    private int selectedColor;
    private int normalColor = Color.parseColor("#333333");
    private Paint linePaint = new Paint();
    private int lineHeight;

    public IndicatorBar(Context context) {
        super(context);
        init(context);
    }

    public IndicatorBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        selectedColor = getResources().getColor(R.color.theme_color);
        linePaint.setColor(selectedColor);
        lineHeight = (int) (2 * getResources().getDisplayMetrics().density);
        tabLayout = new LinearLayout(context) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                super.dispatchDraw(canvas);
                // 选中标签下面的线
                if (selected >= 0 && selected < getChildCount()) {
                    View tab = getChildAt(selected);
                    canvas.drawRect(tab.getLeft(), getHeight() - lineHeight, tab.getRight(), getHeight(), linePaint);
                }
            }
        };
        tabLayout.setOrientation(LinearLayout.HORIZONTAL);
        tabLayout.setWillNotDraw(false);
        addView(tabLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 一屏显示的标签个数
     */
    public void setNum(int num) {
        this.num = num;
        requestLayout();
    }

    public void setTitles(List<String> titles) {
        this.titles = new ArrayList<String>(titles);
        tabLayout.removeAllViews();
        for (int i = 0; i < this.titles.size(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(this.titles.get(i));
            tab.setTextSize(15);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewPager != null && viewPager.getAdapter() != null
                            && index < viewPager.getAdapter().getCount()) {
                        viewPager.setCurrentItem(index);
                    }
                    onPageSelected(index);
                }
            });
            tabLayout.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        updateTabs();
        requestLayout();
    }

    public void setViewPager(ViewPager viewPager) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        onPageSelected(viewPager.getCurrentItem());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int visible = num > 0 ? num : Math.min(DEFAULT_NUM, tabLayout.getChildCount());
        if (width > 0 && visible > 0) {
            int tabWidth = width / visible;
            for (int i = 0; i < tabLayout.getChildCount(); i++) {
                tabLayout.getChildAt(i).getLayoutParams().width = tabWidth;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void updateTabs() {
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            ((TextView) tabLayout.getChildAt(i)).setTextColor(i == selected ? selectedColor : normalColor);
        }
        tabLayout.invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * 选中第position个标签，并把它滚到可见的位置
     */
    @Override
    public void onPageSelected(int position) {
        selected = position;
        updateTabs();
        if (position >= 0 && position < tabLayout.getChildCount()) {
            final View tab = tabLayout.getChildAt(position);
            post(new Runnable() {
                @Override
                public void run() {
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
            });
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
