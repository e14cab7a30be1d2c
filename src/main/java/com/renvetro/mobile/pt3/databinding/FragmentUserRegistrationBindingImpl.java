/*
 * Connects the registration view model's nested string maps to the registration screen's views.
 * Construction maps the inflated hierarchy into 24 slots, hands the slots to the parent's typed
 * fields, and then calls invalidateAll so that the first executeBindings pass fills every text.
 * Later updates flow through mDirtyFlags: setViewModel and the change listeners on the nested maps
 * set bits, a rebind is requested, and executeBindings reads and clears the bits, re-reads the
 * strings, pushes them to the views and then runs the included input layout's bindings. Every
 * access to mDirtyFlags inside the methods is done under synchronized(this).
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentUserRegistrationBindingImpl extends FragmentUserRegistrationBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has 24 binding slots in all. The view in slot 2 (scrollViewLl) holds one
        // include, whose binding goes into slot 12 and is built from
        // R.layout.layout_register_input_spittext.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(2,
                new String[] { "layout_register_input_spittext"},
                new int[] { 12 },
                new int[] { R.layout.layout_register_input_spittext });
        // Maps each listed view id to slots 13 to 23. The lower slots 0 to 12 are filled by
        // mapBindings from the layout itself, with slot 12 taken by the include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.skip, 13);
        sViewsWithIds.put(R.id.view, 14);
        sViewsWithIds.put(R.id.scrollView, 15);
        sViewsWithIds.put(R.id.learnmore, 16);
        sViewsWithIds.put(R.id.dividerHeightEStatement, 17);
        sViewsWithIds.put(R.id.estatementLayout, 18);
        sViewsWithIds.put(R.id.switchEnroll, 19);
        sViewsWithIds.put(R.id.dividerHeightTermsAndConditions, 20);
        sViewsWithIds.put(R.id.termsAndConditionsLl, 21);
        sViewsWithIds.put(R.id.termsAndConditions, 22);
        sViewsWithIds.put(R.id.nextBtn, 23);
    }
    // views for binding
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    /**
     * mapBindings walks root once and returns a 24-entry array indexed by slot; the private
     * constructor then casts each entry to its view type.
     */
    public FragmentUserRegistrationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private FragmentUserRegistrationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                                Object[] bindings) {
        // The 3 is the number of local field ids used below: 0 for the inner string map, 1 for the
        // included binding and 2 for the outer map. Each cast index must match the slot assigned
        // during mapping; for example, slot 5 is confirmPassword and slot 0 is the RelativeLayout
        // root.
        super(bindingComponent, root, 3
                , (com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText) bindings[5]
                , (android.view.View) bindings[17]
                , (android.view.View) bindings[20]
                , (android.widget.LinearLayout) bindings[18]
                , (android.widget.TextView) bindings[1]
                , (com.renvetro.mobile.pt3.databinding.LayoutRegisterInputSpittextBinding) bindings[12]
                , (android.widget.TextView) bindings[16]
                , (com.renvetro.mobile.framework.ui.views.CitiNextButton) bindings[23]
                , (com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText) bindings[4]
                , (android.widget.TextView) bindings[7]
                , (com.renvetro.mobile.framework.ui.views.CitiButton) bindings[11]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.ScrollView) bindings[15]
                , (android.widget.LinearLayout) bindings[2]
                , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[13]
                , (com.renvetro.mobile.framework.ui.views.CitiSwitch) bindings[19]
                , (android.widget.TextView) bindings[22]
                , (android.widget.LinearLayout) bindings[21]
                , (com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText) bindings[3]
                , (android.view.View) bindings[14]
        );
        // Each view taken from slots 0 to 11 has its tag cleared once it is captured; the views
        // found by id in slots 13 to 23 keep their tags.
        this.confirmPassword.setTag(null);
        this.header.setTag(null);
        // Registers the include as owned by this binding. invalidateAll, hasPendingBindings,
        // setLifecycleOwner and executeBindings each forward to it.
        setContainedBinding(this.layoutRegisterInputSpittext);
        // Slots 6, 8, 9 and 10 are TextViews with no public field; only executeBindings writes to
        // them.
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.password.setTag(null);
        this.pswdDesc.setTag(null);
        this.registerBtn.setTag(null);
        this.rootLayout.setTag(null);
        this.scrollViewLl.setTag(null);
        this.userId.setTag(null);
        // Tags the root with this binding so the root can be traced back to it.
        setRootTag(root);
        // This must run last, after every field is set, because it forwards to the include and
        // schedules the first pass that reads these fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 is the invalidate-all bit. It falls inside both masks that executeBindings
            // tests (0x1d and 0x18), so the next pass rewrites every text and also passes the
            // model to the include. Assigning instead of OR-ing drops any bits set earlier, which
            // loses nothing because this bit covers them all.
            mDirtyFlags = 0x10L;
        }
        // The include keeps its own dirty state, so it has to be invalidated separately.
        layoutRegisterInputSpittext.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include also counts, even when this binding's own flags are clear.
        if (layoutRegisterInputSpittext.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included layout observes with the same lifecycle owner as this
        // binding.
        layoutRegisterInputSpittext.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 26 is the only variable id this binding accepts. Any other id returns false, which tells
        // the caller that the variable does not belong to this layout.
        if (26 == variableId) {
            setViewModel((com.renvetro.mobile.pt3.starter.authentication.viewmodel.UserRegistrationFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.renvetro.mobile.pt3.starter.authentication.viewmodel.UserRegistrationFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 lies in both masks, so the next pass re-reads the strings and also hands the
            // new model to the include.
            mDirtyFlags |= 0x8L;
        }
        // Notifies observers using the same id 26 that setVariable accepts, then schedules a pass.
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id that was passed to updateRegistration in executeBindings.
        // Returning true tells the base class to schedule a rebind; any id outside 0 to 2 returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelContentUserregistration210((androidx.databinding.ObservableMap<String, java.lang.String>) object, fieldId);
            case 1 :
                return onChangeLayoutRegisterInputSpittext((com.renvetro.mobile.pt3.databinding.LayoutRegisterInputSpittextBinding) object, fieldId);
            case 2 :
                return onChangeViewModelContent((androidx.databinding.ObservableMap<String, androidx.databinding.ObservableMap<String, java.lang.String>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelContentUserregistration210(androidx.databinding.ObservableMap<String, java.lang.String> ViewModelContentUserregistration210, int fieldId) {
        // Only fieldId 0 marks anything here; any other fieldId returns false and leaves the flags
        // untouched.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutRegisterInputSpittext(com.renvetro.mobile.pt3.databinding.LayoutRegisterInputSpittextBinding LayoutRegisterInputSpittext, int fieldId) {
        // Sets 0x2, which neither mask in executeBindings tests. A change here therefore re-reads
        // no text by itself, although the include is still brought up to date through
        // executeBindingsOn.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContent(androidx.databinding.ObservableMap<String, androidx.databinding.ObservableMap<String, java.lang.String>> ViewModelContent, int fieldId) {
        // Sets 0x4, which lies inside 0x1d, so the inner map is looked up again and every text is
        // refreshed.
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
        // The flags are taken and zeroed under the lock. A change that arrives while the views are
        // being updated then sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelContentUserregistration210Txt210Password = null;
        java.lang.String viewModelContentUserregistration210Txt210Desc2 = null;
        java.lang.String viewModelContentUserregistration210Txt210Estatement = null;
        androidx.databinding.ObservableMap<java.lang.String, java.lang.String> viewModelContentUserregistration210 = null;
        java.lang.String viewModelContentUserregistration210Txt210Title = null;
        // The model is read into a local once, so a single pass works with one instance.
        com.renvetro.mobile.pt3.starter.authentication.viewmodel.UserRegistrationFragmentViewModel viewModel = mViewModel;
        androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> viewModelContent = null;
        java.lang.String viewModelContentUserregistration210Txt210Desc3 = null;
        java.lang.String viewModelContentUserregistration210Txt210Desc5 = null;
        java.lang.String viewModelContentUserregistration210TxtBottomDescLabel = null;
        java.lang.String viewModelContentUserregistration210Txt210ConfPassword = null;
        java.lang.String viewModelContentUserregistration210Lbl210Reg = null;
        java.lang.String viewModelContentUserregistration210TxtUserregistrationUserID = null;

        // 0x1d covers bits 0, 2, 3 and 4: the inner map, the outer map, the model and
        // invalidate-all. For example, after setViewModel the flags are 0x8, and 0x8 & 0x1d = 0x8,
        // so this block runs. A change to the inner map alone gives 0x1, which also runs it.
        if ((dirtyFlags & 0x1dL) != 0) {

                // The map is read from the model's loginContent field; a null model leaves
                // viewModelContent null.
                if (viewModel != null) {
                    // read ViewModel.content
                    viewModelContent = viewModel.loginContent;
                }
                // Moves the listener for field id 2 onto the map just read, so a replaced map
                // stops feeding changes from the old one. When the value is null, the old listener
                // is dropped.
                updateRegistration(2, viewModelContent);

                if (viewModelContent != null) {
                    // read ViewModel.content.get("Userregistration_210")
                    viewModelContentUserregistration210 = viewModelContent.get("Userregistration_210");
                }
                // Does the same for field id 0 on the inner map stored under Userregistration_210.
                // If the outer map is null or lacks that key, the inner map stays null.
                updateRegistration(0, viewModelContentUserregistration210);

                // A key missing from the inner map yields null, and that null is passed on to its
                // view unchanged.
                if (viewModelContentUserregistration210 != null) {
                    // read ViewModel.content.get("Userregistration_210").get("Txt_Userregistration_210_Password")
                    viewModelContentUserregistration210Txt210Password = viewModelContentUserregistration210.get("Txt_Userregistration_210_Password");
                    // read ViewModel.content.get("Userregistration_210").get("Txt_Userregistration_210_Desc2")
                    viewModelContentUserregistration210Txt210Desc2 = viewModelContentUserregistration210.get("Txt_Userregistration_210_Desc2");
                    // read ViewModel.content.get("Userregistration_210").get("Txt_Userregistration_210_estatement")
                    viewModelContentUserregistration210Txt210Estatement = viewModelContentUserregistration210.get("Txt_Userregistration_210_estatement");
                    // read ViewModel.content.get("Userregistration_210").get("Txt_Userregistration_210_Title")
                    viewModelContentUserregistration210Txt210Title = viewModelContentUserregistration210.get("Txt_Userregistration_210_Title");
                    // read ViewModel.content.get("Userregistration_210").get("Txt_Userregistration_210_Desc3")
                    viewModelContentUserregistration210Txt210Desc3 = viewModelContentUserregistration210.get("Txt_Userregistration_210_Desc3");
                    // read ViewModel.content.get("Userregistration_210").get("Txt_Userregistration_210_Desc5")
                    viewModelContentUserregistration210Txt210Desc5 = viewModelContentUserregistration210.get("Txt_Userregistration_210_Desc5");
                    // read ViewModel.content.get("Userregistration_210").get("Txt_BottomDescLabel")
                    viewModelContentUserregistration210TxtBottomDescLabel = viewModelContentUserregistration210.get("Txt_BottomDescLabel");
                    // read ViewModel.content.get("Userregistration_210").get("Txt_Userregistration_210_ConfPassword")
                    viewModelContentUserregistration210Txt210ConfPassword = viewModelContentUserregistration210.get("Txt_Userregistration_210_ConfPassword");
                    // read ViewModel.content.get("Userregistration_210").get("Lbl_Userregistration_210_Reg")
                    viewModelContentUserregistration210Lbl210Reg = viewModelContentUserregistration210.get("Lbl_Userregistration_210_Reg");
                    // read ViewModel.content.get("Userregistration_210").get("Txt_Userregistration_UserID")
                    viewModelContentUserregistration210TxtUserregistrationUserID = viewModelContentUserregistration210.get("Txt_Userregistration_UserID");
                }
        }
        // Uses the same mask as above, so views are only touched when the strings were just
        // re-read; with a null model, every setter receives null.
        if ((dirtyFlags & 0x1dL) != 0) {

            // The confirm-password, password and user id fields each use one string for both the
            // floating label and the hint.
            this.confirmPassword.setFloatingLabelText(viewModelContentUserregistration210Txt210ConfPassword);
            this.confirmPassword.setHintText(viewModelContentUserregistration210Txt210ConfPassword);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.header, viewModelContentUserregistration210Txt210Title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, viewModelContentUserregistration210Txt210Desc5);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelContentUserregistration210TxtBottomDescLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelContentUserregistration210Txt210Estatement);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, viewModelContentUserregistration210Txt210Desc3);
            this.password.setFloatingLabelText(viewModelContentUserregistration210Txt210Password);
            this.password.setHintText(viewModelContentUserregistration210Txt210Password);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pswdDesc, viewModelContentUserregistration210Txt210Desc2);
            this.registerBtn.setButtonText(viewModelContentUserregistration210Lbl210Reg);
            this.userId.setFloatingLabelText(viewModelContentUserregistration210TxtUserregistrationUserID);
            this.userId.setHintText(viewModelContentUserregistration210TxtUserregistrationUserID);
        }
        // 0x18 covers bits 3 and 4, so only a new model or invalidate-all passes the model to the
        // include. Changes to the maps alone (0x1 or 0x4) do not.
        if ((dirtyFlags & 0x18L) != 0) {

                this.layoutRegisterInputSpittext.setViewmodel(viewModel);
        }
        // Runs the include's pending bindings after this binding's own, whichever bits were set
        // here.
        executeBindingsOn(layoutRegisterInputSpittext);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.content.Userregistration_210
        flag 1 (0x2L): layoutRegisterInputSpittext
        flag 2 (0x4L): viewModel.content
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
