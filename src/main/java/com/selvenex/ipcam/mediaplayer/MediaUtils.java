/*
 * Small helpers for the player: decoding a little-endian int and formatting seconds as text.
 */
package com.selvenex.ipcam.mediaplayer;

public class MediaUtils {

	/** The int that the native player wrote into four bytes, lowest byte first. */
	public static int bytesToInt(byte[] bytes) {
		// Each & 0xff stops a negative byte from filling the higher bits; example {0x10, 0x27, 0,
		// 0} gives 0x2710, which is 10000.
		return (bytes[0] & 0xff) | (bytes[1] & 0xff) << 8 | (bytes[2] & 0xff) << 16 | (bytes[3] & 0xff) << 24;
	}

	/** Seconds as mm:ss. */
	public static String formatTime(int seconds) {
		// Minutes are not capped at 59: 125 gives "02:05" and 3725 gives "62:05".
		return String.format("%02d:%02d", seconds / 60, seconds % 60);
	}
}
