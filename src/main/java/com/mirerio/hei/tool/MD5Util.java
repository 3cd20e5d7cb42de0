package com.mirerio.hei.tool;

import java.security.MessageDigest;

/**
 * MD5 摘要
 */
public class MD5Util {

    /**
     * 返回字符串（UTF-8）的 MD5 摘要，32 位小写十六进制
     */
    public static String getVerificationCode(String str) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] digest = md5.digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
