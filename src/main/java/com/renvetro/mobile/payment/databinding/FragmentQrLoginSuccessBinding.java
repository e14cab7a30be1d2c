/*
 * Binds the three views of fragment_qr_login_success: a confirmation view, its parent layout and a
 * done text. It declares no variables, so it has no view model field or setter. Its factories pass
 * DataBindingUtil's default component and this layout's ID to ViewDataBinding, which builds the
 * concrete subclass.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.framework.ui.views.CitiConfirmationView;

public abstract class FragmentQrLoginSuccessBinding extends ViewDataBinding {
  @NonNull
  public final CitiConfirmationView authViewConfirm;

  @NonNull
  public final RelativeLayout relaParent;

  @NonNull
  public final TextView textDone;

  /**
   * Each view is stored in the field of the same position, so callers must pass the views in this
   * order.
   */
  protected FragmentQrLoginSuccessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CitiConfirmationView authViewConfirm, RelativeLayout relaParent,
      TextView textDone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authViewConfirm = authViewConfirm;
    this.relaParent = relaParent;
    this.textDone = textDone;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and does not receive the
   * inflated view.
   */
  @NonNull
  public static FragmentQrLoginSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentQrLoginSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the root of a tree inflated from fragment_qr_login_success.
   */
  @NonNull
  public static FragmentQrLoginSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQrLoginSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout ID picks which concrete binding ViewDataBinding creates.
    return ViewDataBinding.<FragmentQrLoginSuccessBinding>inflateInternal(inflater, com.renvetro.mobile.payment.AppResources.layout.fragment_qr_login_success, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentQrLoginSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentQrLoginSuccessBinding>inflateInternal(inflater, com.renvetro.mobile.payment.AppResources.layout.fragment_qr_login_success, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentQrLoginSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes fragment_qr_login_success maps to this class.
    return (FragmentQrLoginSuccessBinding)bind(component, view, com.renvetro.mobile.payment.AppResources.layout.fragment_qr_login_success);
  }
}
