/*
 * Fetches the featured feed from FeaturedDAO when online and, when offline, from a FileLoaderTask
 * under the name "getFeatured".
 */
package com.obrinex.swissjust.controller;

import android.content.Context;

import com.obrinex.swissjust.R;
import com.obrinex.swissjust.dao.items.FeaturedDAO;
import com.obrinex.swissjust.model.FeaturedItemDTO;
import com.obrinex.swissjust.model.TTError;
import com.obrinex.swissjust.util.FileLoaderTask;
import com.obrinex.swissjust.util.TTResultListener;

public class FeaturedController extends TTGenericController {
    public FeaturedController(Context context) {
        super(context);
    }

    public void getFeaturedFeed(final TTResultListener<FeaturedItemDTO> resultListener) {
        FeaturedDAO featuredDAO = new FeaturedDAO(getContext());
        if (!isNetworkingOnline(getContext())){
            // Offline path: the task is asked for a FeaturedItemDTO, and a null result gives the
            // caller the no-internet error instead.
            FileLoaderTask task = new FileLoaderTask("getFeatured", FeaturedItemDTO.class, getContext()) {
                @Override
                protected void onPostExecute(Object o) {
                    FeaturedItemDTO result = (FeaturedItemDTO) o;
                    if (result == null){
                        resultListener.error(TTError.errorFromMessageAndTitle(FeaturedController.this.getContext().getString(R.string.noInternet_message),FeaturedController.this.getContext().getString(R.string.noInternet_title)));
                    } else {
                        resultListener.success(result);
                    }
                }
            };
            task.execute();
            // Returning here keeps the DAO request from also running while offline.
            return;
        }
        featuredDAO.getFeatured(resultListener);
    }
}
