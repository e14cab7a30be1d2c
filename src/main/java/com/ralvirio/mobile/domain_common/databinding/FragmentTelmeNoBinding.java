/*
 * Wraps an inflated screen layout whose root is a ScrollView and exposes its two buttons, passcode
 * field, two guidelines, two text views and two link views as final fields. Callers either call
 * inflate, which inflates the layout and hands the root to bind, or call bind on a view tree they
 * already hold. bind looks up each child in a fixed order. It either builds the object with every
 * reference set or throws naming the first id it could not find, so a constructed instance never
 * holds a null view.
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

import com.renvetro.mobile.framework.ui.cpb.CUTextField;
import com.renvetro.mobile.framework.ui.cpb.CUTextLink;
import com.renvetro.mobile.framework.ui.views.PrimaryButton;
import com.renvetro.mobile.framework.ui.views.SecondaryButton;
import com.ralvirio.mobile.domain_common.AppResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentTelmeNoBinding implements ViewBinding {
  /**
   * Root of the tree, which getRoot returns typed as ScrollView so callers can place the whole
   * screen without a cast.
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
  public final CUTextLink txtUseMobileToken;

  @NonNull
  public final CUTextLink txtUseSms;

  /**
   * Private, so instances come only from bind, after it has checked that each view exists.
   */
  private FragmentTelmeNoBinding(@NonNull ScrollView rootView, @NonNull SecondaryButton btnClose,
      @NonNull PrimaryButton btnNext, @NonNull CUTextField editTextPasscode, @NonNull Guideline gdlEnd,
      @NonNull Guideline gdlStart, @NonNull TextView txtDescription, @NonNull TextView txtHeader,
      @NonNull CUTextLink txtUseMobileToken, @NonNull CUTextLink txtUseSms) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnNext = btnNext;
    this.editTextPasscode = editTextPasscode;
    this.gdlEnd = gdlEnd;
    this.gdlStart = gdlStart;
    this.txtDescription = txtDescription;
    this.txtHeader = txtHeader;
    this.txtUseMobileToken = txtUseMobileToken;
    this.txtUseSms = txtUseSms;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTelmeNoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTelmeNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without adding
    // the view, and the add below happens only on request; when attachToParent is true, parent
    // must not be null or addView throws a NullPointerException.
    View root = inflater.inflate(AppResources.layout.fragment_security_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTelmeNoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Ids are tried in the order written, btnClose first and txtUseSms last; if txtHeader and
    // txtUseSms are both absent, the message names txtHeader because the block is left at the
    // first failure.
    missingId: {
      id = AppResources.Ids.btnClose;
      SecondaryButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = AppResources.Ids.btnNext;
      PrimaryButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = AppResources.Ids.editTextPasscode;
      CUTextField editTextPasscode = ViewBindings.findChildViewById(rootView, id);
      if (editTextPasscode == null) {
        break missingId;
      }

      id = AppResources.Ids.gdl_End;
      Guideline gdlEnd = ViewBindings.findChildViewById(rootView, id);
      if (gdlEnd == null) {
        break missingId;
      }

      id = AppResources.Ids.gdl_Start;
      Guideline gdlStart = ViewBindings.findChildViewById(rootView, id);
      if (gdlStart == null) {
        break missingId;
      }

      id = AppResources.Ids.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = AppResources.Ids.txtHeader;
      TextView txtHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      id = AppResources.Ids.txtUseMobileToken;
      CUTextLink txtUseMobileToken = ViewBindings.findChildViewById(rootView, id);
      if (txtUseMobileToken == null) {
        break missingId;
      }

      id = AppResources.Ids.txtUseSms;
      CUTextLink txtUseSms = ViewBindings.findChildViewById(rootView, id);
      if (txtUseSms == null) {
        break missingId;
      }

      // The ScrollView cast runs only after every child was found, so a root of another type fails
      // here with a ClassCastException rather than the missing-view message.
      return new FragmentTelmeNoBinding((ScrollView) rootView, btnClose, btnNext,
          editTextPasscode, gdlEnd, gdlStart, txtDescription, txtHeader, txtUseMobileToken,
          txtUseSms);
    }
    // id still holds the value that caused the break, and getResourceName turns it into a full
    // name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
