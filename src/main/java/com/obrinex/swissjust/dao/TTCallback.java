package com.obrinex.swissjust.dao;

import com.obrinex.swissjust.model.TTError;
import com.obrinex.swissjust.util.TTResultListener;

import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Turns a Retrofit answer into exactly one success or error call on the listener. An error answer
 * is read as a TTError with the same Retrofit converters that read the bodies.
 */
public class TTCallback<T> implements Callback<T> {

    private final TTResultListener<T> listener;
    private final Retrofit retrofit;

    public TTCallback(TTResultListener<T> listener, Retrofit retrofit) {
        this.listener = listener;
        this.retrofit = retrofit;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            listener.success(response.body());
        } else {
            listener.error(readError(response));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        listener.error(TTError.errorFromMessage(t.getMessage()));
    }

    /**
     * When the body is not a TTError with a message, the error carries the HTTP status text instead.
     */
    private TTError readError(Response<T> response) {
        TTError error = null;
        ResponseBody body = response.errorBody();
        if (body != null) {
            try {
                Converter<ResponseBody, TTError> converter = retrofit.responseBodyConverter(TTError.class, new Annotation[0]);
                error = converter.convert(body);
            } catch (Exception e) {
                error = null;
            }
        }
        if (error == null || error.getMessage() == null) {
            String message = response.message();
            if (message == null || message.isEmpty()) {
                message = "HTTP " + response.code();
            }
            error = TTError.errorFromMessage(message);
        }
        return error;
    }
}
