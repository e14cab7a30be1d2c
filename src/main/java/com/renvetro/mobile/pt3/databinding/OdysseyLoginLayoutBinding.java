/*
 * Holds typed references to the views of the odyssey_login_layout screen, including a nested
 * binding for the included multi-user login body, plus two @Bindable properties for a
 * LoginFragment and its LoginFragmentViewModel. Static factories inflate or bind the layout: the
 * default-component overloads delegate to deprecated ones that pass the layout id to
 * ViewDataBinding and cast the result. The property setters are abstract, so a concrete subclass
 * handles assigning the protected fields and any rebind, while the getters here just return those
 * fields.
 */
package com.renvetro.mobile.pt3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.pt3.starter.authentication.view.fragment.LoginFragment;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginFragmentViewModel;

import odyssey.citi.com.loading.CUCiruclarProgressButton;

public abstract class OdysseyLoginLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CUCiruclarProgressButton activatecardButton;

  @NonNull
  public final LinearLayout lnrCULogin;

  @NonNull
  public final CUCiruclarProgressButton loginButton;

  @NonNull
  public final LinearLayout odyFooterButtons;

  @NonNull
  public final GridView odyFooterButtonsGrid;

  /**
   * A child binding object rather than a View; the included layout's own views are reached through
   * that binding's fields.
   */
  @NonNull
  public final LayoutOdysseyMultiuserLoginBodyBinding odysseyMultipleContainer;

  @NonNull
  public final CUCiruclarProgressButton openABankAccountLink;

  @NonNull
  public final CUCiruclarProgressButton registerLink;

  @NonNull
  public final CUCiruclarProgressButton ultimaNTBLink;

  @Bindable
  protected LoginFragment mFragment;

  @Bindable
  protected LoginFragmentViewModel mViewmodel;

  /**
   * As in the other bindings, views are passed in alphabetical order; five
   * CUCiruclarProgressButton parameters share a type, so misordering them would compile and bind
   * the wrong buttons.
   */
  protected OdysseyLoginLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CUCiruclarProgressButton activatecardButton, LinearLayout lnrCULogin,
      CUCiruclarProgressButton loginButton, LinearLayout odyFooterButtons, GridView odyFooterButtonsGrid,
      LayoutOdysseyMultiuserLoginBodyBinding odysseyMultipleContainer,
      CUCiruclarProgressButton openABankAccountLink, CUCiruclarProgressButton registerLink,
      CUCiruclarProgressButton ultimaNTBLink) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activatecardButton = activatecardButton;
    this.lnrCULogin = lnrCULogin;
    this.loginButton = loginButton;
    this.odyFooterButtons = odyFooterButtons;
    this.odyFooterButtonsGrid = odyFooterButtonsGrid;
    this.odysseyMultipleContainer = odysseyMultipleContainer;
    this.openABankAccountLink = openABankAccountLink;
    this.registerLink = registerLink;
    this.ultimaNTBLink = ultimaNTBLink;
  }

  /**
   * Abstract, so the concrete subclass decides whether assigning a fragment also schedules a
   * rebind.
   */
  public abstract void setFragment(@Nullable LoginFragment fragment);

  @Nullable
  public LoginFragment getFragment() {
    // Returns the field as it stands, which is null until a value has been assigned to mFragment.
    return mFragment;
  }

  public abstract void setViewmodel(@Nullable LoginFragmentViewModel viewmodel);

  @Nullable
  public LoginFragmentViewModel getViewmodel() {
    // Returns the field as it stands, which is null until a value has been assigned to mViewmodel.
    return mViewmodel;
  }

  @NonNull
  public static OdysseyLoginLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OdysseyLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OdysseyLoginLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding built for odyssey_login_layout; a view from another layout would fail the
    // cast.
    return (OdysseyLoginLayoutBinding)bind(component, view, com.renvetro.mobile.pt3.R.layout.odyssey_login_layout);
  }

  @Deprecated
  @NonNull
  public static OdysseyLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the returned root view is
    // left unattached.
    return (OdysseyLoginLayoutBinding)inflateInternal(inflater, com.renvetro.mobile.pt3.R.layout.odyssey_login_layout, root, attachToRoot, component);
  }

  @NonNull
  public static OdysseyLoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OdysseyLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned binding's
    // root view to a container.
    return (OdysseyLoginLayoutBinding)inflateInternal(inflater, com.renvetro.mobile.pt3.R.layout.odyssey_login_layout, null, false, component);
  }
}
