/*
 * Declares the binding surface for the OTA onboarding layout: final references to ten views, a
 * bindable OdysseyOTAOnBoardingFragment and ContentViewModel, and static factories that inflate
 * R.layout.ota_on_boarding_layout or bind an existing view. A subclass passes the located views
 * into the protected constructor and implements both abstract setters, while the getters return
 * mFragment and mViewmodel. Overloads without a component argument pass DataBindingUtil's default
 * component to the deprecated overloads that take one.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.framework.ui.views.CitiSwitch;
import com.renvetro.mobile.pt3.odyssey.ota.view.OdysseyOTAOnBoardingFragment;

import onboarding.content.ContentViewModel;

public abstract class OtaOnBoardingLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CitiButton otaEnableBtn;

  @NonNull
  public final TextView otaOnboardingDisclaimerTv;

  @NonNull
  public final TextView otaOnboardingEnableSettinsTv;

  @NonNull
  public final TextView otaOnboardingHeaderTv;

  @NonNull
  public final ImageView otaOnboardingImgview;

  @NonNull
  public final TextView otaOnboardingMobileDataTv;

  @NonNull
  public final CitiSwitch otaOnboardingSwitchOff;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView titleText;

  /**
   * Protected so that a subclass setter can write it; reading it through the getter never starts a
   * bind.
   */
  @Bindable
  protected OdysseyOTAOnBoardingFragment mFragment;

  @Bindable
  protected ContentViewModel mViewmodel;

  /**
   * _localFieldCount goes straight to ViewDataBinding. The views follow in the same order as the
   * fields and are stored unchanged.
   */
  protected OtaOnBoardingLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CitiButton otaEnableBtn, TextView otaOnboardingDisclaimerTv,
      TextView otaOnboardingEnableSettinsTv, TextView otaOnboardingHeaderTv,
      ImageView otaOnboardingImgview, TextView otaOnboardingMobileDataTv,
      CitiSwitch otaOnboardingSwitchOff, ConstraintLayout rootLayout, View separator,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.otaEnableBtn = otaEnableBtn;
    this.otaOnboardingDisclaimerTv = otaOnboardingDisclaimerTv;
    this.otaOnboardingEnableSettinsTv = otaOnboardingEnableSettinsTv;
    this.otaOnboardingHeaderTv = otaOnboardingHeaderTv;
    this.otaOnboardingImgview = otaOnboardingImgview;
    this.otaOnboardingMobileDataTv = otaOnboardingMobileDataTv;
    this.otaOnboardingSwitchOff = otaOnboardingSwitchOff;
    this.rootLayout = rootLayout;
    this.separator = separator;
    this.titleText = titleText;
  }

  public abstract void setFragment(@Nullable OdysseyOTAOnBoardingFragment Fragment);

  @Nullable
  public OdysseyOTAOnBoardingFragment getFragment() {
    return mFragment;
  }

  public abstract void setViewmodel(@Nullable ContentViewModel Viewmodel);

  @Nullable
  public ContentViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * When root is non-null and attachToRoot is true, the inflated tree is added to root, as with
   * LayoutInflater.
   */
  @NonNull
  public static OtaOnBoardingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent container, using the default component.
   */
  @NonNull
  public static OtaOnBoardingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OtaOnBoardingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // inflateInternal inflates ota_on_boarding_layout and returns its binding, typed by the
    // explicit type argument.
    return ViewDataBinding.<OtaOnBoardingLayoutBinding>inflateInternal(inflater, R.layout.ota_on_boarding_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static OtaOnBoardingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      Object bindingComponent) {
    return ViewDataBinding.<OtaOnBoardingLayoutBinding>inflateInternal(inflater, R.layout.ota_on_boarding_layout, null, false, bindingComponent);
  }

  /**
   * For a view already inflated from ota_on_boarding_layout, this binds it with the default
   * component.
   */
  public static OtaOnBoardingLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OtaOnBoardingLayoutBinding bind(@NonNull View view, Object bindingComponent) {
    // The layout id selects the binding for this layout; the cast assumes the view came from
    // ota_on_boarding_layout.
    return (OtaOnBoardingLayoutBinding)bind(bindingComponent, view, R.layout.ota_on_boarding_layout);
  }
}
