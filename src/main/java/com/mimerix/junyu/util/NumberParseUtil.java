package com.mimerix.junyu.util;

public class NumberParseUtil {

    /**
     * Parses a decimal integer, ignoring surrounding spaces.
     *
     * @return the value, or 0 for null or text that is not a number
     */
    public static int parseInt(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
