package com.tendcloud.tenddata;

import java.util.UUID;

/**
 * Stand-in for the SDK that knows the user: whether this user is blacklisted, read from the
 * system property tenddata.blacklisted (off unless a run or test sets it to true), and this
 * install's user id, made once per process.
 */
public class y1 {
    private static final String USER_ID = UUID.randomUUID().toString();

    public static boolean v() {
        return Boolean.getBoolean("tenddata.blacklisted");
    }

    public static String u() {
        return USER_ID;
    }
}
