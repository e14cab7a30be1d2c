/*
 * Gives typed, final references to the views of a bottom-sheet layout: eleven rating check boxes,
 * title, description and two rating label texts, two images, three layout containers, and several
 * buttons. Callers either inflate the layout through one of the two inflate overloads or pass an
 * already inflated view to bind. Both paths end in bind, which resolves every view once and hands
 * them all to the private constructor. No lookup happens after that, so each field keeps the view
 * it was given for the life of the binding.
 */
package com.ralvirio.mobile.domain_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.framework.ui.views.PrimaryButton;
import com.renvetro.mobile.framework.ui.views.SecondaryButton;
import com.ralvirio.mobile.domain_common.R;

public final class BottomSheetNpsEnhancedBinding implements ViewBinding {
  /**
   * Top-level view of the layout, returned by getRoot; it is the same object as llMainLayout,
   * because bind fills both from the root view it was given.
   */
  private final LinearLayout rootView;

  public final SecondaryButton cancelBtn;

  /**
   * cbRate0 through cbRate10 are eleven separate fields, one per rating check box; nothing here
   * groups them or links their checked states.
   */
  public final CheckBox cbRate0;

  public final CheckBox cbRate1;

  public final CheckBox cbRate10;

  public final CheckBox cbRate2;

  public final CheckBox cbRate3;

  public final CheckBox cbRate4;

  public final CheckBox cbRate5;

  public final CheckBox cbRate6;

  public final CheckBox cbRate7;

  public final CheckBox cbRate8;

  public final CheckBox cbRate9;

  public final TextView descriptionTextView;

  public final ImageView imageComment;

  public final ImageView imageView;

  public final LinearLayout imgLyt;

  public final LinearLayout llHorizontalButton;

  /**
   * Not found by a child lookup: bind casts the root view itself into this field, so it and
   * getRoot refer to one object.
   */
  public final LinearLayout llMainLayout;

  public final PrimaryButton logoutBtn;

  public final LinearLayout npsCheckbox;

  public final CitiButton primaryButton;

  public final TextView ratingstring1;

  public final TextView ratingstring2;

  public final CitiButton secondaryButton;

  public final TextView titleTextView;

  /**
   * Private, so instances come only from bind, which has already checked every view argument
   * against null; the constructor only stores them.
   */
  private BottomSheetNpsEnhancedBinding(LinearLayout rootView,
      SecondaryButton cancelBtn, CheckBox cbRate0, CheckBox cbRate1,
      CheckBox cbRate10, CheckBox cbRate2, CheckBox cbRate3,
      CheckBox cbRate4, CheckBox cbRate5, CheckBox cbRate6,
      CheckBox cbRate7, CheckBox cbRate8, CheckBox cbRate9,
      TextView descriptionTextView, ImageView imageComment,
      ImageView imageView, LinearLayout imgLyt,
      LinearLayout llHorizontalButton, LinearLayout llMainLayout,
      PrimaryButton logoutBtn, LinearLayout npsCheckbox,
      CitiButton primaryButton, TextView ratingstring1,
      TextView ratingstring2, CitiButton secondaryButton,
      TextView titleTextView) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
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
    this.llHorizontalButton = llHorizontalButton;
    this.llMainLayout = llMainLayout;
    this.logoutBtn = logoutBtn;
    this.npsCheckbox = npsCheckbox;
    this.primaryButton = primaryButton;
    this.ratingstring1 = ratingstring1;
    this.ratingstring2 = ratingstring2;
    this.secondaryButton = secondaryButton;
    this.titleTextView = titleTextView;
  }

  /**
   * Narrowing the return type from View to LinearLayout lets callers use layout methods on the
   * root without a cast.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_ attributes on the layout's root element have no container
   * to be resolved against.
   */
  public static BottomSheetNpsEnhancedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so parent only supplies layout params and the inflated
   * root is what comes back; the root is then added by hand when attachToParent is true, and a
   * null parent with attachToParent true fails at addView with a NullPointerException.
   */
  public static BottomSheetNpsEnhancedBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_nps_enhanced, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of the bottom_sheet_nps_enhanced layout: it must be a LinearLayout or the
   * cast for llMainLayout throws ClassCastException, and every other listed id must be found
   * beneath it.
   */
  public static BottomSheetNpsEnhancedBinding bind(View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // id always holds the identifier of the lookup in progress, so after a break it names the view
    // that failed; lookups run in the order written, and cb_rate10 is checked right after
    // cb_rate1, so with both cb_rate10 and cb_rate2 absent the error names cb_rate10.
    missingId: {
      id = R.id.cancelBtn;
      SecondaryButton cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.cb_rate0;
      CheckBox cbRate0 = ViewBindings.findChildViewById(rootView, id);
      if (cbRate0 == null) {
        break missingId;
      }

      id = R.id.cb_rate1;
      CheckBox cbRate1 = ViewBindings.findChildViewById(rootView, id);
      if (cbRate1 == null) {
        break missingId;
      }

      id = R.id.cb_rate10;
      CheckBox cbRate10 = ViewBindings.findChildViewById(rootView, id);
      if (cbRate10 == null) {
        break missingId;
      }

      id = R.id.cb_rate2;
      CheckBox cbRate2 = ViewBindings.findChildViewById(rootView, id);
      if (cbRate2 == null) {
        break missingId;
      }

      id = R.id.cb_rate3;
      CheckBox cbRate3 = ViewBindings.findChildViewById(rootView, id);
      if (cbRate3 == null) {
        break missingId;
      }

      id = R.id.cb_rate4;
      CheckBox cbRate4 = ViewBindings.findChildViewById(rootView, id);
      if (cbRate4 == null) {
        break missingId;
      }

      id = R.id.cb_rate5;
      CheckBox cbRate5 = ViewBindings.findChildViewById(rootView, id);
      if (cbRate5 == null) {
        break missingId;
      }

      id = R.id.cb_rate6;
      CheckBox cbRate6 = ViewBindings.findChildViewById(rootView, id);
      if (cbRate6 == null) {
        break missingId;
      }

      id = R.id.cb_rate7;
      CheckBox cbRate7 = ViewBindings.findChildViewById(rootView, id);
      if (cbRate7 == null) {
        break missingId;
      }

      id = R.id.cb_rate8;
      CheckBox cbRate8 = ViewBindings.findChildViewById(rootView, id);
      if (cbRate8 == null) {
        break missingId;
      }

      id = R.id.cb_rate9;
      CheckBox cbRate9 = ViewBindings.findChildViewById(rootView, id);
      if (cbRate9 == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.imageComment;
      ImageView imageComment = ViewBindings.findChildViewById(rootView, id);
      if (imageComment == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imgLyt;
      LinearLayout imgLyt = ViewBindings.findChildViewById(rootView, id);
      if (imgLyt == null) {
        break missingId;
      }

      id = R.id.ll_horizontal_button;
      LinearLayout llHorizontalButton = ViewBindings.findChildViewById(rootView, id);
      if (llHorizontalButton == null) {
        break missingId;
      }

      // The root is taken directly rather than searched for, since findChildViewById looks only
      // among the root's descendants; if the root is not a LinearLayout this cast throws
      // ClassCastException before the logoutBtn lookup and the ones after it run.
      LinearLayout llMainLayout = (LinearLayout) rootView;

      id = R.id.logoutBtn;
      PrimaryButton logoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (logoutBtn == null) {
        break missingId;
      }

      id = R.id.nps_checkbox;
      LinearLayout npsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (npsCheckbox == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      CitiButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.ratingstring1;
      TextView ratingstring1 = ViewBindings.findChildViewById(rootView, id);
      if (ratingstring1 == null) {
        break missingId;
      }

      id = R.id.ratingstring2;
      TextView ratingstring2 = ViewBindings.findChildViewById(rootView, id);
      if (ratingstring2 == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      CitiButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root appears twice in the arguments, as the
      // private root and as llMainLayout.
      return new BottomSheetNpsEnhancedBinding((LinearLayout) rootView, cancelBtn, cbRate0, cbRate1,
          cbRate10, cbRate2, cbRate3, cbRate4, cbRate5, cbRate6, cbRate7, cbRate8, cbRate9,
          descriptionTextView, imageComment, imageView, imgLyt, llHorizontalButton, llMainLayout,
          logoutBtn, npsCheckbox, primaryButton, ratingstring1, ratingstring2, secondaryButton,
          titleTextView);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so a missing
    // cb_rate10 gives a message ending in id/cb_rate10.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though no argument was null; its message,
    // not its type, identifies which view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
