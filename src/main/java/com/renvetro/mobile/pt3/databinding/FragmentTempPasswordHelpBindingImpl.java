/*
 * Completes FragmentTempPasswordHelpBinding. mapBindings finds the root and three views by id, the
 * private constructor casts them into the base fields, and invalidateAll marks a bind as pending.
 * The viewmodel variable arrives through setVariable or setViewmodel and is only stored.
 * executeBindings reads nothing and just clears mDirtyFlags.
 */
package com.renvetro.mobile.pt3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.renvetro.mobile.pt3.BR;
import com.renvetro.mobile.pt3.R;

import com.renvetro.mobile.pt3.starter.authentication.viewmodel.TempPasswordHelpViewModel;

/**
 * Binding of layout fragment_temp_password_help: its views found by id; it holds the viewmodel it is given.
 */
public class FragmentTempPasswordHelpBindingImpl extends FragmentTempPasswordHelpBinding {

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slots 1 to 3 follow the root in slot 0, which gives the array size of 4 used below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.doneButton, 1);
    sViewsWithIds.put(R.id.tempPwdHelpContent, 2);
    sViewsWithIds.put(R.id.tempPwdHelpTitle, 3);
  }

  private long mDirtyFlags = -1L;

  public FragmentTempPasswordHelpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private FragmentTempPasswordHelpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 is cast to the header view type and slots 2 and 3 to TextView; a view of another type
    // at one of those ids would throw ClassCastException.
    super(bindingComponent, root, 0
        , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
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
    boolean variableSet = true;
    // Any id other than BR.viewmodel returns false without touching mViewmodel.
    if (BR.viewmodel == variableId) {
      setViewmodel((TempPasswordHelpViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewmodel(@Nullable TempPasswordHelpViewModel viewmodel) {
    // Stores the reference without requesting a rebind; mDirtyFlags is left as it was.
    this.mViewmodel = viewmodel;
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
