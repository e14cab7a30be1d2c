/*
 * Concrete binding for the terms widget: it maps the root layout and the single text view, tracks
 * model changes as bits in mDirtyFlags, and applies them in executeBindings. The accessibility
 * model sets the view's content description; the UI model's SpannableString goes to
 * BindingAdaptersKt.setSpanText. Setters mark a bit and request a rebind, and the constructor
 * forces a first full pass through invalidateAll.
 */
package com.renvetro.mobile.payment.databinding;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.payment.BindingVariables;

import binding2.BindingAdaptersKt;

public class KitWidgetTermsConditionBindingImpl extends KitWidgetTermsConditionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Only two slots are mapped here, 0 root layout and 1 terms text view.
     */
    public KitWidgetTermsConditionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    /**
     * Passes zero local fields because no observable fields are tracked.
     */
    private KitWidgetTermsConditionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags on both mapped views now that direct references are held.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tncText.setTag(null);
        setRootTag(root);
        // Last step, so the first rebind is scheduled only after the view fields are assigned.
        invalidateAll();
    }

    /**
     * Setting 0x4 alone satisfies both masks in executeBindings (0x4 & 0x5 and 0x4 & 0x6 are
     * non-zero), so the description and text are both rewritten.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True while any change bit is waiting for executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * An id other than the two known variables returns false with no change; a wrongly typed
     * object fails in the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingVariables.accessibilityModel == variableId) {
            setAccessibilityModel((com.renvetro.mobile.paymentkit.presentation.widgets.WidgetTermsAndCondition.AccessibilityModel) variable);
        }
        else if (BindingVariables.uiModel == variableId) {
            setUiModel((com.renvetro.mobile.paymentkit.presentation.widgets.WidgetTermsAndCondition.UiModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the reference before raising bit 0x1 so the scheduled pass sees it; null clears the
     * description on the next pass.
     */
    @Override
    public void setAccessibilityModel(@Nullable com.renvetro.mobile.paymentkit.presentation.widgets.WidgetTermsAndCondition.AccessibilityModel AccessibilityModel) {
        this.mAccessibilityModel = AccessibilityModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.accessibilityModel);
        super.requestRebind();
    }
    /**
     * Raises bit 0x2 even when the same instance is passed again, forcing the text to be
     * reapplied.
     */
    @Override
    public void setUiModel(@Nullable com.renvetro.mobile.paymentkit.presentation.widgets.WidgetTermsAndCondition.UiModel UiModel) {
        this.mUiModel = UiModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.uiModel);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so changes inside a model need a setter call or
     * invalidateAll to appear.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and zeroes the flags under the lock so a concurrent setter schedules another pass
     * rather than being lost. Example: after only setUiModel the flags are 0x2, so 0x2 & 0x5 is 0
     * and the description is kept, while 0x2 & 0x6 is 2 and the text is reapplied.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.renvetro.mobile.paymentkit.presentation.widgets.WidgetTermsAndCondition.AccessibilityModel accessibilityModel = mAccessibilityModel;
        com.renvetro.mobile.paymentkit.presentation.widgets.WidgetTermsAndCondition.UiModel uiModel = mUiModel;
        SpannableString uiModelTnCText = null;
        java.lang.String accessibilityModelTnCDesc = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // A null accessibility model leaves the description null, and it is still written
                // below.
                if (accessibilityModel != null) {
                    // read accessibilityModel.tnCDesc
                    accessibilityModelTnCDesc = accessibilityModel.getTnCDesc();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // A null UI model leaves the text null, and that null is still passed to
                // setSpanText.
                if (uiModel != null) {
                    // read uiModel.tnCText
                    uiModelTnCText = uiModel.getTnCText();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // setContentDescription is available from API level 4, hence the SDK check.
            if(getBuildSdkInt() >= 4) {
                this.tncText.setContentDescription(accessibilityModelTnCDesc);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            BindingAdaptersKt.setSpanText(this.tncText, uiModelTnCText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): accessibilityModel
        flag 1 (0x2L): uiModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
