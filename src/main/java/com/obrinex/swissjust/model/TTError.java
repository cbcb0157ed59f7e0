package com.obrinex.swissjust.model;

/**
 * Error shown to the user: a title and a message. code is the HTTP status when the error was read
 * from a server's error body, else 0.
 */
public class TTError {

    private String title;

    private String message;

    private int code;

    public TTError() {
    }

    public static TTError errorFromMessage(String message) {
        return errorFromMessageAndTitle(message, null);
    }

    /**
     * Note the order: message first, then title.
     */
    public static TTError errorFromMessageAndTitle(String message, String title) {
        TTError error = new TTError();
        error.message = message;
        error.title = title;
        return error;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }
}
