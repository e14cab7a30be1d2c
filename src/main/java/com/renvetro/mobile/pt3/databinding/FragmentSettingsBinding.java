/*
 * Declares the settings screen binding. It holds typed references to the header, the segmented
 * progress bar, the segment link and text, and the settings list, plus the view model and login
 * response variables that a subclass binds. The static inflate and bind methods create or attach
 * an instance for the fragment_settings layout through ViewDataBinding. They use the default
 * binding component unless one is passed.
 */
package com.renvetro.mobile.pt3.databinding;

import app.dashboard.ProfileSettingsViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.framework.ui.views.CitiSegmentedProgressBar;
import com.renvetro.mobile.pt3.R;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;

public abstract class FragmentSettingsBinding extends ViewDataBinding {
  @NonNull
  public final CitiHeaderView headerView;

  @NonNull
  public final CitiSegmentedProgressBar segmentBar;

  @NonNull
  public final Button segmentChangeLink;

  @NonNull
  public final TextView segmentChangeText;

  @NonNull
  public final RecyclerView settingsList;

  /**
   * Held for the subclass. getViewmodel returns whatever setViewmodel last stored, or null until
   * then.
   */
  @Bindable
  protected ProfileSettingsViewModel mViewmodel;

  /**
   * Source of the header text in the subclass. Changes reach the views only through
   * setLoginResponse, not by writing this field directly.
   */
  @Bindable
  protected LoginResponse mLoginResponse;

  /**
   * The local field count tells the base class how many observable slots the subclass will
   * register.
   */
  protected FragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CitiHeaderView headerView, CitiSegmentedProgressBar segmentBar, Button segmentChangeLink,
      TextView segmentChangeText, RecyclerView settingsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerView = headerView;
    this.segmentBar = segmentBar;
    this.segmentChangeLink = segmentChangeLink;
    this.segmentChangeText = segmentChangeText;
    this.settingsList = settingsList;
  }

  public abstract void setViewmodel(@Nullable ProfileSettingsViewModel viewmodel);

  @Nullable
  public ProfileSettingsViewModel getViewmodel() {
    return mViewmodel;
  }

  public abstract void setLoginResponse(@Nullable LoginResponse loginResponse);

  @Nullable
  public LoginResponse getLoginResponse() {
    return mLoginResponse;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the caller adds the
    // returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root view gets no parent layout parameters until it is added to a
    // container.
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, null, false, component);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view, which must come from the fragment_settings layout.
    return (FragmentSettingsBinding)bind(component, view, R.layout.fragment_settings);
  }
}
