/*
 * Hosts a four-tab league screen in which each tab runs its own activity inside a TabHost, while
 * four ImageViews in the layout act as the visible tab bar. onCreate tints the status bar,
 * inflates the layout, collects the four icons and registers the tabs. A click on an icon then
 * swaps the icon images through selectTab and switches the TabHost page by tag. The arrays
 * tab_tags, select_icon and unselect_icon and the list_tab order all share one index, so position
 * 2 means the "chat" tag, the third icon view and the third icon pair.
 */
package com.mirerio.hei.activity_league;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TabHost;

import com.mirerio.hei.R;
import com.mirerio.hei.tool.SystemBarTintManager;
import com.mirerio.hei.tool.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class LeagueActivity extends TabActivity implements View.OnClickListener{

    /**
     * Custom tab buttons; the TabHost indicators are given empty labels, so these views are what
     * the user taps to change tabs.
     */
    private ImageView tab1_imageview,tab2_imageview,tab3_imageview,tab4_imageview;
    private List<ImageView> list_tab;
    private TabHost tabHost;
    /**
     * Tags are looked up by index in onClick, so their order must match the order in which init
     * adds the tabs.
     */
    private String[] tab_tags = {"announcement","group","chat","more"};
    private int[] unselect_icon = {R.drawable.unselect_1,R.drawable.unselect_2,
                                    R.drawable.unselect_3,R.drawable.unselect_4};
    private int[] select_icon = {R.drawable.select_1,R.drawable.select_2,
                                    R.drawable.select_3,R.drawable.select_4};

    protected SystemBarTintManager tintManager;

    /**
     * Status bar setup runs before super.onCreate. The content view is set before initView because
     * findViewById needs the inflated layout, and init needs the views that initView found.
     */
    protected void onCreate(Bundle savedInstanceState) {
        //Android 8.0+ 透明或浮动主题下固定方向会报错:Only fullscreen activities can request orientation
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && UiUtils.isTranslucentOrFloating(this)) {
            UiUtils.fixOrientation(this);
        }

        initStatusBar();//沉浸式

        super.onCreate(savedInstanceState);

        setContentView(R.layout.leagueactivity);

        initView();
        init();
    }

    /**
     * Drops any orientation request while the same Android 8.0+ translucent-or-floating condition
     * holds, so later calls cannot set a fixed orientation again; otherwise the request passes
     * through unchanged.
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        /**
         * android O及以上版本定向问题
         * 透明或浮动主题下不设置屏幕方向
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && UiUtils.isTranslucentOrFloating(this)) {
            return;
        } else {
            super.setRequestedOrientation(requestedOrientation);
        }
    }

    /**
     * 初始化控件
     */
    private void initView() {
        tab1_imageview = (ImageView) findViewById(R.id.tab1_imageview);
        tab2_imageview = (ImageView) findViewById(R.id.tab2_imageview);
        tab3_imageview = (ImageView) findViewById(R.id.tab3_imageview);
        tab4_imageview = (ImageView) findViewById(R.id.tab4_imageview);
    }

    private void init() {
        // List order fixes each icon's index, tab1 at 0 through tab4 at 3, and selectTab uses that
        // index to pick the matching drawable.
        list_tab = new ArrayList<ImageView>();
        list_tab.add(tab1_imageview);
        list_tab.add(tab2_imageview);
        list_tab.add(tab3_imageview);
        list_tab.add(tab4_imageview);
        for(int i = 0 ; i < list_tab.size() ; i++){
            list_tab.get(i).setOnClickListener(this);
        }

        tabHost = getTabHost();

        /**
         * 添加tab：tag和跳转页面的Intent
         */

        Intent tab1_intent = new Intent(this, LeagueAnnouncementActivity.class);
        // Only the announcement and group tabs receive the alliance id from the launching intent;
        // the chat and more tabs are started without extras.
        tab1_intent.putExtra("allianceid",getIntent().getStringExtra("allianceid"));
        tabHost.addTab(tabHost.newTabSpec(tab_tags[0]).setIndicator("")
                .setContent(tab1_intent));

        Intent tab2_intent = new Intent(this, LeagueGroupActivity.class);
        tab2_intent.putExtra("allianceid",getIntent().getStringExtra("allianceid"));
        tabHost.addTab(tabHost.newTabSpec(tab_tags[1]).setIndicator("")
                .setContent(tab2_intent));

        tabHost.addTab(tabHost.newTabSpec(tab_tags[2]).setIndicator("")
                .setContent(new Intent(this, GroupInfoActivity2.class)));

        tabHost.addTab(tabHost.newTabSpec(tab_tags[3]).setIndicator("")
                .setContent(new Intent(this, GroupMoreInfoActivity.class)));

    }

    @Override
    public void onClick(View v) {
        // Each case highlights the icon first and then shows the page whose tag sits at the same
        // index; for example, tab3_imageview gives index 2 and the "chat" tab.
        switch (v.getId()) {
            case R.id.tab1_imageview:
                selectTab(0);
                tabHost.setCurrentTabByTag(tab_tags[0]);
                break;
            case R.id.tab2_imageview:
                selectTab(1);
                tabHost.setCurrentTabByTag(tab_tags[1]);
                break;
            case R.id.tab3_imageview:
                selectTab(2);
                tabHost.setCurrentTabByTag(tab_tags[2]);

                break;
            case R.id.tab4_imageview:
                selectTab(3);
                tabHost.setCurrentTabByTag(tab_tags[3]);
                break;
        }
    }

    /**
     * Resets every icon: the one at position gets select_icon[position] and the other three get
     * their unselect drawables, so exactly one icon looks selected after each call.
     */
    private void selectTab(int position) {
        for (int i = 0 ; i < list_tab.size() ; i++){
            if(i==position){
                list_tab.get(i).setImageResource(select_icon[i]);
            }else {
                list_tab.get(i).setImageResource(unselect_icon[i]);
            }
        }
    }

    private void initStatusBar() {
        // On KitKat and later the status bar is made translucent and a tint of the given ARGB
        // colour is drawn behind it; on older versions tintManager stays null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintColor(Color.parseColor("#ff2c2c2e"));
            tintManager.setStatusBarTintEnabled(true);
        }
    }
}
