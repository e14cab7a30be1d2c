/*
 * Declares the views and bindable variables of the settings_profile_header layout, along with the
 * static methods that obtain a binding for it. Each inflate overload ends in
 * ViewDataBinding.inflateInternal and each bind overload in ViewDataBinding.bind, both with that
 * layout id and with the default component unless a component is passed. The result is cast to
 * this type, and the getters return whatever the abstract setters last stored.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import app.dashboard.ProfileSettingsViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;

/**
 * Holds the six views the layout exposes by id and the two variables its bindings may read.
 */
public abstract class SettingsProfileHeaderBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout LayoutCardSettings;

  @NonNull
  public final TextView LblSettingsCardSettings;

  @NonNull
  public final RelativeLayout LblSettingsEmploymentInformation;

  @NonNull
  public final TextView LblSettingsMyProfile;

  @NonNull
  public final RelativeLayout LblSettingsOffersForYou;

  @NonNull
  public final LinearLayout empInfoLayout;

  /**
   * Stored by setLoginResponse and read back through getLoginResponse.
   */
  @Bindable
  protected LoginResponse mLoginResponse;

  /**
   * The view model whose profileContent map supplies the header texts.
   */
  @Bindable
  protected ProfileSettingsViewModel mViewModel;

  /**
   * The view arguments must arrive in the order the subclass passes them, and _localFieldCount
   * sizes the library's table of observed fields.
   */
  protected SettingsProfileHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout LayoutCardSettings, TextView LblSettingsCardSettings,
      RelativeLayout LblSettingsEmploymentInformation, TextView LblSettingsMyProfile,
      RelativeLayout LblSettingsOffersForYou, LinearLayout empInfoLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.LayoutCardSettings = LayoutCardSettings;
    this.LblSettingsCardSettings = LblSettingsCardSettings;
    this.LblSettingsEmploymentInformation = LblSettingsEmploymentInformation;
    this.LblSettingsMyProfile = LblSettingsMyProfile;
    this.LblSettingsOffersForYou = LblSettingsOffersForYou;
    this.empInfoLayout = empInfoLayout;
  }

  public abstract void setLoginResponse(@Nullable LoginResponse loginResponse);

  public abstract void setViewModel(@Nullable ProfileSettingsViewModel viewModel);

  @Nullable
  public LoginResponse getLoginResponse() {
    return mLoginResponse;
  }

  @Nullable
  public ProfileSettingsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component. When attachToRoot is false, root is used only for layout
   * parameters and the view isn't added to it.
   */
  public static SettingsProfileHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the returned root is attached to nothing.
   */
  public static SettingsProfileHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsProfileHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (SettingsProfileHeaderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.settings_profile_header, null, false, bindingComponent);
  }

  @Deprecated
  public static SettingsProfileHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (SettingsProfileHeaderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.settings_profile_header, root, attachToRoot, bindingComponent);
  }

  /**
   * The view passed in must have been inflated from settings_profile_header.
   */
  public static SettingsProfileHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsProfileHeaderBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (SettingsProfileHeaderBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.settings_profile_header);
  }
}
