// Stand-in for the Baidu map SDK's engine manager (a map renderer, not served): it keeps the
// context and accepts any key, so that the app's own map code runs.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {
    private final Context context;

    public BMapManager(Context context) {
        this.context = context;
    }

    /**
     * The listener is never called here, unlike the SDK, which reports network and key-check
     * results through it.
     */
    public boolean init(String key, MKGeneralListener listener) {
        return context != null;
    }
}
