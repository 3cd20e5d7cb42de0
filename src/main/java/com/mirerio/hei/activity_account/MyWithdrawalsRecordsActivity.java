/*
 * Shows the user's withdrawal records as a paged list driven by CustomListView. initView registers
 * the row layout and this activity as the list's LoadingData callback. initData requests one page
 * using the list's own page index and size. taskFinish passes the records and the returned page
 * index back to the list. The list calls refreshData to load again and calls convertData to fill
 * each row with a masked card number, a truncated amount, a time and a status. A failed request
 * clears the list through noData.
 */
package com.mirerio.hei.activity_account;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirerio.hei.R;
import com.mirerio.hei.activity.ImmerseWhiteActivity;
import com.mirerio.hei.adapter.ViewHolder;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.my_account.record.WithdrawalsRecord;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.tool.StringReplaceUtil;
import com.mirerio.hei.view.CustomListView;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.LoadingDialog;
import com.google.gson.Gson;

import java.math.BigDecimal;

public class MyWithdrawalsRecordsActivity extends ImmerseWhiteActivity implements HttpHelper.TaskListener, View.OnClickListener, CustomListView.LoadingData {
    private TextView title_textview;
    private ImageView left_imageview;
    private CustomListView my_record_data_list;
    private LoadingDialog mDialog;
    private String userid;// 用户id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_withdrawals_records_activity);
        initView();
        // initView must run first, because initData reads the page index and size from the list it
        // sets up.
        initData();
    }

    private void initView() {
        mDialog = new LoadingDialog(this, "正在加载中...", R.anim.frame2);
        title_textview = (TextView) findViewById(R.id.title_textview);
        left_imageview = (ImageView) findViewById(R.id.left_imageview);
        my_record_data_list = (CustomListView) findViewById(R.id.my_record_data_list);
        // Gives the list the row layout and this activity as the callback for refreshData and
        // convertData.
        my_record_data_list.initListView(R.layout.my_money_list_item, this);
        title_textview.setText("提现明细");
        userid = EightApplication.sharedPreferences.getString("userid", "");
        left_imageview.setOnClickListener(this);
    }

    private void initData() {
        if (mDialog != null) {
            mDialog.show();
        }
        HttpHelper.getInstance(this);
        // The request carries the list's current page values, so the list, not this activity,
        // decides which page is loaded.
        HttpHelper.getZlDrawingApplyPageList(userid, my_record_data_list.getPageIndex(), my_record_data_list.getPageSize());
    }

    @Override
    public void taskFinish(String flag, String jsonString) {
        Log.e("####", "####" + jsonString);
        // The flag is compared without regard to case.
        if (flag.equalsIgnoreCase("getZlDrawingApplyPageList_success")) {
            WithdrawalsRecord withdrawalsRecord = new Gson().fromJson(jsonString, WithdrawalsRecord.class);
            if (withdrawalsRecord.isOpflag()) {
                // The page index from the response is handed back with the records so the list can
                // place them.
                my_record_data_list.loadData(withdrawalsRecord.getData().getRecords(), withdrawalsRecord.getData().getPageIndex());
            }
        }
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void taskError(String flag, String customString) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        // On failure the list is told there is no data, and a toast is shown.
        my_record_data_list.noData();
        CustomToast.show(this, "网络请求失败");
    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.left_imageview:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Called by the list when it wants data again; it reissues the request with the list's current
     * page values.
     */
    @Override
    public void refreshData() {
        initData();
    }

    @Override
    public void convertData(ViewHolder helper, Object item, int position) {
        WithdrawalsRecord.DataBean.RecordsBean data = (WithdrawalsRecord.DataBean.RecordsBean) item;
        // The amount is cut to two decimals toward zero, not rounded; for example 12.349 shows as
        // 12.34.
        BigDecimal withdrawamount = new BigDecimal(data.getAmount()).setScale(2, BigDecimal.ROUND_DOWN);
        // A card number of zero or one character, or a null one, shows as blank instead of being
        // masked.
        if (data.getBankcard() != null && data.getBankcard().length() > 1) {
            helper.setText(R.id.my_money_title_textview, StringReplaceUtil.bankCardReplaceWithStar(data.getBankcard()));
        } else {
            helper.setText(R.id.my_money_title_textview, "");
        }
        helper.setText(R.id.my_money_amt_textview, "" + withdrawamount);
        helper.setText(R.id.my_money_date_textview, "" + data.getCtime());
        helper.setText(R.id.my_money_type_textview, "" + data.getShowuserstatus());

    }
}
