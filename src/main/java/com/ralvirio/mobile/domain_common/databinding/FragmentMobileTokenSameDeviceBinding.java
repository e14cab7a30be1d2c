/*
 * Binds the layout whose root is a ScrollView and keeps ten of its child views, among them an
 * unlock-code text field and a phone disclaimer text view. Both inflate overloads end in bind.
 * bind resolves each child by id under the root and calls the private constructor only when every
 * lookup returned a view. The first id that cannot be found stops the lookups, and bind throws a
 * NullPointerException carrying that id's resource name, so a layout without any of these ids
 * fails as soon as it is bound.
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
 * Fields are final and set only by the private constructor, so each instance keeps the same ten
 * views plus the root for its whole life.
 */
public final class FragmentMobileTokenSameDeviceBinding implements ViewBinding {
  /**
   * The ScrollView root; getRoot returns it with that narrowed type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SecondaryButton btnClose;

  @NonNull
  public final PrimaryButton btnNext;

  @NonNull
  public final CUTextField editTextUnlockCode;

  @NonNull
  public final Guideline gdlEnd;

  @NonNull
  public final Guideline gdlStart;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtHeader;

  @NonNull
  public final TextView txtPhoneDisclaimer;

  @NonNull
  public final CUTextLink txtUseTelmeNo;

  @NonNull
  public final CUTextLink txtUseSms;

  /**
   * Private so that instances come only from bind, which has null-checked every argument before
   * this call.
   */
  private FragmentMobileTokenSameDeviceBinding(@NonNull ScrollView rootView,
      @NonNull SecondaryButton btnClose, @NonNull PrimaryButton btnNext,
      @NonNull CUTextField editTextUnlockCode, @NonNull Guideline gdlEnd,
      @NonNull Guideline gdlStart, @NonNull TextView txtDescription, @NonNull TextView txtHeader,
      @NonNull TextView txtPhoneDisclaimer, @NonNull CUTextLink txtUseTelmeNo,
      @NonNull CUTextLink txtUseSms) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnNext = btnNext;
    this.editTextUnlockCode = editTextUnlockCode;
    this.gdlEnd = gdlEnd;
    this.gdlStart = gdlStart;
    this.txtDescription = txtDescription;
    this.txtHeader = txtHeader;
    this.txtPhoneDisclaimer = txtPhoneDisclaimer;
    this.txtUseTelmeNo = txtUseTelmeNo;
    this.txtUseSms = txtUseSms;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so nothing is added to a container.
   */
  @NonNull
  public static FragmentMobileTokenSameDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMobileTokenSameDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root rather than parent, which
    // is what bind must receive; the view is attached on the next lines when asked.
    View root = inflater.inflate(AppResources.layout.fragment_mobile_token_same_device, parent, false);
    if (attachToParent) {
      // Throws NullPointerException here if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMobileTokenSameDeviceBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one ends the lookup.
    int id;
    // Breaking out of this block skips the constructor call and reaches the throw, with id holding
    // the last id tried.
    missingId: {
      id = AppResources.ViewIds.btnClose;
      SecondaryButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnNext;
      PrimaryButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // The id edit_text_unlock_code fills the field editTextUnlockCode, so the two names must be
      // kept in step by hand when either changes.
      id = AppResources.ViewIds.edit_text_unlock_code;
      CUTextField editTextUnlockCode = ViewBindings.findChildViewById(rootView, id);
      if (editTextUnlockCode == null) {
        break missingId;
      }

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

      // txtPhoneDisclaimer is required here, so a layout without it fails binding at this step
      // even when all earlier views are present.
      id = AppResources.ViewIds.txtPhoneDisclaimer;
      TextView txtPhoneDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (txtPhoneDisclaimer == null) {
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

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if
      // rootView is not a ScrollView.
      return new FragmentMobileTokenSameDeviceBinding((ScrollView) rootView, btnClose, btnNext,
          editTextUnlockCode, gdlEnd, gdlStart, txtDescription, txtHeader, txtPhoneDisclaimer,
          txtUseTelmeNo, txtUseSms);
    }
    // Example: if txtPhoneDisclaimer is absent while the eight views before it exist, id equals
    // txtPhoneDisclaimer and the exception message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
