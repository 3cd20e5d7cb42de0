/*
 * Draws a row of dots for a pager. initViews rebuilds one ImageView per page, and updateUI moves
 * the enabled dot to the given page. position survives rebuilds, so after initViews the enabled
 * dot is the last one chosen.
 */
package com.mirerio.hei.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mirerio.hei.R;

import java.util.ArrayList;
import java.util.List;

public class IndicateView extends LinearLayout {
    private List<ImageView> views;
    private int position = 0;
    /**
     * Dot side in dp, turned into pixels in initViews.
     */
    private int height = 10;
    private Context context;

    public IndicateView(Context context) {
        this(context, null);
    }

    public IndicateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public void initViews(int size) {
        // With zero or one page no dots are shown, and views keeps whatever list it held before.
        if (size == 0 || size == 1) {
            removeAllViews();
        } else {
            removeAllViews();
            views = new ArrayList<ImageView>();
            for (int i = 0; i < size; i++) {
                ImageView imageview = new ImageView(context);
                // 10 dp times density, plus 0.5 so the int cast rounds to nearest, e.g. density
                // 2.75 → 27.5 + 0.5 → 28 px square.
                LayoutParams params = new LayoutParams(
                        (int) (height * (context.getResources()
                                .getDisplayMetrics().density) + 0.5f),
                        (int) (height * (context.getResources()
                                .getDisplayMetrics().density) + 0.5f));
                imageview.setLayoutParams(params);
                imageview.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                if (i == position) {
                    imageview.setImageResource(R.drawable.enable_dot);
                } else {
                    imageview.setImageResource(R.drawable.unable_dot);
                }
                views.add(imageview);
                addView(imageview);
            }
        }
    }

    public void updateUI(int position) {
        if (position != this.position) {
            // Positions at or past the dot count are ignored, leaving the current dot enabled.
            if (position < views.size()) {
                views.get(this.position).setImageResource(R.drawable.unable_dot);
                this.position = position;
                views.get(this.position).setImageResource(R.drawable.enable_dot);
            }
        }
    }
}
