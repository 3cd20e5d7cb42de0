// Stand-in for Handmark PullToRefresh (com.handmark.pulltorefresh.library, not served on Maven
// Central): a small working replacement. A vertical LinearLayout with a header text and the
// refreshable view; children declared inside it in a layout go into the refreshable view. A drag
// down while the view is at its top (or up while at its bottom), longer than the pull distance,
// starts a refresh and calls OnRefreshListener2; onRefreshComplete ends it.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final TextView header;
    private final T refreshableView;
    private final ILoadingLayout loadingLayout;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> onRefreshListener2;
    private boolean refreshing;
    private boolean scrollingWhileRefreshingEnabled;
    private CharSequence lastUpdatedLabel = "";
    private String stateText = "";
    private float downY;
    private boolean downAtStart, downAtEnd;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setVisibility(GONE);
        super.addView(header, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        refreshableView = createRefreshableView(context, attrs);
        super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        loadingLayout = new ILoadingLayout() {
            @Override
            public void setLastUpdatedLabel(CharSequence label) {
                lastUpdatedLabel = label == null ? "" : label;
                showHeaderText();
            }
        };
    }

    /** Makes the view that the content scrolls in. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the refreshable view shows its first row and cannot scroll further up. */
    protected abstract boolean isReadyForPullStart();

    /** Whether the refreshable view shows its last row and cannot scroll further down. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    /** Children that a layout declares inside this view go into the refreshable view. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (refreshableView instanceof ViewGroup) {
            ((ViewGroup) refreshableView).addView(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.onRefreshListener2 = listener;
    }

    public void setScrollingWhileRefreshingEnabled(boolean allowScrollingWhileRefreshing) {
        this.scrollingWhileRefreshingEnabled = allowScrollingWhileRefreshing;
    }

    public ILoadingLayout getLoadingLayoutProxy() {
        return loadingLayout;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void onRefreshComplete() {
        refreshing = false;
        header.setVisibility(GONE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (refreshing && !scrollingWhileRefreshingEnabled) {
            return true;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downAtStart = isReadyForPullStart();
                downAtEnd = isReadyForPullEnd();
                break;
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - downY;
                float pull = 60 * getResources().getDisplayMetrics().density;
                if (!refreshing && onRefreshListener2 != null) {
                    if (dy > pull && downAtStart && (mode == Mode.PULL_FROM_START || mode == Mode.BOTH)) {
                        startRefresh("正在刷新...");
                        onRefreshListener2.onPullDownToRefresh(this);
                    } else if (-dy > pull && downAtEnd && (mode == Mode.PULL_FROM_END || mode == Mode.BOTH)) {
                        startRefresh("正在加载...");
                        onRefreshListener2.onPullUpToRefresh(this);
                    }
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void startRefresh(String text) {
        refreshing = true;
        stateText = text;
        showHeaderText();
        header.setVisibility(VISIBLE);
    }

    private void showHeaderText() {
        header.setText(lastUpdatedLabel.length() > 0 ? stateText + "\n" + lastUpdatedLabel : stateText);
    }
}
