/*
 * Implements the fragment_dashboard_ac_tp binding by locating its fourteen views once and holding
 * them, without binding any data. With zero observed fields, onFieldChange never requests work.
 * executeBindings only clears the dirty flags that invalidateAll set. The view model passed to
 * setViewModel is kept for getViewModel, but no binding reads it.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import app.dashboard.DashboardViewModel7;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.views.CTAPrimaryButton;
import com.renvetro.mobile.framework.ui.views.CitiChipView;
import com.renvetro.mobile.framework.ui.views.CitiHeaderView;

public class FragmentDashboardAcTpBindingImpl extends FragmentDashboardAcTpBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // No included layouts, so mapBindings creates no nested bindings.
    sIncludes = null;
    // Maps thirteen view ids to bindings slots 1 to 13; slot 0 is the root, which mapBindings
    // fills itself.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.headerView, 1);
    sViewsWithIds.put(R.id.adScrollView, 2);
    sViewsWithIds.put(R.id.adBalanceLayout, 3);
    sViewsWithIds.put(R.id.txtFirstBalTitleTp, 4);
    sViewsWithIds.put(R.id.txtFirstBalPriceTp, 5);
    sViewsWithIds.put(R.id.chipDeposit, 6);
    sViewsWithIds.put(R.id.adCtaButtonLayout, 7);
    sViewsWithIds.put(R.id.ctaLbl, 8);
    sViewsWithIds.put(R.id.ctaSpokeToRM, 9);
    sViewsWithIds.put(R.id.ctaOpenTD, 10);
    sViewsWithIds.put(R.id.llViewEstatementsCta, 11);
    sViewsWithIds.put(R.id.viewEstatementsCta, 12);
    sViewsWithIds.put(R.id.dashboardRecyclerView, 13);
  }

  public FragmentDashboardAcTpBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 14 is one more than the highest slot, 13, and must grow if the id table does.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private FragmentDashboardAcTpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Zero local fields means nothing is registered for change tracking, which matches the
    // onFieldChange below that always returns false.
    super(bindingComponent, root, 0
        , (RelativeLayout) bindings[0]
        , (LinearLayout) bindings[3]
        , (LinearLayout) bindings[7]
        , (NestedScrollView) bindings[2]
        , (CitiChipView) bindings[6]
        , (TextView) bindings[8]
        , (CTAPrimaryButton) bindings[10]
        , (CTAPrimaryButton) bindings[9]
        , (RecyclerView) bindings[13]
        , (CitiHeaderView) bindings[1]
        , (LinearLayout) bindings[11]
        , (TextView) bindings[5]
        , (TextView) bindings[4]
        , (TextView) bindings[12]
        );
    this.acDetailsRootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // 0x2 is flag 1, set only here. The pass it triggers does nothing but clear the flags.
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
    // Accepts only variable id 26. A value that is not a DashboardViewModel7 fails the cast, while
    // null is accepted.
    if (26 == variableId) {
      setViewModel((DashboardViewModel7) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable DashboardViewModel7 ViewModel) {
    // Only the reference is stored; no flag is set and no rebind requested, since executeBindings
    // reads nothing from the view model.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flags is the whole pass, after which hasPendingBindings returns false.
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
