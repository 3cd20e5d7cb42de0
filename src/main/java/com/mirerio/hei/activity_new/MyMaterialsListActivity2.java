/*
 * Activity that shows a user's material checklist in two pager tabs and lets the user submit it
 * for review. getData requests the list, and taskFinish parses the reply into data_map, rebuilds
 * one MaterialListFragment per key and switches the submit button and status banner by the
 * returned status. Tapping submit confirms in a dialog, then sends the stored id; a successful
 * commit triggers getData again. onActivityResult opens the upload screen for a chosen row of the
 * current tab, and onRestart reloads so changes made there are shown. startDownAnim and
 * startUpAnim slide the list below or over the status banner, with isVisible recording which state
 * is current.
 */
package com.mirerio.hei.activity_new;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirerio.hei.R;
import com.mirerio.hei.activity.ImmerseWhiteActivity;
import com.mirerio.hei.adapter.FragmentAndPagerAdapter;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.materials.my_materials.Entity;
import com.mirerio.hei.data.materials.my_materials.MaterialsBean;
import com.mirerio.hei.fragment.my_fragment.MaterialListFragment;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.http.OpFlagGsonBean;
import com.mirerio.hei.tool.StatusBarUtil;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.IndicatorBar;
import com.mirerio.hei.view.LoadingDialog;
import com.mirerio.hei.view.MyAlertDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查看资料
 */
public class MyMaterialsListActivity2 extends ImmerseWhiteActivity implements HttpHelper.TaskListener {
    private LoadingDialog loadingDialog;
    @Bind(R.id.top)
    View top;
    @Bind(R.id.left_imageview)
    ImageView left_imageview;//返回
    @Bind(R.id.title_textview)
    TextView title_textview;//标题
    @Bind(R.id.right_textview)
    TextView right_textview;
    @Bind(R.id.status_textview)
    TextView status_textview;//审核状态
    @Bind(R.id.linearlayout)
    LinearLayout linearlayout;
    @Bind(R.id.indicatorbar)
    IndicatorBar indicatorbar;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Both are filled from the last successful list reply; id stays null until then, which submit
     * checks before committing.
     */
    private String id,status;
    /**
     * Maps each key to its tab's rows; index 0 of every list is a blank Entity added in
     * taskFinish, so row positions count it.
     */
    private Map<String, List<Entity>> data_map;
    /**
     * Tab order follows this array: page 0 is Q, page 1 is G, matching the titles in value and
     * viewpager.getCurrentItem().
     */
    private String[] key = {"Q", "G"};
    private String[] value = {"企业", "个人"};
    private List<String> titles;
    private List<Fragment> pagers;
    private FragmentAndPagerAdapter adapter;

    /**
     * True while the list is shifted down to reveal status_textview; keeps each animation from
     * running twice in a row.
     */
    private boolean isVisible = false;
    private int screen_height = 0, status_bar_height = 0, top_height = 0, status_textview_height = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.materials_list_activity2);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads when the user comes back, so the list and status reflect uploads or commits made
        // elsewhere.
        getData();
    }

    private void init() {
        loadingDialog = new LoadingDialog(this, "正在加载中...", R.anim.frame2);
        title_textview.setText("材料清单");
        right_textview.setText("提交");
        screen_height = getResources().getDisplayMetrics().heightPixels;
        status_bar_height = StatusBarUtil.getStatusBarHeight(this);
        // measure(0, 0) uses an unspecified spec, giving the views' natural heights before layout;
        // these feed the list height sums in the animation methods.
        top.measure(0, 0);
        top_height = top.getMeasuredHeight();
        status_textview.measure(0, 0);
        status_textview_height = status_textview.getMeasuredHeight();
        data_map = new HashMap<>();
        titles = new ArrayList<>();
        pagers = new ArrayList<>();
        for (int i = 0; i < value.length; i++) {
            titles.add(value[i]);
        }
        indicatorbar.setTitles(titles);
        getData();
    }

    private void getData() {
        try {
            if (loadingDialog != null){
                loadingDialog.show();
            }
            // getInstance is called with this activity before the static request; the reply is
            // handled in taskFinish under getMaterialsListData_success.
            HttpHelper.getInstance(this);
            HttpHelper.getMaterialsListData(EightApplication.sharedPreferences.getString("userid", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.left_imageview)
    public void close(View view) {
        finish();
    }

    @OnClick(R.id.right_textview)
    public void submit(View view) {
        MyAlertDialog dialog = new MyAlertDialog(this).builder(false).setTitle("温馨提示").setMsg("您确认提交吗？").setView(null)
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
        dialog.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Without an id from a loaded list there is nothing to submit, so the list is
                    // fetched again instead.
                    if (id == null || "".equals(id)) {
                        getData();
                        return;
                    }
                    right_textview.setVisibility(View.VISIBLE);
                    if (loadingDialog != null){
                        loadingDialog.show();
                    }
                    HttpHelper.getInstance(MyMaterialsListActivity2.this);
                    // The reply is handled in taskFinish under commitMaterialsList_success.
                    HttpHelper.commitMaterialsList(id);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent in) {
        super.onActivityResult(requestCode, resultCode, in);
        // Result code 1001 with data carries the tapped row's position in the current tab's list.
        if (resultCode == 1001 && in != null) {
            Intent intent = new Intent(this, MyMaterialsUploadImageActivity.class)
                    .putExtra("id", data_map.get(key[viewpager.getCurrentItem()]).get(in.getIntExtra("position", 0)).getId())
                    .putExtra("status", status).putExtra("title", data_map.get(key[viewpager.getCurrentItem()]).get(in.getIntExtra("position", 0)).getModelname())
                    .putExtra("requirement", data_map.get(key[viewpager.getCurrentItem()]).get(in.getIntExtra("position", 0)).getRequirement());
            // Checks whether a following row exists: with 4 entries (blank plus 3) and position 2,
            // 3 <= 3 passes the next position 3 and its name; at position 3, 4 <= 3 fails and -1
            // marks the last row.
            if ((in.getIntExtra("position", 0) + 1) <= (data_map.get(key[viewpager.getCurrentItem()]).size() - 1)) {
                intent.putExtra("position", in.getIntExtra("position", 0) + 1);
                intent.putExtra("next", data_map.get(key[viewpager.getCurrentItem()]).get(in.getIntExtra("position", 0) + 1).getModelname());
            } else {
                intent.putExtra("position", -1);
            }
            startActivityForResult(intent, 1000);
        }
    }

    @Override
    public void taskFinish(String flag, String jsonString) {
        try {
            Gson gson = new Gson();
            if ("getMaterialsListData_success".equals(flag)) {
                MaterialsBean bean = gson.fromJson(jsonString, MaterialsBean.class);
                if (bean.getOpflag()) {
                    id = bean.getBusiness().getId();
                    status = bean.getBusiness().getStatus();
                    // A null status makes this string switch throw NullPointerException, which the
                    // catch turns into the failure toast and dialog dismissal.
                    switch (status) {
                        // Status 0, like any unlisted value, shows the submit button and hides the
                        // banner by moving the list back up.
                        case "0"://初始
                            right_textview.setVisibility(View.VISIBLE);
                            startUpAnim();
                            break;
                        case "1"://审核中
                            right_textview.setVisibility(View.GONE);
                            status_textview.setText("审核中");
                            status_textview.setTextColor(Color.RED);
                            startDownAnim();
                            break;
                        case "2"://通过审核
                            right_textview.setVisibility(View.GONE);
                            status_textview.setText("通过审核");
                            status_textview.setTextColor(Color.parseColor("#4a7019"));
                            startDownAnim();
                            break;
                        case "3"://未通过审核
                            right_textview.setVisibility(View.GONE);
                            status_textview.setText("未通过审核");
                            status_textview.setTextColor(Color.RED);
                            startDownAnim();
                            break;
                        default:
                            right_textview.setVisibility(View.VISIBLE);
                            startUpAnim();
                            break;
                    }

                    if (data_map == null) {
                        data_map = new HashMap<>();
                    } else {
                        data_map.clear();
                    }

                    if (pagers != null) {
                        pagers.clear();
                    }

                    // Each tab gets a blank first Entity followed by every entity whose usertype
                    // equals that tab's key; entities of other types appear in neither tab.
                    for (int i = 0; i < key.length; i++) {
                        List<Entity> entities = new ArrayList<>();
                        entities.add(new Entity());
                        for (int j = 0; j < bean.getEntity().size(); j++) {
                            if (key[i].equals(bean.getEntity().get(j).getUsertype())) {
                                entities.add(bean.getEntity().get(j));
                            }
                        }
                        data_map.put(key[i], entities);
                        pagers.add(new MaterialListFragment(status, entities));
                    }

                    // A fresh adapter is built on each reload because pagers was cleared and
                    // refilled with new fragment instances.
                    adapter = new FragmentAndPagerAdapter(getSupportFragmentManager(), pagers);
                    viewpager.setAdapter(adapter);
                    // With only two tabs, a limit of 2 keeps both fragments alive while swiping.
                    viewpager.setOffscreenPageLimit(2);
                    indicatorbar.setViewPager(viewpager);
                    status_textview.setVisibility(View.VISIBLE);
                } else {
                    CustomToast.show(this, bean.getOpmessage());
                }

                // The dialog is dismissed whether or not opflag is true; if parsing throws, the
                // catch block dismisses it instead.
                if (loadingDialog != null){
                    loadingDialog.dismiss();
                }

            } else if ("commitMaterialsList_success".equals(flag)) {
                // Dismissed before parsing, so the dialog closes even if the reply is malformed.
                if (loadingDialog != null){
                    loadingDialog.dismiss();
                }

                OpFlagGsonBean bean = gson.fromJson(jsonString, OpFlagGsonBean.class);
                CustomToast.show(this, bean.getOpmessage());
                if (bean.isOpflag()) {
                    // A successful commit reloads the list to pick up the new review status and
                    // button state.
                    getData();
                }
            }
        } catch (Exception e) {
            if (loadingDialog != null){
                loadingDialog.dismiss();
            }
            CustomToast.show(this, "网络请求失败，请稍后重试");
        }
    }

    @Override
    public void taskError(String flag, String customString) {
        if (loadingDialog != null){
            loadingDialog.dismiss();
        }
    }

    /**
     * Slides the list down by the banner's measured height over 1000 ms, then shrinks it so it
     * still ends at the screen bottom.
     */
    private void startDownAnim() {
        if (!isVisible) {
            isVisible = true;
            ObjectAnimator animator = ObjectAnimator.ofFloat(linearlayout, "translationY", new float[]{status_textview_height});
            animator.setDuration(1000);
            animator.start();
            // The height change waits the same 1000 ms as the animation; e.g. screen 1920, status
            // bar 60, top 150, banner 80 gives 1920 - 60 - 150 - 80 = 1630.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) linearlayout.getLayoutParams();
                    params.height = screen_height - status_bar_height - top_height - status_textview_height;
                    linearlayout.setLayoutParams(params);
                }
            }, 1000);
        }
    }

    /**
     * Grows the list back to cover the banner first, then animates the shift to 0; with the same
     * numbers the height becomes 1920 - 60 - 150 = 1710.
     */
    private void startUpAnim() {
        if (isVisible) {
            isVisible = false;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) linearlayout.getLayoutParams();
            params.height = screen_height - status_bar_height - top_height;
            linearlayout.setLayoutParams(params);
            ObjectAnimator animator = ObjectAnimator.ofFloat(linearlayout, "translationY", new float[]{0});
            animator.setDuration(1000);
            animator.start();
        }
    }
}
