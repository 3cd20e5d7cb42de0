package com.mirerio.hei.orders;

import static com.mirerio.hei.JobTestSupport.awaitNext;
import static com.mirerio.hei.JobTestSupport.awaitToast;
import static com.mirerio.hei.JobTestSupport.click;
import static com.mirerio.hei.JobTestSupport.clickInLatestDialog;
import static com.mirerio.hei.JobTestSupport.field;
import static com.mirerio.hei.JobTestSupport.forgetEarlierTests;
import static com.mirerio.hei.JobTestSupport.homePageBridge;
import static com.mirerio.hei.JobTestSupport.idleUntil;
import static com.mirerio.hei.JobTestSupport.logIn;
import static com.mirerio.hei.JobTestSupport.myTabLoaded;
import static com.mirerio.hei.JobTestSupport.next;
import static com.mirerio.hei.JobTestSupport.locked;
import static com.mirerio.hei.JobTestSupport.nextIntent;
import static com.mirerio.hei.JobTestSupport.record;
import static com.mirerio.hei.JobTestSupport.records;
import static com.mirerio.hei.JobTestSupport.row;
import static com.mirerio.hei.JobTestSupport.rows;
import static com.mirerio.hei.JobTestSupport.text;
import static com.mirerio.hei.orders.OrderTestSupport.USER;
import static com.mirerio.hei.orders.OrderTestSupport.count;
import static com.mirerio.hei.orders.OrderTestSupport.picture;
import static com.mirerio.hei.orders.OrderTestSupport.rowWith;
import static com.mirerio.hei.orders.OrderTestSupport.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mirerio.hei.R;
import com.mirerio.hei.activity.PayActivity2;
import com.mirerio.hei.activity_league.GroupBuyingJoinActivity;
import com.mirerio.hei.activity_league.GroupGoodCommentActivity;
import com.mirerio.hei.activity_league.GroupGoodDetailActivity;
import com.mirerio.hei.activity_league.GroupGoodFarmerListActivity;
import com.mirerio.hei.activity_league.GroupGoodListActivity;
import com.mirerio.hei.activity_league.GroupGoodMyListActivity;
import com.mirerio.hei.activity_league.GroupGoodMyResultActivity;
import com.mirerio.hei.activity_league.GroupGoodSearchActivity;
import com.mirerio.hei.activity_league.MyGroupBuyingDetailActivity;
import com.mirerio.hei.activity_mall.NewShopDetailsActivity;
import com.mirerio.hei.activity_new.HomeActivity;
import com.mirerio.hei.activity_new.ShopHomeActivity;
import com.mirerio.hei.activity_webview.AdvertisementWebActivity;
import com.mirerio.hei.activity_webview.JavaScriptWebViewActivity;
import com.youth.banner.Banner;

import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.backend.Backend;
import stub.backend.Store;

/** Jobs H1-H6: group buying: its home, lists and search, starting or joining, the pay result, my group buys, a review. */
@RunWith(RobolectricTestRunner.class)
public class GroupBuyTest {

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void cleanStart() {
        forgetEarlierTests();
    }

    private static int openGroups() {
        return count("groupGoods", g -> Store.str(g, "endtime").compareTo("2090") > 0);
    }

    /** The group-buy home (ShopHomeActivity), opened by the home page's jumpGroupBuy on HomeFragment5's bridge. */
    private static ShopHomeActivity groupHome() throws InterruptedException {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        homePageBridge(home).jumpGroupBuy();
        return next(home, ShopHomeActivity.class);
    }

    /** Taps the view until the screen starts an activity (the zone pictures act once their data has come). */
    private static Intent tapUntilStarted(Activity a, int id) throws Exception {
        Intent[] started = new Intent[1];
        idleUntil(() -> {
            a.findViewById(id).performClick();
            Intent next;
            while ((next = shadowOf(a).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && !next.getComponent().getClassName().contains("permission")) {
                    started[0] = next;
                }
            }
            return started[0] != null;
        });
        return started[0];
    }

    /** H1: the group-buy home shows the hot group buys, the zones, the banner and the zone pictures. */
    @Test
    public void h1_browseGroupBuyHome() throws Exception {
        ShopHomeActivity shop = groupHome();
        ListView hot = (ListView) shop.findViewById(R.id.commodity_discount_list_rgv);
        idleUntil(() -> rows(hot) == 4);
        assertTrue(openGroups() > 4);
        assertEquals(View.VISIBLE, shop.findViewById(R.id.commodity_discount_more_tv).getVisibility());
        GridView seeds = (GridView) shop.findViewById(R.id.commodity_seed_list_rgv);
        assertEquals(2, rows(seeds));
        assertEquals("种子专区", ((TextView) shop.findViewById(R.id.commodity_seed_title_ctb).findViewById(R.id.commodity_type_title_tv)).getText().toString());
        assertEquals("¥80", text(rowWith(seeds, R.id.commodity_item_name_tv, "玉米种子 先玉335 2kg/袋"), R.id.commodity_item_price_tv));

        View first = row(hot, 0);
        String name = text(first, R.id.commodity_item_name_tv);
        click(first, R.id.commodity_item_discount_tv);
        Intent detail = nextIntent(shop, GroupGoodDetailActivity.class);
        JsonObject g = record("groupGoods", "groupid", detail.getStringExtra("groupid"));
        assertEquals(Store.str(g, "goodname") + " 产地直供 " + Store.str(g, "feature"), name);

        Intent web = tapUntilStarted(shop, R.id.commodity_group_pesticidearea_iv);
        assertEquals(AdvertisementWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://webapp.example/group/pesticide.html", web.getStringExtra("url"));
        Intent shopPage = tapUntilStarted(shop, R.id.commodity_group_chemicaarea_iv);
        assertEquals(NewShopDetailsActivity.class.getName(), shopPage.getComponent().getClassName());
        assertEquals("30201", shopPage.getStringExtra("SHOP_ID"));

        ViewPager pages = (ViewPager) ((Banner) shop.findViewById(R.id.commodity_group_img_banner)).getChildAt(0);
        idleUntil(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2);
        idleUntil(() -> pages.getChildCount() == 2);
        // one picture links to a page, the other has no link (a tap opens nothing)
        int opened = 0;
        for (int i = 0; i < pages.getChildCount(); i++) {
            pages.getChildAt(i).performClick();
            Intent banner = shadowOf(shop).getNextStartedActivity();
            if (banner != null) {
                opened++;
                assertEquals(JavaScriptWebViewActivity.class.getName(), banner.getComponent().getClassName());
                assertEquals("https://webapp.example/group/spring.html", banner.getStringExtra("isUrl"));
            }
        }
        assertEquals(1, opened);
    }

    /** H2: 更多 lists the open group buys; a zone's title lists its type, searched by keyword and sorted by price. */
    @Test
    public void h2_listAndSearchGroupGoods() throws Exception {
        logIn(USER);
        ShopHomeActivity shop = groupHome();
        ListView hot = (ListView) shop.findViewById(R.id.commodity_discount_list_rgv);
        idleUntil(() -> rows(hot) == 4);
        click(shop.getWindow().getDecorView(), R.id.commodity_discount_more_tv);
        GroupGoodListActivity all = next(shop, GroupGoodListActivity.class);
        GridView grid = (GridView) all.findViewById(R.id.group_good_gridview);
        int open = openGroups();
        idleUntil(() -> rows(grid) == open);
        for (int i = 0; i < rows(grid); i++) {
            assertFalse(text(row(grid, i), R.id.group_good_item_name_tv).startsWith("水稻种子"));
        }
        grid.getOnItemClickListener().onItemClick(grid, row(grid, 0), 0, 0);
        nextIntent(all, GroupGoodDetailActivity.class);

        click(shop.getWindow().getDecorView(), R.id.commodity_seed_title_ctb);
        GroupGoodSearchActivity search = next(shop, GroupGoodSearchActivity.class);
        ListView list = (ListView) search.findViewById(R.id.group_good_listview);
        idleUntil(() -> rows(list) == 2);

        click(search.getWindow().getDecorView(), R.id.group_type_price_textview);
        // the user waits for the price tab's own search before choosing an order
        idleUntil(() -> !((Dialog) field(search, "dialog")).isShowing());
        click(search.getWindow().getDecorView(), R.id.low_high);
        idleUntil(() -> "¥50".equals(text(row(list, 0), R.id.commodity_price)));
        assertEquals("¥80", text(row(list, 1), R.id.commodity_price));
        click(search.getWindow().getDecorView(), R.id.high_low);
        idleUntil(() -> "¥80".equals(text(row(list, 0), R.id.commodity_price)));

        ((EditText) search.findViewById(R.id.price_start_edit)).setText("60");
        ((EditText) search.findViewById(R.id.price_end_edit)).setText("100");
        click(search.getWindow().getDecorView(), R.id.confirm_textview);
        idleUntil(() -> rows(list) == 1);
        assertEquals("玉米种子 先玉335 ", text(row(list, 0), R.id.commodity_titel));

        ((EditText) search.findViewById(R.id.price_start_edit)).setText("");
        ((EditText) search.findViewById(R.id.price_end_edit)).setText("");
        click(search.getWindow().getDecorView(), R.id.confirm_textview);
        idleUntil(() -> rows(list) == 2);
        EditText keyword = (EditText) search.findViewById(R.id.search_edittext);
        keyword.setText("大豆");
        long t = SystemClock.uptimeMillis();
        keyword.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, keyword.getWidth() - 2, 5, 0));
        idleUntil(() -> rows(list) == 1);
        assertEquals("大豆种子 合农95 ", text(row(list, 0), R.id.commodity_titel));
    }

    /** The detail of a group buy, from the online list's row. */
    private static GroupGoodDetailActivity detailOf(String groupid) throws Exception {
        GroupGoodListActivity all = Robolectric.buildActivity(GroupGoodListActivity.class).setup().get();
        GridView grid = (GridView) all.findViewById(R.id.group_good_gridview);
        idleUntil(() -> rows(grid) > 0);
        JsonObject g = record("groupGoods", "groupid", groupid);
        View r = rowWith(grid, R.id.group_good_item_name_tv, Store.str(g, "goodname") + " " + Store.str(g, "feature"));
        int position = 0;
        while (!groupid.equals(((com.mirerio.hei.data.group_good_list.Records) grid.getAdapter().getItem(position)).getGroupid())) {
            position++;
        }
        grid.getOnItemClickListener().onItemClick(grid, r, position, position);
        return next(all, GroupGoodDetailActivity.class);
    }

    /** H3: joining a group buy that has members: a count of 0 is refused; 3 pieces open the join screen and then payment. */
    @Test
    public void h3_joinAGroupBuy() throws Exception {
        logIn(USER);
        GroupGoodDetailActivity detail = detailOf("40201");
        TextView buy = (TextView) detail.findViewById(R.id.group_good_buy_textview);
        idleUntil(() -> buy.getText().toString().endsWith("一键参团"));
        assertEquals("¥80", text(detail, R.id.group_good_groupprice_textview));
        EditText count = (EditText) detail.findViewById(R.id.group_good_count_edittext);
        count.setText("0");
        buy.performClick();
        awaitToast("请输入团购商品数量");
        count.setText("3");
        assertEquals("¥240\n一键参团", buy.getText().toString());
        buy.performClick();
        Intent joinIntent = nextIntent(detail, GroupBuyingJoinActivity.class);
        assertEquals(3, joinIntent.getIntExtra("buyCount", 0));
        assertEquals("40201", joinIntent.getStringExtra("groupId"));

        JsonObject before = record("groupGoods", "groupid", "40201");
        int members = count("groupOrders", o -> "40201".equals(Store.str(o, "groupid")) && !"-1".equals(Store.str(o, "orderstatus")));
        GroupBuyingJoinActivity join = Robolectric.buildActivity(GroupBuyingJoinActivity.class, joinIntent).setup().get();
        GridView people = (GridView) join.findViewById(R.id.group_buying_user_list_gv);
        idleUntil(() -> rows(people) == members);
        assertEquals("种子团购", text(join, R.id.title_textview));
        assertEquals("¥240", text(join, R.id.group_buying_groupprice_tv));
        assertEquals("团购省54元", text(join, R.id.group_buying_price_tv));
        click(join.getWindow().getDecorView(), R.id.group_buying_join_tv);
        Intent pay = awaitNext(join, PayActivity2.class);
        assertEquals("group", pay.getStringExtra("flag"));
        assertEquals("240", pay.getStringExtra("ORDER_SELL_PRICE"));
        JsonObject order = record("groupOrders", "orderid", pay.getStringExtra("orderId"));
        assertEquals(USER, Store.str(order, "farmerid"));
        assertEquals("3", Store.str(order, "count"));
        assertEquals("0", Store.str(order, "orderstatus"));
        assertEquals(pay.getStringExtra("ORDER_SERIAL"), Store.str(order, "serial"));
        JsonObject after = record("groupGoods", "groupid", "40201");
        assertEquals(Integer.parseInt(Store.str(before, "volume")) + 3, Integer.parseInt(Store.str(after, "volume")));
        assertEquals(Integer.parseInt(Store.str(before, "lastcount")) - 3, Integer.parseInt(Store.str(after, "lastcount")));
        assertTrue(join.isFinishing());
    }

    /** H3: a group buy without members is started (一键开团) straight to payment; more than the stock, or an ended one, can't be bought. */
    @Test
    public void h3_startAGroupBuyAndEndedOnes() throws Exception {
        logIn(USER);
        GroupGoodDetailActivity detail = detailOf("40206");
        TextView buy = (TextView) detail.findViewById(R.id.group_good_buy_textview);
        idleUntil(() -> buy.getText().toString().endsWith("一键开团"));
        EditText count = (EditText) detail.findViewById(R.id.group_good_count_edittext);
        count.setText("9999");
        buy.performClick();
        awaitToast("团购商品库存不足，无法支付！");
        assertEquals(0, count("groupOrders", o -> "40206".equals(Store.str(o, "groupid"))));
        assertFalse(buy.isEnabled());

        GroupGoodDetailActivity again = detailOf("40206");
        TextView buy2 = (TextView) again.findViewById(R.id.group_good_buy_textview);
        idleUntil(() -> buy2.getText().toString().endsWith("一键开团"));
        ((EditText) again.findViewById(R.id.group_good_count_edittext)).setText("2");
        buy2.performClick();
        Intent pay = awaitNext(again, PayActivity2.class);
        assertEquals("210", pay.getStringExtra("ORDER_SELL_PRICE"));
        assertEquals("40206", Store.str(record("groupOrders", "orderid", pay.getStringExtra("orderId")), "groupid"));

        Intent ended = new Intent(RuntimeEnvironment.getApplication(), GroupGoodDetailActivity.class).putExtra("groupid", "40205");
        GroupGoodDetailActivity old = Robolectric.buildActivity(GroupGoodDetailActivity.class, ended).setup().get();
        TextView oldBuy = (TextView) old.findViewById(R.id.group_good_buy_textview);
        idleUntil(() -> "已过期\n无法购买".equals(oldBuy.getText().toString()));
        assertFalse(oldBuy.isEnabled());

        // a price that customer service quotes can't be bought; a changed count leaves it so
        String price = locked(s -> Store.str(s.find("groupGoods", "groupid", "40202"), "groupprice"));
        locked(s -> {
            s.find("groupGoods", "groupid", "40202").addProperty("groupprice", "请联系客服");
            return null;
        });
        GroupGoodDetailActivity quoted = detailOf("40202");
        TextView quotedBuy = (TextView) quoted.findViewById(R.id.group_good_buy_textview);
        idleUntil(() -> "无法购买".equals(quotedBuy.getText().toString()));
        quoted.findViewById(R.id.group_good_add_imageview).performClick();
        assertEquals("2", text(quoted, R.id.group_good_count_edittext));
        assertEquals("无法购买", quotedBuy.getText().toString());
        locked(s -> {
            s.find("groupGoods", "groupid", "40202").addProperty("groupprice", price);
            return null;
        });
    }

    /** H4: after paying a group order: the result, more group buys, and the link to my group buys. */
    @Test
    public void h4_seeGroupBuyPayResult() throws Exception {
        logIn(USER);
        Intent paid = new Intent(RuntimeEnvironment.getApplication(), GroupGoodMyResultActivity.class)
                .putExtra("orderNum", "TG40303").putExtra("orderDate", "2020-06-08 11:00:00")
                .putExtra("orderId", "40303").putExtra("serial", "TGS40303").putExtra("orderState", true);
        GroupGoodMyResultActivity result = Robolectric.buildActivity(GroupGoodMyResultActivity.class, paid).setup().get();
        assertEquals("集中采购订单支付成功！", text(result, R.id.group_good_state_textview));
        assertTrue(text(result, R.id.group_good_orderid_textview).endsWith("TG40303"));
        GridView more = (GridView) result.findViewById(R.id.group_good_gridview);
        int open = openGroups();
        idleUntil(() -> rows(more) == open);
        click(row(more, 0), R.id.group_good_item_image_iv);
        nextIntent(result, GroupGoodDetailActivity.class);
        click(result.getWindow().getDecorView(), R.id.group_good_detail_textview);
        nextIntent(result, GroupGoodMyListActivity.class);

        Intent failed = new Intent(paid).putExtra("orderState", false);
        GroupGoodMyResultActivity unpaid = Robolectric.buildActivity(GroupGoodMyResultActivity.class, failed).setup().get();
        assertEquals("集中采购订单支付失败！", text(unpaid, R.id.group_good_state_textview));
    }

    private static GroupGoodMyListActivity myGroupBuys() throws InterruptedException {
        logIn(USER);
        HomeActivity home = myTabLoaded();
        tapText(home, "我的团购");
        return next(home, GroupGoodMyListActivity.class);
    }

    private static int myGroupOrders() {
        return count("groupOrders", o -> USER.equals(Store.str(o, "farmerid")));
    }

    /** H5: my group buys: pay an unpaid one again, cancel it, delete a cancelled one, see a formed one's members. */
    @Test
    public void h5_manageMyGroupBuys() throws Exception {
        GroupGoodMyListActivity mine = myGroupBuys();
        ListView list = (ListView) mine.findViewById(R.id.group_my_list_listview);
        int n = myGroupOrders();
        idleUntil(() -> rows(list) == n);
        View unpaid = rowWith(list, R.id.group_my_title_imageview, "吡虫啉杀虫剂 500g 500g/瓶");
        assertEquals("待付款", text(unpaid, R.id.group_my_state_textView));
        click(unpaid, R.id.group_my_pay_textview);
        Intent pay = awaitNext(mine, PayActivity2.class);
        assertEquals("40303", pay.getStringExtra("orderId"));
        assertEquals("56", pay.getStringExtra("ORDER_SELL_PRICE"));

        GroupGoodMyListActivity again = myGroupBuys();
        ListView list2 = (ListView) again.findViewById(R.id.group_my_list_listview);
        idleUntil(() -> rows(list2) == n);
        click(rowWith(list2, R.id.group_my_title_imageview, "吡虫啉杀虫剂 500g 500g/瓶"), R.id.group_my_cancel_textview);
        clickInLatestDialog("确定");
        awaitToast("订单已取消");
        assertEquals("-1", Store.str(record("groupOrders", "orderid", "40303"), "orderstatus"));
        idleUntil(() -> "已取消".equals(text(rowWith(list2, R.id.group_my_title_imageview, "吡虫啉杀虫剂 500g 500g/瓶"), R.id.group_my_state_textView)));

        View cancelled = rowWith(list2, R.id.group_my_title_imageview, "大豆种子 合农95 5kg/袋");
        assertEquals("删除订单", text(cancelled, R.id.group_my_del_textview));
        click(cancelled, R.id.group_my_del_textview);
        clickInLatestDialog("确定");
        awaitToast("订单已删除");
        assertNull(record("groupOrders", "orderid", "40304"));
        idleUntil(() -> rows(list2) == n - 1);

        // the formed one (已成功, or 已评价 once H6 has reviewed it)
        boolean reviewed = "1".equals(Store.str(record("groupOrders", "orderid", "40302"), "bbsstatus"));
        View formed = rowWith(list2, R.id.group_my_title_imageview, "玉米种子 先玉335 2kg/袋",
                R.id.group_my_state_textView, reviewed ? "已评价" : "已成功");
        click(formed, R.id.group_my_detail_textview);
        Intent detailIntent = nextIntent(again, MyGroupBuyingDetailActivity.class);
        MyGroupBuyingDetailActivity detail = Robolectric.buildActivity(MyGroupBuyingDetailActivity.class, detailIntent).setup().get();
        idleUntil(() -> text(detail, R.id.name_textview).startsWith("玉米种子 先玉335"));
        int members = count("groupOrders", o -> "40201".equals(Store.str(o, "groupid")) && !"-1".equals(Store.str(o, "orderstatus")));
        assertEquals(members + "人参团", text(detail, R.id.person_textview));
        assertEquals("订单编号：" + detailIntent.getStringExtra("orderNum"), text(detail, R.id.textview1));
        // five shown; 更多 lists them all
        assertEquals(5, rows((GridView) detail.findViewById(R.id.gridview)));
        click(detail.getWindow().getDecorView(), R.id.more_layout);
        GroupGoodFarmerListActivity people = next(detail, GroupGoodFarmerListActivity.class);
        GridView everyone = (GridView) people.findViewById(R.id.group_good_farmer_gridview);
        assertEquals(members, rows(everyone));
        rowWith(everyone, R.id.group_nickname_textview, "孙七");
    }

    /** H6: my group buys → 评价 on a formed one: no words is refused; with words and a photo the review is stored. */
    @Test
    public void h6_reviewAGroupBuyItem() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        GroupGoodMyListActivity mine = myGroupBuys();
        ListView list = (ListView) mine.findViewById(R.id.group_my_list_listview);
        idleUntil(() -> rows(list) == myGroupOrders());
        View formed = rowWith(list, R.id.group_my_title_imageview, "玉米种子 先玉335 2kg/袋", R.id.group_my_state_textView, "已成功");
        assertEquals(View.VISIBLE, formed.findViewById(R.id.group_my_comment_textview).getVisibility());
        click(formed, R.id.group_my_comment_textview);
        GroupGoodCommentActivity comment = next(mine, GroupGoodCommentActivity.class);
        assertEquals("x3", text(comment, R.id.group_my_num_textView));
        View decor = comment.getWindow().getDecorView();
        click(decor, R.id.group_good_submit_textview);
        awaitToast("请填写评价");

        GridView pictures = (GridView) comment.findViewById(R.id.gridview);
        click(row(pictures, 0), R.id.add_image);
        clickInLatestDialog("从相册选择");
        Intent pick = shadowOf(comment).getNextStartedActivityForResult().intent;
        int uploads = count("uploads", u -> true);
        shadowOf(comment).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("cropImagePath", picture("corn.png").getPath()));
        idleUntil(() -> count("uploads", u -> true) == uploads + 1);
        idleUntil(() -> rows(pictures) == 2);

        ((EditText) comment.findViewById(R.id.group_good_content_edittext)).setText("出苗整齐，团购价实惠");
        click(decor, R.id.group_good_submit_textview);
        awaitToast("评价成功");
        List<JsonObject> reviews = records("comments", c -> "40302".equals(Store.str(c, "ordergoodid")));
        assertEquals(1, reviews.size());
        assertTrue(Store.str(reviews.get(0), "imgone").contains("/upload/AndroidzlShopGoodsEvaluation/"));
        assertEquals("1", Store.str(record("groupOrders", "orderid", "40302"), "bbsstatus"));
    }
}
