/*
 * Fetches the consultants for a country, city and neighborhood from the production REST service
 * and hands the list to a caller-supplied listener. searchConsultor builds headers, creates a
 * Retrofit proxy of the private SearchREST interface, and enqueues the call. The reply arrives
 * later through a TTCallback that wraps the listener.
 */
package com.obrinex.swissjust.dao.items;

import android.content.Context;

import com.obrinex.swissjust.R;
import com.obrinex.swissjust.dao.TTCallback;
import com.obrinex.swissjust.dao.TTGenericDAO;
import com.obrinex.swissjust.model.Consultor;
import com.obrinex.swissjust.util.LanguageUtil;
import com.obrinex.swissjust.util.TTResultListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Path;

public class SearchDAO extends TTGenericDAO {

    private interface SearchREST {

        /**
         * The three IDs fill the path segments in this order, so swapping two arguments requests a
         * different resource.
         */
        @GET("search/{countryId}/{cityId}/{neighborhoodId}")
        Call<List<Consultor>> searchConsultor(
                @Path("countryId") String countryId,
                @Path("cityId") String cityId,
                @Path("neighborhoodId") String neighborhoodId,
                @HeaderMap Map<String,String> headers);
    }

    public SearchDAO(Context context) {
        super(context);
    }

    public void searchConsultor(String countryId, String cityId, String neighborhoodId, final TTResultListener<List<Consultor>> listener) {
        String apiKey = getContext().getResources().getString(R.string.ttsocial_apiKey);
        boolean tests = apiKey.equalsIgnoreCase("No Api Key");

        // Each request sends the address from getIPAddress(true) and the app language as headers.
        Map<String, String> headers = new HashMap<>();
        headers.put("Ip", getIPAddress(true));
        headers.put("Content-Language", LanguageUtil.getLanguage(getContext()));

        Call<List<Consultor>> call = getRetrofitProduction().create(SearchREST.class).searchConsultor(countryId, cityId, neighborhoodId, headers);
        // enqueue returns at once; the listener is called later.
        call.enqueue(new TTCallback<>(listener, getRetrofitProduction()));

    }
}
