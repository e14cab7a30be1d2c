/*
 * Keeps the payments and transfers screen in step with its PaymentsViewModel. The manage-payee
 * button shows the label at
 * viewmodel.profileContent["PnT_PaymentMenu_100"]["Lbl_Pmt100_ManagePayments"], and its clicks
 * call signalDashboardReady. The only state is the mDirtyFlags mask, guarded by
 * synchronized(this). setViewmodel, invalidateAll and the two map observers each set a bit and ask
 * for a rebind; executeBindings later takes and clears the mask and re-applies what the bits
 * require. Both maps are re-registered on each pass, so observation follows whichever maps the
 * view model currently exposes.
 */
package com.renvetro.mobile.payment.databinding;

import app.payment.viewmodel.PaymentsViewModel;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.payment.BindingVariables;

import app.clicks.ClickListener;

public class FragmentPaymentsAndTransfersBindingImpl extends FragmentPaymentsAndTransfersBinding implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the array that mapBindings fills: slots 5 to 16 are found by id,
     * while slots 0 to 4 are not listed and are located through the layout's binding tags.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.ViewIds.payments_transfers_header, 5);
        sViewsWithIds.put(AppResources.ViewIds.parent, 6);
        sViewsWithIds.put(AppResources.ViewIds.payments_transfers_recyclerView, 7);
        sViewsWithIds.put(AppResources.ViewIds.pnt_secondary_transfer, 8);
        sViewsWithIds.put(AppResources.ViewIds.rv_new_secondary_items, 9);
        sViewsWithIds.put(AppResources.ViewIds.pnt_tertiary_transfer, 10);
        sViewsWithIds.put(AppResources.ViewIds.llTertiary, 11);
        sViewsWithIds.put(AppResources.ViewIds.rv_new_tertiary_items, 12);
        sViewsWithIds.put(AppResources.ViewIds.rel_bottom_wl_fp, 13);
        sViewsWithIds.put(AppResources.ViewIds.worldLink_banner, 14);
        sViewsWithIds.put(AppResources.ViewIds.container_frequent_payment, 15);
        sViewsWithIds.put(AppResources.ViewIds.fullScreenLoader, 16);
    }
    // listeners
    private final android.view.View.OnClickListener mCallback18;

    public FragmentPaymentsAndTransfersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    /**
     * Each bindings[i] cast must match the view type at that slot in the layout; the 2 is the
     * number of observable slots used by updateRegistration(0) and updateRegistration(1).
     */
    private FragmentPaymentsAndTransfersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[4]
            , (android.widget.FrameLayout) bindings[15]
            , (com.renvetro.mobile.framework.ui.views.CitiFullScreenLoader) bindings[16]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (com.renvetro.mobile.framework.ui.views.banner.viewpager.CitiBanner) bindings[14]
            );
        // The five tag-located views (slots 0 to 4) have their tags cleared once captured, and
        // setRootTag links the root view back to this binding.
        this.btnManagePayee.setTag(null);
        this.layoutSecItem1.setTag(null);
        this.layoutSecItem2.setTag(null);
        this.layoutSecItem3.setTag(null);
        this.parentDashboard.setTag(null);
        setRootTag(root);
        // listeners
        mCallback18 = new ClickListener(this, 1);
        // Replaces the all-ones initial mask with 0x8, so the first executeBindings both installs
        // the click listener and reads the label.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: pending bits are replaced by 0x8, which still passes
                // the 0xf test in executeBindings, so every binding is still refreshed.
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

    /**
     * Returns false for any id other than BindingVariables.viewmodel so callers can tell the value
     * was ignored; a non-null value of another type throws ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BindingVariables.viewmodel == variableId) {
            setViewmodel((PaymentsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x4 records the new view model, notifyPropertyChanged informs observers of the viewmodel
     * property, and requestRebind schedules executeBindings. A null argument is accepted and later
     * yields a null label.
     */
    public void setViewmodel(PaymentsViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids match the updateRegistration calls in executeBindings: 0 is the outer
        // profileContent map and 1 the nested menu map; any other id returns false and schedules
        // nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelContent((androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>>) object, fieldId);
            case 1 :
                return onChangeViewmodelContentPnTPaymentMenu100((androidx.databinding.ObservableMap<java.lang.String, java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelContent(androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> ViewmodelContent, int fieldId) {
        // Only the whole-object notification sets bit 0x1; returning true tells the base class a
        // rebind is needed, and any other field id returns false.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelContentPnTPaymentMenu100(androidx.databinding.ObservableMap<java.lang.String, java.lang.String> ViewmodelContentPnTPaymentMenu100, int fieldId) {
        if (fieldId == BindingVariables._all) {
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
            // Copying and zeroing the mask under the lock means that changes arriving during the
            // pass set fresh bits for another pass instead of being erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PaymentsViewModel viewmodel = mViewmodel;
        java.lang.String viewmodelContentPnTPaymentMenu100LblPmt100ManagePaymentsViewmodelContentGetLblPnTPaymentMenu100LblPmt100ManagePayments = null;
        androidx.databinding.ObservableMap<java.lang.String, java.lang.String> viewmodelContentPnTPaymentMenu100 = null;
        androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> viewmodelContent = null;

        // Mask 0xf covers all four bits, so any change re-reads the whole chain: a view model swap
        // (0x4), either map changing (0x1, 0x2) or invalidateAll (0x8).
        if ((dirtyFlags & 0xfL) != 0) {



                    // read viewmodelContent
                    viewmodelContent = null;
            if (viewmodel != null) {
                // read viewmodel.profileContent
                viewmodelContent = viewmodel.profileContent;
            }
            // Re-registering slot 0 on each pass means a replaced profileContent map is observed
            // instead of the old one; with a null map the slot has nothing to observe.
            updateRegistration(0, viewmodelContent);


                    // read viewmodelContent.get("PnT_PaymentMenu_100")
                    viewmodelContentPnTPaymentMenu100 = null;
            if (viewmodelContent != null) {
                viewmodelContentPnTPaymentMenu100 = viewmodelContent.get("PnT_PaymentMenu_100");
            }
            updateRegistration(1, viewmodelContentPnTPaymentMenu100);


                    // read viewmodelContentPnTPaymentMenu100.get("Lbl_Pmt100_ManagePayments")
                    viewmodelContentPnTPaymentMenu100LblPmt100ManagePaymentsViewmodelContentGetLblPnTPaymentMenu100LblPmt100ManagePayments = null;
            // Each step tolerates null. Example: a view model whose profileContent lacks
            // "PnT_PaymentMenu_100" leaves slot 1 null and sets the button text to null.
            if (viewmodelContentPnTPaymentMenu100 != null) {
                viewmodelContentPnTPaymentMenu100LblPmt100ManagePaymentsViewmodelContentGetLblPnTPaymentMenu100LblPmt100ManagePayments = viewmodelContentPnTPaymentMenu100.get("Lbl_Pmt100_ManagePayments");
            }
        }
        // Only invalidateAll sets 0x8, so the listener is installed on the first pass and after
        // later invalidations, not on ordinary data changes.
        if ((dirtyFlags & 0x8L) != 0) {

            this.btnManagePayee.setOnClickListener(mCallback18);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnManagePayee, viewmodelContentPnTPaymentMenu100LblPmt100ManagePaymentsViewmodelContentGetLblPnTPaymentMenu100LblPmt100ManagePayments);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewmodel
        PaymentsViewModel viewmodel = mViewmodel;
        // viewmodel != null
        boolean viewmodelJavaLangObjectNull = false;



        // A click before any view model is set, or after it is set to null, does nothing.
        viewmodelJavaLangObjectNull = (viewmodel) != (null);
        if (viewmodelJavaLangObjectNull) {




            viewmodel.signalDashboardReady();
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
