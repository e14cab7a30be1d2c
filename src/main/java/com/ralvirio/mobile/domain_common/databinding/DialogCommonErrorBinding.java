/*
 * Gives typed access to the dialog_common_error layout, a ConstraintLayout holding a button, two
 * text labels, an image and four Guidelines. inflate creates the tree and passes it to bind, which
 * resolves the eight children in a fixed order and only then calls the private constructor. A
 * missing child ends in an exception instead of a partial binding. The finished object holds only
 * final view references, so callers read and configure those views directly.
 */
package com.ralvirio.mobile.domain_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.renvetro.mobile.framework.ui.views.SecondaryButton;
import com.ralvirio.mobile.domain_common.AppResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogCommonErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SecondaryButton btnContinue;

  /**
   * Guidelines are required just like the visible views: a layout lacking gdlEnd12 fails to bind
   * exactly as it would if btnContinue were missing.
   */
  @NonNull
  public final Guideline gdlEnd12;

  @NonNull
  public final Guideline gdlEnd16;

  @NonNull
  public final Guideline gdlStart12;

  @NonNull
  public final Guideline gdlStart16;

  @NonNull
  public final TextView labelErrorDesc;

  @NonNull
  public final TextView labelHeader;

  @NonNull
  public final ImageView tickedImg;

  /**
   * After the root, the argument order matches bind's lookup order, which keeps the call at the
   * end of bind aligned with this list.
   */
  private DialogCommonErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull SecondaryButton btnContinue, @NonNull Guideline gdlEnd12,
      @NonNull Guideline gdlEnd16, @NonNull Guideline gdlStart12, @NonNull Guideline gdlStart16,
      @NonNull TextView labelErrorDesc, @NonNull TextView labelHeader,
      @NonNull ImageView tickedImg) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.gdlEnd12 = gdlEnd12;
    this.gdlEnd16 = gdlEnd16;
    this.gdlStart12 = gdlStart12;
    this.gdlStart16 = gdlStart16;
    this.labelErrorDesc = labelErrorDesc;
    this.labelHeader = labelHeader;
    this.tickedImg = tickedImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the inflated root gets no parent-derived layout
    // parameters and the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the dialog's own root, which bind expects; a
    // true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(AppResources.layout.dialog_common_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, and each child found by ID must match its declared class,
   * or a ClassCastException escapes instead of the missing-view exception.
   */
  @NonNull
  public static DialogCommonErrorBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A break from any null check lands after this block with id naming the failed child; for
    // example, if labelHeader is absent, the six lookups before it succeed, tickedImg is never
    // searched for, and the message names labelHeader.
    missingId: {
      id = AppResources.ViewIds.btnContinue;
      SecondaryButton btnContinue = (SecondaryButton) ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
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

      id = AppResources.ViewIds.gdlStart16;
      Guideline gdlStart16 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (gdlStart16 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.labelErrorDesc;
      TextView labelErrorDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelErrorDesc == null) {
        break missingId;
      }

      id = AppResources.ViewIds.labelHeader;
      TextView labelHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelHeader == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tickedImg;
      ImageView tickedImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tickedImg == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned views, so the constructor never receives
      // null.
      return new DialogCommonErrorBinding((ConstraintLayout) rootView, btnContinue, gdlEnd12,
          gdlEnd16, gdlStart12, gdlStart16, labelErrorDesc, labelHeader, tickedImg);
    }
    // getResourceName gives the full package:type/entry form, so the message identifies the exact
    // view ID rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
