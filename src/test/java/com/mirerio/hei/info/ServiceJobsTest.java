package com.mirerio.hei.info;

import static com.mirerio.hei.JobTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mirerio.hei.R;
import com.mirerio.hei.activity.PayActivity2;
import com.mirerio.hei.activity_new.HomeActivity;
import com.mirerio.hei.activity_new.LoginActivityNew;
import com.mirerio.hei.activity_new.MyLoanActivity;
import com.mirerio.hei.activity_new.MyMaterialsListActivity2;
import com.mirerio.hei.activity_new.MyMaterialsUploadImageActivity;
import com.mirerio.hei.activity_new.PrefectureSelectActivity;
import com.mirerio.hei.activity_webview.CookieWebViewActivity;
import com.mirerio.hei.activity_webview.JavaScriptObject;
import com.mirerio.hei.activity_webview.JavaScriptWebViewActivity;
import com.mirerio.hei.activity_webview.PrefectureActivity;
import com.mirerio.hei.application.EightApplication;
import com.mirerio.hei.view.password.CustomPasswordView;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.backend.Backend;
import stub.backend.Store;

/** Jobs K1 (regional zone), K2 (order agriculture payment), K3 (UAV payment), K4 (loans), K5 (business materials). */
@RunWith(RobolectricTestRunner.class)
public class ServiceJobsTest {

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void setUp() {
        forgetEarlierTests();
    }

    private static JavaScriptObject pageBridge(Activity a) {
        return (JavaScriptObject) ((WebView) a.findViewById(R.id.webview)).getJavascriptInterface("android");
    }

    private static Intent assertPay(Activity from, String serial, String price, String flag) throws InterruptedException {
        idleUntil(() -> {
            Intent i = shadowOf(from).peekNextStartedActivity();
            if (i != null && i.getComponent() == null) {
                shadowOf(from).getNextStartedActivity(); // the system's permission request, not a screen of the app
            }
            return i != null && i.getComponent() != null;
        });
        Intent pay = nextIntent(from, PayActivity2.class);
        assertEquals(serial, pay.getStringExtra("ORDER_SERIAL"));
        assertEquals(price, pay.getStringExtra("ORDER_SELL_PRICE"));
        assertEquals(flag, pay.getStringExtra("flag"));
        return pay;
    }

    /** F1 from the job: the pay screen of the intent, 置粮 balance, the user's pay password. */
    private static void payFromBalance(Intent intent) throws InterruptedException {
        PayActivity2 pay = Robolectric.buildActivity(PayActivity2.class, intent).setup().get();
        click(pay, R.id.zhiliang_checkbox);
        click(pay, R.id.pay);
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.custom_password_view) != null);
        CustomPasswordView pwd = ShadowDialog.getLatestDialog().findViewById(R.id.custom_password_view);
        idleUntil(() -> pwd.pwdEtArr != null);
        for (int i = 0; i < 6; i++) {
            pwd.pwdEtArr[i].setText("102030".substring(i, i + 1));
        }
    }

    /** K1: jumpDetail 4 opens the linked page with the user's cookie; a zone with right=true loads its city's page, and the city picker changes it. */
    @Test
    public void k1_regionalZone() throws Exception {
        logIn("10001");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        String url = "https://webapp.example/regional/zone.jsp?regionalid=1";
        homePageBridge(home).jumpDetail("4", url, "");
        PrefectureActivity linked = next(home, PrefectureActivity.class);
        assertEquals(url, ((WebView) linked.findViewById(R.id.webview)).getUrl());
        assertTrue(android.webkit.CookieManager.getInstance().getCookie(url).contains("userid=10001"));
        // a link to another site opens outside the app, away from the page's bridge; the app's own pages stay inside
        android.webkit.WebView page = (android.webkit.WebView) ((WebView) linked.findViewById(R.id.webview)).getChildAt(0);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://www.other-site.org/a.html");
        Intent outside = shadowOf(linked).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("https://www.other-site.org/a.html", outside.getDataString());
        assertEquals(url, page.getUrl());
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://webapp.example/regional/zone.jsp?regionalid=2");
        assertEquals("https://webapp.example/regional/zone.jsp?regionalid=2", page.getUrl());

        Intent zone = new Intent(home, PrefectureActivity.class).putExtra("right", true).putExtra("city", "哈尔滨市");
        PrefectureActivity prefecture = Robolectric.buildActivity(PrefectureActivity.class, zone).setup().get();
        WebView web = prefecture.findViewById(R.id.webview);
        idleUntil(() -> web.getUrl() != null && web.getUrl().startsWith("https://webapp.example/regional/zone.jsp?regionalid=1&time="));
        idleUntil(() -> "0".equals(EightApplication.sharedPreferences.getString("commissionerFlag", "")));

        prefecture.findViewById(R.id.title_textview).performClick();
        Intent select = nextIntent(prefecture, PrefectureSelectActivity.class);
        PrefectureSelectActivity picker = Robolectric.buildActivity(PrefectureSelectActivity.class, select).setup().get();
        ListView cities = field(picker, "listview");
        idleUntil(() -> cities.getAdapter().getCount() == records("regionalZones", z -> true).size());
        cities.performItemClick(null, 1, 1);
        assertEquals("长春", shadowOf(picker).getResultIntent().getStringExtra("city"));
        shadowOf(prefecture).receiveResult(select, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idleUntil(() -> web.getUrl().startsWith("https://webapp.example/regional/zone.jsp?regionalid=2&time="));

        // a city without a zone: no page
        Intent none = new Intent(home, PrefectureActivity.class).putExtra("right", true).putExtra("city", "三亚市");
        PrefectureActivity empty = Robolectric.buildActivity(PrefectureActivity.class, none).setup().get();
        idleUntil(() -> empty.findViewById(R.id.webview).getVisibility() == View.GONE);
    }

    /** K2: homepageWebViewJumpJs("0") opens 订单农业; the page's zlAgriPay and zlAgriFinalPay open the payment with the amount due; 历史订单 opens the list. */
    @Test
    public void k2_orderAgriculturePayment() throws Exception {
        logIn("10001");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        homePageBridge(home).homepageWebViewJumpJs("0");
        JavaScriptWebViewActivity page = next(home, JavaScriptWebViewActivity.class);
        assertTrue(((WebView) page.findViewById(R.id.webview)).getUrl().contains("contract_farming/productinfolist.htm?farmerid=10001"));
        pageBridge(page).zlAgriPay("ZA202006020001");
        payFromBalance(assertPay(page, "ZA202006020001", "3000.00", "zlAgriPay"));
        awaitToast("支付成功");
        assertEquals("1", field("payLogs", "serial", "ZA202006020001", "paystatus"));
        pageBridge(page).zlAgriFinalPay("ZF202006020002");
        assertPay(page, "ZF202006020002", "6500.00", "7");

        TextView history = page.findViewById(R.id.right_textview);
        assertEquals("历史订单", history.getText().toString());
        history.performClick();
        Intent list = nextIntent(page, JavaScriptWebViewActivity.class);
        assertTrue(list.getStringExtra("isUrl").contains("contract_farmingApplylist.htm?farmerid=10001"));
    }

    /** K3: the UAV order page's UAVPay opens the payment, paid from the balance; an order already paid is refused (on its page, and by a second pay screen). */
    @Test
    public void k3_uavPayment() throws Exception {
        logIn("10001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JavaScriptWebViewActivity.class).putExtra("title", "植保飞防")
                .putExtra("isUrl", "https://service.example/bada/rapast/appHtml/uav_myorder_list.jsp?farmerid=10001");
        JavaScriptWebViewActivity page = Robolectric.buildActivity(JavaScriptWebViewActivity.class, intent).setup().get();
        pageBridge(page).UAVPay("UAV202005150002");
        awaitToast("该订单已支付");
        pageBridge(page).UAVPay("UAV202006010001");
        Intent pay = assertPay(page, "UAV202006010001", "1200.00", "UAVPay");
        BigDecimal before = new BigDecimal(field("users", "farmerid", "10001", "balance"));
        payFromBalance(pay);
        awaitToast("支付成功");
        assertEquals("1", field("payLogs", "serial", "UAV202006010001", "paystatus"));
        String after = field("users", "farmerid", "10001", "balance");
        assertEquals(0, before.subtract(new BigDecimal("1200")).compareTo(new BigDecimal(after)));
        // a second pay screen of the order (opened before it was paid): refused, nothing taken
        payFromBalance(pay);
        awaitToast("该订单已支付");
        assertEquals(after, field("users", "farmerid", "10001", "balance"));
    }

    /** K4: a financial page from the home page; its jinFuPay opens the repayment; goToJinFu lists the user's loans. */
    @Test
    public void k4_loansAndRepayment() throws Exception {
        logIn("10001");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        String url = "https://webapp.example/bada/rapast/weixin/zhiliangdai/page/apply_list.jsp?farmerid=10001";
        homePageBridge(home).homepageWebViewJumpJs(url);
        CookieWebViewActivity page = next(home, CookieWebViewActivity.class);
        assertEquals(url, ((WebView) page.findViewById(R.id.webview)).getUrl());
        assertTrue(android.webkit.CookieManager.getInstance().getCookie(url).contains("userid=10001"));
        pageBridge(page).jinFuPay("JF202005000001");
        awaitToast("本期已还款");
        pageBridge(page).jinFuPay("JF202006000001");
        payFromBalance(assertPay(page, "JF202006000001", "1050.00", "JinFuPay"));
        awaitToast("支付成功");
        assertEquals("1", field("jinfuFlows", "serial", "JF202006000001", "paystatus"));

        pageBridge(page).goToJinFu();
        MyLoanActivity loans = next(page, MyLoanActivity.class);
        ListView list = loans.findViewById(R.id.listview);
        int mine = records("loans", l -> "10001".equals(Store.str(l, "userid"))).size();
        idleUntil(() -> list.getAdapter().getCount() == mine);
        assertEquals("贷款编号: DK2020050002", text(row(list, 0), R.id.code_textview));
        assertEquals("审核中", text(row(list, 0), R.id.status_textview));
    }

    /** K5: jumpMaterials asks a guest to log in; the user's list can't be handed in without pictures; after uploading the person's two pictures it can. */
    @Test
    public void k5_businessMaterials() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        JavaScriptObject js = homePageBridge(home);
        js.jumpMaterials();
        nextIntent(home, LoginActivityNew.class);

        logIn("20801");
        js.jumpMaterials();
        MyMaterialsListActivity2 materials = next(home, MyMaterialsListActivity2.class);
        idleUntil(() -> field(materials, "id") != null);
        clickSubmit(materials);
        awaitToast("请上传完整的材料");

        // tab 个人: upload a picture for each of its items
        java.util.Map<String, java.util.List<com.mirerio.hei.data.materials.my_materials.Entity>> map = field(materials, "data_map");
        java.util.List<com.mirerio.hei.data.materials.my_materials.Entity> person = map.get("G");
        for (int i = 1; i < person.size(); i++) {
            Intent open = new Intent(materials, MyMaterialsUploadImageActivity.class).putExtra("id", person.get(i).getId())
                    .putExtra("status", "0").putExtra("title", person.get(i).getModelname());
            MyMaterialsUploadImageActivity upload = Robolectric.buildActivity(MyMaterialsUploadImageActivity.class, open).setup().get();
            android.widget.GridView grid = field(upload, "gridview");
            idleUntil(() -> grid.getAdapter().getCount() == 1);
            grid.performItemClick(null, 0, 0);
            Intent pick = shadowOf(upload).getNextStartedActivity();
            File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "card" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                out.write(new byte[]{(byte) 0xff, (byte) 0xd8, 1, 2, 3});
            }
            shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            String item = person.get(i).getId();
            idleUntil(() -> records("materialDetails", d -> item.equals(Store.str(d, "infonameid"))).size() == 1);
            idleUntil(() -> grid.getAdapter().getCount() == 2);
        }
        clickSubmit(materials);
        awaitToast("提交成功");
        assertEquals("1", Store.str(record("materialBusinesses", "applyfarmerid", "20801"), "status"));
        idleUntil(() -> "审核中".equals(((TextView) materials.findViewById(R.id.status_textview)).getText().toString()));
        // the reloaded list's 个人 page shows the uploaded count
        android.view.ViewGroup pager = materials.findViewById(R.id.viewpager);
        assertEquals("1", text(row((ListView) pager.getChildAt(1).findViewById(R.id.listview), 1), R.id.num_textview));
    }

    private static void clickSubmit(MyMaterialsListActivity2 materials) {
        materials.findViewById(R.id.right_textview).performClick();
        idle();
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认").performClick();
        idle();
    }
}
