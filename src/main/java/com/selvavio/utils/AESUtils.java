/*
 * Hex conversion and AES-CBC helpers with PKCS5 padding. encryptAESCBC draws a fresh random IV on
 * each call and returns it in front of the ciphertext. decryptAESCBC expects exactly that layout
 * and splits off the first block as the IV, so the output of one is the input of the other. The
 * key must have a length AES accepts, or Cipher.init throws.
 */
package com.selvavio.utils;

import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {

    /**
     * Each byte becomes two lowercase hex digits read as unsigned, e.g. {0x0A, -1} gives "0aff".
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder hexString = new StringBuilder();
        for (byte b : bytes) {
            hexString.append(String.format("%02x", b));
        }
        return hexString.toString();
    }

    /**
     * Reads characters in pairs, high nibble first, e.g. "0aff" gives {0x0A, (byte) 0xFF}. An odd
     * length makes charAt(i+1) throw on the last pair, and a non-hex character adds
     * Character.digit's -1 into its byte without any error.
     */
    public static byte[] hexStringToByteArray(String s) {
        int len = s.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
                    + Character.digit(s.charAt(i+1), 16));
        }
        return data;
    }

    public static byte[] encryptAESCBC(byte[] data, byte[] secretKey) throws Exception {
        SecretKeySpec keySpec = new SecretKeySpec(secretKey, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

        // 生成随机的初始化向量（IV）
        byte[] iv = new byte[cipher.getBlockSize()];
        SecureRandom random = new SecureRandom();
        random.nextBytes(iv);
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);

        cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivParameterSpec);
        byte[] encryptedData = cipher.doFinal(data);

        // 将IV和加密后的数据组合在一起
        byte[] encryptedIVAndData = new byte[iv.length + encryptedData.length];
        System.arraycopy(iv, 0, encryptedIVAndData, 0, iv.length);
        System.arraycopy(encryptedData, 0, encryptedIVAndData, iv.length, encryptedData.length);

        return encryptedIVAndData;
    }

    public static byte[] decryptAESCBC(byte[] encryptedData, byte[] secretKey) throws Exception {
        SecretKeySpec keySpec = new SecretKeySpec(secretKey, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

        // 提取IV和加密后的数据
        byte[] iv = Arrays.copyOfRange(encryptedData, 0, cipher.getBlockSize());
        // Input shorter than one block makes this copy throw IllegalArgumentException, because its
        // start index then lies past the end of the array.
        encryptedData = Arrays.copyOfRange(encryptedData, cipher.getBlockSize(), encryptedData.length);

        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);

        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivParameterSpec);
        byte[] decryptedData = cipher.doFinal(encryptedData);

        return decryptedData;
    }

}
