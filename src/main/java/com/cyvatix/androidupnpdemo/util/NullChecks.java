/*
 * A static helper that tells whether a reference is null.
 */
package com.cyvatix.androidupnpdemo.util;

public class NullChecks {

    public static boolean isNull(Object obj) {
        return obj == null;
    }
}
