/*
 * Accepts file names ending in .cr, the suffix of CrashHandler's report file, when CrashHandler
 * lists crash logs.
 */
package com.dorsaria.integratedserviceplat.util;

import java.io.File;
import java.io.FilenameFilter;

/**
 * log filter
 */
class CrashLogFilter implements FilenameFilter {
	final CrashHandler crashHandler;

	CrashLogFilter(CrashHandler crashHandler) {
		this.crashHandler=crashHandler;
	}

	@Override
	public boolean accept(File dir, String name) {
		return name.endsWith(".cr");// 按后缀过滤
	}
}
