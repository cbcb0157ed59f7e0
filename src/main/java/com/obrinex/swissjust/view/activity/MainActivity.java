/*
 * Hosts the main screen, where a bottom navigation bar switches among five tabs by passing a
 * fragment to changeFragment. Four tab fragments are built once in onCreate and reused; the
 * consultant-contact tab gets a new fragment on every selection. Public handlers that take a View
 * act as click targets: some look up a fragment under a tag equal to its class name and forward
 * the click only when that fragment is visible, and others open new fragments on a back stack. The
 * activity also shows a dialog of recent searches, read as JSON from shared preferences, and opens
 * the offline preference subscreen when a preference fragment asks for it.
 */
package com.obrinex.swissjust.view.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.preference.PreferenceScreen;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obrinex.swissjust.R;
import com.obrinex.swissjust.model.SearchHistory;
import com.obrinex.swissjust.model.messages.Send_AddMessage;
import com.obrinex.swissjust.util.BottomNavigationViewHelper;
import com.obrinex.swissjust.view.fragment.AjustesFragment;
import com.obrinex.swissjust.view.fragment.ConsultorContactFragment;
import com.obrinex.swissjust.view.fragment.ConsultorFragment;
import com.obrinex.swissjust.view.fragment.FavoriteFragment;
import com.obrinex.swissjust.view.fragment.FeaturedFragment;
import com.obrinex.swissjust.view.fragment.HomeFragment;
import com.obrinex.swissjust.view.fragment.OfflineAjustesFragment;
import com.obrinex.swissjust.view.fragment.ProductDetailFragment;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Implementing OnPreferenceStartScreenCallback lets preference fragments hand nested preference
 * screens to this activity, which handles them in onPreferenceStartScreen.
 */
public class MainActivity extends BaseActivity implements PreferenceFragmentCompat.OnPreferenceStartScreenCallback {

    public static final String PARAM_CONSULTOR_NAME = "consultorName";
    public static final String PARAM_CONSULTOR_MAIL = "consultorMail";
    /**
     * Bundle key under which a Send_AddMessage is passed to ConsultorContactFragment, both from
     * this class and from onContactClick.
     */
    public static final String PARAM_DATA_MESSAGE = "DATAMESSAGE";

    private String TAG = MainActivity.class.getName();

    @BindView(R.id.bottom_navigation)
    BottomNavigationView bottomNavigation;

    /**
     * Tab fragments in a fixed order. The navigation listener reads indices 0, 1, 3 and 4, so
     * inserting or reordering entries changes which tab shows what. onConsultorClick appends
     * entries after index 4, which leaves those indices valid.
     */
    private List<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // setStatusBarColor exists only from API 21. The color applies only when the
        // translucent-status flag is cleared and the window is set to draw system bar backgrounds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.darkblue));
        }

        // Binding has to follow setContentView, because bottomNavigation is found in the inflated
        // layout.
        ButterKnife.bind(this);

        fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new FeaturedFragment());
        // The contact fragment always receives a Send_AddMessage, here a new empty one, under
        // PARAM_DATA_MESSAGE.
        ConsultorContactFragment consultorContactFragment = new ConsultorContactFragment();
        Send_AddMessage dataMessage = new Send_AddMessage();
        Bundle bundle = new Bundle();
        bundle.putSerializable(PARAM_DATA_MESSAGE, dataMessage);
        consultorContactFragment.setArguments(bundle);
        fragments.add(consultorContactFragment);
        fragments.add(new FavoriteFragment());
        fragments.add(AjustesFragment.newInstance("General Settings"));

        BottomNavigationViewHelper.removeShiftMode(bottomNavigation);

        // Returning true marks the tapped item as selected, including IDs that match no case.
        bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.home_item:
                        changeFragment(fragments.get(0));
                        break;
                    case R.id.featured_item:
                        changeFragment(fragments.get(1));
                        break;
                    case R.id.consultor_item:
                        // Unlike the other tabs, this builds a new contact fragment with a new
                        // empty message each time instead of reusing fragments.get(2).
                        ConsultorContactFragment consultorContactFragment = new ConsultorContactFragment();
                        Send_AddMessage dataMessage = new Send_AddMessage();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(PARAM_DATA_MESSAGE, dataMessage);
                        consultorContactFragment.setArguments(bundle);
                        changeFragment(consultorContactFragment);
                        break;
                    case R.id.favourites_item:
                        changeFragment(fragments.get(3));
                        break;
                    case R.id.settings_item:
                        changeFragment(fragments.get(4));
                        break;
                }
                return true;
            }
        });

        // Selecting the item programmatically fires the listener above, so the home fragment is
        // shown at startup without a separate call.
        bottomNavigation.setSelectedItemId(R.id.home_item);
    }

    /**
     * Goes through the same listener path as a tap on the home tab, which also keeps the bar's
     * highlighted item in sync.
     */
    public void backtoHome() {
        bottomNavigation.setSelectedItemId(R.id.home_item);
    }

    /**
     * Only the screen keyed "offline_screen" is handled here, and it returns true. Any other key
     * returns false, which reports the request as not handled.
     */
    @Override
    public boolean onPreferenceStartScreen(PreferenceFragmentCompat preferenceFragmentCompat, PreferenceScreen preferenceScreen) {
        Log.e(TAG, preferenceScreen.getKey());
        if (preferenceScreen.getKey().equals("offline_screen")) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            OfflineAjustesFragment offlineAjustesFragment = OfflineAjustesFragment.newInstance("Advanced Settings Subscreen");
            Bundle args = new Bundle();
            // ARG_PREFERENCE_ROOT makes the preference fragment root its hierarchy at this
            // screen's key instead of the whole preference tree.
            args.putString(PreferenceFragmentCompat.ARG_PREFERENCE_ROOT, preferenceScreen.getKey());
            offlineAjustesFragment.setArguments(args);

            // The four animations are, in order, enter, exit, pop-enter and pop-exit, so pressing
            // back reverses the slide.
            transaction.setCustomAnimations(
                    R.anim.pull_in_right,
                    R.anim.push_out_left,
                    R.anim.fade_in,
                    R.anim.push_out_right
            );
            // The subscreen replaces the R.id.fragment container and is tagged with the screen
            // key. Adding it to the back stack makes back return to the settings list.
            transaction.replace(R.id.fragment, offlineAjustesFragment, preferenceScreen.getKey());
            transaction.addToBackStack(null);
            transaction.commit();
            return true;
        }
        return false;
    }

    /**
     * Submits the clicked view's tag text to whichever of the two search views exists in the
     * current layout. The second argument, true, submits the query as well as setting it.
     */
    public void onSearchItemClick(View view) {

        SearchView home_search = (SearchView) findViewById(R.id.home_search);
        if (home_search != null) {
            home_search.setQuery(view.getTag().toString(), true);
        }

        SearchView search = (SearchView) findViewById(R.id.search);
        if (search != null) {
            search.setQuery(view.getTag().toString(), true);
        }
    }

    @Override
    public void showSearchHistory() {

        // With no stored history, or an empty string, a new empty SearchHistory is used. Otherwise
        // the JSON is parsed back into one.
        final Gson gson = new GsonBuilder().create();
        SearchHistory history = null;

        SharedPreferences preferences = getSharedPreferences("SwissJust_prefs", MODE_PRIVATE);

        String json = preferences.getString("pref_search_history", "");

        if (StringUtils.isEmpty(json)){
            history = new SearchHistory();
        }else{
            history = gson.fromJson(json, SearchHistory.class);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.busquedas_recientes));

        // The anonymous listener can capture only a final local, so the history is copied into
        // one. The click index `which` is a position in the same list that backs the adapter, so
        // entry 2 of the dialog submits getItems().get(2).
        final SearchHistory finalHistory = history;
        builder.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, history.getItems()), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SearchView home_search = (SearchView) findViewById(R.id.home_search);
                if (home_search != null) {
                    home_search.setQuery(finalHistory.getItems().get(which).toString(), true);
                }

                SearchView search = (SearchView) findViewById(R.id.search);
                if (search != null) {
                    search.setQuery(finalHistory.getItems().get(which).toString(), true);
                }
            }
        });
        builder.create().show();
    }

    @Override
    public void showProductHistory() {

        // Forwards only when a HomeFragment is found under its class-name tag and is visible;
        // otherwise the call does nothing.
        HomeFragment homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
        if (homeFragment != null && homeFragment.isVisible()) {
            homeFragment.showProductHistory();
        }
    }

    /**
     * This handler and the next two forward to ProductDetailFragment under the same
     * found-and-visible check, and are silently ignored when that screen isn't showing.
     */
    public void onQuestionClick(View view) {
        ProductDetailFragment productDetailFragment = (ProductDetailFragment) getSupportFragmentManager()
                .findFragmentByTag(ProductDetailFragment.class.getName());
        if (productDetailFragment != null && productDetailFragment.isVisible()) {
            productDetailFragment.onQuestionClick(view);
        }
    }

    public void onMediaClick(View view) {
        ProductDetailFragment productDetailFragment = (ProductDetailFragment) getSupportFragmentManager()
                .findFragmentByTag(ProductDetailFragment.class.getName());
        if (productDetailFragment != null && productDetailFragment.isVisible()) {
            productDetailFragment.onMediaClick(view);
        }
    }

    public void onShareClick(View view) {
        ProductDetailFragment productDetailFragment = (ProductDetailFragment) getSupportFragmentManager()
                .findFragmentByTag(ProductDetailFragment.class.getName());
        if (productDetailFragment != null && productDetailFragment.isVisible()) {
            productDetailFragment.onShareClick(view);
        }
    }

    /**
     * Same forwarding rule, applied to the favorites list.
     */
    public void onDeleteFavoriteClick(View view) {
        FavoriteFragment favoriteFragment = (FavoriteFragment) getSupportFragmentManager()
                .findFragmentByTag(FavoriteFragment.class.getName());
        if (favoriteFragment != null && favoriteFragment.isVisible()) {
            favoriteFragment.onDeleteFavoriteClick(view);
        }
    }

    public void onSearchConsultorClick(View view) {
        replaceFragmentWithBackStack(new ConsultorFragment(), true);
    }

    public void onConsultorClick(View view) {
        // setBackeable(true) is applied before the fragment is appended to fragments and shown
        // with a back-stack entry.
        ConsultorContactFragment consultorContactFragment = new ConsultorContactFragment()
                .setBackeable(true);

        Send_AddMessage dataMessage = new Send_AddMessage();
        Bundle bundle = new Bundle();
        bundle.putSerializable(PARAM_DATA_MESSAGE, dataMessage);
        consultorContactFragment.setArguments(bundle);

        fragments.add(consultorContactFragment);
        replaceFragmentWithBackStack(consultorContactFragment, true);
    }

    /**
     * The clicked view's tag has to hold a Send_AddMessage, because it is cast directly. A null
     * tag opens nothing.
     */
    public void onContactClick(View view) {
        Send_AddMessage dataMessage = (Send_AddMessage) view.getTag();
        if (dataMessage != null) {
            Bundle args = new Bundle();
            args.putSerializable(PARAM_DATA_MESSAGE, dataMessage);
            // This overload receives the fragment class and its arguments rather than an instance.
            replaceFragmentWithBackStack(ConsultorContactFragment.class, true, args);
        }
    }

    /**
     * Delegates to the back press, returning to the previous screen or back-stack entry.
     */
    public void onSearchAgainClick(View view) {
        onBackPressed();
    }
}
