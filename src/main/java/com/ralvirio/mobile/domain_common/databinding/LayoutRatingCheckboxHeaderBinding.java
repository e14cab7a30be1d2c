/*
 * Binds a rating header layout with a ConstraintLayout root: eleven checkboxes named cb_rate0
 * through cb_rate10, a LinearLayout, two text views and a RelativeLayout. bind looks up all
 * fifteen children and returns an instance only if each one is found. Otherwise it throws with the
 * resource name of the first id missing in its lookup order. inflate inflates the layout and
 * forwards the root to bind.
 */
package com.ralvirio.mobile.domain_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralvirio.mobile.domain_common.AppResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutRatingCheckboxHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The eleven checkboxes are separate fields, not an array, so code that treats them as a scale
   * must list them itself; the field order here runs 0, 1, 10, then 2 to 9.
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
  public final LinearLayout llNpsCheckbox;

  @NonNull
  public final TextView ratingstring1;

  @NonNull
  public final TextView ratingstring2;

  @NonNull
  public final RelativeLayout rlRating;

  /**
   * Parameters follow the same 0, 1, 10, 2 to 9 order as the fields, so a positional call must
   * pass cbRate10 third.
   */
  private LayoutRatingCheckboxHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbRate0, @NonNull CheckBox cbRate1, @NonNull CheckBox cbRate10,
      @NonNull CheckBox cbRate2, @NonNull CheckBox cbRate3, @NonNull CheckBox cbRate4,
      @NonNull CheckBox cbRate5, @NonNull CheckBox cbRate6, @NonNull CheckBox cbRate7,
      @NonNull CheckBox cbRate8, @NonNull CheckBox cbRate9, @NonNull LinearLayout llNpsCheckbox,
      @NonNull TextView ratingstring1, @NonNull TextView ratingstring2,
      @NonNull RelativeLayout rlRating) {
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
    this.llNpsCheckbox = llNpsCheckbox;
    this.ratingstring1 = ratingstring1;
    this.ratingstring2 = ratingstring2;
    this.rlRating = rlRating;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRatingCheckboxHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRatingCheckboxHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params; the view is added below when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(AppResources.layout.layout_rating_checkbox_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRatingCheckboxHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The lookup order places cb_rate10 after cb_rate1 and before cb_rate2; for example, if
    // cb_rate2 and cb_rate10 are both absent, the exception names cb_rate10 because its check runs
    // first.
    missingId: {
      id = AppResources.Ids.cb_rate0;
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

      // The LinearLayout, the two text views and the RelativeLayout are checked after all eleven
      // checkboxes, so they are reported missing only when every checkbox exists.
      id = AppResources.Ids.ll_nps_checkbox;
      LinearLayout llNpsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (llNpsCheckbox == null) {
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

      id = AppResources.Ids.rl_rating;
      RelativeLayout rlRating = ViewBindings.findChildViewById(rootView, id);
      if (rlRating == null) {
        break missingId;
      }

      // Argument order must match the constructor; swapping two checkbox arguments would still
      // compile, since they share a type, but would bind the wrong views.
      return new LayoutRatingCheckboxHeaderBinding((ConstraintLayout) rootView, cbRate0, cbRate1,
          cbRate10, cbRate2, cbRate3, cbRate4, cbRate5, cbRate6, cbRate7, cbRate8, cbRate9,
          llNpsCheckbox, ratingstring1, ratingstring2, rlRating);
    }
    // A root that is not a ViewGroup makes every lookup return null, so the first check fails and
    // the name resolved here is cb_rate0.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
