package com.obrinex.swissjust.model.country;

/**
 * The caller's country as the server sees it. code is set only when exists is true.
 */
public class CountryCurrent {

    private boolean exists;

    private String code;

    public boolean isExists() {
        return exists;
    }

    public String getCode() {
        return code;
    }
}
