package com.obrinex.swissjust.controller;

import android.content.Context;

import com.obrinex.swissjust.R;
import com.obrinex.swissjust.dao.items.SearchDAO;
import com.obrinex.swissjust.model.Consultor;
import com.obrinex.swissjust.model.TTError;
import com.obrinex.swissjust.util.TTResultListener;

import java.util.List;

/**
 * Consultant search is online only: offline the listener gets the no-internet error on the calling
 * thread, and nothing is cached.
 */
public class SearchController extends TTGenericController {
    public SearchController(Context context) {
        super(context);
    }

    /**
     * The province, city and neighbourhood fill the DAO's three path parts in that order.
     */
    public void searchConsultores(String provinciaID, String ciudadId, String barrioID, final TTResultListener<List<Consultor>> resultListener) {
        if (!isNetworkingOnline(getContext())) {
            resultListener.error(TTError.errorFromMessageAndTitle(getContext().getString(R.string.noInternet_message), getContext().getString(R.string.noInternet_title)));
            return;
        }
        SearchDAO searchDAO = new SearchDAO(getContext());
        searchDAO.searchConsultor(provinciaID, ciudadId, barrioID, resultListener);
    }
}
