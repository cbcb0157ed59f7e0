/*
 * Fetches full product details by ID and sends the Ip and Content-Language headers with each
 * request. A successful response is saved as JSON under a file name built from the product ID and
 * then handed to the caller. On failure, the saved copy for that ID is loaded and handed over as a
 * success instead. With no saved copy, the caller gets the original network error.
 */
package com.obrinex.swissjust.dao.items;

import android.content.Context;

import com.obrinex.swissjust.R;
import com.obrinex.swissjust.dao.TTCallback;
import com.obrinex.swissjust.dao.TTGenericDAO;
import com.obrinex.swissjust.model.ProductFull;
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

public class ProductDAO extends TTGenericDAO {
    /**
     * Prefix only: the product ID is appended after a dash; for example, ID p1 gives
     * getProductDetail-p1.
     */
    public static final String FILE_GET_PRODUCT_DETAIL = "getProductDetail";

    public ProductDAO(Context context) {
        super(context);
    }

    /**
     * productId is final so both anonymous callbacks can use it to build the cache file name.
     */
    public void getProductDetail(final String productId, final TTResultListener<ProductFull> resultListener) {
        getContext().getResources().getString(R.string.ttsocial_apiKey).equalsIgnoreCase("No Api Key");
        ProductREST authREST = getRetrofitProduction().create(ProductREST.class);
        Map<String, String> headers = new HashMap<>();
        headers.put("Ip", getIPAddress(true));
        headers.put("Content-Language", LanguageUtil.getLanguage(getContext()));
        // This requests product/detail with the "productID" query parameter.
        Call<ProductFull> call = authREST.getProductDetail(productId, headers);
        call.enqueue(new TTCallback<>(new TTResultListener<ProductFull>() {
            @Override
            public void success(ProductFull value) {
                // Written before the caller is notified, so the copy exists for the next failed
                // request.
                saveInFile(FILE_GET_PRODUCT_DETAIL  + "-" + productId, gson.toJson(value));
                resultListener.success(value);
            }

            @Override
            public void error(TTError error) {
                // Uses the same name as the save, so only this product's copy can be returned.
                new FileLoaderTask(FILE_GET_PRODUCT_DETAIL  + "-" + productId, ProductFull.class, getContext()) {
                    @Override
                    protected void onPostExecute(Object result) {
                        if(result == null){
                            resultListener.error(error);
                        }else{
                            resultListener.success((ProductFull) result);
                        }

                    }
                }.execute();
            }
        }, getRetrofitProduction()));
    }

    /**
     * Single endpoint, with the base URL taken from the production Retrofit instance that creates
     * the proxy.
     */
    private interface ProductREST {
        @GET("product/detail")
        Call<ProductFull> getProductDetail(@Query("productID")   String productID,
                                           @HeaderMap Map<String, String> headers);
    }
}
