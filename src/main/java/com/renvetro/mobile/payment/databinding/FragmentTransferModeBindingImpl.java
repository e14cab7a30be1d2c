/*
 * Binds the fragment_transfer_mode layout to a view model whose contentMap is a map of string
 * maps, and keeps the header title in step with one entry of it. setViewModel and changes to
 * either observed map each set their own bit in mDirtyFlags and request a rebind. executeBindings
 * then takes and clears the bits and re-reads the path viewModel.contentMap, the section
 * "CRB_TransferMode_220" and its key "Hdr_CRB_TransferMode220_TransferMode". It re-registers
 * listeners on the maps it found and sets the header title. The other views are only resolved,
 * never written here.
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

import crb.viewmodel.CrbTransferModeViewModel;

public class FragmentTransferModeBindingImpl extends FragmentTransferModeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 2 to 22 come from view ids; slots 0 and 1, the parent frame and the header, are
        // found by binding tags, which the constructor then clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.id.transfer_mode_linearLayout, 2);
        sViewsWithIds.put(AppResources.id.swift_linearLayout, 3);
        sViewsWithIds.put(AppResources.id.swift_transfer_textView, 4);
        sViewsWithIds.put(AppResources.id.swiftTransfer_string_textView, 5);
        sViewsWithIds.put(AppResources.id.swiftConversionRateTextView, 6);
        sViewsWithIds.put(AppResources.id.swift_linearLayout_refresh, 7);
        sViewsWithIds.put(AppResources.id.swiftTransfer_string_textView_refresh, 8);
        sViewsWithIds.put(AppResources.id.swift_transfer_textView_refresh, 9);
        sViewsWithIds.put(AppResources.id.swiftConversionRateTextView_refresh, 10);
        sViewsWithIds.put(AppResources.id.swift_linearLayout_refresh_selector_image, 11);
        sViewsWithIds.put(AppResources.id.marginDivider, 12);
        sViewsWithIds.put(AppResources.id.instant_linearLayout, 13);
        sViewsWithIds.put(AppResources.id.citiGlobalTrasferTextView, 14);
        sViewsWithIds.put(AppResources.id.globalTransferStringTextView, 15);
        sViewsWithIds.put(AppResources.id.globalConversionRateTextView, 16);
        sViewsWithIds.put(AppResources.id.instant_linearLayout_refresh, 17);
        sViewsWithIds.put(AppResources.id.globalTransferStringTextView_refresh, 18);
        sViewsWithIds.put(AppResources.id.citiGlobalTrasferTextView_refresh, 19);
        sViewsWithIds.put(AppResources.id.globalConversionRateTextView_refresh, 20);
        sViewsWithIds.put(AppResources.id.instant_linearLayout_refresh_selector_image, 21);
        sViewsWithIds.put(AppResources.id.transfer_mode_next_arrow, 22);
    }

    /**
     * Bit meanings: 0x1 means the section map changed, 0x2 the outer contentMap changed, 0x4 a new
     * view model was set, and 0x8 a full invalidation; -1 marks everything dirty until
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public FragmentTransferModeBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 23 slots, one above the highest index, 22, in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentTransferModeBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // A local field count of 2 reserves the two observable slots used by updateRegistration: 0
        // for the section map and 1 for contentMap.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[1]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.ImageView) bindings[21]
            , (android.view.View) bindings[12]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[2]
            , (com.renvetro.mobile.framework.ui.views.CitiNextButton) bindings[22]
            );
        this.headerLayout.setTag(null);
        this.parentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside the 0xf mask tested in executeBindings, so a full invalidation
                // re-reads the whole path.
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
        // Only BindingVariables.viewModel is accepted; other ids leave the binding unchanged and
        // return false, and a value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BindingVariables.viewModel == variableId) {
            setViewModel((CrbTransferModeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CrbTransferModeViewModel ViewModel) {
        // The field is stored before the dirty bit is set and the rebind is requested, so the pass
        // that runs afterwards reads the new value; notifyPropertyChanged lets observers of this
        // binding see the change.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings; returning true
        // makes the base class schedule a rebind, while false ignores the event.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelContentCRBTransferMode220((androidx.databinding.ObservableMap<java.lang.String, java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelContent((androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelContentCRBTransferMode220(androidx.databinding.ObservableMap<java.lang.String, java.lang.String> ViewModelContentCRBTransferMode220, int fieldId) {
        // Only notifications whose fieldId is BindingVariables.contentMap set bit 0x1; any other
        // fieldId is ignored.
        if (fieldId == BindingVariables.contentMap) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContent(androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> ViewModelContent, int fieldId) {
        // Same filter as for the section map, but it sets bit 0x2 for the outer contentMap.
        if (fieldId == BindingVariables.contentMap) {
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
        // Copying and clearing the flags under the lock means a change that arrives during binding
        // sets new bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelContentCRBTransferMode220HdrCRBTransferMode220TransferMode = null;
        CrbTransferModeViewModel viewModel = mViewModel;
        androidx.databinding.ObservableMap<java.lang.String, java.lang.String> viewModelContentCRBTransferMode220 = null;
        androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> viewModelContent = null;

        // Any of the four bits triggers the full read; for example, after setViewModel the flags
        // are 0x4, and 0x4 & 0xf is non-zero.
        if ((dirtyFlags & 0xfL) != 0) {

                if (viewModel != null) {
                    // read viewModel.contentMap
                    viewModelContent = viewModel.contentMap;
                }
                // Registered even when null; passing null drops the listener from slot 1, so a
                // replaced view model stops reporting changes from its old map.
                updateRegistration(1, viewModelContent);

                if (viewModelContent != null) {
                    // read viewModel.contentMap.get("CRB_TransferMode_220")
                    viewModelContentCRBTransferMode220 = viewModelContent.get("CRB_TransferMode_220");
                }
                // Registered after contentMap is read, so a swapped section map moves the slot 0
                // listener to the new map, or removes it when the key is absent.
                updateRegistration(0, viewModelContentCRBTransferMode220);

                if (viewModelContentCRBTransferMode220 != null) {
                    // read the header title from that section
                    viewModelContentCRBTransferMode220HdrCRBTransferMode220TransferMode = viewModelContentCRBTransferMode220.get("Hdr_CRB_TransferMode220_TransferMode");
                }
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // Receives null whenever the view model, contentMap, the section or the title key is
            // missing; for example, a view model with an empty contentMap yields a null title.
            this.headerLayout.setHeaderTitleText(viewModelContentCRBTransferMode220HdrCRBTransferMode220TransferMode);
        }
    }
}
