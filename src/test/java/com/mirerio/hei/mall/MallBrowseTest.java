package com.mirerio.hei.mall;

import static com.mirerio.hei.JobTestSupport.awaitToast;
import static com.mirerio.hei.JobTestSupport.click;
import static com.mirerio.hei.JobTestSupport.forgetEarlierTests;
import static com.mirerio.hei.JobTestSupport.homePageBridge;
import static com.mirerio.hei.JobTestSupport.idle;
import static com.mirerio.hei.JobTestSupport.idleUntil;
import static com.mirerio.hei.JobTestSupport.logIn;
import static com.mirerio.hei.JobTestSupport.next;
import static com.mirerio.hei.JobTestSupport.nextIntent;
import static com.mirerio.hei.JobTestSupport.records;
import static com.mirerio.hei.JobTestSupport.row;
import static com.mirerio.hei.JobTestSupport.rows;
import static com.mirerio.hei.JobTestSupport.text;
import static com.mirerio.hei.mall.MallTestSupport.BUYER;
import static com.mirerio.hei.mall.MallTestSupport.home;
import static com.mirerio.hei.mall.MallTestSupport.openDetail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.mirerio.hei.R;
import com.mirerio.hei.activity.CommodityDetailsActivityNew;
import com.mirerio.hei.activity.PanicBuyingActivity;
import com.mirerio.hei.activity_mall.MallGoodSearchActivity;
import com.mirerio.hei.activity_mall.MallOrderBalanceActivity;
import com.mirerio.hei.activity_mall.NewShopDetailsActivity;
import com.mirerio.hei.activity_mall.PanicBuyingDetailActivity;
import com.mirerio.hei.activity_new.Classification_Activity;
import com.mirerio.hei.activity_new.HomeActivity;
import com.mirerio.hei.activity_new.LoginActivityNew;
import com.mirerio.hei.activity_webview.JavaScriptObject;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.data.commoditylists.Records;
import com.mirerio.hei.fragment.commodity_details.CommodityDetailsBottomFragment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.backend.Backend;
import stub.backend.Store;

/** Jobs D1-D7: the mall home page, search, categories, product detail, collecting, shops, flash sale. */
@RunWith(RobolectricTestRunner.class)
public class MallBrowseTest {

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void loggedOut() {
        forgetEarlierTests();
        EightApplication.editor.clear().commit();
    }

    private static String goodName(ListView list, int i) {
        return ((Records) list.getAdapter().getItem(i)).getGoodname();
    }

    /** D1: tab 0 loads the mall page, which lists the store's recommended goods and shops with links to the bridge. */
    @Test
    public void d1_homePage() throws Exception {
        HomeActivity home = home();
        com.tencent.smtt.sdk.WebView web = (com.tencent.smtt.sdk.WebView) home.findViewById(R.id.webview);
        assertTrue(web.getUrl(), web.getUrl().startsWith("https://shop.example/mall/index/index.jsp"));
        assertTrue(homePageBridge(home) instanceof JavaScriptObject);
        // what the page shows (read over the stand-in's plain HTTP port)
        HttpURLConnection c = (HttpURLConnection) new URL(web.getUrl().replace("https://", "http://")).openConnection();
        c.setConnectTimeout(5000);
        c.setReadTimeout(5000);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            in.transferTo(out);
        }
        String page = new String(out.toByteArray(), StandardCharsets.UTF_8);
        assertTrue(page.contains("复合肥 45% 50kg"));
        assertTrue(page.contains("android.jumpDetail('3','30301','')"));
        assertTrue(page.contains("android.jumpDetail('2','30201','')"));
        assertTrue(page.contains("android.jumpPanicBuy()"));
    }

    /** D2: the page's search (jumpDetail 1 with a category) lists its goods; sorting, a price range, no match, a tap. */
    @Test
    public void d2_searchGoods() throws Exception {
        HomeActivity home = home();
        homePageBridge(home).jumpDetail("1", "113", "");
        MallGoodSearchActivity search = next(home, MallGoodSearchActivity.class);
        ListView list = (ListView) search.findViewById(R.id.group_good_listview);
        idleUntil(() -> rows(list) == 2);
        assertEquals("大豆种子 黑农84 ", text(row(list, 0), R.id.commodity_titel));

        click(search, R.id.group_type_volume_textview);
        idleUntil(() -> rows(list) == 2 && "玉米种子 德美亚1号".equals(goodName(list, 0)));
        click(search, R.id.group_type_price_textview);
        idleUntil(() -> rows(list) == 2 && "大豆种子 黑农84".equals(goodName(list, 0)));
        click(search, R.id.high_low);
        idleUntil(() -> rows(list) == 2 && "玉米种子 德美亚1号".equals(goodName(list, 0)));

        ((EditText) search.findViewById(R.id.price_start_edit)).setText("60");
        ((EditText) search.findViewById(R.id.price_end_edit)).setText("100");
        click(search, R.id.confirm_textview);
        idleUntil(() -> rows(list) == 1);
        assertEquals("玉米种子 德美亚1号", goodName(list, 0));

        list.performItemClick(row(list, 0), 0, 0);
        assertEquals("30304", nextIntent(search, CommodityDetailsActivityNew.class).getStringExtra("goodsID"));

        ((EditText) search.findViewById(R.id.search_edittext)).setText("水稻");
        click(search, R.id.search_textview);
        idleUntil(() -> search.findViewById(R.id.group_good_nodata_imageview).getVisibility() == View.VISIBLE);
        assertEquals(0, rows(list));
    }

    /** D3: the page's 分类 (jumpDetail 5) shows the second and third level categories; a category opens its search. */
    @Test
    public void d3_browseCategories() throws Exception {
        HomeActivity home = home();
        homePageBridge(home).jumpDetail("5", "", "");
        Classification_Activity classes = next(home, Classification_Activity.class);
        idleUntil(() -> classes.findViewById(R.id.gridview) != null && rows((AdapterView<?>) classes.findViewById(R.id.gridview)) == 2);
        AdapterView<?> grid = (AdapterView<?>) classes.findViewById(R.id.gridview);
        ListView second = (ListView) classes.findViewById(R.id.commodity_listview);
        assertEquals(2, rows(second));
        assertEquals("化肥", text(row(grid, 0), R.id.gridview_item_title));
        assertEquals("农药", text(row(grid, 1), R.id.gridview_item_title));

        second.performItemClick(row(second, 1), 1, 1);
        idle();
        assertEquals(1, rows(grid));
        assertEquals("作物种子", text(row(grid, 0), R.id.gridview_item_title));
        grid.performItemClick(row(grid, 0), 0, 0);
        assertEquals("113", nextIntent(classes, MallGoodSearchActivity.class).getStringExtra("tvalue"));
    }

    /** D4: the page's goods (jumpDetail 3): name, shop, stock, recommended goods; dragging on shows the reviews. */
    @Test
    public void d4_productDetailAndReviews() throws Exception {
        CommodityDetailsActivityNew detail = openDetail("30301");
        View top = detail.getSupportFragmentManager().findFragmentById(R.id.top_fragment).getView();
        assertEquals("复合肥 45% 50kg", text(top, R.id.commodity_name));
        assertEquals("北大荒农资旗舰店", text(top, R.id.business_name));
        assertEquals("200", text(top, R.id.stock_number));
        AdapterView<?> recommended = (AdapterView<?>) top.findViewById(R.id.gridview);
        idleUntil(() -> rows(recommended) == 3);

        ((CommodityDetailsBottomFragment) detail.getSupportFragmentManager().findFragmentById(R.id.bottom_fragment)).initView();
        ListView reviews = (ListView) detail.findViewById(R.id.listview);
        idleUntil(() -> rows(reviews) >= 2);
        boolean seen = false;
        for (int i = 0; i < rows(reviews); i++) {
            View r = row(reviews, i);
            if ("肥效好，发货快".equals(text(r, R.id.comment_text))) {
                assertEquals("李四", text(r, R.id.nickname_text));
                seen = true;
            }
        }
        assertTrue(seen);
    }

    /** D5: 收藏 on the detail: logged out it asks for the login; logged in the goods is collected once. */
    @Test
    public void d5_collectProduct() throws Exception {
        CommodityDetailsActivityNew out = openDetail("30303");
        click(out, R.id.collection_layout);
        nextIntent(out, LoginActivityNew.class);

        logIn(BUYER);
        CommodityDetailsActivityNew detail = openDetail("30303");
        click(detail, R.id.collection_layout);
        awaitToast("收藏商品成功");
        assertEquals(1, records("collections", c -> BUYER.equals(Store.str(c, "userid")) && "30303".equals(Store.str(c, "goodid"))).size());
        click(detail, R.id.collection_layout);
        awaitToast("您已收藏过该商品");
    }

    /** D6: the page's shop (jumpDetail 2): its name, goods grid; following and unfollowing it. */
    @Test
    public void d6_visitAndFollowShop() throws Exception {
        logIn(BUYER);
        HomeActivity home = home();
        homePageBridge(home).jumpDetail("2", "30201", "");
        NewShopDetailsActivity shop = next(home, NewShopDetailsActivity.class);
        AdapterView<?> goods = (AdapterView<?>) shop.findViewById(R.id.gridview);
        idleUntil(() -> rows(goods) == 3 && "北大荒农资旗舰店".equals(text(shop, R.id.name_textview)));
        assertEquals("北大荒农资旗舰店", text(shop, R.id.title_textview));
        assertEquals("1", text(shop, R.id.collect_textview));

        click(shop, R.id.collect_imageview);
        awaitToast("关注成功");
        idleUntil(() -> "2".equals(text(shop, R.id.collect_textview)));
        assertEquals(1, records("shopAttentions", a -> BUYER.equals(Store.str(a, "userid"))).size());
        click(shop, R.id.collect_imageview);
        awaitToast("取消关注成功");
        idleUntil(() -> "1".equals(text(shop, R.id.collect_textview)));
        assertEquals(0, records("shopAttentions", a -> BUYER.equals(Store.str(a, "userid"))).size());
    }

    /** D7: the page's 限时抢购 lists the running sale's goods; 立即抢购 opens one, buying it goes to checkout at the sale price. */
    @Test
    public void d7_flashSale() throws Exception {
        logIn(BUYER);
        HomeActivity home = home();
        homePageBridge(home).jumpPanicBuy();
        PanicBuyingActivity sale = next(home, PanicBuyingActivity.class);
        ListView list = (ListView) sale.findViewById(R.id.listView);
        idleUntil(() -> rows(list) == 2);
        View first = row(list, 0);
        assertEquals("复合肥 45% 50kg", text(first, R.id.good_title));
        assertEquals("¥128.00", text(first, R.id.price));
        assertEquals("已抢购40%", text(first, R.id.already_panic_buying));

        first.findViewById(R.id.immediately_grab).performClick();
        Intent open = nextIntent(sale, PanicBuyingDetailActivity.class);
        assertEquals("30301", open.getStringExtra("goodsID"));
        PanicBuyingDetailActivity detail = Robolectric.buildActivity(PanicBuyingDetailActivity.class, open).setup().get();
        idleUntil(() -> {
            Fragment f = detail.getSupportFragmentManager().findFragmentById(R.id.top_fragment);
            return f != null && f.getView() != null;
        });
        click(detail, R.id.immediately_buy);
        Intent buy = nextIntent(detail, MallOrderBalanceActivity.class);
        assertEquals("128.00", buy.getStringExtra("price"));
        assertEquals("168.00", buy.getStringExtra("originalprice"));
    }
}
