package com.mirerio.hei.mall;

import static com.mirerio.hei.JobTestSupport.locked;
import static com.mirerio.hei.JobTestSupport.record;
import static com.mirerio.hei.mall.MallTestSupport.BUYER;
import static com.mirerio.hei.mall.MallTestSupport.PAY_PASSWORD;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.Backend;
import stub.backend.Store;

/** The rules that checkout (E3-E6) and payment (F1) rest on, as the stand-in keeps them. */
@RunWith(RobolectricTestRunner.class)
public class MallRulesTest {
    private static final String ORDER = "http://shop-api.example/mall/AppZlGoodInfoController/appaddZlOrderToShopAndGood.json";
    private static final String BALANCE = "http://service.example/bada/C2BEsbController/useBalance.json";

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    /** The form post that HttpHelper makes, and the reply. */
    private static JsonObject post(String url, String... pairs) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < pairs.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(URLEncoder.encode(pairs[i], "UTF-8")).append('=')
                    .append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setConnectTimeout(5000);
        c.setReadTimeout(5000);
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            in.transferTo(reply);
        }
        return JsonParser.parseString(new String(reply.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static JsonObject order(String goodsid, int count) throws Exception {
        String shop = Store.str(record("goods", "goodsid", goodsid), "shopid");
        return post(ORDER,
                "zlShopCartDTO.shoplist", "[{\"shopid\":\"" + shop + "\",\"delivergoodstype\":\"0\"}]",
                "zlShopCartDTO.productlist", "[{\"shopid\":\"" + shop + "\",\"count\":\"" + count + "\",\"goodid\":\"" + goodsid + "\",\"isactivity\":\"0\"}]",
                "zlShopCartDTO.couponlist", "[]",
                "zlShopCartDTO.orderaddress", "30911",
                "zlMallOrderLog.farmerid", BUYER);
    }

    private static JsonObject payFromBalance(String serial, String amount, String password) throws Exception {
        return post(BALANCE, "useBalanceDTO.tUserId", BUYER, "useBalanceDTO.Amt", amount,
                "useBalanceDTO.inputPas", password, "useBalanceDTO.serial", serial, "useBalanceDTO.memo", "02");
    }

    private static String balance() {
        return Store.str(record("users", "farmerid", BUYER), "balance");
    }

    /** E3: an order beyond the stock, or to another user's address, is refused and nothing is reserved. */
    @Test
    public void orderIsRefusedBeyondStockOrWithoutOwnAddress() throws Exception {
        String stock = Store.str(record("goods", "goodsid", "30303"), "lastcount");
        JsonObject tooMany = order("30303", Integer.parseInt(stock) + 1);
        assertFalse(tooMany.get("opflag").getAsBoolean());
        assertTrue(tooMany.get("opmessage").getAsString().endsWith("库存不足"));
        assertEquals(stock, Store.str(record("goods", "goodsid", "30303"), "lastcount"));

        JsonObject other = post(ORDER,
                "zlShopCartDTO.productlist", "[{\"shopid\":\"30201\",\"count\":\"1\",\"goodid\":\"30303\"}]",
                "zlShopCartDTO.orderaddress", "20811", "zlMallOrderLog.farmerid", BUYER);
        assertEquals("请选择收货地址以确保商品准确到达", other.get("opmessage").getAsString());
    }

    /** F1: the balance pays only the order's due sum, with the right password, once, and not beyond the balance. */
    @Test
    public void balancePaymentRules() throws Exception {
        String serial = order("30303", 1).getAsJsonObject("data").get("serial").getAsString();
        String before = balance();

        assertEquals("支付密码错误", payFromBalance(serial, "39.90", "000000").get("opmessage").getAsString());
        assertEquals("支付金额与订单金额不符", payFromBalance(serial, "1.00", PAY_PASSWORD).get("opmessage").getAsString());
        assertEquals(before, balance());

        locked(s -> {
            s.find("users", "farmerid", BUYER).addProperty("balance", "10.00");
            return null;
        });
        JsonObject poor = payFromBalance(serial, "39.90", PAY_PASSWORD);
        assertEquals(0, poor.get("flag").getAsInt());
        assertEquals("余额不足", poor.get("opmessage").getAsString());
        assertEquals("10.00", balance());

        locked(s -> {
            s.find("users", "farmerid", BUYER).addProperty("balance", before);
            return null;
        });
        assertEquals(1, payFromBalance(serial, "39.90", PAY_PASSWORD).get("flag").getAsInt());
        assertEquals("该订单已支付", payFromBalance(serial, "39.90", PAY_PASSWORD).get("opmessage").getAsString());
        assertEquals(new java.math.BigDecimal(before).subtract(new java.math.BigDecimal("39.90")).toPlainString(), balance());
    }

    /** E6: a shop's coupon needs goods of that shop reaching its minimum spend. */
    @Test
    public void couponNeedsItsShopAndMinimumSpend() throws Exception {
        String url = "http://shop-api.example/mall/AppZlMallCouponLogController/checkcouponnum.json";
        String coupon = "[{\"id\":\"30702\"}]";
        JsonObject low = post(url, "zlShopCartDTO.productlist", "[{\"shopid\":\"30202\",\"price\":\"52.00\",\"count\":\"1\"}]",
                "zlShopCartDTO.couponlist", coupon);
        assertEquals("未满300元，不能使用该优惠券", low.get("opmessage").getAsString());
        JsonObject otherShop = post(url, "zlShopCartDTO.productlist", "[{\"shopid\":\"30201\",\"price\":\"150.00\",\"count\":\"3\"}]",
                "zlShopCartDTO.couponlist", coupon);
        assertFalse(otherShop.get("opflag").getAsBoolean());
        JsonObject ok = post(url, "zlShopCartDTO.productlist", "[{\"shopid\":\"30202\",\"price\":\"88.00\",\"count\":\"4\"}]",
                "zlShopCartDTO.couponlist", coupon);
        assertTrue(ok.get("opflag").getAsBoolean());
    }
}
