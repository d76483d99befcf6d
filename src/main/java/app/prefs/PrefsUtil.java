/*
 * Reads and writes boolean and string values in one shared preferences file named "sp", opened in
 * private mode (mode 0) on every call. Writes use commit(), which stores synchronously and returns
 * whether the write succeeded; the methods ending in 2 delegate unchanged to their plain
 * counterparts.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtil {

    /**
     * Returns defaultValue when the key is absent; a key stored with another type makes
     * SharedPreferences throw ClassCastException.
     */
    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences("sp", 0);
        return preferences.getBoolean(key, defaultValue);
    }

    public static String getString(Context context, String key, String defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences("sp", 0);
        return preferences.getString(key, defaultValue);
    }

    public static boolean getBoolean2(Context context, String key, boolean defaultValue) {
        return getBoolean(context, key, defaultValue);
    }

    public static String getString2(Context context, String key, String defaultValue) {
        return getString(context, key, defaultValue);
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        SharedPreferences preferences = context.getSharedPreferences("sp", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        return editor.commit();
    }

    public static boolean putString(Context context, String key, String value) {
        SharedPreferences preferences = context.getSharedPreferences("sp", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        return editor.commit();
    }
}
