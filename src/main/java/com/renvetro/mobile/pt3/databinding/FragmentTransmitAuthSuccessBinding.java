/*
 * Binding for fragment_transmit_auth_success that exposes its root RelativeLayout and five child
 * views as typed fields and declares no variables. Instances come from the inflate overloads,
 * which build the view tree, or from bind, which wraps an existing one. All of these paths use the
 * same layout id.
 */
package com.renvetro.mobile.pt3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.pt3.R;

import odyssey.citi.com.loading.CUCiruclarProgressButton;

public abstract class FragmentTransmitAuthSuccessBinding extends ViewDataBinding {
  /**
   * Fields are set once in the constructor. The subclass fills container from slot 0, the root,
   * and the other fields from id lookups.
   */
  @NonNull
  public final CUCiruclarProgressButton btnDone;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView ivLockImage;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvSuccess;

  @NonNull
  public final TextView tvTitle;

  /**
   * The argument order must match the subclass's casts, because views are matched by position, not
   * by name.
   */
  protected FragmentTransmitAuthSuccessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CUCiruclarProgressButton btnDone, RelativeLayout container,
      ImageView ivLockImage, TextView tvDesc, TextView tvSuccess, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDone = btnDone;
    this.container = container;
    this.ivLockImage = ivLockImage;
    this.tvDesc = tvDesc;
    this.tvSuccess = tvSuccess;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentTransmitAuthSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component. The view is attached only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTransmitAuthSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTransmitAuthSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, using root for layout params, and returns the binding
    // built for it.
    return ViewDataBinding.<FragmentTransmitAuthSuccessBinding>inflateInternal(inflater, R.layout.fragment_transmit_auth_success, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentTransmitAuthSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached root view.
    return ViewDataBinding.<FragmentTransmitAuthSuccessBinding>inflateInternal(inflater, R.layout.fragment_transmit_auth_success, null, false, component);
  }

  public static FragmentTransmitAuthSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTransmitAuthSuccessBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_transmit_auth_success.
    return (FragmentTransmitAuthSuccessBinding)bind(component, view, R.layout.fragment_transmit_auth_success);
  }
}
