/*
 * Lets the user build an address at three levels and submit it. Province, city and district come
 * from a region JSON file parsed with Gson, town and village lists are fetched through HttpHelper,
 * and a detail line is typed by hand. One OptionsPickerView serves every level: each click sets
 * mType, loads that level's list into the picker and preselects the stored value. The shared
 * select callback then writes the chosen code and name into mAddress and clears the levels below
 * it. Submitting copies mAddress into result extras with code 201.
 */
package com.mirerio.hei.activity_account;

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
import com.mirerio.hei.data.myaddress.Flag;
import com.mirerio.hei.data.myaddress.MyAddressBean;
import com.mirerio.hei.data.region.RegionMap;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.tool.Constant;
import com.mirerio.hei.tool.GetJsonDataUtil;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.LoadingDialog;
import com.google.gson.Gson;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Network replies arrive in taskFinish and taskError, told apart by their flag strings.
 */
public class MyAccountAddressActivity extends ImmerseWhiteActivity implements HttpHelper.TaskListener, View.OnClickListener {

    private ImageView left_imageview;
    private TextView title_textview, account_submit_textview, account_one_textview, account_two_textview, account_three_textview;
    private EditText account_four_edittext;

    private OptionsPickerView pv_region;
    /**
     * Town list from the latest level-1 reply; the picker's options1 indexes into it while mType
     * is 2.
     */
    private List<Flag> arrCounty;
    /**
     * Village list from the latest level-2 reply, indexed by options1 while mType is 3.
     */
    private List<Flag> arrVillage;
    private List<RegionMap.ProviceBean> mProviceData;
    private List<List<RegionMap.CitiesBean>> mCitiesData;
    private List<List<List<RegionMap.DistrictsBean>>> mDistrictsData;
    /**
     * 0 means no picker level has been opened yet, and the select callback then does nothing.
     */
    private int mType = 0; //1：省市区 2：乡镇 3：村
    /**
     * Holds code/name pairs per level plus the detail text, where null means unset. EnumMap
     * iterates in the enum's declaration order, which fixes the order extras are written on
     * submit.
     */
    private Map<Constant.ADDRESS_TYPE, String> mAddress = new EnumMap<>(Constant.ADDRESS_TYPE.class);

    private LoadingDialog mDialog;

    @Override
    protected void onCreate(Bundle savdInstanceState) {
        super.onCreate(savdInstanceState);
        setContentView(R.layout.my_account_address_activity);
        initView();
        // The dialog is created in initView and closed again by initRegionData once the region
        // lists are parsed.
        if (mDialog != null) mDialog.show();
        initRegionData();
        // The picker must exist before any click or index helper calls setPicker or
        // setSelectOptions on it.
        showRegionPickerView();
        if (getIntent().getExtras() != null) {
            // A missing extra stays null here, so the null checks in onClick still block a lookup
            // that has no code, and missing parts are left out of the labels.
            mAddress.put(Constant.ADDRESS_TYPE.PROVINCE, getIntent().getStringExtra(Constant.ADDRESS_TYPE.PROVINCE.name()));
            mAddress.put(Constant.ADDRESS_TYPE.PROVINCE_NAME, getIntent().getStringExtra(Constant.ADDRESS_TYPE.PROVINCE_NAME.name()));
            mAddress.put(Constant.ADDRESS_TYPE.CITY, getIntent().getStringExtra(Constant.ADDRESS_TYPE.CITY.name()));
            mAddress.put(Constant.ADDRESS_TYPE.CITY_NAME, getIntent().getStringExtra(Constant.ADDRESS_TYPE.CITY_NAME.name()));
            mAddress.put(Constant.ADDRESS_TYPE.DISTRICT, getIntent().getStringExtra(Constant.ADDRESS_TYPE.DISTRICT.name()));
            mAddress.put(Constant.ADDRESS_TYPE.DISTRICT_NAME, getIntent().getStringExtra(Constant.ADDRESS_TYPE.DISTRICT_NAME.name()));
            mAddress.put(Constant.ADDRESS_TYPE.COUNTY, getIntent().getStringExtra(Constant.ADDRESS_TYPE.COUNTY.name()));
            mAddress.put(Constant.ADDRESS_TYPE.COUNTY_NAME, getIntent().getStringExtra(Constant.ADDRESS_TYPE.COUNTY_NAME.name()));
            mAddress.put(Constant.ADDRESS_TYPE.VILLAGE, getIntent().getStringExtra(Constant.ADDRESS_TYPE.VILLAGE.name()));
            mAddress.put(Constant.ADDRESS_TYPE.VILLAGE_NAME, getIntent().getStringExtra(Constant.ADDRESS_TYPE.VILLAGE_NAME.name()));
            mAddress.put(Constant.ADDRESS_TYPE.DETAIL, getIntent().getStringExtra(Constant.ADDRESS_TYPE.DETAIL.name()));
            // Parts are joined with "-", and a missing part is skipped: province "A", city "B" and
            // no district give "A-B".
            account_one_textview.setText((mAddress.get(Constant.ADDRESS_TYPE.PROVINCE_NAME) != null ? mAddress.get(Constant.ADDRESS_TYPE.PROVINCE_NAME) : "") +
                    (mAddress.get(Constant.ADDRESS_TYPE.CITY_NAME) != null ? "-" + mAddress.get(Constant.ADDRESS_TYPE.CITY_NAME) : "") +
                    (mAddress.get(Constant.ADDRESS_TYPE.DISTRICT_NAME) != null ? "-" + mAddress.get(Constant.ADDRESS_TYPE.DISTRICT_NAME) : ""));
            account_two_textview.setText(mAddress.get(Constant.ADDRESS_TYPE.COUNTY_NAME));
            account_three_textview.setText(mAddress.get(Constant.ADDRESS_TYPE.VILLAGE_NAME));
            account_four_edittext.setText(mAddress.get(Constant.ADDRESS_TYPE.DETAIL));
        }
    }

    private void initView() {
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
        // The suffix 1 or 2 matches the first argument given to getTownOrVillageData, so these two
        // branches separate town replies from village replies.
        if ("getTownOrVillageData_success1".equals(flag)) {
            MyAddressBean bean = new Gson().fromJson(jsonString, MyAddressBean.class);
            // If opflag is false or the list is null or empty, the picker is not opened and a
            // toast is shown.
            if (bean.getOpflag() && bean.getFlag() != null && bean.getFlag().size() > 0) {
                arrCounty = bean.getFlag();
                // A one-column setPicker replaces the three-level items, which is why the province
                // click sets them again each time.
                pv_region.setPicker(arrCounty);
                getVillageDataIndex(arrCounty, 1);
                pv_region.show();
            } else {
                CustomToast.show(this, "暂无乡镇信息");
            }
        }
        if ("getTownOrVillageData_success2".equals(flag)) {
            MyAddressBean bean = new Gson().fromJson(jsonString, MyAddressBean.class);
            if (bean.getOpflag() && bean.getFlag() != null && bean.getFlag().size() > 0) {
                arrVillage = bean.getFlag();
                pv_region.setPicker(arrVillage);
                getVillageDataIndex(arrVillage, 2);
                pv_region.show();
            } else {
                CustomToast.show(this, "暂无村信息");
            }
        }
        // Runs after either branch, and for any other flag as well.
        if (mDialog != null) mDialog.dismiss();
    }

    @Override
    public void taskError(String flag, String customString) {
        // The dialog closes for every error flag, but only the town/village request error shows a
        // toast.
        if (mDialog != null) mDialog.dismiss();
        if ("getTownOrVillageData_error".equals(flag)) {
            CustomToast.show(this, "网络请求失败，请稍后重试");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_imageview://返回键
                finish();
                break;
            case R.id.account_one_textview://省市区

                mType = 1;
                pv_region.setPicker(mProviceData, mCitiesData, mDistrictsData);
                // Must follow setPicker so the preselected indexes apply to the freshly loaded
                // columns.
                getRegionDataIndex();
                pv_region.show();

                break;
            case R.id.account_two_textview://街道(镇)

                // The town request is keyed by the district code, so it cannot run until a
                // district is stored.
                if (mAddress.get(Constant.ADDRESS_TYPE.DISTRICT) == null) {
                    CustomToast.show(this, "请选择省市区");
                    break;
                }

                mType = 2;
                // A new town makes the old village invalid. It is cleared before the request, so
                // it stays cleared even if the request fails.
                mAddress.put(Constant.ADDRESS_TYPE.VILLAGE, null);
                mAddress.put(Constant.ADDRESS_TYPE.VILLAGE_NAME, null);
                account_three_textview.setText("");

                if (mDialog != null) mDialog.show();
                // The activity passes itself, as the TaskListener, before the static request is
                // made.
                HttpHelper.getInstance(this);
                HttpHelper.getTownOrVillageData(1, mAddress.get(Constant.ADDRESS_TYPE.DISTRICT));

                break;
            case R.id.account_three_textview://村

                // The village request is keyed by the stored town code.
                if (mAddress.get(Constant.ADDRESS_TYPE.COUNTY) == null) {
                    CustomToast.show(this, "请选择乡镇");
                    break;
                }

                mType = 3;

                if (mDialog != null) mDialog.show();
                HttpHelper.getInstance(this);
                HttpHelper.getTownOrVillageData(2, mAddress.get(Constant.ADDRESS_TYPE.COUNTY));

                break;
            case R.id.account_submit_textview://提交
                Intent intent = new Intent();

                // Each key present in the map becomes an extra, with null written as "". Keys
                // never put, such as when no extras arrived and nothing was picked, are left out.
                for (Map.Entry<Constant.ADDRESS_TYPE, String> entry : mAddress.entrySet()) {
                    intent.putExtra(entry.getKey().name(), entry.getValue() != null ? entry.getValue() : "");
                }
                // Overwrites the DETAIL extra from the loop with the current edit text, so typed
                // changes win over the value passed in.
                intent.putExtra(Constant.ADDRESS_TYPE.DETAIL.name(), "" + account_four_edittext.getText());

                // The caller reads this result under code 201 together with the extras above.
                setResult(201, intent);
                finish();
                break;
            default:
                break;
        }
    }

    private void showRegionPickerView() {
        pv_region = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // mType picks which list options1 refers to; only level 1 also reads options2 and
                // options3.
                switch (mType) {
                    case 1:
                        // A new province, city or district makes the stored town and village
                        // stale, so both are cleared along with their labels.
                        mAddress.put(Constant.ADDRESS_TYPE.VILLAGE, null);//code
                        mAddress.put(Constant.ADDRESS_TYPE.VILLAGE_NAME, null);//村名
                        mAddress.put(Constant.ADDRESS_TYPE.COUNTY, null);//code
                        mAddress.put(Constant.ADDRESS_TYPE.COUNTY_NAME, null);//街道名
                        account_three_textview.setText("");
                        account_two_textview.setText("");
                        // The code is turned into a String by concatenation, because mAddress
                        // stores only strings and the index helpers compare against them.
                        mAddress.put(Constant.ADDRESS_TYPE.PROVINCE, "" + mProviceData.get(options1).getCode());//code
                        mAddress.put(Constant.ADDRESS_TYPE.PROVINCE_NAME, mProviceData.get(options1).getName());//省名
                        // A negative options2 or options3 means that column gave no choice, so the
                        // city or district entries are not written.
                        if (options2 >= 0) {
                            mAddress.put(Constant.ADDRESS_TYPE.CITY, "" + mCitiesData.get(options1).get(options2).getCode());//code
                            mAddress.put(Constant.ADDRESS_TYPE.CITY_NAME, mCitiesData.get(options1).get(options2).getName());//市名
                        }
                        if (options3 >= 0) {
                            mAddress.put(Constant.ADDRESS_TYPE.DISTRICT, "" + mDistrictsData.get(options1).get(options2).get(options3).getCode());//code
                            mAddress.put(Constant.ADDRESS_TYPE.DISTRICT_NAME, mDistrictsData.get(options1).get(options2).get(options3).getName());//区名
                        }
                        // With options 0/1/-1 and names "A", "B", the label becomes "A-B", since
                        // the negative district index drops that part.
                        account_one_textview.setText(mAddress.get(Constant.ADDRESS_TYPE.PROVINCE_NAME) +
                                (options2 >= 0 ? "-" + mAddress.get(Constant.ADDRESS_TYPE.CITY_NAME) : "") +
                                (options3 >= 0 ? "-" + mAddress.get(Constant.ADDRESS_TYPE.DISTRICT_NAME) : ""));
                        break;
                    case 2:
                        // codevalue is the key sent with the later village request; codename is
                        // what is shown.
                        mAddress.put(Constant.ADDRESS_TYPE.COUNTY, arrCounty.get(options1).getCodevalue());//code
                        mAddress.put(Constant.ADDRESS_TYPE.COUNTY_NAME, arrCounty.get(options1).getCodename());//街道名
                        account_two_textview.setText(arrCounty.get(options1).getCodename());
                        break;
                    case 3:
                        mAddress.put(Constant.ADDRESS_TYPE.VILLAGE, arrVillage.get(options1).getCodevalue());//code
                        mAddress.put(Constant.ADDRESS_TYPE.VILLAGE_NAME, arrVillage.get(options1).getCodename());//村名
                        account_three_textview.setText(arrVillage.get(options1).getCodename());
                        break;
                    default:
                        break;
                }
            }
        }).setTitleText("地址").setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK).setContentTextSize(18).build();
    }

    private void initRegionData() {
        // cities.get(i) holds the cities of province i, and districts.get(i).get(j) holds the
        // districts of city j in province i. The nested lookups in the callback and the index
        // helper rely on this parallel layout.
        String regionJson = new GetJsonDataUtil().getJson(this, "RegionMap.json");
        RegionMap regionMap = new Gson().fromJson(regionJson, RegionMap.class);
        mProviceData = regionMap.getProvice();
        mCitiesData = regionMap.getCities();
        mDistrictsData = regionMap.getDistricts();
        if (mDialog != null) mDialog.dismiss();
    }

    /**
     * Counts positions until a code equals the stored one. For example, a province match at
     * position 2 gives index 2, and the city and district searches then run inside that branch.
     * Selection is set only once both province and city match; a missing district is passed as -1.
     * With no province or city match, the picker keeps whatever selection it already had.
     */
    public void getRegionDataIndex() {
        boolean mProviceState = false, mCityState = false, mDistrictState = false;
        int mProviceIndex = 0, mCityIndex = 0, mDistrictIndex = 0;
        for (RegionMap.ProviceBean pro : mProviceData) {
            if (pro.getCode().equals(mAddress.get(Constant.ADDRESS_TYPE.PROVINCE))) {
                mProviceState = true;
                break;
            }
            mProviceIndex++;
        }
        if (mProviceState) {
            // Indexes the city list by the province's position, so the city search stays within
            // the matched province.
            for (int ii = 0; ii < mCitiesData.get(mProviceIndex).size(); ii++) {
                if (mCitiesData.get(mProviceIndex).get(ii).getCode().equals(mAddress.get(Constant.ADDRESS_TYPE.CITY))) {
                    mCityState = true;
                    break;
                }
                mCityIndex++;
            }
            if (mCityState) {
                // Indexes by both found positions, so the district search runs only among that
                // city's districts.
                for (int j = 0; j < mDistrictsData.get(mProviceIndex).get(mCityIndex).size(); j++) {
                    if (mDistrictsData.get(mProviceIndex).get(mCityIndex).get(j).getCode().equals(mAddress.get(Constant.ADDRESS_TYPE.DISTRICT))) {
                        mDistrictState = true;
                        break;
                    }
                    mDistrictIndex++;
                }
                pv_region.setSelectOptions(mProviceState ? mProviceIndex : -1, mCityState ? mCityIndex : -1, mDistrictState ? mDistrictIndex : -1);
            }
        }
    }

    /**
     * Type 1 matches entries against the stored town code, and type 2 against the stored village
     * code. The index is the count of entries passed before the first match.
     */
    public void getVillageDataIndex(List<Flag> data, int type) {
        boolean state = false;
        int mIndex = 0;
        for (Flag pro : data) {
            if ((type == 1 && pro.getCodevalue().equals(mAddress.get(Constant.ADDRESS_TYPE.COUNTY))) ||
                    (type == 2 && pro.getCodevalue().equals(mAddress.get(Constant.ADDRESS_TYPE.VILLAGE)))) {
                state = true;
                break;
            }
            mIndex++;
        }
        // -1 is passed when nothing matched, which includes the case where the stored code is
        // null.
        pv_region.setSelectOptions(state ? mIndex : -1);
    }

}
