/*
 * Encrypts and decrypts strings with AES in CBC mode, using key and IV bytes taken as prefixes of
 * the lowercase hex SHA-256 digest of a fixed string constant. Two pairs of methods share one
 * pipeline: encryptAES128/decryptAES128 take a 16-byte prefix of the KEY digest, and
 * encryptAES256/decryptAES256 take a 32-byte key from the KIOSK_KEY digest and a 16-byte IV from
 * the KIOSK_IV digest. Ciphertext is Base64-encoded twice on the way out and decoded twice on the
 * way in. Every public method logs and returns null when any step throws.
 */
package com.ixnevio.driverlicense300.util;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;

public class Crypto {

    // Key material is derived from SHA-256 hex digests.

    private static String getSHA256() {
        String result = null;

        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.reset();
            digest.update(KEY.getBytes(StandardCharsets.UTF_8));
            result = String.format("%040x", new BigInteger(1, digest.digest()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Works like the no-argument form but for any given string; the hex characters themselves, not
     * the raw digest bytes, become key and IV material.
     */
    private static String getSHA256(String key) {
        String result = null;

        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.reset();
            digest.update(key.getBytes(StandardCharsets.UTF_8));
            result = String.format("%040x", new BigInteger(1, digest.digest()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private static final String KEY = "YOUR_AES128_SECRET_KEY";

    public static String encryptAES128(String plainText) {
        try {
            String sha256 = getSHA256();
            // The first 16 hex characters are ASCII, so they give exactly 16 bytes, the size
            // AES-128 needs for a key and CBC needs for an IV.
            String s = sha256.substring(0, 16);

            byte[] iv = s.getBytes(StandardCharsets.UTF_8);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The same 16 bytes are passed as both key and IV, so decryptAES128 must derive them
            // in exactly this way to reverse the result.
            SecretKeySpec keySpec = new SecretKeySpec(iv, "AES");
            IvParameterSpec ivParams = new IvParameterSpec(iv);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivParams);

            byte[] cipherText = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
            byte[] encode = Base64.encodeBase64(cipherText);
            // Encoding twice grows the output: a 5-byte plaintext pads to one 16-byte block, which
            // is 24 Base64 characters, which in turn become 32.
            byte[] encode1 = Base64.encodeBase64(encode);

            return new String(encode1, StandardCharsets.UTF_8);
        } catch (Exception e) {
            ExLog.e(e.getMessage());
            return null;
        }
    }

    public static String decryptAES128(String encrypted) {
        try {
            String sha256 = getSHA256();
            String s = sha256.substring(0, 16);

            byte[] iv = s.getBytes(StandardCharsets.UTF_8);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            SecretKeySpec keySpec = new SecretKeySpec(iv, "AES");
            IvParameterSpec ivParams = new IvParameterSpec(iv);
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivParams);

            // Decoding runs in reverse order of encryptAES128's two encodings; input that is not
            // its twice-encoded output makes doFinal throw on bad length or padding, giving null.
            byte[] e0 = encrypted.getBytes(StandardCharsets.UTF_8);
            byte[] e1 = Base64.decodeBase64(e0);
            byte[] e2 = Base64.decodeBase64(e1);
            byte[] plainText = cipher.doFinal(e2);
            return new String(plainText, StandardCharsets.UTF_8);
        } catch (Exception e) {
            ExLog.e(e.getMessage());
            return null;
        }
    }

    private static final String KIOSK_KEY = "YOUR_KIOSK_SECRET_KEY";
    private static final String KIOSK_IV = "YOUR_KIOSK_IV";

    public static String encryptAES256(String plainText) {
        try {
            String sha256Key = getSHA256(KIOSK_KEY);
            // 32 hex characters give 32 bytes, which selects AES-256; the IV below stays at the
            // 16-byte block size.
            String keyStr = sha256Key.substring(0, 32);
            byte[] key = keyStr.getBytes(StandardCharsets.UTF_8);

            String sha256Iv = getSHA256(KIOSK_IV);
            String ivStr = sha256Iv.substring(0, 16);
            byte[] iv = ivStr.getBytes(StandardCharsets.UTF_8);

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
            IvParameterSpec ivParams = new IvParameterSpec(iv);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivParams);

            byte[] cipherText = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
            byte[] encode = Base64.encodeBase64(cipherText);
            byte[] encode1 = Base64.encodeBase64(encode);

            return new String(encode1, StandardCharsets.UTF_8);
        } catch (Exception e) {
            ExLog.e(e.getMessage());
            return null;
        }
    }

    public static String decryptAES256(String encrypted) {
        try {
            String sha256Key = getSHA256(KIOSK_KEY);
            String keyStr = sha256Key.substring(0, 32);
            byte[] key = keyStr.getBytes(StandardCharsets.UTF_8);

            String sha256Iv = getSHA256(KIOSK_IV);
            String ivStr = sha256Iv.substring(0, 16);
            byte[] iv = ivStr.getBytes(StandardCharsets.UTF_8);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");

            SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
            IvParameterSpec ivParams = new IvParameterSpec(iv);
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivParams);

            byte[] e0 = encrypted.getBytes(StandardCharsets.UTF_8);
            byte[] e1 = Base64.decodeBase64(e0);
            byte[] e2 = Base64.decodeBase64(e1);
            byte[] plainText = cipher.doFinal(e2);
            return new String(plainText, StandardCharsets.UTF_8);
        } catch (Exception e) {
            ExLog.e(e.getMessage());
            return null;
        }
    }
}
