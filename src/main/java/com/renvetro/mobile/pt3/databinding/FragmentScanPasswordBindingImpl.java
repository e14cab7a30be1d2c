/*
 * Fills the scan-password screen's title, body, user-id label, forgot-password text and password
 * hints from the "QRLogin_300" entry of the login view model's nested observable map. The outer
 * map and that inner map are both watched, each with its own dirty bit, alongside a bit for the
 * view model and one for a full refresh. The setter and map callbacks only set bits and request a
 * rebind. executeBindings clears the bits under the lock, reads the whole chain and writes all six
 * targets together.
 */
package com.renvetro.mobile.pt3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvetro.mobile.pt3.R;

public class FragmentScanPasswordBindingImpl extends FragmentScanPasswordBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 7 to 11 are reached by id. Slots 0 to 6 come from binding tags and are untagged in
        // the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageScanPasswordClose, 7);
        sViewsWithIds.put(R.id.tvScanUser, 8);
        sViewsWithIds.put(R.id.lineUserPassword, 9);
        sViewsWithIds.put(R.id.textPasswordError, 10);
        sViewsWithIds.put(R.id.scanNextBtn, 11);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentScanPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots, indices 0 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentScanPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields: 0 for the outer map and 1 for the "QRLogin_300" map. The input layout is
        // slot 4 and the edit text slot 5.
        super(bindingComponent, root, 2
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (com.renvetro.mobile.framework.ui.LineSpacingEditText) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.view.View) bindings[9]
            , (com.renvetro.mobile.framework.ui.views.CitiNextButton) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the binding tags of the seven tag-mapped views, slots 0 to 6, once each is held
        // in a field.
        this.editInputLayout.setTag(null);
        this.editTextConfirmPassword.setTag(null);
        // Slot 0 is the root RelativeLayout, which has no public field in the base class.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textPasswordForgot.setTag(null);
        this.textScanBody.setTag(null);
        this.textScanTitle.setTag(null);
        this.tvScanUserId.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 3 alone means "everything". Mask 0xf in executeBindings includes it, so the
                // first pass writes every target.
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
            // Raises bit 2; a null view model later leaves every target string null.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot given to updateRegistration. Returning true schedules a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelQrScanLoginContent((androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>>) object, fieldId);
            case 1 :
                return onChangeViewModelQrScanLoginContentQRLogin300((androidx.databinding.ObservableMap<java.lang.String, java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelQrScanLoginContent(androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> ViewModelQrScanLoginContent, int fieldId) {
        // Only fieldId 0 counts as a change of the outer map and raises bit 0.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelQrScanLoginContentQRLogin300(androidx.databinding.ObservableMap<java.lang.String, java.lang.String> ViewModelQrScanLoginContentQRLogin300, int fieldId) {
        // Same rule for the "QRLogin_300" map, raising bit 1.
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
        // The flags are copied and zeroed under the lock, so a change during the writes below
        // raises fresh bits for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginFragmentViewModel viewModel = mViewModel;
        java.lang.String viewModelQrScanLoginContentQRLogin300LblDesc1 = null;
        java.lang.String viewModelQrScanLoginContentQRLogin300HdrTitle1 = null;
        java.lang.String viewModelQrScanLoginContentQRLogin300LblUserID = null;
        androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> viewModelQrScanLoginContent = null;
        java.lang.String viewModelQrScanLoginContentQRLogin300LblForgot = null;
        java.lang.String viewModelQrScanLoginContentQRLogin300LblPassword = null;
        androidx.databinding.ObservableMap<java.lang.String, java.lang.String> viewModelQrScanLoginContentQRLogin300 = null;

        // Mask 0xf is all four bits, so every change re-reads the full chain. Example: an edit
        // inside "QRLogin_300" gives 0x2, 0x2 & 0xf is 2, and all five strings are fetched again.
        if ((dirtyFlags & 0xfL) != 0) {


                if (viewModel != null) {
                    // read viewModel.qrScanLoginContent
                    viewModelQrScanLoginContent = viewModel.authContentMap;
                }
                // Moves slot 0's listener to the map just read; null stops watching the previous
                // one.
                updateRegistration(0, viewModelQrScanLoginContent);


                if (viewModelQrScanLoginContent != null) {
                    // read viewModel.qrScanLoginContent[QRLogin_300]
                    viewModelQrScanLoginContentQRLogin300 = viewModelQrScanLoginContent.get("QRLogin_300");
                }
                // Watching the inner map lets edits inside it trigger a rebind without any change
                // to the outer map.
                updateRegistration(1, viewModelQrScanLoginContentQRLogin300);


                // If either map level is missing, all five strings stay null and the targets below
                // receive null.
                if (viewModelQrScanLoginContentQRLogin300 != null) {
                    // read viewModel.qrScanLoginContent[QRLogin_300][Lbl_User_ID]
                    viewModelQrScanLoginContentQRLogin300LblUserID = viewModelQrScanLoginContentQRLogin300.get("Lbl_User_ID");
                    // read viewModel.qrScanLoginContent[QRLogin_300][Lbl_Password]
                    viewModelQrScanLoginContentQRLogin300LblPassword = viewModelQrScanLoginContentQRLogin300.get("Lbl_Password");
                    // read viewModel.qrScanLoginContent[QRLogin_300][Hdr_Title]
                    viewModelQrScanLoginContentQRLogin300HdrTitle1 = viewModelQrScanLoginContentQRLogin300.get("Hdr_Title");
                    // read viewModel.qrScanLoginContent[QRLogin_300][Lbl_Forgot]
                    viewModelQrScanLoginContentQRLogin300LblForgot = viewModelQrScanLoginContentQRLogin300.get("Lbl_Forgot");
                    // read viewModel.qrScanLoginContent[QRLogin_300][Lbl_Desc_First_Time_QR]
                    viewModelQrScanLoginContentQRLogin300LblDesc1 = viewModelQrScanLoginContentQRLogin300.get("Lbl_Desc_First_Time_QR");
                }
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // The one "Lbl_Password" string serves as the hint on both the input layout and its
            // edit text.
            this.editInputLayout.setHint(viewModelQrScanLoginContentQRLogin300LblPassword);
            this.editTextConfirmPassword.setHint(viewModelQrScanLoginContentQRLogin300LblPassword);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textPasswordForgot, viewModelQrScanLoginContentQRLogin300LblForgot);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textScanBody, viewModelQrScanLoginContentQRLogin300LblDesc1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textScanTitle, viewModelQrScanLoginContentQRLogin300HdrTitle1);
            // The "Lbl_User_ID" string goes to tvScanUserId, while tvScanUser is reached by id and
            // not bound here.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvScanUserId, viewModelQrScanLoginContentQRLogin300LblUserID);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.qrScanLoginContent
        flag 1 (0x2L): viewModel.qrScanLoginContent[QRLogin_300]
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
