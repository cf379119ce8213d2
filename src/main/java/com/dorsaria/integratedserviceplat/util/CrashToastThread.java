/*
 * Shows the crash toast on a fresh thread, which needs its own prepared Looper. loop keeps the
 * thread running until the process is killed.
 */
package com.dorsaria.integratedserviceplat.util;

import android.os.Looper;
import android.widget.Toast;

class CrashToastThread extends Thread {
	final CrashHandler crashHandler;

	CrashToastThread(CrashHandler crashHandler) {
		this.crashHandler=crashHandler;
	}

	@Override
	public void run() {
		Looper.prepare();
		// Toast提示程序崩溃
		Toast.makeText(crashHandler.context, "程序出错啦！",  Toast.LENGTH_LONG)
				.show();
		Looper.loop();
	}
}
