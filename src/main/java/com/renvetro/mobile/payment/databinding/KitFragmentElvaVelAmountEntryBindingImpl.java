/*
 * Concrete binding for the amount-entry layout. It locates eleven views and otherwise does no
 * binding work. The static table maps ten view ids to slots 1 to 10. mapBindings fills an 11-entry
 * array with the root in slot 0, and the private constructor casts each slot into the parent's
 * fields. The dirty flag only records that a pass is pending, and executeBindings clears it
 * without touching any view because the layout has no expressions.
 */
package com.renvetro.mobile.payment.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.payment.AppResources;

public class KitFragmentElvaVelAmountEntryBindingImpl extends KitFragmentElvaVelAmountEntryBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot numbers here must match the indexes cast in the private constructor. If the two
    // disagree, a wrong view reaches a cast and fails with ClassCastException.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(AppResources.id.transparent_overlay_loading, 1);
    sViewsWithIds.put(AppResources.id.shimmer_layout, 2);
    sViewsWithIds.put(AppResources.id.kit_widget_non_refresh_header_account, 3);
    sViewsWithIds.put(AppResources.id.scrollview, 4);
    sViewsWithIds.put(AppResources.id.kit_widget_non_refresh_lcy_amount_input, 5);
    sViewsWithIds.put(AppResources.id.kit_widget_non_refresh_amount_input, 6);
    sViewsWithIds.put(AppResources.id.barrier, 7);
    sViewsWithIds.put(AppResources.id.util_error_view, 8);
    sViewsWithIds.put(AppResources.id.kit_widget_disclaimer, 9);
    sViewsWithIds.put(AppResources.id.kit_widget_non_refresh_next_arrow_button, 10);
  }
  /**
   * Starts as -1, with every bit set, until the constructor's invalidateAll narrows it to 0x1.
   */
  private long mDirtyFlags = -1L;
  public KitFragmentElvaVelAmountEntryBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 11 is the root slot plus the ten ids in the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private KitFragmentElvaVelAmountEntryBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Zero local fields, because nothing in this layout observes a data object.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.Barrier) bindings[7]
        , (com.renvetro.mobile.paymentkit.presentation.widgets.WidgetDisclaimer) bindings[9]
        , (com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshFXAmountEntry) bindings[6]
        , (com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshAmountEntryHeader) bindings[3]
        , (com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshLcyAmountEntry) bindings[5]
        , (com.renvetro.mobile.framework.ui.views.CitiNextButton) bindings[10]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.core.widget.NestedScrollView) bindings[4]
        , (android.view.View) bindings[2]
        , (android.view.View) bindings[1]
        , (com.renvetro.mobile.payment.pay.view.ui.CitiErrorView) bindings[8]
        );
    // Clears the tag that mapBindings used to find the parent layout. setRootTag then marks the
    // root with this binding, so a later bind on the same view finds it.
    this.kitWidgetNonRefreshParent.setTag(null);
    setRootTag(root);
    // Schedules the first pass, which here only resets the flag.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit means executeBindings has not run since the last invalidation.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Uses the same lock as invalidateAll and hasPendingBindings, so each reads or writes the flag
    // as one step.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
