/*
 * Concrete binding for the login bottom sheet. The public constructor asks
 * ViewDataBinding.mapBindings to walk the inflated view tree once and collect the views into a
 * 22-slot array, and the private constructor casts each slot into the matching superclass field.
 * Views with ids are placed by the sViewsWithIds table, while slots 0 and 1 have no entry in it.
 * The layout declares no variables or observed fields, so the dirty flag only records whether a
 * rebind is pending, and executeBindings has no view updates to apply.
 */
package com.renvetro.mobile.pt3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.pt3.R;

public class OdysseyBottomSheetLoginNew24BindingImpl extends OdysseyBottomSheetLoginNew24Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; for example,
        // R.id.odysseyLoginButton goes to slot 20, which the private constructor casts to
        // CUCiruclarProgressButton and passes on as odysseyLoginButton.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.loader, 2);
        sViewsWithIds.put(R.id.odysseyLoginTextInputSipedittxt, 3);
        sViewsWithIds.put(R.id.container, 4);
        sViewsWithIds.put(R.id.imageView, 5);
        sViewsWithIds.put(R.id.titleTextView, 6);
        sViewsWithIds.put(R.id.userIDTv, 7);
        sViewsWithIds.put(R.id.txtUserID, 8);
        sViewsWithIds.put(R.id.txtUserError, 9);
        sViewsWithIds.put(R.id.lblUsername, 10);
        sViewsWithIds.put(R.id.txtPassword, 11);
        sViewsWithIds.put(R.id.llErrorMsg, 12);
        sViewsWithIds.put(R.id.txtErrorMsg, 13);
        sViewsWithIds.put(R.id.llNewForgot, 14);
        sViewsWithIds.put(R.id.tvNewForgot, 15);
        sViewsWithIds.put(R.id.llSwitchProfile, 16);
        sViewsWithIds.put(R.id.tvSwitchProfile, 17);
        sViewsWithIds.put(R.id.odysseySendSms, 18);
        sViewsWithIds.put(R.id.odysseyUseFingerButton, 19);
        sViewsWithIds.put(R.id.odysseyLoginButton, 20);
        sViewsWithIds.put(R.id.odysseyResetButton, 21);
    }

    public OdysseyBottomSheetLoginNew24BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the array length, one more than the highest slot, 21, used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private OdysseyBottomSheetLoginNew24BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count, which is consistent with onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[16]
            , (android.view.View) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (odyssey.citi.com.loading.CUCiruclarProgressButton) bindings[20]
            , (android.view.View) bindings[3]
            , (odyssey.citi.com.loading.CUCiruclarProgressButton) bindings[21]
            , (odyssey.citi.com.loading.CUCiruclarProgressButton) bindings[18]
            , (odyssey.citi.com.loading.CUCiruclarProgressButton) bindings[19]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (com.renvetro.mobile.framework.ui.views.OdysseyTextInputEditText) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (com.renvetro.mobile.framework.ui.views.OdysseyTextInputEditText) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        // Slots 0 and 1 hold root and middleLayout, which have no entry in sViewsWithIds; their
        // tags are reset to null here so that later code finds no tag on them.
        this.middleLayout.setTag(null);
        this.root.setTag(null);
        // Uses the constructor parameter root, not the FrameLayout field of the same name, to
        // record this binding on the inflated root view.
        setRootTag(root);
        // Replaces the initial all-ones dirty value with 1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locking on this keeps this write from interleaving with the read in hasPendingBindings
        // and the clear in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true from construction or invalidateAll until executeBindings clears the flag; no
        // views are changed in between.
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no variables or fields to read, clearing the flag is all the rebind does.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
