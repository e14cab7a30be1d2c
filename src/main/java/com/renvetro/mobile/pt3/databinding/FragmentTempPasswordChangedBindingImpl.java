/*
 * Concrete binding for the password-changed layout. It finds the root layout, the header view and
 * the confirmation view in one mapBindings pass and has no bound expressions, so onFieldChange
 * always reports no change and executeBindings only clears the dirty bits.
 */
package com.renvetro.mobile.pt3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.pt3.R;

public class FragmentTempPasswordChangedBindingImpl extends FragmentTempPasswordChangedBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The header view and the confirmation view are found by id and go into slots 1 and 2; slot 0
    // is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.doneButton, 1);
    sViewsWithIds.put(R.id.imgTick, 2);
  }
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public FragmentTempPasswordChangedBindingImpl(@Nullable
      androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 is the size of the bindings array: the root plus the two id-only views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private FragmentTempPasswordChangedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 observable slots, since nothing in this layout is watched.
    super(bindingComponent, root, 0
        , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[1]
        , (com.renvetro.mobile.framework.ui.views.CitiConfirmationView) bindings[2]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clears the root's binding tag that mapBindings used to find it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-refresh bit; executeBindings clears it without writing to any view.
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

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 27 is the generated id of the "viewmodel" variable
    if (27 == variableId) {
      setViewmodel((com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewmodel(@Nullable com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginViewModel Viewmodel) {
    // Only stores the value: mDirtyFlags stays as it is, no pass is requested, and executeBindings
    // does not read it.
    this.mViewmodel = Viewmodel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observable slots there is nothing to mark dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Clearing the bits under the lock makes hasPendingBindings report false once a pass has
        // run.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
