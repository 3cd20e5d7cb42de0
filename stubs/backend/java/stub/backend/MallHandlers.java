package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's servers: mall browsing, cart, checkout and payment (jobs D, E, F).
 * <p>
 * Store tables read: goods, goodsPics, shops, categories, ads, flashSales, flashSaleGoods,
 * comments, users (balance, paypassword), addresses, deliverTypes, couponCodes, bankCards;
 * written: collections {userid, goodid, status}, shopAttentions {shopid, userid}, coupons
 * {id, couponid, couponnum, couponname, price, fullprice, endtitme, shopid, userid, status "0"
 * unused / "1" used}, orders (one record per shop: orderid, ordernum, serial, userid, shopid,
 * shopname, count, totalprice, sellprice, sentprice, coupon, couponid, delivergoodstype,
 * orderaddress, contactsuser, contactstel, address, province, city, county, createtime,
 * orderstatus "0" to pay / "1" to deliver, orderstatusname, returnsalsebutton, paytype,
 * goodorder[] {orderid, ordergoodid, goodid, goodname, feature, memo, img, price, discountprice,
 * gcount, shopid, isactivity, bbsstatus}), payments {serial, channel, amount, attach, paid},
 * balanceLogs; a paid serial also marks its groupOrders paid (paystatus "1", orderstatus "1"),
 * and its service order (payLogs, jinfuFlows of jobs K) paid (paystatus "1").
 * <p>
 * Alipay, WeChat Pay and the bank's card payment are billing services outside the shop: their
 * stand-ins record the payment unpaid; only a test's own change of payments.paid to "1" makes
 * receiveNotifyByLocal mark the orders paid. Paying from the balance checks the pay password
 * and takes the amount from users.balance.
 * <p>
 * Paths that another area's screens call too are put with putIfAbsent, so that the area that
 * registers first answers them.
 */
final class MallHandlers {
    private MallHandlers() {
    }

    private static final String MALL = "/badamall/AppZlGoodInfoController/";
    private static final String MALL2 = "/mall/AppZlGoodInfoController/";
    private static final String COUPON = "/mall/AppZlMallCouponLogController/";

    static void register(Map<String, Endpoint> m) {
        // D1: the home tab's page
        m.put("shop.example/mall/index/index.jsp", MallHandlers::homePage);
        // D2, D3, D6, E2, F2
        m.putIfAbsent(MALL + "queryZlGoodInfoPageListByCondittion.json", MallHandlers::goodsList);
        m.putIfAbsent(MALL2 + "queryZlGoodInfoPageListByCondittion.json", MallHandlers::goodsList);
        m.putIfAbsent("/badamall/AppZlGoodtypeController/querySecondGoodstype.json", MallHandlers::categories);
        // D4, D6
        m.putIfAbsent(MALL + "queryZlGoodInfo.json", MallHandlers::goodsDetail);
        m.putIfAbsent(MALL + "queryshopinfo.json", MallHandlers::shopInfo);
        m.putIfAbsent(MALL2 + "queryRecommendation.json", MallHandlers::recommendation);
        m.putIfAbsent(MALL2 + "queryGoodsCommentList.json", MallHandlers::comments);
        m.putIfAbsent(MALL2 + "collect.json", MallHandlers::collect);
        m.putIfAbsent(MALL2 + "insertZlMallShopattention.json", MallHandlers::addAttention);
        m.putIfAbsent(MALL2 + "updateZlMallShopattention.json", MallHandlers::cancelAttention);
        // D7
        m.putIfAbsent(MALL + "queryZlMallActivityList.json", MallHandlers::flashSales);
        m.putIfAbsent(MALL2 + "queryZlMallActivityGoodsinfoPageList.json", MallHandlers::flashSaleGoods);
        m.putIfAbsent(MALL + "queryZlMallActivityGoodsinfoPageList.json", MallHandlers::flashSaleGoods);
        m.putIfAbsent(MALL + "queryActivityZlGoodInfo.json", MallHandlers::flashSaleDetail);
        // E3, E4, E5
        m.putIfAbsent("/badamall/AppZlMallCouponLogController/getZlShopUserInfoById.json", MallHandlers::balanceInfo);
        m.putIfAbsent(MALL + "querySentPriceByGoodsCart.json", MallHandlers::sentPrice);
        m.putIfAbsent(MALL2 + "appaddZlOrderToShopAndGood.json", MallHandlers::submitOrders);
        m.putIfAbsent(MALL2 + "appNewaddZlOrderToShopAndGood.json", MallHandlers::submitOrders);
        m.putIfAbsent(MALL2 + "AppupdateZlOrderToShopAndGood.json", MallHandlers::updateOrder);
        m.putIfAbsent(MALL2 + "AppNewupdateZlOrderToShopAndGood.json", MallHandlers::updateOrder);
        // E6
        m.putIfAbsent(COUPON + "getCouponListByUserid.json", MallHandlers::couponList);
        m.putIfAbsent(COUPON + "AppNewUpdateCouponlogByFarmerid.json", MallHandlers::addCoupon);
        m.putIfAbsent(COUPON + "checkcouponnum.json", MallHandlers::judgeCoupon);
        // F1
        m.putIfAbsent("/mall/AsynAlipayNotifyController/getOrderInfoByAliPay.json", MallHandlers::alipayBefore);
        m.putIfAbsent("/mall/AsynAlipayNotifyController/getWxPayInfo.json", MallHandlers::weChatBefore);
        m.putIfAbsent("/badamall/AsynAlipayNotifyController/receiveNotifyByLocal.json", MallHandlers::payAfter);
        m.putIfAbsent("/agent/AsynAlipayNotifyController/receiveNotifyByLocal.json", MallHandlers::payAfter);
        m.putIfAbsent("/bada/C2BEsbController/getBindCardInfoListByUserId.json", MallHandlers::myAccount);
        m.putIfAbsent("/bada/C2BEsbController/checkPayPassword.json", MallHandlers::checkPayPassword);
        m.putIfAbsent("/bada/C2BEsbController/setUserPayPas.json", MallHandlers::setPayPassword);
        m.putIfAbsent("/bada/C2BEsbController/useBalance.json", MallHandlers::useBalance);
        m.putIfAbsent("/bada/C2BEsbController/tradeOfESB.json", MallHandlers::tradeOfEsb);
    }

    // ------------------------------------------------------------------ D1 home page

    /**
     * The mall home page of tab 0: search, categories, flash sale, shops and recommended goods,
     * each a link that calls the page's bridge object "android" as the app's JavaScriptObject
     * expects (jumpDetail type 1 search, 2 shop, 3 goods, 5 categories; jumpPanicBuy).
     */
    static Reply homePage(Request req, Store store) {
        StringBuilder b = new StringBuilder();
        b.append("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>商城首页</title></head><body>");
        b.append("<div id=\"search\" onclick=\"android.jumpDetail('1','','')\">搜索商品</div>");
        b.append("<div id=\"classify\" onclick=\"android.jumpDetail('5','','')\">全部分类</div>");
        for (JsonObject c : store.where("categories", c -> "3".equals(Store.str(c, "level")))) {
            b.append("<a class=\"category\" onclick=\"android.jumpDetail('1','").append(html(Store.str(c, "tvalue")))
                    .append("','')\">").append(html(Store.str(c, "classname"))).append("</a>");
        }
        if (!store.where("flashSales", a -> "started".equals(Store.str(a, "isstart"))).isEmpty()) {
            b.append("<div id=\"panic\" onclick=\"android.jumpPanicBuy()\">限时抢购</div>");
        }
        for (JsonObject s : store.where("shops", s -> "1".equals(Store.str(s, "recommendation")))) {
            b.append("<a class=\"shop\" onclick=\"android.jumpDetail('2','").append(html(Store.str(s, "shopid")))
                    .append("','')\">").append(html(Store.str(s, "shopname"))).append("</a>");
        }
        for (JsonObject g : onSale(store)) {
            if (!"1".equals(Store.str(g, "recommendation"))) {
                continue;
            }
            b.append("<a class=\"goods\" onclick=\"android.jumpDetail('3','").append(html(Store.str(g, "goodsid")))
                    .append("','')\"><img src=\"").append(html(Store.str(g, "img"))).append("\">")
                    .append(html(Store.str(g, "goodname"))).append(" ¥").append(html(Store.str(g, "discountprice")))
                    .append("</a>");
        }
        b.append("<a id=\"tel\" href=\"tel:4000000000\">客服电话</a>");
        b.append("</body></html>");
        return new Reply(200, "text/html;charset=UTF-8", b.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;").replace("\"", "&quot;");
    }

    // ------------------------------------------------------------------ goods lists

    private static List<JsonObject> onSale(Store store) {
        return store.where("goods", g -> !"0".equals(Store.str(g, "isstop")) && !"0".equals(Store.str(g, "status")));
    }

    /**
     * CommodityLists / ShopDetailsGoodsListBean: opflag, data {records, pageIndex, pageSize, ...}.
     * Filters: zlGoodsInfo.goodtypet (category tvalue), goodname (part of the name), shopid,
     * groupon, recommendation, regionalid; pricestart/priceend on the sale price. condition:
     * volume (best selling first), price/priceasc (cheapest first), pricedesc; else newest first.
     */
    static Reply goodsList(Request req, Store store) {
        String type = req.param("zlGoodsInfo.goodtypet").trim();
        String name = req.param("zlGoodsInfo.goodname").trim();
        String shopid = req.param("zlGoodsInfo.shopid").trim();
        String groupon = req.param("zlGoodsInfo.groupon").trim();
        String rec = req.param("zlGoodsInfo.recommendation").trim();
        String region = req.param("zlGoodsInfo.regionalid").trim();
        BigDecimal from = req.param("pricestart").trim().isEmpty() ? null : dec(req.param("pricestart"));
        BigDecimal to = req.param("priceend").trim().isEmpty() ? null : dec(req.param("priceend"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : onSale(store)) {
            BigDecimal p = dec(Store.str(g, "discountprice"));
            if ((!type.isEmpty() && !type.equals(Store.str(g, "goodtypet")))
                    || (!name.isEmpty() && !Store.str(g, "goodname").contains(name))
                    || (!shopid.isEmpty() && !shopid.equals(Store.str(g, "shopid")))
                    || (!groupon.isEmpty() && !groupon.equals(Store.str(g, "groupon")))
                    || (!rec.isEmpty() && !rec.equals(Store.str(g, "recommendation")))
                    || (!region.isEmpty() && !region.equals(Store.str(g, "regionalid")))
                    || (from != null && p.compareTo(from) < 0)
                    || (to != null && p.compareTo(to) > 0)) {
                continue;
            }
            list.add(g);
        }
        String condition = req.param("condition");
        Comparator<JsonObject> byPrice = Comparator.comparing(g -> dec(Store.str(g, "discountprice")));
        switch (condition) {
            case "volume":
                list.sort(Comparator.comparing((JsonObject g) -> dec(Store.str(g, "volume"))).reversed());
                break;
            case "price":
            case "priceasc":
                list.sort(byPrice);
                break;
            case "pricedesc":
                list.sort(byPrice.reversed());
                break;
            default:
                list.sort(Comparator.comparing((JsonObject g) -> Store.str(g, "createtime")).reversed());
                break;
        }
        JsonObject o = new JsonObject();
        o.add("data", page(list, req.intParam("processor.pageSize", 10), req.intParam("processor.pageIndex", 1)));
        return Reply.ok(o);
    }

    /** One page of the list, with the page fields in both spellings the app's beans read. */
    static JsonObject page(List<JsonObject> all, int pageSize, int pageIndex) {
        if (pageSize <= 0) {
            pageSize = 10;
        }
        if (pageIndex <= 0) {
            pageIndex = 1;
        }
        int start = (pageIndex - 1) * pageSize;
        JsonArray records = new JsonArray();
        for (int i = start; i < all.size() && i < start + pageSize; i++) {
            records.add(all.get(i).deepCopy());
        }
        int pages = (all.size() + pageSize - 1) / pageSize;
        JsonArray bar = new JsonArray();
        for (int i = 1; i <= pages; i++) {
            bar.add(i);
        }
        JsonObject d = new JsonObject();
        d.add("records", records);
        d.addProperty("pageIndex", pageIndex);
        d.addProperty("pageindex", pageIndex);
        d.addProperty("pageSize", pageSize);
        d.addProperty("pagesize", pageSize);
        d.addProperty("totalCount", all.size());
        d.addProperty("totalcount", all.size());
        d.addProperty("pageMaxSize", pages);
        d.addProperty("pagemaxsize", pages);
        d.addProperty("startNumber", start);
        d.addProperty("startnumber", start);
        d.add("pageBar", bar);
        d.add("pagebar", bar.deepCopy());
        return d;
    }

    /** ClassIfication: opflag, data[] {id, level, parentid, classname, sname, fname, imgurl, tvalue}. */
    static Reply categories(Request req, Store store) {
        JsonObject o = new JsonObject();
        o.add("data", Store.array(store.rows("categories")).deepCopy());
        return Reply.ok(o);
    }

    // ------------------------------------------------------------------ detail, shop

    /** CommodityDetailsTop: opflag, data (the goods), goodspicentity[], collectstatus {status}, isCommissioner. */
    static Reply goodsDetail(Request req, Store store) {
        JsonObject g = store.find("goods", "goodsid", req.param("zlGoodsInfo.goodsid"));
        if (g == null) {
            return Reply.fail("该商品不存在");
        }
        return Reply.ok(detailOf(g, req.param("userid"), store));
    }

    private static JsonObject detailOf(JsonObject g, String userid, Store store) {
        String goodsid = Store.str(g, "goodsid");
        JsonObject o = new JsonObject();
        o.addProperty("opflag", true);
        o.add("data", g.deepCopy());
        o.add("goodspicentity", Store.array(store.where("goodsPics", p -> goodsid.equals(Store.str(p, "goodsid")))).deepCopy());
        o.add("collectstatus", collectStatus(store, userid, goodsid));
        JsonObject user = store.find("users", "farmerid", userid);
        o.addProperty("isCommissioner", user == null ? "0" : Store.str(user, "iszlCommissioner"));
        return o;
    }

    private static JsonObject collectStatus(Store store, String userid, String goodsid) {
        boolean collected = !userid.isEmpty() && !store.where("collections", c -> userid.equals(Store.str(c, "userid"))
                && goodsid.equals(Store.str(c, "goodid")) && !"0".equals(Store.str(c, "status"))).isEmpty();
        JsonObject s = new JsonObject();
        s.addProperty("status", collected ? "1" : "0");
        return s;
    }

    /**
     * CommodityDetailsShopInformations and ShopDetailsGsonBean (one path): opflag, data (the shop),
     * isattention ("1" when the asked user follows it), zlMallShopattentionflag (followers).
     */
    static Reply shopInfo(Request req, Store store) {
        String shopid = req.param("zlShopInfo.shopid");
        JsonObject shop = store.find("shops", "shopid", shopid);
        if (shop == null) {
            return Reply.fail("该店铺不存在");
        }
        String userid = req.param("userid");
        List<JsonObject> fans = store.where("shopAttentions", a -> shopid.equals(Store.str(a, "shopid")));
        boolean follows = fans.stream().anyMatch(a -> !userid.isEmpty() && userid.equals(Store.str(a, "userid")));
        JsonObject d = shop.deepCopy();
        d.addProperty("attentionnum", String.valueOf(fans.size()));
        d.addProperty("isattention", follows ? "1" : "0");
        JsonObject o = new JsonObject();
        o.add("data", d);
        o.addProperty("isattention", follows ? "1" : "0");
        o.addProperty("zlMallShopattentionflag", String.valueOf(fans.size()));
        return Reply.ok(o);
    }

    /** CommodityDetailsCommodityRecommend: opflag, data[]: the recommended goods on sale. */
    static Reply recommendation(Request req, Store store) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : onSale(store)) {
            if ("1".equals(Store.str(g, "recommendation"))) {
                list.add(g);
            }
        }
        JsonObject o = new JsonObject();
        o.add("data", Store.array(list).deepCopy());
        return Reply.ok(o);
    }

    /**
     * CommodityEvaluate: opflag, data[] {headimg, nickname, content, imgone, grade, createtime}
     * (newest first; name and picture from the user when the comment lacks them), sumgrade.
     */
    static Reply comments(Request req, Store store) {
        String goodsid = req.param("zlMallComment.goodsid");
        List<JsonObject> list = store.where("comments", c -> goodsid.equals(Store.str(c, "goodsid")));
        list.sort(Comparator.comparing((JsonObject c) -> Store.str(c, "createtime")).reversed());
        JsonArray data = new JsonArray();
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject c : list) {
            JsonObject d = c.deepCopy();
            JsonObject user = store.find("users", "farmerid", Store.str(c, "userid"));
            if (Store.str(d, "nickname").isEmpty()) {
                d.addProperty("nickname", user == null ? "匿名用户" : Store.str(user, "nickname"));
            }
            if (Store.str(d, "headimg").isEmpty() && user != null) {
                d.addProperty("headimg", Store.str(user, "headimg"));
            }
            if (!d.has("imgone") || d.get("imgone").isJsonNull()) {
                d.addProperty("imgone", "");
            }
            sum = sum.add(dec(Store.str(c, "grade")));
            data.add(d);
        }
        JsonObject grade = new JsonObject();
        grade.addProperty("goodsid", goodsid);
        grade.addProperty("sumgrade", list.isEmpty() ? "0" : sum.divide(new BigDecimal(list.size()), 1, RoundingMode.HALF_UP).toPlainString());
        JsonObject o = new JsonObject();
        o.add("data", data);
        o.add("sumgrade", grade);
        return Reply.ok(o);
    }

    /** Collects the goods (one id, or several joined by commas) for the user: opflag. */
    static Reply collect(Request req, Store store) {
        String userid = req.param("userid");
        if (store.find("users", "farmerid", userid) == null) {
            return Reply.fail("请先登录");
        }
        List<String> ids = new ArrayList<>();
        for (String id : req.param("zlGoodCollect.goodid").split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        if (ids.isEmpty()) {
            return Reply.fail("请选择商品");
        }
        for (String id : ids) {
            JsonObject g = store.find("goods", "goodsid", id);
            if (g == null) {
                return Reply.fail("该商品不存在");
            }
        }
        for (String id : ids) {
            JsonObject old = null;
            for (JsonObject c : store.where("collections", c -> userid.equals(Store.str(c, "userid")) && id.equals(Store.str(c, "goodid")))) {
                old = c;
            }
            if (old != null && !"0".equals(Store.str(old, "status"))) {
                continue;
            }
            if (old != null) {
                old.addProperty("status", "1");
            } else {
                JsonObject c = new JsonObject();
                c.addProperty("id", store.nextId());
                c.addProperty("userid", userid);
                c.addProperty("goodid", id);
                c.addProperty("status", "1");
                c.addProperty("createtime", now());
                store.insert("collections", c);
            }
            JsonObject g = store.find("goods", "goodsid", id);
            g.addProperty("collect", String.valueOf(dec(Store.str(g, "collect")).intValue() + 1));
        }
        JsonObject o = new JsonObject();
        o.addProperty("opmessage", "收藏成功");
        return Reply.ok(o);
    }

    /** OpFlagGsonBean: follows the shop. */
    static Reply addAttention(Request req, Store store) {
        String shopid = req.param("zlMallShopattention.shopid");
        String userid = req.param("zlMallShopattention.userid");
        if (store.find("users", "farmerid", userid) == null) {
            return Reply.fail("请先登录");
        }
        if (store.find("shops", "shopid", shopid) == null) {
            return Reply.fail("该店铺不存在");
        }
        if (!attentions(store, shopid, userid).isEmpty()) {
            return Reply.fail("您已关注该店铺");
        }
        JsonObject a = new JsonObject();
        a.addProperty("shopid", shopid);
        a.addProperty("userid", userid);
        a.addProperty("createtime", now());
        store.insert("shopAttentions", a);
        return okMessage("关注成功");
    }

    /** OpFlagGsonBean: stops following the shop. */
    static Reply cancelAttention(Request req, Store store) {
        List<JsonObject> list = attentions(store, req.param("zlMallShopattention.shopid"), req.param("zlMallShopattention.userid"));
        if (list.isEmpty()) {
            return Reply.fail("您尚未关注该店铺");
        }
        for (JsonObject a : list) {
            store.remove("shopAttentions", a);
        }
        return okMessage("取消关注成功");
    }

    private static List<JsonObject> attentions(Store store, String shopid, String userid) {
        return store.where("shopAttentions", a -> shopid.equals(Store.str(a, "shopid")) && userid.equals(Store.str(a, "userid")));
    }

    // ------------------------------------------------------------------ D7 flash sale

    /** GetLimitTimeBuyGsonBean: opflag, zlMallActivitylist[] {id, isstart, activitystarttime, activityendtime, activitypicurl}. */
    static Reply flashSales(Request req, Store store) {
        String isstart = req.param("zlMallActivity.isstart");
        List<JsonObject> list = store.where("flashSales", a -> isstart.isEmpty() || isstart.equals(Store.str(a, "isstart")));
        JsonObject o = new JsonObject();
        o.add("zlMallActivitylist", Store.array(list).deepCopy());
        return Reply.ok(o);
    }

    /** The goods with the flash sale's price, stock (count), sold (volume) and remaining stock. */
    private static JsonObject saleGoods(JsonObject ag, JsonObject g) {
        JsonObject r = g.deepCopy();
        r.addProperty("activitygoodsid", Store.str(ag, "id"));
        r.addProperty("activity", Store.str(ag, "activity"));
        r.addProperty("activitygoodsstatus", Store.str(ag, "activitygoodsstatus"));
        r.addProperty("price", Store.str(g, "price"));
        r.addProperty("discountprice", Store.str(ag, "price"));
        r.addProperty("commissionerprice", Store.str(ag, "price"));
        r.addProperty("count", Store.str(ag, "count"));
        r.addProperty("volume", Store.str(ag, "volume"));
        int left = dec(Store.str(ag, "count")).intValue() - dec(Store.str(ag, "volume")).intValue();
        r.addProperty("lastcount", String.valueOf(Math.max(0, left)));
        return r;
    }

    /**
     * PanicBuyingList: opflag, data {records[] (goods with the sale's price as "price", count,
     * volume), ...}: the goods of the sales in the asked state (and sale, when asked).
     */
    static Reply flashSaleGoods(Request req, Store store) {
        String activity = req.param("zlMallActivityGoodsinfo.activity");
        String status = req.param("zlMallActivityGoodsinfo.activitygoodsstatus");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject ag : store.rows("flashSaleGoods")) {
            if ((!activity.isEmpty() && !activity.equals(Store.str(ag, "activity")))
                    || (!status.isEmpty() && !status.equals(Store.str(ag, "activitygoodsstatus")))) {
                continue;
            }
            JsonObject g = store.find("goods", "goodsid", Store.str(ag, "goodsid"));
            if (g != null) {
                JsonObject r = saleGoods(ag, g);
                r.addProperty("price", Store.str(ag, "price"));
                list.add(r);
            }
        }
        JsonObject o = new JsonObject();
        o.add("data", page(list, req.intParam("processor.pageSize", 10), req.intParam("processor.pageIndex", 1)));
        return Reply.ok(o);
    }

    /**
     * PanicBuyingBean: opflag, collectstatus, data (the sale goods), commodityDetailsTop (as the
     * goods detail, with the sale's price as discountprice and its remaining stock as lastcount).
     */
    static Reply flashSaleDetail(Request req, Store store) {
        String goodsid = req.param("zlMallActivityGoodsinfo.goodsid");
        JsonObject g = store.find("goods", "goodsid", goodsid);
        JsonObject ag = activeSale(store, goodsid);
        if (g == null || ag == null) {
            return Reply.fail("该抢购活动已结束");
        }
        JsonObject sale = saleGoods(ag, g);
        JsonObject top = detailOf(sale, req.param("userid"), store);
        JsonObject o = new JsonObject();
        o.add("collectstatus", top.get("collectstatus").deepCopy());
        o.add("data", sale.deepCopy());
        o.add("commodityDetailsTop", top);
        return Reply.ok(o);
    }

    private static JsonObject activeSale(Store store, String goodsid) {
        for (JsonObject ag : store.where("flashSaleGoods", a -> goodsid.equals(Store.str(a, "goodsid"))
                && "started".equals(Store.str(a, "activitygoodsstatus")))) {
            JsonObject act = store.find("flashSales", "id", Store.str(ag, "activity"));
            if (act != null && "started".equals(Store.str(act, "isstart"))) {
                return ag;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ checkout

    /**
     * data.balance.Balance: opflag, showmsg (the coupons the user can use on this total),
     * zlshopuser {integral: the user's balance}.
     */
    static Reply balanceInfo(Request req, Store store) {
        JsonObject user = store.find("users", "farmerid", req.param("zlFarmerInfo.farmerid"));
        if (user == null) {
            return Reply.fail("请先登录");
        }
        int n = usableCoupons(store, Store.str(user, "farmerid"), req.param("zlFarmerInfo.totalprice")).size();
        JsonObject su = new JsonObject();
        su.addProperty("integral", money(dec(Store.str(user, "balance"))));
        JsonObject o = new JsonObject();
        o.addProperty("showmsg", n > 0 ? n + "张优惠券可用" : "暂无可用优惠券");
        o.add("zlshopuser", su);
        return Reply.ok(o);
    }

    /** opflag, sentprice {shopid: the shop's delivery charge} for the shops of the goods sent (productlist [{shopid, count, goodid}]). */
    static Reply sentPrice(Request req, Store store) {
        JsonObject prices = new JsonObject();
        for (JsonElement e : parseArray(req.param("productlist"))) {
            JsonObject p = e.getAsJsonObject();
            String shopid = Store.str(p, "shopid");
            if (shopid.isEmpty()) {
                JsonObject g = store.find("goods", "goodsid", Store.str(p, "goodid"));
                shopid = g == null ? "" : Store.str(g, "shopid");
            }
            JsonObject shop = store.find("shops", "shopid", shopid);
            if (shop != null) {
                prices.addProperty(shopid, money(dec(Store.str(shop, "sentprice"))));
            }
        }
        JsonObject o = new JsonObject();
        o.add("sentprice", prices);
        return Reply.ok(o);
    }

    /**
     * Settlement: opflag, data {serial, sellprice}. Creates one order (status "0", to pay) per
     * shop of zlShopCartDTO.shoplist with the goods of zlShopCartDTO.productlist, all under one
     * serial. Prices come from the store (the flash-sale price for goods bought in a running
     * sale, the commissioner price for commissioners), the delivery charge from the shop when the
     * shop's delivergoodstype is "1", and the coupons named in zlShopCartDTO.couponlist (the
     * user's unused ones that apply) are taken off and marked used. Stock is checked and reserved.
     * The part paid from the balance (zlMallOrderLog.integral) is taken from it and off the orders.
     */
    static Reply submitOrders(Request req, Store store) {
        String userid = req.param("zlMallOrderLog.farmerid");
        JsonObject user = store.find("users", "farmerid", userid);
        if (user == null) {
            return Reply.fail("请先登录");
        }
        JsonObject addr = store.find("addresses", "id", req.param("zlShopCartDTO.orderaddress"));
        if (addr == null || !userid.equals(Store.str(addr, "userid"))) {
            return Reply.fail("请选择收货地址以确保商品准确到达");
        }
        JsonArray shops = parseArray(req.param("zlShopCartDTO.shoplist"));
        JsonArray products = parseArray(req.param("zlShopCartDTO.productlist"));
        if (products.size() == 0) {
            return Reply.fail("请选择要购买的商品");
        }
        boolean commissioner = "1".equals(Store.str(user, "iszlCommissioner"));
        // goods by shop, checked against the store
        Map<String, List<JsonObject>> byShop = new LinkedHashMap<>();
        for (JsonElement e : products) {
            JsonObject p = e.getAsJsonObject();
            JsonObject g = store.find("goods", "goodsid", Store.str(p, "goodid"));
            int count = dec(Store.str(p, "count")).intValue();
            if (g == null || "0".equals(Store.str(g, "isstop"))) {
                return Reply.fail("商品已下架，请重新选择");
            }
            if (count <= 0) {
                return Reply.fail("商品数量不正确");
            }
            JsonObject sale = "1".equals(Store.str(p, "isactivity")) ? activeSale(store, Store.str(g, "goodsid")) : null;
            int stock = sale != null ? dec(Store.str(sale, "count")).intValue() - dec(Store.str(sale, "volume")).intValue()
                    : dec(Store.str(g, "lastcount")).intValue();
            if (count > stock) {
                return Reply.fail(Store.str(g, "goodname") + "库存不足");
            }
            String unit = sale != null ? Store.str(sale, "price")
                    : commissioner && !Store.str(g, "commissionerprice").isEmpty() ? Store.str(g, "commissionerprice")
                    : Store.str(g, "discountprice");
            JsonObject line = new JsonObject();
            line.addProperty("goodid", Store.str(g, "goodsid"));
            line.addProperty("goodname", Store.str(g, "goodname"));
            line.addProperty("feature", Store.str(g, "feature"));
            line.addProperty("memo", Store.str(g, "feature"));
            line.addProperty("img", Store.str(g, "img"));
            line.addProperty("price", Store.str(g, "price"));
            line.addProperty("discountprice", money(dec(unit)));
            line.addProperty("gcount", String.valueOf(count));
            line.addProperty("shopid", Store.str(g, "shopid"));
            line.addProperty("isactivity", sale != null ? "1" : "0");
            line.addProperty("bbsstatus", "0");
            byShop.computeIfAbsent(Store.str(g, "shopid"), k -> new ArrayList<>()).add(line);
        }
        // coupons named in the list
        List<JsonObject> coupons = new ArrayList<>();
        for (String id : couponIds(req.param("zlShopCartDTO.couponlist") + " " + req.param("zlMallOrderLog.couponid"))) {
            JsonObject c = store.find("coupons", "id", id);
            if (c == null || !userid.equals(Store.str(c, "userid"))) {
                continue;
            }
            if (!"0".equals(Store.str(c, "status"))) {
                return Reply.fail("优惠券已使用");
            }
            if (!coupons.contains(c)) {
                coupons.add(c);
            }
        }
        String serial = "ZL" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + store.nextId();
        BigDecimal total = BigDecimal.ZERO;
        List<JsonObject> created = new ArrayList<>();
        int n = 0;
        for (Map.Entry<String, List<JsonObject>> e : byShop.entrySet()) {
            String shopid = e.getKey();
            JsonObject shop = store.find("shops", "shopid", shopid);
            JsonObject sent = null;
            for (JsonElement s : shops) {
                if (shopid.equals(Store.str(s.getAsJsonObject(), "shopid"))) {
                    sent = s.getAsJsonObject();
                }
            }
            String deliver = sent == null ? "0" : Store.str(sent, "delivergoodstype");
            if (deliver.isEmpty()) {
                deliver = "0";
            }
            BigDecimal freight = "1".equals(deliver) && shop != null ? dec(Store.str(shop, "sentprice")) : BigDecimal.ZERO;
            BigDecimal goodsSum = BigDecimal.ZERO;
            BigDecimal originalSum = BigDecimal.ZERO;
            int count = 0;
            String orderid = store.nextId();
            JsonArray lines = new JsonArray();
            for (JsonObject line : e.getValue()) {
                int c = Integer.parseInt(Store.str(line, "gcount"));
                goodsSum = goodsSum.add(dec(Store.str(line, "discountprice")).multiply(new BigDecimal(c)));
                originalSum = originalSum.add(dec(Store.str(line, "price")).multiply(new BigDecimal(c)));
                count += c;
                line.addProperty("orderid", orderid);
                line.addProperty("ordergoodid", store.nextId());
                lines.add(line);
            }
            // a coupon goes to the first order it applies to
            BigDecimal off = BigDecimal.ZERO;
            JsonArray used = new JsonArray();
            for (JsonObject c : new ArrayList<>(coupons)) {
                String cs = Store.str(c, "shopid");
                if ((cs.isEmpty() || cs.equals(shopid)) && goodsSum.compareTo(dec(Store.str(c, "fullprice"))) >= 0
                        && goodsSum.subtract(off).compareTo(dec(Store.str(c, "price"))) >= 0) {
                    off = off.add(dec(Store.str(c, "price")));
                    used.add(Store.str(c, "id"));
                    coupons.remove(c);
                }
            }
            BigDecimal sell = goodsSum.add(freight).subtract(off);
            JsonObject order = new JsonObject();
            order.addProperty("orderid", orderid);
            order.addProperty("ordernum", serial + "-" + (++n));
            order.addProperty("serial", serial);
            order.addProperty("userid", userid);
            order.addProperty("shopid", shopid);
            order.addProperty("shopname", shop == null ? "" : Store.str(shop, "shopname"));
            order.addProperty("count", String.valueOf(count));
            order.addProperty("totalprice", money(originalSum.add(freight)));
            order.addProperty("goodsprice", money(goodsSum));
            order.addProperty("sellprice", money(sell));
            order.addProperty("sentprice", money(freight));
            order.addProperty("coupon", money(off));
            order.addProperty("couponid", used.size() == 0 ? "" : used.toString());
            order.addProperty("delivergoodstype", deliver);
            setAddress(order, addr);
            order.addProperty("createtime", now());
            order.addProperty("pricetime", "");
            order.addProperty("sendtime", "");
            order.addProperty("orderstatus", "0");
            order.addProperty("orderstatusname", "待付款");
            order.addProperty("returnsalsebutton", "0");
            order.addProperty("paytype", "");
            order.add("goodorder", lines);
            created.add(order);
            total = total.add(sell);
        }
        if (!coupons.isEmpty()) {
            return Reply.fail("优惠券不满足使用条件");
        }
        // the part paid from the balance (zlMallOrderLog.integral) comes off the orders, first order first
        BigDecimal fromBalance = dec(req.param("zlMallOrderLog.integral")).min(total);
        if (fromBalance.compareTo(dec(Store.str(user, "balance"))) > 0) {
            return Reply.fail("余额不足");
        }
        if (fromBalance.signum() > 0) {
            takeFromBalance(store, user, fromBalance, serial);
        }
        BigDecimal left = fromBalance;
        // all checked: reserve stock, use coupons, keep the orders
        for (JsonObject order : created) {
            BigDecimal sell = dec(Store.str(order, "sellprice"));
            BigDecimal part = left.min(sell);
            order.addProperty("sellprice", money(sell.subtract(part)));
            order.addProperty("integral", money(part));
            left = left.subtract(part);
            for (JsonElement le : order.getAsJsonArray("goodorder")) {
                JsonObject line = le.getAsJsonObject();
                int c = Integer.parseInt(Store.str(line, "gcount"));
                if ("1".equals(Store.str(line, "isactivity"))) {
                    JsonObject sale = activeSale(store, Store.str(line, "goodid"));
                    sale.addProperty("volume", String.valueOf(dec(Store.str(sale, "volume")).intValue() + c));
                } else {
                    JsonObject g = store.find("goods", "goodsid", Store.str(line, "goodid"));
                    g.addProperty("lastcount", String.valueOf(dec(Store.str(g, "lastcount")).intValue() - c));
                }
            }
            for (JsonElement id : parseArray(Store.str(order, "couponid"))) {
                store.find("coupons", "id", id.getAsString()).addProperty("status", "1");
            }
            store.insert("orders", order);
        }
        JsonObject d = new JsonObject();
        d.addProperty("serial", serial);
        d.addProperty("sellprice", money(payable(total.subtract(fromBalance))));
        JsonObject o = new JsonObject();
        o.add("data", d);
        o.addProperty("flag", 1);
        return Reply.ok(o);
    }

    private static void setAddress(JsonObject order, JsonObject addr) {
        order.addProperty("orderaddress", Store.str(addr, "id"));
        order.addProperty("contactsuser", Store.str(addr, "contactsuser"));
        order.addProperty("contactstel", Store.str(addr, "contactstel"));
        order.addProperty("address", Store.str(addr, "address"));
        order.addProperty("province", Store.str(addr, "provincename"));
        order.addProperty("city", Store.str(addr, "cityname"));
        order.addProperty("county", Store.str(addr, "countyname"));
    }

    /** A payable of zero is charged 0.01, as the app shows it. */
    private static BigDecimal payable(BigDecimal total) {
        return total.signum() <= 0 ? new BigDecimal("0.01") : total;
    }

    /**
     * Settlement: opflag, data {serial, sellprice}. Pays an order again (status "0"): takes the
     * address (addressid), delivery type and coupons of the request, and recomputes its price.
     */
    static Reply updateOrder(Request req, Store store) {
        JsonObject order = store.find("orders", "orderid", req.param("zlShopCartDTO.orderid"));
        String userid = req.param("zlMallOrderLog.farmerid");
        if (order == null || (!userid.isEmpty() && !userid.equals(Store.str(order, "userid")))) {
            return Reply.fail("订单不存在");
        }
        if (!"0".equals(Store.str(order, "orderstatus"))) {
            return Reply.fail("该订单已支付");
        }
        String addrId = req.param("addressid", req.param("zlShopCartDTO.orderaddress"));
        JsonObject addr = store.find("addresses", "id", addrId);
        if (addr == null || !Store.str(order, "userid").equals(Store.str(addr, "userid"))) {
            return Reply.fail("请选择收货地址以确保商品准确到达");
        }
        String deliver = req.param("zlShopCartDTO.delivergoodstype").trim();
        if (deliver.contains(",")) {
            deliver = deliver.substring(deliver.lastIndexOf(',') + 1);
        }
        if (deliver.isEmpty()) {
            deliver = Store.str(order, "delivergoodstype");
        }
        JsonObject shop = store.find("shops", "shopid", Store.str(order, "shopid"));
        BigDecimal freight = "1".equals(deliver) && shop != null ? dec(Store.str(shop, "sentprice")) : BigDecimal.ZERO;
        BigDecimal goodsSum = BigDecimal.ZERO;
        for (JsonElement le : order.getAsJsonArray("goodorder")) {
            JsonObject line = le.getAsJsonObject();
            goodsSum = goodsSum.add(dec(Store.str(line, "discountprice")).multiply(dec(Store.str(line, "gcount"))));
        }
        // coupons already on the order stay; new ones of the user that apply are added
        BigDecimal off = dec(Store.str(order, "coupon"));
        JsonArray used = parseArray(Store.str(order, "couponid"));
        for (String id : couponIds(req.param("zlShopCartDTO.couponlist"))) {
            JsonObject c = store.find("coupons", "id", id);
            if (c == null || !Store.str(order, "userid").equals(Store.str(c, "userid")) || !"0".equals(Store.str(c, "status"))) {
                continue;
            }
            String cs = Store.str(c, "shopid");
            if ((cs.isEmpty() || cs.equals(Store.str(order, "shopid"))) && goodsSum.compareTo(dec(Store.str(c, "fullprice"))) >= 0
                    && goodsSum.subtract(off).compareTo(dec(Store.str(c, "price"))) >= 0) {
                off = off.add(dec(Store.str(c, "price")));
                used.add(id);
                c.addProperty("status", "1");
            }
        }
        // less the part paid from the balance when the order was placed
        BigDecimal sell = goodsSum.add(freight).subtract(off).subtract(dec(Store.str(order, "integral")));
        setAddress(order, addr);
        order.addProperty("delivergoodstype", deliver);
        order.addProperty("sentprice", money(freight));
        order.addProperty("coupon", money(off));
        order.addProperty("couponid", used.size() == 0 ? "" : used.toString());
        order.addProperty("sellprice", money(sell));
        String serial = Store.str(order, "serial");
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject o : store.where("orders", x -> serial.equals(Store.str(x, "serial")))) {
            total = total.add(dec(Store.str(o, "sellprice")));
        }
        JsonObject d = new JsonObject();
        d.addProperty("serial", serial);
        d.addProperty("sellprice", money(payable(total)));
        JsonObject o = new JsonObject();
        o.add("data", d);
        o.addProperty("flag", 1);
        return Reply.ok(o);
    }

    // ------------------------------------------------------------------ E6 coupons

    private static List<JsonObject> usableCoupons(Store store, String userid, String price) {
        String today = LocalDate.now().toString();
        BigDecimal total = price == null || price.trim().isEmpty() ? null : dec(price);
        return store.where("coupons", c -> userid.equals(Store.str(c, "userid")) && "0".equals(Store.str(c, "status"))
                && (Store.str(c, "endtitme").isEmpty() || Store.str(c, "endtitme").compareTo(today) >= 0)
                && (total == null || total.compareTo(dec(Store.str(c, "fullprice"))) >= 0));
    }

    /**
     * opflag, entity[] {id, couponid, couponnum, couponname, price, endtitme, Couponcategory,
     * shopid}: the user's unused coupons that are still valid and, when a price is sent, whose
     * minimum spend (fullprice) it reaches.
     */
    static Reply couponList(Request req, Store store) {
        String userid = req.param("zlMallCouponLogDTO.farmerid");
        if (store.find("users", "farmerid", userid) == null) {
            return Reply.fail("请先登录");
        }
        JsonObject o = new JsonObject();
        o.add("entity", Store.array(usableCoupons(store, userid, req.param("zlMallCouponLogDTO.price"))).deepCopy());
        return Reply.ok(o);
    }

    /**
     * opflag, flag ("1" added), opmessage: redeems a coupon code (couponCodes) for the user; a code
     * is redeemed once per user. With a price, the new coupon's minimum spend must be reached.
     */
    static Reply addCoupon(Request req, Store store) {
        String userid = req.param("zlMallCouponLogDTO.farmerid");
        String code = req.param("zlMallCouponLogDTO.couponnum").trim();
        if (store.find("users", "farmerid", userid) == null) {
            return Reply.fail("请先登录");
        }
        JsonObject def = store.find("couponCodes", "couponnum", code);
        if (def == null) {
            return flagged(false, "0", "优惠券编码不存在");
        }
        if (!store.where("coupons", c -> userid.equals(Store.str(c, "userid")) && code.equals(Store.str(c, "couponnum"))).isEmpty()) {
            return flagged(false, "2", "您已兑换过该优惠券");
        }
        if (!Store.str(def, "endtitme").isEmpty() && Store.str(def, "endtitme").compareTo(LocalDate.now().toString()) < 0) {
            return flagged(false, "3", "该优惠券已过期");
        }
        JsonObject c = def.deepCopy();
        c.addProperty("id", store.nextId());
        c.addProperty("userid", userid);
        c.addProperty("status", "0");
        c.addProperty("createtime", now());
        store.insert("coupons", c);
        return flagged(true, "1", "兑换成功");
    }

    private static Reply flagged(boolean ok, String flag, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("opflag", ok);
        o.addProperty("opmessage", message);
        o.addProperty("flag", flag);
        return Reply.json(o);
    }

    /**
     * opflag, opmessage: whether the chosen coupon (couponlist, [{id, ...}]) can be used on the
     * goods (productlist, [{shopid, price/discountprice, count, ...}], lower-cased): unused, of
     * the shop of some goods (or of any shop), and the goods of that shop reach its minimum spend.
     */
    static Reply judgeCoupon(Request req, Store store) {
        Set<String> ids = couponIds(req.param("zlShopCartDTO.couponlist"));
        if (ids.isEmpty()) {
            return Reply.fail("请选择优惠券");
        }
        JsonArray goods = parseArray(req.param("zlShopCartDTO.productlist"));
        for (String id : ids) {
            JsonObject c = store.find("coupons", "id", id);
            if (c == null || !"0".equals(Store.str(c, "status"))) {
                return Reply.fail("该优惠券不可用");
            }
            String cs = Store.str(c, "shopid");
            BigDecimal sum = BigDecimal.ZERO;
            for (JsonElement e : goods) {
                JsonObject g = e.getAsJsonObject();
                String shopid = Store.str(g, "shopid");
                if (shopid.isEmpty()) {
                    JsonObject sg = store.find("goods", "goodsid", Store.str(g, "goodid"));
                    shopid = sg == null ? "" : Store.str(sg, "shopid");
                }
                if (!cs.isEmpty() && !cs.equals(shopid)) {
                    continue;
                }
                String p = Store.str(g, "price");
                if (g.has("commissionerprice") && !Store.str(g, "commissionerprice").isEmpty() && Store.str(g, "price").isEmpty()) {
                    p = Store.str(g, "commissionerprice");
                }
                BigDecimal count = g.has("count") ? dec(Store.str(g, "count")) : BigDecimal.ONE;
                sum = sum.add(dec(p).multiply(count));
            }
            if (sum.signum() == 0) {
                return Reply.fail("该优惠券不适用于所选商品");
            }
            if (sum.compareTo(dec(Store.str(c, "fullprice"))) < 0) {
                return Reply.fail("未满" + Store.str(c, "fullprice") + "元，不能使用该优惠券");
            }
        }
        return okMessage("优惠券可用");
    }

    /** The coupon record ids named in a coupon list: "id" fields of JSON objects, or bare ids in a JSON array. */
    static Set<String> couponIds(String list) {
        Set<String> ids = new LinkedHashSet<>();
        if (list == null) {
            return ids;
        }
        String s = list.replace("\\", "");
        Matcher m = Pattern.compile("\"id\"\\s*:\\s*\"?([A-Za-z0-9]+)").matcher(s);
        while (m.find()) {
            ids.add(m.group(1));
        }
        if (ids.isEmpty()) {
            Matcher bare = Pattern.compile("\\[\\s*\"?([0-9]+)\"?\\s*(?:,\\s*\"?([0-9]+)\"?\\s*)*\\]").matcher(s);
            while (bare.find()) {
                for (String part : bare.group().replaceAll("[\\[\\]\"\\s]", "").split(",")) {
                    if (!part.isEmpty()) {
                        ids.add(part);
                    }
                }
            }
        }
        return ids;
    }

    // ------------------------------------------------------------------ F1 payment

    /** Records a payment of the serial through the channel, unpaid, or refreshes it. */
    private static JsonObject payment(Store store, String serial, String channel, BigDecimal amount, String attach) {
        JsonObject p = null;
        for (JsonObject x : store.where("payments", x -> serial.equals(Store.str(x, "serial")) && channel.equals(Store.str(x, "channel")))) {
            p = x;
        }
        if (p == null) {
            p = new JsonObject();
            p.addProperty("id", store.nextId());
            p.addProperty("serial", serial);
            p.addProperty("channel", channel);
            p.addProperty("paid", "0");
            store.insert("payments", p);
        }
        p.addProperty("amount", money(amount));
        p.addProperty("attach", attach);
        p.addProperty("time", now());
        return p;
    }

    /** The unpaid mall orders of a serial. */
    private static List<JsonObject> unpaid(Store store, String serial) {
        return store.where("orders", o -> serial.equals(Store.str(o, "serial")) && "0".equals(Store.str(o, "orderstatus")));
    }

    private static BigDecimal due(List<JsonObject> orders) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject o : orders) {
            total = total.add(dec(Store.str(o, "sellprice")));
        }
        return payable(total);
    }

    /** A service order's record of the serial (payLogs: agri order, UAV; jinfuFlows: loan repayment), or null. */
    private static JsonObject service(Store store, String serial) {
        JsonObject r = store.find("payLogs", "serial", serial);
        return r != null ? r : store.find("jinfuFlows", "serial", serial);
    }

    /** Checks a payment request against the serial's orders (mall, group buy or service order): null when fine. */
    private static String checkDue(Store store, String serial, BigDecimal amount) {
        if (serial.isEmpty()) {
            return "订单号不能为空";
        }
        JsonObject service = service(store, serial);
        if (!store.where("orders", o -> serial.equals(Store.str(o, "serial"))).isEmpty()) {
            List<JsonObject> orders = unpaid(store, serial);
            if (orders.isEmpty()) {
                return "该订单已支付";
            }
            if (due(orders).compareTo(amount) != 0) {
                return "支付金额与订单金额不符";
            }
        } else if (!store.where("groupOrders", o -> serial.equals(Store.str(o, "serial"))).isEmpty()) {
            List<JsonObject> orders = store.where("groupOrders", o -> serial.equals(Store.str(o, "serial")) && "0".equals(Store.str(o, "paystatus")));
            BigDecimal total = BigDecimal.ZERO;
            for (JsonObject o : orders) {
                total = total.add(dec(Store.str(o, "totalprice")));
            }
            if (orders.isEmpty()) {
                return "该订单已支付";
            }
            if (total.compareTo(amount) != 0) {
                return "支付金额与订单金额不符";
            }
        } else if (service != null) {
            if ("1".equals(Store.str(service, "paystatus"))) {
                return "该订单已支付";
            }
            if (dec(Store.str(service, service.has("payamount") ? "payamount" : "amount")).compareTo(amount) != 0) {
                return "支付金额与订单金额不符";
            }
        } else if (amount.signum() <= 0) {
            return "支付金额不正确";
        }
        return null;
    }

    /** AlipayGsonBean: opflag, sign: the order string to hand to the Alipay SDK (the stand-in's payment stays unpaid). */
    static Reply alipayBefore(Request req, Store store) {
        String serial = req.param("out_trade_no");
        BigDecimal amount = dec(req.param("total_amount"));
        String problem = checkDue(store, serial, amount);
        if (problem != null) {
            return Reply.fail(problem);
        }
        payment(store, serial, "alipay", amount, req.param("passback_params"));
        JsonObject o = new JsonObject();
        o.addProperty("sign", "app_id=stand-in&biz_content={\"out_trade_no\":\"" + serial + "\",\"total_amount\":\""
                + money(amount) + "\",\"subject\":\"" + req.param("subject") + "\"}&passback_params=" + req.param("passback_params")
                + "&timestamp=" + req.param("timestamp") + "&sign=stand-in");
        return Reply.ok(o);
    }

    /** opflag, weixinPost: the prepay parameters (JSON text) for the WeChat SDK (the stand-in's payment stays unpaid). */
    static Reply weChatBefore(Request req, Store store) {
        String serial = req.param("out_trade_no");
        BigDecimal amount = dec(req.param("total_fee")).movePointLeft(2);
        String problem = checkDue(store, serial, amount);
        if (problem != null) {
            return Reply.fail(problem);
        }
        JsonObject p = payment(store, serial, "wechat", amount, req.param("attach"));
        JsonObject post = new JsonObject();
        post.addProperty("appid", "wx-stand-in");
        post.addProperty("partnerid", "stand-in");
        post.addProperty("prepayid", "prepay-" + Store.str(p, "id"));
        post.addProperty("package", "Sign=WXPay");
        post.addProperty("noncestr", Store.str(p, "id"));
        post.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        post.addProperty("sign", "stand-in");
        JsonObject o = new JsonObject();
        o.addProperty("weixinPost", post.toString());
        return Reply.ok(o);
    }

    /**
     * The app's notice after paying (orderlsh = serial, attach = order type + channel): when a
     * payment of the serial has been paid, its orders become paid (status "1", to deliver) and
     * the goods' sales grow; otherwise opflag false.
     */
    static Reply payAfter(Request req, Store store) {
        String serial = req.param("orderlsh");
        List<JsonObject> paid = store.where("payments", p -> serial.equals(Store.str(p, "serial")) && "1".equals(Store.str(p, "paid")));
        if (paid.isEmpty()) {
            return Reply.fail("订单未支付");
        }
        markPaid(store, serial, Store.str(paid.get(0), "channel"));
        return okMessage("支付成功");
    }

    private static void markPaid(Store store, String serial, String channel) {
        // a service order (jobs K): paid
        JsonObject service = service(store, serial);
        if (service != null) {
            service.addProperty("paystatus", "1");
        }
        // a group buy's order (jobs H): paid, waiting for its group
        for (JsonObject g : store.where("groupOrders", o -> serial.equals(Store.str(o, "serial")) && !"1".equals(Store.str(o, "paystatus")))) {
            g.addProperty("paystatus", "1");
            g.addProperty("orderstatus", "1");
            g.addProperty("paytime", now());
        }
        for (JsonObject order : unpaid(store, serial)) {
            order.addProperty("orderstatus", "1");
            order.addProperty("orderstatusname", "待发货");
            order.addProperty("paytype", channel);
            order.addProperty("pricetime", now());
            for (JsonElement le : order.getAsJsonArray("goodorder")) {
                JsonObject line = le.getAsJsonObject();
                JsonObject g = store.find("goods", "goodsid", Store.str(line, "goodid"));
                if (g != null) {
                    g.addProperty("volume", String.valueOf(dec(Store.str(g, "volume")).intValue() + dec(Store.str(line, "gcount")).intValue()));
                }
            }
            JsonObject shop = store.find("shops", "shopid", Store.str(order, "shopid"));
            if (shop != null) {
                shop.addProperty("volume", String.valueOf(dec(Store.str(shop, "volume")).intValue() + dec(Store.str(order, "count")).intValue()));
            }
        }
    }

    /**
     * MyAccountBean: opflag, integral (the balance), withdrawnbalance, frozenbalance,
     * setPayPassFlag ("true" when a pay password is set), BindCardInfoList (bankCards of the user).
     */
    static Reply myAccount(Request req, Store store) {
        String userid = req.param("tUserId");
        JsonObject user = store.find("users", "farmerid", userid);
        if (user == null) {
            return Reply.fail("请先登录");
        }
        JsonArray cards = new JsonArray();
        for (JsonObject b : store.where("bankCards", b -> userid.equals(Store.str(b, "farmerid")))) {
            JsonObject c = Store.without(b, "paypassword");
            cards.add(c);
        }
        JsonObject o = new JsonObject();
        o.addProperty("integral", money(dec(Store.str(user, "balance"))));
        o.addProperty("withdrawnbalance", money(dec(Store.str(user, "withdrawnbalance"))));
        o.addProperty("frozenbalance", money(dec(Store.str(user, "frozenbalance"))));
        o.addProperty("setPayPassFlag", Store.str(user, "paypassword").isEmpty() ? "false" : "true");
        o.add("BindCardInfoList", cards);
        return Reply.ok(o);
    }

    /** PayPasswordBean: flag "1" when the pay password is right (with usersign {userName, certNo}: the holder that AddBankActivity fills in), else "0" with opmessage. */
    static Reply checkPayPassword(Request req, Store store) {
        JsonObject user = store.find("users", "farmerid", req.param("tUserId"));
        JsonObject o = new JsonObject();
        if (user == null) {
            o.addProperty("opflag", false);
            o.addProperty("flag", "0");
            o.addProperty("opmessage", "请先登录");
        } else if (Store.str(user, "paypassword").isEmpty()) {
            o.addProperty("opflag", true);
            o.addProperty("flag", "0");
            o.addProperty("opmessage", "请先设置支付密码");
        } else if (!Store.str(user, "paypassword").equals(req.param("inputPas"))) {
            o.addProperty("opflag", true);
            o.addProperty("flag", "0");
            o.addProperty("opmessage", "支付密码错误");
        } else {
            o.addProperty("opflag", true);
            o.addProperty("flag", "1");
            o.addProperty("opmessage", "验证成功");
            JsonObject sign = new JsonObject();
            sign.addProperty("userName", Store.str(user, "farmername"));
            sign.addProperty("certNo", Store.str(user, "cardid"));
            o.add("usersign", sign);
        }
        return Reply.json(o);
    }

    /** OpFlagGsonBean: sets the pay password (six digits). */
    static Reply setPayPassword(Request req, Store store) {
        JsonObject user = store.find("users", "farmerid", req.param("tUserId"));
        if (user == null) {
            return Reply.fail("请先登录");
        }
        String pas = req.param("setPas");
        if (!pas.matches("\\d{6}")) {
            return Reply.fail("支付密码为6位数字");
        }
        user.addProperty("paypassword", pas);
        return okMessage("支付密码设置成功");
    }

    /**
     * PayBalanceBean: opflag, flag (1 paid, 0 not), opmessage. Pays the serial's orders from the
     * user's balance: the pay password must be right, the amount the orders' due, the balance
     * enough; then the balance is reduced, the payment recorded paid and the orders marked paid.
     */
    static Reply useBalance(Request req, Store store) {
        JsonObject user = store.find("users", "farmerid", req.param("useBalanceDTO.tUserId"));
        if (user == null) {
            return Reply.fail("请先登录");
        }
        if (Store.str(user, "paypassword").isEmpty() || !Store.str(user, "paypassword").equals(req.param("useBalanceDTO.inputPas"))) {
            return Reply.fail("支付密码错误");
        }
        String serial = req.param("useBalanceDTO.serial");
        BigDecimal amount = dec(req.param("useBalanceDTO.Amt"));
        String problem = checkDue(store, serial, amount);
        if (problem != null) {
            return Reply.fail(problem);
        }
        BigDecimal balance = dec(Store.str(user, "balance"));
        JsonObject o = new JsonObject();
        if (balance.compareTo(amount) < 0) {
            o.addProperty("opmessage", "余额不足");
            o.addProperty("flag", 0);
            return Reply.ok(o);
        }
        takeFromBalance(store, user, amount, serial);
        JsonObject p = payment(store, serial, "balance", amount, req.param("useBalanceDTO.memo"));
        p.addProperty("paid", "1");
        markPaid(store, serial, "balance");
        o.addProperty("opmessage", "支付成功");
        o.addProperty("flag", 1);
        return Reply.ok(o);
    }

    /** Takes the amount from the user's balance, logged in balanceLogs (changereason "2", a purchase). */
    private static void takeFromBalance(Store store, JsonObject user, BigDecimal amount, String serial) {
        user.addProperty("balance", money(dec(Store.str(user, "balance")).subtract(amount)));
        JsonObject log = new JsonObject();
        log.addProperty("id", store.nextId());
        log.addProperty("farmerid", Store.str(user, "farmerid"));
        log.addProperty("changeamount", "-" + money(amount));
        log.addProperty("changereason", "2");
        log.addProperty("serial", serial);
        log.addProperty("createtime", now());
        store.insert("balanceLogs", log);
    }

    /**
     * OpFlagGsonBean: a card payment goes to the bank (a billing service): the stand-in records
     * it unpaid and answers that the bank has not confirmed it.
     */
    static Reply tradeOfEsb(Request req, Store store) {
        String userid = req.param("tradeOfESBDTO.userId");
        String card = req.param("tradeOfESBDTO.bindBankAcctId");
        if (store.find("users", "farmerid", userid) == null) {
            return Reply.fail("请先登录");
        }
        if (store.where("bankCards", b -> userid.equals(Store.str(b, "farmerid")) && card.equals(Store.str(b, "bindBankAcctId"))).isEmpty()) {
            return Reply.fail("银行卡未绑定");
        }
        return Reply.fail("银行未确认支付，请稍后查看订单状态");
    }

    // ------------------------------------------------------------------ helpers

    private static Reply okMessage(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("opmessage", message);
        return Reply.ok(o);
    }

    private static JsonArray parseArray(String s) {
        try {
            JsonElement e = JsonParser.parseString(s == null ? "" : s.replace("\\", ""));
            if (e.isJsonArray()) {
                return e.getAsJsonArray();
            }
        } catch (Exception ignored) {
            // not JSON: no items
        }
        return new JsonArray();
    }

    static BigDecimal dec(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (Exception e) {
            return BigDecimal.ZERO;
        }
    }

    static String money(BigDecimal d) {
        return d.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }
}
