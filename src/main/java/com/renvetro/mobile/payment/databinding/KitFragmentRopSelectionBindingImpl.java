/*
 * Concrete binding for the ROP-selection layout; it copies the model's header text into the header
 * view. setUiModel sets dirty bit 0x1 and invalidateAll sets 0x2, and each schedules a rebind.
 * executeBindings snapshots and clears the flags, then reads uiModel, its view model and that view
 * model's headerText, stopping at the first null. Only the header is updated; the list is located
 * but not bound here.
 */
package com.renvetro.mobile.payment.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.payment.BindingVariables;

public class KitFragmentRopSelectionBindingImpl extends KitFragmentRopSelectionBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the list has an id entry. The header and root are found by their layout tags and placed
    // in slots 1 and 0, matching the casts below.
    sViewsWithIds.put(AppResources.id.recycler_view, 2);
  }
  /**
   * Starts as -1 until the constructor's invalidateAll sets it to 0x2.
   */
  private long mDirtyFlags = -1L;
  public KitFragmentRopSelectionBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private KitFragmentRopSelectionBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        );
    this.header.setTag(null);
    this.parentPotSelection.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 marks a full invalidation, so the next pass rereads the model even if setUiModel was
        // never called.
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
    // Any id other than uiModel returns false.
    if (BindingVariables.uiModel == variableId) {
      setUiModel((com.renvetro.mobile.paymentkit.presentation.ui.ropselection.uimodel.ROPSelectionUiModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setUiModel(@Nullable com.renvetro.mobile.paymentkit.presentation.ui.ropselection.uimodel.ROPSelectionUiModel UiModel) {
    this.mUiModel = UiModel;
    synchronized(this) {
      // OR keeps a pending 0x2, so neither reason for a rebind is lost.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingVariables.uiModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing under one lock means a model set during this pass raises a new bit and
      // triggers its own rebind.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.renvetro.mobile.paymentkit.presentation.ui.ropselection.uimodel.ROPSelectionUiModel uiModel = mUiModel;
    java.lang.String uiModelViewUiModelHeaderText = null;
    com.renvetro.mobile.paymentkit.presentation.ui.ropselection.uimodel.ROPSelectionViewUiModel uiModelViewUiModel = null;

    // Example: setUiModel with a view model whose headerText is "Pay" gives flags 0x1, and 0x1 &
    // 0x3 = 1, so the header title becomes "Pay". With a null model, the title becomes null.
    if ((dirtyFlags & 0x3L) != 0) {

        if (uiModel != null) {
          // read uiModel.viewUiModel
          uiModelViewUiModel = uiModel.getViewUiModel();
        }

        if (uiModelViewUiModel != null) {
          // read uiModel.viewUiModel.headerText
          uiModelViewUiModelHeaderText = uiModelViewUiModel.getHeaderText();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      this.header.setHeaderTitleText(uiModelViewUiModelHeaderText);
    }
  }
}
