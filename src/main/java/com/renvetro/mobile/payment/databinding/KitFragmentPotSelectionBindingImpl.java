/*
 * Concrete binding for the pot-selection layout; it turns the ui model into the header's title.
 * setUiModel stores the model, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets
 * bit 0x2. executeBindings takes and clears the flags under a lock. If either bit was set, it
 * walks uiModel to its pot-selection view model and reads purposeOfTransfer, passing null to the
 * header when any link in that chain is null. The frame and list are only located here; no data is
 * bound to them.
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

public class KitFragmentPotSelectionBindingImpl extends KitFragmentPotSelectionBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The header and root have no entry here. mapBindings finds them by their layout tags and puts
    // them in slots 1 and 0, which is why the constructor clears their tags.
    sViewsWithIds.put(AppResources.id.frame_layout_pot_selection, 2);
    sViewsWithIds.put(AppResources.id.recyclerview_pot_selection, 3);
  }
  private long mDirtyFlags = -1L;
  public KitFragmentPotSelectionBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private KitFragmentPotSelectionBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[2]
        , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        );
    this.headerPotSelection.setTag(null);
    this.parentPotSelection.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 marks a full invalidation. Any value overlapping mask 0x3 makes executeBindings
        // reread the model.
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
    // Only the uiModel id is accepted. Any other id returns false, telling the caller the variable
    // is not part of this layout.
    if (BindingVariables.uiModel == variableId) {
      setUiModel((com.renvetro.mobile.paymentkit.presentation.ui.potselection.uimodel.POTSelectionUiModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setUiModel(@Nullable com.renvetro.mobile.paymentkit.presentation.ui.potselection.uimodel.POTSelectionUiModel UiModel) {
    this.mUiModel = UiModel;
    synchronized(this) {
      // OR keeps a pending 0x2 from invalidateAll, so both bits survive until the next pass.
      mDirtyFlags |= 0x1L;
    }
    // Listeners hear of the change at once, but the header text changes only later, when
    // executeBindings runs.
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
      // Copy-then-clear under the lock means a setUiModel arriving during the pass sets a fresh
      // bit and gets its own rebind instead of being wiped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.renvetro.mobile.paymentkit.presentation.ui.potselection.uimodel.POTSelectionUiModel uiModel = mUiModel;
    java.lang.String uiModelPotSelectionViewUiModelPurposeOfTransfer = null;
    com.renvetro.mobile.paymentkit.presentation.ui.potselection.uimodel.POTSelectionViewUiModel uiModelPotSelectionViewUiModel = null;

    // Example: right after construction the flags are 0x2, and 0x2 & 0x3 = 2. The header is
    // therefore set even before any model is given, in that case to null.
    if ((dirtyFlags & 0x3L) != 0) {

        if (uiModel != null) {
          // read uiModel.potSelectionViewUiModel
          uiModelPotSelectionViewUiModel = uiModel.getPotSelectionViewUiModel();
        }

        if (uiModelPotSelectionViewUiModel != null) {
          // read uiModel.potSelectionViewUiModel.purposeOfTransfer
          uiModelPotSelectionViewUiModelPurposeOfTransfer = uiModelPotSelectionViewUiModel.getPurposeOfTransfer();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      this.headerPotSelection.setHeaderTitleText(uiModelPotSelectionViewUiModelPurposeOfTransfer);
    }
  }
}
