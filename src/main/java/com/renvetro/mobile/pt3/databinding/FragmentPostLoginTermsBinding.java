/*
 * Declares the binding for the fragment_post_login_terms layout: accept and decline buttons with
 * their layout, a logo image, a title text and a web view for the terms content, plus a bindable
 * LoginViewModel2. The static methods pass the layout id to inflateInternal or to the base bind,
 * using DataBindingUtil's default component when none is given. A subclass implements
 * setViewmodel.
 */
package com.renvetro.mobile.pt3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginViewModel2;

public abstract class FragmentPostLoginTermsBinding extends ViewDataBinding {
  @NonNull
  public final CitiButton acceptButton;

  @NonNull
  public final LinearLayout btnAcceptLayout;

  @NonNull
  public final CitiButton declineButton;

  @NonNull
  public final ImageView ivCitiLogoBlue;

  @NonNull
  public final TextView tvTermsAndCondTitle;

  @NonNull
  public final WebView wvTermsAndCondContent;

  /**
   * getViewmodel reads this field; the abstract setter below is what writes it.
   */
  @Bindable
  protected LoginViewModel2 mViewmodel;

  /**
   * Each view is stored once in a final field. The parameter order must match the order the
   * subclass passes the cast views from its bindings array.
   */
  protected FragmentPostLoginTermsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CitiButton acceptButton, LinearLayout btnAcceptLayout,
      CitiButton declineButton, ImageView ivCitiLogoBlue, TextView tvTermsAndCondTitle,
      WebView wvTermsAndCondContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptButton = acceptButton;
    this.btnAcceptLayout = btnAcceptLayout;
    this.declineButton = declineButton;
    this.ivCitiLogoBlue = ivCitiLogoBlue;
    this.tvTermsAndCondTitle = tvTermsAndCondTitle;
    this.wvTermsAndCondContent = wvTermsAndCondContent;
  }

  /**
   * The implementation decides whether setting the model also schedules a rebind.
   */
  public abstract void setViewmodel(@Nullable LoginViewModel2 viewmodel);

  @Nullable
  public LoginViewModel2 getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FragmentPostLoginTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds only the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPostLoginTermsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned root starts unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPostLoginTermsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPostLoginTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPostLoginTermsBinding>inflateInternal(inflater, R.layout.fragment_post_login_terms, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPostLoginTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the caller must add the root to a container.
    return ViewDataBinding.<FragmentPostLoginTermsBinding>inflateInternal(inflater, R.layout.fragment_post_login_terms, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPostLoginTermsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_post_login_terms.
    return (FragmentPostLoginTermsBinding)bind(component, view, R.layout.fragment_post_login_terms);
  }
}
