/*
 * Android fragment for the adhoc cross-border payee form. onCreateView binds
 * FragmentP2pCrbAdhocBinding to a fragment-scoped CrbAdhocViewModel, and onViewCreated runs
 * initViews, which reads the refresh flag, sets layout visibility and resets the form. Most
 * methods are small hooks with default behaviour that subclasses override, and the protected
 * fields hold the form state they share. The proceed button is recomputed from isFormValid after
 * resets, country picks and account checks, and a submit ends by calling the static
 * paymentFlowData listener of the hosting screen. getInputFilters and PressableColorSpan are
 * standalone helpers for text fields and clickable text.
 */
package com.renvetro.mobile.payment.transfer.crb_adhoc.view.fragment;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.common.error.BaseException;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.views.CitiBorderPaymentEditText;
import com.renvetro.mobile.framework.ui.views.CitiFloatingLabelEditText;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.CMAdhocFieldData;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.CMCrbCountryListResponse;
import com.renvetro.mobile.payment.transfer.p2p.data.request.ValidateAccountResponse;
import com.renvetro.mobile.payment.databinding.FragmentP2pCrbAdhocBinding;
import com.renvetro.mobile.payment.errorhandler.PaymentErrorHandlerHelper;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseFragment;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import com.ralvirio.mobile.domain_common.common.utils.CommonErrorHandler;
import com.ralvirio.mobile.domain_common.common.utils.TextFieldMaskUtils;

import app.analytics2.AnalyticsTracker;
import app.payee.CrbAdhocViewModel;
import app.payment.qr.ErrorDialogHandler;
import navigation2.DashboardView;
import ui.callback.OnRetryListener;

import javax.inject.Inject;

/**
 * Adhoc cross-border payee screen: the beneficiary form of FragmentP2pCrbAdhocBinding over a
 * CrbAdhocViewModel. Subclasses (RU/UAE refresh, cross-border bottom sheet) fill in the fields.
 */
public class CRBAdhocFragment extends CommonBaseFragment<CrbAdhocViewModel> {

    /** Flow listener of the hosting screen; set by each subclass's newInstance. */
    public static OnRetryListener paymentFlowData;

    @Inject public IKeyValueStore keyValueStore;
    @Inject public CommonErrorHandler errorHandler;
    @Inject public ErrorDialogHandler dialogHelper;
    @Inject public DashboardView navigator;
    @Inject public PaymentErrorHandlerHelper paymentErrorHandler;
    @Inject public AnalyticsTracker analytics;
    @Inject public TextFieldMaskUtils textFieldMaskUtils;
    @Inject public ViewModelProvider.Factory viewModelFactory;

    protected FragmentP2pCrbAdhocBinding binding;

    // Form state shared with the subclasses.
    protected CMAdhocFieldData adhocFieldData;
    /**
     * Passed to viewModel.resolveRuleCategory by validateAdhocFields; stays empty unless a
     * subclass sets it.
     */
    protected String flowType = "";
    protected String channelType = "";
    protected String payeeIdentifier = "";
    protected boolean isRefreshFlow;
    protected boolean isReadOnly;
    protected boolean isFormSubmitted;
    protected boolean isFormValid;
    protected boolean hasBankDetails;
    protected boolean isBsbRequired;
    protected boolean bsbValid;
    protected boolean addressForeignValid;
    protected boolean resolvingPayee;
    /** IBAN mode of the selected country (its countryIbanFlag). */
    protected int accountMode;
    protected boolean accountNumberForeignValid;
    protected String lastBankName;
    protected String lastBankAddress;
    protected String lastAccountNumber;
    protected String lastPayeeName;
    protected String lastBankCode;
    protected String lastSwiftCode;
    protected TextWatcher addressWatcher;
    protected TextView headerText;
    protected TextView bottomText;
    protected CitiBorderPaymentEditText addressBorderEditText;
    protected CitiFloatingLabelEditText accountNumberFloatingEditText;

    @Override
    protected CrbAdhocViewModel getViewModel() {
        // ViewModelProvider returns the existing instance for this fragment and class, so repeated
        // calls share one view model. The result is also stored in the inherited viewModel field.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(CrbAdhocViewModel.class);
        return viewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Covers the case where the base class has not created the view model yet, so setViewModel
        // never receives null.
        if (viewModel == null) {
            getViewModel();
        }
        binding = FragmentP2pCrbAdhocBinding.inflate(inflater, container, false);
        binding.setViewModel(viewModel);
        // Uses the view's lifecycle rather than the fragment's, so bound LiveData stops updating
        // when the view is destroyed while the fragment remains.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    protected void initViews() {
        // The refresh flag must be read first, because configureLayoutVisibility and
        // isRefreshEnabled below depend on it. Without arguments it stays false.
        if (getArguments() != null) {
            isRefreshFlow = getArguments().getBoolean("isFromPaymentRefreshFlow", false);
        }
        headerText = binding.tvRefreshDisclaimerHeader;
        bottomText = binding.bottomTextView;
        addressBorderEditText = binding.editAddressForeignRefresh;
        accountNumberFloatingEditText = binding.editAccountNumberLocal;
        configureLayoutVisibility();
        if (isRefreshEnabled()) {
            applyRefreshTypeface();
            showDisclaimer();
        }
        // Runs last so the proceed button reflects the empty form once the views are in place.
        resetForm();
    }

    // --- Hooks the subclasses override ---

    protected boolean isRefreshEnabled() {
        return isRefreshFlow;
    }

    protected boolean isTransferTypeEnabled(int category) {
        return false;
    }

    protected void configureLayoutVisibility() {
        // The local layout is shown only outside the refresh flow.
        binding.linearLayoutLocalParent.setVisibility(isRefreshEnabled() ? View.GONE : View.VISIBLE);
    }

    protected void applyRuLayout() {
    }

    protected void applyRefreshTypeface() {
    }

    protected void showDisclaimer() {
        headerText.setVisibility(View.VISIBLE);
    }

    protected void onRefreshRequested() {
        resetForm();
    }

    protected void resetForm() {
        // Drops the collected field data before the hook, so subclasses start from no data, then
        // recomputes the proceed button.
        adhocFieldData = null;
        resetFormHook();
        updateNextButton();
    }

    protected void resetFormHook() {
    }

    protected void updateNextButton() {
        setProceedEnabled(isFormValid());
    }

    protected void updateActionButtons() {
        updateNextButton();
    }

    protected void setProceedEnabled(boolean enabled) {
        binding.crbNextArrow.setEnabled(enabled);
    }

    protected void onBeforeSubmit() {
    }

    protected void submitTransfer() {
        onBeforeSubmit();
        continueFlow();
    }

    /** Next step of the flow: the hosting screen's listener takes over. */
    protected void continueFlow() {
        // The listener is static and set by a subclass's newInstance. When none is set, the flow
        // does not advance.
        if (paymentFlowData != null) {
            paymentFlowData.onRetry2();
        }
    }

    protected boolean hasPendingStep() {
        // True only while a country is selected, refresh is enabled and the form has not been
        // submitted.
        return isNextStepAllowed() && !isFormSubmitted;
    }

    protected void handlePendingStep() {
        resetFormHook();
    }

    protected boolean isResolvingPayee() {
        return resolvingPayee;
    }

    /** Set by the hosting screen while the payee is being resolved. */
    public void setResolvingPayee(boolean resolvingPayee) {
        this.resolvingPayee = resolvingPayee;
    }

    protected void onNavigationHook() {
    }

    protected void navigateToPayTransfer() {
        onNavigationHook();
        // Leaves through the activity's back press; a detached fragment runs only the hook.
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    protected void onCountrySelected(CMCrbCountryListResponse.PaymentCountryItem country) {
        // Keeps the country's IBAN flag locally, then hands the country to the view model.
        accountMode = country.getCountryIbanFlag();
        viewModel.selectCountry(country);
    }

    protected void onCountryItemSelected(CitiRecyclerDataItem item) {
        updateNextButton();
    }

    protected void handleAccountValidation(ValidateAccountResponse response) {
        // Any non-null response counts as bank details found; null clears the flag.
        hasBankDetails = response != null;
        updateNextButton();
    }

    protected void handleProcessError(ApplicationException exception) {
        dialogHelper.handleError(getActivity(), buildErrorModule(exception), false);
    }

    protected void handleApiError(ApplicationException exception, Runnable retry) {
        // The retry runnable goes into the module error, while buildErrorModule passes null and so
        // gives no retry.
        dialogHelper.handleError(getActivity(), CMUtils.getModuleError(getErrorMessage(exception), retry), false);
    }

    protected BaseException buildErrorModule(ApplicationException exception) {
        return CMUtils.getModuleError(getErrorMessage(exception), null);
    }

    protected String getErrorMessage(ApplicationException exception) {
        // A null exception gives an empty message rather than failing.
        return exception != null ? exception.getMessage() : "";
    }

    protected void showErrorDialog(String errorCode, boolean dismissAll) {
        dialogHelper.handleError(getActivity(), CMUtils.getModuleError(errorCode, null), dismissAll);
    }

    protected void setAccountLabel(boolean local) {
        binding.editAccountNumberLocal.setVisibility(local ? View.VISIBLE : View.GONE);
        binding.editAccountNumberForeign.setVisibility(local ? View.GONE : View.VISIBLE);
    }

    protected String getAddressLabel() {
        return viewModel.getCrbLabel("Lbl_CRBAdhoc300_BankAddress");
    }

    protected String getBlankLabel() {
        return viewModel.getCrbLabel("Lbl_CRBAdhoc300_Blank");
    }

    protected String getBlankPlaceholder() {
        return viewModel.getCrbLabel("Txt_CRBAdhoc300_Blank");
    }

    protected String getBlankValue() {
        return "";
    }

    protected String getRecipientName() {
        return getPayeeName();
    }

    protected String getPayeeName() {
        // Reads the trimmed text of editNameLocal, the field that getForeignAccountEditText
        // returns.
        return getForeignAccountEditText().getText().toString().trim();
    }

    protected String getBankAddress() {
        return binding.editAddressForeign.getEditText().getText().toString().trim();
    }

    protected boolean isAllDigits(String value) {
        // TextUtils.isDigitsOnly is true for an empty string, so the isEmpty check is what makes
        // "" false. For example, "0123" gives true and "12a" gives false.
        return !TextUtils.isEmpty(value) && TextUtils.isDigitsOnly(value);
    }

    // --- Form fields ---

    protected EditText getSecondaryEditText() {
        return binding.editCountryDetails.getEditText();
    }

    protected EditText getForeignAccountEditText() {
        return binding.editNameLocal.getEditText();
    }

    protected EditText getNameEditText() {
        return binding.editBankLocal.getEditText();
    }

    protected EditText getLocalAccountEditText() {
        return binding.editAccountNumberLocal.getEditText();
    }

    protected boolean isAccountNumberValid() {
        // Only checks that some text is present, so whitespace-only input counts as filled.
        return !TextUtils.isEmpty(getLocalAccountEditText().getText());
    }

    protected boolean isNameForeignValid() {
        return !TextUtils.isEmpty(getForeignAccountEditText().getText());
    }

    protected boolean isFormValid() {
        // Requires both the account number and the name field. For example, a typed account with
        // an empty name keeps the proceed button disabled.
        return isAccountNumberValid() && isNameForeignValid();
    }

    /** The bank address is taken on the update-address screen when the country's rule asks for it. */
    protected boolean isAddressUpdateRequired() {
        // Same condition as isNextStepAllowed: a selected country in the refresh flow.
        return isNextStepAllowed();
    }

    protected boolean isNextStepAllowed() {
        return viewModel.getSelectedCountry() != null && isRefreshEnabled();
    }

    /** The rule category of the current flow. */
    protected int validateAdhocFields() {
        return viewModel.resolveRuleCategory(flowType);
    }

    protected void applyLengthFilter(PaymentsRuleConfig.BankAddressFieldConfig config, CitiBorderPaymentEditText field) {
        // A max length of zero or less leaves the field's filters untouched. Otherwise setFilters
        // replaces any existing filters with just the length limit.
        if (config.getFieldMaxLength() > 0) {
            field.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(config.getFieldMaxLength())});
        }
    }

    /**
     * Filters for a text field: only the characters of allowedChars pass (all pass when it is
     * empty), and at most maxLength characters.
     */
    public static InputFilter[] getInputFilters(final String allowedChars, String filterType, int maxLength) {
        // Checks each inserted character one by one, so pasted text is filtered the same way as
        // typed text.
        InputFilter charFilter = (source, start, end, dest, dstart, dend) -> {
            // Null or empty allowedChars means no restriction; returning null tells Android to
            // keep the inserted text as it is.
            if (allowedChars == null || allowedChars.isEmpty()) {
                return null;
            }
            StringBuilder kept = new StringBuilder();
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (allowedChars.indexOf(c) >= 0) {
                    kept.append(c);
                }
            }
            // Example: with allowedChars "abc", inserting "abx" keeps "ab", length 2 against 3, so
            // "ab" replaces the insert. Inserting "ab" keeps both characters and returns null,
            // leaving the text unchanged.
            return kept.length() == end - start ? null : kept.toString();
        };
        // Android applies the filters in array order, so the length limit sees the already
        // filtered characters.
        return new InputFilter[]{charFilter, new InputFilter.LengthFilter(maxLength)};
    }

    /** A clickable span drawn in one colour while pressed and another otherwise. */
    public abstract static class PressableColorSpan extends ClickableSpan {
        /**
         * Set through setPressed and read on the next draw, so the new colour appears only when
         * the text is redrawn.
         */
        private boolean pressed;
        private final int normalColor;
        private final int pressedColor;

        public PressableColorSpan(int normalColor, int pressedColor) {
            this.normalColor = normalColor;
            this.pressedColor = pressedColor;
        }

        public void setPressed(boolean isPressed) {
            pressed = isPressed;
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            super.updateDrawState(paint);
            // Runs after super, so the chosen colour and the removed underline replace the link
            // colour and underline that ClickableSpan sets by default.
            paint.setColor(pressed ? pressedColor : normalColor);
            paint.setUnderlineText(false);
        }
    }
}
