/*
 * Supplies the concrete binding for the quick-cash layout. A static table gives each id a slot;
 * the public constructor has the library fill a seven-slot array, and the private one casts the
 * slots into the fields. Slot 0 is the root and becomes rlQuickCashSubitem. No expressions are
 * bound, so executeBindings only clears the flags, and setChildviewModel stores the model without
 * a rebind.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import app.dashboard.CardDashboardViewModel;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class FragmentCardsOnlyQuickCashSubItemBindingImpl extends FragmentCardsOnlyQuickCashSubItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // view ids mapped to their index in the bindings array
        sViewsWithIds = new SparseIntArray();
        // Index 0 is the root, and the highest index, 6, plus one gives the array size 7 used
        // below. The ids at slots 2 and 3 supply the fields tvDesc1 and tvDesc2 in the
        // constructor.
        sViewsWithIds.put(R.id.llAdvantages, 1);
        sViewsWithIds.put(R.id.tvDesc12, 2);
        sViewsWithIds.put(R.id.tvDesc22, 3);
        sViewsWithIds.put(R.id.tvDecs3, 4);
        sViewsWithIds.put(R.id.tvDescription, 5);
        sViewsWithIds.put(R.id.btnGetStarted, 6);
    }

    public FragmentCardsOnlyQuickCashSubItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentCardsOnlyQuickCashSubItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields are observed, and onFieldChange returns false for every call.
        super(bindingComponent, root, 0
            , (com.renvetro.mobile.framework.ui.views.CitiButton) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // The root is also the rlQuickCashSubitem field, so its tag is cleared before setRootTag
        // attaches this binding.
        this.rlQuickCashSubitem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x2L. The dashboard binding's invalidateAll calls this method, so both
                // layouts refresh together.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value means a pass is pending. The dashboard binding's
            // hasPendingBindings also checks this.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 4: childviewModel variable id
        if (4 == variableId) {
            setChildviewModel((CardDashboardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChildviewModel(CardDashboardViewModel ChildviewModel) {
        // Only stores the model: no flag or rebind follows, and executeBindings does not read it.
        this.mChildviewModel = ChildviewModel;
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
