package com.mirerio.hei.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 上下两页的拖动容器（商品详情）：第一个子View是上页，第二个是下页，各占满整个高度。
 * 上页内容滚到底后继续上拉，松手时拉过一定距离就翻到下页；下页内容在顶部时下拉则回到上页。
 * 每次翻到下页时回调ShowNextPageNotifier.onDragNext()；
 * 每次翻页后回调ChangeTextContent.changeTextContent("show_bottom"或"show_top")
 */
public class DragLayout extends ViewGroup {
    private static final String SHOW_BOTTOM = "show_bottom";
    private static final String SHOW_TOP = "show_top";

    private Scroller scroller;
    private VelocityTracker velocityTracker;
    private int touchSlop;
    private int minFlingVelocity;
    private float downX, downY, lastY;
    private boolean showBottom = false;
    private ShowNextPageNotifier nextPageListener;
    private ChangeTextContent changeTextContent;

    public DragLayout(Context context) {
        super(context);
        init(context);
    }

    public DragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 4;
    }

    public void setNextPageListener(ShowNextPageNotifier nextPageListener) {
        this.nextPageListener = nextPageListener;
    }

    public void setChangeTextContent(ChangeTextContent changeTextContent) {
        this.changeTextContent = changeTextContent;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidthSpec, childHeightSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        for (int i = 0; i < getChildCount() && i < 2; i++) {
            getChildAt(i).layout(0, i * height, r - l, (i + 1) * height);
        }
        if (changed) {
            scrollTo(0, showBottom ? height : 0);
        }
    }

    /**
     * 手指下面最里层的、能往direction方向滚动的View是否存在
     */
    private boolean canChildScroll(View view, float x, float y, int direction) {
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float childX = x + view.getScrollX() - child.getLeft() - child.getTranslationX();
                float childY = y + view.getScrollY() - child.getTop() - child.getTranslationY();
                if (childX >= 0 && childX < child.getWidth() && childY >= 0 && childY < child.getHeight()) {
                    if (canChildScroll(child, childX, childY, direction)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private View currentPage() {
        int index = showBottom ? 1 : 0;
        return index < getChildCount() ? getChildAt(index) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (getChildCount() < 2) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastY = downY;
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                    View page = currentPage();
                    // 上页：向上拉且内容已到底；下页：向下拉且内容已到顶
                    int direction = showBottom ? -1 : 1;
                    boolean pullToOther = showBottom ? dy > 0 : dy < 0;
                    if (pullToOther && page != null && !canChildScroll(page, ev.getX(), ev.getY(), direction)) {
                        lastY = ev.getY();
                        return true;
                    }
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (getChildCount() < 2) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        int height = getHeight();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                int delta = (int) (lastY - ev.getY());
                lastY = ev.getY();
                int target = Math.max(0, Math.min(height, getScrollY() + delta));
                scrollTo(0, target);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                int moved = showBottom ? height - getScrollY() : getScrollY();
                boolean flung = showBottom ? velocity > minFlingVelocity : velocity < -minFlingVelocity;
                if (moved > height / 6 || flung) {
                    showBottom = !showBottom;
                    onPageChanged();
                }
                int finalY = showBottom ? height : 0;
                scroller.startScroll(0, getScrollY(), 0, finalY - getScrollY(), 300);
                invalidate();
                return true;
        }
        return true;
    }

    private void onPageChanged() {
        if (showBottom) {
            if (nextPageListener != null) {
                nextPageListener.onDragNext();
            }
        }
        if (changeTextContent != null) {
            changeTextContent.changeTextContent(showBottom ? SHOW_BOTTOM : SHOW_TOP);
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    /**
     * 翻到下页的回调
     */
    public interface ShowNextPageNotifier {
        void onDragNext();
    }

    /**
     * 翻页后更换提示文字的回调
     */
    public interface ChangeTextContent {
        void changeTextContent(String flag);
    }
}
