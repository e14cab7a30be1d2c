/*
 * Declares the typed view holder for the password good-news layout. It has final references to a
 * link text view, a header view and a confirmation view, plus a bindable
 * PasswordGoodNewsViewModel. Callers get an instance from inflate or bind. The overloads without a
 * component add DataBindingUtil's default component and forward to the overloads that take one,
 * which call the base class with fragment_password_good_news. A subclass supplies setViewmodel.
 */
package com.renvetro.mobile.pt3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.framework.ui.views.CitiConfirmationView;
import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.PasswordGoodNewsViewModel;

public abstract class FragmentPasswordGoodNewsBinding extends ViewDataBinding {
  @NonNull
  public final TextView ForgotloginLink;

  @NonNull
  public final CitiHeaderView doneButton;

  @NonNull
  public final CitiConfirmationView imgTick;

  /**
   * Assigned only through a subclass's setViewmodel. getViewmodel returns it as is, or null before
   * it is set.
   */
  @Bindable
  protected PasswordGoodNewsViewModel mViewmodel;

  /**
   * Views arrive already resolved. The base class keeps the component and root and reserves
   * _localFieldCount observable slots.
   */
  protected FragmentPasswordGoodNewsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView ForgotloginLink, CitiHeaderView doneButton,
      CitiConfirmationView imgTick) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ForgotloginLink = ForgotloginLink;
    this.doneButton = doneButton;
    this.imgTick = imgTick;
  }

  public abstract void setViewmodel(@Nullable PasswordGoodNewsViewModel viewmodel);

  @Nullable
  public PasswordGoodNewsViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FragmentPasswordGoodNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and ends in the detached inflate below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPasswordGoodNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the tree is added to root. With false, root only provides layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPasswordGoodNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPasswordGoodNewsBinding>inflateInternal(inflater, R.layout.fragment_password_good_news, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPasswordGoodNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the caller must add the returned root view to a hierarchy.
    return ViewDataBinding.<FragmentPasswordGoodNewsBinding>inflateInternal(inflater, R.layout.fragment_password_good_news, null, false, component);
  }

  @NonNull
  public static FragmentPasswordGoodNewsBinding bind(@NonNull View view) {
    // Adds the default component, then casts in the overload below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPasswordGoodNewsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects view to be the root of a fragment_password_good_news hierarchy.
    return (FragmentPasswordGoodNewsBinding)bind(component, view, R.layout.fragment_password_good_news);
  }
}
