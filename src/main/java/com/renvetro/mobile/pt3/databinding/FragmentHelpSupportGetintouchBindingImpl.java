/*
 * Implements the get-in-touch binding. It maps the layout's sixteen views, watches the view
 * model's contentMap and its GetInTouch100 entry, and writes the looked-up strings and the general
 * enquiry text into TextViews. Setters and map callbacks OR bits into mDirtyFlags and request a
 * rebind. executeBindings snapshots and clears those bits, then updates the views each bit
 * affects. Bit 0x1 marks the inner GetInTouch100 map, 0x2 the outer content map, 0x4 the view
 * model and 0x8 a full invalidation.
 */
package com.renvetro.mobile.pt3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.pt3.BR;
import com.renvetro.mobile.pt3.R;

public class FragmentHelpSupportGetintouchBindingImpl extends FragmentHelpSupportGetintouchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 6 to 15 hold views found by ID. Slots 0 to 5 hold the bound views, found through
        // their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 6);
        sViewsWithIds.put(R.id.headerText, 7);
        sViewsWithIds.put(R.id.helpFaqBack, 8);
        sViewsWithIds.put(R.id.recyclerView, 9);
        sViewsWithIds.put(R.id.scrollview, 10);
        sViewsWithIds.put(R.id.HelpGetintouchRL, 11);
        sViewsWithIds.put(R.id.helpGetintouchBankname, 12);
        sViewsWithIds.put(R.id.helpGetintouchAddress, 13);
        sViewsWithIds.put(R.id.llGetintouchBottomView, 14);
        sViewsWithIds.put(R.id.HelpLicensing, 15);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentHelpSupportGetintouchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the bindings array length, one slot for each mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentHelpSupportGetintouchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 local fields are the two content maps the binding listens to.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.ScrollView) bindings[10]
            , (android.widget.TextView) bindings[1]
            );
        // Once mapped, the six tagged views no longer need their binding tags, so each tag is
        // reset to null.
        this.HelpPrivacy.setTag(null);
        this.HelpPrivacy1.setTag(null);
        this.HelpPrivacy2.setTag(null);
        this.helpGetintouchPhoneno.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtGeneralEntry.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of both masks, 0xf and 0xc, so every bound view is refreshed.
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
        // viewmodel is the only variable this layout has. Any other ID returns false and changes
        // nothing.
        if (BR.viewmodel == variableId) {
            setViewmodel((app.help.GetInTouch210ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable app.help.GetInTouch210ViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // 0x4 falls inside 0xc as well as 0xf, so a new view model refreshes the general
            // enquiry text along with the map texts.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Here slot 0 is the inner GetInTouch100 map and slot 1 the outer content map, the reverse
        // of the order in which executeBindings reads them.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelContentGetInTouch100((androidx.databinding.ObservableMap<java.lang.String, java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewmodelContent((androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelContentGetInTouch100(androidx.databinding.ObservableMap<java.lang.String, java.lang.String> ViewmodelContentGetInTouch100, int fieldId) {
        // Map callbacks come in as BR._all. Returning true makes the base class schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelContent(androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> ViewmodelContent, int fieldId) {
        if (fieldId == BR._all) {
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
        synchronized(this) {
            // Taking and zeroing the flags under the setters' lock keeps any change made mid-pass
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.help.GetInTouch210ViewModel viewmodel = mViewmodel;
        java.lang.String viewmodelContentGetTxt_GetInTouch_PhoneNo = null;
        androidx.databinding.ObservableMap<java.lang.String, java.lang.String> viewmodelContentGetInTouch100 = null;
        java.lang.String viewmodelContentGetTxt_HelpSupport_Privacy = null;
        java.lang.String viewmodelContentRegNoText = null;
        java.lang.String viewmodelGeneralEnquiryText = null;
        java.lang.String viewmodelContentCompanyText = null;
        androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> viewmodelContent = null;

        // 0xf is all four bits, so any change re-reads the content maps from viewmodel.contentMap.
        if ((dirtyFlags & 0xfL) != 0) {

                        if (viewmodel != null) {
                            // read viewmodel.content
                            viewmodelContent = viewmodel.contentMap;
                        }
                        // Moves the outer-map listener to the current map, or removes it when the
                        // map is null.
                        updateRegistration(1, viewmodelContent);


                        if (viewmodelContent != null) {
                            // read viewmodel.content[GetInTouch100]
                            viewmodelContentGetInTouch100 = viewmodelContent.get("GetInTouch100");
                        }
                        // The inner map has its own listener, since entries changing inside it do
                        // not notify the outer map.
                        updateRegistration(0, viewmodelContentGetInTouch100);


                        // Map.get gives null for a missing key, and that null flows to setText
                        // just as a missing map does.
                        if (viewmodelContentGetInTouch100 != null) {
                            // read viewmodel.content[GetInTouch100][Txt_GetInTouch_PhoneNo]
                            viewmodelContentGetTxt_GetInTouch_PhoneNo = viewmodelContentGetInTouch100.get("Txt_GetInTouch_PhoneNo");
                            // read viewmodel.content[GetInTouch100][Txt_HelpSupport_Privacy]
                            viewmodelContentGetTxt_HelpSupport_Privacy = viewmodelContentGetInTouch100.get("Txt_HelpSupport_Privacy");
                            viewmodelContentRegNoText = viewmodelContentGetInTouch100.get("Txt_HelpSupport_CitiRegNo");
                            viewmodelContentCompanyText = viewmodelContentGetInTouch100.get("Txt_HelpSupport_Citi");
                        }

                        // This nested test re-reads the general enquiry text only for 0x4 or 0x8.
                        // For example, a content-map change leaves the flags at 0x2. Since 0x2 &
                        // 0xf is 2, the map texts rebind, but 0x2 & 0xc is 0, so this getter is
                        // not called.
                        if ((dirtyFlags & 0xcL) != 0) {

                                if (viewmodel != null) {
                                    // read viewmodel.generalEnquiryText
                                    viewmodelGeneralEnquiryText = viewmodel.getGeneralEnquiryText();
                                }
                        }
            }
        if ((dirtyFlags & 0xfL) != 0) {

            // With a null view model or map, each of these four views receives null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.HelpPrivacy, viewmodelContentGetTxt_HelpSupport_Privacy);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.HelpPrivacy1, viewmodelContentCompanyText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.HelpPrivacy2, viewmodelContentRegNoText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.helpGetintouchPhoneno, viewmodelContentGetTxt_GetInTouch_PhoneNo);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // This uses the same 0xc mask as the read above, so the text set here is always the
            // value just read.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtGeneralEntry, viewmodelGeneralEnquiryText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
