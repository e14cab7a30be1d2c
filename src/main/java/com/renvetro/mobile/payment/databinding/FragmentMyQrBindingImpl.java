/*
 * Builds the binding for fragment_my_qr by mapping thirty-two id-bearing views into slots 1 to 32
 * of one array and handing them to the superclass constructor in slot order. A single long flag
 * tracks whether a binding pass is pending. invalidateAll sets the flag and schedules a pass, and
 * executeBindings clears it without writing to any view. setVariable accepts only the view model
 * id, and the setter merely stores the model.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.payment.R;

/**
 * Binding of fragment_my_qr: no variables or expressions, so a pass only clears the dirty flags.
 */
public class FragmentMyQrBindingImpl extends FragmentMyQrBinding {

    /**
     * Null because the layout includes no other binding layouts, so mapBindings creates no
     * included bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array mapBindings fills. The root has no entry because
     * it sits in slot 0.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    /**
     * -1 at construction and 1 after invalidateAll, so a pass is pending in both states; only
     * executeBindings brings it to 0.
     */
    private long mDirtyFlags = -1L;

    static {
        // Slot 0 is the root, found by its tag.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 32 follow the order of the superclass constructor's parameters. For example,
        // R.id.sv_my_qr lands in bindings[1] and becomes svMyQr.
        sViewsWithIds.put(R.id.sv_my_qr, 1);
        sViewsWithIds.put(R.id.rl_reg_qr, 2);
        sViewsWithIds.put(R.id.tv_reg, 3);
        sViewsWithIds.put(R.id.txt_reg_desc, 4);
        sViewsWithIds.put(R.id.tv_cust_details, 5);
        sViewsWithIds.put(R.id.tv_cust_acc, 6);
        sViewsWithIds.put(R.id.tv_saving_acc, 7);
        sViewsWithIds.put(R.id.tv_available_balance, 8);
        sViewsWithIds.put(R.id.et_amount, 9);
        sViewsWithIds.put(R.id.amount_error_view, 10);
        sViewsWithIds.put(R.id.txt_amount, 11);
        sViewsWithIds.put(R.id.ll_allow_payer, 12);
        sViewsWithIds.put(R.id.sw_paye, 13);
        sViewsWithIds.put(R.id.txt_allow_amt, 14);
        sViewsWithIds.put(R.id.ll_date, 15);
        sViewsWithIds.put(R.id.tv_date, 16);
        sViewsWithIds.put(R.id.view_date, 17);
        sViewsWithIds.put(R.id.txt_expire_date, 18);
        sViewsWithIds.put(R.id.ll_receive_at, 19);
        sViewsWithIds.put(R.id.txt_receive_at, 20);
        sViewsWithIds.put(R.id.view_receive_at, 21);
        sViewsWithIds.put(R.id.iv_q_r_code, 22);
        sViewsWithIds.put(R.id.iv_q_r_code_thump, 23);
        sViewsWithIds.put(R.id.rl_qr_shareview, 24);
        sViewsWithIds.put(R.id.tv_cust_share_details, 25);
        sViewsWithIds.put(R.id.tv_cust_share_acc, 26);
        sViewsWithIds.put(R.id.tv_cust_share_mobile, 27);
        sViewsWithIds.put(R.id.iv_q_r_share_code, 28);
        sViewsWithIds.put(R.id.iv_q_r_share_code_thump, 29);
        sViewsWithIds.put(R.id.tv_share_export, 30);
        sViewsWithIds.put(R.id.tv_tn_c, 31);
        // The highest slot, 32, is why the array below has 33 entries.
        sViewsWithIds.put(R.id.btn_scan_pay, 32);
    }

    public FragmentMyQrBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 33 is slot 0 for the root plus the 32 mapped ids. mapBindings walks the root's view tree
        // and places each view whose id appears in sViewsWithIds at its slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }

    /**
     * bindings[0] is not stored in any field, because no superclass parameter takes the root. It
     * is only cleared and tagged below.
     */
    private FragmentMyQrBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ScrollView) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.renvetro.mobile.framework.ui.views.CitiAmountField) bindings[9]
            , (com.renvetro.mobile.payment.pay.view.ui.CitiErrorView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (com.renvetro.mobile.framework.ui.views.SwitchButton) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.view.View) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.Button) bindings[32]
            );
        ((View) bindings[0]).setTag(null);
        // Once the root's layout tag has been cleared, this stores the binding on the root so it
        // can be found from that view.
        setRootTag(root);
        // Sets the flag to 1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it now. With nothing to bind, that pass
        // only clears the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock its writers use. The value is -1 or 1 until a pass
        // runs, giving true, and 0 afterwards, giving false.
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Matches only BR.viewModel. The cast throws ClassCastException if the object is not a
        // ScanPayViewModel, and a null value clears the stored model.
        if (com.renvetro.mobile.payment.BR.viewModel == variableId) {
            setViewModel((app.payment.scan.ScanPayViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable app.payment.scan.ScanPayViewModel viewModel) {
        // Nothing in the layout reads it; it is kept for getters.
        this.mViewModel = viewModel;
    }

    /**
     * The constructor registers no observable fields (count 0), so no field change ever requests a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Every mapped view is only a plain reference with no expression behind it, so there is
        // nothing to write. Zeroing the flag ends the pending pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
