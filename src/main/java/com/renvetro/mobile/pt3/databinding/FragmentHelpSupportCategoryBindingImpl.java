/*
 * Implements the help category binding. It maps the layout's views into an array, listens to the
 * view model's nested content maps, and copies strings from those maps and the item label into
 * TextViews. Setting a variable or a change in a watched map ORs a bit into mDirtyFlags and
 * requests a rebind. executeBindings later snapshots and clears those bits and updates only the
 * views whose inputs changed. Bit 0x1 marks the outer content map, 0x2 its SearchFAQ200 entry, 0x4
 * the model object, 0x8 the view model and 0x10 a full invalidation.
 */
package com.renvetro.mobile.pt3.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.pt3.BR;
import com.renvetro.mobile.pt3.R;

public class FragmentHelpSupportCategoryBindingImpl extends FragmentHelpSupportCategoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by ID sit at array slots 7 to 11. Slots 0 to 6 hold the bound views, which
        // mapBindings locates by their binding tags rather than by ID.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 7);
        sViewsWithIds.put(R.id.helpFaqBack, 8);
        sViewsWithIds.put(R.id.HelpRCCategories, 9);
        sViewsWithIds.put(R.id.bottomLayout, 10);
        sViewsWithIds.put(R.id.HelpLicensing, 11);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView subtitleText;
    @NonNull
    private final TextView categoryListText;

    public FragmentHelpSupportCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the bindings array length, one slot for each mapped view from 0 through 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentHelpSupportCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            );
        // The binding tags were needed only to locate these views, so clearing them resets each
        // view's tag to null.
        this.HelpPrivacy.setTag(null);
        this.HelpPrivacy1.setTag(null);
        this.HelpPrivacy2.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        this.subtitleText = (android.widget.TextView) bindings[2];
        this.subtitleText.setTag(null);
        this.categoryListText = (android.widget.TextView) bindings[3];
        this.categoryListText.setTag(null);
        // setRootTag links the root view to this binding. invalidateAll schedules the first full
        // pass, so every binding runs once even while both variables are still null.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone is enough because every mask in executeBindings (0x14 and 0x1b)
                // includes it, so each view is rebound.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones start value, means executeBindings has work
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for an ID this layout does not declare, so a caller setting variables
        // generically can tell the value was ignored.
        if (BR.modelObject == variableId) {
            setModelObject((com.renvetro.mobile.pt3.starter.help_support.model.HelpGroupItem) variable);
        }
        else if (BR.viewmodel == variableId) {
            setViewmodel((app.help.HelpGroupsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModelObject(@Nullable com.renvetro.mobile.pt3.starter.help_support.model.HelpGroupItem ModelObject) {
        this.mModelObject = ModelObject;
        synchronized(this) {
            // Only bit 0x4 is set. That selects the label read and the subtitle update but none of
            // the content-map texts.
            mDirtyFlags |= 0x4L;
        }
        // Listeners on this bindable property are told first. Then a rebind is requested, which
        // the library runs later as one executeBindings pass.
        notifyPropertyChanged(BR.modelObject);
        super.requestRebind();
    }
    @Override
    public void setViewmodel(@Nullable app.help.HelpGroupsViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the view model's outer content map and 1 is its SearchFAQ200 entry,
        // matching the slots passed to updateRegistration. Any other ID reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelContent((androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>>) object, fieldId);
            case 1 :
                return onChangeViewmodelContentSearchFAQ200((androidx.databinding.ObservableMap<java.lang.String, java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelContent(androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> ViewmodelContent, int fieldId) {
        // Map callbacks arrive as BR._all. Returning true makes the base class request a rebind,
        // while other field IDs are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelContentSearchFAQ200(androidx.databinding.ObservableMap<java.lang.String, java.lang.String> ViewmodelContentSearchFAQ200, int fieldId) {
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
        // Flags are snapshot and cleared under the same lock the setters use, so a bit set during
        // this pass survives for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.renvetro.mobile.pt3.starter.help_support.model.HelpGroupItem modelObject = mModelObject;
        java.lang.String modelObjectGetLabel = null;
        app.help.HelpGroupsViewModel viewmodel = mViewmodel;
        java.lang.String viewmodelContentGetTxt_HelpSupport_Privacy = null;
        java.lang.String viewmodelContentRegNoText = null;
        java.lang.String viewmodelContentSearchFAQ200GetTxt_FAQ_CategoryList = null;
        androidx.databinding.ObservableMap<java.lang.String, java.lang.String> viewmodelContentSearchFAQ200 = null;
        java.lang.String viewmodelContentCompanyText = null;
        java.lang.String viewmodelContentGetTxt_FAQ_Header = null;
        androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> viewmodelContent = null;

        // 0x14 is the model object bit 0x4 plus the invalidation bit 0x10. A null model object
        // leaves the label null.
        if ((dirtyFlags & 0x14L) != 0) {



                if (modelObject != null) {
                    // read modelObject.label
                    modelObjectGetLabel = modelObject.getLabel();
                }
        }
        // 0x1b covers 0x1, 0x2, 0x8 and 0x10, which is every bit except the model object. For
        // example, after setModelObject alone the flags are 0x4, 0x4 & 0x1b is 0, and these map
        // reads are skipped.
        if ((dirtyFlags & 0x1bL) != 0) {

                        if (viewmodel != null) {
                            // read viewmodel.content
                            viewmodelContent = viewmodel.content;
                        }
                        // Registering under slot 0 moves the listener to the current outer map.
                        // Passing null, as happens when the view model is null, drops the old
                        // listener.
                        updateRegistration(0, viewmodelContent);


                        if (viewmodelContent != null) {
                            // read viewmodel.content[SearchFAQ200]
                            viewmodelContentSearchFAQ200 = viewmodelContent.get("SearchFAQ200");
                        }
                        // The inner map gets its own registration because entries changing inside
                        // it do not notify the outer map's listener.
                        updateRegistration(1, viewmodelContentSearchFAQ200);


                        // A missing key yields null from get, and that null reaches setText below
                        // just as an absent map does.
                        if (viewmodelContentSearchFAQ200 != null) {
                            // read viewmodel.content[SearchFAQ200][Txt_FAQ_Header]
                            viewmodelContentGetTxt_FAQ_Header = viewmodelContentSearchFAQ200.get("Txt_FAQ_Header");
                            // read viewmodel.content[SearchFAQ200][Txt_HelpSupport_Privacy]
                            viewmodelContentGetTxt_HelpSupport_Privacy = viewmodelContentSearchFAQ200.get("Txt_HelpSupport_Privacy");
                            viewmodelContentRegNoText = viewmodelContentSearchFAQ200.get("Txt_HelpSupport_CitiRegNo");
                            // read viewmodel.content[SearchFAQ200][Txt_FAQ_CategoryList]
                            viewmodelContentSearchFAQ200GetTxt_FAQ_CategoryList = viewmodelContentSearchFAQ200.get("Txt_FAQ_CategoryList");
                            viewmodelContentCompanyText = viewmodelContentSearchFAQ200.get("Txt_HelpSupport_Citi");
                        }
            }
        if ((dirtyFlags & 0x1bL) != 0) {

            // These five views are rebound together whenever any input to the content texts
            // changed. With a null view model or map, each receives null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.HelpPrivacy, viewmodelContentGetTxt_HelpSupport_Privacy);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.HelpPrivacy1, viewmodelContentCompanyText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.HelpPrivacy2, viewmodelContentRegNoText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewmodelContentGetTxt_FAQ_Header);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.categoryListText, viewmodelContentSearchFAQ200GetTxt_FAQ_CategoryList);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // The subtitle follows only the model object's label. Content-map bits 0x1 and 0x2
            // fall outside 0x14, so map changes never reach it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, modelObjectGetLabel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
