/*
 * Declares the abstract binding for the fragment_dashboard layout, with four final view references
 * and a bindable DashboardFragment slot where the other dashboard bindings hold a view model. The
 * static inflate methods inflate that layout through ViewDataBinding.inflateInternal, and the bind
 * methods wrap a root already inflated from it. Either way, the concrete subclass fills the fields
 * through the protected constructor, and setting the fragment is left to that subclass.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.pt3.starter.dashboard.view.DashboardFragment;

import odyssey.citi.com.loading.CUCiruclarProgressButton;

/**
 * The view fields are public and final, so callers reach the views directly and cannot swap them
 * after construction.
 */
public abstract class FragmentDashboardBinding extends ViewDataBinding {
  @NonNull
  public final View bottomView;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final CUCiruclarProgressButton odysseyLoginButton;

  @NonNull
  public final RelativeLayout rytRoot;

  /**
   * Null until setFragment runs. While set, the binding holds a strong reference to the fragment
   * for as long as the binding itself lives.
   */
  @Bindable
  protected DashboardFragment mFragment;

  /**
   * The four views must be passed in this parameter order, matching the field assignments below.
   */
  protected FragmentDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomView, ImageView imgLogo, CUCiruclarProgressButton odysseyLoginButton,
      RelativeLayout rytRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomView = bottomView;
    this.imgLogo = imgLogo;
    this.odysseyLoginButton = odysseyLoginButton;
    this.rytRoot = rytRoot;
  }

  /**
   * Null is accepted and clears the stored fragment.
   */
  public abstract void setFragment(@Nullable DashboardFragment fragment);

  @Nullable
  public DashboardFragment getFragment() {
    return mFragment;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; otherwise root only supplies layout
   * parameters.
   */
  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component may be null; the non-deprecated overloads pass
    // DataBindingUtil.getDefaultComponent() instead.
    return ViewDataBinding.<FragmentDashboardBinding>inflateInternal(inflater, R.layout.fragment_dashboard, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller attaches the returned root.
   */
  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDashboardBinding>inflateInternal(inflater, R.layout.fragment_dashboard, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from R.layout.fragment_dashboard for the lookup
   * to succeed.
   */
  public static FragmentDashboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDashboardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the library returning this binding type for that layout id.
    return (FragmentDashboardBinding)bind(component, view, R.layout.fragment_dashboard);
  }
}
