/*
 * Input checks and hashing: accounts need 6 to 20 ASCII letters or digits, passwords 6 to 16, and
 * md5 returns 32 lowercase hex digits.
 */
package com.lordalia.stvgamesdk.plugin.utils;

import java.math.BigInteger;
import java.security.MessageDigest;

public class Util {
    public static boolean isAccountLegal(String account) {
        return account.matches("[0-9a-zA-Z]{6,20}");
    }

    public static boolean isPWDLegal(String pwd) {
        return pwd.matches("[0-9a-zA-Z]{6,16}");
    }

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            // %032x puts back leading zeros that BigInteger drops.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
