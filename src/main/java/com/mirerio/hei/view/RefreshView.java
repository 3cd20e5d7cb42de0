package com.mirerio.hei.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新的容器：布局里放一个ScrollView或ListView作为内容。内容滚到顶部后继续下拉，
 * 顶部露出刷新头；拉过刷新头的高度再松手，就停在刷新状态并回调Refresh.refresh()，
 * 直到调用stopRefresh()收起
 */
public class RefreshView extends LinearLayout {
    /**
     * 刷新头里的状态文字（TextView）
     */
    public View mTextView;
    /**
     * 刷新头里的闪光文字（FlashTextView）
     */
    public View flashView;

    private LinearLayout headerView;
    private View contentView;
    private Refresh refresh;
    private int headerHeight;
    private int touchSlop;
    private float downY;
    private int pullDistance = 0;
    private boolean refreshing = false;
    private boolean showRefreshView = true;
    private ValueAnimator animator;

    public RefreshView(Context context) {
        super(context);
        init(context);
    }

    public RefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = (int) (60 * getResources().getDisplayMetrics().density);

        headerView = new LinearLayout(context);
        headerView.setOrientation(VERTICAL);
        headerView.setGravity(Gravity.CENTER);

        TextView textView = new TextView(context);
        textView.setTextColor(Color.parseColor("#666666"));
        textView.setTextSize(14);
        textView.setText("下拉刷新");
        mTextView = textView;
        headerView.addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        FlashTextView flashTextView = new FlashTextView(context);
        flashTextView.setTextColor(Color.parseColor("#999999"));
        flashTextView.setTextSize(12);
        flashView = flashTextView;
        headerView.addView(flashTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        LayoutParams headerParams = new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight);
        headerParams.topMargin = -headerHeight;
        // 收起时隐藏，闪光文字不再刷新
        headerView.setVisibility(INVISIBLE);
        addView(headerView, 0, headerParams);
    }

    /**
     * 设置下拉刷新的回调
     */
    public void setRefresh(Refresh refresh) {
        this.refresh = refresh;
    }

    /**
     * 设置用来判断是否滚到顶部的内容View；不设置时取布局里的第一个子View
     */
    public void setContentView(View contentView) {
        this.contentView = contentView;
    }

    /**
     * 是否允许下拉出刷新头
     */
    public void setShowRefreshView(boolean showRefreshView) {
        this.showRefreshView = showRefreshView;
    }

    /**
     * 结束刷新，收起刷新头
     */
    public void stopRefresh() {
        refreshing = false;
        ((TextView) mTextView).setText("下拉刷新");
        animateTo(0);
    }

    private View getContent() {
        if (contentView != null) {
            return contentView;
        }
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != headerView) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private boolean isContentAtTop() {
        View content = getContent();
        return content == null || !content.canScrollVertically(-1);
    }

    private boolean canPull() {
        return refresh != null && !refreshing && showRefreshView && isEnabled();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (canPull() && ev.getY() - downY > touchSlop && isContentAtTop()) {
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return canPull();
            case MotionEvent.ACTION_MOVE:
                if (!canPull()) {
                    return false;
                }
                // 拉动的距离减半，有阻力的感觉
                int distance = (int) Math.max(0, (ev.getY() - downY) / 2);
                setPullDistance(distance);
                ((TextView) mTextView).setText(distance >= headerHeight ? "释放立即刷新" : "下拉刷新");
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!canPull()) {
                    return false;
                }
                if (pullDistance >= headerHeight) {
                    refreshing = true;
                    ((TextView) mTextView).setText("正在刷新");
                    animateTo(headerHeight);
                    refresh.refresh();
                } else {
                    animateTo(0);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void setPullDistance(int distance) {
        if (animator != null) {
            animator.cancel();
        }
        updateHeader(distance);
    }

    private void updateHeader(int distance) {
        pullDistance = distance;
        LayoutParams params = (LayoutParams) headerView.getLayoutParams();
        params.topMargin = distance - headerHeight;
        headerView.setLayoutParams(params);
        headerView.setVisibility(distance > 0 ? VISIBLE : INVISIBLE);
    }

    private void animateTo(int distance) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(pullDistance, distance);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                updateHeader((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    /**
     * 下拉刷新的回调
     */
    public interface Refresh {
        void refresh();
    }
}
