/*
 * Maps the choose-bill-payee layout's views into the base class fields by slot index. There is no
 * variable, no observed field and no expression, so the dirty-flag cycle only records that a pass
 * is pending and then clears it. No view content is set here.
 */
package com.renvetro.mobile.payment.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.payment.R;

public class FragmentChooseBillPayeeBindingImpl extends FragmentChooseBillPayeeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has no included layouts, so mapBindings only needs the id table.
        sIncludes = null;
        // Ids fill slots 2 to 12; slot 0 (the root choosePayeeParent) and slot 1
        // (rlPayeelistEmptyMessage) have no id entry and are found in the layout itself.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_parent_list, 2);
        sViewsWithIds.put(R.id.citiheader_choose_bill_payee, 3);
        sViewsWithIds.put(R.id.search_bar_pay, 4);
        sViewsWithIds.put(R.id.llParentList, 5);
        sViewsWithIds.put(R.id.billOrgRecyclerView, 6);
        sViewsWithIds.put(R.id.ll_category_layout, 7);
        sViewsWithIds.put(R.id.tv_search_by_category, 8);
        sViewsWithIds.put(R.id.category_recylerView, 9);
        sViewsWithIds.put(R.id.loaderLayout, 10);
        sViewsWithIds.put(R.id.overlayLayout, 11);
        sViewsWithIds.put(R.id.overlayLayout_category, 12);
    }

    public FragmentChooseBillPayeeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentChooseBillPayeeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A count of 0 means nothing is observed, which is why onFieldChange returns false for
        // every input.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.renvetro.mobile.framework.ui.views.search.CitiSearchView) bindings[4]
            , (android.widget.TextView) bindings[8]
            );
        // The two views that were found without an id entry have their lookup tags cleared once
        // they are held in fields.
        this.choosePayeeParent.setTag(null);
        this.rlPayeelistEmptyMessage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 only marks a pass as pending; executeBindings has no views to update.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True only until the next executeBindings clears the flag.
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is all this pass does, and afterwards hasPendingBindings returns
        // false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
