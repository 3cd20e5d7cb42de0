package com.mirerio.hei.member;

import static com.mirerio.hei.JobTestSupport.awaitToast;
import static com.mirerio.hei.JobTestSupport.click;
import static com.mirerio.hei.JobTestSupport.clickInLatestDialog;
import static com.mirerio.hei.JobTestSupport.field;
import static com.mirerio.hei.JobTestSupport.forgetEarlierTests;
import static com.mirerio.hei.JobTestSupport.idleUntil;
import static com.mirerio.hei.JobTestSupport.logIn;
import static com.mirerio.hei.JobTestSupport.pick;
import static com.mirerio.hei.JobTestSupport.record;
import static com.mirerio.hei.JobTestSupport.text;
import static com.mirerio.hei.JobTestSupport.toastText;
import static com.mirerio.hei.JobTestSupport.type;
import static com.mirerio.hei.JobTestSupport.user;
import static com.mirerio.hei.member.MemberTestSupport.count;
import static com.mirerio.hei.member.MemberTestSupport.next;
import static com.mirerio.hei.member.MemberTestSupport.open;
import static com.mirerio.hei.member.MemberTestSupport.rowText;
import static com.mirerio.hei.member.MemberTestSupport.rows;
import static com.mirerio.hei.member.MemberTestSupport.start;
import static com.mirerio.hei.member.MemberTestSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mirerio.hei.R;
import com.mirerio.hei.activity_account.IntegralResultActivity;
import com.mirerio.hei.activity_account.InviteCodeActivity;
import com.mirerio.hei.activity_account.MyAccountAddressActivity;
import com.mirerio.hei.activity_account.MyAccountInfoAcqActivity;
import com.mirerio.hei.activity_account.MyAccountProfListActivity;
import com.mirerio.hei.activity_account.MyInvitePersonList;
import com.mirerio.hei.activity_league.IntegralInfoActivity;
import com.mirerio.hei.activity_league.IntegralListActivity;
import com.mirerio.hei.activity_league.IntegralOrderActivity;
import com.mirerio.hei.activity_league.IntegralRecordActivity;
import com.mirerio.hei.activity_league.SignInActivity;
import com.mirerio.hei.activity_new.MyActivity;
import com.mirerio.hei.activity_new.MyBankCardActivity;
import com.mirerio.hei.activity_new.MyMemberActivity;
import com.mirerio.hei.activity_new.MyMemberDetailActivity;
import com.mirerio.hei.activity_new.MyMemberListActivity;
import com.mirerio.hei.activity_new.MyMemberSearchActivity;
import com.mirerio.hei.activity_new.MyProtocolActivity;
import com.mirerio.hei.data.my_new.Banklist;
import com.mirerio.hei.data.my_new.Data;
import com.mirerio.hei.fragment_new.ExpiredFragment;
import com.mirerio.hei.fragment_new.UnuseFragment;
import com.mirerio.hei.fragment_new.UseRecordFragment;
import com.mirerio.hei.view.IDPhotoUpload.IDPhotoUploadControl;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.backend.Backend;
import stub.backend.Store;

/** Jobs N1-N8: membership, invites, sign-in, points and vouchers, started by their own intents (nothing in the app reaches them). */
@RunWith(RobolectricTestRunner.class)
public class MembershipTest {

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void cleanStart() {
        forgetEarlierTests();
    }

    @After
    public void closeScreens() {
        MemberTestSupport.closeAll();
    }

    private static int points(String farmerid) {
        return Integer.parseInt(field("users", "farmerid", farmerid, "integral"));
    }

    /** N1: the application form: the commissioner from the list, the village from the address screen, an empty area refused, then sent for review. */
    @Test
    public void n1_applyForMembership() throws Exception {
        logIn("50002");
        MyAccountInfoAcqActivity form = open(MyAccountInfoAcqActivity.class);
        idleUntil(() -> "吴刚".equals(text(form, R.id.account_name_edittext)));
        assertEquals("提交", text(form, R.id.account_submit_textview));

        click(form, R.id.account_prof_textview);
        MyAccountProfListActivity profs = next(form, MyAccountProfListActivity.class);
        idleUntil(() -> count(profs, R.id.professor_listview) == 2);
        assertEquals("周明", rowText(profs, R.id.professor_listview, 0, R.id.professor_professorname_textview));
        tapRow(profs, R.id.professor_listview, 0);
        shadowOf(form).receiveResult(new Intent(form, MyAccountProfListActivity.class), shadowOf(profs).getResultCode(), shadowOf(profs).getResultIntent());
        assertEquals("周明", text(form, R.id.account_prof_textview));

        click(form, R.id.account_village_textview);
        MyAccountAddressActivity address = next(form, MyAccountAddressActivity.class);
        assertEquals("红旗村", text(address, R.id.account_three_textview));
        click(address, R.id.account_three_textview);
        pick(0);
        assertEquals("新农村", text(address, R.id.account_three_textview));
        click(address, R.id.account_submit_textview);
        shadowOf(form).receiveResult(new Intent(form, MyAccountAddressActivity.class), shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());
        assertTrue(text(form, R.id.account_village_textview).contains("新农村"));

        // the ID card: its front from the camera, its back from the album, each uploaded
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File shot = new File(Environment.getExternalStorageDirectory(), "crop_cache_file.jpg");
        File picked = new File(form.getCacheDir(), "card-back.jpg");
        for (File f : new File[]{shot, picked}) {
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, (byte) 0xFF, (byte) 0xD9});
            }
        }
        IDPhotoUploadControl photos = (IDPhotoUploadControl) form.findViewById(R.id.account_upload_view);
        click(form, R.id.view_front_side_imageview);
        clickInLatestDialog("拍照");
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK, null);
        idleUntil(() -> photos.getFrontSideUrl().equals(field("uploads", "originalname", "crop_cache_file.jpg", "filepath")));
        click(form, R.id.view_back_side_imageview);
        clickInLatestDialog("从相册选择");
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("cropImagePath", picked.getPath()));
        idleUntil(() -> photos.getBackSideUrl().equals(field("uploads", "originalname", "card-back.jpg", "filepath")));

        type(form, R.id.account_majorcroptype_edittext, "水稻");
        click(form, R.id.account_submit_textview);
        assertEquals("请填写签约土地面积", toastText());
        type(form, R.id.account_unitarea_edittext, "36");
        click(form, R.id.account_submit_textview);
        awaitToast("提交成功，请等待审核");
        JsonObject m = record("members", "farmerid", "50002");
        assertEquals("1", Store.str(m, "checkstatus"));
        assertEquals("C5001", Store.str(m, "commissionerid"));
        assertEquals("230102100201", Store.str(m, "cun"));
        assertEquals("新农村", Store.str(m, "cunname"));
        assertEquals("36", Store.str(m, "unitarea"));
        assertEquals(photos.getFrontSideUrl(), Store.str(m, "cardimg"));
        assertEquals(photos.getBackSideUrl(), Store.str(m, "cardimg2"));
    }

    /** N1 branch: a passed application shows 审核通过 and can't be sent again. */
    @Test
    public void n1_passedApplicationIsLocked() throws Exception {
        logIn("50003");
        MyAccountInfoAcqActivity form = open(MyAccountInfoAcqActivity.class);
        idleUntil(() -> "审核通过".equals(text(form, R.id.account_submit_textview)));
        assertFalse(form.findViewById(R.id.account_submit_textview).isEnabled());
        assertFalse(form.findViewById(R.id.account_name_edittext).isEnabled());
    }

    /** N2: the user's own code shows; binding it is refused; an inviter's code binds once; the code is shared to WeChat. */
    @Test
    public void n2_inviteCode() throws Exception {
        logIn("50004");
        InviteCodeActivity invite = open(InviteCodeActivity.class);
        idleUntil(() -> "我的邀请码：ZL50004".equals(text(invite, R.id.invite_code_user_01_textview)));
        assertTrue(text(invite, R.id.invite_code_content_textview).startsWith("邀请好友注册"));
        type(invite, R.id.invite_code_edittext, "zl50004");
        click(invite, R.id.invite_code_submit_textview);
        assertEquals("不能输入自己的邀请码", toastText());
        type(invite, R.id.invite_code_edittext, "WG5002");
        click(invite, R.id.invite_code_submit_textview);
        awaitToast("绑定成功");
        assertEquals("已绑定", text(invite, R.id.invite_code_submit_textview));
        assertEquals("50002", field("invites", "farmerid", "50004", "inviterid"));
        click(invite, R.id.invite_code_send_layout);
        assertEquals(View.VISIBLE, invite.findViewById(R.id.invite_code_page_02_layout).getVisibility());
        // 微信分享: the share service's stand-in reports it done
        click(invite, R.id.invite_code_wx_share_layout);
        awaitToast("分享成功");
    }

    /** N2 branch: a user who bound a code sees the inviter's code, locked. */
    @Test
    public void n2_boundCodeIsLocked() throws Exception {
        logIn("50003");
        InviteCodeActivity invite = open(InviteCodeActivity.class);
        idleUntil(() -> "已绑定".equals(text(invite, R.id.invite_code_submit_textview)));
        assertEquals("ZM5001", text(invite, R.id.invite_code_edittext));
        assertFalse(invite.findViewById(R.id.invite_code_edittext).isEnabled());
    }

    /** N3: the people the user invited, a member's details, the search, the commissioner's members. */
    @Test
    public void n3_myMembers() throws Exception {
        logIn("50001");
        InviteCodeActivity invite = open(InviteCodeActivity.class);
        click(invite, R.id.right_imageview);
        MyMemberListActivity list = next(invite, MyMemberListActivity.class);
        idleUntil(() -> count(list, R.id.listview) == 2);
        assertEquals("吴刚", rowText(list, R.id.listview, 0, R.id.item_name_textview));
        assertEquals("林芳", rowText(list, R.id.listview, 1, R.id.item_name_textview));
        tapRow(list, R.id.listview, 0);
        assertEquals("该用户信息未完善", toastText());
        tapRow(list, R.id.listview, 1);
        MyMemberDetailActivity detail = next(list, MyMemberDetailActivity.class);
        idleUntil(() -> "林芳".equals(text(detail, R.id.name_textview)));
        assertEquals("13900005003", text(detail, R.id.tel_textview));
        assertEquals("黑龙江省哈尔滨市香坊区成高子镇东风村5组", text(detail, R.id.location_textview));
        assertEquals("订单农业(单)", rowText(detail, R.id.listview, 2, R.id.key_textview));
        assertEquals("会员有效期：2020-06-05 至 2021-06-04", text(detail, R.id.promise_textview));

        click(list, R.id.search_textview);
        MyMemberSearchActivity search = next(list, MyMemberSearchActivity.class);
        type(search, R.id.search_edittext, "林");
        ((EditText) search.findViewById(R.id.search_edittext)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil(() -> count(search, R.id.listview) == 1);
        assertEquals("林芳", rowText(search, R.id.listview, 0, R.id.item_name_textview));
        // a member is also found by number, which her name doesn't hold
        type(search, R.id.search_edittext, "13900005003");
        ((EditText) search.findViewById(R.id.search_edittext)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil(() -> count(search, R.id.listview) == 1 && "林芳".equals(rowText(search, R.id.listview, 0, R.id.item_name_textview)));

        MyMemberActivity mine = start(MyMemberActivity.class, new Intent().putExtra("id", "C5001"));
        idleUntil(() -> count(mine, R.id.listview) > 0);
        assertEquals("林芳", rowText(mine, R.id.listview, 0, R.id.name_textview));

        MyInvitePersonList persons = open(MyInvitePersonList.class);
        AdapterView<?> personList = (AdapterView<?>) persons.findViewById(R.id.view_listview);
        idleUntil(() -> personList.getAdapter().getCount() == 2);
        assertEquals("林芳", rowText(personList, 1, R.id.item_name_textview));
    }

    /** N4: today's sign-in adds the day and its points; signing again adds nothing. */
    @Test
    public void n4_signIn() throws Exception {
        logIn("50005");
        int before = points("50005");
        SignInActivity signIn = start(SignInActivity.class, new Intent().putExtra("isSign", true));
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(300);
        click(signIn, R.id.sign_in_loading);
        idleUntil(() -> "+1".equals(text(signIn, R.id.integral_textview)));
        assertEquals(before + 1, points("50005"));
        assertEquals(LocalDate.now().toString(), field("signins", "farmerid", "50005", "date"));

        SignInActivity again = start(SignInActivity.class, new Intent().putExtra("isSign", true));
        click(again, R.id.sign_in_loading);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, rows("signins", "farmerid", "50005").size());
        assertEquals(before + 1, points("50005"));
    }

    /** N5: a good is exchanged for points (a missing name refused first); the orders and the points log list it. */
    @Test
    public void n5_pointsMall() throws Exception {
        logIn("50001");
        int before = points("50001");
        IntegralListActivity mall = start(IntegralListActivity.class, new Intent().putExtra("integral", "" + before));
        idleUntil(() -> count(mall, R.id.integral_list_gridview) == 3);
        assertEquals("农用喷壶 5L", rowText(mall, R.id.integral_list_gridview, 0, R.id.integral_title));
        tapRow(mall, R.id.integral_list_gridview, 0);
        IntegralInfoActivity info = next(mall, IntegralInfoActivity.class);
        idleUntil(() -> "120".equals(text(info, R.id.integral_info_num_textview)));
        click(info, R.id.integral_info_submit_textview);
        assertEquals("请输入姓名", toastText());
        type(info, R.id.integral_name_edittext, "周明");
        type(info, R.id.integral_phone_edittext, "13900005001");
        type(info, R.id.integral_address_edittext, "新农镇新农村1组");
        click(info, R.id.integral_info_submit_textview);
        awaitToast("兑换成功");
        assertEquals(before - 120, points("50001"));
        assertEquals("19", field("integralGoods", "id", "52001", "stock"));

        IntegralOrderActivity orders = open(IntegralOrderActivity.class);
        idleUntil(() -> count(orders, R.id.integral_record_listview) >= 2);
        assertEquals("农用喷壶 5L", rowText(orders, R.id.integral_record_listview, 0, R.id.integral_order_title_textview));
        assertEquals("待发货", rowText(orders, R.id.integral_record_listview, 0, R.id.integral_state_textview));
        IntegralRecordActivity logs = start(IntegralRecordActivity.class, new Intent().putExtra("integral", "" + points("50001")));
        idleUntil(() -> count(logs, R.id.integral_record_listview) >= 3);
        assertEquals("兑换农用喷壶 5L", rowText(logs, R.id.integral_record_listview, 0, R.id.integral_title_textview));
    }

    /** N5 rule: a good dearer than the user's points can't be exchanged. */
    @Test
    public void n5_notEnoughPoints() throws Exception {
        logIn("50004");
        IntegralInfoActivity info = start(IntegralInfoActivity.class, new Intent().putExtra("goodId", "52003").putExtra("integral", "" + points("50004")));
        idleUntil(() -> "积分不足".equals(text(info, R.id.integral_info_submit_textview)));
        assertFalse(info.findViewById(R.id.integral_info_submit_textview).isEnabled());
    }

    /** N6: the first share of a news gives 2 points; the same share again gives none. */
    @Test
    public void n6_sharePoints() throws Exception {
        logIn("50006");
        int before = points("50006");
        Intent shared = new Intent().putExtra("newsId", "n1001").putExtra("newsType", "1");
        IntegralResultActivity result = start(IntegralResultActivity.class, shared);
        idleUntil(() -> "2".equals(text(result, R.id.integral_textview)));
        assertEquals(before + 2, points("50006"));
        start(IntegralResultActivity.class, shared);
        awaitToast("分享成功！");
        assertEquals(before + 2, points("50006"));
    }

    private static AdapterView<?> listOf(MyActivity a, Class<? extends Fragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return (AdapterView<?>) f.getView().findViewById(R.id.listview);
            }
        }
        return null;
    }

    /** N7: the campaign vouchers: usable, used and expired, one tab each. */
    @Test
    public void n7_vouchers() throws Exception {
        logIn("50001");
        MyActivity vouchers = open(MyActivity.class);
        ViewPager pager = (ViewPager) vouchers.findViewById(R.id.viewpager);
        idleUntil(() -> listOf(vouchers, UnuseFragment.class) != null && listOf(vouchers, UnuseFragment.class).getAdapter().getCount() == 1);
        assertEquals("春耕化肥满减", rowText(listOf(vouchers, UnuseFragment.class), 0, R.id.activity_activityname));
        assertEquals("可参与", rowText(listOf(vouchers, UnuseFragment.class), 0, R.id.activity_status));
        pager.setCurrentItem(1);
        idleUntil(() -> listOf(vouchers, UseRecordFragment.class) != null && listOf(vouchers, UseRecordFragment.class).getAdapter().getCount() == 1);
        assertEquals("种子节", rowText(listOf(vouchers, UseRecordFragment.class), 0, R.id.activity_activityname));
        pager.setCurrentItem(2);
        idleUntil(() -> listOf(vouchers, ExpiredFragment.class) != null && listOf(vouchers, ExpiredFragment.class).getAdapter().getCount() == 1);
        assertEquals("冬储优惠", rowText(listOf(vouchers, ExpiredFragment.class), 0, R.id.activity_activityname));
        assertEquals("已过期", rowText(listOf(vouchers, ExpiredFragment.class), 0, R.id.activity_status));
    }

    /** N8: the grain agreements list; the agreements' bank card is changed (a bad number refused first). */
    @Test
    public void n8_agreementsAndBankData() throws Exception {
        logIn("50001");
        MyProtocolActivity protocols = open(MyProtocolActivity.class);
        idleUntil(() -> count(protocols, R.id.listview) == 2);
        assertEquals("【玉米】80亩", rowText(protocols, R.id.listview, 0, R.id.num_textview));
        tapRow(protocols, R.id.listview, 0);
        assertTrue(shadowOf(protocols).getNextStartedActivity().getStringExtra("isUrl").endsWith("agreement_text_forapp.jsp?id=52301"));

        Data data = new Gson().fromJson(Store.without(user("50001"), "password", "paypassword"), Data.class);
        ArrayList<Banklist> banks = new ArrayList<>();
        Intent intent = new Intent().putExtra("data", data).putExtra("banklist", banks);
        MyBankCardActivity card = start(MyBankCardActivity.class, intent);
        assertEquals("6228480012345678903", text(card, R.id.card_edittext));
        type(card, R.id.card_edittext, "6217000012345678900");
        click(card, R.id.right_textview);
        assertEquals("请检查银行卡号", toastText());
        type(card, R.id.card_edittext, "6217000012345678907");
        click(card, R.id.right_textview);
        idleUntil(card::isFinishing);
        assertEquals(101, shadowOf(card).getResultCode());
        assertEquals("6217000012345678907", field("users", "farmerid", "50001", "bankcard"));
        assertEquals("6217000012345678907", field("agreements", "id", "52302", "bankcard"));
    }
}
