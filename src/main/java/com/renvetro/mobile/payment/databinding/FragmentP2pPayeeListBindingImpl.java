/*
 * Concrete binding for fragment_p2p_payee_list that resolves each view once and keeps a dirty-flag
 * word for the rebind cycle. The public constructor has mapBindings walk the inflated tree into a
 * ten-slot array, using sViewsWithIds to place the views it finds by id. The private constructor
 * then casts each slot into the parent's fields. Construction ends with invalidateAll, which marks
 * the binding dirty and requests a rebind; executeBindings later only zeroes the flags, and
 * setViewModel just keeps the reference.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.payment.p2p.P2pPayeeViewModel;

import com.renvetro.mobile.payment.BR;
import com.renvetro.mobile.payment.R;

public class FragmentP2pPayeeListBindingImpl extends FragmentP2pPayeeListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    /**
     * Starts with every bit set, so hasPendingBindings already reports true before the
     * constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        
        sViewsWithIds = new android.util.SparseIntArray();

        // Values are slots in the bindings array: R.id.overlayLayout maps to 9, so bindings[9]
        // becomes overlayLayout. Slots 0 to 2 have no entry here; they hold the root, the
        // error-message layout and the empty-message layout, which are located by their tags.
        sViewsWithIds.put(R.id.loaderLayout, 3);
        
        sViewsWithIds.put(R.id.tv_search_sort, 4);
        
        sViewsWithIds.put(R.id.payeeListSearchView, 5);
        
        sViewsWithIds.put(R.id.payeeListHeaderText, 6);
        
        sViewsWithIds.put(R.id.payee_list_recyclerview, 7);
        
        sViewsWithIds.put(R.id.rl_no_contacts, 8);
        
        sViewsWithIds.put(R.id.overlayLayout, 9);
    }

    public FragmentP2pPayeeListBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The length 10 is one more than the highest slot index, 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentP2pPayeeListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.renvetro.mobile.framework.ui.views.search.CitiSearchView) bindings[5]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // Only these three views were located by tag, so their tags are cleared to leave the tag
        // slot free for application code.
        this.parent.setTag(null);
        this.rlPayeelistEmptyMessage.setTag(null);
        this.rlPayeelistErrorMessage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending, so this one bit keeps hasPendingBindings
                // true until executeBindings zeroes it.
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
        boolean variableSet = true;
        // Returns true only for BR.viewModel. A value of another type throws ClassCastException at
        // the cast, while null passes and clears the stored model.
        if (BR.viewModel == variableId) {
            setViewModel((P2pPayeeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable P2pPayeeViewModel ViewModel) {
        // Only stores the reference: no dirty bit is set and no rebind is requested, so replacing
        // the model changes no view.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No bound expressions; only the dirty flags are cleared.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
