package com.obrinex.swissjust.controller;

import android.content.Context;

import com.obrinex.swissjust.R;
import com.obrinex.swissjust.dao.country.CountryDAO;
import com.obrinex.swissjust.model.TTError;
import com.obrinex.swissjust.model.country.AllCountry;
import com.obrinex.swissjust.model.country.CountryCurrent;
import com.obrinex.swissjust.model.country.StructureCountry;
import com.obrinex.swissjust.util.TTResultListener;

import java.util.List;

/**
 * Country lookups are online only: with no connection the listener gets the no-internet error, and
 * the DAO is never called. There is no fallback to a saved file here.
 */
public class CountryController extends TTGenericController {
    public CountryController(Context context) {
        super(context);
    }

    /**
     * Metodo que obtiene una lista de todos los paises del sistema
     *
     * @param resultListener listener de la respuesta.
     */
    public void searchAllCountry(final TTResultListener<List<AllCountry>> resultListener) {
        // The DAO is built before the connectivity check, so it is created even when the call ends
        // offline.
        final CountryDAO countryDAO = new CountryDAO(getContext());
        if (!isNetworkingOnline(getContext())) {
            // The error reaches the listener on the calling thread, before this method returns.
            resultListener.error(TTError.errorFromMessageAndTitle(getContext().getString(R.string.noInternet_message), getContext().getString(R.string.noInternet_title)));
            return;
        }
        countryDAO.getAllCountry(resultListener);
    }

    /**
     * Metodo que obtiene la estructura de un pais
     *
     * @param countryCode    codigo del pais
     * @param resultListener listener de la respuesta.
     */
    public void searchStructureCountry(String countryCode, final TTResultListener<StructureCountry> resultListener) {
        // The country code is passed to the DAO unchanged; this method does not check it for null
        // or empty.
        final CountryDAO countryDAO = new CountryDAO(getContext());
        if (!isNetworkingOnline(getContext())) {
            resultListener.error(TTError.errorFromMessageAndTitle(getContext().getString(R.string.noInternet_message), getContext().getString(R.string.noInternet_title)));
            return;
        }
        countryDAO.getStructureCountry(countryCode, resultListener);
    }

    /**
     * Metodo que obtiene el pais actual
     *
     * @param resultListener listener de la respuesta.
     */
    public void searchCountryCurrent(final TTResultListener<CountryCurrent> resultListener) {
        // The connectivity rule here matches the other two lookups.
        final CountryDAO countryDAO = new CountryDAO(getContext());
        if (!isNetworkingOnline(getContext())) {
            resultListener.error(TTError.errorFromMessageAndTitle(getContext().getString(R.string.noInternet_message), getContext().getString(R.string.noInternet_title)));
            return;
        }
        countryDAO.searchCountryCurrent(resultListener);
    }
}
