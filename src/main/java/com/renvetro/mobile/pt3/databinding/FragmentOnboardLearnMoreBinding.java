/*
 * Base binding for the fragment_onboard_learn_more layout: a header view used as doneButton, three
 * item views, a txtCmt view and a ContentViewModel slot. Its static factories resolve to
 * inflateInternal or to the view-based bind with this layout id, using the default component when
 * none is given. A concrete subclass fills the final fields through the protected constructor and
 * implements setViewmodel. The base itself never writes mViewmodel.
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

/**
 * Binding for R.layout.fragment_onboard_learn_more: the views its screen reads and the view model it holds.
 */
public abstract class FragmentOnboardLearnMoreBinding extends ViewDataBinding {

  @NonNull
  public final com.renvetro.mobile.framework.ui.views.CitiHeaderView doneButton;

  @NonNull
  public final android.view.View itemAndroidFp;

  @NonNull
  public final android.view.View itemMobileToken;

  @NonNull
  public final android.view.View itemNotification;

  @NonNull
  public final android.view.View txtCmt;

  /**
   * Null until setViewmodel stores a model; getViewmodel returns it unchanged.
   */
  @Bindable
  protected app.onboarding2.ContentViewModel mViewmodel;

  /**
   * Four of the five views are typed only as View, so callers that need a specific widget must
   * cast.
   */
  protected FragmentOnboardLearnMoreBinding(Object _bindingComponent, View _root, int _localFieldCount, com.renvetro.mobile.framework.ui.views.CitiHeaderView doneButton, android.view.View itemAndroidFp, android.view.View itemMobileToken, android.view.View itemNotification, android.view.View txtCmt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.doneButton = doneButton;
    this.itemAndroidFp = itemAndroidFp;
    this.itemMobileToken = itemMobileToken;
    this.itemNotification = itemNotification;
    this.txtCmt = txtCmt;
  }

  /**
   * FragmentOnboardLearnMoreBindingImpl stores the argument here, and its setVariable routes
   * BR.viewmodel to this method too.
   */
  public abstract void setViewmodel(@Nullable app.onboarding2.ContentViewModel viewmodel);

  @Nullable
  public app.onboarding2.ContentViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FragmentOnboardLearnMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnboardLearnMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOnboardLearnMoreBinding>inflateInternal(inflater, R.layout.fragment_onboard_learn_more, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOnboardLearnMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnboardLearnMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached with a null parent; the one-argument inflate(inflater) delegates here with
    // the default component.
    return ViewDataBinding.<FragmentOnboardLearnMoreBinding>inflateInternal(inflater, R.layout.fragment_onboard_learn_more, null, false, component);
  }

  public static FragmentOnboardLearnMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOnboardLearnMoreBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses an existing root view of this layout; the result is cast from the general binding
    // type.
    return (FragmentOnboardLearnMoreBinding) bind(component, view, R.layout.fragment_onboard_learn_more);
  }
}
