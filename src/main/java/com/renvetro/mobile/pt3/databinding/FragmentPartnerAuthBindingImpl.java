/*
 * Resolves the partner authentication views into the binding's fields and runs a binding cycle
 * that updates no views. All twelve slots come from the id table except slot 0, the root. No
 * observable slots are reserved, setViewModel only stores the model, and executeBindings only
 * clears the dirty bits. As a result, the model drives nothing in this layout.
 */
package com.renvetro.mobile.pt3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvetro.mobile.pt3.BR;
import com.renvetro.mobile.pt3.R;

public class FragmentPartnerAuthBindingImpl extends FragmentPartnerAuthBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Each id maps to its index in the bindings array. The constructor then casts slot 9 to the
    // button, slot 2 to the header, and so on.
    sViewsWithIds.put(R.id.ast, 1);
    sViewsWithIds.put(R.id.aastockAuthHeader, 2);
    sViewsWithIds.put(R.id.aastockIconLock, 3);
    sViewsWithIds.put(R.id.aastockBodyHeader, 4);
    sViewsWithIds.put(R.id.scrollView, 5);
    sViewsWithIds.put(R.id.aastockTvContent, 6);
    sViewsWithIds.put(R.id.aastockTvDescribe, 7);
    sViewsWithIds.put(R.id.aastockTvTerms, 8);
    sViewsWithIds.put(R.id.aastockAuth, 9);
    sViewsWithIds.put(R.id.view, 10);
    sViewsWithIds.put(R.id.web_partner, 11);
  }

  public FragmentPartnerAuthBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Twelve slots: the root at index 0 plus the eleven id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private FragmentPartnerAuthBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 observable slots: nothing here calls updateRegistration, which is why the onFieldChange
    // switch below has no cases.
    super(bindingComponent, root, 0
        , (com.renvetro.mobile.framework.ui.views.CitiButton) bindings[9]
        , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.ScrollView) bindings[5]
        , (android.view.View) bindings[10]
        , (android.webkit.WebView) bindings[11]
        );
    // Only the root carries a binding tag to clear. Every other view was found by id.
    this.aastockRelaParent.setTag(null);
    setRootTag(root);
    // Marks work as pending, so hasPendingBindings reports true until the first executeBindings
    // runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the only bit this class sets. Any nonzero value just means a pass is pending.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only viewModel is accepted. Other ids return false.
    if (BR.viewModel == variableId) {
      setViewModel((com.renvetro.mobile.pt3.starter.authentication.viewmodel.PartnerAuthViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.renvetro.mobile.pt3.starter.authentication.viewmodel.PartnerAuthViewModel ViewModel) {
    // No dirty bit is set and no rebind is requested, since executeBindings reads nothing from the
    // model.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flags is the whole pass. Afterwards hasPendingBindings returns false.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
