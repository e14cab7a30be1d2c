/*
 * Binds the pre-login terms title, body text and accept label to strings under the
 * "ApplaunchTNC_100" entry of a viewmodel's nested observable content map, and sends accept clicks
 * to the viewmodel's triggerProceed. setViewmodel and the two map watchers set bits in mDirtyFlags
 * and request a rebind; executeBindings snapshots and clears the bits under the lock, rereads the
 * chain and writes the views. Here local field id 0 watches contentMap and id 1 watches the inner
 * map, so each onFieldChange case must follow this class's own updateRegistration calls.
 */
package com.renvetro.mobile.pt3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.pt3.R;

import ui.listeners.IndexedClickListener;

public class FragmentPreLoginTermsBindingImpl extends FragmentPreLoginTermsBinding implements IndexedClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 6 hold views found by id alone; slots 1 to 3 are the views that carry bound
        // expressions.
        sViewsWithIds.put(R.id.ivCitiLogoBlue, 4);
        sViewsWithIds.put(R.id.svTermsAndCondPre, 5);
        sViewsWithIds.put(R.id.btnAcceptLayout, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // callback impls
    private final android.view.View.OnClickListener mCallback5;
    // all bits set: every binding starts dirty
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentPreLoginTermsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover view indexes 0 to 6, with the root RelativeLayout in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentPreLoginTermsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the superclass parameter order: slot 3 becomes acceptButton, slot
        // 2 the content text and slot 1 the title.
        super(bindingComponent, root, 2
            , (com.renvetro.mobile.framework.ui.views.CitiButton) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ScrollView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags that were used to find these views, since the lookup is done.
        this.acceptButton.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTermsAndCondContent.setTag(null);
        this.tvTermsAndCondTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the listener bit is set, yet 0x8 & 0xf is nonzero, so the first pass also
                // fills all three texts.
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
        // Matches the id raised in setViewmodel; any other id leaves mViewmodel untouched and
        // reports false.
        if (27 == variableId) {
            setViewmodel((com.renvetro.mobile.pt3.starter.authentication.viewmodel.ContentStatusViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.renvetro.mobile.pt3.starter.authentication.viewmodel.ContentStatusViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // 0x4 & 0xf is nonzero and 0x4 & 0x8 is zero, so a new viewmodel reloads the texts
            // while the existing click listener stays in place.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case numbers mirror the ids passed to updateRegistration in executeBindings: 0 for
        // contentMap, 1 for the "ApplaunchTNC_100" map.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelContent((androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>>) object, fieldId);
            case 1 :
                return onChangeViewmodelContentApplaunchTNC100((androidx.databinding.ObservableMap<java.lang.String, java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelContent(androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> ViewmodelContent, int fieldId) {
        // field id 0 stands for any change of the observable
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true leads to a rebind that looks up "ApplaunchTNC_100" again and moves
            // the id 1 watch to the inner map now stored there.
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelContentApplaunchTNC100(androidx.databinding.ObservableMap<java.lang.String, java.lang.String> ViewmodelContentApplaunchTNC100, int fieldId) {
        // field id 0 stands for any change of the observable
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            // A change to any entry of the inner map sets 0x2 and refreshes all three texts, not
            // only the one that changed.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock means a change that arrives while the views
            // are being written sets a new bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.String ViewmodelContentApplaunchTNC100Txt_ApplaunchTNC_100_Desc = null;
        java.lang.String ViewmodelContentApplaunchTNC100Txt_ApplaunchTNC_100_Title = null;
        java.lang.String ViewmodelContentApplaunchTNC100Lbl_ApplaunchTNC_100_Accept = null;
        androidx.databinding.ObservableMap<java.lang.String, java.lang.String> ViewmodelContentApplaunchTNC100 = null;
        androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> ViewmodelContent = null;
        com.renvetro.mobile.pt3.starter.authentication.viewmodel.ContentStatusViewModel viewmodel = mViewmodel;


        // Any of the four bits passes the 0xf mask, so every pass rereads the full chain.
        if ((dirtyFlags & 0xfL) != 0) {
            // read viewmodel.contentMap
            ViewmodelContent = null;
            if (viewmodel != null) {
                // read viewmodel.contentMap
                ViewmodelContent = viewmodel.contentMap;
            }
            // With a null viewmodel this registers null, which stops watching the previous content
            // map.
            updateRegistration(0, ViewmodelContent);
            ViewmodelContentApplaunchTNC100 = null;
            if (ViewmodelContent != null) {
                // read viewmodel.contentMap.get("ApplaunchTNC_100")
                ViewmodelContentApplaunchTNC100 = ViewmodelContent.get("ApplaunchTNC_100");
            }
            // Runs even when the entry is absent, so the watch always matches the current inner
            // map or is dropped.
            updateRegistration(1, ViewmodelContentApplaunchTNC100);


            // With no inner map all three strings stay null and are still written to the views
            // below.
            if (ViewmodelContentApplaunchTNC100 != null) {
                // read viewmodel.contentMap.get("ApplaunchTNC_100").get("Txt_ApplaunchTNC_100_Desc")
                ViewmodelContentApplaunchTNC100Txt_ApplaunchTNC_100_Desc = ViewmodelContentApplaunchTNC100.get("Txt_ApplaunchTNC_100_Desc");
                // read viewmodel.contentMap.get("ApplaunchTNC_100").get("Txt_ApplaunchTNC_100_Title")
                ViewmodelContentApplaunchTNC100Txt_ApplaunchTNC_100_Title = ViewmodelContentApplaunchTNC100.get("Txt_ApplaunchTNC_100_Title");
                // read viewmodel.contentMap.get("ApplaunchTNC_100").get("Lbl_ApplaunchTNC_100_Accept")
                ViewmodelContentApplaunchTNC100Lbl_ApplaunchTNC_100_Accept = ViewmodelContentApplaunchTNC100.get("Lbl_ApplaunchTNC_100_Accept");
            }
        }
        if ((dirtyFlags & 0xfL) != 0) {

            this.acceptButton.setButtonText(ViewmodelContentApplaunchTNC100Lbl_ApplaunchTNC_100_Accept);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTermsAndCondContent, ViewmodelContentApplaunchTNC100Txt_ApplaunchTNC_100_Desc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTermsAndCondTitle, ViewmodelContentApplaunchTNC100Txt_ApplaunchTNC_100_Title);
        }
        // Only invalidateAll sets 0x8, so the listener is attached on the first pass and after
        // full invalidation only.
        if ((dirtyFlags & 0x8L) != 0) {

            this.acceptButton.setOnClickListener(mCallback5);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewmodel != null
        boolean viewmodelJavaLangObjectNull = false;
        // viewmodel
        com.renvetro.mobile.pt3.starter.authentication.viewmodel.ContentStatusViewModel viewmodel = mViewmodel;



        viewmodelJavaLangObjectNull = (viewmodel) != (null);
        // With no viewmodel the click is ignored.
        if (viewmodelJavaLangObjectNull) {


            viewmodel.triggerProceed();
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewmodel.contentMap
        flag 1 (0x2L): viewmodel.contentMap.get("ApplaunchTNC_100")
        flag 2 (0x4L): viewmodel
        flag 3 (0x8L): null
    flag mapping end*/
}
