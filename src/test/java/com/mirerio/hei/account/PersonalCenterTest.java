package com.mirerio.hei.account;

import static com.mirerio.hei.JobTestSupport.awaitToast;
import static com.mirerio.hei.JobTestSupport.click;
import static com.mirerio.hei.JobTestSupport.clickInLatestDialog;
import static com.mirerio.hei.JobTestSupport.deliver;
import static com.mirerio.hei.JobTestSupport.findText;
import static com.mirerio.hei.JobTestSupport.firstOf;
import static com.mirerio.hei.JobTestSupport.forgetEarlierTests;
import static com.mirerio.hei.JobTestSupport.idleUntil;
import static com.mirerio.hei.JobTestSupport.logIn;
import static com.mirerio.hei.JobTestSupport.myTab;
import static com.mirerio.hei.JobTestSupport.myTabLoaded;
import static com.mirerio.hei.JobTestSupport.next;
import static com.mirerio.hei.JobTestSupport.nextStarted;
import static com.mirerio.hei.JobTestSupport.pick;
import static com.mirerio.hei.JobTestSupport.toastText;
import static com.mirerio.hei.JobTestSupport.type;
import static com.mirerio.hei.JobTestSupport.user;
import static com.mirerio.hei.account.AccountTestSupport.awaitBindSms;
import static com.mirerio.hei.account.AccountTestSupport.sp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mirerio.hei.R;
import com.mirerio.hei.activity_new.HomeActivity;
import com.mirerio.hei.activity_new.LoginActivityNew;
import com.mirerio.hei.activity_new.MyAddressActivity;
import com.mirerio.hei.activity_new.MyChangeTelActivity;
import com.mirerio.hei.activity_new.MyDataActivity;
import com.mirerio.hei.application.EightApplication;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stub.backend.Backend;
import stub.backend.Store;

/** Jobs C1-C5: the personal centre's summary, profile, home village, bound phone, customer service. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterTest {

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void cleanStart() {
        forgetEarlierTests();
    }

    private static TextView text(Activity a, int id) {
        return (TextView) a.findViewById(id);
    }

    /** Tab 3 for a logged-in user, once the summary has come. */
    private static HomeActivity myTabOf(String farmerid) throws Exception {
        logIn(farmerid);
        return myTabLoaded();
    }

    /** C1: tab 3 shows the user's avatar, name, level and order badges, and caches the summary. */
    @Test
    public void c1_seeMySummary() throws Exception {
        HomeActivity home = myTabOf("20801");
        assertEquals("普通会员", text(home, R.id.personal_level_textview).getText().toString());
        assertEquals(View.VISIBLE, text(home, R.id.personal_level_textview).getVisibility());
        GridView orders = (GridView) home.findViewById(R.id.personal_order_list);
        assertEquals(5, orders.getAdapter().getCount());
        View toPay = orders.getAdapter().getView(0, null, orders);
        assertNotNull(findText(toPay, "待付款"));
        assertEquals(View.GONE, toPay.findViewById(R.id.personal_new_txt).getVisibility());
        assertTrue(sp("getMyFragmentNewData_success").contains("\"farmerid\":\"20801\""));
        assertEquals("20801", sp("RongCloudToken"));
        assertEquals("[]", sp("bankList"));
    }

    /** C1 branch: logged out, tab 3 offers 登录/注册 and a tap leads to the login screen. */
    @Test
    public void c1_loggedOutShowsLogin() throws Exception {
        HomeActivity home = myTab();
        assertEquals("登录/注册", text(home, R.id.personal_nick_textview).getText().toString());
        click(home, R.id.personal_collect_textview);
        assertEquals(LoginActivityNew.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** C2: header → 个人信息: a new avatar from the gallery is uploaded, the name (empty first) saved. */
    @Test
    public void c2_editProfile() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        HomeActivity home = myTabOf("20807");
        click(home, R.id.personal_detail_layout);
        MyDataActivity data = next(home, MyDataActivity.class);
        assertEquals("周十", text(data, R.id.nick_name).getText().toString());

        click(data, R.id.head_layout);
        clickInLatestDialog("从相册选择");
        Intent picker = shadowOf(data).getNextStartedActivity();
        File photo = new File(data.getCacheDir(), "head.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4, (byte) 0xFF, (byte) 0xD9});
        }
        shadowOf(data).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("cropImagePath", photo.getPath()));
        Dialog loading = ShadowDialog.getLatestDialog();
        idleUntil(() -> !loading.isShowing());
        idleUntil(() -> !Backend.store().where("uploads", u -> "head.jpg".equals(Store.str(u, "originalname"))).isEmpty());
        JsonObject upload = Backend.store().where("uploads", u -> "head.jpg".equals(Store.str(u, "originalname"))).get(0);
        assertEquals("8", Store.str(upload, "filesize"));

        type(data, R.id.nick_name, "");
        click(data, R.id.top_right_tv);
        assertEquals("请输入姓名", toastText());
        type(data, R.id.nick_name, "周十一");
        click(data, R.id.top_right_tv);
        awaitToast("保存成功");
        assertTrue(data.isFinishing());
        assertEquals("周十一", Store.str(user("20807"), "farmername"));
        assertEquals(Store.str(upload, "filepath"), Store.str(user("20807"), "headimg"));
    }

    /** C3: 个人信息 → 地址: another town and village from the stand-in's lists, saved. */
    @Test
    public void c3_setHomeVillage() throws Exception {
        HomeActivity home = myTabOf("20808");
        click(home, R.id.personal_detail_layout);
        MyDataActivity data = next(home, MyDataActivity.class);
        click(data, R.id.address_layout);
        MyAddressActivity address = next(data, MyAddressActivity.class);
        assertEquals("黑龙江省-哈尔滨市-道里区", text(address, R.id.account_one_textview).getText().toString());
        assertEquals("新农镇", text(address, R.id.account_two_textview).getText().toString());

        click(address, R.id.account_two_textview);
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && firstOf(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class) != null);
        pick(1);
        assertEquals("太平镇", text(address, R.id.account_two_textview).getText().toString());
        assertEquals("", text(address, R.id.account_three_textview).getText().toString());

        click(address, R.id.account_three_textview);
        idleUntil(() -> firstOf(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class) != null
                && ShadowDialog.getLatestDialog().isShowing());
        pick(0);
        assertEquals("太平村", text(address, R.id.account_three_textview).getText().toString());

        click(address, R.id.account_submit_textview);
        awaitToast("修改成功");
        assertTrue(address.isFinishing());
        assertEquals(201, shadowOf(address).getResultCode());
        JsonObject u = user("20808");
        assertEquals("230102101", Store.str(u, "town"));
        assertEquals("太平镇", Store.str(u, "townname"));
        assertEquals("230102101201", Store.str(u, "village"));
        assertEquals("230102101201", sp("village"));
    }

    /** C4: 个人信息 → 绑定手机: a free number, its code (a wrong one first), confirmed. */
    @Test
    public void c4_changeBoundPhone() throws Exception {
        HomeActivity home = myTabOf("20804");
        click(home, R.id.personal_detail_layout);
        MyDataActivity data = next(home, MyDataActivity.class);
        click(data, R.id.bound_tel_textview);
        MyChangeTelActivity tel = next(data, MyChangeTelActivity.class);
        type(tel, R.id.tel_edittext, "13900000844");
        click(tel, R.id.code_textview);
        String code = awaitBindSms("13900000844");
        awaitToast("验证码已发送，请注意查收");

        type(tel, R.id.code_edittext, code.equals("111111") ? "222222" : "111111");
        click(tel, R.id.commit_textview);
        assertEquals("验证码错误，请您重新填写", toastText());
        type(tel, R.id.code_edittext, code);
        click(tel, R.id.commit_textview);
        idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定") != null);
        clickInLatestDialog("确定");
        idleUntil(tel::isFinishing);
        assertEquals(301, shadowOf(tel).getResultCode());
        assertEquals("13900000844", shadowOf(tel).getResultIntent().getStringExtra("tel"));
        assertEquals("13900000844", Store.str(user("20804"), "tel"));
    }

    /** C4 branch: a number that another phone account has: bound, and the user must log in again (home logs out, back on tab 0). */
    @Test
    public void c4_takenNumberForcesReLogin() throws Exception {
        logIn("20805");
        ActivityController<HomeActivity> home = org.robolectric.Robolectric.buildActivity(HomeActivity.class).setup();
        click(home.get(), R.id.bottom_view_item_layout3);
        MyChangeTelActivity tel = org.robolectric.Robolectric.buildActivity(MyChangeTelActivity.class).setup().get();
        type(tel, R.id.tel_edittext, "13900000806");
        click(tel, R.id.code_textview);
        String code = awaitBindSms("13900000806");
        type(tel, R.id.code_edittext, code);
        click(tel, R.id.commit_textview);
        idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "重新登录") != null);
        clickInLatestDialog("重新登录");
        assertFalse(EightApplication.sharedPreferences.getBoolean("hasLogined", false));
        idleUntil(() -> "13900000806".equals(Store.str(user("20805"), "tel")));
        Intent next = null;
        long deadline = System.currentTimeMillis() + 10000;
        while (next == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            next = nextStarted(tel);
            Thread.sleep(5);
        }
        assertNotNull(next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("toMyFragment", next.getStringExtra("flag"));
        assertEquals("", Store.str(user("20806"), "tel"));
        deliver(home, next);
        assertEquals("1", sp("version"));
        assertEquals(0, home.get().viewPager.getCurrentItem());
    }

    /** C5: tab 3 → 帮助 → 呼叫 calls the service number. */
    @Test
    public void c5_callCustomerService() throws Exception {
        HomeActivity home = myTab();
        click(home, R.id.personal_phone_textview);
        String tel = home.getString(R.string.service_tel);
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), tel));
        clickInLatestDialog("呼叫");
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + tel, call.getDataString());
    }
}
