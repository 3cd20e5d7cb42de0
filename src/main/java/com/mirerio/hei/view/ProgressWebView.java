/*
 * A WebView that draws its own horizontal progress bar as a child view. An internal chrome client
 * feeds the bar, and scroll handling keeps it pinned to the visible top edge.
 */
package com.mirerio.hei.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.mirerio.hei.R;

public class ProgressWebView extends WebView {
    public ProgressBar webViewProgressbar;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webViewProgressbar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // The AbsoluteLayout params put the bar at x 0, y 0, with full width and a fixed height of
        // 8 pixels.
        webViewProgressbar.setLayoutParams(new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 8, 0, 0));
        Drawable drawable = context.getResources().getDrawable(R.drawable.progress_bar_states);
        webViewProgressbar.setProgressDrawable(drawable);
        addView(webViewProgressbar);
        // If another chrome client is set later, the bar stops updating.
        setWebChromeClient(new WebChromeClient());
    }

    public class WebChromeClient extends android.webkit.WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar hides. Any lower value shows it again if it was hidden, so a new page
            // load brings it back.
            if (newProgress == 100) {
                webViewProgressbar.setVisibility(GONE);
            } else {
                if (webViewProgressbar.getVisibility() == GONE)
                    webViewProgressbar.setVisibility(VISIBLE);
                webViewProgressbar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Moving the bar to the scroll offset keeps it at the top of the visible area; without
        // this it would scroll away with the content.
        AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) webViewProgressbar.getLayoutParams();
        lp.x = l;
        lp.y = t;
        webViewProgressbar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }
}
