/*
 * Searches the group-buying goods of one goodType, taken from the Intent, and shows them page by
 * page in a pull-to-refresh list. Every request goes through getData, which sends the current
 * pageIndex and then increments it. Each request also carries the search text, the sort condition
 * and the confirmed price range, and the reply returns to taskFinish. Sort, filter, search and
 * pull-to-refresh actions reset the page to 1 and set refresh_flag, so the next non-empty reply
 * replaces the list. Scrolling to the end calls loadMoreData, which appends the next page instead.
 * getData shows the loading dialog, and taskFinish or taskError dismisses it.
 */
package com.mirerio.hei.activity_league;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mirerio.hei.Interface.ListViewOnScrollListener;
import com.mirerio.hei.R;
import com.mirerio.hei.activity.ImmerseWhiteActivity;
import com.mirerio.hei.adapter.CommonAdapter;
import com.mirerio.hei.adapter.ViewHolder;
import com.mirerio.hei.data.group_good_list.GroupGoodListBean;
import com.mirerio.hei.data.group_good_list.Records;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.FlashTextView;
import com.mirerio.hei.view.LoadingDialog;
import com.mirerio.hei.view.RefreshView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class GroupGoodSearchActivity extends ImmerseWhiteActivity implements HttpHelper.TaskListener, View.OnClickListener, RefreshView.Refresh, ListViewOnScrollListener.LoadMoreListener, AdapterView.OnItemClickListener, View.OnTouchListener {

    private ImageView left_imageview, group_good_nodata_imageview;
    private EditText search_edittext;
    private TextView group_type_comprehensive_textview, group_type_volume_textview, group_type_price_textview,
            confirm_textview, default_textview, low_high, high_low,clean_textview;
    private RefreshView group_good_list_refreshview;
    /**
     * When true, the next non-empty reply clears dataRecords before adding its records. It is
     * reset to false only after such a reply.
     */
    private boolean refresh_flag = false;
    private ListView group_good_listview;
    private CommonAdapter<Records> adapterRecords;
    private List<Records> dataRecords = new ArrayList<>();
    private ListViewOnScrollListener listener;
    /**
     * The 1-based number of the next page to request. getData reads it and then advances it by
     * one.
     */
    private int pageIndex = 1;
    private String pageSize = "10",goodType = "";
    private LinearLayout screen_layout;
    private EditText price_end_edit;
    private EditText price_start_edit;
    private String priceStart = "", priceEnd = "";//价格区间
    /**
     * Only toString() of these constants is used; the constant name is sent as the condition, for
     * example "priceasc".
     */
    enum SearchType {
        volume,  //销量高优先
        price,   //按价格筛选
        defaultprice, //默认
        priceasc,//按价格，低到高
        pricedesc//按价格，高到低
    }
    /**
     * An empty condition is the comprehensive (default) ordering.
     */
    private String condition = "";
    private LoadingDialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 定义该Activity的布局文件
        setContentView(R.layout.group_good_search_activity);
        goodType = getIntent().getStringExtra("goodType");
        initView();
        getData();
    }

    private void initView() {
        // The dialog is created here because getData, called from onCreate right after initView,
        // shows it.
        dialog = new LoadingDialog(this,"正在加载中...",R.anim.frame2);
        left_imageview = (ImageView) findViewById(R.id.left_imageview);
        search_edittext = (EditText) findViewById(R.id.search_edittext);
        group_good_list_refreshview = (RefreshView) findViewById(R.id.group_good_list_refreshview);
        group_good_listview = (ListView) findViewById(R.id.group_good_listview);
        group_good_nodata_imageview = (ImageView) findViewById(R.id.group_good_nodata_imageview);
        group_type_comprehensive_textview = (TextView) findViewById(R.id.group_type_comprehensive_textview);
        group_type_volume_textview = (TextView) findViewById(R.id.group_type_volume_textview);
        group_type_price_textview = (TextView) findViewById(R.id.group_type_price_textview);
        confirm_textview = (TextView) findViewById(R.id.confirm_textview);
        screen_layout = (LinearLayout) findViewById(R.id.screen_layout);
        price_end_edit = (EditText) findViewById(R.id.price_end_edit);
        price_start_edit = (EditText) findViewById(R.id.price_start_edit);
        default_textview = (TextView)findViewById(R.id.default_textview);
        low_high = (TextView)findViewById(R.id.low_high);
        high_low = (TextView)findViewById(R.id.high_low);
        clean_textview = (TextView)findViewById(R.id.clean_textview);
        // The adapter wraps the dataRecords list itself. taskFinish changes that list in place and
        // then calls notifyDataSetChanged.
        adapterRecords = getGroupGoodList(dataRecords);
        group_good_listview.setAdapter(adapterRecords);
        group_good_list_refreshview.setRefresh(this);

        // The listener calls loadMoreData when the user scrolls to the end. Every reply path in
        // taskFinish and taskError calls loadMoreCompelete so that it can trigger again.
        listener = new ListViewOnScrollListener(adapterRecords, 0);
        listener.setLoadMoreListener(this);
        group_good_listview.setOnScrollListener(listener);
        group_good_listview.setOnItemClickListener(this);

        // The search box has no submit button; a tap on its right-hand icon, handled in onTouch,
        // starts a search.
        search_edittext.setOnTouchListener(this);
        left_imageview.setOnClickListener(this);
        group_type_comprehensive_textview.setOnClickListener(this);
        group_type_volume_textview.setOnClickListener(this);
        group_type_price_textview.setOnClickListener(this);
        confirm_textview.setOnClickListener(this);
        default_textview.setOnClickListener(this);
        low_high.setOnClickListener(this);
        high_low.setOnClickListener(this);
        clean_textview.setOnClickListener(this);
    }


    private CommonAdapter<Records> getGroupGoodList(List<Records> data) {
        return new CommonAdapter<Records>(this, data, R.layout.commodity_listview_item) {
            @Override
            public void convert(ViewHolder helper, final Records item, int position) {
                helper.setText(R.id.commodity_titel, item.getGoodname() + " ");
                helper.setText(R.id.commodity_ml, "产品规格：" + item.getFeature());
                helper.setText(R.id.commodity_shop_name, "");
                helper.setText(R.id.commodity_collection, "");
                // The group price is shown unless it is empty, in which case the original price is
                // shown.
                helper.setText(R.id.commodity_price, "¥" + (item.getGroupprice().equals("") ? item.getOriginalprice() : item.getGroupprice()));
                // The struck original price appears only when both prices are non-empty. For
                // example, group "88" and original "99" show "¥88" and "¥99", while a group price
                // of "" shows "¥99" and a blank here.
                helper.setText(R.id.original_price,item.getGroupprice().equals("")||item.getOriginalprice().equals("")?"":"¥"+item.getOriginalprice());
                // The shop name and collection fields are emptied above and hidden here, so only
                // goods fields are visible.
                helper.getView(R.id.commodity_shop_name).setVisibility(View.GONE);
                helper.getView(R.id.commodity_collection).setVisibility(View.GONE);
                ImageView imageview = (ImageView) helper.getView(R.id.commodity_image);
                Glide.with(GroupGoodSearchActivity.this).load(item.getGoodimg()).error(R.drawable.activity_gray).into(imageview);
            }
        };
    }

    @Override
    public void loadMoreData() {
        // refresh_flag is left unchanged, so the page is appended. pageIndex already points at the
        // page after the last one requested.
        getData();
    }

    @Override
    public void onClick(View v) {
        // The first array holds the sort tabs and the second the price-order options. showType
        // highlights one entry in a group and grays the others.
        final TextView[] viewSearchType = {group_type_comprehensive_textview, group_type_volume_textview, group_type_price_textview};
        final TextView[] viewSearchPrice = {default_textview, low_high, high_low};
        // Clicks that start a new search reset to page 1; clearing the fields and closing the
        // price panel keep the current page.
        int lastPageIndex = pageIndex;
        pageIndex = 1;
        switch (v.getId()) {
            case R.id.group_type_comprehensive_textview:
                showType(v.getId(), viewSearchType);
                condition = "";
                refresh_flag = true;
                // The request is sent before the price options are reset to default and the panel
                // is hidden. priceStart and priceEnd are not cleared, so a range confirmed earlier
                // still goes with this request.
                getData();

                showType(default_textview.getId(), viewSearchPrice);
                screen_layout.setVisibility(View.GONE);
                break;
            case R.id.group_type_volume_textview:
                showType(v.getId(), viewSearchType);
                condition = SearchType.volume.toString();
                refresh_flag = true;
                getData();

                showType(default_textview.getId(), viewSearchPrice);
                screen_layout.setVisibility(View.GONE);
                break;
            case R.id.group_type_price_textview:
                showType(v.getId(), viewSearchType);
                // The price tab toggles the panel. Opening it runs a search with the "price"
                // condition. Closing it resets the price-order highlight and restores the page
                // number without sending a request.
                if (screen_layout.getVisibility() == View.GONE) {
                    screen_layout.setVisibility(View.VISIBLE);
                    refresh_flag = true;
                    condition = SearchType.price.toString();
                    getData();
                } else {
                    showType(default_textview.getId(), viewSearchPrice);
                    screen_layout.setVisibility(View.GONE);
                    pageIndex = lastPageIndex;
                }
                break;
            case R.id.left_imageview:
                finish();
                break;
            case R.id.default_textview:
                showType(v.getId(), viewSearchPrice);
                condition = SearchType.defaultprice.toString();
                refresh_flag = true;
                getData();
                break;

            case R.id.low_high:
                showType(v.getId(), viewSearchPrice);
                condition = SearchType.priceasc.toString();
                refresh_flag = true;
                getData();
                break;
            case R.id.high_low:
                showType(v.getId(), viewSearchPrice);
                condition = SearchType.pricedesc.toString();
                refresh_flag = true;
                getData();
                break;
            case R.id.confirm_textview:
                // The edit boxes are read as text and may be empty. The current condition is kept,
                // so the range is combined with whichever sort is active.
                priceStart = "" + price_start_edit.getText();
                priceEnd = "" + price_end_edit.getText();
                refresh_flag = true;
                getData();
                break;
            case R.id.clean_textview:
                // Only the edit boxes are emptied. priceStart and priceEnd keep their last
                // confirmed values until confirm is pressed again.
                price_start_edit.setText("");
                price_end_edit.setText("");
                pageIndex = lastPageIndex;
                break;
        }
    }

    @Override
    public void refresh() {
        ((TextView) group_good_list_refreshview.mTextView).setText("正在刷新");
        ((FlashTextView) group_good_list_refreshview.flashView).setShowText("正在为您刷新");
        // Setting the flag and page 1 makes the reply replace the whole list with the first page.
        refresh_flag = true;
        pageIndex = 1;
        getData();
    }

    @Override
    public void taskFinish(String flag, String jsonString) {
        if ("getGroupBuyingListByGoodType_success".equals(flag)) {
            GroupGoodListBean groupGoodListBean = new Gson().fromJson(jsonString, GroupGoodListBean.class);
            if (groupGoodListBean.getOpflag()) {
                group_good_list_refreshview.setVisibility(View.VISIBLE);
                // 停止加载刷新
                listener.loadMoreCompelete();
                group_good_list_refreshview.stopRefresh();
                // When the reply has records, the list is cleared first if a refresh is pending,
                // and the records are then appended.
                if (groupGoodListBean.getGroupbuyinglist().getRecords().size() > 0) {
                    if (refresh_flag) {
                        dataRecords.clear();
                        refresh_flag = false;
                    }
                    dataRecords.addAll(groupGoodListBean.getGroupbuyinglist().getRecords());
                } else {
                    // An empty reply to a refresh clears the list but leaves refresh_flag set, so
                    // the next non-empty reply also replaces the list. The "no more data" toast
                    // appears only when rows remain, which is the case for an empty load-more
                    // page.
                    if (refresh_flag) {
                        dataRecords.clear();
                    }
                    if (dataRecords.size() != 0)
                    {
                        // 显示提示信息
                        CustomToast.show(this,"没有更多数据了");
                    }
                }
                // For example, a search that returns zero records empties dataRecords, so the
                // no-data image is shown and the list view is hidden.
                if (dataRecords.size() == 0) {
                    group_good_nodata_imageview.setVisibility(View.VISIBLE);
                    group_good_list_refreshview.setVisibility(View.GONE);
                } else {
                    group_good_nodata_imageview.setVisibility(View.GONE);
                    group_good_list_refreshview.setVisibility(View.VISIBLE);
                }
                adapterRecords.notifyDataSetChanged();
            } else {
                listener.loadMoreCompelete();
                group_good_list_refreshview.stopRefresh();
                CustomToast.show(this,"网络请求失败，请稍后重试");
            }
        } else {
            // Any flag other than the success flag is handled as a failed request.
            listener.loadMoreCompelete();
            group_good_list_refreshview.stopRefresh();
            // 显示提示信息
            CustomToast.show(this,"网络请求失败，请稍后重试");
        }

        // The dismiss runs after every branch, so the dialog opened by getData always closes on a
        // reply.
        if (dialog!=null) { dialog.dismiss();}
    }

    @Override
    public void taskError(String flag, String customString) {
        // The loaders are stopped for any error flag. The toast is shown only for the
        // "getGroupBuyingListByGoodType_error" flag.
        if (dialog!=null) { dialog.dismiss();}
        listener.loadMoreCompelete();
        group_good_list_refreshview.stopRefresh();
        if ("getGroupBuyingListByGoodType_error".equals(flag)) {
            // 显示提示信息
            CustomToast.show(this,"网络请求失败，请稍后重试");
        }
    }


    private void getData() {
        if (dialog!=null) { dialog.show();}
        // 拿到HttpHelper的单例类
        HttpHelper.getInstance(this);
        // The increment is post-fix. For example, with pageIndex at 1 the request sends "1" and
        // pageIndex becomes 2, so the next load-more sends "2".
        HttpHelper.getGroupBuyingListByGoodType("" + (pageIndex++), pageSize, goodType,
                "" + search_edittext.getText(),
                condition,
                priceStart,
                priceEnd);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked position indexes dataRecords directly. The record's groupid is passed to the
        // detail screen.
        startActivity(new Intent(this, GroupGoodDetailActivity.class).putExtra("groupid", dataRecords.get(position).getGroupid()));
    }

    //筛选类型
    private void showType(int viewId, TextView[] viewSearchType) {
        // The entry whose id matches viewId gets the theme color, and every other entry in the
        // array gets gray.
        for (TextView aViewSearchType : viewSearchType) {
            if (aViewSearchType.getId() == viewId)
                aViewSearchType.setTextColor(ContextCompat.getColor(this, R.color.theme_color));
            else
                aViewSearchType.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
        }
    }

    //点击搜索
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Index 2 of getCompoundDrawables() is the right-hand drawable. It is null if the box has
        // no right icon, and then no search is started.
        Drawable drawable = search_edittext.getCompoundDrawables()[2]; //获取右侧图标
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // The touch counts only when it lands within the icon's width left of the right
                // padding. For example, with width 600, right padding 20 and an icon 40 wide, x
                // must exceed 540.
                if (drawable != null && event.getX() > search_edittext.getWidth() - search_edittext.getPaddingRight() - drawable.getIntrinsicWidth()) {
                    refresh_flag = true;
                    pageIndex = 1;
                    getData();
                }
                break;
        }
        // Returning false lets the EditText still handle the touch itself, so focus and the cursor
        // work normally.
        return false;
    }
}
