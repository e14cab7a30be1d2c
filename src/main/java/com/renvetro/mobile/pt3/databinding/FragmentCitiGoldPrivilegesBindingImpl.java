/*
 * Concrete binding for the privileges layout: the constructor collects the LinearLayout, header
 * and list into a four-slot array, stores itself on the root FrameLayout and marks itself dirty.
 * executeBindings does nothing but clear the flags, and the view model is stored without a rebind.
 */
package com.renvetro.mobile.pt3.databinding;

import app.dashboard.CitiGoldPrivilegesViewModel;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.pt3.R;

public class FragmentCitiGoldPrivilegesBindingImpl extends FragmentCitiGoldPrivilegesBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slots follow this put order, not the field order: 1 is the LinearLayout, 2 the header, 3 the
    // list, with slot 0 the root, hence 4 slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.goldPrivilegesLl, 1);
    sViewsWithIds.put(R.id.citiPrivilegesHeader, 2);
    sViewsWithIds.put(R.id.citiPrivilegesRecyclerView, 3);
  }
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public FragmentCitiGoldPrivilegesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FragmentCitiGoldPrivilegesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments are reordered to match the superclass parameters: bindings[2] is the header,
    // bindings[3] the list and bindings[1] the LinearLayout; swapping them would make the casts
    // throw.
    super(bindingComponent, root, 0
        , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (android.widget.LinearLayout) bindings[1]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Nonzero means a rebind is pending; requestRebind later runs executeBindings, which zeroes
      // it.
      mDirtyFlags = 0x2L;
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
    boolean variableSet = true;
      // Only id 26 sets the view model; every other id reports false.
      if (26 == variableId) {
      	setViewModel((CitiGoldPrivilegesViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable CitiGoldPrivilegesViewModel ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
