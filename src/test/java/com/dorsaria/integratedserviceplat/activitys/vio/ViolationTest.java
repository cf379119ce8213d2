/*
 * UI tests for violation lookup, handling and payment. They seed or read rows in the test server's
 * store tables (violations, keyed by XH), drive screens through run commands, and check shown
 * text, toasts and the front activity. The payment test also fetches each pay page's URL over HTTP
 * to see what it offers. It then stops the pay gateway to check the failure toast.
 */
package com.dorsaria.integratedserviceplat.activitys.vio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorsaria.integratedserviceplat.AppTest;
import com.dorsaria.integratedserviceplat.R;
import com.dorsaria.integratedserviceplat.pay.CCBWebViewAcitivity;
import com.dorsaria.integratedserviceplat.pay.PayActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import standin.pay.PayGateway;

public class ViolationTest extends AppTest {

    /**
     * Opens the bound-vehicle list, picks its first vehicle and taps btn to list that vehicle's
     * violations.
     */
    private void openVehicleViolations() {
        loginAs("zhangsan", "abc123");
        run("tap rlClbind", "item pull_refresh_list 0", "tap btn");
    }

    @Test
    public void listsArePagedByPullingAndAnEmptyOneCloses() {
        // Eight extra violations make the list long enough for a first page of 10 and a second
        // page that brings it to 12.
        for (int i = 0; i < 8; i++) {
            // The seeded row is copied into a new HashMap, so setting XH on the copy leaves the
            // first row unchanged.
            Map<String, String> row = new HashMap<>(server.store.table("violations").get(0));
            row.put("XH", "20261200" + i);
            server.store.table("violations").add(row);
        }
        openVehicleViolations();
        assertTrue(phone.run("show").contains("list of 10"));
        assertFalse(refreshingAfterFailedPull("X020"));
        assertTrue(run("pull pull_refresh_list", "show").contains("list of 12"));

        // A second user binds a licence by ID and file number. That driver has no violations, so
        // the empty list closes with a toast and leaves the licence detail screen in front.
        loginAs("lisi", "abc123");
        run("tap rlJzbind", "tap right_btn", "type txtSfzmhm 340203199002280026", "type txtDabh 340200654321",
                "tap right_btn", "item pull_refresh_list 0", "tap btn");
        assertEquals("没有查到违法信息！", ShadowToast.getTextOfLatestToast());
        assertTrue(phone.front() instanceof com.dorsaria.integratedserviceplat.activitys.drv.DrvDetailInfo);
    }

    @Test
    public void lookUpByDecisionNumberOffersOnlyAnUnpaidOne() {
        phone.launch();
        // The lookup screen is started directly, without a login. An empty search is refused with
        // a toast before any request.
        run("start com.dorsaria.integratedserviceplat.activitys.vio.VioViolationActivity");
        assertEquals("toast: 请输入决定书编号！\n", run("tap btnSearch"));

        // This decision number finds a violation that is already paid, so submitting is refused.
        // The one ending 003 is unpaid and reaches PayActivity.
        run("type txtJdsbh 340100202609004", "tap btnSearch", "item select_dialog_listview 0");
        assertEquals("驾驶机动车不按规定使用安全带", text(R.id.tvWfms));
        assertTrue(run("tap btnSubmit").contains("已交款，无需再次交款！"));

        run("tap btnN", "type txtJdsbh 340100202610003", "tap btnSearch", "item select_dialog_listview 0", "tap btnSubmit");
        assertTrue(phone.front() instanceof PayActivity);
    }

    @Test
    public void handlingAViolationWithoutPointsGivesItADecisionNumber() {
        openVehicleViolations();
        // A wrong file number makes handling fail. After btnN, the right number is typed and
        // handling goes through.
        run("item pull_refresh_list 0", "tap tvSfzmhm", "item select_dialog_listview 0", "type txtDabh 340100123450");
        assertTrue(run("tap btn_CL").contains("档案编号错误！"));

        run("tap btnN", "type txtDabh 340100123456", "tap btn_CL");

        assertEquals("已处理", text(R.id.Clzt));
        // The new decision number is read back from the store, so the test relies only on its 34
        // prefix. It must then show up in the vehicle's violation list.
        String number = server.store.first("violations", "XH", "2026110001").get("JDSBH");
        assertTrue(number.startsWith("34"));
        run("back", "back", "tap btn");
        assertTrue(phone.run("show").contains(number));
    }

    @Test
    public void payingOpensEachChannelsPayPageAndTheViolationStaysUnpaid() throws Exception {
        openVehicleViolations();
        // Row 2 is the unpaid violation XH 2026100003, for 300 yuan.
        run("item pull_refresh_list 2");
        assertEquals("300.0元", text(R.id.tvZfje));
        String[] channels = {"rbSjzf", "rbJhwy", "rbWeChat"};
        for (String channel : channels) {
            String page = run("tap " + channel, "tap btnSubmit", "show");
            // The URL runs from just after "(web page) " (11 characters) to the end of that line.
            String url = page.substring(page.indexOf("(web page) ") + 11, page.indexOf('\n', page.indexOf("(web page) ")));
            // Each channel's page is fetched for real and must show the amount to two decimals and
            // the unpaid state.
            try (InputStream in = new URL(url).openStream()) {
                String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                assertTrue(html, html.contains("300.00元") && html.contains("待支付"));
            }
            run("back");
        }
        // Opening the pay pages never marks the violation paid: JKBJ is still 0.
        assertEquals("0", server.store.first("violations", "XH", "2026100003").get("JKBJ"));
        // With the gateway stopped, placing the order fails and only the failure toast appears.
        PayGateway.stop();
        assertEquals("toast: 下单失败！\n", run("tap rbWeChat", "tap btnSubmit"));
    }

    @Test
    public void declaredPayScreensShowWhatTheyAreGivenAndReachThePayPage() {
        phone.launch();
        // The start command passes extras as KEY=value pairs. FKJE 150 shows as 150.0 yuan, and
        // the pay page URL carries a SESSIONID.
        run("start com.dorsaria.integratedserviceplat.activitys.vio.VioJiaoKuan JDSBH=340100202610003 HPHM=A12345 "
                + "C_WFXW=违停 FKJE=150 FZJG=皖A", "tap btn_JK");
        assertEquals("150.0元", text(R.id.tvZfje));
        run("tap rbSjzf", "tap btnSubmit");
        assertTrue(phone.run("show").contains("/pay?SESSIONID="));

        // TestPayActivity with TYPE 3 leads to CCBWebViewAcitivity, and nothing on that screen may
        // read null.
        run("start com.dorsaria.integratedserviceplat.pay.TestPayActivity TYPE=3 ID=340100202610003 FZJG=皖A "
                + "C_WFXW=违停 FKJE=150", "tap btnSubmit");
        assertTrue(phone.front() instanceof CCBWebViewAcitivity);
        assertFalse(phone.run("show").contains("null"));
    }
}
