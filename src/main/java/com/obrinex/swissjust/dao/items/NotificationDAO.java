/*
 * Retrieves the list of messages from section/messages. Each successful list is saved as JSON in
 * one local file, and that file is replayed when a later request fails. The caller's listener is
 * wrapped so the file is written before the caller is notified. The caller sees an error only when
 * the request fails and no saved list can be loaded.
 */
package com.obrinex.swissjust.dao.items;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.obrinex.swissjust.R;
import com.obrinex.swissjust.dao.TTCallback;
import com.obrinex.swissjust.dao.TTGenericDAO;
import com.obrinex.swissjust.model.Message;
import com.obrinex.swissjust.model.TTError;
import com.obrinex.swissjust.util.FileLoaderTask;
import com.obrinex.swissjust.util.LanguageUtil;
import com.obrinex.swissjust.util.TTResultListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;

public class NotificationDAO extends TTGenericDAO {
    /**
     * One fixed file name for all notifications, so every successful fetch writes to this same
     * name.
     */
    public static final String FILE_GET_GET_NOTIFICATIONS = "getNofications";

    public NotificationDAO(Context context) {
        super(context);
    }

    public void getNofications(final TTResultListener<List<Message>> resultListener) {
        getContext().getResources().getString(R.string.ttsocial_apiKey).equalsIgnoreCase("No Api Key");
        NotificationREST authREST = getRetrofitProduction().create(NotificationREST.class);
        Map<String, String> headers = new HashMap<>();
        headers.put("Ip", getIPAddress(true));
        headers.put("Content-Language", LanguageUtil.getLanguage(getContext()));
        // Only headers are sent, since the request takes no parameters.
        Call<List<Message>> call = authREST.getNofications(headers);
        call.enqueue(new TTCallback<>(new TTResultListener<List<Message>>() {
            @Override
            public void success(List<Message> value) {
                // Serialized with the inherited gson so the fallback can parse it back using the
                // TypeToken below.
                saveInFile(FILE_GET_GET_NOTIFICATIONS, gson.toJson(value));
                resultListener.success(value);
            }

            @Override
            public void error(TTError error) {
                // The TypeToken keeps the Message element type, so the loaded list holds Message
                // objects.
                new FileLoaderTask(FILE_GET_GET_NOTIFICATIONS, new TypeToken<ArrayList<Message>>(){}.getType() , getContext()) {
                    @Override
                    protected void onPostExecute(Object result) {
                        if(result == null){
                            // No usable cached copy, so the network error is reported.
                            resultListener.error(error);
                        }else{
                            // This unchecked cast rests on the ArrayList<Message> type given to
                            // the loader.
                            resultListener.success((List<Message>) result);
                        }

                    }
                }.execute();

            }
        }, getRetrofitProduction()));
    }

    private interface NotificationREST {
        @GET("section/messages")
        Call<List<Message>> getNofications(@HeaderMap Map<String, String> headers);
    }
}
