/*
 * Binds the views of the mfa_layout resource to typed final fields, so callers reach each child
 * directly instead of looking it up. The inflate overloads build the view tree and pass its root
 * to bind. bind finds each child id under that root, casts it to the widget type the field expects
 * and hands the views, in order, to the private constructor. If any lookup returns null, bind
 * stops there and throws a NullPointerException naming the missing id's resource. A finished
 * binding keeps the same view references for its whole life.
 */
package com.ralvirio.mobile.domain_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.renvetro.mobile.framework.ui.views.CitiBorderOtpEditText;
import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.framework.ui.views.pin.KeyboardView;
import com.renvetro.mobile.framework.ui.views.pin.PinCodeRoundView;
import com.ralvirio.mobile.domain_common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Each instance wraps one inflated tree, and bind is the only way to create one. Two calls to bind
 * on the same root give two holders that point at the same views.
 */
public final class MfaLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the root to FrameLayout, so a layout
   * whose top element is another type cannot produce a binding.
   */
  private final FrameLayout rootView;

  public final CitiButton autoSMSContinue;

  public final LinearLayout autoSMSContinueLayout;

  public final LinearLayout autoSMSLayout;

  public final CitiBorderOtpEditText autoSMSOTP;

  public final TextView autoSMSTitle;

  public final TextView cancelButton;

  public final PinCodeRoundView citipasscode;

  public final ImageView headerIcon;

  public final TextView mfaAuthCode;

  public final TextView mfaAuthContent;

  public final TextView mfaAuthContent1;

  public final LinearLayout mfaContentLL;

  public final LinearLayout mfaDailogMoreOptionsLL;

  public final RelativeLayout mfaDynamicContentLL;

  public final KeyboardView mfaKeyboard;

  public final LinearLayout mfaOtpGeneratorLL;

  public final LinearLayout mfaPrgressLL;

  public final ProgressBar mfaProgressView;

  public final ConstraintLayout mfaRL;

  public final TextView mfaSubTitle;

  public final TextView mfaTitleHeader;

  public final ImageView mfsDialogOptionsArrowTxt;

  public final Space moreOptionsSpace;

  public final TextView optionstxt;

  public final TextView otpGeneratorBtn;

  public final Space pinSpace;

  public final TextView resendBtn;

  public final ProgressBar resendLoader;

  public final LinearLayout resendPrgrsBarLL;

  public final LinearLayout resendSmsLL;

  public final TextView resendsmsBtn;

  public final TextView resetUnlockCodeBtn;

  public final TextView resetUnlockCodeTxtView;

  public final LinearLayout resetUnlockLL;

  public final TextView sendOtpViaSmsBtn;

  /**
   * Typed as plain View, so bind applies no cast here and any widget under this id is accepted.
   */
  public final View separator;

  public final Space space;

  /**
   * Private, so every instance comes from bind, which returns only after every lookup has found a
   * view; no field is left null. The arguments are positional and many share the type TextView.
   * Swapping two of them would still compile but would wire a field to the wrong view, so the
   * order here must match the call in bind.
   */
  private MfaLayoutBinding(FrameLayout rootView, CitiButton autoSMSContinue,
      LinearLayout autoSMSContinueLayout, LinearLayout autoSMSLayout,
      CitiBorderOtpEditText autoSMSOTP, TextView autoSMSTitle,
      TextView cancelButton, PinCodeRoundView citipasscode,
      ImageView headerIcon, TextView mfaAuthCode, TextView mfaAuthContent,
      TextView mfaAuthContent1, LinearLayout mfaContentLL,
      LinearLayout mfaDailogMoreOptionsLL, RelativeLayout mfaDynamicContentLL,
      KeyboardView mfaKeyboard, LinearLayout mfaOtpGeneratorLL,
      LinearLayout mfaPrgressLL, ProgressBar mfaProgressView,
      ConstraintLayout mfaRL, TextView mfaSubTitle,
      TextView mfaTitleHeader, ImageView mfsDialogOptionsArrowTxt,
      Space moreOptionsSpace, TextView optionstxt,
      TextView otpGeneratorBtn, Space pinSpace, TextView resendBtn,
      ProgressBar resendLoader, LinearLayout resendPrgrsBarLL,
      LinearLayout resendSmsLL, TextView resendsmsBtn,
      TextView resetUnlockCodeBtn, TextView resetUnlockCodeTxtView,
      LinearLayout resetUnlockLL, TextView sendOtpViaSmsBtn,
      View separator, Space space) {
    this.rootView = rootView;
    this.autoSMSContinue = autoSMSContinue;
    this.autoSMSContinueLayout = autoSMSContinueLayout;
    this.autoSMSLayout = autoSMSLayout;
    this.autoSMSOTP = autoSMSOTP;
    this.autoSMSTitle = autoSMSTitle;
    this.cancelButton = cancelButton;
    this.citipasscode = citipasscode;
    this.headerIcon = headerIcon;
    this.mfaAuthCode = mfaAuthCode;
    this.mfaAuthContent = mfaAuthContent;
    this.mfaAuthContent1 = mfaAuthContent1;
    this.mfaContentLL = mfaContentLL;
    this.mfaDailogMoreOptionsLL = mfaDailogMoreOptionsLL;
    this.mfaDynamicContentLL = mfaDynamicContentLL;
    this.mfaKeyboard = mfaKeyboard;
    this.mfaOtpGeneratorLL = mfaOtpGeneratorLL;
    this.mfaPrgressLL = mfaPrgressLL;
    this.mfaProgressView = mfaProgressView;
    this.mfaRL = mfaRL;
    this.mfaSubTitle = mfaSubTitle;
    this.mfaTitleHeader = mfaTitleHeader;
    this.mfsDialogOptionsArrowTxt = mfsDialogOptionsArrowTxt;
    this.moreOptionsSpace = moreOptionsSpace;
    this.optionstxt = optionstxt;
    this.otpGeneratorBtn = otpGeneratorBtn;
    this.pinSpace = pinSpace;
    this.resendBtn = resendBtn;
    this.resendLoader = resendLoader;
    this.resendPrgrsBarLL = resendPrgrsBarLL;
    this.resendSmsLL = resendSmsLL;
    this.resendsmsBtn = resendsmsBtn;
    this.resetUnlockCodeBtn = resetUnlockCodeBtn;
    this.resetUnlockCodeTxtView = resetUnlockCodeTxtView;
    this.resetUnlockLL = resetUnlockLL;
    this.sendOtpViaSmsBtn = sendOtpViaSmsBtn;
    this.separator = separator;
    this.space = space;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout. Callers can then use frame-specific
   * methods on the root without a cast.
   */
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false. The root is therefore left detached, and the caller must add
   * it to a window or container. With no parent, the inflater has no ViewGroup from which to build
   * layout parameters for the root.
   */
  public static MfaLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, because parent.addView would then throw a
   * NullPointerException.
   */
  public static MfaLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and attaches by hand afterwards. Passing parent
    // still lets the inflater build the root's layout parameters from the parent's type. The
    // return value is then the inflated root itself, not the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.mfa_layout, parent, false);
    // The root is added before bind runs. If bind then throws for a missing view, the partly
    // usable root is already inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere, for example one set as an activity's content.
   * Lookups start from rootView, so it must be the top of the mfa_layout tree and not a child of
   * it.
   */
  public static MfaLayoutBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A break leaves the labeled block, skips the constructor call and lands on the throw below.
    // At that point id still holds the id that failed. For example, if autoSMSContinue is found
    // but autoSMSContinueLayout is not, id equals R.id.autoSMSContinueLayout when the break runs.
    // The error then names that id, and no later ids are checked.
    missingId: {
      id = R.id.autoSMSContinue;
      // The cast runs after the lookup. A view that has this id but a different widget type raises
      // a ClassCastException here, not the NullPointerException below.
      CitiButton autoSMSContinue = (CitiButton) ViewBindings.findChildViewById(rootView, id);
      if (autoSMSContinue == null) {
        break missingId;
      }

      id = R.id.autoSMSContinueLayout;
      LinearLayout autoSMSContinueLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (autoSMSContinueLayout == null) {
        break missingId;
      }

      id = R.id.autoSMSLayout;
      LinearLayout autoSMSLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (autoSMSLayout == null) {
        break missingId;
      }

      id = R.id.autoSMSOTP;
      CitiBorderOtpEditText autoSMSOTP = (CitiBorderOtpEditText) ViewBindings.findChildViewById(rootView, id);
      if (autoSMSOTP == null) {
        break missingId;
      }

      id = R.id.autoSMSTitle;
      TextView autoSMSTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (autoSMSTitle == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      TextView cancelButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.citipasscode;
      // Needs the pin widget type from the framework's pin package. A plain view under this id
      // would fail the cast.
      PinCodeRoundView citipasscode = (PinCodeRoundView) ViewBindings.findChildViewById(rootView, id);
      if (citipasscode == null) {
        break missingId;
      }

      id = R.id.headerIcon;
      ImageView headerIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (headerIcon == null) {
        break missingId;
      }

      // Layout ids use underscores, while fields use camel case. Search the layout for
      // mfa_auth_code, not mfaAuthCode, when changing this entry.
      id = R.id.mfa_auth_code;
      TextView mfaAuthCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mfaAuthCode == null) {
        break missingId;
      }

      id = R.id.mfa_auth_content;
      TextView mfaAuthContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mfaAuthContent == null) {
        break missingId;
      }

      // The id mfa_auth_content_1 maps to the field mfaAuthContent1. The numeric suffix stays
      // attached in the field name.
      id = R.id.mfa_auth_content_1;
      TextView mfaAuthContent1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mfaAuthContent1 == null) {
        break missingId;
      }

      // Most layout groups in this file are cast to LinearLayout. Changing a container's type in
      // the layout means changing the matching cast, field type and constructor parameter
      // together.
      id = R.id.mfa_contentLL;
      LinearLayout mfaContentLL = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mfaContentLL == null) {
        break missingId;
      }

      id = R.id.mfa_dailog_moreOptionsLL;
      LinearLayout mfaDailogMoreOptionsLL = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mfaDailogMoreOptionsLL == null) {
        break missingId;
      }

      id = R.id.mfa_dynamicContentLL;
      // Unlike the other groups, this container is expected to be a RelativeLayout, and the one
      // under mfaRL a ConstraintLayout.
      RelativeLayout mfaDynamicContentLL = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (mfaDynamicContentLL == null) {
        break missingId;
      }

      id = R.id.mfa_keyboard;
      KeyboardView mfaKeyboard = (KeyboardView) ViewBindings.findChildViewById(rootView, id);
      if (mfaKeyboard == null) {
        break missingId;
      }

      id = R.id.mfa_otpGeneratorLL;
      LinearLayout mfaOtpGeneratorLL = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mfaOtpGeneratorLL == null) {
        break missingId;
      }

      id = R.id.mfaPrgressLL;
      LinearLayout mfaPrgressLL = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mfaPrgressLL == null) {
        break missingId;
      }

      id = R.id.mfa_progressView;
      ProgressBar mfaProgressView = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (mfaProgressView == null) {
        break missingId;
      }

      id = R.id.mfaRL;
      ConstraintLayout mfaRL = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (mfaRL == null) {
        break missingId;
      }

      id = R.id.mfa_subTitle;
      TextView mfaSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mfaSubTitle == null) {
        break missingId;
      }

      id = R.id.mfa_titleHeader;
      TextView mfaTitleHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mfaTitleHeader == null) {
        break missingId;
      }

      // Cast to ImageView. The layout element under this id must be an ImageView or a subclass of
      // it.
      id = R.id.mfs_dialog_optionsArrowTxt;
      ImageView mfsDialogOptionsArrowTxt = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mfsDialogOptionsArrowTxt == null) {
        break missingId;
      }

      // The layout's more_options_space id becomes the field moreOptionsSpace, in the same way
      // that pin_space becomes pinSpace below.
      id = R.id.more_options_space;
      Space moreOptionsSpace = (Space) ViewBindings.findChildViewById(rootView, id);
      if (moreOptionsSpace == null) {
        break missingId;
      }

      id = R.id.optionstxt;
      TextView optionstxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (optionstxt == null) {
        break missingId;
      }

      id = R.id.otpGeneratorBtn;
      TextView otpGeneratorBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (otpGeneratorBtn == null) {
        break missingId;
      }

      id = R.id.pin_space;
      Space pinSpace = (Space) ViewBindings.findChildViewById(rootView, id);
      if (pinSpace == null) {
        break missingId;
      }

      id = R.id.resendBtn;
      TextView resendBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (resendBtn == null) {
        break missingId;
      }

      id = R.id.resendLoader;
      ProgressBar resendLoader = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (resendLoader == null) {
        break missingId;
      }

      id = R.id.resendPrgrsBarLL;
      LinearLayout resendPrgrsBarLL = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (resendPrgrsBarLL == null) {
        break missingId;
      }

      id = R.id.resendSmsLL;
      LinearLayout resendSmsLL = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (resendSmsLL == null) {
        break missingId;
      }

      id = R.id.resendsmsBtn;
      TextView resendsmsBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (resendsmsBtn == null) {
        break missingId;
      }

      id = R.id.resetUnlockCodeBtn;
      TextView resetUnlockCodeBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (resetUnlockCodeBtn == null) {
        break missingId;
      }

      id = R.id.resetUnlockCodeTxtView;
      TextView resetUnlockCodeTxtView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (resetUnlockCodeTxtView == null) {
        break missingId;
      }

      id = R.id.resetUnlockLL;
      LinearLayout resetUnlockLL = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (resetUnlockLL == null) {
        break missingId;
      }

      id = R.id.sendOtpViaSmsBtn;
      TextView sendOtpViaSmsBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sendOtpViaSmsBtn == null) {
        break missingId;
      }

      id = R.id.separator;
      // No cast is applied, so only a missing view, not a wrong type, can stop the binding at this
      // id.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // This is the last lookup, and reaching the return means every earlier check passed.
      id = R.id.space;
      Space space = (Space) ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // The root cast happens only after all children are found. A root of another type holding
      // every child therefore fails here with a ClassCastException. The argument order must stay
      // in step with the constructor's parameter list.
      return new MfaLayoutBinding((FrameLayout) rootView, autoSMSContinue, autoSMSContinueLayout,
          autoSMSLayout, autoSMSOTP, autoSMSTitle, cancelButton, citipasscode, headerIcon,
          mfaAuthCode, mfaAuthContent, mfaAuthContent1, mfaContentLL, mfaDailogMoreOptionsLL,
          mfaDynamicContentLL, mfaKeyboard, mfaOtpGeneratorLL, mfaPrgressLL, mfaProgressView, mfaRL,
          mfaSubTitle, mfaTitleHeader, mfsDialogOptionsArrowTxt, moreOptionsSpace, optionstxt,
          otpGeneratorBtn, pinSpace, resendBtn, resendLoader, resendPrgrsBarLL, resendSmsLL,
          resendsmsBtn, resetUnlockCodeBtn, resetUnlockCodeTxtView, resetUnlockLL, sendOtpViaSmsBtn,
          separator, space);
    }
    // Reached only through a break. getResourceName turns the numeric id into its package:id/entry
    // form, so the message shows the layout name of the view, such as the entry for resendBtn,
    // rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers catching this see the full resource name appended to the fixed prefix. The lookup
    // above can itself throw if the id has no resource entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
