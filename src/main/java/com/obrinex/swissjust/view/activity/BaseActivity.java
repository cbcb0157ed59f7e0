/*
 * Base screen for the app's activities: it wraps the context for Calligraphy fonts, plays slide
 * transitions on start and back, and offers helpers that add or replace fragments in the container
 * given by getFragmentLayout. Each fragment is tagged with its class name, which both the back
 * stack entries and the lookup in onViewMoreTapped rely on. Tap handlers named in layouts send a
 * view's tag, a gallery item or container, to a detail or view-more fragment through IntentUtils,
 * and errors show as a blocking dialog.
 */
package com.obrinex.swissjust.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import com.obrinex.swissjust.R;
import com.obrinex.swissjust.model.TTError;
import com.obrinex.swissjust.model.gallery.ContentType;
import com.obrinex.swissjust.model.gallery.GalleryContainer;
import com.obrinex.swissjust.model.gallery.GalleryContainerWithId;
import com.obrinex.swissjust.model.gallery.GalleryItem;
import com.obrinex.swissjust.util.IntentUtils;
import com.obrinex.swissjust.util.TTApp;
import com.obrinex.swissjust.view.fragment.ProductCategoryFragment;
import com.uxcam.UXCam;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class BaseActivity extends AppCompatActivity {

    private String TAG =  BaseActivity.class.getName();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs right after super.onCreate so the slide-in animation applies to this activity's
        // opening transition.
        overrideStartAnimation();
        UXCam.startWithKey("YOUR_UXCAM_KEY");

    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping here makes the Calligraphy font handling apply to every view this activity
        // inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {

        // While the app-wide flag is off, back presses are swallowed, so neither the pop nor the
        // animation happens.
        if (!TTApp.getInstance().isBackEnabled()){
            return;
        }

        super.onBackPressed();
        // Must follow super.onBackPressed so the transition applies to the finish or pop that call
        // triggered.
        overrideBackAnimation();

    }

    protected void overrideStartAnimation() {
        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }

    protected void overrideBackAnimation(){
        overridePendingTransition( R.anim.pull_in_left, R.anim.push_out_right);
    }

    public Fragment addFragmentWithBackStack(Class className, Boolean stack) {

        // The class needs a public no-argument constructor for instantiate to succeed.
        Fragment fragment = Fragment.instantiate(getApplicationContext(), className.getName());
        String tag = fragment.getClass().getName();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        // Without stack the transaction has no animation and is not recorded, so back will not
        // undo it.
        if (stack) {
            ft.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left, R.anim.push_out_right);
            ft.addToBackStack(tag);
        }

        // add places the fragment over what is already in the container instead of removing it,
        // unlike the replace helpers.
        ft.add(getFragmentLayout(), fragment, tag);
        ft.commit();

        return fragment;
    }

    public void replaceFragmentWithBackStack(Fragment fragment, Boolean stack) {

        String tag = fragment.getClass().getName();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        if (stack) {
            ft.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left, R.anim.push_out_right);
            ft.addToBackStack(tag);
        }

        ft.replace(getFragmentLayout(), fragment, tag);
        ft.commit();

    }


    public void replaceFragmentWithBackStack(Class className, Boolean stack, Bundle bundle) {

        Fragment fragment = Fragment.instantiate(getApplicationContext(), className.getName());
        String tag = fragment.getClass().getName();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        if (stack) {
            ft.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left, R.anim.push_out_right);
            ft.addToBackStack(tag);
        }

        // Arguments are attached before commit so the fragment sees them when it is created.
        fragment.setArguments(bundle);
        ft.replace(getFragmentLayout(), fragment, tag);
        ft.commit();

    }

    /**
     * Subclasses override this to point the add and replace helpers at another container id.
     */
    protected int getFragmentLayout() {
        return R.id.fragment;
    }

    protected void changeFragment(Fragment newFragment) {
        // Passing null with the inclusive flag pops every back stack entry, so back no longer
        // returns to fragments stacked earlier; the replace below uses R.id.fragment directly, not
        // getFragmentLayout.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment, newFragment, newFragment.getClass().getName())
                .commit();

    }

    public void showError(TTError error){
        showErrorDialog(error);
    }

    /**
     * Not cancelable, so the dialog closes only through its Ok button.
     */
    public void showErrorDialog(TTError error){
        new AlertDialog.Builder(this)
                .setTitle(error.getTitle())
                .setMessage(error.getMessage())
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

    public void onTap(View view){
        // The view's tag must be a GalleryItem or null; a tag of any other type throws
        // ClassCastException.
        GalleryItem item = (GalleryItem)view.getTag();

        Fragment fragment = null;
        if (item != null){
            fragment = IntentUtils.getDetailFragmentForItem(this, item);
        }

        if (fragment != null) {
            replaceFragmentWithBackStack(fragment, true);
        }
    }

    public void onNotificationsClick(View view) {
        startActivity(new Intent(this, NotificationsActivity.class));
    }

    public void showSearchHistory(){

    }

    public void showProductHistory(){

    }

    public void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Routing order: a visible ProductCategoryFragment handles a tap on one of its subcategory rows
     * (tag GalleryContainerWithId) itself. Otherwise the
     * GalleryContainer in the view tag selects search history, product history, a category detail,
     * or a view-more screen for its type. A null tag ends silently.
     */
    public void onViewMoreTapped(View view){
        Log.e("Tracer","onViewMoreTapped");
        GalleryContainer container;
        // Finds the fragment by its class-name tag, the same tag the add and replace helpers
        // assign.
        Fragment activeFragment = getSupportFragmentManager().findFragmentByTag(ProductCategoryFragment.class.getName());
        if(activeFragment!=null && activeFragment.isVisible() && view.getTag() instanceof GalleryContainerWithId){
            Log.e(TAG,"A");
            ((ProductCategoryFragment)activeFragment).onViewMoreTapped(view);
            return;
        }else{
            // Also reached when a product category fragment is visible but the tag is a plain
            // GalleryContainer.
            container = (GalleryContainer)view.getTag();
            if(container==null){
                return;
            }
            if (container.getType() == ContentType.SEARCH_HISTORY){
                showSearchHistory();
                Log.e(TAG,"B");
                return;
            }
            if (container.getType() == ContentType.PRODUCT_HISTORY){
                showProductHistory();
                Log.e(TAG,"C");
                return;
            }
            if(container.getType().equals(ContentType.PRODUCT_NECESSITY_CATEGORY) || container.getType().equals(ContentType.NECESITY_CATEGORY)){
                if(view.getTag() instanceof GalleryContainerWithId){
                    Fragment fragment = IntentUtils.getDetailFragmentForItem(this, (GalleryContainerWithId)view.getTag());
                    if (fragment != null) {
                        replaceFragmentWithBackStack(fragment, true);
                        Log.e(TAG,"D");
                        return;
                    }
                }
            }

        }
        // Also reached for a necessity category whose tag carries no id or whose detail fragment
        // is null; those fall back to the view-more screen for the type.
        Fragment fragment = IntentUtils.getViewMoreFragmentByType(this, container.getType());
        if (fragment != null) {
            replaceFragmentWithBackStack(fragment, true);
            Log.e(TAG,"E");
        }


    }



}
