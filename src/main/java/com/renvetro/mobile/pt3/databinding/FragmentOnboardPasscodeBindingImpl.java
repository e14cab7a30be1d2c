/*
 * Concrete binding for fragment_onboard_passcode that maps ten slots: the root, seven views found
 * by id, and two included passcode layouts whose bindings it owns. Invalidating, checking for
 * pending work and executing bindings each handle this binding's own flags first and then cascade
 * to both included bindings. So a rebind of this screen also rebinds the nested layouts. The one
 * variable, the onboarding view model, is stored without affecting any view.
 */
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
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The two passcode layouts are included in the root (bindings[0]); their bindings land in 2 and 3.
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    // IncludedLayouts(10) matches the ten binding slots; the three arrays are read position by
    // position, as tag, slot and layout id.
    sIncludes.setIncludes(0,
        new String[] {"passcode_layout_confirm", "passcode_layout_initial"},
        new int[] {2, 3},
        new int[] {com.renvetro.mobile.pt3.R.layout.passcode_layout_confirm, com.renvetro.mobile.pt3.R.layout.passcode_layout_initial});
    sViewsWithIds = new SparseIntArray();
    // Slots 2 and 3 are skipped here because the includes take them; ids fill slot 1 and slots 4
    // to 9.
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.backIcon, 1);
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.skip, 4);
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.title, 5);
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.txtDesc, 6);
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.vsPasscode, 7);
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.cancel, 8);
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.llScrollView, 9);
  }

  private long mDirtyFlags = -1L;

  public FragmentOnboardPasscodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private FragmentOnboardPasscodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[8]
        , (android.view.View) bindings[9]
        , (PasscodeLayoutConfirmBinding) bindings[2]
        , (PasscodeLayoutInitialBinding) bindings[3]
        , (android.view.View) bindings[4]
        , (android.view.View) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.ViewSwitcher) bindings[7]);
    ((View) bindings[0]).setTag(null);
    // Registers each included binding as contained by this one, so that their rebind requests are
    // folded into this binding's pass.
    setContainedBinding(this.passcodeConfirmLayout);
    setContainedBinding(this.passcodeInitialLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1L;
    }
    // Marks both included bindings dirty as well, before scheduling the single rebind of this
    // binding.
    passcodeConfirmLayout.invalidateAll();
    passcodeInitialLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Reached only when this binding is clean; the result is true if either included binding still
    // has work.
    return passcodeConfirmLayout.hasPendingBindings() || passcodeInitialLayout.hasPendingBindings();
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
    // Runs the included bindings' pending work within this pass, after this binding's own flags
    // have been cleared.
    executeBindingsOn(passcodeConfirmLayout);
    executeBindingsOn(passcodeInitialLayout);
  }
}
