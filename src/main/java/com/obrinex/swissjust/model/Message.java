package com.obrinex.swissjust.model;

import java.util.Date;

/**
 * Notification message. The JSON "date" is epoch milliseconds.
 */
public class Message extends TTGenericPOJO {

    private long date;

    private String message;

    public Date getDate() {
        return new Date(date);
    }

    public String getMessage() {
        return message;
    }
}
