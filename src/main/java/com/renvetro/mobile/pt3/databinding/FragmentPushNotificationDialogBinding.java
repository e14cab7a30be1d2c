/*
 * Holds typed references to the five views of the fragment_push_notification_dialog layout, plus a
 * slot for a SecurityViewModel, and creates instances of itself from that layout. The public
 * inflate and bind overloads supply DataBindingUtil's default component and forward to the
 * deprecated component-taking overloads. Those pass the layout id to ViewDataBinding, and the
 * library builds the concrete subclass. The root view has no field here, so callers reach it
 * through getRoot().
 */
package com.renvetro.mobile.pt3.databinding;

import app.onboarding2.SecurityViewModel;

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

/**
 * The two buttons, the icon and the two text views are exposed as final, non-null fields, set once
 * in the constructor.
 */
public abstract class FragmentPushNotificationDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final ImageView dialogIcon;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final TextView dialogSubMessage;

  @NonNull
  public final Button passcodeButton;

  /**
   * Read through getViewmodel and written only by the subclass's setViewmodel; it stays null until
   * a view model is set.
   */
  @Bindable
  protected SecurityViewModel mViewmodel;

  /**
   * The parameter order is fixed, and subclasses must pass views in exactly this order. Swapping
   * two views of the same type, such as the two buttons, would compile but wire each field to the
   * wrong widget.
   */
  protected FragmentPushNotificationDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button cancelButton, ImageView dialogIcon, TextView dialogMessage,
      TextView dialogSubMessage, Button passcodeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.dialogIcon = dialogIcon;
    this.dialogMessage = dialogMessage;
    this.dialogSubMessage = dialogSubMessage;
    this.passcodeButton = passcodeButton;
  }

  /**
   * The subclass decides whether setting the view model also triggers a rebind.
   */
  public abstract void setViewmodel(@Nullable SecurityViewModel viewmodel);

  @Nullable
  public SecurityViewModel getViewmodel() {
    return mViewmodel;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the caller adds the
   * returned root view to a hierarchy itself.
   */
  @NonNull
  public static FragmentPushNotificationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so layout parameters from the layout's root element are not resolved
   * against any container.
   */
  @NonNull
  public static FragmentPushNotificationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an already inflated view from this layout instead of inflating a new one.
   */
  @NonNull
  public static FragmentPushNotificationDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id is the only thing tying this class to fragment_push_notification_dialog.
   * Changing it would make the library build a different binding.
   */
  @NonNull
  @Deprecated
  public static FragmentPushNotificationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPushNotificationDialogBinding>inflateInternal(inflater, R.layout.fragment_push_notification_dialog, root, attachToRoot, component);
  }

  /**
   * The same as the four-argument overload with a null parent and no attachment.
   */
  @NonNull
  @Deprecated
  public static FragmentPushNotificationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPushNotificationDialogBinding>inflateInternal(inflater, R.layout.fragment_push_notification_dialog, null, false, component);
  }

  /**
   * The cast narrows the library's ViewDataBinding result to this class.
   */
  @NonNull
  @Deprecated
  public static FragmentPushNotificationDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentPushNotificationDialogBinding)bind(component, view, R.layout.fragment_push_notification_dialog);
  }
}
