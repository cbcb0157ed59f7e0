package com.obrinex.swissjust.model.messages;

/**
 * Answer of message/add: how many messages the server holds, this one included.
 */
public class Receive_AddMessage {

    private int count;

    public int getCount() {
        return count;
    }
}
