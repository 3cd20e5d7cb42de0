/*
 * Loads two category tabs from the server and shows them as swipeable pages under an indicator
 * bar. onCreate runs initViews, which shows a loading dialog and asks HttpHelper for the titles,
 * with this activity as the listener. HttpHelper reports back through taskFinish or taskError,
 * told apart by their flag strings. On success bindDatas builds one fragment per category into the
 * static holderList, which the static adapter reads for its pages and count. The adapter is only
 * set after holderList is filled, so the pages never read an empty list.
 */
package com.mirerio.hei.activity_new;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.mirerio.hei.R;
import com.mirerio.hei.activity.ImmerseWhiteActivity;
import com.mirerio.hei.data.field_management.FieldManagementTitles;
import com.mirerio.hei.data.field_management.Grainlist;
import com.mirerio.hei.fragment_new.FieldManagementFragment;
import com.mirerio.hei.fragment_new.PestsFragment;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.IndicatorBar;
import com.mirerio.hei.view.LoadingDialog;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

/**
 * 田间管理
 */

public class FieldManagementActivity extends ImmerseWhiteActivity implements View.OnClickListener,HttpHelper.TaskListener {

    private IndicatorBar indicatorBar;
    public ViewPager viewPager;
    /**
     * Static so the static adapter class can reach it. Every instance of this activity shares it,
     * and each successful load replaces it.
     */
    private static List<Holder> holderList;
    private FragmentAndPagerAdapter adapter;
    private LoadingDialog diaLog;
    /**
     * Stays "" when the intent has no "graintype" extra. getList then hands "" to both fragments.
     */
    private String graintype = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.field_management_activity);
        initViews();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_icon:
                finish();
                break;
        }
    }

    private void initViews() {
        ImageView backIcon = (ImageView) findViewById(R.id.back_icon);
        backIcon.setOnClickListener(this);
        ImageView searchIcon = (ImageView) findViewById(R.id.search);
        searchIcon.setOnClickListener(this);
        if(getIntent().hasExtra("graintype")){
            graintype = getIntent().getStringExtra("graintype");
        }
        diaLog= new LoadingDialog(FieldManagementActivity.this, "正在加载中...",
                R.anim.frame2);
        diaLog.show();
        // The reply arrives later through taskFinish or taskError, which dismiss the dialog shown
        // just above.
        HttpHelper.getInstance(this).getFieldManagementTitles("mc2","1","10");



    }

    /**
     * The grain type goes only to the page whose index equals location. For location 1,
     * PestsFragment gets graintype and FieldManagementFragment gets "". For -1, both get "".
     */
    public List<Holder> getList(String oneCategoryid,String twoCategoryid,List<Grainlist> grainlist,int location){//田间管理-病虫草害
        return Arrays.asList(
                new Holder(new FieldManagementFragment(oneCategoryid,grainlist,location==0 ? graintype : "")),
                new Holder(new PestsFragment(twoCategoryid,grainlist,location==1 ? graintype : ""))
        );
    }

    /**
     * Flags other than the success flag are ignored, so the dialog stays open for them.
     */
    @Override
    public void taskFinish(String flag, String jsonString) {
        if("getFieldManagementTitles_success".equals(flag)){
            Gson gson = new Gson();
            try {
                FieldManagementTitles fieldManagementTitles = gson.fromJson( jsonString, FieldManagementTitles.class);
                // The dialog is dismissed only after parsing succeeds. A JSON error skips this
                // line, and the catch below dismisses the dialog instead.
                diaLog.dismiss();
                // A parsed reply whose opflag is false keeps content_layout hidden and shows the
                // error toast instead.
                if(fieldManagementTitles.getOpflag()){
                    findViewById(R.id.content_layout).setVisibility(View.VISIBLE);
                    bindDatas(fieldManagementTitles);
                }else{
                    CustomToast.show(FieldManagementActivity.this, "获取数据失败，请您稍后重试");
                }

            }catch (Exception e){
                diaLog.dismiss();
                CustomToast.show(FieldManagementActivity.this, "获取数据失败，请您稍后重试");
            }
        }

    }

    private void bindDatas(FieldManagementTitles fieldManagementTitles) {
        // This assumes at least two category records, with index 0 as the first page and index 1
        // as the second. Fewer records throw here, and the surrounding catch shows an error message.
        String oneCategoryid = fieldManagementTitles.getNewscategorylist().getRecords().get(0).getCategoryid();
        String twoCategoryid = fieldManagementTitles.getNewscategorylist().getRecords().get(1).getCategoryid();
        Log.e("个数",fieldManagementTitles.getGrainlist().size()+"个");
        // -1 marks a missing "viewpager_position" extra. Through getList this means no page
        // receives graintype.
        int position = -1;
        if(getIntent().hasExtra("viewpager_position")){
            position =getIntent().getIntExtra("viewpager_position",-1);
        }
        // Must run before the adapter is created below, because getItem and getCount read this
        // list.
        holderList = getList(oneCategoryid,twoCategoryid,fieldManagementTitles.getGrainlist(),position);
        String oneTitel = fieldManagementTitles.getNewscategorylist().getRecords().get(0).getCategoryname();
        String twoTitel = fieldManagementTitles.getNewscategorylist().getRecords().get(1).getCategoryname();
        List<String> titles = Arrays.asList(oneTitel,twoTitel);
        indicatorBar = (IndicatorBar) findViewById(R.id.indicatorbar);
        indicatorBar.setTitles(titles);
        indicatorBar.setBackgroundColor(getResources().getColor(R.color.white));
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        adapter = new FragmentAndPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // With two pages and a limit of 1, the page next to the visible one is kept alive, so both
        // fragments stay created.
        viewPager.setOffscreenPageLimit(1);
        indicatorBar.setViewPager(viewPager);
        indicatorBar.onPageSelected(0);
        // ViewPager clamps a position below zero to the first page, so a missing extra opens page
        // 0. Position 1 opens the pests page.
        viewPager.setCurrentItem(position);
    }

    @Override
    public void taskError(String flag, String customString) {
        // Only the titles request is handled here. Other error flags leave the dialog showing.
        if("getFieldManagementTitles_error".equals(flag)){
            diaLog.dismiss();
            CustomToast.show(FieldManagementActivity.this, "获取数据失败，请您稍后重试");
        }
    }


    /**
     * FragmentStatePagerAdapter may destroy a page's fragment and later ask getItem again. getItem
     * then returns the same instance kept in holderList.
     */
    private static class FragmentAndPagerAdapter extends FragmentStatePagerAdapter {

        public FragmentAndPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return holderList.get(position).fragment;
        }


        @Override
        public int getCount() {
            return holderList.size();
        }


    }

    private static class Holder {

        private Fragment fragment;

        public Holder(Fragment fragment) {
            this.fragment = fragment;
        }

    }


}
