/*
 * Gives a screen typed access to one warning layout: five text views it reads directly and a
 * nullable view model slot. Instances come from the static inflate overloads, which inflate the
 * layout and build the concrete binding in one call, or from bind on a view already inflated from
 * that layout. The subclass looks up the views, passes them to the constructor and implements
 * setViewmodel; this base only keeps what it is handed and returns the stored model.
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
 * Binding for R.layout.fragment_usbdebugging_warning: the views its screen reads and the view model it holds.
 */
public abstract class FragmentUsbdebuggingWarningBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.TextView continueButton;

  @NonNull
  public final android.widget.TextView exitButton;

  @NonNull
  public final android.widget.TextView tvDesc;

  @NonNull
  public final android.widget.TextView tvSubDesc;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Null until setViewmodel or setVariable stores a model; the subclass writes it and getViewmodel
   * reads it back unchanged, null included.
   */
  @Bindable
  protected com.renvetro.mobile.pt3.starter.authentication.viewmodel.PreloginContentViewModel mViewmodel;

  /**
   * The subclass passes each view already found in the inflated tree; since the fields are final,
   * they stay tied to that one tree for the binding's life.
   */
  protected FragmentUsbdebuggingWarningBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView continueButton, android.widget.TextView exitButton, android.widget.TextView tvDesc, android.widget.TextView tvSubDesc, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueButton = continueButton;
    this.exitButton = exitButton;
    this.tvDesc = tvDesc;
    this.tvSubDesc = tvSubDesc;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewmodel(@Nullable com.renvetro.mobile.pt3.starter.authentication.viewmodel.PreloginContentViewModel viewmodel);

  @Nullable
  public com.renvetro.mobile.pt3.starter.authentication.viewmodel.PreloginContentViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * Fills in DataBindingUtil's default component, which is null unless the app set one.
   */
  @NonNull
  public static FragmentUsbdebuggingWarningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, the parent only supplies layout parameters and the caller adds the
   * root view itself.
   */
  @NonNull
  @Deprecated
  public static FragmentUsbdebuggingWarningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUsbdebuggingWarningBinding>inflateInternal(inflater, R.layout.fragment_usbdebugging_warning, root, attachToRoot, component);
  }

  /**
   * No parent is passed, so no parent layout parameters are applied and nothing is attached.
   */
  @NonNull
  public static FragmentUsbdebuggingWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUsbdebuggingWarningBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentUsbdebuggingWarningBinding>inflateInternal(inflater, R.layout.fragment_usbdebugging_warning, null, false, component);
  }

  public static FragmentUsbdebuggingWarningBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of this layout as inflated; the layout id tells the lookup which
   * binding to build.
   */
  @Deprecated
  public static FragmentUsbdebuggingWarningBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentUsbdebuggingWarningBinding) bind(component, view, R.layout.fragment_usbdebugging_warning);
  }
}
