/*
 * Concrete binding for the update-address layout. It wires one click and passes invalidation,
 * pending checks and the lifecycle owner on to the included proceedCancelButton binding.
 * Construction maps the inflated views into a 12-slot array: the root at 0, country at 1, the
 * included binding at 2 and the id-keyed views at 3 to 11. It hands them to the superclass, then
 * calls invalidateAll. State lives in mDirtyFlags, guarded by synchronized(this). Setters and
 * change callbacks set bits, and executeBindings takes and clears them in one locked step. Each
 * click on country reads the current model.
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

public class FragmentCrbUpdateAddressBindingImpl extends FragmentCrbUpdateAddressBinding implements app.clicks.ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The included layout sits under root index 0 and fills binding slot 2; the 12 matches the
        // slot count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0
                , new String[] {"layout_bottom_proceed_save_payee_btn"}
                , new int[] {2}
                , new int[] {AppResources.layout.layout_bottom_proceed_save_payee_btn});
        // Maps each view id to its slot in the bindings array. Root and country are not listed
        // here, so mapBindings fills slots 0 and 1 from the layout itself.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(AppResources.ViewIds.header_view, 3);
        sViewsWithIds.put(AppResources.ViewIds.scrollview, 4);
        sViewsWithIds.put(AppResources.ViewIds.info_text, 5);
        sViewsWithIds.put(AppResources.ViewIds.current_address, 6);
        sViewsWithIds.put(AppResources.ViewIds.address_line, 7);
        sViewsWithIds.put(AppResources.ViewIds.address_line_count_text, 8);
        sViewsWithIds.put(AppResources.ViewIds.town_name, 9);
        sViewsWithIds.put(AppResources.ViewIds.town_name_count_text, 10);
        sViewsWithIds.put(AppResources.ViewIds.next_arrow_button, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback5;

    public FragmentCrbUpdateAddressBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the 12-slot array, which the private constructor then unpacks by
        // index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentCrbUpdateAddressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast assumes the slot layout of the static maps, so a changed layout or slot index
        // must be matched here or the cast fails at runtime. The value 1 reserves observed slot 0
        // for the included binding.
        super(bindingComponent, root, 1
            , (com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText) bindings[1]
            , (com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText) bindings[6]
            , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (com.renvetro.mobile.framework.ui.views.CitiNextButton) bindings[11]
            , (com.renvetro.mobile.payment.databinding.LayoutBottomProceedSavePayeeBtnBinding) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        // The tag is cleared on the root and on country, the two views mapBindings took from the
        // layout rather than by id.
        this.country.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the included binding as a child, so its changes come back through
        // onFieldChange with local id 0.
        setContainedBinding(this.proceedCancelButton);
        setRootTag(root);
        // listeners
        mCallback5 = new app.clicks.ClickListener(this, 1);
        // The mDirtyFlags initializer, which sets all bits, has already run after super returned;
        // invalidateAll now replaces it with just 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns 0x4 rather than OR-ing it in, so any pending 0x1 or 0x2 bits are dropped; 0x4
        // covers the one binding that depends on no variable.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        proceedCancelButton.invalidateAll();
        requestRebind();
    }

    /**
     * Pending if this binding has any dirty bit or the included binding still has work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (proceedCancelButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only the viewModel id is handled; any other id returns false and changes nothing.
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
            // Bit 0x2 is set, but executeBindings does not test it. The click handler reads
            // mViewModel when a click happens, so a new model applies to the next click without
            // the listener being set again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the included button binding; any other id returns false, so no rebind
        // follows.
        switch (localFieldId) {
            case 0 :
                return onChangeProceedCancelButton((com.renvetro.mobile.payment.databinding.LayoutBottomProceedSavePayeeBtnBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProceedCancelButton(com.renvetro.mobile.payment.databinding.LayoutBottomProceedSavePayeeBtnBinding ProceedCancelButton, int fieldId) {
        // Only a whole-binding change sets 0x1; returning true makes the base class schedule a
        // rebind.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared under the lock in one step, so bits set by another thread
        // during the pass stay for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listener is set only on a pass after invalidateAll (0x4). A pass that follows only a
        // setViewModel call (0x2) leaves it unchanged.
        if ((dirtyFlags & 0x4L) != 0) {

            this.country.setOnClickListener(mCallback5);
        }
        // Runs on every pass whatever the bits, so the child's pending work is flushed alongside
        // this one's.
        executeBindingsOn(proceedCancelButton);
    }
    // callback functions

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety

        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel

        P2pCountryViewModel viewModel = mViewModel;



        // mViewModel is copied to a local first, so the null check and the call use the same
        // reference even if setViewModel runs meanwhile. sourceId is not examined; only one
        // ClickListener is created here.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // If no model has been set, the click does nothing.
            viewModel.buildCountryItems();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): proceedCancelButton
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarding gives the included layout the same lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        proceedCancelButton.setLifecycleOwner(lifecycleOwner);
    }
}
