/*
 * Declares the views of the fragment_rooted layout as public final fields, along with a bindable
 * PreloginViewModel. Static factories either inflate that layout or bind an existing view. Each
 * short factory passes DataBindingUtil's default component to its deprecated overload, which does
 * the work through ViewDataBinding. A subclass supplies setViewmodel and the rebinding behind it.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.PreloginViewModel;

public abstract class FragmentRootedBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final CitiButton continueButton;

  @NonNull
  public final CitiButton exitButton;

  @NonNull
  public final CitiButton exitButtonPrimary;

  @NonNull
  public final ImageView ivCitiLogoBlue;

  @NonNull
  public final CitiButton signInExternalBrowserButton;

  @NonNull
  public final ScrollView svTermsAndCondPre;

  @NonNull
  public final TextView tvJailbrokenDesc;

  @NonNull
  public final TextView tvJailbrokenSubDesc;

  /**
   * Only the subclass's setViewmodel writes this field. getViewmodel returns it as is, so it is
   * null until a model is set.
   */
  @Bindable
  protected PreloginViewModel mViewmodel;

  /**
   * _localFieldCount tells the base class how many observables the subclass will register. The
   * views arrive already found and are stored without checks.
   */
  protected FragmentRootedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnLayout, CitiButton continueButton, CitiButton exitButton,
      CitiButton exitButtonPrimary, ImageView ivCitiLogoBlue,
      CitiButton signInExternalBrowserButton, ScrollView svTermsAndCondPre, TextView tvJailbrokenDesc,
      TextView tvJailbrokenSubDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLayout = btnLayout;
    this.continueButton = continueButton;
    this.exitButton = exitButton;
    this.exitButtonPrimary = exitButtonPrimary;
    this.ivCitiLogoBlue = ivCitiLogoBlue;
    this.signInExternalBrowserButton = signInExternalBrowserButton;
    this.svTermsAndCondPre = svTermsAndCondPre;
    this.tvJailbrokenDesc = tvJailbrokenDesc;
    this.tvJailbrokenSubDesc = tvJailbrokenSubDesc;
  }

  public abstract void setViewmodel(@Nullable PreloginViewModel viewmodel);

  @Nullable
  public PreloginViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * Passing attachToRoot as true adds the inflated tree to root. All the short overloads resolve
   * to the deprecated ones below, using the default component.
   */
  @NonNull
  public static FragmentRootedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRootedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRootedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRootedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRootedBinding>inflateInternal(inflater, R.layout.fragment_rooted, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentRootedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root view's layout params are not taken from any
    // container.
    return ViewDataBinding.<FragmentRootedBinding>inflateInternal(inflater, R.layout.fragment_rooted, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentRootedBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells bind which binding to build for the view, and the result is cast to this
    // type.
    return (FragmentRootedBinding)bind(component, view, R.layout.fragment_rooted);
  }
}
