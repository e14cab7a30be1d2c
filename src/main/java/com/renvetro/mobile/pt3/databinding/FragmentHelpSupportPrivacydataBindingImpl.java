/*
 * Binds the privacy and data-control help screen to a HelpPrivacyViewModel, whose contentMap is a
 * map of maps. executeBindings reads the "HelpSupportPrivacyDataControlAndroid100" inner map for
 * the header title and three footer texts. Setting the view model, or a change reported by either
 * observed map, sets a bit in mDirtyFlags and requests a rebind. executeBindings then swaps the
 * flags to zero, re-registers listeners on the current outer and inner maps, and rewrites all four
 * TextViews when any bit is set.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableMap;
import androidx.databinding.ViewDataBinding;

import app.help.HelpPrivacyViewModel;

public class FragmentHelpSupportPrivacydataBindingImpl extends FragmentHelpSupportPrivacydataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views without binding expressions (header bar, back icon, list, bottom row and licensing
        // row) are found by id into slots 5–9.
        sViewsWithIds.put(R.id.header, 5);
        sViewsWithIds.put(R.id.helpFaqBack, 6);
        sViewsWithIds.put(R.id.recyclerView, 7);
        sViewsWithIds.put(R.id.llGetintouchBottomView, 8);
        sViewsWithIds.put(R.id.HelpLicensing, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Builds a 10-slot array: index 0 is the root LinearLayout, 1–4 are the TextViews written by
     * executeBindings, and 5–9 are the id-mapped views.
     */
    public FragmentHelpSupportPrivacydataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentHelpSupportPrivacydataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order rather than slot order, so each
        // cast must name the slot its view was mapped to; for example, headerText is slot 1
        // although it is passed sixth.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            );
        // Clears the layout tags of the four bound TextViews and the root container once they are
        // referenced.
        this.HelpPrivacy.setTag(null);
        this.HelpPrivacy1.setTag(null);
        this.HelpPrivacy2.setTag(null);
        this.headerText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first full bind, so the texts are set even if no view model is ever supplied,
        // in which case they receive null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is flag 3, and 0x8 & 0xf = 8, so executeBindings rewrites every view.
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
            setViewmodel((HelpPrivacyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable HelpPrivacyViewModel Viewmodel) {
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
                return onChangeViewmodelContent((ObservableMap<java.lang.String, ObservableMap<java.lang.String, java.lang.String>>) object, fieldId);
            case 1 :
                return onChangeViewmodelContentHelpSupportPrivacyDataControlAndroid100((ObservableMap<java.lang.String, java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelContent(ObservableMap<java.lang.String, ObservableMap<java.lang.String, java.lang.String>> ViewmodelContent, int fieldId) {
        // Flag 0 (0x1) for the outer map, set only when fieldId is 0; other ids return false and
        // request nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelContentHelpSupportPrivacyDataControlAndroid100(ObservableMap<java.lang.String, java.lang.String> ViewmodelContentHelpSupportPrivacyDataControlAndroid100, int fieldId) {
        // Flag 1 (0x2) for the inner map, under the same fieldId rule.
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
        // Taking and clearing the flags inside one synchronized block keeps a concurrent change
        // from being wiped before it is seen.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stringPrivacyContent = null;
        java.lang.String stringPrivacyDataControlContent = null;
        java.lang.String stringCitiContent = null;
        HelpPrivacyViewModel Viewmodel = mViewmodel;
        java.lang.String stringCitiRegNo = null;
        ObservableMap<java.lang.String, java.lang.String> ViewmodelContentHelpSupportPrivacyDataControlAndroid100 = null;
        ObservableMap<java.lang.String, ObservableMap<java.lang.String, java.lang.String>> ViewmodelContent = null;

        // There is no finer mask here, so any of the four bits re-reads all four strings; for
        // example, an outer-map change gives 0x1 & 0xf = 1.
        if ((dirtyFlags & 0xfL) != 0) {



                if (Viewmodel != null) {
                    // read viewmodel.contentMap
                    ViewmodelContent = Viewmodel.contentMap;
                }
                // Slot 0 is moved to the current contentMap, or left with nothing to watch when
                // the view model is null.
                updateRegistration(0, ViewmodelContent);

                if (ViewmodelContent != null) {
                    // read viewmodel.contentMap.get("HelpSupportPrivacyDataControlAndroid100")
                    ViewmodelContentHelpSupportPrivacyDataControlAndroid100 = ViewmodelContent.get("HelpSupportPrivacyDataControlAndroid100");
                }
                // The inner-map listener follows whatever entry is stored under the data-control
                // key on this pass.
                updateRegistration(1, ViewmodelContentHelpSupportPrivacyDataControlAndroid100);


                // Reads four keys: Txt_HelpSupport_PrivacyDataControl feeds the header title, and
                // the other three go to the footer TextViews.
                if (ViewmodelContentHelpSupportPrivacyDataControlAndroid100 != null) {
                    // read viewmodel.contentMap.get("HelpSupportPrivacyDataControlAndroid100").get("Txt_HelpSupport_Citi")
                    stringCitiContent = ViewmodelContentHelpSupportPrivacyDataControlAndroid100.get("Txt_HelpSupport_Citi");
                    // read viewmodel.contentMap.get("HelpSupportPrivacyDataControlAndroid100").get("Txt_HelpSupport_PrivacyDataControl")
                    stringPrivacyDataControlContent = ViewmodelContentHelpSupportPrivacyDataControlAndroid100.get("Txt_HelpSupport_PrivacyDataControl");
                    // read viewmodel.contentMap.get("HelpSupportPrivacyDataControlAndroid100").get("Txt_HelpSupport_CitiRegNo")
                    stringCitiRegNo = ViewmodelContentHelpSupportPrivacyDataControlAndroid100.get("Txt_HelpSupport_CitiRegNo");
                    // read viewmodel.contentMap.get("HelpSupportPrivacyDataControlAndroid100").get("Txt_HelpSupport_Privacy")
                    stringPrivacyContent = ViewmodelContentHelpSupportPrivacyDataControlAndroid100.get("Txt_HelpSupport_Privacy");
                }
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // Nulls from a missing view model, map or key are written too, replacing any earlier
            // text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.HelpPrivacy, stringPrivacyContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.HelpPrivacy1, stringCitiContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.HelpPrivacy2, stringCitiRegNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerText, stringPrivacyDataControlContent);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.contentMap
        flag 1 (0x2L): viewmodel.contentMap.get("HelpSupportPrivacyDataControlAndroid100")
        flag 2 (0x4L): viewmodel
        flag 3 (0x8L): null
    flag mapping end*/
}
