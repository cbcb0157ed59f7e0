/*
 * Provides ingredient detail and the ingredient list. When online, each method creates an
 * IngredientDAO and forwards the listener; when offline it runs a FileLoaderTask instead and
 * reports the no-internet error if that task yields null, so each path ends in one listener call.
 */
package com.obrinex.swissjust.controller;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.obrinex.swissjust.R;
import com.obrinex.swissjust.dao.items.IngredientDAO;
import com.obrinex.swissjust.model.Ingredient;
import com.obrinex.swissjust.model.TTError;
import com.obrinex.swissjust.util.FileLoaderTask;
import com.obrinex.swissjust.util.TTResultListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class IngredientController extends TTGenericController {
    public IngredientController(Context context) {
        super(context);
    }

    /**
     * Metodo que obtiene el detalle de un ingrediente
     *
     * @param ingredientId   id del ingrediente
     * @param resultListener listener con la respuesta del detalle del ingrediente
     */
    public void getIngredientDetail(String ingredientId, final TTResultListener<Ingredient> resultListener) {

        if (!isNetworkingOnline(getContext())){
            // Each ingredient has its own name built from its id, so id "42" loads
            // "getIngredientDetail-42"; the result is cast to Ingredient.
            FileLoaderTask task = new FileLoaderTask("getIngredientDetail-"+ingredientId, Ingredient.class, getContext()) {
                @Override
                protected void onPostExecute(Object o) {
                    Ingredient result = (Ingredient) o;
                    if (result == null){
                        resultListener.error(TTError.errorFromMessageAndTitle(IngredientController.this.getContext().getString(R.string.noInternet_message),IngredientController.this.getContext().getString(R.string.noInternet_title)));
                    } else {
                        resultListener.success(result);
                    }
                }
            };
            task.execute();
            // The return stops the online request from running as well.
            return;
        }
        // The DAO is only built once the device is known to be online.
        IngredientDAO ingredientDAO = new IngredientDAO(getContext());
        ingredientDAO.getIngredientDetail(ingredientId, resultListener);
    }

    /**
     * Metodo que obtiene el listado de ingredientes
     *
     * @param resultListener listener con una lista de los ingredientes
     */
    public void getIngredientList(final TTResultListener<List<Ingredient>> resultListener) {
        if (!isNetworkingOnline(getContext())){
            // The TypeToken supplies the generic ArrayList<Ingredient> type, which a Class literal
            // cannot express.
            Type resultType = new TypeToken<ArrayList<Ingredient>>(){}.getType();
            FileLoaderTask task = new FileLoaderTask("getIngredientList", resultType, getContext()) {
                @Override
                protected void onPostExecute(Object o) {
                    // The cast trusts the task to return a list; any other object type fails here
                    // with a ClassCastException.
                    List<Ingredient> result = (List<Ingredient>) o;
                    if (result == null){
                        resultListener.error(TTError.errorFromMessageAndTitle(IngredientController.this.getContext().getString(R.string.noInternet_message),IngredientController.this.getContext().getString(R.string.noInternet_title)));
                    } else {
                        resultListener.success(result);
                    }
                }
            };
            task.execute();
            return;
        }
        IngredientDAO ingredientDAO = new IngredientDAO(getContext());
        ingredientDAO.getIngredientList(resultListener);
    }
}
