/*
 * Concrete binding for fragment_settings_sub_menu. Its public constructor has mapBindings fill a
 * three-slot array: index 0 holds the root LinearLayout, and indices 1 and 2 hold the views listed
 * in sViewsWithIds. The private constructor casts these and passes them up in the order the base
 * class expects, then untags the root, attaches itself to it and invalidates. Rebinds change no
 * views; mDirtyFlags is the only state shared by invalidateAll, hasPendingBindings and
 * executeBindings, under the binding's lock.
 */
package com.renvetro.mobile.pt3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.pt3.BR;
import com.renvetro.mobile.pt3.R;

/**
 * Binds R.layout.fragment_settings_sub_menu: each view found by its id; the variables are stored for the screen to read.
 */
public class FragmentSettingsSubMenuBindingImpl extends FragmentSettingsSubMenuBinding {

    /**
     * No layouts are included, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to binding slots; for example, the view with id recyclerView lands in
        // bindings[2], which the constructor casts to RecyclerView. Moving an id to another slot
        // requires changing the matching cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headerViewBackbtn, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
    }

    public FragmentSettingsSubMenuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 is the array size: slot 0 for the root plus the two id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentSettingsSubMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the base constructor: the header comes from 1, the root
        // from 0 and the list from 2.
        super(bindingComponent, root, 0
            , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // Clears the tag that mapBindings used to recognise the root. setRootTag then records this
        // binding on that view.
        this.profilesettingsSubmenuRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks a rebind as pending, which hasPendingBindings reports until
            // executeBindings runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Returns false for any id other than BR.viewModel, signalling that the variable is not part
     * of this layout. A non-null value of the wrong type for viewModel throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((profilesettings.ProfileSettingsViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable profilesettings.ProfileSettingsViewModel viewModel) {
        // No expression in the layout reads it: storing it schedules no rebind.
        this.mViewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set. Field initialisers run before the constructor body, so
     * invalidateAll then sets the value to 1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
