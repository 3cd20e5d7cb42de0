/*
 * Shows a paged, pull-to-refresh list of a user's sell-grain orders, fetched through HttpHelper
 * with replies delivered to taskFinish or taskError and told apart by flag strings. init takes the
 * user id from the intent when a "title" extra is present, otherwise from shared preferences, then
 * builds the adapter and requests the first page. Scrolling to the end calls loadMoreData to
 * append the next page, while refresh sets refresh_flag so the next successful reply replaces the
 * rows. Cancelling an order goes through AskDialog, dialogConfirm sends the request, and a
 * successful cancel triggers refresh. The service icon checks the CALL_PHONE permission before
 * call offers to dial.
 */
package com.mirerio.hei.activity_new;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mirerio.hei.Interface.ListViewOnScrollListener;
import com.mirerio.hei.R;
import com.mirerio.hei.activity.ImmerseWhiteActivity;
import com.mirerio.hei.adapter.CommonAdapter;
import com.mirerio.hei.adapter.ViewHolder;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.my_new_sellfood.Records;
import com.mirerio.hei.data.my_new_sellfood.SellFoodListBean;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.view.AskDialog;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.DialogInterface;
import com.mirerio.hei.view.FlashTextView;
import com.mirerio.hei.view.LoadingDialog;
import com.mirerio.hei.view.MyAlertDialog;
import com.mirerio.hei.view.RefreshView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 功能：我的卖粮订单
 */
public class MySellFoodListActivity extends ImmerseWhiteActivity implements HttpHelper.TaskListener, View.OnClickListener, RefreshView.Refresh, ListViewOnScrollListener.LoadMoreListener,DialogInterface {
    private TextView title_textview;
    private ImageView left_imageview;
    private ImageView right_imageview;
    private RefreshView refreshView;
    private ListView listview;
    private ImageView nodata_imageview;
    private CommonAdapter<Records> adapter;
    private List<Records> data;
    /**
     * Set by refresh; taskFinish then clears the old rows before adding the reply, and taskError
     * skips the PageIndex rollback.
     */
    private boolean refresh_flag =false;       //刷新的标志
    /**
     * Next page to request; getData post-increments it, so it is already 2 while the first page is
     * loading.
     */
    private int PageIndex = 1;                //分页动作的标志
    private ListViewOnScrollListener listener;
    private String userid;
    /**
     * One loading dialog, created lazily by getData or refresh and dismissed by either callback.
     */
    private LoadingDialog dialog;

    /**
     * Cleared when the screen is opened with a "title" extra, which hides each row's cancel area.
     */
    private boolean flag = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mysellfoodlistactivity);
        // initView must run first because init uses the views it looks up.
        initView();
        init();
    }

    private void initView() {
        title_textview = (TextView) findViewById(R.id.title_textview);
        left_imageview = (ImageView) findViewById(R.id.left_imageview);
        right_imageview = (ImageView) findViewById(R.id.right_imageview);
        refreshView = (RefreshView) findViewById(R.id.refreshView);
        listview = (ListView) findViewById(R.id.listview);
        nodata_imageview = (ImageView) findViewById(R.id.nodata_imageview);
    }

    private void init() {
        data = new ArrayList<>();
        left_imageview.setOnClickListener(this);
        // A "title" extra means another user's list: the title and user id come from the intent
        // and cancelling is disabled.
        if (getIntent().hasExtra("title")){
            flag = false;
            title_textview.setText(getIntent().getStringExtra("title"));
            userid = getIntent().getStringExtra("userid");
        }else {
            title_textview.setText("我的卖粮订单");
            userid = EightApplication.sharedPreferences.getString("userid", "");
        }
        right_imageview.setOnClickListener(this);
        right_imageview.setImageResource(R.drawable.service);
        right_imageview.setVisibility(View.VISIBLE);

        adapter = new CommonAdapter<Records>(MySellFoodListActivity.this, data, R.layout.mysellfoodactivity_listview_item) {
            @Override
            public void convert(ViewHolder helper, final Records item, final int position) {
                helper.setText(R.id.ordernum_textview, "订单号: " + item.getOrdernum());
                helper.setText(R.id.type_textview, "粮食种类: " + item.getCategory());
                // The placeholder "暂无" is shown as it is; any other value gets a unit, so "1.2"
                // becomes "1.2元/斤".
                String price = "暂无";
                if (!"暂无".equals(item.getOrderprice())){
                    price = item.getOrderprice() + "元/斤";
                }
                helper.setText(R.id.price_textview, "预售价格: " + price);
                helper.setText(R.id.weight_textview, "预售重量: " + item.getEstimate() + "斤");
                helper.setText(R.id.send_textview, "配送方式: " + item.getReceivingmethodname());
                helper.setText(R.id.status_textview, item.getOrderstatustarget());
                helper.setText(R.id.time_textview, item.getCtime());
                if (flag){
                    TextView cancel_textview = (TextView) helper.getView(R.id.cancel_textview);
                    // Only order status "0" shows the cancel button, divider and bottom bar; other
                    // statuses hide all three.
                    if ("0".equals(item.getOrderstatus())){
                        cancel_textview.setVisibility(View.VISIBLE);
                        helper.getView(R.id.line).setVisibility(View.VISIBLE);
                        helper.getView(R.id.bottom_layout).setVisibility(View.VISIBLE);
                    }else {
                        cancel_textview.setVisibility(View.GONE);
                        helper.getView(R.id.line).setVisibility(View.GONE);
                        helper.getView(R.id.bottom_layout).setVisibility(View.GONE);
                    }
                    // The listener is reattached on every bind, so it always captures the item and
                    // position of the current row.
                    cancel_textview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The status is checked again at click time, and the row position is
                            // passed to AskDialog, which hands it back to dialogConfirm.
                            if ("0".equals(item.getOrderstatus())){
                                AskDialog.setDialogInterface(MySellFoodListActivity.this);
                                AskDialog.showDialog(false,false,"温馨提示", "您确定取消订单吗?",true,MySellFoodListActivity.this,position,"MySellFoodListActivity",null);
                            }
                        }
                    });
                }else {
                    helper.getView(R.id.bottom_layout).setVisibility(View.GONE);
                }

            }
        };
        listview.setAdapter(adapter);
        refreshView.setRefresh(this);
        // The scroll listener calls loadMoreData through the listener set on the next line.
        listener = new ListViewOnScrollListener(adapter, 0);
        listener.setLoadMoreListener(this);
        listview.setOnScrollListener(listener);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MySellFoodListActivity.this, SellFood_Success_Activity.class);
                // The row position is used directly as the index into data to fill the detail
                // screen's extras.
                intent.putExtra("orderid", data.get(position).getOrderid());
                intent.putExtra("ordernum",data.get(position).getOrdernum());
                intent.putExtra("sellType","0");
                intent.putExtra("receivingmethod", data.get(position).getReceivingmethod());
                startActivity(intent);
            }
        });
        getData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_imageview:
                finish();
                break;
            case R.id.right_imageview:
                // From API 23 the permission must be granted at runtime; on older versions call
                // runs directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (this.checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        String[] permissions = {
                                Manifest.permission.CALL_PHONE,
                        };
                        // Request code 3 is the case handled in onRequestPermissionsResult.
                        ActivityCompat.requestPermissions(this, permissions, 3);
                    } else {
                        call();
                    }
                } else {
                    call();
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 3:
                // grantResults can be empty when the request is interrupted, so its length is
                // checked before reading index 0.
                if ((grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    call();
                } else {
                    // When the permission is refused, it is requested again while it stays
                    // ungranted and the system still allows asking.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (this.checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED
                                && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {
                            String[] permissions2 = {
                                    Manifest.permission.CALL_PHONE,
                            };
                            ActivityCompat.requestPermissions(this, permissions2, 3);
                        }
                    }
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The positive button starts ACTION_CALL with a tel: URI built from the service_tel string,
     * which needs CALL_PHONE already granted.
     */
    public void call() {
        MyAlertDialog dialog = new MyAlertDialog(this).builder(false).setTitle("拨号").setMsg(getResources().getString(R.string.service_tel)).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        dialog.setPositiveButton("呼叫", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + getResources().getString(R.string.service_tel)));
                startActivity(intent);
            }
        });
        dialog.show();
    }

    @Override
    public void taskFinish(String flag, String jsonString) {
        // The loading dialog is dismissed for every reply, whatever its flag.
        if (dialog != null)
            dialog.dismiss();
        Gson gson = new Gson();
        if ("getSellFoodListData_success".equals(flag)) {
            SellFoodListBean sellFoodListBean = gson.fromJson(jsonString, SellFoodListBean.class);
            // When opflag is false only a toast is shown, and the rows and PageIndex stay as they
            // were.
            if (sellFoodListBean.getOpflag()){
                refreshView.setVisibility(View.VISIBLE);
                listener.loadMoreCompelete();
                refreshView.stopRefresh();
                if (sellFoodListBean.getData().getRecords().size() > 0) {
                    // Old rows are cleared only once new records arrive, so the list is never
                    // blank while it waits for a reply.
                    if (refresh_flag) {
                        data.clear();
                        refresh_flag = false;
                    }
                    data.addAll(sellFoodListBean.getData().getRecords());
                } else {
                    // An empty reply to a refresh empties the list; otherwise the toast fires only
                    // if rows remain, meaning a load-more went past the last page.
                    if (refresh_flag) {
                        data.clear();
                    }
                    if (data.size() != 0) {
                        CustomToast.show(MySellFoodListActivity.this, "没有更多数据了");
                    }
                }
                // The no-data image replaces the list whenever data ends up empty.
                if (data.size() == 0) {
                    nodata_imageview.setVisibility(View.VISIBLE);
                    refreshView.setVisibility(View.GONE);
                } else {
                    nodata_imageview.setVisibility(View.GONE);
                    refreshView.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
            }else {
                CustomToast.show(MySellFoodListActivity.this, "网络请求失败，请稍后重试");
            }
        }else if ("cancelSellFoodOrder_success".equals(flag)){
            try {
                JSONObject object = new JSONObject(jsonString);
                // optString returns the value's text form, so both a JSON boolean true and the
                // string "true" match; a parse failure is printed and ignored.
                if ("true".equals(object.optString("opflag"))){
                    refresh();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void taskError(String flag, String customString) {
        if (dialog != null)
            dialog.dismiss();
        if ("getSellFoodListData_error".equals(flag)) {
            listener.loadMoreCompelete();
            refreshView.stopRefresh();
            // A failed load-more moves PageIndex back: after page 3 is requested PageIndex is 4,
            // and the error resets it to 3 so the next scroll asks for page 3 again.
            if (refresh_flag) {
                refresh_flag = false;
            } else {
                PageIndex--;
            }
            CustomToast.show(MySellFoodListActivity.this, "网络请求失败，请稍后重试");
        }
    }

    @Override
    public void loadMoreData() {
        // Load-more and the first load share getData, so both advance PageIndex.
        getData();
    }

    @Override
    public void refresh() {
        ((TextView) refreshView.mTextView).setText("正在刷新");
        ((FlashTextView) refreshView.flashView).setShowText("正在为您刷新");
        // The flag makes taskFinish replace the rows instead of appending to them.
        refresh_flag = true;
        if (dialog == null)
            dialog = new LoadingDialog(this, "正在加载中...", R.anim.frame2);
        if (dialog != null)
            dialog.show();
        HttpHelper.getInstance(this);
        // Page 1 is requested with a size equal to all rows loaded so far, where getData passes
        // 10: with PageIndex 4, after three pages, the size is 30, so the same number of rows
        // comes back and the next load-more still asks for page 4.
        HttpHelper.getSellFoodListData(userid, 1, (PageIndex - 1) * 10);
    }

    private void getData() {
        if (dialog == null)
            dialog = new LoadingDialog(this, "正在加载中...", R.anim.frame2);
        dialog.show();
        HttpHelper.getInstance(this);
        // Post-increment: the current page is sent and PageIndex moves on, so the first call asks
        // for page 1.
        HttpHelper.getSellFoodListData(userid, PageIndex++, 10);
    }

    @Override
    public void dialogCancel(int position, String type, String otherMessage) {

    }

    @Override
    public void dialogConfirm(AlertDialog alertDialog, int position, String type, String otherMessage) {
        // Matches the type string passed to AskDialog.showDialog in the adapter, so only this
        // screen's confirmation sends a cancel.
        if (type.equals("MySellFoodListActivity")){
            HttpHelper.getInstance(this);
            // The position from AskDialog is used to look up the order id, and the reply reaches
            // taskFinish under the cancelSellFoodOrder_success flag.
            HttpHelper.cancelSellFoodOrder(data.get(position).getOrderid());
            alertDialog.dismiss();
        }

    }
}
