/*
 * Concrete binding for fragment_oblavo_error that finds btnDone, tvDesc and tvFail by id and
 * passes them up to the base. The layout has no variables or observed fields. So setVariable
 * rejects every id, and a rebind only clears the dirty flags under the binding's lock.
 */
package com.renvetro.mobile.pt3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout fragment_oblavo_error: its views found by id.
 */
public class FragmentOblavoErrorBindingImpl extends FragmentOblavoErrorBinding {

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Each id maps to a slot in the array that mapBindings fills; slot 0 is the root, so four
    // slots are requested.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.btnDone, 1);
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.tvDesc, 2);
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.tvFail, 3);
  }

  private long mDirtyFlags = -1L;

  public FragmentOblavoErrorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private FragmentOblavoErrorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]);
    ((View) bindings[0]).setTag(null);
    // Tags the root with this binding after its layout tag has been cleared, so later lookups on
    // the root find this instance.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0 alone marks the whole layout dirty; requestRebind then schedules the pass that ends
      // in executeBindings.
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
