/*
 * Concrete binding for the bank list layout. A static table assigns the six views that carry ids
 * to slots 1–6, and the constructor maps the inflated tree into that array and hands the slots to
 * the base class, with slot 0 holding the root container. No variables or observables are bound,
 * so executeBindings only clears the dirty flags and onFieldChange never reports a change.
 */
package com.renvetro.mobile.payment.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.payment.AppResources;

/**
 * Binding class for fragment_pay_cards_adhoc_bank_list
 */
public class FragmentDradeLinAdhocBankListBindingImpl extends FragmentDradeLinAdhocBankListBinding {
    //region PRIVATE VARIABLES

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its slot in the array filled by mapBindings; for example, the recycler
     * view's id maps to 2, which the private constructor passes as the first view argument.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private final RelativeLayout mboundView0;

    /**
     * Starts with every bit set, so hasPendingBindings reports true before the first pass; the
     * constructor's invalidateAll then replaces it with 0x1.
     */
    private long mDirtyFlags = -1L;

    //endregion PRIVATE VARIABLES

    //region LIFE_CYCLE

    static {
        sViewsWithIds.put(AppResources.ViewIds.header_adhoc_banklist, 1);
        sViewsWithIds.put(AppResources.ViewIds.bank_recylerView, 2);
        sViewsWithIds.put(AppResources.ViewIds.rl_empty_list, 3);
        sViewsWithIds.put(AppResources.ViewIds.img_no_payees, 4);
        sViewsWithIds.put(AppResources.ViewIds.txt_no_payee_available, 5);
        sViewsWithIds.put(AppResources.ViewIds.txt_no_payee_available_subheader, 6);
    }

    public FragmentDradeLinAdhocBankListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root at 0 plus the six ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    //endregion LIFECYCLE

    //region BIND_OVERRIDES

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings, which resets the flag to zero.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    //endregion BIND_OVERRIDES

    //region PRAIVATE_METHODS

    private FragmentDradeLinAdhocBankListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[2]
                , (CitiHeaderView) bindings[1]
                , (ImageView) bindings[4]
                , (LinearLayout) bindings[3]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
        );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the tag that was used to find the root during mapping.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so it can be found again from the view.
        setRootTag(root);
        invalidateAll();
    }

    //endregion PRAIVATE_METHODS
}
