/*
 * Declares the typed binding for fragment_splash, whose state is only the StoreBackedViewModel
 * field. Every factory passes R.layout.fragment_splash to ViewDataBinding.bind or inflateInternal,
 * using DataBindingUtil's default component unless one is given, and casts the result. The
 * concrete subclass's setViewmodel stores the view model, and getViewmodel reads it back, possibly
 * null.
 */
package com.renvetro.mobile.pt3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.StoreBackedViewModel;

/**
 * Binding for R.layout.fragment_splash: no views with ids, and the StoreBackedViewModel variable.
 */
public abstract class FragmentSplashBinding extends ViewDataBinding {

  /**
   * The field name yields the BR id viewmodel, in lower case, which the implementation's
   * setVariable matches.
   */
  @Bindable
  protected StoreBackedViewModel mViewmodel;

  protected FragmentSplashBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewmodel(@Nullable StoreBackedViewModel viewmodel);

  @Nullable
  public StoreBackedViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * The view must have been inflated from fragment_splash for the cast in the two-argument form to
   * succeed.
   */
  public static FragmentSplashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. A null root makes attachToRoot have no effect.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSplashBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSplashBinding)bind(component, view, R.layout.fragment_splash);
  }

  @Deprecated
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit cast takes the place of a type argument on inflateInternal, and the resulting
    // binding is the same.
    return (FragmentSplashBinding)inflateInternal(inflater, R.layout.fragment_splash, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller adds the root view itself.
    return (FragmentSplashBinding)inflateInternal(inflater, R.layout.fragment_splash, null, false, component);
  }
}
