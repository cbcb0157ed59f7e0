/*
 * Loads home-screen data through the private HomeREST Retrofit interface: the home feed, search
 * results, general necessity categories, and one category's detail. Every request carries Ip and
 * Content-Language headers. Every method except searchHome wraps the caller's listener. On success
 * the response is saved as JSON under a per-method file name before being passed on, and on error
 * the saved file is read back and delivered as a success. Search results are never cached or
 * recovered. When no cached copy exists, the caller receives a new TTError instead of the network
 * error.
 */
package com.obrinex.swissjust.dao.items;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.obrinex.swissjust.R;
import com.obrinex.swissjust.dao.TTCallback;
import com.obrinex.swissjust.dao.TTGenericDAO;
import com.obrinex.swissjust.model.Category;
import com.obrinex.swissjust.model.CategoryNecessity;
import com.obrinex.swissjust.model.HomeItemDTO;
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

public class HomeDAO extends TTGenericDAO {
    /**
     * Cache file names, one per cached method. The category detail name is only a prefix, and the
     * category ID is appended to it.
     */
    public static final String FILE_GET_HOME_FEED = "getHomeFeed";
    public static final String FILE_GET_NECESSITY_CATEGORIES = "getNecessityCategories";
    public static final String FILE_GET_CATEGORY_DETAIL = "getCategoryDetail";

    public HomeDAO(Context context) {
        super(context);
    }

    public void getHomeFeed( final TTResultListener<HomeItemDTO> resultListener) {
        getContext().getResources().getString(R.string.ttsocial_apiKey).equalsIgnoreCase("No Api Key");
        HomeREST authREST = getRetrofitProduction().create(HomeREST.class);
        Map<String, String> headers = new HashMap<>();
        headers.put("Ip", getIPAddress(true));
        headers.put("Content-Language", LanguageUtil.getLanguage(getContext()));
        Call<HomeItemDTO> call = authREST.getHomeFeed(headers);
        call.enqueue(new TTCallback<>(new TTResultListener<HomeItemDTO>() {
            @Override
            public void success(HomeItemDTO value) {
                // The file is written before the caller is notified, so the copy already exists if
                // the next request fails.
                saveInFile(FILE_GET_HOME_FEED, gson.toJson(value));
                resultListener.success(value);
            }

            @Override
            public void error(TTError error) {
                new FileLoaderTask(FILE_GET_HOME_FEED, HomeItemDTO.class, getContext()) {
                    @Override
                    protected void onPostExecute(Object result) {
                        // A null result means no saved copy could be loaded, and only then does
                        // the caller see a failure.
                        if(result == null){
                            resultListener.error(new TTError());
                        }else{
                            resultListener.success((HomeItemDTO) result);
                        }

                    }
                }.execute();
            }
        }, getRetrofitProduction()));
    }

    /**
     * Passes the search text as the query parameter of section/search. The caller's listener goes
     * to TTCallback directly, so errors reach it unchanged and nothing is written to disk.
     */
    public void searchHome(String searchQuery, final TTResultListener<HomeItemDTO> resultListener) {
        getContext().getResources().getString(R.string.ttsocial_apiKey).equalsIgnoreCase("No Api Key");
        HomeREST authREST = getRetrofitProduction().create(HomeREST.class);
        Map<String, String> headers = new HashMap<>();
        headers.put("Ip", getIPAddress(true));
        headers.put("Content-Language", LanguageUtil.getLanguage(getContext()));
        Call<HomeItemDTO> call = authREST.searchHome(searchQuery, headers);
        call.enqueue(new TTCallback<>(resultListener, getRetrofitProduction()));
    }

    public void getNecessityCategories(final TTResultListener<List<CategoryNecessity>> resultListener) {
        getContext().getResources().getString(R.string.ttsocial_apiKey).equalsIgnoreCase("No Api Key");
        HomeREST authREST = getRetrofitProduction().create(HomeREST.class);
        Map<String, String> headers = new HashMap<>();
        headers.put("Ip", getIPAddress(true));
        headers.put("Content-Language", LanguageUtil.getLanguage(getContext()));
        Call<List<CategoryNecessity>> call = authREST.getNecessities(headers);
        call.enqueue(new TTCallback<>(new TTResultListener<List<CategoryNecessity>>() {
            @Override
            public void success(List<CategoryNecessity> value) {
                saveInFile(FILE_GET_NECESSITY_CATEGORIES, gson.toJson(value));
                resultListener.success(value);
            }

            @Override
            public void error(TTError error) {
                // The TypeToken carries the generic element type, which ArrayList.class alone
                // would lose, so Gson rebuilds CategoryNecessity objects rather than untyped maps.
                new FileLoaderTask(FILE_GET_NECESSITY_CATEGORIES, new TypeToken<ArrayList<CategoryNecessity>>(){}.getType() , getContext()) {
                    @Override
                    protected void onPostExecute(Object result) {
                        if(result == null){
                            resultListener.error(new TTError());
                        }else{
                            // This unchecked cast holds because the loader was given the
                            // ArrayList<CategoryNecessity> type.
                            resultListener.success((List<CategoryNecessity>) result);
                        }

                    }
                }.execute();
            }
        }, getRetrofitProduction()));
    }

    /**
     * categoryID is final so both inner callbacks can build the same cache name; for example, ID
     * 42 reads and writes getCategoryDetail-42.
     */
    public void getCategoryDetail(final String categoryID, final TTResultListener<Category> resultListener) {
        getContext().getResources().getString(R.string.ttsocial_apiKey).equalsIgnoreCase("No Api Key");
        HomeREST authREST = getRetrofitProduction().create(HomeREST.class);
        Map<String, String> headers = new HashMap<>();
        headers.put("Ip", getIPAddress(true));
        headers.put("Content-Language", LanguageUtil.getLanguage(getContext()));
        Call<Category> call = authREST.getCategoryDetail(categoryID, headers);
        call.enqueue(new TTCallback<>(new TTResultListener<Category>() {
            @Override
            public void success(Category value) {
                saveInFile(FILE_GET_CATEGORY_DETAIL+ "-" + categoryID, gson.toJson(value));
                resultListener.success(value);
            }

            @Override
            public void error(TTError error) {
                // Uses the same key as the save above, so a failure for one category never returns
                // another category's saved detail.
                new FileLoaderTask(FILE_GET_CATEGORY_DETAIL+ "-" + categoryID, Category.class, getContext()) {
                    @Override
                    protected void onPostExecute(Object result) {
                        if(result == null){
                            resultListener.error(new TTError());
                        }else{
                            resultListener.success((Category) result);
                        }

                    }
                }.execute();
            }
        }, getRetrofitProduction()));
    }



    /**
     * Endpoint declarations. getNecessities expects a bare JSON array, hence its List return type.
     */
    private interface HomeREST {
        @GET("section/home")
        Call<HomeItemDTO> getHomeFeed(@HeaderMap Map<String, String> headers);

        @GET("section/search")
        Call<HomeItemDTO> searchHome(@Query("query") String query,
                                     @HeaderMap Map<String, String> headers);

        @GET("necessity/general/list")
        Call<List<CategoryNecessity> > getNecessities(@HeaderMap Map<String, String> headers);

        @GET("category/detail")
        Call<Category> getCategoryDetail(@Query("categoryID") String categoryID,@HeaderMap Map<String, String> headers);
    }
}
