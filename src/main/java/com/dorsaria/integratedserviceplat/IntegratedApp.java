/*
 * Application object holding process-wide state. onCreate stores itself as the static instance,
 * then initialises the crash handler, the Baidu map manager and the image loader, in that order.
 * It also keeps the current NetSysUser and a static stack of activities that pushActivity fills
 * and finishAllActivities drains from the top.
 */
package com.dorsaria.integratedserviceplat;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.dorsaria.integratedserviceplat.model.NetSysUser;
import com.dorsaria.integratedserviceplat.util.CrashHandler;
import com.baidu.mapapi.BMapManager;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.Stack;

public class IntegratedApp extends Application {
    private static IntegratedApp instance = null;
    private NetSysUser user;
    /**
     * Static and created by the first pushActivity call; items are added at the end and read from
     * the end.
     */
    private static Stack<Activity> activityStack;
    private BMapManager mapManager;
    /**
     * Starts true; MapEventListener sets it false when the map permission callback reports a
     * nonzero code.
     */
    public boolean permissionGranted = true;

    public IntegratedApp() {
        this.mapManager = null;
    }

    /**
     * Returns the object stored by onCreate; if none is stored yet, it creates and keeps a new
     * one.
     */
    public static IntegratedApp getInstance() {
        if (instance == null) {
            instance = new IntegratedApp();
        }
        return instance;
    }

    public void setUser(NetSysUser user) {
        this.user = user;
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            activity.finish();
            activityStack.remove(activity);
        }
    }

    public void setMapManager(BMapManager manager) {
        this.mapManager = manager;
    }

    public void initBaiduMap(Context context) {
        if (getMapManager() == null) {
            setMapManager(new BMapManager(context));
        }

        getMapManager().init("YOUR_BAIDU_MAP_KEY", new MapEventListener());
    }

    /**
     * Lazily creates a user whose YHDH is the marker value that MainActivity checks for before
     * restarting the launch activity.
     */
    public NetSysUser getCurrentUser() {
        if (user == null) {
            user = new NetSysUser();
            user.setYHDH("$$$yzm$$$"); // 初始化时设置
        }
        return user;
    }

    public void pushActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        activityStack.add(activity);
    }

    public Activity currentActivity() {
        Activity activity = (!activityStack.empty()) ? (activityStack
                .lastElement()) : (null);
        return activity;
    }

    /**
     * Each pass finishes and removes the top activity, so the stack shrinks by one until
     * currentActivity returns null.
     */
    public void finishAllActivities() {
        while (true) {
            Activity a = currentActivity();
            if (a == null)
                break;
            finishActivity(a);
        }
    }

    public BMapManager getMapManager() {
        return mapManager;
    }

    public void onCreate() {
        super.onCreate();
        // Set before the other init calls, so code they trigger that calls getInstance gets this
        // object.
        instance = this;
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(getApplicationContext());
        initBaiduMap(this);
        initImageLoader(getApplicationContext());
    }

    /**
     * Lowers loader thread priority by two, caches one size per image in memory, names disk files
     * by MD5 and runs the newest queued tasks first.
     */
    public static void initImageLoader(Context context) {
        // This configuration tuning is custom. You can tune every option, you
        // may tune some of them,
        // or you can create default configuration by
        // ImageLoaderConfiguration.createDefault(this);
        // method.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();
        // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(config);
    }

}
