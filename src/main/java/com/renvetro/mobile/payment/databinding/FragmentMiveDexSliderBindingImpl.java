/*
 * Gathers the slider's views into a five-slot array, passes them to the parent constructor and
 * keeps one dirty flag for whether a binding pass is pending. The constructor schedules a first
 * pass; executeBindings clears the flag and writes nothing to the views. setVariable accepts only
 * the viewModel id. Storing a model marks nothing dirty, so a new model never schedules a pass.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.payment.R;

/**
 * Binding of fragment_share_trans_slider: no variables or expressions, so a pass only clears the dirty flags.
 */
public class FragmentMiveDexSliderBindingImpl extends FragmentMiveDexSliderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    /**
     * -1L sets every bit. invalidateAll in the constructor narrows it to bit 0, and
     * executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    static {
        // Slot 0 is the root, found by its tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sheader_left_action_icon, 1);
        sViewsWithIds.put(R.id.sheader_title_text_view, 2);
        sViewsWithIds.put(R.id.sdescription_text_view, 3);
        sViewsWithIds.put(R.id.simg_recylerview, 4);
    }

    public FragmentMiveDexSliderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root at 0, then the back icon, title, description and list at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentMiveDexSliderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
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
        // Compares against BR.viewModel with a capital M. Any other id, including BR.viewmodel,
        // returns false, so the caller knows the value was not taken.
        if (com.renvetro.mobile.payment.BR.viewModel == variableId) {
            // A value that is not a MiveDexViewModel throws ClassCastException here. Null is
            // accepted and clears the stored model.
            setViewModel((app.mivedex.viewmodel.MiveDexViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable app.mivedex.viewmodel.MiveDexViewModel viewModel) {
        // Nothing in the layout reads it; it is kept for getters.
        this.mViewModel = viewModel;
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
