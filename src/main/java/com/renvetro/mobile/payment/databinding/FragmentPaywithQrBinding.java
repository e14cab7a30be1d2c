/*
 * Declares the view fields and bindable variables for the fragment_paywith_qr layout, plus static
 * factories that inflate or bind it. Each factory without a component argument delegates to a
 * deprecated overload, passing DataBindingUtil's default component. That overload inflates or
 * binds through ViewDataBinding against this layout id and casts the result to this type. The
 * handler, transferFromClickEnable and viewModel values live in protected fields read by the
 * getters. Their setters are abstract, so the implementing subclass can mark its dirty state and
 * rebind.
 */
package com.renvetro.mobile.payment.databinding;

import app.qrpayment.QrPaymentViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentPaywithQrBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.Group cgErrorGroup;
  @NonNull
  public final androidx.constraintlayout.widget.Group cgQRViewGroup;
  @NonNull
  public final android.widget.ImageView ivErrorAlert;
  @NonNull
  public final android.widget.TextView ivErrorButton;
  @NonNull
  public final android.widget.TextView ivErrorDescription;
  @NonNull
  public final android.widget.TextView ivErrorTitle;
  @NonNull
  public final android.widget.ImageView ivQRCode;
  @NonNull
  public final android.widget.ProgressBar loadingQR;
  @NonNull
  public final android.widget.TextView tvCustAcc;
  @NonNull
  public final android.widget.TextView tvRefreshInfo;
  @NonNull
  public final android.widget.TextView tvSelect;
  @NonNull
  public final android.widget.TextView tvSelectedAcc;
  @NonNull
  public final android.widget.TextView tvTnC;
  @NonNull
  public final android.view.View vDivider;
  /**
   * Click handler for the two account-selection text views. The subclass attaches it only while
   * mTransferFromClickEnable is true.
   */
  @Bindable
  protected android.view.View.OnClickListener mHandler;
  /**
   * Boxed and nullable. When bindings run, a null value is treated as false.
   */
  @Bindable
  protected Boolean mTransferFromClickEnable;
  @Bindable
  protected QrPaymentViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks. The views come from
   * the subclass's mapped bindings array in the order it passes them.
   */
  protected FragmentPaywithQrBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.Group cgErrorGroup,
      androidx.constraintlayout.widget.Group cgQRViewGroup, android.widget.ImageView ivErrorAlert,
      android.widget.TextView ivErrorButton, android.widget.TextView ivErrorDescription,
      android.widget.TextView ivErrorTitle, android.widget.ImageView ivQRCode,
      android.widget.ProgressBar loadingQR, android.widget.TextView tvCustAcc,
      android.widget.TextView tvRefreshInfo, android.widget.TextView tvSelect,
      android.widget.TextView tvSelectedAcc, android.widget.TextView tvTnC, android.view.View vDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cgErrorGroup = cgErrorGroup;
    this.cgQRViewGroup = cgQRViewGroup;
    this.ivErrorAlert = ivErrorAlert;
    this.ivErrorButton = ivErrorButton;
    this.ivErrorDescription = ivErrorDescription;
    this.ivErrorTitle = ivErrorTitle;
    this.ivQRCode = ivQRCode;
    this.loadingQR = loadingQR;
    this.tvCustAcc = tvCustAcc;
    this.tvRefreshInfo = tvRefreshInfo;
    this.tvSelect = tvSelect;
    this.tvSelectedAcc = tvSelectedAcc;
    this.tvTnC = tvTnC;
    this.vDivider = vDivider;
  }

  public static FragmentPaywithQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated layout is added to root. Otherwise root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  public static FragmentPaywithQrBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no parent layout parameters apply.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  public static FragmentPaywithQrBinding bind(@NonNull View view) {
    // view must be the root of an inflated fragment_paywith_qr layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static FragmentPaywithQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding class is produced, which is why the cast to this type
    // holds.
    return (FragmentPaywithQrBinding)ViewDataBinding.<FragmentPaywithQrBinding>inflateInternal(inflater, com.renvetro.mobile.payment.R.layout.fragment_paywith_qr, root, attachToRoot, component);
  }
  @Deprecated
  public static FragmentPaywithQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentPaywithQrBinding)ViewDataBinding.<FragmentPaywithQrBinding>inflateInternal(inflater, com.renvetro.mobile.payment.R.layout.fragment_paywith_qr, null, false, component);
  }
  @Deprecated
  public static FragmentPaywithQrBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for an existing view against this layout id, using the given component.
    return (FragmentPaywithQrBinding)bind(component, view, com.renvetro.mobile.payment.R.layout.fragment_paywith_qr);
  }

  /**
   * Implemented by the subclass, which stores the value, sets its dirty bit and requests a rebind.
   */
  public abstract void setHandler(@Nullable android.view.View.OnClickListener Handler);

  @Nullable
  public android.view.View.OnClickListener getHandler() {
    return mHandler;
  }

  public abstract void setTransferFromClickEnable(@Nullable Boolean TransferFromClickEnable);

  @Nullable
  public Boolean getTransferFromClickEnable() {
    return mTransferFromClickEnable;
  }

  public abstract void setViewModel(@Nullable QrPaymentViewModel ViewModel);

  @Nullable
  public QrPaymentViewModel getViewModel() {
    return mViewModel;
  }
}
