/*
 * Binds the PFM onboarding layout to a PfmDashboardViewModel, copying the title, description, card
 * header and two button labels from the model's onboarding LiveData into text views. Setting the
 * view model, or a new value in the observed LiveData, sets a bit in mDirtyFlags and asks for a
 * rebind. executeBindings then takes a snapshot of those bits and clears them, registers the
 * current LiveData again, and writes its values to the views. Bit 0x1 marks a LiveData change, 0x2
 * a replaced view model and 0x4 a full invalidation.
 */
package com.renvetro.mobile.pt3.databinding;

import app.pfm.dashboard.PfmDashboardViewModel;

import common.LiveEvent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.starter.pfm.model.PfmOnboarding;

public class FragmentPfmBindingImpl extends FragmentPfmBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views are found by id and have no bound expressions. Each number is the view's
        // slot in the array that mapBindings fills. Slots 0 to 5 come from the binding tags on the
        // views that do show model text.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constraint_pfm_cards, 6);
        sViewsWithIds.put(R.id.scroller_pfm, 7);
        sViewsWithIds.put(R.id.pfm_cards_view, 8);
        sViewsWithIds.put(R.id.pfm_indicators, 9);
    }

    public FragmentPfmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree into an array of 10 slots. The size must be one more
        // than the highest slot read below, which is 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentPfmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: it reserves observable slot 0, which
        // updateLiveDataRegistration uses for the onboarding LiveData. Each cast relies on the
        // slot numbers given by the tags and by sViewsWithIds.
        super(bindingComponent, root, 1
            , (odyssey.citi.com.loading.CUCiruclarProgressButton) bindings[5]
            , (odyssey.citi.com.loading.CUCiruclarProgressButton) bindings[4]
            , (com.renvetro.mobile.framework.ui.cpb.cucarousel.CuCarousel) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[7]
            , (android.widget.ScrollView) bindings[0]
            );
        // Removes the binding tags used to find these views during mapping, which leaves each
        // view's tag null.
        this.btnContinue.setTag(null);
        this.btnSkip.setTag(null);
        this.pfmCardHeader.setTag(null);
        this.pfmDesc1.setTag(null);
        this.pfmTitle.setTag(null);
        this.scrollView.setTag(null);
        // Links the root view to this binding, so a later bind on the same root finds this
        // instance.
        setRootTag(root);
        // Schedules the first pass, so the views are filled once a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, but 0x4 lies inside the 0x7 mask in
                // executeBindings, so the next pass still rewrites every bound text.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, meaning a rebind was asked for and executeBindings has
            // not yet run. The field starts with all bits set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 17 is this layout's id for pfmViewModel. Any other id returns false, which tells the
        // caller the variable does not belong to this layout.
        if (17 == variableId) {
            setPfmViewModel((PfmDashboardViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    public void setPfmViewModel(@Nullable PfmDashboardViewModel PfmViewModel) {
        this.mPfmViewModel = PfmViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass read pfmOnboarding again from the new model, not from
            // the LiveData it observed before.
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners on this bindable property, then schedules executeBindings.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the one registered for pfmOnboarding in executeBindings. A true result makes
        // the base class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangePfmViewModelPfmModel((LiveEvent<PfmOnboarding>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePfmViewModelPfmModel(LiveEvent<PfmOnboarding> PfmViewModelPfmModel, int fieldId) {
        // A LiveData emission arrives with fieldId 0, and only that case sets bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and clear happen under the lock, so a change that arrives during the pass
        // sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String pfmViewModelPfmModelSecondaryButton = null;
        java.lang.String pfmViewModelPfmModelCardHeader = null;
        PfmDashboardViewModel pfmViewModel = mPfmViewModel;
        java.lang.String pfmViewModelPfmModelBody = null;
        androidx.lifecycle.LiveData<PfmOnboarding> pfmViewModelPfmModel = null;
        java.lang.String pfmViewModelPfmModelSkipButton = null;
        java.lang.String pfmViewModelPfmModelTitle = null;
        PfmOnboarding pfmViewModelPfmModelData = null;

        // The mask 0x7 covers all three flags, so any pending change recomputes all five strings
        // together.
        if ((dirtyFlags & 0x7L) != 0) {



                if (pfmViewModel != null) {
                    // read pfmViewModel.pfmOnboarding
                    pfmViewModelPfmModel = pfmViewModel.pfmOnboarding;
                }
                // This runs even when the model is null. Registering null drops the previously
                // observed LiveData, and a non-null one is observed in slot 0, so its emissions
                // reach onFieldChange.
                updateLiveDataRegistration(0, pfmViewModelPfmModel);


                if (pfmViewModelPfmModel != null) {
                    // read pfmViewModel.pfmOnboarding.value
                    pfmViewModelPfmModelData = pfmViewModelPfmModel.getValue();
                }


                // If the view model, its LiveData or the current value is null, the strings stay
                // null and the setText calls below clear the five views.
                if (pfmViewModelPfmModelData != null) {
                    // read pfmViewModel.pfmOnboarding.value.secondaryButton
                    pfmViewModelPfmModelSecondaryButton = pfmViewModelPfmModelData.getSecondaryButtonName();
                    // read pfmViewModel.pfmOnboarding.value.cardHeader
                    pfmViewModelPfmModelCardHeader = pfmViewModelPfmModelData.getCardHeader();
                    // read pfmViewModel.pfmOnboarding.value.body
                    pfmViewModelPfmModelBody = pfmViewModelPfmModelData.getDescription();
                    // read pfmViewModel.pfmOnboarding.value.title
                    pfmViewModelPfmModelTitle = pfmViewModelPfmModelData.getTitle();
                    // read pfmViewModel.pfmOnboarding.value.skipButton
                    pfmViewModelPfmModelSkipButton = pfmViewModelPfmModelData.getPrimaryButtonName();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnContinue, pfmViewModelPfmModelSecondaryButton);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnSkip, pfmViewModelPfmModelSkipButton);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pfmCardHeader, pfmViewModelPfmModelCardHeader);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pfmDesc1, pfmViewModelPfmModelBody);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pfmTitle, pfmViewModelPfmModelTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pfmViewModel.pfmOnboarding
        flag 1 (0x2L): pfmViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
