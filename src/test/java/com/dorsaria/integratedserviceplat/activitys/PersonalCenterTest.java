/*
 * Checks the personal-center tab. It covers profile fields as the server holds them, edits to
 * region, address, email, password and phone, the push switches, the real-name check with two
 * photos, and logging out. Each test opens the self tab through openProfile, scripts input with
 * run, and compares on-screen text with server.store rows.
 */
package com.dorsaria.integratedserviceplat.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dorsaria.integratedserviceplat.AppTest;
import com.dorsaria.integratedserviceplat.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PersonalCenterTest extends AppTest {
    /**
     * A drawable from the app's own resources, used as the file picked for each ID photo.
     */
    private static final String PICTURE = "src/main/res/drawable/tip_drv.png";

    private void openProfile(String user) {
        loginAs(user, "abc123");
        run("tap main_tab_self");
    }

    @Test
    public void profileShowsTheUserAsTheServerHasIt() {
        openProfile("zhangsan");

        assertEquals("张三", text(R.id.tvXm));
        // The ID number shows its first 14 characters and then four stars. The phone number keeps
        // its first three and last four digits.
        assertEquals("34010419850315****", text(R.id.tvSfzmhm));
        assertEquals("138****0001", text(R.id.tvSjhm));
        assertEquals("zhangsan@example.com", text(R.id.tvDzyx));
        assertEquals("合肥 蜀山区", text(R.id.tvFzjg));
        assertEquals("认证通过", text(R.id.tvSmbj));
    }

    @Test
    public void cityAndDistrictPickedAreStoredAndShown() {
        openProfile("zhangsan");
        // Picks the second city and then the first district. The server stores the district code
        // in LXZSXZQH.
        run("tap layoutFzjg", "item pull_refresh_list 1", "item pull_refresh_list 0");

        assertEquals("芜湖 镜湖区", text(R.id.tvFzjg));
        assertEquals("340202", server.store.first("users", "YHDH", "zhangsan").get("LXZSXZQH"));
    }

    @Test
    public void editDialogStoresTheFieldAndCancelLeavesIt() {
        openProfile("zhangsan");
        // bugengxin cancels the dialog, so the address keeps the server's value. gengxin on the
        // email dialog saves both on screen and in DZYX.
        run("tap layoutLxdz", "type txtNew 安徽省合肥市包河区1号", "tap bugengxin");
        assertEquals("安徽省合肥市蜀山区长江西路100号", text(R.id.tvLxdz));

        run("tap layoutDzyx", "type txtNew zs@example.com", "tap gengxin");

        assertEquals("zs@example.com", text(R.id.tvDzyx));
        assertEquals("zs@example.com", server.store.first("users", "YHDH", "zhangsan").get("DZYX"));
    }

    @Test
    public void changePasswordChecksTheOldOneAndOnlyTheNewOneLogsIn() {
        openProfile("zhangsan");
        run("tap tvChangePwd", "type txtOldPwd abc123", "type txtNewPwd 123");
        // A 3-character new password fails the length rule before the old password is compared
        // with the server.
        assertEquals("toast: 密码长度在6~20 之间，只能包含字母、数字和下划线！\n", run("tap right_btn"));
        run("type txtOldPwd wrong1", "type txtNewPwd newpass1", "type txtNewPwdConfirm newpass1");
        assertTrue(run("tap right_btn").contains("原密码不正确！"));

        // btnN closes the error dialog. With the right old password the change ends at
        // LoginActivity, after which the old password is refused and only the new one logs in.
        run("tap btnN", "type txtOldPwd abc123", "tap right_btn");
        assertTrue(phone.front() instanceof LoginActivity);
        loginAs("zhangsan", "abc123");
        assertEquals("密码错误！", ShadowToast.getTextOfLatestToast());
        loginAs("zhangsan", "newpass1");
        assertEquals("张三", server.store.first("users", "YHDH", "zhangsan").get("XM"));
    }

    @Test
    public void changePhoneWithTheCodeSentToTheNewNumber() {
        openProfile("zhangsan");
        run("tap layoutSjhm", "type txtOldSjhm 13805510001", "type txtMm abc123", "type txtNewSjhm 13805510099",
                "tap btnSendCode");
        // A wrong code is refused. code() supplies the code sent to the new number, after which
        // the masked number and SJHM both change.
        assertEquals("toast: 短信验证码不正确！\n", run("type txtDxyzm 1", "tap btnModify"));
        run("type txtDxyzm " + code("13805510099"), "tap btnModify");

        assertEquals("138****0099", text(R.id.tvSjhm));
        assertEquals("13805510099", server.store.first("users", "YHDH", "zhangsan").get("SJHM"));
    }

    @Test
    public void pushSettingSwitchesTurnOnAndOff() {
        openProfile("zhangsan");
        run("tap tvPushSetting", "tap sbVio");
        // The show output renders a switch as [x] when on and [ ] when off.
        assertTrue(phone.run("show").contains("sbVio: [x]"));
        run("tap sbVio");
        assertTrue(phone.run("show").contains("sbVio: [ ]"));

        assertTrue(run("tap reback_btn").contains("screen: MainActivity"));
    }

    @Test
    public void realNameCheckSendsBothPhotosAndARefusedOneGoesAgain() {
        openProfile("lisi");
        run("tap layoutSmbj", "type txtXm 李四", "type txtSfzmhm 340203199002280026");
        // Submitting without the front photo is refused. Each photo button is followed by two
        // picks.
        assertEquals("toast: 请选择身份证正面照片！\n", run("tap right_btn"));
        run("tap imgPhoto1", "pick " + PICTURE, "pick " + PICTURE, "tap imgPhoto2", "pick " + PICTURE, "pick " + PICTURE,
                "type txtSfzmhm 340203199002280027");
        assertEquals("toast: 不是有效的身份证明号码！\n", run("tap right_btn"));

        run("type txtSfzmhm 340203199002280026", "tap right_btn");
        assertEquals("等待审核", text(R.id.tvSmbj));
        // The second photo reaches the server as text, checked here only for a length over 100.
        assertTrue(server.store.first("realname", "YHDH", "lisi").get("ZP2BASE64").length() > 100);

        // SMBJ 2 together with a SHYJ reason makes the form show the reason after the refusal
        // prefix. Sending both photos again resets SMBJ to 0.
        server.store.first("users", "YHDH", "lisi").put("SMBJ", "2");
        server.store.first("realname", "YHDH", "lisi").put("SHYJ", "照片不清晰");
        openProfile("lisi");
        run("tap layoutSmbj");
        assertEquals("未通过审核：照片不清晰", text(R.id.tvTip));
        run("type txtXm 李四", "type txtSfzmhm 340203199002280026", "tap imgPhoto1", "pick " + PICTURE, "pick " + PICTURE,
                "tap imgPhoto2", "pick " + PICTURE, "pick " + PICTURE, "tap right_btn");
        assertEquals("0", server.store.first("users", "YHDH", "lisi").get("SMBJ"));
    }

    @Test
    public void logOutClosesTheScreensAndOpensLogin() {
        openProfile("zhangsan");
        // After logout only the login screen remains. Once back closes it no activity is left,
        // which shows the earlier screens were finished.
        run("tap btnCancer");

        assertTrue(phone.front() instanceof LoginActivity);
        run("back");
        assertNull(phone.front());
    }
}
