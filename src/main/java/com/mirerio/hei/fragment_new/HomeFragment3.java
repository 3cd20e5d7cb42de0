/*
 * Builds the app's home screen as a fragment. The screen holds a swipeable row of five shortcut
 * tiles, a banner carousel, an advert image, two rolling news tickers, a server-chosen web page, a
 * weather strip and a server-driven list of service cards. Loading starts in onActivityCreated or
 * setUserVisibleHint through getData, which fires HttpHelper requests; this fragment receives
 * their results in taskFinish or taskError, keyed by a flag string, and taskFinish then reveals
 * the scroll content. Location arrives in returnInformation, which stores coordinates that the
 * tile and card click handlers read, and then requests the guide price and the weather, which is
 * cached in shared preferences. Pull-to-refresh re-runs getData, the weather request and the tile
 * row, and a broadcast receiver registered between onResume and onPause drives an APK download
 * progress dialog and its install.
 */
package com.mirerio.hei.fragment_new;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mirerio.hei.Interface.ScrollViewListener2;
import com.mirerio.hei.R;
import com.mirerio.hei.activity_league.LeagueHomeActivity;
import com.mirerio.hei.activity_new.FieldManagementActivity;
import com.mirerio.hei.activity_new.HomeActivity;
import com.mirerio.hei.activity_new.IntelligentSelection_Home_Activity;
import com.mirerio.hei.activity_new.LoginActivityNew;
import com.mirerio.hei.activity_new.NewsActivity;
import com.mirerio.hei.activity_new.ProfessorHomePageActivity;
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
import com.mirerio.hei.data.homefragment.HomeMenuBean;
import com.mirerio.hei.data.homefragment.Pagehomelist;
import com.mirerio.hei.data.homefragment.Professorlist;
import com.mirerio.hei.data.homefragment.UrlBean;
import com.mirerio.hei.data.new_version.NewVersion;
import com.mirerio.hei.data.newfragment.SGZDJ;
import com.mirerio.hei.data.weather_7days.WeatherDay;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.http.Weather;
import com.mirerio.hei.tool.CookieUtil;
import com.mirerio.hei.tool.DownLoadAPKService;
import com.mirerio.hei.tool.IconUtil;
import com.mirerio.hei.tool.IntentUtils;
import com.mirerio.hei.tool.SharedPreferencesUtils;
import com.mirerio.hei.tool.StringTool;
import com.mirerio.hei.tool.UpdatedVersionDetector;
import com.mirerio.hei.tool.WebViewUtil;
import com.mirerio.hei.view.CircleImageView;
import com.mirerio.hei.view.CustomProgressDialog;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.FlashTextView;
import com.mirerio.hei.view.IndicateView;
import com.mirerio.hei.view.ListenerHorizontalScrollView;
import com.mirerio.hei.view.LoadingDialog;
import com.mirerio.hei.view.MyAlertDialog;
import com.mirerio.hei.view.PopWindowCarrier;
import com.mirerio.hei.view.ProportionRelativeLayout;
import com.mirerio.hei.view.RefreshView;
import com.mirerio.hei.view.VerticalRollView;
import com.mirerio.hei.view.home_page_carousel.BGABanner;
import com.mirerio.hei.view.home_page_carousel.ZoomPageTransformer;
import com.google.gson.Gson;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 *
 * 新首页
 *
 */
public class HomeFragment3 extends LocationFragment implements View.OnClickListener,
        LocationFragment.LocationInformationReturnListener, HttpHelper.TaskListener, RefreshView.Refresh, DownLoadAPKService.InstallAPK {
    /**
     * Root view, inflated once per fragment instance; onCreateView hands back this same view on
     * later calls, so the views, lists and listeners are built only once.
     */
    private View view;
    //水平滚动的区域
    private ListenerHorizontalScrollView horizontal_scrollview;
    //水平滚动的布局
    private LinearLayout horizontal_layout;
    //指示点
    private IndicateView indicate_view;
    //scrollview
    private ScrollView scrollview;
    //WebView
    private static WebView webview;
    //天气
    private LinearLayout weather_layout;
    /**
     * Weather strip views, filled only by updateWeather from weather JSON that arrives through the
     * handler.
     */
    private ImageView weather_detail_imageview;
    private TextView weather_temperature_textview, weather_detail_textview,
            weather_wind_textview;

    //ListView适配器
    private List<Pagehomelist> listview_data = null;
    /**
     * Adapter for the outer list of sections; it is built over listview_data, which taskFinish
     * clears and refills in place before calling notifyDataSetChanged.
     */
    private CommonAdapter<Pagehomelist> listview_adapter;
    private ListView listview;
    //刷新
    private RefreshView refreshView;

    //滑动记录
    private int scroll_x = 0;
    /**
     * Image and label pairs for the tile strip. The index of each entry is the position that
     * itemClick switches on, so the add order in change() and the cases in itemClick must stay
     * aligned.
     */
    private List<Pairs> viewpager_data;
    /**
     * Expert list shared by every card of datatype 2; taskFinish empties it whenever the home menu
     * loads successfully.
     */
    private List<Professorlist> professor_List;

    private int[] locations;//分页标记点（左边位置）
    private int visibleNum = 5;//显示的个数

    //资讯
    private ImageView zlrd_imageview;
    /**
     * Two news tickers; taskFinish deals the fetched records to them alternately and restarts
     * both.
     */
    private VerticalRollView verticalRollView1;
    private VerticalRollView verticalRollView2;
    //广告图
    private ImageView advert_pic;

    /**
     * Loading dialog, created lazily and reused; the common tail of taskFinish and taskError
     * dismisses it.
     */
    private LoadingDialog dialog;
    /**
     * Activity popup shown by taskFinish; closeHomePagePop reaches it later through its handler.
     */
    private PopWindowCarrier pop;

    // WebView加载的地址
    private String url = "";
    /**
     * Location fields stay empty strings until returnInformation runs. The click handlers compare
     * lat and lon with the empty string to decide whether the position is known, and onClick tests
     * city before it opens weather.
     */
    private String address = "";
    private String province = "";
    private String city = "";
    private String lat = "";
    private String lon = "";
    /**
     * Created in init. It receives weather JSON in msg.obj, with arg1 1 for a fresh result that is
     * shown and persisted, and arg1 2 for a cached result that is only shown.
     */
    private Handler handler;
    /**
     * Latest parsed guide-price response, or null before the first getSGZDJData success; the
     * sell-grain and seed-selection entries need it before they can open their screens.
     */
    private SGZDJ sgzdj;

    /**
     * Lets taskFinish act only on the first checkUpdate_success this fragment instance receives.
     */
    boolean updateFlag = true;//标记更新对话框

    /**
     * Download progress dialog created by the broadcast receiver on a RightAway signal; reStart,
     * onDetach and a progress value of -1 each dismiss it.
     */
    private CustomProgressDialog mDialog;
    private String s = "getSGZDJData";

    //防止重复提示
    boolean toastFlag = true;

    /**
     * A pager calls this when the page is shown or hidden, possibly before the view exists.
     * isVisible() stays false until the fragment is added with a view, so scrollview is not read
     * too early. Data is requested only while the content is still hidden, that is until some
     * response has passed through taskFinish, so returning to a filled tab does not reload it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isVisible()) {
            if (scrollview.getVisibility() != View.VISIBLE) {
                getData();
            }
        }
    }

    /**
     * Runs after onCreateView, so scrollview is already set. When this is the visible page at
     * creation, it shows the loading dialog itself, because setUserVisibleHint may have fired
     * before any view existed. The dialog is created once and then reused.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getUserVisibleHint()) {
            if (scrollview.getVisibility() != View.VISIBLE) {
                if (dialog == null) {
                    dialog = new LoadingDialog(getActivity(), "正在加载中...", R.anim.frame2);
                }
                dialog.show();
                getData();
            }
        }
    }

    /**
     * Requests the sections that reload on every call: the carousel, the advert image, news and
     * the home menu. Only while scrollview is still hidden does it also ask for the regional web
     * page, the update check and the activity popup. Pull-to-refresh runs after the content is
     * visible, so those three are requested until the first response has been handled and are not
     * requested again after that.
     */
    private void getData() {
        //轮播图
        HttpHelper.getInstance(this).getShufflingPic("3", "0", "1");
        // The two picture requests are told apart in taskFinish by flag: getShufflingPic_success1
        // feeds the carousel and getShufflingPic_success3 feeds the single advert image.
        HttpHelper.getInstance(this).getShufflingPic("0", "4", "3");

        // Handled in taskFinish as getInstantNews_success, where the records are split between the
        // two tickers.
        HttpHelper.getInstance(this).getInstantNews("17", 1, 10);
        HttpHelper.getInstance(this).getHomeMenuData();

        if (scrollview.getVisibility() != View.VISIBLE) {
            //WebView
            HttpHelper.getInstance(this).getRegionalUrl();
            //检测更新
            HttpHelper.getInstance(this).checkUpdate();
            //获取活动弹窗
            HttpHelper.getInstance(this).getHomeActivity();
        }

    }


    /**
     * The order of the four init calls matters. initViews finds the views. initData creates the
     * lists and builds the tile strip into horizontal_layout. initAdapter wraps listview_data.
     * init attaches that adapter, sets up the WebView and starts location, so it must run last.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            return view;
        } else {
            view = inflater.inflate(R.layout.home_fragment_layout3, null);
            initViews();
            initData();
            initAdapter();
            init();
        }
        return view;

    }

    /**
     * Must run before anything else touches these fields. It also reassigns the static webview to
     * this instance's WebView, which is the one setWebViewVisible acts on afterwards.
     */
    private void initViews() {
        //刷新
        refreshView = (RefreshView) view.findViewById(R.id.swipe_container);
        scrollview = (ScrollView) view.findViewById(R.id.scrollview);
        //天气
        weather_layout = (LinearLayout) view.findViewById(R.id.weather_layout);
        weather_detail_imageview = (ImageView) view.findViewById(R.id.weather_detail_imageview);
        weather_temperature_textview = (TextView) view.findViewById(R.id.weather_temperature_textview);
        weather_detail_textview = (TextView) view.findViewById(R.id.weather_detail_textview);
        weather_wind_textview = (TextView) view.findViewById(R.id.weather_wind_textview);
        //滑动图
        horizontal_scrollview = (ListenerHorizontalScrollView) view.findViewById(R.id.horizontal_scrollview);
        horizontal_layout = (LinearLayout) view.findViewById(R.id.horizontal_layout);
        indicate_view = (IndicateView) view.findViewById(R.id.indicate_view);
        //WebView
        webview = (WebView) view.findViewById(R.id.webview);
        //资讯
        zlrd_imageview = (ImageView) view.findViewById(R.id.zlrd_imageview);
        verticalRollView1 = (VerticalRollView) view.findViewById(R.id.VerticalRollView1);
        verticalRollView2 = (VerticalRollView) view.findViewById(R.id.VerticalRollView2);
        //广告图
        advert_pic = (ImageView) view.findViewById(R.id.advert_pic);
        //ListView
        listview = (ListView) view.findViewById(R.id.listview);
    }

    /**
     * The lists are created before change() fills viewpager_data and before initAdapter passes
     * listview_data to the outer adapter.
     */
    private void initData() {
        viewpager_data = new ArrayList<>();
        listview_data = new ArrayList<>();
        professor_List = new ArrayList<>();
        change();
    }

    /**
     * Fills viewpager_data with five tiles, using one of two icon sets chosen by
     * IconUtil.canChange(true). It then computes the page snap offsets, inflates one view per tile
     * into horizontal_layout, and wires the listeners that snap the strip to the nearest page. It
     * only appends, so callers must first clear viewpager_data and horizontal_layout, as refresh
     * does.
     */
    private void change() {

        if (IconUtil.canChange(true)) {
            viewpager_data.add(new Pairs(R.drawable.yuandan1, "一键卖粮"));
            viewpager_data.add(new Pairs(R.drawable.yuandan2, "智能选种"));
            viewpager_data.add(new Pairs(R.drawable.yuandan3, "置粮商城"));
            viewpager_data.add(new Pairs(R.drawable.yuandan4, "订单农业"));
            viewpager_data.add(new Pairs(R.drawable.yuandan5, "置粮金服"));
        } else {
            viewpager_data.add(new Pairs(R.drawable.yjml, "一键卖粮"));
            viewpager_data.add(new Pairs(R.drawable.znxz, "智能选种"));
            viewpager_data.add(new Pairs(R.drawable.jrzq, "置粮商城"));
            viewpager_data.add(new Pairs(R.drawable.ddny, "订单农业"));
            viewpager_data.add(new Pairs(R.drawable.zljr, "置粮金服"));
        }

        //初始化标记的位置
        locations = new int[viewpager_data.size() % visibleNum == 0 ? viewpager_data.size() / visibleNum : viewpager_data.size() / visibleNum + 1];
        // locations holds one left offset per page of visibleNum tiles, rounded up, and entry i is
        // i screen widths from the start.
        int width = getResources().getDisplayMetrics().widthPixels;

        for (int i = 0; i < locations.length; i++) {
            locations[i] = width * i;
        }

        // A partly filled last page would leave blank space, so its offset is pulled back by the
        // width of the empty slots. Example: 7 tiles on a 1080 px screen give 2 pages at 0 and
        // 1080; the remainder is 2, so 3 slots of 216 px are empty and the last offset becomes
        // 1080 - 648 = 432. With the five tiles added above there is one page at 0 and no
        // adjustment.
        if (viewpager_data.size() % visibleNum != 0) {
            locations[locations.length - 1] -= (width / visibleNum) * (visibleNum - viewpager_data.size() % visibleNum);
        }
        //添加到horizontal_layout中
        for (int i = 0; i < viewpager_data.size(); i++) {
            final View v = LayoutInflater.from(getActivity()).inflate(R.layout.home_fragment_gridview_item2, null);
            // Each tile is one fifth of the screen width, set here as a literal, so the offsets
            // above line up only while visibleNum is 5.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels / 5, LinearLayout.LayoutParams.WRAP_CONTENT);
            v.setLayoutParams(params);

            ImageView item_imageview = (ImageView) v.findViewById(R.id.item_imageview);
            TextView item_textview = (TextView) v.findViewById(R.id.item_textview);

            item_imageview.setImageResource(viewpager_data.get(i).getSrc());
            item_textview.setText(viewpager_data.get(i).getText());

            // The tag carries the tile's index, so a single listener shape serves every tile and
            // itemClick receives the position.
            v.setTag(i);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClick((int) v.getTag());
                }
            });
            horizontal_layout.addView(v);
        }
        //初始化小圆点
        if (locations.length == 0 || locations.length == 1) {
            // Dots are useful only with two or more pages; with the current five tiles there is
            // one page, so the indicator is hidden.
            indicate_view.setVisibility(View.GONE);
        } else {
            indicate_view.setVisibility(View.VISIBLE);
            indicate_view.initViews(locations.length);
        }

        // When the finger lifts, this waits 100 ms and then reads scroll_x, which the scroll
        // listener below keeps updating. It scrolls smoothly to the nearest page offset and moves
        // the dot to match. Returning false lets the scroll view still handle the touch itself,
        // including its fling.
        horizontal_scrollview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                // Nearest-offset search in which only a strictly smaller distance
                                // moves k, so ties keep the earlier page. Example: offsets 0 and
                                // 432 with scroll_x 250 give distances 250 and 182, so k becomes 1
                                // and the strip snaps to 432.
                                int k = 0;
                                for (int i = 1; i < locations.length; i++) {
                                    if (Math.abs(locations[k] - scroll_x) > Math.abs(locations[i] - scroll_x)) {
                                        k = i;
                                    }
                                }
                                horizontal_scrollview.smoothScrollTo(locations[k], 0);
                                indicate_view.updateUI(k);
                            }

                        }, 100);
                        break;
                }
                return false;

            }
        });

        // Records every horizontal scroll position, so the snap code above always has the latest
        // x.
        horizontal_scrollview.setListener(new ScrollViewListener2() {
            @Override
            public void onScrollChanged(ListenerHorizontalScrollView scrollView, int x, int y, int oldx, int oldy) {
                scroll_x = x;
            }
        });
    }

    /**
     * Builds the outer adapter, which shows one row per Pagehomelist section with its title and a
     * nested ListView. The nested adapter is rebuilt on every bind from that section's
     * contentlist. Each content card picks its layout by datatype and routes taps by tag; both are
     * strings used in a switch, so a null value throws NullPointerException.
     */
    private void initAdapter() {
        //ListView的适配器
        listview_adapter = new CommonAdapter<Pagehomelist>(getActivity(), listview_data, R.layout.home_listview_outside) {
            @Override
            public void convert(ViewHolder helper, final Pagehomelist item_pagehomelist, int position1) {

                helper.setText(R.id.title_textview, item_pagehomelist.getStairtitle());


                ListView item_listview = helper.getView(R.id.item_listview);
                List<Contentlist> item_data = item_pagehomelist.getContentlist();

                CommonAdapter<Contentlist> item_adapter = new CommonAdapter<Contentlist>(
                        getActivity(), item_data, R.layout.home_listview_inside) {
                    @Override
                    public void convert(ViewHolder helper, final Contentlist item, int position) {

                        RelativeLayout style_layout1 = helper.getView(R.id.style_layout1);
                        LinearLayout style_layout2 = helper.getView(R.id.style_layout2);
                        GridView layout2_gridview = helper.getView(R.id.layout2_gridview);
                        LinearLayout item_layout = helper.getView(R.id.item_layout);

                        // Case 0 shows style_layout1 with left, background and head images. Case 1
                        // shows style_layout2 with the expert grid hidden, and case 2 shows
                        // style_layout2 with the grid visible. Any other value changes no
                        // visibility, so the row keeps whatever layout its views last showed.
                        switch (item.getDatatype()) {
                            case "0":
                                style_layout1.setVisibility(View.VISIBLE);
                                style_layout2.setVisibility(View.GONE);

                                ImageView layout1_left_imageview = helper.getView(R.id.layout1_left_imageview);
                                EightApplication.getNostra13ImageLoader().displayImage(
                                        item.getLeftimg(), layout1_left_imageview,
                                        EightApplication.getProfessorOptions());

                                ImageView layout1_background_imageview = helper.getView(R.id.layout1_background_imageview);
                                EightApplication.getNostra13ImageLoader().displayImage(
                                        item.getBgimg(), layout1_background_imageview,
                                        EightApplication.getProfessorOptions());
                                ImageView layout1_head_imageview = helper.getView(R.id.layout1_head_imageview);
                                EightApplication.getNostra13ImageLoader().displayImage(
                                        item.getTitleicon(), layout1_head_imageview,
                                        EightApplication.getProfessorOptions());

                                helper.setText(R.id.layout1_title_textview, item.getSecondtitle());
                                helper.setText(R.id.layout1_content_textview, item.getContent());
                                break;
                            case "1":
                                style_layout1.setVisibility(View.GONE);
                                style_layout2.setVisibility(View.VISIBLE);
                                layout2_gridview.setVisibility(View.GONE);
                                ImageView layout2_head_imageview = helper.getView(R.id.layout2_head_imageview);
                                EightApplication.getNostra13ImageLoader().displayImage(
                                        item.getTitleicon(), layout2_head_imageview,
                                        EightApplication.getProfessorOptions());
                                ImageView layout2_dot_imageview = helper.getView(R.id.layout2_dot_imageview);
                                EightApplication.getNostra13ImageLoader().displayImage(
                                        item.getContenticon(), layout2_dot_imageview,
                                        EightApplication.getProfessorOptions());

                                helper.setText(R.id.layout2_title_textview, item.getSecondtitle());
                                helper.setText(R.id.layout2_content_textview, item.getContent());
                                break;
                            case "2":
                                //带专家列表的样式
                                style_layout1.setVisibility(View.GONE);
                                style_layout2.setVisibility(View.VISIBLE);
                                layout2_gridview.setVisibility(View.VISIBLE);
                                ImageView layout3_head_imageview = helper.getView(R.id.layout2_head_imageview);
                                EightApplication.getNostra13ImageLoader().displayImage(
                                        item.getTitleicon(), layout3_head_imageview,
                                        EightApplication.getProfessorOptions());
                                ImageView layout3_dot_imageview = helper.getView(R.id.layout2_dot_imageview);
                                EightApplication.getNostra13ImageLoader().displayImage(
                                        item.getContenticon(), layout3_dot_imageview,
                                        EightApplication.getProfessorOptions());

                                helper.setText(R.id.layout2_title_textview, item.getSecondtitle());
                                helper.setText(R.id.layout2_content_textview, item.getContent());

                                // The grid adapter reads the shared professor_List rather than
                                // this card's data, and the column count equals its size, so all
                                // experts sit in one row. Grid clicks index professor_List by
                                // position, so the list must not change between binding and
                                // tapping.
                                CommonAdapter<Professorlist>
                                        layout2_gridview_adapter = new CommonAdapter<Professorlist>(getActivity(), professor_List,
                                        R.layout.online_professor_list_item) {
                                    @Override
                                    public void convert(ViewHolder helper, final Professorlist item, final int position) {

                                        CircleImageView head_imageview = helper.getView(R.id.professor_headimg_imageview);
                                        head_imageview.setBorderColor(android.R.color.transparent);
                                        EightApplication.getNostra13ImageLoader().displayImage(
                                                item.getHeadimg(), head_imageview, EightApplication.getProfessorOptions());
                                        helper.setText(R.id.professor_name_textview, item.getProfessorname());

                                        helper.setText(R.id.professor_type_textview, item.getTitle());
                                    }
                                };

                                int professorList_size = professor_List.size();
                                layout2_gridview.setNumColumns(professorList_size);
                                //适配器
                                layout2_gridview.setAdapter(layout2_gridview_adapter);
                                layout2_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                        Intent intent = new Intent(
                                                getActivity(), ProfessorHomePageActivity.class);
                                        intent.putExtra("professorid", professor_List.get(position).getProfessorid());
                                        intent.putExtra("farmerid", professor_List.get(position).getFarmerid());
                                        startActivity(intent);
                                    }
                                });

                                break;
                            default:
                                break;
                        }

                        // Card taps are routed by the tag string, which runs from 1 to 10. Several
                        // cases repeat the tile actions in itemClick, so a change to one entry
                        // usually needs the same change in both places.
                        item_layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (item.getTag()) {
                                    // Seed selection needs both a location and a guide price.
                                    // Without lat and lon it shows the location-permission dialog.
                                    // Without sgzdj it only requests the price, so the user has to
                                    // tap again once the response has arrived.
                                    case "1":
                                        //智能选种
                                        if (!"".equals(lat) && !"".equals(lon)) {
                                            if (sgzdj != null) {
                                                Intent intent = new Intent(
                                                        getActivity(), IntelligentSelection_Home_Activity.class);
                                                intent.putExtra("lat", lat);
                                                intent.putExtra("lon", lon);
                                                intent.putExtra("address", address);
                                                intent.putExtra("province", province);
                                                intent.putExtra("price", sgzdj.getData().getIndicativeprice());
                                                startActivity(intent);
                                            } else {
                                                SGZDJData();
                                            }
                                        } else {
                                            showLocationJurisdictionDialog(1);
                                        }

                                        break;
                                    case "2":
                                        Intent intent_zbff = new Intent(getActivity(), JavaScriptWebViewActivity.class);
                                        intent_zbff.putExtra("title", "植保飞防");
                                        intent_zbff.putExtra("isUrl", "https://portal.example/bada/rapast/appHtml/uav_explain.jsp");
                                        startActivity(intent_zbff);
                                        break;
                                    case "3":
                                        Intent intent = new Intent(
                                                getActivity(), FieldManagementActivity.class);
                                        intent.putExtra("viewpager_position", 0);
                                        intent.putExtra("graintype", "0");
                                        startActivity(intent);
                                        break;
                                    case "4":
                                        startActivity(new Intent(
                                                getActivity(), PrefectureActivity.class)
                                                .putExtra("city", city)
                                                .putExtra("right",true));
                                        break;

                                    case "5":
                                        // Login state comes from the hasLogined preference. The
                                        // stored userid is appended to the page address, or an
                                        // empty string when no userid is stored. A logged-out user
                                        // goes to the login screen instead.
                                        if (EightApplication.sharedPreferences.getBoolean("hasLogined", false)) {
                                            Intent intent1 = new Intent(getActivity(), AdvertisementWebActivity.class);
                                            intent1.putExtra("title", "土地流转");
                                            intent1.putExtra("url", "https://portal.example/bada/rapast/weixin/jsp/land_transaction_home_forapp.jsp?userid=" + EightApplication.sharedPreferences.getString("userid", ""));
                                            startActivity(intent1);
                                        } else {
                                            startActivity(new Intent(
                                                    getActivity(), LoginActivityNew.class));
                                        }
                                        break;
                                    case "6":
                                        startActivity(new Intent(
                                                getActivity(), ProfessorListActivity.class));
                                        break;
                                    // The alliance request is sent only for a logged-in user,
                                    // while LeagueHomeActivity opens in both cases.
                                    case "7":
                                        if (EightApplication.sharedPreferences.getBoolean("hasLogined", false)) {
                                            HttpHelper.getInstance(HomeFragment3.this).getAllianceInfobyFarmerid
                                                    (EightApplication.sharedPreferences.getString("userid", ""));
                                        }
                                        startActivity(new Intent(
                                                getActivity(), LeagueHomeActivity.class));
                                        break;
                                    case "8":
                                        // Same checks as tag 1, but it opens the sell screen,
                                        // which is given the guide price plus depot, sort, sf and
                                        // mb from sgzdj.getData() together with the coordinates
                                        // and address.
                                        if (!"".equals(lat) && !"".equals(lon)) {
                                            if (sgzdj != null) {
                                                // 一键卖粮
                                                Intent intent_sell = new Intent(
                                                        getActivity(), SellFood_Home_Activity.class);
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
                                            } else {
                                                SGZDJData();
                                            }
                                        } else {
                                            showLocationJurisdictionDialog(1);
                                        }
                                        break;
                                    case "9":
                                        //订单农业
                                        if (EightApplication.sharedPreferences.getBoolean("hasLogined", false)) {
                                            Intent intent_ddny = new Intent(
                                                    getActivity(), JavaScriptWebViewActivity.class);
                                            intent_ddny.putExtra("title", "订单农业");
                                            // The current time in milliseconds is appended, so
                                            // each opening produces a distinct page address.
                                            intent_ddny.putExtra("isUrl", "https://portal.example/bada/rapast/weixin/contract_farming/productinfolist.htm?farmerid="
                                                    + EightApplication.sharedPreferences.getString("userid", "") + "&timestamp=" +
                                                    System.currentTimeMillis());
                                            startActivity(intent_ddny);
                                        } else {
                                            startActivity(new Intent(
                                                    getActivity(), LoginActivityNew.class));
                                        }

                                        break;
                                    // A logged-in user gets the application list with an empty
                                    // applyFlag extra; anyone else gets the public loan list in
                                    // the same activity.
                                    case "10":
                                        //置粮金服
                                        if (EightApplication.sharedPreferences.getBoolean("hasLogined", false)) {
                                            startActivity(new Intent(
                                                    getActivity(), CookieWebViewActivity.class)
                                                    .putExtra("title", "置粮金服")
                                                    .putExtra("url", "https://portal.example/bada/rapast/weixin/zhiliangdai/page/apply_list.jsp")
                                                    .putExtra("applyFlag", ""));
                                        } else {
                                            startActivity(new Intent(
                                                    getActivity(), CookieWebViewActivity.class)
                                                    .putExtra("title", "置粮金服")
                                                    .putExtra("url", "https://portal.example/bada/rapast/appHtml/loan_list.jsp"));
                                        }

                                        break;
                                    default:
                                        break;
                                }
                            }

                        });

                    }

                };
                //设置适配器
                item_listview.setAdapter(item_adapter);

            }

        };
    }

    /**
     * Position is a tile index from change(), where 0 is sell grain, 1 is seed selection, 2 is the
     * mall, 3 is order farming and 4 is finance. Most branches repeat the matching card tag action
     * in initAdapter.
     */
    private void itemClick(int position) {
        switch (position) {
            case 0:
                //一键卖粮
                if (!"".equals(lat) && !"".equals(lon)) {
                    if (sgzdj != null) {
                        Intent intent = new Intent(
                                getActivity(), SellFood_Home_Activity.class);
                        intent.putExtra("price", sgzdj.getData().getIndicativeprice());
                        intent.putExtra("up_or_down", "up");
                        intent.putExtra("lat", lat);
                        intent.putExtra("lon", lon);
                        intent.putExtra("depotid", sgzdj.getData().getDepotid());
                        intent.putExtra("sort", sgzdj.getData().getSort());
                        intent.putExtra("sf", sgzdj.getData().getSf());
                        intent.putExtra("mb", sgzdj.getData().getMb());
                        intent.putExtra("address", address);
                        startActivity(intent);
                    } else {
                        SGZDJData();
                    }
                } else {
                    showLocationJurisdictionDialog(1);
                }
                break;
            case 1:
                //智能选种
                if (!"".equals(lat) && !"".equals(lon)) {
                    if (sgzdj != null) {
                        Intent intent = new Intent(
                                getActivity(), IntelligentSelection_Home_Activity.class);
                        intent.putExtra("lat", lat);
                        intent.putExtra("lon", lon);
                        intent.putExtra("address", address);
                        intent.putExtra("province", province);
                        intent.putExtra("price", sgzdj.getData().getIndicativeprice());
                        startActivity(intent);
                    } else {
                        SGZDJData();
                    }
                } else {
                    showLocationJurisdictionDialog(1);
                }
                break;
            case 2:
                //置粮商城
                startActivity(new Intent(
                        getActivity(), PrefectureActivity.class)
                        .putExtra("city", city)
                        .putExtra("right",true));
                break;
            case 3:
                //订单农业
                if (EightApplication.sharedPreferences.getBoolean("hasLogined", false)) {
                    Intent intent_ddny = new Intent(
                            getActivity(), JavaScriptWebViewActivity.class);
                    intent_ddny.putExtra("title", "订单农业");
                    intent_ddny.putExtra("right_flag", true);
                    intent_ddny.putExtra("isUrl", "https://portal.example/bada/rapast/weixin/contract_farming/productinfolist.htm?farmerid="
                            + EightApplication.sharedPreferences.getString("userid", "") + "&timestamp=" +
                            System.currentTimeMillis());
                    startActivity(intent_ddny);
                } else {
                    startActivity(new Intent(
                            getActivity(), LoginActivityNew.class));
                }

                break;
            case 4:
                //置粮金服
                if (EightApplication.sharedPreferences.getBoolean("hasLogined", false)) {
                    startActivity(new Intent(
                            getActivity(), CookieWebViewActivity.class)
                            .putExtra("title", "置粮金服")
                            .putExtra("url", "https://portal.example/bada/rapast/weixin/zhiliangdai/page/apply_list.jsp")
                            .putExtra("applyFlag", ""));
                } else {
                    startActivity(new Intent(
                            getActivity(), CookieWebViewActivity.class)
                            .putExtra("title", "置粮金服")
                            .putExtra("url", "https://portal.example/bada/rapast/appHtml/loan_list.jsp"));
                }

                break;
            case 5:
                //植保飞防

                Intent intent_zbff = new Intent(getActivity(), JavaScriptWebViewActivity.class);
                intent_zbff.putExtra("title", "植保飞防");
                intent_zbff.putExtra("isUrl", "https://portal.example/bada/rapast/appHtml/uav_explain.jsp");
                startActivity(intent_zbff);
                break;
            case 6:
                //土地流转
                if (EightApplication.sharedPreferences.getBoolean("hasLogined", false)) {
                    Intent intent1 = new Intent(getActivity(), AdvertisementWebActivity.class);
                    intent1.putExtra("title", "土地流转");
                    intent1.putExtra("url", "https://portal.example/bada/rapast/weixin/jsp/land_transaction_home_forapp.jsp?userid=" + EightApplication.sharedPreferences.getString("userid", ""));
                    startActivity(intent1);
                } else {
                    startActivity(new Intent(
                            getActivity(), LoginActivityNew.class));
                }
                break;
            case 7:
                //置粮联盟
                if (EightApplication.sharedPreferences.getBoolean("hasLogined", false)) {
                    HttpHelper.getInstance(HomeFragment3.this).getAllianceInfobyFarmerid
                            (EightApplication.sharedPreferences.getString("userid", ""));
                }
                startActivity(new Intent(
                        getActivity(), LeagueHomeActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Connects pull-to-refresh to the scroll view, creates the weather handler, registers the
     * location callback and starts location, then configures the WebView and its clients and
     * attaches the list adapter.
     */
    private void init() {
        refreshView.setRefresh(this);
        refreshView.setContentView(scrollview);

        //天气回显
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // A fresh result (arg1 1) is shown, then its JSON and the current time are stored.
                // returnInformation later reads that time string through
                // StringTool.calculationTimeDifference. commit writes synchronously, and any parse
                // or storage exception is only printed.
                if (msg.obj.toString() != null && !"".equals(msg.obj.toString()) && msg.arg1 == 1) {
                    try {
                        updateWeather(msg.obj.toString());

                        //存储既往请求天气结果
                        EightApplication.editor.putString("HomeRequestWeatherJson", msg.obj.toString());
                        //存储当前请求天气时间
                        SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        EightApplication.editor.putString("HomeRequestWeatherTime", date.format(new Date()));
                        EightApplication.editor.commit();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (msg.obj.toString() != null && !"".equals(msg.obj.toString()) && msg.arg1 == 2) {
                    updateWeather(msg.obj.toString());
                }
            }
        };

        //地址
        setLocationInformationReturnListener(this);
        // The listener is registered before start() is called, so the first location fix reaches
        // returnInformation.
        locationService.start();
        //手机内核、版本适配
        WebViewUtil util = new WebViewUtil(webview);
        //设置
        util.basicSet(getActivity());
        util.setJSInterface(new JavaScriptObject(getActivity()));
        // The client handles links through shouldOverrideUrlLoading and hides the WebView when a
        // load fails; the chrome client below does the same for error titles.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                // A tel: link longer than the bare scheme asks for confirmation before dialing;
                // the app's own pages load in this same WebView and any other link opens outside
                // it, and true stops the system from handling it.
                if (url.startsWith("tel:") && url.length() > 4) {
                    MyAlertDialog dialog = new MyAlertDialog(getActivity()).builder(false)
                            .setTitle("拨号").setMsg(url.substring(4)).setView(null)
                            .setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                    dialog.setPositiveButton("呼叫", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_CALL);
                            intent.setData(Uri.parse(url));
                            IntentUtils.startCall(getActivity(), intent);
                        }
                    });
                    dialog.show();
                } else if (CookieUtil.isAppHost(url, HomeFragment3.this.url)) {
                    view.loadUrl(url);
                } else {
                    IntentUtils.openOutside(getActivity(), url);
                }
                return true;
            }


            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // cancel() aborts the load of the resource that had the certificate error; the
                // WebView itself stays visible.
                sslErrorHandler.cancel();
            }


            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The older error callback and the WebResourceRequest overload both hide the whole
                // web section. The newer overload is also called for subresources such as images,
                // so one failed resource hides the page.
                super.onReceivedError(view, errorCode, description, failingUrl);
                webview.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                webview.setVisibility(View.GONE);
            }


            // @TargetApi only silences the API-level lint check. Here the section is hidden only
            // when the failing request is exactly the main address stored in url, time parameter
            // included, so HTTP errors on subresources are ignored.
            @Override
            @TargetApi(android.os.Build.VERSION_CODES.LOLLIPOP)
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                //判断出错的是否是目标链接
                if (request.getUrl().toString().equals(HomeFragment3.this.url)) {
                    webview.setVisibility(View.GONE);
                }

            }
        });


        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // When loading reaches 100 percent, the page's full HTML is passed to an
                // onReceivedError method on a JavaScript object named android.
                if (newProgress == 100) {
                    view.loadUrl("javascript:window.android.onReceivedError" +
                            "(document.getElementsByTagName(\"html\")[0]" +
                            ".outerHTML);");
                }

            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Hides the section when the page title contains Error or error, or equals either
                // of two fixed error-page titles.
                if (title.contains("Error") || title.contains("error") ||
                        "找不到网页".equals(title) || "网页无法打开".equals(title)) {
                    webview.setVisibility(View.GONE);
                }
            }
        });


        weather_layout.setOnClickListener(this);
        zlrd_imageview.setOnClickListener(this);
        //ListView的适配器
        listview.setAdapter(listview_adapter);
    }

    /**
     * Static, so it can be called without a fragment reference. It acts on the WebView assigned by
     * the most recent initViews and needs that call to have happened, since webview is null before
     * it.
     */
    public static void setWebViewVisible(boolean isVisible) {
        if (isVisible) {
            webview.setVisibility(View.VISIBLE);
        } else {
            webview.setVisibility(View.GONE);
        }
    }

    /**
     * A weather tap needs a known city. WeatherActivity receives the cached weather JSON, which
     * may be an empty string. With no city, the dialog opens with num 0, which selects the weather
     * wording.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.weather_layout:

                if (!"".equals(city)) {
                    Intent intent_location = new Intent(
                            getActivity(), WeatherActivity.class);
                    intent_location.putExtra("city", city);
                    intent_location.putExtra("weather", EightApplication.sharedPreferences.getString("HomeRequestWeatherJson", ""));
                    startActivity(intent_location);
                } else {
                    //请求天气
                    showLocationJurisdictionDialog(0);
                }
                break;
            case R.id.zlrd_imageview:
                //进入资讯
                startActivity(new Intent(
                        getActivity(), NewsActivity.class));
                break;

        }
    }

    //===================================定位返回和天气返回===========================================
    /**
     * 地址返回
     */
    @Override
    public void returnInformation(String address, String lat, String lon, String province, String city) {
        // The fix is stored before any check, so even a failed fix overwrites earlier values. A
        // failure is detected by the address text starting with null.
        this.address = address;
        this.province = province;
        this.city = city;
        this.lat = lat;
        this.lon = lon;
        // On failure no guide price or weather is requested. A loading dialog is created if none
        // exists but is not shown here.
        if (address.startsWith("null")) {

            CustomToast.show(getActivity(), "地址定位失败");
            //无法定位时也要让页面显现
            if (scrollview.getVisibility() != View.VISIBLE) {
                if (dialog == null) {
                    dialog = new LoadingDialog(getActivity(), "正在加载中...", R.anim.frame2);
                }
            }

        } else {
            //获取指导价信息
            SGZDJData();

            //天气信息请求
            String requestWeatherTime = EightApplication.sharedPreferences.getString("HomeRequestWeatherTime", "");

            // With no stored request time the weather is fetched straight away. Otherwise the age
            // of the cache decides between a new request and replaying the stored JSON.
            if ("".equals(requestWeatherTime)) {
                //没有请求过天气 进行天气请求
                new Weather().getWeather(lat, lon, handler);
            } else {
                //已经请求过天气  计算距上次请求的时间 超过后再次请求
                long hourNumber = StringTool.calculationTimeDifference(requestWeatherTime);
                // calculationTimeDifference returns a long, so 0.5 < hourNumber holds only for 1
                // or more, and 0 or any negative value reuses the cache. Example: a result of 2
                // requests fresh weather, while 0 replays HomeRequestWeatherJson, or requests new
                // weather if that JSON is empty.
                if (0 != hourNumber && 0.5 < hourNumber) {
                    //超过请求时间 请求天气
                    new Weather().getWeather(lat, lon, handler);
                } else {
                    //没有超过请求时间 直接回显天气
                    String weatherJson = EightApplication.sharedPreferences.getString("HomeRequestWeatherJson", "");
                    if ("".equals(weatherJson)) {
                        //既往无请求天气结果 进行请求
                        new Weather().getWeather(lat, lon, handler);
                    } else {
                        // arg1 2 marks a replay, so the handler only shows it and does not rewrite
                        // the stored time, and the cache age keeps counting from the last real
                        // request.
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
     * 指导价接口
     */
    private void SGZDJData() {
        // Requests the guide price for the current coordinates; taskFinish stores the result in
        // sgzdj, which the sell and seed-selection entries check.
        HttpHelper.getInstance(HomeFragment3.this).getSGZDJData(lat, lon, "0");
        if (scrollview.getVisibility() != View.VISIBLE) {
            if (dialog == null) {
                dialog = new LoadingDialog(getActivity(), "正在加载中...", R.anim.frame2);
            }
        }
    }

    /**
     * Parses the JSON with Gson into WeatherDay and fills the icon, temperature, condition and
     * wind. Any exception, such as malformed JSON or a null nested object, is printed and leaves
     * the previous display in place.
     */
    private void updateWeather(String s) {
        if (!"".equals(s)) {
            try {
                Gson gson = new Gson();
                WeatherDay weatherBean = gson.fromJson(s, WeatherDay.class);

                Glide.with(getActivity()).load(weatherBean.getShowapiResBody().getNow().getWeatherPic())
                        .into(weather_detail_imageview);
                weather_temperature_textview.setText(weatherBean.getShowapiResBody().getNow().getTemperature() + "°");
                weather_detail_textview.setText(weatherBean.getShowapiResBody().getNow().getWeather());

                String windPower = weatherBean.getShowapiResBody().getNow().getWindPower();
                String windPower_value = "";
                // Keeps the text before the first 级 plus that character. Examples: 3级 stays 3级,
                // 3级转4级 becomes 3级, and 3-4级 stays 3-4级. A value of just 级 splits to an empty
                // array, so only the direction is shown, and values without 级 also show only the
                // direction.
                if (windPower.contains("级")) {
                    if (windPower.split("级").length > 0) {
                        windPower_value = windPower.split("级")[0] + "级";
                    }
                }

                weather_wind_textview.setText(weatherBean.getShowapiResBody().getNow().getWindDirection() + " "
                        + windPower_value);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    //===================================请求返回=====================================================
    @Override
    public void taskFinish(String flag, String jsonString) {
        // Receives every successful response and picks a parser by flag. All branches share one
        // try, so an exception in any of them is printed and skipped. The common tail then reveals
        // the content, except after the early return when the update check reports failure.
        Gson gson = new Gson();
        try {
            //指导价接口
            if ("getSGZDJData_success".equals(flag)) {
                // The response is stored even when opflag is false, so the click handlers treat
                // any parsed response as a loaded price.
                sgzdj = gson.fromJson(jsonString, SGZDJ.class);
                if (!sgzdj.getOpflag()) {
                    CustomToast.show(getActivity(), sgzdj.getOpmessage());
                }
            } else if ("getShufflingPic_success1".equals(flag)) {
                //轮播接口
                Banner banner = gson.fromJson(jsonString, Banner.class);
                if (banner.getOpflag()) {
                    initCarousel(banner);
                } else {
                    CustomToast.show(getActivity(), banner.getOpmessage());
                }
            } else if (flag.equalsIgnoreCase("getInstantNews_success")) {
                FoodColumn food = gson.fromJson(jsonString, FoodColumn.class);
                if (food.getOpflag()) {

                    //初始化VerticalRollView
                    if (food.getData().getRecords().size() > 0) {
                        // Both tickers are stopped before they get new adapters, so a refresh does
                        // not leave the old rolls running.
                        if (verticalRollView1 != null && verticalRollView2 != null) {
                            verticalRollView1.stop();
                            verticalRollView2.stop();
                        }

                        List<Records> list1 = new ArrayList<>();
                        List<Records> list2 = new ArrayList<>();
                        int size = food.getData().getRecords().size();
                        //将size个数据交替分成两份
                        for (int j = 0; j < size; ) {
                            list1.add(food.getData().getRecords().get(j++));
                            if (j < food.getData().getRecords().size()) {
                                list2.add(food.getData().getRecords().get(j++));
                            } else {
                                break;
                            }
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

            } else if (flag.equalsIgnoreCase("checkUpdate_success")) {
                // The first success clears updateFlag for the life of this fragment. A failed
                // opflag shows a toast and returns, which skips the content reveal at the end of
                // this method.
                if (updateFlag) {
                    updateFlag = false;
                    Gson gson_new = new Gson();
                    NewVersion release = gson_new.fromJson(jsonString, NewVersion.class);
                    //检测成功，检查版本是否有更新
                    if (!release.getOpflag()) {
                        CustomToast.show(getActivity(), "检测失败，请您稍后重试");
                        return;
                    }
                    try {
                        int versionCode = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionCode;
                        // The installed versionCode is compared with newapkcode parsed as an int;
                        // a value that does not parse throws, and the inner catch handles it.
                        // getComponentEnabledSetting returns the default state unless the
                        // component was explicitly enabled or disabled, so only an explicitly
                        // enabled component takes the else branch.
                        if (versionCode < Integer.parseInt(release.getEntity().getNewapkcode())) {
                            ComponentName newCompontent = new ComponentName(getActivity(), "com.mirerio.hei.activity");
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
                UrlBean bean = gson.fromJson(jsonString, UrlBean.class);
                if (bean.isOpflag()) {

                    webview.setVisibility(View.VISIBLE);
                    // A timestamp parameter is appended with the right separator. Example:
                    // page?a=1 becomes page?a=1&time=<current ms>, and page becomes
                    // page?time=<current ms>. onReceivedHttpError compares against this exact
                    // string.
                    url = bean.getUrl() + (bean.getUrl().contains("?") ? "&" : "?") + "time=" + System.currentTimeMillis();
                    webview.loadUrl(url);
                } else {
                    webview.setVisibility(View.GONE);
                }
            } else if ("getShufflingPic_success3".equals(flag)) {
                HomePageFragmentShufflingPicGsonBean bean = gson.fromJson(jsonString, HomePageFragmentShufflingPicGsonBean.class);
                if (bean.isOpflag()) {
                    if (bean.getData().size() > 0) {
                        String url = bean.getData().get(0).getImgurl();
                        final String visit_url = bean.getData().get(0).getVisiturl();
                        final String remark = bean.getData().get(0).getRemark();

                        // A null or empty image address is replaced by the bare string http, with
                        // the gray drawable used as both placeholder and error image.
                        Glide.with(getActivity()).load(url == null || "".equals(url) ?
                                "http" : url).placeholder(R.drawable.activity_gray).error(R.drawable.activity_gray).into(advert_pic);

                        // A click is attached only when the visit address starts with http;
                        // otherwise any listener set by an earlier response stays on advert_pic.
                        if (visit_url != null && !"".equals(visit_url) && visit_url.startsWith("http")) {
                            advert_pic.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(getActivity(), AdvertisementWebActivity.class);
                                    intent.putExtra("title", remark);
                                    intent.putExtra("url", visit_url);
                                    startActivity(intent);
                                }
                            });
                        }
                    }
                } else {
                    CustomToast.show(getActivity(), bean.getOpmessage());
                }
            } else if ("getHomeMenuData_success".equals(flag)) {
                HomeMenuBean bean = gson.fromJson(jsonString, HomeMenuBean.class);

                // Clears the shared expert list, then refills listview_data in place, because the
                // outer adapter was built over this list object.
                if (bean.getOpflag()) {
                    if (professor_List == null) {
                        professor_List = new ArrayList<>();
                    }
                    professor_List.clear();
                    if (listview_data == null) {
                        listview_data = new ArrayList<>();
                    }
                    listview_data.clear();
                    listview_data.addAll(bean.getPagehomelist());
                    listview_adapter.notifyDataSetChanged();
                } else {

                    CustomToast.show(getActivity(), bean.getOpmessage());
                }

            } else if (flag.equals("getHomeActivity_success")) {
                try {
                    HomeActivityBean bean = new Gson().fromJson(jsonString, HomeActivityBean.class);
                    if (bean.getOpflag()) {
                        // The popup appears once per activity id: the id is stored after showing,
                        // and the same id never shows again. getView() is passed to
                        // PopWindowCarrier together with the activity URL. If the stored parameter
                        // is not a String, the cast throws and the inner catch handles it.
                        String code = (String) SharedPreferencesUtils.getParam(getActivity(), "last_activity_code", "");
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
        // Any response that reaches this point, successful or not, reveals the content. After
        // that, getData and setUserVisibleHint no longer request the one-time sections.
        if (scrollview != null && refreshView != null) {
            refreshView.setVisibility(View.VISIBLE);
            refreshView.stopRefresh();
            scrollview.setVisibility(View.VISIBLE);
        }
        //dialog
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Errors only dismiss the dialog and do not reveal the content, so setUserVisibleHint can
     * retry the load later. toastFlag allows one network toast for the five listed flags until
     * refresh resets it. A regional page failure hides the web section.
     */
    @Override
    public void taskError(String flag, String customString) {
        if (dialog != null) {
            dialog.dismiss();
        }

        if ("getSGZDJData_error".equals(flag) || "getShufflingPic_error1".equals(flag)
                || "getShufflingPic_error3".equals(flag) || "getHomeMenuData_error".equals(flag)
                || "getInstantNews_error".equals(flag)) {
            if (toastFlag) {
                toastFlag = false;
                CustomToast.show(getActivity(), "网络请求失败,请您稍后重试");
            }
        }
        if ("getRegionalUrl_error".equals(flag)) {
            webview.setVisibility(View.GONE);
        }
    }


    //===================================自定义内部类=================================================
    class Pairs {
        /**
         * Drawable resource id of one tile's icon; text holds its label.
         */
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

    //初始化轮播
    private void initCarousel(final Banner carousel) {
        // Runs for each carousel response and looks the views up each time. The three lists stay
        // parallel, with one empty title per picture. Zero pictures show the default image, one
        // picture disables autoplay, and more than one just shows the banner.
        BGABanner mContentBanner = (BGABanner)view.findViewById(R.id.banner);
        ProportionRelativeLayout carousel_layout = (ProportionRelativeLayout) view.findViewById(R.id.carousel_layout);
        List<String> picPaths = new ArrayList<>();
        List<String> picVisitUrl = new ArrayList<>();
        List<String> picTitles = new ArrayList<>();

        for (int i = 0; i < carousel.getData().size(); i++) {
            picVisitUrl.add(carousel.getData().get(i).getVisiturl());
            picPaths.add(carousel.getData().get(i).getImgurl());
            picTitles.add("");
        }
        if (picPaths.size() == 0) {
            // INVISIBLE keeps the carousel's layout space, while the banner itself is set to GONE
            // and the default image takes its place.
            carousel_layout.setVisibility(View.INVISIBLE);
            mContentBanner.setVisibility(View.GONE);
            view.findViewById(R.id.default_image).setVisibility(View.VISIBLE);

        } else {
            //如果只有一张轮播，就不自动轮播
            if (picPaths.size() == 1) {
                mContentBanner.setAutoPlayAble(false);
                mContentBanner.setVisibility(View.VISIBLE);
                view.findViewById(R.id.default_image).setVisibility(View.GONE);
            }
            if (picPaths.size() > 1) {
                mContentBanner.setVisibility(View.VISIBLE);
                view.findViewById(R.id.default_image).setVisibility(View.GONE);
            }
            mContentBanner.setData(picPaths, picTitles, picVisitUrl);

            mContentBanner.setAdapter(new BGABanner.Adapter() {
                @Override
                public void fillBannerItem(BGABanner banner, View view, Object model, int position) {
                    //轮播图图片获取
                    EightApplication.getNostra13ImageLoader().displayImage(
                            (String) model, (ImageView) view,
                            EightApplication.getNostra13DisplayImageOptions());
                }
            });

            mContentBanner.setOnItemClickListener(new BGABanner.OnItemClickListener2() {
                @Override
                public void onBannerItemClick2(BGABanner banner, View view, Object model, int position) {
                    // Clicks open a page only when the clicked model string starts with http. The
                    // position indexes carousel.getData(), so it relies on the banner keeping the
                    // add order used above.
                    if (model != null && ((String) model).startsWith("http") && carousel != null) {
                        Intent intent = new Intent(getActivity(), JavaScriptWebViewActivity.class);
                        intent.putExtra("title", carousel.getData().get(position).getRemark());
                        intent.putExtra("isUrl", carousel.getData().get(position).getVisiturl());
                        intent.putExtra("carousel", "carousel");
                        intent.putExtra("newsid", carousel.getData().get(position).getVisiturl());
                        intent.putExtra("newstitle", carousel.getData().get(position).getNewstitle());
                        intent.putExtra("newsintro", carousel.getData().get(position).getIntroduction());
                        intent.putExtra("imaPath", carousel.getData().get(position).getImgurl());
                        startActivity(intent);
                    }
                }
            });

            mContentBanner.setPageTransformer(new ZoomPageTransformer());

        }

    }

    /**
     * Updates the refresh header text and resets toastFlag, so a failure during this refresh can
     * toast again. It re-runs getData, requests weather without checking the cache age, and
     * rebuilds the tile strip. The layout and list are cleared before change(), because change()
     * only appends and would otherwise duplicate the tiles. It then calls change() on
     * HomeActivity.mainActivity.
     */
    @Override
    public void refresh() {
        ((TextView) refreshView.mTextView).setText("正在刷新");
        ((FlashTextView) refreshView.flashView).setShowText("正在为您刷新");
        toastFlag = true;
        getData();
        //天气请求
        new Weather().getWeather(lat, lon, handler);

        horizontal_layout.removeAllViews();
        viewpager_data.clear();
        change();
        HomeActivity.mainActivity.change();
    }

    /**
     * num 0 selects the weather wording, and any other value selects the permission-settings
     * wording. The positive button opens this app's settings screen for a result.
     */
    private void showLocationJurisdictionDialog(int num) {
        String msg;
        if (num == 0) {//请求天气
            msg = "定位服务尚未开启，无法查看天气情况，请开启定位服务";
        } else {
            msg = "请进入[权限管理]中打开定位服务";
        }
        MyAlertDialog dialog = new MyAlertDialog(getActivity()).builder(false)
                .setTitle("温馨提示").setMsg(msg)
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
        dialog.setPositiveButton("去开启", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent localIntent = new Intent();
                // API 9 and later use the application details settings action with a package URI;
                // API 8 and earlier use the older InstalledAppDetails class with the package name
                // as an extra.
                if (Build.VERSION.SDK_INT >= 9) {
                    localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    localIntent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                } else if (Build.VERSION.SDK_INT <= 8) {
                    localIntent.setAction(Intent.ACTION_VIEW);
                    localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                    localIntent.putExtra("com.android.settings.ApplicationPkgName", getActivity().getPackageName());
                }
                // 10101 is the request code that onActivityResult matches when the user returns
                // from settings.
                startActivityForResult(localIntent, 10101);

            }
        });

        dialog.show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from settings, the coarse and fine location permissions are requested again through
        // the activity with request code 1, so the result goes to the activity's
        // onRequestPermissionsResult.
        if (requestCode == 10101) {
            //再次请求定位权限
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
    }

    //重新启动定位
    public void startLocation() {
        // Takes the location service from the application. The listener is unregistered and the
        // service stopped before both are set up again, so mListener is registered only once
        // before the service restarts with the default options.
        locationService = EightApplication.locationService;
        if (locationService != null) {
            locationService.unregisterListener(mListener);
            locationService.stop();
            locationService.registerListener(mListener);
            locationService.setLocationOption(locationService.getDefaultLocationClientOption());
            locationService.start();
        }
    }

    public void reStart() {
        // Dismisses any download progress dialog, then replays the cached weather with arg1 2 so
        // the strip is redrawn without a network request. Nothing is sent before init has created
        // the handler.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        //天气回显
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

    @Override
    public void onResume() {
        // The receiver is registered here and unregistered in onPause, and the two calls must stay
        // paired, since unregistering a receiver that is not registered throws
        // IllegalArgumentException.
        super.onResume();
        //注册广播，在广播中更新进度条
        IntentFilter filter = new IntentFilter();
        filter.addAction("isRightAwayUpdate");
        filter.addAction("progress");
        getActivity().registerReceiver(recceiver, filter);


    }

    @Override
    public void onPause() {
        super.onPause();
        //注销接收更新app的广播
        getActivity().unregisterReceiver(recceiver);
    }

    /**
     * 监听广播，显示下载apk的进度对话框
     */
    private BroadcastReceiver recceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Both filtered actions pass through the same handler. A RightAway signal creates the
            // progress dialog and sets this fragment as the install callback.
            String signal = intent.getStringExtra("isRightAwayUpdate");
            if (signal != null && signal.equals("RightAway")) {
                createProgressDialog();
                DownLoadAPKService.setInstallAPK(HomeFragment3.this);
            }

            // The progress extra defaults to 0, so an intent without it sets the dialog to 0. A
            // value of -1 stops DownLoadAPKService and closes the dialog.
            int i = intent.getIntExtra("progress", 0);
            if (i != -1) {
                if (mDialog != null) {
                    mDialog.setProgress(i);
                }
            } else {
                getActivity().stopService(new Intent(getActivity(), DownLoadAPKService.class));
                if (mDialog != null) {
                    mDialog.dismiss();
                }
            }

        }
    };


    /**
     * A maximum of 100 makes the broadcast progress values percentages. The back key can cancel
     * the dialog, but a touch outside it cannot.
     */
    private void createProgressDialog() {
        mDialog = new CustomProgressDialog(getActivity(), R.style.new_version_dialog_style, R.layout.customprogressdialog);
        mDialog.setMessage("最新版本下载中...");
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setProgressStyle(CustomProgressDialog.STYLE_HORIZONTAL);
        mDialog.setMax(100);
        mDialog.show();
    }

    @Override
    public void install(File file) {
        SharedPreferencesUtils.setParam(getActivity(), "is_notifi", false);
        SharedPreferencesUtils.setParam(getActivity(), "is_autobc", 0);
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setDataAndType(Uri.parse("file://" + file.toString()),
                "application/vnd.android.package-archive");
        startActivity(i);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dismisses the progress dialog when the fragment detaches, so it is not left attached to
        // a window that is going away.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    public void closeHomePagePop() {
        // Sends message 0 to the popup's handler. Nothing happens if no popup has been created yet
        // or its handler is null.
        if (pop != null) {
            if (pop.handler != null) {
                pop.handler.sendEmptyMessage(0);
            }
        }
    }
}
