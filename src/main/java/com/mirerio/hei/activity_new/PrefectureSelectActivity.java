/*
 * Fetches a list of prefecture entries from the server, shows each codename in a ListView and
 * returns the tapped entry to the calling screen. onCreate builds the adapter over the data list,
 * shows a loading dialog and starts HttpHelper.getPrefectureData. taskFinish fills the shared list
 * and refreshes the adapter. A tap sets result code 1001 with the entry's codevalue as "province"
 * and its codename as "city", then finishes.
 */
package com.mirerio.hei.activity_new;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.mirerio.hei.R;
import com.mirerio.hei.activity.ImmerseTranslucentActivity;
import com.mirerio.hei.adapter.CommonAdapter;
import com.mirerio.hei.adapter.ViewHolder;
import com.mirerio.hei.data.prefecture.PrefectureBean;
import com.mirerio.hei.data.prefecture.Zlmallregionalcitylist;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.tool.SystemBarTintManager;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.LoadingDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class PrefectureSelectActivity extends ImmerseTranslucentActivity implements AdapterView.OnItemClickListener, HttpHelper.TaskListener, View.OnClickListener {
    private ListView listview;
    private CommonAdapter<Zlmallregionalcitylist> adapter;
    /**
     * The same list object is held by the adapter, so it must be changed in place rather than
     * reassigned for notifyDataSetChanged to show new rows.
     */
    private List<Zlmallregionalcitylist> data;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        setContentView(R.layout.prefecture_select_activity);
        findViewById(R.id.left_textview).setOnClickListener(this);
        listview = (ListView) findViewById(R.id.listview);
        loadingDialog = new LoadingDialog(this, "正在加载中...", R.anim.frame2);
        data = new ArrayList<>();
        adapter = new CommonAdapter<Zlmallregionalcitylist>(PrefectureSelectActivity.this, data, R.layout.one_textview_layout) {
            @Override
            public void convert(ViewHolder helper, Zlmallregionalcitylist item, int position) {
                TextView textview = helper.getView(R.id.textview);

                textview.setText(item.getCodename());
                // Applied in convert on every bind, so recycled rows keep size 16.
                textview.setTextSize(16);
            }
        };
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        HttpHelper.getInstance(this);
        HttpHelper.getPrefectureData();
    }

    private void initStatusBar() {
        // FLAG_TRANSLUCENT_STATUS exists from API 19. Older versions only enable the tint, with no
        // translucent flag and no color set.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            tintManager = new SystemBarTintManager(this);
            // Eight hex digits are parsed as ARGB, so this gray is drawn with alpha 0x4C out of
            // 0xFF.
            tintManager.setStatusBarTintColor(Color.parseColor("#4c4c4c4c"));
            tintManager.setStatusBarTintEnabled(true);
        } else {
            tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        // Only left_textview is registered with this listener, so any click that arrives here
        // means back.
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // The position indexes data directly, which matches the adapter's rows because both use
        // the same list.
        setResult(1001, new Intent().putExtra("province", data.get(position).getCodevalue()).putExtra("city", data.get(position).getCodename()));
        finish();
    }

    @Override
    public void taskFinish(String flag, String jsonString) {
        if ("getPrefectureData_success".equals(flag)) {
            PrefectureBean bean = new Gson().fromJson(jsonString, PrefectureBean.class);
            if (bean.getOpflag()) {
                // Clearing first replaces any earlier rows instead of appending duplicates.
                data.clear();
                data.addAll(bean.getZlmallregionalcitylist());
                adapter.notifyDataSetChanged();
            } else {
                CustomToast.show(this, bean.getOpmessage());
            }
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void taskError(String flag, String customString) {
        // The dialog is dismissed for every error flag, but the retry message appears only for the
        // prefecture request.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if ("getPrefectureData_error".equals(flag)) {
            CustomToast.show(this, "网络请求失败，请稍后重试");
        }
    }
}
