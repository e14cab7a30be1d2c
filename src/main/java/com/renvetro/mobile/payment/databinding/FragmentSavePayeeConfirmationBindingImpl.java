/*
 * Binds the save-payee confirmation layout and keeps the transfer button's text in step with a
 * nested observable string map held by the view model. setViewModel and the two change handlers
 * each set one bit in mDirtyFlags and request a rebind. executeBindings then snapshots and clears
 * the flags and walks viewModel.content to the inner map keyed by
 * P2P_Paybills_Overseas_AddPayee_Confirmation_410. It re-registers listeners on the outer and
 * inner maps in observable slots 0 and 1, and sets the button text from the
 * Btn_Pnt410_MakeTransfer entry. Every read and write of mDirtyFlags happens under the object's
 * monitor.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.payment.BindingVariables;
import com.renvetro.mobile.payment.pay.viewmodel.PayViewModel;

import app.payment.p2p.AddPayeeConfirmationViewModel;

/**
 * Concrete binding that adds dirty tracking and the button-text expression to
 * FragmentSavePayeeConfirmationBinding.
 */
public class FragmentSavePayeeConfirmationBindingImpl extends FragmentSavePayeeConfirmationBinding {

    /**
     * Null because no included layouts get their own bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Only eight child ids are listed. Slots 0 and 1, the root ConstraintLayout and the
        // transfer button, are left out because mapBindings finds them by the tags cleared in the
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.errorInclude, 2);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.headerLayout, 3);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.container, 4);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.contentHolder, 5);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.confirmationView, 6);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.llSubContentHolder, 7);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.rule_order_based_lyt, 8);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.below_transfer_line, 9);
    }

    public FragmentSavePayeeConfirmationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root at 0, the button at 1 and the eight ids above at 2 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentSavePayeeConfirmationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves the observable slots later filled by updateRegistration(0, ...) for
        // viewModel.content and updateRegistration(1, ...) for its inner map. bindings[0] becomes
        // parentLayout, bindings[1] becomes btnMakeATransfer, and bindings[9] becomes
        // belowTransferLine.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[9]
            , (com.renvetro.mobile.framework.ui.views.CitiButton) bindings[1]
            , (com.renvetro.mobile.framework.ui.views.CitiConfirmationView) bindings[6]
            , (android.widget.ScrollView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.view.View) bindings[2]
            , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[8]
            );
        // Both views were found by tag, so their tags are cleared once they are captured.
        this.btnMakeATransfer.setTag(null);
        this.parentLayout.setTag(null);
        // Records this binding on the root view for later lookups.
        setRootTag(root);
        // Requests the first pass; it replaces the all-ones initial flags with 0x8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-invalidation bit in the flag table. Since executeBindings masks
                // with 0xf, this bit alone makes it recompute the button text.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Holding the monitor keeps this read consistent with the snapshot-and-reset in
        // executeBindings.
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
        // Only the viewModel id is accepted. Any other id changes nothing, and false tells the
        // caller this layout does not own that variable.
        if (BindingVariables.viewModel == variableId) {
            // The cast throws ClassCastException if another type is passed under the viewModel id.
            setViewModel((AddPayeeConfirmationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AddPayeeConfirmationViewModel ViewModel) {
        // Stored first, then marked dirty with bit 0x4, so the next executeBindings reads this
        // value.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Tells property listeners of this binding that viewModel changed, then schedules the
        // rebind through the base class.
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 for the
        // content map and 1 for the inner map taken from it. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelContent((androidx.databinding.ObservableMap) object, fieldId);
            case 1 :
                return onChangeViewModelContentP2PPaybillsOverseasAddPayeeConfirmation410((androidx.databinding.ObservableMap) object, fieldId);
        }
        return false;
    }
    /**
     * Reacts only when fieldId equals BindingVariables._all. In that case it sets bit 0x1 and
     * returns true so a rebind follows; otherwise it returns false and nothing is redone.
     */
    private boolean onChangeViewModelContent(androidx.databinding.ObservableMap<String, androidx.databinding.ObservableMap<String, String>> ViewModelContent, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as for the content map, but for slot 1 and bit 0x2.
     */
    private boolean onChangeViewModelContentP2PPaybillsOverseasAddPayeeConfirmation410(androidx.databinding.ObservableMap<String, String> ViewModelContentP2PPaybillsOverseasAddPayeeConfirmation410, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Works on a local copy so the rest of the pass runs without holding the lock.
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and zeroes the flags in one locked step. A change arriving during the pass
            // sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each value in the chain starts null and stays null when an earlier link is missing. For
        // example, with no view model, the content map, the inner map and the button text all
        // remain null.
        java.lang.String viewModelContentP2PPaybillsOverseasAddPayeeConfirmation410BtnPnt410MakeTransfer = null;
        androidx.databinding.ObservableMap<java.lang.String, java.lang.String> viewModelContentP2PPaybillsOverseasAddPayeeConfirmation410 = null;
        PayViewModel viewModel = mViewModel;
        androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> viewModelContent = null;

        // 0xf covers all four bits (content, inner map, viewModel and full invalidation), and any
        // one of them re-reads the whole chain. For example, after setViewModel the flags are 0x4,
        // and 0x4 & 0xf is 4, which is non-zero.
        if ((dirtyFlags & 0xfL) != 0) {



                if (viewModel != null) {
                    // read viewModel.content
                    viewModelContent = viewModel.content;
                }
                // Re-registers slot 0 on every pass, even with null, so the listener follows
                // whichever content map the current view model holds.
                updateRegistration(0, viewModelContent);


                if (viewModelContent != null) {
                    // read viewModel.content.get(P2P_Paybills_Overseas_AddPayee_Confirmation_410)
                    viewModelContentP2PPaybillsOverseasAddPayeeConfirmation410 = viewModelContent.get("P2P_Paybills_Overseas_AddPayee_Confirmation_410");
                }
                // Slot 1 likewise tracks the inner map, so replacing the entry under that key in
                // content is picked up on the next pass.
                updateRegistration(1, viewModelContentP2PPaybillsOverseasAddPayeeConfirmation410);


                if (viewModelContentP2PPaybillsOverseasAddPayeeConfirmation410 != null) {
                    // read viewModel.content.get(P2P_Paybills_Overseas_AddPayee_Confirmation_410).get(Btn_Pnt410_MakeTransfer)
                    viewModelContentP2PPaybillsOverseasAddPayeeConfirmation410BtnPnt410MakeTransfer = viewModelContentP2PPaybillsOverseasAddPayeeConfirmation410.get("Btn_Pnt410_MakeTransfer");
                }
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // Always applied once a pass gets here, so null reaches setButtonText whenever any
            // link of the chain was missing.
            this.btnMakeATransfer.setButtonText(viewModelContentP2PPaybillsOverseasAddPayeeConfirmation410BtnPnt410MakeTransfer);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): content
        flag 1 (0x2L): content.get(P2P_Paybills_Overseas_AddPayee_Confirmation_410)
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
