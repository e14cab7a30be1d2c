/*
 * Exposes the five id-carrying views of fragment_finger_print_allow_dialog as final fields: a
 * cancel button, an icon, a message, a sub-message and a passcode button. It also holds the
 * onboarding content view model that the layout declares as its variable. A subclass maps the
 * views, hands them to the constructor in parameter order and implements setViewmodel, while
 * getViewmodel returns the last stored model. Instances come from inflate, which builds a new tree
 * from the layout resource, or bind, which wraps an existing root. The overloads without a
 * component pass DataBindingUtil's default component.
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
 * Binding for R.layout.fragment_finger_print_allow_dialog: the views its screen reads and the view model it holds.
 */
public abstract class FragmentFingerPrintAllowDialogBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.Button cancelButton;

  @NonNull
  public final android.widget.ImageView dialogIcon;

  @NonNull
  public final android.widget.TextView dialogMessage;

  @NonNull
  public final android.widget.TextView dialogSubMessage;

  @NonNull
  public final android.widget.Button passcodeButton;

  @Bindable
  protected app.onboarding2.OnboardingContentViewModel mViewmodel;

  /**
   * The five view arguments are assigned in this order, so a subclass must pass its mapped views
   * in the same order.
   */
  protected FragmentFingerPrintAllowDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button cancelButton, android.widget.ImageView dialogIcon, android.widget.TextView dialogMessage, android.widget.TextView dialogSubMessage, android.widget.Button passcodeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.dialogIcon = dialogIcon;
    this.dialogMessage = dialogMessage;
    this.dialogSubMessage = dialogSubMessage;
    this.passcodeButton = passcodeButton;
  }

  /**
   * Left abstract so the subclass controls whether setting the model triggers a rebind.
   */
  public abstract void setViewmodel(@Nullable app.onboarding2.OnboardingContentViewModel viewmodel);

  /**
   * Returns the stored model, which may be null if none has been set yet.
   */
  @Nullable
  public app.onboarding2.OnboardingContentViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FragmentFingerPrintAllowDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFingerPrintAllowDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root supplies only layout parameters, and the caller adds the
    // resulting view.
    return ViewDataBinding.<FragmentFingerPrintAllowDialogBinding>inflateInternal(inflater, R.layout.fragment_finger_print_allow_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFingerPrintAllowDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFingerPrintAllowDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without any parent, so the returned root is detached and carries no container
    // layout parameters.
    return ViewDataBinding.<FragmentFingerPrintAllowDialogBinding>inflateInternal(inflater, R.layout.fragment_finger_print_allow_dialog, null, false, component);
  }

  public static FragmentFingerPrintAllowDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFingerPrintAllowDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for this layout id; the view is expected to be the root of this
    // dialog layout.
    return (FragmentFingerPrintAllowDialogBinding) bind(component, view, R.layout.fragment_finger_print_allow_dialog);
  }
}
