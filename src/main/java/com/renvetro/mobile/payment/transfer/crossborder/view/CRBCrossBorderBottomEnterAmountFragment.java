/*
 * Runs a payee-detail form on top of CRBAdhocFragment's fields, validation state and binding, and
 * reports outcomes to a static CountrySelectionListener. newInstance stores the retry and country
 * listeners in static fields before any view exists. onCreateView adjusts the header and
 * subscribes to the view model's refresh signal and country state. onViewCreated then reads the
 * destination account from the arguments to seed the currency list and rule index. Proceeding
 * either shows an account-number error sheet or continues the flow, writing a "fromPage" marker to
 * the key-value store. The address field either opens a separate update screen, whose result
 * returns through a fragment result listener, or is typed into directly.
 */
package com.renvetro.mobile.payment.transfer.crossborder.view;

import app.payment.qr.PaymentUtils;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.data.PayEnterAmountDestinationAccountData;
import com.renvetro.mobile.payment.transfer.crb.view.CRBUpdateAddressFragment;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.CMCrbCountryListResponse;
import com.renvetro.mobile.payment.transfer.crb_adhoc.view.fragment.CRBAdhocFragment;
import com.ralvirio.mobile.domain_common.common.utils.KeyboardListener;

import constants.PaymentConstants;
import app.billpay.messages.FourTextHolder;
import app.billpay.messages.PaymentCountrySelection;
import app.transfer.crbadhoc.CrbCountryViewModel;
import app.transfer.listener.CountrySelectionListener;
import navigation2.DashboardView;
import ui.callback.OnRetryListener;

import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Named;

public class CRBCrossBorderBottomEnterAmountFragment extends CRBAdhocFragment {
    @Inject
    DashboardView navigator31;
    /**
     * The named qualifier picks which factory is injected; getViewModel uses it once to create the
     * CrbCountryViewModel.
     */
    @Inject
    @Named("FRAGMENTBOTTOMCROSS")
    ViewModelProvider.Factory viewModelFactory20;

    /**
     * Receives the "fromPage" marker that proceedToNext writes before each continuation.
     */
    @Inject IKeyValueStore keyValueStore25;

    /**
     * Set only in getViewModel; every method here dereferences it without a null check.
     */
    private CrbCountryViewModel viewModel25;
    /**
     * Taken from getArguments in onViewCreated, then passed to buildAdhocBundle and changed and
     * forwarded by openUpdateAddress.
     */
    Bundle arguments;

     /**
      * First read from the arguments under "payeeDescAccItem"; onAddressResult may replace it with
      * the update screen's copy.
      */
     PayEnterAmountDestinationAccountData destinationAccount;


    /**
     * Starts empty, so getRecipientName falls back to channelType until setRemark supplies text.
     */
    private String remark = "";
    // Listener of the hosting screen, set in newInstance.
    private static CountrySelectionListener callback;

    /**
     * The listeners go into static fields that every instance shares, so each call replaces the
     * listeners of the one before. Only the refresh-flow flag is placed in the new fragment's
     * arguments.
     */
    public static Fragment newInstance(OnRetryListener paymentFlowData, CountrySelectionListener callback, boolean isFromPaymentRefreshFlow) {
            Fragment fragment = new CRBCrossBorderBottomEnterAmountFragment();
            Bundle args=new Bundle();
            args.putBoolean("isFromPaymentRefreshFlow",isFromPaymentRefreshFlow);
            fragment.setArguments(args);
            CRBAdhocFragment.paymentFlowData = paymentFlowData;
            CRBCrossBorderBottomEnterAmountFragment.callback = callback;
            return fragment;
        }

        @Override
        protected void updateActionButtons() {
            refreshHeader();
        }

        @Override
        protected void onCountrySelected(CMCrbCountryListResponse.PaymentCountryItem country) {
            // The country's IBAN flag is passed on as the account mode; setupTooltip shows the
            // IBAN tooltip only for mode 1.
            viewModel25.updateCountryState(country);
            setupTooltip(country.getCountryIbanFlag());
        }

        /**
         * Checks only that the four fields hold some text, without trimming, so a field holding
         * only spaces counts as filled.
         */
        public boolean isFormValid2() {
            return hasCountry() && hasLocalName() && hasBankName() && hasAccountNumber();
        }

        @Override
        protected String getBlankValue() {
            // Returns "" both when no country is selected and when the selected country has an
            // empty name.
            if (viewModel.getSelectedCountry() == null ||
                    TextUtils.isEmpty(viewModel.getSelectedCountry().getCountryName())) {
                return  "";
            } else return viewModel.getSelectedCountry().getCountryName();
        }

        public void onProceedClicked() {
            // The error sheet appears only when the next step is allowed and the account number
            // fails validation; in every other case the flow goes on. The keyboard is closed on
            // both paths.
            if (isNextStepAllowed() && !isAccountNumberValid()) {
                if (getContext() != null) {
                    CitiBottomSheet accountNumberErrorSheet = new CitiBottomSheet(getContext());

                    String headerText = viewModel25.getCrbLabel("Hdr_CRBAdhoc300_PayeeName_Invalid_Error");
                    String primaryBtnText = viewModel25.getCrbLabel("Btn_CRBAdhoc300_PayeeName_Invalid_Error");
                    String bodyMessage = viewModel25.getCrbLabel("Lbl_CRBAdhoc300_PayeeName_Invalid_Error");

                    accountNumberErrorSheet.createBottomSheet(
                            "ERROR",
                            headerText,
                            bodyMessage,
                            R.drawable.error_icon,
                            null,
                            primaryBtnText
                    );

                    // Back presses and outside taps cannot close the sheet; it closes only through
                    // the listener set on its secondary button.
                    accountNumberErrorSheet.setCancelable(false);
                    accountNumberErrorSheet.setCanceledOnTouchOutside(false);
                    accountNumberErrorSheet.setSecondaryButtonClickListener(v -> dismissSheet9(accountNumberErrorSheet, v));

                    accountNumberErrorSheet.show();
                }
            } else {
                if (hasPendingStep()) {
                    handlePendingStep();
                } else {
                    proceedToNext();
                }
            }
            KeyboardListener.forceCloseKeyboard(this.binding.getRoot());
        }

        private void proceedToNext() {
            // Three outcomes. If save-without-transfer applies and the payee is being resolved,
            // the flow continues with "fromSavePayee" when the additional-info screen is enabled,
            // and otherwise submits the transfer directly. In all other cases the flow continues.
            // The marker is written on every path, so a value from an earlier run is never left
            // behind.
            if (viewModel.isSavePayeeWithoutTransferEnabled() && isResolvingPayee()) {
                if (viewModel.isAdditionalInfoScreenForSavePayeeEnabled()) {
                    keyValueStore25.storeItem("fromPage", "fromSavePayee");
                    continueFlow();
                } else {
                    keyValueStore25.storeItem("fromPage", "");
                    submitTransfer();
                }
            } else {
                keyValueStore25.storeItem("fromPage", "");
                continueFlow();
            }
        }

    public Bundle buildArguments(String remarks) {
            // The all-digits flag is computed on the trimmed account number, and an empty remark
            // is replaced by channelType through orDefault.
            return viewModel25.buildAdhocBundle(flowType, isAllDigits(getLocalAccountEditText().getText().toString().trim()), adhocFieldData, getPayeeName(), getBankAddress(), orDefault(remarks), isFormValid, bsbValid, arguments);
        }
    public void setRemark(String p) {
        this.remark = p;
    }

    @Override
    protected String getRecipientName() {
        // An empty or null remark becomes "" here, which orDefault then turns into channelType;
        // for example, remark "ref1" is returned unchanged.
        return orDefault(!TextUtils.isEmpty(remark) ? remark : "");
    }

    /**
     * Values are stored untrimmed. The country entry is "" when the secondary field is absent,
     * which matches how hasCountry treats that case.
     */
    public HashMap<String, String> collectFormFields() {
            HashMap<String, String> data = new HashMap<>();

            data.put("country_selected",
                    getSecondaryEditText() != null ?
                            getSecondaryEditText().getText().toString() : "");

            data.put("local_name",
                    getForeignAccountEditText().getText().toString());

            data.put("bank_name",
                    getNameEditText().getText().toString());

            data.put("account_number",
                    getLocalAccountEditText().getText().toString());

            return data;
        }


    @Override
    protected void onNavigationHook() {
        // Leaving through navigation is reported to the host as a cancellation.
        if (callback != null) callback.onCancelled();
    }


        @Override
        protected CrbCountryViewModel getViewModel() {
        // Both fields are set to the same object, because this class reads viewModel and
        // viewModel25 interchangeably. The first call creates it; later calls reuse it.
        if (this.viewModel25 == null) {
            this.viewModel25 = this.viewModelFactory20.create(CrbCountryViewModel.class);
        }
        this.viewModel = viewModel25;
            return this.viewModel25;
        }

        @Override
        protected void resetFormHook() {
            // When the next step is allowed, the address field becomes tap-only: it takes no
            // focus, shows no cursor and has input type TYPE_NULL. Its filters and address watcher
            // are removed, and a tap opens openUpdateAddress. The name field also gets blur
            // validation in this case. Otherwise the field is made editable as plain text again
            // and its tap handler is cleared. Both branches clear the text and error.
            if (isNextStepAllowed()) {
                binding.editAddressForeign.getEditText().setText("");
                binding.editAddressForeign.setFlErrorText("");
                binding.editAddressForeign.getEditText().setFocusable(false);
                binding.editAddressForeign.getEditText().setClickable(true);
                binding.editAddressForeign.getEditText().setCursorVisible(false);
                binding.editAddressForeign.getEditText().setEnabled(true);
                binding.editAddressForeign.getEditText().setInputType(InputType.TYPE_NULL);
                binding.editAddressForeign.getEditText().setFilters(new InputFilter[0]);
                binding.editAddressForeign.getEditText().removeTextChangedListener(addressWatcher);
                binding.editAddressForeign.getEditText().setOnClickListener(this::openUpdateAddress);
                getForeignAccountEditText().setOnFocusChangeListener(this::onNameFocusChanged);
            } else {
                binding.editAddressForeign.getEditText().setOnClickListener(null);
                binding.editAddressForeign.getEditText().setFocusable(true);
                binding.editAddressForeign.getEditText().setFocusableInTouchMode(true);
                binding.editAddressForeign.getEditText().setClickable(true);
                binding.editAddressForeign.getEditText().setCursorVisible(true);
                binding.editAddressForeign.getEditText().setEnabled(true);
                binding.editAddressForeign.getEditText().setInputType(InputType.TYPE_CLASS_TEXT);
                binding.editAddressForeign.getEditText().setText("");
                binding.editAddressForeign.setFlErrorText("");
            }
        }

    @Override
    protected void setProceedEnabled(boolean enabled) {
        // No button is toggled here; the flag is only forwarded to the host as a busy-state
        // change.
        if (callback != null) callback.onBusyChanged(enabled);
    }

    public void onCurrencyListChanged(PaymentsRuleConfig.CurrencyList CurrencyList) {
        viewModel25.setSelectedCurrency(CurrencyList);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Header changes and observers run after super.onCreateView, because both use the binding
        // and the view model.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        hideHeaderWidgets();
        observeViewModel();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        arguments = getArguments();
        if (arguments != null) {
            destinationAccount = arguments.getParcelable("payeeDescAccItem");
        }
        // The rule index is stored as a string and parsed to an int here; for example, "3" becomes
        // 3.
        viewModel25.setCurrencyAndNotify(destinationAccount.getCurrencyList());
        viewModel25.setRuleIndex(Integer.parseInt(destinationAccount.getRuleIndex()));
    }

    public void removeFragment() {
        // The removal is committed through the activity's fragment manager and runs
        // asynchronously, not immediately.
        getBaseActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
    }

        private void observeViewModel() {
            // The fragment itself is the lifecycle owner, so the observers stop when it is
            // destroyed. Both forward to the static callback.
            viewModel25.getRefreshSignal().observe(this, flag -> onFlagChanged(flag));

            viewModel25.getCountryState().observe(this, result -> onResultReceived(result));
        }

    private void hideHeaderWidgets() {
        binding.citiheaderAddPayee.setVisibility(View.GONE);
        binding.crbNextArrow.setVisibility(View.GONE);

        binding.recipientDetailsHeaderTxt.setVisibility(View.VISIBLE);

        // This second call decides the final visibility, using hasRecipientDetail.
        binding.recipientDetailsHeaderTxt.setVisibility(
                viewModel25.hasRecipientDetail() ? View.VISIBLE : View.GONE
        );

        // When saving a payee without a transfer is enabled, the separate save-payee button
        // container is hidden.
        if (viewModel.isSavePayeeWithoutTransferEnabled()) {
            this.binding.llProceedSavePayeeBtn.llParentProceedSavePayeeBtn.setVisibility(View.GONE);
        }
    }

    private void refreshHeader() {
        // Runs on every action-button update. Re-registering under the same request key replaces
        // the previous listener rather than adding another.
        binding.recipientDetailsHeaderTxt.setText(viewModel25.getRecipientDetailLabel());
        hideHeaderWidgets();
        setupRightActionIcons();
        registerResultListener();
    }

    private void setupRightActionIcons() {
        // The name and address tooltip icons depend on the destination account's rule index. Their
        // content descriptions are set only while accessibility is enabled.
        if (viewModel.isNameTooltipEnabled(destinationAccount.getRuleIndex(), true)) {
            binding.editNameForeign.getRightImageView().setVisibility(View.VISIBLE);
            binding.editNameForeign.setRightActionIcon(R.drawable.tooltip_icon);
            binding.editNameForeign.setRightActionIconOnClickListener(this::onNameTooltipClick);

            if (mAccessibilityManager.isEnabled()) {
                binding.editNameForeign.getRightImageView().setContentDescription(viewModel25.getCrbMessage("A11y_CRBAdhoc300_NameFieldToolTip"));
            }
        }

        if (viewModel.isAddressTooltipEnabled(destinationAccount.getRuleIndex(), true)) {
            binding.editAddressForeign.getRightImageView().setVisibility(View.VISIBLE);
            binding.editAddressForeign.setRightActionIcon(R.drawable.tooltip_icon);
            binding.editAddressForeign.setRightActionIconOnClickListener(this::onAddressTooltipClick);

            if (mAccessibilityManager.isEnabled()) {
                binding.editAddressForeign.getRightImageView().setContentDescription(viewModel25.getCrbMessage("A11y_CRBAdhoc300_AddressFieldToolTip"));
            }
        }

        // Uses the inherited accountMode, so the IBAN icon state also matches the mode last
        // applied by the base class.
        setupTooltip(accountMode);
    }

    private void setupTooltip(int accountMode) {
        // For example, mode 1 with a non-empty IBAN tooltip shows the icon, while mode 0, or an
        // empty tooltip, hides it.
        if (accountMode == 1 &&
                viewModel25.getIbanTooltip() != null &&
                !viewModel25.getIbanTooltip().isEmpty()) {

            accountNumberFloatingEditText.getRightImageView().setVisibility(View.VISIBLE);
            accountNumberFloatingEditText.setRightActionIcon(R.drawable.tooltip_icon);
            accountNumberFloatingEditText.setRightActionIconOnClickListener(this::onCountryTooltipClick);
        } else {
            accountNumberFloatingEditText.getRightImageView().setVisibility(View.GONE);
        }
    }

    private void onNameTooltipClick(View v) {
        KeyboardListener.forceCloseKeyboard(binding.getRoot());
        showTooltipSheet("Txt_CRBAdhoc300_NameRemark");
    }

    private void onAddressTooltipClick(View v) {
        KeyboardListener.forceCloseKeyboard(binding.getRoot());
        showTooltipSheet("Txt_CRBAdhoc300_AddressRemark");
    }

    private void onCountryTooltipClick(View v) {
        KeyboardListener.forceCloseKeyboard(binding.getRoot());
        // The content key comes from the view model, so the text shown follows the selected
        // country's IBAN setup.
        String ibanKey = viewModel25.getIbanTooltipKey();
        showTooltipSheet(ibanKey);
    }

    private void showTooltipSheet(String contentKey) {
        // The title is left empty. The body is looked up under the "CRB_Adhoc_300" section of
        // viewModel.content with DEFAULT_TEXT as fallback, and the close label falls back to empty
        // text.
        FourTextHolder holder = new FourTextHolder();

        holder.setThird(PaymentConstants.DefaultStrings.EMPTY_TEXT);

        holder.setSecond(PaymentUtils.getMapValueOrDefault(
                "CRB_Adhoc_300",
                contentKey,
                viewModel.content,
                PaymentConstants.DefaultStrings.DEFAULT_TEXT
        ));

        String closeText = PaymentUtils.getMapValueOrDefault(
                "CRB_Adhoc_300",
                "Txt_CRBAdhoc300_Closed",
                viewModel.content,
                PaymentConstants.DefaultStrings.EMPTY_TEXT
        );

        // The button click is handled by a no-op listener.
        PaymentUtils.showQuestionBottomSheet(
                getBaseActivity(),
                holder.getThird(),
                holder.getSecond(),
                -1,
                PaymentConstants.DefaultStrings.EMPTY_TEXT,
                closeText,
                null,
                CRBCrossBorderBottomEnterAmountFragment::ignoreClick3
        );
    }

    private void onNameFocusChanged(View v, boolean hasFocus) {
        // Gaining focus clears the error. Losing focus validates only when the next step is
        // allowed, and then writes the message straight to the error view instead of through
        // setFlErrorText.
        if (hasFocus) {
            binding.editNameForeign.setFlErrorText(PaymentConstants.DefaultStrings.EMPTY_TEXT);
        } else if (isNextStepAllowed()) {
            if (!isAccountNumberValid()) {
                binding.editNameForeign.getErrorTextView().setVisibility(View.VISIBLE);
                binding.editNameForeign.getErrorTextView().setText(
                        translate("Lbl_CRBAdhoc300_PayeeName_Invalid_Error")
                );
            } else {
                binding.editNameForeign.getErrorTextView().setVisibility(View.GONE);
            }
        }
    }

    private void openUpdateAddress(View v) {
        // Clearing focus fires onNameFocusChanged with hasFocus false, so the name is validated
        // before navigating away. The shared arguments bundle is changed in place and forwarded to
        // the update screen.
        getForeignAccountEditText().clearFocus();
        arguments.putBoolean("isFromPaymentRefreshFlow", isRefreshFlow);
        destinationAccount.setRuleCategory(viewModel.resolveRuleCategory(flowType));
        navigator31.pushFragment(arguments, CRBUpdateAddressFragment.newInstance(arguments),
                CRBUpdateAddressFragment.class, "payTransfer");
    }

    private void registerResultListener() {
        // Returns without registering when the fragment is not attached to an activity.
        if (getActivity() == null) return;

        getActivity().getSupportFragmentManager().setFragmentResultListener(
                "update_address_fragment_result",
                this,
                this::onAddressResult
        );
    }

    private void onAddressResult(String requestKey, Bundle result) {
        // The account is replaced only when the result carries "payeeDescAccItem"; otherwise the
        // current one is reused. Its values are copied into the inherited last* state. The address
        // field is then marked valid even when no account is available, and the next button is
        // re-evaluated.
        if (result != null && result.containsKey("payeeDescAccItem")) {
            destinationAccount = result.getParcelable("payeeDescAccItem");
        }

        if (destinationAccount != null) {
            lastAccountNumber = destinationAccount.getAccountNumber();
            lastPayeeName     = destinationAccount.getPayeeName();
            lastBankCode      = destinationAccount.getBankCode();
            lastSwiftCode     = destinationAccount.getSwiftCode();
            lastBankAddress   = destinationAccount.getBankAddress();
            isFormSubmitted   = destinationAccount.isFormSubmitted();
        }

        binding.editAddressForeign.getEditText().setText(lastBankAddress);
        addressForeignValid = true;

        updateNextButton();
    }

            private static void ignoreClick3(View v) {}

    /**
     * The emitted value is ignored; any emission is reported as a dismissal.
     */
    private static void onFlagChanged(Boolean ignored) {
            if (callback != null) callback.onDismissed();
        }

    /**
     * Forwards both the selection flag and the country to the host listener.
     */
    private static void onResultReceived(PaymentCountrySelection result) {
        if (callback != null) {
            callback.onCountrySelected(result.isSelected(), result.getSelectedCountry());
        }
    }

    private boolean hasAccountNumber() {
        return !TextUtils.isEmpty(getLocalAccountEditText().getText().toString());
    }

    private boolean hasBankName() {
        return !TextUtils.isEmpty(getNameEditText().getText().toString());
    }

    private boolean hasCountry() {
        // A missing secondary field is treated as empty, so no country counts as selected.
        CharSequence text = getSecondaryEditText() != null
                ? getSecondaryEditText().getText()
                : "";
        return !TextUtils.isEmpty(text.toString());
    }

    private boolean hasLocalName() {
        return !TextUtils.isEmpty(getForeignAccountEditText().getText().toString());
    }

    private static void dismissSheet9(CitiBottomSheet sheet, View v) {
        sheet.dismiss();
    }

    /**
     * Looks up labels in the "CRB_Adhoc_300" section of viewModel.content, falling back to
     * DEFAULT_TEXT when the key is absent.
     */
    private String translate(String key) {
        return PaymentUtils.getMapValueOrDefault(
                "CRB_Adhoc_300",
                key,
                viewModel.content,
                PaymentConstants.DefaultStrings.DEFAULT_TEXT
        );
    }

    private String orDefault(String value) {
        // Null and "" both yield channelType; any other value is returned unchanged.
        return TextUtils.isEmpty(value) ? channelType : value;
    }

}
