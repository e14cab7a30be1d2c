/*
 * Concrete binding for the learn more layout that copies two strings from a nested observable map
 * into text views. Setting the view model sets a dirty bit and requests a rebind. executeBindings
 * then reads viewmodel.contentMap, its LearnMore_100 inner map, and the title and second
 * description keys, and it registers listeners on both maps. When either map reports a change,
 * onFieldChange sets its own dirty bit and returns true, which leads the base class to request
 * another rebind, so the texts follow the map contents. Each pass re-reads the whole chain
 * whenever any dirty bit is set.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.starter.authentication.viewmodel.PasswordLearnMoreViewModel;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentLearnMoreBindingImpl extends FragmentLearnMoreBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are no included layouts, so mapBindings has none to resolve.
        sIncludes = null;
        // Only views found by id are listed here, in slots 3 to 5; slots 0 to 2 hold the root, the
        // title and the second content text, which are located through the binding tags set at
        // inflation.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.doneButton, 3);
        sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.sv_preLoginTermsAndCond, 4);
        sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.tv_preLoginTermsContent1, 5);
    }

    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentLearnMoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: three tagged views in slots 0 to 2 and three id-mapped views in slots 3 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentLearnMoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable fields this binding can watch, matching ids 0 and 1 as
        // used in updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
                , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[3]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.ScrollView) bindings[4]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[2]
        );
        // Clears the binding tags on the three tagged views once they have been captured.
        this.rootLayout.setTag(null);
        this.tvLearnMoreTitle.setTag(null);
        this.tvPreLoginTermsContent2.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings fill both texts even when no view model is set, in which
        // case they get null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 is set only here; any bit inside the 0xf mask triggers a full re-read in
            // executeBindings.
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
        // 27 is the only id this binding accepts for the view model; notifyPropertyChanged uses
        // the same id.
        if (27 == variableId) {
            setViewmodel((com.renvetro.mobile.pt3.starter.authentication.viewmodel.PasswordLearnMoreViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable PasswordLearnMoreViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized (this) {
            // Bit 0x4 records a new view model; for example, from a clean state dirtyFlags becomes
            // 0x4, which passes the 0xf test in executeBindings.
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of this binding's own properties that the view model changed.
        notifyPropertyChanged(27);
        // Schedules executeBindings instead of running it now, so several changes can be handled
        // in one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for contentMap and 1 for its
        // LearnMore_100 entry.
        switch (localFieldId) {
            case 0:
                return onChangeViewmodelContent((androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>>) object, fieldId);
            case 1:
                return onChangeViewmodelContentLearnMore100((androidx.databinding.ObservableMap<java.lang.String, java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelContent(androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> ViewmodelContent, int fieldId) {
        // 0 is the data binding id for "all properties"
        if (fieldId == 0) {
            synchronized (this) {
                    // Bit 0x1 marks the outer content map as changed; returning true leads to a
                    // rebind.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelContentLearnMore100(androidx.databinding.ObservableMap<java.lang.String, java.lang.String> ViewmodelContentLearnMore100, int fieldId) {
        // Only the all-properties id 0 is handled; any other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                    // Bit 0x2 marks the inner LearnMore_100 map as changed, for example when a new
                    // title string is put into it.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so changes that arrive during this pass
        // set fresh bits and schedule another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String txtLearnMore100Title = null;
        java.lang.String txtLearnMore100Desc2 = null;
        androidx.databinding.ObservableMap<java.lang.String, java.lang.String> viewmodelContentLearnMore100 = null;
        androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> viewmodelContent = null;
        com.renvetro.mobile.pt3.starter.authentication.viewmodel.PasswordLearnMoreViewModel viewmodel = mViewmodel;

        // 0xf covers all four bits, so any change re-reads the whole chain rather than only the
        // link that changed.
        if ((dirtyFlags & 0xfL) != 0) {


            // A null view model leaves every value null, which empties both texts below.
            if (viewmodel != null) {
                // read viewmodel.contentMap
                viewmodelContent = viewmodel.contentMap;
            }
            // Moves listener slot 0 to the current map, or drops it when the map is null, so a
            // replaced contentMap no longer drives this binding.
            updateRegistration(0, viewmodelContent);


            if (viewmodelContent != null) {
                // read viewmodel.contentMap.get("LearnMore_100")
                viewmodelContentLearnMore100 = viewmodelContent.get("LearnMore_100");
            }
            // Does the same for slot 1 with the inner map; if LearnMore_100 is missing, the value
            // stays null and nothing is observed in that slot.
            updateRegistration(1, viewmodelContentLearnMore100);


            // Missing keys give null strings; for example, a map without Txt_LearnMore_100_Desc2
            // leaves the second content text empty.
            if (viewmodelContentLearnMore100 != null) {
                // read viewmodel.contentMap.get("LearnMore_100").get("Txt_LearnMore_100_Title")
                txtLearnMore100Title = viewmodelContentLearnMore100.get("Txt_LearnMore_100_Title");
                // read viewmodel.contentMap.get("LearnMore_100").get("Txt_LearnMore_100_Desc2")
                txtLearnMore100Desc2 = viewmodelContentLearnMore100.get("Txt_LearnMore_100_Desc2");
            }
        }
        // batch finished
        if ((dirtyFlags & 0xfL) != 0) {

            // Both texts are written on every pass where any bit was set, even if only one source
            // changed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLearnMoreTitle, txtLearnMore100Title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPreLoginTermsContent2, txtLearnMore100Desc2);
        }
    }
}
