/*
 * Lists the people invited by the current user, loaded by the "userid" stored in shared
 * preferences through HttpHelper.getZlFarmerInfoInvitePersonList. CustomListView keeps the paging
 * state: initData reads its page index and size, taskFinish passes records and the returned page
 * index to loadData, and the list calls convertData back to bind each row. The header's refresh
 * and back actions lead to initData and finish. Tapping a member row opens MyMemberDetailActivity.
 */
package com.mirerio.hei.activity_account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mirerio.hei.R;
import com.mirerio.hei.activity.ImmerseWhiteActivity;
import com.mirerio.hei.activity_new.MyMemberDetailActivity;
import com.mirerio.hei.adapter.ViewHolder;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.my_account.invite.InvitePersonBean;
import com.mirerio.hei.data.my_account.invite.Records;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.view.CustomHeader;
import com.mirerio.hei.view.CustomListView;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.LoadingDialog;
import com.google.gson.Gson;

/**
 * 我的邀请人列表
 */
public class MyInvitePersonList extends ImmerseWhiteActivity implements View.OnClickListener, HttpHelper.TaskListener, CustomListView.LoadingData, CustomHeader.HeaderListener, AdapterView.OnItemClickListener {

    private CustomHeader my_person_header;
    private CustomListView my_person_clistview;
    /**
     * Read in initView from the "userid" preference, defaulting to an empty string, and sent as
     * the id with every list request.
     */
    private String mFarmerId;
    private LoadingDialog dialog;
    /**
     * Holds the latest response.
     */
    private InvitePersonBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_invite_person_list_activity);
        // initView must run first, because initData uses the dialog, the list view and mFarmerId
        // that it sets up.
        initView();
        initData();
    }

    private void initData() {
        if (dialog != null) {
            dialog.show();
        }
        HttpHelper.getInstance(MyInvitePersonList.this);
        // Page index and size come from the list view, so the page requested depends on the paging
        // state that CustomListView keeps.
        HttpHelper.getZlFarmerInfoInvitePersonList(mFarmerId, my_person_clistview.getPageIndex(), my_person_clistview.getPageSize());
    }

    private void initView() {
        dialog = new LoadingDialog(MyInvitePersonList.this, "正在加载中...", R.anim.frame2);
        my_person_header = (CustomHeader) findViewById(R.id.my_person_header);
        my_person_clistview = (CustomListView) findViewById(R.id.my_person_clistview);
        mFarmerId = EightApplication.sharedPreferences.getString("userid", "");

        // Registers this activity as the LoadingData callback, so convertData binds every row of
        // the given item layout.
        my_person_clistview.initListView(R.layout.my_member_list_listview_item, MyInvitePersonList.this);
        my_person_clistview.setItemListener(this);
        my_person_header.setHeaderListener(this);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void taskFinish(String flag, String jsonString) {
        if (flag.equalsIgnoreCase("getZlFarmerInfoInvitePersonList_success")) {
            bean = new Gson().fromJson(jsonString, InvitePersonBean.class);
            // When opflag is false, the server's opmessage is shown as a toast; null data leaves
            // the list unchanged.
            if (bean.getOpflag()) {
                if (bean.getData() != null) {
                    my_person_clistview.loadData(bean.getData().getRecords(), bean.getData().getPageindex());
                }
            } else {
                CustomToast.show(MyInvitePersonList.this, bean.getOpmessage());
            }
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void taskError(String flag, String customString) {
        CustomToast.show(MyInvitePersonList.this, "网络请求失败");
        // On a network failure the list is switched to its no-data state as well as the toast
        // being shown.
        my_person_clistview.noData();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void leftOnClickListener() {
        finish();
    }

    @Override
    public void refreshData() {
        initData();
    }

    @Override
    public void convertData(ViewHolder helper, Object item, int position) {
        Records data = (Records) item;
        // The image load starts only for a non-empty headimg; when it is null or empty, no load is
        // started and the image view is left as it is.
        if (data.getHeadimg() != null&&!"".equals(data.getHeadimg())) {
            ImageView heand_imageview = helper.getView(R.id.head_imageview);
            Glide.with(this)
                    .load(data.getHeadimg())
                    .placeholder(R.drawable.league_heading)
                    .error(R.drawable.league_heading)
                    .into(heand_imageview);
        }
        if (data.getHeadimg() != null&&!"".equals(data.getHeadimg())) {
            ImageView heand_imageview = helper.getView(R.id.head_imageview);
            Glide.with(this)
                    .load(data.getHeadimg())
                    .placeholder(R.drawable.league_heading)
                    .error(R.drawable.league_heading)
                    .into(heand_imageview);
        }
        helper.setText(R.id.item_name_textview, data.getName());
        helper.setText(R.id.item_yjml_textview, data.getFarmerorder());
        helper.setText(R.id.item_cgdd_textview, data.getShoporder());
        helper.setText(R.id.item_zljf_textview, data.getFinancialservice());

        ImageView more_imageview = helper.getView(R.id.more_imageview);
        // The more arrow shows only for ismember "1"; any value other than "1" or "0" leaves its
        // visibility unchanged.
        if ("1".equals(data.getIsmember())) {
            more_imageview.setVisibility(View.VISIBLE);
        } else if ("0".equals(data.getIsmember())) {
            more_imageview.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is taken from the parent rather than by position in a list, and anything that
        // is not a Records entry is ignored.
        Object item = parent.getItemAtPosition(position);
        if (!(item instanceof Records)) {
            return;
        }
        Records record = (Records) item;
        // Only members open the detail screen, with their userid passed as "farmerid"; a "0" row
        // does nothing.
        if ("1".equals(record.getIsmember())) {
            startActivity(new Intent(MyInvitePersonList.this, MyMemberDetailActivity.class).putExtra("farmerid", record.getUserid()));
        } else if ("0".equals(record.getIsmember())) {

        }
    }
}
