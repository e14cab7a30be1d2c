/*
 * Wires the views of one layout into the typed fields of its binding and keeps that binding and
 * one included layout's binding in step. Two static tables map 135 view ids and one include to
 * slots 1 to 136. The constructor has mapBindings fill an array from the root view, passes slots 1
 * to 136 to the superclass, links the included binding to this one and schedules a first pass. A
 * single dirty bit is set by invalidateAll and cleared by executeBindings. Invalidation, pending
 * checks, the lifecycle owner and execution are each passed on to the included binding. No
 * expression reads the view model, so a pass writes nothing to this binding's own views.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.payment.R;

/**
 * Binding of fragment_paybase_summery: its views are looked up by id; it has no expressions, so a pass only clears
 * the dirty flags (and those of the layouts it includes).
 */
public class FragmentPaybaseSummeryBindingImpl extends FragmentPaybaseSummeryBinding {

    /**
     * Tells mapBindings which view holds the include, the include's name, its slot and its layout
     * resource. mapBindings then stores a child binding for that view instead of the bare view.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * mapBindings looks up each id it meets while walking the view tree and stores the view at the
     * mapped slot. Each slot number here must match the index the constructor reads for that
     * view's field.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    /**
     * Starting with every bit set makes the binding count as pending before the constructor
     * reaches invalidateAll. After that, only 0x1 or 0 is ever written.
     */
    private long mDirtyFlags = -1L;

    static {
        // Sized to the same 137 slots as the bindings array: slot 0 for the root and slots 1 to
        // 136 for the rest.
        sIncludes = new ViewDataBinding.IncludedLayouts(137);
        // Index 0 is the slot of the view that contains the include, here the root. The include
        // named layout_qris_summary is bound from that layout resource into slot 20, which is why
        // 20 never appears in the id table below.
        sIncludes.setIncludes(0,
            new String[] {"layout_qris_summary"},
            new int[] {20},
            new int[] {R.layout.layout_qris_summary});
        // Slot 0 is the root, found by its tag.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots rise from 1 in the order listed. A view whose id is missing from this table, and
        // which carries no binding tag, is not stored and cannot be reached through the binding.
        sViewsWithIds.put(R.id.below_from_above_payee, 1);
        sViewsWithIds.put(R.id.below_message_line, 2);
        sViewsWithIds.put(R.id.below_reference_line, 3);
        sViewsWithIds.put(R.id.below_transfer_line, 4);
        sViewsWithIds.put(R.id.below_transfer_type_line, 5);
        sViewsWithIds.put(R.id.bill_reference_number, 6);
        sViewsWithIds.put(R.id.bill_reference_number_for_id, 7);
        sViewsWithIds.put(R.id.btn_done, 8);
        sViewsWithIds.put(R.id.btn_share, 9);
        sViewsWithIds.put(R.id.chip_account_gwallet_status, 10);
        sViewsWithIds.put(R.id.confirmation_view, 11);
        sViewsWithIds.put(R.id.container, 12);
        sViewsWithIds.put(R.id.content_container, 13);
        sViewsWithIds.put(R.id.content_holder, 14);
        sViewsWithIds.put(R.id.error_include, 15);
        sViewsWithIds.put(R.id.error_include_refresh, 16);
        sViewsWithIds.put(R.id.header_layout, 17);
        sViewsWithIds.put(R.id.ic_showmore, 18);
        sViewsWithIds.put(R.id.inc_layout_reference_fast, 19);
        // Slot 21 follows slot 19 because slot 20 belongs to the included layout.
        sViewsWithIds.put(R.id.iv_osko_logo, 21);
        sViewsWithIds.put(R.id.line_above_message_memo, 22);
        sViewsWithIds.put(R.id.line_cardhoder, 23);
        sViewsWithIds.put(R.id.ll_parent_approved_code_for_id, 24);
        sViewsWithIds.put(R.id.ll_parent_bill_ref, 25);
        sViewsWithIds.put(R.id.ll_parent_bill_ref_for_id, 26);
        sViewsWithIds.put(R.id.ll_parent_bill_ref_num_for_id, 27);
        sViewsWithIds.put(R.id.ll_parent_billamount_fee_for_id, 28);
        sViewsWithIds.put(R.id.ll_parent_billamount_fee_prepaid_for_id, 29);
        sViewsWithIds.put(R.id.ll_parent_cardhodler_num, 30);
        sViewsWithIds.put(R.id.ll_parent_content_holder, 31);
        sViewsWithIds.put(R.id.ll_parent_customer_num_for_id, 32);
        sViewsWithIds.put(R.id.ll_parent_installment_num_for_id, 33);
        sViewsWithIds.put(R.id.ll_parent_institution_bank_name_for_id, 34);
        sViewsWithIds.put(R.id.ll_parent_notes_post_paid, 35);
        sViewsWithIds.put(R.id.ll_parent_postpaid_layout, 36);
        sViewsWithIds.put(R.id.ll_parent_prepaid_layout, 37);
        sViewsWithIds.put(R.id.ll_parent_recepient_for_id, 38);
        sViewsWithIds.put(R.id.ll_payment_ref_items, 39);
        sViewsWithIds.put(R.id.ll_qris_summary, 40);
        sViewsWithIds.put(R.id.ll_recepient_origna, 41);
        sViewsWithIds.put(R.id.ll_refresh_buttons, 42);
        sViewsWithIds.put(R.id.ll_refresh_paybase_summary, 43);
        sViewsWithIds.put(R.id.ll_sub_content_holder, 44);
        sViewsWithIds.put(R.id.ll_transfer_date, 45);
        sViewsWithIds.put(R.id.notes_post_paid, 46);
        sViewsWithIds.put(R.id.parent_layout, 47);
        sViewsWithIds.put(R.id.parent_sub_layout, 48);
        sViewsWithIds.put(R.id.payment_status_desc, 49);
        sViewsWithIds.put(R.id.payment_status_title, 50);
        sViewsWithIds.put(R.id.pending_diver, 51);
        sViewsWithIds.put(R.id.redpacket_card_holder, 52);
        sViewsWithIds.put(R.id.redpacket_content_holder, 53);
        sViewsWithIds.put(R.id.rl_bill_type, 54);
        sViewsWithIds.put(R.id.rl_parent_from, 55);
        sViewsWithIds.put(R.id.rl_parent_layout_tick, 56);
        sViewsWithIds.put(R.id.rl_parent_message, 57);
        sViewsWithIds.put(R.id.rl_parent_pot, 58);
        sViewsWithIds.put(R.id.rl_parent_save_default_ac, 59);
        sViewsWithIds.put(R.id.rl_parent_saved_to_payee, 60);
        sViewsWithIds.put(R.id.rl_parent_subpot, 61);
        sViewsWithIds.put(R.id.save_default_payee_error, 62);
        sViewsWithIds.put(R.id.save_payee_error, 63);
        sViewsWithIds.put(R.id.savepayee_diver, 64);
        sViewsWithIds.put(R.id.showless_container, 65);
        sViewsWithIds.put(R.id.showmore_control, 66);
        sViewsWithIds.put(R.id.showmorecontainter, 67);
        sViewsWithIds.put(R.id.tick_image, 68);
        sViewsWithIds.put(R.id.tick_layout, 69);
        sViewsWithIds.put(R.id.tv_notice, 70);
        sViewsWithIds.put(R.id.txt_account_info, 71);
        sViewsWithIds.put(R.id.txt_account_orphone_num, 72);
        sViewsWithIds.put(R.id.txt_bill_reference, 73);
        sViewsWithIds.put(R.id.txt_bill_reference_lb_for_id, 74);
        sViewsWithIds.put(R.id.txt_bill_type_lbl, 75);
        sViewsWithIds.put(R.id.txt_bill_type_value, 76);
        sViewsWithIds.put(R.id.txt_billamount_for_id, 77);
        sViewsWithIds.put(R.id.txt_billamount_lb_for_id, 78);
        sViewsWithIds.put(R.id.txt_billamount_lb_prepaid_for_id, 79);
        sViewsWithIds.put(R.id.txt_billamount_prepaid_for_id, 80);
        sViewsWithIds.put(R.id.txt_cardholder_number_for_id, 81);
        sViewsWithIds.put(R.id.txt_conversion_rate, 82);
        sViewsWithIds.put(R.id.txt_default_account_info, 83);
        sViewsWithIds.put(R.id.txt_description, 84);
        sViewsWithIds.put(R.id.txt_fee_for_id, 85);
        sViewsWithIds.put(R.id.txt_fee_lb_for_id, 86);
        sViewsWithIds.put(R.id.txt_fee_lb_prepaid_for_id, 87);
        sViewsWithIds.put(R.id.txt_fee_prepaid_for_id, 88);
        sViewsWithIds.put(R.id.txt_from, 89);
        sViewsWithIds.put(R.id.txt_info_lbl_for_id, 90);
        sViewsWithIds.put(R.id.txt_info_message_for_id, 91);
        sViewsWithIds.put(R.id.txt_institution_bank_name, 92);
        sViewsWithIds.put(R.id.txt_lb_account_orphone_num, 93);
        sViewsWithIds.put(R.id.txt_lb_approved_code_for_id, 94);
        sViewsWithIds.put(R.id.txt_lb_bill_ref_for_id, 95);
        sViewsWithIds.put(R.id.txt_lb_cardholder_number_for_id, 96);
        sViewsWithIds.put(R.id.txt_lb_customer_num_for_id, 97);
        sViewsWithIds.put(R.id.txt_lb_installment_num_for_id, 98);
        sViewsWithIds.put(R.id.txt_lb_institution_bank_name, 99);
        sViewsWithIds.put(R.id.txt_lb_on_citi_mobile, 100);
        sViewsWithIds.put(R.id.txt_lb_recepient_detail_for_id, 101);
        sViewsWithIds.put(R.id.txt_lb_terminal_location, 102);
        sViewsWithIds.put(R.id.txt_message_lbl, 103);
        sViewsWithIds.put(R.id.txt_message_value, 104);
        sViewsWithIds.put(R.id.txt_notes_post_paid, 105);
        sViewsWithIds.put(R.id.txt_pot, 106);
        sViewsWithIds.put(R.id.txt_pot_details, 107);
        sViewsWithIds.put(R.id.txt_recepient_detail_name_for_id, 108);
        sViewsWithIds.put(R.id.txt_recepient_lbl, 109);
        sViewsWithIds.put(R.id.txt_recepient_lbl_for_id, 110);
        sViewsWithIds.put(R.id.txt_recepient_name, 111);
        sViewsWithIds.put(R.id.txt_recepient_namefor_id, 112);
        sViewsWithIds.put(R.id.txt_recepient_subname, 113);
        sViewsWithIds.put(R.id.txt_recepient_subnamefor_id, 114);
        sViewsWithIds.put(R.id.txt_redpacket_message, 115);
        sViewsWithIds.put(R.id.txt_save_default_ac, 116);
        sViewsWithIds.put(R.id.txt_saved_to_payee_lbl, 117);
        sViewsWithIds.put(R.id.txt_saved_to_payee_value, 118);
        sViewsWithIds.put(R.id.txt_share, 119);
        sViewsWithIds.put(R.id.txt_showmore, 120);
        sViewsWithIds.put(R.id.txt_subpot, 121);
        sViewsWithIds.put(R.id.txt_subpot_details, 122);
        sViewsWithIds.put(R.id.txt_total_fx_currency, 123);
        sViewsWithIds.put(R.id.txt_transfer_date, 124);
        sViewsWithIds.put(R.id.txt_transfer_date_for_id, 125);
        sViewsWithIds.put(R.id.txt_transfer_date_lb_for_id, 126);
        sViewsWithIds.put(R.id.txt_transfer_date_lb_postpaid_for_id, 127);
        sViewsWithIds.put(R.id.txt_transfer_date_lbl, 128);
        sViewsWithIds.put(R.id.txt_transfer_date_postpaid_for_id, 129);
        sViewsWithIds.put(R.id.txt_transfer_paynow, 130);
        sViewsWithIds.put(R.id.txt_transfer_type_lbl, 131);
        sViewsWithIds.put(R.id.txt_value_approved_code_for_id, 132);
        sViewsWithIds.put(R.id.txt_value_bill_ref_for_id, 133);
        sViewsWithIds.put(R.id.txt_value_customer_num_for_id, 134);
        sViewsWithIds.put(R.id.txt_value_installment_num_for_id, 135);
        // 136 is the highest slot, which is why both the include table and mapBindings are given a
        // count of 137.
        sViewsWithIds.put(R.id.view_crossborder, 136);
    }

    /**
     * The views are collected inside the argument of the this call, because Java requires that
     * call to come first. The array therefore exists before any field is set.
     */
    public FragmentPaybaseSummeryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once. It places the root at slot 0, each id-matched view at its
        // slot from sViewsWithIds and a child binding at slot 20. Any slot it does not find stays
        // null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 137, sIncludes, sViewsWithIds));
    }

    /**
     * Receives the array filled by mapBindings. After the super call, the order matters: the
     * include is linked first, then the root is tagged, then the first pass is scheduled.
     */
    private FragmentPaybaseSummeryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields, so onFieldChange has nothing to handle.
        // The arguments follow slot order 1 to 136, with slot 20 passed as the included binding
        // rather than a view. Each cast must match the real class in the layout, or construction
        // fails with a ClassCastException.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (com.renvetro.mobile.framework.ui.views.CitiButton) bindings[8]
            , (com.renvetro.mobile.framework.ui.views.CitiButton) bindings[9]
            , (com.renvetro.mobile.framework.ui.kotlin.ChipView) bindings[10]
            , (com.renvetro.mobile.framework.ui.views.CitiConfirmationView) bindings[11]
            , (android.widget.ScrollView) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[16]
            , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.view.View) bindings[19]
            , (com.renvetro.mobile.payment.databinding.LayoutQrisSummaryBinding) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[23]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[38]
            , (android.view.View) bindings[39]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[42]
            , (android.view.View) bindings[43]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.TextView) bindings[46]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[47]
            , (android.widget.LinearLayout) bindings[48]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[50]
            , (android.view.View) bindings[51]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.LinearLayout) bindings[53]
            , (android.widget.RelativeLayout) bindings[54]
            , (android.widget.RelativeLayout) bindings[55]
            , (android.widget.LinearLayout) bindings[56]
            , (android.widget.RelativeLayout) bindings[57]
            , (android.widget.LinearLayout) bindings[58]
            , (android.widget.RelativeLayout) bindings[59]
            , (android.widget.LinearLayout) bindings[60]
            , (android.widget.LinearLayout) bindings[61]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[63]
            , (android.view.View) bindings[64]
            , (android.widget.LinearLayout) bindings[65]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[66]
            , (android.widget.LinearLayout) bindings[67]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[68]
            , (android.widget.FrameLayout) bindings[69]
            , (android.widget.TextView) bindings[70]
            , (android.widget.TextView) bindings[71]
            , (android.widget.TextView) bindings[72]
            , (android.widget.TextView) bindings[73]
            , (android.widget.TextView) bindings[74]
            , (android.widget.TextView) bindings[75]
            , (android.widget.TextView) bindings[76]
            , (android.widget.TextView) bindings[77]
            , (android.widget.TextView) bindings[78]
            , (android.widget.TextView) bindings[79]
            , (android.widget.TextView) bindings[80]
            , (android.widget.TextView) bindings[81]
            , (android.widget.TextView) bindings[82]
            , (android.widget.TextView) bindings[83]
            , (android.widget.TextView) bindings[84]
            , (android.widget.TextView) bindings[85]
            , (android.widget.TextView) bindings[86]
            , (android.widget.TextView) bindings[87]
            , (android.widget.TextView) bindings[88]
            , (android.widget.TextView) bindings[89]
            , (android.widget.TextView) bindings[90]
            , (android.widget.TextView) bindings[91]
            , (android.widget.TextView) bindings[92]
            , (android.widget.TextView) bindings[93]
            , (android.widget.TextView) bindings[94]
            , (android.widget.TextView) bindings[95]
            , (android.widget.TextView) bindings[96]
            , (android.widget.TextView) bindings[97]
            , (android.widget.TextView) bindings[98]
            , (android.widget.TextView) bindings[99]
            , (android.widget.TextView) bindings[100]
            , (android.widget.TextView) bindings[101]
            , (android.widget.TextView) bindings[102]
            , (android.widget.TextView) bindings[103]
            , (android.widget.TextView) bindings[104]
            , (android.widget.TextView) bindings[105]
            , (android.widget.TextView) bindings[106]
            , (android.widget.TextView) bindings[107]
            , (android.widget.TextView) bindings[108]
            , (android.widget.TextView) bindings[109]
            , (android.widget.TextView) bindings[110]
            , (android.widget.TextView) bindings[111]
            , (android.widget.TextView) bindings[112]
            , (android.widget.TextView) bindings[113]
            , (android.widget.TextView) bindings[114]
            , (android.widget.TextView) bindings[115]
            , (android.widget.TextView) bindings[116]
            , (android.widget.TextView) bindings[117]
            , (android.widget.TextView) bindings[118]
            , (android.widget.TextView) bindings[119]
            , (android.widget.TextView) bindings[120]
            , (android.widget.TextView) bindings[121]
            , (android.widget.TextView) bindings[122]
            , (android.widget.TextView) bindings[123]
            , (android.widget.TextView) bindings[124]
            , (android.widget.TextView) bindings[125]
            , (android.widget.TextView) bindings[126]
            , (android.widget.TextView) bindings[127]
            , (android.widget.TextView) bindings[128]
            , (android.widget.TextView) bindings[129]
            , (android.widget.TextView) bindings[130]
            , (android.widget.TextView) bindings[131]
            , (android.widget.TextView) bindings[132]
            , (android.widget.TextView) bindings[133]
            , (android.widget.TextView) bindings[134]
            , (android.widget.TextView) bindings[135]
            , (android.view.View) bindings[136]
            );
        // Links the included binding to this one before invalidateAll runs below. The rebind
        // request made by the child's invalidateAll is then routed through this binding instead of
        // being scheduled on its own.
        setContainedBinding(this.includeQrisSummary);
        ((View) bindings[0]).setTag(null);
        // Runs after the root's lookup tag has been cleared. It records this binding on the root,
        // so a later bind or getBinding on that view finds it.
        setRootTag(root);
        // Schedules the first pass. With no expressions, that pass only clears the flags here and
        // in the included binding.
        invalidateAll();
    }

    /**
     * Marks both this binding and the included one as stale, since the included layout's views are
     * not covered by this binding's flag.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One bit suffices because no variable is observed. Any nonzero value reads as pending
            // in hasPendingBindings.
            mDirtyFlags = 0x1L;
        }
        includeQrisSummary.invalidateAll();
        // The child's own requestRebind is forwarded here through setContainedBinding, so both
        // requests end up on this binding's schedule.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The own flag is read under the same lock that invalidateAll and executeBindings take.
        // The child check runs after the lock is released.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending included binding makes this one pending too, so a caller waiting on
        // hasPendingBindings also waits for the included layout.
        if (includeQrisSummary.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed down, so the included binding uses the same lifecycle owner as this
        // one.
        super.setLifecycleOwner(lifecycleOwner);
        includeQrisSummary.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.viewModel is accepted and returns true; any other id returns false and stores
        // nothing. An object of another type fails the cast with a ClassCastException, while null
        // passes and sets the model to null.
        if (com.renvetro.mobile.payment.BR.viewModel == variableId) {
            setViewModel((app.payment.viewmodel.PaymentConfirmViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * No dirty bit is set and requestRebind is not called. A new model therefore changes no view,
     * and hasPendingBindings keeps its previous answer.
     */
    @Override
    public void setViewModel(@Nullable app.payment.viewmodel.PaymentConfirmViewModel viewModel) {
        // Nothing in the layout reads it; it is kept for the getter.
        this.mViewModel = viewModel;
    }

    /**
     * No observable is registered with a local field count of 0. Returning false reports that
     * nothing needs rebinding.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending pass as part of this one. That is how its views get
        // updated once its requests have been routed here.
        executeBindingsOn(includeQrisSummary);
    }
}
