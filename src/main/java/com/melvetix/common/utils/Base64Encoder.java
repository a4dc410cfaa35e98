/*
 * Turns a byte array into standard Base64 text: each three bytes become four alphabet characters,
 * a one- or two-byte tail is padded with == or =, and empty input gives an empty string.
 */
package com.melvetix.common.utils;

/**
 * 基本数据转换
 */
public class Base64Encoder {

    private static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
        .toCharArray();

    public static String encode(byte[] data) {
        int start = 0;
        int len = data.length;
        StringBuffer buf = new StringBuffer(data.length * 3 / 2);

        int end = len - 3;
        int i = start;
        int n = 0;

        while (i <= end) {
            int d = ((data[i] & 0x0ff) << 16) | ((data[i + 1] & 0x0ff) << 8)
                | (data[i + 2] & 0x0ff);

            buf.append(ALPHABET[(d >> 18) & 63]);
            buf.append(ALPHABET[(d >> 12) & 63]);
            buf.append(ALPHABET[(d >> 6) & 63]);
            buf.append(ALPHABET[d & 63]);

            i += 3;

            // The counter passes on the 15th group, so a space follows every 60 characters, even
            // at the very end when the input is exactly 45 bytes.
            if (n++ >= 14) {
                n = 0;
                buf.append(" ");
            }
        }

        // With 5 bytes the loop stops at i=3, which leaves two bytes for this branch.
        if (i == start + len - 2) {
            int d = ((data[i] & 0x0ff) << 16) | ((data[i + 1] & 255) << 8);

            buf.append(ALPHABET[(d >> 18) & 63]);
            buf.append(ALPHABET[(d >> 12) & 63]);
            buf.append(ALPHABET[(d >> 6) & 63]);
            buf.append("=");
        } else if (i == start + len - 1) {
            int d = (data[i] & 0x0ff) << 16;

            buf.append(ALPHABET[(d >> 18) & 63]);
            buf.append(ALPHABET[(d >> 12) & 63]);
            buf.append("==");
        }

        return buf.toString();
    }
}
