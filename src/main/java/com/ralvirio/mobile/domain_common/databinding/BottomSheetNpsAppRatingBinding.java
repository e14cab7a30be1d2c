/*
 * Holds typed references to the views of the bottom_sheet_nps_app_rating layout, whose root is a
 * CardView. Both inflate overloads build the layout and pass its root to bind. bind resolves every
 * required child by id and calls the private constructor only after all of them are found, so
 * every public field of a returned instance is non-null. If a required child is absent, bind stops
 * at the first one in its lookup order and throws a NullPointerException that names that id.
 */
package com.ralvirio.mobile.domain_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvirio.mobile.domain_common.AppResources;

public final class BottomSheetNpsAppRatingBinding implements ViewBinding {
  /**
   * Root of the inflated layout, reachable only through getRoot; bind casts the view it is given
   * to CardView before storing it here.
   */
  @NonNull
  private final CardView rootView;

  /**
   * cbRate0 through cbRate10 are eleven checkbox fields. Like every public field here, each is
   * assigned once in the constructor and is never null, because bind constructs only after every
   * lookup succeeds.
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
  public final ImageView closeBtn;

  @NonNull
  public final LinearLayout llNpsAppRating;

  @NonNull
  public final RelativeLayout llNpsBottomTextviews;

  @NonNull
  public final LinearLayout llNpsCheckbox;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView tvNpsBottomLeft;

  @NonNull
  public final TextView tvNpsBottomRight;


  /**
   * Private, so instances come only from bind. The parameters follow the sorted field order, which
   * puts cbRate10 between cbRate1 and cbRate2. The call in bind must pass arguments in exactly
   * this order, because many neighbouring parameters share a type and a swap would still compile.
   */
  private BottomSheetNpsAppRatingBinding(@NonNull CardView rootView, @NonNull CheckBox cbRate0,
      @NonNull CheckBox cbRate1, @NonNull CheckBox cbRate10, @NonNull CheckBox cbRate2,
      @NonNull CheckBox cbRate3, @NonNull CheckBox cbRate4, @NonNull CheckBox cbRate5,
      @NonNull CheckBox cbRate6, @NonNull CheckBox cbRate7, @NonNull CheckBox cbRate8,
      @NonNull CheckBox cbRate9, @NonNull ImageView closeBtn,
      @NonNull LinearLayout llNpsAppRating, @NonNull RelativeLayout llNpsBottomTextviews,
      @NonNull LinearLayout llNpsCheckbox, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView tvNpsBottomLeft, @NonNull TextView tvNpsBottomRight) {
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
    this.closeBtn = closeBtn;
    this.llNpsAppRating = llNpsAppRating;
    this.llNpsBottomTextviews = llNpsBottomTextviews;
    this.llNpsCheckbox = llNpsCheckbox;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.tvNpsBottomLeft = tvNpsBottomLeft;
    this.tvNpsBottomRight = tvNpsBottomRight;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the same CardView on every call, typed more narrowly than the ViewBinding interface
    // requires.
    return rootView;
  }

  @NonNull
  public static BottomSheetNpsAppRatingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent layout params and is attached nowhere, so the caller
    // must add getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetNpsAppRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than the parent;
    // a non-null parent still supplies the layout params for that root.
    View root = inflater.inflate(AppResources.layout.bottom_sheet_nps_app_rating, parent, false);
    // Attaching is done by hand after inflation, so attachToParent true requires a non-null
    // parent, or addView is called on null and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be the CardView root of this layout. Lookups run in a fixed order
   * and the first absent id is the one reported, so if cb_rate1 and closeBtn are both missing the
   * message names cb_rate1.
   */
  @NonNull
  public static BottomSheetNpsAppRatingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing, keeping its id for the error.
    int id;
    missingId: {
      id = AppResources.Ids.cb_rate0;
      // findChildViewById searches below rootView, not rootView itself, and returns null when no
      // view has the id. A view of the wrong widget type fails with a ClassCastException at this
      // assignment instead.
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

      id = AppResources.Ids.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = AppResources.Ids.ll_nps_app_rating;
      LinearLayout llNpsAppRating = ViewBindings.findChildViewById(rootView, id);
      if (llNpsAppRating == null) {
        break missingId;
      }

      id = AppResources.Ids.ll_nps_bottom_textviews;
      RelativeLayout llNpsBottomTextviews = ViewBindings.findChildViewById(rootView, id);
      if (llNpsBottomTextviews == null) {
        break missingId;
      }

      id = AppResources.Ids.ll_nps_checkbox;
      LinearLayout llNpsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (llNpsCheckbox == null) {
        break missingId;
      }

      id = AppResources.Ids.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = AppResources.Ids.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = AppResources.Ids.tv_nps_bottom_left;
      TextView tvNpsBottomLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvNpsBottomLeft == null) {
        break missingId;
      }

      id = AppResources.Ids.tv_nps_bottom_right;
      TextView tvNpsBottomRight = ViewBindings.findChildViewById(rootView, id);
      if (tvNpsBottomRight == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded; the CardView cast throws a
      // ClassCastException if bind was handed a root of another type.
      return new BottomSheetNpsAppRatingBinding((CardView) rootView, cbRate0, cbRate1, cbRate10,
          cbRate2, cbRate3, cbRate4, cbRate5, cbRate6, cbRate7, cbRate8, cbRate9, closeBtn,
          llNpsAppRating, llNpsBottomTextviews, llNpsCheckbox, textView2, textView3, tvNpsBottomLeft,
          tvNpsBottomRight);
    }
    // Reached only through a break, so id still holds the first missing view's id. getResourceName
    // turns it into the package:type/entry form for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails here, at bind time, instead of later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
