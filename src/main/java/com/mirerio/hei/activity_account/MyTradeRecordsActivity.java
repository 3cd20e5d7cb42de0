/*
 * Shows the signed-in user's balance change records as a paged list. onCreate builds the views and
 * reads the user id from shared preferences, then asks HttpHelper for a page using the list's
 * current page index and size. The list calls refreshData when it wants more, which repeats that
 * request. A successful reply is parsed with Gson and handed to the list with its page index, and
 * the list then calls convertData to bind each record to a row. The loading dialog is shown before
 * each request and dismissed on every reply or error.
 */
package com.mirerio.hei.activity_account;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirerio.hei.R;
import com.mirerio.hei.activity.ImmerseWhiteActivity;
import com.mirerio.hei.adapter.ViewHolder;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.my_account.record.TransactionRecord;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.view.CustomListView;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.LoadingDialog;
import com.google.gson.Gson;

/**
 *
 * 功 能： 交易明细
 *
 */
public class MyTradeRecordsActivity extends ImmerseWhiteActivity implements
        HttpHelper.TaskListener, View.OnClickListener,
        CustomListView.LoadingData {

  // 加载中Dialog
  private LoadingDialog dialog;
  // 头部_标题_TextView
  private TextView title_textview;
  // 头部_返回_ImageView_Beta
  private ImageView left_imageview;
  // 交易明细列表
  private CustomListView my_trade_data_list;

  /**
   * User id read from shared preferences in initView, defaulting to an empty string; it is sent
   * with each page request.
   */
  private String userid;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.my_trade_records_activity);

    initView();
    // initData must follow initView, because it uses the dialog, the list's paging values and
    // userid, all of which initView sets.
    initData();
  }

  // 初始化视图
  private void initView() {
    dialog = new LoadingDialog(this, "正在加载中...", R.anim.frame2);
    title_textview = (TextView) findViewById(R.id.title_textview);
    my_trade_data_list = (CustomListView) findViewById(R.id.my_trade_data_list);
    left_imageview = (ImageView) findViewById(R.id.left_imageview);
    // Registers this activity with the list as its row binder and data loader, so the list calls
    // back convertData and refreshData.
    my_trade_data_list.initListView(R.layout.my_trade_records_list_item, this);

    title_textview.setText("交易明细");

    left_imageview.setOnClickListener(this);
    userid= EightApplication.sharedPreferences.getString("userid","");
  }

  // 控件点击事件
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
  public void taskFinish(String flag, String jsonString) {
    // Only the success flag is parsed; for any other flag the list is left unchanged, but the
    // dialog is still dismissed below.
    if (flag.equalsIgnoreCase("getTradeZlBalanceChangeLogPageList_success")) {

      TransactionRecord balance = new Gson().fromJson(jsonString, TransactionRecord.class);
      // When the server's opflag is false, nothing is loaded into the list.
      if (balance.isOpflag()) {
        my_trade_data_list.loadData(balance.getData().getRecords(),balance.getData().getPageIndex());
      }
    }
    if (dialog != null) {
      dialog.dismiss();
    }
  }

  @Override
  public void taskError(String flag, String customString) {
    if (dialog != null) {
      dialog.dismiss();
    }

    // Puts the list into its no-data state, so a failed page request does not leave it waiting.
    my_trade_data_list.noData();
    CustomToast.show(this, "网络请求失败");
  }

  @Override
  public void refreshData() {
    initData();
  }

  @Override
  public void convertData(ViewHolder helper, Object item, int position) {

    // The list holds records from TransactionRecord, so each item is cast back to its record bean.
    TransactionRecord.DataBean.RecordsBean data = (TransactionRecord.DataBean.RecordsBean) item;

    helper.setText(R.id.balance_date_textview, "" + data.getCtime());

    //发生金额
    TextView  balance_price_textview = (TextView) helper.getView(R.id.balance_price_textview);
    String string="发生金额(元):"+data.getAmount();
    SpannableString sp =new SpannableString(string);
    // Splits the colouring at the colon. For amount 12.5 the string is 发生金额(元):12.5 and
    // indexOf(":") is 7, so characters 0–7 (the label and colon) are gray and 8–11 (the amount)
    // are black.
    sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_gray)),0,string.indexOf(":")+1,SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
    sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_black)),string.indexOf(":")+1,string.length(),SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
    balance_price_textview.setText(sp);

    helper.setText(R.id.balance_status_textview, data.getChangereason());
    helper.setText(R.id.balance_amountAft_textview, "" + data.getPrepbalance());
    helper.setText(R.id.balance_usablebalanceAft_textview, "" +data.getLaterbalance());
  }


  // 初始化获取数据
  private void initData() {
    if (dialog != null) {
      dialog.show();
    }
    HttpHelper.getInstance(this);
    HttpHelper.getTradeZlBalanceChangeLogPageList(userid,
            my_trade_data_list.getPageIndex(),
            my_trade_data_list.getPageSize());
  }
}
