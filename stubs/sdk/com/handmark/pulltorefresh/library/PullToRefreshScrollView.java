// Stand-in for Handmark PullToRefresh (com.handmark.pulltorefresh.library, not served on Maven
// Central): the pull-to-refresh container around a real ScrollView, which holds the content that
// the layout puts inside.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        ScrollView scrollView = new ScrollView(context);
        scrollView.setFillViewport(true);
        return scrollView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        return !getRefreshableView().canScrollVertically(-1);
    }

    @Override
    protected boolean isReadyForPullEnd() {
        return !getRefreshableView().canScrollVertically(1);
    }
}
