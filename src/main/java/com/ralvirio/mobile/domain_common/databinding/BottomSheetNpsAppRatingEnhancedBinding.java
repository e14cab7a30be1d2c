/*
 * Holds typed references to the views of the bottom_sheet_nps_app_rating_enhanced layout, whose
 * root is a LinearLayout. Both inflate overloads inflate that layout and pass its root to bind.
 * bind looks up eighteen required children in a fixed order and calls the private constructor only
 * when all are present, so no public field of a returned instance is null. The first missing child
 * ends the lookups, and its resource name goes into a NullPointerException.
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

import com.ralvirio.mobile.domain_common.AppResources;

public final class BottomSheetNpsAppRatingEnhancedBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; bind casts the supplied view to LinearLayout before it
   * is stored.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * cbRate0 through cbRate10 are eleven checkbox fields; each public view field is set once by the
   * constructor and is non-null, because bind builds an instance only after every lookup has
   * succeeded.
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
  public final ImageView imageComment;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout imgLyt;

  @NonNull
  public final LinearLayout npsCheckbox;

  @NonNull
  public final TextView ratingstring1;

  @NonNull
  public final TextView ratingstring2;

  /**
   * Parameters follow the sorted field order, with cbRate10 right after cbRate1, and bind must
   * pass arguments in the same order. Adjacent parameters of the same type, such as imageComment
   * and imageView, would still compile if swapped.
   */
  private BottomSheetNpsAppRatingEnhancedBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbRate0, @NonNull CheckBox cbRate1, @NonNull CheckBox cbRate10,
      @NonNull CheckBox cbRate2, @NonNull CheckBox cbRate3, @NonNull CheckBox cbRate4,
      @NonNull CheckBox cbRate5, @NonNull CheckBox cbRate6, @NonNull CheckBox cbRate7,
      @NonNull CheckBox cbRate8, @NonNull CheckBox cbRate9,
      @NonNull TextView descriptionTextView, @NonNull ImageView imageComment,
      @NonNull ImageView imageView, @NonNull LinearLayout imgLyt,
      @NonNull LinearLayout npsCheckbox, @NonNull TextView ratingstring1,
      @NonNull TextView ratingstring2) {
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
    this.imageComment = imageComment;
    this.imageView = imageView;
    this.imgLyt = imgLyt;
    this.npsCheckbox = npsCheckbox;
    this.ratingstring1 = ratingstring1;
    this.ratingstring2 = ratingstring2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Always the LinearLayout captured at construction.
    return rootView;
  }

  @NonNull
  public static BottomSheetNpsAppRatingEnhancedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root carries no parent layout params and the caller must
    // attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetNpsAppRatingEnhancedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root that bind expects, while
    // a non-null parent still supplies the root's layout params.
    View root = inflater.inflate(AppResources.layout.bottom_sheet_nps_app_rating_enhanced, parent, false);
    // Manual attach: attachToParent true with a null parent makes addView throw a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be this layout's LinearLayout root. The first absent id in lookup
   * order is reported, so with imageComment and ratingstring2 both missing the error names
   * imageComment.
   */
  @NonNull
  public static BottomSheetNpsAppRatingEnhancedBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing, keeping its id for the error.
    int id;
    missingId: {
      id = AppResources.Ids.cb_rate0;
      // findChildViewById returns null when no descendant of rootView has the id; a view of
      // another widget type fails with a ClassCastException at this assignment rather than taking
      // the break.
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

      id = AppResources.Ids.imageComment;
      ImageView imageComment = ViewBindings.findChildViewById(rootView, id);
      if (imageComment == null) {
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

      // Reached only after all eighteen lookups succeed; the cast throws a ClassCastException if
      // rootView is not a LinearLayout.
      return new BottomSheetNpsAppRatingEnhancedBinding((LinearLayout) rootView, cbRate0, cbRate1,
          cbRate10, cbRate2, cbRate3, cbRate4, cbRate5, cbRate6, cbRate7, cbRate8, cbRate9,
          descriptionTextView, imageComment, imageView, imgLyt, npsCheckbox, ratingstring1,
          ratingstring2);
    }
    // Only a break reaches this line, so id holds the first missing view's id, and getResourceName
    // gives it in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails at bind time rather than at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
