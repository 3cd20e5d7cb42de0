package com.mirerio.hei.orders;

import static com.mirerio.hei.JobTestSupport.awaitToast;
import static com.mirerio.hei.JobTestSupport.click;
import static com.mirerio.hei.JobTestSupport.field;
import static com.mirerio.hei.JobTestSupport.clickInLatestDialog;
import static com.mirerio.hei.JobTestSupport.forgetEarlierTests;
import static com.mirerio.hei.JobTestSupport.idle;
import static com.mirerio.hei.JobTestSupport.idleUntil;
import static com.mirerio.hei.JobTestSupport.logIn;
import static com.mirerio.hei.JobTestSupport.myTabLoaded;
import static com.mirerio.hei.JobTestSupport.next;
import static com.mirerio.hei.JobTestSupport.nextIntent;
import static com.mirerio.hei.JobTestSupport.record;
import static com.mirerio.hei.JobTestSupport.records;
import static com.mirerio.hei.JobTestSupport.row;
import static com.mirerio.hei.JobTestSupport.rows;
import static com.mirerio.hei.JobTestSupport.text;
import static com.mirerio.hei.orders.OrderTestSupport.BUYER;
import static com.mirerio.hei.orders.OrderTestSupport.USER;
import static com.mirerio.hei.orders.OrderTestSupport.count;
import static com.mirerio.hei.orders.OrderTestSupport.dialogView;
import static com.mirerio.hei.orders.OrderTestSupport.picture;
import static com.mirerio.hei.orders.OrderTestSupport.rowWith;
import static com.mirerio.hei.orders.OrderTestSupport.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import com.google.gson.JsonObject;
import com.mirerio.hei.R;
import com.mirerio.hei.activity_mall.CommodityOrderActivity;
import com.mirerio.hei.activity_mall.GoodsEvaluationActivity;
import com.mirerio.hei.activity_mall.MyRefundListActivity;
import com.mirerio.hei.activity_mall.RefundActivity;
import com.mirerio.hei.activity_new.HomeActivity;
import com.mirerio.hei.view.wheelview.WheelView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.backend.Backend;
import stub.backend.Store;

/** Jobs G5-G7: reviewing a bought good, applying for a return, tracking returns. */
@RunWith(RobolectricTestRunner.class)
public class AfterSaleTest {

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void cleanStart() {
        forgetEarlierTests();
    }

    private static void grantPictures() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    private static int uploads() {
        return count("uploads", u -> true);
    }

    /** G5: 待评价 → a good's 评价: no stars is refused; with stars, words and a photo the review is stored and the good is reviewed. */
    @Test
    public void g5_reviewABoughtGood() throws Exception {
        logIn(BUYER);
        grantPictures();
        HomeActivity home = myTabLoaded();
        tapText(home, "待评价");
        CommodityOrderActivity orders = next(home, CommodityOrderActivity.class);
        ListView list = (ListView) orders.findViewById(R.id.pending_evaluate_list_view);
        idleUntil(() -> rows(list) > 0);
        View order = rowWith(list, R.id.all_price, "¥ 229.8");
        ListView goods = (ListView) order.findViewById(R.id.pending_evaluate_child_list_view);
        assertEquals(2, rows(goods));
        View good = row(goods, 0);
        assertEquals("复合肥 45% 50kg", text(good, R.id.goods_name));
        click(good, R.id.goods_evaluation);
        Intent intent = nextIntent(orders, GoodsEvaluationActivity.class);
        assertEquals("401141", intent.getStringExtra("ORDER_GOOD_ID"));
        GoodsEvaluationActivity review = org.robolectric.Robolectric.buildActivity(GoodsEvaluationActivity.class, intent).setup().get();
        assertEquals("复合肥 45% 50kg", text(review, R.id.goods_name));

        click(review.getWindow().getDecorView(), R.id.upload_evaluation);
        awaitToast("请选择商品评分");

        click(review.getWindow().getDecorView(), R.id.evaluation_img);
        Intent pick = shadowOf(review).getNextStartedActivityForResult().intent;
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture("review.png").getPath());
        int before = uploads();
        shadowOf(review).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        idleUntil(() -> uploads() == before + 1);
        idleUntil(() -> review.findViewById(R.id.main_load_view).getVisibility() == View.GONE);

        ((RatingBar) review.findViewById(R.id.rating_bar)).setRating(4f);
        ((EditText) review.findViewById(R.id.evaluation_content)).setText("颗粒均匀，溶解快");
        click(review.getWindow().getDecorView(), R.id.upload_evaluation);
        awaitToast("评价成功");
        assertTrue(review.isFinishing());
        List<JsonObject> mine = records("comments", c -> "401141".equals(Store.str(c, "ordergoodid")));
        assertEquals(1, mine.size());
        assertEquals("4", Store.str(mine.get(0), "grade"));
        assertEquals("30301", Store.str(mine.get(0), "goodsid"));
        assertTrue(Store.str(mine.get(0), "imgone").contains("/upload/AndroidzlShopGoodsEvaluation/"));
        JsonObject reviewed = record("orders", "orderid", "40114");
        assertEquals("1", Store.str(reviewed.getAsJsonArray("goodorder").get(0).getAsJsonObject(), "bbsstatus"));
        assertEquals("3", Store.str(reviewed, "orderstatus"));
    }

    /**
     * G6: 待发货 → 退货 on an order: no reason is refused; 其他 without words is refused by the
     * server; with words and a photo the application is stored and the order is 退货中.
     */
    @Test
    public void g6_applyForReturn() throws Exception {
        logIn(BUYER);
        grantPictures();
        HomeActivity home = myTabLoaded();
        tapText(home, "待发货");
        CommodityOrderActivity orders = next(home, CommodityOrderActivity.class);
        ListView list = (ListView) orders.findViewById(R.id.pending_deliver_list_view);
        idleUntil(() -> rows(list) > 0);
        View order = rowWith(list, R.id.all_price, "¥ 184");
        click(order, R.id.item_refund_button);
        RefundActivity refund = next(orders, RefundActivity.class);
        idleUntil(() -> text(refund, R.id.order_num_textview).equals("订单编号：DD202040115"));
        assertEquals("运费：¥ 8  可退金额：¥ 176", text(refund, R.id.money_textview));
        assertEquals(1, rows((ListView) refund.findViewById(R.id.listview)));
        View decor = refund.getWindow().getDecorView();

        click(decor, R.id.commit_textview);
        awaitToast("请选择退货原因");

        // the reasons come in a reply of their own (getSpinnerData): till then the row does nothing
        idleUntil(() -> field(refund, "data") != null);
        click(decor, R.id.reason_layout);
        ((WheelView) dialogView(R.id.timeWheel)).setCurrentItem(4);
        dialogView(R.id.btnConfirm).performClick();
        idle();
        assertEquals("其他", text(refund, R.id.reason_textview));
        assertEquals(View.VISIBLE, refund.findViewById(R.id.edittext_layout).getVisibility());
        click(decor, R.id.commit_textview);
        awaitToast("请填写退货原因");

        click(decor, R.id.refund_imageview);
        clickInLatestDialog("从相册选择");
        Intent pick = shadowOf(refund).getNextStartedActivityForResult().intent;
        int before = uploads();
        shadowOf(refund).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("cropImagePath", picture("broken.png").getPath()));
        idleUntil(() -> uploads() == before + 1);
        Dialog loading = ShadowDialog.getLatestDialog();
        idleUntil(() -> !loading.isShowing());

        ((EditText) refund.findViewById(R.id.refund_edittext)).setText("包装破了两袋");
        click(decor, R.id.commit_textview);
        awaitToast("退货申请已提交");
        assertTrue(refund.isFinishing());
        JsonObject application = record("refunds", "ordernum", "DD202040115");
        assertEquals("5", Store.str(application, "refundreasontype"));
        assertEquals("包装破了两袋", Store.str(application, "refundreason"));
        assertEquals(BUYER, Store.str(application, "refunduserid"));
        assertTrue(Store.str(application, "img").contains("/upload/"));
        assertEquals("退货中", Store.str(record("orders", "orderid", "40115"), "orderstatusname"));
    }

    /** G7: tab 3 → 退货: the orders with a return application, with their state. */
    @Test
    public void g7_trackReturns() throws Exception {
        logIn(USER);
        HomeActivity home = myTabLoaded();
        tapText(home, "退货");
        MyRefundListActivity returns = next(home, MyRefundListActivity.class);
        assertEquals("退货订单", text(returns, R.id.title_textview));
        ListView list = (ListView) returns.findViewById(R.id.pending_payment_list_view);
        int mine = count("orders", o -> USER.equals(Store.str(o, "userid"))
                && record("refunds", "ordernum", Store.str(o, "ordernum")) != null);
        assertTrue(mine > 0);
        android.widget.GridView badges = (android.widget.GridView) home.findViewById(R.id.personal_order_list);
        assertEquals("" + mine, text(badges.getAdapter().getView(4, null, badges), R.id.personal_new_txt));
        idleUntil(() -> rows(list) == mine);
        View returned = rowWith(list, R.id.all_price, "¥ 158");
        assertEquals("已退货", text(returned, R.id.order_state));
        assertEquals(View.GONE, returned.findViewById(R.id.bottom_layout).getVisibility());
    }
}
