package com.valmetor.partner.util;

import java.util.regex.Pattern;

/**
 * A user name may hold only letters, digits and '_'.
 */
public class UsernameValidator {

    private static final Pattern VALID = Pattern.compile("^[A-Za-z0-9_]+$");

    public static boolean isInvalid(String name) {
        return name == null || !VALID.matcher(name).matches();
    }
}
