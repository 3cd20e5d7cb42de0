package com.mirerio.hei.http;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the form fields for each server endpoint and hands them to baseRequestPost, together with
 * a tag string naming the call. Every value is sent as a String keyed by the server's dotted field
 * name, so ints are turned into text with + "".
 */
public class HttpHelper {
    /**
     * 忘记密码
     *
     * @param phoneNumber
     * @param password
     */
    public void resetPassWord(String phoneNumber, String password) {
        // Resets the password for the account matching the phone number. It uses the same two
        // field keys as setPassWord, but a different endpoint.
        String url = "https://farm-api.example/bada/ForWeiXinAppController/FindPasswordAPP.json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("zlFarmerInfo.tel", phoneNumber);
        map.put("zlFarmerInfo.password", password);
        baseRequestPost(url, "resetPassWord", map);
    }

    /**
     * 设置密码
     *
     * @param phoneNumber
     * @param password
     */
    public void setPassWord(String phoneNumber, String password) {
        String url = "https://farm-api.example/bada/ForWeiXinAppController/saveAddZlBTraderUser.json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("zlFarmerInfo.tel", phoneNumber);
        map.put("zlFarmerInfo.password", password);
        // The data source is always sent as the fixed value "1". Callers cannot change it.
        map.put("zlFarmerInfo.datasource", "1");
        baseRequestPost(url, "setPassWord", map);
    }

    /**
     * 农场管理二级分类标题列表
     *
     * @param client
     * @param PageIndex
     * @param PageSize
     */
    public void getFieldManagementTitles(String client, String PageIndex, String PageSize) {
        String url = "https://farm-api.example/bada/ForWeiXinAppController/getFieldManagementCategoryList.json";
        Map<String, String> map = new HashMap<String, String>();
        // The paging keys here use a capital P (PageIndex, PageSize). Other endpoints in this
        // class use lowercase pageIndex and pageSize, so keep each endpoint's casing as written.
        map.put("zlBNewsCategory.client", client);
        map.put("processor.PageIndex", PageIndex);
        map.put("processor.PageSize", PageSize);
        baseRequestPost(url, "getFieldManagementTitles", map);
    }

    /**
     * 农场管理新闻资讯列表
     *
     * @param categoryid 农场管理二级标题列表标题id
     * @param graintype  作物
     * @param PageIndex
     * @param PageSize
     * @param flag       成功失败前缀
     */
    public void getFieldManagementNewLists(String categoryid, String graintype, String PageIndex, String PageSize, String flag) {
        String url = "https://farm-api.example/bada/ForWeiXinAppController/getFieldManagementNewsList.json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("zlBNews.categoryid", categoryid);
        map.put("zlBNews.graintype", graintype);
        map.put("processor.PageIndex", PageIndex);
        map.put("processor.PageSize", PageSize);
        // The flag is prepended to the tag so that several callers of the same news endpoint can
        // tell their results apart. For example, flag "top" gives the tag
        // "topgetFieldManagementNewLists", and an empty flag gives the bare name.
        baseRequestPost(url, flag + "getFieldManagementNewLists", map);
    }

    /**
     * 问题回答列表
     *
     * @param questionid 问题id
     * @param PageIndex
     * @param PageSize
     */
    public void getAnswersList(String questionid, String PageIndex, String PageSize) {
        String url = "https://farm-api.example/bada/ForWeiXinAppController/loadZlBFarmerQuestion.json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("zlQuestionAndFarmerInfoDTO.questionid", questionid);
        map.put("processor.PageIndex", PageIndex);
        map.put("processor.PageSize", PageSize);
        baseRequestPost(url, "getAnswersList", map);
    }

    /**
     * 农户回答评论
     *
     * @param answermome       回答内容
     * @param farmerid         当前登陆农户id
     * @param questionid       问题id
     * @param bereplayuserid   被回答 id
     */
    public void questionAnswering(String answermome, String farmerid, String questionid, String bereplayuserid) {
        String url = "https://farm-api.example/bada/ForWeiXinAppController/saveZlBFarmerAnswerForAPP.json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("zlQuestionAndFarmerInfoDTO.answermome", answermome);
        map.put("zlQuestionAndFarmerInfoDTO.farmerid", farmerid);
        map.put("zlQuestionAndFarmerInfoDTO.questionid", questionid);
        map.put("zlQuestionAndFarmerInfoDTO.bereplayuserid", bereplayuserid);
        baseRequestPost(url, "questionAnswering", map);
    }

    /**
     * 农事问答发布问题
     *
     * @param category
     * @param questionmemo
     * @param list
     * @param userId
     * @param forwardprofessorid
     * @param type               0图片1视频
     * @param photo
     * @param video
     */
    public static void releaseAskingQuestions(String category, String questionmemo, List<String> list, String userId,
                                              String forwardprofessorid, int type, String photo, String video) {
        String url = "https://farm-api.example/bada/ForWeiXinAppController/addFarmerQuestion.json";
        Map<String, String> map = new HashMap<>();
        map.put("farmerQuestionInfoDTO.category", category);
        map.put("farmerQuestionInfoDTO.questionmemo", questionmemo);
        map.put("userid", userId);
        // The server flag is the type plus one. Type 0 (pictures) sends "1" and type 1 (video)
        // sends "2". Any other type is still sent this way, but no picture or video fields are
        // added below.
        map.put("farmerQuestionInfoDTO.videoorimg", (type + 1) + "");
        if (type == 0) {
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    // Each picture gets its own indexed key: piclist[0], piclist[1], and so on, in
                    // list order. A list of three gives keys 0 to 2. A null or empty list adds no
                    // picture keys, and the question goes out with text only.
                    map.put("farmerQuestionInfoDTO.piclist[" + i + "]", list.get(i));
                }
            }
        } else if (type == 1) {
            // For a video question, slot 0 of the picture list holds the single photo passed in,
            // not an entry from the list. The video itself goes in a separate base64 field.
            map.put("farmerQuestionInfoDTO.piclist[0]", photo);
            map.put("farmerQuestionInfoDTO.videobase64code", video);
        }

        // Only the empty string skips the expert field. A null id is not equal to "", so the key
        // is still put into the map with a null value.
        if (!"".equals(forwardprofessorid)) {
            map.put("farmerQuestionInfoDTO.forwardprofessorid", forwardprofessorid);
        }
        baseRequestPost(url, "releaseAskingQuestions", map);
    }

    /**
     * 验证码登陆
     *
     * @param tel 手机号
     */
    public static void verificationCodeLogin(String tel) {
        String url = "https://farm-api.example/bada/ForWeiXinAppController/loginAppByTelverificationCode.json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("zlFarmerInfo.tel", tel);
        baseRequestPost(url, "verificationCodeLogin", map);
    }

    /**
     * 获取未使用
     *
     * @param farmerid  userid
     * @param status
     * @param PageIndex
     * @param PageSize
     */
    public static void getUnunseListData(String farmerid, int status, int PageIndex, int PageSize) {
        // The unused, used and expired lists all post to this same endpoint with the same fields.
        // Only the status value and the tag differ, so the status passed in decides which list
        // comes back.
        String getNewDealRecordsUrl = "https://farm-api.example/op/ForAppController/queryOperateActiveListByFarmerId.json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("operateActiveDetail.farmerid", farmerid);
        map.put("operateActiveDetail.status", status + "");
        map.put("processor.PageIndex", PageIndex + "");
        map.put("processor.PageSize", PageSize + "");
        // The tag is spelled "getUnuseListData" and does not match the method name. Anything keyed
        // on the tag has to use this exact string.
        baseRequestPost(getNewDealRecordsUrl, "getUnuseListData", map);
    }

    /**
     * 获取使用记录
     *
     * @param farmerid  userid
     * @param status
     * @param PageIndex
     * @param PageSize
     */
    public static void getUseRecordListData(String farmerid, int status, int PageIndex, int PageSize) {
        // Same endpoint and fields as getUnunseListData. Only the status and the tag tell the two
        // apart.
        String getNewDealRecordsUrl = "https://farm-api.example/op/ForAppController/queryOperateActiveListByFarmerId.json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("operateActiveDetail.farmerid", farmerid);
        map.put("operateActiveDetail.status", status + "");
        map.put("processor.PageIndex", PageIndex + "");
        map.put("processor.PageSize", PageSize + "");
        baseRequestPost(getNewDealRecordsUrl, "getUseRecordListData", map);
    }

    /**
     * 获取已过时券
     *
     * @param farmerid  userid
     * @param status
     * @param PageIndex
     * @param PageSize
     */
    public static void getExpiredListData(String farmerid, int status, int PageIndex, int PageSize) {
        // Same endpoint and fields as the other two coupon lists, separated only by status and
        // tag.
        String getNewDealRecordsUrl = "https://farm-api.example/op/ForAppController/queryOperateActiveListByFarmerId.json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("operateActiveDetail.farmerid", farmerid);
        map.put("operateActiveDetail.status", status + "");
        map.put("processor.PageIndex", PageIndex + "");
        map.put("processor.PageSize", PageSize + "");
        baseRequestPost(getNewDealRecordsUrl, "getExpiredListData", map);
    }

    /**
     * 在线专家
     *
     * @param pageIndex
     * @param pageSize
     */
    public static void getOnlineProfessor(int pageIndex, int pageSize) {
        String getFoodColumnUrl = "https://farm-api.example/bada/ForWeiXinAppController/queryZlProfessorInfoListRand.json";
        Map<String, String> map = new HashMap<String, String>();
        // This endpoint takes lowercase paging keys, unlike the capitalised PageIndex used by the
        // coupon and news calls.
        map.put("processor.pageIndex", pageIndex + "");
        map.put("processor.pageSize", pageSize + "");

        baseRequestPost(getFoodColumnUrl, "getOnlineProfessor", map);
    }

    /**
     * 专家列表
     *
     * @param pageIndex
     * @param pageSize
     * @param search    查询文字
     */
    public static void getProfessorInfoList(int pageIndex, int pageSize, String search) {
        String getFoodColumnUrl = "https://farm-api.example/bada/ForWeiXinAppController/queryZlProfessorInfoList.json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("processor.pageIndex", pageIndex + "");
        map.put("processor.pageSize", pageSize + "");
        // The search text is sent as the professor name filter. A null value is still put into the
        // map as is.
        map.put("zlProfessorInfo.professorname", search);

        baseRequestPost(getFoodColumnUrl, "getProfessorInfoList", map);
    }

    /**
     * 专家详情
     *
     * @param professorid 专家id
     * @param userid      当前登陆用户id
     */
    public static void getProfessorEntity(String professorid, String userid) {
        String getFoodColumnUrl = "https://farm-api.example/bada/ForWeiXinAppController/loadZlProfessorEntity.json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("zlProfessorInfo.professorid", professorid);
        // The user id is sent under the bare key "userid", without a DTO prefix.
        map.put("userid", userid);

        baseRequestPost(getFoodColumnUrl, "getProfessorEntity", map);
    }

    public static void postPraiseForProfessor(String professorid, String userid) {
        String getFoodColumnUrl = "https://farm-api.example/bada/ForWeiXinAppController/addPraiseForProfessor.json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("zlProfessorInfo.professorid", professorid);
        // Uses the same two keys as getProfessorEntity, but posts to the praise endpoint.
        map.put("userid", userid);

        baseRequestPost(getFoodColumnUrl, "postPraiseForProfessor", map);
    }

    /**
     * 专家问题列表
     *
     * @param professorid 专家id
     * @param userId      当前登陆用户id
     * @param pageIndex
     * @param pageSize
     */
    public static void getProfessorQuestionList(String professorid, String userId, int pageIndex, int pageSize) {
        String getFoodColumnUrl = "https://farm-api.example/bada/ForWeiXinAppController/queryZlBFarmerQuestionListForAPP.json";
        Map<String, String> map = new HashMap<String, String>();
        // The professor id is sent as the forward professor id of the question, so the list holds
        // questions that were forwarded to that expert.
        map.put("zlQuestionAndFarmerInfoDTO.forwardprofessorid", professorid);
        map.put("processor.pageIndex", pageIndex + "");
        map.put("processor.pageSize", pageSize + "");
        map.put("zlQuestionAndFarmerInfoDTO.farmerid", userId);

        baseRequestPost(getFoodColumnUrl, "getProfessorQuestionList", map);
    }

    /**
     * 获取指定联盟内的人员list
     *
     * @param allianceid 联盟ID
     */
    public static void getAlliancePersonById(String allianceid) {
        String getFoodColumnUrl = "https://farm-api.example/bada/AppAllianceAndFarmerInfoController/loadAlliancePersonById.json";
        Map<String, String> map = new HashMap<>();
        map.put("allianceGroupBuyingDTO.allianceid", allianceid);

        baseRequestPost(getFoodColumnUrl, "getAlliancePersonById", map);
    }

    /**
     * 获取盟星列表
     *
     * @param pageIndex
     * @param pageSize
     */
    public static void getMingXingLeagueListData(int pageIndex, String pageSize) {
        String getFoodColumnUrl = "https://farm-api.example/bada/AppAllianceAndFarmerInfoController/queryAllianceInfoStartAllianceListBox.json";
        Map<String, String> map = new HashMap<String, String>();
        // The page index arrives as an int and is turned into text. The page size is already a
        // String and is passed through unchanged. The same holds for the other alliance list calls
        // that take this pair of parameters.
        map.put("processor.pageIndex", pageIndex + "");
        map.put("processor.pageSize", pageSize);

        baseRequestPost(getFoodColumnUrl, "getMingXingLeagueListData", map);
    }

    /**
     * 获取活跃列表
     *
     * @param pageIndex
     * @param pageSize
     */
    public static void getHuoYueLeagueListData(int pageIndex, String pageSize) {
        String getFoodColumnUrl = "https://farm-api.example/bada/AppAllianceAndFarmerInfoController/queryAllianceInfoActiveListBox.json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("processor.pageIndex", pageIndex + "");
        map.put("processor.pageSize", pageSize);

        baseRequestPost(getFoodColumnUrl, "getHuoYueLeagueListData", map);
    }

    /**
     * 获取最新列表
     *
     * @param pageIndex
     * @param pageSize
     */
    public static void getZuiXinLeagueListData(int pageIndex, String pageSize) {
        String getFoodColumnUrl = "https://farm-api.example/bada/AppAllianceAndFarmerInfoController/queryAllianceInfoNewJoinListBox.json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("processor.pageIndex", pageIndex + "");
        map.put("processor.pageSize", pageSize);

        baseRequestPost(getFoodColumnUrl, "getZuiXinLeagueListData", map);
    }

    /**
     * 获取联盟首页数据
     *
     * @param farmerid 农民id
     */
    public static void getLeagueHomeData(String farmerid) {
        String getFoodColumnUrl = "https://farm-api.example/bada/AppAllianceAndFarmerInfoController/queryAllianceInfoHomePageData.json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("allianceGroupBuyingDTO.farmerid", farmerid);

        baseRequestPost(getFoodColumnUrl, "getLeagueHomeData", map);
    }

    /**
     * 获取镇或村数据
     *
     * @param type 类型 1镇 2村
     */
    public static void getTownOrVillageData(int type, String parentCode) {
        String getFoodColumnUrl = "https://farm-api.example/bada/ForWeiXinAppController/getCodeListByKindParentCode.json";
        Map<String, String> map = new HashMap<String, String>();
        // Type 1 asks for the CHINA_ADMIN_VILAGE kind and type 2 for CHINA_ADMIN_HAMLET. Any other
        // type sends no kindCode at all, only the parent code.
        if (type == 1) {
            map.put("kindCode", "CHINA_ADMIN_VILAGE");
        } else if (type == 2) {
            map.put("kindCode", "CHINA_ADMIN_HAMLET");
        }
        // The parent code is sent whatever the type, so a town list is scoped by its parent code
        // and a village list by the town code.
        map.put("parentCode", parentCode);

        baseRequestPost(getFoodColumnUrl, "getTownOrVillageData", map);
    }

    /**
     * 获取指定省内List
     *
     * @param provincecode 省份Code
     */
    public static void getVillageListData(String provincecode) {
        String getFoodColumnUrl = "https://farm-api.example/bada/AppAllianceAndFarmerInfoController/getTownListByProvinceCode.json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("allianceGroupBuyingDTO.provincecode", provincecode);

        baseRequestPost(getFoodColumnUrl, "getVillageListData", map);
    }

    /**
     * 根据镇code获取联盟列表
     *
     * @param pageIndex
     * @param pageSize
     * @param codevalue
     */
    public static void getLeagueListDataByCode(int pageIndex, String pageSize, String codevalue) {
        String getFoodColumnUrl = "https://farm-api.example/bada/AppAllianceAndFarmerInfoController/getAllianceListByParentCodeValue.json";
        Map<String, String> map = new HashMap<String, String>();
        // The code value is the town code the alliance list is filtered by.
        map.put("allianceGroupBuyingDTO.codevalue", codevalue);
        map.put("processor.pageIndex", pageIndex + "");
        map.put("processor.pageSize", pageSize);

        baseRequestPost(getFoodColumnUrl, "getLeagueListDataByCode", map);
    }

    /**
     * 获取指定联盟的公告信息
     *
     * @param allianceid 联盟ID
     * @param farmerid   用户ID
     */
    public static void getLeagueAnnouncementData(String allianceid, String farmerid) {
        String getFoodColumnUrl = "https://farm-api.example/bada/AppAllianceAndFarmerInfoController/loadAllianceNoticeById.json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("allianceGroupBuyingDTO.allianceid", allianceid);
        // The farmer id is sent along with the alliance id for the announcement lookup.
        map.put("allianceGroupBuyingDTO.farmerid", farmerid);

        baseRequestPost(getFoodColumnUrl, "getLeagueAnnouncementData", map);
    }

    /**
     * 获取盟内公告列表
     *
     * @param pageIndex
     * @param pageSize
     * @param allianceid
     */
    public static void getLeagueAnnouncementListData(int pageIndex, int pageSize, String allianceid) {
        String getFoodColumnUrl = "https://farm-api.example/bada/AppAllianceAndFarmerInfoController/queryAllianceNoticeMore.json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("processor.pageIndex", pageIndex + "");
        map.put("processor.pageSize", pageSize + "");
        map.put("allianceGroupBuyingDTO.allianceid", allianceid);

        baseRequestPost(getFoodColumnUrl, "getLeagueAnnouncementListData", map);
    }

    /**
     * 获取指定联盟方式的团购列表
     *
     * @param pageIndex
     * @param pageSize
     * @param allianceid
     */
    public static void getLeagueGroupDoingData(int pageIndex, int pageSize, String allianceid) {
        String getFoodColumnUrl = "https://farm-api.example/bada/AppAllianceAndFarmerInfoController/queryAllianceBuyingInfoList.json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("processor.pageIndex", pageIndex + "");
        map.put("processor.pageSize", pageSize + "");
        map.put("allianceGroupBuyingDTO.allianceid", allianceid);

        baseRequestPost(getFoodColumnUrl, "getLeagueGroupDoingData", map);
    }

    /**
     * 获取指定联盟已经结束的团购列表
     *
     * @param pageIndex
     * @param pageSize
     * @param allianceid
     */
    public static void getLeagueGroupDoneData(int pageIndex, int pageSize, String allianceid) {
        String getFoodColumnUrl = "https://farm-api.example/bada/AppAllianceAndFarmerInfoController/queryAllianceGroupBuyingInfoList.json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("processor.pageIndex", pageIndex + "");
        map.put("processor.pageSize", pageSize + "");
        map.put("allianceGroupBuyingDTO.allianceid", allianceid);

        baseRequestPost(getFoodColumnUrl, "getLeagueGroupDoneData", map);
    }

    /**
     * 根据用户id获取未加入和加入的联盟信息
     *
     * @param farmerid 用户ID
     */
    public static void getAllianceInfobyFarmerid(String farmerid) {
        String getFoodColumnUrl = "https://farm-api.example/bada/ForWeiXinAppController/getAllianceInfobyFarmerid.json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("zlFarmerInfo.farmerid", farmerid);

        baseRequestPost(getFoodColumnUrl, "getAllianceInfobyFarmerid", map);
    }

    /**
     * 获取联盟团购信息List
     *
     * @param farmerid 用户ID
     */
    public static void getGroupBuyingList(String farmerid) {
        String getFoodColumnUrl = "https://farm-api.example/bada/AppAllianceAndFarmerInfoController/queryAllianceAgriculturalGroupBuyingList.json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("allianceGroupBuyingDTO.farmerid", farmerid);

        baseRequestPost(getFoodColumnUrl, "getGroupBuyingList", map);
    }

    /**
     * Loads one group buying item by its group id and alliance id.
     */
    public static void getGroupGoodDetailsData(String groupid, String allianceid) {
        String getFoodColumnUrl = "https://farm-api.example/bada/AppAllianceAndFarmerInfoController/getGroupBuyingDetailInfoById.json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("allianceGroupBuyingDTO.groupid", groupid);
        map.put("allianceGroupBuyingDTO.allianceid", allianceid);

        baseRequestPost(getFoodColumnUrl, "getGroupGoodDetailsData", map);
    }

    /**
     * Sends an empty field map. The request carries only the URL and the tag.
     */
    public static void getAppWelcomeImg() {
        String getFoodColumnUrl = "https://farm-api.example/bada/AppFarmerInfoController/loadZlAppAdpic.json";
        Map<String, String> map = new HashMap<String, String>();

        baseRequestPost(getFoodColumnUrl, "getAppWelcomeImg", map);
    }

    /**
     * Looks up one online group buying entry by its id together with its group id.
     */
    public static void getGroupBuyingOnLineById(String id, String groupId) {
        String getFoodColumnUrl = "https://farm-api.example/bada/AppAllianceAndFarmerInfoController/getAllianceGroupBuyingOnLineById.json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("allianceGroupBuyingDTO.id", id);
        map.put("allianceGroupBuyingDTO.groupid", groupId);

        baseRequestPost(getFoodColumnUrl, "getGroupBuyingOnLineById", map);
    }

    /**
     * Every value, including count, price and end time, is passed on as the caller's string
     * without any parsing or checking here.
     */
    public static void getGroupBuyingPayFor(String groupid, String farmerid, String allianceid, String count, String price, String endtime, String orderid) {
        String getFoodColumnUrl = "https://farm-api.example/bada/AppAllianceAndFarmerInfoController/getGroupBuyingPayForByGroupIdAndAllianceId.json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("allianceGroupBuyingDTO.groupid", groupid);
        map.put("allianceGroupBuyingDTO.farmerid", farmerid);
        map.put("allianceGroupBuyingDTO.allianceid", allianceid);
        map.put("allianceGroupBuyingDTO.count", count);
        map.put("allianceGroupBuyingDTO.price", price);
        map.put("allianceGroupBuyingDTO.endtime", endtime);
        map.put("allianceGroupBuyingDTO.orderid", orderid);

        baseRequestPost(getFoodColumnUrl, "getGroupBuyingPayFor", map);
    }

    /**
     * Fetches the current alliance info that is then edited and sent back with
     * commitModifyLeagueAnnouncementData.
     */
    public static void getModifyLeagueAnnouncementData(String allianceid) {
        String getFoodColumnUrl = "https://farm-api.example/bada/AppAllianceAndFarmerInfoController/getMyAllianceInfoAndUpdate.json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("allianceGroupBuyingDTO.allianceid", allianceid);

        baseRequestPost(getFoodColumnUrl, "getModifyLeagueAnnouncementData", map);
    }

    /**
     * Sends the alliance image and content together in one update for the given alliance.
     */
    public static void commitModifyLeagueAnnouncementData(String allianceid, String allianceimg, String content) {
        String getFoodColumnUrl = "https://farm-api.example/bada/AppAllianceAndFarmerInfoController/updateMyAllianceInfo.json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("allianceGroupBuyingDTO.allianceid", allianceid);
        map.put("allianceGroupBuyingDTO.allianceimg", allianceimg);
        map.put("allianceGroupBuyingDTO.content", content);

        baseRequestPost(getFoodColumnUrl, "commitModifyLeagueAnnouncementData", map);
    }

    /**
     * Posts a new announcement under the zlAllianceNotice keys rather than the
     * allianceGroupBuyingDTO keys used by the read calls.
     */
    public static void issueLeagueAnnouncement(String farmerid, String allianceid, String content) {
        String getFoodColumnUrl = "https://farm-api.example/bada/AppAllianceAndFarmerInfoController/saveAllianceNoticeInfo.json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("zlAllianceNotice.farmerid", farmerid);
        map.put("zlAllianceNotice.allianceid", allianceid);
        map.put("zlAllianceNotice.content", content);

        baseRequestPost(getFoodColumnUrl, "issueLeagueAnnouncement", map);
    }

    /**
     * Deletes one announcement, identified only by its notice id.
     */
    public static void delLeagueAnnouncement(String noticeid) {
        String getFoodColumnUrl = "https://farm-api.example/bada/AppAllianceAndFarmerInfoController/deleteZlAllianceNoticeById.json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("zlAllianceNotice.noticeid", noticeid);

        baseRequestPost(getFoodColumnUrl, "delLeagueAnnouncement", map);
    }

    /**
     * Identifies an order detail by the combination of order id, group id and alliance id.
     */
    public static void getMyGroupBuyingGoodsDetail(String orderid, String groupid, String allianceid) {
        String getFoodColumnUrl = "https://farm-api.example/bada/AppAllianceAndFarmerInfoController/getMyGroupBuyingGoodsDetail.json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("allianceGroupBuyingDTO.orderid", orderid);
        map.put("allianceGroupBuyingDTO.groupid", groupid);
        map.put("allianceGroupBuyingDTO.allianceid", allianceid);

        baseRequestPost(getFoodColumnUrl, "getMyGroupBuyingGoodsDetail", map);
    }

    /**
     * Both paging values are taken as strings and sent unchanged.
     */
    public static void getGroupBuyingOnLineList(String pageIndex, String pageSize) {
        String getFoodColumnUrl = "https://farm-api.example/bada/AppAllianceAndFarmerInfoController/queryOnLineAllianceGroupBuyingInfoList.json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("processor.pageIndex", pageIndex);
        map.put("processor.pageSize", pageSize);

        baseRequestPost(getFoodColumnUrl, "getGroupBuyingOnLineList", map);
    }
}
