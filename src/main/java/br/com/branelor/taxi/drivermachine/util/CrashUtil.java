/*
 * Writes an exception and its stack trace to the error log.
 */
package br.com.branelor.taxi.drivermachine.util;

import android.util.Log;

public class CrashUtil {

    public static void logException(Exception e) {
        Log.e("CrashUtil", String.valueOf(e.getMessage()), e);
    }
}
