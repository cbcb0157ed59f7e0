package com.obrinex.swissjust.util;

/**
 * App-wide state shared by activities and fragments: whether back navigation is allowed, which a
 * fragment turns off while it shows its loader.
 */
public class TTApp {

    private static TTApp instance;

    private boolean backEnabled = true;

    private TTApp() {
    }

    public static synchronized TTApp getInstance() {
        if (instance == null) {
            instance = new TTApp();
        }
        return instance;
    }

    public boolean isBackEnabled() {
        return backEnabled;
    }

    public void setBackEnabled(boolean backEnabled) {
        this.backEnabled = backEnabled;
    }
}
