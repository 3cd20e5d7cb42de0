/*
 * Runs the league home screen. On creation and on each pull-to-refresh it requests the home data
 * and the carousel images, and taskFinish fills the screen from the parsed JSON: a summary grid, a
 * four-province grid, a collapsible organisation grid, the user's own alliance card and three
 * ranking lists of up to three rows each. Taps on grids, rows, headers and banner items start
 * other screens, with intent extras that tell them what to load. The counter netNum ties the two
 * startup responses together, and the loading dialog and refresh indicator are released only once
 * it reaches two. The organisation grid keeps its first four entries in one list and the rest in
 * another, and the spread control moves the extras in or out.
 */
package com.mirerio.hei.activity_league;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mirerio.hei.R;
import com.mirerio.hei.activity.ImmerseWhiteActivity;
import com.mirerio.hei.activity_webview.JavaScriptWebViewActivity;
import com.mirerio.hei.adapter_league.HomeGridViewAdapterFirst;
import com.mirerio.hei.adapter_league.HomeGridViewAdapterSecond;
import com.mirerio.hei.adapter_league.HomeGridViewAdapterThird;
import com.mirerio.hei.adapter_league.LeagueListAdapter;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.banner.Banner;
import com.mirerio.hei.data.banner.Data;
import com.mirerio.hei.data.league.leaguehomeactivity.Activelist;
import com.mirerio.hei.data.league.leaguehomeactivity.LeagueHomeBean;
import com.mirerio.hei.data.league.leaguehomeactivity.Myalliance;
import com.mirerio.hei.data.league.leaguehomeactivity.Newjoinlist;
import com.mirerio.hei.data.league.leaguehomeactivity.Startlist;
import com.mirerio.hei.data.league.leaguehomeactivity.VillageListBean;
import com.mirerio.hei.data.league.leaguehomeactivity.Villagelist;
import com.mirerio.hei.data.league.leaguelistacitivty.Records;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.tool.StringTool;
import com.mirerio.hei.view.CircleImageView;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.LoadingDialog;
import com.mirerio.hei.view.ProportionRelativeLayout;
import com.mirerio.hei.view.RefreshView;
import com.mirerio.hei.view.home_page_carousel.BGABanner;
import com.mirerio.hei.view.home_page_carousel.ZoomPageTransformer;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click and refresh listener registered in init, and implements
 * HttpHelper.TaskListener so request results come back through taskFinish and taskError. initView
 * and then init must run before getData, so that the handlers find bound views and non-null lists.
 */
public class LeagueHomeActivity extends ImmerseWhiteActivity implements HttpHelper.TaskListener, View.OnClickListener,
        RefreshView.Refresh {
    /**
     * Created in init, so it is null before then; the null checks around show and dismiss cover
     * that window.
     */
    private LoadingDialog dialog;

    private ImageView left_imageview;
    private TextView title_textview;
    private RefreshView refreshView;
    private ScrollView scrollview;

    // 总况
    private GridView terrace_gridview;
    private HomeGridViewAdapterFirst terrace_adapter;
    /**
     * Four Pair cells rebuilt on every successful home response, each holding a formatted value, a
     * unit and a label.
     */
    private List<Pair> terrace_data;

    // 详情
    private GridView province_gridview;
    private HomeGridViewAdapterSecond province_adapter;
    /**
     * Four Pair cells in a fixed province order; the grid's item click maps positions 0 to 3 to
     * request codes in that same order.
     */
    private List<Pair> province_data;

    /**
     * Wraps the organisation grid and is hidden entirely when a response carries an empty village
     * list.
     */
    private RelativeLayout village_layout;

    // 组织
    private GridView village_gridview;
    private HomeGridViewAdapterThird village_adapter;
    /**
     * Holds what the grid shows: the first four entries of the last response, plus
     * village_data_more while the grid is expanded.
     */
    private List<Villagelist> village_data;
    /**
     * Holds entries from index 4 onward of the last response, kept back while the grid is
     * collapsed.
     */
    private List<Villagelist> village_data_more;

    // 折叠
    private LinearLayout spread_layout;
    /**
     * Its text, 展开 or 收起, is the only record of whether the organisation grid is expanded, and
     * both onClick and the response handlers read it to decide.
     */
    private TextView spread_textview;
    private ImageView spread_imageview;

    // 我的联盟
    private LinearLayout wode_layout;
    private CircleImageView item_imageview;
    private TextView item_title_textview;
    private TextView item_topic_textview;
    private TextView item_number_textview;
    private TextView item_done_textview;
    private TextView item_doing_textview;
    /**
     * Reassigned on every successful home response, even when getIsexist is false; onClick sets
     * the alliance screen as the target only when it is non-null.
     */
    private Myalliance myallianceData;

    // 明星榜
    private LinearLayout mingxing_layout;
    private ListView mingxing_listview;
    private TextView mingxing_textview;
    private LeagueListAdapter mingxing_adapter;
    /**
     * Up to three records built by change from the star list; row taps read the alliance id from
     * it by position.
     */
    private List<Records> mingxing_data;

    // 活跃榜
    private LinearLayout huoyue_layout;
    private ListView huoyue_listview;
    private TextView huoyue_textview;
    private LeagueListAdapter huoyue_adapter;
    private List<Records> huoyue_data;

    // 最新联盟
    private LinearLayout zuixin_layout;
    private ListView zuixin_listview;
    private TextView zuixin_textview;
    private LeagueListAdapter zuixin_adapter;
    /**
     * Same shape as mingxing_data, filled from the new-join list.
     */
    private List<Records> zuixin_data;

    // 已返回的首页请求数（首页数据与轮播）
    private int netNum = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leaguehomeactivity);
        initView();
        // init must follow initView because it attaches listeners and adapters to the views found
        // there.
        init();

        // The dialog exists only after init; it is closed by taskFinish once netNum reaches two,
        // or by taskError on any error.
        if (dialog != null) {
            dialog.show();
        }
        getData();
    }

    /**
     * Sends both home-screen requests back to back; their results arrive separately, tagged by
     * flag strings, so either one may be handled first.
     */
    private void getData() {
        HttpHelper.getInstance(LeagueHomeActivity.this);
        // Sends the stored user id, or an empty string when none is saved.
        HttpHelper.getLeagueHomeData(EightApplication.sharedPreferences.getString("userid", ""));
        HttpHelper.getInstance(LeagueHomeActivity.this);
        HttpHelper.getShufflingPic("4", "0", "1");
    }

    /**
     * Looks up every view used later; each id has to exist in the leaguehomeactivity layout set in
     * onCreate, or later calls on the field fail with a null view.
     */
    private void initView() {
        // 标题
        left_imageview = (ImageView) findViewById(R.id.left_imageview);
        title_textview = (TextView) findViewById(R.id.title_textview);
        // 顶部刷新控件
        refreshView = (RefreshView) findViewById(R.id.swipe_container);
        scrollview = (ScrollView) findViewById(R.id.scrollview);
        // 总况
        terrace_gridview = (GridView) findViewById(R.id.first_gridview);
        // 详情
        province_gridview = (GridView) findViewById(R.id.second_gridview);
        // 组织
        village_layout = (RelativeLayout) findViewById(R.id.third_layout);
        village_gridview = (GridView) findViewById(R.id.third_gridview);
        // 折叠
        spread_layout = (LinearLayout) findViewById(R.id.spread_layout);
        spread_textview = (TextView) findViewById(R.id.spread_textview);
        spread_imageview = (ImageView) findViewById(R.id.spread_imageview);
        // 我的联盟
        wode_layout = (LinearLayout) findViewById(R.id.wode_layout);
        item_imageview = (CircleImageView) findViewById(R.id.item_imageview);
        item_title_textview = (TextView) findViewById(R.id.item_title_textview);
        item_topic_textview = (TextView) findViewById(R.id.item_topic_textview);
        item_number_textview = (TextView) findViewById(R.id.item_number_textview);
        item_done_textview = (TextView) findViewById(R.id.item_done_textview);
        item_doing_textview = (TextView) findViewById(R.id.item_doing_textview);
        // 明星榜
        mingxing_layout = (LinearLayout) findViewById(R.id.mingxing_layout);
        mingxing_listview = (ListView) findViewById(R.id.mingxing_listview);
        mingxing_textview = (TextView) findViewById(R.id.mingxing_textview);
        // 活跃榜
        huoyue_layout = (LinearLayout) findViewById(R.id.huoyue_layout);
        huoyue_listview = (ListView) findViewById(R.id.huoyue_listview);
        huoyue_textview = (TextView) findViewById(R.id.huoyue_textview);
        // 最新联盟
        zuixin_layout = (LinearLayout) findViewById(R.id.zuixin_layout);
        zuixin_listview = (ListView) findViewById(R.id.zuixin_listview);
        zuixin_textview = (TextView) findViewById(R.id.zuixin_textview);
    }

    private void init() {
        dialog = new LoadingDialog(this, "正在加载中...", R.anim.frame2);

        refreshView.setRefresh(this);
        // Makes the scroll view the content that the refresh control drags; this activity's
        // refresh() is its callback.
        refreshView.setContentView(scrollview);

        left_imageview.setOnClickListener(this);
        spread_layout.setOnClickListener(this);
        wode_layout.setOnClickListener(this);
        mingxing_textview.setOnClickListener(this);
        huoyue_textview.setOnClickListener(this);
        zuixin_textview.setOnClickListener(this);

        // The visible title is a fixed prefix followed by the league string resource.
        title_textview.setText("八达嗨" + getString(R.string.league));

        // 总况
        terrace_data = new ArrayList<>();
        terrace_adapter = new HomeGridViewAdapterFirst(this);
        terrace_gridview.setAdapter(terrace_adapter);

        // 详情
        province_data = new ArrayList<>();
        province_adapter = new HomeGridViewAdapterSecond(this);
        province_gridview.setAdapter(province_adapter);
        province_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                // A position outside 0 to 3 leaves the code empty, and the click then does
                // nothing.
                String provincecode = "";
                switch (position) {
                    case 0:
                        provincecode = "23";
                        break;
                    case 1:
                        provincecode = "22";
                        break;
                    case 2:
                        provincecode = "21";
                        break;
                    case 3:
                        provincecode = "15";
                        break;
                }
                if (!"".equals(provincecode)) {
                    if (dialog != null) {
                        dialog.show();
                    }
                    HttpHelper.getInstance(LeagueHomeActivity.this);
                    // The village list response replaces the organisation grid contents but does
                    // not change netNum, so the dialog opened here closes only once netNum has
                    // already reached two.
                    HttpHelper.getVillageListData(provincecode);
                }
            }
        });

        // 组织
        village_data = new ArrayList<>();
        village_data_more = new ArrayList<>();
        village_adapter = new HomeGridViewAdapterThird(this);
        village_gridview.setAdapter(village_adapter);
        village_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                // Opens the list screen in mode "4" for the tapped organisation, passing its code
                // value and its name as the title; position indexes village_data, the same list
                // the adapter was given.
                Intent leagueListIntent = new Intent(LeagueHomeActivity.this, LeagueListActivity.class);
                leagueListIntent.putExtra("type", "4");
                leagueListIntent.putExtra("codevalue", village_data.get(position).getCodevalue());
                leagueListIntent.putExtra("title", village_data.get(position).getCodename());
                startActivity(leagueListIntent);
            }

        });

        // 明星榜
        mingxing_data = new ArrayList<>();
        mingxing_adapter = new LeagueListAdapter(LeagueHomeActivity.this);
        mingxing_listview.setAdapter(mingxing_adapter);
        mingxing_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Compares the saved village preference with the row's alliance id: a match opens
                // the full alliance screen, and any other row opens its announcement screen. A
                // missing preference reads as an empty string, which matches only an empty
                // alliance id.
                if (EightApplication.sharedPreferences.getString("village", "").equals(mingxing_data.get(position)
                        .getAllianceid())) {
                    intent.setClass(LeagueHomeActivity.this, LeagueActivity.class);
                } else {
                    intent.setClass(LeagueHomeActivity.this, LeagueAnnouncementActivity.class);
                }
                intent.putExtra("allianceid", mingxing_data.get(position).getAllianceid());
                startActivity(intent);
            }

        });

        // 活跃榜
        huoyue_data = new ArrayList<>();
        huoyue_adapter = new LeagueListAdapter(LeagueHomeActivity.this);
        huoyue_listview.setAdapter(huoyue_adapter);
        huoyue_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Uses the same routing rule as the star list, applied to the active list.
                if (EightApplication.sharedPreferences.getString("village", "").equals(huoyue_data.get(position)
                        .getAllianceid())) {
                    intent.setClass(LeagueHomeActivity.this, LeagueActivity.class);
                } else {
                    intent.setClass(LeagueHomeActivity.this, LeagueAnnouncementActivity.class);
                }
                intent.putExtra("allianceid", huoyue_data.get(position).getAllianceid());
                startActivity(intent);
            }

        });

        // 最新联盟
        zuixin_data = new ArrayList<>();
        zuixin_adapter = new LeagueListAdapter(LeagueHomeActivity.this);
        zuixin_listview.setAdapter(zuixin_adapter);
        zuixin_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Uses the same routing rule as the star list, applied to the new-join list.
                if (EightApplication.sharedPreferences.getString("village", "").equals(zuixin_data.get(position)
                        .getAllianceid())) {
                    intent.setClass(LeagueHomeActivity.this, LeagueActivity.class);
                } else {
                    intent.setClass(LeagueHomeActivity.this, LeagueAnnouncementActivity.class);
                }
                intent.putExtra("allianceid", zuixin_data.get(position).getAllianceid());
                startActivity(intent);
            }

        });
    }

    @Override
    public void onClick(View v) {
        // The back arrow and the expand toggle are handled first; every other clicked id falls
        // into the switch below and ends in startActivity.
        if (v.getId() == R.id.left_imageview) {// 返回
            finish();
        } else if (v.getId() == R.id.spread_layout) {// 组织折叠
            // Expanding appends the held-back entries after the first four, so 6 villages go from
            // 4 shown to 4 + 2 = 6 shown.
            if ("展开".equals(spread_textview.getText().toString().trim())) {
                spread_textview.setText("收起");
                spread_imageview.setImageResource(R.drawable.arrow_up);
                village_data.addAll(village_data_more);
                village_adapter.notifyDataSetChanged();
            } else {
                spread_textview.setText("展开");
                spread_imageview.setImageResource(R.drawable.arrow_down);
                // Collapsing removes index 4 once per held-back entry: with 2 extras, the entry at
                // 4 is removed, the one at 5 shifts to 4 and is removed next, and the first four
                // remain.
                for (int i = 0; i < village_data_more.size(); i++) {
                    village_data.remove(4);
                }
                village_adapter.notifyDataSetChanged();
            }
        } else {
            // Header taps open the list screen with type "1", "2" or "3" for the star, active and
            // new-join rankings; the organisation grid uses "4".
            Intent intent = new Intent();
            switch (v.getId()) {
                case R.id.wode_layout:// 我的联盟
                    // The alliance screen and its id are set only after a home response has
                    // supplied myallianceData.
                    if (myallianceData != null) {
                        intent.setClass(LeagueHomeActivity.this, LeagueActivity.class);
                        intent.putExtra("allianceid", myallianceData.getAllianceid());
                    }
                    break;
                case R.id.mingxing_textview:// 明星榜
                    intent.setClass(LeagueHomeActivity.this, LeagueListActivity.class);
                    intent.putExtra("type", "1");
                    break;
                case R.id.huoyue_textview:// 活跃榜
                    intent.setClass(LeagueHomeActivity.this, LeagueListActivity.class);
                    intent.putExtra("type", "2");
                    break;
                case R.id.zuixin_textview:// 最新联盟
                    intent.setClass(LeagueHomeActivity.this, LeagueListActivity.class);
                    intent.putExtra("type", "3");
                    break;
                default:
                    break;
            }
            startActivity(intent);
        }
    }

    /**
     * Pull-to-refresh re-sends both home requests; netNum is only ever incremented, so after the
     * first load it is already two or more and the first refresh response handled stops the
     * indicator.
     */
    @Override
    public void refresh() {
        getData();
    }

    /**
     * Each flag branch below is independent; the netNum checks at the end run after whichever
     * branch matched.
     */
    @Override
    public void taskFinish(String flag, String jsonString) {
        Gson gson = new Gson();
        if ("getLeagueHomeData_success".equals(flag)) {// 首页数据处理
            // Counted before opflag is checked, so a response reporting failure still moves the
            // dialog toward dismissal.
            netNum++;
            LeagueHomeBean leagueHomeBean = gson.fromJson(jsonString, LeagueHomeBean.class);
            if (leagueHomeBean.getOpflag()) {// 成功
                // 总况
                terrace_data.clear();
                // Each summary cell holds the formatted value, its unit and its label;
                // StringTool.change gets an empty second argument here, while the province cells
                // pass a unit to it.
                terrace_data.add(new Pair(StringTool.change(leagueHomeBean.getAlliancecount(), ""), "个", "联盟数量"));
                terrace_data.add(new Pair(StringTool.change(leagueHomeBean.getContractfarming(), ""), "亩", "订单农业"));
                terrace_data.add(new Pair(StringTool.change(leagueHomeBean.getPnum(), ""), "人", "成员数量"));
                terrace_data.add(new Pair(StringTool.change(leagueHomeBean.getJoinarea(), ""), "亩", "合作土地"));
                terrace_adapter.setData(terrace_data);

                // 详情
                province_data.clear();
                // Each province cell puts the alliance count with 个 in string1, the people count
                // with 人 in string2 and the province name in string3; the order of these four adds
                // fixes which code the grid click sends.
                province_data.add(new Pair(StringTool.change(leagueHomeBean.getHljalliance()
                        .getRegionalliancecount(), "个"), StringTool.change(leagueHomeBean.getHljalliance()
                        .getRegionpnum(), "人"), "黑龙江"));
                province_data.add(new Pair(StringTool.change(leagueHomeBean.getJlalliance()
                        .getRegionalliancecount(), "个"), StringTool.change(leagueHomeBean.getJlalliance()
                        .getRegionpnum(), "人"), "吉林"));
                province_data.add(new Pair(StringTool.change(leagueHomeBean.getLnalliance()
                        .getRegionalliancecount(), "个"), StringTool.change(leagueHomeBean.getLnalliance()
                        .getRegionpnum(), "人"), "辽宁"));
                province_data.add(new Pair(StringTool.change(leagueHomeBean.getNmgalliance()
                        .getRegionalliancecount(), "个"), StringTool.change(leagueHomeBean.getNmgalliance()
                        .getRegionpnum(), "人"), "内蒙古"));
                province_adapter.setData(province_data);

                // 组织
                if (leagueHomeBean.getVillagelist().size() > 0) {
                    // 组织
                    village_data.clear();
                    // Splits the list at index 4: with 7 entries, indices 0 to 3 go to
                    // village_data and 4 to 6 go to village_data_more.
                    village_data_more.clear();
                    for (int i = 0; i < leagueHomeBean.getVillagelist().size(); i++) {
                        if (i < 4) {
                            village_data.add(leagueHomeBean.getVillagelist().get(i));
                        } else {
                            village_data_more.add(leagueHomeBean.getVillagelist().get(i));
                        }
                    }
                    if (village_data_more.size() > 0) {
                        // If the toggle already reads 收起, the extras are appended at once so the
                        // grid stays expanded across the reload.
                        if (!"展开".equals(spread_textview.getText().toString().trim())) {
                            if ("收起".equals(spread_textview.getText().toString().trim())) {
                                village_data.addAll(village_data_more);
                            }
                        }
                        // A response with more than four entries shows the toggle and keeps it
                        // clickable.
                        spread_layout.setVisibility(View.VISIBLE);
                        spread_layout.setClickable(true);
                    } else {
                        // With four or fewer entries the toggle is hidden but still keeps its
                        // place in the layout.
                        spread_layout.setVisibility(View.INVISIBLE);
                        spread_layout.setClickable(true);
                    }
                    // Reached only for a non-empty list; an empty list leaves the old grid data in
                    // place and hides the whole section instead.
                    village_adapter.setData(village_data);
                    village_layout.setVisibility(View.VISIBLE);
                } else {
                    village_layout.setVisibility(View.GONE);
                }

                // 我的联盟
                myallianceData = leagueHomeBean.getMyalliance();
                // The card views are filled only when getIsexist is true; otherwise the card is
                // hidden while myallianceData still keeps the parsed value.
                if (leagueHomeBean.getIsexist()) {
                    wode_layout.setVisibility(View.VISIBLE);
                    // Glide shows the default league head image while loading and again when the
                    // load fails.
                    Glide.with(LeagueHomeActivity.this).load(myallianceData.getHeadimg()).placeholder(
                            R.drawable.league_heading).error(R.drawable.league_heading).into(item_imageview);
                    item_title_textview.setText(myallianceData.getAlliancename());
                    item_topic_textview.setText("话题:" + myallianceData.getNoticecount());
                    item_number_textview.setText(myallianceData.getPnum());
                    item_done_textview.setText(myallianceData.getGroupbuyingcount());
                    item_doing_textview.setText(myallianceData.getBuyingcount());
                } else {
                    wode_layout.setVisibility(View.GONE);
                }

                // 明星榜
                if (leagueHomeBean.getStartlist().size() > 0) {
                    mingxing_data.clear();
                    // The i <= 2 bound caps each ranking at three rows: a 5-entry list yields
                    // indices 0, 1 and 2.
                    for (int i = 0; i < leagueHomeBean.getStartlist().size() && i <= 2; i++) {
                        mingxing_data.add(change(leagueHomeBean.getStartlist().get(i), null, null));
                    }
                    mingxing_adapter.setData(mingxing_data);
                    mingxing_listview.setVisibility(View.VISIBLE);
                } else {
                    // When a ranking comes back empty, its earlier data stays in the adapter but
                    // the list view is hidden.
                    mingxing_listview.setVisibility(View.GONE);
                }

                // 活跃榜
                if (leagueHomeBean.getActivelist().size() > 0) {
                    huoyue_data.clear();
                    for (int i = 0; i < leagueHomeBean.getActivelist().size() && i <= 2; i++) {
                        // Each ranking passes its entry in its own argument slot of change and
                        // null in the other two.
                        huoyue_data.add(change(null, leagueHomeBean.getActivelist().get(i), null));
                    }
                    huoyue_adapter.setData(huoyue_data);
                    huoyue_listview.setVisibility(View.VISIBLE);
                } else {
                    huoyue_listview.setVisibility(View.GONE);
                }

                // 最新联盟
                if (leagueHomeBean.getNewjoinlist().size() > 0) {
                    zuixin_data.clear();
                    for (int i = 0; i < leagueHomeBean.getNewjoinlist().size() && i <= 2; i++) {
                        zuixin_data.add(change(null, null, leagueHomeBean.getNewjoinlist().get(i)));
                    }
                    zuixin_adapter.setData(zuixin_data);
                    zuixin_listview.setVisibility(View.VISIBLE);
                } else {
                    zuixin_listview.setVisibility(View.GONE);
                }
            }
        }
        if ("getShufflingPic_success1".equals(flag)) {// 轮播处理
            // The carousel response counts toward netNum whether or not its opflag is true.
            netNum++;
            Log.e("轮播数据：", jsonString);
            Banner carousel = gson.fromJson(jsonString, Banner.class);
            if (carousel.getOpflag()) {
                // Only a carousel reporting success is passed on to build the banner.
                initCarousel(carousel);
            }
        }
        if ("getVillageListData_success".equals(flag)) {// 组织数据
            // Repeats the home response's grid split and toggle handling for the province chosen
            // in the detail grid.
            VillageListBean villageList = gson.fromJson(jsonString, VillageListBean.class);
            if (villageList.getOpflag()) {
                if (villageList.getVillagelist().size() > 0) {
                    // 组织
                    village_data.clear();
                    village_data_more.clear();
                    for (int i = 0; i < villageList.getVillagelist().size(); i++) {
                        if (i < 4) {
                            village_data.add(villageList.getVillagelist().get(i));
                        } else {
                            village_data_more.add(villageList.getVillagelist().get(i));
                        }
                    }
                    if (village_data_more.size() > 0) {
                        if (!"展开".equals(spread_textview.getText().toString().trim())) {
                            if ("收起".equals(spread_textview.getText().toString().trim())) {
                                village_data.addAll(village_data_more);
                            }
                        }
                        spread_layout.setVisibility(View.VISIBLE);
                        spread_layout.setClickable(true);
                    } else {
                        spread_layout.setVisibility(View.INVISIBLE);
                        spread_layout.setClickable(true);
                    }
                    village_adapter.setData(village_data);
                    village_layout.setVisibility(View.VISIBLE);
                } else {
                    village_layout.setVisibility(View.GONE);
                }
            }
        }
        // The dialog closes only after both startup responses, success or error, have been
        // counted.
        if (dialog != null && dialog.isShowing() && netNum >= 2) {
            dialog.dismiss();
        }
        // Reveals the refresh container and the scroll content and ends any running refresh, under
        // the same two-response condition.
        if (scrollview != null && refreshView != null && netNum >= 2) {
            refreshView.setVisibility(View.VISIBLE);
            refreshView.stopRefresh();
            scrollview.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Dismisses the dialog on any error, then counts only the two home-screen error flags; a
     * village-list error closes the dialog without a toast or a count.
     */
    @Override
    public void taskError(String flag, String customString) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if ("getLeagueHomeData_error".equals(flag)) {
            netNum++;
            CustomToast.show(this, "网络请求失败，请稍后重试");
        }
        if ("getShufflingPic_error1".equals(flag)) {
            netNum++;
            CustomToast.show(this, "网络请求失败，请稍后重试");
        }
        // Repeats the reveal step from taskFinish, so the screen still appears when one or both
        // startup requests fail.
        if (scrollview != null && refreshView != null && netNum >= 2) {
            refreshView.setVisibility(View.VISIBLE);
            refreshView.stopRefresh();
            scrollview.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds three parallel lists from the banner entries, with image URLs, visit URLs and empty
     * titles, one element per entry and in the same order, and hands them to the banner; with no
     * entries it shows the default image instead.
     */
    private void initCarousel(final Banner carousel) {
        final BGABanner mContentBanner = (BGABanner) findViewById(R.id.banner);
        ProportionRelativeLayout carousel_layout = (ProportionRelativeLayout) findViewById(R.id.carousel_layout);
        final List<String> picPaths = new ArrayList<>();
        List<String> picVisitUrl = new ArrayList<>();
        List<String> picTitles = new ArrayList<>();
        for (int i = 0; i < carousel.getData().size(); i++) {
            picVisitUrl.add(carousel.getData().get(i).getVisiturl());
            picPaths.add(carousel.getData().get(i).getImgurl());
            picTitles.add("");
        }

        // With no entries, the banner and its proportional container are both hidden and the
        // default image is shown in their place.
        if (picPaths.size() == 0) {
            carousel_layout.setVisibility(View.GONE);
            mContentBanner.setVisibility(View.GONE);
            findViewById(R.id.default_image).setVisibility(View.VISIBLE);
        } else {
            if (picPaths.size() == 1) {
                // A single image turns off auto-play; with more than one, the banner's own
                // auto-play setting is left unchanged.
                mContentBanner.setAutoPlayAble(false);
                mContentBanner.setVisibility(View.VISIBLE);
                findViewById(R.id.default_image).setVisibility(View.GONE);
            }
            if (picPaths.size() > 1) {
                mContentBanner.setVisibility(View.VISIBLE);
                findViewById(R.id.default_image).setVisibility(View.GONE);
            }
            mContentBanner.setData(picPaths, picTitles, picVisitUrl);
            mContentBanner.setAdapter(new BGABanner.Adapter() {
                @Override
                public void fillBannerItem(BGABanner banner, View view, Object model, int position) {
                    // Casts the model given for each item to a String and loads it into the item
                    // view using the application's shared image loader and display options.
                    EightApplication.getNostra13ImageLoader().displayImage((String) model, (ImageView) view,
                            EightApplication.getNostra13DisplayImageOptions());
                }
            });
            mContentBanner.setOnItemClickListener(new BGABanner.OnItemClickListener2() {
                @Override
                public void onBannerItemClick2(BGABanner banner, View view, Object model, int position) {
                    // Only a String model beginning with http opens the web view; position indexes
                    // carousel.getData(), whose order matches the lists built above.
                    if (model != null && ((String) model).startsWith("http")) {
                        if (carousel != null) {
                            Intent intent = new Intent(LeagueHomeActivity.this, JavaScriptWebViewActivity.class);
                            intent.putExtra("title", carousel.getData().get(position).getRemark());
                            // The visit URL is sent both as isUrl and as newsid.
                            intent.putExtra("isUrl", carousel.getData().get(position).getVisiturl());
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
            // The zoom transformer is set only when there is at least one image.
            mContentBanner.setPageTransformer(new ZoomPageTransformer());
        }
    }

    /**
     * Copies the shared fields of whichever source entry is non-null into a new Records, so the
     * three rankings can share LeagueListAdapter. If more than one argument were non-null, later
     * blocks would overwrite earlier ones, and with all three null the record stays empty; each
     * caller here passes one entry and two nulls.
     */
    private Records change(Startlist startlist, Activelist activelist, Newjoinlist newjoinlist) {
        Records record = new Records();
        if (startlist != null) {
            record.setAllianceid(startlist.getAllianceid());
            record.setAlliancenum(startlist.getAlliancenum());
            record.setProvince(startlist.getProvince());
            record.setCity(startlist.getCity());
            record.setCounty(startlist.getCounty());
            record.setTown(startlist.getTown());
            record.setVillage(startlist.getVillage());
            record.setCtime(startlist.getCtime());
            record.setContent(startlist.getContent());
            record.setAlliancename(startlist.getAlliancename());
            record.setPnum(startlist.getPnum());
            record.setEndtime(startlist.getEndtime());
            record.setStartalliance(startlist.getStartalliance());
            record.setGroupbuyingcount(startlist.getGroupbuyingcount());
            record.setBuyingcount(startlist.getBuyingcount());
            record.setNoticecount(startlist.getNoticecount());
            record.setFarmername(startlist.getFarmername());
            record.setTel(startlist.getTel());
            record.setNoticeid(startlist.getNoticeid());
            record.setFarmerid(startlist.getFarmerid());
            record.setTitle(startlist.getTitle());
            record.setPublishtime(startlist.getPublishtime());
            record.setHeadimg(startlist.getHeadimg());
            record.setAlliancecount(startlist.getAlliancecount());
        }
        // Copies the same fields as the star block, taken from an active-list entry.
        if (activelist != null) {
            record.setAllianceid(activelist.getAllianceid());
            record.setAlliancenum(activelist.getAlliancenum());
            record.setProvince(activelist.getProvince());
            record.setCity(activelist.getCity());
            record.setCounty(activelist.getCounty());
            record.setTown(activelist.getTown());
            record.setVillage(activelist.getVillage());
            record.setCtime(activelist.getCtime());
            record.setContent(activelist.getContent());
            record.setAlliancename(activelist.getAlliancename());
            record.setPnum(activelist.getPnum());
            record.setEndtime(activelist.getEndtime());
            record.setStartalliance(activelist.getStartalliance());
            record.setGroupbuyingcount(activelist.getGroupbuyingcount());
            record.setBuyingcount(activelist.getBuyingcount());
            record.setNoticecount(activelist.getNoticecount());
            record.setFarmername(activelist.getFarmername());
            record.setTel(activelist.getTel());
            record.setNoticeid(activelist.getNoticeid());
            record.setFarmerid(activelist.getFarmerid());
            record.setTitle(activelist.getTitle());
            record.setPublishtime(activelist.getPublishtime());
            record.setHeadimg(activelist.getHeadimg());
            record.setAlliancecount(activelist.getAlliancecount());
        }
        // Copies the same fields as the star block, taken from a new-join entry.
        if (newjoinlist != null) {
            record.setAllianceid(newjoinlist.getAllianceid());
            record.setAlliancenum(newjoinlist.getAlliancenum());
            record.setProvince(newjoinlist.getProvince());
            record.setCity(newjoinlist.getCity());
            record.setCounty(newjoinlist.getCounty());
            record.setTown(newjoinlist.getTown());
            record.setVillage(newjoinlist.getVillage());
            record.setCtime(newjoinlist.getCtime());
            record.setContent(newjoinlist.getContent());
            record.setAlliancename(newjoinlist.getAlliancename());
            record.setPnum(newjoinlist.getPnum());
            record.setEndtime(newjoinlist.getEndtime());
            record.setStartalliance(newjoinlist.getStartalliance());
            record.setGroupbuyingcount(newjoinlist.getGroupbuyingcount());
            record.setBuyingcount(newjoinlist.getBuyingcount());
            record.setNoticecount(newjoinlist.getNoticecount());
            record.setFarmername(newjoinlist.getFarmername());
            record.setTel(newjoinlist.getTel());
            record.setNoticeid(newjoinlist.getNoticeid());
            record.setFarmerid(newjoinlist.getFarmerid());
            record.setTitle(newjoinlist.getTitle());
            record.setPublishtime(newjoinlist.getPublishtime());
            record.setHeadimg(newjoinlist.getHeadimg());
            record.setAlliancecount(newjoinlist.getAlliancecount());
        }
        return record;
    }

    /**
     * Holds the three display strings for one cell of the summary or province grid; what each
     * string holds depends on which grid built the cell, as shown in taskFinish.
     */
    public class Pair {
        private String string1;// 上内容
        private String string2;// 单位
        private String string3;// 下内容
        private String ext1;// 备用

        public Pair(String string1, String string2, String string3) {
            this.string1 = string1;
            this.string2 = string2;
            this.string3 = string3;
        }

        /**
         * Also stores ext1; the three-argument constructor leaves it null.
         */
        public Pair(String string1, String string2, String string3, String ext1) {
            this.string1 = string1;
            this.string2 = string2;
            this.string3 = string3;
            this.ext1 = ext1;
        }

        public String getString1() {
            return string1;
        }

        public void setString1(String string1) {
            this.string1 = string1;
        }

        public String getString2() {
            return string2;
        }

        public void setString2(String string2) {
            this.string2 = string2;
        }

        public String getString3() {
            return string3;
        }

        public void setString3(String string3) {
            this.string3 = string3;
        }

        public String getExt1() {
            return ext1;
        }

        public void setExt1(String ext1) {
            this.ext1 = ext1;
        }

    }

}
