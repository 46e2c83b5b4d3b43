package com.pelratro.futurespace.util;

import java.util.regex.Pattern;

/**
 * Checks of what users type: a mainland China mobile number is 11 digits, 1 then 3-9.
 */
public class ValidationUtils {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobileNumber(String text) {
        return text != null && MOBILE.matcher(text).matches();
    }

    public static boolean isPhoneNumber(String text) {
        return isMobileNumber(text);
    }
}
