package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's servers: the calls made at start (welcome ad, update check, home
 * activity, the user's profile for the chat login, news category titles, the device report), and
 * the pages the app opens on the web hosts (rules, campaign pop-up, launch ad's target).
 * Store tables read: ads, apkVersion, appActivities, webPages, users, addresses, collections,
 * coupons, questions, orders, refunds, bankCards, alliances, newsCategories; written: phoneInfos.
 */
final class StartupHandlers {
    private StartupHandlers() {
    }

    static void register(Map<String, Endpoint> m) {
        m.put("/badamall/AppZlGoodInfoController/queryZlMallAdvertisementPicListForAppAd.json", StartupHandlers::welcomeAd);
        m.put("/badamall/AppZlGoodInfoController/appBeforeUpdateApkInfo.json", StartupHandlers::checkUpdate);
        m.put("/zlbAppHomeController/getZlBAppActivity.json", StartupHandlers::homeActivity);
        m.put("/bada/ForWeiXinAppController/getFarmerInfoFormy.json", StartupHandlers::myFragmentNewData);
        m.put("/bada/ForWeiXinAppController/queryNewsCategoryList.json", StartupHandlers::newsCategories);
        m.put("/badamall/AppZlGoodInfoController/saveAppPhoneInfo.json", StartupHandlers::phoneInfo);
        m.put("/app/rapast/appHtml/rules.html", StartupHandlers::page);
        m.put("/bada/rapast/appHtml/zhiliangfarmer_rules.html", StartupHandlers::page);
        m.put("/activity/*.html", StartupHandlers::page);
        m.put("/ad/*.html", StartupHandlers::page);
    }

    /** WelcomeBean: opflag, entity[] {imgurl, visiturl, second}; the ads in use at position "appAd". */
    static Reply welcomeAd(Request req, Store store) {
        List<JsonObject> ads = store.where("ads",
                a -> "appAd".equals(Store.str(a, "position")) && "1".equals(Store.str(a, "used")));
        JsonArray entity = new JsonArray();
        for (JsonObject a : ads) {
            JsonObject e = new JsonObject();
            e.addProperty("id", Store.str(a, "id"));
            e.addProperty("imgurl", Store.str(a, "imgurl"));
            e.addProperty("visiturl", Store.str(a, "visiturl"));
            e.addProperty("second", Store.str(a, "second"));
            entity.add(e);
        }
        JsonObject o = new JsonObject();
        o.addProperty("opflag", entity.size() > 0);
        o.add("entity", entity);
        return Reply.json(o);
    }

    /** NewVersion: opflag, entity {newAPKCode, newAPKURL, newAPKContent, ...}: the latest release. */
    static Reply checkUpdate(Request req, Store store) {
        JsonObject v = store.one("apkVersion");
        if (v == null) {
            return Reply.fail("暂无版本信息");
        }
        JsonObject o = new JsonObject();
        o.add("entity", v.deepCopy());
        return Reply.ok(o);
    }

    /** HomeActivityBean: opflag, zlBAppAvtivity: the newest running activity of the asked kind (remark1). */
    static Reply homeActivity(Request req, Store store) {
        String kind = req.param("zlBAppActivity.remark1");
        List<JsonObject> list = store.where("appActivities",
                a -> kind.equals(Store.str(a, "remark1")) && "1".equals(Store.str(a, "ishas")));
        if (list.isEmpty()) {
            return Reply.fail("暂无活动");
        }
        JsonObject o = new JsonObject();
        o.add("zlBAppAvtivity", list.get(list.size() - 1).deepCopy());
        return Reply.ok(o);
    }

    /**
     * MyFragmentNewBean: opflag, data (the user without passwords), myinfonum (counts from the
     * store; returnsalse: the user's return applications), banklist, zlAllianceInfo (empty when
     * none), isSignin (a signins record of today, date yyyy-MM-dd). Orders count by orderstatus: "0" to pay,
     * "1" to deliver, "2" to receive, "3" to comment.
     */
    static Reply myFragmentNewData(Request req, Store store) {
        String id = req.param("zlFarmerInfo.farmerid");
        JsonObject user = store.find("users", "farmerid", id);
        if (user == null) {
            return Reply.fail("请先登录");
        }
        JsonObject num = new JsonObject();
        num.addProperty("addressnum", "" + store.count("addresses", "userid", id));
        num.addProperty("collect", "" + store.count("collections", "userid", id));
        num.addProperty("couponnum", "" + store.count("coupons", "userid", id));
        num.addProperty("questionnum", "" + store.count("questions", "farmerid", id));
        num.addProperty("integral", Store.str(user, "integral").isEmpty() ? "0" : Store.str(user, "integral"));
        num.addProperty("ordernum", "" + store.count("orders", "userid", id));
        num.addProperty("returnsalse", "" + store.count("refunds", "refunduserid", id));
        String[] byStatus = {"waitpaynum", "waitdelivernum", "waittakenum", "waitcommentnum"};
        for (int s = 0; s < byStatus.length; s++) {
            final String status = "" + s;
            num.addProperty(byStatus[s], "" + store.where("orders",
                    o -> id.equals(Store.str(o, "userid")) && status.equals(Store.str(o, "orderstatus"))).size());
        }
        JsonObject o = new JsonObject();
        o.add("data", Store.without(user, "password", "paypassword"));
        o.add("myinfonum", num);
        o.add("banklist", Store.array(store.where("bankCards", b -> id.equals(Store.str(b, "farmerid")))));
        JsonObject alliance = store.find("alliances", "allianceid", Store.str(user, "allianceid"));
        o.add("zlAllianceInfo", alliance == null ? new JsonObject() : alliance.deepCopy());
        String today = java.time.LocalDate.now().toString();
        o.addProperty("isSignin", !store.where("signins",
                r -> id.equals(Store.str(r, "farmerid")) && today.equals(Store.str(r, "date"))).isEmpty());
        return Reply.ok(o);
    }

    /**
     * A page the app opens on the web hosts, from the record whose URL (scheme aside) is the one
     * asked: webPages {url, title, text} (rules pages), appActivities {activityurl, activityname,
     * text} (the campaign pop-up, whose 关闭 calls the page bridge's closeHomePageActivity), ads
     * {visiturl, title, text} (the launch ad's target). None: HTTP 404.
     */
    static Reply page(Request req, Store store) {
        String[][] kinds = {{"webPages", "url", "title"}, {"appActivities", "activityurl", "activityname"}, {"ads", "visiturl", "title"}};
        for (String[] k : kinds) {
            for (JsonObject r : store.rows(k[0])) {
                if ((req.host + req.path).equals(Store.str(r, k[1]).replaceFirst("^https?://", ""))) {
                    String close = "appActivities".equals(k[0]) ? "<a onclick=\"android.closeHomePageActivity()\">关闭</a>" : "";
                    return InfoHandlers.html(Store.str(r, k[2]), "<h1>" + InfoHandlers.esc(Store.str(r, k[2])) + "</h1><p>"
                            + InfoHandlers.esc(Store.str(r, "text")) + "</p>" + close);
                }
            }
        }
        return Reply.error(404);
    }

    /**
     * Titles: opflag, newscategory[] {categoryid, categoryname, ordernum}: the news categories
     * (those without a client; a client such as "mc2" marks the field management ones), by ordernum.
     */
    static Reply newsCategories(Request req, Store store) {
        List<JsonObject> list = store.where("newsCategories", c -> Store.str(c, "client").isEmpty());
        list.sort((a, b) -> Integer.compare(num(a, "ordernum"), num(b, "ordernum")));
        JsonObject o = new JsonObject();
        o.add("newscategory", Store.array(list).deepCopy());
        return Reply.ok(o);
    }

    private static int num(JsonObject o, String field) {
        try {
            return Integer.parseInt(Store.str(o, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** OpFlagGsonBean: the device and app version the user runs, one record per user. */
    static Reply phoneInfo(Request req, Store store) {
        String userid = req.param("zlAppPhoneInfo.userid");
        if (userid.isEmpty()) {
            return Reply.fail("请先登录");
        }
        JsonObject old = store.find("phoneInfos", "userid", userid);
        if (old != null) {
            store.remove("phoneInfos", old);
        }
        JsonObject rec = new JsonObject();
        for (Map.Entry<String, String> e : req.params.entrySet()) {
            if (e.getKey().startsWith("zlAppPhoneInfo.")) {
                rec.addProperty(e.getKey().substring("zlAppPhoneInfo.".length()), e.getValue());
            }
        }
        store.insert("phoneInfos", rec);
        return Reply.ok();
    }
}
