/*
 * Binds a help answer screen. It copies a label from a HelpQuestionItem and five texts from the
 * viewmodel's nested content maps into TextViews, and it sends taps on two links to the viewmodel.
 * Setters and map changes only set bits in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits and refreshes only the views whose mask matches. Each pass also
 * calls updateRegistration to move listeners onto the current outer and inner maps, and changes to
 * those maps come back through onFieldChange as new dirty bits.
 */
package com.renvetro.mobile.pt3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvetro.mobile.pt3.R;

import app.help.HelpQuestionsViewModel;

/**
 * Each of the two IndexedClickListener instances gets this binding as its callback. The indices 1
 * and 2 given to them are the sourceId values that _internalCallbackOnClick handles.
 */
public class FragmentHelpSupportAnswerBindingImpl extends FragmentHelpSupportAnswerBinding implements ui.listeners.IndexedClickListener.ClickCallback {

    /**
     * Null means this layout maps no included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout view ids to slots 7 to 12 of the 13-slot bindings array that mapBindings fills;
     * the constructor reads those slots by index.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.help_user_details, 7);
        sViewsWithIds.put(R.id.help_avatar, 8);
        sViewsWithIds.put(R.id.relatedQuest, 9);
        sViewsWithIds.put(R.id.help_question_layout, 10);
        sViewsWithIds.put(R.id.sub_list_ll, 11);
        sViewsWithIds.put(R.id.help_licensing, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // click listeners for the privacy and licence links
    @Nullable
    private final android.view.View.OnClickListener mCallback25;
    /**
     * Index 2 listener, attached to HelpPrivacy1, which reaches onLicenseClick; mCallback25 uses
     * index 1 on HelpPrivacy and reaches onPrivacyClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback26;

    /**
     * mapBindings fills a 13-slot array, so every index the private constructor reads, 0 through
     * 12, must fall inside it.
     */
    public FragmentHelpSupportAnswerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentHelpSupportAnswerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 passed here is the number of observable slots; it matches the registrations 0 and
        // 1 made in executeBindings. Slot 12 holds the view with id help_licensing, as set in
        // sViewsWithIds.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // The tags are cleared only on the views that executeBindings writes to, after their
        // references have been taken from the bindings array.
        this.HelpPrivacy.setTag(null);
        this.HelpPrivacy1.setTag(null);
        this.HelpPrivacy2.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.relatedQuestHeader.setTag(null);
        this.txtFAQHeader.setTag(null);
        this.txtLabel.setTag(null);
        // Links this binding to root, so a later bind on the same root can find it.
        setRootTag(root);
        // listeners
        mCallback25 = new ui.listeners.IndexedClickListener(this, 1);
        mCallback26 = new ui.listeners.IndexedClickListener(this, 2);
        // Setting flag 0x10 here makes the first executeBindings attach both click listeners and
        // fill every text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This assigns instead of OR-ing. 0x10 alone already lies inside all three masks used by
        // executeBindings (0x14, 0x1b and 0x10), so every view refreshes.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Returns true when any dirty bit is set. It reads under the same lock the setters write
     * under.
     */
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
     * Ids 14 and 27 go to the typed setters, and a value of the wrong type fails the cast there.
     * Any other id changes nothing and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (14 == variableId) {
            setModelObject((com.renvetro.mobile.pt3.starter.help_support.model.HelpQuestionItem) variable);
        }
        else if (27 == variableId) {
            setViewmodel((HelpQuestionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets flag 0x4, which only mask 0x14 includes. The next pass therefore rewrites txtLabel and
     * leaves the five content texts alone.
     */
    @Override
    public void setModelObject(@Nullable com.renvetro.mobile.pt3.starter.help_support.model.HelpQuestionItem ModelObject) {
        this.mModelObject = ModelObject;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    /**
     * Sets flag 0x8. For example, 0x8 & 0x1b is 0x8, so the content texts are read again, while
     * 0x8 & 0x14 and 0x8 & 0x10 are both 0, so txtLabel and the click listeners are skipped.
     */
    @Override
    public void setViewmodel(@Nullable HelpQuestionsViewModel viewmodel) {
        this.mViewmodel = viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration: 0 is the outer content map and 1 is
     * its SearchFAQ255 entry. Any other slot is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelContent((androidx.databinding.ObservableMap<String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>>) object, fieldId);
            case 1 :
                return onChangeViewmodelContentSearchFAQ255((androidx.databinding.ObservableMap<java.lang.String, java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks flag 0x1 and reports a change; every other fieldId returns false
     * without touching the flags.
     */
    private boolean onChangeViewmodelContent(androidx.databinding.ObservableMap<String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> ViewmodelContent, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }
    /**
     * Same rule as for the outer map, but it marks flag 0x2 for the inner map.
     */
    private boolean onChangeViewmodelContentSearchFAQ255(androidx.databinding.ObservableMap<java.lang.String, java.lang.String> ViewmodelContentSearchFAQ255, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock. A change that lands while the views
        // below are being written then sets fresh bits for a later pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value starts as null, so a null viewmodel, outer map or inner map, or a missing
        // key, leaves the matching TextView given null.
        java.lang.String stringViewmodelContentSearchFAQ255Txt_HelpSupport_Citi = null;
        com.renvetro.mobile.pt3.starter.help_support.model.HelpQuestionItem modelObject = mModelObject;
        java.lang.String modelObjectLabel = null;
        java.lang.String stringViewmodelContentSearchFAQ255Txt_HelpSupport_Privacy = null;
        java.lang.String stringViewmodelContentSearchFAQ255Txt_FAQ_RelatedQuestion = null;
        HelpQuestionsViewModel viewmodel = mViewmodel;
        java.lang.String stringViewmodelContentSearchFAQ255Txt_HelpSupport_CitiRegNo = null;
        androidx.databinding.ObservableMap<java.lang.String, java.lang.String> viewmodelContentSearchFAQ255 = null;
        androidx.databinding.ObservableMap<String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> viewmodelContent = null;
        java.lang.String stringViewmodelContentSearchFAQ255Txt_FAQ_Header = null;

        // Taken on invalidate-all (0x10) or a new modelObject (0x4). A null modelObject keeps the
        // label null.
        if ((dirtyFlags & 0x14L) != 0) {



                if (modelObject != null) {
                    // read modelObject.label
                    modelObjectLabel = modelObject.getLabel();
                }
        }
        // Mask 0x1b covers the outer map, the inner map, the viewmodel and invalidate-all. Any one
        // of them forces the whole chain to be read again, because the inner map is looked up
        // through the outer one.
        if ((dirtyFlags & 0x1bL) != 0) {



                if (viewmodel != null) {
                    // read viewmodel.content
                    viewmodelContent = viewmodel.contentMap;
                }
                // Re-registering on each pass moves the slot 0 listener onto whatever map is
                // current. It passes null when no viewmodel or map exists.
                updateRegistration(0, viewmodelContent);


                if (viewmodelContent != null) {
                    // read viewmodel.content.get("SearchFAQ255")
                    viewmodelContentSearchFAQ255 = viewmodelContent.get("SearchFAQ255");
                }
                // If the outer map later swaps the SearchFAQ255 entry, flag 0x1 causes this lookup
                // and registration to run again against the new inner map.
                updateRegistration(1, viewmodelContentSearchFAQ255);


                // Each key is read separately, so a key missing from the inner map yields null for
                // just that text.
                if (viewmodelContentSearchFAQ255 != null) {
                    // read viewmodel.content.get("SearchFAQ255").get("Txt_HelpSupport_Citi")
                    stringViewmodelContentSearchFAQ255Txt_HelpSupport_Citi = viewmodelContentSearchFAQ255.get("Txt_HelpSupport_Citi");
                    // read viewmodel.content.get("SearchFAQ255").get("Txt_HelpSupport_CitiRegNo")
                    stringViewmodelContentSearchFAQ255Txt_HelpSupport_CitiRegNo = viewmodelContentSearchFAQ255.get("Txt_HelpSupport_CitiRegNo");
                    // read viewmodel.content.get("SearchFAQ255").get("Txt_HelpSupport_Privacy")
                    stringViewmodelContentSearchFAQ255Txt_HelpSupport_Privacy = viewmodelContentSearchFAQ255.get("Txt_HelpSupport_Privacy");
                    // read viewmodel.content.get("SearchFAQ255").get("Txt_FAQ_Header")
                    stringViewmodelContentSearchFAQ255Txt_FAQ_Header = viewmodelContentSearchFAQ255.get("Txt_FAQ_Header");
                    // read viewmodel.content.get("SearchFAQ255").get("Txt_FAQ_RelatedQuestion")
                    stringViewmodelContentSearchFAQ255Txt_FAQ_RelatedQuestion = viewmodelContentSearchFAQ255.get("Txt_FAQ_RelatedQuestion");
                }
        }
        // The listeners do not depend on any data, so they are attached only on invalidate-all.
        if ((dirtyFlags & 0x10L) != 0) {

            this.HelpPrivacy.setOnClickListener(mCallback25);
            this.HelpPrivacy1.setOnClickListener(mCallback26);
        }
        // This uses the same mask as the reading block, so the strings computed there are always
        // the ones written here.
        if ((dirtyFlags & 0x1bL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.HelpPrivacy, stringViewmodelContentSearchFAQ255Txt_HelpSupport_Privacy);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.HelpPrivacy1, stringViewmodelContentSearchFAQ255Txt_HelpSupport_Citi);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.HelpPrivacy2, stringViewmodelContentSearchFAQ255Txt_HelpSupport_CitiRegNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.relatedQuestHeader, stringViewmodelContentSearchFAQ255Txt_FAQ_RelatedQuestion);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtFAQHeader, stringViewmodelContentSearchFAQ255Txt_FAQ_Header);
        }
        // Matches the mask that reads modelObject.getLabel().
        if ((dirtyFlags & 0x14L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtLabel, modelObjectLabel);
        }
    }

    /**
     * sourceId 1 calls onPrivacyClick and 2 calls onLicenseClick, each with the tapped view. Any
     * other id does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
        // viewmodel != null
        boolean viewmodelJavaLangObjectNull = false;
        // viewmodel
        HelpQuestionsViewModel viewmodel = mViewmodel;



        // mViewmodel is read at tap time, so a tap before setViewmodel, or after it is set to
        // null, is ignored.
        viewmodelJavaLangObjectNull = (viewmodel) != (null);
        if (viewmodelJavaLangObjectNull) {



            viewmodel.onPrivacyClick(callbackArg_0);
        }
                break;
            }
            case 2: {
        // viewmodel
        HelpQuestionsViewModel viewmodel = mViewmodel;
        // viewmodel != null
        boolean viewmodelJavaLangObjectNull = false;



        // As in case 1, a null viewmodel turns the licence tap into a no-op.
        viewmodelJavaLangObjectNull = (viewmodel) != (null);
        if (viewmodelJavaLangObjectNull) {


            viewmodel.onLicenseClick(callbackArg_0);
        }
                break;
            }
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.content
        flag 1 (0x2L): viewmodel.content.get("SearchFAQ255")
        flag 2 (0x4L): modelObject
        flag 3 (0x8L): viewmodel
        flag 4 (0x10L): null
    flag mapping end*/
}
