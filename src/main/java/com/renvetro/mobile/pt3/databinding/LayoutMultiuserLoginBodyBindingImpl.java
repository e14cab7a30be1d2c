/*
 * Binds the layout_multiuser_login_body root and holds a LoginFragmentViewModel that callers pass
 * by BR id or through setViewmodel. No view reads it, so executeBindings only clears the dirty
 * flag.
 */
package com.renvetro.mobile.pt3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout layout_multiuser_login_body: its root only; it holds the login view model.
 */
public class LayoutMultiuserLoginBodyBindingImpl extends LayoutMultiuserLoginBodyBinding {

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = null;
  }

  private long mDirtyFlags = -1L;

  public LayoutMultiuserLoginBodyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The slot count 1 covers the root alone.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
  }

  private LayoutMultiuserLoginBodyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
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
    // Starts true and turns false only when the id is not BR.viewmodel, so the return says whether
    // the value was taken.
    boolean variableSet = true;
    if (com.renvetro.mobile.pt3.BR.viewmodel == variableId) {
      // The cast throws ClassCastException for an object of another type; null passes and clears
      // the stored model.
      setViewmodel((com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginFragmentViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewmodel(@Nullable com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginFragmentViewModel Viewmodel) {
    // Stores only; no dirty bit or rebind follows, and executeBindings updates no view, so a new
    // model changes nothing on screen here.
    this.mViewmodel = Viewmodel;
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
