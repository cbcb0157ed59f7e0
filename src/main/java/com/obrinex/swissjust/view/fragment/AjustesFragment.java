/*
 * Builds a settings screen from a preference resource that shows the app version, the stored
 * country and a terms entry. Tapping the country asks CountryController for all countries, appends
 * three fixed extra entries and opens a CountrySelectorFragment preselected on the stored country.
 * A choice there is saved through AuthUtil, the app's files directory is wiped and the app is
 * restarted at SplashActivity. Tapping terms pushes a WebFragment built from the stored country
 * and language onto the back stack. loadIdiomFragment offers a language dialog that also restarts
 * after saving.
 */
package com.obrinex.swissjust.view.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.obrinex.swissjust.App;
import com.obrinex.swissjust.R;
import com.obrinex.swissjust.controller.CountryController;
import com.obrinex.swissjust.model.ModelList2;
import com.obrinex.swissjust.model.TTError;
import com.obrinex.swissjust.model.country.AllCountry;
import com.obrinex.swissjust.util.LanguageUtil;
import com.obrinex.swissjust.util.TTResultListener;
import com.obrinex.swissjust.util.preferences.AuthUtil;
import com.obrinex.swissjust.view.activity.SplashActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AjustesFragment extends PreferenceFragmentCompat {
  /**
   * Argument key under which newInstance stores the page id.
   */
  public static final String PAGE_ID = "page_id";
  private Preference country_screen, terms_screen, version_pref;
  private CountryController countryController;

  public static AjustesFragment newInstance(String id) {
    AjustesFragment fragment = new AjustesFragment();
    Bundle args = new Bundle();
    args.putString(PAGE_ID, id);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // The superclass builds the preference list. The toolbar title is inserted at index 0 so it
    // sits above the list, and only when that root is a LinearLayout.
    View v = super.onCreateView(inflater, container, savedInstanceState);
    View view = inflater.inflate(R.layout.toolbar_title, container, false);
    if (v instanceof LinearLayout) {
      ((LinearLayout) v).addView(view, 0);
    }
    // Created here rather than in onCreatePreferences; the country click handler uses it through
    // loadAllCountry.
    countryController = new CountryController(getContext());
    return v;
  }

  @Override public void onCreatePreferences(Bundle bundle, String s) {
    setPreferencesFromResource(R.xml.preference_ajustes, s);

    terms_screen = findPreference("terms_screen");
    version_pref = findPreference("version_pref");

    // If the package lookup fails, the stack trace is printed and the version entry keeps its
    // resource title.
    try {
      Context context = getContext();
      if (null != context) {
        PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        version_pref.setTitle("App version " + pInfo.versionName);
        version_pref.setSummary("Build #" + pInfo.versionCode);
      }
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }

    country_screen = findPreference("country_screen");
    ModelList2 country = AuthUtil.getCountry();
    // The title reads "<country label>: <name>", for example "Country: Switzerland".
    // onCountrySelected rebuilds it the same way.
    String firstCountry = getResources().getString(R.string.country) + ": " + country.getName();
    country_screen.setTitle(firstCountry);
    country_screen.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
      @Override public boolean onPreferenceClick(Preference preference) {
        loadAllCountry();
        return true;
      }
    });

    terms_screen.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
      @Override public boolean onPreferenceClick(Preference preference) {
        // Country id and language key are read at click time, so the page follows the current
        // settings. The id is upper-cased, so "ch" becomes "CH" in the path.
        String url = "https://app-pages.example/mobile/page/terms-and-conditions/"
            + AuthUtil.getCountry().getId().toUpperCase()
            + "/"
            + LanguageUtil.getLanguageKey(getContext());
        loadWebFragment(url);
        return true;
      }
    });
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }

  public void loadWebFragment(String url) {
    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
    WebFragment webFragment = WebFragment.newInstance(url);
    // The first pair animates the push; the second pair plays when the back stack is popped.
    fragmentTransaction.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left,
        R.anim.fade_in, R.anim.push_out_right);
    fragmentTransaction.replace(R.id.fragment, webFragment, WebFragment.TAG);
    // With the back stack entry, Back returns to this settings screen instead of leaving the
    // activity.
    fragmentTransaction.addToBackStack(null);
    fragmentTransaction.commit();
  }

  /**
   * Shows a single-choice dialog of the language names from the spinner_language array, with the
   * title tinted in the accent colour.
   */
  public void loadIdiomFragment() {
    final List<String> listLanguage = Arrays.asList(
        getResources().getStringArray(R.array.spinner_language));
    ArrayAdapter<String> adapter =
        new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, listLanguage);
    String title = getResources().getString(R.string.select_idiom);
    ForegroundColorSpan color =
        new ForegroundColorSpan(getResources().getColor(R.color.colorAccent));
    SpannableStringBuilder s = new SpannableStringBuilder(title);
    // The span covers the whole title, from 0 to its length.
    s.setSpan(color, 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    AlertDialog.Builder builderSingle = new AlertDialog.Builder(getActivity());
    builderSingle.setTitle(s);
    builderSingle.setAdapter(adapter, new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int which) {
        // The tapped display string itself is handed to LanguageUtil. The restart then rebuilds
        // the screens in that language.
        LanguageUtil.setLanguage(getActivity(), listLanguage.get(which));
        restartApp();
        dialog.dismiss();
      }
    });

    AlertDialog alertDialog = builderSingle.create();
    alertDialog.show();
  }

  private void loadAllCountry() {
    countryController.searchAllCountry(new TTResultListener<List<AllCountry>>() {
      @Override public void success(List<AllCountry> allCountries) {
        // The selector opens only for a non-null, non-empty result.
        if (allCountries != null && allCountries.size() > 0) {
          loadCountryFragment(allCountries);
        }
      }

      @Override public void error(TTError error) {

      }
    });
  }

  /**
   * Maps each server country to a ModelList2 of code and name, then appends the extra entries. All
   * three extras share code "US", so they differ only by name.
   */
  public void loadCountryFragment(List<AllCountry> countries) {
    final List<ModelList2> list = new ArrayList<>();
    for (AllCountry country : countries) {
      list.add(new ModelList2(country.getCode(), country.getName()));
    }

    // Add extras Country
    list.add(new ModelList2("US", "USA (español)"));
    list.add(new ModelList2("US", "Other Country (english)"));
    list.add(new ModelList2("US", "Otro País (español)"));

    final String title = AuthUtil.getCountry().getName();

    // The preselected index is the first entry whose name equals the stored country's name, or 0
    // if none matches. With eight server countries and a stored "Otro País (español)", it is 10,
    // the last entry.
    int selected = 0;
    for (int i = 0; i < list.size(); i++) {
      if (list.get(i).getName().equals(title)) {
        selected = i;
        break;
      }
    }

    // The dialog is shown through the activity's framework FragmentManager, so it opens only while
    // an activity is attached.
    boolean inited = getActivity() != null && getActivity().getFragmentManager() != null;
    if (inited) {
      final CountrySelectorFragment fragment = CountrySelectorFragment.newInstance(list, selected);
      fragment.setListener(new CountrySelectorFragment.OnCountrySelectorListener() {
        @Override public void onCountrySelected(ModelList2 country) {
          // Saves the country first, then wipes local files before restarting, so the new session
          // starts without files saved under the previous country.
          AuthUtil.setCountry(country);
          String title = getResources().getString(R.string.country) + ": " + country.getName();
          country_screen.setTitle(title);
          romoveAllfiles();
          restartApp();
          fragment.dismiss();
        }
      });
      fragment.show(getActivity().getFragmentManager(), "TAG");
    }
  }

  /**
   * Finishes this activity and the app's splash activity, then launches getHomeClass().
   */
  protected void restartApp() {
    Intent intent = new Intent(getActivity(), getHomeClass());
    // CLEAR_TOP and REORDER_TO_FRONT let an existing instance of the home activity be reused
    // instead of stacking a second one.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    App app = (App) getActivity().getApplicationContext();
    // Any exception from finishing is swallowed, so startActivity below still runs.
    try {
      getActivity().finish();
      app.getSplashActivity().finish();
    } catch (Exception ignored) {

    }
    startActivity(intent);
  }

  /**
   * Subclasses can override this to restart at another activity.
   */
  protected Class getHomeClass() {
    return SplashActivity.class;
  }

  /**
   * Logs only when the whole files directory, including the directory itself, was deleted.
   */
  protected void romoveAllfiles() {
    if (deleteDir(getActivity().getFilesDir())) {
      Log.e("saveInFile()", "DELETE ALL FILES");
    }
  }

  /**
   * Deletes a directory tree depth first and returns whether everything was removed. For a
   * directory holding a and b, it deletes a, then b, then the directory. If b fails, it returns
   * false at once and the directory is kept.
   */
  public boolean deleteDir(File dir) {
    if (dir.isDirectory()) {
      String[] children = dir.list();
      for (int i = 0; i < children.length; i++) {
        File file = new File(dir, children[i]);
        Log.e("saveInFile()", "file -> " + file.getAbsolutePath());
        boolean success = deleteDir(file);
        if (!success) {
          return false;
        }
      }
    }
    // A plain file skips the loop and is deleted directly. A directory reaches this only after all
    // its children were removed.
    return dir.delete();
  }
}
