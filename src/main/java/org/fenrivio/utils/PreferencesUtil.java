/*
 * Gives one-call access to the default shared preferences of the given context.
 */
package org.fenrivio.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferencesUtil {

    /**
     * Reads a value from the default shared preferences; "" when it was never stored.
     */
    public static String getDefaults(String key, Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // A key stored under another type makes getString throw ClassCastException instead of
        // returning the empty default.
        return preferences.getString(key, "");
    }
}
