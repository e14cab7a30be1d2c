/*
 * Renders the result screen of a cross-border transfer by filling in the hooks of the summary base
 * class. Transfer details arrive through the fragment arguments, which onActivityCreated copies
 * into fields. A snapshot of the summary data is taken in onCreateView, and texts, rule flags and
 * the fee rules come from crbViewModel. crbViewModel is assigned only in getViewModel, so every
 * hook that dereferences it relies on that call having run first. onNoFees writes the detail rows
 * into two containers, viewCrossborder and showlessContainer, through setDetailText and
 * setDetailVisibility, which keep both copies in step. onRefreshComplete and buildContactInfo
 * apply the same test to switch the screen into its over-limit pending state.
 */
package com.renvetro.mobile.payment.transfer.crb.view;

import app.payment.qr.PaymentUtils;

import app.payment.viewmodel.PaymentConfirmViewModel;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.ui.views.span.CustomTypeFaceClickableSpan;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.data.PayEnterAmountDestinationAccountData;
import com.renvetro.mobile.payment.pay.data.model.PayBaseSummaryValueData;
import com.renvetro.mobile.payment.pay.data.model.PaymentDataState;
import com.renvetro.mobile.payment.pay.view.fragment.PayBaseSummaryFragment;
import com.renvetro.mobile.payment.transfer.p2p.data.request.InternalPayeeDomesticPayeeAccountDetailsResponse;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;

import crb.viewmodel.CrossBorderPaymentPage;

import app.bridge.StorageSession;

import navigation2.DashboardView;

import app.mivedex.MiveDexUtils;

import app.billpay.messages.BillPayStatus;

import constants.PaymentConstants.DefaultStrings;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Parameterised with CrossBorderPaymentPage, which is also the type of the view model created in
 * getViewModel; nearly every method is a hook that the base summary fragment calls.
 */
public class CrbSummaryFragment extends PayBaseSummaryFragment<CrossBorderPaymentPage> {

    /**
     * Set only by getViewModel; getPaymentViewModel returns this same object as a
     * PaymentConfirmViewModel, which the compiler accepts only because CrossBorderPaymentPage is a
     * subtype of it.
     */
    private CrossBorderPaymentPage crbViewModel;
    /**
     * Filled in onCreateView from getConfirmationInfoData; several hooks dereference it without a
     * null test, so they depend on onCreateView having already run.
     */
    private PayBaseSummaryValueData summaryValueData;
    /**
     * Injected; used only by navigateBack to block further navigation and open a deep link.
     */
    @Inject
    DashboardView analyticsHelper;
    /**
     * Injected; its only use is as the input to MiveDexUtils.getCustomerSegment when building the
     * customer-segment label.
     */
    @Inject
    StorageSession transferContext;
    /**
     * Parcelable from the "p2pAccountDetails" argument; may be null or only partly filled, which
     * is why every read goes through hasPrimaryPayee, hasPrimaryAccountDetails or
     * hasSecondaryAccountDetails.
     */
    private InternalPayeeDomesticPayeeAccountDetailsResponse payeeAccountDetails;
    /**
     * An exact, case-sensitive value of "SWIFT" or "WORLDLINK" makes isSwiftTransfer true, which
     * changes the transaction type, the pay-now text and the fee block built in onNoFees.
     */
    private String paymentMethod;
    /**
     * Read from "FEES_DETAILS"; returned by getFeeText and spliced into the SWIFT pay-now and fee
     * description texts.
     */
    private String feesDetails;
    private String totalDebitAmount;
    private String totalCreditAmount;
    private String currencyTransactionFees;
    /**
     * Read from "CHARGE_BEARER_SELECTED_KEY"; handed back to the base class as the save-payee key.
     */
    private String chargeBearerKey;
    private String selectedVoCode;
    private String selectedVoCodeWithDesc;
    /**
     * Read from "TRADING_RATE_STRING_FORMAT"; published to the view model once the refreshed views
     * are bound.
     */
    private String tradingRateFormat;
    /**
     * Assigned only when the "isTransferModeScreenVisible" key exists, so on a fresh instance it
     * stays false and isEligibleForRefresh reports false.
     */
    private boolean transferModeScreenVisible;
    /**
     * Defaults to a single space when the argument is absent or null; a space matches none of
     * "BENEFICIARY", "SOURCE" or "SHARED", so it falls into each else branch. It is also pasted
     * into the label keys built by buildFeeKey.
     */
    private String feesPaidBy;
    private String feesPaidByValue;
    private String correspondentFeeDetails;
    private String correspondentFeeValue;
    private String feesDetailsValue;

    // Instant transfer flag, needed to show the routing code
    private boolean crbInstantTransferValidated;
    /**
     * Only takes effect together with isInstantTransferEnabled: it then adds the currency suffix
     * to the recipient subname and shows the to-message description.
     */
    private boolean showAccountNumberIban;

    /**
     * No argument bundle is attached here, so a caller must set arguments before the fragment is
     * added, or every argument-backed field keeps its default.
     */
    public static CrbSummaryFragment newInstance() {
        return new CrbSummaryFragment();
    }

    /**
     * Named "FRAGMENT" binding; getViewModel calls create on it directly, with this factory as the
     * only source of crbViewModel.
     */
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;


    /**
     * Hides the flag section when the view model asks for it, and otherwise defers to the base
     * class.
     */
    @Override
    protected int getVisibleFlag() {
        return crbViewModel.shouldHideVisibleFlag() ? View.GONE : super.getVisibleFlag();

    }

    /**
     * Returns 14 when isSwiftTransfer holds and 13 for any other payment method, including a null
     * one; getAccountName, getRecipientName, getStatusDescription and getTransactionSubtitle all
     * switch on this value.
     */
    @Override
    protected int getTransactionType() {
        return isSwiftTransfer() ? 14 : 13;
    }

    /**
     * Null when the charge-bearer argument was absent.
     */
    @Override
    protected String getSavePayeeKey() {
        return this.chargeBearerKey;
    }

    /**
     * Chooses the account text shown as the recipient subname. For an ad hoc payee it is the
     * masked ad hoc account number on the cross-border screen and the ad hoc nickname otherwise.
     * For a saved payee it is the primary payee's account number when one exists, else the
     * secondary payee's, else DefaultStrings.NO_VALUE.
     */
    private String getAccountName() {
        switch (getTransactionType()) {
            case 13:
            case 14:
                if (summaryValueData.getPreConfirmation().isAdhocPayee()) {
                    // maskIfEmpty is applied to the label's mask format before
                    // formatMaskedAccountNumber receives it, so that call gets the processed
                    // format rather than the raw label value; getCrbAdhoc must be non-null for any
                    // ad hoc payee reaching this line.
                    return isCrossBorder() ? PaymentUtils.formatMaskedAccountNumber(getActivity(), summaryValueData.getPreConfirmation().getCrbAdhoc().getAccountNumber(), PaymentUtils.maskIfEmpty(labels.getAccountMaskFormat())) : summaryValueData.getPreConfirmation().getCrbAdhoc().getPayeeNickName();
                } else if (hasPrimaryPayee()) {
                    return hasPrimaryAccountDetails(payeeAccountDetails) ? payeeAccountDetails.getPayeeDetailsResponse().getPrimaryPayee().getAccountNumber() : DefaultStrings.NO_VALUE;
                }
                return hasSecondaryAccountDetails(payeeAccountDetails) ? payeeAccountDetails.getPayeeDetailsResponse().getSecondaryPayee().getAccountNumber() : DefaultStrings.NO_VALUE;

            default:
                return hasPrimaryAccountDetails(payeeAccountDetails) ? payeeAccountDetails.getPayeeDetailsResponse().getPrimaryPayee().getAccountNumber() : DefaultStrings.NO_VALUE;
        }
    }

    /**
     * TextUtils.equals accepts null, so a missing payment method simply yields false, and a
     * lowercase "swift" does not match.
     */
    private boolean isSwiftTransfer() {
        return TextUtils.equals(this.paymentMethod, "SWIFT") ||
                TextUtils.equals(this.paymentMethod, "WORLDLINK");
    }

    /**
     * Assigning as a side effect is what makes crbViewModel usable everywhere else in the class.
     */
    @Override
    protected CommonBaseViewModel getViewModel() {
        return this.crbViewModel = viewModelFactory.create(CrossBorderPaymentPage.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the view first, and the summary data is captured afterwards.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // A single snapshot held for the fragment's life; hooks read this field, while some paths
        // read the base's confirmationData instead.
        summaryValueData = getConfirmationInfoData();

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Arguments are copied only after the base has finished its own setup, so hooks called
        // before this point see null strings and false flags.
        super.onActivityCreated(savedInstanceState);
        // Every missing string key yields null except feesPaidBy and feesPaidByValue, which fall
        // back to a single space; missing booleans fall back to false.
        if (getArguments() != null) {
            payeeAccountDetails = (InternalPayeeDomesticPayeeAccountDetailsResponse) getArguments().getParcelable("p2pAccountDetails");
            paymentMethod = getArguments().getString("PAYMENT_METHOD_KEY");
            crbInstantTransferValidated = getArguments().getBoolean("isCRBInstantTransferValidated", false);
            showAccountNumberIban = getArguments().getBoolean("isShowAccountNumberIBan", false);
            feesDetails = getArguments().getString("FEES_DETAILS");
            totalDebitAmount = getArguments().getString("TOTAL_DEBIT_AMOUNT");
            totalCreditAmount = getArguments().getString("TOTAL_CREDIT_AMOUNT");
            currencyTransactionFees = getArguments().getString("CURRENCY_TRANSACTION_FEES");
            chargeBearerKey = getArguments().getString("CHARGE_BEARER_SELECTED_KEY");
            selectedVoCode = getArguments().getString("SELECTED_VO_CODE");
            selectedVoCodeWithDesc = getArguments().getString("SELECTED_VO_CODE_WITH_DESC");
            tradingRateFormat = getArguments().getString("TRADING_RATE_STRING_FORMAT");
            feesPaidBy = getArguments().getString("feesPaidBy", " ");
            feesPaidByValue = getArguments().getString("feesPaidByValue", " ");
            correspondentFeeDetails = getArguments().getString("CORRESPONDENT_FEE_DETAILS");
            correspondentFeeValue = getArguments().getString("CORRESPONDENT_FEE_DETAILS_VALUE");
            feesDetailsValue = getArguments().getString("FEES_DETAILS_VALUE");
        }
        // Checked separately with containsKey so that an absent key leaves the field untouched
        // instead of forcing false.
        if (getArguments() != null && getArguments().containsKey("isTransferModeScreenVisible")) {
            transferModeScreenVisible = getArguments().getBoolean("isTransferModeScreenVisible");
        }
    }

    /**
     * For an ad hoc payee the currency comes from the ad hoc block, otherwise from the
     * pre-confirmation itself. It returns null when the summary or its pre-confirmation is
     * missing, which is why callers test it with TextUtils.isEmpty before use.
     */
    @Override
    protected String getCurrencyCode() {
        if (summaryValueData != null && summaryValueData.getPreConfirmation() != null)
            return (summaryValueData.getPreConfirmation().isAdhocPayee()) ? summaryValueData.getPreConfirmation().getCrbAdhoc().getCurrencyCode() : summaryValueData.getPreConfirmation().getCurrencyCode();
        return null;
    }

    /**
     * Builds a label key from a prefix, the fees-paid-by value and the CPC flag. For example,
     * prefix "Lbl_CRB700_TT_FEE_", feesPaidBy "SOURCE" and z true give
     * "Lbl_CRB700_TT_FEE_SOURCE_CPC"; with the default space and z false the result is
     * "Lbl_CRB700_TT_FEE_ _NonCPC".
     */
    private String buildFeeKey(String str, boolean z) {
        return str + this.feesPaidBy + (z ? "_CPC" : "_NonCPC");
    }

    /**
     * The segment returned by MiveDexUtils is appended to "Txt_CRB700_" and looked up as a label;
     * the result fills the [CUSTOMER_SEGMENT] placeholder in fee texts.
     */
    private String getCustomerSegmentText() {
        return this.crbViewModel.getLabel("Txt_CRB700_" + MiveDexUtils.getCustomerSegment(this.transferContext));
    }

    /**
     * getPayeeAddress must be non-null; getRecipientAddressText checks this before calling. Each
     * of the four lines becomes "" when empty, then goes through appendNewLine, so blank lines add
     * no newline. For example, lines "1 Main St", "", "Town", "" reach the format string as "1
     * Main St\n", "", "Town\n", "".
     */
    private String formatPayeeAddress(InternalPayeeDomesticPayeeAccountDetailsResponse.InternationalTransferPayee internationalTransferPayee) {
        String str = !TextUtils.isEmpty(internationalTransferPayee.getPayeeAddress().getAddressLine1()) ? internationalTransferPayee.getPayeeAddress().getAddressLine1() : "";
        String str2 = !TextUtils.isEmpty(internationalTransferPayee.getPayeeAddress().getAddressLine2()) ? internationalTransferPayee.getPayeeAddress().getAddressLine2() : "";
        String str3 = !TextUtils.isEmpty(internationalTransferPayee.getPayeeAddress().getAddressLine3()) ? internationalTransferPayee.getPayeeAddress().getAddressLine3() : "";
        String str4 = !TextUtils.isEmpty(internationalTransferPayee.getPayeeAddress().getAddressLine4()) ? internationalTransferPayee.getPayeeAddress().getAddressLine4() : "";

        // The crb_address_summary resource receives exactly four string arguments, one per address
        // line, in order.
        return String.format(getString(R.string.crb_address_summary), appendNewLine(str), appendNewLine(str2), appendNewLine(str3), appendNewLine(str4));
    }

    /**
     * A null or empty line returns "", so gaps in the address do not leave blank rows.
     */
    private String appendNewLine(String str) {
        if (!TextUtils.isEmpty(str))
            return String.format("%s%s", str, "\n");
        return "";
    }

    /**
     * The str argument is the content-map section to read from, such as "CRB_700". The fees
     * sentence depends on feesPaidBy: BENEFICIARY picks FeesdisplayText2, SOURCE picks
     * FeesdisplayText3, and any other value, SHARED and the default space included, picks
     * FeesdisplayText1.
     */
    private String getSwiftTransferText(String str) {
        String feesText;
        if (TextUtils.equals(this.feesPaidBy, "BENEFICIARY")) {
            feesText = PaymentUtils.getMapValueOrDefault(str, "Lbl_CRB700_FeesdisplayText2", crbViewModel.contentMap,
                    DefaultStrings.DEFAULT_TEXT);
        } else if (TextUtils.equals(this.feesPaidBy, "SOURCE")) {
            feesText = PaymentUtils.getMapValueOrDefault(str, "Lbl_CRB700_FeesdisplayText3", crbViewModel.contentMap,
                    DefaultStrings.DEFAULT_TEXT);
        } else {
            feesText = PaymentUtils.getMapValueOrDefault(str, "Lbl_CRB700_FeesdisplayText1", crbViewModel.contentMap,
                    DefaultStrings.DEFAULT_TEXT);
        }
        // The rule config is looked up by payee type and the ad hoc flag, then dereferenced
        // without a null test, so getRuleConfig must return a config for every payee reaching this
        // point.
        PaymentsRuleConfig config = getPaymentViewModel()
                .getRuleConfig(confirmationData.getPreConfirmation().getPayeeType(), confirmationData.getPreConfirmation().isAdhocPayee());
        // Refresh flow with SWIFT fee text switched on gives the SWIFT sentence, a newline and the
        // fees sentence; a missing SWIFT config skips this branch.
        if (isPaymentRefreshFlow && config.getSwiftConfig() != null && config.getSwiftConfig().isFeeTextEnabled()) {
            return PaymentUtils.getMapValueOrDefault(str, "Txt_CRB700_SwiftTransfer", crbViewModel.contentMap,
                    DefaultStrings.DEFAULT_TEXT) + "\n" + feesText;
        }
        // A config that wants the SWIFT sentence alone drops all fee wording.
        if (config.isSwiftTextOnly()) {
            return PaymentUtils.getMapValueOrDefault(str, "Txt_CRB700_SwiftTransfer", crbViewModel.contentMap,
                    DefaultStrings.DEFAULT_TEXT);
        }
        // Fallback layout: SWIFT sentence, a newline and a space, the fee details from the
        // arguments, a space, then the fees sentence.
        return PaymentUtils.getMapValueOrDefault(str, "Txt_CRB700_SwiftTransfer", crbViewModel.contentMap,
                DefaultStrings.DEFAULT_TEXT) + "\n " + feesDetails + " " + feesText;
    }

    /**
     * Starts from the payee's status message but switches to the default status message for ad hoc
     * payees or when the payee message is empty. It returns DefaultStrings.NO_VALUE when both are
     * empty or the confirmation data is missing; updateTransactionDetails places the result into
     * the status line.
     */
    private String getPendingStatusMessage() {
        String statusMessage;
        if (confirmationData != null && confirmationData.getPreConfirmation() != null) {
            statusMessage = confirmationData.getPreConfirmation().getPayeeStatusMessage();
            if (confirmationData.getPreConfirmation().isAdhocPayee() || TextUtils.isEmpty(statusMessage)) {
                statusMessage = confirmationData.getPreConfirmation().getDefaultStatusMessage();
            }
            if (!TextUtils.isEmpty(statusMessage))
                return statusMessage;
        }
        return DefaultStrings.NO_VALUE;
    }

    /**
     * Null-safe walk down to the primary payee; true only when every link in the chain exists.
     */
    private boolean hasPrimaryPayee() {
        return payeeAccountDetails != null && payeeAccountDetails.getPayeeDetailsResponse() != null
                && payeeAccountDetails.getPayeeDetailsResponse().getPrimaryPayee() != null;
    }

    /**
     * Needs three things: a non-empty currency, the view model listing that currency for instant
     * transfer, and the instant-transfer flag from the arguments. getCurrencyCode is called twice
     * and reads the same snapshot both times.
     */
    private boolean isInstantTransferEnabled() {
        return !TextUtils.isEmpty(getCurrencyCode()) && this.crbViewModel.isInstantTransferCurrency(
                getCurrencyCode()) && this.crbInstantTransferValidated;
    }

    /**
     * Always writes the text into the viewCrossborder copy. On the cross-border screen the
     * showlessContainer copy then gets the same text when z is true, or is hidden when z is false;
     * off the cross-border screen the showlessContainer copy is left as it was. The id must exist
     * in each container it touches, since findViewById is cast and used without a null check.
     */
    private void setDetailText(int i, String value, boolean z) {
        ((TextView) this.binding.viewCrossborder.findViewById(i)).setText(value);
        if (isCrossBorder()) {
            if (z) {
                ((TextView) this.binding.showlessContainer.findViewById(i)).setText(value);
            } else {
                this.binding.showlessContainer.findViewById(i).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Unlike setDetailText, this applies the same visibility to both containers whether or not the
     * screen is cross-border, so both layouts must contain the id.
     */
    private void setDetailVisibility(int i, boolean z) {
        this.binding.viewCrossborder.findViewById(i).setVisibility(z ? View.VISIBLE : View.GONE);
        this.binding.showlessContainer.findViewById(i).setVisibility(z ? View.VISIBLE : View.GONE);
    }

    /**
     * Only the viewCrossborder copy gets a content description, and it is the masked form of the
     * text, so a screen reader does not read the full account info aloud.
     */
    private void setAccountContentDescription(String str) {
        if (mAccessibilityManager.isAccessibilityEnabled()) {
            ((TextView) this.binding.viewCrossborder.findViewById(R.id.cb_txt_account_info)).setContentDescription(maskAccountForAccessibility(str));
        }
    }

    /**
     * Adds country, sort code and first address line rows for an ad hoc payee. This happens only
     * when the view model allows it for this transaction type, ad hoc flag and refresh state, and
     * the ad hoc block exists. Each row is shown only if its value is non-empty; otherwise the row
     * keeps whatever visibility it already had.
     */
    private void showAdhocDetails() {
        if (confirmationData != null && confirmationData.getPreConfirmation() != null && crbViewModel.shouldShowAdhocDetails(
                getTransactionType(), confirmationData.getPreConfirmation().isAdhocPayee(),
                isPaymentRefreshFlow) &&
                confirmationData.getPreConfirmation().isAdhocPayee()
                && confirmationData.getPreConfirmation().getCrbAdhoc() != null) {
            if (!TextUtils.isEmpty(confirmationData.getPreConfirmation().getCrbAdhoc().getCountryName())) {
                setDetailVisibility(R.id.cb_txt_country_lbl, true);
                setDetailVisibility(R.id.cb_txt_country_name, true);
                setDetailText(R.id.cb_txt_country_lbl,
                        this.crbViewModel.getCountryLabel(), true);
                setDetailText(R.id.cb_txt_country_name,
                        confirmationData.getPreConfirmation().getCrbAdhoc().getCountryName(), true);
            }
            if (!TextUtils.isEmpty(confirmationData.getPreConfirmation().getCrbAdhoc().getSortCode())) {
                setDetailVisibility(R.id.cb_txt_sort_lbl, true);
                setDetailVisibility(R.id.cb_txt_sort_code, true);
                setDetailText(R.id.cb_txt_sort_lbl,
                        this.crbViewModel.getSortCodeLabel(), true);
                setDetailText(R.id.cb_txt_sort_code,
                        confirmationData.getPreConfirmation().getCrbAdhoc().getSortCode(), true);
            }

            if (!TextUtils.isEmpty(confirmationData.getPreConfirmation().getCrbAdhoc().getAddressLine1())) {
                setDetailVisibility(R.id.cb_txt_address_lbl, true);
                setDetailVisibility(R.id.cb_txt_address, true);
                setDetailText(R.id.cb_txt_address_lbl,
                        this.crbViewModel.getAddressLabel(), true);
                setDetailText(R.id.cb_txt_address, confirmationData.getPreConfirmation().getCrbAdhoc().getAddressLine1(), true);
            }
        }
    }

    /**
     * Shows instant-transfer extras. The routing row, labelled by the view model's route code for
     * the currency and valued with the summary's transfer date, appears only when that date is
     * non-empty. The to-message description appears only when the account-number/IBAN flag is also
     * set. Neither branch hides anything, so rows shown earlier stay visible.
     */
    private void showRoutingAndDescription() {
        if (isInstantTransferEnabled()) {
            if (this.summaryValueData != null && !TextUtils.isEmpty(this.summaryValueData.getTransferDate())) {
                this.binding.viewCrossborder.findViewById(R.id.txt_routingcode_lbl).setVisibility(View.VISIBLE);
                this.binding.viewCrossborder.findViewById(R.id.txt_routingcode_value).setVisibility(View.VISIBLE);
                ((TextView) this.binding.viewCrossborder.findViewById(R.id.txt_routingcode_lbl)).setText(crbViewModel.getRouteCodeFor(getCurrencyCode()));
                ((TextView) this.binding.viewCrossborder.findViewById(R.id.txt_routingcode_value))
                        .setText(this.summaryValueData.getTransferDate());
            }
        }
        // The description is written twice, once inside showlessContainer and once into the
        // top-level txtDescription, so both views carry the same label.
        if (isInstantTransferEnabled() && this.showAccountNumberIban) {
            ((TextView) this.binding.showlessContainer.findViewById(R.id.txt_description)).setVisibility(View.VISIBLE);
            ((TextView) this.binding.showlessContainer.findViewById(R.id.txt_description))
                    .setText(crbViewModel.getLabel("Lbl_CRB700_ToMessage"));
            this.binding.txtDescription.setVisibility(View.VISIBLE);
            this.binding.txtDescription.setText(crbViewModel.getLabel("Lbl_CRB700_ToMessage"));
        }
    }

    /**
     * Null-safe check for a primary payee on the given response; used before each primary-payee
     * read.
     */
    private boolean hasPrimaryAccountDetails(InternalPayeeDomesticPayeeAccountDetailsResponse internalPayeeDomesticPayeeAccountDetailsResponse) {
        return internalPayeeDomesticPayeeAccountDetailsResponse != null
                && internalPayeeDomesticPayeeAccountDetailsResponse.getPayeeDetailsResponse() != null
                && internalPayeeDomesticPayeeAccountDetailsResponse.getPayeeDetailsResponse().getPrimaryPayee() != null;
    }

    /**
     * Same null-safe walk as the primary check, ending at the secondary payee.
     */
    private boolean hasSecondaryAccountDetails(InternalPayeeDomesticPayeeAccountDetailsResponse internalPayeeDomesticPayeeAccountDetailsResponse) {
        return internalPayeeDomesticPayeeAccountDetailsResponse != null
                && internalPayeeDomesticPayeeAccountDetailsResponse.getPayeeDetailsResponse() != null
                && internalPayeeDomesticPayeeAccountDetailsResponse.getPayeeDetailsResponse().getSecondaryPayee() != null;
    }

    /**
     * Rebuilds the recipient block inside showlessContainer after a payee is saved. It shows the
     * block, hides three divider views, and takes text and visibility for the name, label and
     * subname from the overridable hooks. It adds the payee address when the view model allows it
     * for this payee type and the pre-confirmation has an address.
     */
    private void populateRecipientViews() {
        this.binding.showlessContainer.findViewById(R.id.cb_ll_recepient_origna).setVisibility(View.VISIBLE);
        this.binding.showlessContainer.findViewById(R.id.cb_from_diver).setVisibility(View.GONE);
        this.binding.showlessContainer.findViewById(R.id.cb_sender_diver).setVisibility(View.GONE);

        this.binding.showlessContainer.findViewById(R.id.cb_recipient_diver).setVisibility(View.GONE);

        this.binding.showlessContainer.findViewById(R.id.cb_txt_recepient_name)
                .setVisibility(getRecipientNameVisibility());
        ((TextView) this.binding.showlessContainer.findViewById(
                R.id.cb_txt_recepient_name))
                .setText(getRecipientName());

        this.binding.showlessContainer.findViewById(R.id.cb_txt_recepient_lbl)
                .setVisibility(getRecipientLabelVisibility());
        ((TextView) this.binding.showlessContainer.findViewById(R.id.cb_txt_recepient_lbl))
                .setText(labels.getRecipientLabel());

        this.binding.showlessContainer.findViewById(R.id.cb_txt_recepient_subname)
                .setVisibility(getRecipientSubnameVisibility());
        ((TextView) this.binding.showlessContainer.findViewById(
                R.id.cb_txt_recepient_subname)).setText(getRecipientSubnameText());
        ((TextView) this.binding.showlessContainer.findViewById(R.id.cb_txt_recepient_subname))
                .setText(getRecipientSubnameText());
        // confirmationData and its pre-confirmation are dereferenced without a null check here, so
        // the base must have them loaded before onPayeeSaved fires.
        if (this.crbViewModel.isAddressDisplayEnabled(confirmationData.getPreConfirmation().getPayeeType(), confirmationData.getPreConfirmation().isAdhocPayee()) &&
                confirmationData.getPreConfirmation().hasPayeeAddress()) {
            setDetailVisibility(R.id.cb_txt_address_lbl, true);
            setDetailVisibility(R.id.cb_txt_address, true);
            setDetailText(R.id.cb_txt_address_lbl,
                    labels.getPayeeAddressLabel(), true);
            setDetailText(R.id.cb_txt_address, confirmationData.getPreConfirmation().getPayeeAddressText(), true);
        }
        // Runs last so the routing and to-message rows are reapplied after the recipient rows are
        // rebuilt.
        showRoutingAndDescription();
    }

    @Override
    protected int getTransferPaynowVisibility() {
        // The pay-now section is shown in every case on this screen.
        return View.VISIBLE;
    }

    @Override
    protected int getDefaultVisible() {
        // Same pattern as getVisibleFlag: the view model can hide the default section, otherwise
        // the base decides.
        return crbViewModel.shouldHideDefaultSection() ? View.GONE : super.getDefaultVisible();
    }


    // To display charge bearer copy based on different charge bearer options.
    @Override
    protected String getRecipientCode() {
        // Only the BENEFICIARY option produces text; every other value returns null. Both the ad
        // hoc and saved-payee branches need a non-zero "transactionFees" and a non-empty
        // "transactionFeesCurrencyCode"; getDouble returns 0 for a missing key, which also yields
        // null. The two branches differ only in the closing label: FeesdisplayText5 for ad hoc
        // payees and FeesdisplayText2 for saved ones. For example, with currency "EUR" and fees
        // 12.5, the text is the FeesdisplayText4 label, " EUR ", the amount formatted by
        // formatAmountForDisplay with a precision argument of 2, a space and the closing label.
        // getArguments is dereferenced directly, so arguments must be set.
        return (TextUtils.equals(this.feesPaidBy, "BENEFICIARY"))?(getConfirmationInfoData().getPreConfirmation().isAdhocPayee()?
                (getArguments().getDouble("transactionFees")!=0.00 &&
                        !TextUtils.isEmpty(getArguments().getString("transactionFeesCurrencyCode"))) ?
                        PaymentUtils.getMapValueOrDefault("CRB_700",
                                "Lbl_CRB700_FeesdisplayText4", crbViewModel.contentMap,
                                "Transfer fees of") + " " + getArguments().getString
                                ("transactionFeesCurrencyCode") + " " +
                                PaymentUtils.formatAmountForDisplay(getArguments().getDouble("transactionFees"),
                                        2) + " " + PaymentUtils.getMapValueOrDefault("CRB_700",
                                "Lbl_CRB700_FeesdisplayText5", crbViewModel.contentMap,
                                "has been deducted from the above amount") : null :( getArguments().getDouble("transactionFees")!=0.00 &&
                        !TextUtils.isEmpty(getArguments().getString("transactionFeesCurrencyCode"))) ?
                        PaymentUtils.getMapValueOrDefault("CRB_700",
                                "Lbl_CRB700_FeesdisplayText4", crbViewModel.contentMap,
                                "Transfer fees of") + " " + getArguments().getString
                                ("transactionFeesCurrencyCode") + " " +
                                PaymentUtils.formatAmountForDisplay(getArguments().getDouble("transactionFees"),
                                        2) + " " + PaymentUtils.getMapValueOrDefault("CRB_700",
                                "Lbl_CRB700_FeesdisplayText2", crbViewModel.contentMap,
                                "has been deducted from the above amount") : null) : null;
    }

    @Override
    protected int getFeeVisibilityDefault() {
        // The default fee row is hidden on the cross-border screen, which draws its own fee rows
        // in onNoFees, and also when the summary has no to-account value.
        return (isCrossBorder() || TextUtils.isEmpty(summaryValueData.getToAccount())) ? View.GONE : View.VISIBLE;
    }

    @Override
    protected int getPotVisibility() {
        // Same rule as the fee row, but keyed on the scheduled date instead of the to-account
        // value.
        return (isCrossBorder() || TextUtils.isEmpty(summaryValueData.getScheduledDate())) ? View.GONE : View.VISIBLE;
    }

    @Override
    protected String getFeeText() {
        // Also reused by onNoFees as the first argument of the four-part fee description.
        return feesDetails;
    }

    @Override
    protected String getTransferDate() {
        // A payee name of exactly "IMMEDIATE" prefixes the reference id with the CRB_600
        // Display_Date label (default "Today,"); the "%s%s" format inserts no space, so the label
        // must carry its own spacing. Any other payee name returns the reference id alone.
        if (TextUtils.equals(this.confirmationData.getPayeeName(), "IMMEDIATE")) {
            return String.format("%s%s", PaymentUtils.getMapValueOrDefault("CRB_600", "Display_Date", crbViewModel.contentMap, "Today,"), summaryValueData.getReferenceId());
        } else
            return summaryValueData.getReferenceId();
    }

    @Override
    protected void onRefreshComplete() {

        // Pending over-limit test: payee type 14 or 7, reference label "PENDING", and the view
        // model both supporting and enabling the feature. buildContactInfo repeats this exact
        // test, so any change must be made in both places or the contact text and the pending
        // screen will disagree.
        if ((summaryValueData.getPreConfirmation().getPayeeType() == 14 ||
                summaryValueData.getPreConfirmation().getPayeeType() == 7) &&
                (TextUtils.equals(summaryValueData.getReferenceLabel(),
                        "PENDING")) &&
                this.crbViewModel.isExceedLimitPendingSupported(summaryValueData.getPreConfirmation().getPayeeType(), summaryValueData.getPreConfirmation().isAdhocPayee()) &&
                this.crbViewModel.isExceedLimitPendingEnabled()) {
            // Swaps the normal summary for the error include, hides the container, share button
            // and card holder, and sets the pending icon.
            binding.errorInclude.setVisibility(View.VISIBLE);
            binding.container.setVisibility(View.GONE);
            binding.txtShare.setVisibility(View.GONE);
            binding.redpacketCardHolder.setVisibility(View.GONE);
            ((ImageView) binding.getRoot().findViewById(R.id.transactionErrorImg))
                    .setImageResource(R.drawable.pending_icon);

            // Texts are filled only when the error info has exceed-limit messages; without them
            // only the visibility switch and the icon apply.
            if (this.errorInfo != null && this.errorInfo.getExceedLimitPending() != null) {
                BillPayStatus.ExceedLimitMessages exceedLimitMessages =
                        this.errorInfo.getExceedLimitPending();
                ((TextView) binding.getRoot().findViewById(R.id.paymentStatus))
                        .setText(exceedLimitMessages.getLbl_Title());
                ((TextView) binding.errorInclude.findViewById(R.id.paymentStatusDesc)).
                        setText(exceedLimitMessages.getLbl_Details());
                ((TextView) binding.getRoot().findViewById(R.id.contactInfo))
                        .setText(buildContactInfo());
                // Making the contact view clickable and giving it SpanTouchMovementMethod is what
                // lets the dial spans from buildContactInfo receive taps.
                binding.getRoot().findViewById(R.id.contactInfo).setClickable(true);
                ((TextView) binding.getRoot().findViewById(R.id.contactInfo))
                        .setMovementMethod(new SpanTouchMovementMethod());
            }
        }
    }

    /**
     * Shows the specific error message when an instant credit posting failed or timed out.
     */
    @Override
    protected void onFailureShown() {
        // Applies only to instant-transfer currencies and only when an error message resolver
        // exists. viewModel is cast to PaymentConfirmViewModel, so it must be of that type. For
        // "creditPostingFailed" or "instantCreditPostingTimeOut" the resolved message replaces the
        // description and the status title is hidden; any other posting status leaves the base
        // failure view as it was.
        if (!TextUtils.isEmpty(getCurrencyCode()) && ((PaymentConfirmViewModel) this.viewModel).isInstantTransferCurrency(getCurrencyCode()) && errorMessageResolver != null) {
            if (TextUtils.equals(confirmationData.getPreConfirmation().getPostingStatus(),
                    "creditPostingFailed") || TextUtils.equals(confirmationData.getPreConfirmation().getPostingStatus(),
                    "instantCreditPostingTimeOut")) {
                ((TextView) this.binding.errorInclude.findViewById(R.id.paymentStatusDesc))
                        .setText(errorMessageResolver.getErrorMessage(confirmationData.getPreConfirmation().getPostingStatus()));
                this.binding.errorInclude.findViewById(R.id.paymentStatus).setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected int getRecipientSubnameVisibility() {
        // The subname row is always shown; its content comes from getRecipientSubnameText.
        return View.VISIBLE;
    }

    @Override
    protected String getVoCode() {
        // Equivalent to returning the field: null when "SELECTED_VO_CODE" was absent.
        if (this.selectedVoCode != null)
            return this.selectedVoCode;

        return null;
    }

    @Override
    protected String getTransferPaynowText() {
        // The SWIFT/WORLDLINK test is written out here instead of calling isSwiftTransfer, so the
        // two must be kept in step.
        if (!TextUtils.isEmpty(this.paymentMethod) &&
                (TextUtils.equals(this.paymentMethod, "SWIFT") ||
                        TextUtils.equals(this.paymentMethod, "WORLDLINK"))) {

            // Refresh flow takes priority and builds its text from the CRB_700 section.
            if (isPaymentRefreshFlow) {
                return getSwiftTransferText("CRB_700");
            } else if (isCrossBorder()) {
                // Outside the refresh flow, an instant-transfer currency gets the view model's
                // instant label for that currency; otherwise the plain SWIFT sentence is used.
                return isInstantTransferEnabled() ? this.crbViewModel.getInstantTransferLabel(getCurrencyCode()) : PaymentUtils.getMapValueOrDefault("CRB_700",
                        "Txt_CRB700_SwiftTransfer", crbViewModel.contentMap,
                        DefaultStrings.DEFAULT_TEXT);
            }

            // Non-cross-border SWIFT text: the SWIFT sentence, a newline, the "Fees of" label, a
            // space, the fee details, then the "will be deducted" label appended directly with no
            // separator added.
            return PaymentUtils.getMapValueOrDefault("CRB_700", "Txt_CRB700_SwiftTransfer", crbViewModel.contentMap, "SWIFT transfer may take up to 3 working days from the date of transfer") + "\n" + PaymentUtils.getMapValueOrDefault("CRB_700", "Lbl_CRB700_FeesdisplayText1", crbViewModel.contentMap, "Fees of") + " " + feesDetails + PaymentUtils.getMapValueOrDefault("CRB_700", "Lbl_CRB700_WillBeDeducted", crbViewModel.contentMap, "will be deducted");
        } else {
            // Any other payment method shows this single entry from the CRB_700 section, read with
            // a direct lookup, so no default text is supplied.
            return this.crbViewModel.contentMap.get("CRB_700").get("Txt_CRB700_CitiGlobalTransfer");
        }
    }

    @Override
    protected String getDebitAmountFieldText() {
        // Preformatted by the previous screen and passed in "TOTAL_DEBIT_AMOUNT"; null if absent.
        return this.totalDebitAmount;
    }

    @Override
    protected String getCreditAmountText() {
        // Preformatted total from "TOTAL_CREDIT_AMOUNT"; null if absent.
        return this.totalCreditAmount;
    }

    @Override
    protected String getFeeAmount() {
        // Taken from "CURRENCY_TRANSACTION_FEES" as given; null if absent.
        return this.currencyTransactionFees;
    }

    @Override
    protected String getVoCodeValue() {
        // Returns the coded value with its description from "SELECTED_VO_CODE_WITH_DESC", or null
        // when that argument was absent.
        return this.selectedVoCodeWithDesc != null ? this.selectedVoCodeWithDesc : null;
    }

    @Override
    protected SpannableString buildContactInfo() {
        // Same pending over-limit test as onRefreshComplete; when it fails, the base contact text
        // is used unchanged.
        if ((summaryValueData.getPreConfirmation().getPayeeType() == 14 ||
                summaryValueData.getPreConfirmation().getPayeeType() == 7) &&
                (TextUtils.equals(summaryValueData.getReferenceLabel(),
                        "PENDING")) &&
                this.crbViewModel.isExceedLimitPendingSupported(
                        summaryValueData.getPreConfirmation().getPayeeType(),
                        summaryValueData.getPreConfirmation().isAdhocPayee()) &&
                this.crbViewModel.isExceedLimitPendingEnabled()) {
            // The bold font styles the bank-name span and the regular font styles the two phone
            // spans; getContext must be non-null here.
            final Typeface boldFont = ResourcesCompat.getFont(getContext(), com.renvetro.mobile.framework.ui.R.font.interstatebold);
            final Typeface regularFont = ResourcesCompat.getFont(getContext(), com.renvetro.mobile.framework.ui.R.font.interstateregular);
            String str;
            String str2;
            String str3;
            String str4;
            // Without exceed-limit messages all four strings become DefaultStrings.NO_VALUE.
            if (this.errorInfo != null && this.errorInfo.getExceedLimitPending() != null) {
                BillPayStatus.ExceedLimitMessages exceedLimitPending =
                        this.errorInfo.getExceedLimitPending();

                str = exceedLimitPending.getLbl_CitibankDetails();
                str2 = exceedLimitPending.getLbl_BankNameLink();
                str3 = exceedLimitPending.getLbl_BankNumberLink();
                str4 = exceedLimitPending.getLbl_BankOtherNumberLink();
            } else {
                str = DefaultStrings.NO_VALUE;
                str2 = DefaultStrings.NO_VALUE;
                str3 = DefaultStrings.NO_VALUE;
                str4 = DefaultStrings.NO_VALUE;
            }
            // Each link text is located inside the details string by comparing upper-cased copies,
            // so a case difference still matches; only the first occurrence is found. An empty
            // link text is given -1 directly, because indexOf of an empty string would return 0
            // and add a zero-length span at the start. For example, details "Call 123 now" and
            // number "123" give index 5, so the span covers 5 to 8.
            int indexOf = TextUtils.isEmpty(str2) ? -1 :
                    str.toUpperCase()
                            .indexOf(str2.toUpperCase());
            int indexOf1 = TextUtils.isEmpty(str3) ? -1 :
                    str.toUpperCase()
                            .indexOf(str3.toUpperCase());

            int indexOf2 = TextUtils.isEmpty(str4) ? -1 :
                    str.toUpperCase()
                            .indexOf(str4.toUpperCase());

            SpannableString spannableString = new SpannableString(str);
            if (indexOf >= 0) {
                // The bank name gets a span coloured with the theme's active and pressed
                // attributes and drawn in bold; its click does nothing, so the styling is the only
                // effect.
                spannableString.setSpan(new PressableClickableSpan(resolveThemeColor(getContext().getTheme(),
                        R.attr.citiActive), resolveThemeColor(getContext().getTheme(), R.attr.citiPressed)) {
                    @Override
                    public void onClick(View widget) {
                        //Do Nothing
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // super runs first so the colour set by the parent span is kept, and only
                        // the typeface is then overridden.
                        super.updateDrawState(ds);
                        ds.setTypeface(boldFont);
                    }
                }, indexOf, indexOf + str2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            if (indexOf1 >= 0) {
                spannableString.setSpan(new CustomTypeFaceClickableSpan(regularFont) {
                    @Override
                    public void onClick(View widget) {
                        // ACTION_DIAL opens the dialer with the number filled in and places no
                        // call; a "+" is put in front of the link text to form the tel URI.
                        startActivity(new Intent(Intent.ACTION_DIAL,
                                Uri.parse("tel:+" + str3)));

                    }
                }, indexOf1, indexOf1 + str3.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (indexOf2 >= 0) {
                spannableString.setSpan(new CustomTypeFaceClickableSpan(regularFont) {
                    @Override
                    public void onClick(View widget) {
                        // Same dial behaviour for the second number; each span covers only the
                        // first place its number appears.
                        startActivity(new Intent(Intent.ACTION_DIAL,
                                Uri.parse("tel:+" + str4)));

                    }
                }, indexOf2, indexOf2 + str4.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return spannableString;
        } else {
            return super.buildContactInfo();
        }
    }

    @Override
    protected String getRecipientName() {
        // Each branch passes a bank name, the beneficiary name from confirmationData, the masked
        // last-four-digits format and the refresh flag to formatOptionalValue. The bank name comes
        // from the ad hoc block for ad hoc payees, else from the primary payee, else the
        // secondary, with DefaultStrings.NO_VALUE when none exists. The default branch uses the
        // primary-payee path.
        switch (getTransactionType()) {
            case 13:
            case 14:
                if (summaryValueData.getPreConfirmation().isAdhocPayee()) {
                    return PaymentUtils.formatOptionalValue(summaryValueData.getPreConfirmation().getCrbAdhoc().getBeneficiaryBankName(), confirmationData.getPreConfirmation().getBeneficiaryName(),
                            getString(R.string.acc_number_last_four_digits_with_pipe_masked), isPaymentRefreshFlow);
                } else if (hasPrimaryPayee()) {
                    return PaymentUtils.formatOptionalValue(hasPrimaryAccountDetails(payeeAccountDetails) ? payeeAccountDetails.getPayeeDetailsResponse().getPrimaryPayee().getBeneficiaryBankName() : DefaultStrings.NO_VALUE, confirmationData.getPreConfirmation().getBeneficiaryName(),
                            getString(R.string.acc_number_last_four_digits_with_pipe_masked), isPaymentRefreshFlow);
                } else {
                    return PaymentUtils.formatOptionalValue(hasSecondaryAccountDetails(payeeAccountDetails) ? payeeAccountDetails.getPayeeDetailsResponse().getSecondaryPayee().getBeneficiaryBankName() : DefaultStrings.NO_VALUE, confirmationData.getPreConfirmation().getBeneficiaryName(),
                            getString(R.string.acc_number_last_four_digits_with_pipe_masked), isPaymentRefreshFlow);
                }

            default:
                return PaymentUtils.formatOptionalValue(hasPrimaryAccountDetails(payeeAccountDetails) ? payeeAccountDetails.getPayeeDetailsResponse().getPrimaryPayee().getBeneficiaryBankName() : DefaultStrings.NO_VALUE, confirmationData.getPreConfirmation().getBeneficiaryName(),
                        getString(R.string.acc_number_last_four_digits_with_pipe_masked), isPaymentRefreshFlow);
        }
    }

    @Override
    protected String getRecipientSubnameText() {
        // The context, instant transfer and the account-number/IBAN flag must all hold before the
        // currency is appended. For example, currency "EUR" passes "*EUR" as the second part to
        // formatAccountDetailsLine; otherwise the plain account name from getAccountName is used.
        if (getContext() != null && isInstantTransferEnabled() && showAccountNumberIban) {
            if (summaryValueData != null && !TextUtils.isEmpty(summaryValueData.getCurrencyCode())) {
                return PaymentUtils.formatAccountDetailsLine(getContext(), getAccountName(), "*" + summaryValueData.getCurrencyCode());
            }
        }
        return getAccountName();
    }

    @Override
    protected String getBankName() {
        // Supplies the summary's scheduled date to the base in place of its own value whenever the
        // summary snapshot exists.
        return this.summaryValueData != null ? this.summaryValueData.getScheduledDate() : super.getBankName();
    }

    @Override
    protected String getFeeValue() {
        // Only the refresh flow for an ad hoc payee with an ad hoc block builds a value here;
        // every other case defers to the base.
        if (isPaymentRefreshFlow && confirmationData != null && confirmationData.getPreConfirmation() != null) {
            if (confirmationData.getPreConfirmation().isAdhocPayee()) {
                PayEnterAmountDestinationAccountData.CRBAdhoc crbAdhoc = confirmationData.getPreConfirmation().getCrbAdhoc();

                if (crbAdhoc != null) {
                    // Non-empty address lines are joined with "<br>" after each one, so the result
                    // is meant for HTML rendering. For example, lines "A", "", "C", "" give
                    // "A<br>C<br>". When all four lines are empty the result is "", and the base
                    // value is not used.
                    StringBuilder sb = new StringBuilder();

                    if (!TextUtils.isEmpty(crbAdhoc.getAddressLine1())) {
                        sb.append(crbAdhoc.getAddressLine1());
                        sb.append("<br>");
                    }

                    if (!TextUtils.isEmpty(crbAdhoc.getAddressLine2())) {
                        sb.append(crbAdhoc.getAddressLine2());
                        sb.append("<br>");
                    }

                    if (!TextUtils.isEmpty(crbAdhoc.getAddressLine3())) {
                        sb.append(crbAdhoc.getAddressLine3());
                        sb.append("<br>");
                    }

                    if (!TextUtils.isEmpty(crbAdhoc.getAddressLine4())) {
                        sb.append(crbAdhoc.getAddressLine4());
                        sb.append("<br>");
                    }

                    return sb.toString();
                }
            }
        }

        return super.getFeeValue();
    }

    @Override
    protected void updateTransactionDetails(PayBaseSummaryValueData payBaseSummaryValueData, PaymentDataState paymentDataState, String title, TextView txtPaymentStatus) {
        // payeeType picks the wording branch below, and 0 falls into the default cases.
        int payeeType;
        if (payBaseSummaryValueData != null)
            payeeType = payBaseSummaryValueData.getPreConfirmation().getPayeeType();
        else
            payeeType = 0;

        // The payee name doubles as a scheduling marker: "FUTURE_DATE" or "FUTURE_DATE_RECURRING"
        // selects the future-dated wording.
        String payeeName = !TextUtils.isEmpty(payBaseSummaryValueData.getPayeeName()) ? payBaseSummaryValueData.getPayeeName() : "";

        String titleText = !TextUtils.isEmpty(title) ? title : "";

        if (!TextUtils.isEmpty(paymentDataState.getPaymentMethodText()))
            paymentDataState.getPaymentMethodText();

        // The payee or default status message, or DefaultStrings.NO_VALUE, becomes the middle part
        // of every status sentence built below.
        String pendingStatusDescriptionMsg = getPendingStatusMessage();

        if (!TextUtils.isEmpty(paymentDataState.getStatusText()))
            paymentDataState.getStatusText();

        if (!TextUtils.isEmpty(paymentDataState.getEstimatedTimeText()))
            paymentDataState.getEstimatedTimeText();

        // Each fragment falls back to "" so that concatenation never inserts the text "null".
        String instantStatusPrefix = !TextUtils.isEmpty(paymentDataState.getInstantStatusPrefix()) ? paymentDataState.getInstantStatusPrefix() : "";
        String instantStatusSuffix = !TextUtils.isEmpty(paymentDataState.getInstantStatusSuffix()) ? paymentDataState.getInstantStatusSuffix() : "";
        String statusPrefix = !TextUtils.isEmpty(paymentDataState.getStatusPrefix()) ? paymentDataState.getStatusPrefix() : "";
        String statusSuffix = !TextUtils.isEmpty(paymentDataState.getStatusSuffix()) ? paymentDataState.getStatusSuffix() : "";
        String acceptedStatus = !TextUtils.isEmpty(paymentDataState.getAcceptedStatusText()) ? paymentDataState.getAcceptedStatusText() : "";
        String acceptedDate = !TextUtils.isEmpty(paymentDataState.getAcceptedDateText()) ? paymentDataState.getAcceptedDateText() : "";
        String acceptedTime = !TextUtils.isEmpty(paymentDataState.getAcceptedTimeText()) ? paymentDataState.getAcceptedTimeText() : "";
        String futureStatusPrefix = !TextUtils.isEmpty(paymentDataState.getFutureStatusPrefix()) ? paymentDataState.getFutureStatusPrefix() : "";
        String futureStatusSuffix = !TextUtils.isEmpty(paymentDataState.getFutureStatusSuffix()) ? paymentDataState.getFutureStatusSuffix() : "";
        String instantFutureStatusSuffix = !TextUtils.isEmpty(paymentDataState.getInstantFutureStatusSuffix()) ? paymentDataState.getInstantFutureStatusSuffix() : "";

        // The FX fragments are non-empty only when the view model enables the FX summary status
        // and the state supplies them; the && binds tighter than ?:, so both conditions guard the
        // value.
        String fxSummaryPaymentsStatusSuccess = this.crbViewModel.isFxSummaryStatusEnabled() &&
                !TextUtils.isEmpty(paymentDataState.getFxStatusPrefix()) ? paymentDataState.getFxStatusPrefix() : "";

        String fxSummaryPaymentsStatusInProcess = this.crbViewModel.isFxSummaryStatusEnabled() &&
                !TextUtils.isEmpty(paymentDataState.getFxStatusSuffix()) ? paymentDataState.getFxStatusSuffix() : "";

        String descriptionText;
        if (!TextUtils.equals(payeeName, "FUTURE_DATE")
                && !TextUtils.equals(payeeName, "FUTURE_DATE_RECURRING")) {
            // Current-dated wording: type 13 uses the instant prefix and suffix. Type 14 uses the
            // FX prefix and suffix when FX status is on and the summary has FX data, and the
            // standard ones otherwise. Any other type uses the standard ones. Every branch starts
            // with the title, so the result always begins with titleText. For example, title
            // "Sent", prefix " to ", message "Bob" and suffix "." give "Sent to Bob.".
            switch (payeeType) {
                case 13:
                    descriptionText = titleText + instantStatusPrefix +
                            pendingStatusDescriptionMsg + instantStatusSuffix;
                    break;
                case 14:
                    if (this.crbViewModel.isFxSummaryStatusEnabled() &&
                            payBaseSummaryValueData.getFxSummary() != null) {
                        descriptionText = titleText + fxSummaryPaymentsStatusSuccess +
                                pendingStatusDescriptionMsg + fxSummaryPaymentsStatusInProcess;
                    } else {
                        descriptionText = titleText + statusPrefix +
                                pendingStatusDescriptionMsg + statusSuffix;
                    }
                    break;
                default:
                    descriptionText = titleText + statusPrefix +
                            pendingStatusDescriptionMsg + statusSuffix;
            }
        } else {
            // Future-dated wording uses the future prefix; type 13 ends with the instant future
            // suffix, and all other types end with the plain future suffix.
            switch (payeeType) {
                case 13:
                    descriptionText = titleText + futureStatusPrefix +
                            pendingStatusDescriptionMsg + instantFutureStatusSuffix;
                    break;
                case 14:
                    descriptionText = titleText + futureStatusPrefix +
                            pendingStatusDescriptionMsg + futureStatusSuffix;
                    break;
                default:
                    descriptionText = titleText + futureStatusPrefix +
                            pendingStatusDescriptionMsg + futureStatusSuffix;
            }
        }

        // An accepted transaction ("transactionAccepted") or a "PENDING" reference replaces the
        // sentence built above with summary_screen_status_txn_accepted, which takes five arguments
        // in order: accepted status, title, accepted date, status message and accepted time.
        if ((payBaseSummaryValueData.getLimitText() != null && payBaseSummaryValueData.getLimitText().equals("transactionAccepted")) || (payBaseSummaryValueData.getReferenceLabel() != null && payBaseSummaryValueData.getReferenceLabel().equals("PENDING"))) {
            descriptionText =
                    String.format(getString(R.string.summary_screen_status_txn_accepted), acceptedStatus, titleText, acceptedDate, pendingStatusDescriptionMsg, acceptedTime);
        }

        SpannableStringBuilder spannableStr = new SpannableStringBuilder(descriptionText);
        // In the accepted or pending case the title and the status message are bolded where each
        // first appears in the formatted text; both must appear, because a -1 start index would be
        // rejected by setSpan. In every other case the first titleText.length() characters are
        // bolded, which works because each branch above starts with the title.
        if ((payBaseSummaryValueData.getLimitText() != null && payBaseSummaryValueData.getLimitText().equals("transactionAccepted")) || (payBaseSummaryValueData.getReferenceLabel() != null && payBaseSummaryValueData.getReferenceLabel().equals("PENDING"))) {
            int startIndex1 = descriptionText.indexOf(titleText);
            int startIndex2 = descriptionText.indexOf(pendingStatusDescriptionMsg);

            spannableStr.setSpan(new StyleSpan(Typeface.BOLD), startIndex1, startIndex1 + titleText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStr.setSpan(new StyleSpan(Typeface.BOLD), startIndex2, startIndex2 + pendingStatusDescriptionMsg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableStr.setSpan(new StyleSpan(Typeface.BOLD), 0, titleText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        txtPaymentStatus.setText(spannableStr);

    }


    @Override
    protected String getTransactionNote() {
        // Also used by onNoFees as the pot-details text.
        return (summaryValueData.getToAccount());
    }


    @Override
    protected String getFxContractRefNum() {
        // Null when there are no arguments or the "FxContractRefNum" key is absent.
        return getArguments() != null ? getArguments().getString("FxContractRefNum") : null;
    }

    @Override
    protected List<PaymentsRuleConfig.ChargeBearerType> getFeeRules() {
        // The config is looked up by payee type and the ad hoc flag and dereferenced without a
        // null test.
        PaymentsRuleConfig config = getPaymentViewModel().getRuleConfig(confirmationData.getPreConfirmation().getPayeeType(),
                confirmationData.getPreConfirmation().isAdhocPayee());

        // Currencies the view model marks as using currency-specific charge bearers take the list
        // from the currency config when one exists; all other cases fall back to the general
        // charge-bearer types.
        if (crbViewModel.usesCurrencyChargeBearers(getCurrencyCode())) {
            if (config.getCurrencyChargeBearerConfig() != null)
                return config.getCurrencyChargeBearerConfig().getChargeBearers();
            else
                return config.getChargeBearerTypes();
        } else {
            return config.getChargeBearerTypes();
        }
    }

    @Override
    protected PaymentConfirmViewModel getPaymentViewModel() {
        // Returns the same object as crbViewModel, so it is null until getViewModel has run.
        return this.crbViewModel;
    }


    @Override
    protected boolean isTransactionProcessed() {
        // True exactly when the payment method is SWIFT or WORLDLINK.
        return isSwiftTransfer();
    }

    @Override
    protected String getAccountInfoText() {
        // The source account name is converted to a spanned string before formatting, and the mask
        // format goes through maskIfEmpty as in getAccountName. onNoFees uses the result for both
        // the text and the accessibility description.
        return PaymentUtils.formatMaskedAccountLabel(getActivity(), CMUtils.getSpannedString(summaryValueData.getPreConfirmation().getSourceAccountName()),
                PaymentUtils.maskIfEmpty(labels.getAccountMaskFormat()), summaryValueData.getPreConfirmation().getSourceAccountNumber(), summaryValueData.getPreConfirmation().getSourceAccountType());
    }

    @Override
    protected String getStatusDescription() {
        // For both transaction types the summary_screen_title format receives the prefix label,
        // the total FX amount, the separator label and a payee nickname. The nickname is chosen as
        // in getAccountName: ad hoc, then primary, then secondary, then DefaultStrings.NO_VALUE.
        // Any other type returns an empty string.
        switch (getTransactionType()) {
            case 13:
            case 14:
                if (summaryValueData.getPreConfirmation().isAdhocPayee()) {
                    return String.format(getString(R.string.summary_screen_title), labels.getSummaryTitlePrefix(), getTotalFxAmount(), labels.getSummaryTitleSeparator(), summaryValueData.getPreConfirmation().getCrbAdhoc().getPayeeNickName());
                } else if (hasPrimaryPayee()) {
                    return String.format(getString(R.string.summary_screen_title), labels.getSummaryTitlePrefix(), getTotalFxAmount(), labels.getSummaryTitleSeparator(),
                            hasPrimaryAccountDetails(payeeAccountDetails) ? payeeAccountDetails.getPayeeDetailsResponse().getPrimaryPayee().getPayeeNickName() : DefaultStrings.NO_VALUE);
                }
                return String.format(getString(R.string.summary_screen_title), labels.getSummaryTitlePrefix(), getTotalFxAmount(), labels.getSummaryTitleSeparator(),
                        hasSecondaryAccountDetails(payeeAccountDetails) ? payeeAccountDetails.getPayeeDetailsResponse().getSecondaryPayee().getPayeeNickName() : DefaultStrings.NO_VALUE);
            default:
                return "";
        }
    }

    @Override
    protected String getTransactionSubtitle() {
        // Returns the beneficiary bank code using the same ad hoc, primary, secondary fallback;
        // unlike the other switches here, the default branch reads the secondary payee.
        switch (getTransactionType()) {
            case 13:
            case 14:
                if (summaryValueData.getPreConfirmation().isAdhocPayee()) {
                    return summaryValueData.getPreConfirmation().getCrbAdhoc().getBeneficiaryBankCode();
                } else if (hasPrimaryPayee()) {
                    return hasPrimaryAccountDetails(payeeAccountDetails) ? payeeAccountDetails.getPayeeDetailsResponse().getPrimaryPayee().getBeneficiaryBankCode() : DefaultStrings.NO_VALUE;
                }
                return hasSecondaryAccountDetails(payeeAccountDetails) ? payeeAccountDetails.getPayeeDetailsResponse().getSecondaryPayee().getBeneficiaryBankCode() : DefaultStrings.NO_VALUE;
            default:
                return hasSecondaryAccountDetails(payeeAccountDetails) ? payeeAccountDetails.getPayeeDetailsResponse().getSecondaryPayee().getBeneficiaryBankCode() : DefaultStrings.NO_VALUE;
        }

    }

    @Override
    protected TextView getSavedToPayeeValueView() {
        // On the cross-border screen the saved-to-payee value lives inside viewCrossborder, so the
        // base gets that view instead of its own.
        return isCrossBorder() ? (TextView) this.binding.viewCrossborder.findViewById(R.id.cb_txt_saved_to_payee_value) : super.getSavedToPayeeValueView();
    }

    @Override
    protected LinearLayout findSaveToPayeeLayout() {
        // Same swap as getSavedToPayeeValueView, for the layout that wraps the saved-to-payee row.
        return isCrossBorder() ? (LinearLayout) this.binding.viewCrossborder.findViewById(R.id.cb_rl_parent_saved_to_payee) : (LinearLayout) super.findSaveToPayeeLayout();
    }

    @Override
    protected String getRecipientAddressText() {
        // Address sources are tried in this order: secondary payee, then primary payee, each
        // formatted line by line through formatPayeeAddress; then the pre-confirmation's full
        // address; then "". The secondary payee comes first here, the reverse of the account-name
        // lookups.
        if (payeeAccountDetails != null && payeeAccountDetails.getPayeeDetailsResponse() != null &&
                payeeAccountDetails.getPayeeDetailsResponse().getSecondaryPayee() != null &&
                payeeAccountDetails.getPayeeDetailsResponse().getSecondaryPayee().getPayeeAddress() != null) {
            return formatPayeeAddress(payeeAccountDetails.getPayeeDetailsResponse().getSecondaryPayee());
        } else if (payeeAccountDetails != null && payeeAccountDetails.getPayeeDetailsResponse() !=
                null && payeeAccountDetails.getPayeeDetailsResponse().getPrimaryPayee() != null &&
                payeeAccountDetails.getPayeeDetailsResponse().getPrimaryPayee().getPayeeAddress() != null) {
            return formatPayeeAddress(payeeAccountDetails.getPayeeDetailsResponse().getPrimaryPayee());
        } else if (summaryValueData.getPreConfirmation().getPayeeAddress() != null) {
            return summaryValueData.getPreConfirmation().getPayeeAddress().getFullAddress();
        } else {
            return "";
        }
    }

    @Override
    protected void onPayeeSaved() {
        // The show-more toggle is switched to the show-less label, then the recipient rows are
        // rebuilt, and the accessibility text for the toggle is updated last.
        this.binding.txtShowmore.setText(labels.getShowLessText());
        populateRecipientViews();
        setShowMoreAccessibility();
    }

    @Override
    protected TextView getSavePayeeErrorView() {
        // Cross-border screens report save-payee errors in their own view inside viewCrossborder.
        return this.isCrossBorder() ? (TextView) this.binding.viewCrossborder.findViewById(R.id.cb_txt_saved_to_payee_error) : super.getSavePayeeErrorView();
    }

    @Override
    protected void onRefreshViewsBound() {
        // Guarded because crbViewModel is null until getViewModel runs; a null tradingRateFormat
        // is passed through unchanged.
        if (crbViewModel != null) {
            crbViewModel.publishInfoMessage(tradingRateFormat);
        }
    }

    @Override
    protected void navigateBack() {
        // Navigation is disabled before the deep link is opened, in that order.
        analyticsHelper.disableNavigation();
        analyticsHelper.openDeepLink("payTransfer");
    }

    @Override
    protected void onBeforeRefresh() {
        // Only ever shows the address holder, filling its title and description; it never hides
        // it, so an earlier visible state is kept when no address exists.
        if (summaryValueData != null && summaryValueData.getPreConfirmation() != null) {
            if (summaryValueData.getPreConfirmation().hasPayeeAddress()) {
                this.payeeAddressHolder.setTitleText(labels.getPayeeAddressLabel());
                this.payeeAddressHolder.setDesc1Text(summaryValueData.getPreConfirmation().getPayeeAddressText());
                this.payeeAddressHolder.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onNoFees() {
        // Builds all cross-border detail rows; on other screens this hook does nothing. The from
        // row is hidden, the pot row depends on a non-empty to-account, and the saved-to-payee row
        // follows getDetailsVisibility.
        if (isCrossBorder()) {
            binding.rlParentFrom.setVisibility(View.GONE);
            setDetailVisibility(R.id.cb_ll_parent_pot, !TextUtils.isEmpty(summaryValueData.getToAccount()));
            setDetailVisibility(R.id.cb_rl_parent_saved_to_payee, getDetailsVisibility() == View.VISIBLE);

            // Passing false keeps pot, pot details, the saved-to-payee label, the rate and the
            // recipient-gets rows out of the show-less view on the cross-border screen, while true
            // mirrors from, account, you-send and total-send there.
            setDetailText(R.id.cb_txt_pot, getPotText(), false);
            setDetailText(R.id.cb_txt_pot_details, getTransactionNote(),
                    false);

            setDetailText(R.id.cb_txt_from, this.labels.getFromLabel(),
                    true);
            setDetailText(R.id.cb_txt_account_info, getAccountInfoText(), true);
            setAccountContentDescription(getAccountInfoText());


            setDetailText(R.id.cb_txt_saved_to_payee_lbl,
                    this.labels.getSavedToPayeeLabel(), false);

            setDetailText(R.id.cb_txt_you_send, this.labels.getYouSendLabel(),
                    true);

            // Source currency, source amount and the view model's value for this payee type, ad
            // hoc flag and source currency are combined by formatAmountWithCurrency into the
            // amount sent.
            String sendingfxTotal = PaymentUtils.formatAmountWithCurrency(
                    confirmationData.getPreConfirmation().getSourceCurrency(),
                    confirmationData.getPreConfirmation().getSourceAmount(),
                    crbViewModel.getMaxAmountForType(
                            confirmationData.getPreConfirmation().getPayeeType(),
                            confirmationData.getPreConfirmation().isAdhocPayee(),
                            confirmationData.getPreConfirmation().getSourceCurrency())
            );
            setDetailText(R.id.cb_txt_total_send_fx_currency, sendingfxTotal, true);

            // The exchange-rate line is built from the FX base, rate, source and target currencies
            // and the refresh flag.
            String fxValueToDisplay = PaymentUtils.buildExchangeRateText(
                    getActivity(),
                    confirmationData.getPreConfirmation().getFxRateBase(),
                    confirmationData.getPreConfirmation().getFxRate(),
                    confirmationData.getPreConfirmation().getSourceCurrency(),
                    confirmationData.getPreConfirmation().getFxTargetCurrency(),
                    isPaymentRefreshFlow);
            setDetailText(R.id.cb_txt_conversion_rate, fxValueToDisplay, false);
            setDetailText(R.id.cb_txt_recipient_gets, this.labels.getRecipientGetsLabel(),
                    false);
            setDetailText(R.id.cb_txt_total_fx_currency, getTotalFxAmount(), false);

            // The SWIFT block shows the international fee label and text, who pays
            // (feesPaidByValue), and the fee amount when fee details exist.
            if (isSwiftTransfer()) {
                setDetailVisibility(R.id.cb_ll_swift, true);
                setDetailText(R.id.cb_txt_international_fees_lable,
                        labels.getInternationalFeesLabel(), true);
                setDetailText(R.id.cb_txt_international_fees, labels.getInternationalFeesText(), false);

                setDetailText(R.id.cb_txt_shared, feesPaidByValue, true);

                if (!TextUtils.isEmpty(feesDetails)) {
                    setDetailText(R.id.cb_txt_fee, feesDetails, false);
                }

                // Labels default to the source wording; BENEFICIARY and SHARED swap them, while
                // SOURCE and any other value keep the source wording.
                String lbl_fees = labels.getSourceFeesLabel();
                String txt_fees = labels.getSourceFeesText();
                if (TextUtils.equals(this.feesPaidBy, "BENEFICIARY")) {
                    lbl_fees = labels.getBeneficiaryFeesLabel();
                    txt_fees = labels.getBeneficiaryFeesText();
                } else if
                (TextUtils.equals(feesPaidBy, "SHARED")) {
                    lbl_fees = labels.getSharedFeesLabel();
                    txt_fees = labels.getSharedFeesText();
                }
                // append_four_string receives the fee text, the chosen label, the total FX amount
                // and the chosen text; this description is overwritten further down when the
                // correspondent-fee block applies.
                String feesDescription = String.format(getResources().getString(R.string.append_four_string), getFeeText(), lbl_fees, getTotalFxAmount(), txt_fees);
                setDetailText(R.id.cb_txt_fees_description, feesDescription, false);
                // The correspondent-fee block needs all of the following: no instant transfer,
                // correspondent fees enabled for this payee, and either split fees enabled or,
                // when split fees are off, fees paid by SOURCE. For example, split fees off with
                // feesPaidBy "SHARED" skips it.
                if (!isInstantTransferEnabled() && crbViewModel.isCorrespondentFeeEnabled(summaryValueData.getPreConfirmation().getPayeeType(), summaryValueData.getPreConfirmation().isAdhocPayee()) &&
                        (crbViewModel.isSplitFeeEnabled(
                                summaryValueData.getPreConfirmation().getPayeeType(),
                                summaryValueData.getPreConfirmation().isAdhocPayee())
                                || (!crbViewModel.isSplitFeeEnabled(
                                summaryValueData.getPreConfirmation().getPayeeType(),
                                summaryValueData.getPreConfirmation().isAdhocPayee()) &&
                                TextUtils.equals(feesPaidBy, "SOURCE")))) {
                    // Selects the "_CPC" or "_NonCPC" variant of both fee label keys through
                    // buildFeeKey.
                    boolean isCPC = this.crbViewModel.isCpcCustomer(
                            summaryValueData.getPreConfirmation().getPayeeType(),
                            summaryValueData.getPreConfirmation().isAdhocPayee());
                    // The correspondent fee amount comes from "CORRESPONDENT_FEE_DETAILS" and is
                    // shown as the correspondent fee value.
                    String str3 = this.correspondentFeeDetails;

                    String feesDescription1;
                    String feesDescription2;

                    // Both branches fill the same four placeholders in the same order in the
                    // transfer-fee and correspondent-fee templates: [FEE_AMOUNT],
                    // [DEBIT_CURRENCY], [CUSTOMER_SEGMENT], [TRANSFER_AMOUNT]. The only difference
                    // is that the else branch also checks that each template is non-empty.
                    if (TextUtils.equals(this.feesPaidBy, "SOURCE")) {
                        feesDescription1 = crbViewModel.getLabel(buildFeeKey("Lbl_CRB700_TT_FEE_", isCPC));

                        if (feesDescription1 != null && feesDescription1.contains(
                                "[FEE_AMOUNT]")) {
                            // String.replace throws on a null replacement, so "FEES_DETAILS_VALUE"
                            // must be present whenever the template contains this placeholder.
                            feesDescription1 = feesDescription1.replace(
                                    "[FEE_AMOUNT]",
                                    feesDetailsValue);
                        }

                        if (feesDescription1 != null && feesDescription1.contains(
                                "[DEBIT_CURRENCY]")) {
                            String replacementText;
                            // When the debit currency is shown, it is the source currency only if
                            // that currency is non-empty and differs, ignoring case, from the view
                            // model's default currency; otherwise DefaultStrings.NO_VALUE is used.
                            // For example, source "USD" against default "GBP" inserts "USD".
                            if (summaryValueData.getPreConfirmation().showsDebitCurrency()) {
                                replacementText =
                                        !TextUtils.isEmpty(summaryValueData.getPreConfirmation().getSourceCurrency()) && !summaryValueData.getPreConfirmation().getSourceCurrency()
                                                .equalsIgnoreCase(
                                                        this.crbViewModel.getDefaultCurrency()) ?
                                                summaryValueData.getPreConfirmation().getSourceCurrency()
                                                : DefaultStrings.NO_VALUE;
                                feesDescription1 = feesDescription1.replace(
                                        "[DEBIT_CURRENCY]",
                                        replacementText);
                            } else {
                                replacementText = DefaultStrings.NO_VALUE;
                                // When the debit currency is not shown, the placeholder is removed
                                // together with its trailing space so no double space is left; an
                                // occurrence not followed by a space is not matched and stays in
                                // the text.
                                feesDescription1 = feesDescription1.replace("[DEBIT_CURRENCY] ",
                                        replacementText);
                            }
                        }

                        if (feesDescription1 != null && feesDescription1.contains(
                                "[CUSTOMER_SEGMENT]")) {
                            feesDescription1 = feesDescription1.replace(
                                    "[CUSTOMER_SEGMENT]",
                                    getCustomerSegmentText());
                        }

                        if (feesDescription1 != null && feesDescription1.contains(
                                "[TRANSFER_AMOUNT]")) {
                            feesDescription1 = feesDescription1.replace(
                                    "[TRANSFER_AMOUNT]", getTotalFxAmount());
                        }

                        // The correspondent template uses the same key pattern, and its
                        // [FEE_AMOUNT] comes from "CORRESPONDENT_FEE_DETAILS_VALUE" instead.
                        feesDescription2 = crbViewModel.getLabel(buildFeeKey("Lbl_CRB700_Corres_Fee_", isCPC));

                        if (feesDescription2 != null && feesDescription2.contains(
                                "[FEE_AMOUNT]")) {
                            feesDescription2 = feesDescription2.replace(
                                    "[FEE_AMOUNT]",
                                    correspondentFeeValue);
                        }

                        if (feesDescription2 != null && feesDescription2.contains(
                                "[DEBIT_CURRENCY]")) {
                            String replacementText;
                            if (summaryValueData.getPreConfirmation().showsDebitCurrency()) {
                                replacementText =
                                        !TextUtils.isEmpty(summaryValueData.getPreConfirmation().getSourceCurrency()) && !summaryValueData.getPreConfirmation().getSourceCurrency()
                                                .equalsIgnoreCase(
                                                        this.crbViewModel.getDefaultCurrency()) ?
                                                summaryValueData.getPreConfirmation().getSourceCurrency()
                                                : DefaultStrings.NO_VALUE;
                                feesDescription2 = feesDescription2.replace(
                                        "[DEBIT_CURRENCY]",
                                        replacementText);
                            } else {
                                replacementText = DefaultStrings.NO_VALUE;
                                feesDescription2 = feesDescription2.replace("[DEBIT_CURRENCY] ",
                                        replacementText);
                            }
                        }

                        if (feesDescription2 != null && feesDescription2.contains(
                                "[CUSTOMER_SEGMENT]")) {
                            feesDescription2 = feesDescription2.replace(
                                    "[CUSTOMER_SEGMENT]",
                                    getCustomerSegmentText());
                        }

                        if (feesDescription2 != null && feesDescription2.contains(
                                "[TRANSFER_AMOUNT]")) {
                            feesDescription2 = feesDescription2.replace(
                                    "[TRANSFER_AMOUNT]", getTotalFxAmount());
                        }
                    } else {

                        // Same substitution as the SOURCE branch for every other feesPaidBy value.
                        feesDescription1 = crbViewModel.getLabel(buildFeeKey("Lbl_CRB700_TT_FEE_", isCPC));

                        if (feesDescription1 != null && !feesDescription1.isEmpty()
                                && feesDescription1.contains(
                                "[FEE_AMOUNT]")) {
                            feesDescription1 = feesDescription1.replace(
                                    "[FEE_AMOUNT]",
                                    feesDetailsValue);
                        }

                        if (feesDescription1 != null && !feesDescription1.isEmpty()
                                && feesDescription1.contains(
                                "[DEBIT_CURRENCY]")) {

                            String replacementText;
                            if (summaryValueData.getPreConfirmation().showsDebitCurrency()) {
                                replacementText =
                                        !TextUtils.isEmpty(summaryValueData.getPreConfirmation().getSourceCurrency()) && !summaryValueData.getPreConfirmation().getSourceCurrency()
                                                .equalsIgnoreCase(
                                                        this.crbViewModel.getDefaultCurrency()) ?
                                                summaryValueData.getPreConfirmation().getSourceCurrency()
                                                : DefaultStrings.NO_VALUE;
                                feesDescription1 = feesDescription1.replace("[DEBIT_CURRENCY]",
                                        replacementText);
                            } else {
                                replacementText = DefaultStrings.NO_VALUE;
                                feesDescription1 = feesDescription1.replace("[DEBIT_CURRENCY] ",
                                        replacementText);
                            }
                        }

                        if (feesDescription1 != null && !feesDescription1.isEmpty()
                                && feesDescription1.contains(
                                "[CUSTOMER_SEGMENT]")) {
                            feesDescription1 = feesDescription1.replace(
                                    "[CUSTOMER_SEGMENT]",
                                    getCustomerSegmentText());
                        }

                        if (feesDescription1 != null && !feesDescription1.isEmpty()
                                && feesDescription1.contains(
                                "[TRANSFER_AMOUNT]")) {
                            feesDescription1 = feesDescription1.replace(
                                    "[TRANSFER_AMOUNT]", getTotalFxAmount());
                        }

                        feesDescription2 = crbViewModel.getLabel(buildFeeKey("Lbl_CRB700_Corres_Fee_", isCPC));

                        if (feesDescription2 != null && !feesDescription2.isEmpty()
                                && feesDescription2.contains(
                                "[FEE_AMOUNT]")) {
                            feesDescription2 = feesDescription2.replace(
                                    "[FEE_AMOUNT]",
                                    correspondentFeeValue);
                        }

                        if (feesDescription2 != null && !feesDescription2.isEmpty()
                                && feesDescription2.contains(
                                "[DEBIT_CURRENCY]")) {
                            String replacementText;
                            if (summaryValueData.getPreConfirmation().showsDebitCurrency()) {
                                replacementText =
                                        !TextUtils.isEmpty(summaryValueData.getPreConfirmation().getSourceCurrency()) && !summaryValueData.getPreConfirmation().getSourceCurrency()
                                                .equalsIgnoreCase(
                                                        this.crbViewModel.getDefaultCurrency()) ?
                                                summaryValueData.getPreConfirmation().getSourceCurrency()
                                                : DefaultStrings.NO_VALUE;
                                feesDescription2 = feesDescription2.replace(
                                        "[DEBIT_CURRENCY]",
                                        replacementText);
                            } else {
                                replacementText = DefaultStrings.NO_VALUE;
                                feesDescription2 = feesDescription2.replace("[DEBIT_CURRENCY] ",
                                        replacementText);
                            }
                        }

                        if (feesDescription2 != null && !feesDescription2.isEmpty()
                                && feesDescription2.contains(
                                "[CUSTOMER_SEGMENT]")) {
                            feesDescription2 = feesDescription2.replace(
                                    "[CUSTOMER_SEGMENT]",
                                    getCustomerSegmentText());
                        }

                        if (feesDescription2 != null && !feesDescription2.isEmpty()
                                && feesDescription2.contains(
                                "[TRANSFER_AMOUNT]")) {
                            feesDescription2 = feesDescription2.replace(
                                    "[TRANSFER_AMOUNT]", getTotalFxAmount());
                        }
                    }

                    // Replaces the four-part description written earlier with the filled
                    // transfer-fee template and swaps the international fee text for the
                    // transfer-fee text.
                    setDetailText(R.id.cb_txt_fees_description, feesDescription1,
                            false);
                    setDetailText(R.id.cb_txt_international_fees,
                            labels.getTransferFeesText(), false);
                    // The three correspondent rows are made visible in both containers; their
                    // values and description are then hidden again in the show-less view on the
                    // cross-border screen, because they pass false.
                    setDetailVisibility(R.id.cb_txt_correspondent_fee_label, true);
                    setDetailVisibility(R.id.cb_txt_correspondent_fee, true);
                    setDetailVisibility(R.id.cb_txt_correspondent_fee_description, true);
                    setDetailText(R.id.cb_txt_correspondent_fee_label,
                            labels.getCorrespondentFeeLabel(), true);
                    setDetailText(R.id.cb_txt_correspondent_fee, str3, false);
                    setDetailText(R.id.cb_txt_correspondent_fee_description, feesDescription2, false);
                }
            } else {
                // Without SWIFT the fee block is hidden and the sender divider and recipient-gets
                // rows are shown; their texts are written only when the label and total FX amount
                // are non-empty.
                setDetailVisibility(R.id.cb_ll_swift, false);
                setDetailVisibility(R.id.cb_sender_diver, true);
                setDetailVisibility(R.id.cb_txt_recipient_gets, true);
                setDetailVisibility(R.id.cb_txt_total_fx_currency, true);
                if (labels != null && !TextUtils.isEmpty(labels.getRecipientGetsLabel())) {
                    setDetailText(R.id.cb_txt_recipient_gets, this.labels.getRecipientGetsLabel(), true);
                }
                if (!TextUtils.isEmpty(getTotalFxAmount()))
                    setDetailText(R.id.cb_txt_total_fx_currency, getTotalFxAmount(), true);
            }
            // Runs after either branch so ad hoc country, sort code and address rows are added
            // whatever the payment method.
            showAdhocDetails();
        }
    }

    @Override
    protected boolean isEligibleForRefresh() {
        // True only when the "isTransferModeScreenVisible" argument was present and true.
        return this.transferModeScreenVisible;
    }


    @Override
    protected boolean isCurrentAccount() {
        // The view model decides from the destination and source currencies of the
        // pre-confirmation.
        return crbViewModel.isWalletTransferEnabled(summaryValueData.getPreConfirmation().getDestinationCurrency(), summaryValueData.getPreConfirmation().getSourceCurrency());
    }

    @Override
    protected String getPaymentDefaultText() {
        // Returns the payment method argument as given, null included.
        if (paymentMethod != null) {
            return paymentMethod;
        } else {
            return null;
        }
    }

}
