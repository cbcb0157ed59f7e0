/*
 * Base fragment with shared helpers for its subclasses: dp/px conversion by system display
 * density, transactions that put a new fragment into the host activity's R.id.fragment container,
 * a loader tied to a progressBar that subclasses assign, and a modal error dialog built from a
 * TTError. The loader methods and isLoading all read progressBar and do nothing, or report false,
 * while it is null. startLoader turns back navigation off through the TTApp singleton and
 * stopLoader turns it on again, so the two are meant to be called in pairs.
 */
package com.obrinex.swissjust.view.fragment;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ProgressBar;

import com.obrinex.swissjust.R;
import com.obrinex.swissjust.model.TTError;
import com.obrinex.swissjust.util.TTApp;

public class GenericFragment extends Fragment{

    protected ProgressBar progressBar;

    /**
     * Multiplies by the system density and truncates; for example, 10 dp at density 2.75 gives
     * 27.5, which is cast to 27 px.
     */
    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * The inverse of dpToPx, also truncating, so a round trip can lose a unit: 27 px / 2.75 = 9.8,
     * which becomes 9 dp.
     */
    public static int pxToDp(int px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Adds a new instance on top of whatever R.id.fragment already holds instead of replacing it;
     * with backStack true the step can be undone with Back and plays slide animations. A null
     * backStack throws when it is unboxed.
     */
    public void addFragmentWithBackStack(Class<?> fragmentClass, Boolean backStack){

        Fragment fragment = Fragment.instantiate(getActivity().getApplicationContext(), fragmentClass.getName());
        // The fully qualified class name serves as both the container tag and the back-stack entry
        // name, so findFragmentByTag and popBackStack can find the fragment by that name.
        String tag = fragment.getClass().getName();
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager()
                .beginTransaction();

        if(backStack) {
            fragmentTransaction.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left, R.anim.push_out_right);
            fragmentTransaction.addToBackStack(tag);
        }

        fragmentTransaction.add(R.id.fragment, fragment, tag);
        fragmentTransaction.commit();
    }

    /**
     * Works like addFragmentWithBackStack but replaces the container's contents and attaches
     * bundle as arguments. It returns the new instance so the caller can keep a reference to it.
     */
    public Fragment replaceFragmentWithBackStack(Class<?> fragmentClass, Boolean backStack, Bundle bundle){

        Fragment fragment = Fragment.instantiate(getActivity().getApplicationContext(), fragmentClass.getName());
        String tag = fragment.getClass().getName();
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager()
                .beginTransaction();
        if(backStack) {
            fragmentTransaction.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left, R.anim.push_out_right);
            fragmentTransaction.addToBackStack(tag);
        }
        // Arguments are attached before commit so the fragment already has them when it is
        // created.
        fragment.setArguments(bundle);
        fragmentTransaction.replace(R.id.fragment, fragment, tag);
        fragmentTransaction.commit();
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /*
    Método utilitário para retornar uma String do resource (arquivo xml)
     */
    public String getString(Integer id){
        // Unboxes id, so a null id throws; it also needs an attached fragment, because
        // getContext() is null after detach.
        return getContext().getResources().getString(id);
    }


    /**
     * The progressBar's visibility is the only loading state; no separate flag is kept.
     */
    protected Boolean isLoading(){
        if(progressBar == null) {
            return false;
        }else{
            return progressBar.getVisibility() == View.VISIBLE;
        }
    }

    protected void startLoader(){
        if(progressBar == null) return;
        // Back navigation is blocked for as long as the loader is visible.
        TTApp.getInstance().setBackEnabled(false);
        progressBar.setVisibility(View.VISIBLE);
    }

    protected void stopLoader(){
        if(progressBar == null) return;
        TTApp.getInstance().setBackEnabled(true);
        progressBar.setVisibility(View.GONE);
    }

    public void showError(TTError e){
        showErrorDialog(e);
    }

    public void showErrorDialog(TTError e){
        // The dialog can't be cancelled, so only its Ok button closes it.
        new AlertDialog.Builder(getActivity())
                .setTitle(e.getTitle())
                .setMessage(e.getMessage())
                .setCancelable(false)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .create()
                .show();
    }


}
