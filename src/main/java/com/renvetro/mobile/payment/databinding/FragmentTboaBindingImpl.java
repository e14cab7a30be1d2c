/*
 * Connects a list-style layout to seven view slots and to one variable of type
 * TboaContactsViewModel. The constructor resolves views once through mapBindings, using
 * sViewsWithIds for slots 2 to 6, and hands them to the parent constructor. It then calls
 * invalidateAll, so a first binding pass is scheduled. setVariable or setViewModel stores the view
 * model, but executeBindings writes nothing into any view; the pass only clears mDirtyFlags so
 * hasPendingBindings turns false.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.payment.BindingVariables;

import app.payments.tboa.TboaContactsViewModel;

public class FragmentTboaBindingImpl extends FragmentTboaBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its index in the bindings array; slots 0 and 1 have no entry here
        // and are located through their binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(AppResources.id.tboaListHeaderText, 2);
        sViewsWithIds.put(AppResources.id.tboaList, 3);
        sViewsWithIds.put(AppResources.id.rl_empty_message, 4);
        sViewsWithIds.put(AppResources.id.txt_no_account_available, 5);
        sViewsWithIds.put(AppResources.id.txt_no_account_available_subheader, 6);
    }

    /**
     * Starts with every bit set, so the binding counts as pending until invalidateAll narrows the
     * flags to 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentTboaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentTboaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means this layout registers no observable objects, so there are
        // no observable fields for onFieldChange to report.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the binding tags that mapBindings used to locate these two tagged views.
        this.parentContainer.setTag(null);
        this.rlErrorMessage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id leaves the binding unchanged and returns false; a value of the
        // wrong type for viewModel throws ClassCastException at the cast.
        if (BindingVariables.viewModel == variableId) {
            setViewModel((TboaContactsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TboaContactsViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
