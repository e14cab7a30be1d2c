/*
 * Pushes localized strings from the view model's nested mPreloginContent map into the selfie
 * profile screen's buttons, header and text views. Setting the view model, or either map reporting
 * a change, ORs a bit into mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits, re-registers listeners on the outer map and its "TelletroSelfie_200" inner
 * map, reads nine keys and writes them to ten views. Any set bit among the low four runs the whole
 * read-and-write pass, so no single view is updated on its own.
 */
package com.renvetro.mobile.pt3.databinding;

import app.telletro.viewmodel.EnrollmentCheckViewModel;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.pt3.BR;
import com.renvetro.mobile.pt3.R;

import odyssey.citi.com.loading.CUCiruclarProgressButton;

/**
 * Binds the selfie profile labels to the view model's mPreloginContent map. Every label is read by
 * a fixed key from the "TelletroSelfie_200" entry, so a missing entry or key leaves that view's
 * text null.
 */
public class FragmentSelfieProfileBindingImpl extends FragmentSelfieProfileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 11 to 13 are views found by resource id rather than by a binding tag. They get no
        // text here but still take their places in the bindings array handed to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardViewHeader, 11);
        sViewsWithIds.put(R.id.view_fragment_selfie_profile_12, 12);
        sViewsWithIds.put(R.id.lava_header_img, 13);
    }

    public FragmentSelfieProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 14-slot array: slots 0 to 10 hold the tagged views and slots 11 to
        // 13 the id-only views listed above. The casts in the private constructor depend on this
        // numbering.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentSelfieProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable local slots, matching the two onFieldChange cases: 0
        // for the inner map and 1 for the outer map.
        super(bindingComponent, root, 2
            , (CUCiruclarProgressButton) bindings[10]
            , (RelativeLayout) bindings[11]
            , (CUCiruclarProgressButton) bindings[7]
            , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[1]
            , (ImageView) bindings[13]
            , (LinearLayout) bindings[0]
            , (RelativeLayout) bindings[12]
            , (TextView) bindings[5]
            , (TextView) bindings[9]
            , (TextView) bindings[6]
            , (TextView) bindings[8]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            );
        // Clearing the binding tags set during inflation leaves these views with a null tag, so
        // code reading View tags does not find a binding marker.
        this.addSelfieButton.setTag(null);
        this.continueButton.setTag(null);
        this.header.setTag(null);
        this.lytSelfieExist.setTag(null);
        this.tvCardTitle.setTag(null);
        this.tvDesc.setTag(null);
        this.tvLastUpdate.setTag(null);
        this.tvNoSelfieCaptured.setTag(null);
        this.tvSelfieDetail.setTag(null);
        this.tvStatus.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so every view gets its text even before a view model is set;
        // with no view model all texts are null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than ORing replaces any pending bits with flag 3 alone. 0x8
                // still passes the 0xf test in executeBindings, so a full re-read follows.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27 is the BR id of the viewmodel variable; any other id returns false, so the caller
        // knows this layout has no such variable. A value of another type fails the cast with
        // ClassCastException.
        if (27 == variableId) {
            setViewmodel((EnrollmentCheckViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable EnrollmentCheckViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Flag 2 (0x4) alone triggers the full pass, which re-reads mPreloginContent from the
            // new view model and moves both map listeners to its maps.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        // requestRebind only schedules executeBindings, so several setter calls in a row collapse
        // into one binding pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each localFieldId is the slot passed to updateRegistration in executeBindings. Returning
        // true makes the base class request a rebind; false ignores the event.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelMPreloginContentTelletroSelfie200((androidx.databinding.ObservableMap<java.lang.String, java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewmodelMPreloginContent((androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelMPreloginContentTelletroSelfie200(androidx.databinding.ObservableMap<java.lang.String, java.lang.String> ViewmodelMPreloginContentTelletroSelfie200, int fieldId) {
        // Map change events arrive with fieldId BR._all, so any key put into or removed from the
        // inner map sets flag 0.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelMPreloginContent(androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> ViewmodelMPreloginContent, int fieldId) {
        // A key change in the outer map, such as a new "TelletroSelfie_200" entry, sets flag 1.
        if (fieldId == BR._all) {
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
            // Copying and zeroing under the lock means a change that arrives while views are being
            // written sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel viewmodel = mViewmodel;
        java.lang.String btnSelfieNotExist = null;
        java.lang.String btnSelfieExist = null;
        java.lang.String lblSelfieProfileStatus = null;
        java.lang.String txtSelfieNotExistDescription = null;
        java.lang.String hdrSelfieNotExistTitle = null;
        java.lang.String lblSelfieProfileDetail = null;
        java.lang.String hdrSelfieExistTitle = null;
        java.lang.String lblSelfieProfileLastUpdate = null;
        java.lang.String txtSelfieProfile = null;
        androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> viewmodelMPreloginContent = null;
        androidx.databinding.ObservableMap<java.lang.String, java.lang.String> viewmodelMPreloginContentTelletroSelfie200 = null;

        // The mask 0xf covers all four flags, so a change to either map, a new view model or
        // invalidateAll all run the same complete read.
        if ((dirtyFlags & 0xfL) != 0) {



                // A null view model leaves both maps null, so every label below ends up null.
                if (viewmodel != null) {
                    // read viewmodel.mPreloginContent
                    viewmodelMPreloginContent = viewmodel.mPreloginContent;
                }
                // Registering the outer map before reading from it means that replacing the
                // "TelletroSelfie_200" entry marks flag 1 and fetches the new inner map. Passing
                // null drops the old listener.
                updateRegistration(1, viewmodelMPreloginContent);


                if (viewmodelMPreloginContent != null) {
                    // read viewmodel.mPreloginContent.get("TelletroSelfie_200")
                    viewmodelMPreloginContentTelletroSelfie200 = viewmodelMPreloginContent.get("TelletroSelfie_200");
                }
                // Slot 0 follows the inner map, so any key change in it sets flag 0. Registering a
                // different map in this slot moves the listener to that map.
                updateRegistration(0, viewmodelMPreloginContentTelletroSelfie200);


                if (viewmodelMPreloginContentTelletroSelfie200 != null) {
                    btnSelfieNotExist = viewmodelMPreloginContentTelletroSelfie200.get("Btn_Telletro_SelfieNotExist");
                    btnSelfieExist = viewmodelMPreloginContentTelletroSelfie200.get("Btn_Telletro_Selfie_Exist");
                    lblSelfieProfileStatus = viewmodelMPreloginContentTelletroSelfie200.get("Lbl_Telletro_SelfieProfileStatus");
                    txtSelfieNotExistDescription = viewmodelMPreloginContentTelletroSelfie200.get("Txt_Telletro_SelfieNotExist_Description");
                    hdrSelfieNotExistTitle = viewmodelMPreloginContentTelletroSelfie200.get("Hdr_Telletro_SelfieNotExist_Title");
                    lblSelfieProfileDetail = viewmodelMPreloginContentTelletroSelfie200.get("Lbl_Telletro_SelfieProfileDetail");
                    hdrSelfieExistTitle = viewmodelMPreloginContentTelletroSelfie200.get("Hdr_Telletro_SelfieExist_Title");
                    lblSelfieProfileLastUpdate = viewmodelMPreloginContentTelletroSelfie200.get("Lbl_Telletro_SelfieProfile_LastUpdate");
                    txtSelfieProfile = viewmodelMPreloginContentTelletroSelfie200.get("Txt_Telletro_SelfieProfile");
                }
        }
        // The writes use the same mask, so each pass sets all ten texts even when only one key
        // changed. TextViewBindingAdapter.setText skips any view whose text is unchanged.
        if ((dirtyFlags & 0xfL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addSelfieButton, btnSelfieNotExist);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.continueButton, btnSelfieExist);
            // The same "Txt_Telletro_SelfieProfile" string feeds both the header title and the
            // card title.
            this.header.setHeaderTitleText(txtSelfieProfile);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCardTitle, txtSelfieProfile);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDesc, txtSelfieNotExistDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLastUpdate, lblSelfieProfileLastUpdate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNoSelfieCaptured, hdrSelfieNotExistTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSelfieDetail, lblSelfieProfileDetail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStatus, lblSelfieProfileStatus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, hdrSelfieExistTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.mPreloginContent.get("TelletroSelfie_200")
        flag 1 (0x2L): viewmodel.mPreloginContent
        flag 2 (0x4L): viewmodel
        flag 3 (0x8L): null
    flag mapping end*/
}
