/*
 * Keeps the text of the progress, success and error views in step with strings held in
 * viewmodel.mPreloginContent, which is a map of observable string maps keyed by screen section.
 * Views are collected once by mapBindings. After that, each change sets bits in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits under the lock, rereads
 * only the sections whose bits are set, re-registers listeners on whatever maps it found, and
 * pushes the strings into the views. Listeners on the outer map and the three inner maps report
 * back through onFieldChange, which sets the matching bit, so an edit to any of these maps leads
 * to another pass.
 */
package com.renvetro.mobile.pt3.databinding;

import app.telletro.viewmodel.TelletroFlowViewModel;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableMap;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.renvetro.mobile.pt3.BR;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;

public class FragmentTelletroSuccessfulBindingImpl extends FragmentTelletroSuccessfulBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to binding slots 8 to 13 for views that have an id but no bound text. Slot
        // 0 is the root, and slots 1 to 7 are the seven views whose text executeBindings sets.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lytProgressview, 8);
        sViewsWithIds.put(R.id.progressBar, 9);
        sViewsWithIds.put(R.id.lytSuccess, 10);
        sViewsWithIds.put(R.id.ivLockImage, 11);
        sViewsWithIds.put(R.id.lytUnableToProceed, 12);
        sViewsWithIds.put(R.id.ivErrorImg, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentTelletroSuccessfulBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for a 14-slot array, one slot for each view index from 0 to 13, which
        // the private constructor then casts into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentTelletroSuccessfulBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 4 as the local field count, giving one observed slot to each of the three inner
        // content maps and one to the outer content map. The casts must follow the base
        // constructor's parameter order, or views land in the wrong fields.
        super(bindingComponent, root, 4
            , (odyssey.citi.com.loading.CUCiruclarProgressButton) bindings[7]
            , (odyssey.citi.com.loading.CUCiruclarProgressButton) bindings[4]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags used to locate the bound views once each view is held in a field.
        this.continueButton.setTag(null);
        this.doneButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvErrorDesc.setTag(null);
        this.tvPregressbar.setTag(null);
        this.tvProgressDesc.setTag(null);
        this.tvSuccess.setTag(null);
        this.tvUnableToProceed.setTag(null);
        // Stores this binding on the root view so the library can find the binding from that view
        // later.
        setRootTag(root);
        // Schedules the first bind. The views get their text even if setViewmodel is never called,
        // in which case every value is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 5 (0x20) is the catch-all bit. Every mask tested in executeBindings
                // includes 0x20, so this single bit forces every section to be reread and every
                // view rewritten. The assignment replaces any pending bits rather than adding to
                // them.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including a bit left by a change that arrived after
            // the last pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stays false for every id other than the viewmodel's, which tells the caller the variable
        // does not belong to this layout.
        boolean variableSet = true;
        // 27 is the binding id of the "viewmodel" variable
        if (27 == variableId) {
            setViewmodel((TelletroFlowViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewmodel(@Nullable TelletroFlowViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Flag 4 (0x10) is part of all three section masks (0x39, 0x3a, 0x3c), so a new
            // viewmodel refreshes every bound view.
            mDirtyFlags |= 0x10L;
        }
        // Notifies observers of this binding that property 27 changed, then schedules
        // executeBindings rather than running it now.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that executeBindings passed to updateRegistration. Slot 0 is
        // the TelletroAuthenticationLoader_100 map, 1 is TelletroAuthenticationError_900, 2 is
        // TelletroSelfieUpload_200 and 3 is the outer map. Any other slot returns false, so no
        // rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelMPreloginContentTelletroAuthenticationLoader100((androidx.databinding.ObservableMap<java.lang.String, java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewmodelMPreloginContentTelletroAuthenticationError900((androidx.databinding.ObservableMap<java.lang.String, java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewmodelMPreloginContentTelletroSelfieUpload200((androidx.databinding.ObservableMap<java.lang.String, java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewmodelMPreloginContent((androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelMPreloginContentTelletroAuthenticationLoader100(androidx.databinding.ObservableMap<java.lang.String, java.lang.String> ViewmodelMPreloginContentTelletroAuthenticationLoader100, int fieldId) {
        // Map changes arrive with BR._all as fieldId. Returning true tells the base class to
        // schedule a rebind, and returning false ignores the change.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelMPreloginContentTelletroAuthenticationError900(androidx.databinding.ObservableMap<java.lang.String, java.lang.String> ViewmodelMPreloginContentTelletroAuthenticationError900, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelMPreloginContentTelletroSelfieUpload200(androidx.databinding.ObservableMap<java.lang.String, java.lang.String> ViewmodelMPreloginContentTelletroSelfieUpload200, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelMPreloginContent(androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> ViewmodelMPreloginContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // A change to the outer map sets 0x8, which all three section masks include,
                    // so every inner map is looked up again in case an entry was replaced.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies the bits and clears them under the same lock the setters use. A change that lands
        // during this pass therefore sets fresh bits and gets its own rebind instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All locals start as null. A section whose bit is not set keeps its nulls, but its views
        // are also skipped below, so no text is cleared by accident.
        java.lang.String viewmodelMPreloginContentTelletroAuthenticationLoader100Tradelinkloader_title = null;
        ObservableMap<java.lang.String, java.lang.String> viewmodelMPreloginContentTelletroAuthenticationLoader100 = null;
        ObservableMap<java.lang.String, java.lang.String> viewmodelMPreloginContentTelletroSelfieUpload200 = null;
        ObservableMap<java.lang.String, java.lang.String> viewmodelMPreloginContentTelletroAuthenticationError900 = null;
        ObservableMap<java.lang.String, ObservableMap<java.lang.String, java.lang.String>> viewmodelMPreloginContent = null;
        java.lang.String viewmodelMPreloginContentTelletroAuthenticationError900ContinueButton = null;
        java.lang.String viewmodelMPreloginContentTelletroSelfieUpload200BtnLabel = null;
        java.lang.String viewmodelMPreloginContentTelletroAuthenticationLoader100TradelinkloaderDesc = null;
        java.lang.String viewmodelMPreloginContentTelletroAuthenticationError900Description = null;
        java.lang.String viewmodelMPreloginContentTelletroSelfieUpload200Title = null;
        java.lang.String viewmodelMPreloginContentTelletroAuthenticationError900Title = null;

        // Typed as BaseViewModel because mPreloginContent is read through that type. Since
        // mViewmodel is a TelletroFlowViewModel, this assignment compiles only if that class
        // extends BaseViewModel.
        BaseViewModel viewmodel = mViewmodel;

        // 0x3f covers all six flags, so any pending bit enters this block.
        if ((dirtyFlags & 0x3fL) != 0) {

            if (viewmodel != null) {
                // read viewmodel.mPreloginContent
                viewmodelMPreloginContent = viewmodel.mPreloginContent;
            }
            // Registers slot 3 on the current outer map. When the map is null, the slot's previous
            // listener is dropped, so the old map stops triggering rebinds.
            updateRegistration(3, viewmodelMPreloginContent);

            // Example: if only the TelletroAuthenticationError_900 map changed, dirtyFlags is 0x2.
            // Then 0x2 & 0x39 is 0, so this section is skipped; 0x2 & 0x3a is 0x2, so the error
            // section runs; and 0x2 & 0x3c is 0. Only the three error views are rewritten.
            if ((dirtyFlags & 0x39L) != 0) {

                if (viewmodelMPreloginContent != null) {
                    // read viewmodel.mPreloginContent.get(TelletroAuthenticationLoader_100)
                    viewmodelMPreloginContentTelletroAuthenticationLoader100 = viewmodelMPreloginContent.get("TelletroAuthenticationLoader_100");
                }
                // Registering again on each pass moves the listener to the map currently stored
                // under the key. A missing key yields null, which unregisters slot 0.
                updateRegistration(0, viewmodelMPreloginContentTelletroAuthenticationLoader100);

                if (viewmodelMPreloginContentTelletroAuthenticationLoader100 != null) {
                    viewmodelMPreloginContentTelletroAuthenticationLoader100Tradelinkloader_title = viewmodelMPreloginContentTelletroAuthenticationLoader100.get("Hdr_TelletroLoader_Title");
                    viewmodelMPreloginContentTelletroAuthenticationLoader100TradelinkloaderDesc = viewmodelMPreloginContentTelletroAuthenticationLoader100.get("Txt_TelletroLoader_Desc");
                }
            }
            if ((dirtyFlags & 0x3aL) != 0) {

                if (viewmodelMPreloginContent != null) {
                    // read viewmodel.mPreloginContent.get(TelletroAuthenticationError_900)
                    viewmodelMPreloginContentTelletroAuthenticationError900 = viewmodelMPreloginContent.get("TelletroAuthenticationError_900");
                }
                updateRegistration(1, viewmodelMPreloginContentTelletroAuthenticationError900);

                // A key missing from the map leaves its string null, and the matching view then
                // shows no text.
                if (viewmodelMPreloginContentTelletroAuthenticationError900 != null) {
                    viewmodelMPreloginContentTelletroAuthenticationError900Title = viewmodelMPreloginContentTelletroAuthenticationError900.get("Hdr_FullScreen_Error_Authenticate_Title");
                    viewmodelMPreloginContentTelletroAuthenticationError900ContinueButton = viewmodelMPreloginContentTelletroAuthenticationError900.get("Btn_FullScreen_Autheticate_Error");
                    viewmodelMPreloginContentTelletroAuthenticationError900Description = viewmodelMPreloginContentTelletroAuthenticationError900.get("Txt_FullScreen_Error_Authenticate_Description");
                }
            }
            if ((dirtyFlags & 0x3cL) != 0) {

                if (viewmodelMPreloginContent != null) {
                    // read viewmodel.mPreloginContent.get(TelletroSelfieUpload_200)
                    viewmodelMPreloginContentTelletroSelfieUpload200 = viewmodelMPreloginContent.get("TelletroSelfieUpload_200");
                }
                updateRegistration(2, viewmodelMPreloginContentTelletroSelfieUpload200);

                if (viewmodelMPreloginContentTelletroSelfieUpload200 != null) {
                    viewmodelMPreloginContentTelletroSelfieUpload200BtnLabel = viewmodelMPreloginContentTelletroSelfieUpload200.get("Btn_Telletro_SelfieUpload_Success");
                    viewmodelMPreloginContentTelletroSelfieUpload200Title = viewmodelMPreloginContentTelletroSelfieUpload200.get("Hdr_Telletro_SelfieUpload_Success_Title");
                }
            }
        }
        // The view updates use the same masks as the reads above, so a view is written only when
        // the strings that feed it were recomputed in this pass.
        if ((dirtyFlags & 0x3aL) != 0) {

            // continueButton is a CUCiruclarProgressButton, and passing it to
            // TextViewBindingAdapter.setText requires it to be a TextView subclass. The same holds
            // for doneButton below.
            TextViewBindingAdapter.setText(this.continueButton, viewmodelMPreloginContentTelletroAuthenticationError900ContinueButton);
            TextViewBindingAdapter.setText(this.tvErrorDesc, viewmodelMPreloginContentTelletroAuthenticationError900Description);
            TextViewBindingAdapter.setText(this.tvUnableToProceed, viewmodelMPreloginContentTelletroAuthenticationError900Title);
        }
        if ((dirtyFlags & 0x3cL) != 0) {

            // doneButton and tvSuccess take the two strings from the TelletroSelfieUpload_200 map.
            TextViewBindingAdapter.setText(this.doneButton, viewmodelMPreloginContentTelletroSelfieUpload200BtnLabel);
            TextViewBindingAdapter.setText(this.tvSuccess, viewmodelMPreloginContentTelletroSelfieUpload200Title);
        }
        if ((dirtyFlags & 0x39L) != 0) {

            // tvPregressbar and tvProgressDesc take the title and description from the
            // TelletroAuthenticationLoader_100 map.
            TextViewBindingAdapter.setText(this.tvPregressbar, viewmodelMPreloginContentTelletroAuthenticationLoader100Tradelinkloader_title);
            TextViewBindingAdapter.setText(this.tvProgressDesc, viewmodelMPreloginContentTelletroAuthenticationLoader100TradelinkloaderDesc);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.mPreloginContent.TelletroAuthenticationLoader_100
        flag 1 (0x2L): viewmodel.mPreloginContent.TelletroAuthenticationError_900
        flag 2 (0x4L): viewmodel.mPreloginContent.TelletroSelfieUpload_200
        flag 3 (0x8L): viewmodel.mPreloginContent
        flag 4 (0x10L): viewmodel
        flag 5 (0x20L): null
    flag mapping end*/
}
