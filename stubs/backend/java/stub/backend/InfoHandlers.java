package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Stand-in for the app's servers: questions to experts, news and farm information, web services and finance (jobs I, J, K).
 * <p>
 * Q&amp;A: questions {questionid, askerid, questionmemo, category, asktime, imageone, imagetwo,
 * imagethree, videoorimg ("1" pictures, "2" video), videopath, province/city/district (names),
 * provincecode, citycode, hotquestion, sharenum, forwardprofessorid, awardstatus}; the video and
 * its cover of a video question are kept in questionVideos {questionid, video, photo} (base64) and
 * served by loadQuestionVideo.json / loadQuestionPicture.json. questionLikes {questionid,
 * farmerid}; answers {answerid, questionid, farmerid, answermome, answertime, bereplayuserid,
 * gradeanswer}; questionCategories and questionFilters {codevalue, codename, ordernum} (filter
 * "1" newest, "2" most liked, "3" most answered); professors {professorid, farmerid,
 * professorname, title, categoryname, introduce, headimg}; professorPraises {professorid, userid}.
 * Askers and answerers are users (seed.json, seed-account.json; professors are users too).
 * <p>
 * News: news {newsid, categoryid, newstitle, newsintro, newscontent, publishtime, mainimgpath,
 * visitnum, istop, graintype}; newsCategories (those with client "mc2" are the field management
 * ones); newsComments {commentid, newsid, farmerid, content, ctime, top, awardstatus};
 * newsCommentReplies {replyid, commentid, newsid, farmerid, replyfarmerid, content, ctime};
 * newsCommentPraises {commentid, farmerid}; newsComplaints {commentid, farmerid, content, ctime};
 * indexPics {used, position, imgurl, visiturl, remark}; grainTypes {codevalue, codename,
 * ordernum}.
 * <p>
 * Weather (the showapi service at app1.showapi.com): weatherCities {city, lat, lng, areaid,
 * temperature, weather, weatherCode, sd, windDirection, windPower, aqi, quality, airPress,
 * sunBeginEnd, high, low, codes (seven weather codes, one a day), clothes, washCar, cold, uv}; the
 * 7-day and 24-hour replies are computed for the city asked (by name, or the nearest to lat/lng)
 * from today's date and the hour. An unknown city gets HTTP 400.
 * <p>
 * Seed selection: landAreas {id, province, city, longitude, latitude, graintype, geologicaltype,
 * geologicalname, geologicalimg, accumulatedup, accumulateddown, frosttime, ...};
 * landCategories {id, geologicalname, geologicalcode, geologicalimg, geologicalmemo};
 * seeds {id, title, graintype, landcategoryid, gtemperature (accumulated temperature), ggrowth
 * (days), gsow, img, price, star, hits, ...}.
 * <p>
 * Web services and finance: payLogs {serial, farmerid, type (UAV, zlAgri, zlAgriFinal), title,
 * payamount, paystatus}; jinfuFlows {serial, applyid, farmerid, farmername, tel, amount, capital,
 * interest, batch, repaymentdate, paystatus}; loans {id, userid, loannum, amount, repaymentdate,
 * ctime, loanstatus, loanstatusname, ...}; regionalZones {codevalue, codename, url};
 * materialModels {modelid, modelname, usertype ("Q" company, "G" person), requirement, sort};
 * materialBusinesses {id, applyfarmerid, applytime, status ("0" new, "1" in review, "2" passed,
 * "3" refused), submitnum}; materialInfonames {id, applyid, modelid, applystatus, ctime} (made
 * from the models at a user's first visit); materialDetails {id, infonameid, picture,
 * applystatus, ctime}. The web pages that the app shows in its WebViews for these services are
 * built from the same tables; their buttons call the app's JavaScript interface ("android").
 */
final class InfoHandlers {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyyMMddHHmm");
    private static final String FARM = "/bada/ForWeiXinAppController/";
    private static final String FARMER = "/bada/AppFarmerInfoController/";
    private static final String WANGSHENG = "/badamall/ZlMallWangshengBusinessForAppController/";

    private InfoHandlers() {
    }

    static void register(Map<String, Endpoint> m) {
        // I 互动
        m.putIfAbsent(FARM + "queryZlBFarmerQuestionListForAPP.json", InfoHandlers::questions);
        m.putIfAbsent(FARM + "updateQuestionFavourOrsharenum.json", InfoHandlers::likeOrShare);
        m.putIfAbsent(FARM + "getQuestionTypeList.json", InfoHandlers::questionTypes);
        m.putIfAbsent(FARM + "loadZlBFarmerQuestion.json", InfoHandlers::answers);
        m.putIfAbsent(FARM + "saveZlBFarmerAnswerForAPP.json", InfoHandlers::answer);
        m.putIfAbsent(FARM + "addFarmerQuestion.json", InfoHandlers::ask);
        m.putIfAbsent(FARM + "loadQuestionVideo.json", (r, s) -> questionMedia(r, s, "video", "video/mp4"));
        m.putIfAbsent(FARM + "loadQuestionPicture.json", (r, s) -> questionMedia(r, s, "photo", "image/jpeg"));
        m.putIfAbsent(FARM + "queryZlProfessorInfoList.json", InfoHandlers::professors);
        m.putIfAbsent(FARM + "queryZlProfessorInfoListRand.json", InfoHandlers::professors);
        m.putIfAbsent(FARM + "loadZlProfessorEntity.json", InfoHandlers::professor);
        m.putIfAbsent(FARM + "addPraiseForProfessor.json", InfoHandlers::praiseProfessor);
        // J 资讯
        m.putIfAbsent(FARM + "queryNewsList.json", InfoHandlers::newsList);
        m.putIfAbsent("/badamall/ZlBAppNewsListController/serchNewsList.json", InfoHandlers::newsSearch);
        m.putIfAbsent("/badamall/zlbAppGdCenterInforController/queryZlBIndexPicList.json", InfoHandlers::indexPics);
        m.putIfAbsent("/bada/manager/ZlBNewsController/loadZlBNews.json", InfoHandlers::newsDetail);
        m.putIfAbsent(FARMER + "saveNewsComment.json", InfoHandlers::comment);
        m.putIfAbsent(FARMER + "queryNewsCommentList.json", InfoHandlers::comments);
        m.putIfAbsent(FARMER + "addNewsCommentReplyInfo.json", InfoHandlers::reply);
        m.putIfAbsent(FARMER + "addNewsCommentComplaintInfo.json", InfoHandlers::complain);
        m.putIfAbsent(FARMER + "addNewsCommentPraise.json", InfoHandlers::praiseComment);
        m.putIfAbsent(FARM + "getFieldManagementCategoryList.json", InfoHandlers::fieldTitles);
        m.putIfAbsent(FARM + "getFieldManagementNewsList.json", InfoHandlers::fieldNews);
        m.putIfAbsent("app1.showapi.com/9-2", (r, s) -> weather7(r, s, cityByName(s, r.param("area"))));
        m.putIfAbsent("app1.showapi.com/9-5", (r, s) -> weather7(r, s, cityNear(s, r.param("lat"), r.param("lng"))));
        m.putIfAbsent("app1.showapi.com/9-8", InfoHandlers::weather24);
        m.putIfAbsent(FARM + "querySeedsDataForAPP.json", InfoHandlers::seedSelection);
        m.putIfAbsent(FARM + "querySeedsDataForWxByCustom.json", InfoHandlers::seedFilter);
        m.putIfAbsent(FARM + "querySeedsDataForWxMore.json", InfoHandlers::seedMore);
        // K 网页服务与金服
        m.putIfAbsent("/bada/ZlPayLogController/getZlPayLogBySerial.json", InfoHandlers::payLog);
        m.putIfAbsent("/bada/ZlFinancialservicePerMonthCapitalflowController/getZlFinancialservicePerMonthCapitalflowBySerial.json", InfoHandlers::jinfuFlow);
        m.putIfAbsent(FARM + "queryZlFarmerLoanPageList.json", InfoHandlers::loans);
        m.putIfAbsent("/badamall/ZlMallRegionalManagementController/loadZlMallRegionalManagementByCity.json", InfoHandlers::zoneByCity);
        m.putIfAbsent("/badamall/ZlMallRegionalAdvertisementController/getRegionalList.json", InfoHandlers::zones);
        m.putIfAbsent("/badamall/AppZlGoodInfoController/appIsMemberByFarmerid.json", InfoHandlers::isCommissioner);
        m.putIfAbsent(WANGSHENG + "queryZlMallWangshengInfonameList.json", InfoHandlers::materials);
        m.putIfAbsent(WANGSHENG + "saveUpdateZlMallWangshengBusinessById.json", InfoHandlers::submitMaterials);
        m.putIfAbsent(WANGSHENG + "queryZlMallWangshengDetailListByInfonameid.json", InfoHandlers::materialImages);
        m.putIfAbsent(WANGSHENG + "saveAddZlMallWangshengDetail.json", InfoHandlers::addMaterialImage);
        m.putIfAbsent(WANGSHENG + "deleteZlMallWangshengDetailForApp.json", InfoHandlers::deleteMaterialImage);
        // 网页
        m.putIfAbsent("/bada/ForWeiXinZlBNewsController/todetail.do", InfoHandlers::newsPage);
        m.putIfAbsent("/bada/rapast/appHtml/fieldManagement_detail.jsp", InfoHandlers::newsPage);
        m.putIfAbsent("/bada/rapast/appHtml/pests_detail.jsp", InfoHandlers::newsPage);
        m.putIfAbsent("/banner/article.jsp", InfoHandlers::bannerPage);
        m.putIfAbsent(FARM + "toSeedRecommendDetailApp.do", InfoHandlers::seedPage);
        m.putIfAbsent("/bada/rapast/weixin/contract_farming/productinfolist.htm", (r, s) -> payPage(r, s, "订单农业", "zlAgri"));
        m.putIfAbsent("/bada/rapast/weixin/contract_farming/contract_farmingApplylist.htm", (r, s) -> payPage(r, s, "历史订单", "zlAgriFinal"));
        m.putIfAbsent("/badamall/rapast/zhiliangshoppage/pay/contactfarming_lists.jsp", (r, s) -> payPage(r, s, "历史订单", "zlAgriFinal"));
        m.putIfAbsent("/bada/rapast/appHtml/zlAgri_Means_Order_fill.jsp", (r, s) -> payPage(r, s, "农资服务", "zlAgri"));
        m.putIfAbsent("/bada/rapast/appHtml/uav_myorder_list.jsp", (r, s) -> payPage(r, s, "植保飞防", "UAV"));
        m.putIfAbsent("/bada/rapast/appHtml/loan_list.jsp", InfoHandlers::loanPage);
        m.putIfAbsent("/bada/rapast/weixin/zhiliangdai/page/apply_list.jsp", InfoHandlers::applyPage);
        m.putIfAbsent("/regional/zone.jsp", InfoHandlers::zonePage);
    }

    // ------------------------------------------------------------------ Q&A

    /**
     * OnlineQuestionBean: opflag, data {records[], totalCount, pageSize, pageIndex, pageMaxSize,
     * startNumber}. Filters: hotquestion, category, province, city, district (codes), askerid (my
     * questions), forwardprofessorid (questions to a professor); asktime is the sort (filter
     * codevalue). farmerid is the viewer: favourstatus says whether they liked the question.
     */
    static Reply questions(Request req, Store store) {
        String dto = "zlQuestionAndFarmerInfoDTO.";
        String hot = req.param(dto + "hotquestion");
        String category = req.param(dto + "category");
        String province = req.param(dto + "province");
        String city = req.param(dto + "city");
        String district = req.param(dto + "district");
        String sort = req.param(dto + "asktime");
        String viewer = req.param(dto + "farmerid");
        boolean mine = req.has(dto + "askerid");
        String asker = req.param(dto + "askerid");
        String professor = req.param(dto + "forwardprofessorid");
        if (mine && asker.isEmpty()) {
            return Reply.fail("请先登录");
        }
        List<JsonObject> list = store.where("questions", q ->
                (hot.isEmpty() || hot.equals(Store.str(q, "hotquestion")))
                        && (category.isEmpty() || category.equals(Store.str(q, "category")))
                        && (province.isEmpty() || province.equals(Store.str(q, "provincecode")))
                        && (city.isEmpty() || city.equals(Store.str(q, "citycode")))
                        && (district.isEmpty() || district.equals(Store.str(q, "districtcode")))
                        && (!mine || asker.equals(Store.str(q, "askerid")))
                        && (professor.isEmpty() || professor.equals(Store.str(q, "forwardprofessorid"))));
        Comparator<JsonObject> newest = Comparator.comparing(q -> Store.str(q, "asktime"));
        newest = newest.reversed();
        if ("2".equals(sort)) {
            Comparator<JsonObject> liked = Comparator.comparingInt(q -> store.count("questionLikes", "questionid", Store.str(q, "questionid")));
            list.sort(liked.reversed().thenComparing(newest));
        } else if ("3".equals(sort)) {
            Comparator<JsonObject> answered = Comparator.comparingInt(q -> store.count("answers", "questionid", Store.str(q, "questionid")));
            list.sort(answered.reversed().thenComparing(newest));
        } else {
            list.sort(newest);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject q : page(req, list)) {
            rows.add(questionView(store, q, viewer));
        }
        JsonObject o = new JsonObject();
        o.add("data", pageData(req, list.size(), rows, false));
        return Reply.ok(o);
    }

    private static JsonObject questionView(Store store, JsonObject q, String viewer) {
        JsonObject v = q.deepCopy();
        String id = Store.str(q, "questionid");
        JsonObject asker = store.find("users", "farmerid", Store.str(q, "askerid"));
        v.addProperty("farmerid", Store.str(q, "askerid"));
        v.addProperty("askid", Store.str(q, "askerid"));
        v.addProperty("farmername", name(asker));
        v.addProperty("nickname", name(asker));
        v.addProperty("headimg", Store.str(asker, "headimg"));
        v.addProperty("favour", "" + store.count("questionLikes", "questionid", id));
        v.addProperty("favourstatus", viewer.isEmpty() || store.where("questionLikes",
                l -> id.equals(Store.str(l, "questionid")) && viewer.equals(Store.str(l, "farmerid"))).isEmpty() ? "0" : "1");
        v.addProperty("answernum", "" + store.count("answers", "questionid", id));
        v.addProperty("sharenum", Store.str(q, "sharenum").isEmpty() ? "0" : Store.str(q, "sharenum"));
        // the crop's name (questionCategories), as the professor page shows it
        v.addProperty("category", Store.str(store.find("questionCategories", "codevalue", Store.str(q, "category")), "codename"));
        for (String f : new String[]{"imageone", "imagetwo", "imagethree", "videopath", "province", "city", "district", "awardstatus", "videoorimg"}) {
            v.addProperty(f, Store.str(q, f));
        }
        return v;
    }

    private static String name(JsonObject user) {
        if (user == null) {
            return "";
        }
        String n = Store.str(user, "nickname");
        return n.isEmpty() ? Store.str(user, "farmername") : n;
    }

    /** OpFlag: code "0" a like of the logged-in farmer (once), "1" one more share. */
    static Reply likeOrShare(Request req, Store store) {
        String id = req.param("zlQuestionAndFarmerInfoDTO.questionid");
        String farmerid = req.param("zlQuestionAndFarmerInfoDTO.farmerid");
        JsonObject q = store.find("questions", "questionid", id);
        if (q == null) {
            return Reply.fail("问题不存在");
        }
        if ("0".equals(req.param("code"))) {
            if (store.find("users", "farmerid", farmerid) == null) {
                return Reply.fail("请先登录");
            }
            if (!store.where("questionLikes", l -> id.equals(Store.str(l, "questionid")) && farmerid.equals(Store.str(l, "farmerid"))).isEmpty()) {
                return Reply.fail("您已经赞过了");
            }
            JsonObject like = new JsonObject();
            like.addProperty("questionid", id);
            like.addProperty("farmerid", farmerid);
            store.insert("questionLikes", like);
            return Reply.ok();
        }
        if ("1".equals(req.param("code"))) {
            q.addProperty("sharenum", "" + (toInt(Store.str(q, "sharenum")) + 1));
            return Reply.ok();
        }
        return Reply.fail("参数错误");
    }

    /** TypeDataBean: opflag, category[] and filterlist[] {codevalue, codename, ordernum}. */
    static Reply questionTypes(Request req, Store store) {
        JsonObject o = new JsonObject();
        o.add("category", Store.array(sorted(store.rows("questionCategories"))).deepCopy());
        o.add("filterlist", Store.array(sorted(store.rows("questionFilters"))).deepCopy());
        return Reply.ok(o);
    }

    private static List<JsonObject> sorted(List<JsonObject> list) {
        list.sort(Comparator.comparingInt(c -> toInt(Store.str(c, "ordernum"))));
        return list;
    }

    /**
     * Online_Question_NetFriend: opflag, entity (the question), data {records[] (its answers, oldest
     * first), totalCount, ...}. An answer's identity is "1" when its author is a professor.
     */
    static Reply answers(Request req, Store store) {
        String id = req.param("zlQuestionAndFarmerInfoDTO.questionid");
        JsonObject q = store.find("questions", "questionid", id);
        if (q == null) {
            return Reply.fail("问题不存在");
        }
        List<JsonObject> list = store.where("answers", a -> id.equals(Store.str(a, "questionid")));
        list.sort(Comparator.comparing(a -> Store.str(a, "answertime")));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : page(req, list)) {
            JsonObject v = a.deepCopy();
            JsonObject user = store.find("users", "farmerid", Store.str(a, "farmerid"));
            JsonObject to = store.find("users", "farmerid", Store.str(a, "bereplayuserid"));
            v.addProperty("questionid", id);
            v.addProperty("answeruserid", Store.str(a, "farmerid"));
            v.addProperty("farmername", name(user));
            v.addProperty("nickname", name(user));
            v.addProperty("headimg", Store.str(user, "headimg"));
            v.addProperty("identity", store.find("professors", "farmerid", Store.str(a, "farmerid")) != null ? "1" : "0");
            v.addProperty("bereplayuserid", Store.str(a, "bereplayuserid"));
            v.addProperty("bereplayusername", name(to));
            v.addProperty("province", Store.str(user, "provincename"));
            v.addProperty("city", Store.str(user, "cityname"));
            v.addProperty("district", Store.str(user, "districtname"));
            v.addProperty("gradeanswer", Store.str(a, "gradeanswer").isEmpty() ? "0" : Store.str(a, "gradeanswer"));
            rows.add(v);
        }
        JsonObject o = new JsonObject();
        o.add("entity", questionView(store, q, ""));
        o.add("data", pageData(req, list.size(), rows, true));
        return Reply.ok(o);
    }

    /**
     * {opflag, opmessage, integarltag}: an answer of at least 10 characters by a known farmer. An
     * answer to the asker himself is a plain answer (no bereplayuserid).
     */
    static Reply answer(Request req, Store store) {
        String dto = "zlQuestionAndFarmerInfoDTO.";
        String farmerid = req.param(dto + "farmerid");
        String text = req.param(dto + "answermome").trim();
        JsonObject q = store.find("questions", "questionid", req.param(dto + "questionid"));
        if (store.find("users", "farmerid", farmerid) == null) {
            return Reply.fail("请先登录");
        }
        if (q == null) {
            return Reply.fail("问题不存在");
        }
        if (text.length() < 10) {
            return Reply.fail("评论需10字以上");
        }
        String to = req.param(dto + "bereplayuserid");
        JsonObject a = new JsonObject();
        a.addProperty("answerid", store.nextId());
        a.addProperty("questionid", Store.str(q, "questionid"));
        a.addProperty("farmerid", farmerid);
        a.addProperty("answermome", text);
        a.addProperty("answertime", now());
        a.addProperty("bereplayuserid", to.equals(Store.str(q, "askerid")) ? "" : to);
        a.addProperty("gradeanswer", "0");
        store.insert("answers", a);
        JsonObject o = new JsonObject();
        o.addProperty("opmessage", "回复成功");
        o.addProperty("integarltag", false);
        return Reply.ok(o);
    }

    /**
     * ReleaseProblem: opflag, opmessage, questionid, integarltag. A question of a known user with
     * text; videoorimg "1" keeps up to three uploaded picture paths (piclist[i]), "2" keeps the
     * base64 video and cover, served from this server.
     */
    static Reply ask(Request req, Store store) {
        String dto = "farmerQuestionInfoDTO.";
        JsonObject user = store.find("users", "farmerid", req.param("userid"));
        String memo = req.param(dto + "questionmemo").trim();
        if (user == null) {
            return Reply.fail("请先登录");
        }
        if (memo.isEmpty()) {
            return Reply.fail("请您输入问题内容");
        }
        String id = store.nextId();
        JsonObject q = new JsonObject();
        q.addProperty("questionid", id);
        q.addProperty("askerid", Store.str(user, "farmerid"));
        q.addProperty("questionmemo", memo);
        q.addProperty("category", req.param(dto + "category"));
        q.addProperty("asktime", now());
        String[] slots = {"imageone", "imagetwo", "imagethree"};
        String kind = req.param(dto + "videoorimg", "1");
        q.addProperty("videoorimg", kind);
        String videopath = "";
        if ("2".equals(kind)) {
            String video = req.param(dto + "videobase64code").replaceAll("\\s", "");
            if (video.isEmpty()) {
                return Reply.fail("请录制视频");
            }
            JsonObject media = new JsonObject();
            media.addProperty("questionid", id);
            media.addProperty("video", video);
            media.addProperty("photo", req.param(dto + "piclist[0]").replaceAll("\\s", ""));
            store.insert("questionVideos", media);
            String base = "https://farm-api.example" + FARM;
            videopath = base + "loadQuestionVideo.json?questionid=" + id;
            q.addProperty("imageone", base + "loadQuestionPicture.json?questionid=" + id);
            q.addProperty("imagetwo", "");
            q.addProperty("imagethree", "");
        } else {
            for (int i = 0; i < slots.length; i++) {
                q.addProperty(slots[i], req.param(dto + "piclist[" + i + "]"));
            }
        }
        q.addProperty("videopath", videopath);
        q.addProperty("province", Store.str(user, "provincename"));
        q.addProperty("city", Store.str(user, "cityname"));
        q.addProperty("district", Store.str(user, "districtname"));
        q.addProperty("provincecode", Store.str(user, "province"));
        q.addProperty("citycode", Store.str(user, "city"));
        q.addProperty("districtcode", Store.str(user, "district"));
        q.addProperty("hotquestion", "0");
        q.addProperty("sharenum", "0");
        q.addProperty("forwardprofessorid", req.param(dto + "forwardprofessorid"));
        q.addProperty("awardstatus", "0");
        q.addProperty("questionstatus", "0");
        store.insert("questions", q);
        JsonObject o = new JsonObject();
        o.addProperty("opmessage", "发布成功");
        o.addProperty("questionid", id);
        o.addProperty("integarltag", false);
        o.addProperty("integral", "0");
        return Reply.ok(o);
    }

    /** The video or its cover of a video question, decoded from the base64 the app sent. */
    static Reply questionMedia(Request req, Store store, String field, String type) {
        JsonObject media = store.find("questionVideos", "questionid", req.param("questionid"));
        if (media == null || Store.str(media, field).isEmpty()) {
            return Reply.error(404);
        }
        return new Reply(200, type, Base64.getMimeDecoder().decode(Store.str(media, field)));
    }

    /** ProfessListBean: opflag, data {records[] {professorid, farmerid, professorname, title, categoryname, headimg}}; by name. */
    static Reply professors(Request req, Store store) {
        String search = req.param("zlProfessorInfo.professorname").trim();
        List<JsonObject> list = store.where("professors",
                p -> search.isEmpty() || "null".equals(search) || Store.str(p, "professorname").contains(search));
        JsonArray rows = new JsonArray();
        for (JsonObject p : page(req, list)) {
            rows.add(Store.without(p, "introduce"));
        }
        JsonObject data = new JsonObject();
        data.add("records", rows);
        data.addProperty("totalcount", "" + list.size());
        JsonObject o = new JsonObject();
        o.add("data", data);
        return Reply.ok(o);
    }

    /** ProfessorEntityBean: opflag, entity {professorname, title, introduce, praise, headimg}, praisestatus of the user. */
    static Reply professor(Request req, Store store) {
        JsonObject p = store.find("professors", "professorid", req.param("zlProfessorInfo.professorid"));
        if (p == null) {
            return Reply.fail("专家不存在");
        }
        return Reply.ok(professorView(store, p, req.param("userid")));
    }

    private static JsonObject professorView(Store store, JsonObject p, String userid) {
        String id = Store.str(p, "professorid");
        JsonObject e = p.deepCopy();
        e.addProperty("praise", "" + store.count("professorPraises", "professorid", id));
        JsonObject o = new JsonObject();
        o.add("entity", e);
        o.addProperty("praisestatus", praised(store, id, userid) ? "1" : "0");
        return o;
    }

    private static boolean praised(Store store, String professorid, String userid) {
        return !store.where("professorPraises",
                x -> professorid.equals(Store.str(x, "professorid")) && userid.equals(Store.str(x, "userid"))).isEmpty();
    }

    /** ProfessorEntityBean: one praise of a logged-in user a professor. */
    static Reply praiseProfessor(Request req, Store store) {
        String userid = req.param("userid");
        JsonObject p = store.find("professors", "professorid", req.param("zlProfessorInfo.professorid"));
        if (store.find("users", "farmerid", userid) == null) {
            return Reply.fail("请先登录");
        }
        if (p == null) {
            return Reply.fail("专家不存在");
        }
        if (praised(store, Store.str(p, "professorid"), userid)) {
            return Reply.fail("您已经赞过了");
        }
        JsonObject x = new JsonObject();
        x.addProperty("professorid", Store.str(p, "professorid"));
        x.addProperty("userid", userid);
        store.insert("professorPraises", x);
        return Reply.ok(professorView(store, p, userid));
    }

    // ------------------------------------------------------------------ news

    private static List<JsonObject> newsOf(Store store, Predicate<JsonObject> test) {
        List<JsonObject> list = store.where("news", test);
        Comparator<JsonObject> top = Comparator.comparing(n -> "1".equals(Store.str(n, "istop")));
        list.sort(top.reversed().thenComparing(Comparator.comparing((JsonObject n) -> Store.str(n, "publishtime")).reversed()));
        return list;
    }

    private static JsonObject newsView(Store store, JsonObject n) {
        JsonObject v = n.deepCopy();
        v.addProperty("newscomment", "" + store.count("newsComments", "newsid", Store.str(n, "newsid")));
        if (Store.str(n, "visitnum").isEmpty()) {
            v.addProperty("visitnum", "0");
        }
        return v;
    }

    private static Reply newsPage(Request req, List<JsonObject> list, Store store, String listName) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject n : page(req, list)) {
            rows.add(newsView(store, n));
        }
        JsonObject o = new JsonObject();
        o.add(listName, pageData(req, list.size(), rows, true));
        return Reply.ok(o);
    }

    /** FoodColumn: opflag, data {records[] news of the category, top first then newest}. */
    static Reply newsList(Request req, Store store) {
        String category = req.param("zlBNews.categoryid");
        return newsPage(req, newsOf(store, n -> category.equals(Store.str(n, "categoryid"))), store, "data");
    }

    /** FoodColumn: the news whose title holds the words (all without words), in the category when one is given. */
    static Reply newsSearch(Request req, Store store) {
        String category = req.param("zlBNews.categoryid");
        String words = req.param("zlBNews.newstitle").trim();
        boolean any = category.isEmpty() || "null".equals(category);
        boolean all = words.isEmpty() || "null".equals(words);
        return newsPage(req, newsOf(store, n -> (any || category.equals(Store.str(n, "categoryid")))
                && (all || Store.str(n, "newstitle").contains(words))), store, "data");
    }

    /** Carousel: opflag, list[] {imgurl, visiturl, remark} of the used/position asked. */
    static Reply indexPics(Request req, Store store) {
        String used = req.param("zlBIndexPic.used");
        String position = req.param("zlBIndexPic.position");
        List<JsonObject> list = store.where("indexPics",
                p -> used.equals(Store.str(p, "used")) && position.equals(Store.str(p, "position")));
        JsonObject o = new JsonObject();
        o.add("list", Store.array(list).deepCopy());
        return Reply.ok(o);
    }

    /** News: opflag, entity {newstitle, publishtime, newscomment, newscontent}; counts a visit. */
    static Reply newsDetail(Request req, Store store) {
        JsonObject n = store.find("news", "newsid", req.param("zlBNews.newsid"));
        if (n == null) {
            return Reply.fail("该资讯不存在");
        }
        n.addProperty("visitnum", "" + (toInt(Store.str(n, "visitnum")) + 1));
        JsonObject o = new JsonObject();
        o.add("entity", newsView(store, n));
        return Reply.ok(o);
    }

    /** {opflag, opmessage, integarltag}: a logged-in farmer's comment on a news item. */
    static Reply comment(Request req, Store store) {
        String newsid = req.param("zlNewsComment.newsid");
        String farmerid = req.param("zlNewsComment.farmerid");
        String content = req.param("zlNewsComment.content").trim();
        if (store.find("users", "farmerid", farmerid) == null) {
            return Reply.fail("请先登录");
        }
        if (store.find("news", "newsid", newsid) == null) {
            return Reply.fail("该资讯不存在");
        }
        if (content.isEmpty()) {
            return Reply.fail("请输入评论内容");
        }
        JsonObject c = new JsonObject();
        c.addProperty("commentid", store.nextId());
        c.addProperty("newsid", newsid);
        c.addProperty("farmerid", farmerid);
        c.addProperty("content", content);
        c.addProperty("ctime", now());
        c.addProperty("top", "0");
        c.addProperty("awardstatus", "0");
        store.insert("newsComments", c);
        JsonObject o = new JsonObject();
        o.addProperty("opmessage", "评论成功");
        o.addProperty("integarltag", false);
        return Reply.ok(o);
    }

    /**
     * NewsCommendBean: opflag, commentcount, commentlist {records[] {commentid, farmerid,
     * farmername, headimg, content, ctime, praise, isPraise (of farmerid), publishtimelong [days,
     * hours, minutes, seconds ago], applylist[] (replies), awardstatus, top}}: top ones first,
     * then newest.
     */
    static Reply comments(Request req, Store store) {
        String newsid = req.param("zlNewsComment.newsid");
        String viewer = req.param("zlNewsComment.farmerid");
        List<JsonObject> list = store.where("newsComments", c -> newsid.equals(Store.str(c, "newsid")));
        Comparator<JsonObject> top = Comparator.comparing(c -> "1".equals(Store.str(c, "top")));
        list.sort(top.reversed().thenComparing(Comparator.comparing((JsonObject c) -> Store.str(c, "ctime")).reversed()));
        JsonObject news = store.find("news", "newsid", newsid);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : page(req, list)) {
            String id = Store.str(c, "commentid");
            JsonObject v = c.deepCopy();
            JsonObject user = store.find("users", "farmerid", Store.str(c, "farmerid"));
            v.addProperty("farmername", name(user));
            v.addProperty("headimg", Store.str(user, "headimg"));
            v.addProperty("praise", "" + store.count("newsCommentPraises", "commentid", id));
            v.addProperty("complaint", "" + store.count("newsComplaints", "commentid", id));
            v.addProperty("isPraise", viewer.isEmpty() || store.where("newsCommentPraises",
                    p -> id.equals(Store.str(p, "commentid")) && viewer.equals(Store.str(p, "farmerid"))).isEmpty() ? "0" : "1");
            v.addProperty("newstitle", Store.str(news, "newstitle"));
            v.addProperty("publishtime", Store.str(c, "ctime"));
            v.add("publishtimelong", ago(Store.str(c, "ctime")));
            v.addProperty("awardstatus", Store.str(c, "awardstatus").isEmpty() ? "0" : Store.str(c, "awardstatus"));
            JsonArray replies = new JsonArray();
            List<JsonObject> rs = store.where("newsCommentReplies", r -> id.equals(Store.str(r, "commentid")));
            rs.sort(Comparator.comparing(r -> Store.str(r, "ctime")));
            for (JsonObject r : rs) {
                JsonObject rv = r.deepCopy();
                rv.addProperty("farmername", name(store.find("users", "farmerid", Store.str(r, "farmerid"))));
                rv.addProperty("replyfarmername", name(store.find("users", "farmerid", Store.str(r, "replyfarmerid"))));
                replies.add(rv);
            }
            v.add("applylist", replies);
            rows.add(v);
        }
        JsonObject o = new JsonObject();
        o.addProperty("commentcount", "" + list.size());
        o.add("commentlist", pageData(req, list.size(), rows, false));
        return Reply.ok(o);
    }

    private static JsonArray ago(String time) {
        long s;
        try {
            s = Math.max(0, Duration.between(LocalDateTime.parse(time, TIME), LocalDateTime.now()).getSeconds());
        } catch (Exception e) {
            s = 0;
        }
        JsonArray a = new JsonArray();
        a.add("" + s / 86400);
        a.add("" + s % 86400 / 3600);
        a.add("" + s % 3600 / 60);
        a.add("" + Math.max(1, s % 60));
        return a;
    }

    /** OpFlag: a logged-in farmer's reply to a comment (or to a reply under it). */
    static Reply reply(Request req, Store store) {
        String farmerid = req.param("zlNewsComment.farmerid");
        String content = req.param("zlNewsComment.content").trim();
        JsonObject c = store.find("newsComments", "commentid", req.param("zlNewsComment.commentid"));
        if (store.find("users", "farmerid", farmerid) == null) {
            return Reply.fail("请先登录");
        }
        if (c == null) {
            return Reply.fail("该评论不存在");
        }
        if (content.isEmpty()) {
            return Reply.fail("请输入回复内容");
        }
        JsonObject r = new JsonObject();
        r.addProperty("replyid", store.nextId());
        r.addProperty("commentid", Store.str(c, "commentid"));
        r.addProperty("newsid", Store.str(c, "newsid"));
        r.addProperty("farmerid", farmerid);
        r.addProperty("replyfarmerid", req.param("zlNewsComment.replyfarmerid", Store.str(c, "farmerid")));
        r.addProperty("content", content);
        r.addProperty("ctime", now());
        store.insert("newsCommentReplies", r);
        JsonObject o = new JsonObject();
        o.addProperty("opmessage", "回复成功");
        return Reply.ok(o);
    }

    /** OpFlag: a complaint about a comment, once per farmer and comment. */
    static Reply complain(Request req, Store store) {
        String farmerid = req.param("zlNewsCommentComplaint.farmerid");
        String commentid = req.param("zlNewsCommentComplaint.commentid");
        String content = req.param("zlNewsCommentComplaint.content").trim();
        if (store.find("users", "farmerid", farmerid) == null) {
            return Reply.fail("请先登录");
        }
        if (store.find("newsComments", "commentid", commentid) == null) {
            return Reply.fail("该评论不存在");
        }
        if (content.isEmpty()) {
            return Reply.fail("请输入投诉内容");
        }
        if (!store.where("newsComplaints", x -> commentid.equals(Store.str(x, "commentid")) && farmerid.equals(Store.str(x, "farmerid"))).isEmpty()) {
            return Reply.fail("您已投诉过该评论");
        }
        JsonObject x = new JsonObject();
        x.addProperty("commentid", commentid);
        x.addProperty("farmerid", farmerid);
        x.addProperty("content", content);
        x.addProperty("ctime", now());
        store.insert("newsComplaints", x);
        JsonObject o = new JsonObject();
        o.addProperty("opmessage", "投诉成功");
        return Reply.ok(o);
    }

    /** OpFlag: one praise of a farmer a comment. */
    static Reply praiseComment(Request req, Store store) {
        String farmerid = req.param("zlNewsComment.farmerid");
        String commentid = req.param("zlNewsComment.commentid");
        if (store.find("users", "farmerid", farmerid) == null) {
            return Reply.fail("请先登录");
        }
        if (store.find("newsComments", "commentid", commentid) == null) {
            return Reply.fail("该评论不存在");
        }
        if (!store.where("newsCommentPraises", x -> commentid.equals(Store.str(x, "commentid")) && farmerid.equals(Store.str(x, "farmerid"))).isEmpty()) {
            return Reply.fail("您已经赞过了");
        }
        JsonObject x = new JsonObject();
        x.addProperty("commentid", commentid);
        x.addProperty("farmerid", farmerid);
        store.insert("newsCommentPraises", x);
        return Reply.ok();
    }

    /** FieldManagementTitles: opflag, grainlist[] (crops), newsCategorylist {records[] the client's categories}. */
    static Reply fieldTitles(Request req, Store store) {
        String client = req.param("zlBNewsCategory.client");
        List<JsonObject> list = sorted(store.where("newsCategories", c -> !client.isEmpty() && client.equals(Store.str(c, "client"))));
        JsonObject o = new JsonObject();
        o.add("grainlist", Store.array(sorted(store.rows("grainTypes"))).deepCopy());
        o.add("newsCategorylist", pageData(req, list.size(), page(req, list), true));
        return Reply.ok(o);
    }

    /** FieldManagementNewList: opflag, NewsList {records[] the category's news for the crop}. */
    static Reply fieldNews(Request req, Store store) {
        String category = req.param("zlBNews.categoryid");
        String crop = req.param("zlBNews.graintype");
        return newsPage(req, newsOf(store, n -> category.equals(Store.str(n, "categoryid"))
                && (crop.isEmpty() || crop.equals(Store.str(n, "graintype")))), store, "NewsList");
    }

    // ------------------------------------------------------------------ weather

    private static JsonObject cityByName(Store store, String area) {
        String a = area.trim();
        if (a.isEmpty()) {
            return null;
        }
        for (JsonObject c : store.rows("weatherCities")) {
            String name = Store.str(c, "city");
            if (a.contains(name) || name.contains(a)) {
                return c;
            }
        }
        return null;
    }

    private static JsonObject cityNear(Store store, String lat, String lng) {
        double y;
        double x;
        try {
            y = Double.parseDouble(lat);
            x = Double.parseDouble(lng);
        } catch (NumberFormatException e) {
            return null;
        }
        JsonObject best = null;
        double bestD = Double.MAX_VALUE;
        for (JsonObject c : store.rows("weatherCities")) {
            double d = Math.pow(toDouble(Store.str(c, "lat")) - y, 2) + Math.pow(toDouble(Store.str(c, "lng")) - x, 2);
            if (d < bestD) {
                bestD = d;
                best = c;
            }
        }
        return best;
    }

    private static String pic(String dayOrNight, String code) {
        return "http://app1.showapi.com/weather/icon/" + dayOrNight + "/" + code + ".png";
    }

    private static String code(JsonObject city, int day) {
        JsonElement codes = city.get("codes");
        if (codes != null && codes.isJsonArray() && codes.getAsJsonArray().size() > 0) {
            JsonArray a = codes.getAsJsonArray();
            return a.get(day % a.size()).getAsString();
        }
        return Store.str(city, "weatherCode");
    }

    private static JsonObject titled(String title) {
        JsonObject o = new JsonObject();
        o.addProperty("title", title);
        return o;
    }

    /**
     * WeatherDay / WeatherBean: showapi_res_code 0, showapi_res_body {now, cityInfo, f1..f7, time,
     * ret_code}. Day i is today + i; its temperatures go from the city's high and low.
     */
    static Reply weather7(Request req, Store store, JsonObject city) {
        if (city == null) {
            return new Reply(400, "application/json;charset=UTF-8",
                    "{\"showapi_res_code\":-1,\"showapi_res_error\":\"没有该地区的天气\"}".getBytes(StandardCharsets.UTF_8));
        }
        LocalDateTime now = LocalDateTime.now();
        JsonObject body = new JsonObject();
        JsonObject n = new JsonObject();
        n.addProperty("temperature", Store.str(city, "temperature"));
        n.addProperty("temperature_time", String.format("%02d:%02d", now.getHour(), now.getMinute()));
        n.addProperty("weather", Store.str(city, "weather"));
        n.addProperty("weather_code", Store.str(city, "weatherCode"));
        n.addProperty("weather_pic", pic(now.getHour() >= 6 && now.getHour() < 18 ? "day" : "night", Store.str(city, "weatherCode")));
        n.addProperty("wind_direction", Store.str(city, "windDirection"));
        n.addProperty("wind_power", Store.str(city, "windPower"));
        n.addProperty("sd", Store.str(city, "sd"));
        n.addProperty("aqi", Store.str(city, "aqi"));
        JsonObject aqi = new JsonObject();
        aqi.addProperty("aqi", Store.str(city, "aqi"));
        aqi.addProperty("quality", Store.str(city, "quality"));
        n.add("aqiDetail", aqi);
        body.add("now", n);
        JsonObject info = new JsonObject();
        info.addProperty("c3", Store.str(city, "city"));
        info.addProperty("c1", Store.str(city, "areaid"));
        info.addProperty("latitude", Store.str(city, "lat"));
        info.addProperty("longitude", Store.str(city, "lng"));
        body.add("cityInfo", info);
        int high = toInt(Store.str(city, "high"));
        int low = toInt(Store.str(city, "low"));
        int[] drift = {0, 1, -1, 2, 0, -2, 1};
        for (int i = 0; i < 7; i++) {
            LocalDate d = now.toLocalDate().plusDays(i);
            String c = code(city, i);
            JsonObject f = new JsonObject();
            f.addProperty("day", d.format(DAY));
            f.addProperty("weekday", "" + d.getDayOfWeek().getValue());
            f.addProperty("day_weather_code", c);
            f.addProperty("day_weather_pic", pic("day", c));
            f.addProperty("night_weather_code", c);
            f.addProperty("night_weather_pic", pic("night", c));
            f.addProperty("day_air_temperature", "" + (high + drift[i]));
            f.addProperty("night_air_temperature", "" + (low + drift[i]));
            f.addProperty("day_wind_direction", Store.str(city, "windDirection"));
            f.addProperty("day_wind_power", Store.str(city, "windPower"));
            f.addProperty("air_press", Store.str(city, "airPress"));
            f.addProperty("jiangshui", Store.str(city, "rain"));
            f.addProperty("sun_begin_end", Store.str(city, "sunBeginEnd"));
            if (i == 0) {
                JsonObject index = new JsonObject();
                index.add("clothes", titled(Store.str(city, "clothes")));
                index.add("wash_car", titled(Store.str(city, "washCar")));
                index.add("cold", titled(Store.str(city, "cold")));
                index.add("uv", titled(Store.str(city, "uv")));
                f.add("index", index);
            }
            body.add("f" + (i + 1), f);
        }
        body.addProperty("time", now.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")));
        body.addProperty("ret_code", 0);
        JsonObject o = new JsonObject();
        o.addProperty("showapi_res_code", 0);
        o.addProperty("showapi_res_error", "");
        o.add("showapi_res_body", body);
        return Reply.json(o);
    }

    /**
     * WeatherHour: showapi_res_body {ret_code, area, areaid, hourList[] {time yyyyMMddHHmm,
     * weather_code, temperature}}: the next 24 hours, warmest at 14 o'clock.
     */
    static Reply weather24(Request req, Store store) {
        JsonObject city = cityByName(store, req.param("area"));
        if (city == null) {
            return new Reply(400, "application/json;charset=UTF-8",
                    "{\"showapi_res_code\":-1,\"showapi_res_error\":\"没有该地区的天气\"}".getBytes(StandardCharsets.UTF_8));
        }
        int high = toInt(Store.str(city, "high"));
        int low = toInt(Store.str(city, "low"));
        LocalDateTime hour = LocalDateTime.now().withMinute(0).withSecond(0).withNano(0);
        JsonArray list = new JsonArray();
        for (int i = 0; i < 24; i++) {
            LocalDateTime t = hour.plusHours(i);
            double phase = Math.cos((t.getHour() - 14) * Math.PI / 12);
            JsonObject h = new JsonObject();
            h.addProperty("time", t.format(MINUTE));
            h.addProperty("weather_code", code(city, (int) Duration.between(hour.toLocalDate().atStartOfDay(), t).toDays()));
            h.addProperty("temperature", "" + Math.round(low + (high - low) * (phase + 1) / 2));
            list.add(h);
        }
        JsonObject body = new JsonObject();
        body.addProperty("ret_code", 0);
        body.addProperty("area", Store.str(city, "city"));
        body.addProperty("areaid", Store.str(city, "areaid"));
        body.add("hourList", list);
        JsonObject o = new JsonObject();
        o.addProperty("showapi_res_code", 0);
        o.addProperty("showapi_res_error", "");
        o.add("showapi_res_body", body);
        return Reply.json(o);
    }

    // ------------------------------------------------------------------ seed selection

    /** The land area of the province asked, else the nearest to the coordinates. */
    private static JsonObject landArea(Store store, String province, String lng, String lat, String graintype) {
        List<JsonObject> areas = store.where("landAreas", a -> graintype.isEmpty() || graintype.equals(Store.str(a, "graintype")));
        if (areas.isEmpty()) {
            areas = store.rows("landAreas");
        }
        if (!province.isEmpty()) {
            for (JsonObject a : areas) {
                String p = Store.str(a, "province");
                if (!p.isEmpty() && (province.contains(p) || p.contains(province))) {
                    return a;
                }
            }
        }
        double x = toDouble(lng);
        double y = toDouble(lat);
        JsonObject best = areas.isEmpty() ? null : areas.get(0);
        double bestD = Double.MAX_VALUE;
        for (JsonObject a : areas) {
            double d = Math.pow(toDouble(Store.str(a, "longitude")) - x, 2) + Math.pow(toDouble(Store.str(a, "latitude")) - y, 2);
            if (d < bestD) {
                bestD = d;
                best = a;
            }
        }
        return best;
    }

    /** The crop's seeds that grow within the accumulated temperature and days given. */
    private static List<JsonObject> seedsFor(Store store, String graintype, String category, int tempDown, int tempUp, int daysDown, int daysUp) {
        List<JsonObject> list = store.where("seeds", s -> (graintype.isEmpty() || graintype.equals(Store.str(s, "graintype")))
                && (category.isEmpty() || category.equals(Store.str(s, "landcategoryid")))
                && toInt(Store.str(s, "gtemperature")) >= tempDown && toInt(Store.str(s, "gtemperature")) <= tempUp
                && toInt(Store.str(s, "ggrowth")) >= daysDown && toInt(Store.str(s, "ggrowth")) <= daysUp);
        Comparator<JsonObject> star = Comparator.comparingInt(s -> toInt(Store.str(s, "star")));
        list.sort(star.reversed().thenComparing(Comparator.comparingInt((JsonObject s) -> toInt(Store.str(s, "hits"))).reversed()));
        return list;
    }

    private static JsonObject seedPage(List<JsonObject> list) {
        JsonObject p = new JsonObject();
        p.add("records", Store.array(list).deepCopy());
        p.addProperty("totalCount", "" + list.size());
        return p;
    }

    /**
     * IntelligentSelectionBean: opflag, zlLandarea (the area of the place), zlLandcategoryInfolist,
     * grainlist, zlSeedsInfoList {records[] the seeds of the crop and land type that the area's
     * accumulated temperature and frost-free days allow}.
     */
    static Reply seedSelection(Request req, Store store) {
        String graintype = req.param("graintype");
        JsonObject area = landArea(store, req.param("zlLandareaInfo.province"), req.param("zlLandareaInfo.longitude"),
                req.param("zlLandareaInfo.latitude"), graintype);
        if (area == null) {
            return Reply.fail("暂无该地区数据");
        }
        JsonObject o = new JsonObject();
        o.add("zlLandarea", area.deepCopy());
        o.add("zlLandcategoryInfolist", Store.array(store.rows("landCategories")).deepCopy());
        o.add("grainlist", Store.array(sorted(store.rows("grainTypes"))).deepCopy());
        o.add("zlSeedsInfoList", seedPage(seedsFor(store, graintype, req.param("zlLandareaInfo.geologicaltype"),
                toInt(Store.str(area, "accumulateddown")), toInt(Store.str(area, "accumulatedup")),
                0, toInt(Store.str(area, "frosttime")))));
        return Reply.ok(o);
    }

    /** SeedsData: opflag, zlSeedsInfoList: the seeds within the temperature and days the user picked. */
    static Reply seedFilter(Request req, Store store) {
        int up = req.intParam("utemperature", Integer.MAX_VALUE);
        int udays = req.intParam("udays", Integer.MAX_VALUE);
        JsonObject o = new JsonObject();
        o.add("zlSeedsInfoList", seedPage(seedsFor(store, req.param("graintype"), req.param("zlLandareaInfo.geologicaltype"),
                req.intParam("dtemperature", 0), up, req.intParam("days", 0), udays)));
        return Reply.ok(o);
    }

    /** IntelligentSelectionRecommendBean: opflag, grainlist, data {records[]}: the crop's seeds for the nearest area, by page. */
    static Reply seedMore(Request req, Store store) {
        String graintype = req.param("graintype");
        JsonObject area = landArea(store, "", req.param("zlLandareaInfo.longitude"), req.param("zlLandareaInfo.latitude"), graintype);
        if (area == null) {
            return Reply.fail("暂无该地区数据");
        }
        List<JsonObject> list = seedsFor(store, graintype, "", toInt(Store.str(area, "accumulateddown")),
                toInt(Store.str(area, "accumulatedup")), 0, toInt(Store.str(area, "frosttime")));
        JsonObject o = new JsonObject();
        o.add("grainlist", Store.array(sorted(store.rows("grainTypes"))).deepCopy());
        o.add("data", pageData(req, list.size(), page(req, list), false));
        return Reply.ok(o);
    }

    // ------------------------------------------------------------------ web services and finance

    /** UAVBean: opflag, entity {payamount} of an unpaid pay log. */
    static Reply payLog(Request req, Store store) {
        JsonObject p = store.find("payLogs", "serial", req.param("zlPayLog.serial"));
        if (p == null) {
            return Reply.fail("订单不存在");
        }
        if ("1".equals(Store.str(p, "paystatus"))) {
            return Reply.fail("该订单已支付");
        }
        JsonObject e = new JsonObject();
        e.addProperty("payamount", Store.str(p, "payamount"));
        JsonObject o = new JsonObject();
        o.add("entity", e);
        return Reply.ok(o);
    }

    /** JinFuBean: opflag, entity (the month's repayment: amount, capital, interest, ...) while unpaid. */
    static Reply jinfuFlow(Request req, Store store) {
        JsonObject f = store.find("jinfuFlows", "serial", req.param("zlFinancialservicePerMonthCapitalflow.serial"));
        if (f == null) {
            return Reply.fail("还款记录不存在");
        }
        if ("1".equals(Store.str(f, "paystatus"))) {
            return Reply.fail("本期已还款");
        }
        JsonObject o = new JsonObject();
        o.add("entity", f.deepCopy());
        return Reply.ok(o);
    }

    /** MyLoanBean: opflag, data {records[] the user's loans, newest first}. */
    static Reply loans(Request req, Store store) {
        String userid = req.param("zlFarmerLoan.userid");
        if (userid.isEmpty()) {
            return Reply.fail("请先登录");
        }
        List<JsonObject> list = store.where("loans", l -> userid.equals(Store.str(l, "userid")));
        list.sort(Comparator.comparing((JsonObject l) -> Store.str(l, "ctime")).reversed());
        JsonObject o = new JsonObject();
        o.add("data", pageData(req, list.size(), page(req, list), false));
        return Reply.ok(o);
    }

    private static JsonObject zone(Store store, String city) {
        for (JsonObject z : store.rows("regionalZones")) {
            String name = Store.str(z, "codename");
            if (!city.isEmpty() && (city.equals(Store.str(z, "codevalue")) || city.contains(name) || name.contains(city))) {
                return z;
            }
        }
        return null;
    }

    /** UrlBean: opflag, url of the city's regional zone page. */
    static Reply zoneByCity(Request req, Store store) {
        JsonObject z = zone(store, req.param("zlMallRegionalManagement.city").trim());
        if (z == null) {
            return Reply.fail("该城市暂未开通专区");
        }
        JsonObject o = new JsonObject();
        o.addProperty("url", Store.str(z, "url"));
        return Reply.ok(o);
    }

    /** PrefectureBean: opflag, zlMallRegionalCityList[] {codevalue, codename}. */
    static Reply zones(Request req, Store store) {
        JsonArray a = new JsonArray();
        for (JsonObject z : store.rows("regionalZones")) {
            JsonObject c = new JsonObject();
            c.addProperty("codevalue", Store.str(z, "codevalue"));
            c.addProperty("codename", Store.str(z, "codename"));
            a.add(c);
        }
        JsonObject o = new JsonObject();
        o.add("zlMallRegionalCityList", a);
        return Reply.ok(o);
    }

    /** CommissionerBean: opflag, flag "1" when the user is a commissioner, else "0". */
    static Reply isCommissioner(Request req, Store store) {
        JsonObject user = store.find("users", "farmerid", req.param("farmerid"));
        if (user == null) {
            return Reply.fail("请先登录");
        }
        JsonObject o = new JsonObject();
        o.addProperty("flag", "1".equals(Store.str(user, "iszlCommissioner")) ? "1" : "0");
        return Reply.ok(o);
    }

    /** The user's materials business, made with one item per model at the first visit. */
    private static JsonObject business(Store store, String farmerid) {
        JsonObject b = store.find("materialBusinesses", "applyfarmerid", farmerid);
        if (b == null) {
            b = new JsonObject();
            b.addProperty("id", store.nextId());
            b.addProperty("applyfarmerid", farmerid);
            b.addProperty("applytraderid", farmerid);
            b.addProperty("applytime", now());
            b.addProperty("status", "0");
            b.addProperty("submitnum", "0");
            store.insert("materialBusinesses", b);
        }
        String id = Store.str(b, "id");
        if (store.count("materialInfonames", "applyid", id) == 0) {
            for (JsonObject model : store.rows("materialModels")) {
                JsonObject i = new JsonObject();
                i.addProperty("id", store.nextId());
                i.addProperty("applyid", id);
                i.addProperty("modelid", Store.str(model, "modelid"));
                i.addProperty("applystatus", "0");
                i.addProperty("ctime", now());
                store.insert("materialInfonames", i);
            }
        }
        return b;
    }

    private static JsonObject infonameView(Store store, JsonObject i) {
        JsonObject v = i.deepCopy();
        JsonObject model = store.find("materialModels", "modelid", Store.str(i, "modelid"));
        v.addProperty("modelname", Store.str(model, "modelname"));
        v.addProperty("usertype", Store.str(model, "usertype"));
        v.addProperty("requirement", Store.str(model, "requirement"));
        v.addProperty("sort", Store.str(model, "sort"));
        v.addProperty("picturenum", "" + store.count("materialDetails", "infonameid", Store.str(i, "id")));
        return v;
    }

    /** MaterialsBean: opflag, business {id, status, ...}, entity[] the items with their picture counts. */
    static Reply materials(Request req, Store store) {
        String farmerid = req.param("zlMallWangshengBusiness.applyfarmerid");
        if (store.find("users", "farmerid", farmerid) == null) {
            return Reply.fail("请先登录");
        }
        JsonObject b = business(store, farmerid);
        List<JsonObject> items = store.where("materialInfonames", i -> Store.str(b, "id").equals(Store.str(i, "applyid")));
        JsonArray a = new JsonArray();
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject i : items) {
            views.add(infonameView(store, i));
        }
        views.sort(Comparator.comparingInt(v -> toInt(Store.str(v, "sort"))));
        for (JsonObject v : views) {
            a.add(v);
        }
        JsonObject o = new JsonObject();
        o.add("business", b.deepCopy());
        o.add("entity", a);
        return Reply.ok(o);
    }

    /**
     * OpFlag: hands in the materials for review, once every item of one applicant type (company
     * "Q" or person "G") has a picture.
     */
    static Reply submitMaterials(Request req, Store store) {
        JsonObject b = store.find("materialBusinesses", "id", req.param("zlMallWangshengBusiness.id"));
        if (b == null) {
            return Reply.fail("申请不存在");
        }
        String status = Store.str(b, "status");
        if ("1".equals(status) || "2".equals(status)) {
            return Reply.fail("材料已提交，请勿重复提交");
        }
        Map<String, Boolean> complete = new java.util.LinkedHashMap<>();
        for (JsonObject i : store.where("materialInfonames", i -> Store.str(b, "id").equals(Store.str(i, "applyid")))) {
            String type = Store.str(store.find("materialModels", "modelid", Store.str(i, "modelid")), "usertype");
            boolean has = store.count("materialDetails", "infonameid", Store.str(i, "id")) > 0;
            complete.put(type, complete.getOrDefault(type, true) && has);
        }
        if (!complete.containsValue(true)) {
            return Reply.fail("请上传完整的材料");
        }
        b.addProperty("status", "1");
        b.addProperty("submitnum", "" + (toInt(Store.str(b, "submitnum")) + 1));
        b.addProperty("applytime", now());
        JsonObject o = new JsonObject();
        o.addProperty("opmessage", "提交成功");
        return Reply.ok(o);
    }

    /** MaterialsImgBean: opflag, zlBWangngshengInfoname (the item), zlBWangshengDetaillist[] its pictures. */
    static Reply materialImages(Request req, Store store) {
        JsonObject i = store.find("materialInfonames", "id", req.param("zlMallWangshengDetail.infonameid"));
        if (i == null) {
            return Reply.fail("材料不存在");
        }
        JsonObject o = new JsonObject();
        o.add("zlBWangngshengInfoname", infonameView(store, i));
        o.add("zlBWangshengDetaillist", Store.array(store.where("materialDetails",
                d -> Store.str(i, "id").equals(Store.str(d, "infonameid")))).deepCopy());
        return Reply.ok(o);
    }

    private static String editable(Store store, JsonObject item) {
        if (item == null) {
            return "材料不存在";
        }
        JsonObject b = store.find("materialBusinesses", "id", Store.str(item, "applyid"));
        String status = Store.str(b, "status");
        return "1".equals(status) || "2".equals(status) ? "材料审核中，不能修改" : null;
    }

    /** OpFlag: adds an uploaded picture to an item while the materials may still change. */
    static Reply addMaterialImage(Request req, Store store) {
        JsonObject i = store.find("materialInfonames", "id", req.param("zlMallWangshengDetail.infonameid"));
        String problem = editable(store, i);
        if (problem != null) {
            return Reply.fail(problem);
        }
        String picture = req.param("zlMallWangshengDetail.picture").trim();
        if (picture.isEmpty()) {
            return Reply.fail("请选择图片");
        }
        JsonObject d = new JsonObject();
        d.addProperty("id", store.nextId());
        d.addProperty("infonameid", Store.str(i, "id"));
        d.addProperty("picture", picture);
        d.addProperty("applystatus", "0");
        d.addProperty("ctime", now());
        store.insert("materialDetails", d);
        JsonObject o = new JsonObject();
        o.addProperty("opmessage", "上传成功");
        return Reply.ok(o);
    }

    /** OpFlag: removes a picture of the item. */
    static Reply deleteMaterialImage(Request req, Store store) {
        JsonObject i = store.find("materialInfonames", "id", req.param("zlMallWangshengDetail.infonameid"));
        String problem = editable(store, i);
        if (problem != null) {
            return Reply.fail(problem);
        }
        JsonObject d = store.find("materialDetails", "id", req.param("zlMallWangshengDetail.id"));
        if (d == null || !Store.str(i, "id").equals(Store.str(d, "infonameid"))) {
            return Reply.fail("图片不存在");
        }
        store.remove("materialDetails", d);
        JsonObject o = new JsonObject();
        o.addProperty("opmessage", "删除成功");
        return Reply.ok(o);
    }

    // ------------------------------------------------------------------ web pages

    static Reply html(String title, CharSequence body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body>"
                + body + "</body></html>";
        return new Reply(200, "text/html;charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;").replace("\"", "&quot;");
    }

    /** A news article (news page, field management or pests detail): newsid or opid. */
    static Reply newsPage(Request req, Store store) {
        JsonObject n = store.find("news", "newsid", req.param("newsid", req.param("opid")));
        if (n == null) {
            return html("找不到网页", "<p>该资讯不存在</p>");
        }
        n.addProperty("visitnum", "" + (toInt(Store.str(n, "visitnum")) + 1));
        return html(Store.str(n, "newstitle"), "<h1>" + esc(Store.str(n, "newstitle")) + "</h1><p class=\"time\">"
                + esc(Store.str(n, "publishtime")) + "</p><img src=\"" + esc(Store.str(n, "mainimgpath")) + "\"><div>"
                + esc(Store.str(n, "newscontent")) + "</div><a onclick=\"android.share()\">分享</a>");
    }

    /** A banner article of the home page (indexPics remark holds the text). */
    static Reply bannerPage(Request req, Store store) {
        for (JsonObject p : store.rows("indexPics")) {
            if (Store.str(p, "visiturl").endsWith("id=" + req.param("id"))) {
                return html(Store.str(p, "newstitle"), "<h1>" + esc(Store.str(p, "newstitle")) + "</h1><img src=\""
                        + esc(Store.str(p, "imgurl")) + "\"><div>" + esc(Store.str(p, "remark"))
                        + "</div><a onclick=\"android.share()\">分享</a>");
            }
        }
        return html("找不到网页", "<p>内容不存在</p>");
    }

    /** A seed's introduction. */
    static Reply seedPage(Request req, Store store) {
        JsonObject s = store.find("seeds", "id", req.param("seedid"));
        if (s == null) {
            return html("找不到网页", "<p>种子不存在</p>");
        }
        s.addProperty("hits", "" + (toInt(Store.str(s, "hits")) + 1));
        String price = req.param("price", Store.str(s, "price"));
        return html(Store.str(s, "title"), "<h1>" + esc(Store.str(s, "title")) + "</h1><img src=\"" + esc(Store.str(s, "img"))
                + "\"><p>" + esc(Store.str(s, "intro")) + "</p><p>适时播种: " + esc(Store.str(s, "gsow")) + "</p><p>生育周期: 约"
                + esc(Store.str(s, "ggrowth")) + "天</p><p>参考价格: " + esc(price) + "</p>");
    }

    /**
     * The farmer's pay logs of one kind as a page: unpaid ones with a button that calls the app's
     * payment (zlAgriPay, zlAgriFinalPay or UAVPay with the serial). The farmer comes from the
     * farmerid parameter; without it the page asks to log in.
     */
    static Reply payPage(Request req, Store store, String title, String type) {
        String farmerid = req.param("farmerid", req.param("memberid"));
        if (store.find("users", "farmerid", farmerid) == null) {
            return html(title, "<p>请先登录</p><a onclick=\"android.zh_toLogin()\">登录</a>");
        }
        String call = "zlAgri".equals(type) ? "zlAgriPay" : "zlAgriFinal".equals(type) ? "zlAgriFinalPay" : "UAVPay";
        StringBuilder b = new StringBuilder("<h1>" + esc(title) + "</h1>");
        for (JsonObject p : store.where("payLogs", p -> farmerid.equals(Store.str(p, "farmerid")) && type.equals(Store.str(p, "type")))) {
            b.append("<div class=\"order\"><span>").append(esc(Store.str(p, "title"))).append("</span> <span>¥")
                    .append(esc(Store.str(p, "payamount"))).append("</span> ");
            if ("1".equals(Store.str(p, "paystatus"))) {
                b.append("<span>已支付</span>");
            } else {
                b.append("<a onclick=\"android.").append(call).append("('").append(esc(Store.str(p, "serial"))).append("')\">去支付</a>");
            }
            b.append("</div>");
        }
        return html(title, b);
    }

    /** The loan page of the home popup: the farmer's loans and the way to the financial service. */
    static Reply loanPage(Request req, Store store) {
        StringBuilder b = new StringBuilder("<h1>置粮金服</h1><a onclick=\"android.goToJinFu()\">我的贷款</a>");
        b.append("<a onclick=\"android.homepageWebViewJumpJs('https://webapp.example/bada/rapast/weixin/zhiliangdai/page/apply_list.jsp')\">申请记录</a>");
        return html("置粮金服", b);
    }

    /** The repayments of the farmer's loans (farmerid or memberid parameter) with a pay button each. */
    static Reply applyPage(Request req, Store store) {
        String farmerid = req.param("farmerid", req.param("memberid"));
        StringBuilder b = new StringBuilder("<h1>申请记录</h1>");
        if (store.find("users", "farmerid", farmerid) == null) {
            b.append("<a onclick=\"android.zh_toLogin()\">登录后查看</a>");
            return html("申请记录", b);
        }
        for (JsonObject f : store.where("jinfuFlows", f -> farmerid.equals(Store.str(f, "farmerid")))) {
            b.append("<div class=\"flow\"><span>第").append(esc(Store.str(f, "batch"))).append("期</span> <span>¥")
                    .append(esc(Store.str(f, "amount"))).append("</span> <span>").append(esc(Store.str(f, "repaymentdate"))).append("</span> ");
            if ("1".equals(Store.str(f, "paystatus"))) {
                b.append("<span>已还款</span>");
            } else {
                b.append("<a onclick=\"android.jinFuPay('").append(esc(Store.str(f, "serial"))).append("')\">还款</a>");
            }
            b.append("</div>");
        }
        return html("申请记录", b);
    }

    /** A regional zone page: its goods search and the news. */
    static Reply zonePage(Request req, Store store) {
        JsonObject z = null;
        for (JsonObject x : store.rows("regionalZones")) {
            if (Store.str(x, "url").endsWith("regionalid=" + req.param("regionalid"))) {
                z = x;
            }
        }
        if (z == null) {
            return html("找不到网页", "<p>该专区不存在</p>");
        }
        String name = Store.str(z, "codename") + "专区";
        return html(name, "<h1>" + esc(name) + "</h1><a onclick=\"android.jumpDetail('1','','" + esc(req.param("regionalid"))
                + "')\">专区商品</a><a onclick=\"android.jumpDetail('5','','')\">全部分类</a>");
    }

    // ------------------------------------------------------------------ helpers

    private static int pageIndex(Request req) {
        return Math.max(1, req.intParam("processor.pageIndex", req.intParam("processor.PageIndex", 1)));
    }

    private static int pageSize(Request req) {
        return req.intParam("processor.pageSize", req.intParam("processor.PageSize", 10));
    }

    /**
     * The page of the list that pageIndex/PageIndex and pageSize/PageSize ask. A size below 1 (a
     * screen's refresh before its first page: "all rows loaded so far" of none) gives the whole list.
     */
    static List<JsonObject> page(Request req, List<JsonObject> list) {
        int size = pageSize(req);
        if (size < 1) {
            return new ArrayList<>(list);
        }
        int from = (pageIndex(req) - 1) * size;
        if (from >= list.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    /** {records, totalCount, pageSize, pageIndex, pageBar, pageMaxSize, startNumber}; numbers as numbers where the bean has ints. */
    private static JsonObject pageData(Request req, int total, List<JsonObject> rows, boolean numbers) {
        int size = pageSize(req);
        int index = pageIndex(req);
        int max = size < 1 ? 0 : (total + size - 1) / size;
        JsonObject d = new JsonObject();
        d.add("records", Store.array(rows));
        if (numbers) {
            d.addProperty("totalCount", total);
            d.addProperty("pageSize", size);
            d.addProperty("pageIndex", index);
            d.addProperty("pageMaxSize", max);
            d.addProperty("startNumber", (index - 1) * Math.max(size, 0));
        } else {
            d.addProperty("totalCount", "" + total);
            d.addProperty("pageSize", "" + size);
            d.addProperty("pageIndex", "" + index);
            d.addProperty("pageMaxSize", "" + max);
            d.addProperty("startNumber", "" + (index - 1) * Math.max(size, 0));
        }
        JsonArray bar = new JsonArray();
        for (int i = 1; i <= max; i++) {
            bar.add(i);
        }
        d.add("pageBar", bar);
        return d;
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

    private static double toDouble(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
