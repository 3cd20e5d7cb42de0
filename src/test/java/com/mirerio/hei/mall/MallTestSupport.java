package com.mirerio.hei.mall;

import static com.mirerio.hei.JobTestSupport.homePageBridge;
import static com.mirerio.hei.JobTestSupport.idle;
import static com.mirerio.hei.JobTestSupport.idleUntil;
import static com.mirerio.hei.JobTestSupport.next;
import static com.mirerio.hei.JobTestSupport.record;

import android.app.Dialog;
import android.support.v4.app.Fragment;

import com.google.gson.JsonObject;
import com.mirerio.hei.R;
import com.mirerio.hei.activity.CommodityDetailsActivityNew;
import com.mirerio.hei.activity_new.HomeActivity;
import com.mirerio.hei.data.shopping_cart.Good_DataBase;
import com.mirerio.hei.tool.DataBaseUtil;

import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.backend.Store;

/** What the tests of jobs D, E and F share beyond JobTestSupport: the buyer, the home screen, the local cart. */
final class MallTestSupport {
    /** The seeded buyer (seed-mall.json): an address, coupons, a balance of 500.00 and pay password 135790. */
    static final String BUYER = "30901";
    static final String PAY_PASSWORD = "135790";

    private MallTestSupport() {
    }

    static HomeActivity home() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        return home;
    }

    /** The page's goods (jumpDetail 3 on the home page's bridge): its detail screen, once its top part is there. */
    static CommodityDetailsActivityNew openDetail(String goodsid) throws InterruptedException {
        HomeActivity home = home();
        homePageBridge(home).jumpDetail("3", goodsid, "");
        CommodityDetailsActivityNew detail = next(home, CommodityDetailsActivityNew.class);
        idleUntil(() -> {
            Fragment f = detail.getSupportFragmentManager().findFragmentById(R.id.top_fragment);
            return f != null && f.getView() != null;
        });
        return detail;
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The local cart's rows (SQLite table Good). */
    static List<Good_DataBase> cart() {
        return new DataBaseUtil(RuntimeEnvironment.getApplication()).getGood_DataBaseObjectList();
    }

    /** Puts a goods of the store in the user's local cart, as the detail screen's 加入购物车 does. */
    static void putInCart(String userid, String goodsid, int count) {
        JsonObject g = record("goods", "goodsid", goodsid);
        Good_DataBase row = new Good_DataBase();
        row.userid = userid;
        row.shopid = Store.str(g, "shopid");
        row.shopname = Store.str(g, "shopname");
        row.goodid = goodsid;
        row.goodimagepath = Store.str(g, "img");
        row.goodname = Store.str(g, "goodname");
        row.goodproductdetailed = Store.str(g, "feature");
        row.goodprice = Store.str(g, "discountprice");
        row.goodoriginalprice = Store.str(g, "price");
        row.goodcount = String.valueOf(count);
        row.type = "0";
        row.goodcommissionerprice = Store.str(g, "commissionerprice");
        new DataBaseUtil(RuntimeEnvironment.getApplication()).insert(row);
    }
}
