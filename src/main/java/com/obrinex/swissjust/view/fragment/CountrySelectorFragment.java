/*
 * Shows a dialog listing ModelList2 entries through CountryListAdapter and forwards the tapped
 * entry to a registered listener. newInstance packs the list and the selected index into
 * arguments. onCreateView inflates the layout, creates the adapter and wires the RecyclerView,
 * then loadArguments pushes the items and selection into the adapter. onCreateDialog builds an
 * untitled dialog that cannot be cancelled, sized from the screen width.
 */
package com.obrinex.swissjust.view.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrinex.swissjust.R;
import com.obrinex.swissjust.model.ModelList2;
import com.obrinex.swissjust.util.TTDimensionsUtil;
import com.obrinex.swissjust.view.adapter.CountryListAdapter;

import java.io.Serializable;
import java.util.List;

public class CountrySelectorFragment extends DialogFragment implements CountryListAdapter.CountryAdapterListener{

    protected String title;

    protected CountryListAdapter adapter;
    
    private RecyclerView recyclerView;

    private OnCountrySelectorListener listener;
    private List<ModelList2> items;
    /**
     * Index into items, read from the arguments; it is 0 when the key is absent.
     */
    private int itemSelected;

    private TextView titleTextView;

    public static CountrySelectorFragment newInstance(List<ModelList2> list, int selected) {

        CountrySelectorFragment fragment = new CountrySelectorFragment();
        Bundle bundle = new Bundle();
        // The list's runtime type must be Serializable or this cast throws ClassCastException, and
        // its elements must serialize too when the bundle is saved.
        bundle.putSerializable("items", (Serializable) list);
        bundle.putInt("selected", selected);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * The listener is not stored in arguments, so the caller has to set it on each instance;
     * without one, taps are ignored.
     */
    public void setListener(OnCountrySelectorListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Before onCreateView the adapter is null, so an early call only stores the values; the call
     * made from onCreateView is what reaches the adapter.
     */
    public void loadArguments() {

        if (this.getArguments() != null) {
            this.items = (List<ModelList2>) this.getArguments().getSerializable("items");
            this.itemSelected = this.getArguments().getInt("selected");

            if (adapter != null) {
                adapter.setItems(items);
                adapter.setSelectedItem(itemSelected);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_fragment_country, container);

        // The adapter must exist before setupViews attaches it and before loadArguments fills it.
        adapter = new CountryListAdapter(this);

        // An empty hook that runs before the views are looked up, so an override cannot use
        // titleTextView or recyclerView.
        load();
        initViews(rootView);
        setupViews();
        loadArguments();
        setupListeners();

        return rootView;
    }

    private void initViews(View rootView) {

        titleTextView = (TextView) rootView.findViewById(R.id.title);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
    }

    private void setupViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        recyclerView.setAdapter(adapter);
    }

    private void setupListeners() {

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        RelativeLayout layout = new RelativeLayout(getActivity());
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside taps do not close the dialog, so it closes only through code.
        dialog.setCancelable(false);
        dialog.setContentView(layout);


        // Height follows a 1032:1440 width-to-height ratio; multiplying before dividing keeps
        // integer precision, e.g. width 720 gives 720*1440/1032 = 1004.
        int width = TTDimensionsUtil.getWidth(0, getActivity());
        int height = width * 1440 / 1032;
        dialog.getWindow().setLayout(width, height);

        return dialog;
    }

    public void load(){
    };

    @Override
    public void countrySelected(ModelList2 country) {

        // A tap with no listener registered is dropped.
        if (listener != null)
            listener.onCountrySelected(country);
    }

    /**
     * Implemented by callers to receive the entry chosen in the dialog.
     */
    public interface OnCountrySelectorListener {

        void onCountrySelected(ModelList2 country);

    }
}
