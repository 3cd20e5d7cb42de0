/*
 * Builds a full-width comment dialog whose commit button is enabled only while the text holds
 * non-blank content. Commit needs at least 10 trimmed characters before it calls the caller's
 * listener and dismisses. builder must be called first, since it creates the dialog and views that
 * the setters and show use. The setters return this so calls can be chained.
 */
package com.mirerio.hei.view;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.mirerio.hei.R;

public class MyInputDialog {
    private Dialog dialog;//定义dialog
    private EditText content_edittext;
    private TextView commit_textview;
    private Context context;

    public MyInputDialog(Context context) {
        super();
        this.context = context;
    }

    /**
     * flag makes the window a system alert, which can show outside an activity but needs the
     * overlay permission.
     */
    public MyInputDialog builder(boolean flag) {
        View view = LayoutInflater.from(context).inflate(R.layout.input_dialog_layout, null);

        content_edittext = (EditText) view.findViewById(R.id.content_edittext);
        commit_textview = (TextView) view.findViewById(R.id.commit_textview);

        content_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text counts as empty. The watcher fires only on edits, so until
                // the first change the button keeps the state its layout defines.
                if ("".equals(s.toString().trim())) {
                    commit_textview.setTextColor(context.getResources().getColor(R.color.gray_6));
                    commit_textview.setEnabled(false);
                } else {
                    commit_textview.setTextColor(context.getResources().getColor(R.color.theme_color));
                    commit_textview.setEnabled(true);
                }
            }
        });

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        if (flag) {
            dialog.getWindow().setType(
                    WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }

        //定义dialog的显示位置及范围
        dialog.getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;

        return this;
    }


    public MyInputDialog setEditTextHint(String hint) {
        if ("".equals(hint)) {
            content_edittext.setHint("");
        } else {
            content_edittext.setHint(hint);
        }
        return this;
    }

    public MyInputDialog setGravity(int gravity) {
        if (dialog != null) {
            dialog.getWindow().setGravity(gravity);
        }
        return this;
    }

    public MyInputDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public MyInputDialog setCommitOnclickListener(final View.OnClickListener listener) {
        if (listener != null) {
            commit_textview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The check uses trimmed text, so 12 characters of which 3 are surrounding
                    // spaces count as 9; only the toast appears and the dialog stays open.
                    if (getCommitMessage().length() < 10){
                        CustomToast.show(context,"评论需10字以上");
                    }else {
                        // The listener runs while the dialog is still showing, before dismiss.
                        listener.onClick(v);
                        dialog.dismiss();
                    }
                }
            });
        }
        return this;
    }

    public String getCommitMessage() {
        // Returns "" before builder has created the field.
        return content_edittext != null ? content_edittext.getText().toString().trim() : "";
    }

    /**
     * Focus and keyboard are requested 300 ms later, on the main thread, so the window exists
     * first; toggleSoftInput flips the keyboard, so it opens only when it was hidden.
     */
    public void show() {
        dialog.show();

        content_edittext.postDelayed(new Runnable() {
            @Override
            public void run() {
                content_edittext.requestFocus();
                InputMethodManager imm = (InputMethodManager) content_edittext.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 300);
    }


}
