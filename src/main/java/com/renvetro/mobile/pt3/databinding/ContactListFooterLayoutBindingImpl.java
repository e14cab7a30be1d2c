/*
 * Connects the footer's share button to the view model, so a click calls requestRefresh on
 * whatever PayNowViewModel is set at that moment. A long of dirty flags records pending work: bit
 * 0x1 means a new view model and bit 0x2 means a full invalidation. executeBindings consumes these
 * flags. Only the 0x2 bit leads to work, so the listener is attached once after invalidateAll and
 * later view model changes need no rebinding.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.payment.pay.view.ui.CitiErrorView;

import ui.listeners.IndexedClickListener;

import paynow.viewmodel.PayNowViewModel;

public class ContactListFooterLayoutBindingImpl extends ContactListFooterLayoutBinding implements IndexedClickListener.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final View.OnClickListener mCallback2;
    private long mDirtyFlags;
    private final RelativeLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // errorView has no binding expression, so it is located by its id and placed in slot 2 of
        // the mapped view array.
        ContactListFooterLayoutBindingImpl.sViewsWithIds.put(R.id.errorView, 2);
    }

    public ContactListFooterLayoutBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        // Three slots: 0 is the root, 1 the share button and 2 the error view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, ContactListFooterLayoutBindingImpl.sIncludes, ContactListFooterLayoutBindingImpl.sViewsWithIds));
    }

    private ContactListFooterLayoutBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0, (CitiErrorView)bindings[2], (CitiButton)bindings[1]);
        // Marks everything dirty until invalidateAll below narrows the flags to 2, which schedules
        // the first pass that installs the click listener.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (RelativeLayout)bindings[0];
        this.mboundView0.setTag(null);
        this.shareButton.setTag(null);
        this.setRootTag(root);
        // The callback never reads the source id, since this is the only listener.
        this.mCallback2 = new IndexedClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(final int sourceId, final View view) {
        final PayNowViewModel mViewmodel = this.mViewmodel;
        if (mViewmodel != null) {
            mViewmodel.requestRefresh();
        }
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        // Flags are copied and cleared under the lock, so a setter running during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Example: after setViewmodel the flags are 0x1, and 0x1 & 0x2 is 0, so nothing is
        // rebound; the installed listener already reads the current view model on each click.
        if ((mDirtyFlags & 0x2L) != 0x0L) {
            this.shareButton.setOnClickListener(this.mCallback2);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        if (27 == variableId) {
            this.setViewmodel((PayNowViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewmodel(final PayNowViewModel mViewmodel) {
        this.mViewmodel = mViewmodel;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(27);
        super.requestRebind();
    }
}
