/*
 * Abstract binding for permission_request_dialog that exposes a title, a description and two
 * buttons as final fields. It provides static factories that inflate the layout or bind an
 * existing view. The overloads without a component fill in DataBindingUtil.getDefaultComponent()
 * and call the deprecated ones. Those pass the layout ID to ViewDataBinding, which builds the
 * concrete binding; callers then reach the views through the fields.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class PermissionRequestDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button allowButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView dialogDescription;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Subclasses supply the four views they located, and each field is assigned once here.
   */
  protected PermissionRequestDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button allowButton, Button cancelButton, TextView dialogDescription,
      TextView dialogTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allowButton = allowButton;
    this.cancelButton = cancelButton;
    this.dialogDescription = dialogDescription;
    this.dialogTitle = dialogTitle;
  }

  @NonNull
  public static PermissionRequestDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the dialog view is added to root; when false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PermissionRequestDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the view is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PermissionRequestDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates permission_request_dialog and returns the binding generated for it.
    return ViewDataBinding.<PermissionRequestDialogBinding>inflateInternal(inflater, com.renvetro.mobile.payment.AppResources.layout.permission_request_dialog, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PermissionRequestDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PermissionRequestDialogBinding>inflateInternal(inflater, com.renvetro.mobile.payment.AppResources.layout.permission_request_dialog, null, false, component);
  }

  public static PermissionRequestDialogBinding bind(@NonNull View view) {
    // Binds to a view that is already inflated instead of creating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PermissionRequestDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from permission_request_dialog.
    return (PermissionRequestDialogBinding)bind(component, view, com.renvetro.mobile.payment.AppResources.layout.permission_request_dialog);
  }
}
