/*
 * Shows the logged-in user's shopping cart as an expandable list of shops and their goods, read
 * from a local database through DataBaseUtil. Beside it sits a recommendation grid that HttpHelper
 * loads page by page. Cached database rows are turned by getShopps into Shopp groups of new,
 * unchecked Good objects and placed in rootShoppList, which the list adapter and every checkbox
 * listener share. Checkbox changes set flags on those objects and recompute the count and totals,
 * and the settle, collect and delete actions then read the checked goods. An edit mode swaps
 * counts for editors, saves them to the database when finished and then reloads.
 */
package com.mirerio.hei.activity_new;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mirerio.hei.R;
import com.mirerio.hei.activity.CommodityDetailsActivityNew;
import com.mirerio.hei.activity.EditOrderActivityNewActivity;
import com.mirerio.hei.activity.ImmerseWhiteActivity;
import com.mirerio.hei.activity.PayResultActivity;
import com.mirerio.hei.activity_mall.MallSettleAccountGoodActivity;
import com.mirerio.hei.adapter.CommonAdapter;
import com.mirerio.hei.adapter.ViewHolder;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.commoditylists.CommodityLists;
import com.mirerio.hei.data.commoditylists.Records;
import com.mirerio.hei.data.shopping_cart.Good;
import com.mirerio.hei.data.shopping_cart.Good_DataBase;
import com.mirerio.hei.data.shopping_cart.Shopp;
import com.mirerio.hei.http.HttpHelper;
import com.mirerio.hei.tool.DataBaseUtil;
import com.mirerio.hei.tool.PriceUtil;
import com.mirerio.hei.view.CustomGridView;
import com.mirerio.hei.view.CustomToast;
import com.mirerio.hei.view.NestedExpandaleListView;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public class ShoppingCart_Activity extends ImmerseWhiteActivity implements View.OnClickListener, HttpHelper.TaskListener, View.OnTouchListener, EditOrderActivityNewActivity.DeleteShoppingCart {
    /**
     * Expandable list with shops as groups and goods as children. Finishing edit mode reads the
     * count editors straight from its visible rows.
     */
    private NestedExpandaleListView shopGoodList;
    /**
     * Database helper used to read all cart rows and to save edited counts. The delete paths
     * create their own separate helper.
     */
    private DataBaseUtil dataBaseUtil;
    private RelativeLayout rootLayout;
    private RelativeLayout editLayout;
    private RelativeLayout recommendLayout;
    /**
     * Created by isHaveShoppingCarts or fresh over rootShoppList. The refresh paths reuse it and
     * only call notifyDataSetChanged.
     */
    private ExpandableListAdapter expandableListAdapter;
    private CustomGridView gridView;
    /**
     * 推荐列表的适配器
     */
    private CommonAdapter<Records> adapter;
    /**
     * These labels also hold state. go_settlement_text reads exactly "去结算" only when nothing is
     * selected, because a selection appends the count in brackets. editFinishText holds "编辑" or
     * "完成", and that text decides the edit mode.
     */
    private TextView go_settlement_text, editFinishText, totalText, totalPriceText, deleteText;
    private TextView collectionTextView;
    /**
     * Cached cart rows for every user, not only the current one. They are reloaded before each
     * rebuild of the shop groups and searched by goodid when deleting or saving counts.
     */
    private ArrayList<Good_DataBase> good_DataBases;
    /**
     * Tap counter for the double tap on the title. The delete branch and the refresh code declare
     * their own local count, which hides this field there.
     */
    private int count;
    /**
     * Next recommendation page to request. It is advanced when a request is sent, not when it
     * succeeds, so the first request asks for page 1.
     */
    private int pageIndex = 1;
    /**
     * 编辑时输入的商品数量
     */
    private List<String> change_list = new ArrayList<String>();
    /**
     * 编辑状态
     */
    private boolean edit_flag = false;
    /**
     * 编辑完成状态
     */
    private boolean finish_flag = true;
    /**
     * Select-all box. Its listener is built over rootShoppList with indices 0 and 0, which the
     * select-all branch never reads.
     */
    private CheckBox go_settlement_checkBox;
    /**
     * 选中的商品
     */
    private List<Good> selectedGoods = new ArrayList<Good>();
    /**
     * 选中店铺和商品
     */
    private ArrayList<Shopp> allShops = new ArrayList<Shopp>();
    /**
     * Database rows that match the checked goods. getSelectedGoods refills it through deleteGoods,
     * and the delete paths remove these rows.
     */
    private ArrayList<Good_DataBase> selectGood_DataBases = new ArrayList<Good_DataBase>();
    /**
     * Row last loaded by getShoppingCartNumber. addPhoppingCart reads its goodcount when it adds
     * one more unit.
     */
    private Good_DataBase good_DataBase;
    /**
     * Shop groups from the latest getShopps call. The same Shopp objects sit in rootShoppList, so
     * flags set through the adapter show here too. When getDatas trims their goods, the on-screen
     * list changes as well.
     */
    private ArrayList<Shopp> shoppList;
    /**
     * 要注入Shopp和Commodity的源
     */
    private ArrayList<Shopp> rootShoppList = new ArrayList<Shopp>();
    /**
     * Database id of the row found by getShoppingCartNumber, or 0 when the good is not in the
     * cart. addPhoppingCart inserts a new row on 0 and updates the existing row otherwise.
     */
    private int id = 0;
    /**
     * Backing list of the recommendation adapter. taskFinish appends each new page to it, and it
     * is never cleared here.
     */
    private List<Records> lists;
    private RelativeLayout nullShoppCartLayout;  //购物车为空时的布局
    private DataBaseUtil dbUtil;
    private View view;
    /**
     * 被选中的商品个数
     */
    private int selectedGoodsCount = 0;
    /**
     * 被选中商品的总价格
     */
    private double totalPrice = 0.00;
    /**
     * 被选中商品的实际总价格
     */
    private double originalPrice = 0.00;
    /**
     * Formats totals with exactly two decimals and at least one integer digit. For example, 3.5
     * gives "3.50" and 0 gives "0.00".
     */
    private DecimalFormat df = new DecimalFormat("######0.00");
    /**
     * Static reference to the latest instance, set in initView. It gives the static
     * jumpPayResultActivity a context to start from.
     */
    private static Activity activity;
    /**
     * Pull-to-refresh container in BOTH mode. Pulling down reloads the cart, and pulling up loads
     * the next recommendation page.
     */
    private PullToRefreshScrollView scrollView;
    private CommodityLists commodityLists;
    /**
     * Builds the views and the cart from the database first, then asks for recommendation page 1.
     * pageIndex is then 2 for the next pull-up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
        initView();

        getShoppingCarCommodityLists("10", pageIndex++);
    }

    /**
     * Reloads the cart each time the screen comes back, for example after checkout or a detail
     * page. fresh skips the reload while edit mode is on.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        fresh();
    }

    /**
     * 获取推荐商品列表
     */
    private void getShoppingCarCommodityLists(String pixel,int page){
        // The activity implements HttpHelper.TaskListener and is handed to getInstance before the
        // request is sent. taskFinish handles the reply flagged
        // getShoppingCarCommodityLists_success.
        HttpHelper.getInstance(this);
        HttpHelper.getShoppingCarCommodityLists(pixel,page);
    }

    private long lastClick;
    private long firstClick;
    /**
     * Detects a double tap on the title and scrolls to the top. Each ACTION_DOWN raises count, and
     * counting restarts once more than 1000 ms have passed since the first tap. Example: taps at T
     * and T+400 give count 2 with a 400 ms gap, so the view scrolls. A third tap at T+700 makes
     * count 3 and does nothing. The next tap after T+1000 resets count to 1 with a new firstClick.
     * Returning true consumes every event on the title.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (firstClick != 0 && System.currentTimeMillis() - firstClick > 1000) {
                    count = 0;
                }
                count++;
                if (count == 1) {
                    firstClick = System.currentTimeMillis();
                } else if (count == 2) {
                    lastClick = System.currentTimeMillis();
                    if (lastClick - firstClick < 1000) {
                        scrollView.scrollTo(0, 0);
                    }
                }
                break;
        }
        return true;
    }

    /**
     * Handles two replies, told apart by flag. For a recommendation page it parses CommodityLists
     * with Gson, appends a non-empty page and toasts when the page is empty. The refresh spinner
     * stops whatever the outcome. For collecting it reads opflag and toasts success or failure,
     * and a JSON parse error also gives the failure toast.
     */
    @Override
    public void taskFinish(String flag, String jsonString) {
        if (flag.equalsIgnoreCase("getShoppingCarCommodityLists_success")) {  //购物车推荐列表

            Gson gson = new Gson();
            commodityLists = gson.fromJson(jsonString, CommodityLists.class);
            // Only a true opflag shows the layout and touches the list. A false one still falls
            // through to stopping the spinner.
            if (commodityLists.getOpflag() == true) {
                rootLayout.setVisibility(View.VISIBLE);
                List<Records> list = commodityLists.getData().getRecords();
                if (list != null) {
                    if (list.size() != 0) {
                        lists.addAll(list);
                    } else {
                        CustomToast.show(this, "没有更多数据");
                    }
                    adapter.notifyDataSetChanged();
                }
            }
            if (scrollView.isRefreshing()) {
                scrollView.onRefreshComplete();
            }
        }
        // Reply to the collectionShop request sent by the collect button. Only the boolean opflag
        // is read.
        if (flag.equalsIgnoreCase("collectionShop_success")){
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                boolean opflag = jsonObject.getBoolean("opflag");
                if (opflag == true) {
                    CustomToast.show(this, "收藏商品成功");
                } else {
                    CustomToast.show(this, "收藏商品失败，请稍后重试");
                }
            } catch (Exception e) {
                CustomToast.show(this, "收藏商品失败，请稍后重试");
                e.printStackTrace();
            }
        }
    }

    /**
     * A failed request only stops a running refresh spinner. No message is shown, and pageIndex
     * stays advanced.
     */
    @Override
    public void taskError(String flag, String customString) {
        if (scrollView.isRefreshing()) {
            scrollView.onRefreshComplete();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Entering edit mode: the label flips to "完成" and the collect and delete buttons
            // replace checkout. The list refresh redraws each good row with count editors, because
            // edit_flag is now true.
            case R.id.edit:   //编辑
                if (editFinishText.getText().toString().trim().equals("编辑")) {  //编辑
                    editFinishText.setText("完成");
                    collectionTextView.setVisibility(View.VISIBLE);
                    deleteText.setVisibility(View.VISIBLE);
                    go_settlement_text.setVisibility(View.INVISIBLE);
                    if (selectedGoodsCount == 0) {
                        deleteText.setText("删除");
                    } else {
                        deleteText.setText("删除(" + selectedGoodsCount + ")");
                    }
                    edit_flag = true;
                    finish_flag = true;
                    expandableListAdapter.notifyDataSetChanged();
                } else {  //完成
                    // Finishing: reads each visible row's count editor in screen order. Group rows
                    // have no count view, so findViewById returns null and they are skipped. A
                    // value that is empty or starts with "0", such as "0" or "05", marks the edit
                    // invalid and drops everything collected. A value like "3" is accepted.
                    if (shopGoodList != null) {
                        for (int k = 0; k < shopGoodList.getChildCount(); k++) {
                            EditText edit = (EditText) shopGoodList.getChildAt(k).findViewById(R.id.count);
                            if (edit != null) {
                                if ("".equals(edit.getText().toString().trim()) || edit.getText().toString().trim().startsWith("0")) {
                                    finish_flag = false;
                                    change_list.clear();
                                    break;
                                } else {
                                    change_list.add(edit.getText().toString().trim());
                                }
                            }
                        }
                        // Hides the keyboard and clears focus on every editor, whether or not the
                        // values passed.
                        for (int ed_num = 0; ed_num < shopGoodList.getChildCount(); ed_num++) {
                            EditText edit = (EditText) shopGoodList.getChildAt(
                                    ed_num).findViewById(R.id.count);
                            if (edit != null) {
                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                if (imm.isActive()) {
                                    imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
                                }
                                edit.clearFocus();
                            }
                        }
                    }
                    // Assigns the collected counts in order: the n-th editor read goes to the n-th
                    // child in group-then-child order. This pairing holds only while every child
                    // row was on screen in adapter order. upDateGoodCount then writes each good's
                    // change count to the database.
                    if (finish_flag) {
                        if (expandableListAdapter != null) {
                            for (int i = 0; i < expandableListAdapter.getGroupCount(); i++) {
                                for (int j = 0; j < expandableListAdapter.getChildrenCount(i); j++) {
                                    Good good = (Good) expandableListAdapter.getChild(i, j);
                                    if (change_list.size() > 0) {
                                        good.setChangeCount(change_list.get(0));
                                        change_list.remove(0);
                                    }
                                    expandableListAdapter.upDateGoodCount(good);
                                }
                            }
                        }
                        // Leaves edit mode and reloads from the database so the list shows the
                        // saved counts. The label must read "编辑" again before fresh runs, or fresh
                        // returns early.
                        editFinishText.setText("编辑");
                        collectionTextView.setVisibility(View.INVISIBLE);
                        deleteText.setVisibility(View.INVISIBLE);
                        go_settlement_text.setVisibility(View.VISIBLE);
                        edit_flag = false;
                        finish_flag = true;
                        change_list.clear();
                        fresh();
                    } else {
                        // On invalid input, edit mode stays on with the typed values. finish_flag
                        // is reset so the next attempt starts out valid.
                        CustomToast.show(this, "商品数量不正确");
                        finish_flag = true;
                    }
                }
                break;
            case R.id.go_settlement_text:  //结算
                // Compares the exact label. After a selection it reads like "去结算(3)", so only the
                // bare text means zero goods are selected.
                if (go_settlement_text.getText().toString().equals("去结算")) {
                    CustomToast.show(this, "您未选择任何商品，无法结算");
                } else {
                    // getDatas builds allShops from the checked goods. That list travels as the
                    // "shops" Serializable extra, so its Shopp and Good objects must be
                    // serializable.
                    getDatas();
                    startActivity(new Intent(this,MallSettleAccountGoodActivity.class).putExtra("shops",allShops).putExtra("flag",false));
                }
                break;
            case R.id.collection:
                // getSelectedGoods also refills selectGood_DataBases with the matching database
                // rows.
                String ids = getSelectedGoods(true);
                // An empty string means nothing was checked and the toast has already shown, so no
                // request is sent. Otherwise the comma-joined goods ids and the stored userid go
                // to collectionShop.
                if (!ids.equals("")) {
                    HttpHelper.getInstance(this);
                    HttpHelper.collectionShop(ids, EightApplication.sharedPreferences.getString("userid", ""));
                }
                break;
            case R.id.delete:
                getSelectedGoods(true);
                // Deletes only when checked goods matched database rows. Afterwards the selection
                // labels are reset and rootShoppList is rebuilt in place, so the existing adapter
                // sees the new contents after notify.
                if (selectGood_DataBases.size() != 0) {
                    DataBaseUtil dbUtil = new DataBaseUtil(this);
                    // The same row can be added more than once. The LinkedHashSet
                    // pass removes the repeats and keeps first-seen order.
                    selectGood_DataBases = (ArrayList<Good_DataBase>) removeSameGood_DataBase(selectGood_DataBases);
                    for (int i = 0; i < selectGood_DataBases.size(); i++) {
                        dbUtil.delete(selectGood_DataBases.get(i).id);
                    }
                    deleteText.setText("删除");
                    go_settlement_text.setText("去结算");
                    go_settlement_checkBox.setChecked(false);
                    totalText.setText("合计：¥0.00");
                    totalPriceText.setText("¥0.00");
                    selectedGoodsCount = 0;
                    good_DataBases = dataBaseUtil.getGood_DataBaseObjectList();
                    rootShoppList.clear();
                    shoppList = getShopps();
                    rootShoppList.addAll(shoppList);
                    expandableListAdapter.notifyDataSetChanged();
                }
                // Sums goodcount over rows owned by the logged-in user into a local total. A
                // non-numeric count throws inside the try, and the empty catch silently stops the
                // sum there.
                int count = 0;

                good_DataBases = dataBaseUtil
                        .getGood_DataBaseObjectList();
                if (good_DataBases != null && good_DataBases.size() > 0) {
                    try {
                        for (int i = 0; i < good_DataBases.size(); i++) {
                            if (EightApplication.sharedPreferences.getBoolean("hasLogined", false)) {
                                String userId = EightApplication.sharedPreferences.getString("userid", "");
                                if (userId.equals(good_DataBases.get(i).userid)) {
                                    int number = Integer.parseInt(good_DataBases.get(i).goodcount);
                                    count += number;
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Keeps only the checked goods of each shop and collects every shop with at least one into
     * allShops. It replaces the goods list on the shared Shopp object, so the cart list also loses
     * those unchecked goods until the next reload, which onRestart triggers. Example: a shop with
     * goods A (checked) and B ends up holding only A. A shop with nothing checked is left out and
     * untouched.
     */
    private void getDatas() {
        allShops.clear();
        ArrayList<Shopp> shops = new ArrayList<Shopp>();
        for (int i = 0; i < shoppList.size(); i++) {
            ArrayList<Good> goods = new ArrayList<Good>();
            for (int j = 0; j < shoppList.get(i).getGoods().size(); j++) {
                if (shoppList.get(i).getGoods().get(j).isGoodIsCheck()) {
                    goods.add(shoppList.get(i).getGoods().get(j));
                }
            }
            if (goods.size() != 0) {
                shops.add(shoppList.get(i));
                shoppList.get(i).setGoods(goods);
                allShops.add(shoppList.get(i));
            }
        }
    }

    /**
     * Walks every checked good in shoppList, refilling selectedGoods and, through deleteGoods,
     * selectGood_DataBases. It returns the goods ids joined by commas: ids 11 and 25 build
     * "11,25," and the trailing comma is removed to give "11,25". With nothing checked it returns
     * an empty string and toasts only when isToast is true.
     */
    private String getSelectedGoods(boolean isToast) {
        selectedGoods.clear();
        selectGood_DataBases.clear();
        StringBuilder goodIds = new StringBuilder();
        for (int i = 0; i < shoppList.size(); i++) {
            for (int j = 0; j < shoppList.get(i).getGoods().size(); j++) {
                Good good = shoppList.get(i).getGoods().get(j);
                if (good.isGoodIsCheck()) {
                    goodIds.append(good.getGoodId()).append(",");
                    selectedGoods.add(good);
                    deleteGoods(good);
                }
            }
        }
        String ids = "";
        if (goodIds.length() >= 1) {
            ids = goodIds.deleteCharAt(goodIds.length() - 1).toString();
        } else {
            if (isToast) {
                CustomToast.show(this, "您未选择任何商品");
            }
        }
        return ids;
    }

    /**
     * 记录数据库中被选中的商品
     */
    private void deleteGoods(Good good) {
        // Adds every cached row with the same goodid, whatever its userid, so one good can pull in
        // several rows. When two checked goods share a goodid, their rows are added twice.
        for (int i = 0; i < good_DataBases.size(); i++) {
            if (good_DataBases.get(i).goodid.equals(good.getGoodId())) {
                selectGood_DataBases.add(good_DataBases.get(i));
            }
        }
    }

    /**
     * Removes repeats while keeping first-seen order. Good_DataBase's equals and hashCode decide
     * what counts as a repeat.
     */
    private List<Good_DataBase> removeSameGood_DataBase(List<Good_DataBase> shoppList) {
        Set<Good_DataBase> set = new LinkedHashSet<Good_DataBase>(shoppList);
        return new ArrayList<Good_DataBase>(set);
    }

    /**
     * Wires all views once. The database rows are loaded before isHaveShoppingCarts, which reads
     * good_DataBases, and the pull listeners are attached last.
     */
    private void initView() {
        // Hands this activity to EditOrderActivityNewActivity as its DeleteShoppingCart callback
        // through a static setter.
        EditOrderActivityNewActivity.setDeleteShoppingCart(this);
        view = LayoutInflater.from(this).inflate(R.layout.shopping_cart_null_all_new, null);
        setContentView(view);
        activity = this;
        lists = new ArrayList<Records>();
        gridView = (CustomGridView) view.findViewById(R.id.gridview);
        // Each recommendation cell loads its image and opens the goods detail screen by goodsid
        // when the image is tapped. PriceUtil fills the price and original-price views from the
        // commissioner, discount and list prices.
        adapter = new CommonAdapter<Records>(this, lists, R.layout.shopping_cart_grid_item) {
            @Override
            public void convert(ViewHolder helper, final Records item, int position) {
                ImageView image = (ImageView) helper.getView(R.id.image);
                EightApplication.getNostra13ImageLoader().displayImage(item.getImg(), image, EightApplication.getNostra13DisplayImageOptions());
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("goodsID", item.getGoodsid());
                        intent.setClass(ShoppingCart_Activity.this, CommodityDetailsActivityNew.class);
                        startActivity(intent);
                    }
                });
                helper.setText(R.id.text, item.getGoodname());

                TextView price = (TextView) helper.getView(R.id.price);
                TextView original_price = (TextView) helper.getView(R.id.original_price);
                PriceUtil.setPrice(price, original_price, item.getCommissionerprice(),item.getDiscountprice(),  item.getPrice(), false, true);

            }
        };
        gridView.setAdapter(adapter);

        rootLayout = (RelativeLayout) view.findViewById(R.id.layout);
        editLayout = (RelativeLayout) view.findViewById(R.id.go_settlement_layout);
        deleteText = (TextView) view.findViewById(R.id.delete);
        deleteText.setOnClickListener(this);
        collectionTextView = (TextView) view.findViewById(R.id.collection);
        collectionTextView.setOnClickListener(this);
        // 编辑完成按钮
        editFinishText = (TextView) view.findViewById(R.id.edit);
        editFinishText.setOnClickListener(this);
        totalText = (TextView) view.findViewById(R.id.total_price);
        totalPriceText = (TextView) view.findViewById(R.id.total_price_small_text);
        // The smaller total is drawn struck through. It shows the sum of original prices, while
        // totalText shows the sum actually charged.
        totalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // 去结算按钮
        go_settlement_text = (TextView) view.findViewById(R.id.go_settlement_text);
        go_settlement_text.setOnClickListener(this);
        ImageView messageImage = (ImageView) view.findViewById(R.id.category_message);
        messageImage.setOnClickListener(this);
        TextView strollText = (TextView) view.findViewById(R.id.stroll);
        strollText.setOnClickListener(this);
        // 购物车为空时
        nullShoppCartLayout = (RelativeLayout) view.findViewById(R.id.top_layout);
        recommendLayout = (RelativeLayout) view.findViewById(R.id.recommend_layout);

        // 全选按钮
        go_settlement_checkBox = (CheckBox) view.findViewById(R.id.go_settlement_select);
        TextView shoppingCarTextView = (TextView) view.findViewById(R.id.shopping_car_title);
        // Touches on the cart title go to onTouch for the double-tap scroll to the top.
        shoppingCarTextView.setOnTouchListener(this);


        scrollView = (PullToRefreshScrollView) view.findViewById(R.id.scrollView);
        scrollView.setMode(PullToRefreshBase.Mode.BOTH);
        // 店铺列表信息
        shopGoodList = (NestedExpandaleListView) view.findViewById(R.id.listview);
        view.findViewById(R.id.back).setVisibility(View.VISIBLE);
        view.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        dataBaseUtil = new DataBaseUtil(this);
        good_DataBases = dataBaseUtil.getGood_DataBaseObjectList();
        isHaveShoppingCarts();
        initRefresh();
    }

    /**
     * Rebuilds the cart from the database unless edit mode is on, so unsaved editor values are
     * kept. It runs only for a logged-in user. It sums the user's quantities, lets
     * isHaveShoppingCarts set visibility, then clears rootShoppList and refills it from a new
     * getShopps call. getShopps creates new unchecked Good objects, so the selection labels and
     * totals are reset to zero to match.
     */
    public void fresh() {
        // 编辑完全按钮为"编辑"状态
        if ("完成".equals(editFinishText.getText().toString().trim())) {
            return;
        } else {
            if (EightApplication.sharedPreferences.getBoolean("hasLogined", false)) {
                good_DataBases = dataBaseUtil.getGood_DataBaseObjectList();
                int count = 0;

                if (good_DataBases != null && good_DataBases.size() > 0) {
                    try {
                        for (int i = 0; i < good_DataBases.size(); i++) {
                            if (EightApplication.sharedPreferences.getBoolean("hasLogined", false)) {
                                String userId = EightApplication.sharedPreferences.getString("userid", "");
                                if (userId.equals(good_DataBases.get(i).userid)) {
                                    int number = Integer.parseInt(good_DataBases.get(i).goodcount);
                                    count += number;
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }

                // When rows exist, isHaveShoppingCarts appends its own groups to rootShoppList.
                // The clear that follows discards them before the final refill, so each group
                // appears once.
                isHaveShoppingCarts();

                rootShoppList.clear();
                shoppList = getShopps();
                if (shoppList == null) {
                    return;
                } else {
                    // An empty list for this user hides the checkout bar, while the list stays
                    // attached to the now-empty rootShoppList.
                    if (shoppList.size() == 0) {
                        editLayout.setVisibility(View.GONE);
                    } else {
                        rootShoppList.addAll(shoppList);
                    }

                    if (expandableListAdapter != null) {
                        expandableListAdapter.notifyDataSetChanged();
                    } else {
                        expandableListAdapter = new ExpandableListAdapter(rootShoppList);
                        shopGoodList.setAdapter(expandableListAdapter);
                    }

                    // Groups are expanded in code because group clicks are consumed and no
                    // indicator is shown, so a collapsed shop could not be opened by the user.
                    for (int i = 0; rootShoppList != null && i < rootShoppList.size(); i++) {
                        shopGoodList.expandGroup(i);
                    }
                    deleteText.setText("删除");
                    go_settlement_text.setText("去结算");
                    go_settlement_checkBox.setChecked(false);
                    totalText.setText("合计：¥0.00");
                    totalPriceText.setText("¥0.00");
                    selectedGoodsCount = 0;
                    scrollView.scrollTo(0, 0);
                }
            }
        }
    }

    /**
     * 是否购物车有商品
     */
    private void isHaveShoppingCarts() {
        // Chooses between the empty-cart layout and the cart views by the number of cached rows of
        // any user. When rows exist it appends newly built groups to rootShoppList without
        // clearing it first, so refreshing callers clear and refill rootShoppList afterwards. Each
        // call also installs a new adapter and a new select-all listener, both over rootShoppList.
        if (good_DataBases.size() == 0) {
            nullShoppCartLayout.setVisibility(View.VISIBLE);
            recommendLayout.setVisibility(View.GONE);
            shopGoodList.setVisibility(View.GONE);
            editFinishText.setVisibility(View.GONE);
            editLayout.setVisibility(View.GONE);
        } else {
            nullShoppCartLayout.setVisibility(View.GONE);
            recommendLayout.setVisibility(View.VISIBLE);
            shopGoodList.setVisibility(View.VISIBLE);
            editFinishText.setVisibility(View.VISIBLE);
            editLayout.setVisibility(View.VISIBLE);

            shoppList = getShopps();
            if (shoppList != null) {
                rootShoppList.addAll(shoppList);
            }
            go_settlement_checkBox
                    .setOnCheckedChangeListener(new CustomOnCheckedChangeListener(
                            0, 0, rootShoppList));
            shopGoodList.setGroupIndicator(null);
            shopGoodList
                    .setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                        @Override
                        public boolean onGroupClick(ExpandableListView parent,
                                                    View v, int groupPosition, long id) {
                            return true;
                        }
                    });

            expandableListAdapter = new ExpandableListAdapter(rootShoppList);
            shopGoodList.setAdapter(expandableListAdapter);
            for (int i = 0; rootShoppList != null && i < rootShoppList.size(); i++) {
                shopGoodList.expandGroup(i);
            }
        }
    }

    /**
     * 获取店铺集合
     */
    private ArrayList<Shopp> getShopps() {
        // Builds shop groups for the logged-in user from the cached rows, newest row first because
        // the loop runs backwards. Each matching row adds a new Shopp, and the list is then
        // deduplicated. Whether two rows of one shop merge depends on Shopp's equals and hashCode.
        // A user who is not logged in is sent to the login screen and null is returned.
        ArrayList<Shopp> shoppList = null;
        // Login state comes from the hasLogined flag and the user from userid in
        // EightApplication's shared preferences. The same keys are read throughout this screen.
        if (EightApplication.sharedPreferences.getBoolean("hasLogined", false)) {
            shoppList = new ArrayList<Shopp>();

            String userID = EightApplication.sharedPreferences
                    .getString("userid", "");
            for (int i = good_DataBases.size() - 1; i >= 0; i--) {
                if (good_DataBases.get(i).userid.equals(userID)) {
                    Shopp shopp = new Shopp();
                    shopp.setName(good_DataBases.get(i).shopname);
                    shopp.setShopId(good_DataBases.get(i).shopid);
                    shoppList.add(shopp);
                    shoppList = (ArrayList<Shopp>) removeSameData(shoppList);
                    getShopp_Commoditys(shopp, good_DataBases, shoppList);
                }
            }
        } else {
            startActivity(new Intent(this, LoginActivityNew.class));
        }

        return shoppList;
    }

    /**
     * 获取购物车该店铺的商品对象
     */
    private void getShopp_Commoditys(Shopp shopp,
                                     ArrayList<Good_DataBase> good_DataBases, ArrayList<Shopp> shoppList) {
        // Fills shopp with its goods. One goodList is cleared and refilled for each shop in
        // shoppList with rows whose shopid matches, newest first, and that same list object is
        // handed to shopp on every pass. So shopp ends up holding the goods of the last shop in
        // shoppList, which is shopp itself when it was just appended. Goods match by shopid only,
        // not userid, and every new Good starts unchecked with isactivity "0".
        List<Good> goodList = new ArrayList<Good>();
        for (int i = 0; i < shoppList.size(); i++) {
            goodList.clear();
            for (int j = good_DataBases.size() - 1; j >= 0; j--) {
                if (good_DataBases.get(j).shopid.equals(shoppList.get(i).getShopId())) {
                    Good good = new Good();
                    good.setGoodId(good_DataBases.get(j).goodid);
                    good.setLogo(good_DataBases.get(j).goodimagepath);
                    good.setName(good_DataBases.get(j).goodname);
                    good.setMemo(good_DataBases.get(j).goodproductdetailed);
                    good.setPrice(good_DataBases.get(j).goodprice);
                    good.setOriginalPrice(good_DataBases.get(j).goodoriginalprice);
                    good.setCommissionerPrice(good_DataBases.get(j).goodcommissionerprice);
                    good.setCount(good_DataBases.get(j).goodcount);
                    good.setIsactivity("0");
                    goodList.add(good);
                }
            }
            shopp.setGoods(goodList);
        }
    }

    /**
     * Removes repeat shops while keeping first-seen order, using Shopp's equals and hashCode.
     * Reassigning the result replaces the list object that getShopp_Commoditys then walks.
     */
    private List<Shopp> removeSameData(List<Shopp> shoppList) {
        Set<Shopp> set = new LinkedHashSet<Shopp>(shoppList);
        return new ArrayList<Shopp>(set);
    }

    /**
     * One listener type serves the good, shop and select-all checkboxes, told apart by view id.
     * shopIndex and goodIndex locate the good or shop in shoppAndGoods, which in every use here is
     * rootShoppList. After each change it recomputes the count and totals through isAllSelected,
     * syncs the select-all box and refreshes the labels and the list.
     */
    class CustomOnCheckedChangeListener implements CheckBox.OnCheckedChangeListener {
        private int shopIndex;
        private int goodIndex;
        private List<Shopp> shoppAndGoods;

        CustomOnCheckedChangeListener(int groupIndex, int childIndex, List<Shopp> shoppAndGood) {
            shopIndex = groupIndex;
            goodIndex = childIndex;
            shoppAndGoods = shoppAndGood;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Only user presses are handled. The adapter and this listener call setChecked while
            // binding rows and syncing the select-all box. Without this check, those calls would
            // re-enter here and change the selection again.
            if (buttonView.isPressed()) {
                switch (buttonView.getId()) {
                    case R.id.child_checkbox:      //点击每个商品的选择按钮
                        Good good = shoppAndGoods.get(shopIndex).getGoods().get(goodIndex);
                        Shopp shoppObject = shoppAndGoods.get(shopIndex);
                        // Checking a good checks its shop only when every good of that shop is now
                        // checked. Unchecking a good always unchecks its shop and the select-all
                        // box.
                        if (isChecked) {
                            good.setGoodIsCheck(true);
                            if (isShoppSelected(shoppObject)) {
                                shoppObject.setShoppIsCheck(true);
                            } else {
                                shoppObject.setShoppIsCheck(false);
                            }
                        } else {
                            good.setGoodIsCheck(false);
                            shoppObject.setShoppIsCheck(false);
                            go_settlement_checkBox.setChecked(false);
                        }
                        // isAllSelected decides the select-all state and also recomputes
                        // selectedGoodsCount, totalPrice and originalPrice, which the labels below
                        // use.
                        if (isAllSelected(shoppAndGoods)) {
                            go_settlement_checkBox.setChecked(true);
                        } else {
                            go_settlement_checkBox.setChecked(false);
                        }
                        if (selectedGoodsCount == 0) {
                            go_settlement_text.setText("去结算");
                            deleteText.setText("删除");
                        } else {
                            go_settlement_text.setText("去结算(" + selectedGoodsCount + ")");
                            deleteText.setText("删除(" + selectedGoodsCount + ")");
                        }
                        // totalText receives originalPrice, the charged sum. The struck
                        // totalPriceText receives totalPrice, the sum of original prices.
                        totalText.setText("合计：¥" + df.format(originalPrice));
                        totalPriceText.setText("¥" + df.format(totalPrice));
                        expandableListAdapter.notifyDataSetChanged();
                        break;
                    case R.id.group_checkbox:     //点击商铺选择
                        Shopp shopp = shoppAndGoods.get(shopIndex);
                        // A shop box sets or clears every one of its goods to match.
                        if (isChecked) {
                            shopp.setShoppIsCheck(true);
                            for (int j = 0; j < shopp.getGoods().size(); j++) {
                                shopp.getGoods().get(j).setGoodIsCheck(true);
                            }
                        } else {
                            shopp.setShoppIsCheck(false);
                            go_settlement_checkBox.setChecked(false);
                            for (int j = 0; j < shopp.getGoods().size(); j++) {
                                shopp.getGoods().get(j).setGoodIsCheck(false);
                            }
                        }
                        if (isAllSelected(shoppAndGoods)) {
                            go_settlement_checkBox.setChecked(true);
                        } else {
                            go_settlement_checkBox.setChecked(false);
                        }
                        if (selectedGoodsCount == 0) {
                            go_settlement_text.setText("去结算");
                            deleteText.setText("删除");
                        } else {
                            go_settlement_text.setText("去结算(" + selectedGoodsCount + ")");
                            deleteText.setText("删除(" + selectedGoodsCount + ")");
                        }
                        totalText.setText("合计：¥" + df.format(originalPrice));
                        totalPriceText.setText("¥" + df.format(totalPrice));
                        expandableListAdapter.notifyDataSetChanged();
                        break;
                    case R.id.go_settlement_select:       //点击的是全选按钮
                         // Select-all sets or clears every shop and good. The result of
                         // isAllSelected is ignored here; the call only recomputes the totals.
                         if (isChecked) {
                            for (int i = 0; i < shoppAndGoods.size(); i++) {
                                shoppAndGoods.get(i).setShoppIsCheck(true);
                                for (int j = 0; j < shoppAndGoods.get(i).getGoods().size(); j++) {
                                    shoppAndGoods.get(i).getGoods().get(j).setGoodIsCheck(true);
                                }
                            }
                        } else {
                            for (int i = 0; i < shoppAndGoods.size(); i++) {
                                shoppAndGoods.get(i).setShoppIsCheck(false);
                                for (int j = 0; j < shoppAndGoods.get(i).getGoods().size(); j++) {
                                    shoppAndGoods.get(i).getGoods().get(j).setGoodIsCheck(false);
                                }
                            }
                            totalText.setText("合计：¥0.00");
                            totalPriceText.setText("¥0.00");
                            go_settlement_text.setText("去结算");
                        }
                        isAllSelected(shoppAndGoods);
                        if (selectedGoodsCount == 0) {
                            go_settlement_text.setText("去结算");
                            deleteText.setText("删除");
                        } else {
                            go_settlement_text.setText("去结算(" + selectedGoodsCount + ")");
                            deleteText.setText("删除(" + selectedGoodsCount + ")");
                        }
                        totalText.setText("合计：¥" + df.format(originalPrice));
                        totalPriceText.setText("¥" + df.format(totalPrice));
                        expandableListAdapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }
        }

        /**
         * 是否全选
         */
        private boolean isAllSelected(List<Shopp> shoppAndGoods) {
            // Resets and recomputes selectedGoodsCount, totalPrice and originalPrice over all
            // checked goods. It returns true when the number of checked shops equals the size of
            // rootShoppList, so an empty cart counts as all selected. Per good, totalPrice adds
            // count × original price. originalPrice adds count × price, or count × commissioner
            // price when PriceUtil.isCommissionerPrice() is true. Example: count "2", original
            // "100" and price "80" give 2 selected, totalPrice 200 and originalPrice 160. A
            // non-numeric count or price throws NumberFormatException.
            int checkCount = 0;
            selectedGoodsCount = 0;
            totalPrice = 0.00;
            originalPrice = 0.00;
            for (int i = 0; i < shoppAndGoods.size(); i++) {
                if (shoppAndGoods.get(i).isShoppIsCheck()) {
                    checkCount++;
                    shoppAndGoods.get(i).setShoppIsCheck(true);
                } else {
                    shoppAndGoods.get(i).setShoppIsCheck(false);
                }
                for (int j = 0; j < shoppAndGoods.get(i).getGoods().size(); j++) {
                    if (shoppAndGoods.get(i).getGoods().get(j).isGoodIsCheck()) {
                        shoppAndGoods.get(i).getGoods().get(j).setGoodIsCheck(true);
                        String price = shoppAndGoods.get(i).getGoods().get(j).getOriginalPrice();
                        String commssiPrice = shoppAndGoods.get(i).getGoods().get(j).getPrice();
                        if(PriceUtil.isCommissionerPrice()){
                            commssiPrice = shoppAndGoods.get(i).getGoods().get(j).getCommissionerPrice();
                        }
                        String count = shoppAndGoods.get(i).getGoods().get(j).getCount();
                        selectedGoodsCount += Integer.parseInt(count);
                        double priceDouble = Double.parseDouble(price);
                        double commssiPriceDouble = Double.parseDouble(commssiPrice);
                        int countInt = Integer.parseInt(count);
                        totalPrice += countInt * priceDouble;
                        originalPrice += countInt * commssiPriceDouble;
                    } else {
                        shoppAndGoods.get(i).getGoods().get(j).setGoodIsCheck(false);
                    }
                }
            }
            return rootShoppList.size() == checkCount ? true : false;
        }

        /**
         * 选中了哪个店铺的商品就判断这个店铺是否已经全部选中
         */
        private boolean isShoppSelected(Shopp shoppObject) {
            // Returns true when every good of the shop is checked. A shop with no goods also
            // returns true, since 0 equals 0.
            int checkCount = 0;
            for (int i = 0; i < shoppObject.getGoods().size(); i++) {
                if (shoppObject.getGoods().get(i).isGoodIsCheck()) {
                    checkCount++;
                    shoppObject.getGoods().get(i).setGoodIsCheck(true);
                } else {
                    shoppObject.getGoods().get(i).setGoodIsCheck(false);
                }
            }
            return shoppObject.getGoods().size() == checkCount ? true : false;
        }
    }

    /**
     * Looks up the row for goodID and leaves its database id in the id field. A returned row with
     * a null goodcount counts as not in the cart and leaves id at 0. The 1 or 0 return value
     * matches; addPhoppingCart reads only the id field.
     */
    private int getShoppingCartNumber(String goodID) {
        dbUtil = new DataBaseUtil(this);
        good_DataBase = dbUtil.getGoodByGoodID(goodID);

        if (good_DataBase.goodcount == null) {
            id = 0;
            return 0;
        } else {
            id = good_DataBase.id;
            return 1;
        }
    }

    /**
     * Adds one unit of a recommended good for the logged-in user. getShoppingCartNumber runs first
     * to set id and good_DataBase. When id is 0, a new row with count "1" is inserted and the
     * returned id is kept. Otherwise the row is updated to the previous count plus one, so "3"
     * becomes "4". The discount price is stored as goodprice and the list price as
     * goodoriginalprice. Without a login, the login screen opens instead.
     */
    private void addPhoppingCart(Records item) {
        DataBaseUtil dbUtil = new DataBaseUtil(this);

        getShoppingCartNumber(item.getGoodsid());

        Good_DataBase good_dataBase = new Good_DataBase();

        good_dataBase.id = id;// 设置数据库记录ID

        if (EightApplication.sharedPreferences.getBoolean("hasLogined", false)) {
            String userID = EightApplication.sharedPreferences.getString("userid", "");
            good_dataBase.userid = userID;// 设置用户ID
            good_dataBase.shopid = item.getShopid();// 设置商铺ID
            good_dataBase.shopname = item.getShopname();// 设置商铺名称
            good_dataBase.goodid = item.getGoodsid();// 设置商品ID
            good_dataBase.goodimagepath = item.getImg();// 设置商品图片路径
            good_dataBase.goodname = item.getGoodname();// 设置商品名字
            good_dataBase.goodproductdetailed = item.getFeature();// 设置商品产品详细
            good_dataBase.goodprice = item.getDiscountprice();// 设置商品价格
            good_dataBase.goodoriginalprice = item.getPrice();// 设置原价
            good_dataBase.type = "0";
            good_dataBase.goodcommissionerprice = item.getCommissionerprice();   //佣金价格

            if (id == 0) {
                good_dataBase.goodcount = "1";
                id = dbUtil.insert(good_dataBase);// 插入商品到数据库里面
            } else {// 修改数据
                int lastCount = Integer.parseInt(good_DataBase.goodcount);
                int addCount = Integer.parseInt("1");
                good_dataBase.goodcount = lastCount + addCount + "";
                dbUtil.update(good_dataBase);
            }
             CustomToast.show(this, "添加商品成功");
        } else {
            startActivity(new Intent(this, LoginActivityNew.class));
        }
    }

    /**
     * Adapter over the shop list, with shops as groups and goods as children. It holds the list by
     * reference, which is why callers clear and refill rootShoppList instead of replacing it.
     * Group and child ids are plain positions.
     */
    private class ExpandableListAdapter extends BaseExpandableListAdapter {
        List<Shopp> shoppAndGoods;
        private boolean isUpdateDatas;
        private int shoppFlag;
        private int goodFlag = 0;
        private int refreshFlag = 0;

        public ExpandableListAdapter(List<Shopp> shoppAndGood) {
            shoppAndGoods = shoppAndGood;
        }

        public int getRefreshFlag() {
            return refreshFlag;
        }

        public void setRefreshFlag(int refreshFlag) {
            this.refreshFlag = refreshFlag;
        }

        public void setIsUpdateDatas(boolean isUpdateDat) {
            isUpdateDatas = isUpdateDat;
        }

        public void setShoppFlag(int flag) {
            shoppFlag = flag;
        }

        public void setGoodFlag(int flag) {
            goodFlag = flag;
        }


        @Override
        public int getGroupCount() {
            return shoppAndGoods.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return shoppAndGoods.get(groupPosition).getGoods().size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return shoppAndGoods.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return shoppAndGoods.get(groupPosition).getGoods().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        /**
         * Inflates a new shop row on every call instead of reusing convertView. The empty click
         * listener on the shop row takes its taps, and the checkbox state is set before its
         * listener is attached.
         */
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            View shopView = LayoutInflater.from(ShoppingCart_Activity.this).inflate(R.layout.shop_view, null);
            RelativeLayout shopItem = (RelativeLayout) shopView.findViewById(R.id.shop_item);
            shopItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            Shopp shopp = shoppAndGoods.get(groupPosition);
            TextView shop_name_text = (TextView) shopView.findViewById(R.id.shop_name);
            shop_name_text.setText(shopp.getName());

            CheckBox cheBox = (CheckBox) shopView.findViewById(R.id.group_checkbox);
            if (shoppAndGoods.get(groupPosition).isShoppIsCheck()) {
                cheBox.setChecked(true);
            } else {
                cheBox.setChecked(false);
            }
            cheBox.setOnCheckedChangeListener(
                    new CustomOnCheckedChangeListener(groupPosition, 0, shoppAndGoods));

            return shopView;
        }

        /**
         * Binds one good row and reuses convertView through GoodHolder. edit_flag chooses between
         * the plain "X" count and the add/reduce editor. Plus and minus change only the editor
         * text; the model and database change when edit mode is finished.
         */
        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
            final GoodHolder goodHolder;

            if (view == null) {
                view = LayoutInflater.from(ShoppingCart_Activity.this).inflate(R.layout.commodity_view, null);
                goodHolder = new GoodHolder();
                goodHolder.checkBox = (CheckBox) view.findViewById(R.id.child_checkbox);
                goodHolder.goodPic = (ImageView) view.findViewById(R.id.commodity_image);
                goodHolder.goodName = (TextView) view.findViewById(R.id.commodity_name);
                goodHolder.goodMemo = (TextView) view.findViewById(R.id.commodity_memo);
                goodHolder.goodPrice = (TextView) view.findViewById(R.id.price_text);
                goodHolder.original_price_text = (TextView) view.findViewById(R.id.original_price_text);
                goodHolder.original_price_text.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                goodHolder.goodCount = (TextView) view.findViewById(R.id.commodity_count);

                goodHolder.add_reduce_layout = (RelativeLayout) view.findViewById(R.id.add_reduce_layout);
                goodHolder.changeCount = (EditText) view.findViewById(R.id.count);
                goodHolder.addCountImage = (ImageView) view.findViewById(R.id.add_image);
                goodHolder.reduceImage = (ImageView) view.findViewById(R.id.reduce_image);
                goodHolder.checkBox = (CheckBox) view.findViewById(R.id.child_checkbox);
                goodHolder.goodItemLayout = (LinearLayout) view.findViewById(R.id.good_item);

                view.setTag(goodHolder);
            } else {
                goodHolder = (GoodHolder) view.getTag();
            }

            final Good good = shoppAndGoods.get(groupPosition).getGoods().get(childPosition);

            EightApplication.getNostra13ImageLoader()
                    .displayImage(good.getLogo(), goodHolder.goodPic, EightApplication.getNostra13DisplayImageOptions());
            goodHolder.goodName.setText(good.getName());
            goodHolder.goodMemo.setText("产品规格：" + good.getMemo());
            PriceUtil.setPrice(goodHolder.goodPrice, goodHolder.original_price_text, good.getCommissionerPrice(), good.getPrice(), good.getOriginalPrice(), false, true);
            goodHolder.goodCount.setText("X" + good.getCount());
            if (edit_flag) {
                goodHolder.add_reduce_layout.setVisibility(View.VISIBLE);
                goodHolder.goodCount.setVisibility(View.GONE);
                // The editor is filled from the count text with its leading "X" cut off, so "X3"
                // gives "3". This runs in both modes, so the editor holds the stored count when
                // edit mode starts.
                String num_string = goodHolder.goodCount.getText().toString()
                        .trim();
                goodHolder.changeCount.setText(num_string.substring(1,
                        num_string.length()));

            } else {
                goodHolder.add_reduce_layout.setVisibility(View.GONE);
                goodHolder.goodCount.setVisibility(View.VISIBLE);
                String num_string = goodHolder.goodCount.getText().toString()
                        .trim();
                goodHolder.changeCount.setText(num_string.substring(1,
                        num_string.length()));
            }

            // A recycled checkbox may still carry the listener of the row it last showed. The
            // isPressed check in that listener keeps this setChecked from counting as a user
            // change.
            if (shoppAndGoods.get(groupPosition).getGoods().get(childPosition)
                    .isGoodIsCheck()) {
                goodHolder.checkBox.setChecked(true);
            } else {
                goodHolder.checkBox.setChecked(false);
            }

            final GoodHolder holder = goodHolder;
            // Plus: empty text becomes "1"; otherwise the number rises by one, so "4" becomes "5".
            goodHolder.addCountImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("".equals(holder.changeCount.getText().toString())) {
                        holder.changeCount.setText("1");
                    } else {
                        int count = Integer.parseInt(holder.changeCount
                                .getText().toString());
                        holder.changeCount.setText((count + 1) + "");
                    }
                }
            });

            // Minus: empty text becomes "1", and a value of 1 is left unchanged, so this button
            // never takes the count below 1. "4" becomes "3".
            goodHolder.reduceImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("".equals(holder.changeCount.getText().toString())) {
                        holder.changeCount.setText("1");
                    } else {
                        int count = Integer.parseInt(holder.changeCount
                                .getText().toString());
                        if (count != 1) {
                            holder.changeCount.setText((count - 1) + "");
                        }
                    }
                }
            });

            // A new listener on each bind carries this row's current group and child positions.
            goodHolder.checkBox
                    .setOnCheckedChangeListener(new CustomOnCheckedChangeListener(groupPosition,
                            childPosition, shoppAndGoods));

            // Tapping the good row opens its detail screen by goods id.
            goodHolder.goodItemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ShoppingCart_Activity.this, CommodityDetailsActivityNew.class);
                    intent.putExtra("goodsID", good.getGoodId());
                    startActivity(intent);
                }
            });
            return view;
        }

        /**
         * Caches the child row's views so that recycled rows skip findViewById.
         */
        class GoodHolder {
            ImageView goodPic;
            TextView goodName;
            TextView goodMemo;
            TextView goodCount;
            TextView goodPrice;
            TextView original_price_text;
            CheckBox checkBox;
            RelativeLayout add_reduce_layout;
            ImageView addCountImage, reduceImage;
            /**
             * 编辑状态下，修改商品的数量
             */
            EditText changeCount;
            /**
             * 整个商品条目的布局对象
             */
            LinearLayout goodItemLayout;
        }

        /**
         * Writes the good's change count into every cached row with the same goodid and saves each
         * one through dataBaseUtil. TextUtils.equals treats two nulls as equal. Rows of other
         * users with that goodid are updated too.
         */
        public void upDateGoodCount(Good good) {
            for (int i = 0; i < good_DataBases.size(); i++) {
                Good_DataBase good_DataBase = good_DataBases.get(i);
                if (TextUtils.equals(good_DataBase.goodid, good.getGoodId())) {
                    good_DataBase.goodcount = good.getChangeCount();
                    dataBaseUtil.update(good_DataBase);
                }
            }
        }
    }

    /**
     * Starts the pay result screen with the price as the "price" extra. It uses the static
     * activity set in initView, so an instance must have been created first.
     */
    public static void jumpPayResultActivity(String sellPrice) {
        Intent intent = new Intent();
        intent.putExtra("price", sellPrice);
        intent.setClass(activity, PayResultActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Callback that deletes the checked goods' rows without the empty-selection toast. Besides the
     * reset done by the delete button, it hides collect and delete and shows checkout again. Then
     * it rebuilds rootShoppList in place and refreshes the list.
     */
    @Override
    public void deleteShoppingCart() {
        getSelectedGoods(false);
        if (selectGood_DataBases.size() != 0) {
            DataBaseUtil dbUtil = new DataBaseUtil(this);
            selectGood_DataBases = (ArrayList<Good_DataBase>) removeSameGood_DataBase(selectGood_DataBases);
            for (int i = 0; i < selectGood_DataBases.size(); i++) {
                dbUtil.delete(selectGood_DataBases.get(i).id);
            }
            deleteText.setText("删除");
            go_settlement_text.setText("去结算");
            collectionTextView.setVisibility(View.INVISIBLE);
            deleteText.setVisibility(View.INVISIBLE);
            go_settlement_text.setVisibility(View.VISIBLE);
            go_settlement_checkBox.setChecked(false);
            totalText.setText("合计：¥0.00");
            totalPriceText.setText("¥0.00");
            selectedGoodsCount = 0;
            good_DataBases = dataBaseUtil.getGood_DataBaseObjectList();
            rootShoppList.clear();
            shoppList = getShopps();
            rootShoppList.addAll(shoppList);
            expandableListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Attaches the pull handlers and sets the initial last-updated label.
     */
    private void initRefresh() {
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Without a login, the login screen opens and the spinner stops at once.
                if (!EightApplication.sharedPreferences.getBoolean("hasLogined", false)){
                    startActivity(new Intent(ShoppingCart_Activity.this, LoginActivityNew.class));
                    scrollView.onRefreshComplete();
                }else {
                    // Same rebuild as fresh, but it runs even in edit mode and toasts when the
                    // user's cart is empty. The spinner stops and the last-updated label changes
                    // only on this path.
                    int count = 0;
                    good_DataBases =dataBaseUtil.getGood_DataBaseObjectList();
                    if (good_DataBases != null && good_DataBases.size() > 0) {
                        try {
                            for (int i = 0; i < good_DataBases.size(); i++) {
                                if (EightApplication.sharedPreferences.getBoolean("hasLogined", false)) {
                                    String userId = EightApplication.sharedPreferences.getString("userid", "");
                                    if (userId.equals(good_DataBases.get(i).userid)) {
                                        int number = Integer.parseInt(good_DataBases.get(i).goodcount);
                                        count += number;
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                    isHaveShoppingCarts();
                    rootShoppList.clear();
                    shoppList = getShopps();
                    if (shoppList == null) {
                        return;
                    } else {
                        if (shoppList.size() == 0) {
                            CustomToast.show(ShoppingCart_Activity.this,"您的购物车是空的");
                            editLayout.setVisibility(View.GONE);
                        } else {
                            rootShoppList.addAll(shoppList);
                        }
                        if (expandableListAdapter != null) {
                            expandableListAdapter.notifyDataSetChanged();
                        } else {
                            expandableListAdapter = new ExpandableListAdapter(rootShoppList);
                            shopGoodList.setAdapter(expandableListAdapter);
                        }

                        for (int i = 0; rootShoppList != null && i < rootShoppList.size(); i++) {
                            shopGoodList.expandGroup(i);
                        }
                        deleteText.setText("删除");
                        go_settlement_text.setText("去结算");
                        go_settlement_checkBox.setChecked(false);
                        totalText.setText("合计：¥0.00");
                        totalPriceText.setText("¥0.00");
                        selectedGoodsCount = 0;

                        scrollView.onRefreshComplete();
                        // DateUtils formats the current date and time in abbreviated form for the
                        // "上次刷新" label.
                        String lable = DateUtils.formatDateTime(EightApplication.getContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                        scrollView.getLoadingLayoutProxy().setLastUpdatedLabel("上次刷新" + lable);
                        scrollView.setScrollingWhileRefreshingEnabled(true);
                    }
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-up requests the next recommendation page and advances pageIndex. taskFinish
                // or taskError stops the spinner.
                getShoppingCarCommodityLists("10",pageIndex++);
            }
        });

        String lable = DateUtils.formatDateTime(EightApplication.getContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        scrollView.getLoadingLayoutProxy().setLastUpdatedLabel("上次刷新" + lable);
        scrollView.setScrollingWhileRefreshingEnabled(true);
    }
}
