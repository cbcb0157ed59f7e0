/*
 * Sends contact messages and looks up a country for a location through AddMessageDAO. Each method
 * fails fast when offline, calling the listener's error with the no-internet message and title,
 * and has no offline fallback; otherwise it creates a new AddMessageDAO and passes the arguments
 * and listener straight through.
 */
package com.obrinex.swissjust.controller;

import android.content.Context;

import com.obrinex.swissjust.R;
import com.obrinex.swissjust.dao.items.AddMessageDAO;
import com.obrinex.swissjust.model.TTError;
import com.obrinex.swissjust.model.messages.CountryResponse;
import com.obrinex.swissjust.model.messages.Receive_AddMessage;
import com.obrinex.swissjust.model.messages.Send_AddMessage;
import com.obrinex.swissjust.util.TTResultListener;

public class MessageController extends TTGenericController {
    public MessageController(Context context) {
        super(context);
    }

    public void addMessage(Send_AddMessage sendAddMessage, final TTResultListener<Receive_AddMessage> resultListener) {
        // The error is delivered on the caller's thread, before any DAO is created.
        if (!isNetworkingOnline(getContext())) {
            resultListener.error(TTError.errorFromMessageAndTitle(getContext().getString(R.string.noInternet_message), getContext().getString(R.string.noInternet_title)));
            return;
        }
        AddMessageDAO addMessageDAO = new AddMessageDAO(getContext());
        // Forwards to contacMe; addMessage2 forwards the same arguments to contacMe2 instead.
        addMessageDAO.contacMe(sendAddMessage, resultListener);
    }

    public void contactMe(String email, String subject, final TTResultListener<Receive_AddMessage> resultListener) {
        if (!isNetworkingOnline(getContext())) {
            resultListener.error(TTError.errorFromMessageAndTitle(getContext().getString(R.string.noInternet_message), getContext().getString(R.string.noInternet_title)));
            return;
        }
        AddMessageDAO addMessageDAO = new AddMessageDAO(getContext());
        // No checks are made on email or subject here before they are forwarded.
        addMessageDAO.contactMe(email, subject, resultListener);
    }

    public void getCountry(String location, final TTResultListener<CountryResponse> resultListener) {
        if (!isNetworkingOnline(getContext())) {
            resultListener.error(TTError.errorFromMessageAndTitle(getContext().getString(R.string.noInternet_message), getContext().getString(R.string.noInternet_title)));
            return;
        }
        AddMessageDAO addMessageDAO = new AddMessageDAO(getContext());
        // The raw location string is forwarded, and the country arrives as a CountryResponse
        // through the listener.
        addMessageDAO.getCountry(location, resultListener);
    }

    public void addMessage2(Send_AddMessage sendAddMessage, final TTResultListener<Receive_AddMessage> resultListener) {
        if (!isNetworkingOnline(getContext())) {
            resultListener.error(TTError.errorFromMessageAndTitle(getContext().getString(R.string.noInternet_message), getContext().getString(R.string.noInternet_title)));
            return;
        }
        AddMessageDAO addMessageDAO = new AddMessageDAO(getContext());
        addMessageDAO.contacMe2(sendAddMessage, resultListener);
    }

}
