/*
 * Concrete binding for account_transaction_details_fragment. A static table gives each view id a
 * slot in a 62-element array, mapBindings fills that array by walking the inflated tree, and the
 * private constructor casts each slot into the matching base-class field. The only bound child is
 * the included order-detail layout in slot 1, so invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings track that nested binding or forward to it. mDirtyFlags is
 * the shared state: invalidation and field changes set bits, executeBindings clears them, and
 * every access happens under the object's monitor.
 */
package com.renvetro.mobile.pt3.databinding;

import com.renvetro.mobile.pt3.R;
import app.dashboard.DashboardViewModel;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AccountTransactionDetailsFragmentBindingImpl extends AccountTransactionDetailsFragmentBinding {

    /**
     * Describes the include tags: slot 0, the root, holds one included layout whose binding lands
     * in slot 1; 62 is the total slot count and must equal the count passed to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to array slots 2 through 61; with slot 0 for the root and slot 1 for the
     * include, this covers all 62 slots.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(62);
        // The arguments are parallel arrays of include tag name, target slot and layout resource,
        // so adding an include means extending all three in step.
        sIncludes.setIncludes(0, 
            new String[] {"layout_mf_orderdetail_item"},
            new int[] {1},
            new int[] {com.renvetro.mobile.pt3.R.layout.layout_mf_orderdetail_item});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.headerView, 2);
        sViewsWithIds.put(R.id.containerLayout, 3);
        sViewsWithIds.put(R.id.CASAScrollView, 4);
        sViewsWithIds.put(R.id.CASALayout, 5);
        sViewsWithIds.put(R.id.transDesc, 6);
        sViewsWithIds.put(R.id.transOverlayId, 7);
        sViewsWithIds.put(R.id.transEndToendId, 8);
        sViewsWithIds.put(R.id.transDate, 9);
        sViewsWithIds.put(R.id.transAmount, 10);
        sViewsWithIds.put(R.id.rppRecycler, 11);
        sViewsWithIds.put(R.id.dashboardNppRecyclerView, 12);
        sViewsWithIds.put(R.id.ctaNppPaymentLayout, 13);
        sViewsWithIds.put(R.id.ctaNppPaymentButton, 14);
        sViewsWithIds.put(R.id.ctaWordLinkLayout, 15);
        sViewsWithIds.put(R.id.txtWorkLinkLabel, 16);
        sViewsWithIds.put(R.id.txtWorkLink, 17);
        sViewsWithIds.put(R.id.linTransStatusLayout, 18);
        sViewsWithIds.put(R.id.txtTransStatus, 19);
        sViewsWithIds.put(R.id.txtTransStatusDetails, 20);
        sViewsWithIds.put(R.id.txtTransStatusDesc, 21);
        sViewsWithIds.put(R.id.ctaLayout, 22);
        sViewsWithIds.put(R.id.ctaEppButton, 23);
        sViewsWithIds.put(R.id.tableLayout, 24);
        sViewsWithIds.put(R.id.adScrollView, 25);
        sViewsWithIds.put(R.id.llAdHeader, 26);
        sViewsWithIds.put(R.id.transLayout, 27);
        sViewsWithIds.put(R.id.transDesc2, 28);
        sViewsWithIds.put(R.id.transId, 29);
        sViewsWithIds.put(R.id.llFirstBalance, 30);
        sViewsWithIds.put(R.id.txtFirstBalTitle, 31);
        sViewsWithIds.put(R.id.txtFirstBalPrice, 32);
        sViewsWithIds.put(R.id.llSecondBalance, 33);
        sViewsWithIds.put(R.id.txtSecBalTitle, 34);
        sViewsWithIds.put(R.id.toolTipIcon, 35);
        sViewsWithIds.put(R.id.txtSecBalPrice, 36);
        sViewsWithIds.put(R.id.adChipViewPositive, 37);
        sViewsWithIds.put(R.id.adChipViewNegative, 38);
        sViewsWithIds.put(R.id.llTertiaryBalance, 39);
        sViewsWithIds.put(R.id.txtTerBalTitle, 40);
        sViewsWithIds.put(R.id.toolTipIconTer, 41);
        sViewsWithIds.put(R.id.txtTerBalPrice, 42);
        sViewsWithIds.put(R.id.terChipViewPositive, 43);
        sViewsWithIds.put(R.id.terChipViewNegative, 44);
        sViewsWithIds.put(R.id.llAdSinglelistView, 45);
        sViewsWithIds.put(R.id.dashboardRecyclerView, 46);
        sViewsWithIds.put(R.id.disclaimerLayout, 47);
        sViewsWithIds.put(R.id.disclaimerTv, 48);
        sViewsWithIds.put(R.id.ctaBuyMoreLayout, 49);
        sViewsWithIds.put(R.id.ctaBuyMoreButton, 50);
        sViewsWithIds.put(R.id.ctaSellLayout, 51);
        sViewsWithIds.put(R.id.notAllowSellHint, 52);
        sViewsWithIds.put(R.id.ctaSellButton, 53);
        sViewsWithIds.put(R.id.ctaSwitchLayout, 54);
        sViewsWithIds.put(R.id.ctaSwitchButton, 55);
        sViewsWithIds.put(R.id.ctaRedeemLayout, 56);
        sViewsWithIds.put(R.id.ctaRedeemButton, 57);
        sViewsWithIds.put(R.id.ctaSdnLayout, 58);
        sViewsWithIds.put(R.id.ctaSdnButton, 59);
        sViewsWithIds.put(R.id.ctaDisputeLayout, 60);
        sViewsWithIds.put(R.id.ctaDisputeButton, 61);
    }

    public AccountTransactionDetailsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills the 62-slot array, putting the root in slot 0, the
        // included binding in slot 1 and each id from sViewsWithIds in its mapped slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 62, sIncludes, sViewsWithIds));
    }
    private AccountTransactionDetailsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: orderDetailLayout is the single observed field, local id
        // 0 in onFieldChange. Arguments follow the base constructor's order, not slot order; for
        // example slot 38 (adChipViewNegative) is passed third, and each cast must match that
        // slot's view type.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (com.renvetro.mobile.framework.ui.views.CitiChipView) bindings[38]
            , (com.renvetro.mobile.framework.ui.views.CitiChipView) bindings[37]
            , (androidx.core.widget.NestedScrollView) bindings[25]
            , (android.widget.LinearLayout) bindings[3]
            , (com.renvetro.mobile.framework.ui.views.CitiButton) bindings[50]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[49]
            , (android.widget.TextView) bindings[61]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[60]
            , (com.renvetro.mobile.framework.ui.views.CTATertiaryButtonShimmer) bindings[23]
            , (android.widget.LinearLayout) bindings[22]
            , (com.renvetro.mobile.framework.ui.views.CitiButton) bindings[14]
            , (android.widget.RelativeLayout) bindings[13]
            , (com.renvetro.mobile.framework.ui.views.CitiButton) bindings[57]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[56]
            , (com.renvetro.mobile.framework.ui.views.CitiButton) bindings[59]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[58]
            , (com.renvetro.mobile.framework.ui.views.CitiButton) bindings[53]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[51]
            , (com.renvetro.mobile.framework.ui.views.CitiButton) bindings[55]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[54]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[46]
            , (android.widget.RelativeLayout) bindings[47]
            , (android.widget.TextView) bindings[48]
            , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[2]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[52]
            , (com.renvetro.mobile.pt3.databinding.LayoutMfOrderdetailItemBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.LinearLayout) bindings[24]
            , (com.renvetro.mobile.framework.ui.views.CitiChipView) bindings[44]
            , (com.renvetro.mobile.framework.ui.views.CitiChipView) bindings[43]
            , (android.widget.ImageView) bindings[35]
            , (com.renvetro.mobile.framework.ui.cpb.tooltip.CuImageWithTooltip) bindings[41]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[29]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            );
        // Clears the root view's plain tag before setRootTag attaches this binding to the root, so
        // a later bind on the same view can find the existing binding.
        this.main.setTag(null);
        // Registers orderDetailLayout as contained in this binding so that its rebinding is driven
        // from here.
        setContainedBinding(this.orderDetailLayout);
        setRootTag(root);
        // Done last, so every field above is assigned before a scheduled executeBindings can run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        orderDetailLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The own flags are read under the lock, but the nested binding is asked afterwards,
        // outside it, so the lock is not held while calling into the child.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (orderDetailLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 26 is the only id accepted, and it goes to setViewModel; any other id
        // returns false so the caller knows nothing was set. A value of the wrong type throws
        // ClassCastException at the cast.
        if (26 == variableId) {
            setViewModel((DashboardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DashboardViewModel ViewModel) {
        // Only stores the reference that getViewModel returns; no dirty bit is set and no rebind
        // is requested, and executeBindings never reads the model.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is orderDetailLayout, the one field counted by the constructor's 1; any
        // other local field id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeOrderDetailLayout((com.renvetro.mobile.pt3.databinding.LayoutMfOrderdetailItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOrderDetailLayout(com.renvetro.mobile.pt3.databinding.LayoutMfOrderdetailItemBinding OrderDetailLayout, int fieldId) {
        // A change reported with fieldId 0 sets bit 0x1 and returns true, so the base class
        // schedules a rebind; any other fieldId returns false and schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the included layout so both bindings observe on one lifecycle.
        orderDetailLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the work starts, so a change flagged during the
            // forwarded bind stays set for the next pass.
            mDirtyFlags = 0;
        }
        // This layout has no expressions of its own; the only work is running the nested binding's
        // pending bindings.
        executeBindingsOn(orderDetailLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
