/*
 * Holds typed references to the views of the bottom_sheet_nps layout, whose root is a
 * LinearLayout, including two buttons of an imported button class. Both inflate overloads inflate
 * the layout and pass its root to bind. bind resolves twenty required children in a fixed order
 * and calls the private constructor only when every one is found, so all public fields of a
 * returned instance are non-null. The first missing child stops the lookups and is named in a
 * NullPointerException.
 */
package com.ralvirio.mobile.domain_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.ralvirio.mobile.domain_common.AppResources;

public final class BottomSheetNpsBinding implements ViewBinding {
  /**
   * Root view, returned by getRoot; bind casts the incoming view to LinearLayout before storing
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * cbRate0 through cbRate10 are eleven checkbox fields; each public field is assigned once and is
   * never null, because bind constructs only after every lookup succeeds.
   */
  @NonNull
  public final CheckBox cbRate0;

  @NonNull
  public final CheckBox cbRate1;

  @NonNull
  public final CheckBox cbRate10;

  @NonNull
  public final CheckBox cbRate2;

  @NonNull
  public final CheckBox cbRate3;

  @NonNull
  public final CheckBox cbRate4;

  @NonNull
  public final CheckBox cbRate5;

  @NonNull
  public final CheckBox cbRate6;

  @NonNull
  public final CheckBox cbRate7;

  @NonNull
  public final CheckBox cbRate8;

  @NonNull
  public final CheckBox cbRate9;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout imgLyt;

  @NonNull
  public final LinearLayout npsCheckbox;

  /**
   * Typed as the imported button class; bind's assignment from findChildViewById throws a
   * ClassCastException if the view with this id is a different widget.
   */
  @NonNull
  public final CitiButton primaryButton;

  @NonNull
  public final TextView ratingstring1;

  @NonNull
  public final TextView ratingstring2;

  @NonNull
  public final CitiButton secondaryButton;

  @NonNull
  public final TextView titleTextView;

  /**
   * Parameter order is the sorted field order, with cbRate10 after cbRate1, and bind must match
   * it. primaryButton and secondaryButton share a type, as do several TextViews, so swapped
   * arguments would compile but bind the wrong views.
   */
  private BottomSheetNpsBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbRate0,
      @NonNull CheckBox cbRate1, @NonNull CheckBox cbRate10, @NonNull CheckBox cbRate2,
      @NonNull CheckBox cbRate3, @NonNull CheckBox cbRate4, @NonNull CheckBox cbRate5,
      @NonNull CheckBox cbRate6, @NonNull CheckBox cbRate7, @NonNull CheckBox cbRate8,
      @NonNull CheckBox cbRate9, @NonNull TextView descriptionTextView,
      @NonNull ImageView imageView, @NonNull LinearLayout imgLyt,
      @NonNull LinearLayout npsCheckbox, @NonNull CitiButton primaryButton,
      @NonNull TextView ratingstring1, @NonNull TextView ratingstring2,
      @NonNull CitiButton secondaryButton, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.cbRate0 = cbRate0;
    this.cbRate1 = cbRate1;
    this.cbRate10 = cbRate10;
    this.cbRate2 = cbRate2;
    this.cbRate3 = cbRate3;
    this.cbRate4 = cbRate4;
    this.cbRate5 = cbRate5;
    this.cbRate6 = cbRate6;
    this.cbRate7 = cbRate7;
    this.cbRate8 = cbRate8;
    this.cbRate9 = cbRate9;
    this.descriptionTextView = descriptionTextView;
    this.imageView = imageView;
    this.imgLyt = imgLyt;
    this.npsCheckbox = npsCheckbox;
    this.primaryButton = primaryButton;
    this.ratingstring1 = ratingstring1;
    this.ratingstring2 = ratingstring2;
    this.secondaryButton = secondaryButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout on every call.
    return rootView;
  }

  @NonNull
  public static BottomSheetNpsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no parent layout params and is not attached, so the caller must
    // place getRoot() in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetNpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, not the parent, which is the view
    // bind needs; a non-null parent still provides the layout params.
    View root = inflater.inflate(AppResources.layout.bottom_sheet_nps, parent, false);
    // Attaching happens here instead of during inflation, so attachToParent true requires a
    // non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be the LinearLayout root of this layout. The first absent id in
   * lookup order is reported, so if primaryButton and titleTextView are both missing the message
   * names primaryButton.
   */
  @NonNull
  public static BottomSheetNpsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing, keeping its id for the error.
    int id;
    missingId: {
      id = AppResources.Ids.cb_rate0;
      // findChildViewById searches the descendants of rootView, not rootView itself, and yields
      // null when the id is not found, which takes the break.
      CheckBox cbRate0 = ViewBindings.findChildViewById(rootView, id);
      if (cbRate0 == null) {
        break missingId;
      }

      id = AppResources.Ids.cb_rate1;
      CheckBox cbRate1 = ViewBindings.findChildViewById(rootView, id);
      if (cbRate1 == null) {
        break missingId;
      }

      id = AppResources.Ids.cb_rate10;
      CheckBox cbRate10 = ViewBindings.findChildViewById(rootView, id);
      if (cbRate10 == null) {
        break missingId;
      }

      id = AppResources.Ids.cb_rate2;
      CheckBox cbRate2 = ViewBindings.findChildViewById(rootView, id);
      if (cbRate2 == null) {
        break missingId;
      }

      id = AppResources.Ids.cb_rate3;
      CheckBox cbRate3 = ViewBindings.findChildViewById(rootView, id);
      if (cbRate3 == null) {
        break missingId;
      }

      id = AppResources.Ids.cb_rate4;
      CheckBox cbRate4 = ViewBindings.findChildViewById(rootView, id);
      if (cbRate4 == null) {
        break missingId;
      }

      id = AppResources.Ids.cb_rate5;
      CheckBox cbRate5 = ViewBindings.findChildViewById(rootView, id);
      if (cbRate5 == null) {
        break missingId;
      }

      id = AppResources.Ids.cb_rate6;
      CheckBox cbRate6 = ViewBindings.findChildViewById(rootView, id);
      if (cbRate6 == null) {
        break missingId;
      }

      id = AppResources.Ids.cb_rate7;
      CheckBox cbRate7 = ViewBindings.findChildViewById(rootView, id);
      if (cbRate7 == null) {
        break missingId;
      }

      id = AppResources.Ids.cb_rate8;
      CheckBox cbRate8 = ViewBindings.findChildViewById(rootView, id);
      if (cbRate8 == null) {
        break missingId;
      }

      id = AppResources.Ids.cb_rate9;
      CheckBox cbRate9 = ViewBindings.findChildViewById(rootView, id);
      if (cbRate9 == null) {
        break missingId;
      }

      id = AppResources.Ids.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = AppResources.Ids.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = AppResources.Ids.imgLyt;
      LinearLayout imgLyt = ViewBindings.findChildViewById(rootView, id);
      if (imgLyt == null) {
        break missingId;
      }

      id = AppResources.Ids.nps_checkbox;
      LinearLayout npsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (npsCheckbox == null) {
        break missingId;
      }

      id = AppResources.Ids.primaryButton;
      // Looked up after nps_checkbox and before ratingstring1, so a missing primaryButton is
      // reported only when every earlier lookup succeeded.
      CitiButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = AppResources.Ids.ratingstring1;
      TextView ratingstring1 = ViewBindings.findChildViewById(rootView, id);
      if (ratingstring1 == null) {
        break missingId;
      }

      id = AppResources.Ids.ratingstring2;
      TextView ratingstring2 = ViewBindings.findChildViewById(rootView, id);
      if (ratingstring2 == null) {
        break missingId;
      }

      id = AppResources.Ids.secondaryButton;
      CitiButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = AppResources.Ids.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed; the cast throws a ClassCastException if
      // rootView is not a LinearLayout.
      return new BottomSheetNpsBinding((LinearLayout) rootView, cbRate0, cbRate1, cbRate10, cbRate2,
          cbRate3, cbRate4, cbRate5, cbRate6, cbRate7, cbRate8, cbRate9, descriptionTextView,
          imageView, imgLyt, npsCheckbox, primaryButton, ratingstring1, ratingstring2,
          secondaryButton, titleTextView);
    }
    // Only a break leads here, so id is the first missing view's id, and getResourceName renders
    // it as package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails when bind runs rather than at some later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
