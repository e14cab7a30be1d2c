/*
 * Binds the post-login terms layout. All eight child views are found by id and none has a bound
 * expression, so executeBindings only clears the flags. setViewmodel stores the model for
 * getViewmodel and does not set a flag, because no view reads from it.
 */
package com.renvetro.mobile.pt3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginTncViewModel;

public class FragmentPostLoginTermsAndConditionsBindingImpl extends FragmentPostLoginTermsAndConditionsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Child ids take slots 1 to 8. Slot 0 is the root RelativeLayout, found by its binding
        // tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wv_tnc, 1);
        sViewsWithIds.put(R.id.accept_tnc_ll, 2);
        sViewsWithIds.put(R.id.dividerll, 3);
        sViewsWithIds.put(R.id.tnc_check_box, 4);
        sViewsWithIds.put(R.id.tnc_label, 5);
        sViewsWithIds.put(R.id.btnAcceptLayout, 6);
        sViewsWithIds.put(R.id.secondaryButton, 7);
        sViewsWithIds.put(R.id.primaryButton, 8);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentPostLoginTermsAndConditionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root plus the eight views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentPostLoginTermsAndConditionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order follows the superclass constructor's parameters. For example, the web
        // view is cast from slot 1 but passed last.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (com.renvetro.mobile.framework.ui.views.PrimaryButton) bindings[8]
            , (com.renvetro.mobile.framework.ui.views.SecondaryButton) bindings[7]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.webkit.WebView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Only the root carries a binding tag, so only its tag is cleared.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only flag in use, and it only makes hasPendingBindings true until the
                // first pass.
                mDirtyFlags = 0x2L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27 is this layout's id for viewmodel. Any other id returns false.
        if (27 == variableId) {
            setViewmodel((LoginTncViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    public void setViewmodel(@Nullable LoginTncViewModel Viewmodel) {
        // No flag is set and no rebind is requested, so a new model changes no view.
        this.mViewmodel = Viewmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so the pass only resets the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): null
    flag mapping end*/
}
