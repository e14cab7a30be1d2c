/*
 * Binds the layout_mf_orderdetail_item views: a static table maps 26 view ids to array slots,
 * mapBindings walks the root once to fill a 27-slot array, and the private constructor casts each
 * slot and hands it to the base class by position. The DashboardViewModel variable can be set by
 * id or directly but is only stored. executeBindings just clears the dirty flag, so no view
 * changes on a rebind.
 */
package com.renvetro.mobile.pt3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dashboard.DashboardViewModel;

/**
 * Binding of layout layout_mf_orderdetail_item: its views found by id; the variable is kept for the layout, which binds no expression.
 */
public class LayoutMfOrderdetailItemBindingImpl extends LayoutMfOrderdetailItemBinding {

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot numbers start at 1 because mapBindings puts the root at slot 0; each id gets a distinct
    // slot up to 26, and the array size passed below is one more than the highest slot.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.aifMfDetailsDisclaimer, 1);
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.currencyLabel, 2);
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.currencyValue, 3);
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.fundCodeLabel, 4);
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.fundCodeValue, 5);
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.fundNameLabel, 6);
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.fundNameValue, 7);
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.investmentAmtLabel, 8);
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.investmentAmtValue, 9);
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.isinCodeLabel, 10);
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.isinCodeValue, 11);
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.orderDateLabel, 12);
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.orderDateValue, 13);
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.orderDetailContainer, 14);
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.orderRefNumberLabel, 15);
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.orderRefNumberValue, 16);
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.orderTypeLabel, 17);
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.orderTypeValue, 18);
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.unitLabel, 19);
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.unitLayout, 20);
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.unitPriceDateLabel, 21);
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.unitPriceDateValue, 22);
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.unitPriceLabel, 23);
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.unitPriceLayout, 24);
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.unitPriceValue, 25);
    sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.unitValue, 26);
  }

  private long mDirtyFlags = -1L;

  public LayoutMfOrderdetailItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 27 is the root slot plus the 26 mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 27, null, sViewsWithIds));
  }

  private LayoutMfOrderdetailItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments go in slot order 1 to 26 and are matched to the base constructor by position.
    // Slots 14, 20 and 24 are LinearLayouts and the rest are TextViews, so a slot moved in the
    // table must move here too, or the wrong view lands in a field or a cast fails. For example,
    // R.id.unitValue maps to slot 26, which is cast to TextView and passed last.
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
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[19]
        , (android.widget.LinearLayout) bindings[20]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[23]
        , (android.widget.LinearLayout) bindings[24]
        , (android.widget.TextView) bindings[25]
        , (android.widget.TextView) bindings[26]);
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
    // Matches only BR.viewModel; the cast throws if the object is not a DashboardViewModel, and
    // any other id returns false without touching state.
    if (com.renvetro.mobile.pt3.BR.viewModel == variableId) {
      setViewModel((DashboardViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable DashboardViewModel viewModel) {
    // Only stores the reference: no dirty bit is set and no rebind is requested, which fits
    // executeBindings reading no variable.
    this.mViewModel = viewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields were registered (0 is passed to the base), so no field change ever asks
    // for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clears the flag set by invalidateAll; there is no view to update.
    synchronized(this) {
      mDirtyFlags = 0L;
    }
  }
}
