/*
 * Declares the profile screen's binding: seven views as final fields, two bindable variables for a
 * login response and a settings view model, and static factories that either inflate the profile
 * layout or attach to an existing view inflated from it. The concrete subclass fills the fields
 * from its bindings array and implements both setters; the getters return whatever was last
 * stored, which is null until it is set.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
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
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;

public abstract class ProfileFragmentBinding extends ViewDataBinding {
  /**
   * Every view field is assigned once in the constructor and never changes; this field's
   * capitalised name matches the view id used in the layout.
   */
  @NonNull
  public final TextView TxtSettingsLastLogin;

  @NonNull
  public final CitiHeaderView headerViewBackbtn;

  @NonNull
  public final CitiHeaderView headerViewSignout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CitiSegmentedProgressBar segmentBar;

  @NonNull
  public final Button segmentChangeLink;

  @NonNull
  public final TextView segmentChangeText;

  /**
   * Bindable value read through getLoginResponse; the subclass setter only stores it.
   */
  @Bindable
  protected LoginResponse mLoginResponse;

  @Bindable
  protected ProfileSettingsViewModel mViewModel;

  /**
   * The profile implementation passes 0 local fields, so it tracks no observables.
   */
  protected ProfileFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView TxtSettingsLastLogin, CitiHeaderView headerViewBackbtn,
      CitiHeaderView headerViewSignout, RecyclerView recyclerView,
      CitiSegmentedProgressBar segmentBar, Button segmentChangeLink, TextView segmentChangeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.TxtSettingsLastLogin = TxtSettingsLastLogin;
    this.headerViewBackbtn = headerViewBackbtn;
    this.headerViewSignout = headerViewSignout;
    this.recyclerView = recyclerView;
    this.segmentBar = segmentBar;
    this.segmentChangeLink = segmentChangeLink;
    this.segmentChangeText = segmentChangeText;
  }

  /**
   * The implementation only stores the value; it does not request a rebind.
   */
  public abstract void setLoginResponse(@Nullable LoginResponse loginResponse);

  @Nullable
  public LoginResponse getLoginResponse() {
    return mLoginResponse;
  }

  /**
   * Like setLoginResponse, the implementation stores the model without scheduling a pass.
   */
  public abstract void setViewModel(@Nullable ProfileSettingsViewModel viewModel);

  @Nullable
  public ProfileSettingsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default DataBindingComponent, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // The inflated root stays detached because there is no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument lets inflateInternal return this binding type without a cast.
    return ViewDataBinding.<ProfileFragmentBinding>inflateInternal(inflater, R.layout.profile_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ProfileFragmentBinding>inflateInternal(inflater, R.layout.profile_fragment, null, false, component);
  }

  public static ProfileFragmentBinding bind(@NonNull View view) {
    // Attaches to a view already inflated from the profile layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProfileFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ProfileFragmentBinding)bind(component, view, R.layout.profile_fragment);
  }
}
