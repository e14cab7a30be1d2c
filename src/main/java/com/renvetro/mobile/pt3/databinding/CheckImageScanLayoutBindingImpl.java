/*
 * Concrete binding for the check image scan layout. One mapBindings pass collects the root and the
 * twenty-one id-mapped views, and the constructor casts them into the base class fields. No
 * expression reads the view model, so executeBindings only clears the dirty flags. setViewModel
 * stores the model without scheduling any pass.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CheckImageScanLayoutBindingImpl extends CheckImageScanLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id gets a slot from 1 to 21; slot 0 is kept for the root view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cameraLayout, 1);
        sViewsWithIds.put(R.id.testCameraSurfaceView, 2);
        sViewsWithIds.put(R.id.header, 3);
        sViewsWithIds.put(R.id.btnCloseCamera, 4);
        sViewsWithIds.put(R.id.scanInfoText, 5);
        sViewsWithIds.put(R.id.acclTextView, 6);
        sViewsWithIds.put(R.id.btnTakePicture, 7);
        sViewsWithIds.put(R.id.previewLayout, 8);
        sViewsWithIds.put(R.id.llCloseBtn, 9);
        sViewsWithIds.put(R.id.btnClosePreview, 10);
        sViewsWithIds.put(R.id.scanPreviewText, 11);
        sViewsWithIds.put(R.id.imgPreview, 12);
        sViewsWithIds.put(R.id.rlBottomLayout, 13);
        sViewsWithIds.put(R.id.btnRetake, 14);
        sViewsWithIds.put(R.id.txtBtnRetake, 15);
        sViewsWithIds.put(R.id.btnNext, 16);
        sViewsWithIds.put(R.id.errorDialog, 17);
        sViewsWithIds.put(R.id.errorTitle, 18);
        sViewsWithIds.put(R.id.errorContent, 19);
        sViewsWithIds.put(R.id.btnCloseDialog, 20);
        sViewsWithIds.put(R.id.btnRetry, 21);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public CheckImageScanLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 slots: the root at 0 plus the 21 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private CheckImageScanLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable slots. The casts reorder slots into the base constructor's
        // alphabetical order; for example acclTextView is slot 6, btnCloseDialog slot 20 and
        // testCameraSurfaceView slot 2.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (odyssey.citi.com.loading.CUCiruclarProgressButton) bindings[20]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[14]
            , (odyssey.citi.com.loading.CUCiruclarProgressButton) bindings[21]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[19]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.view.SurfaceView) bindings[2]
            , (android.widget.TextView) bindings[15]
            );
        // The root RelativeLayout is kept privately as mboundView0 rather than as a public field;
        // its tag is cleared before setRootTag stores this binding on the root.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this class ever sets, so a pending pass here changes no
                // view.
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
        // Id 26 goes to setViewModel and returns true; any other id returns false and changes
        // nothing.
        if (26 == variableId) {
            setViewModel((app.billing.CheckDepositViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.billing.CheckDepositViewModel ViewModel) {
        // Stores the reference only: no dirty bit, no property notification and no rebind follow,
        // so replacing the model leaves the views as they are.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears every bit without writing to any view, since no bound expression exists here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * All ones until the constructor's invalidateAll sets it to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
