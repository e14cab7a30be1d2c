/*
 * Binds the pay-now enter-amount fragment layout to its view model and to two nested layout
 * bindings, a header and an amount disclaimer. View slots are located once through the static
 * include and id tables, then handed to the superclass constructor. Changes are tracked as bits in
 * mDirtyFlags: setters and observed-map callbacks set bits, and executeBindings clears them under
 * the same lock and rebinds. The only value pushed to a view is a label looked up in two nested
 * observable maps from the view model, which becomes the next button's content description.
 */
package com.renvetro.mobile.payment.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.payment.BR;
import com.renvetro.mobile.payment.pay.viewmodel.PayBaseEnterAmountViewModel;
import com.renvetro.mobile.payment.pay.viewmodel.PayViewModel;

public class FragmentPayBaseEnterAmountBindingImpl extends FragmentPayBaseEnterAmountBinding {

    /**
     * Maps a parent view slot to the included layouts inside it; the 28 passed in matches the slot
     * count used by mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(28);
        // Slot 1 hosts the header layout, whose binding lands in slot 7; slot 2 hosts the
        // disclaimer layout, whose binding lands in slot 8.
        sIncludes.setIncludes(1, 
            new String[] {"layout_enter_amount_header"},
            new int[] {7},
            new int[] {AppResources.layout.layout_enter_amount_header});
        sIncludes.setIncludes(2, 
            new String[] {"layout_amount_entry_disclaimer"},
            new int[] {8},
            new int[] {AppResources.layout.layout_amount_entry_disclaimer});
        // Maps view ids to slot indices, so slot N in the bindings array is the view whose id is
        // put here with N; slots 0 to 3 are absent and are found by tag instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.ViewIds.layout_transfer_limit, 4);
        sViewsWithIds.put(AppResources.ViewIds.multilevel_refresh_review_confirm, 5);
        sViewsWithIds.put(AppResources.ViewIds.bill_detail, 6);
        sViewsWithIds.put(AppResources.ViewIds.header1, 9);
        sViewsWithIds.put(AppResources.ViewIds.header_line, 10);
        sViewsWithIds.put(AppResources.ViewIds.rlParentEnterAmountHolder, 11);
        sViewsWithIds.put(AppResources.ViewIds.scrollview, 12);
        sViewsWithIds.put(AppResources.ViewIds.currencyConversionHolder, 13);
        sViewsWithIds.put(AppResources.ViewIds.refreshCurrencyConversionHolder, 14);
        sViewsWithIds.put(AppResources.ViewIds.ll_referal_currency, 15);
        sViewsWithIds.put(AppResources.ViewIds.tv_refresh_currency, 16);
        sViewsWithIds.put(AppResources.ViewIds.from_account_selection, 17);
        sViewsWithIds.put(AppResources.ViewIds.insuficient_fund_error_view, 18);
        sViewsWithIds.put(AppResources.ViewIds.ll_currency_prompt, 19);
        sViewsWithIds.put(AppResources.ViewIds.iv_currency_prompt, 20);
        sViewsWithIds.put(AppResources.ViewIds.title_currency_prompt, 21);
        sViewsWithIds.put(AppResources.ViewIds.desc_currency_prompt, 22);
        sViewsWithIds.put(AppResources.ViewIds.tv_refresh_cut_off_time_disclaimer, 23);
        sViewsWithIds.put(AppResources.ViewIds.tv_refresh_npss_disclaimer, 24);
        sViewsWithIds.put(AppResources.ViewIds.scroll_support_button, 25);
        sViewsWithIds.put(AppResources.ViewIds.prePopulatedAmountListView, 26);
        sViewsWithIds.put(AppResources.ViewIds.disableViewHolder, 27);
    }
    /**
     * Header binding held only here so it can be invalidated, rebound and given the lifecycle
     * owner alongside this binding.
     */
    @NonNull
    private final LayoutEnterAmountHeaderBinding mboundView1;
    @Nullable
    private final LinearLayout mboundView2;

    // number of changes and invalidation flags
    private long mDirtyFlags = -1L;

    public FragmentPayBaseEnterAmountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills a 28-entry array, indexed as laid out in the
        // static tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private FragmentPayBaseEnterAmountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of local observable field ids, 0 to 2, that onFieldChange dispatches
        // on; bindings[0] is the root and becomes parentPanel.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[1]
            , (android.view.View) bindings[6]
            , (com.renvetro.mobile.payment.pay.view.ui.CurrencyConversionInputlayout) bindings[13]
            , (android.widget.TextView) bindings[22]
            , (android.view.View) bindings[27]
            , (com.renvetro.mobile.payment.pay.view.ui.CitiRefreshFieldLayout) bindings[17]
            , (com.renvetro.mobile.framework.ui.views.CitiHeaderView) bindings[9]
            , (android.view.View) bindings[10]
            , (com.renvetro.mobile.payment.pay.view.ui.CitiErrorView) bindings[18]
            , (android.widget.ImageView) bindings[20]
            , (com.renvetro.mobile.payment.databinding.LayoutAmountEntryDisclaimerBinding) bindings[8]
            , (android.view.View) bindings[4]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[15]
            , (android.view.View) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (com.renvetro.mobile.framework.ui.views.CitiNextButton) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (com.renvetro.mobile.payment.pay.view.ui.RefreshCurrencyConversionInputLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[11]
            , (com.renvetro.mobile.framework.ui.views.CitiNextButton) bindings[25]
            , (android.widget.ScrollView) bindings[12]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[23]
            , (com.renvetro.mobile.payment.pay.view.ui.CitiErrorView) bindings[24]
            );
        // Tags on bound views are cleared after mapping, since they were only needed to find those
        // views.
        this.accountHolderView.setTag(null);
        setContainedBinding(this.layoutDisclaimer);
        this.mboundView1 = (com.renvetro.mobile.payment.databinding.LayoutEnterAmountHeaderBinding) bindings[7];
        setContainedBinding(this.mboundView1);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.parentPanel.setTag(null);
        this.paynowNextArrowButton.setTag(null);
        setRootTag(root);
        // Forces the first pass to bind every expression, because 0x10 is inside the 0x1d mask
        // used by executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning rather than OR-ing discards earlier bits, which is fine because 0x10 alone
        // already selects every expression.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        mboundView1.invalidateAll();
        layoutDisclaimer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work if this binding or either nested binding still has unflushed
            // changes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        if (layoutDisclaimer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false, and a non-matching
        // object type throws ClassCastException on the cast.
        if (BR.viewModel == variableId) {
            setViewModel((PayBaseEnterAmountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PayBaseEnterAmountViewModel ViewModel) {
        this.mViewModel = ViewModel;
        // Sets bit 0x8 before requesting the rebind, so the next executeBindings rereads the
        // content chain from the new model.
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Nested bindings get the same owner so they observe lifecycle-aware data in step with
        // this one.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
        layoutDisclaimer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the numbers passed to updateRegistration; an unknown id returns
        // false so no rebind is scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelContent((androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>>) object, fieldId);
            case 1 :
                return onChangeLayoutDisclaimer((com.renvetro.mobile.payment.databinding.LayoutAmountEntryDisclaimerBinding) object, fieldId);
            case 2 :
                return onChangeViewModelContentPayNow200((androidx.databinding.ObservableMap<java.lang.String, java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelContent(androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> ViewModelContent, int fieldId) {
        // Only a whole-object notification marks the content map dirty; any other field id is
        // ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else {
            return false;
        }
    }
    private boolean onChangeLayoutDisclaimer(com.renvetro.mobile.payment.databinding.LayoutAmountEntryDisclaimerBinding LayoutDisclaimer, int fieldId) {
        // A whole-object change in the disclaimer sets 0x2, which lies outside the 0x1d mask, so
        // it triggers no rebind of this layout's own expressions.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else {
            return false;
        }
    }
    private boolean onChangeViewModelContentPayNow200(androidx.databinding.ObservableMap<java.lang.String, java.lang.String> ViewModelContentPayNow200, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a change that arrives while binding sets
        // a fresh bit and is handled in the next pass, not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableMap<java.lang.String, java.lang.String> viewModelContentPayNow200 = null;
        androidx.databinding.ObservableMap<java.lang.String, androidx.databinding.ObservableMap<java.lang.String, java.lang.String>> viewModelContent = null;
        PayViewModel viewModel = mViewModel;
        java.lang.String lblPayNowNextViewModelContentPayNow200 = null;

        // 0x1d is 0x1, 0x4, 0x8 and 0x10 together: a change to the view model, to either map or a
        // full invalidation rereads the whole chain.
        if ((dirtyFlags & 0x1dL) != 0) {



                if (viewModel != null) {
                    // read viewModel.content
                    viewModelContent = viewModel.content;
                }
                // Registration moves the listener to the current map and drops it from the
                // previous one; with a null model, null is registered and observation of slot 0
                // stops.
                updateRegistration(0, viewModelContent);


                if (viewModelContent != null) {
                    // read viewModel.content.get("PayNow_200")
                    viewModelContentPayNow200 = viewModelContent.get("PayNow_200");
                }
                // If "PayNow_200" is absent, get returns null, slot 2 is unregistered and the
                // label stays null, so the content description is cleared.
                updateRegistration(2, viewModelContentPayNow200);


                if (viewModelContentPayNow200 != null) {
                    // read viewModel.content.get("PayNow_200").get("Lbl_PayNow_Next")
                    lblPayNowNextViewModelContentPayNow200 = viewModelContentPayNow200.get("Lbl_PayNow_Next");
                }
        }
        if ((dirtyFlags & 0x1dL) != 0) {
            // api target 4

            if (getBuildSdkInt() >= 4) {
                this.paynowNextArrowButton.setContentDescription(lblPayNowNextViewModelContentPayNow200);
            }
        }
        // Nested bindings run after this one so their pending changes flush in the same frame.
        executeBindingsOn(mboundView1);
        executeBindingsOn(layoutDisclaimer);
    }
}
