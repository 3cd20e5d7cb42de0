/*
 * Lists the user's bound bank cards from the server so one can be chosen for a withdrawal, and
 * lets a card be unbound by long press. Every onResume calls initData, which fetches the account
 * data. Its success answer preselects a card, refills bankList and refreshes the adapter, which is
 * built on that same list. Row taps move the single check mark and the index field. Submit posts
 * the chosen card bean on EventBus and closes. A confirmed unbind request is followed by a fresh
 * load, and if the selected card was the one removed, an empty card bean is posted.
 */
package com.mirerio.hei.activity_account;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mirerio.hei.R;
import com.mirerio.hei.activity.ImmerseWhiteActivity;
import com.mirerio.hei.adapter.CommonAdapter;
import com.mirerio.hei.adapter.ViewHolder;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.my_account.account.MyAccountBean;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.http.OpFlagGsonBean;
import com.mirerio.hei.view.CustomHeader;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.LoadingDialog;
import com.mirerio.hei.view.MyAlertDialog;
import com.mirerio.hei.view.ReformListView;
import com.mirerio.hei.view.payment.CustomBankView;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MyWithdrawalsBankListActivity extends ImmerseWhiteActivity implements View.OnClickListener, HttpHelper.TaskListener, CustomHeader.HeaderListener, AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener {
    private CustomHeader withdrawals_custom_header;
    private TextView withdrawals_submit_textview;
    private TextView withdrawals_add_bank_textview;
    private ScrollView withdrawals_bank_scrollview;

    private ReformListView withdrawals_bank_listview;
    private CommonAdapter<MyAccountBean.BindCardInfoListBean> adapter;

    private LoadingDialog mDialog;
    private String farmerId;
    /**
     * Position of the card whose unbind request was last sent; it is compared with index when the
     * unbind answer arrives, to tell whether the selected card was removed.
     */
    private int delete;
    /**
     * The adapter is built on this list, and refreshes replace its contents with clear and addAll
     * followed by notifyDataSetChanged.
     */
    private List<MyAccountBean.BindCardInfoListBean> bankList = new ArrayList<>();
    private MyAccountBean bean;
    /**
     * Position of the selected card in bankList, or -1 before anything is selected; the submit
     * button only accepts a value from 0 to size-1.
     */
    private int index = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_withdrawals_bank_list_activity);
        // The id is read from the "userid" preference, with an empty string when it is missing,
        // and is sent with both the load and the unbind requests.
        farmerId = EightApplication.sharedPreferences.getString("userid", "");
        initView();
    }

    private void initView() {
        // One loading dialog is shown before each request and dismissed in taskFinish or
        // taskError.
        mDialog = new LoadingDialog(this, "正在加载中...", R.anim.frame2);
        withdrawals_submit_textview = (TextView) findViewById(R.id.withdrawals_submit_textview);
        withdrawals_bank_listview = (ReformListView) findViewById(R.id.withdrawals_bank_listview);
        withdrawals_custom_header = (CustomHeader) findViewById(R.id.withdrawals_custom_header);
        withdrawals_add_bank_textview = (TextView) findViewById(R.id.withdrawals_add_bank_textview);
        withdrawals_bank_scrollview = (ScrollView) findViewById(R.id.withdrawals_bank_scrollview);

        withdrawals_submit_textview.setOnClickListener(this);
        withdrawals_add_bank_textview.setOnClickListener(this);
        withdrawals_custom_header.setHeaderListener(this);
        // The adapter is attached while bankList is still empty; rows appear after the first
        // successful load.
        adapter = getAdapter();
        withdrawals_bank_listview.setAdapter(adapter);

        withdrawals_bank_listview.setOnItemLongClickListener(this);
        withdrawals_bank_listview.setOnItemClickListener(this);
    }

    /**
     * onCreate does not load the list; onResume and each unbind answer do, so the list is current
     * again after returning from the add-card screen.
     */
    private void initData() {
        if (mDialog != null) {
            mDialog.show();
        }
        HttpHelper.getInstance(this);
        HttpHelper.getMyAccountData(farmerId,"3");
    }

    @Override
    public void leftOnClickListener() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.withdrawals_add_bank_textview:
                startActivity(new Intent(this, MyWithdrawalsAddBankActivity.class));
                break;
            case R.id.withdrawals_submit_textview:
                // For example, index stays -1 when the load brought no cards and no bankNo extra
                // was given, so a toast is shown and the screen stays open.
                if (index < 0 || index >= bankList.size()) {
                    CustomToast.show(this, "请选择银行卡");
                    break;
                }
                // Posts the selected card object itself to EventBus subscribers before closing.
                EventBus.getDefault().post(bankList.get(index));
                finish();
                break;
        }
    }

    @Override
    public void taskFinish(String flag, String jsonString) {
        if ("getMyAccountData_success".equals(flag)) {
            bean = new Gson().fromJson(jsonString, MyAccountBean.class);
            // When opflag is false, the old list, index and checks are left as they were.
            if (bean.isOpflag()) {
                Log.e("####", "#### bankNo : " + getIntent().getStringExtra("bankNo"));
                // With no bankNo extra or an empty one, the first card is checked and posted at
                // once, before the user presses submit.
                if (getIntent().getStringExtra("bankNo") == null || "".equals(getIntent().getStringExtra("bankNo"))) {
                    if (bean.getBindCardInfoList().size() > 0) {
                        index = 0;
                        bean.getBindCardInfoList().get(0).setChecked(true);
                        EventBus.getDefault().post(bean.getBindCardInfoList().get(0));
                    }
                } else {
                    // Every card whose bank account id equals the bankNo extra is checked, and
                    // index ends on the last match; if none matches, index keeps its earlier
                    // value.
                    for (int i = 0; i < bean.getBindCardInfoList().size(); i++) {
                        if (bean.getBindCardInfoList().get(i).getBindBankAcctId().equals("" + getIntent().getStringExtra("bankNo"))) {
                            bean.getBindCardInfoList().get(i).setChecked(true);
                            index = i;
                        }
                    }
                }
                // The freshly parsed beans carry only the checks set above, so checks from an
                // earlier load do not carry over.
                bankList.clear();
                bankList.addAll(bean.getBindCardInfoList());
                adapter.notifyDataSetChanged();
                // The list sits inside a ScrollView, so the view is returned to the top after each
                // refresh.
                withdrawals_bank_scrollview.smoothScrollTo(0, 0);
            }
        } else if ("unBindBankCard_success".equals(flag)) {
            OpFlagGsonBean opFlagGsonBean = new Gson().fromJson(jsonString, OpFlagGsonBean.class);
            CustomToast.show(this, opFlagGsonBean.getOpmessage());
            if (opFlagGsonBean.isOpflag()) {
                Log.e("####", "####" + delete + " " + index);
                // If the removed card was the selected one, dropping the bankNo extra makes the
                // reload check the first card, and the empty bean tells subscribers that the old
                // choice is gone.
                if (delete == index) {
                    getIntent().removeExtra("bankNo");
                    EventBus.getDefault().post(new MyAccountBean.BindCardInfoListBean());
                }
            }
            // The list is reloaded after every unbind answer, whether or not the server reported
            // success.
            initData();
        }
        if (mDialog != null) {
            mDialog.dismiss();
        }
        Log.e("####", "####" + jsonString);
    }


    @Override
    public void taskError(String flag, String customString) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * Each row passes its bean and the check drawable to CustomBankView; the checked flag set on
     * the bean decides how the row is drawn.
     */
    private CommonAdapter<MyAccountBean.BindCardInfoListBean> getAdapter() {
        return new CommonAdapter<MyAccountBean.BindCardInfoListBean>(this, bankList, R.layout.my_withdrawals_bank_list_item) {
            @Override
            public void convert(ViewHolder helper, MyAccountBean.BindCardInfoListBean item, int position) {
                CustomBankView customBankView = helper.getView(R.id.custom_bank_view);
                customBankView.setBankData(item, R.drawable.check);
            }
        };
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Keeps a single selection: all checks are cleared, then the tapped one is set. For
        // example, tapping row 2 while row 0 is checked leaves only row 2 checked and sets index
        // to 2.
        for (int i = 0; i < bankList.size(); i++) {
            bankList.get(i).setChecked(false);
        }
        bankList.get(position).setChecked(true);
        index = position;
        adapter.notifyDataSetChanged();
    }

    /**
     * Asks for confirmation first; the captured position is recorded in delete and used to pick
     * the card only when the positive button is pressed. Returning false leaves the long press
     * unconsumed.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        MyAlertDialog dialog = new MyAlertDialog(this).builder(false)
                .setTitle("温馨提示")
                .setMsg("您确定要解绑银行卡吗？")
                .setView(null)
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
        dialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialog != null) {
                    mDialog.show();
                }
                delete = position;
                HttpHelper.getInstance(MyWithdrawalsBankListActivity.this);
                HttpHelper.unBindBankCard(farmerId, bankList.get(position).getBindBankAcctId());
            }
        });
        dialog.show();
        return false;

    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }
}
