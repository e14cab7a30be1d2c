/*
 * Completes FragmentSyroTraErrorBinding. mapBindings resolves the root and five views by id, the
 * private constructor casts each slot into the base fields, and invalidateAll marks a bind as
 * pending. Its one variable, viewmodel, is accepted through setVariable or setViewmodel and is
 * only stored. executeBindings reads no variable and just clears mDirtyFlags.
 */
package com.renvetro.mobile.pt3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.renvetro.mobile.pt3.BR;
import com.renvetro.mobile.pt3.R;

import app.auth2.ContentViewModel;

/**
 * Binding of layout fragment_transmit_efr_error: its views found by id; it holds the viewmodel it is given.
 */
public class FragmentSyroTraErrorBindingImpl extends FragmentSyroTraErrorBinding {

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The values are slots in the bindings array; slot 0 holds the root, so the array needs six
    // entries.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.continueButton, 1);
    sViewsWithIds.put(R.id.ivErrorImg, 2);
    sViewsWithIds.put(R.id.lytUnableToProceed, 3);
    sViewsWithIds.put(R.id.tvErrorDesc, 4);
    sViewsWithIds.put(R.id.tvUnableToProceed, 5);
  }

  /**
   * Set to 1 by invalidateAll in the constructor, because this initializer runs before the
   * constructor body.
   */
  private long mDirtyFlags = -1L;

  public FragmentSyroTraErrorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private FragmentSyroTraErrorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (odyssey.citi.com.loading.CUCiruclarProgressButton) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.RelativeLayout) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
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
    // Only BR.viewmodel is recognised; any other id returns false and leaves state unchanged. A
    // value that is not a ContentViewModel throws ClassCastException here.
    if (BR.viewmodel == variableId) {
      setViewmodel((ContentViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewmodel(@Nullable ContentViewModel viewmodel) {
    // Only the field changes; no rebind is requested, and executeBindings would not read the field
    // anyway.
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
