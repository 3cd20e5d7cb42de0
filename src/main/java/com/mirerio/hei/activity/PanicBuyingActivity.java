/*
 * Shows the current flash-sale event: a countdown derived from the server's event start and end
 * times, and a paged list of sale goods, each with a sold-percentage bar and a buy button.
 * onCreate requests the event time first; taskFinish turns that reply into day, hour, minute and
 * second values and hands them to countDown, which starts the countdown view and only then
 * requests the first goods page. Later pages come from the scroll listener calling loadMoreData,
 * and each reply is appended to allLists, the list the adapter displays. The clickable flag,
 * cleared when the event is not running or when the countdown calls over, decides at bind time
 * whether each row's buy button opens the detail screen.
 */
package com.mirerio.hei.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirerio.hei.Interface.ListViewLoadMoreListener;
import com.mirerio.hei.R;
import com.mirerio.hei.activity_mall.PanicBuyingDetailActivity;
import com.mirerio.hei.adapter.CommonAdapter;
import com.mirerio.hei.adapter.ViewHolder;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.home_page_fragment.GetLimitTimeBuyGsonBean;
import com.mirerio.hei.data.panic_buying.PanicBuyingList;
import com.mirerio.hei.data.commoditylists.Records;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.LoadingDialog;
import com.mirerio.hei.view.PanicBuyingTimeDownView;
import com.google.gson.Gson;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 限时抢购的activity
 * 主要展示剩余时间，与抢购的其他的商品的列表信息
 */

public class PanicBuyingActivity extends ImmerseWhiteActivity implements HttpHelper.TaskListener, ListViewLoadMoreListener.LoadMoreListener, PanicBuyingTimeDownView.IOver {

    /**
     * backImageView 返回按钮
     * adapter 抢购其他商品的adapter
     * pageIndex 页数索引
     * pageSize 页数大小 1页多少
     * allLists 抢购的其他商品list
     * listener 抢购的其他商品的listView加载更多监听
     * listView 抢购的其他商品显示listView
     * loadingDialog 加载动画dialog
     * clickable 抢购按钮是否可点击
     */
    private ImageView backImageView;
    private ListViewLoadMoreListener listener;
    private CommonAdapter<Records> adapter;
    /**
     * Number of the next page to request; it starts at 1 and advances as each request is sent, not
     * when it succeeds.
     */
    private int pageIndex = 1;
    private int pageSize = 5;
    /**
     * The adapter is built on this same list, so appending here and calling notifyDataSetChanged
     * is how rows are added.
     */
    private List<Records> allLists;
    private PanicBuyingTimeDownView time_down_view;
    private ListView listView;
    private ImageView imageView;
    private LoadingDialog loadingDialog;
    private RelativeLayout count_down_layout;
    /**
     * Read in convert on every bind, so a change only reaches rows already on screen after
     * notifyDataSetChanged.
     */
    private boolean clickable = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.panic_buying_activity);
        initViews();
        //加载动画显示
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        // Goods are not requested here; countDown or the fallback paths in taskFinish fetch the
        // first page once the time reply has been handled.
        getPanicBuyingTopTime();
    }

    /**
     * 获取限时抢购的商品
     * 网络请求
     * 插入特定时间段参数
     */
    private void getPanicBuyingGoods() {
        HttpHelper.getInstance(PanicBuyingActivity.this);
        // Sends the current pageIndex and then increments it: the first call asks for page 1 with
        // 5 items and leaves pageIndex at 2.
        HttpHelper.getPanicBuyingGoods("", "started", pageSize + "", pageIndex++ + "");
    }

    /**
     * 服务器端传入的计时时间
     * 网络请求
     * 插入对应的特定时间参数
     * 成功后查看详情请看 taskFinish()
     */
    private void getPanicBuyingTopTime() {
        HttpHelper.getInstance(PanicBuyingActivity.this);
        // The "started" argument matches the isstart value taskFinish checks in the reply.
        HttpHelper.getPanicBuyingTopTime("started");
    }

    /**
     * 数据加载，控件监听的初始化。
     */
    private void initViews() {
        backImageView = (ImageView) findViewById(R.id.back_image);
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        time_down_view = (PanicBuyingTimeDownView) findViewById(R.id.time_down_view);
        time_down_view.setiOver(this);
        imageView = (ImageView) findViewById(R.id.image);
        listView = (ListView) findViewById(R.id.listView);
        loadingDialog = new LoadingDialog(PanicBuyingActivity.this);
        allLists = new ArrayList<>();
        adapter = new CommonAdapter<Records>(this, allLists, R.layout.panic_buying_list_item) {

            /**
             * 回调函数，数据加载页面的赋值显示
             *
             * @param helper
             * @param item 参数集合
             * @param position 索引
             */
            @Override
            public void convert(ViewHolder helper, final Records item, final int position) {
                ImageView imageView = helper.getView(R.id.good_img);
                EightApplication.getNostra13ImageLoader().displayImage(item.getImg(), imageView, EightApplication.getNostra13DisplayImageOptions());
                helper.setText(R.id.good_title, item.getGoodname());
                helper.setText(R.id.specifications, "产品规格:" + item.getFeature());
                helper.setText(R.id.price, "¥" + item.getPrice());
                // volume and count must be integer strings; anything else throws out of convert.
                int volume = Integer.parseInt(item.getVolume());
                int count = Integer.parseInt(item.getCount());
                NumberFormat numberFormat = NumberFormat.getInstance();
                numberFormat.setMaximumFractionDigits(0);
                // Percentage sold, rounded to a whole number by the format: volume 30 of count 120
                // gives 25, shown as 已抢购25%.
                String result = numberFormat.format((float) volume / (float) count * 100);
                helper.setText(R.id.already_panic_buying, "已抢购" + result + "%");
                TextView leftText = helper.getView(R.id.volume_view);
                TextView rightText = helper.getView(R.id.count_view);
                // The two bars split the row width by layout weight, volume for the sold part and
                // count minus volume for the rest, so 30 of 120 fills a quarter; both are 32
                // pixels high.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, 32, volume);
                leftText.setLayoutParams(lp);
                LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(0, 32, count - volume);
                rightText.setLayoutParams(lp1);
                TextView robTextView = helper.getView(R.id.immediately_grab);
                // Rows bound after clickable turns false lose their click listener and get the
                // gray background.
                if (clickable) {
                    robTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(PanicBuyingActivity.this, PanicBuyingDetailActivity.class);
                            intent.putExtra("goodsID", item.getGoodsid());
                            startActivity(intent);
                        }
                    });
                } else {
                    robTextView.setOnClickListener(null);
                    robTextView.setBackgroundResource(R.drawable.fillet_gray);
                }
            }

        };
        listView.setAdapter(adapter);
        listener = new ListViewLoadMoreListener(adapter, 0);
        listener.setLoadMoreListener(this);
        listView.setOnScrollListener(listener);
        count_down_layout = (RelativeLayout) findViewById(R.id.count_down_layout);
    }


    /**
     * 网络请求回调方法
     *
     * @param flag       请求时的固定标签
     * @param jsonString 返回的json字符串
     *                   解析json字符串
     */
    @Override
    public void taskFinish(String flag, String jsonString) {
        try {
            if (flag.equals("getPanicBuyingGoods_success")) {
                Gson gson = new Gson();
                PanicBuyingList paList = gson.fromJson(jsonString, PanicBuyingList.class);
                // With opflag false, the list is left untouched and only a failure toast shows.
                if (paList.getOpflag()) {
                    //显示出列表和listView的布局
                    count_down_layout.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.VISIBLE);
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    // Reported to the scroll listener on every successful reply, empty pages
                    // included.
                    listener.loadMoreCompelete();
                    List<Records> records = paList.getData().getRecords();
                    if (records != null) {
                        if (records.size() != 0) {
                            allLists.addAll(records);
                            adapter.notifyDataSetChanged();
                        } else {
                            // pageIndex has already advanced, so a further load-more asks for the
                            // page after this empty one.
                            CustomToast.show(PanicBuyingActivity.this, "没有更多数据");
                        }
                    }
                    // If even the first page brought nothing, the list view is hidden while the
                    // countdown area stays shown.
                    if (allLists.size() == 0) {
                        listView.setVisibility(View.GONE);
                    }

                } else {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    CustomToast.show(PanicBuyingActivity.this, "网络请求失败，请稍后重试");
                }
            }
            if (flag.equals("getPanicBuyingTopTime_success")) {
                Gson gson = new Gson();
                GetLimitTimeBuyGsonBean getLimitTimeBuyGsonBean = gson.fromJson(jsonString, GetLimitTimeBuyGsonBean.class);
                // Only the first event in the list is used; an empty or null list throws into the
                // outer catch, which still fetches goods.
                if (getLimitTimeBuyGsonBean.getZlMallActivitylist().get(0).getIsstart().equals("started")) {
                    try {
                        String time = getTimeExpend(getLimitTimeBuyGsonBean.getZlMallActivitylist().get(0).getActivityendtime(), getLimitTimeBuyGsonBean.getZlMallActivitylist().get(0).getActivitystarttime());
                        // Splitting "1,1,1,1," on commas yields four fields, because split drops
                        // the trailing empty string.
                        String str = time.replace("-", "");
                        String[] split = str.split(",");
                        int[] s = new int[]{
                                Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]), Integer.parseInt(split[3])
                        };
                        countDown(s);
                    } catch (ParseException e) {
                        // An unparseable time skips the countdown but still loads goods.
                        e.printStackTrace();
                        getPanicBuyingGoods();
                    }
                } else {
                    // An event not marked started gets a zero countdown, which disables the buy
                    // buttons in countDown.
                    countDown(new int[]{0, 0, 0, 0});
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Only a failing time reply falls back to loading goods; a failing goods reply is just
            // logged.
            if ("getPanicBuyingTopTime_success".equals(flag)) {
                getPanicBuyingGoods();
            }
        }
    }

    /**
     * 获取时间差
     *
     * @param endTime   结束时间
     * @param startTime 开始时间
     * @return 2者时间差
     * @throws ParseException
     */
    private String getTimeExpend(String endTime, String startTime) throws ParseException {
        // 定义格式，不显示毫秒
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date end = df.parse(endTime);
        Date start = df.parse(startTime);
        // Length of the event from its start time to its end time in milliseconds; the current
        // clock is not involved.
        long l = end.getTime() - start.getTime();
        String s;
        if (l > 0) {
            // Each unit subtracts the larger units already counted: 90,061,000 ms gives 1 day, 1
            // hour, 1 minute and 1 second, returned as "1,1,1,1,".
            long day = l / (24 * 60 * 60 * 1000);
            long hour = (l / (60 * 60 * 1000) - day * 24);
            long min = ((l / (60 * 1000)) - day * 24 * 60 - hour * 60);
            long s1 = (l / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
            s = day + "," + hour + "," + min + "," + s1 + ",";
        } else {
            // An end not after the start gives all zeros, which countDown treats as already over.
            s = "0,0,0,0,";
        }
        return s;
    }

    private void countDown(int[] times) {
        Calendar c = Calendar.getInstance();
        c.get(Calendar.YEAR);
        c.get(Calendar.MONTH);
        c.get(Calendar.DAY_OF_MONTH);
        c.get(Calendar.HOUR_OF_DAY);
        c.get(Calendar.MINUTE);
        c.get(Calendar.SECOND);
        int[] time = times;
        // The view receives the new times even if it is already running.
        time_down_view.setTimes(time);
        // Starting or disabling happens only when the view is idle; if it is already running,
        // clickable is not touched.
        if (!time_down_view.isRun()) {
            if (time[0] == 0 && time[1] == 0 && time[2] == 0 && time[3] == 0) {
                clickable = false;
            } else {
                time_down_view.run();
            }
        }
        // Every path through countDown ends by requesting the next goods page.
        getPanicBuyingGoods();
    }

    /**
     * 请求失败的回调函数
     *
     * @param flag         请求时的固定标签
     * @param customString 显示的error信息
     */
    @Override
    public void taskError(String flag, String customString) {
        // The reply's own message is shown; for a failed goods request pageIndex has already moved
        // on.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        CustomToast.show(PanicBuyingActivity.this, customString);
    }

    /**
     * 加载更多数据
     */
    @Override
    public void loadMoreData() {
        // The dialog is dismissed again by taskError or by either opflag branch of taskFinish.
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        getPanicBuyingGoods();

    }

    /**
     * 计时器结束的回调函数，
     * 抢购按钮设为不可点击
     * 更新adapter
     */
    @Override
    public void over() {
        clickable = false;
        if (adapter != null) {
            // Rebinding the visible rows makes convert drop their buy listeners and gray the
            // buttons.
            adapter.notifyDataSetChanged();
        }
    }

}
