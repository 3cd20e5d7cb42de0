package com.mirerio.hei.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mirerio.hei.data.shopping_cart.Good_DataBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The local shopping cart (table Good): add a good, add it again, change its count, delete it, list it by shop. */
@RunWith(RobolectricTestRunner.class)
public class DataBaseUtilTest {

    private DataBaseUtil db;

    @Before
    public void setUp() {
        db = new DataBaseUtil(RuntimeEnvironment.getApplication());
    }

    private static Good_DataBase good(String shopid, String goodid, String count) {
        Good_DataBase g = new Good_DataBase();
        g.userid = "u1";
        g.shopid = shopid;
        g.shopname = "店" + shopid;
        g.goodid = goodid;
        g.goodimagepath = "/img/" + goodid + ".png";
        g.goodname = "商品" + goodid;
        g.goodproductdetailed = "50kg";
        g.goodprice = "10";
        g.goodoriginalprice = "12";
        g.goodcount = count;
        g.type = "0";
        g.goodcommissionerprice = "9";
        return g;
    }

    @Test
    public void addAGoodAndReadItBack() {
        int id = db.insert(good("s1", "g1", "3"));
        assertTrue(id > 0);
        ArrayList<Good_DataBase> all = db.getGood_DataBaseObjectList();
        assertEquals(1, all.size());
        Good_DataBase row = all.get(0);
        assertEquals(id, row.id);
        assertEquals("u1", row.userid);
        assertEquals("s1", row.shopid);
        assertEquals("店s1", row.shopname);
        assertEquals("g1", row.goodid);
        assertEquals("/img/g1.png", row.goodimagepath);
        assertEquals("商品g1", row.goodname);
        assertEquals("50kg", row.goodproductdetailed);
        assertEquals("10", row.goodprice);
        assertEquals("12", row.goodoriginalprice);
        assertEquals("3", row.goodcount);
        assertEquals("0", row.type);
        assertEquals("9", row.goodcommissionerprice);
    }

    @Test
    public void addingTheSameGoodAgainRaisesItsCountThenTheCountChanges() {
        db.insert(good("s1", "g1", "3"));
        // As the goods page does: find the row by good id, then store old count + new amount.
        Good_DataBase stored = db.getGoodByGoodID("g1");
        assertTrue(stored.id != 0);
        Good_DataBase again = good("s1", "g1", (Integer.parseInt(stored.goodcount) + 2) + "");
        again.id = stored.id;
        db.update(again);
        assertEquals("5", db.getGoodByGoodID("g1").goodcount);
        assertEquals(1, db.getGood_DataBaseObjectList().size());

        // The cart's plus/minus sets the count outright.
        again.goodcount = "7";
        db.update(again);
        assertEquals("7", db.getGoodByGoodID("g1").goodcount);
    }

    @Test
    public void deleteByRowIdAndByGoodId() {
        int id1 = db.insert(good("s1", "g1", "1"));
        db.insert(good("s1", "g2", "1"));
        db.delete(id1);
        Good_DataBase gone = db.getGoodByGoodID("g1");
        assertEquals(0, gone.id);
        assertNull(gone.goodid);
        assertEquals(1, db.getGood_DataBaseObjectList().size());
        db.deleteByGoodId("g2");
        assertTrue(db.getGood_DataBaseObjectList().isEmpty());
    }

    @Test
    public void goodsReadBackPerShop() {
        db.insert(good("s1", "g1", "1"));
        db.insert(good("s2", "g2", "4"));
        db.insert(good("s1", "g3", "2"));
        Map<String, List<String>> byShop = new LinkedHashMap<>();
        for (Good_DataBase g : db.getGood_DataBaseObjectList()) {
            if (!byShop.containsKey(g.shopid)) {
                byShop.put(g.shopid, new ArrayList<String>());
            }
            byShop.get(g.shopid).add(g.goodid + "x" + g.goodcount);
        }
        assertEquals(2, byShop.size());
        assertEquals(java.util.Arrays.asList("g1x1", "g3x2"), byShop.get("s1"));
        assertEquals(java.util.Arrays.asList("g2x4"), byShop.get("s2"));
    }
}
