package com.renvetro.mobile.pt3.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base for layout util_prelogin_scan_overlay_layer: its root only; it binds no variables.
 */
public abstract class UtilPreloginScanOverlayLayerBinding extends ViewDataBinding {

  protected UtilPreloginScanOverlayLayerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
