package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's servers: selling grain and the older screens (jobs O, P).
 * <p>
 * Grain: depots {depotid, depotname, tel, province, city, depotaddress, gpsx (longitude), gpsy
 * (latitude), sf, mb}, depotPrices {depotid, graintype, indicativeprice ("0.93 元/斤"), trend, date},
 * sellFoodOrders {orderid, ordernum, farmerid, category, orderprice, estimate, receivingmethod,
 * receivingmethodname, orderstatus, ctime, depotid, depotname, ...}; distances are computed from the
 * caller's position (gpsx longitude, gpsy latitude) in km.
 * <p>
 * The old mall shell: shops and goods (recommended shops), orders (the counts of "mine"), users
 * (register and reset by phone number: zlShopUser.account is the number), smsCodes {tel, code, sent,
 * datasource} (the SMS gateway's place: the app makes the code and hands it over with the number).
 * <p>
 * The old farmer home: homeMenuTitles {id, stairtitle, iconnew, sort}, homeMenuContents {titleid,
 * imgtypenew, sort, ...}, regionalAds {adtype, used, url}, alliances (read).
 */
final class GrainHandlers {
    private static final String GRAIN = "/bada/ForWeiXinAppController/";
    private static final String SHOP = "/mall/AppZlGoodInfoController/";

    private GrainHandlers() {
    }

    static void register(Map<String, Endpoint> m) {
        // 卖粮订单
        m.put(GRAIN + "getZlFarmerOrderByfarmerid.json", GrainHandlers::sellFoodOrders);
        m.put(GRAIN + "getZlFarmerOrderById.json", GrainHandlers::sellFoodOrder);
        m.put(GRAIN + "cancelOrder.json", GrainHandlers::cancelSellFoodOrder);
        // 粮库
        m.put(GRAIN + "getNearestGranary.json", GrainHandlers::nearestDepot);
        m.put(GRAIN + "queryDepotPriceList.json", GrainHandlers::depotPrices);
        m.put("/core/ForWeiXinAppController/getIndicativePrice.json", GrainHandlers::indicativePrice);
        // 旧首页
        m.put("/badamall/AppZlGoodInfoController/queryZlShopInfoPageList.json", GrainHandlers::shopPage);
        // 旧"我的"：订单数量和用户（同一路径的另一答复在 OrderHandlers，这里按主机区分）
        m.put("shop-api.example" + SHOP + "queryZlShopOrderWaitPayCount.json", GrainHandlers::myCounts);
        // 旧注册、找回密码
        m.put(SHOP + "appPhoneRegisterCodeMessage.json", (r, s) -> sendCode(r, s, "register"));
        m.put(SHOP + "findPasswordPhoneMessage.json", (r, s) -> sendCode(r, s, "forget"));
        m.put(SHOP + "saveAddZlShopUser.json", GrainHandlers::registerUser);
        m.put(SHOP + "saveUpdateZlShopUserByphonenum.json", GrainHandlers::resetPassword);
        // 旧农户首页
        m.put("/bada/zl/AppZlMemberController/queryNewAppPageHomeTitleContentList.json", GrainHandlers::homeMenu);
        m.put("/badamall/ZlMallRegionalAdvertisementController/queryZlMallRegionalIndexListHomeForcheck.json", GrainHandlers::regionalUrl);
        m.put(GRAIN + "getAllianceInfobyFarmerid.json", GrainHandlers::alliancesOfFarmer);
    }

    // ------------------------------------------------------------------ O1 grain-sale orders

    /** The order's status as the list shows it. */
    static String statusName(String status) {
        switch (status) {
            case "-1":
                return "已取消";
            case "0":
                return "待确认";
            case "1":
            case "2":
                return "已确认";
            case "3":
            case "4":
            case "5":
            case "6":
                return "收粮中";
            case "7":
                return "交易完成";
            default:
                return "";
        }
    }

    private static JsonObject orderView(JsonObject o) {
        JsonObject c = o.deepCopy();
        c.addProperty("orderstatustarget", statusName(Store.str(o, "orderstatus")));
        return c;
    }

    /**
     * SellFoodListBean: opflag, data {records, totalCount, pageSize, pageIndex, pageMaxSize,
     * startNumber}: the farmer's orders, newest first, paged by processor.PageIndex/PageSize.
     */
    static Reply sellFoodOrders(Request req, Store store) {
        String farmerid = req.param("farmerid");
        if (farmerid.isEmpty()) {
            return Reply.fail("请先登录");
        }
        List<JsonObject> list = store.where("sellFoodOrders", o -> farmerid.equals(Store.str(o, "farmerid")));
        list.sort(Comparator.comparing((JsonObject o) -> Store.str(o, "ctime")).reversed());
        int index = Math.max(1, req.intParam("processor.PageIndex", 1));
        int size = req.intParam("processor.PageSize", 10);
        if (size <= 0) {
            size = 10;
        }
        int start = (index - 1) * size;
        JsonArray records = new JsonArray();
        for (int i = start; i < Math.min(list.size(), start + size); i++) {
            records.add(orderView(list.get(i)));
        }
        JsonObject data = new JsonObject();
        data.add("records", records);
        data.addProperty("totalCount", "" + list.size());
        data.addProperty("pageSize", "" + size);
        data.addProperty("pageIndex", "" + index);
        data.addProperty("pageMaxSize", "" + ((list.size() + size - 1) / size));
        data.addProperty("startNumber", "" + start);
        JsonObject o = new JsonObject();
        o.add("data", data);
        return Reply.ok(o);
    }

    /** SellFoodSuccessBean2: opflag, data (the order with its status). */
    static Reply sellFoodOrder(Request req, Store store) {
        JsonObject order = store.find("sellFoodOrders", "orderid", req.param("orderid"));
        if (order == null) {
            return Reply.fail("订单不存在");
        }
        JsonObject o = new JsonObject();
        o.add("data", orderView(order));
        return Reply.ok(o);
    }

    /** opflag: an order still waiting for confirmation (status "0") takes the asked status "-1". */
    static Reply cancelSellFoodOrder(Request req, Store store) {
        JsonObject order = store.find("sellFoodOrders", "orderid", req.param("zlFarmerOrder.orderid"));
        if (order == null) {
            return Reply.fail("订单不存在");
        }
        if (!"0".equals(Store.str(order, "orderstatus"))) {
            return Reply.fail("订单已确认，不能取消");
        }
        if (!"-1".equals(req.param("zlFarmerOrder.orderstatus"))) {
            return Reply.fail("订单状态有误");
        }
        order.addProperty("orderstatus", "-1");
        return Reply.ok();
    }

    // ------------------------------------------------------------------ O2 depots and prices

    /** Great-circle distance in km between two points given in degrees. */
    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371.0;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    private static Double number(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
    }

    /** The depots with their distance ("distance", km, 3 decimals) from (lat, lng), nearest first. */
    private static List<JsonObject> byDistance(Store store, double lat, double lng, String graintype) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject d : store.rows("depots")) {
            JsonObject price = null;
            if (graintype != null) {
                for (JsonObject p : store.where("depotPrices", p -> Store.str(d, "depotid").equals(Store.str(p, "depotid"))
                        && graintype.equals(Store.str(p, "graintype")))) {
                    price = p;
                }
                if (price == null) {
                    continue;
                }
            }
            JsonObject c = d.deepCopy();
            double km = distanceKm(lat, lng, number(Store.str(d, "gpsy")), number(Store.str(d, "gpsx")));
            c.addProperty("distance", new BigDecimal(km).setScale(3, RoundingMode.HALF_UP).toPlainString());
            if (price != null) {
                c.addProperty("graintype", graintype);
                c.addProperty("indicativeprice", Store.str(price, "indicativeprice"));
                c.addProperty("trend", Store.str(price, "trend"));
                c.addProperty("date", Store.str(price, "date"));
            }
            list.add(c);
        }
        list.sort(Comparator.comparingDouble(c -> Double.parseDouble(Store.str(c, "distance"))));
        return list;
    }

    /**
     * AroundDepotBean: opflag, data {records[] {depotid, depotname, distance, sf, mb, tel,
     * province, city, depotaddress, indicativeprice, gpsx, gpsy}}: the depots that price the asked
     * grain (zlGrainDepotInfo.graintype), nearest to (gpsy, gpsx) first, 10 a page.
     */
    static Reply depotPrices(Request req, Store store) {
        Double lng = number(req.param("gpsx"));
        Double lat = number(req.param("gpsy"));
        if (lng == null || lat == null || Math.abs(lat) > 90 || Math.abs(lng) > 180) {
            return Reply.fail("定位信息有误");
        }
        List<JsonObject> list = byDistance(store, lat, lng, req.param("zlGrainDepotInfo.graintype"));
        int index = Math.max(1, req.intParam("processor.pageIndex", 1));
        int size = Math.max(1, req.intParam("processor.pageSize", 10));
        int start = (index - 1) * size;
        JsonArray records = new JsonArray();
        for (int i = start; i < Math.min(list.size(), start + size); i++) {
            records.add(list.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("records", records);
        data.addProperty("totalCount", "" + list.size());
        data.addProperty("pageIndex", "" + index);
        data.addProperty("pageSize", "" + size);
        JsonObject o = new JsonObject();
        o.add("data", data);
        return Reply.ok(o);
    }

    /** SellFoodSuccessBean: opflag, data {depotname, distance, tel}: the nearest depot. */
    static Reply nearestDepot(Request req, Store store) {
        Double lng = number(req.param("zlGrainDepotInfo.gpsx"));
        Double lat = number(req.param("zlGrainDepotInfo.gpsy"));
        if (lng == null || lat == null) {
            return Reply.fail("定位信息有误");
        }
        List<JsonObject> list = byDistance(store, lat, lng, null);
        if (list.isEmpty()) {
            return Reply.fail("附近没有粮库");
        }
        JsonObject o = new JsonObject();
        o.add("data", list.get(0));
        return Reply.ok(o);
    }

    /**
     * SGZDJ: opflag, data {indicativeprice, depotid, sort (the depot's name), sf, mb, trend,
     * graintype, gpsx, gpsy}: the price of the asked grain at the nearest depot that prices it.
     */
    static Reply indicativePrice(Request req, Store store) {
        Double lng = number(req.param("gpsx"));
        Double lat = number(req.param("gpsy"));
        if (lng == null || lat == null) {
            return Reply.fail("定位信息有误");
        }
        List<JsonObject> list = byDistance(store, lat, lng, req.param("graintype"));
        if (list.isEmpty()) {
            return Reply.fail("暂无指导价");
        }
        JsonObject d = list.get(0);
        d.addProperty("sort", Store.str(d, "depotname"));
        JsonObject o = new JsonObject();
        o.add("data", d);
        return Reply.ok(o);
    }

    // ------------------------------------------------------------------ P1 the old mall home

    /**
     * ShopRecommendedGsonBean: opflag, list {records[] {shopid, img, shopname, totalcount (the
     * shop's goods on sale)}}: the shops (zlShopInfo.recommendation filters), paged.
     */
    static Reply shopPage(Request req, Store store) {
        String rec = req.param("zlShopInfo.recommendation");
        List<JsonObject> shops = store.where("shops", s -> rec.isEmpty() || rec.equals(Store.str(s, "recommendation")));
        int index = Math.max(1, req.intParam("processor.pageIndex", 1));
        int size = Math.max(1, req.intParam("processor.pageSize", 10));
        int start = (index - 1) * size;
        JsonArray records = new JsonArray();
        for (int i = start; i < Math.min(shops.size(), start + size); i++) {
            JsonObject s = shops.get(i);
            String shopid = Store.str(s, "shopid");
            JsonObject r = new JsonObject();
            r.addProperty("shopid", shopid);
            r.addProperty("img", Store.str(s, "img"));
            r.addProperty("shopname", Store.str(s, "shopname"));
            r.addProperty("totalcount", "" + store.where("goods",
                    g -> shopid.equals(Store.str(g, "shopid")) && !"0".equals(Store.str(g, "isstop")) && !"0".equals(Store.str(g, "status"))).size());
            records.add(r);
        }
        JsonObject list = new JsonObject();
        list.add("records", records);
        list.addProperty("totalCount", "" + shops.size());
        JsonObject o = new JsonObject();
        o.add("list", list);
        return Reply.ok(o);
    }

    private static JsonObject count(String field, int n) {
        JsonObject c = new JsonObject();
        c.addProperty(field, "" + n);
        return c;
    }

    /**
     * MyFragmentDataGsonBean: opflag, shopuser {headimg, nickname}, waitpaycount {waitpaycount},
     * waittakeovercount, waitgetgoodscount, waitbbscount {waittakeovercount}: the user's orders by
     * orderstatus "0" to pay, "1" to deliver, "2" to receive, "3" to comment.
     */
    static Reply myCounts(Request req, Store store) {
        String userid = req.param("zlShopOrderAndGoodOrderDTO.userid");
        JsonObject user = store.find("users", "farmerid", userid);
        if (user == null) {
            return Reply.fail("请先登录");
        }
        int[] n = new int[4];
        for (JsonObject o : store.where("orders", o -> userid.equals(Store.str(o, "userid")))) {
            Double s = number(Store.str(o, "orderstatus"));
            if (s != null && s >= 0 && s < 4 && s == Math.floor(s)) {
                n[s.intValue()]++;
            }
        }
        JsonObject shopuser = new JsonObject();
        shopuser.addProperty("headimg", Store.str(user, "headimg"));
        shopuser.addProperty("nickname", Store.str(user, "nickname").isEmpty() ? Store.str(user, "farmername") : Store.str(user, "nickname"));
        JsonObject o = new JsonObject();
        o.add("shopuser", shopuser);
        o.add("waitpaycount", count("waitpaycount", n[0]));
        o.add("waittakeovercount", count("waittakeovercount", n[1]));
        o.add("waitgetgoodscount", count("waittakeovercount", n[2]));
        o.add("waitbbscount", count("waittakeovercount", n[3]));
        return Reply.ok(o);
    }

    // ------------------------------------------------------------------ P2, P3 register, forgot password

    private static boolean mobile(String tel) {
        return tel.matches("^1[3-9]\\d{9}$");
    }

    private static JsonObject userByTel(Store store, String tel) {
        for (JsonObject u : store.rows("users")) {
            if (tel.equals(Store.str(u, "tel")) || tel.equals(Store.str(u, "logaccount"))) {
                return u;
            }
        }
        return null;
    }

    /**
     * OpFlagGsonBean: "sends" the app's code (verificationCode) to phoneNumber: keeps it in
     * smsCodes. A new account's number must be free; a reset's number must be registered.
     */
    static Reply sendCode(Request req, Store store, String kind) {
        String tel = req.param("phoneNumber").trim();
        String code = req.param("verificationCode").trim();
        if (!mobile(tel)) {
            return Reply.fail("请输入正确手机号");
        }
        if (!code.matches("\\d{4,8}")) {
            return Reply.fail("验证码有误");
        }
        JsonObject user = userByTel(store, tel);
        if ("register".equals(kind) && user != null) {
            return Reply.fail("该手机号已注册");
        }
        if ("forget".equals(kind) && user == null) {
            return Reply.fail("该手机号未注册");
        }
        for (JsonObject old : store.where("smsCodes", r -> tel.equals(Store.str(r, "tel")))) {
            store.remove("smsCodes", old);
        }
        JsonObject rec = new JsonObject();
        rec.addProperty("tel", tel);
        rec.addProperty("code", code);
        rec.addProperty("nonce", "");
        rec.addProperty("datasource", kind);
        rec.addProperty("sent", "1");
        store.insert("smsCodes", rec);
        return Reply.ok();
    }

    /** RegisterGsonBean: opflag, flag (false when the number has an account already). */
    static Reply registerUser(Request req, Store store) {
        String tel = req.param("zlShopUser.account").trim();
        String password = req.param("zlShopUser.password");
        JsonObject o = new JsonObject();
        if (userByTel(store, tel) != null) {
            o.addProperty("opflag", false);
            o.addProperty("flag", false);
            o.addProperty("opmessage", "手机号已存在");
            return Reply.json(o);
        }
        if (!mobile(tel) || password.length() < 6 || password.length() > 20) {
            o.addProperty("opflag", false);
            o.addProperty("flag", true);
            o.addProperty("opmessage", "手机号或密码有误");
            return Reply.json(o);
        }
        JsonObject user = new JsonObject();
        user.addProperty("farmerid", store.nextId());
        user.addProperty("farmername", "");
        user.addProperty("nickname", tel);
        user.addProperty("tel", tel);
        user.addProperty("logaccount", tel);
        user.addProperty("account", tel);
        user.addProperty("password", password);
        user.addProperty("sex", req.param("zlShopUser.sex"));
        user.addProperty("headimg", "");
        user.addProperty("integral", "0");
        user.addProperty("status", "1");
        store.insert("users", user);
        o.addProperty("flag", true);
        return Reply.ok(o);
    }

    /** OpFlagGsonBean: sets the password of the account with this number. */
    static Reply resetPassword(Request req, Store store) {
        JsonObject user = userByTel(store, req.param("zlShopUser.account").trim());
        String password = req.param("zlShopUser.password");
        if (user == null) {
            return Reply.fail("该手机号未注册");
        }
        if (password.length() < 6 || password.length() > 20) {
            return Reply.fail("请输入6~20位密码");
        }
        user.addProperty("password", password);
        return Reply.ok();
    }

    // ------------------------------------------------------------------ P5 the old farmer home

    /** HomeMenuBean: opflag, pagehomelist[] {id, stairtitle, iconnew, contentlist[]}, by sort. */
    static Reply homeMenu(Request req, Store store) {
        Comparator<JsonObject> bySort = Comparator.comparingInt(o -> {
            Double d = number(Store.str(o, "sort"));
            return d == null ? 0 : d.intValue();
        });
        List<JsonObject> titles = store.rows("homeMenuTitles");
        titles.sort(bySort);
        JsonArray list = new JsonArray();
        for (JsonObject t : titles) {
            String id = Store.str(t, "id");
            List<JsonObject> contents = store.where("homeMenuContents", c -> id.equals(Store.str(c, "titleid")));
            contents.sort(bySort);
            JsonObject p = t.deepCopy();
            p.add("contentlist", Store.array(contents).deepCopy());
            list.add(p);
        }
        JsonObject o = new JsonObject();
        o.add("pagehomelist", list);
        return Reply.ok(o);
    }

    /** UrlBean: opflag, url: the regional page of the asked ad type in use. */
    static Reply regionalUrl(Request req, Store store) {
        String adtype = req.param("zlMallRegionalAdvertisement.adtype");
        List<JsonObject> ads = store.where("regionalAds",
                a -> adtype.equals(Store.str(a, "adtype")) && "1".equals(Store.str(a, "used")));
        if (ads.isEmpty()) {
            return Reply.fail("暂无专区");
        }
        JsonObject o = new JsonObject();
        o.addProperty("url", Store.str(ads.get(0), "url"));
        return Reply.ok(o);
    }

    /** opflag, joinlist (the farmer's alliance), unjoinlist (the others). */
    static Reply alliancesOfFarmer(Request req, Store store) {
        JsonObject user = store.find("users", "farmerid", req.param("zlFarmerInfo.farmerid"));
        if (user == null) {
            return Reply.fail("请先登录");
        }
        String mine = Store.str(user, "allianceid");
        JsonObject o = new JsonObject();
        o.add("joinlist", Store.array(store.where("alliances", a -> !mine.isEmpty() && mine.equals(Store.str(a, "allianceid")))).deepCopy());
        o.add("unjoinlist", Store.array(store.where("alliances", a -> mine.isEmpty() || !mine.equals(Store.str(a, "allianceid")))).deepCopy());
        return Reply.ok(o);
    }
}
