/*
 * Builds the concrete binding for the warning layout. The public constructor has mapBindings walk
 * the inflated tree into a six-slot array, with slot 0 holding the root and slots 1 to 5 holding
 * the views keyed in sViewsWithIds. The private constructor then hands those slots to the base
 * class. No view reads a variable, so executeBindings only clears the dirty flag.
 */
package com.renvetro.mobile.pt3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout fragment_usbdebugging_warning: its views found by id, and the variable it keeps.
 */
public class FragmentUsbdebuggingWarningBindingImpl extends FragmentUsbdebuggingWarningBinding {

  /**
   * Maps each view id to its slot index; ids not listed here are not captured.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.continueButton, 1);
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.exitButton, 2);
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.tvDesc, 3);
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.tvSubDesc, 4);
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.tvTitle, 5);
  }

  /**
   * All bits are set until the constructor's invalidateAll narrows it to the value 1.
   */
  private long mDirtyFlags = -1L;

  public FragmentUsbdebuggingWarningBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private FragmentUsbdebuggingWarningBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]);
    ((View) bindings[0]).setTag(null);
    // Tags the root with this binding so the binding can be found again from the view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1L;
    }
    // Called outside the lock; it schedules executeBindings for later instead of running it here.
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
    // A value of the wrong type fails this cast with ClassCastException; any other id returns
    // false, so the caller knows nothing was stored.
    if (com.renvetro.mobile.pt3.BR.viewmodel == variableId) {
      setViewmodel((com.renvetro.mobile.pt3.starter.authentication.viewmodel.PreloginContentViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewmodel(@Nullable com.renvetro.mobile.pt3.starter.authentication.viewmodel.PreloginContentViewModel viewmodel) {
    // Stores only; no rebind is requested, because nothing in the layout reads the model.
    this.mViewmodel = viewmodel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no change can mark this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0L;
    }
  }
}
