/*
 * Binds the QR scan layout by forwarding its ui model to the included overlay-layer binding and
 * driving that child binding along with itself. setUiModel sets flag 1 and requests a rebind.
 * executeBindings clears the flags under the lock and passes the model to outerLayer.setUiModel
 * when flag 1 or 2 is set. It then calls executeBindingsOn(outerLayer) on every pass.
 * invalidateAll, hasPendingBindings and setLifecycleOwner each also act on outerLayer, so the
 * parent and the child are invalidated, queried and given a lifecycle together.
 */
package com.renvetro.mobile.pt3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.renvetro.mobile.pt3.BR;
import com.renvetro.mobile.pt3.starter.authentication.view.preloginscanqr.presentation.ui.uimodel.PreLoginScanQRCodeUiModel;

public class LayoutFragmentPreloginScanQrCodeBindingImpl extends LayoutFragmentPreloginScanQrCodeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the six binding slots. The root in slot 0 contains the include tagged
        // "util_prelogin_scan_overlay_layer", whose binding is stored in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"util_prelogin_scan_overlay_layer"},
            new int[] {2},
            new int[] {com.renvetro.mobile.pt3.R.layout.util_prelogin_scan_overlay_layer});
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by id: the loading view in 1, the preview in 3, the overlay in 4 and the
        // import image in 5.
        sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.transparentOverlay_loading, 1);
        sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.scan_view, 3);
        sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.overlay, 4);
        sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.importImageView, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutFragmentPreloginScanQrCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutFragmentPreloginScanQrCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable slot, which onFieldChange treats as outerLayer in case 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[5]
            , (com.renvetro.mobile.pt3.databinding.UtilPreloginScanOverlayLayerBinding) bindings[2]
            , (com.renvetro.mobile.paymentkit.common.utils.scanpay.ViewFinderOverlay) bindings[4]
            , (androidx.camera.view.PreviewView) bindings[3]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links outerLayer to this binding as its container before the first invalidate.
        setContainedBinding(this.outerLayer);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is flag 2, inside the 0x6 mask, so a full invalidate forwards the model
                // again. The child is invalidated as well.
                mDirtyFlags = 0x4L;
        }
        outerLayer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending for this binding.
        if (outerLayer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 24 is the only variable id accepted, and any other id returns false.
        if (24 == variableId) {
            setUiModel((PreLoginScanQRCodeUiModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUiModel(@Nullable PreLoginScanQRCodeUiModel UiModel) {
        this.mUiModel = UiModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same lifecycle owner as this binding.
        outerLayer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeOuterLayer((com.renvetro.mobile.pt3.databinding.UtilPreloginScanOverlayLayerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOuterLayer(com.renvetro.mobile.pt3.databinding.UtilPreloginScanOverlayLayerBinding OuterLayer, int fieldId) {
        // Sets flag 0 (0x1), which is outside the 0x6 mask. A child change therefore does not
        // forward the model again, but the rebind it causes still runs
        // executeBindingsOn(outerLayer).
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
        com.renvetro.mobile.pt3.starter.authentication.view.preloginscanqr.presentation.ui.uimodel.PreLoginScanQRCodeUiModel uiModel = mUiModel;

        // Example: with only 0x1 dirty, 0x1 & 0x6 is 0, so the model is not forwarded again.
        if ((dirtyFlags & 0x6L) != 0) {
            this.outerLayer.setUiModel(uiModel);
        }
        // Called outside the mask test, so the child's own pending bindings run on every pass of
        // this binding.
        executeBindingsOn(outerLayer);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): outerLayer
        flag 1 (0x2L): uiModel
        flag 2 (0x4L): null
    flag mapping end*/
}
