/*
 * Binds the card-registration screen's heading and four floating-label fields to strings in a view
 * model's nested observable map, and records what changed as bits in mDirtyFlags. Setting the view
 * model sets a bit and requests a rebind, and so does a change in the outer map or in its inner
 * map under key Userregistration_200. executeBindings then takes and clears the bits, moves the
 * listeners onto whichever maps are current, and writes all five texts. The constructor ends with
 * invalidateAll so that the first pass gets scheduled. The setters and the listener callbacks
 * share mDirtyFlags, so every access holds the object's lock.
 */
package com.renvetro.mobile.pt3.databinding;

import app.auth.viewmodel.CardActivationViewModel;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText;
import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.framework.ui.views.CitiNextButton;

public class ActivityCardregistrationBindingImpl extends ActivityCardregistrationBinding {


    /**
     * No included layouts, so mapBindings has nothing to expand inside this view tree.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots of the bindings array; these four views take slots 6 to 9,
     * after the slots of the data-bound views.
     */
    private static final SparseIntArray sViewsWithIds =    new SparseIntArray();
    static {
        sViewsWithIds.put( com.renvetro.mobile.pt3.R.id.top_layout , 6);
        sViewsWithIds.put( com.renvetro.mobile.pt3.R.id.check_layout , 7);
        sViewsWithIds.put( com.renvetro.mobile.pt3.R.id.next_button , 8);
        sViewsWithIds.put( com.renvetro.mobile.pt3.R.id.rel_success , 9);

    }

    /**
     * Starts with every bit set so a pass is pending from construction; invalidateAll then narrows
     * it to 0x8.
     */
    private long mDirtyFlags = -1L;

    public ActivityCardregistrationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Ten slots: mapBindings fills 0 to 9 from the tagged views and the id table, and the
        // private constructor unpacks them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityCardregistrationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves two observable slots with the base, 0 for the inner map and 1 for the outer
        // map; slots 7 and 9 pass null when the layout has no such view.
        super(bindingComponent, root, 2
            , bindings[7] !=null? (android.widget.RelativeLayout) bindings[7]: null
            , (CitiHeaderView) bindings[6]
            , (CitiFloatingLabelEditText) bindings[2]
            , (CitiFloatingLabelEditText) bindings[4]
            , (CitiFloatingLabelEditText) bindings[5]
            , (CitiFloatingLabelEditText) bindings[3]
            , bindings[9] !=null? (android.widget.FrameLayout) bindings[9]: null
            , (CitiNextButton) bindings[8]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );

        // Clears the tags that mapBindings used to locate the data-bound views.
        this.inCardnumber.setTag(null);
        this.inCvv.setTag(null);
        this.inDob.setTag(null);
        this.inPin.setTag(null);
        this.rootLayout.setTag(null);
        this.txtHeading.setTag(null);
        // Links the root view to this binding so later lookups on that view return it.
        setRootTag(root);
        // Schedules the first binding pass so the labels get their texts without waiting for a
        // view model change.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (26 == variableId) {
            setViewModel((CardActivationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(CardActivationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelContentUserregistration200(((androidx.databinding.ObservableMap<java.lang.String, java.lang.String>) object), fieldId);
            case 1 :
                return onChangeViewModelContent(((androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>>) object), fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelContentUserregistration200(androidx.databinding.ObservableMap<java.lang.String, java.lang.String> ViewModelContentUserregistration200, int fieldId) {
        // Only field id 0 counts as a change to the inner map; it sets bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContent(androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> ViewModelContent, int fieldId) {
        // Same rule for the outer map, setting bit 0x2.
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
        synchronized(this) {
            // Takes and clears the bits in one locked step, so a change that arrives during this
            // pass sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String txtUserregistration200Cardnumber = null;
        java.lang.String userregistration200 = null;
        CardActivationViewModel viewModel = mViewModel;
        java.lang.String txtUserregistration200Cvv = null;
        java.lang.String txtUserregistration200Pin = null;
        java.lang.String txtUserregistration200Dob = null;
        androidx.databinding.ObservableMap<java.lang.String, java.lang.String> viewModelContent200Userregistration = null;
        androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> viewModelContent = null;

        // Any of the four bits leads to the same work: for example setViewModel leaves 0x4, and
        // 0x4 & 0xf = 4, which is nonzero, so the whole chain is read again.
        if ((dirtyFlags & 0xfL) != 0) {


                if (viewModel != null) {
                    // read viewModel.contentMap
                    viewModelContent = viewModel.contentMap;
                }
                // Moves the slot-1 listener onto the current outer map; with a null model, null is
                // registered and no outer map is watched.
                updateRegistration(1, viewModelContent);


                if (viewModelContent != null) {
                    // read viewModel.contentMap['Userregistration_200']
                    viewModelContent200Userregistration = viewModelContent.get("Userregistration_200");
                }
                // Slot 0 follows the inner map, so editing its strings triggers a rebind;
                // replacing the entry itself is caught by the outer listener.
                updateRegistration(0, viewModelContent200Userregistration);


                // When the inner map is missing, all five strings stay null.
                if (viewModelContent200Userregistration != null) {
                    // read viewModel.contentMap['Userregistration_200']['Lbl_Userregistration_200_Cardnumber']
                    txtUserregistration200Cardnumber = viewModelContent200Userregistration.get("Lbl_Userregistration_200_Cardnumber");
                    // read viewModel.contentMap['Userregistration_200']['Lbl_Userregistration_200_DOB']
                    txtUserregistration200Dob = viewModelContent200Userregistration.get("Lbl_Userregistration_200_DOB");
                    // read viewModel.contentMap['Userregistration_200']['Lbl_Userregistration_200_Pin']
                    txtUserregistration200Pin = viewModelContent200Userregistration.get("Lbl_Userregistration_200_Pin");
                    // read viewModel.contentMap['Userregistration_200']['Txt_Userregistration_200_Title']
                    userregistration200 = viewModelContent200Userregistration.get("Txt_Userregistration_200_Title");
                    // read viewModel.contentMap['Userregistration_200']['Lbl_Userregistration_200_CVV']
                    txtUserregistration200Cvv = viewModelContent200Userregistration.get("Lbl_Userregistration_200_CVV");
                }
        }
        // Uses the same mask as the read step, so all five views are rewritten on every pass, even
        // when only the model reference changed.
        if ((dirtyFlags & 0xfL) != 0) {

            // The card number, CVV, date-of-birth and PIN fields take their floating labels from
            // the Lbl_ keys; a key absent from the map gives null.
            this.inCardnumber.setFloatingLabelText(txtUserregistration200Cardnumber);
            this.inCvv.setFloatingLabelText(txtUserregistration200Cvv);
            this.inDob.setFloatingLabelText(txtUserregistration200Dob);
            this.inPin.setFloatingLabelText(txtUserregistration200Pin);
            // The heading goes through the standard TextView adapter with the
            // Txt_Userregistration_200_Title value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtHeading, userregistration200);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.contentMap['Userregistration_200']
        flag 1 (0x2L): viewModel.contentMap
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
