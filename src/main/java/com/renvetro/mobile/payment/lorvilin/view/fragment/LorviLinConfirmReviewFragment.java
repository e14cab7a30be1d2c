/*
 * Runs the review-and-confirm screen for LorviLin transfers on top of the shared pay base
 * fragment. onCreateView reads the PreConfirmation argument, and most overrides then read it
 * directly. Submitting goes through applyRecurring, which asks the view model to preprocess; a
 * preprocess result triggers confirm with its control flow id, and a confirmation result becomes a
 * PayBaseSummaryValueData that is pushed to the summary fragment. Rule config fetched per payment
 * type and customer kind decides which rows and tooltips show after refresh. An event bus
 * subscription can cut the flow short by sending an error summary to the same summary screen.
 */
package com.renvetro.mobile.payment.lorvilin.view.fragment;

import app.payment.qr.PaymentAnalytics;
import app.payment.qr.PaymentUtils;

import app.logging2.Logger2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.common.error.Error;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.pay.data.model.PayBaseSummaryValueData;
import com.renvetro.mobile.payment.pay.data.model.PaymentPreConfirmationData;
import com.renvetro.mobile.payment.pay.data.model.PaymentRecurringSelectionData;
import com.renvetro.mobile.payment.pay.view.fragment.PayBaseConfirmReviewFragment;
import com.renvetro.mobile.payment.lorvilin.data.response.AccountProxyTransfersConfirmationResponse;
import com.renvetro.mobile.payment.lorvilin.data.response.AccountProxyTransfersPreprocessResponse;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import com.ralvirio.mobile.domain_common.common.utils.CommonErrorHandler;
import com.ralvirio.mobile.domain_common.common.utils.DateUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import navigation2.DashboardView;

import events.BusEvent;
import events.EventBus;

import constants.PaymentConstants;

import language.LanguageManager;

import app.payment.viewmodel.PaymentViewModel2;

import app.lorvilin.payee.LorviLinReviewViewModel;

/**
 * Review-and-confirm screen for LorviLin transfers. Submitting preprocesses the transfer, then
 * confirms it with the returned control flow id, then pushes the summary screen.
 */
public class LorviLinConfirmReviewFragment extends PayBaseConfirmReviewFragment<LorviLinReviewViewModel> {

  /**
   * Fragments need a public no-argument constructor so the framework can recreate them;
   * newInstance uses it as well.
   */
  public LorviLinConfirmReviewFragment() {
  }

  /**
   * Used by getViewModel to build the LorviLinReviewViewModel; the qualifier selects the
   * fragment-scoped factory binding.
   */
  @Inject @Named("FRAGMENT")
  protected ViewModelProvider.Factory viewModelFactory;
  /**
   * Drives all screen changes here: pushing the summary, popping the back stack, opening the
   * lorvilin deep link and disabling navigation.
   */
  @Inject
  protected DashboardView navigator20;
  /**
   * Only used for a null preprocess result outside the refresh flow; other errors go through the
   * inherited errorHandler or dialogHelper.
   */
  @Inject
  protected CommonErrorHandler errorHandler11;
  /**
   * Null until getViewModel runs; observers, preprocess, confirm, rule config and validation all
   * read this field.
   */
  protected LorviLinReviewViewModel viewModel14;
  protected Bundle fragmentArguments;

  /**
   * Set from the PreConfirmation argument in onCreateView and mutated later (nickname, sender
   * name, remark) before it is attached to the summary, so the summary screen sees those updates.
   */
  protected PaymentPreConfirmationData preConfirmation;

  public static Fragment newInstance() {
    return new LorviLinConfirmReviewFragment();
  }

  /**
   * Calls the factory's create directly rather than going through a ViewModelProvider, and
   * overwrites viewModel14 with whatever it returns on every call.
   */
  @Override protected CommonBaseViewModel getViewModel() {
    viewModel14 =
        viewModelFactory.create(LorviLinReviewViewModel.class);
    return viewModel14;
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Observers are attached after the base setup, with this fragment as lifecycle owner, so
    // results delivered while it is stopped wait until it is active again.
    observeViewModel();
  }

  /**
   * Wires the two-step chain: a preprocess result leads to confirm, and a confirmation result
   * builds the summary; each step has its own error stream, and confirmation errors go to the base
   * handler.
   */
  private void observeViewModel() {
    viewModel14.getPreprocessResult().observe(this, this::onPreprocessResponse);
    viewModel14.getPreprocessError().observe(this, this::handlePreprocessError);
    observeConfirmation();
    viewModel14.getConfirmationError().observe(this, this::handleConfirmError);
  }

  private void observeConfirmation() {
    viewModel14.getConfirmationResult().observe(this, this::onConfirmationResponse);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    fragmentArguments = getArguments();
    // The arguments must be present and carry this parcelable, because the tracking call right
    // below dereferences preConfirmation for the customer and proxy type.
    preConfirmation = fragmentArguments.getParcelable("PreConfirmation");
    analyticsTracker.trackState(
            "lorvilin_review_and_confirm_state", PaymentAnalytics.getSharedInstance().lorviLinErrorEvents(
                    PaymentUtils.getQrCustomerType(preConfirmation.getProxyType(), preConfirmation.isCorporateCustomer()),
                    preConfirmation.getProxyType(), "", "", false));    return view;
  }

  @Override protected boolean isAutoCompleteEnabled() {
    // Returns false while preConfirmation is still unset; otherwise follows the nickname-hidden
    // flag.
    return preConfirmation != null && preConfirmation.isNicknameHidden();
  }

  @Override protected boolean isShowingTerms() {
    // Terms are shown unless the display value equals "Hide" exactly (case-sensitive; null also
    // counts as shown), and showing them sets the label from content, falling back to the default
    // string.
    if (!TextUtils.equals(preConfirmation.getTncDisplay(), "Hide")) {
      binding.tncTextview.setText(PaymentUtils.getMapValueOrDefault("LorviLin_Review_600", "Txt_PayID600_reviewTnCPayID",viewModel14.content, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
    }
    return !TextUtils.equals(preConfirmation.getTncDisplay(), "Hide");
  }

  @Override protected void onTncActionClicked() {
    analyticsTracker.trackAction(
        "review_and_confirm_terms_and_conditions_link", PaymentAnalytics.getSharedInstance().lorviLinEvents(
            "Review and Confirm","Terms and Conditions", "Link", "Middle", "Click"));
  }

  @Override protected int getMaxNicknameLength() {
    return 0;
  }

  @Override protected String getPayeeNameTruncated() {
    // A null data object or an empty primary hint both yield an empty string instead of null.
    return getPreConfirmationData() != null
        && !TextUtils.isEmpty(getPreConfirmationData().getHintPrimary())
        ? getPreConfirmationData().getHintPrimary() : "";
  }

  @Override protected void trackChangeDateAction() {
    analyticsTracker.trackAction(
            "review_and_confirm_change_date_button_action", PaymentAnalytics.getSharedInstance().lorviLinEvents(
                    "Review and Confirm", "Transfer Date:Change", "Button", "Middle", "Click"));
  }

  @Override protected void bindConfirmClickListener() {
    // Subscribes before the base binds the click, so amount-limit bus events are handled from then
    // on; each call adds one more subscription to the view model's composite disposable.
    subscribeToEvents();
    super.bindConfirmClickListener();
  }

  @Override protected void trackPayAction() {
    analyticsTracker.trackAction(
            "review_and_confirm_pay_button_action", PaymentAnalytics.getSharedInstance().lorviLinEvents(
                    "Review and Confirm", "Pay", "Button", "Footer", "Click"));
  }

  @Override protected void markTooltipPending() {
    super.markTooltipPending();
    // After the base marks the tooltip pending, navigation is disabled before the lorvilin deep
    // link is opened.
    navigator20.disableNavigation();
    navigator20.openDeepLink("lorvilin");
  }

  @Override protected void onPostLoad() {
    analyticsTracker.trackAction("set_recurring_save_button_action", PaymentAnalytics.getSharedInstance().lorviLinEvents("Set Recurring",
            "Save", "Button", "Footer", "Click"));
  }

  @Override protected void onTransferComplete() {
    analyticsTracker.trackState(
            "lorvilin_recurring_frequency_drawer_state", PaymentAnalytics.getSharedInstance().lorviLinErrorEvents(
                    PaymentUtils.getQrCustomerType(preConfirmation.getProxyType(), preConfirmation.isCorporateCustomer()),
                    preConfirmation.getProxyType(), "", "", false));
  }

  @Override protected String getPurposeText2() {
    // Null or empty purpose text on the pre-confirmation data falls back to the base text.
    String sendObject = preConfirmation.getPurposeText();
    if (TextUtils.isEmpty(sendObject)) {
      return super.getPurposeText2();
    }
    return sendObject;
  }

  @Override protected void onSummaryValueBound(PayBaseSummaryValueData data) {
    // Also reached from the event bus path with an error summary, so both paths hand the summary
    // screen the same two keys.
    Bundle bundle = new Bundle();
    bundle.putParcelable("ConfirmationData", data);
    bundle.putBoolean("isFromPaymentRefreshFlow",this.isRefreshFlow);
    navigateToSummary(bundle);
  }

  /**
   * Every exit to the summary screen goes through here, on both the success and the error paths.
   */
  protected void navigateToSummary(Bundle bundle) {
    navigator20.pushFragment(bundle,
            LorviLinSummaryFragment.newInstance(), LorviLinSummaryFragment.class,"lorvilin");
  }

  private void onConfirmationResponse(AccountProxyTransfersConfirmationResponse response) {
    Bundle bundle = new Bundle();
    bundle.putBoolean("isFromPaymentRefreshFlow", this.isRefreshFlow);
    // A missing response or a response without a transaction reference counts as failure; the base
    // builds an error summary, which is still shown on the summary screen.
    if (response == null || TextUtils.isEmpty(response.getTransactionReferenceId())) {
      PayBaseSummaryValueData summaryValueData = buildErrorSummary(null);
      bundle.putParcelable("ConfirmationData", summaryValueData);
      navigateToSummary(bundle);

    } else {
      String selectedlanguage = LanguageManager.getInstance(getContext()).getSelectedLanguage();
      PayBaseSummaryValueData summary = new PayBaseSummaryValueData();
      // The transaction reference goes into the memo slot of the summary.
      summary.setMemo(response.getTransactionReferenceId());
      summary.setPaymentType(1);
      
      String valueForTag = PaymentUtils.getMapValueOrDefault("LorviLin_Review_600",
              "Lbl_LorviLin_Review_600_Day",viewModel14.content, PaymentConstants.DefaultStrings.DEFAULT_VALUE);
      DateUtils dateUtils = new DateUtils();
      String dateFormat = getString(R.string.confirm_review_date_format);
      // An empty selected language falls back to the language code of Locale.US when formatting
      // today's date.
      Locale locale = new Locale(TextUtils.isEmpty(selectedlanguage) ? Locale.US.getLanguage() : selectedlanguage);
      String formattedDate = dateUtils.getCurrentDate(dateFormat, locale);
      summary.setReferenceId(String.format("%s%s", valueForTag, formattedDate));
      // The payee name slot holds the view model's transaction type text, worked out from the
      // selected date and any recurring selection.
      summary.setPayeeName(viewModel14.getTransactionType(selectedDate, getRecurringSelection()));
      // Recurring text is shown only when a selection exists; its end date goes into the amount
      // slot only in the refresh flow and only when an end date is set.
      if (this.getRecurringSelection() != null) {
        summary.setStatusText(this.getRecurringSelection().getDisplayText());
        if (this.isRefreshFlow && this.getRecurringSelection().getEndDate() != null) {
          summary.setDisplayAmount(this.formatCalendarDate(this.getRecurringSelection().getEndDate()));
        }
      }
      // Written back into the shared preConfirmation before it is attached, so the summary
      // receives the server's sender name and the current remark.
      preConfirmation.setSenderName(response.getSenderName());
      preConfirmation.setRemark(getRemarkText());
      summary.setNote(preConfirmation.getNote());
      summary.setPreConfirmation(preConfirmation);
      summary.setReferenceId(formatCalendarDate(selectedDate));
      // Uses the same recurring-allowed test as isInputValid and applyEditable, so the confirmed
      // flag matches whether a nickname was required.
      summary.setConfirmed(viewModel14.isRecurringAllowed(preConfirmation, this.isFeeEnabled()));
      // Enrollment status is copied into the confirmation number only when fees are enabled and
      // the status is non-empty.
      if (isFeeEnabled() && !TextUtils.isEmpty(response.getPayeeEnrollmentStatus())) {
        summary.setConfirmationNumber(response.getPayeeEnrollmentStatus());
      }
      bundle.putParcelable("ConfirmationData", summary);
      navigateToSummary(bundle);
    }
  }

    @Override
    protected void onPostDisplay() {
        analyticsTracker.trackState("lorvilin_recurring_drawer_state", PaymentAnalytics.getSharedInstance().lorviLinErrorEvents(
                PaymentUtils.getQrCustomerType(preConfirmation.getProxyType(), preConfirmation.isCorporateCustomer()),
                preConfirmation.getProxyType(), "", "", false));
    }

    @Override protected void onFeesLoaded() {
        analyticsTracker.trackAction("set_recurring_cancel_button_action", PaymentAnalytics.getSharedInstance().lorviLinEvents("Set Recurring",
                "Cancel", "Button", "Footer", "Click"));
    }

  @Override protected void markDetailsShown() {
    super.markDetailsShown();
    // Pops this screen after the base marks the details shown.
    navigator20.popBackStack();
  }

  @Override
  protected boolean canShowRuleDialog(PaymentsRuleConfig.TransmitConfig transmitConfig) {
    // Because && binds tighter than ||, the null check guards only the PROMPT_PAY_MOBILE
    // comparison; e.g. a non-corporate PROMPT_PAY_BILLERID payee gets false without asking the
    // base, while a corporate one still needs the base to agree.
    return (preConfirmation.isCorporateCustomer()
        || preConfirmation.getProxyType() != null
            && preConfirmation.getProxyType().equals("PROMPT_PAY_MOBILE"))
        && super.canShowRuleDialog(transmitConfig);
  }

  @Override
  protected PaymentsRuleConfig getRuleConfig() {
    // May return null; each row updater below treats a null config as all rows disabled.
    return viewModel14.getConfig(preConfirmation.getPaymentType(),
            preConfirmation.isCorporateCustomer());
  }

  @Override protected PaymentViewModel2 createViewModel() {
    // Returns the instance cached by getViewModel rather than creating one, so getViewModel must
    // have run first.
    return viewModel14;
  }

  @Override protected String getHeaderTitle() {
    // The header combines the account name, the formatted account number from the payment data,
    // the bank name and the account suffix.
    return PaymentUtils.formatMaskedAccountLabel(getActivity(),
            preConfirmation.getAccountName(),
            PaymentUtils.formatAccountNumber(getPaymentData().getAccountNumber()),
            preConfirmation.getBankName(),
            preConfirmation.getAccountSuffix());
  }

  @Override protected void adjustMessageLayout() {

    // Sets the included message block to the size100dp height and the inner message to a size40dp
    // bottom margin; both casts require the parents to be RelativeLayouts, or a ClassCastException
    // is thrown.
    View inc_message = binding.rlParentMessage.findViewById(R.id.inc_layout_msg);
    RelativeLayout.LayoutParams rlp_inc_message = (RelativeLayout.LayoutParams) inc_message.getLayoutParams();
    int y=(int) getResources().getDimension(R.dimen.size100dp);
    rlp_inc_message.height = y;
    inc_message.setLayoutParams(rlp_inc_message);

    View inMessage = inc_message.findViewById(R.id.in_message);
    ViewGroup.MarginLayoutParams inMessageParams = (RelativeLayout.LayoutParams) inMessage.getLayoutParams();
    int bottomMargin = (int) getResources().getDimension(R.dimen.size40dp);
    inMessageParams.setMargins(0,0,0,bottomMargin);
    inMessage.setLayoutParams(inMessageParams);
  }

  private String resolvePayeeName() {
    // Biller-id proxies are labelled by biller id; every other proxy type, including an empty one,
    // uses the payee display name.
    if(!TextUtils.isEmpty(preConfirmation.getProxyType()) && preConfirmation.getProxyType().equals("PROMPT_PAY_BILLERID")){
      return preConfirmation.getBillerId();
    }else {
      return preConfirmation.getPayeeDisplayName();
    }
  }

  @Override protected String getEmptyDisplay() {
    // Unlike the confirmation path, the content key here comes from the view model rather than a
    // fixed section name.
    return PaymentUtils.getMapValueOrDefault(viewModel14.getContentKey(), "Lbl_LorviLin_Review_600_Day",viewModel14.content, PaymentConstants.DefaultStrings.DEFAULT_VALUE);
  }

  @Override protected String getEmptyHint() {
    // Only null falls through to the secondary hint; an empty primary hint is returned as it is.
    return preConfirmation.getHintPrimary() != null
        ? preConfirmation.getHintPrimary() : preConfirmation.getHintSecondary();
  }

  @Override protected void applyEditable(PayBaseSummaryValueData data) {
    data.setConfirmed(viewModel14.isRecurringAllowed(preConfirmation, this.isFeeEnabled()));
  }

  @Override protected void updateSubmitState() {
    // Re-evaluated on each input change, so the pay button follows isInputValid.
    getPayButton().setEnabled(this.isInputValid());
  }

  @Override protected boolean isInputValid() {
    // A nickname is required only when recurring is allowed; e.g. recurring allowed with input of
    // only spaces trims to empty and returns false, while recurring not allowed returns true
    // whatever was typed.
    return !viewModel14.isRecurringAllowed(preConfirmation, this.isFeeEnabled())
            || !TextUtils.isEmpty(getInputText().trim());
  }

  @Override protected void applyRecurring(PaymentRecurringSelectionData recurringSelection,
      boolean recurringFeeEnabled) {

    // The typed nickname is stored only when it is required; the preprocess call then starts the
    // chain whose outcome arrives in onPreprocessResponse or handlePreprocessError.
    if (viewModel14.isRecurringAllowed(preConfirmation, this.isFeeEnabled())) {
      preConfirmation.setNickname(getInputText());
    }
    viewModel14.preprocess(preConfirmation,
        viewModel14.isRecurringAllowed(preConfirmation, this.isFeeEnabled()), buildP2pRequest(),
        buildTransferRequest(recurringSelection), recurringSelection, selectedDate);
  }

  private void onPreprocessResponse(AccountProxyTransfersPreprocessResponse preprocessResponse) {
    // A non-null result triggers confirm with its control flow id; a null result ends the flow
    // with a generic "something_wrong" dialog error.
    if (preprocessResponse != null) {
      viewModel14.confirm(preprocessResponse.getControlFlowId(), preConfirmation.isCorporateCustomer());
    } else {
      ApplicationException error = new ApplicationException("something_wrong", null,
          null,
          Error.DisplayType.DIALOG, null);
      // Refresh-flow errors go through the base dialogHelper, and all others through the injected
      // errorHandler11.
      if (this.isRefreshFlow) {
        dialogHelper.handleError(getActivity(), error, true);
      } else {
        errorHandler11.handleError(getActivity(), error, true);
      }
    }
  }

    @Override protected void onPostRefresh() {
        // The proxy type must be non-null here, since switching on a null String throws
        // NullPointerException; proxy types other than the five listed change nothing.
        switch (preConfirmation.getProxyType()){
            case "PROMPT_PAY_MOBILE":
            case "PROMPT_PAY_NATIONAL_ID":
            case "PROMPT_PAY_ACCOUNT_NUMBER":
            case "PROMPT_PAY_E_WALLETID":
                // The four person-style proxy types show the first and second rows, while biller
                // id below shows the fourth and third.
                updateFirstRowVisibility();
                updateSecondRowVisibility();
                updateTooltipVisibility();
                // Set after updateTooltipVisibility, so it replaces the default description that
                // setDescription writes when there is no recurring selection.
                dateField.setDesc2Text(paymentData.getTooltipText(), R.drawable.ic_tooltip);
                setNicknameVisibility(preConfirmation.isNicknameHidden() ? View.GONE : View.VISIBLE);
                break;
            case "PROMPT_PAY_BILLERID":
                updateFourthRowVisibility();
                updateThirdRowVisibility();
                updateTooltipVisibility();
                dateField.setDesc2Text(paymentData.getTooltipText(), R.drawable.ic_tooltip);
                setNicknameVisibility(preConfirmation.isNicknameHidden() ? View.GONE : View.VISIBLE);
                break;
        }
    }

    @Override
    protected void setFormattedFieldText(String text, String s1, int index, boolean b) {
        setFieldText(text, index);
    }

    private void updateTooltipVisibility() {
        // e.g. corporate with an enabled tooltip config shows the recurring holder; corporate
        // without it, or a PROMPT_PAY_MOBILE proxy, hides the holder and the right icon; anything
        // else leaves both as they were.
        setDescription();
        PaymentsRuleConfig ruleConfig = getRuleConfig();
        if (preConfirmation.isCorporateCustomer() && ruleConfig != null
                && ruleConfig.getTooltipConfig() != null && ruleConfig.getTooltipConfig().isEnabled()) {
            getRecurringHolder().setVisibility(View.VISIBLE);
        } else if (preConfirmation.isCorporateCustomer() || preConfirmation.getProxyType() != null
                && preConfirmation.getProxyType().equals("PROMPT_PAY_MOBILE")) {
            getRecurringHolder().setVisibility(View.GONE);
            dateField.setRightIconHolderVisibility(false);
        }
    }

    private void setDescription() {
        // With a recurring selection the tooltip text and icon are shown; without one the default
        // description is shown.
        if (getRecurringSelection() != null) {
            dateField.setDesc2Text(paymentData.getTooltipText(), R.drawable.ic_tooltip);
        } else {
            dateField.setDesc2Text(PaymentConstants.DefaultStrings.DEFAULT_DESCRIPTION);
        }
    }

    private void updateFirstRowVisibility() {
        PaymentsRuleConfig ruleConfig = getRuleConfig();
        // A null config counts as disabled, and the secondary field is bound only when the row
        // becomes visible.
        if (ruleConfig != null && ruleConfig.isFirstRowEnabled()) {
            setFirstRowVisible(true);
            bindSecondaryField();
        } else {
            setFirstRowVisible(false);
        }
    }

    private void setSecondRowVisible(boolean visible) {
        // The second row is backed by the fee layout.
        getFeeLayout().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setFirstRowVisible(boolean visible) {
        // The first row is backed by the secondary layout.
        getSecondaryLayout().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void updateSecondRowVisibility() {
        PaymentsRuleConfig ruleConfig = getRuleConfig();
        // A null config hides the row; its content is bound only when the row is visible.
        if (ruleConfig != null && ruleConfig.isSecondRowEnabled()) {
            setSecondRowVisible(true);
            bindFieldRowTwo();
        } else {
            setSecondRowVisible(false);
        }
    }

    private void updateThirdRowVisibility() {
        PaymentsRuleConfig ruleConfig = getRuleConfig();
        // Same pattern for the third row, which is backed by the first layout and binds the
        // primary field.
        if (ruleConfig != null && ruleConfig.isThirdRowEnabled()) {
            setThirdRowVisible(true);
            bindPrimaryField();
        } else {
            setThirdRowVisible(false);
        }
    }

    private void bindFieldRowTwo() {
        // The title comes from the payment data and the description from the pre-confirmation
        // data.
        getFeeLayout().setTitleText(paymentData.getTertiaryTitle());
        getFeeLayout().setDesc1Text(preConfirmation.getTertiaryDescription());
    }

    private void setThirdRowVisible(boolean visible) {
        getFirstLayout().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void updateFourthRowVisibility() {
        PaymentsRuleConfig ruleConfig = getRuleConfig();
        // Used only for biller-id proxies; shows the fourth layout and binds its field when the
        // config enables it.
        if (ruleConfig != null && ruleConfig.isFourthRowEnabled()) {
            setFourthRowVisible(true);
            bindFourthField();
        } else {
            setFourthRowVisible(false);
        }
    }

    private void setFourthRowVisible(boolean visible) {
        getFourthLayout().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected Map<String, Object> buildAnalyticsParams(PaymentsRuleConfig.TransmitConfig transmitConfig) {

        Map<String, Object> paramsMap = new HashMap<>();

        // payeeType is always added; the remaining keys are added only when preConfirmation is
        // set.
        paramsMap.put("payeeType",transmitConfig.getPayeeType());
        if (preConfirmation != null) {
            // When recurring is not allowed isInputValid is true, so the input text is sent as the
            // nickname even if empty; the resolved payee name is used only when a required
            // nickname is blank.
            paramsMap.put("payeeNickName", isInputValid() ? getInputText() : resolvePayeeName());
            paramsMap.put("proxyAccountId", preConfirmation.getProxyAccountId());
            paramsMap.put("proxyAccountIdType",preConfirmation.getProxyType());
            // The amount is formatted against the view model's maximum for the product type,
            // customer kind and currency.
            paramsMap.put("transactionAmount",PaymentUtils.formatAmountForDisplay(preConfirmation.getAmount(), viewModel14.getMaxAmountForType(getProductType(), preConfirmation.isCorporateCustomer(), preConfirmation.getCurrencyCode())));
            paramsMap.put("transactionCurrencyCode",preConfirmation.getCurrencyCode());
            // The timestamp pattern has no zone or offset, so it is sent as a local date and time.
            paramsMap.put("requestDateTime", formatCurrentDate("yyyy-MM-dd'T'HH:mm:ss"));
        }

        return paramsMap;
    }

  @Override protected void showCutOffExceeded(ApplicationException error) {
    // The retry action re-runs preprocess through retryAfterError; the error's date is reformatted
    // from year-month-day to day, short month, year in the app's selected locale.
    showDateErrorDialog(() -> retryAfterError(error), null,
        PaymentUtils.reformatDate(getErrorDate(error), "yyyy-MM-dd",
            "dd MMM yyyy", CMUtils.getAppSelectedLangLocale(getContext())));
  }

  @Override protected void onCurrencyChanged(String errorCode) {
    // Only this code is tracked (case-insensitive), and errorCode must be non-null or
    // equalsIgnoreCase throws.
    if (errorCode.equalsIgnoreCase("transactionAmountLimitExceeded")) {
      analyticsTracker.trackState("lorvilin_transaction_amount_limit_exceeded_error_state",
              PaymentAnalytics.getSharedInstance().lorviLinErrorEvents("", "", "",
                      errorCode, true));
    }
  }

  private void subscribeToEvents() {
    // Listens to every BusEvent, keeps only amount-limit events, and logs stream errors instead of
    // crashing; disposal follows the view model's composite disposable, not this fragment.
    viewModel14.getCompositeDisposable()
        .add(EventBus.getInstance()
            .listen(BusEvent.class)
            .filter(LorviLinConfirmReviewFragment::isAmountLimitError)
            .subscribe(this::onPaymentReset, LorviLinConfirmReviewFragment::logError));
  }

  private static boolean isAmountLimitError(BusEvent busEvent) throws Throwable {
    // Only events with code 225 pass; all others are dropped.
    return busEvent.getCode() == 225;
  }

  private void onPaymentReset(BusEvent busEvent) throws Throwable {
    // The event's contents are not used; any matching event routes an error summary to the summary
    // screen.
    onSummaryValueBound(buildErrorSummary(null));
  }



  private static void logError(Throwable throwable) throws Throwable {
    // Only the throwable's message is logged, so the stack trace is lost.
    Logger2.error(throwable.getMessage());
  }

  private void handlePreprocessError(ApplicationException error) {
    // Clears the loading state before handing the wrapped error to the inherited handler, so the
    // spinner does not stay on behind the error.
    viewModel14.setIsLoading(false);
    errorHandler.handleError(getActivity(), buildErrorModule(error), false);
  }

  private void retryAfterError(ApplicationException error) {
    // The base handles the error first and then calls reloadReview as the retry.
    handleErrorAndRetry(error, this::reloadReview);
  }

  private void reloadReview() {
    // Re-runs the whole preprocess-then-confirm chain with the current recurring selection.
    applyRecurring(getRecurringSelection(), viewModel14.isInputLocked());
  }

}
