/*
 * Shows a list of bound bank cards handed in as a serializable "data" extra and lets the user pick
 * one. The choice is returned to the caller as the row position under the "position" extra, with
 * result code 1001, and the screen closes. The back icon closes it without setting a result.
 */
package com.mirerio.hei.activity_account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mirerio.hei.R;
import com.mirerio.hei.activity.ImmerseWhiteActivity;
import com.mirerio.hei.adapter_account.AccountBankAdapter;
import com.mirerio.hei.data.my_account.account.MyAccountBean;

import java.util.ArrayList;

/**
 * 选择银行卡
 */
public class SelectBankActivity extends ImmerseWhiteActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private ImageView left_imageview;
    private TextView title_textview;
    private ListView listview;

    private AccountBankAdapter adapter;
    private ArrayList<MyAccountBean.BindCardInfoListBean> data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_bank_activity);
        initView();
        init();
    }

    private void initView() {
        left_imageview = (ImageView) findViewById(R.id.left_imageview);
        title_textview = (TextView) findViewById(R.id.title_textview);
        listview = (ListView) findViewById(R.id.listview);
    }

    private void init() {
        left_imageview.setOnClickListener(this);
        title_textview.setText("选择银行卡");
        Intent intent = getIntent();
        // The extra is cast without a check to a list of card beans; the adapter receives it
        // exactly as passed.
        data= (ArrayList<MyAccountBean.BindCardInfoListBean>) intent.getSerializableExtra("data");
        adapter=new AccountBankAdapter(this);
        listview.setAdapter(adapter);
        adapter.setData(data);
        listview.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_imageview:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the row position is returned, so the caller must map it back onto the list it sent,
        // in the same order.
        setResult(1001, new Intent().putExtra("position",position));
        finish();
    }
}
