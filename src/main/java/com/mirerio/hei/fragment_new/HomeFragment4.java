/*
 * Builds and drives a scrolling home screen. It fills the screen with an image carousel, a
 * regional ad pager, two alternating news tickers, an embedded web panel that shows the weather,
 * and a grouped grid menu. Each section first replays its last cached JSON and then requests fresh
 * data. Every response, cached or fresh, goes through taskFinish, which stores the JSON, renders
 * the matching section and reveals the scroll view. The scroll view's visibility is shared state
 * that marks whether anything has loaded yet. Location callbacks, a weather Handler and a
 * broadcast receiver for APK download progress feed the same fragment.
 */
package com.mirerio.hei.fragment_new;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mirerio.hei.R;
import com.mirerio.hei.activity_league.LeagueHomeActivity;
import com.mirerio.hei.activity_new.FieldManagementActivity;
import com.mirerio.hei.activity_new.HomeActivity;
import com.mirerio.hei.activity_new.IntelligentSelection_Home_Activity;
import com.mirerio.hei.activity_new.LoginActivityNew;
import com.mirerio.hei.activity_new.NewsActivity;
import com.mirerio.hei.activity_new.ProfessorListActivity;
import com.mirerio.hei.activity_new.SellFood_Home_Activity;
import com.mirerio.hei.activity_new.WeatherActivity;
import com.mirerio.hei.activity_webview.AdvertisementWebActivity;
import com.mirerio.hei.activity_webview.CookieWebViewActivity;
import com.mirerio.hei.activity_webview.JavaScriptObject;
import com.mirerio.hei.activity_webview.JavaScriptWebViewActivity;
import com.mirerio.hei.activity_webview.PrefectureActivity;
import com.mirerio.hei.adapter.CommonAdapter;
import com.mirerio.hei.adapter.VerticalRollViewAdapter;
import com.mirerio.hei.adapter.ViewHolder;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.banner.Banner;
import com.mirerio.hei.data.food_column_fragment.FoodColumn;
import com.mirerio.hei.data.food_column_fragment.Records;
import com.mirerio.hei.data.home_page_fragment.HomePageFragmentShufflingPicGsonBean;
import com.mirerio.hei.data.homefragment.Contentlist;
import com.mirerio.hei.data.homefragment.HomeActivityBean;
import com.mirerio.hei.data.homefragment.HomeFragmentListViewData;
import com.mirerio.hei.data.homefragment.HomeMenuBean;
import com.mirerio.hei.data.homefragment.UrlBean;
import com.mirerio.hei.data.new_version.NewVersion;
import com.mirerio.hei.data.newfragment.SGZDJ;
import com.mirerio.hei.data.weather_7days.WeatherDay;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.http.Weather;
import com.mirerio.hei.tool.CookieUtil;
import com.mirerio.hei.tool.DownLoadAPKService;
import com.mirerio.hei.tool.IntentUtils;
import com.mirerio.hei.tool.SharedPreferencesUtils;
import com.mirerio.hei.tool.StringTool;
import com.mirerio.hei.tool.UpdatedVersionDetector;
import com.mirerio.hei.tool.WebViewUtilForTencent;
import com.mirerio.hei.view.CustomProgressDialog;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.FlashTextView;
import com.mirerio.hei.view.IndicateView;
import com.mirerio.hei.view.LoadingDialog;
import com.mirerio.hei.view.MyAlertDialog;
import com.mirerio.hei.view.PopWindowCarrier;
import com.mirerio.hei.view.ProportionRelativeLayout;
import com.mirerio.hei.view.RefreshView;
import com.mirerio.hei.view.VerticalRollView;
import com.mirerio.hei.view.home_page_carousel.BGABanner;
import com.mirerio.hei.view.home_page_carousel.ZoomPageTransformer;
import com.google.gson.Gson;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The fragment is the listener for clicks, location results, HTTP task results, pull-to-refresh
 * and APK install callbacks. Each of those paths ends in the methods of this one instance.
 */
public class HomeFragment4 extends LocationFragment implements View.OnClickListener,LocationFragment.LocationInformationReturnListener,
        HttpHelper.TaskListener, RefreshView.Refresh,DownLoadAPKService.InstallAPK {

    /**
     * Its content view is the scroll view, and refresh() is called back when the user pulls down.
     */
    private RefreshView refreshView;
    private Handler handler;
    private ScrollView scrollview;
    private LinearLayout weather_layout;
    /**
     * Static, so that setWebViewVisible can work without a fragment reference; it holds whichever
     * WebView initViews assigned most recently.
     */
    private static WebView webview;
    private RelativeLayout ad_layout;
    private ViewPager ad_viewpager;
    private IndicateView indicate_view;
    private RelativeLayout zlrd_layout;
    private ImageView zlrd_imageview;
    /**
     * The two tickers split the news records between them, with even indices in the first and odd
     * indices in the second.
     */
    private VerticalRollView verticalRollView1, verticalRollView2;
    private ListView listview;
    private CommonAdapter<HomeFragmentListViewData> listview_adapter;
    /**
     * Backing list of the ad pager; it is cleared and refilled in place so the adapter keeps
     * reading the same list object.
     */
    private List<HomePageFragmentShufflingPicGsonBean.DataBean> viewpager_data;
    /**
     * One entry per rendered grid row, built by grouping menu items in taskFinish; the list
     * adapter reads this exact list, so it is cleared and refilled rather than replaced.
     */
    private List<HomeFragmentListViewData> listview_data;
    /**
     * Stays null until a location-based data response arrives; the menu tags "1" and "8" will not
     * navigate until it is set.
     */
    private SGZDJ sgzdj;
    /**
     * An empty string means the location is not known yet; itemClick and the weather click test
     * for "" before using these values.
     */
    private String address = "", province = "", city = "", lat = "", lon = "";
    /**
     * Address of the embedded regional page. It is set from the regional URL response and compared
     * against in the WebView client to choose in-app versus outside navigation and to decide when
     * an HTTP error hides the panel.
     */
    private String URL = "";
    /**
     * updateFlag lets the update check be handled at most once per instance. toastFlag limits the
     * network-failure toast to one until refresh() resets it.
     */
    boolean updateFlag = true,toastFlag = true;
    /**
     * Full-screen loading indicator, created lazily; it is dismissed at the end of taskFinish and
     * at the start of taskError.
     */
    private LoadingDialog dialog;
    private View view;
    /**
     * Download progress dialog, created when a "RightAway" broadcast arrives and updated from
     * later progress broadcasts.
     */
    private CustomProgressDialog mDialog;
    /**
     * Category id passed to the instant news request, asking for page 1 with 10 records.
     */
    private String newsCategoryid = "250ec2897c744aeaa0836fe4dd2ae819";
    /**
     * Kept so closeHomePagePop can signal the activity popup after it has been shown.
     */
    private PopWindowCarrier pop;
    /**
     * Each section replays its cached JSON through getLocalData before its request is sent, so the
     * screen fills from the last session at once and is overwritten when the network answers.
     * HttpHelper.getInstance(this) precedes every request; this fragment implements
     * HttpHelper.TaskListener, whose taskFinish and taskError receive the outcome.
     */
    private void getData() {
        // Captured before any cache replay, because the first replayed taskFinish makes the scroll
        // view visible and would otherwise hide that this is the first load.
        boolean firstLoad = scrollview.getVisibility() != View.VISIBLE;
        // The flag names double as SharedPreferences keys, since taskFinish stores each response's
        // JSON under its flag.
        getLocalData("getShufflingPic_success1");
        HttpHelper.getInstance(this);
        HttpHelper.getShufflingPic("3", "0", "1");
        getAdvertisement();
        getLocalData("getInstantNews_success");
        HttpHelper.getInstance(this);
        HttpHelper.getInstantNews(newsCategoryid,1,10);
        getLocalData("getHomeMenuData_success");
        HttpHelper.getInstance(this);
        HttpHelper.getHomeMenuData();
        getLocalData("getRegionalUrl_success");
        HttpHelper.getInstance(this);
        HttpHelper.getRegionalUrl();
        // The version check and the activity popup request run only while nothing has been shown
        // yet, so pull-to-refresh does not repeat them.
        if (firstLoad) {
            HttpHelper.getInstance(this);
            HttpHelper.checkUpdate();
            HttpHelper.getInstance(this);
            HttpHelper.getHomeActivity();
        }
    }

    /**
     * Replays a stored response by calling taskFinish with it. Nothing happens when the key is
     * absent, so an empty string is never parsed on a cold start. Any exception is printed and
     * swallowed.
     */
    private void getLocalData(String key){
        try{
            // Replaying through taskFinish rewrites the same JSON under the same key and ends by
            // showing the content and dismissing the loading dialog.
            if (EightApplication.sharedPreferences.contains(key)) {
                taskFinish(key, EightApplication.sharedPreferences.getString(key, ""));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Regional ads depend on the province and city stored by returnInformation. This is called
     * from getData and again when the user accepts the city-change prompt, so the ads follow the
     * new location.
     */
    private void getAdvertisement() {
        getLocalData("getShufflingPic_success3");
        HttpHelper.getInstance(this);
        // Reads the stored homepage province and city, giving "" when none has been saved yet.
        HttpHelper.getShufflingPic("0", "4", "3", getLocation("homepage_province"), getLocation("homepage_city"));
    }

    /**
     * Returns the stored string for the key, or "" when it is missing.
     */
    private String getLocation(String type) {
        return EightApplication.sharedPreferences.getString(type, "");
    }


    /**
     * Loads only when the fragment becomes visible to the user, is currently added and visible,
     * and has never shown content, which the scroll view still being hidden indicates.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isVisible() && scrollview.getVisibility() != View.VISIBLE) {
            getData();
        }
    }

    /**
     * On first creation while visible, shows the loading dialog before fetching; taskFinish or
     * taskError dismisses it.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getUserVisibleHint() && scrollview.getVisibility() != View.VISIBLE) {
            if (dialog == null) {
                dialog = new LoadingDialog(getActivity(), "正在加载中...", R.anim.frame2);
            }
            dialog.show();
            getData();
        }
    }
    /**
     * The inflated view is cached in a field, so later calls return the same view and the setup
     * steps run once per fragment instance.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            return view;
        } else {
            // The order matters: views must be found before initAdapter and init wire listeners
            // and adapters to them, and initData must create listview_data before the adapter
            // captures it.
            view = inflater.inflate(R.layout.home_fragment_layout4, null);
            initViews();
            initData();
            initAdapter();
            init();
            return view;
        }
    }

    /**
     * Looks up every section view from the cached root.
     */
    private void initViews() {
        refreshView = (RefreshView) view.findViewById(R.id.swipe_container);
        scrollview = (ScrollView) view.findViewById(R.id.scrollview);
        weather_layout = (LinearLayout) view.findViewById(R.id.weather_layout);
        webview = (WebView) view.findViewById(R.id.webview);
        ad_layout = (RelativeLayout) view.findViewById(R.id.ad_layout);
        ad_viewpager = (ViewPager) view.findViewById(R.id.ad_viewpager);
        indicate_view = (IndicateView) view.findViewById(R.id.indicate_view);
        zlrd_layout = (RelativeLayout) view.findViewById(R.id.zlrd_layout);
        zlrd_imageview = (ImageView) view.findViewById(R.id.zlrd_imageview);
        verticalRollView1 = (VerticalRollView) view.findViewById(R.id.VerticalRollView1);
        verticalRollView2 = (VerticalRollView) view.findViewById(R.id.VerticalRollView2);
        listview = (ListView) view.findViewById(R.id.listview);
    }


    /**
     * Creates the two list objects that the ad pager and the menu adapter later read by reference.
     */
    private void initData() {
        viewpager_data = new ArrayList<>();
        listview_data = new ArrayList<>();
    }

    /**
     * Each list row can hold up to three item slots. The first item's image type picks the layout:
     * "1" gives three slots, "2" two and "3" one. The number of items then decides which slots get
     * filled.
     */
    private void initAdapter() {
        listview_adapter = new CommonAdapter<HomeFragmentListViewData>(getActivity(), listview_data, R.layout.home_listview_outside2) {
            @Override
            public void convert(ViewHolder helper, HomeFragmentListViewData item_pagehomelist, final int position1) {
                try {
                    LinearLayout title_layout = helper.getView(R.id.title_layout);
                    // A group header appears only on the first row of each group, when the group
                    // title differs from the previous row's. Consecutive rows of one group
                    // therefore share a single header.
                    if (position1 == 0 || (position1 > 0 && !item_pagehomelist.getStairtitle().equals(listview_data.get(position1 - 1).getStairtitle()))) {
                        title_layout.setVisibility(View.VISIBLE);
                        helper.setText(R.id.title_textview, item_pagehomelist.getStairtitle());
                        ImageView title_imageview = helper.getView(R.id.title_imageview);
                        Glide.with(getActivity()).load(item_pagehomelist.getIconnew()).into(title_imageview);
                    } else {
                        title_layout.setVisibility(View.GONE);
                    }

                    LinearLayout item_layout1 = helper.getView(R.id.item_layout1);
                    ImageView item_imageview1 = helper.getView(R.id.item_imageview1);
                    TextView name_textview1 = helper.getView(R.id.name_textview1);
                    ImageView remark_imageview1 = helper.getView(R.id.remark_imageview1);
                    LinearLayout item_layout2 = helper.getView(R.id.item_layout2);
                    ImageView item_imageview2 = helper.getView(R.id.item_imageview2);
                    TextView name_textview2 = helper.getView(R.id.name_textview2);
                    ImageView remark_imageview2 = helper.getView(R.id.remark_imageview2);
                    LinearLayout item_layout3 = helper.getView(R.id.item_layout3);
                    ImageView item_imageview3 = helper.getView(R.id.item_imageview3);
                    TextView name_textview3 = helper.getView(R.id.name_textview3);
                    ImageView remark_imageview3 = helper.getView(R.id.remark_imageview3);

                    // The content list must be non-empty; an empty list throws here and the row is
                    // left as the recycled view had it, because the catch below swallows the
                    // error.
                    final List<Contentlist> item = item_pagehomelist.getContentlist();
                    // The first pass hides the slots the layout type does not use: type "2" drops
                    // slot 3, and type "3" drops slots 2 and 3 entirely.
                    switch (item.get(0).getImgtypenew()) {
                        case "1":
                            break;
                        case "2":
                            item_layout3.setVisibility(View.GONE);
                            break;
                        case "3":
                            item_layout2.setVisibility(View.GONE);
                            item_layout3.setVisibility(View.GONE);
                            break;
                    }
                    // The cases fall through on purpose. A row of 3 fills slot 3, then slot 2,
                    // then slot 1, and a row of 2 fills slots 2 and 1. Each slot's click handler
                    // passes the row index and the slot index to itemClick.
                    switch (item.size()) {
                        case 3:
                            item_layout3.setVisibility(View.VISIBLE);
                            Glide.with(getActivity()).load(item.get(2).getImgurlnew()).centerCrop().into(item_imageview3);
                            name_textview3.setText(item.get(2).getSecondtitle());
                            Glide.with(getActivity()).load(item.get(2).getHotimgurlnew()).into(remark_imageview3);
                            helper.setText(R.id.content_textview3, item.get(2).getContent());
                            item_layout3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    itemClick(position1, 2);
                                }
                            });
                        case 2:
                            // A type "1" row with only two items keeps slot 3 INVISIBLE rather
                            // than GONE, so it still takes up space and the cells stay one third
                            // wide.
                            if ("1".equals(item.get(0).getImgtypenew()) && (item.size() == 2)) {
                                item_layout3.setVisibility(View.INVISIBLE);
                            }
                            item_layout2.setVisibility(View.VISIBLE);
                            Glide.with(getActivity()).load(item.get(1).getImgurlnew()).centerCrop().into(item_imageview2);
                            name_textview2.setText(item.get(1).getSecondtitle());
                            Glide.with(getActivity()).load(item.get(1).getHotimgurlnew()).into(remark_imageview2);
                            helper.setText(R.id.content_textview2, item.get(1).getContent());
                            item_layout2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    itemClick(position1, 1);
                                }

                            });
                        case 1:
                            // For a single item, a type "1" row blanks slots 2 and 3 and a type
                            // "2" row blanks slot 2, again with INVISIBLE so the empty cells keep
                            // their width.
                            if ("1".equals(item.get(0).getImgtypenew()) && (item.size() == 1)) {
                                item_layout2.setVisibility(View.INVISIBLE);
                                item_layout3.setVisibility(View.INVISIBLE);
                            } else if ("2".equals(item.get(0).getImgtypenew()) && (item.size() == 1)) {
                                item_layout2.setVisibility(View.INVISIBLE);
                            }
                            item_layout1.setVisibility(View.VISIBLE);
                            Glide.with(getActivity()).load(item.get(0).getImgurlnew()).centerCrop().into(item_imageview1);
                            name_textview1.setText(item.get(0).getSecondtitle());
                            Glide.with(getActivity()).load(item.get(0).getHotimgurlnew()).into(remark_imageview1);
                            helper.setText(R.id.content_textview1, item.get(0).getContent());
                            item_layout1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    itemClick(position1, 0);
                                }
                            });
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

    }

    /**
     * Dispatches on the clicked item's tag string. Tags with no case do nothing. The row and slot
     * indices come from the adapter, so they index listview_data and the row's content list
     * directly.
     */
    private void itemClick(int groupPosition, int position) {
        switch (listview_data.get(groupPosition).getContentlist().get(position).getTag()) {
            case "1":
                // Tags "1" and "8" need a location and the location-based data. Without
                // coordinates a settings prompt appears. With coordinates but no data yet, a
                // request is sent and this tap does nothing more, so the user has to tap again
                // once the data has arrived.
                if ("".equals(lat) || "".equals(lon)) {
                    showLocationJurisdictionDialog(1);
                } else if (sgzdj == null) {
                    SGZDJData();
                    break;
                } else {
                    Intent intent = new Intent(getActivity(), IntelligentSelection_Home_Activity.class);
                    intent.putExtra("lat", lat);
                    intent.putExtra("lon", lon);
                    intent.putExtra("address", address);
                    intent.putExtra("province", province);
                    intent.putExtra("price", sgzdj.getData().getIndicativeprice());
                    startActivity(intent);
                    break;
                }
                break;
            case "2":
                // This entry always opens the same fixed page in the JavaScript-enabled web
                // activity, and needs no login or location.
                Intent intent_zbff = new Intent(getActivity(), JavaScriptWebViewActivity.class);
                intent_zbff.putExtra("title", "植保飞防");
                intent_zbff.putExtra("isUrl", "https://portal.example/bada/rapast/appHtml/uav_explain.jsp");
                startActivity(intent_zbff);
                break;
            case "3":
                Intent intent = new Intent(getActivity(), FieldManagementActivity.class);
                intent.putExtra("viewpager_position", 0);
                intent.putExtra("graintype", "0");
                startActivity(intent);
                break;
            case "4":
                Intent intent_gp2 = new Intent(getActivity(), PrefectureActivity.class);
                intent_gp2.putExtra("city",city);
                intent_gp2.putExtra("right",true);
                startActivity(intent_gp2);
                break;
            case "5":
                // Logged-in users get the land page with their user id appended; everyone else is
                // sent to the login screen.
                if (EightApplication.sharedPreferences.getBoolean("hasLogined", false)) {
                    Intent intent_tdls = new Intent(getActivity(), AdvertisementWebActivity.class);
                    intent_tdls.putExtra("title", "土地流转");
                    intent_tdls.putExtra("url", "https://portal.example/bada/rapast/weixin/jsp/land_transaction_home_forapp.jsp?userid=" + EightApplication.sharedPreferences.getString("userid", ""));
                    startActivity(intent_tdls);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivityNew.class));
                }
                break;
            case "6":
                startActivity(new Intent(getActivity(), ProfessorListActivity.class));
                break;
            case "7":
                if (EightApplication.sharedPreferences.getBoolean("hasLogined", false)) {
                    // The alliance request is sent only when logged in, but the league screen
                    // opens in both cases.
                    HttpHelper.getInstance(this);
                    HttpHelper.getAllianceInfobyFarmerid(EightApplication.sharedPreferences.getString("userid", ""));
                }
                startActivity(new Intent(getActivity(), LeagueHomeActivity.class));
                break;
            case "8":
                if ("".equals(lat) || "".equals(lon)) {
                    showLocationJurisdictionDialog(1);
                } else if (sgzdj == null) {
                    SGZDJData();
                    break;
                } else {
                    Intent intent_sell = new Intent(getActivity(), SellFood_Home_Activity.class);
                    intent_sell.putExtra("price", sgzdj.getData().getIndicativeprice());
                    intent_sell.putExtra("up_or_down", "up");
                    intent_sell.putExtra("lat", lat);
                    intent_sell.putExtra("lon", lon);
                    intent_sell.putExtra("depotid", sgzdj.getData().getDepotid());
                    intent_sell.putExtra("sort", sgzdj.getData().getSort());
                    intent_sell.putExtra("sf", sgzdj.getData().getSf());
                    intent_sell.putExtra("mb", sgzdj.getData().getMb());
                    intent_sell.putExtra("address", address);
                    startActivity(intent_sell);
                    break;
                }
                break;
            case "9":
                if (EightApplication.sharedPreferences.getBoolean("hasLogined", false)) {
                    Intent intent_ddny = new Intent(getActivity(), JavaScriptWebViewActivity.class);
                    intent_ddny.putExtra("title", "订单农业");
                    // The farmer id and the current time in milliseconds are appended, so each tap
                    // produces a distinct URL.
                    intent_ddny.putExtra("isUrl", "https://portal.example/bada/rapast/weixin/contract_farming/productinfolist.htm?farmerid=" + EightApplication.sharedPreferences.getString("userid", "") + "&timestamp=" + System.currentTimeMillis());
                    startActivity(intent_ddny);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivityNew.class));
                }
                break;
            case "10":
                // The same web activity opens either way; logged-in users reach the application
                // list with an empty applyFlag, and others reach the public loan list.
                if (EightApplication.sharedPreferences.getBoolean("hasLogined", false)) {
                    Intent intent_ddny = new Intent(getActivity(), CookieWebViewActivity.class);
                    intent_ddny.putExtra("title", "置粮金服").putExtra("url", "https://portal.example/bada/rapast/weixin/zhiliangdai/page/apply_list.jsp").putExtra("applyFlag", "");
                    startActivity(intent_ddny);
                } else {
                    Intent intent_ddny = new Intent(getActivity(), CookieWebViewActivity.class);
                    intent_ddny.putExtra("title", "置粮金服").putExtra("url", "https://portal.example/bada/rapast/appHtml/loan_list.jsp");
                    startActivity(intent_ddny);
                }
                break;
        }
    }



    /**
     * Runs once per view. It wires refresh, the weather Handler, location, the embedded WebView
     * and the click listeners.
     */
    @SuppressLint("HandlerLeak")
    private void init() {
        refreshView.setRefresh(this);
        refreshView.setContentView(scrollview);

        // Weather JSON arrives here on the main thread. arg1 == 1 marks a fresh response, which is
        // rendered and then cached together with a timestamp. arg1 == 2 marks a replay of cached
        // JSON, which is only rendered.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // An empty payload is ignored in both branches.
                if (msg.obj.toString() != null && !"".equals(msg.obj.toString()) && msg.arg1 == 1) {
                    try {
                        updateWeather(msg.obj.toString());
                        // The cached JSON feeds the weather screen and the cache replays, and the
                        // time written next drives the freshness check in returnInformation.
                        EightApplication.editor.putString("HomeRequestWeatherJson", msg.obj.toString());
                        // This pattern is the format the stored time is written in, and it is what
                        // the elapsed-time calculation later parses.
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        EightApplication.editor.putString("HomeRequestWeatherTime", format.format(new Date()));
                        EightApplication.editor.commit();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (msg.obj.toString() != null && !"".equals(msg.obj.toString()) && msg.arg1 == 2) {
                    updateWeather(msg.obj.toString());
                }
            }
        };
        // Location results come back through returnInformation.
        setLocationInformationReturnListener(this);
        locationService.start();

        // The page's cache is used whenever it exists, and a JavaScript bridge object is attached
        // so page scripts can call back into the app.
        WebViewUtilForTencent util = new WebViewUtilForTencent(webview);
        util.basicSet(getActivity());
        webview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        util.setJSInterface(new JavaScriptObject(getActivity()));
        // Every navigation is intercepted, and the method always returns true, so the WebView
        // never follows a link on its own.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A "tel:" link with a number opens a dial prompt for the part after the prefix. A
                // bare "tel:" of length 4 falls through to the host check instead.
                if (url.startsWith("tel:") && url.length() > 4) {
                    IntentUtils.callDialog(getActivity(), "拨号", url.substring(4)).show();
                } else {
                    // Links whose host matches the regional page load inside the panel after their
                    // cookies are synced; every other link is handed to an outside app.
                    if (CookieUtil.isAppHost(url, URL)) {
                        CookieUtil.syncCookie(url);
                        view.loadUrl(url);
                    } else {
                        IntentUtils.openOutside(getActivity(), url);
                    }
                }
                return true;
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // A page with a certificate error is cancelled, so nothing from it is shown.
                sslErrorHandler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Any load error hides the whole web panel.
                webview.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                webview.setVisibility(View.GONE);
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                // HTTP errors hide the panel only when they come from the main regional page, so a
                // failing sub-resource leaves the panel shown.
                if (request.getUrl().toString().equals(URL)) {
                    webview.setVisibility(View.GONE);
                }
            }
        });
        // Hides the panel on error titles and, once loading completes, hands the page HTML to the
        // bridge and remembers the rendered height.
        webview.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int newProgress) {
                if(newProgress==100){
                    // Runs the bridge's onReceivedError method with the page's full outer HTML as
                    // its argument.
                    view.loadUrl("javascript:window.android.onReceivedError(document.getElementsByTagName(\"html\")[0].outerHTML);");
                    // Stores the WebView's current height under its URL. On a later load, the
                    // regional URL handler reads this key to pre-size the panel and avoid a jump.
                    EightApplication.editor.putInt(webview.getUrl(),webview.getHeight());
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Titles containing "Error" or "error", or matching the two listed browser error
                // titles, hide the panel.
                if(title.contains("Error")||title.contains("error")||"找不到网页".equals(title)||"网页无法打开".equals(title)){
                    setWebViewVisible(false);
                }
            }
        });
        weather_layout.setOnClickListener(this);
        zlrd_imageview.setOnClickListener(this);
        listview.setAdapter(listview_adapter);
    }
    /**
     * Shows or hides the static WebView.
     */
    public static void setWebViewVisible(boolean visible){
        if(visible){
            webview.setVisibility(View.VISIBLE);
        }else{
            webview.setVisibility(View.GONE);
        }
    }

    /**
     * The weather block opens the weather screen with the cached weather JSON once a city is
     * known; without a city it prompts the user to enable location. The news icon opens the news
     * list.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.weather_layout:
                if (!"".equals(city)) {
                    Intent intent_location = new Intent(getActivity(), WeatherActivity.class);
                    intent_location.putExtra("city", city);
                    intent_location.putExtra("weather", EightApplication.sharedPreferences.getString("HomeRequestWeatherJson", ""));
                    startActivity(intent_location);
                } else {
                    showLocationJurisdictionDialog(0);
                }
                break;
            case R.id.zlrd_imageview:
                startActivity(new Intent(getActivity(), NewsActivity.class));
                break;
        }
    }

    /**
     * Receives the location fix. The fields are always overwritten, even on failure, and an
     * address starting with "null" counts as a failed fix.
     */
    @Override
    public void returnInformation(String address, String lat, String lon, String province, String city) {
        this.address = address;
        this.province = province;
        this.city = city;
        this.lat = lat;
        this.lon = lon;
        // On failure, nothing is stored and no weather or location-based request is sent.
        if (address.startsWith("null")) {
            CustomToast.show(getActivity(), "地址定位失败");
            if (scrollview.getVisibility() != View.VISIBLE) {
                if (dialog == null) {
                    dialog = new LoadingDialog(getActivity(), "正在加载中...", R.anim.frame2);
                }
            }
        } else {
            boolean alertFlag = false;
            // The city-change prompt appears only when a previous city was stored and it differs
            // from the new one, so a first-ever fix does not prompt.
            if (!(EightApplication.sharedPreferences.getString("homepage_city", "").equals(city)) && !"".equals(EightApplication.sharedPreferences.getString("homepage_city", ""))) {
                alertFlag = true;
            }
            EightApplication.editor.putString("homepage_province", province);
            EightApplication.editor.putString("homepage_city", city);
            EightApplication.editor.putString("homepage_latitude", lat);
            EightApplication.editor.putString("homepage_longitude", lon);
            EightApplication.editor.commit();
            if (alertFlag) {
                // The message reads the city back after commit, so it names the new city. Cancel
                // does nothing; confirm reloads the regional ads for it.
                new MyAlertDialog(getActivity()).builder(false)
                        .setTitle("温馨提示")
                        .setMsg("检测到您当前的位置在" + EightApplication.sharedPreferences.getString("homepage_city", "") + "，系统将自动为您切换当前位置产品信息")
                        .setView(null)
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        })
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getAdvertisement();
                            }
                        })
                        .show();
            }
            // Location-based data is requested on every successful fix.
            SGZDJData();
            // Weather is fetched fresh when no fetch time is stored, when the cached result is old
            // enough, or when the cached JSON is empty; otherwise the cached JSON is replayed with
            // arg1 = 2.
            String requestWeatherTime = EightApplication.sharedPreferences.getString("HomeRequestWeatherTime", "");
            if ("".equals(requestWeatherTime)) {
                new Weather().getWeather(lat, lon, handler);
            } else {
                long hourNumber = StringTool.calculationTimeDifference(requestWeatherTime);
                // hourNumber is a long, so the test passes only when the elapsed-hours value is 1
                // or more; a value of 0 replays the cache.
                if (0 != hourNumber && 0.5 < hourNumber) {
                    new Weather().getWeather(lat,lon,handler);
                } else {
                    String weatherJson = EightApplication.sharedPreferences.getString("HomeRequestWeatherJson", "");
                    if ("".equals(weatherJson)) {
                        new Weather().getWeather(lat,lon,handler);
                    } else {
                        // Message.obtain reuses a pooled message. The Handler then renders without
                        // rewriting the cache or its timestamp.
                        Message msg = Message.obtain();
                        msg.obj = weatherJson;
                        msg.arg1 = 2;
                        handler.sendMessage(msg);
                    }
                }
            }
        }
    }
    /**
     * Requests location-based data for the current coordinates; the "0" argument is passed through
     * unchanged.
     */
    private void SGZDJData() {
        HttpHelper.getInstance(this);
        HttpHelper.getSGZDJData(lat, lon, "0");
        // Creates the loading dialog when nothing has been shown yet, but does not show it here.
        if (scrollview.getVisibility() != View.VISIBLE) {
            if (dialog == null) {
                dialog = new LoadingDialog(getActivity(), "正在加载中...", R.anim.frame2);
            }
        }
    }

    /**
     * Parses the weather JSON and pushes an icon code and a one-line summary into the page's
     * setupWeather function. Empty input is skipped, and parse or missing-field errors are printed
     * and ignored.
     */
    private void updateWeather(String s) {
        if (!"".equals(s)) {
            try {
                Gson gson = new Gson();
                WeatherDay weatherBean = gson.fromJson(s, WeatherDay.class);
                String windPower = weatherBean.getShowapiResBody().getNow().getWindPower();
                String windPower_value = "";
                // Wind power is cut at the first "级" and the unit added back, so "3-4级" becomes
                // "3-4级" and anything after the first unit is dropped. A value without "级" leaves
                // the wind field empty.
                if (windPower.contains("级") && windPower.split("级").length > 0) {
                    windPower_value = windPower.split("级")[0] + "级";
                }
                String weatherText = weatherBean.getShowapiResBody().getNow().getTemperature() + "° " + weatherBean.getShowapiResBody().getNow().getWeather() + " "
                        + weatherBean.getShowapiResBody().getNow().getWindDirection() + " " + windPower_value;
                // Both arguments are escaped before being placed inside single-quoted JavaScript
                // string literals.
                webview.loadUrl("javascript:setupWeather(" + "'" + escapeJsString(String.valueOf(weatherBean.getShowapiResBody().getNow().getWeatherPic())) + "','"
                        + escapeJsString(weatherText) + "')");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static String escapeJsString(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == ' ') {
                sb.append(c);
            } else {
                // %04x always gives four lowercase hex digits, because a char is at most 0xffff.
                sb.append("\\u").append(String.format("%04x", (int) c));
            }
        }
        return sb.toString();
    }


    /**
     * Handles every successful request and every cache replay. It stores the JSON under its flag,
     * renders the matching section, and always reveals the content and dismisses the loading
     * dialog at the end, even when parsing fails.
     */
    @Override
    public void taskFinish(String flag, String jsonString) {
        try {
            Gson gson = new Gson();
            // This write is the cache that getLocalData replays, including flags with no branch
            // below.
            EightApplication.editor.putString(flag, jsonString);
            EightApplication.editor.commit();
            if ("getSGZDJData_success".equals(flag)) {
                // Sets the data that itemClick needs for tags "1" and "8"; a failure message is
                // toasted but the parsed object is still kept.
                sgzdj = gson.fromJson(jsonString, SGZDJ.class);
                if (!sgzdj.getOpflag()) {
                    CustomToast.show(getActivity(), sgzdj.getOpmessage());
                }
            } else if ("getShufflingPic_success1".equals(flag)) {
                // A failed response shows its message and leaves the current carousel unchanged.
                Banner banner = gson.fromJson(jsonString, Banner.class);
                if (banner.getOpflag()) {
                    initCarousel(banner);
                } else {
                    CustomToast.show(getActivity(), banner.getOpmessage());
                }
            } else if (flag.equalsIgnoreCase("getInstantNews_success")) {
                FoodColumn food = gson.fromJson(jsonString, FoodColumn.class);
                if (food.getOpflag()) {
                    // An empty record list leaves the ticker area as it was.
                    if (food.getData().getRecords().size() > 0) {
                        zlrd_layout.setVisibility(View.VISIBLE);
                        // Both tickers are stopped before they get new adapters, so a refresh
                        // restarts them on the new lists.
                        if (verticalRollView1 != null && verticalRollView2 != null) {
                            verticalRollView1.stop();
                            verticalRollView2.stop();
                        }
                        List<Records> list1 = new ArrayList<>();
                        List<Records> list2 = new ArrayList<>();
                        // i is advanced twice per pass. With five records, list1 gets 0, 2, 4 and
                        // list2 gets 1, 3; the break stops an odd count from reading past the end.
                        for (int i = 0; i < food.getData().getRecords().size(); i++) {
                            list1.add(food.getData().getRecords().get(i++));
                            if (i >= food.getData().getRecords().size()) {
                                break;
                            }
                            list2.add(food.getData().getRecords().get(i));
                        }
                        if (list1 != null && list1.size() != 0) {
                            VerticalRollViewAdapter verticalRollViewAdapter1 = new VerticalRollViewAdapter(list1, getActivity());
                            verticalRollView1.setAdapter(verticalRollViewAdapter1);
                            verticalRollView1.start();
                        }
                        if (list2 != null && list2.size() != 0) {
                            VerticalRollViewAdapter verticalRollViewAdapter2 = new VerticalRollViewAdapter(list2, getActivity());
                            verticalRollView2.setAdapter(verticalRollViewAdapter2);
                            verticalRollView2.start();
                        }
                    }
                } else {
                    CustomToast.show(getActivity(), food.getOpmessage());
                }
            } else if (flag.equalsIgnoreCase("checkUpdate_success") && updateFlag) {
                // Cleared before parsing, so even a failed or throwing check is not handled again
                // by this instance.
                updateFlag = false;
                Gson gson_new = new Gson();
                NewVersion release = gson_new.fromJson(jsonString, NewVersion.class);
                if (!release.getOpflag()) {
                    CustomToast.show(getActivity(), "检测失败，请您稍后重试");
                    return;
                } else {
                    try {
                        // The installed version code is compared with the server's code parsed as
                        // an int; a non-numeric code throws and is caught below, so no prompt
                        // appears.
                        if (getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionCode < Integer.parseInt(release.getEntity().getNewapkcode())) {
                            ComponentName newCompontent = new ComponentName(getActivity(), "com.mirerio.hei.activity");
                            // What happens next depends on whether that named component is
                            // enabled. If it is not enabled, the update detector runs here; if it
                            // is, HomeActivity's flag is set instead.
                            int state = getActivity().getPackageManager().getComponentEnabledSetting(newCompontent);
                            if (state != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                                UpdatedVersionDetector uvd = new UpdatedVersionDetector(getActivity(), release);
                                uvd.startCheck("MainActivity");
                            } else {
                                HomeActivity.updateFlag = true;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if ("getRegionalUrl_success".equals(flag)) {
                // A failed response hides the web panel; success shows it and loads the page.
                UrlBean bean = gson.fromJson(jsonString, UrlBean.class);
                if (bean.isOpflag()) {
                    webview.setVisibility(View.VISIBLE);
                    // URL must be set before loadUrl, because the WebView client compares
                    // navigations and errors against it.
                    URL = bean.getUrl();
                    // Reuses the height stored under this URL by onProgressChanged; a stored 0 is
                    // skipped so the layout height is left alone.
                    if(EightApplication.sharedPreferences.contains(URL)){
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) webview.getLayoutParams();
                        params.height = EightApplication.sharedPreferences.getInt(URL,0);
                        if(params.height != 0){
                            webview.setLayoutParams(params);
                        }
                    }
                    // Cookies are synced before loading so the first request carries them.
                    CookieUtil.syncCookie(URL);
                    webview.loadUrl(URL);
                    // Weather is pushed as soon as the page is requested, from cache with arg1 = 2
                    // when available, otherwise fetched.
                    String weatherJson = EightApplication.sharedPreferences.getString("HomeRequestWeatherJson", "");
                    if ("".equals(weatherJson)) {
                        new Weather().getWeather(lat, lon, handler);
                    } else {
                        Message msg = Message.obtain();
                        msg.obj = weatherJson;
                        msg.arg1 = 2;
                        handler.sendMessage(msg);
                    }
                }else{
                    webview.setVisibility(View.GONE);
                }
            } else if ("getShufflingPic_success3".equals(flag)) {
                HomePageFragmentShufflingPicGsonBean bean = gson.fromJson(jsonString, HomePageFragmentShufflingPicGsonBean.class);
                if (bean.isOpflag()) {
                    if (bean.getData().size() > 0) {
                        ad_layout.setVisibility(View.VISIBLE);
                        // A single ad hides the page indicator; with more ads, the indicator gets
                        // one mark per ad and starts on page 0.
                        if (bean.getData().size() == 1) {
                            indicate_view.setVisibility(View.GONE);
                        } else {
                            indicate_view.setVisibility(View.VISIBLE);
                            indicate_view.initViews(bean.getData().size());
                            indicate_view.updateUI(0);
                        }
                        ad_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageSelected(int position) {
                                indicate_view.updateUI(position);
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        });
                        // The list is cleared and refilled in place, so the pager adapter below
                        // always reads the current data.
                        if (viewpager_data == null) {
                            viewpager_data = new ArrayList<>();
                        }
                        if (viewpager_data != null) {
                            viewpager_data.clear();
                        }
                        viewpager_data.addAll(bean.getData());
                        @SuppressLint("PagerAdapter")
                        PagerAdapter adapter = new PagerAdapter() {
                            @Override
                            public int getCount() {
                                return viewpager_data.size();
                            }

                            @Override
                            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                                return view == object;
                            }

                            @NonNull
                            @Override
                            public Object instantiateItem(@NonNull final ViewGroup container, final int position) {
                                // Each page is inflated without attaching, then added at index 0
                                // and returned; isViewFromObject matches by identity and
                                // destroyItem removes the same view.
                                View view = getActivity().getLayoutInflater().inflate(R.layout.item_ad, container, false);
                                ImageView ad_imageview = (ImageView) view.findViewById(R.id.ad_imageview);
                                Glide.with(getActivity()).load(viewpager_data.get(position).getImgurl()).into(ad_imageview);
                                ad_imageview.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        try {
                                            Intent intent = new Intent(getActivity(), AdvertisementWebActivity.class);
                                            intent.putExtra("title", viewpager_data.get(position).getRemark());
                                            intent.putExtra("url", viewpager_data.get(position).getVisiturl());
                                            startActivity(intent);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                                // The click handler captures this page's position and opens the
                                // ad's visit URL, titled with its remark.
                                container.addView(view, 0);
                                return view;
                            }

                            @Override
                            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                                container.removeView((View) object);
                            }
                        };
                        ad_viewpager.setAdapter(adapter);
                    } else {
                        ad_layout.setVisibility(View.GONE);
                    }
                } else {
                    CustomToast.show(getActivity(), bean.getOpmessage());
                }
            } else if ("getHomeMenuData_success".equals(flag)) {
                // Turns each group's flat item list into grid rows. Consecutive items that share
                // an image type form a row, up to the capacity that type allows.
                HomeMenuBean bean = gson.fromJson(jsonString, HomeMenuBean.class);
                if (bean.getOpflag()) {
                    if (listview_data == null) {
                        listview_data = new ArrayList<>();
                    }
                    // Rows from earlier loads are dropped, so a cache replay followed by a fresh
                    // response does not duplicate them.
                    listview_data.clear();
                    for (int i = 0; i < bean.getPagehomelist().size(); i++) {
                        if (bean.getPagehomelist().get(i).getContentlist().size() != 0) {
                            // j is advanced by the size of each built row. With types 1,1,1,1,2,3
                            // this gives rows of 3, 1, 1 and 1: the fourth "1" stops at the
                            // following "2", and that "2" stops at the "3".
                            for (int j = 0; j < bean.getPagehomelist().get(i).getContentlist().size(); ) {
                                HomeFragmentListViewData homeFragmentListViewData = new HomeFragmentListViewData();
                                List<Contentlist> l = new ArrayList<>();
                                int size = 0;
                                // Type "1" allows 3 items per row, "2" allows 2 and "3" allows 1;
                                // any other type leaves size at 0.
                                switch (bean.getPagehomelist().get(i).getContentlist().get(j).getImgtypenew()) {
                                    case "1":
                                        size = 3;
                                        break;
                                    case "2":
                                        size = 2;
                                        break;
                                    case "3":
                                        size = 1;
                                        break;
                                }
                                // The loop stops at the end of the group's items, so the last row
                                // may be short.
                                for (int k = 0; k < size; k++) {
                                    if(j+k >= bean.getPagehomelist().get(i).getContentlist().size()){
                                        break;
                                    }else{
                                        // A row always takes its first item, and takes each later
                                        // one only while its type equals the previous item's.
                                        if(k == 0){
                                            l.add(bean.getPagehomelist().get(i).getContentlist().get(j+k));
                                        }else if(bean.getPagehomelist().get(i).getContentlist().get(j+k).getImgtypenew().equals(bean.getPagehomelist().get(i).getContentlist().get(j+k-1).getImgtypenew())){
                                            l.add(bean.getPagehomelist().get(i).getContentlist().get(j+k));
                                        }else{
                                            break;
                                        }
                                    }
                                }
                                // Size 0 builds an empty row; skipping a single item keeps the
                                // loop moving, so an unknown type is dropped instead of looping
                                // forever.
                                if (l.isEmpty()) {
                                    j++;
                                    continue;
                                }
                                // Every row carries its group's title and icon, which the adapter
                                // uses to show one header per group.
                                j = j + l.size();
                                homeFragmentListViewData.setContentlist(l);
                                homeFragmentListViewData.setStairtitle(bean.getPagehomelist().get(i).getStairtitle());
                                homeFragmentListViewData.setIconnew(bean.getPagehomelist().get(i).getIconnew());
                                listview_data.add(homeFragmentListViewData);
                            }
                        }
                    }
                    // The adapter holds this same list, so notifying it is enough to redraw.
                    listview_adapter.notifyDataSetChanged();
                } else {
                    CustomToast.show(getActivity(), bean.getOpmessage());
                }
            } else if (flag.equals(("getHomeActivity_success"))) {
                try {
                    HomeActivityBean bean = new Gson().fromJson(jsonString, HomeActivityBean.class);
                    if (bean.getOpflag()) {
                        // The popup appears only when the server's activity id differs from the
                        // last id stored, and that id is saved after showing, so each activity is
                        // shown once.
                        String code = (String) SharedPreferencesUtils.getParam(getActivity(), "last_activity_code", "");
                        // getView() is the fragment's root and anchors the popup.
                        if (!code.equals(bean.getZlbappavtivity().getId())) {
                            pop = new PopWindowCarrier(getActivity(), getView(), bean.getZlbappavtivity().getActivityurl());
                            pop.show();
                            SharedPreferencesUtils.setParam(getActivity(), "last_activity_code", bean.getZlbappavtivity().getId());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Showing the scroll view marks the screen as loaded; the load checks elsewhere in this
        // fragment test this visibility.
        if(scrollview !=null&&refreshView !=null){
            refreshView.setVisibility(View.VISIBLE);
            refreshView.stopRefresh();
            scrollview.setVisibility(View.VISIBLE);
        }
        // Dismissed only if it is showing, so cache replays before it appears have no effect.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Handles failed requests. The loading dialog is always dismissed, but the scroll view is not
     * revealed here.
     */
    @Override
    public void taskError(String flag, String customString) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Only these content requests can raise the failure toast; errors from the update check or
        // the activity popup stay silent.
        if ("getSGZDJData_error".equals(flag) || "getShufflingPic_error1".equals(flag) || "getShufflingPic_error3".equals(flag)
                || "getHomeMenuData_error".equals(flag) || "getInstantNews_error".equals(flag) || "getRegionalUrl_error".equals(flag)) {
          // At most one toast per load round, even when several requests fail together; refresh()
          // re-arms it.
          if(toastFlag){
              toastFlag = false;
              CustomToast.show(getActivity(), "网络请求失败,请您稍后重试");
          }
        }
    }

    /**
     * Builds the top carousel from the banner data: parallel lists of image paths, visit URLs and
     * empty titles, where index i always refers to the same banner item.
     */
    private void initCarousel(final Banner carousel) {
        BGABanner mContentBanner = (BGABanner) view.findViewById(R.id.banner);
        ProportionRelativeLayout carousel_layout = (ProportionRelativeLayout) view.findViewById(R.id.carousel_layout);
        // 使用轮播的广告， 这里使用BGABanner 同样适用Viewpager
        List<String> picPaths = new ArrayList<>();
        List<String> picVisitUrl = new ArrayList<>();
        List<String> picTitles = new ArrayList<>();
        // 往轮播的数组中填充图片数据，标题，和点击链接
        for (int i = 0; i < carousel.getData().size(); i++) {
            picVisitUrl.add(carousel.getData().get(i).getVisiturl());
            picPaths.add(carousel.getData().get(i).getImgurl());
            picTitles.add("");
        }

        // The layout is shown first and then hidden again when there are no images.
        carousel_layout.setVisibility(View.VISIBLE);
        // 如果轮播的图片数小于1个那么隐藏布局
        if (picPaths.size() == 0) {
            carousel_layout.setVisibility(View.GONE);
            mContentBanner.setVisibility(View.GONE);
        } else {
            // One image turns auto-play off; in every non-empty case the banner is made visible.
            if (picPaths.size() == 1) {
                mContentBanner.setAutoPlayAble(false);// 如果只有一张图片则不自动轮播
                mContentBanner.setVisibility(View.VISIBLE);
            }
            if (picPaths.size() > 1) {
                mContentBanner.setVisibility(View.VISIBLE);
            }

            // The three lists are passed in the same order they were built, so adapter and click
            // positions line up with carousel data indices.
            mContentBanner.setData(picPaths, picTitles, picVisitUrl);
            mContentBanner.setAdapter(new BGABanner.Adapter() {
                @Override
                public void fillBannerItem(BGABanner banner, View view, Object model, int position) {
                    // 轮播的方法
                    Glide.with(getActivity()).load(model).into((ImageView) view);
                }
            });
            // A click opens the web activity only when the model is a string starting with "http";
            // all of its extras are read from the carousel data at the clicked position.
            mContentBanner.setOnItemClickListener(new BGABanner.OnItemClickListener2() {
                @Override
                public void onBannerItemClick2(BGABanner banner, View view, Object model, int position) {
                    // 点击轮播中的图片的方法
                    if (model != null) {
                        // 链接以http开头时跳转
                        if (((String) model).startsWith("http") && carousel != null) {
                            Intent intent = new Intent(getActivity(), JavaScriptWebViewActivity.class);
                            intent.putExtra("title", carousel.getData().get(position).getRemark());
                            intent.putExtra("isUrl", carousel.getData().get(position).getVisiturl());//链接网址
                            intent.putExtra("carousel", "carousel");
                            intent.putExtra("newsid", carousel.getData().get(position).getVisiturl());
                            intent.putExtra("newstitle", carousel.getData().get(position).getNewstitle());
                            intent.putExtra("newsintro", carousel.getData().get(position).getIntroduction());
                            intent.putExtra("imaPath", carousel.getData().get(position).getImgurl());
                            startActivity(intent);
                        }
                    }
                }
            });
            // Sets the page transition effect the banner uses between images.
            mContentBanner.setPageTransformer(new ZoomPageTransformer());
        }
    }

    /**
     * Pull-to-refresh. It updates the indicator texts, reloads every section and fetches weather
     * afresh, then calls change() on the main activity.
     */
    @Override
    public void refresh() {
        ((TextView)refreshView.mTextView).setText("正在刷新");
        ((FlashTextView)refreshView.flashView).setShowText("正在为您刷新");
        // Re-arms the single network-failure toast for this round.
        toastFlag = true;
        getData();
        // Unlike returnInformation, the weather here is always fetched, ignoring the cache's age.
        new Weather().getWeather(lat, lon, handler);
        HomeActivity.mainActivity.change();

    }

    /**
     * num 0 gives the weather-specific text and any other value a generic one; either way, "去开启"
     * opens this app's settings page with request code 10101.
     */
    private void showLocationJurisdictionDialog(int num) {
        String msg;
        if (num == 0) {
            msg = "定位服务尚未开启，无法查看天气情况，请开启定位服务";
        } else {
            msg = "请进入[权限管理]中打开定位服务";
        }
        MyAlertDialog dialog = new MyAlertDialog(getActivity()).builder(false)
                .setTitle("温馨提示")
                .setMsg(msg)
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

        dialog.setPositiveButton("去开启", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent localIntent = new Intent();
                // API 9 and above use the standard app-details settings action with a package URI.
                // The else branch targets the older settings screen by class name.
                if (Build.VERSION.SDK_INT >= 9) {
                    localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    localIntent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                } else if (Build.VERSION.SDK_INT <= 8) {
                    localIntent.setAction(Intent.ACTION_VIEW);
                    localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                    localIntent.putExtra("com.android.settings.ApplicationPkgName", getActivity().getPackageName());
                }
                // The request code is matched in onActivityResult, which asks for location
                // permissions on return.
                startActivityForResult(localIntent, 10101);
            }
        });
        dialog.show();
    }

    /**
     * On returning from the settings screen, whatever the result, location permissions are
     * requested from the activity with request code 1.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10101) {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
    }

    /**
     * Restarts the shared location service on the application's instance. Unregistering and
     * stopping before registering again keeps the listener from being added twice. Nothing happens
     * when the service is null.
     */
    public void startLocation() {
        locationService = EightApplication.locationService;
        if (locationService != null) {
            locationService.unregisterListener(mListener); //注销掉监听
            locationService.stop(); //停止定位服务
            locationService.registerListener(mListener); //注册监听
            locationService.setLocationOption(locationService.getDefaultLocationClientOption());
            locationService.start();
        }
    }
    /**
     * Closes the download dialog, if one is showing, and re-renders the cached weather. The null
     * check on the Handler covers calls made before init has run.
     */
    public void reStart() {
        if (mDialog != null && mDialog.isShowing()) mDialog.dismiss();
        // Only non-empty cached JSON is replayed, and with arg1 = 2, so the cache timestamp is not
        // changed.
        String weatherJson = EightApplication.sharedPreferences.getString("HomeRequestWeatherJson", "");
        if (!"".equals(weatherJson)) {
            Message msg = Message.obtain();
            msg.obj = weatherJson;
            msg.arg1 = 2;
            if (handler != null) {
                handler.sendMessage(msg);
            }
        }
    }

    /**
     * The receiver is registered here and unregistered in onPause, so download broadcasts are
     * handled only while the fragment is resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        filter.addAction("isRightAwayUpdate");
        filter.addAction("progress");
        getActivity().registerReceiver(recceiver, filter);
    }

    /**
     * Must pair with the registration in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        getActivity().unregisterReceiver(recceiver);
    }

    /**
     * 下载apk过程中展示框
     */
    private void createProgressDialog() {
        // Cancelable by back but not by outside touches; the maximum of 100 matches the progress
        // values the receiver passes in.
        mDialog = new CustomProgressDialog(getActivity(), R.style.new_version_dialog_style, R.layout.customprogressdialog);
        mDialog.setMessage("最新版本下载中...");
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mDialog.setMax(100);
        mDialog.show();
    }
    /**
     * Handles the two registered actions. A "RightAway" extra opens the progress dialog and
     * registers this fragment as the install callback. The "progress" extra updates the bar, and
     * -1 stops the download service and closes the dialog.
     */
    private BroadcastReceiver recceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String signal = intent.getStringExtra("isRightAwayUpdate");
            // The install callback is set only on this signal, so install() is reached only for
            // downloads started this way.
            if (signal != null && signal.equals("RightAway")) {
                createProgressDialog();
                DownLoadAPKService.setInstallAPK(HomeFragment4.this);
            }
            // An intent without a progress extra reads as 0, so the bar is set to 0 rather than
            // treated as finished.
            int i = intent.getIntExtra("progress", 0);
            if(i != -1){
                if(mDialog != null){
                    mDialog.setProgress(i);
                }
            }else{
                // The -1 value is the only path that stops the download service from this
                // fragment.
                getActivity().stopService(new Intent(getActivity(), DownLoadAPKService.class));
                if(mDialog != null){
                    mDialog.dismiss();
                }
            }
        }
    };
    @Override
    public void install(File file) {
        // The two preferences are reset before the installer is launched.
        SharedPreferencesUtils.setParam(getActivity(), "is_notifi", false);
        SharedPreferencesUtils.setParam(getActivity(), "is_autobc",0);
        Intent i = new Intent(Intent.ACTION_VIEW);
        // The URI is built by prefixing the file's path string with the file scheme.
        i.setDataAndType(Uri.parse("file://" + file.toString()), "application/vnd.android.package-archive");
        startActivity(i);
    }

    /**
     * Closes the download dialog, if there is one, when the fragment leaves its activity.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (mDialog != null) mDialog.dismiss();
    }

    /**
     * Sends message 0 to the popup's handler; it does nothing when no popup or handler exists.
     */
    public void closeHomePagePop() {
        if (pop != null) {
            if (pop.handler != null) {
                pop.handler.sendEmptyMessage(0);
            }
        }
    }

    /**
     * Same behavior as tapping the weather block: it opens the weather screen when a city is
     * known, otherwise it shows the location prompt.
     */
    public void jumpWeather() {
        if (!"".equals(city)) {
            Intent intent_location = new Intent(getActivity(), WeatherActivity.class);
            intent_location.putExtra("city", city);
            intent_location.putExtra("weather", EightApplication.sharedPreferences.getString("HomeRequestWeatherJson", ""));
            startActivity(intent_location);
        } else {
            showLocationJurisdictionDialog(0);
        }
    }
    /**
     * A plain holder pairing an int with a text string, with getters and setters for both.
     */
    @SuppressWarnings({"CanBeFinal", "unused"})
    class Pairs {
        private int src;
        private String text;

        public Pairs(int src, String text) {
            this.src = src;
            this.text = text;
        }

        public int getSrc() {
            return src;
        }

        public void setSrc(int src) {
            this.src = src;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
