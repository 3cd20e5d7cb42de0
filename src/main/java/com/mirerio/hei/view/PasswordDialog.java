/*
 * Wraps an Android Dialog that either collects a password through a GridPasswordView or shows a
 * text message, configured through chained setters. builder() must run first: it creates the
 * dialog and looks up every view, and all the setters and show() use those fields, so calling them
 * earlier hits null references. Typed text is copied into pwd on each change, and the confirm
 * button checks pwd before it dismisses the dialog and forwards the click. show() displays the
 * dialog, then after 500 ms focuses the grid and asks for the soft keyboard.
 */
package com.mirerio.hei.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirerio.hei.R;
import com.jungly.gridpasswordview.GridPasswordView;

public class PasswordDialog {
	private Context context;
	private Dialog dialog;
	private LinearLayout dialog_background_layout;
	private ImageView dialog_close_imageview;
	private TextView dialog_title_textview;
	private LinearLayout dialog_password_layout;
	private TextView dialog_forget_textview;
	private TextView dialog_message_textview;
	private TextView dialog_pay_textview;
	private GridPasswordView gridPasswordView;
	private int viewType = 0;
	/**
	 * Starts empty, so pressing confirm before typing anything shows the "please enter password"
	 * toast.
	 */
	private String pwd = "";
	public PasswordDialog(Context context) {
		this.context = context;
	}

	public PasswordDialog builder() {
		dialog = new Dialog(context,R.style.AlertDialogStyle);
		// The layout is inflated with no parent, so its root width is set by hand further down.
		View view = LayoutInflater.from(context).inflate(R.layout.paydialog, null);
		//获取对象
		dialog_background_layout = view.findViewById(R.id.dialog_background_layout);
		dialog_close_imageview = view.findViewById(R.id.dialog_close_imageview);
		dialog_title_textview = view.findViewById(R.id.dialog_title_textview);
		dialog_password_layout = view.findViewById(R.id.dialog_password_layout);
		dialog_forget_textview = view.findViewById(R.id.dialog_forget_textview);
		dialog_message_textview = view.findViewById(R.id.dialog_message_textview);
		dialog_pay_textview = view.findViewById(R.id.dialog_pay_textview);
		gridPasswordView=(GridPasswordView)view.findViewById(R.id.pws);
		// Keeps pwd in step with the grid on every edit; onMaxLength does nothing, so filling the
		// grid never submits by itself.
		gridPasswordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
			@Override
			public void onChanged(String psw) {
				pwd = psw;
			}

			@Override
			public void onMaxLength(String psw) {

			}
		});
		dialog_close_imageview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		// 定义Dialog布局和参数
		dialog.setContentView(view);
		LinearLayout dialogLayout = (LinearLayout) view.findViewById(R.id.dialog_layout);
		// 设置Dialog宽度为屏幕宽度的85%
		dialogLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (context.getResources().getDisplayMetrics().widthPixels * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT));
		return this;
	}

	/**
	 * 设置标题
	 * @param title
	 * @return
	 */

	public PasswordDialog setTitle(String title) {
		dialog_title_textview.setText(title);
		return this;
	}
	/**
	 * 设置庶视图部分的Dialog背景颜色
	 * @param color
	 * @return
	 */

	public PasswordDialog setBackgroundColor(int color) {
		dialog_background_layout.setBackgroundColor(color);
		return this;
	}
	/**
	 * 设置庶视图部分的Dialog显示信息
	 * @param msg
	 * @return
	 */

	public PasswordDialog setMessage(String msg,int color,float size) {
		dialog_message_textview.setText(msg);
		dialog_message_textview.setTextColor(color);
		dialog_message_textview.setTextSize(size);
		return this;
	}


	/**
	 * Returns the latest grid contents, which may be partial or empty.
	 */
	public String getPasswordTextString() {
		return pwd;
	}

	/**
	 * 设置视图类型
	 * @param type 0 输入密码；其他 显示信息
	 * @return
	 */

	public PasswordDialog setViewType(int type) {
		// Only 0 selects the password row; any other value hides it and shows the message instead.
		if(type==0) {
			dialog_password_layout.setVisibility(View.VISIBLE);
			dialog_message_textview.setVisibility(View.GONE);
		}else {
			dialog_message_textview.setVisibility(View.VISIBLE);
			dialog_password_layout.setVisibility(View.GONE);
		}
		return this;
	}

	public PasswordDialog setCancelable(boolean cancel) {
		dialog.setCancelable(cancel);
		return this;
	}

	public PasswordDialog setButtonListener(String text,final View.OnClickListener listener) {
		dialog_pay_textview.setText(text);
		dialog_pay_textview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// There are three cases: empty shows a toast; exactly six characters dismisses the
				// dialog and then calls the listener; any other length, such as "123", does
				// nothing.
				if("".equals(pwd)){
					CustomToast.show(context,"请输入密码");
				}else if(pwd.length()==6){
					dialog.dismiss();
					listener.onClick(v);
				}
			}
		});
		return this;
	}

	public PasswordDialog setForgetButtonListener(String text,final View.OnClickListener listener) {
		// An empty string keeps the label from the layout; the listener runs without dismissing
		// the dialog.
		if(!"".equals(text)){
			dialog_forget_textview.setText(text);
		}
		dialog_forget_textview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClick(v);
			}
		});
		return this;
	}


	public void show() {
		dialog.show();
		//设置定时被调用要延时的时间
		int delay = 500;
		// The delay lets the focus and keyboard request happen after the dialog window is on
		// screen, not while show() is still returning.
		gridPasswordView.postDelayed(new Runnable() {
			@Override
			public void run() {

				//开始的时候需要获得焦点
				gridPasswordView.requestFocus();
				//再弹出 在显示输入法
				InputMethodManager inputManager = (InputMethodManager) gridPasswordView.getContext().getSystemService(context.INPUT_METHOD_SERVICE);
				inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS); //显示软件盘
			}

		}, delay);

	}
}
