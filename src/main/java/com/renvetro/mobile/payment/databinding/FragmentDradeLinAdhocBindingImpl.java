/*
 * Fills the adhoc card form's labels from the view model's nested content map and keeps them
 * current. The constructor maps the inflated tree into fourteen slots, attaches the included
 * bottom binding and calls invalidateAll. From then on, setViewModel and the change callbacks set
 * bits in mDirtyFlags and request a rebind, and executeBindings takes and clears those bits under
 * the lock before reading text outside it. Each pass registers listeners on the outer content map
 * and on its PayCard_NewCard_300 and PayCard_Contacts_140 inner maps, so a later change in any of
 * them comes back through onFieldChange as a new dirty bit. The included bottom binding is
 * executed, invalidated and given the lifecycle owner together with this one.
 */
package com.renvetro.mobile.payment.databinding;

import app.payments.viewmodel.PaymentViewModel;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableMap;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.renvetro.mobile.framework.ui.views.CitiBorderPaymentEditText;
import com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText;
import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.framework.ui.views.CitiNextButton;
import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.payment.BindingVariables;

/**
 * Binding class for fragment_pay_cards_adhoc
 */
public class FragmentDradeLinAdhocBindingImpl extends FragmentDradeLinAdhocBinding {
    //region PRIVATE VARIABLES

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Holds ids only for views without binding expressions; they go in slots 9–13, after the
     * tagged views and the include.
     */
    private static final SparseIntArray sViewsWithIds;

    /**
     * Slot 7, the container of the included layout; it is kept only so its tag can be cleared.
     */
    private final RelativeLayout mboundView7;

    /**
     * Bits: 0x1 content map, 0x2 PayCard_NewCard_300 map, 0x4 PayCard_Contacts_140 map, 0x8
     * included binding, 0x10 view model, 0x20 full invalidation. Starts at -1 until the
     * constructor's invalidateAll sets 0x20.
     */
    private long mDirtyFlags = -1L;

    //endregion PRIVATE VARIABLES

    //region LIFE_CYCLE

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // The include sits inside slot 7 and its own binding is stored in slot 8, which the
        // constructor casts to the bottom button binding.
        sIncludes.setIncludes(7, new String[]{"layout_bottom_proceed_save_payee_btn"}, new int[]{8}, new int[]{AppResources.layout.layout_bottom_proceed_save_payee_btn});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.ViewIds.nested_scroll_view, 9);
        sViewsWithIds.put(AppResources.ViewIds.scrollHolderLayout, 10);
        sViewsWithIds.put(AppResources.ViewIds.containerLayout, 11);
        sViewsWithIds.put(AppResources.ViewIds.refreshLayout, 12);
        sViewsWithIds.put(AppResources.ViewIds.pay_cards_adhoc_next_button, 13);
    }

    public FragmentDradeLinAdhocBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    //endregion LIFECYCLE

    //region BIND_OVERRIDES

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot and the reset happen together under the lock, so a bit set while the
            // views are being updated stays in mDirtyFlags for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PaymentViewModel viewModel = mViewModel;
        java.lang.String viewModelContentBankName = null;
        java.lang.String viewModelContentBankNameLabel = null;
        java.lang.String viewModelContentCardNameLabel = null;
        java.lang.String viewModelContentCardNumberLabel = null;
        ObservableMap<String, ObservableMap<String, String>> viewModelContent = null;
        java.lang.String viewModelContentPayCardContacts140TxtPayCardOthBankCardsText = null;
        ObservableMap<String, String> viewModelContentPayCardNewCard300 = null;
        ObservableMap<String, String> viewModelContentPayCardContacts140 = null;

        // 0x37 covers every bit except 0x8, so a change to the view model, the content map or
        // either inner map forces the content to be read again; a change in the included binding
        // alone skips every read here.
        if ((dirtyFlags & 0x37L) != 0) {

            if (viewModel != null) {
                // read viewModel.content
                viewModelContent = viewModel.contentMap;
            }
            // Registering with id 0 ties this map to onChangeViewModelContent; passing null when
            // there is no view model drops any earlier listener on that id.
            updateRegistration(0, viewModelContent);

            // 0x33 leaves out 0x4, so the labels are read again for the view model, the outer map,
            // the PayCard_NewCard_300 map or invalidation, but not when only the contacts map
            // changed; for example, flags 0x4 give 0x4 & 0x33 = 0.
            if ((dirtyFlags & 0x33L) != 0) {

                    if (viewModelContent != null) {
                        // read viewModel.content.get(PayCard_NewCard_300)
                        viewModelContentPayCardNewCard300 = viewModelContent.get("PayCard_NewCard_300");
                    }
                // Registered even when null, so the listener on id 1 always follows whichever
                // inner map is current.
                updateRegistration(1, viewModelContentPayCardNewCard300);

                        if (viewModelContentPayCardNewCard300 != null) {
                            // read viewModel.content.get(PayCard_NewCard_300).get(Lbl_PayCardNewCard300_IssuingBank)
                            viewModelContentBankName = viewModelContentPayCardNewCard300.get("Lbl_PayCardNewCard300_IssuingBank");
                            // read viewModel.content.get(PayCard_NewCard_300).get(Lbl_PayCardNewCard300_NewOtherBankHeader)
                            viewModelContentBankNameLabel = viewModelContentPayCardNewCard300.get("Lbl_PayCardNewCard300_NewOtherBankHeader");
                            // read viewModel.content.get(PayCard_NewCard_300).get(Lbl_PayCardNewCard300_CardName)
                            viewModelContentCardNameLabel = viewModelContentPayCardNewCard300.get("Lbl_PayCardNewCard300_CardName");
                            // read viewModel.content.get(PayCard_NewCard_300).get(Lbl_PayCardNewCard300_CardNumber)
                            viewModelContentCardNumberLabel = viewModelContentPayCardNewCard300.get("Lbl_PayCardNewCard300_CardNumber");
                        }
            }

            // 0x35 leaves out 0x2, so a change that touches only PayCard_NewCard_300 leaves the
            // tooltip alone; for example, flags 0x4 give 0x4 & 0x35 = 0x4, and only the tooltip
            // updates.
            if ((dirtyFlags & 0x35L) != 0) {

                    if (viewModelContent != null) {
                        // read viewModel.content.get(PayCard_Contacts_140)
                        viewModelContentPayCardContacts140 = viewModelContent.get("PayCard_Contacts_140");
                    }
                updateRegistration(2, viewModelContentPayCardContacts140);

                        if (viewModelContentPayCardContacts140 != null) {
                            // read viewModel.content.get(PayCard_Contacts_140).get(Txt_PayCard_OthBankCardsText)
                            viewModelContentPayCardContacts140TxtPayCardOthBankCardsText = viewModelContentPayCardContacts140.get("Txt_PayCard_OthBankCardsText");
                        }
            }
        }
        // Uses the same mask as the read block, so each setter gets the values just read, or null
        // when the view model, the outer map or the inner map is absent.
        if ((dirtyFlags & 0x33L) != 0) {
            this.adhocHeaderView.setHeaderTitleText(viewModelContentBankNameLabel);
            this.bankName.setFloatingLabelText(viewModelContentBankName);
            this.cardName.setFloatingLabelText(viewModelContentCardNameLabel);
            this.cardNumber.setFloatingLabelText(viewModelContentCardNumberLabel);
            // The floating field and the bordered input share the card number label.
            this.etCardNumber.setFloatingLabelText(viewModelContentCardNumberLabel);
        }
        if ((dirtyFlags & 0x35L) != 0) {
            // The plain TextView is set through the library's text adapter.
            TextViewBindingAdapter.setText(this.tvBankTooltip, viewModelContentPayCardContacts140TxtPayCardOthBankCardsText);
        }
        // Runs unconditionally, so pending work in the included layout is carried out with this
        // pass.
        executeBindingsOn(llProceedSavePayeeBtn);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The included binding can have pending work even when this binding's flags are clear.
        if (llProceedSavePayeeBtn.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing them; 0x20 is inside all three masks, so every
            // label is read again on the next pass.
            mDirtyFlags = 0x20L;
        }
        // Keeps the included layout in step, since its flags are kept separately.
        llProceedSavePayeeBtn.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0–2 follow the updateRegistration calls in executeBindings, and 3 is the contained
        // binding; returning true tells the library to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelContent((ObservableMap<String, ObservableMap<String, String>>) object, fieldId);
            case 1 :
                return onChangeViewModelContentPayCardNewCard300((ObservableMap<String, String>) object, fieldId);
            case 2 :
                return onChangeViewModelContentPayCardContacts140((ObservableMap<String, String>) object, fieldId);
            case 3 :
                return onChangeLlProceedSavePayeeBtn((LayoutBottomProceedSavePayeeBtnBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout observes lifecycle-aware data with the same owner.
        llProceedSavePayeeBtn.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false.
        if (BindingVariables.viewModel == variableId) {
            setViewModel((PaymentViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(PaymentViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x10 lies in all three masks, so a new view model refreshes the header, every label
            // and the tooltip on the next pass.
            mDirtyFlags |= 0x10L;
        }
        // Notifies listeners of this binding's own viewModel property before the rebind is
        // requested.
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    //endregion BIND_OVERRIDES

    //region PRAIVATE_METHODS

    private FragmentDradeLinAdhocBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The four local fields match ids 0–3 in onFieldChange. Note the slot order: bank name is
        // slot 3, card name is slot 2 and the root parent is slot 0.
        super(bindingComponent, root, 4
                , (CitiHeaderView) bindings[1]
                , (CitiFloatingLabelEditText) bindings[3]
                , (CitiFloatingLabelEditText) bindings[2]
                , (CitiFloatingLabelEditText) bindings[5]
                , (LinearLayout) bindings[11]
                , (CitiBorderPaymentEditText) bindings[6]
                , (LayoutBottomProceedSavePayeeBtnBinding) bindings[8]
                , (NestedScrollView) bindings[9]
                , (RelativeLayout) bindings[0]
                , (CitiNextButton) bindings[13]
                , (LinearLayout) bindings[12]
                , (LinearLayout) bindings[10]
                , (TextView) bindings[4]
        );
        this.adhocHeaderView.setTag(null);
        this.bankName.setTag(null);
        this.cardName.setTag(null);
        this.cardNumber.setTag(null);
        this.etCardNumber.setTag(null);
        // Registers the included binding as a child so its changes can reach this binding.
        setContainedBinding(this.llProceedSavePayeeBtn);
        this.mboundView7 = (RelativeLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.parent.setTag(null);
        this.tvBankTooltip.setTag(null);
        setRootTag(root);
        // Sets the 0x20 flag and schedules the first pass, which fills all labels.
        invalidateAll();
    }

    private boolean onChangeViewModelContent(ObservableMap<String, ObservableMap<String, String>> ObservableMap, int fieldId) {
        // Only a notice carrying the all id marks bit 0x1; any other field id returns false and
        // causes no rebind.
        if (fieldId == BindingVariables.all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContentPayCardNewCard300(ObservableMap<String, String> ObservableMap, int fieldId) {
        // Same rule for the PayCard_NewCard_300 map, setting 0x2, which only the label branch
        // reacts to.
        if (fieldId == BindingVariables.all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContentPayCardContacts140(ObservableMap<String, String> ObservableMap, int fieldId) {
        // Same rule for the PayCard_Contacts_140 map, setting 0x4, which only the tooltip branch
        // reacts to.
        if (fieldId == BindingVariables.all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLlProceedSavePayeeBtn(LayoutBottomProceedSavePayeeBtnBinding llProceedSavePayeeBtn, int fieldId) {
        // Bit 0x8 lies outside every mask in executeBindings; setting it only makes
        // hasPendingBindings true and lets the rebind run the included binding.
        if (fieldId == BindingVariables.all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    //endregion PRAIVATE_METHODS
}
