/*
 * Concrete binding for the dashboard layout. It maps the layout's views into a six-slot array,
 * hands slots 1 to 5 to the parent's widget fields and keeps slot 0, the root LinearLayout. The
 * layout has no variables or observed fields, so the dirty-flag cycle only tracks whether an
 * initial rebind is still pending. invalidateAll marks the binding dirty and schedules a rebind,
 * and executeBindings clears the flag without setting any view property.
 */
package com.renvetro.mobile.payment.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.payment.AppResources;

public class WidgetReviewConfirmDashboardBindingImpl extends WidgetReviewConfirmDashboardBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each widget's view id to its slot in the bindings array. For example,
   * widget_destination_to goes to slot 2, which the private constructor casts into
   * widgetDestinationTo.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(AppResources.view.widget_destination_amount, 1);
        sViewsWithIds.put(AppResources.view.widget_destination_to, 2);
        sViewsWithIds.put(AppResources.view.widget_destination_reference_one, 3);
        sViewsWithIds.put(AppResources.view.widget_destination_reference_two, 4);
        sViewsWithIds.put(AppResources.view.kit_widget_non_refresh_fx_amount, 5);
    }

  private final LinearLayout mboundView0;

  /**
   * Starts at -1, with all bits set, so hasPendingBindings reports true even before invalidateAll
   * runs. Reads and writes go through synchronized(this).
   */
  private long mDirtyFlags = -1;

  public WidgetReviewConfirmDashboardBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // Six slots: slot 0 for the root plus the five ids registered in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private WidgetReviewConfirmDashboardBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of zero matches onFieldChange, which never reacts to observable changes.
    // Arguments follow the parent constructor's order, not slot order: slots 5, 1, 3, 4, 2.
    super(bindingComponent, root, 0
        , (com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshFXAmountEntry) bindings[5]
        , (com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshNonEditableCenteredField) bindings[1]
        , (com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshNonEditableCenteredField) bindings[3]
        , (com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshNonEditableCenteredField) bindings[4]
        , (com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshNonEditableCenteredField) bindings[2]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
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
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  /**
   * Accepts every variable id as set, stores nothing and requests no rebind.
   */
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Only resets the dirty flags, because there is no view property to update. A rebind therefore
   * completes at once and hasPendingBindings turns false.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
