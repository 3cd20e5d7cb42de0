/*
 * A full-screen dialog that holds a CustomPasswordView for a six-character password, with a title,
 * a submit button, a close icon and a forgot-password link. onCreate builds the views through
 * initView and registers the dialog as the password view's TextChangedListener. After each
 * accepted edit, that callback enables submit only at six characters and hides the keyboard.
 * Clicks are passed to PasswordDialogListener: submit hands over the entered text, close hides the
 * keyboard and calls close(), and the link calls jumpActivity(). The back key does nothing, and
 * this class never dismisses itself.
 */
package com.mirerio.hei.view.password;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirerio.hei.R;
import com.mirerio.hei.tool.SoftInputUtil;

public class CustomPasswordDialog extends Dialog implements View.OnClickListener,CustomPasswordView.TextChangedListener {

    /**
     * Leaves isJumpShow at its default true, so the forgot-password link stays active.
     */
    public CustomPasswordDialog(Context context,  int theme, PasswordDialogListener passwordListener,
                                String titleStr, String submitStr) {
        super(context, theme);
        this.passwordListener = passwordListener;
        this.titleStr=titleStr;
        this.submitStr=submitStr;
        this.context=context;
    }
    /**
     * 自定义输入密码弹窗
     * @param context
     * @param theme
     * @param passwordListener
     * @param titleStr 标题
     * @param submitStr 按钮上文字
     * @param isJumpShow 忘记密码是否显示
     */
    public CustomPasswordDialog(Context context,  int theme,
                                PasswordDialogListener passwordListener,
                                String titleStr, String submitStr,boolean isJumpShow) {
        super(context, theme);
        this.passwordListener = passwordListener;
        this.titleStr=titleStr;
        this.submitStr=submitStr;
        this.context=context;
        this.isJumpShow=isJumpShow;
    }

    /**
     * Uses the default theme and leaves titleStr and submitStr null, so initView keeps the
     * layout's own texts.
     */
    public   CustomPasswordDialog(Context context,PasswordDialogListener passwordListener) {
        super(context);
        this.context=context;
        this.passwordListener=passwordListener;
    }

    private TextView custom_title_tv;//标题
    private Button custom_submit_btn;//提交
    private CustomPasswordView custom_password_cpv;//密码输入view
    private TextView custom_forgot_textview;//忘记密码
    private ImageView custom_close_imageview;//关闭按钮

    private PasswordDialogListener passwordListener;
    public interface PasswordDialogListener{
        void getPassword(String password);

        void close();

        void jumpActivity();
    }
    private String titleStr;
    private String submitStr;

    private Context context;

    /**
     * Only the six-argument constructor can set this to false; initView reads it once.
     */
    private  boolean isJumpShow =true;//忘记密码是否显示链接字体
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        setContentView(R.layout.view_custom_password_dialog);
        // -1 is MATCH_PARENT, so the dialog window fills the screen in both directions.
        getWindow().setLayout(-1,-1);
         custom_title_tv=(TextView) findViewById(R.id.custom_title_textview);
         custom_submit_btn=(Button) findViewById(R.id.custom_submit_btn);
         custom_password_cpv=  (CustomPasswordView)findViewById(R.id.custom_password);
         custom_close_imageview= (ImageView)findViewById(R.id.custom_close_imageview);
         custom_forgot_textview=(TextView)findViewById(R.id.custom_forgot_textview);
         // Submit starts disabled; textChangedListener turns it on once six characters are
         // entered.
         custom_submit_btn.setEnabled(false);

         custom_submit_btn.setOnClickListener(this);
         custom_close_imageview.setOnClickListener(this);
         custom_password_cpv.setTextChangedListener(this);
         custom_forgot_textview.setOnClickListener(this);

        // A null or empty title keeps whatever text the layout defines.
        if (titleStr != null && !"".equals(titleStr)){
            custom_title_tv.setText(titleStr);
        }
        if (submitStr != null && !"".equals(submitStr)){
            custom_submit_btn.setText(submitStr);
        }
        // The link is blanked and made unclickable rather than hidden, so it still takes its
        // space.
        if (!isJumpShow){
            custom_forgot_textview.setText("");
            custom_forgot_textview.setOnClickListener(null);
        }
    }
   /**
    * The listener is read at click time, so a replacement set after showing takes effect on the
    * next click.
    */
   public  void setPasswordListener(PasswordDialogListener passwordListener){
       this.passwordListener=passwordListener;
   }


    @Override
    public void onClick(View v) {
        // Every branch is skipped when no listener is set, so the buttons then do nothing.
        switch (v.getId()){
            case R.id.custom_forgot_textview://忘记密码
                if (passwordListener!=null){
                    passwordListener.jumpActivity();
                }
                break;
            case R.id.custom_close_imageview://关闭
                if (passwordListener!=null){
                    // The context must be an Activity for this cast; the first password box is
                    // passed to the keyboard helper, and the dialog itself is not dismissed here.
                    SoftInputUtil.hideSoftInput((Activity)context, custom_password_cpv.pwdEtArr[0]);
                    passwordListener.close();
                }
                break;
            case R.id.custom_submit_btn://提交
                if (passwordListener!=null){
                    //获取输入的密码
                    passwordListener.getPassword(custom_password_cpv.getPassword());
                }
                break;
        }
    }
   //禁用返回键
   @Override
   public void onBackPressed() {
   }

    @Override
    public void textChangedListener() {
        // Example: with five boxes filled the length is 5 and submit stays disabled; typing the
        // sixth makes it 6, hides the keyboard and enables submit; deleting one disables it again.
        if (custom_password_cpv.getPassword().length()==6){
            SoftInputUtil.hideSoftInput((Activity)context, custom_password_cpv.pwdEtArr[0]);
            custom_submit_btn.setEnabled(true);
        }else{
            custom_submit_btn.setEnabled(false);
        }
    }
    //获取输入密码
   public  String getPassword(){
       return   custom_password_cpv.getPassword();
   }
}
