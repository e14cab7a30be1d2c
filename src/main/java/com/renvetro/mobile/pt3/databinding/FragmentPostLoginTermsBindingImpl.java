/*
 * Binds a terms screen's title and two button labels to strings held in a viewmodel's nested
 * observable content map, and sends the two button clicks back to that viewmodel. setViewmodel and
 * the two map watchers set bits in mDirtyFlags and ask for a rebind; executeBindings then takes
 * and clears those bits under the lock and writes texts and listeners into the views. The local
 * field ids passed to updateRegistration must match the cases in onFieldChange: id 0 watches the
 * "LoginTNC_100" inner map and id 1 watches contentMap itself.
 */
package com.renvetro.mobile.pt3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.pt3.R;

import ui.listeners.IndexedClickListener;

public class FragmentPostLoginTermsBindingImpl extends FragmentPostLoginTermsBinding implements IndexedClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views that have only an id and no bound expression are mapped here to their slots in the
        // bindings array; the views in slots 0 to 3 are found through their layout tags instead.
        sViewsWithIds.put(R.id.ivCitiLogoBlue, 4);
        sViewsWithIds.put(R.id.wvTnC, 5);
        sViewsWithIds.put(R.id.btnAcceptLayout, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // callback impls
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback7;
    // all bits set: every binding starts dirty
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentPostLoginTermsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 is the size of the bindings array, one slot for each view index 0 to 6 used below,
        // with the root RelativeLayout in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentPostLoginTermsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of watched observables, matching the two ids given to
        // updateRegistration; the other arguments hand array slots to the superclass fields, for
        // example slot 2 becomes acceptButton and slot 3 declineButton.
        super(bindingComponent, root, 2
            , (com.renvetro.mobile.framework.ui.views.CitiButton) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (com.renvetro.mobile.framework.ui.views.CitiButton) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.webkit.WebView) bindings[5]
            );
        // Clears the tags that were used to find these views, since the lookup is done.
        this.acceptButton.setTag(null);
        this.declineButton.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTermsAndCondTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new IndexedClickListener(this, 2);
        // Source id 2 belongs to the decline listener and id 1 to the accept listener, as wired in
        // executeBindings; _internalCallbackOnClick switches on these same numbers, so they must
        // stay in step.
        mCallback6 = new IndexedClickListener(this, 1);
        // Comes after both listeners exist, because the first binding pass attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with flag 3 alone; 0x8 & 0xf is nonzero and
                // 0x8 & 0x8 is nonzero, so the next pass both rewrites the texts and attaches the
                // click listeners.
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
        // 27 is the same id raised by notifyPropertyChanged in setViewmodel; any other id returns
        // false so the caller knows the value was not taken, and a non-LoginViewModel2 value under
        // id 27 fails the cast.
        if (27 == variableId) {
            setViewmodel((com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginViewModel2 Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Flag 2 alone passes the 0xf test but not the 0x8 test, so a new viewmodel, even
            // null, reloads the texts without reattaching the listeners.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration; returning true makes the library
        // schedule a rebind, while false ignores the change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelContentLoginTNC100((androidx.databinding.ObservableMap<java.lang.String, java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewmodelContent((androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelContentLoginTNC100(androidx.databinding.ObservableMap<java.lang.String, java.lang.String> ViewmodelContentLoginTNC100, int fieldId) {
        // field id 0 stands for any change of the observable
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // 0x1 passes the 0xf test, so any change inside the inner map refreshes all three
            // texts, not only the entry that changed.
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelContent(androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> ViewmodelContent, int fieldId) {
        // field id 0 stands for any change of the observable
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            // A change to the outer map sets 0x2, which makes the next pass look up "LoginTNC_100"
            // again and move the id 0 watch to whatever inner map is now stored there.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the flags inside the lock, so a change reported while the views
            // are being written sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.String ViewmodelContentLoginTNC100Lbl_LoginTNC_100_Decline = null;
        java.lang.String ViewmodelContentLoginTNC100Lbl_LoginTNC_100_Accept = null;
        java.lang.String ViewmodelContentLoginTNC100Txt_LoginTNC_100_Title = null;
        androidx.databinding.ObservableMap<java.lang.String, java.lang.String> ViewmodelContentLoginTNC100 = null;
        androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> ViewmodelContent = null;
        com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginViewModel2 viewmodel = mViewmodel;


        // The 0xf mask covers all four flags, so any dirty bit, even only the listener flag,
        // rereads the whole chain from viewmodel down to the three strings.
        if ((dirtyFlags & 0xfL) != 0) {
            // read viewmodel.contentMap
            ViewmodelContent = null;
            if (viewmodel != null) {
                // read viewmodel.contentMap
                ViewmodelContent = viewmodel.contentMap;
            }
            // Moves the id 1 watch to the current contentMap; with a null viewmodel this passes
            // null, which stops watching the previous map.
            updateRegistration(1, ViewmodelContent);
            ViewmodelContentLoginTNC100 = null;
            if (ViewmodelContent != null) {
                // read viewmodel.contentMap.get("LoginTNC_100")
                ViewmodelContentLoginTNC100 = ViewmodelContent.get("LoginTNC_100");
            }
            // Runs even when the entry is absent, so the id 0 watch always follows the current
            // inner map, and a later put of that entry still reaches onFieldChange through id 1.
            updateRegistration(0, ViewmodelContentLoginTNC100);


            // When the inner map is missing, all three strings stay null and are still passed to
            // the views below.
            if (ViewmodelContentLoginTNC100 != null) {
                // read viewmodel.contentMap.get("LoginTNC_100").get("Lbl_LoginTNC_100_Decline")
                ViewmodelContentLoginTNC100Lbl_LoginTNC_100_Decline = ViewmodelContentLoginTNC100.get("Lbl_LoginTNC_100_Decline");
                // read viewmodel.contentMap.get("LoginTNC_100").get("Lbl_LoginTNC_100_Accept")
                ViewmodelContentLoginTNC100Lbl_LoginTNC_100_Accept = ViewmodelContentLoginTNC100.get("Lbl_LoginTNC_100_Accept");
                // read viewmodel.contentMap.get("LoginTNC_100").get("Txt_LoginTNC_100_Title")
                ViewmodelContentLoginTNC100Txt_LoginTNC_100_Title = ViewmodelContentLoginTNC100.get("Txt_LoginTNC_100_Title");
            }
        }
        // Uses the same mask as the read block, so the views always receive the values read in
        // this same pass.
        if ((dirtyFlags & 0xfL) != 0) {

            this.acceptButton.setButtonText(ViewmodelContentLoginTNC100Lbl_LoginTNC_100_Accept);
            this.declineButton.setButtonText(ViewmodelContentLoginTNC100Lbl_LoginTNC_100_Decline);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTermsAndCondTitle, ViewmodelContentLoginTNC100Txt_LoginTNC_100_Title);
        }
        // Only invalidateAll sets flag 3, so listeners are attached on the first pass and after a
        // full invalidation, not on every content change.
        if ((dirtyFlags & 0x8L) != 0) {

            this.acceptButton.setOnClickListener(mCallback6);
            this.declineButton.setOnClickListener(mCallback7);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewmodel != null
        boolean viewmodelJavaLangObjectNull = false;
        // viewmodel
        com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginViewModel2 viewmodel = mViewmodel;



        // With no viewmodel a click does nothing.
        viewmodelJavaLangObjectNull = (viewmodel) != (null);
        if (viewmodelJavaLangObjectNull) {



            // Ids other than 1 and 2 match no case and are dropped.
            switch(sourceId) {
                case 2: {
                    viewmodel.triggerFco();
                    break;
                }
                case 1: {
                    viewmodel.triggerProceed();
                    break;
                }
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewmodel.contentMap.get("LoginTNC_100")
        flag 1 (0x2L): viewmodel.contentMap
        flag 2 (0x4L): viewmodel
        flag 3 (0x8L): null
    flag mapping end*/
}
