/*
 * Shows the logged-in user's collected goods as a paged list inside a PullToRefreshScrollView.
 * Pulling down reloads from page 1 and pulling up appends the next page. getData sends a request
 * only when the stored login flag is set, and otherwise opens the login screen. taskFinish maps
 * each returned record into a MyCollectionEntity and rebuilds the adapter. A long press opens an
 * AskDialog whose confirm callback removes that good from the collection; the delete reply clears
 * the list and reloads page 1.
 */
package com.mirerio.hei.activity_mall;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mirerio.hei.R;
import com.mirerio.hei.activity.CommodityDetailsActivityNew;
import com.mirerio.hei.activity.ImmerseWhiteActivity;
import com.mirerio.hei.activity_new.LoginActivityNew;
import com.mirerio.hei.adapter.CommonAdapter;
import com.mirerio.hei.adapter.ViewHolder;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.my.MyCollectionEntity;
import com.mirerio.hei.data.my.MyCollectionGsonBean;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.tool.PriceUtil;
import com.mirerio.hei.view.AskDialog;
import com.mirerio.hei.view.DialogInterface;
import com.mirerio.hei.view.ReformListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionsActivity extends ImmerseWhiteActivity implements View.OnClickListener,
        HttpHelper.TaskListener, AdapterView.OnItemClickListener, View.OnLongClickListener, DialogInterface, AdapterView.OnItemLongClickListener{
    private ImageView top_left_img, nodata_imageview;
    private TextView top_center_tv;
    private ReformListView collection_list_view;
    /**
     * Scratch object reused while mapping records in taskFinish. Each pass of the loop assigns a
     * new instance before filling it.
     */
    private MyCollectionEntity myCollectionEntity;
    /**
     * Rows shown by the list. It is null until the first successful reply creates it.
     */
    private List<MyCollectionEntity> data;
    private CommonAdapter<MyCollectionEntity> adapter;
    private PullToRefreshScrollView collection_refresh;
    /**
     * Next page to request. getData sends this value and adds one, and taskError takes that one
     * back for failed list loads.
     */
    private int pageIndex=1;
    /**
     * Set to true to replace the list and false to append. The list object only exists after the
     * first successful response.
     */
    private boolean firstLoad=true;


    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_collections_activity);
        collection_list_view = (ReformListView) findViewById(R.id.collection_list_view);
        collection_refresh = (PullToRefreshScrollView) findViewById(R.id.collection_refresh);
        top_center_tv = (TextView) findViewById(R.id.top_center_tv);
        top_left_img = (ImageView) findViewById(R.id.top_left_img);
        nodata_imageview = (ImageView) findViewById(R.id.nodata_imageview);

        top_center_tv.setText("我的收藏");
        collection_list_view.setOnItemClickListener(this);
        collection_list_view.setOnItemLongClickListener(this);

        top_left_img.setImageResource(R.drawable.back_left);
        top_left_img.setOnClickListener(this);
        // BOTH enables pull-down and pull-up, which initRefresh maps to reload and load-more.
        collection_refresh.setMode(PullToRefreshBase.Mode.BOTH);

        // The pull listeners and the time label are set up before the first request goes out.
        initRefresh();
        getData();
    }

    private void getData() {
        // When logged out, no request is sent and pageIndex is not advanced, so a later call after
        // logging in still asks for the same page.
        if (EightApplication.sharedPreferences.getBoolean("hasLogined", false)) {
            // A missing user id is sent as "".
            String id = EightApplication.sharedPreferences.getString("userid", "");
            HttpHelper.getInstance(this);
            HttpHelper.getMyCollection(id, pageIndex);
            pageIndex++;
        } else {
            startActivity(new Intent(this, LoginActivityNew.class));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_left_img:
                finish();
                break;
        }
    }

    @Override
    public void taskFinish(String flag, String jsonString) {
        if (flag.equals("getMyCollection_success")) {
            MyCollectionGsonBean myCollectionGsonBean = HttpHelper.getGsonInstance().fromJson(jsonString, MyCollectionGsonBean.class);
            // On the first load or a pull-down, a fresh list replaces the rows. A pull-up keeps
            // the current list and appends to it.
            if (firstLoad || data == null) {
                data = new ArrayList<>();
            }
            int size = myCollectionGsonBean.getData().getRecords().size();
            // Each record is copied into a MyCollectionEntity. The collect count gets its "人收藏"
            // suffix here, so the row shows it as is.
            for (int i = 0; i < size; i++) {
                myCollectionEntity = new MyCollectionEntity();
                myCollectionEntity.setGoodsImg(myCollectionGsonBean.getData().getRecords().get(i).getImg());
                myCollectionEntity.setGoodsName(myCollectionGsonBean.getData().getRecords().get(i).getGoodname());
                myCollectionEntity.setGoodsSpecifications(myCollectionGsonBean.getData().getRecords().get(i).getFeature());
                myCollectionEntity.setShopName(myCollectionGsonBean.getData().getRecords().get(i).getShopname());
                myCollectionEntity.setCommissionerPrice(myCollectionGsonBean.getData().getRecords().get(i).getCommissionerprice());
                myCollectionEntity.setDiscountPrice(myCollectionGsonBean.getData().getRecords().get(i).getDiscountprice());
                myCollectionEntity.setPrice(myCollectionGsonBean.getData().getRecords().get(i).getPrice());
                myCollectionEntity.setCollectionNum(myCollectionGsonBean.getData().getRecords().get(i).getCollect() + "人收藏");
                myCollectionEntity.setGoodsId(myCollectionGsonBean.getData().getRecords().get(i).getGoodid());
                data.add(myCollectionEntity);
            }
            // The no-data image appears only when no rows exist at all after this page is added.
            if (data.size()==0){
                nodata_imageview.setVisibility(View.VISIBLE);
                collection_refresh.setVisibility(View.GONE);
            }else {
                nodata_imageview.setVisibility(View.GONE);
                collection_refresh.setVisibility(View.VISIBLE);
            }
            // Rebuilds the adapter over data, so appended and replaced rows both show.
            addData();
            // This completes the pull gesture after a success response; taskError stops the
            // refresh indicator when a request fails.
            collection_refresh.onRefreshComplete();
        }
        else if(flag.equals("getDelCollection_success")){
            // Clearing here means the page-1 reload lands in an empty list. It then shows only the
            // remaining goods even if an earlier pull-up left firstLoad false.
            data.clear();
            pageIndex=1;
            getData();
        }

    }

    @Override
    public void taskError(String flag, String customString) {
        // Only list-load failures undo the increment. After page 3 was requested pageIndex is 4,
        // and this sets it back to 3 so the next pull asks for page 3 again. The check keeps it
        // from going below 1. Delete failures leave paging untouched.
        if (flag != null && flag.startsWith("getMyCollection") && pageIndex > 1) {
            pageIndex--;
        }
        // Stops the pull indicator whichever request failed.
        collection_refresh.onRefreshComplete();
    }

    private void addData() {
        // A new adapter is built over data on every reply and set on the list. Rows read most
        // fields from data by position, and prices from item.
        adapter = new CommonAdapter<MyCollectionEntity>(this, data, R.layout.collection_list_view_item) {
            @Override
            public void convert(ViewHolder helper, MyCollectionEntity item, int position) {
                ImageView imageview = (ImageView) helper.getView(R.id.goods_img);
                Glide.with(MyCollectionsActivity.this).load(data.get(position).getGoodsImg())
                        .error(R.drawable.activity_gray).into(imageview);
                helper.setText(R.id.goods_name, data.get(position).getGoodsName());
                helper.setText(R.id.goods_specifications, "产品规格:" + data.get(position).getGoodsSpecifications());
                helper.setText(R.id.shop_name, data.get(position).getShopName());
                TextView new_price = (TextView) helper.getView(R.id.new_price);
                TextView old_price = (TextView) helper.getView(R.id.old_price);
                // Same PriceUtil call as the search page, so prices show the same way in both
                // lists.
                PriceUtil.setPrice(new_price, old_price, item.getCommissionerPrice(), item.getDiscountPrice(), item.getPrice(), false, true);
                helper.setText(R.id.collection_num, data.get(position).getCollectionNum());
            }
        };
        collection_list_view.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
    private void initRefresh() {
        collection_refresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
               // "下拉刷新"
                firstLoad = true;
                pageIndex=1;
                getData();
                // Labels the pull header with the current date and time, in the abbreviated form
                // the DateUtils flags give.
                String label = DateUtils.formatDateTime(EightApplication.getContext(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                collection_refresh.getLoadingLayoutProxy().setLastUpdatedLabel("上次刷新" + label);
                collection_refresh.setScrollingWhileRefreshingEnabled(true);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // "松开加载更多"
                firstLoad = false;
                getData();
                String label = DateUtils.formatDateTime(EightApplication.getContext(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                collection_refresh.getLoadingLayoutProxy().setLastUpdatedLabel("上次刷新" + label);
                collection_refresh.setScrollingWhileRefreshingEnabled(true);
            }
        });
        // The label is set once at setup too, so the header shows a time before the first pull.
        String label = DateUtils.formatDateTime(EightApplication.getContext(), System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        collection_refresh.getLoadingLayoutProxy().setLastUpdatedLabel("上次刷新" + label);
        collection_refresh.setScrollingWhileRefreshingEnabled(true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent = new Intent(EightApplication.getContext(), CommodityDetailsActivityNew.class);
        // The row position indexes data directly to pick the goods id for the detail page.
        intent.putExtra("goodsID", data.get(position).getGoodsId());
        startActivity(intent);

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Registers this activity for dialogConfirm and dialogCancel. The row position and the
        // "MyCollectionsActivity" tag go with the dialog and come back in dialogConfirm.
        AskDialog.setDialogInterface(this);
        AskDialog.showDialog(false, false, "温馨提示", "删除收藏", true,
                this, position, "MyCollectionsActivity",null);
        // Returning true consumes the long press, so onItemClick does not also fire for it.
        return true;
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }

    @Override
    public void dialogCancel(int position, String type,String otherMessage) {

    }

    @Override
    public void dialogConfirm(AlertDialog alertDialog, int position, String type,String otherMessage) {
        // Only confirmations tagged by onItemLongClick lead to a delete.
        if (type.equals("MyCollectionsActivity")) {
            if (EightApplication.sharedPreferences.getBoolean("hasLogined", false)) {
                String id = EightApplication.sharedPreferences.getString("userid", "");
                HttpHelper.getInstance(this);
                // Deletes by the row's goods id. The "getDelCollection_success" reply then reloads
                // the list in taskFinish.
                HttpHelper.getDelCollection(data.get(position).getGoodsId(), id);
                // The dialog is dismissed only after the request is sent. When the user is logged
                // out, it stays open while the login screen starts.
                alertDialog.dismiss();
            } else {
                startActivity(new Intent(this, LoginActivityNew.class));
            }
        }
    }

}
