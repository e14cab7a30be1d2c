package com.renvetro.mobile.pt3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout fragment_onboard_passcode: its views found by id, and the variable it keeps.
 */
public class FragmentOnboardPasscodeBindingImpl extends FragmentOnboardPasscodeBinding {

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.backIcon, 1);
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.passcodeConfirmLayout, 2);
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.passcodeInitialLayout, 3);
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.skip, 4);
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.title, 5);
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.txtDesc, 6);
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.vsPasscode, 7);
  }

  private long mDirtyFlags = -1L;

  public FragmentOnboardPasscodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private FragmentOnboardPasscodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.view.View) bindings[2]
        , (android.view.View) bindings[3]
        , (android.view.View) bindings[4]
        , (android.view.View) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.ViewSwitcher) bindings[7]);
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
    if (com.renvetro.mobile.pt3.BR.viewmodel == variableId) {
      setViewmodel((app.onboarding2.ObnezaOnboardingViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewmodel(@Nullable app.onboarding2.ObnezaOnboardingViewModel viewmodel) {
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
