/*
 * Lets the user create or edit a delivery address from a name, a phone number, street text and a
 * region chosen in one shared options picker. onCreate loads the province, city and district lists
 * from a bundled JSON asset and builds the picker. When the STATE extra is MODIFY, it also copies
 * the existing values and region codes from intent extras into the form and the mAddress map. The
 * picker callback writes either the region levels or the town into mAddress, depending on mType,
 * which onClick sets just before showing the picker. Towns come over HTTP once a district is
 * known, and taskFinish handles that reply and the save reply. A successful save closes the screen
 * with result code 24.
 */
package com.mirerio.hei.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.mirerio.hei.R;
import com.mirerio.hei.activity_new.LoginActivityNew;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.myaddress.Flag;
import com.mirerio.hei.data.myaddress.MyAddressBean;
import com.mirerio.hei.data.region.RegionMap;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.tool.Constant;
import com.mirerio.hei.tool.GetJsonDataUtil;
import com.mirerio.hei.tool.SoftInputUtil;
import com.mirerio.hei.tool.StringTool;
import com.mirerio.hei.view.ContactsPopupWindow;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.LoadingDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the click listener for every tappable view and as the HttpHelper callback, so network
 * replies are told apart only by the flag string passed to taskFinish.
 */
public class CreateNewAddressActivity extends ImmerseWhiteActivity implements View.OnClickListener, HttpHelper.TaskListener {

    private LoadingDialog mDialog;
    private EditText address_name;
    private EditText address_phone;
    private EditText address_address;
    private Button address_save;
    private TextView top_center_tv;
    private ImageView top_left_img;
    private RelativeLayout address_layout;
    private RelativeLayout town_layout;
    private TextView address_textview;
    private TextView town_textview;
    private ImageView contacts_imageview;
    /**
     * Filled from intent extras in onCreate; STATE is compared with "MODIFY" and "NEW" to choose
     * the title, the prefill and which save request is sent.
     */
    private String ADDRESS_ID, ADDRESS_NAME, ADDRESS_PHOME, ADDRESS_ADDRESS, STATE;
    /**
     * The three region lists are parallel by picker index: mCitiesData.get(p) holds the cities of
     * province p, and mDistrictsData.get(p).get(c) holds the districts of city c in that province.
     */
    private List<List<RegionMap.CitiesBean>> mCitiesData;
    private List<RegionMap.ProviceBean> mProviceData;
    private List<List<List<RegionMap.DistrictsBean>>> mDistrictsData;
    /**
     * One picker instance is reused for both the region picker and the town picker; only its data
     * and mType change between uses.
     */
    private OptionsPickerView pv_region;

    /**
     * Tells the picker callback how to read its indices: 1 means province/city/district and 2
     * means town. While it is 0, before any picker has been opened, a selection changes nothing.
     */
    private int mType = 0;
    /**
     * Town list from the latest successful town reply; in town mode the callback's first index
     * points into this list.
     */
    private List<Flag> arrCounty;
    /**
     * Holds region codes as strings plus display names. upLoadAddress submits PROVINCE, CITY,
     * DISTRICT and COUNTY from here, and a null entry means that level is not chosen.
     */
    private Map<Constant.ADDRESS_TYPE, String> mAddress = new EnumMap<>(Constant.ADDRESS_TYPE.class);//新建和修改地址使用
    private LinearLayout root_view;
    /**
     * Rebuilt by each readContacts call; setInfo reads it by position.
     */
    private List<Bean> contactData = new ArrayList<>();//联系人列表
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_new_address_activity);
        root_view = (LinearLayout) findViewById(R.id.root_view);
        address_name = ((EditText) findViewById(R.id.address_name));
        address_phone = ((EditText) findViewById(R.id.address_phone));
        address_address = ((EditText) findViewById(R.id.address_address));
        top_center_tv = ((TextView) findViewById(R.id.top_center_tv));
        top_left_img = ((ImageView) findViewById(R.id.top_left_img));
        address_save = ((Button) findViewById(R.id.address_save));
        address_layout = ((RelativeLayout) findViewById(R.id.address_layout));
        town_layout = ((RelativeLayout) findViewById(R.id.town_layout));
        address_textview = ((TextView) findViewById(R.id.address_textview));
        town_textview = ((TextView) findViewById(R.id.town_textview));
        contacts_imageview = (ImageView) findViewById(R.id.contacts_imageview);

        //初始化地址数据，从本地RegionMap.json中获取
        initRegionData();
        //初始化省市区选择器
        showRegionPickerView();

        mDialog = new LoadingDialog(this, "正在加载中...", R.anim.frame2);
        top_center_tv.setText("新建收货地址");
        top_left_img.setImageResource(R.drawable.back_left);
        top_left_img.setOnClickListener(this);
        Intent intent = getIntent();
        ADDRESS_NAME = intent.getStringExtra("ADDRESS_NAME");
        ADDRESS_PHOME = intent.getStringExtra("ADDRESS_PHOME");
        ADDRESS_ADDRESS = intent.getStringExtra("ADDRESS_ADDRESS");
        ADDRESS_ID = intent.getStringExtra("ASSRESS_ID");
        STATE = intent.getStringExtra("STATE");
        // In MODIFY mode the form, title and region map are pre-filled; in NEW mode they stay
        // empty and only the title set above applies.
        if (STATE.equals("MODIFY")) {
            top_center_tv.setText("修改收货地址");
            address_name.setText(ADDRESS_NAME);
            address_phone.setText(ADDRESS_PHOME);
            address_address.setText(ADDRESS_ADDRESS);
            // Copying both the codes and the names lets getRegionDataIndex preselect the stored
            // region, and lets a save go through unchanged if the user never reopens the picker.
            mAddress.put(Constant.ADDRESS_TYPE.PROVINCE_NAME, intent.getStringExtra("ASSRESS_PROVINCE_NAME"));
            mAddress.put(Constant.ADDRESS_TYPE.PROVINCE, intent.getStringExtra("ASSRESS_PROVINCE"));
            mAddress.put(Constant.ADDRESS_TYPE.CITY_NAME, intent.getStringExtra("ASSRESS_CITY_NAME"));
            mAddress.put(Constant.ADDRESS_TYPE.CITY, intent.getStringExtra("ASSRESS_CITY"));
            mAddress.put(Constant.ADDRESS_TYPE.DISTRICT_NAME, intent.getStringExtra("ASSRESS_DISTRICT_NAME"));
            mAddress.put(Constant.ADDRESS_TYPE.DISTRICT, intent.getStringExtra("ASSRESS_DISTRICT"));
            if (!"".equals(intent.getStringExtra("")) && !"".equals(intent.getStringExtra(""))) {
                mAddress.put(Constant.ADDRESS_TYPE.COUNTY_NAME, intent.getStringExtra("ASSRESS_VILIAGE_NAME"));
                mAddress.put(Constant.ADDRESS_TYPE.COUNTY, intent.getStringExtra("ASSRESS_VILIAGE"));
                town_textview.setText(mAddress.get(Constant.ADDRESS_TYPE.COUNTY_NAME));
            } else {
                // Explicit nulls here make upLoadAddress send a null town for this address.
                mAddress.put(Constant.ADDRESS_TYPE.COUNTY_NAME, null);
                mAddress.put(Constant.ADDRESS_TYPE.COUNTY, null);
            }
            // Joins the names with hyphens and drops a level whose name is the empty string; for
            // example, province "A", city "" and district "C" display as "A-C".
            address_textview.setText(mAddress.get(Constant.ADDRESS_TYPE.PROVINCE_NAME)
                    + (("".equals(mAddress.get(Constant.ADDRESS_TYPE.CITY_NAME))) ? "" : ("-" + mAddress.get(Constant.ADDRESS_TYPE.CITY_NAME)))
                    +  (("".equals(mAddress.get(Constant.ADDRESS_TYPE.DISTRICT_NAME))) ? "" : ("-" + mAddress.get(Constant.ADDRESS_TYPE.DISTRICT_NAME))));
        }

        address_save.setOnClickListener(this);
        address_layout.setOnClickListener(this);
        town_layout.setOnClickListener(this);
        contacts_imageview.setOnClickListener(this);
    }

    /**
     * 初始化省市区数据
     */
    private void initRegionData() {

        if (mDialog!=null){//地址加载
            mDialog.show();
        }
        //从本地RegionMap.json中获取数据
        GetJsonDataUtil getJsonDataUtil = new GetJsonDataUtil();
        // Reads the asset text through GetJsonDataUtil, then Gson maps it onto RegionMap, whose
        // getters supply the three parallel lists.
        String region = getJsonDataUtil.getJson(CreateNewAddressActivity.this, "RegionMap.json");
        RegionMap regionMap = new Gson().fromJson(region, RegionMap.class);
        mProviceData = regionMap.getProvice();
        mCitiesData = regionMap.getCities();
        mDistrictsData = regionMap.getDistricts();

        if (mDialog!=null){//取消地址加载
            mDialog.dismiss();
        }


    }

    /**
     * 初始化联动选择器
     */
    private void showRegionPickerView() {

        //条件选择器
        pv_region = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                switch (mType) {
                    case 1://地址
                        // A new region invalidates any town or village chosen under the old
                        // district, so both levels and the town label are cleared first.
                        mAddress.put(Constant.ADDRESS_TYPE.VILLAGE, null);
                        mAddress.put(Constant.ADDRESS_TYPE.VILLAGE_NAME, null);
                        mAddress.put(Constant.ADDRESS_TYPE.COUNTY, null);
                        mAddress.put(Constant.ADDRESS_TYPE.COUNTY_NAME, null);
                        town_textview.setText("");

                        // Appending "" turns the code into the string form that mAddress stores
                        // and that getRegionDataIndex later compares against.
                        mAddress.put(Constant.ADDRESS_TYPE.PROVINCE, mProviceData.get(options1).getCode() + "");
                        mAddress.put(Constant.ADDRESS_TYPE.PROVINCE_NAME, mProviceData.get(options1).getName());
                        // A negative index means the picker reported no entry at that level; the
                        // earlier CITY or DISTRICT value stays in the map, but the label below
                        // leaves it out.
                        if (options2 >= 0){
                            mAddress.put(Constant.ADDRESS_TYPE.CITY, mCitiesData.get(options1).get(options2).getCode() + "");
                            mAddress.put(Constant.ADDRESS_TYPE.CITY_NAME, mCitiesData.get(options1).get(options2).getName());
                        }
                        if (options3 >= 0){
                            mAddress.put(Constant.ADDRESS_TYPE.DISTRICT, mDistrictsData.get(options1).get(options2).get(options3).getCode() + "");
                            mAddress.put(Constant.ADDRESS_TYPE.DISTRICT_NAME, mDistrictsData.get(options1).get(options2).get(options3).getName());
                        }
                        // For example, options (0, 2, -1) show "ProvinceName-CityName", with no
                        // district part.
                        address_textview.setText(mAddress.get(Constant.ADDRESS_TYPE.PROVINCE_NAME)
                                + (options2<0?"":("-" + mAddress.get(Constant.ADDRESS_TYPE.CITY_NAME)))
                                + (options3<0?"":("-" + mAddress.get(Constant.ADDRESS_TYPE.DISTRICT_NAME))));
                        break;
                    case 2://乡镇
                        // The town's code comes from Flag.getCodevalue and its label from
                        // getCodename, at the index the user picked in arrCounty.
                        mAddress.put(Constant.ADDRESS_TYPE.COUNTY, arrCounty.get(options1).getCodevalue());
                        mAddress.put(Constant.ADDRESS_TYPE.COUNTY_NAME, arrCounty.get(options1).getCodename());
                        town_textview.setText(arrCounty.get(options1).getCodename());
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




    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_left_img:
                finish();
                break;
            case R.id.contacts_imageview://联系人
                // Hides the keyboard before a popup or picker covers the form; address_name is
                // passed as the view argument.
                SoftInputUtil.hideSoftInput(this,address_name);
                getPermission();
                break;
            case R.id.address_layout://所在地区

                SoftInputUtil.hideSoftInput(this,address_name);
                // mType must be set before show so the shared callback writes the region levels
                // rather than the town.
                mType = 1;
                try {
                    // Data is reset on every open because town mode replaces the picker's contents
                    // with arrCounty; any exception here is printed and the picker is still shown.
                    pv_region.setPicker(mProviceData, mCitiesData, mDistrictsData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // 设置默认选中
                getRegionDataIndex();
                pv_region.show();

                break;
            case R.id.town_layout://乡镇
                SoftInputUtil.hideSoftInput(this,address_name);

                // Towns are looked up by district code, so a missing or empty DISTRICT only shows
                // a toast and sends no request.
                if (mAddress.get(Constant.ADDRESS_TYPE.DISTRICT) == null || "".equals(mAddress.get(Constant.ADDRESS_TYPE.DISTRICT))) {
                    CustomToast.show(this, "请选择省市区");
                } else {

                    mType = 2;
                    // Opening the town list clears the village level, since any village belongs to
                    // the previous town choice.
                    mAddress.put(Constant.ADDRESS_TYPE.VILLAGE, null);
                    mAddress.put(Constant.ADDRESS_TYPE.VILLAGE_NAME, null);
                    if (mDialog != null) {
                        mDialog.show();
                    }
                    HttpHelper.getInstance(this);
                    // The reply is handled asynchronously in taskFinish under the flag ending in
                    // 1, which fills arrCounty and shows the picker.
                    HttpHelper.getTownOrVillageData(1, mAddress.get(Constant.ADDRESS_TYPE.DISTRICT));
                }
                break;

            case R.id.address_save:
                upLoadAddress();
                break;
        }
    }

    /**
     * Takes an index into contactData as left by the last readContacts; an index outside that list
     * throws.
     */
    public void setInfo(int position) {
        address_name.setText(contactData.get(position).getName());
        address_phone.setText(contactData.get(position).getPhone());
    }

    /**
     * On API 23 and later, if READ_CONTACTS is not granted, it asks for it with request code 1 and
     * returns, so the contacts list does not open on that same tap.
     */
    private void getPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //检查权限
            int checkCallPhonePermission = checkSelfPermission(android.Manifest.permission.READ_CONTACTS);
            if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(CreateNewAddressActivity.this, new String[]{android.Manifest.permission.READ_CONTACTS}, 1);
                return;
            } else {
                //拥有权限，执行操作
                readContacts();

            }

        } else {
            //拥有权限，执行操作
            readContacts();
        }
    }



    /**
     * 获取手机联系人
     */
    private void readContacts()
    {
        Cursor cursor = null;
        // 创建内容解析者
        ContentResolver contentResolver = getContentResolver();
        // Queries phone-number rows with a two-column projection: index 0 is the display name and
        // index 1 is the number. A contact with two numbers therefore yields two entries.
        cursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null);
        // With a null cursor the previous contactData is kept, and the popup below still opens
        // with it.
        if (cursor != null) {
            contactData.clear();
            while (cursor.moveToNext()) {
                // 获取联系人姓名
                String username = cursor.getString(0);
                // 获取联系人手机号
                String userphone = cursor.getString(1);
                contactData.add(new Bean(username,userphone));
            }
            cursor.close();
        }
        // The popup receives contactData and is centred over root_view.
        ContactsPopupWindow contact = new ContactsPopupWindow(this,contactData);
        contact.showShareWindow();
        contact.showAtLocation(root_view, Gravity.CENTER, 0, 0);
    }


    /**
     * 获取地区数据下标：该地区在数据中的位置
     */
    public void getRegionDataIndex() {
        // Each index is found by linear search. A flag records whether a match was found, because
        // the counter alone ends at the list size on a miss.
        int mProviceIndex = 0, mCityIndex = 0, mDistrictIndex = 0;
        boolean mProviceState = false, mCityState = false, mDistrictState = false;

        //获取省数据按数据中的位置下标
        for (RegionMap.ProviceBean pro : mProviceData) {
            if (pro.getCode().equals(mAddress.get(Constant.ADDRESS_TYPE.PROVINCE))){
                mProviceState = true;
                break;
            }
            // The counter only advances after a miss, so it equals the matched position; a match
            // on the third province leaves it at 2.
            mProviceIndex += 1;

        }
        // Cities are searched only within the matched province's list, and districts only within
        // the matched city's list.
        if (mProviceState == true){
            //获取市数据按数据的位置下标
            for (int ii = 0; ii < mCitiesData.get(mProviceIndex).size(); ii++) {
                if (mCitiesData.get(mProviceIndex).get(ii).getCode().equals(mAddress.get(Constant.ADDRESS_TYPE.CITY))){
                    mCityState = true;
                    break;
                }
                mCityIndex += 1;

            }
            if (mCityState == true){
                //获取区数据按数据的位置下标
                for (int j = 0; j < mDistrictsData.get(mProviceIndex).get(mCityIndex).size(); j++) {
                    if (mDistrictsData.get(mProviceIndex).get(mCityIndex).get(j).getCode().equals(mAddress.get(Constant.ADDRESS_TYPE.DISTRICT))){
                        mDistrictState = true;
                        break;
                    }
                    mDistrictIndex += 1;

                }
                // Default selection is applied only when both the province and the city matched;
                // an unmatched district is passed as -1. Otherwise the picker keeps whatever
                // position it last had.
                pv_region.setSelectOptions(mProviceState?(mProviceIndex):-1, mCityState?(mCityIndex):-1, mDistrictState?(mDistrictIndex):-1);//默认选中省、市、区
            }

        }
    }


    /**
     * 提交新建或修改的地址
     */
    private void upLoadAddress() {
        // Trimmed values are checked below, so fields containing only spaces count as empty.
        String contactsuser = address_name.getText().toString().trim();
        String contactstel = address_phone.getText().toString().trim();
        String address = address_address.getText().toString().trim();
        String province = mAddress.get(Constant.ADDRESS_TYPE.PROVINCE);
        String city = mAddress.get(Constant.ADDRESS_TYPE.CITY);
        String district = mAddress.get(Constant.ADDRESS_TYPE.DISTRICT);
        String town = mAddress.get(Constant.ADDRESS_TYPE.COUNTY);
        // Checks run in order and stop at the first failure: any empty text field, then the phone
        // format via StringTool, then the region.
        if (contactsuser.length() == 0 || contactstel.length() == 0 || address.length() == 0) {
            CustomToast.show(this, "请完善所有信息");
        } else {
            if (!StringTool.isMobileNumberNew(contactstel)) {
                CustomToast.show(this, "手机号格式不合法");
            } else {
                // Only province, city and district are required; town may be null and is passed
                // through as is.
                if (province == null || city == null || district == null) {
                    CustomToast.show(this, "请选择所在地区");
                } else {
                    if (STATE.equals("MODIFY")) {

                        // The login state and user id come from the shared preferences keys
                        // "hasLogined" and "userid". If the user is not logged in, the login
                        // screen opens and this form stays as it is.
                        if (EightApplication.sharedPreferences.getBoolean("hasLogined",false)) {

                            String userID = EightApplication.sharedPreferences.getString("userid", "");
                            HttpHelper.getInstance(this);
                            // Modify differs from new only by also sending ADDRESS_ID.
                            HttpHelper.getAddressModify(userID, contactsuser, contactstel, province, city, district, town, address, ADDRESS_ID);
                        } else {
                            startActivity(new Intent(this, LoginActivityNew.class));
                        }
                    } else if (STATE.equals("NEW")) {
                        if (EightApplication.sharedPreferences.getBoolean("hasLogined",false)) {
                            String userID = EightApplication.sharedPreferences.getString("userid", "");
                            HttpHelper.getInstance(this);
                            HttpHelper.getAddressNew(userID, contactsuser, contactstel, province, city, district, town, address);
                        } else {
                            startActivity(new Intent(this, LoginActivityNew.class));
                        }
                    }
                }
            }
        }
    }

    @Override
    public void taskFinish(String flagID, String jsonString) {
        try {
            // Both save replies set result 24 and close the screen.
            if (flagID.equals("getAddressModify_success")) {
                setResult(24);
                finish();

            } else if (flagID.equals("getAddressNew_success")) {
                setResult(24);
                finish();
            }
            // This check is separate from the save checks above; the dialog is dismissed after it
            // for every reply that reaches this point.
            if ("getTownOrVillageData_success1".equals(flagID)) {//获取乡镇或村
                MyAddressBean bean = new Gson().fromJson(jsonString, MyAddressBean.class);
                // The town picker opens only when opflag is true and the list is non-empty;
                // otherwise a "no town information" toast is shown.
                if (bean.getOpflag() && bean.getFlag() != null && bean.getFlag().size() > 0) {
                    arrCounty = bean.getFlag();
                    try {
                        pv_region.setPicker(arrCounty);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Preselects the currently stored COUNTY if it is in the new list.
                    getVillageDataIndex(arrCounty, 1);
                    pv_region.show();
                } else {
                    CustomToast.show(this, "暂无乡镇信息");
                }

            }
            if (mDialog != null) {
                mDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取乡镇下标
     */
    public void getVillageDataIndex(List<Flag> data, int type) {
        // Uses the same counting scan as getRegionDataIndex. Type 1 matches against COUNTY and
        // type 2 against VILLAGE, and any other type never matches.
        int mIndex = 0;
        boolean state = false;
        for (Flag pro : data) {
            if ((type == 1 && pro.getCodevalue().equals(mAddress.get(Constant.ADDRESS_TYPE.COUNTY)))
                    || (type == 2 &&  pro.getCodevalue().equals(mAddress.get(Constant.ADDRESS_TYPE.VILLAGE))))
            {
                state = true;
                break;
            }
            mIndex += 1;

        }
        // -1 is passed when no entry matched.
        pv_region.setSelectOptions(state?mIndex:-1);//默认选中乡镇

    }

    @Override
    public void taskError(String flagID, String customString) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        CustomToast.show(this, "网络请求失败，请稍后重试");
    }

    /**
     * One contact row of name and phone, as read in readContacts and copied into the form by
     * setInfo.
     */
    public class Bean{
        private String name ;
        private String phone ;
        public Bean(String name,String phone){
            this.name = name;
            this.phone = phone;
        }
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
