/*
 * Fills six text views on the saved-user-id screen with strings from the view model's two-level
 * observable map. It refreshes them when the view model, the outer map or its "Saveduserid_200"
 * inner map changes. The constructor gathers the layout's views into a 23-slot array, hands them
 * to the base class and calls invalidateAll, which schedules the first executeBindings. The
 * view-model setter and the two map callbacks only set bits in mDirtyFlags and ask for a rebind.
 * executeBindings later takes and clears those bits under the same lock, looks up the strings and
 * writes them into the views.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentSavedUserIdBindingImpl extends FragmentSavedUserIdBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to their slot in the bindings array. Slots 7 to 22 are views reached only
        // by id. Slots 0 to 6 are not listed, so mapBindings fills them from the views' binding
        // tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bgLayout, 7);
        sViewsWithIds.put(R.id.rlSavedUserId, 8);
        sViewsWithIds.put(R.id.bgImage, 9);
        sViewsWithIds.put(R.id.svSavedUserId, 10);
        sViewsWithIds.put(R.id.llSavedUserId, 11);
        sViewsWithIds.put(R.id.edittxtTitle, 12);
        sViewsWithIds.put(R.id.userIdButtonContainer, 13);
        sViewsWithIds.put(R.id.edittxtUserid, 14);
        sViewsWithIds.put(R.id.done, 15);
        sViewsWithIds.put(R.id.footerLayout, 16);
        sViewsWithIds.put(R.id.footerSeparator, 17);
        sViewsWithIds.put(R.id.footerLabels, 18);
        sViewsWithIds.put(R.id.LinkSignonLanguage, 19);
        sViewsWithIds.put(R.id.languageLink, 20);
        sViewsWithIds.put(R.id.LinkSignonCopyright, 21);
        sViewsWithIds.put(R.id.LinkSignonSupport, 22);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * mapBindings walks the root's view tree into a 23-entry array, and the private constructor
     * unpacks it. 23 is one more than the highest slot used, 22.
     */
    public FragmentSavedUserIdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentSavedUserIdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is how many observables this binding can watch at once: local field 0 is the outer
        // content map and local field 1 is its "Saveduserid_200" entry. Array entries are passed
        // in the base constructor's parameter order, not slot order.
        super(bindingComponent, root, 2
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ScrollView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (com.renvetro.mobile.framework.ui.views.CitiSelectableTransButton) bindings[13]
            );
        // Clears the binding tags of the seven tag-mapped views, slots 0 to 6, now that each is
        // held in a field.
        this.TxtSignon210Copyright.setTag(null);
        this.alternateuserLink.setTag(null);
        this.learnmoreLink.setTag(null);
        // Slot 0 is the layout root. It has no public field in the base class, so it is kept here.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.supportLink.setTag(null);
        this.titleMain.setTag(null);
        this.titleSub.setTag(null);
        setRootTag(root);
        // Marks all bindings dirty so the first executeBindings writes every text view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: bit 3 alone stands for "everything". Every
                // test in executeBindings uses mask 0xf, which includes bit 3.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock the setter and change callbacks use to raise bits.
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
        // 27 is the variable id of this layout's view model. Any other id is refused with false so
        // the caller can look elsewhere.
        if (27 == variableId) {
            setViewmodel((com.renvetro.mobile.pt3.starter.authentication.viewmodel.SaveUserIdViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.renvetro.mobile.pt3.starter.authentication.viewmodel.SaveUserIdViewModel Viewmodel) {
        // The field is set before bit 2 is raised and the rebind requested, so the next
        // executeBindings reads the new view model. A null view model is accepted and later binds
        // null to all six views.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies listeners watching property 27 of this binding, then schedules the rebind.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings. Returning true
        // tells the base class to schedule a rebind; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelContent((androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>>) object, fieldId);
            case 1 :
                return onChangeViewmodelContentSaveduserid200((androidx.databinding.ObservableMap<java.lang.String, java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelContent(androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> ViewmodelContent, int fieldId) {
        // Only fieldId 0 counts as a change and raises bit 0. Any other id returns false and
        // triggers no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelContentSaveduserid200(androidx.databinding.ObservableMap<java.lang.String, java.lang.String> ViewmodelContentSaveduserid200, int fieldId) {
        // Same rule for the inner "Saveduserid_200" map, raising bit 1.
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
        // The flags are copied and zeroed under the lock. A change that arrives while the views
        // below are being written raises fresh bits and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.renvetro.mobile.pt3.starter.authentication.viewmodel.SaveUserIdViewModel viewmodel = mViewmodel;
        java.lang.String viewmodelContentSaveduserid200Txt200Safetiptitle1 = null;
        java.lang.String viewmodelContentSaveduserid200Txt200Safetipdesc1 = null;
        androidx.databinding.ObservableMap<java.lang.String, java.lang.String> viewmodelContentSaveduserid200 = null;
        java.lang.String viewmodelContentSaveduserid200TxtSupport = null;
        java.lang.String viewmodelContentSaveduserid200TxtSignon200Alternateuser = null;
        java.lang.String viewmodelContentSaveduserid200TxtSignon210Learnmore = null;
        java.lang.String viewmodelContentSaveduserid200TxtSignon210Copyright = null;
        androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> viewmodelContent = null;

        // Mask 0xf covers all four flags, so any single change re-reads the whole chain. Example:
        // after setViewmodel, dirtyFlags is 0x4, 0x4 & 0xf is 4, and all six strings are looked up
        // again.
        if ((dirtyFlags & 0xfL) != 0) {


                if (viewmodel != null) {
                    // read viewmodel.content
                    viewmodelContent = viewmodel.contentMap;
                }
                // Moves slot 0's listener to the map just read. With a null view model this passes
                // null, which stops watching the previous map.
                updateRegistration(0, viewmodelContent);


                if (viewmodelContent != null) {
                    // read viewmodel.content[Saveduserid_200]
                    viewmodelContentSaveduserid200 = viewmodelContent.get("Saveduserid_200");
                }
                // The inner map is watched on its own, so changes inside it raise bit 1 even when
                // the outer map is untouched.
                updateRegistration(1, viewmodelContentSaveduserid200);


                // If either map level is missing, all six strings stay null and the views below
                // receive null text.
                if (viewmodelContentSaveduserid200 != null) {
                    // read viewmodel.content[Saveduserid_200][Txt_Saveduserid_200_Desc1]
                    viewmodelContentSaveduserid200Txt200Safetipdesc1 = viewmodelContentSaveduserid200.get("Txt_Saveduserid_200_Desc1");
                    // read viewmodel.content[Saveduserid_200][Txt_Support]
                    viewmodelContentSaveduserid200TxtSupport = viewmodelContentSaveduserid200.get("Txt_Support");
                    // read viewmodel.content[Saveduserid_200][Txt_Saveduserid_200_alternateuser]
                    viewmodelContentSaveduserid200TxtSignon200Alternateuser = viewmodelContentSaveduserid200.get("Txt_Saveduserid_200_alternateuser");
                    // read viewmodel.content[Saveduserid_200][Txt_Signon_learnmore]
                    viewmodelContentSaveduserid200TxtSignon210Learnmore = viewmodelContentSaveduserid200.get("Txt_Signon_learnmore");
                    // read viewmodel.content[Saveduserid_200][Txt_Copyright]
                    viewmodelContentSaveduserid200TxtSignon210Copyright = viewmodelContentSaveduserid200.get("Txt_Copyright");
                    // read viewmodel.content[Saveduserid_200][Txt_Saveduserid_200_Title1]
                    viewmodelContentSaveduserid200Txt200Safetiptitle1 = viewmodelContentSaveduserid200.get("Txt_Saveduserid_200_Title1");
                }
        }
        // Uses the same mask as the read block, so the views are written on every pass that looked
        // the strings up. Title1 goes to titleMain and Desc1 to titleSub.
        if ((dirtyFlags & 0xfL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.TxtSignon210Copyright, viewmodelContentSaveduserid200TxtSignon210Copyright);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.alternateuserLink, viewmodelContentSaveduserid200TxtSignon200Alternateuser);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.learnmoreLink, viewmodelContentSaveduserid200TxtSignon210Learnmore);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.supportLink, viewmodelContentSaveduserid200TxtSupport);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleMain, viewmodelContentSaveduserid200Txt200Safetiptitle1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleSub, viewmodelContentSaveduserid200Txt200Safetipdesc1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.content
        flag 1 (0x2L): viewmodel.content[Saveduserid_200]
        flag 2 (0x4L): viewmodel
        flag 3 (0x8L): null
    flag mapping end*/
}
