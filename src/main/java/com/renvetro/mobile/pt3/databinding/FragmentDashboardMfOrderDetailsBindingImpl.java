/*
 * Concrete binding for fragment_dashboard_mf_order_details. The public constructor maps fifteen
 * views with mapBindings: fourteen by id, passed up to the parent, plus the root LinearLayout,
 * which only this class keeps. It then clears the root's binding tag, records itself on the root
 * and calls invalidateAll to schedule a rebind. executeBindings only resets the dirty flags, since
 * no view is bound to the view model, which is stored and never read.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import app.dashboard.DashboardViewModel5;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentDashboardMfOrderDetailsBindingImpl extends FragmentDashboardMfOrderDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Every public view is found by id in slots 1 to 14. Slot 0 is left to the root, which
        // mapBindings locates through its binding tag.
        sViewsWithIds.put(R.id.headerView, 1);
        sViewsWithIds.put(R.id.citiTabLayoutFP, 2);
        sViewsWithIds.put(R.id.searchviewContainer, 3);
        sViewsWithIds.put(R.id.voCodeListSearchView, 4);
        sViewsWithIds.put(R.id.dashboardRecyclerView, 5);
        sViewsWithIds.put(R.id.aifMfDisclaimer, 6);
        sViewsWithIds.put(R.id.citiErrorLayout, 7);
        sViewsWithIds.put(R.id.citiErrorImagview, 8);
        sViewsWithIds.put(R.id.errText, 9);
        sViewsWithIds.put(R.id.retryLink, 10);
        sViewsWithIds.put(R.id.transactionEmptyLayout, 11);
        sViewsWithIds.put(R.id.noTransTv, 12);
        sViewsWithIds.put(R.id.ctaLayout, 13);
        sViewsWithIds.put(R.id.ctaEppButton, 14);
    }
    /**
     * The root view, held privately because the parent class has no field for it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentDashboardMfOrderDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the array size: slots 0 to 14, one more than the highest id slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentDashboardMfOrderDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Worked example: R.id.retryLink is slot 10, so bindings[10] is cast to TextView and
        // passed in the retryLink position. A different view type under that id throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.renvetro.mobile.framework.ui.views.CitiTabLayout) bindings[2]
            , (com.renvetro.mobile.framework.ui.views.CTATertiaryButtonShimmer) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.RelativeLayout) bindings[11]
            , (com.renvetro.mobile.framework.ui.views.search.CitiSearchViewRoundedCorner) bindings[4]
            );
        // Slot 0 is cast here rather than passed up. Its binding tag is then cleared once it has
        // been found.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding can return it from that
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value reports pending bindings. The lock guards against
                // executeBindings clearing the field at the same time.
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
        // Only the view model id is recognised, and any other id returns false. An object of
        // another type under id 26 throws ClassCastException.
        boolean variableSet = true;
        // 26: view model variable id
        if (26 == variableId) {
            setViewModel((DashboardViewModel5) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DashboardViewModel5 ViewModel) {
        // Stores the reference without setting a dirty flag or requesting a rebind, because
        // executeBindings reads nothing from it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so this never reports a
        // change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind. No view depends on a binding expression.
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits start set, so the binding counts as pending until the first executeBindings, even
     * before invalidateAll replaces the value with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
