/*
 * Finds the three text views of the card activated layout by id and keeps the
 * CardActivatedViewModel it is given. setVariable routes the viewModel id to setViewModel, which
 * stores it in the parent's field. No expression uses it, so executeBindings only clears the dirty
 * flag that invalidateAll set.
 */
package com.renvetro.mobile.pt3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout fragment_card_activated: its views found by id, and the variable it keeps.
 */
public class FragmentCardActivatedBindingImpl extends FragmentCardActivatedBinding {

  /**
   * Maps the three ids to slots 1, 2 and 3; slot 0 is the root.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.createnowButton, 1);
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.desc1, 2);
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.desc2, 3);
  }

  /**
   * All bits set at the start mark the binding as pending before its first rebind.
   */
  private long mDirtyFlags = -1L;

  public FragmentCardActivatedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Asks for 4 slots: the root plus three text views. A view of another type at one of these ids
    // makes its cast throw ClassCastException.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private FragmentCardActivatedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules its first rebind.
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
    // Accepts only BR.viewModel and returns true once the value is stored. A value of another type
    // throws ClassCastException at the cast, and other ids return false.
    if (com.renvetro.mobile.pt3.BR.viewModel == variableId) {
      setViewModel((com.renvetro.mobile.pt3.starter.authentication.viewmodel.CardActivatedViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable com.renvetro.mobile.pt3.starter.authentication.viewmodel.CardActivatedViewModel viewModel) {
    // Stores the reference without marking the binding dirty or requesting a rebind.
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
