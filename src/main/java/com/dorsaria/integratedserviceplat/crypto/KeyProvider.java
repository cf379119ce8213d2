/*
 * Hands out one fixed 16-byte key to its callers.
 */
package com.dorsaria.integratedserviceplat.crypto;

/**
 * The AES key of the local databases' marked columns and of the requests' payload and header.
 */
public class KeyProvider {
	private static final byte[] KEY = { (byte) 0xe7, (byte) 0xc1, 0x1A, 0x2F, (byte) 0xdf, 0x4a,
			0x04, 0x30, 0x32, (byte) 0xa1, 0x40, (byte) 0xd4, 0x0D, (byte) 0xDB, (byte) 0xf1,
			(byte) 0xa9 };

	public static byte[] getKey() {
		// A fresh copy on each call, so a caller that changes or clears its array leaves KEY as it
		// was.
		return KEY.clone();
	}
}
