/*
 * Shows an outcome page whose content comes entirely from the launching Intent. That content is a
 * title, a result text, a SuccessView type (1 when the extra is absent), and a serializable list
 * of Pairs shown as key/value rows. The back icon and the commit button both just close the page.
 */
package com.mirerio.hei.activity_account;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mirerio.hei.R;
import com.mirerio.hei.activity.ImmerseWhiteActivity;
import com.mirerio.hei.adapter.CommonAdapter;
import com.mirerio.hei.adapter.ViewHolder;
import com.mirerio.hei.data.Pairs;
import com.mirerio.hei.view.SuccessView;

import java.util.List;

/**
 * 操作结果页面
 */

public class MyResultActivity extends ImmerseWhiteActivity implements View.OnClickListener {

    private ImageView left_imageview;
    private TextView title_textview;
    private SuccessView successview;
    private TextView result_textview;
    private ListView listview;
    private TextView commit_textview;
    private CommonAdapter<Pairs> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_result_activity);
        initView();
        init();
    }

    private void initView() {
        left_imageview = (ImageView) findViewById(R.id.left_imageview);
        title_textview = (TextView) findViewById(R.id.title_textview);
        successview = (SuccessView) findViewById(R.id.successview);
        result_textview = (TextView) findViewById(R.id.result_textview);
        listview = (ListView) findViewById(R.id.listview);
        commit_textview = (TextView) findViewById(R.id.commit_textview);
    }

    private void init() {
        left_imageview.setOnClickListener(this);
        title_textview.setText(getIntent().getStringExtra("title"));
        result_textview.setText(getIntent().getStringExtra("result"));
        commit_textview.setOnClickListener(this);
        successview.setType(getIntent().getIntExtra("SuccessViewType", 1));
        // The caller must put a List of Pairs under the "data" extra, because the cast is
        // unchecked; each row shows one pair's key and value.
        adapter = new CommonAdapter<Pairs>(this, (List<Pairs>) getIntent().getSerializableExtra("data"), R.layout.my_result_activity_listview_item) {
            @Override
            public void convert(ViewHolder helper, Pairs item, int position) {
                helper.setText(R.id.item_name_textview, item.getKey());
                helper.setText(R.id.item_value_textview, item.getValue());
            }
        };
        listview.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The two cases share one branch, so both views only finish the activity.
            case R.id.left_imageview:
            case R.id.commit_textview:
                finish();
                break;

        }
    }

}
