/*
 * Shows the result screen after a payment is submitted. It reads the confirmation data from the
 * fragment arguments, waits for the content texts from the payment view model, and then chooses a
 * success, pending or failure view from the confirmation status. One binding holds two layouts: a
 * legacy one filled through generated binding fields, and a refresh one whose rows are found by id
 * or, when the rule list sets a display order, built at run time and appended in that order.
 * Subclasses supply most row values and visibilities through protected hooks, whose base versions
 * return empty text or hide the row. onCreateView must inflate, read the arguments and bind every
 * view before any observer fires, because each show method reads the fields those steps fill. The
 * class also handles PDF download, sharing, contact-link spans with a pressed colour,
 * accessibility descriptions and analytics for each outcome.
 */
package com.renvetro.mobile.payment.pay.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.Observer;

import app.mfa.MfaPresenter;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.common.error.ModuleException;
import com.renvetro.mobile.framework.network.model.ErrorResponse;
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.framework.ui.kotlin.ChipView;
import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.framework.ui.views.CitiConfirmationView;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoaderDialog;
import com.renvetro.mobile.framework.ui.views.span.CustomTypeFaceClickableSpan;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.databinding.FragmentPaybaseSummeryBinding;
import com.renvetro.mobile.payment.errorhandler.PaymentErrorContent;
import com.renvetro.mobile.payment.errorhandler.PaymentErrorHandlerHelper;
import com.renvetro.mobile.payment.pay.data.model.PayBaseSummaryValueData;
import com.renvetro.mobile.payment.pay.data.model.PaymentDataState;
import com.renvetro.mobile.payment.pay.data.model.PaySummaryLabels;
import app.billpay.messages.BillPayStatus;
import com.renvetro.mobile.payment.pay.data.model.PaymentPreConfirmationData;
import com.renvetro.mobile.payment.pay.view.ui.CitiRefreshAccountFieldLayout;
import com.renvetro.mobile.payment.pay.view.ui.CitiRefreshFieldLayout;
import com.renvetro.mobile.payment.pay.view.ui.CitiRefreshSaveToPayeeFieldLayout;
import com.renvetro.mobile.payment.mivedex.data.MiveDexTemplate;
import com.renvetro.mobile.payment.mivedex.data.ShareTransactionContentData;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.renvetro.mobile.framework.common.error.BaseException;
import com.renvetro.mobile.payment.mivedex.view.fragment.MiveDexSliderFragment;
import com.renvetro.mobile.pt3.PDFViewActivity;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseFragment;
import com.ralvirio.mobile.domain_common.common.model.payment.CMPDFDownloadResponse;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import com.ralvirio.mobile.domain_common.common.utils.CitiStatusBarUtil;
import com.ralvirio.mobile.domain_common.common.utils.CommonErrorHandler;
import com.ralvirio.mobile.domain_common.common.utils.DateUtils;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.ralvirio.mobile.domain_common.common.utils.UIUtils;

import constants.PaymentConstants;

import events.BusEvent;
import events.EventBus;

import navigation2.DashboardView;

import app.payment.qr.ErrorDialogHandler;
import app.payment.qr.PaymentUtils;
import app.payment.qr.PaymentAnalytics;

import rules.RulesManager;

import sharing.ContextHolder;

import app.bridge.StorageSession;

import statuscontent.PaymentStatusContent;

import app.payment.viewmodel.PaymentConfirmViewModel;

import app.analytics2.AnalyticsTracker;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Subclasses must return the confirm view model from getPaymentViewModel and supply navigateBack.
 * The inherited viewModel field is cast to the same confirm view model type all through this
 * class, so it must hold an instance of that type or the casts throw.
 */
public abstract class PayBaseSummaryFragment<V extends CommonBaseViewModel> extends CommonBaseFragment {
    private TextView transactionDetailsView;
    private TextView transferDateLabel;
    /**
     * The refresh-layout rows from here on are either fixed rows found by id inside the refresh
     * summary layout or rows built at run time. Each field is written once while the views are
     * bound in onCreateView and read by the show methods afterwards.
     */
    protected CitiRefreshFieldLayout customerResidencyHolder;
    private TextView transferDateValue;
    protected CitiRefreshFieldLayout reasonOfPaymentHolder;
    protected TextView transactionRemark;
    private TextView transferPaynowValue;
    protected CitiRefreshFieldLayout billerServiceNameHolder;
    private TextView billTypeLabel;
    protected CitiRefreshFieldLayout billerAccountNameHolder;
    private TextView billTypeValue;
    protected CitiRefreshFieldLayout senderNameHolder;
    private TextView fromLabel;
    protected CitiRefreshFieldLayout beneficiaryNameInBankHolder;
    private TextView accountInfoValue;
    protected TextView accountBalanceValue;
    protected TextView endToEndId;
    private ChipView accountStatusChip;
    protected CitiRefreshFieldLayout tradingRateHolder;
    private TextView totalFxCurrency;
    protected CitiRefreshFieldLayout natureOfFxHolder;
    private TextView conversionRateValue;
    protected CitiRefreshFieldLayout regIdHolder;
    private TextView savedToPayeeLabel;
    protected CitiRefreshFieldLayout customerNameHolder;
    protected TextView transactionId;
    private TextView savedToPayeeValue;
    /**
     * The rows whose names start with "ordered" are built by addOrderedFields only when their code
     * is in the rule list, so each one is null otherwise. The find methods then fall back to the
     * fixed row with the matching id.
     */
    private CitiRefreshFieldLayout orderedTransferDateHolder;
    protected TextView recipientLabel;
    private TextView savePayeeErrorValue;
    private CitiRefreshFieldLayout orderedDebitAmountHolder;
    private TextView messageLabel;
    private CitiRefreshFieldLayout orderedCreditAmountHolder;
    private TextView messageValue;
    private CitiRefreshAccountFieldLayout orderedFromAccountHolder;
    private TextView pdfButton;
    private CitiRefreshAccountFieldLayout orderedToAccountHolder;
    protected TextView recipientNameValue;
    private TextView onlineSaverValue;
    private CitiRefreshFieldLayout orderedPotHolder;
    protected TextView recipientSubnameValue;
    /**
     * The contact text and the link texts, indices and phone number below are written by
     * buildRefreshContactInfo and kept between calls. A call with no status content, or with a
     * content type other than 0, 2 or 4, reuses the values of the previous call.
     */
    private String contactText;
    /**
     * Shared match-parent, wrap-content layout params given to every run-time row. They and
     * fieldContainer are set by bindLayoutParams, which must run before addOrderedFields appends
     * any row.
     */
    private LinearLayout.LayoutParams fieldLayoutParams;
    private TextView recipientAddressValue;
    private String firstLinkText;
    private LinearLayout fieldContainer;
    private String secondLinkText;
    private CitiRefreshFieldLayout orderedBeneficiaryHolder;
    private String thirdLinkText;
    private CitiRefreshFieldLayout orderedResidencyHolder;
    private TextView billReferenceLabel;
    private String phoneNumber;
    /**
     * The three link indices start at 0 and are only reassigned when their link text is non-empty,
     * so an empty link text keeps the index from an earlier call.
     */
    private int thirdLinkIndex;
    private CitiRefreshFieldLayout feesHolder;
    private CitiRefreshSaveToPayeeFieldLayout orderedSaveToPayeeHolder;
    /**
     * Result of buildRefreshContactInfo. It stays null until a contact text with a first link
     * after its first character has been processed, and otherwise keeps the last text built.
     */
    private SpannableString linkSpannable;
    protected CitiRefreshFieldLayout beneficiaryTypeHolder;
    private TextView billReferenceNumberValue;
    protected CitiRefreshFieldLayout transferTypeHolder;
    private TextView incomeTypeLabel;
    protected CitiRefreshFieldLayout pinNumberHolder;
    private TextView incomeTypeValue;
    protected CitiRefreshFieldLayout orderedBillReferenceHolder;
    /**
     * Content texts from the view model's payment data state. They are null until the content
     * observer in initViews delivers them, so any show method that reads labels must run after
     * that delivery, which is why showResult is called from that observer.
     */
    protected PaymentDataState paymentData;
    protected CitiRefreshFieldLayout billPaymentModeHolder;
    /**
     * Inflated in onCreateView. It holds the legacy views, the refresh summary layout and the
     * error includes for both flows.
     */
    protected FragmentPaybaseSummeryBinding binding;
    private int firstLinkIndex;
    private CitiRefreshFieldLayout voCodeHolder;
    protected CitiRefreshFieldLayout orderedChargeBearerHolder;
    /**
     * Payment outcome read from the ConfirmationData argument. Many getters use it and its nested
     * confirmation data without a null check, so the argument must be present with its nested data
     * for most of the screen to work.
     */
    protected PayBaseSummaryValueData confirmationData;
    protected CitiRefreshFieldLayout orderedTransferModeHolder;
    /**
     * Pending, failure, declined and restricted texts for the current payment. showResult sets it
     * before any outcome screen is drawn, and every failure and pending method reads it.
     */
    protected PaymentStatusContent statusContent;
    protected PaySummaryLabels labels;
    /**
     * Payment limit state fetched in showResult together with the status content.
     */
    protected BillPayStatus errorInfo;
    protected CitiRefreshFieldLayout orderedPaymentRefHolder;
    private LinearLayout refreshSummaryLayout;
    /**
     * Status string read in two places: showSaveDefaultAccount compares it with "error" to show
     * the error line, and showErrorContent compares it with "DEFAULT_EOT_ERROR" to choose how the
     * end-of-transaction message is formatted.
     */
    protected String saveDefaultStatus;
    protected View recipientView;
    /**
     * Currency code last written by getAmountWithCurrency. describeCurrencyForAccessibility reads
     * it, so the amount text must be built through getAmountWithCurrency before the accessibility
     * pass.
     */
    private String amountCurrency;
    private LinearLayout billRefLayout;
    private LinearLayout incomeTypeLayout;
    private CitiRefreshFieldLayout debitAmountHolder;
    /**
     * Argument flag that selects the refresh layout over the legacy one. Almost every show method
     * branches on it, and so do the PDF error handling and the analytics calls.
     */
    protected boolean isPaymentRefreshFlow;
    private View potLayout;
    private CitiRefreshFieldLayout creditAmountHolder;
    /**
     * Argument flag. When it is true, onDone pops the back stack instead of calling the subclass
     * navigateBack.
     */
    protected boolean popBackToPrevious;
    private LinearLayout subPotLayout;
    protected CitiRefreshFieldLayout beneficiaryHolder;
    /**
     * Created in initLoaderDialog only when a context exists. toggleLoading calls it without a
     * null check, so loading events require that creation to have happened.
     */
    protected CitiFullScreenLoaderDialog loaderDialog;
    private View transferLayout;
    private CitiRefreshFieldLayout feeAmountHolder;
    /**
     * Rules source for the fee decimal count and for feature flags such as bill payment and
     * end-of-transaction errors. It is also passed to the currency formatting calls.
     */
    @Inject
    RulesManager remoteConfig;
    protected CitiRefreshFieldLayout transferChargePaidByHolder;
    /**
     * Session store. onDone clears the payment session in it, and refreshDashboards sets the
     * frequent-payment refresh flag in its cache after every outcome.
     */
    @Inject
    StorageSession sessionTracker;
    protected CitiRefreshFieldLayout payeeAddressHolder;
    /**
     * Runs the code step that gates a PDF download in the refresh flow. onPdfClick starts the
     * download only from its success callback.
     */
    @Inject
    MfaPresenter downloadHandler;
    protected LinearLayout serviceTypeLayout;
    @Inject
    public CommonErrorHandler errorMessageResolver;
    protected TextView serviceTypeLabel;
    @Inject
    public ErrorDialogHandler errorPresenter;
    private TextView potLabel;
    protected TextView serviceTypeValue;
    @Inject
    public DashboardView navigator;
    protected ImageView serviceTypeImage;
    @Inject
    protected AnalyticsTracker eventTracker;
    private View transferModeLayout;
    @Inject
    protected ContextHolder logoHelper;
    private RelativeLayout billTypeLayout;
    private TextView transferModeLabel;
    @Inject
    protected PaymentErrorHandlerHelper errorHelper;
    private int secondLinkIndex;
    private CitiRefreshFieldLayout billReferenceNumberHolder;
    private TextView transferModeValue;
    /**
     * Error content taken from errorHelper on every content delivery. It is only acted on when its
     * error type is "endOfTransaction" and the feature rule is on.
     */
    private PaymentErrorContent errorContent;
    /**
     * Set by configureFeeLayout once a charge-bearer rule has filled the fee row. That method
     * never sets it back to false, so a later call keeps a true set by an earlier call.
     */
    private boolean hasFeeRule;
    private View fromLayout;
    protected CitiRefreshFieldLayout paymentTypeHolder;
    private View saveToPayeeLayout;
    protected CitiRefreshFieldLayout recipientReferenceHolder;
    private LinearLayout saveToPayeeErrorLayout;
    private TextView potValue;
    protected CitiRefreshFieldLayout paymentReferenceHolder;
    private View messageLayout;
    private TextView subPotLabel;
    protected CitiRefreshFieldLayout recipientIdHolder;
    protected TextView transferSubmittedLabel;
    private TextView subPotValue;
    protected CitiRefreshFieldLayout recipientResidencyHolder;
    /**
     * Set by onDone so that onCreateAnimation replaces the exit animation with the slide-down
     * animation.
     */
    protected boolean exitWithSlideDown = false;

    /**
     * Returns empty text when there is no declined content, so callers fall back to the failure
     * description. statusContent itself must already be set, which showResult does before any
     * failure screen is drawn.
     */
    private String getDeclinedStatusDescription() {
        if (statusContent.getDeclinedContent() != null) {
            return statusContent.getDeclinedContent().getDescription();
        }
        return "";
    }

    /**
     * Called last from bindRefreshViews. findSenderNameHolder keeps a row already built for the
     * senderName code and only otherwise takes the fixed row, so this must run after
     * addOrderedFields.
     */
    private void bindBillerFields() {
        billerServiceNameHolder = (CitiRefreshFieldLayout) binding.llRefreshPaybaseSummary.findViewById(R.id.biller_service_name_holder);
        billerAccountNameHolder = (CitiRefreshFieldLayout) binding.llRefreshPaybaseSummary.findViewById(R.id.biller_account_name_holder);
        senderNameHolder = findSenderNameHolder();
        beneficiaryNameInBankHolder = (CitiRefreshFieldLayout) binding.llRefreshPaybaseSummary.findViewById(R.id.beneficiary_name_in_bank_holder);
    }

    /**
     * Builds the refresh rows in the order the rule list gives. Each code creates a hidden row
     * with a bottom divider and appends it to fieldContainer, and a row only shows once a show
     * method fills it and sets it visible.
     */
    private void addOrderedFields() {
        // Nothing is built when the view model or its rule list is null or empty, which leaves
        // only the fixed rows of the refresh layout in use.
        if (getPaymentViewModel() != null && getPaymentViewModel().getRuleCodes() != null
                && !getPaymentViewModel().getRuleCodes().isEmpty()) {
            List<String> fieldOrder = getPaymentViewModel().getRuleCodes();
            // The run-time container is made visible before any row is appended, so appended rows
            // can appear as soon as their show methods make them visible.
            binding.llRefreshPaybaseSummary.findViewById(R.id.ll_display_field_order_refresh_layout).setVisibility(View.VISIBLE);
            // Appending in list order means the rule list alone decides the display order. For
            // example, the codes debitAmount, fromAccount, toAccount put the debit row first, the
            // account row second and the recipient row third.
            for (String field : fieldOrder) {
                // A code not in this switch falls to default and adds nothing. A repeated code
                // appends a second row, and the field then points only at the later one, so the
                // earlier row is never filled.
                switch (field) {
                    case "transferDate":
                        orderedTransferDateHolder = createFieldLayout();
                        addFieldLayout(orderedTransferDateHolder);
                        // The hide helpers find their target through the matching find method,
                        // which prefers the row just created because display order is on whenever
                        // this method runs.
                        hideTransferLayout();
                        break;
                    case "transferMode":
                        orderedTransferModeHolder = createFieldLayout();
                        addFieldLayout(orderedTransferModeHolder);
                        hideTransferModeLayout();
                        break;
                    case "transferType":
                        transferTypeHolder = createFieldLayout();
                        addFieldLayout(transferTypeHolder);
                        break;
                    case "creditAmount":
                        orderedCreditAmountHolder = createFieldLayout();
                        addFieldLayout(orderedCreditAmountHolder);
                        break;
                    case "beneficiaryResidency":
                        orderedResidencyHolder = createFieldLayout();
                        addFieldLayout(orderedResidencyHolder);
                        break;
                    case "nationalID":
                        regIdHolder = createFieldLayout();
                        addFieldLayout(regIdHolder);
                        break;
                    case "fromAccount":
                        // Account codes use the account row type. It exposes extra description
                        // views that the account info, balance, online saver, total FX and
                        // conversion rate finders read.
                        orderedFromAccountHolder = createAccountFieldLayout();
                        orderedFromAccountHolder.setAccountLayoutVisibility(true);
                        addAccountLayout(orderedFromAccountHolder);
                        hideFromLayout();
                        break;
                    case "pinNumber":
                        pinNumberHolder = createFieldLayout();
                        addFieldLayout(pinNumberHolder);
                        break;
                    case "billPaymentMode":
                        billPaymentModeHolder = createFieldLayout();
                        addFieldLayout(billPaymentModeHolder);
                        break;
                    case "pot":
                        orderedPotHolder = createFieldLayout();
                        addFieldLayout(orderedPotHolder);
                        break;
                    case "savePayee":
                        // The save-to-payee row type exposes the label, value and error views that
                        // the save-to-payee finders return instead of the fixed views.
                        orderedSaveToPayeeHolder = createSaveToPayeeFieldLayout();
                        orderedSaveToPayeeHolder.setSaveToPayeeLayoutVisibility(true);
                        addSaveToPayeeLayout(orderedSaveToPayeeHolder);
                        break;
                    case "natureOfFx":
                        natureOfFxHolder = createFieldLayout();
                        addFieldLayout(natureOfFxHolder);
                        break;
                    // findFeesHolder returns this row as the fee row, so configureFeeLayout fills
                    // the charge-bearer row when this code is present.
                    case "chargeBearer":
                        orderedChargeBearerHolder = createFieldLayout();
                        addFieldLayout(orderedChargeBearerHolder);
                        break;
                    case "customerName":
                        customerNameHolder = createFieldLayout();
                        addFieldLayout(customerNameHolder);
                        break;
                    case "senderName":
                        senderNameHolder = createFieldLayout();
                        addFieldLayout(senderNameHolder);
                        break;
                    case "beneficiaryName":
                        orderedBeneficiaryHolder = createFieldLayout();
                        addFieldLayout(orderedBeneficiaryHolder);
                        break;
                    case "beneficiaryType":
                        beneficiaryTypeHolder = createFieldLayout();
                        addFieldLayout(beneficiaryTypeHolder);
                        break;
                    case "debitAmount":
                        orderedDebitAmountHolder = createFieldLayout();
                        addFieldLayout(orderedDebitAmountHolder);
                        break;
                    // The to-account row also supplies the recipient label, name, subname and
                    // address views through the recipient finders.
                    case "toAccount":
                        orderedToAccountHolder = createAccountFieldLayout();
                        orderedToAccountHolder.setAccountLayoutVisibility(true);
                        addAccountLayout(orderedToAccountHolder);
                        hideRecipientView();
                        break;
                    // The payment reference row also serves as the message layout, label and value
                    // in the message finders, so the message text lands here when this code is
                    // present.
                    case "paymentRef":
                        orderedPaymentRefHolder = createFieldLayout();
                        addFieldLayout(orderedPaymentRefHolder);
                        hideMessageLayout();
                        break;
                    case "tradingRate":
                        tradingRateHolder = createFieldLayout();
                        addFieldLayout(tradingRateHolder);
                        break;
                    case "billReferenceNumber":
                        orderedBillReferenceHolder = createFieldLayout();
                        addFieldLayout(orderedBillReferenceHolder);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Like every find method here, it returns the run-time row when display order is on and that
     * row exists, and otherwise the fixed row by id inside the refresh layout. It is protected, so
     * a subclass can point it at another view.
     */
    protected View findSaveToPayeeLayout() {
        View view;
        if (getPaymentViewModel() != null && getPaymentViewModel().isRefreshDisplayOrderEnabled()) {
            view = orderedSaveToPayeeHolder;
            if (view != null) {
                return view;
            }
        }
        view = binding.llRefreshPaybaseSummary.findViewById(R.id.rl_parent_saved_to_payee);
        return view;
    }

    private int getCrossBorderVisibility() {
        return isCrossBorder() ? View.VISIBLE : View.GONE;
    }

    /**
     * Shows the fee row only when extended details are on and the fee is above zero. A zero or
     * negative fee leaves the row in whatever state the layout gave it.
     */
    private void showFeeAmount() {
        if (getPaymentViewModel().isExtendedDetailsEnabled()) {
            PayBaseSummaryValueData data = confirmationData;
            if (data != null && data.getConfirmationData() != null && confirmationData.getConfirmationData().getFeeAmount() > 0.0) {
                // Uses the decimal count rule when it is set and 2 when it is missing. The value
                // is passed as the decimal count to the fee formatter.
                int decimalCount = remoteConfig.getIntegerRule("AMOUNT_decimalCount") != null
                        ? remoteConfig.getIntegerRule("AMOUNT_decimalCount").intValue() : 2;
                feeAmountHolder.setVisibility(View.VISIBLE);
                feeAmountHolder.setTitleText(paymentData.getFeeAmountLabel());
                // The acc_amount format takes the currency first and the amount second, the same
                // order getAmountWithCurrency uses, so fee and amount texts share one layout.
                feeAmountHolder.setDesc1Text(String.format(getString(R.string.acc_amount),
                        confirmationData.getConfirmationData().getSourceCurrency(),
                        PaymentUtils.formatAmountForDisplay(confirmationData.getConfirmationData().getFeeAmount(), decimalCount)));
            }
        }
    }

    /**
     * The refresh flow drives the chip found by findAccountStatusChip, and the legacy flow drives
     * the chip in the binding. Nothing changes while either data object is still null. The base
     * isCurrentAccount is false, so the chip stays hidden unless a subclass reports a current
     * account.
     */
    private void showAccountStatusChip() {
        if (confirmationData != null && paymentData != null) {
            if (isPaymentRefreshFlow) {
                if (isCurrentAccount()) {
                    accountStatusChip.setVisibility(View.VISIBLE);
                    accountStatusChip.setText(paymentData.getAccountStatusText());
                } else {
                    accountStatusChip.setVisibility(View.GONE);
                }
            } else if (isCurrentAccount()) {
                binding.chipAccountGwalletStatus.setText(paymentData.getAccountStatusText());
                binding.chipAccountGwalletStatus.setVisibility(View.VISIBLE);
            } else {
                binding.chipAccountGwalletStatus.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The base isNoticeEnabled is false, so the notice only appears in subclasses that enable it
     * and have non-empty notice text. It is never hidden here. updateFieldTitles calls this at its
     * end.
     */
    private void showNotice() {
        if (isNoticeEnabled()) {
            PaymentDataState content = paymentData;
            if (content != null && !TextUtils.isEmpty(content.getNoticeText())) {
                binding.tvNotice.setText(paymentData.getNoticeText());
                binding.tvNotice.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Needs PDF enabled for this confirmation, the notice off and the rule config allowing a PDF
     * in the summary. The rule config is used without a null check, so one must exist for this
     * transaction type.
     */
    private void setupPdfButton() {
        PayBaseSummaryValueData data = confirmationData;
        if (data != null && data.getConfirmationData() != null && !confirmationData.getConfirmationData().isPdfDisabled()) {
            PaymentsRuleConfig config = getPaymentViewModel().getRuleConfig(getTransactionType(),
                    confirmationData.getConfirmationData().isNewPayee());
            if (!isNoticeEnabled() && config.isShowPDFInSummary() && paymentData != null) {
                pdfButton.setOnClickListener(view -> onPdfClick(view));
                pdfButton.setText(paymentData.getPdfButtonText());
                pdfButton.setVisibility(View.VISIBLE);
                // With the PDF button shown, the status label is pinned to the parent start and
                // its text aligned to start and centred vertically, so the label and the button
                // share the row.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) transferSubmittedLabel.getLayoutParams();
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
                transferSubmittedLabel.setLayoutParams(layoutParams);
                transferSubmittedLabel.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            }
        }
    }

    /**
     * The ordered from-account row carries its own chip. The fixed chip is used only when that row
     * was not built.
     */
    private ChipView findAccountStatusChip() {
        if (getPaymentViewModel() != null && getPaymentViewModel().isRefreshDisplayOrderEnabled()) {
            CitiRefreshFieldLayout layout = orderedFromAccountHolder;
            if (layout != null) {
                return layout.getChipAccountGwalletStatus();
            }
        }
        return (ChipView) binding.llRefreshPaybaseSummary.findViewById(R.id.chip_account_gwallet_status_refresh);
    }

    private View findTransferLayout() {
        View view;
        if (getPaymentViewModel() != null && getPaymentViewModel().isRefreshDisplayOrderEnabled()) {
            view = orderedTransferDateHolder;
            if (view != null) {
                return view;
            }
        }
        view = binding.llRefreshPaybaseSummary.findViewById(R.id.ll_transfer_layout);
        return view;
    }

    /**
     * In the ordered account row, the fifth description view holds the conversion rate and the
     * fourth holds the total FX amount, matching findTotalFxCurrencyView.
     */
    private TextView findConversionRateView() {
        if (getPaymentViewModel() != null && getPaymentViewModel().isRefreshDisplayOrderEnabled()) {
            CitiRefreshAccountFieldLayout layout = orderedFromAccountHolder;
            if (layout != null) {
                return layout.getTvDesc5();
            }
        }
        return (TextView) binding.llRefreshPaybaseSummary.findViewById(R.id.txt_conversion_rate_refresh_paybase);
    }

    private View findTransferModeLayout() {
        View view;
        if (getPaymentViewModel() != null && getPaymentViewModel().isRefreshDisplayOrderEnabled()) {
            view = orderedTransferModeHolder;
            if (view != null) {
                return view;
            }
        }
        view = binding.llRefreshPaybaseSummary.findViewById(R.id.rl_parent_transfer_mode);
        return view;
    }

    // Spells out the currency code of the amount for screen readers
    private String describeCurrencyForAccessibility(String text) {
        // amountCurrency comes from the last getAmountWithCurrency call. Only a code with the
        // separator constant on both sides is replaced, so a code at the very start or end of the
        // text is left as it is.
        if (!TextUtils.isEmpty(amountCurrency)) {
            String currencyName = PaymentUtils.getCurrencyDisplayName(amountCurrency);
            return text.replace(PaymentConstants.DefaultStrings.SEPARATOR + amountCurrency + PaymentConstants.DefaultStrings.SEPARATOR,
                    PaymentConstants.DefaultStrings.SEPARATOR + currencyName + PaymentConstants.DefaultStrings.SEPARATOR);
        }
        return text;
    }

    /**
     * Visibility is set before text. The residency and reason rows are hidden only when the nested
     * data exists with an empty value, so missing confirmation data leaves them visible.
     */
    private void updateReferenceFields() {
        recipientReferenceHolder.setVisibility(getRecipientReferenceVisibility());
        recipientResidencyHolder.setVisibility(getPayeeAddressVisibility());
        customerResidencyHolder.setVisibility(getCustomerResidencyVisibility());
        reasonOfPaymentHolder.setVisibility(getReasonOfPaymentVisibility());
        // When a subclass shows the message as a reference and makes that row visible, the payment
        // reference row gets the message, but only if the message is non-empty. Otherwise the row
        // keeps its earlier state.
        if (showsMessageAsReference() && getPaymentReferenceVisibility() == View.VISIBLE) {
            PayBaseSummaryValueData data = confirmationData;
            if (data != null && data.getConfirmationData() != null && !TextUtils.isEmpty(confirmationData.getConfirmationData().getMessage())) {
                paymentReferenceHolder.setVisibility(View.VISIBLE);
                paymentReferenceHolder.setDesc1Text(confirmationData.getConfirmationData().getMessage());
            }
        }
        PayBaseSummaryValueData data = confirmationData;
        if (data != null && data.getConfirmationData() != null && confirmationData.getConfirmationData().getRecipientReference() != null) {
            recipientReferenceHolder.setDesc1Text(confirmationData.getConfirmationData().getRecipientReference());
        }
    }

    /**
     * Returns GONE only when the nested data exists and the residency is empty. Null confirmation
     * data or null nested data give VISIBLE, and the two sibling visibility methods follow the
     * same rule.
     */
    private int getCustomerResidencyVisibility() {
        PayBaseSummaryValueData data = confirmationData;
        return data != null && data.getConfirmationData() != null
                && TextUtils.isEmpty(confirmationData.getConfirmationData().getCustomerResidency()) ? View.GONE : View.VISIBLE;
    }

    /**
     * Must run after bindOrderedFields, because the find methods only pick a run-time row if it
     * already exists. Run earlier, every field would stay tied to the fixed rows. Labels found
     * through the show label helpers also make their run-time row visible as a side effect.
     */
    private void bindRefreshViews() {
        refreshSummaryLayout = (LinearLayout) binding.getRoot().findViewById(R.id.ll_refresh_paybase_summary);
        recipientView = findRecipientView();
        billRefLayout = (LinearLayout) binding.llRefreshPaybaseSummary.findViewById(R.id.ll_parent_billRef);
        incomeTypeLayout = (LinearLayout) binding.llRefreshPaybaseSummary.findViewById(R.id.rl_parent_income_type);
        potLayout = findPotLayout();
        subPotLayout = (LinearLayout) binding.llRefreshPaybaseSummary.findViewById(R.id.rl_parent_subpot);
        transferLayout = findTransferLayout();
        billTypeLayout = (RelativeLayout) binding.llRefreshPaybaseSummary.findViewById(R.id.rl_bill_type);
        fromLayout = findFromLayout();
        saveToPayeeLayout = findSaveToPayeeLayout();
        messageLayout = findMessageLayout();
        serviceTypeLayout = (LinearLayout) binding.llRefreshPaybaseSummary.findViewById(R.id.ll_service_type);
        transferModeLayout = findTransferModeLayout();
        transferSubmittedLabel = (TextView) binding.llRefreshPaybaseSummary.findViewById(R.id.tv_transfer_submitted_lbl);
        transactionDetailsView = (TextView) binding.llRefreshPaybaseSummary.findViewById(R.id.tv_transaction_details);
        transactionRemark = (TextView) binding.llRefreshPaybaseSummary.findViewById(R.id.tv_transaction_remark);
        endToEndId = (TextView) binding.llRefreshPaybaseSummary.findViewById(R.id.tv_end_to_endId);
        transactionId = (TextView) binding.llRefreshPaybaseSummary.findViewById(R.id.tv_transaction_id);
        recipientLabel = findRecipientLabelView();
        recipientNameValue = findRecipientNameView();
        recipientSubnameValue = findRecipientSubnameView();
        recipientAddressValue = findRecipientAddressView();
        billReferenceLabel = (TextView) binding.llRefreshPaybaseSummary.findViewById(R.id.txt_bill_reference);
        billReferenceNumberValue = (TextView) binding.llRefreshPaybaseSummary.findViewById(R.id.txt_bill_reference_number);
        incomeTypeLabel = (TextView) binding.llRefreshPaybaseSummary.findViewById(R.id.txt_income_type);
        incomeTypeValue = (TextView) binding.llRefreshPaybaseSummary.findViewById(R.id.txt_income_type_details);
        potLabel = findPotLabelView();
        potValue = findPotValueView();
        subPotLabel = (TextView) binding.llRefreshPaybaseSummary.findViewById(R.id.txt_subpot);
        subPotValue = (TextView) binding.llRefreshPaybaseSummary.findViewById(R.id.txt_subpot_details);
        transferDateLabel = findTransferDateLabelView();
        transferDateValue = findTransferDateValueView();
        transferPaynowValue = findTransferPaynowView();
        billTypeLabel = (TextView) binding.llRefreshPaybaseSummary.findViewById(R.id.txt_bill_type_lbl);
        billTypeValue = (TextView) binding.llRefreshPaybaseSummary.findViewById(R.id.txt_bill_type_value);
        fromLabel = findFromLabelView();
        accountInfoValue = findAccountInfoView();
        accountStatusChip = findAccountStatusChip();
        totalFxCurrency = findTotalFxCurrencyView();
        conversionRateValue = findConversionRateView();
        savedToPayeeLabel = findSavedToPayeeLabelView();
        savedToPayeeValue = findSavedToPayeeValueView();
        saveToPayeeErrorLayout = findSaveToPayeeErrorLayout();
        savePayeeErrorValue = findSavePayeeErrorView();
        messageLabel = findMessageLabelView();
        messageValue = findMessageValueView();
        serviceTypeLabel = (TextView) binding.llRefreshPaybaseSummary.findViewById(R.id.txt_service_type_lbl);
        serviceTypeValue = (TextView) binding.llRefreshPaybaseSummary.findViewById(R.id.txt_service_type_value);
        serviceTypeImage = (ImageView) binding.llRefreshPaybaseSummary.findViewById(R.id.iv_service_type_value);
        pdfButton = (TextView) binding.llRefreshPaybaseSummary.findViewById(R.id.tv_pdf);
        voCodeHolder = (CitiRefreshFieldLayout) binding.llRefreshPaybaseSummary.findViewById(R.id.vo_code_holder);
        feesHolder = findFeesHolder();
        billReferenceNumberHolder = findBillReferenceNumberHolder();
        debitAmountHolder = findDebitAmountHolder();
        creditAmountHolder = findCreditAmountHolder();
        beneficiaryHolder = findBeneficiaryHolder();
        feeAmountHolder = (CitiRefreshFieldLayout) binding.llRefreshPaybaseSummary.findViewById(R.id.fee_amount_holder);
        onlineSaverValue = findOnlineSaverView();
        transferModeLabel = findTransferModeLabelView();
        transferModeValue = findTransferModeValueView();
        transferChargePaidByHolder = (CitiRefreshFieldLayout) binding.llRefreshPaybaseSummary.findViewById(R.id.transfer_charge_paidby_holder);
        payeeAddressHolder = (CitiRefreshFieldLayout) binding.llRefreshPaybaseSummary.findViewById(R.id.payee_address_holder);
        accountBalanceValue = findAccountBalanceView();
        // bindFieldLayouts and bindBillerFields run last. The residency and sender name lookups
        // inside them also prefer run-time rows, so they need the same ordering as the finders
        // above.
        bindFieldLayouts();
        bindBillerFields();
    }

    /**
     * Observer target for the pin number. pinNumberHolder is only assigned in addOrderedFields, so
     * without a pinNumber code this does nothing. An empty pin hides the row, and a null
     * paymentData gives the EMPTY_LABEL constant as the title.
     */
    private void showPinNumber(String pin) {
        if (pinNumberHolder != null) {
            if (!TextUtils.isEmpty(pin)) {
                pinNumberHolder.setVisibility(View.VISIBLE);
                pinNumberHolder.setBottomDividerVisibility(true);
                CitiRefreshFieldLayout layout = pinNumberHolder;
                PaymentDataState content = paymentData;
                layout.setTitleText(content != null ? content.getPinNumberLabel() : PaymentConstants.DefaultStrings.EMPTY_LABEL);
                pinNumberHolder.setDesc1Text(pin);
            } else {
                pinNumberHolder.setVisibility(View.GONE);
            }
        }
    }

    /**
     * This and the other show label helpers make their run-time row visible while returning its
     * title view. Finding the label therefore also reveals the row in the refresh flow.
     */
    private TextView showRecipientLabel() {
        orderedToAccountHolder.setVisibility(View.VISIBLE);
        return orderedToAccountHolder.getTvTitle();
    }

    /**
     * Status 4 selects the declined texts and contact content in both failure screens. Null data
     * or any other status selects the failure texts.
     */
    private boolean isDeclined(PayBaseSummaryValueData data) {
        return data != null && data.getStatus() == 4;
    }

    /**
     * Each of the three rows is shown only when its value is non-empty. The label goes into the
     * first description and the value into the second. Rows are never hidden here, so they keep
     * their layout state when the value is empty.
     */
    private void showTaxIdentifiers() {
        if (getPaymentViewModel().isExtendedDetailsEnabled()) {
            PaymentDataState.ConfirmInfo labels = getTaxIdLabels();
            PaymentPreConfirmationData.PaymentRefreshData refreshData = getPaymentRefreshData();
            if (labels != null && refreshData != null) {
                CitiRefreshFieldLayout innHolder = (CitiRefreshFieldLayout) binding.llRefreshPaybaseSummary.findViewById(R.id.inn_holder);
                CitiRefreshFieldLayout kppHolder = (CitiRefreshFieldLayout) binding.llRefreshPaybaseSummary.findViewById(R.id.kpp_holder);
                CitiRefreshFieldLayout uipHolder = (CitiRefreshFieldLayout) binding.llRefreshPaybaseSummary.findViewById(R.id.uip_holder);
                if (!TextUtils.isEmpty(refreshData.getInn())) {
                    innHolder.setDesc1Text(labels.getInnLabel());
                    innHolder.setDesc2Text(refreshData.getInn());
                    innHolder.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(refreshData.getKpp())) {
                    kppHolder.setDesc1Text(labels.getKppLabel());
                    kppHolder.setDesc2Text(refreshData.getKpp());
                    kppHolder.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(refreshData.getUip())) {
                    uipHolder.setDesc1Text(labels.getUipLabel());
                    uipHolder.setDesc2Text(refreshData.getUip());
                    uipHolder.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Returns empty text when any level is missing, so the share template never receives null for
     * the reference.
     */
    private String getTransactionReference() {
        if (getConfirmationInfoData() != null && getConfirmationInfoData().getConfirmationData() != null
                && getConfirmationInfoData().getConfirmationData().getTransactionReference() != null) {
            return getConfirmationInfoData().getConfirmationData().getTransactionReference();
        }
        return "";
    }

    /**
     * Returns null without confirmation data, which makes showTaxIdentifiers skip all three rows.
     */
    private PaymentPreConfirmationData.PaymentRefreshData getPaymentRefreshData() {
        PayBaseSummaryValueData data = confirmationData;
        if (data != null && data.getConfirmationData() != null) {
            return confirmationData.getConfirmationData().getRefreshData();
        }
        return null;
    }

    /**
     * Hides the debit row when source and target currency are equal. TextUtils.equals treats two
     * nulls as equal, so two missing currencies also hide it. Missing confirmation data keeps the
     * row visible.
     */
    private int getDebitAmountVisibility() {
        PayBaseSummaryValueData data = confirmationData;
        if (data != null && data.getConfirmationData() != null
                && TextUtils.equals(confirmationData.getConfirmationData().getSourceCurrency(),
                confirmationData.getConfirmationData().getTargetCurrency())) {
            return View.GONE;
        }
        return View.VISIBLE;
    }

    private TextView findTotalFxCurrencyView() {
        if (getPaymentViewModel() != null && getPaymentViewModel().isRefreshDisplayOrderEnabled()) {
            CitiRefreshAccountFieldLayout layout = orderedFromAccountHolder;
            if (layout != null) {
                return layout.getTvDesc4();
            }
        }
        return (TextView) binding.llRefreshPaybaseSummary.findViewById(R.id.txt_total_fx_currency_refresh_paybase);
    }

    /**
     * Refresh version of showBillType. Only a non-empty bill type shows the row, and any other
     * case hides it.
     */
    private void showRefreshBillType() {
        PayBaseSummaryValueData data = confirmationData;
        if (data != null && !TextUtils.isEmpty(data.getBillType())) {
            billTypeValue.setText(confirmationData.getBillType());
            billTypeLayout.setVisibility(View.VISIBLE);
        } else {
            billTypeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Reads confirmationData without a null check. Its only caller, showSuccessSummary, runs after
     * showResult has checked that the data exists.
     */
    private int getTransactionRemarkVisibility() {
        return TextUtils.isEmpty(confirmationData.getReferenceNumber()) ? View.GONE : View.VISIBLE;
    }

    /**
     * True only in the refresh flow with both currencies present and equal. For example, SGD to
     * SGD gives true, while SGD to USD or SGD to an empty currency gives false. In the legacy flow
     * it is always false, so callers there go by the cross-currency flag alone.
     */
    private boolean isSameCurrency() {
        if (isPaymentRefreshFlow) {
            PayBaseSummaryValueData data = confirmationData;
            if (data != null && data.getConfirmationData() != null
                    && !TextUtils.isEmpty(confirmationData.getConfirmationData().getSourceCurrency())
                    && !TextUtils.isEmpty(confirmationData.getConfirmationData().getTargetCurrency())) {
                return TextUtils.equals(confirmationData.getConfirmationData().getSourceCurrency(),
                        confirmationData.getConfirmationData().getTargetCurrency());
            }
        }
        return false;
    }

    /**
     * Fills the refresh status label, account, date, FX, save-to-payee and message rows.
     * onBeforeRefresh and onAfterRefresh bracket the whole update so subclasses can adjust views
     * on either side.
     */
    private void updateRefreshStatusViews() {
        onBeforeRefresh();
        PayBaseSummaryValueData data = confirmationData;
        // The accepted state, or a PENDING transaction status, gets the accepted text and the blue
        // exclamation icon. Every other case gets the submitted or timeout text from
        // getStatusMessage. The parentheses make either condition enough once the data is
        // non-null.
        if (data != null
                && (data.getState() != null && confirmationData.getState().equals("transactionAccepted")
                || confirmationData.getTransactionStatus() != null && confirmationData.getTransactionStatus().equals("PENDING"))) {
            transferSubmittedLabel.setText(paymentData.getTransactionAcceptedText());
            transferSubmittedLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_blue_exclamation_big, 0, 0, 0);
        } else {
            transferSubmittedLabel.setText(getStatusMessage());
        }
        // onStatusLabelBound runs after the label text is final, so a subclass sees the chosen
        // text.
        onStatusLabelBound(transferSubmittedLabel);
        accountInfoValue.setText(getAccountInfoText());
        // Recurring future transfers build a single line in this order: recurring prefix,
        // frequency label, frequency prefix, start date, then either the until prefix with the end
        // date or the no-end text. An empty end date picks the no-end text.
        if (TextUtils.equals(confirmationData.getTransferTiming(), "FUTURE_DATE_RECURRING")) {
            String recurringPrefix = paymentData.getRecurringPrefix();
            String frequencyPrefix = paymentData.getRecurringFrequencyPrefix();
            String untilPrefix = paymentData.getRecurringUntilPrefix();
            String noEndText = paymentData.getRecurringNoEndText();
            String recurringText = getRecurringText();
            String transferDateText = !TextUtils.isEmpty(confirmationData.getEndDate())
                    ? recurringPrefix + recurringText + frequencyPrefix + getTransferDate() + untilPrefix + confirmationData.getEndDate()
                    : recurringPrefix + recurringText + frequencyPrefix + getTransferDate() + noEndText;
            transferDateValue.setText(transferDateText);
        } else {
            transferDateValue.setText(getTransferDate());
            // Bill payments parse the raw transfer date with a date-time pattern and format it
            // with the same pattern. The result replaces the text set just above.
            if (isBillPayment()) {
                DateUtils dateUtils = new DateUtils();
                String formattedDate = dateUtils.getFormattedDate("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault(),
                        dateUtils.getDateFromString(getTransferDate(), "yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()));
                transferDateValue.setText(formattedDate);
            }
        }
        // For a cross-currency payment, the FX rows get their hook visibilities only when the
        // currencies differ, and they get text in both cases. For a payment that is not
        // cross-currency, both rows are hidden.
        if (confirmationData.getConfirmationData().isCrossCurrency()) {
            if (!isSameCurrency()) {
                totalFxCurrency.setVisibility(getTotalFxVisibility());
                conversionRateValue.setVisibility(getConversionRateVisibility());
            }
            // The conversion info text replaces the computed rate when both the view model feature
            // and this confirmation's flag are on.
            if (((PaymentConfirmViewModel) viewModel).isConversionInfoEnabled() && confirmationData.isConversionInfoShown()) {
                conversionRateValue.setText(paymentData.getConversionRateInfo());
            } else {
                conversionRateValue.setText(getConversionRateValue());
            }
            totalFxCurrency.setText(getTotalFxAmount());
        } else {
            totalFxCurrency.setVisibility(View.GONE);
            conversionRateValue.setVisibility(View.GONE);
        }
        onPostShowCurrency();
        PayBaseSummaryValueData savedData = confirmationData;
        // Save-to-payee outcome: SUCCESS shows only the nickname. DUPLICATE adds the duplicate
        // text. REVIEW and PENDING add the under-review text. Every other status, null included,
        // adds an error: the list-full text for FULL, or for MAXNOOFPAYEES when isPayeeMaxReached
        // is true, and otherwise the generic failed text.
        if (savedData != null && savedData.isSavePayee()) {
            if (TextUtils.equals(confirmationData.getSavePayeeStatus(), "SUCCESS")) {
                saveToPayeeLayout.setVisibility(View.VISIBLE);
                savedToPayeeValue.setText(confirmationData.getConfirmationData().getPayeeNickname());
            } else if (TextUtils.equals(confirmationData.getSavePayeeStatus(), "DUPLICATE")) {
                saveToPayeeLayout.setVisibility(View.VISIBLE);
                savedToPayeeValue.setText(confirmationData.getConfirmationData().getPayeeNickname());
                saveToPayeeErrorLayout.setVisibility(View.VISIBLE);
                savePayeeErrorValue.setText(paymentData.getDuplicatePayeeText());
            } else if (!TextUtils.equals(confirmationData.getSavePayeeStatus(), "REVIEW")
                    && !TextUtils.equals(confirmationData.getSavePayeeStatus(), "PENDING")) {
                if (isPayeeMaxReached() && (TextUtils.equals(confirmationData.getSavePayeeStatus(), "MAXNOOFPAYEES")
                        || TextUtils.equals(confirmationData.getSavePayeeStatus(), "FULL"))) {
                    saveToPayeeLayout.setVisibility(View.VISIBLE);
                    savedToPayeeValue.setText(confirmationData.getConfirmationData().getPayeeNickname());
                    saveToPayeeErrorLayout.setVisibility(View.VISIBLE);
                    savePayeeErrorValue.setText(paymentData.getPayeeListFullText());
                } else if (TextUtils.equals(confirmationData.getSavePayeeStatus(), "FULL")) {
                    saveToPayeeLayout.setVisibility(View.VISIBLE);
                    savedToPayeeValue.setText(confirmationData.getConfirmationData().getPayeeNickname());
                    saveToPayeeErrorLayout.setVisibility(View.VISIBLE);
                    savePayeeErrorValue.setText(paymentData.getPayeeListFullText());
                } else {
                    saveToPayeeLayout.setVisibility(View.VISIBLE);
                    savedToPayeeValue.setText(confirmationData.getConfirmationData().getPayeeNickname());
                    saveToPayeeErrorLayout.setVisibility(View.VISIBLE);
                    savePayeeErrorValue.setText(paymentData.getSavePayeeFailedText());
                }
            } else {
                saveToPayeeLayout.setVisibility(View.VISIBLE);
                savedToPayeeValue.setText(confirmationData.getConfirmationData().getPayeeNickname());
                saveToPayeeErrorLayout.setVisibility(View.VISIBLE);
                savePayeeErrorValue.setText(paymentData.getPayeeUnderReviewText());
            }
        } else {
            // With no payee saved the row is hidden. showSuccessSummary later sets its visibility
            // again from getDetailsVisibility.
            saveToPayeeLayout.setVisibility(View.GONE);
        }
        PayBaseSummaryValueData messageData;
        // Shown only when the summary note rule is on, the message is non-empty, and either the
        // message rule is off or provided equals required. For example, with the rule on, required
        // true and provided false, the row is hidden.
        if (isSummaryNoteEnabled() && (messageData = confirmationData) != null
                && messageData.getConfirmationData().getMessage() != null
                && !TextUtils.isEmpty(confirmationData.getConfirmationData().getMessage())
                && (!isMessageRuleEnabled() || isMessageProvided() == isMessageRequired())) {
            messageLabel.setText(paymentData.getMessageLabel());
            messageValue.setText(confirmationData.getConfirmationData().getMessage());
            messageLayout.setVisibility(View.VISIBLE);
        } else {
            messageLayout.setVisibility(View.GONE);
        }
        // A subclass that shows the message as a reference hides this row in every case, because
        // updateReferenceFields already puts the message into the reference row.
        if (showsMessageAsReference()) {
            messageLayout.setVisibility(View.GONE);
        }
        // The bill type row depends on the conversion info flag here, just as it does in the
        // legacy updateStatusViews.
        if (((PaymentConfirmViewModel) viewModel).isConversionInfoEnabled()) {
            showRefreshBillType();
        }
        onAfterRefresh();
    }

    /**
     * The timeout text needs both the subclass flag and the PENDING_FOR_TIMEOUT status. The base
     * isStatusPendingForTimeout is false, so the base always returns the submitted text.
     */
    private String getStatusMessage() {
        if (confirmationData != null && isStatusPendingForTimeout()
                && TextUtils.equals(confirmationData.getTransactionStatus(), "PENDING_FOR_TIMEOUT")) {
            return paymentData.getPendingTimeoutText();
        }
        return paymentData.getTransferSubmittedText();
    }

    private TextView findTransferDateValueView() {
        if (getPaymentViewModel() != null && getPaymentViewModel().isRefreshDisplayOrderEnabled()) {
            CitiRefreshFieldLayout layout = orderedTransferDateHolder;
            if (layout != null) {
                return layout.getTvDesc1();
            }
        }
        return (TextView) binding.llRefreshPaybaseSummary.findViewById(R.id.txt_transfer_date);
    }

    private int getReasonOfPaymentVisibility() {
        PayBaseSummaryValueData data = confirmationData;
        return data != null && data.getConfirmationData() != null
                && TextUtils.isEmpty(confirmationData.getConfirmationData().getReasonOfPayment()) ? View.GONE : View.VISIBLE;
    }

    /**
     * Reveals the run-time transfer date row while returning its title, which is why the ternary
     * in findTransferDateLabelView calls it only when that row exists.
     */
    private TextView showTransferDateLabel() {
        orderedTransferDateHolder.setVisibility(View.VISIBLE);
        return orderedTransferDateHolder.getTvTitle();
    }

    /**
     * A null value from the loading LiveData counts as not loading.
     */
    private void toggleLoading(Boolean isLoading) {
        if (isLoading != null && isLoading) {
            loaderDialog.showLoading();
        } else {
            loaderDialog.hideLoading();
        }
    }

    private View findRecipientView() {
        View view;
        if (getPaymentViewModel() != null && getPaymentViewModel().isRefreshDisplayOrderEnabled()) {
            view = orderedToAccountHolder;
            if (view != null) {
                return view;
            }
        }
        view = binding.llRefreshPaybaseSummary.findViewById(R.id.ll_receipient);
        return view;
    }

    /**
     * Calls showTransferDateLabel when display order is on and the row exists, so the row becomes
     * visible as part of the lookup.
     */
    private TextView findTransferDateLabelView() {
        return getPaymentViewModel() != null && getPaymentViewModel().isRefreshDisplayOrderEnabled() && orderedTransferDateHolder != null
                ? showTransferDateLabel()
                : (TextView) binding.llRefreshPaybaseSummary.findViewById(R.id.txt_transfer_date_lbl);
    }

    /**
     * Swaps the short cross-border view set up by addCrossBorderLayout for the full details and
     * hides the show-more control.
     */
    private void showCollapsedDetails(Boolean showMore) {
        binding.showlessContainer.setVisibility(View.GONE);
        binding.showmoreControl.setVisibility(View.GONE);
        binding.showmorecontainter.setVisibility(View.VISIBLE);
    }

    private TextView findAccountInfoView() {
        if (getPaymentViewModel() != null && getPaymentViewModel().isRefreshDisplayOrderEnabled()) {
            CitiRefreshFieldLayout layout = orderedFromAccountHolder;
            if (layout != null) {
                return layout.getTvDesc1();
            }
        }
        return (TextView) binding.llRefreshPaybaseSummary.findViewById(R.id.txt_account_info);
    }

    private TextView findTransferModeValueView() {
        if (getPaymentViewModel() != null && getPaymentViewModel().isRefreshDisplayOrderEnabled()) {
            CitiRefreshFieldLayout layout = orderedTransferModeHolder;
            if (layout != null) {
                return layout.getTvDesc1();
            }
        }
        return (TextView) binding.llRefreshPaybaseSummary.findViewById(R.id.txt_transfer_mode_details);
    }

    /**
     * Puts the nested confirmation data into the view model before anything else reads it.
     * onCreateView calls it straight after reading the argument.
     */
    private void initSummaryState() {
        PayBaseSummaryValueData data = confirmationData;
        if (data != null && data.getConfirmationData() != null) {
            getPaymentViewModel().setPreConfirmationData(confirmationData.getConfirmationData());
        }
    }

    private TextView findRecipientAddressView() {
        if (getPaymentViewModel() != null && getPaymentViewModel().isRefreshDisplayOrderEnabled()) {
            CitiRefreshAccountFieldLayout layout = orderedToAccountHolder;
            if (layout != null) {
                return layout.getTvRecipientAddress();
            }
        }
        return (TextView) binding.llRefreshPaybaseSummary.findViewById(R.id.txt_recepient_address);
    }

    private TextView findFromLabelView() {
        return getPaymentViewModel() != null && getPaymentViewModel().isRefreshDisplayOrderEnabled() && orderedFromAccountHolder != null
                ? showFromLabel()
                : (TextView) binding.llRefreshPaybaseSummary.findViewById(R.id.txt_from);
    }

    private TextView showTransferModeLabel() {
        orderedTransferModeHolder.setVisibility(View.VISIBLE);
        return orderedTransferModeHolder.getTvTitle();
    }

    /**
     * A response with empty PDF content, or a null paymentData, does nothing. Only a null response
     * raises a dialog, and only in the refresh flow.
     */
    private void onPdfDownloaded(CMPDFDownloadResponse response) {
        if (response != null) {
            String pdfBinary = response.getPdfBinary();
            if (!TextUtils.isEmpty(pdfBinary)) {
                PaymentDataState content = paymentData;
                if (content != null) {
                    openPdfViewer(content.getPdfHeader(), paymentData.getPdfSaveText(), pdfBinary, response.getPdfFileName());
                }
            }
        } else if (isPaymentRefreshFlow) {
            errorPresenter.handleError(getContext(), new ModuleException("101"), true);
        }
    }

    /**
     * Reveals the run-time from-account row while returning its title view.
     */
    private TextView showFromLabel() {
        orderedFromAccountHolder.setVisibility(View.VISIBLE);
        return orderedFromAccountHolder.getTvTitle();
    }

    private TextView findRecipientLabelView() {
        return getPaymentViewModel() != null && getPaymentViewModel().isRefreshDisplayOrderEnabled() && orderedToAccountHolder != null
                ? showRecipientLabel()
                : (TextView) binding.llRefreshPaybaseSummary.findViewById(R.id.txt_recepient_lbl);
    }

    private TextView findTransferModeLabelView() {
        return getPaymentViewModel() != null && getPaymentViewModel().isRefreshDisplayOrderEnabled() && orderedTransferModeHolder != null
                ? showTransferModeLabel()
                : (TextView) binding.llRefreshPaybaseSummary.findViewById(R.id.txt_transfer_mode_lbl);
    }

    /**
     * Errors from the view model's application error stream are shown only in the refresh flow.
     * The legacy flow ignores them.
     */
    private void onPdfError(ApplicationException exception) {
        if (isPaymentRefreshFlow) {
            errorPresenter.handleError(getContext(), exception, true);
        }
    }

    /**
     * Observer for the trading rate. The row shows only when the view model accepts the rate, the
     * payment is cross-currency and the currencies differ, and any other case hides it. An empty
     * rate is written as a single space.
     */
    private void showTradingRate(String rate) {
        if (getPaymentViewModel().isTradingRateShown(rate) && confirmationData.getConfirmationData().isCrossCurrency() && !isSameCurrency()) {
            tradingRateHolder.setVisibility(View.VISIBLE);
            CitiRefreshFieldLayout layout = tradingRateHolder;
            PaymentDataState content = paymentData;
            layout.setTitleText(content != null ? content.getTradingRateLabel() : PaymentConstants.DefaultStrings.EMPTY_LABEL);
            tradingRateHolder.setDesc1Text(TextUtils.isEmpty(rate) ? " " : rate);
        } else {
            tradingRateHolder.setVisibility(View.GONE);
        }
    }

    /**
     * The refresh flow logs the tap. When that flow also needs the code step for PDFs, downloadPdf
     * runs only from the success callback of sendCode, the error callback shows the error, and
     * cancelling does nothing. Otherwise the download starts at once. The result arrives through
     * the observers registered in initViews.
     */
    private void onPdfClick(View view) {
        if (isPaymentRefreshFlow) {
            eventTracker.trackClick("pdf_button_summary_click");
        }
        if (isPaymentRefreshFlow && ((PaymentConfirmViewModel) viewModel).isTranPdfMfaEligible()) {
            downloadHandler.sendCode("downloadPdf",
                    () -> ((PaymentConfirmViewModel) viewModel).downloadPdf(confirmationData),
                    error -> errorPresenter.handleError(getContext(), (BaseException) error, true),
                    () -> { });
        } else {
            ((PaymentConfirmViewModel) viewModel).downloadPdf(confirmationData);
        }
    }

    private TextView findTransferPaynowView() {
        if (getPaymentViewModel() != null && getPaymentViewModel().isRefreshDisplayOrderEnabled()) {
            CitiRefreshFieldLayout layout = orderedTransferDateHolder;
            if (layout != null) {
                return layout.getTvDesc2();
            }
        }
        return (TextView) binding.llRefreshPaybaseSummary.findViewById(R.id.txt_transfer_paynow);
    }

    private LinearLayout findSaveToPayeeErrorLayout() {
        if (getPaymentViewModel() != null && getPaymentViewModel().isRefreshDisplayOrderEnabled()) {
            CitiRefreshSaveToPayeeFieldLayout layout = orderedSaveToPayeeHolder;
            if (layout != null) {
                return layout.getLayoutSaveToPayeeError();
            }
        }
        return (LinearLayout) binding.llRefreshPaybaseSummary.findViewById(R.id.llSavePayeeError);
    }

    /**
     * Hands the base64 PDF, its file name, the header and the save text to the viewer activity as
     * intent extras, together with the flow flag.
     */
    private void openPdfViewer(String header, String pdfSave, String base64, String fileName) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromPaymentRefreshFlow", isPaymentRefreshFlow);
        bundle.putString("header", header);
        bundle.putString("pdfSave", pdfSave);
        bundle.putString("base64", base64);
        bundle.putString("fileName", fileName);
        startActivity(new Intent(getContext(), PDFViewActivity.class).putExtras(bundle));
    }

    /**
     * Acts only with accessibility on. The whole layout gets the description, the image, status,
     * description and contact views become focusable, and a hidden share text is taken out of the
     * accessibility tree.
     */
    private void setErrorAccessibility(String description) {
        if (mAccessibilityManager.isAccessibilityEnabled()) {
            binding.parentLayout.setContentDescription(description);
            View errorInclude = binding.errorInclude;
            int transactionErrorImg = R.id.transactionErrorImg;
            errorInclude.findViewById(transactionErrorImg).setFocusable(true);
            binding.errorInclude.findViewById(R.id.paymentStatus).setFocusable(true);
            binding.errorInclude.findViewById(R.id.paymentStatusDesc).setFocusable(true);
            binding.errorInclude.findViewById(R.id.contactInfo).setFocusable(true);
            // The error image gets its own description only when the content carries accessibility
            // texts.
            if (paymentData.getAccessibility() != null) {
                binding.getRoot().findViewById(transactionErrorImg)
                        .setContentDescription(paymentData.getAccessibility().getErrorImageDescription());
            }
            if (binding.txtShare.getVisibility() == View.GONE) {
                binding.txtShare.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            }
        }
    }

    /**
     * Every run-time row starts hidden with a bottom divider, so a show method must set it
     * visible. The generic return type gives each factory its own row type back.
     */
    private <T extends CitiRefreshFieldLayout> T prepareFieldLayout(T layout) {
        layout.setBottomDividerVisibility(true);
        layout.setVisibility(View.GONE);
        return layout;
    }

    private TextView findRecipientSubnameView() {
        if (getPaymentViewModel() != null && getPaymentViewModel().isRefreshDisplayOrderEnabled()) {
            CitiRefreshFieldLayout layout = orderedToAccountHolder;
            if (layout != null) {
                return layout.getTvDesc2();
            }
        }
        return (TextView) binding.llRefreshPaybaseSummary.findViewById(R.id.txt_recepient_subname);
    }

    /**
     * Writes spoken descriptions on the legacy binding views only. Masked account texts become the
     * account template, currency codes become currency names, and '>' characters are removed from
     * the share text.
     */
    private void setSuccessAccessibility() {
        if (mAccessibilityManager.isAccessibilityEnabled() && paymentData.getAccessibility() != null) {
            binding.parentLayout.setContentDescription(paymentData.getAccessibility().getSuccessDescription());
            binding.confirmationView.setFocusable(true);
            // The currency replacement depends on amountCurrency, which the getAmountWithCurrency
            // call inside setConfirmationTitle filled earlier in the same success pass.
            binding.confirmationView.getTextViewTitle().setContentDescription(describeCurrencyForAccessibility(
                    maskAccountForAccessibility(binding.confirmationView.getTextViewTitle().getText().toString())));
            binding.llRecepientOrigna.setFocusable(true);
            TextView txtRecepientSubname = binding.txtRecepientSubname;
            txtRecepientSubname.setContentDescription(maskAccountForAccessibility(txtRecepientSubname.getText().toString()));
            TextView txtRecepientName = binding.txtRecepientName;
            txtRecepientName.setContentDescription(maskAccountForAccessibility(txtRecepientName.getText().toString()));
            binding.rlParentPot.setFocusable(true);
            binding.llTransferDate.setFocusable(true);
            binding.rlParentFrom.setFocusable(true);
            TextView txtAccountInfo = binding.txtAccountInfo;
            txtAccountInfo.setContentDescription(maskAccountForAccessibility(txtAccountInfo.getText().toString()));
            // Only a visible total FX row gets a description, with the source currency code
            // replaced by its display name.
            if (binding.txtTotalFxCurrency.getVisibility() == View.VISIBLE
                    && !TextUtils.isEmpty(confirmationData.getConfirmationData().getSourceCurrency())) {
                String currency = confirmationData.getConfirmationData().getSourceCurrency();
                TextView txtTotalFxCurrency = binding.txtTotalFxCurrency;
                txtTotalFxCurrency.setContentDescription(txtTotalFxCurrency.getText().toString()
                        .replace(currency, PaymentUtils.getCurrencyDisplayName(currency)));
            }
            if (binding.txtConversionRate.getVisibility() == View.VISIBLE) {
                binding.txtConversionRate.setContentDescription(PaymentUtils.joinTwoStrings(getContext(),
                        paymentData.getAccessibility().getConversionRateTemplate(), binding.txtConversionRate.getText().toString()));
            }
            binding.rlParentMessage.setFocusable(true);
            if (!TextUtils.isEmpty(paymentData.getAccessibility().getButtonRole())) {
                AccessibilityManager.addAccessInfoRoleDesc(binding.txtShare, paymentData.getAccessibility().getButtonRole());
            }
            if (binding.rlBillType.getVisibility() == View.VISIBLE) {
                binding.rlBillType.setFocusable(true);
            }
            if (binding.llParentBillRef.getVisibility() == View.VISIBLE) {
                binding.llParentBillRef.setFocusable(true);
            }
            // The share text description is rewritten only when the share view is visible and its
            // text contains '>'.
            if (binding.txtShare.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(getShareText())
                    && getShareText().contains(">")) {
                binding.txtShare.setContentDescription(getShareText().replace(">", ""));
            }
        }
    }

    /**
     * Refresh flow only. These three observers feed the rows built for the tradingRate, pinNumber
     * and billPaymentMode codes, and each show method checks or uses its row.
     */
    private void initObserver() {
        if (getPaymentViewModel() != null) {
            getPaymentViewModel().getTradingRate().observe(this, rate -> showTradingRate(rate));
            getPaymentViewModel().getPinNumber().observe(this, pin -> showPinNumber(pin));
            getPaymentViewModel().getBillPaymentMode().observe(this, mode -> showBillPaymentMode(mode));
        }
    }

    private void initViews() {
        // Every observer uses the fragment as owner, so LiveData delivers only once the fragment
        // is started, after onCreateView has bound all views. Each content delivery rebuilds the
        // labels and redraws the whole outcome.
        getPaymentViewModel().getPaymentDataState().observe(this, new Observer<PaymentDataState>() {
            @Override
            public void onChanged(PaymentDataState content) {
                labels = new PaySummaryLabels(viewModel != null ? viewModel.contentMap : null, content);
                errorContent = errorHelper.getPaymentErrorData();
                // A waiting end-of-transaction error takes priority over the normal result when
                // the rule is on. The error data is reset once it has been shown.
                if (PaymentUtils.isEndOfTransactionErrorEnabled(remoteConfig)
                        && errorContent != null
                        && TextUtils.equals(errorContent.getErrorType(), "endOfTransaction")) {
                    paymentData = content;
                    showErrorContent(errorContent);
                    errorHelper.resetPaymentErrorData();
                } else if (content != null) {
                    paymentData = content;
                    // Refresh labels go to the views found in bindRefreshViews. setupPdfButton,
                    // showTaxIdentifiers and updateFieldTitles read paymentData, so they run after
                    // it is assigned just above.
                    if (isPaymentRefreshFlow) {
                        recipientLabel.setText(content.getRecipientLabel());
                        transferDateLabel.setText(content.getTransferDateLabel());
                        fromLabel.setText(content.getFromLabel());
                        savedToPayeeLabel.setText(content.getSavedToPayeeLabel());
                        transferPaynowValue.setText(content.getTransferPaynowText());
                        incomeTypeLabel.setText(getIncomeTypeLabel());
                        potLabel.setText(getPotLabelText());
                        subPotLabel.setText(getSubPotLabelText());
                        messageLabel.setText(content.getMessageLabel());
                        billReferenceLabel.setText(content.getBillReferenceLabel());
                        billTypeLabel.setText(content.getBillTypeLabel());
                        binding.btnShare.setButtonText(getShareText());
                        binding.btnDone.setButtonText(content.getDoneButtonText());
                        transferModeLabel.setText(getTransferModeLabel());
                        setupPdfButton();
                        showTaxIdentifiers();
                        onRefreshLabelsUpdated();
                        onRefreshViewsBound();
                        updateFieldTitles();
                        onLabelsUpdated();
                        onRefreshContentUpdated();
                    } else {
                        // Legacy labels go straight to binding views, and the cross-border hook
                        // runs only for cross-border payments.
                        setHeaderAccessibility();
                        binding.headerLayout.setHeaderRightActionText(content.getDoneButtonText());
                        binding.txtRecepientLbl.setText(content.getRecipientLabel());
                        binding.txtTransferDateLbl.setText(content.getTransferDateLabel());
                        binding.txtFrom.setText(content.getFromLabel());
                        binding.txtShare.setText(getShareText());
                        binding.txtSavedToPayeeLbl.setText(content.getSavedToPayeeLabel());
                        binding.txtTransferPaynow.setText(content.getTransferPaynowText());
                        binding.txtPot.setText(getPotLabelText());
                        binding.txtSubpot.setText(getSubPotLabelText());
                        binding.txtMessageLbl.setText(content.getMessageLabel());
                        binding.txtBillReference.setText(content.getBillReferenceLabel());
                        binding.txtBillTypeLbl.setText(content.getBillTypeLabel());
                        if (isCrossBorder()) {
                            onCrossBorderLabelsUpdated();
                        }
                    }
                    // Runs after every label is set, because the outcome screens read those
                    // labels.
                    showResult();
                }
            }
        });
        // Any emission, true or false, runs tracking, screen capture and sharing in that order.
        getPaymentViewModel().getShareClicked().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean clicked) {
                trackShareClick();
                prepareShare();
                onShareCompleted();
            }
        });
        getPaymentViewModel().getShowMoreEvent().observe(this, showMore -> showCollapsedDetails(showMore));
        binding.headerLayout.setRightTextOnClickListener(view -> onDone());
        // updateSavedToPayee in the refresh flow uses saveToPayeeLayout, which bindRefreshViews
        // found earlier in onCreateView.
        if (confirmationData != null) {
            updateSavedToPayee();
        }
        binding.btnDone.setOnClickListener(view -> onDone());
        ((PaymentConfirmViewModel) viewModel).getPdfDownloadResponse().observe(this, response -> onPdfDownloaded(response));
        ((PaymentConfirmViewModel) viewModel).getApplicationError().observe(this, exception -> onPdfError(exception));
        // The cross-border layout and the loader are set up during onCreateView, before any
        // observer can deliver.
        addCrossBorderLayout();
        initLoaderDialog();
    }

    /**
     * This and the two other add helpers differ only in row type. All share fieldLayoutParams and
     * append to fieldContainer, so the order of calls is the display order.
     */
    private void addAccountLayout(CitiRefreshAccountFieldLayout layout) {
        layout.setLayoutParams(fieldLayoutParams);
        fieldContainer.addView(layout);
    }

    /**
     * Falls back through findMessageLayout, so a subclass that overrides that method also moves
     * the value lookup.
     */
    private TextView findMessageValueView() {
        if (getPaymentViewModel() != null && getPaymentViewModel().isRefreshDisplayOrderEnabled()) {
            CitiRefreshFieldLayout layout = orderedPaymentRefHolder;
            if (layout != null) {
                return layout.getTvDesc1();
            }
        }
        return (TextView) findMessageLayout().findViewById(R.id.txt_message_value);
    }

    private void navigateToPreviousScreen() {
        navigator.popBackStack();
    }

    /**
     * With accessibility on and texts present, hides the left header action from screen readers
     * and gives the right action the button role when a role text exists.
     */
    private void setHeaderAccessibility() {
        if (mAccessibilityManager.isAccessibilityEnabled() && paymentData.getAccessibility() != null) {
            binding.headerLayout.getHeaderLeftActionTextView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            if (!TextUtils.isEmpty(paymentData.getAccessibility().getButtonRole())) {
                AccessibilityManager.addAccessInfoRoleDesc(binding.headerLayout.getHeaderRightActionTextView(),
                        paymentData.getAccessibility().getButtonRole());
            }
        }
    }

    private void addFieldLayout(CitiRefreshFieldLayout layout) {
        layout.setLayoutParams(fieldLayoutParams);
        fieldContainer.addView(layout);
    }

    private TextView showMessageLabel() {
        orderedPaymentRefHolder.setVisibility(View.VISIBLE);
        return orderedPaymentRefHolder.getTvTitle();
    }

    /**
     * Applies the share rules only when the content has neither image base path. The template then
     * carries the reference, the amount, the dates, the frequency and the theme. Both objects
     * travel as parcels in the arguments of the pushed slider fragment.
     */
    private void shareTransaction() {
        ShareTransactionContentData content = ((PaymentConfirmViewModel) viewModel).getShareTransactionContent();
        MiveDexTemplate template = new MiveDexTemplate();
        ShareTransactionContentData shareContent = content != null && TextUtils.isEmpty(content.getSliderImageBasePath())
                && TextUtils.isEmpty(content.getVisualImageBasePath())
                ? ((PaymentConfirmViewModel) viewModel).applyShareRules(content) : content;
        template.setTemplateType(((PaymentConfirmViewModel) viewModel).getShareTemplateType());
        template.setTransactionReference(getTransactionReference());
        // This call also updates amountCurrency as a side effect.
        template.setAmountToDisplay(getAmountWithCurrency());
        PayBaseSummaryValueData data = confirmationData;
        template.setTransferDateText(data != null && data.getTransferDate() != null ? confirmationData.getTransferDate() : "");
        template.setUntilDateText(getRecurringEndDate());
        template.setPaymentScheduleType(getTransferTiming());
        template.setFrequencyText(getRecurringText());
        template.setLightTheme(isLightTheme());
        Bundle shareArgs = new Bundle();
        shareArgs.putParcelable("SHARE_TRANS_CONTENT_DATA", shareContent);
        shareArgs.putParcelable("SHARE_TRANS_TEMPLATE", template);
        navigator.pushFragment(shareArgs, MiveDexSliderFragment.newInstance(shareArgs), MiveDexSliderFragment.class, "payTransfer");
    }

    private void addSaveToPayeeLayout(CitiRefreshSaveToPayeeFieldLayout layout) {
        layout.setLayoutParams(fieldLayoutParams);
        fieldContainer.addView(layout);
    }

    private TextView findMessageLabelView() {
        return getPaymentViewModel() != null && getPaymentViewModel().isRefreshDisplayOrderEnabled() && orderedPaymentRefHolder != null
                ? showMessageLabel() : (TextView) findMessageLayout().findViewById(R.id.txt_message_lbl);
    }

    private TextView findRecipientNameView() {
        if (getPaymentViewModel() != null && getPaymentViewModel().isRefreshDisplayOrderEnabled()) {
            CitiRefreshFieldLayout layout = orderedToAccountHolder;
            if (layout != null) {
                return layout.getTvDesc1();
            }
        }
        return (TextView) binding.llRefreshPaybaseSummary.findViewById(R.id.txt_recepient_name);
    }

    /**
     * Clears the payment session before leaving and sets the flag that onCreateAnimation reads for
     * the slide-down exit.
     */
    private void onDone() {
        PaymentUtils.clearPaymentSession(sessionTracker);
        exitWithSlideDown = true;
        if (popBackToPrevious) {
            navigateToPreviousScreen();
        } else {
            navigateBack();
        }
        PayBaseSummaryValueData data = confirmationData;
        // After navigating away, a status 1 result with a reference and app rating support tracks
        // the Done tap. It then navigates to the post-payment action when that action is
        // non-empty.
        if (data != null && data.getConfirmationData() != null) {
            int transactionType = getTransactionType();
            boolean isNewPayee = confirmationData.getConfirmationData().isNewPayee();
            PaymentsRuleConfig config = getPaymentViewModel().getRuleConfig(transactionType, isNewPayee);
            if (confirmationData.getStatus() == 1 && confirmationData.getReferenceNumber() != null && config.isAppRatingSupported()) {
                trackDoneClick();
                String action = PaymentUtils.getPostPaymentAction(transactionType, isPostPaymentFlow());
                if (!TextUtils.isEmpty(action)) {
                    navigator.navigateTo(action, null);
                }
            }
        }
    }

    /**
     * Needs nested confirmation data. A missing rule config means no payee refresh.
     */
    private boolean isPayeeRefreshRequired() {
        PaymentsRuleConfig config = getPaymentViewModel().getRuleConfig(getTransactionType(),
                confirmationData.getConfirmationData().isNewPayee());
        if (config != null) {
            return config.isPayeeRefreshEnabled();
        }
        return false;
    }

    /**
     * Makes the link text found at start into a dial link with a bold font and theme colours,
     * using white for both states in the light theme. The span ends at start plus the link text
     * length, so link text "call us" found at 20 covers offsets 20 to 27. The dial URI puts '+'
     * before the link action.
     */
    private void applyDialLink(SpannableString text, int start, PaymentErrorContent.AppendErrorMessage.LinkItem linkItem) {
        text.setSpan(new PressableClickableSpan(
                resolveThemeColor(getContext().getTheme(), isLightTheme() ? R.attr.globalWhite : R.attr.citiActive),
                resolveThemeColor(getContext().getTheme(), isLightTheme() ? R.attr.globalWhite : R.attr.citiPressed)) {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:+" + linkItem.getLink_action())));
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                super.updateDrawState(paint);
                paint.setTypeface(ResourcesCompat.getFont(getContext(), com.renvetro.mobile.framework.ui.R.font.interstatebold));
            }
        }, start, linkItem.getLink_text().length() + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Returns empty text unless both a frequency and an end date exist, so one-off payments share
     * no until date.
     */
    private String getRecurringEndDate() {
        if (confirmationData.getConfirmationData() != null && confirmationData.getFrequency() != null
                && !TextUtils.isEmpty(confirmationData.getEndDate())) {
            return confirmationData.getEndDate();
        }
        return "";
    }

    /**
     * Always false in the legacy flow. In the refresh flow it needs a rule config whose message
     * field is both supported and displayed on screen.
     */
    private boolean isSummaryNoteEnabled() {
        boolean refreshFlow = isPaymentRefreshFlow;
        boolean enabled = false;
        if (refreshFlow) {
            PaymentsRuleConfig config = getPaymentViewModel().getRuleConfig(getTransactionType(),
                    confirmationData.getConfirmationData().isNewPayee());
            if (config != null && config.isMessageFieldSupported() && config.isMessageFieldDisplayOnScreen()) {
                enabled = true;
            }
        }
        return enabled;
    }

    /**
     * The base getVoCode is null, so the row only appears in subclasses. The title needs
     * paymentData, and the value is skipped when getVoCodeValue returns null.
     */
    private void showVoCode() {
        if (getVoCode() != null) {
            voCodeHolder.setVisibility(View.VISIBLE);
            PaymentDataState content = paymentData;
            if (content != null) {
                voCodeHolder.setTitleText(content.getVoCodeLabel());
            }
            if (getVoCodeValue() != null) {
                voCodeHolder.setDesc1Text(getVoCodeValue());
            }
        }
    }

    /**
     * The three factories wrap a new row of each type in prepareFieldLayout, so every run-time row
     * starts hidden with a divider.
     */
    private CitiRefreshAccountFieldLayout createAccountFieldLayout() {
        return prepareFieldLayout(new CitiRefreshAccountFieldLayout(getContext()));
    }

    private int getPayeeAddressVisibility() {
        PayBaseSummaryValueData data = confirmationData;
        return data != null && data.getConfirmationData() != null
                && TextUtils.isEmpty(confirmationData.getConfirmationData().getPayeeAddressText()) ? View.GONE : View.VISIBLE;
    }

    private CitiRefreshFieldLayout createFieldLayout() {
        return prepareFieldLayout(new CitiRefreshFieldLayout(getContext()));
    }

    private TextView findPotValueView() {
        if (getPaymentViewModel() != null && getPaymentViewModel().isRefreshDisplayOrderEnabled()) {
            CitiRefreshFieldLayout layout = orderedPotHolder;
            if (layout != null) {
                return layout.getTvDesc1();
            }
        }
        return (TextView) binding.llRefreshPaybaseSummary.findViewById(R.id.txt_pot_details);
    }

    private CitiRefreshSaveToPayeeFieldLayout createSaveToPayeeFieldLayout() {
        return prepareFieldLayout(new CitiRefreshSaveToPayeeFieldLayout(getContext()));
    }

    private TextView findPotLabelView() {
        if (getPaymentViewModel() != null && getPaymentViewModel().isRefreshDisplayOrderEnabled()) {
            CitiRefreshFieldLayout layout = orderedPotHolder;
            if (layout != null) {
                return layout.getTvTitle();
            }
        }
        return (TextView) binding.llRefreshPaybaseSummary.findViewById(R.id.txt_pot);
    }

    /**
     * Like the other hide helpers, it resolves its target through the matching find method.
     */
    private void hideFromLayout() {
        findFromLayout().setVisibility(View.GONE);
    }

    /**
     * Shows the row whenever it is called, so each caller decides whether a credit amount applies.
     * The value comes from the getCreditAmountText hook.
     */
    private void showCreditAmount() {
        creditAmountHolder.setVisibility(View.VISIBLE);
        creditAmountHolder.setBottomDividerVisibility(true);
        creditAmountHolder.setTitleText(paymentData.getCreditAmountLabel());
        creditAmountHolder.setDesc1Text(getCreditAmountText());
    }

    private View findPotLayout() {
        View view;
        if (getPaymentViewModel() != null && getPaymentViewModel().isRefreshDisplayOrderEnabled()) {
            view = orderedPotHolder;
            if (view != null) {
                return view;
            }
        }
        view = binding.llRefreshPaybaseSummary.findViewById(R.id.rl_parent_pot);
        return view;
    }

    /**
     * Shows the row whenever it is called. configureFeeLayout and showAmountFields decide when,
     * and getDebitAmountVisibility may hide it again afterwards.
     */
    private void showDebitAmount() {
        debitAmountHolder.setVisibility(View.VISIBLE);
        debitAmountHolder.setBottomDividerVisibility(true);
        debitAmountHolder.setTitleText(paymentData.getDebitAmountLabel());
        debitAmountHolder.setDesc1Text(getDebitAmountFieldText());
    }

    /**
     * Only for cross-border payments: adds the short cross-border layout to the show-less
     * container and starts collapsed with the show-more control visible. showCollapsedDetails
     * later expands it.
     */
    private void addCrossBorderLayout() {
        if (isCrossBorder()) {
            getLayoutInflater();
            View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_paymentbase_summery_crossborder, null);
            binding.showlessContainer.addView(view);
            binding.showmorecontainter.setVisibility(View.GONE);
            binding.showmoreControl.setVisibility(View.VISIBLE);
            binding.showlessContainer.setVisibility(View.VISIBLE);
        }
    }

    private void hideMessageLayout() {
        findMessageLayout().setVisibility(View.GONE);
    }

    /**
     * The debit row is skipped for same-currency refresh payments, while the credit row always
     * shows when the amount fields feature is on. It runs after the fee rules in
     * configureFeeLayout, so it can show the debit row again after those rules hid it.
     */
    private void showAmountFields() {
        if (getPaymentViewModel().isAmountFieldsEnabled()) {
            if (!isSameCurrency()) {
                showDebitAmount();
            }
            showCreditAmount();
        }
    }

    /**
     * Hides the legacy header, content and share text, and shows the refresh layout and buttons.
     * It needs transferLayout from bindRefreshViews, and without a context nothing changes.
     */
    private void setPaymentRefreshChanges() {
        Context context = getContext();
        if (context != null) {
            binding.parentLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.refresh_bg_color));
            binding.headerLayout.setVisibility(View.GONE);
            binding.contentHolder.setVisibility(View.GONE);
            binding.llRefreshPaybaseSummary.setVisibility(View.VISIBLE);
            binding.txtShare.setVisibility(View.GONE);
            binding.llRefreshButtons.setVisibility(View.VISIBLE);
            transferLayout.setVisibility(getTransferLayoutVisibility());
        }
    }

    /**
     * The frequency label comes from the recurring view data's button texts. Without confirmation
     * data or recurring view data it returns empty text.
     */
    private String getRecurringText() {
        if (confirmationData != null && getPaymentViewModel().buildRecurringViewData() != null) {
            return PaymentUtils.getFrequencyLabel(confirmationData.getFrequency(),
                    getPaymentViewModel().buildRecurringViewData().getButtonTexts());
        }
        return "";
    }

    private void hideRecipientView() {
        findRecipientView().setVisibility(View.GONE);
    }

    /**
     * Same pattern as showPinNumber. billPaymentModeHolder is only assigned in addOrderedFields,
     * so without a billPaymentMode code this does nothing.
     */
    private void showBillPaymentMode(String mode) {
        if (billPaymentModeHolder != null) {
            if (!TextUtils.isEmpty(mode)) {
                billPaymentModeHolder.setVisibility(View.VISIBLE);
                billPaymentModeHolder.setBottomDividerVisibility(true);
                CitiRefreshFieldLayout layout = billPaymentModeHolder;
                PaymentDataState content = paymentData;
                layout.setTitleText(content != null ? content.getBillPaymentModeLabel() : PaymentConstants.DefaultStrings.EMPTY_LABEL);
                billPaymentModeHolder.setDesc1Text(mode);
            } else {
                billPaymentModeHolder.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Takes the detail of the first provider error as the name and puts it in place of the
     * "[masked name]" placeholder in the error message. Without such a detail, the message is
     * shown as it is.
     */
    private void showMaskedNameError(PayBaseSummaryValueData data) {
        if (data != null && data.getConfirmationData() != null && data.getConfirmationData().getErrorInfo() != null) {
            List<ErrorResponse.ErrorMoreInfo.ProviderError> providerErrors = data.getConfirmationData().getErrorInfo().getProviderErrors();
            if (providerErrors != null && providerErrors.size() >= 1 && !TextUtils.isEmpty(providerErrors.get(0).getMDetail())) {
                String maskedName = providerErrors.get(0).getMDetail();
                String errorMessage = errorMessageResolver.getErrorMessage(data.getConfirmationData().getErrorCode());
                ((TextView) binding.errorInclude.findViewById(R.id.paymentStatusDesc))
                        .setText(errorMessage.replace("[masked name]", maskedName));
            } else {
                ((TextView) binding.errorInclude.findViewById(R.id.paymentStatusDesc))
                        .setText(errorMessageResolver.getErrorMessage(data.getConfirmationData().getErrorCode()));
            }
        }
    }

    /**
     * Returns the run-time bill reference row when it exists, else the fixed row. The refresh
     * success summary then sets its title and value.
     */
    private CitiRefreshFieldLayout findBillReferenceNumberHolder() {
        CitiRefreshFieldLayout layout;
        if (getPaymentViewModel() != null && getPaymentViewModel().isRefreshDisplayOrderEnabled()) {
            layout = orderedBillReferenceHolder;
            if (layout != null) {
                return layout;
            }
        }
        layout = (CitiRefreshFieldLayout) binding.llRefreshPaybaseSummary.findViewById(R.id.billRefNum_field_holder);
        return layout;
    }

    private TextView findSavePayeeErrorView() {
        if (getPaymentViewModel() != null && getPaymentViewModel().isRefreshDisplayOrderEnabled()) {
            CitiRefreshSaveToPayeeFieldLayout layout = orderedSaveToPayeeHolder;
            if (layout != null) {
                return layout.getTvSaveToPayeeError();
            }
        }
        return (TextView) binding.llRefreshPaybaseSummary.findViewById(R.id.savePayeeErrorTxt);
    }

    private void hideTransferLayout() {
        findTransferLayout().setVisibility(View.GONE);
    }

    private void showBillType() {
        PayBaseSummaryValueData data = confirmationData;
        if (data != null && !TextUtils.isEmpty(data.getBillType())) {
            binding.txtBillTypeValue.setText(confirmationData.getBillType());
            binding.rlBillType.setVisibility(View.VISIBLE);
        } else {
            binding.rlBillType.setVisibility(View.GONE);
        }
    }

    private TextView findSavedToPayeeLabelView() {
        if (getPaymentViewModel() != null && getPaymentViewModel().isRefreshDisplayOrderEnabled()) {
            CitiRefreshSaveToPayeeFieldLayout layout = orderedSaveToPayeeHolder;
            if (layout != null) {
                return layout.getTvSaveToPayeeLabel();
            }
        }
        return (TextView) binding.llRefreshPaybaseSummary.findViewById(R.id.txt_saved_to_payee_lbl);
    }

    private void hideTransferModeLayout() {
        findTransferModeLayout().setVisibility(View.GONE);
    }

    private TextView findSavedToPayeeValueView() {
        if (getPaymentViewModel() != null && getPaymentViewModel().isRefreshDisplayOrderEnabled()) {
            CitiRefreshSaveToPayeeFieldLayout layout = orderedSaveToPayeeHolder;
            if (layout != null) {
                return layout.getTvSaveToPayeeValue();
            }
        }
        return (TextView) binding.llRefreshPaybaseSummary.findViewById(R.id.txt_saved_to_payee_value);
    }

    /**
     * Used when display order is off. The trading rate, nature of FX, registration id and customer
     * name rows then come from fixed ids instead of the rule list.
     */
    private void bindTradingFields() {
        tradingRateHolder = (CitiRefreshFieldLayout) binding.llRefreshPaybaseSummary.findViewById(R.id.trading_rate);
        natureOfFxHolder = (CitiRefreshFieldLayout) binding.llRefreshPaybaseSummary.findViewById(R.id.nature_fx_remittance);
        regIdHolder = (CitiRefreshFieldLayout) binding.llRefreshPaybaseSummary.findViewById(R.id.reg_id);
        customerNameHolder = (CitiRefreshFieldLayout) binding.llRefreshPaybaseSummary.findViewById(R.id.customer_name);
    }

    /**
     * Refresh flow: only saveToPayeeLayout follows the save flag. Legacy flow: not saving hides
     * both the row and the container, and a cross-border save uses the container in place of the
     * fixed row.
     */
    private void updateSavedToPayee() {
        if (isPaymentRefreshFlow) {
            if (!confirmationData.isSavePayee()) {
                saveToPayeeLayout.setVisibility(View.GONE);
            } else {
                saveToPayeeLayout.setVisibility(View.VISIBLE);
            }
        } else if (!confirmationData.isSavePayee()) {
            binding.rlParentSavedToPayee.setVisibility(View.GONE);
            getSavedToPayeeContainer().setVisibility(View.GONE);
        } else if (isCrossBorder()) {
            binding.rlParentSavedToPayee.setVisibility(View.GONE);
            getSavedToPayeeContainer().setVisibility(View.VISIBLE);
        } else {
            binding.rlParentSavedToPayee.setVisibility(View.VISIBLE);
        }
    }

    private TextView findAccountBalanceView() {
        if (getPaymentViewModel() != null && getPaymentViewModel().isRefreshDisplayOrderEnabled()) {
            CitiRefreshFieldLayout layout = orderedFromAccountHolder;
            if (layout != null) {
                return layout.getTvDesc2();
            }
        }
        return (TextView) binding.llRefreshPaybaseSummary.findViewById(R.id.txt_account_balance_refresh);
    }

    private CitiRefreshFieldLayout findFeesHolder() {
        CitiRefreshFieldLayout layout;
        if (getPaymentViewModel() != null && getPaymentViewModel().isRefreshDisplayOrderEnabled()) {
            layout = orderedChargeBearerHolder;
            if (layout != null) {
                return layout;
            }
        }
        layout = (CitiRefreshFieldLayout) binding.llRefreshPaybaseSummary.findViewById(R.id.fees_holder);
        return layout;
    }

    /**
     * The container sits inside the first card of the refresh layout. This must run before
     * addOrderedFields, which appends every row to it.
     */
    private void bindLayoutParams() {
        fieldLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        fieldContainer = (LinearLayout) binding.llRefreshPaybaseSummary.findViewById(R.id.cardView1)
                .findViewById(R.id.ll_display_field_order_refresh_layout);
    }

    /**
     * Replaces the summary with the error include and hides the share text, the save-payee note,
     * the contact info and the left header action. The "paymentPending" display type uses the blue
     * exclamation icon and any other type the error icon.
     */
    private void showErrorContent(PaymentErrorContent content) {
        binding.errorInclude.setVisibility(View.VISIBLE);
        binding.container.setVisibility(View.GONE);
        binding.txtShare.setVisibility(View.GONE);
        binding.getRoot().findViewById(R.id.savePayeeStatusDesc).setVisibility(View.GONE);
        binding.getRoot().findViewById(R.id.contactInfo).setVisibility(View.GONE);
        binding.headerLayout.getHeaderLeftActionTextView().setVisibility(View.GONE);
        ((ImageView) binding.getRoot().findViewById(R.id.transactionErrorImg))
                .setImageResource(TextUtils.equals(content.getDisplayType(), "paymentPending")
                        ? R.drawable.ic_blue_exclamation_big : R.drawable.error_icon);
        ((TextView) binding.getRoot().findViewById(R.id.paymentStatus)).setText(content.getTitle());
        // This flag is passed to the message formatter for each of the three description cases
        // below.
        boolean isDefaultError = TextUtils.equals(saveDefaultStatus, "DEFAULT_EOT_ERROR");
        if (content.getAppendErrorMsg() != null) {
            // When the appended message carries links, the formatted text becomes dial links. The
            // description is made clickable and given LinkMovementMethod so taps reach the spans.
            if (content.getAppendErrorMsg().getLink() != null && !content.getAppendErrorMsg().getLink().isEmpty()) {
                PaymentErrorHandlerHelper helper = errorHelper;
                String formattedMessage = helper.getFormattedMessage(helper.getSavePayeeToggleOn(), content.getMsg(),
                        content.getAlternateMsg(), content.getAppendErrorMsg().getMessage(), content.getErrorCode(),
                        isDefaultError, content.getAdditionalMsg());
                View errorInclude = binding.errorInclude;
                int paymentStatusDesc = R.id.paymentStatusDesc;
                ((TextView) errorInclude.findViewById(paymentStatusDesc))
                        .setText(applyErrorLinks(formattedMessage, content.getAppendErrorMsg()));
                binding.errorInclude.findViewById(paymentStatusDesc).setClickable(true);
                ((TextView) binding.errorInclude.findViewById(paymentStatusDesc)).setMovementMethod(new LinkMovementMethod());
            } else {
                TextView view = (TextView) binding.errorInclude.findViewById(R.id.paymentStatusDesc);
                PaymentErrorHandlerHelper helper = errorHelper;
                view.setText(helper.getFormattedMessage(helper.getSavePayeeToggleOn(), content.getMsg(),
                        content.getAlternateMsg(), content.getAppendErrorMsg().getMessage(), content.getErrorCode(),
                        isDefaultError, content.getAdditionalMsg()));
            }
        } else {
            TextView view = (TextView) binding.errorInclude.findViewById(R.id.paymentStatusDesc);
            PaymentErrorHandlerHelper helper = errorHelper;
            view.setText(helper.getFormattedMessage(helper.getSavePayeeToggleOn(), content.getMsg(), content.getAlternateMsg(),
                    null, content.getErrorCode(), isDefaultError, content.getAdditionalMsg()));
        }
        // initViews assigns paymentData before calling this, so the header accessibility normally
        // runs.
        if (paymentData != null) {
            setHeaderAccessibility();
        }
    }

    private View findFromLayout() {
        View view;
        if (getPaymentViewModel() != null && getPaymentViewModel().isRefreshDisplayOrderEnabled()) {
            view = orderedFromAccountHolder;
            if (view != null) {
                return view;
            }
        }
        view = binding.llRefreshPaybaseSummary.findViewById(R.id.rl_parent_from);
        return view;
    }

    /**
     * Without a context neither the dialog nor the loading observer is set up, and toggleLoading
     * must then never be triggered.
     */
    private void initLoaderDialog() {
        if (getContext() != null) {
            loaderDialog = new CitiFullScreenLoaderDialog(getContext());
            ((PaymentConfirmViewModel) viewModel).getLoadingState().observe(this, isLoading -> toggleLoading(isLoading));
        }
    }

    /**
     * Legacy counterpart of updateRefreshStatusViews. It writes to binding views and ends by
     * setting the confirmation colours.
     */
    private void updateStatusViews() {
        binding.txtAccountInfo.setText(getAccountInfoText());
        binding.txtTransferDate.setText(getTransferDate());
        PayBaseSummaryValueData data = confirmationData;
        // Here a cross-currency payment always shows both FX rows. The refresh path additionally
        // checks isSameCurrency.
        if (data != null && data.getConfirmationData().isCrossCurrency()) {
            binding.txtTotalFxCurrency.setVisibility(View.VISIBLE);
            binding.txtConversionRate.setVisibility(View.VISIBLE);
            if (((PaymentConfirmViewModel) viewModel).isConversionInfoEnabled() && confirmationData.isConversionInfoShown()) {
                binding.txtConversionRate.setText(paymentData.getConversionRateInfo());
            } else {
                binding.txtConversionRate.setText(PaymentUtils.buildExchangeRateText(getActivity(),
                        confirmationData.getConfirmationData().getInverseExchangeRate(),
                        confirmationData.getConfirmationData().getExchangeRate(),
                        confirmationData.getConfirmationData().getSourceCurrency(),
                        confirmationData.getConfirmationData().getTargetCurrency(), isPaymentRefreshFlow));
            }
            binding.txtTotalFxCurrency.setText(PaymentUtils.formatCurrencyAmountWithSymbol(
                    confirmationData.getConfirmationData().getSourceCurrency(),
                    confirmationData.getConfirmationData().getConvertedAmount(),
                    getPaymentViewModel().getMaxAmountForType(getTransactionType(), confirmationData.isSavePayee(),
                            confirmationData.getConfirmationData().getSourceCurrency()), remoteConfig));
        } else {
            binding.txtTotalFxCurrency.setVisibility(View.GONE);
            binding.txtConversionRate.setVisibility(View.GONE);
        }
        PayBaseSummaryValueData savedData = confirmationData;
        // Legacy save-payee outcome: SUCCESS shows the nickname only. DUPLICATE shows the
        // duplicate text. FULL or MAXNOOFPAYEES with the maximum reached shows the list-full text.
        // DISALLOWED_PAYEE_MAINTENANCE has its own text. Anything else, including FULL without the
        // maximum reached, shows the failed text.
        if (savedData != null && savedData.isSavePayee()) {
            if (TextUtils.equals(confirmationData.getSavePayeeStatus(), "SUCCESS")) {
                getSavedToPayeeContainer().setVisibility(View.VISIBLE);
                getSavedToPayeeValueView().setText(confirmationData.getConfirmationData().getPayeeNickname());
            } else if (TextUtils.equals(confirmationData.getSavePayeeStatus(), "DUPLICATE")) {
                getSavedToPayeeContainer().setVisibility(View.VISIBLE);
                getSavedToPayeeValueView().setText(confirmationData.getConfirmationData().getPayeeNickname());
                getSavePayeeErrorView().setVisibility(View.VISIBLE);
                getSavePayeeErrorView().setText(paymentData.getDuplicatePayeeText());
            } else if (isPayeeMaxReached() && (TextUtils.equals(confirmationData.getSavePayeeStatus(), "MAXNOOFPAYEES")
                    || TextUtils.equals(confirmationData.getSavePayeeStatus(), "FULL"))) {
                getSavedToPayeeContainer().setVisibility(View.VISIBLE);
                getSavedToPayeeValueView().setText(confirmationData.getConfirmationData().getPayeeNickname());
                getSavePayeeErrorView().setVisibility(View.VISIBLE);
                getSavePayeeErrorView().setText(paymentData.getPayeeListFullText());
            } else if (TextUtils.equals(confirmationData.getSavePayeeStatus(), "DISALLOWED_PAYEE_MAINTENANCE")) {
                getSavedToPayeeContainer().setVisibility(View.VISIBLE);
                getSavedToPayeeValueView().setText(confirmationData.getConfirmationData().getPayeeNickname());
                getSavePayeeErrorView().setVisibility(View.VISIBLE);
                getSavePayeeErrorView().setText(paymentData.getPayeeMaintenanceDisallowedText());
            } else {
                getSavedToPayeeContainer().setVisibility(View.VISIBLE);
                getSavedToPayeeValueView().setText(confirmationData.getConfirmationData().getPayeeNickname());
                getSavePayeeErrorView().setVisibility(View.VISIBLE);
                getSavePayeeErrorView().setText(paymentData.getSavePayeeFailedText());
            }
        } else if (confirmationData != null && getTransactionType() == 1 && isPayeeSaved()) {
            getSavedToPayeeContainer().setVisibility(View.VISIBLE);
            getSavedToPayeeValueView().setText(confirmationData.getConfirmationData().getPayeeNickname());
        } else if (confirmationData != null && getTransactionType() == 1 && isPayeeSaveFailed()) {
            getSavedToPayeeContainer().setVisibility(View.VISIBLE);
            getSavedToPayeeValueView().setText(confirmationData.getConfirmationData().getPayeeNickname());
            getSavePayeeErrorView().setVisibility(View.VISIBLE);
            if (TextUtils.equals(getPayeeSaveStatus(), "duplicateRecordFound")) {
                getSavePayeeErrorView().setText(paymentData.getDuplicateRecordText());
            } else {
                getSavePayeeErrorView().setText(paymentData.getPayeeSaveFailedText());
            }
        } else {
            getSavedToPayeeContainer().setVisibility(View.GONE);
        }
        // The message row uses getMessageLabel, which falls back to "Message" when the content has
        // no label.
        PayBaseSummaryValueData messageData = confirmationData;
        if (messageData != null && messageData.getConfirmationData().getMessage() != null
                && !TextUtils.isEmpty(confirmationData.getConfirmationData().getMessage())) {
            binding.txtMessageLbl.setText(getMessageLabel());
            binding.txtMessageValue.setText(confirmationData.getConfirmationData().getMessage());
            binding.rlParentMessage.setVisibility(View.VISIBLE);
        } else {
            binding.rlParentMessage.setVisibility(View.GONE);
        }
        if (((PaymentConfirmViewModel) viewModel).isConversionInfoEnabled()) {
            showBillType();
        }
        updateConfirmationColors();
    }

    private String getDeclinedStatusTitle() {
        if (statusContent.getDeclinedContent() != null) {
            return statusContent.getDeclinedContent().getTitle();
        }
        return "";
    }

    /**
     * From here on are protected hooks. Their base versions hide the row, return empty or null
     * text, or return false, so a screen shows only what its subclass enables.
     */
    protected boolean showsBillReferenceForId() {
        return false;
    }

    /**
     * Protected version of the message lookup. findMessageLabelView, findMessageValueView and
     * hideMessageLayout all go through it.
     */
    protected View findMessageLayout() {
        View view;
        if (getPaymentViewModel() != null && getPaymentViewModel().isRefreshDisplayOrderEnabled()) {
            view = orderedPaymentRefHolder;
            if (view != null) {
                return view;
            }
        }
        view = binding.llRefreshPaybaseSummary.findViewById(R.id.rl_parent_message);
        return view;
    }

    protected int getBillReferenceNumberVisibility() {
        return View.GONE;
    }

    protected int getPotVisibility() {
        return View.GONE;
    }

    protected String getVoCode() {
        return null;
    }

    /**
     * False without nested data. Compared with isMessageProvided when the message rule is on.
     */
    protected boolean isMessageRequired() {
        PayBaseSummaryValueData data = confirmationData;
        if (data != null && data.getConfirmationData() != null) {
            return confirmationData.getConfirmationData().isMessageRequired();
        }
        return false;
    }

    protected void updateEndToEndId(TextView view) {}

    protected String getBillReferenceNumber() {
        return null;
    }

    /**
     * Fixed reference row of the refresh layout. showSuccessSummary fills its label and value when
     * the confirmation carries a reference.
     */
    protected RelativeLayout findReferenceLayout() {
        return (RelativeLayout) binding.llRefreshPaybaseSummary.findViewById(R.id.rl_parent_reference);
    }

    protected String getVoCodeValue() {
        return "";
    }

    /**
     * Needs nested data. The view model decides whether the source amount counts as available.
     */
    protected boolean isSourceAmountAccepted() {
        return getConfirmationInfoData() != null && getConfirmationInfoData().getConfirmationData() != null
                && getPaymentViewModel().isAmountAvailable(getConfirmationInfoData().getConfirmationData().getSourceAmount());
    }

    protected void onFailureShown() {}

    protected int getBillRefVisibility() {
        return View.GONE;
    }

    /**
     * Falls back to the EMPTY_LABEL constant before content arrives.
     */
    protected String getShareText() {
        PaymentDataState content = paymentData;
        return content != null ? content.getShareText() : PaymentConstants.DefaultStrings.EMPTY_LABEL;
    }

    /**
     * The view model decides cross-border from the flow flag. Layout setup, save-to-payee handling
     * and labels depend on the answer.
     */
    protected boolean isCrossBorder() {
        return ((PaymentConfirmViewModel) viewModel).isCrossBorder(isPaymentRefreshFlow);
    }

    protected void onRefreshFailureShown() {}

    /**
     * Legacy save-to-payee container. Subclasses can replace it, and updateStatusViews and
     * showSuccessSummary both go through this getter.
     */
    protected LinearLayout getSavedToPayeeContainer() {
        return binding.rlParentSavedToPayee;
    }

    /**
     * Cross-currency payments use the converted amount in the target currency, and other payments
     * use the amount in the source currency. Each is formatted with the view model's maximum for
     * the transaction type. Returns null without data.
     */
    protected String getTrackingDebitAmount() {
        PayBaseSummaryValueData data = confirmationData;
        return data != null && data.getConfirmationData() != null
                ? confirmationData.getConfirmationData().isCrossCurrency()
                ? PaymentUtils.formatAmountForCurrency(confirmationData.getConfirmationData().getConvertedAmount(),
                getPaymentViewModel().getMaxAmountForType(getTransactionType(), confirmationData.isSavePayee(),
                        confirmationData.getConfirmationData().getTargetCurrency()),
                confirmationData.getConfirmationData().getTargetCurrency())
                : PaymentUtils.formatAmountForCurrency(confirmationData.getConfirmationData().getAmount(),
                getPaymentViewModel().getMaxAmountForType(getTransactionType(), confirmationData.isSavePayee(),
                        confirmationData.getConfirmationData().getSourceCurrency()),
                confirmationData.getConfirmationData().getSourceCurrency()) : null;
    }

    protected boolean isScheduled() {
        return false;
    }

    protected String getFeeRuleType() {
        return "";
    }

    /**
     * Visible when a new payee is being saved, or for transaction type 1 when a subclass reports
     * the payee saved or failed. Otherwise hidden. It drives both the refresh save-to-payee row
     * and the legacy container.
     */
    protected int getDetailsVisibility() {
        PayBaseSummaryValueData data = confirmationData;
        if (data != null && data.isSavePayee() && confirmationData.getConfirmationData() != null
                && confirmationData.getConfirmationData().isNewPayee()) {
            return View.VISIBLE;
        }
        PayBaseSummaryValueData savedData = confirmationData;
        if (savedData != null && savedData.getConfirmationData() != null && getTransactionType() == 1
                && (isPayeeSaved() || isPayeeSaveFailed())) {
            return View.VISIBLE;
        }
        return View.GONE;
    }

    // Replaces the masked account part with a spoken template for screen readers
    protected String maskAccountForAccessibility(String text) {
        // Needs both an account template and a mask pattern. The literal six-asterisk mask is
        // tried before the pattern. After removal, the last four characters become [n] and the
        // rest becomes [a]. A text ending in 1234 puts the formatted 1234 in place of [n]. A
        // result shorter than four characters comes back with only the mask removed.
        if (!TextUtils.isEmpty(paymentData.getAccessibility().getAccountTemplate()) && !TextUtils.isEmpty(paymentData.getMaskPattern())
                && (text.contains(paymentData.getMaskPattern()) || text.contains("******"))) {
            String template = paymentData.getAccessibility().getAccountTemplate();
            text = text.contains("******")
                    ? text.replace("******", PaymentConstants.DefaultStrings.EMPTY_VALUE)
                    : text.replace(paymentData.getMaskPattern(), PaymentConstants.DefaultStrings.EMPTY_VALUE);
            if (text.length() >= 4) {
                String lastDigits = PaymentUtils.formatAccountNumberForAccessibility(text.substring(text.length() - 4));
                String accountName = text.substring(0, text.length() - 4);
                return template.replace("[n]", lastDigits).replace("[a]", accountName);
            }
        }
        return text;
    }

    /**
     * Reads the rule that makes the message field mandatory. A missing rule config or missing data
     * means off.
     */
    protected boolean isMessageRuleEnabled() {
        PayBaseSummaryValueData data = confirmationData;
        if (data != null && data.getConfirmationData() != null) {
            PaymentsRuleConfig config = getPaymentViewModel().getRuleConfig(getTransactionType(),
                    confirmationData.getConfirmationData().isNewPayee());
            if (config != null) {
                return config.isMessageFieldMandatory();
            }
        }
        return false;
    }

    /**
     * The rule config is used without a null check, so one must exist for this transaction type.
     */
    protected List<PaymentsRuleConfig.ChargeBearerType> getFeeRules() {
        return getPaymentViewModel().getRuleConfig(getTransactionType(), confirmationData.getConfirmationData().isNewPayee()).getChargeBearerTypes();
    }

    /**
     * Can return the run-time row, because addOrderedFields writes senderNameHolder directly for
     * the senderName code.
     */
    protected CitiRefreshFieldLayout findSenderNameHolder() {
        CitiRefreshFieldLayout layout;
        if (getPaymentViewModel() != null && getPaymentViewModel().isRefreshDisplayOrderEnabled()) {
            layout = senderNameHolder;
            if (layout != null) {
                return layout;
            }
        }
        layout = (CitiRefreshFieldLayout) binding.llRefreshPaybaseSummary.findViewById(R.id.sender_name_holder);
        return layout;
    }

    protected String getRecipientSubnameForId() {
        return null;
    }

    protected boolean hasReferenceFields() {
        return false;
    }

    protected int getSubPotVisibility() {
        return View.GONE;
    }

    protected String getSubPotText() {
        return "";
    }

    protected boolean isZeroFeeShown() {
        return false;
    }

    protected String getTransferModeLabel() {
        PaymentDataState content = paymentData;
        return content != null ? content.getTransferModeLabel() : PaymentConstants.DefaultStrings.EMPTY_LABEL;
    }

    protected boolean isLightTheme() {
        return false;
    }

    protected void onSummaryUpdated() {}

    protected boolean isNoticeEnabled() {
        return false;
    }

    protected int getConversionRateVisibility() {
        return View.VISIBLE;
    }

    /**
     * Hook for the data source. getTransactionReference, isSourceAmountAccepted,
     * setConfirmationTitle and getConfirmationInfoText read through it instead of the field.
     */
    protected PayBaseSummaryValueData getConfirmationInfoData() {
        return confirmationData;
    }

    protected String getTransactionIdText() {
        return null;
    }

    /**
     * Needs the feature rule and a transaction type of 101, 102, 103 or 2. The rule is checked
     * first, so the type is read only when the rule is on.
     */
    public boolean isBillPayment() {
        return RuleUtils.isFeatureRuleEnable("isBillPayment", remoteConfig)
                && (getTransactionType() == 101 || getTransactionType() == 102 || getTransactionType() == 103 || getTransactionType() == 2);
    }

    /**
     * Calls updateReferenceFields first, and the rest needs a subclass with reference fields. New
     * payees get the address in the beneficiary row and the payment type id in the payment type
     * row. The recipient type then picks either the recipient id row or the beneficiary row, which
     * can overwrite what the new-payee step set.
     */
    protected void updateBeneficiaryFields() {
        updateReferenceFields();
        if (confirmationData != null && hasReferenceFields()) {
            paymentReferenceHolder.setDesc1Text(confirmationData.getConfirmationData().getMessage());
            if (confirmationData.getConfirmationData().isNewPayee()) {
                beneficiaryHolder.setVisibility(getBeneficiaryVisibility());
                beneficiaryHolder.setDesc1Text(confirmationData.getConfirmationData().getPayeeAddressText());
                paymentTypeHolder.setVisibility(getPaymentTypeVisibility());
                paymentTypeHolder.setDesc1Text(confirmationData.getConfirmationData().getPaymentTypeId());
            }
            if (confirmationData.getRecipientType() != null) {
                if (confirmationData.getRecipientType().equals(PaymentConstants.DefaultStrings.RECIPIENT_ID_TYPE)) {
                    recipientIdHolder.setVisibility(getRecipientIdVisibility());
                    recipientIdHolder.setTitleText(getRecipientIdLabel());
                    recipientIdHolder.setDesc1Text(confirmationData.getConfirmationData().getRecipientIdValue());
                } else if (confirmationData.getRecipientType().equals(PaymentConstants.DefaultStrings.BENEFICIARY_TYPE)) {
                    beneficiaryHolder.setVisibility(getBeneficiaryVisibility());
                    beneficiaryHolder.setDesc1Text(confirmationData.getConfirmationData().getBeneficiary());
                    paymentTypeHolder.setVisibility(getBeneficiaryTypeVisibility());
                    paymentTypeHolder.setDesc1Text(confirmationData.getConfirmationData().getPaymentTypeId());
                }
            }
        }
    }

    protected String getFeeAmount() {
        return "";
    }

    public PaymentDataState getPaymentData() {
        return paymentData;
    }

    /**
     * The bill number and bill label replace the reference when the feature is on and a bill
     * number exists.
     */
    protected SpannableStringBuilder buildSummaryBody() {
        String label;
        if (((PaymentConfirmViewModel) viewModel).isBillNumberEnabled() && confirmationData.getBillNumber() != null) {
            label = paymentData.getBillLabel();
        } else {
            label = paymentData.getAmountLabel();
        }
        String value;
        if (((PaymentConfirmViewModel) viewModel).isBillNumberEnabled() && confirmationData.getBillNumber() != null) {
            value = confirmationData.getBillNumber();
        } else {
            value = confirmationData.getReferenceNumber();
        }
        String bodyText = String.format(getString(R.string.summary_screen_body), label, value);
        // The bold range assumes summary_screen_body starts with the label followed by one
        // separator character. For example, label "Reference" (9 characters) and value "AB123" (5)
        // bold offsets 10 to 15.
        int boldStart = label.length() + 1;
        int boldEnd = value.length() + boldStart;
        SpannableStringBuilder builder = new SpannableStringBuilder(bodyText);
        builder.setSpan(new StyleSpan(Typeface.BOLD), boldStart, boldEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    protected boolean isPayeeSaveFailed() {
        return false;
    }

    /**
     * Needs the rows from bindFieldLayouts and nested confirmation data. The residency and reason
     * rows get both title and value here, and showNotice runs last.
     */
    protected void updateFieldTitles() {
        beneficiaryHolder.setTitleText(paymentData.getBeneficiaryLabel());
        paymentTypeHolder.setTitleText(paymentData.getPaymentTypeLabel());
        recipientReferenceHolder.setTitleText(paymentData.getRecipientReferenceLabel());
        paymentReferenceHolder.setTitleText(paymentData.getMessageLabel());
        recipientResidencyHolder.setTitleText(paymentData.getRecipientResidencyLabel(), 0);
        recipientResidencyHolder.setDesc1Text(confirmationData.getConfirmationData().getPayeeAddressText());
        customerResidencyHolder.setTitleText(paymentData.getCustomerResidencyLabel(), 0);
        customerResidencyHolder.setDesc1Text(confirmationData.getConfirmationData().getCustomerResidency());
        reasonOfPaymentHolder.setTitleText(paymentData.getReasonOfPaymentLabel(), 0);
        reasonOfPaymentHolder.setDesc1Text(confirmationData.getConfirmationData().getReasonOfPayment());
        showNotice();
    }

    protected String getErrorCode() {
        return "";
    }

    protected String getStatusDescription() {
        return "";
    }

    protected boolean isPayeeSaved() {
        return false;
    }

    /**
     * Falls back to the literal "Message" when the content or its label is missing.
     */
    protected String getMessageLabel() {
        PaymentDataState content = paymentData;
        return content != null && !TextUtils.isEmpty(content.getMessageLabel()) ? paymentData.getMessageLabel() : "Message";
    }

    protected String getPayeeSaveStatus() {
        return "";
    }

    protected String getTransactionNote() {
        return null;
    }

    protected String getRecipientIdLabel() {
        return confirmationData.getConfirmationData().getRecipientIdLabel();
    }

    /**
     * The fee row's visibility when the rule does not show fees for a cross-currency payment.
     */
    protected int getFeeVisibilityDefault() {
        return View.GONE;
    }

    /**
     * True only for the save-payee status SUCCESS. The success tracking call passes it on.
     */
    protected boolean isSummaryEligible() {
        PayBaseSummaryValueData data = confirmationData;
        return data != null && data.getSavePayeeStatus() != null && TextUtils.equals(confirmationData.getSavePayeeStatus(), "SUCCESS");
    }

    protected String getFeeCurrency() {
        return "";
    }

    protected String getRecipientAddressHtml() {
        return "";
    }

    /**
     * False when data exists but its nested part is missing. Otherwise the pending review flag
     * comes from the rule config.
     */
    public boolean isPendingStatusMessageEnabled() {
        PayBaseSummaryValueData data = confirmationData;
        if (data != null && data.getConfirmationData() == null) {
            return false;
        }
        return getPaymentViewModel().getRuleConfig(getTransactionType(), confirmationData.getConfirmationData().isNewPayee())
                .isPendingReviewMessageEnabled();
    }

    protected void onReferenceFieldsUpdated() {}

    /**
     * For transaction type 4, the loan type READY_CREDIT gives "Ready Credit" and any other loan
     * type gives "Housing Loan". Other types give empty text. Only the legacy success tracking
     * uses it.
     */
    public String getPaymentType() {
        if (confirmationData.getConfirmationData() != null && 4 == getTransactionType()) {
            if (confirmationData.getConfirmationData().getLoanType() != null
                    && TextUtils.equals(confirmationData.getConfirmationData().getLoanType(), "READY_CREDIT")) {
                return "Ready Credit";
            }
            return "Housing Loan";
        }
        return "";
    }

    protected String getTrackingPaymentMode() {
        return PaymentConstants.DefaultStrings.EMPTY_VALUE;
    }

    protected String getCreditAmountText() {
        return "";
    }

    protected boolean isMessageProvided() {
        PayBaseSummaryValueData data = confirmationData;
        if (data != null && data.getConfirmationData() != null) {
            return confirmationData.getConfirmationData().isMessageProvided();
        }
        return false;
    }

    protected void onLabelsUpdated() {}

    /**
     * Cross-currency payments use the receiver amount in the target currency, and other payments
     * the plain amount in the source currency. The legacy tracking call sends this next to
     * getTrackingDebitAmount.
     */
    protected String getAmountText() {
        PayBaseSummaryValueData data = confirmationData;
        return data != null && data.getConfirmationData() != null
                ? confirmationData.getConfirmationData().isCrossCurrency()
                ? PaymentUtils.formatAmountForCurrency(confirmationData.getConfirmationData().getReceiverAmount(),
                getPaymentViewModel().getMaxAmountForType(getTransactionType(), confirmationData.isSavePayee(),
                        confirmationData.getConfirmationData().getTargetCurrency()),
                confirmationData.getConfirmationData().getTargetCurrency())
                : PaymentUtils.formatAmountForCurrency(confirmationData.getConfirmationData().getAmount(),
                getPaymentViewModel().getMaxAmountForType(getTransactionType(), confirmationData.isSavePayee(),
                        confirmationData.getConfirmationData().getSourceCurrency()),
                confirmationData.getConfirmationData().getSourceCurrency()) : null;
    }

    protected int getPaymentReferenceVisibility() {
        return View.GONE;
    }

    protected String getDebitAmountFieldText() {
        return "";
    }

    protected boolean isPostPaymentFlow() {
        return false;
    }

    protected void onAccountInfoUpdated() {}

    protected int getEndToEndIdVisibility() {
        return View.GONE;
    }

    protected PaymentDataState.ConfirmInfo getTaxIdLabels() {
        PaymentDataState content = paymentData;
        if (content != null) {
            return content.getTaxIdLabels();
        }
        return null;
    }

    protected boolean isCurrentAccount() {
        return false;
    }

    /**
     * Returns a single space when the legacy rate view is empty.
     */
    protected String getConversionRateText() {
        if (!TextUtils.isEmpty(binding.txtConversionRate.getText())) {
            return binding.txtConversionRate.getText().toString();
        }
        return " ";
    }

    protected String getTransferTiming() {
        PayBaseSummaryValueData data = confirmationData;
        return data != null ? data.getTransferTiming() : "";
    }

    protected String getFeeText() {
        return "";
    }

    /**
     * Every type check in the class goes through here, and it needs nested confirmation data.
     */
    protected int getTransactionType() {
        return confirmationData.getConfirmationData().getPaymentType();
    }

    /**
     * True only for transaction type 14, which configureFeeLayout and the success tracking treat
     * separately.
     */
    protected boolean isSpecialTransactionType() {
        PayBaseSummaryValueData data = confirmationData;
        return data != null && data.getConfirmationData() != null && getTransactionType() == 14;
    }

    protected void onRefreshLabelsUpdated() {}

    /**
     * Sets the fee row and the debit and credit rows from the charge-bearer rules. It needs a rule
     * config for any change, and it always ends with the updateFeeDisplay hook.
     */
    protected void configureFeeLayout() {
        PaymentsRuleConfig config = getPaymentViewModel().getRuleConfig(getTransactionType(),
                confirmationData.getConfirmationData().isNewPayee());
        if (config != null) {
            // Starting visibility: visible for a cross-currency payment whose rule displays fees,
            // otherwise the subclass default, which is GONE in the base.
            if (config.isDisplayFee() && confirmationData.getConfirmationData().isCrossCurrency()) {
                feesHolder.setVisibility(View.VISIBLE);
            } else {
                feesHolder.setVisibility(getFeeVisibilityDefault());
            }
            List<PaymentsRuleConfig.ChargeBearerType> feeRules = getFeeRules();
            if (feeRules != null) {
                // Every rule is examined. A SOURCE rule on a cross-currency payment that is not
                // type 14 and displays the total debit fills the row. A rule whose key matches
                // getFeeRuleType fills it for type 14.
                for (PaymentsRuleConfig.ChargeBearerType rule : feeRules) {
                    if (confirmationData != null && paymentData != null && getFeeText() != null) {
                        if (TextUtils.equals(rule.getKey(), "SOURCE") && confirmationData.getConfirmationData().isCrossCurrency()
                                && getTransactionType() != 14 && rule.isDisplayTotalDebitAmount()) {
                            feesHolder.setTitleText(paymentData.getFeesLabel());
                            // Zero is tested as the exact string "0.00", so a fee amount "0.0"
                            // counts as a charged fee. Zero shows the fee text with the no-fee
                            // text and hides the debit row, and any other value shows the charged
                            // text, a tooltip and the debit row.
                            if (TextUtils.equals(getFeeAmount(), "0.00")) {
                                feesHolder.setDesc1Text(getFeeText().trim());
                                String noFeeText = paymentData.getNoFeeText();
                                debitAmountHolder.setVisibility(View.GONE);
                                feesHolder.setDesc2Text(noFeeText);
                            } else {
                                feesHolder.setDesc1Text(paymentData.getFeeChargedText());
                                String toolTip = String.format(getResources().getString(R.string.fees_tool_tip), getFeeText(),
                                        paymentData.getFeeToolTipText());
                                showDebitAmount();
                                feesHolder.setDesc2Text(toolTip, R.drawable.ic_tooltip);
                            }
                            feesHolder.setBottomDividerVisibility(true);
                            hasFeeRule = true;
                            // getDebitAmountVisibility then hides the debit row again when both
                            // currencies are the same.
                            debitAmountHolder.setVisibility(getDebitAmountVisibility());
                        }
                        if (TextUtils.equals(rule.getKey(), getFeeRuleType()) && isSpecialTransactionType()) {
                            feesHolder.setTitleText(paymentData.getFeesLabel());
                            // Fee text from the view model wins. When it is empty, the second
                            // charge-bearer default applies if an alternate fee exists for the fee
                            // currency and that config is present, and otherwise the plain
                            // charge-bearer default applies.
                            String feeValue = TextUtils.isEmpty(((PaymentConfirmViewModel) viewModel).getCrbFeeText(rule.getLabel(), rule.getValue()))
                                    ? ((PaymentConfirmViewModel) viewModel).hasAlternateFee(getFeeCurrency())
                                    ? config.getChargeBearerConfigForWorldlink() != null ? config.getChargeBearerConfigForWorldlink().getDefaultValue() : config.getChargeBearerConfig().getDefaultValue()
                                    : config.getChargeBearerConfig().getDefaultValue()
                                    : ((PaymentConfirmViewModel) viewModel).getCrbFeeText(rule.getLabel(), rule.getValue());
                            feesHolder.setDesc1Text(feeValue);
                            String toolTip = String.format(getResources().getString(R.string.fees_tool_tip), getFeeText(),
                                    paymentData.getFeeToolTipText());
                            feesHolder.setBottomDividerVisibility(true);
                            feesHolder.setDesc2Text(toolTip);
                            hasFeeRule = true;
                            if (rule.isDisplayTotalDebitAmount()) {
                                // With a zero fee, the total debit and credit rows are hidden
                                // without their divider, and otherwise they are shown.
                                if (TextUtils.equals(getFeeAmount(), "0.00")) {
                                    debitAmountHolder.setVisibility(View.GONE);
                                    debitAmountHolder.setBottomDividerVisibility(false);
                                } else {
                                    showDebitAmount();
                                }
                                debitAmountHolder.setVisibility(getDebitAmountVisibility());
                            }
                            if (rule.isDisplayTotalCreditAmount()) {
                                if (TextUtils.equals(getFeeAmount(), "0.00")) {
                                    creditAmountHolder.setVisibility(View.GONE);
                                    creditAmountHolder.setBottomDividerVisibility(false);
                                } else {
                                    showCreditAmount();
                                }
                            }
                        }
                    }
                    // The hide-fee-section flag is checked on each pass, so it overrides any rule
                    // that filled the row.
                    if (config.getChargeBearerConfig() != null && config.getChargeBearerConfig().isHideFeeSection()) {
                        feesHolder.setVisibility(View.GONE);
                    }
                }
                // When no rule matched, the row is hidden whatever the starting visibility was.
                if (!hasFeeRule) {
                    feesHolder.setVisibility(View.GONE);
                }
                // A "0.00" fee is hidden when the config hides zero fee values, unless a subclass
                // shows zero fees.
                if (config.getChargeBearerConfig() != null && config.getChargeBearerConfig().isHideFeeValue() && !isZeroFeeShown()
                        && TextUtils.equals(getFeeAmount(), "0.00")) {
                    feesHolder.setVisibility(View.GONE);
                }
                // The payment-mode fee description overrides everything above. It forces the row
                // visible with the fee description and no second line.
                if (config.getChargeBearerConfig() != null && config.getChargeBearerConfig().isModifyFeeBasedOnPmtMode()) {
                    feesHolder.setVisibility(View.VISIBLE);
                    feesHolder.setTitleText(paymentData.getFeesLabel());
                    feesHolder.setDesc1Text(confirmationData.getFeeDescription());
                    feesHolder.setDesc2Visibility(false);
                    feesHolder.setBottomDividerVisibility(true);
                }
            }
            showAmountFields();
        }
        updateFeeDisplay();
    }

    protected int getBeneficiaryTypeVisibility() {
        return View.GONE;
    }

    /**
     * Bill payments return the raw transfer date. Other payments format it through
     * formatDateWithToday with the content's date format and the app language locale, so
     * paymentData must be set. Returns the EMPTY_VALUE constant without data.
     */
    protected String getTransferDate() {
        return confirmationData != null
                ? isBillPayment() ? confirmationData.getTransferDate()
                : PaymentUtils.formatDateWithToday(getActivity(), confirmationData.getTransferDate(), paymentData.getDateFormat(),
                CMUtils.getAppSelectedLangLocale(getContext()))
                : PaymentConstants.DefaultStrings.EMPTY_VALUE;
    }

    /**
     * Lets a status 1 result with no reference count as success in showResult.
     */
    protected boolean isSuccessWithoutReference() {
        return ((PaymentConfirmViewModel) viewModel).isSuccessWithoutReference(getTransactionType(),
                confirmationData.getConfirmationData().isNewPayee());
    }

    protected void onRefreshContentUpdated() {}

    /**
     * Each link text is searched case-insensitively, and only its first match becomes a link. A
     * null item or an empty link text is skipped. The index found in the upper-cased message is
     * used on the original text, which relies on upper-casing keeping the length.
     */
    protected SpannableString applyErrorLinks(String message, PaymentErrorContent.AppendErrorMessage appendErrorMessage) {
        SpannableString text = new SpannableString(message);
        for (PaymentErrorContent.AppendErrorMessage.LinkItem linkItem : appendErrorMessage.getLink()) {
            if (linkItem != null) {
                int start;
                if (TextUtils.isEmpty(linkItem.getLink_text())) {
                    start = -1;
                } else {
                    start = message.toUpperCase().indexOf(linkItem.getLink_text().toUpperCase());
                }
                if (start >= 0) {
                    applyDialLink(text, start, linkItem);
                }
            }
        }
        return text;
    }

    protected int getPaymentTypeVisibility() {
        return View.GONE;
    }

    protected boolean isStatusPendingForTimeout() {
        return false;
    }

    protected void onVisibilitiesUpdated() {}

    /**
     * Picks the restricted content for the uenRestrictedForRC error code and the pending content
     * otherwise. With no status content, it uses the fixed English text and numbers written below.
     */
    protected SpannableString buildContactInfo() {
        Typeface boldTypeface = ResourcesCompat.getFont(getContext(), com.renvetro.mobile.framework.ui.R.font.interstatebold);
        Typeface regularTypeface = ResourcesCompat.getFont(getContext(), com.renvetro.mobile.framework.ui.R.font.interstateregular);
        String text;
        String firstNumber;
        String serviceName;
        String secondNumber;
        if (statusContent != null) {
            if (getErrorCode().equals("uenRestrictedForRC") && statusContent.getRestrictedContent() != null) {
                text = statusContent.getRestrictedContent().getContactText();
                serviceName = statusContent.getRestrictedContent().getFirstLinkText();
                firstNumber = statusContent.getRestrictedContent().getSecondLinkText();
                secondNumber = statusContent.getRestrictedContent().getThirdLinkText();
            } else {
                text = statusContent.getPendingContent().getContactText();
                serviceName = statusContent.getPendingContent().getFirstLinkText();
                firstNumber = statusContent.getPendingContent().getSecondLinkText();
                secondNumber = statusContent.getPendingContent().getThirdLinkText();
            }
        } else {
            text = "For assistance, call Phone Banking, or dial 555 01 0100 or (55) 50 555 0101.";
            serviceName = "Phone Banking";
            firstNumber = "555 01 0100";
            secondNumber = "(55) 50 555 0101";
        }
        String dialNumber = firstNumber;
        int serviceIndex;
        // A text that is empty or not found gives -1, which skips that span. The search is
        // case-insensitive.
        if (TextUtils.isEmpty(serviceName)) {
            serviceIndex = -1;
        } else {
            serviceIndex = text.toUpperCase().indexOf(serviceName.toUpperCase());
        }
        int firstNumberIndex;
        if (TextUtils.isEmpty(dialNumber)) {
            firstNumberIndex = -1;
        } else {
            firstNumberIndex = text.toUpperCase().indexOf(dialNumber.toUpperCase());
        }
        int secondNumberIndex = !TextUtils.isEmpty(secondNumber) ? text.toUpperCase().indexOf(secondNumber.toUpperCase()) : -1;
        SpannableString contactInfo = new SpannableString(text);
        // The service name span calls onContactLinkClick with the first number instead of
        // dialling. Each number span dials '+' followed by the number exactly as written in the
        // text.
        if (serviceIndex >= 0) {
            contactInfo.setSpan(new PressableClickableSpan(
                    resolveThemeColor(getContext().getTheme(), isLightTheme() ? R.attr.globalWhite : R.attr.citiActive),
                    resolveThemeColor(getContext().getTheme(), isLightTheme() ? R.attr.globalWhite : R.attr.citiPressed)) {
                @Override
                public void onClick(View view) {
                    onContactLinkClick(dialNumber);
                }

                @Override
                public void updateDrawState(TextPaint paint) {
                    super.updateDrawState(paint);
                    paint.setTypeface(boldTypeface);
                }
            }, serviceIndex, serviceName.length() + serviceIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (firstNumberIndex >= 0) {
            contactInfo.setSpan(new CustomTypeFaceClickableSpan(regularTypeface) {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:+" + dialNumber)));
                }
            }, firstNumberIndex, dialNumber.length() + firstNumberIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (secondNumberIndex >= 0) {
            contactInfo.setSpan(new CustomTypeFaceClickableSpan(regularTypeface) {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:+" + secondNumber)));
                }
            }, secondNumberIndex, secondNumber.length() + secondNumberIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return contactInfo;
    }

    protected String getPotText() {
        return "";
    }

    protected String getTransferPaynowText() {
        PaymentDataState content = paymentData;
        return content != null ? content.getTransferPaynowText() : "";
    }

    protected boolean isFutureDated() {
        return false;
    }

    /**
     * Does nothing without a context, content or supported display config. The "logo" display type
     * with a drawable found shows the image, and any other case, a missing drawable (-1) included,
     * shows the service type text.
     */
    protected void showBillerLogo(PaymentsRuleConfig.DisplayServiceType.ServiceDisplayConfig displayConfig) {
        if (getContext() != null && paymentData != null && displayConfig != null && displayConfig.isSupported()) {
            serviceTypeLayout.setVisibility(View.VISIBLE);
            serviceTypeLabel.setText(paymentData.getServiceTypeLabel());
            int drawableResourceId = UIUtils.getDrawableResourceId(getContext(), displayConfig.getLogo());
            if ("logo".equals(displayConfig.getDisplayType()) && drawableResourceId != -1) {
                serviceTypeImage.setImageResource(drawableResourceId);
                serviceTypeImage.setVisibility(View.VISIBLE);
            } else {
                serviceTypeValue.setText(paymentData.getServiceTypeText());
                serviceTypeValue.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Content type 0 uses the failure texts, 2 the pending texts, and 4 the declined texts,
     * falling back to the failure texts when there is no declined content.
     */
    protected SpannableString buildRefreshContactInfo(int contentType) {
        Typeface boldTypeface = ResourcesCompat.getFont(getContext(), com.renvetro.mobile.framework.ui.R.font.citiinterstatebold);
        Typeface regularTypeface = ResourcesCompat.getFont(getContext(), com.renvetro.mobile.framework.ui.R.font.citiinterstateregular);
        PaymentStatusContent content = statusContent;
        if (content != null) {
            if (contentType == 0) {
                contactText = content.getFailureContent().getContactText();
                firstLinkText = statusContent.getFailureContent().getFirstLinkText();
                secondLinkText = statusContent.getFailureContent().getSecondLinkText();
                thirdLinkText = statusContent.getFailureContent().getThirdLinkText();
                phoneNumber = statusContent.getFailureContent().getPhoneNumber();
            } else if (contentType == 2) {
                contactText = content.getPendingContent().getContactText();
                firstLinkText = statusContent.getPendingContent().getFirstLinkText();
                secondLinkText = statusContent.getPendingContent().getSecondLinkText();
                thirdLinkText = statusContent.getPendingContent().getThirdLinkText();
                phoneNumber = statusContent.getPendingContent().getPhoneNumber();
            } else if (contentType == 4) {
                if (content.getDeclinedContent() != null) {
                    contactText = statusContent.getDeclinedContent().getContactText();
                    firstLinkText = statusContent.getDeclinedContent().getFirstLinkText();
                    secondLinkText = statusContent.getDeclinedContent().getSecondLinkText();
                    thirdLinkText = statusContent.getDeclinedContent().getThirdLinkText();
                    phoneNumber = statusContent.getDeclinedContent().getPhoneNumber();
                } else {
                    contactText = statusContent.getFailureContent().getContactText();
                    firstLinkText = statusContent.getFailureContent().getFirstLinkText();
                    secondLinkText = statusContent.getFailureContent().getSecondLinkText();
                    thirdLinkText = statusContent.getFailureContent().getThirdLinkText();
                    phoneNumber = statusContent.getFailureContent().getPhoneNumber();
                }
            }
        }
        // Indices are recomputed only for non-empty link texts, and the search is
        // case-insensitive.
        if (!TextUtils.isEmpty(contactText)) {
            if (!TextUtils.isEmpty(firstLinkText)) {
                firstLinkIndex = contactText.toUpperCase().indexOf(firstLinkText.toUpperCase());
            }
            if (!TextUtils.isEmpty(secondLinkText)) {
                secondLinkIndex = contactText.toUpperCase().indexOf(secondLinkText.toUpperCase());
            }
            if (!TextUtils.isEmpty(thirdLinkText)) {
                thirdLinkIndex = contactText.toUpperCase().indexOf(thirdLinkText.toUpperCase());
            }
        }
        // The first link index must be greater than 0, so a link at the very start of the text
        // gets no span. Without a first link no new text is built, and the previous linkSpannable,
        // or null, is returned.
        if (!TextUtils.isEmpty(contactText) && firstLinkIndex > 0) {
            linkSpannable = new SpannableString(contactText);
            linkSpannable.setSpan(new PressableClickableSpan(resolveThemeColor(getContext().getTheme(), R.attr.citiActive),
                    resolveThemeColor(getContext().getTheme(), R.attr.citiPressed)) {
                @Override
                public void onClick(View view) {
                    // The first link dials the stored phone number without a '+' prefix. An empty
                    // number makes the tap do nothing.
                    if (!TextUtils.isEmpty(phoneNumber)) {
                        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
                    }
                }

                @Override
                public void updateDrawState(TextPaint paint) {
                    super.updateDrawState(paint);
                    paint.setTypeface(regularTypeface);
                }
            }, firstLinkIndex, firstLinkText.length() + firstLinkIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The second and third links only get the bold face. Their clicks do nothing.
            if (!TextUtils.isEmpty(secondLinkText) && secondLinkIndex > 0) {
                linkSpannable.setSpan(new CustomTypeFaceClickableSpan(boldTypeface) {
                    @Override
                    public void onClick(View view) {}
                }, secondLinkIndex, secondLinkText.length() + secondLinkIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (!TextUtils.isEmpty(thirdLinkText) && thirdLinkIndex > 0) {
                linkSpannable.setSpan(new CustomTypeFaceClickableSpan(boldTypeface) {
                    @Override
                    public void onClick(View view) {}
                }, thirdLinkIndex, thirdLinkText.length() + thirdLinkIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return linkSpannable;
    }

    /**
     * Only while attached to an activity.
     */
    protected void setRefreshStatusBarColor() {
        if (getActivity() != null && isAdded()) {
            PaymentUtils.setStatusBarColorDefault(getActivity());
        }
    }

    protected String getRecurringFrequency() {
        if (confirmationData.getConfirmationData() != null && confirmationData.getFrequency() != null) {
            return confirmationData.getFrequency();
        }
        return "";
    }

    protected void updateTransactionDetails(PayBaseSummaryValueData data, PaymentDataState content, String amount, TextView view) {}

    protected String getRecipientAddressText() {
        return "";
    }

    /**
     * In the refresh flow, for an account category on the allowed list with an account type, uses
     * the refresh format with the type before the name, mask and number. Every other case uses the
     * plain format. Returns empty text while either data object is null.
     */
    protected String getAccountInfoText() {
        boolean refreshFlow = isPaymentRefreshFlow;
        String empty = "";
        if (refreshFlow && ((PaymentConfirmViewModel) viewModel).isInAllowedList(confirmationData.getConfirmationData().getAccountCategory())) {
            if (confirmationData.getConfirmationData().getAccountType() != null) {
                return confirmationData != null && paymentData != null
                        ? String.format(getString(R.string.summary_account_info_refresh), confirmationData.getConfirmationData().getAccountType(),
                        CMUtils.getSpannedString(confirmationData.getConfirmationData().getAccountName()),
                        PaymentUtils.maskIfEmpty(paymentData.getMaskPattern()), confirmationData.getConfirmationData().getAccountNumber()) : empty;
            }
            return confirmationData != null && paymentData != null
                    ? String.format(getString(R.string.summary_account_info),
                    CMUtils.getSpannedString(confirmationData.getConfirmationData().getAccountName()),
                    PaymentUtils.maskIfEmpty(paymentData.getMaskPattern()), confirmationData.getConfirmationData().getAccountNumber()) : empty;
        }
        return confirmationData != null && paymentData != null
                ? String.format(getString(R.string.summary_account_info),
                CMUtils.getSpannedString(confirmationData.getConfirmationData().getAccountName()),
                PaymentUtils.maskIfEmpty(paymentData.getMaskPattern()), confirmationData.getConfirmationData().getAccountNumber()) : empty;
    }

    protected String getTransferModeText() {
        return "";
    }

    /**
     * Only when the view model enables the default account for this status. The "error" status
     * also shows the default-account error line.
     */
    protected void showSaveDefaultAccount() {
        if (isSaveDefaultEnabled()) {
            binding.rlParentSaveDefaultAC.setVisibility(View.VISIBLE);
            binding.txtSaveDefaultAC.setText(getPaymentViewModel().getDefaultMessage("Lbl_PayNow_SOFDefault"));
            binding.txtDefaultAccountInfo.setText(getAccountInfoText());
            if (TextUtils.equals(saveDefaultStatus, "error")) {
                binding.saveDefaultPayeeError.setText(getPaymentViewModel().getDefaultMessage("Txt_Err_PayNow_SOFDefault"));
                binding.saveDefaultPayeeError.setVisibility(View.VISIBLE);
            }
        }
    }

    protected boolean isSaveDefaultEnabled() {
        return getPaymentViewModel().isSaveDefaultAccountEnabled(saveDefaultStatus);
    }

    protected String getPostpaidRecipientLabel() {
        return "";
    }

    /**
     * The bold range assumes the title starts with the status title and one separator. When
     * pending is shown as success in the legacy flow, status 1 uses the submitted title length, 3
     * or 5 the pending title length and any other status the transferred title length. For
     * example, an 11-character title and a 9-character amount bold offsets 12 to 21.
     */
    protected void setConfirmationTitle(String title) {
        int titleLength;
        if (!isPaymentRefreshFlow && getPaymentViewModel().isPendingShownAsSuccess(
                getConfirmationInfoData().getConfirmationData().getTransactionType(),
                getConfirmationInfoData().getConfirmationData().isNewPayee())) {
            int status = getConfirmationInfoData().getStatus();
            titleLength = status != 1 ? status != 3 && status != 5 ? paymentData.getTransferredTitle().length()
                    : paymentData.getPendingTitle().length() : paymentData.getSubmittedTitle().length();
        } else {
            titleLength = paymentData.getTransferredTitle().length();
        }
        int boldStart = titleLength + 1;
        int boldEnd = getAmountWithCurrency().length() + boldStart;
        SpannableStringBuilder builder = new SpannableStringBuilder(title);
        builder.setSpan(new StyleSpan(Typeface.BOLD), boldStart, boldEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.confirmationView.setTitleText(builder);
    }

    protected int getTotalFxVisibility() {
        return View.VISIBLE;
    }

    /**
     * Combines the payee name, the mask pattern and the payee code into one masked label.
     */
    protected String getRecipientName() {
        return PaymentUtils.formatMaskedAccountLabel(getActivity(), confirmationData.getConfirmationData().getPayeeName(),
                PaymentUtils.maskIfEmpty(paymentData.getMaskPattern()), confirmationData.getConfirmationData().getPayeeCode(), null);
    }

    protected int getTransferModeVisibility() {
        return View.GONE;
    }

    /**
     * Legacy flow only, with pending info on and payment type 20 or 12: status 1 gives the
     * submitted info, 3 or 5 the pending info, and any other status empty text.
     */
    protected String getConfirmationInfoText() {
        if (!isPaymentRefreshFlow && getPaymentViewModel().isPendingInfoEnabled()
                && (getConfirmationInfoData().getConfirmationData().getPaymentType() == 20
                || getConfirmationInfoData().getConfirmationData().getPaymentType() == 12)) {
            int status = getConfirmationInfoData().getStatus();
            if (status != 1) {
                if (status != 3 && status != 5) {
                    return "";
                }
                return paymentData.getPendingInfoText();
            }
            return paymentData.getSubmittedInfoText();
        }
        return "";
    }

    /**
     * Passes both the inverse and the direct exchange rate with both currencies and the flow flag,
     * and the formatter builds the rate line from them.
     */
    protected String getConversionRateValue() {
        return PaymentUtils.buildExchangeRateText(getActivity(), confirmationData.getConfirmationData().getInverseExchangeRate(),
                confirmationData.getConfirmationData().getExchangeRate(),
                confirmationData.getConfirmationData().getSourceCurrency(),
                confirmationData.getConfirmationData().getTargetCurrency(), isPaymentRefreshFlow);
    }

    protected String getRecipientSubnameOverride() {
        return null;
    }

    protected void setConfirmationInfo(String info) {
        binding.confirmationView.setInfoText(info);
    }

    protected String getIncomeTypeText() {
        return "";
    }

    protected String getRecipientSubnameText() {
        return "";
    }

    protected int getTransferPaynowVisibility() {
        return View.GONE;
    }

    protected void onRefreshViewsBound() {}

    /**
     * Not saving hides the note, and a null status leaves it as it is. FULL is shown only for bill
     * payments. The default case shows the failed text unless the error code is
     * invalidBillReferenceNumber.
     */
    protected void showSavePayeeStatus() {
        PayBaseSummaryValueData data = confirmationData;
        if (data != null && data.isSavePayee()) {
            if (confirmationData.getSavePayeeStatus() != null) {
                String savePayeeStatus = confirmationData.getSavePayeeStatus();
                View root = binding.getRoot();
                int savePayeeStatusDesc = R.id.savePayeeStatusDesc;
                switch (savePayeeStatus) {
                    case "DUPLICATE":
                        root.findViewById(savePayeeStatusDesc).setVisibility(View.VISIBLE);
                        ((TextView) root.findViewById(savePayeeStatusDesc)).setText(paymentData.getDuplicatePayeeText());
                        break;
                    case "FULL":
                        if (isBillPayment()) {
                            root.findViewById(savePayeeStatusDesc).setVisibility(View.VISIBLE);
                            ((TextView) root.findViewById(savePayeeStatusDesc)).setText(paymentData.getPayeeListFullText());
                        }
                        break;
                    case "REJECTED":
                        root.findViewById(savePayeeStatusDesc).setVisibility(View.VISIBLE);
                        ((TextView) root.findViewById(savePayeeStatusDesc)).setText(paymentData.getSavePayeeFailedText());
                        break;
                    case "DISALLOWED_PAYEE_MAINTENANCE":
                        root.findViewById(savePayeeStatusDesc).setVisibility(View.VISIBLE);
                        ((TextView) root.findViewById(savePayeeStatusDesc)).setText(paymentData.getPayeeMaintenanceDisallowedText());
                        break;
                    default:
                        if (!TextUtils.equals(confirmationData.getConfirmationData().getErrorCode(), "invalidBillReferenceNumber")) {
                            root.findViewById(savePayeeStatusDesc).setVisibility(View.VISIBLE);
                            ((TextView) root.findViewById(savePayeeStatusDesc)).setText(paymentData.getSavePayeeFailedText());
                        }
                        break;
                }
            }
        } else {
            binding.getRoot().findViewById(R.id.savePayeeStatusDesc).setVisibility(View.GONE);
        }
    }

    protected String getRefreshRecipientSubname() {
        return "";
    }

    protected String getBillReferenceTitle() {
        return paymentData.getBillReferenceLabel();
    }

    protected boolean isPayeeMaxReached() {
        return false;
    }

    protected String getIncomeTypeLabel() {
        PaymentDataState content = paymentData;
        return content != null ? content.getIncomeTypeLabel() : PaymentConstants.DefaultStrings.EMPTY_LABEL;
    }

    protected void onContactLinkClick(String number) {}

    protected int getRecipientIdVisibility() {
        return View.GONE;
    }

    protected String getPotLabelText() {
        PaymentDataState content = paymentData;
        return content != null ? content.getPotLabel() : PaymentConstants.DefaultStrings.EMPTY_LABEL;
    }

    protected int getRecipientLabelVisibility() {
        return View.VISIBLE;
    }

    protected String getInfoMessageForId() {
        return null;
    }

    /**
     * Adds the button role to the show-more view only with accessibility on and a role text
     * present.
     */
    protected void setShowMoreAccessibility() {
        if (mAccessibilityManager.isAccessibilityEnabled() && paymentData.getAccessibility() != null
                && !TextUtils.isEmpty(paymentData.getAccessibility().getButtonRole())) {
            AccessibilityManager.addAccessInfoRoleDesc(binding.txtShowmore, paymentData.getAccessibility().getButtonRole());
        }
    }

    protected String getSubPotLabelText() {
        PaymentDataState content = paymentData;
        return content != null ? content.getSubPotLabel() : PaymentConstants.DefaultStrings.EMPTY_LABEL;
    }

    /**
     * The refresh branch updates the status views first, then sets each row's visibility from the
     * hooks, then fills the texts. onVisibilitiesUpdated runs between the two steps so a subclass
     * can change visibility before the text is set.
     */
    protected void showSuccessSummary() {
        if (isPaymentRefreshFlow) {
            updateRefreshStatusViews();
            transactionRemark.setVisibility(getTransactionRemarkVisibility());
            endToEndId.setVisibility(getEndToEndIdVisibility());
            billReferenceNumberHolder.setVisibility(getBillReferenceNumberVisibility());
            recipientLabel.setVisibility(getRecipientLabelVisibility());
            recipientNameValue.setVisibility(getRecipientNameVisibility());
            recipientSubnameValue.setVisibility(getRecipientSubnameVisibility());
            recipientView.setVisibility(getRecipientLabelVisibility());
            transferPaynowValue.setVisibility(getTransferPaynowVisibility());
            saveToPayeeLayout.setVisibility(getDetailsVisibility());
            billRefLayout.setVisibility(getBillRefVisibility());
            incomeTypeLayout.setVisibility(getIncomeTypeVisibility());
            potLayout.setVisibility(getPotVisibility());
            subPotLayout.setVisibility(getSubPotVisibility());
            transferModeLayout.setVisibility(getTransferModeVisibility());
            onVisibilitiesUpdated();
            recipientNameValue.setText(getRecipientName());
            // Subname priority: the view model's refresh subname, then a subclass override, and
            // otherwise the subname is hidden.
            if (((PaymentConfirmViewModel) viewModel).isRefreshSubnameEnabled(getTransactionType(),
                    confirmationData.getConfirmationData().isNewPayee())) {
                recipientSubnameValue.setText(getRefreshRecipientSubname());
            } else if (hasRecipientSubnameOverride()) {
                recipientSubnameValue.setVisibility(View.VISIBLE);
                recipientSubnameValue.setText(getRecipientSubnameOverride());
            } else {
                recipientSubnameValue.setVisibility(View.GONE);
            }
            // A non-empty plain address shows the row, and an enabled non-empty HTML address then
            // replaces it.
            if (((PaymentConfirmViewModel) viewModel).isAddressEnabled(getTransactionType(),
                    confirmationData.getConfirmationData().isNewPayee())) {
                if (!TextUtils.isEmpty(getRecipientAddressText())) {
                    recipientAddressValue.setVisibility(View.VISIBLE);
                }
                recipientAddressValue.setText(getRecipientAddressText());
            }
            if (((PaymentConfirmViewModel) viewModel).isHtmlAddressEnabled(getTransactionType(),
                    confirmationData.getConfirmationData().isNewPayee()) && !TextUtils.isEmpty(getRecipientAddressHtml())) {
                recipientAddressValue.setText(CMUtils.getSpannedString(getRecipientAddressHtml()));
                recipientAddressValue.setVisibility(View.VISIBLE);
            }
            incomeTypeValue.setText(getIncomeTypeText());
            potValue.setText(getPotText());
            subPotValue.setText(getSubPotText());
            if (!TextUtils.isEmpty(getTransferPaynowText())) {
                transferPaynowValue.setText(getTransferPaynowText());
            } else {
                transferPaynowValue.setVisibility(View.GONE);
            }
            accountInfoValue.setText(getAccountInfoText());
            onAccountInfoUpdated();
            // Accounts whose category is on the allowed list show the online saver label.
            if (((PaymentConfirmViewModel) viewModel).isInAllowedList(confirmationData.getConfirmationData().getAccountCategory())) {
                onlineSaverValue.setVisibility(View.VISIBLE);
                PaymentDataState content = paymentData;
                if (content != null) {
                    onlineSaverValue.setText(content.getOnlineSaverLabel());
                }
            }
            billReferenceNumberValue.setText(getBillReferenceNumber());
            transferModeValue.setText(getTransferModeText());
            // getAmountWithCurrency in these arguments also sets amountCurrency for the
            // accessibility pass that follows.
            updateTransactionDetails(confirmationData, paymentData, getAmountWithCurrency(), transactionDetailsView);
            // Fee rows come before the fee amount and the other code-dependent rows, and the
            // beneficiary fields need nested data.
            configureFeeLayout();
            showFeeAmount();
            showVoCode();
            PayBaseSummaryValueData data = confirmationData;
            if (data != null && data.getConfirmationData() != null) {
                updateBeneficiaryFields();
                onReferenceFieldsUpdated();
                onRefreshSummaryUpdated();
            }
            billReferenceNumberHolder.setTitleText(getBillReferenceTitle());
            billReferenceNumberHolder.setDesc1Text(getBillReferenceNumber());
        } else {
            // The legacy branch fills binding views directly. The title comes last because
            // setConfirmationTitle reads the status description set through getStatusDescription.
            updateStatusViews();
            binding.txtRecepientLbl.setVisibility(getRecipientLabelVisibility());
            binding.txtRecepientName.setVisibility(getRecipientNameVisibility());
            binding.txtRecepientSubname.setVisibility(getRecipientSubnameVisibility());
            binding.txtTransferPaynow.setVisibility(getTransferPaynowVisibility());
            binding.ivOskoLogo.setVisibility(getOskoLogoVisibility());
            getSavedToPayeeContainer().setVisibility(getDetailsVisibility());
            binding.llParentBillRef.setVisibility(getBillRefVisibility());
            binding.rlParentPot.setVisibility(getPotVisibility());
            binding.rlParentSubpot.setVisibility(getSubPotVisibility());
            binding.txtRecepientName.setText(getRecipientName());
            binding.txtRecepientSubname.setText(getRecipientSubnameText());
            binding.txtPotDetails.setText(getPotText());
            binding.txtSubpotDetails.setText(getSubPotText());
            binding.txtTransferDate.setText(getTransferDate());
            binding.txtTransferPaynow.setText(getTransferPaynowText());
            binding.txtAccountInfo.setText(getAccountInfoText());
            binding.billReferenceNumber.setText(getBillReferenceNumber());
            binding.viewCrossborder.setVisibility(getCrossBorderVisibility());
            setConfirmationInfo(getConfirmationInfoText());
            setConfirmationTitle(getStatusDescription());
            onLegacySummaryUpdated();
            showSaveDefaultAccount();
        }
        // A non-empty reference shows the reference row in the current flow's layout.
        PayBaseSummaryValueData data = confirmationData;
        if (data != null && data.getConfirmationData() != null && confirmationData.getConfirmationData().getReference() != null
                && !TextUtils.isEmpty(confirmationData.getConfirmationData().getReference())) {
            if (isPaymentRefreshFlow) {
                findReferenceLayout().setVisibility(View.VISIBLE);
                ((TextView) findReferenceLayout().findViewById(R.id.txt_reference_lbl)).setText(paymentData.getReferenceLabel());
                ((TextView) findReferenceLayout().findViewById(R.id.txt_reference_value))
                        .setText(confirmationData.getConfirmationData().getReference());
            } else {
                binding.belowMessageLine.setVisibility(View.GONE);
                binding.belowReferenceLine.setVisibility(View.VISIBLE);
                binding.incLayoutReferenceFast.setVisibility(View.VISIBLE);
                ((TextView) binding.incLayoutReferenceFast.findViewById(R.id.txt_reference_lbl)).setText(paymentData.getReferenceLabel());
                ((TextView) binding.incLayoutReferenceFast.findViewById(R.id.txt_reference_value))
                        .setText(confirmationData.getConfirmationData().getReference());
            }
        }
        // Payments that are not bill payments get the summary body. Bill payments instead fill the
        // legacy ID layout, in either flow.
        if (!isBillPayment()) {
            showSummaryBody();
        } else {
            binding.txtRecepientLbl.setVisibility(View.GONE);
            binding.txtRecepientName.setVisibility(View.GONE);
            binding.txtRecepientSubname.setVisibility(View.GONE);
            binding.llTransferDate.setVisibility(View.GONE);
            binding.txtTransferDateLbl.setVisibility(View.GONE);
            // Prepaid bills show the prepaid block with the biller label, and postpaid bills the
            // postpaid block with the subclass label.
            if (confirmationData.getConfirmationData().isPrepaid()) {
                binding.llParentPrepaidLayout.setVisibility(View.VISIBLE);
                binding.txtRecepientLblForID.setText(paymentData.getBillerLabel());
            } else {
                binding.txtRecepientLblForID.setText(getPostpaidRecipientLabel());
                binding.llParentPostpaidLayout.setVisibility(View.VISIBLE);
            }
            binding.llRecepientOrigna.setVisibility(View.GONE);
            binding.llParentRecepientForID.setVisibility(View.VISIBLE);
            binding.llParentInstitutionBankNameForID.setVisibility(View.VISIBLE);
            binding.savepayeeDiver.setVisibility(View.VISIBLE);
            binding.txtTransferDateLbForID.setText(paymentData.getTransferDateLabel());
            binding.txtTransferDateForID.setText(getTransferDate());
            binding.txtLbAccountOrphoneNum.setText(paymentData.getAccountOrPhoneLabel());
            // An existing payee shows its payee code. A new payee shows the biller code when a
            // biller exists.
            if (!confirmationData.getConfirmationData().isNewPayee()) {
                binding.txtAccountOrphoneNum.setText(confirmationData.getConfirmationData().getPayeeCode());
            } else if (confirmationData.getConfirmationData().getBiller() != null) {
                binding.txtAccountOrphoneNum.setText(confirmationData.getConfirmationData().getBiller().getCode());
            }
            binding.llParentInstallmentNumForID.setVisibility(confirmationData.getConfirmationData().hasInstallmentNumber() ? View.VISIBLE : View.GONE);
            binding.llParentCustomerNumForID.setVisibility(confirmationData.getConfirmationData().hasCustomerNumber() ? View.VISIBLE : View.GONE);
            binding.llParentApprovedCodeForID.setVisibility(confirmationData.getConfirmationData().hasApprovalCode() ? View.VISIBLE : View.GONE);
            binding.llParentBillRefNumForID.setVisibility(confirmationData.getConfirmationData().hasBillRefNumber() ? View.VISIBLE : View.GONE);
            binding.txtLbRecepientDetailForID.setText(paymentData.getBillerLabel());
            binding.txtRecepientDetailNameForID.setText(confirmationData.getConfirmationData().isNewPayee()
                    ? confirmationData.getConfirmationData().getBiller().getCode() : confirmationData.getConfirmationData().getPayeeCode());
            binding.txtLbCustomerNumForID.setText(paymentData.getCustomerNumberLabel());
            binding.txtValueCustomerNumForID.setText(confirmationData.getConfirmationData().getCustomerNumber());
            binding.txtLbApprovedCodeForID.setText(paymentData.getApprovalCodeLabel());
            binding.txtValueApprovedCodeForID.setText(confirmationData.getConfirmationData().getApprovalCode());
            binding.txtLbInstallmentNumForID.setText(paymentData.getInstallmentNumberLabel());
            binding.txtValueInstallmentNumForID.setText(confirmationData.getConfirmationData().getInstallmentNumber());
            binding.txtLbBillRefForID.setText(paymentData.getBillRefLabel());
            binding.txtValueBillRefForID.setText(confirmationData.getConfirmationData().getBillRefNumber());
            binding.txtBillReferenceLbForID.setText(TextUtils.isEmpty(getBillReferenceLabelForId())
                    ? paymentData.getBillReferenceLabel() : getBillReferenceLabelForId());
            // Prepaid bills use the bill reference and postpaid bills the bill ref number, each
            // falling back to the reference number when empty.
            binding.billReferenceNumberForID.setText(confirmationData.getConfirmationData().isPrepaid()
                    ? TextUtils.isEmpty(confirmationData.getBillReference()) ? confirmationData.getReferenceNumber() : confirmationData.getBillReference()
                    : TextUtils.isEmpty(confirmationData.getConfirmationData().getBillRefNumber())
                    ? confirmationData.getReferenceNumber() : confirmationData.getConfirmationData().getBillRefNumber());
            binding.txtRecepientNameforID.setText(confirmationData.getRecipientName());
            // The subname row hides when either the biller code or the payee code equals "000007".
            // The notes row further down shows only when either equals "000009".
            binding.txtRecepientSubnameforID.setVisibility((confirmationData.getConfirmationData().getBiller() == null
                    || !confirmationData.getConfirmationData().getBiller().getCode().equalsIgnoreCase("000007"))
                    && !confirmationData.getConfirmationData().getPayeeCode().equalsIgnoreCase("000007") ? View.VISIBLE : View.GONE);
            binding.txtRecepientSubnameforID.setText(getRecipientSubnameForId());
            binding.llParentNotesPostPaid.setVisibility((confirmationData.getConfirmationData().getBiller() == null
                    || !confirmationData.getConfirmationData().getBiller().getCode().equalsIgnoreCase("000009"))
                    && !confirmationData.getConfirmationData().getPayeeCode().equalsIgnoreCase("000009") ? View.GONE : View.VISIBLE);
            binding.llParentBillRefForID.setVisibility(showsBillReferenceForId() ? View.VISIBLE : View.GONE);
            binding.txtInfoLblForID.setText(paymentData.getInfoLabel());
            binding.txtInfoMessageForID.setText(getInfoMessageForId());
            binding.txtTransferDateLbPostpaidForID.setText(paymentData.getTransferDateLabel());
            binding.txtTransferDatePostpaidForID.setText(getTransferDate());
            binding.txtLbInstitutionBankName.setText(paymentData.getInstitutionLabel());
            binding.txtInstitutionBankName.setText(paymentData.getInstitutionName());
            binding.txtLbTerminalLocation.setText(paymentData.getTerminalLocationLabel());
            binding.txtLbOnCitiMobile.setText(paymentData.getOnMobileLabel());
            // A positive fee shows both the postpaid and the prepaid amount and fee blocks, and
            // zero or less hides both.
            if (confirmationData.getConfirmationData().getFeeAmount() > 0.0) {
                binding.llParentBillamountFeeForID.setVisibility(View.VISIBLE);
                binding.llParentBillamountFeePrepaidForID.setVisibility(View.VISIBLE);
                binding.txtBillamountLbForID.setText(paymentData.getBillAmountLabel());
                binding.txtBillamountForID.setText(confirmationData.getConfirmationData().getBillAmount());
                binding.txtBillamountLbPrepaidForID.setText(paymentData.getBillAmountLabel());
                binding.txtBillamountPrepaidForID.setText(confirmationData.getConfirmationData().getBillAmount());
                binding.txtFeeLbForID.setText(paymentData.getFeeLabel());
                binding.txtFeeForID.setText(confirmationData.getConfirmationData().getFeeText());
                binding.txtFeeLbPrepaidForID.setText(paymentData.getFeeLabel());
                binding.txtFeePrepaidForID.setText(confirmationData.getConfirmationData().getFeeText());
            } else {
                binding.llParentBillamountFeeForID.setVisibility(View.GONE);
                binding.llParentBillamountFeePrepaidForID.setVisibility(View.GONE);
            }
            // Code "000021" swaps to the cardholder layout. A new payee with that payee code shows
            // the biller code as the detail, and an existing payee whose biller has that code
            // shows the two codes the other way round.
            if (confirmationData.getConfirmationData().isNewPayee()) {
                if (confirmationData.getConfirmationData().getPayeeCode().equalsIgnoreCase("000021")) {
                    binding.llParentBillamountFeeForID.setVisibility(View.GONE);
                    binding.llParentCardhodlerNum.setVisibility(View.VISIBLE);
                    binding.txtRecepientDetailNameForID.setText(confirmationData.getConfirmationData().getBiller().getCode());
                    binding.txtCardholderNumberForID.setText(confirmationData.getConfirmationData().getPayeeCode());
                    binding.txtLbCardholderNumberForID.setText(paymentData.getCardholderNumberLabel());
                    binding.txtLbRecepientDetailForID.setText(paymentData.getRecipientDetailLabel());
                }
            } else if (confirmationData.getConfirmationData().getBiller() != null
                    && confirmationData.getConfirmationData().getBiller().getCode().equalsIgnoreCase("000021")) {
                binding.txtRecepientDetailNameForID.setText(confirmationData.getConfirmationData().getPayeeCode());
                binding.txtCardholderNumberForID.setText(confirmationData.getConfirmationData().getBiller().getCode());
                binding.llParentBillamountFeeForID.setVisibility(View.GONE);
                binding.llParentCardhodlerNum.setVisibility(View.VISIBLE);
                binding.txtLbCardholderNumberForID.setText(paymentData.getCardholderNumberLabel());
                binding.txtLbRecepientDetailForID.setText(paymentData.getRecipientDetailLabel());
            }
            // The cardholder separator is hidden when the saved-to-payee row is visible.
            if (binding.rlParentSavedToPayee.getVisibility() == View.VISIBLE) {
                binding.lineCardhoder.setVisibility(View.GONE);
            }
        }
        // Common end for both flows. showAccountStatusChip runs through refreshStatusChip and
        // again directly, and onSummaryUpdated is called last.
        showTransactionId();
        refreshStatusChip();
        showAccountStatusChip();
        onSummaryUpdated();
    }

    protected int getRecipientNameVisibility() {
        return View.VISIBLE;
    }

    protected void onSuccessShown() {}

    protected int getOskoLogoVisibility() {
        return View.GONE;
    }

    protected int getRecipientReferenceVisibility() {
        return View.GONE;
    }

    protected void onRefreshErrorShown(String title) {}

    protected void showRestrictedError() {}

    protected TextView findOnlineSaverView() {
        if (getPaymentViewModel() != null && getPaymentViewModel().isRefreshDisplayOrderEnabled()) {
            CitiRefreshAccountFieldLayout layout = orderedFromAccountHolder;
            if (layout != null) {
                return layout.getTvDesc3();
            }
        }
        return (TextView) binding.llRefreshPaybaseSummary.findViewById(R.id.txt_online_saver);
    }

    protected void onShareCompleted() {}

    protected void trackDoneClick() {
        eventTracker.trackAction(null, PaymentAnalytics.getSharedInstance().ctaClicksEvents(""));
    }

    protected void prepareShare() {
        if (!isBillPayment()) {
            if (isPaymentRefreshFlow) {
                logoHelper.shareViewWithGradient(refreshSummaryLayout, -1, R.drawable.citi_logo_darkblue, 3,
                        (int) getResources().getDimension(R.dimen.size15dp), -2, R.id.ll_refresh_paybase_summary);
            } else {
                logoHelper.shareViewWithoutLogo(binding.getRoot().findViewById(R.id.contentHolder), -1, R.drawable.citi_logo_blue);
            }
        } else if (isPaymentRefreshFlow) {
            logoHelper.shareViewWithGradient(refreshSummaryLayout, -1, R.drawable.citibank_logo, 3,
                    (int) getResources().getDimension(R.dimen.size15dp), -2, R.id.ll_refresh_paybase_summary);
        } else {
            logoHelper.shareViewWithoutLogo(binding.getRoot().findViewById(R.id.contentHolder), -1, R.drawable.citibank_logo);
        }
        shareSummary();
    }

    /**
     * Once onDone has set the flag, the slide-down animation replaces whatever animation was
     * requested, as long as an activity is attached.
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return super.onCreateAnimation(transit, enter, exitWithSlideDown && getActivity() != null ? R.anim.anim_slide_down : nextAnim);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPaybaseSummeryBinding.inflate(inflater, container, false);
        binding.setViewModel(getPaymentViewModel());
        // The argument bundle must exist and hold ConfirmationData. A non-empty transactionId
        // argument overrides the transaction id in the confirmation data.
        confirmationData = (PayBaseSummaryValueData) getArguments().getParcelable("ConfirmationData");
        String transactionIdArgument = getArguments().getString("transactionId");
        initSummaryState();
        if (!TextUtils.isEmpty(transactionIdArgument)) {
            confirmationData.setTransactionId(transactionIdArgument);
        }
        isPaymentRefreshFlow = getArguments().getBoolean("isFromPaymentRefreshFlow", false);
        popBackToPrevious = getArguments().getBoolean("isPopBackToPreviousScreen", false);
        // In the refresh flow, the run-time rows are built first, then every view is bound, then
        // the layout switches over, and then the row observers are attached, since each step reads
        // fields the one before it filled.
        if (isPaymentRefreshFlow) {
            bindOrderedFields();
            bindRefreshViews();
            setPaymentRefreshChanges();
            initObserver();
        }
        // Runs in both flows, and registers the content observer that later calls showResult.
        initViews();
        return binding.getRoot();
    }

    protected int getRecipientSubnameVisibility() {
        return View.GONE;
    }

    protected void onStatusShown(String title, String description, boolean isSuccess) {}

    /**
     * Resolves the attribute and follows references. An unresolved attribute leaves the data at 0.
     */
    public int resolveThemeColor(Resources.Theme theme, int attr) {
        TypedValue value = new TypedValue();
        theme.resolveAttribute(attr, value, true);
        return value.data;
    }

    /**
     * With share supported, an inactive rule for this transaction type falls back to the plain
     * image share, while an active rule or missing data goes to the template share. Without share
     * support it always shares the image.
     */
    protected void shareSummary() {
        if (logoHelper != null) {
            if (((PaymentConfirmViewModel) viewModel).isShareSupported()) {
                PayBaseSummaryValueData data = confirmationData;
                if (data != null && data.getConfirmationData() != null
                        && !((PaymentConfirmViewModel) viewModel).isRuleActive(getTransactionType(),
                        confirmationData.getConfirmationData().isNewPayee())) {
                    logoHelper.shareImage();
                } else {
                    shareTransaction();
                }
            } else {
                logoHelper.shareImage();
            }
        }
    }

    protected String getBillReferenceLabelForId() {
        return null;
    }

    /**
     * Runs for every outcome. It refreshes payees only when the rule asks for it, posts the two
     * dashboard refresh events, and flags the frequent-payment cache when a session store exists.
     */
    protected void refreshDashboards(String result) {
        if (isPayeeRefreshRequired()) {
            getPaymentViewModel().refreshPayees();
        }
        EventBus eventBus = EventBus.getInstance();
        eventBus.post(new BusEvent("referesh_dashboard", 130));
        eventBus.post(new BusEvent("referesh_l2_dashboard", 132));
        StorageSession store = sessionTracker;
        if (store != null) {
            store.getCache().put("referesh_frequent_payment", Boolean.TRUE);
        }
    }

    /**
     * With display order on, the run-time rows are built. With it off, the trading rows come from
     * fixed ids. Either way, the finders called afterwards see the right rows.
     */
    protected void bindOrderedFields() {
        if (getPaymentViewModel() != null && getPaymentViewModel().isRefreshDisplayOrderEnabled()) {
            bindLayoutParams();
            addOrderedFields();
        } else {
            bindTradingFields();
        }
    }

    protected int getTransferLayoutVisibility() {
        return View.VISIBLE;
    }

    protected boolean showsMessageAsReference() {
        return false;
    }

    protected void onRefreshSummaryUpdated() {}

    protected CitiRefreshFieldLayout findBeneficiaryHolder() {
        CitiRefreshFieldLayout layout;
        if (getPaymentViewModel() != null && getPaymentViewModel().isRefreshDisplayOrderEnabled()) {
            layout = orderedBeneficiaryHolder;
            if (layout != null) {
                return layout;
            }
        }
        layout = (CitiRefreshFieldLayout) binding.llRefreshPaybaseSummary.findViewById(R.id.beneficiary_holder);
        return layout;
    }

    protected String getDeniedMessage() {
        return paymentData.getDeniedMessage();
    }

    protected void setAngbaoStatusBarColor() {
        if (getActivity() != null && isAdded()) {
            CitiStatusBarUtil.setStatusBarColor(getActivity(), getResources().getColor(R.color.angbao2021_bg_color), false);
        }
    }

    /**
     * The refresh flow uses the default status bar colour, and the legacy flow uses white. Both
     * only while attached.
     */
    @Override
    protected void setStatusBarColorWhenEnter() {
        super.setStatusBarColorWhenEnter();
        if (getActivity() != null && isAdded()) {
            if (isPaymentRefreshFlow) {
                setRefreshStatusBarColor();
            } else {
                CitiStatusBarUtil.setStatusBarColor(getActivity(), getResources().getColor(R.color.white), false);
            }
        }
    }

    /**
     * On exit, restores the status bar to the colour resolved from the theme attribute for the
     * background start.
     */
    @Override
    protected void setStatusBarColorWhenExit() {
        super.setStatusBarColorWhenExit();
        CitiStatusBarUtil.setStatusBarColor(getActivity(),
                resolveThemeColorForStatusBar(getContext().getTheme(), R.attr.citiBgStart), true);
    }

    /**
     * Does nothing without nested data. The analytics flag for the flow picks the newer click
     * event or the legacy share action with type, schedule and reference.
     */
    protected void trackShareClick() {
        PayBaseSummaryValueData data = confirmationData;
        if (data != null && data.getConfirmationData() != null) {
            if (PaymentAnalytics.getSharedInstance().returnFlag(isPaymentRefreshFlow)) {
                eventTracker.trackClick("share_button_summary_click");
            } else {
                eventTracker.trackAction("Share This Transaction", PaymentAnalytics.getSharedInstance()
                        .shareTransactionEvents(getTransactionType(), isScheduled(), confirmationData.getReferenceNumber()));
            }
        }
    }

    protected CitiRefreshFieldLayout findRecipientResidencyHolder() {
        CitiRefreshFieldLayout layout;
        if (getPaymentViewModel() != null && getPaymentViewModel().isRefreshDisplayOrderEnabled()) {
            layout = orderedResidencyHolder;
            if (layout != null) {
                return layout;
            }
        }
        layout = (CitiRefreshFieldLayout) binding.llRefreshPaybaseSummary.findViewById(R.id.recipient_residency_holder);
        return layout;
    }

    /**
     * The analytics flag for the flow picks between two event shapes. The newer one carries the
     * channel and category, and the legacy one carries the amount, debit amount, reference and pot
     * texts.
     */
    protected void trackSummaryLoad() {
        if (PaymentAnalytics.getSharedInstance().returnFlag(isPaymentRefreshFlow)) {
            eventTracker.trackState("transfer_summary_load", PaymentAnalytics.getSharedInstance()
                    .paymentCompleteEvents(getTransactionType(), confirmationData.getConfirmationData().isNewPayee(),
                            confirmationData.getConfirmationData().getChannel(),
                            confirmationData.getConfirmationData().getSourceCurrency(),
                            confirmationData.getConfirmationData().getTargetCurrency(), isSpecialTransactionType(),
                            getRecurringFrequency(), isSummaryEligible(), confirmationData.getConfirmationData().getTrackingCategory(),
                            isFutureDated(), getTrackingPaymentMode(), confirmationData.getConfirmationData()));
        } else {
            eventTracker.trackState("paymenttransactionsuccessful", PaymentAnalytics.getSharedInstance()
                    .transferCompleteEvents(getTransactionType(), confirmationData.getConfirmationData().isNewPayee(), getPaymentType(),
                            confirmationData.getConfirmationData().getSourceCurrency(),
                            confirmationData.getConfirmationData().getTargetCurrency(), "", getRecurringFrequency(),
                            isSummaryEligible(), isScheduled(), confirmationData.getConfirmationData(), getAmountText(),
                            getTrackingDebitAmount(), confirmationData.getReferenceNumber(), getPotText()));
        }
    }

    protected void onCrossBorderLabelsUpdated() {}

    /**
     * Uses the same flag as the other tracking methods to choose between the refresh error event
     * and the legacy failure event.
     */
    protected void trackError(String error) {
        if (PaymentAnalytics.getSharedInstance().returnFlag(isPaymentRefreshFlow)) {
            eventTracker.trackState("transfer_summary_error", PaymentAnalytics.getSharedInstance()
                    .transferDetailErrorEvents(getTransactionType(), confirmationData.getConfirmationData().isNewPayee(), error,
                            confirmationData.getConfirmationData().getChannel(),
                            confirmationData.getConfirmationData().getTrackingCategory()));
        } else {
            eventTracker.trackState("transactionfails", PaymentAnalytics.getSharedInstance().errorEvents(getTransactionType(), error));
        }
    }

    protected CitiRefreshFieldLayout findCreditAmountHolder() {
        CitiRefreshFieldLayout layout;
        if (getPaymentViewModel() != null && getPaymentViewModel().isRefreshDisplayOrderEnabled()) {
            layout = orderedCreditAmountHolder;
            if (layout != null) {
                return layout;
            }
        }
        layout = (CitiRefreshFieldLayout) binding.llRefreshPaybaseSummary.findViewById(R.id.credit_amount_holder);
        return layout;
    }

    /**
     * The refresh flow puts the body into the transaction remark and lets a subclass fill the
     * end-to-end id. The legacy flow makes the body view visible and sets it.
     */
    protected void showSummaryBody() {
        if (isPaymentRefreshFlow) {
            transactionRemark.setText(buildSummaryBody());
            updateEndToEndId(endToEndId);
        } else {
            binding.confirmationView.getTextViewBody().setVisibility(View.VISIBLE);
            binding.confirmationView.setBodyText(buildSummaryBody());
        }
    }

    protected boolean hasRecipientSubnameOverride() {
        return false;
    }

    /**
     * Hook with the chip update as its default, so a subclass can change how the chip is
     * refreshed.
     */
    protected void refreshStatusChip() {
        showAccountStatusChip();
    }

    protected CitiRefreshFieldLayout findDebitAmountHolder() {
        CitiRefreshFieldLayout layout;
        if (getPaymentViewModel() != null && getPaymentViewModel().isRefreshDisplayOrderEnabled()) {
            layout = orderedDebitAmountHolder;
            if (layout != null) {
                return layout;
            }
        }
        layout = (CitiRefreshFieldLayout) binding.llRefreshPaybaseSummary.findViewById(R.id.debit_amount_holder);
        return layout;
    }

    /**
     * Info and title use the header item colour, and body and description use dark grey.
     */
    protected void updateConfirmationColors() {
        CitiConfirmationView confirmationView = binding.confirmationView;
        Resources resources = getResources();
        int headerItemColor = R.color.header_item_color;
        confirmationView.setInfoColor(resources.getColor(headerItemColor));
        binding.confirmationView.setTitleColor(getResources().getColor(headerItemColor));
        CitiConfirmationView bodyView = binding.confirmationView;
        Resources bodyResources = getResources();
        int citiGreyDark = R.color.citiGreyDark;
        bodyView.setBodyTextColor(bodyResources.getColor(citiGreyDark));
        binding.confirmationView.setDescColor(getResources().getColor(citiGreyDark));
    }

    protected TextView getSavePayeeErrorView() {
        return binding.savePayeeError;
    }

    protected void onLegacySummaryUpdated() {}

    /**
     * The converted amount in the source currency, as the total FX row shows it.
     */
    protected String getTotalFxAmount() {
        return PaymentUtils.formatCurrencyAmountWithSymbol(confirmationData.getConfirmationData().getSourceCurrency(),
                confirmationData.getConfirmationData().getConvertedAmount(),
                getPaymentViewModel().getMaxAmountForType(getTransactionType(), confirmationData.isSavePayee(),
                        confirmationData.getConfirmationData().getSourceCurrency()), remoteConfig);
    }

    /**
     * The payment's content texts for the summary title and rows.
     */
    protected PaymentDataState getPaymentInfo() {
        return paymentData;
    }

    /**
     * Cross-currency payments use the receiver amount in the target currency, and other payments
     * the amount in the source currency. A code equal to ALIAS_CODE is shown as DISPLAY_CODE. The
     * code shown is stored in amountCurrency as a side effect.
     */
    protected String getAmountWithCurrency() {
        PayBaseSummaryValueData data = confirmationData;
        String amount;
        String currency;
        if (data != null && data.getConfirmationData() != null) {
            if (confirmationData.getConfirmationData().isCrossCurrency()) {
                amount = PaymentUtils.formatAmountForCurrency(confirmationData.getConfirmationData().getReceiverAmount(),
                        getPaymentViewModel().getMaxAmountForType(getTransactionType(), confirmationData.isSavePayee(),
                                confirmationData.getConfirmationData().getTargetCurrency()),
                        confirmationData.getConfirmationData().getTargetCurrency());
                if (TextUtils.equals(confirmationData.getConfirmationData().getTargetCurrency(), PaymentConstants.CurrencyCodes.ALIAS_CODE)) {
                    currency = PaymentConstants.CurrencyCodes.DISPLAY_CODE;
                } else {
                    currency = confirmationData.getConfirmationData().getTargetCurrency();
                }
            } else {
                amount = PaymentUtils.formatAmountForCurrency(confirmationData.getConfirmationData().getAmount(),
                        getPaymentViewModel().getMaxAmountForType(getTransactionType(), confirmationData.isSavePayee(),
                                confirmationData.getConfirmationData().getSourceCurrency()),
                        confirmationData.getConfirmationData().getSourceCurrency());
                if (TextUtils.equals(confirmationData.getConfirmationData().getSourceCurrency(), PaymentConstants.CurrencyCodes.ALIAS_CODE)) {
                    currency = PaymentConstants.CurrencyCodes.DISPLAY_CODE;
                } else {
                    currency = confirmationData.getConfirmationData().getSourceCurrency();
                }
            }
        } else {
            amount = null;
            currency = null;
        }
        amountCurrency = currency;
        return String.format(getString(R.string.acc_amount), currency, amount);
    }

    protected TextView getSavedToPayeeValueView() {
        return binding.txtSavedToPayeeValue;
    }

    /**
     * Needs arguments. The status content and limit state are fetched first because every outcome
     * screen reads them.
     */
    protected void showResult() {
        if (getArguments() != null) {
            ((PaymentConfirmViewModel) viewModel).setDefaultErrorData(getArguments().getBoolean("FPS_DEFAULT_ERROR_DATA"));
            statusContent = ((PaymentConfirmViewModel) viewModel).getStatusContent(confirmationData.getConfirmationData().isNewPayee(),
                    confirmationData.isSavePayee(), getTransactionType());
            errorInfo = ((PaymentConfirmViewModel) viewModel).getPaymentLimitState(confirmationData.getConfirmationData().isNewPayee(),
                    confirmationData.isSavePayee(), getTransactionType());
            PayBaseSummaryValueData data = confirmationData;
            if (data != null) {
                // Success: status 1 with a reference, or status 1 without one when the rule allows
                // it. Statuses other than 0 and 4 are pending. Statuses 0 and 4 are failure.
                if (data.getStatus() == 1 && confirmationData.getReferenceNumber() != null
                        || confirmationData.getStatus() == 1 && confirmationData.getReferenceNumber() == null && isSuccessWithoutReference()) {
                    // Success order: tracking, hook, dashboard refresh, summary, then
                    // accessibility, which reads the texts the summary just set.
                    trackSummaryLoad();
                    onSuccessShown();
                    refreshDashboards("success");
                    showSuccessSummary();
                    setSuccessAccessibility();
                } else if (confirmationData.getStatus() != 0 && confirmationData.getStatus() != 4) {
                    // In the legacy flow, status 3, -1 or 5 with a reference and the
                    // pending-as-success rule renders as success. For example, status 3 with a
                    // reference and the rule on shows the success summary.
                    if (!isPaymentRefreshFlow && (confirmationData.getStatus() == 3 || confirmationData.getStatus() == -1
                            || confirmationData.getStatus() == 5) && confirmationData.getReferenceNumber() != null
                            && getPaymentViewModel().isPendingShownAsSuccess(confirmationData.getConfirmationData().getTransactionType(),
                            confirmationData.getConfirmationData().isNewPayee())) {
                        trackSummaryLoad();
                        onSuccessShown();
                        refreshDashboards("success");
                        showSuccessSummary();
                        setSuccessAccessibility();
                    } else if (isPaymentRefreshFlow) {
                        showRefreshPending();
                    } else {
                        showPending();
                    }
                } else if (isPaymentRefreshFlow) {
                    showRefreshFailure();
                } else {
                    showFailure();
                }
                // Runs after any outcome, including pending and failure.
                onRefreshComplete();
            }
        }
    }

    /**
     * Refresh pending screen. It swaps the summary for the refresh error include, and its Done
     * button runs onDone.
     */
    private void showRefreshPending() {
        refreshDashboards("fail");
        binding.errorIncludeRefresh.setVisibility(View.VISIBLE);
        binding.headerLayout.setVisibility(View.GONE);
        binding.container.setVisibility(View.GONE);
        binding.txtShare.setVisibility(View.GONE);
        binding.llRefreshButtons.setVisibility(View.GONE);
        binding.redpacketCardHolder.setVisibility(View.GONE);
        View root = binding.getRoot();
        int doneButtonId = R.id.btn_done_error_pending;
        ((CitiButton) root.findViewById(doneButtonId)).setButtonText(paymentData.getDoneButtonText());
        binding.getRoot().findViewById(doneButtonId).setOnClickListener(view -> onDone());
        ((ImageView) binding.getRoot().findViewById(R.id.iv_transactionErrorImgRefresh)).setImageResource(R.drawable.ic_blue_exclamation_big);
        if (statusContent != null) {
            ((TextView) binding.getRoot().findViewById(R.id.tv_paymentStatusRefresh)).setText(statusContent.getPendingContent().getTitle());
            // With the pending status message on, the review and server-unavailable codes pick
            // their own descriptions and other codes leave the description as it is. Otherwise the
            // bafestimeout code picks the timeout text and anything else the general description.
            if (isPendingStatusMessageEnabled()) {
                if (TextUtils.equals(confirmationData.getConfirmationData().getErrorCode(), "transactionPendingReview")) {
                    ((TextView) binding.getRoot().findViewById(R.id.tv_paymentStatusDescRefresh))
                            .setText(statusContent.getPendingContent().getReviewDescription());
                }
                if (TextUtils.equals(confirmationData.getConfirmationData().getErrorCode(), "serverUnavailable")) {
                    ((TextView) binding.getRoot().findViewById(R.id.tv_paymentStatusDescRefresh))
                            .setText(statusContent.getPendingContent().getServerUnavailableDescription());
                }
            } else if (TextUtils.equals(confirmationData.getConfirmationData().getErrorCode(), "bafestimeout")) {
                ((TextView) binding.getRoot().findViewById(R.id.tv_paymentStatusDescRefresh))
                        .setText(statusContent.getPendingContent().getTimeoutDescription());
            } else {
                ((TextView) binding.getRoot().findViewById(R.id.tv_paymentStatusDescRefresh))
                        .setText(statusContent.getPendingContent().getDescription());
            }
        }
        View contactRoot = binding.getRoot();
        int contactInfoId = R.id.tv_contactInfoRefresh;
        contactRoot.findViewById(contactInfoId).setVisibility(View.VISIBLE);
        ((TextView) binding.getRoot().findViewById(contactInfoId)).setText(buildRefreshContactInfo(2));
        binding.getRoot().findViewById(contactInfoId).setClickable(true);
        ((TextView) binding.getRoot().findViewById(contactInfoId)).setMovementMethod(new SpanTouchMovementMethod());
        trackError(statusContent.getPendingContent().getTitle());
        onStatusShown(statusContent.getPendingContent().getTitle(), statusContent.getPendingContent().getDescription(), false);
        onRefreshErrorShown(statusContent.getPendingContent().getTitle());
    }

    /**
     * Legacy pending screen. It falls back to the fixed English title and description when there
     * is no status content.
     */
    private void showPending() {
        refreshDashboards("fail");
        binding.errorInclude.setVisibility(View.VISIBLE);
        binding.container.setVisibility(View.GONE);
        binding.txtShare.setVisibility(View.GONE);
        binding.redpacketCardHolder.setVisibility(View.GONE);
        ((ImageView) binding.getRoot().findViewById(R.id.transactionErrorImg)).setImageResource(R.drawable.pending_icon);
        if (statusContent != null) {
            ((TextView) binding.getRoot().findViewById(R.id.paymentStatus)).setText(statusContent.getPendingContent().getTitle());
            if (isPendingStatusMessageEnabled()) {
                if (TextUtils.equals(confirmationData.getConfirmationData().getErrorCode(), "transactionPendingReview")) {
                    ((TextView) binding.errorInclude.findViewById(R.id.paymentStatusDesc))
                            .setText(statusContent.getPendingContent().getReviewDescription());
                }
                if (TextUtils.equals(confirmationData.getConfirmationData().getErrorCode(), "serverUnavailable")) {
                    ((TextView) binding.errorInclude.findViewById(R.id.paymentStatusDesc))
                            .setText(statusContent.getPendingContent().getServerUnavailableDescription());
                }
            } else if (TextUtils.equals(confirmationData.getConfirmationData().getErrorCode(), "bafestimeout")) {
                ((TextView) binding.errorInclude.findViewById(R.id.paymentStatusDesc))
                        .setText(statusContent.getPendingContent().getTimeoutDescription());
            } else {
                ((TextView) binding.errorInclude.findViewById(R.id.paymentStatusDesc))
                        .setText(statusContent.getPendingContent().getDescription());
            }
        } else {
            ((TextView) binding.getRoot().findViewById(R.id.paymentStatus)).setText("Payment Pending");
            ((TextView) binding.errorInclude.findViewById(R.id.paymentStatusDesc)).setText("Your payment is being reviewed.");
        }
        // A new payee whose save did not succeed gets the note that the payee could not be added,
        // and otherwise the note is hidden.
        if (confirmationData.getConfirmationData().isNewPayee() && confirmationData.isSavePayee()
                && !TextUtils.equals(confirmationData.getSavePayeeStatus(), "SUCCESS")) {
            View root = binding.getRoot();
            int savePayeeStatusDesc = R.id.savePayeeStatusDesc;
            root.findViewById(savePayeeStatusDesc).setVisibility(View.VISIBLE);
            ((TextView) binding.getRoot().findViewById(savePayeeStatusDesc)).setText("We are also unable to add this payee now");
        } else {
            binding.getRoot().findViewById(R.id.savePayeeStatusDesc).setVisibility(View.GONE);
        }
        // buildContactInfo is called once to decide visibility from its trimmed text and again to
        // set the text.
        if (!TextUtils.isEmpty(buildContactInfo().toString().trim())) {
            binding.getRoot().findViewById(R.id.contactInfo).setVisibility(View.VISIBLE);
        } else {
            binding.getRoot().findViewById(R.id.contactInfo).setVisibility(View.GONE);
        }
        View root = binding.getRoot();
        int contactInfo = R.id.contactInfo;
        ((TextView) root.findViewById(contactInfo)).setText(buildContactInfo());
        binding.getRoot().findViewById(contactInfo).setClickable(true);
        ((TextView) binding.getRoot().findViewById(contactInfo)).setMovementMethod(new SpanTouchMovementMethod());
        showSavePayeeStatus();
        trackError("Payment Pending");
        onStatusShown("Payment Pending", "Your payment is being reviewed.", false);
        PaymentDataState content = paymentData;
        if (content != null && content.getAccessibility() != null) {
            setErrorAccessibility(paymentData.getAccessibility().getPendingDescription());
        }
    }

    /**
     * Refresh failure screen. The title starts from the failure content and may be replaced by the
     * declined title or a title keyed by the error code.
     */
    private void showRefreshFailure() {
        refreshDashboards("fail");
        binding.errorIncludeRefresh.setVisibility(View.VISIBLE);
        binding.headerLayout.setVisibility(View.GONE);
        binding.container.setVisibility(View.GONE);
        binding.txtShare.setVisibility(View.GONE);
        binding.llRefreshButtons.setVisibility(View.GONE);
        binding.redpacketCardHolder.setVisibility(View.GONE);
        View root = binding.getRoot();
        int doneButtonId = R.id.btn_done_error_pending;
        ((CitiButton) root.findViewById(doneButtonId)).setButtonText(paymentData.getDoneButtonText());
        binding.getRoot().findViewById(doneButtonId).setOnClickListener(view -> onDone());
        ((ImageView) binding.getRoot().findViewById(R.id.iv_transactionErrorImgRefresh)).setImageResource(R.drawable.ic_red_exclamation_big);
        String title = statusContent.getFailureContent().getTitle();
        PaymentStatusContent content = statusContent;
        if (content != null && content.getFailureContent() != null) {
            // A declined payment with a non-empty declined description uses it in place of the
            // failure description.
            String description = isDeclined(confirmationData) && !TextUtils.isEmpty(getDeclinedStatusDescription())
                    ? getDeclinedStatusDescription() : statusContent.getFailureContent().getDescription();
            View titleRoot = binding.getRoot();
            int statusTitleId = R.id.tv_paymentStatusRefresh;
            ((TextView) titleRoot.findViewById(statusTitleId))
                    .setText(isDeclined(confirmationData) && !TextUtils.isEmpty(getDeclinedStatusTitle()) ? getDeclinedStatusTitle() : title);
            PayBaseSummaryValueData data = confirmationData;
            if (data != null && data.getConfirmationData() != null && confirmationData.getConfirmationData().getErrorCode() != null) {
                String errorCode = confirmationData.getConfirmationData().getErrorCode();
                // The listed codes take both the message and the Title_ keyed title from the
                // resolver, transactionDenied takes only the denied message, and other codes keep
                // the texts above.
                switch (errorCode) {
                    case "invalidBeneficiaryName":
                    case "transactionAmountExceedsCustomerDefinedLimit":
                    case "invalidRemitterPlaceOfBirth":
                    case "remitterNameBlank":
                    case "invalidBeneficiaryAccountNumber":
                    case "invalidDateRange":
                    case "invalidAccountStatus":
                    case "transactionAmountLimitExceeded":
                    case "invalidRemitterName":
                    case "duplicatetransaction":
                    case "invalidRemitterAccount":
                    case "invalidRemitterAddress":
                    case "beneficiaryPayeeInEmbargoPeriod":
                    case "invalidRemitterEmiratesIdentifier":
                    case "paymentSubmitted":
                    case "paymentPastDueDateForBiller":
                    case "paymentPendingContactSenderBank":
                    case "invalidPurposeOfTransfer":
                    case "remitterAddressBlank":
                    case "paymentPendingContactRecievingBank":
                    case "countryNotAvailable":
                        description = errorMessageResolver.getErrorMessage(confirmationData.getConfirmationData().getErrorCode());
                        title = errorMessageResolver.getErrorContent("Title_" + confirmationData.getConfirmationData().getErrorCode());
                        break;
                    case "transactionDenied":
                        description = getDeniedMessage();
                        break;
                    default:
                        break;
                }
                ((TextView) binding.getRoot().findViewById(statusTitleId)).setText(title);
                // With enhanced error handling on, these further codes replace only the
                // description.
                if (getPaymentViewModel().isEnhancedErrorHandlingEnabled()) {
                    String genericErrorCode = confirmationData.getConfirmationData().getErrorCode();
                    switch (genericErrorCode) {
                        case "identicalSourceAndDestinationAccount":
                        case "technicalIssue":
                        case "fcyTransactionSuspended":
                        case "cardNotActivated":
                        case "currencyConversionError":
                        case "invalidIBANAccount":
                        case "currencyConversionNotAllowed":
                        case "ratesAreNotAvailableForCCYCombination":
                            description = errorMessageResolver.getErrorMessage(confirmationData.getConfirmationData().getErrorCode());
                            break;
                        default:
                            break;
                    }
                }
            }
            ((TextView) binding.getRoot().findViewById(R.id.tv_paymentStatusDescRefresh)).setText(description);
        }
        View contactRoot = binding.getRoot();
        int contactInfoId = R.id.tv_contactInfoRefresh;
        contactRoot.findViewById(contactInfoId).setVisibility(View.VISIBLE);
        ((TextView) binding.getRoot().findViewById(contactInfoId)).setText(buildRefreshContactInfo(!isDeclined(confirmationData) ? 0 : 4));
        binding.getRoot().findViewById(contactInfoId).setClickable(true);
        ((TextView) binding.getRoot().findViewById(contactInfoId)).setMovementMethod(new SpanTouchMovementMethod());
        onRefreshFailureShown();
        trackError(title);
        onStatusShown(title, statusContent.getFailureContent().getDescription(), false);
        onRefreshErrorShown(title);
    }

    /**
     * Legacy failure screen. It falls back to the fixed English texts when there is no status
     * content or no nested data.
     */
    private void showFailure() {
        refreshDashboards("fail");
        binding.errorInclude.setVisibility(View.VISIBLE);
        binding.container.setVisibility(View.GONE);
        binding.txtShare.setVisibility(View.GONE);
        binding.redpacketCardHolder.setVisibility(View.GONE);
        ((ImageView) binding.getRoot().findViewById(R.id.transactionErrorImg)).setImageResource(R.drawable.error_icon);
        if (statusContent != null) {
            PayBaseSummaryValueData data = confirmationData;
            if (data != null && data.getConfirmationData() != null) {
                ((TextView) binding.getRoot().findViewById(R.id.paymentStatus))
                        .setText(isDeclined(confirmationData) && !TextUtils.isEmpty(getDeclinedStatusTitle())
                                ? getDeclinedStatusTitle() : statusContent.getFailureContent().getTitle());
                // The invalidBillReferenceNumber code takes its message from the resolver. Other
                // codes take the declined description when that applies, and otherwise the default
                // error message hook.
                if (TextUtils.equals(confirmationData.getConfirmationData().getErrorCode(), "invalidBillReferenceNumber")
                        && errorMessageResolver != null) {
                    ((TextView) binding.errorInclude.findViewById(R.id.paymentStatusDesc))
                            .setText(errorMessageResolver.getErrorMessage(confirmationData.getConfirmationData().getErrorCode()));
                } else {
                    ((TextView) binding.errorInclude.findViewById(R.id.paymentStatusDesc))
                            .setText(isDeclined(confirmationData) && !TextUtils.isEmpty(getDeclinedStatusDescription())
                                    ? getDeclinedStatusDescription() : getDefaultErrorMessage());
                }
            } else {
                ((TextView) binding.getRoot().findViewById(R.id.paymentStatus)).setText("Payment unsuccessful");
                ((TextView) binding.errorInclude.findViewById(R.id.paymentStatusDesc))
                        .setText("We are unable to process your payment now");
            }
        } else {
            ((TextView) binding.getRoot().findViewById(R.id.paymentStatus)).setText("Payment unsuccessful");
            ((TextView) binding.errorInclude.findViewById(R.id.paymentStatusDesc))
                    .setText("We are unable to process your payment now");
        }
        PayBaseSummaryValueData data = confirmationData;
        // A new payee whose save did not succeed, excluding an invalid bill reference, gets the
        // note that the payee could not be added.
        if (data != null && data.getConfirmationData().isNewPayee() && confirmationData.isSavePayee()
                && !TextUtils.equals(confirmationData.getSavePayeeStatus(), "SUCCESS")
                && !TextUtils.equals(confirmationData.getConfirmationData().getErrorCode(), "invalidBillReferenceNumber")) {
            View root = binding.getRoot();
            int savePayeeStatusDesc = R.id.savePayeeStatusDesc;
            root.findViewById(savePayeeStatusDesc).setVisibility(View.VISIBLE);
            ((TextView) binding.getRoot().findViewById(savePayeeStatusDesc)).setText("We are also unable to add this payee now");
        } else if (confirmationData != null && getTransactionType() == 1) {
            if (errorMessageResolver.getErrorContent() != null) {
                if (getErrorCode().equals("uenRestrictedForRC") && statusContent.getRestrictedContent() != null) {
                    showRestrictedError();
                } else {
                    ((TextView) binding.errorInclude.findViewById(R.id.paymentStatusDesc))
                            .setText(errorMessageResolver.getErrorContent()
                                    .optString("Msg_".concat(getErrorCode()), "We are unable to process your payment now"));
                }
            } else {
                ((TextView) binding.errorInclude.findViewById(R.id.paymentStatusDesc))
                        .setText("We are unable to process your payment now");
            }
        } else {
            binding.getRoot().findViewById(R.id.savePayeeStatusDesc).setVisibility(View.GONE);
        }
        // When pending is shown as success, the listed codes set the Txtok_ button text, the
        // message and the Title_ title. The masked-name code substitutes the name into its
        // message.
        if (getPaymentViewModel().isPendingShownAsSuccess(confirmationData.getConfirmationData().getTransactionType(),
                confirmationData.getConfirmationData().isNewPayee()) && confirmationData.getConfirmationData().getErrorCode() != null) {
            String errorCode = confirmationData.getConfirmationData().getErrorCode();
            switch (errorCode) {
                case "creditTransferFailedICL":
                case "accountVerficationTimeoutICL":
                case "invalidPayeeNameICL":
                case "invalidAccountICL":
                case "responseTimeoutICL":
                    ((CitiButton) binding.getRoot().findViewById(R.id.btn_done_error_pending))
                            .setButtonText(errorMessageResolver.getErrorContent("Txtok_".concat(confirmationData.getConfirmationData().getErrorCode())));
                    ((TextView) binding.errorInclude.findViewById(R.id.paymentStatusDesc))
                            .setText(errorMessageResolver.getErrorMessage(confirmationData.getConfirmationData().getErrorCode()));
                    ((TextView) binding.errorInclude.findViewById(R.id.paymentStatus))
                            .setText(errorMessageResolver.getErrorContent("Title_".concat(confirmationData.getConfirmationData().getErrorCode())));
                    break;
                case "invalidMaskedPayeeNameICL":
                    ((CitiButton) binding.getRoot().findViewById(R.id.btn_done_error_pending))
                            .setButtonText(errorMessageResolver.getErrorContent("Txtok_".concat(confirmationData.getConfirmationData().getErrorCode())));
                    ((TextView) binding.errorInclude.findViewById(R.id.paymentStatus))
                            .setText(errorMessageResolver.getErrorContent("Title_".concat(confirmationData.getConfirmationData().getErrorCode())));
                    showMaskedNameError(confirmationData);
                    break;
                default:
                    break;
            }
        }
        // These two codes always override the button, message and title, whatever the rules above
        // chose.
        if ("fXTransactionsNotAllowedForMinors".equals(confirmationData.getConfirmationData().getErrorCode())
                || "insolventBank".equals(confirmationData.getConfirmationData().getErrorCode())) {
            ((CitiButton) binding.getRoot().findViewById(R.id.btn_done_error_pending))
                    .setButtonText(errorMessageResolver.getErrorContent("Txtok_".concat(confirmationData.getConfirmationData().getErrorCode())));
            ((TextView) binding.errorInclude.findViewById(R.id.paymentStatusDesc))
                    .setText(errorMessageResolver.getErrorMessage(confirmationData.getConfirmationData().getErrorCode()));
            ((TextView) binding.errorInclude.findViewById(R.id.paymentStatus))
                    .setText(errorMessageResolver.getErrorContent("Title_".concat(confirmationData.getConfirmationData().getErrorCode())));
        }
        onFailureShown();
        // The legacy failure screen always hides the contact info.
        binding.getRoot().findViewById(R.id.contactInfo).setVisibility(View.GONE);
        showSavePayeeStatus();
        trackError("Payment unsuccessful");
        onStatusShown("Payment unsuccessful", "We are unable to process your payment now", false);
        PaymentDataState content = paymentData;
        if (content != null && content.getAccessibility() != null) {
            setErrorAccessibility(paymentData.getAccessibility().getFailureDescription());
        }
    }

    protected int getBeneficiaryVisibility() {
        return View.GONE;
    }

    protected int getIncomeTypeVisibility() {
        return View.GONE;
    }

    /**
     * Binds the reference and residency rows that updateFieldTitles and updateBeneficiaryFields
     * fill. The residency row may be a run-time row.
     */
    protected void bindFieldLayouts() {
        paymentTypeHolder = (CitiRefreshFieldLayout) binding.llRefreshPaybaseSummary.findViewById(R.id.payment_type);
        recipientReferenceHolder = (CitiRefreshFieldLayout) binding.llRefreshPaybaseSummary.findViewById(R.id.recipient_reference);
        paymentReferenceHolder = (CitiRefreshFieldLayout) binding.llRefreshPaybaseSummary.findViewById(R.id.payment_reference);
        recipientIdHolder = (CitiRefreshFieldLayout) binding.llRefreshPaybaseSummary.findViewById(R.id.recipient_id_fields);
        recipientResidencyHolder = findRecipientResidencyHolder();
        customerResidencyHolder = (CitiRefreshFieldLayout) binding.llRefreshPaybaseSummary.findViewById(R.id.customer_residency_holder);
        reasonOfPaymentHolder = (CitiRefreshFieldLayout) binding.llRefreshPaybaseSummary.findViewById(R.id.reason_of_payment_holder);
    }

    /**
     * The note line comes from the content text, and getTransactionNote only decides whether to
     * append it. For example, id text "ID 42" gives "ID 42" plus a newline plus the note, and a
     * null id gives the newline and the note alone.
     */
    protected void showTransactionId() {
        String text = getTransactionIdText();
        if (!TextUtils.isEmpty(getTransactionNote())) {
            if (TextUtils.isEmpty(text)) {
                text = "";
            }
            text = String.format("%s\n%s", text, paymentData.getTransactionNoteText());
        }
        if (isPaymentRefreshFlow) {
            transactionId.setText(CMUtils.getSpannedString(text));
        } else {
            binding.confirmationView.setDescText(CMUtils.getSpannedString(text));
        }
    }

    // Hooks the summary screens override; the defaults keep the base's own behaviour.
    protected void updateFeeDisplay() {}

    protected void onPostShowCurrency() {}

    protected void onStatusLabelBound(TextView textView) {}

    protected void onBeforeRefresh() {}

    protected void onAfterRefresh() {}

    protected void onRefreshComplete() {}

    protected void onPayeeSaved() {}

    protected void onNoFees() {}

    /**
     * Failure description from the status content, used by showFailure when the payment was not
     * declined.
     */
    protected String getDefaultErrorMessage() {
        return statusContent.getFailureContent().getDescription();
    }

    protected String getErrorSubtitleOverride() {
        return null;
    }

    protected boolean isRetryEnabled() {
        return false;
    }

    protected boolean isEnabledFlag() {
        return false;
    }

    protected boolean isFeeEnabled() {
        return false;
    }

    protected boolean isTransferFlow() {
        return false;
    }

    protected boolean isAutoSave() {
        return false;
    }

    protected boolean isTransactionProcessed() {
        return false;
    }

    protected boolean isEligibleForRefresh() {
        return false;
    }

    /**
     * Follows hasReferenceFields unless a subclass overrides it.
     */
    protected boolean isReferenceEditable() {
        return hasReferenceFields();
    }

    protected PaymentDataState.FeeInfo getRefreshFeeInfo() {
        return paymentData != null ? paymentData.getFeeInfo() : null;
    }

    /**
     * Returns the scheduled date from the confirmation data, or null without data.
     */
    protected String getBankName() {
        return confirmationData != null ? confirmationData.getScheduledDate() : null;
    }

    protected String getCurrencyCode() {
        return confirmationData != null ? confirmationData.getCurrencyCode() : null;
    }

    protected String getSavePayeeKey() {
        return null;
    }

    protected String getRecipientCode() {
        return null;
    }

    protected String getFeeValue() {
        return null;
    }

    protected String getFxContractRefNum() {
        return null;
    }

    protected String getTransactionSubtitle() {
        return null;
    }

    protected String getPaymentDefaultText() {
        return null;
    }

    protected String getTransferRemark() {
        return "";
    }

    protected String getPaymentAmountText() {
        return "";
    }

    protected String getPaymentRefreshText() {
        return " ";
    }

    protected int getVisibleFlag() {
        return View.VISIBLE;
    }

    protected int getDefaultVisible() {
        return View.VISIBLE;
    }

    protected int getDefaultVisibility() {
        return View.VISIBLE;
    }

    protected int getPaymentDetailVisibility() {
        return View.VISIBLE;
    }

    protected int getTransferInfoVisibility() {
        return View.GONE;
    }

    protected int getLoanInfoVisibility() {
        return View.GONE;
    }

    protected int getPotTopVisibility() {
        return View.VISIBLE;
    }

    protected int getBlankVisibility() {
        return View.GONE;
    }

    protected int getFeeHiddenVisibility() {
        return View.VISIBLE;
    }

    protected int getErrorVisibility() {
        return View.VISIBLE;
    }

    protected int getAlwaysHiddenVisibility() {
        return View.GONE;
    }

    protected int getFxRowVisibility() {
        return View.VISIBLE;
    }

    protected int getHiddenVisibilityE() {
        return View.GONE;
    }

    protected int getHiddenVisibilityG() {
        return View.GONE;
    }

    protected int getHiddenVisibilityI() {
        return View.GONE;
    }

    protected int getHiddenVisibilityK() {
        return View.GONE;
    }

    protected int getHiddenVisibilityL() {
        return View.GONE;
    }

    /**
     * Many methods call this without a null check, while the find methods treat null as display
     * order off.
     */
    protected abstract PaymentConfirmViewModel getPaymentViewModel();

    /**
     * Called by onDone unless popBackToPrevious is set.
     */
    protected abstract void navigateBack();

    // Movement method that shows the pressed state of a link while it is touched
    public class SpanTouchMovementMethod extends LinkMovementMethod {
        /**
         * Span under the finger since ACTION_DOWN. Cleared when the finger leaves it or the
         * gesture ends.
         */
        private PressableClickableSpan pressedSpan;

        /**
         * Turns touch coordinates into text coordinates by removing the padding and adding the
         * scroll, then takes the line from y and the character offset from x.
         */
        private PressableClickableSpan findClickedSpan(TextView view, Spannable spannable, MotionEvent event) {
            int x = (int) event.getX() - view.getTotalPaddingLeft() + view.getScrollX();
            int y = (int) event.getY() - view.getTotalPaddingTop() + view.getScrollY();
            Layout layout = view.getLayout();
            int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
            PressableClickableSpan[] spans = spannable.getSpans(offset, offset, PressableClickableSpan.class);
            // Only the first span found counts, and only if the offset really lies within its
            // range.
            return spans.length > 0 && isOffsetInSpan(offset, spannable, spans[0]) ? spans[0] : null;
        }

        private boolean isOffsetInSpan(int offset, Spannable spannable, Object span) {
            // The end is inclusive, so a touch just past the last character of a link still counts
            // as on it.
            return offset >= spannable.getSpanStart(span) && offset <= spannable.getSpanEnd(span);
        }

        @Override
        public boolean onTouchEvent(TextView view, Spannable spannable, MotionEvent event) {
            // ACTION_DOWN marks the span pressed and selects its range so the pressed colour can
            // be drawn.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                PressableClickableSpan span = findClickedSpan(view, spannable, event);
                pressedSpan = span;
                if (span != null) {
                    span.setPressed(true);
                    Selection.setSelection(spannable, spannable.getSpanStart(pressedSpan), spannable.getSpanEnd(pressedSpan));
                }
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // Moving off the pressed span releases it and clears the selection, so lifting the
                // finger elsewhere shows no pressed state.
                PressableClickableSpan span = findClickedSpan(view, spannable, event);
                PressableClickableSpan current = pressedSpan;
                if (current != null && span != current) {
                    current.setPressed(false);
                    pressedSpan = null;
                    Selection.removeSelection(spannable);
                }
            } else {
                // Any other action clears the pressed state first. It then lets the link movement
                // method handle the event, which runs the click on release, and clears the
                // selection.
                PressableClickableSpan current = pressedSpan;
                if (current != null) {
                    current.setPressed(false);
                }
                pressedSpan = null;
                super.onTouchEvent(view, spannable, event);
                Selection.removeSelection(spannable);
            }
            // Always consumes the event, so touches on the text never reach the views below.
            return true;
        }
    }

    /**
     * Subclasses supply onClick. The pressed flag only changes the colour at the next draw, and
     * underlines are always off.
     */
    public abstract static class PressableClickableSpan extends ClickableSpan {
        private boolean pressed;
        private int normalColor;
        private int pressedColor;

        public PressableClickableSpan(int normalColor, int pressedColor) {
            this.normalColor = normalColor;
            this.pressedColor = pressedColor;
        }

        public void setPressed(boolean isPressed) {
            pressed = isPressed;
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            super.updateDrawState(paint);
            paint.setColor(pressed ? pressedColor : normalColor);
            paint.setUnderlineText(false);
        }
    }
}
