/*
 * Binds the layout whose root is a ScrollView and keeps nine of its child views: two buttons, a
 * text field, two guidelines, two text views and two text links. inflate builds the view tree and
 * hands its root to bind. bind resolves each child by id beneath the root and builds the binding
 * only when all nine are found. If an id cannot be found, bind throws a NullPointerException
 * naming the first one that failed, in the order the lookups run.
 */
package com.ralvirio.mobile.domain_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvetro.mobile.framework.ui.cpb.CUTextField;
import com.renvetro.mobile.framework.ui.cpb.CUTextLink;
import com.renvetro.mobile.framework.ui.views.PrimaryButton;
import com.renvetro.mobile.framework.ui.views.SecondaryButton;
import com.ralvirio.mobile.domain_common.AppResources;

/**
 * All fields are final and assigned once in the private constructor, so the view references never
 * change after bind returns.
 */
public final class FragmentMobileTokenAnotherDeviceBinding implements ViewBinding {
  /**
   * The ScrollView root, returned by getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SecondaryButton btnClose;

  @NonNull
  public final PrimaryButton btnNext;

  @NonNull
  public final CUTextField editTextPasscode;

  @NonNull
  public final Guideline gdlEnd;

  @NonNull
  public final Guideline gdlStart;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtHeader;

  @NonNull
  public final CUTextLink txtUseTelmeNo;

  @NonNull
  public final CUTextLink txtUseSms;

  /**
   * Only bind calls this, and only after each argument has passed its null check.
   */
  private FragmentMobileTokenAnotherDeviceBinding(@NonNull ScrollView rootView,
      @NonNull SecondaryButton btnClose, @NonNull PrimaryButton btnNext,
      @NonNull CUTextField editTextPasscode, @NonNull Guideline gdlEnd, @NonNull Guideline gdlStart,
      @NonNull TextView txtDescription, @NonNull TextView txtHeader,
      @NonNull CUTextLink txtUseTelmeNo, @NonNull CUTextLink txtUseSms) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnNext = btnNext;
    this.editTextPasscode = editTextPasscode;
    this.gdlEnd = gdlEnd;
    this.gdlStart = gdlStart;
    this.txtDescription = txtDescription;
    this.txtHeader = txtHeader;
    this.txtUseTelmeNo = txtUseTelmeNo;
    this.txtUseSms = txtUseSms;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument inflate with a null parent and attachToParent false.
   */
  @NonNull
  public static FragmentMobileTokenAnotherDeviceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMobileTokenAnotherDeviceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned View is the layout's root, not parent. Attaching
    // happens on the next lines when requested, and parent must then be non-null.
    View root = inflater.inflate(AppResources.layout.fragment_mobile_token_another_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMobileTokenAnotherDeviceBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one ends the lookup.
    int id;
    // A null lookup breaks out of this block, skipping the return and landing on the throw with id
    // set to the id that failed.
    missingId: {
      id = AppResources.ViewIds.btnClose;
      // findChildViewById returns whatever type the local expects, so a view of another class
      // under this id makes the assignment throw ClassCastException.
      SecondaryButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnNext;
      PrimaryButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = AppResources.ViewIds.editTextPasscode;
      CUTextField editTextPasscode = ViewBindings.findChildViewById(rootView, id);
      if (editTextPasscode == null) {
        break missingId;
      }

      // The ids gdl_End and gdl_Start differ from the field names gdlEnd and gdlStart, so renaming
      // either id in the layout means changing these lines too.
      id = AppResources.ViewIds.gdl_End;
      Guideline gdlEnd = ViewBindings.findChildViewById(rootView, id);
      if (gdlEnd == null) {
        break missingId;
      }

      id = AppResources.ViewIds.gdl_Start;
      Guideline gdlStart = ViewBindings.findChildViewById(rootView, id);
      if (gdlStart == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtHeader;
      TextView txtHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtUseTelmeNo;
      CUTextLink txtUseTelmeNo = ViewBindings.findChildViewById(rootView, id);
      if (txtUseTelmeNo == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtUseSms;
      CUTextLink txtUseSms = ViewBindings.findChildViewById(rootView, id);
      if (txtUseSms == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the root
      // is not a ScrollView.
      return new FragmentMobileTokenAnotherDeviceBinding((ScrollView) rootView, btnClose, btnNext,
          editTextPasscode, gdlEnd, gdlStart, txtDescription, txtHeader, txtUseTelmeNo,
          txtUseSms);
    }
    // Example: with txtUseSms absent and every earlier view present, id was last set to txtUseSms,
    // so the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
