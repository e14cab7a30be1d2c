/*
 * Fills the floating label and hint of editCrbAdditionalAddressRefresh from
 * viewModel.contentMap["CRB_Adhoc_300"]["Txt_CRBAdhoc300_Address"]. A long bitmask records what
 * changed: 0x1 for contentMap, 0x2 for the inner map, 0x4 for the view model and 0x8 for a full
 * invalidate. setViewModel and the two map listeners set bits and request a rebind.
 * executeBindings then takes and clears the mask, walks the lookup chain again, re-registers
 * listeners on both maps and pushes the string. Every read and write of the mask in these methods
 * holds the instance lock.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.View;

import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.payment.BindingVariables;

import crb.viewmodel.CrbAdhocViewModel;

public class FragmentCrbAdditionalInfoBindingImpl extends FragmentCrbAdditionalInfoBinding {

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots in the bindings array. Slots 0 and 1 are absent, and those are the two
   * views whose tags the constructor clears.
   */
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(AppResources.ViewIds.headerLayout, 2);
    sViewsWithIds.put(AppResources.ViewIds.rl_parent, 3);
    sViewsWithIds.put(AppResources.ViewIds.edit_crb_additional_address, 4);
    sViewsWithIds.put(AppResources.ViewIds.edit_crb_additional_information, 5);
    sViewsWithIds.put(AppResources.ViewIds.edit_crb_additional_information_refresh, 6);
    sViewsWithIds.put(AppResources.ViewIds.ll_wl_parent, 7);
    sViewsWithIds.put(AppResources.ViewIds.confirmation_text, 8);
    sViewsWithIds.put(AppResources.ViewIds.crb_next_arrow_button, 9);
  }

  public FragmentCrbAdditionalInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private FragmentCrbAdditionalInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 2 is the number of observable fields, matching onFieldChange cases 0 and 1 and the
    // updateRegistration indexes in executeBindings.
    super(bindingComponent, root, 2
        , (android.widget.TextView) bindings[8]
        , (com.renvetro.mobile.framework.ui.views.CitiNextButton) bindings[9]
        , (com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText) bindings[4]
        , (com.renvetro.mobile.framework.ui.views.CitiBorderPaymentEditText) bindings[1]
        , (com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText) bindings[5]
        , (com.renvetro.mobile.framework.ui.views.CitiBorderPaymentEditText) bindings[6]
        , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[2]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.RelativeLayout) bindings[0]
        );
    this.editCrbAdditionalAddressRefresh.setTag(null);
    this.rlParentParent.setTag(null);
    setRootTag(root);
    // Forces a first binding pass so the address field gets its text even if no model or map
    // change ever arrives.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs. The 0x8 bit alone passes the 0xf test in executeBindings, so
        // the whole chain is reread.
        mDirtyFlags = 0x8L;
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
    if (BindingVariables.viewModel == variableId) {
      setViewModel((CrbAdhocViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(CrbAdhocViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x4 is set before the rebind request so executeBindings sees a non-zero mask and
      // rereads contentMap from the new model.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BindingVariables.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelContent((androidx.databinding.ObservableMap<String, androidx.databinding.ObservableMap<String, String>>) object, fieldId);
      case 1 :
        return onChangeViewModelContentCRBAdhoc300((androidx.databinding.ObservableMap<String, String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelContent(androidx.databinding.ObservableMap<String, androidx.databinding.ObservableMap<String, String>> ViewModelContent, int fieldId) {
    // Only the all-properties id marks the map dirty; other field ids return false and cause no
    // rebind.
    if (fieldId == BindingVariables.all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelContentCRBAdhoc300(androidx.databinding.ObservableMap<String, String> ViewModelContentCRBAdhoc300, int fieldId) {
    if (fieldId == BindingVariables.all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and clear under the lock. A change arriving while the views are being set leaves
      // a fresh bit and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    CrbAdhocViewModel viewModel = mViewModel;
    androidx.databinding.ObservableMap<String, androidx.databinding.ObservableMap<String, String>> viewModelContent = null;
    java.lang.String viewModelContentCRBAdhoc300Txt_CRBAdhoc300_Address = null;
    androidx.databinding.ObservableMap<String, java.lang.String> viewModelContentCRBAdhoc300 = null;

    if ((dirtyFlags & 0xfL) != 0) {

      if (viewModel != null) {
          // read viewModel.contentMap
          viewModelContent = viewModel.contentMap;
      }
      // Registering null when the model or contentMap is null drops the old listener, so a
      // replaced model's map stops triggering rebinds.
      updateRegistration(0, viewModelContent);

      if (viewModelContent != null) {
          // read viewModel.contentMap["CRB_Adhoc_300"]
          viewModelContentCRBAdhoc300 = viewModelContent.get("CRB_Adhoc_300");
      }
      updateRegistration(1, viewModelContentCRBAdhoc300);

      // A missing "CRB_Adhoc_300" key or a null model leaves the text null. For example, with no
      // model set, both setters below receive null.
      if (viewModelContentCRBAdhoc300 != null) {
          // read viewModel.contentMap["CRB_Adhoc_300"]["Txt_CRBAdhoc300_Address"]
          viewModelContentCRBAdhoc300Txt_CRBAdhoc300_Address = viewModelContentCRBAdhoc300.get("Txt_CRBAdhoc300_Address");
      }
    }
    if ((dirtyFlags & 0xfL) != 0) {
        this.editCrbAdditionalAddressRefresh.setFloatingLabelText(viewModelContentCRBAdhoc300Txt_CRBAdhoc300_Address);
        this.editCrbAdditionalAddressRefresh.setHintText(viewModelContentCRBAdhoc300Txt_CRBAdhoc300_Address);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.contentMap
      flag 1 (0x2L): viewModel.contentMap["CRB_Adhoc_300"]
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): null
  flag mapping end*/
}
