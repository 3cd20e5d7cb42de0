/*
 * Builds a shop home screen whose content arrives asynchronously. When the fragment first becomes
 * visible, it shows a loading dialog and sends eight counted HttpHelper requests plus item-list
 * requests. Every reply comes back through taskFinish or taskError under a flag string that
 * selects the branch to run. Those branches fill the carousel, the advert images, the two category
 * grids, the shop recommendations, the flash-sale countdown and price, and the lists of four tab
 * fragments. num_task tallies counted replies and failures; at eight the dialog closes and
 * all_layout is shown, which also marks the data as loaded, while static view fields let the
 * static close_activity reach the flash-sale block after initViews has run.
 */
package com.mirerio.hei.fragment.home_page_activity;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mirerio.hei.R;
import com.mirerio.hei.activity.PanicBuyingActivity;
import com.mirerio.hei.activity.SelectMarketInterface;
import com.mirerio.hei.activity_mall.MallGoodSearchActivity;
import com.mirerio.hei.activity_mall.NewShopDetailsActivity;
import com.mirerio.hei.activity_new.Classification_Activity;
import com.mirerio.hei.activity_new.LoginActivityNew;
import com.mirerio.hei.activity_new.ShopHomeActivity;
import com.mirerio.hei.activity_new.ShoppingCart_Activity;
import com.mirerio.hei.activity_webview.AdvertisementWebActivity;
import com.mirerio.hei.adapter.CommonAdapter;
import com.mirerio.hei.adapter.ViewHolder;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.home_page_fragment.FarmingServiceEntity;
import com.mirerio.hei.data.home_page_fragment.GetLimitTimeBuyGsonBean;
import com.mirerio.hei.data.home_page_fragment.GetLimitTimeBuyPriceGsonBean;
import com.mirerio.hei.data.home_page_fragment.GetSelectMarketEntity;
import com.mirerio.hei.data.home_page_fragment.GetSelectMarketGsonBean;
import com.mirerio.hei.data.home_page_fragment.HomePageFragmentShufflingPicGsonBean;
import com.mirerio.hei.data.home_page_fragment.LoopViewPagerAdapter;
import com.mirerio.hei.data.home_page_fragment.ShopRecommendedEntity;
import com.mirerio.hei.data.home_page_fragment.ShopRecommendedGsonBean;
import com.mirerio.hei.home_item_select.HomeFertilizerFragment;
import com.mirerio.hei.home_item_select.HomePesticideFragment;
import com.mirerio.hei.home_item_select.HomeSeedsFragment;
import com.mirerio.hei.home_item_select.HomeSentimentFragment;
import com.mirerio.hei.home_item_select.ItemSelectEntity;
import com.mirerio.hei.home_item_select.ItemSelectGsonBean;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.view.AnimatorCircleIndicator;
import com.mirerio.hei.view.AutoLoopViewPager;
import com.mirerio.hei.view.CustomGridView;
import com.mirerio.hei.view.LoadingDialog;
import com.mirerio.hei.view.TimeDownView;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Acts as its own HttpHelper listener, as the click listener for the header, tab and flash-sale
 * views, and as the item listener for the shop recommendation grid; anonymous listeners handle the
 * two category grids and the two advert images.
 */
public class HomePageFragment extends Fragment implements HttpHelper.TaskListener, View.OnClickListener, AdapterView.OnItemClickListener {
    private LinearLayout province_more, all_layout;
    private RelativeLayout top_relativelayout;
    private RelativeLayout seeds_layout, pesticide_layout, fertilizer_layout, sentiment_layout;
    private ImageView scanning_code;
    private Handler handler;
    private AutoLoopViewPager mViewPager;
    private CustomGridView shop_recommended;
    private View view;
    /**
     * Image URLs taken from the carousel reply in reply order; rebuilt on each carousel reply but
     * bound to the pager only on the first one (see shuffingImg).
     */
    private List<String> imgList;
    /**
     * Becomes false once the carousel adapter is set, so later carousel replies do not rebuild the
     * pager.
     */
    private boolean isFirstGetDatas = true;
    private ScrollView scrollView;
    private GridView market_gridview;
    private GridView service_gridview;
    private AnimatorCircleIndicator animatorCircleIndicator;
    private TextView price, discount_price;
    private TextView sentiment_text, seeds_text, pesticide_text, fertilizer_text;
    private ImageView sentiment_line, seeds_line, pesticide_line, fertilizer_line;
    private TimeDownView time_down_view;
    /**
     * Static so close_activity can reach it; it holds the flash-sale state text. Each initViews
     * overwrites it with the view just inflated.
     */
    private static TextView status;
    private LoopViewPagerAdapter loopViewAdapter;
    /**
     * The host activity's framework FragmentManager rather than a child manager, so the tab
     * fragments are added to R.id.fl_content through the activity.
     */
    private FragmentManager fragmentManager;
    private LinearLayout new_recommended;
    /**
     * Each tab fragment is created on its first selection and then kept; null means that tab has
     * never been opened, which setTabSelection and hideFragments test.
     */
    private HomeSentimentFragment homeSentimentFragment;
    private HomeSeedsFragment homeSeedsFragment;
    private HomePesticideFragment homePesticideFragment;
    private HomeFertilizerFragment homeFertilizerFragment;
    private ImageView item_advert_pic, select_advert_pic;
    private TextView home_search;
    private ImageView new_goods_recommended_img, province_more_img;
    /**
     * Shop recommendations from the latest reply; replaced by a new list on each reply and read by
     * onItemClick and by the adapter built in addData, so grid positions index this list.
     */
    private List<ShopRecommendedEntity> data;
    /**
     * Scratch references for the entities built in the reply loops; each iteration makes a new
     * object before adding it, so these hold only the last one built.
     */
    private ShopRecommendedEntity shopRecommendedEntity;
    /**
     * Backing list of market_adapter; it is cleared and refilled in place on each market reply, so
     * the adapter keeps seeing the same list object.
     */
    private List<GetSelectMarketEntity> getSelectMarketData;
    private GetSelectMarketEntity getSelectMarketEntity;
    /**
     * Backing list of service_adapter, refilled in place the same way as getSelectMarketData.
     */
    private List<FarmingServiceEntity> farmingServiceData;
    private FarmingServiceEntity farmingServiceEntity;
    private CommonAdapter<GetSelectMarketEntity> market_adapter;
    private CommonAdapter<FarmingServiceEntity> service_adapter;
    /**
     * Created once on the first load and reused; it is dismissed only when num_task reaches 8.
     */
    private LoadingDialog dialog;
    /**
     * Counts counted replies and failures; the exact-8 check at the end of taskFinish decides when
     * the page is revealed.
     */
    private int num_task = 0;
    private SelectMarketInterface selectMarketInterface;
    /**
     * Rebuilt on every click in onClick and shared by the two search cases.
     */
    private Intent searchIntent;
    private CommonAdapter<ShopRecommendedEntity> adapter;
    /**
     * Parsed picture replies kept as fields because later code reads them: _lunbo is handed to the
     * carousel adapter, _jxsc is read by the select_advert_pic listener and _dpjx by the
     * item_advert_pic listener.
     */
    private HomePageFragmentShufflingPicGsonBean homePageFragmentShufflingPicGsonBean_lunbo, homePageFragmentShufflingPicGsonBean_dpjx,homePageFragmentShufflingPicGsonBean_jxsc;
    /**
     * Static so close_activity can disable it; its click listener is attached only when a running
     * flash sale with time left is shown.
     */
    private static RelativeLayout panicBuyingLayout;
    private static ImageView limit_time_buy;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // If the host activity does not implement SelectMarketInterface, the cast failure is
            // only logged and the field stays null.
            selectMarketInterface = (SelectMarketInterface) activity;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The inflated view is kept in a field and returned on later calls, so initViews and its
        // listener setup run only once per fragment instance.
        if (view != null) {
            return view;
        } else {
            // Inflated with a null parent, so layout parameters declared on the layout's root are
            // not resolved against a container.
            view = inflater.inflate(R.layout.home_page_fragment, null);
            initViews();
            return view;
        }
    }

    /**
     * Fragment的懒加载：可见且数据尚未加载时请求数据
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisible() is true only once the fragment is added with its view attached, so
        // all_layout has been looked up before it is read; the hint can arrive before
        // onCreateView.
        if (isVisibleToUser && isVisible()) {
            // all_layout turns visible only after the eighth counted reply, so a hidden all_layout
            // means the data is not loaded yet and a fresh set of requests is sent.
            if (all_layout.getVisibility() != View.VISIBLE) {
                getNewDealRecordsAndDataStatistics();
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // 对用户可见且数据尚未加载时再去请求网络数据
        if (getUserVisibleHint()) {
            // Covers a fragment that is already the visible page when its activity is created; an
            // earlier setUserVisibleHint call made while no view existed skipped loading.
            if (all_layout.getVisibility() != View.VISIBLE) {
                getNewDealRecordsAndDataStatistics();
            }
        }
        super.onActivityCreated(savedInstanceState);
    }

    private void getNewDealRecordsAndDataStatistics() {
        // The dialog is made once and reused on later loads.
        if (dialog == null) {
            dialog = new LoadingDialog(getActivity(), "正在加载中...", R.anim.frame2);
        }
        dialog.show();
        // getInstance receives this fragment, whose taskFinish and taskError then get each reply
        // keyed by its flag string.
        HttpHelper.getInstance(HomePageFragment.this).getSelectMarket();
        HttpHelper.getInstance(HomePageFragment.this).getShopRecommended();
        HttpHelper.getInstance(HomePageFragment.this).getShufflingPic("0", "0", "1");//轮播图片
        HttpHelper.getInstance(HomePageFragment.this).getShufflingPic("0", "3", "4");
        HttpHelper.getInstance(HomePageFragment.this).getLimitTimeBuy();//获取最新的限时抢购活动
        HttpHelper.getInstance(HomePageFragment.this).getShufflingPic("0", "4", "5");
        HttpHelper.getInstance(HomePageFragment.this).getShufflingPic("0", "5", "6");
        HttpHelper.getInstance(HomePageFragment.this).getShufflingPic("0", "2", "3");

        // Requests page 1 of the popular-picks list with an empty sort argument; this reply is not
        // counted toward num_task.
        HttpHelper.getInstance(HomePageFragment.this).getItemSelect("HomeSentimentFragment", "", 1);
        // Selecting tab 0 creates homeSentimentFragment, which the HomeSentimentFragment_success
        // branch of taskFinish writes into. It also sends that tab's own list request.
        setTabSelection(0);
    }

    private void initViews() {
        home_search = (TextView) view.findViewById(R.id.home_search);
        time_down_view = (TimeDownView) view.findViewById(R.id.time_down_view);
        new_goods_recommended_img = (ImageView) view.findViewById(R.id.new_goods_recommended_img);
        province_more_img = (ImageView) view.findViewById(R.id.province_more_img);
        all_layout = (LinearLayout) view.findViewById(R.id.all_layout);
        scanning_code = (ImageView) view.findViewById(R.id.scanning_code);
        top_relativelayout = (RelativeLayout) view.findViewById(R.id.top_relativelayout);
        mViewPager = (AutoLoopViewPager) view.findViewById(R.id.shuffing_img);
        new_recommended = (LinearLayout) view.findViewById(R.id.new_recommended);
        province_more = (LinearLayout) view.findViewById(R.id.province_more);
        scrollView = (ScrollView) view.findViewById(R.id.scroll_view);
        market_gridview = (GridView) view.findViewById(R.id.market_gridview);
        service_gridview = (GridView) view.findViewById(R.id.service_gridview);
        animatorCircleIndicator = (AnimatorCircleIndicator) view.findViewById(R.id.AnimatorCircleIndicator);
        limit_time_buy = (ImageView) view.findViewById(R.id.limit_time_buy);
        status = (TextView) view.findViewById(R.id.activity);
        discount_price = (TextView) view.findViewById(R.id.discount_price);
        price = (TextView) view.findViewById(R.id.price);
        select_advert_pic = (ImageView) view.findViewById(R.id.select_advert_pic);
        sentiment_text = (TextView) view.findViewById(R.id.sentiment_text);
        seeds_text = (TextView) view.findViewById(R.id.seeds_text);
        pesticide_text = (TextView) view.findViewById(R.id.pesticide_text);
        fertilizer_text = (TextView) view.findViewById(R.id.fertilizer_text);
        sentiment_layout = (RelativeLayout) view.findViewById(R.id.sentiment_layout);
        seeds_layout = (RelativeLayout) view.findViewById(R.id.seeds_layout);
        pesticide_layout = (RelativeLayout) view.findViewById(R.id.pesticide_layout);
        fertilizer_layout = (RelativeLayout) view.findViewById(R.id.fertilizer_layout);
        sentiment_line = (ImageView) view.findViewById(R.id.sentiment_line);
        seeds_line = (ImageView) view.findViewById(R.id.seeds_line);
        pesticide_line = (ImageView) view.findViewById(R.id.pesticide_line);
        fertilizer_line = (ImageView) view.findViewById(R.id.fertilizer_line);
        item_advert_pic = (ImageView) view.findViewById(R.id.item_advert_pic);
        shop_recommended = (CustomGridView) view.findViewById(R.id.shop_recommended);
        home_search.setOnClickListener(this);
        scanning_code.setOnClickListener(this);
        shop_recommended.setOnItemClickListener(this);
        sentiment_layout.setOnClickListener(this);
        seeds_layout.setOnClickListener(this);
        pesticide_layout.setOnClickListener(this);
        fertilizer_layout.setOnClickListener(this);
        new_recommended.setOnClickListener(this);
        province_more.setOnClickListener(this);
        view.findViewById(R.id.shopping_car).setOnClickListener(this);
        fragmentManager = getActivity().getFragmentManager();
        initRefresh();
        getSelectMarketData = new ArrayList<>();
        // Binds each market entry's name and image into the shared grid item layout; images load
        // through the application's image loader with its shared display options.
        market_adapter = new CommonAdapter<GetSelectMarketEntity>(getActivity(), getSelectMarketData, R.layout.market_service_gridview_item) {
            @Override
            public void convert(ViewHolder helper, GetSelectMarketEntity item, int position) {
                helper.setText(R.id.item_textview, item.getsName());
                ImageView imageview = helper.getView(R.id.item_imageview);
                EightApplication.getNostra13ImageLoader().displayImage(item.getImgUrl(), imageview, EightApplication.getNostra13DisplayImageOptions());
            }
        };
        market_gridview.setAdapter(market_adapter);
        //跳转分类界面
        market_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Market cells open the category screen with group 0 and the clicked position as
                // child. The position indexes getSelectMarketData directly because that is the
                // adapter's own list.
                Intent intent_class = new Intent(getActivity(), Classification_Activity.class);
                intent_class.putExtra("group", 0);
                intent_class.putExtra("child", position);
                intent_class.putExtra("childName", getSelectMarketData.get(position).getsName());
                intent_class.putExtra("groupName", getSelectMarketData.get(position).getfName());
                startActivity(intent_class);
            }
        });
        farmingServiceData = new ArrayList<>();
        service_adapter = new CommonAdapter<FarmingServiceEntity>(getActivity(), farmingServiceData, R.layout.market_service_gridview_item) {
            @Override
            public void convert(ViewHolder helper, FarmingServiceEntity item, int position) {
                helper.setText(R.id.item_textview, item.getsName());
                ImageView imageview = helper.getView(R.id.item_imageview);
                EightApplication.getNostra13ImageLoader().displayImage(item.getImgUrl(), imageview, EightApplication.getNostra13DisplayImageOptions());
            }
        };
        service_gridview.setAdapter(service_adapter);
        //跳转分类界面
        service_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same as the market grid but with group 1; for example, the third service cell
                // sends group 1, child 2 and that entry's two names.
                Intent intent_class = new Intent(getActivity(), Classification_Activity.class);
                intent_class.putExtra("group", 1);
                intent_class.putExtra("child", position);
                intent_class.putExtra("childName", farmingServiceData.get(position).getsName());
                intent_class.putExtra("groupName", farmingServiceData.get(position).getfName());
                startActivity(intent_class);
            }
        });
        // Stored statically and assigned last; it receives a click listener only from the
        // flash-sale reply.
        panicBuyingLayout = (RelativeLayout) view.findViewById(R.id.home_panic_buying_layout);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens shop details for the clicked recommendation, passing its shop id as SHOP_ID; the
        // grid only has items once data has been filled and wrapped by addData.
        startActivity(new Intent(EightApplication.getContext(), NewShopDetailsActivity.class).putExtra("SHOP_ID", data.get(position).getShopId()));
    }

    @Override
    public void onClick(View v) {
        // Any exception from a case is caught and only logged, so a failed launch leaves the
        // screen unchanged.
        try {
            searchIntent = new Intent(EightApplication.getContext(), MallGoodSearchActivity.class);
            Intent intent_class = new Intent(getActivity(), Classification_Activity.class);
            switch (v.getId()) {
                case R.id.scanning_code:
                    // The scan button closes the host activity.
                    getActivity().finish();
                    break;
                case R.id.shopping_car:
                    startActivity(new Intent(getActivity(), ShoppingCart_Activity.class));
                    break;
                case R.id.home_search:
                    // The search box and the new-goods block both open the goods search with an
                    // empty CONDITION.
                    searchIntent.putExtra("CONDITION", "");
                    startActivity(searchIntent);
                    break;
                case R.id.home_panic_buying_layout:
                    // Reached only after the flash-sale reply attached this listener. Users not
                    // marked as logged in under hasLogined are sent to login instead of the
                    // flash-sale screen.
                    if (!EightApplication.sharedPreferences.getBoolean("hasLogined", false)) {
                        startActivity(new Intent(getActivity(), LoginActivityNew.class));
                    } else {
                        Intent intent = new Intent(getActivity(), PanicBuyingActivity.class);
                        startActivity(intent);
                    }
                    break;
                case R.id.new_recommended:
                    searchIntent.putExtra("CONDITION", "");
                    startActivity(searchIntent);
                    break;
                case R.id.province_more:
                    startActivity(new Intent(getActivity(), ShopHomeActivity.class));
                    break;
                case R.id.sentiment_layout:
                    // Tab indices 0 to 3 follow the order sentiment, seeds, pesticide, fertilizer.
                    setTabSelection(0);
                    break;
                case R.id.seeds_layout:
                    setTabSelection(1);
                    break;
                case R.id.pesticide_layout:
                    setTabSelection(2);
                    break;
                case R.id.fertilizer_layout:
                    setTabSelection(3);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //选择tab
    private void setTabSelection(int index) {
        // Resets all four headers first, so only the chosen one ends up highlighted.
        clearSelection();
        // 开启一个Fragment事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 先隐藏掉所有的Fragment，以防止有多个Fragment显示在界面上的情况
        hideFragments(transaction);
        // The first time a tab is picked, its fragment is created, added to fl_content and its
        // list requested with page 1; later picks only show the kept fragment, so each tab's data
        // is fetched once. An index outside 0 to 3 leaves every tab hidden and unhighlighted.
        switch (index) {
            case 0:
                sentiment_line.setImageResource(R.color.theme_color);
                sentiment_text.setTextColor(getResources().getColor(R.color.theme_color));
                if (homeSentimentFragment == null) {
                    // 如果HomeSentimentFragment为空，则创建一个并添加到界面上
                    homeSentimentFragment = new HomeSentimentFragment();
                    transaction.add(R.id.fl_content, homeSentimentFragment);

                    // The sort argument is empty here, while the seeds and pesticide tabs pass
                    // volume and the fertilizer tab passes collect.
                    HttpHelper.getInstance(HomePageFragment.this).getItemSelect("HomeSentimentFragment", "", 1);//人气精选数据
                } else {
                    // 如果HomeSentimentFragment不为空，则直接将它显示出来
                    transaction.show(homeSentimentFragment);
                }
                break;
            case 1:
                seeds_line.setImageResource(R.color.theme_color);
                seeds_text.setTextColor(getResources().getColor(R.color.theme_color));
                if (homeSeedsFragment == null) {
                    // 如果HomeSeedsFragment为空，则创建一个并添加到界面上
                    homeSeedsFragment = new HomeSeedsFragment();
                    transaction.add(R.id.fl_content, homeSeedsFragment);

                    HttpHelper.getInstance(HomePageFragment.this).getItemSelect("HomeSeedsFragment", "volume", 1);//种子数据
                } else {
                    // 如果HomeSeedsFragment不为空，则直接将它显示出来
                    transaction.show(homeSeedsFragment);
                }
                break;
            case 2:
                pesticide_line.setImageResource(R.color.theme_color);
                pesticide_text.setTextColor(getResources().getColor(R.color.theme_color));
                if (homePesticideFragment == null) {
                    // 如果HomePesticideFragment为空，则创建一个并添加到界面上
                    homePesticideFragment = new HomePesticideFragment();
                    transaction.add(R.id.fl_content, homePesticideFragment);

                    HttpHelper.getInstance(HomePageFragment.this).getItemSelect("HomePesticideFragment", "volume", 1);//农药数据
                } else {
                    // 如果HomePesticideFragment不为空，则直接将它显示出来
                    transaction.show(homePesticideFragment);
                }
                break;
            case 3:
                fertilizer_line.setImageResource(R.color.theme_color);
                fertilizer_text.setTextColor(getResources().getColor(R.color.theme_color));
                if (homeFertilizerFragment == null) {
                    // 如果HomeFertilizerFragment为空，则创建一个并添加到界面上
                    homeFertilizerFragment = new HomeFertilizerFragment();
                    transaction.add(R.id.fl_content, homeFertilizerFragment);

                    HttpHelper.getInstance(HomePageFragment.this).getItemSelect("HomeFertilizerFragment", "collect", 1);//肥料数据
                } else {
                    // 如果HomeFertilizerFragment不为空，则直接将它显示出来
                    transaction.show(homeFertilizerFragment);
                }
                break;
        }
        // Committing applies the hiding of the other tabs and the add or show of the chosen one
        // together.
        transaction.commit();
    }

    /**
     * 清除掉所有的选中状态。
     */
    private void clearSelection() {
        // A gray underline and black text mark the unselected state, in contrast to the theme
        // color that setTabSelection applies to the chosen tab.
        sentiment_line.setImageResource(R.color.gray);
        sentiment_text.setTextColor(getResources().getColor(R.color.black));
        seeds_line.setImageResource(R.color.gray);
        seeds_text.setTextColor(getResources().getColor(R.color.black));
        pesticide_line.setImageResource(R.color.gray);
        pesticide_text.setTextColor(getResources().getColor(R.color.black));
        fertilizer_line.setImageResource(R.color.gray);
        fertilizer_text.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * 将所有的Fragment都置为隐藏状态。
     *
     * @param transaction 用于对Fragment执行操作的事务
     */
    private void hideFragments(FragmentTransaction transaction) {
        // The null checks skip tabs never opened, since those fragments were never added.
        if (homeSentimentFragment != null) {
            transaction.hide(homeSentimentFragment);
        }
        if (homeSeedsFragment != null) {
            transaction.hide(homeSeedsFragment);
        }
        if (homePesticideFragment != null) {
            transaction.hide(homePesticideFragment);
        }
        if (homeFertilizerFragment != null) {
            transaction.hide(homeFertilizerFragment);
        }
    }

    /**
     * 本界面设置为不可点击，图片显示结束界面
     */
    public static void close_activity() {
        // Works on the views saved by the latest initViews, so it must not be called before any
        // view exists or the static fields are null. It removes clicks from the flash-sale block,
        // shows the no-activity image and sets the ended label.
        panicBuyingLayout.setClickable(false);
        limit_time_buy.setImageResource(R.drawable.panic_no_activity_img);
        status.setText("已结束");
    }

    @Override
    public void taskFinish(String flag, String jsonString) {
        // A new Gson parses each reply into the bean class that matches its flag.
        Gson gson = new Gson();
        // Only the success flags handled here raise num_task (and, in taskError, the same requests'
        // errors): the carousel, new-goods, shop-more, select-mall and item-advert pictures, the
        // market list, the shop recommendations and the flash-sale activity, eight in all. The
        // flash-sale price and the four item-select responses never count. When the total
        // reaches 8 the loading dialog closes and all_layout becomes visible.
        if (flag.equals("getShufflingPic_success1")) {//首页顶部轮播图
            num_task++;
            homePageFragmentShufflingPicGsonBean_lunbo = gson.fromJson(jsonString, HomePageFragmentShufflingPicGsonBean.class);
            // An empty picture list hides the whole top block; otherwise the URLs are gathered in
            // order into imgList for the pager.
            int size = homePageFragmentShufflingPicGsonBean_lunbo.getData().size();
            if (size > 0) {
                top_relativelayout.setVisibility(View.VISIBLE);
                imgList = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    imgList.add(homePageFragmentShufflingPicGsonBean_lunbo.getData().get(i).getImgurl());
                }
                shuffingImg();
            } else {
                top_relativelayout.setVisibility(View.GONE);
            }
        } else if ("getLimitTimeBuy_success".equals(flag)) {
            num_task++;
            GetLimitTimeBuyGsonBean getLimitTimeBuyGsonBean = gson.fromJson(jsonString, GetLimitTimeBuyGsonBean.class);
            // Only the first activity in the list is used for display and for the price request.
            if (getLimitTimeBuyGsonBean.getZlMallActivitylist().size() > 0) {
                // An isstart value of 1 means the sale is running; any other value is shown as
                // ended.
                if (getLimitTimeBuyGsonBean.getZlMallActivitylist().get(0).getIsstart().equals("1")) {//活动开启
                    //开始计时
                    try {
                        // The current device time is formatted with the same pattern, so
                        // getTimeExpend parses both ends alike.
                        String temp = getTimeExpend(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), getLimitTimeBuyGsonBean.getZlMallActivitylist().get(0).getActivityendtime());
                        // An empty result means the end time is not after the current time, so the
                        // activity is shown as ended.
                        if ("".equals(temp)) {//已结束
                            limit_time_buy.setImageResource(R.drawable.panic_no_activity_img);
                            status.setText("已结束");
                        } else {
                            EightApplication.getNostra13ImageLoader().displayImage(getLimitTimeBuyGsonBean.getZlMallActivitylist().get(0).getActivitypicurl(),
                                    limit_time_buy, EightApplication.getNostra13DisplayImageOptions());
                            // The string splits into days, hours, minutes and seconds, and the
                            // trailing comma adds no element because split drops trailing empty
                            // strings. For example, "2,5,30,0," becomes {2, 5, 30, 0} for the
                            // countdown.
                            String[] timeString = temp.replace("-", "").split(",");
                            status.setText("距离结束还有");
                            int[] time = new int[4];
                            time[0] = Integer.parseInt(timeString[0]);
                            time[1] = Integer.parseInt(timeString[1]);
                            time[2] = Integer.parseInt(timeString[2]);
                            time[3] = Integer.parseInt(timeString[3]);
                            countDown(time);
                            // The click listener is attached only for a running sale with time
                            // left; clicks then reach onClick's flash-sale case.
                            panicBuyingLayout.setOnClickListener(HomePageFragment.this);
                        }
                    } catch (ParseException e) {
                        // A malformed end time is only logged, and the status text and image are
                        // left unchanged.
                        e.printStackTrace();
                    }
                } else {//活动未开启
                    limit_time_buy.setImageResource(R.drawable.panic_no_activity_img);
                    status.setText("已结束");
                }
                // The price request is sent for the first activity whether it is running or ended;
                // its reply is not counted toward num_task.
                HttpHelper.getInstance(HomePageFragment.this).getLimitTimeBuyPrice(getLimitTimeBuyGsonBean.getZlMallActivitylist().get(0).getId());
            } else {
                limit_time_buy.setImageResource(R.drawable.panic_no_activity_img);
                // An empty activity list shows the not-yet-started label and sends no price
                // request.
                status.setText("活动尚未开启");
            }
        } else if (flag.equals("getLimitTimeBuyPrice_success")) {
            GetLimitTimeBuyPriceGsonBean getLimitTimeBuyPriceGsonBean = gson.fromJson(jsonString, GetLimitTimeBuyPriceGsonBean.class);
            // Only the first price record is shown; an empty record list leaves both price fields
            // unchanged.
            if (getLimitTimeBuyPriceGsonBean.getData().getRecords().size() > 0) {
                discount_price.setText(getLimitTimeBuyPriceGsonBean.getData().getRecords().get(0).getDiscountprice());
                price.setText(getLimitTimeBuyPriceGsonBean.getData().getRecords().get(0).getPrice());
            }
        } else if (flag.equals("getShufflingPic_success3")) {//新品上市
            num_task++;
            HomePageFragmentShufflingPicGsonBean homePageFragmentShufflingPicGsonBean = gson.fromJson(jsonString, HomePageFragmentShufflingPicGsonBean.class);
            // Only the first picture of the reply is shown, and this image gets no click listener
            // here.
            if (homePageFragmentShufflingPicGsonBean.getData().size() > 0) {
                EightApplication.getNostra13ImageLoader().displayImage(homePageFragmentShufflingPicGsonBean.getData().get(0).getImgurl(), new_goods_recommended_img,
                        EightApplication.getNostra13DisplayImageOptions());
            }
        } else if (flag.equals("getShufflingPic_success4")) {
            // Handled like the new-goods picture, but the image goes into province_more_img.
            num_task++;
            HomePageFragmentShufflingPicGsonBean homePageFragmentShufflingPicGsonBean = gson.fromJson(jsonString, HomePageFragmentShufflingPicGsonBean.class);
            if (homePageFragmentShufflingPicGsonBean.getData().size() > 0) {
                EightApplication.getNostra13ImageLoader().displayImage(homePageFragmentShufflingPicGsonBean.getData().get(0).getImgurl(), province_more_img,
                        EightApplication.getNostra13DisplayImageOptions());
            }
        } else if (flag.equals("getSelectMarket_success")) {
            num_task++;
            GetSelectMarketGsonBean getSelectMarketGsonBean = gson.fromJson(jsonString, GetSelectMarketGsonBean.class);
            int size = getSelectMarketGsonBean.getData().size();
            // Both lists are emptied first, so each reply replaces the grid contents rather than
            // appending to them.
            getSelectMarketData.clear();
            farmingServiceData.clear();
            for (int i = 0; i < size; i++) {
                // Only level-2 entries are kept, split by parent id: parent 1 goes to the market
                // grid and parent 4 to the service grid. For example, an entry with level 2 and
                // parent 4 becomes a FarmingServiceEntity only, and entries at other levels or
                // with other parents are dropped.
                if (getSelectMarketGsonBean.getData().get(i).getLevel().equals("2") && getSelectMarketGsonBean.getData().get(i).getParentid().equals("1")) {//市场
                    getSelectMarketEntity = new GetSelectMarketEntity();
                    getSelectMarketEntity.setId(getSelectMarketGsonBean.getData().get(i).getId());
                    getSelectMarketEntity.setImgUrl(getSelectMarketGsonBean.getData().get(i).getIndeximgurl());
                    getSelectMarketEntity.setsName(getSelectMarketGsonBean.getData().get(i).getSname());
                    getSelectMarketEntity.setfName(getSelectMarketGsonBean.getData().get(i).getFname());
                    getSelectMarketData.add(getSelectMarketEntity);
                }
                if (getSelectMarketGsonBean.getData().get(i).getLevel().equals("2") && getSelectMarketGsonBean.getData().get(i).getParentid().equals("4")) {//农资服务
                    farmingServiceEntity = new FarmingServiceEntity();
                    farmingServiceEntity.setId(getSelectMarketGsonBean.getData().get(i).getId());
                    farmingServiceEntity.setImgUrl(getSelectMarketGsonBean.getData().get(i).getIndeximgurl());
                    farmingServiceEntity.setsName(getSelectMarketGsonBean.getData().get(i).getSname());
                    farmingServiceEntity.setfName(getSelectMarketGsonBean.getData().get(i).getFname());
                    farmingServiceData.add(farmingServiceEntity);
                }
            }
            // The adapters hold these same lists, so notifying both is enough to redraw the grids.
            market_adapter.notifyDataSetChanged();
            service_adapter.notifyDataSetChanged();
        } else if (flag.equals("getShufflingPic_success5")) {//精选商城
            num_task++;
            homePageFragmentShufflingPicGsonBean_jxsc = gson.fromJson(jsonString, HomePageFragmentShufflingPicGsonBean.class);
            if (homePageFragmentShufflingPicGsonBean_jxsc.getData().size() > 0) {
                EightApplication.getNostra13ImageLoader().displayImage(homePageFragmentShufflingPicGsonBean_jxsc.getData().get(0).getImgurl(), select_advert_pic,
                        EightApplication.getNostra13DisplayImageOptions());
                // The listener reads the field at click time, so it follows whatever the latest
                // reply stored. Only visit URLs starting with http launch the web screen, with the
                // remark as its title.
                select_advert_pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (homePageFragmentShufflingPicGsonBean_jxsc.getData().get(0).getVisiturl().startsWith("http")) {
                            Intent intent = new Intent(getActivity(), AdvertisementWebActivity.class);
                            intent.putExtra("title", homePageFragmentShufflingPicGsonBean_jxsc.getData().get(0).getRemark());
                            intent.putExtra("url", homePageFragmentShufflingPicGsonBean_jxsc.getData().get(0).getVisiturl());
                            startActivity(intent);
                        }
                    }
                });
            }
        } else if (flag.equals("getShufflingPic_success6")) {
            num_task++;
            homePageFragmentShufflingPicGsonBean_dpjx = gson.fromJson(jsonString, HomePageFragmentShufflingPicGsonBean.class);
            if (homePageFragmentShufflingPicGsonBean_dpjx.getData().size() > 0) {
                EightApplication.getNostra13ImageLoader().displayImage(homePageFragmentShufflingPicGsonBean_dpjx.getData().get(0).getImgurl(), item_advert_pic,
                        EightApplication.getNostra13DisplayImageOptions());
                // Same rule as the select_advert_pic listener, but reading _dpjx.
                item_advert_pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (homePageFragmentShufflingPicGsonBean_dpjx.getData().get(0).getVisiturl().startsWith("http")) {
                            Intent intent = new Intent(getActivity(), AdvertisementWebActivity.class);
                            intent.putExtra("title", homePageFragmentShufflingPicGsonBean_dpjx.getData().get(0).getRemark());
                            intent.putExtra("url", homePageFragmentShufflingPicGsonBean_dpjx.getData().get(0).getVisiturl());
                            startActivity(intent);
                        }
                    }
                });
            }
        } else if (flag.equals("HomeSentimentFragment_success")) {
            // The raw JSON of the popular-picks reply is logged at error level.
            Log.e("单品精选：", jsonString);
            // Each record becomes an item whose price is the discount price and whose original
            // price is the list price, both prefixed with ¥; for example, discountprice 12.5 and
            // price 15 give ¥12.5 and ¥15.
            ItemSelectGsonBean itemSelectGsonBean = gson.fromJson(jsonString, ItemSelectGsonBean.class);
            List<ItemSelectEntity> data = new ArrayList<>();
            int size = itemSelectGsonBean.getData().getRecords().size();
            for (int i = 0; i < size; i++) {
                ItemSelectEntity itemSelectEntity = new ItemSelectEntity();
                itemSelectEntity.setPrice("¥" + itemSelectGsonBean.getData().getRecords().get(i).getDiscountprice());
                itemSelectEntity.setTitle(itemSelectGsonBean.getData().getRecords().get(i).getGoodname());
                itemSelectEntity.setImgUrl(itemSelectGsonBean.getData().getRecords().get(i).getImg());
                itemSelectEntity.setGoodsId(itemSelectGsonBean.getData().getRecords().get(i).getGoodsid());
                itemSelectEntity.setShopId(itemSelectGsonBean.getData().getRecords().get(i).getShopid());
                itemSelectEntity.setOriginalPrice("¥" + itemSelectGsonBean.getData().getRecords().get(i).getPrice());
                data.add(itemSelectEntity);
            }
            // homeSentimentFragment exists here because setTabSelection creates the tab before
            // requesting its list.
            homeSentimentFragment.addData(data);
        } else if (flag.equals("HomeSeedsFragment_success")) {
            // Same record mapping as the popular-picks branch, delivered to the seeds tab.
            ItemSelectGsonBean itemSelectGsonBean = gson.fromJson(jsonString, ItemSelectGsonBean.class);
            List<ItemSelectEntity> data = new ArrayList<>();
            int size = itemSelectGsonBean.getData().getRecords().size();
            for (int i = 0; i < size; i++) {
                ItemSelectEntity itemSelectEntity = new ItemSelectEntity();
                itemSelectEntity.setPrice("¥" + itemSelectGsonBean.getData().getRecords().get(i).getDiscountprice());
                itemSelectEntity.setTitle(itemSelectGsonBean.getData().getRecords().get(i).getGoodname());
                itemSelectEntity.setImgUrl(itemSelectGsonBean.getData().getRecords().get(i).getImg());
                itemSelectEntity.setGoodsId(itemSelectGsonBean.getData().getRecords().get(i).getGoodsid());
                itemSelectEntity.setShopId(itemSelectGsonBean.getData().getRecords().get(i).getShopid());
                itemSelectEntity.setOriginalPrice("¥" + itemSelectGsonBean.getData().getRecords().get(i).getPrice());
                data.add(itemSelectEntity);
            }
            homeSeedsFragment.addData(data);
        } else if (flag.equals("HomePesticideFragment_success")) {
            // Same mapping, delivered to the pesticide tab, which setTabSelection created before
            // its request.
            ItemSelectGsonBean itemSelectGsonBean = gson.fromJson(jsonString, ItemSelectGsonBean.class);
            List<ItemSelectEntity> data = new ArrayList<>();
            int size = itemSelectGsonBean.getData().getRecords().size();
            for (int i = 0; i < size; i++) {
                ItemSelectEntity itemSelectEntity = new ItemSelectEntity();
                itemSelectEntity.setPrice("¥" + itemSelectGsonBean.getData().getRecords().get(i).getDiscountprice());
                itemSelectEntity.setTitle(itemSelectGsonBean.getData().getRecords().get(i).getGoodname());
                itemSelectEntity.setImgUrl(itemSelectGsonBean.getData().getRecords().get(i).getImg());
                itemSelectEntity.setGoodsId(itemSelectGsonBean.getData().getRecords().get(i).getGoodsid());
                itemSelectEntity.setShopId(itemSelectGsonBean.getData().getRecords().get(i).getShopid());
                itemSelectEntity.setOriginalPrice("¥" + itemSelectGsonBean.getData().getRecords().get(i).getPrice());
                data.add(itemSelectEntity);
            }
            homePesticideFragment.addData(data);
        } else if (flag.equals("HomeFertilizerFragment_success")) {
            // Same mapping, delivered to the fertilizer tab.
            ItemSelectGsonBean itemSelectGsonBean = gson.fromJson(jsonString, ItemSelectGsonBean.class);
            List<ItemSelectEntity> data = new ArrayList<>();
            int size = itemSelectGsonBean.getData().getRecords().size();
            for (int i = 0; i < size; i++) {
                ItemSelectEntity itemSelectEntity = new ItemSelectEntity();
                itemSelectEntity.setPrice("¥" + itemSelectGsonBean.getData().getRecords().get(i).getDiscountprice());
                itemSelectEntity.setTitle(itemSelectGsonBean.getData().getRecords().get(i).getGoodname());
                itemSelectEntity.setImgUrl(itemSelectGsonBean.getData().getRecords().get(i).getImg());
                itemSelectEntity.setGoodsId(itemSelectGsonBean.getData().getRecords().get(i).getGoodsid());
                itemSelectEntity.setShopId(itemSelectGsonBean.getData().getRecords().get(i).getShopid());
                itemSelectEntity.setOriginalPrice("¥" + itemSelectGsonBean.getData().getRecords().get(i).getPrice());
                data.add(itemSelectEntity);
            }
            homeFertilizerFragment.addData(data);
        } else if (flag.equals("getShopRecommended_success")) {
            num_task++;
            // A fresh list replaces the old one, and addData wraps it in a new adapter, so
            // onItemClick indexes this latest list.
            data = new ArrayList<>();
            ShopRecommendedGsonBean shopRecommendedGsonBean = gson.fromJson(jsonString, ShopRecommendedGsonBean.class);
            int size = shopRecommendedGsonBean.getList().getRecords().size();
            for (int i = 0; i < size; i++) {
                shopRecommendedEntity = new ShopRecommendedEntity();
                shopRecommendedEntity.setImgUrl(shopRecommendedGsonBean.getList().getRecords().get(i).getImg());
                shopRecommendedEntity.setTitle(shopRecommendedGsonBean.getList().getRecords().get(i).getShopname());
                // totalcount becomes the number shown in the hot-selling goods message.
                shopRecommendedEntity.setMsg(shopRecommendedGsonBean.getList().getRecords().get(i).getTotalcount());
                shopRecommendedEntity.setShopId(shopRecommendedGsonBean.getList().getRecords().get(i).getShopid());
                data.add(shopRecommendedEntity);
            }
            addData();
        }
        // Checked after every reply, counted or not; the page is revealed only when the count
        // equals 8 exactly.
        if (num_task == 8) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            // Making all_layout visible also stops setUserVisibleHint and onActivityCreated from
            // requesting again.
            all_layout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void taskError(String flag, String customString) {
        // A failed counted request counts too, so the page shows with what did load; the error
        // flag matches none of taskFinish's branches, only its count check at the end.
        if (flag.startsWith("getShufflingPic_error") || flag.equals("getLimitTimeBuy_error")
                || flag.equals("getSelectMarket_error") || flag.equals("getShopRecommended_error")) {
            num_task++;
            taskFinish(flag, customString);
        }
    }

    private void shuffingImg() {
        // Only the first carousel reply builds the adapter, which receives the parsed _lunbo bean
        // along with the URL list.
        if (isFirstGetDatas) {
            loopViewAdapter = new LoopViewPagerAdapter(imgList, getActivity(), homePageFragmentShufflingPicGsonBean_lunbo);
            mViewPager.setAdapter(loopViewAdapter);
            //设置图片滚动的时间间隔，已经让图片滚动起来
            mViewPager.setInterval(2000);
            // Auto-scroll starts at the interval passed to setInterval, and the indicator is bound
            // after the adapter has been set on the pager.
            mViewPager.startAutoScroll();
            animatorCircleIndicator.setViewPager(mViewPager);
            isFirstGetDatas = false;
        }
    }

    /**
     * @param times,如：时间数组
     */
    private void countDown(int[] times) {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);           //获取年
        int month = c.get(Calendar.MONTH);         //获取月份，0表示1月份
        int day = c.get(Calendar.DATE);            //获取当前天数
        int hour = c.get(Calendar.HOUR_OF_DAY);//小时
        int minute = c.get(Calendar.MINUTE);//分
        int second = c.get(Calendar.SECOND);//秒
        // The four values are days, hours, minutes and seconds from getTimeExpend. run is called
        // only when the view is not already running, so a later reply just replaces the times.
        time_down_view.setTimes(times);
        if (!time_down_view.isRun()) {
            time_down_view.run();
        }
    }

    public void addData() {
        // Called from the shop-recommendation branch, and each call builds a new adapter; convert
        // reads the data field by position, which is the same list the adapter was built with.
        adapter = new CommonAdapter<ShopRecommendedEntity>(getActivity(), data, R.layout.shop_recommended_item) {
            @Override
            public void convert(ViewHolder helper, ShopRecommendedEntity item, int position) {
                ImageView imageview = helper.getView(R.id.shop_recommended_img);
                // Glide loads the shop image and falls back to activity_gray if the load fails.
                Glide.with(getActivity()).load(data.get(position).getImgUrl()).error(R.drawable.activity_gray).into(imageview);
                helper.setText(R.id.shop_recommended_title, data.get(position).getTitle());
                // For a totalcount of 12, the text reads 有12种商品正在热销.
                helper.setText(R.id.shop_recommended_msg, "有" + data.get(position).getMsg() + "种商品正在热销");
            }
        };
        shop_recommended.setAdapter(adapter);
    }

    /**
     * This returns the span from the start time (the caller passes the current moment) to the
     * end time as "day,hour,min,sec," with a trailing comma. For example, a difference of 90061000 ms gives
     * "1,1,1,1,". It returns "" when the end is not after the start. Both strings must match
     * yyyy-MM-dd HH:mm:ss, or a ParseException is thrown.
     */
    private String getTimeExpend(String startTime, String endTime) throws ParseException {
        Date now;
        Date date;
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Empty by default and returned unchanged when the end is not after the start.
        String timeElapse = "";
        //获得两个时间的毫秒时间差异
        now = df.parse(startTime);
        date = df.parse(endTime);
        // Difference in milliseconds, positive when the end lies after the start.
        long diff = date.getTime() - now.getTime();
        if (diff <= 0) {
            return timeElapse;
        } else {
            // Each unit subtracts the larger units already counted. For example, 3725000 ms gives
            // day 0, hour 1, min 62 - 60 = 2 and s 3725 - 3600 - 120 = 5, so "0,1,2,5,".
            long day = diff / (24 * 60 * 60 * 1000);
            long hour = (diff / (60 * 60 * 1000) - day * 24);
            long min = ((diff / (60 * 1000)) - day * 24 * 60 - hour * 60);
            long s = (diff / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
            // A comma follows every value, including the last, and the caller's split discards
            // that trailing comma.
            timeElapse = day + "," + hour + "," + min + "," + s + ",";
        }
        return timeElapse;
    }

    private void initRefresh() {

    }

}
