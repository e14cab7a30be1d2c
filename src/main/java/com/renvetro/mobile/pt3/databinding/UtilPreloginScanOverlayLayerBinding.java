package com.renvetro.mobile.pt3.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.pt3.starter.authentication.view.preloginscanqr.presentation.ui.uimodel.PreLoginScanQRCodeUiModel;

/**
 * Binding base for layout util_prelogin_scan_overlay_layer: its root; it holds the variable the including layout passes in.
 */
public abstract class UtilPreloginScanOverlayLayerBinding extends ViewDataBinding {

  protected UtilPreloginScanOverlayLayerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  protected PreLoginScanQRCodeUiModel mUiModel;

  public void setUiModel(PreLoginScanQRCodeUiModel uiModel) {
    mUiModel = uiModel;
  }
}
