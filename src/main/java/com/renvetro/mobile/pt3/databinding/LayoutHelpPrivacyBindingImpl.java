/*
 * Binds the help privacy layout to a HelpContentViewModel, filling one text view with a string
 * from a nested map the model holds. Changes to the model or to either map only set bits in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears the bits under the
 * object lock, walks model, outer map and inner map, re-registers listeners on both maps and
 * writes the string. Only the text view in slot 1 is written; the other views are exposed through
 * the base class.
 */
package com.renvetro.mobile.pt3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.pt3.R;

import app.help.HelpContentViewModel;

public class LayoutHelpPrivacyBindingImpl extends LayoutHelpPrivacyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Assigns slots 2 to 5 to these view ids; slot 0 is the root and slot 1 the tagged text
        // view, giving 6 slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.helpPrivacyTitle, 2);
        sViewsWithIds.put(R.id.helpPrivacyLayout, 3);
        sViewsWithIds.put(R.id.helpPrivacyWebview, 4);
        sViewsWithIds.put(R.id.helpDrawerClose, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public LayoutHelpPrivacyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 6 must exceed the highest index used, 5 for the close view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutHelpPrivacyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields are declared, matching ids 0 and 1 handled in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.webkit.WebView) bindings[4]
            );
        this.helpPrivacyTextview.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Triggers the first pass so the text is written once even with no model set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is set only here and falls inside the 0xf mask, so it forces the whole
                // read-and-write path.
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
     * Only id 27 is handled; other ids return false, and a value of the wrong type for id 27
     * throws ClassCastException at the cast.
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
     * Marks bit 0x4 and defers all map reads to executeBindings, so a null model results in a null
     * text.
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
        // Id 0 is the outer map, id 1 the inner map, as registered during executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelContent((androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>>) object, fieldId);
            case 1 :
                return onChangeViewmodelContentCitiEULA100((androidx.databinding.ObservableMap<java.lang.String, java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelContent(androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> ViewmodelContent, int fieldId) {
        // Only field id 0 sets bit 0x1; other field ids are reported as no change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelContentCitiEULA100(androidx.databinding.ObservableMap<java.lang.String, java.lang.String> ViewmodelContentCitiEULA100, int fieldId) {
        // The inner map uses bit 0x2 under the same rule.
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
        // Taking and clearing the flags together lets changes made during the pass set new bits
        // for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewmodelContentCitiEULA100Txt_HelpSupport_NetworkError = null;
        androidx.databinding.ObservableMap<java.lang.String, java.lang.String> viewmodelContentCitiEULA100 = null;
        HelpContentViewModel viewmodel = mViewmodel;
        androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> viewmodelContent = null;

        if ((dirtyFlags & 0xfL) != 0) {



                if (viewmodel != null) {
                    // read viewmodel.content
                    viewmodelContent = viewmodel.contentMap;
                }
                // Re-registering each pass moves the listener to the current outer map, so
                // replacing the map on the model is also observed.
                updateRegistration(0, viewmodelContent);


                // If the outer map is null or lacks the key, the inner map stays null and the text
                // view receives null.
                if (viewmodelContent != null) {
                    // read viewmodel.content.get("CitiEULA100")
                    viewmodelContentCitiEULA100 = viewmodelContent.get("CitiEULA100");
                }
                updateRegistration(1, viewmodelContentCitiEULA100);


                // Example: an inner map without this key also yields null, since get returns null
                // for a missing key.
                if (viewmodelContentCitiEULA100 != null) {
                    // read viewmodel.content.get("CitiEULA100").get("Txt_HelpSupport_NetworkError")
                    viewmodelContentCitiEULA100Txt_HelpSupport_NetworkError = viewmodelContentCitiEULA100.get("Txt_HelpSupport_NetworkError");
                }
        }
        if ((dirtyFlags & 0xfL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.helpPrivacyTextview, viewmodelContentCitiEULA100Txt_HelpSupport_NetworkError);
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
