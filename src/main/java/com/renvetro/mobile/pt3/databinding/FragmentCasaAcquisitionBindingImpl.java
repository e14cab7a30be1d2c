/*
 * Concrete binding for the casa acquisition layout. Its constructor finds the root, header and
 * list views in one pass, stores itself on the root and marks itself dirty. A later rebind runs
 * executeBindings, which only clears the flags because this class evaluates no binding
 * expressions. The view model set through setVariable or setViewModel is stored but triggers no
 * rebind.
 */
package com.renvetro.mobile.pt3.databinding;

import app.dashboard.CasaOffersViewModel;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.pt3.R;

public class FragmentCasaAcquisitionBindingImpl extends FragmentCasaAcquisitionBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.headerView, 1);
    sViewsWithIds.put(R.id.recyclerView, 2);
  }
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public FragmentCasaAcquisitionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private FragmentCasaAcquisitionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clears the root's tag, then setRootTag stores this binding on the root so it can be looked
    // up from the view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Any nonzero value means pending, as hasPendingBindings shows; executeBindings resets it to
      // 0.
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
      // Variable id 26 is the view model; any other id returns false so the caller knows it was
      // not applied.
      if (26 == variableId) {
      	setViewModel((CasaOffersViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable CasaOffersViewModel ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
