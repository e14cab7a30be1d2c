/*
 * Concrete binding for the scan overlay: mapBindings finds the root and four views by id, the
 * private constructor casts them into the base class's fields, and the dirty flag is set and a
 * rebind scheduled. The layout has no expressions, so executeBindings only clears the flag.
 */
package com.renvetro.mobile.pt3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout util_prelogin_scan_overlay_layer: its root only; it binds no variables.
 */
public class UtilPreloginScanOverlayLayerBindingImpl extends UtilPreloginScanOverlayLayerBinding {

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The ids map to slots 1 to 4 in the order clGalleryView, flash, fullscreenLoader, txtGallery;
    // the casts in the private constructor depend on this order.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.clGalleryView, 1);
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.flash, 2);
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.fullscreenLoader, 3);
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.txtGallery, 4);
  }

  private long mDirtyFlags = -1L;

  public UtilPreloginScanOverlayLayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root at 0 plus the four views found by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private UtilPreloginScanOverlayLayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (View) bindings[3]
        , (android.widget.TextView) bindings[4]
        );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for every id, the ui model's included, so callers must set it through
    // setUiModel directly.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0L;
    }
  }
}
