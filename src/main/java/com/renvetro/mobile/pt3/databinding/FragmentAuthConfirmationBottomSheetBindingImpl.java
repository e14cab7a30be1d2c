/*
 * Finds the eight views of the auth confirmation bottom sheet by id and hands them to the abstract
 * binding's constructor. The layout has no variables or expressions, so the rebind cycle only
 * tracks a dirty flag. invalidateAll sets the flag and schedules a rebind, hasPendingBindings
 * reports it, and executeBindings clears it without touching any view.
 */
package com.renvetro.mobile.pt3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout fragment_auth_confirmation_bottom_sheet: its views found by id.
 */
public class FragmentAuthConfirmationBottomSheetBindingImpl extends FragmentAuthConfirmationBottomSheetBinding {

  /**
   * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the slots
   * run from 1 to 8.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.ivCloseArrow, 1);
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.qrCancel, 2);
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.qrProceed, 3);
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.tvChannel, 4);
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.tvContact, 5);
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.tvDesc, 6);
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.tvFunction, 7);
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.tvHeader, 8);
  }

  /**
   * Starts with all bits set, so a new binding counts as pending before its first rebind.
   * Afterwards only 1L and 0L are written.
   */
  private long mDirtyFlags = -1L;

  public FragmentAuthConfirmationBottomSheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Asks for 9 slots: the root at index 0 plus the eight mapped ids. Each cast in the private
    // constructor must match the view type at that id, or construction throws ClassCastException.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }

  private FragmentAuthConfirmationBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (odyssey.citi.com.loading.CUCiruclarProgressButton) bindings[2]
        , (odyssey.citi.com.loading.CUCiruclarProgressButton) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]);
    ((View) bindings[0]).setTag(null);
    // Tags the root with this binding, so later bind calls on the same view return this instance.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The flag is written under the binding's own lock, so a rebind running on another thread sees
    // a consistent value.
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
    // This layout has no variables, so any id is refused and false is returned.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // No expression needs evaluating, so clearing the flag is all a rebind does.
    synchronized(this) {
      mDirtyFlags = 0L;
    }
  }
}
