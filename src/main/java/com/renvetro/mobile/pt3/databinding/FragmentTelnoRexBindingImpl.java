/*
 * Concrete binding for fragment_locate_us. The static table assigns slots 1 to 23 to child view
 * ids. The constructor has mapBindings fill a 24-slot array from the inflated tree, passes the
 * slots to the parent constructor in field order, keeps the root RelativeLayout from slot 0, tags
 * the root and invalidates. The view model is the only variable and is only stored, and no
 * observable fields are registered, so each pending rebind only resets the dirty flags.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import app.zalrotec.ZalroTecViewModel;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentTelnoRexBindingImpl extends FragmentTelnoRexBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers follow this table's order rather than the field order: chkPayments gets 11
        // and chkPartnerAtm gets 12, and the constructor reads them back with those indices. A new
        // view needs a new slot here, a larger array size below and a matching cast in the
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headerViewBackbtn, 1);
        sViewsWithIds.put(R.id.telnoRexImportantNotice, 2);
        sViewsWithIds.put(R.id.lblImportantNotice, 3);
        sViewsWithIds.put(R.id.searchLocationView, 4);
        sViewsWithIds.put(R.id.searchLocation, 5);
        sViewsWithIds.put(R.id.swipeView, 6);
        sViewsWithIds.put(R.id.chkAtm, 7);
        sViewsWithIds.put(R.id.chkBranch, 8);
        sViewsWithIds.put(R.id.chkCitigold, 9);
        sViewsWithIds.put(R.id.chkFinancialCentre, 10);
        sViewsWithIds.put(R.id.chkPayments, 11);
        sViewsWithIds.put(R.id.chkPartnerAtm, 12);
        sViewsWithIds.put(R.id.errorView, 13);
        sViewsWithIds.put(R.id.errorDescView, 14);
        sViewsWithIds.put(R.id.errorIcon, 15);
        sViewsWithIds.put(R.id.errorTitle, 16);
        sViewsWithIds.put(R.id.errorDesc, 17);
        sViewsWithIds.put(R.id.searchBtn, 18);
        sViewsWithIds.put(R.id.mainMapView, 19);
        sViewsWithIds.put(R.id.mapRl, 20);
        sViewsWithIds.put(R.id.listView, 21);
        sViewsWithIds.put(R.id.listRecyclerView, 22);
        sViewsWithIds.put(R.id.showListBtn, 23);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    private long mDirtyFlags = -1L;

    public FragmentTelnoRexBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is one slot for the root plus the 23 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentTelnoRexBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 registers no observable fields. Each cast must match the view type found at its
        // slot, or construction fails with a ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.CheckBox) bindings[10]
            , (android.widget.CheckBox) bindings[12]
            , (android.widget.CheckBox) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.RelativeLayout) bindings[13]
            , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.Button) bindings[18]
            , (com.renvetro.mobile.framework.ui.views.search.CitiSearchView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (odyssey.citi.com.loading.CUCiruclarProgressButton) bindings[23]
            , (android.widget.HorizontalScrollView) bindings[6]
            );
        // Slot 0 holds the root itself; its tag is cleared before setRootTag links the root to
        // this binding.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit, and the initial -1L also counts as pending until
                // the first executeBindings.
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

    @SuppressWarnings("unchecked")
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false so the caller can tell the variable was not accepted, and a
        // value of the wrong type for id 26 fails at the cast.
        boolean variableSet = true;
        // 26 is the binding id of the viewModel variable
        if (26 == variableId) {
            setViewModel((ZalroTecViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ZalroTecViewModel ViewModel) {
        // Stores the reference without setting a dirty bit or requesting a rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to zero is all a pass does, since this method reads neither the view model
            // nor any field.
            mDirtyFlags = 0;
        }
    }
}
