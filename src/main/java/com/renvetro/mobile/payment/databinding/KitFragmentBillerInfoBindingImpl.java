/*
 * Connects the biller-info layout to a single `uiModel` variable and copies its values into the
 * layout's views. A setter or `invalidateAll` sets a bit in `mDirtyFlags` and asks for a rebind.
 * `executeBindings` then takes and clears those bits under the object's lock, reads the rule model
 * and the view model, and pushes their values into the header, the two floating-label fields and
 * the description text. The constructor must run `mapBindings` first, because the parent fields
 * are filled from the array it returns.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.payment.BindingVariables;

import binding2.BindingAdaptersKt;

public class KitFragmentBillerInfoBindingImpl extends KitFragmentBillerInfoBinding {

    /**
     * No included sub-layouts, so `mapBindings` is given null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression, each mapped to its slot in the bindings
     * array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The `next` button has no expression, so it is found by id and lands in slot 5, the last
        // of the six slots.
        sViewsWithIds.put(AppResources.id.next, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public KitFragmentBillerInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root, 1 to 4 are the views with expressions and 5 is the button
        // found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private KitFragmentBillerInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 because no observable fields are watched, and the cast views are
        // passed in slot order to the parent constructor.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText) bindings[2]
            , (com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText) bindings[3]
            , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[1]
            , (com.renvetro.mobile.framework.ui.views.CitiNextButton) bindings[5]
            );
        // Clears the tags that `mapBindings` used to locate these views, so they no longer carry
        // binding markers.
        this.billOrganizationDescription.setTag(null);
        this.billOrganizationName.setTag(null);
        this.billReferenceNumber.setTag(null);
        this.headerView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the views are set, so the first frame shows the model values; this sets flag
        // 0x2 and schedules a full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier bits with 0x2, the "bind everything" flag, which the 0x3
                // mask in `executeBindings` also accepts.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that `executeBindings` uses to clear them, so a
        // pending bit is not missed.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any id other than `uiModel`, which tells the caller that this layout does
     * not declare that variable.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingVariables.uiModel == variableId) {
            setUiModel((com.renvetro.mobile.paymentkit.presentation.ui.billerinfo.uimodel.BillerInfoUiModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUiModel(@Nullable com.renvetro.mobile.paymentkit.presentation.ui.billerinfo.uimodel.BillerInfoUiModel UiModel) {
        this.mUiModel = UiModel;
        synchronized(this) {
            // ORs in bit 0x1 rather than assigning it, so a pending 0x2 from `invalidateAll`
            // survives; together they give 0x3 and still pass the mask.
            mDirtyFlags |= 0x1L;
        }
        // Lets listeners on this binding know that the `uiModel` property changed before the
        // rebind is scheduled.
        notifyPropertyChanged(BindingVariables.uiModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed (local field count 0), so no field change ever marks the binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot and resets the flags in one locked step; a setter that runs after this
        // sets its bit again and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewUiModelHeaderText = null;
        java.lang.String viewUiModelBillRefNumber = null;
        java.lang.Boolean ruleUiModelIsCopyPasteEnable = null;
        java.lang.String ruleUiModelBillRefValidCharSet = null;
        java.lang.String viewUiModelBillOrganization = null;
        com.renvetro.mobile.paymentkit.presentation.ui.billerinfo.uimodel.BillerInfoRuleUiModel ruleUiModel = null;
        java.lang.Integer ruleUiModelBillRefMaxLength = null;
        java.lang.String viewUiModelBillRefNumberDescription = null;
        com.renvetro.mobile.paymentkit.presentation.ui.billerinfo.uimodel.BillerInfoUiModel uiModel = mUiModel;
        java.lang.String viewUiModelBillOrganizationValue = null;
        com.renvetro.mobile.paymentkit.presentation.ui.billerinfo.uimodel.BillerInfoViewUiModel viewUiModel = null;

        // Either bit (0x1 from `setUiModel`, 0x2 from `invalidateAll`) means the model must be
        // read again; for example, flags 0x1 give 0x1 & 0x3 = 1, which is not zero.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model, both sub-models stay null and every value below is passed to
                // the views as null.
                if (uiModel != null) {
                    // read uiModel.ruleUiModel
                    ruleUiModel = uiModel.getRuleUiModel();
                    // read uiModel.viewUiModel
                    viewUiModel = uiModel.getViewUiModel();
                }


                // A null rule model leaves copy-paste, the character set and the maximum length as
                // null before they reach the adapters.
                if (ruleUiModel != null) {
                    // read ruleUiModel.isCopyPasteEnable
                    ruleUiModelIsCopyPasteEnable = ruleUiModel.isCopyPasteEnable();
                    // read ruleUiModel.billRefValidCharSet
                    ruleUiModelBillRefValidCharSet = ruleUiModel.getBillRefValidCharSet();
                    // read ruleUiModel.billRefMaxLength
                    ruleUiModelBillRefMaxLength = ruleUiModel.getBillRefMaxLength();
                }
                if (viewUiModel != null) {
                    // read viewUiModel.billRefNumberDescription
                    viewUiModelBillRefNumberDescription = viewUiModel.getBillRefNumberDescription();
                    // read viewUiModel.billRefNumber
                    viewUiModelBillRefNumber = viewUiModel.getBillRefNumber();
                    // read viewUiModel.billOrganizationValue
                    viewUiModelBillOrganizationValue = viewUiModel.getBillOrganizationValue();
                    // read viewUiModel.headerText
                    viewUiModelHeaderText = viewUiModel.getHeaderText();
                    // read viewUiModel.billOrganization
                    viewUiModelBillOrganization = viewUiModel.getBillOrganization();
                }
        }
        // Uses the same mask as the read step, so views are only written when fresh values were
        // just read.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.billOrganizationDescription, viewUiModelBillRefNumberDescription);
            this.billOrganizationName.setFloatingLabelText(viewUiModelBillOrganization);
            BindingAdaptersKt.setPrefillText(this.billOrganizationName, viewUiModelBillOrganizationValue);
            this.billReferenceNumber.setFloatingLabelText(viewUiModelBillRefNumber);
            BindingAdaptersKt.setIsCopyPasteAllowed(this.billReferenceNumber, ruleUiModelIsCopyPasteEnable);
            // The valid character set and the maximum length go through one adapter call, so both
            // limits are applied to the reference field together.
            BindingAdaptersKt.setFloatingValidCharSet(this.billReferenceNumber, ruleUiModelBillRefValidCharSet, ruleUiModelBillRefMaxLength);
            this.headerView.setHeaderTitleText(viewUiModelHeaderText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): uiModel
        flag 1 (0x2L): null
    flag mapping end*/
}
