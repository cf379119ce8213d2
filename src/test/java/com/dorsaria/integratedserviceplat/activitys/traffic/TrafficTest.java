/*
 * UI tests for the traffic menu. Each test logs in, opens one entry of the vehicle tab's grid,
 * drives the screens through text commands given to run, and checks what "show" prints. The map
 * test reads the map view's content description, which lists each shown thing as "name @x,y". It
 * turns those coordinates into touches, so markers and bubble parts are hit where they are drawn.
 */
package com.dorsaria.integratedserviceplat.activitys.traffic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dorsaria.integratedserviceplat.AppTest;
import com.dorsaria.integratedserviceplat.R;

import org.junit.Test;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TrafficTest extends AppTest {

    /**
     * Grid entry 0 is the notices list and entry 1 is the site list, as the tests below use them.
     * Every call logs in again first.
     */
    private void openMenu(int item) {
        loginAs("zhangsan", "abc123");
        run("tap main_tab_veh", "item gvTrff " + item);
    }

    /**
     * The description is read again on each call, because every refresh of the map view rewrites
     * it.
     */
    private String map() {
        return screen().findViewById(R.id.bmapView).getContentDescription().toString();
    }

    /** Touches what the map shows under that name. */
    private void touchOnMap(String name) {
        // The name goes into the pattern as it is, so it must hold no regex metacharacters. The
        // first match wins: a description holding "泡泡0 @212,140" leads to "touch bmapView 212
        // 140".
        Matcher at = Pattern.compile(name + " @(\\d+),(\\d+)").matcher(map());
        // The whole description is the failure message, so a missing name shows what the map held
        // instead.
        assertTrue(map(), at.find());
        run("touch bmapView " + at.group(1) + " " + at.group(2));
    }

    @Test
    public void noticesPageOnAndStartAgainForAnotherCity() {
        openMenu(0);
        assertTrue(run("show").contains("list of 10"));
        assertFalse(refreshingAfterFailedPull("T084"));
        assertEquals("", reusedRowText(1, "XXBT", R.id.tvXxbt));
        // After the failed pull, a working pull loads the next page and the list grows from 10
        // rows to 12.
        assertTrue(run("pull pull_refresh_list", "show").contains("list of 12"));

        // Picking entry 1 of the city dialog restarts the list for that city, which has a single
        // notice. Entry 2 has none, so choosing it gives only the empty-result toast.
        run("tap tvFzjg", "item select_dialog_listview 1");
        String shown = run("show");
        assertTrue(shown.contains("tvFzjg: 芜湖") && shown.contains("list of 1") && shown.contains("中山路交通管制"));
        run("tap tvFzjg");
        assertEquals("toast: 没有查到路况信息！\n", run("item select_dialog_listview 2"));
    }

    @Test
    public void sitesShowTheirStateDetailAndMapButtonWhereTheyHaveAPosition() {
        openMenu(1);
        String shown = run("show");
        assertTrue(shown.contains("list of 3") && shown.contains("txtZt: 停用"));
        // A split with limit -1 keeps trailing empty parts, so two map buttons give three parts.
        // With three sites listed, this means one site has no button.
        assertEquals("the site without a position has no map button", 3, shown.split("txtDt: 地图", -1).length);

        run("item pull_refresh_list 1");
        assertEquals("李站长", text(R.id.tvLxr));
        assertEquals("停用", text(R.id.tvZt));
        run("back", "tap tvFzjg");
        assertEquals("toast: 没有查到该市检测网点信息！\n", run("item select_dialog_listview 2"));
    }

    @Test
    public void mapFindsTheRoutesFromTheUserToTheSiteAndStepsThroughThem() {
        openMenu(1);
        // The first site's map button opens the map, where the user's marker is at x 180. The
        // later checks expect route steps and the start point at that x as the map moves to each
        // one.
        run("tap txtDt 0");
        assertTrue(map().contains("我的位置 @180,") && map().contains("合肥市机动车检测站 @"));

        touchOnMap("合肥市机动车检测站");
        SiteMapMapActivity site = (SiteMapMapActivity) screen();
        assertSame("the bubble's middle part shows the site's name", site.popupInfo, site.popupText.getParent());
        // Bubble part 0 produces a route, so the description now begins with route steps.
        touchOnMap("泡泡0");
        assertTrue(map(), map().startsWith("路线 @180,"));
        // Two taps on next move along the route, so the second listed step is now the one at x
        // 180.
        run("tap next", "tap next");
        assertTrue(map(), map().matches("路线 @\\d+,\\d+; 路线 @180,\\d+; .*"));

        run("tap right_btn");
        touchOnMap("合肥市机动车检测站");
        // After right_btn, bubble part 2 gives a route with a start marker and a final step
        // telling the user to get off and walk to the destination. Three taps on next reach that
        // final step.
        touchOnMap("泡泡2");
        assertTrue(map(), map().startsWith("起点 @") && map().contains("下车，步行至终点"));
        run("tap next", "tap next", "tap next");
        assertTrue(map(), map().contains("下车，步行至终点 @180,"));

        // The location button only toasts, then brings the start point back to x 180.
        assertEquals("toast: 正在定位……\n", run("tap btnLocation"));
        assertTrue(map(), map().contains("起点 @180,"));
    }
}
