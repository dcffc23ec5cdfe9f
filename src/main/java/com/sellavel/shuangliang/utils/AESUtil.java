/*
 * Encrypts a UTF-8 string with AES/ECB/PKCS7Padding through the BouncyCastle provider, using a key
 * given as a hex string, and returns the ciphertext as uppercase hex. The hex helpers convert
 * between bytes and strings, two characters per byte.
 */
package com.sellavel.shuangliang.utils;

import java.security.Key;
import java.security.Security;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class AESUtil {

    /**
     * 加密方式
     */
    private static final String KEY_ALGORITHM = "AES";
    private static final String CIPHER_ALGORITHM = "AES/ECB/PKCS7Padding";

    /**
     * 注册 BouncyCastle 以支持 PKCS7Padding
     */
    static {
        // Runs once when the class loads; registering the provider lets Cipher.getInstance resolve
        // PKCS7Padding.
        Security.addProvider(new BouncyCastleProvider());
    }

    /**
     * 加密
     *
     * @param content    需要加密的内容
     * @param sKey       加密密码
     */

    public static String encrypt(String content, String sKey) throws Exception {

        byte[] bContent = content.getBytes("utf-8");
        // The decoded byte count sets the key size, so 32 hex characters give 16 bytes;
        // cipher.init throws for lengths AES does not accept.
        byte[] byteKey = hex2byte(sKey);

        Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);// 创建密码器

        Key key = new SecretKeySpec(byteKey, KEY_ALGORITHM);

        cipher.init(Cipher.ENCRYPT_MODE, key);// 初始化

        byte[] result = cipher.doFinal(bContent);


        return byte2hex(result); // 加密
    }


    public static String byte2hex(byte[] bytes) { //二进制转字符串
        String hs = encode(bytes);
        // For example, bytes 0x0a and 0xff become "0AFF".
        return hs.toUpperCase();
    }

    public static String encode(byte[] b) { //二进制转字符串
        String a = "";
        for (int x = 0; x < b.length; x++) {
            // Masking with 0xFF treats the byte as unsigned, so -1 gives "ff" rather than
            // "ffffffff"; single digits are padded, so 10 gives "0a".
            String d = Integer.toHexString(b[x] & 0xFF);
            if (d.length() == 1) {
                d = '0' + d;
            }
            a += d;
        }
        a = a.trim();
        return a;

    }

    public static byte[] hex2byte(String str) { // 字符串转二进制
        if (str.length() % 2 != 0) {
            // Odd lengths are rejected because decode reads two characters per byte and would
            // silently drop the last one.
            throw new IllegalArgumentException("长度不是偶数");
        }
        return decode(str);
    }

    public static byte[] decode(final String bufferString) {
        int len = bufferString.length() / 2;
        byte buffer[] = new byte[len];
        for (int i = 0; i < len; i++) {
            // For example, "7F" gives 127 and "FF" gives 255, which the cast stores as -1; non-hex
            // characters make Integer.decode throw NumberFormatException.
            int value = Integer.decode("0x" + bufferString.substring(i * 2, i * 2 + 1)
                    + bufferString.substring(i * 2 + 1, i * 2 + 2));
            buffer[i] = (byte) value;
        }
        return buffer;
    }

}
