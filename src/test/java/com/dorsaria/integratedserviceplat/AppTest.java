/*
 * Each test gets a freshly started server and a new Phone. It drives the app with text commands
 * through run, reads values the server stored, and inspects the activity shown. Whatever a command
 * prints, such as toast lines, is what run returns, so tests compare that text directly.
 */
package com.dorsaria.integratedserviceplat;

import android.app.Activity;
import android.app.ActivityGroup;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorsaria.integratedserviceplat.start.HostRunner;
import com.dorsaria.integratedserviceplat.start.Phone;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import java.util.Map;

import standin.traffic.TrafficServer;

/**
 * Each test starts from the stand-in server's data file and a freshly installed app on a phone.
 */
@RunWith(HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {
    protected TrafficServer server;
    protected Phone phone;

    @Before
    public void startServerAndPhone() throws Exception {
        // Stopped first in case a test left a server running, so every test starts from an
        // unchanged store.
        TrafficServer.stop();
        server = TrafficServer.start();
        phone = new Phone();
    }

    /** Runs the commands in turn; what they printed. */
    protected String run(String... commands) {
        StringBuilder out = new StringBuilder();
        for (String command : commands) {
            out.append(phone.run(command));
        }
        return out.toString();
    }

    protected void loginAs(String name, String password) {
        phone.launch();
        // Assumes launch leaves the login screen in front; rbYhdh is tapped before the fields are
        // typed.
        run("tap rbYhdh", "type userName " + name, "type userPsw " + password, "tap btn_login");
    }

    /** The text-message code the server last sent to the phone. */
    protected String code(String phoneNumber) {
        return server.store.first("sms", "SJHM", phoneNumber).get("CODE");
    }

    /** The front screen; on the tab screen, the activity of the tab shown. */
    protected Activity screen() {
        Activity front = phone.front();
        // The tab screen is an ActivityGroup whose local activity manager knows the tab activity
        // shown. Any other front screen is returned as is, or null when there is none.
        return front instanceof ActivityGroup ? ((ActivityGroup) front).getLocalActivityManager().getCurrentActivity() : front;
    }

    /**
     * Pulls the screen's list while the server answers the function with an empty reply, which the
     * app takes as a failed call; whether the list is left showing itself refreshing. The server
     * answers as before afterwards.
     */
    protected boolean refreshingAfterFailedPull(String function) {
        // put returns the handler it replaces, which goes back once the pull has run, so only this
        // one pull fails.
        TrafficServer.Function work = server.functions.put(function, (data, header) -> "");
        run("pull pull_refresh_list");
        server.functions.put(function, work);
        return pullList().isRefreshing();
    }

    /** The screen's list draws row n into the given row view (null: a new one), as a scrolled list reuses them. */
    protected View draw(int n, View reused) {
        ListView list = (ListView) pullList().getRefreshableView();
        // Adapter positions count the list's header views, so with one header, row 2 is position
        // 3.
        return list.getAdapter().getView(list.getHeaderViewsCount() + n, reused, list);
    }

    /** Row n of the screen's list, drawn after its item lost the field into the row view that showed row 0. */
    protected String reusedRowText(int n, String field, int id) {
        // Row 0 is drawn first to get a filled row view, and row n is then drawn into it after
        // losing the field. If the adapter sets no text for a missing field, row 0's value still
        // shows.
        View shown = draw(0, null);
        ListView list = (ListView) pullList().getRefreshableView();
        ((Map<?, ?>) list.getAdapter().getItem(list.getHeaderViewsCount() + n)).remove(field);
        return ((TextView) draw(n, shown).findViewById(id)).getText().toString();
    }

    private PullToRefreshBase<?> pullList() {
        return (PullToRefreshBase<?>) screen().findViewById(R.id.pull_refresh_list);
    }

    protected String text(int id) {
        return ((TextView) screen().findViewById(id)).getText().toString();
    }
}
