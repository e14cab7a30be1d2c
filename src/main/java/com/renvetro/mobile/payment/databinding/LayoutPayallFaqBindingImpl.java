/*
 * Binds an inflated layout_payall_faq. The public constructor maps a five-slot array; the private
 * one casts slots 1 to 4 into faqTitle, faqDrawerClose, faqTextview and faqWebview, tags the root
 * and schedules a first pass. setVariable routes BR.viewmodel to setViewmodel, which only stores
 * the value. executeBindings therefore has nothing to apply and simply zeroes mDirtyFlags.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.payment.R;

/**
 * Binding of layout_payall_faq: no variables or expressions, so a pass only clears the dirty flags.
 */
public class LayoutPayallFaqBindingImpl extends LayoutPayallFaqBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    /**
     * Nonzero while a pass is pending: -1 at construction, 0x1 after invalidateAll, 0 after
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    static {
        // Slot 0 is the root, found by its tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.faq_title, 1);
        sViewsWithIds.put(R.id.faq_drawer_close, 2);
        sViewsWithIds.put(R.id.faq_textview, 3);
        sViewsWithIds.put(R.id.faq_webview, 4);
    }

    public LayoutPayallFaqBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root and slots 1 to 4 follow sViewsWithIds, so faq_webview is bindings[4].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LayoutPayallFaqBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.webkit.WebView) bindings[4]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Set under the same lock that hasPendingBindings and executeBindings use, so all
            // three see one value.
            mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executePendingBindings for a later frame instead of binding now.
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
        if (com.renvetro.mobile.payment.BR.viewmodel == variableId) {
            setViewmodel((app.payment.viewmodel.BaseUrlCheckViewModel) variable);
            return true;
        }
        // False means the layout declares no variable with that id.
        return false;
    }

    @Override
    public void setViewmodel(@Nullable app.payment.viewmodel.BaseUrlCheckViewModel viewmodel) {
        // Nothing in the layout reads it; it is kept for getters.
        this.mViewmodel = viewmodel;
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
