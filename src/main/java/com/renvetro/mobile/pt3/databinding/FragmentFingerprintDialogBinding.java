/*
 * Declares the binding type for the fingerprint dialog layout: a cancel button, an icon and a
 * message text view, plus a LoginFragmentViewModel slot. The static inflate and bind methods route
 * every call, with or without a parent or component, to ViewDataBinding's inflateInternal or bind
 * for R.layout.fragment_fingerprint_dialog. The subclass supplies the views and the setter.
 */
package com.renvetro.mobile.pt3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginFragmentViewModel;

/**
 * The view fields are final and set once in the constructor, so they point at the same views for
 * the binding's whole life.
 */
public abstract class FragmentFingerprintDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final ImageView dialogIcon;

  @NonNull
  public final TextView dialogMessage;

  /**
   * Holds the view model that getViewmodel returns. Only the concrete subclass's setViewmodel
   * assigns it.
   */
  @Bindable
  protected LoginFragmentViewModel mViewmodel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass will register.
   * The view arguments come in the order cancel, icon, message.
   */
  protected FragmentFingerprintDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button cancelButton, ImageView dialogIcon, TextView dialogMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.dialogIcon = dialogIcon;
    this.dialogMessage = dialogMessage;
  }

  public abstract void setViewmodel(@Nullable LoginFragmentViewModel viewmodel);

  @Nullable
  public LoginFragmentViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FragmentFingerprintDialogBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Uses the default binding component, so a caller who does not pass one gets the app-wide
    // default.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFingerprintDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFingerprintDialogBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // attachToParent decides whether the inflated root is added to parent; the layout id fixes
    // which XML is used.
    return ViewDataBinding.<FragmentFingerprintDialogBinding>inflateInternal(inflater, R.layout.fragment_fingerprint_dialog, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static FragmentFingerprintDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return ViewDataBinding.<FragmentFingerprintDialogBinding>inflateInternal(inflater, R.layout.fragment_fingerprint_dialog, null, false, component);
  }

  public static FragmentFingerprintDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFingerprintDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already-inflated view. The cast holds only if the view came from the fingerprint
    // dialog layout.
    return (FragmentFingerprintDialogBinding)bind(component, view, R.layout.fragment_fingerprint_dialog);
  }
}
