/*
 * Each notify call first records a clone of the notification in a static list, then lets
 * Robolectric's shadow post it as usual.
 */
package com.dorsaria.integratedserviceplat.start;

import android.app.Notification;
import android.app.NotificationManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's status bar: besides the notifications standing, each one as it is posted, so that
 * one replacing another under the same id is still seen.
 */
@Implements(NotificationManager.class)
public class PhoneNotificationManager extends ShadowNotificationManager {
    /**
     * Shared by every instance and never cleared here, so it holds every post in order.
     */
    static final List<Notification> posted = new ArrayList<>();

    @Implementation
    @Override
    protected void notify(String tag, int id, Notification notification) {
        posted.add(notification.clone());
        super.notify(tag, id, notification);
    }
}
