package com.obrinex.swissjust.util.preferences;

/**
 * Keys of the values AuthUtil keeps in the preferences.
 */
public enum BundlePreferences {
    USER_COUNTRY("pref_user_country"),
    SELECT_COUNTRY("pref_select_country");

    private final String keyPreference;

    BundlePreferences(String keyPreference) {
        this.keyPreference = keyPreference;
    }

    public String getKeyPreference() {
        return keyPreference;
    }
}
