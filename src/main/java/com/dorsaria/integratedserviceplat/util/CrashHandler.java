/*
 * Replaces the process-wide default uncaught-exception handler with a singleton. On a crash it
 * shows a toast on its own thread and records the app version and Build fields. It writes them
 * with the stack trace to a fixed file on external storage and deletes .cr files from the app's
 * internal files directory. After three seconds it finishes all activities and kills the process.
 * init must run before any crash, so that the context used by the toast, package lookup and
 * cleanup is set. The device info map is kept on the instance, so values from one collection stay
 * in it.
 */
package com.dorsaria.integratedserviceplat.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.dorsaria.integratedserviceplat.IntegratedApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.Thread.UncaughtExceptionHandler;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

/**
 * 崩溃处理，记录错误日志
 */
public class CrashHandler implements UncaughtExceptionHandler {

	private static CrashHandler instance;
	// 系统默认的UncaughtException处理类
	private UncaughtExceptionHandler defaultHandler;
	/**
	 * Package-visible so CrashToastThread can read it for the toast.
	 */
	Context context;
	// 用来存储设备信息
	private Map<String, String> deviceInfo = new HashMap<String, String>();

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		if (instance == null) {
			instance = new CrashHandler();
		}
		return instance;
	}

	private void handleLogFile(File logFile) {
	}

	/**
	 * Returns true for any input. A null throwable skips the toast, collection and logging.
	 */
	private boolean handleException(Throwable ex) {
		if (ex == null) {
			return true;
		}
		String msg = ex.getLocalizedMessage();
		new CrashToastThread(this).start();
		collectDeviceInfo(context);
		String logFile = writeCrashLog(ex); // 将崩溃信息写入日志
		cleanLogs(context);
		return true;
	}

	/**
	 * save crash report
	 * 
	 * @return 日志文件名，写入失败时为null
	 */
	private String writeCrashLog(Throwable e) {
		// 收集异常信息到缓冲区
		e.printStackTrace(); 
        // The report is one key=value line per collected entry, in HashMap order, followed by the
        // printed stack traces.
        StringBuffer sb = new StringBuffer();  
        // 添加机器信息
		for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			sb.append(key + "=" + value + "\n");
		}
		Writer writer = new StringWriter();
		PrintWriter pw = new PrintWriter(writer);
		e.printStackTrace(pw);
		Throwable cause = e.getCause();
		while (cause != null) {
			cause.printStackTrace(pw);
			cause = cause.getCause();
		}
		String result = writer.toString();
		pw.close();
		sb.append(result); // 添加异常信息
        // The name is fixed, so each crash overwrites the previous report in the errorlog folder
        // under external storage.
        String fileName="crash.cr";  
        try {  
        	//创建目录  
    		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
    			String fileStorePath = ExternalStorage.path +"/integratedservice/"+"errorlog/";
        		File errorlogFolder =new File(fileStorePath);
    			if(!errorlogFolder.exists()){
    				errorlogFolder.mkdirs();
    			}
    			FileOutputStream fos = new FileOutputStream(fileStorePath+fileName);
                fos.write(sb.toString().getBytes());  
                fos.close();  
    		}
            
        } catch (Exception ee) {  
            Log.e("CrashHandler", "an error occured while writing report file..." + fileName,  
            		ee);  
            fileName = null;  
        }  
        return fileName;  
	}

	private void cleanLogs(Context context) {
		String[] logs = listCrashLogs(context);
		if (logs == null || logs.length <= 0) {
			return;
		}
		// The TreeSet orders the names lexicographically and drops duplicates before each file is
		// passed to handleLogFile and deleted.
		TreeSet<String> sortedLogSet = new TreeSet<String>();
		sortedLogSet.addAll(Arrays.asList(logs));
		for (String fileName : sortedLogSet) {
			File log = new File(context.getFilesDir(), fileName);
			handleLogFile(log);
			log.delete();
		}
	}

	private String[] listCrashLogs(Context context) {
		return context.getFilesDir().list(new CrashLogFilter(this));
	}

	/**
	 * 初始化
	 */
	public void init(Context context) {
		this.context = context;
		// Keeps the previous default handler before replacing it, so the crash can go to that
		// handler when handleException reports false.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	/**
	 * 收集设备参数信息
	 */
	public void collectDeviceInfo(Context context) {
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(),
					PackageManager.GET_ACTIVITIES);
			if (pi != null) {
				deviceInfo.put("versionName", pi.versionName == null ? "not set"
						: pi.versionName);
				deviceInfo.put("versionCode", String.valueOf(pi.versionCode));
			}
		} catch (NameNotFoundException e) {
			Log.e("CrashHandler", "Error while collect package info", e);
		}
		// 使用反射来收集设备信息.在Build类中包含各种设备信息,
		// 例如: 系统版本号,设备生产商 等帮助调试程序的信息
		Field[] fields = Build.class.getDeclaredFields();
		// Each static Build field is stored by name. Instance fields or null values make get or
		// toString throw, and that field is logged and skipped.
		for (Field field : fields) {
			try {
				field.setAccessible(true);
				deviceInfo.put(field.getName(), field.get(null).toString());
				Log.d("CrashHandler",
						field.getName() + " : " + field.get(null));
			} catch (Exception e) {
				Log.e("CrashHandler", "Error while collect crash info", e);
			}
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		if (!handleException(ex) && defaultHandler != null) {
			// 如果自定义异常处理没有处理，则让系统默认的异常处理器来处理
			defaultHandler.uncaughtException(thread, ex);
		} else {
			try {
				// The pause gives CrashToastThread time to show its toast before the process is
				// killed.
				Thread.sleep(3000); // 延迟3秒杀进程
			} catch (InterruptedException e) {
				Log.e("CrashHandler", "Error : ", e);
			}
			IntegratedApp.getInstance().finishAllActivities();
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(10);
		}
	}

}
