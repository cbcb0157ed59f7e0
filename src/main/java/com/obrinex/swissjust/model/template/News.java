package com.obrinex.swissjust.model.template;

/**
 * Item of the external news feed read by TTNewsDAO. Only Gson fills it.
 */
public class News {

    private String title;

    private String description;

    private String image;

    private String link;
}
