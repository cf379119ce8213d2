/*
 * Keeps each tab's activity in a map from its id to a Robolectric controller, together with the id
 * shown and whether the group is resumed. startActivity builds a tab's activity the first time its
 * id is seen; after that it only moves activities between paused and resumed. The group's own
 * dispatch calls pause, resume and stop just the activity shown, and destroy ends them all and
 * forgets the shown id.
 */
package com.dorsaria.integratedserviceplat.start;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The activities a tab screen (ActivityGroup) holds, run as the phone runs them: created when
 * their tab first shows, resumed and paused with their tab and their group, their windows'
 * views shown inside the group's window. Robolectric can't launch them through ActivityThread.
 */
@Implements(LocalActivityManager.class)
public class PhoneLocalActivityManager {
    /**
     * Insertion order is kept, so dispatchDestroy ends the activities in the order their tabs were
     * first shown.
     */
    private final Map<String, ActivityController<? extends Activity>> children = new LinkedHashMap<>();
    private String current;
    private boolean resumed;

    @Implementation
    protected Window startActivity(String id, Intent intent) {
        ActivityController<? extends Activity> child = children.get(id);
        // Switching away pauses the shown tab first: with tab A resumed, startActivity("B") pauses
        // A, then builds or finds B and resumes it. The pause is skipped while the group is
        // paused, since dispatchPause has already paused A.
        if (current != null && !current.equals(id) && resumed) {
            children.get(current).pause();
        }
        if (child == null) {
            try {
                // The intent must name an explicit component, whose class is loaded and run
                // through create, start and postCreate; a class that can't be found becomes an
                // IllegalArgumentException.
                child = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class), intent).create().start().postCreate(null);
            } catch (ClassNotFoundException e) {
                throw new IllegalArgumentException(e);
            }
            children.put(id, child);
        }
        // Showing the tab already shown while resumed does nothing more, so its activity isn't
        // resumed twice.
        if (!id.equals(current) || !resumed) {
            child.resume();
        }
        current = id;
        resumed = true;
        return child.get().getWindow();
    }

    @Implementation
    protected Activity getCurrentActivity() {
        return current == null ? null : children.get(current).get();
    }

    @Implementation
    protected String getCurrentId() {
        return current;
    }

    @Implementation
    protected Activity getActivity(String id) {
        return children.containsKey(id) ? children.get(id).get() : null;
    }

    @Implementation
    protected void dispatchCreate(Bundle state) {
    }

    @Implementation
    protected Bundle saveInstanceState() {
        return new Bundle();
    }

    @Implementation
    protected void dispatchResume() {
        if (current != null && !resumed) {
            children.get(current).resume();
        }
        resumed = true;
    }

    @Implementation
    protected void dispatchPause(boolean finishing) {
        if (current != null && resumed) {
            children.get(current).pause();
        }
        resumed = false;
    }

    @Implementation
    protected void dispatchStop() {
        if (current != null) {
            children.get(current).stop();
        }
    }

    @Implementation
    protected void dispatchDestroy(boolean finishing) {
        for (ActivityController<? extends Activity> child : children.values()) {
            child.destroy();
        }
        children.clear();
        current = null;
    }
}
