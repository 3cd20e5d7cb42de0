/*
 * Shows a membership application form for a logged-in user, fills it from the member record the
 * server returns, and sends edits back. onCreate checks the login flag and queries the server with
 * the stored user id, card id and phone. taskFinish parses the reply into mZlMember, and initDate
 * fills the views and then, by check status, either wires the editing listeners or locks the form.
 * The profession and address pickers report back through onActivityResult, which writes their
 * choices into mZlMember. The submit request therefore reads the address parts and commissioner id
 * from that shared object, not from the views.
 */
package com.mirerio.hei.activity_account;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirerio.hei.R;
import com.mirerio.hei.activity.ImmerseWhiteActivity;
import com.mirerio.hei.activity_new.LoginActivityNew;
import com.mirerio.hei.activity_webview.AdvertisementWebActivity;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.choice_photo.ImageSelectorActivity;
import com.mirerio.hei.data.account.ZlMemberBean;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.http.OpFlagGsonBean;
import com.mirerio.hei.tool.Constant;
import com.mirerio.hei.tool.StringTool;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.IDPhotoUpload.IDPhotoUploadControl;
import com.mirerio.hei.view.IDPhotoUpload.MessageEvent;
import com.mirerio.hei.view.LoadingDialog;
import com.google.gson.Gson;

import java.util.regex.Pattern;

import de.greenrobot.event.EventBus;

/**
 * 申请会员
 **/
public class MyAccountInfoAcqActivity extends ImmerseWhiteActivity implements View.OnClickListener, HttpHelper.TaskListener, TextWatcher {

    /**
     * Form inputs. Their text is read directly at submit time, while the address and profession
     * TextViews only display values whose ids live in mZlMember.
     */
    private EditText account_name_edittext, account_cardid_edittext, account_tel_edittext,
            account_unitarea_edittext, account_majorcroptype_edittext, account_remarks_edittext;
    private TextView account_prof_textview, account_submit_textview;
    private TextView account_village_textview, account_read_textview, title_textview;
    private ImageView left_imageview, account_read_imageview;
    private IDPhotoUploadControl account_upload_view;
    /**
     * Request codes for startActivityForResult; onActivityResult branches on them to know which
     * picker answered.
     */
    private int STATE_PROF = 555, STATE_ADDR = 201;
    /**
     * Terms-acceptance state flipped by setImageBackground; checkUp refuses to submit while it is
     * false.
     */
    private boolean mReadTerm = false;
    private LoadingDialog mDialog;

    /**
     * Read from shared preferences in onCreate; mFarmerId is sent again as the last argument of
     * the submit request.
     */
    private String mFarmerId, mCardId, mTel;
    /**
     * Null until the first reply carries a member. The submit, profession and address listeners
     * are attached only in initDate, which runs only when this is non-null, so those click paths
     * never see it unset.
     */
    private ZlMemberBean.ZlMember mZlMember;

    /**
     * Entry point: either redirects to login or starts the initial lookup that drives the rest of
     * the screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_account_info_acq_activity);
        // Without a login the screen hands over to the login activity and closes. initView is
        // skipped, so view fields stay null, which is why onDestroy checks the upload view for
        // null.
        if (!EightApplication.sharedPreferences.getBoolean("hasLogined", false)) {
            startActivity(new Intent(this, LoginActivityNew.class));
            finish();
        } else {
            initView();
            mFarmerId = EightApplication.sharedPreferences.getString("userid", "");
            // Card id and phone fall back to "0" when the preferences hold no value.
            mCardId = EightApplication.sharedPreferences.getString("cardId", "0");
            mTel = EightApplication.sharedPreferences.getString("tel", "0");
            // The loading dialog stays up until taskFinish or taskError dismisses it.
            mDialog.show();
            HttpHelper.getInstance(this);
            // The reply comes back through taskFinish or taskError with a flag built from this
            // request name plus "_success" or "_error".
            HttpHelper.getZlMemberIsExistByCardAndTel(mFarmerId, mCardId, mTel);

        }
    }

    /**
     * Binds the views and creates the loading dialog. Only the back arrow and the terms link get
     * click listeners here; the others wait for initDate, so nothing can be submitted before data
     * loads.
     */
    private void initView() {
        mDialog = new LoadingDialog(this, "正在加载中...", R.anim.frame2);
        account_read_imageview = (ImageView) findViewById(R.id.account_read_imageview);
        account_read_textview = (TextView) findViewById(R.id.account_read_textview);
        left_imageview = (ImageView) findViewById(R.id.left_imageview);
        title_textview = (TextView) findViewById(R.id.title_textview);

        account_village_textview = (TextView) findViewById(R.id.account_village_textview);
        account_name_edittext = (EditText) findViewById(R.id.account_name_edittext);
        account_cardid_edittext = (EditText) findViewById(R.id.account_cardid_edittext);
        account_tel_edittext = (EditText) findViewById(R.id.account_tel_edittext);
        account_prof_textview = (TextView) findViewById(R.id.account_prof_textview);
        account_submit_textview = (TextView) findViewById(R.id.account_submit_textview);
        account_unitarea_edittext = (EditText) findViewById(R.id.account_unitarea_edittext);
        account_majorcroptype_edittext = (EditText) findViewById(R.id.account_majorcroptype_edittext);
        account_remarks_edittext = (EditText) findViewById(R.id.account_remarks_edittext);
        account_upload_view = (IDPhotoUploadControl) findViewById(R.id.account_upload_view);


        left_imageview.setOnClickListener(this);

        // Renders the terms title inside the sentence in a highlight colour via HTML font markup.
        account_read_textview.setText(Html.fromHtml("我已阅读并接受<font color=\"#ff2150\">《服务条款和隐私》</font>"));
        title_textview.setText("申请会员");
        account_read_textview.setOnClickListener(this);
    }

    /**
     * Single click handler for every view that registered this activity; the view id picks the
     * action.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_imageview:
                finish();
                break;
            case R.id.account_prof_textview:
                // The profession list answers with profName and profId extras, handled under
                // STATE_PROF in onActivityResult.
                startActivityForResult(new Intent(this, MyAccountProfListActivity.class), STATE_PROF);
                break;
            case R.id.account_read_textview:
                startActivity(new Intent(this, AdvertisementWebActivity.class)
                        .putExtra("title", "服务条款与隐私")
                                .putExtra("url", "https://terms.example/bada/rapast/zhiliang/ServicePrivacy/ServicePrivacy.html")

                );
                break;
            case R.id.account_read_imageview:
                // Tapping the check image toggles acceptance and retints it.
                setImageBackground(account_read_imageview);
                break;
            case R.id.account_submit_textview:
                // Sends only after checkUp passes. Text fields are converted with "" + getText().
                // The address codes, detail and commissioner id come from mZlMember, as last
                // updated by the pickers.
                if (checkUp()) {
                    HttpHelper.getInstance(this);
                    HttpHelper.getZlMember("" + mZlMember.getId(),
                            "" + account_name_edittext.getText(),
                            "" + account_cardid_edittext.getText(),
                            "" + account_tel_edittext.getText(),
                            mZlMember.getProvince(), mZlMember.getCity(), mZlMember.getCounty(), mZlMember.getVilage(), mZlMember.getCun(),
                            mZlMember.getTun(), "" + account_unitarea_edittext.getText(), "" + account_majorcroptype_edittext.getText(),
                            "" + account_remarks_edittext.getText(), "" + mZlMember.getCommissionerid(), account_upload_view.getFrontSideUrl(),
                            account_upload_view.getBackSideUrl(), mFarmerId);

                }
                break;
            case R.id.account_village_textview:
                // Opens the address picker only once a member record exists to prefill and update.
                if (mZlMember != null) {
                    // Hands over the current codes and names under the ADDRESS_TYPE enum names,
                    // the same keys onActivityResult reads back. DISTRICT carries county, COUNTY
                    // carries vilage and VILLAGE carries cun, in both directions.
                    startActivityForResult(new Intent(this, MyAccountAddressActivity.class)
                            .putExtra(Constant.ADDRESS_TYPE.PROVINCE.name(), mZlMember.getProvince())
                            .putExtra(Constant.ADDRESS_TYPE.CITY.name(), mZlMember.getCity())
                            .putExtra(Constant.ADDRESS_TYPE.DISTRICT.name(), mZlMember.getCounty())
                            .putExtra(Constant.ADDRESS_TYPE.COUNTY.name(), mZlMember.getVilage())
                            .putExtra(Constant.ADDRESS_TYPE.VILLAGE.name(), mZlMember.getCun())
                            .putExtra(Constant.ADDRESS_TYPE.PROVINCE_NAME.name(), mZlMember.getProvinceName())
                            .putExtra(Constant.ADDRESS_TYPE.CITY_NAME.name(), mZlMember.getCityName())
                            .putExtra(Constant.ADDRESS_TYPE.DISTRICT_NAME.name(), mZlMember.getCountyName())
                            .putExtra(Constant.ADDRESS_TYPE.COUNTY_NAME.name(), mZlMember.getVilageName())
                            .putExtra(Constant.ADDRESS_TYPE.VILLAGE_NAME.name(), mZlMember.getCunName())
                            .putExtra(Constant.ADDRESS_TYPE.DETAIL.name(), mZlMember.getTun())
                    , STATE_ADDR);
                }
                break;
        }
    }

    /**
     * 设置是否阅读并接受
     *
     * @param imageView
     */
    public void setImageBackground(ImageView imageView) {
        // Flips acceptance, then tints the same unselected drawable: theme colour when accepted,
        // gray when not, so only the colour marks the state.
        mReadTerm = !mReadTerm;
        ColorStateList colorStateList = null;
        colorStateList = mReadTerm ? ColorStateList.valueOf(ContextCompat.getColor(this, R.color.theme_color)) :
                ColorStateList.valueOf(ContextCompat.getColor(this, R.color.gray));
        imageView.setImageDrawable(
                tintDrawable(ContextCompat.getDrawable(this, R.drawable.address_list_unselect),
                        colorStateList));
    }

    /**
     * 给drawable 设置颜色
     *
     * @param drawable
     * @param colors
     */
    public Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        // Wrapping through the support library lets setTintList apply the tint on older platform
        // versions.
        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(wrappedDrawable, colors);
        return wrappedDrawable;
    }


    /**
     * 接口处理
     * @param flag
     * @param jsonString
     */
    @Override
    public void taskFinish(String flag, String jsonString) {
        // Reply to the initial lookup. The member is applied to the form only when present.
        if (flag.equals("getZlMemberIsExistByCardAndTel_success")) {
            ZlMemberBean mZlMemberBean = new Gson().fromJson(jsonString, ZlMemberBean.class);
            mZlMember = mZlMemberBean.getZlMember();
            if (mZlMember != null) {
                initDate();
            }
            // The server message is shown whenever opflag is false, even if a member was also
            // returned.
            if (!mZlMemberBean.isOpflag())
                CustomToast.show(this, mZlMemberBean.getOpmessage());
            if (mDialog != null)
                mDialog.dismiss();
        } else if (flag.equals("getZlMember_success")) {
            OpFlagGsonBean opFlagGsonBean = new Gson().fromJson(jsonString, OpFlagGsonBean.class);
            // On success the upload control and submit button are disabled before the activity
            // finishes, so no second submission can start while the toast is visible.
            if (opFlagGsonBean.isOpflag()) {
                account_upload_view.setIsUpload(false);
                account_submit_textview.setEnabled(false);
            }
            CustomToast.show(this, opFlagGsonBean.getOpmessage());
            if (mDialog != null)
                mDialog.dismiss();
            if (opFlagGsonBean.isOpflag())
                finish();
        }
    }

    /**
     * 填充数据
     */
    private void initDate() {
        // Copies server values into the inputs, converting each to String by concatenation.
        account_name_edittext.setText("" + mZlMember.getName());
        account_tel_edittext.setText("" + mZlMember.getTel());
        account_cardid_edittext.setText("" + mZlMember.getCardId());
        account_remarks_edittext.setText("" + mZlMember.getContent());
        account_majorcroptype_edittext.setText("" + mZlMember.getMajorcroptype());
        account_unitarea_edittext.setText("" + mZlMember.getUnitarea());
        account_prof_textview.setText("" + mZlMember.getCommissioneridName());
        // Builds the displayed address from the province name, then each later part that is not ""
        // with a "-" before it. For example, province "A", city "B", county "", village "", cun
        // "D" and detail "E" give "A-B-D-E".
        String address = String.format("%s%s%s%s%s%s",
                mZlMember.getProvinceName(),
                "".equals(mZlMember.getCityName()) ? "" : "-" + mZlMember.getCityName(),
                "".equals(mZlMember.getCountyName()) ? "" : "-" + mZlMember.getCountyName(),
                "".equals(mZlMember.getVilageName()) ? "" : "-" + mZlMember.getVilageName(),
                "".equals(mZlMember.getCunName()) ? "" : "-" + mZlMember.getCunName(),
                "".equals(mZlMember.getTun()) ? "" : "-" + mZlMember.getTun());
        account_village_textview.setText(address);
        // Slot 1 receives the card-side image URL and slot 2 the card-back URL from the record.
        account_upload_view.loadImage(mZlMember.getCardImgSide(), 1);
        account_upload_view.loadImage(mZlMember.getCardImgBack(), 2);
        // Check status "0" makes the form editable and attaches the listeners and the area
        // watcher. "1" and "2" disable uploads and inputs and label the button with the review
        // state. Any other value leaves the form without those listeners.
        switch (mZlMember.getCheckstatus()) {
            case "0":  //可编辑提交
                account_submit_textview.setOnClickListener(this);
                account_read_imageview.setOnClickListener(this);
                account_prof_textview.setOnClickListener(this);
                account_village_textview.setOnClickListener(this);
                account_submit_textview.setText("提交");
                account_submit_textview.setEnabled(true);
                account_unitarea_edittext.addTextChangedListener(this);
                break;
            case "1":  //正在审核
                account_upload_view.setIsUpload(false);
                account_submit_textview.setText("正在审核");
                account_submit_textview.setEnabled(false);
                account_cardid_edittext.setEnabled(false);
                account_tel_edittext.setEnabled(false);
                account_unitarea_edittext.setEnabled(false);
                account_name_edittext.setEnabled(false);
                account_remarks_edittext.setEnabled(false);
                account_majorcroptype_edittext.setEnabled(false);
                break;
            case "2":  //审核通过
                account_upload_view.setIsUpload(false);
                account_submit_textview.setText("审核通过");
                account_submit_textview.setEnabled(false);
                account_cardid_edittext.setEnabled(false);
                account_tel_edittext.setEnabled(false);
                account_unitarea_edittext.setEnabled(false);
                account_name_edittext.setEnabled(false);
                account_remarks_edittext.setEnabled(false);
                account_majorcroptype_edittext.setEnabled(false);
                break;
        }

        // For a record with an id, acceptance is reset to false and then toggled. For example,
        // false becomes true, so the box shows the theme tint and the user need not tick it again.
        if (mZlMember.getId() != null) {
            mReadTerm = false;
            setImageBackground(account_read_imageview);
        }
    }


    /**
     * Both request failures dismiss the dialog and show the same connection message.
     */
    @Override
    public void taskError(String flag, String customString) {
        if (mDialog != null)
            mDialog.dismiss();
        if (flag.equals("getZlMemberIsExistByCardAndTel_error"))
            CustomToast.show(this, "无法连接服务器，请稍后重试！");
        if (flag.equals("getZlMember_error"))
            CustomToast.show(this, "无法连接服务器，请稍后重试！");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A profession result is applied only when both the name and id extras are not "". The id
        // goes into mZlMember for the next submit.
        if (requestCode == STATE_PROF && data != null && !"".equals(data.getStringExtra("profName"))
                && !"".equals(data.getStringExtra("profId"))) {
            account_prof_textview.setText("" + data.getStringExtra("profName"));
            mZlMember.setCommissionerid(data.getStringExtra("profId"));
        } else if (requestCode == STATE_ADDR && data != null) {
            // Stores the picked address codes back into the member using the same key mapping the
            // picker was opened with.
            mZlMember.setProvince(data.getStringExtra(Constant.ADDRESS_TYPE.PROVINCE.name()));
            mZlMember.setCity(data.getStringExtra(Constant.ADDRESS_TYPE.CITY.name()));
            mZlMember.setCounty(data.getStringExtra(Constant.ADDRESS_TYPE.DISTRICT.name()));
            mZlMember.setVilage(data.getStringExtra(Constant.ADDRESS_TYPE.COUNTY.name()));
            mZlMember.setCun(data.getStringExtra(Constant.ADDRESS_TYPE.VILLAGE.name()));

            mZlMember.setProvinceName("" + data.getStringExtra(Constant.ADDRESS_TYPE.PROVINCE_NAME.name()));
            mZlMember.setCityName(data.getStringExtra(Constant.ADDRESS_TYPE.CITY_NAME.name()));
            mZlMember.setCountyName(data.getStringExtra(Constant.ADDRESS_TYPE.DISTRICT_NAME.name()));
            mZlMember.setVilageName(data.getStringExtra(Constant.ADDRESS_TYPE.COUNTY_NAME.name()));
            mZlMember.setCunName("" + data.getStringExtra(Constant.ADDRESS_TYPE.VILLAGE_NAME.name()));

            mZlMember.setTun(data.getStringExtra(Constant.ADDRESS_TYPE.DETAIL.name()));
            // Same address formatting as initDate, applied to the newly picked values.
            String address = String.format("%s%s%s%s%s%s",
                    mZlMember.getProvinceName(),
                    "".equals(mZlMember.getCityName()) ? "" : "-" + mZlMember.getCityName(),
                    "".equals(mZlMember.getCountyName()) ? "" : "-" + mZlMember.getCountyName(),
                    "".equals(mZlMember.getVilageName()) ? "" : "-" + mZlMember.getVilageName(),
                    "".equals(mZlMember.getCunName()) ? "" : "-" + mZlMember.getCunName(),
                    "".equals(mZlMember.getTun()) ? "" : "-" + mZlMember.getTun());
            // Trims surrounding whitespace before display, since checkUp treats a blank address
            // text as missing.
            account_village_textview.setText(address.trim());
        } else if (requestCode == 128) {
            // Request code 128 tells the upload control to post its image to the server.
            account_upload_view.postImageToServer();
        } else if (requestCode == 1000 && data != null) {
            // 相册选中的图片路径交给 IDPhotoUploadControl.onEvent 上传
            EventBus.getDefault().post(new MessageEvent(data.getStringExtra(ImageSelectorActivity.EXTRA_RESULT)));
        }
    }

    /**
     * 校验表单数据
     *
     * @return
     */
    private boolean checkUp() {
        // Checks run in order and stop at the first failure, which shows its own toast and returns
        // false. The order is name, ID card, phone presence and format, address, area presence and
        // format, crop type, photos, then terms; true comes only when every check passes.
        if ("".equals(account_name_edittext.getText().toString().trim())) {
            CustomToast.show(this, "请填写姓名");
        } else if (!StringTool.validateIdCard(account_cardid_edittext.getText().toString().trim())
                || "".equals(account_cardid_edittext.getText().toString().trim())) {
            CustomToast.show(this, "请检查身份证号");
        } else if ("".equals(account_tel_edittext.getText().toString().trim())) {
            CustomToast.show(this, "请填写手机号");
        } else if (!StringTool.isMobileNumberNew(account_tel_edittext.getText().toString().trim())) {
            CustomToast.show(this, "请检查手机号");
        } else if ("".equals(account_village_textview.getText().toString().trim())) {
            CustomToast.show(this, "请填写详细地址");
        } else if ("".equals(account_unitarea_edittext.getText().toString().trim())) {
            CustomToast.show(this, "请填写签约土地面积");
        } else if (!"".equals(account_unitarea_edittext.getText().toString().trim()) &&
                !Pattern.compile("^([1-9]\\d*|\\d+\\.\\d{1,2})$").matcher(account_unitarea_edittext.getText().toString().trim()).matches()) {
            // Reached when the area fails the pattern, which accepts whole numbers without a
            // leading zero or decimals with one or two places. For example, "12" and "0.5" pass,
            // while "012", "0" and "1.234" fail.
            CustomToast.show(this, "请检查签约土地面积");
        } else if ("".equals(account_majorcroptype_edittext.getText().toString().trim())) {
            CustomToast.show(this, "请填写种植品种");
        } else if ("".equals("" + account_upload_view.getFrontSideUrl()) && "".equals(mZlMember.getCardImgSide()) ||
                "".equals("" + account_upload_view.getBackSideUrl()) && "".equals(mZlMember.getCardImgBack())) {
            CustomToast.show(this, "请上传身份证照片");
        } else if (!mReadTerm) {
            // Reached only when all fields pass but the terms were never accepted.
            CustomToast.show(this, "请阅读并接受 《服务条款与隐私》");
        } else {
            return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The upload control is null when onCreate took the login branch.
        if (account_upload_view != null) {
            account_upload_view.onDestroy();
        }
    }

    /**
     * Required by TextWatcher; only onTextChanged does work for the area field.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * 处理输入框内的小数
     * @param s
     * @param start
     * @param before
     * @param count
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Cuts the text to DECIMAL_DIGITS places after the point. For "3.456" the point is at
        // index 1, and 5 - 1 - 1 = 3 is greater than 2, so the text becomes "3.45" with the cursor
        // at the end. Each setText re-enters this watcher with the shorter text.
        if (s.toString().contains(".")) {
            if (s.length() - 1 - s.toString().indexOf(".") > DECIMAL_DIGITS) {
                s = s.toString().subSequence(0, s.toString().indexOf(".") + DECIMAL_DIGITS + 1);
                account_unitarea_edittext.setText(s);
                account_unitarea_edittext.setSelection(s.length());
            }
        }
        // A lone "." becomes "0." with the cursor after the point.
        if (s.toString().trim().substring(0).equals(".")) {
            s = "0" + s;
            account_unitarea_edittext.setText(s);
            account_unitarea_edittext.setSelection(2);
        }

        // A leading zero followed by anything other than a point is cut back to "0"; for example,
        // "05" becomes "0". This keeps the field in the shape the checkUp pattern expects.
        if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
            if (!s.toString().substring(1, 2).equals(".")) {
                account_unitarea_edittext.setText(s.subSequence(0, 1));
                account_unitarea_edittext.setSelection(1);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Maximum digits after the point kept by onTextChanged; it matches the one-to-two-place limit
     * in checkUp's pattern.
     */
    private static final int DECIMAL_DIGITS = 2;//小数的位数

}
