/*
 * Fetches one ingredient's detail or the full ingredient list. Each successful response is saved
 * to a local JSON file, and that file is used as a fallback when a later request fails. Detail
 * responses are cached per ingredient ID, and the list is cached under one fixed name. A failed
 * request with no readable cached copy reports a new TTError, not the network error.
 */
package com.obrinex.swissjust.dao.items;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.obrinex.swissjust.R;
import com.obrinex.swissjust.dao.TTCallback;
import com.obrinex.swissjust.dao.TTGenericDAO;
import com.obrinex.swissjust.model.Ingredient;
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
import retrofit2.http.Query;

public class IngredientDAO extends TTGenericDAO {
    /**
     * The detail name is only a prefix: the ingredient ID is appended after a dash when saving and
     * loading.
     */
    public static final String FILE_GET_INGREDIENT_DETAIL = "getIngredientDetail";
    public static final String FILE_GET_INGREDIENT_LIST = "getIngredientList";

    public IngredientDAO(Context context) {
        super(context);
    }

    public void getIngredientDetail(final String ingredientId, final TTResultListener<Ingredient> resultListener) {
        getContext().getResources().getString(R.string.ttsocial_apiKey).equalsIgnoreCase("No Api Key");
        IngredientREST authREST = getRetrofitProduction().create(IngredientREST.class);
        Map<String, String> headers = new HashMap<>();
        headers.put("Ip", getIPAddress(true));
        headers.put("Content-Language", LanguageUtil.getLanguage(getContext()));
        Call<Ingredient> call = authREST.getIngredientDetail(ingredientId, headers);
        call.enqueue(new TTCallback<>(new TTResultListener<Ingredient>() {
            @Override
            public void success(Ingredient value) {
                // For example, ID abc gives getIngredientDetail-abc, the exact name the fallback
                // below reads.
                saveInFile(FILE_GET_INGREDIENT_DETAIL  + "-" + ingredientId, gson.toJson(value));
                resultListener.success(value);
            }

            @Override
            public void error(TTError error) {
                // Loaded as the Ingredient class so the listener gets the same type it would get
                // on success.
                new FileLoaderTask(FILE_GET_INGREDIENT_DETAIL  + "-" + ingredientId, Ingredient.class, getContext()) {
                    @Override
                    protected void onPostExecute(Object result) {
                        if(result == null){
                            // No cached copy is available, so a fresh TTError is reported and the
                            // original network error is discarded.
                            resultListener.error(new TTError());
                        }else{
                            resultListener.success((Ingredient) result);
                        }

                    }
                }.execute();
            }
        }, getRetrofitProduction()));
    }

    public void getIngredientList(final TTResultListener<List<Ingredient>> resultListener) {
        getContext().getResources().getString(R.string.ttsocial_apiKey).equalsIgnoreCase("No Api Key");
        IngredientREST authREST = getRetrofitProduction().create(IngredientREST.class);
        Map<String, String> headers = new HashMap<>();
        headers.put("Ip", getIPAddress(true));
        headers.put("Content-Language", LanguageUtil.getLanguage(getContext()));
        Call<List<Ingredient>> call = authREST.getIngredientList(headers);
        call.enqueue(new TTCallback<>(new TTResultListener<List<Ingredient>>() {
            @Override
            public void success(List<Ingredient> value) {
                saveInFile(FILE_GET_INGREDIENT_LIST, gson.toJson(value));
                resultListener.success(value);
            }

            @Override
            public void error(TTError error) {
                // The TypeToken keeps the element type so Gson rebuilds Ingredient objects, not
                // generic maps.
                new FileLoaderTask(FILE_GET_INGREDIENT_LIST, new TypeToken<ArrayList<Ingredient>>(){}.getType() , getContext()) {
                    @Override
                    protected void onPostExecute(Object result) {
                        if(result == null){
                            resultListener.error(new TTError());
                        }else{
                            // This unchecked cast relies on the ArrayList<Ingredient> type given
                            // to the loader above.
                            resultListener.success((List<Ingredient>) result);
                        }

                    }
                }.execute();

            }
        }, getRetrofitProduction()));
    }

    /**
     * ingredientID is sent as a query parameter of ingredient/detail.
     */
    private interface IngredientREST {
        @GET("ingredient/detail")
        Call<Ingredient> getIngredientDetail(@Query("ingredientID")   String ingredientID,
                                             @HeaderMap Map<String, String> headers);

        @GET("ingredient/list")
        Call<List<Ingredient>> getIngredientList(@HeaderMap Map<String, String> headers);
    }
}
