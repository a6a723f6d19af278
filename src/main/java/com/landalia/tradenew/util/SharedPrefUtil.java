/*
 * Static helpers that read and write boolean, string and int values by key in one private
 * preferences file. The three setSharedPref overloads write with commit(), which blocks until the
 * write is done. firstTimeAskingPermission uses apply(), which writes in the background. All types
 * share one key space, so the same key must always be used with the same type. cleanSharedPrefFile
 * wipes every value, including permission flags.
 */
package com.landalia.tradenew.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * All values share one private preferences file named "cached".
 */
public class SharedPrefUtil {


    public static boolean getSharedPref(Context context, String key, boolean defValue) {
        return context.getSharedPreferences("cached", Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    /**
     * The permission string itself is the key, stored beside every other boolean in the file.
     */
    public static void firstTimeAskingPermission(Context context, String permission, boolean isFirstTime) {
        context.getSharedPreferences("cached", Context.MODE_PRIVATE).edit().putBoolean(permission, isFirstTime).apply();
    }

    /**
     * Defaults to true, so a permission counts as first-time until firstTimeAskingPermission
     * stores false for it.
     */
    public static boolean isFirstTimeAskingPermission(Context context, String permission) {
        return context.getSharedPreferences("cached", Context.MODE_PRIVATE).getBoolean(permission, true);
    }

    public static void setSharedPref(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("cached", Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static String getSharedPref(Context context, String key, String defValue) {
        return context.getSharedPreferences("cached", Context.MODE_PRIVATE).getString(key, defValue);
    }

    /**
     * Reading a key that was stored with another type, such as a string, makes SharedPreferences
     * throw ClassCastException.
     */
    public static int getSharedPref(Context context, String key, int defValue) {
        return context.getSharedPreferences("cached", Context.MODE_PRIVATE).getInt(key, defValue);
    }


    public static void setSharedPref(Context context, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("cached", Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.commit();
    }



    public static void setSharedPref(Context context, String key, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("cached", Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static void cleanSharedPrefFile(Context context) {


        // A null context makes the call do nothing instead of throwing.
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("cached", Context.MODE_PRIVATE).edit();
            editor.clear();
            editor.commit();
        }
    }

}
