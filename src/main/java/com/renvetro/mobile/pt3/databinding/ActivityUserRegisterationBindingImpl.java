/*
 * Fills the registration screen's labels, hints and button text from a nested string map held by
 * LoginViewModel. The model's contentMap is an observable map of maps. executeBindings looks up
 * its "Userregistration_210" entry and reads one string per view from it. Both maps are registered
 * as observed slots 1 and 0, so a change in either map, or a new model, sets a bit in mDirtyFlags
 * and schedules a rebind. Every bit lies inside the 0xf mask, so each pass rereads and rewrites
 * every bound text.
 */
package com.renvetro.mobile.pt3.databinding;

import app.auth.viewmodel.LoginViewModel;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.pt3.R;

public class ActivityUserRegisterationBindingImpl extends ActivityUserRegisterationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the three views without bound values are found by id, at slots 11 to 13. Slots 0 to
        // 10 hold the root and the views located by their binding tags, which gives the 14-slot
        // array.
        sViewsWithIds.put(R.id.learnmore, 11);
        sViewsWithIds.put(R.id.switch_enroll, 12);
        sViewsWithIds.put(R.id.terms_and_conditions, 13);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * The text views with bound text but no id are reachable only through these fields. Each
     * suffix is the view's slot in the bindings array.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    public ActivityUserRegisterationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityUserRegisterationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves listener slots for the two observable maps registered in executeBindings.
        super(bindingComponent, root, 2
            , (com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText) bindings[4]
            , (com.renvetro.mobile.framework.ui.views.CitiButton) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (com.renvetro.mobile.framework.ui.views.CitiSwitch) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText) bindings[3]
            );
        // Clears the binding tags that mapBindings used to find each view, leaving those tags
        // free.
        this.confirmPassword.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.password.setTag(null);
        this.registerBtn.setTag(null);
        this.skip.setTag(null);
        this.userId.setTag(null);
        // Attaches this binding to the root so a later bind on that view returns it, then marks
        // everything dirty for the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is flag 3, which maps to no variable. Because it falls inside the 0xf mask,
                // it alone is enough to force a complete first pass.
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
        // 26 is the only variable id accepted; any other id returns false and leaves the model
        // untouched.
        if (26 == variableId) {
            setViewModel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 2 records a new model, so the next pass rereads contentMap and moves both map
            // registrations to the new maps.
            mDirtyFlags |= 0x4L;
        }
        // Notifies listeners of the binding's own property 26 before scheduling the rebind.
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot passed to updateRegistration: 0 is the inner
        // "Userregistration_210" map and 1 is the outer contentMap. The casts depend on those
        // slots holding maps of these types.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelContentUserregistration210((androidx.databinding.ObservableMap<java.lang.String, java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelContent((androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelContentUserregistration210(androidx.databinding.ObservableMap<java.lang.String, java.lang.String> ViewModelContentUserregistration210, int fieldId) {
        // Only fieldId 0 sets a flag. Returning true asks for a rebind; false ignores the change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContent(androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> ViewModelContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Flag 1 covers any change in contentMap, including replacing its
                    // "Userregistration_210" entry. The next pass then looks up and registers the
                    // inner map again.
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
            // The flags are copied and cleared under the lock. Changes that arrive during this
            // pass set fresh bits and cause another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the field once keeps the whole pass on a single model even if setViewModel runs
        // meanwhile.
        LoginViewModel viewModel = mViewModel;
        java.lang.String viewModelContentUserregistration210TxtUserregistration210ConfPassword = null;
        java.lang.String viewModelContentUserregistration210LblSkip = null;
        java.lang.String viewModelContentUserregistration210TxtUserregistration210Estatement = null;
        java.lang.String viewModelContentUserregistration210TxtUserregistration210Desc5 = null;
        androidx.databinding.ObservableMap<java.lang.String, java.lang.String> viewModelContentUserregistration210 = null;
        java.lang.String viewModelContentUserregistration210TxtUserregistration210Password = null;
        java.lang.String viewModelContentUserregistration210TxtUserregistration210Desc2 = null;
        java.lang.String viewModelContentUserregistration210TxtUserregistration210Title = null;
        java.lang.String viewModelContentUserregistration210TxtUserregistration210Desc3 = null;
        androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> viewModelContent = null;
        java.lang.String viewModelContentUserregistration210TxtUserregistrationUserID = null;
        java.lang.String viewModelContentUserregistration210LblUserregistration210Reg = null;

        // Example: after setViewModel the flags are 0x4, and 0x4 & 0xf is nonzero, so this block
        // runs. Since every flag lies within 0xf, the block is skipped only when no flag was set.
        if ((dirtyFlags & 0xfL) != 0) {

                // read viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // read viewModel.contentMap
                    viewModelContent = viewModel.contentMap;
                }
                // Registering right after the read ties slot 1 to the current contentMap. With a
                // null model this passes null, which drops any listener left on a previous map.
                updateRegistration(1, viewModelContent);

                if ((viewModelContent) != (null)) {
                    // read viewModel.contentMap.get(Userregistration_210)
                    viewModelContentUserregistration210 = viewModelContent.get("Userregistration_210");
                }
                // Slot 0 follows the inner map, so edits to its strings trigger a rebind. If the
                // key is missing or contentMap is null, null is passed and the slot is cleared.
                updateRegistration(0, viewModelContentUserregistration210);

                // Without an inner map every string stays null, and the views below are given null
                // text.
                if ((viewModelContentUserregistration210) != (null)) {
                    // read Lbl_Skip
                    viewModelContentUserregistration210LblSkip = viewModelContentUserregistration210.get("Lbl_Skip");
                    // read Txt_Userregistration_210_estatement
                    viewModelContentUserregistration210TxtUserregistration210Estatement = viewModelContentUserregistration210.get("Txt_Userregistration_210_estatement");
                    // read Txt_Userregistration_210_Desc5
                    viewModelContentUserregistration210TxtUserregistration210Desc5 = viewModelContentUserregistration210.get("Txt_Userregistration_210_Desc5");
                    // read Txt_Userregistration_210_ConfPassword
                    viewModelContentUserregistration210TxtUserregistration210ConfPassword = viewModelContentUserregistration210.get("Txt_Userregistration_210_ConfPassword");
                    // read Txt_Userregistration_210_Password
                    viewModelContentUserregistration210TxtUserregistration210Password = viewModelContentUserregistration210.get("Txt_Userregistration_210_Password");
                    // read Txt_Userregistration_210_Desc2
                    viewModelContentUserregistration210TxtUserregistration210Desc2 = viewModelContentUserregistration210.get("Txt_Userregistration_210_Desc2");
                    // read Txt_Userregistration_210_Title
                    viewModelContentUserregistration210TxtUserregistration210Title = viewModelContentUserregistration210.get("Txt_Userregistration_210_Title");
                    // read Txt_Userregistration_210_Desc3
                    viewModelContentUserregistration210TxtUserregistration210Desc3 = viewModelContentUserregistration210.get("Txt_Userregistration_210_Desc3");
                    // read Txt_Userregistration_UserID
                    viewModelContentUserregistration210TxtUserregistrationUserID = viewModelContentUserregistration210.get("Txt_Userregistration_UserID");
                    // read Lbl_Userregistration_210_Reg
                    viewModelContentUserregistration210LblUserregistration210Reg = viewModelContentUserregistration210.get("Lbl_Userregistration_210_Reg");
                }
        }
        // Uses the same mask as the read block, so the views are written exactly when the strings
        // were read; a key that is absent from the map yields null.
        if ((dirtyFlags & 0xfL) != 0) {
            // Each edit text uses one string as both its floating label and its hint.
            this.confirmPassword.setFloatingLabelText(viewModelContentUserregistration210TxtUserregistration210ConfPassword);
            this.confirmPassword.setHintText(viewModelContentUserregistration210TxtUserregistration210ConfPassword);
            this.password.setFloatingLabelText(viewModelContentUserregistration210TxtUserregistration210Password);
            this.password.setHintText(viewModelContentUserregistration210TxtUserregistration210Password);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelContentUserregistration210TxtUserregistration210Title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelContentUserregistration210TxtUserregistration210Desc2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelContentUserregistration210TxtUserregistration210Estatement);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelContentUserregistration210TxtUserregistration210Desc3);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, viewModelContentUserregistration210TxtUserregistration210Desc5);
            // The register button gets its label through its own setButtonText rather than a
            // TextView adapter.
            this.registerBtn.setButtonText(viewModelContentUserregistration210LblUserregistration210Reg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.skip, viewModelContentUserregistration210LblSkip);
            this.userId.setFloatingLabelText(viewModelContentUserregistration210TxtUserregistrationUserID);
            this.userId.setHintText(viewModelContentUserregistration210TxtUserregistrationUserID);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.contentMap.Userregistration_210
        flag 1 (0x2L): viewModel.contentMap
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
