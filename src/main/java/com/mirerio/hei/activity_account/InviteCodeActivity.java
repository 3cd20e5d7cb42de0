/*
 * Shows the user's own invite code and lets them bind someone else's. onCreate shows a loading
 * dialog and requests the user's invite data, and taskFinish parses the reply into mInviteCode.
 * Only after a successful load does taskFinish attach the submit, send and WeChat-share listeners,
 * so onClick can read mInviteCode safely. The screen has two pages: page 01 is shown first, and
 * the send button switches to page 02. Both the back arrow and the hardware back key return from
 * page 02 to page 01 before they close the activity. Each request ends in taskFinish or taskError,
 * and both of these dismiss the dialog.
 */
package com.mirerio.hei.activity_account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirerio.hei.R;
import com.mirerio.hei.activity.ImmerseWhiteActivity;
import com.mirerio.hei.activity_new.MyMemberListActivity;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.my_account.inviteCode.InviteCode;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.LoadingDialog;
import com.mirerio.hei.view.SharePopupWindow;
import com.google.gson.Gson;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONObject;

public class InviteCodeActivity extends ImmerseWhiteActivity implements View.OnClickListener, HttpHelper.TaskListener {
    private LoadingDialog mDialog;
    private TextView title_textview;
    private ImageView left_imageview;
    private ImageView right_imageview;
    /**
     * Set by the first successful getInviteCodeByFarmerId reply. The submit and share branches of
     * onClick dereference it.
     */
    private InviteCode mInviteCode;
    private TextView invite_code_submit_textview;
    private TextView invite_code_edittext;
    private LinearLayout invite_code_page_02_layout;
    private LinearLayout invite_code_send_layout;
    private TextView invite_code_content_textview;
    private TextView invite_code_user_01_textview;
    private TextView invite_code_user_02_textview;
    private LinearLayout invite_code_page_01_layout;
    private LinearLayout invite_code_wx_share_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invite_code_activity);
        initView();
        if (mDialog != null) {
            mDialog.show();
        }
        // The request is keyed by the stored userid, which is an empty string when none is saved.
        HttpHelper.getInstance(this);
        HttpHelper.getInviteCodeByFarmerId(EightApplication.sharedPreferences.getString("userid", ""));
    }

    public void initView() {
        mDialog = new LoadingDialog(this, "正在加载中...", R.anim.frame2);
        title_textview = (TextView) this.findViewById(R.id.title_textview);
        left_imageview = (ImageView) this.findViewById(R.id.left_imageview);
        right_imageview = (ImageView) this.findViewById(R.id.right_imageview);
        invite_code_submit_textview = (TextView) this.findViewById(R.id.invite_code_submit_textview);
        invite_code_edittext = (TextView) this.findViewById(R.id.invite_code_edittext);
        invite_code_content_textview = (TextView) this.findViewById(R.id.invite_code_content_textview);
        invite_code_user_01_textview = (TextView) this.findViewById(R.id.invite_code_user_01_textview);
        invite_code_user_02_textview = (TextView) this.findViewById(R.id.invite_code_user_02_textview);
        invite_code_page_02_layout = (LinearLayout) this.findViewById(R.id.invite_code_page_02_layout);
        invite_code_send_layout = (LinearLayout) this.findViewById(R.id.invite_code_send_layout);
        invite_code_page_01_layout = (LinearLayout) this.findViewById(R.id.invite_code_page_01_layout);
        invite_code_wx_share_layout = (LinearLayout) this.findViewById(R.id.invite_code_wx_share_layout);
        title_textview.setText("邀请码");
        right_imageview.setImageResource(R.drawable.invite_person);
        right_imageview.setVisibility(View.VISIBLE);
        right_imageview.setOnClickListener(this);
        left_imageview.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.invite_code_submit_textview:
                // Input made only of whitespace counts as empty after trim().
                if ("".equals(invite_code_edittext.getText().toString().trim())) {
                    CustomToast.show(this, "请输入邀请码");
                } else {
                    // The typed code is compared with the user's own (Begin) code after trimming
                    // and upper-casing both. For example, " ab12" matches AB12 and is rejected.
                    if (mInviteCode.getZlFarmerInfoCodeBegin().getFarmercode().toUpperCase().equals(invite_code_edittext.getText().toString().trim().toUpperCase())) {
                        CustomToast.show(this, "不能输入自己的邀请码");
                    } else {
                        if (mDialog != null) {
                            mDialog.show();
                        }
                        HttpHelper.getInstance(this);
                        HttpHelper.addInviteCodeByFarmerId(EightApplication.sharedPreferences.getString("userid", ""), "" + invite_code_edittext.getText());
                    }
                }
                break;
            case R.id.invite_code_send_layout:
                // Switches to page 02, which shows the user's own code and the share option.
                invite_code_page_01_layout.setVisibility(View.GONE);
                invite_code_page_02_layout.setVisibility(View.VISIBLE);
                break;
            case R.id.invite_code_wx_share_layout:
                InviteCode.ZlFarmerInfoCodeUrlBean mUrlBean = mInviteCode.getZlFarmerInfoCodeUrl();
                // The share link is the server-given URL plus the user's own code as a query
                // parameter. For a URL U and code AB12 it becomes
                // "U?zlFarmerInfoCodeBegin.farmercode=AB12". The share description reads
                // "邀请码：AB12".
                SharePopupWindow share = new SharePopupWindow(this, mUrlBean.getTitle(), mUrlBean.getUrl() + "?zlFarmerInfoCodeBegin.farmercode=" + mInviteCode.getZlFarmerInfoCodeBegin().getFarmercode(), "邀请码：" + mInviteCode.getZlFarmerInfoCodeBegin().getFarmercode(), "", false);
                share.shareWeixin(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.right_imageview:
                startActivity(new Intent(this, MyMemberListActivity.class));
                break;
            case R.id.left_imageview:
                // Mirrors onKeyDown: on page 02 it goes back to page 01, and otherwise it closes.
                if (invite_code_page_02_layout.getVisibility() == View.VISIBLE) {
                    invite_code_page_02_layout.setVisibility(View.GONE);
                    invite_code_page_01_layout.setVisibility(View.VISIBLE);
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    public void taskFinish(String flag, String jsonString) {
        if (flag.equals("getInviteCodeByFarmerId_success")) {
            mInviteCode = new Gson().fromJson(jsonString, InviteCode.class);
            if (mInviteCode.isOpflag()) {
                // A havecode of 1 or more means a code is already bound. The bound (End) code is
                // shown upper-cased, and the input and button are locked in the same way as after
                // a successful bind. Otherwise the submit listener is attached so the user can
                // bind a code.
                if (mInviteCode.getHavecode() >= 1) {
                    invite_code_edittext.setText(mInviteCode.getZlFarmerInfoCodeEnd().getFarmercode().toUpperCase());
                    invite_code_edittext.setEnabled(false);
                    invite_code_submit_textview.setText("已绑定");
                    invite_code_submit_textview.setTextColor(ContextCompat.getColor(this, R.color.theme_color));
                    invite_code_submit_textview.setBackgroundResource(0);
                    invite_code_submit_textview.setEnabled(false);
                } else {
                    invite_code_submit_textview.setOnClickListener(this);
                }
                // The Begin code is the user's own code, and it appears on both pages.
                invite_code_user_01_textview.setText("我的邀请码：" + mInviteCode.getZlFarmerInfoCodeBegin().getFarmercode());
                invite_code_user_02_textview.setText("我的邀请码：" + mInviteCode.getZlFarmerInfoCodeBegin().getFarmercode());
                invite_code_content_textview.setText(mInviteCode.getZlFarmerInfoCodeUrl().getContent());
                invite_code_wx_share_layout.setOnClickListener(this);
                invite_code_wx_share_layout.setEnabled(true);
                invite_code_send_layout.setOnClickListener(this);
            } else {
                // If the server refuses (opflag false), all three actions are disabled and the
                // server's opmessage is shown.
                invite_code_wx_share_layout.setEnabled(false);
                invite_code_send_layout.setEnabled(false);
                invite_code_submit_textview.setEnabled(false);
                CustomToast.show(this, mInviteCode.getOpmessage());
            }
        }
        // The bind reply is read with a plain JSONObject. Its opmessage is toasted whether or not
        // the bind succeeded, and only an opflag of true locks the input. A parse failure is
        // printed and otherwise ignored.
        if (flag.equals("addInviteCodeByFarmerId_success")) {
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                CustomToast.show(this, jsonObject.getString("opmessage"));
                if (jsonObject.getBoolean("opflag")) {
                    invite_code_edittext.setEnabled(false);
                    invite_code_submit_textview.setText("已绑定");
                    invite_code_submit_textview.setTextColor(ContextCompat.getColor(this, R.color.theme_color));
                    invite_code_submit_textview.setBackgroundResource(0);
                    invite_code_submit_textview.setEnabled(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The dialog is dismissed after every flag, including ones neither branch above
        // recognises.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void taskError(String flag, String customString) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        // Any failure, including a failed bind after a good load, disables the share, send and
        // submit actions until the screen is reopened.
        invite_code_wx_share_layout.setEnabled(false);
        invite_code_send_layout.setEnabled(false);
        invite_code_submit_textview.setEnabled(false);
        CustomToast.show(this, "网络请求失败，请稍后重试");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed (true), whether it changes page or finishes. Every other
        // key goes to the default handling.
        boolean returnFlag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (invite_code_page_02_layout.getVisibility() == View.VISIBLE) {
                invite_code_page_02_layout.setVisibility(View.GONE);
                invite_code_page_01_layout.setVisibility(View.VISIBLE);
            } else {
                finish();
            }
            returnFlag = true;
        } else {
            returnFlag = super.onKeyDown(keyCode, event);
        }
        return returnFlag;
    }

}
