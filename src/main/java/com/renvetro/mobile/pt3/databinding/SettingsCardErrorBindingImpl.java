/*
 * Concrete binding for the settings error card, whose layout has no views found by id and no
 * expressions. setVariable sends variable id 26 to setViewModel. setViewModel stores the model,
 * sets a dirty bit, notifies listeners of property 26 and requests a rebind; executeBindings only
 * clears the flags.
 */
package com.renvetro.mobile.pt3.databinding;

import app.dashboard.ProfileSettingsViewModel;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout settings_card_error: its root only; the view model is stored, no view reads it.
 */
public class SettingsCardErrorBindingImpl extends SettingsCardErrorBinding {

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = null;
  }

  /**
   * All bits are set at the start, so the binding is pending until the first executeBindings.
   */
  private long mDirtyFlags = -1L;

  public SettingsCardErrorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
  }

  private SettingsCardErrorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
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
    // This is the same id that setViewModel passes to notifyPropertyChanged; any other id is
    // refused with false.
    if (26 == variableId) {
      setViewModel((ProfileSettingsViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable ProfileSettingsViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Observers registered on this binding for id 26 are told that the view model changed, before
    // the rebind is requested.
    notifyPropertyChanged(26);
    super.requestRebind();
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
