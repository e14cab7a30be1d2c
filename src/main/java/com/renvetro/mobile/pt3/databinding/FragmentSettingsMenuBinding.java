/*
 * Declares the settings menu binding. It holds public references to the last-login text, a header
 * view, the root ConstraintLayout, the menu RecyclerView and the user name text, plus the one
 * bindable view model that a subclass observes. The view model type is the
 * ProfileSettingsViewModel from the profilesettings package, not the one FragmentSettingsBinding
 * uses. Static inflate and bind methods create or attach instances for the fragment_settings_menu
 * layout.
 */
package com.renvetro.mobile.pt3.databinding;

import profilesettings.ProfileSettingsViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.pt3.R;

public abstract class FragmentSettingsMenuBinding extends ViewDataBinding {
  @NonNull
  public final TextView TxtSettingsLastLogin;

  @NonNull
  public final CitiHeaderView headerViewBackbtn;

  @NonNull
  public final ConstraintLayout profilesettingsMenuRoot;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textviewUserName;

  /**
   * Set only through setViewModel in the subclass, which also schedules the rebind. getViewModel
   * returns it, or null.
   */
  @Bindable
  protected ProfileSettingsViewModel mViewModel;

  protected FragmentSettingsMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView TxtSettingsLastLogin, CitiHeaderView headerViewBackbtn,
      ConstraintLayout profilesettingsMenuRoot, RecyclerView recyclerView, TextView textviewUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.TxtSettingsLastLogin = TxtSettingsLastLogin;
    this.headerViewBackbtn = headerViewBackbtn;
    this.profilesettingsMenuRoot = profilesettingsMenuRoot;
    this.recyclerView = recyclerView;
    this.textviewUserName = textviewUserName;
  }

  public abstract void setViewModel(@Nullable ProfileSettingsViewModel viewModel);

  @Nullable
  public ProfileSettingsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSettingsMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default binding component, so binding adapters come from
    // DataBindingUtil's global setting.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSettingsMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingsMenuBinding>inflateInternal(inflater, R.layout.fragment_settings_menu, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingsMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSettingsMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching; the caller must add the returned root to a
    // container.
    return ViewDataBinding.<FragmentSettingsMenuBinding>inflateInternal(inflater, R.layout.fragment_settings_menu, null, false, component);
  }

  @NonNull
  public static FragmentSettingsMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSettingsMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from fragment_settings_menu.
    return (FragmentSettingsMenuBinding)bind(component, view, R.layout.fragment_settings_menu);
  }
}
