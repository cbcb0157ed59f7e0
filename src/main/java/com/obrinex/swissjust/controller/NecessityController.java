/*
 * Loads a necessity's detail from NecessityDAO when online or, offline, from a FileLoaderTask
 * named after the id, reporting the no-internet error when that yields null.
 */
package com.obrinex.swissjust.controller;

import android.content.Context;

import com.obrinex.swissjust.R;
import com.obrinex.swissjust.dao.items.NecessityDAO;
import com.obrinex.swissjust.model.Necessity;
import com.obrinex.swissjust.model.TTError;
import com.obrinex.swissjust.util.FileLoaderTask;
import com.obrinex.swissjust.util.TTResultListener;

public class NecessityController extends TTGenericController {
    public NecessityController(Context context) {
        super(context);
    }

    public void getNecessityDetail(String necessityId, final TTResultListener<Necessity> resultListener) {
        if (!isNetworkingOnline(getContext())){
            // The id is appended to the name, so necessityId "3" maps to "getNecessityDetail-3"
            // and each necessity is looked up separately.
            FileLoaderTask task = new FileLoaderTask("getNecessityDetail-"+necessityId, Necessity.class, getContext()) {
                @Override
                protected void onPostExecute(Object o) {
                    Necessity result = (Necessity) o;
                    if (result == null){
                        resultListener.error(TTError.errorFromMessageAndTitle(NecessityController.this.getContext().getString(R.string.noInternet_message),NecessityController.this.getContext().getString(R.string.noInternet_title)));
                    } else {
                        resultListener.success(result);
                    }
                }
            };
            task.execute();
            // Returning here keeps the network request from starting while offline.
            return;
        }
        // The DAO is built only on the online path.
        NecessityDAO necessityDAO = new NecessityDAO(getContext());
        necessityDAO.getNecessityDetail(necessityId, resultListener);
    }
}
