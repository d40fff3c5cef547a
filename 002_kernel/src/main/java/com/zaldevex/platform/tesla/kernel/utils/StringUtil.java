/*
 * Treats both null and the zero-length string as empty; whitespace counts as content.
 */
package com.zaldevex.platform.tesla.kernel.utils;

public class StringUtil {
    public static boolean isEmpty(String str) {
        return (str == null) || ("".equals(str));
    }
}
