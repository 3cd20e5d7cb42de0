package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Stand-in for the app's servers: alliance, wallet and bank cards, membership and points (jobs L, M, N).
 * <p>
 * Alliances (联盟): alliances {allianceid (the village code; a user belongs to the alliance of
 * users.village), alliancenum, alliancename, alliancegroupid (its chat group), headimg, content,
 * description, province, city, county, town, village (names), provincecode, towncode, ctime,
 * startalliance ("1" star), joinarea, contractfarming}; allianceLeaders {allianceid, farmerid}
 * (who may publish and edit: isAm); allianceNotices {noticeid, allianceid, farmerid, title,
 * content, publishtime}; the group buys of an alliance are the groupGoods of jobs H (open: end
 * date not passed) and its groupOrders (allianceid). Town lists come from regions
 * (CHINA_ADMIN_VILAGE). The alliance's web pages list landTransfers {allianceid, title, area,
 * price, ctime} and the payLogs (types zlAgri, UAV) of its members.
 * <p>
 * Wallet (the shop's own logic): users.balance, frozenbalance, paypassword; bankCards
 * {bindBankAcctId, farmerid, bankAcctNo, bankName, bankNo, bankAcctName, cardNature,
 * cardNatureName, bankBalance (the money on the card), phoneNoOfCard, certNo, bankcode, bankname};
 * a card recharge moves money from bankBalance to balance; a withdrawal (drawings {id, farmerid,
 * farmername, amount, bankcard, bankcardid, ctime, userstatus, showuserstatus}) moves it from
 * balance to frozenbalance until the bank pays it. balanceLogs {id, farmerid, changeamount,
 * changereason ("1" recharge, "2" purchase (jobs F), "3" withdrawal), changeway, prepbalance,
 * laterbalance, serial, createtime}. Recharging through Alipay or WeChat Pay makes a recharges
 * record {serial, farmerid, payamount, paytype, ctime, paystatus}; the payment stand-in of jobs F
 * keeps it unpaid, and only a test's own change of payments.paid to "1" lets
 * receiveNotifyByLocal credit it. SMS codes (pay password reset, card binding) go to payCodes
 * {farmerid, tel, card, purpose, code, checked}; cards waiting for their code: pendingCards.
 * <p>
 * Membership and points: members {id, farmerid, name, card, tel, province, city, county, vilage,
 * cun, tun, provincename, cityname, countyname, vilagename, cunname, unitarea, majorcroptype,
 * content, commissionerid, commissioneridname, cardimg, cardimg2, checkstatus ("0" editable, "1"
 * in review, "2" passed), membernum, ctime}; commissioners {commissionerid, userid, name, tel,
 * address, headimg, ...}; invites {farmerid (the invitee), inviterid, farmercode, ctime}
 * (users.farmercode is the user's own code; inviteShare the share text); signins {farmerid,
 * date}; users.integral with integralLogs {id, farmerid, integralname, integralnum, createtitme};
 * integralGoods {id, goodname, integral, img, intro, attention, stock}; integralOrders; shares
 * {farmerid, newsid, newstype} (points for sharing, once a news); campaignVouchers {id, activeid,
 * activename, farmerid, status ("0" not used, "1" used), startdate, enddate, memo, value};
 * agreements {id, farmerid, agreementyear, foodcategory, acreage, createtime, account, bank,
 * bankcode, bankcard, bankcity, bankprovince, ...}.
 */
final class MemberHandlers {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String ALLIANCE = "/bada/AppAllianceAndFarmerInfoController/";
    private static final String ESB = "/bada/C2BEsbController/";
    private static final String FARM = "/bada/ForWeiXinAppController/";
    private static final String MEMBER = "/bada/zl/AppZlMemberController/";
    private static final String INTEGRAL = "/bada/AppZlMallIntegralGoodsOrderController/";
    private static final String SIGNIN = "/bada/AppFarmerInfoController/";
    /** The region fields of a member's application, from the province down to the village group. */
    private static final String[] REGION_LEVELS = {"province", "city", "county", "vilage", "cun"};

    private MemberHandlers() {
    }

    static void register(Map<String, Endpoint> m) {
        // L 联盟
        m.put(ALLIANCE + "queryAllianceInfoHomePageData.json", MemberHandlers::leagueHome);
        m.put(ALLIANCE + "getTownListByProvinceCode.json", MemberHandlers::towns);
        m.put(ALLIANCE + "queryAllianceInfoStartAllianceListBox.json", (r, s) -> leagueList(r, s, "star"));
        m.put(ALLIANCE + "queryAllianceInfoActiveListBox.json", (r, s) -> leagueList(r, s, "active"));
        m.put(ALLIANCE + "queryAllianceInfoNewJoinListBox.json", (r, s) -> leagueList(r, s, "new"));
        m.put(ALLIANCE + "getAllianceListByParentCodeValue.json", (r, s) -> leagueList(r, s, "town"));
        m.put(ALLIANCE + "loadAlliancePersonById.json", MemberHandlers::alliancePersons);
        m.put(ALLIANCE + "loadAllianceNoticeById.json", MemberHandlers::allianceNotice);
        m.put(ALLIANCE + "queryAllianceNoticeMore.json", MemberHandlers::noticeList);
        m.put(ALLIANCE + "saveAllianceNoticeInfo.json", MemberHandlers::issueNotice);
        m.put(ALLIANCE + "deleteZlAllianceNoticeById.json", MemberHandlers::deleteNotice);
        m.put(ALLIANCE + "getMyAllianceInfoAndUpdate.json", MemberHandlers::allianceDetail);
        m.put(ALLIANCE + "updateMyAllianceInfo.json", MemberHandlers::updateAlliance);
        m.put(ALLIANCE + "queryAllianceBuyingInfoList.json", (r, s) -> allianceGroups(r, s, true));
        m.put(ALLIANCE + "queryAllianceGroupBuyingInfoList.json", (r, s) -> allianceGroups(r, s, false));
        m.put("/bada/rapast/weixin/jsp/land_transaction_allianceid_list_forapp.jsp", MemberHandlers::landPage);
        m.put("/bada/rapast/appHtml/contract_agriculture_order_list.jsp", (r, s) -> payLogPage(r, s, "订单农业", "zlAgri"));
        m.put("/bada/rapast/appHtml/uav_order_list.jsp", (r, s) -> payLogPage(r, s, "植保飞防", "UAV"));
        // M 钱包与银行卡
        m.put(ESB + "unBindBankCard.json", MemberHandlers::unbindCard);
        m.put(ESB + "getForgetPasVerificationCode.json", MemberHandlers::payPasswordCode);
        m.put(ESB + "checkForgetPasVerificationCode.json", MemberHandlers::checkPayPasswordCode);
        m.put(ESB + "Recharge.json", MemberHandlers::cardRecharge);
        m.put("/bada/ZlPayLogController/WxOrAlipayRecharge.json", MemberHandlers::onlineRecharge);
        m.put("/api/AsynAlipayNotifyController/receiveNotifyByLocal.json", MemberHandlers::rechargeAfter);
        m.put("/bada/ZlDrawingApplyController/saveAddZlDrawingApply.json", MemberHandlers::withdraw);
        m.put(ESB + "bindTxBankCard.json", MemberHandlers::bindWithdrawCard);
        m.put(ESB + "checkBankCard.json", MemberHandlers::checkCard);
        m.put(ESB + "getbankbindVerificationCode.json", MemberHandlers::cardCode);
        m.put(ESB + "checkbankbindVerificationCode.json", MemberHandlers::checkCardCode);
        m.put(ESB + "bindBankCard.json", MemberHandlers::bindCard);
        m.put("/bada/ZlBalanceChangeLogController/queryZlBalanceChangeLogPageListForAPP.json", MemberHandlers::rechargeLogs);
        m.put("/bada/ZlBalanceChangeLogController/queryTradeZlBalanceChangeLogPageList.json", MemberHandlers::tradeLogs);
        m.put("/bada/ZlDrawingApplyController/queryZlDrawingApplyPageListForApp.json", MemberHandlers::drawingList);
        // N 会员、邀请、积分、活动
        m.put(MEMBER + "queryZlMemberIsExistByCardAndTel.json", MemberHandlers::memberForm);
        m.put(MEMBER + "saveZlMember.json", MemberHandlers::saveMember);
        m.put("/bada/zlw/ZlCommissionerController/queryZlCommissionerPageTag2List.json", MemberHandlers::commissioners);
        m.put(FARM + "getInviteCodeByFarmerid.json", MemberHandlers::inviteCode);
        m.put(FARM + "addInviteCodeByFarmerid.json", MemberHandlers::bindInviteCode);
        m.put(FARM + "queryZlMemberListByFarmercode.json", MemberHandlers::invitees);
        m.put(MEMBER + "queryZlCommissionerBelongMemberDataByNameAndTel.json", MemberHandlers::commissionerMembers);
        m.put(MEMBER + "appLoadZlMemberInfo.json", MemberHandlers::memberDetail);
        m.put(FARM + "queryZlMemberPageListMatchField.json", MemberHandlers::myMembers);
        m.put(FARM + "queryZlFarmerInfoInvitePersonList.json", MemberHandlers::invitePersons);
        m.put(SIGNIN + "getClickSigninAndDaysList.json", MemberHandlers::signinToday);
        m.put(SIGNIN + "querySigninAndDaysListByMonth.json", MemberHandlers::signinMonth);
        m.put(SIGNIN + "addSigninIntegrationByDays.json", MemberHandlers::signin);
        m.put(INTEGRAL + "queryZlMallIntegralgoodsPageList.json", MemberHandlers::integralGoods);
        m.put(INTEGRAL + "beforeUpdateEntity.json", MemberHandlers::integralGood);
        m.put(INTEGRAL + "saveAddZlMallIntegralGoodsOrder.json", MemberHandlers::exchange);
        m.put(INTEGRAL + "queryZlMallIntegralGoodsOrderPageList.json", MemberHandlers::integralOrders);
        m.put(INTEGRAL + "queryZlMallIntegralLogPageList.json", MemberHandlers::integralLogs);
        m.put(SIGNIN + "transpondWXGetIntegarl.json", MemberHandlers::sharePoints);
        m.put("/op/ForAppController/queryOperateActiveListByFarmerId.json", MemberHandlers::vouchers);
        m.put(FARM + "getZlFarmersAgreement.json", MemberHandlers::agreements);
        m.put(FARM + "saveUpdateZlFarmersAgreementById.json", MemberHandlers::saveAgreementBank);
    }

    // ------------------------------------------------------------------ L 联盟

    /** The alliance as the league beans read it, with its counts from the store. */
    private static JsonObject allianceView(Store store, JsonObject a) {
        String id = Store.str(a, "allianceid");
        JsonObject o = a.deepCopy();
        o.addProperty("pnum", "" + members(store, id).size());
        o.addProperty("noticecount", "" + store.count("allianceNotices", "allianceid", id));
        o.addProperty("buyingcount", "" + groups(store, id, true).size());
        o.addProperty("groupbuyingcount", "" + groups(store, id, false).size());
        JsonObject leader = leader(store, id);
        o.addProperty("farmername", leader == null ? "" : Store.str(leader, "farmername"));
        o.addProperty("tel", leader == null ? "" : Store.str(leader, "tel"));
        o.addProperty("farmerid", leader == null ? "" : Store.str(leader, "farmerid"));
        JsonObject last = lastNotice(store, id);
        o.addProperty("noticeid", last == null ? "" : Store.str(last, "noticeid"));
        o.addProperty("title", last == null ? "" : Store.str(last, "title"));
        o.addProperty("publishtime", last == null ? "" : Store.str(last, "publishtime"));
        return o;
    }

    private static List<JsonObject> members(Store store, String allianceid) {
        return store.where("users", u -> !allianceid.isEmpty() && allianceid.equals(Store.str(u, "village")));
    }

    private static JsonObject leader(Store store, String allianceid) {
        for (JsonObject l : store.where("allianceLeaders", l -> allianceid.equals(Store.str(l, "allianceid")))) {
            JsonObject u = store.find("users", "farmerid", Store.str(l, "farmerid"));
            if (u != null) {
                return u;
            }
        }
        return null;
    }

    private static boolean isLeader(Store store, String allianceid, String farmerid) {
        return !store.where("allianceLeaders", l -> allianceid.equals(Store.str(l, "allianceid"))
                && farmerid.equals(Store.str(l, "farmerid"))).isEmpty();
    }

    private static List<JsonObject> notices(Store store, String allianceid) {
        List<JsonObject> list = store.where("allianceNotices", n -> allianceid.equals(Store.str(n, "allianceid")));
        list.sort(Comparator.comparing((JsonObject n) -> Store.str(n, "publishtime")).reversed());
        return list;
    }

    private static JsonObject lastNotice(Store store, String allianceid) {
        List<JsonObject> list = notices(store, allianceid);
        return list.isEmpty() ? null : list.get(0);
    }

    /** The group buys open now (doing) or ended that the alliance took part in (done), with the alliance's own volume. */
    private static List<JsonObject> groups(Store store, String allianceid, boolean open) {
        List<JsonObject> list = new ArrayList<>();
        String today = LocalDate.now().toString();
        for (JsonObject g : store.rows("groupGoods")) {
            boolean isOpen = Store.str(g, "endtime").compareTo(today) >= 0;
            if (isOpen != open) {
                continue;
            }
            String groupid = Store.str(g, "groupid");
            int volume = 0;
            boolean joined = false;
            for (JsonObject o : store.where("groupOrders", o -> groupid.equals(Store.str(o, "groupid"))
                    && allianceid.equals(Store.str(o, "allianceid")) && !"-1".equals(Store.str(o, "orderstatus")))) {
                joined = true;
                volume += intOf(Store.str(o, "count"));
            }
            if (!open && !joined) {
                continue;
            }
            JsonObject v = g.deepCopy();
            v.remove("imglist");
            v.addProperty("allianceid", allianceid);
            v.addProperty("volume", "" + volume);
            list.add(v);
        }
        return list;
    }

    private static List<JsonObject> alliancesSorted(Store store, String kind, Request req) {
        List<JsonObject> list = new ArrayList<>();
        String town = req.param("allianceGroupBuyingDTO.codevalue");
        for (JsonObject a : store.rows("alliances")) {
            if ("star".equals(kind) && !"1".equals(Store.str(a, "startalliance"))) {
                continue;
            }
            if ("town".equals(kind) && !town.equals(Store.str(a, "towncode"))) {
                continue;
            }
            list.add(allianceView(store, a));
        }
        if ("active".equals(kind)) {
            list.sort(Comparator.comparingInt((JsonObject a) -> intOf(Store.str(a, "noticecount")) + intOf(Store.str(a, "buyingcount"))
                    + intOf(Store.str(a, "groupbuyingcount"))).reversed());
        } else if ("new".equals(kind)) {
            list.sort(Comparator.comparing((JsonObject a) -> Store.str(a, "ctime")).reversed());
        } else {
            list.sort(Comparator.comparingInt((JsonObject a) -> intOf(Store.str(a, "pnum"))).reversed());
        }
        return list;
    }

    /**
     * LeagueHomeBean: totals (alliancecount, pnum, joinarea, contractfarming), the four provinces'
     * counts, the towns of the user's province, the user's alliance (isexist, myalliance) and the
     * first rows of the star, active and newest lists.
     */
    static Reply leagueHome(Request req, Store store) {
        JsonObject user = store.find("users", "farmerid", req.param("allianceGroupBuyingDTO.farmerid"));
        JsonObject o = new JsonObject();
        int people = 0;
        BigDecimal area = BigDecimal.ZERO;
        BigDecimal farming = BigDecimal.ZERO;
        for (JsonObject a : store.rows("alliances")) {
            people += members(store, Store.str(a, "allianceid")).size();
            area = area.add(MallHandlers.dec(Store.str(a, "joinarea")));
            farming = farming.add(MallHandlers.dec(Store.str(a, "contractfarming")));
        }
        o.addProperty("alliancecount", "" + store.rows("alliances").size());
        o.addProperty("pnum", "" + people);
        o.addProperty("joinarea", area.stripTrailingZeros().toPlainString());
        o.addProperty("contractfarming", farming.stripTrailingZeros().toPlainString());
        String[][] provinces = {{"hljalliance", "23"}, {"jlalliance", "22"}, {"lnalliance", "21"}, {"nmgalliance", "15"}};
        for (String[] p : provinces) {
            int count = 0;
            int pnum = 0;
            for (JsonObject a : store.rows("alliances")) {
                if (Store.str(a, "allianceid").startsWith(p[1])) {
                    count++;
                    pnum += members(store, Store.str(a, "allianceid")).size();
                }
            }
            JsonObject r = new JsonObject();
            r.addProperty("regionalliancecount", "" + count);
            r.addProperty("regionpnum", "" + pnum);
            o.add(p[0], r);
        }
        String province = user == null || Store.str(user, "province").length() < 2 ? "23" : Store.str(user, "province").substring(0, 2);
        o.add("villagelist", townsOf(store, province));
        JsonObject mine = user == null ? null : store.find("alliances", "allianceid", Store.str(user, "village"));
        o.addProperty("isexist", mine != null);
        o.add("myalliance", mine == null ? new JsonObject() : allianceView(store, mine));
        o.add("startlist", first(alliancesSorted(store, "star", req), 3));
        o.add("activelist", first(alliancesSorted(store, "active", req), 3));
        o.add("newjoinlist", first(alliancesSorted(store, "new", req), 3));
        return Reply.ok(o);
    }

    private static JsonArray first(List<JsonObject> list, int n) {
        return Store.array(list.subList(0, Math.min(n, list.size())));
    }

    /** The towns (regions of kind CHINA_ADMIN_VILAGE) of a province that have alliances. */
    private static JsonArray townsOf(Store store, String provincecode) {
        JsonArray towns = new JsonArray();
        for (JsonObject r : store.where("regions", r -> "CHINA_ADMIN_VILAGE".equals(Store.str(r, "kindcode"))
                && Store.str(r, "codevalue").startsWith(provincecode))) {
            String code = Store.str(r, "codevalue");
            if (store.find("alliances", "towncode", code) != null) {
                JsonObject t = r.deepCopy();
                t.addProperty("codelistid", code);
                towns.add(t);
            }
        }
        return towns;
    }

    /** VillageListBean: villagelist, the towns of the province (two-digit code) that have alliances. */
    static Reply towns(Request req, Store store) {
        JsonObject o = new JsonObject();
        o.add("villagelist", townsOf(store, req.param("allianceGroupBuyingDTO.provincecode")));
        return Reply.ok(o);
    }

    /** MingXingLeagueListBean: alliancelist.records, a page of the star, active, newest or a town's alliances. */
    static Reply leagueList(Request req, Store store, String kind) {
        JsonObject o = new JsonObject();
        o.add("alliancelist", page(req, alliancesSorted(store, kind, req), "processor.pageIndex", "processor.pageSize"));
        return Reply.ok(o);
    }

    /** FarmerBean: farmerlist (the alliance's members), anllianceinfo (the alliance). */
    static Reply alliancePersons(Request req, Store store) {
        String id = req.param("allianceGroupBuyingDTO.allianceid");
        JsonObject a = store.find("alliances", "allianceid", id);
        if (a == null) {
            return Reply.fail("联盟不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonObject u : members(store, id)) {
            JsonObject f = new JsonObject();
            f.addProperty("farmerid", Store.str(u, "farmerid"));
            f.addProperty("farmername", Store.str(u, "farmername"));
            f.addProperty("tel", Store.str(u, "tel"));
            f.addProperty("headimg", Store.str(u, "headimg"));
            f.addProperty("allianceid", id);
            list.add(f);
        }
        JsonObject o = new JsonObject();
        o.add("farmerlist", list);
        o.add("anllianceinfo", allianceView(store, a));
        return Reply.ok(o);
    }

    /** LeagueAnnouncementBean: notice (the alliance), records (its notices, newest first), leaderlist, isAm ("1" for a leader). */
    static Reply allianceNotice(Request req, Store store) {
        String id = req.param("allianceGroupBuyingDTO.allianceid");
        JsonObject a = store.find("alliances", "allianceid", id);
        if (a == null) {
            return Reply.fail("联盟不存在");
        }
        JsonArray leaders = new JsonArray();
        for (JsonObject l : store.where("allianceLeaders", l -> id.equals(Store.str(l, "allianceid")))) {
            JsonObject u = store.find("users", "farmerid", Store.str(l, "farmerid"));
            if (u != null) {
                JsonObject r = new JsonObject();
                r.addProperty("farmerid", Store.str(u, "farmerid"));
                r.addProperty("farmername", Store.str(u, "farmername"));
                r.addProperty("farmertel", Store.str(u, "tel"));
                leaders.add(r);
            }
        }
        JsonObject o = new JsonObject();
        o.add("notice", allianceView(store, a));
        o.add("records", Store.array(notices(store, id)).deepCopy());
        o.add("leaderlist", leaders);
        o.addProperty("isAm", isLeader(store, id, req.param("allianceGroupBuyingDTO.farmerid")) ? "1" : "0");
        return Reply.ok(o);
    }

    /** LeagueAnnouncementListBean: alliancelist.records, a page of the alliance's notices. */
    static Reply noticeList(Request req, Store store) {
        JsonObject o = new JsonObject();
        o.add("alliancelist", page(req, notices(store, req.param("allianceGroupBuyingDTO.allianceid")),
                "processor.pageIndex", "processor.pageSize"));
        return Reply.ok(o);
    }

    /** A leader publishes a notice (its first line, cut to 20 characters, is its title). */
    static Reply issueNotice(Request req, Store store) {
        String id = req.param("zlAllianceNotice.allianceid");
        String farmerid = req.param("zlAllianceNotice.farmerid");
        String content = req.param("zlAllianceNotice.content").trim();
        if (store.find("alliances", "allianceid", id) == null) {
            return Reply.fail("联盟不存在");
        }
        if (!isLeader(store, id, farmerid)) {
            return Reply.fail("您没有发布公告的权限");
        }
        if (content.isEmpty()) {
            return Reply.fail("请输入公告内容");
        }
        String title = content.split("\n")[0];
        JsonObject n = new JsonObject();
        n.addProperty("noticeid", store.nextId());
        n.addProperty("allianceid", id);
        n.addProperty("farmerid", farmerid);
        n.addProperty("title", title.length() > 20 ? title.substring(0, 20) : title);
        n.addProperty("content", content);
        n.addProperty("publishtime", now());
        store.insert("allianceNotices", n);
        return message("发布成功");
    }

    static Reply deleteNotice(Request req, Store store) {
        JsonObject n = store.find("allianceNotices", "noticeid", req.param("zlAllianceNotice.noticeid"));
        if (n == null) {
            return Reply.fail("公告不存在");
        }
        store.remove("allianceNotices", n);
        return message("删除成功");
    }

    /** LeagueDataBean: alliancedetail, the alliance to edit. */
    static Reply allianceDetail(Request req, Store store) {
        JsonObject a = store.find("alliances", "allianceid", req.param("allianceGroupBuyingDTO.allianceid"));
        if (a == null) {
            return Reply.fail("联盟不存在");
        }
        JsonObject o = new JsonObject();
        o.add("alliancedetail", allianceView(store, a));
        return Reply.ok(o);
    }

    /** Saves the alliance's picture and introduction. */
    static Reply updateAlliance(Request req, Store store) {
        JsonObject a = store.find("alliances", "allianceid", req.param("allianceGroupBuyingDTO.allianceid"));
        if (a == null) {
            return Reply.fail("联盟不存在");
        }
        a.addProperty("headimg", req.param("allianceGroupBuyingDTO.allianceimg"));
        a.addProperty("content", req.param("allianceGroupBuyingDTO.content"));
        return message("修改成功");
    }

    /** LeagueGroupBean: alliancelist.records, buyingcount.buyingcount, groupbuyingcount.groupbuyingcount. */
    static Reply allianceGroups(Request req, Store store, boolean open) {
        String id = req.param("allianceGroupBuyingDTO.allianceid");
        if (store.find("alliances", "allianceid", id) == null) {
            return Reply.fail("联盟不存在");
        }
        JsonObject o = new JsonObject();
        o.add("alliancelist", page(req, groups(store, id, open), "processor.pageIndex", "processor.pageSize"));
        JsonObject doing = new JsonObject();
        doing.addProperty("buyingcount", "" + groups(store, id, true).size());
        JsonObject done = new JsonObject();
        done.addProperty("groupbuyingcount", "" + groups(store, id, false).size());
        o.add("buyingcount", doing);
        o.add("groupbuyingcount", done);
        return Reply.ok(o);
    }

    /** The alliance page 土地流转: the land offered by the alliance (?allianceid=, else all). */
    static Reply landPage(Request req, Store store) {
        String id = req.param("allianceid");
        StringBuilder b = pageStart("土地流转");
        for (JsonObject l : store.where("landTransfers", l -> id.isEmpty() || id.equals(Store.str(l, "allianceid")))) {
            b.append("<li class=\"land\">").append(html(Store.str(l, "title"))).append(" ").append(html(Store.str(l, "area")))
                    .append("亩 ").append(html(Store.str(l, "price"))).append("元/亩</li>");
        }
        return pageEnd(b);
    }

    /** The alliance pages 订单农业 and 植保飞防: the members' orders of that type (?allianceid=, else all). */
    static Reply payLogPage(Request req, Store store, String title, String type) {
        String id = req.param("allianceid");
        StringBuilder b = pageStart(title);
        for (JsonObject p : store.where("payLogs", p -> type.equals(Store.str(p, "type")))) {
            JsonObject u = store.find("users", "farmerid", Store.str(p, "farmerid"));
            if (!id.isEmpty() && (u == null || !id.equals(Store.str(u, "village")))) {
                continue;
            }
            b.append("<li class=\"order\">").append(html(Store.str(p, "title"))).append(" ")
                    .append(html(Store.str(p, "payamount"))).append("元</li>");
        }
        return pageEnd(b);
    }

    private static StringBuilder pageStart(String title) {
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>");
        b.append(title).append("</title></head><body><h1>").append(title).append("</h1><ul>");
        return b;
    }

    private static Reply pageEnd(StringBuilder b) {
        b.append("</ul></body></html>");
        return new Reply(200, "text/html;charset=UTF-8", b.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    private static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ------------------------------------------------------------------ M 钱包与银行卡

    static Reply unbindCard(Request req, Store store) {
        String userid = req.param("unBindBankCardDTO.tUserId");
        String cardId = req.param("unBindBankCardDTO.bindBankAcctId");
        for (JsonObject c : store.where("bankCards", c -> userid.equals(Store.str(c, "farmerid")) && cardId.equals(Store.str(c, "bindBankAcctId")))) {
            store.remove("bankCards", c);
            return message("解绑成功");
        }
        return Reply.fail("银行卡不存在");
    }

    private static JsonObject sendCode(Store store, String farmerid, String tel, String card, String purpose) {
        for (JsonObject old : store.where("payCodes", c -> farmerid.equals(Store.str(c, "farmerid")) && purpose.equals(Store.str(c, "purpose")))) {
            store.remove("payCodes", old);
        }
        JsonObject c = new JsonObject();
        c.addProperty("farmerid", farmerid);
        c.addProperty("tel", tel);
        c.addProperty("card", card);
        c.addProperty("purpose", purpose);
        c.addProperty("code", String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000)));
        c.addProperty("checked", "0");
        return store.insert("payCodes", c);
    }

    private static JsonObject code(Store store, String farmerid, String purpose) {
        for (JsonObject c : store.where("payCodes", c -> farmerid.equals(Store.str(c, "farmerid")) && purpose.equals(Store.str(c, "purpose")))) {
            return c;
        }
        return null;
    }

    /** The code to reset the pay password, "sent" to the user's own number. */
    static Reply payPasswordCode(Request req, Store store) {
        JsonObject user = store.find("users", "farmerid", req.param("tUserId"));
        if (user == null) {
            return Reply.fail("请先登录");
        }
        String tel = req.param("phoneNumber");
        if (tel.isEmpty() || !tel.equals(Store.str(user, "tel"))) {
            return Reply.fail("手机号与账户不符");
        }
        sendCode(store, Store.str(user, "farmerid"), tel, "", "paypass");
        return message("验证码已发送");
    }

    static Reply checkPayPasswordCode(Request req, Store store) {
        JsonObject c = code(store, req.param("tUserId"), "paypass");
        if (c == null) {
            return Reply.fail("请先获取验证码");
        }
        if (!Store.str(c, "code").equals(req.param("verificationCode").trim())) {
            return Reply.fail("验证码错误");
        }
        store.remove("payCodes", c);
        return message("验证成功");
    }

    private static JsonObject card(Store store, String userid, String cardId) {
        for (JsonObject c : store.where("bankCards", c -> userid.equals(Store.str(c, "farmerid")) && cardId.equals(Store.str(c, "bindBankAcctId")))) {
            return c;
        }
        return null;
    }

    /** A balance change of the user, logged with the balance before and after. */
    private static void balanceLog(Store store, JsonObject user, BigDecimal change, String reason, String way, String serial) {
        BigDecimal before = MallHandlers.dec(Store.str(user, "balance"));
        BigDecimal after = before.add(change);
        user.addProperty("balance", MallHandlers.money(after));
        JsonObject log = new JsonObject();
        log.addProperty("id", store.nextId());
        log.addProperty("farmerid", Store.str(user, "farmerid"));
        log.addProperty("changeamount", (change.signum() > 0 ? "+" : "") + MallHandlers.money(change));
        log.addProperty("changereason", reason);
        log.addProperty("changeway", way);
        log.addProperty("prepbalance", MallHandlers.money(before));
        log.addProperty("laterbalance", MallHandlers.money(after));
        log.addProperty("serial", serial);
        log.addProperty("createtime", now());
        store.insert("balanceLogs", log);
    }

    /** opflag, flag ("1" done), opmessage: moves the amount from the bound card to the balance. */
    static Reply cardRecharge(Request req, Store store) {
        JsonObject user = store.find("users", "farmerid", req.param("rechargeOfEsbDTO.tUserId"));
        if (user == null) {
            return Reply.fail("请先登录");
        }
        JsonObject c = card(store, Store.str(user, "farmerid"), req.param("rechargeOfEsbDTO.bindBankAcctId"));
        if (c == null) {
            return Reply.fail("银行卡未绑定");
        }
        BigDecimal amount = MallHandlers.dec(req.param("rechargeOfEsbDTO.rechargeAmt"));
        JsonObject o = new JsonObject();
        if (amount.signum() <= 0) {
            return Reply.fail("充值金额不正确");
        }
        BigDecimal onCard = MallHandlers.dec(Store.str(c, "bankBalance"));
        if (onCard.compareTo(amount) < 0) {
            o.addProperty("flag", "0");
            o.addProperty("opmessage", "银行卡余额不足");
            return Reply.ok(o);
        }
        c.addProperty("bankBalance", MallHandlers.money(onCard.subtract(amount)));
        balanceLog(store, user, amount, "1", Store.str(c, "bankName"), "CZ" + store.nextId());
        o.addProperty("flag", "1");
        o.addProperty("opmessage", "充值成功");
        return Reply.ok(o);
    }

    /** PayWeiXinBean: entity {serial, payamount, paytype, ctime}: a recharge to pay through Alipay (0) or WeChat Pay (1). */
    static Reply onlineRecharge(Request req, Store store) {
        JsonObject user = store.find("users", "farmerid", req.param("zlPayLog.farmerid"));
        if (user == null) {
            return Reply.fail("请先登录");
        }
        BigDecimal amount = MallHandlers.dec(req.param("zlPayLog.payamount"));
        String type = req.param("zlPayLog.paytype");
        if (amount.signum() <= 0 || !("0".equals(type) || "1".equals(type))) {
            return Reply.fail("充值信息不正确");
        }
        JsonObject r = new JsonObject();
        r.addProperty("serial", "CZ" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + store.nextId());
        r.addProperty("farmerid", Store.str(user, "farmerid"));
        r.addProperty("payamount", MallHandlers.money(amount));
        r.addProperty("paytype", type);
        r.addProperty("ctime", now());
        r.addProperty("paystatus", "0");
        store.insert("recharges", r);
        JsonObject o = new JsonObject();
        o.add("entity", r.deepCopy());
        return Reply.ok(o);
    }

    /** After paying a recharge: when its payment has been paid (payments.paid "1"), the balance is credited once. */
    static Reply rechargeAfter(Request req, Store store) {
        String serial = req.param("orderlsh");
        JsonObject r = store.find("recharges", "serial", serial);
        if (r == null) {
            return Reply.fail("充值记录不存在");
        }
        if (store.where("payments", p -> serial.equals(Store.str(p, "serial")) && "1".equals(Store.str(p, "paid"))).isEmpty()) {
            return Reply.fail("订单未支付");
        }
        if (!"1".equals(Store.str(r, "paystatus"))) {
            JsonObject user = store.find("users", "farmerid", Store.str(r, "farmerid"));
            r.addProperty("paystatus", "1");
            balanceLog(store, user, MallHandlers.dec(Store.str(r, "payamount")), "1", "0".equals(Store.str(r, "paytype")) ? "支付宝" : "微信", serial);
        }
        return message("充值成功");
    }

    /** A withdrawal to a bound card: the pay password must be right and the balance enough; the amount is frozen until paid. */
    static Reply withdraw(Request req, Store store) {
        JsonObject user = store.find("users", "farmerid", req.param("zlDrawingApply.farmerid"));
        if (user == null) {
            return Reply.fail("请先登录");
        }
        if (Store.str(user, "paypassword").isEmpty() || !Store.str(user, "paypassword").equals(req.param("zlDrawingApply.paypassword"))) {
            return Reply.fail("支付密码错误");
        }
        JsonObject c = card(store, Store.str(user, "farmerid"), req.param("zlDrawingApply.bankcardid"));
        if (c == null) {
            return Reply.fail("请选择银行卡");
        }
        BigDecimal amount = MallHandlers.dec(req.param("zlDrawingApply.amount"));
        if (amount.signum() <= 0) {
            return Reply.fail("提现金额不正确");
        }
        if (MallHandlers.dec(Store.str(user, "balance")).compareTo(amount) < 0) {
            return Reply.fail("余额不足");
        }
        balanceLog(store, user, amount.negate(), "3", Store.str(c, "bankName"), "TX" + store.nextId());
        user.addProperty("frozenbalance", MallHandlers.money(MallHandlers.dec(Store.str(user, "frozenbalance")).add(amount)));
        JsonObject d = new JsonObject();
        d.addProperty("id", store.nextId());
        d.addProperty("farmerid", Store.str(user, "farmerid"));
        d.addProperty("farmername", req.param("zlDrawingApply.farmername"));
        d.addProperty("amount", MallHandlers.money(amount));
        d.addProperty("bankcard", Store.str(c, "bankAcctNo"));
        d.addProperty("bankcardid", Store.str(c, "bindBankAcctId"));
        d.addProperty("ctime", now());
        d.addProperty("userstatus", "0");
        d.addProperty("showuserstatus", "审核中");
        store.insert("drawings", d);
        return message("提现申请已提交");
    }

    private static String problemOfCard(Store store, String userid, String name, String cardNo, String phone) {
        if (store.find("users", "farmerid", userid) == null) {
            return "请先登录";
        }
        if (name.trim().isEmpty()) {
            return "请输入持卡人姓名";
        }
        if (!cardNo.matches("\\d{12,19}")) {
            return "银行卡号不正确";
        }
        if (!phone.matches("1[3-9]\\d{9}")) {
            return "手机号格式不合法";
        }
        if (!store.where("bankCards", c -> userid.equals(Store.str(c, "farmerid")) && cardNo.equals(Store.str(c, "bankAcctNo"))).isEmpty()) {
            return "该银行卡已绑定";
        }
        return null;
    }

    private static JsonObject newCard(Store store, Request req, String userid) {
        String p = "bindBankCardOfESBDTO.";
        JsonObject c = new JsonObject();
        c.addProperty("bindBankAcctId", store.nextId());
        c.addProperty("farmerid", userid);
        c.addProperty("bankAcctNo", req.param(p + "bankAcctNo"));
        c.addProperty("bankAcctName", req.param(p + "userName"));
        c.addProperty("bankName", req.param(p + "bankName"));
        c.addProperty("bankNo", req.param(p + "bankNo"));
        c.addProperty("bankname", req.param(p + "bankName"));
        c.addProperty("bankcode", req.param(p + "bankNo"));
        c.addProperty("phoneNoOfCard", req.param(p + "phoneNoOfCard"));
        c.addProperty("certNo", req.param(p + "certNo"));
        c.addProperty("cardNature", req.param(p + "cardNature", "0"));
        c.addProperty("cardNatureName", "1".equals(req.param(p + "cardNature")) ? "公司卡" : "个人卡");
        c.addProperty("bankBalance", "0.00");
        return c;
    }

    /** The card to withdraw to (MyWithdrawalsAddBankActivity): checked and bound at once. */
    static Reply bindWithdrawCard(Request req, Store store) {
        String p = "bindBankCardOfESBDTO.";
        String userid = req.param(p + "tUserId");
        String problem = problemOfCard(store, userid, req.param(p + "userName"), req.param(p + "bankAcctNo"), req.param(p + "phoneNoOfCard"));
        if (problem == null && req.param(p + "bankNo").isEmpty()) {
            problem = "请选择开户行";
        }
        if (problem != null) {
            return Reply.fail(problem);
        }
        store.insert("bankCards", newCard(store, req, userid));
        return message("绑定成功");
    }

    /** opflag, flag ("1" the card may be bound), opmessage: checks the holder, ID number, card and phone; the card then waits for its SMS code. */
    static Reply checkCard(Request req, Store store) {
        String p = "bindBankCardOfESBDTO.";
        String userid = req.param(p + "tUserId");
        String problem = problemOfCard(store, userid, req.param(p + "userName"), req.param(p + "bankAcctNo"), req.param(p + "phoneNoOfCard"));
        if (problem == null && !req.param(p + "certNo").matches("\\d{17}[0-9Xx]")) {
            problem = "身份证号不正确";
        }
        JsonObject o = new JsonObject();
        if (problem != null) {
            o.addProperty("flag", "0");
            o.addProperty("opmessage", problem);
            return Reply.ok(o);
        }
        for (JsonObject old : store.where("pendingCards", c -> userid.equals(Store.str(c, "farmerid")))) {
            store.remove("pendingCards", old);
        }
        store.insert("pendingCards", newCard(store, req, userid));
        o.addProperty("flag", "1");
        o.addProperty("opmessage", "银行卡校验通过");
        return Reply.ok(o);
    }

    private static JsonObject pending(Store store, String userid, String cardNo) {
        for (JsonObject c : store.where("pendingCards", c -> userid.equals(Store.str(c, "farmerid")) && cardNo.equals(Store.str(c, "bankAcctNo")))) {
            return c;
        }
        return null;
    }

    /** The code for binding the checked card, "sent" to the card's phone. */
    static Reply cardCode(Request req, Store store) {
        String userid = req.param("tUserId");
        JsonObject c = pending(store, userid, req.param("bankCardNo"));
        if (c == null || !Store.str(c, "phoneNoOfCard").equals(req.param("phoneNumber"))) {
            return Reply.fail("请先校验银行卡");
        }
        sendCode(store, userid, req.param("phoneNumber"), req.param("bankCardNo"), "bankbind");
        return message("验证码已发送");
    }

    static Reply checkCardCode(Request req, Store store) {
        JsonObject c = code(store, req.param("tUserId"), "bankbind");
        if (c == null || !Store.str(c, "card").equals(req.param("bankCardNo"))) {
            return Reply.fail("请先获取验证码");
        }
        if (!Store.str(c, "code").equals(req.param("verificationCode").trim())) {
            return Reply.fail("验证码错误");
        }
        c.addProperty("checked", "1");
        return message("验证成功");
    }

    /** Binds the checked card whose code was confirmed; the pay password must be right. */
    static Reply bindCard(Request req, Store store) {
        String p = "bindBankCardOfESBDTO.";
        String userid = req.param(p + "tUserId");
        JsonObject user = store.find("users", "farmerid", userid);
        if (user == null) {
            return Reply.fail("请先登录");
        }
        String cardNo = req.param(p + "bankAcctNo");
        JsonObject c = code(store, userid, "bankbind");
        JsonObject waiting = pending(store, userid, cardNo);
        if (waiting == null || c == null || !"1".equals(Store.str(c, "checked")) || !cardNo.equals(Store.str(c, "card"))) {
            return Reply.fail("请先验证手机号");
        }
        if (Store.str(user, "paypassword").isEmpty() || !Store.str(user, "paypassword").equals(req.param(p + "payPasw"))) {
            return Reply.fail("支付密码错误");
        }
        store.remove("payCodes", c);
        store.remove("pendingCards", waiting);
        JsonObject card = newCard(store, req, userid);
        store.insert("bankCards", card);
        return message("绑定成功");
    }

    private static String reasonName(String code) {
        switch (code) {
            case "1":
                return "充值";
            case "2":
                return "消费";
            case "3":
                return "提现";
            default:
                return "其他";
        }
    }

    private static List<JsonObject> logsOf(Store store, String farmerid, String reason) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject l : store.where("balanceLogs", l -> farmerid.equals(Store.str(l, "farmerid"))
                && (reason.isEmpty() || reason.equals(Store.str(l, "changereason"))))) {
            JsonObject r = new JsonObject();
            String amount = Store.str(l, "changeamount");
            r.addProperty("amount", amount.startsWith("+") ? amount.substring(1) : amount);
            r.addProperty("balance", amount);
            r.addProperty("changeway", Store.str(l, "changeway"));
            r.addProperty("changereason", reasonName(Store.str(l, "changereason")));
            r.addProperty("prepbalance", Store.str(l, "prepbalance"));
            r.addProperty("laterbalance", Store.str(l, "laterbalance"));
            r.addProperty("ctime", Store.str(l, "createtime"));
            list.add(r);
        }
        list.sort(Comparator.comparing((JsonObject r) -> Store.str(r, "ctime")).reversed());
        return list;
    }

    /** RechargeRecord: data.records {amount, changeway, changereason, ctime}: the user's balance changes of the asked reason ("1" recharges). */
    static Reply rechargeLogs(Request req, Store store) {
        JsonObject o = new JsonObject();
        o.add("data", page(req, logsOf(store, req.param("zlBalanceChangeLog.farmerid"), req.param("zlBalanceChangeLog.changereason")),
                "processor.pageIndex", "processor.pageSize"));
        return Reply.ok(o);
    }

    /** TransactionRecord: data.records {ctime, amount, balance, changereason, prepbalance, laterbalance}: all balance changes. */
    static Reply tradeLogs(Request req, Store store) {
        JsonObject o = new JsonObject();
        o.add("data", page(req, logsOf(store, req.param("zlBalanceChangeLog.farmerid"), ""), "processor.pageIndex", "processor.pageSize"));
        return Reply.ok(o);
    }

    /** WithdrawalsRecord: data.records {amount, bankcard, ctime, showuserstatus}. */
    static Reply drawingList(Request req, Store store) {
        String farmerid = req.param("zlDrawingApply.farmerid");
        List<JsonObject> list = store.where("drawings", d -> farmerid.equals(Store.str(d, "farmerid")));
        list.sort(Comparator.comparing((JsonObject d) -> Store.str(d, "ctime")).reversed());
        JsonObject o = new JsonObject();
        o.add("data", page(req, list, "processor.pageIndex", "processor.pageSize"));
        return Reply.ok(o);
    }

    // ------------------------------------------------------------------ N 会员

    /** ZlMemberBean: zlMember, the user's application, or a new one (checkstatus "0") filled from the user. */
    static Reply memberForm(Request req, Store store) {
        String farmerid = req.param("zlMember.farmerid");
        JsonObject user = store.find("users", "farmerid", farmerid);
        if (user == null) {
            return Reply.fail("请先登录");
        }
        JsonObject m = store.find("members", "farmerid", farmerid);
        JsonObject o = new JsonObject();
        if (m == null) {
            m = new JsonObject();
            m.addProperty("name", Store.str(user, "farmername"));
            m.addProperty("tel", Store.str(user, "tel"));
            m.addProperty("card", Store.str(user, "cardid"));
            String[][] fields = {{"province", "province"}, {"city", "city"}, {"county", "district"}, {"vilage", "town"}, {"cun", "village"},
                    {"provincename", "provincename"}, {"cityname", "cityname"}, {"countyname", "districtname"}, {"vilagename", "townname"},
                    {"cunname", "villagename"}};
            for (String[] f : fields) {
                m.addProperty(f[0], Store.str(user, f[1]));
            }
            for (String f : new String[]{"tun", "unitarea", "majorcroptype", "content", "commissionerid", "commissioneridname", "cardimg", "cardimg2"}) {
                m.addProperty(f, "");
            }
            m.addProperty("farmerid", farmerid);
            m.addProperty("checkstatus", "0");
            o.add("zlMember", m);
        } else {
            o.add("zlMember", m.deepCopy());
        }
        return Reply.ok(o);
    }

    /** Saves the application for review (checkstatus "1"), with the regions' names; one under review or passed can't be changed. */
    static Reply saveMember(Request req, Store store) {
        String farmerid = req.param("zlMember.farmerid");
        if (store.find("users", "farmerid", farmerid) == null) {
            return Reply.fail("请先登录");
        }
        JsonObject m = store.find("members", "farmerid", farmerid);
        if (m != null && !"0".equals(Store.str(m, "checkstatus"))) {
            return Reply.fail("您的申请已提交，请勿重复提交");
        }
        if (req.param("zlMember.name").trim().isEmpty() || !req.param("zlMember.card").matches("\\d{17}[0-9Xx]")
                || !req.param("zlMember.tel").matches("1[3-9]\\d{9}")) {
            return Reply.fail("请检查姓名、身份证号和手机号");
        }
        if (m == null) {
            m = new JsonObject();
            m.addProperty("id", store.nextId());
            m.addProperty("ctime", now());
            store.insert("members", m);
        }
        for (Map.Entry<String, String> e : req.params.entrySet()) {
            if (e.getKey().startsWith("zlMember.") && !"zlMember.id".equals(e.getKey())) {
                String k = e.getKey().substring("zlMember.".length());
                if (("cardimg".equals(k) || "cardimg2".equals(k)) && e.getValue().isEmpty()) {
                    continue;
                }
                m.addProperty(k, e.getValue());
            }
        }
        for (String k : REGION_LEVELS) {
            m.addProperty(k + "name", Store.str(store.find("regions", "codevalue", Store.str(m, k)), "codename"));
        }
        JsonObject c = store.find("commissioners", "commissionerid", Store.str(m, "commissionerid"));
        m.addProperty("commissioneridname", c == null ? "" : Store.str(c, "name"));
        m.addProperty("checkstatus", "1");
        return message("提交成功，请等待审核");
    }

    /** ZlCommissionerBean: data.records, the commissioners whose name holds the search, paged. */
    static Reply commissioners(Request req, Store store) {
        String name = req.param("zlCommissioner.name").trim();
        List<JsonObject> list = store.where("commissioners", c -> Store.str(c, "name").contains(name));
        JsonObject o = new JsonObject();
        o.add("data", page(req, list, "processor.pageIndex", "processor.pageSize"));
        return Reply.ok(o);
    }

    private static String farmercode(JsonObject user) {
        if (Store.str(user, "farmercode").isEmpty()) {
            user.addProperty("farmercode", "ZL" + Store.str(user, "farmerid"));
        }
        return Store.str(user, "farmercode");
    }

    /** InviteCode: havecode (1 when the user has bound an inviter's code), the user's code, the inviter's code, the share text. */
    static Reply inviteCode(Request req, Store store) {
        JsonObject user = store.find("users", "farmerid", req.param("zlFarmerInfo.farmerid"));
        if (user == null) {
            return Reply.fail("请先登录");
        }
        JsonObject invite = store.find("invites", "farmerid", Store.str(user, "farmerid"));
        JsonObject o = new JsonObject();
        o.addProperty("havecode", invite == null ? 0 : 1);
        JsonObject begin = new JsonObject();
        begin.addProperty("farmercode", farmercode(user));
        o.add("zlFarmerInfoCodeBegin", begin);
        JsonObject end = new JsonObject();
        end.addProperty("farmercode", invite == null ? "" : Store.str(invite, "farmercode"));
        o.add("zlFarmerInfoCodeEnd", end);
        JsonObject share = store.one("inviteShare");
        o.add("zlFarmerInfoCodeUrl", share == null ? new JsonObject() : share.deepCopy());
        return Reply.ok(o);
    }

    /** Binds the inviter's code once (not the user's own, and only a code some user has). */
    static Reply bindInviteCode(Request req, Store store) {
        JsonObject user = store.find("users", "farmerid", req.param("zlFarmerInfo.farmerid"));
        if (user == null) {
            return Reply.fail("请先登录");
        }
        String code = req.param("zlFarmerInfo.farmercode").trim();
        if (store.find("invites", "farmerid", Store.str(user, "farmerid")) != null) {
            return Reply.fail("您已绑定过邀请码");
        }
        JsonObject inviter = null;
        for (JsonObject u : store.rows("users")) {
            if (!code.isEmpty() && code.equalsIgnoreCase(Store.str(u, "farmercode"))) {
                inviter = u;
            }
        }
        if (inviter == null) {
            return Reply.fail("邀请码不存在");
        }
        if (inviter == user) {
            return Reply.fail("不能输入自己的邀请码");
        }
        JsonObject i = new JsonObject();
        i.addProperty("farmerid", Store.str(user, "farmerid"));
        i.addProperty("inviterid", Store.str(inviter, "farmerid"));
        i.addProperty("farmercode", Store.str(inviter, "farmercode"));
        i.addProperty("ctime", now());
        store.insert("invites", i);
        return message("绑定成功");
    }

    private static boolean isMember(Store store, String farmerid) {
        JsonObject m = store.find("members", "farmerid", farmerid);
        return m != null && "2".equals(Store.str(m, "checkstatus"));
    }

    /** A person's row in the member and invitee lists: who, whether a member, and their orders of each kind. */
    private static JsonObject personRow(Store store, String farmerid) {
        JsonObject u = store.find("users", "farmerid", farmerid);
        JsonObject m = store.find("members", "farmerid", farmerid);
        JsonObject r = new JsonObject();
        r.addProperty("userid", farmerid);
        r.addProperty("name", m != null ? Store.str(m, "name") : Store.str(u, "farmername"));
        r.addProperty("tel", m != null ? Store.str(m, "tel") : Store.str(u, "tel"));
        r.addProperty("headimg", Store.str(u, "headimg"));
        r.addProperty("commissionerid", Store.str(m, "commissionerid"));
        r.addProperty("ismember", isMember(store, farmerid) ? "1" : "0");
        r.addProperty("farmerorder", "" + store.count("sellFoodOrders", "farmerid", farmerid));
        r.addProperty("shoporder", "" + store.count("orders", "userid", farmerid));
        r.addProperty("financialservice", "" + store.count("loans", "userid", farmerid));
        r.addProperty("uavorder", "" + payLogCount(store, farmerid, "UAV"));
        r.addProperty("contractfarming", "" + payLogCount(store, farmerid, "zlAgri"));
        return r;
    }

    /** How many service orders of the type (payLogs: "UAV", "zlAgri" contract farming) the person has. */
    private static int payLogCount(Store store, String farmerid, String type) {
        return store.where("payLogs", p -> farmerid.equals(Store.str(p, "farmerid")) && type.equals(Store.str(p, "type"))).size();
    }

    /** The totals that the member list's header shows for these rows. */
    private static void totals(JsonObject o, List<JsonObject> rows, int members) {
        int farmer = 0;
        int shop = 0;
        int finance = 0;
        int uav = 0;
        int farming = 0;
        for (JsonObject r : rows) {
            farmer += intOf(Store.str(r, "farmerorder"));
            shop += intOf(Store.str(r, "shoporder"));
            finance += intOf(Store.str(r, "financialservice"));
            uav += intOf(Store.str(r, "uavorder"));
            farming += intOf(Store.str(r, "contractfarming"));
        }
        o.addProperty("membernum", members + "/" + rows.size());
        o.addProperty("memberunit", "人");
        o.addProperty("farmerorder", "" + farmer);
        o.addProperty("farmerorderunit", "单");
        o.addProperty("shoporder", "" + shop);
        o.addProperty("shoporderunit", "单");
        o.addProperty("financialservice", "" + finance);
        o.addProperty("financialserviceunit", "笔");
        o.addProperty("uavorder", "" + uav);
        o.addProperty("contractfarming", "" + farming);
    }

    private static List<JsonObject> inviteeRows(Store store, String inviterid, String name) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject i : store.where("invites", i -> inviterid.equals(Store.str(i, "inviterid")))) {
            JsonObject r = personRow(store, Store.str(i, "farmerid"));
            if (Store.str(r, "name").contains(name)) {
                rows.add(r);
            }
        }
        return rows;
    }

    private static int memberCount(List<JsonObject> rows) {
        int n = 0;
        for (JsonObject r : rows) {
            if ("1".equals(Store.str(r, "ismember"))) {
                n++;
            }
        }
        return n;
    }

    /** MemberListBean: memberlist.records, the people the user invited (by name), with totals. */
    static Reply invitees(Request req, Store store) {
        List<JsonObject> rows = inviteeRows(store, req.param("zlFarmerInfo.farmerid"), req.param("zlFarmerInfo.farmername").trim());
        JsonObject o = new JsonObject();
        totals(o, rows, memberCount(rows));
        o.add("memberlist", page(req, rows, "processor.pageIndex", "processor.pageSize"));
        return Reply.ok(o);
    }

    private static List<JsonObject> commissionerRows(Store store, String commissionerid, String name) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : store.where("members", m -> commissionerid.equals(Store.str(m, "commissionerid")))) {
            JsonObject r = personRow(store, Store.str(m, "farmerid"));
            if (Store.str(r, "name").contains(name) || Store.str(r, "tel").contains(name)) {
                rows.add(r);
            }
        }
        return rows;
    }

    /** MemberListBean: memberlist.records, the commissioner's members (by name or number; page size -1: all), with totals. */
    static Reply commissionerMembers(Request req, Store store) {
        List<JsonObject> rows = commissionerRows(store, req.param("zlCommissioner.commissionerid"), req.param("zlCommissioner.name").trim());
        JsonObject o = new JsonObject();
        totals(o, rows, memberCount(rows));
        o.add("memberlist", page(req, rows, "processor.pageIndex", "processor.pageSize"));
        return Reply.ok(o);
    }

    /**
     * MemberDetailBean: entity (the member's application with the user's picture; its province ...
     * cun are the names, as the screen shows them), their orders of each kind (contract farming and
     * UAV: their payLogs), promise.
     */
    static Reply memberDetail(Request req, Store store) {
        String farmerid = req.param("zlMember.farmerid");
        JsonObject m = store.find("members", "farmerid", farmerid);
        if (m == null) {
            return Reply.fail("会员不存在");
        }
        JsonObject u = store.find("users", "farmerid", farmerid);
        JsonObject e = m.deepCopy();
        e.addProperty("headimg", Store.str(u, "headimg"));
        e.addProperty("balance", Store.str(u, "balance"));
        for (String k : REGION_LEVELS) {
            e.addProperty(k, Store.str(m, k + "name"));
        }
        JsonObject row = personRow(store, farmerid);
        JsonObject o = new JsonObject();
        o.add("entity", e);
        for (String k : new String[]{"farmerorder", "shoporder", "financialservice", "uavorder", "contractfarming"}) {
            o.addProperty(k, Store.str(row, k));
        }
        o.addProperty("farmerorderunit", "单");
        o.addProperty("shoporderunit", "单");
        o.addProperty("financialserviceunit", "笔");
        o.addProperty("uavorderunit", "单");
        o.addProperty("contractfarmingunit", "单");
        o.addProperty("promise", "会员有效期：" + Store.str(m, "begintime") + " 至 " + Store.str(m, "endtime"));
        return Reply.ok(o);
    }

    /** MyMemberBean: data.records, the commissioner's members (processor.PageIndex / PageSize). */
    static Reply myMembers(Request req, Store store) {
        String c = req.param("zlMember.commissionerid");
        JsonObject o = new JsonObject();
        o.add("data", page(req, store.where("members", m -> c.equals(Store.str(m, "commissionerid"))), "processor.PageIndex", "processor.PageSize"));
        return Reply.ok(o);
    }

    /** InvitePersonBean: data.records, the people the user invited, with totals. */
    static Reply invitePersons(Request req, Store store) {
        List<JsonObject> rows = inviteeRows(store, req.param("zlFarmerInfo.farmerid"), "");
        JsonObject o = new JsonObject();
        totals(o, rows, memberCount(rows));
        o.add("data", page(req, rows, "processor.pageIndex", "processor.pageSize"));
        return Reply.ok(o);
    }

    // ------------------------------------------------------------------ N 签到与积分

    private static List<String> signinDates(Store store, String farmerid, String prefix) {
        List<String> dates = new ArrayList<>();
        for (JsonObject s : store.where("signins", s -> farmerid.equals(Store.str(s, "farmerid")) && Store.str(s, "date").startsWith(prefix))) {
            dates.add(Store.str(s, "date"));
        }
        dates.sort(null);
        return dates;
    }

    private static JsonArray strings(List<String> list) {
        JsonArray a = new JsonArray();
        for (String s : list) {
            a.add(s);
        }
        return a;
    }

    /** SignInBean: nowtime (today, yyyy-MM-dd), timelist (the user's sign-in days). */
    static Reply signinToday(Request req, Store store) {
        String farmerid = req.param("zlSigninIntegration.farmerid");
        if (store.find("users", "farmerid", farmerid) == null) {
            return Reply.fail("请先登录");
        }
        JsonObject o = new JsonObject();
        o.addProperty("nowtime", LocalDate.now().toString());
        o.add("timelist", strings(signinDates(store, farmerid, "")));
        return Reply.ok(o);
    }

    /** SignInBean: monthtime (the asked month's first day), timelist (its sign-in days); ctime is yyyy-M. */
    static Reply signinMonth(Request req, Store store) {
        String[] ym = req.param("zlSigninIntegration.ctime").split("-");
        if (ym.length < 2) {
            return Reply.fail("日期不正确");
        }
        String month = String.format(Locale.ROOT, "%04d-%02d", intOf(ym[0]), intOf(ym[1]));
        JsonObject o = new JsonObject();
        o.addProperty("monthtime", month + "-01");
        o.addProperty("nowtime", LocalDate.now().toString());
        o.add("timelist", strings(signinDates(store, req.param("zlSigninIntegration.farmerid"), month)));
        return Reply.ok(o);
    }

    private static void addPoints(Store store, JsonObject user, int points, String why) {
        user.addProperty("integral", "" + (intOf(Store.str(user, "integral")) + points));
        JsonObject log = new JsonObject();
        log.addProperty("id", store.nextId());
        log.addProperty("farmerid", Store.str(user, "farmerid"));
        log.addProperty("integralname", why);
        log.addProperty("integralnum", (points > 0 ? "+" : "") + points);
        log.addProperty("createtitme", now());
        store.insert("integralLogs", log);
    }

    /**
     * Signs the user in for today: savefalg true and integral = the points, one a day of the
     * unbroken run of days up to today, seven at most; signed already: savefalg false.
     */
    static Reply signin(Request req, Store store) {
        String farmerid = req.param("zlSigninIntegration.farmerid");
        JsonObject user = store.find("users", "farmerid", farmerid);
        if (user == null) {
            return Reply.fail("请先登录");
        }
        LocalDate today = LocalDate.now();
        List<String> dates = signinDates(store, farmerid, "");
        JsonObject o = new JsonObject();
        o.addProperty("nowtime", today.toString());
        if (dates.contains(today.toString())) {
            o.addProperty("savefalg", false);
            o.addProperty("integral", "0");
            o.add("timelist", new JsonArray());
            o.addProperty("opmessage", "今日已签到");
            return Reply.ok(o);
        }
        int run = 1;
        while (run < 7 && dates.contains(today.minusDays(run).toString())) {
            run++;
        }
        JsonObject s = new JsonObject();
        s.addProperty("farmerid", farmerid);
        s.addProperty("date", today.toString());
        store.insert("signins", s);
        addPoints(store, user, run, "签到");
        o.addProperty("savefalg", true);
        o.addProperty("integral", "" + run);
        o.add("timelist", strings(List.of(today.toString())));
        return Reply.ok(o);
    }

    /** IntegralBean: data.records {id, goodname, integral, img}, the points goods in stock. */
    static Reply integralGoods(Request req, Store store) {
        List<JsonObject> list = store.where("integralGoods", g -> intOf(Store.str(g, "stock")) > 0);
        JsonObject o = new JsonObject();
        o.add("data", page(req, list, "processor.pageIndex", "processor.pageSize"));
        return Reply.ok(o);
    }

    static Reply integralGood(Request req, Store store) {
        JsonObject g = store.find("integralGoods", "id", req.param("zlMallIntegralgoods.id"));
        if (g == null) {
            return Reply.fail("商品不存在");
        }
        JsonObject o = new JsonObject();
        o.add("entity", g.deepCopy());
        return Reply.ok(o);
    }

    /** IntegralMsgBean: flag "1" when exchanged: the good's points (from the store) are taken from the user's, one piece from the stock. */
    static Reply exchange(Request req, Store store) {
        String p = "zlMallIntegralGoodsOrder.";
        JsonObject user = store.find("users", "farmerid", req.param(p + "farmerid"));
        if (user == null) {
            return Reply.fail("请先登录");
        }
        JsonObject g = store.find("integralGoods", "id", req.param(p + "goodid"));
        if (g == null || intOf(Store.str(g, "stock")) <= 0) {
            return Reply.fail("商品已兑完");
        }
        if (req.param(p + "consignee").trim().isEmpty() || !req.param(p + "tel").matches("1[3-9]\\d{9}") || req.param(p + "address").trim().isEmpty()) {
            return Reply.fail("请填写收货信息");
        }
        int price = intOf(Store.str(g, "integral"));
        JsonObject o = new JsonObject();
        if (intOf(Store.str(user, "integral")) < price) {
            o.addProperty("flag", "0");
            o.addProperty("opmessage", "积分不足");
            return Reply.ok(o);
        }
        addPoints(store, user, -price, "兑换" + Store.str(g, "goodname"));
        g.addProperty("stock", "" + (intOf(Store.str(g, "stock")) - 1));
        JsonObject order = new JsonObject();
        order.addProperty("id", store.nextId());
        order.addProperty("goodid", Store.str(g, "id"));
        order.addProperty("goodname", Store.str(g, "goodname"));
        order.addProperty("img", Store.str(g, "img"));
        order.addProperty("farmerid", Store.str(user, "farmerid"));
        order.addProperty("farmername", req.param(p + "farmername"));
        order.addProperty("consignee", req.param(p + "consignee"));
        order.addProperty("tel", req.param(p + "tel"));
        order.addProperty("address", req.param(p + "address"));
        order.addProperty("unitprice", "" + price);
        order.addProperty("orderstatus", "待发货");
        order.addProperty("ctime", now());
        store.insert("integralOrders", order);
        o.addProperty("flag", "1");
        o.addProperty("opmessage", "兑换成功");
        return Reply.ok(o);
    }

    static Reply integralOrders(Request req, Store store) {
        String farmerid = req.param("zlMallIntegralGoodsOrder.farmerid");
        List<JsonObject> list = store.where("integralOrders", o -> farmerid.equals(Store.str(o, "farmerid")));
        list.sort(Comparator.comparing((JsonObject r) -> Store.str(r, "ctime")).reversed());
        JsonObject o = new JsonObject();
        o.add("data", page(req, list, "processor.pageIndex", "processor.pageSize"));
        return Reply.ok(o);
    }

    static Reply integralLogs(Request req, Store store) {
        String farmerid = req.param("zlMallIntegralLog.farmerid");
        List<JsonObject> list = store.where("integralLogs", l -> farmerid.equals(Store.str(l, "farmerid")));
        list.sort(Comparator.comparing((JsonObject r) -> Store.str(r, "createtitme")).reversed());
        JsonObject o = new JsonObject();
        o.add("data", page(req, list, "processor.pageIndex", "processor.pageSize"));
        return Reply.ok(o);
    }

    /** IntegralShareBean: integarltag true and integral (2 points) the first time the user shares a news; false afterwards. */
    static Reply sharePoints(Request req, Store store) {
        JsonObject user = store.find("users", "farmerid", req.param("farmerid"));
        if (user == null) {
            return Reply.fail("请先登录");
        }
        String newsid = req.param("newsid");
        String type = req.param("newstype");
        JsonObject o = new JsonObject();
        o.addProperty("integraltype", type);
        if (newsid.isEmpty() || !store.where("shares", s -> Store.str(user, "farmerid").equals(Store.str(s, "farmerid"))
                && newsid.equals(Store.str(s, "newsid")) && type.equals(Store.str(s, "newstype"))).isEmpty()) {
            o.addProperty("integarltag", false);
            o.addProperty("integral", "0");
            return Reply.ok(o);
        }
        JsonObject s = new JsonObject();
        s.addProperty("farmerid", Store.str(user, "farmerid"));
        s.addProperty("newsid", newsid);
        s.addProperty("newstype", type);
        store.insert("shares", s);
        addPoints(store, user, 2, "分享资讯");
        o.addProperty("integarltag", true);
        o.addProperty("integral", "2");
        return Reply.ok(o);
    }

    /** UnuseBean: data.records, the user's campaign vouchers: status 0 usable (not used, not ended), 1 used, 2 expired. */
    static Reply vouchers(Request req, Store store) {
        String farmerid = req.param("operateActiveDetail.farmerid");
        String status = req.param("operateActiveDetail.status");
        String today = LocalDate.now().toString();
        Predicate<JsonObject> test = v -> {
            boolean used = "1".equals(Store.str(v, "status"));
            boolean ended = Store.str(v, "enddate").compareTo(today) < 0;
            return "1".equals(status) ? used : "2".equals(status) ? !used && ended : !used && !ended;
        };
        List<JsonObject> list = store.where("campaignVouchers", v -> farmerid.equals(Store.str(v, "farmerid")) && test.test(v));
        JsonObject o = new JsonObject();
        o.add("data", page(req, list, "processor.PageIndex", "processor.PageSize"));
        return Reply.ok(o);
    }

    /** MyProtocolListBean: entitylist, the user's grain agreements. */
    static Reply agreements(Request req, Store store) {
        String farmerid = req.param("zlFarmersAgreement.farmerid");
        if (store.find("users", "farmerid", farmerid) == null) {
            return Reply.fail("请先登录");
        }
        JsonObject o = new JsonObject();
        o.add("entitylist", Store.array(store.where("agreements", a -> farmerid.equals(Store.str(a, "farmerid")))).deepCopy());
        return Reply.ok(o);
    }

    /** Saves the bank account that the user's agreements pay to (on the user and each agreement). */
    static Reply saveAgreementBank(Request req, Store store) {
        JsonObject user = store.find("users", "farmerid", req.param("zlFarmerInfo.farmerid"));
        if (user == null) {
            return Reply.fail("请先登录");
        }
        if (req.param("zlFarmerInfo.account").trim().isEmpty() || !req.param("zlFarmerInfo.bankcard").matches("\\d{16,19}")) {
            return Reply.fail("请检查银行卡信息");
        }
        String[] fields = {"account", "bank", "bankcode", "bankcard", "bankcity", "bankprovince"};
        List<JsonObject> targets = store.where("agreements", a -> Store.str(user, "farmerid").equals(Store.str(a, "farmerid")));
        targets.add(user);
        for (JsonObject t : targets) {
            for (String f : fields) {
                t.addProperty(f, req.param("zlFarmerInfo." + f));
            }
        }
        return message("保存成功");
    }

    // ------------------------------------------------------------------ helpers

    /** data {records, totalCount, pageSize, pageIndex}: the asked page (page size below 1: all). */
    private static JsonObject page(Request req, List<JsonObject> list, String indexKey, String sizeKey) {
        int size = req.intParam(sizeKey, 10);
        if (size < 1) {
            size = Math.max(1, list.size());
        }
        int index = Math.max(1, req.intParam(indexKey, 1));
        int from = Math.min(list.size(), (index - 1) * size);
        int to = Math.min(list.size(), from + size);
        JsonObject data = new JsonObject();
        data.add("records", Store.array(list.subList(from, to)).deepCopy());
        data.addProperty("totalCount", list.size());
        data.addProperty("pageSize", size);
        data.addProperty("pageIndex", index);
        return data;
    }

    private static Reply message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("opmessage", text);
        return Reply.ok(o);
    }

    private static int intOf(String s) {
        try {
            return new BigDecimal(s.trim()).setScale(0, RoundingMode.DOWN).intValue();
        } catch (Exception e) {
            return 0;
        }
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }
}
