/*
 * File helpers for chat images. They read a file into a Base64 string, write a Base64 string back
 * to a file, and compute a file's SHA-1 as lowercase hex. Each method catches its own errors and
 * signals failure through its return value: null, false, or an empty string.
 */
package com.sellavel.shuangliang.chat.lib.util;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ChatFileUtil {
    /**
     * <p>Title: imageToBase64</p>
     * <p>Description: 根据图片地址转换为base64编码字符串</p>
     */
    public static String imageToBase64Str(String imgPath) {
        InputStream inputStream = null;
        byte[] data = null;
        try {
            inputStream = new FileInputStream(imgPath);
            // The buffer is sized from available() and filled by a single read call. If the file
            // cannot be opened, data stays null and null is returned.
            data = new byte[inputStream.available()];
            inputStream.read(data);
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Base64编码
        if (data != null) {
            // DEFAULT flags insert line breaks into long output; base64StrToImage decodes with the
            // same flags.
            return Base64.encodeToString(data,Base64.DEFAULT);
        }else {
            return null;
        }
    }
    /**
     * <p>Title: base64ToImage</p>
     * <p>Description: 将base64编码内容转换成图片</p>
     *
     */
    public static boolean base64StrToImage(String imgBase64Str, String imgPath) {
        if (imgBase64Str == null) { // 图像数据为空
            return false;
        }
        try {
            // Base64解码
            byte[] b = Base64.decode(imgBase64Str,Base64.DEFAULT);
            for (int i = 0; i < b.length; ++i) {
                if (b[i] < 0) {// 调整异常数据
                    b[i] += 256;
                }
            }
            // 写入图片文件

            File file = new File(imgPath);
            // Missing parent directories are created first. A bare file name has no parent, so
            // getParentFile returns null here and the caught exception makes the method return
            // false.
            if(!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            OutputStream out = new FileOutputStream(file);
            out.write(b);
            out.flush();
            out.close();
            return true;
        } catch (Exception e) {
            // Any failure returns false, including invalid Base64 rejected by decode and write
            // errors.
            return false;
        }
    }

    public static String getFileSHA1(String file_path) {
        File file = new File(file_path);
        MessageDigest messageDigest = null;
        FileInputStream in = null;
        StringBuilder readBuffer = new StringBuilder();
        try {
            in = new FileInputStream(file);
            FileChannel fileChannel = in.getChannel();
            // Maps the whole file read-only and feeds the mapping to the digest in one update.
            MappedByteBuffer byteBuffer = fileChannel.map(FileChannel.MapMode.READ_ONLY, 0,
                    file.length());
            messageDigest = MessageDigest.getInstance("SHA-1");
            messageDigest.update(byteBuffer);
            byte[] md = messageDigest.digest();
            for (int i = 0; i < md.length; i++) {
                int temp = md[i] & 0xFF;

                // parseInt("10", 16) is 16, so bytes below 0x10 get a leading zero. For example,
                // 0x0a becomes "0a", which keeps the result at 40 hex characters for the 20 digest
                // bytes.
                if (temp < Integer.parseInt("10", 16)) {
                    readBuffer.append("0");
                }

                readBuffer.append(Integer.toHexString(temp));
            }
        } catch (NoSuchAlgorithmException | IOException e) {
            // The digest is appended only after it is fully computed, so an error leaves the
            // builder empty and the method returns "" rather than null.
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
        return readBuffer.toString();
    }

}
