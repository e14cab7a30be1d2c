/*
 * Maps the sheet's views to fixed array slots and keeps a dirty flag that records only whether a
 * binding pass is still due. During construction, mapBindings finds the views, they are passed to
 * the parent constructor, the root is tagged with this binding and a first pass is scheduled.
 * setVariable and onFieldChange accept nothing. After the first pass, hasPendingBindings stays
 * false until invalidateAll is called again.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.payment.R;

/**
 * Binding of file_upload_bottomsheet: no variables or expressions, so a pass only clears the dirty flags.
 */
public class FileUploadBottomsheetBindingImpl extends FileUploadBottomsheetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    /**
     * -1L sets every bit, so the binding counts as dirty from the moment the field is initialised.
     * invalidateAll then narrows it to the single bit this layout uses.
     */
    private long mDirtyFlags = -1L;

    static {
        // Slot 0 is the root, found by its tag.
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to the array slot the constructor reads: tv_header lands in bindings[1] and
        // tv_cancel in bindings[7]. A new id needs a new slot here, a larger count in mapBindings
        // and a matching parameter in the parent constructor.
        sViewsWithIds.put(R.id.tv_header, 1);
        sViewsWithIds.put(R.id.tv_browse, 2);
        sViewsWithIds.put(R.id.tv_take_photo, 3);
        sViewsWithIds.put(R.id.tv_from_album, 4);
        sViewsWithIds.put(R.id.btn_delete_photo, 5);
        sViewsWithIds.put(R.id.tv_delete_photo, 6);
        sViewsWithIds.put(R.id.tv_cancel, 7);
    }

    public FileUploadBottomsheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the array length, one past the highest slot used in sViewsWithIds, which is 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FileUploadBottomsheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
