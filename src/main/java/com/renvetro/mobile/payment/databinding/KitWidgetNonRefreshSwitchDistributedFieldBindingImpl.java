/*
 * Applies the switch field's single UI model to its views. setUiModel stores the model, sets dirty
 * bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2 instead. executeBindings copies
 * and clears the flags under the lock and reads every model property when either bit is set. In
 * one block it then pushes the title, visibility flags, switch state and change callback. The
 * constructor clears binding tags, tags the root and invalidates, so the first pass applies the
 * model.
 */
package com.renvetro.mobile.payment.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.payment.BindingVariables;
import com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshSwitchDistributedField;

import binding2.BindingAdaptersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class KitWidgetNonRefreshSwitchDistributedFieldBindingImpl extends KitWidgetNonRefreshSwitchDistributedFieldBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Guideline and barrier carry no expressions and are mapped by id into slots 5 and 6;
        // slots 0 to 4 hold the root and the tagged views.
        sViewsWithIds.put(AppResources.ViewIds.guideline, 5);
        sViewsWithIds.put(AppResources.ViewIds.barrier, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public KitWidgetNonRefreshSwitchDistributedFieldBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover indices 0 to 6; they must agree with the casts in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private KitWidgetNonRefreshSwitchDistributedFieldBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[6]
            , (android.view.View) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (com.renvetro.mobile.framework.ui.views.CitiSwitch) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[1]
            );
        // The tags served only to locate these views and are cleared; setRootTag then lets a later
        // bind on the root find this binding.
        this.bottomDivider.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.switchView.setTag(null);
        this.title.setTag(null);
        this.topDivider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside the 0x3 mask, so it forces the same full update as a model
                // change.
                mDirtyFlags = 0x2L;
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
        // Only uiModel is declared here; any other id returns false and the value is ignored.
        boolean variableSet = true;
        if (BindingVariables.uiModel == variableId) {
            setUiModel((WidgetNonRefreshSwitchDistributedField.SwitchUiModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUiModel(@Nullable WidgetNonRefreshSwitchDistributedField.SwitchUiModel UiModel) {
        this.mUiModel = UiModel;
        synchronized(this) {
            // Bit 0x1 also matches 0x3; since both tests in executeBindings use that one mask,
            // every trigger redoes all views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.uiModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field count is zero, so no observable changes are ever delivered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and resetting under the lock means a setter running mid-pass leaves its bit for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean modelBottomDividerVisibility = null;
        java.lang.Boolean modelIsSwitchOn = null;
        Function1<Boolean, Unit> modelSwitchChangeAction = null;
        java.lang.Boolean modelIsSwitchDisabled = null;
        java.lang.Boolean modelSwitchViewVisibility = null;
        java.lang.String titleModelTitle = null;
        java.lang.Boolean modelTopDividerVisibility = null;
        java.lang.Boolean modelVisibility = null;
        java.lang.Boolean modelTitleVisibility = null;
        boolean bottomDividerVisible = false;
        boolean switchOn = false;
        boolean switchDisabled = false;
        boolean switchViewVisible = false;
        boolean topDividerVisible = false;
        boolean rootVisible = false;
        boolean titleVisible = false;

        WidgetNonRefreshSwitchDistributedField.SwitchUiModel uiModel = mUiModel;

        // With a null model all locals stay null and unbox to false, so the switch is set off and
        // not disabled, and each visibility adapter gets false.
        if ((dirtyFlags & 0x3L) != 0) {
                if (uiModel != null) {
                    modelBottomDividerVisibility = uiModel.getBottomDividerVisibility();
                    modelIsSwitchOn = uiModel.isSwitchOn();
                    modelSwitchChangeAction = uiModel.getSwitchChangeAction();
                    modelIsSwitchDisabled = uiModel.getIsSwitchDisabled();
                    modelSwitchViewVisibility = uiModel.getSwitchViewVisibility();
                    titleModelTitle = uiModel.getTitle();
                    modelTopDividerVisibility = uiModel.getTopDividerVisibility();
                    modelVisibility = uiModel.getVisibility();
                    modelTitleVisibility = uiModel.getTitleVisibility();
                }

                // null values unbox to false
                bottomDividerVisible = ViewDataBinding.safeUnbox(modelBottomDividerVisibility);
                switchOn = ViewDataBinding.safeUnbox(modelIsSwitchOn);
                switchDisabled = ViewDataBinding.safeUnbox(modelIsSwitchDisabled);
                switchViewVisible = ViewDataBinding.safeUnbox(modelSwitchViewVisibility);
                topDividerVisible = ViewDataBinding.safeUnbox(modelTopDividerVisibility);
                rootVisible = ViewDataBinding.safeUnbox(modelVisibility);
                titleVisible = ViewDataBinding.safeUnbox(modelTitleVisibility);
        }
        // Repeats the 0x3 test, so views are written only in a pass that re-read the model.
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdaptersKt.setShowOrHide(this.bottomDivider, bottomDividerVisible);
            BindingAdaptersKt.setShowOrHide(this.mboundView0, rootVisible);
            BindingAdaptersKt.setShowOrHide(this.switchView, switchViewVisible);
            // The disabled and on states are applied before setOnSwitchChanged installs the
            // model's callback.
            this.switchView.setSwitchIsDisabled(switchDisabled);
            this.switchView.setSwitchOn(switchOn);
            BindingAdaptersKt.setOnSwitchChanged(this.switchView, modelSwitchChangeAction);
            TextViewBindingAdapter.setText(this.title, titleModelTitle);
            BindingAdaptersKt.setShowOrHide(this.title, titleVisible);
            BindingAdaptersKt.setShowOrHide(this.topDivider, topDividerVisible);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
