/*
 * Fills the forgot-password screen's labels, hints and texts from a two-level observable string
 * map on the view model, and keeps them current as the maps change. setViewmodel, invalidateAll
 * and the two map listeners each set a bit in a shared dirty mask and ask for a rebind.
 * executeBindings later takes and clears that mask under the object lock. It then moves its
 * listeners to whatever maps are now reachable and writes every text in one pass. The constructor
 * collects the inflated views into a slot array, passes them to the parent in a fixed order, and
 * schedules the first full bind.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.pt3.starter.authentication.viewmodel.ForgotPasswordViewModel;

public class FragmentForgotPasswordBindingImpl extends FragmentForgotPasswordBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Gives each id-only view its slot in the bindings array: slots 13 to 22. Slots 0 to 12 are
    // filled from the layout's binding tags, for the root and for the views whose text is bound.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.closeButton, 13);
    sViewsWithIds.put(R.id.txtTitle, 14);
    sViewsWithIds.put(R.id.scrollViewRl, 15);
    sViewsWithIds.put(R.id.viewRl, 16);
    sViewsWithIds.put(R.id.txtAuthenticate, 17);
    sViewsWithIds.put(R.id.llCvvCashpin, 18);
    sViewsWithIds.put(R.id.creditCardDynamicButton1, 19);
    sViewsWithIds.put(R.id.creditCardDynamicButton2, 20);
    sViewsWithIds.put(R.id.llCvv, 21);
    sViewsWithIds.put(R.id.nextBtn, 22);
  }

  /**
   * mapBindings walks the view tree from root into an array of 23 slots, which is the highest
   * slot, 22, plus one.
   */
  public FragmentForgotPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }
  private FragmentForgotPasswordBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 2 is the number of observable maps this binding listens to, matching registrations 0 and 1
    // in executeBindings. Each cast must match the slot numbers above; for example, slot 13 is the
    // close header and slot 0 is the root layout.
    super(bindingComponent, root, 2
        , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[13]
        , (com.renvetro.mobile.framework.ui.views.CitiSelectionButton) bindings[19]
        , (com.renvetro.mobile.framework.ui.views.CitiSelectionButton) bindings[20]
        , (com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText) bindings[3]
        , (com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText) bindings[2]
        , (com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText) bindings[5]
        , (com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText) bindings[9]
        , (com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText) bindings[10]
        , (com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText) bindings[8]
        , (com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText) bindings[4]
        , (android.widget.LinearLayout) bindings[21]
        , (android.widget.LinearLayout) bindings[18]
        , (com.renvetro.mobile.framework.ui.views.CitiNextButton) bindings[22]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.RelativeLayout) bindings[15]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[14]
        , (android.widget.RelativeLayout) bindings[16]
        );
    // The thirteen views taken from binding tags (slots 0 to 12) have their tags cleared once they
    // are mapped, which frees the view tag for other use.
    this.inAccountNo.setTag(null);
    this.inCardnumber.setTag(null);
    this.inCvv.setTag(null);
    this.inDob.setTag(null);
    this.inExpDate.setTag(null);
    this.inFieldSwitch.setTag(null);
    this.inIcn.setTag(null);
    this.inNationalId.setTag(null);
    this.inPin.setTag(null);
    this.rootlayout.setTag(null);
    this.txtDesc.setTag(null);
    this.txtFlexiAccountHolder.setTag(null);
    this.txtNoCard.setTag(null);
    // Stores this binding on the root view so a later lookup on the same view can find it.
    setRootTag(root);
    // Sets flag 0x8 so the first executeBindings fills every view even before a view model is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces the mask with 0x8 instead of OR-ing it in. Any nonzero value under mask 0xf
      // already makes executeBindings rewrite every view, so the other bits add nothing.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit means work is pending. This binding has no child bindings to ask.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 27 is the id this layout accepts for its view model, the same id that setViewmodel reports.
    // Any other id returns false, so a caller can tell the variable is not part of this layout.
    if (27 == variableId) {
      setViewmodel((com.renvetro.mobile.pt3.starter.authentication.viewmodel.ForgotPasswordViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewmodel(@Nullable ForgotPasswordViewModel viewmodel) {
    // The model is stored before bit 0x4 is set, so a rebind caused by this call reads the new
    // model.
    this.mViewmodel = viewmodel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    // Tells registered property callbacks about id 27. requestRebind then schedules
    // executeBindings.
    notifyPropertyChanged(27);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration: 0 is the outer content map and 1 is
    // the inner "Forgotlogin_200" map. Any other slot returns false, so no rebind is requested.
    switch (localFieldId) {
      case 0 :
        return onChangeViewmodelContent((androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>>) object, fieldId);
      case 1 :
        return onChangeViewmodelContentForgotlogin200((androidx.databinding.ObservableMap<java.lang.String, java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewmodelContent(androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> ViewmodelContent, int fieldId) {
    // Map change events arrive with field id 0, which sets bit 0x1. Any other id is ignored and
    // returns false.
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeViewmodelContentForgotlogin200(androidx.databinding.ObservableMap<java.lang.String, java.lang.String> ViewmodelContentForgotlogin200, int fieldId) {
    // Same rule for the inner map, but it sets bit 0x2.
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and zeroing the mask in one locked step means a change that lands during this pass
    // sets a fresh bit and leads to another pass, instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Every value starts as null. A missing view model, map or key therefore leaves the matching
    // view with null text.
    java.lang.String viewmodelContentForgotlogin200LblFlexi = null;
    com.renvetro.mobile.pt3.starter.authentication.viewmodel.ForgotPasswordViewModel viewmodel = mViewmodel;
    java.lang.String viewmodelContentForgotlogin200TxtAuthenticateDesc = null;
    java.lang.String viewmodelContentForgotlogin200LblIC = null;
    java.lang.String viewmodelContentForgotlogin200LblCardnumber = null;
    java.lang.String viewmodelContentForgotlogin200TxtDOBPlaceholder = null;
    androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> viewmodelContent = null;
    java.lang.String viewmodelContentForgotlogin200LblNationalId = null;
    java.lang.String viewmodelContentForgotlogin200TxtPINPlaceholder = null;
    java.lang.String viewmodelContentForgotlogin200LblDOB = null;
    java.lang.String viewmodelContentForgotlogin200TxtCardnumberPlaceholder = null;
    java.lang.String viewmodelContentForgotlogin200LblCVV = null;
    java.lang.String viewmodelContentForgotlogin200TxtCVVPlaceholder = null;
    java.lang.String viewmodelContentForgotlogin200LblSwitchLink = null;
    java.lang.String viewmodelContentForgotlogin200LblExpiry = null;
    androidx.databinding.ObservableMap<java.lang.String, java.lang.String> viewmodelContentForgotlogin200 = null;
    java.lang.String viewmodelContentForgotlogin200LblPin = null;
    java.lang.String viewmodelContentForgotlogin200LblAccno = null;
    java.lang.String viewmodelContentForgotlogin200TxtAccnoPlaceholder = null;
    java.lang.String viewmodelContentForgotlogin200TxtNationalidPlaceHolder = null;
    java.lang.String viewmodelContentForgotlogin200LblNoCard = null;
    java.lang.String viewmodelContentForgotlogin200TxtEXPIRYPlaceHolder = null;

    // Mask 0xf covers all four bits, so any single change rereads the whole chain. For example,
    // after setViewmodel the mask is 0x4, and 0x4 & 0xf = 0x4, which is nonzero.
    if ((dirtyFlags & 0xfL) != 0) {



            if (viewmodel != null) {
                // read viewmodel.contentMap
                viewmodelContent = viewmodel.contentMap;
            }
        // Registering slot 0 even when the map is null takes the listener off any earlier map. A
        // replaced view model's map then no longer triggers rebinds.
        updateRegistration(0, viewmodelContent);


            if (viewmodelContent != null) {
                // read viewmodel.contentMap.get(Forgotlogin_200)
                viewmodelContentForgotlogin200 = viewmodelContent.get("Forgotlogin_200");
            }
        // Registering slot 1 on each pass moves the listener to the map currently stored under
        // "Forgotlogin_200", since that entry may now hold a different map object.
        updateRegistration(1, viewmodelContentForgotlogin200);


            // A lookup returns null when its key is absent, and that null is passed on to the view
            // unchanged.
            if (viewmodelContentForgotlogin200 != null) {
                // read viewmodel.contentMap.get(Forgotlogin_200).get(Lbl_accountNumber)
                viewmodelContentForgotlogin200LblAccno = viewmodelContentForgotlogin200.get("Lbl_accountNumber");
                // read viewmodel.contentMap.get(Forgotlogin_200).get(Lbl_CVV)
                viewmodelContentForgotlogin200LblCVV = viewmodelContentForgotlogin200.get("Lbl_CVV");
                // read viewmodel.contentMap.get(Forgotlogin_200).get(Link_NoPhysical_card)
                viewmodelContentForgotlogin200LblNoCard = viewmodelContentForgotlogin200.get("Link_NoPhysical_card");
                // read viewmodel.contentMap.get(Forgotlogin_200).get(Lbl_DOB)
                viewmodelContentForgotlogin200LblDOB = viewmodelContentForgotlogin200.get("Lbl_DOB");
                // read viewmodel.contentMap.get(Forgotlogin_200).get(Txt_NATIONAL_placeHolder)
                viewmodelContentForgotlogin200TxtNationalidPlaceHolder = viewmodelContentForgotlogin200.get("Txt_NATIONAL_placeHolder");
                // read viewmodel.contentMap.get(Forgotlogin_200).get(Lbl_SwitchLink)
                viewmodelContentForgotlogin200LblSwitchLink = viewmodelContentForgotlogin200.get("Lbl_SwitchLink");
                // read viewmodel.contentMap.get(Forgotlogin_200).get(Lbl_expiryDate)
                viewmodelContentForgotlogin200LblExpiry = viewmodelContentForgotlogin200.get("Lbl_expiryDate");
                // read viewmodel.contentMap.get(Forgotlogin_200).get(Txt_PIN_placeHolder)
                viewmodelContentForgotlogin200TxtPINPlaceholder = viewmodelContentForgotlogin200.get("Txt_PIN_placeHolder");
                // read viewmodel.contentMap.get(Forgotlogin_200).get(Txt_ACCNO_placeHolder)
                viewmodelContentForgotlogin200TxtAccnoPlaceholder = viewmodelContentForgotlogin200.get("Txt_ACCNO_placeHolder");
                // read viewmodel.contentMap.get(Forgotlogin_200).get(Lbl_Cardnumber)
                viewmodelContentForgotlogin200LblCardnumber = viewmodelContentForgotlogin200.get("Lbl_Cardnumber");
                // read viewmodel.contentMap.get(Forgotlogin_200).get(Lbl_Pin)
                viewmodelContentForgotlogin200LblPin = viewmodelContentForgotlogin200.get("Lbl_Pin");
                // read viewmodel.contentMap.get(Forgotlogin_200).get(Link_BNPL_card)
                viewmodelContentForgotlogin200LblFlexi = viewmodelContentForgotlogin200.get("Link_BNPL_card");
                // read viewmodel.contentMap.get(Forgotlogin_200).get(Txt_Cardnumber_placeholder)
                viewmodelContentForgotlogin200TxtCardnumberPlaceholder = viewmodelContentForgotlogin200.get("Txt_Cardnumber_placeholder");
                // read viewmodel.contentMap.get(Forgotlogin_200).get(Txt_EXPIRY_placeHolder)
                viewmodelContentForgotlogin200TxtEXPIRYPlaceHolder = viewmodelContentForgotlogin200.get("Txt_EXPIRY_placeHolder");
                // read viewmodel.contentMap.get(Forgotlogin_200).get(Txt_Forgotlogin_200_Desc1)
                viewmodelContentForgotlogin200TxtAuthenticateDesc = viewmodelContentForgotlogin200.get("Txt_Forgotlogin_200_Desc1");
                // read viewmodel.contentMap.get(Forgotlogin_200).get(Txt_DOB_placeHolder)
                viewmodelContentForgotlogin200TxtDOBPlaceholder = viewmodelContentForgotlogin200.get("Txt_DOB_placeHolder");
                // read viewmodel.contentMap.get(Forgotlogin_200).get(Lbl_nationalId)
                viewmodelContentForgotlogin200LblNationalId = viewmodelContentForgotlogin200.get("Lbl_nationalId");
                // read viewmodel.contentMap.get(Forgotlogin_200).get(Txt_CVV_placeHolder )
                viewmodelContentForgotlogin200TxtCVVPlaceholder = viewmodelContentForgotlogin200.get("Txt_CVV_placeHolder ");
                // read viewmodel.contentMap.get(Forgotlogin_200).get(Lbl_IC)
                viewmodelContentForgotlogin200LblIC = viewmodelContentForgotlogin200.get("Lbl_IC");
            }
    }
    // Uses the same mask as the read block, so views are written exactly when their values were
    // just read.
    if ((dirtyFlags & 0xfL) != 0) {

        // Each input field gets a floating label, and all but inIcn also get a hint.
        this.inAccountNo.setFloatingLabelText(viewmodelContentForgotlogin200LblAccno);
        this.inAccountNo.setHintText(viewmodelContentForgotlogin200TxtAccnoPlaceholder);
        this.inCardnumber.setFloatingLabelText(viewmodelContentForgotlogin200LblCardnumber);
        this.inCardnumber.setHintText(viewmodelContentForgotlogin200TxtCardnumberPlaceholder);
        this.inCvv.setFloatingLabelText(viewmodelContentForgotlogin200LblCVV);
        this.inCvv.setHintText(viewmodelContentForgotlogin200TxtCVVPlaceholder);
        this.inDob.setFloatingLabelText(viewmodelContentForgotlogin200LblDOB);
        this.inDob.setHintText(viewmodelContentForgotlogin200TxtDOBPlaceholder);
        this.inExpDate.setFloatingLabelText(viewmodelContentForgotlogin200LblExpiry);
        this.inExpDate.setHintText(viewmodelContentForgotlogin200TxtEXPIRYPlaceHolder);
        // TextViewBindingAdapter.setText returns without touching the view when the new text
        // equals the current text. Null and empty text count as equal.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inFieldSwitch, viewmodelContentForgotlogin200LblSwitchLink);
        this.inIcn.setFloatingLabelText(viewmodelContentForgotlogin200LblIC);
        this.inNationalId.setFloatingLabelText(viewmodelContentForgotlogin200LblNationalId);
        this.inNationalId.setHintText(viewmodelContentForgotlogin200TxtNationalidPlaceHolder);
        this.inPin.setFloatingLabelText(viewmodelContentForgotlogin200LblPin);
        this.inPin.setHintText(viewmodelContentForgotlogin200TxtPINPlaceholder);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtDesc, viewmodelContentForgotlogin200TxtAuthenticateDesc);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtFlexiAccountHolder, viewmodelContentForgotlogin200LblFlexi);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtNoCard, viewmodelContentForgotlogin200LblNoCard);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      0: viewmodel.contentMap
      1: viewmodel.contentMap.get(Forgotlogin_200)
      flag mapping end*/
}
