/*
 * Shows a paged list of online questions with area, category and sort filters, a draggable
 * floating button that opens the ask screen, and like, share and detail actions on each row.
 * onCreate must run initView, initAdapter and init in that order, because init attaches the
 * adapters that initAdapter builds to the views that initView finds. getData, refresh and the row
 * actions send requests through HttpHelper, and every reply comes back to taskFinish or taskError
 * keyed by a flag string. The shared fields data, PageIndex and refresh_flag decide whether a
 * reply is appended to the list or replaces it. The filter popups reuse adapter1 and adapter2, and
 * the selection indexes set in them become the filter strings sent with the next request.
 */
package com.mirerio.hei.activity_new;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mirerio.hei.Interface.ListViewOnScrollListener;
import com.mirerio.hei.R;
import com.mirerio.hei.activity.ImmerseWhiteActivity;
import com.mirerio.hei.activity.VideoPlayActivity;
import com.mirerio.hei.adapter.CommonAdapter;
import com.mirerio.hei.adapter.ViewHolder;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.AddressData;
import com.mirerio.hei.data.onlinequestion.Category;
import com.mirerio.hei.data.onlinequestion.Filterlist;
import com.mirerio.hei.data.onlinequestion.OnlineQuestionBean;
import com.mirerio.hei.data.onlinequestion.Records;
import com.mirerio.hei.data.onlinequestion.TypeDataBean;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.tool.DimenUtil;
import com.mirerio.hei.view.CircleImageView;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.FlashTextView;
import com.mirerio.hei.view.LoadingDialog;
import com.mirerio.hei.view.ReformGridView;
import com.mirerio.hei.view.RefreshView;
import com.mirerio.hei.view.SharePopupWindow;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * 互动主页
 */
public class Online_Question_Home_Activity extends ImmerseWhiteActivity implements OnClickListener, HttpHelper.TaskListener, RefreshView.Refresh, ListViewOnScrollListener.LoadMoreListener {
    //左上角返回
    private ImageView back_imageview;
    //搜索
    private ImageView search_imageview;
    //data
    private ArrayList<Records> data;
    /**
     * Renders each Records row in the main list. Its backing list `data` is the one taskFinish
     * fills, and the scroll listener built in init watches this adapter too.
     */
    private CommonAdapter<Records> adapter;
    //data1
    private ArrayList<String> data1;
    /**
     * Backs the first list of every popup. Its contents are rebuilt each time a popup opens
     * (provinces, categories or sort options), and click_flag decides which selection index it
     * highlights.
     */
    private CommonAdapter<String> adapter1;
    //data2
    private ArrayList<String> data2;
    /**
     * Backs the second popup list, which only the area popup shows; it holds the cities of the
     * province at select_position1.
     */
    private CommonAdapter<String> adapter2;
    /**
     * Divider view that each filter popup drops down from.
     */
    private View line;
    private RefreshView refreshView;
    private ListView listview;
    //地区布局
    private LinearLayout area_layout;
    //地区
    private TextView area_textview;
    //地区筛选图标
    private ImageView area_imageview;
    //分类筛选布局
    private LinearLayout classify_layout;
    //分类
    private TextView classify_textview;
    //分类筛选图标
    private ImageView classify_imageview;
    //排序筛选布局
    private LinearLayout sort_layout;
    //排序
    private TextView sort_textview;
    //排序图标
    private ImageView sort_imageview;
    //点显示loading dialog
    private LoadingDialog dialog;
    //无数据图片
    private ImageView nodata_imageview;
    //标题
    private TextView title_textview;

    //悬浮按钮
    private ImageView float_image;
    //list listener
    private ListViewOnScrollListener listener;

    //first listview
    private ListView first_listview;
    //second listview
    private ListView second_listview;

    //标识是哪个筛选有点击事件
    private String click_flag = "";

    //筛选数据类
    private TypeDataBean typeDataBean;
    //选中省份
    private int select_position1 = 0;
    //选中城市
    private int select_position2 = 0;
    //选中分类
    private int select_position3 = -1;
    //选中排序
    private int select_position4 = -1;
    //联网次数控制变量
    private int net_succeed_num = 0;
    //省
    private String province = "";
    //市
    private String city = "";
    //区
    private String district = "";
    //分类
    private String category = "";
    //排序
    private String sort = "";
    //页数
    private int PageIndex = 1;
    //我的问题
    private String myAsk = "";
    //转发的id
    private String forwardprofessorid = "";
    //点击转发位置
    private int share_position = -1;
    //点击点赞位置
    private int like_position = -1;
    //是否刷新数据
    private boolean refresh_flag = false;
    //悬浮按钮移动测量参数
    int lastX;
    /**
     * Last raw touch position during a drag of float_image. Each ACTION_MOVE uses the difference
     * from it, so the button moves by the finger's step rather than jumping to the finger.
     */
    int lastY;
    /**
     * Screen size in pixels, read once in init and used to keep float_image inside the screen
     * while dragging.
     */
    int screenWidth;
    int screenHeight;
    /**
     * Raw position at ACTION_DOWN, kept unchanged during the drag so ACTION_UP can tell a tap from
     * a drag.
     */
    float x = 0f;
    float y = 0f;
    /**
     * Bounds computed on the latest ACTION_MOVE, already clamped to the screen limits.
     */
    private int top;
    private int left;
    /**
     * Index of the last row tapped in a popup's first list. The city click handler uses it to
     * choose the area label.
     */
    private int clickProvinceIndex = 0;

    /**
     * Builds the screen, then starts loading the first page and the filter types through init.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before initView, because the findViewById calls there need this
        // layout inflated.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.online_question_home_activity);
        initView();
        initAdapter();
        init();
    }

    /**
     * Creates the three adapters over fresh empty lists. The adapters keep these list references,
     * so later code must clear and refill the lists in place rather than replace them.
     */
    private void initAdapter() {

        data = new ArrayList<>();
        // Binds one question row. The click handlers here capture the row's position, so like and
        // share replies later update the entry at that index in `data`.
        adapter = new CommonAdapter<Records>(this, data, R.layout.online_question_item) {

            @Override
            public void convert(ViewHolder helper, final Records item, final int position) {

                CircleImageView head_imageview = helper.getView(R.id.head_imageview);
                head_imageview.setBorderColor(android.R.color.transparent);
                EightApplication.getNostra13ImageLoader().displayImage(item.getHeadimg(), head_imageview, EightApplication.getMineOptions());
                // An empty farmer name is shown as the anonymous-user text.
                if ("".equals(item.getFarmername())) {
                    helper.setText(R.id.name_textview, "匿名用户");
                } else {
                    helper.setText(R.id.name_textview, item.getFarmername());
                }
                helper.setText(R.id.time_textview, item.getAsktime());
                // Builds "province-city-district" from the parts that are not empty. For example,
                // province "A" with empty city and district gives "A-", and the dash is then
                // removed to leave "A". If all three are empty, the text for a missing address is
                // shown.
                StringBuffer sb = new StringBuffer("");
                if (!"".equals(item.getProvince())) {
                    sb.append(item.getProvince() + "-");
                }
                if (!"".equals(item.getCity())) {
                    sb.append(item.getCity() + "-");
                }
                if (!"".equals(item.getDistrict())) {
                    sb.append(item.getDistrict());
                }
                if (sb.toString().endsWith("-")) {
                    sb.deleteCharAt(sb.length() - 1);
                }
                if (sb.length() == 0) {
                    sb.append("未维护地址信息");
                }
                helper.setText(R.id.address_textview, sb.toString().trim());
                TextView ask_textview = helper.getView(R.id.ask_textview);
                ask_textview.setText(item.getQuestionmemo());
                //gridview
                ReformGridView gridview = helper.getView(R.id.gridview);
                // The image cells are filled only when the first image field is set. In that case
                // all three fields are added even if the later ones are empty, so the grid has
                // three cells whose indexes 0 to 2 match imageone to imagethree.
                final ArrayList<String> image_data = new ArrayList<>();
                if (!"".equals(item.getImageone())) {
                    image_data.add(item.getImageone());
                    image_data.add(item.getImagetwo());
                    image_data.add(item.getImagethree());
                }
                // Loads a picture only for entries that start with "http". Cells built from empty
                // fields get no image loaded, and tapping them opens the detail page through the
                // switch below.
                final CommonAdapter<String> gridview_adapter = new CommonAdapter<String>(Online_Question_Home_Activity.this, image_data, R.layout.one_imageview_layout) {

                    @Override
                    public void convert(ViewHolder helper, String item1, int position1) {

                        if (item1.startsWith("http")) {

                            //视频播放标识
                            ImageView middle_imageview = helper.getView(R.id.middle_imageview);
                            // Following the inline comment, Videoorimg "2" marks a video, so a
                            // play icon is drawn over the picture.
                            if ("2".equals(item.getVideoorimg())) {//视频
                                middle_imageview.setVisibility(View.VISIBLE);
                                middle_imageview.setImageResource(R.drawable.video_play);
                            } else {//图片
                                middle_imageview.setVisibility(View.GONE);
                            }

                            ImageView imageview = helper.getView(R.id.imageview);
                            Glide.with(Online_Question_Home_Activity.this).load(item1).error(R.drawable.online_question_background_default).into(imageview);
                        }
                    }
                };
                gridview.setAdapter(gridview_adapter);
                // The tapped cell index picks which image field to check. An empty field sends the
                // user to the question detail page; otherwise seeImage gets the row index, the
                // cell index and the cell view for the video transition.
                gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {

                        switch (position1) {
                            case 0:
                                if ("".equals(item.getImageone())) {
                                    jumpDetail(item);
                                } else {
                                    seeImage(position, position1, item.getVideoorimg(), item.getVideopath(), view, image_data.get(position1));
                                }
                                break;
                            case 1:
                                if ("".equals(item.getImagetwo())) {
                                    jumpDetail(item);
                                } else {
                                    seeImage(position, position1, item.getVideoorimg(), item.getVideopath(), view, image_data.get(position1));
                                }
                                break;
                            case 2:
                                if ("".equals(item.getImagethree())) {
                                    jumpDetail(item);
                                } else {
                                    seeImage(position, position1, item.getVideoorimg(), item.getVideopath(), view, image_data.get(position1));
                                }
                                break;
                        }
                    }
                });
                // The like count shown here is the one taskFinish increments locally after a
                // successful like.
                TextView collect_textview = helper.getView(R.id.collect_textview);
                collect_textview.setText("赞  " + item.getFavour());
                ImageView collect_imageview = helper.getView(R.id.collect_imageview);
                // Favourstatus "0" shows the not-liked icon and "1" the liked icon; any other
                // value leaves the icon as it is.
                if ("0".equals(item.getFavourstatus())) {
                    collect_imageview.setImageResource(R.drawable.online_question_collect);
                } else if ("1".equals(item.getFavourstatus())) {
                    collect_imageview.setImageResource(R.drawable.online_question_collect2);
                }
                helper.setText(R.id.share_textview, "转发  " + item.getSharenum());
                helper.setText(R.id.question_textview, "评论  " + item.getAnswernum());

                LinearLayout layout = helper.getView(R.id.layout);
                layout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jumpDetail(item);
                    }
                });

                // Only a row that is not yet liked sends a like request. like_position is recorded
                // before the request so the likeOrShare reply knows which row to update, and it is
                // reset to -1 when the user is sent to log in instead.
                if ("0".equals(item.getFavourstatus())) {//未点赞，点击可以点赞
                    helper.getView(R.id.collect_layout).setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            like_position = position;
                            if (EightApplication.sharedPreferences.getBoolean("hasLogined", false)) {
                                HttpHelper.getInstance(Online_Question_Home_Activity.this);
                                // The last argument "0" marks a like; shareNumAddOne sends "1" for
                                // a share.
                                HttpHelper.likeOrShare(item.getQuestionid(), EightApplication.sharedPreferences.getString("userid", ""), "0");
                            } else {
                                startActivity(new Intent(Online_Question_Home_Activity.this, LoginActivityNew.class));
                                like_position = -1;
                            }
                        }
                    });

                } else {//已经点赞，点击无效果
                    // A no-op listener is set for liked rows, so that when a row view is reused, a
                    // like listener attached for an earlier not-liked row does not stay on it.
                    helper.getView(R.id.collect_layout).setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                }
                // Stores share_position before opening the share popup, because shareNumAddOne and
                // the likeOrShare reply both read it to find the row whose share count changes.
                helper.getView(R.id.share_layout).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        share_position = position;
                        String newstitle = item.getQuestionmemo();
                        String newsintro = item.getQuestionmemo();
                        String newsId = item.getQuestionid();
                        // The first image field is passed as the share picture, and the question
                        // text is used as both title and intro.
                        String imaPath = item.getImageone();
                        SharePopupWindow share = new SharePopupWindow(Online_Question_Home_Activity.this, newstitle, newsId, newsintro, imaPath,"question");
                        share.setShareAddOneFlag(true);
                        share.setClass_flag("Online_Question_Home_Activity");
                        share.showShareWindow();
                        share.showAtLocation(listview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }
                });


                //已解决标识
                ImageView awardImage = helper.getView(R.id.awardstatus_imageview);
                // Awardstatus "1" (solved, per the inline note) shows the badge; every other value
                // hides it, which also clears a badge left on a reused row.
                if ("1".equals(item.getAwardstatus())) {//"0"未解决，"1"已解决
                    awardImage.setVisibility(View.VISIBLE);
                } else {
                    awardImage.setVisibility(View.GONE);
                }
            }
        };

        data1 = new ArrayList<>();
        // Highlights the row in the colour #ff2150 at the index matching the open popup:
        // select_position1 for the area popup ("first"), select_position3 for category ("second")
        // and select_position4 for sort ("third"). Category and sort start at -1, so no row is
        // highlighted until one is picked.
        adapter1 = new CommonAdapter<String>(this, data1, R.layout.one_textview_layout) {
            @Override
            public void convert(ViewHolder helper, String item, int position) {

                TextView textview = helper.getView(R.id.textview);
                textview.setText(item);

                if ("first".equals(click_flag)) {//area
                    if (position == select_position1) {
                        textview.setTextColor(Color.parseColor("#ff2150"));
                    } else {
                        textview.setTextColor(Color.BLACK);
                    }
                } else if ("second".equals(click_flag)) {//calssify
                    if (position == select_position3) {
                        textview.setTextColor(Color.parseColor("#ff2150"));
                    } else {
                        textview.setTextColor(Color.BLACK);
                    }
                } else if ("third".equals(click_flag)) {//sort
                    if (position == select_position4) {
                        textview.setTextColor(Color.parseColor("#ff2150"));
                    } else {
                        textview.setTextColor(Color.BLACK);
                    }
                }

            }
        };

        data2 = new ArrayList<>();
        // Highlights the city row at select_position2, which starts at 0 and is reset to 0
        // whenever a new province is tapped.
        adapter2 = new CommonAdapter<String>(this, data2, R.layout.one_textview_layout) {
            @Override
            public void convert(ViewHolder helper, String item, int position) {

                TextView textview = helper.getView(R.id.textview);
                textview.setText(item);
                if (position == select_position2) {
                    textview.setTextColor(Color.parseColor("#ff2150"));
                } else {
                    textview.setTextColor(Color.BLACK);
                }
            }
        };


    }

    /**
     * 获取在线互动列表（分页）
     */
    public void getData() {
        // The loading dialog is created once and reused. taskFinish dismisses it for every flag,
        // including the cached reply below, so when a cache entry exists the dialog closes before
        // the network reply arrives.
        if (dialog == null) {
            dialog = new LoadingDialog(this, "正在加载中...", R.anim.frame2);
        }
        dialog.show();
        //如果是第一页，且没有myAsk字段，则先本地加载列表
        if (PageIndex == 1 && "".equals(myAsk)) {
            // The cached JSON goes through taskFinish as if it were a server reply. refresh_flag
            // is then set, so the server's first page clears the cached rows instead of being
            // appended after them.
            getLocalData("getOnlineQuestionData_success1");
            //服务器返回的第一页替换本地缓存数据
            refresh_flag = true;
        }
        HttpHelper.getInstance(this);
        // PageIndex is post-incremented, so it always holds the next page to ask for: the first
        // call requests page 1 with size 10 and leaves PageIndex at 2. loadMoreData relies on this
        // to move forward one page per call.
        HttpHelper.getOnlineQuestionData("", EightApplication.sharedPreferences.getString("userid", ""), category, province, city, district, sort, PageIndex++, 10, myAsk, forwardprofessorid);

    }

    /**
     * Turns a cache key into a reply flag by cutting everything after "_success". For example,
     * "getOnlineQuestionData_success1" becomes "getOnlineQuestionData_success", which taskFinish
     * handles as a list reply. Nothing happens when the key is absent, and exceptions from parsing
     * or rendering are printed and ignored.
     */
    private void getLocalData(String key) {
        try {
            if (EightApplication.sharedPreferences.contains(key)) {
                taskFinish(key.substring(0, key.lastIndexOf("_success") + "_success".length()), EightApplication.sharedPreferences.getString(key, ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up every view field. The title-bar back and right icons come from the shared ids
     * left_imageview and right_imageview, which is why onClick switches on those ids.
     */
    private void initView() {
        back_imageview = (ImageView) findViewById(R.id.left_imageview);
        title_textview = (TextView) findViewById(R.id.title_textview);
        search_imageview = (ImageView) findViewById(R.id.right_imageview);
        line = findViewById(R.id.line);
        refreshView = (RefreshView) findViewById(R.id.refreshView);
        listview = (ListView) findViewById(R.id.listview);
        area_layout = (LinearLayout) findViewById(R.id.area_layout);
        area_textview = (TextView) findViewById(R.id.area_textview);
        area_imageview = (ImageView) findViewById(R.id.area_imageview);
        classify_layout = (LinearLayout) findViewById(R.id.classify_layout);
        classify_textview = (TextView) findViewById(R.id.classify_textview);
        classify_imageview = (ImageView) findViewById(R.id.classify_imageview);
        sort_layout = (LinearLayout) findViewById(R.id.sort_layout);
        sort_textview = (TextView) findViewById(R.id.sort_textview);
        sort_imageview = (ImageView) findViewById(R.id.sort_imageview);
        nodata_imageview = (ImageView) findViewById(R.id.nodata_imageview);
        float_image = (ImageView) findViewById(R.id.float_image);
    }

    /**
     * Wires listeners, adapters and the draggable button, reads the launch extras, then starts
     * both requests. The extras must be read before getData, because myAsk and forwardprofessorid
     * go into the first request.
     */
    private void init() {
        back_imageview.setOnClickListener(this);
        // The search icon is set, then hidden; it keeps its click listener, which would only show
        // a toast if the icon were made visible.
        search_imageview.setVisibility(View.VISIBLE);
        search_imageview.setImageResource(R.drawable.online_question_search);
        search_imageview.setVisibility(View.GONE);
        search_imageview.setOnClickListener(this);
        area_layout.setOnClickListener(this);
        classify_layout.setOnClickListener(this);
        sort_layout.setOnClickListener(this);
        listview.setAdapter(adapter);
        refreshView.setRefresh(this);

        // The scroll listener calls loadMoreData through this activity near the end of the list,
        // and taskFinish calls loadMoreCompelete on it once a list reply is handled.
        listener = new ListViewOnScrollListener(adapter, 0);
        listener.setLoadMoreListener(this);
        listview.setOnScrollListener(listener);

        //初始化悬浮按钮相关
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        // Drags float_image by moving its layout bounds directly, and treats a touch that moved
        // less than 5 pixels on both axes as a tap. Returning true consumes every event, so no
        // separate click listener is used.
        float_image.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    lastX = (int) event.getRawX();//获取触摸事件触摸位置的原始X坐标
                    lastY = (int) event.getRawY();
                    x = event.getRawX();
                    y = event.getRawY();
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // The movement since the last event is added to the view's current bounds.
                    // lastX and lastY are updated at the end of each move so the next delta starts
                    // from here.
                    int dx = (int) event.getRawX() - lastX;
                    int dy = (int) event.getRawY() - lastY;
                    top = v.getTop() + dy;//上下左右四个点的位置
                    left = v.getLeft() + dx;
                    //在上下左右四个位置设置边界值，不允许图片超出屏幕
                    if (Build.VERSION.SDK_INT >= 19) {
                        if (top <= DimenUtil.getStatusBarHeight(Online_Question_Home_Activity.this)) {
                            top = DimenUtil.getStatusBarHeight(Online_Question_Home_Activity.this);
                        }
                    } else {
                        if (top <= 0) {
                            top = 0;
                        }
                    }
                    if (Build.VERSION.SDK_INT >= 19) {
                        if (top >= screenHeight - float_image.getHeight()) {
                            top = screenHeight - float_image.getHeight();
                        }
                    } else {
                        if (top >= screenHeight - float_image.getHeight() - DimenUtil.getStatusBarHeight(Online_Question_Home_Activity.this)) {
                            top = screenHeight - float_image.getHeight() - DimenUtil.getStatusBarHeight(Online_Question_Home_Activity.this);

                        }
                    }


                    // Keeps the button inside the screen horizontally. For example, with a
                    // 1080-pixel screen and a 150-pixel button, left is clamped to the range 0 to
                    // 930.
                    if (left >= screenWidth - float_image.getWidth()) {
                        left = screenWidth - float_image.getWidth();
                    }
                    if (left <= 0) {
                        left = 0;
                    }
                    v.layout(left, top, left + float_image.getWidth(), top + float_image.getHeight());//设置图片在屏幕中的位置

                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Compares against the ACTION_DOWN position rather than lastX and lastY, so a
                    // drag that returns near its start still counts as a tap.
                    if (Math.abs(event.getRawX() - x) < 5 && Math.abs(event.getRawY() - y) < 5) {
                        //跳转到提问界面
                        startActivityForResult(new Intent(Online_Question_Home_Activity.this, ReleaseAskingQuestionsActivity.class), 1000);
                    }
                }
                return true;
            }
        });

        //控制页面出事状态，如果传递了myAsk字段，则只显示我的问题，否则显示所有
        if (getIntent().hasExtra("myAsk")) {
            myAsk = getIntent().getStringExtra("myAsk");
            if ("myAsk".equals(myAsk)) {//我的问题
                title_textview.setText("互动");
            } else if ("askProfessor".equals(myAsk)) {//向我提问,
                title_textview.setText("向我提问");
            }
        } else {
            myAsk = "";
            title_textview.setText("互动交流");
        }

        //转发专家id，确定一个专家的问题
        if (getIntent().hasExtra("forwardprofessorid")) {
            forwardprofessorid = getIntent().getStringExtra("forwardprofessorid");
        }
        // The list request is sent before the filter types. Until typeDataBean arrives, the
        // category and sort popups show only the unlimited entry, and tapping it does nothing
        // because the click handler requires typeDataBean.
        getData();
        //获取筛选项的数据
        HttpHelper.getInstance(this);
        // taskFinish matches this reply by a flag that begins with the same
        // "Online_Question_Home_Activity" string passed here.
        HttpHelper.getQuestionTypeListData("Online_Question_Home_Activity");
    }

    /**
     * Request code 1000 is the ask screen launched from the floating button. Result code 1001
     * reloads the list so the new question appears.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == 1001) {
            //发表提问后，刷新界面
            refresh();
        }
    }

    @Override
    public void onClick(View v) {
        // click_flag is set before the popup opens, so adapter1 highlights the selection that
        // belongs to that filter. The arrow switched to "up" here is switched back in the popup's
        // dismiss listener.
        switch (v.getId()) {
            case R.id.left_imageview:
                this.finish();
                break;
            case R.id.classify_layout:
                click_flag = "second";
                classify_imageview.setImageResource(R.drawable.online_question_up);
                initPopupWindow(1, 1);
                break;
            case R.id.right_imageview:
                CustomToast.show(this, "搜索");
                break;
            case R.id.area_layout:
                click_flag = "first";
                area_imageview.setImageResource(R.drawable.online_question_up);
                initPopupWindow(2, 0);
                break;
            case R.id.sort_layout:
                click_flag = "third";
                sort_imageview.setImageResource(R.drawable.online_question_up);
                initPopupWindow(1, 2);
                break;
                default:
        }
    }

    /**
     * listview_num picks one list (category or sort) or two lists (province and city). flag picks
     * the filter: 0 area, 1 category, 2 sort. A new PopupWindow is built on every call, and the
     * first_listview and second_listview fields are reassigned to its views.
     */
    private void initPopupWindow(final int listview_num, final int flag) {
        View popview = LayoutInflater.from(this).inflate(R.layout.online_question_popupwindow, null);
        final PopupWindow popupWindow = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        first_listview = (ListView) popview.findViewById(R.id.first_listview);
        second_listview = (ListView) popview.findViewById(R.id.second_listview);
        first_listview.setAdapter(adapter1);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (flag == 0) {//地区mark
                    area_imageview.setImageResource(R.drawable.online_question_down);
                } else if (flag == 1) {//分类mark
                    classify_imageview.setImageResource(R.drawable.online_question_down);
                } else if (flag == 2) {//排序mark
                    sort_imageview.setImageResource(R.drawable.online_question_down);
                }
            }
        });
        // The options are rebuilt from typeDataBean with "不限" inserted at index 0, so a list index
        // is the type index plus one. For example, categories [A, B] give ["不限", A, B], and
        // tapping index 2 selects B.
        if (listview_num == 1) {
            data1.clear();
            second_listview.setVisibility(View.GONE);
            if (flag == 1 && typeDataBean != null) {
                //分类
                for (int i = 0; i < typeDataBean.getCategory().size(); i++) {
                    data1.add(typeDataBean.getCategory().get(i).getCodename());
                }
            } else if (flag == 2 && typeDataBean != null) {
                //排序
                for (int i = 0; i < typeDataBean.getFilterlist().size(); i++) {
                    data1.add(typeDataBean.getFilterlist().get(i).getCodename());
                }
            }
            //首项为"不限"
            data1.add(0, "不限");
            //更新适配器
            adapter1.notifyDataSetChanged();
        } else if (listview_num == 2) {
            // Provinces fill the first list and the cities of the current province fill the
            // second. This relies on AddressData.CITIES having a row for each index of PROVINCES.
            second_listview.setVisibility(View.VISIBLE);
            second_listview.setAdapter(adapter2);
            data1.clear();
            data2.clear();
            for (int i = 0; i < AddressData.PROVINCES.length; i++) {
                data1.add(AddressData.PROVINCES[i]);
            }
            for (int j = 0; j < AddressData.CITIES[select_position1].length; j++) {
                data2.add(AddressData.CITIES[select_position1][j]);
            }
            adapter1.notifyDataSetChanged();
            adapter2.notifyDataSetChanged();
        }

        // A province tap only updates the city list and resets the city selection to 0; the popup
        // stays open and no request is sent until a city is tapped. Category and sort taps store
        // the chosen code value, with "" for "不限", reset paging to page 1 with a replacing reply,
        // relabel the header and reload.
        first_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                clickProvinceIndex = position;
                if (flag == 0) {//区域
                    select_position1 = position;
                    if (listview_num == 2) {
                        select_position2 = 0;
                    }
                    data2.clear();
                    for (int i = 0; i < AddressData.CITIES[select_position1].length; i++) {
                        data2.add(AddressData.CITIES[select_position1][i]);
                    }
                    adapter1.notifyDataSetChanged();
                    adapter2.notifyDataSetChanged();
                } else if (flag == 1 && typeDataBean != null) {//分类
                    if (position == 0) {
                        category = "";
                    } else {
                        // position - 1 undoes the "不限" offset added when the list was built.
                        category = typeDataBean.getCategory().get(position - 1).getCodevalue();
                    }
                    select_position3 = position;
                    adapter1.notifyDataSetChanged();
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    PageIndex = 1;
                    refresh_flag = true;
                    if ("不限".equals(data1.get(position))) {
                        classify_textview.setText("全部分类");
                    } else {
                        classify_textview.setText(data1.get(position));
                    }
                    getData();
                } else if (flag == 2 && typeDataBean != null) {//排序
                    if (position == 0) {
                        sort = "";
                    } else {
                        sort = typeDataBean.getFilterlist().get(position - 1).getCodevalue();
                    }
                    select_position4 = position;
                    adapter1.notifyDataSetChanged();
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    PageIndex = 1;
                    refresh_flag = true;
                    if ("不限".equals(data1.get(position))) {
                        sort_textview.setText("排序");
                    } else {
                        sort_textview.setText(data1.get(position));
                    }
                    getData();
                }
            }
        });
        // Builds the area filter from the province and city ids. An id of 0 means no filter and
        // gives ""; otherwise the province id is followed by "0000" and the city id by "00", so a
        // province id of 12 becomes "120000".
        second_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                select_position2 = position;
                adapter2.notifyDataSetChanged();
                if (AddressData.P_ID[select_position1] == 0) {
                    province = "";
                } else {
                    province = AddressData.P_ID[select_position1] + "0000";
                }
                if (AddressData.C_ID[select_position1][select_position2] == 0) {
                    city = "";
                } else {
                    city = AddressData.C_ID[select_position1][select_position2] + "00";
                }
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                PageIndex = 1;
                refresh_flag = true;
                // The label becomes the all-areas text when both selections are unlimited, the
                // province name when only the city is unlimited, and the city name otherwise. A
                // specific city with clickProvinceIndex 0 leaves the label unchanged.
                if (clickProvinceIndex == 0 && "不限".equals(data2.get(position))) {
                    area_textview.setText("全部地区");
                }
                if (clickProvinceIndex != 0 && "不限".equals(data2.get(position))) {
                    area_textview.setText(data1.get(clickProvinceIndex));
                }
                if (clickProvinceIndex != 0 && !"不限".equals(data2.get(position))) {
                    area_textview.setText(data2.get(position));
                }
                getData();
            }
        });
        // A background together with focusable lets an outside touch or the back key close the
        // popup, which fires onDismiss and resets the arrow icon.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setFocusable(true);
        popupWindow.update();
        popupWindow.showAsDropDown(line);
    }

    /**
     * Handles every successful reply, including cached data from getLocalData, and dispatches on
     * the flag. The loading dialog is dismissed at the end whatever the flag was.
     */
    @Override
    public void taskFinish(String flag, String jsonString) {
        Gson gson = new Gson();
        if ("getOnlineQuestionData_success".equals(flag)) {
            OnlineQuestionBean onlineQuestionBean = (OnlineQuestionBean) gson.fromJson(jsonString, OnlineQuestionBean.class);
            // A false opflag only shows an error toast. In that case stopRefresh and
            // loadMoreCompelete are not called.
            if (onlineQuestionBean.getOpflag()) {
                refreshView.setVisibility(View.VISIBLE);
                listener.loadMoreCompelete();
                refreshView.stopRefresh();
                if (onlineQuestionBean.getData().getRecords().size() > 0) {
                    // refresh_flag is cleared only when rows arrive. After an empty reply it stays
                    // set, so the next non-empty reply still replaces the list.
                    if (refresh_flag) {
                        data.clear();
                        refresh_flag = false;
                    }
                    data.addAll(onlineQuestionBean.getData().getRecords());
                } else {
                    if (refresh_flag) {
                        data.clear();
                    }
                    // The no-more-data toast appears only when rows are already shown. An empty
                    // first page shows the no-data image instead.
                    if (data.size() != 0) {
                        CustomToast.show(this, "没有更多数据了");
                    }
                }

                // Switches between the no-data image and the list based on the merged list, not on
                // this reply alone.
                if (data.size() == 0) {
                    nodata_imageview.setVisibility(View.VISIBLE);
                    refreshView.setVisibility(View.GONE);
                } else {
                    nodata_imageview.setVisibility(View.GONE);
                    refreshView.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
            } else {
                CustomToast.show(this, "网络请求失败，请稍后重试");
            }
        }
        if ("likeOrShare_success".equals(flag)) {
            try {
                // A like takes precedence over a share. The position this reply used is reset
                // below whether or not parsing succeeds, so a stale index never applies to a later
                // reply.
                if (like_position != -1) {
                    data.get(like_position).setFavourstatus("1");
                    // The count string is trimmed, parsed, incremented and stored back as text:
                    // "12" becomes "13". A non-number, or an index that no longer exists because
                    // the list was cleared, throws and is caught here.
                    data.get(like_position).setFavour(Integer.parseInt(data.get(like_position).getFavour().toString().trim()) + 1 + "");
                } else if (share_position != -1) {
                    data.get(share_position).setSharenum(Integer.parseInt(data.get(share_position).getSharenum().toString().trim()) + 1 + "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            adapter.notifyDataSetChanged();
            // Resets only the index this reply used: a pending like is cleared first, and
            // share_position only when there was no like.
            if (like_position != -1) {
                like_position = -1;
            } else {
                share_position = -1;
            }
        }
        if ("Online_Question_Home_ActivitygetQuestionTypeListData_success".equals(flag)) {
            Log.e("筛选数据：", jsonString);
            // Stores the category and sort options that the popups read when they open.
            typeDataBean = gson.fromJson(jsonString, TypeDataBean.class);
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void taskError(String flag, String customString) {
        if (dialog != null) {
            dialog.dismiss();
        }
        if ("getOnlineQuestionData_error".equals(flag)
                || "likeOrShare_error".equals(flag)
                || "Online_Question_Home_ActivitygetQuestionTypeListData_error".equals(flag)) {
            CustomToast.show(this, "网络请求失败，请稍后重试");
        }
    }

    @Override
    public void refresh() {
        //刷新按钮和刷新时显示的文字
        ((TextView) refreshView.mTextView).setText("正在刷新");
        ((FlashTextView) refreshView.flashView).setShowText("正在为您刷新");
        // Makes the reply replace the list rather than append to it.
        refresh_flag = true;
        if (dialog == null) {
            dialog = new LoadingDialog(this, "正在加载中...", R.anim.frame2);
        }
        dialog.show();
        HttpHelper.getInstance(this);
        HttpHelper.getOnlineQuestionData("", EightApplication.sharedPreferences.getString("userid", ""), category, province, city, district, sort, 1, (PageIndex - 1) * 10, myAsk, forwardprofessorid);
    }

    @Override
    public void loadMoreData() {
        getData();
    }


    /**
     * Sends a share for the row at share_position with an empty user id. share_position must still
     * hold the index set by that row's share click, or data.get fails.
     */
    public void shareNumAddOne() {
        //调用转发接口
        HttpHelper.getInstance(this);
        HttpHelper.likeOrShare(data.get(share_position).getQuestionid(), "", "1");
    }

    /**
     * Only logged-in users reach the detail page, which receives the whole Records object as the
     * "data" extra; everyone else is sent to the login screen.
     */
    public void jumpDetail(Records item) {
        if (EightApplication.sharedPreferences.getBoolean("hasLogined", false)) {
            Intent intent = new Intent(this, Online_Question_NetFriend_Activity.class);
            intent.putExtra("data", item);
            startActivity(intent);
        } else {
            startActivity(new Intent(this, LoginActivityNew.class));
        }
    }

    /**
     * location is the row index in `data` and position is the tapped cell index. For a video, the
     * cell's window position and size are passed with the video and cover paths. For pictures, the
     * row's non-empty image fields are passed with position as the first picture to show.
     */
    private void seeImage(int location, int position, String type, String videoPath, View view, String imagePath) {
        if ("2".equals(type)) {//视频
            int[] p = new int[2];
            view.getLocationInWindow(p);
            startActivity(new Intent(this, VideoPlayActivity.class)
                    .putExtra("path", videoPath)
                    .putExtra("imagePath", imagePath)
                    .putExtra("x", p[0])
                    .putExtra("y", p[1])
                    .putExtra("width", view.getWidth())
                    .putExtra("height", view.getHeight())
            );
        } else {
            //查看大图
            ArrayList<String> img_list = new ArrayList<>();
            // The row is read from `data` again by index and checked against its size, in case the
            // list changed since the row was bound.
            if (location < data.size()) {
                Records item = data.get(location);
                if (!"".equals(item.getImageone())) {
                    img_list.add(item.getImageone());
                }
                if (!"".equals(item.getImagetwo())) {
                    img_list.add(item.getImagetwo());
                }
                if (!"".equals(item.getImagethree())) {
                    img_list.add(item.getImagethree());
                }
            }
            Intent intent = new Intent(this, LogisticsImgActivity.class);
            intent.putExtra("position", position);
            intent.putExtra("IMAGE_URL_ACTIVITY", "Online_Question_Home_Activity");
            intent.putExtra("data", img_list);
            startActivity(intent);
        }
    }

    public void share() {

    }
}
