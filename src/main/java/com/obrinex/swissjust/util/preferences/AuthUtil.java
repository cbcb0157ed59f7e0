/*
 * Stores and reads the user's chosen country in shared preferences as Gson JSON, along with a flag
 * recording that a country was picked.
 */
package com.obrinex.swissjust.util.preferences;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.obrinex.swissjust.App;
import com.obrinex.swissjust.model.ModelList2;

public class AuthUtil {


    private static String TAG = "AuthUtil";

    /**
     * Bound once when the class loads, so App's context must already be available by then.
     */
    private static final SharedPreferencesUtil preferences = SharedPreferencesUtil.getInstance(App.getContext());

    public static void setCountry(ModelList2 data) {
        preferences.setPreferences(BundlePreferences.USER_COUNTRY.getKeyPreference(), new Gson().toJson(data));
        preferences.setPreferences(BundlePreferences.SELECT_COUNTRY.getKeyPreference(),true);


    }
    public static boolean isSelectedCountry(){
        return preferences.getPreferencesBoolean(BundlePreferences.SELECT_COUNTRY.getKeyPreference());
    }
    public static ModelList2 getCountry() {

        String modelString = preferences.getPreferencesString(BundlePreferences.USER_COUNTRY.getKeyPreference());
        if(TextUtils.isEmpty(modelString)){
            // With nothing stored, a default country is returned rather than null.
            return  new ModelList2("AR","Argentina");
        }
        return new Gson().fromJson(modelString, ModelList2.class);
    }
    public static boolean isUSA(){
        // getCountry runs twice here, reading and parsing the stored JSON each time.
        return getCountry()!=null && getCountry().getId().equals("US");
    }

}
