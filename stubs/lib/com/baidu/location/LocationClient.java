// Stand-in for the Baidu map and location SDK (a renderer and a device, not served): just what the
// app's map screen calls.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's position is the setting baidu.location ("latitude,longitude"); it is reported on
 * start, on request and every scan span while started.
 */
public class LocationClient {
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            // The position comes only from the baidu.location system property (default
            // 31.7900,117.2900), not from any GPS or network fix.
            String[] position = System.getProperty("baidu.location", "31.7900,117.2900").split(",");
            BDLocation location = new BDLocation(Double.parseDouble(position[0]), Double.parseDouble(position[1]));
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        }
    };
    private final Runnable scan = new Runnable() {
        @Override
        public void run() {
            report.run();
            handler.postDelayed(this, option.scanSpan);
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        handler.post(option.scanSpan > 0 ? scan : report);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(scan);
    }

    public int requestLocation() {
        if (started) {
            handler.post(report);
        }
        return 0;
    }
}
