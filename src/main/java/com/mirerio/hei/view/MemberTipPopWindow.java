/*
 * A focusable popup showing one line of text. showPopupWindow places it centered above its anchor,
 * or dismisses it when it is already showing, so repeated calls toggle it.
 */
package com.mirerio.hei.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mirerio.hei.R;

public class MemberTipPopWindow extends PopupWindow {
        private View conentView;

        public MemberTipPopWindow(final Activity context, String name) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            conentView = inflater.inflate(R.layout.member_tip_popup, null);
            TextView textview=(TextView)conentView.findViewById(R.id.textview);
            textview.setText(name);
            int h = context.getWindowManager().getDefaultDisplay().getHeight();
            int w = context.getWindowManager().getDefaultDisplay().getWidth();
            // 设置弹出窗体的View
            this.setContentView(conentView);
            // 设置弹出窗体的宽
            this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            // 设置弹出窗体的高
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // 设置弹出窗体可点击
            this.setBackgroundDrawable(new BitmapDrawable());
            // A background drawable together with focusable and outside-touchable lets a touch
            // outside the popup dismiss it.
            this.setFocusable(true);
            this.setOutsideTouchable(true);
            // Alpha 170 of 255 makes the layout's own background partly see-through; the layout
            // must define a background for this call.
            conentView.getBackground().setAlpha(170);
            this.update();
            setAnimationStyle(android.R.style.Animation_Dialog);
        }
        public void showPopupWindow(View parent) {
            if (!this.isShowing()) {
                int[] location = new int[2];
                parent.getLocationOnScreen(location);
                // Measuring with 0, 0 (unspecified) gives the popup's natural size before it is
                // shown.
                conentView.measure(0, 0);
                // Offsets run from the anchor's bottom-left. Anchor 300 px wide and popup 200
                // gives x = 50, centered. Anchor 80 high and popup 60 gives y = -100, so the
                // popup's bottom sits at the anchor's middle.
                this.showAsDropDown(parent, (parent.getWidth() - conentView.getMeasuredWidth()) / 2,-(parent.getHeight() / 2 + conentView.getMeasuredHeight()));
            } else {
                this.dismiss();
            }
        }
}
