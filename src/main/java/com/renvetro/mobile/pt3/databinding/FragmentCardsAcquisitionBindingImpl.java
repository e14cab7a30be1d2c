/*
 * Supplies the concrete binding for the cards acquisition layout. A static table maps view ids to
 * slots in an array; the public constructor asks the library to walk the inflated tree and fill an
 * eleven-slot array, and the private constructor casts each slot into its field. Slot 0 is the
 * root linear layout, which has no id entry and is kept privately. The layout binds no
 * expressions, so executeBindings only clears the dirty flags, and setViewModel stores the model
 * without scheduling a rebind.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import app.dashboard.CardOffersViewModel;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class FragmentCardsAcquisitionBindingImpl extends FragmentCardsAcquisitionBinding  {

    /**
     * Null because this layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // view ids mapped to their index in the bindings array
        sViewsWithIds = new SparseIntArray();
        // Index 0 is left out because mapBindings stores the root view there; it is read later as
        // mboundView0.
        sViewsWithIds.put(R.id.headerBlueBg, 1);
        sViewsWithIds.put(R.id.headerView, 2);
        sViewsWithIds.put(R.id.flCardsHeader, 3);
        sViewsWithIds.put(R.id.backgroundView, 4);
        sViewsWithIds.put(R.id.recyclerViewCards, 5);
        sViewsWithIds.put(R.id.rlCardOfferDetails, 6);
        sViewsWithIds.put(R.id.recyclerViewBullets, 7);
        sViewsWithIds.put(R.id.incentivesWidget, 8);
        sViewsWithIds.put(R.id.btnContactMe, 9);
        sViewsWithIds.put(R.id.cwpBannerWidget, 10);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public FragmentCardsAcquisitionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 11 is one more than the highest index, 10, in sViewsWithIds, so every listed
        // view has a slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentCardsAcquisitionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed up is the number of observed local fields. This matches onFieldChange,
        // which returns false for every call.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (com.renvetro.mobile.framework.ui.views.CitiButton) bindings[9]
            , (com.renvetro.mobile.pt3.starter.dashboard.view.widget.CitiCWPBannerWidget) bindings[10]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[2]
            , (com.renvetro.mobile.pt3.starter.dashboard.view.widget.CitiIncentivesWidget) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's own tag, then setRootTag attaches this binding to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and requests a rebind, so the first pass of executeBindings is
        // scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is the only flag this class sets. Any non-zero value makes
                // hasPendingBindings report true until executeBindings clears it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that invalidateAll and executeBindings write under.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 26: viewModel variable id
        if (26 == variableId) {
            // The cast throws ClassCastException if the id matches but the object is not a
            // CardOffersViewModel.
            setViewModel((CardOffersViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(CardOffersViewModel ViewModel) {
        // Stores the model only: no dirty flag is set and no rebind is requested. This matches
        // executeBindings, which has no expressions to refresh.
        this.mViewModel = ViewModel;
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
