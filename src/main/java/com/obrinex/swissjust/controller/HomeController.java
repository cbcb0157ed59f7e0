/*
 * Supplies the home feed, a text search, necessity categories and category detail. Each method
 * checks connectivity first; when online it hands the listener to a HomeDAO call, and when offline
 * three of them fall back to a FileLoaderTask under a per-request name, turning a null result into
 * the no-internet error. Search has no offline path and fails at once.
 */
package com.obrinex.swissjust.controller;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.obrinex.swissjust.R;
import com.obrinex.swissjust.dao.items.HomeDAO;
import com.obrinex.swissjust.model.Category;
import com.obrinex.swissjust.model.CategoryNecessity;
import com.obrinex.swissjust.model.HomeItemDTO;
import com.obrinex.swissjust.model.TTError;
import com.obrinex.swissjust.util.FileLoaderTask;
import com.obrinex.swissjust.util.TTResultListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class HomeController extends TTGenericController {
    public HomeController(Context context) {
        super(context);
    }

    public void getHomeFeed(final TTResultListener<HomeItemDTO> resultListener) {
        HomeDAO homeDAO = new HomeDAO(getContext());
        if (!isNetworkingOnline(getContext())){
            // Asks the task for a HomeItemDTO under "getHomeFeed"; the listener gets either that
            // object or the no-internet error.
            FileLoaderTask task = new FileLoaderTask("getHomeFeed", HomeItemDTO.class, getContext()) {
                @Override
                protected void onPostExecute(Object o) {
                    HomeItemDTO result = (HomeItemDTO) o;
                    if (result == null){
                        resultListener.error(TTError.errorFromMessageAndTitle(HomeController.this.getContext().getString(R.string.noInternet_message),HomeController.this.getContext().getString(R.string.noInternet_title)));
                    } else {
                        resultListener.success(result);
                    }
                }
            };
            task.execute();
            // Without this return the DAO request would also run after the offline task started.
            return;
        }
        homeDAO.getHomeFeed(resultListener);
    }

    public void searchHome(String text, final TTResultListener<HomeItemDTO> resultListener) {
        HomeDAO homeDAO = new HomeDAO(getContext());
        if (!isNetworkingOnline(getContext())){
            // No fallback here: offline callers get the error immediately, on the calling thread.
            resultListener.error(TTError.errorFromMessageAndTitle(getContext().getString(R.string.noInternet_message),getContext().getString(R.string.noInternet_title)));
        } else {
            homeDAO.searchHome(text,resultListener);
        }

    }

    public void getNecessityCategories(final TTResultListener<List<CategoryNecessity>> resultListener) {
        HomeDAO homeDAO = new HomeDAO(getContext());
        if (!isNetworkingOnline(getContext())){
            // The TypeToken supplies ArrayList<CategoryNecessity>, since a Class literal cannot
            // carry the element type.
            Type resultType = new TypeToken<ArrayList<CategoryNecessity>>(){}.getType();
            FileLoaderTask task = new FileLoaderTask("getNecessityCategories", resultType, getContext()) {
                @Override
                protected void onPostExecute(Object o) {
                    List<CategoryNecessity> result = (List<CategoryNecessity>) o;
                    if (result == null){
                        resultListener.error(TTError.errorFromMessageAndTitle(HomeController.this.getContext().getString(R.string.noInternet_message),HomeController.this.getContext().getString(R.string.noInternet_title)));
                    } else {
                        resultListener.success(result);
                    }
                }
            };
            task.execute();
            return;
        }
        homeDAO.getNecessityCategories(resultListener);
    }

    public void getCategoryDetail(String categoryId, final TTResultListener<Category> resultListener) {

        if (!isNetworkingOnline(getContext())){
            // The name includes the id, so each category is looked up separately; categoryId "7"
            // gives "getCategoryDetail-7", and a null id gives "getCategoryDetail-null".
            FileLoaderTask task = new FileLoaderTask("getCategoryDetail-"+categoryId, Category.class, getContext()) {
                @Override
                protected void onPostExecute(Object o) {
                    Category result = (Category) o;
                    if (result == null){
                        resultListener.error(TTError.errorFromMessageAndTitle(HomeController.this.getContext().getString(R.string.noInternet_message),HomeController.this.getContext().getString(R.string.noInternet_title)));
                    } else {
                        resultListener.success(result);
                    }
                }
            };
            task.execute();
            return;
        }
        // The DAO is created only on the online path, unlike getHomeFeed, which builds it before
        // the check.
        HomeDAO homeDAO = new HomeDAO(getContext());
        homeDAO.getCategoryDetail(categoryId, resultListener);
    }
}
