/*
 * Runs the shopping cart tab. It reads the local cart table through DataBaseUtil, groups the
 * logged-in user's rows into Shopp groups of Good children, and shows them in an expandable list
 * with shop, item and select-all checkboxes. Below the list, it pages recommended products from
 * HttpHelper into a grid, and taskFinish receives the replies. The checkbox listeners recompute
 * selectedGoodsCount, totalPrice and originalPrice, and the edit, delete, collect and checkout
 * actions read those shared fields. Any path that changes the table reloads the good_DataBases
 * snapshot, refills rootShoppList in place and pushes a new badge count to the
 * ShowDataBaseDatasCount callback.
 */
package com.mirerio.hei.fragment.home_page_activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.mirerio.hei.activity.PayResultActivity;
import com.mirerio.hei.activity_mall.MallOrderBalanceActivity;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主界面--->购物车
 */
@SuppressLint("InflateParams")
public class ShoppingCartFragmentNew2 extends Fragment implements View.OnClickListener, HttpHelper.TaskListener,
        View.OnTouchListener, EditOrderActivityNewActivity.DeleteShoppingCart {

    /**
     * Static so that the static jumpPayResultActivity can start an activity. initView assigns it,
     * so it holds the activity of the most recent fragment to build its view.
     */
    private static Activity activity;
    private View view;
    private PullToRefreshScrollView scrollView;
    private CustomGridView gridView;// 底部商品信息 
    private TextView totalText;// 合计统计
    private TextView totalPriceText;// 不含运费
    private TextView go_settlement_text;// 去结算
    private TextView editFinishText;// 编辑、完成
    private TextView collectionTextView;// 收藏
    private RelativeLayout rootLayout;// 根布局
    private RelativeLayout editLayout;// 底部编辑布局
    private RelativeLayout nullShoppCartLayout;// 购物车空显示布局
    private RelativeLayout recommendLayout;// 推荐为您布局
    private CheckBox go_settlement_checkBox;// 去结算复选框
    private NestedExpandaleListView shopGoodList;// 购物车商品列表
    private TextView deleteText;// 删除
    private CommodityLists commodityLists;// 商品列表
    private List<Records> lists;// 商品数据
    private CommonAdapter<Records> adapter;
    private ExpandableListAdapter expandableListAdapter;// 展示购物车所有商品的适配器
    private ArrayList<Shopp> shoppList;// 商户集合
    /**
     * Next recommendation page to request. Each request post-increments it, so the first request
     * asks for page 1, the first pull-up asks for page 2, and so on.
     */
    private int pageIndex = 1;
    /**
     * While edit mode is being finished, collects the text of each visible count editor in screen
     * order. The write-back loop consumes it from the front, and it is cleared as soon as one
     * entry is found invalid.
     */
    private List<String> change_list = new ArrayList<String>();
    private boolean edit_flag = false;// 编辑按钮是否显示加减商品数量和修改数量的对勾
    private boolean finish_flag = true;// 商品数量是否正确
    private List<Good> selectedGoods = new ArrayList<Good>();// 选中的商品集合
    private int selectedGoodsCount;// 选中商品数量
    private double totalPrice = 0;// 选中商品原价合计
    private double originalPrice = 0;// 选中商品售价合计
    private DecimalFormat df = new DecimalFormat("######0.00");// 设置金额格式
    private ShowDataBaseDatasCount showDataBaseDatasCount;// 显示购物车本地数据库数据数量
    private DataBaseUtil dataBaseUtil;// 购物车数据库工具类对象
    /**
     * Separate instance that only getShoppingCartNumber uses; its lookup result lands in
     * good_DataBase.
     */
    private DataBaseUtil dbUtil;
    /**
     * Snapshot of every row in the cart table, for all users. getShopps, deleteGoods and
     * upDateGoodCount all read this snapshot, so it is reloaded from the database before each
     * rebuild.
     */
    private ArrayList<Good_DataBase> good_DataBases;// 商品集合
    /**
     * Filled by getDatas with the shops that have at least one checked good, and sent to checkout
     * as the "shops" extra.
     */
    private ArrayList<Shopp> allShops = new ArrayList<Shopp>();// 商户和商品集合
    /**
     * Database rows that match the checked goods. getSelectedGoods refills it through deleteGoods,
     * and both delete paths remove these rows from the table.
     */
    private ArrayList<Good_DataBase> selectGood_DataBases = new ArrayList<Good_DataBase>();
    /**
     * The list object that the cart adapter and the select-all listener hold. Rebuilds clear and
     * refill it instead of replacing it, so those references keep seeing the current data.
     */
    private ArrayList<Shopp> rootShoppList = new ArrayList<Shopp>();
    private Good_DataBase good_DataBase;
    /**
     * Number of taps in the current double-tap window on the title, used by onTouch.
     */
    private int count;

    /*
     * 获取购物车中数据库中要展示的数据数量
     */
    public void setShowDataBaseDatasCount(ShowDataBaseDatasCount showDataBaseDatasCount) {
        // The delete click and fresh call this callback without a null check, so it must be set
        // before either runs; refresh does check for null.
        this.showDataBaseDatasCount = showDataBaseDatasCount;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // A request to become visible reaches the superclass only while the fragment is already
        // visible. A hint of false always passes through.
        if (!isVisibleToUser || isVisible()) {
            super.setUserVisibleHint(isVisibleToUser);
        }
    }

    /**
     * 获取购物车商品下拉列表数据
     */
    private void getShoppingCarCommodityLists(String pagesize, int pageindex) {
        // Each request here calls getInstance with this fragment first. taskFinish handles the
        // reply under the flag getShoppingCarCommodityLists_success.
        HttpHelper.getInstance(this);
        HttpHelper.getShoppingCarCommodityLists(pagesize, pageindex);
    }
    
    // 点击TextView两次会滚动到所在页面的顶部
	private long firstClick;
	private long lastClick;
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()){
            case MotionEvent.ACTION_DOWN: {
                // Starts a fresh pair when more than a second has passed since the first tap. The
                // next increment then makes count 1 and records a new first tap.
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
        }
		return true;
	}

    @Override
    public void taskFinish(String flag, String jsonString) {
        // Handles a page of recommended products. The records are parsed with Gson, and nothing
        // else happens unless opflag is true.
        if (flag.equalsIgnoreCase("getShoppingCarCommodityLists_success")) {
            Gson gson = new Gson();
            commodityLists = gson.fromJson(jsonString, CommodityLists.class);
            if (commodityLists.getOpflag()) {
                rootLayout.setVisibility(View.VISIBLE);
                List<Records> list = commodityLists.getData().getRecords();
                if (list != null) {
                    if (list.size() != 0) {
                        // Appends rather than replaces, so earlier pages stay in the grid.
                        // pageIndex was already advanced when the request was sent.
                        lists.addAll(list);
                    } else {
                        // An empty page means the end of the list: a toast is shown and nothing is
                        // added, but pageIndex keeps advancing on later pull-ups.
                        CustomToast.show(getActivity(), "没有更多数据");
                    }
                    adapter.notifyDataSetChanged();
                }
                // Stops the pull-to-refresh indicator that a pull-up started, once the page is in.
                if (scrollView.isRefreshing()) {
                    scrollView.onRefreshComplete();
                }
            }
        }
        
	     // 收藏商品
	     if (flag.equalsIgnoreCase("collectionShop_success")) {
	         try {
	             JSONObject jsonObject = new JSONObject(jsonString);
	             if (jsonObject.getBoolean("opflag")) {
	                 CustomToast.show(getActivity(), "收藏商品成功");
	             } else {
	                 CustomToast.show(getActivity(), "收藏商品失败，请稍后重试");
	             }
	         } catch (JSONException e) {
	             CustomToast.show(getActivity(), "收藏商品失败，请稍后重试");
	             e.printStackTrace();
	         }
	     }
    }

    @Override
    public void taskError(String flag, String customString) {
    }

    @Override
    public void onClick(View v) {
        // The two labels on the edit text ("编辑" and "完成") double as the edit-mode state. The same
        // holds for the checkout label: exactly "去结算" means nothing is selected.
        switch (v.getId()) {
        // 编辑 完成
        case R.id.edit:
        	
            // Enters edit mode. It swaps the checkout button for the favourite and delete buttons,
            // and edit_flag makes getChildView show the count editors.
            if (editFinishText.getText().toString().trim().equals("编辑")) {
                editFinishText.setText("完成");
                collectionTextView.setVisibility(View.VISIBLE);
                deleteText.setVisibility(View.VISIBLE);
                go_settlement_text.setVisibility(View.INVISIBLE);
                // selectedGoodsCount sums item quantities, not rows. Two checked goods with counts
                // 2 and 3 show "删除(5)".
                if (selectedGoodsCount == 0) {
                    deleteText.setText("删除");
                } else {
                    deleteText.setText("删除(" + selectedGoodsCount + ")");
                }
                edit_flag = true;
                finish_flag = true;
                expandableListAdapter.notifyDataSetChanged();
            } else {
                if (shopGoodList != null) {
                    // Walks the rows currently attached to the list. Shop rows have no R.id.count
                    // editor, so findViewById gives null and they are skipped. An empty entry or
                    // one that starts with "0" (such as "0" or "05") clears finish_flag and
                    // change_list and stops the scan.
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
                    // Hides the soft keyboard and clears focus on every count editor, whether or
                    // not the entries were valid.
                    for (int ed_num = 0; ed_num < shopGoodList.getChildCount(); ed_num++) {
                        EditText edit = (EditText) shopGoodList.getChildAt(ed_num).findViewById(R.id.count);
                        if (edit != null) {
                            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                                    Context.INPUT_METHOD_SERVICE);
                            if (imm.isActive()) {// 隐藏键盘
                                imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
                            }
                            edit.clearFocus();
                        }
                    }
                }
                // Pairs the collected counts with the adapter's goods in group-then-child order.
                // For shop A with goods a1 and a2 and shop B with b1, the list ["2","1","4"] gives
                // a1=2, a2=1, b1=4. Once the list runs out, later goods keep whatever changeCount
                // they had. upDateGoodCount is still called for each good.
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
                    // Leaves edit mode and resets the flags. The label must read "编辑" again before
                    // fresh runs, because fresh does nothing while the label says "完成".
                    editFinishText.setText("编辑");
                    collectionTextView.setVisibility(View.INVISIBLE);
                    deleteText.setVisibility(View.INVISIBLE);
                    go_settlement_text.setVisibility(View.VISIBLE);
                    edit_flag = false;
                    finish_flag = true;
                    change_list.clear();

                	// 刷新
                    fresh();
                } else {
                    // With an invalid count, the screen stays in edit mode. finish_flag is reset
                    // so the next press of "完成" checks the editors again.
                    CustomToast.show(getActivity(), "商品数量不正确");
                    finish_flag = true;
                }
            }
            break;

        case R.id.go_settlement_text:// 去结算
            // Selecting anything turns the label into "去结算(n)", so an exact match means no good is
            // checked.
            if (go_settlement_text.getText().toString().equals("去结算")) {
                CustomToast.show(getActivity(), "您未选择任何商品，无法结算");
            } else {
                // getDatas replaces each shop's goods with only its checked goods. rootShoppList
                // holds the same Shopp objects, so the visible list shares that change until the
                // next rebuild from the database.
                getDatas();
                Intent intent = new Intent();
                intent.putExtra("shops", allShops);
                // The "price" extra carries the sale-price total and "originalprice" carries the
                // original-price total. For two units at sale price 9.90 and original price 12.00,
                // these are "19.80" and "24.00".
                intent.putExtra("price", df.format(originalPrice));
                intent.putExtra("originalprice", df.format(totalPrice));
                intent.putExtra("from", "ShoppingCartFragmentNew2");
                intent.putExtra("tag", "shopCar");// the goods carry their cart counts already; the checkout must not add them again
                intent.setClass(getActivity(), MallOrderBalanceActivity.class);
                startActivity(intent);
            }
            break;

        case R.id.collection:// 收藏
            // Sends the checked goods' ids, joined with commas, together with the stored user id,
            // which is "" if absent. When nothing is checked, the id is empty, getSelectedGoods
            // has already shown a toast, and no request is sent.
            String id = getSelectedGoods(true);
            if (!id.equals("")) {
                HttpHelper.getInstance(this);
                HttpHelper.collectionShop(id, EightApplication.sharedPreferences.getString("userid", ""));
            }
            break;

        case R.id.delete:// 删除
            // Called for its side effect of refilling selectGood_DataBases. The returned id string
            // is not needed, and a toast appears when nothing is checked.
            getSelectedGoods(true);
            
            // 删除购物车商品
            if(selectGood_DataBases.size() != 0){
                // A local DataBaseUtil is used for the deletes. The dataBaseUtil field is then
                // used to reload the snapshot.
                DataBaseUtil dbUtil = new DataBaseUtil(getActivity());
                // selectGood_DataBases is refilled on each call and may hold one row more than
                // once. Duplicates are removed before deleting so that each row id is deleted
                // only once.
                selectGood_DataBases = (ArrayList<Good_DataBase>) removeSameGood_DataBase(selectGood_DataBases);
                for(int i=0;i<selectGood_DataBases.size();i++){
                    dbUtil.delete(selectGood_DataBases.get(i).id);
                }

                // The deleted rows were exactly the selected ones, so the bottom bar goes back to
                // the empty-selection state.
                deleteText.setText("删除");
                go_settlement_text.setText("去结算");
                go_settlement_checkBox.setChecked(false);
                totalText.setText("合计：¥0.00");
                totalPriceText.setText("¥0.00");
                selectedGoodsCount = 0;
                
                if(dataBaseUtil ==null){
                    dataBaseUtil = new DataBaseUtil(getActivity());
                }
                // Reloads the snapshot after the deletes and refills rootShoppList in place, so
                // the existing adapter shows the remaining rows.
                good_DataBases = dataBaseUtil.getGood_DataBaseObjectList();
                rootShoppList.clear();
                shoppList = getShopps();
                rootShoppList.addAll(shoppList);
                expandableListAdapter.notifyDataSetChanged();
            }
            // 获取购物车商品数量
            if(dataBaseUtil ==null){
                dataBaseUtil = new DataBaseUtil(getActivity());
            }
            good_DataBases = dataBaseUtil.getGood_DataBaseObjectList();
             
            // Sums goodcount over the logged-in user's rows only. Rows for "2" and "3" give "5",
            // and other users' rows are skipped. A count that fails to parse makes the badge read
            // "99". An empty table, or a logged-out user, gives "0".
            if(good_DataBases != null && good_DataBases.size() > 0){
                try {
                    int count = 0;
                    for(int i=0;i<good_DataBases.size();i++){
                        if(EightApplication.sharedPreferences.getBoolean("hasLogined", false)){
                            if(EightApplication.sharedPreferences.getString("userid", "").equals(good_DataBases.get(i).userid)){
                                int goodCount = Integer.parseInt(good_DataBases.get(i).goodcount);
                                count +=goodCount;
                            }
                        }
                    }
                    showDataBaseDatasCount.showDataBaseDatasCount(count+"");
                } catch (Exception e) {
                    showDataBaseDatasCount.showDataBaseDatasCount("99");
                }
            }else{
                showDataBaseDatasCount.showDataBaseDatasCount("0");
            }
            break;

        default:
            break;
        }
    }

    /*
     * 获取结算要传给订单界面的数据
     */
    private void getDatas() {
        // Builds the checkout payload from shoppList. Shops with no checked good are left out, and
        // each kept shop's goods list is replaced by its checked goods.
        allShops.clear();// 清空数据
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

    /*
     * 获取选中的商品id，并记录要删除的商品数据
     */
    private String getSelectedGoods(boolean alert) {
        // Collects the checked goods' ids in shop-then-good order, joined by commas with the
        // trailing comma removed; checked ids 7 and 9 give "7,9". It also records the matching
        // database rows. alert decides whether an empty selection shows a toast; the result is
        // then "".
        selectedGoods.clear();
        selectGood_DataBases.clear();
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < shoppList.size(); i++) {
            for (int j = 0; j < shoppList.get(i).getGoods().size(); j++) {
                Good good = shoppList.get(i).getGoods().get(j);
                if (good.isGoodIsCheck()) {
                    stringBuilder.append(good.getGoodId()).append(",");
                    selectedGoods.add(good);
                    // Adds the database rows for this good, so selectGood_DataBases always
                    // reflects the current selection.
                    deleteGoods(good);
                }
            }
        }
        String id = "";
        if (stringBuilder.length() >= 1) {
            id = stringBuilder.deleteCharAt(stringBuilder.length() - 1).toString();
        } else {
            if (alert) {
                CustomToast.show(getActivity(), "您未选择任何商品");
            }
        }
        return id;
    }
    
    /**
     * 获取要删除的购物车商品
     * @param good 商品对象
     */
    private void deleteGoods(Good good){
        // Matches on goodid alone, so every row in the snapshot that carries this id is added,
        // whatever its shop or user.
        for(int i=0;i<good_DataBases.size();i++){
            if(good_DataBases.get(i).goodid.equals(good.getGoodId())){
                selectGood_DataBases.add(good_DataBases.get(i));
            }
        }
    }
    
    /**
     * 过滤重复数据
     * @param shoppList 过滤前的集合
     * @return 过滤后的集合
     */
    private List<Good_DataBase> removeSameGood_DataBase(List<Good_DataBase> shoppList) { 
        // LinkedHashSet keeps first-seen order. What counts as a duplicate follows Good_DataBase's
        // equals and hashCode; unless the class overrides them, that is object identity, which
        // still merges the same snapshot row added twice.
        LinkedHashSet<Good_DataBase> set = new LinkedHashSet<Good_DataBase>(shoppList); 
        ArrayList<Good_DataBase> listWithoutDuplicateElements = new ArrayList<Good_DataBase>(set); 
        return listWithoutDuplicateElements; 
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The inflated view is kept in a field, so initView and the first page request run only
        // once per fragment instance. pageIndex++ asks for page 1 and leaves 2 as the next page.
        if (view != null) {
            return view;
        } else {
            initView(inflater);
            getShoppingCarCommodityLists("10", pageIndex++);
            return view;
        }
    }
    
    /**
     * 初始化、设置布局
     * @param inflater LayoutInflate布局填充器
     */
    private void initView(LayoutInflater inflater) {
    	// Registers this fragment through EditOrderActivityNewActivity's static setter as its
    	// DeleteShoppingCart, so that activity can call deleteShoppingCart.
    	EditOrderActivityNewActivity.setDeleteShoppingCart(this);
        view = inflater.inflate(R.layout.shopping_cart_null_all_new, null);
        activity = getActivity();
        lists = new ArrayList<Records>();
        gridView = (CustomGridView) view.findViewById(R.id.gridview);
        // Binds each recommended record to a grid cell. Tapping the image opens the product
        // details with that record's goods id, and the original price is drawn struck through next
        // to the discounted price.
        adapter = new CommonAdapter<Records>(getActivity(), lists, R.layout.shopping_cart_grid_item) {
            @Override
            public void convert(ViewHolder helper, final Records item, final int position) {
                ImageView image = (ImageView) helper.getView(R.id.image);
                EightApplication.getNostra13ImageLoader().displayImage(item.getImg(), image,
                                EightApplication.getNostra13DisplayImageOptions());
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("goodsID", item.getGoodsid());
                        intent.setClass(getActivity(), CommodityDetailsActivityNew.class);
                        startActivity(intent);
                    }
                });
                helper.setText(R.id.text, item.getGoodname());
                helper.setText(R.id.price, "¥" + item.getDiscountprice());
                TextView original_price = (TextView) helper.getView(R.id.original_price);
                original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                original_price.setText("¥" + item.getPrice());
            }
        };
        gridView.setAdapter(adapter);

        
        rootLayout = (RelativeLayout) view.findViewById(R.id.layout);
        editLayout = (RelativeLayout) view.findViewById(R.id.go_settlement_layout);
        
        deleteText = (TextView) view.findViewById(R.id.delete);
        deleteText.setOnClickListener(this);
        collectionTextView = (TextView) view.findViewById(R.id.collection);
        collectionTextView.setOnClickListener(this);
        editFinishText = (TextView) view.findViewById(R.id.edit);
        editFinishText.setOnClickListener(this);
        totalText = (TextView) view.findViewById(R.id.total_price);
        totalPriceText = (TextView) view.findViewById(R.id.total_price_small_text);
        totalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        go_settlement_text = (TextView) view.findViewById(R.id.go_settlement_text);
        go_settlement_text.setOnClickListener(this);
        ImageView messageImage = (ImageView) view.findViewById(R.id.category_message);
        messageImage.setOnClickListener(this);
        TextView strollText = (TextView) view.findViewById(R.id.stroll);
        strollText.setOnClickListener(this);
        
        
        nullShoppCartLayout = (RelativeLayout)view.findViewById(R.id.top_layout);// 购物车为空布局
        recommendLayout = (RelativeLayout)view.findViewById(R.id.recommend_layout);// 推荐为您布局
        go_settlement_checkBox = (CheckBox)view.findViewById(R.id.go_settlement_select);// 复选框
        
        TextView shoppingCarTextView = (TextView)view.findViewById(R.id.shopping_car_title);
        // Double-tapping the cart title scrolls back to the top, through onTouch.
        shoppingCarTextView.setOnTouchListener(this);

        scrollView = (PullToRefreshScrollView) view.findViewById(R.id.scrollView);
        // BOTH enables both pull directions: pulling down reloads the cart from the database, and
        // pulling up loads the next recommendation page.
        scrollView.setMode(PullToRefreshBase.Mode.BOTH);

        shopGoodList = (NestedExpandaleListView)view.findViewById(R.id.listview);

        if(dataBaseUtil ==null){
            dataBaseUtil = new DataBaseUtil(getActivity());
        }
        // The snapshot must be loaded here, because isHaveShoppingCarts reads its size and
        // getShopps reads its rows.
        good_DataBases = dataBaseUtil.getGood_DataBaseObjectList();
        
        isHaveShoppingCarts();// 判断购物车中是否有商品
        initRefresh();// 初始化下拉刷新
    }
    
    /*
     * 刷新购物车列表
     */
    public void fresh(){
    	// Does nothing while edit mode is on or the user is logged out. Otherwise it recounts the
    	// badge and rebuilds the list from fresh database rows.
    	if(!"完成".equals(editFinishText.getText().toString().trim())){

    	if (EightApplication.sharedPreferences.getBoolean("hasLogined", false)) {
	        if(dataBaseUtil ==null){
                dataBaseUtil = new DataBaseUtil(getActivity());
            }
            good_DataBases = dataBaseUtil.getGood_DataBaseObjectList();
            
            if(good_DataBases != null && good_DataBases.size() > 0){
                try {
                    int count = 0;
                    for(int i=0;i<good_DataBases.size();i++){
                        if(EightApplication.sharedPreferences.getBoolean("hasLogined", false)){
                            if(EightApplication.sharedPreferences.getString("userid", "").equals(good_DataBases.get(i).userid)){
                                int goodCount = Integer.parseInt(good_DataBases.get(i).goodcount);
                                count +=goodCount;
                            }
                        }
                    }
                    showDataBaseDatasCount.showDataBaseDatasCount(count+"");
                } catch (Exception e) {
                    showDataBaseDatasCount.showDataBaseDatasCount("99");
                }
            }else{
                showDataBaseDatasCount.showDataBaseDatasCount("0");
            }
            
            // In the non-empty case, isHaveShoppingCarts itself fills rootShoppList and installs a
            // new adapter over it. The clear that follows drops those entries before refilling, so
            // the groups are not doubled, and the new adapter sees the refilled list because it is
            // the same object.
            isHaveShoppingCarts();// 判断是否有商品
            rootShoppList.clear();
            shoppList = getShopps();
            if(shoppList != null){
            	// A user with no rows gets an empty list, and the bottom edit bar is hidden.
            	if(shoppList.size() == 0){
        			editLayout.setVisibility(View.GONE);
        		}else{
        		    rootShoppList.addAll(shoppList);
        		}
            	 

            	// The adapter is still null only if the cart was never non-empty since the view
            	// was built. Otherwise the existing adapter just redraws the refilled list.
            	if(expandableListAdapter != null){
            		expandableListAdapter.notifyDataSetChanged();
            	}else{
            		expandableListAdapter = new ExpandableListAdapter(rootShoppList);
                    shopGoodList.setAdapter(expandableListAdapter);
            	}
            	
                // Expands every group after each rebuild. The group click listener set in
                // isHaveShoppingCarts keeps them from collapsing.
                for (int i = 0; rootShoppList != null && i < rootShoppList.size(); i++) {
                    shopGoodList.expandGroup(i);
                }

            	// The list was rebuilt from database rows with new Good objects, so the selection
            	// labels and totals go back to zero to match.
            	deleteText.setText("删除");
                go_settlement_text.setText("去结算");
                go_settlement_checkBox.setChecked(false);
                totalText.setText("合计：¥0.00");
                totalPriceText.setText("¥0.00");
                selectedGoodsCount = 0;

             	// 将滚动条置为顶部
				scrollView.scrollTo(0, 0);
	        }
	    }
    	}
    }
    /**
     * 判断购物车中是否有商品
     */
    private void isHaveShoppingCarts(){
    	
    	// Counts rows for all users, so the empty layout shows when the table is empty or nobody
    	// is logged in. A logged-in user whose table holds only other users' rows takes the
    	// non-empty branch.
    	if(good_DataBases.size() == 0 || !EightApplication.sharedPreferences.getBoolean("hasLogined", false)){
            nullShoppCartLayout.setVisibility(View.VISIBLE);
            recommendLayout.setVisibility(View.GONE);
            shopGoodList.setVisibility(View.GONE);

            editFinishText.setVisibility(View.GONE);
            editLayout.setVisibility(View.GONE);
        }else{
            nullShoppCartLayout.setVisibility(View.GONE);
            recommendLayout.setVisibility(View.VISIBLE);
            shopGoodList.setVisibility(View.VISIBLE);

            editFinishText.setVisibility(View.VISIBLE);
            editLayout.setVisibility(View.VISIBLE);

            // Adds to rootShoppList without clearing it first. In initView the list starts empty,
            // and fresh and refresh clear it again right after this call.
            shoppList = getShopps();
            rootShoppList.addAll(shoppList);
            // The select-all listener ignores the two indexes and works on rootShoppList. A new
            // listener is attached each time this branch runs.
            go_settlement_checkBox.setOnCheckedChangeListener(new CustomOnCheckedChangeListener(0,0,rootShoppList));
            shopGoodList.setGroupIndicator(null);  
            // 点击分组时不收缩
            shopGoodList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    return true;
                }
            });

            // Builds a new adapter over rootShoppList each time, replacing any adapter set before.
            expandableListAdapter = new ExpandableListAdapter(rootShoppList);
            shopGoodList.setAdapter(expandableListAdapter);
    
            for (int i = 0; rootShoppList != null && i < rootShoppList.size(); i++) {
                shopGoodList.expandGroup(i);
            }
        }
    }

    /**
     * 获取商户
     */
    private ArrayList<Shopp> getShopps() {
        // Scans the snapshot from its last row to its first, so rows near the end become the first
        // groups. Each of the current user's rows makes a Shopp, and the list is de-duplicated
        // after every add. Whether two rows of one shop collapse into one group depends on Shopp's
        // equals and hashCode.
        String userID = EightApplication.sharedPreferences.getString("userid", "");
        ArrayList<Shopp> shoppList = new ArrayList<Shopp>();
        for (int i = good_DataBases.size()-1; i >=0; i--) {
            if (good_DataBases.get(i).userid.equals(userID)) {
                Shopp shopp = new Shopp();
                shopp.setName(good_DataBases.get(i).shopname);
                shopp.setShopId(good_DataBases.get(i).shopid);
                shoppList.add(shopp);
                shoppList = (ArrayList<Shopp>)removeSameData(shoppList);
                
                // Fills the new shop's goods using the de-duplicated list built so far.
                getShopp_Commoditys(shopp,good_DataBases,shoppList);
            }
        }      
        return shoppList;
    }
    
    /**
     * 获取商品
     * @param shopp 商户对象
     * @param good_dataBases 商品对象集合
     * @param shoppList 商户集合
     */
    private void getShopp_Commoditys(Shopp shopp,ArrayList<Good_DataBase> good_dataBases,ArrayList<Shopp> shoppList){
        // goodList is one list object, cleared at the start of each pass and handed to shopp on
        // every pass. shopp therefore ends up holding the goods matched for the last entry of
        // shoppList, which is shopp itself when getShopps has just appended it as new. Goods match
        // on shopid alone, are scanned from the last row back, and take their quantity as the
        // stored goodcount string.
        List<Good> goodList = new ArrayList<Good>();
        for(int shoppListIndex=0;shoppListIndex<shoppList.size();shoppListIndex++){
            goodList.clear();
            for(int goodIndex = good_dataBases.size()-1;goodIndex>=0;goodIndex--){
                if (good_dataBases.get(goodIndex).shopid.equals(shoppList.get(shoppListIndex).getShopId())) {
                    Good good = new Good();
                    good.setGoodId(good_dataBases.get(goodIndex).goodid);
                    good.setLogo(good_dataBases.get(goodIndex).goodimagepath);
                    good.setName(good_dataBases.get(goodIndex).goodname);
                    good.setMemo(good_dataBases.get(goodIndex).goodproductdetailed);
                    good.setPrice(good_dataBases.get(goodIndex).goodprice);
                    good.setOriginalPrice(good_dataBases.get(goodIndex).goodoriginalprice);
                    good.setCount(good_dataBases.get(goodIndex).goodcount);
                    good.setIsactivity("0");
                    goodList.add(good);               
                }
            }
            shopp.setGoods(goodList);
        }
    }
    
    /**
     * 过滤重复数据
     * @param shoppList 过滤前的集合
     * @return 过滤后的集合
     */
    private List<Shopp> removeSameData(List<Shopp> shoppList) { 
        // LinkedHashSet keeps the first occurrence of each equal Shopp in its original order.
        LinkedHashSet<Shopp> set = new LinkedHashSet<Shopp>(shoppList); 
        ArrayList<Shopp> listWithoutDuplicateElements = new ArrayList<Shopp>(set); 
        return listWithoutDuplicateElements; 
    }
    
    /**
     * Row id of the last looked-up good: 0 when it is not in the cart, otherwise the existing
     * row's id. addPhoppingCart sets it to the new row's id after an insert.
     */
    private int id = 0;
    /**
     * 判断该商品是否已在购物车中。
     * @param goodID 商品id
     * @return 1--有，0--没有
     */
    private int getShoppingCartNumber(String goodID) {
        // Treats a lookup result whose goodcount is null as "not in the cart". On either outcome
        // it stores the row id in id and the lookup result in good_DataBase for addPhoppingCart.
        dbUtil = new DataBaseUtil(getActivity());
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
     * 产品点击添加购物车
     */
    private void addPhoppingCart(Records item){
        // Adds one unit of a recommended product to the cart. The lookup sets id: 0 inserts a new
        // row with count "1", anything else rewrites the existing row with its count plus one. The
        // user id is filled only when someone is logged in.
        DataBaseUtil dbUtil = new DataBaseUtil(getActivity());
        getShoppingCartNumber(item.getGoodsid());
        Good_DataBase good_dataBase = new Good_DataBase();
        
        good_dataBase.id =id;// 数据库表id
        if (EightApplication.sharedPreferences.getBoolean("hasLogined", false)) {
            String userID = EightApplication.sharedPreferences.getString("userid", "");
            good_dataBase.userid = userID;
        }
        good_dataBase.shopid = item.getShopid();// 商户id
        good_dataBase.shopname = item.getShopname();// 商户名称
        
        good_dataBase.goodid = item.getGoodsid();// 商品id
        good_dataBase.goodimagepath = item.getImg();// 商品图片
        good_dataBase.goodname = item.getGoodname();// 商品名称
        good_dataBase.goodproductdetailed = item.getFeature();// 商品简介
        good_dataBase.goodprice = item.getDiscountprice();// 商品价格
        good_dataBase.goodoriginalprice = item.getPrice();// 商品原价
        good_dataBase.type = "0";// 编辑或完成
              
        if (id == 0) {
            good_dataBase.goodcount ="1";
            id = dbUtil.insert(good_dataBase);
        } else {
            int lastcount = Integer.parseInt(good_DataBase.goodcount);
            // Increments the stored count from the lookup: "2" becomes "3".
            good_dataBase.goodcount = lastcount + Integer.parseInt("1") + "";           
            dbUtil.update(good_dataBase);
        }
        CustomToast.show(getActivity(), "添加商品成功");
    }

    /*
     * 跳转到购物成功后界面
     */
    public static void jumpPayResultActivity(String price) {
        // Starts the payment-result screen from the static activity reference, passing the price
        // string through unchanged.
        Intent intent = new Intent();
        intent.putExtra("price", price);
        intent.setClass(activity, PayResultActivity.class);
        activity.startActivity(intent);
    }
    
    /*
     * 删除购物车
     */
	@Override
	public void deleteShoppingCart() {
		
		// 删除购物车商品
        getSelectedGoods(false);
        if(selectGood_DataBases.size() != 0){
            DataBaseUtil dbUtil = new DataBaseUtil(getActivity());
            selectGood_DataBases = (ArrayList<Good_DataBase>) removeSameGood_DataBase(selectGood_DataBases);
            for(int i=0;i<selectGood_DataBases.size();i++){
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
            
            if(dataBaseUtil ==null){
                dataBaseUtil = new DataBaseUtil(getActivity());
            }
            good_DataBases = dataBaseUtil.getGood_DataBaseObjectList();
            rootShoppList.clear();
            shoppList = getShopps();
            
            rootShoppList.addAll(shoppList);
            expandableListAdapter.notifyDataSetChanged();
        }
	}

    /**
     * 初始化下拉刷新
     */
    private void initRefresh() {
        // Pull-down reruns the database rebuild in refresh. Pull-up requests the next
        // recommendation page, whose completion is handled in taskFinish.
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                refresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                getShoppingCarCommodityLists("10", pageIndex++);
            }
        });

        // Shows the current date and time, formatted for the device, as the "last refreshed"
        // label.
        String lable = DateUtils.formatDateTime(EightApplication.getContext(), System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        scrollView.getLoadingLayoutProxy().setLastUpdatedLabel("上次刷新" + lable);
        scrollView.setScrollingWhileRefreshingEnabled(true);
    }
    
    /*
     * 下拉刷新
     */
    public void refresh() {
    	// Does the same reload as fresh, but without the edit-mode and login checks, with null
    	// checks on the badge callback, and finishing with the end of the pull-down indicator.
    	if(dataBaseUtil ==null){
            dataBaseUtil = new DataBaseUtil(getActivity());
        }
        good_DataBases = dataBaseUtil.getGood_DataBaseObjectList();
        if(good_DataBases != null && good_DataBases.size() > 0){
            try {
                int count = 0;
                for(int i=0;i<good_DataBases.size();i++){
                    if(EightApplication.sharedPreferences.getBoolean("hasLogined", false)){
                        if(EightApplication.sharedPreferences.getString("userid", "").equals(good_DataBases.get(i).userid)){
                            int goodCount = Integer.parseInt(good_DataBases.get(i).goodcount);
                            count +=goodCount;
                        }
                    }
                }
                if(showDataBaseDatasCount != null){
                    showDataBaseDatasCount.showDataBaseDatasCount(count+"");
                }
            } catch (Exception e) {
                if(showDataBaseDatasCount != null){
                    showDataBaseDatasCount.showDataBaseDatasCount("99");
                }
            }
        }else{
            if(showDataBaseDatasCount != null){
                showDataBaseDatasCount.showDataBaseDatasCount("0");
            }
        }

        isHaveShoppingCarts();// 判断是否有商品
        rootShoppList.clear();
        shoppList = getShopps();
        // getShopps always returns a list, so this block, including onRefreshComplete, always
        // runs.
        if(shoppList != null){
        	if(shoppList.size() == 0){
    			editLayout.setVisibility(View.GONE);
    		}else{
    		    rootShoppList.addAll(shoppList);
    		}
            if(expandableListAdapter != null){
        		expandableListAdapter.notifyDataSetChanged();
        	}else{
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
            String lable = DateUtils.formatDateTime(EightApplication.getContext(), System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
            scrollView.getLoadingLayoutProxy().setLastUpdatedLabel("上次刷新" + lable);
            scrollView.setScrollingWhileRefreshingEnabled(true);
        }
    }
    
    /**
     * 列表复选框的CheckedChanged事件
     */
    class CustomOnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener{

    	private int shopIndex;
    	private int goodIndex;
    	private List<Shopp> shoppAndGoods;
    	
    	CustomOnCheckedChangeListener(int shopIndex,int goodIndex,List<Shopp> shoppAndGoods){
    		this.shopIndex = shopIndex;
    		this.goodIndex = goodIndex;
    		this.shoppAndGoods = shoppAndGoods;
    	}
    	
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Reacts only to checkboxes the user is pressing. setChecked calls made while binding
			// rows or syncing the select-all box also fire listeners, and this check keeps them
			// from cascading.
			if(buttonView.isPressed()){
				switch (buttonView.getId()) {
				case R.id.go_settlement_select:
		        	
		        	// Checks or unchecks every shop and good in the list. The totals are then
		        	// recomputed from that state below.
		        	if(isChecked){
		    			for(int i=0;i<shoppAndGoods.size();i++){
		    				shoppAndGoods.get(i).setShoppIsCheck(true);
		    				for(int j=0;j<shoppAndGoods.get(i).getGoods().size();j++){
		    					shoppAndGoods.get(i).getGoods().get(j).setGoodIsCheck(true);
		    				}
		    			}
		            }else{
		            	for(int i=0;i<shoppAndGoods.size();i++){
		    				shoppAndGoods.get(i).setShoppIsCheck(false);
		    				for(int j=0;j<shoppAndGoods.get(i).getGoods().size();j++){
		    					shoppAndGoods.get(i).getGoods().get(j).setGoodIsCheck(false);
		    				}
		    			}
		            	totalText.setText("合计：¥0.00");
		    			totalPriceText.setText("¥0.00");
		    			go_settlement_text.setText("去结算");
		            }
		        	
		        	// 统计选中商品
		        	isAllSelected(shoppAndGoods);
		        	if (selectedGoodsCount == 0) {
	     	            go_settlement_text.setText("去结算");
	     	            deleteText.setText("删除");
	     	        } else {
	     	            go_settlement_text.setText("去结算" + "(" + selectedGoodsCount + ")");
	     	            deleteText.setText("删除" + "(" + selectedGoodsCount + ")");
	     	        }
	     	    	// 合计
	     	        totalText.setText("合计：¥" + df.format(originalPrice));
	     	        // 不含运费
	     	        totalPriceText.setText("¥" + df.format(totalPrice));
		        	
					expandableListAdapter.notifyDataSetChanged();
					
					break;

				case R.id.group_checkbox:
					// Applies a shop checkbox to all of that shop's goods.
					Shopp shopp = shoppAndGoods.get(shopIndex);
					if(isChecked){
						shopp.setShoppIsCheck(true);
						for (int i = 0; i < shopp.getGoods().size(); i++) {
                            shopp.getGoods().get(i).setGoodIsCheck(true);
                        }
		            }else{
		            	shopp.setShoppIsCheck(false);
		            	// Unchecking a shop turns select-all off at once. isAllSelected below sets
		            	// it again from the shop count.
		            	go_settlement_checkBox.setChecked(false);
		            	for (int i = 0; i < shopp.getGoods().size(); i++) {
                            shopp.getGoods().get(i).setGoodIsCheck(false);
                        }
		            }
					
					// 是否全部选中
		        	if (isAllSelected(shoppAndGoods)) {
		        	    go_settlement_checkBox.setChecked(true);
		        	} else {
		        	    go_settlement_checkBox.setChecked(false);
		        	}
					
		        	if (selectedGoodsCount == 0) {
	     	            go_settlement_text.setText("去结算");
	     	            deleteText.setText("删除");
	     	        } else {
	     	            go_settlement_text.setText("去结算" + "(" + selectedGoodsCount + ")");
	     	            deleteText.setText("删除" + "(" + selectedGoodsCount + ")");
	     	        }
	     	    	// 合计
	     	        totalText.setText("合计：¥" + df.format(originalPrice));
	     	        // 不含运费
	     	        totalPriceText.setText("¥" + df.format(totalPrice));
		        	
					expandableListAdapter.notifyDataSetChanged();

					break;

				case R.id.child_checkbox:
					// Handles one good's checkbox using the row's shop and good positions captured
					// at bind time.
					Good good = shoppAndGoods.get(shopIndex).getGoods().get(goodIndex);
					Shopp shoppObject = shoppAndGoods.get(shopIndex);
					if(isChecked){
						good.setGoodIsCheck(true);
						// The shop becomes checked only when all of its goods are now checked.
						if(isShoppSelected(shoppObject)){
                        	shoppObject.setShoppIsCheck(true);
                        }else{
                        	shoppObject.setShoppIsCheck(false);
                        }
		            }else{
		            	good.setGoodIsCheck(false);
		            	// Any unchecked good clears its shop's flag and the select-all box.
		            	shoppObject.setShoppIsCheck(false);
		            	go_settlement_checkBox.setChecked(false);
		            }
					
					// 是否全部选中
		        	if (isAllSelected(shoppAndGoods)) {
		        	    go_settlement_checkBox.setChecked(true);
		        	} else {
		        	    go_settlement_checkBox.setChecked(false);
		        	}
		        	if (selectedGoodsCount == 0) {
	     	            go_settlement_text.setText("去结算");
	     	            deleteText.setText("删除");
	     	        } else {
	     	            go_settlement_text.setText("去结算" + "(" + selectedGoodsCount + ")");
	     	            deleteText.setText("删除" + "(" + selectedGoodsCount + ")");
	     	        }
	     	    	// 合计
	     	        totalText.setText("合计：¥" + df.format(originalPrice));
	     	        // 不含运费
	     	        totalPriceText.setText("¥" + df.format(totalPrice));
		        	
					expandableListAdapter.notifyDataSetChanged();
					
					break;
				}
			}
		}
		
		/**
	     * 判断是否全部选中，同时统计选中商品的数量和金额
	     */
	    private boolean isAllSelected(List<Shopp> list) {
	        // Resets and then accumulates over the checked goods: quantity into
	        // selectedGoodsCount, quantity × original price into totalPrice, and quantity × sale
	        // price into originalPrice. One good with count "2", price "9.90" and original "12.00"
	        // gives 2, 24.0 and 19.8. It returns whether the number of checked shops equals
	        // rootShoppList's size, so an empty list returns true.
	        selectedGoodsCount = 0;
	        totalPrice = 0;
	        originalPrice = 0;
	        int num = 0;
	        // 商户
	        for (int i = 0; i < list.size(); i++) {
	            if (list.get(i).isShoppIsCheck()) {// 商户
	                num++;
	                list.get(i).setShoppIsCheck(true);
	            } else {
	            	list.get(i).setShoppIsCheck(false);
	            }
	            // 商品
	            for (int j = 0; j < list.get(i).getGoods().size(); j++) {
	                if (list.get(i).getGoods().get(j).isGoodIsCheck()) {// 商品
	                    list.get(i).getGoods().get(j).setGoodIsCheck(true);
	                    String oldprice = list.get(i).getGoods().get(j).getOriginalPrice();
	                    String price = list.get(i).getGoods().get(j).getPrice();
	                    String countString = list.get(i).getGoods().get(j).getCount();
	                    selectedGoodsCount += Integer.parseInt(countString);
	                    
	                    double priceFloat = Double.parseDouble(oldprice);
	                    double originalPriceFloat = Double.parseDouble(price);

	                    int count = Integer.parseInt(countString);
	                    
	                    totalPrice += count * priceFloat;
	                    originalPrice += count * originalPriceFloat;
	                } else {
	                	list.get(i).getGoods().get(j).setGoodIsCheck(false);
	                }
	            }
	        }
	        return rootShoppList.size() == num;
	    }
	    
	    /**
	     * 判断商户是否被全选了！！
	     * @param shopp 商户对象
	     * @return 商户下的商品是否全部选中
	     */
	    private boolean isShoppSelected(Shopp shopp){
	    	// True when every good of the shop is checked, which includes a shop with no goods.
	    	// Setting each flag to its current value leaves the state unchanged.
	    	int num = 0;
	    	for(int i=0;i<shopp.getGoods().size();i++){
	    		if (shopp.getGoods().get(i).isGoodIsCheck()) {
                    num++;
                    shopp.getGoods().get(i).setGoodIsCheck(true);
                } else {
                	shopp.getGoods().get(i).setGoodIsCheck(false);
                }
	    	}
	    	return shopp.getGoods().size() == num;
	    }
    }
    
    
    /**
     * 展示购物车所有商品的适配器
     */
    private class ExpandableListAdapter extends BaseExpandableListAdapter {
        /**
         * Adapts the list it was given by reference, so clearing and refilling that list changes
         * what it shows after notifyDataSetChanged. Group and child ids are positions.
         */
        private int shoppFlag,goodFlag = 0;
        List<Shopp> shoppAndGoods;
        private int refreshFlag = 0;
        private boolean isUpdateDatas;
        
        public ExpandableListAdapter(List<Shopp> shoppAndGoods) {
            this.shoppAndGoods = shoppAndGoods;
        }
        
        public int getRefreshFlag(){
            return refreshFlag;
        }
        
        public void setRefreshFlag(int refreshFlag){
            this.refreshFlag = refreshFlag;
        }
        
        public void setIsUpdateDatas(boolean update){
            this.isUpdateDatas = update;
        }

        // 设置商户被选中的状态
        public void setShoppFlag(int flag) {
            this.shoppFlag = flag;
        }

        // 设置商品被选中的状态
        public void setGoodFlag(int flag) {
            this.goodFlag = flag;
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

        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // Inflates a new shop row on every call, so each row gets a fresh checkbox. Its state
            // is set from isShoppIsCheck before any listener is attached.
            View v = LayoutInflater.from(getActivity()).inflate(R.layout.shop_view, null);
            RelativeLayout shopItem = (RelativeLayout)v.findViewById(R.id.shop_item);
            // The empty click listener makes the shop row take its own taps.
            shopItem.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
				}
			});
			
            Shopp shopp = shoppAndGoods.get(groupPosition);
            TextView shopNameText = (TextView) v.findViewById(R.id.shop_name);
            
            shopNameText.setText(shopp.getName());
            
            CheckBox cheBox = (CheckBox) v.findViewById(R.id.group_checkbox);
            if (shoppAndGoods.get(groupPosition).isShoppIsCheck()) {
                cheBox.setChecked(true);
            } else {
                cheBox.setChecked(false);
            }
            // 商户点击事件
            cheBox.setOnCheckedChangeListener(new CustomOnCheckedChangeListener(groupPosition,0,shoppAndGoods));
            
            return v;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
            GoodHolder holder;
            // Child rows are recycled through GoodHolder. When an old row is reused, setChecked
            // below can fire the previous listener, but the isPressed check ignores that.
            if (view == null) {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.commodity_view, null);
                holder = new GoodHolder();
                holder.checkBox = (CheckBox) view.findViewById(R.id.child_checkbox);
                holder.goodPic = (ImageView) view.findViewById(R.id.commodity_image);
                holder.goodName = (TextView) view.findViewById(R.id.commodity_name);
                holder.goodMemo = (TextView) view.findViewById(R.id.commodity_memo);
                holder.goodPrice = (TextView) view.findViewById(R.id.price_text);
                holder.original_price_text = (TextView) view.findViewById(R.id.original_price_text);
                holder.original_price_text.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                holder.goodCount = (TextView) view.findViewById(R.id.commodity_count);
                holder.add_reduce_layout = (RelativeLayout) view.findViewById(R.id.add_reduce_layout);
                holder.changeCount = (EditText) view.findViewById(R.id.count);
                holder.addCountImage = (ImageView) view.findViewById(R.id.add_image);
                holder.reduceImage = (ImageView) view.findViewById(R.id.reduce_image);
                holder.checkBox = (CheckBox) view.findViewById(R.id.child_checkbox);
                holder.goodItemLayout = (LinearLayout)view.findViewById(R.id.good_item);
                view.setTag(holder);
            } else {
                holder = (GoodHolder) view.getTag();
            }
            final Good good = shoppAndGoods.get(groupPosition).getGoods().get(childPosition);

            EightApplication.getNostra13ImageLoader().displayImage(good.getLogo(), holder.goodPic,
                    EightApplication.getNostra13DisplayImageOptions());
            holder.goodName.setText(good.getName());
            holder.goodMemo.setText("产品详细：" + good.getMemo());
            holder.goodPrice.setText("¥" + good.getPrice());
            holder.original_price_text.setText("¥" + good.getOriginalPrice());
            holder.goodCount.setText("X" + good.getCount());
            // Edit mode shows the plus/minus editor in place of the "X n" label. In both modes,
            // the editor is refilled from the label without its leading "X", so "X3" becomes "3"
            // and edits left in a redrawn row are overwritten.
            if (edit_flag) {
                holder.add_reduce_layout.setVisibility(View.VISIBLE);
                holder.goodCount.setVisibility(View.GONE);
                String num_string = holder.goodCount.getText().toString().trim();
                holder.changeCount.setText(num_string.substring(1, num_string.length()));
            } else {
                holder.add_reduce_layout.setVisibility(View.GONE);
                holder.goodCount.setVisibility(View.VISIBLE);
                String num_string = holder.goodCount.getText().toString().trim();
                holder.changeCount.setText(num_string.substring(1, num_string.length()));
            }
            if (shoppAndGoods.get(groupPosition).getGoods().get(childPosition).isGoodIsCheck()) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
            
            final GoodHolder holder2 = holder;
            // Plus turns an empty editor into "1" and otherwise adds one. Only the text changes;
            // the stored count is written when edit mode is finished.
            holder.addCountImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("".equals(holder2.changeCount.getText().toString())) {
                        holder2.changeCount.setText("1");
                    } else {
                        int count = Integer.parseInt(holder2.changeCount.getText().toString());
                        holder2.changeCount.setText(count + 1 + "");
                    }
                }
            });
            
            // Minus never goes below 1, and an empty editor becomes "1".
            holder.reduceImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("".equals(holder2.changeCount.getText().toString())) {
                        holder2.changeCount.setText("1");
                    } else {
                        int count = Integer.parseInt(holder2.changeCount.getText().toString());
                        if (count == 1) {
                            
                        } else {
                            holder2.changeCount.setText(count - 1 + "");
                        }
                    }
                }
            });

            // 商品点击事件
            holder.checkBox.setOnCheckedChangeListener(new CustomOnCheckedChangeListener(groupPosition,childPosition,shoppAndGoods));
            
            // Tapping the item body opens the product details for this row's good id.
            holder.goodItemLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(),
							CommodityDetailsActivityNew.class);
					intent.putExtra("goodsID", good.getGoodId());
					startActivity(intent);
				}
			});
            
            return view;
        }

        class GoodHolder {
            CheckBox checkBox;
            ImageView goodPic;
            TextView goodName;
            TextView goodMemo;
            TextView goodPrice;
            TextView original_price_text;
            TextView goodCount;
            RelativeLayout add_reduce_layout;
            EditText changeCount;
            ImageView addCountImage;
            ImageView reduceImage;
            LinearLayout goodItemLayout;
        }

        /*
         * 修改商品数量
         */
        public void upDateGoodCount(Good good) {
            // Writes the good's changeCount into every snapshot row with the same goodid and saves
            // each row. Both the cached snapshot and the table now hold the new count.
            for (int i = 0; i < good_DataBases.size(); i++) {
                Good_DataBase good_DataBase = good_DataBases.get(i);
                if (good_DataBase.goodid != null && good_DataBase.goodid.equals(good.getGoodId())) {
                    good_DataBase.goodcount = good.getChangeCount();
                    if (dataBaseUtil == null) {
                        dataBaseUtil = new DataBaseUtil(getActivity());
                    }
                    dataBaseUtil.update(good_DataBase);
                }
            }
        }
    }

    /**
     * 获取购物车中数据库中要展示的数据数量
     */
    public interface ShowDataBaseDatasCount {
        /**
         * Receives the cart badge as text: the sum of the logged-in user's quantities, "0" when
         * the table is empty, or "99" when a quantity cannot be parsed.
         */
        void showDataBaseDatasCount(String goodcount);
    }
}
