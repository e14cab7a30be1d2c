/*
 * Completes FragmentTmxFraudPreventionBinding. The public constructor has mapBindings collect the
 * root and fourteen views by id into a fifteen-slot array. The private one casts slots 1 to 14
 * into the base fields in order, then clears the root's tag, stores the binding on the root and
 * marks it dirty. setVariable accepts only the viewmodel id and stores the value. With no observed
 * fields, onFieldChange returns false, and executeBindings reads nothing, so it only clears
 * mDirtyFlags.
 */
package com.renvetro.mobile.pt3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout fragment_tmx_fraud_prevention: its views found by id, and the variable it keeps.
 */
public class FragmentTmxFraudPreventionBindingImpl extends FragmentTmxFraudPreventionBinding {

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot numbers run from 1 to 14 in the same order as the base constructor's parameters; slot 0
    // is left for the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.tvTitle, 1);
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.tvDescription, 2);
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.tvAmtChangedLbl, 3);
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.tvAmtChanged, 4);
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.tvMerchantLbl, 5);
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.tvMerchant, 6);
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.tvChangedToLbl, 7);
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.tvCardEnding, 8);
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.tvCardExp, 9);
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.tvAlertMsg, 10);
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.tvTerms, 11);
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.cbTerms, 12);
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.continueButton, 13);
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.cancelButton, 14);
  }

  private long mDirtyFlags = -1L;

  public FragmentTmxFraudPreventionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 15 is the root slot plus the fourteen mapped ids; the null argument means there are no
    // included layouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
  }

  private FragmentTmxFraudPreventionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view type at its id: slots 1 to 11 are TextView, slot 12 is
    // CheckBox, and slots 13 and 14 are progress buttons. A mismatch throws ClassCastException
    // here.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.CheckBox) bindings[12]
        , (odyssey.citi.com.loading.CUCiruclarProgressButton) bindings[13]
        , (odyssey.citi.com.loading.CUCiruclarProgressButton) bindings[14]);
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
    // Returns true only for BR.viewmodel; a value of another type throws ClassCastException before
    // anything is stored.
    if (com.renvetro.mobile.pt3.BR.viewmodel == variableId) {
      setViewmodel((app.prelogin3.AuthenticationViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewmodel(@Nullable app.prelogin3.AuthenticationViewModel viewmodel) {
    // Stores the reference only; no rebind is requested.
    this.mViewmodel = viewmodel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Nothing is bound from the view model, so a pass only resets the flags, after which
      // hasPendingBindings returns false.
      mDirtyFlags = 0L;
    }
  }
}
