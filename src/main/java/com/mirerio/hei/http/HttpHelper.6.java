package com.mirerio.hei.http;
import java.util.HashMap;
import java.util.Map;

/**
 * Static entry points for the app's form-encoded POST calls. Each method builds a fresh map of
 * dotted field names to string values, then hands the endpoint URL, a tag string and the map to
 * baseRequestPost. The tag is the only thing that tells apart calls that share an endpoint, so
 * tags should stay distinct per caller.
 */
public class HttpHelper {

    /*拼团模块切换不同类别的商品信息*/
    public static void getGroupBuyingListByGoodType(String pageIndex, String pageSize, String goodtype, String goodname, String condition, String pricestart, String priceend) {
        String getFoodColumnUrl = "https://service.example/bada/AppAllianceAndFarmerInfoController/queryAllianceGroupBuyingInfoListByGoodType.json";
        Map<String, String> map = new HashMap<>();
        // Page index and size arrive as strings and are sent unparsed. Any non-numeric text is
        // left for the server to reject.
        map.put("processor.pageIndex", pageIndex);
        map.put("processor.pageSize", pageSize);
        map.put("zlGroupBuying.goodtype", goodtype);
        map.put("zlGroupBuying.goodname", goodname);
        // The condition and price bounds are sent even when null. Nothing on the client checks
        // that pricestart is at most priceend.
        map.put("condition", condition);
        map.put("pricestart", pricestart);
        map.put("priceend", priceend);
        baseRequestPost(getFoodColumnUrl, "getGroupBuyingListByGoodType", map);
    }

    public static void getMyGroupBuyingGoodsList(String pageIndex, String pageSize, String farmerid) {
        String getFoodColumnUrl = "https://service.example/bada/AppAllianceAndFarmerInfoController/getGroupBuyingMyGroupBuyingGoodsList.json";
        Map<String, String> map = new HashMap<>();
        map.put("processor.pageIndex", pageIndex);
        map.put("processor.pageSize", pageSize);
        // The farmer id is the only filter, so the list covers every group-buying good tied to
        // that farmer.
        map.put("allianceGroupBuyingDTO.farmerid", farmerid);
        baseRequestPost(getFoodColumnUrl, "getMyGroupBuyingGoodsList", map);
    }

    public static void deleteGroupBuyingById(String orderId) {
        String getFoodColumnUrl = "https://service.example/bada/AppAllianceAndFarmerInfoController/deleteZlAllianceGroupBuyingById.json";
        Map<String, String> map = new HashMap<>();
        // This deletes by order id under the zlGroupBuyingOrder prefix, even though the endpoint
        // name refers to the group-buying record.
        map.put("zlGroupBuyingOrder.orderid", orderId);
        baseRequestPost(getFoodColumnUrl, "deleteGroupBuyingById", map);
    }

    public static void cancelGroupBuyingById(String orderId) {
        String getFoodColumnUrl = "https://service.example/bada/AppAllianceAndFarmerInfoController/updateOrderStatusByOrderId.json";
        Map<String, String> map = new HashMap<>();
        // Only the order id is sent to the status-update endpoint. The client never supplies the
        // target status, so this method can only request whatever change that endpoint applies by
        // itself.
        map.put("zlGroupBuyingOrder.orderid", orderId);
        baseRequestPost(getFoodColumnUrl, "cancelGroupBuyingById", map);
    }

    public static void getQRcodePayData(String farmerid, String serial, String type) {
        String getFoodColumnUrl = "https://service.example/agent/AppZlGoodtypeController/updateShoporderBySerial.json";
        Map<String, String> map = new HashMap<>();
        map.put("farmerid", farmerid);
        // The serial identifies the shop order to update, and the same serial is used by the other
        // pay-data lookups.
        map.put("serial", serial);
        // "1" for agent products, "2" for everything else
        String typeval = "2";
        // A null type and any value other than the exact, case-sensitive "agentproduct" both leave
        // typeval at "2". For example, "AgentProduct" still sends "2".
        if (type != null) {
            if ("agentproduct".equals(type)) {
                typeval = "1";
            }
        }
        map.put("typeval", typeval);
        baseRequestPost(getFoodColumnUrl, "getQRcodePayData", map);
    }

    /*提交拼团商品的评论信息*/
    public static void getGroupGoodsEvaluation(String content, String imgone, String imgtwo, String goodsid, String userid, String title, String orderid) {
        String getNewDealRecordsUrl = "https://service.example/badamall/AppZlGoodInfoController/saveAddZlMallComment.json";
        Map<String, String> map = new HashMap<>();
        map.put("zlMallComment.content", content);
        map.put("zlMallComment.imgone", imgone);
        map.put("zlMallComment.imgtwo", imgtwo);
        map.put("zlMallComment.goodsid", goodsid);
        map.put("zlMallComment.userid", userid);
        map.put("zlMallComment.title", title);
        // The order id parameter goes out under "ordergoodid", outside the zlMallComment prefix
        // used by the other fields. Renaming the key would detach the comment from its order line.
        map.put("ordergoodid", orderid);
        baseRequestPost(getNewDealRecordsUrl, "getGroupGoodsEvaluation", map);
    }

    public static void getCommodityImage(String pageIndex, String pageSize) {
        String getFoodColumnUrl = "https://service.example/bada/AppAllianceAndFarmerInfoController/queryGroupBuyingAdvertisementDataList.json";
        Map<String, String> map = new HashMap<>();
        map.put("processor.pageIndex", pageIndex);
        map.put("processor.pageSize", pageSize);
        baseRequestPost(getFoodColumnUrl, "getCommodityImage", map);
    }

    public static void getUVAPayData(String serial) {
        String getFoodColumnUrl = "https://service.example/bada/ZlPayLogController/getZlPayLogBySerial.json";
        Map<String, String> map = new HashMap<>();
        map.put("zlPayLog.serial", serial);
        // This overload always reports under "getUVAPayData". If two callers can be waiting at
        // once, use the tagged overload instead.
        baseRequestPost(getFoodColumnUrl, "getUVAPayData", map);
    }

    // Same request as above, reported under the caller's tag
    public static void getUVAPayData(String serial, String tag) {
        String getFoodColumnUrl = "https://service.example/bada/ZlPayLogController/getZlPayLogBySerial.json";
        Map<String, String> map = new HashMap<>();
        map.put("zlPayLog.serial", serial);
        // The endpoint and body match the one-argument overload. The caller-supplied tag lets two
        // screens run the same serial lookup without their results colliding.
        baseRequestPost(getFoodColumnUrl, tag, map);
    }

    public static void commitNewsCommend(String newsid, String farmerid, String content) {
        String getFoodColumnUrl = "https://service.example/bada/AppFarmerInfoController/saveNewsComment.json";
        Map<String, String> map = new HashMap<>();
        map.put("zlNewsComment.newsid", newsid);
        map.put("zlNewsComment.farmerid", farmerid);
        map.put("zlNewsComment.content", content);
        // This shares its endpoint and fields with commitReplyData. Keep the tag different from
        // "commitReplyData" so the two results stay distinguishable.
        baseRequestPost(getFoodColumnUrl, "commitNewsCommend", map);
    }

    public static void getNewsDetailData(String newsid) {
        String getFoodColumnUrl = "https://service.example/bada/manager/ZlBNewsController/loadZlBNews.json";
        Map<String, String> map = new HashMap<>();
        map.put("zlBNews.newsid", newsid);
        baseRequestPost(getFoodColumnUrl, "getNewsDetailData", map);
    }

    public static void getNewsCommendData(String newsid, String farmerid, int pageIndex, int pageSize) {
        String getFoodColumnUrl = "https://service.example/bada/AppFarmerInfoController/queryNewsCommentList.json";
        Map<String, String> map = new HashMap<>();
        map.put("zlNewsComment.newsid", newsid);
        map.put("zlNewsComment.farmerid", farmerid);
        // The int page values are turned into decimal text, for example pageIndex 3 is sent as
        // "3". Negative or zero values are passed through unchecked.
        map.put("processor.pageIndex", pageIndex + "");
        map.put("processor.pageSize", pageSize + "");
        baseRequestPost(getFoodColumnUrl, "getNewsCommendData", map);
    }

    public static void commitReplyData(String newsid, String farmerid, String content) {
        String getFoodColumnUrl = "https://service.example/bada/AppFarmerInfoController/saveNewsComment.json";
        Map<String, String> map = new HashMap<>();
        map.put("zlNewsComment.newsid", newsid);
        map.put("zlNewsComment.farmerid", farmerid);
        map.put("zlNewsComment.content", content);
        // This uses the same endpoint and the same three fields as commitNewsCommend. Only the tag
        // differs, which keeps a reply response from being confused with a top-level comment
        // response.
        baseRequestPost(getFoodColumnUrl, "commitReplyData", map);
    }

    public static void commitCommendReplyData(String newsid, String commentid, String farmerid, String replyfarmerid, String content) {
        String getFoodColumnUrl = "https://service.example/bada/AppFarmerInfoController/addNewsCommentReplyInfo.json";
        Map<String, String> map = new HashMap<>();
        map.put("zlNewsComment.newsid", newsid);
        map.put("zlNewsComment.commentid", commentid);
        map.put("zlNewsComment.farmerid", farmerid);
        map.put("zlNewsComment.replyfarmerid", replyfarmerid);
        map.put("zlNewsComment.content", content);
        baseRequestPost(getFoodColumnUrl, "commitCommendReplyData", map);
    }

    public static void commitComplaintData(String commentid, String farmerid, String content) {
        String getFoodColumnUrl = "https://service.example/bada/AppFarmerInfoController/addNewsCommentComplaintInfo.json";
        Map<String, String> map = new HashMap<>();
        map.put("zlNewsCommentComplaint.commentid", commentid);
        map.put("zlNewsCommentComplaint.farmerid", farmerid);
        map.put("zlNewsCommentComplaint.content", content);
        baseRequestPost(getFoodColumnUrl, "commitComplaintData", map);
    }

    public static void newsPraise(String commentid, String farmerid) {
        String getFoodColumnUrl = "https://service.example/bada/AppFarmerInfoController/addNewsCommentPraise.json";
        Map<String, String> map = new HashMap<>();
        map.put("zlNewsComment.commentid", commentid);
        map.put("zlNewsComment.farmerid", farmerid);
        baseRequestPost(getFoodColumnUrl, "newsPraise", map);
    }

    public static void getIntegralGoodsList(int pageIndex) {
        String getFoodColumnUrl = "https://service.example/bada/AppZlMallIntegralGoodsOrderController/queryZlMallIntegralgoodsPageList.json";
        Map<String, String> map = new HashMap<>();
        map.put("processor.pageIndex", pageIndex + "");
        // The page size is fixed at 10 here, so the caller controls only which page to fetch. The
        // two integral page lists below use the same fixed size.
        map.put("processor.pageSize", "10");
        baseRequestPost(getFoodColumnUrl, "getIntegralGoodsList", map);
    }

    public static void addSigninIntegrationByDays(String farmerid) {
        String getFoodColumnUrl = "https://service.example/bada/AppFarmerInfoController/addSigninIntegrationByDays.json";
        Map<String, String> map = new HashMap<>();
        map.put("zlSigninIntegration.farmerid", farmerid);
        baseRequestPost(getFoodColumnUrl, "addSigninIntegrationByDays", map);
    }

    public static void getSigninAndDaysListByMonth(String farmerid, String ctime) {
        String getFoodColumnUrl = "https://service.example/bada/AppFarmerInfoController/querySigninAndDaysListByMonth.json";
        // ctime selects the month to list. Its format is passed through as given.
        Map<String, String> map = new HashMap<>();
        map.put("zlSigninIntegration.farmerid", farmerid);
        map.put("zlSigninIntegration.ctime", ctime);
        baseRequestPost(getFoodColumnUrl, "getSigninAndDaysListByMonth", map);
    }

    public static void getClickSigninAndDaysList(String farmerid) {
        String getFoodColumnUrl = "https://service.example/bada/AppFarmerInfoController/getClickSigninAndDaysList.json";
        Map<String, String> map = new HashMap<>();
        map.put("zlSigninIntegration.farmerid", farmerid);
        baseRequestPost(getFoodColumnUrl, "getClickSigninAndDaysList", map);
    }

    public static void getIsSigninByFarmeridAndTime(String farmerid) {
        String getFoodColumnUrl = "https://service.example/bada/AppFarmerInfoController/queryIsSigninByFarmeridAndTime.json";
        Map<String, String> map = new HashMap<>();
        map.put("zlSigninIntegration.farmerid", farmerid);
        baseRequestPost(getFoodColumnUrl, "getIsSigninByFarmeridAndTime", map);
    }

    public static void getIntegralLogPageList(String farmerid, int pageIndex) {
        String getFoodColumnUrl = "https://service.example/bada/AppZlMallIntegralGoodsOrderController/queryZlMallIntegralLogPageList.json";
        Map<String, String> map = new HashMap<>();
        map.put("zlMallIntegralLog.farmerid", farmerid);
        map.put("processor.pageIndex", pageIndex + "");
        // The fixed page size of 10 here matches getIntegralGoodsList and
        // getIntegralGoodsOrderList.
        map.put("processor.pageSize", "10");
        baseRequestPost(getFoodColumnUrl, "getIntegralLogPageList", map);
    }

    public static void getIntegralGoodsOrderList(String farmerid, int pageIndex) {
        String getFoodColumnUrl = "https://service.example/bada/AppZlMallIntegralGoodsOrderController/queryZlMallIntegralGoodsOrderPageList.json";
        Map<String, String> map = new HashMap<>();
        map.put("zlMallIntegralGoodsOrder.farmerid", farmerid);
        map.put("processor.pageIndex", pageIndex + "");
        map.put("processor.pageSize", "10");
        baseRequestPost(getFoodColumnUrl, "getIntegralGoodsOrderList", map);
    }

    public static void getIntegralGoodsInfo(String goodId) {
        String getFoodColumnUrl = "https://service.example/bada/AppZlMallIntegralGoodsOrderController/beforeUpdateEntity.json";
        Map<String, String> map = new HashMap<>();
        map.put("zlMallIntegralgoods.id", goodId);
        baseRequestPost(getFoodColumnUrl, "getIntegralGoodsInfo", map);
    }

    public static void addIntegralGoodOrder(String goodId, String goodName, String farmerId, String farmerName, String consignee, String tel, String address, String unitprice) {
        String getFoodColumnUrl = "https://service.example/bada/AppZlMallIntegralGoodsOrderController/saveAddZlMallIntegralGoodsOrder.json";
        Map<String, String> map = new HashMap<>();
        map.put("zlMallIntegralGoodsOrder.goodid", goodId);
        map.put("zlMallIntegralGoodsOrder.goodname", goodName);
        map.put("zlMallIntegralGoodsOrder.farmerid", farmerId);
        map.put("zlMallIntegralGoodsOrder.farmername", farmerName);
        map.put("zlMallIntegralGoodsOrder.consignee", consignee);
        map.put("zlMallIntegralGoodsOrder.tel", tel);
        map.put("zlMallIntegralGoodsOrder.address", address);
        // The unit price is sent as client-supplied text, alongside the delivery details entered
        // by the user.
        map.put("zlMallIntegralGoodsOrder.unitprice", unitprice);
        baseRequestPost(getFoodColumnUrl, "addIntegralGoodOrder", map);
    }

    public static void getMyAccountData(String farmerid, String queryType) {
        String getFoodColumnUrl = "https://service.example/bada/C2BEsbController/getBindCardInfoListByUserId.json";
        Map<String, String> map = new HashMap<>();
        // This service uses the bare key tUserId, while bindBankCard prefixes it with
        // bindBankCardOfESBDTO.
        map.put("tUserId", farmerid);
        map.put("queryType", queryType);
        baseRequestPost(getFoodColumnUrl, "getMyAccountData", map);
    }

    public static void commitBankcardData(String farmerId, String userName, String certType, String certNo, String bankNo, String bankAcctNo, String phoneNoOfCard, String payPasw, String bankName, String cardNature) {
        String getFoodColumnUrl = "https://service.example/bada/C2BEsbController/bindBankCard.json";
        Map<String, String> map = new HashMap<>();
        map.put("bindBankCardOfESBDTO.tUserId", farmerId);
        map.put("bindBankCardOfESBDTO.userName", userName);
        map.put("bindBankCardOfESBDTO.certType", certType);
        map.put("bindBankCardOfESBDTO.certNo", certNo);
        // cardType is fixed to "0" for every bind request, whatever the other card fields say.
        // Callers cannot choose it.
        map.put("bindBankCardOfESBDTO.cardType", "0");
        map.put("bindBankCardOfESBDTO.bankNo", bankNo);
        map.put("bindBankCardOfESBDTO.bankAcctNo", bankAcctNo);
        map.put("bindBankCardOfESBDTO.phoneNoOfCard", phoneNoOfCard);
        // The pay password goes into the form map as plain text alongside the other card fields.
        map.put("bindBankCardOfESBDTO.payPasw", payPasw);
        map.put("bindBankCardOfESBDTO.bankName", bankName);
        map.put("bindBankCardOfESBDTO.cardNature", cardNature);
        baseRequestPost(getFoodColumnUrl, "commitBankcardData", map);
    }

    public static void deleteBankcard(String id) {
        String getFoodColumnUrl = "https://service.example/bada/ZlFarmerCardController/deleteZlFarmerCard.json";
        Map<String, String> map = new HashMap<>();
        // The card record id goes to a different controller from the bind and list calls above.
        map.put("zlFarmerCard.id", id);
        baseRequestPost(getFoodColumnUrl, "deleteBankcard", map);
    }

    public static void getZlMember(String id, String name, String card, String tel, String province, String city, String county, String vilage, String cun, String tun, String unitarea, String majorcroptype, String content, String commissionerid, String cardimg, String cardimg2, String farmerId) {
        String getFoodColumnUrl = "https://service.example/bada/zl/AppZlMemberController/saveZlMember.json";
        Map<String, String> map = new HashMap<>();
        map.put("zlMember.name", name);
        map.put("zlMember.card", card);
        map.put("zlMember.tel", tel);
        map.put("zlMember.province", province);
        map.put("zlMember.city", city);
        map.put("zlMember.county", county);
        map.put("zlMember.vilage", vilage);
        map.put("zlMember.cun", cun);
        map.put("zlMember.tun", tun);
        map.put("zlMember.unitarea", unitarea);
        map.put("zlMember.majorcroptype", majorcroptype);
        map.put("zlMember.content", content);
        map.put("zlMember.commissionerid", commissionerid);
        map.put("zlMember.cardimg", cardimg);
        map.put("zlMember.cardimg2", cardimg2);
        map.put("zlMember.farmerid", farmerId);
        // The record id is put last, but HashMap keeps no insertion order, so the position of this
        // entry has no effect on the request.
        map.put("zlMember.id", id);
        baseRequestPost(getFoodColumnUrl, "getZlMember", map);
    }

    public static void getZlMemberIsExistByCardAndTel(String farmerId, String card, String tel) {
        String getFoodColumnUrl = "https://service.example/bada/zl/AppZlMemberController/queryZlMemberIsExistByCardAndTel.json";
        Map<String, String> map = new HashMap<>();
        map.put("zlMember.farmerid", farmerId);
        // The card number and phone are sent together with the farmer id for the existence check,
        // which normally runs before getZlMember saves.
        map.put("zlMember.card", card);
        map.put("zlMember.tel", tel);
        baseRequestPost(getFoodColumnUrl, "getZlMemberIsExistByCardAndTel", map);
    }

    //忘记密码时验证手机号码
    public static void getAdminphone(String farmerId, String phone) {
        String getPaymentRecordsUrl = "https://service.example/bada/C2BEsbController/getForgetPasVerificationCode.json";
        Map<String, String> map = new HashMap<>();
        map.put("tUserId", farmerId);
        // The phone number is sent with the user id, so the verification code request is tied to
        // that user.
        map.put("phoneNumber", phone);
        baseRequestPost(getPaymentRecordsUrl, "getAdminphone", map);
    }

    public static void getJinFuPayData(String id) {
        String getGetVerificationCode = "https://service.example/bada/ZlFinancialservicePerMonthCapitalflowController/getZlFinancialservicePerMonthCapitalflowBySerial.json";
        Map<String, String> map = new HashMap<>();
        // The parameter named id is sent as the serial field of the capital-flow record.
        map.put("zlFinancialservicePerMonthCapitalflow.serial", id);
        baseRequestPost(getGetVerificationCode, "getJinFuPayData", map);
    }

    //查询代办人列表接口(分页)
    public static void getZlCommissionerList(int pageIndex, int pageSize, String search) {
        String getFoodColumnUrl = "https://service.example/bada/zlw/ZlCommissionerController/queryZlCommissionerPageTag2List.json";
        Map<String, String> map = new HashMap<>();
        map.put("processor.pageIndex", pageIndex + "");
        map.put("processor.pageSize", pageSize + "");
        // A null search is stored as a null entry, since HashMap accepts null values. Unlike
        // getTranspondIntegarl, it is not turned into the text "null".
        map.put("zlCommissioner.name", search);
        baseRequestPost(getFoodColumnUrl, "getZlCommissionerList", map);
    }

    public static void getTranspondIntegarl(String farmerId, String newsId, String newsType) {
        String getFoodColumnUrl = "https://service.example/bada/AppFarmerInfoController/transpondWXGetIntegarl.json";
        Map<String, String> map = new HashMap<>();
        // Concatenating with "" turns a null id into the four-letter text "null" rather than
        // leaving the entry null. For example, farmerId = null sends farmerid=null, so a missing
        // id is never sent as an absent value here.
        map.put("farmerid", farmerId + "");
        // The same null-to-"null" conversion applies to newsId and to newsType on the next line.
        map.put("newsid", newsId + "");
        map.put("newstype", newsType + "");
        baseRequestPost(getFoodColumnUrl, "getTranspondIntegarl", map);
    }

    public static void getPayIntegral(String serial, String goodstype) {
        String getFoodColumnUrl = "https://service.example/badamall/AppZlGoodInfoController/getPayPriceExchangeIntegral.json";
        Map<String, String> map = new HashMap<>();
        map.put("serial", serial);
        // goodstype is sent as given. Unlike getQRcodePayData, it is not mapped to a code here.
        map.put("goodstype", goodstype);
        baseRequestPost(getFoodColumnUrl, "getPayIntegral", map);
    }

    //查询商品活动的详情信息
    public static void getPanicBuyingDetail(String goodsid, String userid) {
        String getNewDealRecordsUrl = "https://service.example/badamall/AppZlGoodInfoController/queryActivityZlGoodInfo.json";
        Map<String, String> map = new HashMap<>();
        map.put("zlMallActivityGoodsinfo.goodsid", goodsid);
        // userid is a top-level key, not under the activity prefix, so it sits beside the goods id
        // rather than inside it.
        map.put("userid", userid);
        baseRequestPost(getNewDealRecordsUrl, "getPanicBuyingDetail", map);
    }

    //按收货人姓名和电话查询订单
    public static void getZlAgriMeansOrderByNameAndTel(String userName, String userTel) {
        String getNewDealRecordsUrl = "https://service.example/bada/ZlAgriMeansOrderController/getZlAgriMeansOrderByNameAndTel.json";
        Map<String, String> map = new HashMap<>();
        // Orders are looked up only by consignee name and phone, with no farmer id. An empty or
        // null value is still sent.
        map.put("zlAgriMeansOrder.consigneename", userName);
        map.put("zlAgriMeansOrder.consigneetel", userTel);
        baseRequestPost(getNewDealRecordsUrl, "getZlAgriMeansOrderByNameAndTel", map);
    }

    public static void getInviteCodeByFarmerId(String farmerId) {
        String getNewDealRecordsUrl = "https://service.example/bada/ForWeiXinAppController/getInviteCodeByFarmerid.json";
        Map<String, String> map = new HashMap<>();
        map.put("zlFarmerInfo.farmerid", farmerId);
        baseRequestPost(getNewDealRecordsUrl, "getInviteCodeByFarmerId", map);
    }

    public static void addInviteCodeByFarmerId(String farmerId, String farmerCode) {
        String getNewDealRecordsUrl = "https://service.example/bada/ForWeiXinAppController/addInviteCodeByFarmerid.json";
        Map<String, String> map = new HashMap<>();
        map.put("zlFarmerInfo.farmerid", farmerId);
        // The invite code is sent with the farmer id to attach it. getInviteCodeByFarmerId reads
        // it back through the same key prefix.
        map.put("zlFarmerInfo.farmercode", farmerCode);
        baseRequestPost(getNewDealRecordsUrl, "addInviteCodeByFarmerId", map);
    }

    //获取提现申请记录(分页)
    public static void getZlDrawingApplyPageList(String farmerId, int pageIndex, int pageSize) {
        String url = "https://service.example/bada/ZlDrawingApplyController/queryZlDrawingApplyPageListForApp.json";
        Map<String, String> map = new HashMap<>();
        map.put("zlDrawingApply.farmerid", farmerId);
        // String.valueOf gives the same text as pageIndex + "", for example 2 becomes "2".
        map.put("processor.pageIndex", String.valueOf(pageIndex));
        map.put("processor.pageSize", String.valueOf(pageSize));
        baseRequestPost(url, "getZlDrawingApplyPageList", map);
    }
}
