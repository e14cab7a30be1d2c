/*
 * Provides a concrete binding that finds llForeignExchange by id and uses the root view as llTop,
 * with no values to bind. executeBindings only clears the dirty flags that invalidateAll set.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ForeignExchangeProductFocusBindingImpl extends ForeignExchangeProductFocusBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is the root, so the single id takes slot 1.
    sViewsWithIds.put(R.id.llForeignExchange, 1);
  }

  public ForeignExchangeProductFocusBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: the root and llForeignExchange.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ForeignExchangeProductFocusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 observable slots. Slot 1 becomes llForeignExchange and slot 0, the root, becomes
    // llTop.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[1]
        , (LinearLayout) bindings[0]
        );
    // Clears the root's tag, and setRootTag then links this binding to the root.
    this.llTop.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only bit used; it replaces the all-ones start value.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for any id and stores nothing; this class has no variable fields.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flags completes the rebind, since no view takes a bound value.
      mDirtyFlags = 0;
    }
  }

  /**
   * Starts all ones until the constructor's invalidateAll sets 0x1.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
