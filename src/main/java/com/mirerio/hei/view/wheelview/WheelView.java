package com.mirerio.hei.view.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.List;

/**
 * 滚轮选择器：竖直排列的一列文字，中间一行是当前项。上下拖动或甩动可以滚动，
 * 松手后停在最近的一项上；当前项改变时回调OnWheelChangedListener
 */
public class WheelView extends View {
    /**
     * 显示的行数
     */
    private static final int VISIBLE_ITEMS = 5;

    private WheelAdapter adapter;
    private int currentItem = 0;
    private boolean cyclic = false;
    private List<OnWheelChangedListener> changingListeners = new LinkedList<OnWheelChangedListener>();

    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint linePaint = new Paint();
    private int itemHeight;
    private float textSize;
    /**
     * 当前项相对中间位置滚过的像素
     */
    private int scrollingOffset = 0;

    private Scroller scroller;
    private VelocityTracker velocityTracker;
    private boolean justifying = false;
    private int lastScrollY;
    private float lastTouchY;

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        itemHeight = (int) (textSize * 2.4f);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#C6C6C6"));
        linePaint.setStrokeWidth(1);
        scroller = new Scroller(context);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        scrollingOffset = 0;
        if (adapter != null && currentItem >= adapter.getItemsCount()) {
            currentItem = Math.max(0, adapter.getItemsCount() - 1);
        }
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    /**
     * 设置停到某一项时的滚动效果
     */
    public void setInterpolator(Interpolator interpolator) {
        scroller.forceFinished(true);
        scroller = new Scroller(getContext(), interpolator);
    }

    /**
     * 是否首尾相连循环滚动
     */
    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * 当前项的文字
     */
    public String getCurrentItemValue() {
        return adapter == null ? "" : adapter.getItem(currentItem);
    }

    public void setCurrentItem(int index) {
        scroller.forceFinished(true);
        scrollingOffset = 0;
        changeCurrentItem(index);
        invalidate();
    }

    private void changeCurrentItem(int index) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        int count = adapter.getItemsCount();
        if (index < 0 || index >= count) {
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else {
                return;
            }
        }
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, index);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxLength = adapter == null ? 4 : Math.max(adapter.getMaximumLength(), 2);
        int width = (int) (maxLength * textSize + textSize * 2);
        int height = itemHeight * VISIBLE_ITEMS;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int centerY = getHeight() / 2;
        // 中间一行的上下两条线
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        int count = adapter.getItemsCount();
        int half = VISIBLE_ITEMS / 2 + 1;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = -(fm.ascent + fm.descent) / 2;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= count) {
                if (!cyclic) {
                    continue;
                }
                index = ((index % count) + count) % count;
            }
            String text = adapter.getItem(index);
            if (text == null) {
                continue;
            }
            float y = centerY + i * itemHeight - scrollingOffset;
            float distance = Math.abs(y - centerY) / itemHeight;
            textPaint.setColor(distance < 0.5f ? Color.BLACK : Color.parseColor("#999999"));
            canvas.drawText(text, getWidth() / 2f, y + baseline, textPaint);
        }
    }

    /**
     * 滚动delta像素，越过一行时换当前项
     *
     * @return 不循环时是否已经滚到了头
     */
    private boolean doScroll(int delta) {
        scrollingOffset += delta;
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            scrollingOffset = 0;
            return true;
        }
        boolean atEnd = false;
        int steps = scrollingOffset / itemHeight;
        int pos = currentItem + steps;
        if (cyclic) {
            pos = ((pos % count) + count) % count;
        } else {
            if (pos < 0) {
                steps = -currentItem;
                pos = 0;
            } else if (pos >= count) {
                steps = count - 1 - currentItem;
                pos = count - 1;
            }
        }
        int offset = scrollingOffset;
        if (pos != currentItem) {
            changeCurrentItem(pos);
        }
        scrollingOffset = offset - steps * itemHeight;
        if (!cyclic) {
            // 两端不能再往外滚
            if (currentItem == 0 && scrollingOffset < 0) {
                scrollingOffset = 0;
                atEnd = true;
            } else if (currentItem == count - 1 && scrollingOffset > 0) {
                scrollingOffset = 0;
                atEnd = true;
            }
        }
        invalidate();
        return atEnd;
    }

    /**
     * 停到最近的一项上
     */
    private void justify() {
        int offset = scrollingOffset;
        if (Math.abs(offset) > itemHeight / 2) {
            offset = offset > 0 ? offset - itemHeight : offset + itemHeight;
        }
        justifying = true;
        lastScrollY = 0;
        scroller.startScroll(0, 0, 0, -offset, 400);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || adapter == null) {
            return true;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastTouchY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int delta = (int) (lastTouchY - event.getY());
                if (delta != 0) {
                    lastTouchY = event.getY();
                    doScroll(delta);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(velocity) > 300) {
                    justifying = false;
                    lastScrollY = 0;
                    scroller.fling(0, 0, 0, -velocity, 0, 0, -0x7FFFFFFF, 0x7FFFFFFF);
                    invalidate();
                } else {
                    justify();
                }
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            int delta = y - lastScrollY;
            lastScrollY = y;
            // 不循环时滚到两端就停下
            if (delta != 0 && doScroll(delta) && !justifying) {
                scroller.forceFinished(true);
            }
            if (scroller.isFinished()) {
                if (!justifying) {
                    justify();
                } else {
                    justifying = false;
                    scrollingOffset = 0;
                    invalidate();
                }
            } else {
                postInvalidate();
            }
        }
    }
}
