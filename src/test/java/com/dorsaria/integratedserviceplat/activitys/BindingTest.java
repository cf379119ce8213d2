/*
 * Drives the app through scripted taps and typing after a login, and checks the screens and server
 * records for binding a driving licence or a vehicle to an account, the bound-record lists,
 * unbinding and the detail screens. Each test calls loginAs and then feeds commands to run. The
 * text that run returns is matched for screen names and toasts, and phone.front() gives the
 * activity on top. Server rows are edited through server.store between steps to force a mismatch,
 * a missing record or a newer update time. Entries in server.functions are wrapped or replaced to
 * watch or alter a single request.
 */
package com.dorsaria.integratedserviceplat.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.TabActivity;
import android.view.View;
import android.view.ViewGroup;

import com.dorsaria.integratedserviceplat.AppTest;
import com.dorsaria.integratedserviceplat.R;
import com.dorsaria.integratedserviceplat.activitys.drv.DrvDetailInfo;
import com.dorsaria.integratedserviceplat.activitys.veh.VehDetailInfo;
import com.dorsaria.integratedserviceplat.database.NetSysUserDao;
import com.dorsaria.integratedserviceplat.photoview.QuestionTipPhotoActivity;
import com.dorsaria.integratedserviceplat.util.AppUtils;
import com.widget.badge.BadgeView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.traffic.TrafficServer;

public class BindingTest extends AppTest {

    @Test
    public void eachTabButtonShowsItsScreenAndOnlyIt() {
        loginAs("zhangsan", "abc123");
        // The two arrays are parallel: the button at index i must select the tab whose tag is at
        // index i. A new tab needs an entry in both arrays at the same position.
        String[] buttons = {"main_tab_drvbiz", "main_tab_vehbiz", "main_tab_veh", "main_tab_self", "main_tab_drv"};
        String[] tags = {"drvbiz", "vehbiz", "trff", "self", "drv"};
        for (int i = 0; i < buttons.length; i++) {
            run("tap " + buttons[i]);
            TabActivity main = (TabActivity) phone.front();
            assertEquals(tags[i], main.getTabHost().getCurrentTabTag());
            ViewGroup content = main.getTabHost().getTabContentView();
            // Counts the visible children of the tab content. Exactly one means switching tabs
            // hides the previous screen rather than leaving it visible alongside the new one.
            int shown = 0;
            for (int c = 0; c < content.getChildCount(); c++) {
                shown += content.getChildAt(c).getVisibility() == View.VISIBLE ? 1 : 0;
            }
            assertEquals(1, shown);
        }
    }

    @Test
    public void firstTabShowsTheBindingTextsAndOpensTheLists() {
        loginAs("zhangsan", "abc123");
        assertEquals("未绑定驾驶证", text(R.id.tvJszInfo));
        assertEquals("未绑定机动车", text(R.id.tvJdcInfo));

        // Each binding row opens its own list screen. back returns to the first tab so the second
        // row can be tapped.
        assertTrue(run("tap rlJzbind").contains("screen: DrvListTabActivity"));
        run("back");
        assertTrue(run("tap rlClbind").contains("screen: VehListTabActivity"));
    }

    @Test
    public void bindLicenceChecksIdArchiveNumberAndRecord() {
        loginAs("lisi", "abc123");
        // The ID number typed here differs from the account's registered one, so the ID check
        // fails before the archive number is looked at.
        run("tap rlJzbind", "tap right_btn", "type txtSfzmhm 34010419850315231X", "type txtDabh 340200654321");
        assertEquals("toast: 身份证明号码和注册时的不一致！\n", run("tap right_btn"));
        // Now the ID matches but the archive number ends in 0 instead of 1, which exercises the
        // archive-number check on its own.
        run("type txtSfzmhm 340203199002280026", "type txtDabh 340200654320");
        assertEquals("toast: 档案编号不正确，请重新输入！\n", run("tap right_btn"));
        // Renaming the driver's SFZMHM hides the record from lookup, giving the not-found toast.
        // The following put restores it so the later bind can find the driver.
        server.store.first("drivers", "SFZMHM", "340203199002280026").put("SFZMHM", "gone");
        assertEquals("toast: 没查到这个驾驶人！\n", run("tap right_btn"));
        server.store.first("drivers", "SFZMHM", "gone").put("SFZMHM", "340203199002280026");

        // The question button opens the help picture. Tapping the picture must leave it, because
        // the bind form has to be in front again for the typing that follows.
        run("tap btnQuestion");
        assertTrue(phone.front() instanceof QuestionTipPhotoActivity);
        run("tap iv_photo");

        // A one-element array lets the lambda record a value that the test reads afterwards, since
        // a captured local must be effectively final.
        boolean[] busy = new boolean[1];
        TrafficServer.Function bind = server.functions.get("RES_T021");
        // Wraps the RES_T021 handler so the dialog state is sampled at the moment the request
        // reaches the server. It then delegates to the original handler so the bind still
        // succeeds.
        server.functions.put("RES_T021", (data, header) -> {
            busy[0] = ShadowDialog.getLatestDialog().isShowing();
            return bind.call(data, header);
        });
        run("type txtDabh 340200654321", "tap right_btn");
        assertTrue("the busy dialog shows while the bind is sent", busy[0]);
        assertEquals("绑定成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(phone.run("show").contains("txtXm: 李四"));
    }

    @Test
    public void bindVehicleChecksOwnerAndEngineNumber() {
        loginAs("lisi", "abc123");
        // Picks the plate type at list index 1 and a plate whose owner ID differs from the
        // account's, so the owner check is the one that fails.
        run("tap rlClbind", "tap right_btn", "tap tvHpzl", "item select_dialog_listview 1", "type txtHphm A12345",
                "type txtFdjh 523456");
        assertTrue(run("tap right_btn").contains("该机动车所有人身份证号与你的注册身份证号不同"));
        // button1 dismisses the error dialog. The second plate has the right owner but a wrong
        // engine number.
        run("tap button1", "type txtHphm B88888", "type txtFdjh 000000");
        assertTrue(run("tap right_btn").contains("该机动车发动机号与输入的发动机号不同"));

        run("tap button1", "type txtFdjh 778899", "tap right_btn");
        // The shown plate carries its province prefix in front of the typed number.
        assertTrue(phone.run("show").contains("txtHphm: 皖B88888"));
    }

    @Test
    public void listsReloadWhenTheServerIsNewerOrOnAPullAndHideUnboundRows() {
        loginAs("zhangsan", "abc123");
        run("tap rlJzbind");
        // After the list opens, the local database holds one bound driver for the user.
        assertEquals(1, new NetSysUserDao(phone.front()).queryDrvs("zhangsan").size());

        // The binding's GXSJ and the user's GXSJDRV are both moved later and FZJG is changed. A
        // fresh login must then reload the list from the server, which is visible as the new FZJG
        // value.
        server.store.first("drv_bindings", "YHDH", "zhangsan").put("GXSJ", "2026-12-01 10:00:00");
        server.store.first("drv_bindings", "YHDH", "zhangsan").put("FZJG", "皖H");
        server.store.first("users", "YHDH", "zhangsan").put("GXSJDRV", "2026-12-01 10:00:00");
        loginAs("zhangsan", "abc123");
        assertTrue(run("tap rlJzbind", "show").contains("txtFzjg: 皖H"));

        // JLZT 2 marks the binding as unbound on the server, so a pull must drop the row and leave
        // an empty list.
        server.store.first("drv_bindings", "YHDH", "zhangsan").put("JLZT", "2");
        assertTrue(run("pull pull_refresh_list", "show").contains("list of 0"));
        // After a pull whose RES_T020 request fails, the list must not be left refreshing.
        assertFalse(refreshingAfterFailedPull("RES_T020"));
    }

    @Test
    public void longPressAndConfirmUnbinds() {
        loginAs("zhangsan", "abc123");
        // A long press on the driver row only opens a prompt, so the driver list stays in front.
        // Two backs close the prompt and the list.
        run("tap rlJzbind", "long pull_refresh_list 0");
        assertTrue(phone.front() instanceof DrvListTabActivity);
        run("back", "back", "tap rlClbind", "long pull_refresh_list 0");
        assertTrue(phone.front() instanceof VehListTabActivity);
        run("tap btn");

        assertTrue(phone.run("show").contains("list of 0"));
        // Unbinding stores JLZT 2, the same value the reload test uses to hide a row.
        assertEquals("2", server.store.first("veh_bindings", "YHDH", "zhangsan").get("JLZT"));
        assertFalse(refreshingAfterFailedPull("RES_T030"));
    }

    @Test
    public void unreadMarksFollowTheirCountsWhenARowIsDrawnAgain() {
        loginAs("zhangsan", "abc123");
        String[] lists = {"rlJzbind", "rlClbind"};
        // Each flag key is the first row's ID number, or its plate type plus plate, followed by
        // VIOINFO or VEHINFO. A flag of 1 shows the badge and 0 hides it.
        String[] keys = {"34010419850315231XVIOINFO", "02A12345VEHINFO"};
        for (int i = 0; i < lists.length; i++) {
            AppUtils.saveFlag(phone.front(), keys[i], 1);
            run("tap " + lists[i]);
            // draw(0, null) builds row 0 fresh. Passing the old row back exercises the reuse path,
            // where the badge must follow the current flag rather than its previous state.
            View row = draw(0, null);
            assertEquals(View.VISIBLE, mark(row).getVisibility());
            assertEquals(View.VISIBLE, mark(draw(0, row)).getVisibility());
            AppUtils.saveFlag(phone.front(), keys[i], 0);
            assertEquals(View.GONE, mark(draw(0, row)).getVisibility());
            run("back");
        }
    }

    /**
     * Depth-first search for the first BadgeView under a view. It returns null when there is none,
     * so a row without a badge makes the caller's getVisibility throw.
     */
    private static View mark(View view) {
        if (view instanceof BadgeView) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = mark(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void detailScreensShowTheRecordAndRefuseAVehicleOfAnotherOwner() {
        loginAs("zhangsan", "abc123");
        run("tap rlJzbind", "item pull_refresh_list 0");
        assertTrue(phone.front() instanceof DrvDetailInfo);
        String detail = phone.run("show");
        // The detail text must contain the points label and the date written in year-month-day
        // Chinese form.
        assertTrue(detail, detail.contains("(累积计分)") && detail.contains("2031年03月15日"));
        assertTrue(run("tap btn").contains("screen: VioListActivity"));

        run("back", "back", "back", "tap rlClbind");
        // Giving the vehicle another owner's ID makes the detail screen refuse it. The toast
        // appears and the list stays in front.
        server.store.first("vehicles", "HPHM", "A12345").put("SFZMHM", "340803198805201721");
        run("item pull_refresh_list 0");
        assertEquals("您不能查看该机动车信息！", ShadowToast.getTextOfLatestToast());
        assertTrue(phone.front() instanceof VehListTabActivity);
    }
}
