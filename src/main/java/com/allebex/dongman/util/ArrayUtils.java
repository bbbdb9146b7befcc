/*
 * Joins array elements into one string with a separator, over the whole array or a half-open index
 * range.
 */
package com.allebex.dongman.util;

public class ArrayUtils {
    public static String join(Object[] array, String separator) {
        if (array == null) {
            return null;
        }
        return joinRange(array, separator, 0, array.length);
    }
    /**
     * A null array gives null, a null separator means none, and an empty or reversed range gives
     * an empty string; null elements add nothing, so {a, null, c} with a comma becomes a,,c.
     */
    public static String joinRange(Object[] array, String separator, int startIndex, int endIndex) {
        if (array == null) {
            return null;
        }
        if (separator == null) {
            separator = "";
        }
        int bufSize = (endIndex - startIndex);
        if (bufSize <= 0) {
            return "";
        }

        StringBuilder buf = new StringBuilder(bufSize * 16);
        for (int i = startIndex; i < endIndex; i++) {
            if (i > startIndex) {
                buf.append(separator);
            }
            if (array[i] != null) {
                buf.append(array[i]);
            }
        }
        return buf.toString();
    }
}
