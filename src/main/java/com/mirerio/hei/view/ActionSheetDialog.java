package com.mirerio.hei.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface.OnCancelListener;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 从底部弹出的选项列表：可选的标题，一组选项，最下面一个"取消"。
 * 先调用builder()，再addSheetItem()，最后show()。选中第n个选项（从1开始）时回调onClick(n)并关闭；
 * 不选择就关闭时（取消按钮、返回键、点外面）回调DismissListener
 */
public class ActionSheetDialog {
    private Context context;
    private Dialog dialog;
    private TextView txt_title;
    private LinearLayout lLayout_content;
    private List<SheetItem> sheetItemList;
    private DismissListener dismissListener;
    private float density;

    public ActionSheetDialog(Context context) {
        this.context = context;
        density = context.getResources().getDisplayMetrics().density;
    }

    public ActionSheetDialog builder() {
        int width = context.getResources().getDisplayMetrics().widthPixels;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(dp(8), dp(8), dp(8), dp(8));
        root.setMinimumWidth(width);

        LinearLayout sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundColor(Color.WHITE);

        txt_title = new TextView(context);
        txt_title.setTextColor(Color.parseColor("#8F8F8F"));
        txt_title.setTextSize(13);
        txt_title.setGravity(Gravity.CENTER);
        txt_title.setPadding(dp(10), dp(12), dp(10), dp(12));
        txt_title.setVisibility(View.GONE);
        sheet.addView(txt_title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ScrollView scrollView = new ScrollView(context);
        lLayout_content = new LinearLayout(context);
        lLayout_content.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(lLayout_content);
        sheet.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(sheet, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView txt_cancel = new TextView(context);
        txt_cancel.setText("取消");
        txt_cancel.setTextColor(Color.BLACK);
        txt_cancel.setTextSize(18);
        txt_cancel.setGravity(Gravity.CENTER);
        txt_cancel.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(45));
        cancelParams.topMargin = dp(8);
        root.addView(txt_cancel, cancelParams);
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = width;
        window.setAttributes(lp);
        dialog.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(android.content.DialogInterface d) {
                if (dismissListener != null) {
                    dismissListener.dismiss();
                }
            }
        });
        return this;
    }

    private int dp(float value) {
        return (int) (value * density + 0.5f);
    }

    public ActionSheetDialog setTitle(String title) {
        txt_title.setVisibility(View.VISIBLE);
        txt_title.setText(title);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * 没有选择任何选项就关闭时回调
     */
    public ActionSheetDialog setDismissAction(DismissListener listener) {
        this.dismissListener = listener;
        return this;
    }

    /**
     * @param strItem  选项文字
     * @param color    选项文字颜色
     * @param listener 选中回调，参数为选项序号（从1开始）
     */
    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color,
                                          OnSheetItemClickListener listener) {
        if (sheetItemList == null) {
            sheetItemList = new ArrayList<SheetItem>();
        }
        sheetItemList.add(new SheetItem(strItem, color, listener));
        return this;
    }

    /**
     * 把选项加到列表里
     */
    private void setSheetItems() {
        lLayout_content.removeAllViews();
        if (sheetItemList == null || sheetItemList.size() <= 0) {
            return;
        }
        for (int i = 1; i <= sheetItemList.size(); i++) {
            final int index = i;
            final SheetItem sheetItem = sheetItemList.get(i - 1);
            if (i > 1 || txt_title.getVisibility() == View.VISIBLE) {
                View line = new View(context);
                line.setBackgroundColor(Color.parseColor("#E5E5E5"));
                lLayout_content.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            TextView textView = new TextView(context);
            textView.setText(sheetItem.name);
            textView.setTextSize(18);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.parseColor((sheetItem.color == null ? SheetItemColor.Blue : sheetItem.color).getName()));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (sheetItem.itemClickListener != null) {
                        sheetItem.itemClickListener.onClick(index);
                    }
                    dialog.dismiss();
                }
            });
            lLayout_content.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(45)));
        }
    }

    public void show() {
        setSheetItems();
        dialog.show();
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    public interface DismissListener {
        void dismiss();
    }

    private static class SheetItem {
        String name;
        OnSheetItemClickListener itemClickListener;
        SheetItemColor color;

        SheetItem(String name, SheetItemColor color, OnSheetItemClickListener itemClickListener) {
            this.name = name;
            this.color = color;
            this.itemClickListener = itemClickListener;
        }
    }

    public enum SheetItemColor {
        Blue("#037BFF");

        private String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
