/*
 * Concrete binding for the foreign exchange rate layout. It locates fourteen child views by id
 * plus the root RelativeLayout, hands them to the base constructor and registers no observable
 * fields. setViewmodel stores the value without scheduling work and executeBindings only clears
 * mDirtyFlags, so all screen content must be set by code outside this binding.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import exchangerate.ForeignExchangeViewModel;

public class FragmentForeignExchangeRateBindingImpl extends FragmentForeignExchangeRateBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Ids map to slots 1–14 in layout order; slot 0 is the root, which the constructor passes as
    // coordinator.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.header, 1);
    sViewsWithIds.put(R.id.tvInformationSelectCurrency, 2);
    sViewsWithIds.put(R.id.llSelectCurrency, 3);
    sViewsWithIds.put(R.id.ivCurrencyFlag, 4);
    sViewsWithIds.put(R.id.tvCountryCode, 5);
    sViewsWithIds.put(R.id.ivRightArrow, 6);
    sViewsWithIds.put(R.id.tvInformation, 7);
    sViewsWithIds.put(R.id.tvCitibankCurrency, 8);
    sViewsWithIds.put(R.id.tvCitibankSells, 9);
    sViewsWithIds.put(R.id.tvCitibankBuys, 10);
    sViewsWithIds.put(R.id.recyclerViewCurrencyList, 11);
    sViewsWithIds.put(R.id.footerLayout, 12);
    sViewsWithIds.put(R.id.btnSell, 13);
    sViewsWithIds.put(R.id.btnBuy, 14);
  }

  private long mDirtyFlags = -1L;

  public FragmentForeignExchangeRateBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 15 is the array size: the root plus fourteen id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  private FragmentForeignExchangeRateBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Casts follow the base constructor's parameter order, not slot order. For example, btnBuy
    // comes from slot 14 and btnSell from slot 13, matching the ids registered above.
    super(bindingComponent, root, 0
        , (odyssey.citi.com.loading.CUCiruclarProgressButton) bindings[14]
        , (odyssey.citi.com.loading.CUCiruclarProgressButton) bindings[13]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[12]
        , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[1]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.LinearLayout) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[11]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[2]
        );
    // Only the root has its marker tag cleared; the other views were found by id.
    this.coordinator.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the sole flag, keeping hasPendingBindings true until the scheduled bind runs.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (27 == variableId) {
      setViewmodel((ForeignExchangeViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewmodel(@Nullable ForeignExchangeViewModel Viewmodel) {
    // Stores the view model without setting a flag, so no rebind follows.
    this.mViewmodel = Viewmodel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // The bind only clears flags; no view is updated from the view model.
      mDirtyFlags = 0;
    }
  }
}
