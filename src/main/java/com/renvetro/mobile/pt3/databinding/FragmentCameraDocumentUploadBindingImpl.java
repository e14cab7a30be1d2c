/*
 * Looks up the eight camera document upload views by id and passes them to the abstract binding.
 * Nothing in the layout is bound to data. invalidateAll raises a dirty flag and schedules a
 * rebind, hasPendingBindings reads the flag, and executeBindings lowers it and writes no view.
 */
package com.renvetro.mobile.pt3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout fragment_camera_document_upload: its views found by id.
 */
public class FragmentCameraDocumentUploadBindingImpl extends FragmentCameraDocumentUploadBinding {

  /**
   * Gives each view id its slot in the bindings array, 1 through 8; slot 0 is the root.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.borderView, 1);
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.ivPreviewImage, 2);
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.lltBtnContainer, 3);
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.surfaceView, 4);
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.txtAnotherBtn, 5);
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.txtCaptureBtn, 6);
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.txtDoneBtn, 7);
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.txtUploadImageMsg, 8);
  }

  /**
   * Set to all ones at creation, so the binding is pending until its first rebind runs.
   */
  private long mDirtyFlags = -1L;

  public FragmentCameraDocumentUploadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Asks for 9 slots, the root plus eight views. A cast in the private constructor that does not
    // match the view at its id throws ClassCastException.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }

  private FragmentCameraDocumentUploadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (android.view.SurfaceView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]);
    ((View) bindings[0]).setTag(null);
    // Ties this binding to the root view so a later bind on the same view returns it.
    // invalidateAll then queues the first rebind.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Flag access is guarded by this binding's lock, so a rebind on another thread sees the
    // current value.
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
    // The layout declares no variables, so any id is rejected.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // A rebind has no expressions to apply, so it only clears the flag.
    synchronized(this) {
      mDirtyFlags = 0L;
    }
  }
}
