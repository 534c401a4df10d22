package br.com.branelor.taxi.drivermachine.util;

import android.content.Context;

public class Util {

    // "null" counts as empty, since callers pass String.valueOf of a possibly null value.
    public static boolean ehVazio(String texto) {
        return texto == null || texto.trim().isEmpty() || texto.equals("null");
    }

    public static String getDynamicString(Context context, int id, Object[] args) {
        return context.getString(id, args);
    }
}
