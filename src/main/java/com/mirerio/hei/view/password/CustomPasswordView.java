/*
 * A row of six masked single-character boxes, built on the first layout pass, when the view's
 * width is known. Each box has its own TextWatcher, which drops anything but ASCII letters and
 * digits, stores the character, moves focus forward and notifies the TextChangedListener. A shared
 * key-and-focus listener clears the last filled box on delete and sends any gained focus to the
 * next empty box. getPassword joins the box texts in order. pwdEtArr is null until layout, so
 * getPassword returns "" and clear does nothing before then, and the listener must be set before
 * any typing.
 */
package com.mirerio.hei.view.password;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.mirerio.hei.R;
import com.mirerio.hei.tool.KeybordS;

//需要先在xml中配置长度和view大小

public class CustomPasswordView extends LinearLayout implements ViewTreeObserver.OnGlobalLayoutListener{
    /**
     * Public so the dialog can pass the first box to the keyboard helper; null until
     * onGlobalLayout runs.
     */
    public EditText[] pwdEtArr;
    /**
     * pwdStr's six slots match this count, so changing one means changing the other.
     */
    private int pwdSize=6;
    /**
     * A per-box copy kept by the watcher; getPassword reads the boxes themselves.
     */
    private String[] pwdStr={"","","","","",""};
    private Context context;

    private TextChangedListener textChangedListener;

    public CustomPasswordView(Context context, AttributeSet attrs){
        super(context, attrs);
        this.context=context;
        // getWidth is still 0 in the constructor, so building waits for the first global layout.
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    private void initView(Context context,int width){
        LinearLayout layout=new LinearLayout(context);
        // Width 0 with weight 1 splits the row equally among the six boxes.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        pwdEtArr=new EditText[pwdSize];
        for(int i=0;i<pwdSize;i++){
            EditText etPwd=new EditText(context);
            etPwd.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            etPwd.setTextColor(Color.parseColor("#222222"));
            // One character per box, so each keystroke fills exactly one box.
            etPwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            etPwd.setBackgroundResource(R.drawable.shape_edittext);
            // Height is an equal share of the row width, e.g. width 600 px gives boxes 100 px
            // tall.
            etPwd.setHeight(width/pwdSize);
            etPwd.setMinHeight(width/pwdSize);
            etPwd.setRawInputType(InputType.TYPE_CLASS_NUMBER); //设置数字键盘
            etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance()); // 将输入转换为点
            etPwd.setCursorVisible(false); // 隐藏光标点
            etPwd.setPadding(0, 5, 0, 0);
            etPwd.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);

            etPwd.addTextChangedListener(setTextWatcher(i));
            // One listener class serves as both key and focus handler, with a new instance for
            // each role.
            etPwd.setOnKeyListener(new PasswordOnFocusChangeListener());
            etPwd.setOnFocusChangeListener(new PasswordOnFocusChangeListener());
            //禁止长按，为了禁止选择，复制等
            etPwd.setLongClickable(false);
            etPwd.setTextIsSelectable(false);
            pwdEtArr[i]=etPwd;
            layout.addView(etPwd, layoutParams);
        }

        View vline1=new View(context);
        vline1.setBackgroundColor(Color.parseColor("#d5d5d5"));
        // A 1 px wide divider after the last box, as tall as the boxes.
        layout.addView(vline1,new LayoutParams(1,width/pwdSize));
        addView(layout,new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Asks KeybordS to open the keyboard for the first box as soon as the row exists.
        KeybordS.openKeybord(pwdEtArr[0], context);
    }

    @Override
    public void onGlobalLayout() {
        // Removed first so later layout passes do not build and add another row of boxes.
        getViewTreeObserver().removeGlobalOnLayoutListener(this);
        initView(context,getWidth());
    }

    private TextWatcher setTextWatcher(final int index) {
        //监听输入
         return new TextWatcher(){
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                String sourceStr="abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
                // The whole box text is looked up as a substring: an empty text gives index 0 and
                // passes, so deletions are recorded; "#" gives -1 and is cleared, which fires this
                // watcher again with empty text.
                if(sourceStr.indexOf(s.toString())<0){
                    s.clear();//过滤特殊符号
                }else{
                    pwdStr[index] = s.toString();
                    // A filled box that is not the last moves focus on, e.g. typing into index 2
                    // focuses index 3.
                    if (!"".equals(s.toString())&&index<pwdEtArr.length-1) {
                        pwdEtArr[index+1].setFocusable(true);
                        pwdEtArr[index+1].setFocusableInTouchMode(true);
                        pwdEtArr[index+1].requestFocus();
                    }else if(index>1){
                        pwdEtArr[index].setFocusable(true);
                        pwdEtArr[index].setFocusableInTouchMode(true);
                        pwdEtArr[index].requestFocus();
                    }
                    // Called without a null check, so setTextChangedListener must run before the
                    // first accepted edit.
                    textChangedListener.textChangedListener();
                }
            }
        };
    }

    private class PasswordOnFocusChangeListener implements OnFocusChangeListener, OnKeyListener {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only a DEL key-down is consumed (true); every other key returns false and gets
            // default handling.
            boolean flag=true;
            if (keyCode == KeyEvent.KEYCODE_DEL
                    && event.getAction() == KeyEvent.ACTION_DOWN) {
                // Clears the last filled box whatever box has focus; e.g. "123" has length 3, so
                // index 2 is emptied. This assumes the boxes fill from the left, which the focus
                // handling keeps.
                int index = getPassword().length() -1;
                if(index>=0){
                    // Emptying the box fires its watcher, which updates pwdStr and notifies the
                    // listener.
                    pwdEtArr[index].setText("");
                    pwdEtArr[index].setFocusable(true);
                    pwdEtArr[index].setFocusableInTouchMode(true);
                    pwdEtArr[index].requestFocus();
                }
            }else{
                flag=false;
            }
            return flag;
        }
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if(hasFocus){
                // The next empty box index equals the current length, e.g. two characters entered
                // sends focus to index 2.
                int focus=getPassword().length();
                //密码已输满时停在最后一个输入框
                if(focus>=pwdEtArr.length){
                    focus=pwdEtArr.length-1;
                }
                pwdEtArr[focus].setFocusable(true);
                pwdEtArr[focus].setFocusableInTouchMode(true);
                pwdEtArr[focus].requestFocus();
            }
        }
    }

    /**
     * Joins the boxes left to right, giving 0 to 6 characters; "" while the boxes do not exist.
     */
    public String getPassword(){
        String pwd="";
        if(pwdEtArr!=null){
            for(int i=0;i<pwdEtArr.length;i++){
                pwd+=pwdEtArr[i].getText().toString();
            }
        }
        return pwd;
    }
     //设置事件监听
    public void setTextChangedListener(  TextChangedListener textChangedListener){
        this.textChangedListener=textChangedListener;
    }
    public interface  TextChangedListener{
        void textChangedListener();
    }
    /**
     * Each setText("") fires that box's watcher; the first box is then made focusable, but focus
     * is not requested.
     */
    public void clear(){
        if(pwdEtArr!=null){
            for(int i=0;i<pwdEtArr.length;i++){
                pwdEtArr[i].setText("");
            }
            pwdEtArr[0].setFocusable(true);
        }
    }
}
