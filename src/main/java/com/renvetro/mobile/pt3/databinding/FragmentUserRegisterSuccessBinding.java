/*
 * Gives a screen typed access to its layout: a login text view, a confirmation view, a user id
 * text view and a nullable view model slot. Callers get an instance from an inflate overload,
 * which inflates the layout and builds the concrete binding together, or from bind on a view
 * already inflated from it. The subclass looks up the three views and implements setViewModel;
 * this base stores the views and returns whatever model was last stored.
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
 * Binding for R.layout.fragment_user_register_success: the views its screen reads and the view model it holds.
 */
public abstract class FragmentUserRegisterSuccessBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.TextView registerLogin;

  /**
   * Typed as the framework's confirmation view rather than a TextView; the subclass casts slot 2
   * to this type.
   */
  @NonNull
  public final com.renvetro.mobile.framework.ui.views.CitiConfirmationView registerSuccessConfirm;

  @NonNull
  public final android.widget.TextView successUserId;

  /**
   * Null until the subclass's setViewModel runs; getViewModel returns it as stored.
   */
  @Bindable
  protected com.renvetro.mobile.pt3.starter.authentication.viewmodel.UserRegisterSuccessViewModel mViewModel;

  /**
   * The views arrive already found; final fields keep them bound to this inflated tree.
   */
  protected FragmentUserRegisterSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView registerLogin, com.renvetro.mobile.framework.ui.views.CitiConfirmationView registerSuccessConfirm, android.widget.TextView successUserId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.registerLogin = registerLogin;
    this.registerSuccessConfirm = registerSuccessConfirm;
    this.successUserId = successUserId;
  }

  public abstract void setViewModel(@Nullable com.renvetro.mobile.pt3.starter.authentication.viewmodel.UserRegisterSuccessViewModel viewModel);

  @Nullable
  public com.renvetro.mobile.pt3.starter.authentication.viewmodel.UserRegisterSuccessViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Passes DataBindingUtil's default component, which is null unless the app installed one.
   */
  @NonNull
  public static FragmentUserRegisterSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated; it is the same as the three-argument form, but with the component given
   * explicitly.
   */
  @NonNull
  @Deprecated
  public static FragmentUserRegisterSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUserRegisterSuccessBinding>inflateInternal(inflater, R.layout.fragment_user_register_success, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserRegisterSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root
   * itself.
   */
  @NonNull
  @Deprecated
  public static FragmentUserRegisterSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentUserRegisterSuccessBinding>inflateInternal(inflater, R.layout.fragment_user_register_success, null, false, component);
  }

  public static FragmentUserRegisterSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserRegisterSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout as inflated; the layout id decides which binding is
    // built for it.
    return (FragmentUserRegisterSuccessBinding) bind(component, view, R.layout.fragment_user_register_success);
  }
}
