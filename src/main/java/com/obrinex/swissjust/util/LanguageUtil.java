package com.obrinex.swissjust.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.obrinex.swissjust.model.AppConstants;

import java.util.Locale;

/**
 * The app language, kept in the app preferences: a key ("es" or "en", sent as Content-Language and
 * used in the terms URL) and the display text of the entry last chosen in the language list.
 */
public class LanguageUtil {

    private static final String PREFERENCE_LANGUAGE_KEY = "pref_language_key";
    private static final String PREFERENCE_LANGUAGE_SELECTED = "pref_language_selected";
    private static final String DEFAULT_LANGUAGE = "es";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(AppConstants.APP_PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * Spanish until a key is stored.
     */
    public static String getLanguage(Context context) {
        return getLanguageKey(context);
    }

    public static String getLanguageKey(Context context) {
        return preferences(context).getString(PREFERENCE_LANGUAGE_KEY, DEFAULT_LANGUAGE);
    }

    public static void setLanguageKey(Context context, String key) {
        preferences(context).edit().putString(PREFERENCE_LANGUAGE_KEY, key).apply();
    }

    /**
     * Stores the chosen entry's text and the key it stands for: a text starting with "esp" or "spa"
     * (any case) is Spanish, anything else English.
     */
    public static void setLanguage(Context context, String language) {
        String text = language == null ? "" : language;
        String lower = text.toLowerCase(Locale.ROOT);
        String key = lower.startsWith("esp") || lower.startsWith("spa") ? "es" : "en";
        preferences(context).edit()
                .putString(PREFERENCE_LANGUAGE_SELECTED, text)
                .putString(PREFERENCE_LANGUAGE_KEY, key)
                .apply();
    }

    /**
     * The stored entry text; with none stored, the name of the language the key stands for.
     */
    public static String getLanguageSelected(Context context) {
        String selected = preferences(context).getString(PREFERENCE_LANGUAGE_SELECTED, null);
        if (selected != null) {
            return selected;
        }
        return "es".equals(getLanguageKey(context)) ? "Espa\u00f1ol" : "English";
    }
}
