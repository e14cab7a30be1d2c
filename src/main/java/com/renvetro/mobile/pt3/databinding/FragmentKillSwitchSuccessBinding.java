/*
 * Typed binding for the kill switch success screen. It exposes the screen's button, root
 * container, header image and two text views as final fields. It has no bindable variables, so
 * callers only read the views. The static inflate and bind factories all route to ViewDataBinding
 * helpers keyed by R.layout.fragment_kill_switch_success, which build the concrete binding; the
 * shorter overloads just add the default binding component.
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

public abstract class FragmentKillSwitchSuccessBinding extends ViewDataBinding {
  @NonNull
  public final CUCiruclarProgressButton btnDone;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvSuccess;

  /**
   * The parameter order here is fixed by the subclass call, which passes views out of its mapped
   * array by slot number, not in field order.
   */
  protected FragmentKillSwitchSuccessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CUCiruclarProgressButton btnDone, RelativeLayout container,
      ImageView ivHeader, TextView tvDesc, TextView tvSuccess) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDone = btnDone;
    this.container = container;
    this.ivHeader = ivHeader;
    this.tvDesc = tvDesc;
    this.tvSuccess = tvSuccess;
  }

  @NonNull
  public static FragmentKillSwitchSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds DataBindingUtil's default component and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentKillSwitchSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Adds the default component and inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKillSwitchSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentKillSwitchSuccessBinding>inflateInternal(inflater, R.layout.fragment_kill_switch_success, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentKillSwitchSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached from any parent, so layout parameters from a container are not applied.
    return ViewDataBinding.<FragmentKillSwitchSuccessBinding>inflateInternal(inflater, R.layout.fragment_kill_switch_success, null, false, component);
  }

  public static FragmentKillSwitchSuccessBinding bind(@NonNull View view) {
    // Adds the default component for binding to an existing view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentKillSwitchSuccessBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds to an existing view; the cast assumes the view is the root of this layout.
    return (FragmentKillSwitchSuccessBinding)bind(component, view, R.layout.fragment_kill_switch_success);
  }
}
