/*
 * Binds one ClickableDistributedFieldUiModel to the clickable distributed-field views, pushing its
 * texts, description color, click handlers, clickability and visibility flags onto them. The
 * shared state is a 64-bit dirty mask, guarded by synchronizing on the binding. invalidateAll and
 * setUiModel set bits in it and request a rebind. executeBindings takes and clears the mask under
 * the same lock, then writes the views outside the lock. The constructor finds the views, clears
 * their tags and calls invalidateAll, so the first pass writes every view even before a model
 * exists. Either bit rebinds all views together; there is no tracking per property.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvetro.mobile.payment.BindingVariables;
import com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshClickableDistributedField.ClickableDistributedFieldUiModel;

public class KitWidgetNonRefreshClickableDistributedFieldBindingImpl extends KitWidgetNonRefreshClickableDistributedFieldBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The guideline and the two barriers are found by resource id and placed in slots 6 to 8
        // of the bindings array. The views that get values use slots 0 to 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.guideline, 6);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.title_barrier, 7);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.barrier, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public KitWidgetNonRefreshClickableDistributedFieldBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover the root in slot 0, the five bound views in slots 1 to 5 and the three
        // views found by id in slots 6 to 8. sIncludes is null because no layouts are included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private KitWidgetNonRefreshClickableDistributedFieldBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the order of the base constructor's parameters, not slot order. For
        // example, barrier comes from slot 8, description from slot 4 and topDivider from slot 1.
        // The 0 means no observable fields are watched.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[8]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.Barrier) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[1]
            );
        // Once mapBindings has found the views, their tags are reset to null. The id-only
        // guideline and barriers are left alone.
        this.bottomDivider.setTag(null);
        this.description.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        this.titleTooltip.setTag(null);
        this.topDivider.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        // Runs after every field is assigned, so the pass it schedules finds all views in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Dropping an earlier 0x1 loses nothing, because
                // executeBindings tests 0x3 and treats both bits the same.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the uiModel id is accepted. Any other id leaves the model untouched and returns
        // false. A non-null value of another type fails at the cast with a ClassCastException.
        if (BindingVariables.uiModel == variableId) {
            setUiModel((com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshClickableDistributedField.ClickableDistributedFieldUiModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUiModel(@Nullable ClickableDistributedFieldUiModel UiModel) {
        // The model is stored before its bit is set, so the pass requested below reads the new
        // model.
        this.mUiModel = UiModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding's uiModel property are told before the rebind is requested.
        notifyPropertyChanged(BindingVariables.uiModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setUiModel that runs during this pass sets a
        // new bit and gets its own rebind, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the model once into a local keeps every getter below on the same model, even if
        // setUiModel replaces it during the pass.
        com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshClickableDistributedField.ClickableDistributedFieldUiModel uiModel = mUiModel;
        java.lang.Boolean uiModelBottomDividerVisibility = null;
        java.lang.Boolean uiModelTitleTooltipVisibility = null;
        java.lang.String uiModelDescription = null;
        java.lang.String uiModelTitle = null;
        boolean uiModelTitleTooltipVisibilityBoolean = false;
        boolean uiModelBottomDividerVisibilityBoolean = false;
        boolean uiModelTopDividerVisibilityBoolean = false;
        java.lang.Boolean uiModelTopDividerVisibility = null;
        kotlin.jvm.functions.Function0<kotlin.Unit> uiModelOnClick = null;
        boolean uiModelClickableBoolean = false;
        java.lang.Integer uiModelDescriptionColor = null;
        java.lang.Boolean uiModelClickable = null;
        int uiModelDescriptionColorBoolean = 0;
        java.lang.Boolean uiModelDescriptionVisibility = null;
        java.lang.Boolean uiModelVisibility2Boolean = null;
        boolean uiModelDescriptionVisibilityBoolean = false;
        boolean uiModelVisibility2Boolean1 = false;
        boolean uiModelTitleVisibility = false;
        java.lang.Boolean uiModelTitleVisibility1 = null;
        kotlin.jvm.functions.Function0<kotlin.Unit> uiModelTooltipOnClick = null;


        // Worked example: after construction the mask is 0x2, and setUiModel makes it 0x3. 0x3 &
        // 0x3 is nonzero, so every getter runs. A pass that finds the mask at 0 skips both blocks
        // and leaves the views unchanged.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model every boxed local stays null, so both texts are set to null, both
            // click handlers are null, all flags are false and the color is 0.
            if (uiModel != null) {
                uiModelBottomDividerVisibility = uiModel.getBottomDividerVisibility();
                uiModelTitleTooltipVisibility = uiModel.getTitleTooltipVisibility();
                uiModelDescription = uiModel.getDescription();
                uiModelTitle = uiModel.getTitle();
                uiModelOnClick = uiModel.getOnClick();
                uiModelTopDividerVisibility = uiModel.getTopDividerVisibility();
                uiModelClickable = uiModel.getClickable();
                uiModelTooltipOnClick = uiModel.getTooltipOnClick();
                uiModelDescriptionColor = uiModel.getDescriptionColor();
                uiModelDescriptionVisibility = uiModel.getDescriptionVisibility();
                // getVisibility is applied to the root layout mboundView0, not to a child view.
                uiModelVisibility2Boolean = uiModel.getVisibility();
                uiModelTitleVisibility1 = uiModel.getTitleVisibility();
            }
            // null values unbox to false / 0
            uiModelBottomDividerVisibilityBoolean = androidx.databinding.ViewDataBinding.safeUnbox(uiModelBottomDividerVisibility);
            uiModelTitleTooltipVisibilityBoolean = androidx.databinding.ViewDataBinding.safeUnbox(uiModelTitleTooltipVisibility);
            uiModelTopDividerVisibilityBoolean = androidx.databinding.ViewDataBinding.safeUnbox(uiModelTopDividerVisibility);
            uiModelClickableBoolean = androidx.databinding.ViewDataBinding.safeUnbox(uiModelClickable);
            uiModelDescriptionColorBoolean = androidx.databinding.ViewDataBinding.safeUnbox(uiModelDescriptionColor);
            uiModelDescriptionVisibilityBoolean = androidx.databinding.ViewDataBinding.safeUnbox(uiModelDescriptionVisibility);
            uiModelVisibility2Boolean1 = androidx.databinding.ViewDataBinding.safeUnbox(uiModelVisibility2Boolean);
            uiModelTitleVisibility = androidx.databinding.ViewDataBinding.safeUnbox(uiModelTitleVisibility1);
        }


        // The views are written outside the lock, using only the locals captured above.
        if ((dirtyFlags & 0x3L) != 0) {
            binding2.BindingAdaptersKt.setShowOrHide(this.bottomDivider, uiModelBottomDividerVisibilityBoolean);
            // setClickable is called before setTextOnClick receives the handler.
            this.description.setClickable(uiModelClickableBoolean);
            binding2.BindingAdaptersKt.setTextOnClick(this.description, uiModelOnClick);
            // A null color unboxes to 0, which as an ARGB int is fully transparent.
            this.description.setTextColor(uiModelDescriptionColorBoolean);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, uiModelDescription);
            binding2.BindingAdaptersKt.setShowOrHide(this.description, uiModelDescriptionVisibilityBoolean);
            binding2.BindingAdaptersKt.setShowOrHide(this.mboundView0, uiModelVisibility2Boolean1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, uiModelTitle);
            binding2.BindingAdaptersKt.setShowOrHide(this.title, uiModelTitleVisibility);
            // The tooltip icon gets its own handler, which is separate from the description's
            // onClick.
            binding2.BindingAdaptersKt.setImageOnClick(this.titleTooltip, uiModelTooltipOnClick);
            binding2.BindingAdaptersKt.setShowOrHide(this.titleTooltip, uiModelTitleTooltipVisibilityBoolean);
            binding2.BindingAdaptersKt.setShowOrHide(this.topDivider, uiModelTopDividerVisibilityBoolean);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): uiModel
        flag 1 (0x2L): null
    flag mapping end*/
}
