/*
 * Concrete binding for fragment_onboard_learn_more that maps its five views with ids into slots 1
 * to 5 and accepts one variable, the ContentViewModel. Setting that variable only stores it. The
 * rebind pass only clears the dirty flags, because no view reads the model. Dirty state is guarded
 * by the binding's own lock.
 */
package com.renvetro.mobile.pt3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout fragment_onboard_learn_more: its views found by id, and the variable it keeps.
 */
public class FragmentOnboardLearnMoreBindingImpl extends FragmentOnboardLearnMoreBinding {

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.doneButton, 1);
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.itemAndroidFp, 2);
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.itemMobileToken, 3);
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.itemNotification, 4);
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.txtCmt, 5);
  }

  private long mDirtyFlags = -1L;

  public FragmentOnboardLearnMoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: slot 0 for the root plus the five ids above; for example, R.id.txtCmt goes to
    // slot 5 and becomes the txtCmt field.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private FragmentOnboardLearnMoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[1]
        , (android.view.View) bindings[2]
        , (android.view.View) bindings[3]
        , (android.view.View) bindings[4]
        , (android.view.View) bindings[5]);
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
    // Any other id returns false, so a caller setting variables by id learns that this layout does
    // not take it; a value of another type fails the cast.
    if (com.renvetro.mobile.pt3.BR.viewmodel == variableId) {
      setViewmodel((app.onboarding2.ContentViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewmodel(@Nullable app.onboarding2.ContentViewModel viewmodel) {
    // Does not mark anything dirty or request a rebind, since no expression here depends on the
    // model.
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
