/*
 * Binds the available-credit layout to a ContentViewModel and fills three labels from the
 * "Dashboard150" entry of the model's nested content map. Calling setViewModel or setVariable, or
 * a change in the outer or inner map, sets a bit in mDirtyFlags and asks for a rebind.
 * executeBindings takes and clears the bits under the lock, re-reads the whole chain and moves the
 * map listeners to the current maps. It then writes the arc's secondary text and two text views.
 * Every dirty bit leads to the same full pass.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvetro.mobile.pt3.BR;

public class FragmentCardOnlyAvailableCreditBindingImpl extends FragmentCardOnlyAvailableCreditBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Seven ids fill slots 4 to 10. Slots 0 to 3 hold the root layout and the three views that
        // executeBindings writes to.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.headerView, 4);
        sViewsWithIds.put(R.id.availableCredit, 5);
        sViewsWithIds.put(R.id.llAvailableCredit, 6);
        sViewsWithIds.put(R.id.txtAvailableCreditAmount, 7);
        sViewsWithIds.put(R.id.llAvailableSpend, 8);
        sViewsWithIds.put(R.id.llTotalCreditLimit, 9);
        sViewsWithIds.put(R.id.txtTotalCreditLimitAmount, 10);
    }

    public FragmentCardOnlyAvailableCreditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots, indices 0 to 10, cover every index the constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentCardOnlyAvailableCreditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: rootlayout comes from
        // slot 0, txtAvailableCredit from 1, availableSpendArc from 2 and txtTotalCreditLimit from
        // 3. The 2 is the count of observed fields, local ids 0 and 1.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[5]
            , (com.renvetro.mobile.framework.ui.views.progressbar.CitiArcProgressBar) bindings[2]
            , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            );
        this.availableSpendArc.setTag(null);
        this.rootlayout.setTag(null);
        this.txtAvailableCredit.setTag(null);
        this.txtTotalCreditLimit.setTag(null);
        setRootTag(root);
        // The mask starts all ones and this sets it to 0x8, so the first pass runs. That pass
        // writes the labels, as nulls if no view model has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // Id 26 is routed to setViewModel, where a value of the wrong type fails the cast with
        // ClassCastException. Any other id returns false to show it was not handled.
        if (26 == variableId) {
            setViewModel((app.dashboard.ContentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable app.dashboard.ContentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of id 26 before scheduling the rebind that re-reads Dashboard150 from
        // the new model.
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the outer content map and 1 is the Dashboard150 map, as registered in
        // executeBindings; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelContent((androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>>) object, fieldId);
            case 1 :
                return onChangeViewModelContentDashboard150((androidx.databinding.ObservableMap<java.lang.String, java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelContent(androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> ViewModelContent, int fieldId) {
        // Only the catch-all field id sets the bit and returns true to request a rebind; any other
        // id leaves the mask untouched.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContentDashboard150(androidx.databinding.ObservableMap<java.lang.String, java.lang.String> ViewModelContentDashboard150, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the mask in one locked step means a change arriving mid-pass
            // sets fresh bits for another pass rather than being cleared unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelContentDashboard150LblTotalcreditlimit = null;
        java.lang.String viewModelContentDashboard150LblAvailabletospend = null;
        java.lang.String viewModelContentDashboard150LblAvailablecreditlimit = null;
        androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> viewModelContent = null;
        app.dashboard.ContentViewModel viewModel = mViewModel;
        androidx.databinding.ObservableMap<java.lang.String, java.lang.String> viewModelContentDashboard150 = null;

        if ((dirtyFlags & 0xfL) != 0) {



            if (viewModel != null) {
                // read viewModel.content
                viewModelContent = viewModel.contentMap;
            }
            // A null map here drops the listener on the previous content map, so an old view model
            // no longer triggers rebinds.
            updateRegistration(0, viewModelContent);


            if (viewModelContent != null) {
                // read viewModel.content.get("Dashboard150")
                viewModelContentDashboard150 = viewModelContent.get("Dashboard150");
            }
            // Registered after the outer map, so the listener follows whatever Dashboard150 map
            // the current content returns. A null here drops the old inner listener.
            updateRegistration(1, viewModelContentDashboard150);


            // A missing inner map leaves all three labels null, and a missing key also yields null
            // from get.
            if (viewModelContentDashboard150 != null) {
                // read viewModel.content.get("Dashboard150").get("Lbl_TotalCreditLimit")
                viewModelContentDashboard150LblTotalcreditlimit = viewModelContentDashboard150.get("Lbl_TotalCreditLimit");
                // read viewModel.content.get("Dashboard150").get("Lbl_AvailableToSpend")
                viewModelContentDashboard150LblAvailabletospend = viewModelContentDashboard150.get("Lbl_AvailableToSpend");
                // read viewModel.content.get("Dashboard150").get("Lbl_AvailableCreditLimit")
                viewModelContentDashboard150LblAvailablecreditlimit = viewModelContentDashboard150.get("Lbl_AvailableCreditLimit");
            }
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // The available-to-spend label goes to the arc's secondary text, not to a text view.
            this.availableSpendArc.setSecondaryText(viewModelContentDashboard150LblAvailabletospend);
            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged, so
            // repeated passes with the same label do not reset it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtAvailableCredit, viewModelContentDashboard150LblAvailablecreditlimit);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTotalCreditLimit, viewModelContentDashboard150LblTotalcreditlimit);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.content
        flag 1 (0x2L): viewModel.content.get("Dashboard150")
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
