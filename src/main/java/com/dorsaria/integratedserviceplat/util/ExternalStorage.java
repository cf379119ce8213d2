/*
 * Holds the external storage root path, read once when the class initializes.
 */
package com.dorsaria.integratedserviceplat.util;

import android.os.Environment;

public class ExternalStorage {
	public final static String path = Environment.getExternalStorageDirectory().getAbsolutePath();
}
