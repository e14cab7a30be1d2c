/*
 * Fills in the title of a payment-details header and the floating labels of two edit texts with
 * strings looked up in a view model's nested label map. Pending work is tracked in a bit mask: 0x1
 * marks the outer map, 0x2 the inner "PayNow_100" map, 0x4 a new view model and 0x8 a full
 * invalidation. Setters and change callbacks set bits under a lock and request a rebind.
 * executeBindings then takes and clears the mask, re-registers listeners on both maps and pushes
 * the three strings into the views.
 */
package com.renvetro.mobile.payment.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.payment.BindingVariables;

import paynow.viewmodel.PayNowBaseViewModel;

public class FragmentPayNowUenpaymentDetailsBindingImpl extends FragmentPayNowUenpaymentDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps two view ids to slots 4 and 5 of the bindings array so that mapBindings can find
        // views that carry no binding expression.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.ViewIds.tv_bill_org_description, 4);
        sViewsWithIds.put(AppResources.ViewIds.payment_details_nextArrow, 5);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Starts with every bit set; the constructor's call to invalidateAll then replaces this with
     * 0x8.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentPayNowUenpaymentDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of the bindings array: the root at slot 0 plus the five child views in
        // slots 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentPayNowUenpaymentDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable local fields, matching registration slots 0 and 1 used
        // in executeBindings.
        super(bindingComponent, root, 2
            , (com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText) bindings[2]
            , (com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText) bindings[3]
            , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[1]
            , (com.renvetro.mobile.framework.ui.views.CitiNextButton) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the binding tags on the bound views after mapBindings has used them to locate
        // those views.
        this.billOrganization.setTag(null);
        this.billReferenceNumber.setTag(null);
        this.headerPaymentDetails.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first executeBindings pass reads the whole map chain.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any pending bits, but 0x8 alone still passes the 0xf
                // test in executeBindings, so nothing is skipped.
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
        // Only the viewModel id is accepted; for any other id this returns false so the caller
        // knows the variable was not set here.
        boolean variableSet = true;
        if (BindingVariables.viewModel == variableId) {
            setViewModel((PayNowBaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PayNowBaseViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 records the new view model; the map chain is re-read from it on the next
            // pass.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 for the outer label map and 1
        // for the inner "PayNow_100" map.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelContent((androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>>) object, fieldId);
            case 1 :
                return onChangeViewModelContentPayNow100((androidx.databinding.ObservableMap<java.lang.String, java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelContent(androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> ViewModelContent, int fieldId) {
        // Only a change reported under the content field id marks the binding dirty, and returning
        // true tells the base class to schedule a rebind.
        if (fieldId == BindingVariables.content) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContentPayNow100(androidx.databinding.ObservableMap<java.lang.String, java.lang.String> ViewModelContentPayNow100, int fieldId) {
        if (fieldId == BindingVariables.content) {
            synchronized (this) {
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
            // The mask is copied and reset under the lock, so a change that arrives during binding
            // sets fresh bits and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelContentPayNow100LblPayNow100BillOrg = null;
        java.lang.String viewModelContentPayNow100LblPayNow100BillReferenceNumber = null;
        androidx.databinding.ObservableMap<java.lang.String, java.lang.String> viewModelContentPayNow100 = null;
        java.lang.String viewModelContentPayNow100LblPayNow100BillDetailsTitle = null;
        androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> viewModelContent = null;
        PayNowBaseViewModel viewModel = mViewModel;

        // 0xf covers all four bits, so any change re-reads the whole chain; for example, dirty 0x2
        // from the inner map still re-reads viewModel.labelMaps.
        if ((dirtyFlags & 0xfL) != 0) {



                if (viewModel != null) {
                    // read viewModel.labelMaps
                    viewModelContent = viewModel.labelMaps;
                }
                // Passing null drops the slot 0 listener, while passing a different map moves the
                // listener to it, so later edits reach onFieldChange.
                updateRegistration(0, viewModelContent);


                if (viewModelContent != null) {
                    // read viewModel.labelMaps.get("PayNow_100")
                    viewModelContentPayNow100 = viewModelContent.get("PayNow_100");
                }
                // If the view model is null or labelMaps has no "PayNow_100" entry, all three
                // strings stay null.
                updateRegistration(1, viewModelContentPayNow100);


                if (viewModelContentPayNow100 != null) {
                    // read viewModel.labelMaps.get("PayNow_100").get("Lbl_PayNow100_BillOrg")
                    viewModelContentPayNow100LblPayNow100BillOrg = viewModelContentPayNow100.get("Lbl_PayNow100_BillOrg");
                    // read viewModel.labelMaps.get("PayNow_100").get("Lbl_PayNow100_BillReference_Number")
                    viewModelContentPayNow100LblPayNow100BillReferenceNumber = viewModelContentPayNow100.get("Lbl_PayNow100_BillReference_Number");
                    // read viewModel.labelMaps.get("PayNow_100").get("Lbl_PayNow100_BillDetailsTitle")
                    viewModelContentPayNow100LblPayNow100BillDetailsTitle = viewModelContentPayNow100.get("Lbl_PayNow100_BillDetailsTitle");
                }
        }
        // Uses the same mask test as the reads, so the views are updated on every pass that
        // re-read the strings, and get null when any link in the chain is missing.
        if ((dirtyFlags & 0xfL) != 0) {

            this.billOrganization.setFloatingLabelText(viewModelContentPayNow100LblPayNow100BillOrg);
            this.billReferenceNumber.setFloatingLabelText(viewModelContentPayNow100LblPayNow100BillReferenceNumber);
            this.headerPaymentDetails.setHeaderTitleText(viewModelContentPayNow100LblPayNow100BillDetailsTitle);
        }
    }
}
