/*
 * Concrete binding for fragment_dashboard_ac_tp_multiple. The public constructor walks the
 * inflated tree once with mapBindings and passes the resulting array to the parent constructor in
 * a fixed index order. The layout binds no expressions, so the dirty-flag cycle only records that
 * a rebind is pending. invalidateAll sets a flag and schedules a rebind, and executeBindings
 * clears that flag without touching any view. The view model is stored but never read here.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import app.dashboard.DashboardViewModel2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentDashboardAcTpMultipleBindingImpl extends FragmentDashboardAcTpMultipleBinding  {

    /**
     * Null, so mapBindings treats no child as an included binding, and adIncHeader is mapped only
     * as a plain view.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slots 0 and 1 are absent: the root and
        // llAdHeader are found by their binding tags instead, which is why the constructor clears
        // those two tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.adIncHeader, 2);
        sViewsWithIds.put(R.id.headerView, 3);
        sViewsWithIds.put(R.id.adScrollView, 4);
        sViewsWithIds.put(R.id.llAdSinglelistView, 5);
        sViewsWithIds.put(R.id.dashboardRecyclerView, 6);
        sViewsWithIds.put(R.id.remarksLayout, 7);
        sViewsWithIds.put(R.id.remarksHeaderTv, 8);
        sViewsWithIds.put(R.id.remarksListLayout, 9);
        sViewsWithIds.put(R.id.remarksFooterTv, 10);
        sViewsWithIds.put(R.id.disclaimerLayout, 11);
        sViewsWithIds.put(R.id.disclaimerTv, 12);
    }

    public FragmentDashboardAcTpMultipleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array size and must be one more than the highest slot used, which is 12 for
        // disclaimerTv.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentDashboardAcTpMultipleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Worked example: R.id.disclaimerTv is put at 12 above, so bindings[12] is cast to
        // TextView and becomes disclaimerTv. If the layout gives that id another view type, the
        // cast throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.view.View) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            );
        // Removes the binding tags that located these two views. setRootTag then records this
        // binding on the root, so DataBindingUtil.getBinding can return this instance from that
        // view.
        this.acDetailsRootLayout.setTag(null);
        this.llAdHeader.setTag(null);
        setRootTag(root);
        // Guarantees a pending rebind right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The lock is needed because executeBindings clears the same field. Any nonzero
                // value makes hasPendingBindings report true.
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
        // Returns false for any id other than the view model's, so generic callers can tell that
        // this layout does not declare the variable. A non-DashboardViewModel2 object for that id
        // throws ClassCastException.
        boolean variableSet = true;
        // 26: view model variable id
        if (26 == variableId) {
            setViewModel((DashboardViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DashboardViewModel2 ViewModel) {
        // Only stores the reference. It sets no dirty flag and requests no rebind, because
        // executeBindings reads nothing from the view model.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count passed up is 0), so no change
        // ever needs handling.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the entire rebind. No view is updated because no binding
            // expression exists to evaluate.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll replaces the value with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
