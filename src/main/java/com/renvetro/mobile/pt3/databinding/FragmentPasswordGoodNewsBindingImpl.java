/*
 * Keeps the link text in step with a chain of nested observable maps on the view model. Setting
 * the view model, or a change to either watched map, ORs a bit into mDirtyFlags and asks for a
 * rebind. executeBindings then takes and clears those bits under the object lock. It walks
 * viewmodel.contentMap to the "Forgotlogin_700" section and then to its "Lbl_Forgotpassword"
 * entry, and writes that string into ForgotloginLink. The two maps are watched through listener
 * slots 0 and 1, which are pointed again at the current maps on every pass.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvetro.mobile.pt3.BR;

public class FragmentPasswordGoodNewsBindingImpl extends FragmentPasswordGoodNewsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array: the done button goes to index 2 and the
        // tick image to index 3, matching the casts in the private constructor. Index 0 is the
        // root and index 1 the link text view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.doneButton, 2);
        sViewsWithIds.put(R.id.imgTick, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentPasswordGoodNewsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills four slots, indices 0 to 3, before the private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentPasswordGoodNewsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The two local field slots back the two watched maps. The views follow in slot order 1,
        // 2, 3.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[1]
            , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[2]
            , (com.renvetro.mobile.framework.ui.views.CitiConfirmationView) bindings[3]
            );
        this.ForgotloginLink.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty at once so the first pass sets the link text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with flag 3 alone. Any nonzero bit is enough, because
                // executeBindings tests against the mask 0xf and then redoes the whole text chain.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for BR.viewmodel. Any other id is left unset and reported as false.
        boolean variableSet = true;
        if (BR.viewmodel == variableId) {
            // The cast throws ClassCastException if an object of another type is passed under this
            // id.
            setViewmodel((com.renvetro.mobile.pt3.starter.authentication.viewmodel.PasswordGoodNewsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.renvetro.mobile.pt3.starter.authentication.viewmodel.PasswordGoodNewsViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Flag 2 marks the view model itself. ORing keeps any bits from map changes that are
            // not yet bound.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the outer content map and slot 1 the "Forgotlogin_700" inner map, as
        // registered in executeBindings. Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelContent((androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>>) object, fieldId);
            case 1 :
                return onChangeViewmodelContentForgotlogin700((androidx.databinding.ObservableMap<java.lang.String, java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelContent(androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> ViewmodelContent, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change (BR._all) counts. Any other field id returns false and
            // leaves the flags as they are.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewmodelContentForgotlogin700(androidx.databinding.ObservableMap<java.lang.String, java.lang.String> ViewmodelContentForgotlogin700, int fieldId) {
        switch (fieldId) {
            case BR._all: {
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
        synchronized(this) {
            // Copying and then zeroing under the lock means a change that arrives during this pass
            // sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> viewmodelContent = null;
        java.lang.String viewmodelContentForgotlogin700Lbl_Forgotpassword = null;
        com.renvetro.mobile.pt3.starter.authentication.viewmodel.PasswordGoodNewsViewModel viewmodel = mViewmodel;
        androidx.databinding.ObservableMap<java.lang.String, java.lang.String> viewmodelContentForgotlogin700 = null;

        // Every flag lies inside 0xf, so any pending bit reruns the whole chain. For example,
        // setting only the view model gives 0x4, and 0x4 & 0xf is 0x4, which is nonzero.
        if ((dirtyFlags & 0xfL) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.content
                    viewmodelContent = viewmodel.contentMap;
                }
                // Points slot 0 at the current outer map, so its changes come back through
                // onFieldChange as slot 0 and set flag 0x1.
                updateRegistration(0, viewmodelContent);

                // A missing view model or map leaves the text null, and each later read is
                // skipped.
                if (viewmodelContent != null) {
                    // read viewmodel.content.get("Forgotlogin_700")
                    viewmodelContentForgotlogin700 = viewmodelContent.get("Forgotlogin_700");
                }
                // Points slot 1 at the current inner map, which can be a different object after
                // the outer map changed.
                updateRegistration(1, viewmodelContentForgotlogin700);

                if (viewmodelContentForgotlogin700 != null) {
                    // read viewmodel.content.get("Forgotlogin_700").get("Lbl_Forgotpassword")
                    viewmodelContentForgotlogin700Lbl_Forgotpassword = viewmodelContentForgotlogin700.get("Lbl_Forgotpassword");
                }
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // Uses the same mask as the read, so the text is written on every pass. It is written
            // as null when any step of the chain was missing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ForgotloginLink, viewmodelContentForgotlogin700Lbl_Forgotpassword);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.content
        flag 1 (0x2L): viewmodel.content.Forgotlogin_700
        flag 2 (0x4L): viewmodel
        flag 3 (0x8L): null
    flag mapping end*/
}
