/*
 * Covers the vehicle-business tab: the menu, appointments and their query and cancellation, plate
 * replacement with payment, a record without a fee, contact change, progress paging and input
 * checks. checkVehicle fills the shared vehicle check before a given button is tapped. Results are
 * read from screen text, toasts and server.store rows.
 */
package com.dorsaria.integratedserviceplat.activitys.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorsaria.integratedserviceplat.AppTest;
import com.dorsaria.integratedserviceplat.MainActivity;
import com.dorsaria.integratedserviceplat.R;
import com.dorsaria.integratedserviceplat.pay.PayActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

public class VehicleBusinessTest extends AppTest {

    private void openMenu(String user) {
        loginAs(user, "abc123");
        run("tap main_tab_vehbiz");
    }

    /** Picks the bound vehicle and types its engine number and owner's ID number. */
    private void checkVehicle(String next) {
        // next is btnNext on the appointment screen and btn_XYB on the others.
        run("tap tvhphm", "item select_dialog_listview 0", "type txtFdjh 523456", "type txtSfzmhm 34010419850315231X",
                "tap " + next);
    }

    @Test
    public void menuOpensEachScreenWithItsTitleAndAsksForTheRealNameCheckWhereNeeded() {
        openMenu("zhangsan");
        // Items 0, 2 and 4 share VehCredentialsBusiness and differ by title, which is checked for
        // item 4.
        String[] screens = {"VehCredentialsBusiness", "VehBizAppointmentActivity", "VehCredentialsBusiness",
                "VehLxfsUpdate", "VehCredentialsBusiness", "VehBusinessSel", "VehBizAppointmentSel"};
        for (int i = 0; i < screens.length; i++) {
            assertTrue(run("item gvBusiness " + i).contains("screen: " + screens[i]));
            run("back");
        }
        run("item gvBusiness 4");
        assertEquals("补领检验合格标志", text(R.id.tvTitle));

        openMenu("lisi");
        // Item 3 needs the real-name check, so that account gets a toast.
        assertEquals("toast: 此模块需要实名认证后才可使用！\n", run("item gvBusiness 3"));
    }

    @Test
    public void appointmentChecksTheVehicleAndBooksASessionShownInTheQuery() {
        openMenu("zhangsan");
        run("item gvBusiness 1", "tap tvhphm", "item select_dialog_listview 0", "type txtFdjh 000000",
                "type txtSfzmhm 34010419850315231X");
        // Engine number 000000 does not match the vehicle and is refused with a dialog.
        assertTrue(run("tap btnNext").contains("发动机号错误！"));
        run("tap btnN", "type txtFdjh 523456", "tap btnNext", "tap tvYwbldd", "item pull_refresh_list 0", "tap tvYycc",
                "item pull_refresh_list 0", "tap btnSubmit");
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());

        // The query for the chosen plate shows the office of the booking just made.
        run("item gvBusiness 6", "tap tvHphm", "item select_dialog_listview 0");
        assertTrue(phone.run("show").contains("tvLqdmc: 合肥市车管所"));
    }

    @Test
    public void aDifferingPhoneLeadsToTheContactChangeWithTheVehicleFilledIn() {
        // A vehicle phone that differs from the account's makes btnNext ask about a contact
        // change.
        server.store.first("vehicles", "HPHM", "A12345").put("SJHM", "13805519999");
        openMenu("zhangsan");
        run("item gvBusiness 1");
        checkVehicle("btnNext");

        assertTrue(run("tap btnY").contains("screen: VehLxfsUpdate"));
        // The contact screen opens with the plate, including its province prefix, and the engine
        // number already filled.
        assertEquals("皖A12345", text(R.id.tvhphm));
        assertEquals("523456", text(R.id.txtFdjh));
    }

    @Test
    public void appointmentQueryListsRefreshesAndCancels() {
        // A booking already on the server for the vehicle in session 1 of office 340100001, so the
        // query lists one row.
        Map<String, String> booking = new HashMap<>(Map.of("LX", "1", "SFZMHM", "34010419850315231X",
                "YWBLDD", "340100001", "C_YWBLDD", "合肥市车管所", "YYRQ", "2026-12-21 00:00:00", "YYCC", "1",
                "C_YYCC", "上午 09:00-11:30", "HPZL", "02", "HPHM", "A12345"));
        booking.put("C_SJLY", "手机APP");
        server.store.table("appointments").add(booking);
        openMenu("zhangsan");
        run("item gvBusiness 6", "tap tvHphm", "item select_dialog_listview 0", "tap tvHphm", "item select_dialog_listview 0");
        assertTrue(run("pull pull_refresh_list", "show").contains("list of 1"));
        // A failed T067 request must not leave the list refreshing.
        assertFalse(refreshingAfterFailedPull("T067"));

        run("long pull_refresh_list 0", "tap btn");

        assertTrue(phone.run("show").contains("list of 0"));
        // Cancelling gives the place back, and KYYRS for that day's YWLX 1 session reads 9.
        assertEquals("9", server.store.first("sessions", "YWBLDD", "340100001", "DAY", "2026-12-21", "YWLX", "1").get("KYYRS"));
    }

    @Test
    public void plateReplacementNeedsAPlateThenCreatesARecordAndOpensThePayScreen() {
        openMenu("zhangsan");
        run("item gvBusiness 0");
        checkVehicle("btn_XYB");
        assertEquals("张三", text(R.id.txtLxr));
        run("tap btnSendCode");
        run("type txtDxyzm " + code("13805510001"), "tap btn_tijiao");
        // Confirming without choosing a plate is refused.
        assertEquals("toast: 请选择补换牌\n", run("tap btnY"));

        // With both boxes ticked the record stores QHP 3 and PZSQYY B, and the fee shown is 100
        // yuan.
        run("tap cbQp", "tap cbHp", "tap btn_tijiao", "tap btnY");

        assertTrue(phone.front() instanceof PayActivity);
        assertEquals("100.0元", text(R.id.tvZfje));
        Map<String, String> record = server.store.first("businesses", "HPHM", "A12345");
        assertEquals("3", record.get("QHP"));
        assertEquals("B", record.get("PZSQYY"));
    }

    @Test
    public void aRecordWithoutAFeeOnlyCloses() {
        // V022 is replaced by a reply carrying a record id and no fee. After submitting, the app
        // shows the success toast and returns to MainActivity instead of opening payment.
        server.functions.put("V022", (data, header) -> "{\"Code\":\"0\",\"Message\":\"YW9,\"}");
        openMenu("zhangsan");
        run("item gvBusiness 0");
        checkVehicle("btn_XYB");
        // The replaced handler ignores the request, so any code is accepted here.
        run("type txtDxyzm 123456", "tap cbQp", "tap btn_tijiao", "tap btnY");

        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(phone.front() instanceof MainActivity);
    }

    @Test
    public void contactChangeFromTheMenuStoresTheNewAddress() {
        openMenu("zhangsan");
        run("item gvBusiness 3");
        checkVehicle("btn_XYB");
        run("tap shi", "item select_dialog_listview 1", "tap xian", "item select_dialog_listview 0",
                "type txtXxdz 中山路9号", "type txtYzbm 241000", "tap txtSjhm", "type txtOlder 13805510001", "tap gengxin",
                "tap btnSendCode");
        run("type txtDxyzm " + code("13805510001"), "tap btn_tijiao");

        assertEquals("变更成功！", ShadowToast.getTextOfLatestToast());
        Map<String, String> vehicle = server.store.first("vehicles", "HPHM", "A12345");
        assertEquals("安徽省芜湖市镜湖区中山路9号", vehicle.get("ZZXXDZ"));
        // XZQH takes the chosen district's code.
        assertEquals("340202", vehicle.get("XZQH"));
    }

    @Test
    public void progressQueryPagesThroughTheRecordsAndAPayableOneOpensPayment() {
        for (int i = 0; i < 11; i++) {
            Map<String, String> record = new HashMap<>();
            // Map.of takes at most ten pairs, so SQRQ is added with a separate put.
            record.putAll(Map.of("ID", "YW" + i, "HPZL", "02", "HPHM", "A12345", "YWLX", "K", "YWYY", "B", "C_YWYY", "补领行驶证",
                    "SHJG", "0", "SLBJ", "0", "JFBJ", "0", "C_PAY", "10.00"));
            record.put("SQRQ", "2026-12-01 10:00:00");
            server.store.table("businesses").add(record);
        }
        openMenu("zhangsan");
        // Item 3 of the business-type list gives the first page of 10 rows, and a pull loads the
        // 11th.
        run("item gvBusiness 5", "tap tvHphm", "item select_dialog_listview 0", "tap tvYwlx", "item select_dialog_listview 3",
                "tap right_btn");
        assertTrue(phone.run("show").contains("list of 10"));
        assertFalse(refreshingAfterFailedPull("V020"));
        assertEquals("", reusedRowText(1, "C_YWYY", R.id.tvYwlx));
        assertTrue(run("pull pull_refresh_list", "show").contains("list of 11"));

        run("item pull_refresh_list 0");
        assertTrue(phone.front() instanceof PayActivity);
        assertEquals("10.0元", text(R.id.tvZfje));
    }

    @Test
    public void emptyInputsAndMismatchesAreRefusedWithTheScreensOwnMessages() {
        openMenu("zhangsan");
        run("item gvBusiness 1");
        assertEquals("toast: 请选择机动车！\n", run("tap btnNext"));
        run("tap tvhphm", "item select_dialog_listview 0", "type txtFdjh 523456", "type txtSfzmhm 340203199002280026");
        // The owner ID of a different person is refused with a dialog.
        assertTrue(run("tap btnNext").contains("车主身份证明号码错误！"));
        run("tap btnN", "back", "item gvBusiness 3", "tap tvhphm", "item select_dialog_listview 0");
        assertEquals("toast: 请输入发动机号！\n", run("tap btn_XYB"));
        run("type txtFdjh 523457", "type txtSfzmhm 34010419850315231X");
        // Engine number 523457 is one digit off the vehicle's, so the combined check fails.
        assertEquals("toast: 发动机号或者车主身份证明号码不匹配！\n", run("tap btn_XYB"));
    }
}
