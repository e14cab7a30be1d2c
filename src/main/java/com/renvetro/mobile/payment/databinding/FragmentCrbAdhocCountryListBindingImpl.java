/*
 * Maps the six views of the country list layout into slots and does nothing else. It stores no
 * variables and registers no observables. Its executeBindings only clears the single invalidate
 * bit.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.View;

import com.renvetro.mobile.payment.AppResources;

public class FragmentCrbAdhocCountryListBindingImpl extends FragmentCrbAdhocCountryListBinding {

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot 0, the root FrameLayout, is not in this table; it is the view whose tag the constructor
   * clears.
   */
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(AppResources.ViewIds.rlSubParentLayout, 1);
    sViewsWithIds.put(AppResources.ViewIds.header_adhoc_countryList, 2);
    sViewsWithIds.put(AppResources.ViewIds.countryListSearchView, 3);
    sViewsWithIds.put(AppResources.ViewIds.country_recylerView, 4);
    sViewsWithIds.put(AppResources.ViewIds.overlayLayout, 5);
  }

  public FragmentCrbAdhocCountryListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 6 slots, indexes 0 to 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private FragmentCrbAdhocCountryListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observable fields, so onFieldChange has nothing to dispatch and returns false.
    super(bindingComponent, root, 0
        , (com.renvetro.mobile.framework.ui.views.search.CitiSearchView) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[2]
        , (android.widget.RelativeLayout) bindings[5]
        , (android.widget.FrameLayout) bindings[0]
        , (android.widget.RelativeLayout) bindings[1]
        );
    this.parentLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 is the invalidate bit. It keeps hasPendingBindings true until executeBindings
        // resets the mask.
        mDirtyFlags = 0x1L;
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
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Resetting the mask is the only effect; no view is updated here.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
  flag mapping end*/
}
