/*
 * Adapts the adhoc card-entry screen for the refresh flow. When isFromRefreshFlow is set, it
 * restyles the layout and limits the card field to 16 digits. It revalidates on every edit, masks
 * the number while the field is unfocused, and enables Next only for an allowed, complete number.
 * hideKeyboardAndRefresh asks the view model to validate the number without spaces; a validated
 * card loads adhoc source accounts, and error codes open a one-button dialog. Outside the refresh
 * flow, the status-bar and button-text overrides do nothing, and the proceed state and card number
 * come from DradeLinAdhocFragment.
 */
package com.renvetro.mobile.payment.pay.dradelin.view;

import app.payment.qr.ErrorDialogHandler;
import app.payment.qr.PaymentUtils;

import constants.PaymentConstants.DefaultStrings;

import com.renvetro.mobile.payment.R;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renvetro.mobile.payment.pay.dradelin.data.response.ValidateCardAccountResponse;
import com.ralvirio.mobile.domain_common.common.utils.KeyboardListener;
import com.ralvirio.mobile.domain_common.common.utils.TextFieldMaskUtils;

import javax.inject.Inject;

public class PayRefreshCardsAdhocFragment extends DradeLinAdhocFragment {

    /**
     * Set on each edit from viewModel.isCardNumberAllowed; both the error display and the proceed
     * check read it.
     */
    private boolean cardNumberValid;
    @Inject
    ErrorDialogHandler errorMessageHelper;

    public static PayRefreshCardsAdhocFragment newInstance() {
        final PayRefreshCardsAdhocFragment fragment = new PayRefreshCardsAdhocFragment();
        return fragment;
    }

    @Override
    protected void updateProceedEnabled() {
        // Only ever enables the button: when the refresh-flow, allowed and 16-digit checks all
        // pass it is switched on, otherwise the decision is left to super.
        boolean v = isFromRefreshFlow && cardNumberValid && isCardNumberComplete();
        if (v)
            binding.dradeLinAdhocNextButton
                    .setEnabled(v);
        else
            super.updateProceedEnabled();
    }

    @Override
    protected String getCardNumber() {
        // In the refresh flow, returns the field's text as typed; otherwise returns the base
        // value.
        if (isFromRefreshFlow && binding.etCardNumber.getEditText().getText() != null)
            return binding.etCardNumber.getEditText().getText().toString();
        else return super.getCardNumber();
    }

    @Override
    protected void navigateToEnterAmount(Bundle bundle) {
        // Adds the refresh-flow state under "isFromPaymentRefreshFlow", the same key
        // DradeLinEnterAmountFragment writes for its confirm screen, before the base navigation
        // runs.
        bundle.putBoolean("isFromPaymentRefreshFlow", isFromRefreshFlow);
        super.navigateToEnterAmount(bundle);
    }

    @Override
    protected void updateProceedButtonText() {
        // Instead of changing button text, the refresh flow shows the disclaimer hint on the card
        // field; outside that flow nothing happens and super is not called.
        if (isFromRefreshFlow) {
            binding.etCardNumber.showHint(PaymentUtils.getMapValueOrDefault("PayCard_NewCard_300", "Lbl_PayCardNewCard300_Disclaimer", viewModel.contentMap, DefaultStrings.DEFAULT_VALUE));
        }
    }

    @Override
    protected void hideKeyboardAndRefresh() {
        KeyboardListener.forceCloseKeyboard(binding.getRoot());
        // Spaces are removed before validation, e.g. "1234 5678 9012 3456" becomes
        // "1234567890123456".
        viewModel.validateCardAccount(getCardNumber().replace(" ", DefaultStrings.EMPTY_VALUE));
    }

    @Override
    protected void initView() {
        // The refresh-only setup runs after super.initView, so it changes views the base has
        // already set up. The parent touch listener closes the keyboard on taps outside the field.
        super.initView();
        if (isFromRefreshFlow) {
            setupCardNumberField();
            setPaymentRefreshChanges();
            binding.parent.setOnTouchListener(this::onParentTouch);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both observers are registered whatever the flow; only the load analytics event is
        // limited to the refresh flow.
        viewModel.getValidateCardLiveData().observe(this, this::onCardAccountValidated);
        viewModel.getErrorCodeLiveData().observe(this, this::showErrorMessage);
        if (isFromRefreshFlow) {
            analyticsTracker.trackLinkWithData("c2c_entercard_load", null);
        }
    }

    private void setupCardNumberField() {

        InputFilter[] filters = new InputFilter[1];
        // Caps input at 16 characters, which matches the 16-character check in
        // isCardNumberComplete.
        filters[0] = new InputFilter.LengthFilter(16);
        binding.etCardNumber.getEditText().setFilters(filters);
        binding.etCardNumber.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        binding.etCardNumber.setIsCopyPasteAllowed(true);
        binding.etCardNumber.setOnFocusChangeListener(focusChangeListener);
        binding.etCardNumber.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                final String toString = editable.toString();
                // Validity is stored first because validateCardNumber and updateProceedEnabled
                // both read cardNumberValid.
                setCardNumberValid(viewModel.isCardNumberAllowed(toString));
                validateCardNumber(toString);
                updateProceedEnabled();

            }
        });
        adjustCardNumberHintSpacing();

    }

    /**
     * Created with the fragment and attached in setupCardNumberField to switch the masking on
     * focus changes.
     */
    private View.OnFocusChangeListener focusChangeListener = this::onCardNumberFocusChanged;

    private void adjustCardNumberHintSpacing() {
        // The no-argument Handler posts to the creating thread's Looper. After 100 ms it hides the
        // hint icon, applies the dimen's float to both line-spacing parameters of the hint and
        // error texts, and resets the field background.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                TypedValue typedValue = new TypedValue();
                getActivity().getResources().getValue(R.dimen.refresh_error_text_line_spacing, typedValue, true);
                ((ImageView) binding.etCardNumber.findViewById(R.id.hintImageView)).setVisibility(View.GONE);
                ((TextView) binding.etCardNumber.findViewById(R.id.hintMsg)).setLineSpacing(typedValue.getFloat(), typedValue.getFloat());
                ((TextView) binding.etCardNumber.findViewById(R.id.errorMsg)).setLineSpacing(typedValue.getFloat(), typedValue.getFloat());
                binding.etCardNumber.setonfoucseBackgroundResource();
            }
        }, 100);
    }

    private void validateCardNumber(String cardNumberPart1) {
        if (cardNumberPart1 != null) {

            // An error appears only when the number is not allowed and has at least 6 characters,
            // so 5 typed digits never show it, whatever their validity. Every other case hides the
            // error, restores the disclaimer hint and hides its icon.
            if (!cardNumberValid && cardNumberPart1.length() >= 6) {
                binding.etCardNumber.showError(PaymentUtils.getMapValueOrDefault("PayCard_NewCard_300", "Error_PayCardNewCard300_InvalidCreditCard", viewModel.contentMap, DefaultStrings.DEFAULT_VALUE));
            } else {
                binding.etCardNumber.hideError();
                binding.etCardNumber.showHint(PaymentUtils.getMapValueOrDefault("PayCard_NewCard_300", "Lbl_PayCardNewCard300_Disclaimer", viewModel.contentMap, DefaultStrings.DEFAULT_VALUE));
                ((ImageView) binding.etCardNumber.findViewById(R.id.hintImageView)).setVisibility(View.GONE);
                binding.etCardNumber.setonfoucseBackgroundResource();
            }
        }
    }


    private boolean isCardNumberComplete() {
        // Complete only when the text, unmasked per that pattern, has exactly 16 characters; null
        // counts as incomplete.
        String cardNumber = textFieldMaskUtils.getUnMaskedText(binding.etCardNumber.getEditText().getText().toString(), "#### #### #### ####", ' ');
        return (cardNumber != null && cardNumber.length() == 16);
    }

    private boolean onParentTouch(View view, MotionEvent event) {
        KeyboardListener.forceCloseKeyboard(binding.etCardNumber.getEditText());
        binding.etCardNumber.clearFocus();
        // Returns false so the touch is not consumed and still gets its normal handling after the
        // keyboard closes and focus clears.
        return false;
    }

    /**
     * A transformation method changes only what is displayed, so getCardNumber still reads the
     * real digits. On focus the transformation is removed, so the user edits visible digits.
     */
    private void onCardNumberFocusChanged(View v, boolean hasFocus) {
        if (!hasFocus) {
            binding.etCardNumber.getEditText().setTransformationMethod(new TextFieldMaskUtils.FieldTransformationMethod(0, 11, (char) 8226));

        } else {
            binding.etCardNumber.getEditText().setTransformationMethod(null);
        }
    }

    private void onCardAccountValidated(ValidateCardAccountResponse validateCardAccountResponse) {
        // The response content is not read; its arrival alone triggers loading the adhoc source
        // accounts.
        viewModel.loadAdhocSourceAccounts();
    }

    private void showErrorMessage(String errorCode) {
        // The title and button text come from fixed content keys, and the message is looked up
        // from the error code.
        errorMessageHelper.showSingleButtonErrorMessage(getContext(),
                errorMessageHelper.getErrorContent("Title_Default"), errorMessageHelper.getErrorMessage(errorCode),
                errorMessageHelper.getErrorContent("Txtok_Default"), null, false);
    }

    private void setCardNumberValid(boolean cardNumberValid) {
        this.cardNumberValid = cardNumberValid;
    }


    protected void setPaymentRefreshChanges() {
        // Skipped while no context is attached, since resources and colours need one. It ends by
        // hiding containerLayout and showing refreshLayout, so the refresh layout replaces the
        // standard one.
        if (getContext() != null) {
            int paddingTop = (int) getResources().getDimension(R.dimen.size0dp);
            int paddingRefresh = (int) getResources().getDimension(R.dimen.size15dp);
            int refreshHeaderIconSize = (int) getResources().getDimension(R.dimen.size20dp);
            binding.parent.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.refresh_bg_color));
            binding.scrollHolderLayout.setPadding(paddingRefresh, paddingTop, paddingRefresh, paddingTop);
            binding.adhocHeaderView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.refresh_bg_color));
            binding.adhocHeaderView.setChangeIconColor(true);
            binding.adhocHeaderView.setHeaderLeftActionIconID(R.drawable.ic_back_chevron);
            binding.adhocHeaderView.setHeaderIconColor(ContextCompat.getColor(getContext(), R.color.refresh_text_color));
            binding.adhocHeaderView.setViewSeperator(0);
            ViewGroup.LayoutParams lp = binding.adhocHeaderView.getHeaderLeftActionIcon().getLayoutParams();
            lp.height = refreshHeaderIconSize;
            binding.adhocHeaderView.getHeaderLeftActionIcon().setLayoutParams(lp);
            binding.adhocHeaderView.setHeaderTextColor(ContextCompat.getColor(getContext(), R.color.refresh_text_color));
            binding.dradeLinAdhocNextButton.getNextButton().setBackgroundResource(R.drawable.citi_next_btn_selector_payment);
            binding.containerLayout.setVisibility(View.GONE);
            binding.refreshLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void setStatusBarColorWhenEnter() {
        // Both status-bar overrides act only in the refresh flow with an attached activity; in any
        // other case nothing changes.
        if (isFromRefreshFlow && getActivity() != null) PaymentUtils.setStatusBarColorDefault(getActivity());
    }

    @Override
    protected void setStatusBarColorWhenExit() {
        if (isFromRefreshFlow && getActivity() != null) super.setStatusBarColorWhenExit(true);
    }
}
