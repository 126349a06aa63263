/*
 * Parses decimal text leniently, returning the caller's default instead of throwing.
 */
package com.belvelia.highlandwind.tools;

import android.text.TextUtils;

public class ConvertUtil {

    public static double convertToDouble(String number, double defaultValue) {
        double result = defaultValue;
        if (!TextUtils.isEmpty(number)) {
            try {
                // For example, "3.5" gives 3.5, while "abc" keeps the default.
                result = Double.parseDouble(number);
            } catch (Exception ignored) {

            }
        }
        return result;
    }

}
