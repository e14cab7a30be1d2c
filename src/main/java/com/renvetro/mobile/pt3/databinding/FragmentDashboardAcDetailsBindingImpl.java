/*
 * Binds the dashboard account-details layout to its view model. Of all the views it holds, only
 * the card-title text view is set, from the Txt_Template5_noRecentTxn entry of the
 * AccountDetails_180 sub-map in the view model's nested content map. Setting the view model, or a
 * change in either map, ORs a bit into a dirty mask and requests a rebind. executeBindings
 * snapshots and clears that mask under a lock, re-registers listeners on the current maps, and
 * writes the text. Views are located once by mapBindings and passed to the parent constructor.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import app.dashboard.DashboardViewModel4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableMap;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.framework.ui.views.search.CitiFilterView;
import com.renvetro.mobile.framework.ui.views.search.CitiSearchView;
import com.renvetro.mobile.payment.pay.viewmodel.PayViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class FragmentDashboardAcDetailsBindingImpl extends FragmentDashboardAcDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapping needs only the id table below.
        sIncludes = null;
        // Ids fill slots 4 to 14, and slots 0 to 3 come from the root and tagged views, giving the
        // size of 15 passed to mapBindings. R.id.appBar2 fills slot 6, which the constructor
        // stores as appBar.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.adIncHeader, 4);
        sViewsWithIds.put(R.id.headerView, 5);
        sViewsWithIds.put(R.id.appBar2, 6);
        sViewsWithIds.put(R.id.toolbarLayout, 7);
        sViewsWithIds.put(R.id.citiSearchView, 8);
        sViewsWithIds.put(R.id.transactionEmptyLayout, 9);
        sViewsWithIds.put(R.id.overlayLayout, 10);
        sViewsWithIds.put(R.id.citiFilterView, 11);
        sViewsWithIds.put(R.id.dashboardNestedSV, 12);
        sViewsWithIds.put(R.id.llAdSearchView, 13);
        sViewsWithIds.put(R.id.dashboardRecyclerView, 14);
    }
    /**
     * Bits: 0x1 content map, 0x2 AccountDetails_180 sub-map, 0x4 new view model, 0x8 full
     * invalidation. Starting at -1 marks everything dirty until the constructor's invalidateAll
     * sets it to 0x8.
     */
    private long mDirtyFlags = -1L;
    public FragmentDashboardAcDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentDashboardAcDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the count of local observables, matching the two cases in onFieldChange. The casts
        // follow the parent's parameter order; for example, slot 1 becomes llAdHeader and slot 13
        // becomes llAdSearchView.
        super(bindingComponent, root, 2
            , (RelativeLayout) bindings[0]
            , (View) bindings[4]
            , (TextView) bindings[3]
            , (AppBarLayout) bindings[6]
            , (RelativeLayout) bindings[2]
            , (CitiFilterView) bindings[11]
            , (CitiSearchView) bindings[8]
            , (NestedScrollView) bindings[12]
            , (RecyclerView) bindings[14]
            , (CitiHeaderView) bindings[5]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[13]
            , (FrameLayout) bindings[10]
            , (CollapsingToolbarLayout) bindings[7]
            , (RelativeLayout) bindings[9]
            );
        // Clears the tags on the root and the three tagged views, now that each one is held in a
        // field.
        this.acDetailsRootLayout.setTag(null);
        this.adTxCardTitle.setTag(null);
        this.citiErrorLayout.setTag(null);
        this.llAdHeader.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is inside the 0xf test, so a full invalidation rereads both maps and resets
                // the title.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // With no included bindings, this mask alone decides whether work is pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // 0 is the content map and 1 the sub-map, matching the ids used in updateRegistration; any
        // other id returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelContent((ObservableMap<String, ObservableMap<String, String>>) object, fieldId);
            case 1 :
                return onChangeViewModelContentAccountDetails180((ObservableMap<String, String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelContent(ObservableMap<String, ObservableMap<String, String>> ViewModelContent, int fieldId) {
        switch (fieldId) {
            // Only field id 0 counts as a change; any other id leaves the mask as it is.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelContentAccountDetails180(ObservableMap<String, String> ViewModelContentAccountDetails180, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 26 is the variable id accepted for the view model; any other id returns false.
        if (26 == variableId) {
            setViewModel((DashboardViewModel4) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DashboardViewModel4 ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 makes the next pass reread the content map from the new view model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the mask in one locked step, so changes that arrive during the pass set
        // fresh bits and schedule another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelContentAccountDetails180Txt_Template5_noRecentTxn = null;
        androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> viewModelContent = null;
        androidx.databinding.ObservableMap<java.lang.String, java.lang.String> viewModelContentAccountDetails180 = null;
        PayViewModel viewModel = mViewModel;

        // 0xf covers all four bits, so any pending bit rereads the whole chain; for example, a
        // sub-map edit sets 0x2, and 0x2 & 0xf is nonzero.
        if ((dirtyFlags & 0xfL) != 0) {



                if (viewModel != null) {
                    // read viewModel.content
                    viewModelContent = viewModel.contentMap;
                }
                // Moves local field 0's listener to the content map read just now, which is null
                // when no view model is set.
                updateRegistration(0, viewModelContent);


                // Looked up under the fixed key "AccountDetails_180"; if it is absent, the sub-map
                // and the title text stay null.
                if (viewModelContent != null) {
                    // read viewModel.content.get("AccountDetails_180")
                    viewModelContentAccountDetails180 = viewModelContent.get("AccountDetails_180");
                }
            // Listening on the sub-map catches edits to its entries even when the outer map is
            // unchanged.
            updateRegistration(1, viewModelContentAccountDetails180);


                if (viewModelContentAccountDetails180 != null) {
                    viewModelContentAccountDetails180Txt_Template5_noRecentTxn = viewModelContentAccountDetails180.get("Txt_Template5_noRecentTxn");
                }
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // The title receives null whenever the view model, either map or the
            // Txt_Template5_noRecentTxn key is missing.
            TextViewBindingAdapter.setText(this.adTxCardTitle, viewModelContentAccountDetails180Txt_Template5_noRecentTxn);
        }
    }
}
