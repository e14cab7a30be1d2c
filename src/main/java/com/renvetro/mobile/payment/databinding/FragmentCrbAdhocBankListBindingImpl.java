/*
 * Locates the views of the bank list layout and does nothing more. No expression reads the view
 * model, no observable is registered, and executeBindings does no view work. Its one-bit dirty
 * mask only tracks whether a rebind is still pending after an invalidate.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.View;

import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.payment.BindingVariables;

import app.payee.BankListViewModel;

public class FragmentCrbAdhocBankListBindingImpl extends FragmentCrbAdhocBankListBinding {

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Id-to-slot table. Slots 0 to 2 are missing from it and are exactly the three views whose tags
   * the constructor clears.
   */
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(AppResources.ViewIds.subLayout, 3);
    sViewsWithIds.put(AppResources.ViewIds.header_adhoc_banklist, 4);
    sViewsWithIds.put(AppResources.ViewIds.bankListSearchView, 5);
    sViewsWithIds.put(AppResources.ViewIds.bank_recylerView, 6);
    sViewsWithIds.put(AppResources.ViewIds.loaderLayout, 7);
    sViewsWithIds.put(AppResources.ViewIds.overlayLayout, 8);
  }

  public FragmentCrbAdhocBankListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 9 slots, indexes 0 to 8.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private FragmentCrbAdhocBankListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observable fields; onFieldChange accordingly has no cases and returns false.
    super(bindingComponent, root, 0
        , (com.renvetro.mobile.framework.ui.views.search.CitiSearchView) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[4]
        , (android.widget.RelativeLayout) bindings[7]
        , (android.widget.RelativeLayout) bindings[8]
        , (android.widget.FrameLayout) bindings[0]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.RelativeLayout) bindings[3]
        );
    this.parent.setTag(null);
    this.rlPayeelistEmptyMessage.setTag(null);
    this.rlPayeelistErrorMessage.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the invalidate bit. hasPendingBindings reports true from here until
        // executeBindings clears the mask.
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (BindingVariables.viewModel == variableId) {
      setViewModel((BankListViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(BankListViewModel ViewModel) {
    // Only stores the model. No dirty bit is set and no rebind is requested, since executeBindings
    // never reads it.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the mask is the whole effect, so hasPendingBindings turns false once the pending
    // rebind runs.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
  flag mapping end*/
}
