/*
 * Keeps per-widget settings in one private SharedPreferences file. Each of the five settings is a
 * string stored under "appwidget_" + widget id + key name, so each widget keeps its own values.
 * The configure activity writes them, the widget reads them on every update, and deleteTitlePref
 * removes them when the widget is deleted.
 */
package renvetor.agecalculator.widget.agecheck;

import android.content.Context;
import android.content.SharedPreferences;

public class AgeCheckWidgetData {
    public static final String KEY_BIRTHDAY = "BIRTHDAY";
    public static final String KEY_ISSTANDARD = "ISSTANDARD";
    public static final String KEY_NAME = "NAME";
    public static final String KEY_ISPRECISION = "ISPRECISION";
    public static final String KEY_ISFAST = "ISFAST";
    private static final String PREFS_NAME
            = "renvetor.agecalculator.widget.agecheck.AgeCheckWidget";
    private static final String PREF_PREFIX_KEY = "appwidget_";

    // Write the value for the given key to the SharedPreferences object for this widget
    static void saveTitlePref(Context context, int appWidgetId, String text, String key) {
        SharedPreferences.Editor prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        // Example: widget id 42 with KEY_BIRTHDAY gives the key "appwidget_42BIRTHDAY".
        prefs.putString(PREF_PREFIX_KEY + appWidgetId + key, text);
        // apply() writes to disk in the background but changes the in-memory values at once, so a
        // load right after this call sees the new value.
        prefs.apply();
    }

    // Read the value for the given key from the SharedPreferences object for this widget.
    // If there is no preference saved, "-" is returned
    static String loadTitlePref(Context context, int appWidgetId, String key) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String titleValue = prefs.getString(PREF_PREFIX_KEY + appWidgetId + key, null);
        if (titleValue == null) {
            titleValue = "-";
        }
        return titleValue;
    }

    static void deleteTitlePref(Context context, int appWidgetId) {
        SharedPreferences.Editor prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        prefs.remove(PREF_PREFIX_KEY + appWidgetId + KEY_BIRTHDAY);
        prefs.remove(PREF_PREFIX_KEY + appWidgetId + KEY_ISPRECISION);
        prefs.remove(PREF_PREFIX_KEY + appWidgetId + KEY_ISSTANDARD);
        prefs.remove(PREF_PREFIX_KEY + appWidgetId + KEY_NAME);
        prefs.remove(PREF_PREFIX_KEY + appWidgetId + KEY_ISFAST);
        // All five keys are removed in a single edit, so they disappear together.
        prefs.apply();
    }
}
