/*
 * Sends contact messages and fetches a country structure from the backend. Each public method
 * builds a Retrofit proxy for the private MessageREST interface from the production Retrofit
 * instance, attaches the same Ip and Content-Language headers, and enqueues the call
 * asynchronously. Results go straight through TTCallback to the caller's listener. Unlike the
 * other DAOs in this package, nothing is cached to a file and no fallback is tried on failure.
 * Three methods post to the same message/add path: two send different sets of form fields and one
 * sends a serialized body.
 */
package com.obrinex.swissjust.dao.items;

import android.content.Context;

import com.obrinex.swissjust.R;
import com.obrinex.swissjust.dao.TTCallback;
import com.obrinex.swissjust.dao.TTGenericDAO;
import com.obrinex.swissjust.model.messages.CountryResponse;
import com.obrinex.swissjust.model.messages.Receive_AddMessage;
import com.obrinex.swissjust.model.messages.Send_AddMessage;
import com.obrinex.swissjust.util.LanguageUtil;
import com.obrinex.swissjust.util.TTResultListener;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class AddMessageDAO extends TTGenericDAO {

    public AddMessageDAO(Context context) {
        super(context);
    }

    /**
     * Queries message/countryStructure with the code as the country query parameter, and the
     * listener receives the decoded CountryResponse or whatever TTCallback reports on failure.
     */
    public void getCountry(String countryCode, TTResultListener<CountryResponse> resultListener) {
        getContext().getResources().getString(R.string.ttsocial_apiKey).equalsIgnoreCase("No Api Key");
        MessageREST authREST = getRetrofitProduction().create(MessageREST.class);
        // A new map is built for each call, and Retrofit turns every entry into a request header,
        // so Ip and Content-Language go with every request made here.
        Map<String, String> headers = new HashMap<>();
        headers.put("Ip", getIPAddress(true));
        headers.put("Content-Language", LanguageUtil.getLanguage(getContext()));
        Call<CountryResponse> call = authREST.getCountry(headers, countryCode);
        call.enqueue(new TTCallback<>(resultListener, getRetrofitProduction()));
    }

    /**
     * Posts only the country and the free-text message as form fields to message/add, unlike
     * contacMe, which sends the full contact details.
     */
    public void contactMe(String countryCode, String message, TTResultListener<Receive_AddMessage> resultListener) {
        getContext().getResources().getString(R.string.ttsocial_apiKey).equalsIgnoreCase("No Api Key");
        MessageREST authREST = getRetrofitProduction().create(MessageREST.class);
        Map<String, String> headers = new HashMap<>();
        headers.put("Ip", getIPAddress(true));
        headers.put("Content-Language", LanguageUtil.getLanguage(getContext()));
        Call<Receive_AddMessage> call = authREST.contactMe(countryCode,message, headers);
        call.enqueue(new TTCallback<>(resultListener, getRetrofitProduction()));
    }

    /**
     * Flattens the Send_AddMessage into nine form fields, passed in the order MessageREST.contacMe
     * declares them. Retrofit binds these String arguments by position, so a field added to or
     * removed from one side must be matched on the other.
     */
    public void contacMe(Send_AddMessage send_addMessage, TTResultListener<Receive_AddMessage> resultListener) {
        getContext().getResources().getString(R.string.ttsocial_apiKey).equalsIgnoreCase("No Api Key");
        MessageREST authREST = getRetrofitProduction().create(MessageREST.class);
        Map<String, String> headers = new HashMap<>();
        headers.put("Ip", getIPAddress(true));
        headers.put("Content-Language", LanguageUtil.getLanguage(getContext()));
        Call<Receive_AddMessage> call = authREST.contacMe(   send_addMessage.getFirstName(),
                send_addMessage.getLastName(),
                send_addMessage.getCountry(),
                send_addMessage.getProvince(),
                send_addMessage.getCity(),
                send_addMessage.getNeighborhood(),
                send_addMessage.getEmail(),
                send_addMessage.getPhone(),
                send_addMessage.getTimeRange(),
                headers);
        call.enqueue(new TTCallback<>(resultListener, getRetrofitProduction()));
    }

    public void contacMe2(Send_AddMessage send_addMessage, TTResultListener<Receive_AddMessage> resultListener) {
        getContext().getResources().getString(R.string.ttsocial_apiKey).equalsIgnoreCase("No Api Key");
        MessageREST authREST = getRetrofitProduction().create(MessageREST.class);
        Map<String, String> headers = new HashMap<>();
        headers.put("Ip", getIPAddress(true));
        headers.put("Content-Language", LanguageUtil.getLanguage(getContext()));
        Call<Receive_AddMessage> call = authREST.contacMe2(   send_addMessage, headers);
        call.enqueue(new TTCallback<>(resultListener, getRetrofitProduction()));
    }



    /**
     * Retrofit endpoint declarations, with paths resolved against the base URL of the Retrofit
     * instance that creates the proxy.
     */
    private interface MessageREST {

        @FormUrlEncoded
        @POST("message/add")
        Call<Receive_AddMessage> contactMe( @Field("country") String country,
                                               @Field("message") String message,

                                               @HeaderMap Map<String, String> headers
        );

        @POST("message/add")
        Call<Receive_AddMessage> contacMe2( @Body Send_AddMessage send_addMessage,

                                            @HeaderMap Map<String, String> headers
        );




        @FormUrlEncoded
        @POST("message/add")
        Call<Receive_AddMessage> contacMe( @Field("firstName") String firstName,
                                               @Field("lastName") String lastName,
                                               @Field("country") String country,
                                            @Field("province") String province,
                                            @Field("city") String city,
                                            @Field("neighborhood") String neighborhood,
                                            @Field("email") String email,
                                            @Field("phone") String phone,
                                            @Field("timeRange") String timeRange,

                                               @HeaderMap Map<String, String> headers
        );

        /**
         * Headers come first here, unlike the other methods. Retrofit binds by annotation, so
         * parameter order matters only to callers.
         */
        @GET("message/countryStructure")
        Call<CountryResponse> getCountry(@HeaderMap Map<String, String> headers, @Query("country") String countryCode);
    }
}
