/*
 * Checks PhoneFormatCheckUtils.isPhone: eleven-digit numbers starting with 1 pass, while empty,
 * too short, too long, 12- or 2-prefixed, non-digit, padded and country-code inputs fail.
 */
package com.belvelia.highlandwind;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belvelia.highlandwind.tools.PhoneFormatCheckUtils;

import org.junit.Test;

public class PhoneRulesTest {

    @Test
    public void onlyElevenDigitMobileNumbersPass() {
        for (String good : new String[]{"13800138000", "15012345678", "19999999999"}) {
            assertTrue(good, PhoneFormatCheckUtils.isPhone(good));
        }
        for (String bad : new String[]{"", "1380013800", "138001380001", "12800138000", "23800138000",
                "1380013800a", " 13800138000", "+8613800138000"}) {
            assertFalse(bad, PhoneFormatCheckUtils.isPhone(bad));
        }
    }
}
