/*
 * Fetches the featured section network-first, with a local file as fallback. A successful response
 * is written to the file as JSON before the caller is told. On any error, the last saved copy is
 * loaded and returned as a success, as if it were fresh. The caller gets an error only when the
 * request fails and no cached copy can be loaded.
 */
package com.obrinex.swissjust.dao.items;

import android.content.Context;

import com.obrinex.swissjust.dao.TTCallback;
import com.obrinex.swissjust.dao.TTGenericDAO;
import com.obrinex.swissjust.model.FeaturedItemDTO;
import com.obrinex.swissjust.model.TTError;
import com.obrinex.swissjust.util.FileLoaderTask;
import com.obrinex.swissjust.util.LanguageUtil;
import com.obrinex.swissjust.util.TTResultListener;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;

public class FeaturedDAO extends TTGenericDAO {
    /**
     * Cache file name used for both writing and reading, so changing it leaves any copy already
     * saved unreachable.
     */
    public static final String FILE_GET_FEATURED = "getFeatured";

    public FeaturedDAO(Context context) {
        super(context);
    }

    public void getFeatured(final TTResultListener<FeaturedItemDTO> resultListener) {
        FeaturedREST authREST = getRetrofitProduction().create(FeaturedREST.class);
        Map<String, String> headers = new HashMap<>();
        headers.put("Ip", getIPAddress(true));
        headers.put("Content-Language", LanguageUtil.getLanguage(getContext()));
        authREST.getFeaturedFeed(headers).enqueue(new TTCallback<>(new TTResultListener<FeaturedItemDTO>() {
            @Override
            public void success(FeaturedItemDTO value) {
                // Saved before the caller is notified, so a later failed request can find this
                // response.
                saveInFile(FILE_GET_FEATURED, gson.toJson(value));
                resultListener.success(value);
            }

            @Override
            public void error(TTError error) {
                // The network error itself is dropped here, and what the caller sees depends only
                // on whether a cached copy loads.
                new FileLoaderTask(FILE_GET_FEATURED, FeaturedItemDTO.class, getContext()) {
                    @Override
                    protected void onPostExecute(Object result) {
                        // Null means no cached copy was loaded, so the caller gets a new, empty
                        // TTError rather than the original network error.
                        if (result == null) {
                            resultListener.error(new TTError());
                        } else {
                            resultListener.success((FeaturedItemDTO) result);
                        }
                    }
                }.execute();
            }
        }, getRetrofitProduction()));
    }

    private interface FeaturedREST {
        @GET("section/featured")
        Call<FeaturedItemDTO> getFeaturedFeed(@HeaderMap Map<String, String> headers);
    }
}
