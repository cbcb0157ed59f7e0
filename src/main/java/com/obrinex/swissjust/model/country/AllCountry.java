package com.obrinex.swissjust.model.country;

/**
 * Country of the country list: ISO code and display name.
 */
public class AllCountry {

    private String code;

    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
