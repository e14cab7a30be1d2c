/*
 * Shows the user's eligible cards and other-bank cards as payment sources, and sends a chosen card
 * on to an amount-entry screen. onCreateView reads the arguments and the loan-mode flag. initViews
 * then sets a shimmer placeholder and asks the view model to fetch source accounts. Observers turn
 * the result into recycler rows through buildListItems and buildDueInfo, or into the empty or
 * error panel. Tapping an own card opens a bottom sheet, while an external card first waits for
 * payee details; both paths end in navigateToEnterAmount. Loan mode changes row styles, analytics
 * and error handling, and onRefresh rebuilds everything from the placeholder state.
 */
package com.renvetro.mobile.payment.pay.dradelin.view;

import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiToolTipBtnClickListener;
import app.payment.qr.PaymentUtils;
import app.payment.qr.PaymentAnalytics;
import app.payment.qr.ErrorDialogHandler;

import app.payments.viewmodel.DradeLinContactsViewModel;

import app.analytics2.AnalyticsTracker;
import app.logging2.Logger2;
import events.BusEvent;
import events.EventBus;
import common.SchedulerProvider;
import app.payment.di2.RefreshCallback;
import constants.PaymentConstants.AccountCurrencyStrings;
import constants.PaymentConstants.DefaultStrings;
import navigation2.DashboardView;
import ui.callback.ActionCallback;
import ui.callback.OnRetryListener;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiViewHolder;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerAddNewItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerSectionItem;
import com.renvetro.mobile.framework.ui.views.shimmer.ShimmerAdapter;
import com.renvetro.mobile.payment.PaymentBaseFragment;
import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.payment.data.AccountData;
import com.renvetro.mobile.payment.databinding.FragmentDradelinBinding;
import com.renvetro.mobile.payment.pay.data.model.RecipientDetails;
import com.renvetro.mobile.payment.pay.paybills.data.request.PaymentConfirmationResponse;
import com.renvetro.mobile.payment.pay.dradelin.data.model.CardRecyclerItem;
import com.renvetro.mobile.payment.pay.dradelin.data.model.CardSourceAccountResponse;
import com.renvetro.mobile.payment.pay.dradelin.data.model.PayCardBottomSheetItem;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.model.payment.LoanBannerUpdateData;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import com.ralvirio.mobile.domain_common.common.utils.DateUtils;
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONObject;

/**
 * Fragment for the Pay with Cards feature.
 * Displays eligible credit cards as source accounts, allows bill payment
 * initiation, adhoc card payment, and loan banner interactions.
 */
public class DradeLinFragment extends PaymentBaseFragment<DradeLinContactsViewModel, FragmentDradelinBinding> implements RefreshCallback, OnRetryListener {

    /**
     * Tag passed to both pushFragment calls on this screen: the one that opens the adhoc card
     * screen and the one that opens the amount-entry screen.
     */
    private static final String PAGE_NAME = "payBillCardLoans";

    // UI
    private FragmentDradelinBinding binding;
    /**
     * Replaced rather than updated. setAdapterWithItems builds a new instance on each load, and
     * onRefresh swaps in an empty one. navigateToEnterAmount and updateAdapter work on whichever
     * instance is current.
     */
    private CitiRecyclerAdaptor adaptor;
    /**
     * Assigned each time showBottomSheet opens a sheet. handleLoanBannerUpdate later writes banner
     * content to this field, so it always targets the most recently opened sheet.
     */
    private PayCardBottomSheet bottomSheet;

    // ViewModel
    private DradeLinContactsViewModel viewModel;
    /**
     * getViewModel is the only place viewModel is assigned. Every use of viewModel in onCreate,
     * onCreateView and the later callbacks relies on getViewModel having run first.
     */
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    // Dialog
    @Inject
    ErrorDialogHandler dialogHelper;

    // Navigation
    @Inject
    DashboardView navigator;
    /**
     * Captured from getArguments in onCreateView and passed to the adhoc screen and to
     * createPayeeBundle. It is null if the fragment was created with null arguments.
     */
    private Bundle navigationArgs;

    // Analytics
    @Inject
    AnalyticsTracker tracker;
    /**
     * Set from viewModel.shouldShowEppBanner() in onActivityCreated, not from the accessibility
     * manager. It gates the banner subscription in trackPayToCard and is passed to the bottom
     * sheet factory.
     */
    boolean accessibilityEnabled = false;

    // State
    private boolean isLoanMode;
    /**
     * Read from the isFromPaymentRefreshFlow argument and written back into the payee bundle, so
     * the amount screen receives the same flag. It stays false when there are no arguments.
     */
    private boolean isFromRefreshFlow;
    /**
     * Reassigned in buildListItems to the card-details list of the latest response, which may be
     * null, and cleared in onRefresh. The null check in onRefresh guards that case.
     */
    List<CardSourceAccountResponse.CardDetails> sourceAccounts = new ArrayList<>();
    /**
     * Last non-null response. It is kept because the payee-details observer receives no response
     * of its own but still needs one to build the account list.
     */
    private CardSourceAccountResponse sourceResponse;
    /**
     * Filled from recurringState only when the emitted value is non-null. showContactDialog
     * returns without showing anything while this is still null.
     */
    private RecipientDetails contactInfo;
    /**
     * Set only when an external card is tapped. The getPayeeDetailsLoaded observer in initViews
     * reads it later, once payee details arrive.
     */
    SourceSelection selectedSource;
    /**
     * The external-card row whose loading spinner was switched on. navigateToEnterAmount and the
     * error dialog's confirm action switch it off again. Tapping an own card does not set it.
     */
    CitiRecyclerDataItem selectedItem;
    /**
     * Overwritten for every card inside the buildListItems loop, so its value matters only during
     * that loop.
     */
    private String maskedCardName;
    /**
     * Time of the last accepted tap, in SystemClock.elapsedRealtime milliseconds. Starting at 0
     * lets the first tap through.
     */
    private long lastClickTime = 0;

    // region ViewModel Observation
    private void observeViewModel() {
        viewModel.contentLoaded.observe(this, this::onEmptyStateChanged);
        // Success and failure of fetchSourceAccounts arrive on two separate LiveData streams. A
        // null response or any error still produces a footer-only list. A response without an
        // eligibility part leaves the current adapter, for example the shimmer, in place.
        viewModel.getSourceAccounts().observe(this, this::onSourceAccountsLoaded);
        viewModel.getLoadError().observe(this, this::onSourceAccountsError);
    }

    private void observeConfirmation() {
        viewModel.getPaymentConfirmation().observe(this, DradeLinFragment::onPaymentConfirmed);
    }

    /**
     * Rewrites the empty-panel title and message from the content map each time contentLoaded
     * emits. The emitted Boolean does not decide whether the panel is visible.
     */
    private void onEmptyStateChanged(Boolean visible) {
        showEmptyState();
    }

    private void onSourceAccountsLoaded(CardSourceAccountResponse response) {
        // A non-null response is stored in sourceResponse before the list is built. The bottom
        // sheet and the payee-details path both read that field later.
        if (response != null) {
            binding.rlErrorMessage.setVisibility(View.GONE);
            sourceResponse = response;

            if (response.getEligibilityResponse() != null) {
                List<CitiRecyclerItem> items = buildListItems(sourceResponse);
                setAdapterWithItems(items);

                // The list can only be empty when there are no own cards, buildFooterItems
                // returned nothing because external cards are hidden, and no external cards were
                // added. Only then is the empty panel shown.
                if (items.isEmpty()) {
                    binding.rlEmptyList.setVisibility(View.VISIBLE);
                    binding.rlErrorMessage.setVisibility(View.GONE);
                }
            }
        } else {
            // A null response still shows the other-bank header and add-card row, unless they are
            // hidden, and records an "Unable To Load" analytics event.
            setAdapterWithItems(buildFooterItems());
            tracker.trackLinkWithData("pay", PaymentAnalytics.getSharedInstance()
                    .customErrorDefaultEvents(3, "Unable To Load"));
        }
    }

    /**
     * Maps a load failure to one of three outcomes: the empty panel, the contact dialog in loan
     * mode, or the error panel with its retry link. The adapter is set first because
     * setAdapterWithItems hides the error panel; setting the panels afterwards keeps the chosen
     * panel visible.
     */
    private void onSourceAccountsError(ApplicationException error) {
        setAdapterWithItems(buildFooterItems());
        // getErrorMessage is called even when error is null. The null branch below never reads
        // errorCode.
        String errorCode = getErrorMessage(error);

        if (error == null) {
            binding.rlEmptyList.setVisibility(View.VISIBLE);
            binding.rlErrorMessage.setVisibility(View.GONE);
        } else if (errorCode.equals("resourceNotFound")) {
            binding.rlEmptyList.setVisibility(View.VISIBLE);
            binding.rlErrorMessage.setVisibility(View.GONE);
        } else if (isLoanMode && errorCode.equals("ERROR_200")) {
            showContactDialog();
        } else {
            binding.rlEmptyList.setVisibility(View.GONE);
            binding.rlErrorMessage.setVisibility(View.VISIBLE);
            tracker.trackLinkWithData("pay", PaymentAnalytics.getSharedInstance()
                    .customErrorDefaultEvents(3, "Unable To Load"));
        }
    }

    private static void onPaymentConfirmed(PaymentConfirmationResponse response) {
        // No additional action needed
    }
    // endregion

    // region Action Callbacks
    private void onItemClicked(CitiViewHolder holder, View view, int position, CitiRecyclerDataItem item) {
        // Drops taps within 1000 ms of the last accepted tap. For example, with taps at 5000 and
        // 5600 ms, the second gives 600 < 1000 and returns; a third at 6100 gives 1100 and passes.
        // Rejected taps do not update lastClickTime, so the window is measured from the last
        // accepted tap.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) return;
        lastClickTime = SystemClock.elapsedRealtime();

        // Only card rows react here. The add-card row and the tooltip have their own listeners on
        // the adaptor.
        if (item instanceof CardRecyclerItem) {
            if (isLoanMode) {
                String label = item.getHeadline();
                tracker.trackStateWithData("card_bill_loan_list_item_selected_action",
                        PaymentAnalytics.getSharedInstance().cardBillLoanEvents("card_bill_loan_list_item_selected_action", label));
            } else {
                tracker.trackStateWithData("pay", PaymentAnalytics.getSharedInstance()
                        .payeeAccountClickEvents(3));
            }

            CardRecyclerItem cardItem = (CardRecyclerItem) item;
            // An own card opens the bottom sheet at once. The five-argument constructor leaves
            // sourceLabel null for these selections.
            if (cardItem.getObject() instanceof CardSourceAccountResponse.CardDetails) {
                CardSourceAccountResponse.CardDetails card =
                        (CardSourceAccountResponse.CardDetails) cardItem.getObject();
                SourceSelection source = new SourceSelection(
                        card.getDisplayAccountNumber(), card.getCurrencyCode(),
                        card.getAccountId(), card.getProductName(),
                        card.getProductName());
                showBottomSheet(sourceResponse, source, card);

            } else if (cardItem.getObject() instanceof CardSourceAccountResponse.ExternalBankCardDetails) {
                tracker.trackStateWithData("pay", PaymentAnalytics.getSharedInstance()
                        .payeeAccountClickEvents(15));
                selectedItem = item;
                item.setLoading(true);
                // Redraws just this row so the spinner appears. Change animations are turned off
                // in setupRecyclerView, so the row does not cross-fade.
                adaptor.notifyItemChanged(position);

                CardSourceAccountResponse.ExternalBankCardDetails extCard =
                        (CardSourceAccountResponse.ExternalBankCardDetails) cardItem.getObject();
                selectedSource = new SourceSelection(
                        extCard.getAccountNumber(), extCard.getCurrencyCode(),
                        extCard.getPayeeId(), extCard.getPayeeName(),
                        extCard.getPayeeNickName(), extCard.getBankName());
                viewModel.fetchPayeeDetails(extCard.getPayeeId());
            }
        }
    }

    /**
     * Opens the adhoc card screen and passes this fragment into its factory. PAGE_NAME is the tag,
     * as on the amount-entry path.
     */
    private void onAddCardClicked(View view, int position) {
        tracker.trackStateWithData("pay", PaymentAnalytics.getSharedInstance()
                .newPayeeClickEvents(3));
        navigator.pushFragment(
                navigationArgs,
                DradeLinAdhocFragment.newInstance(this),
                DradeLinAdhocFragment.class,
                PAGE_NAME);
    }

    private void onOtherBankInfoClicked(View view, int position, CitiRecyclerItem item) {
        // The tooltip sheet opens only when the tooltip flag is on. This matches buildFooterItems,
        // which adds the icon header only in that case. All three texts come from the content map,
        // with an empty default.
        if (viewModel.shouldShowPayToCitiCardToolTip()) {
            PaymentUtils.showQuestionBottomSheet(
                    requireContext(),
                    PaymentUtils.getMapValueOrDefault("PayCard_Contacts_140", "Hdr_PayCard_OthBankCardsToolTipHdr", viewModel.content, DefaultStrings.EMPTY),
                    PaymentUtils.getMapValueOrDefault("PayCard_Contacts_140", "Txt_PayCard_OthBankCardsToolTipContent", viewModel.content, DefaultStrings.EMPTY),
                    -1,
                    PaymentUtils.getMapValueOrDefault("PayCard_Contacts_140", "Btn_PayCard_OthBankCardsToolTipClose", viewModel.content, DefaultStrings.EMPTY),
                    null, null, null);
        }
    }

    /**
     * The retry link runs a full onRefresh: it clears the list, shows the shimmer and fetches
     * again.
     */
    private void onRetryClick(View v) {
        onRefresh();
    }

    /**
     * Null emissions are ignored, so a later null does not erase contact details already received.
     */
    private void setContactInfo(RecipientDetails info) {
        if (info != null) {
            contactInfo = info;
        }
    }

    /**
     * setEnabledState receives true only when loading is non-null and true. Nothing happens when
     * getCallback returns null.
     */
    private void setLoadingState(Boolean loading) {
        if (getCallback() != null) {
            getCallback().setEnabledState(loading != null && loading);
        }
    }
    // endregion

    // region Navigation
    /**
     * Creates a new instance of DradeLinFragment with arguments.
     */
    public static DradeLinFragment newInstance(Bundle args) {
        DradeLinFragment fragment = new DradeLinFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each call creates an instance through the injected factory and stores it in viewModel. The
     * stored instance is the one every other method uses.
     */
    @Override
    protected CommonBaseViewModel getViewModel() {
        return viewModel = viewModelFactory.create(DradeLinContactsViewModel.class);
    }

    /**
     * Shared exit point for every selection. It clears the spinner, builds the account list and
     * payee bundle, then either pushes the amount screen or reports that there is no source
     * account. billType is 3 on the bottom-sheet paths and 15 on the external-card path.
     */
    private void navigateToEnterAmount(CardSourceAccountResponse response,
                                        SourceSelection source,
                                        double amount,
                                        int billType) {
        // Turns off the spinner started by an external-card tap, before either leaving the screen
        // or showing the error. The row position is looked up in the current adaptor's filtered
        // list.
        if (selectedItem != null) {
            selectedItem.setLoading(false);
            adaptor.notifyItemChanged(adaptor.getFilteredList().indexOf(selectedItem));
        }

        ArrayList<AccountData> accountList = viewModel.buildAccountList(response, source, billType);
        Bundle payeeBundle = viewModel.createPayeeBundle(
                accountList, source, amount, billType, navigationArgs, false);

        // A null bundle from createPayeeBundle means no usable source account. Loan mode shows the
        // contact dialog; otherwise an error with an action is shown, and only while an activity
        // is attached.
        if (payeeBundle != null) {
            // Forwards the refresh-flow flag so the amount screen receives it in its bundle.
            payeeBundle.putBoolean("isFromPaymentRefreshFlow", isFromRefreshFlow);
            navigator.pushFragment(
                    payeeBundle,
                    DradeLinEnterAmountFragment.newInstanceWithRefreshListener(payeeBundle, this),
                    DradeLinEnterAmountFragment.class,
                    PAGE_NAME);
        } else if (getActivity() != null) {
            if (isLoanMode) {
                showContactDialog();
            } else {
                PaymentUtils.showSslErrorWithAction(
                        getActivity(),
                        PaymentUtils.getMapValueOrDefault(
                                "PayCard_Contacts_140",
                                "Lbl_NoSourceAccnt",
                                viewModel.content,
                                DefaultStrings.EMPTY),
                        new ActionCallback() {
                            @Override
                            public void onCancel() { /* no-op */ }

                            @Override
                            public void onConfirm() {
                                if (getActivity() != null && isAdded()) {
                                    updateAdapter();
                                    if (selectedItem != null) {
                                        selectedItem.setLoading(false);
                                    }
                                }
                            }
                        });
            }
        }
    }
    // endregion

    // region item building
    private List<CitiRecyclerItem> buildFooterItems() {
        // Builds the other-bank section: a header, with a tooltip icon when the tooltip flag is
        // on, and an add-new-card row. The list is empty when external cards are hidden.
        // buildListItems places it after own cards and before external cards.
        List<CitiRecyclerItem> items = new ArrayList<>();

        if (!viewModel.shouldHideExternalBankCards()) {
            if (viewModel.shouldShowPayToCitiCardToolTip()) {
                items.add(new CitiRecyclerSectionItem(59,
                        PaymentUtils.getMapValueOrDefault("PayCard_Contacts_140", "Lbl_PayCard_OthBankCards", viewModel.content, DefaultStrings.EMPTY),
                        PaymentUtils.getMapValueOrDefault("PayCard_Contacts_140", "Txt_PayCard_OthBankCardsText", viewModel.content, DefaultStrings.EMPTY),
                        AppResources.drawable.tooltip_icon));
            } else {
                // Without the tooltip flag the header carries only its title, so there is no
                // tooltip to tap.
                items.add(new CitiRecyclerSectionItem(
                        PaymentUtils.getMapValueOrDefault("PayCard_Contacts_140", "Lbl_PayCard_OthBankCards", viewModel.content, DefaultStrings.EMPTY)));
            }
            items.add(new CitiRecyclerAddNewItem(
                    PaymentUtils.getMapValueOrDefault("PayCard_Contacts_140", "Lbl_PayCard_NewCard", viewModel.content, DefaultStrings.EMPTY)));
        }

        return items;
    }

    private List<CitiRecyclerItem> buildListItems(CardSourceAccountResponse response) {
        // Builds the rows in a fixed order: one per own card, then the footer section, then one
        // per external card. It also points sourceAccounts at the response's card list.
        List<CitiRecyclerItem> items = new ArrayList<>();

        List<CardSourceAccountResponse.CardDetails> activeCards = response.getEligibilityResponse().getCardDetails();
        sourceAccounts = activeCards;

        if (activeCards != null) {
            for (CardSourceAccountResponse.CardDetails card : activeCards) {
                String maskSymbol = viewModel.content.get("PayCard_Contacts_140")
                        .get("Txt_MaskedSymbol");
                String overdueLabel = PaymentUtils.getMapValueOrDefault(
                        "PayCard_Contacts_140", "Lbl_PayCard_overdueBlocked",
                        viewModel.content, DefaultStrings.EMPTY);
                String dueNowLabel = PaymentUtils.getMapValueOrDefault("PayCard_Contacts_140", "Lbl_PayCard_dueImmediately", viewModel.content, DefaultStrings.EMPTY);

                // maskedCardName gets the view model's value for this account id, with the product
                // name as the fallback argument. This value is the first part of the card-name
                // format.
                maskedCardName = viewModel.getAccountIdOrDefault(card.getAccountId(), card.getProductName());
                String branchValue = viewModel.getAccountBranch(card.getAccountId());
                int cardImage = viewModel.getCardImageResource(card.getAccountId(), getActivity());
                // The branch value is parsed as the card's current balance. When the branch value
                // is empty, -1 is passed instead, and buildDueInfo treats a negative balance as no
                // current balance.
                double balanceNumeric = Double.parseDouble(
                        CMUtils.formatAmountValueDashboard(branchValue));
                // A card in the source currency is shown in the display currency. The same swap
                // chooses which currency's maximum amount limits the formatting.
                DueInfo dueInfo = buildDueInfo(
                        card.getPaymentDueDate(),
                        TextUtils.isEmpty(branchValue) ? -1 : balanceNumeric,
                        card.getLastStatementBalance(),
                        TextUtils.equals(card.getCurrencyCode(), AccountCurrencyStrings.SOURCE_CURRENCY)
                                ? AccountCurrencyStrings.DISPLAY_CURRENCY
                                : card.getCurrencyCode(),
                        viewModel.getMaxAmountForType(
                                3, false,
                                TextUtils.equals(card.getCurrencyCode(), AccountCurrencyStrings.SOURCE_CURRENCY)
                                        ? AccountCurrencyStrings.DISPLAY_CURRENCY
                                        : card.getCurrencyCode()),
                        card.getMinimumDueAmount(), card.getOutstandingBalance());

                // Loan mode uses item type 52, with the card image as the second argument. The
                // third line is the not-available text when there is no due date, or otherwise the
                // detail and the date joined by a space.
                if (isLoanMode) {
                    // Loan card UI
                    String dueDate = TextUtils.isEmpty(dueInfo.getDueDate())
                            ? DefaultStrings.NOT_AVAILABLE
                            : dueInfo.getDueDate();

                    boolean blocked = viewModel.isBlockedCode(card.getHighestBlockCode());

                    // Blocked cards also receive the overdue label as a final argument. Apart from
                    // that, the two loan-mode rows are built the same way.
                    if (blocked) {
                        items.add(new CardRecyclerItem(52,
                                cardImage,
                                String.format(getString(AppResources.string.card_list_item_card_name),
                                        CMUtils.getSpannedString(maskedCardName),
                                        PaymentUtils.maskIfEmpty(maskSymbol),
                                        card.getDisplayAccountNumber()),
                                dueInfo.getLabel() + " " + String.format(getString(AppResources.string.acc_amount),
                                        TextUtils.equals(card.getCurrencyCode(), AccountCurrencyStrings.SOURCE_CURRENCY)
                                                ? AccountCurrencyStrings.DISPLAY_CURRENCY
                                                : card.getCurrencyCode(),
                                        dueInfo.getAmount()),
                                TextUtils.isEmpty(dueInfo.getDueDate())
                                        ? DefaultStrings.NOT_AVAILABLE
                                        : String.format(getString(AppResources.string.three_str_formate_commmon),
                                                dueInfo.getDetail(), " ", dueDate),
                                card, overdueLabel));
                    } else {
                        items.add(new CardRecyclerItem(52,
                                cardImage,
                                String.format(getString(AppResources.string.card_list_item_card_name),
                                        CMUtils.getSpannedString(maskedCardName),
                                        PaymentUtils.maskIfEmpty(maskSymbol),
                                        card.getDisplayAccountNumber()),
                                dueInfo.getLabel() + " " + String.format(getString(AppResources.string.acc_amount),
                                        TextUtils.equals(card.getCurrencyCode(), AccountCurrencyStrings.SOURCE_CURRENCY)
                                                ? AccountCurrencyStrings.DISPLAY_CURRENCY
                                                : card.getCurrencyCode(),
                                        dueInfo.getAmount()),
                                TextUtils.isEmpty(dueInfo.getDueDate())
                                        ? DefaultStrings.NOT_AVAILABLE
                                        : String.format(getString(AppResources.string.three_str_formate_commmon),
                                                dueInfo.getDetail(), " ", dueDate),
                                card));
                    }
                } else {
                    // Standard card UI
                    boolean blocked = viewModel.isBlockedCode(card.getHighestBlockCode());

                    // Standard mode uses item type 13. Blocked cards show the due-now label where
                    // unblocked cards show the due date, and they also receive the overdue label.
                    if (blocked) {
                        items.add(new CardRecyclerItem(13,
                                String.format(getString(AppResources.string.card_list_item_card_name),
                                        maskedCardName,
                                        PaymentUtils.maskIfEmpty(maskSymbol),
                                        card.getDisplayAccountNumber()),
                                dueInfo.getLabel(),
                                dueInfo.getDetail(),
                                String.format(getString(AppResources.string.acc_amount),
                                        TextUtils.equals(card.getCurrencyCode(), AccountCurrencyStrings.SOURCE_CURRENCY)
                                                ? AccountCurrencyStrings.DISPLAY_CURRENCY
                                                : card.getCurrencyCode(),
                                        dueInfo.getAmount()),
                                dueNowLabel,
                                cardImage, card, overdueLabel));
                    } else {
                        // The spoken description is built only while the system accessibility
                        // manager is enabled. Otherwise a single space is passed as the
                        // description.
                        String accessibilityDesc = mAccessibilityManager.isEnabled()
                                ? buildAccessibilityLabel(
                                        CMUtils.getSpannedString(maskedCardName),
                                        card.getDisplayAccountNumber(),
                                        dueInfo.getLabel(),
                                        String.format(getString(AppResources.string.acc_amount),
                                                TextUtils.equals(card.getCurrencyCode(), AccountCurrencyStrings.SOURCE_CURRENCY)
                                                        ? AccountCurrencyStrings.DISPLAY_CURRENCY
                                                        : card.getCurrencyCode(),
                                                dueInfo.getAmount()),
                                        dueInfo.getDetail(), dueInfo.getDueDate())
                                : " ";

                        items.add(new CardRecyclerItem(accessibilityDesc,
                                13,
                                String.format(getString(AppResources.string.card_list_item_card_name),
                                        maskedCardName,
                                        PaymentUtils.maskIfEmpty(maskSymbol),
                                        card.getDisplayAccountNumber()),
                                dueInfo.getLabel(),
                                dueInfo.getDetail(),
                                String.format(getString(AppResources.string.acc_amount),
                                        TextUtils.equals(card.getCurrencyCode(), AccountCurrencyStrings.SOURCE_CURRENCY)
                                                ? AccountCurrencyStrings.DISPLAY_CURRENCY
                                                : card.getCurrencyCode(),
                                        dueInfo.getAmount()),
                                dueInfo.getDueDate(),
                                cardImage, card));
                    }
                }
            }
        }

        // External cards are appended after the footer, so they appear under the other-bank header
        // and the add-card row.
        List<CardSourceAccountResponse.ExternalBankCardDetails> externalCards =
                response.getEligibilityResponse().getExternalBankCardDetails();
        items.addAll(buildFooterItems());

        if (externalCards != null && !externalCards.isEmpty()) {
            for (CardSourceAccountResponse.ExternalBankCardDetails ext : externalCards) {
                // Each external card shows its nickname, the account number in groups and the bank
                // name. The remaining fields get null and -1, and the external-card object is the
                // payload that onItemClicked checks.
                items.add(new CardRecyclerItem(8,
                        ext.getPayeeNickName(),
                        PaymentUtils.formatCardNumberGroups(ext.getAccountNumber()),
                        ext.getBankName(), null, -1, -1, ext));
            }
        }

        return items;
    }

    /**
     * Formats due date, balance, and minimum due info into a displayable DueInfo object.
     */
    protected DueInfo buildDueInfo(String paymentDueDate, double currentBalance,
                                   double lastStatementBalance, String currencyCode,
                                   int maxAmount, double minimumDueAmount,
                                   double outstandingBalance) {
        // Picks one of three displays. Examples: current 200 and statement 500 give 0<200<500, so
        // the remainder label with amount 200. Current -1 or exactly 500 with statement 500 gives
        // the statement label with amount 500. Current 600 with statement 500, or any statement of
        // 0, gives the current-balance label with the outstanding balance.
        DueInfo dueInfo = new DueInfo();
        String formattedDueDate;

        // Due dates arrive as yyyy-MM-dd. They are shown as dd MMM yyyy in US English: a two-digit
        // day, a three-letter month and a four-digit year.
        if (!TextUtils.isEmpty(paymentDueDate)) {
            DateUtils dateUtils = new DateUtils();
            Date parsedDate = dateUtils.getDateFromString(paymentDueDate, "yyyy-MM-dd", Locale.getDefault());
            formattedDueDate = dateUtils.getFormattedDate("dd MMM yyyy", Locale.US, parsedDate);
        } else {
            // A null or empty due date is passed through unchanged.
            formattedDueDate = paymentDueDate;
        }

        boolean hasRemainderBalance = currentBalance > 0 && lastStatementBalance > 0
                && currentBalance < lastStatementBalance;

        if (hasRemainderBalance) {
            dueInfo.setLabel(PaymentUtils.getMapValueOrDefault(
                    "PayCard_Contacts_140", "Lbl_PayCard_remainderStmt",
                    viewModel.content, DefaultStrings.EMPTY));
            dueInfo.setAmount(PaymentUtils.formatAmountForDisplay(currentBalance, maxAmount));
            // When a minimum is due, the detail is the currency, the minimum amount and the
            // min-due-by label. Otherwise it is just the due-by label. The due date is set in both
            // cases.
            if (minimumDueAmount > 0) {
                dueInfo.setDetail(String.format(getString(AppResources.string.card_list_item_card_name),
                        currencyCode,
                        PaymentUtils.formatAmountForDisplay(minimumDueAmount, maxAmount),
                        PaymentUtils.getMapValueOrDefault("PayCard_Contacts_140", "Lbl_PayCard_minDueBy", viewModel.content, DefaultStrings.EMPTY)));
                dueInfo.setDueDate(formattedDueDate);
            } else {
                dueInfo.setDetail(PaymentUtils.getMapValueOrDefault("PayCard_Contacts_140", "Lbl_PayCard_DueBy", viewModel.content, DefaultStrings.EMPTY));
                dueInfo.setDueDate(formattedDueDate);
            }
        } else {
            boolean hasStatementBalance = lastStatementBalance > 0 && (currentBalance < 0 || currentBalance == lastStatementBalance);
            if (hasStatementBalance) {
                dueInfo.setLabel(PaymentUtils.getMapValueOrDefault(
                        "PayCard_Contacts_140", "Lbl_PayCard_statementAmount",
                        viewModel.content, DefaultStrings.EMPTY));
                dueInfo.setAmount(PaymentUtils.formatAmountForDisplay(lastStatementBalance, maxAmount));
                if (minimumDueAmount > 0) {
                    dueInfo.setDetail(String.format(getString(AppResources.string.card_list_item_card_name),
                            currencyCode,
                            PaymentUtils.formatAmountForDisplay(minimumDueAmount, maxAmount),
                            PaymentUtils.getMapValueOrDefault("PayCard_Contacts_140", "Lbl_PayCard_minDueBy", viewModel.content, DefaultStrings.EMPTY)));
                    dueInfo.setDueDate(formattedDueDate);
                } else {
                    dueInfo.setDetail(PaymentUtils.getMapValueOrDefault("PayCard_Contacts_140", "Lbl_PayCard_DueBy", viewModel.content, DefaultStrings.EMPTY));
                    dueInfo.setDueDate(formattedDueDate);
                }
            } else {
                // This branch sets no detail or due date, so both stay null. Loan rows then show
                // the not-available text, and standard unblocked rows receive null for the date.
                dueInfo.setLabel(PaymentUtils.getMapValueOrDefault("PayCard_Contacts_140", "Lbl_PayCard_CurrentBalance", viewModel.content, DefaultStrings.EMPTY));
                dueInfo.setAmount(PaymentUtils.formatAmountForDisplay(outstandingBalance, maxAmount));
            }
        }

        return dueInfo;
    }
    // endregion

    // region UI Helpers
    private void setupRecyclerView() {
        // Turning off change animations stops rows from cross-fading when notifyItemChanged
        // toggles the loading state.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        RecyclerView.ItemAnimator animator = binding.rvDradelin.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        binding.rvDradelin.setLayoutManager(layoutManager);
    }

    private void initViews() {
        // Loan mode changes margins and backgrounds before the list is shown.
        if (isLoanMode) {
            applyLayoutStyling();
        }

        // The emitted Boolean is not read. Any emission navigates with the stored external-card
        // selection, amount 0 and bill type 15.
        viewModel.getPayeeDetailsLoaded().observe(this, aBoolean ->
                navigateToEnterAmount(sourceResponse, selectedSource, 0.0, 15));

        viewModel.getIsLoading().observe(this, this::setLoadingState);

        setupRecyclerView();
        // The shimmer adapter goes in before the fetch starts, so placeholder rows show until a
        // result observer sets the real adapter.
        showShimmer();
        viewModel.fetchSourceAccounts();
        // The retry link sits inside the error panel and runs a full refresh.
        binding.rlErrorMessage.findViewById(AppResources.ViewIds.retryLink).setOnClickListener(this::onRetryClick);
    }

    private void applyLayoutStyling() {
        // Dimensions are truncated to whole pixels. The 5dp value is the list's left and right
        // margin, the 10dp value is the container's left and right margin, and 0dp is the top and
        // bottom for both.
        int topMargin = (int) getResources().getDimension(AppResources.dimen.size0dp);
        int sideMargin = (int) getResources().getDimension(AppResources.dimen.size5dp);
        int bottomMargin = (int) getResources().getDimension(AppResources.dimen.size10dp);
        binding.parentContainer.setBackgroundColor(
                ContextCompat.getColor(getContext(), AppResources.color.refresh_bg_color));

        // These casts need rvDradelin to sit in a LinearLayout and llParentList in a
        // RelativeLayout. Otherwise they throw ClassCastException.
        LinearLayout.LayoutParams rvParams = (LinearLayout.LayoutParams) binding.rvDradelin.getLayoutParams();
        rvParams.setMargins(sideMargin, topMargin, sideMargin, topMargin);
        binding.rvDradelin.setLayoutParams(rvParams);
        binding.rvDradelin.setClipToPadding(false);

        RelativeLayout.LayoutParams listParams = (RelativeLayout.LayoutParams) binding.llParentList.getLayoutParams();
        listParams.setMargins(bottomMargin, topMargin, bottomMargin, topMargin);
        binding.llParentList.setLayoutParams(listParams);
        binding.llParentList.setBackgroundResource(AppResources.drawable.round_corner_list_noborder);
    }

    private void showEmptyState() {
        // Both text views are looked up inside the empty panel each time this runs.
        TextView emptyTitle = binding.rlEmptyList.findViewById(AppResources.ViewIds.tv_nopayee);
        emptyTitle.setText(PaymentUtils.getMapValueOrDefault(
                "PayCard_Contacts_140", "Error_NoPayeeTitle",
                viewModel.content, DefaultStrings.EMPTY));

        TextView emptyDesc = binding.rlEmptyList.findViewById(AppResources.ViewIds.tv_nopayee_desc);
        emptyDesc.setText(PaymentUtils.getMapValueOrDefault(
                "PayCard_Contacts_140", "Error_NoPayeeMessage",
                viewModel.content, DefaultStrings.EMPTY));
    }

    private void showShimmer() {
        // Hides both panels so only the placeholder rows show while loading.
        binding.rlEmptyList.setVisibility(View.GONE);
        binding.rlErrorMessage.setVisibility(View.GONE);
        binding.rvDradelin.setAdapter(new ShimmerAdapter(getContext(), 10, 5));
    }

    /**
     * Creates a new adaptor with the row-tap, add-card and tooltip handlers, and hides the error
     * panel. A caller that wants a panel shown must set it after this call.
     */
    private void setAdapterWithItems(List<CitiRecyclerItem> items) {
        adaptor = new CitiRecyclerAdaptor(getActivity(), items,
                this::onItemClicked, this::onAddCardClicked, new CitiToolTipBtnClickListener() {
                    @Override
                    public void onTooltipClicked(View view, int position, CitiRecyclerItem item) {
                        onOtherBankInfoClicked(view, position, item);
                    }
                });
        binding.rvDradelin.setAdapter(adaptor);
        binding.rlErrorMessage.setVisibility(View.GONE);
    }

    /**
     * Redraws the current adaptor without new data. Retry and the error dialog use it to show
     * changed row flags, such as a cleared spinner.
     */
    private void updateAdapter() {
        adaptor.notifyDataSetChanged();
        binding.rvDradelin.setAdapter(adaptor);
        binding.rvDradelin.postInvalidate();
    }

    /**
     * Fills [a] with the card name and [n] with spaceOutCharacters of lastFourDigits of the
     * number. It then appends the status, the content word for "is" and the amount, plus the
     * detail and due date only when non-empty. With account "A", status "S", word "is" and amount
     * "X", the result is "A,S is X"; adding detail "D" and due date "T" gives "A,S is X,D T".
     */
    private String buildAccessibilityLabel(String balanceLabel, String cardNumber,
                                            String statusCode, String amount,
                                            String detail, String dueDate) {
        String nounTemplate = PaymentUtils.getMapValueOrDefault(
                "PayCard_Contacts_140", "A11y_DradeLinContacts140_Account_Format",
                viewModel.content, DefaultStrings.EMPTY);
        String accountLabel;
        if (nounTemplate != null) {
            accountLabel = nounTemplate.replace("[a]", balanceLabel)
                    .replace("[n]", PaymentUtils.spaceOutCharacters(PaymentUtils.lastFourDigits(cardNumber)));
        } else {
            // A null template gives an empty label, and nothing is appended.
            return "";
        }

        return accountLabel
                + ',' + statusCode
                + ' ' + PaymentUtils.getMapValueOrDefault("PayCard_Contacts_140", "A11y_DradeLin_Is", viewModel.content, DefaultStrings.EMPTY)
                + ' ' + amount
                + (!TextUtils.isEmpty(detail) ? Character.valueOf(',') : "")
                + (TextUtils.isEmpty(detail) ? "" : detail)
                + (!TextUtils.isEmpty(dueDate) ? Character.valueOf(' ') : "")
                + (TextUtils.isEmpty(dueDate) ? "" : dueDate);
    }

    /**
     * Fills the same template as buildAccessibilityLabel, but without the status, amount, detail
     * and date.
     */
    private String accessibilityAccountLabel(String productName, String cardNumber) {
        String nounTemplate = PaymentUtils.getMapValueOrDefault(
                "PayCard_Contacts_140", "A11y_DradeLinContacts140_Account_Format",
                viewModel.content, DefaultStrings.EMPTY);
        if (nounTemplate != null) {
            return nounTemplate.replace("[a]", productName)
                    .replace("[n]", PaymentUtils.spaceOutCharacters(PaymentUtils.lastFourDigits(cardNumber)));
        }
        return "";
    }

    /**
     * Packs the card's amounts and content labels into a sheet item. It opens the sheet when
     * hasPayableAmount is true; otherwise it goes straight to the amount screen. Each sheet choice
     * stores its status text and navigates with bill type 3.
     */
    private void showBottomSheet(CardSourceAccountResponse response,
                                  SourceSelection source,
                                  CardSourceAccountResponse.CardDetails card) {
        String maskSymbol = viewModel.content.get("PayCard_Contacts_140")
                .get("Txt_MaskedSymbol");
        String branchValue = viewModel.getAccountBranch(card.getAccountId());

        PayCardBottomSheetItem sheetItem = new PayCardBottomSheetItem();
        // Loan mode formats the amounts through formatAmountValueDashboard. Standard mode passes
        // the plain string form of the double.
        sheetItem.setAmount(isLoanMode
                ? CMUtils.formatAmountValueDashboard(String.valueOf(card.getMinimumDueAmount()))
                : String.valueOf(card.getMinimumDueAmount()));
        // The currency code is carried in dateText. setPosition below reads it back to look up the
        // maximum amount.
        sheetItem.setDateText(card.getCurrencyCode());
        sheetItem.setSubtitle(isLoanMode
                ? CMUtils.formatAmountValueDashboard(String.valueOf(card.getLastStatementBalance()))
                : String.valueOf(card.getLastStatementBalance()));
        sheetItem.setCaption(CMUtils.formatAmountValueDashboard(branchValue));
        sheetItem.setHint(isLoanMode
                ? CMUtils.formatAmountValueDashboard(String.valueOf(card.getOutstandingBalance()))
                : String.valueOf(card.getOutstandingBalance()));
        sheetItem.setIconUrl(viewModel.content.get("PayCard_Contacts_140").get("Lbl_PayCard_MinAmt"));
        sheetItem.setCode(viewModel.content.get("PayCard_Contacts_140")
                .get(isLoanMode ? "Lbl_PayCard_statementAmount" : "Lbl_PayCard_CurrBal"));
        sheetItem.setDetail(viewModel.content.get("PayCard_Contacts_140").get("Lbl_PayCard_OutBal"));
        sheetItem.setTitle(viewModel.content.get("PayCard_Contacts_140").get("Lbl_PayCard_CurrentBalance"));
        sheetItem.setValue(viewModel.content.get("PayCard_Contacts_140").get("Lbl_PayCard_OtherAmtCard"));
        sheetItem.setSummary(PaymentUtils.getMapValueOrDefault("PayCard_Contacts_140", "Lbl_PayCard_remainderStmt", viewModel.content, DefaultStrings.EMPTY));
        sheetItem.setDescription(PaymentUtils.getMapValueOrDefault("PayCard_Contacts_140", "Lbl_PayCard_remainderStmtDue", viewModel.content, DefaultStrings.EMPTY));
        sheetItem.setFooter(PaymentUtils.getMapValueOrDefault("PayCard_Contacts_140", "Lbl_PayCard_dueImmediately", viewModel.content, DefaultStrings.EMPTY));
        sheetItem.setLeftText(PaymentUtils.getMapValueOrDefault("PayCard_Contacts_140", "Lbl_PayCard_dueImmediatelydrawer", viewModel.content, DefaultStrings.EMPTY));
        sheetItem.setRightText(PaymentUtils.getMapValueOrDefault("PayCard_Contacts_140", "Lbl_PayCard_overdueBlocked", viewModel.content, DefaultStrings.EMPTY));
        // The raw due date is kept in tag. The sub line below is built only when that tag is
        // non-empty.
        sheetItem.setTag(card.getPaymentDueDate());
        sheetItem.setItemKey(String.format(getString(AppResources.string.card_list_bottom_sheet_header),
                card.getProductName(),
                PaymentUtils.maskIfEmpty(maskSymbol),
                card.getDisplayAccountNumber()));

        // The accessibility fields are set only while the system service is enabled; otherwise
        // they keep their defaults.
        if (mAccessibilityManager.isEnabled()) {
            sheetItem.setExpiry(accessibilityAccountLabel(card.getProductName(), card.getDisplayAccountNumber()));
            sheetItem.setChecked(mAccessibilityManager.isEnabled());
            sheetItem.setNote(PaymentUtils.getMapValueOrDefault("PayCard_Contacts_140", "A11y_DradeLin_Is", viewModel.content, DefaultStrings.EMPTY));
        }

        sheetItem.setBadge(PaymentUtils.getMapValueOrDefault("PayCard_Contacts_140", "Lbl_PayCard_DueBy", viewModel.content, DefaultStrings.EMPTY));
        sheetItem.setLink(PaymentUtils.getMapValueOrDefault("PayCard_Contacts_140", "Txt_PayCard_PntInfo", viewModel.content, DefaultStrings.EMPTY));
        sheetItem.setTarget(PaymentUtils.getMapValueOrDefault("PayCard_Contacts_140", "Txt_PayCard_PntAmt", viewModel.content, DefaultStrings.EMPTY));
        sheetItem.setCount(viewModel.getCardImageResource(card.getAccountId(), getActivity()));

        if (!TextUtils.isEmpty(sheetItem.getTag())) {
            // The sub line uses the min-amount-due-by label when a minimum is due and the due-by
            // label otherwise. Either label is followed by the date formatted for the app's
            // selected language.
            sheetItem.setSub(String.format(getString(AppResources.string.dualStringSpacedFormat),
                    PaymentUtils.getMapValueOrDefault("PayCard_Contacts_140",
                            card.getMinimumDueAmount() > 0 ? "Lbl_PayCard_minAmtDueBy" : "Lbl_PayCard_DueBy",
                            viewModel.content, DefaultStrings.EMPTY),
                    PaymentUtils.formatDateDisplay(sheetItem.getTag(), CMUtils.getAppSelectedLangLocale(getActivity()))));
        }

        // visible carries whether the card is blocked.
        sheetItem.setVisible(viewModel.isBlockedCode(card.getHighestBlockCode()));

        double minAmount = card.getMinimumDueAmount();
        double statementAmount = card.getLastStatementBalance();

        if (hasPayableAmount(minAmount, card.getOutstandingBalance(), branchValue, statementAmount)) {
            if (isLoanMode) {
                tracker.trackLinkWithData("card_loan_bottom_drawer_item_selected_state", null);
            }

            sheetItem.setPosition(viewModel.getMaxAmountForType(
                    3, false, sheetItem.getDateText()));

            // The sheet must be assigned before trackPayToCard runs, because banner events handled
            // from that subscription write to bottomSheet.
            bottomSheet = (PayCardBottomSheet) PayCardBottomSheet.getInstance(sheetItem, isLoanMode, accessibilityEnabled);
            bottomSheet.show(getFragmentManager(), "BottomSheet");

            trackPayToCard(card.getAccountId());

            // Minimum due and due date are stored on the selection before any listener fires, so
            // every sheet choice passes them into navigateToEnterAmount.
            source.setAmountValue(card.getMinimumDueAmount());
            source.setExtraInfo(card.getPaymentDueDate());

            bottomSheet.setSelectionListener(new PayCardBottomSheet.SelectionListener() {
                @Override
                public void onItemSelected(String label) {
                    if (isLoanMode) {
                        tracker.trackStateWithData("card_loan_bottom_drawer_item_selected_action",
                                PaymentAnalytics.getSharedInstance().cardBillLoanEvents("card_loan_bottom_drawer_item_selected_action", label));
                    }
                }

                @Override
                public void onOtherAmountSelected(String statusCode) {
                    source.setStatusText(statusCode);
                    navigateToEnterAmount(response, source, 0, 3);
                }

                @Override
                public void onMinAmountSelected(String amount, String statusCode) {
                    source.setStatusText(statusCode);
                    // The amount text from the sheet is parsed with Double.valueOf, which throws
                    // NumberFormatException for non-numeric text.
                    navigateToEnterAmount(response, source, Double.valueOf(amount), 3);
                }

                @Override
                public void onBalanceSelected(String amount, String statusCode) {
                    source.setStatusText(statusCode);
                    navigateToEnterAmount(response, source, Double.valueOf(amount), 3);
                }
            });
        } else {
            // Nothing is payable, so the sheet is skipped and the amount screen opens with 0.
            navigateToEnterAmount(response, source, 0, 3);
        }
    }

    /**
     * Returns true when a minimum is due, when the outstanding balance is positive, or when the
     * branch balance is non-zero and a statement amount exists. For example, min 0, outstanding 0,
     * statement 300 and branch "0" give false. An empty branch value counts as -1, which is
     * non-zero, so the same card then gives true.
     */
    private boolean hasPayableAmount(double minAmount, double outstandingBalance,
                                      String balanceStr, double statementAmount) {
        double balanceDouble = Double.parseDouble(CMUtils.formatAmountValueDashboard(balanceStr));
        double normalizedBalance = TextUtils.isEmpty(balanceStr) ? -1 : balanceDouble;
        return minAmount > 0 || outstandingBalance > 0
                || (normalizedBalance != 0 && statementAmount > 0);
    }

    /**
     * Runs only when the flag from shouldShowEppBanner is on. It subscribes to bus events for a
     * loan banner, then asks the navigator to show the payToCard dialog with a fresh session id.
     * Subscribing first means an update sent in response to that request can be caught.
     */
    private void trackPayToCard(String accountId) {
        if (accessibilityEnabled) {
            String loanSessionId = GMPAppUtils.getUUID();
            // A container local to this call. handleLoanBannerUpdate disposes it after one
            // matching event, which ends this subscription.
            CompositeDisposable disposables = new CompositeDisposable();
            // Subscription happens on the io scheduler and delivery on the main thread, so the
            // sheet's views are changed on the UI thread.
            disposables.add(EventBus.getInstance().ofType(BusEvent.class)
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.mainThread())
                    .filter(DradeLinFragment::isLoanBannerUpdate)
                    .subscribe(event -> handleLoanBannerUpdate(accountId, loanSessionId, disposables, event)));

            navigator.showAlertDialog("payToCard", loanSessionId, accountId);
        }
    }

    /**
     * Keeps only events named loansBannersUpdate, compared without regard to case.
     */
    private static boolean isLoanBannerUpdate(BusEvent event) throws Throwable {
        return event.getName().equalsIgnoreCase("loansBannersUpdate");
    }

    private void handleLoanBannerUpdate(String accountId, String loanSessionId,
                                         CompositeDisposable disposables, BusEvent event) throws Throwable {
        // Takes bannersData from the event's data map as a JSONObject. The view model parses it
        // against this account id and session id.
        JSONObject bannerData = (JSONObject) event.getData().get("bannersData");
        LoanBannerUpdateData updateData = viewModel.parseLoanBannerUpdate(bannerData, accountId, loanSessionId);

        // A non-null result fills the sheet's banner, and tapping the banner hands the data to the
        // navigator. A null result hides the banner and its separator.
        if (updateData != null) {
            bottomSheet.showBanner(updateData.getTitle(), updateData.getDesc(),
                    updateData.getIcon(), () -> openLoanBanner(updateData));
        } else {
            bottomSheet.hideBannerAndSeparator();
        }

        Logger2.debug("Received LOANSBANNERUPDATE -> " + updateData);
        // Disposing after the first handled event means each sheet opening receives at most one
        // banner update.
        disposables.dispose();
    }

    private void openLoanBanner(LoanBannerUpdateData updateData) {
        navigator.handleEvent(updateData);
    }
    // endregion

    // region Contacts Dialog
    private void showContactDialog() {
        // Builds a multi-line message from the contact details, makes the name and phone parts
        // tappable dial links, and shows it through the dialog helper. It returns silently when no
        // details have arrived yet.
        RecipientDetails info = contactInfo;
        if (info == null) {
            return;
        }

        // Format the contact details into the display string
        String phoneNumber = info.getRecipientPhone();
        String contactEmail = info.getRecipientName();
        // Six recipient fields fill the format string resource. The name and phone values must
        // appear in the result for the spans below to find them.
        String displayString = String.format(
                getString(AppResources.string.tripleDescNewLineFormat),
                info.getPayeeCity(),
                info.getPayeeType(),
                contactEmail,
                info.getPayeeStatus(),
                phoneNumber,
                info.getPayeeCategory());

        // Apply clickable dial spans
        SpannableStringBuilder messageBuilder = new SpannableStringBuilder(displayString);

        ClickableSpan emailClickListener = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent dialIntent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:+" + contactInfo.getRecipientEmail()));
                startActivity(dialIntent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(ContextCompat.getColor(getContext(),
                        AppResources.color.citiBlue));
                ds.setTypeface(ResourcesCompat.getFont(getContext(),
                        AppResources.font.citiinterstateregular));
            }
        };

        ClickableSpan phoneClickListener = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:+" + phoneNumber));
                startActivity(dialIntent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(ContextCompat.getColor(getContext(),
                        AppResources.color.refresh_dark_text_color));
                ds.setTypeface(ResourcesCompat.getFont(getContext(),
                        AppResources.font.citiinterstateregular));
            }
        };

        // Each span covers the first occurrence of its value in the message. Empty values get no
        // span.
        if (!TextUtils.isEmpty(contactEmail)) {
            int emailIndex = displayString.indexOf(contactEmail);
            messageBuilder.setSpan(emailClickListener, emailIndex,
                    contactEmail.length() + emailIndex,
                    android.text.Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        if (!TextUtils.isEmpty(phoneNumber)) {
            messageBuilder.setSpan(phoneClickListener,
                    displayString.indexOf(phoneNumber),
                    displayString.indexOf(phoneNumber) + phoneNumber.length(),
                    android.text.Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // The purpose code and payee country fill the dialog's other text slots. The spanned
        // message is passed as built so its links stay tappable.
        dialogHelper.showSpannedErrorMessage(
                getActivity(),
                info.getPurposeCode(),
                messageBuilder,
                DefaultStrings.NOT_AVAILABLE,
                info.getPayeeCountry(),
                null, null, null, false);
    }
    // endregion

    // region Lifecycle
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments and loan mode are read before the binding exists. initViews and every later
        // callback depend on isLoanMode being set here.
        navigationArgs = getArguments();
        isLoanMode = viewModel.isRefreshCardsBillsLoansEnabled();

        if (navigationArgs != null) {
            isFromRefreshFlow = navigationArgs.getBoolean("isFromPaymentRefreshFlow");
        }

        binding = FragmentDradelinBinding.inflate(inflater, container, false);
        // Gives the inflated layout the view model for its binding expressions.
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // initViews starts the fetch and the payee-details and loading observers, then the result
        // observers are registered. The banner flag is read last, before any tap can reach
        // trackPayToCard.
        super.onActivityCreated(savedInstanceState);
        initViews();
        observeViewModel();
        observeConfirmation();
        accessibilityEnabled = viewModel.shouldShowEppBanner();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate, ahead of the other observers, so contact details can be in place
        // before a loan-mode error needs them.
        viewModel.recurringState.observe(this, this::setContactInfo);
    }
    // endregion

    // region RefreshCallback / OnRetryListener
    @Override
    public void onRefresh() {
        // Clears the list state, swaps in an empty adaptor with a null listener, shows the shimmer
        // and fetches again. The result observers then rebuild the list as on first load.
        if (sourceAccounts != null) {
            sourceAccounts.clear();
        }
        if (adaptor != null) {
            adaptor = new CitiRecyclerAdaptor(getActivity(), new ArrayList<CitiRecyclerItem>(), null);
            binding.rvDradelin.setAdapter(adaptor);
        }
        binding.rlErrorMessage.setVisibility(View.GONE);
        showShimmer();
        viewModel.fetchSourceAccounts();
    }

    @Override
    public void onRetry2() {
        // Only redraws the current list, and only while the fragment is attached. It does not
        // fetch again.
        if (getActivity() != null && isAdded()) {
            updateAdapter();
        }
    }
    // endregion

    // region Data Classes
    /**
     * Holds selected source account information during the bill payment flow.
     */
    public static class SourceSelection {
        /**
         * The view model's account-list and bundle builders receive this object. The constructors
         * set the identity fields, and amount, status and extra info are filled later by the
         * bottom-sheet flow.
         */
        private String accountId;
        private String bankName;
        private String cardName;
        private String maskedNumber;
        private String cardType;
        private String sourceLabel;
        /**
         * Stays 0 unless showBottomSheet stores the minimum due.
         */
        private double amountValue;
        /**
         * Set from the sheet choice just before navigateToEnterAmount. It stays null on the
         * external-card path and when no sheet is shown.
         */
        private String statusText;
        private String extraInfo;

        /**
         * Constructor for standard card source selection.
         */
        public SourceSelection(String accountId, String bankName, String cardName,
                               String maskedNumber, String cardType) {
            this.accountId = accountId;
            this.bankName = bankName;
            this.cardName = cardName;
            this.maskedNumber = maskedNumber;
            this.cardType = cardType;
        }

        /**
         * Full constructor including source label.
         */
        public SourceSelection(String accountId, String bankName, String cardName,
                               String maskedNumber, String cardType, String sourceLabel) {
            this.accountId = accountId;
            this.bankName = bankName;
            this.cardName = cardName;
            this.maskedNumber = maskedNumber;
            this.cardType = cardType;
            this.sourceLabel = sourceLabel;
        }

        public String getSourceLabel() { return sourceLabel; }
        public String getBankName() { return bankName; }
        public String getAccountId() { return accountId; }
        public String getExtraInfo() { return extraInfo; }
        public double getAmountValue() { return amountValue; }
        public String getCardName() { return cardName; }
        public String getCardType() { return cardType; }
        public String getStatusText() { return statusText; }

        public void setExtraInfo(String extraInfo) { this.extraInfo = extraInfo; }
        public void setAmountValue(double amountValue) { this.amountValue = amountValue; }
        public void setStatusText(String statusText) { this.statusText = statusText; }
    }

    /**
     * Holds due date and balance display information for a card.
     */
    class DueInfo {
        /**
         * All four start null. buildDueInfo always sets label and amount, but sets detail and
         * dueDate only in the remainder and statement branches.
         */
        String label;
        String amount;
        String detail;
        String dueDate;

        public String getLabel() { return label; }
        public String getAmount() { return amount; }
        public String getDetail() { return detail; }
        public String getDueDate() { return dueDate; }

        public void setLabel(String label) { this.label = label; }
        public void setAmount(String amount) { this.amount = amount; }
        public void setDetail(String detail) { this.detail = detail; }
        public void setDueDate(String dueDate) { this.dueDate = dueDate; }
    }
    // endregion
}
