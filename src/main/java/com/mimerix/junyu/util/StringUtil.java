package com.mimerix.junyu.util;

/**
 * String helpers that accept null.
 */
public class StringUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * @return the length of str, 0 for null
     */
    public static int length(String str) {
        return str == null ? 0 : str.length();
    }

    /**
     * @return the greater of two version strings, the other one when either is empty
     */
    public static String maxString(String one, String two) {
        if (isEmpty(two)) {
            return one;
        }
        return oneGreaterThanTwo(one, two) ? one : two;
    }

    /**
     * Compares two dotted version strings part by part as numbers ("1.0.10" is greater than
     * "1.0.9"); parts that are not numbers are compared as text. An empty second version is
     * smaller than any non-empty first one.
     *
     * @return true when one is greater than two
     */
    public static boolean oneGreaterThanTwo(String one, String two) {
        if (isEmpty(one)) {
            return false;
        }
        if (isEmpty(two)) {
            return true;
        }
        String[] ones = one.trim().split("\\.");
        String[] twos = two.trim().split("\\.");
        for (int i = 0; i < Math.max(ones.length, twos.length); i++) {
            String a = i < ones.length ? ones[i] : "0";
            String b = i < twos.length ? twos[i] : "0";
            int compare;
            try {
                compare = Long.compare(Long.parseLong(a), Long.parseLong(b));
            } catch (NumberFormatException e) {
                compare = a.compareTo(b);
            }
            if (compare != 0) {
                return compare > 0;
            }
        }
        return false;
    }
}
