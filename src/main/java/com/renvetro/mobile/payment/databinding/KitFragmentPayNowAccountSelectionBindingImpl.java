/*
 * Binds the account selection layout to an AccountSelectionUiModel. setUiModel stores the model
 * and sets dirty bit 0x1, invalidateAll sets bit 0x2, and both schedule executeBindings. That
 * method snapshots and clears the flags, then reads the transfer-from title, the default static
 * message and the default-source-of-fund rule from the model's nested view and rule models. It
 * pushes these to the header and the info text. All flag access goes through the instance lock.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.payment.BindingVariables;

import binding2.BindingAdaptersKt;

public class KitFragmentPayNowAccountSelectionBindingImpl extends KitFragmentPayNowAccountSelectionBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the frame layout and the recycler view are mapped by id, to slots 3 and 4. Slots
        // 0–2 hold the root, the header and the info text, which mapBindings locates without an
        // entry in this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(AppResources.ViewIds.frame_layout_account_selection, 3);
        sViewsWithIds.put(AppResources.ViewIds.recyclerview_account_selection, 4);
    }

    public KitFragmentPayNowAccountSelectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots cover indices 0 through 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private KitFragmentPayNowAccountSelectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        // The three views mapped without an id entry have their tags cleared once the slots are
        // filled.
        this.headerAccountSelection.setTag(null);
        this.infoText.setTag(null);
        this.parentAccountSelection.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2, so the first executeBindings runs with a null model. The header
        // title is then set to null, and showTextOrHide receives null for both the rule and the
        // message.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 and drops any pending 0x1. The 0x3 mask in executeBindings still
                // lets the pass through.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while either bit is set, from a setUiModel or invalidateAll call until the
        // next executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the uiModel id is stored, with a cast that throws on the wrong type. Any other id
        // returns false.
        boolean variableSet = true;
        if (BindingVariables.uiModel == variableId) {
            setUiModel((com.renvetro.mobile.paymentkit.presentation.ui.accountselection.uimodel.AccountSelectionUiModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUiModel(@Nullable com.renvetro.mobile.paymentkit.presentation.ui.accountselection.uimodel.AccountSelectionUiModel UiModel) {
        // The model is stored before the flag is raised, so the rebind that the flag triggers
        // reads this value.
        this.mUiModel = UiModel;
        synchronized(this) {
            // ORs rather than assigns, so a pending invalidate bit survives. For example, 0x2 |
            // 0x1 gives 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Notifies registered listeners of the uiModel property change; requestRebind then
        // schedules executeBindings.
        notifyPropertyChanged(BindingVariables.uiModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A setUiModel during this pass therefore
        // sets a fresh bit and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.renvetro.mobile.paymentkit.presentation.ui.accountselection.uimodel.AccountSelectionUiModel uiModel = mUiModel;
        java.lang.String androidxDatabindingViewDataBindingSofDefaultStaticMsgUiModel = null;
        java.lang.String androidxDatabindingViewDataBindingTransferFromUiModel = null;
        java.lang.Boolean androidxDatabindingViewDataBindingSourceOfFundAsDefaultEnabledUiModel = null;
        com.renvetro.mobile.paymentkit.presentation.ui.accountselection.uimodel.AccountSelectionRuleUiModel accountSelectionRuleUiModel = null;
        com.renvetro.mobile.paymentkit.presentation.ui.accountselection.uimodel.AccountSelectionViewUiModel accountSelectionViewUiModel = null;

        // The mask 0x3 covers both bits. After setUiModel alone, 0x1 & 0x3 = 0x1, and after
        // invalidateAll, 0x2 & 0x3 = 0x2; both are nonzero. With flags at 0, nothing is read or
        // written.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves both nested models null. Each ternary below then yields null
                // rather than throwing, so all three values reach the views as null.
                if (uiModel != null) {
                    // read UiModel.accountSelectionViewUiModel
                    accountSelectionViewUiModel = uiModel.getAccountSelectionViewUiModel();
                    // read UiModel.accountSelectionRuleUiModel
                    accountSelectionRuleUiModel = uiModel.getAccountSelectionRuleUiModel();
                }
                // read UiModel.accountSelectionViewUiModel.sofDefaultStaticMsg
                androidxDatabindingViewDataBindingSofDefaultStaticMsgUiModel = accountSelectionViewUiModel != null ? accountSelectionViewUiModel.getSofDefaultStaticMsg() : null;
                // read UiModel.accountSelectionViewUiModel.transferFrom
                androidxDatabindingViewDataBindingTransferFromUiModel = accountSelectionViewUiModel != null ? accountSelectionViewUiModel.getTransferFrom() : null;
                // read UiModel.accountSelectionRuleUiModel.sourceOfFundAsDefaultEnabled
                androidxDatabindingViewDataBindingSourceOfFundAsDefaultEnabledUiModel = accountSelectionRuleUiModel != null ? accountSelectionRuleUiModel.isSourceOfFundAsDefaultEnabled() : null;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Receives the transfer-from text, or null if the model or its view model is null.
            this.headerAccountSelection.setHeaderTitleText(androidxDatabindingViewDataBindingTransferFromUiModel);
            // Receives a Boolean that may be true, false or null, plus the message. What happens
            // to the view in each case is decided inside showTextOrHide.
            BindingAdaptersKt.showTextOrHide(this.infoText, androidxDatabindingViewDataBindingSourceOfFundAsDefaultEnabledUiModel, androidxDatabindingViewDataBindingSofDefaultStaticMsgUiModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): uiModel
        flag 1 (0x2L): null
    flag mapping end*/
}
