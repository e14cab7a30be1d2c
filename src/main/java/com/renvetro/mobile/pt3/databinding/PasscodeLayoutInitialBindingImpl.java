/*
 * Keeps the initial passcode view's title tied to the onboarding view model's nested content maps.
 * A new view model, a change in either map, or invalidateAll each sets a dirty bit and schedules a
 * rebind. executeBindings then walks from the model to its outer map, from there to a fixed
 * section map, and from that to the Desc2 text, moving its listeners onto the current maps and
 * giving the text, or null, to setTitleText. Bit 0x1 is the outer map, 0x2 the inner map, 0x4 the
 * view model and 0x8 full invalidation.
 */
package com.renvetro.mobile.pt3.databinding;

import app.onboarding2.ObnezaOnboardingViewModel;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableMap;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.framework.ui.views.CitiPasscodeView;

public class PasscodeLayoutInitialBindingImpl extends PasscodeLayoutInitialBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id table, the root and the passcode view are located by their binding tags only,
     * taking slots 0 and 1.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public PasscodeLayoutInitialBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private PasscodeLayoutInitialBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // A local field count of 2 provides the outer-map and inner-map listener slots, 0 and 1.
        super(bindingComponent, root, 2, (LinearLayout) bindings[0],
                (CitiPasscodeView) bindings[1]);
        // Removes the marker tags mapBindings used; setRootTag then attaches this binding to the
        // root view.
        this.llCitiPasscodeView.setTag(null);
        this.passcodeViewInitial.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-invalidation bit, which the 0xf mask in executeBindings still
            // picks up.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 27 is the only variable handled here; other ids return false.
        if (27 == variableId) {
            setViewmodel((ObnezaOnboardingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable ObnezaOnboardingViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized (this) {
            // ORing the bit in preserves any map-change bits that are already pending.
            mDirtyFlags |= 0x4L;
        }
        // Notifies property listeners first, then schedules executeBindings.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the updateRegistration calls in executeBindings; true means the
        // change was handled and a rebind follows.
        switch (localFieldId) {
            case 0:
                return onChangeViewmodelContent((ObservableMap<String, ObservableMap<String, String>>) object,
                        fieldId);
            case 1:
                return onChangeViewmodelContentOnboardingCitiMobileToken200(
                        (ObservableMap<String, String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewmodelContent(
            ObservableMap<String, ObservableMap<String, String>> ViewmodelContent,
            int fieldId) {
        // Only field id 0, a whole-object change, marks bit 0x1; other ids return false.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewmodelContentOnboardingCitiMobileToken200(
            ObservableMap<String, String> ViewmodelContentOnboardingCitiMobileToken200,
            int fieldId) {
        // Same handling for the section map, marking bit 0x2.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset under the lock, so a change arriving mid-pass sets bits for the
            // following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewmodelContentOnboardingCitiMobileToken200Txt_OnboardingCitiMobileToken_200_Desc2 = null;
        ObservableMap<String, String> viewmodelContentOnboardingCitiMobileToken200 = null;
        ObnezaOnboardingViewModel viewmodel = mViewmodel;
        ObservableMap<String, ObservableMap<String, String>> viewmodelContent = null;

        // Any bit in 0xf triggers the full chain; for example, a model change (0x4) re-reads both
        // maps and the text.
        if ((dirtyFlags & 0xfL) != 0) {

            if (viewmodel != null) {
                // read viewmodel.content
                viewmodelContent = viewmodel.onboardingContent;
            }
            // Moves the slot 0 listener to the current outer map; null leaves it unregistered.
            updateRegistration(0, viewmodelContent);

            if (viewmodelContent != null) {
                // read viewmodel.content.get("OnboardingCitiMobileToken_200")
                viewmodelContentOnboardingCitiMobileToken200 = viewmodelContent.get("OnboardingCitiMobileToken_200");
            }
            // Moves the slot 1 listener to the current section map, so a section added later is
            // observed too.
            updateRegistration(1, viewmodelContentOnboardingCitiMobileToken200);

            // A null model, outer map or section leaves the title text null.
            if (viewmodelContentOnboardingCitiMobileToken200 != null) {
                // read
                // viewmodel.content.get("OnboardingCitiMobileToken_200").get("Txt_OnboardingCitiMobileToken_200_Desc2")
                viewmodelContentOnboardingCitiMobileToken200Txt_OnboardingCitiMobileToken_200_Desc2 = viewmodelContentOnboardingCitiMobileToken200
                        .get("Txt_OnboardingCitiMobileToken_200_Desc2");
            }
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // Same condition as the reads, so the title is cleared to null when any lookup failed.
            this.passcodeViewInitial.setTitleText(viewmodelContentOnboardingCitiMobileToken200Txt_OnboardingCitiMobileToken_200_Desc2);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
