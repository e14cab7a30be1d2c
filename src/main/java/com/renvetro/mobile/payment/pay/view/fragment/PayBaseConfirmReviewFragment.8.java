package com.renvetro.mobile.payment.pay.view.fragment;

import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.ui.views.CitiFxCircularProgressBar;
import com.renvetro.mobile.payment.PaymentBaseFragment;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.payment.databinding.FragmentPayBaseReviewConfirmBinding;
import app.payment.request3.PaymentDetails;
import com.renvetro.mobile.payment.pay.data.model.PaymentPreConfirmationData;
import com.renvetro.mobile.payment.pay.data.model.PaymentRecurringSelectionData;
import com.renvetro.mobile.payment.pay.view.ui.CitiRefreshFieldLayout;
import com.renvetro.mobile.payment.pay.view.ui.CitiToolTipView;
import com.renvetro.mobile.payment.transfer.p2p.data.request.StandingInstruction;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import com.ralvirio.mobile.domain_common.common.utils.KeyboardListener;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import app.analytics2.AnalyticsTracker;
import constants.PaymentConstants;
import identity.IdentityService;
import navigation2.DashboardView;
import app.billpay.messages.FourTextHolder;
import app.payment.qr.PaymentUtils;
import app.payment.viewmodel.PaymentViewModel2;

/**
 * Base for the payment review and confirm screen. isRefreshFlow picks between the refresh layout,
 * built from CitiRefreshFieldLayout rows, and the older layout reached through binding.
 */
public abstract class PayBaseConfirmReviewFragment<V extends CommonBaseViewModel>
        extends PaymentBaseFragment {

    private TextView countView;
    public boolean isRefreshFlow;
    private int currentStep;
    private TextView accountAmount;
    protected String selectedOption;
    protected String currentDescription;
    private boolean isFastPayment;
    protected LinearLayout cardContainer;
    protected LinearLayout accountContainer;
    protected CitiRefreshFieldLayout dateField1;
    protected CitiRefreshFieldLayout durationLayout;
    private CitiRefreshFieldLayout destinationFieldLayout;
    protected Calendar selectedDate;
    protected CitiRefreshFieldLayout accountField1;
    private CitiRefreshFieldLayout accountField2;
    protected CitiRefreshFieldLayout beneficiaryField;
    private LinearLayout accountLayout2;
    protected LinearLayout bottomContainer;
    private long lastUpdateTime;
    protected FragmentPayBaseReviewConfirmBinding binding;
    protected EditText amountInput2;
    @Inject
    DashboardView navigator;
    @Inject
    DashboardView secondaryNavigator;
    @Inject
    IdentityService analyticsHelper;
    @Inject
    protected AnalyticsTracker analyticsTracker;
    private PaymentRecurringSelectionData standingInstruction;
    protected PaymentDetails paymentData;
    private PaymentViewModel2 gblViewModel;
    private PaymentPreConfirmationData preConfirmationData;
    private boolean isLoading = false;
    private boolean isUpdatingUi = false;
    private boolean ratesUpdated = false;
    private boolean isCounterEnabled = false;
    String contactName = "";

    protected void applyAmountFilter(final String allowedChars, final int maxLength) {
        // The maximum length is kept in currentStep and passed to the watcher and the counter, so
        // all three use the same limit.
        currentStep = maxLength;
        addInputWatcher(maxLength);

        final InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(
                     final CharSequence source, final int start, final int end,
                      final Spanned dest, final int dStart, final int dEnd) {
                // An empty source is a deletion, and null keeps it as typed, so deleting is never
                // blocked by the character rules.
                if (TextUtils.isEmpty(source)) {
                    return null;
                }

                // In the refresh flow the text returned by filterAllowedCharsOf replaces the typed
                // text, and the all-or-nothing loop below is skipped.
                if (isRefreshFlow) {
                    return PayBaseConfirmReviewFragment.filterAllowedCharsOf(PayBaseConfirmReviewFragment.this,
                            source.toString(), allowedChars, createViewModel().isAlphanumericInput());
                }

                // Rejects the whole input as soon as one character is not allowed
                for (int i = 0; i < end; i++) {
                    // Returning "" drops the whole insertion and returning null accepts it
                    // unchanged. With allowedChars "0123456789", pasting "12a" inserts nothing.
                    final String separate = source.toString().substring(i, i + 1);
                    final boolean keepOriginal = allowedChars.contains("" + separate);
                    if (!keepOriginal) {
                        return "";
                    }
                }
                return null;
            }
        };
        final InputFilter[] filters = new InputFilter[] {
                new InputFilter.LengthFilter(maxLength),
                filter
        };
        // setFilters replaces every filter set before, including any length limit from the layout,
        // so the length cap here is the only one.
        amountInput2.setFilters(filters);
        // Only the alphanumeric case changes the keyboard; otherwise the input type from the
        // layout stays.
        if (createViewModel().isAlphanumericInput()) {
            amountInput2.setInputType(InputType.TYPE_CLASS_TEXT);}
        updateCounter(maxLength);
    }

    protected void onPrepareReview() {
    }

    protected void onReviewLoaded() {
    }

    protected void updateDateTooltip() {

        // An empty first text hides the date subtitle; a null holder skips straight to the colour
        // and style steps.
        final FourTextHolder tooltip = buildRequestData();
        if (tooltip != null) {
            if (TextUtils.isEmpty(tooltip.getFirst())) {
                if (isRefreshFlow) {
                    dateField1.setDesc2Visibility(false);
                } else {
                    binding.rlDate.findViewById(AppResources.ViewIds.txt_date_subtitle).setVisibility(View.GONE);
                }
            } else {
                if (isRefreshFlow) {
                    dateField1.setDesc2Text(tooltip.getFirst(),AppResources.drawable.ic_tooltip);
                    dateField1.setDesc2ClickListener(v -> onKeyItemClick(tooltip,v));
                    // The text is set again with drawable 0, so no tooltip icon shows when there
                    // is no second text to open on click.
                    if (TextUtils.isEmpty(tooltip.getSecond())) {
                        dateField1.setDesc2Text(tooltip.getFirst(),0);
                    }
                } else {
                    ((CitiToolTipView) binding.rlDate.findViewById(AppResources.ViewIds.txt_date_subtitle)).setStrToolTip(tooltip.getFirst());
                    if (gblViewModel.isDynamicSlaEnabled() && gblViewModel.isCrossBorderEnabled(getProductType(), preConfirmationData.getCountryCode())) {
                        if (preConfirmationData != null && !TextUtils.isEmpty(preConfirmationData.getDaysValue())) {
                            // setSecond changes the holder itself, so the click listener bound
                            // below opens the text with "[Days]" already filled in.
                            tooltip.setSecond(tooltip.getSecond().replace("[Days]", preConfirmationData.getDaysValue()));
                            ((CitiToolTipView) binding.rlDate.findViewById(AppResources.ViewIds.txt_date_subtitle)).setStrToolTip(tooltip.getFirst().replace("[Days]", preConfirmationData.getDaysValue()));
                        }
                    }
                    // GIRO purpose, deferred or future-dated payments get bold at 16 or 14
                    // depending on the enlarged-font flag; everything else gets light at 12.
                    if (gblViewModel.isToolTipBoldForGiro()) {
                        final String paymentType = getPurpose();
                        if ((paymentType != null && paymentType.equals("GIRO"))
                                || isDeferredPayment() || isFutureDate()) {
                            if (gblViewModel.isTooltipFontEnlarged()) {
                                ((CitiToolTipView) binding.rlDate.findViewById(AppResources.ViewIds.txt_date_subtitle)).setToolTipForGiro(getContext(), AppResources.font.interstatebold, 16);
                            } else {
                                ((CitiToolTipView) binding.rlDate.findViewById(AppResources.ViewIds.txt_date_subtitle)).setToolTipForGiro(getContext(), AppResources.font.interstatebold, 14);
                            }
                        } else {
                            ((CitiToolTipView) binding.rlDate.findViewById(AppResources.ViewIds.txt_date_subtitle)).setToolTipForGiro(getContext(), AppResources.font.interstatelight, 12);
                        }

                    }
                    // The hidden flag wins over any styling above, since visibility is set after
                    // it.
                    if (gblViewModel.isTooltipHidden()) {
                        ((CitiToolTipView) binding.getRoot().findViewById(AppResources.ViewIds.txt_date_subtitle)).setVisibility(View.GONE);
                    } else {
                        binding.rlDate.findViewById(AppResources.ViewIds.txt_date_subtitle).setVisibility(View.VISIBLE);
                    }

                    // The hook runs after the text and styling are set and before the click
                    // listener is attached.
                    onTooltipBound(tooltip);
                    ((CitiToolTipView) binding.rlDate.findViewById(AppResources.ViewIds.txt_date_subtitle)).setOnToolTipClickListener(v -> {
                        onKeyItemClickAlt(tooltip, v);
                    });
                }
            }
        }
        if (isFeeRecurring()) {
            ((CitiToolTipView) binding.rlDate.findViewById(AppResources.ViewIds.txt_date_subtitle)).getToolTipMessageView().setTextColor(ContextCompat.getColor(getContext(),AppResources.color.citiPaymentBlue));
        }
        if (isCorrespondentFeeHidden()) {
            if (shouldSkipValidation() && getContext() != null) {
                final TextView tv_title = ((CitiToolTipView) binding.rlDate.findViewById(AppResources.ViewIds.txt_date_subtitle)).getToolTipMessageView();
                tv_title.setTextColor(ContextCompat.getColor(getContext(), AppResources.color.instant_transfer_blue_bg));
                tv_title.setBackgroundColor(ContextCompat.getColor(getContext(), AppResources.color.instant_transfer_blue_bg));
                // Alpha 16 of 255 is about 6% opacity, so the background is a faint tint of the
                // same colour as the text.
                tv_title.getBackground().setAlpha(16);
            } else {
                ((CitiToolTipView) binding.rlDate.findViewById(AppResources.ViewIds.txt_date_subtitle)).setToolTipForGiro(getContext(), AppResources.font.interstatebold, 12);
            }
        }
        // Runs last on every path, so its styling applies on top of the branches above.
        refreshTooltipStyle();
    }

    /**
     * With display enabled and an attached activity the result is the currency joined by a pipe to
     * the masked account number. Otherwise it is the currency joined by a pipe to the number split
     * into card-style groups.
     */
    protected String formatDisplayText(String accountNumber, String currencySymbol) {
        PaymentsRuleConfig config = getRuleConfig();
        if (getActivity() != null && config != null && config.isDisplayEnabled()) {
             return PaymentUtils.appendWithPipe(currencySymbol,
                    PaymentUtils.formatMaskedAccountNumber(
                            getActivity(),
                            accountNumber,
                            PaymentUtils.toAccountDisplay(getSelectedAccount().getAccountNumber())
                    )
            );
        }
        return PaymentUtils.appendWithPipe(currencySymbol,PaymentUtils.formatCardNumberGroups(accountNumber));
    }

    protected String getAccountNumberText() {
        return CMUtils.getValidString(paymentData.getAccountNumber());
    }

    public PaymentDetails.CutOffDialog getTransferType() {
        if (paymentData != null) {
            return paymentData.getCutOffDialog();
        }
        return null;
    }

    protected String getSecondaryLabel(){
        return "";
    }

    protected void onTncActionClicked(){
        if (isRefreshFlow) {
            analyticsTracker.trackScreen("review_tnc_action");
        }
    }

    protected boolean isEditEnabled() {
        return true;
    }

    protected boolean isSecureMode() {
        return isCounterEnabled;
    }

    protected void markTooltipPending() {
        isUpdatingUi = true;
    }

    protected void onFieldsVisibilityChanged(int visibility) {

    }

    /**
     * Turning the switch on also shows progress, and turning it off hides it.
     */
    protected void setSwitchState(final boolean isChecked) {
        getSwitchLayout().setSwitchOn(isChecked);
        setProgressShown(isChecked);
    }

    protected void onSwitchChanged(final boolean isChecked) {

    }

    /**
     * Foreign-currency payments report the foreign amount; all others report the account amount.
     */
    protected double getPayableAmount() {
        if (preConfirmationData.isForeignCurrency()) {
            return preConfirmationData.getForeignAmount();
        }
        return preConfirmationData.getAccountAmount();
    }

    protected double getFeeAmount() {
        return 0;
    }

    protected int getProductType() {
        return preConfirmationData.getProductCode();
    }


    /**
     * Builds the standing instruction for a recurring payment. The start date always comes from
     * selectedDate, not from the selection data. Null input gives null.
     */
    protected StandingInstruction buildTransferRequest(final PaymentRecurringSelectionData standingInstruction) {
        if (standingInstruction != null) {
            final StandingInstruction transferRequest = new StandingInstruction();
            transferRequest.setStandingInstructionStartDate(formatDate(selectedDate));
            // With no end date the instruction is sent as perpetual and has no end date field.
            if (standingInstruction.getEndDate() != null) {
                transferRequest.setStandingInstructionEndDate(formatDate(standingInstruction.getEndDate()));
                transferRequest.setPerpetualFlag(false);
            } else {
                transferRequest.setPerpetualFlag(true);
            }
            // A switch on a null String throws NullPointerException, hence the null check.
            if (standingInstruction.getFrequency() != null) {
                final String frequency = standingInstruction.getFrequency();
                // Synonyms are folded to one code: "YEARLY" gives ANNUALLY, "BI MONTHLY" gives
                // QUARTERLY, "HALF YEARLY" gives SEMI_ANNUALLY, "BI WEEKLY" gives BIWEEKLY. Any
                // other value leaves the frequency unset.
                switch (frequency) {
                    case "WEEKLY":
                        transferRequest.setPaymentFrequency("WEEKLY");
                        break;
                    case "MONTHLY":
                        transferRequest.setPaymentFrequency("MONTHLY");
                        break;
                    case "YEARLY":
                    case "ANNUALLY":
                        transferRequest.setPaymentFrequency("ANNUALLY");
                        break;
                    case "BI MONTHLY":
                    case "QUARTERLY":
                        transferRequest.setPaymentFrequency("QUARTERLY");
                        break;
                    case "HALF YEARLY":
                    case "SEMI_ANNUALLY":
                        transferRequest.setPaymentFrequency("SEMI_ANNUALLY");
                        break;
                    case "BIWEEKLY":
                    case "BI WEEKLY":
                        transferRequest.setPaymentFrequency("BIWEEKLY");
                        break;
                    default:
                        break;
                }
            }
            return transferRequest;
        }
        return null;
    }

    protected void handleDateErrorResponse(final ApplicationException exception) {
        final String dateRegex = "(|^)\\d{8}";
        Calendar calendar;
        final Pattern pattern = Pattern.compile(dateRegex);
        final JsonObject error =  exception.getProxyErrorJson();
        // Only the first entry of moreInfo.ProviderError is read. Without moreInfo, ProviderError,
        // Detail or an 8-digit run, no dialog is shown.
        if(error.has("moreInfo")) {
            final JsonObject moreInfoJson =  error.getAsJsonObject("moreInfo");
            if (moreInfoJson.has("ProviderError")) {
                final JsonArray providerErrorList = moreInfoJson.get("ProviderError").getAsJsonArray();
                if (providerErrorList != null && providerErrorList.size() > 0) {
                    final JsonObject firstObjFromList = providerErrorList.get(0).getAsJsonObject();
                    if (firstObjFromList.has("Detail")) {
                        final String detail = firstObjFromList.get("Detail").getAsString();
                        final Matcher matcher = pattern.matcher(detail);
                        if (matcher.find()) {
                            // The matched date is laid out as yyyyMMdd
                            final String firstMatch = matcher.group(0);
                            final String year = firstMatch.substring(0, 4);
                            final String month = firstMatch.substring(4, 6);
                            final String date = firstMatch.substring(6, 8);
                            calendar = Calendar.getInstance();
                            calendar.set(Calendar.YEAR, Integer.parseInt(year));
                            // Calendar.MONTH is zero-based, so the parsed month is lowered by one.
                            // Hour, minute and second are left as the current time because only
                            // the date fields are set.
                            calendar.set(Calendar.MONTH, Integer.parseInt(month) - 1);
                            calendar.set(Calendar.DATE, Integer.parseInt(date));
                            showErrorBottomSheet("Error",
                                    "You can make payment on " + PaymentUtils.formatCalendarDefault(calendar) + " only, Would you like to update the date?",
                                    "ok",
                                    "Cancel", new View.OnClickListener() {
                                        @Override
                                        public void onClick(final View v) {
                                            // Only the "ok" button has a listener; it reschedules
                                            // to the parsed date in epoch milliseconds. "Cancel"
                                            // gets null.
                                            PayBaseConfirmReviewFragment.updateScheduledDate(
                                                    PayBaseConfirmReviewFragment.this, calendar.getTimeInMillis());
                                        }
                                    }, null);
                        }
                    }
                }
            }
        }
    }

    /**
     * Any selected date other than today counts, and a null date counts as not future.
     */
    protected boolean isFutureDate() {
        return selectedDate != null && !DateUtils.isToday(selectedDate.getTimeInMillis());
    }

    protected boolean canShowRuleDialog(final PaymentsRuleConfig.TransmitConfig transmitConfig) {
        return analyticsHelper.isAuthenticated() && isTransferOverLimit(transmitConfig);
    }

    /**
     * Cancels the timer and marks the tooltip as pending before click tracking is cancelled.
     */
    protected void resetLoadingState() {
        gblViewModel.cancelTimer();
        markTooltipPending();
        cancelTrackingClick();
    }

    public void showNicknameCount(int limit, int max){
        getCountView2().setText(String.format(getString(AppResources.string.nickname_count), String.valueOf(limit), String.valueOf(max)));
    }

    /**
     * The circular progress bar is shown unless the view model suppresses it for this flow; remain
     * is not used.
     */
    public void onLoadingProgress(final int remain, final int max) {
        if (!gblViewModel.isLoaderSuppressed(isRefreshFlow)) {
            ((CitiFxCircularProgressBar) binding.rlParentFrom.findViewById(AppResources.ViewIds.circularProgress)).setVisibility(View.VISIBLE);
        }
        updateProgress(max,false);
    }

    protected void bindPrimaryField() {
        getFirstLayout().setTitleText(paymentData.getPrimaryTitle());
        getFirstLayout().setDesc1Text(preConfirmationData.getPrimaryDescription());
    }

    protected String getFormattedPayable(){
        return formatAccountAmount(preConfirmationData.getAccountAmount());
    }

    /**
     * Deferred payments use the config's deferred time and others its rule time; without config
     * the current time is used.
     */
    protected long getRuleReferenceTime() {
        final PaymentsRuleConfig config = getRuleConfig();
        if (config != null) {
            if (isDeferredPayment()) {
                return config.getDeferredTime();
            } else {
                return config.getRuleTime();
            }
        }
        return System.currentTimeMillis();
    }

    protected String getInfoHint(){
        return "";
    }

    protected String getExchangeRateLabel(){
        return getString(AppResources.string.fxExchangeRateValue);
    }

    protected void updateGiroField() {
        if (isRefreshFlow && hasValidPaymentData()) {
            if (getPurpose() != null && paymentData != null) {
                destinationFieldLayout.setVisibility(View.VISIBLE);
                destinationFieldLayout.setTitleText(paymentData.getDestinationTitle());
                // && binds tighter than ||, so GIRO is chosen in two cases: batch-or-realtime with
                // a non-standard transfer or an amount above the product/country maximum, or not
                // realtime-eligible with an amount above the fast-payment threshold.
                if (preConfirmationData != null &&
                        (gblViewModel.isBatchOrRealtime(preConfirmationData)
                                && (gblViewModel.isNonStandardTransfer(preConfirmationData) || preConfirmationData.getAccountAmount() > gblViewModel.getMaxAmountFor(preConfirmationData.getProductCode(), preConfirmationData.getCountryCode()))
                                ||
                                !gblViewModel.isRealtimeEligible(preConfirmationData) && preConfirmationData.getAccountAmount() > gblViewModel.getFastAmountThreshold())) {
                    destinationFieldLayout.setDesc1Text(resolveDisplayText(PaymentConstants.DefaultStrings.GIRO_OPTION));
                    selectedOption = PaymentConstants.DefaultStrings.GIRO_OPTION;
                    setCurrentDescription("GIRO");
                    onMessage(currentDescription);
                } else {
                    // FAST_NPSS is set up only when realtime-eligible, within the product/country
                    // maximum and the purpose is exactly "FAST_NPSS"; every other case falls to
                    // setupFastPayment.
                    if (gblViewModel.isRealtimeEligible(preConfirmationData)
                            && preConfirmationData.getAccountAmount() <= gblViewModel.getMaxAmountFor(preConfirmationData.getProductCode(), preConfirmationData.getCountryCode())
                            && getPurpose().equals("FAST_NPSS")) {
                        setupFastNpss();
                    } else {
                        setupFastPayment();
                    }
                    destinationFieldLayout.setDesc1Text(resolveDisplayText(selectedOption));
                    // The right icon shows only when the data does not hide it and either realtime
                    // is not eligible or split is not disabled.
                    if (!preConfirmationData.isRightIconHidden() && (!gblViewModel.isRealtimeEligible(preConfirmationData) || !gblViewModel.isSplitDisabled())) {
                        destinationFieldLayout.setRightIconText(paymentData.getRightIconText());
                        destinationFieldLayout.setRightIconClickListener(this::showIncomeTypeDialog);
                    }
                }
            }
        } else {
            // Outside the refresh flow, or without valid payment data, the destination row is
            // always hidden.
            destinationFieldLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A note is required only while the vocode row is visible; otherwise the check always passes.
     */
    protected boolean hasValidVocode() {
        if (binding.llRefreshReviewConfirm.findViewById(AppResources.ViewIds.vocode_holder).getVisibility() == View.VISIBLE) {
            return getDefaultNote() != null;
        }

        return true;
    }

    /**
     * The timer is cancelled and the keyboard closed before rules reload; validateAndSubmit runs
     * only as the reload callback.
     */
    public void refreshAfterUpdate() {
        gblViewModel.setIsLoading(true);
        hideKeyboard();
        gblViewModel.cancelTimer();

        loadRulesThen(this::validateAndSubmit);
    }

    protected void onBeforeSubmit(){

    }

    /**
     * The span covers only the first occurrence of the substring. An empty substring leaves plain
     * text.
     */
    protected void setClickableSpanText(final TextView textView,
                                        final String originalText,
                                        final String clickableSubstring,
                                        final  String documentPath) {
        final ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(final View widget) {
                openDocument(documentPath);
            }

            @Override
            public void updateDrawState(final TextPaint ds) {
                super.updateDrawState(ds);
                styleLinkText(ds);
            }
        };

        final SpannableStringBuilder spannable = new SpannableStringBuilder(originalText);

        if (!TextUtils.isEmpty(clickableSubstring)) {
            final int startIndex = originalText.indexOf(clickableSubstring);
            final int endIndex = startIndex + clickableSubstring.length();
            spannable.setSpan(clickableSpan, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        textView.setText(spannable);
        // LinkMovementMethod is what delivers taps to the ClickableSpan, and the transparent
        // highlight stops the tapped text from flashing.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.TRANSPARENT);
    }

    protected void bindSecondaryField() {
        getSecondaryLayout().setTitleText(paymentData.getSecondaryTitle());
        getSecondaryLayout().setDesc1Text(preConfirmationData.getSecondaryDescription());
    }

    protected void onRatesUpdated(final double rate, final double destinationAmount, final double accountAmount, final String updatedAt) {
        gblViewModel.setIsLoading(false);
        // ratesUpdated stays true once set here; nothing shown resets it.
        ratesUpdated = true;

        preConfirmationData.setExchangeRate(rate);
        preConfirmationData.setAccountAmount(accountAmount);
        preConfirmationData.setDestinationAmount(destinationAmount);

        // TextUtils.equals is null-safe, so a null amount basis counts as not destination-based
        // and the account amount becomes payable.
        preConfirmationData.setPayableAmount(!TextUtils.equals(preConfirmationData.getAmountBasis(), "DESTINATION_ACCOUNT_CURRENCY")
                ? accountAmount
                : destinationAmount);

        // Data is updated before initViews and bindTransaction so the rebuilt views read the new
        // rate and amounts.
        initViews();
        bindTransaction(paymentData);
        onFeeScreenShown();
    }

    /**
     * In foreign currency the amount argument is ignored and the foreign amount is shown instead.
     */
    protected String formatAccountAmount(final Double amount) {
        final String currency;
        final String value;
        if (preConfirmationData.isForeignCurrency()) {
            currency = preConfirmationData.getForeignCurrency();
            value = PaymentUtils.formatAmountForDisplay(
                    preConfirmationData.getForeignAmount(),
                    gblViewModel.getCurrencyFormat(getProductType(), preConfirmationData.getCountryCode(), currency));
        } else {
            currency = preConfirmationData.getAccountCurrency();
            value = PaymentUtils.formatAmountForDisplay(
                    amount, gblViewModel.getCurrencyFormat(getProductType(), preConfirmationData.getCountryCode(), currency));
        }

        final String payableCurrency;
        if (currency != null && currency.equals(PaymentConstants.AccountCurrencyStrings.LEGACY_CODE)) {
            payableCurrency = PaymentConstants.AccountCurrencyStrings.DISPLAY_CODE;
        } else {
            payableCurrency = currency;
        }
        // Screen readers get the full currency name rather than the code shown on screen.
        if (mAccessibilityManager.isAccessibilityEnabled()) {
            binding.transAmt.setContentDescription(String.format(getString(AppResources.string.acc_amount),
                    PaymentUtils.getCurrencyDisplayName(payableCurrency), value));
        }
        return String.format(getString(AppResources.string.acc_amount), payableCurrency, value);
    }

    protected String getAmountText() {
        return amountInput2.getText().toString();
    }

    /**
     * Falls back to a lookup in the refresh layout when the country is not enabled or the field
     * was never set.
     */
    protected CitiRefreshFieldLayout getSpotField() {
        if (gblViewModel != null && gblViewModel.isCountryEnabled(getConfirmationData()) && durationLayout != null) {
            return durationLayout;
        }
        return  binding.llRefreshReviewConfirm.findViewById(AppResources.ViewIds.spot_holder);
    }

    protected void onDetailsChanged() {

    }

    protected boolean shouldShowFxNote() {
        return false;
    }

    protected boolean isSwitchChecked() {
        return getOptionSwitchLayout().getSwitch().isChecked();
    }

    /**
     * The fee is added only when isFeeOnly is true. For example, an account amount of 100.00 with
     * fee 2.50 gives 102.50; with isFeeOnly false it gives 100.00.
     */
    protected String formatTotalAmount(final Double fee, final boolean isFeeOnly) {
        final String currency;
        final String value;

        if (preConfirmationData.isForeignCurrency()) {
            currency = preConfirmationData.getForeignCurrency();
            value = PaymentUtils.formatAmountForDisplay(
                    preConfirmationData.getForeignAmount() + (isFeeOnly ? fee : 0),
                    gblViewModel.getCurrencyFormat(getProductType(), preConfirmationData.getCountryCode(), currency));
        } else {
            currency = preConfirmationData.getAccountCurrency();
            value = PaymentUtils.formatAmountForDisplay(
                    preConfirmationData.getAccountAmount() + (isFeeOnly ? fee : 0),
                    gblViewModel.getCurrencyFormat(getProductType(), preConfirmationData.getCountryCode(), currency));
        }

        // The legacy currency code is shown as its display code, the same as in
        // formatAccountAmount.
        final String displayCurrency = (currency != null && currency.equals(PaymentConstants.AccountCurrencyStrings.LEGACY_CODE))
                ? PaymentConstants.AccountCurrencyStrings.DISPLAY_CODE
                : currency;

        return String.format(getString(AppResources.string.acc_amount), displayCurrency, value);
    }

    public TextView getCountView() {
        if (isRefreshFlow) {
            return accountLayout2.findViewById(AppResources.ViewIds.tvCount);
        }
        return binding.getRoot().findViewById(AppResources.ViewIds.txt_message_count);
    }

    protected String getRemarkText() {
        return null;
    }

    protected String getDisclaimerText() {
        return "";
    }

    protected boolean isRecurringEnabled() {
       return gblViewModel.isCrossBorderEnabledForPurpose() && isDirectPayable();
    }

    protected String bindFieldTitle(final CitiRefreshFieldLayout fieldLayout, final String title) {
        if (paymentData != null) {
            fieldLayout.setTitleText(paymentData.getFieldTitle());
        }
        return title;
    }

    protected void bindTertiaryField() {
        getFirstLayoutTertiary().setTitleText(paymentData.getTertiaryTitle());
        getFirstLayoutTertiary().setDesc1Text(preConfirmationData.getTertiaryDescription());
    }

    /**
     * Same fallback as getSpotField: the stored field is used only when the country is enabled and
     * the field is set.
     */
    protected CitiRefreshFieldLayout getBeneficiaryField() {
        if (gblViewModel != null && gblViewModel.isCountryEnabled(getConfirmationData()) && beneficiaryField != null) {
            return beneficiaryField;
        }
        return (CitiRefreshFieldLayout) binding.llRefreshReviewConfirm.findViewById(AppResources.ViewIds.beneficiary_name);
    }

    protected int getMaxNicknameLength() {
        return 8;
    }

    protected CitiRefreshFieldLayout getReasonField() {
        return (CitiRefreshFieldLayout) binding.llRefreshReviewConfirm.findViewById(AppResources.ViewIds.reason_of_payment_holder);
    }

    protected String getPurposeText2() {
        return "";
    }

    protected void showDescription() {
        getErrorTextView().setVisibility(View.VISIBLE);
        if(paymentData != null) {
            getErrorTextView().setText(paymentData.getDescription());
        }
    }

    public void setNicknameVisibility(final int visibility) {
        if (isRefreshFlow) {
            bottomContainer.setVisibility(visibility);
        } else {
            binding.rlNickname.setVisibility(visibility);
        }
    }

    protected void setupTooltipClick() {
        ((CitiToolTipView) binding.rlDate.findViewById(AppResources.ViewIds.txt_date_subtitle)).setOnClickListener((this::onEditClick));
    }

    protected void bindFourthField() {
        getFourthLayout().setTitleText(paymentData.getFourthTitle());
        getFourthLayout().setDesc1Text(preConfirmationData.getFourthDescription());
    }

    protected TextView getTitleView() {
        return countView;
    }

    protected String getFooterText() {
        return "";
    }


    protected void hideKeyboard(){
        KeyboardListener.forceCloseKeyboard(binding.getRoot());
    }

    protected boolean isAutoCompleteEnabled() {
        return false;
    }

    protected void onValidationResult(String type, boolean isValid, boolean isEmpty) {
    }

    /**
     * isFastPayment is cleared on every toggle, so it affects only the toggle that follows its
     * being set.
     */
    public void onRecurringToggled2(final boolean on) {
        updateDateTooltip();
        if (on) {
            openRecurringSelector(false);
        } else {
            binding.rlSetRepeat.setVisibility(View.GONE);
            standingInstruction = null;
            // When switching off, recurring defaults are applied unless this is the refresh flow
            // with a fast payment.
            if (!isRefreshFlow || !isFastPayment) {
                applyRecurringDefaults(getDefaultRecurringState());
            }
        }
        isFastPayment = false;
        applySwitchState(getRecurringSwitch(), on);
    }

    protected void onTooltipBound(FourTextHolder fourTextHolder){}

    protected void onDateLabelChanged(final String dateLabel) {

    }

    protected String getSubtitleText() {
        return "";
    }

    /**
     * The refresh flow returns the reference value as is, which may be null. The older flow
     * returns the alternate reference or "". Without payment data it returns the default value.
     */
    public String getPaymentReference() {
        if (paymentData != null) {
            if (isRefreshFlow) {
                return paymentData.getReferenceValue();
            }
            return paymentData.getAltReference() != null ? paymentData.getAltReference() : "";
        }
        return PaymentConstants.DefaultStrings.DEFAULT_VALUE;
    }

    protected String getLabelFor(final String key) {
        return "";
    }

    protected void onUiReady() {

    }

    /**
     * True only in the refresh flow with a rule config whose recurring config exists and is
     * enabled.
     */
    protected boolean hasSwitchRule() {
        return isRefreshFlow && getRuleConfig() != null && getRuleConfig().getRecurringConfig() != null
                && getRuleConfig().getRecurringConfig().isEnabled();
    }
}
