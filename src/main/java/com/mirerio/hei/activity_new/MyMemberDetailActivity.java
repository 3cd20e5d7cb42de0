/*
 * Loads and shows one member's details for the "farmerid" extra. The screen has a header with
 * photo, name, phone and address, an eight-row list of labelled values, a promise text and up to
 * two ID card images. init sends one detail request. taskFinish parses the reply into bean, fills
 * the views and builds the rows. The click handlers read bean afterwards to open order, service
 * and finance screens, or to dial the member. Row positions in the item-click switch follow the
 * order in which taskFinish adds the rows, so the two must change together.
 */
package com.mirerio.hei.activity_new;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mirerio.hei.R;
import com.mirerio.hei.activity.ImmerseWhiteActivity;
import com.mirerio.hei.activity_mall.CommodityOrderActivity;
import com.mirerio.hei.activity_webview.CookieWebViewActivity;
import com.mirerio.hei.activity_webview.JavaScriptWebViewActivity;
import com.mirerio.hei.adapter.CommonAdapter;
import com.mirerio.hei.adapter.ViewHolder;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.my_member_detail.Entity;
import com.mirerio.hei.data.my_member_detail.MemberDetailBean;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.tool.IntentUtils;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.IDPhotoUpload.IDPhotoUploadControl;
import com.mirerio.hei.view.LoadingDialog;
import com.mirerio.hei.view.MyAlertDialog;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员详情
 */
public class MyMemberDetailActivity extends ImmerseWhiteActivity implements View.OnClickListener,HttpHelper.TaskListener{
    private ImageView left_imageview;//返回按钮
    private TextView title_textview;//标题控件
    private LoadingDialog loadingDialog;//加载控件dialog
    private ScrollView scrollview;//scrollview 控件
    private ImageView head_imageview;//头像控件
    private TextView name_textview;//我没姓名控件
    private TextView tel_textview;//我的手机号控件
    private TextView location_textview;//耕地地址控件
    private ListView listview;//listview控件
    private CommonAdapter<Pairs> adapter;//适配器
    /**
     * Label/value rows for the list; they are appended in taskFinish.
     */
    private List<Pairs> data;//listview数据
    private TextView promise_textview;//承诺控件
    private IDPhotoUploadControl account_upload_view;//图片相关控件
    /**
     * Parsed detail reply, kept so the click handlers can read the member's farmerid, name and
     * phone; it stays null until the reply has been parsed.
     */
    private MemberDetailBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_member_detail_activity);
        // initView has to run before init, which uses the views and starts the request.
        initView();
        init();
    }

    //控件初始化
    private void initView() {
        left_imageview = (ImageView) findViewById(R.id.left_imageview);
        title_textview =(TextView)findViewById(R.id.title_textview);
        scrollview = (ScrollView) findViewById(R.id.scrollview);
        head_imageview =(ImageView)findViewById(R.id.head_imageview);
        name_textview =(TextView)findViewById(R.id.name_textview);
        tel_textview =(TextView)findViewById(R.id.tel_textview);
        location_textview =(TextView)findViewById(R.id.location_textview);
        listview =(ListView)findViewById(R.id.listview);
        promise_textview = (TextView) findViewById(R.id.promise_textview);
        account_upload_view = (IDPhotoUploadControl) findViewById(R.id.account_upload_view);
        account_upload_view.setIsUpload(false);
    }
    //数据初始化,点击事件初始化
    private void init() {
        loadingDialog = new LoadingDialog(MyMemberDetailActivity.this, "正在加载中...",R.anim.frame2);
        title_textview.setText("会员信息");
        left_imageview.setOnClickListener(this);
        tel_textview.setOnClickListener(this);
        data =new ArrayList<Pairs>();
        // convert shows the arrow only on rows flagged hasMore, and the bottom divider only on
        // rows flagged hasDivider. Both branches set visibility because recycled row views keep
        // the state of their last use.
        adapter =new CommonAdapter<Pairs>(this,data,R.layout.my_member_detail_listview_item) {
            @Override
            public void convert(ViewHolder helper, Pairs item, int position) {
                helper.setText(R.id.key_textview,item.getKey());
                helper.setText(R.id.value_textview,item.getValue());
                if (item.isHasMore()) {
                    helper.getView(R.id.more_imageview).setVisibility(View.VISIBLE);
                }else {
                    helper.getView(R.id.more_imageview).setVisibility(View.GONE);
                }
                if (item.isHasDivider()) {
                    helper.getView(R.id.divider_view).setVisibility(View.VISIBLE);
                }else {
                    helper.getView(R.id.divider_view).setVisibility(View.GONE);
                }
            }
        };
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any exception while building or starting the intent, such as a null bean before
                // the reply arrives, is printed and the click is dropped.
                try {

                Intent intent =new Intent();
                // The cases match rows 2 to 6, the rows added with hasMore true. Positions 0, 1
                // and 7 match no case, so the intent has no target, and anything startActivity
                // throws is caught below.
                switch (position) {
                    case 6://商城订单
                        intent.setClass(MyMemberDetailActivity.this,CommodityOrderActivity.class);
                        intent.putExtra("index", 0);
                        intent.putExtra("farmerid", bean.getEntity().getFarmerid());
                        intent.putExtra("visible",false);
                        break;
                    case 2://订单农业
                        intent.setClass(MyMemberDetailActivity.this, JavaScriptWebViewActivity.class);
                        intent.putExtra("title","订单农业");
                        // The URL carries the logged-in user's id from shared preferences as
                        // farmerid, and the shown member's farmerid as memberid.
                        intent.putExtra("isUrl", "https://app.example/bada/rapast/weixin/contract_farming/contract_farmingApplylist.htm?farmerid="+ EightApplication.sharedPreferences.getString("userid","")+"&memberid="+bean.getEntity().getFarmerid()   );
                        break;
                    case 3:
                        //植保飞防
                        intent.setClass(MyMemberDetailActivity.this,JavaScriptWebViewActivity.class);
                        intent.putExtra("title","植保飞防");
                        intent.putExtra("isUrl", "https://app.example/bada/rapast/appHtml/uav_myorder_list.jsp?memberid="+bean.getEntity().getFarmerid());
                        break;
                    case 4://一键卖粮
                        intent.setClass(MyMemberDetailActivity.this,MySellFoodListActivity.class);
                        // The title is the member's name followed by 的卖粮订单.
                        intent.putExtra("title",bean.getEntity().getName()+"的卖粮订单");
                        intent.putExtra("userid",bean.getEntity().getFarmerid());
                        break;
                    case 5://金融服务
                        intent.setClass(MyMemberDetailActivity.this, CookieWebViewActivity.class);
                        intent.putExtra("title","置粮金服");
                        // CookieWebViewActivity receives its address under the "url" key, whereas
                        // the JavaScript web view cases above use "isUrl".
                        intent.putExtra("url","https://app.example/bada/rapast/weixin/zhiliangdai/page/apply_list.jsp?memberid="+bean.getEntity().getFarmerid());
                        break;
                }
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });
        if (loadingDialog != null) {

            loadingDialog.show();
        }
       //网络请求详情
        HttpHelper.getInstance(MyMemberDetailActivity.this);
        // This is the only request the screen sends, and its reply fills every view below the
        // title.
        HttpHelper.getMemberDetailData(getIntent().getStringExtra("farmerid"));

    }
    //被用于监听控件的点击事件
    @Override
    public void onClick(View v) {
        // The back image and the phone text are the only views given this listener.
        switch (v.getId()) {
            case R.id.left_imageview:
                finish();
                break;
                case R.id.tel_textview:
                    // The number shown and dialled is read from bean, so this path depends on the
                    // detail reply having been parsed.
                    MyAlertDialog dialog = new MyAlertDialog(MyMemberDetailActivity.this).builder(false).setTitle("拨号").setMsg(bean.getEntity().getTel())
                            .setView(null).setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                    dialog.setPositiveButton("呼叫", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent =new Intent();
                                //设置拨打的动作
                                intent.setAction(Intent.ACTION_CALL);
                                //设置拨打的号码
                                intent.setData(Uri.parse("tel:"+bean.getEntity().getTel()));
                                // ACTION_CALL with a tel: URI asks to place the call itself rather
                                // than open the dialer; the start goes through
                                // IntentUtils.startCall.
                                IntentUtils.startCall(MyMemberDetailActivity.this, intent);
                            }
                        });
                        dialog.show();
                    break;
        }
    }
    //当网络请求完毕后会在此回调函数中返回
    @Override
    public void taskFinish(String flag, String jsonString) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        Gson gson =new Gson();
        // Replies with any other flag get no handling here beyond the dialog being dismissed.
        if ("getMemberDetailData_success".equals(flag)) {
            bean =gson.fromJson(jsonString,MemberDetailBean.class);
            // The scroll view is made visible only when opflag is true; otherwise the server's
            // opmessage is shown as a toast.
            if (bean.getOpflag()) {
                scrollview.setVisibility(View.VISIBLE);
                Entity entity =bean.getEntity();
                //设置头像
                if (!"".equals(entity.getHeadimg())){ //如果头像不为""
                // An empty head image URL skips loading entirely. A null URL reaches Picasso as
                // the string "http". league_heading is shown while loading and again if the load
                // fails.
                Picasso.with(this).load((entity.getHeadimg()!=null&&!"".equals(entity.getHeadimg()))?entity.getHeadimg():"http").placeholder(R.drawable.league_heading).error(R.drawable.league_heading).into(head_imageview);
                }
                name_textview.setText(entity.getName());
                tel_textview.setText(entity.getTel());
                // The address parts are joined with no separator, from province down to tun.
                location_textview.setText(entity.getProvince()+entity.getCity()+entity.getCounty()+entity.getVilage()+entity.getCun()+entity.getTun());
                // Rows are appended in a fixed order: 0 area, 1 card number, 2 to 6 the five
                // service rows with arrows, and 7 the ID number. Dividers are on rows 0, 1, 2 and
                // 7 only. The item-click switch relies on these positions.
                data.add(new Pairs("耕地面积(亩)",entity.getUnitarea(),false,true));
                data.add(new Pairs("八达嗨卡号",entity.getBankcardno(),false,true));
                // A non-empty unit is added to the label in brackets, so a unit X gives 订单农业(X);
                // an empty unit leaves the label bare.
                data.add(new Pairs("订单农业"+("".equals(bean.getContractfarmingunit())?"":"("+bean.getContractfarmingunit()+")"),bean.getContractfarming(),true,true));
                data.add(new Pairs("无人机飞防"+("".equals(bean.getUavorderunit())?"":"("+bean.getUavorderunit()+")"),bean.getUavorder(),true,false));
                data.add(new Pairs("一键卖粮"+("".equals(bean.getFarmerorderunit())?"":"("+bean.getFarmerorderunit()+")"),bean.getFarmerorder(),true,false));
                data.add(new Pairs("金融服务"+("".equals(bean.getFinancialserviceunit())?"":"("+bean.getFinancialserviceunit()+")"),bean.getFinancialservice(),true,false));
                data.add(new Pairs("商城订单"+("".equals(bean.getShoporderunit())?"":"("+bean.getShoporderunit()+")"),bean.getShoporder(),true,false));
                data.add(new Pairs("身份证号",entity.getCard(),false,true));
                adapter.notifyDataSetChanged();
                promise_textview.setText(bean.getPromise());
                // Each ID card image is loaded only when its URL is non-empty and starts with
                // http, into slot 1 or slot 2 of the photo control.
                if (!"".equals(entity.getCardimg()) && entity.getCardimg().startsWith("http")) {
                    account_upload_view.loadImage(entity.getCardimg(),1);
                }
                if (!"".equals(entity.getCardimg2()) && entity.getCardimg2().startsWith("http")) {
                    account_upload_view.loadImage(entity.getCardimg2(),2);
                }
            }else {
                CustomToast.show(this,bean.getOpmessage());
            }

        }
    }
    @Override
    public void taskError(String flag, String customString) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // Only the detail request's error shows a toast; any other flag just dismisses the dialog.
        if ("getMemberDetailData_error".equals(flag)) {
            CustomToast.show(this,"网络请求失败，请稍后重试");
        }
    }

    //listview数据
    class Pairs{
        /**
         * Row label shown in key_textview; value is shown in value_textview.
         */
        private String key;
        private String value;
        private boolean hasMore;//右边是否有跳转图标
        private boolean hasDivider;//是否加入底部分割线
        /**
         * Rows are built once with all four values; hasMore and hasDivider decide what convert
         * shows.
         */
        public Pairs(String key, String value, boolean hasMore, boolean hasDivider) {
            super();
            this.key = key;
            this.value = value;
            this.hasMore = hasMore;
            this.hasDivider = hasDivider;
        }
        public String getKey() {
            return key;
        }
        public void setKey(String key) {
            this.key = key;
        }
        public String getValue() {
            return value;
        }
        public void setValue(String value) {
            this.value = value;
        }
        public boolean isHasMore() {
            return hasMore;
        }
        public void setHasMore(boolean hasMore) {
            this.hasMore = hasMore;
        }
        public boolean isHasDivider() {
            return hasDivider;
        }
        public void setHasDivider(boolean hasDivider) {
            this.hasDivider = hasDivider;
        }

    }

}
