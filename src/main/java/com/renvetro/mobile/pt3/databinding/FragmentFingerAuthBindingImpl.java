/*
 * Concrete binding for fragment_finger_auth. The static id map tells mapBindings which array slot
 * each view lands in. The constructor casts those slots into the parent's view fields, registers
 * itself on the root and marks itself dirty. A view model arriving through setVariable or
 * setViewModel is only stored, since executeBindings reads nothing and just clears the dirty flag.
 */
package com.renvetro.mobile.pt3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout fragment_finger_auth: its views found by id, and the variable it keeps.
 */
public class FragmentFingerAuthBindingImpl extends FragmentFingerAuthBinding {

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is kept for the root, so each id takes the next slot; fingerAuthCancel at 1 ends up
    // in bindings[1] and becomes the first view argument below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.fingerAuthCancel, 1);
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.fingerAuthMessage, 2);
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.fingerIcon, 3);
  }

  private long mDirtyFlags = -1L;

  public FragmentFingerAuthBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots cover the root plus the three mapped ids; this count must grow with any new entry
    // in the map.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private FragmentFingerAuthBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[3]);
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
    // Only the viewModel id is accepted; any other id returns false, telling the caller this
    // layout has no such variable.
    if (com.renvetro.mobile.pt3.BR.viewModel == variableId) {
      setViewModel((app.fingerprint.FingerprintViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable app.fingerprint.FingerprintViewModel viewModel) {
    // The model is stored without a rebind request, and no expression in this binding reads it.
    this.mViewModel = viewModel;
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
