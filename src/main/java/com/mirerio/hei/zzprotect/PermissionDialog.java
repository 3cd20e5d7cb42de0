package com.mirerio.hei.zzprotect;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirerio.hei.R;

/**
 * Dialog whose title, message, buttons and custom view are set through chained setters and applied
 * only when the dialog is first created.
 */
public class PermissionDialog extends Dialog {

    private View customView = null; //自定义视图

    private String title = "";
    private String message = "";
    private String confirmBtnText = "";
    private String cancelBtnText = "";


    private Context context;
    private OnConfirmClickListener onConfirmClickListener;
    private OnCancelClickListener onCancelClickListener;
    private CheckBox cbEver;


    public PermissionDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
    }

    public PermissionDialog setTitle(String title) {
        this.title = title;
        return this;
    }


    public PermissionDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public PermissionDialog setView(View view) {
        customView = view;
        return this;
    }

    public PermissionDialog setConfirmButton(String confirmBtnText, OnConfirmClickListener okClickListener) {
        this.confirmBtnText = confirmBtnText;
        this.onConfirmClickListener = okClickListener;
        return this;
    }

    public PermissionDialog setCancelButton(String cancelBtnText, OnCancelClickListener cancelClickListener) {
        this.cancelBtnText = cancelBtnText;
        this.onCancelClickListener = cancelClickListener;
        return this;
    }

    /**
     * Valid only after onCreate has run, because cbEver is null until init inflates the layout.
     */
    public boolean getEverIsChecked()
    {
        return cbEver.isChecked();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        init();
    }

    /**
     * Every setter must be called before the dialog is shown, since values are read only here.
     */
    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.permission_toast_view, null);
        setContentView(view);

        LinearLayout lLayout_content = (LinearLayout) view.findViewById(R.id.lLayout_content);
        // The custom view is added only on Jelly Bean or later and is silently dropped on older
        // devices.
        if (customView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
        {
            lLayout_content.addView(customView);
        }

        TextView tvTitle = (TextView) view.findViewById(R.id.title);
        TextView tvMessage = (TextView) view.findViewById(R.id.message);

        TextView tvOK = (TextView) view.findViewById(R.id.confirm);
        TextView tvCancel = (TextView) view.findViewById(R.id.cancel);
        cbEver = (CheckBox) view.findViewById(R.id.ever);

        // An empty title falls back to "提示", and an empty message hides the message view.
        tvTitle.setText(TextUtils.isEmpty(title) ? "提示" : title);
        if (TextUtils.isEmpty(message)) {
            tvMessage.setVisibility(View.GONE);
        } else {
            tvMessage.setText(message);
        }

        // Button labels replace the layout defaults only when both are non-empty; if only one is
        // given, both keep the layout text.
        if (!TextUtils.isEmpty(confirmBtnText) && !TextUtils.isEmpty(cancelBtnText))
        {
            tvOK.setText(confirmBtnText);
            tvCancel.setText(cancelBtnText);
        }

        tvOK.setOnClickListener(new PermissionDialogClickListener());
        tvCancel.setOnClickListener(new PermissionDialogClickListener());

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        // 获取尺寸
        lp.width = (int) (d.widthPixels * 0.8);
        dialogWindow.setAttributes(lp);
    }

    /**
     * Each button dismisses the dialog first and then calls its listener, so a listener runs after
     * the dialog is already gone.
     */
    private class PermissionDialogClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            int id = v.getId();
            switch (id)
            {
                // No click listener is set on the checkbox in init, so this branch is only reached
                // if a caller attaches this listener to it.
                case R.id.ever:
                    onBackPressed();
                    if (onCancelClickListener != null) {
                        onCancelClickListener.doCancel();
                    }
                    break;

                case R.id.cancel:
                    onBackPressed();
                    if (onCancelClickListener != null) {
                        onCancelClickListener.doCancel();
                    }
                    break;

                case R.id.confirm:
                    onBackPressed();
                    if (onConfirmClickListener != null) {
                        onConfirmClickListener.doConfirm();
                    }
                    break;

                default:
                    break;
            }
        }
    }


    public interface OnEverClickListener {
        void doEver();
    }

    public interface OnCancelClickListener {
        void doCancel();
    }

    public interface OnConfirmClickListener {
        void doConfirm();
    }
}
