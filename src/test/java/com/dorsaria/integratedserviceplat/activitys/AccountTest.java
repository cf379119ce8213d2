/*
 * Drives the login, registration, password reset and bank card screens with phone commands against
 * the server's data, in which zhangsan logs in with abc123 and has phone 13805510001. Results are
 * judged by the screen in front, the logins saved in UserDao, toast text, and codes read back from
 * the server's store.
 */
package com.dorsaria.integratedserviceplat.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorsaria.integratedserviceplat.AppTest;
import com.dorsaria.integratedserviceplat.MainActivity;
import com.dorsaria.integratedserviceplat.R;
import com.dorsaria.integratedserviceplat.database.UserDao;
import com.dorsaria.integratedserviceplat.model.User;

import org.junit.Test;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

public class AccountTest extends AppTest {

    @Test
    public void logInByNameChecksTheInputAndThePasswordAndSavesTheLogin() {
        phone.launch();
        // Each run returns the toast it caused: an empty name is reported before an empty
        // password, and a filled form with a wrong password gets its own message.
        assertEquals("toast: 请输入用户名！\n", run("tap btn_login"));
        assertEquals("toast: 请输入密码！\n", run("type userName zhangsan", "tap btn_login"));
        assertEquals("toast: 密码错误！\n", run("type userPsw wrong1", "tap btn_login"));

        run("type userPsw abc123", "tap btn_login");

        assertTrue(phone.front() instanceof MainActivity);
        List<User> saved = new UserDao(phone.front()).queryUsersByName("zhangsan");
        assertEquals("abc123", saved.get(0).getUSERPSW());
        assertEquals("1", saved.get(0).getLOGINTYPE());
    }

    @Test
    public void logInByPhone() {
        phone.launch();
        run("tap rbSjhm", "type userSjhm 13805510001", "type userPsw abc123", "tap btn_login");

        assertTrue(phone.front() instanceof MainActivity);
        assertEquals("2", new UserDao(phone.front()).queryUsersByPhone("13805510001").get(0).getLOGINTYPE());
    }

    @Test
    public void savedLoginsFillTheFormAndCanBeDeleted() {
        loginAs("zhangsan", "abc123");
        // Moving the clock on a second gives the second login a later time, and the next launch
        // fills the form with that login.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        loginAs("lisi", "abc123");
        phone.launch();
        assertEquals("lisi", text(R.id.userName));

        // The saved list holds logins in save order, zhangsan at 0 and lisi at 1, so picking 1
        // replaces the typed name and password with lisi's.
        run("type userName x", "type userPsw y", "tap others", "tap textview 1");
        assertEquals("lisi", text(R.id.userName));
        assertEquals("abc123", text(R.id.userPsw));

        run("tap others", "tap delete 0");
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, new UserDao(phone.front()).queryAllUsers().size());
        run("type userName x", "tap others", "tap textview 0");
        assertEquals("lisi", text(R.id.userName));
    }

    @Test
    public void registerChecksTheFormAndTheCodeThenTheNewUserLogsIn() {
        phone.launch();
        run("tap btn_regist", "type userName wangwu_01", "type userXM 王五", "type userPsw abc123",
                "type userPsw2 abc123", "type userSFZMHM 340302197811064033", "tap userFZJG",
                "item select_dialog_listview 2", "tap userLXZSXZQH", "item select_dialog_listview 1",
                "type userLXZSXXDZ 淮河路1号", "type userSJHM 1370552", "type txtDxyzm 1");
        // The ID number ending in 3 is refused before the short phone number is checked; changing
        // it to end in 2 lets the phone check run next.
        assertEquals("toast: 不是有效的身份证明号码！\n", run("tap btn_regist"));
        run("type userSFZMHM 340302197811064032");
        assertEquals("toast: 请填写正确手机号码！\n", run("tap btn_regist"));
        run("type userSJHM 13705520003", "tap btnSendCode");
        // show prints the screen without running a command, here including the send button's
        // countdown text.
        assertTrue("the send button counts down", phone.run("show").contains("秒后可重新获取"));
        // txtDxyzm still holds 1, not the code sent, so registration is refused in a dialog.
        assertTrue(run("tap btn_regist").contains("短信验证码不正确！"));

        // btnN closes that dialog before the real code, read from the server, is typed.
        run("tap btnN", "type txtDxyzm " + code("13705520003"));
        run("tap btn_regist");
        assertTrue(phone.front() instanceof LoginActivity);
        assertEquals("wangwu_01", text(R.id.userName));
        // No password is typed, so the login proves registration left both the name and the
        // password in the form.
        run("tap btn_login");
        assertTrue(phone.front() instanceof MainActivity);
    }

    @Test
    public void forgottenPasswordIsResetWithTheCodeSentToTheRegisteredPhone() {
        phone.launch();
        run("tap tvForgetPwd", "type txtYhdh zhangsan", "type txtSjhm 13805510009");
        assertEquals("toast: 非注册使用手机号无法重置密码！\n", run("tap btnNext"));

        run("type txtSjhm 13805510001", "tap btnNext");
        run("type txtSmsYzm " + code("13805510001"), "type txtMM newpass1", "type txtConfirmMM newpass1", "tap btnSubmit");

        loginAs("zhangsan", "abc123");
        assertEquals("密码错误！", ShadowToast.getTextOfLatestToast());
        loginAs("zhangsan", "newpass1");
        assertTrue(phone.front() instanceof MainActivity);
    }

    @Test
    public void bankCardActivatesAnExistingOrANewUserButNotTwice() {
        phone.launch();
        run("tap btn_ICBCregist", "type txtSfzmhm 340102199207145010");
        // This ID's card is already bound to a user, so step 2 is refused.
        assertTrue(run("tap btnStep1to2").contains("此牡丹畅通卡已经绑定注册用户"));

        // After the dialog closes, this ID offers a choice. The code goes to zhangsan's phone, so
        // activation fills the login form with that user's name.
        run("tap button1", "type txtSfzmhm 34010419850315231X", "tap btnStep1to2", "item select_dialog_listview 0",
                "tap btnSendCode");
        run("type txtDxyzm " + code("13805510001"), "type txtMM abc123", "tap btnUserActivation");
        assertEquals("激活成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("zhangsan", text(R.id.userName));

        run("tap btn_ICBCregist", "type txtSfzmhm 340302197811064032", "tap btnStep1to2", "type userName wangwu_02",
                "type userPsw abc123", "type userPsw2 abc123", "tap userLXZSXZQH", "item select_dialog_listview 0",
                "type userLXZSXXDZ 淮河路1号", "tap btnSendCode");
        // No phone number was typed, yet the code is found under 13705520003, so that number
        // reached the form with the card's data.
        run("type txtDxyzm " + code("13705520003"), "tap btn_regist");
        assertEquals("激活成功！", ShadowToast.getTextOfLatestToast());
        run("tap btn_login");
        assertTrue(phone.front() instanceof MainActivity);
    }
}
