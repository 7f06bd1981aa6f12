package com.cydero.m95xiu.util;

import java.util.regex.Pattern;

/**
 * Input rules of the account forms. Lengths are checked by the callers.
 */
public class ValidateUtil {

    /** Mainland mobile number: 11 digits starting with 1 and 3-9. */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    /** Letters, digits and underscore. */
    private static final Pattern ACCOUNT = Pattern.compile("^[A-Za-z0-9_]+$");
    /** Visible ASCII characters, no spaces. */
    private static final Pattern PASSWORD = Pattern.compile("^[\\x21-\\x7E]+$");
    /** QQ number: 5 to 12 digits, not starting with 0. */
    private static final Pattern QQ = Pattern.compile("^[1-9]\\d{4,11}$");

    private static boolean matches(Pattern pattern, String value) {
        return value != null && pattern.matcher(value).matches();
    }

    public static boolean isPhoneNumber(String value) {
        return matches(PHONE, value);
    }

    public static boolean isValidPhone(String value) {
        return matches(PHONE, value);
    }

    public static boolean isValidAccount(String value) {
        return matches(ACCOUNT, value);
    }

    public static boolean isValidPassword(String value) {
        return matches(PASSWORD, value);
    }

    public static boolean isInvalidPassword(String value) {
        return !isValidPassword(value);
    }

    public static boolean isValidQQ(String value) {
        return matches(QQ, value);
    }
}
