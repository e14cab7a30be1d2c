/*
 * Binds the layout whose root is a ConstraintLayout and holds 23 child views. Among them are
 * several nested containers (a ScrollView and three ConstraintLayouts), five buttons, two text
 * fields, a selection view, text views, text links, guidelines and a divider. inflate builds the
 * tree and passes its root to bind, which resolves every child by id anywhere under the root,
 * including inside the nested containers. The binding is built only when all 23 lookups succeed.
 * Otherwise bind throws a NullPointerException naming the first id that could not be found, in the
 * order the lookups run.
 */
package com.ralvirio.mobile.domain_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvetro.mobile.framework.ui.cpb.CUSelection;
import com.renvetro.mobile.framework.ui.cpb.CUTextField;
import com.renvetro.mobile.framework.ui.cpb.CUTextLink;
import com.renvetro.mobile.framework.ui.views.PrimaryButton;
import com.renvetro.mobile.framework.ui.views.SecondaryButton;
import com.ralvirio.mobile.domain_common.AppResources;

/**
 * All fields are final and set once in the private constructor, so every reference stays fixed for
 * the binding's lifetime.
 */
public final class FragmentOtpBinding implements ViewBinding {
  /**
   * The ConstraintLayout root, returned by getRoot; the nested containers below are separate
   * fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field name MFAConfirmIdentity comes from the id MFA_Confirm_Identity used in bind, so the
   * two must be kept in step by hand.
   */
  @NonNull
  public final ConstraintLayout MFAConfirmIdentity;

  @NonNull
  public final SecondaryButton btnClose;

  /**
   * btnClose and btnOTPClose are both SecondaryButton fields with distinct ids, so the layout must
   * provide both.
   */
  @NonNull
  public final SecondaryButton btnOTPClose;

  @NonNull
  public final PrimaryButton btnOTPNext;

  @NonNull
  public final PrimaryButton btnOTPSend;

  @NonNull
  public final Guideline gdlEnd;

  @NonNull
  public final Guideline gdlStart;

  @NonNull
  public final ImageView imgBtnBack;

  /**
   * layoutCGWScroll is a ScrollView nested under the ConstraintLayout root, not the root itself,
   * so getRoot never returns it.
   */
  @NonNull
  public final ScrollView layoutCGWScroll;

  @NonNull
  public final ConstraintLayout layoutEnterOTP;

  @NonNull
  public final ConstraintLayout layoutOtherMFaMethods;

  @NonNull
  public final CUSelection mPhoneSelection;

  @NonNull
  public final TextView txtOTPDes;

  @NonNull
  public final TextView txtOTPDisclaimer;

  @NonNull
  public final CUTextField txtPasscodeField;

  @NonNull
  public final TextView txtPhoneDes;

  @NonNull
  public final TextView txtPhoneDisclaimer;

  @NonNull
  public final TextView txtPhoneHeader;

  @NonNull
  public final CUTextField txtPhoneSelection;

  @NonNull
  public final CUTextLink txtResendPasscode;

  @NonNull
  public final CUTextLink txtUseMobileToken;

  @NonNull
  public final CUTextLink txtUseTelmeNo;

  /**
   * Typed as plain View, so any view class under this id satisfies the lookup, whereas the other
   * fields throw ClassCastException if their id holds a view of another class.
   */
  @NonNull
  public final View vDivider;

  /**
   * Private so that instances come only from bind, after each of the 23 arguments has been
   * null-checked.
   */
  private FragmentOtpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout MFAConfirmIdentity, @NonNull SecondaryButton btnClose,
      @NonNull SecondaryButton btnOTPClose, @NonNull PrimaryButton btnOTPNext,
      @NonNull PrimaryButton btnOTPSend, @NonNull Guideline gdlEnd, @NonNull Guideline gdlStart,
      @NonNull ImageView imgBtnBack, @NonNull ScrollView layoutCGWScroll,
      @NonNull ConstraintLayout layoutEnterOTP, @NonNull ConstraintLayout layoutOtherMFaMethods,
      @NonNull CUSelection mPhoneSelection, @NonNull TextView txtOTPDes,
      @NonNull TextView txtOTPDisclaimer, @NonNull CUTextField txtPasscodeField,
      @NonNull TextView txtPhoneDes, @NonNull TextView txtPhoneDisclaimer,
      @NonNull TextView txtPhoneHeader, @NonNull CUTextField txtPhoneSelection,
      @NonNull CUTextLink txtResendPasscode, @NonNull CUTextLink txtUseMobileToken,
      @NonNull CUTextLink txtUseTelmeNo, @NonNull View vDivider) {
    this.rootView = rootView;
    this.MFAConfirmIdentity = MFAConfirmIdentity;
    this.btnClose = btnClose;
    this.btnOTPClose = btnOTPClose;
    this.btnOTPNext = btnOTPNext;
    this.btnOTPSend = btnOTPSend;
    this.gdlEnd = gdlEnd;
    this.gdlStart = gdlStart;
    this.imgBtnBack = imgBtnBack;
    this.layoutCGWScroll = layoutCGWScroll;
    this.layoutEnterOTP = layoutEnterOTP;
    this.layoutOtherMFaMethods = layoutOtherMFaMethods;
    this.mPhoneSelection = mPhoneSelection;
    this.txtOTPDes = txtOTPDes;
    this.txtOTPDisclaimer = txtOTPDisclaimer;
    this.txtPasscodeField = txtPasscodeField;
    this.txtPhoneDes = txtPhoneDes;
    this.txtPhoneDisclaimer = txtPhoneDisclaimer;
    this.txtPhoneHeader = txtPhoneHeader;
    this.txtPhoneSelection = txtPhoneSelection;
    this.txtResendPasscode = txtResendPasscode;
    this.txtUseMobileToken = txtUseMobileToken;
    this.txtUseTelmeNo = txtUseTelmeNo;
    this.vDivider = vDivider;
  }

  /**
   * Narrows the return type to ConstraintLayout, matching the cast in bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument inflate with a null parent and attachToParent false.
   */
  @NonNull
  public static FragmentOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, which bind casts, rather
    // than parent; parent still supplies layout params.
    View root = inflater.inflate(AppResources.layout.fragment_otp, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtpBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one ends the lookup.
    int id;
    // Every failed lookup breaks out of this labeled block, skipping the return and reaching the
    // throw with id set to the id that failed.
    missingId: {
      // Lookups search the whole subtree beneath rootView, so views placed inside layoutEnterOTP
      // or layoutOtherMFaMethods are found here as well.
      id = AppResources.ViewIds.MFA_Confirm_Identity;
      ConstraintLayout MFAConfirmIdentity = ViewBindings.findChildViewById(rootView, id);
      if (MFAConfirmIdentity == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnClose;
      SecondaryButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnOTPClose;
      SecondaryButton btnOTPClose = ViewBindings.findChildViewById(rootView, id);
      if (btnOTPClose == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnOTPNext;
      PrimaryButton btnOTPNext = ViewBindings.findChildViewById(rootView, id);
      if (btnOTPNext == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnOTPSend;
      PrimaryButton btnOTPSend = ViewBindings.findChildViewById(rootView, id);
      if (btnOTPSend == null) {
        break missingId;
      }

      // The ids gdl_End and gdl_Start differ from the field names gdlEnd and gdlStart, so renaming
      // an id in the layout means editing these lines.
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

      id = AppResources.ViewIds.imgBtnBack;
      ImageView imgBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnBack == null) {
        break missingId;
      }

      id = AppResources.ViewIds.layoutCGWScroll;
      ScrollView layoutCGWScroll = ViewBindings.findChildViewById(rootView, id);
      if (layoutCGWScroll == null) {
        break missingId;
      }

      id = AppResources.ViewIds.layoutEnterOTP;
      ConstraintLayout layoutEnterOTP = ViewBindings.findChildViewById(rootView, id);
      if (layoutEnterOTP == null) {
        break missingId;
      }

      id = AppResources.ViewIds.layoutOtherMFaMethods;
      ConstraintLayout layoutOtherMFaMethods = ViewBindings.findChildViewById(rootView, id);
      if (layoutOtherMFaMethods == null) {
        break missingId;
      }

      // The local's CUSelection type decides the cast, so a view of another class under
      // mPhoneSelection throws ClassCastException here rather than failing the null check.
      id = AppResources.ViewIds.mPhoneSelection;
      CUSelection mPhoneSelection = ViewBindings.findChildViewById(rootView, id);
      if (mPhoneSelection == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtOTPDes;
      TextView txtOTPDes = ViewBindings.findChildViewById(rootView, id);
      if (txtOTPDes == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtOTPDisclaimer;
      TextView txtOTPDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (txtOTPDisclaimer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtPasscodeField;
      CUTextField txtPasscodeField = ViewBindings.findChildViewById(rootView, id);
      if (txtPasscodeField == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtPhoneDes;
      TextView txtPhoneDes = ViewBindings.findChildViewById(rootView, id);
      if (txtPhoneDes == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtPhoneDisclaimer;
      TextView txtPhoneDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (txtPhoneDisclaimer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtPhoneHeader;
      TextView txtPhoneHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtPhoneHeader == null) {
        break missingId;
      }

      // txtPhoneSelection is a CUTextField even though its name resembles mPhoneSelection, which
      // is a CUSelection; the two ids and types must not be swapped.
      id = AppResources.ViewIds.txtPhoneSelection;
      CUTextField txtPhoneSelection = ViewBindings.findChildViewById(rootView, id);
      if (txtPhoneSelection == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtResendPasscode;
      CUTextLink txtResendPasscode = ViewBindings.findChildViewById(rootView, id);
      if (txtResendPasscode == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtUseMobileToken;
      CUTextLink txtUseMobileToken = ViewBindings.findChildViewById(rootView, id);
      if (txtUseMobileToken == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtUseTelmeNo;
      CUTextLink txtUseTelmeNo = ViewBindings.findChildViewById(rootView, id);
      if (txtUseTelmeNo == null) {
        break missingId;
      }

      id = AppResources.ViewIds.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // Reached only when all 23 lookups succeeded; the cast throws ClassCastException if rootView
      // is not a ConstraintLayout.
      return new FragmentOtpBinding((ConstraintLayout) rootView, MFAConfirmIdentity, btnClose,
          btnOTPClose, btnOTPNext, btnOTPSend, gdlEnd, gdlStart, imgBtnBack, layoutCGWScroll,
          layoutEnterOTP, layoutOtherMFaMethods, mPhoneSelection, txtOTPDes, txtOTPDisclaimer,
          txtPasscodeField, txtPhoneDes, txtPhoneDisclaimer, txtPhoneHeader, txtPhoneSelection,
          txtResendPasscode, txtUseMobileToken, txtUseTelmeNo, vDivider);
    }
    // Example: if every view up to txtPhoneHeader exists but txtPhoneSelection does not, id was
    // last set to txtPhoneSelection, so the message ends with ":id/txtPhoneSelection" after the
    // package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
