/*
 * Binds the onboarding layout's ten views to the fields of its abstract parent and tracks whether
 * a binding pass is pending, without observing any data. The static table maps view ids to slots
 * in the array that mapBindings fills. The private constructor hands those slots to the parent,
 * and invalidateAll then schedules a first pass. The fragment and view-model setters only store
 * their values, and executeBindings only resets the dirty flags, so no view text or state is
 * written here.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.framework.ui.views.CitiSwitch;
import com.renvetro.mobile.pt3.odyssey.ota.view.OdysseyOTAOnBoardingFragment;

import onboarding.content.ContentViewModel;

public class OtaOnBoardingLayoutBindingImpl extends OtaOnBoardingLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers 1 to 9 are the indexes the private constructor reads from the bindings
        // array; slot 0 is the root, which is why the array is sized 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleText, 1);
        sViewsWithIds.put(R.id.otaOnboardingHeaderTv, 2);
        sViewsWithIds.put(R.id.otaOnboardingImgview, 3);
        sViewsWithIds.put(R.id.otaOnboardingEnableSettinsTv, 4);
        sViewsWithIds.put(R.id.otaOnboardingDisclaimerTv, 5);
        sViewsWithIds.put(R.id.otaEnableBtn, 6);
        sViewsWithIds.put(R.id.otaOnboardingMobileDataTv, 7);
        sViewsWithIds.put(R.id.otaOnboardingSwitchOff, 8);
        sViewsWithIds.put(R.id.separator, 9);
    }

    public OtaOnBoardingLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a 10-entry array using sViewsWithIds,
        // with the root layout in entry 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private OtaOnBoardingLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means this binding registers no observable listeners, which is
        // why onFieldChange has no cases. Each cast takes the slot given in the id table; for
        // example, the enable button is slot 6 even though it is passed first.
        super(bindingComponent, root, 0
            , (CitiButton) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (ImageView) bindings[3]
            , (TextView) bindings[7]
            , (CitiSwitch) bindings[8]
            , (ConstraintLayout) bindings[0]
            , (View) bindings[9]
            , (TextView) bindings[1]
            );
        // Clears the marker tag mapBindings used to find the root; setRootTag then stores this
        // binding on the root view so it can later be looked up from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing into them, so the all-ones value set by the
                // field initializer becomes 0x4 here before the rebind is scheduled.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still due, including the constructor's 0x4.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 7 goes to the fragment setter and id 27 to the view-model setter. Any other id
        // returns false, telling the caller the variable is not part of this layout. A value of
        // the wrong type fails the cast with ClassCastException.
        if (7 == variableId) {
            setFragment((OdysseyOTAOnBoardingFragment) variable);
        }

        else if (27 == variableId) {
            setViewmodel((ContentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable OdysseyOTAOnBoardingFragment Fragment) {
        // Only stores the reference: no dirty bit is set and no rebind is requested, so assigning
        // a fragment does not schedule executeBindings.
        this.mFragment = Fragment;
    }
    @Override
    public void setViewmodel(@Nullable ContentViewModel Viewmodel) {
        // Same as the fragment setter: stored only, with no dirty bit and no rebind.
        this.mViewmodel = Viewmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables were registered, because the local field count is 0, so every change is
        // reported as not handled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock keeps any flag set afterwards by another thread
            // for the next pass; this pass writes to no view.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
