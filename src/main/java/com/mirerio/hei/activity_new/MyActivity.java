/*
 * Hosts three fragments in a ViewPager under an IndicatorBar of tabs, with a back arrow that
 * finishes the activity. The intent's "index" extra, which defaults to 0, picks the starting tab.
 * The static adapter reads the static holderList, so initView must fill that list before the
 * adapter is attached. Tab titles and fragments line up by position.
 */
package com.mirerio.hei.activity_new;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirerio.hei.R;
import com.mirerio.hei.activity.ImmerseWhiteActivity;
import com.mirerio.hei.fragment_new.ExpiredFragment;
import com.mirerio.hei.fragment_new.UnuseFragment;
import com.mirerio.hei.fragment_new.UseRecordFragment;
import com.mirerio.hei.view.IndicatorBar;

import java.util.Arrays;
import java.util.List;

public class MyActivity extends ImmerseWhiteActivity implements View.OnClickListener{

    private IndicatorBar indicatorBar;
    public  ViewPager viewPager;
    private FragmentAndPagerAdapter adapter;
    /**
     * This is static so the static nested adapter can reach it. Each initView replaces it with new
     * fragment instances.
     */
    private static List<Holder> holderList;
    private TextView title_textview;
    private ImageView left_imageview;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_activity_activity);
        initView();
    }

    private void initView() {
        int index = getIntent().getIntExtra("index", 0);
        holderList = getList();
        // Titles pair with getList by index: the first goes with UnuseFragment, the second with
        // UseRecordFragment, and the third with ExpiredFragment.
        List<String> list = Arrays.asList("新活动", "已参与", "已过期");
        indicatorBar = (IndicatorBar) findViewById(R.id.indicatorbar);
        indicatorBar.setTitles(list);
        indicatorBar.setBackgroundColor(getResources().getColor(R.color.white));
        viewPager= (ViewPager) findViewById(R.id.viewpager);
        title_textview=findViewById(R.id.title_textview);
        left_imageview=findViewById(R.id.left_imageview);
        title_textview.setText("活动");
        left_imageview.setOnClickListener(this);
        adapter=new FragmentAndPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // A limit of 3 with only three pages keeps every created fragment alive, so switching tabs
        // does not rebuild them.
        viewPager.setOffscreenPageLimit(3);
        indicatorBar.setViewPager(viewPager);
        // The bar and the pager are both moved to the same index, so index 2 opens on the third
        // tab.
        indicatorBar.onPageSelected(index);
        viewPager.setCurrentItem(index);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.left_imageview:
                finish();
                break;
        }
    }

    private List<Holder> getList(){
        return Arrays.asList(
                new Holder(new UnuseFragment()),
                new Holder(new UseRecordFragment()),
                new Holder(new ExpiredFragment())
        );
    }

    private static class FragmentAndPagerAdapter extends FragmentStatePagerAdapter {

        public FragmentAndPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // This returns the stored instance rather than creating one, so each position maps to
            // the fragment made in getList.
            return holderList.get(i).fragment;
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
