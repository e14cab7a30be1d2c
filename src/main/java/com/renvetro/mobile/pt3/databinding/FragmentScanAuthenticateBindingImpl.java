/*
 * Binds two strings from the login view model's nested content map into the scan-authenticate
 * screen: the header title from the "QRLogin_100" entry and the done label from the "QRLogin_700"
 * entry. Three observables are watched, the outer map and both inner maps, each with its own dirty
 * bit. A change in one inner map therefore refreshes only the view that depends on it. The setter
 * and map callbacks just set bits and request a rebind; executeBindings clears the bits under the
 * lock and applies the masked updates.
 */
package com.renvetro.mobile.pt3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvetro.mobile.pt3.R;

public class FragmentScanAuthenticateBindingImpl extends FragmentScanAuthenticateBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 3 to 6 are reached by id. Slots 0 to 2 (the root, the header and the done label)
        // come from binding tags and are untagged in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.linearScanParent, 3);
        sViewsWithIds.put(R.id.linearScan, 4);
        sViewsWithIds.put(R.id.textWhat, 5);
        sViewsWithIds.put(R.id.authViewConfirm, 6);
    }

    public FragmentScanAuthenticateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots, indices 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentScanAuthenticateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 local fields: 0 for the outer map, 1 for the "QRLogin_700" map and 2 for the
        // "QRLogin_100" map.
        super(bindingComponent, root, 3
            , (com.renvetro.mobile.framework.ui.views.CitiConfirmationView) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.relaParent.setTag(null);
        this.scanLoginHeader.setTag(null);
        this.textDone.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 4 alone means "everything". Both narrower masks in executeBindings, 0x1b and
                // 0x1d, contain it.
                mDirtyFlags = 0x10L;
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
        // 26 is this layout's view-model variable id. Other ids return false.
        if (26 == variableId) {
            setViewModel((com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 3 is in both masks, so a new view model refreshes both the header and the done
            // label.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot given to updateRegistration. Each handler accepts only
        // fieldId 0 and raises its own bit, 0x1, 0x2 or 0x4.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelQrScanLoginContent((androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>>) object, fieldId);
            case 1 :
                return onChangeViewModelQrScanLoginContentQRLogin700((androidx.databinding.ObservableMap<java.lang.String, java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelQrScanLoginContentQRLogin100((androidx.databinding.ObservableMap<java.lang.String, java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelQrScanLoginContent(androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> ViewModelQrScanLoginContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelQrScanLoginContentQRLogin700(androidx.databinding.ObservableMap<java.lang.String, java.lang.String> ViewModelQrScanLoginContentQRLogin700, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelQrScanLoginContentQRLogin100(androidx.databinding.ObservableMap<java.lang.String, java.lang.String> ViewModelQrScanLoginContentQRLogin100, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so changes arriving during the view
        // updates raise new bits for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginFragmentViewModel viewModel = mViewModel;
        java.lang.String viewModelQrScanLoginContentQRLogin700LblDone = null;
        java.lang.String viewModelQrScanLoginContentQRLogin100HdrQRLogin1001 = null;
        androidx.databinding.ObservableMap<java.lang.String, java.lang.String> viewModelQrScanLoginContentQRLogin700 = null;
        androidx.databinding.ObservableMap<java.lang.String, java.lang.String> viewModelQrScanLoginContentQRLogin100 = null;
        androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> viewModelQrScanLoginContent = null;

        // 0x1f is all five bits, so the outer map is re-read and re-registered on any change.
        if ((dirtyFlags & 0x1fL) != 0) {


                if (viewModel != null) {
                    // read viewModel.qrScanLoginContent
                    viewModelQrScanLoginContent = viewModel.authContentMap;
                }
                updateRegistration(0, viewModelQrScanLoginContent);

            // 0x1b is bits 0, 1, 3 and 4, leaving out bit 2. Example: if only the "QRLogin_100"
            // map changed, dirtyFlags is 0x4, 0x4 & 0x1b is 0, and this block is skipped.
            if ((dirtyFlags & 0x1bL) != 0) {

                    if (viewModelQrScanLoginContent != null) {
                        // read viewModel.qrScanLoginContent[QRLogin_700]
                        viewModelQrScanLoginContentQRLogin700 = viewModelQrScanLoginContent.get("QRLogin_700");
                    }
                    // When this block is skipped, slot 1's registration is left untouched and
                    // keeps watching the inner map it already had.
                    updateRegistration(1, viewModelQrScanLoginContentQRLogin700);


                    if (viewModelQrScanLoginContentQRLogin700 != null) {
                        // read viewModel.qrScanLoginContent[QRLogin_700][Lbl_Done]
                        viewModelQrScanLoginContentQRLogin700LblDone = viewModelQrScanLoginContentQRLogin700.get("Lbl_Done");
                    }
            }
            // 0x1d is bits 0, 2, 3 and 4. Example: a change only in "QRLogin_700" gives 0x2, 0x2 &
            // 0x1d is 0, so the header string is not recomputed.
            if ((dirtyFlags & 0x1dL) != 0) {

                    if (viewModelQrScanLoginContent != null) {
                        // read viewModel.qrScanLoginContent[QRLogin_100]
                        viewModelQrScanLoginContentQRLogin100 = viewModelQrScanLoginContent.get("QRLogin_100");
                    }
                    updateRegistration(2, viewModelQrScanLoginContentQRLogin100);


                    if (viewModelQrScanLoginContentQRLogin100 != null) {
                        // read viewModel.qrScanLoginContent[QRLogin_100][Hdr_QRLogin_100]
                        viewModelQrScanLoginContentQRLogin100HdrQRLogin1001 = viewModelQrScanLoginContentQRLogin100.get("Hdr_QRLogin_100");
                    }
            }
        }
        // The header view takes its text through its own setter rather than the text adapter. It
        // receives null when either map level is missing.
        if ((dirtyFlags & 0x1dL) != 0) {

            this.scanLoginHeader.setHeaderTitleText(viewModelQrScanLoginContentQRLogin100HdrQRLogin1001);
        }
        // Uses the same mask as the "QRLogin_700" read. textDone is written only when its string
        // was just recomputed, never with the null left over from a skipped read.
        if ((dirtyFlags & 0x1bL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textDone, viewModelQrScanLoginContentQRLogin700LblDone);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.qrScanLoginContent
        flag 1 (0x2L): viewModel.qrScanLoginContent[QRLogin_700]
        flag 2 (0x4L): viewModel.qrScanLoginContent[QRLogin_100]
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
