/*
 * Shows full-screen images in one of two modes, chosen by the launching intent. When the intent
 * has a "position" extra, a serializable URL list under "data" is paged through an
 * ExtendedViewPager, and the title tracks the page as "n of total". Otherwise the single
 * "IMAGE_URL" extra is loaded into the fixed ImageView with Glide. The status bar is tinted black
 * before the layout is set, and the back button finishes the activity.
 */
package com.mirerio.hei.activity_new;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mirerio.hei.R;
import com.mirerio.hei.activity.ImmerseWhiteActivity;
import com.mirerio.hei.tool.SystemBarTintManager;
import com.mirerio.hei.view.ExtendedViewPager;

import java.util.ArrayList;

public class LogisticsImgActivity extends ImmerseWhiteActivity implements View.OnClickListener {

    private ImageView option_back, imageview;
    private TextView titleText;
    private ArrayList<String>  data;
    private ExtendedViewPager viewpager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        setContentView(R.layout.logistics_img_activity);
        option_back = (ImageView)findViewById(R.id.option_back);
        viewpager = (ExtendedViewPager) findViewById(R.id.viewpager);
        option_back.setOnClickListener(LogisticsImgActivity.this);
        imageview = (ImageView)findViewById(R.id.imageview);
        Intent intent = getIntent();

        intent.getStringExtra("IMAGE_URL_ACTIVITY");
        titleText=findViewById(R.id.title);
        // Gallery mode only needs "position" to be present; "data" must then hold the list,
        // because data.size() is read at once.
        if (intent.hasExtra("position")){
            imageview.setVisibility(View.GONE);
            viewpager.setVisibility(View.VISIBLE);
            data = (ArrayList<String>) intent.getSerializableExtra("data");
            // The title is one-based: start position 2 in a list of 5 reads "3 of 5". It is set
            // here because the pager does not report page 0 as a change.
            titleText.setText((intent.getIntExtra("position",0) + 1) + " of "+data.size());
            PagerAdapter mAdapter = new PagerAdapter() {
                @Override
                public int getCount() {
                    return data.size();
                }

                @Override
                public boolean isViewFromObject(View view, Object object) {
                    return view == object;
                }

                @Override
                public Object instantiateItem(ViewGroup container, int position) {
                    // Each page gets a new ImageView that destroyItem removes again.
                    // isViewFromObject works because that same view is returned as the page key.
                    ImageView image_view = new ImageView(container.getContext());
                    // A null or empty URL is swapped for the literal string "http", so Glide is
                    // never handed null.
                    Glide.with(LogisticsImgActivity.this).load((data.get(position)!=null && !"".equals(data.get(position)))?
                            data.get(position):"http")
                            .into(image_view);
                    container.addView(image_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    return image_view;
                }

                @Override
                public void destroyItem(ViewGroup container, int position, Object object) {
                    container.removeView((View) object);
                }
            };
            viewpager.setAdapter(mAdapter);
            viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {

                    // For index 3 in 6 pages, this shows "4 of 6".
                    titleText.setText((viewpager.getCurrentItem()+1)+" of "+data.size());

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // This is called after the listener is attached, so a non-zero start page also
            // refreshes the title through onPageSelected.
            viewpager.setCurrentItem(intent.getIntExtra("position",0));
        }else{
            String url=intent.getStringExtra("IMAGE_URL");
            Glide.with(this).load((url!=null && !"".equals(url))?url:"http").into(imageview);
        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.option_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Both branches set the same black tint. Only API 19 and above first adds
     * FLAG_TRANSLUCENT_STATUS.
     */
    public void initStatusBar() {
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintColor(Color.parseColor("#000000"));
            tintManager.setStatusBarTintEnabled(true);
        } else {
            /**
             * 当系统版本小于4.4时, 直接调用另一个方法SystemBarTintManager 进行设置,
             *
             */
            tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintColor(Color.parseColor("#000000"));
            tintManager.setStatusBarTintEnabled(true);
        }
    }

}
