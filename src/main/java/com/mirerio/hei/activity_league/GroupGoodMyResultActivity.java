/*
 * Shows the result of a group-buying payment and, below it, a grid of online group-buying goods.
 * It fills the order number and date from Intent extras. It picks the success or failure text and
 * icon from the boolean "orderState" extra. It then requests page 1 of the online list, 20 items,
 * through HttpHelper. The reply comes back in taskFinish, which builds the grid adapter from the
 * returned records. The detail link opens the order list and closes this screen, and both back
 * controls just close it.
 */
package com.mirerio.hei.activity_league;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mirerio.hei.R;
import com.mirerio.hei.activity.ImmerseWhiteActivity;
import com.mirerio.hei.activity_new.LoginActivityNew;
import com.mirerio.hei.adapter.CommonAdapter;
import com.mirerio.hei.adapter.ViewHolder;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.group_good_list.GroupGoodListBean;
import com.mirerio.hei.data.group_good_list.Records;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.view.CustomGridView;
import com.google.gson.Gson;

import java.util.List;

public class GroupGoodMyResultActivity extends ImmerseWhiteActivity implements HttpHelper.TaskListener, View.OnClickListener, AdapterView.OnItemClickListener {

    private ImageView left_imageview;
    private TextView title_textview, group_good_detail_textview, group_good_back_textview, group_good_orderid_textview, group_good_date_textview, group_good_place_textview,
            group_good_state_textview;
    private CustomGridView group_good_gridview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 定义该Activity的布局文件
        setContentView(R.layout.group_good_my_result_activity);
        initView();
    }

    private void initView() {
        left_imageview = (ImageView) findViewById(R.id.left_imageview);
        title_textview = (TextView) findViewById(R.id.title_textview);
        group_good_detail_textview = (TextView) findViewById(R.id.group_good_detail_textview);
        group_good_back_textview = (TextView) findViewById(R.id.group_good_back_textview);
        group_good_orderid_textview = (TextView) findViewById(R.id.group_good_orderid_textview);
        group_good_date_textview = (TextView) findViewById(R.id.group_good_date_textview);
        group_good_place_textview = (TextView) findViewById(R.id.group_good_place_textview);
        group_good_state_textview = (TextView) findViewById(R.id.group_good_state_textview);
        group_good_gridview = (CustomGridView) findViewById(R.id.group_good_gridview);
        title_textview.setText("团购订单");
        // Each value is placed after a gray label through a font tag. A missing "orderNum" or
        // "orderDate" extra gives null from getStringExtra, and string concatenation then shows
        // the text "null".
        group_good_orderid_textview.setText(Html.fromHtml("<font color = \"#999999\">订单编号: </font>" + getIntent().getStringExtra("orderNum")));
        group_good_date_textview.setText( Html.fromHtml("<font color = \"#999999\">下单时间: </font>" + getIntent().getStringExtra("orderDate")));
        group_good_place_textview.setText( Html.fromHtml("<font color = \"#999999\">收货信息: </font>统一配送到联盟所在地"));

        // The default is false, so a caller that omits "orderState" gets the failure message and
        // icon.
        if (getIntent().getBooleanExtra("orderState",false))
        {
            group_good_state_textview.setText("集中采购订单支付成功！");
            Drawable leftHireImg = ContextCompat.getDrawable(this,
                    R.drawable.payment_icon01);
            // setCompoundDrawables uses the drawable's current bounds, so they are set to its
            // minimum size first. Without this the icon would have zero size and not appear.
            leftHireImg.setBounds(0, 0, leftHireImg.getMinimumWidth(), leftHireImg.getMinimumHeight());
            group_good_state_textview.setCompoundDrawables(
                    leftHireImg, null, null, null);
        }else {
            group_good_state_textview.setText("集中采购订单支付失败！");
            Drawable leftHireImg = ContextCompat.getDrawable(this,
                    R.drawable.payment_icon02);
            leftHireImg.setBounds(0, 0, leftHireImg.getMinimumWidth(), leftHireImg.getMinimumHeight());
            group_good_state_textview.setCompoundDrawables(
                    leftHireImg, null, null, null);
        }

        left_imageview.setOnClickListener(this);
        group_good_detail_textview.setOnClickListener(this);
        group_good_back_textview.setOnClickListener(this);

        // 拿到HttpHelper的单例类
        HttpHelper.getInstance(this);
        // The singleton is obtained with this activity before the static request is made. Page and
        // size are passed as strings, and a successful reply arrives in taskFinish with the flag
        // "getGroupBuyingOnLineList_success".
        HttpHelper.getGroupBuyingOnLineList("1", "20");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.group_good_detail_textview:
                // finish() follows startActivity, so pressing back from the order list does not
                // return to this result screen.
                startActivity(new Intent(this, GroupGoodMyListActivity.class));
                finish();
                break;
            case R.id.group_good_back_textview:
                finish();
                break;
            case R.id.left_imageview:
                finish();
                break;
        }
    }


    /**
     * 团购商品列表
     */
    private CommonAdapter<Records> getGroupGoodList(List<Records> data)
    {
        // Builds a fresh adapter over the given records each time the list is loaded. Each cell
        // shows the name with its feature, the volume sold, a price and an image loaded by Glide;
        // the gray activity image is used if the load fails.
        return new CommonAdapter<Records>(this,data,R.layout.group_good_list_item) {
            @Override
            public void convert(ViewHolder helper, final Records item, int position) {
                helper.setText(R.id.group_good_item_name_tv,item.getGoodname()+" "+item.getFeature());
                helper.setText(R.id.group_good_item_count_tv,"已团购"+item.getVolume()+"件 ");
                // The group price is used unless it is an empty string, in which case the original
                // price is used. For example, a group price of "88" shows "¥88", while a group
                // price of "" with an original price of "99" shows "¥99".
                helper.setText(R.id.group_good_item_price_tv,"¥"+(item.getGroupprice().equals("")?item.getOriginalprice():item.getGroupprice()));
                ImageView imageview = (ImageView) helper.getView(R.id.group_good_item_image_iv);
                Glide.with(GroupGoodMyResultActivity.this).load(item.getGoodimg()).error(R.drawable.activity_gray).into(imageview);

                helper.getView(R.id.group_good_item_image_iv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the image is clickable. Without the "hasLogined" flag, the tap
                        // opens the login screen. Otherwise it opens the detail screen with the
                        // item's groupid and the "village" preference as allianceid, both as
                        // strings; allianceid is empty if "village" is absent.
                        if (!EightApplication.sharedPreferences.getBoolean("hasLogined", false)) {
                            startActivity(new Intent(GroupGoodMyResultActivity.this,
                                    LoginActivityNew.class));
                        } else {
                            startActivity(new Intent(GroupGoodMyResultActivity.this,
                                    GroupGoodDetailActivity.class).putExtra("groupid",""+item.getGroupid())
                                    .putExtra("allianceid",""+ EightApplication.sharedPreferences.getString("village", "")));
                        }
                    }
                });
            }
        };
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void taskFinish(String flag, String jsonString) {
        if ("getGroupBuyingOnLineList_success".equals(flag)) {
            GroupGoodListBean groupGoodListBean = new Gson().fromJson(jsonString, GroupGoodListBean.class);
            // The grid is filled only when opflag is true. Any other flag or a false opflag leaves
            // the grid as it was.
            if (groupGoodListBean.getOpflag()) {

                group_good_gridview.setAdapter(getGroupGoodList(groupGoodListBean.getGroupbuyinglist().getRecords()));
            }
        }
    }

    @Override
    public void taskError(String flag, String customString) {

    }
}
