/*
 * Shows a paged list of balance-change records for the stored user id. CustomListView owns the
 * paging: initData asks it for the page index and size, the list calls refreshData to fetch again,
 * and loadData gives it the records along with the returned page index. convertData fills each
 * row, and errors show a toast and mark the list as empty.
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
import com.mirerio.hei.data.my_account.record.RechargeRecord;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.view.CustomListView;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.LoadingDialog;
import com.google.gson.Gson;

import java.math.BigDecimal;

/**
 * 充值记录
 */
public class MyRechargeRecordsActivity extends ImmerseWhiteActivity implements View.OnClickListener, HttpHelper.TaskListener, CustomListView.LoadingData {
    private ImageView left_imageview;
    private TextView title_textview;
    private CustomListView my_yin_money_clistview;
    private String userid;
    private LoadingDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_recharge_records_activity);
        initView();
        initData();
    }

    private void initView() {
        dialog = new LoadingDialog(this, "正在加载中...",
                R.anim.frame2);
        title_textview = (TextView) findViewById(R.id.title_textview);
        left_imageview = (ImageView) findViewById(R.id.left_imageview);
        my_yin_money_clistview = (CustomListView) findViewById(R.id.my_yin_money_clistview);
        title_textview.setText("充值明细");
        userid = EightApplication.sharedPreferences.getString("userid", "");
        left_imageview.setOnClickListener(this);
        my_yin_money_clistview.initListView(R.layout.my_money_list_item, this);
    }

    /**
     * 请求充值记录
     */
    private void initData() {
        if (dialog != null) {
            dialog.show();
        }
        HttpHelper.getInstance(this);
        // The page index and size come from the list itself, so each refreshData fetches whichever
        // page the list is on.
        HttpHelper.getZlBalanceChangeLogPageList(userid, my_yin_money_clistview.getPageIndex(), my_yin_money_clistview.getPageSize());
    }

    @Override
    public void taskFinish(String flag, String jsonString) {
        // Logs every raw reply at error level, whatever the flag.
        Log.e("####", "####" + jsonString);
        // The flag is compared without regard to case; a reply whose opflag is false leaves the
        // list unchanged.
        if (flag.equalsIgnoreCase("getZlBalanceChangeLogPageList_success")) {
            RechargeRecord balance = new Gson().fromJson(jsonString, RechargeRecord.class);
            //返回成功
            if (balance.isOpflag()) {
                my_yin_money_clistview.loadData(balance.getData().getRecords(), balance.getData().getPageIndex());
            }
        }
        // Dismissed for every flag, not only the one handled above.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void taskError(String flag, String customString) {
        CustomToast.show(this, "网络请求失败");
        // Lets the list show its empty state after a failed request.
        my_yin_money_clistview.noData();
        if (dialog != null) {
            dialog.dismiss();
        }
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

    @Override
    public void refreshData() {
        initData();
    }

    @Override
    public void convertData(ViewHolder helper, Object item, int position) {
        RechargeRecord.DataBean.RecordsBean data = (RechargeRecord.DataBean.RecordsBean) item;
        // The amount is cut to two decimals toward zero, without rounding: "12.349" shows as
        // 12.34, and "-3.456" shows as -3.45.
        BigDecimal withdrawamount = new BigDecimal(data.getAmount()).setScale(2, BigDecimal.ROUND_DOWN);
        // The title joins changeway and changereason, and changereason also appears alone in the
        // type field.
        helper.setText(R.id.my_money_title_textview, data.getChangeway() + data.getChangereason());
        helper.setText(R.id.my_money_amt_textview, "" + withdrawamount);
        helper.setText(R.id.my_money_date_textview, "" + data.getCtime());
        helper.setText(R.id.my_money_type_textview, "" + data.getChangereason());
    }
}
