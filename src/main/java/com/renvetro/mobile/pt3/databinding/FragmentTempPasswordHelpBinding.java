/*
 * Binds the temporary-password help layout to a TempPasswordHelpViewModel and exposes a header
 * view and two text views, the title and the content, as final fields. inflate creates the tree
 * from R.layout.fragment_temp_password_help, and bind wraps a tree that is already inflated;
 * overloads without a component pass DataBindingUtil's default one. The view model goes in through
 * the abstract setViewmodel and comes back out of getViewmodel.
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

import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.TempPasswordHelpViewModel;

public abstract class FragmentTempPasswordHelpBinding extends ViewDataBinding {
  @NonNull
  public final CitiHeaderView doneButton;

  @NonNull
  public final TextView tempPwdHelpContent;

  @NonNull
  public final TextView tempPwdHelpTitle;

  /**
   * Null until setViewmodel stores a value; getViewmodel returns it unchanged.
   */
  @Bindable
  protected TempPasswordHelpViewModel mViewmodel;

  /**
   * _localFieldCount sets how many observable slots the base class keeps; the views arrive already
   * found in the inflated tree.
   */
  protected FragmentTempPasswordHelpBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CitiHeaderView doneButton, TextView tempPwdHelpContent,
      TextView tempPwdHelpTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.doneButton = doneButton;
    this.tempPwdHelpContent = tempPwdHelpContent;
    this.tempPwdHelpTitle = tempPwdHelpTitle;
  }

  public abstract void setViewmodel(@Nullable TempPasswordHelpViewModel viewmodel);

  @Nullable
  public TempPasswordHelpViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * With attachToRoot true, the new tree is added to root.
   */
  @NonNull
  public static FragmentTempPasswordHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTempPasswordHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTempPasswordHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Each inflate overload ends in inflateInternal with this layout id.
    return ViewDataBinding.<FragmentTempPasswordHelpBinding>inflateInternal(inflater, R.layout.fragment_temp_password_help, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentTempPasswordHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and no attach, so the tree stands alone.
    return ViewDataBinding.<FragmentTempPasswordHelpBinding>inflateInternal(inflater, R.layout.fragment_temp_password_help, null, false, component);
  }

  public static FragmentTempPasswordHelpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTempPasswordHelpBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding for this layout id, which the cast narrows to this
    // type.
    return (FragmentTempPasswordHelpBinding)bind(component, view, R.layout.fragment_temp_password_help);
  }
}
