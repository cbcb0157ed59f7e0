/*
 * Fetches a single necessity's detail over Retrofit and saves a per-ID JSON copy of each
 * successful response in a local file. When a request fails, that copy is loaded and delivered as
 * a success, so callers may receive stale data without knowing it. Only when no copy is available
 * does the error reach the caller. Here that is the original network error, not a new, empty
 * TTError as in HomeDAO.
 */
package com.obrinex.swissjust.dao.items;

import android.content.Context;

import com.obrinex.swissjust.R;
import com.obrinex.swissjust.dao.TTCallback;
import com.obrinex.swissjust.dao.TTGenericDAO;
import com.obrinex.swissjust.model.Necessity;
import com.obrinex.swissjust.model.TTError;
import com.obrinex.swissjust.util.FileLoaderTask;
import com.obrinex.swissjust.util.LanguageUtil;
import com.obrinex.swissjust.util.TTResultListener;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Query;

public class NecessityDAO extends TTGenericDAO {
    /**
     * Combined with the necessity ID after a dash; for example, ID 7 gives getNecessityDetail-7.
     */
    public static final String FILE_GET_NECESSITY_DETAIL = "getNecessityDetail";

    public NecessityDAO(Context context) {
        super(context);
    }

    /**
     * necessityId is captured by both callbacks so save and load build the same file name.
     */
    public void getNecessityDetail(final String necessityId, final TTResultListener<Necessity> resultListener) {
        getContext().getResources().getString(R.string.ttsocial_apiKey).equalsIgnoreCase("No Api Key");
        NecessityREST authREST = getRetrofitProduction().create(NecessityREST.class);
        Map<String, String> headers = new HashMap<>();
        headers.put("Ip", getIPAddress(true));
        headers.put("Content-Language", LanguageUtil.getLanguage(getContext()));
        Call<Necessity> call = authREST.getNecessityDetail(necessityId, headers);
        call.enqueue(new TTCallback<>(new TTResultListener<Necessity>() {
            @Override
            public void success(Necessity value) {
                saveInFile(FILE_GET_NECESSITY_DETAIL  + "-" + necessityId, gson.toJson(value));
                resultListener.success(value);
            }

            @Override
            public void error(TTError error) {
                // This runs only after the network call has failed, and its outcome alone decides
                // which listener method fires.
                new FileLoaderTask(FILE_GET_NECESSITY_DETAIL  + "-" + necessityId, Necessity.class, getContext()) {
                    @Override
                    protected void onPostExecute(Object result) {
                        if(result == null){
                            resultListener.error(error);
                        }else{
                            resultListener.success((Necessity) result);
                        }

                    }
                }.execute();
            }
        }, getRetrofitProduction()));
    }

    /**
     * necessityID is sent as a query parameter of necessity/detail.
     */
    private interface NecessityREST {
        @GET("necessity/detail")
        Call<Necessity> getNecessityDetail(@Query("necessityID")   String necessityID,
                                           @HeaderMap Map<String, String> headers);
    }
}
