/*
 * Covers the driver-business tab: the menu grid, session appointments with their query and
 * cancellation, licence replacement with payment, contact change, progress paging and exam
 * booking. Tests reach the tab through openMenu, drive the screens with run, and read results from
 * screen text, toasts and server.store rows. session() reports the places left in one session so
 * booking and cancelling can be seen on the server.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorsaria.integratedserviceplat.AppTest;
import com.dorsaria.integratedserviceplat.R;
import com.dorsaria.integratedserviceplat.pay.PayActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

public class DriverBusinessTest extends AppTest {

    private void openMenu(String user) {
        loginAs(user, "abc123");
        run("tap main_tab_drvbiz");
    }

    private String session(String day, String code) {
        // Looks up KYYRS for office 340100001, the given day and session code, with YWLX 2.
        return server.store.first("sessions", "YWBLDD", "340100001", "DAY", day, "YYCC", code, "YWLX", "2").get("KYYRS");
    }

    @Test
    public void menuOpensEachScreenAndAsksForTheRealNameCheckWhereNeeded() {
        openMenu("zhangsan");
        // Indexes follow the grid order. Items 0 and 1 open the same screen class, told apart by
        // the title checked next.
        String[] screens = {"DrvCredentialsBusiness", "DrvCredentialsBusiness", "DrvBizAppointmentActivity",
                "DrvLxfsUpdate", "DrvBusinessSel", "DrvYwyySel"};
        for (int i = 0; i < screens.length; i++) {
            assertTrue(run("item gvBusiness " + i).contains("screen: " + screens[i]));
            run("back");
        }
        run("item gvBusiness 1");
        assertEquals("驾证损坏补证", text(R.id.tvTitle));

        openMenu("lisi");
        // An account without a passed real-name check gets a toast instead of the screen.
        assertEquals("toast: 此模块需要实名认证后才可使用！\n", run("item gvBusiness 0"));
    }

    @Test
    public void appointmentChecksTheArchiveNumberAndBooksAPlaceInASession() {
        openMenu("zhangsan");
        // An archive number ending in 0 is refused, while the one ending in 6 matches the chosen
        // driver.
        run("item gvBusiness 2", "tap tvSfzmhm", "item select_dialog_listview 0", "type txtDabh 340100123450");
        assertTrue(run("tap btnNext").contains("档案编号错误！"));
        run("tap btnN", "type txtDabh 340100123456", "tap btnNext", "tap tvYwbldd", "item pull_refresh_list 0", "tap tvYycc");
        // The second session is full, so only the first can be booked. Booking it leaves 11 places
        // in session code 1.
        assertEquals("toast: 预约人数已满，请选择其他场次！\n", run("item pull_refresh_list 1"));

        run("item pull_refresh_list 0", "tap btnSubmit");

        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("11", session("2026-12-21", "1"));
        // The booking's YYRQ is stored with a zero time part.
        assertEquals("2026-12-21 00:00:00", server.store.first("appointments", "SFZMHM", "34010419850315231X").get("YYRQ"));
    }

    @Test
    public void aPhoneThatDiffersFromTheAccountLeadsToTheContactChange() {
        // A driver phone that differs from the account's makes btnNext ask about updating
        // contacts, and btnY opens DrvLxfsUpdate.
        server.store.first("drivers", "SFZMHM", "34010419850315231X").put("SJHM", "13805519999");
        openMenu("zhangsan");
        run("item gvBusiness 2", "tap tvSfzmhm", "item select_dialog_listview 0", "type txtDabh 340100123456", "tap btnNext");

        assertTrue(run("tap btnY").contains("screen: DrvLxfsUpdate"));
    }

    @Test
    public void appointmentQueryListsRefreshesAndCancels() {
        openMenu("zhangsan");
        run("item gvBusiness 2", "tap tvSfzmhm", "item select_dialog_listview 0", "type txtDabh 340100123456", "tap btnNext",
                "tap tvYwbldd");
        // Each list on the way must not stay refreshing after a failed request: T070 for offices,
        // T065 for sessions and T066 for the booking query.
        assertFalse(refreshingAfterFailedPull("T070"));
        assertEquals("", reusedRowText(0, "LXDH", R.id.txtLxdh));
        run("item pull_refresh_list 0", "tap tvYycc");
        assertFalse(refreshingAfterFailedPull("T065"));
        run("item pull_refresh_list 0", "tap btnSubmit");
        // The driver chooser is opened twice before the new booking's office shows.
        run("item gvBusiness 5", "tap tvSfzmhm", "item select_dialog_listview 0", "tap tvSfzmhm", "item select_dialog_listview 0");
        assertTrue(phone.run("show").contains("tvYwbldd: 合肥市车管所"));
        assertTrue(run("pull pull_refresh_list", "show").contains("list of 1"));
        assertFalse(refreshingAfterFailedPull("T066"));

        // Cancelling through the long-press prompt empties the list and gives the place back,
        // raising session code 1 from 11 to 12.
        run("long pull_refresh_list 0", "tap btn");

        assertTrue(phone.run("show").contains("list of 0"));
        assertEquals("12", session("2026-12-21", "1"));
    }

    @Test
    public void replacementCreatesARecordAndOpensThePayScreen() {
        openMenu("zhangsan");
        run("item gvBusiness 0", "type txtSfzmhm 340203199002280026");
        // Replacement refuses any ID number other than the registered user's.
        assertTrue(run("tap btn_XYB").contains("只能是与注册用户的身份证号码相同的"));
        run("tap btnN", "type txtSfzmhm 34010419850315231X", "tap btn_XYB");
        assertEquals("张三", text(R.id.txtLxr));
        run("tap btnSendCode");
        // The SMS code comes from code() for the account phone. Confirming with btnY opens payment
        // with a 10 yuan fee, and the reason is stored in C_YWYY.
        run("type txtDxyzm " + code("13805510001"), "tap btn_tijiao", "tap btnY");

        assertTrue(phone.front() instanceof PayActivity);
        assertEquals("10.0元", text(R.id.tvZfje));
        assertEquals("遗失", server.store.first("businesses", "SFZMHM", "34010419850315231X").get("C_YWYY"));
    }

    @Test
    public void contactChangeStoresTheNewAddress() {
        openMenu("zhangsan");
        run("item gvBusiness 3", "tap tvSfzmhm", "item select_dialog_listview 0", "type txtDabh 340100123456", "tap btn_XYB",
                "tap shi", "item select_dialog_listview 1", "tap xian", "item select_dialog_listview 0",
                "type txtXxdz 中山路9号", "type txtYzbm 241000", "tap txtSjhm", "type txtOlder 13805510001", "tap gengxin",
                "tap btnSendCode");
        run("type txtDxyzm " + code("13805510001"), "tap btn_tijiao");

        assertEquals("变更成功！", ShadowToast.getTextOfLatestToast());
        Map<String, String> driver = server.store.first("drivers", "SFZMHM", "34010419850315231X");
        // The stored address joins the province, city and district names ahead of the typed
        // street.
        assertEquals("安徽省芜湖市镜湖区中山路9号", driver.get("LXZSXXDZ"));
        assertEquals("241000", driver.get("YZBM"));
    }

    @Test
    public void progressQueryPagesThroughTheRecordsAndAPayableOneOpensPayment() {
        // Eleven records for the driver, one more than the first query's 10 rows, so a pull must
        // load the 11th.
        for (int i = 0; i < 11; i++) {
            Map<String, String> record = new HashMap<>();
            // Copied into a HashMap because Map.of results are immutable, while store rows may
            // later be changed with put.
            record.putAll(Map.of("ID", "YW" + i, "SFZMHM", "34010419850315231X", "YWLX", "C", "YWYY", "F", "C_YWYY", "遗失",
                    "SHJG", "0", "SLBJ", "0", "JFBJ", "0", "C_PAY", "10.00", "SQRQ", "2026-12-01 10:00:00"));
            server.store.table("businesses").add(record);
        }
        openMenu("zhangsan");
        run("item gvBusiness 4");
        // A query with no condition chosen is refused.
        assertEquals("toast: 请选择查询条件！\n", run("tap chaxun_btn"));
        run("tap tvYwlx", "item select_dialog_listview 2", "tap tvSfzmhm", "item select_dialog_listview 0", "tap chaxun_btn");
        assertTrue(phone.run("show").contains("list of 10"));
        assertFalse(refreshingAfterFailedPull("D020"));
        run("tap tvYwlx", "item select_dialog_listview 3");
        assertTrue(run("pull pull_refresh_list", "show").contains("list of 11"));
        assertEquals("遗失补证", text(R.id.tvYwlx));
        // The ID under the name is masked after its first 14 characters.
        assertEquals("张三\n34010419850315****", text(R.id.tvSfzmhm));

        // Tapping a record with a fee opens PayActivity.
        run("item pull_refresh_list 0");
        assertTrue(phone.front() instanceof PayActivity);
    }

    @Test
    public void examBookingFillsTheCandidateAndTakesAPlace() {
        phone.launch();
        // Started directly before login to show that an empty ID number is refused, then started
        // again after login with type=2.
        run("start com.dorsaria.integratedserviceplat.activitys.business.DrvKsyyActivity type=2");
        assertEquals("toast: 请输入身份证明号码！\n", run("tap btnNext"));
        loginAs("zhangsan", "abc123");
        run("start com.dorsaria.integratedserviceplat.activitys.business.DrvKsyyActivity type=2",
                "type txtSfzmhm 34010419850315231X", "tap tvFzjg", "item select_dialog_listview 0", "tap btnNext");
        assertEquals("2026120001", text(R.id.tvLsh));
        run("tap tvKsdd");
        assertFalse(refreshingAfterFailedPull("T090"));
        run("item pull_refresh_list 0", "tap tvYycc");
        assertFalse(refreshingAfterFailedPull("T091"));
        // The second exam session is full, so the first is taken.
        assertEquals("toast: 预约人数已满，请选择其他场次！\n", run("item pull_refresh_list 1"));
        run("item pull_refresh_list 0", "tap btnSubmit");

        assertEquals("预约成功！", ShadowToast.getTextOfLatestToast());
        // Taking a place sets YYRS to 30 for that exam date and KSKM 2.
        assertEquals("30", server.store.first("exam_sessions", "KSRQ", "2026-12-28 00:00:00", "KSKM", "2").get("YYRS"));
    }

    @Test
    public void emptyInputsAreRefusedWithTheScreensOwnMessages() {
        openMenu("zhangsan");
        run("item gvBusiness 2");
        // Each screen refuses an empty selection with its own message.
        assertEquals("toast: 请选择驾驶人！\n", run("tap btnNext"));
        run("back", "item gvBusiness 3");
        assertEquals("toast: 请选择驾驶证！\n", run("tap btn_XYB"));
        run("back", "item gvBusiness 0");
        assertTrue(run("tap btn_XYB").contains("输入的身份证明号码不能为空"));
    }
}
