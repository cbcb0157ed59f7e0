package com.obrinex.swissjust.model;

/**
 * Customer testimony. The author may be empty.
 */
public class Testimony extends TTGenericPOJO {

    private String description;

    private String author;

    public String getDescription() {
        return description;
    }

    public String getAuthor() {
        return author;
    }
}
