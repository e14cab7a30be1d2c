/*
 * Declares typed view references for the bottom_sheet_atm_pin_validation layout: a container, a
 * close icon, two texts, a PinCodeRoundView and a KeyboardView. It also declares the static bind
 * and inflate entry points that produce them. Every entry point resolves through the base class
 * with this layout's resource id and casts the result to this type. Fields are assigned once in
 * the constructor and stay fixed for the binding's life.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.framework.ui.views.pin.KeyboardView;
import com.renvetro.mobile.framework.ui.views.pin.PinCodeRoundView;

public abstract class BottomSheetAtmPinValidationBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final KeyboardView mfaKeyboard;

  @NonNull
  public final PinCodeRoundView pinCodeView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvHeader;

  /**
   * Subclasses pass the views in this order. _localFieldCount is the number of observable slots
   * the subclass tracks.
   */
  protected BottomSheetAtmPinValidationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout container, ImageView ivClose, KeyboardView mfaKeyboard,
      PinCodeRoundView pinCodeView, TextView tvDesc, TextView tvHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.ivClose = ivClose;
    this.mfaKeyboard = mfaKeyboard;
    this.pinCodeView = pinCodeView;
    this.tvDesc = tvDesc;
    this.tvHeader = tvHeader;
  }

  /**
   * Uses the default component. The view should come from bottom_sheet_atm_pin_validation, since
   * the result is cast to this type.
   */
  public static BottomSheetAtmPinValidationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetAtmPinValidationBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (BottomSheetAtmPinValidationBinding)bind(component, view, R.layout.bottom_sheet_atm_pin_validation);
  }

  @NonNull
  public static BottomSheetAtmPinValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the tree is added under root. With false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomSheetAtmPinValidationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetAtmPinValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both four-argument and two-argument inflate paths end in inflateInternal with this layout's
    // id.
    return (BottomSheetAtmPinValidationBinding)inflateInternal(inflater, R.layout.bottom_sheet_atm_pin_validation, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static BottomSheetAtmPinValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false, matching inflate(inflater).
    return (BottomSheetAtmPinValidationBinding)inflateInternal(inflater, R.layout.bottom_sheet_atm_pin_validation, null, false, component);
  }
}
