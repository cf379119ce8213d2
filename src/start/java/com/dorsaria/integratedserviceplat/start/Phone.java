/*
 * Drives the app under Robolectric the way a user and the phone's system would. Each entry point
 * (launch, open, run) goes through guarded(), which turns an ended process or an app crash into
 * output. command() parses a line and acts on the views. settle() then pumps the main looper in
 * step with wall time: it turns recorded starts into a stack of Screens, starts services, fires
 * due alarms and closes finishing screens, until three quiet rounds pass. report() returns only
 * what changed since the last call, helped by lastFront, lastToast, lastDialog, notified and the
 * out buffer.
 */
package com.dorsaria.integratedserviceplat.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsSpinner;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The host's part of a phone: it opens the screens the app starts, hands results back, passes
 * touches and text to the views, lets the main looper and pending calls finish, and reads back
 * what is on the screen. It runs the services the app starts and fires its alarms when due, shows
 * its notifications, and hands what the app's code throws on the main thread to the app's handler.
 * Commands: tap, touch, type, item, long, pull, pick, back, network, notification, show, shot, start.
 */
public class Phone {
    /**
     * One activity on the host's stack of screens; requestCode is the code it was started with,
     * and only a value of 0 or more gets its result handed back when the screen closes.
     */
    private static class Screen {
        ActivityController<? extends Activity> controller;
        int requestCode;
    }

    /** The build installed on this phone: its certificates are the installed app's. */
    static final String INSTALLED = "target/IntegratedServicePlat.apk";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The activity stack, bottom first; front() is its last entry, and close() can remove a
     * finished entry from any place in it.
     */
    private final List<Screen> screens = new ArrayList<>();
    /**
     * Service controllers keyed by class name, so a second start of the same class reaches the
     * instance the first start made.
     */
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    /**
     * Raised before each start, so the first startCommand gets 1 and each later one the next
     * number.
     */
    private int startId;
    /**
     * How many entries of PhoneNotificationManager.posted report() has already printed.
     */
    private int notified;
    /**
     * When busy() first saw each thread working; an entry is dropped as soon as its thread is seen
     * idle.
     */
    private final Map<Thread, Long> busySince = new HashMap<>();
    /**
     * Captured at construction, so "network on" can bring back the same connection after "network
     * off" removed it.
     */
    private final NetworkInfo network = ((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
            .getActiveNetworkInfo();
    /**
     * The wall time up to which the main looper has been advanced; settle() moves the looper on by
     * the difference on each round.
     */
    private long clock = System.currentTimeMillis();
    private android.widget.Toast lastToast;
    /**
     * The latest request to another app that wants a result, kept until pick() answers it; a newer
     * request replaces it.
     */
    private Intent asked;
    private int askedCode;
    private Dialog lastDialog;
    private Activity lastFront;
    /**
     * Lines that steps such as push, crash and ended write between reports; report() returns them
     * and then empties the buffer.
     */
    private final StringBuilder out = new StringBuilder();

    public Phone() {
        // The phone's clock starts at the time of day; settle() moves it on as time passes.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        // The list of posted notifications is static, so it is cleared here; otherwise posts from
        // an earlier phone would be reported as new.
        PhoneNotificationManager.posted.clear();
        // The app's checks of external storage see it mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(),
                    PackageManager.GET_PERMISSIONS);
            // requestedPermissions is null when the manifest asks for no permissions.
            if (info.requestedPermissions != null) {
                shadowOf(app).grantPermissions(info.requestedPermissions);
            }
            // The app's recorded signatures are replaced with those read from the INSTALLED build,
            // so any code that compares signatures sees that build's certificates.
            shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                    PhonePackageManager.signers(INSTALLED);
        } catch (PackageManager.NameNotFoundException | IOException e) {
            // A phone that cannot be set up is not usable, so the failure ends construction.
            throw new IllegalStateException(e);
        }
    }

    /** Opens the manifest's launcher activity, as a tap on the app's icon does. */
    public String launch() {
        // With no launcher activity the intent is null, and the call then fails inside open.
        return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Starts a declared activity with the given intent, as am start does. */
    public String open(Intent intent) {
        return guarded(() -> {
            // A start made from the application context rather than from an activity needs a new
            // task; the start is only recorded here, and settle() turns it into a screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            app.startActivity(intent);
            settle();
            return report();
        });
    }

    public Activity front() {
        // null when no screen is open.
        return screens.isEmpty() ? null : screens.get(screens.size() - 1).controller.get();
    }

    /** Runs one command line and returns what it printed. */
    public String run(String line) {
        return guarded(() -> command(line));
    }

    /** Runs what a command does; an end of the app's process, or what its code throws, is the phone's. */
    private String guarded(java.util.function.Supplier<String> command) {
        // Example: in a tap on a button whose listener throws, the topmost frames are the app's,
        // so with a handler set, crash() reports it. An unknown id instead fails in find(), with
        // Phone's frame on top, and reaches the test.
        try {
            return command.get();
        } catch (PhoneProcess.Killed killed) {
            ended();
            return report();
        } catch (RuntimeException | Error e) {
            // Errors raised by the host itself, and any error when the app has set no default
            // handler, go to the caller unchanged.
            if (!inApp(e.getStackTrace()) || Thread.getDefaultUncaughtExceptionHandler() == null) {
                throw e;
            }
            crash(e);
            return report();
        }
    }

    /** The app's code threw on the main thread: the app's handler for uncaught exceptions gets it. */
    private void crash(Throwable e) {
        // The crash line comes first in the output, before anything the handler causes.
        out.append("crash: ").append(e).append('\n');
        try {
            // The handler runs on the current thread, which stands for the app's main thread.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        } catch (PhoneProcess.Killed killed) {
            ended();
            return;
        }
        // Lets screens or services that the handler started come up before the report.
        settle();
    }

    /** The app's process has ended: its screens go without their callbacks; what it asked of other apps stays asked. */
    private void ended() {
        out.append("(the app's process has ended)\n");
        // Screens are dropped without pause or destroy, since an ended process gets no callbacks.
        screens.clear();
        // Starts recorded before the end are still pushed: the app's own screens open afresh, and
        // requests to other apps are logged and kept for pick().
        for (IntentForResult next; (next = shadowOf(app).getNextStartedActivityForResult()) != null; ) {
            push(next.intent, next.requestCode);
        }
    }

    /** The service that the app started, or null. */
    public Service service(Class<? extends Service> type) {
        // Also null when the service was never started.
        ServiceController<? extends Service> service = services.get(type.getName());
        return service == null ? null : service.get();
    }

    private String command(String line) {
        // At most three parts, so "type ID some text" keeps the whole remaining text, spaces
        // included, in w[2]; touch and start split the line again because they take more words.
        String[] w = line.trim().split("\\s+", 3);
        // A blank line gives one empty word and does nothing.
        if (w[0].isEmpty()) {
            return "";
        }
        switch (w[0]) {
            case "tap":
                // The optional number picks among several visible views that share the id, counted
                // from 0 in the order find() collects them.
                tap(find(w[1], w.length > 2 ? Integer.parseInt(w[2]) : 0));
                break;
            case "type":
                ((TextView) find(w[1])).setText(w.length > 2 ? w[2] : "");
                break;
            case "item":
            case "long":
                row(find(w[1]), Integer.parseInt(w[2]), w[0].equals("long"));
                break;
            case "touch":
                touch(find(w[1]), line.trim().split("\\s+"));
                break;
            case "pull":
                pull((PullToRefreshBase<?>) find(w[1]));
                break;
            case "back":
                back();
                break;
            case "network":
                ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
                // Any word other than "off" brings back the network captured at construction.
                shadowOf(connectivity).setActiveNetworkInfo(w[1].equals("off") ? null : network);
                break;
            case "notification":
                try {
                    // Fires the content intent of the latest notification posted; with none
                    // posted, get(-1) throws and the message is returned instead.
                    PhoneNotificationManager.posted.get(PhoneNotificationManager.posted.size() - 1).contentIntent.send();
                } catch (PendingIntent.CanceledException | IndexOutOfBoundsException e) {
                    return "no notification to open\n";
                }
                break;
            // show and shot settle first so that what they read is current; shot returns only its
            // own line and leaves pending changes for the next report.
            case "show":
                settle();
                return show();
            case "shot":
                settle();
                return shot(w[1]);
            // start and pick report through open() and pick(), so they return before the shared
            // settle below.
            case "start":
                return start(line.trim().split("\\s+"));
            case "pick":
                try {
                    return pick(w[1]);
                } catch (IOException e) {
                    return "pick failed: " + e + "\n";
                }
            // A missing argument throws from Phone's own frames, so guarded() passes it on to the
            // caller.
            default:
                return "unknown command: " + w[0] + "\n";
        }
        // Every other command lets the app react first and then reports what changed.
        settle();
        return report();
    }

    /** A click where the view listens for one; otherwise a finger down and up on it. */
    private void tap(View view) {
        // CompoundButton.performClick also toggles the checked state, so check boxes work even
        // without a listener.
        if (view.hasOnClickListeners() || view instanceof CompoundButton) {
            view.performClick();
            return;
        }
        // A finger down and then up at the view's centre, 50 ms apart.
        long time = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Advances the looper 400 ms so that callbacks the touch posted, some of them with a
        // delay, get to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /** A finger down and up at a point (in pixels) of the view, given to its window: touch ID X Y. */
    private void touch(View view, String[] w) {
        long time = SystemClock.uptimeMillis();
        int[] at = new int[2];
        // Example: a view at (0, 300) in its window with "touch ID 10 20" gives the point (10,
        // 320) in window coordinates.
        view.getLocationInWindow(at);
        float x = Float.parseFloat(w[2]) + at[0];
        float y = Float.parseFloat(w[3]) + at[1];
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(time, time + (action == MotionEvent.ACTION_UP ? 50 : 0), action, x, y, 0);
            // A view in the front activity's window gets the event through the activity, as a real
            // touch would; a view in a dialog or popup gets it through that window's root view.
            if (front() != null && view.getRootView() == front().getWindow().getDecorView()) {
                front().dispatchTouchEvent(event);
            } else {
                view.getRootView().dispatchTouchEvent(event);
            }
        }
    }

    /** A finger drawn down a list (up one that loads more at its end, scrolled there) and let go. */
    private void pull(PullToRefreshBase<?> view) {
        // Only PULL_FROM_END drags upward; every other mode drags down.
        int direction = view.getMode() == PullToRefreshBase.Mode.PULL_FROM_END ? -1 : 1;
        if (direction < 0 && view.getRefreshableView() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getRefreshableView();
            // A list that loads more at its end is first scrolled to its last item, and the looper
            // is idled so the new layout is in place.
            list.setSelection(list.getCount() - 1);
            shadowOf(Looper.getMainLooper()).idle();
        }
        long time = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        // Twenty moves of 30 px, 10 ms apart, carry the finger 600 px in 200 ms, and it lifts at
        // the 600 px mark.
        for (int i = 1; i <= 20; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, MotionEvent.ACTION_MOVE, x,
                    y + direction * i * 30, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 250, MotionEvent.ACTION_UP, x, y + direction * 600, 0));
    }

    private String start(String[] w) {
        Intent intent = new Intent();
        // w[1] is used as the class name exactly as given; push() loads it by that name, so a name
        // that does not load is treated as another app's activity.
        intent.setComponent(new ComponentName(app.getPackageName(), w[1]));
        for (int i = 2; i < w.length; i++) {
            String[] kv = w[i].split("=", 2);
            // Each further word key=value becomes a string extra; a word with no "=" gets "".
            intent.putExtra(kv[0], kv.length > 1 ? kv[1] : "");
        }
        return open(intent);
    }

    private void back() {
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        // The topmost window takes the key: a showing popup is dismissed; otherwise a showing
        // dialog gets down and up; otherwise the front activity does.
        PopupWindow popup = popup();
        Dialog dialog = dialog();
        if (popup != null) {
            popup.dismiss();
        } else if (dialog != null) {
            dialog.dispatchKeyEvent(down);
            dialog.dispatchKeyEvent(up);
        } else if (front() != null) {
            front().dispatchKeyEvent(down);
            front().dispatchKeyEvent(up);
        }
    }

    private void row(View view, int n, boolean longPress) {
        // The first list found depth first in the view's tree, the view itself included.
        AdapterView<?> list = adapterView(view);
        if (list == null) {
            throw new IllegalArgumentException("no list in " + name(view));
        }
        // A spinner item is chosen by selection alone, with no click.
        if (list instanceof AbsSpinner && !longPress) {
            list.setSelection(n);
            return;
        }
        // Rows are counted after a ListView's headers: "item ID 0" on a list with one header
        // clicks position 1.
        int position = n + (list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0);
        list.setSelection(position);
        // Idling lets the list lay out the selected row, so that its child view exists.
        shadowOf(Looper.getMainLooper()).idle();
        // Children are indexed from the first visible position; child is null when the row was not
        // laid out.
        View child = list.getChildAt(position - list.getFirstVisiblePosition());
        long id = list.getItemIdAtPosition(position);
        // A row that listens itself gets the touch; otherwise the list does.
        if (!longPress && child != null && child.hasOnClickListeners()) {
            child.performClick();
        } else if (!longPress) {
            list.performItemClick(child, position, id);
        } else if (child != null && child.isLongClickable()) {
            press(child);
        } else if (list.getOnItemLongClickListener() != null) {
            // Otherwise the list's own long-click listener is called directly; with no listener, a
            // long press does nothing.
            list.getOnItemLongClickListener().onItemLongClick(list, child, position, id);
        }
    }

    /** A finger held on the view past the long-press time, then let go. */
    private void press(View view) {
        long time = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        // The looper runs past the long-press timeout plus 200 ms, so the pending long-press check
        // fires while the finger is still down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        // The up time is read after idling, so it reflects how long the finger was held.
        view.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
    }

    private static AdapterView<?> adapterView(View view) {
        if (view instanceof AdapterView) {
            return (AdapterView<?>) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                AdapterView<?> found = adapterView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        // null when the tree holds no AdapterView.
        return null;
    }

    /** Lets the main looper, the screens the app opens and closes, and its calls finish. */
    public void settle() {
        // Bounded by 10 s of real time. A round is quiet when nothing changed and no app thread is
        // busy, and three quiet rounds in a row end the loop.
        long end = System.currentTimeMillis() + 10000;
        int quiet = 0;
        while (quiet < 3 && System.currentTimeMillis() < end) {
            long now = System.currentTimeMillis();
            // The looper moves on by the wall time since the last round, so the app's timers fire
            // when they would on a device; a clock that went back gives 0.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(0, now - clock)));
            clock = now;
            boolean changed = false;
            IntentForResult next;
            // Every activity start recorded since the last round, made for a result or not,
            // becomes a screen, or a request to another app when the app cannot open it.
            while ((next = shadowOf(app).getNextStartedActivityForResult()) != null) {
                push(next.intent, next.requestCode);
                changed = true;
            }
            ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
            for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
                // RTC alarms fall due by wall time; the other kinds fall due by time elapsed since
                // boot.
                boolean wallClock = alarm.getType() == AlarmManager.RTC || alarm.getType() == AlarmManager.RTC_WAKEUP;
                if (alarm.getTriggerAtMs() <= (wallClock ? System.currentTimeMillis() : SystemClock.elapsedRealtime())) {
                    alarms.fireAlarm(alarm);
                    changed = true;
                }
            }
            // Each recorded service start goes to startService, in the order it was recorded.
            for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; changed = true) {
                startService(intent);
            }
            // Finishing screens are closed from the top down, so removing one does not shift the
            // indexes still to be visited.
            for (int i = screens.size() - 1; i >= 0; i--) {
                if (screens.get(i).controller.get().isFinishing()) {
                    close(i);
                    changed = true;
                }
            }
            // Example: an activity that starts another in onCreate changes round 1; rounds 2 to 4
            // are quiet, so settle returns after about four rounds of 40 ms.
            quiet = changed || busy() ? 0 : quiet + 1;
            try {
                // The pause lets the app's own threads make progress between rounds.
                Thread.sleep(40);
            } catch (InterruptedException e) {
                // An interrupt ends settling at once.
                return;
            }
        }
    }

    /** Creates the service the first time, then hands it each start. */
    private void startService(Intent intent) {
        String name = intent.getComponent().getClassName();
        if (!services.containsKey(name)) {
            try {
                // The first start creates the service; a class that does not load is treated as a
                // set-up error.
                services.put(name, Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        // Every start, the first one included, delivers its intent through startCommand with flags
        // 0.
        services.get(name).withIntent(intent).startCommand(0, ++startId);
    }

    private void push(Intent intent, int requestCode) {
        ComponentName component = intent.getComponent();
        // An implicit intent is resolved through the package manager; when nothing matches,
        // component stays null.
        if (component == null) {
            android.content.pm.ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            component = info == null || info.activityInfo == null ? null
                    : new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        }
        Class<? extends Activity> type = null;
        try {
            if (component != null) {
                // A class that cannot be loaded, or no class at all, means the intent is meant for
                // another app on the phone.
                type = Class.forName(component.getClassName()).asSubclass(Activity.class);
            }
        } catch (ClassNotFoundException e) {
            type = null;
        }
        if (type == null) {
            out.append("(asks another app of the phone: ").append(intent.getAction()).append(' ')
                    .append(intent.getData()).append(' ').append(intent.getType()).append(")\n");
            // Only requests made for a result are kept for pick(); a later one replaces the
            // earlier one.
            if (requestCode >= 0) {
                asked = intent;
                askedCode = requestCode;
            }
            return;
        }
        Screen below = screens.isEmpty() ? null : screens.get(screens.size() - 1);
        if (below != null) {
            // The lifecycle order matches a device: the screen below pauses, the new one is
            // created and shown, and then the one below stops.
            below.controller.pause();
        }
        Screen screen = new Screen();
        screen.requestCode = requestCode;
        screens.add(screen);
        screen.controller = Robolectric.buildActivity(type, intent);
        // setup() brings the new activity to the resumed, visible state.
        screen.controller.setup();
        // A screen below that finished while the new one started is not stopped here but left for
        // close().
        if (below != null && !below.controller.get().isFinishing()) {
            below.controller.stop();
        }
    }

    private void close(int index) {
        Screen screen = screens.remove(index);
        Activity activity = screen.controller.get();
        // After the removal, an index equal to the new size means the removed screen was the top
        // one.
        boolean wasFront = index == screens.size();
        screen.controller.pause();
        if (wasFront && !screens.isEmpty()) {
            Screen below = screens.get(screens.size() - 1);
            if (!below.controller.get().isFinishing()) {
                // The screen below comes back only when the front one closes and it is not
                // finishing itself; a finishing one is closed in the same pass of settle().
                below.controller.restart();
                if (screen.requestCode >= 0) {
                    // The result reaches the caller between restart and resume, which is where
                    // onActivityResult falls on a device.
                    shadowOf(caller()).callOnActivityResult(screen.requestCode,
                            shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
                }
                below.controller.resume();
            }
        }
        // The closed screen is stopped and destroyed last, after the screen below has resumed.
        screen.controller.stop().destroy();
    }

    /** The front screen; on a tab screen, the activity of its tab, which asked for the result. */
    private Activity caller() {
        Activity caller = front();
        // For a tab host, the result goes to the activity of its current tab.
        return caller instanceof ActivityGroup
                ? ((ActivityGroup) caller).getLocalActivityManager().getCurrentActivity() : caller;
    }

    /** Answers the picture request of another app (gallery, crop) with the file, as a user picks it. */
    private String pick(String file) throws IOException {
        if (asked == null) {
            return "nothing asks for a picture\n";
        }
        Intent result = new Intent();
        // A request with an "output" extra gets the file copied to that path and an empty result;
        // any other request gets the file's URI as the result's data.
        Uri output = asked.getParcelableExtra("output");
        if (output != null) {
            Files.copy(Paths.get(file), Paths.get(output.getPath()), StandardCopyOption.REPLACE_EXISTING);
        } else {
            result.setData(Uri.fromFile(new File(file).getAbsoluteFile()));
        }
        // Cleared before the result is delivered, so a new request made in onActivityResult is
        // kept.
        asked = null;
        // The answer always reports RESULT_OK, with the code the request was made under.
        shadowOf(caller()).callOnActivityResult(askedCode, Activity.RESULT_OK, result);
        settle();
        return report();
    }

    /**
     * Whether one of the app's threads runs or sleeps in its code; a thread that has done so for
     * over three seconds on end (a player's loop) is no longer waited for.
     */
    private boolean busy() {
        long now = System.currentTimeMillis();
        boolean busy = false;
        for (java.util.Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
            Thread t = e.getKey();
            StackTraceElement[] stack = e.getValue();
            // A sleeping thread shows Thread.sleep as its top frame.
            boolean sleeping = stack.length > 0 && stack[0].getClassName().equals("java.lang.Thread")
                    && stack[0].getMethodName().startsWith("sleep");
            // A thread counts only when it is not the current one, is not in WAITING, is in a
            // timed wait only if that wait is a sleep, and has app code above the host's frames; a
            // timed wait on a lock or queue therefore counts as idle.
            boolean working = t != Thread.currentThread() && t.getState() != Thread.State.WAITING
                    && (t.getState() != Thread.State.TIMED_WAITING || sleeping) && inApp(stack);
            if (working) {
                // The first sighting starts the clock, and the thread keeps that start for as long
                // as it stays working.
                long since = busySince.computeIfAbsent(t, k -> now);
                // Example: a player loop first seen at 0 ms keeps settle waiting until 3000 ms,
                // after which it no longer holds settle back.
                busy |= now - since < 3000;
            } else {
                busySince.remove(t);
            }
        }
        return busy;
    }

    /** Whether the app's code runs in this stack, above the host's own frames. */
    private static boolean inApp(StackTraceElement[] stack) {
        // Frames are read from the top of the stack down, and the first frame that belongs to the
        // host or to the app decides.
        for (StackTraceElement f : stack) {
            String c = f.getClassName();
            // A host frame before any app frame means the host is the one running, as when Phone
            // waits or walks the views.
            if (c.startsWith("com.dorsaria.integratedserviceplat.start.")) {
                return false;
            } else if (c.startsWith("com.dorsaria.") || c.startsWith("com.selvenex.")) {
                return true;
            }
        }
        return false;
    }

    private PopupWindow popup() {
        // Only the latest popup and the latest dialog are considered, and only while they are
        // showing.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        return popup != null && popup.isShowing() ? popup : null;
    }

    private Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private List<View> roots() {
        // Topmost first: popup, then dialog, then the front window; find() and show() keep this
        // order.
        List<View> roots = new ArrayList<>();
        if (popup() != null) {
            roots.add(popup().getContentView());
        }
        if (dialog() != null) {
            roots.add(dialog().getWindow().getDecorView());
        }
        if (front() != null) {
            roots.add(front().getWindow().getDecorView());
        }
        return roots;
    }

    /** The visible view with that id name; among several, the one counted from 0 (list rows too). */
    private View find(String idName, int index) {
        List<View> found = new ArrayList<>();
        for (View root : roots()) {
            find(root, idName, found);
        }
        // Example: with two visible views named "ok", one in a dialog over the screen, index 0 is
        // the dialog's view and 1 is the screen's.
        if (found.size() <= index) {
            throw new IllegalArgumentException("no view " + idName + " on the screen");
        }
        return found.get(index);
    }

    private View find(String idName) {
        return find(idName, 0);
    }

    private void find(View view, String idName, List<View> found) {
        // A view that is not visible hides its whole subtree from the search.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (idName.equals(name(view))) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                find(group.getChildAt(i), idName, found);
            }
        }
    }

    private String name(View view) {
        // A view with no id has no name.
        if (view.getId() == View.NO_ID) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** What changed since the last command: the front screen, a new toast, notification or dialog. */
    private String report() {
        Activity front = front();
        // Each part is reported only once: the front screen when it changes, a toast object not
        // seen before, notifications past the count already told, and a dialog other than the last
        // one seen.
        if (front != lastFront) {
            out.append("screen: ").append(front == null ? "(none: the app has closed)"
                    : front.getClass().getSimpleName()).append('\n');
            lastFront = front;
        }
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast != lastToast) {
            out.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
            lastToast = toast;
        }
        for (; notified < PhoneNotificationManager.posted.size(); notified++) {
            Notification notification = PhoneNotificationManager.posted.get(notified);
            // The notification's content view is inflated so that its texts can be read.
            out.append("notification: ").append(texts(notification.contentView.apply(app, null))).append('\n');
        }
        Dialog dialog = dialog();
        if (dialog != null && dialog != lastDialog) {
            out.append("dialog: ").append(texts(dialog.getWindow().getDecorView())).append('\n');
        }
        // Updated even to null, so a dialog that closes and opens again is reported again.
        lastDialog = dialog;
        String text = out.toString();
        // The buffer is emptied so the next report starts fresh.
        out.setLength(0);
        return text;
    }

    private String show() {
        // Changes come first, then a full description of every window.
        StringBuilder b = new StringBuilder(report());
        Activity front = front();
        b.append("front: ").append(front == null ? "(none)" : front.getClass().getName()).append('\n');
        for (View root : roots()) {
            // Each window above the front screen is introduced by "over it:"; the front screen
            // comes last, with no such line.
            b.append(root == roots().get(roots().size() - 1) ? "" : "over it:\n");
            describe(root, b, "  ");
        }
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) {
            b.append("latest toast: ").append(toast).append('\n');
        }
        return b.toString();
    }

    private String texts(View root) {
        StringBuilder b = new StringBuilder();
        describe(root, b, "");
        // The tree's lines become one line, joined by " | ".
        return b.toString().trim().replace("\n", " | ");
    }

    /** " NAME" of the app's picture that the drawable was made from, or "". */
    private String drawn(Drawable drawable) {
        // A drawable that was not made from a resource gives id 0, and so no name.
        int id = drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
        // Only ids whose top byte is 0x7f are named; any other id gives "".
        return id >>> 24 == 0x7f ? " " + app.getResources().getResourceEntryName(id) : "";
    }

    private void describe(View view, StringBuilder b, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String name = name(view);
        // The id's name, when there is one, labels the line as "name: ".
        String label = name == null ? "" : name + ": ";
        if (view instanceof TextView) {
            TextView t = (TextView) view;
            // Check boxes show [x] or [ ], and edit fields show [edit].
            String mark = view instanceof CompoundButton ? (((CompoundButton) view).isChecked() ? "[x] " : "[ ] ")
                    : view instanceof EditText ? "[edit] " : "";
            String text = t.getText().toString();
            // An empty field shows its hint in parentheses.
            if (text.isEmpty() && t.getHint() != null) {
                text = "(" + t.getHint() + ")";
            }
            // An unnamed TextView with no text is left out.
            if (name != null || !text.isEmpty()) {
                String background = t.getBackground() instanceof BitmapDrawable ? drawn(t.getBackground()) : "";
                b.append(indent).append(label).append(mark).append(text.replace('\n', ' '))
                        .append(background.isEmpty() ? "" : " [" + background.trim() + "]").append('\n');
            }
            return;
        }
        if (view instanceof SurfaceView) {
            // A surface's line gives the picture count kept by its shadow's holder.
            PhoneSurfaceView.Holder holder = ((PhoneSurfaceView) Shadow.extract(view)).holder;
            b.append(indent).append(label).append("(video, ").append(holder.frames).append(" pictures drawn)\n");
            return;
        }
        if (view instanceof WebView) {
            b.append(indent).append(label).append("(web page) ").append(((WebView) view).getUrl()).append('\n');
            return;
        }
        if (view instanceof ImageView) {
            // An ImageView is listed only when it is named and its id's top byte is 0x7f.
            if (name != null && view.getId() >>> 24 == 0x7f) {
                ImageView image = (ImageView) view;
                b.append(indent).append(label).append("(image").append(drawn(image.getDrawable()))
                        .append(drawn(image.getBackground())).append(")\n");
            }
            return;
        }
        if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            int headers = list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0;
            // The row count leaves out a ListView's header and footer views.
            int rows = list.getCount() - headers - (list instanceof ListView ? ((ListView) list).getFooterViewsCount() : 0);
            b.append(indent).append(label).append("list of ").append(rows).append('\n');
            for (int i = 0; i < list.getChildCount(); i++) {
                // Only laid-out children are listed, numbered as adapter rows: with one header and
                // first visible position 0, child 0 (the header) gives -1 and is skipped, and
                // child 1 prints as [0].
                int position = list.getFirstVisiblePosition() + i - headers;
                if (position >= 0 && position < rows) {
                    b.append(indent).append("  [").append(position).append("] ")
                            .append(texts(list.getChildAt(i))).append('\n');
                }
            }
            if (list instanceof AbsSpinner && list.getSelectedItem() != null) {
                b.append(indent).append("  selected: ").append(list.getSelectedItem()).append('\n');
            }
            return;
        }
        // Groups add no line and no indent; their children print at the same level.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), b, indent);
            }
        } else if (name != null && view.getContentDescription() != null) {
            b.append(indent).append(label).append('(').append(view.getContentDescription()).append(")\n");
        }
    }

    /** Draws what the surface views under view show, where they are. */
    private void surfaces(View view, Canvas canvas) {
        // Only SurfaceViews holding a picture are drawn; every other group is searched further for
        // surfaces.
        PhoneSurfaceView.Holder holder = view instanceof SurfaceView ? ((PhoneSurfaceView) Shadow.extract(view)).holder : null;
        if (holder != null && holder.picture() != null) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            // The holder's lock is held while its bitmap is drawn, so any thread that changes the
            // picture under that lock must wait.
            synchronized (holder) {
                canvas.drawBitmap(holder.picture(), at[0], at[1], null);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                surfaces(((ViewGroup) view).getChildAt(i), canvas);
            }
        }
    }

    private String shot(String file) {
        if (front() == null) {
            return "no screen to shoot\n";
        }
        View root = front().getWindow().getDecorView();
        // The shot has the size of the front window and covers only that window.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // The window leaves the places of its surface views clear, and the surfaces show under it.
        Bitmap window = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(window));
        Canvas canvas = new Canvas(bitmap);
        // Layers from the bottom up: white, then the surface pictures, then the window, then each
        // window above it.
        canvas.drawColor(Color.WHITE);
        surfaces(root, canvas);
        canvas.drawBitmap(window, 0, 0, null);
        List<View> roots = roots();
        // From the dialog up to the popup, each overlay is centred on the screen after a fill of
        // 0x80000000 over everything drawn so far.
        for (int i = roots.size() - 2; i >= 0; i--) {
            View top = roots.get(i);
            canvas.drawColor(0x80000000);
            canvas.save();
            canvas.translate((root.getWidth() - top.getWidth()) / 2f, (root.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream stream = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        } catch (IOException e) {
            // A file that cannot be written gives a message rather than an exception.
            return "shot failed: " + e.getMessage() + "\n";
        }
        return "shot: " + file + "\n";
    }
}
