/*
 * Supplies the concrete binding for the cards-only dashboard layout and links it to the included
 * quick-cash binding. The static tables give each view id, and the one include, a slot in an
 * array. The public constructor has the library fill a 24-slot array; the private one casts the
 * slots into fields and registers the nested binding. Dirty bits record three causes: a change
 * reported by the nested binding, a new view model, and a full invalidation. executeBindings reads
 * and clears these bits under the lock, forwards the model to the nested binding when the model or
 * invalidation bit is set, and then runs the nested binding's own bindings.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import app.dashboard.CardDashboardViewModel;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class FragmentCardsOnlyDashboardBindingImpl extends FragmentCardsOnlyDashboardBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // 24 is the slot count, the same number passed to mapBindings. setIncludes(1, ...) says
        // the include sits inside the view at slot 1 and its binding goes into slot 4, inflated
        // from the named layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(1, 
            new String[] {"fragment_cards_only_quick_cash_sub_item"},
            new int[] {4},
            new int[] { R.layout.fragment_cards_only_quick_cash_sub_item});
        // view ids mapped to their index in the bindings array
        sViewsWithIds = new SparseIntArray();
        // Slots 0, 1, 2 and 4 have no id entry. Slots 0 to 2 hold the root, the include's
        // container and rlParent; slot 4 holds the included binding. The highest index is 23,
        // which gives the array size of 24.
        sViewsWithIds.put(R.id.horizontalErrorView, 3);
        sViewsWithIds.put(R.id.appBar, 5);
        sViewsWithIds.put(R.id.rlAppBar, 6);
        sViewsWithIds.put(R.id.backButton, 7);
        sViewsWithIds.put(R.id.imgProfile, 8);
        sViewsWithIds.put(R.id.imgChat, 9);
        sViewsWithIds.put(R.id.imgNotifaction, 10);
        sViewsWithIds.put(R.id.parentScrollView, 11);
        sViewsWithIds.put(R.id.balanceLL, 12);
        sViewsWithIds.put(R.id.headerView, 13);
        sViewsWithIds.put(R.id.headerTextView, 14);
        sViewsWithIds.put(R.id.carouselHeader, 15);
        sViewsWithIds.put(R.id.backgroundView, 16);
        sViewsWithIds.put(R.id.centerSnapRecyclerView, 17);
        sViewsWithIds.put(R.id.rlManageCardSettings, 18);
        sViewsWithIds.put(R.id.ivManageCard, 19);
        sViewsWithIds.put(R.id.tvManageCard, 20);
        sViewsWithIds.put(R.id.separator, 21);
        sViewsWithIds.put(R.id.dashboardRecyclerView, 22);
        sViewsWithIds.put(R.id.offersBanner, 23);
    }
    // views
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    /**
     * The container at slot 1 that holds the include, as setIncludes above declares.
     */
    private final android.widget.LinearLayout mboundView1;

    public FragmentCardsOnlyDashboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentCardsOnlyDashboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed up reserves one observed local field, id 0, which onFieldChange maps to the
        // nested binding.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.view.View) bindings[16]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (com.renvetro.mobile.pt3.databinding.FragmentCardsOnlyQuickCashSubItemBinding) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (android.view.View) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[19]
            , (com.renvetro.mobile.framework.ui.views.banner.viewpager.CitiBanner) bindings[23]
            , (androidx.core.widget.NestedScrollView) bindings[11]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.view.View) bindings[21]
            , (android.widget.TextView) bindings[20]
            );
        // Registers the nested binding as a child, so its reported changes reach onFieldChange as
        // local field 0 and set flag 0x1L.
        setContainedBinding(this.fragmentCardsOnlyQuickCash);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // These three views are reached without ids; their tags are cleared after mapping, before
        // setRootTag attaches this binding to root.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.rlParent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4L is the invalidate-all bit. Because executeBindings tests 0x6L, this bit
                // alone forwards the current model to the nested binding, even when that model is
                // null.
                mDirtyFlags = 0x4L;
        }
        // Invalidates the nested binding as well, so a full refresh of this layout also refreshes
        // the included one.
        fragmentCardsOnlyQuickCash.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending here, since executeBindings runs
        // that work through executeBindingsOn.
        if (fragmentCardsOnlyQuickCash.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 26: viewModel variable id
        if (26 == variableId) {
            setViewModel((CardDashboardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(CardDashboardViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2L marks a model change. notifyPropertyChanged(26) informs listeners of the
            // bindable viewModel property, and requestRebind schedules executeBindings so the
            // model is forwarded.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the nested binding, so values in it follow the same lifecycle.
        fragmentCardsOnlyQuickCash.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the nested binding, is observed; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentCardsOnlyQuickCash((com.renvetro.mobile.pt3.databinding.FragmentCardsOnlyQuickCashSubItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentCardsOnlyQuickCash(com.renvetro.mobile.pt3.databinding.FragmentCardsOnlyQuickCashSubItemBinding FragmentCardsOnlyQuickCash, int fieldId) {
        // Only fieldId 0 sets 0x1L and returns true. Other field ids leave the flags unchanged and
        // return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and then clears the flags under the lock. Changes that arrive during the pass
            // set new bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CardDashboardViewModel viewModel = mViewModel;
        // 0x6L covers the model bit 0x2L and the invalidate bit 0x4L, so a lone 0x1L from the
        // nested binding skips the forward. For example, after setViewModel the flags are 0x2L;
        // 0x2L & 0x6L = 0x2L, so the model is passed on.
        if ((dirtyFlags & 0x6L) != 0) {
            this.fragmentCardsOnlyQuickCash.setChildviewModel(viewModel);
        }
        // Runs the nested binding's pending work in the same pass, whichever bits were set.
        executeBindingsOn(fragmentCardsOnlyQuickCash);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragmentCardsOnlyQuickCash
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
