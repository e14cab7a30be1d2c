/*
 * Connects the QR-scanning layout to FragmentScanQrBinding and keeps its included prelogin binding
 * in step with it. The constructor maps twelve slots, one of which holds the child binding,
 * registers that child as a contained binding and schedules a rebind. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each pass the call on to the child, so
 * callers only drive this outer binding. The view model is stored but never read during binding.
 */
package com.renvetro.mobile.payment.databinding;

import app.payment.scan.ScanQrViewModel;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.renvetro.mobile.payment.BR;
import com.renvetro.mobile.payment.R;

public class FragmentScanQrBindingImpl extends FragmentScanQrBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // Declares one include on the root (index 0): the fragment_prelogin_scanpay layout, whose
        // binding goes into slot 2.
        sIncludes.setIncludes(0
            ,new String[] {"fragment_prelogin_scanpay"}
            ,new int[] {2}
            ,new int[] {R.layout.fragment_prelogin_scanpay});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.error_layout, 1);
        sViewsWithIds.put(R.id.rl_scanner_view, 3);
        sViewsWithIds.put(R.id.flCameraView, 4);
        sViewsWithIds.put(R.id.ivFlash, 5);
        sViewsWithIds.put(R.id.flGalleryView, 6);
        sViewsWithIds.put(R.id.importImageLayout, 7);
        sViewsWithIds.put(R.id.tvScanDecs, 8);
        sViewsWithIds.put(R.id.importImageView, 9);
        sViewsWithIds.put(R.id.rlGalleryView, 10);
        sViewsWithIds.put(R.id.txtGallery, 11);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentScanQrBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Twelve slots: 0 for the root, 2 for the included binding, and 1 and 3 to 11 for views
        // found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentScanQrBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot; onFieldChange treats slot 0 as the included binding.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (com.renvetro.mobile.payment.databinding.FragmentPreloginScanpayBinding) bindings[2]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the child to this binding, so the child's rebind requests are routed through this
        // one.
        setContainedBinding(this.preloginLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated too, so a full refresh reaches its views as well.
        preloginLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work even when only the child has dirty bindings.
        if (preloginLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ScanQrViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ScanQrViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner ownerLifecycle) {
        super.setLifecycleOwner(ownerLifecycle);
        // Forwarded so the included binding uses the same lifecycle owner as this one.
        preloginLayout.setLifecycleOwner(ownerLifecycle);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePreloginLayout((com.renvetro.mobile.payment.databinding.FragmentPreloginScanpayBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePreloginLayout(com.renvetro.mobile.payment.databinding.FragmentPreloginScanpayBinding PreloginLayout, int fieldId) {
        // Any BR._all change from the included binding sets flag 0.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expression of this layout reads data, so clearing the flags is all the work done
        // here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings in the same pass, after this binding's flags are
        // cleared.
        executeBindingsOn(preloginLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
