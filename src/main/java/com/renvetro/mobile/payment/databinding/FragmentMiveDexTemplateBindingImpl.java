/*
 * Fills the abstract binding's view fields from the array that mapBindings builds, using a static
 * table from view ids to slot numbers, and keeps one dirty flag for the rebind cycle. The
 * constructor maps the views, tags the root and calls invalidateAll, which schedules a pass
 * through requestRebind. executeBindings then only resets the flag to zero. setVariable accepts
 * only the view model id and stores the object without updating any view.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.payment.R;

/**
 * Binding of fragment_share_trans_template: no variables or expressions, so a pass only clears the dirty flags.
 */
public class FragmentMiveDexTemplateBindingImpl extends FragmentMiveDexTemplateBinding {

    /**
     * Null because the layout includes no other binding layouts, so mapBindings has no included
     * bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    /**
     * Starts at -1, so hasPendingBindings reports true from construction. invalidateAll sets it to
     * 1, and each executeBindings pass sets it to 0.
     */
    private long mDirtyFlags = -1L;

    static {
        // Slot 0 is the root, found by its tag.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers index the array mapBindings returns and must match the bindings[...] casts
        // in the private constructor. For example, slot 1 here becomes flTemplateHolder.
        sViewsWithIds.put(R.id.fl_template_holder, 1);
        sViewsWithIds.put(R.id.cl_edit_layout, 2);
        sViewsWithIds.put(R.id.btn_font_color, 3);
        sViewsWithIds.put(R.id.btn_upload_image, 4);
        sViewsWithIds.put(R.id.footer_layout, 5);
        sViewsWithIds.put(R.id.btn_share, 6);
        sViewsWithIds.put(R.id.btn_cancel, 7);
    }

    public FragmentMiveDexTemplateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 8 is the root in slot 0 plus the seven mapped ids, so it must grow with
        // the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    /**
     * The first argument 0 means no observable fields, which is why onFieldChange has nothing to
     * do. bindings[0] is passed last, as rlParentLayout.
     */
    private FragmentMiveDexTemplateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (com.renvetro.mobile.framework.ui.views.CitiPillButton) bindings[3]
            , (com.renvetro.mobile.framework.ui.views.CitiPillButton) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[7]
            , (android.widget.RelativeLayout) bindings[0]
            );
        ((View) bindings[0]).setTag(null);
        // Once the root's layout tag has been cleared, this stores the binding on the root view so
        // it can be looked up from that view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass, which has nothing to write.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Runs outside the lock. The library schedules executeBindings rather than running it
        // here.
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
        // Any other id returns false, telling the caller the variable does not belong to this
        // layout. An object of the wrong type throws ClassCastException at the cast; null passes
        // and clears the stored model.
        if (com.renvetro.mobile.payment.BR.viewModel == variableId) {
            setViewModel((app.mivedex.viewmodel.MiveDexConfigViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable app.mivedex.viewmodel.MiveDexConfigViewModel viewModel) {
        // Nothing in the layout reads it; it is kept for getters.
        this.mViewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No view depends on data, so a pass only resets mDirtyFlags. hasPendingBindings then reports
     * false until invalidateAll runs again.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
