/*
 * Exposes each view of the dialog_partner_auth_password layout as a final field, along with a
 * bindable view-model slot, and offers static ways to get the binding. Each inflate or bind
 * overload without a component argument forwards to its sibling with
 * DataBindingUtil.getDefaultComponent(). Those siblings hand the layout id to ViewDataBinding,
 * which returns the concrete subclass, and that subclass's constructor fills every field once. The
 * model is read through getViewModel and written only through the subclass's setViewModel.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.framework.ui.LineSpacingEditText;
import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginFragmentViewModel;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Callers reach the layout's views through these fields instead of looking them up by id. The
 * values are set in the constructor and cannot change after it.
 */
public abstract class DialogPartnerAuthPasswordBinding extends ViewDataBinding {
  @NonNull
  public final View bottomBarPassword;

  @NonNull
  public final View bottomBarUserId;

  @NonNull
  public final TextInputLayout editTextInputLayout;

  @NonNull
  public final LineSpacingEditText editTextPassword;

  @NonNull
  public final LineSpacingEditText editTextUserId;

  @NonNull
  public final TextInputLayout editTextUserIdFloat;

  @NonNull
  public final ImageView imageScanClose;

  @NonNull
  public final LinearLayout linearUserId;

  @NonNull
  public final CitiButton qrScanContinue;

  @NonNull
  public final RelativeLayout relaPasswordParent;

  @NonNull
  public final TextView textForgot;

  @NonNull
  public final TextView textPasswordError;

  @NonNull
  public final TextView tvScanHeader;

  @Bindable
  protected LoginFragmentViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass will register. The view
   * arguments arrive already cast by the subclass and are stored unchanged.
   */
  protected DialogPartnerAuthPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomBarPassword, View bottomBarUserId, TextInputLayout editTextInputLayout,
      LineSpacingEditText editTextPassword, LineSpacingEditText editTextUserId,
      TextInputLayout editTextUserIdFloat, ImageView imageScanClose, LinearLayout linearUserId,
      CitiButton qrScanContinue, RelativeLayout relaPasswordParent, TextView textForgot,
      TextView textPasswordError, TextView tvScanHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBarPassword = bottomBarPassword;
    this.bottomBarUserId = bottomBarUserId;
    this.editTextInputLayout = editTextInputLayout;
    this.editTextPassword = editTextPassword;
    this.editTextUserId = editTextUserId;
    this.editTextUserIdFloat = editTextUserIdFloat;
    this.imageScanClose = imageScanClose;
    this.linearUserId = linearUserId;
    this.qrScanContinue = qrScanContinue;
    this.relaPasswordParent = relaPasswordParent;
    this.textForgot = textForgot;
    this.textPasswordError = textPasswordError;
    this.tvScanHeader = tvScanHeader;
  }

  /**
   * Abstract so the concrete binding decides whether storing a model also schedules a rebind.
   */
  public abstract void setViewModel(@Nullable LoginFragmentViewModel viewModel);

  @Nullable
  public LoginFragmentViewModel getViewModel() {
    // Returns null before any model has been set.
    return mViewModel;
  }

  /**
   * Uses the default component. With attachToRoot false, root only supplies layout params, and the
   * caller must add the returned root view itself.
   */
  @NonNull
  public static DialogPartnerAuthPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPartnerAuthPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells ViewDataBinding which layout to inflate and which binding type to build.
    // The type argument only fixes the return type.
    return ViewDataBinding.<DialogPartnerAuthPasswordBinding>inflateInternal(inflater, R.layout.dialog_partner_auth_password, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view is detached and has no parent layout params until
   * the caller adds it.
   */
  @NonNull
  public static DialogPartnerAuthPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPartnerAuthPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, which gives the same detached result as the overload above.
    return ViewDataBinding.<DialogPartnerAuthPasswordBinding>inflateInternal(inflater, R.layout.dialog_partner_auth_password, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout, using the default component.
   */
  public static DialogPartnerAuthPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPartnerAuthPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view coming from dialog_partner_auth_password, whose id is passed so the
    // lookup matches this layout.
    return (DialogPartnerAuthPasswordBinding)bind(component, view, R.layout.dialog_partner_auth_password);
  }
}
