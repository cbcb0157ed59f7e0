/*
 * Fetches the list of notification messages from NotificationDAO when online or, offline, from a
 * FileLoaderTask named "getNofications", which turns a null result into the no-internet error.
 */
package com.obrinex.swissjust.controller;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.obrinex.swissjust.R;
import com.obrinex.swissjust.dao.items.NotificationDAO;
import com.obrinex.swissjust.model.Message;
import com.obrinex.swissjust.model.TTError;
import com.obrinex.swissjust.util.FileLoaderTask;
import com.obrinex.swissjust.util.TTResultListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class NotificationController  extends TTGenericController {
    public NotificationController(Context context) {
        super(context);
    }
    public void getNotifications(final TTResultListener<List<Message>> resultListener) {
        NotificationDAO notificationDAO = new NotificationDAO(getContext());
        if (!isNetworkingOnline(getContext())){
            // The TypeToken gives the generic ArrayList<Message> type that a Class literal cannot
            // express; the result is then cast to List<Message> without a check on its elements.
            Type resultType = new TypeToken<ArrayList<Message>>(){}.getType();
            FileLoaderTask task = new FileLoaderTask("getNofications", resultType, getContext()) {
                @Override
                protected void onPostExecute(Object o) {
                    List<Message> result = (List<Message>) o;
                    if (result == null){
                        resultListener.error(TTError.errorFromMessageAndTitle(NotificationController.this.getContext().getString(R.string.noInternet_message),NotificationController.this.getContext().getString(R.string.noInternet_title)));
                    } else {
                        resultListener.success(result);
                    }
                }
            };
            task.execute();
            // Without this return the online DAO call would also run.
            return;
        }
        // Reached only when online; the DAO built at the top of the method is used just here.
        notificationDAO.getNofications(resultListener);
    }
}
