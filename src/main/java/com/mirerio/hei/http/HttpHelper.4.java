package com.mirerio.hei.http;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds one form map per endpoint and hands it to baseRequestPost with a tag string; callers tell
 * replies apart by that tag, so a tag must not change unless every listener for it changes too.
 */
public class HttpHelper {


    //一键卖粮
    public static void getYJMLData2(String farmerid) {
        //参数:farmerid ->请先登录
        String getNewDealRecordsUrl = "https://api.grain.example/bada/ForWeiXinAppController/getFarmerInfoForsellfood.json";
        Map<String, String> map = new HashMap<String, String>();
        // Only an empty string skips the key. A null farmerid passes this check and is put into
        // the map as null, so callers should pass "" when nobody is logged in.
        if (!"".equals(farmerid)) {
            map.put("zlFarmerInfo.farmerid", farmerid);
        }

        baseRequestPost(getNewDealRecordsUrl, "getYJMLData2", map);
    }

    /**
     * Every argument goes into the map as is, with no empty or null check, so each key is always
     * sent even when its value is "".
     */
    public static void commitYJMLData(String transportmethod, String category, String receivingmethod, String farmertype, String gpsx, String gpsy, String farmername, String estimate, String farmertel, String farmeraddress, String province, String city, String district, String cardid, String cardimg1, String cardimg2, String orderprice, String neardepotid, String sort, String userid) {
        //transportmethod  运送方式（0=送货上门，1=自己送）
        //category         交货形式（1=散粮，2=小袋装，3=中袋装，4=大袋装）
        //receivingmethod  收货方式（1 = 农行入库， 2 = 农行转账， 3 = 现金， 4 = 报废）
        //farmertype       交售人身份（1= 农户自己，2= 他人代理）
        //gpsx 经度
        //gpsy 纬度
        //farmername       农户姓名
        //estimate	         预秤重量
        //farmertel	       农户电话
        //farmeraddress	  农户详细地址
        //province        省
        //city            市
        //district        区
        //cardid           身份证号
        //cardimg1         身份证正面照片
        //cardimg2         身份证背面照片
        //orderprice       订单价格
        //neardepotid      距离最近的粮库id
        //sort             粮库名称
        //userid           登陆后获取到的id
        //身份证字段同时以cardid/cardimg和cartid/cartimg两种键名提交
        String getNewDealRecordsUrl = "https://api.grain.example/bada/ForWeiXinAppController/saveFarmerOrder.json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("zlFarmerOrder.transportmethod", transportmethod);
        map.put("zlFarmerOrder.category", category);
        map.put("zlFarmerOrder.receivingmethod", receivingmethod);
        map.put("zlFarmerOrder.farmertype", farmertype);
        map.put("zlFarmerOrder.gpsx", gpsx);
        map.put("zlFarmerOrder.gpsy", gpsy);
        map.put("zlFarmerOrder.farmername", farmername);
        map.put("zlFarmerOrder.estimate", estimate);
        map.put("zlFarmerOrder.farmertel", farmertel);
        map.put("zlFarmerOrder.farmeraddress", farmeraddress);
        map.put("zlFarmerOrder.province", province);
        map.put("zlFarmerOrder.city", city);
        map.put("zlFarmerOrder.district", district);
        map.put("zlFarmerOrder.cardid", cardid);
        map.put("zlFarmerOrder.cardimg1", cardimg1);
        map.put("zlFarmerOrder.cardimg2", cardimg2);
        // The same three ID-card values go in a second time under the cartid/cartimg keys, so the
        // server gets them under both spellings; dropping either set changes what the endpoint
        // receives.
        map.put("zlFarmerOrder.cartid", cardid);
        map.put("zlFarmerOrder.cartimg1", cardimg1);
        map.put("zlFarmerOrder.cartimg2", cardimg2);
        map.put("zlFarmerOrder.orderprice", orderprice);
        map.put("zlFarmerOrder.neardepotid", neardepotid);
        map.put("zlFarmerOrder.sort", sort);
        map.put("userid", userid);
        // opened is always sent as an empty string.
        map.put("opened", "");
        map.put("processor.pageIndex", "1");
        // A page size of -1 is sent along with page 1 on the order save call. The page keys here
        // use a lowercase p, unlike the PageIndex/PageSize keys in the list calls below.
        map.put("processor.pageSize", "-1");
        baseRequestPost(getNewDealRecordsUrl, "commitYJMLData", map);
    }

    /**
     * The parameters come in as (gpsy, gpsx), latitude first, so callers passing (gpsx, gpsy) by
     * position would swap the coordinates.
     */
    public static void getYJMLSuccessData(String gpsy, String gpsx) {
        //参数:gpsx ->经度
        //gpsy ->纬度
        String getNewDealRecordsUrl = "https://api.grain.example/bada/ForWeiXinAppController/getNearestGranary.json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("zlGrainDepotInfo.gpsy", gpsy);
        map.put("zlGrainDepotInfo.gpsx", gpsx);
        baseRequestPost(getNewDealRecordsUrl, "getYJMLSuccessData", map);
    }

    //智能选种
    public static void getIntelligentSelectionData(String province, String longitude, String latitude, String geologicaltype, String graintype) {
        //参数:province->省份名
        //longitude->经度
        //latitude->纬度
        //geologicaltype->地质类型
        //graintype->粮食类型 0玉米 1小麦 2水稻

        String getNewDealRecordsUrl = "https://api.grain.example/bada/ForWeiXinAppController/querySeedsDataForAPP.json";
        Map<String, String> map = new HashMap<String, String>();

        map.put("zlLandareaInfo.province", province);
        map.put("zlLandareaInfo.longitude", longitude);
        map.put("zlLandareaInfo.latitude", latitude);
        map.put("zlLandareaInfo.geologicaltype", geologicaltype);
        map.put("graintype", graintype);
        baseRequestPost(getNewDealRecordsUrl, "getIntelligentSelectionData", map);
    }

    /**
     * The bounds arrive as upper then lower but go into the map lower first; order inside a
     * HashMap has no effect, only the key names matter.
     */
    public static void getSeedData(String province, String longitude, String latitude, String geologicaltype, String graintype, String utemperature, String dtemperature, String udays, String days) {
        //参数:province ->所在省
        // longitude->经度
        // latitude->纬度
        //geologicaltype->地质类型
        //  graintype->粮食类型 0玉米 1小麦 2水稻
        //  utemperature->温度上限
        //  dtemperature->温度下限
        //  udays->天数上限
        //  days->天数下限

        String getNewDealRecordsUrl = "https://api.grain.example/bada/ForWeiXinAppController/querySeedsDataForWxByCustom.json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("zlLandareaInfo.province", province);
        map.put("zlLandareaInfo.longitude", longitude);
        map.put("zlLandareaInfo.latitude", latitude);
        map.put("zlLandareaInfo.geologicaltype", geologicaltype);
        map.put("graintype", graintype);
        map.put("dtemperature", dtemperature);
        map.put("utemperature", utemperature);
        map.put("days", days);
        map.put("udays", udays);
        baseRequestPost(getNewDealRecordsUrl, "getSeedData", map);
    }

    //在线问答
    public static void getOnlineQuestionData(String hotquestion, String farmerid, String category, String province, String city, String district, String asktime, int PageIndex, int PageSize, String flag, String forwardprofessorid) {
        //空字符串的条件不提交；flag为"myAsk"时按提问者查询，为"askProfessor"时按转发专家查询
        String getNewDealRecordsUrl = "https://api.grain.example/bada/ForWeiXinAppController/queryZlBFarmerQuestionListForAPP.json";
        Map<String, String> map = new HashMap<String, String>();
        if (!"".equals(hotquestion)) {
            map.put("zlQuestionAndFarmerInfoDTO.hotquestion", hotquestion);
        }
        if (!"".equals(farmerid)) {
            map.put("zlQuestionAndFarmerInfoDTO.farmerid", farmerid);
        }
        // Category is left out whenever flag is "askProfessor", even when it is non-empty, so that
        // query is filtered only by the forwarding professor and the other non-empty fields.
        if (!"".equals(category) && !"askProfessor".equals(flag)) {
            map.put("zlQuestionAndFarmerInfoDTO.category", category);
        }
        if (!"".equals(province)) {
            map.put("zlQuestionAndFarmerInfoDTO.province", province);
        }
        if (!"".equals(city)) {
            map.put("zlQuestionAndFarmerInfoDTO.city", city);
        }
        if (!"".equals(district)) {
            map.put("zlQuestionAndFarmerInfoDTO.district", district);
        }
        if (!"".equals(asktime)) {
            map.put("zlQuestionAndFarmerInfoDTO.asktime", asktime);
        }
        // A "myAsk" query sends farmerid a second time, as askerid; with an empty farmerid,
        // askerid is still put in as "" even though the farmerid key was skipped.
        if ("myAsk".equals(flag)) {
            map.put("zlQuestionAndFarmerInfoDTO.askerid", farmerid);

        } else if ("askProfessor".equals(flag)) {
            map.put("zlQuestionAndFarmerInfoDTO.forwardprofessorid", forwardprofessorid);
            // This key holds a space after the dot and is sent as an empty value; it is a
            // different key from one without the space, so editing it changes what the server
            // receives.
            map.put("zlQuestionAndFarmerInfoDTO. professoranserstatus", "");
        }
        // Page numbers are joined onto "" to make strings; the key casing here is
        // PageIndex/PageSize, while the news and depot calls use pageIndex/pageSize.
        map.put("processor.PageIndex", "" + PageIndex);
        map.put("processor.PageSize", "" + PageSize);
        baseRequestPost(getNewDealRecordsUrl, "getOnlineQuestionData", map);
    }

    public static void likeOrShare(String questionid, String farmerid, String code) {
        //点赞或者分享
        // questionid ->提问列表中参数questionid
        //farmerid   ->请先登录
        //code       ->0为点赞 1为分享
        String getNewDealRecordsUrl = "https://api.grain.example/bada/ForWeiXinAppController/updateQuestionFavourOrsharenum.json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("zlQuestionAndFarmerInfoDTO.questionid", questionid);
        if (!"".equals(farmerid)) {
            map.put("zlQuestionAndFarmerInfoDTO.farmerid", farmerid);
        }
        // Per the note above, code 0 means like and 1 means share; the value goes to the server
        // unchecked.
        map.put("code", code);
        baseRequestPost(getNewDealRecordsUrl, "likeOrShare", map);
    }

    public static void getQuestionTypeListData(String flag) {
        //获取问题类型接口
        //没有参数
        String getNewDealRecordsUrl = "https://api.grain.example/bada/ForWeiXinAppController/getQuestionTypeList.json";
        Map<String, String> map = new HashMap<String, String>();
        // The caller's flag is put in front of the tag, so several screens can ask for the type
        // list and each pick out only its own reply.
        baseRequestPost(getNewDealRecordsUrl, flag + "getQuestionTypeListData", map);
    }

    //获取我的页面数据接口:
    public static void getMyFragmentNewData(String farmerid) {
        //参数:farmerid  ->请先登录
        String getNewDealRecordsUrl = "https://api.grain.example/bada/ForWeiXinAppController/getFarmerInfoFormy.json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("zlFarmerInfo.farmerid", farmerid);
        baseRequestPost(getNewDealRecordsUrl, "getMyFragmentNewData", map);
    }

    //获取我的会员
    public static void getMyMemberData(String commissionerid, int PageIndex, int PageSize) {
        //commissionerid  ->请先登录
        String getNewDealRecordsUrl = "https://api.grain.example/bada/ForWeiXinAppController/queryZlMemberPageListMatchField.json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("zlMember.commissionerid", commissionerid);
        map.put("processor.PageIndex", "" + PageIndex);
        map.put("processor.PageSize", "" + PageSize);
        baseRequestPost(getNewDealRecordsUrl, "getMyMemberData", map);
    }

    //保存银行卡信息
    public static void saveBankData(String account, String bank, String bankcode, String bankcard, String bankcity, String bankprovince, String farmerid) {
        //参数account  bank  bankcode bankcard bankcity bankprovince farmerid
        String getNewDealRecordsUrl = "https://api.grain.example/bada/ForWeiXinAppController/saveUpdateZlFarmersAgreementById.json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("zlFarmerInfo.account", account);
        map.put("zlFarmerInfo.bank", bank);
        map.put("zlFarmerInfo.bankcode", bankcode);
        map.put("zlFarmerInfo.bankcard", bankcard);
        map.put("zlFarmerInfo.bankcity", bankcity);
        map.put("zlFarmerInfo.bankprovince", bankprovince);
        map.put("zlFarmerInfo.farmerid", farmerid);
        baseRequestPost(getNewDealRecordsUrl, "saveBankData", map);
    }

    public static void updateMyData(String farmername, String farmertype, String tel, String province, String city, String district, String address, String cardid, String cardimg1, String cardimg2, String completestatus, String farmerid, String headimg, String town, String townvalue, String village, String villagevalue, String cultivated) {
        //参数 cultivated  ->耕地面积
        String getNewDealRecordsUrl = "https://api.grain.example/bada/ForWeiXinAppController/saveFarmerInfor.json";
        Map<String, String> map = new HashMap<String, String>();
        // Each empty field is left out, so only fields the caller filled in are sent. A null
        // argument is not caught here and is put in as null.
        if (!"".equals(farmername)) {
            map.put("zlFarmerInfo.farmername", farmername);
        }
        if (!"".equals(farmertype)) {
            map.put("zlFarmerInfo.farmertype", farmertype);
        }
        if (!"".equals(tel)) {
            map.put("zlFarmerInfo.tel", tel);
        }
        if (!"".equals(province)) {
            map.put("zlFarmerInfo.province", province);
        }
        if (!"".equals(city)) {
            map.put("zlFarmerInfo.city", city);
        }
        if (!"".equals(district)) {
            map.put("zlFarmerInfo.district", district);
        }
        if (!"".equals(address)) {
            map.put("zlFarmerInfo.address", address);
        }
        if (!"".equals(cardid)) {
            map.put("zlFarmerInfo.cardid", cardid);
        }
        if (!"".equals(cardimg1)) {
            map.put("zlFarmerInfo.cardimg1", cardimg1);
        }
        if (!"".equals(cardimg2)) {
            map.put("zlFarmerInfo.cardimg2", cardimg2);
        }
        if (!"".equals(completestatus)) {
            map.put("zlFarmerInfo.completestatus", completestatus);
        }
        if (!"".equals(farmerid)) {
            map.put("zlFarmerInfo.farmerid", farmerid);
        }
        if (!"".equals(headimg)) {
            map.put("zlFarmerInfo.headimg", headimg);
        }
        // town and village are the only fields checked for null as well as empty. Their display
        // names go in only together with them, and a null townvalue or villagevalue is still put
        // in when the code is present.
        if (town != null && !"".equals(town)) {
            map.put("zlFarmerInfo.town", town);
            map.put("zlFarmerInfo.townname", townvalue);
        }
        if (village != null && !"".equals(village)) {
            map.put("zlFarmerInfo.village", village);
            map.put("zlFarmerInfo.villagename", villagevalue);
        }
        if (!"".equals(cultivated)) {
            map.put("zlFarmerInfo.cultivated", cultivated);
        }
        baseRequestPost(getNewDealRecordsUrl, "updateMyData", map);
    }

    //订单接口
    public static void getSellFoodListData(String farmerid, int PageIndex, int PageSize) {
        //参数: farmerid ->农户id
        //      PageIndex ->第几页
        //      PageSize ->每页显示条数

        String getNewDealRecordsUrl = "https://api.grain.example/bada/ForWeiXinAppController/getZlFarmerOrderByfarmerid.json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("farmerid", farmerid);
        map.put("processor.PageIndex", "" + PageIndex);
        map.put("processor.PageSize", "" + PageSize);
        baseRequestPost(getNewDealRecordsUrl, "getSellFoodListData", map);
    }

    public static void getLoanistData(String farmerid, int PageIndex, int PageSize) {
        //参数: farmerid ->农户id
        //      PageIndex ->第几页
        //      PageSize ->每页显示条数

        String getNewDealRecordsUrl = "https://api.grain.example/bada/ForWeiXinAppController/queryZlFarmerLoanPageList.json";
        Map<String, String> map = new HashMap<String, String>();
        // The farmer id is sent under the userid key of the loan object, not under farmerid.
        map.put("zlFarmerLoan.userid", farmerid);
        map.put("processor.PageIndex", "" + PageIndex);
        map.put("processor.PageSize", "" + PageSize);
        baseRequestPost(getNewDealRecordsUrl, "getLoanistData", map);
    }

    public static void getSellFoodSuccessData(String orderid) {
        //订单农户详情接口   getZlFarmerOrderById.json
        //参数: orderid
        String getNewDealRecordsUrl = "https://api.grain.example/bada/ForWeiXinAppController/getZlFarmerOrderById.json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("orderid", orderid);
        baseRequestPost(getNewDealRecordsUrl, "getSellFoodSuccessData", map);
    }

    public static void cancelSellFoodOrder(String orderid) {
        //取消订单
        //参数 orderid
        String getNewDealRecordsUrl = "https://api.grain.example/bada/ForWeiXinAppController/cancelOrder.json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("zlFarmerOrder.orderid", orderid);
        // Cancelling sends a fixed order status of -1 together with the order id.
        map.put("zlFarmerOrder.orderstatus", "-1");
        baseRequestPost(getNewDealRecordsUrl, "cancelSellFoodOrder", map);
    }

    public static void getIntelligentSelectionRecommendSeedData(String longitude, String latitude, String graintype, int PageIndex, int PageSize) {
        //智能选种推荐列表
        //参数 PageIndex ->第几页
        //PageSize ->每页显示条数
        //longitude  ->经度
        //latitude   ->纬度
        //graintype  ->粮食类型

        String getNewDealRecordsUrl = "https://api.grain.example/bada/ForWeiXinAppController/querySeedsDataForWxMore.json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("zlLandareaInfo.longitude", longitude);
        map.put("zlLandareaInfo.latitude", latitude);
        map.put("graintype", graintype);
        map.put("processor.PageIndex", "" + PageIndex);
        map.put("processor.PageSize", "" + PageSize);
        baseRequestPost(getNewDealRecordsUrl, "getIntelligentSelectionRecommendSeedData", map);
    }

    public static void getMyProtocolListData(String farmerid) {
        //参数 farmerid->当前农户id
        //获取我的协议列表
        String getNewDealRecordsUrl = "https://api.grain.example/bada/ForWeiXinAppController/getZlFarmersAgreement.json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("zlFarmersAgreement.farmerid", farmerid);
        baseRequestPost(getNewDealRecordsUrl, "getMyProtocolListData", map);
    }

    public static void getWeChatLoginData(String openid, String nickname, String headimgurl, String unionid, String sex) {
        //微信sdk登录
        //openid    ->openid
        //nickname	->昵称
        //headimgurl ->头像
        //unionid	  ->unionid
        //sex	    ->性别 （1,男2,女）
        //datasource ->固定为1
        String getNewDealRecordsUrl = "https://api.grain.example/bada/ForWeiXinAppController/loginByweixin.json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("zlWeixinuser.openid", openid);
        map.put("zlWeixinuser.nickname", nickname);
        map.put("zlWeixinuser.headimgurl", headimgurl);
        map.put("zlWeixinuser.unionid", unionid);
        map.put("zlWeixinuser.sex", sex);
        // datasource is always "1", as the note above says.
        map.put("datasource", "1");
        baseRequestPost(getNewDealRecordsUrl, "getWeChatLoginData", map);
    }

    public static void sendJPushId(String zlFarmerInfopushid, String farmerid) {
        //上传极光推送唯一辨识码
        //参数: pushid
        //farmerid
        String getNewDealRecordsUrl = "https://api.grain.example/bada/ForWeiXinAppController/setPushId.json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("zlFarmerInfo.pushid", zlFarmerInfopushid);
        map.put("zlFarmerInfo.farmerid", farmerid);
        baseRequestPost(getNewDealRecordsUrl, "sendJPushId", map);
    }

    public static void getFoodColumn(String categoryid, int pageIndex, int pageSize) {
        //粮食专栏接口
        String getFoodColumnUrl = "https://api.grain.example/bada/ForWeiXinAppController/queryNewsList.json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("zlBNews.categoryid", categoryid);
        map.put("processor.pageIndex", "" + pageIndex);
        map.put("processor.pageSize", "" + pageSize);
        baseRequestPost(getFoodColumnUrl, "getFoodColumn", map);
    }

    /**
     * getFoodColumn, getPolicyPursuit, getRelatedIndustry and getInstantNews all post to the same
     * news list endpoint with the same keys; only the tag and the category id the caller passes
     * make them differ.
     */
    public static void getPolicyPursuit(String categoryid, int pageIndex, int pageSize) {
        //政策追踪接口
        String getPolicyPursuitUrl = "https://api.grain.example/bada/ForWeiXinAppController/queryNewsList.json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("zlBNews.categoryid", categoryid);
        map.put("processor.pageIndex", "" + pageIndex);
        map.put("processor.pageSize", "" + pageSize);
        baseRequestPost(getPolicyPursuitUrl, "getPolicyPursuit", map);
    }

    public static void getPolicyPursuit2(String categoryid, int pageIndex, int pageSize) {
        //政策追踪接口
        String getPolicyPursuitUrl = "https://api.grain.example/bada/ForWeiXinAppController/queryNewsList.json";
        Map<String, String> map = new HashMap<String, String>();
        // This version differs from getPolicyPursuit only in joining categoryid onto "", which
        // turns a null into "null"; it replies under the same "getPolicyPursuit" tag, so both feed
        // the same listener.
        map.put("zlBNews.categoryid", "" + categoryid);
        map.put("processor.pageIndex", "" + pageIndex);
        map.put("processor.pageSize", "" + pageSize);
        baseRequestPost(getPolicyPursuitUrl, "getPolicyPursuit", map);
    }

    //轮播接口
    public static void getTopCarousel(String page, String postPage, String postion) {
        //参数： postPage ->used
        //     postion  ->position

        String getPaymentRecordsUrl = "https://api.grain.example/badamall/zlbAppGdCenterInforController/queryZlBIndexPicList.json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("zlBIndexPic.used", postPage);
        map.put("zlBIndexPic.position", postion);
        // The page prefix on the tag lets each screen's carousel pick out its own reply; postPage
        // is sent as used and postion as position.
        baseRequestPost(getPaymentRecordsUrl, page + "getTopCarousel", map);
    }

    public static void getRelatedIndustry(String categoryid, int pageIndex, int pageSize) {
        //相关产业接口
        String getFoodColumnUrl = "https://api.grain.example/bada/ForWeiXinAppController/queryNewsList.json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("zlBNews.categoryid", categoryid);
        map.put("processor.pageIndex", "" + pageIndex);
        map.put("processor.pageSize", "" + pageSize);
        baseRequestPost(getFoodColumnUrl, "getRelatedIndustry", map);
    }

    public static void getInstantNews(String categoryid, int pageIndex, int pageSize) {
        //即时新闻接口
        String getFoodColumnUrl = "https://api.grain.example/bada/ForWeiXinAppController/queryNewsList.json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("zlBNews.categoryid", categoryid);
        map.put("processor.pageIndex", "" + pageIndex);
        map.put("processor.pageSize", "" + pageSize);
        baseRequestPost(getFoodColumnUrl, "getInstantNews", map);
    }

    //新闻关键字搜索
    public static void getKeywordsSearch(String categoryid, String newstitle, int pageIndex, int pageSize) {
        //参数:   categoryid
        //        newstitle
        //        processor.pageSize
        //           processor.pageIndex
        String getKeywordsSearch = "https://api.grain.example/badamall/ZlBAppNewsListController/serchNewsList.json";
        Map<String, String> map = new HashMap<String, String>();
        // Joining with "" turns a null category or title into the text "null" rather than putting
        // a null into the map.
        map.put("zlBNews.categoryid", categoryid + "");
        map.put("zlBNews.newstitle", newstitle + "");
        map.put("processor.pageIndex", pageIndex + "");
        map.put("processor.pageSize", pageSize + "");
        baseRequestPost(getKeywordsSearch, "getKeywordsSearch", map);
    }

    public static void getDepotDatas(String graintype, String gpsx, String gpsy, int pageIndex) {
        //参数：graintype
        //graintype：类型：
        //0——玉米，
        //1——小麦，
        //2——水稻
        //gpsx  ->经度
        //gpsy  ->纬度
        String getPaymentRecordsUrl = "https://api.grain.example/bada/ForWeiXinAppController/queryDepotPriceList.json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("zlGrainDepotInfo.graintype", graintype);
        map.put("gpsx", gpsx);
        map.put("gpsy", gpsy);
        // The page size is fixed at 10 here; the caller only picks the page index.
        map.put("processor.pageSize", "10");
        map.put("processor.pageIndex", "" + pageIndex);
        baseRequestPost(getPaymentRecordsUrl, "getDepotDatas", map);
    }

    public static void checkUpdate() {
        String url = "https://api.grain.example/badamall/AppZlGoodInfoController/appBeforeUpdateApkInfo.json";
        Map<String, String> map = new HashMap<String, String>();
        // An empty map is posted; the request carries no form fields.
        baseRequestPost(url, "checkUpdate", map);
    }

   //手机验证码登录
    public void newLogin(String phoneNumber, String verificationCode, String flag) {
        String url = "https://api.grain.example/bada/ForWeiXinAppController/registrationPhoneMessagenew.json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("phoneNumber", phoneNumber);
        map.put("verificationCode", verificationCode);
        baseRequestPost(url, flag + "newLogin", map);
    }

    public void newLogin2(String phoneNumber, String verificationCode, String key, String flag) {
        String url = "https://api.grain.example/bada/ForWeiXinAppController/registrationPhoneMessagenewtwo.json";
        Map<String, String> map = new HashMap<String, String>();
        map.put("phoneNumber", phoneNumber);
        map.put("verificationCode", verificationCode);
        map.put("key", key);
        // This reuses the "newLogin" tag, so a listener for flag + "newLogin" gets replies from
        // both newLogin and newLogin2 with no way to tell them apart by tag.
        baseRequestPost(url, flag + "newLogin", map);
    }
    //账号密码登录
    public void accountPassWordLogin(String phoneNumber, String password, String flag) {
        String url = "https://api.grain.example/bada/ForWeiXinAppController/loginAPP.json";
        Map<String, String> map = new HashMap<String, String>();
        // The phone number is sent as the login account name.
        map.put("zlFarmerInfo.logaccount", phoneNumber);
        map.put("zlFarmerInfo.password", password);
        baseRequestPost(url, flag + "accountPassWordLogin", map);
    }

}
