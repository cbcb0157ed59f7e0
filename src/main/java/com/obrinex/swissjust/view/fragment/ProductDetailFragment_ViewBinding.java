/*
 * Binds the product detail screen's views into ProductDetailFragment's fields and clears them
 * again. The constructor first lets the BaseRecyclerFragment binding set the inherited fields. It
 * then looks up each view by id in source and assigns it to the matching field. unbind() undoes
 * this in reverse order: it nulls this class's fields first and only then lets the parent clear
 * its own.
 */
package com.obrinex.swissjust.view.fragment;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.obrinex.swissjust.R;
import com.viewpagerindicator.CirclePageIndicator;

public class ProductDetailFragment_ViewBinding extends BaseRecyclerFragment_ViewBinding {
  /**
   * Held until unbind(). Null means the bindings were already cleared, which is what unbind()
   * checks.
   */
  private ProductDetailFragment target;

  @UiThread
  public ProductDetailFragment_ViewBinding(ProductDetailFragment target, View source) {
    // The parent binds first, so the inherited recycler fields are set before this screen's own
    // lookups run.
    super(target, source);

    this.target = target;

    // Each ButterKnife lookup throws if the layout has no view with that id or the view is not of
    // the given class. The quoted text names the field in that error message.
    target.top_pager = Utils.findRequiredViewAsType(source, R.id.top_pager, "field 'top_pager'", ViewPager.class);
    target.pager_indicator = Utils.findRequiredViewAsType(source, R.id.pager_indicator, "field 'pager_indicator'", CirclePageIndicator.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tag_nuevo = Utils.findRequiredViewAsType(source, R.id.tag_nuevo, "field 'tag_nuevo'", TextView.class);
    target.tag_best_seller = Utils.findRequiredViewAsType(source, R.id.tag_best_seller, "field 'tag_best_seller'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.spinner_variations = Utils.findRequiredViewAsType(source, R.id.spinner_variations, "field 'spinner_variations'", Spinner.class);
    target.subcategory = Utils.findRequiredViewAsType(source, R.id.subcategory, "field 'subcategory'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.button_favorite = Utils.findRequiredViewAsType(source, R.id.button_favorite, "field 'button_favorite'", CheckBox.class);

    // The second group binds the lower sections of the screen: the tabs, the section and warranty
    // lists, and the testimonial pager with its indicator and title.
    target.tabs_sections = Utils.findRequiredViewAsType(source, R.id.tabs_sections, "field 'tabs_sections'", TabLayout.class);
    target.section_recycler = Utils.findRequiredViewAsType(source, R.id.section_recycler, "field 'section_recycler'", RecyclerView.class);
    target.testimonial_pager = Utils.findRequiredViewAsType(source, R.id.testimonial_pager, "field 'testimonial_pager'", ViewPager.class);
    target.buttonAttachment = Utils.findRequiredViewAsType(source, R.id.buttonAttachment, "field 'buttonAttachment'", ImageView.class);
    target.testimonial_indicator = Utils.findRequiredViewAsType(source, R.id.testimonial_indicator, "field 'testimonial_indicator'", CirclePageIndicator.class);
    target.warranty_recycler = Utils.findRequiredViewAsType(source, R.id.warranty_recycler, "field 'warranty_recycler'", RecyclerView.class);
    target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", ConstraintLayout.class);
    target.title_testimonials = Utils.findRequiredViewAsType(source, R.id.title_testimonials, "field 'title_testimonials'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductDetailFragment target = this.target;
    // A second call to unbind() fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so the binding no longer keeps the
    // fragment reachable.
    this.target = null;

    target.top_pager = null;
    target.pager_indicator = null;
    target.subtitle = null;
    target.title = null;
    target.tag_nuevo = null;
    target.tag_best_seller = null;
    target.price = null;
    target.spinner_variations = null;
    target.subcategory = null;
    target.description = null;
    target.button_favorite = null;

    target.tabs_sections = null;
    target.section_recycler = null;
    target.testimonial_pager = null;
    target.buttonAttachment = null;
    target.testimonial_indicator = null;
    target.warranty_recycler = null;
    target.root_layout = null;
    target.title_testimonials = null;

    // The parent clears the inherited fields last, after this class has cleared its own.
    super.unbind();
  }
}
