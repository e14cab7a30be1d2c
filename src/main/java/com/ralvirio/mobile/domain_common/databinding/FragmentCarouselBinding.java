/*
 * Gives typed access to the fragment_carousel layout: a ConstraintLayout with a close button, a
 * CuCarousel, a header TextView, a ViewPager and four Guidelines. inflate creates the tree, bind
 * resolves all eight children by ID in declaration order, and the private constructor runs only
 * once every one of them was found. The binding holds nothing but these final references, and
 * getRoot hands back the root for the caller to display.
 */
package com.ralvirio.mobile.domain_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager.widget.ViewPager;

import com.renvetro.mobile.framework.ui.cpb.cucarousel.CuCarousel;
import com.renvetro.mobile.framework.ui.views.SecondaryButton;
import com.ralvirio.mobile.domain_common.AppResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCarouselBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SecondaryButton btnClose;

  @NonNull
  public final CuCarousel carouselIndicator;

  @NonNull
  public final Guideline gdlEnd12;

  @NonNull
  public final Guideline gdlEnd16;

  @NonNull
  public final Guideline gdlStart12;

  /**
   * Uses the spelling gldStart16 in the field, the ID constant and the lookup alike, so a rename
   * has to change all three together.
   */
  @NonNull
  public final Guideline gldStart16;

  @NonNull
  public final TextView header;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private; bind is the sole caller and passes the arguments in the same order as the fields.
   */
  private FragmentCarouselBinding(@NonNull ConstraintLayout rootView,
      @NonNull SecondaryButton btnClose, @NonNull CuCarousel carouselIndicator,
      @NonNull Guideline gdlEnd12, @NonNull Guideline gdlEnd16, @NonNull Guideline gdlStart12,
      @NonNull Guideline gldStart16, @NonNull TextView header, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.carouselIndicator = carouselIndicator;
    this.gdlEnd12 = gdlEnd12;
    this.gdlEnd16 = gdlEnd16;
    this.gdlStart12 = gdlStart12;
    this.gldStart16 = gldStart16;
    this.header = header;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attachment.
   */
  @NonNull
  public static FragmentCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the carousel layout's own root, which bind
    // expects; attachment happens next only if requested, and then parent must be non-null.
    View root = inflater.inflate(AppResources.layout.fragment_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Besides the missing-view exception, this fails with ClassCastException when the root is not a
   * ConstraintLayout or a found child has a different class than its cast.
   */
  @NonNull
  public static FragmentCarouselBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id is reassigned before each lookup, so after a break it still names the lookup that failed;
    // for example, a layout without viewPager passes seven lookups and then reports viewPager.
    missingId: {
      id = AppResources.ViewIds.btnClose;
      SecondaryButton btnClose = (SecondaryButton) ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = AppResources.ViewIds.carouselIndicator;
      CuCarousel carouselIndicator = (CuCarousel) ViewBindings.findChildViewById(rootView, id);
      if (carouselIndicator == null) {
        break missingId;
      }

      id = AppResources.ViewIds.gdlEnd12;
      Guideline gdlEnd12 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (gdlEnd12 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.gdlEnd16;
      Guideline gdlEnd16 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (gdlEnd16 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.gdlStart12;
      Guideline gdlStart12 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (gdlStart12 == null) {
        break missingId;
      }

      // The ID constant must be gldStart16 to match the field; a layout that only defines
      // gdlStart16 passes the lookup above but fails this one.
      id = AppResources.ViewIds.gldStart16;
      Guideline gldStart16 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (gldStart16 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.header;
      TextView header = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = AppResources.ViewIds.viewPager;
      ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded, so every field of the new binding is
      // non-null.
      return new FragmentCarouselBinding((ConstraintLayout) rootView, btnClose, carouselIndicator,
          gdlEnd12, gdlEnd16, gdlStart12, gldStart16, header, viewPager);
    }
    // Uses the root's Resources to turn the int ID into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
