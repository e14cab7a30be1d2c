/*
 * Finds six views of the dashboard overview layout by id, among them a RecyclerView, an alert
 * view, an app header and a banner, and hands them to the parent binding. setVariable routes the
 * viewModel id to setViewModel, which stores a DashboardViewModel8 in the inherited mViewModel. No
 * expression reads that field. executeBindings only clears the dirty flag that invalidateAll sets,
 * so a new view model alters no view.
 */
package com.renvetro.mobile.pt3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.renvetro.mobile.pt3.BR;
import com.renvetro.mobile.pt3.R;

import app.dashboard.DashboardViewModel8;

/**
 * Binding of layout fragment_dashboard_overview: its views found by id; it holds the viewModel it is given.
 */
public class FragmentDashboardOverviewBindingImpl extends FragmentDashboardOverviewBinding {

  /**
   * Maps the six ids to slots 1 through 6; slot 0 is the root.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.accountsRecycler, 1);
    sViewsWithIds.put(R.id.alertView, 2);
    sViewsWithIds.put(R.id.appBar, 3);
    sViewsWithIds.put(R.id.offersBanner, 4);
    sViewsWithIds.put(R.id.overviewRootLayout, 5);
    sViewsWithIds.put(R.id.relativelayoutRoot, 6);
  }

  /**
   * Starts with all bits set, so the binding is pending until its first rebind.
   */
  private long mDirtyFlags = -1L;

  public FragmentDashboardOverviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Asks for 7 slots: the root plus six views. Each slot is then cast to its exact view type,
    // and a mismatch throws ClassCastException.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private FragmentDashboardOverviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // overviewRootLayout and relativelayoutRoot are both RelativeLayouts, taken from slots 5 and
    // 6.
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (com.renvetro.mobile.framework.ui.views.CitiAlertView) bindings[2]
        , (com.renvetro.mobile.framework.ui.views.CitiAppHeader) bindings[3]
        , (com.renvetro.mobile.framework.ui.views.banner.viewpager.CitiBanner) bindings[4]
        , (android.widget.RelativeLayout) bindings[5]
        , (android.widget.RelativeLayout) bindings[6]
        );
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
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      // Only BR.viewModel is accepted; other ids return false. A value that is not a
      // DashboardViewModel8 makes the cast throw ClassCastException.
      setViewModel((DashboardViewModel8) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable DashboardViewModel8 viewModel) {
    // Stores the reference only, with no dirty mark or rebind request.
    this.mViewModel = viewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clears the pending state and writes no view.
    synchronized(this) {
      mDirtyFlags = 0L;
    }
  }
}
