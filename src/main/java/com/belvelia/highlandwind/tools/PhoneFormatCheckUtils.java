package com.belvelia.highlandwind.tools;

/**
 * Checks a mainland China mobile number: 11 digits, a leading 1, then 3 to 9.
 */
public class PhoneFormatCheckUtils {

    public static boolean isPhone(String phone) {
        return phone.matches("1[3-9]\\d{9}");
    }
}
