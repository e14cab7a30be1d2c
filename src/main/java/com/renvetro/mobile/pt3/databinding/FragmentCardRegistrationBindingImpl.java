/*
 * Keeps the card registration form's labels, hints and link texts in step with the
 * Userregistration_200 strings held in CardActivationViewModel2. Views tagged in the layout sit in
 * binding slots 1 to 11, and the rest come from sViewsWithIds; the constructor hands them all to
 * the parent and calls invalidateAll. setViewModel and the two map listeners record changes as
 * bits in mDirtyFlags and request a rebind. executeBindings then re-reads viewModel.content, the
 * Userregistration_200 map inside it and sixteen of its keys, and pushes the values into eleven
 * views. With a single section, every dirty bit leads to the full set of reads and writes.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.renvetro.mobile.pt3.starter.authentication.viewmodel.CardActivationViewModel2;

public class FragmentCardRegistrationBindingImpl extends FragmentCardRegistrationBinding {

    /**
     * No included layouts, so sIncludes stays null.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Covers the 17 views that have ids but no bound expressions, slots 12 to 28. This
        // includes creditCardDynamicButton1 and 2, whereas buttons 3 and 4 have bound text and
        // come from layout tags in slots 7 and 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 12);
        sViewsWithIds.put(R.id.txtHeading, 13);
        sViewsWithIds.put(R.id.scrollViewRl, 14);
        sViewsWithIds.put(R.id.viewRl, 15);
        sViewsWithIds.put(R.id.txtAuthenticate, 16);
        sViewsWithIds.put(R.id.llCvvCashpin, 17);
        sViewsWithIds.put(R.id.creditCardDynamicButton1, 18);
        sViewsWithIds.put(R.id.creditCardDynamicButton2, 19);
        sViewsWithIds.put(R.id.llCvv, 20);
        sViewsWithIds.put(R.id.inIcn, 21);
        sViewsWithIds.put(R.id.llTwPreLogin, 22);
        sViewsWithIds.put(R.id.llIdType, 23);
        sViewsWithIds.put(R.id.relativelayoutTnc, 24);
        sViewsWithIds.put(R.id.checkBoxTnc, 25);
        sViewsWithIds.put(R.id.tvTnc, 26);
        sViewsWithIds.put(R.id.privacyContent, 27);
        sViewsWithIds.put(R.id.nextBtn, 28);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentCardRegistrationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 is the array size for slots 0 to 28; adding a view slot means raising it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private FragmentCardRegistrationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields: the Userregistration_200 map in slot 0 and the outer content map in slot
        // 1. The positional list must follow the parent constructor's parameter order; many views
        // share a type, so a wrong index compiles and binds the wrong view.
        super(bindingComponent, root, 2
            , (android.widget.CheckBox) bindings[25]
            , (com.renvetro.mobile.framework.ui.views.CitiSelectionButton) bindings[18]
            , (com.renvetro.mobile.framework.ui.views.CitiSelectionButton) bindings[19]
            , (com.renvetro.mobile.framework.ui.views.CitiSelectionButton) bindings[7]
            , (com.renvetro.mobile.framework.ui.views.CitiSelectionButton) bindings[8]
            , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[12]
            , (com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText) bindings[1]
            , (com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText) bindings[3]
            , (com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText) bindings[10]
            , (com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText) bindings[21]
            , (com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText) bindings[9]
            , (com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText) bindings[2]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[22]
            , (com.renvetro.mobile.framework.ui.views.CitiNextButton) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[15]
            );
        // Clears the layout binding tags of the eleven bound views and the root; setRootTag
        // afterwards tags the root with this binding.
        this.creditCardDynamicButton3.setTag(null);
        this.creditCardDynamicButton4.setTag(null);
        this.inCardnumber.setTag(null);
        this.inCvv.setTag(null);
        this.inDob.setTag(null);
        this.inExpDate.setTag(null);
        this.inFieldSwitch.setTag(null);
        this.inNationalId.setTag(null);
        this.inPin.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtIdType.setTag(null);
        this.txtNoCard.setTag(null);
        setRootTag(root);
        // Sets only bit 0x8, replacing the all-ones starting value; it lies inside mask 0xf, so
        // the first pass rebinds everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning drops any pending bits, which changes nothing because 0x8 alone
                // already forces the full rebind.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays nonzero until executeBindings copies and clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 26 selects the view model, and any other id returns false. An object of another
        // type passed under id 26 fails the cast with a ClassCastException.
        if (26 == variableId) {
            setViewModel((CardActivationViewModel2) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CardActivationViewModel2 ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 marks a new view model; like every bit here it falls inside 0xf and causes
            // the full rebind.
            mDirtyFlags |= 0x4L;
        }
        // Announces the same id 26 that setVariable accepts; requestRebind schedules
        // executeBindings instead of running it now.
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow the updateRegistration calls: 0 is the Userregistration_200 map and
        // 1 the outer content map, while any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelContentUserregistration200((androidx.databinding.ObservableMap<java.lang.String, java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelContent((androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelContentUserregistration200(androidx.databinding.ObservableMap<java.lang.String, java.lang.String> ViewModelContentUserregistration200, int fieldId) {
        // Map listeners report with field id 0, so any change in the Userregistration_200 map sets
        // 0x1, and returning true lets the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContent(androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> ViewModelContent, int fieldId) {
        // An outer map change may replace the Userregistration_200 map itself, which is why
        // executeBindings looks that map up again and re-registers slot 0.
        if (fieldId == 0) {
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
        // Copies and clears the flags under the lock so a change that lands during the view
        // updates is kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelContentUserregistration200LblUserRegistration200DobPlaceHolder = null;
        java.lang.String viewModelContentUserregistration200LblUserRegistration200CardLength = null;
        java.lang.String viewModelContentUserregistration200LblUserRegistration200pinPlaceHolder = null;
        java.lang.String viewModelContentUserregistration200LblUserRegistration200expiryDatePlaceHolder = null;
        java.lang.String viewModelContentUserregistration200LblUserregistration200SwitchCinPinLink = null;
        java.lang.String viewModelContentUserregistration200TxtboxCardActNatID = null;
        java.lang.String viewModelContentUserregistration200LblUserregistration200NationalNumberPlaceHolder = null;
        java.lang.String viewModelContentUserregistration200LblUserregistration200ROCNationalNo = null;
        java.lang.String viewModelContentUserregistration200LblUserregistration200CVV = null;
        java.lang.String viewModelContentUserregistration200LblUserregistration200DOB = null;
        java.lang.String viewModelContentUserregistration200LinkNoPhysicalCard = null;
        java.lang.String viewModelContentUserregistration200LblUserregistration200Pin = null;
        java.lang.String viewModelContentUserregistration200LblUserregistration200ExpiryDate = null;
        com.renvetro.mobile.pt3.starter.authentication.viewmodel.CardActivationViewModel2 viewModel = mViewModel;
        androidx.databinding.ObservableMap<java.lang.String, java.lang.String> viewModelContentUserregistration200 = null;
        java.lang.String viewModelContentUserregistration200LblUserRegistration200CvvPlaceHolder = null;
        java.lang.String viewModelContentUserregistration200TxtboxCardActResiCert = null;
        androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> viewModelContent = null;
        java.lang.String viewModelContentUserregistration200LblCardActIDType = null;

        // 0xf covers all four bits, so any recorded change runs every read below. Example: a new
        // label put into the Userregistration_200 map sets 0x1; 0x1 & 0xf is 1, so the outer map
        // is re-read, both listeners are re-registered and all sixteen keys are fetched again.
        if ((dirtyFlags & 0xfL) != 0) {

                if (viewModel != null) {
                    // read viewModel.content
                    viewModelContent = viewModel.content;
                }
                // Re-registers slot 1 on the current outer map; with a null view model this is
                // null, and the earlier map stops being watched.
                updateRegistration(1, viewModelContent);

                // Reads the content field here, not contentMap as in the PIN screen, because this
                // layout binds CardActivationViewModel2.
                if (viewModelContent != null) {
                    // read viewModel.content.get(Userregistration_200)
                    viewModelContentUserregistration200 = viewModelContent.get("Userregistration_200");
                }
                // Re-registered after every outer lookup so slot 0 follows whichever inner map is
                // current, including one that was just replaced.
                updateRegistration(0, viewModelContentUserregistration200);

            // If the section map or a key is missing, that string stays null, and the null is
            // still passed to the setters below.
            if (viewModelContentUserregistration200 != null) {
                // read viewModel.content.get(Userregistration_200).get(Txtbox_CardActNatID)
                viewModelContentUserregistration200TxtboxCardActNatID = viewModelContentUserregistration200.get("Txtbox_CardActNatID");
                // read viewModel.content.get(Userregistration_200).get(Lbl_Userregistration_200_nationalNumberPlaceHolder)
                viewModelContentUserregistration200LblUserregistration200NationalNumberPlaceHolder = viewModelContentUserregistration200.get("Lbl_Userregistration_200_nationalNumberPlaceHolder");
                // read viewModel.content.get(Userregistration_200).get(Lbl_userRegistration_200_cardLength)
                viewModelContentUserregistration200LblUserRegistration200CardLength = viewModelContentUserregistration200.get("Lbl_userRegistration_200_cardLength");
                // read viewModel.content.get(Userregistration_200).get(Lbl_userRegistration_200_expiryDatePlaceHolder)
                viewModelContentUserregistration200LblUserRegistration200expiryDatePlaceHolder = viewModelContentUserregistration200.get("Lbl_userRegistration_200_expiryDatePlaceHolder");
                // read viewModel.content.get(Userregistration_200).get(Lbl_userRegistration_200_pinPlaceHolder)
                viewModelContentUserregistration200LblUserRegistration200pinPlaceHolder = viewModelContentUserregistration200.get("Lbl_userRegistration_200_pinPlaceHolder");
                // read viewModel.content.get(Userregistration_200).get(Lbl_userRegistration_200_dobPlaceHolder)
                viewModelContentUserregistration200LblUserRegistration200DobPlaceHolder = viewModelContentUserregistration200.get("Lbl_userRegistration_200_dobPlaceHolder");
                // read viewModel.content.get(Userregistration_200).get(Lbl_userRegistration_200_cvvPlaceHolder)
                viewModelContentUserregistration200LblUserRegistration200CvvPlaceHolder = viewModelContentUserregistration200.get("Lbl_userRegistration_200_cvvPlaceHolder");
                // read viewModel.content.get(Userregistration_200).get(Lbl_Userregistration_200_Pin)
                viewModelContentUserregistration200LblUserregistration200Pin = viewModelContentUserregistration200.get("Lbl_Userregistration_200_Pin");
                // read viewModel.content.get(Userregistration_200).get(Lbl_Userregistration_200_DOB)
                viewModelContentUserregistration200LblUserregistration200DOB = viewModelContentUserregistration200.get("Lbl_Userregistration_200_DOB");
                // read viewModel.content.get(Userregistration_200).get(Lbl_Userregistration_200_CVV)
                viewModelContentUserregistration200LblUserregistration200CVV = viewModelContentUserregistration200.get("Lbl_Userregistration_200_CVV");
                // read viewModel.content.get(Userregistration_200).get(Lbl_Userregistration_200_ROCNationalNo)
                viewModelContentUserregistration200LblUserregistration200ROCNationalNo = viewModelContentUserregistration200.get("Lbl_Userregistration_200_ROCNationalNo");
                // read viewModel.content.get(Userregistration_200).get(Lbl_Userregistration_200_ExpiryDate)
                viewModelContentUserregistration200LblUserregistration200ExpiryDate = viewModelContentUserregistration200.get("Lbl_Userregistration_200_ExpiryDate");
                // read viewModel.content.get(Userregistration_200).get(Lbl_CardActIDType)
                viewModelContentUserregistration200LblCardActIDType = viewModelContentUserregistration200.get("Lbl_CardActIDType");
                // read viewModel.content.get(Userregistration_200).get(Lbl_Userregistration_200_SwitchCinPinLink)
                viewModelContentUserregistration200LblUserregistration200SwitchCinPinLink = viewModelContentUserregistration200.get("Lbl_Userregistration_200_SwitchCinPinLink");
                // read viewModel.content.get(Userregistration_200).get(Link_NoPhysical_card)
                viewModelContentUserregistration200LinkNoPhysicalCard = viewModelContentUserregistration200.get("Link_NoPhysical_card");
                // read viewModel.content.get(Userregistration_200).get(Txtbox_CardActResiCert)
                viewModelContentUserregistration200TxtboxCardActResiCert = viewModelContentUserregistration200.get("Txtbox_CardActResiCert");
            }
        }
        // Same mask as the read block, so the setters run exactly when the values were just read;
        // running them otherwise would pass the starting nulls.
        if ((dirtyFlags & 0xfL) != 0) {

            // The two bound selection buttons get their text from the national ID and resident
            // certificate keys; buttons 1 and 2 are not bound.
            this.creditCardDynamicButton3.setText(viewModelContentUserregistration200TxtboxCardActNatID);
            this.creditCardDynamicButton4.setText(viewModelContentUserregistration200TxtboxCardActResiCert);
            // Each floating-label field gets its label and its placeholder from two separate keys,
            // while inCardnumber gets only a hint, taken from the cardLength key.
            this.inCardnumber.setHintText(viewModelContentUserregistration200LblUserRegistration200CardLength);
            this.inCvv.setFloatingLabelText(viewModelContentUserregistration200LblUserregistration200CVV);
            this.inCvv.setHintText(viewModelContentUserregistration200LblUserRegistration200CvvPlaceHolder);
            this.inDob.setFloatingLabelText(viewModelContentUserregistration200LblUserregistration200DOB);
            this.inDob.setHintText(viewModelContentUserregistration200LblUserRegistration200DobPlaceHolder);
            this.inExpDate.setFloatingLabelText(viewModelContentUserregistration200LblUserregistration200ExpiryDate);
            this.inExpDate.setHintText(viewModelContentUserregistration200LblUserRegistration200expiryDatePlaceHolder);
            // Plain TextViews go through TextViewBindingAdapter.setText, while the custom buttons
            // and fields use their own setters.
            TextViewBindingAdapter.setText(this.inFieldSwitch, viewModelContentUserregistration200LblUserregistration200SwitchCinPinLink);
            this.inNationalId.setFloatingLabelText(viewModelContentUserregistration200LblUserregistration200ROCNationalNo);
            this.inNationalId.setHintText(viewModelContentUserregistration200LblUserregistration200NationalNumberPlaceHolder);
            this.inPin.setFloatingLabelText(viewModelContentUserregistration200LblUserregistration200Pin);
            this.inPin.setHintText(viewModelContentUserregistration200LblUserRegistration200pinPlaceHolder);
            TextViewBindingAdapter.setText(this.txtIdType, viewModelContentUserregistration200LblCardActIDType);
            TextViewBindingAdapter.setText(this.txtNoCard, viewModelContentUserregistration200LinkNoPhysicalCard);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.content.get(Userregistration_200)
        flag 1 (0x2L): viewModel.content
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
