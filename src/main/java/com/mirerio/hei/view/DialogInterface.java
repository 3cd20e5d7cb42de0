/*
 * Callbacks for a dialog's confirm and cancel buttons, passing button index, tag and remarks.
 */
package com.mirerio.hei.view;

import android.app.AlertDialog;

public interface DialogInterface {
    void dialogConfirm(AlertDialog dialog, int which,String dialogTag,String remarks);

    void dialogCancel(int which,String dialogTag,String remarks);
}
