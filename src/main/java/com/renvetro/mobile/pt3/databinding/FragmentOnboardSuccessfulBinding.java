/*
 * Holds typed references to the four identified views of the onboarding success layout, including
 * a confirmation view and a continue button, plus a bindable BiometricReenrollmentViewModel slot.
 * The non-deprecated factories forward to deprecated overloads with DataBindingUtil's default
 * component. ViewDataBinding builds the concrete subclass from the layout resource id. The views
 * are fixed at construction; only the model can change later.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import app.onboarding2.BiometricReenrollmentViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.framework.ui.views.CitiConfirmationView;

public abstract class FragmentOnboardSuccessfulBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnProceedLayout;

  @NonNull
  public final CitiConfirmationView confirmationView;

  @NonNull
  public final CitiButton continueButton;

  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Stays null until the subclass setter stores a model; getViewmodel returns it unchanged.
   */
  @Bindable
  protected BiometricReenrollmentViewModel mViewmodel;

  /**
   * Views arrive in field order, which a subclass must match when it takes entries from its mapped
   * array.
   */
  protected FragmentOnboardSuccessfulBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout btnProceedLayout, CitiConfirmationView confirmationView,
      CitiButton continueButton, RelativeLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnProceedLayout = btnProceedLayout;
    this.confirmationView = confirmationView;
    this.continueButton = continueButton;
    this.rootLayout = rootLayout;
  }

  public abstract void setViewmodel(@Nullable BiometricReenrollmentViewModel viewmodel);

  @Nullable
  public BiometricReenrollmentViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FragmentOnboardSuccessfulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root; when it is false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOnboardSuccessfulBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the caller must add the returned root to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOnboardSuccessfulBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnboardSuccessfulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library picks the concrete binding class from the layout resource id passed here.
    return ViewDataBinding.<FragmentOnboardSuccessfulBinding>inflateInternal(inflater, R.layout.fragment_onboard_successful, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentOnboardSuccessfulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOnboardSuccessfulBinding>inflateInternal(inflater, R.layout.fragment_onboard_successful, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentOnboardSuccessfulBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from fragment_onboard_successful.
    return (FragmentOnboardSuccessfulBinding)bind(component, view, R.layout.fragment_onboard_successful);
  }
}
