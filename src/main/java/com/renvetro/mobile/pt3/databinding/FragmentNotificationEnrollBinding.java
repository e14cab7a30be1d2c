/*
 * Declares the four views of the fragment_notification_enroll layout, the bindable
 * SecurityViewModel slot, and the static inflate and bind factories for that layout. A subclass
 * receives the views in the protected constructor and must implement setViewModel, where storing a
 * model leads to a rebind in the Impl. getViewModel returns the stored reference. Each factory
 * overload without a component argument passes DataBindingUtil's default component to the overload
 * that takes one.
 */
package com.renvetro.mobile.pt3.databinding;

import app.onboarding2.SecurityViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.pt3.R;

public abstract class FragmentNotificationEnrollBinding extends ViewDataBinding {
  /**
   * The Impl's executeBindings sets its text and attaches its click listener.
   */
  @NonNull
  public final CitiButton buttonNotificationEnrollEnable;

  @NonNull
  public final CitiHeaderView header;

  @NonNull
  public final LinearLayout notificationParentLinear;

  @NonNull
  public final TextView textNotificationEnrollContent;

  /**
   * Null until setViewModel is called. The Impl reads it both when binding text and when handling
   * a click.
   */
  @Bindable
  protected SecurityViewModel mViewModel;

  /**
   * The views arrive cast from the mapped array. The Impl passes _localFieldCount 2 for the two
   * observable maps it watches.
   */
  protected FragmentNotificationEnrollBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CitiButton buttonNotificationEnrollEnable, CitiHeaderView header,
      LinearLayout notificationParentLinear, TextView textNotificationEnrollContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonNotificationEnrollEnable = buttonNotificationEnrollEnable;
    this.header = header;
    this.notificationParentLinear = notificationParentLinear;
    this.textNotificationEnrollContent = textNotificationEnrollContent;
  }

  public abstract void setViewModel(@Nullable SecurityViewModel viewModel);

  @Nullable
  public SecurityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentNotificationEnrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated layout is added to root, as in LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNotificationEnrollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNotificationEnrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNotificationEnrollBinding>inflateInternal(inflater, R.layout.fragment_notification_enroll, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentNotificationEnrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNotificationEnrollBinding>inflateInternal(inflater, R.layout.fragment_notification_enroll, null, false, component);
  }

  /**
   * view must be a root inflated from fragment_notification_enroll for the cast to succeed.
   */
  public static FragmentNotificationEnrollBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNotificationEnrollBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentNotificationEnrollBinding)bind(component, view, R.layout.fragment_notification_enroll);
  }
}
