/*
 * Exposes each view of the dialog_qr_scan_login layout as a final field, including the tvScanId
 * and tvScanUserid text views, plus a bindable view-model slot. The static inflate and bind
 * methods are how callers obtain the binding. Overloads without a component argument forward with
 * DataBindingUtil.getDefaultComponent(), and the rest pass this layout id to ViewDataBinding,
 * which builds the concrete subclass. That subclass's constructor fills every field once. It also
 * decides, in setViewModel, how a new model reaches the views.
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
 * Callers use these fields in place of id lookups. They are final, so each refers to the same view
 * for the whole life of the binding.
 */
public abstract class DialogQrScanLoginBinding extends ViewDataBinding {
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

  @NonNull
  public final TextView tvScanId;

  @NonNull
  public final TextView tvScanUserid;

  @Bindable
  protected LoginFragmentViewModel mViewModel;

  /**
   * _localFieldCount is how many observables the subclass tracks. The fifteen view arguments come
   * already cast, in the order the subclass extracts them.
   */
  protected DialogQrScanLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomBarPassword, View bottomBarUserId, TextInputLayout editTextInputLayout,
      LineSpacingEditText editTextPassword, LineSpacingEditText editTextUserId,
      TextInputLayout editTextUserIdFloat, ImageView imageScanClose, LinearLayout linearUserId,
      CitiButton qrScanContinue, RelativeLayout relaPasswordParent, TextView textForgot,
      TextView textPasswordError, TextView tvScanHeader, TextView tvScanId, TextView tvScanUserid) {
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
    this.tvScanId = tvScanId;
    this.tvScanUserid = tvScanUserid;
  }

  /**
   * Left abstract so the implementation can mark itself dirty and schedule a rebind whenever a
   * model is stored.
   */
  public abstract void setViewModel(@Nullable LoginFragmentViewModel viewModel);

  @Nullable
  public LoginFragmentViewModel getViewModel() {
    // Returns null until a model has been set.
    return mViewModel;
  }

  /**
   * Uses the default component. If attachToRoot is false, root only supplies layout params and the
   * caller adds the view later.
   */
  @NonNull
  public static DialogQrScanLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogQrScanLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing the layout id lets ViewDataBinding inflate dialog_qr_scan_login and return its
    // matching binding. The type argument only fixes the return type.
    return ViewDataBinding.<DialogQrScanLoginBinding>inflateInternal(inflater, R.layout.dialog_qr_scan_login, root, attachToRoot, component);
  }

  /**
   * Creates the binding with no parent, so the returned root view is detached.
   */
  @NonNull
  public static DialogQrScanLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogQrScanLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the root unattached, the same as the
    // one-argument overload.
    return ViewDataBinding.<DialogQrScanLoginBinding>inflateInternal(inflater, R.layout.dialog_qr_scan_login, null, false, component);
  }

  /**
   * Binds an existing view inflated from this layout, using the default component.
   */
  public static DialogQrScanLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogQrScanLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from dialog_qr_scan_login, the layout id passed
    // here.
    return (DialogQrScanLoginBinding)bind(component, view, R.layout.dialog_qr_scan_login);
  }
}
