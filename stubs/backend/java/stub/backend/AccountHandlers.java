package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's servers: sign-in, credentials and the personal centre (jobs B, C), and
 * the update file of job A3.
 * <p>
 * SMS codes: the app makes the code itself and hands it to getCode with the number; the stand-in
 * (the SMS gateway's place) keeps it in table smsCodes {tel, code, nonce, datasource, sent} and
 * answers a nonce in data. newLogin2 "sends" the SMS when its code matches the kept one and its key
 * is the MD5 of the nonce (sent = "1"); the calls that act on a number (code login, set password,
 * reset password) need a sent code for that number, and use it up.
 * <p>
 * Store tables read and written: users (farmerid, tel, logaccount, password, openid, unionid,
 * pushid, ...), smsCodes, bindCodes {tel, code}, addresses {id, userid, contactsuser, contactstel,
 * province, provincename, city, cityname, county, countyname, village, villagename, address,
 * statue}, uploads {filepath, folder, filename, filesize}; read: regions {codevalue, codename,
 * kindcode, parentcodevalue} (the provinces, cities and districts of assets/RegionMap.json, and the
 * towns CHINA_ADMIN_VILAGE and villages CHINA_ADMIN_HAMLET below them), apkVersion.
 */
final class AccountHandlers {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountHandlers() {
    }

    static void register(Map<String, Endpoint> m) {
        // 登录、注册、密码
        m.put("/bada/ZlVerificationcodeCheckController/getZlVerificationcodeCheck.json", AccountHandlers::getCode);
        m.put("/bada/ForWeiXinAppController/registrationPhoneMessagenewtwo.json", AccountHandlers::sendSms);
        m.put("/bada/ForWeiXinAppController/loginAppByTelverificationCode.json", AccountHandlers::codeLogin);
        m.put("/bada/ForWeiXinAppController/saveAddZlBTraderUser.json", AccountHandlers::setPassWord);
        m.put("/bada/ForWeiXinAppController/loginAPP.json", AccountHandlers::passWordLogin);
        m.put("/bada/ForWeiXinAppController/FindPasswordAPP.json", AccountHandlers::resetPassWord);
        m.put("/bada/ForWeiXinAppController/loginByweixin.json", AccountHandlers::weChatLogin);
        m.put("/bada/ForWeiXinAppController/setPushId.json", AccountHandlers::setPushId);
        // 个人信息
        m.put("/bada/ForWeiXinAppController/saveFarmerInfor.json", AccountHandlers::saveFarmerInfo);
        m.put("/bada/ForWeiXinAppController/getCodeListByKindParentCode.json", AccountHandlers::codeList);
        m.put("/core/UIController/upload.json", AccountHandlers::upload);
        m.put("/bada/UIController/upload.json", AccountHandlers::upload);
        m.put("/app/UIController/upload.json", AccountHandlers::upload);
        m.put("/bada/FarmerInfoBindController/getVerificationForBind.json", AccountHandlers::bindCode);
        m.put("/bada/FarmerInfoBindController/checkBindPhoneNumber.json", AccountHandlers::checkBindPhone);
        m.put("/bada/FarmerInfoBindController/saveFarmerInforByPhoneNumber.json", AccountHandlers::saveBindPhone);
        // 收货地址
        m.put("/badamall/AppZlGoodInfoController/appQueryZlShopAddressList.json", AccountHandlers::addressList);
        m.put("/badamall/AppZlGoodInfoController/appSetTolerant.json", AccountHandlers::addressDefault);
        m.put("/badamall/AppZlGoodInfoController/appDeleteZlShopAddress.json", AccountHandlers::addressDelete);
        m.put("/badamall/AppZlGoodInfoController/appSaveZlShopAddress.json", AccountHandlers::addressNew);
        m.put("/badamall/AppZlGoodInfoController/appSaveUpdateZlShopAddress.json", AccountHandlers::addressModify);
        // 新版本安装包
        m.put("/apk/app-release.apk", AccountHandlers::apkFile);
    }

    // ============================ 验证码 ============================

    /** LoginBean: opflag, opmessage, data (the nonce whose MD5 newLogin2 sends as key). */
    static Reply getCode(Request req, Store store) {
        String tel = req.param("zlVerificationcodeCheck.tel").trim();
        String code = req.param("zlVerificationcodeCheck.verificationcode").trim();
        if (!MOBILE.matcher(tel).matches()) {
            return Reply.fail("手机号格式不正确");
        }
        if (!code.matches("\\d{6}")) {
            return Reply.fail("验证码格式不正确");
        }
        removeAll(store, "smsCodes", "tel", tel);
        JsonObject rec = new JsonObject();
        rec.addProperty("tel", tel);
        rec.addProperty("code", code);
        rec.addProperty("nonce", Long.toHexString(RANDOM.nextLong()));
        rec.addProperty("datasource", req.param("zlVerificationcodeCheck.datasource"));
        rec.addProperty("sent", "0");
        store.insert("smsCodes", rec);
        JsonObject o = new JsonObject();
        o.addProperty("data", Store.str(rec, "nonce"));
        return Reply.ok(o);
    }

    /** opflag, opmessage, type ("0" = a number with no user yet, "1" = a user's number). */
    static Reply sendSms(Request req, Store store) throws Exception {
        String tel = req.param("phoneNumber").trim();
        JsonObject rec = store.find("smsCodes", "tel", tel);
        if (rec == null || !Store.str(rec, "code").equals(req.param("verificationCode").trim())) {
            return Reply.fail("验证码校验失败");
        }
        if (!md5(Store.str(rec, "nonce")).equalsIgnoreCase(req.param("key").trim())) {
            return Reply.fail("验证码校验失败");
        }
        rec.addProperty("sent", "1");
        JsonObject o = new JsonObject();
        o.addProperty("opflag", true);
        o.addProperty("opmessage", "验证码已发送");
        o.addProperty("type", store.find("users", "tel", tel) == null ? "0" : "1");
        return Reply.json(o);
    }

    /** The sent code of this number, used up; null when none was sent. */
    private static JsonObject takeSentCode(Store store, String tel) {
        for (JsonObject rec : store.where("smsCodes", r -> tel.equals(Store.str(r, "tel")))) {
            if ("1".equals(Store.str(rec, "sent"))) {
                store.remove("smsCodes", rec);
                return rec;
            }
        }
        return null;
    }

    // ============================ 登录 ============================

    /** UserNew: opflag, opmessage, zlFarmerInfo. */
    static Reply codeLogin(Request req, Store store) {
        String tel = req.param("zlFarmerInfo.tel").trim();
        JsonObject user = store.find("users", "tel", tel);
        if (user == null) {
            return Reply.fail("该手机号尚未注册");
        }
        if (takeSentCode(store, tel) == null) {
            return Reply.fail("请先获取验证码");
        }
        return userReply(user, "登录成功");
    }

    /** UserNew: a new number's user, created with the password, logged in. */
    static Reply setPassWord(Request req, Store store) {
        String tel = req.param("zlFarmerInfo.tel").trim();
        String password = req.param("zlFarmerInfo.password");
        if (password.length() < 6 || password.length() > 20) {
            return Reply.fail("密码为6-20位数字，或数字字母组合");
        }
        if (store.find("users", "tel", tel) != null) {
            return Reply.fail("该手机号已注册");
        }
        if (takeSentCode(store, tel) == null) {
            return Reply.fail("请先获取验证码");
        }
        JsonObject user = newUser(store, tel, "用户" + tel.substring(tel.length() - 4));
        user.addProperty("password", password);
        user.addProperty("datasource", req.param("zlFarmerInfo.datasource"));
        return userReply(user, "注册成功");
    }

    /** UserNew: the user whose login account (or phone) and password match. */
    static Reply passWordLogin(Request req, Store store) {
        String account = req.param("zlFarmerInfo.logaccount").trim();
        String password = req.param("zlFarmerInfo.password");
        JsonObject user = store.find("users", "logaccount", account);
        if (user == null) {
            user = store.find("users", "tel", account);
        }
        if (user == null || Store.str(user, "password").isEmpty() || !Store.str(user, "password").equals(password)) {
            return Reply.fail("账号或密码错误");
        }
        return userReply(user, "登录成功");
    }

    /** opflag: the user of this number gets the new password. */
    static Reply resetPassWord(Request req, Store store) {
        String tel = req.param("zlFarmerInfo.tel").trim();
        String password = req.param("zlFarmerInfo.password");
        JsonObject user = store.find("users", "tel", tel);
        if (user == null) {
            return Reply.fail("该手机号尚未注册");
        }
        if (password.length() < 6 || password.length() > 20) {
            return Reply.fail("密码为6-20位数字，或数字字母组合");
        }
        if (takeSentCode(store, tel) == null) {
            return Reply.fail("请先获取验证码");
        }
        user.addProperty("password", password);
        return Reply.ok();
    }

    /**
     * WeChatLoginBean: opflag, zlFarmerInfo: the user of this WeChat account (unionid, else
     * openid), created from the WeChat profile when new.
     */
    static Reply weChatLogin(Request req, Store store) {
        String openid = req.param("zlWeixinuser.openid").trim();
        String unionid = req.param("zlWeixinuser.unionid").trim();
        if (openid.isEmpty()) {
            return Reply.fail("获取微信信息失败");
        }
        JsonObject user = unionid.isEmpty() ? null : store.find("users", "unionid", unionid);
        if (user == null) {
            user = store.find("users", "openid", openid);
        }
        if (user == null) {
            String name = req.param("zlWeixinuser.nickname", "微信用户");
            user = newUser(store, "", name);
            user.addProperty("headimg", req.param("zlWeixinuser.headimgurl"));
            user.addProperty("sex", req.param("zlWeixinuser.sex"));
            user.addProperty("datasource", req.param("datasource"));
        }
        user.addProperty("openid", openid);
        user.addProperty("unionid", unionid);
        return userReply(user, "登录成功");
    }

    /** OpFlagGsonBean: the user's push id (JPush registration id; "" when logging out). */
    static Reply setPushId(Request req, Store store) {
        JsonObject user = store.find("users", "farmerid", req.param("zlFarmerInfo.farmerid"));
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        user.addProperty("pushid", req.param("zlFarmerInfo.pushid"));
        return Reply.ok();
    }

    private static Reply userReply(JsonObject user, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("opflag", true);
        o.addProperty("opmessage", message);
        o.add("zlFarmerInfo", Store.without(user, "password", "paypassword"));
        return Reply.json(o);
    }

    private static JsonObject newUser(Store store, String tel, String name) {
        String id = store.nextId();
        JsonObject u = new JsonObject();
        u.addProperty("farmerid", id);
        u.addProperty("farmername", name);
        u.addProperty("nickname", name);
        u.addProperty("tel", tel);
        u.addProperty("logaccount", tel);
        u.addProperty("account", tel);
        u.addProperty("password", "");
        u.addProperty("headimg", "");
        u.addProperty("easemobid", id);
        u.addProperty("sex", "");
        for (String f : new String[]{"province", "provincename", "city", "cityname", "district", "districtname",
                "town", "townname", "village", "villagename", "address", "cardid", "openid", "unionid", "pushid"}) {
            u.addProperty(f, "");
        }
        u.addProperty("userlevel", "普通会员");
        u.addProperty("userlevelcode", "1");
        u.addProperty("iszlCommissioner", "0");
        u.addProperty("farmertype", "1");
        u.addProperty("completestatus", "0");
        u.addProperty("integral", "0");
        u.addProperty("status", "1");
        u.addProperty("createtime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        return store.insert("users", u);
    }

    // ============================ 个人信息 ============================

    /**
     * opflag, opmessage: the fields sent (zlFarmerInfo.*) saved on the user; region names are
     * looked up from the codes; a phone number that another user has is refused.
     */
    static Reply saveFarmerInfo(Request req, Store store) {
        JsonObject user = store.find("users", "farmerid", req.param("zlFarmerInfo.farmerid"));
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        String tel = req.param("zlFarmerInfo.tel").trim();
        if (!tel.isEmpty() && !tel.equals(Store.str(user, "tel"))) {
            JsonObject other = store.find("users", "tel", tel);
            if (other != null) {
                return Reply.fail("该手机号已被其他账号绑定");
            }
        }
        String name = req.param("zlFarmerInfo.farmername").trim();
        for (Map.Entry<String, String> e : req.params.entrySet()) {
            if (e.getKey().startsWith("zlFarmerInfo.") && !e.getKey().equals("zlFarmerInfo.farmerid")) {
                user.addProperty(e.getKey().substring("zlFarmerInfo.".length()), e.getValue());
            }
        }
        if (!name.isEmpty()) {
            user.addProperty("nickname", name);
        }
        String[][] names = {{"province", "provincename"}, {"city", "cityname"}, {"district", "districtname"}};
        for (String[] n : names) {
            if (req.has("zlFarmerInfo." + n[0])) {
                user.addProperty(n[1], regionName(store, req.param("zlFarmerInfo." + n[0])));
            }
        }
        // 换了省市区而没给乡镇、村时，旧的乡镇、村不再属于它
        if (req.has("zlFarmerInfo.district") && !req.has("zlFarmerInfo.town")) {
            user.addProperty("town", "");
            user.addProperty("townname", "");
        }
        if (req.has("zlFarmerInfo.district") && !req.has("zlFarmerInfo.village")) {
            user.addProperty("village", "");
            user.addProperty("villagename", "");
        }
        JsonObject r = new JsonObject();
        r.addProperty("opflag", true);
        r.addProperty("opmessage", "保存成功");
        r.addProperty("integarltag", false);
        return Reply.json(r);
    }

    private static String regionName(Store store, String code) {
        JsonObject r = store.find("regions", "codevalue", code);
        return r == null ? "" : Store.str(r, "codename");
    }

    /** MyAddressBean: opflag, flag[]: the regions of the kind (kindCode) under parentCode. */
    static Reply codeList(Request req, Store store) {
        String kind = req.param("kindCode");
        String parent = req.param("parentCode");
        List<JsonObject> list = store.where("regions",
                r -> parent.equals(Store.str(r, "parentcodevalue")) && (kind.isEmpty() || kind.equals(Store.str(r, "kindcode"))));
        JsonArray flag = new JsonArray();
        int n = 0;
        for (JsonObject r : list) {
            JsonObject f = r.deepCopy();
            f.addProperty("codelistid", Store.str(r, "codevalue"));
            f.addProperty("ordernum", "" + (++n));
            flag.add(f);
        }
        JsonObject o = new JsonObject();
        o.add("flag", flag);
        return Reply.ok(o);
    }

    /**
     * CDImage / UpLoadPictureGsonBean: opfileupload[] {filepath, filename, filesize, ...}: each file
     * part of the multipart post, recorded in uploads; its path is a picture path, which the
     * stand-in answers with its placeholder picture.
     */
    static Reply upload(Request req, Store store) {
        List<String[]> files = new ArrayList<>();
        String folder = req.param("modelForder", "upload");
        int b = req.contentType.indexOf("boundary=");
        if (b >= 0) {
            String boundary = req.contentType.substring(b + "boundary=".length()).replace("\"", "").split(";")[0].trim();
            String body = new String(req.body, StandardCharsets.ISO_8859_1);
            for (String part : body.split("--" + Pattern.quote(boundary))) {
                int headEnd = part.indexOf("\r\n\r\n");
                if (headEnd < 0) {
                    continue;
                }
                String head = part.substring(0, headEnd);
                String content = part.substring(headEnd + 4);
                if (content.endsWith("\r\n")) {
                    content = content.substring(0, content.length() - 2);
                }
                String fieldName = headerValue(head, "name");
                String fileName = headerValue(head, "filename");
                if (fileName == null) {
                    if ("modelForder".equals(fieldName)) {
                        folder = content.trim();
                    }
                } else {
                    files.add(new String[]{fileName, "" + content.length()});
                }
            }
        }
        if (files.isEmpty()) {
            return Reply.fail("没有上传的文件");
        }
        JsonArray list = new JsonArray();
        String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        for (String[] f : files) {
            String ext = f[0].contains(".") ? f[0].substring(f[0].lastIndexOf('.')).toLowerCase() : ".jpg";
            if (!ext.matches("\\.(png|jpg|jpeg|gif|webp|bmp)")) {
                ext = ".jpg";
            }
            String name = store.nextId() + ext;
            String host = req.host.isEmpty() ? "files.example" : req.host;
            JsonObject rec = new JsonObject();
            rec.addProperty("filename", name);
            rec.addProperty("filepath", "https://" + host + "/upload/" + folder + "/" + name);
            rec.addProperty("filerealpath", "/upload/" + folder + "/" + name);
            rec.addProperty("filesize", f[1]);
            rec.addProperty("servername", host);
            rec.addProperty("uploaddate", now);
            rec.addProperty("folder", folder);
            rec.addProperty("originalname", f[0]);
            store.insert("uploads", rec);
            list.add(rec.deepCopy());
        }
        JsonObject o = new JsonObject();
        o.add("opfileupload", list);
        return Reply.ok(o);
    }

    private static String headerValue(String head, String key) {
        java.util.regex.Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    /** BindPhoneBean: opflag, opmessage: the code "sent" to the number to bind. */
    static Reply bindCode(Request req, Store store) {
        String tel = req.param("phoneNumber").trim();
        String code = req.param("verificationCode").trim();
        if (!MOBILE.matcher(tel).matches()) {
            return Reply.fail("手机号格式不正确");
        }
        if (!code.matches("\\d{6}")) {
            return Reply.fail("验证码格式不正确");
        }
        removeAll(store, "bindCodes", "tel", tel);
        JsonObject rec = new JsonObject();
        rec.addProperty("tel", tel);
        rec.addProperty("code", code);
        store.insert("bindCodes", rec);
        JsonObject o = new JsonObject();
        o.addProperty("opflag", true);
        o.addProperty("opmessage", "验证码已发送，请注意查收");
        return Reply.json(o);
    }

    /**
     * CheckBindPhoneBean: opflag, result {result {resultcode, resultmessage}, alertmessage}. Code
     * -1: no such user or no code sent to the number; 1: the number is free; 4: it is already this
     * user's; 2: another phone account has it (binding it takes it over and the user logs in
     * again); 3: a WeChat-bound account has it (only customer service can move it).
     */
    static Reply checkBindPhone(Request req, Store store) {
        String tel = req.param("phoneNumber").trim();
        JsonObject user = store.find("users", "farmerid", req.param("farmerid"));
        String code;
        String alert;
        JsonObject other = store.find("users", "tel", tel);
        if (user == null || store.find("bindCodes", "tel", tel) == null) {
            code = "-1";
            alert = "绑定失败，请联系客服";
        } else if (other == null) {
            code = "1";
            alert = "确定将手机号更换为" + tel + "吗？";
        } else if (other == user) {
            code = "4";
            alert = "该手机号已绑定当前账号";
        } else if (!Store.str(other, "openid").isEmpty()) {
            code = "3";
            alert = "该手机号已绑定其他微信账号，请联系客服";
        } else {
            code = "2";
            alert = "该手机号已注册，绑定后请用该手机号重新登录";
        }
        JsonObject inner = new JsonObject();
        inner.addProperty("resultcode", code);
        inner.addProperty("resultmessage", alert);
        JsonObject result = new JsonObject();
        result.add("result", inner);
        result.addProperty("alertmessage", alert);
        JsonObject o = new JsonObject();
        o.add("result", result);
        return Reply.ok(o);
    }

    /** opflag: the number bound to the user (taken from a phone-only account that had it). */
    static Reply saveBindPhone(Request req, Store store) {
        String tel = req.param("zlFarmerInfo.tel").trim();
        JsonObject user = store.find("users", "farmerid", req.param("zlFarmerInfo.farmerid"));
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        if (store.find("bindCodes", "tel", tel) == null) {
            return Reply.fail("请先获取验证码");
        }
        JsonObject other = store.find("users", "tel", tel);
        if (other != null && other != user) {
            if (!Store.str(other, "openid").isEmpty()) {
                return Reply.fail("该手机号已绑定其他微信账号，请联系客服");
            }
            other.addProperty("tel", "");
            other.addProperty("logaccount", "");
        }
        removeAll(store, "bindCodes", "tel", tel);
        user.addProperty("tel", tel);
        user.addProperty("logaccount", tel);
        return Reply.ok();
    }

    // ============================ 收货地址 ============================

    /** AddressListGsonBean: opflag, data {records[]}: the user's addresses, default first, one page. */
    static Reply addressList(Request req, Store store) {
        String userid = req.param("zlShopAddress.userid");
        if (store.find("users", "farmerid", userid) == null) {
            return Reply.fail("请先登录");
        }
        List<JsonObject> list = store.where("addresses", a -> userid.equals(Store.str(a, "userid")));
        list.sort((x, y) -> Store.str(y, "statue").compareTo(Store.str(x, "statue")));
        int size = Math.max(1, req.intParam("processor.pageSize", 10));
        int index = Math.max(1, req.intParam("processor.pageIndex", 1));
        List<JsonObject> page = list.subList(Math.min(list.size(), (index - 1) * size), Math.min(list.size(), index * size));
        JsonObject data = new JsonObject();
        data.add("records", Store.array(page).deepCopy());
        data.addProperty("total", list.size());
        JsonObject o = new JsonObject();
        o.add("data", data);
        return Reply.ok(o);
    }

    private static JsonObject ownAddress(Request req, Store store) {
        JsonObject a = store.find("addresses", "id", req.param("zlShopAddress.id"));
        return a != null && Store.str(a, "userid").equals(req.param("zlShopAddress.userid")) ? a : null;
    }

    /** OpFlagGsonBean: the address becomes the user's only default one (statue "1"). */
    static Reply addressDefault(Request req, Store store) {
        JsonObject a = ownAddress(req, store);
        if (a == null) {
            return Reply.fail("地址不存在");
        }
        for (JsonObject o : store.where("addresses", x -> Store.str(a, "userid").equals(Store.str(x, "userid")))) {
            o.addProperty("statue", "0");
        }
        a.addProperty("statue", "1");
        return Reply.ok();
    }

    /** OpFlagGsonBean: the user's address removed. */
    static Reply addressDelete(Request req, Store store) {
        JsonObject a = ownAddress(req, store);
        if (a == null) {
            return Reply.fail("地址不存在");
        }
        store.remove("addresses", a);
        return Reply.ok();
    }

    /** OpFlagGsonBean: a new address of the user. */
    static Reply addressNew(Request req, Store store) {
        if (store.find("users", "farmerid", req.param("zlShopAddress.userid")) == null) {
            return Reply.fail("请先登录");
        }
        String error = checkAddress(req);
        if (error != null) {
            return Reply.fail(error);
        }
        JsonObject a = new JsonObject();
        a.addProperty("id", store.nextId());
        a.addProperty("userid", req.param("zlShopAddress.userid"));
        a.addProperty("statue", req.param("zlShopAddress.statue", "0"));
        fillAddress(req, store, a);
        store.insert("addresses", a);
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.str(a, "id"));
        return Reply.ok(o);
    }

    /** OpFlagGsonBean: the user's address changed. */
    static Reply addressModify(Request req, Store store) {
        JsonObject a = ownAddress(req, store);
        if (a == null) {
            return Reply.fail("地址不存在");
        }
        String error = checkAddress(req);
        if (error != null) {
            return Reply.fail(error);
        }
        fillAddress(req, store, a);
        return Reply.ok();
    }

    private static String checkAddress(Request req) {
        if (req.param("zlShopAddress.contactsuser").trim().isEmpty()
                || req.param("zlShopAddress.address").trim().isEmpty()) {
            return "请完善所有信息";
        }
        if (!MOBILE.matcher(req.param("zlShopAddress.contactstel").trim()).matches()) {
            return "手机号格式不合法";
        }
        if (req.param("zlShopAddress.province").isEmpty() || req.param("zlShopAddress.city").isEmpty()
                || req.param("zlShopAddress.county").isEmpty()) {
            return "请选择所在地区";
        }
        return null;
    }

    private static void fillAddress(Request req, Store store, JsonObject a) {
        a.addProperty("contactsuser", req.param("zlShopAddress.contactsuser").trim());
        a.addProperty("contactstel", req.param("zlShopAddress.contactstel").trim());
        a.addProperty("address", req.param("zlShopAddress.address").trim());
        String[][] fields = {{"province", "provincename"}, {"city", "cityname"}, {"county", "countyname"}, {"village", "villagename"}};
        for (String[] f : fields) {
            String code = req.param("zlShopAddress." + f[0]);
            a.addProperty(f[0], code);
            a.addProperty(f[1], code.isEmpty() ? "" : regionName(store, code));
        }
    }

    // ============================ 新版本 ============================

    /** The update file that apkVersion.newAPKURL names (a stand-in's bytes, not an app). */
    static Reply apkFile(Request req, Store store) {
        JsonObject v = store.one("apkVersion");
        if (v == null || !Store.str(v, "newAPKURL").endsWith(req.path)) {
            return Reply.error(404);
        }
        byte[] body = new byte[32 * 1024];
        byte[] mark = ("stand-in update " + Store.str(v, "newAPKCode") + "\n").getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < body.length; i++) {
            body[i] = mark[i % mark.length];
        }
        return new Reply(200, "application/vnd.android.package-archive", body);
    }

    // ============================ 工具 ============================

    private static void removeAll(Store store, String table, String field, String value) {
        for (JsonObject o : store.where(table, r -> value.equals(Store.str(r, field)))) {
            store.remove(table, o);
        }
    }

    static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        for (byte x : d) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }
}
