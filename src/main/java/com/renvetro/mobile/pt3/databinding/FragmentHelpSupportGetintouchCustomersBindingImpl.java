/*
 * Binds one help-and-support screen to a HelpSupportViewModel3. The view model's contentMap is a
 * map of maps, and executeBindings reads the inner map under "GetInTouch100" to fill three footer
 * TextViews; it also copies the view model's general-enquiry text into bodyText. Setters and
 * observable-map callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings
 * later takes those bits, zeroes them under the lock, and uses them to decide what to read and
 * which views to write. Both maps are watched through two registration slots, so editing either
 * map marks the binding dirty without the view model being set again.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableMap;
import androidx.databinding.ViewDataBinding;

import app.help.HelpSupportViewModel3;

public class FragmentHelpSupportGetintouchCustomersBindingImpl extends FragmentHelpSupportGetintouchCustomersBinding  {

    /**
     * Stays null because this layout has no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the layout ids of views that carry no binding expression to fixed slots 5–8 of the
        // bindings array, so mapBindings can fill the header, body layout, list and licensing row
        // that the private constructor casts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headerTextView, 5);
        sViewsWithIds.put(R.id.bodyTextLayout, 6);
        sViewsWithIds.put(R.id.recyclerView, 7);
        sViewsWithIds.put(R.id.HelpLicensing, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Public entry point: mapBindings walks the root once into a 9-slot array (indices 0–8), and
     * the private constructor hands those slots out to typed fields.
     */
    public FragmentHelpSupportGetintouchCustomersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentHelpSupportGetintouchCustomersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots this binding registers in executeBindings: slot
        // 0 for the inner map and slot 1 for contentMap. Each cast must name the slot its view
        // received from mapBindings.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            );
        // Clears the layout tags of the four bound TextViews and the root container once their
        // references are stored.
        this.HelpPrivacy.setTag(null);
        this.HelpPrivacy1.setTag(null);
        this.HelpPrivacy2.setTag(null);
        this.bodyText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first bind, so the views are filled even though no view model exists yet at
        // this point.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough, because flag 3 (0x8) alone passes both
                // the 0xf and 0xc tests in executeBindings, so every view is rewritten.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (27 == variableId) {
            setViewmodel((HelpSupportViewModel3) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable HelpSupportViewModel3 Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelContentGetInTouch100((ObservableMap<java.lang.String, java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewmodelContent((ObservableMap<java.lang.String, ObservableMap<java.lang.String, java.lang.String>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelContentGetInTouch100(ObservableMap<java.lang.String, java.lang.String> ViewmodelContentGetInTouch100, int fieldId) {
        // Only fieldId 0 sets flag 0 (0x1) and returns true; any other id leaves the flags alone
        // and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelContent(ObservableMap<java.lang.String, ObservableMap<java.lang.String, java.lang.String>> ViewmodelContent, int fieldId) {
        // Same rule as the inner-map handler, marking flag 1 (0x2) for the outer map instead.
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
        // Copying and zeroing the flags in one locked step means a change arriving during this
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stringPrivacyContent = null;
        java.lang.String stringCitiContent = null;
        HelpSupportViewModel3 Viewmodel = mViewmodel;
        java.lang.String ViewmodelGeneralEnquiryText = null;
        java.lang.String stringCitiRegNo = null;
        ObservableMap<java.lang.String, ObservableMap<java.lang.String, java.lang.String>> ViewmodelContent = null;
        ObservableMap<java.lang.String, java.lang.String> ViewmodelContentGetInTouch100 = null;

        // 0xf covers all four flags, so any recorded change re-reads the whole chain. The nulls
        // declared above stay in place when the view model or a map is absent.
        if ((dirtyFlags & 0xfL) != 0) {



                if (Viewmodel != null) {
                    // read viewmodel.contentMap
                    ViewmodelContent = Viewmodel.contentMap;
                }
                // Registering the outer map before reading from it keeps slot 1 pointed at the
                // current contentMap; passing null when there is no view model leaves the slot
                // with nothing to watch.
                updateRegistration(1, ViewmodelContent);

                if (ViewmodelContent != null) {
                    // read viewmodel.contentMap.get("GetInTouch100")
                    ViewmodelContentGetInTouch100 = ViewmodelContent.get("GetInTouch100");
                }
                // Slot 0 follows whatever inner map is present now, so replacing the
                // "GetInTouch100" entry moves the listener to the new map on this pass.
                updateRegistration(0, ViewmodelContentGetInTouch100);


                if (ViewmodelContentGetInTouch100 != null) {
                    // read viewmodel.contentMap.get("GetInTouch100").get("Txt_HelpSupport_Citi")
                    stringCitiContent = ViewmodelContentGetInTouch100.get("Txt_HelpSupport_Citi");
                    // read viewmodel.contentMap.get("GetInTouch100").get("Txt_HelpSupport_Privacy")
                    stringPrivacyContent = ViewmodelContentGetInTouch100.get("Txt_HelpSupport_Privacy");
                    // read viewmodel.contentMap.get("GetInTouch100").get("Txt_HelpSupport_CitiRegNo")
                    stringCitiRegNo = ViewmodelContentGetInTouch100.get("Txt_HelpSupport_CitiRegNo");
                }

            // Only flags 2 and 3 (0xc) re-read getGeneralEnquiryText. For example, a map change
            // gives dirtyFlags 0x2, and 0x2 & 0xc = 0, so bodyText keeps its old text;
            // setViewmodel's 0x4 gives 0x4 & 0xc = 4 and refreshes it.
            if ((dirtyFlags & 0xcL) != 0) {



                        if (Viewmodel != null) {
                            // read viewmodel.GeneralEnquiryText
                            ViewmodelGeneralEnquiryText = Viewmodel.getGeneralEnquiryText();
                        }
            }
        }
        // A missing view model, map or key leaves these strings null, and that null is still
        // written to the views.
        if ((dirtyFlags & 0xfL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.HelpPrivacy, stringPrivacyContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.HelpPrivacy1, stringCitiContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.HelpPrivacy2, stringCitiRegNo);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bodyText, ViewmodelGeneralEnquiryText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.contentMap.get("GetInTouch100")
        flag 1 (0x2L): viewmodel.contentMap
        flag 2 (0x4L): viewmodel
        flag 3 (0x8L): null
    flag mapping end*/
}
