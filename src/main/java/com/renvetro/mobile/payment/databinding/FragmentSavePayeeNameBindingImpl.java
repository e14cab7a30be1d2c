/*
 * Fills the save-payee-name views from the view model's nested string maps: the map stored under
 * "P2P_Paybills_Overseas_AddPayee_400" in viewModel.strings supplies the header title and the
 * save-button text. setViewModel and map changes reported through onFieldChange set bits in
 * mDirtyFlags and request a rebind. executeBindings then snapshots and clears those bits, re-reads
 * both map levels, re-registers observers on them and pushes the two strings to the views. Every
 * access to mDirtyFlags after construction happens inside synchronized(this).
 */
package com.renvetro.mobile.payment.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.payment.BR;
import com.renvetro.mobile.payment.R;

import app.payee.AddPayeeViewModel;

public class FragmentSavePayeeNameBindingImpl extends FragmentSavePayeeNameBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to slots 3 to 6 of the bindings array. Slots 0 to 2 (the root, the
        // header and the button) are found by their binding tags instead, which is why the
        // constructor clears those three tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.parentScrollerview, 3);
        sViewsWithIds.put(R.id.rule_order_based_lyt, 4);
        sViewsWithIds.put(R.id.txt_info_disclaimer, 5);
        sViewsWithIds.put(R.id.disableViewHolder, 6);
    }

    public FragmentSavePayeeNameBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentSavePayeeNameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 watches viewModel.strings and 1 watches the inner map. Each cast
        // must match its slot, e.g. bindings[2] is the button and bindings[0] is the root
        // RelativeLayout.
        super(bindingComponent, root, 2
            , (com.renvetro.mobile.framework.ui.views.CitiButton) bindings[2]
            , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[1]
            , (android.view.View) bindings[6]
            , (android.widget.ScrollView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.btnSave.setTag(null);
        this.citiheaderAddNicknameHeader.setTag(null);
        this.rlSavePayee.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the views get their texts even if setViewModel is never
        // called; with no view model both texts are set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with flag 3 alone. Any single bit is
                // enough, because executeBindings tests the whole 0xf mask.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((AddPayeeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable AddPayeeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 2 records that the model reference changed; it is ORed in so that bits set by
            // pending map changes survive.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelContent((androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>>) object, fieldId);
            case 1 :
                return onChangeViewModelContentP2PPaybillsOverseasAddPayee400((androidx.databinding.ObservableMap<java.lang.String, java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelContent(androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> ViewModelContent, int fieldId) {
        // Only changes reported as BR._all mark the map dirty. Any other field id is ignored and
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContentP2PPaybillsOverseasAddPayee400(androidx.databinding.ObservableMap<java.lang.String, java.lang.String> ViewModelContentP2PPaybillsOverseasAddPayee400, int fieldId) {
        // Same rule as for the outer map, but it sets flag 1, for the inner map stored under
        // "P2P_Paybills_Overseas_AddPayee_400".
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
            // Snapshots and clears the flags under the lock, so a change that arrives while this
            // method runs sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelContentP2PPaybillsOverseasAddPayee400Lbl_Acct_Nickname = null;
        java.lang.String viewModelContentP2PPaybillsOverseasAddPayee400Btn_Nickname_Save = null;
        AddPayeeViewModel viewModel = mViewModel;
        androidx.databinding.ObservableMap<java.lang.String, java.lang.String> viewModelContentP2PPaybillsOverseasAddPayee400 = null;

        // Any of the four flags leads to a full re-read. For example, dirtyFlags 0x2 after only
        // the inner map changed still walks viewModel, strings and the inner map from the top.
        if ((dirtyFlags & 0xfL) != 0) {

                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // read viewModel.strings
                    androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> viewModelContent1 = null;

                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {


                        viewModelContent1 = viewModel.strings;
                    }
                    // Re-points observer slot 0 at the current outer map, or clears it when there
                    // is none, so that later BR._all changes on that map reach onFieldChange.
                    updateRegistration(0, viewModelContent1);


                    if (viewModelJavaLangObjectNull) {
                        if (viewModelContent1 != null) {
                            // read viewModel.strings.get(P2P_Paybills_Overseas_AddPayee_400)
                            viewModelContentP2PPaybillsOverseasAddPayee400 = viewModelContent1.get("P2P_Paybills_Overseas_AddPayee_400");
                        }
                    }
                    // Slot 1 follows whatever inner map was found. If the key is missing the value
                    // stays null and slot 1 watches no map.
                    updateRegistration(1, viewModelContentP2PPaybillsOverseasAddPayee400);


                    if (viewModelJavaLangObjectNull) {
                        if (viewModelContentP2PPaybillsOverseasAddPayee400 != null) {
                            // read viewModelContentP2PPaybillsOverseasAddPayee400.get("Lbl_Acct_Nickname")
                            viewModelContentP2PPaybillsOverseasAddPayee400Lbl_Acct_Nickname = viewModelContentP2PPaybillsOverseasAddPayee400.get("Lbl_Acct_Nickname");
                            // read viewModelContentP2PPaybillsOverseasAddPayee400.get("Btn_Nickname_Save")
                            viewModelContentP2PPaybillsOverseasAddPayee400Btn_Nickname_Save = viewModelContentP2PPaybillsOverseasAddPayee400.get("Btn_Nickname_Save");
                        }
                    }
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // Runs on every pass. A missing model, map or key yields null for both texts rather
            // than keeping the old ones.
            this.btnSave.setButtonText(viewModelContentP2PPaybillsOverseasAddPayee400Btn_Nickname_Save);
            this.citiheaderAddNicknameHeader.setHeaderTitleText(viewModelContentP2PPaybillsOverseasAddPayee400Lbl_Acct_Nickname);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.strings
        flag 1 (0x2L): viewModel.strings.P2P_Paybills_Overseas_AddPayee_400
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
