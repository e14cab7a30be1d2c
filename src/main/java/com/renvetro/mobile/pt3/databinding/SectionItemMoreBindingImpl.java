/*
 * Concrete binding for the menu row: it maps the root LinearLayout and the title TextView from the
 * inflated tree, then keeps the title text in step with the item. setItem, and setVariable for the
 * item id, set a dirty bit and request a rebind. executeBindings takes and clears the bits under
 * the lock and writes the item's title into the view.
 */
package com.renvetro.mobile.pt3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.pt3.BR;
import com.renvetro.mobile.pt3.R;

/**
 * Binds R.layout.section_item_more: each view found by its id; the row shows its item's title.
 */
public class SectionItemMoreBindingImpl extends SectionItemMoreBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The view with id sectionItemTitle goes to slot 1; slot 0 is the root, so mapBindings is
        // asked for 2 slots.
        sViewsWithIds.put(R.id.sectionItemTitle, 1);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SectionItemMoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SectionItemMoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the item variable is accepted; any other id returns false and changes nothing.
        if (BR.item == variableId) {
            setItem((com.renvetro.mobile.pt3.starter.dashboard.view.MoreFragment.MenuItem2) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setItem(@Nullable com.renvetro.mobile.pt3.starter.dashboard.view.MoreFragment.MenuItem2 item) {
        // The row's title reads the item, so a new item schedules a rebind.
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means a setItem that arrives during the write sets
        // the flag again and causes another pass, instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            // A null item writes null text, which leaves the title empty.
            this.sectionItemTitle.setText(mItem != null ? mItem.title : null);
        }
    }

    /**
     * Starts as all ones, so the binding counts as pending until the first executeBindings;
     * invalidateAll later sets the single bit the item uses.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
