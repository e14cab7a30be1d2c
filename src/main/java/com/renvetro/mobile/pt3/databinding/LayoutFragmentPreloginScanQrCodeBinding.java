/*
 * Defines the abstract binding for the prelogin QR scan layout, exposing an image view, the
 * binding of an included overlay layer, a ViewFinderOverlay, a camera PreviewView and a loading
 * view, and holding the ui model that a subclass binds. The inflate overloads without a component
 * use DataBindingUtil.getDefaultComponent() and end in inflateInternal with
 * R.layout.layout_fragment_prelogin_scan_qr_code. bind wraps an already inflated view of that
 * layout.
 */
package com.renvetro.mobile.pt3.databinding;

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

import com.renvetro.mobile.paymentkit.common.utils.scanpay.ViewFinderOverlay;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.starter.authentication.view.preloginscanqr.presentation.ui.uimodel.PreLoginScanQRCodeUiModel;

public abstract class LayoutFragmentPreloginScanQrCodeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView importImageView;

  /**
   * This field holds the binding object of an included layout, not a view. Its own views are
   * reached through it.
   */
  @NonNull
  public final UtilPreloginScanOverlayLayerBinding outerLayer;

  @NonNull
  public final ViewFinderOverlay overlay;

  @NonNull
  public final PreviewView scanView;

  /**
   * Typed as a plain View because only View members are needed from this field.
   */
  @NonNull
  public final View transparentOverlayLoading;

  /**
   * Set only through the abstract setUiModel, and null until then.
   */
  @Bindable
  protected PreLoginScanQRCodeUiModel mUiModel;

  /**
   * The five components come from the subclass's bindings array in this order. _localFieldCount is
   * how many observable slots the subclass uses.
   */
  protected LayoutFragmentPreloginScanQrCodeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView importImageView,
      UtilPreloginScanOverlayLayerBinding outerLayer, ViewFinderOverlay overlay,
      PreviewView scanView, View transparentOverlayLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.importImageView = importImageView;
    this.outerLayer = outerLayer;
    this.overlay = overlay;
    this.scanView = scanView;
    this.transparentOverlayLoading = transparentOverlayLoading;
  }

  public abstract void setUiModel(@Nullable PreLoginScanQRCodeUiModel uiModel);

  @Nullable
  public PreLoginScanQRCodeUiModel getUiModel() {
    return mUiModel;
  }

  @NonNull
  public static LayoutFragmentPreloginScanQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutFragmentPreloginScanQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFragmentPreloginScanQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding, and the cast relies on the
    // layout mapping to this type.
    return (LayoutFragmentPreloginScanQrCodeBinding)ViewDataBinding.<LayoutFragmentPreloginScanQrCodeBinding>inflateInternal(inflater, R.layout.layout_fragment_prelogin_scan_qr_code, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutFragmentPreloginScanQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return (LayoutFragmentPreloginScanQrCodeBinding)ViewDataBinding.<LayoutFragmentPreloginScanQrCodeBinding>inflateInternal(inflater, R.layout.layout_fragment_prelogin_scan_qr_code, null, false, component);
  }

  public static LayoutFragmentPreloginScanQrCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFragmentPreloginScanQrCodeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Builds the binding on an existing view of this layout.
    return (LayoutFragmentPreloginScanQrCodeBinding)bind(component, view, R.layout.layout_fragment_prelogin_scan_qr_code);
  }
}
