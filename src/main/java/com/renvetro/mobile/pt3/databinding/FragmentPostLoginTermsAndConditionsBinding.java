/*
 * Declares the binding for the post-login terms and conditions layout. It exposes the terms web
 * view, a checkbox with its label, the layouts around them and primary and secondary buttons, plus
 * a bindable LoginTncViewModel. The static methods pass the layout id to inflateInternal or to the
 * base bind, using DataBindingUtil's default component when none is given; the subclass implements
 * setViewmodel.
 */
package com.renvetro.mobile.pt3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.framework.ui.views.PrimaryButton;
import com.renvetro.mobile.framework.ui.views.SecondaryButton;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginTncViewModel;

public abstract class FragmentPostLoginTermsAndConditionsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout acceptTncll;

  @NonNull
  public final LinearLayout btnAcceptLayout;

  @NonNull
  public final LinearLayout dividerll;

  @NonNull
  public final PrimaryButton primaryButton;

  @NonNull
  public final SecondaryButton secondaryButton;

  @NonNull
  public final CheckBox tncCheckBox;

  @NonNull
  public final TextView tncLabel;

  @NonNull
  public final WebView wvTermsAndCondContent;

  /**
   * getViewmodel reads this field, and only the subclass setter writes it.
   */
  @Bindable
  protected LoginTncViewModel mViewmodel;

  /**
   * The parameter order must match the order in which the subclass passes the cast views from its
   * bindings array, not the slot numbers.
   */
  protected FragmentPostLoginTermsAndConditionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout acceptTncll, LinearLayout btnAcceptLayout,
      LinearLayout dividerll, PrimaryButton primaryButton, SecondaryButton secondaryButton,
      CheckBox tncCheckBox, TextView tncLabel, WebView wvTermsAndCondContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptTncll = acceptTncll;
    this.btnAcceptLayout = btnAcceptLayout;
    this.dividerll = dividerll;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.tncCheckBox = tncCheckBox;
    this.tncLabel = tncLabel;
    this.wvTermsAndCondContent = wvTermsAndCondContent;
  }

  public abstract void setViewmodel(@Nullable LoginTncViewModel viewmodel);

  @Nullable
  public LoginTncViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FragmentPostLoginTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds only the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPostLoginTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the result is inflated unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPostLoginTermsAndConditionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPostLoginTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPostLoginTermsAndConditionsBinding>inflateInternal(inflater, R.layout.fragment_post_login_terms_and_conditions, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPostLoginTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the caller must attach the returned root.
    return ViewDataBinding.<FragmentPostLoginTermsAndConditionsBinding>inflateInternal(inflater, R.layout.fragment_post_login_terms_and_conditions, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPostLoginTermsAndConditionsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from
    // fragment_post_login_terms_and_conditions.
    return (FragmentPostLoginTermsAndConditionsBinding)bind(component, view, R.layout.fragment_post_login_terms_and_conditions);
  }
}
