/*
 * UI tests for the camera module: cloud login and its remembered toggles, the update offer, the
 * device list, alarm settings and alarm records. Screens are driven by ids as they stand: in the
 * records screen, for instance, slide_in_from_top and slide_in_from_bottom turn pages. The test
 * cloud's store, CameraCloud.store(), is seeded or read to check what was saved.
 */
package com.selvenex.ipcam.act;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorsaria.integratedserviceplat.AppTest;

import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

import standin.camera.CameraCloud;

public class CameraModuleTest extends AppTest {
    /**
     * Starting CloudCenterActivity directly shows the login screen, or goes on to MenuActivity
     * when auto-login is saved.
     */
    private static final String LOGIN = "start " + CloudCenterActivity.class.getName();

    /**
     * Types the fixed user and the given password, taps each toggle once, and returns what tapping
     * login printed.
     */
    private String login(String password, String... toggles) {
        run(LOGIN, "type cloud_user camera", "type cloud_password " + password);
        for (String toggle : toggles) {
            run("tap " + toggle);
        }
        return run("tap cloud_login");
    }

    /** Logs in and opens the camera's alarm settings (0) or alarm records (1). */
    private String open(int camera, int screen) {
        login("123456");
        run("tap btnDevices", "item list " + camera);
        return run("item select_dialog_listview " + screen);
    }

    @Test
    public void loginKeepsItsTogglesForTheNextStartAndNeedsTheNetwork() {
        // A wrong password stays on the login screen with a toast. The right one with all three
        // toggles on reaches MenuActivity.
        assertEquals("toast: 登陆失败，请重新填写用户名密码...\n", login("654321"));
        assertTrue(login("123456", "check_account", "check_pass", "check_login_auto").contains("screen: MenuActivity"));

        // With auto-login saved, the next start goes straight to the menu. After logout, the saved
        // user is filled in and the auto-login toggle shows btn_unattention_sel.
        assertTrue(run(LOGIN).contains("screen: MenuActivity"));
        run("tap btnLogout");
        String shown = run("show");
        assertTrue(shown, shown.contains("cloud_user: [edit] camera") && shown.contains("check_login_auto: (image btn_unattention_sel)"));

        // With the network off, login shows a network error dialog and opens no screen.
        String refused = run("network off", "tap cloud_login");
        assertTrue(refused, refused.contains("dialog: alertTitle: 网络错误") && !refused.contains("screen:"));
    }

    @Test
    public void aNewerVersionIsOfferedDownloadedAndInstalled() throws Exception {
        // Raising the cloud's version code to 2 makes the start offer an update. button2 turns it
        // down, and the update dialog is gone.
        CameraCloud.store().table("version").get(0).put("verCode", "2");
        assertTrue(run(LOGIN).contains("发现新版本:1.0 Code:2"));
        assertFalse(run("tap button2", "show").contains("软件更新"));

        run(LOGIN);
        String asked = run("tap button1");
        assertTrue(asked, asked.contains("android.intent.action.VIEW") && asked.contains("application/vnd.android.package-archive"));
        String path = asked.substring(asked.indexOf("file://") + 7, asked.indexOf(".apk") + 4);
        assertArrayEquals(Files.readAllBytes(Paths.get("target/IntegratedServicePlat.apk")), Files.readAllBytes(Paths.get(path)));
    }

    @Test
    public void theDeviceListTellsOnlineFromOfflineAndOffersEachCamerasScreens() {
        login("123456");
        String shown = run("tap btnDevices", "show");
        // Rows 0 and 1 show different images, which tell the online camera from the offline one.
        assertTrue(shown, shown.contains("[0] slide_left_out: (image chatfrom_bg_new_fmessage_line) | head_in: 大门")
                && shown.contains("[1] slide_left_out: (image chatfrom_bg_new_fmessage_focused) | head_in: 车库"));
        assertTrue(run("item list 1").contains("告警设置 |   [1] text1: 报警记录"));
    }

    @Test
    public void alarmSettingsAreSavedToTheDeviceAndTheCloud() {
        // Camera 2 doesn't support alarm settings, so only a toast appears.
        assertEquals("toast: 该设备不支持告警设置\n", open(2, 0));
        run("item list 0", "item select_dialog_listview 0");
        assertTrue(run("tap hold", "show").contains("hold: 告警开关 [btn_loc]\n  head_out: 定时布防 [btn_loc]\n"));
        run("tap hold", "tap head_out", "item hold_long 1", "tap hour8", "tap hour9", "tap button1");
        assertEquals("toast: 设置成功...\n", run("tap loading"));

        Map<String, String> saved = CameraCloud.store().first("alarm_configs", "DDNS", "700412030004");
        assertEquals("1", saved.get("STATUS"));
        // DAYS holds one 24-character hour mask per day, separated by commas. Picking day 1 and
        // hours 8 and 9 sets characters 8 and 9 of the second mask, while the first mask keeps its
        // 9-to-17 span.
        assertTrue(saved.get("DAYS").startsWith("000000000111111111000000,000000001100000000000000,"));
        // The device row's ARMED value carries the same new mask.
        assertTrue(CameraCloud.store().first("devices", "DDNS", "700412030004").get("ARMED").contains("000000001100000000000000"));
        run("back", "item list 0", "item select_dialog_listview 0");
        // Reopening the settings shows Tuesday with 2 hours chosen.
        assertTrue(run("show").contains("星期二 | head_in: 已选择2小时的时间段"));
    }

    @Test
    public void alarmRecordsPageBySevenAndClear() {
        open(0, 1);
        // Ten records split into pages of 7: the first page holds 7 and the next holds 3, shown as
        // 2/2.
        assertTrue(run("show").contains("list of 7"));
        String next = run("tap slide_in_from_top", "show");
        assertTrue(next, next.contains("list of 3") && next.contains("push_top_out: 2/2"));
        assertTrue(run("tap slide_in_from_bottom", "show").contains("push_top_out: 1/2"));
        // push_top_out2 reloads the records, and slide_left_in clears them, leaving one empty
        // page, 1/1.
        assertEquals("toast: 刷新记录成功...\n", run("tap push_top_out2"));
        run("tap slide_left_in");
        assertTrue(run("show").contains("list of 0\n  slide_left_in: 清除\n  slide_in_from_bottom: 上一页\n  push_top_out: 1/1"));
    }
}
