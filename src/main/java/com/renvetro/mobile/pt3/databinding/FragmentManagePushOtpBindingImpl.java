/*
 * Concrete binding for fragment_manage_push_otp: the constructor collects the header, title,
 * switch and description views by id, passes them to the parent and marks the binding dirty. With
 * no variables and no observed fields, its only state is mDirtyFlags. invalidateAll sets that
 * flag, hasPendingBindings reads it and executeBindings clears it, each under the object's lock.
 */
package com.renvetro.mobile.pt3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.pt3.R;

public class FragmentManagePushOtpBindingImpl extends FragmentManagePushOtpBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 follow the order of these puts; slot 0 is the root.
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.tvItemTitle, 2);
        sViewsWithIds.put(R.id.toggle, 3);
        sViewsWithIds.put(R.id.tvDesc, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Every bit is set until the constructor's invalidateAll narrows it to 0x1L.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentManagePushOtpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentManagePushOtpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's order is header, toggle, tvDesc, tvItemTitle, so the slots are taken as 1,
        // 3, 4, 2.
        super(bindingComponent, root, 0
            , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[1]
            , (com.renvetro.mobile.framework.ui.views.CitiSwitch) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag ties this binding to the root, so the binding can be found from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Queues executeBindings for later; the dirty flag stays nonzero until then.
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
            // There is nothing to store, and the result is true for any id.
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, there is never a change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags under the lock is all the batch does, so hasPendingBindings turns
            // false.
            mDirtyFlags = 0;
        }
        // batch finished
    }
}
