/*
 * Routes taps on four buttons to PaymentsViewModel methods. The constructor creates one
 * IndexedClickListener per button, each given this binding as its callback and a fixed index.
 * executeBindings attaches the listeners when flag 1 is set. _internalCallbackOnClick switches on
 * that index and calls the matching view-model method. The view model is read only inside that
 * switch, so a view model set after the listeners are attached is still the one used.
 */
package com.renvetro.mobile.pt3.databinding;

import app.payment.viewmodel.PaymentsViewModel;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvetro.mobile.pt3.BR;

import ui.listeners.IndexedClickListener;

public class FragmentPaynowBindingImpl extends FragmentPaynowBinding implements IndexedClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback21;
    private final android.view.View.OnClickListener mCallback20;
    private final android.view.View.OnClickListener mCallback18;
    private final android.view.View.OnClickListener mCallback19;

    public FragmentPaynowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, filled as the casts below read them: 0 the root, 1 share, 2 pay, 3 transfer
        // and 4 p2p.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentPaynowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local field slots, because the view model is only read on click and nothing is
        // observed.
        super(bindingComponent, root, 0
            , (com.renvetro.mobile.framework.ui.views.CitiButton) bindings[4]
            , (com.renvetro.mobile.framework.ui.views.CitiButton) bindings[2]
            , (com.renvetro.mobile.framework.ui.views.CitiButton) bindings[1]
            , (com.renvetro.mobile.framework.ui.views.CitiButton) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.p2pButton.setTag(null);
        this.payButton.setTag(null);
        this.shareButton.setTag(null);
        this.transferButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback21 = new IndexedClickListener(this, 4);
        // The indices must match the cases in _internalCallbackOnClick: 4 is p2p, 3 transfer, 1
        // share and 2 pay. executeBindings attaches each listener to the button of the same case.
        mCallback20 = new IndexedClickListener(this, 3);
        mCallback18 = new IndexedClickListener(this, 1);
        mCallback19 = new IndexedClickListener(this, 2);
        // Sets flag 1 so the first pass attaches all four listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 is the only bit that executeBindings acts on.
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
        // Only BR.viewmodel is handled; any other id returns false.
        if (BR.viewmodel == variableId) {
            setViewmodel((PaymentsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable PaymentsViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Flag 0 records the new view model, but executeBindings tests only 0x2, so this bit
            // alone attaches nothing. Taps pick up the new value because the handlers read the
            // field each time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copies and clears under the lock, so bits set during the pass remain for the next
            // one.
            mDirtyFlags = 0;
        }
        // Example: after only setViewmodel, dirtyFlags is 0x1, and 0x1 & 0x2 is 0, so the
        // listeners are not attached again.
        if ((dirtyFlags & 0x2L) != 0) {
            this.p2pButton.setOnClickListener(mCallback21);
            this.payButton.setOnClickListener(mCallback19);
            this.shareButton.setOnClickListener(mCallback18);
            this.transferButton.setOnClickListener(mCallback20);
        }
    }
    // callback impls; sourceId is the index given to each IndexedClickListener
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies mViewmodel into a local before the null check, so the call goes to the
        // same reference that was checked. An index with no case does nothing.
        switch(sourceId) {
            case 1: {
                // shareButton
                PaymentsViewModel viewmodel = mViewmodel;
                if (viewmodel != null) {
                    viewmodel.onShareClicked();
                }
                break;
            }
            case 2: {
                // payButton
                PaymentsViewModel viewmodel = mViewmodel;
                if (viewmodel != null) {
                    viewmodel.onPayClicked();
                }
                break;
            }
            case 3: {
                // transferButton
                PaymentsViewModel viewmodel = mViewmodel;
                if (viewmodel != null) {
                    viewmodel.onTransferClicked();
                }
                break;
            }
            case 4: {
                // p2pButton
                PaymentsViewModel viewmodel = mViewmodel;
                if (viewmodel != null) {
                    viewmodel.onP2pClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel
        flag 1 (0x2L): null
    flag mapping end*/
}
