package com.obrinex.swissjust.model;

/**
 * Product media page. type is "IMAGE" or "VIDEO"; a video url has the form
 * https://www.youtube.com/watch?v=ID.
 */
public class Media extends TTGenericPOJO {

    private String type;

    private String url;

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
