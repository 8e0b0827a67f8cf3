package com.common;

import java.util.Arrays;

/**
 * Stand-in for the string-hiding runtime. It decodes nothing: it returns a stable token made from
 * the whole array, so equal arrays give equal text and different arrays different text.
 */
public class decrypt_string {
    public static String decrypt(int[] data) {
        return "s" + Integer.toHexString(Arrays.hashCode(data));
    }
}
