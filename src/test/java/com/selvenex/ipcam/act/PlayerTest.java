/*
 * Tests for the video player and the camera view, which play an RTSP stream from a local test
 * server. A screen may finish while it is being created, so open records every created activity
 * through lifecycle callbacks before running the start command. The tests then read the player's
 * fields and poll the shown screen until the stream or controls reach the expected state.
 */
package com.selvenex.ipcam.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.widget.SeekBar;

import com.dorsaria.integratedserviceplat.AppTest;
import com.dorsaria.integratedserviceplat.R;
import com.dorsaria.integratedserviceplat.video.DdnsVideoViewActivity;
import com.selvenex.ipcam.mediaplayer.JNIMediaPlayer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.camera.CameraCloud;

public class PlayerTest extends AppTest {
    /**
     * duration=60 in the stream URL gives the length the player shows, 01:00.
     */
    private static final String PLAYER = "start " + VideoPlayerActivity.class.getName() + " video_url=rtsp://127.0.0.1:18083/live";
    /**
     * Activities in the order they were created. Each open registers another callback, so after
     * two opens a new activity is added twice, though the last element is still the latest.
     */
    private final List<Activity> opened = new ArrayList<>();

    /** Opens the screen, keeping what it opened, even when it closes at once. */
    private String open(String command) {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle state) {
                opened.add(activity);
            }
            public void onActivityStarted(Activity activity) { }
            public void onActivityResumed(Activity activity) { }
            public void onActivityPaused(Activity activity) { }
            public void onActivityStopped(Activity activity) { }
            public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            public void onActivityDestroyed(Activity activity) { }
        });
        return run(command);
    }

    private int pictures(String shown) {
        // The first frame count printed for a video view is returned. The assertion fails when
        // none is shown.
        Matcher drawn = Pattern.compile("\\(video, (\\d+) pictures drawn\\)").matcher(shown);
        assertTrue(shown, drawn.find());
        return Integer.parseInt(drawn.group(1));
    }

    /** Shows the screen once what the condition looks for has come, within 15 seconds. */
    private String until(String contained, boolean present) throws InterruptedException {
        String shown = run("show");
        // Polls up to 30 times, 500 ms apart. On timeout it returns the last screen without
        // failing, so callers check the result themselves.
        for (int i = 0; i < 30 && shown.contains(contained) != present; i++) {
            Thread.sleep(500);
            shown = run("show");
        }
        return shown;
    }

    @Test
    public void thePlayerDrawsTheStreamAndItsControlsWork() throws Exception {
        open(PLAYER + "?duration=60");
        VideoPlayerActivity player = (VideoPlayerActivity) opened.get(0);
        // The controls hide by themselves once playing starts. By then frames have been drawn and
        // the duration is hidden too.
        String hidden = until("play:", false);
        assertTrue(hidden, pictures(hidden) > 0 && !hidden.contains("total_time"));

        // Touching the picture shows the controls again, with the 60-second length.
        String shown = run("touch surface_player 100 100", "show");
        assertTrue(shown, shown.contains("total_time: 01:00") && shown.contains("play: (image drv_shbz)"));
        assertTrue(run("tap play", "show").contains("play: (image drv_wfjk)"));
        assertFalse(player.playing);
        // Pausing stops the drawing: the frame count read 400 ms after the pause is the same 600
        // ms later.
        Thread.sleep(400);
        int paused = pictures(run("show"));
        Thread.sleep(600);
        assertEquals(paused, pictures(run("show")));
        run("tap play");
        assertTrue(run("tap record", "show").contains("record: (image drv_ywyycx)"));
        assertEquals(2, player.scaleMode);
        run("tap mute");
        assertTrue(((AudioManager) player.getSystemService(Context.AUDIO_SERVICE)).isStreamMute(AudioManager.STREAM_MUSIC));
        // Rewind steps back 10 seconds but not below 0, so from position 4 the bar shows 0.
        int before = player.position;
        run("tap rewind");
        assertEquals(Math.max(0, before - 10), player.seekBar.getProgress());

        SeekBar bar = (SeekBar) player.findViewById(R.id.playSeekBar);
        // Touches 2 pixels inside the bar's right padding, near its end. With a 60-second stream
        // the play position is then at least 55.
        run("touch playSeekBar " + (bar.getWidth() - bar.getPaddingRight() - 2) + " " + bar.getHeight() / 2);
        assertTrue("the player plays on from where the bar is let go", JNIMediaPlayer.getCurrentPosition() >= 55);
        // Once the stream ends the player closes. The test waits until no screen is in front, then
        // checks the finish and the reset duration text, 00:00.
        until("front: (none)", true);
        assertTrue(player.isFinishing());
        assertEquals("00:00", player.durationText.getText().toString());
    }

    @Test
    public void aUrlThePlayerRefusesClosesItWithItsResult() {
        // Port 1 offers no stream, so the player finishes at once with result -1, which is
        // Activity.RESULT_OK.
        open(PLAYER.replace("18083", "1"));
        assertTrue(opened.get(0).isFinishing());
        assertEquals(-1, org.robolectric.Shadows.shadowOf(opened.get(0)).getResultCode());
    }

    @Test
    public void theCameraViewShowsTheStreamOrWhyItCant() {
        String started = open("start " + DdnsVideoViewActivity.class.getName());
        assertTrue(started, started.contains("toast: 正在监控"));
        assertTrue(pictures(run("show")) > 0);
        run("back");

        // STATUS 0 marks the camera offline, so the view fails to connect, toasts and finishes.
        CameraCloud.store().first("devices", "DDNS", "700412030004").put("STATUS", "0");
        assertTrue(open("start " + DdnsVideoViewActivity.class.getName()).contains("toast: 连接摄像机失败，请稍后重试"));
        assertTrue(opened.get(opened.size() - 1).isFinishing());
    }
}
