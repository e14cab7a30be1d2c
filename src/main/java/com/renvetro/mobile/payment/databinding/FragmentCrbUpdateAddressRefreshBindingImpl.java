/*
 * Concrete binding for the refresh variant of the update-address layout, with one click wiring and
 * no included layouts. Construction maps the inflated views into an 11-slot array: root at 0,
 * country at 1 and the id-keyed views at 2 to 10. It passes them to the superclass and then calls
 * invalidateAll. mDirtyFlags, guarded by synchronized(this), records what changed. setViewModel
 * sets bit 0x1 and invalidateAll sets 0x2, and executeBindings consumes both at once. Only a pass
 * with 0x2 set attaches the country click listener, and each click calls buildCountryItems on
 * whatever model is set at that moment.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.payment.BindingVariables;

import crb.viewmodel.P2pCountryViewModel;

public class FragmentCrbUpdateAddressRefreshBindingImpl extends FragmentCrbUpdateAddressRefreshBinding implements app.clicks.ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no included layouts, no slot is taken by a nested binding.
        sIncludes = null;
        // Keys are view ids and values are array slots; root and country are absent, so
        // mapBindings fills slots 0 and 1 from the layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(AppResources.ViewIds.header_view, 2);
        sViewsWithIds.put(AppResources.ViewIds.scrollview, 3);
        sViewsWithIds.put(AppResources.ViewIds.info_text, 4);
        sViewsWithIds.put(AppResources.ViewIds.current_address, 5);
        sViewsWithIds.put(AppResources.ViewIds.address_line, 6);
        sViewsWithIds.put(AppResources.ViewIds.address_line_count_text, 7);
        sViewsWithIds.put(AppResources.ViewIds.town_name, 8);
        sViewsWithIds.put(AppResources.ViewIds.town_name_count_text, 9);
        sViewsWithIds.put(AppResources.ViewIds.next_arrow_button, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback4;

    public FragmentCrbUpdateAddressRefreshBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root, country, and the nine id-keyed views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentCrbUpdateAddressRefreshBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 0 means no observed fields, so onFieldChange never receives a slot to handle.
        // The cast order must match the slot numbers in the static map.
        super(bindingComponent, root, 0
            , (com.renvetro.mobile.framework.ui.views.CitiBorderPaymentEditText) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (com.renvetro.mobile.framework.ui.views.CitiBorderPaymentEditText) bindings[1]
            , (com.renvetro.mobile.framework.ui.views.CitiBorderPaymentEditText) bindings[5]
            , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (com.renvetro.mobile.framework.ui.views.CitiNextButton) bindings[10]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (com.renvetro.mobile.framework.ui.views.CitiBorderPaymentEditText) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        // The tag is cleared on the two views taken from the layout rather than by id.
        this.country.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new app.clicks.ClickListener(this, 1);
        // The all-bits field initializer has run by this point; invalidateAll narrows the flags to
        // 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is dropped and only the
                // variable-independent binding is marked.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // No child bindings exist, so only this binding's own flags decide the answer.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the viewModel id is accepted; other ids return false and leave state untouched.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingVariables.viewModel == variableId) {
            setViewModel((P2pCountryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable P2pCountryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // executeBindings never tests 0x1, because the click handler reads mViewModel at click
            // time, so a new model takes effect without re-installing the listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    /**
     * With no observed fields, every change report is declined and no rebind follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under one lock keeps bits set concurrently for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after the constructor's invalidateAll the flags are 0x2, so the listener is
        // set. A later setViewModel leaves 0x1, which skips this block.
        if ((dirtyFlags & 0x2L) != 0) {

            this.country.setOnClickListener(mCallback4);
        }
    }
    // callback functions

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety

        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel

        P2pCountryViewModel viewModel = mViewModel;



        // A single read of mViewModel keeps the null check and the call on the same object.
        // sourceId is ignored, since only one listener exists.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // Clicks made before any model is set have no effect.
            viewModel.buildCountryItems();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
