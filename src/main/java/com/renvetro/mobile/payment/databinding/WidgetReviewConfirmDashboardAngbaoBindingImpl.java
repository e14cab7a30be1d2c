/*
 * Binds the review-and-confirm dashboard widget. It maps the root, the coin image, the message
 * field and four centered field widgets. On a bind pass it applies the rule model's message limits
 * to the EditText and loads fixed images. Three dirty bits drive this: setRuleUiModel sets 0x2,
 * invalidateAll sets 0x4, and setImageUiModel sets none. executeBindings takes and clears the bits
 * under the lock, then runs the rule work when 0x2 or 0x4 is set and the image work only when 0x4
 * is set.
 */
package com.renvetro.mobile.payment.databinding;

import app.payment.config.FieldConfig;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.payment.BindingVariables;
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.AngbaoImageUiModel;
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.PKPayNowReviewConfirmRuleUiModel;

import binding2.BindingAdaptersKt;

public class WidgetReviewConfirmDashboardAngbaoBindingImpl extends WidgetReviewConfirmDashboardAngbaoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(AppResources.ViewIds.widget_destination_amount, 3);
        sViewsWithIds.put(AppResources.ViewIds.widget_destination_to, 4);
        sViewsWithIds.put(AppResources.ViewIds.widget_destination_reference_one, 5);
        sViewsWithIds.put(AppResources.ViewIds.widget_destination_reference_two, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public WidgetReviewConfirmDashboardAngbaoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0, the two bound views at 1 and 2, and the widgets with ids at
        // 3 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private WidgetReviewConfirmDashboardAngbaoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, so widgetDestinationTo, slot 4, is passed
        // last.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshNonEditableCenteredField) bindings[3]
            , (com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshNonEditableCenteredField) bindings[5]
            , (com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshNonEditableCenteredField) bindings[6]
            , (com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshNonEditableCenteredField) bindings[4]
            );
        // Clearing the binding tags on the bound views and the root keeps them from being read as
        // binding markers again.
        this.ivCoin.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.message.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x4 is set, but 0x4 also matches the 0x6 mask, so a full invalidation
                // reruns both the image work and the rule work.
                mDirtyFlags = 0x4L;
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
        // Routes each known BindingVariables id to its typed setter and returns false for any
        // other id; a value of the wrong type fails the cast with ClassCastException.
        if (BindingVariables.imageUiModel == variableId) {
            setImageUiModel((com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.AngbaoImageUiModel) variable);
        }
        else if (BindingVariables.ruleUiModel == variableId) {
            setRuleUiModel((com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.PKPayNowReviewConfirmRuleUiModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setImageUiModel(@Nullable AngbaoImageUiModel ImageUiModel) {
        // Stores the value only. The bind pass reads the static COIN_IMAGE and MESSAGE_EDIT_IMAGE
        // constants rather than this field, so no bit is set and no rebind is requested.
        this.mImageUiModel = ImageUiModel;
    }

    @Override
    public void setRuleUiModel(@Nullable PKPayNowReviewConfirmRuleUiModel RuleUiModel) {
        this.mRuleUiModel = RuleUiModel;
        synchronized(this) {
            // Example: from a clean state the flags become 0x2, so 0x2 & 0x6 runs the rule work
            // while 0x2 & 0x4 skips the images.
            mDirtyFlags |= 0x2L;
        }
        // Tells registered property callbacks about the change; requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(BindingVariables.ruleUiModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs during this pass sets
            // its bit again for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.PKPayNowReviewConfirmRuleUiModel ruleUiModel = mRuleUiModel;
        java.lang.String ruleUiModelMessageConfigValidCharSet = null;
        FieldConfig ruleUiModelMessageConfig = null;
        java.lang.Integer ruleUiModelMessageConfigMaxLength = null;
        java.lang.String messageEditImageName = null;

        if ((dirtyFlags & 0x6L) != 0) {



                // A null rule model or message config leaves the char set and max length null, and
                // those nulls are still passed to the adapters below.
                if (ruleUiModel != null) {
                    // read RuleUiModel.messageConfig
                    ruleUiModelMessageConfig = ruleUiModel.getMessageConfig();
                }


                if (ruleUiModelMessageConfig != null) {
                    // read RuleUiModel.messageConfig.validCharSet
                    ruleUiModelMessageConfigValidCharSet = ruleUiModelMessageConfig.getValidCharSet();
                    // read RuleUiModel.messageConfig.maxLength
                    ruleUiModelMessageConfigMaxLength = ruleUiModelMessageConfig.getMaxLength();
                }
        }

        if ((dirtyFlags & 0x4L) != 0) {

            // The images come from AngbaoImageUiModel constants, so they are applied only when an
            // invalidation sets 0x4.
            messageEditImageName = com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.AngbaoImageUiModel.MESSAGE_EDIT_IMAGE.getImageName();
            BindingAdaptersKt.loadCountryBasedImage(this.ivCoin, com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.AngbaoImageUiModel.COIN_IMAGE.getImageName());
            BindingAdaptersKt.setRightDrawable(this.message, messageEditImageName);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            BindingAdaptersKt.setEditTextValidCharSet(this.message, ruleUiModelMessageConfigValidCharSet, ruleUiModelMessageConfigMaxLength);
            // The counter gets a null flag and a null TextView; only the max length comes from the
            // rule model.
            BindingAdaptersKt.bindCharacterCounter(this.message, (java.lang.Boolean) null, (android.widget.TextView) null, ruleUiModelMessageConfigMaxLength);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): imageUiModel
        flag 1 (0x2L): ruleUiModel
        flag 2 (0x4L): null
    flag mapping end*/
}
