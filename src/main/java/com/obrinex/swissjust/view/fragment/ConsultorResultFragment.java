/*
 * Lists consultores for the province, city and neighborhood chosen on the search screen in a
 * two-column grid, optionally narrowed to names containing a typed string. The ids and the
 * optional name come from the fragment arguments. refresh copies the location ids into a shared
 * Send_AddMessage, asks SearchController for matches, and hands the filtered list plus that
 * message to ConsultoresAdapter. Every onResume builds a new controller and searches again, and
 * pull-to-refresh reruns the same search.
 */
package com.obrinex.swissjust.view.fragment;

import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.obrinex.swissjust.R;
import com.obrinex.swissjust.controller.SearchController;
import com.obrinex.swissjust.model.Consultor;
import com.obrinex.swissjust.model.TTError;
import com.obrinex.swissjust.model.messages.Send_AddMessage;
import com.obrinex.swissjust.util.TTResultListener;
import com.obrinex.swissjust.view.adapter.ConsultoresAdapter;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ConsultorResultFragment extends BaseFragment{

    @BindView(R.id.recycler) protected RecyclerView recyclerView;
    @BindView(R.id.swipeContainer) protected SwipeRefreshLayout swipeContainer;

    private SearchController controller;
    /**
     * Created in createView and updated by each refresh; every adapter built in renderConsultores
     * gets this same object, so it carries the most recent location ids.
     */
    Send_AddMessage send_addMessag;

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container) {
        send_addMessag= new Send_AddMessage();
        return inflater.inflate(R.layout.fragment_consultor_result, container, false);

    }

    @Override
    protected void setupView() {
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rebuilt on every resume, before the first refresh, so refresh never runs with a null
        // controller once the fragment is visible.
        controller = new SearchController(getContext());

        refresh();
    }

    private void refresh() {
        // Requires the fragment to be created with an arguments Bundle, as ConsultorSearchFragment
        // does; getArguments() returning null would throw here.
        final String barrioID = getArguments().getString(ConsultorSearchFragment.PARAM_BARRIO_ID);
        final String provinciaID = getArguments().getString(ConsultorSearchFragment.PARAM_PROVINCIA_ID);
        final String ciudadId = getArguments().getString(ConsultorSearchFragment.PARAM_CIUDAD_ID);
        // Given only in known-consultor mode.
        final String nombre = getArguments().getString(ConsultorSearchFragment.PARAM_NOMBRE);

        send_addMessag.setNeighborhood(barrioID);
        send_addMessag.setProvince(provinciaID);
        send_addMessag.setCity(ciudadId);


        // Searches only when all three ids are non-empty (null and "" both count as empty).
        // Otherwise no request is made, the refresh indicator is not stopped here, and the list
        // keeps its previous content.
        if (!StringUtils.isEmpty(barrioID) && !StringUtils.isEmpty(provinciaID)&& !StringUtils.isEmpty(ciudadId)) {
            swipeContainer.setRefreshing(true);
            controller.searchConsultores(provinciaID, ciudadId,barrioID, new TTResultListener<List<Consultor>>() {
                @Override
                public void success(List<Consultor> consultores) {
                    // The callback can arrive after the view was destroyed; a null getView() means
                    // the bound widgets are gone, so the result is dropped.
                    if (getView() == null) return;
                    swipeContainer.setRefreshing(false);
                    // Case-insensitive substring match: nombre "ana" keeps "Mariana" and "ANA" but
                    // drops "Andrea". A null or empty nombre, as in unknown-consultor mode, keeps
                    // the whole list.
                    if (!StringUtils.isEmpty(nombre)) {
                        List<Consultor> known = new ArrayList<>();
                        for (Consultor consultor : consultores) {
                            if (StringUtils.containsIgnoreCase(consultor.getConsultorName(), nombre)) {
                                known.add(consultor);
                            }
                        }
                        consultores = known;
                    }
                    renderConsultores(consultores);
                }

                @Override
                public void error(TTError error) {
                    if (getView() == null) return;
                    // A failed search renders a null list, which the span lookup treats as full
                    // width at every position.
                    renderConsultores(null);
                    swipeContainer.setRefreshing(false);
                }
            });
        }
    }

    /**
     * Builds a new layout manager and adapter on each call rather than updating the existing ones.
     */
    private void renderConsultores(final List<Consultor> consultores) {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);

        // Items past the consultor list span the full width
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With three consultores, positions 0 to 2 take one of the two columns each, and
                // position 3 and beyond span both. A null list makes every position span both.
                if (consultores == null) return 2;

                if (position < consultores.size()) {
                    return 1;
                }
                return 2;
            }
        });

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);

        ConsultoresAdapter adapter = new ConsultoresAdapter(getContext(), consultores,send_addMessag);
        recyclerView.setAdapter(adapter);
    }
}
