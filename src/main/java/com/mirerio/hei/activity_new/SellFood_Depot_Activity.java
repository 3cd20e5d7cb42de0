/*
 * Lists grain depots for one grain type near a given latitude and longitude, one page per request,
 * with pull-to-refresh and paging on scroll. initView reads graintype, lat and lon from the
 * intent, builds the adapter over a shared list and calls loadMoreData for page 1. Replies come
 * back in taskFinish or taskError, which append rows, toggle a no-data image and roll pageIndex
 * back when a page fails. refresh sets isRefresh so that the next accepted reply replaces the list
 * instead of extending it. Each row can open a price-trend web page or dial the depot's phone
 * behind the CALL_PHONE runtime permission, and the map button hands the loaded rows to a map
 * screen.
 */
package com.mirerio.hei.activity_new;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mirerio.hei.Interface.ListViewOnScrollListener;
import com.mirerio.hei.R;
import com.mirerio.hei.activity.ImmerseWhiteActivity;
import com.mirerio.hei.activity_webview.AdvertisementWebActivity;
import com.mirerio.hei.adapter.CommonAdapter;
import com.mirerio.hei.adapter.ViewHolder;
import com.mirerio.hei.data.around_depot.AroundDepotBean;
import com.mirerio.hei.data.around_depot.Records;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.FlashTextView;
import com.mirerio.hei.view.LoadingDialog;
import com.mirerio.hei.view.MyAlertDialog;
import com.mirerio.hei.view.RefreshView;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 粮库详情列表activity
 */
public class SellFood_Depot_Activity extends ImmerseWhiteActivity implements RefreshView.Refresh, HttpHelper.TaskListener, ListViewOnScrollListener.LoadMoreListener {
    private RefreshView refreshView;
    private ListView listView;
    private CommonAdapter<Records> adapter;
    private LoadingDialog dialog;
    private ImageView nodata_imageview;
    /**
     * Backing list of the adapter. It is also put whole into the map screen's intent and read by
     * call() at clickPosition.
     */
    private ArrayList<Records> list;
    private String graintype,lat,lon;
    private ListViewOnScrollListener listener;
    /**
     * Next page to request, 1-based. Each send uses the value and then increments it, and each
     * failed reply decrements it so the same page is asked for again. For example, sending page 3
     * leaves 4, and a failed reply brings it back to 3.
     */
    private int pageIndex = 1;
    /**
     * Set by refresh() and cleared by the next accepted reply, which empties the list before
     * appending, so a refresh replaces the old rows with page 1.
     */
    private boolean isRefresh = false;
    /**
     * Row whose phone label was tapped last. call() and its Call button read the number from this
     * row, also when the dialog opens only after a permission prompt.
     */
    private int clickPosition;
    /**
     * Two decimals with no forced integer digit: 3.456 becomes "3.46" and 0.5 becomes ".50".
     */
    DecimalFormat df   = new DecimalFormat("#.00");
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sellfood_depot_activity);
        initView();
    }

    private void initView() {
        nodata_imageview = (ImageView)findViewById(R.id.nodata_imageview);
        findViewById(R.id.left_imageview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.right_imageview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The map screen gets the same coordinates and grain type, plus the rows loaded at
                // the moment of the tap.
                Intent intent = new Intent(SellFood_Depot_Activity.this,SellFood_Depot_BaiDuMap_Activity.class);
                intent.putExtra("lat",lat);
                intent.putExtra("lon",lon);
                intent.putExtra("data",list);
                intent.putExtra("graintype",graintype);
                startActivity(intent);
            }
        });
        graintype = getIntent().getStringExtra("graintype");
        lat = getIntent().getStringExtra("lat");
        lon = getIntent().getStringExtra("lon");

        dialog = new LoadingDialog(SellFood_Depot_Activity.this, "正在加载中...", R.anim.frame2);
        refreshView = (RefreshView) findViewById(R.id.refreshview);
        list = new ArrayList<>();

        listView = (ListView)findViewById(R.id.news_listview);
        adapter = new CommonAdapter<Records>(SellFood_Depot_Activity.this, list, R.layout.depot_listview_item) {
            @Override
            public void  convert(ViewHolder helper, final Records item, final int position) {
                helper.setText(R.id.name_textview,item.getDepotname());
                try {
                    // The distance arrives as a string. If it does not parse, the exception is
                    // printed and this row's distance label is not set.
                    helper.setText(R.id.distance_textview,df.format(Double.parseDouble(item.getDistance()))+"km");
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                helper.setText(R.id.depot_sf_textview,item.getSf());
                helper.setText(R.id.depot_mb_textview,item.getMb());
                final TextView tel = helper.getView(R.id.depot_tel_textview);
                helper.setText(R.id.depot_tel_textview,item.getTel());
                tel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is stored before any permission prompt, because the
                        // permission result can only reach the row through this field.
                        clickPosition = position;
                        // Below API 23, permissions are granted at install time, so the dialog
                        // opens at once.
                        if (Build.VERSION.SDK_INT >= 23) {
                            //检查是否有拨打电话的权限
                            int check = checkSelfPermission(Manifest.permission.CALL_PHONE);
                            if (check != PackageManager.PERMISSION_GRANTED) {
                                //申请缺少的权限
                                ActivityCompat.requestPermissions(SellFood_Depot_Activity.this, new String[]{Manifest.permission.CALL_PHONE}, 3);
                            } else {
                                //已经有了全部权限
                                call();
                            }
                        }else {
                            //版本兼容 直接进入
                            call();
                        }
                    }
                });
                helper.setText(R.id.depot_location_textview,item.getProvince()+item.getCity()+item.getDepotaddress());
                // The indicative price is split on spaces into a number and a unit. "1.20 unit"
                // shows "1.20" with the unit label visible, a single token hides the unit label,
                // and a string of spaces alone splits into nothing and shows the placeholder text.
                String[] arr = item.getIndicativeprice().split(" ");
                TextView price_textview = helper.getView(R.id.price_textview);
                TextView unit_textview = helper.getView(R.id.unit_textview);
                if (arr.length == 0){
                    price_textview.setText("暂无");
                    unit_textview.setVisibility(View.GONE);
                }else if (arr.length == 1){
                    price_textview.setText(arr[0]);
                    unit_textview.setVisibility(View.GONE);
                }else if (arr.length == 2){
                    price_textview.setText(arr[0]);
                    unit_textview.setVisibility(View.VISIBLE);
                    unit_textview.setText(arr[1]);
                }
                LinearLayout checkPrice_textview = helper.getView(R.id.checkPrice_layout);
                checkPrice_textview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(SellFood_Depot_Activity.this,AdvertisementWebActivity.class);
                        intent.putExtra("title","价格走势");
                        // The trend page URL gets the grain type and this row's depot id appended
                        // as query parameters; item is final so the listener can capture it.
                        intent.putExtra("url","https://grain-portal.example/bada/rapast/appHtml/depot_price_trend.jsp?graintype="+graintype+"&depotid="+item.getDepotid());
                        startActivity(intent);
                    }
                });
            }
        };
        listView.setAdapter(adapter);
        refreshView.setRefresh(this);
        listener = new ListViewOnScrollListener(adapter,0);
        listener.setLoadMoreListener(this);
        listView.setOnScrollListener(listener);
        // The first page is fetched through the same path as scrolling, so it shows the loading
        // dialog and leaves pageIndex at 2.
        loadMoreData();
    }

    @Override
    public void loadMoreData() {
        // Sends page pageIndex and then increments it. The reply is matched by the
        // getDepotDatas_success or getDepotDatas_error flag.
        dialog.show();
        HttpHelper.getInstance(SellFood_Depot_Activity.this);
        HttpHelper.getDepotDatas(graintype,lon,lat,pageIndex++);
    }

    @Override
    public void taskFinish(String flag, String jsonString) {
        if ("getDepotDatas_success".equals(flag)) {
            // The dialog is closed only if it is showing, since a request started by refresh()
            // never shows it.
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
            Gson gson = new Gson();
            AroundDepotBean aroundDepotBean = gson.fromJson(jsonString, AroundDepotBean.class);
            if (aroundDepotBean.getOpflag()) {
                refreshView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.VISIBLE);

                // Both the refresh header and the scroll listener are released on every reply,
                // whichever of them started the request.
                refreshView.stopRefresh();
                listener.loadMoreCompelete();

                // The list is cleared here, when the reply arrives, so the old rows stay on screen
                // while a refresh is in flight.
                if (isRefresh){
                    list.clear();
                    isRefresh = false;
                }

                if (aroundDepotBean != null) {
                    if (aroundDepotBean.getData().getRecords().size() != 0) {
                        list.addAll(aroundDepotBean.getData().getRecords());
                    } else {
                        // The no-more-data toast appears only when earlier rows exist; an empty
                        // first page falls through to the no-data image instead.
                        if (list.size() != 0){
                            CustomToast.show(SellFood_Depot_Activity.this, "没有更多数据了");
                        }
                    }
                }
                // With no rows, the no-data image replaces the whole refresh view; otherwise the
                // list is shown again.
                if (list.size() == 0){
                    nodata_imageview.setVisibility(View.VISIBLE);
                    refreshView.setVisibility(View.GONE);
                }else {
                    nodata_imageview.setVisibility(View.GONE);
                    refreshView.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
            } else {
                refreshView.stopRefresh();
                listener.loadMoreCompelete();
                // A refused page is rolled back and isRefresh stays set. After a failed refresh,
                // pageIndex is back at 1, so the next accepted load clears the list and starts
                // again from page 1.
                pageIndex--;
            }
        }
    }

    @Override
    public void taskError(String flag, String customString) {
        // Only the depot request's error flag is handled. It gets the same rollback as a refused
        // reply, plus a toast.
        if ("getDepotDatas_error".equals(flag)) {
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
            refreshView.stopRefresh();
            listener.loadMoreCompelete();
            pageIndex--;
            CustomToast.show(SellFood_Depot_Activity.this,"网络请求失败,请稍后重试");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Request code 3 is the one used for CALL_PHONE in the tel click handler. A denial
            // asks again while the permission is still not granted and the system still allows
            // asking, so a user who keeps declining
            // is asked repeatedly.
            case 3:
                // A grant opens the dialing dialog for the row stored in clickPosition.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    call();
                } else {
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED
                                && ActivityCompat.shouldShowRequestPermissionRationale(SellFood_Depot_Activity.this, Manifest.permission.CALL_PHONE)) {
                            ActivityCompat.requestPermissions(SellFood_Depot_Activity.this, new String[]{Manifest.permission.CALL_PHONE}, 3);
                        }
                    }
                }
                break;
            default:
        }
        // Every request code, including 3, is also passed on to the superclass.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    public void call() {
        // This local dialog hides the loading-dialog field of the same name inside call(). The
        // number is read from list at clickPosition when the dialog is built and again when Call
        // is pressed.
        final MyAlertDialog dialog = new MyAlertDialog(this).builder(false)
                .setTitle("拨号")
                .setMsg(list.get(clickPosition).getTel())
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
        dialog.setPositiveButton("呼叫", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // ACTION_CALL places the call directly rather than opening the dialer, which is
                // why CALL_PHONE is checked before this dialog is shown on API 23 and above.
                intent.setAction(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:"+list.get(clickPosition).getTel()));
                startActivity(intent);
            }
        });
        dialog.show();
    }

    @Override
    public void refresh() {
        ((TextView) refreshView.mTextView).setText("正在刷新");
        ((FlashTextView) refreshView.flashView).setShowText("正在为您刷新");
        // Unlike loadMoreData, this shows no loading dialog. It resets to page 1 and marks the
        // next reply to replace the list: with pages 1 to 3 loaded, pageIndex is 4, it drops to 1,
        // page 1 is sent, and it ends at 2.
        isRefresh = true;
        pageIndex = 1;
        HttpHelper.getInstance(SellFood_Depot_Activity.this);
        HttpHelper.getDepotDatas(graintype,lon,lat,pageIndex++);
    }
}
