/*
 * Binds only the login_introduction_carousel_2 root, with no variables and no observed fields. Its
 * dirty flag is the only state: invalidateAll sets it and executeBindings clears it.
 */
package com.renvetro.mobile.pt3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout login_introduction_carousel_2: its root only; it binds no variables.
 */
public class LoginIntroductionCarousel2BindingImpl extends LoginIntroductionCarousel2Binding {

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // With a null id table, mapBindings fills only slot 0 with the root.
    sViewsWithIds = null;
  }

  private long mDirtyFlags = -1L;

  public LoginIntroductionCarousel2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
  }

  private LoginIntroductionCarousel2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 1 is the only dirty bit, since the layout has no variables that would get bits of
      // their own.
      mDirtyFlags = 1L;
    }
    // Called outside the lock, so scheduling a rebind does not hold this binding's monitor.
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
    // No variable id is recognized.
    return false;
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
