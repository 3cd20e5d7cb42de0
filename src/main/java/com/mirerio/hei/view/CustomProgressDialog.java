/*
 * An AlertDialog that shows progress through a custom layout. onCreate sets the layout and finds
 * the bar, percent text and title text, and setMax, setProgress and setMessage write into them.
 * These views exist only after onCreate has run.
 */
package com.mirerio.hei.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mirerio.hei.R;

public class CustomProgressDialog extends AlertDialog {
    public static final int STYLE_HORIZONTAL = android.app.ProgressDialog.STYLE_HORIZONTAL;
    private ProgressBar mProgress;
    private TextView mProgressPercent;
    private TextView mProgressMessage;
    private int layoutRes;

    public CustomProgressDialog(Context context) {
        super(context);
    }

    public CustomProgressDialog(Context context, int theme,int resLayout) {
        super(context, theme);
        layoutRes=resLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the one-argument constructor layoutRes stays 0, so no custom layout is set and the
        // lookups below search the default content.
        if (layoutRes != 0) {
            setContentView(layoutRes);
        }
        mProgress = (ProgressBar) findViewById(R.id.downloadbar);
        mProgressPercent = (TextView) findViewById(R.id.progress_percent);
        mProgressMessage = (TextView) findViewById(R.id.downloadtitle);
    }

    public void setProgressStyle(int style) {
    }

    public void setMax(int max) {
        if (mProgress != null) {
            mProgress.setMax(max);
        }
    }

    public void setProgress(int value) {
        mProgress.setProgress(value);
        // The number is printed as given, e.g. 45 → "45%", so the text reads as a percent only
        // when max is 100.
        mProgressPercent.setText(value + "%");
    }

    @Override
    public void setMessage(CharSequence message) {
        if (mProgressMessage != null) {
            mProgressMessage.setText(message);
        }
    }
}
