/*
 * Shows one app-styled confirm dialog at a time and reports the tap to a single listener, all
 * through static state. setDialogInterface must run before showDialog, and a later caller replaces
 * the listener and dialog of an earlier one. position, type and otherMessage are handed back
 * unchanged so one listener can tell callers apart.
 */
package com.mirerio.hei.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.mirerio.hei.R;

public class AskDialog extends Activity {
	private static AlertDialog alertDialog;
	private static DialogInterface dialogInterface;
	private static TextView dialog_cancel,dialog_confirm,dialog_msg,dialog_title;
	private static View dialog_divider;
	
	public static void setDialogInterface(DialogInterface dialogInterface){
		AskDialog.dialogInterface = dialogInterface;
	}
	public static void showDialog(boolean outside,boolean canBack,String title,String msg,boolean show,Context context,final int position,final String type,final String otherMessage){
		alertDialog = new AlertDialog.Builder(context).create();
		alertDialog.setCanceledOnTouchOutside(outside);
		alertDialog.setCancelable(canBack);
		alertDialog.show();
		Window window = alertDialog.getWindow();
		// The custom layout is set after show() because the AlertDialog installs its own content
		// on first show, which would replace a layout set earlier.
		window.setContentView(R.layout.dialog_item);
		
		dialog_confirm = (TextView) window.findViewById(R.id.dialog_confirm);
		dialog_cancel = (TextView) window.findViewById(R.id.dialog_cancel);
		dialog_msg = (TextView) window.findViewById(R.id.dialog_msg);
		dialog_title = (TextView) window.findViewById(R.id.dialog_title);
		dialog_divider = (View) window.findViewById(R.id.dialog_divider);
		
		dialog_title.setText(title);
		dialog_msg.setText(msg);
		// With show false only the confirm button remains.
		if(!show){
			dialog_cancel.setVisibility(View.GONE);
			dialog_divider.setVisibility(View.GONE);
		}
		
		dialog_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
				dialogInterface.dialogCancel(position,type,otherMessage);
			}
		});
		
		dialog_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Confirm does not dismiss; the listener gets the dialog and must close it,
				// whereas cancel dismisses before calling back.
				dialogInterface.dialogConfirm(alertDialog,position,type,otherMessage);
			}
		});
	}
}
