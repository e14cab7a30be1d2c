/*
 * Implements the QR payment binding. It maps the fragment_paywith_qr views into the base fields
 * and, on each bind, turns the handler and transferFromClickEnable variables into click listeners
 * on tvSelect and tvSelectedAcc. setHandler and setTransferFromClickEnable set bits in mDirtyFlags
 * and request a rebind. executeBindings swaps the bits out under the lock and branches on the
 * unboxed flag. It then either attaches a shared ClickListenerWrapper around the handler or clears
 * both listeners. No observable fields are registered, so only the setters and invalidateAll start
 * a rebind.
 */
package com.renvetro.mobile.payment.databinding;

import app.qrpayment.QrPaymentViewModel;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.payment.BindingVariables;
import com.renvetro.mobile.payment.R;

public class FragmentPaywithQrBindingImpl extends FragmentPaywithQrBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cgQRViewGroup, 3);
        sViewsWithIds.put(R.id.cgErrorGroup, 4);
        sViewsWithIds.put(R.id.ivQRCode, 5);
        sViewsWithIds.put(R.id.loadingQR, 6);
        sViewsWithIds.put(R.id.tvRefreshInfo, 7);
        sViewsWithIds.put(R.id.tvCustAcc, 8);
        sViewsWithIds.put(R.id.vDivider, 9);
        sViewsWithIds.put(R.id.ivErrorAlert, 10);
        sViewsWithIds.put(R.id.ivErrorTitle, 11);
        sViewsWithIds.put(R.id.ivErrorDescription, 12);
        sViewsWithIds.put(R.id.ivErrorButton, 13);
        sViewsWithIds.put(R.id.tvTnC, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private ClickListenerWrapper mHandlerOnClickAndroidViewViewOnClickListener;

    public FragmentPaywithQrBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots cover the indices 0 to 14 read in the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentPaywithQrBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Group) bindings[4]
            , (androidx.constraintlayout.widget.Group) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSelect.setTag(null);
        this.tvSelectedAcc.setTag(null);
        setRootTag(root);
        // Field initializers run before this body, so the flags end up as 0x8, which passes the
        // 0xb checks on the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatch by variable id. A value of the wrong type for its id fails the cast.
        if (BindingVariables.handler == variableId) {
            setHandler((android.view.View.OnClickListener) variable);
        }
        else if (BindingVariables.transferFromClickEnable == variableId) {
            setTransferFromClickEnable((Boolean) variable);
        }
        else if (BindingVariables.viewModel == variableId) {
            setViewModel((QrPaymentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable android.view.View.OnClickListener Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.handler);
        super.requestRebind();
    }
    public void setTransferFromClickEnable(@Nullable Boolean TransferFromClickEnable) {
        this.mTransferFromClickEnable = TransferFromClickEnable;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.transferFromClickEnable);
        super.requestRebind();
    }
    /**
     * Stores the model for getViewModel without setting any bit or requesting a rebind.
     */
    public void setViewModel(@Nullable QrPaymentViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable slots, there are no field changes to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener handler = mHandler;
        Boolean transferFromClickEnable = mTransferFromClickEnable;
        ClickListenerWrapper handlerOnClickAndroidViewViewOnClickListener = null;
        boolean transferFromClickEnableBoolean = false;

        // 0xb covers handler, the enable flag and invalidateAll. A change to viewModel (bit 2)
        // alone does nothing here.
        if ((dirtyFlags & 0xbL) != 0) {
            // safeUnbox turns a null Boolean into false, so an unset flag leaves both views
            // without listeners.
            transferFromClickEnableBoolean = ViewDataBinding.safeUnbox(transferFromClickEnable);
            if ((dirtyFlags & 0xbL) != 0) {
                // remember which branch of the enable flag is taken
                if (transferFromClickEnableBoolean) {
                    // Bits 4 and 5 exist only in this local copy and record which branch was
                    // taken, for the checks below.
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
        }
        // Example: with flags 0x2 and the enable flag true, bit 5 is added, the wrapper is pointed
        // at the current handler, and the wrapper is then attached to both views.
        if ((dirtyFlags & 0x20L) != 0) {
            // With a null handler the local stays null, so the true branch below sets a null
            // listener.
            if(handler != null) {
                if(mHandlerOnClickAndroidViewViewOnClickListener == null) {
                    mHandlerOnClickAndroidViewViewOnClickListener = new ClickListenerWrapper();
                }
                handlerOnClickAndroidViewViewOnClickListener = mHandlerOnClickAndroidViewViewOnClickListener.setListener(handler);
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            if(transferFromClickEnableBoolean) {
                this.tvSelect.setOnClickListener(handlerOnClickAndroidViewViewOnClickListener);
                this.tvSelectedAcc.setOnClickListener(handlerOnClickAndroidViewViewOnClickListener);
            }
            else {
                this.tvSelect.setOnClickListener(null);
                this.tvSelectedAcc.setOnClickListener(null);
            }
        }
    }
    // Forwards clicks to the bound handler
    public static class ClickListenerWrapper implements android.view.View.OnClickListener {
        private android.view.View.OnClickListener listener;
        /**
         * Returns null for a null listener, so the caller attaches nothing rather than a wrapper
         * with no target.
         */
        public ClickListenerWrapper setListener(android.view.View.OnClickListener listener) {
            this.listener = listener;
            return listener == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Reads the listener at click time, so repointing the shared wrapper changes the
            // target for views that already hold it.
            this.listener.onClick(arg0);
        }
    }
    // bit 0: handler, bit 1: transferFromClickEnable, bit 2: viewModel, bit 3: invalidateAll,
    // bits 4 and 5: transferFromClickEnable false / true
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
