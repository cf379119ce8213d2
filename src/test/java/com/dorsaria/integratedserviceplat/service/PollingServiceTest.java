/*
 * Tests for the background polling service. They check that the app's start schedules the
 * repeating alarm, that replies handed to the service turn into notifications and unread badges,
 * and that the points warning is not repeated at once. Replies are faked by posting messages
 * straight to PollingService.handler with a Bundle, so no polling round is awaited. Dates are made
 * relative to now, so the "days left" reminders stay due whenever the test runs.
 */
package com.dorsaria.integratedserviceplat.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.dorsaria.integratedserviceplat.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;

public class PollingServiceTest extends AppTest {
    private static final String ID = "34010419850315231X";

    /**
     * Formats a time the given number of days from now, in the pattern the stored dates use.
     */
    private static String inDays(int days) {
        return LocalDateTime.now().plusDays(days).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** What the polling thread hands on for a bound licence (what 2) or vehicle (what 1). */
    private void poll(int what, String... keysAndValues) {
        // obtainMessage ties the message to the service's handler, so sendToTarget has that
        // handler process it as a reply. phone.service must already hold a running PollingService.
        Message message = ((PollingService) phone.service(PollingService.class)).handler.obtainMessage(what);
        Bundle data = new Bundle();
        data.putString("yhdh", "zhangsan");
        data.putString("fzjg", "皖A");
        // The arguments are read in key/value pairs. An odd count throws
        // ArrayIndexOutOfBoundsException at keysAndValues[i + 1].
        for (int i = 0; i < keysAndValues.length; i += 2) {
            data.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        message.setData(data);
        message.sendToTarget();
    }

    @Test
    public void theStartSetsTheSixHourlyAlarmThatStartsTheService() {
        phone.launch();
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        ScheduledAlarm alarm = shadowOf(alarms).getScheduledAlarms().get(0);
        // Six hours in milliseconds: 6 * 3600 * 1000 = 21,600,000.
        assertEquals(6 * 3600 * 1000L, alarm.getIntervalMs());
        // The alarm's PendingIntent holds an intent whose action is the service's class name.
        assertEquals(PollingService.class.getName(), shadowOf(alarm.operation).getSavedIntent().getAction());
        assertNotNull(phone.service(PollingService.class));
    }

    @Test
    public void repliesBecomeNotificationsAndBadgesThatClearWhenOpened() {
        Map<String, String> driver = server.store.first("drivers", "SFZMHM", ID);
        // 10 points, a check-up in 20 days, an inspection expiry in 40 days and scrapping in 80
        // days each lead to one of the reminder texts checked below.
        driver.put("LJJF", "10");
        driver.put("SYRQ", inDays(20));
        Map<String, String> vehicle = server.store.first("vehicles", "HPHM", "A12345");
        vehicle.put("YXQZ", inDays(40));
        vehicle.put("QZBFQZ", inDays(80));
        loginAs("zhangsan", "abc123");
        // what 2 carries the licence's ID number and what 1 the vehicle's plate type and number.
        // Both are for the signed-in user's region.
        poll(2, "sfzmhm", ID);
        poll(1, "hpzl", "02", "hphm", "A12345");
        String shown = run("show");
        for (String text : new String[] {"累计计分为10分，处于临界状态", "距离您的体检日期还有", "您有2条违法未交款数据",
                "车牌号为A12345的车主： 距离您的车辆检验有效期止还有", "距离您的车辆强制报废期还有", "您有2条违法未处理"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }
        // A notification opens MainActivity.
        assertTrue(run("notification").contains("screen: MainActivity"));

        // The licence entry is unread. Opening the licence and its violation list clears the count
        // of 2 on its button, while the vehicle entry stays unread.
        assertTrue(run("back", "tap rlJzbind", "show").contains("| 未读"));
        run("item pull_refresh_list 0");
        assertTrue(run("show").contains("btn: 查看违法记录\n  2\n"));
        run("tap btn", "back", "back", "item pull_refresh_list 0");
        assertFalse(run("show").contains("btn: 查看违法记录\n  2"));
        assertTrue(run("back", "back", "tap rlClbind", "show").contains("| 未读"));
    }

    @Test
    public void pointsFromTwelveOnWarnOfTheLimitOnceAWeek() {
        phone.launch();
        // Map.of is immutable, so it is copied into a HashMap because LJJF is changed below. The
        // reminder reads the record again on each call.
        Map<String, String> record = new HashMap<>(Map.of("SFZMHM", ID, "LJJF", "12"));
        DriverRecordReminder reminder = new DriverRecordReminder(RuntimeEnvironment.getApplication(), record);
        assertEquals("您的累计计分为12分，已经超分，请尽快处理！", reminder.getPointsWarning());
        // A second call right away gives null, so the over-limit warning is not repeated.
        assertNull(reminder.getPointsWarning());
        record.put("LJJF", "8");
        // 8 points are below 12 and give no warning.
        assertNull(reminder.getPointsWarning());
    }
}
