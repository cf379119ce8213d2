/*
 * Encrypts and decrypts UTF-8 strings with AES in CBC mode with PKCS7 padding, and carries the
 * ciphertext as Base64 text. Both methods build the key from KeyProvider.getKey() and the IV from
 * the shared static array, so decrypt only reverses output made with the same key bytes and the
 * same IV.
 */
package com.dorsaria.integratedserviceplat.crypto;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.kobjects.base64.Base64;

/**
 * AES加密
 */
public class AesUtil {

	/**
	 * CBC with AES needs an IV of exactly 16 bytes, the block size, and encrypt and decrypt must
	 * both use these same bytes.
	 */
	private static byte[] iv = { 0x12, 0x1C, (byte)0xE4, (byte)0xCA, (byte)0xF5, (byte)0xA5, (byte)0xB9, 0x41, 0x08, 0x26, (byte)0xD0, (byte)0xC0, (byte)0xEB, (byte)0xB9, (byte)0xAF, 0x55 };

	public static String encrypt(String data) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

		byte[] keTemp = KeyProvider.getKey();
		// The key bytes must have a valid AES length, otherwise cipher.init throws
		// InvalidKeyException.
		SecretKeySpec skeySpec = new SecretKeySpec(keTemp, "AES");

		IvParameterSpec ivSpec = new IvParameterSpec(iv);

		Cipher cipher;
		// 加密使用PKCS7Padding填充方式
		cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");

		cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivSpec);
		// Padding makes the output a multiple of 16 bytes: a 5-byte string gives 16 bytes, and a
		// 16-byte string gives 32 because a full pad block is added.
		byte[] encrypted = cipher.doFinal(data.getBytes("UTF-8"));
		return Base64.encode(encrypted);
	}

	public static String decrypt(String encrypted) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		byte[] keTemp = KeyProvider.getKey();
		SecretKeySpec skeySpec = new SecretKeySpec(keTemp, "AES");
		IvParameterSpec ivSpec = new IvParameterSpec(iv);

		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");

		cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivSpec);
		// A wrong key or IV, or altered text, usually fails here with BadPaddingException, and a
		// decoded length that is not a multiple of 16 fails with IllegalBlockSizeException.
		byte[] original = cipher.doFinal(Base64.decode(encrypted));
		return new String(original, "UTF-8");
	}
}
