package com.cydero.m95xiu.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ValidateUtilTest {

    @Test
    public void phoneAndPasswordRules() {
        assertTrue(ValidateUtil.isPhoneNumber("13812345678"));
        assertFalse(ValidateUtil.isPhoneNumber("12812345678"));
        assertFalse(ValidateUtil.isPhoneNumber("1381234567"));
        assertFalse(ValidateUtil.isValidPassword("abc 123"));
        assertTrue(ValidateUtil.isInvalidPassword(null));
    }
}
