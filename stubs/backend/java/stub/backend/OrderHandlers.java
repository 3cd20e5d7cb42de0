package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Stand-in for the app's servers: orders, after-sale and group buying (jobs G, H).
 * <p>
 * Mall orders, table orders: {orderid, ordernum, serial, userid, shopid, shopname, count,
 * totalprice, sellprice, sentprice, coupon, couponid, delivergoodstype, createtime, pricetime,
 * sendtime, orderstatus, orderstatusname, orderaddress (the address id),
 * contactsuser, contactstel, province, city, county, address, goodorder[] {orderid, ordergoodid,
 * goodid, goodname, feature, memo, img, price, discountprice, gcount, bbsstatus, shopid, shopname}}.
 * orderstatus: "0" to pay, "1" to deliver, "2" to receive, "3" to review, "5" return applied,
 * "8" returned, "9" done (every good reviewed). Cancelling (getDelOrder) deletes the order.
 * The lists answer returnsalsebutton "1" for an order that may be returned: paid and not yet
 * done (states 1, 2, 3) and without a return application.
 * <p>
 * Other tables: refunds {refundid, ordernum, orderid, refunduserid, refundreasontype,
 * refundreason, img, status, ctime}; comments {id, goodsid, userid, nickname, headimg, title,
 * content, grade, imgone, imgtwo, orderid, ordergoodid, createtime}; collections {userid, goodid,
 * status}, read with goods {goodid/goodsid, goodname, img/logo, feature, shopname, price,
 * discountprice, commissionerprice}; codelists {kindcode, codevalue, codename} (REFUND_REASON_TYPE
 * and the other kinds getSpinnerData asks); deliverTypes {codevalue, codename}; groupAds {id,
 * imgurl, sort, shoptag, skipurl, title, ctime}; ads {used, position, imgurl, visiturl, remark,
 * newstitle, introduction}.
 * <p>
 * Group buying: groupGoods {id, groupid, goodsid, goodname, goodmemeo, goodmemo, feature,
 * goodimg, originalprice, groupprice, limitperson (the size: pieces that form the group), volume
 * (pieces taken so far), lastcount (stock), stime, endtime (yyyy-MM-dd), goodtype, sname, svalue,
 * imglist[]}; its members are its groupOrders {orderid, ordernum, serial, groupid, id, allianceid,
 * farmerid, count, price, totalprice, orderstatus, paystatus, paytime, ctime, bbsstatus}.
 * orderstatus of a group order: "0" to pay, "1" paid and waiting for the group, "3" group formed,
 * "-1" cancelled. Joining (getGroupBuyingPayFor without an orderid) adds the user's order, takes
 * the pieces from the stock and adds them to the volume; cancelling gives them back. The payment
 * stand-in sets a group order paid by its serial (paystatus "1", orderstatus "1", paytime).
 */
final class OrderHandlers {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private OrderHandlers() {
    }

    static void register(Map<String, Endpoint> m) {
        // 商城订单
        m.put("/mall/AppZlGoodInfoController/appQueryZlShopOrderByUserId.json", (r, s) -> orderList(r, s, o -> true));
        m.put("/mall/AppZlGoodInfoController/appQueryZlShopOrderWaitPay.json", (r, s) -> orderList(r, s, status("0")));
        m.put("/mall/AppZlGoodInfoController/appQueryZlShopOrderwaittakeover.json", (r, s) -> orderList(r, s, status("1")));
        m.put("/mall/AppZlGoodInfoController/appqueryZlShopOrderwaitreceive.json", (r, s) -> orderList(r, s, status("2")));
        m.put("/mall/AppZlGoodInfoController/appqueryZlShopOrderwaitbbs.json", (r, s) -> orderList(r, s, status("3")));
        m.put("/mall/AppZlGoodInfoController/deleteZlShopOrderAndGoodOrderDTO.json", OrderHandlers::deleteOrder);
        m.put("/mall/AppZlGoodInfoController/updateOrderStatusbyOrderid.json", OrderHandlers::updateOrderStatus);
        m.putIfAbsent("/mall/AppZlGoodInfoController/queryZlOrderDetail.json", OrderHandlers::orderDetail);
        m.put("/mall/AppZlGoodInfoController/saveAddZlMallComment.json", OrderHandlers::saveComment);
        m.put("/badamall/AppZlGoodInfoController/saveAddZlMallComment.json", OrderHandlers::saveComment);
        m.putIfAbsent("/badamall/AppZlGoodInfoController/appQueryDeliverGoodsType.json", OrderHandlers::deliverTypes);
        m.putIfAbsent("/badamall/AppZlGoodInfoController/appQuerySysCodelistByData.json", OrderHandlers::codeList);
        // 退货
        m.put("/badamall/AppZlGoodInfoController/appQueryReFundZlOrderInfo.json", OrderHandlers::refundInfo);
        m.put("/badamall/AppZlGoodInfoController/appSaveAddZlMallRefundApplication.json", OrderHandlers::saveRefund);
        m.put("/badamall/AppZlGoodInfoController/appqueryZlShopOrderReturnSalseByUserId.json", OrderHandlers::refundList);
        // 收藏
        m.put("/mall/AppZlGoodInfoController/queryZlGoodCollectList.json", OrderHandlers::collectionList);
        m.put("/mall/AppZlGoodInfoController/changeMycollect.json", OrderHandlers::changeCollection);
        // 团购
        m.putIfAbsent("/badamall/AppZlGoodInfoController/queryZlMallAdvertisementPicList.json", OrderHandlers::adPics);
        m.put("/bada/AppAllianceAndFarmerInfoController/queryGroupBuyingAdvertisementDataList.json", OrderHandlers::groupAds);
        m.put("/bada/AppAllianceAndFarmerInfoController/queryAllianceAgriculturalGroupBuyingList.json", OrderHandlers::groupHome);
        m.put("/bada/AppAllianceAndFarmerInfoController/queryOnLineAllianceGroupBuyingInfoList.json", OrderHandlers::groupOnlineList);
        m.put("/bada/AppAllianceAndFarmerInfoController/queryAllianceGroupBuyingInfoListByGoodType.json", OrderHandlers::groupListByType);
        m.put("/bada/AppAllianceAndFarmerInfoController/getGroupBuyingDetailInfoById.json", OrderHandlers::groupDetail);
        m.put("/bada/AppAllianceAndFarmerInfoController/getAllianceGroupBuyingOnLineById.json", OrderHandlers::groupOnlineById);
        m.put("/bada/AppAllianceAndFarmerInfoController/getGroupBuyingPayForByGroupIdAndAllianceId.json", OrderHandlers::groupPayFor);
        m.put("/bada/AppAllianceAndFarmerInfoController/getGroupBuyingMyGroupBuyingGoodsList.json", OrderHandlers::myGroupList);
        m.put("/bada/AppAllianceAndFarmerInfoController/getMyGroupBuyingGoodsDetail.json", OrderHandlers::myGroupDetail);
        m.put("/bada/AppAllianceAndFarmerInfoController/updateOrderStatusByOrderId.json", OrderHandlers::cancelGroupOrder);
        m.put("/bada/AppAllianceAndFarmerInfoController/deleteZlAllianceGroupBuyingById.json", OrderHandlers::deleteGroupOrder);
    }

    // ------------------------------------------------------------------ 商城订单

    private static Predicate<JsonObject> status(String s) {
        return o -> s.equals(Store.str(o, "orderstatus"));
    }

    /**
     * PendingPaymentGsonBean: data {records[], totalCount, pageSize, pageIndex}: the user's orders
     * that pass the filter, newest first, one page.
     */
    static Reply orderList(Request req, Store store, Predicate<JsonObject> filter) {
        String userid = req.param("zlShopOrderAndGoodOrderDTO.userid");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : store.where("orders", o -> userid.equals(Store.str(o, "userid")) && filter.test(o))) {
            list.add(listView(store, o));
        }
        list.sort(Comparator.comparing((JsonObject o) -> Store.str(o, "createtime")).reversed());
        return Reply.ok(page(req, list));
    }

    /** The order as the lists show it: returnsalsebutton "1" while it may be returned. */
    private static JsonObject listView(Store store, JsonObject order) {
        JsonObject v = order.deepCopy();
        v.addProperty("returnsalsebutton", returnable(store, order) ? "1" : "0");
        return v;
    }

    /** {data: {records, totalCount, pageSize, pageIndex}} from processor.pageIndex / pageSize. */
    static JsonObject page(Request req, List<JsonObject> list) {
        int size = Math.max(1, req.intParam("processor.pageSize", 10));
        int index = Math.max(1, req.intParam("processor.pageIndex", 1));
        int from = Math.min(list.size(), (index - 1) * size);
        int to = Math.min(list.size(), from + size);
        JsonArray records = new JsonArray();
        for (JsonObject o : list.subList(from, to)) {
            records.add(Store.without(o, "userid"));
        }
        JsonObject data = new JsonObject();
        data.add("records", records);
        data.addProperty("totalCount", list.size());
        data.addProperty("pageSize", size);
        data.addProperty("pageIndex", index);
        JsonObject o = new JsonObject();
        o.add("data", data);
        return o;
    }

    /** OpFlagGsonBean: cancels (deletes) an order that is not paid yet, or a returned one. */
    static Reply deleteOrder(Request req, Store store) {
        JsonObject order = store.find("orders", "orderid", req.param("zlShopOrder.orderid"));
        if (order == null) {
            return Reply.fail("订单不存在");
        }
        String s = Store.str(order, "orderstatus");
        if (!"0".equals(s) && !"8".equals(s)) {
            return Reply.fail("该订单不能取消");
        }
        store.remove("orders", order);
        return Reply.ok(message("订单已取消"));
    }

    /** OpFlagGsonBean: confirm receipt (orderstatus 3) of an order that is on its way (2). */
    static Reply updateOrderStatus(Request req, Store store) {
        JsonObject order = store.find("orders", "orderid", req.param("zlShopOrder.orderid"));
        if (order == null) {
            return Reply.fail("订单不存在");
        }
        String to = req.param("zlShopOrder.orderstatus");
        if (!"3".equals(to) || !"2".equals(Store.str(order, "orderstatus"))) {
            return Reply.fail("订单状态已改变，请刷新");
        }
        setStatus(order, "3");
        return Reply.ok(message("确认收货成功"));
    }

    static void setStatus(JsonObject order, String s) {
        order.addProperty("orderstatus", s);
        order.addProperty("orderstatusname", statusName(s));
    }

    static String statusName(String s) {
        switch (s) {
            case "0":
                return "待付款";
            case "1":
                return "待发货";
            case "2":
                return "待收货";
            case "3":
                return "待评价";
            case "5":
                return "退货中";
            case "8":
                return "已退货";
            case "9":
                return "已完成";
            default:
                return "";
        }
    }

    /**
     * OrderDetailsGsonBean / MallOrder: orderaddress {contactsuser, contactstel, address}, data
     * {records: [the order]}.
     */
    static Reply orderDetail(Request req, Store store) {
        JsonObject order = store.find("orders", "orderid", req.param("zlShopOrderAndGoodOrderDTO.orderid"));
        if (order == null) {
            return Reply.fail("订单不存在");
        }
        JsonObject addr = new JsonObject();
        addr.addProperty("contactsuser", Store.str(order, "contactsuser"));
        addr.addProperty("contactstel", Store.str(order, "contactstel"));
        addr.addProperty("address", Store.str(order, "province") + Store.str(order, "city")
                + Store.str(order, "county") + Store.str(order, "address"));
        JsonArray records = new JsonArray();
        records.add(Store.without(order, "userid"));
        JsonObject data = new JsonObject();
        data.add("records", records);
        JsonObject o = new JsonObject();
        o.add("orderaddress", addr);
        o.add("data", data);
        return Reply.ok(o);
    }

    /**
     * OpFlagGsonBean: a review of a bought good (the mall's: ordergoodid names the order's good,
     * which must be received and not reviewed yet) or of a group-buy item (ordergoodid names the
     * group order, which must have formed). Stored in comments; the good or group order is marked
     * reviewed; a mall order whose goods are all reviewed is done.
     */
    static Reply saveComment(Request req, Store store) {
        String userid = req.param("zlMallComment.userid");
        String content = req.param("zlMallComment.content").trim();
        JsonObject user = store.find("users", "farmerid", userid);
        if (user == null) {
            return Reply.fail("请先登录");
        }
        if (content.isEmpty()) {
            return Reply.fail("请填写评价");
        }
        String ordergoodid = req.param("ordergoodid");
        JsonObject groupOrder = store.find("groupOrders", "orderid", ordergoodid);
        JsonObject good = null;
        JsonObject order = null;
        if (groupOrder != null) {
            if (!userid.equals(Store.str(groupOrder, "farmerid")) || !"3".equals(Store.str(groupOrder, "orderstatus"))) {
                return Reply.fail("该订单不能评价");
            }
            if ("1".equals(Store.str(groupOrder, "bbsstatus"))) {
                return Reply.fail("您已评价过了");
            }
        } else {
            order = store.find("orders", "orderid", req.param("zlMallComment.orderid"));
            if (order != null) {
                for (JsonElement e : order.getAsJsonArray("goodorder")) {
                    if (ordergoodid.equals(Store.str(e.getAsJsonObject(), "ordergoodid"))) {
                        good = e.getAsJsonObject();
                    }
                }
            }
            if (good == null || !userid.equals(Store.str(order, "userid")) || !"3".equals(Store.str(order, "orderstatus"))) {
                return Reply.fail("该订单不能评价");
            }
            if ("1".equals(Store.str(good, "bbsstatus"))) {
                return Reply.fail("您已评价过了");
            }
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", store.nextId());
        c.addProperty("goodsid", req.param("zlMallComment.goodsid"));
        c.addProperty("userid", userid);
        c.addProperty("nickname", Store.str(user, "nickname"));
        c.addProperty("headimg", Store.str(user, "headimg"));
        c.addProperty("title", req.param("zlMallComment.title"));
        c.addProperty("content", content);
        c.addProperty("grade", req.param("zlMallComment.grade", "5"));
        c.addProperty("imgone", req.param("zlMallComment.imgone"));
        c.addProperty("imgtwo", req.param("zlMallComment.imgtwo"));
        c.addProperty("orderid", groupOrder != null ? ordergoodid : req.param("zlMallComment.orderid"));
        c.addProperty("ordergoodid", ordergoodid);
        c.addProperty("createtime", now());
        store.insert("comments", c);
        if (groupOrder != null) {
            groupOrder.addProperty("bbsstatus", "1");
        } else {
            good.addProperty("bbsstatus", "1");
            boolean all = true;
            for (JsonElement e : order.getAsJsonArray("goodorder")) {
                all &= "1".equals(Store.str(e.getAsJsonObject(), "bbsstatus"));
            }
            if (all) {
                setStatus(order, "9");
            }
        }
        return Reply.ok(message("评价成功"));
    }

    /** DeliveryTypeBean: codelist[] {codevalue, codename}: the delivery types. */
    static Reply deliverTypes(Request req, Store store) {
        JsonObject o = new JsonObject();
        o.add("codelist", Store.array(store.rows("deliverTypes")).deepCopy());
        return Reply.ok(o);
    }

    /** CodeListBean: codelist[] {codevalue, codename} of the asked kind. */
    static Reply codeList(Request req, Store store) {
        String kind = req.param("kindCode");
        if (kind.isEmpty()) {
            return Reply.fail("缺少参数");
        }
        if ("DELIVER_GOODS_TYPE".equals(kind)) {
            return deliverTypes(req, store);
        }
        return codes(store, kind);
    }

    private static Reply codes(Store store, String kind) {
        JsonArray list = new JsonArray();
        for (JsonObject c : store.where("codelists", c -> kind.equals(Store.str(c, "kindcode")))) {
            JsonObject e = new JsonObject();
            e.addProperty("codevalue", Store.str(c, "codevalue"));
            e.addProperty("codename", Store.str(c, "codename"));
            list.add(e);
        }
        JsonObject o = new JsonObject();
        o.add("codelist", list);
        return Reply.ok(o);
    }

    // ------------------------------------------------------------------ 退货

    /** An order may be returned once it is paid and until it is reviewed (states 1, 2, 3), once. */
    private static boolean returnable(Store store, JsonObject order) {
        return Arrays.asList("1", "2", "3").contains(Store.str(order, "orderstatus"))
                && store.find("refunds", "ordernum", Store.str(order, "ordernum")) == null;
    }

    /**
     * RefundBean: entity {shopname, ordernum, sentprice, refundprice (what was paid less the
     * freight), goodorder[]}.
     */
    static Reply refundInfo(Request req, Store store) {
        JsonObject order = store.find("orders", "orderid", req.param("zlShopOrderAndGoodOrderDTO.orderid"));
        if (order == null || !returnable(store, order)) {
            return Reply.fail("该订单不能退货");
        }
        JsonObject e = new JsonObject();
        e.addProperty("shopname", Store.str(order, "shopname"));
        e.addProperty("ordernum", Store.str(order, "ordernum"));
        e.addProperty("sentprice", plain(num(order, "sentprice")));
        e.addProperty("refundprice", plain(num(order, "sellprice").subtract(num(order, "sentprice")).max(BigDecimal.ZERO)));
        e.add("goodorder", order.get("goodorder").deepCopy());
        JsonObject o = new JsonObject();
        o.add("entity", e);
        return Reply.ok(o);
    }

    /**
     * OpFlagGsonBean: a return application for the user's order (by its number) with a known
     * reason; reason "5" (其他) needs the user's words. The order goes to state 5 (退货中).
     */
    static Reply saveRefund(Request req, Store store) {
        String userid = req.param("zlMallRefundApplication.refunduserid");
        JsonObject order = store.find("orders", "ordernum", req.param("zlMallRefundApplication.ordernum"));
        if (order == null || !userid.equals(Store.str(order, "userid"))) {
            return Reply.fail("订单不存在");
        }
        if (!returnable(store, order)) {
            return Reply.fail("该订单不能退货");
        }
        String type = req.param("zlMallRefundApplication.refundreasontype");
        JsonObject reason = null;
        for (JsonObject c : store.where("codelists", c -> "REFUND_REASON_TYPE".equals(Store.str(c, "kindcode")))) {
            if (type.equals(Store.str(c, "codevalue"))) {
                reason = c;
            }
        }
        if (reason == null) {
            return Reply.fail("请选择退货原因");
        }
        String words = req.param("zlMallRefundApplication.refundreason").trim();
        if ("5".equals(type) && words.isEmpty()) {
            return Reply.fail("请填写退货原因");
        }
        JsonObject r = new JsonObject();
        r.addProperty("refundid", store.nextId());
        r.addProperty("ordernum", Store.str(order, "ordernum"));
        r.addProperty("orderid", Store.str(order, "orderid"));
        r.addProperty("refunduserid", userid);
        r.addProperty("refundreasontype", type);
        r.addProperty("refundreason", words.isEmpty() ? Store.str(reason, "codename") : words);
        r.addProperty("img", req.param("zlMallRefundApplication.img"));
        r.addProperty("status", "0");
        r.addProperty("ctime", now());
        store.insert("refunds", r);
        setStatus(order, "5");
        return Reply.ok(message("退货申请已提交"));
    }

    /** PendingPaymentGsonBean: the user's orders that have a return application, paged. */
    static Reply refundList(Request req, Store store) {
        String userid = req.param("zlShopOrderAndGoodOrderDTO.userid");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : store.where("orders", o -> userid.equals(Store.str(o, "userid"))
                && store.find("refunds", "ordernum", Store.str(o, "ordernum")) != null)) {
            list.add(listView(store, o));
        }
        list.sort(Comparator.comparing((JsonObject o) -> Store.str(o, "createtime")).reversed());
        return Reply.ok(page(req, list));
    }

    // ------------------------------------------------------------------ 收藏

    /**
     * MyCollectionGsonBean: data.records[] {goodid, img, goodname, feature, shopname,
     * commissionerprice, discountprice, price, collect (how many users collect it)}, paged.
     */
    static Reply collectionList(Request req, Store store) {
        String userid = req.param("zlGoodCollect.userid");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : store.where("collections", c -> userid.equals(Store.str(c, "userid"))
                && !"0".equals(Store.str(c, "status")))) {
            String goodid = Store.str(c, "goodid");
            JsonObject g = good(store, goodid);
            if (g == null) {
                continue;
            }
            JsonObject r = new JsonObject();
            r.addProperty("goodid", goodid);
            r.addProperty("img", first(g, "img", "logo", "goodimg", "gdmainimagepath"));
            r.addProperty("goodname", first(g, "goodname", "name"));
            r.addProperty("feature", first(g, "feature", "memo"));
            r.addProperty("shopname", shopName(store, g));
            r.addProperty("price", first(g, "price", "originalprice"));
            r.addProperty("discountprice", first(g, "discountprice", "price"));
            r.addProperty("commissionerprice", first(g, "commissionerprice", "discountprice", "price"));
            r.addProperty("collect", "" + store.where("collections", x -> goodid.equals(Store.str(x, "goodid"))
                    && !"0".equals(Store.str(x, "status"))).size());
            rows.add(r);
        }
        JsonObject o = page(req, rows);
        return Reply.ok(o);
    }

    private static JsonObject good(Store store, String goodid) {
        JsonObject g = store.find("goods", "goodid", goodid);
        return g != null ? g : store.find("goods", "goodsid", goodid);
    }

    private static String shopName(Store store, JsonObject g) {
        String name = Store.str(g, "shopname");
        if (name.isEmpty()) {
            JsonObject shop = store.find("shops", "shopid", Store.str(g, "shopid"));
            name = first(shop, "shopname", "name");
        }
        return name;
    }

    private static String first(JsonObject o, String... fields) {
        for (String f : fields) {
            String v = Store.str(o, f);
            if (!v.isEmpty()) {
                return v;
            }
        }
        return "";
    }

    /** OpFlagGsonBean: status "0" takes the good out of the user's collection. */
    static Reply changeCollection(Request req, Store store) {
        String userid = req.param("zlGoodCollect.userid");
        String goodid = req.param("zlGoodCollect.goodid");
        List<JsonObject> mine = store.where("collections",
                c -> userid.equals(Store.str(c, "userid")) && goodid.equals(Store.str(c, "goodid")));
        if ("0".equals(req.param("zlGoodCollect.status"))) {
            if (mine.isEmpty()) {
                return Reply.fail("该商品未收藏");
            }
            for (JsonObject c : mine) {
                store.remove("collections", c);
            }
            return Reply.ok(message("已取消收藏"));
        }
        if (good(store, goodid) == null) {
            return Reply.fail("商品不存在");
        }
        if (mine.isEmpty()) {
            JsonObject c = new JsonObject();
            c.addProperty("userid", userid);
            c.addProperty("goodid", goodid);
            c.addProperty("status", "1");
            c.addProperty("ctime", now());
            store.insert("collections", c);
        }
        return Reply.ok(message("收藏成功"));
    }

    // ------------------------------------------------------------------ 团购

    /** HomePageFragmentShufflingPicGsonBean: data[] the pictures in use at the asked position. */
    static Reply adPics(Request req, Store store) {
        String used = req.param("zlMallAdvertisementPic.used");
        String position = req.param("zlMallAdvertisementPic.position");
        List<JsonObject> list = store.where("ads",
                p -> used.equals(Store.str(p, "used")) && position.equals(Store.str(p, "position")));
        if (list.isEmpty()) {
            return Reply.fail("暂无图片");
        }
        JsonObject o = new JsonObject();
        o.add("data", Store.array(list).deepCopy());
        return Reply.ok(o);
    }

    /** CommodityImageBean: data.records[] the zone pictures by sort, paged. */
    static Reply groupAds(Request req, Store store) {
        List<JsonObject> list = store.rows("groupAds");
        list.sort(Comparator.comparingInt(a -> toInt(Store.str(a, "sort"))));
        return Reply.ok(page(req, list));
    }

    private static boolean open(JsonObject g) {
        return !LocalDate.now().isAfter(LocalDate.parse(Store.str(g, "endtime")));
    }

    /** The group good's fields as the list beans read them (without its picture list). */
    private static JsonObject groupView(JsonObject g) {
        JsonObject v = Store.without(g, "imglist");
        v.addProperty("codevalue", open(g) ? "02" : "03");
        v.addProperty("etime", Store.str(g, "endtime"));
        return v;
    }

    /**
     * GroupBuyingBean: groupbuying[] (the open group buys, most taken first), seedarea,
     * chemicaarea, pesticidearea (the open ones of goodtype 种子, 化肥, 农药), goodslist (empty).
     */
    static Reply groupHome(Request req, Store store) {
        List<JsonObject> open = store.where("groupGoods", OrderHandlers::open);
        List<JsonObject> hot = new ArrayList<>(open);
        hot.sort(Comparator.comparingInt((JsonObject g) -> toInt(Store.str(g, "volume"))).reversed());
        JsonObject o = new JsonObject();
        o.add("groupbuying", views(hot));
        String[] areas = {"seedarea", "chemicaarea", "pesticidearea"};
        String[] types = {"种子", "化肥", "农药"};
        for (int i = 0; i < areas.length; i++) {
            final String type = types[i];
            List<JsonObject> zone = new ArrayList<>();
            for (JsonObject g : open) {
                if (type.equals(Store.str(g, "goodtype"))) {
                    zone.add(g);
                }
            }
            o.add(areas[i], views(zone));
        }
        o.add("goodslist", new JsonArray());
        return Reply.ok(o);
    }

    private static JsonArray views(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject g : list) {
            a.add(groupView(g));
        }
        return a;
    }

    private static Reply groupPage(Request req, List<JsonObject> list) {
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject g : list) {
            views.add(groupView(g));
        }
        JsonObject o = new JsonObject();
        o.add("groupbuyinglist", page(req, views).get("data"));
        return Reply.ok(o);
    }

    /** GroupGoodListBean: groupbuyinglist.records[] the open group buys, newest first, paged. */
    static Reply groupOnlineList(Request req, Store store) {
        List<JsonObject> list = store.where("groupGoods", OrderHandlers::open);
        list.sort(Comparator.comparing((JsonObject g) -> Store.str(g, "stime")).reversed());
        return groupPage(req, list);
    }

    /**
     * GroupGoodListBean: the open group buys of the goodtype (all when empty) whose name holds the
     * keyword, within [pricestart, priceend] of the group price; condition volume (most taken
     * first), priceasc / pricedesc, else newest first.
     */
    static Reply groupListByType(Request req, Store store) {
        String type = req.param("zlGroupBuying.goodtype");
        String name = req.param("zlGroupBuying.goodname").trim();
        BigDecimal from = decimal(req.param("pricestart"));
        BigDecimal to = decimal(req.param("priceend"));
        List<JsonObject> list = store.where("groupGoods", g -> open(g)
                && (type.isEmpty() || type.equals(Store.str(g, "goodtype")))
                && (name.isEmpty() || Store.str(g, "goodname").contains(name))
                && (from == null || num(g, "groupprice").compareTo(from) >= 0)
                && (to == null || num(g, "groupprice").compareTo(to) <= 0));
        switch (req.param("condition")) {
            case "volume":
                list.sort(Comparator.comparingInt((JsonObject g) -> toInt(Store.str(g, "volume"))).reversed());
                break;
            case "priceasc":
                list.sort(Comparator.comparing((JsonObject g) -> num(g, "groupprice")));
                break;
            case "pricedesc":
                list.sort(Comparator.comparing((JsonObject g) -> num(g, "groupprice")).reversed());
                break;
            default:
                list.sort(Comparator.comparing((JsonObject g) -> Store.str(g, "stime")).reversed());
                break;
        }
        return groupPage(req, list);
    }

    /** The orders of a group buy that count as members (not cancelled). */
    private static List<JsonObject> members(Store store, String groupid) {
        return store.where("groupOrders", o -> groupid.equals(Store.str(o, "groupid"))
                && !"-1".equals(Store.str(o, "orderstatus")));
    }

    /**
     * GroupGoodDetailsBean: goodsinfo, imglist[] {picpath}, commentlist[] (the reviews of its
     * orders), falg (it has members: the user joins, else starts it), timefalg (not ended),
     * countfalg (in stock), joinfalg (the user has no open order in it).
     */
    static Reply groupDetail(Request req, Store store) {
        JsonObject g = store.find("groupGoods", "groupid", req.param("allianceGroupBuyingDTO.groupid"));
        if (g == null) {
            return Reply.fail("团购商品不存在");
        }
        String groupid = Store.str(g, "groupid");
        JsonObject o = new JsonObject();
        o.add("goodsinfo", groupView(g));
        JsonArray imgs = new JsonArray();
        JsonElement pics = g.get("imglist");
        if (pics != null && pics.isJsonArray()) {
            for (JsonElement p : pics.getAsJsonArray()) {
                JsonObject i = new JsonObject();
                i.addProperty("picpath", p.getAsString());
                imgs.add(i);
            }
        }
        o.add("imglist", imgs);
        JsonArray comments = new JsonArray();
        for (JsonObject c : store.rows("comments")) {
            JsonObject order = store.find("groupOrders", "orderid", Store.str(c, "ordergoodid"));
            if (order != null && groupid.equals(Store.str(order, "groupid"))) {
                JsonObject e = new JsonObject();
                e.addProperty("content", Store.str(c, "content"));
                e.addProperty("nickname", Store.str(c, "nickname"));
                e.addProperty("alliancefarmername", Store.str(c, "nickname"));
                e.addProperty("createtime", Store.str(c, "createtime"));
                e.addProperty("goodimg", "");
                e.addProperty("allianceheadimg", Store.str(c, "headimg"));
                e.addProperty("imgone", Store.str(c, "imgone"));
                e.addProperty("imgtwo", Store.str(c, "imgtwo"));
                comments.add(e);
            }
        }
        o.add("commentlist", comments);
        o.addProperty("falg", !members(store, groupid).isEmpty());
        o.addProperty("timefalg", open(g));
        o.addProperty("countfalg", toInt(Store.str(g, "lastcount")) > 0);
        o.addProperty("joinfalg", true);
        return Reply.ok(o);
    }

    /** A group order's member entry: the user's name, number and picture with the order. */
    private static JsonObject memberView(Store store, JsonObject order) {
        JsonObject f = order.deepCopy();
        JsonObject user = store.find("users", "farmerid", Store.str(order, "farmerid"));
        f.addProperty("farmername", first(user, "farmername", "nickname"));
        f.addProperty("nickname", Store.str(user, "nickname"));
        f.addProperty("tel", Store.str(user, "tel"));
        f.addProperty("farmertel", Store.str(user, "tel"));
        f.addProperty("headimg", Store.str(user, "headimg"));
        return f;
    }

    private static JsonArray memberViews(Store store, String groupid) {
        JsonArray a = new JsonArray();
        for (JsonObject m : members(store, groupid)) {
            a.add(memberView(store, m));
        }
        return a;
    }

    /** GroupBuyingOnlineBean: groupbuyinginfo (the group buy of that id) and farmerlist (its members). */
    static Reply groupOnlineById(Request req, Store store) {
        JsonObject g = store.find("groupGoods", "id", req.param("allianceGroupBuyingDTO.id"));
        if (g == null || !Store.str(g, "groupid").equals(req.param("allianceGroupBuyingDTO.groupid"))) {
            return Reply.fail("团购不存在");
        }
        JsonObject o = new JsonObject();
        o.add("groupbuyinginfo", groupView(g));
        o.add("farmerlist", memberViews(store, Store.str(g, "groupid")));
        return Reply.ok(o);
    }

    /**
     * GroupBuyPayBean: timefalg, countfalg, data {orderid, ordernum, serial, totalprice, groupid,
     * allianceid, ctime}. With an orderid: the user's unpaid order, to pay again. Without: the user
     * joins the group buy (or starts it) with count pieces at the group price; the pieces leave the
     * stock. An ended group buy or too little stock only answers the flags.
     */
    static Reply groupPayFor(Request req, Store store) {
        String userid = req.param("allianceGroupBuyingDTO.farmerid");
        if (store.find("users", "farmerid", userid) == null) {
            return Reply.fail("请先登录");
        }
        JsonObject g = store.find("groupGoods", "groupid", req.param("allianceGroupBuyingDTO.groupid"));
        if (g == null) {
            return Reply.fail("团购商品不存在");
        }
        String orderid = req.param("allianceGroupBuyingDTO.orderid");
        JsonObject o = new JsonObject();
        JsonObject order;
        if (!orderid.isEmpty()) {
            order = store.find("groupOrders", "orderid", orderid);
            if (order == null || !userid.equals(Store.str(order, "farmerid")) || !"0".equals(Store.str(order, "orderstatus"))) {
                return Reply.fail("订单不能支付");
            }
            o.addProperty("timefalg", open(g));
            o.addProperty("countfalg", true);
        } else {
            int count = toInt(req.param("allianceGroupBuyingDTO.count"));
            if (count <= 0) {
                return Reply.fail("请输入团购商品数量");
            }
            o.addProperty("timefalg", open(g));
            o.addProperty("countfalg", toInt(Store.str(g, "lastcount")) >= count);
            if (!open(g) || toInt(Store.str(g, "lastcount")) < count) {
                return Reply.ok(o);
            }
            String id = store.nextId();
            BigDecimal price = num(g, "groupprice");
            order = new JsonObject();
            order.addProperty("orderid", id);
            order.addProperty("ordernum", "TG" + id);
            order.addProperty("serial", "TGS" + id);
            order.addProperty("id", Store.str(g, "id"));
            order.addProperty("groupid", Store.str(g, "groupid"));
            order.addProperty("allianceid", req.param("allianceGroupBuyingDTO.allianceid"));
            order.addProperty("farmerid", userid);
            order.addProperty("count", "" + count);
            order.addProperty("price", plain(price));
            order.addProperty("totalprice", plain(price.multiply(BigDecimal.valueOf(count))));
            order.addProperty("orderstatus", "0");
            order.addProperty("paystatus", "0");
            order.addProperty("paytime", "");
            order.addProperty("bbsstatus", "0");
            order.addProperty("ctime", now());
            store.insert("groupOrders", order);
            g.addProperty("lastcount", "" + (toInt(Store.str(g, "lastcount")) - count));
            g.addProperty("volume", "" + (toInt(Store.str(g, "volume")) + count));
        }
        JsonObject data = new JsonObject();
        for (String k : new String[]{"orderid", "ordernum", "serial", "totalprice", "groupid", "allianceid", "ctime", "count", "price"}) {
            data.addProperty(k, Store.str(order, k));
        }
        o.add("data", data);
        return Reply.ok(o);
    }

    private static String groupStatusName(String s) {
        switch (s) {
            case "-1":
                return "已取消";
            case "0":
                return "待付款";
            case "1":
                return "拼团中";
            case "3":
                return "已成功";
            default:
                return "";
        }
    }

    /** The group order with its group good's fields, the member count and the state's name. */
    private static JsonObject groupOrderView(Store store, JsonObject order) {
        JsonObject g = store.find("groupGoods", "groupid", Store.str(order, "groupid"));
        JsonObject v = g == null ? new JsonObject() : groupView(g);
        for (Map.Entry<String, JsonElement> e : order.entrySet()) {
            v.add(e.getKey(), e.getValue().deepCopy());
        }
        v.addProperty("personnum", "" + members(store, Store.str(order, "groupid")).size());
        v.addProperty("orderstatusval", groupStatusName(Store.str(order, "orderstatus")));
        return v;
    }

    /** MyGroupBuyingBean: mygroupbuyinglist.records[] the user's group orders, newest first, paged. */
    static Reply myGroupList(Request req, Store store) {
        String userid = req.param("allianceGroupBuyingDTO.farmerid");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject order : store.where("groupOrders", o -> userid.equals(Store.str(o, "farmerid")))) {
            list.add(groupOrderView(store, order));
        }
        list.sort(Comparator.comparing((JsonObject o) -> Store.str(o, "ctime")).reversed());
        JsonObject o = new JsonObject();
        o.add("mygroupbuyinglist", page(req, list).get("data"));
        return Reply.ok(o);
    }

    /** DetailBean: orderdetail (the group order) and farmerlist (the members of its group buy). */
    static Reply myGroupDetail(Request req, Store store) {
        JsonObject order = store.find("groupOrders", "orderid", req.param("allianceGroupBuyingDTO.orderid"));
        if (order == null) {
            return Reply.fail("订单不存在");
        }
        JsonObject o = new JsonObject();
        o.add("orderdetail", groupOrderView(store, order));
        o.add("farmerlist", memberViews(store, Store.str(order, "groupid")));
        return Reply.ok(o);
    }

    /** OpFlagGsonBean: cancels an unpaid group order; its pieces go back to the stock. */
    static Reply cancelGroupOrder(Request req, Store store) {
        JsonObject order = store.find("groupOrders", "orderid", req.param("zlGroupBuyingOrder.orderid"));
        if (order == null || !"0".equals(Store.str(order, "orderstatus"))) {
            return Reply.fail("该订单不能取消");
        }
        order.addProperty("orderstatus", "-1");
        JsonObject g = store.find("groupGoods", "groupid", Store.str(order, "groupid"));
        if (g != null) {
            int count = toInt(Store.str(order, "count"));
            g.addProperty("lastcount", "" + (toInt(Store.str(g, "lastcount")) + count));
            g.addProperty("volume", "" + Math.max(0, toInt(Store.str(g, "volume")) - count));
        }
        return Reply.ok(message("订单已取消"));
    }

    /** OpFlagGsonBean: deletes a cancelled group order. */
    static Reply deleteGroupOrder(Request req, Store store) {
        JsonObject order = store.find("groupOrders", "orderid", req.param("zlGroupBuyingOrder.orderid"));
        if (order == null || !"-1".equals(Store.str(order, "orderstatus"))) {
            return Reply.fail("该订单不能删除");
        }
        store.remove("groupOrders", order);
        return Reply.ok(message("订单已删除"));
    }

    // ------------------------------------------------------------------ 工具

    private static JsonObject message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("opmessage", text);
        return o;
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static BigDecimal decimal(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static BigDecimal num(JsonObject o, String field) {
        BigDecimal d = decimal(Store.str(o, field));
        return d == null ? BigDecimal.ZERO : d;
    }

    private static String plain(BigDecimal d) {
        return d.stripTrailingZeros().toPlainString();
    }
}
