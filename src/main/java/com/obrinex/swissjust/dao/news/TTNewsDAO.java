/*
 * Loads a page of news items from a separate feed service and passes them to a listener. getNews
 * reads the apiKey string resource and builds a Retrofit call through the private NewsREST
 * interface. It then enqueues the call with a TTCallback. getBaseURL is overridden to return the
 * feed host.
 */
package com.obrinex.swissjust.dao.news;

import android.content.Context;
import android.support.annotation.NonNull;

import com.obrinex.swissjust.R;
import com.obrinex.swissjust.dao.TTCallback;
import com.obrinex.swissjust.dao.TTGenericDAO;
import com.obrinex.swissjust.model.TTError;
import com.obrinex.swissjust.model.template.News;
import com.obrinex.swissjust.util.TTResultListener;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public class TTNewsDAO  extends TTGenericDAO {

    public TTNewsDAO(Context context) {
        super(context);
    }

    private interface NewsREST {
        /**
         * withVideos, limit and offset go in the query string; Retrofit leaves out a query
         * parameter or header whose value is null, so null arguments drop that parameter.
         */
        @GET("feed")
        Call<List<News>> getNewsService(
                @Header("apiKey") String apiKey,
                @Query("withVideos") Boolean withVideos,
                @Query("limit") Integer limit,
                @Query("offset") Integer offset
        );
    }


    public void getNews(Boolean withVideos, Integer limit, Integer offset, final TTResultListener<List<News>> listener) {
        String apiKey = getContext().getResources().getString(R.string.ttsocial_apiKey);
        // The placeholder value "No Api Key", in any letter case, becomes null, so no apiKey
        // header is sent.
        apiKey = apiKey.equalsIgnoreCase("No Api Key") ? null : apiKey;
        Call<List<News>> call = getRetrofitProduction().create(NewsREST.class).getNewsService(apiKey, withVideos, limit, offset);
        // The inner listener forwards success and error results unchanged to the caller's
        // listener.
        call.enqueue(new TTCallback<>(new TTResultListener<List<News>>() {
            @Override
            public void success(List<News> news) {
                listener.success(news);
            }

            @Override
            public void error(TTError error) {
                listener.error(error);
            }
        }, getRetrofitProduction()));
    }

    @Override
    @NonNull
    protected String getBaseURL() {
        return "https://feed-api.example/webapi/";
    }



}
