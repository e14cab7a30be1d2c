/*
 * Binds layout_odyssey_multiuser_login_body: three ids map to slots 1 to 3, mapBindings fills a
 * four-slot array with the root at 0, and the constructor casts slots 1 to 3 into the base class's
 * row and link fields. The viewmodel is stored only through setViewmodel, and executeBindings
 * clears the dirty flag without touching any view.
 */
package com.renvetro.mobile.pt3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.pt3.R;

/**
 * Binding of layout layout_odyssey_multiuser_login_body: its root and three views by id; the viewmodel is
 * kept, no view reads it.
 */
public class LayoutOdysseyMultiuserLoginBodyBindingImpl extends LayoutOdysseyMultiuserLoginBodyBinding {

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.llCreateUserAndDifferentUser, 1);
    sViewsWithIds.put(R.id.odysseyCreateUserIdLink, 2);
    sViewsWithIds.put(R.id.odysseyDifferentUseridLoginLink, 3);
  }

  private long mDirtyFlags = -1L;

  public LayoutOdysseyMultiuserLoginBodyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 is the root slot plus the three mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private LayoutOdysseyMultiuserLoginBodyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 is cast to LinearLayout and slots 2 and 3 to TextView; these casts must agree with
    // the view types the layout uses under those ids.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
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
    // Returns false for every id, BR.viewmodel included, so the model reaches this binding only
    // through a direct setViewmodel call.
    return false;
  }

  @Override
  public void setViewmodel(@Nullable com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginFragmentViewModel viewmodel) {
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
