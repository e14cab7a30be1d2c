/*
 * Holds typed references to the views of the odyssey_bs_biometric_user_registration bottom sheet:
 * a ConstraintLayout root with an image, two statement texts, a CitiSwitch toggle, a terms text
 * and a CUCiruclarProgressButton. It also exposes static factories that inflate or bind that
 * layout. Overloads without a component argument pass DataBindingUtil's default component to the
 * deprecated overloads, which hand the layout id to ViewDataBinding and cast the result. A
 * concrete subclass locates the views and passes them to the constructor, which stores each one in
 * a final field.
 */
package com.renvetro.mobile.pt3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.framework.ui.views.CitiSwitch;

import odyssey.citi.com.loading.CUCiruclarProgressButton;

public abstract class OdysseyBsBiometricUserRegistrationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView createImageView;

  @NonNull
  public final ConstraintLayout estatementLayout;

  @NonNull
  public final CUCiruclarProgressButton registerAndContinue;

  @NonNull
  public final TextView termsAndConditions;

  @NonNull
  public final CitiSwitch toggleSwitch;

  @NonNull
  public final TextView txtEstatementDesc;

  @NonNull
  public final TextView txtEstatementTitle;

  /**
   * Arguments follow alphabetical field order; the three TextView parameters are interchangeable
   * as far as the compiler is concerned, so a misordered call could bind txtEstatementDesc and
   * txtEstatementTitle to each other's views without any error.
   */
  protected OdysseyBsBiometricUserRegistrationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView createImageView, ConstraintLayout estatementLayout,
      CUCiruclarProgressButton registerAndContinue, TextView termsAndConditions,
      CitiSwitch toggleSwitch, TextView txtEstatementDesc, TextView txtEstatementTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.createImageView = createImageView;
    this.estatementLayout = estatementLayout;
    this.registerAndContinue = registerAndContinue;
    this.termsAndConditions = termsAndConditions;
    this.toggleSwitch = toggleSwitch;
    this.txtEstatementDesc = txtEstatementDesc;
    this.txtEstatementTitle = txtEstatementTitle;
  }

  @NonNull
  public static OdysseyBsBiometricUserRegistrationBinding bind(@NonNull View view) {
    // Falls back to DataBindingUtil's default component, which may be null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OdysseyBsBiometricUserRegistrationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OdysseyBsBiometricUserRegistrationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only if the binding that ViewDataBinding builds for this layout id is of
    // this class, so the view must come from odyssey_bs_biometric_user_registration.
    return (OdysseyBsBiometricUserRegistrationBinding)bind(component, view, com.renvetro.mobile.pt3.R.layout.odyssey_bs_biometric_user_registration);
  }

  @Deprecated
  @NonNull
  public static OdysseyBsBiometricUserRegistrationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is false, root is used only for layout parameters, and the caller adds the
    // returned binding's root view.
    return (OdysseyBsBiometricUserRegistrationBinding)inflateInternal(inflater, com.renvetro.mobile.pt3.R.layout.odyssey_bs_biometric_user_registration, root, attachToRoot, component);
  }

  @NonNull
  public static OdysseyBsBiometricUserRegistrationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OdysseyBsBiometricUserRegistrationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root view gets no parent-derived layout parameters until the
    // caller attaches it.
    return (OdysseyBsBiometricUserRegistrationBinding)inflateInternal(inflater, com.renvetro.mobile.pt3.R.layout.odyssey_bs_biometric_user_registration, null, false, component);
  }
}
