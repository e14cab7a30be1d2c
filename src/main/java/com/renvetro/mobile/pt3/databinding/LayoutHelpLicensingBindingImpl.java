/*
 * Binds the help licensing layout to a HelpContentViewModel, filling a close label and a title
 * text view from a nested string map the model holds. Setters and map-change callbacks only set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the object lock, re-reads both maps, re-registers listeners on them and pushes the two
 * strings to the views. The constructor ends with invalidateAll so the first pass runs even before
 * any model is set.
 */
package com.renvetro.mobile.pt3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.pt3.R;

import app.help.HelpContentViewModel;

public class LayoutHelpLicensingBindingImpl extends LayoutHelpLicensingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array that mapBindings fills: slot 0 is the root
        // and slots 1 and 2 are the tagged text views, so these two ids take slots 3 and 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.helpLicensingLayout, 3);
        sViewsWithIds.put(R.id.licensingWebView, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public LayoutHelpLicensingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 5 must exceed the highest index used, 4 for the web view, or the casts in
        // the next constructor would read past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutHelpLicensingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 passed up is the number of observed local fields, matching ids 0 and 1 used with
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.webkit.WebView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.helpDrawerClose.setTag(null);
        this.helpLicensingTitle.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass; without it both texts stay unset until a model or map
        // change arrives.
        invalidateAll();
    }

    /**
     * Replaces every pending bit with 0x8, which only this method sets; since executeBindings acts
     * on any bit in 0xf, this forces a full pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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

    /**
     * Accepts only variable id 27 and returns false for any other id; a value for id 27 that is
     * not a HelpContentViewModel fails the cast with ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (27 == variableId) {
            setViewmodel((HelpContentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The maps are not read here; they are read and observed in executeBindings, so a null model
     * just yields null texts on the next pass.
     */
    public void setViewmodel(@Nullable HelpContentViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the outer content map and 1 the inner map, as registered in
        // executeBindings; returning true tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelContent((androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>>) object, fieldId);
            case 1 :
                return onChangeViewmodelContentCitiEULA100((androidx.databinding.ObservableMap<java.lang.String, java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelContent(androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> ViewmodelContent, int fieldId) {
        // Only field id 0 marks the outer map dirty; any other id returns false and leaves the
        // flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelContentCitiEULA100(androidx.databinding.ObservableMap<java.lang.String, java.lang.String> ViewmodelContentCitiEULA100, int fieldId) {
        // Same rule for the inner map, which sets bit 0x2 instead.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means a change arriving while views
        // update sets fresh bits and triggers another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewmodelContentCitiEULA100Lbl_OverlayClose = null;
        androidx.databinding.ObservableMap<java.lang.String, java.lang.String> viewmodelContentCitiEULA100 = null;
        HelpContentViewModel viewmodel = mViewmodel;
        java.lang.String viewmodelContentCitiEULA100Txt_HelpSupportPrivacyCitiEULAHeader = null;
        androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> viewmodelContent = null;

        if ((dirtyFlags & 0xfL) != 0) {



                if (viewmodel != null) {
                    // read viewmodel.content
                    viewmodelContent = viewmodel.contentMap;
                }
                // Re-registering on each pass keeps the listener on whichever outer map the model
                // holds now, so later changes reach onFieldChange.
                updateRegistration(0, viewmodelContent);


                // When the key is absent or the model is null, the inner map stays null and both
                // views are set to null below.
                if (viewmodelContent != null) {
                    // read viewmodel.content.get("CitiEULA100")
                    viewmodelContentCitiEULA100 = viewmodelContent.get("CitiEULA100");
                }
                updateRegistration(1, viewmodelContentCitiEULA100);


                // Each string is looked up separately; if the inner map holds only the header key,
                // the title gets text and the close label gets null.
                if (viewmodelContentCitiEULA100 != null) {
                    // read viewmodel.content.get("CitiEULA100").get("Txt_HelpSupportPrivacyCitiEULAHeader")
                    viewmodelContentCitiEULA100Txt_HelpSupportPrivacyCitiEULAHeader = viewmodelContentCitiEULA100.get("Txt_HelpSupportPrivacyCitiEULAHeader");
                    // read viewmodel.content.get("CitiEULA100").get("Lbl_OverlayClose")
                    viewmodelContentCitiEULA100Lbl_OverlayClose = viewmodelContentCitiEULA100.get("Lbl_OverlayClose");
                }
        }
        // Uses the same mask as the read block, so the views are written on every pass that read
        // the maps.
        if ((dirtyFlags & 0xfL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.helpDrawerClose, viewmodelContentCitiEULA100Lbl_OverlayClose);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.helpLicensingTitle, viewmodelContentCitiEULA100Txt_HelpSupportPrivacyCitiEULAHeader);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.content
        flag 1 (0x2L): viewmodel.content.get("CitiEULA100")
        flag 2 (0x4L): viewmodel
        flag 3 (0x8L): null
    flag mapping end*/
}
