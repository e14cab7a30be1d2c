/*
 * Drives a bill-payment payee list screen in one of two modes, chosen in onCreate from the view
 * model: a card, bill and loan mode and a default mode. Inherited hooks are overridden to lay out
 * the header, search bar and list, to turn the payee response into recycler rows with an add-new
 * row first, and to route empty or failed loads to dialogs or an empty-state view. Taps lead
 * through the navigator to biller selection, which is gated by a pending-MFA check, or to the
 * enter-amount screen. The isFromPaymentRefreshFlow flag is read from the arguments and put into
 * the bundle for each of those screens.
 */
package com.renvetro.mobile.payment.pay.paybills.view.pr_view;

import app.billpay2.BillPayViewModel;
import app.mfa.MfaService;
import app.payment.model.ObjectRecyclerItem;
import app.payment.qr.ErrorDialogHandler;
import app.payment.qr.PaymentAnalytics;
import app.payment.qr.PaymentUtils;
import events.BusEvent;
import events.EventBus;
import constants.PaymentConstants;
import ui.dialog.ConfirmationDialog;

import com.renvetro.mobile.payment.R;
import com.renvetro.mobile.payment.pay.data.model.RecipientDetails;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerAddNewItemRoundedCorner;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.payment.pay.paybills.data.billPayee.PayeeSourceAccountResponse;
import com.renvetro.mobile.payment.pay.paybills.view.fragment.PayBillsFragment;
import com.ralvirio.mobile.domain_common.common.utils.CitiStatusBarUtil;
import com.ralvirio.mobile.domain_common.common.utils.KeyboardListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class PRPayBillsListFragment extends PayBillsFragment {
    /**
     * Set once in onCreate and read by nearly every hook below to choose between the card/loan and
     * the default behaviour, so hooks that run before onCreate would see false.
     */
    private boolean isCardLoanFlow;
    /**
     * Copied from the fragment arguments, defaulting to false, and forwarded in the bundles built
     * for the biller-selection and enter-amount screens.
     */
    protected boolean isFromPaymentRefreshFlow;
    /**
     * Used only for the hasPendingMfa check that decides whether biller selection is opened or the
     * mobile token prompt is shown.
     */
    @Inject
    MfaService paymentConfig;
    /**
     * Shows the server-error dialog in onPayeeLoadError and the spanned contact-bank dialog in
     * showContactBankMessage.
     */
    @Inject
    ErrorDialogHandler dialogHelper;

    //<editor-fold desc="Lifecycle Methods">
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only the default mode resets the payee list here, after the inherited setup has run.
        if (!isCardLoanFlow) {
            resetPayeeList();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the flag keeps its false default.
        arguments = getArguments();
        if (arguments != null) {
            isFromPaymentRefreshFlow = arguments.getBoolean("isFromPaymentRefreshFlow", false);
        }
        // Read after super.onCreate, so viewModel must already be assigned by then or this call
        // fails on null.
        isCardLoanFlow = viewModel.isRefreshCardsBillsLoansEnabled();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Panning instead of resizing keeps the laid-out header, search bar and list in place when
        // the keyboard opens; getActivity must be non-null at this point.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onFragmentResumed() {
        // The inherited implementation is not called, so resuming only notifies the navigator.
        navigator.onFragmentResumed();
    }
    //</editor-fold>

    //<editor-fold desc="Hooks Overriding">
    @Override
    protected BillPayViewModel getViewModel() {
        // Each call asks the factory again and stores the result in the shared viewModel field
        // that the other methods read.
        viewModel = viewModelFactory.create(BillPayViewModel.class);
        return viewModel;
    }

    @Override
    protected String getPayeeType() {
        // This empty value is handed to every row built in buildRecyclerItems.
        return PaymentConstants.DefaultStrings.EMPTY;
    }

    @Override
    protected void setupViews() {
        Context context = getContext();
        binding.getRoot().setBackgroundColor(ContextCompat.getColor(context, R.color.refresh_bg_color));
        // The header and its separator are shown only when bill payment is enabled; otherwise both
        // are GONE.
        binding.citiHeaderPay.setViewSeperator(viewModel.isBillPaymentEnabled() ? View.VISIBLE : View.GONE);
        binding.citiHeaderPay.setVisibility(viewModel.isBillPaymentEnabled() ? View.VISIBLE : View.GONE);
        // Content lookup by page id and key in viewModel.content, falling back to the default
        // string when the key is absent.
        binding.citiHeaderPay.setHeaderTitleText(PaymentUtils.getMapValueOrDefault("PayBills_120", "Lbl_UBP_PayHeader", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
        binding.citiHeaderPay.setRightIconOnClickListener(this::onRightIconClicked);

        // One larger margin is used for the top and sides and a smaller one for the bottom of both
        // the search bar and the list.
        int top_margin = getResources().getDimensionPixelOffset(R.dimen.size10dp);
        int bot_margin = getResources().getDimensionPixelOffset(R.dimen.size5dp);
        RelativeLayout.LayoutParams searchParams = (RelativeLayout.LayoutParams) binding.searchBarPay.getLayoutParams();
        // These rules stack the views as header, then search bar, then list; dropping a BELOW rule
        // would let views overlap at the top of the RelativeLayout.
        searchParams.addRule(RelativeLayout.BELOW, binding.citiHeaderPay.getId());
        searchParams.setMargins(top_margin, top_margin, top_margin, bot_margin);
        binding.searchBarPay.setLayoutParams(searchParams);
        binding.searchBarPay.getSearchToolBarLL().getLayoutParams().height = getResources().getDimensionPixelOffset(R.dimen.size45dp);
        binding.searchBarPay.getSearchViewRoot().setBackgroundResource(R.drawable.grey_round_rect);
        RelativeLayout.LayoutParams listParams = (RelativeLayout.LayoutParams) binding.llParentList.getLayoutParams();
        listParams.addRule(RelativeLayout.BELOW, binding.searchBarPay.getId());
        // The list gets no top margin, so it sits directly under the search bar's bottom margin.
        listParams.setMargins(top_margin, 0, top_margin, bot_margin);
        binding.llParentList.setLayoutParams(listParams);
        binding.llParentList.setBackgroundResource(R.drawable.round_corner_list);
        // Inner padding keeps rows clear of the rounded list background set just above.
        binding.billPayList.setPadding(getResources().getDimensionPixelOffset(R.dimen.size6dp), getResources().getDimensionPixelOffset(R.dimen.size5dp), getResources().getDimensionPixelOffset(R.dimen.size6dp), getResources().getDimensionPixelOffset(R.dimen.size3dp));
    }

    @Override
    protected void showNoSourceAccountDialog() {
        // In card/loan mode the user is told to contact the bank; otherwise the "NOTAVAILABLE"
        // marker is routed through onAccountIdReceived, which shows the invalid-merchant message.
        if (isCardLoanFlow) showContactBankMessage();
        else onAccountIdReceived("NOTAVAILABLE");
    }

    @Override
    protected void onPayeeResponseLoaded(PayeeSourceAccountResponse payload) {

        // Treated as empty when the payload or its combinations list is null or empty, or when
        // card/loan mode has no source accounts; a non-empty response does nothing here.
        if (payload == null || payload.getPayeeSourceAccountCombinations() == null || (payload.getPayeeSourceAccountCombinations() != null && payload.getPayeeSourceAccountCombinations().isEmpty()) ||
                (isCardLoanFlow && payload.getSourceAccounts() == null)) {
            // Card/loan mode goes to the ERROR_200 dialog, while the default mode shows the empty
            // state with the search bar hidden.
            if (isCardLoanFlow) onPayeeListError("ERROR_200");
            else updateEmptyState(true);
        }
    }

    @Override
    protected void onSearchFocusChanged(boolean hasFocus) {
        // On focus the cursor and its drawable are shown; on losing focus the cursor and cancel
        // view are hidden.
        if (hasFocus) {
            binding.searchBarPay.getSearchBoxEditText().setCursorVisible(true);
            binding.searchBarPay.getSearchBoxEditText().setTextCursorDrawable(R.drawable.edit_text_cursor_drawable);
        } else {
            binding.searchBarPay.getSearchBoxEditText().setCursorVisible(false);
            binding.searchBarPay.getCancelTextView().setVisibility(View.GONE);
        }
        // The overlay is hidden in both cases, so this screen never shows it on focus change.
        binding.overlayLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onSearchTextChanged(CharSequence s) {
        binding.searchBarPay.getSearchOrClearImageView().setImageResource(R.drawable.search_icon);
        // setBounds is needed because setCompoundDrawables uses the drawable's own bounds, and
        // without them the clear icon would be drawn at zero size.
        Drawable clearDrawable = getResources().getDrawable(R.drawable.search_clear);
        clearDrawable.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.size18dp), getResources().getDimensionPixelOffset(R.dimen.size18dp));

        // The cancel view carries no text, only the clear icon, which appears only while the
        // search text is non-empty.
        binding.searchBarPay.getCancelTextView().setText(PaymentConstants.DefaultStrings.EMPTY);
        if (TextUtils.isEmpty(s)) {
            binding.searchBarPay.getCancelTextView().setCompoundDrawables(null, null, null, null);
        } else {
            binding.searchBarPay.getCancelTextView().setCompoundDrawables(null, null, clearDrawable, null);
        }
    }

    @Override
    protected void updateOverlayVisibility(CharSequence s) {
        // The text is ignored and the overlay always stays hidden.
        binding.overlayLayout.setVisibility(View.GONE);
    }

    @Override
    protected String getCancelText() {
        return PaymentConstants.DefaultStrings.EMPTY;
    }

    @Override
    protected void updateEmptyState(boolean isFailure) {
        // A failure hides the search bar. With no payees the error view is hidden, and the empty
        // message shows only in the default mode.
        binding.searchBarPay.setVisibility(isFailure ? View.GONE : View.VISIBLE);
        if (payees == null || payees.isEmpty()) {
            binding.rlPayeelistErrorMessage.setVisibility(View.GONE);
            binding.rlPayeelistEmptyMessage.setVisibility(isCardLoanFlow ? View.GONE : View.VISIBLE);
        } else
            binding.rlPayeelistEmptyMessage.setVisibility(View.GONE);
        // The adapter is rebuilt even on failure, so the add-new row stays on screen.
        rebuildAdapter();
    }

    @Override
    protected void rebuildAdapter() {
        // The screen state is tracked after the inherited rebuild, with a different state name for
        // each mode.
        super.rebuildAdapter();
        if (isCardLoanFlow)
            analytics.trackState("card_bill_loan_payment_landing_state", null);
        else
            analytics.trackState("bill_list_add_new_payee_state", null);
    }

    @Override
    protected void onPayeeListError(String errorCode) {
        // ERROR_200 opens a confirmation dialog whose close button dismisses it and moves to the
        // payBillCardLoans flow; if getDialog returns null, nothing is shown.
        if ("ERROR_200".equals(errorCode)) {
            ConfirmationDialog openDialog = new ConfirmationDialog(getContext(), 1,
                    PaymentUtils.getMapValueOrDefault("PnT_PaymentMenu_100", "Btn_Pmt100_Close", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_VALUE),
                    PaymentUtils.getMapValueOrDefault("PnT_PaymentMenu_100", "Txt_Pmt100_UnableProceedMsg", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_VALUE),
                    PaymentUtils.getMapValueOrDefault("PnT_PaymentMenu_100", "Txt_Pmt100_UnableProceed", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_VALUE),
                    PaymentUtils.getMapValueOrDefault("PnT_PaymentMenu_100", "Txt_PayBills120_setUpSuccessful", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
            if (openDialog.getDialog() != null) {
                openDialog.getDialog().findViewById(R.id.closeButton).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openDialog.getDialog().dismiss();
                        navigator.navigateToFlow("payBillCardLoans");
                    }
                });
                openDialog.getDialog().show();
            }

        } else if (!"resourceNotFound".equals(errorCode)) {
            // Both inline messages are hidden so only the retry dialog reports the failure.
            binding.rlPayeelistEmptyMessage.setVisibility(View.GONE);
            binding.rlPayeelistErrorMessage.setVisibility(View.GONE);
            errorHandler.showDownArrowButtonErrorMessage(
                    getActivity(),
                    PaymentUtils.getMapValueOrDefault("PayBills_120", "Lbl_UBP_UnabletoLoad", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_VALUE),
                    null,
                    PaymentUtils.getMapValueOrDefault("PayBills_120", "Btn_PayBills120_PayeeLoadRetry", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_VALUE),
                    this::retryPayeeLoad, null, null, true);
        }
    }

    @Override
    protected void onPayeeLoadError(ApplicationException exception) {
        // A detached fragment has no activity, so the dialog is skipped then.
        if (getActivity() != null) {
            dialogHelper.showSingleButtonErrorMessage(getActivity(), viewModel.translateKeyDefault("Lbl_PayBills120_Servererror"), null,
                    viewModel.translateKeyDefault("Btn_PayBills120_Servererror_Close"), null, true);
        }
    }

    /**
     * The body is empty and super is not called, so no load-error tracking runs for this screen.
     */
    @Override
    protected void trackLoadError() {
    }

    @Override
    protected void onAccountIdReceived(String accountId) {
        // The marker is matched without regard to case, and any other account id does nothing
        // here.
        if ("NOTAVAILABLE".equalsIgnoreCase(accountId)) {
            errorHandler.showDownArrowButtonErrorMessage(
                    getActivity(),
                    PaymentUtils.getMapValueOrDefault("PayBills_120", "Hdr_PayBills120_InValidMerchant", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_VALUE),
                    PaymentUtils.getMapValueOrDefault("PayBills_120", "Txt_PayBills120_InValidMerchant", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_VALUE),
                    PaymentUtils.getMapValueOrDefault("PayBills_120", "Btn_PayBills120_PayeeLoadRetry", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_VALUE),
                    this::retryMerchantLoad, null, null, true);

        }
    }

    @Override
    protected String getErrorMessage(ApplicationException error) {
        // Returns the exact upper-case constant that onPayeeListError compares with equals, so an
        // error code such as "error_200" still yields "ERROR_200"; other errors, and a null error,
        // go to the inherited handling.
        if (error != null && (error.getCode() != null && "ERROR_200".equalsIgnoreCase(error.getCode()))) {
            return "ERROR_200";
        } else {
            return super.getErrorMessage(error);
        }
    }

    @Override
    protected void navigateToPayeeSelection() {
        // The keyboard is closed before leaving so it does not stay open over the next screen.
        KeyboardListener.forceCloseKeyboard(binding.getRoot());
        // The selection fragment is created with this fragment passed in.
        Fragment fragment = PRPayBillsAdhocBillerSelectionFragment.newInstance(this);
        Bundle b = new Bundle();
        b.putBoolean("isFromPaymentRefreshFlow", isFromPaymentRefreshFlow);
        // The unavailable-payee title and description are resolved here and passed as arguments to
        // the selection screen.
        b.putString("notPayee",
                PaymentUtils.getMapValueOrDefault("PayBills_120", "Lbl_UBP_PayeeUnavailable", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
        b.putString("notPayeeDescription",
                PaymentUtils.getMapValueOrDefault("PayBills_120", "Lbl_UBP_PayeeUnavailableDescription", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
        fragment.setArguments(b);
        // With a pending MFA and no stored profile the prompt is shown instead, and the fragment
        // built above is discarded.
        if (paymentConfig.hasPendingMfa() && !viewModel.hasStoredProfile()) {
            showMobileTokenEnrollPrompt();
        } else {
            navigator.pushFragment(b, fragment, PRPayBillsAdhocBillerSelectionFragment.class, "payBillCardLoans");
        }
    }

    @Override
    protected void onPayeeSelected(String source, Bundle b) {
        // A null bundle is left untouched.
        if (b != null) {
            // A card/loan selection with an empty source clears the account number and adds the
            // bill-detail labels for the current page; any other case stores the source as the
            // displayed account number.
            if (isCardLoanFlow && TextUtils.isEmpty(source)) {
                b.putString("displayPayeeAccountNumber", null);
                b.putString("bill_detail_text", PaymentUtils.getMapValueOrDefault(viewModel.getPageId(), "Lbl_PayBills120_BillDetails", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
                b.putString("bill_reference_number_text", PaymentUtils.getMapValueOrDefault(viewModel.getPageId(), "Lbl_PayBills120_BillRefNumer", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
                b.putString("default_notification_text", PaymentUtils.getMapValueOrDefault(viewModel.getPageId(), "Txt_Default_Notification", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
            } else
                b.putString("displayPayeeAccountNumber", source);
        }
    }
    //</editor-fold>

    // <editor-fold desc="Custom Methods">
    @Override
    public List<CitiRecyclerItem> buildRecyclerItems(List<PayeeSourceAccountResponse.PayeeSourceAccountCombinations> payees) {
        List<CitiRecyclerItem> items = new ArrayList<>();
        // The add-new row always comes first; its icon is the vertical drawable only when the rule
        // is enabled, and 0 otherwise.
        CitiRecyclerItem addNewItemRoundedCorner = new CitiRecyclerAddNewItemRoundedCorner(PaymentUtils.getMapValueOrDefault("PayBills_120", "Lbl_PayBills120_NewPayee", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_VALUE), viewModel.isRuleEnabled() ? R.drawable.bpay_vertical : 0);
        // With a null list the add-new row is the only row, so it gets the rounded-corner
        // background.
        if (payees == null) {
            addNewItemRoundedCorner.setCornerRaduis(R.drawable.addnew_round_corner);
        }
        items.add(addNewItemRoundedCorner);
        // A null list returns just that single row, while an empty list also returns one row but
        // without the rounded corner.
        if (payees == null) {
            return items;
        }
        for (PayeeSourceAccountResponse.PayeeSourceAccountCombinations payee : payees) {
            String headline;
            // Card/loan rows use "biller label + biller id", with a reference line added when an
            // account number exists; e.g. biller id "123" with no account number gives one
            // formatted pair, and with account number "456" gives two pairs joined by the new-line
            // format.
            if (isCardLoanFlow) {
                String biller = PaymentUtils.getMapValueOrDefault("PayBills_120", "Lbl_PayBills120_Billercode", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_VALUE);
                String refNumber = PaymentUtils.getMapValueOrDefault("PayBills_120", "Lbl_PayBills120_BillRefNumer", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_VALUE);

                // A null or empty id or number becomes EMPTY so that String.format never receives
                // null.
                String bill_value = TextUtils.isEmpty(payee.getBillerId()) ? PaymentConstants.DefaultStrings.EMPTY : payee.getBillerId();
                String ref_value = TextUtils.isEmpty(payee.getDisplayPayeeAccountNumber()) ? PaymentConstants.DefaultStrings.EMPTY : payee.getDisplayPayeeAccountNumber();


                if (TextUtils.isEmpty(payee.getDisplayPayeeAccountNumber())) {
                    headline = String.format(getString(R.string.two_str_common), biller, bill_value);
                } else {
                    headline = String.format(getString(R.string.tripleTwoStringNewLine), String.format(getString(R.string.two_str_common), biller, bill_value), String.format(getString(R.string.two_str_common), refNumber, ref_value));
                }

            } else {
                // The default mode shows the raw account number, which may be null.
                headline = payee.getDisplayPayeeAccountNumber();
            }
            // An empty payee name becomes a single space; the payee object is kept on the row for
            // later selection.
            CitiRecyclerItem item = new ObjectRecyclerItem(
                    43,
                    TextUtils.isEmpty(payee.getPayeeName()) ? " " : payee.getPayeeName(),
                    headline,
                    payee.getPayeeNickName(),
                    "",
                    getInitials(payee.getPayeeName()),
                    getPayeeType(),
                    -1,
                    -1, payee);
            items.add(item);
        }
        return items;
    }

    @Override
    protected void trackPayeeSelection(CitiRecyclerDataItem item) {
        // A null item means the add-new row was tapped, and each mode sends its own action name
        // for existing and new billers.
        if (isCardLoanFlow) {
            if (item != null) {
                analytics.trackAction("card_bill_loan_list_item_selected_action", PaymentAnalytics.getSharedInstance().cardBillLoanEvents("card_bill_loan_list_item_selected_action", "Existing Biller"));
            } else {
                analytics.trackAction("card_bill_loan_list_adhoc_item_selected_action", PaymentAnalytics.getSharedInstance().cardBillLoanEvents("card_bill_loan_list_adhoc_item_selected_action", "New BPAY Biller"));
            }
        } else {
            if (item != null) {
                // For the default mode the existing-payee event is named from the prefix plus the
                // row's headline, which is the displayed account number.
                analytics.trackAction("bill_list_selected_item_action", PaymentAnalytics.getSharedInstance().subServiceEvents(PaymentAnalytics.existingPayeePrefix + item.getHeadline()));
            } else {
                analytics.trackEvent("bill_list_selected_add_new_payee_action");
            }
        }
    }

    /**
     * The retry button of the unable-to-load dialog reloads through onRefresh.
     */
    private void retryPayeeLoad() {
        this.onRefresh();
    }

    /**
     * The invalid-merchant retry also reloads through onRefresh.
     */
    private void retryMerchantLoad() {
        this.onRefresh();
    }

    /**
     * The header's right icon goes to the pay menu and then to the payBillCardLoans flow, in that
     * order.
     */
    private void onRightIconClicked(View view) {
        navigator.navigateToPayMenu();
        navigator.navigateToFlow("payBillCardLoans");
    }

    @Override
    protected void navigateToEnterAmount(Bundle b) {
        // The bundle must not be null, and the "NOTAVAILABLE" marker under the AVAILABLE key stops
        // navigation with no message.
        if ("NOTAVAILABLE".equalsIgnoreCase(b.getString("AVAILABLE")))
            return;
        // The flag is added to the same bundle that is passed both to the navigator and to the new
        // fragment.
        b.putBoolean("isFromPaymentRefreshFlow", isFromPaymentRefreshFlow);
        navigator.pushFragment(b, PRPayBillsEnterAmountFragment.newInstance(b), PRPayBillsEnterAmountFragment.class, "payBillCardLoans");
    }

    @Override
    protected void setStatusBarColorWhenEnter() {
        // Returns early while detached, because getResources needs an attached fragment.
        if (getActivity() == null || !isAdded()) return;
        CitiStatusBarUtil.setStatusBarColor(getActivity(), getResources().getColor(R.color.refresh_bg_color), false);
    }

    @Override
    protected void setStatusBarColorWhenExit() {
        if (getActivity() == null || !isAdded()) return;
        // The same colour is set on exit as on entry, so the status bar keeps the refresh
        // background.
        CitiStatusBarUtil.setStatusBarColor(getActivity(), getResources().getColor(R.color.refresh_bg_color), false);
    }

    public static PRPayBillsListFragment newInstance() {
        // No arguments are set, so isFromPaymentRefreshFlow stays false unless the caller adds
        // them.
        PRPayBillsListFragment fragment = new PRPayBillsListFragment();
        return fragment;
    }

    private void showContactBankMessage() {
        // RecipientDetails here only carries content strings into the dialog; each getter below
        // returns the string its setter was given.
        RecipientDetails recipientDetails = new RecipientDetails();
        recipientDetails.setRecipientName(PaymentUtils.getMapValueOrDefault("PayBills_120", "Link_PayBills_LocalCitiPhone", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
        recipientDetails.setRecipientEmail(PaymentUtils.getMapValueOrDefault("PayBills_120", "Txt_BankLocalPhoneNumber", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
        recipientDetails.setRecipientPhone(PaymentUtils.getMapValueOrDefault("PayBills_120", "Txt_PayBills_PhoneNumber", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
        recipientDetails.setPurposeCode(PaymentUtils.getMapValueOrDefault("PayBills_120", "Err_PayBills_NoEligibleSOF", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
        recipientDetails.setPayeeCity(PaymentUtils.getMapValueOrDefault("PayBills_120", "Text_PayBills_NoEligibleSOF", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
        recipientDetails.setPayeeType(PaymentUtils.getMapValueOrDefault("PayBills_120", "Txt_PayBills_TxnUnsuccessfulA", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
        recipientDetails.setPayeeStatus(PaymentUtils.getMapValueOrDefault("PayBills_120", "Txt_PayBills_TxnUnsuccessfulB", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
        recipientDetails.setPayeeCategory(PaymentUtils.getMapValueOrDefault("PayBills_120", "Txt_PayBills_TxnUnsuccessfulC", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
        recipientDetails.setPayeeCountry(PaymentUtils.getMapValueOrDefault("PayBills_120", "Btn_PayBills_Close", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_VALUE));
        String phone = recipientDetails.getRecipientPhone();
        String name = recipientDetails.getRecipientName();
        // Six strings are merged into one body, with the name and phone embedded so spans can be
        // placed on them.
        String payeeBody = String.format(getString(R.string.tripleDescNewLineFormat),
                recipientDetails.getPayeeCity(),
                recipientDetails.getPayeeType(),
                name,
                recipientDetails.getPayeeStatus(),
                phone,
                recipientDetails.getPayeeCategory());

        // Spans are attached to a builder over the formatted body, and the builder becomes the
        // dialog message.
        SpannableStringBuilder message = new SpannableStringBuilder(payeeBody);
        ClickableSpan clickname = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Dials the phone string prefixed with "tel:+".
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:+" + phone)));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                // Drawn without underline, in the dark text colour and the regular font.
                ds.setColor(ContextCompat.getColor(PRPayBillsListFragment.this.getContext(), R.color.refresh_dark_text_color));
                ds.setTypeface(ResourcesCompat.getFont(PRPayBillsListFragment.this.getContext(), R.font.citiinterstateregular));

            }
        };
        ClickableSpan clickphn = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Dials the string stored through setRecipientEmail, prefixed with "tel:+".
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:+" + recipientDetails.getRecipientEmail())));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                // Drawn without underline, in the blue colour and the same font, so this span
                // looks like a link.
                ds.setColor(ContextCompat.getColor(PRPayBillsListFragment.this.getContext(), R.color.citiBlue));
                ds.setTypeface(ResourcesCompat.getFont(PRPayBillsListFragment.this.getContext(), R.font.citiinterstateregular));

            }
        };
        if (!TextUtils.isEmpty(name)) {
            // indexOf finds the first occurrence, so the span covers the first place the name
            // appears in the body; this span is placed on the name text.
            int start = payeeBody.indexOf(name);
            message.setSpan(clickphn, start, name.length() + start, Spannable.SPAN_INCLUSIVE_EXCLUSIVE); // to apply clickable span
        }
        if (!TextUtils.isEmpty(phone)) {
            // The other span goes on the first occurrence of the phone text, and both are skipped
            // when their text is empty.
            message.setSpan(clickname, payeeBody.indexOf(phone), payeeBody.indexOf(phone) + phone.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // The purpose-code string becomes the title and the payee-country string becomes the close
        // button; false is passed as the last flag.
        dialogHelper.showSpannedErrorMessage(getActivity(), recipientDetails.getPurposeCode(), message, PaymentConstants.DefaultStrings.EMPTY, recipientDetails.getPayeeCountry(), null, null, null, false);
    }

    protected void showMobileTokenEnrollPrompt() {

        // The defaults come from the PayBills_120 page content.
        String headline = PaymentUtils.getMapValueOrDefault("PayBills_120", "Hdr_CitiMobileToken_NotEnrolled_PSD2_100", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_VALUE);
        String desc = PaymentUtils.getMapValueOrDefault("PayBills_120", "Txt_CitiMobileToken_NotEnrolled_PSD2_100_Desc1", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_VALUE);
        String leftText = PaymentUtils.getMapValueOrDefault("PayBills_120", "Lbl_cancel", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_VALUE);
        String rightText = PaymentUtils.getMapValueOrDefault("PayBills_120", "Lbl_proceed", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_VALUE);

        // When a profile is available, each string is replaced from extraContent, and a missing
        // key keeps the default read just above.
        if (viewModel.isProfileAvailable()) {
            headline = PaymentUtils.getMapValueOrDefault("CitiMobileToken_NotEnrolled_100", "Txt_P2P_MobileTokenRequiredHdr", viewModel.extraContent, headline);
            desc = PaymentUtils.getMapValueOrDefault("CitiMobileToken_NotEnrolled_100", "Txt_P2P_MobileTokenRequiredContent", viewModel.extraContent, desc);
            leftText = PaymentUtils.getMapValueOrDefault("CitiMobileToken_NotEnrolled_100", "Lbl_P2P_MobileTokenRequiredCancel", viewModel.extraContent, leftText);
            rightText = PaymentUtils.getMapValueOrDefault("CitiMobileToken_NotEnrolled_100", "Lbl_P2P_MobileTokenRequiredProceed", viewModel.extraContent, rightText);
        }

        // The right button runs the proceed action below, and the left button cancels with no
        // action.
        errorHandler.showDownArrowButtonErrorMessage(
                getActivity(),
                headline, desc, rightText,
                new Runnable() {

                    @Override
                    public void run() {
                        // opens the mobile token management flow for a user who is not enrolled
                        BusEvent event = new BusEvent("manage_mobile_token", 280);
                        Map<String, String> map = new HashMap<>();
                        // The event carries a single parameter marking the user as not enrolled.
                        map.put("isObnezaEnrolled", "N");
                        event.setParams(map);
                        // The event is posted on the shared EventBus instance; this fragment does
                        // nothing more after posting.
                        EventBus.getInstance().post(event);
                    }


                },
                leftText, null, true);
    }

    // </editor-fold>

}
