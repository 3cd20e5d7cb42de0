package com.mirerio.hei.http;

import java.util.HashMap;
import java.util.Map;

public class HttpHelper {
    /**
     * Callbacks get the tag string each method passes to baseRequestPost, so one listener can tell
     * apart replies from different requests. Keep each tag unique and unchanged, or a listener's
     * branch for it will no longer match.
     */
    public interface TaskListener {
        /**
         * result is the response text for the request identified by tag.
         */
        void taskFinish(String result,String tag);
        /**
         * msg describes the failure of the request identified by tag; every request ends in either
         * this or taskFinish.
         */
        void taskError(String msg, String tag);
    }
    /*************** 全国代理充值记录**********************/
    public static void getZlBalanceChangeLogPageList(final String farmerid, final int pageIndex, final int pageSize){
        // The map's keys are the form field names, with a "dto.field" prefix where the endpoint
        // binds to a nested object. HashMap keeps no insertion order, so the order of the put
        // calls never affects the request.
        Map<String,String> requestMap = new HashMap<>();
        requestMap.put("zlBalanceChangeLog.farmerid",farmerid);
        // This list is always fixed to change reason "1". The trade variant below sends no reason,
        // so it gets the unfiltered list.
        requestMap.put("zlBalanceChangeLog.changereason","1");
        // Both paging values are sent as decimal strings. For example, pageIndex 2 and pageSize 20
        // become "2" and "20".
        requestMap.put("processor.pageIndex",String.valueOf(pageIndex));
        requestMap.put("processor.pageSize",String.valueOf(pageSize));
        String requestUrl = "https://service.example/bada/ZlBalanceChangeLogController/queryZlBalanceChangeLogPageListForAPP.json";
        String requestTag = "getZlBalanceChangeLogPageList";
        baseRequestPost(requestUrl,requestTag,requestMap);
    }
    /*************** 仑多付充值记录**********************/
    public static void getTradeZlBalanceChangeLogPageList(String farmerid, int pageIndex,int pageSize){
        Map<String,String> requestMap = new HashMap<>();
        requestMap.put("zlBalanceChangeLog.farmerid",farmerid);
        requestMap.put("processor.pageIndex",String.valueOf(pageIndex));
        requestMap.put("processor.pageSize",String.valueOf(pageSize));
        String requestUrl = "https://service.example/bada/ZlBalanceChangeLogController/queryTradeZlBalanceChangeLogPageList.json";
        String requestTag = "getTradeZlBalanceChangeLogPageList";
        baseRequestPost(requestUrl,requestTag,requestMap);
    }
    /*************** 设置支付密码**********************/
    public static void setUserPayPas(String farmerid, String setPas){
        Map<String,String> requestMap = new HashMap<>();
        // The user id goes under the key tUserId here, not under a farmerid key, because this
        // endpoint expects that name.
        requestMap.put("tUserId",farmerid);
        requestMap.put("setPas",setPas);
        String requestUrl = "https://service.example/bada/C2BEsbController/setUserPayPas.json";
        String requestTag = "setUserPayPas";
        baseRequestPost(requestUrl,requestTag,requestMap);
    }

    /*************** 验证支付密码**********************/
    public static void checkPayPassword(String farmerid, String inputPas){
        Map<String,String> requestMap = new HashMap<>();
        requestMap.put("tUserId",farmerid);
        requestMap.put("inputPas",inputPas);
        String requestUrl = "https://service.example/bada/C2BEsbController/checkPayPassword.json";
        String requestTag = "checkPayPassword";
        baseRequestPost(requestUrl,requestTag,requestMap);
    }

    /*************** 解绑银行卡**********************/
    public static void unBindBankCard(String farmerId, String bindBankAcctId){
        Map<String,String> requestMap = new HashMap<>();
        requestMap.put("unBindBankCardDTO.tUserId",farmerId);
        requestMap.put("unBindBankCardDTO.bindBankAcctId",bindBankAcctId);
        String requestUrl = "https://service.example/bada/C2BEsbController/unBindBankCard.json";
        String requestTag = "unBindBankCard";
        baseRequestPost(requestUrl,requestTag,requestMap);
    }

    /*************** 获取手机验证码**********************/
    public static void getBankBindVerificationCode(String farmerId, String bankCardNo, String phoneNumber){
        Map<String,String> requestMap = new HashMap<>();
        requestMap.put("tUserId",farmerId);
        requestMap.put("bankCardNo",bankCardNo);
        requestMap.put("phoneNumber",phoneNumber);
        String requestUrl = "https://service.example/bada/C2BEsbController/getbankbindVerificationCode.json";
        String requestTag = "getBankBindVerificationCode";
        baseRequestPost(requestUrl,requestTag,requestMap);
    }
    /*************** 校验手机验证码**********************/
    public static void checkbankbindVerificationCode(String farmerId, String bankCardNo, String verificationCode){
        Map<String,String> requestMap = new HashMap<>();
        requestMap.put("tUserId",farmerId);
        requestMap.put("bankCardNo",bankCardNo);
        requestMap.put("verificationCode",verificationCode);
        String requestUrl = "https://service.example/bada/C2BEsbController/checkbankbindVerificationCode.json";
        String requestTag = "checkbankbindVerificationCode";
        baseRequestPost(requestUrl,requestTag,requestMap);
    }

    /*************** 校验是否认证过**********************/
    public static void getCertState(String farmerId){
        Map<String,String> requestMap = new HashMap<>();
        requestMap.put("tUserId",farmerId);
        String requestUrl = "https://service.example/bada/C2BEsbController/getCertState.json";
        String requestTag = "getCertState";
        baseRequestPost(requestUrl,requestTag,requestMap);
    }

    /*************** 绑定银行卡**********************/
    public static void bindTxBankCard(String farmerId, String userName, String bankNo, String bankAcctNo, String phoneNoOfCard, String bankName){
        Map<String,String> requestMap = new HashMap<>();
        requestMap.put("bindBankCardOfESBDTO.tUserId",farmerId);
        requestMap.put("bindBankCardOfESBDTO.userName",userName);
        requestMap.put("bindBankCardOfESBDTO.bankNo",bankNo);
        requestMap.put("bindBankCardOfESBDTO.bankAcctNo",bankAcctNo);
        requestMap.put("bindBankCardOfESBDTO.phoneNoOfCard",phoneNoOfCard);
        requestMap.put("bindBankCardOfESBDTO.bankName",bankName);
        // cardNature is always "0" when binding. checkBankCard instead takes it from the caller.
        requestMap.put("bindBankCardOfESBDTO.cardNature","0");
        // Only this exact bank number gives card type "0"; any other value gives "2". Calling
        // equals on the literal means a null bankNo falls into "2" rather than throwing.
        requestMap.put("bindBankCardOfESBDTO.cardType"
                ,"304100040000".equals(bankNo)?"0":"2");//卡类型取决于银行编号
        String requestUrl = "https://service.example/bada/C2BEsbController/bindTxBankCard.json";
        String requestTag = "bindTxBankCard";
        baseRequestPost(requestUrl,requestTag,requestMap);
    }

    /*************** 充值接口**********************/
    public static void getRecharge(String farmerId, String bindBankAcctId, String rechargeAmt){
        Map<String,String> requestMap = new HashMap<>();
        requestMap.put("rechargeOfEsbDTO.tUserId",farmerId);
        requestMap.put("rechargeOfEsbDTO.bindBankAcctId",bindBankAcctId);
        // The amount is passed through as the caller's string, with no parsing or formatting here.
        requestMap.put("rechargeOfEsbDTO.rechargeAmt",rechargeAmt);
        String requestUrl = "https://service.example/bada/C2BEsbController/Recharge.json";
        String requestTag = "getRecharge";
        baseRequestPost(requestUrl,requestTag,requestMap);
    }

    /*************** 提现接口**********************/
    public static void saveAddZlDrawingApply(String farmerId, String farmername, String amount, String bankcard, String bankcardid, String paypassword){
        Map<String,String> requestMap = new HashMap<>();
        // Amount and pay password go in the same request. There is no separate checkPayPassword
        // call in this path.
        requestMap.put("zlDrawingApply.farmername",farmername);
        requestMap.put("zlDrawingApply.farmerid",farmerId);
        requestMap.put("zlDrawingApply.amount",amount);
        requestMap.put("zlDrawingApply.bankcard",bankcard);
        requestMap.put("zlDrawingApply.bankcardid",bankcardid);
        requestMap.put("zlDrawingApply.paypassword",paypassword);
        String requestUrl = "https://service.example/bada/ZlDrawingApplyController/saveAddZlDrawingApply.json";
        String requestTag = "saveAddZlDrawingApply";
        baseRequestPost(requestUrl,requestTag,requestMap);
    }

    /*************** 微信，支付宝充值**********************/
    public static void getWxOrAlipayRecharge(String farmerid, String money, int from){
        Map<String,String> requestMap = new HashMap<>();
        requestMap.put("zlPayLog.farmerid",farmerid);
        requestMap.put("zlPayLog.payamount",money);
        // The int is sent as its decimal string. For example, from = 2 sends paytype "2".
        requestMap.put("zlPayLog.paytype",String.valueOf(from));
        String requestUrl = "https://service.example/bada/ZlPayLogController/WxOrAlipayRecharge.json";
        String requestTag = "getWxOrAlipayRecharge";
        baseRequestPost(requestUrl,requestTag,requestMap);
    }


    /*************** 零钱支付**********************/
    public static void useBalance(String farmerid, String Amt, String inputPas, String serial, String memo){
        Map<String,String> requestMap = new HashMap<>();
        requestMap.put("useBalanceDTO.tUserId",farmerid);
        requestMap.put("useBalanceDTO.Amt",Amt);
        requestMap.put("useBalanceDTO.inputPas",inputPas);
        requestMap.put("useBalanceDTO.serial",serial);
        requestMap.put("useBalanceDTO.memo",memo);
        // rechangesouce is always "1" for balance payments; callers cannot set it.
        requestMap.put("useBalanceDTO.rechangesouce","1");
        String requestUrl = "https://service.example/bada/C2BEsbController/useBalance.json";
        String requestTag = "useBalance";
        baseRequestPost(requestUrl,requestTag,requestMap);
    }

    /*************** 银行卡支付**********************/
    public static void useTradeOfESB(String farmerid, String tradeAmt, String tid,String bankAcctId){
        Map<String,String> requestMap = new HashMap<>();
        // This DTO uses the key userId, not tUserId like the other tradeOfESB-style calls, so keep
        // the key as written.
        requestMap.put("tradeOfESBDTO.userId",farmerid);
        requestMap.put("tradeOfESBDTO.tradeAmt",tradeAmt);
        requestMap.put("tradeOfESBDTO.bindBankAcctId",bankAcctId);
        requestMap.put("tradeOfESBDTO.tid",tid);
        String requestUrl = "https://service.example/bada/C2BEsbController/tradeOfESB.json";
        String requestTag = "useTradeOfESB";
        baseRequestPost(requestUrl,requestTag,requestMap);
    }

    /***************     忘记密码，校验手机验证码          ******************/
    public static void checkForgetPasVerificationCode(String tUserId, String verificationCode){
        Map<String,String> requestMap = new HashMap<>();
        requestMap.put("tUserId",tUserId);
        requestMap.put("verificationCode",verificationCode);
        String requestUrl = "https://service.example/bada/C2BEsbController/checkForgetPasVerificationCode.json";
        String requestTag = "checkForgetPasVerificationCode";
        baseRequestPost(requestUrl,requestTag,requestMap);
    }

    /***************     获取邀请会员列表数据          ******************/
    public static void getZlFarmerInfoInvitePersonList(String farmerid, int pageIndex, int pageSize){
        Map<String,String> requestMap = new HashMap<>();
        requestMap.put("zlFarmerInfo.farmerid",farmerid);
        requestMap.put("processor.pageIndex",String.valueOf(pageIndex));
        requestMap.put("processor.pageSize",String.valueOf(pageSize));
        String requestUrl = "https://service.example/bada/ForWeiXinAppController/queryZlFarmerInfoInvitePersonList.json";
        String requestTag = "getZlFarmerInfoInvitePersonList";
        baseRequestPost(requestUrl,requestTag,requestMap);
    }

    /***************     获取邀请会员列表数据          ******************/
    public static void getZlFarmerInfoInvitePersonListNew(String farmerid, int pageIndex, int pageSize,String farmername){
        Map<String,String> requestMap = new HashMap<>();
        requestMap.put("zlFarmerInfo.farmerid",farmerid);
        requestMap.put("processor.pageIndex",String.valueOf(pageIndex));
        requestMap.put("processor.pageSize",String.valueOf(pageSize));
        // An empty name leaves the filter field out entirely. A null name is not equal to "", so
        // it is still put into the map.
        if(!"".equals(farmername)){
            requestMap.put("zlFarmerInfo.farmername",farmername);
        }
        String requestUrl = "https://service.example/bada/ForWeiXinAppController/queryZlMemberListByFarmercode.json";
        String requestTag = "getZlFarmerInfoInvitePersonListNew";
        baseRequestPost(requestUrl,requestTag,requestMap);
    }

    /***********验证银行卡信息*************/
    public static void checkBankCard(String farmerId, String userName, String certType, String certNo, String bankNo, String bankAcctNo, String phoneNoOfCard, String cardNature){
        Map<String,String> requestMap = new HashMap<>();
        requestMap.put("bindBankCardOfESBDTO.tUserId",farmerId);
        requestMap.put("bindBankCardOfESBDTO.userName",userName);
        requestMap.put("bindBankCardOfESBDTO.certType",certType);
        requestMap.put("bindBankCardOfESBDTO.certNo",certNo);
        requestMap.put("bindBankCardOfESBDTO.bankNo",bankNo);
        requestMap.put("bindBankCardOfESBDTO.bankAcctNo",bankAcctNo);
        requestMap.put("bindBankCardOfESBDTO.phoneNoOfCard",phoneNoOfCard);
        requestMap.put("bindBankCardOfESBDTO.cardNature",cardNature);
        String requestUrl = "https://service.example/bada/C2BEsbController/checkBankCard.json";
        String requestTag = "checkBankCard";
        baseRequestPost(requestUrl,requestTag,requestMap);
    }

    /*********** 获取会员信息列表 ********************/
    public static void getMemberListData(String commissionerid,String name,int pageIndex,int pageSize){
        Map<String,String> requestMap = new HashMap<>();
        requestMap.put("zlCommissioner.commissionerid",commissionerid);
        // The name filter is sent only when name is non-empty. A null name still passes this check
        // and is put into the map.
        if(!"".equals(name)){
            requestMap.put("zlCommissioner.name",name);
        }
        // Concatenating with "" gives the same decimal text as String.valueOf, so 3 becomes "3".
        requestMap.put("processor.pageIndex",""+pageIndex);
        requestMap.put("processor.pageSize",""+pageSize);
        String requestUrl = "https://service.example/bada/zl/AppZlMemberController/queryZlCommissionerBelongMemberDataByNameAndTel.json";
        String requestTag = "getMemberListData";
        baseRequestPost(requestUrl,requestTag,requestMap);
    }

    /***********  根据用户ID获取当前账号信息 ********************/
    public static void getMemberDetailData(String farmerid){
        Map<String,String> requestMap = new HashMap<>();
        requestMap.put("zlMember.farmerid",farmerid);
        String requestUrl = "https://service.example/bada/zl/AppZlMemberController/appLoadZlMemberInfo.json";
        String requestTag = "getMemberDetailData";
        baseRequestPost(requestUrl,requestTag,requestMap);
    }
    /*********** 获取区域专区地址********************/
    public static void getRegionalUrl(){
        Map<String,String> requestMap = new HashMap<>();
        // The ad type is always "3" for this query.
        requestMap.put("zlMallRegionalAdvertisement.adtype","3");
        String requestUrl = "https://service.example/badamall/ZlMallRegionalAdvertisementController/queryZlMallRegionalIndexListHomeForcheck.json";
        String requestTag = "getRegionalUrl";
        baseRequestPost(requestUrl,requestTag,requestMap);
    }
    /*********** 根据城市获取地级市数据********************/
    public static void getPrefectureDataByCity(String city){
        Map<String,String> requestMap = new HashMap<>();
        requestMap.put("zlMallRegionalManagement.city",city);
        String requestUrl = "https://service.example/badamall/ZlMallRegionalManagementController/loadZlMallRegionalManagementByCity.json";
        String requestTag = "getPrefectureDataByCity";
        baseRequestPost(requestUrl,requestTag,requestMap);
    }
    /*********** 获取地级市数据********************/
    public static void getPrefectureData(){
        // No parameters; the map is sent empty.
        Map<String,String> requestMap = new HashMap<>();
        String requestUrl = "https://service.example/badamall/ZlMallRegionalAdvertisementController/getRegionalList.json";
        String requestTag = "getPrefectureData";
        baseRequestPost(requestUrl,requestTag,requestMap);
    }
    /*********** 获取主页菜单数据********************/
    public static void getHomeMenuData(){
        Map<String,String> requestMap = new HashMap<>();
        String requestUrl = "https://service.example/bada/zl/AppZlMemberController/queryNewAppPageHomeTitleContentList.json";
        String requestTag = "getHomeMenuData";
        baseRequestPost(requestUrl,requestTag,requestMap);
    }

    /*********** 获取会话头像和昵称********************/
    public static void rongCloudGetNameAndHeadimg(String farmerid, String allianceid, String type ){
        Map<String,String> requestMap = new HashMap<>();
        // type itself is always sent. "1" adds farmerid, and "2" adds allianceid. Any other value,
        // including null, sends type alone.
        requestMap.put("type",type);
        if("1".equals(type)){
            requestMap.put("farmerid",farmerid);
        }else if("2".equals(type)){
            requestMap.put("allianceid",allianceid);
        }
        String requestUrl = "https://service.example/bada/AppFarmerInfoController/queryFarmerinfoAndAllianceinfoById.json";
        String requestTag = "rongCloudGetNameAndHeadimg";
        baseRequestPost(requestUrl,requestTag,requestMap);
    }

    /*********** 获取客服ID********************/
    public static void getServicetIdByShopid(String shopid){
        Map<String,String> requestMap = new HashMap<>();
        requestMap.put("zlMallShopPersonManager.shopid",shopid);
        String requestUrl = "https://service.example/badamall/zhiliang/ZlMallShopPersonManagerController/queryZlMallShopPersonManagerListByShopid.json";
        String requestTag = "getServicetIdByShopid";
        baseRequestPost(requestUrl,requestTag,requestMap);
    }

    /*********** 获取绑定手机号验证码********************/
    public static void getBindPhoneVerificaionCode(String phoneNumber,String verificationCode){
        // The phone number and code go to the bind-verification endpoint. This is separate from
        // the bank-card verification calls.
        Map<String,String> requestMap = new HashMap<>();
        requestMap.put("phoneNumber",phoneNumber);
        requestMap.put("verificationCode",verificationCode);
        String requestUrl = "https://service.example/bada/FarmerInfoBindController/getVerificationForBind.json";
        String requestTag = "getBindPhoneVerificaionCode";
        baseRequestPost(requestUrl,requestTag,requestMap);
    }

    /*********** 校验绑定手机号********************/
    public static void checkPhoneNumber(String phoneNumber,String farmerid){
        Map<String,String> requestMap = new HashMap<>();
        requestMap.put("phoneNumber",phoneNumber);
        requestMap.put("farmerid",farmerid);
        String requestUrl = "https://service.example/bada/FarmerInfoBindController/checkBindPhoneNumber.json";
        String requestTag = "checkPhoneNumber";
        baseRequestPost(requestUrl,requestTag,requestMap);
    }

    /*********** 更新新绑定手机号********************/
    public static void saveNewPhoneInfo(String farmerid,String tel){
        Map<String,String> requestMap = new HashMap<>();
        requestMap.put("zlFarmerInfo.farmerid",farmerid);
        requestMap.put("zlFarmerInfo.tel",tel);
        String requestUrl = "https://service.example/bada/FarmerInfoBindController/saveFarmerInforByPhoneNumber.json";
        String requestTag = "saveNewPhoneInfo";
        baseRequestPost(requestUrl,requestTag,requestMap);
    }

    /*********** 获取活动弹窗及信息********************/
    public static void getHomeActivity( ){
        Map<String,String> requestMap = new HashMap<>();
        // remark1 is always "1" for this activity query.
        requestMap.put("zlBAppActivity.remark1","1");
        String requestUrl = "https://service.example/zlbAppHomeController/getZlBAppActivity.json";
        String requestTag = "getHomeActivity";
        baseRequestPost(requestUrl,requestTag,requestMap);
    }

    /*********** 更新购物车获取运费********************/
    public static void getSentPrice(String userid, String productlist){
        Map<String,String> requestMap = new HashMap<>();
        requestMap.put("userid",userid);
        // productlist is passed through as one string; its format is whatever the caller builds.
        requestMap.put("productlist",productlist);
        String requestUrl = "https://service.example/badamall/AppZlGoodInfoController/querySentPriceByGoodsCart.json";
        String requestTag = "getSentPrice";
        baseRequestPost(requestUrl,requestTag,requestMap);
    }

    /*********** 判断是否个人联盟成员********************/
    public static void isCommissioner(String userid){
        Map<String,String> requestMap = new HashMap<>();
        requestMap.put("farmerid",userid);
        String requestUrl = "https://service.example/badamall/AppZlGoodInfoController/appIsMemberByFarmerid.json";
        String requestTag = "isCommissioner";
        baseRequestPost(requestUrl,requestTag,requestMap);
    }

    /*********** 获取配送方式********************/
    public static void getDeliverType(){
        Map<String,String> requestMap = new HashMap<>();
        String requestUrl = "https://service.example/badamall/AppZlGoodInfoController/appQueryDeliverGoodsType.json";
        String requestTag = "getDeliverType";
        baseRequestPost(requestUrl,requestTag,requestMap);
    }

    /*********** 获取配送方式和退款原因********************/
    public static void getSpinnerData(int type){
        Map<String,String> requestMap = new HashMap<>();
        // 1 selects the delivery types and 2 selects the refund reasons. Any other value sends an
        // empty map with no kindCode.
        switch (type){
            case 1:
                requestMap.put("kindCode", "DELIVER_GOODS_TYPE");
                break;
            case 2:
                requestMap.put("kindCode", "REFUND_REASON_TYPE");
                break;
        }
        String requestUrl = "https://service.example/badamall/AppZlGoodInfoController/appQuerySysCodelistByData.json";
        String requestTag = "getSpinnerData";
        baseRequestPost(requestUrl,requestTag,requestMap);
    }

    /*********** 提交退货申请信息********************/
    public static void commitRefundInfo(String orderId, String refundUserId, String refundReasonType, String refundReason,String images){
        Map<String,String> requestMap = new HashMap<>();
        requestMap.put("zlMallRefundApplication.ordernum", orderId);
        requestMap.put("zlMallRefundApplication.refunduserid", refundUserId);
        requestMap.put("zlMallRefundApplication.refundreasontype", refundReasonType);
        // An empty reason or an empty image string leaves that field out. Null values are not
        // equal to "" and are still put in.
        if(!"".equals(refundReason)){
            requestMap.put("zlMallRefundApplication.refundreason", refundReason);
        }
        if(!"".equals(images)){
            requestMap.put("zlMallRefundApplication.img", images);
        }
        String requestUrl = "https://service.example/badamall/AppZlGoodInfoController/appSaveAddZlMallRefundApplication.json";
        String requestTag = "commitRefundInfo";
        baseRequestPost(requestUrl,requestTag,requestMap);
    }

    /*********** 获取退货列表********************/
    public static void getRefundListData(String userid,int pageIndex){
        Map<String,String> requestMap = new HashMap<>();
        requestMap.put("zlShopOrderAndGoodOrderDTO.userid",userid);
        // The page size is always 10 here, so callers supply only the page index.
        requestMap.put("processor.pageSize","10");
        requestMap.put("processor.pageIndex",""+pageIndex);
        String requestUrl = "https://service.example/badamall/AppZlGoodInfoController/appqueryZlShopOrderReturnSalseByUserId.json";
        String requestTag = "getRefundListData";
        baseRequestPost(requestUrl,requestTag,requestMap);
    }

    /*********** 获取退货详情********************/
    public static void getRefundData(String orderId){
        Map<String,String> requestMap = new HashMap<>();
        requestMap.put("zlShopOrderAndGoodOrderDTO.orderid",orderId);
        String requestUrl = "https://service.example/badamall/AppZlGoodInfoController/appQueryReFundZlOrderInfo.json";
        String requestTag = "getRefundData";
        baseRequestPost(requestUrl,requestTag,requestMap);
    }

    /*********** 验证验证码是否有效********************/
    public static void getCode(String tel,String verificationcode,String datasource){
        Map<String,String> requestMap = new HashMap<>();
        requestMap.put("zlVerificationcodeCheck.tel",tel);
        requestMap.put("zlVerificationcodeCheck.verificationcode",verificationcode);
        // The suffix is always appended. For example, "login" becomes "login_Android", and a null
        // datasource becomes "null_Android" by string concatenation.
        requestMap.put("zlVerificationcodeCheck.datasource",datasource+"_Android");
        String requestUrl = "https://service.example/bada/ZlVerificationcodeCheckController/getZlVerificationcodeCheck.json";
        String requestTag = "getCode";
        baseRequestPost(requestUrl,requestTag,requestMap);
    }

    /*********** 获取材料列表********************/
    public static void getMaterialsListData(String applytraderid){
        Map<String,String> requestMap = new HashMap<>();
        // The parameter applytraderid is sent under the key applyfarmerid.
        requestMap.put("zlMallWangshengBusiness.applyfarmerid",applytraderid);
        String requestUrl = "https://service.example/badamall/ZlMallWangshengBusinessForAppController/queryZlMallWangshengInfonameList.json";
        String requestTag = "getMaterialsListData";
        baseRequestPost(requestUrl,requestTag,requestMap);
    }

    /*********** 提交材料列表********************/
    public static void commitMaterialsList(String id){
        Map<String,String> requestMap = new HashMap<>();
        requestMap.put("zlMallWangshengBusiness.id",id);
        String requestUrl = "https://service.example/badamall/ZlMallWangshengBusinessForAppController/saveUpdateZlMallWangshengBusinessById.json";
        String requestTag = "commitMaterialsList";
        baseRequestPost(requestUrl,requestTag,requestMap);
    }

    /*********** 获取材料图片数据********************/
    public static void getMaterialsImageData(String infonameid){
        Map<String,String> requestMap = new HashMap<>();
        requestMap.put("zlMallWangshengDetail.infonameid",infonameid);
        String requestUrl = "https://service.example/badamall/ZlMallWangshengBusinessForAppController/queryZlMallWangshengDetailListByInfonameid.json";
        String requestTag = "getMaterialsImageData";
        baseRequestPost(requestUrl,requestTag,requestMap);
    }

    /***********上传材料图片********************/
    public static void uploadMaterialsImage(String infonameid,String picture){
        Map<String,String> requestMap = new HashMap<>();
        requestMap.put("zlMallWangshengDetail.infonameid",infonameid);
        requestMap.put("zlMallWangshengDetail.picture",picture);
        String requestUrl = "https://service.example/badamall/ZlMallWangshengBusinessForAppController/saveAddZlMallWangshengDetail.json";
        String requestTag = "uploadMaterialsImage";
        baseRequestPost(requestUrl,requestTag,requestMap);
    }

    /*********** 删除材料图片********************/
    public static void deleteMaterialsImage(String id,String infonameid){
        Map<String,String> requestMap = new HashMap<>();
        // Both the detail id and its infonameid are sent, so the delete names the image and the
        // group it belongs to.
        requestMap.put("zlMallWangshengDetail.id",id);
        requestMap.put("zlMallWangshengDetail.infonameid",infonameid);
        String requestUrl = "https://service.example/badamall/ZlMallWangshengBusinessForAppController/deleteZlMallWangshengDetailForApp.json";
        String requestTag = "deleteMaterialsImage";
        baseRequestPost(requestUrl,requestTag,requestMap);
    }

    /*********** 获取欢迎页广告********************/
    public static void getWelcomeAd(){
        Map<String,String> requestMap = new HashMap<>();
        String requestUrl = "https://service.example/badamall/AppZlGoodInfoController/queryZlMallAdvertisementPicListForAppAd.json";
        String requestTag = "getWelcomeAd";
        baseRequestPost(requestUrl,requestTag,requestMap);
    }

}
