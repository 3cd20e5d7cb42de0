/*
 * Runs a paged product search. The keyword box, the sort tabs (综合/销量/价格), the price-order sub-tabs
 * and the price range panel all write to shared fields (condition, priceStart, priceEnd,
 * pageIndex), and getData sends those fields to HttpHelper.getCommodityLists. Replies come back
 * through taskFinish or taskError and fill dataRecords, which the adapter shows. refresh_flag
 * decides whether a reply replaces the rows (new search, sort or pull-down) or is appended to them
 * (scroll load-more). pageIndex names the page the next getData call will ask for. initView must
 * run before the first getData, because getData reads the search box and shows the loading dialog.
 */
package com.mirerio.hei.activity_mall;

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
import com.mirerio.hei.activity.CommodityDetailsActivityNew;
import com.mirerio.hei.activity.ImmerseWhiteActivity;
import com.mirerio.hei.adapter.CommonAdapter;
import com.mirerio.hei.adapter.ViewHolder;
import com.mirerio.hei.data.commoditylists.CommodityLists;
import com.mirerio.hei.data.commoditylists.Records;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.tool.PriceUtil;
import com.mirerio.hei.tool.SoftInputUtil;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.FlashTextView;
import com.mirerio.hei.view.LoadingDialog;
import com.mirerio.hei.view.RefreshView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼团商品搜索页面
 */

public class MallGoodSearchActivity extends ImmerseWhiteActivity implements HttpHelper.TaskListener,
        View.OnClickListener,RefreshView.Refresh,
        ListViewOnScrollListener.LoadMoreListener, AdapterView.OnItemClickListener,View.OnTouchListener {
    /**第一次进入activity为false，做下拉刷新后将其置为true*/
    private boolean refresh_flag = false;

    /**
     * Keyword box. Its trimmed text is the search term of every request, and a tap on its
     * right-hand drawable also starts a search (see onTouch).
     */
    private EditText search_edittext;
    /**拼团搜索商品列表、搜索、刷新、点击事件、搜索出无商品时显示*/
    private ListView group_good_listview;
    private TextView search_textview;
    private RefreshView group_good_list_refreshview;
    private ListViewOnScrollListener listener;
    private ImageView left_imageview,group_good_nodata_imageview;
    private LoadingDialog dialog;
    /**商品列表记录数*/
    private List<Records> dataRecords = new ArrayList<>();
    /**
     * Adapter over dataRecords. taskFinish only clears and appends that list and never reassigns
     * it, then calls notifyDataSetChanged.
     */
    private CommonAdapter<Records> adapterRecords;

    /**上一个页面得到的商品类型*/
    private String goodType ;
    /**是否显示以销量、价格降序、销量降序的商品*/
    private String condition;
    /**价格最小限制，价格最大限制，每页显示几个*/
    private String priceStart,priceEnd,pageSize;
    /**
     * Next page to request. getData sends this value and then adds one, so after the first load it
     * is 2, and a load-more asks for page 2.
     */
    private int  pageIndex = 1;
    /**综合，销量，价格*/
    private TextView group_type_comprehensive_textview,group_type_volume_textview,group_type_price_textview;
    private LinearLayout screen_layout;
    private  EditText price_end_edit,price_start_edit;
    /**综合，价格的默认排序*/
    private TextView default_textview,low_high,high_low;
    private TextView confirm_textview,clean_textview;
    /**
     * Sort modes. condition carries the constant's name, so SearchType.priceasc is sent as
     * "priceasc", while "" keeps the default order.
     */
    enum SearchType{volume,price,defaultprice,priceasc,pricedesc}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mall_good_search_activity);
        // An empty string means no price bound and no sort; condition is overwritten just below
        // from the starting intent.
        priceStart=priceEnd=condition="";

        // Sent as a string like the other query parameters, so each request asks for ten records.
        pageSize="10";


        //上一个页面点击进来没有tvalue这个key值，就默认为空字符串
        goodType = getIntent().getStringExtra("tvalue")!=null?getIntent().getStringExtra("tvalue"):"";
        //判断是否要以销量排序或以价格排序搜索
        condition =getIntent().getStringExtra("CONDITION")!=null?getIntent().getStringExtra("CONDITION"):"";

        initView();
        getData();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        dialog = new LoadingDialog(this, "正在加载中...", R.anim.frame2);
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
        default_textview = (TextView) findViewById(R.id.default_textview);
        low_high = (TextView) findViewById(R.id.low_high);
        high_low = (TextView) findViewById(R.id.high_low);
        clean_textview = (TextView) findViewById(R.id.clean_textview);


        search_textview = (TextView) findViewById(R.id.search_textview);
        adapterRecords =getGroupGoodList(dataRecords);
        group_good_listview.setAdapter(adapterRecords);

        group_good_list_refreshview.setRefresh(this);
        // Scrolling to the end calls loadMoreData through this listener, and taskFinish and
        // taskError both call loadMoreCompelete on it when a request ends.
        listener =new ListViewOnScrollListener(adapterRecords,0);
        listener.setLoadMoreListener(this);
        group_good_listview.setOnScrollListener(listener);
        // Taps open the detail page of the tapped row (see onItemClick).
        group_good_listview.setOnItemClickListener(this);

        //给搜索框设置触摸事件，拼团搜索商品词的搜索点击事件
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
        search_textview.setOnClickListener(this);
    }

    /**
     * 给拼团商品列表中绑定上适配器，达到数据更新的作用
     */
    private CommonAdapter<Records> getGroupGoodList(List<Records> data) {


        // Binds one Records row: title, spec, shop name, collect count, and the current and
        // original price through PriceUtil. A null or empty collect value shows "0人收藏", and the
        // image falls back to activity_gray when Glide cannot load it.
        return new CommonAdapter<Records>(MallGoodSearchActivity.this, data, R.layout.mall_good_search_list_item) {
            @Override
            public void convert(ViewHolder helper, Records item, int position) {
                helper.setText(R.id.commodity_titel, item.getGoodname() + " ");
                helper.setText(R.id.commodity_ml, "产品规格：" + item.getFeature());
                helper.setText(R.id.commodity_shop_name, item.getShopname());
                helper.setText(R.id.commodity_collection, (item.getCollect() != null && !"".equals(item.getCollect())) ? item.getCollect() + "人收藏" : "0人收藏");
                TextView commodity_price =(TextView) helper.getView(R.id.commodity_price);
                TextView original_price =(TextView) helper.getView(R.id.original_price);

                PriceUtil.setPrice(commodity_price,original_price,item.getCommissionerprice(),item.getDiscountprice(),item.getPrice(),false,true);

                ImageView imageview = (ImageView) helper.getView(R.id.commodity_image);
                Glide.with(MallGoodSearchActivity.this).load(item.getImg())
                        .error(R.drawable.activity_gray).into(imageview);
            }
        };
    }

    @Override
    public void loadMoreData() {
        // Appends the next page. refresh_flag stays false and pageIndex was already advanced by
        // the previous getData, so page 1 is followed by pages 2, 3 and so on.
        getData();
    }

    @Override
    public void onClick(View v) {
        // The two tab groups. showType colours the clicked member of a group and greys the rest.
        TextView[] viewSearchType = {group_type_comprehensive_textview,group_type_volume_textview,group_type_price_textview};
        TextView[] viewSearchPrice = {default_textview,low_high,high_low};

        // Every click resets paging first, so any search or sort started below requests page 1.
        // Clicks that start no request put the previous page back.
        int lastPageIndex = pageIndex;
        pageIndex =1;
        switch (v.getId()) {
            case R.id.search_textview:
                refresh_flag = true;
                SoftInputUtil.hideSoftInput(this,search_edittext);
                getData();
                break;
            //综合按钮
            case R.id.group_type_comprehensive_textview:
                // Clears condition so the server's default order is used.
                showType(v.getId(),viewSearchType);
                condition="";
                refresh_flag=true;
                getData();
                // Picking a main sort also resets the price sub-tabs to 默认 and closes the price
                // panel.
                showType(default_textview.getId(),viewSearchPrice);
                screen_layout.setVisibility(View.GONE);

                break;
            //销量
            case R.id.group_type_volume_textview:
                showType(v.getId(),viewSearchType);
                condition = SearchType.volume.toString();
                refresh_flag=true;
                getData();
                showType(default_textview.getId(),viewSearchPrice);
                screen_layout.setVisibility(View.GONE);
                break;
            //价格
            case R.id.group_type_price_textview:
                showType(v.getId(),viewSearchType);
                // The price tab toggles the panel. Opening it switches to price order and fetches
                // page 1. Closing it only resets the sub-tab highlight and sends no request, so
                // the earlier paging is kept.
                if (screen_layout.getVisibility() == View.GONE){
                    screen_layout.setVisibility(View.VISIBLE);
                    refresh_flag=true;
                    condition = SearchType.price.toString();
                    getData();
                }else {
                    showType(default_textview.getId(),viewSearchPrice);
                    screen_layout.setVisibility(View.GONE);
                    pageIndex = lastPageIndex;
                }
                break;
            //返回
            case R.id.left_imageview:
                finish();
                break;
            //默认
            case R.id.default_textview:
                showType(v.getId(),viewSearchPrice);
                condition = SearchType.price.toString();
                refresh_flag=true;
                getData();
                break;
            case R.id.low_high:
                showType(v.getId(),viewSearchPrice);
                condition = SearchType.priceasc.toString();
                refresh_flag=true;
                getData();
                break;
            case R.id.high_low:
                showType(v.getId(),viewSearchPrice);
                condition = SearchType.pricedesc.toString();
                refresh_flag=true;
                getData();
                break;
            case R.id.confirm_textview:
                 // Concatenating with "" turns the Editable into a String. An empty box gives "",
                 // which sends no bound.
                 priceStart =""+price_start_edit.getText();
                 priceEnd =""+price_end_edit.getText();
                 refresh_flag=true;
                getData();
                 break;
            case R.id.clean_textview:
                // Only the input boxes are cleared. priceStart and priceEnd keep their old values
                // until 确定 is pressed again, and no request is sent.
                price_start_edit.setText("");
                price_end_edit.setText("");
                pageIndex = lastPageIndex;
                break;
            default:
                break;
        }
    }

    /**
     * 下拉刷新接口回调
     */
    @Override
    public void refresh() {
        ((TextView) group_good_list_refreshview.mTextView).setText("正在刷新");
        ((FlashTextView) group_good_list_refreshview.flashView).setShowText("正在为您刷新");
        // refresh_flag makes the reply replace the rows and scroll back to the top.
        refresh_flag = true;
        pageIndex = 1;
        getData();
    }

    @Override
    public void taskFinish(String flag, String jsonString) {
        // Any other flag shows the failure toast.
        if ("getCommodityLists_success".equals(flag)) {
            CommodityLists groupGoodListBean = new Gson().fromJson(jsonString, CommodityLists.class);
            // The list is only touched when the response reports success. A false opflag leaves
            // the current rows as they are and only ends the refresh and load-more cycles.
            listener.loadMoreCompelete();
            group_good_list_refreshview.stopRefresh();
            if (groupGoodListBean.getOpflag()) {
                group_good_list_refreshview.setVisibility(View.VISIBLE);
                // A new search, sort or pull-down drops the old rows before this page is added. A
                // load-more keeps them.
                if (refresh_flag) {
                    dataRecords.clear();
                }
                dataRecords.addAll(groupGoodListBean.getData().getRecords());
                // The toast fires only when rows already exist and the new page is empty. For
                // example, 10 rows are shown and page 3 returns 0 records. An empty first search
                // shows the no-data image instead.
                if (dataRecords.size() != 0 && groupGoodListBean.getData().getRecords().size() == 0) {
                    CustomToast.show(this,"没有更多数据了");

                }
                if (dataRecords.size() == 0) {
                    group_good_nodata_imageview.setVisibility(View.VISIBLE);
                    group_good_list_refreshview.setVisibility(View.GONE);
                } else {
                    group_good_nodata_imageview.setVisibility(View.GONE);
                    group_good_list_refreshview.setVisibility(View.VISIBLE);
                }
                adapterRecords.notifyDataSetChanged();
                // refresh_flag goes back to false only here, after a reply the server marked
                // successful. The list then jumps to row 0 so the new results start at the top.
                if (refresh_flag) {
                    refresh_flag = false;
                    group_good_listview.setSelection(0);
                }
            }
        } else  {
            CustomToast.show(this,"网络请求失败，请稍后重试");

        }
        // Dismissed for success and failure flags alike.
        if (dialog!=null) dialog.dismiss();

    }

    @Override
    public void taskError(String flag, String customString) {
        // Ends the loading dialog, the load-more cycle and the pull-down indicator together, then
        // reports the failure.
        if (dialog!=null) dialog.dismiss();
        listener.loadMoreCompelete();
        group_good_list_refreshview.stopRefresh();
        CustomToast.show(this,"网络请求失败，请稍后重试");
    }

    /**
     * 获取网络请求数据
     */
    private void getData() {
        if (dialog!=null) dialog.show();
        HttpHelper.getInstance(this);
        // Sends type, trimmed keyword, sort, price bounds, page size and page number. regionalid
        // is passed only when the starting intent carries it, and "" otherwise. The reply arrives
        // in taskFinish or taskError.
        HttpHelper.getCommodityLists(goodType,search_edittext.getText().toString().trim(),"0",condition,priceStart,priceEnd,pageSize,pageIndex+"",false,getIntent().hasExtra("regionalid")?getIntent().getStringExtra("regionalid"):"");
        // Advanced right after sending, before the reply arrives, so the next call asks for the
        // following page.
        pageIndex++;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position indexes dataRecords directly; no header rows are added to this list
        // here.
        startActivity(new Intent(this,CommodityDetailsActivityNew.class)
                .putExtra("goodsID",dataRecords.get(position).getGoodsid()));
    }


    /**
     * 改变颜色
     */
    private void showType(int viewId,TextView[] arrTextView){
        // Compares by view id, so exactly the view matching viewId gets theme_color.
        for (TextView view:arrTextView){
            if (view.getId() == viewId){
                view.setTextColor(ContextCompat.getColor(this, R.color.theme_color));
            }else {
                view.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
            }
        }
    }


    /**
     * @Description:重写onTouch()事件
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Index 2 of getCompoundDrawables is the right-hand drawable. With none set, the touch is
        // ignored.
        Drawable drawable = search_edittext.getCompoundDrawables()[2];
        if (null == drawable)
            return false;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The tap counts as a search only when it lands on that drawable. With a width of 600,
            // paddingRight of 20 and a 48-pixel icon, any x above 532 qualifies. This path resets
            // pageIndex itself because it does not go through onClick.
            if (event.getX() > search_edittext.getWidth() - search_edittext.getPaddingRight()
                    - drawable.getIntrinsicWidth()) {
                refresh_flag = true;
                pageIndex =1;
                getData();
            }
        }
        // Returning false lets the EditText still handle the touch, so focus and the cursor behave
        // as usual.
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a loading dialog that is still showing when the activity goes away.
        if (dialog!=null) dialog.dismiss();
    }


}
