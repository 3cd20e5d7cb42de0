package com.mirerio.hei.orders;

import static com.mirerio.hei.JobTestSupport.click;
import static com.mirerio.hei.JobTestSupport.clickInLatestDialog;
import static com.mirerio.hei.JobTestSupport.forgetEarlierTests;
import static com.mirerio.hei.JobTestSupport.idleUntil;
import static com.mirerio.hei.JobTestSupport.logIn;
import static com.mirerio.hei.JobTestSupport.myTabLoaded;
import static com.mirerio.hei.JobTestSupport.next;
import static com.mirerio.hei.JobTestSupport.nextIntent;
import static com.mirerio.hei.JobTestSupport.row;
import static com.mirerio.hei.JobTestSupport.rows;
import static com.mirerio.hei.JobTestSupport.text;
import static com.mirerio.hei.orders.OrderTestSupport.BUYER;
import static com.mirerio.hei.orders.OrderTestSupport.count;
import static com.mirerio.hei.orders.OrderTestSupport.latestDialogText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.mirerio.hei.R;
import com.mirerio.hei.activity.CommodityDetailsActivityNew;
import com.mirerio.hei.activity_mall.MyCollectionsActivity;
import com.mirerio.hei.activity_new.HomeActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.Backend;
import stub.backend.Store;

/** Job G8: my collected goods: the list, a good's detail, taking one out by a long press. */
@RunWith(RobolectricTestRunner.class)
public class CollectionsTest {

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void cleanStart() {
        forgetEarlierTests();
    }

    private static int collected() {
        return count("collections", c -> BUYER.equals(Store.str(c, "userid")));
    }

    @Test
    public void g8_myCollectedGoods() throws Exception {
        logIn(BUYER);
        HomeActivity home = myTabLoaded();
        click(home.getWindow().getDecorView(), R.id.personal_collect_textview);
        MyCollectionsActivity mine = next(home, MyCollectionsActivity.class);
        assertEquals("我的收藏", text(mine, R.id.top_center_tv));
        ListView list = (ListView) mine.findViewById(R.id.collection_list_view);
        int before = collected();
        assertTrue(before >= 2);
        idleUntil(() -> rows(list) == before);
        View first = row(list, 0);
        assertEquals("复合肥 45% 50kg", text(first, R.id.goods_name));
        assertEquals("产品规格:50kg/袋", text(first, R.id.goods_specifications));
        assertEquals("北大荒农资旗舰店", text(first, R.id.shop_name));

        list.getOnItemClickListener().onItemClick(list, first, 1, 1);
        Intent detail = nextIntent(mine, CommodityDetailsActivityNew.class);
        assertEquals("30302", detail.getStringExtra("goodsID"));

        list.getOnItemLongClickListener().onItemLongClick(list, first, 0, 0);
        assertEquals("删除收藏", latestDialogText(R.id.dialog_msg));
        clickInLatestDialog("确定");
        idleUntil(() -> rows(list) == before - 1);
        assertEquals(before - 1, collected());
        assertEquals(0, count("collections", c -> BUYER.equals(Store.str(c, "userid")) && "30301".equals(Store.str(c, "goodid"))));
        assertEquals("尿素 46% 40kg", text(row(list, 0), R.id.goods_name));
    }
}
