/*
 * Binds a layout of forty-eight id'd views plus the root. The static table gives each view id a
 * slot in the array that mapBindings fills. The private constructor casts each slot to its view
 * type and passes them all to CurrencyConversionLayoutBinding, then tags the root and marks the
 * binding dirty. setVariable accepts only receiverAccount and senderAccount. It stores them
 * without scheduling a rebind, since no view reads them.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.payment.R;

/**
 * Binding of currency_conversion_layout: its views are looked up by id; it has no expressions, so a pass only clears
 * the dirty flags (and those of the layouts it includes).
 */
public class CurrencyConversionLayoutBindingImpl extends CurrencyConversionLayoutBinding {

    /**
     * Null because this layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    /**
     * Starts at -1, with all bits set, so the binding counts as pending even before the
     * constructor's invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Slot 0 is the root, found by its tag.
        sViewsWithIds = new android.util.SparseIntArray();
        // Each entry maps a view id to its index in the bindings array. These indices must match
        // the order of the casts in the private constructor, or a view would be cast to the wrong
        // type.
        sViewsWithIds.put(R.id.circular_progress, 1);
        sViewsWithIds.put(R.id.conversion_rate, 2);
        sViewsWithIds.put(R.id.conversion_rate_img, 3);
        sViewsWithIds.put(R.id.currency_conversion_holder, 4);
        sViewsWithIds.put(R.id.currency_divider, 5);
        sViewsWithIds.put(R.id.currency_indicator_tooltip, 6);
        sViewsWithIds.put(R.id.drop_down_flag_receiver, 7);
        sViewsWithIds.put(R.id.drop_down_flag_sender, 8);
        sViewsWithIds.put(R.id.error_view, 9);
        sViewsWithIds.put(R.id.exchange_refreshed_alert, 10);
        sViewsWithIds.put(R.id.from_account_selection, 11);
        sViewsWithIds.put(R.id.fx_holder, 12);
        sViewsWithIds.put(R.id.fx_holder_content_container, 13);
        sViewsWithIds.put(R.id.receive_holder, 14);
        sViewsWithIds.put(R.id.receiver_container, 15);
        sViewsWithIds.put(R.id.receiver_error_inside_border, 16);
        sViewsWithIds.put(R.id.receiver_error_view, 17);
        sViewsWithIds.put(R.id.receiver_progress, 18);
        sViewsWithIds.put(R.id.receiver_receives, 19);
        sViewsWithIds.put(R.id.receiver_refresh_progress, 20);
        sViewsWithIds.put(R.id.receiver_tap_to_retry, 21);
        sViewsWithIds.put(R.id.recipient_amount_holder, 22);
        sViewsWithIds.put(R.id.recipient_country_flag, 23);
        sViewsWithIds.put(R.id.recipient_currency_card_holder, 24);
        sViewsWithIds.put(R.id.recipient_currency_code, 25);
        sViewsWithIds.put(R.id.recipient_currency_holder, 26);
        sViewsWithIds.put(R.id.refresh_conversion_rate, 27);
        sViewsWithIds.put(R.id.rl_currency_conversion_layout, 28);
        sViewsWithIds.put(R.id.sender_disclaimer, 29);
        sViewsWithIds.put(R.id.sender_error_inside_border, 30);
        sViewsWithIds.put(R.id.sender_error_view, 31);
        sViewsWithIds.put(R.id.sender_progress, 32);
        sViewsWithIds.put(R.id.sender_refresh_progress, 33);
        sViewsWithIds.put(R.id.sender_tap_to_retry, 34);
        sViewsWithIds.put(R.id.trans_amt, 35);
        sViewsWithIds.put(R.id.trans_amt_holder, 36);
        sViewsWithIds.put(R.id.trans_amt_recipient, 37);
        sViewsWithIds.put(R.id.trans_amt_sender, 38);
        sViewsWithIds.put(R.id.tv_trans_amt_currency, 39);
        sViewsWithIds.put(R.id.tv_trans_amt_title, 40);
        sViewsWithIds.put(R.id.txt_final_rate, 41);
        sViewsWithIds.put(R.id.you_send_holder, 42);
        sViewsWithIds.put(R.id.you_send_text, 43);
        sViewsWithIds.put(R.id.your_amount_holder, 44);
        sViewsWithIds.put(R.id.your_country_flag, 45);
        sViewsWithIds.put(R.id.your_currency_card_holder, 46);
        sViewsWithIds.put(R.id.your_currency_code, 47);
        sViewsWithIds.put(R.id.your_currency_holder, 48);
    }

    public CurrencyConversionLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 49 slots: the root at 0 plus the 48 ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
    }

    private CurrencyConversionLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding watches. With none, no field
        // listeners are created.
        super(bindingComponent, root, 0
            , (com.renvetro.mobile.framework.ui.views.CitiFxCircularProgressBar) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.view.View) bindings[5]
            , (com.renvetro.mobile.payment.pay.view.ui.CitiToolTipView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (com.renvetro.mobile.payment.pay.view.ui.CitiErrorView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (com.renvetro.mobile.payment.pay.view.ui.CitiRefreshFieldLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (com.renvetro.mobile.payment.pay.view.ui.CitiErrorView) bindings[16]
            , (com.renvetro.mobile.payment.pay.view.ui.CitiErrorView) bindings[17]
            , (android.widget.ProgressBar) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ProgressBar) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (androidx.cardview.widget.CardView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.LinearLayout) bindings[28]
            , (com.renvetro.mobile.payment.pay.view.ui.CitiErrorView) bindings[29]
            , (com.renvetro.mobile.payment.pay.view.ui.CitiErrorView) bindings[30]
            , (com.renvetro.mobile.payment.pay.view.ui.CitiErrorView) bindings[31]
            , (android.widget.ProgressBar) bindings[32]
            , (android.widget.ProgressBar) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (com.renvetro.mobile.framework.ui.views.CitiAmountField) bindings[35]
            , (android.widget.LinearLayout) bindings[36]
            , (com.renvetro.mobile.framework.ui.views.CitiAmountField) bindings[37]
            , (com.renvetro.mobile.framework.ui.views.CitiAmountField) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.TextView) bindings[43]
            , (android.widget.RelativeLayout) bindings[44]
            , (android.widget.ImageView) bindings[45]
            , (androidx.cardview.widget.CardView) bindings[46]
            , (android.widget.TextView) bindings[47]
            , (android.widget.LinearLayout) bindings[48]
            );
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root view's tag, so DataBindingUtil.getBinding can find it
        // from the view later.
        setRootTag(root);
        // Sets the dirty flag and requests the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Synchronised on this, like every other read and write of mDirtyFlags, so a flag set here
        // is not lost to a concurrent clear in executeBindings.
        synchronized(this) {
            // Bit 1 is the only flag this binding uses, and any nonzero value means a pass is
            // pending.
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it now.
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Only calls super, because no LiveData is observed and there is nothing for the owner to
        // drive here.
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The ids come from BR, where receiverAccount is 6 and senderAccount is 8. Any other id,
        // such as viewModel, returns false, which tells the caller this layout has no such
        // variable.
        if (com.renvetro.mobile.payment.BR.receiverAccount == variableId) {
            setReceiverAccount((com.renvetro.mobile.payment.pay.view.ui.CurrencyInputState) variable);
            return true;
        }
        if (com.renvetro.mobile.payment.BR.senderAccount == variableId) {
            setSenderAccount((com.renvetro.mobile.payment.pay.view.ui.CurrencyInputState) variable);
            return true;
        }
        return false;
    }

    /**
     * Neither setter marks flags dirty or calls requestRebind, so a new state triggers no binding
     * pass.
     */
    @Override
    public void setReceiverAccount(@Nullable com.renvetro.mobile.payment.pay.view.ui.CurrencyInputState receiverAccount) {
        // Nothing in the layout reads it; it is kept for the getter.
        this.mReceiverAccount = receiverAccount;
    }

    @Override
    public void setSenderAccount(@Nullable com.renvetro.mobile.payment.pay.view.ui.CurrencyInputState senderAccount) {
        // Nothing in the layout reads it; it is kept for the getter.
        this.mSenderAccount = senderAccount;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the base class that no observable change needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags under the lock lets hasPendingBindings report false, and there
            // are no view values to push.
            mDirtyFlags = 0;
        }
    }
}
