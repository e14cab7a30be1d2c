/*
 * Concrete binding for the QR scanning layout. It maps the root, five views and one included
 * overlay-layer binding, and forwards the UI model into that included binding. Dirty bits 0x1
 * (overlay layer changed), 0x2 (model set) and 0x4 (full refresh) share one mask guarded by the
 * object lock. Invalidation, pending-state checks and the lifecycle owner are all passed on to the
 * included binding. executeBindings always ends by running the included binding's own pending
 * work.
 */
package com.renvetro.mobile.payment.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.payment.BR;
import com.renvetro.mobile.payment.R;

public class KitFragmentScanQrCodeBindingImpl extends KitFragmentScanQrCodeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots in all. The include entry says the root at index 0 contains the overlay-layer
        // layout, whose binding lands at index 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0
            , new String[] {"kit_util_scan_overlay_layer"}
            , new int[] {2}
            , new int[] {R.layout.kit_util_scan_overlay_layer});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.transparent_overlay_loading, 1);
        sViewsWithIds.put(R.id.scan_view, 3);
        sViewsWithIds.put(R.id.overlay, 4);
        sViewsWithIds.put(R.id.import_image_view, 5);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public KitFragmentScanQrCodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6,  sIncludes, sViewsWithIds));
    }
    private KitFragmentScanQrCodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings ) {
        // One local field is observed: the included binding, registered below as local id 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[5]
            , (com.renvetro.mobile.payment.databinding.KitUtilScanOverlayLayerBinding) bindings[2]
            , (com.renvetro.mobile.paymentkit.common.utils.scanpay.ViewFinderOverlay) bindings[4]
            , (androidx.camera.view.PreviewView) bindings[3]
            , (android.view.View) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers the included binding so that its change events reach onFieldChange with local
        // id 0.
        setContainedBinding(this.outerLayer);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The included binding is invalidated too, so a full refresh also re-runs its own
        // expressions.
        this.outerLayer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, even when this binding's
        // own mask is zero.
        if (outerLayer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.uiModel == variableId) {
            setUiModel((com.renvetro.mobile.paymentkit.presentation.ui.elvavel.uimodel.ScanQRCodeUiModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUiModel(@Nullable com.renvetro.mobile.paymentkit.presentation.ui.elvavel.uimodel.ScanQRCodeUiModel UiModel) {
        this.mUiModel = UiModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.uiModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included layout observes the same lifecycle as this one.
        outerLayer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeOuterLayer((com.renvetro.mobile.payment.databinding.KitUtilScanOverlayLayerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOuterLayer(KitUtilScanOverlayLayerBinding OuterLayer, int fieldId) {
        // Only a whole-object change sets bit 0x1. A change to a single property returns false and
        // marks nothing.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.renvetro.mobile.paymentkit.presentation.ui.elvavel.uimodel.ScanQRCodeUiModel uiModel = mUiModel;

        // Mask 0x6 pushes the model down when it was set or on a full refresh; bit 0x1 alone does
        // not. For example, if setUiModel is called on a clean binding, the flags become 0x2; 0x2
        // & 0x6 is nonzero, so the child receives the model.
        if ((dirtyFlags & 0x6L) != 0) {
            this.outerLayer.setUiModel(uiModel);
        }
        // Runs whatever the flags are, so the child's pending bindings are applied within this
        // same pass.
        executeBindingsOn(outerLayer);
    }
    /* flag mapping
        flag 0 (0x1L): outerLayer
        flag 1 (0x2L): uiModel
        flag 2 (0x4L): null
    flag mapping end*/

}
