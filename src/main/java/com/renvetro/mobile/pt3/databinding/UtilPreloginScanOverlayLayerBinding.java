/*
 * Declares the binding for the scan overlay: four public views taken from the inflated tree, and a
 * PreLoginScanQRCodeUiModel field set through setUiModel. The views are fixed at construction. The
 * model can be replaced at any time, and nothing here reacts to the change.
 */
package com.renvetro.mobile.pt3.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.pt3.starter.authentication.view.preloginscanqr.presentation.ui.uimodel.PreLoginScanQRCodeUiModel;

/**
 * Binding base for layout util_prelogin_scan_overlay_layer: its root; it holds the variable the including layout passes in.
 */
public abstract class UtilPreloginScanOverlayLayerBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout clGalleryView;

  @NonNull
  public final ImageView flash;

  @NonNull
  public final View fullscreenLoader;

  @NonNull
  public final TextView txtGallery;

  protected UtilPreloginScanOverlayLayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clGalleryView, ImageView flash, View fullscreenLoader, TextView txtGallery) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clGalleryView = clGalleryView;
    this.flash = flash;
    this.fullscreenLoader = fullscreenLoader;
    this.txtGallery = txtGallery;
  }

  /**
   * Null until setUiModel runs; setUiModel only stores it, without marking the binding dirty or
   * requesting a rebind.
   */
  protected PreLoginScanQRCodeUiModel mUiModel;

  public void setUiModel(PreLoginScanQRCodeUiModel uiModel) {
    mUiModel = uiModel;
  }
}
