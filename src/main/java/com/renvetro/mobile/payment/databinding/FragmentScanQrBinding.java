/*
 * Declares the typed holder for the QR-scanning screen. It holds eleven members, ten views and a
 * nested binding for the included prelogin layout, plus a nullable ScanQrViewModel. The views
 * cover the camera and gallery areas, the flash icon and an error view. The plain bind and inflate
 * overloads supply DataBindingUtil.getDefaultComponent() and delegate to deprecated ones that pass
 * R.layout.fragment_scan_qr to ViewDataBinding and cast the result.
 */
package com.renvetro.mobile.payment.databinding;

import app.payment.scan.ScanQrViewModel;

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

import com.renvetro.mobile.payment.R;

public abstract class FragmentScanQrBinding extends ViewDataBinding {
  @NonNull
  public final View errorLayout;

  @NonNull
  public final LinearLayout flCameraView;

  @NonNull
  public final LinearLayout flGalleryView;

  @NonNull
  public final RelativeLayout importImageLayout;

  @NonNull
  public final ImageView importImageView;

  @NonNull
  public final ImageView ivFlash;

  /**
   * A child binding, not a view. The subclass forwards invalidation, pending-binding checks, the
   * lifecycle owner and execution to it.
   */
  @NonNull
  public final FragmentPreloginScanpayBinding preloginLayout;

  @NonNull
  public final RelativeLayout rlGalleryView;

  @NonNull
  public final RelativeLayout rlScannerView;

  @NonNull
  public final TextView tvScanDecs;

  @NonNull
  public final TextView txtGallery;

  @Bindable
  protected ScanQrViewModel mViewModel;

  /**
   * Keeps each reference passed by the subclass, so the subclass must supply every slot in exactly
   * this parameter order.
   */
  protected FragmentScanQrBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View errorLayout, LinearLayout flCameraView, LinearLayout flGalleryView,
      RelativeLayout importImageLayout, ImageView importImageView, ImageView ivFlash,
      FragmentPreloginScanpayBinding preloginLayout, RelativeLayout rlGalleryView,
      RelativeLayout rlScannerView, TextView tvScanDecs, TextView txtGallery) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorLayout = errorLayout;
    this.flCameraView = flCameraView;
    this.flGalleryView = flGalleryView;
    this.importImageLayout = importImageLayout;
    this.importImageView = importImageView;
    this.ivFlash = ivFlash;
    this.preloginLayout = preloginLayout;
    this.rlGalleryView = rlGalleryView;
    this.rlScannerView = rlScannerView;
    this.tvScanDecs = tvScanDecs;
    this.txtGallery = txtGallery;
  }

  /**
   * Attaches to a view already inflated from this layout, using the default component.
   */
  @NonNull
  public static FragmentScanQrBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentScanQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentScanQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The subclass stores the model only and triggers no rebind.
   */
  public abstract void setViewModel(@Nullable ScanQrViewModel viewModel);

  @Nullable
  public ScanQrViewModel getViewModel() {
    return mViewModel;
  }

  @Deprecated
  @NonNull
  public static FragmentScanQrBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentScanQrBinding)bind(component, view, R.layout.fragment_scan_qr);
  }

  @Deprecated
  @NonNull
  public static FragmentScanQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Hands the layout id to inflateInternal, which inflates the layout, builds the binding and,
    // if attachToRoot is true, adds the tree to root.
    return (FragmentScanQrBinding)inflateInternal(inflater, R.layout.fragment_scan_qr, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentScanQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as above with no parent and no attach, so the caller places the returned root.
    return (FragmentScanQrBinding)inflateInternal(inflater, R.layout.fragment_scan_qr, null, false, component);
  }
}
