/*
 * Calls the three country endpoints, relative to the configured base URL. Each method creates a
 * Retrofit proxy of CountryREST and fills a fresh header map. The map carries the device's first
 * non-loopback IPv4 address as Ip, which is "" when there is none, and the app language as
 * Content-Language. It then enqueues the call with a TTCallback, so the listener gets the parsed
 * body or a TTError on the main thread.
 */
package com.obrinex.swissjust.dao.country;

import android.content.Context;

import com.obrinex.swissjust.dao.TTCallback;
import com.obrinex.swissjust.dao.TTGenericDAO;
import com.obrinex.swissjust.model.country.AllCountry;
import com.obrinex.swissjust.model.country.CountryCurrent;
import com.obrinex.swissjust.model.country.StructureCountry;
import com.obrinex.swissjust.util.LanguageUtil;
import com.obrinex.swissjust.util.TTResultListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Query;

/**
 * Country lookups. Nothing is cached: errors reach the listener as they come.
 */
public class CountryDAO extends TTGenericDAO {

    public CountryDAO(Context context) {
        super(context);
    }

    public void getAllCountry(TTResultListener<List<AllCountry>> resultListener) {
        CountryREST countryREST = getRetrofitProduction().create(CountryREST.class);
        // getIPAddress walks the network interfaces on the calling thread before the request is
        // queued.
        Map<String, String> headers = new HashMap<>();
        headers.put("Ip", getIPAddress(true));
        headers.put("Content-Language", LanguageUtil.getLanguage(getContext()));
        Call<List<AllCountry>> call = countryREST.getAllCountry(headers);
        // The same lazily built Retrofit instance is passed to TTCallback, so error bodies are
        // read with the same Gson converter as the answer.
        call.enqueue(new TTCallback<>(resultListener, getRetrofitProduction()));
    }

    /**
     * The code is sent as the "country" query parameter of country/structure.
     */
    public void getStructureCountry(String countryCode, TTResultListener<StructureCountry> resultListener) {
        CountryREST countryREST = getRetrofitProduction().create(CountryREST.class);
        Map<String, String> headers = new HashMap<>();
        headers.put("Ip", getIPAddress(true));
        headers.put("Content-Language", LanguageUtil.getLanguage(getContext()));
        // Retrofit leaves out a @Query parameter whose value is null, so a null code sends
        // country/structure without it.
        Call<StructureCountry> call = countryREST.getStructureCountry(countryCode, headers);
        call.enqueue(new TTCallback<>(resultListener, getRetrofitProduction()));
    }

    /**
     * The server decides the current country from the caller; the answer says whether it exists.
     */
    public void searchCountryCurrent(TTResultListener<CountryCurrent> resultListener) {
        CountryREST countryREST = getRetrofitProduction().create(CountryREST.class);
        Map<String, String> headers = new HashMap<>();
        headers.put("Ip", getIPAddress(true));
        headers.put("Content-Language", LanguageUtil.getLanguage(getContext()));
        // There is no argument here; any choice of country rests on the headers and the connection
        // the server sees.
        Call<CountryCurrent> call = countryREST.getCountryCurrent(headers);
        call.enqueue(new TTCallback<>(resultListener, getRetrofitProduction()));
    }

    /**
     * The paths have no leading slash, so they resolve under the base URL's trailing slash.
     */
    private interface CountryREST {
        @GET("country/list")
        Call<List<AllCountry>> getAllCountry(@HeaderMap Map<String, String> headers);

        @GET("country/structure")
        Call<StructureCountry> getStructureCountry(@Query("country") String countryCode,
                                                   @HeaderMap Map<String, String> headers);

        @GET("country/current")
        Call<CountryCurrent> getCountryCurrent(@HeaderMap Map<String, String> headers);
    }
}
