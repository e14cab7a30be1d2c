/*
 * Declares the binding for the settings error card: a bindable ProfileSettingsViewModel field with
 * a getter, and an abstract setter that the implementing class fills in.
 */
package com.renvetro.mobile.pt3.databinding;

import app.dashboard.ProfileSettingsViewModel;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding base for layout settings_card_error: its root only, and the view model variable.
 */
public abstract class SettingsCardErrorBinding extends ViewDataBinding {

  /**
   * Null until setViewModel runs; getViewModel returns it unchanged.
   */
  @Bindable
  protected ProfileSettingsViewModel mViewModel;

  protected SettingsCardErrorBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable ProfileSettingsViewModel viewModel);

  @Nullable
  public ProfileSettingsViewModel getViewModel() {
    return mViewModel;
  }
}
