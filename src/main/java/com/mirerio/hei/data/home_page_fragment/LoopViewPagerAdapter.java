/*
 * Supplies the pages of a carousel ViewPager. Each page is an inflated layout whose ImageView
 * loads one URL from imageUrlList through the application-wide image loader. Tapping a page opens
 * AdvertisementWebActivity with the title and link taken from the bean's data list. The page count
 * comes from imageUrlList alone, while the click handler indexes the bean list with the same
 * position, so entry n of both lists describes slide n. Returning POSITION_NONE from
 * getItemPosition makes the pager drop and rebuild every page on notifyDataSetChanged.
 */
package com.mirerio.hei.data.home_page_fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mirerio.hei.R;
import com.mirerio.hei.activity_webview.AdvertisementWebActivity;
import com.mirerio.hei.application.EightApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 轮播图 ViewPager
 */
public class LoopViewPagerAdapter extends PagerAdapter {

    private List<String> imageUrlList = new ArrayList<>();
    private Context context;//上下文
    private HomePageFragmentShufflingPicGsonBean bean;


    public LoopViewPagerAdapter(List<String> imageUrlList, Context context, HomePageFragmentShufflingPicGsonBean bean) {
        this.imageUrlList = imageUrlList;
        this.context = context;
        this.bean = bean;
    }


    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        // Inflated without a parent: the page is added to the container explicitly below, and that
        // same View is returned as the page key.
        View view = View.inflate(context, R.layout.loopviewpager_item, null);

        ImageView iv = (ImageView) view.findViewById(R.id.loop_pager_image);

        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click does nothing when no bean was given or its list is empty. Only links
                // starting with "http" (https included) launch the web activity; other values are
                // ignored.
                if (bean != null && bean.getData().size() > 0) {
                    if (bean.getData().get(position).getVisiturl().startsWith("http")) {
                        Intent intent = new Intent(context, AdvertisementWebActivity.class);
                        intent.putExtra("title", bean.getData().get(position).getRemark());
                        intent.putExtra("url", bean.getData().get(position).getVisiturl());
                        context.startActivity(intent);
                    }
                }
            }
        });

        EightApplication.getNostra13ImageLoader().displayImage(imageUrlList.get(position),
                iv, EightApplication.getNostra13DisplayImageOptions());
        container.addView(view);

        return view;
    }

    @Override
    public int getCount() {
        return imageUrlList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the View that instantiateItem returned, so it can be removed directly.
        container.removeView((View) object);
    }


    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
