/*
 * Shows two LeagueGroupFragment pages for one alliance, built with types 1 and 2, under a tab
 * indicator, and opens on the page given by the "index" extra (default 0). init fills the static
 * fragment list before the adapter is created, and the adapter reads that list for both its items
 * and its count. The indicator bar is attached to the ViewPager and told the starting index before
 * the pager moves to it.
 */
package com.mirerio.hei.activity_league;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirerio.hei.R;
import com.mirerio.hei.fragment_league.LeagueGroupFragment;
import com.mirerio.hei.view.IndicatorBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LeagueGroupActivity extends FragmentActivity implements View.OnClickListener {
    //控件
    private ImageView left_imageview;
    private TextView title_textview;
    public static IndicatorBar indicatorbar;
    private ViewPager viewpager;
    /**
     * Static so that the static nested adapter can read it; each init replaces it, so the adapter
     * serves the list built most recently.
     */
    private static List<Fragment> data;
    private List<String>  titles;
    private FragmentAndPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leaguegroupactivity);
        initView();
        init();
    }

    private void initView(){
        left_imageview= (ImageView) findViewById(R.id.left_imageview);
        title_textview= (TextView) findViewById(R.id.title_textview);
        viewpager= (ViewPager) findViewById(R.id.viewpager);
        indicatorbar= (IndicatorBar) findViewById(R.id.indicatorbar);
    }

    private void init(){
        int index;
        index=getIntent().getIntExtra("index",0);
        String allianceid=getIntent().getStringExtra("allianceid");

        left_imageview.setOnClickListener(this);
        title_textview.setText("联盟团购");

        data = new ArrayList<>();
        data.add(new LeagueGroupFragment(1,allianceid));
        data.add(new LeagueGroupFragment(2,allianceid));
        titles= Arrays.asList("进行中", "历史团购");
        indicatorbar.setTitles(titles);
        indicatorbar.setBackgroundColor(getResources().getColor(R.color.white));
        // viewpager设置
        adapter = new FragmentAndPagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(adapter);
        // A limit of 2 keeps both pages in memory while the user switches between them.
        viewpager.setOffscreenPageLimit(2);
        indicatorbar.setViewPager(viewpager);
        // The indicator is told the start page before the pager is moved to it, so both show the
        // same index.
        indicatorbar.onPageSelected(index);
        viewpager.setCurrentItem(index);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.left_imageview:
                finish();
                break;
        }
    }


    /**
     * Holds no reference to the activity; its items and count come from the static data list,
     * which must be filled before setAdapter.
     */
    private static class FragmentAndPagerAdapter extends FragmentStatePagerAdapter {
        public FragmentAndPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return data.get(position);
        }

        @Override
        public int getCount() {
            return data.size();
        }
    }
}
