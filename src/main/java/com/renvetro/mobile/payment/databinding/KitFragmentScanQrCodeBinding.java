/*
 * Declares typed view handles and a bindable scan-QR UI model for the QR scanning layout, plus
 * static factories that inflate or bind that layout. Callers use inflate or bind. The concrete
 * subclass supplies the view references and implements setUiModel, while getUiModel returns the
 * last stored model, or null if none was set.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.paymentkit.common.utils.scanpay.ViewFinderOverlay;
import com.renvetro.mobile.paymentkit.presentation.ui.elvavel.uimodel.ScanQRCodeUiModel;

public abstract class KitFragmentScanQrCodeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView importImageView;

  /**
   * Binding of the included overlay-layer layout rather than a plain view, so it carries its own
   * UI model and bind cycle.
   */
  @NonNull
  public final KitUtilScanOverlayLayerBinding outerLayer;

  @NonNull
  public final ViewFinderOverlay overlay;

  @NonNull
  public final PreviewView scanView;

  @NonNull
  public final View transparentOverlayLoading;

  @Bindable
  protected ScanQRCodeUiModel mUiModel;

  protected KitFragmentScanQrCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView importImageView, KitUtilScanOverlayLayerBinding outerLayer,
      ViewFinderOverlay overlay, PreviewView scanView, View transparentOverlayLoading) {
    // _localFieldCount sizes the base class's table of observed fields. Each subclass passes how
    // many fields it watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.importImageView = importImageView;
    this.outerLayer = outerLayer;
    this.overlay = overlay;
    this.scanView = scanView;
    this.transparentOverlayLoading = transparentOverlayLoading;
  }

  public abstract void setUiModel(@Nullable ScanQRCodeUiModel uiModel);

  @Nullable
  public ScanQRCodeUiModel getUiModel() {
    return mUiModel;
  }

  @NonNull
  public static KitFragmentScanQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component delegate to the deprecated component overloads, passing
    // the app-wide default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static KitFragmentScanQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static KitFragmentScanQrCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KitFragmentScanQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates kit_fragment_scan_qr_code and returns its binding. When attachToRoot is true the
    // inflated layout is added to root.
    return ViewDataBinding.<KitFragmentScanQrCodeBinding>inflateInternal(inflater, R.layout.kit_fragment_scan_qr_code, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static KitFragmentScanQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view itself.
    return ViewDataBinding.<KitFragmentScanQrCodeBinding>inflateInternal(inflater, R.layout.kit_fragment_scan_qr_code, null, false, component);
  }

  @NonNull
  @Deprecated
  public static KitFragmentScanQrCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // bind resolves the binding by this layout id, so the view must have been inflated from
    // kit_fragment_scan_qr_code.
    return (KitFragmentScanQrCodeBinding)bind(component, view, R.layout.kit_fragment_scan_qr_code);
  }
}
