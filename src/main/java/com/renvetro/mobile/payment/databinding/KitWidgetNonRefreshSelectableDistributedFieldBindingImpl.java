/*
 * Turns the two bindable models of the selectable distributed field into view state. Each setter
 * stores its model, sets a dirty bit (0x1 for accessibility, 0x2 for UI; invalidateAll uses 0x4
 * for everything) and requests a rebind. executeBindings later copies and clears the bits under
 * the lock, reads the models into locals, and updates only the view groups whose bits are set.
 * Content descriptions and the click-action description come from the accessibility model, while
 * texts, visibility, colour, style, clickability and the click handler come from the UI model.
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
import com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshSelectableDistributedField;

import binding2.BindingAdaptersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class KitWidgetNonRefreshSelectableDistributedFieldBindingImpl extends KitWidgetNonRefreshSelectableDistributedFieldBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without a binding expression are found by id: guideline goes to slot 7 and barrier
        // to slot 8 of the bindings array, while slots 0 to 6 hold the root (0) and the tagged
        // views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.ViewIds.guideline, 7);
        sViewsWithIds.put(AppResources.ViewIds.barrier, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public KitWidgetNonRefreshSelectableDistributedFieldBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover indices 0 to 8; the count and indices must stay in step with the casts
        // in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private KitWidgetNonRefreshSelectableDistributedFieldBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is zero because no observable fields are tracked, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.Barrier) bindings[8]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[1]
            );
        // The tags served only to locate these views in mapBindings, so they are cleared here;
        // guideline and barrier were found by id and are left alone.
        this.additionalInfo.setTag(null);
        this.bottomDivider.setTag(null);
        this.description.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subDescription.setTag(null);
        this.title.setTag(null);
        this.topDivider.setTag(null);
        // Tagging the root with this binding lets a later bind on the same view return it;
        // invalidateAll then marks everything dirty so the first pass applies both models.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 overlaps both masks used in executeBindings (0x5 and 0x6), so this one bit
                // forces both the accessibility and the UI updates; it also replaces the all-ones
                // initial value.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still owed, whether it came from a setter or from
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare, so callers can tell the value was
        // ignored; a value of the wrong model type fails the cast.
        boolean variableSet = true;
        if (BindingVariables.accessibilityModel == variableId) {
            setAccessibilityModel((WidgetNonRefreshSelectableDistributedField.AccessibilityModel) variable);
        }
        else if (BindingVariables.uiModel == variableId) {
            setUiModel((WidgetNonRefreshSelectableDistributedField.UiModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAccessibilityModel(@Nullable WidgetNonRefreshSelectableDistributedField.AccessibilityModel AccessibilityModel) {
        // Bit 0x1 makes the next pass redo only the accessibility views: 0x1 & 0x5 is non-zero,
        // but 0x1 & 0x6 is zero.
        this.mAccessibilityModel = AccessibilityModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.accessibilityModel);
        super.requestRebind();
    }
    @Override
    public void setUiModel(@Nullable WidgetNonRefreshSelectableDistributedField.UiModel UiModel) {
        // Bit 0x2 selects only the UI block: 0x2 & 0x6 is non-zero and 0x2 & 0x5 is zero. If both
        // setters run before the pass, the flags become 0x3 and both blocks run.
        this.mUiModel = UiModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.uiModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and reset inside the lock, so a setter running during this pass sets
        // fresh bits for the following pass instead of being cleared unseen.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each model is read once into a local, so every view in one pass sees the same model.
        WidgetNonRefreshSelectableDistributedField.AccessibilityModel accessibilityModel = mAccessibilityModel;
        WidgetNonRefreshSelectableDistributedField.UiModel uiModel = mUiModel;
        java.lang.String additionalInfoDesc = null;
        java.lang.String subDescriptionDesc = null;
        java.lang.String descriptionDesc = null;
        java.lang.String clickActionInfoDesc = null;
        java.lang.String titleDesc = null;
        java.lang.Boolean modelBottomDividerVisibility = null;
        java.lang.Boolean modelSubDescriptionVisibility = null;
        java.lang.String descriptionModelDescription = null;
        java.lang.String titleModelTitle = null;
        Function0<Unit> modelOnClick = null;
        java.lang.String additionalInfoModelAdditionalInfo = null;
        java.lang.Boolean modelTopDividerVisibility = null;
        java.lang.Integer modelDescriptionAppearance = null;
        java.lang.String subDescriptionModelSubDescription = null;
        java.lang.Integer modelSubDescriptionStyle = null;
        java.lang.Integer modelDescriptionColor = null;
        java.lang.Boolean modelDescriptionVisibility = null;
        java.lang.Boolean modelAdditionalInfoVisibility = null;
        java.lang.Boolean modelVisibility = null;
        java.lang.Boolean modelTitleVisibility = null;
        boolean bottomDividerVisible = false;
        boolean subDescriptionVisible = false;
        boolean topDividerVisible = false;
        int descriptionAppearance = 0;
        int descriptionColor = 0;
        boolean descriptionVisible = false;
        boolean additionalInfoVisible = false;
        boolean rootVisible = false;
        boolean titleVisible = false;

        // Accessibility getters run only for bit 0x1 or 0x4; with a null model all five
        // descriptions stay null.
        if ((dirtyFlags & 0x5L) != 0) {
                if (accessibilityModel != null) {
                    additionalInfoDesc = accessibilityModel.getAdditionalInfoDesc();
                    subDescriptionDesc = accessibilityModel.getSubDescriptionDesc();
                    descriptionDesc = accessibilityModel.getDescriptionDesc();
                    clickActionInfoDesc = accessibilityModel.getClickActionInfoDesc();
                    titleDesc = accessibilityModel.getTitleDesc();
                }
        }
        // UI getters run for bit 0x2 or 0x4. The Integer from isClickable is unboxed into
        // descriptionAppearance and later handed to setIsClickable.
        if ((dirtyFlags & 0x6L) != 0) {
                if (uiModel != null) {
                    modelBottomDividerVisibility = uiModel.getBottomDividerVisibility();
                    modelSubDescriptionVisibility = uiModel.getSubDescriptionVisibility();
                    descriptionModelDescription = uiModel.getDescription();
                    titleModelTitle = uiModel.getTitle();
                    modelOnClick = uiModel.getOnClick();
                    additionalInfoModelAdditionalInfo = uiModel.getAdditionalInfo();
                    modelTopDividerVisibility = uiModel.getTopDividerVisibility();
                    modelDescriptionAppearance = uiModel.isClickable();
                    subDescriptionModelSubDescription = uiModel.getSubDescription();
                    modelSubDescriptionStyle = uiModel.getSubDescriptionStyle();
                    modelDescriptionColor = uiModel.getDescriptionColor();
                    modelDescriptionVisibility = uiModel.getDescriptionVisibility();
                    modelAdditionalInfoVisibility = uiModel.getAdditionalInfoVisibility();
                    modelVisibility = uiModel.getVisibility();
                    modelTitleVisibility = uiModel.getTitleVisibility();
                }

                // null values unbox to false / 0
                bottomDividerVisible = ViewDataBinding.safeUnbox(modelBottomDividerVisibility);
                subDescriptionVisible = ViewDataBinding.safeUnbox(modelSubDescriptionVisibility);
                topDividerVisible = ViewDataBinding.safeUnbox(modelTopDividerVisibility);
                descriptionAppearance = ViewDataBinding.safeUnbox(modelDescriptionAppearance);
                descriptionColor = ViewDataBinding.safeUnbox(modelDescriptionColor);
                descriptionVisible = ViewDataBinding.safeUnbox(modelDescriptionVisibility);
                additionalInfoVisible = ViewDataBinding.safeUnbox(modelAdditionalInfoVisibility);
                rootVisible = ViewDataBinding.safeUnbox(modelVisibility);
                titleVisible = ViewDataBinding.safeUnbox(modelTitleVisibility);
        }
        // Uses the same 0x5 mask as the read step, so descriptions are written only in a pass that
        // re-read them; a null accessibility model sets each one to null.
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 4
            if(getBuildSdkInt() >= 4) {

                // Applied only when the build SDK is at least 4, the level that added
                // View.setContentDescription.
                this.additionalInfo.setContentDescription(additionalInfoDesc);
                this.description.setContentDescription(descriptionDesc);
                this.subDescription.setContentDescription(subDescriptionDesc);
                this.title.setContentDescription(titleDesc);
            }

            // Sits outside the SDK check, so the click-action description reaches the adapter on
            // every accessibility update, including when it is null.
            BindingAdaptersKt.setClickActionInfoDescription(this.description, clickActionInfoDesc);
        }
        // All UI-driven views update together; a null UI model gives null texts, a null click
        // handler, colour 0, and false to every setShowOrHide call, the root included.
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.additionalInfo, additionalInfoModelAdditionalInfo);
            BindingAdaptersKt.setShowOrHide(this.additionalInfo, additionalInfoVisible);
            BindingAdaptersKt.setShowOrHide(this.bottomDivider, bottomDividerVisible);
            TextViewBindingAdapter.setText(this.description, descriptionModelDescription);
            BindingAdaptersKt.setIsClickable(this.description, descriptionAppearance);
            BindingAdaptersKt.setTextOnClick(this.description, modelOnClick);
            BindingAdaptersKt.setShowOrHide(this.description, descriptionVisible);
            BindingAdaptersKt.setTextColour(this.description, descriptionColor);
            // The root takes the model's overall visibility flag, which is separate from the
            // per-child flags set around it.
            BindingAdaptersKt.setShowOrHide(this.mboundView0, rootVisible);
            // The style is passed still boxed, so a null style reaches applyStyle as null rather
            // than as 0.
            BindingAdaptersKt.applyStyle(this.subDescription, modelSubDescriptionStyle);
            TextViewBindingAdapter.setText(this.subDescription, subDescriptionModelSubDescription);
            BindingAdaptersKt.setShowOrHide(this.subDescription, subDescriptionVisible);
            TextViewBindingAdapter.setText(this.title, titleModelTitle);
            BindingAdaptersKt.setShowOrHide(this.title, titleVisible);
            BindingAdaptersKt.setShowOrHide(this.topDivider, topDividerVisible);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
