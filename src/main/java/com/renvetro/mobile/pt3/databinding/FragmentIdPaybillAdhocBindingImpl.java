/*
 * Keeps the add-bill-payee screen's header title, field labels, hint and next-arrow content
 * description in step with text maps held by AddBillPayeeAdhocViewModel, and passes a tap on the
 * bill organization field to that view model. setViewModel and onFieldChange do not touch views:
 * they only set bits in mDirtyFlags and ask for a rebind. executeBindings later takes and clears
 * those bits under the lock and redoes only the updates whose masks they hit. The content map and
 * its two inner maps are observed as local fields 0, 1 and 2, so a change to any of them comes
 * back through onFieldChange. The constructor must end with invalidateAll so the first pass also
 * attaches the click listener.
 */
package com.renvetro.mobile.pt3.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvetro.mobile.pt3.BR;

import ui.listeners.IndexedClickListener;

import payments.AddBillPayeeAdhocViewModel;

/**
 * Implements ClickCallback so the single IndexedClickListener built in the constructor routes taps
 * back into _internalCallbackOnClick.
 */
public class FragmentIdPaybillAdhocBindingImpl extends FragmentIdPaybillAdhocBinding implements IndexedClickListener.ClickCallback {

    /**
     * This layout has no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no binding expression, mapped to bindings slots 5 and 6. Slots 0
        // to 4 hold the root and the four views this class updates.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.cbhAddBillPayee, 5);
        sViewsWithIds.put(com.renvetro.mobile.pt3.R.id.frameLoaderAddPayee, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // OnClickListener
    private final android.view.View.OnClickListener mCallback9;

    /**
     * Runs when mCallback9 fires. sourceId is not checked because that listener, created with
     * index 1, is the only one. With no view model set the tap is dropped; otherwise it calls
     * triggerLoaderVisible.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        AddBillPayeeAdhocViewModel viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.triggerLoaderVisible();
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 26 is accepted. Any other id leaves the binding untouched and returns
        // false, so the caller knows the value was not used.
        if (26 == variableId) {
            setViewModel((AddBillPayeeAdhocViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model, sets bit 0x8 inside the lock so a concurrent executeBindings sees it,
     * announces property 26, then schedules a rebind. The views change only on that later pass,
     * not in this call.
     */
    @Override
    public void setViewModel(@Nullable AddBillPayeeAdhocViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, including the 0x10 set by invalidateAll, means executeBindings
            // still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x10 rather than OR-ing it in. The full-rebind bit alone is enough
                // because every mask tested in executeBindings includes it, so all view updates
                // and the listener attach run.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    public FragmentIdPaybillAdhocBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: root at 0, the four updated views at 1 to 4, and the two id-only views at 5
        // and 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentIdPaybillAdhocBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 3 matches the three maps registered in executeBindings. The arguments
        // follow the superclass constructor order, not slot order; for example, the next button
        // from slot 4 comes before the header from slot 1.
        super(bindingComponent, root, 3
            , (com.renvetro.mobile.framework.ui.views.CitiNextButton) bindings[4]
            , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[1]
            , (android.view.View) bindings[6]
            , (com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText) bindings[2]
            , (com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags on the views found by slot before setRootTag links this binding to the
        // root view.
        this.billOrganizationNextArrow.setTag(null);
        this.citiheaderAddBillPayee.setTag(null);
        this.editBillOrganization.setTag(null);
        this.editBillReferenceNumber.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateRegistration, and each case casts to the type
        // registered at that index. The indices here and in executeBindings must stay paired.
        // Unknown indices return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelContent((androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>>) object, fieldId);
            case 1 :
                return onChangeViewModelContentPayNow200((androidx.databinding.ObservableMap<java.lang.String, java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelContentPayBillsAdhocBill300((androidx.databinding.ObservableMap<java.lang.String, java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelContent(androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> ViewModelContent, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change (BR._all) marks bit 0x1 and returns true; any other field
            // id is ignored and leaves the flags alone.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelContentPayNow200(androidx.databinding.ObservableMap<java.lang.String, java.lang.String> ViewModelContentPayNow200, int fieldId) {
        switch (fieldId) {
            // Same rule for the PayNow_200 map, marking bit 0x2.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelContentPayBillsAdhocBill300(androidx.databinding.ObservableMap<java.lang.String, java.lang.String> ViewModelContentPayBillsAdhocBill300, int fieldId) {
        switch (fieldId) {
            // Same rule for the PayBills_AdhocBill_300 map, marking bit 0x4.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock. A change that arrives while views are being
        // updated then sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field mViewModel
        AddBillPayeeAdhocViewModel viewModel = mViewModel;
        java.lang.String viewModelContentPayBillsAdhocBill300GetOKeyResult1 = null;
        androidx.databinding.ObservableMap<java.lang.String, java.lang.String> viewModelContentPayBillsAdhocBill300 = null;
        java.lang.String viewModelContentPayBillsAdhocBill300GetOKeyResult2 = null;
        java.lang.String viewModelContentPayBillsAdhocBill300GetOKeyResult = null;
        java.lang.String viewModelContentPayNow200GetOKeyResult = null;
        androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> viewModelContent = null;
        androidx.databinding.ObservableMap<java.lang.String, java.lang.String> viewModelContentPayNow200 = null;

        // 0x1f covers every bit, so any dirty state rereads contentMap. A null view model leaves
        // the map null, and every label below then stays null.
        if ((dirtyFlags & 0x1fL) != 0) {



                if (viewModel != null) {
                    // read viewModel.contentMap
                    viewModelContent = viewModel.contentMap;
                }
                // Registers contentMap as local field 0, so its changes reach onFieldChange case
                // 0.
                updateRegistration(0, viewModelContent);

            // 0x1b is 0x10|0x8|0x2|0x1. The PayNow_200 map is reread on a full rebind or when the
            // view model, contentMap or that map changed, but not when only the other map (0x4)
            // changed.
            if ((dirtyFlags & 0x1bL) != 0) {
                if (viewModelContent != null) {
                    // read viewModelContent.get("PayNow_200")
                    viewModelContentPayNow200 = viewModelContent.get("PayNow_200");
                }
                // Registered after the outer lookup because the inner map object can differ from
                // one pass to the next.
                updateRegistration(1, viewModelContentPayNow200);


                if (viewModelContentPayNow200 != null) {
                    // read viewModelContentPayNow200.get("Lbl_PayNow_Next")
                    viewModelContentPayNow200GetOKeyResult = viewModelContentPayNow200.get("Lbl_PayNow_Next");
                }
            }
            // 0x1d is 0x10|0x8|0x4|0x1, the same test for the PayBills_AdhocBill_300 map. For
            // example, flags 0x2 pass the 0x1b test but 0x1d & 0x2 is 0, so only the next arrow's
            // description is refreshed.
            if((dirtyFlags & 0x1dL) != 0) {
                if(viewModelContent != null) {
                    // read viewModelContent.get("PayBills_AdhocBill_300")
                    viewModelContentPayBillsAdhocBill300 = viewModelContent.get("PayBills_AdhocBill_300");
                }
                updateRegistration(2, viewModelContentPayBillsAdhocBill300);


                // A missing inner map leaves all three labels null.
                if (viewModelContentPayBillsAdhocBill300 != null) {
                    // read viewModelContentPayBillsAdhocBill300.get("Lbl_PayBillsAdhoc300_BillOrg")
                    viewModelContentPayBillsAdhocBill300GetOKeyResult2 = viewModelContentPayBillsAdhocBill300.get("Lbl_PayBillsAdhoc300_BillOrg");
                    // read viewModelContentPayBillsAdhocBill300.get("Lbl_PayBillsAdhoc300_BillRefNumer")
                    viewModelContentPayBillsAdhocBill300GetOKeyResult = viewModelContentPayBillsAdhocBill300.get("Lbl_PayBillsAdhoc300_BillRefNumer");
                    // read viewModelContentPayBillsAdhocBill300.get("Lbl_PayBillsAdhoc300_NewBillerOrgHeader")
                    viewModelContentPayBillsAdhocBill300GetOKeyResult1 = viewModelContentPayBillsAdhocBill300.get("Lbl_PayBillsAdhoc300_NewBillerOrgHeader");
                }
            }
        }

        if ((dirtyFlags & 0x1bL) != 0) {

            // The content description is set only when getBuildSdkInt() is 4 or more.
            if(getBuildSdkInt() >= 4) billOrganizationNextArrow.setContentDescription(viewModelContentPayNow200GetOKeyResult);
        }
        if ((dirtyFlags & 0x1dL) != 0) {

            this.citiheaderAddBillPayee.setHeaderTitleText(viewModelContentPayBillsAdhocBill300GetOKeyResult1);
            this.editBillOrganization.setFloatingLabelText(viewModelContentPayBillsAdhocBill300GetOKeyResult2);
            this.editBillReferenceNumber.setFloatingLabelText(viewModelContentPayBillsAdhocBill300GetOKeyResult);
            // The reference-number label serves as both the floating label and the hint.
            this.editBillReferenceNumber.setHintText(viewModelContentPayBillsAdhocBill300GetOKeyResult);
        }
        // Only invalidateAll sets 0x10, so the listener is attached on a full rebind and not on
        // ordinary data changes.
        if ((dirtyFlags & 0x10L) != 0) {

            this.editBillOrganization.setOnClickListener(mCallback9);
        }
    }
    // dirty flags: 0x1 viewModel.contentMap, 0x2 its "PayNow_200" map,
    // 0x4 its "PayBills_AdhocBill_300" map, 0x8 viewModel, 0x10 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
