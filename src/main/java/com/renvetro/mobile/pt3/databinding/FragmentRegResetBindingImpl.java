/*
 * Concrete binding for the reg reset layout, which maps only its root FrameLayout and binds
 * nothing. The constructor maps a single view, clears its tag, registers the binding on the root
 * and marks it dirty. The dirty flag, guarded by this object's lock, is the only state:
 * invalidateAll sets it, and executeBindings clears it.
 */
package com.renvetro.mobile.pt3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentRegResetBindingImpl extends FragmentRegResetBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Null because no view in this layout is looked up by id. Only the root is mapped.
    sViewsWithIds = null;
  }
  /**
   * The root is kept here because the parent class has no field for it.
   */
  @NonNull
  private final FrameLayout mboundView0;

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    // batch finished
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  /**
   * Any nonzero value makes hasPendingBindings return true until executeBindings clears the flag.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1;
    }
    requestRebind();
  }

  /**
   * No variable exists to store, so the call ignores both arguments and reports true for every id.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  public FragmentRegResetBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // A size of one holds only the root, at index 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private FragmentRegResetBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
      );
    // The cast assumes that the layout's root element is a FrameLayout.
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Called after the root is assigned and tagged, so the first pass runs on a fully built
    // binding.
    invalidateAll();
  }
}
