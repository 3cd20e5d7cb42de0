/*
 * Hosts two child pages in a ViewPager, newestFragment at position 0 and recommendFragment at
 * position 1, switched by tapping two labels or by swiping. The pager adapter is attached only
 * once the fragment is visible to the user, either in onCreateView or later in setUserVisibleHint.
 * While swiping, three image segments of an indicator bar are resized through LinearLayout weights
 * that follow the scroll offset. Selecting a page enlarges its label and calls refresh on that
 * page's fragment through fresh.
 */
package com.mirerio.hei.fragment_new;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirerio.hei.R;
import com.mirerio.hei.application.EightApplication;

import java.util.ArrayList;
import java.util.List;

public class QuestionFragment extends Fragment implements View.OnClickListener{
    private TextView recommend_textview,newest_textview;
    /**
     * 图片一
     */
    private ImageView imageview1;
    /**
     * 图片二
     */
    private ImageView imageview2;
    /**
     * 图片三
     */
    private ImageView imageview3;
    private ViewPager viewpager;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Each call builds a new view, new child fragments and a new adapter; the adapter goes on
        // the pager now only if this page is already visible.
        View view=inflater.inflate(R.layout.question_fragment,null);
        initView(view);
        init();
        if (getUserVisibleHint()) {
            viewpager.setAdapter(adapter);
        }
        return view;
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // super runs first so the hint is stored; isVisible() is false until the view exists, and
        // the null-adapter check keeps the adapter from being set twice.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisible() && isVisibleToUser) {
            if (viewpager != null && viewpager.getAdapter() == null) {
                viewpager.setAdapter(adapter);
            }
        }
    }
    private void initView(View view) {
        recommend_textview = (TextView) view.findViewById(R.id.recommend_textview);
        newest_textview = (TextView)view.findViewById(R.id.newest_textview);
        imageview1 = (ImageView) view.findViewById(R.id.imageview1);
        imageview2 = (ImageView) view.findViewById(R.id.imageview2);
        imageview3 = (ImageView) view.findViewById(R.id.imageview3);
        viewpager = (ViewPager) view.findViewById(R.id.viewpager);
    }

    /**
     * Page order: index 0 is newestFragment and index 1 is recommendFragment, and getItem and
     * fresh both depend on it.
     */
    private List<Fragment> data;
    private NewestFragment newestFragment;
    private RecommendFragment recommendFragment;
    private FragmentPagerAdapter adapter;
    /**
     * 判断登录情况
     */
    private boolean login_flag1,login_flag2;
    private void init() {
        // Both flags take the stored hasLogined value, false if absent, at the moment init runs.
        login_flag1 = login_flag2 = EightApplication.sharedPreferences.getBoolean("hasLogined",false);
        recommend_textview.setOnClickListener(this);
        newest_textview.setOnClickListener(this);
        data=new ArrayList<>();
        newestFragment=new NewestFragment();
        recommendFragment=new RecommendFragment();
        data.add(newestFragment);
        data.add(recommendFragment);
        // getItem hands back the instances built above rather than creating new ones.
        adapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return data.get(position);
            }

            @Override
            public int getCount() {
                return data.size();
            }
        };
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // 按滑动偏移量调整指示条三段的权重
                if(positionOffset!=0) {
                    // Weights total 4 while scrolling, except at exactly 0.5 where imageview2
                    // alone fills the bar. At offset 0.25 they are 0, 2.5 and 1.5; at 0.75 they
                    // are 1.5, 2.5 and 0; near 1 they approach 3, 1 and 0, the resting layout of
                    // page 1.
                    if(positionOffset == 0.5) {
                        // Width 0 with height -1 (MATCH_PARENT) lets the weight alone set each
                        // segment's width.
                        imageview1.setLayoutParams(new LinearLayout.LayoutParams(0,-1,0));
                        imageview2.setLayoutParams(new LinearLayout.LayoutParams(0,-1,3));
                        imageview3.setLayoutParams(new LinearLayout.LayoutParams(0,-1,0));
                    }else if(positionOffset < 0.5 && positionOffset > 0) {
                        imageview1.setLayoutParams(new LinearLayout.LayoutParams(0,-1,0));
                        imageview2.setLayoutParams(new LinearLayout.LayoutParams(0,-1,1+6*positionOffset));
                        imageview3.setLayoutParams(new LinearLayout.LayoutParams(0,-1,3-6*positionOffset));
                    }else if(positionOffset > 0.5) {
                        imageview1.setLayoutParams(new LinearLayout.LayoutParams(0,-1,6*(positionOffset-0.5f)));
                        imageview2.setLayoutParams(new LinearLayout.LayoutParams(0,-1,4-6*(positionOffset-0.5f)));
                        imageview3.setLayoutParams(new LinearLayout.LayoutParams(0,-1,0));
                    }
                }else {
                    // At rest, page 0 gives weights 0, 1 and 3, so imageview2 takes a quarter of
                    // the bar and imageview3 the rest; page 1 mirrors this with 3, 1 and 0.
                    if(position == 0) {
                        imageview1.setLayoutParams(new LinearLayout.LayoutParams(0,-1,0));
                        imageview2.setLayoutParams(new LinearLayout.LayoutParams(0,-1,1));
                        imageview3.setLayoutParams(new LinearLayout.LayoutParams(0,-1,3));
                    } else if(position == 1) {
                        imageview1.setLayoutParams(new LinearLayout.LayoutParams(0,-1,3));
                        imageview2.setLayoutParams(new LinearLayout.LayoutParams(0,-1,1));
                        imageview3.setLayoutParams(new LinearLayout.LayoutParams(0,-1,0));
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                // The selected page's label is set to 16 and the other to 14; positions other than
                // 0 and 1 change no text size.
                switch (position) {
                    case 0:
                        // Page 0 enlarges recommend_textview, the "最新" label (see
                        // question_fragment.xml), as position 0 holds newestFragment.
                        recommend_textview.setTextSize(16);
                        newest_textview.setTextSize(14);
                        break;
                    case 1:
                        newest_textview.setTextSize(16);
                        recommend_textview.setTextSize(14);
                        break;
                }
                // Every page change, whether by swipe or by label tap, reloads the newly selected
                // child.
                fresh();
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    @Override
    public void onClick(View v) {
        // Taps only move the pager; the label sizes and the refresh follow from onPageSelected.
        switch (v.getId()) {
            case R.id.recommend_textview:
                viewpager.setCurrentItem(0);
                break;
            case R.id.newest_textview:
                viewpager.setCurrentItem(1);
                break;
        }
    }

    /**
     * Callable from outside this class; the null checks let it run before onCreateView has built
     * the pager and children.
     */
    public void fresh() {
        if (viewpager != null) {
            EightApplication.sharedPreferences.getBoolean("hasLogined", false);

            // Chooses the child by the pager's current position, matching the order in data.
            switch (viewpager.getCurrentItem()) {
                case 0:
                    if (newestFragment != null) {
                        newestFragment.refresh();
                    }
                    break;

                case 1:
                    if (recommendFragment != null) {
                        recommendFragment.refresh();
                    }
                    break;
            }
        }
    }
}
