/*
 * Shows one product, chosen by the "productID" fragment argument: a media pager, testimonials,
 * name, tags, description, a variation spinner with price, three tabbed sections, related products
 * and a warranty list. refresh() asks ProductController for the product, and on success
 * renderProduct() fills every view, stores the product in the product field and as the tag of
 * button_favorite; click, tab, spinner, share and media handlers read it back from there.
 * Favorites are added, removed and re-checked through FavoriteController, and every async callback
 * returns early once the fragment is detached so unbound views are not touched. Tapping a media
 * item opens a fullscreen image dialog that is closed by its own button or in onDestroy.
 */
package com.obrinex.swissjust.view.fragment;

import android.animation.LayoutTransition;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.preference.PreferenceManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.obrinex.swissjust.R;
import com.obrinex.swissjust.controller.FavoriteController;
import com.obrinex.swissjust.controller.ProductController;
import com.obrinex.swissjust.model.GuideStateItemHolder;
import com.obrinex.swissjust.model.Media;
import com.obrinex.swissjust.model.ProductFull;
import com.obrinex.swissjust.model.TTError;
import com.obrinex.swissjust.model.Variation;
import com.obrinex.swissjust.model.gallery.ContentType;
import com.obrinex.swissjust.util.CustomLinearLayoutManager;
import com.obrinex.swissjust.util.TTResultListener;
import com.obrinex.swissjust.util.preferences.AuthUtil;
import com.obrinex.swissjust.view.adapter.GalleryHorizontalAdapter;
import com.obrinex.swissjust.view.adapter.GuideAdapter;
import com.obrinex.swissjust.view.adapter.SlidingMediaAdapter;
import com.obrinex.swissjust.view.adapter.TestimonialAdapter;
import com.obrinex.swissjust.view.adapter.TextAdapter;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ProductDetailFragment extends BaseRecyclerFragment implements AdapterView.OnItemSelectedListener, View.OnClickListener, TabLayout.OnTabSelectedListener {

    @BindView(R.id.root_layout)
    protected ConstraintLayout root_layout;
    @BindView(R.id.top_pager)
    protected ViewPager top_pager;
    @BindView(R.id.pager_indicator)
    protected CirclePageIndicator pager_indicator;

    @BindView(R.id.testimonial_pager)
    protected ViewPager testimonial_pager;
    @BindView(R.id.testimonial_indicator)
    protected CirclePageIndicator testimonial_indicator;

    @BindView(R.id.title_testimonials)
    protected TextView title_testimonials;

    @BindView(R.id.subtitle)
    protected TextView subtitle;
    @BindView(R.id.subcategory)
    protected TextView subcategory;
    @BindView(R.id.title)
    protected TextView title;

    @BindView(R.id.price)
    protected TextView price;

    @BindView(R.id.tag_nuevo)
    protected TextView tag_nuevo;
    @BindView(R.id.tag_best_seller)
    protected TextView tag_best_seller;

    @BindView(R.id.spinner_variations)
    protected Spinner spinner_variations;

    @BindView(R.id.description)
    protected TextView description;
    @BindView(R.id.button_favorite)
    protected CheckBox button_favorite;
    @BindView(R.id.buttonAttachment)
    protected ImageView buttonAttachment;

    @BindView(R.id.tabs_sections)
    protected TabLayout tabs_sections;

    @BindView(R.id.section_recycler)
    protected RecyclerView section_recycler;

    @BindView(R.id.warranty_recycler)
    protected RecyclerView warranty_recycler;
    /**
     * The open image dialog, or null; its close button cancels it and sets it back to null.
     */
    protected Dialog dialog;

    private ProductController controller;
    private FavoriteController favoriteController;
    private String productId;

    /**
     * Set by renderProduct; read by the spinner, tab, share and media handlers.
     */
    private ProductFull product;

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup parent) {
        return inflater.inflate(R.layout.activity_product_detail, parent, false);
    }

    @Override
    protected void setupView() {
        super.setupView();
        // CHANGING makes the root animate children whose size changes, not only views added or
        // removed, such as the sections resizing on a tab switch.
        root_layout.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
        button_favorite.setOnClickListener(this);
        // Both lists change size with their content, so neither is marked fixed-size.
        section_recycler.setHasFixedSize(false);
        warranty_recycler.setHasFixedSize(false);
    }

    @Override
    protected void setupController() {
        controller = new ProductController(getContext());
        favoriteController = new FavoriteController(getContext());
    }

    @Override
    protected void refresh() {
        // Without an id the screen leaves after one second; isAdded prevents calling onBackPressed
        // on a screen that is already gone.
        if(StringUtils.isEmpty(getArguments().getString("productID"))) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(isAdded()) {
                        getActivity().onBackPressed();
                    }
                }
            }, 1000);
            return;
        }
        productId = getArguments().getString("productID");
        Log.e("Kestrel A", productId);
        if(!StringUtils.isEmpty(productId)) {
            swipeContainer.setRefreshing(true);
            controller.getProductDetail(productId, new TTResultListener<ProductFull>() {
                @Override
                public void success(ProductFull result) {
                    // The callback can arrive after the screen was left (its views are unbound
                    // while it still slides out); it stops before touching views.
                    if(!isAdded()) {
                        return;
                    }
                    swipeContainer.setRefreshing(false);
                    // Pull-to-refresh is turned off once the product is shown, so it loads only
                    // once per screen.
                    swipeContainer.setEnabled(false);
                    Log.e("Kestrel B", new Gson().toJson(result));
                    Log.e("Kestrel", " - result.getIngredients()-> " + new Gson().toJson(result.getIngredients()));
                    renderProduct(result);
                }

                @Override
                public void error(TTError e) {
                    if(!isAdded()) {
                        return;
                    }
                    swipeContainer.setRefreshing(false);
                    Toast.makeText(getContext(), getString(R.string.text_error_connection), Toast.LENGTH_SHORT).show();
                    // On failure the user sees a toast and the screen closes itself one second
                    // later.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(isAdded()) {
                                getActivity().onBackPressed();
                            }
                        }
                    }, 1000);
                }
            });
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Position i indexes product.getVariations() because the spinner adapter was built from
        // that same list. The price shows only in the USA and only for a variation with a
        // non-empty price; e.g. in the USA with variations priced "10" and null, picking the
        // second hides the price.
        if(!AuthUtil.isUSA() || product.getVariations().get(i).getPrice() == null || StringUtils.isEmpty(product.getVariations().get(i).getPrice())) {
            price.setVisibility(View.GONE);
        }
        else {
            price.setVisibility(View.VISIBLE);
            price.setText(String.format(getResources().getString(R.string.format_price), product.getVariations().get(i).getPrice()));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        price.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        // The product is read from the favorite button's tag, so taps before renderProduct has run
        // do nothing.
        final ProductFull object = (ProductFull) button_favorite.getTag();
        if(object != null) {
            if(view.equals(buttonAttachment)){
                // The attachment URL is opened as a PDF through a chooser; an empty URL does
                // nothing.
                if(!StringUtils.isEmpty(object.getAttachmentURL())) {
                    Intent target = new Intent(Intent.ACTION_VIEW);
                    target.setDataAndType(Uri.parse(object.getAttachmentURL()), "application/pdf");
                    Intent intent = Intent.createChooser(target, getString(R.string.label_open_pdf));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            } else if(view.equals(button_favorite)) {
                // The button stays disabled until the request answers, so quick repeated taps
                // cannot start overlapping add and remove calls. A CheckBox toggles before its
                // click listener runs, so isChecked already shows the state the user asked for.
                button_favorite.setEnabled(false);
                if(button_favorite.isChecked()) {
                    favoriteController.addToFavorites(object, new TTResultListener<Void>() {
                        @Override
                        public void success(Void result) {
                            if(!isAdded()) {
                                return;
                            }
                            button_favorite.setEnabled(true);
                            // After a change the stored state is queried again so the checkbox
                            // matches it.
                            checkFavoriteState();
                            Toast.makeText(getContext(), getString(R.string.text_added_favorites), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void error(TTError e) {
                            if(!isAdded()) {
                                return;
                            }
                            button_favorite.setEnabled(true);
                        }
                    });
                } else {
                    favoriteController.removeFromFavorites(object, new TTResultListener<Void>() {
                        @Override
                        public void success(Void result) {
                            if(!isAdded()) {
                                return;
                            }
                            button_favorite.setEnabled(true);
                            checkFavoriteState();
                            Toast.makeText(getContext(), getString(R.string.text_removed_favorites), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void error(TTError e) {
                            if(!isAdded()) {
                                return;
                            }
                            button_favorite.setEnabled(true);
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab positions 0, 1 and 2 map straight to the sections drawn by renderSection.
        renderSection(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {}

    @Override
    public void onTabReselected(TabLayout.Tab tab) {}

    private void renderProduct(ProductFull object) {
        // The spinner labels come from the Variation objects' toString, which ArrayAdapter uses by
        // default.
        ArrayAdapter<Variation> myAdapter = new ArrayAdapter<>(getContext(), R.layout.support_simple_spinner_dropdown_item, object.getVariations());
        // The product is stored before the selection listener is attached, because onItemSelected
        // reads it.
        product = object;
        spinner_variations.setAdapter(myAdapter);
        spinner_variations.setOnItemSelectedListener(this);

        List<Media> medias = object.getMedias();
        top_pager.setAdapter(new SlidingMediaAdapter(getFragmentManager(), medias));

        // With zero or one media item the indicator is hidden but still bound to the pager.
        if(medias.size() <= 1) {
            pager_indicator.setVisibility(View.GONE);
        }

        pager_indicator.setViewPager(top_pager);

        // The testimonial title, indicator and pager show only for a non-null, non-empty list;
        // otherwise all three are hidden.
        if(object.getTestimonies() != null) {
            if(object.getTestimonies().size() > 0) {
                title_testimonials.setVisibility(View.VISIBLE);
                testimonial_indicator.setVisibility(View.VISIBLE);
                testimonial_pager.setVisibility(View.VISIBLE);
                testimonial_pager.setAdapter(new TestimonialAdapter(getContext(), object.getTestimonies()));

                testimonial_indicator.setViewPager(testimonial_pager);
            } else {
                title_testimonials.setVisibility(View.GONE);
                testimonial_indicator.setVisibility(View.GONE);
                testimonial_pager.setVisibility(View.GONE);
            }
        } else {
            title_testimonials.setVisibility(View.GONE);
            testimonial_indicator.setVisibility(View.GONE);
            testimonial_pager.setVisibility(View.GONE);
        }

        // The subtitle view shows getSubcategory and the subcategory view shows getSubtitle; each
        // is hidden when its value is null.
        if(object.getSubcategory() != null) {
            subtitle.setText(object.getSubcategory());
            subtitle.setVisibility(View.VISIBLE);
        } else {
            subtitle.setVisibility(View.GONE);
        }

        title.setText(object.getName());

        tag_nuevo.setVisibility(object.isLatestRelease() ? View.VISIBLE : View.GONE);
        tag_best_seller.setVisibility(object.isBestSeller() ? View.VISIBLE : View.GONE);

        if(object.getSubtitle() != null) {
            subcategory.setText(object.getSubtitle());
            subcategory.setVisibility(View.VISIBLE);
        } else {
            subcategory.setVisibility(View.GONE);
        }

        // From API 24 on, fromHtml takes a mode flag; older versions use the one-argument form.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            description.setText(Html.fromHtml(object.getDescription(), Html.FROM_HTML_MODE_COMPACT));
        } else{
            description.setText(Html.fromHtml(object.getDescription()));
        }

        // The tag is what onClick and checkFavoriteState read; the attachment listener is attached
        // only now, once a product exists.
        button_favorite.setTag(object);
        buttonAttachment.setOnClickListener(this);

        // The first tab is selected before the tab listener is attached, and section 0 is drawn
        // directly, so the first section is not drawn twice.
        tabs_sections.getTabAt(0).select();
        checkFavoriteState();
        renderSection(0);
        tabs_sections.addOnTabSelectedListener(this);

        renderRelatedProducts();

        warranty_recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        warranty_recycler.setAdapter(new GuideAdapter(getContext(), null, true));
    }

    private void renderRelatedProducts() {
        GalleryHorizontalAdapter adapter;
        // The inherited recyclerView is turned horizontal to hold the related products.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The raw List cast lets the related-product list go to the adapter whatever its element
        // type.
        adapter = new GalleryHorizontalAdapter(getContext(), (List) product.getRelatedProducts());
        recyclerView.setAdapter(adapter);
    }

    private void renderSection(int id) {
        // Section 0 is the use guide as a vertical list, 1 the ingredients as a horizontal row, 2
        // the INCI text; other ids draw nothing.
        if(id == 0) {
            CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(getContext());
            // Scrolling is turned off on the custom layout manager for all three sections.
            layoutManager.setScrollEnabled(false);
            section_recycler.setLayoutManager(layoutManager);
            section_recycler.setAdapter(new GuideAdapter(getContext(), product.getUseGuide(), false));
        } else if(id == 1) {
            CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            layoutManager.setScrollEnabled(false);
            section_recycler.setLayoutManager(layoutManager);

            // Every ingredient is retagged as INGREDIENT_DETAIL_NEW before display; this changes
            // the product's own items and runs again on each visit to the tab.
            for(int i = 0; i < product.getIngredients().size(); i++) {
                product.getIngredients().get(i).setType(ContentType.INGREDIENT_DETAIL_NEW);
            }

            section_recycler.setAdapter(new GalleryHorizontalAdapter(getContext(), (List) product.getIngredients()));
        } else if(id == 2) {
            CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(getContext());
            layoutManager.setScrollEnabled(false);
            section_recycler.setLayoutManager(layoutManager);

            if(product.getInci() != null) {
                // The single INCI string is wrapped in a one-item list for the text adapter.
                List<String> ingredients = new ArrayList<>();
                ingredients.add(product.getInci());
                section_recycler.setAdapter(new TextAdapter(getContext(), (List) ingredients));
            }
        }
    }

    private void checkFavoriteState() {
        // Nothing is checked before a product has been rendered and stored in the tag.
        ProductFull object = (ProductFull) button_favorite.getTag();
        if(object != null) {
            favoriteController.checkFavoriteState(object, new TTResultListener<Boolean>() {
                @Override
                public void success(Boolean result) {
                    if(!isAdded()) {
                        return;
                    }
                    // setChecked only changes what is shown; it does not fire the click listener,
                    // so no add or remove call follows.
                    button_favorite.setChecked(result);
                }

                @Override
                public void error(TTError e) {

                }
            });
        }
    }

    public void onQuestionClick(View view) {
        // The tag holds the tapped question's holder; its state flips and its own adapter redraws
        // just that item.
        GuideStateItemHolder object = (GuideStateItemHolder) view.getTag();
        if(object != null) {
            // toggle between collapsed (0) and expanded (1)
            object.setState(object.getState() == GuideStateItemHolder.STATE_CLOSED ? GuideStateItemHolder.STATE_OPEN : GuideStateItemHolder.STATE_CLOSED);
            object.getAdapter().refreshItem(object);
        }
    }

    public void onShareClick(View view) {
        // The shared text is a label line followed by the product's share URL; an empty URL shows
        // an error toast instead.
        if(!StringUtils.isEmpty(product.getShareURL())) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.label_share_just) + "\n" + product.getShareURL());
            sendIntent.setType("text/plain");

            Intent chooserIntent = Intent.createChooser(sendIntent, getString(R.string.tile_share_intent));
            startActivity(chooserIntent);
        } else {
            Toast.makeText(getContext(), R.string.error_empty_share, Toast.LENGTH_SHORT).show();
        }
    }

    public void onMediaClick(View view) {
        Media item = (Media) view.getTag();
        // The "offline_switch" preference defaults to true; when true Glide uses its memory cache
        // and automatic disk caching, when false it skips both.
        boolean useCache = PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("offline_switch", true);
        if(item != null) {
            dialog = new Dialog(getContext());
            dialog.setContentView(R.layout.dialog_image);

            if(dialog != null) {
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setCancelable(false);
                // The window is kept unfocusable while it is shown and the immersive flags are
                // applied, then made focusable again, so the system bars do not reappear when the
                // dialog first takes focus.
                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                dialog.show();


                dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

                ImageView imageView = dialog.findViewById(R.id.image);
                View closeButton = dialog.findViewById(R.id.close_button);
                TextView dialogTitle = dialog.findViewById(R.id.text_dialog_title);

                // The title is the item's 1-based position over the media count; the third of five
                // reads "3/5", and an item missing from the list gives indexOf -1, so "0/5".
                dialogTitle.setText((product.getMedias().indexOf(item) + 1) + "/" + product.getMedias().size());

                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clearing the field after cancel keeps onDestroy from dismissing the same
                        // dialog again.
                        dialog.cancel();
                        dialog = null;
                    }
                });

                // A placeholder image shows while loading and another image replaces it if loading
                // fails.
                Glide.with(this)
                        .load(item.getUrl())
                        .apply(new RequestOptions()
                                .error(R.drawable.empty_result_state)
                                .skipMemoryCache(!useCache)
                                .placeholder(R.drawable.empty_result_state_original)
                                .dontAnimate()
                                .diskCacheStrategy(useCache ? DiskCacheStrategy.AUTOMATIC: DiskCacheStrategy.NONE)
                        )
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(imageView);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The image dialog is shown in the activity's window, so it is closed with the screen.
        if(dialog != null) {
            dialog.dismiss();
        }
    }
}
