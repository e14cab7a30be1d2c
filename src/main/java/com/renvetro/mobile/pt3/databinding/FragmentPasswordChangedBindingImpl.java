/*
 * Wires the password-changed layout's root and three id-mapped views into the binding, then runs a
 * binding cycle that touches no views. The root RelativeLayout has no public field, so it is kept
 * privately. No observable slots are reserved, setViewmodel only stores the model, and
 * executeBindings only clears the dirty bits.
 */
package com.renvetro.mobile.pt3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvetro.mobile.pt3.BR;
import com.renvetro.mobile.pt3.R;

public class FragmentPasswordChangedBindingImpl extends FragmentPasswordChangedBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Slots 1 to 3 are found by id. Slot 0 is the root.
    sViewsWithIds.put(R.id.doneButton, 1);
    sViewsWithIds.put(R.id.img_tick, 2);
    sViewsWithIds.put(R.id.tv_userid, 3);
  }
  /**
   * Holds the root layout from slot 0, which the parent class exposes under no field.
   */
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public FragmentPasswordChangedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: the root plus the three id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FragmentPasswordChangedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 observable slots, which matches the empty onFieldChange switch.
    super(bindingComponent, root, 0
        , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[1]
        , (com.renvetro.mobile.framework.ui.views.CitiConfirmationView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clears the root's binding tag once it has been resolved.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 just marks one pending pass. Any nonzero value keeps hasPendingBindings true.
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
    // Only viewmodel is accepted. Any other id returns false.
    if (BR.viewmodel == variableId) {
      setViewmodel((com.renvetro.mobile.pt3.starter.authentication.viewmodel.CardViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewmodel(@Nullable com.renvetro.mobile.pt3.starter.authentication.viewmodel.CardViewModel Viewmodel) {
    // Stores the model only. Nothing is marked dirty, since no view reads it.
    this.mViewmodel = Viewmodel;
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
      // Clearing the flags is all this pass does.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
