/*
 * Lets the user view and edit a saved postal address (province, city and district from a bundled
 * JSON file, then township and village fetched from the server, plus a free-text detail line) and
 * submit it. All picks go into one map of codes and names, which fills the labels, the submit
 * request and the result. A single picker is reused for every level: each click loads that level's
 * list, preselects the stored entry, and records in mType which level the picker's callback should
 * write. After a successful update, the chat group for the old village is removed, the new village
 * is stored in shared preferences, and the updated Data is returned with result code 201 before
 * the screen closes.
 */
package com.mirerio.hei.activity_new;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.mirerio.hei.R;
import com.mirerio.hei.activity.ImmerseWhiteActivity;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.my_new.Data;
import com.mirerio.hei.data.myaddress.Flag;
import com.mirerio.hei.data.myaddress.MyAddressBean;
import com.mirerio.hei.data.region.RegionMap;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.tool.Constant;
import com.mirerio.hei.tool.GetJsonDataUtil;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.LoadingDialog;
import com.google.gson.Gson;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MyAddressActivity extends ImmerseWhiteActivity implements HttpHelper.TaskListener, View.OnClickListener {
    /**
     * Which level the shared picker is showing: 0 before any click, 1 province/city/district, 2
     * township, 3 village; the picker callback writes according to it.
     */
    private int mType = 0;
    private LoadingDialog mDialog;
    private ImageView left_imageview;
    private TextView title_textview;
    private TextView account_submit_textview;
    private TextView account_one_textview;
    private TextView account_two_textview;
    private TextView account_three_textview;
    private EditText account_four_edittext;
    private Data mData;
    /**
     * Holds both codes and display names for every level as strings; an absent key reads as null,
     * and levels that a newer pick invalidates are set back to null.
     */
    private Map<Constant.ADDRESS_TYPE,String> mAddress = new EnumMap<>(Constant.ADDRESS_TYPE.class);

    private OptionsPickerView pv_region;
    private List<RegionMap.ProviceBean> mProviceData;
    private List<List<RegionMap.CitiesBean>> mCitiesData;
    private List<List<List<RegionMap.DistrictsBean>>> mDistrictsData;
    /**
     * The last township list fetched from the server, kept so the picker callback can map a
     * selected position back to its code and name.
     */
    private List<Flag> arrCounty;
    /**
     * The last village list fetched, used the same way as arrCounty.
     */
    private List<Flag> arrVillage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initView must run before the dialog is shown, because initView is what creates mDialog.
        setContentView(R.layout.my_account_address_activity);

        initView();

        if (mDialog != null) {
            mDialog.show();
        }

        // Loading the bundled region file also dismisses the dialog shown just above.
        initRegionData();

        showRegionPickerView();

        // Without a "data" extra, the fields stay blank and the map stays empty.
        mData = (Data) getIntent().getSerializableExtra("data");

        if (mData != null){
            mAddress.put(Constant.ADDRESS_TYPE.PROVINCE, mData.getProvince()); //省
            mAddress.put(Constant.ADDRESS_TYPE.PROVINCE_NAME, mData.getProvincename()); //省
            mAddress.put(Constant.ADDRESS_TYPE.CITY, mData.getCity()); //市
            mAddress.put(Constant.ADDRESS_TYPE.CITY_NAME, mData.getCityname()); //市
            mAddress.put(Constant.ADDRESS_TYPE.DISTRICT, mData.getDistrict()); //区
            mAddress.put(Constant.ADDRESS_TYPE.DISTRICT_NAME, mData.getDistrictname()); //区
            mAddress.put(Constant.ADDRESS_TYPE.COUNTY, mData.getTown()); //乡
            mAddress.put(Constant.ADDRESS_TYPE.COUNTY_NAME, mData.getTownname()); //乡
            mAddress.put(Constant.ADDRESS_TYPE.VILLAGE, mData.getVillage()); //村
            mAddress.put(Constant.ADDRESS_TYPE.VILLAGE_NAME, mData.getVillagename()); //村
            mAddress.put(Constant.ADDRESS_TYPE.DETAIL, mData.getAddress()); //详细

            // Joins the non-empty province, city and district names with dashes; for example,
            // names "A", "B" and "" give "A-B-", and the trailing-dash trim below turns that into
            // "A-B".
            StringBuffer sb = new StringBuffer();
            if (!"".equals(mAddress.get(Constant.ADDRESS_TYPE.PROVINCE_NAME))) {
                sb.append(mAddress.get(Constant.ADDRESS_TYPE.PROVINCE_NAME) + "-");
            }
            if (!"".equals(mAddress.get(Constant.ADDRESS_TYPE.CITY_NAME))) {
                sb.append(mAddress.get(Constant.ADDRESS_TYPE.CITY_NAME) + "-");
            }
            if (!"".equals(mAddress.get(Constant.ADDRESS_TYPE.DISTRICT_NAME))) {
                sb.append(mAddress.get(Constant.ADDRESS_TYPE.DISTRICT_NAME));
            }
            if (sb.toString().endsWith("-")) {
                sb.deleteCharAt(sb.length() - 1);
            }
            account_one_textview.setText(sb.toString());

            // A missing township or village name shows as an empty field instead of the text
            // "null".
            account_two_textview.setText(mAddress.get(Constant.ADDRESS_TYPE.COUNTY_NAME) == null ? "" : "" + mAddress.get(Constant.ADDRESS_TYPE.COUNTY_NAME));
            account_three_textview.setText(mAddress.get(Constant.ADDRESS_TYPE.VILLAGE_NAME) == null ? "" : "" + mAddress.get(Constant.ADDRESS_TYPE.VILLAGE_NAME));
            account_four_edittext.setText(mAddress.get(Constant.ADDRESS_TYPE.DETAIL) == null ? "" : mAddress.get(Constant.ADDRESS_TYPE.DETAIL));
        }
    }

    private void initView() {
        // The dialog is created here, so the show and dismiss calls elsewhere depend on initView
        // having run first.
        mDialog = new LoadingDialog(this, "正在加载中...", R.anim.frame2);

        left_imageview = (ImageView) findViewById(R.id.left_imageview);
        title_textview = (TextView) findViewById(R.id.title_textview);
        account_submit_textview = (TextView) findViewById(R.id.account_submit_textview);
        account_one_textview = (TextView) findViewById(R.id.account_one_textview);
        account_two_textview = (TextView) findViewById(R.id.account_two_textview);
        account_three_textview = (TextView) findViewById(R.id.account_three_textview);
        account_four_edittext = (EditText) findViewById(R.id.account_four_edittext);

        title_textview.setText("我的地址");
        left_imageview.setOnClickListener(this);
        account_one_textview.setOnClickListener(this);
        account_two_textview.setOnClickListener(this);
        account_three_textview.setOnClickListener(this);
        account_submit_textview.setOnClickListener(this);
    }


    @Override
    public void taskFinish(String flag, String jsonString) {
        // The success1 branch handles the township list and the success2 branch the village list;
        // each needs opflag true and a non-empty list, otherwise a toast reports that nothing is
        // available.
        if ("getTownOrVillageData_success1".equals(flag)) {
            MyAddressBean myAddressBean =  new Gson().fromJson(jsonString, MyAddressBean.class);
            if (myAddressBean.getOpflag() && myAddressBean.getFlag()!= null && myAddressBean.getFlag().size() > 0){
                arrCounty = myAddressBean.getFlag();
                try {
                    pv_region.setPicker(arrCounty);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                // Preselects the township already stored in the map, so reopening the picker
                // starts on the current choice.
                getVillageDataIndex(arrCounty, 1);

                pv_region.show();
            } else {
                CustomToast.show(this, "暂无乡镇信息");
            }
        } else if ("getTownOrVillageData_success2".equals(flag)) {
            MyAddressBean myAddressBean =  new Gson().fromJson(jsonString, MyAddressBean.class);
            if (myAddressBean.getOpflag() && myAddressBean.getFlag()!= null && myAddressBean.getFlag().size() > 0){
                arrVillage = myAddressBean.getFlag();
                try {
                    pv_region.setPicker(arrVillage);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                getVillageDataIndex(arrVillage, 2);

                pv_region.show();
            } else {
                CustomToast.show(this, "暂无村信息");
            }
        } else if ("updateMyData_success".equals(flag)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonString);

                // The update result is judged by the string value of opflag, so the value true in
                // the JSON reply is accepted through optString.
                if ("true".equals(jsonObject.optString("opflag"))) {
                    CustomToast.show(this, "修改成功");

                    //清空缓存信息
                    saveRegionInfo();
                } else {
                    // On failure, the server's own opmessage text is shown to the user.
                    CustomToast.show(this, jsonObject.optString("opmessage"));
                }
            } catch (Exception exception) {
                exception.printStackTrace();
                CustomToast.show(this, "网络请求失败，请稍后重试");
            }
        }

        // Runs for every flag, so the loading dialog closes after any finished request.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void taskError(String flag, String customString) {
        if (mDialog != null) {
            mDialog.dismiss();
        }

        // The dialog is dismissed for every error, but a toast appears only for the
        // township/village lookup and the address update.
        if ("getTownOrVillageData_error".equals(flag) || "updateMyData_error".equals(flag)) {
            CustomToast.show(this, "网络请求失败，请稍后重试");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_imageview:
                finish();
                break;
            case R.id.account_one_textview:
                mType = 1;

                try {
                    // Swaps the picker back to the three-level region lists, since the township or
                    // village list may have replaced them.
                    pv_region.setPicker(mProviceData, mCitiesData, mDistrictsData);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                //重新定位数据
                getRegionDataIndex();

                pv_region.show();
                break;
            case R.id.account_two_textview:
                // A township list is requested by district code, so one can only be loaded after a
                // district has been chosen.
                if (mAddress.get(Constant.ADDRESS_TYPE.DISTRICT) != null && !"".equals(mAddress.get(Constant.ADDRESS_TYPE.DISTRICT))) {
                    mType = 2;

                    // A new township invalidates the old village, so the village is cleared as
                    // soon as the township list is requested, before any new choice is made.
                    mAddress.put(Constant.ADDRESS_TYPE.VILLAGE, null);//村
                    mAddress.put(Constant.ADDRESS_TYPE.VILLAGE_NAME, null);//村
                    account_three_textview.setText("");

                    if (mDialog != null) {
                        mDialog.show();
                    }

                    HttpHelper.getInstance(this);
                    // The reply arrives asynchronously in taskFinish or taskError, which read
                    // mType only indirectly through the picker callback.
                    HttpHelper.getTownOrVillageData(1, mAddress.get(Constant.ADDRESS_TYPE.DISTRICT));
                } else {
                    CustomToast.show(this, "请选择省市区");
                }
                break;
            case R.id.account_three_textview:
                // Villages are requested by township code, so a township must already be chosen.
                if (mAddress.get(Constant.ADDRESS_TYPE.COUNTY) != null && !"".equals(mAddress.get(Constant.ADDRESS_TYPE.COUNTY))) {
                    mType = 3;

                    if (mDialog != null) {
                        mDialog.show();
                    }

                    HttpHelper.getInstance(this);
                    HttpHelper.getTownOrVillageData(2, mAddress.get(Constant.ADDRESS_TYPE.COUNTY));
                } else {
                    CustomToast.show(this, "请选择乡镇");
                }
                break;
            case R.id.account_submit_textview:
                // Only a province code is required to submit; city, district, township and village
                // may still be null.
                if (mAddress.get(Constant.ADDRESS_TYPE.PROVINCE) != null && !"".equals(mAddress.get(Constant.ADDRESS_TYPE.PROVINCE))) {
                    if (mDialog != null) {
                        mDialog.show();
                    }
                    save();
                } else {
                    CustomToast.show(this, "请选择地址");
                }
                break;
        }
    }

    /**
     * Sends the address fields by position, with empty strings in the slots this screen does not
     * edit; the user id comes from shared preferences and defaults to "". The outcome arrives in
     * taskFinish under updateMyData_success or in taskError.
     */
    private void save() {
        HttpHelper.getInstance(this);
        HttpHelper.updateMyData("","",
                "",mAddress.get(Constant.ADDRESS_TYPE.PROVINCE),//省
                mAddress.get(Constant.ADDRESS_TYPE.CITY),//市
                mAddress.get(Constant.ADDRESS_TYPE.DISTRICT),//区
                account_four_edittext.getText().toString().trim(),//详细
                "",
                "","","",
                EightApplication.sharedPreferences.getString("userid", ""),
                "",mAddress.get(Constant.ADDRESS_TYPE.COUNTY),//乡
                mAddress.get(Constant.ADDRESS_TYPE.COUNTY_NAME),//乡
                mAddress.get(Constant.ADDRESS_TYPE.VILLAGE),//村
                mAddress.get(Constant.ADDRESS_TYPE.VILLAGE_NAME),//村
                "");

    }

    private void showRegionPickerView() {
        // The one picker instance is built once and reused; only its option lists and preselection
        // change between levels.
        pv_region = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                switch(mType) {
                    // A new province/city/district makes the stored township and village invalid,
                    // so both are cleared in the map and on screen before the new region is
                    // written.
                    case 1://省,市,区
                           {
                               mAddress.put(Constant.ADDRESS_TYPE.VILLAGE, null); //村
                               mAddress.put(Constant.ADDRESS_TYPE.VILLAGE_NAME, null);
                               mAddress.put(Constant.ADDRESS_TYPE.COUNTY, null); //乡
                               mAddress.put(Constant.ADDRESS_TYPE.COUNTY_NAME, null);//乡

                               account_three_textview.setText("");
                               account_two_textview.setText("");

                               // Codes are turned into strings with + "" because the map stores
                               // only strings.
                               mAddress.put(Constant.ADDRESS_TYPE.PROVINCE, mProviceData.get(options1).getCode() + ""); //省
                               mAddress.put(Constant.ADDRESS_TYPE.PROVINCE_NAME, mProviceData.get(options1).getName()); //省

                               // A negative position means the picker had no entry at that level,
                               // so the city and district are cleared first and only the
                               // levels actually chosen are stored and appended to the label below. For
                               // example, options2 = 0 and options3 = -1 gives "Province-City".
                               mAddress.put(Constant.ADDRESS_TYPE.CITY, null); //市
                               mAddress.put(Constant.ADDRESS_TYPE.CITY_NAME, null);
                               mAddress.put(Constant.ADDRESS_TYPE.DISTRICT, null); //区
                               mAddress.put(Constant.ADDRESS_TYPE.DISTRICT_NAME, null);
                               if (options2 >= 0 ) {
                                   mAddress.put(Constant.ADDRESS_TYPE.CITY, mCitiesData.get(options1).get(options2).getCode() + "");//市
                                   mAddress.put(Constant.ADDRESS_TYPE.CITY_NAME, mCitiesData.get(options1).get(options2).getName());//市

                               }

                               if (options3 >= 0) {
                                   mAddress.put(Constant.ADDRESS_TYPE.DISTRICT, mDistrictsData.get(options1).get(options2).get(options3).getCode() + "");//区
                                   mAddress.put(Constant.ADDRESS_TYPE.DISTRICT_NAME, mDistrictsData.get(options1).get(options2).get(options3).getName());//区
                               }

                               // Builds the label from the same positions checked above; with
                               // options2 = 0 and options3 = 2 it reads "Province-City-District".
                               account_one_textview.setText(mAddress.get(Constant.ADDRESS_TYPE.PROVINCE_NAME)
                                            + (options2 >= 0  ? "-" + mAddress.get(Constant.ADDRESS_TYPE.CITY_NAME) : "")
                                            + (options3 >= 0 ? "-" + mAddress.get(Constant.ADDRESS_TYPE.DISTRICT_NAME) : ""));
                               break;
                           }
                    case 2://乡镇
                             // Township and village lists are single-level, so only options1 is
                             // used as an index into the list last fetched.
                             mAddress.put(Constant.ADDRESS_TYPE.COUNTY, arrCounty.get(options1).getCodevalue());//乡
                             mAddress.put(Constant.ADDRESS_TYPE.COUNTY_NAME, arrCounty.get(options1).getCodename());//乡
                             account_two_textview.setText(arrCounty.get(options1).getCodename());
                             break;
                    case 3: //村
                             mAddress.put(Constant.ADDRESS_TYPE.VILLAGE, arrVillage.get(options1).getCodevalue());//村
                             mAddress.put(Constant.ADDRESS_TYPE.VILLAGE_NAME, arrVillage.get(options1).getCodename());//村
                             account_three_textview.setText(arrVillage.get(options1).getCodename());
                             break;
                    default:
                         break;
                    }
            }
        })
        .setTitleText("地址")
        .setDividerColor(Color.WHITE)
        .setTextColorCenter(Color.BLACK)
        .setContentTextSize(15)
        .build();
    }

    private void initRegionData() {
        // Reads RegionMap.json through GetJsonDataUtil and parses it with Gson into three parallel
        // lists: provinces, then cities indexed by province, then districts indexed by province
        // and city.
        String JsonData = new GetJsonDataUtil().getJson(this, "RegionMap.json");//读取json文件数据

        RegionMap regionMap = new Gson().fromJson(JsonData, RegionMap.class);

        mProviceData = regionMap.getProvice();

        mCitiesData = regionMap.getCities();

        mDistrictsData =  regionMap.getDistricts();

        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    //重新画面后，城市标识要对应上
    public void getRegionDataIndex () {
        //设置默认选中的三级项目
        boolean mProviceState = false;
        // Each index counts how many entries were passed before a match, and the flag records
        // whether a match was found at all.
        int mProviceIndex = 0;
        boolean mCityState = false;
        int mCityIndex = 0;
        boolean mDistrictState = false;
        int mDistrictIndex = 0;
        for (RegionMap.ProviceBean pro : mProviceData) { // 省
            // The province is found by comparing each code with the stored province code; when
            // nothing matches, the index equals the list size and is unusable.
            if (pro.getCode().equals(mAddress.get(Constant.ADDRESS_TYPE.PROVINCE))) {
                mProviceState = true;
                break;
            }
            mProviceIndex ++;
        } // 省end

        // Without a matching province, no preselection is set and the picker keeps its previous
        // position.
        if (!mProviceState) {
            return;
        }

        // Cities are searched only within the matched province's list, since the lists are indexed
        // by province.
        for (int ii = 0; ii < mCitiesData.get(mProviceIndex).size(); ii ++) { // 市
            if (mCitiesData.get(mProviceIndex).get(ii).getCode().equals(mAddress.get(Constant.ADDRESS_TYPE.CITY))) {
                mCityState = true;
                break;
            }
            mCityIndex ++;
        } //市end

        // Returning here also skips the district search, so a stored province without a matching
        // city changes nothing.
        if (!mCityState) {
            return;
        }

        for (int j = 0; j < mDistrictsData.get(mProviceIndex).get(mCityIndex).size(); j ++) { // 区
            if (mDistrictsData.get(mProviceIndex).get(mCityIndex).get(j).getCode().equals(mAddress.get(Constant.ADDRESS_TYPE.DISTRICT))) {
                mDistrictState = true;
                break;
            }
            mDistrictIndex ++;
        } //区end

        // A district that was not found becomes -1; for example, province index 2 and city index 0
        // with no district match gives setSelectOptions(2, 0, -1).
        pv_region.setSelectOptions(mProviceState  ? mProviceIndex : -1,
                mCityState  ? mCityIndex : -1, mDistrictState  ? mDistrictIndex : -1);
    }

    //重新画面后，城市标识要对应上
    public void getVillageDataIndex (List<Flag> data, int type) {
        //设置默认选中的项目
        boolean state = false;
        // Counts entries passed before a match; when nothing matches it ends equal to the list
        // size, which is why -1 is passed instead.
        int mIndex = 0;

        for (Flag pro : data) { // 乡镇or村
            // Type 1 matches against the stored township code and type 2 against the stored
            // village code.
            if ((type == 1 && pro.getCodevalue().equals(mAddress.get(Constant.ADDRESS_TYPE.COUNTY)))
                    || (type == 2 && pro.getCodevalue().equals(mAddress.get(Constant.ADDRESS_TYPE.VILLAGE))) ) {
                state = true;
                break;
            }
            mIndex ++;
        } // 乡镇or村

        pv_region.setSelectOptions(state  ? mIndex : -1);
    }

    /**
     * Called only after the server confirms the update, so local state changes only once the
     * change is saved.
     */
    private void saveRegionInfo() {

        // The previously stored village code is used as the group conversation id whose
        // conversation and messages are removed below; both calls ignore their results.
        String mOldVillageValue = EightApplication.sharedPreferences.getString("village", "");
        RongIM.getInstance().removeConversation(Conversation.ConversationType.GROUP, mOldVillageValue,
                new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });

        RongIM.getInstance().clearMessages(Conversation.ConversationType.GROUP, mOldVillageValue,
                new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {

                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });
        // Stores the new village code, which may be null when no village was chosen, and commits
        // it right away.
        EightApplication.editor.putString("village", mAddress.get(Constant.ADDRESS_TYPE.VILLAGE));
        EightApplication.editor.commit();

        mData.setAddress(account_four_edittext.getText().toString().trim());
        mData.setProvince(mAddress.get(Constant.ADDRESS_TYPE.PROVINCE));
        mData.setProvincename(mAddress.get(Constant.ADDRESS_TYPE.PROVINCE_NAME));
        mData.setCity(mAddress.get(Constant.ADDRESS_TYPE.CITY));
        mData.setCityname(mAddress.get(Constant.ADDRESS_TYPE.CITY_NAME));
        mData.setDistrict(mAddress.get(Constant.ADDRESS_TYPE.DISTRICT));
        mData.setDistrictname(mAddress.get(Constant.ADDRESS_TYPE.DISTRICT_NAME));
        // Township and village are saved as "" instead of null in Data, unlike the province, city
        // and district values.
        mData.setTown(mAddress.get(Constant.ADDRESS_TYPE.COUNTY) == null ? "" : mAddress.get(Constant.ADDRESS_TYPE.COUNTY));
        mData.setTownname(mAddress.get(Constant.ADDRESS_TYPE.COUNTY_NAME) == null ? "" : mAddress.get(Constant.ADDRESS_TYPE.COUNTY_NAME));
        mData.setVillage(mAddress.get(Constant.ADDRESS_TYPE.VILLAGE) == null ? "" : mAddress.get(Constant.ADDRESS_TYPE.VILLAGE));
        mData.setVillagename(mAddress.get(Constant.ADDRESS_TYPE.VILLAGE_NAME) == null ? "" : mAddress.get(Constant.ADDRESS_TYPE.VILLAGE_NAME));

        Intent intent = new Intent();
        intent.putExtra("data", mData);
        // Result code 201 together with the updated Data under "data" lets the calling screen pick
        // up the new address.
        setResult(201, intent);
        finish();

    }
}
