package com.mirerio.hei.account;

import static com.mirerio.hei.JobTestSupport.awaitToast;
import static com.mirerio.hei.JobTestSupport.click;
import static com.mirerio.hei.JobTestSupport.forgetEarlierTests;
import static com.mirerio.hei.JobTestSupport.idleUntil;
import static com.mirerio.hei.JobTestSupport.myTab;
import static com.mirerio.hei.JobTestSupport.next;
import static com.mirerio.hei.JobTestSupport.page;
import static com.mirerio.hei.JobTestSupport.toastText;
import static com.mirerio.hei.JobTestSupport.type;
import static com.mirerio.hei.JobTestSupport.user;
import static com.mirerio.hei.account.AccountTestSupport.awaitSms;
import static com.mirerio.hei.account.AccountTestSupport.openLogin;
import static com.mirerio.hei.account.AccountTestSupport.sp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.mirerio.hei.R;
import com.mirerio.hei.activity_new.HomeActivity;
import com.mirerio.hei.activity_new.LoginActivityNew;
import com.mirerio.hei.activity_new.PassWordLoginActivity;
import com.mirerio.hei.activity_new.ResetPassWord_InputPhoneNumber_Activity;
import com.mirerio.hei.activity_new.Reset_PassWord_Activity;
import com.mirerio.hei.activity_new.SetUpPassWordActivity;
import com.mirerio.hei.activity_webview.AdvertisementWebActivity;
import com.mirerio.hei.application.EightApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.Backend;
import stub.backend.Store;

/** Jobs B1-B6: signing in from tab 3 (SMS code, new number, password, WeChat), resetting the password, the user rules. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void cleanStart() {
        forgetEarlierTests();
    }

    @After
    public void noWeChatAccount() {
        System.clearProperty("fake.weixin.openid");
        System.clearProperty("fake.weixin.unionid");
        System.clearProperty("fake.weixin.name");
    }

    /** B1: tab 3 → 登录/注册 → phone + SMS code (a wrong code first) → logged in as the number's user. */
    @Test
    public void b1_logInWithPhoneAndSmsCode() throws Exception {
        HomeActivity home = myTab();
        LoginActivityNew login = openLogin(home);
        type(login, R.id.phone_number_editText, "13900000801");
        click(login, R.id.verification_code_text);
        String code = awaitSms("13900000801");
        awaitToast("验证码已发送");

        type(login, R.id.verification_code_editText, code.equals("111111") ? "222222" : "111111");
        click(login, R.id.login_textview);
        assertEquals("验证码错误", toastText());
        assertFalse(login.isFinishing());

        type(login, R.id.verification_code_editText, code);
        click(login, R.id.login_textview);
        idleUntil(login::isFinishing);
        assertTrue(EightApplication.sharedPreferences.getBoolean("hasLogined", false));
        assertEquals("20801", sp("userid"));
        assertEquals("13900000801", sp("tel"));
        assertEquals("李四", sp("nickname"));
        assertEquals("20801", sp("RongCloudToken"));
        // the JPush id goes to the server, the chat service connects
        idleUntil(() -> !Store.str(user("20801"), "pushid").isEmpty());
        assertTrue(HomeActivity.isRongCloudConnect);
    }

    /** B2: a number with no user → its code → 设置密码 (mismatched first) → a new user, logged in. */
    @Test
    public void b2_newNumberSetsItsPassword() throws Exception {
        LoginActivityNew login = openLogin(myTab());
        type(login, R.id.phone_number_editText, "13600000818");
        click(login, R.id.verification_code_text);
        String code = awaitSms("13600000818");
        awaitToast("验证码已发送");
        type(login, R.id.verification_code_editText, code);
        click(login, R.id.login_textview);

        SetUpPassWordActivity setUp = next(login, SetUpPassWordActivity.class);
        assertEquals("13600000818", setUp.getIntent().getStringExtra("phoneNumber"));
        type(setUp, R.id.input_password_editText, "farm901x");
        type(setUp, R.id.confirm_password_editText, "farm901y");
        click(setUp, R.id.ensure_login_textview);
        assertEquals("密码不一致，请您重新输入", toastText());
        // 22 characters pass the screen's own check; the server's reason shows and 确定 works again
        type(setUp, R.id.input_password_editText, "farm901xfarm901xfarm90");
        type(setUp, R.id.confirm_password_editText, "farm901xfarm901xfarm90");
        click(setUp, R.id.ensure_login_textview);
        awaitToast("密码为6-20位数字，或数字字母组合");
        assertTrue(setUp.findViewById(R.id.ensure_login_textview).isClickable());

        type(setUp, R.id.input_password_editText, "farm901x");
        type(setUp, R.id.confirm_password_editText, "farm901x");
        click(setUp, R.id.ensure_login_textview);
        idleUntil(setUp::isFinishing);
        JsonObject created = Backend.store().find("users", "tel", "13600000818");
        assertNotNull(created);
        assertEquals("farm901x", Store.str(created, "password"));
        assertEquals(Store.str(created, "farmerid"), sp("userid"));
        assertTrue(EightApplication.sharedPreferences.getBoolean("hasLogined", false));
        assertTrue(login.isFinishing());
    }

    /** B3: 密码登录, a wrong password first, then the right one. */
    @Test
    public void b3_logInWithAccountAndPassword() throws Exception {
        LoginActivityNew login = openLogin(myTab());
        click(login, R.id.password_login_textview);
        PassWordLoginActivity pw = next(login, PassWordLoginActivity.class);
        type(pw, R.id.phone_number_editText, "13900000803");
        type(pw, R.id.pass_word_editText, "zhaoliu2021");
        click(pw, R.id.login_textview);
        awaitToast("账号或密码错误");
        assertFalse(EightApplication.sharedPreferences.getBoolean("hasLogined", false));

        type(pw, R.id.pass_word_editText, "zhaoliu2020");
        click(pw, R.id.login_textview);
        idleUntil(pw::isFinishing);
        assertEquals("20803", sp("userid"));
        assertEquals("赵六", sp("nickname"));
        assertTrue(EightApplication.sharedPreferences.getBoolean("hasLogined", false));
        assertTrue(login.isFinishing());
    }

    /** B4: the WeChat icon signs in the WeChat account's user. */
    @Test
    public void b4_logInWithWeChat() throws Exception {
        System.setProperty("fake.weixin.openid", "wx-openid-20802");
        System.setProperty("fake.weixin.unionid", "wx-union-20802");
        LoginActivityNew login = openLogin(myTab());
        click(login, R.id.wx_login_imageview);
        awaitToast("登录成功");
        assertTrue(login.isFinishing());
        assertEquals("20802", sp("userid"));
        assertEquals("王五", sp("nickname"));
        assertTrue(EightApplication.sharedPreferences.getBoolean("hasLogined", false));
    }

    /** B4 branch: a WeChat account with no user yet gets a new user. */
    @Test
    public void b4_newWeChatAccountBecomesAUser() throws Exception {
        System.setProperty("fake.weixin.openid", "wx-openid-h8-new");
        System.setProperty("fake.weixin.unionid", "wx-union-h8-new");
        System.setProperty("fake.weixin.name", "新微信用户");
        LoginActivityNew login = openLogin(myTab());
        click(login, R.id.wx_login_imageview);
        awaitToast("登录成功");
        JsonObject created = Backend.store().find("users", "unionid", "wx-union-h8-new");
        assertNotNull(created);
        assertEquals(Store.str(created, "farmerid"), sp("userid"));
        assertEquals("新微信用户", sp("nickname"));
    }

    /** B4 error path: no WeChat account to sign in with. */
    @Test
    public void b4_weChatSignInFails() throws Exception {
        LoginActivityNew login = openLogin(myTab());
        click(login, R.id.wx_login_imageview);
        awaitToast("微信登录失败，请稍后重试");
        assertFalse(login.isFinishing());
        assertFalse(EightApplication.sharedPreferences.getBoolean("hasLogined", false));
    }

    /** B5: 密码登录 → 忘记密码 → number (empty first) → SMS code → new password. */
    @Test
    public void b5_resetForgottenPassword() throws Exception {
        LoginActivityNew login = openLogin(myTab());
        click(login, R.id.password_login_textview);
        PassWordLoginActivity pw = next(login, PassWordLoginActivity.class);
        click(pw, R.id.forget_password_textview);
        ResetPassWord_InputPhoneNumber_Activity input = next(pw, ResetPassWord_InputPhoneNumber_Activity.class);
        click(input, R.id.next_step_textview);
        assertEquals("请您输入手机号", toastText());
        type(input, R.id.phone_number_editText, "13900000801");
        click(input, R.id.next_step_textview);

        Reset_PassWord_Activity reset = next(input, Reset_PassWord_Activity.class);
        String code = awaitSms("13900000801");
        awaitToast("获取验证码成功，请注意查收");
        type(reset, R.id.verification_code_edit, code);
        type(reset, R.id.input_new_password_editText, "lisi2021");
        type(reset, R.id.confirm_pass_word_editText, "lisi2021");
        click(reset, R.id.finish_textview);
        idleUntil(reset::isFinishing);
        assertEquals("lisi2021", Store.str(user("20801"), "password"));
        assertTrue(input.isFinishing());
    }

    /** B6: the login screen's user rules link opens the rules page. */
    @Test
    public void b6_readUserRules() throws Exception {
        LoginActivityNew login = openLogin(myTab());
        click(login, R.id.user_service_agreement_textview);
        Intent web = shadowOf(login).getNextStartedActivity();
        assertEquals(AdvertisementWebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("zhiliangfarmer_rules.html"));
        assertEquals("用户协议与隐私权政策", web.getStringExtra("title"));
        assertTrue(page(web.getStringExtra("url")).contains("<title>用户服务协议</title>"));
    }
}
