/*
 * Drives the confirm-and-review step of a scanned-QR payment. It picks the list of form fields for
 * the current payment type, renders each one as a review widget, and enables the pay button only
 * when the mandatory fields are filled. Submission enters through applyRecurring. For "JOMPAY_QR"
 * the biller is validated and confirmed in a bottom sheet first; other types build a preprocess
 * request straight away from pre-confirmation data plus the review widgets' values. The FX
 * response starts the QR payment, and its confirmation or error events become summary data pushed
 * onto the summary fragment. The widgets' FormField objects are shared state: rendering fills
 * them, dialogs edit them and applyReviewItemsToRequest reads them back.
 */
package com.renvetro.mobile.payment.scanpay.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.common.error.ModuleException;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.data.AccountData;
import com.renvetro.mobile.payment.data.PayEnterAmountDestinationAccountData;
import com.renvetro.mobile.payment.pay.data.model.PayBaseSummaryValueData;
import com.renvetro.mobile.payment.pay.data.model.PaymentPreConfirmationData;
import com.renvetro.mobile.payment.pay.data.model.PaymentRecurringSelectionData;
import com.renvetro.mobile.payment.pay.paybills.data.request.FxResponse;
import com.renvetro.mobile.payment.pay.paybills.data.request.PaymentConfirmationResponse;
import com.renvetro.mobile.payment.pay.view.fragment.PayBaseConfirmReviewFragment;
import com.renvetro.mobile.payment.scanpay.data.model.QRValidateBillerResponse;
import com.renvetro.mobile.payment.scanpay.view.widget.CitiConfirmReviewItemWidget;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.DateUtils;
import com.google.gson.Gson;

import constants.PaymentConstants;
import events.BusEvent;
import events.EventBus;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import logging.Logger;
import paybills.model.FormField;
import paybills.model.PayeeTransferRequest;
import navigation2.DashboardView;
import app.payment.qr.PaymentUtils;
import app.payment.scan.QrPaymentViewModel;
import app.review.selection.ReviewSelectionDialog;
import app.payment.viewmodel.PaymentViewModel2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Confirm-review screen for QR payments, built on the base confirm-review fragment and typed to
 * QrPaymentViewModel. The base class calls its overridden hooks, and the private methods below
 * carry each step.
 */
public class DuitNowQRConfirmReviewFragment extends PayBaseConfirmReviewFragment<QrPaymentViewModel> {
    @Inject
    @Named("FRAGMENT")
    protected ViewModelProvider.Factory viewModelFactory;
    @Inject
    protected DashboardView navigator;
    /**
     * Only getViewModel assigns this field. Every other method here dereferences it, so they all
     * rely on getViewModel having run first.
     */
    protected QrPaymentViewModel viewModel;
    @Inject
    protected Gson gson;
    /**
     * Fixed value sent as the transfer currency indicator on every preprocess request.
     */
    private final String transferCurrencyIndicator = "F";
    /**
     * Read from the fragment arguments in onCreateView, together with primaryAccountData.
     * buildBalanceText needs both to be non-null to produce any text.
     */
    private PayEnterAmountDestinationAccountData payeeAccountItem;
    private AccountData primaryAccountData;
    /**
     * Looked up in onCreateView. It stays null when the inflated view is null, and then
     * updateBalanceLabel does nothing.
     */
    private TextView balanceView;

    /**
     * Enables the pay button unless some review widget holds a mandatory field that is unselected
     * or has empty selected data. The loop stops at the first such field. Children that are not
     * review widgets, and widgets with null data, are ignored. An empty container leaves the
     * button enabled.
     */
    protected void updatePayButtonState() {
        boolean enabled = true;

        if (binding.llReviewItems.getChildCount() > 0) {
            for (int i = 0; i < binding.llReviewItems.getChildCount(); i++) {
                View childView = binding.llReviewItems.getChildAt(i);
                if (childView instanceof CitiConfirmReviewItemWidget) {
                    FormField data = ((CitiConfirmReviewItemWidget) childView).getReviewItemViewData();

                    if (data != null && data.isMandatory() &&
                            (!data.isSelected() || TextUtils.isEmpty(data.getSelectedData()))) {
                        enabled = false;
                        break;
                    }
                }
            }
        }
        binding.paynowPayButton.setEnabled(enabled);
    }

    /**
     * Rebuilds the review container from items, mutating each FormField before handing it to a new
     * widget. A null or empty list only hides the container; it does not remove its earlier
     * children.
     */
    private void renderReviewItems(List<FormField> items) {
        if (items == null || items.isEmpty()) {
            binding.llReviewItems.setVisibility(View.GONE);
            return;
        }

        binding.llReviewItems.removeAllViews();
        for (FormField item : items) {
            // Disabled fields start as selected, so a read-only mandatory field never blocks the
            // pay button. Enabled fields start unselected unless a branch below marks them.
            item.setSelected(!item.isEnabled());
            // The title is looked up in screen content by the field's title content id, with the
            // field's current title passed as the default.
            item.setTitle(PaymentUtils.getMapValueOrDefault(viewModel.getQrScreenId(), item.getTitleContentId(), viewModel.content, item.getTitle()));

            // ref_1 is copied from pre-confirmation data without changing the selected flag. ref_2
            // is copied only when non-empty and is then marked selected. An empty ref_2, or any
            // key while pre-confirmation data is null, falls through to the content lookup in the
            // last branch.
            if ("ref_1".equals(item.getKey()) && getPreConfirmationData() != null) {
                item.setSelectedData(getPreConfirmationData().getReference1());
            } else if ("ref_2".equals(item.getKey()) && getPreConfirmationData() != null && !TextUtils.isEmpty(getPreConfirmationData().getReference2())) {
                item.setSelectedData(getPreConfirmationData().getReference2());
                item.setSelected(true);
            } else if ("your_residency_status".equals(item.getKey()) && getPreConfirmationData() != null) {
                applyResidencyStatus(item);
            } else {
                item.setSelectedData(PaymentUtils.getMapValueOrDefault(viewModel.getQrScreenId(), item.getSelectedContentId(), viewModel.content, item.getSelectedData()));
            }
            // The field key becomes the widget tag. The listeners capture this item and the whole
            // list, so the purpose dialog can read the residency fields next to it.
            CitiConfirmReviewItemWidget reviewItemWidget = new CitiConfirmReviewItemWidget(getContext());
            reviewItemWidget.setReviewItemData(item, true);
            reviewItemWidget.setTag(item.getKey());
            reviewItemWidget.setOnSelectionClickListener((v) -> {
                onSelectionClick(item, reviewItemWidget, items, v);
            });
            reviewItemWidget.setSelectionCallback((selectedData) -> onSelectionChanged(item, selectedData));
            binding.llReviewItems.addView(reviewItemWidget);
        }
        binding.llReviewItems.setVisibility(View.VISIBLE);
        // Recomputed once all widgets exist, because the initial selected flags set above decide
        // whether the button starts enabled.
        updatePayButtonState();
    }

    /**
     * Maps the residency code in pre-confirmation data to a hint and a stored label. "R" gives
     * "RESIDENT"; "E" and any other non-empty code give "NON RESIDENT", each with its own hint. An
     * empty code leaves the field untouched. The caller has already checked that pre-confirmation
     * data is non-null.
     */
    private void applyResidencyStatus(FormField item) {
        if (!TextUtils.isEmpty(getPreConfirmationData().getResidencyStatus())) {
            if ("R".equals(getPreConfirmationData().getResidencyStatus())) {
                item.setHint(PaymentUtils.getMapValueOrDefault(viewModel.getQrScreenId(), "Txt_Resident_CVT", viewModel.content, ""));
                item.setSelectedData("RESIDENT");
            } else if ("E".equals(getPreConfirmationData().getResidencyStatus())) {
                item.setHint(PaymentUtils.getMapValueOrDefault(viewModel.getQrScreenId(), "Txt_NonResidentExempted_CVT", viewModel.content, ""));
                item.setSelectedData("NON RESIDENT");
            } else {
                item.setHint(PaymentUtils.getMapValueOrDefault(viewModel.getQrScreenId(), "Txt_NonResidentRestricted_CVT", viewModel.content, ""));
                item.setSelectedData("NON RESIDENT");
            }
        }
    }

    /**
     * Passes the body text, its highlighted part and the link target, all read from screen
     * content, to the base class's clickable-span helper.
     */
    private void showTermsAndConditions() {
        String tncText = PaymentUtils.getMapValueOrDefault(viewModel.getQrScreenId(), "Txt_SnP_ScanQR_600_TandC", viewModel.content, PaymentConstants.DefaultStrings.ALTERNATE_DEFAULT_VALUE);
        String hightlightText = PaymentUtils.getMapValueOrDefault(viewModel.getQrScreenId(), "HighlightTxt_SnP_ScanQR_600_TandC", viewModel.content, PaymentConstants.DefaultStrings.ALTERNATE_DEFAULT_VALUE);
        String linkText = PaymentUtils.getMapValueOrDefault(viewModel.getQrScreenId(), "Link_SnP_ScanQR_600_TandC", viewModel.content, PaymentConstants.DefaultStrings.ALTERNATE_DEFAULT_VALUE);
        setClickableSpanText(binding.tncTextview, tncText, hightlightText, linkText);
    }

    /**
     * True only for the "pot" widget whose field loads its option list from content. Such a list
     * depends on residency instead of on the field's own selection list.
     */
    private boolean isPurposeDependentReview(CitiConfirmReviewItemWidget reviewItemWidget, FormField item) {
        return "pot".equals(reviewItemWidget.getReviewItemViewData().getKey()) && item.isLoadMultiListFromContent();
    }

    /**
     * Builds the preprocess request from pre-confirmation data, overlays the values held by the
     * review widgets, and asks the view model for FX; the answer arrives in onFxRateReceived. When
     * pre-confirmation data is null nothing is sent, so no FX response follows.
     */
    private void sendPreProcessRequest() {
        PaymentPreConfirmationData preConfirmationData = getPreConfirmationData();
        if (preConfirmationData != null) {
            PayeeTransferRequest request = new PayeeTransferRequest("qrpayment", "qrPaymentPreProcess", "/GMP/REST/globalMobile/api/uris.jws/v1/paymentInitiation/qrPayments/preprocess");
            request.setSourceAccountId(preConfirmationData.getSourceAccountId());
            request.setQrId(preConfirmationData.getQrId());
            request.setBeneficiaryBankCode(preConfirmationData.getBeneficiaryBankCode());
            request.setPayeeName(preConfirmationData.getPayeeName());
            request.setTransferCurrencyIndicator(transferCurrencyIndicator);
            request.setBillerDescription(preConfirmationData.getBillerDescription());
            // Amount and payment type are sent as their String.valueOf text.
            request.setTransactionAmount(String.valueOf(preConfirmationData.getTransactionAmount()));
            request.setMerchantCategoryCode(preConfirmationData.getMerchantCategoryCode());
            request.setPaymentType(String.valueOf(preConfirmationData.getPaymentType()));
            request.setQrCode(preConfirmationData.getQrCode());
            PayeeTransferRequest.PayeeAddress address = new PayeeTransferRequest.PayeeAddress();
            address.setCountryCode(preConfirmationData.getCountryCode());
            address.setCity(preConfirmationData.getCity());
            request.setPayeeAddress(address);
            // Runs after the base fields are set. It adds purpose, remarks, residency, promotion
            // and declaration values and writes the same values into pre-confirmation data. For
            // "JOMPAY_QR" it may then replace the recipient references with ref_1 and ref_2.
            applyReviewItemsToRequest(request);
            viewModel.requestFx(request);
        }
    }

    /**
     * Returns "<label> <currency> <amount>" joined by single spaces. The result is empty unless
     * both argument parcels and the account currency code are present. A currency code equal to
     * AccountCurrencyStrings.CODE is shown as its DISPLAY_NAME. Decimal places come from the view
     * model for the account's payment type and currency.
     */
    private String buildBalanceText() {
        if (primaryAccountData != null && payeeAccountItem != null && primaryAccountData.getCurrencyCode() != null) {
            String currency = primaryAccountData.getCurrencyCode().equals(PaymentConstants.AccountCurrencyStrings.CODE) ? PaymentConstants.AccountCurrencyStrings.DISPLAY_NAME : primaryAccountData.getCurrencyCode();
            return String.format("%s %s %s", PaymentUtils.getMapValueOrDefault(viewModel.getQrScreenId(), "Lbl_SnP_ScanQR_600_From_Account_AvblBalance", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_VALUE), currency, PaymentUtils.formatAmountForDisplay(primaryAccountData.getBalance(), viewModel.getCurrencyDecimalPlaces(primaryAccountData.getPaymentType(), primaryAccountData.getCurrencyCode(), null)));
        }
        return "";
    }

    // Purpose-of-transfer options depend on both the recipient's and the sender's residency status.
    private List<String> resolvePurposeOptions(String remRes, String svgRes) {
        List<String> options = new ArrayList<>();
        if (!TextUtils.isEmpty(remRes) && !TextUtils.isEmpty(svgRes)) {
            // Joins the first character of each value, recipient first and sender second. For
            // example, a recipient key starting with "N" and sender data "RESIDENT" give "NR". If
            // either value is empty the empty list is returned, and showSelectionDialog then opens
            // nothing.
            String residency = String.valueOf(remRes.charAt(0)).concat(String.valueOf(svgRes.charAt(0)));
            // The content key is the screen id + "_POT_" + the pair; for example, screen id "S"
            // and pair "NR" give "S_POT_NR".
            String contentPrefix = viewModel.getQrScreenId().concat("_").concat("pot".toUpperCase()).concat("_");
            // Any pair other than NN, NR and RN, including RR and pairs with other letters, uses
            // the RR list.
            switch (residency) {
                case "NN":
                    options = PaymentUtils.getStringListFromContent(viewModel.getQrScreenId(), contentPrefix.concat("NN"), viewModel.content, gson);
                    break;
                case "NR":
                    options = PaymentUtils.getStringListFromContent(viewModel.getQrScreenId(), contentPrefix.concat("NR"), viewModel.content, gson);
                    break;
                case "RN":
                    options = PaymentUtils.getStringListFromContent(viewModel.getQrScreenId(), contentPrefix.concat("RN"), viewModel.content, gson);
                    break;
                default:
                    options = PaymentUtils.getStringListFromContent(viewModel.getQrScreenId(), contentPrefix.concat("RR"), viewModel.content, gson);
                    break;
            }
        }
        return options;
    }

    /**
     * Case-insensitive "RESIDENT" maps to the resident text, any other non-empty value maps to the
     * non-resident restricted text, and empty input gives empty text. The result is what the
     * request receives for the recipient residency field.
     */
    private String toResidencyLabel(String residency) {
        if (!TextUtils.isEmpty(residency)) {
            String key = "RESIDENT".equalsIgnoreCase(residency) ? "Txt_Resident_CVT" : "Txt_NonResidentRestricted_CVT";
            return PaymentUtils.getMapValueOrDefault(viewModel.getQrScreenId(), key, viewModel.content, "");
        }
        return "";
    }

    /**
     * Scans every field. Recipient residency is the key of the selected option of
     * "recp_residency_status", read only when its list is longer than the selected index. Sender
     * residency is the selected data of "your_residency_status", which applyResidencyStatus may
     * have set to "RESIDENT" or "NON RESIDENT". If a key repeats, the last occurrence wins.
     */
    private List<String> findResidencyOptions(List<FormField> items) {
        String remRes = null;
        String svgRes = null;
        for (FormField field : items) {
            if (field != null && "recp_residency_status".equals(field.getKey()) && field.getSelectionList() != null && field.getSelectionList().size() > field.getSelectedIndex()) {
                remRes = field.getSelectionList().get(field.getSelectedIndex()).getKey();
            } else if (field != null && "your_residency_status".equals(field.getKey())) {
                svgRes = field.getSelectedData();
            }
        }
        return resolvePurposeOptions(remRes, svgRes);
    }

    /**
     * A field counts only when it is flagged selected and its data is non-empty. A prefilled value
     * on an enabled field that the user never selected is therefore not copied into the request.
     */
    private boolean hasSelectedValue(FormField item) {
        return item.isSelected() && !TextUtils.isEmpty(item.getSelectedData());
    }

    /**
     * Runs when the user accepts the biller bottom sheet. It copies the validated biller code and
     * details into pre-confirmation data, keeps the existing biller name when the response's name
     * is empty, then sends the preprocess request. getDefaultText later shows the stored biller
     * code.
     */
    private void onJompayConfirmed(QRValidateBillerResponse response, PaymentPreConfirmationData preConfirmationData, View v) {
        if (!TextUtils.isEmpty(response.getBillerName())) {
            preConfirmationData.setBillerName(response.getBillerName());
        }
        preConfirmationData.setBillerCode(response.getBillerCode());
        preConfirmationData.setBillerDetails(response.getBillerDetails());
        sendPreProcessRequest();
    }

    /**
     * A null response shows the generic "Default" module error. Otherwise a bottom sheet shows the
     * header, biller name and biller code, formatted through tripleStringWithNewLineFormat, and
     * offers pay and cancel. Only the pay action has a callback here, which continues to
     * onJompayConfirmed. Neither branch does anything without a context.
     */
    private void onValidateBiller(PaymentPreConfirmationData preConfirmationData, QRValidateBillerResponse response) {
        if (response == null) {
            if (getContext() != null) {
                errorHandler.handleError(getContext(), new ModuleException("Default"), false);
            }
            return;
        }
        if (getContext() != null) {
            PaymentUtils.showErrorSheetWithIcon(getContext(), R.drawable.ic_error_blue,
                    String.format(getString(R.string.tripleStringWithNewLineFormat), viewModel.getLocalizedText("Lbl_SnP_ScanQR_600_Jompay_BottomSheetHdr"), response.getBillerName(), response.getBillerCode()),
                    viewModel.getLocalizedText("Lbl_SnP_ScanQR_600_Jompay_BottomSheetDesc"), viewModel.getLocalizedText("Lbl_SnP_ScanQR_600_Pay"), viewModel.getLocalizedText("Lbl_SnP_ScanQR_600_Cancel"), (v) -> {
                        onJompayConfirmed(response, preConfirmationData, v);
                    }, null);
        }
    }

    /**
     * Listens on the global event bus for events with code 225 and turns each one into an error
     * summary screen. Stream errors go to logError. The subscription is stored in the view model's
     * composite disposable, so its lifetime follows that container.
     */
    private void subscribeToPaymentEvents() {
        viewModel.getCompositeDisposable().add(EventBus
                .getInstance()
                .toObservable(BusEvent.class)
                .filter(event -> isErrorCode225(event))
                .subscribe(event -> onPaymentEventWithoutResult(event), throwable -> logError(throwable)));
    }

    public static Fragment newInstance() {
        return new DuitNowQRConfirmReviewFragment();
    }

    /**
     * For the purpose field, options come from residency-dependent content; for other fields they
     * are the view model's localized texts of the field's selection list. No dialog opens without
     * an activity or when there are no options. A chosen index and its text go to applySelection,
     * and the action-button callback does nothing.
     */
    private void showSelectionDialog(CitiConfirmReviewItemWidget selectionListener, FormField item, List<FormField> items) {
        if (getActivity() == null) {
            return;
        }
        String cancelText = PaymentUtils.getMapValueOrDefault(viewModel.getQrScreenId(), "Txt_Cancel", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_VALUE);
        List<String> options = isPurposeDependentReview(selectionListener, item) ? findResidencyOptions(items) : viewModel.getLocalizedTexts(item.getSelectionList());
        if (options.isEmpty()) {
            return;
        }
        ReviewSelectionDialog.getInstance().showList(getActivity(), item.getSelectedData(), options,
                item.getTitle(), cancelText, new ReviewSelectionDialog.SelectionListener() {
                    @Override
                    public void onActionClicked() {
                    }

                    @Override
                    public void onItemSelected(int index, String selectedText) {
                        applySelection(selectionListener, item, index, selectedText);
                    }
                });
    }

    /**
     * Connects the FX, load-error, payment-error and biller-error events to their handlers, with
     * this fragment as lifecycle owner. It is called from onActivityCreated.
     */
    private void observeViewModel() {
        viewModel.getFxResponseEvent().observe(this, this::onFxRateReceived);
        viewModel.getLoadErrorEvent().observe(this, this::onGeneralError);
        viewModel.getPaymentErrorEvent().observe(this, this::onPaymentError);
        viewModel.getBillerErrorEvent().observe(this, this::showAppError);
    }

    /**
     * Walks the review widgets and copies each selected, non-empty value into the request and into
     * pre-confirmation data. The request may be null, as on the biller path of applyRecurring;
     * then only pre-confirmation data changes. Unknown keys are ignored. Nothing runs at all,
     * including the JOMPAY_QR reference step, when the container has no children.
     */
    private void applyReviewItemsToRequest(PayeeTransferRequest request) {
        if (binding.llReviewItems.getChildCount() > 0) {
            for (int i = 0; i < binding.llReviewItems.getChildCount(); i++) {
                View childView = binding.llReviewItems.getChildAt(i);
                if (childView instanceof CitiConfirmReviewItemWidget) {
                    FormField item = ((CitiConfirmReviewItemWidget) childView).getReviewItemViewData();
                    if (item != null && item.getKey() != null && hasSelectedValue(item)) {
                        switch (item.getKey()) {
                            case "pot":
                                if (request != null) {
                                    request.setTransferPurpose(item.getSelectedData());
                                }
                                if (getPreConfirmationData() != null) {
                                    getPreConfirmationData().setTransferPurpose(item.getSelectedData());
                                }
                                break;
                            // Both keys feed the same remarks value, so if both are selected the
                            // later widget in the container wins.
                            case "payment_ref":
                            case "oth_ref":
                                if (request != null) {
                                    request.setRemarks(item.getSelectedData());
                                }
                                if (getPreConfirmationData() != null) {
                                    getPreConfirmationData().setPaymentRemarks(item.getSelectedData());
                                }
                                break;
                            // ref_1, ref_2 and the sender's residency update only pre-confirmation
                            // data, never the request. JOMPAY_QR still gets them into the request
                            // through addRecipientReferences below.
                            case "ref_1":
                                if (getPreConfirmationData() != null) {
                                    getPreConfirmationData().setReference1(item.getSelectedData());
                                }
                                break;
                            case "ref_2":
                                if (getPreConfirmationData() != null) {
                                    getPreConfirmationData().setReference2(item.getSelectedData());
                                }
                                break;
                            case "your_residency_status":
                                if (getPreConfirmationData() != null) {
                                    getPreConfirmationData().setResidencyStatus(item.getSelectedData());
                                }
                                break;
                            case "recp_residency_status":
                                if (request != null) {
                                    // The request gets a localized label from toResidencyLabel,
                                    // while pre-confirmation data keeps the raw selected value.
                                    request.setCustomerResidencyStatus(toResidencyLabel(item.getSelectedData()));
                                }
                                if (getPreConfirmationData() != null) {
                                    getPreConfirmationData().setRecipientResidencyStatus(item.getSelectedData());
                                }
                                break;
                            case "recp_ref":
                                if (request != null) {
                                    // A one-entry list. For JOMPAY_QR it is replaced after the
                                    // loop whenever ref_1 or ref_2 is non-empty.
                                    ArrayList<PayeeTransferRequest.RecipientReference> recipientReferences = new ArrayList<>();
                                    PayeeTransferRequest.RecipientReference recipientReference = new PayeeTransferRequest.RecipientReference();
                                    recipientReference.setRecipientReferenceNumber(item.getSelectedData());
                                    recipientReferences.add(recipientReference);
                                    request.setRecipientReferenceNumbers(recipientReferences);
                                }
                                if (getPreConfirmationData() != null) {
                                    getPreConfirmationData().setRecipientReference(item.getSelectedData());
                                }
                                break;
                            case "promo_code":
                                if (request != null) {
                                    request.setPromotionCode(item.getSelectedData());
                                }
                                if (getPreConfirmationData() != null) {
                                    getPreConfirmationData().setPromotionCode(item.getSelectedData());
                                }
                                break;
                            case "declaration":
                                if (request != null) {
                                    request.setDeclaration(item.getSelectedData());
                                }
                                if (getPreConfirmationData() != null) {
                                    getPreConfirmationData().setDeclaration(item.getSelectedData());
                                }
                                break;
                        }
                    }
                }
            }
            // Runs after the loop, so the ref_1 and ref_2 values just copied into pre-confirmation
            // data are the ones used.
            if (request != null && getPreConfirmationData() != null && "JOMPAY_QR".equals(getPreConfirmationData().getPaymentType())) {
                addRecipientReferences(request);
            }
        }
    }

    /**
     * Makes the label visible even when buildBalanceText returns empty text.
     */
    private void updateBalanceLabel() {
        if (balanceView != null) {
            balanceView.setText(buildBalanceText());
            balanceView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the dialog choice in the field and marks it selected only for non-empty text. It
     * rebinds the widget with false as the second argument, while rendering passes true. The pay
     * button is rechecked only for mandatory fields, because optional ones cannot change its
     * state.
     */
    private void applySelection(CitiConfirmReviewItemWidget widget, FormField item, int index, String input) {
        item.setSelectedData(input);
        item.setSelectedIndex(index);
        item.setSelected(!TextUtils.isEmpty(input));
        widget.setReviewItemData(item, false);
        if (item.isMandatory()) {
            updatePayButtonState();
        }
    }

    /**
     * Builds up to two references, ref_1 first and then ref_2, skipping empty ones. For example,
     * ref_1 "A" with an empty ref_2 gives a single entry. When both are empty, the request keeps
     * whatever references it already has, such as the one set from "recp_ref".
     */
    private void addRecipientReferences(PayeeTransferRequest request) {
        if (getPreConfirmationData() == null) {
            return;
        }
        ArrayList<PayeeTransferRequest.RecipientReference> recipientReferences = new ArrayList<>();
        String reference1 = getPreConfirmationData().getReference1();
        String reference2 = getPreConfirmationData().getReference2();

        if (!TextUtils.isEmpty(reference1)) {
            PayeeTransferRequest.RecipientReference recipientReference = new PayeeTransferRequest.RecipientReference();
            recipientReference.setRecipientReferenceNumber(reference1);
            recipientReferences.add(recipientReference);
        }
        if (!TextUtils.isEmpty(reference2)) {
            PayeeTransferRequest.RecipientReference recipientReference = new PayeeTransferRequest.RecipientReference();
            recipientReference.setRecipientReferenceNumber(reference2);
            recipientReferences.add(recipientReference);
        }
        if (!recipientReferences.isEmpty()) {
            request.setRecipientReferenceNumbers(recipientReferences);
        }
    }

    /**
     * Refreshes the balance label, then selects the review items. The first map entry whose key
     * appears in the lower-cased payment type id wins; for example, id "ABC_Transfer" becomes
     * "abc_transfer" and matches key "abc". Keys containing upper-case letters never match, and
     * the map's iteration order decides between overlapping keys. No match passes null, which
     * hides the container.
     */
    @Override
    protected void onPreRefresh() {
        updateBalanceLabel();
        PaymentPreConfirmationData preConfirmationData = getPreConfirmationData();
        Map<String, List<FormField>> reviewItemsMap = viewModel.getQrReviewItems();
        if (preConfirmationData == null || preConfirmationData.getPaymentTypeId() == null || reviewItemsMap == null) {
            binding.llReviewItems.setVisibility(View.GONE);
            return;
        }

        List<FormField> reviewItems = null;
        for (Map.Entry<String, List<FormField>> entry : reviewItemsMap.entrySet()) {
            if (preConfirmationData.getPaymentTypeId().toLowerCase().contains(entry.getKey())) {
                reviewItems = entry.getValue();
                break;
            }
        }
        renderReviewItems(reviewItems);
    }

    /**
     * True only when pre-confirmation data exists and the view model reports wallet transfer as
     * enabled for its source and destination accounts.
     */
    @Override
    protected boolean isOverrideEnabled() {
        PaymentPreConfirmationData preConfirmationData = getPreConfirmationData();
        return null != preConfirmationData && viewModel.isWalletTransferEnabled(preConfirmationData.getSourceAccountId(), preConfirmationData.getDestinationAccountId());
    }

    @Override
    protected void onReviewStart() {
        binding.rlParentMessage.setVisibility(View.GONE);
    }

    /**
     * Sets up the terms text as a side effect and always reports the terms as shown.
     */
    @Override
    protected boolean isShowingTerms() {
        showTermsAndConditions();
        return true;
    }

    /**
     * Subscribes to the bus events before the base class binds the confirm click.
     */
    @Override
    protected void bindConfirmClickListener() {
        subscribeToPaymentEvents();
        super.bindConfirmClickListener();
    }

    /**
     * Prefers the payee display name, then the payee name, which may itself be null. The base hint
     * is used only when there is no pre-confirmation data.
     */
    @Override
    protected String getEmptyHint() {
        PaymentPreConfirmationData preConfirmationData = getPreConfirmationData();
        if (preConfirmationData != null) {
            if (preConfirmationData.getPayeeDisplayName() != null) {
                return preConfirmationData.getPayeeDisplayName();
            } else {
                return preConfirmationData.getPayeeName();
            }
        }
        return super.getEmptyHint();
    }

    /**
     * After the base handling, pops the navigator's back stack.
     */
    @Override
    protected void markDetailsShown() {
        super.markDetailsShown();
        navigator.popBackStack();
    }

    /**
     * After the base handling, disables navigation and opens the "paynow" deep link.
     */
    @Override
    protected void markTooltipPending() {
        super.markTooltipPending();
        navigator.disableNavigation();
        navigator.openDeepLink("paynow");
    }

    /**
     * Picks the secondary text by payment type. "P2M_QR" gives "city, countryCode". "JOMPAY_QR"
     * gives the biller-code label followed by the code, or the base text when the code is empty.
     * Any other type with a QR id gives a masked label built from that id. Everything else falls
     * back to the base text.
     */
    @Override
    protected String getDefaultText() {
        PaymentPreConfirmationData preConfirmationData = getPreConfirmationData();
        if (preConfirmationData != null) {
            if ("P2M_QR".equals(preConfirmationData.getPaymentType())) {
                return String.format("%s, %s", preConfirmationData.getCity(), preConfirmationData.getCountryCode());
            } else if ("JOMPAY_QR".equals(preConfirmationData.getPaymentType())) {
                if (!TextUtils.isEmpty(preConfirmationData.getBillerCode())) {
                    return String.format("%s %s", PaymentUtils.getMapValueOrDefault(viewModel.getQrScreenId(), "Lbl_SnP_ScanQR_600_JompayBillerCode", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_VALUE), preConfirmationData.getBillerCode());
                }
            } else if (!TextUtils.isEmpty(preConfirmationData.getQrId())) {
                return PaymentUtils.formatMaskedAccountLabel(getContext(), PaymentUtils.getMapValueOrDefault(viewModel.getQrScreenId(), "Txt_SnP_ScanQR_600_DuitNowQRID", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_VALUE), PaymentUtils.getMapValueOrDefault(viewModel.getQrScreenId(), "Txt_SnP_ScanQR_600_From_MaskedSymbol", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_VALUE), preConfirmationData.getQrId(), null);
            }
        }
        return super.getDefaultText();
    }

    /**
     * Pushes the summary data to the summary fragment under the "ConfirmationData" key on the
     * "paynow" stack. Error paths use this directly; navigateToSummary makes the same push for a
     * bundle that is already built.
     */
    @Override
    protected void onSummaryValueBound(PayBaseSummaryValueData data) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("ConfirmationData", data);
        navigator.pushFragment(bundle, DuitNowQRSummaryFragment.newInstance(), DuitNowQRSummaryFragment.class, "paynow");
    }

    /**
     * Returns the field set by getViewModel; it is null if called before getViewModel.
     */
    @Override
    protected PaymentViewModel2 createViewModel() {
        return viewModel;
    }

    /**
     * Creates a new view model from the injected factory on every call and stores it in the field
     * the rest of the fragment uses.
     */
    @Override
    protected CommonBaseViewModel getViewModel() {
        viewModel = viewModelFactory.create(QrPaymentViewModel.class);
        return viewModel;
    }

    /**
     * Entry point for submission; data and isRecurring are not read here. For "JOMPAY_QR", review
     * values are first copied into pre-confirmation data with a null request, so validateBiller
     * receives the current ref_1 and ref_2. Every other type goes straight to the preprocess
     * request.
     */
    @Override
    protected void applyRecurring(PaymentRecurringSelectionData data, boolean isRecurring) {
        PaymentPreConfirmationData preConfirmationData = getPreConfirmationData();
        if (preConfirmationData != null && "JOMPAY_QR".equals(preConfirmationData.getPaymentType())) {
            applyReviewItemsToRequest(null);
            viewModel.validateBiller(preConfirmationData.getSourceAccountId(), preConfirmationData.getQrId(), preConfirmationData.getReference1(), String.valueOf(preConfirmationData.getTransactionAmount()), preConfirmationData.getReference2());
            // An observer is registered each time this branch runs, with this fragment as owner.
            // Each response it receives goes to onValidateBiller with the pre-confirmation data
            // captured here.
            viewModel.getBillerValidationEvent().observe(this, (response) -> {
                onValidateBiller(preConfirmationData, response);
            });
        } else {
            sendPreProcessRequest();
        }

    }

    /**
     * Null without pre-confirmation data; otherwise the config is chosen by payment type and the
     * instant-transfer flag.
     */
    @Override
    protected PaymentsRuleConfig getRuleConfig() {
        PaymentPreConfirmationData preConfirmationData = getPreConfirmationData();
        if (preConfirmationData != null) {
            return viewModel.getConfig(preConfirmationData.getPaymentType(), preConfirmationData.isInstantTransfer());
        }
        return null;
    }

    /**
     * Registers the view-model and confirmation observers after the base class's own setup.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        observeViewModel();
        observeConfirmation();
    }

    /**
     * Reads the payee and primary-account parcels after the base class inflates the view. Both
     * stay null when argumentsBundle is null, and the balance text is then empty.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        if (argumentsBundle != null) {
            payeeAccountItem = argumentsBundle.getParcelable("payeeDescAccItem");
            primaryAccountData = argumentsBundle.getParcelable("primaryaccountdata");
        }

        if (view != null) {
            balanceView = view.findViewById(R.id.txt_account_balance);
        }
        return view;
    }

    protected void navigateToSummary(Bundle bundle) {
        navigator.pushFragment(bundle, DuitNowQRSummaryFragment.newInstance(), DuitNowQRSummaryFragment.class, "paynow");
    }

    /**
     * Builds a masked label from the pre-confirmation account title, the formatted payment account
     * number from getPaymentData, and the account number and type. The base title is used when
     * there is no pre-confirmation data.
     */
    @Override
    protected String getHeaderTitle() {
        PaymentPreConfirmationData preConfirmationData = getPreConfirmationData();
        if (preConfirmationData != null) {
            return PaymentUtils.formatMaskedAccountLabel(getActivity(), preConfirmationData.getAccountTitle(), PaymentUtils.formatAccountNumber(getPaymentData().getPaymentAccountNumber()), preConfirmationData.getAccountNumber(), preConfirmationData.getAccountType());
        }
        return super.getHeaderTitle();
    }

    /**
     * Turns a confirmation into summary data: memo from the transaction reference id, a fixed
     * payment type, the payment timing text in the payee name slot, and the recurring frequency as
     * status text when present. The reference id is first set to the display-date label plus
     * today's date in the app language, using US English when that language is empty. It is then
     * overwritten with the formatted selectedDate, so only the latter reaches the summary. A null
     * response sends an error summary instead.
     */
    private void onPaymentConfirmation(PaymentConfirmationResponse response) {
        Bundle bundle = new Bundle();
        if (response != null) {
            String displayLanguage = (CMUtils.getAppSelectedLangLocale(getContext()).getLanguage());
            PayBaseSummaryValueData summaryValueData = new PayBaseSummaryValueData();
            summaryValueData.setMemo(response.getTransactionReferenceId());
            summaryValueData.setPaymentType(1);
            String dateText = PaymentUtils.getMapValueOrDefault(viewModel.getQrScreenId(), "Display_Date", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_VALUE);
            String dateFormat = getString(R.string.confirm_review_date_format);
            DateUtils dateUtils = new DateUtils();
            if (TextUtils.isEmpty(displayLanguage)) {
                displayLanguage = Locale.US.getLanguage();
            }
            String formattedDate = dateUtils.getCurrentDate(dateFormat, new Locale(displayLanguage));
            summaryValueData.setReferenceId(String.format("%s%s", dateText, formattedDate));
            summaryValueData.setPayeeName(viewModel.getPaymentTimingType(selectedDate, getRecurringSelection()));

            if (getRecurringSelection() != null) {
                summaryValueData.setStatusText(getRecurringSelection().getFrequency());
            }
            PaymentPreConfirmationData preConfirmationData = getPreConfirmationData();
            // Stores the trimmed text of the message field, even though onReviewStart hides that
            // field's container.
            preConfirmationData.setMessage(((EditText) binding.rlParentMessage.findViewById(R.id.in_message)).getText().toString().trim());
            preConfirmationData.setDisplayText(getDefaultText());
            summaryValueData.setPreConfirmation(preConfirmationData);
            summaryValueData.setReferenceId(formatCalendarDate(selectedDate));
            bundle.putParcelable("ConfirmationData", summaryValueData);
        } else {
            bundle.putParcelable("ConfirmationData", buildErrorSummary(null));
        }
        navigateToSummary(bundle);
    }

    /**
     * Continues the chain: the control flow id from the FX response starts the QR payment, whose
     * result comes back through the confirmation event. A null response shows an error sheet and
     * stops there.
     */
    private void onFxRateReceived(FxResponse response) {
        if (response != null) {
            viewModel.requestQrPayment(response.getControlFlowId());
        } else {
            PaymentUtils.showSslErrorSheet(getContext(), "something_wrong");
        }
    }

    private void onGeneralError(ApplicationException exception) {
        errorHandler.handleError(getActivity(), buildErrorModule(exception), false);
    }

    /**
     * Three error codes keep the user on this screen through the error handler. Any other code, or
     * no code at all, moves to the summary screen with an error summary. Nothing happens without a
     * context.
     */
    private void onPaymentError(ApplicationException exception) {
        if (getContext() != null) {
            String errorCode = PaymentUtils.getErrorCode(exception);
            if (!TextUtils.isEmpty(errorCode)) {
                switch (errorCode) {
                    case "postNoDebitAccount":
                    case "exceededAvailableCreditLimit":
                    case "invalidAccountStatus":
                        errorHandler.handleError(getContext(), buildErrorModule(exception), false);
                        break;
                    default:
                        onSummaryValueBound(buildErrorSummary(exception));
                        break;
                }
            } else {
                onSummaryValueBound(buildErrorSummary(exception));
            }
        }
    }

    private void showAppError(ApplicationException exception) {
        if (getContext() != null) {
            errorHandler.handleError(getContext(), buildErrorModule(exception), false);
        }
    }

    private void observeConfirmation() {
        viewModel.getConfirmationEvent().observe(this, (this::onPaymentConfirmation));
    }

    /**
     * Opens the dialog only when the field has a non-empty selection list. This also applies to
     * the purpose field, whose options themselves come from content.
     */
    private void onSelectionClick(FormField item, CitiConfirmReviewItemWidget selectionListener, List reviewItems, View v) {
        if (item.getSelectionList() != null && !item.getSelectionList().isEmpty()) {
            showSelectionDialog(selectionListener, item, reviewItems);
        }
    }

    /**
     * Widget callback for changed values, and only mandatory fields affect the button. Empty text
     * disables it at once; non-empty text reruns the full check, because another mandatory field
     * may still be empty.
     */
    private void onSelectionChanged(FormField item, String selectedData) {
        if (item.isMandatory()) {
            if (!TextUtils.isEmpty(selectedData)) {
                updatePayButtonState();
            } else {
                binding.paynowPayButton.setEnabled(false);
            }
        }
    }

    /**
     * Filter for the bus subscription; only events with code 225 pass.
     */
    private static boolean isErrorCode225(BusEvent event) throws Throwable {
        return event.getCode() == 225;
    }

    /**
     * Logs only the throwable's message.
     */
    private static void logError(Throwable throwable) throws Throwable {
        Logger.error(throwable.getMessage());
    }

    /**
     * Shows the generic error summary whatever the event contains.
     */
    private void onPaymentEventWithoutResult(BusEvent event) throws Throwable {
        onSummaryValueBound(buildErrorSummary(null));
    }
}
