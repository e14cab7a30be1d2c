/*
 * Runs an abstract amount-entry screen for payments and transfers. It reads the source accounts,
 * the destination and an optional prefill amount from its arguments. It lets the user choose a
 * source account and currency, then checks the sender or receiver amount against view-model limits
 * and the account balance. Control runs from onCreateView, which binds the views, to
 * onActivityCreated, which reads arguments, applies styling and attaches LiveData observers. After
 * that, observers drive the screen: grouped accounts lead to a selected account in
 * onSourceAccountLoaded, and amount events from the conversion input lead to validation and
 * conversion requests. Subclasses supply the transfer calls and override many hooks that return
 * fixed defaults here. An FX rate countdown is kept in the view model's stored items under
 * TIMER_END_TIME and related keys.
 */
package com.renvetro.mobile.payment.pay.view.fragment;

import app.analytics2.AnalyticsTracker;
import app.billpay.messages.EightTextHolder;
import app.billpay.messages.FourTextHolder;
import app.billpay.messages.PaymentItemInfo;
import constants.PaymentConstants.CurrencyCodes;
import constants.PaymentConstants.DefaultStrings;
import common.LiveEvent;
import navigation2.DashboardView;
import app.payment.qr.ErrorDialogHandler;
import app.payment.qr.PaymentAnalytics;
import app.payment.qr.PaymentUtils;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import rules.RulesManager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.common.error.Error;
import com.renvetro.mobile.framework.common.error.ErrorAction;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoaderDialog;
import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiRecyclerViewClickListener;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiViewHolder;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.payment.PaymentBaseFragment;
import com.renvetro.mobile.payment.PaymentsRuleConfig;
import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.data.AccountData;
import com.renvetro.mobile.payment.data.PayEnterAmountDestinationAccountData;
import com.renvetro.mobile.payment.data.PaymentAccountSelectionData;
import com.renvetro.mobile.payment.data.PaymentAccountSelectionViewData;
import com.renvetro.mobile.payment.databinding.FragmentPayBaseEnterAmountBinding;
import com.renvetro.mobile.payment.errorhandler.PaymentErrorHandlerHelper;
import com.renvetro.mobile.payment.pay.data.model.ObjectRecyclerDataItem;
import com.renvetro.mobile.payment.pay.data.model.PayBaseEnterAmountViewData;
import com.renvetro.mobile.payment.pay.data.response.DailyTransferLimitResponse;
import com.renvetro.mobile.payment.pay.paybills.data.request.BillPaymentRequest;
import com.renvetro.mobile.payment.pay.paybills.data.request.BillPaymentRequest2;
import com.renvetro.mobile.payment.pay.view.ui.CurrencyConversionInputlayout;
import com.renvetro.mobile.payment.pay.view.ui.CurrencyInputState;
import com.renvetro.mobile.payment.pay.view.ui.RefreshCurrencyConversionInputLayout;
import com.renvetro.mobile.payment.pay.viewmodel.PayBaseEnterAmountViewModel;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import com.ralvirio.mobile.domain_common.common.utils.CitiStatusBarUtil;
import com.ralvirio.mobile.domain_common.common.utils.CommonErrorHandler;
import com.ralvirio.mobile.domain_common.common.utils.KeyboardListener;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.ralvirio.mobile.domain_common.common.utils.UIUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Subclasses must implement the four abstract navigation and transfer methods. They must also set
 * viewModel before onCreate, because onCreate, onCreateView and onActivityCreated all dereference
 * it straight away.
 */
public abstract class PayBaseEnterAmountFragment<V extends CommonBaseViewModel> extends PaymentBaseFragment {
    /**
     * Accounts keyed by group, filled by the savingsAccountGroups observer. They are only handed
     * to the account selection screen, together with the selected account.
     */
    private Map<String, List<AccountData>> accountsByGroup;
    private TextView accountNumberView;
    /**
     * Set by the back icon so that onCreateAnimation replaces the default exit animation with a
     * slide out to the right.
     */
    private boolean slideOutOnExit;
    /**
     * Read from the enterAmountDisableEdit argument (false when absent) and only exposed through
     * isAmountEditDisabled.
     */
    private boolean amountEditDisabled;
    private String merchantName;
    private TextView availableBalanceView;
    /**
     * Taken from the isFromPaymentRefreshFlow argument. It switches the styling, whether screens
     * are replaced or pushed, which error handler is used, how FX rates are shown and how timer
     * expiry is handled.
     */
    protected boolean isRefreshFlow;
    /**
     * Optional field names for the current payment type, new-payee flag and source currency. A
     * non-null value after an account change makes the account listener re-apply a currency.
     */
    protected List<String> rateKeys;
    private TextView availableBalanceLabelView;
    /**
     * The destination currency last picked in the currency selection screen. It is re-applied when
     * the source account changes; when it is null, the first entry of getCurrencyLists is used.
     */
    protected PaymentsRuleConfig.CurrencyList selectedCurrency;
    private List<AccountData> sourceAccounts;
    protected String currentCurrency;
    /**
     * Sender-side state for the conversion input. It is rebuilt in setupAccountsUi only when FX is
     * involved, so it keeps the previous account's values otherwise.
     */
    protected CurrencyInputState senderInputData;
    /**
     * When true in CRB currency-based mode, an amount of exactly zero from either amount field
     * still sends a conversion request, instead of zeroing the other side and showing the FX
     * failure state.
     */
    protected boolean pendingZeroAmount;
    protected AccountData selectedAccount;
    protected PayEnterAmountDestinationAccountData destinationAccount;
    /**
     * Copied from the newly selected account after an account change in the selection screen.
     */
    public boolean sourceFlagEnabled;

    @Inject
    RulesManager amountFormatter;

    @Inject
    IKeyValueStore keyValueStore;

    protected PayBaseEnterAmountViewData viewData;

    @Inject
    public DashboardView navigator;

    @Inject
    protected AnalyticsTracker analytics;

    @Inject
    protected CommonErrorHandler errorHandler;

    /**
     * Adapter for the fixed-amount list built in buildPrePopulatedList, shown instead of the
     * scroll view when isPrePopulatedList is true.
     */
    protected CitiRecyclerAdaptor prePopulatedAdapter;
    /**
     * The list item last tapped. It is null until a tap, and updateNextButtonState keeps Next
     * disabled while it is null.
     */
    private PaymentItemInfo selectedPrePopulatedItem;
    /**
     * Holder of the last tapped row, kept so that its tick icon can be hidden when another row is
     * tapped.
     */
    private CitiViewHolder selectedHolder;

    @Inject
    protected ErrorDialogHandler errorContentHandler;

    @Inject
    @Named("FRAGMENT")
    protected ViewModelProvider.Factory fragmentViewModelFactory;

    protected FragmentPayBaseEnterAmountBinding binding;
    private CitiFullScreenLoaderDialog loaderDialog;
    protected CurrencyConversionInputlayout conversionInput;
    protected boolean amountFlag;
    private TextView timerView;

    @Inject
    protected PaymentErrorHandlerHelper errorHelper;

    private TextView currencyPromptTitleView;
    private TextView currencyPromptDescView;
    /**
     * Created only when accessibility is enabled. It posts the delayed focus on the parent panel,
     * and onDestroy clears its pending callbacks.
     */
    private Handler accessibilityHandler;
    protected String pageType;
    /**
     * Set while limits are applied for payment types 13, 14 and 16. setupLimitEdit reads it to
     * choose the left-aligned edit link over the title one.
     */
    private boolean hasOverseasLimit;
    protected PayBaseEnterAmountViewModel viewModel;
    /**
     * Publishes each newly chosen source account, both from the initial load and from the
     * selection screen.
     */
    protected LiveEvent<AccountData> accountSelectedEvent = new LiveEvent<>();
    /**
     * True only in balance-check mode after a tapped fixed amount fits within the balance.
     * updateNextButtonState needs it before it enables Next.
     */
    protected boolean prePopulatedSelected = false;
    /**
     * Amount in the source account's currency. It is written by the sender field, the
     * single-amount field, the prefilled list and onSenderAmountInput, and read by most validation
     * paths.
     */
    protected double senderAmount = 0.0;
    /**
     * Amount in the destination currency, written by the receiver field and applyReceiverAmount.
     */
    protected double receiverAmount = 0.0;
    /**
     * Prefill amount from the preFillAmount argument. hasPreFillAmount records whether the key was
     * present, so an explicit 0.0 is still applied.
     */
    private double preFillAmount = 0.0;
    private boolean hasPreFillAmount = false;
    /**
     * True after the last edit came from the sender field and false after one from the receiver
     * field. applyCurrency reads it to decide which side to convert again.
     */
    private boolean senderEditing = false;
    /**
     * Set by submitAmount and cleared by each single-amount edit. While it is true,
     * onProceedClicked goes straight to requestTransfer instead of submitting again.
     */
    private boolean amountSubmitted = false;
    /**
     * Becomes true the first time rateKeys is non-null after an account change and stays true, so
     * later changes re-apply the currency even when rateKeys is null.
     */
    private boolean currencyListLoaded = false;
    /**
     * Elapsed-realtime timestamp of the last accepted Next press, used by the debounce in
     * onProceedClicked.
     */
    private long lastClickTime = 0L;
    /**
     * Mirrors the last value posted to timerPausedData. It blocks receiver conversions and
     * resume-time handling while the rate timer is paused.
     */
    private boolean timerPaused = false;
    public LiveEvent<Boolean> timerPausedData = new LiveEvent<>();

    /**
     * Runs each time the view model publishes a selected account. It may swap the account for a
     * stored or default one, pushes it into the UI, applies any prefill amount, sets the keyboard
     * and Next button state, and runs the balance and prefilled-list hooks.
     */
    private void onSourceAccountLoaded(AccountData account) {
        selectedAccount = account;
        if (viewModel.isDomesticOrFastEnabled() && isTransferPaymentType(destinationAccount.getPaymentType())) {
            // For domestic or FAST transfer types, an account id kept in the activity's store
            // overrides the published account when one with the same id (ignoring case) is in the
            // source list.
            String sourceAccountId = (String) getBaseActivity().getViewBinding().getStore().get("sourceAccountId");
            if (!TextUtils.isEmpty(sourceAccountId) && getSourceAccountList() != null && getSourceAccountList().size() > 0) {
                // The loop has no break, so if several accounts share the id, the last one wins.
                for (AccountData sourceAccount : getSourceAccountList()) {
                    if (sourceAccount != null && !TextUtils.isEmpty(sourceAccount.getAccountId()) && !TextUtils.isEmpty(sourceAccountId)
                            && sourceAccount.getAccountId().equalsIgnoreCase(sourceAccountId)) {
                        selectedAccount = sourceAccount;
                    }
                }
            }
        }

        // Runs after the id match, so a default account overrides it. The break keeps the first
        // account flagged as default. The source list must be non-null when this rule applies.
        if (viewModel.shouldPickDefaultAccount(destinationAccount.getPaymentType())) {
            for (AccountData sourceAccount : getSourceAccountList()) {
                if (sourceAccount.isDefault()) {
                    selectedAccount = sourceAccount;
                    break;
                }
            }
        }

        // The UI is updated before the event fires, so observers of accountSelectedEvent see the
        // account already shown.
        applySelectedAccount(selectedAccount);
        accountSelectedEvent.setValue(selectedAccount);

        // Needs selectedAccount to be non-null at this point, because its currency code is read.
        rateKeys = viewModel.getOptionalFieldNames(destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee(), selectedAccount.getCurrencyCode());

        // Applies the prefill amount. In refresh input mode it goes to the receiver side, but only
        // outside the refresh flow. Otherwise it is formatted with the decimal places for the
        // source currency and placed in the single sender field.
        if (hasPreFillAmount) {
            if (isRefreshInput()) {
                if (!isRefreshFlow) {
                    setReceiverAmountValue(preFillAmount);
                }
                conversionInput.updateDisplay();
            } else {
                String formattedAmount = PaymentUtils.formatAmountForDisplay(preFillAmount,
                        viewModel.getDecimalPlaces(destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee(), selectedAccount.getCurrencyCode()));
                // Only a positive prefill uses the refresh layout's own sender setter. Zero goes
                // through setSingleSenderAmount.
                if (viewModel.isCurrencyRefreshEnabled() && preFillAmount > 0.0 && conversionInput instanceof RefreshCurrencyConversionInputLayout) {
                    ((RefreshCurrencyConversionInputLayout) conversionInput).setRefreshSingleSenderAmount(formattedAmount);
                } else {
                    setSingleSenderAmount(conversionInput, formattedAmount);
                }
                conversionInput.updateDisplay();
            }
        }

        // Without a prefilled list, the amount colours are enabled and the keyboard is toggled
        // once an account exists. With a prefilled list, only the Next state is recomputed.
        if (!isPrePopulatedList()) {
            if (selectedAccount != null) {
                boolean showKeyboard = setKeyboardState(true);
                if (getContext() != null && showKeyboard) {
                    KeyboardListener.toggleKeyboardVisibility(getContext());
                }
            } else {
                setKeyboardState(false);
            }
        } else {
            updateNextButtonState();
        }

        if (viewModel.isBalanceCheckEnabled()) {
            onAccountSettled();
        }

        if (isPrePopulatedMode()) {
            onPrePopulatedBlocked();
        }
    }

    /**
     * Formats the limit to 2 decimal places and fills the first limit row. setLimitText leaves the
     * row hidden when the view-model label is empty.
     */
    private void showLimitOne(Double limit, String currency) {
        TextView one = (TextView) binding.layoutTransferLimit.findViewById(R.id.limit_one_tv);
        setLimitText(PaymentUtils.formatAmountForDisplay(limit, 2), viewModel.getBlankText(), one, currency);
    }

    private void onParentPanelClicked(View view) {
        conversionInput.clearAllFocus();
    }

    /**
     * Shows the section title first, so that the fourth row never appears without it.
     */
    private void showLimitFour(Double limit, String currency) {
        showTransferTitle();
        TextView four = (TextView) binding.layoutTransferLimit.findViewById(R.id.limit_four_tv);
        setLimitText(PaymentUtils.formatAmountForDisplay(limit, 2), viewModel.getNullText(), four, currency);
    }

    /**
     * Removes the stored account list, clears focus, lets the subclass navigate back and stops the
     * FX timer so no expiry fires after leaving.
     */
    private void onLeftIconClicked(View view) {
        keyValueStore.deleteItem("payeeSourceAccountList");
        slideOutOnExit = true;
        conversionInput.clearAllFocus();
        onBackNavigation();
        viewModel.deactivateTimer();
    }

    /**
     * Same as showLimitFour but for the fifth row, using the view model's placeholder value as
     * label.
     */
    private void showLimitFive(Double limit, String currency) {
        showTransferTitle();
        TextView five = (TextView) binding.layoutTransferLimit.findViewById(R.id.limit_five_tv);
        setLimitText(PaymentUtils.formatAmountForDisplay(limit, 2), viewModel.getPlaceholderValue(), five, currency);
    }

    /**
     * Walks every limit group in the response and, depending on the destination's payment type,
     * picks the group whose payment-mode code matches. It then asks showLimitRow to display the
     * limit class tied to that code. A null or empty listing, or a null destination, shows
     * nothing.
     */
    private void applyDailyLimits(DailyTransferLimitResponse dailyTransferLimitResponse) {
        if (dailyTransferLimitResponse != null && dailyTransferLimitResponse.getPaymentListing() != null
                && dailyTransferLimitResponse.getPaymentListing().size() > 0) {
            for (DailyTransferLimitResponse.PaymentLimitGroup paymentLimitGroup : dailyTransferLimitResponse.getPaymentListing()) {
                if (destinationAccount != null) {
                    switch (destinationAccount.getPaymentType()) {
                        case 1:
                            if (paymentLimitGroup.getPaymentMode().equals("2000020")) {
                                // Payment type 1 takes its limit class from the view model instead
                                // of a fixed value.
                                showLimitRow(paymentLimitGroup, viewModel.getFirstLimitValue(paymentLimitGroup));
                            }
                            break;
                        case 2:
                        case 15:
                            if (paymentLimitGroup.getPaymentMode().equals("3000001")) {
                                showLimitRow(paymentLimitGroup, "SMEDAYEXTT");
                            }
                            break;
                        case 11:
                            if (paymentLimitGroup.getPaymentMode().equals("0000001")) {
                                showLimitRow(paymentLimitGroup, "SMEDAYEXTT");
                            }
                            break;
                        case 12:
                            if (paymentLimitGroup.getPaymentMode().equals("2000001")) {
                                showLimitRow(paymentLimitGroup, "SMEDAYEXTT");
                            } else if (paymentLimitGroup.getPaymentMode().equals("2000016")) {
                                showLimitRow(paymentLimitGroup, "FASTTRANDL");
                            }
                            break;
                        case 13:
                        case 14:
                        case 16:
                            // Set before showLimitRow runs, because showLimitRow can call
                            // setupLimitEdit, which reads this flag to choose the edit link.
                            hasOverseasLimit = true;
                            if (paymentLimitGroup.getPaymentMode().equals("1000009")) {
                                showLimitRow(paymentLimitGroup, "CGTO-DLY");
                            } else if (paymentLimitGroup.getPaymentMode().equals("1000001")) {
                                showLimitRow(paymentLimitGroup, "OVERSEADL");
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * Restyles the screen for the refresh flow and switches conversionInput to the refresh holder.
     * Nothing happens when no context is attached.
     */
    private void applyRefreshStyling() {
        Context context = getContext();
        if (context != null) {
            int zeroDp = (int) getResources().getDimension(R.dimen.size0dp);
            int fivedp = (int) getResources().getDimension(R.dimen.size5dp);
            int twentyDp = (int) getResources().getDimension(R.dimen.size20dp);
            // onActivityCreated calls this before any conversionInput observers are attached, so
            // all amount events come from the refresh layout.
            conversionInput = binding.refreshCurrencyConversionHolder;
            binding.currencyConversionHolder.setVisibility(View.GONE);
            conversionInput.setVisibility(View.VISIBLE);
            conversionInput.setAmountMaxLength(viewModel.getAmountMaxLength());
            binding.parentPanel.setBackgroundColor(ContextCompat.getColor(context, R.color.refresh_bg_color));
            binding.header1.setBackgroundColor(ContextCompat.getColor(context, R.color.refresh_bg_color));
            binding.header1.setChangeIconColor(true);
            binding.header1.setHeaderLeftActionIconID(R.drawable.ic_back_chevron);
            binding.header1.setHeaderIconColor(ContextCompat.getColor(context, R.color.refresh_text_color));
            binding.header1.setViewSeperator(0);
            ViewGroup.LayoutParams headerLeftActionIconLayoutParams = binding.header1.getHeaderLeftActionIcon().getLayoutParams();
            headerLeftActionIconLayoutParams.height = twentyDp;
            binding.header1.getHeaderLeftActionIcon().setLayoutParams(headerLeftActionIconLayoutParams);
            binding.header1.setHeaderTextColor(ContextCompat.getColor(context, R.color.refresh_text_color));
            binding.header1.setDropDownActionIconOnClickListener(null);
            // The balance line, account number and account holder view are hidden here, because
            // updateSourceAccountUi shows the same details in the from-account panel in the
            // refresh flow.
            binding.getRoot().findViewById(R.id.llAvailableBalance).setVisibility(View.GONE);
            accountNumberView.setVisibility(View.GONE);
            binding.accountHolderView.setVisibility(View.GONE);
            binding.fromAccountSelection.setRightIconHolderVisibility(false);
            binding.llCurrencyPrompt.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
            binding.llCurrencyPrompt.setPadding(zeroDp, zeroDp, zeroDp, zeroDp);
            binding.ivCurrencyPrompt.setImageResource(R.drawable.ic_blue_exclamation);
            binding.descCurrencyPrompt.setPadding(zeroDp, fivedp, zeroDp, zeroDp);
            binding.titleCurrencyPrompt.setTextColor(ContextCompat.getColor(context, R.color.refresh_dark_text_color));
            binding.paynowNextArrowButton.getNextButton().setBackgroundResource(R.drawable.citi_next_btn_selector_payment);
        }
    }

    private void onFromAccountClicked(View v) {
        onSourceAccountClicked();
    }

    /**
     * Shows either the free-amount scroll view or the fixed-amount list, never both.
     */
    private void toggleScrollView() {
        if (isPrePopulatedList()) {
            binding.scrollview.setVisibility(View.GONE);
            binding.prePopulatedAmountListView.setVisibility(View.VISIBLE);
        } else {
            binding.scrollview.setVisibility(View.VISIBLE);
            binding.prePopulatedAmountListView.setVisibility(View.GONE);
        }
    }

    private void onDropdownClicked(View view) {
        onSourceAccountClicked();
    }

    /**
     * A new payee is shown an alert that leads on to limit management. An existing payee goes
     * there directly.
     */
    private void onEditLimitClicked(View view) {
        if (conversionInput != null) {
            conversionInput.clearAllFocus();
        }
        if (destinationAccount != null && destinationAccount.isAddNewPayee()) {
            showLimitAlert();
        } else {
            navigateToManageLimit();
        }
    }

    private void focusParentPanel() {
        binding.parentPanel.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
    }

    /**
     * Sets refresh-only texts once view data arrives. The sender field is locked when the view
     * model reports the currency as locked, and the sender and cut-off disclaimers show only when
     * their text is non-empty.
     */
    private void updateRefreshUi() {
        if (viewData != null) {
            binding.header1.setHeaderTitleText(getHeaderTitle());
            if (conversionInput instanceof RefreshCurrencyConversionInputLayout) {
                RefreshCurrencyConversionInputLayout refreshCurrencyConversionHolder = (RefreshCurrencyConversionInputLayout) conversionInput;
                refreshCurrencyConversionHolder.setSingleAmountTitleText(viewData.getSingleAmountTitle());
                refreshCurrencyConversionHolder.setRefreshTimerText(viewData.getRefreshTimerPrefix(), viewData.getRefreshTimerSuffix());
                if (destinationAccount != null && selectedAccount != null
                        && viewModel.isCurrencyLocked(destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee(), selectedAccount.getCurrencyCode())) {
                    refreshCurrencyConversionHolder.setAmountSenderEditText(false);
                }
                if (!TextUtils.isEmpty(viewData.getSenderDisclaimer())) {
                    refreshCurrencyConversionHolder.setSenderDisclaimerText(viewData.getSenderDisclaimer());
                    refreshCurrencyConversionHolder.setSenderDisclaimerVisibility(View.VISIBLE);
                }
            }
            if (!TextUtils.isEmpty(viewData.getCutOffTimeDisclaimer())) {
                if (destinationAccount != null && viewModel.isCutOffDisclaimerEnabled(destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee())) {
                    binding.tvRefreshCutOffTimeDisclaimer.setVisibility(View.VISIBLE);
                    binding.tvRefreshCutOffTimeDisclaimer.setText(viewData.getCutOffTimeDisclaimer());
                }
            }
        }
    }

    private void onManageLimitClicked(View view) {
        navigateToManageLimit();
    }

    /**
     * Used for loan accounts, whose balance may be negative. For example, a balance of -500.0
     * gives 500.0, so a sender amount of 400.0 is not over balance.
     */
    private double getAbsoluteBalance() {
        return Math.abs(selectedAccount.getBalance());
    }

    private static void noOpClick(View view) {
    }

    /**
     * Closes the keyboard before the tooltip dialog opens, so the dialog is not partly covered.
     */
    private void onTooltipClicked(FourTextHolder tooltip, View view) {
        KeyboardListener.forceCloseKeyboard(binding.getRoot());
        showTooltipDialog(tooltip);
    }

    /**
     * Underlines the whole description text and wires it to onEditLimitClicked. Which view is used
     * depends on hasOverseasLimit.
     */
    private void setupLimitEdit() {
        SpannableString editText = new SpannableString(viewModel.getDefaultDescription());
        TextView edit;
        if (hasOverseasLimit) {
            edit = (TextView) binding.layoutTransferLimit.findViewById(R.id.manage_edit_view_leftAligned);
        } else {
            edit = (TextView) binding.layoutTransferLimit.findViewById(R.id.title_edit);
        }
        edit.setVisibility(View.VISIBLE);
        editText.setSpan(new UnderlineSpan(), 0, editText.length(), 0);
        edit.setText(editText);
        edit.setOnClickListener(this::onEditLimitClicked);
    }

    private void showLimitThree(Double limit, String currency) {
        TextView three = (TextView) binding.layoutTransferLimit.findViewById(R.id.limit_three_tv);
        setLimitText(PaymentUtils.formatAmountForDisplay(limit, 2), viewModel.getDefaultLabel(), three, currency);
    }

    private void navigateToManageLimit() {
        navigator.sendEvent("3");
    }

    /**
     * The visibility check makes the edit link setup run only the first time the limit layout
     * appears, even though every limit row calls this.
     */
    private void showTransferLimitLayout() {
        if (binding.layoutTransferLimit.getVisibility() != View.VISIBLE) {
            binding.layoutTransferLimit.setVisibility(View.VISIBLE);
            setupLimitEdit();
        }
    }

    /**
     * The title is set only when it first becomes visible, so repeated rows do not reset it.
     */
    private void showTransferTitle() {
        TextView title = (TextView) binding.layoutTransferLimit.findViewById(R.id.transfer_title);
        if (title.getVisibility() != View.VISIBLE) {
            title.setVisibility(View.VISIBLE);
            title.setText(viewModel.getBlankText());
        }
    }

    // Rebuilds the account description for screen readers from the given format ([n] = last four digits, [a] = name)
    private static String maskAccountDescription(String accountDescription, String accountNumber, String format) {
        // Works only when the description is longer than 4 characters, contains the given label
        // and a format exists. For example, with description "Saver Acc 9876543210", label "Acc"
        // and format "[a]ending [n]", the postfix is "3210", the prefix is "Saver ", and the
        // result is "Saver ending " followed by the spaced-out digits from
        // PaymentUtils.spaceOutCharacters.
        if (accountDescription.length() > 4 && !TextUtils.isEmpty(accountNumber) && accountDescription.contains(accountNumber) && !TextUtils.isEmpty(format)) {
            String accountPostfix = accountDescription.substring(accountDescription.length() - 4);
            String accountNamePrefix = accountDescription.substring(0, accountDescription.indexOf(accountNumber));
            accountDescription = format.replace("[n]", PaymentUtils.spaceOutCharacters(accountPostfix)).replace("[a]", accountNamePrefix);
        }
        return accountDescription;
    }

    /**
     * Applies accessibility descriptions and role texts from the view data. It then focuses the
     * parent panel after a delay, so the screen reader starts at the header title. It does nothing
     * when accessibility is off.
     */
    private void setupAccessibility() {
        if (mAccessibilityManager.isEnabled()) {
            if (viewData != null && viewData.getAccessibilityContent() != null) {
                setupHeaderAccessibility();
                binding.paynowNextArrowButton.setNextButtonDescription(viewData.getAccessibilityContent().getNextButtonDescription());
                if (binding.header1.isDropDownRequired()) {
                    binding.header1.setButtonRoleText(viewData.getAccessibilityContent().getButtonRoleText());
                } else {
                    binding.header1.getCenterSecLL().setClickable(false);
                    binding.header1.getCenterSecLL().setFocusable(true);
                }
                conversionInput.setCRBTooltipContent(viewData.getAccessibilityContent().getCrbTooltipContent());
                AccessibilityManager.addAccessInfoRoleDesc(conversionInput.findViewById(R.id.recipientCurrencyCode),
                        viewData.getAccessibilityContent().getCurrencyCodeRoleDesc());
            }
            binding.accountHolderView.setFocusable(true);
            binding.parentPanel.setContentDescription(binding.header1.getHeaderTitleText());
            if (accessibilityHandler != null) {
                // The 500 ms delay lets the view settle before focus moves. onDestroy removes any
                // callback still pending.
                accessibilityHandler.postDelayed(this::focusParentPanel, 500L);
            }
        }
    }

    /**
     * Pads to two digits, so 7 gives "07" and 45 gives "45". A negative count returns null, which
     * the timer observer reads as an expired timer.
     */
    private String formatSeconds(long seconds) {
        if (seconds >= 0L) {
            return String.format(Locale.getDefault(), "%02d", seconds);
        }
        return null;
    }

    /**
     * Opens the account selection screen with the current account, grouped accounts and flow
     * flags. It then attaches a listener that re-applies the chosen account and restores any
     * entered amount in whichever input mode results.
     */
    private void openAccountSelection() {
        String flowName = viewModel.getPaymentScreenName(destinationAccount.getPaymentType());
        PaymentAccountSelectionData selectionData = new PaymentAccountSelectionData(selectedAccount, accountsByGroup, viewData);
        selectionData.setAddNewPayee(destinationAccount.isAddNewPayee());
        onBeforeAccountSelection();
        Bundle bundle = new Bundle();
        bundle.putString("merchant_name", merchantName);
        bundle.putInt("paymentType", destinationAccount.getPaymentType());
        bundle.putBoolean("isAddNewPayee", destinationAccount.isAddNewPayee());
        bundle.putParcelable("PaymentAccountSelectionData", selectionData);
        bundle.putParcelable("PAYMENT_ACCOUNT_SELECTION_VIEW_DATA", getAccountSelectionViewData());
        bundle.putBoolean("isFromPaymentRefreshFlow", isRefreshFlow);
        bundle.putString("page_type", pageType);
        // Display amounts use currency-specific formatting in ID QR flows or when currency
        // formatting is on.
        bundle.putBoolean("IS_IDQR_DISPLAY_AMOUNT_REQUIRE", isIdQrFlow() || isCurrencyFormatEnabled());
        PaymentAccountSelectionFragment fragment = PaymentAccountSelectionFragment.newInstance();
        navigator.replaceWithFragment(bundle, fragment, PaymentAccountSelectionFragment.class, flowName);
        // The listener is set after the fragment instance is handed to the navigator, so callbacks
        // only arrive through this same instance.
        fragment.setListener(new PaymentAccountSelectionFragment.AccountSelectionListener() {
            @Override
            public void onDone() {
                trackCancelClicked();
                onFragmentResumed();
            }

            @Override
            public void onAccountSelected(AccountData account) {
                // Amounts and the input mode are taken before the new account is applied, because
                // applySelectedAccount can change the conversion input. The old values are needed
                // to restore the keyboard afterwards.
                double previousSenderAmount = senderAmount;
                double previousReceiverAmount = receiverAmount;
                boolean wasRefreshInput = isRefreshInput();
                selectedAccount = account;
                applySelectedAccount(account);
                accountSelectedEvent.setValue(selectedAccount);
                rateKeys = viewModel.getOptionalFieldNames(destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee(),
                        selectedAccount.getCurrencyCode());
                // Re-applies the destination currency once rate keys exist or have existed. With
                // no earlier pick, it uses the first entry of getCurrencyLists, so that list must
                // be non-empty here.
                if (rateKeys != null || currencyListLoaded) {
                    currencyListLoaded = true;
                    if (selectedCurrency != null) {
                        applyCurrency(selectedCurrency);
                    } else {
                        applyCurrency(getCurrencyLists().get(0));
                    }
                }
                if (viewModel.isBalanceCheckEnabled()) {
                    onAccountSettled();
                }
                if (selectedAccount != null) {
                    setKeyboardState(true);
                    // Restores the amount depending on the mode. If it was and still is refresh
                    // input, the sender amount comes back in sender mode, else the receiver
                    // amount, else zero. If it moved out of refresh input, the timer and its
                    // stored keys are cleared and the receiver amount takes precedence. If it was
                    // not refresh input, the previous sender amount comes back.
                    if (wasRefreshInput) {
                        if (isRefreshInput()) {
                            if (isSenderInputMode()) {
                                conversionInput.setupKeyboard(previousSenderAmount, true,
                                        viewModel.getDecimalPlaces(selectedAccount.getPaymentType(), destinationAccount.isAddNewPayee(), getDestinationCurrency()));
                            } else if (hasReceiverAmount(previousReceiverAmount)) {
                                conversionInput.setupKeyboard(previousReceiverAmount, false,
                                        viewModel.getDecimalPlaces(selectedAccount.getPaymentType(), destinationAccount.isAddNewPayee(), getDestinationCurrency()));
                            } else {
                                conversionInput.setupKeyboard(0.0, true,
                                        viewModel.getDecimalPlaces(selectedAccount.getPaymentType(), destinationAccount.isAddNewPayee(), getDestinationCurrency()));
                                KeyboardListener.toggleKeyboardVisibility(getContext());
                            }
                        } else {
                            viewModel.deactivateTimer();
                            viewModel.removeStoredItem("TIMER_END_TIME");
                            viewModel.removeStoredItem("IS_TIMER_FX_ENABLED");
                            if (previousReceiverAmount > 0.0) {
                                conversionInput.setupKeyboard(previousReceiverAmount, true,
                                        viewModel.getDecimalPlaces(selectedAccount.getPaymentType(), destinationAccount.isAddNewPayee(), getDestinationCurrency()));
                            } else if (previousSenderAmount > 0.0) {
                                conversionInput.setupKeyboard(previousSenderAmount, true,
                                        viewModel.getDecimalPlaces(selectedAccount.getPaymentType(), destinationAccount.isAddNewPayee(), getDestinationCurrency()));
                            } else {
                                conversionInput.setupKeyboard(0.0, true,
                                        viewModel.getDecimalPlaces(selectedAccount.getPaymentType(), destinationAccount.isAddNewPayee(), getDestinationCurrency()));
                            }
                            KeyboardListener.toggleKeyboardVisibility(getContext());
                        }
                    } else {
                        conversionInput.setupKeyboard(previousSenderAmount, false,
                                viewModel.getDecimalPlaces(selectedAccount.getPaymentType(), destinationAccount.isAddNewPayee(), getDestinationCurrency()));
                    }
                } else {
                    setKeyboardState(false);
                }
                // With a prefilled list, the current amount is validated again against the new
                // account's balance and limits.
                if (isPrePopulatedList()) {
                    onSenderAmountInput(senderAmount);
                    updateNextButtonState();
                }
                if (isPrePopulatedMode()) {
                    onPrePopulatedBlocked();
                }
                if (selectedAccount != null) {
                    sourceFlagEnabled = selectedAccount.isSourceFlagEnabled();
                }
            }
        });
        trackAccountSelectionLoad();
    }

    /**
     * Fills one limit row only when both the label and the formatted amount are non-empty.
     * Otherwise the row keeps its previous visibility and text.
     */
    private void setLimitText(String limitAmount, String label, TextView view, String currency) {
        if (!TextUtils.isEmpty(label) && !TextUtils.isEmpty(limitAmount)) {
            view.setVisibility(View.VISIBLE);
            String currencyAmount = String.format(getResources().getString(R.string.currency_with_amount),
                    PaymentUtils.getCurrencySymbol(currency), limitAmount);
            String text = String.format(getResources().getString(R.string.reference_number), label, currencyAmount);
            SpannableString spannable = new SpannableString(text);
            // The bold and black spans cover the last currencyAmount.length() characters. They
            // land on the amount only when the reference_number format ends with its second
            // argument.
            spannable.setSpan(new StyleSpan(Typeface.BOLD), spannable.length() - currencyAmount.length(), spannable.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(Color.BLACK), spannable.length() - currencyAmount.length(), spannable.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            view.setText(spannable);
        }
    }

    /**
     * Sends the current amount for conversion again, used when the FX rate expires or is
     * refreshed. The sender side is checked against the balance first, except for DRAWEE accounts.
     * Next stays disabled until the conversion result arrives.
     */
    private void proceedWithPayment() {
        setInsufficientVisible(false);
        if (senderEditing) {
            // When insufficient funds are shown, no request is sent, but Next is still disabled
            // below.
            if (!(senderAmount <= selectedAccount.getBalance()) && !selectedAccount.getAccountType().equals("DRAWEE")) {
                setInsufficientVisible(true);
            } else {
                conversionInput.setInSufficientFund(false);
                resetNextAction(false);
                requestSenderConversion(selectedAccount, destinationAccount, senderAmount);
            }
        } else {
            conversionInput.setInSufficientFund(false);
            resetNextAction(false);
            requestReceiverConversion(selectedAccount, destinationAccount, receiverAmount);
        }
        binding.paynowNextArrowButton.setEnabled(false);
        setNextEnabled(false);
    }

    private void showTooltipDialog(FourTextHolder tooltip) {
        if (tooltip != null) {
            PaymentUtils.showPaymentDialog(getActivity(), tooltip.getFirst(), tooltip.getSecond());
        }
    }

    /**
     * Returns whether senderAmount exceeds the balance. The refresh flow can skip the check for
     * some payment types. Loan accounts allowed by isSenderSwapAllowed compare against the
     * absolute balance, so a negative loan balance does not block every amount.
     */
    private boolean isOverBalance(int paymentType, boolean isAddNewPayee) {
        if (isRefreshFlow && viewModel.isBalanceCheckSkipped(paymentType, isAddNewPayee)) {
            return false;
        }
        if (isSenderSwapAllowed()) {
            return senderAmount > getAbsoluteBalance();
        }
        return senderAmount > selectedAccount.getBalance();
    }

    /**
     * Shows up to 8 fraction digits and drops trailing zeros. For example, 1.35 gives "1.35", 2.0
     * gives "2", and 0.123456789 gives "0.12345679".
     */
    private String formatRate(double rate) {
        DecimalFormat format = new DecimalFormat("#.#");
        format.setMaximumFractionDigits(8);
        return format.format(rate);
    }

    /**
     * Despite its name, this shows a below-minimum error. The minimum text is used only when it
     * looks like a plain decimal, such as "10.50", which parses to 10.5. Any other text gives a
     * minimum of 0.0, so a non-negative amount never triggers the error.
     */
    private void checkOverBalanceAndShow(double amount, boolean isSenderError) {
        String minimumAmount = viewModel.getMinimumAmountText(destinationAccount.getPaymentType());
        String currencyLabel = viewModel.getMinimumCurrencyLabel(destinationAccount.getPaymentType());
        if (amount < (!TextUtils.isEmpty(minimumAmount) && minimumAmount.matches("\\d+(\\.\\d+)?") ? Double.valueOf(minimumAmount) : 0.0)) {
            if (isSenderError) {
                // A sender error goes to the dual-field error slot and a receiver error to the
                // single-amount slot. Both use the same prefix + currency label + minimum + suffix
                // text.
                conversionInput.showAmountError(false, viewData.getMinimumAmountPrefix() + currencyLabel + minimumAmount + viewData.getMinimumAmountSuffix());
            } else {
                conversionInput.showSingleAmountError(viewData.getMinimumAmountPrefix() + currencyLabel + minimumAmount + viewData.getMinimumAmountSuffix());
            }
        }
    }

    /**
     * Sets the screen-reader text for the account line only when the view data has a non-empty
     * account label and an account number format.
     */
    private void setAccountDescription(String accountDescription, String accountNumber, String format) {
        if (mAccessibilityManager.isEnabled()) {
            if (viewData != null && viewData.getAccessibilityContent() != null && !TextUtils.isEmpty(viewData.getAccountNumberLabel())
                    && !TextUtils.isEmpty(viewData.getAccessibilityContent().getAccountNumberFormat())) {
                accountNumberView.setContentDescription(maskAccountDescription(accountDescription, accountNumber, format));
            }
        }
    }

    /**
     * Reads the first three characters of the trimmed balance text as the currency code. The
     * display code is mapped back to the internal code before that code is replaced with its
     * spoken form. Texts of 3 characters or fewer are left alone.
     */
    private void setBalanceDescription(String availableBalance) {
        if (mAccessibilityManager.isEnabled() && !TextUtils.isEmpty(availableBalance)) {
            String trimmedBalance = availableBalance.trim();
            if (trimmedBalance.length() > 3) {
                String currencyCode = trimmedBalance.substring(0, 3).trim();
                if (currencyCode.equals(CurrencyCodes.displayCode)) {
                    currencyCode = CurrencyCodes.internalCode;
                }
                availableBalanceView.setContentDescription(trimmedBalance.replace(currencyCode, PaymentUtils.getCurrencyAccessibilityText(currencyCode)));
            }
        }
    }

    /**
     * Chooses the currency for the limit request. It is the destination currency when the view
     * model always requires it, or when this payment type uses destination-currency limits;
     * otherwise it is null. The source accounts are then grouped either with sorting or with the
     * type's limit request and headers.
     */
    private void requestLimits(boolean activateFxRateTimer) {
        String currencyCode;
        if (!viewModel.isDestinationCurrencyRequired()) {
            if (destinationAccount == null || !viewModel.isDestinationCurrencyLimit(destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee())) {
                currencyCode = null;
            } else {
                currencyCode = getDestinationCurrency();
            }
        } else {
            currencyCode = getDestinationCurrency();
        }
        if (destinationAccount != null) {
            if (viewModel.isSourceLimitRequest(destinationAccount.getPaymentType())) {
                viewModel.groupAndSortAccounts(sourceAccounts, activateFxRateTimer, destinationAccount.getPaymentType(), currencyCode);
            } else {
                viewModel.groupAccounts(sourceAccounts, activateFxRateTimer, currencyCode,
                        viewModel.getLimitRequest(destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee()),
                        viewModel.getLimitHeaders(destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee()));
            }
        }
    }

    /**
     * Toggling happens only for true, but the disabling overlay is always removed, so a false call
     * still frees the input.
     */
    protected void setKeyboardVisible(boolean visible) {
        if (visible) {
            KeyboardListener.toggleKeyboardVisibility(binding.getRoot().getContext());
        }
        hideDisableOverlay();
    }

    /**
     * Recomputes Next for the given side. Both amounts must be in range for their currencies
     * before the subclass rules can enable it. Otherwise Next is disabled, and the
     * insufficient-funds state is cleared when the amount is below the view model's threshold.
     */
    private void updateNextButtonEnabled(boolean senderSide) {
        setNextEnabled(false);
        if (senderSide) {
            if (viewModel.isAmountInRange(senderAmount, destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee(), selectedAccount.getCurrencyCode())
                    && viewModel.isAmountInRange(receiverAmount, destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee(), getDestinationCurrency())) {
                binding.paynowNextArrowButton.setEnabled(isNextEnabledByRules());
                setNextEnabled(isNextEnabledByRules());
            } else if (viewModel.isAmountAboveMinimum(senderAmount, destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee(), selectedAccount.getCurrencyCode())) {
                binding.paynowNextArrowButton.setEnabled(false);
            } else if (viewModel.isBelowThreshold(senderAmount, destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee(), selectedAccount.getCurrencyCode())) {
                binding.paynowNextArrowButton.setEnabled(false);
                if (viewModel.isBalanceCheckEnabled()) {
                    conversionInput.setInSufficientFund(false);
                    setInsufficientVisible(false);
                }
            } else {
                binding.paynowNextArrowButton.setEnabled(false);
            }
        } else if (viewModel.isAmountInRange(receiverAmount, destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee(), getDestinationCurrency())
                && viewModel.isAmountInRange(senderAmount, destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee(), selectedAccount.getCurrencyCode())) {
            binding.paynowNextArrowButton.setEnabled(isNextEnabledByRules());
            setNextEnabled(isNextEnabledByRules());
        } else if (viewModel.isAmountAboveMinimum(receiverAmount, destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee(), getDestinationCurrency())) {
            binding.paynowNextArrowButton.setEnabled(false);
        } else if (viewModel.isBelowThreshold(receiverAmount, destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee(), getDestinationCurrency())) {
            binding.paynowNextArrowButton.setEnabled(false);
            if (viewModel.isBalanceCheckEnabled()) {
                conversionInput.setInSufficientFund(false);
                setInsufficientVisible(false);
            }
        } else {
            binding.paynowNextArrowButton.setEnabled(false);
        }
        // The final balance check overrides every branch above, so an amount larger than the
        // balance always leaves Next disabled.
        if (senderAmount > selectedAccount.getBalance()) {
            binding.paynowNextArrowButton.setEnabled(false);
        }
    }

    /**
     * Shows the limit layout as soon as any entry has a non-empty class, then fills the one row
     * whose class equals both the entry's class and the requested class.
     */
    private void showLimitRow(DailyTransferLimitResponse.PaymentLimitGroup paymentLimitGroup, String limitClass) {
        if (paymentLimitGroup.getPaymentLimitListing() != null && paymentLimitGroup.getPaymentLimitListing().size() > 0) {
            for (DailyTransferLimitResponse.AvailableLimit availableLimit : paymentLimitGroup.getPaymentLimitListing()) {
                if (!TextUtils.isEmpty(availableLimit.getLimitClass())) {
                    showTransferLimitLayout();
                    if ("SMEDAYEXTT".equals(availableLimit.getLimitClass()) && limitClass.equals("SMEDAYEXTT")) {
                        showLimitOne(availableLimit.getAvailableLimitAmount(), availableLimit.getCurrencyCode());
                    } else if ("FASTTRANDL".equals(availableLimit.getLimitClass()) && limitClass.equals("FASTTRANDL")) {
                        showLimitTwo(availableLimit.getAvailableLimitAmount(), availableLimit.getCurrencyCode());
                    } else if ("CGTO-DLY".equals(availableLimit.getLimitClass()) && limitClass.equals("CGTO-DLY")) {
                        showLimitFour(availableLimit.getAvailableLimitAmount(), availableLimit.getCurrencyCode());
                    } else if ("OVERSEADL".equals(availableLimit.getLimitClass()) && limitClass.equals("OVERSEADL")) {
                        showLimitFive(availableLimit.getAvailableLimitAmount(), availableLimit.getCurrencyCode());
                    } else if ("SMEDAYCAS".equals(availableLimit.getLimitClass()) && limitClass.equals("SMEDAYCAS")) {
                        showLimitThree(availableLimit.getAvailableLimitAmount(), availableLimit.getCurrencyCode());
                    }
                }
            }
        }
    }

    /**
     * Outside refresh input every edit counts as sender input. In refresh input it follows the
     * conversion input's active type.
     */
    private boolean isSenderInputMode() {
        return !isRefreshInput() || conversionInput.getCurrencyInputType() == CurrencyConversionInputlayout.CurrencyInputType.INPUT_TYPE_SENDER;
    }

    private void showLimitTwo(Double limit, String currency) {
        TextView two = (TextView) binding.layoutTransferLimit.findViewById(R.id.limit_two_tv);
        setLimitText(PaymentUtils.formatAmountForDisplay(limit, 2), viewModel.getEmptyLabel(), two, currency);
    }

    /**
     * Has an effect only for prefilled lists. With no item picked, Next is disabled. In
     * balance-check mode a picked item that fits the balance lets the subclass rules decide. Other
     * cases leave the button as it is.
     */
    private void updateNextButtonState() {
        if (isPrePopulatedList()) {
            if (selectedPrePopulatedItem == null) {
                binding.paynowNextArrowButton.setEnabled(false);
                setNextEnabled(false);
            } else if (viewModel.isBalanceCheckEnabled() && prePopulatedSelected) {
                binding.paynowNextArrowButton.setEnabled(isNextEnabledByRules());
                setNextEnabled(isNextEnabledByRules());
            }
        }
    }

    /**
     * True only when the skipBalanceCheckLoanAccount feature rule is on and the selected account's
     * product type equals "3", ignoring case.
     */
    private boolean isSenderSwapAllowed() {
        if (RuleUtils.isFeatureRuleEnable("skipBalanceCheckLoanAccount", mRulesManager)) {
            if (selectedAccount != null && selectedAccount.getProductType() != null && selectedAccount.getProductType().equalsIgnoreCase("3")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Both amounts must pass the range check for their own currencies. A missing destination or
     * account gives false.
     */
    private boolean isFormValidInternal() {
        return destinationAccount != null
                && selectedAccount != null
                && viewModel.isAmountInRange(senderAmount, destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee(), selectedAccount.getCurrencyCode())
                && viewModel.isAmountInRange(receiverAmount, destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee(), getDestinationCurrency());
    }

    /**
     * Both amounts must pass the view model's full validation with the given maximum, the balance
     * and the transfer type. The sender uses the mode argument 1 and the receiver uses 2; the
     * single-amount observer passes 0.
     */
    private boolean isFxFeasibleInternal(double maxAmountLimit) {
        return destinationAccount != null
                && selectedAccount != null
                && viewModel.isAmountValid(senderAmount, destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee(), selectedAccount.getCurrencyCode(), 1,
                maxAmountLimit, selectedAccount.getBalance(), getTransferType())
                && viewModel.isAmountValid(receiverAmount, destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee(), getDestinationCurrency(), 2,
                maxAmountLimit, selectedAccount.getBalance(), getTransferType());
    }

    private static void noOpClickAlt(View view) {
    }

    private void onDailyLimitDismissedClick(View view) {
        setKeyboardVisible(true);
    }

    private void onTooltipDismissedClick(View view) {
        setKeyboardVisible(true);
    }

    /**
     * Maps action keys from the specific error handler. An expired FX rate sends the amount again,
     * a daily-limit alert brings the keyboard back, and the two remaining keys go to subclass
     * hooks. Unknown keys do nothing.
     */
    private void handleAlertAction(String alertAction) {
        switch (alertAction) {
            case "fxExpiredAlert":
                proceedWithPayment();
                break;
            case "dailyLimitAlert":
                setKeyboardVisible(true);
                break;
            case "limitExceedWithSavePayeeAlert":
                onSavePayeeLimitExceeded();
                break;
            case "endOfTransaction":
                onEndOfTransaction();
                break;
            default:
                break;
        }
    }

    /**
     * Returns the display code in place of the internal currency code only when the payment type's
     * config maps currency display. Any other code is returned unchanged.
     */
    protected String getCurrencyDisplayCode(String currencyCode) {
        return destinationAccount != null && viewModel.getConfig(destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee()).isCurrencyDisplayMapped()
                && CurrencyCodes.internalCode.equals(currencyCode) ? CurrencyCodes.displayCode : currencyCode;
    }

    /**
     * Shows or hides the full-screen loader. It needs loaderDialog, which is created in
     * onActivityCreated before observeLoading subscribes.
     */
    private void setLoadingState(Boolean loading) {
        if (loading) {
            loaderDialog.showLoading();
        } else {
            loaderDialog.hideLoading();
        }
    }

    /**
     * Compares both currencies with the view model's default currency. For example, a
     * default-currency source paying a different destination currency gives "localToForeign".
     */
    protected String getTransferType() {
        if (TextUtils.equals(selectedAccount.getCurrencyCode(), viewModel.getDefaultCurrency()) && TextUtils.equals(getDestinationCurrency(), viewModel.getDefaultCurrency())) {
            return "localToLocal";
        }
        if (TextUtils.equals(selectedAccount.getCurrencyCode(), viewModel.getDefaultCurrency())) {
            return "localToForeign";
        }
        if (TextUtils.equals(getDestinationCurrency(), viewModel.getDefaultCurrency())) {
            return "foreignToLocal";
        }
        return "foreignToForeign";
    }

    /**
     * The base implementation offers no currencies. Callers that take entry 0 rely on a subclass
     * supplying a non-empty list.
     */
    protected List<PaymentsRuleConfig.CurrencyList> getCurrencyLists() {
        return new ArrayList<>();
    }

    protected PayEnterAmountDestinationAccountData getDestinationAccount() {
        return destinationAccount;
    }

    /**
     * Returns an empty string, not null, when there is no destination, so TextUtils and equals
     * comparisons stay safe.
     */
    protected String getDestinationCurrency() {
        if (destinationAccount != null) {
            return destinationAccount.getCurrencyCode();
        }
        return "";
    }

    /**
     * Analytics label for the destination's payment type. Type 4 depends on the product type and
     * type 15 on the new-payee flag. A null destination or an unknown type gives an empty string.
     */
    public String getPaymentTypeLabel() {
        if (destinationAccount != null) {
            switch (destinationAccount.getPaymentType()) {
                case 1:
                    return "PayNow";
                case 2:
                    return "Bill Payment";
                case 3:
                    return "Citi Bank Card";
                case 4:
                    if ("READY_CREDIT".equalsIgnoreCase(destinationAccount.getProductType())) {
                        return "Ready Credit";
                    }
                    return "Housing Loan";
                case 5:
                    return "Between My Own Account";
                case 6:
                    return "Local Transfer-Someone In Citi";
                case 7:
                case 13:
                    return "CB Transfer-Someone In Citi";
                case 11:
                    return "Local Transfer-Someone In Citi";
                case 12:
                    return "Local Transfer-Someone In Other Bank";
                case 14:
                    return "CB Transfer-Someone In Other Bank";
                case 15:
                    if (destinationAccount.isAddNewPayee()) {
                        return "Citi Bank Card";
                    }
                    return "Other Bank Card";
                case 17:
                    return "PayID";
                default:
                    break;
            }
        }
        return "";
    }

    protected String getErrorMessage() {
        return viewData.getErrorMessage();
    }

    /**
     * Stores and displays the receiver amount, then enables Next only if both amounts are
     * feasible. Otherwise it shows a minimum or maximum error and marks the FX failure. A zero
     * amount only disables Next.
     */
    protected void applyReceiverAmount(double amount) {
        receiverAmount = amount;
        conversionInput.setReceiverAmount(PaymentUtils.formatAmountForCurrency(amount,
                viewModel.getDecimalPlaces(selectedAccount.getPaymentType(), destinationAccount.isAddNewPayee(), destinationAccount.getCurrencyCode()),
                destinationAccount.getCurrencyCode()));
        double minAmount = viewModel.getMinimumAmount(destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee(), destinationAccount.getCurrencyCode());
        double maxAmount = viewModel.getLimitValue(destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee(), destinationAccount.getCurrencyCode());
        // When field alerts apply to this transfer type, the alert threshold replaces the limit as
        // the maximum, and the alert message replaces the generic maximum error below.
        if (viewModel.isFieldAlertEnabled(destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee(), getTransferType())) {
            maxAmount = viewModel.getLimitThreshold(destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee(), getTransferType());
        }
        String minimumLimit = viewModel.getFormattedMinimum(destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee(), destinationAccount.getCurrencyCode());
        String maximumLimit = viewModel.getFormattedLimit(destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee(), destinationAccount.getCurrencyCode());
        setNextEnabled(false);
        if (isFxFeasibleInternal(maxAmount)) {
            binding.paynowNextArrowButton.setEnabled(isNextEnabledByRules());
            setNextEnabled(isNextEnabledByRules());
        } else if (receiverAmount > 0.0 && viewModel.isBelowLimit(receiverAmount, minAmount)) {
            binding.paynowNextArrowButton.setEnabled(false);
            conversionInput.showAmountError(false, viewData.getMinimumAmountError() + minimumLimit);
            conversionInput.setFxFailure();
        } else if (receiverAmount > 0.0 && viewModel.isExceedingLimit(receiverAmount, maxAmount)) {
            conversionInput.showAmountError(false,
                    viewModel.isFieldAlertEnabled(destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee(), getTransferType())
                            ? viewModel.getAlertMessage(destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee(), getTransferType())
                            : viewData.getMaximumAmountError() + maximumLimit);
            binding.paynowNextArrowButton.setEnabled(false);
            conversionInput.setFxFailure();
        } else {
            binding.paynowNextArrowButton.setEnabled(false);
        }
    }

    protected String getBlankSpacer() {
        return " ";
    }

    /**
     * Switches the destination to the given currency and rebuilds the receiver side. It then
     * converts again from whichever side the user last edited, and finally runs the currency
     * hooks.
     */
    protected void applyCurrency(PaymentsRuleConfig.CurrencyList currencyList) {
        // The text watchers are prepared before any value changes, so programmatic updates below
        // are handled according to which side is being edited.
        conversionInput.setupTextWatcherDuringCurrencyChange(senderEditing);
        // The first currency the destination had is kept only once, so later switches never
        // overwrite it.
        if (destinationAccount.getOriginalCurrency() == null) {
            destinationAccount.setOriginalCurrency(getDestinationCurrency());
        }
        destinationAccount.setDestinationCurrencyCode(currencyList.getCurrencyCode());
        destinationAccount.setPayeeCurrencyCode(currencyList.getCurrencyCode());
        CurrencyInputState receiverInputData = new CurrencyInputState(
                CurrencyConversionInputlayout.CurrencyInputType.INPUT_TYPE_RECEIVER,
                getReceiverLabel(),
                UIUtils.getCardImage(getDestinationCurrency()),
                getCurrencyDisplayCode(getDestinationCurrency()),
                mAccessibilityManager
        );
        receiverInputData.setFlagHidden(showReceiverFlag());
        receiverInputData.setDecimalPlaces(viewModel.getDecimalPlaces(destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee(), destinationAccount.getCurrencyCode()));
        conversionInput.setReceiverAccount(receiverInputData);
        // After a sender edit, a positive sender amount is converted again into the new currency.
        // After a receiver edit, the receiver amount is only reformatted for the new currency.
        if (senderEditing) {
            if (senderAmount > 0.0) {
                setInsufficientVisible(false);
                conversionInput.setInSufficientFund(false);
                resetNextAction(true);
                executeConvertedTransfer(selectedAccount, destinationAccount, senderAmount);
                binding.paynowNextArrowButton.setEnabled(false);
                setNextEnabled(false);
            }
        } else {
            conversionInput.setRecipientAmountFromValue(receiverAmount, destinationAccount.getCurrencyCode(), amountFormatter);
        }
        onCurrencyApplied(currencyList);
        onCurrencyLoaded(currencyList);
    }

    protected PaymentAccountSelectionViewData getAccountSelectionViewData() {
        return viewModel.getAccountSelection();
    }

    /**
     * Returns the rate-loading error text from the server error content, or the default empty text
     * when no content is loaded.
     */
    protected String getRateErrorMessage() {
        return errorContentHandler != null && errorContentHandler.getErrorContent() != null
                ? errorContentHandler.getErrorContent().optString("Msg_Err_UnableToLoadRate") : DefaultStrings.emptyText;
    }

    /**
     * Pushes the account into the conversion input with its decimal places and timer duration,
     * runs the hook, and shows the account dropdown only when more than one source account exists.
     * It then refreshes the account details and currency fields.
     */
    protected void applySelectedAccount(AccountData account) {
        if (isCurrencyFormatEnabled()) {
            conversionInput.setAmountValueSperatorForTransAmt(destinationAccount.getCurrencyCode(), amountFormatter);
        }
        conversionInput.setSelectedAccount(account,
                viewModel.getDecimalPlaces(destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee(), account.getCurrencyCode()),
                viewModel.getTimerDuration(destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee()));
        onAccountSelectionUpdated();
        boolean accountSelectionIcon = sourceAccounts != null && sourceAccounts.size() > 1;
        if (!isRefreshFlow) {
            setDropDownVisible(accountSelectionIcon);
            // With accessibility on, the dropdown gets its click listener here. onActivityCreated
            // sets it only when accessibility is off.
            if (mAccessibilityManager.isEnabled()) {
                binding.header1.setDropDownActionIconOnClickListener(this::onDropdownClicked);
            }
        }
        setupAccountsUi(accountSelectionIcon);
    }

    /**
     * Stores the sender amount and shows it formatted. It then decides whether Next is allowed and
     * shows the insufficient-funds, minimum or maximum error, and finally passes the outcome to
     * onAmountUpdated.
     */
    protected void onSenderAmountInput(double amount) {
        senderAmount = amount;
        conversionInput.setSenderAmount(PaymentUtils.formatAmountForCurrency(amount,
                viewModel.getDecimalPlaces(selectedAccount.getPaymentType(), destinationAccount.isAddNewPayee(), selectedAccount.getCurrencyCode()),
                selectedAccount.getCurrencyCode()));
        double minAmount = viewModel.getMinimumAmount(destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee(), selectedAccount.getCurrencyCode());
        double maxAmount = viewModel.getLimitValue(destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee(), selectedAccount.getCurrencyCode());
        String minLimit = viewModel.getFormattedMinimum(destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee(), selectedAccount.getCurrencyCode());
        String maxLimit = viewModel.getFormattedLimit(destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee(), selectedAccount.getCurrencyCode());

        // Despite its name, presentFxError holds whether the amount is acceptable: in range on
        // both sides and not over the balance.
        boolean presentFxError;
        if (isFormValidInternal() && !isOverBalance(destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee())) {
            presentFxError = true;
        } else {
            presentFxError = false;
        }

        // With field alerts on, acceptability is decided by full feasibility with no extra
        // maximum, plus a plain balance check.
        if (viewModel.isFieldAlertEnabled(destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee(), getTransferType())) {
            presentFxError = isFxFeasibleInternal(0.0) && senderAmount <= selectedAccount.getBalance();
        }

        setInsufficientVisible(false);

        // Branches are checked in order and only the first match runs. The maximum error appears
        // only when the amount still fits the balance, so an over-balance amount shows the
        // insufficient-funds state instead.
        if (presentFxError) {
            binding.paynowNextArrowButton.setEnabled(isNextEnabledByRules());
            setNextEnabled(isNextEnabledByRules());
            conversionInput.setInSufficientFund(false);
            if (viewModel.isAmountCheckEnabled(destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee())) {
                checkOverBalanceAndShow(receiverAmount, true);
            }
        } else if (senderAmount > 0.0 && isOverBalance(destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee())) {
            binding.paynowNextArrowButton.setEnabled(false);
            setInsufficientVisible(true);
            setNextEnabled(false);
        } else if (senderAmount > 0.0 && viewModel.isBelowLimit(senderAmount, minAmount)) {
            binding.paynowNextArrowButton.setEnabled(false);
            setNextEnabled(false);
            conversionInput.showAmountError(true, viewData.getMinimumAmountError() + minLimit);
            conversionInput.setFxFailure();
        } else if (senderAmount > 0.0 && viewModel.isExceedingLimit(senderAmount, maxAmount) && senderAmount <= selectedAccount.getBalance()) {
            conversionInput.showAmountError(true, viewData.getMaximumAmountError() + maxLimit);
            binding.paynowNextArrowButton.setEnabled(false);
            setNextEnabled(false);
            conversionInput.setFxFailure();
        } else if (!viewModel.isFieldAlertEnabled(destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee(), getTransferType())) {
            binding.paynowNextArrowButton.setEnabled(false);
            setNextEnabled(false);
        }

        // In balance-check mode the button is computed again from the sender side, which can
        // override the state set above.
        if (!isRefreshBlocked() && viewModel.isBalanceCheckEnabled()) {
            updateNextButtonEnabled(true);
        }

        onAmountUpdated(destinationAccount, receiverAmount, presentFxError);
    }

    protected String getHeaderTitle() {
        return viewData.getHeaderTitle();
    }

    protected void setSingleSenderAmount(CurrencyConversionInputlayout input, String text) {
        input.setSingleSenderAmount(text);
    }

    /**
     * Parses the view data's maximum amount. Unparseable text gives 50000.0 and missing view data
     * gives 0.0.
     */
    protected double getMaxAmountLimit() {
        if (viewData != null) {
            String amount = viewData.getMaxAmount();
            try {
                return Double.valueOf(amount);
            } catch (Exception e) {
                return 50000.0;
            }
        }
        return 0.0;
    }

    protected void onViewDataReady() {
    }

    public PayBaseEnterAmountViewData getViewData() {
        return viewData;
    }

    protected void observeLoading() {
        // Subscribes the loader dialog to the view model's loading flag. It is called at the end
        // of observer setup in onActivityCreated.
        viewModel.getIsLoading().observe(this, loading -> setLoadingState(loading));
    }

    protected String getReceiverLabel() {
        return viewData.getReceiverLabel();
    }

    protected void onSavePayeeLimitExceeded() {
    }

    protected AccountData getSelectedAccount() {
        return selectedAccount;
    }

    protected List<AccountData> getSourceAccountList() {
        return sourceAccounts;
    }

    protected void onProceedClicked() {
        // Ignores repeated taps within two seconds
        if (SystemClock.elapsedRealtime() - lastClickTime < 2000L) {
            return;
        }
        // The timestamp is updated only for accepted presses, so a steady stream of taps closer
        // than two seconds apart after the first is all ignored.
        lastClickTime = SystemClock.elapsedRealtime();
        viewModel.deactivateTimer();

        // In refresh input the amount sent is the one on the active side. Otherwise it is always
        // the sender amount.
        boolean isSenderInputSelected = isRefreshInput()
                && conversionInput.getCurrencyInputType() == CurrencyConversionInputlayout.CurrencyInputType.INPUT_TYPE_SENDER;
        double effectiveAmount = isRefreshInput() ? (isSenderInputSelected ? senderAmount : receiverAmount) : senderAmount;
        viewModel.removeStoredItem("IS_TIMER_RESET_REQUIRED");
        viewModel.removeStoredItem("IS_TIMER_RESET_FROM_PREPROCESS");
        // Since && binds tighter than ||, requestTransfer runs when an amount was already
        // submitted, or when not in refresh input mode and either refresh input is active or no
        // preprocess, recheck or rate check is needed. Otherwise submitAmount fetches a conversion
        // first, and the next press then goes to requestTransfer.
        if (!isRefreshInputMode() && (!viewModel.isPreprocessRequired(destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee())
                && !shouldSkipRecheck(destinationAccount.isAddNewPayee())
                && !viewModel.isRateCheckRequired(destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee()) || isRefreshInput())
                || amountSubmitted) {
            String availableBalance = getAvailableBalanceLabel();
            String balance = getBalanceText();
            // The account's balance text is refreshed before the transfer request, so the subclass
            // receives current figures.
            selectedAccount.setAvailableBalance(String.format(getString(R.string.enter_amount_available_balance), balance, availableBalance));
            requestTransfer(selectedAccount, destinationAccount, isSenderInputSelected, effectiveAmount, senderAmount, receiverAmount, getTransferType());
        } else {
            submitAmount(effectiveAmount);
        }
    }

    /**
     * In the refresh flow the currency screen replaces this one; otherwise it is pushed on top.
     */
    protected void openCurrencySelection(Fragment fragment) {
        if (isRefreshFlow) {
            navigator.replaceWithFragment(null, fragment, PaymentCurrencySelection.class, "payTransfer");
        } else {
            navigator.pushFragment(null, fragment, PaymentCurrencySelection.class, "payTransfer");
        }
    }

    protected void onReceiverAmountChanged(double amount) {
    }

    /**
     * Returns the stored end time in milliseconds, or 0 when no timer end is stored.
     */
    public long getTimerEndTime() {
        if (viewModel.getStoredItem("TIMER_END_TIME") != null) {
            return (Long) viewModel.getStoredItem("TIMER_END_TIME");
        }
        return 0L;
    }

    protected void onCurrencyApplied(PaymentsRuleConfig.CurrencyList currencyList) {
    }

    /**
     * Opens account selection and stops the FX timer only when there is more than one source
     * account to choose from.
     */
    protected void onSourceAccountClicked() {
        conversionInput.clearAllFocus();
        if (sourceAccounts != null && sourceAccounts.size() > 1) {
            openAccountSelection();
            viewModel.deactivateTimer();
        }
    }

    /**
     * Builds the account line and balance texts for the selected account. It needs both view data
     * and a context. A DRAWEE account prefers its nickname and hides its balance. The refresh flow
     * also fills the from-account panel.
     */
    protected void updateAccountDetails(boolean multiple) {
        if (viewData != null && getContext() != null) {
            String existAccountName;
            if (TextUtils.equals(selectedAccount.getAccountType(), "DRAWEE")) {
                String name = selectedAccount.getNickname() != null && !TextUtils.isEmpty(selectedAccount.getNickname())
                        ? selectedAccount.getNickname() : selectedAccount.getAccountName();
                existAccountName = String.format(getString(R.string.enter_amount_account_name_masking),
                        CMUtils.getSpannedString(name), viewData.getAccountNumberLabel(), selectedAccount.getAccountNumber());
            } else {
                existAccountName = String.format(getString(R.string.enter_amount_account_name_masking),
                        CMUtils.getSpannedString(selectedAccount.getAccountName()), viewData.getAccountNumberLabel(), selectedAccount.getAccountNumber());
            }

            // In balance-check mode the account number label is formatted through PaymentUtils
            // before use, and DRAWEE accounts use the account name instead of the nickname.
            if (viewModel.isBalanceCheckEnabled()) {
                if (TextUtils.equals(selectedAccount.getAccountType(), "DRAWEE")) {
                    String name = selectedAccount.getAccountName() != null && !TextUtils.isEmpty(selectedAccount.getAccountName())
                            ? selectedAccount.getAccountName() : selectedAccount.getAccountName();
                    existAccountName = String.format(getString(R.string.enter_amount_account_name_masking), CMUtils.getSpannedString(name),
                            PaymentUtils.formatAccountIdentifier(viewData.getAccountNumberLabel()), selectedAccount.getAccountNumber());
                } else {
                    existAccountName = String.format(getString(R.string.enter_amount_account_name_masking),
                            CMUtils.getSpannedString(selectedAccount.getAccountName()),
                            PaymentUtils.formatAccountIdentifier(viewData.getAccountNumberLabel()), selectedAccount.getAccountNumber());
                }
            }
            if (mAccessibilityManager.isEnabled() && viewData.getAccessibilityContent() != null) {
                setAccountDescription(existAccountName, viewData.getAccountNumberLabel(), viewData.getAccessibilityContent().getAccountNumberFormat());
            }
            // The line is hidden when the account number is null, but its text is still set.
            accountNumberView.setVisibility(selectedAccount.getAccountNumber() != null ? View.VISIBLE : View.GONE);
            accountNumberView.setText(existAccountName);

            if (!isRefreshFlow) {
                binding.header1.setHeaderTitleText(viewData.getFromAccountTitle());
            }

            // INVISIBLE keeps the space of the balance views, so the layout does not shift between
            // DRAWEE and other accounts.
            boolean isDraweeSC = "DRAWEE".equals(selectedAccount.getAccountType());
            availableBalanceView.setVisibility(isDraweeSC ? View.INVISIBLE : View.VISIBLE);
            availableBalanceLabelView.setVisibility(isDraweeSC ? View.INVISIBLE : View.VISIBLE);

            String availableBalance = getAvailableBalanceLabel();
            availableBalanceView.setText(availableBalance);
            setBalanceDescription(availableBalance);

            String balance = getBalanceText();
            availableBalanceLabelView.setText(balance);
            selectedAccount.setAvailableBalance(String.format(getString(R.string.enter_amount_available_balance), balance, availableBalance));

            updateInsufficientFundMessage();

            // In the refresh flow with a single account, the error view gets its message here,
            // because the panel has no dropdown to change it.
            if (isRefreshFlow) {
                if (!multiple) {
                    binding.insuficientFundErrorView.setErrorMsgText(getErrorMessage());
                }
                updateSourceAccountUi(multiple, existAccountName, !isDraweeSC, availableBalance, balance);
            }
        }
    }

    /**
     * In refresh input the receiver amount counts as the entered amount, otherwise the sender
     * amount.
     */
    protected double getEnteredAmount() {
        return isRefreshInput() ? receiverAmount : senderAmount;
    }

    protected String getSenderLabel() {
        return viewData.getSenderLabel();
    }

    protected void onRefreshing(boolean isRefreshing) {
    }

    protected void setupHeaderAccessibility() {
        binding.header1.getHeaderLeftActionIconLL().setContentDescription(viewData.getAccessibilityContent().getBackButtonDescription());
        AccessibilityManager.addAccessInfoRoleDesc(binding.header1.getHeaderLeftActionIconLL(), viewData.getAccessibilityContent().getButtonRoleText());
    }

    protected void onAccountSelectionUpdated() {
    }

    /**
     * Shows the currency prompt with "[Currency]" replaced by the destination currency. The
     * refresh flow uses a tappable link that opens a dialog and tracks an analytics event; other
     * flows use the inline prompt. A false argument leaves both views unchanged. Null view data
     * hides both.
     */
    protected void showCurrencyPrompt(boolean show) {
        if (show) {
            if (viewData != null) {
                String promptTitle;
                if (viewData.getCurrencyPromptTitle() != null) {
                    promptTitle = viewData.getCurrencyPromptTitle().replace("[Currency]", destinationAccount.getCurrencyCode());
                } else {
                    promptTitle = "";
                }
                if (isRefreshFlow) {
                    binding.llReferalCurrency.setVisibility(View.VISIBLE);
                    binding.llCurrencyPrompt.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(promptTitle)) {
                        binding.tvRefreshCurrency.setText(promptTitle);
                        binding.tvRefreshCurrency.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (getActivity() != null && binding.tvRefreshCurrency.getText() != null) {
                                    if (PaymentAnalytics.getSharedInstance().returnFlag(isRefreshFlow)) {
                                        analytics.trackLinkWithData("check_ccy_account",
                                                PaymentAnalytics.getSharedInstance().checkCurrencyEvents(destinationAccount.getPaymentType(),
                                                        destinationAccount.isAddNewPayee(), getTransferType(), destinationAccount.getCurrencyCode()));
                                    }
                                    PaymentUtils.showPaymentDialog(getActivity(), binding.tvRefreshCurrency.getText().toString(),
                                            viewData.getCurrencyPromptDescription());
                                }
                            }
                        });
                    }
                } else {
                    binding.llCurrencyPrompt.setVisibility(View.VISIBLE);
                    binding.llReferalCurrency.setVisibility(View.GONE);
                    TextView titleView = (TextView) binding.llCurrencyPrompt.findViewById(R.id.title_currency_prompt);
                    TextView descView = (TextView) binding.llCurrencyPrompt.findViewById(R.id.desc_currency_prompt);
                    if (!TextUtils.isEmpty(promptTitle)) {
                        titleView.setText(promptTitle);
                    }
                    descView.setText(viewData.getCurrencyPromptDescription());
                }
            } else {
                binding.llCurrencyPrompt.setVisibility(View.GONE);
                binding.llReferalCurrency.setVisibility(View.GONE);
            }
        }
    }

    /**
     * When error-code handling is enabled outside the refresh flow and a destination exists, the
     * specific handler takes the error. Otherwise the generic handler shows it, and dismissing it
     * brings the keyboard back.
     */
    protected void handleApplicationError(ApplicationException errorCode) {
        if (PaymentUtils.isErrorCodeHandlingEnabled(mRulesManager) && !isRefreshFlow) {
            if (destinationAccount != null) {
                handleSpecificError(errorCode, destinationAccount);
                return;
            }
        }
        errorHandler.handleError(getActivity(), buildErrorModuleWithListener(errorCode, view -> onDailyLimitDismissedClick(view)), false);
    }

    /**
     * Refreshes the account's balance text and asks the subclass for the transfer again with the
     * current amounts. It is used by the error observer after a preprocess failure, and it needs
     * both the source account and the destination.
     */
    public void refreshAvailableBalance() {
        if (selectedAccount != null && destinationAccount != null) {
            String availableBalance = getAvailableBalanceLabel();
            String balance = getBalanceText();
            selectedAccount.setAvailableBalance(String.format(getString(R.string.enter_amount_available_balance), balance, availableBalance));
            requestTransfer(selectedAccount, destinationAccount, !isRefreshInputMode(), senderAmount, senderAmount, receiverAmount, getTransferType());
        }
    }

    protected void onAccountSettled() {
    }

    protected void handleRateError(ApplicationException exception) {
        errorContentHandler.handleError(getActivity(), buildErrorModuleWithListener(exception, view -> onTooltipDismissedClick(view)), false);
    }

    protected void onItemSelected(ObjectRecyclerDataItem objectRecyclerDataItem) {
    }

    /**
     * In balance-check mode a blank spacer fills the error view, unless a subclass blocks refresh.
     * Otherwise the view data's insufficient-funds message is used.
     */
    protected void updateInsufficientFundMessage() {
        if (viewModel.isBalanceCheckEnabled() && !isRefreshBlocked()) {
            binding.insuficientFundErrorView.setErrorMsgText(getBlankSpacer());
        } else {
            binding.insuficientFundErrorView.setErrorMsgText(viewData.getInsufficientFundMessage());
        }
    }

    protected void onErrorMessageShown(String message) {
    }

    /**
     * Builds the fixed-amount list from the given items and wires the tap handler. Each item's
     * subtitle must parse as a number, because it is both displayed and used as the amount.
     */
    protected void buildPrePopulatedList(List<PaymentItemInfo> prePopulatedList) {
        toggleScrollView();
        List<CitiRecyclerItem> objectRecyclerDataItemsList = new ArrayList<>();
        for (PaymentItemInfo pos : prePopulatedList) {
            if (viewModel.isBalanceCheckEnabled()) {
                // Reset on every item, so rebuilding the list in balance-check mode always drops
                // the previous pick.
                selectedPrePopulatedItem = null;
                // Amounts above the available balance are greyed out
                int color = pos != null && selectedAccount != null && Double.valueOf(pos.getSubtitle()) > selectedAccount.getBalance()
                        ? R.color.greylight : -1;
                // In balance-check mode the prefixed amount is the row title and the label becomes
                // the subtitle. The other branch puts the label first and the amount second.
                objectRecyclerDataItemsList.add(new ObjectRecyclerDataItem(6,
                        pos.getHint() + " " + PaymentUtils.formatAmountForDisplay(Double.valueOf(pos.getSubtitle()),
                                viewModel.getMaxAmountForType(destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee(), destinationAccount.getCurrencyCode())),
                        pos.getLabel(), " ", " ", null, -1, -1, false, false, pos, color, color));
                continue;
            }
            objectRecyclerDataItemsList.add(new ObjectRecyclerDataItem(6, pos.getLabel(),
                    pos.getHint() + " " + PaymentUtils.formatAmountForDisplay(Double.valueOf(pos.getSubtitle()),
                            viewModel.getMaxAmountForType(destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee(), destinationAccount.getCurrencyCode())),
                    "", "", null, -1, -1, false, false, pos));
        }
        // Handles a tap on a fixed amount. It moves the tick, records the item, splits a package
        // code out of its label when needed, sets senderAmount from the subtitle and validates it.
        prePopulatedAdapter = new CitiRecyclerAdaptor(getActivity(), objectRecyclerDataItemsList, new CitiRecyclerViewClickListener() {
            @Override
            public void onCellClicked(CitiViewHolder citiViewHolder, View view, int position, CitiRecyclerDataItem citiRecyclerDataItem) {
                if (selectedHolder != null) {
                    selectedHolder.hideTickIcon();
                }
                selectedHolder = citiViewHolder;
                // In balance-check mode the tick waits until the amount is known to fit the
                // balance.
                if (!viewModel.isBalanceCheckEnabled()) {
                    selectedHolder.showTickeIcon();
                }
                if (citiRecyclerDataItem instanceof ObjectRecyclerDataItem) {
                    ObjectRecyclerDataItem objectRecyclerDataItem = (ObjectRecyclerDataItem) citiRecyclerDataItem;
                    onItemSelected(objectRecyclerDataItem);
                    if (objectRecyclerDataItem.getObject() instanceof PaymentItemInfo) {
                        selectedPrePopulatedItem = (PaymentItemInfo) objectRecyclerDataItem.getObject();
                        // The label is split only for PACKAGE_CODE or BC items whose count is
                        // positive and shorter than the label. For example, label "PK123Gold Plan"
                        // with count 5 gives code "PK123" and description "Gold Plan". Other items
                        // clear the package code.
                        if (!TextUtils.isEmpty(selectedPrePopulatedItem.getLabel())
                                && ("PACKAGE_CODE".equalsIgnoreCase(selectedPrePopulatedItem.getCode())
                                || "BC".equalsIgnoreCase(selectedPrePopulatedItem.getCode()))
                                && selectedPrePopulatedItem.getCount() > 0
                                && selectedPrePopulatedItem.getLabel().length() > selectedPrePopulatedItem.getCount()) {
                            destinationAccount.setPackageCode(selectedPrePopulatedItem.getLabel().substring(0, selectedPrePopulatedItem.getCount()));
                            destinationAccount.setPackageCodeType(selectedPrePopulatedItem.getCode());
                            // New payees and existing payees use different request models, so the
                            // two invoice entries go into different destination fields.
                            if (destinationAccount.isAddNewPayee()) {
                                BillPaymentRequest.InvoiceDetails invoiceDetails1 = new BillPaymentRequest.InvoiceDetails();
                                invoiceDetails1.setInvoiceIdentifierValue(selectedPrePopulatedItem.getLabel().substring(0, selectedPrePopulatedItem.getCount()));
                                invoiceDetails1.setInvoiceIdentifierType(selectedPrePopulatedItem.getCode());
                                BillPaymentRequest.InvoiceDetails invoiceDetails2 = new BillPaymentRequest.InvoiceDetails();
                                invoiceDetails2.setInvoiceIdentifierValue(selectedPrePopulatedItem.getLabel().substring(selectedPrePopulatedItem.getCount(),
                                        selectedPrePopulatedItem.getLabel().length()));
                                invoiceDetails2.setInvoiceIdentifierType("PACKAGE_DESCRIPTION");
                                List<BillPaymentRequest.InvoiceDetails> invoiceDetails = new ArrayList<>();
                                invoiceDetails.add(invoiceDetails1);
                                invoiceDetails.add(invoiceDetails2);
                                destinationAccount.setBillInvoiceDetails(invoiceDetails);
                            } else {
                                BillPaymentRequest2.InvoiceDetail invoiceDetails1 = new BillPaymentRequest2.InvoiceDetail();
                                invoiceDetails1.setInvoiceIdentifierValue(selectedPrePopulatedItem.getLabel().substring(0, selectedPrePopulatedItem.getCount()));
                                invoiceDetails1.setInvoiceIdentifierType(selectedPrePopulatedItem.getCode());
                                BillPaymentRequest2.InvoiceDetail invoiceDetails2 = new BillPaymentRequest2.InvoiceDetail();
                                invoiceDetails2.setInvoiceIdentifierValue(selectedPrePopulatedItem.getLabel().substring(selectedPrePopulatedItem.getCount(),
                                        selectedPrePopulatedItem.getLabel().length()));
                                invoiceDetails2.setInvoiceIdentifierType("PACKAGE_DESCRIPTION");
                                List<BillPaymentRequest2.InvoiceDetail> invoiceDetails = new ArrayList<>();
                                invoiceDetails.add(invoiceDetails1);
                                invoiceDetails.add(invoiceDetails2);
                                destinationAccount.setInvoiceDetailList(invoiceDetails);
                            }
                        } else {
                            destinationAccount.setPackageCode(DefaultStrings.emptyText);
                            destinationAccount.setPackageCodeType(DefaultStrings.emptyText);
                        }
                        destinationAccount.setSelectedItemLabel(selectedPrePopulatedItem.getLabel());
                        senderAmount = Double.parseDouble(selectedPrePopulatedItem.getSubtitle());
                        // An amount larger than the balance leaves the item recorded but not
                        // selected and without a tick, and skips validation, so Next stays
                        // disabled.
                        if (viewModel.isBalanceCheckEnabled()) {
                            if (senderAmount > selectedAccount.getBalance()) {
                                prePopulatedSelected = false;
                                return;
                            }
                            selectedHolder.showTickeIcon();
                            prePopulatedSelected = true;
                        }
                        onSenderAmountInput(senderAmount);
                        updateNextButtonState();
                    }
                }
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Change animations are turned off so that rows do not flash when their tick icon changes.
        RecyclerView.ItemAnimator animator = binding.prePopulatedAmountListView.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        binding.prePopulatedAmountListView.setLayoutManager(layoutManager);
        binding.prePopulatedAmountListView.setAdapter(prePopulatedAdapter);
        updateNextButtonState();
    }

    protected void onBeforeAccountSelection() {
    }

    protected void onCurrencySelectedAlt(PaymentsRuleConfig.CurrencyList selection) {
        applyCurrency(selection);
    }

    /**
     * Refreshes the account details and disables Next, then sets up the conversion input. It uses
     * a single field when no FX is involved, and otherwise sender and receiver fields with flags,
     * decimal places and optional currency separators.
     */
    protected void setupAccountsUi(boolean multiple) {
        updateAccountDetails(multiple);
        binding.paynowNextArrowButton.setEnabled(false);
        setNextEnabled(false);
        clearErrorBorder();
        // No FX is involved when both currencies are the internal code or the two codes are equal,
        // and the subclass does not force FX through hasFxInvolved.
        if ((CurrencyCodes.internalCode.equals(selectedAccount.getCurrencyCode()) && CurrencyCodes.internalCode.equals(getDestinationCurrency())
                || selectedAccount.getCurrencyCode().equals(getDestinationCurrency())) && !hasFxInvolved()) {
            conversionInput.setFxInvolved(false);
        } else {
            conversionInput.setFxInvolved(true);
            senderInputData = new CurrencyInputState(
                    CurrencyConversionInputlayout.CurrencyInputType.INPUT_TYPE_SENDER,
                    getSenderLabel(),
                    UIUtils.getCardImage(selectedAccount.getCurrencyCode()),
                    getCurrencyDisplayCode(selectedAccount.getCurrencyCode()),
                    mAccessibilityManager
            );
            senderInputData.setFlagHidden(isSenderSwapEnabled());
            senderInputData.setDecimalPlaces(viewModel.getDecimalPlaces(destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee(), selectedAccount.getCurrencyCode()));
            CurrencyInputState receiverInputData = new CurrencyInputState(
                    CurrencyConversionInputlayout.CurrencyInputType.INPUT_TYPE_RECEIVER,
                    getReceiverLabel(),
                    UIUtils.getCardImage(getDestinationCurrency()),
                    getCurrencyDisplayCode(getDestinationCurrency()),
                    mAccessibilityManager
            );
            receiverInputData.setFlagHidden(showReceiverFlag());
            receiverInputData.setDecimalPlaces(viewModel.getDecimalPlaces(destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee(), destinationAccount.getCurrencyCode()));
            if (isCurrencyFormatEnabled()) {
                conversionInput.setAmountValueSperatorAndsetDecimalSeparatorForTransAmtSender(selectedAccount.getCurrencyCode(), amountFormatter);
                conversionInput.setAmountValueSperatorForTransAmtRecipient(destinationAccount.getCurrencyCode(), amountFormatter);
            }
            conversionInput.setSenderAccount(senderInputData);
            conversionInput.setReceiverAccount(receiverInputData);
        }
        // Reports a zero receiver amount to the subclass after each account setup.
        onReceiverAmountChanged(0.0);
    }

    protected boolean shouldSkipRecheck(boolean isAddNewPayee) {
        return false;
    }

    protected void onBeforeCreate() {
    }

    protected void requestReceiverConversion(AccountData account, PayEnterAmountDestinationAccountData destinationAccount, double amount) {
        executeTransfer(account, destinationAccount, amount);
    }

    /**
     * Shows a bottom sheet with texts from the view model. Only the proceed button acts, by
     * opening limit management. Without a context nothing is shown.
     */
    protected void showLimitAlert() {
        if (getContext() != null) {
            CMUtils.showBottomSheetDialog(getContext(), 0, "ALERT",
                    viewModel.getFallbackValue("Hdr_AttentionPopUp"),
                    viewModel.getFallbackValue("Msg_AttentionPopUpDetails"),
                    R.drawable.ic_error_blue,
                    viewModel.getFallbackValue("Btn_ProceedToManageLimit"),
                    viewModel.getFallbackValue("Btn_CancelAttentionPopUp"),
                    view -> onManageLimitClicked(view),
                    null,
                    null,
                    null,
                    false);
        }
    }

    protected boolean requiresVerification() {
        return false;
    }

    /**
     * Sends the error to the payment error helper with the destination's type and new-payee flag.
     * The actions the user picks come back through handleAlertAction.
     */
    protected void handleSpecificError(ApplicationException exception, PayEnterAmountDestinationAccountData destinationAccount) {
        errorHelper.handleErrorSpecificContent(getContext(), exception, false, destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee(),
                "defaultPreprocess", isRefreshFlow, false, false, alertAction -> handleAlertAction(alertAction));
    }

    protected void onCurrencyLoaded(PaymentsRuleConfig.CurrencyList currencyList) {
    }

    protected void onRetryCleared() {
    }

    protected void setNextEnabled(boolean enabled) {
    }

    /** Amounts of flows whose currency has its own grouping (IDR) are entered and shown formatted. */
    protected boolean isCurrencyFormatEnabled() {
        return false;
    }

    protected boolean isIdQrFlowOrPrePopulated() {
        return false;
    }

    protected boolean showReceiverFlag() {
        return false;
    }

    protected void requestSenderConversion(AccountData account, PayEnterAmountDestinationAccountData destinationAccount, double amount) {
        executeConvertedTransfer(account, destinationAccount, amount);
    }

    /**
     * Lets the subclass rules decide Next and reports the sender amount as valid to
     * onAmountUpdated.
     */
    protected void enableNextButton() {
        binding.paynowNextArrowButton.setEnabled(isNextEnabledByRules());
        setNextEnabled(isNextEnabledByRules());
        onAmountUpdated(destinationAccount, senderAmount, true);
    }

    protected boolean hasReceiverAmount(double amount) {
        return receiverAmount > 0.0;
    }

    public boolean isAmountEditDisabled() {
        return amountEditDisabled;
    }

    protected void onEndOfTransaction() {
    }

    protected void showFxError(boolean showPrefix, String message) {
        conversionInput.showAmountError(showPrefix, message);
    }

    protected void onViewDataLoaded() {
    }

    protected boolean isLimitRuleEnabled() {
        return viewModel.isLimitRuleApplicable(destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee(),
                viewModel.getAccountNumber(selectedAccount.getAccountId()));
    }

    /**
     * Marks the amount as submitted and shows button progress. It converts from the receiver side
     * in refresh input mode and from the sender side otherwise.
     */
    protected void submitAmount(double transferAmount) {
        amountSubmitted = true;
        setPayButtonProgress(true);
        if (isRefreshInputMode()) {
            executeTransfer(selectedAccount, destinationAccount, transferAmount);
        } else {
            executeConvertedTransfer(selectedAccount, destinationAccount, transferAmount);
        }
    }

    /**
     * Applies only in the refresh flow when the view model maps the error to serverUnavailable.
     * The retry prompt is shown, and the error text goes to the side opposite the active sender
     * input.
     */
    protected void showFxFailureRetry(ApplicationException errorCode) {
        if (isRefreshFlow && errorCode != null) {
            if (viewModel != null && TextUtils.equals(viewModel.getErrorCode(errorCode), "serverUnavailable")) {
                conversionInput.setFxFailureShowTapToRetry();
                conversionInput.showAmountError(conversionInput.getCurrencyInputType() != CurrencyConversionInputlayout.CurrencyInputType.INPUT_TYPE_SENDER,
                        getRateErrorMessage());
            }
        }
    }

    protected boolean allowsErrorBanner() {
        return true;
    }

    protected void clearConversionInput() {
        conversionInput.clearValues();
    }

    protected void setupTooltip(FourTextHolder tooltip) {
        conversionInput.getToolTipId().setOnToolTipClickListener(view -> onTooltipClicked(tooltip, view));
    }

    /**
     * Puts the disabling overlay over the screen while a conversion is pending, with a click
     * handler that does nothing, so taps behind it are swallowed. It keeps the active input
     * enabled and stops the FX timer. Passing true also clears focus first.
     */
    protected void resetNextAction(boolean fullReset) {
        if (fullReset) {
            conversionInput.clearAllFocus();
        }
        showDisableOverlay();
        binding.disableViewHolder.setOnClickListener(view -> noOpClickAlt(view));
        if (isSenderInputMode()) {
            conversionInput.enableSenderInput();
        } else {
            conversionInput.enableReceiverInput();
        }
        viewModel.deactivateTimer();
    }

    protected boolean isRefreshInput() {
        return conversionInput.isRefreshInput();
    }

    protected void setTimerState(int duration, boolean expired) {
        conversionInput.applyTimerState(duration, expired);
    }

    protected void onPrePopulatedBlocked() {
    }

    protected void hideDisableOverlay() {
        binding.disableViewHolder.setVisibility(View.GONE);
    }

    protected boolean hasFxInvolved() {
        return false;
    }

    protected boolean isFxAllowedRefresh() {
        return false;
    }

    protected boolean isQrScanFlow() {
        return false;
    }

    /**
     * Opens destination currency selection. The chosen currency is remembered in selectedCurrency
     * and applied through onCurrencySelectedAlt.
     */
    protected void openReceiverCurrencySelection() {
        trackCurrencyLoad();
        // The current destination currency is kept before the picker opens, so subclasses can
        // compare it with the new pick.
        currentCurrency = getDestinationCurrency();
        openCurrencySelection(PaymentCurrencySelection.newInstance(viewModel.isCrbCurrencyBasedForTypeOne(isRefreshFlow), getCurrencyLists(), isRefreshFlow,
                getDestinationCurrency(), new PaymentCurrencySelection.SelectionListener() {
                    @Override
                    public void onDismiss() {
                    }

                    @Override
                    public void onCurrencySelected(PaymentsRuleConfig.CurrencyList selection) {
                        selectedCurrency = selection;
                        onCurrencySelectedAlt(selection);
                    }
                }));
    }

    protected void showInlineError(String message) {
        conversionInput.showSingleAmountError(message);
    }

    protected boolean isAmountSubmitted() {
        return amountSubmitted;
    }

    /**
     * Shows the detailed dialog only in the refresh flow while attached to an activity, and hides
     * the keyboard first.
     */
    protected void launchRuleAction(Context context, EightTextHolder extra) {
        if (getActivity() != null && isRefreshFlow) {
            hideKeyboard(binding.getRoot());
            PaymentUtils.showPaymentDialogWithDetails(context, extra, navigator);
        }
    }

    /**
     * Returns its argument unchanged, so callers can use the result to decide whether to show the
     * keyboard.
     */
    protected boolean setKeyboardState(boolean isOn) {
        if (conversionInput != null) {
            conversionInput.setEnabledColors(isOn);
        }
        return isOn;
    }

    protected boolean isRefreshBlocked() {
        return false;
    }

    protected void onBillerLimitExceeded() {
    }

    protected void clearErrorBorder() {
        conversionInput.setErrorInsideBorder(false);
    }

    protected boolean isNextEnabledByRules() {
        return true;
    }

    /**
     * Runs each time view data arrives. It applies retry and accessibility texts, requests limits
     * without starting the FX timer, runs the hook and updates the refresh texts.
     */
    protected void applyViewData() {
        if (viewData != null) {
            conversionInput.setTapToRetryText(viewData.getTapToRetryText());
            if (mAccessibilityManager.isEnabled() && viewData.getAccessibilityContent() != null) {
                conversionInput.setFxRateFormatContent(viewData.getAccessibilityContent().getFxRateFormatContent());
                conversionInput.setAccessibilityManager(mAccessibilityManager);
                conversionInput.setFXAnnouncementRequired(true);
            }
        }
        requestLimits(false);
        onViewDataLoaded();
        if (isRefreshFlow) {
            updateRefreshUi();
        }
    }

    /**
     * Payment types 6, 7, 11, 12, 13 and 14 count as transfers. Any other value, such as 1, gives
     * false.
     */
    public boolean isTransferPaymentType(int paymentType) {
        return Arrays.asList(new Integer[]{12, 6, 11, 7, 13, 14}).contains(paymentType);
    }

    /**
     * Shows the prompt and replaces only the texts that are not null. Hiding leaves the texts as
     * they are.
     */
    protected void setCurrencyPrompt(boolean show, String title, String description) {
        if (show) {
            binding.llCurrencyPrompt.setVisibility(View.VISIBLE);
            if (title != null) {
                currencyPromptTitleView.setText(title);
            }
            if (description != null) {
                currencyPromptDescView.setText(description);
            }
        } else {
            binding.llCurrencyPrompt.setVisibility(View.GONE);
        }
    }

    protected void setReceiverAmountValue(double amount) {
        applyReceiverAmount(amount);
    }

    protected void setInputEnabled(boolean enabled) {
        conversionInput.setAmountFieldsEnabled(enabled);
    }

    protected boolean isPrePopulatedList() {
        return false;
    }

    protected void onAmountUpdated(PayEnterAmountDestinationAccountData destinationAccount, double amount, boolean isValid) {
    }

    protected void showDisableOverlay() {
        binding.disableViewHolder.setVisibility(View.VISIBLE);
    }

    public boolean isIdQrFlow() {
        return false;
    }

    protected void setSenderEditingFlag(boolean flag) {
        senderEditing = flag;
    }

    /**
     * Sets up the screen once the activity exists. It reads the arguments, applies refresh
     * styling, and attaches every observer on the view model and the conversion input, as well as
     * the header, panel and Next button listeners.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onBeforeCreate();
        conversionInput.clearAllFocus();
        binding.paynowNextArrowButton.setEnabled(false);
        setNextEnabled(false);
        loaderDialog = new CitiFullScreenLoaderDialog(getActivity());
        styleRefreshErrorView(binding.insuficientFundErrorView);

        // Arguments are read before applyRefreshStyling because isRefreshFlow comes from them.
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("payeeSourceAccountList")) {
                sourceAccounts = bundle.getParcelableArrayList("payeeSourceAccountList");
            } else {
                // Without the list in the arguments, the JSON stored under payeeSourceAccountList
                // is read, waiting on the store's result, and parsed into AccountData objects.
                sourceAccounts = new Gson().fromJson(keyValueStore.retrieveString("payeeSourceAccountList", "").blockingGet(),
                        new TypeToken<List<AccountData>>() {
                        }.getType());
            }
            if (bundle.containsKey("payeeDescAccItem")) {
                destinationAccount = bundle.getParcelable("payeeDescAccItem");
            }
            if (bundle.containsKey("preFillAmount")) {
                preFillAmount = bundle.getDouble("preFillAmount");
                hasPreFillAmount = true;
            }
            merchantName = bundle.getString("merchant_name");
            amountEditDisabled = bundle.getBoolean("enterAmountDisableEdit");
            isRefreshFlow = bundle.getBoolean("isFromPaymentRefreshFlow", false);
        }

        if (isRefreshFlow) {
            applyRefreshStyling();
        }

        if (destinationAccount != null) {
            conversionInput.setWorldLinkFlow(viewModel.isWorldLinkFlow(destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee()));
        }
        conversionInput.setIsCrbFlow(viewModel.isCrbCurrencyBasedForTypeOne(isRefreshFlow));
        // Refresh state from the conversion input is passed to the onRefreshing hook.
        conversionInput.refreshingEvent.observe(this, refreshing -> onRefreshing(refreshing));

        // Each new view data replaces the current one and is applied before accessibility is set
        // up, because setupAccessibility reads its texts.
        viewModel.amountViewData.observe(this, data -> {
            viewData = data;
            applyViewData();
            setupAccessibility();
            onViewDataReady();
        });

        // Upper-limit and straight-through-limit errors get their own dialogs when fund-transfer
        // limit handling is enabled. Other errors either end a preprocess step quietly or reset
        // the amounts and go to the matching error handler.
        viewModel.error.observe(this, error -> {
            if (viewModel.isFundTransferLimitHandlingEnabled() && error != null && error.getProxyErrorJson() != null && !error.getProxyErrorJson().isJsonNull()
                    && error.getProxyErrorJson().get("code") != null && !error.getProxyErrorJson().get("code").isJsonNull()
                    && error.getProxyErrorJson().get("code").getAsString() != null
                    && (error.getProxyErrorJson().get("code").getAsString().equalsIgnoreCase("upperLimitAmountExceeded")
                    || error.getProxyErrorJson().get("code").getAsString().equals("straightThroughProcessLimitAmountExceeded"))) {
                if (error.getProxyErrorJson().get("code").getAsString() != null) {
                    String currCode = error.getProxyErrorJson().get("code").getAsString();
                    if (currCode != null && currCode.equalsIgnoreCase("upperLimitAmountExceeded")) {
                        viewModel.showUpperLimitError(getContext(), error, errorContentHandler, viewData);
                    } else if ("straightThroughProcessLimitAmountExceeded".equals(currCode)) {
                        viewModel.showStraightThroughLimitError(getContext(), error, errorContentHandler);
                    }
                }
            } else {
                // When a preprocess, recheck or rate check, or refresh input mode, is involved and
                // the loader is not retained, the error only stops the loading state and asks for
                // the transfer again with the current balance.
                if ((isRefreshInputMode() || viewModel.isPreprocessRequired(destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee())
                        || shouldSkipRecheck(destinationAccount.isAddNewPayee())
                        || viewModel.isRateCheckRequired(destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee()))
                        && !viewModel.isLoaderRetained(destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee())) {
                    viewModel.setIsLoading(false);
                    setPayButtonProgress(false);
                    refreshAvailableBalance();
                    return;
                }
                if (viewModel.isLoaderRetained(destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee())) {
                    setPayButtonProgress(false);
                }
                // Clears the converted side before the error is shown, so no stale conversion
                // stays visible.
                resetAmounts();
                if (isRefreshFlow) {
                    // In the refresh flow, serverUnavailable is left to showFxFailureRetry below
                    // instead of showing a dialog.
                    if (error != null && viewModel != null && !TextUtils.equals(viewModel.getErrorCode(error), "serverUnavailable")) {
                        handleRateError(error);
                    }
                } else if (destinationAccount != null
                        && viewModel.isRetryableError(destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee(), viewModel.getErrorCode(error))
                        && !PaymentUtils.isErrorCodeHandlingEnabled(mRulesManager)) {
                    onRetryCleared();
                } else {
                    handleApplicationError(error);
                }
                if (allowsErrorBanner()) {
                    conversionInput.setFxFailure();
                    showFxFailureRetry(error);
                }
            }
        });

        // A true value enables the amount fields; false or null disables them. The timer text is
        // hidden in both cases.
        viewModel.timerFinished.observe(this, open -> {
            if (open != null && open) {
                setInputEnabled(true);
                timerView.setVisibility(View.GONE);
            } else {
                setInputEnabled(false);
                timerView.setVisibility(View.GONE);
            }
        });

        // A second observer on the same LiveData runs after the first on every emission. It resets
        // the rate and shows an expiry error whose action sends the amount again. In the refresh
        // flow it can re-send the amount automatically, when the view model's auto-refresh rule
        // applies.
        viewModel.timerFinished.observe(this, timerExpired -> {
            conversionInput.resetExchangeRate();
            timerView.setText("00 Sec");
            ErrorAction errorAction = new ErrorAction("Default", new Runnable() {
                @Override
                public void run() {
                    proceedWithPayment();
                }
            });
            List<ErrorAction> actions = new ArrayList<>();
            actions.add(errorAction);
            ApplicationException applicationException = new ApplicationException("preprocessFxRateExpired", null, null,
                    Error.DisplayType.DIALOG, actions);
            if (PaymentUtils.isErrorCodeHandlingEnabled(mRulesManager) && !isRefreshFlow && destinationAccount != null) {
                handleSpecificError(applicationException, destinationAccount);
                return;
            }
            if (isRefreshFlow) {
                if (destinationAccount != null && viewModel.shouldAutoRefreshRate(destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee())) {
                    proceedWithPayment();
                } else if (getActivity() != null) {
                    errorContentHandler.handleError(getActivity(), applicationException, false);
                }
            } else {
                errorHandler.handleError(getActivity(), applicationException, false);
            }
        });

        // Remaining seconds are the whole seconds of the end time minus the whole seconds of now.
        // For example, end 1,000,045,000 ms and now 1,000,000,500 ms give 1,000,045 - 1,000,000 =
        // 45, shown as "45 Sec". A negative result stops the timer and marks it expired.
        viewModel.timerEndTime.observe(this, tick -> {
            if (formatSeconds(getTimerEndTime() / 1000L - Calendar.getInstance().getTimeInMillis() / 1000L) != null) {
                timerView.setText(formatSeconds(getTimerEndTime() / 1000L - Calendar.getInstance().getTimeInMillis() / 1000L) + " Sec");
                updateTimerValue(viewModel.getTimerDuration(destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee()),
                        (int) (getTimerEndTime() / 1000L - Calendar.getInstance().getTimeInMillis() / 1000L));
            } else {
                viewModel.deactivateTimer();
                setTimerState(viewModel.getTimerDuration(destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee()), true);
            }
        });

        // Limits are requested again with the FX timer allowed. An account passed as
        // cloakedAccountNumber is chosen by default, otherwise the view model picks one. The
        // arguments must be non-null here.
        viewModel.accountGroups.observe(this, groupedItems -> {
            requestLimits(true);
            if (getArguments().containsKey("cloakedAccountNumber")) {
                viewModel.selectDefaultAccount(groupedItems, sourceAccounts, getArguments().getString("cloakedAccountNumber"));
            } else {
                viewModel.selectDefaultAccount(groupedItems, sourceAccounts, null);
            }
        });

        viewModel.savingsAccountGroups.observe(this, flatList -> accountsByGroup = flatList);

        viewModel.selectedAccount.observe(this, account -> onSourceAccountLoaded(account));

        observeLoading();

        // With accessibility on, applySelectedAccount sets this listener instead. In the refresh
        // flow the header dropdown is not used.
        if (!mAccessibilityManager.isEnabled() && !isRefreshFlow) {
            binding.header1.setDropDownActionIconOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onSourceAccountClicked();
                }
            });
        }

        binding.parentPanel.setOnClickListener(this::onParentPanelClicked);
        binding.header1.setLeftIconOnClickListener(this::onLeftIconClicked);

        if (destinationAccount != null) {
            trackScreenLoad();
        }

        // Switching the active side converts again from that side's existing positive amount. A
        // zero amount only switches sides. In prefilled mode the subclass is told and nothing else
        // happens.
        conversionInput.senderInputEvent.observe(this, isSenderInput -> {
            if (isPrePopulatedMode()) {
                onPrePopulatedBlocked();
                return;
            }
            if (isSenderInput) {
                if (senderAmount > 0.0) {
                    setInsufficientVisible(false);
                    conversionInput.setInSufficientFund(false);
                    resetNextAction(true);
                    executeConvertedTransfer(selectedAccount, destinationAccount, senderAmount);
                    binding.paynowNextArrowButton.setEnabled(false);
                    setNextEnabled(false);
                }
            } else {
                if (receiverAmount > 0.0) {
                    setInsufficientVisible(false);
                    conversionInput.setInSufficientFund(false);
                    resetNextAction(true);
                    executeTransfer(selectedAccount, destinationAccount, receiverAmount);
                    binding.paynowNextArrowButton.setEnabled(false);
                    setNextEnabled(false);
                }
            }
        });

        // Handles sender field edits. It parses the text and, unless the account is DRAWEE, checks
        // the balance first. It then sends a conversion for an in-range amount, or shows the
        // minimum or maximum error and zeroes the receiver amount.
        conversionInput.senderAmountEvent.observe(this, value -> {
            if (isPrePopulatedMode()) {
                onPrePopulatedBlocked();
                return;
            }
            setSenderEditingFlag(true);
            try {
                // Unparseable text becomes 0.0, so clearing the field falls into the zero branch
                // below.
                senderAmount = !isCurrencyFormatEnabled()
                        ? Double.parseDouble(CMUtils.inverseFormattedAmountValue(DefaultStrings.emptyText, value))
                        : Double.parseDouble(CMUtils.formatAmountValue(selectedAccount.getCurrencyCode(), value));
            } catch (NumberFormatException ex) {
                senderAmount = 0.0;
            }
            double minAmount = viewModel.getMinimumAmount(destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee(), selectedAccount.getCurrencyCode());
            double maxAmount = viewModel.getLimitValue(destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee(), selectedAccount.getCurrencyCode());
            String minimumLimit = viewModel.getFormattedMinimum(destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee(), selectedAccount.getCurrencyCode());
            String maximumLimit = viewModel.getFormattedLimit(destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee(), selectedAccount.getCurrencyCode());
            setNextEnabled(false);

            if (isOverBalance(destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee()) && !selectedAccount.getAccountType().equals("DRAWEE")) {
                setInsufficientError();
                binding.paynowNextArrowButton.setEnabled(false);
                conversionInput.setReceiverAmount(PaymentUtils.formatAmountForDisplay(0.0,
                        viewModel.getDecimalPlaces(selectedAccount.getPaymentType(), destinationAccount.isAddNewPayee(), destinationAccount.getCurrencyCode())));
                conversionInput.setFxFailure();
            } else {
                setInsufficientVisible(false);
                // In CRB currency-based mode the request is sent only while the conversion input
                // has focus, so values the code itself writes do not start new requests.
                if (viewModel.isAmountInRange(senderAmount, destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee(), selectedAccount.getCurrencyCode())) {
                    conversionInput.setInSufficientFund(false);
                    if (viewModel.isCrbCurrencyBasedForTypeOne(isRefreshFlow)) {
                        if (viewModel.isCrbCurrencyBasedForTypeOne(isRefreshFlow) && conversionInput.hasFocus()) {
                            resetNextAction(true);
                            executeConvertedTransfer(selectedAccount, destinationAccount, senderAmount);
                        }
                    } else {
                        resetNextAction(true);
                        executeConvertedTransfer(selectedAccount, destinationAccount, senderAmount);
                    }
                    binding.paynowNextArrowButton.setEnabled(false);
                } else if (senderAmount > 0.0 && viewModel.isBelowLimit(senderAmount, minAmount)) {
                    binding.paynowNextArrowButton.setEnabled(false);
                    conversionInput.showAmountError(true, viewData.getMinimumAmountError() + minimumLimit);
                    conversionInput.setFxFailure();
                    conversionInput.setReceiverAmount(PaymentUtils.formatAmountForDisplay(0.0,
                            viewModel.getDecimalPlaces(selectedAccount.getPaymentType(), destinationAccount.isAddNewPayee(), destinationAccount.getCurrencyCode())));
                } else if (senderAmount > 0.0 && viewModel.isExceedingLimit(senderAmount, maxAmount)) {
                    conversionInput.showAmountError(true, viewData.getMaximumAmountError() + maximumLimit);
                    binding.paynowNextArrowButton.setEnabled(false);
                    conversionInput.setReceiverAmount(PaymentUtils.formatAmountForDisplay(0.0,
                            viewModel.getDecimalPlaces(selectedAccount.getPaymentType(), destinationAccount.isAddNewPayee(), destinationAccount.getCurrencyCode())));
                    conversionInput.setFxFailure();
                } else {
                    // The pendingZeroAmount path sends zero for conversion and returns early, so
                    // the receiver is not zeroed and the FX failure state is not set.
                    if (pendingZeroAmount && viewModel.isCrbCurrencyBasedForTypeOne(isRefreshFlow) && senderAmount == 0.0) {
                        conversionInput.setInSufficientFund(false);
                        resetNextAction(true);
                        executeConvertedTransfer(selectedAccount, destinationAccount, senderAmount);
                        binding.paynowNextArrowButton.setEnabled(false);
                        return;
                    }
                    binding.paynowNextArrowButton.setEnabled(false);
                    conversionInput.setReceiverAmount(PaymentUtils.formatAmountForDisplay(0.0,
                            viewModel.getDecimalPlaces(selectedAccount.getPaymentType(), destinationAccount.isAddNewPayee(), destinationAccount.getCurrencyCode())));
                    conversionInput.setFxFailure();
                }
            }
        });

        // Pausing stops the FX timer. Resuming restarts it from now to the stored end time, but
        // only if the view model still reports the timer as running.
        timerPausedData.observe(this, isPause -> {
            timerPaused = isPause;
            if (timerPaused) {
                viewModel.deactivateTimer();
            } else if (viewModel.isFxTimerRunning()) {
                viewModel.startTimer(Calendar.getInstance().getTimeInMillis(), (Long) viewModel.getStoredItem("TIMER_END_TIME"));
            }
        });

        // Handles receiver field edits. It parses the text (failures give 0.0), applies the
        // field-alert threshold as the maximum when enabled, then sends a conversion for a valid
        // amount or shows the minimum or maximum error and zeroes the sender side.
        conversionInput.recipientAmountEvent.observe(this, value -> {
            if (isPrePopulatedMode()) {
                onPrePopulatedBlocked();
                return;
            }
            setSenderEditingFlag(false);
            try {
                receiverAmount = Double.parseDouble(value);
            } catch (NumberFormatException ex) {
                receiverAmount = 0.0;
            }
            double minAmount = viewModel.getMinimumAmount(destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee(), destinationAccount.getCurrencyCode());
            double maxAmount = viewModel.getLimitValue(destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee(), destinationAccount.getCurrencyCode());
            if (viewModel.isFieldAlertEnabled(destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee(), getTransferType())) {
                maxAmount = viewModel.getLimitThreshold(destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee(), getTransferType());
            }
            String minimumLimit = viewModel.getFormattedMinimum(destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee(), destinationAccount.getCurrencyCode());
            String maximumLimit = viewModel.getFormattedLimit(destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee(), destinationAccount.getCurrencyCode());
            setNextEnabled(false);
            onReceiverAmountChanged(receiverAmount);

            if (viewModel.isAmountValid(receiverAmount, destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee(), getDestinationCurrency(), 2,
                    maxAmount, selectedAccount.getBalance(), getTransferType())) {
                conversionInput.setInSufficientFund(false);
                setInsufficientVisible(false);
                // Reads as: not pausable, or pausable and not paused. While the timer is paused, a
                // valid amount updates the state but sends no conversion.
                if (viewModel.isTimerPausable() && !timerPaused || !viewModel.isTimerPausable()) {
                    if (viewModel.isCrbCurrencyBasedForTypeOne(isRefreshFlow)) {
                        if (viewModel.isCrbCurrencyBasedForTypeOne(isRefreshFlow) && conversionInput.hasFocus()) {
                            resetNextAction(true);
                            executeTransfer(selectedAccount, destinationAccount, receiverAmount);
                        }
                    } else {
                        resetNextAction(true);
                        executeTransfer(selectedAccount, destinationAccount, receiverAmount);
                    }
                }
                binding.paynowNextArrowButton.setEnabled(false);
            } else if (receiverAmount > 0.0 && viewModel.isBelowLimit(receiverAmount, minAmount)) {
                binding.paynowNextArrowButton.setEnabled(false);
                conversionInput.showAmountError(false, viewData.getMinimumAmountError() + minimumLimit);
                conversionInput.setSenderAmount(PaymentUtils.formatAmountForDisplay(0.0,
                        viewModel.getDecimalPlaces(selectedAccount.getPaymentType(), destinationAccount.isAddNewPayee(), selectedAccount.getCurrencyCode())));
                conversionInput.setFxFailure();
            } else if (receiverAmount > 0.0 && viewModel.isExceedingLimit(receiverAmount, maxAmount)) {
                String message;
                if (viewModel.isFieldAlertEnabled(destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee(), getTransferType())) {
                    message = viewModel.getAlertMessage(destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee(), getTransferType());
                } else {
                    message = viewData.getMaximumAmountError() + maximumLimit;
                }
                conversionInput.showAmountError(false, message);
                binding.paynowNextArrowButton.setEnabled(false);
                conversionInput.setSenderAmount(PaymentUtils.formatAmountForDisplay(0.0,
                        viewModel.getDecimalPlaces(selectedAccount.getPaymentType(), destinationAccount.isAddNewPayee(), selectedAccount.getCurrencyCode())));
                conversionInput.setFxFailure();
            } else {
                if (pendingZeroAmount && viewModel.isCrbCurrencyBasedForTypeOne(isRefreshFlow) && receiverAmount == 0.0) {
                    conversionInput.setInSufficientFund(false);
                    setInsufficientVisible(false);
                    resetNextAction(true);
                    executeTransfer(selectedAccount, destinationAccount, receiverAmount);
                    binding.paynowNextArrowButton.setEnabled(false);
                    return;
                }
                binding.paynowNextArrowButton.setEnabled(false);
                conversionInput.setSenderAmount(PaymentUtils.formatAmountForDisplay(0.0,
                        viewModel.getDecimalPlaces(selectedAccount.getPaymentType(), destinationAccount.isAddNewPayee(), selectedAccount.getCurrencyCode())));
                conversionInput.setFxFailure();
            }
        });

        // Handles the single amount field used when no FX is involved. It treats the value as the
        // sender amount, checks the balance except in check-account flows, shows range errors, and
        // applies the biller limit. With no selected account, Next stays disabled.
        conversionInput.transAmountEvent.observe(this, value -> {
            // Editing clears the submitted flag, so the next Next press goes through submitAmount
            // again.
            amountSubmitted = false;
            Double enteredAmount;
            try {
                enteredAmount = Double.parseDouble(value);
            } catch (NumberFormatException ex) {
                enteredAmount = 0.0;
            }
            setNextEnabled(false);
            if (selectedAccount != null) {
                senderAmount = enteredAmount;
                conversionInput.setSenderEditable(false, true);
                double minAmount = viewModel.getMinimumAmount(destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee(), selectedAccount.getCurrencyCode());
                double maxAmount = viewModel.getLimitValue(destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee(), selectedAccount.getCurrencyCode());
                if (viewModel.isFieldAlertEnabled(destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee(), getTransferType())) {
                    maxAmount = viewModel.getLimitThreshold(destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee(), getTransferType());
                }
                String minimumLimit = viewModel.getFormattedMinimum(destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee(), destinationAccount.getCurrencyCode());
                String maximumLimit = viewModel.getFormattedLimit(destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee(), destinationAccount.getCurrencyCode());
                onReceiverAmountChanged(senderAmount);
                // An over-balance amount stops here with the insufficient-funds error, unless the
                // account is DRAWEE or this is a check-account flow.
                if (isOverBalance(destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee()) && !"DRAWEE".equals(selectedAccount.getAccountType())) {
                    if (!viewModel.isCheckAccountFlow(destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee(), destinationAccount.getPayeeCategory())) {
                        setInsufficientError();
                        binding.paynowNextArrowButton.setEnabled(false);
                        onAmountUpdated(destinationAccount, senderAmount, false);
                        return;
                    }
                }
                setInsufficientVisible(false);
                boolean presentFxError = viewModel.isAmountValid(senderAmount, destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee(),
                        selectedAccount.getCurrencyCode(), 0, maxAmount, selectedAccount.getBalance(), getTransferType());
                if (presentFxError) {
                    binding.paynowNextArrowButton.setEnabled(isNextEnabledByRules());
                    setNextEnabled(isNextEnabledByRules());
                    conversionInput.setInSufficientFund(false);
                    if (viewModel.isAmountCheckEnabled(destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee())) {
                        checkOverBalanceAndShow(senderAmount, false);
                    }
                } else if (senderAmount > 0.0 && viewModel.isBelowLimit(senderAmount, minAmount)) {
                    binding.paynowNextArrowButton.setEnabled(false);
                    conversionInput.showSingleAmountError(viewData.getMinimumAmountError() + minimumLimit);
                } else if (senderAmount > 0.0 && viewModel.isExceedingLimit(senderAmount, maxAmount)) {
                    binding.paynowNextArrowButton.setEnabled(false);
                    String message;
                    if (viewModel.isFieldAlertEnabled(destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee(), getTransferType())) {
                        message = viewModel.getAlertMessage(destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee(), getTransferType());
                    } else {
                        message = viewData.getMaximumAmountError() + maximumLimit;
                    }
                    conversionInput.showSingleAmountError(message);
                } else {
                    binding.paynowNextArrowButton.setEnabled(false);
                }
                // When preprocessing is required, the subclass is not told about the amount yet.
                if (!viewModel.isPreprocessRequired(destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee())) {
                    onAmountUpdated(destinationAccount, senderAmount, presentFxError);
                }
                // The biller limit check runs after the normal checks and can disable Next even
                // when the amount is otherwise valid.
                if (viewModel.isBillerLimitApplicable(destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee(), destinationAccount.getBillerCode(), senderAmount)) {
                    if (viewModel.isBillerLimitExceeded(destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee(), destinationAccount.getBillerCode(),
                            senderAmount, presentFxError)) {
                        binding.paynowNextArrowButton.setEnabled(false);
                        onBillerLimitExceeded();
                    }
                }
            } else {
                binding.paynowNextArrowButton.setEnabled(false);
            }
        });

        // Opens a currency picker for the sender side with the account's current currency.
        conversionInput.getSenderCurrencyChangeDropDownSelected().observe(this, selected -> {
            conversionInput.setupTextWatcherDuringCurrencyChange(senderEditing);
            trackCurrencyLoad();
            boolean crbFlow = viewModel.isCrbCurrencyBasedForTypeOne(isRefreshFlow);
            List<PaymentsRuleConfig.CurrencyList> currencyList = getCurrencyLists();
            Fragment currencySelection = PaymentCurrencySelection.newInstance(crbFlow, currencyList, isRefreshFlow, selectedAccount.getCurrencyCode(),
                    new PaymentCurrencySelection.SelectionListener() {
                        @Override
                        public void onDismiss() {
                        }

                        @Override
                        public void onCurrencySelected(PaymentsRuleConfig.CurrencyList selection) {
                            // The account's first currency is saved only once, then the sender
                            // fields are rebuilt with the new code. No new conversion is sent
                            // here.
                            if (selectedAccount.getOriginalCurrency() == null) {
                                selectedAccount.setOriginalCurrency(selectedAccount.getCurrencyCode());
                            }
                            selectedAccount.setCurrencyCode(selection.getCurrencyCode());
                            CurrencyInputState senderInput = new CurrencyInputState(
                                    CurrencyConversionInputlayout.CurrencyInputType.INPUT_TYPE_SENDER,
                                    viewData.getSenderLabel(),
                                    UIUtils.getCardImage(selectedAccount.getCurrencyCode()),
                                    getCurrencyDisplayCode(selectedAccount.getCurrencyCode()),
                                    mAccessibilityManager
                            );
                            senderInput.setFlagHidden(isSenderSwapEnabled());
                            conversionInput.setSenderAccount(senderInput);
                        }
                    });
            openCurrencySelection(currencySelection);
        });

        conversionInput.getReceiverCurrencyChangeDropDownSelected().observe(this, selected -> openReceiverCurrencySelection());

        viewModel.getTransferLimitLiveData().observe(this, response -> applyDailyLimits(response));

        // When verification is required and no optional prompt is set, the transfer runs directly
        // with the sender amount. Otherwise the debounced onProceedClicked path is used.
        binding.paynowNextArrowButton.setNextButtonClicklistener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardListener.forceCloseKeyboard(v);
                if (requiresVerification() && TextUtils.isEmpty(getOptionalPrompt())) {
                    setPayButtonProgress(true);
                    executeTransfer(selectedAccount, destinationAccount, senderAmount);
                } else {
                    onProceedClicked();
                }
            }
        });

        // When amounts default to zero, the sender field's zero default follows the soft
        // keyboard's visibility.
        if (viewModel.isAmountDefaultToZero()) {
            KeyboardListener.addKeyboardToggleListener(getActivity(), new KeyboardListener.SoftKeyboardToggleListener() {
                @Override
                public void onToggleSoftKeyboard(boolean isVisible) {
                    conversionInput.setSingleSenderAmountDefaultZero(isVisible);
                }
            });
        }
    }

    /**
     * Starts loading payment content in the view model before the view exists, and sets the
     * window's soft-input mode.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel.loadPaymentContent();
        if (getActivity() != null) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
    }

    /**
     * Uses the slide-out animation only after the back icon set slideOutOnExit and an activity is
     * attached; otherwise keeps the default animation.
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation anim = super.onCreateAnimation(transit, enter, nextAnim);
        return getActivity() != null && slideOutOnExit ? AnimationUtils.loadAnimation(getActivity(), R.anim.anim_slide_out_right) : anim;
    }

    /**
     * Inflates the binding and starts with the regular conversion holder, which
     * applyRefreshStyling may replace later. It looks up the text views that are used without null
     * checks.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPayBaseEnterAmountBinding.inflate(inflater, container, false);
        conversionInput = binding.currencyConversionHolder;
        conversionInput.setIsAmtDefaultToZeroWithoutDecimal(viewModel.isAmountDefaultToZero());
        accountNumberView = (TextView) binding.getRoot().findViewById(R.id.accountNumberField);
        availableBalanceView = (TextView) binding.getRoot().findViewById(R.id.availableBalanceField);
        availableBalanceLabelView = (TextView) binding.getRoot().findViewById(R.id.availableBalanceLabel);
        binding.header1.setDropDownRequired(false);
        timerView = (TextView) binding.getRoot().findViewById(R.id.timerTextView);
        currencyPromptTitleView = (TextView) binding.llCurrencyPrompt.findViewById(R.id.title_currency_prompt);
        currencyPromptDescView = (TextView) binding.llCurrencyPrompt.findViewById(R.id.desc_currency_prompt);
        if (mAccessibilityManager.isEnabled()) {
            accessibilityHandler = new Handler();
        }
        return binding.getRoot();
    }

    /**
     * Clears focus only while still added. After super.onDestroy it drops any accessibility focus
     * callback that is still pending.
     */
    @Override
    public void onDestroy() {
        if (conversionInput != null && isAdded()) {
            conversionInput.clearAllFocus();
        }
        super.onDestroy();
        if (mAccessibilityManager.isEnabled()) {
            if (accessibilityHandler != null) {
                accessibilityHandler.removeCallbacksAndMessages(null);
            }
        }
    }

    /**
     * Runs when the screen comes back into view. It clears the amount fields, then resumes,
     * expires or finishes the FX rate timer, or sends the amount again, depending on the timer
     * flags kept in the view model.
     */
    @Override
    public void onFragmentResumed() {
        if (getActivity() != null) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        clearConversionInput();
        // Reads as: the timer is running and either cannot pause or is not paused.
        if (viewModel.isFxTimerRunning() && !viewModel.isTimerPausable() || viewModel.isTimerPausable() && viewModel.isFxTimerRunning() && !timerPaused) {
            // A reset requested by preprocessing is consumed once by storing FALSE, and the amount
            // is sent again at once.
            if (viewModel.getStoredItem("IS_TIMER_RESET_FROM_PREPROCESS") != null && (Boolean) viewModel.getStoredItem("IS_TIMER_RESET_FROM_PREPROCESS")) {
                viewModel.storeItem("IS_TIMER_RESET_FROM_PREPROCESS", Boolean.FALSE);
                proceedWithPayment();
            } else if ((Long) viewModel.getStoredItem("TIMER_END_TIME") > Calendar.getInstance().getTimeInMillis()) {
                if (viewModel.getStoredItem("IS_TIMER_RESET_REQUIRED") != null && (Boolean) viewModel.getStoredItem("IS_TIMER_RESET_REQUIRED")) {
                    timerView.setText("00 Sec");
                    ErrorAction errorAction = new ErrorAction("Default", new Runnable() {
                        @Override
                        public void run() {
                            proceedWithPayment();
                        }
                    });
                    List<ErrorAction> actions = new ArrayList<>();
                    actions.add(errorAction);
                    ApplicationException applicationException = new ApplicationException("preprocessFxRateExpired", null, null,
                            Error.DisplayType.DIALOG, actions);
                    if (PaymentUtils.isErrorCodeHandlingEnabled(mRulesManager) && !isRefreshFlow) {
                        if (destinationAccount != null) {
                            handleSpecificError(applicationException, destinationAccount);
                            return;
                        }
                    }
                    if (isRefreshFlow) {
                        errorContentHandler.handleError(getActivity(), applicationException, false);
                    } else {
                        errorHandler.handleError(getActivity(), applicationException, false);
                    }
                } else {
                    viewModel.startTimer(Calendar.getInstance().getTimeInMillis(), (Long) viewModel.getStoredItem("TIMER_END_TIME"));
                }
            } else if (viewModel.getStoredItem("IS_TIMER_RESET_REQUIRED") != null && (Boolean) viewModel.getStoredItem("IS_TIMER_RESET_REQUIRED")) {
                timerView.setText("00 Sec");
                ErrorAction errorAction = new ErrorAction("Default", new Runnable() {
                    @Override
                    public void run() {
                        proceedWithPayment();
                    }
                });
                List<ErrorAction> actions = new ArrayList<>();
                actions.add(errorAction);
                ApplicationException applicationException = new ApplicationException("preprocessFxRateExpired", null, null,
                        Error.DisplayType.DIALOG, actions);
                if (PaymentUtils.isErrorCodeHandlingEnabled(mRulesManager) && !isRefreshFlow) {
                    if (destinationAccount != null) {
                        handleSpecificError(applicationException, destinationAccount);
                        return;
                    }
                }
                if (isRefreshFlow) {
                    errorContentHandler.handleError(getActivity(), applicationException, false);
                } else {
                    errorHandler.handleError(getActivity(), applicationException, false);
                }
            } else {
                timerView.setText("00 Sec");
                proceedWithPayment();
            }
        } else if (viewModel.getStoredItem("IS_TIMER_RESET_FROM_PREPROCESS") != null && (Boolean) viewModel.getStoredItem("IS_TIMER_RESET_FROM_PREPROCESS")) {
            viewModel.storeItem("IS_TIMER_RESET_FROM_PREPROCESS", Boolean.FALSE);
            proceedWithPayment();
        } else {
            viewModel.deactivateTimer();
        }
    }

    protected void trackCancelClicked() {
        analytics.trackStateWithData("Cancel Button Clicked",
                PaymentAnalytics.getSharedInstance().selectAccountEvents(destinationAccount.getPaymentType(), isIdQrFlowOrPrePopulated()));
    }

    /**
     * True in the refresh flow when currency refresh is enabled but the conversion input is not in
     * refresh input.
     */
    public boolean isRefreshInputMode() {
        return isRefreshFlow && viewModel.isCurrencyRefreshEnabled() && !isRefreshInput();
    }

    /**
     * Clears the side opposite the active input and the FX rate. The refresh flow blanks the text
     * only; other flows also reset the stored amount and its checks through the apply methods.
     */
    protected void resetAmounts() {
        if (allowsErrorBanner()) {
            if (conversionInput.getCurrencyInputType() == CurrencyConversionInputlayout.CurrencyInputType.INPUT_TYPE_SENDER) {
                if (isRefreshFlow) {
                    conversionInput.setReceiverAmount("");
                } else {
                    applyReceiverAmount(0.0);
                }
                conversionInput.setFxRate("", "", "");
            } else {
                if (isRefreshFlow) {
                    conversionInput.setSenderAmount("");
                } else {
                    onSenderAmountInput(0.0);
                }
                conversionInput.setFxRate("", "", "");
            }
            binding.paynowNextArrowButton.setEnabled(false);
            setNextEnabled(false);
        }
    }

    protected boolean isPrePopulatedMode() {
        return false;
    }

    /**
     * Tracks the currency picker opening, with transfer details when the refresh flag applies, or
     * a plain link name otherwise.
     */
    protected void trackCurrencyLoad() {
        if (PaymentAnalytics.getSharedInstance().returnFlag(isRefreshFlow)) {
            analytics.trackLinkWithData("destination_currency_load", PaymentAnalytics.getSharedInstance()
                    .transferDetailErrorEvents(destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee(), "", getTransferType(), ""));
        } else {
            analytics.trackLinkWithData("setdestinationcurrency", null);
        }
    }

    /**
     * Tracks the screen load; onActivityCreated calls it only when a destination exists.
     */
    protected void trackScreenLoad() {
        if (PaymentAnalytics.getSharedInstance().returnFlag(isRefreshFlow)) {
            analytics.trackLinkWithData("transfer_makeatransfer_load", PaymentAnalytics.getSharedInstance()
                    .transferDetailErrorEvents(destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee(), "", "", ""));
        } else {
            analytics.trackLinkWithData("paymententeramount", PaymentAnalytics.getSharedInstance()
                    .step2Events(destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee(), getPaymentTypeLabel(), isIdQrFlowOrPrePopulated(), ""));
        }
    }

    protected boolean isSenderSwapEnabled() {
        return false;
    }

    protected void setDropDownVisible(boolean visible) {
        binding.header1.setDropDownRequired(visible);
    }

    /**
     * Payment types excluded by PaymentUtils fall back to the plain selectaccount event.
     */
    protected void trackAccountSelectionLoad() {
        if (PaymentAnalytics.getSharedInstance().returnFlag(isRefreshFlow) && !PaymentUtils.isTrackingExcluded(destinationAccount.getPaymentType())) {
            analytics.trackLinkWithData("transfer_from_account_load", PaymentAnalytics.getSharedInstance()
                    .transferDetailErrorEvents(destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee(), "", getTransferType(), ""));
        } else {
            analytics.trackLinkWithData("selectaccount", null);
        }
    }

    /**
     * Fills the from-account panel used in the refresh flow. A check-account flow prefixes the
     * account label when it has one and shows the check-account description in place of the
     * balance. The panel is tappable only when there are multiple accounts.
     */
    protected void updateSourceAccountUi(boolean multiple, String accountDescription, boolean showBalance, String availableBalance, String balance) {
        binding.fromAccountSelection.setRightIconHolderVisibility(multiple);
        binding.fromAccountSelection.setTitleText(viewData.getFromAccountTitle());
        if (viewModel.isCheckAccountFlow(destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee(), destinationAccount.getPayeeCategory())) {
            if (selectedAccount != null) {
                if (selectedAccount.getAccountLabel() != null) {
                    binding.fromAccountSelection.setDesc1Text(String.format(getString(R.string.acc_number), selectedAccount.getAccountLabel(), accountDescription));
                } else {
                    binding.fromAccountSelection.setDesc1Text(accountDescription);
                }
            } else {
                binding.fromAccountSelection.setDesc1Text(accountDescription);
            }
        } else {
            binding.fromAccountSelection.setDesc1Text(accountDescription);
        }
        if (showBalance) {
            if (viewModel.isCheckAccountFlow(destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee(), destinationAccount.getPayeeCategory()) && selectedAccount != null) {
                binding.fromAccountSelection.setDesc2Text(viewData.getCheckAccountDescription());
            } else {
                binding.fromAccountSelection.setDesc2Text(String.format("%s %s", balance, availableBalance));
            }
        } else {
            binding.fromAccountSelection.setDesc2Visibility(false);
        }
        binding.fromAccountSelection.setVisibility(View.VISIBLE);
        binding.fromAccountSelection.setOnClickListener(multiple ? v -> onFromAccountClicked(v) : null);
    }

    /**
     * The refresh flow shows its info screen; other flows set a white status bar while attached.
     */
    @Override
    protected void setStatusBarColorWhenEnter() {
        super.setStatusBarColorWhenEnter();
        if (isRefreshFlow) {
            showInfoScreen();
        } else if (isAdded()) {
            CitiStatusBarUtil.setStatusBarColor(getActivity(), getResources().getColor(R.color.white), false);
        }
    }

    /**
     * CREDIT_HEADER accounts use the credit header text. Null or empty text, or a missing account
     * or view data, falls back to the default balance text.
     */
    protected String getBalanceText() {
        String balanceText;
        if (selectedAccount != null && viewData != null) {
            if ("CREDIT_HEADER".equals(selectedAccount.getAccountType())) {
                balanceText = getCreditHeaderText();
            } else {
                balanceText = getDefaultBalanceText();
            }
        } else {
            balanceText = null;
        }
        return TextUtils.isEmpty(balanceText) ? DefaultStrings.defaultBalanceText : balanceText;
    }

    /**
     * Displays the FX rate for the given direction code, then manages the rate timer. Live-rate
     * codes store a new end time and may start the countdown; other codes clear it. A rate of zero
     * or below shows no rate.
     */
    protected void updateFxRate(String fxCurrencyCode, double fxValue, String exchangeRateTimer) {
        if (selectedAccount != null) {
            String sourceCurrency = getCurrencyDisplayCode(selectedAccount.getCurrencyCode());
            String destinationCurrency = getCurrencyDisplayCode(getDestinationCurrency());
            if (fxCurrencyCode != null && !TextUtils.isEmpty(fxCurrencyCode)) {
                if (fxValue > 0.0) {
                    // SOURCE_TO_DESTINATION and M show the rate as given, source to destination.
                    // Other codes show it destination to source in the refresh flow and in CRB
                    // mode for matching codes; otherwise the rate is inverted.
                    if (!fxCurrencyCode.equals("SOURCE_TO_DESTINATION") && !fxCurrencyCode.equals("M")) {
                        if (isRefreshFlow) {
                            applyFxRate(destinationCurrency, formatRate(fxValue), sourceCurrency);
                        } else if (viewModel.isCrbCurrencyBasedForTypeOne(isRefreshFlow)) {
                            if ((destinationAccount != null && destinationAccount.isAddNewPayee() || viewModel.isDestinationCurrencyRequired())
                                    && (fxCurrencyCode.equals("DESTINATION_TO_SOURCE") || fxCurrencyCode.equals("D"))) {
                                applyFxRate(destinationCurrency, formatRate(fxValue), sourceCurrency);
                            } else {
                                // Inverts and rounds to 6 places, half up. For example, fxValue
                                // 1.35 gives 1 / 1.35 = 0.74074074..., shown as "0.740741".
                                applyFxRate(sourceCurrency, String.valueOf(BigDecimal.valueOf(1.0 / fxValue)
                                        .setScale(6, RoundingMode.HALF_UP).doubleValue()), destinationCurrency);
                            }
                        } else {
                            applyFxRate(sourceCurrency, String.valueOf(BigDecimal.valueOf(1.0 / fxValue)
                                    .setScale(6, RoundingMode.HALF_UP).doubleValue()), destinationCurrency);
                        }
                    } else {
                        applyFxRate(sourceCurrency, formatRate(fxValue), destinationCurrency);
                    }
                }
            } else if (fxValue > 0.0) {
                applyFxRate(sourceCurrency, formatRate(fxValue), destinationCurrency);
            }
        }
        setKeyboardVisible(true);
        if (viewModel.isTimerEnabled(destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee())) {
            if (exchangeRateTimer != null && !TextUtils.isEmpty(exchangeRateTimer)) {
                if (!exchangeRateTimer.equals("LIVE_RATE") && !exchangeRateTimer.equals("LIVE") && !exchangeRateTimer.equals("LIV")) {
                    viewModel.deactivateTimer();
                    viewModel.removeStoredItem("TIMER_END_TIME");
                    viewModel.removeStoredItem("IS_TIMER_FX_ENABLED");
                } else {
                    Calendar timeCalendar = Calendar.getInstance();
                    // The end time is now plus the duration in seconds. For example, a duration of
                    // 30 stored at time T gives T + 30,000 ms. A duration of 0 or less leaves the
                    // end not in the future, so the text reads zero.
                    timeCalendar.add(Calendar.SECOND, viewModel.getTimerDuration(destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee()));
                    viewModel.storeItem("TIMER_END_TIME", timeCalendar.getTimeInMillis());
                    viewModel.storeItem("IS_TIMER_FX_ENABLED", Boolean.TRUE);
                    if (viewModel.isFxTimerRunning()) {
                        if ((Long) viewModel.getStoredItem("TIMER_END_TIME") > Calendar.getInstance().getTimeInMillis()) {
                            viewModel.startTimer(Calendar.getInstance().getTimeInMillis(), (Long) viewModel.getStoredItem("TIMER_END_TIME"));
                        } else {
                            timerView.setText("00 Sec");
                            viewModel.deactivateTimer();
                        }
                    } else {
                        viewModel.deactivateTimer();
                    }
                }
            }
        } else if (viewModel.isCrbCurrencyBasedForTypeOne(isRefreshFlow) && destinationAccount.isAddNewPayee()) {
            if (!TextUtils.isEmpty(exchangeRateTimer) && Arrays.asList(new String[]{"LIVE_RATE", "LIVE", "LIV"}).contains(exchangeRateTimer)) {
                Calendar timeCalendar = Calendar.getInstance();
                timeCalendar.add(Calendar.SECOND, viewModel.getTimerDuration(destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee()));
                viewModel.storeItem("TIMER_END_TIME", timeCalendar.getTimeInMillis());
                viewModel.storeItem("IS_TIMER_FX_ENABLED", viewModel.isTimerEnabled(destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee()));
            } else {
                viewModel.deactivateTimer();
                viewModel.removeStoredItem("TIMER_END_TIME");
                viewModel.removeStoredItem("IS_TIMER_FX_ENABLED");
            }
        }
    }

    protected String getDefaultBalanceText() {
        return viewData != null ? viewData.getAvailableBalanceText() : DefaultStrings.defaultBalanceText;
    }

    /**
     * The refresh flow uses the one-way rate label when the view model supplies a timer-booked
     * text. All other cases use the plain rate display.
     */
    protected void applyFxRate(String currency, String rate, String destinationCurrency) {
        String timerFXbooked = viewModel.getTimerFxBookedText(destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee());
        if (!timerFXbooked.isEmpty() && isRefreshFlow) {
            conversionInput.setUnidirectionalFxRate(viewData.getUnidirectionalFxRateLabel(), currency, rate, destinationCurrency, timerFXbooked);
        } else {
            conversionInput.setFxRate(currency, rate, destinationCurrency);
        }
    }

    /**
     * Shows the internal currency code as its display code. The amount uses plain display
     * formatting, or currency-aware formatting in ID QR or currency-format flows. The view model
     * supplies the decimal places for the account's payment type.
     */
    protected String getAvailableBalanceLabel() {
        return String.format(getString(R.string.enter_amount_available_balance),
                selectedAccount.getCurrencyCode().equals(CurrencyCodes.internalCode) ? CurrencyCodes.displayCode : selectedAccount.getCurrencyCode(),
                !isIdQrFlow() && !isCurrencyFormatEnabled()
                        ? PaymentUtils.formatAmountForDisplay(selectedAccount.getBalance(),
                        viewModel.getMaxAmountForType(selectedAccount.getPaymentType(), destinationAccount.isAddNewPayee(), selectedAccount.getCurrencyCode()))
                        : PaymentUtils.formatAmountForCurrency(selectedAccount.getBalance(),
                        viewModel.getMaxAmountForType(selectedAccount.getPaymentType(), destinationAccount.isAddNewPayee(), selectedAccount.getCurrencyCode()),
                        selectedAccount.getCurrencyCode()));
    }

    protected void updateTimerValue(int duration, int remainingSeconds) {
        conversionInput.setTimerValue(duration, remainingSeconds);
    }

    protected String getCreditHeaderText() {
        return viewData.getCreditHeaderText();
    }

    /**
     * Toggles the insufficient-funds view and announces its text when accessibility is on. Showing
     * it also calls onErrorMessageShown, so viewData must be non-null whenever this is called with
     * true.
     */
    protected void setInsufficientVisible(boolean show) {
        binding.insuficientFundErrorView.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show && mAccessibilityManager.isEnabled()) {
            binding.insuficientFundErrorView.setClickable(false);
            AccessibilityManager.setAccessAnnouncement(binding.insuficientFundErrorView, binding.insuficientFundErrorView.getErrorMsgText());
        }
        if (show) {
            onErrorMessageShown(viewData.getInsufficientFundMessage());
        }
    }

    protected String getOptionalPrompt() {
        return null;
    }

    /**
     * Shows or hides the error view, then marks the input as insufficient and clears the amount
     * fields whatever the argument.
     */
    public void showInsufficientFund(boolean showAsText) {
        setInsufficientVisible(showAsText);
        conversionInput.setInSufficientFund(true);
        conversionInput.clearValues();
    }

    /**
     * Returns the funding source type from the payment type's config, or "SOURCE" when the config
     * or its type is missing.
     */
    protected String getFundingSource() {
        PaymentsRuleConfig rules = viewModel.getConfig(destinationAccount.getPaymentType(), destinationAccount.isAddNewPayee());
        if (rules != null && rules.getFundingSourceConfig() != null && rules.getFundingSourceConfig().getType() != null) {
            return rules.getFundingSourceConfig().getType();
        }
        return "SOURCE";
    }

    /**
     * Shows the insufficient-funds view without the input's own insufficient state, so only the
     * separate error view marks the problem.
     */
    protected void setInsufficientError() {
        setInsufficientVisible(true);
        conversionInput.setInSufficientFund(false);
    }

    public void setPayButtonProgress(boolean value) {
        binding.paynowNextArrowButton.setInProgress(value);
    }

    /**
     * Navigates back. The back icon calls it after removing the stored account list and clearing
     * focus.
     */
    protected abstract void onBackNavigation();

    /**
     * Carries out the transfer with both amounts, the active side's amount, the side flag and the
     * transfer type. It is called from onProceedClicked and refreshAvailableBalance.
     */
    protected abstract void requestTransfer(AccountData account, PayEnterAmountDestinationAccountData destinationAccount, boolean isSenderInput,
            double effectiveAmount, double senderAmount, double receiverAmount, String transferType);

    /**
     * Requests a conversion from the destination-side amount, used for receiver edits and refresh
     * input submissions.
     */
    protected abstract void executeTransfer(AccountData account, PayEnterAmountDestinationAccountData destinationAccount, double amount);

    /**
     * Requests a conversion from the sender-side amount, used for sender edits, currency changes
     * and other submissions.
     */
    protected abstract void executeConvertedTransfer(AccountData account, PayEnterAmountDestinationAccountData destinationAccount, double amount);
}
