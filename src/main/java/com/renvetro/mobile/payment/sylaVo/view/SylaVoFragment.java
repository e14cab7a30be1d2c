/*
 * Shows a payments screen built from one anticipatory-payments response: "FREQUENT" payees appear
 * as a horizontal image set or, in list layout, a vertical list, and "ANTICIPATORY" payments with
 * an amount and due date appear in a swipeable list. A tap stores the item's payment in
 * selectedPayment, and performItemAction then chains LiveData observers and loads per payment type
 * (payee details, suspicious-payee check, source accounts). Each chain ends in openPaymentScreen,
 * which pushes the matching enter-amount fragment, or in an error dialog. fraudAlertEnabled,
 * payeeAccountDetails, payeeValidationId and selectedPayment are shared between those steps and
 * with the package's observer classes. Setup waits for contentLoaded, which wires the views and
 * the CRB source-account observer.
 */
package com.renvetro.mobile.payment.sylaVo.view;

import app.payment.qr.PaymentUtils;

import app.payment.qr.PaymentAnalytics;

import app.billpay2.BillPayViewModel;

import app.billpay2.AddBillPayeeAdhocViewModel;

import app.payments.viewmodel.DradeLinContactsViewModel;

import app.payments.viewmodel.PaymentViewModel;

import identity.IdentityService;

import dagger.Lazy;

import navigation2.DashboardView;

import app.payment.viewmodel.PaymentsViewModel;

import app.analytics2.AnalyticsTracker;

import app.billpay.messages.PaymentDashboardResponse;

import app.payment.model.ObjectRecyclerItem;

import app.payee.CrbAdhocViewModel;

import pay.menu.PaymentMenuViewModel;

import paynow.viewmodel.PayNowViewModel;

import app.payment.p2p.P2pPayeeViewModel;

import app.payment.request3.PayeeAlertRequest;

import app.payment.tooltip.TooltipView;
import payutils.PayUtils;

import ui.callback.OnRetryListener;

import constants.PaymentConstants;

import com.renvetro.mobile.payment.R;

import com.renvetro.mobile.payment.pay.viewmodel.PayViewModel;

import com.renvetro.mobile.payment.sylaVo.model.PaymentSwiperModel;

import com.renvetro.mobile.payment.sylaVo.model.PaymentImageModel;

import com.renvetro.mobile.payment.sylaVo.model.AnticipatoryPaymentListResponse;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.common.error.ModuleException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.framework.ui.swiperView.adapter.RecyclerViewSwipeAdapter;
import com.renvetro.mobile.framework.ui.swiperView.interfaces.CitiSwiperRecyclerViewClickListener;
import com.renvetro.mobile.framework.ui.swiperView.model.SwiperListModel;
import com.renvetro.mobile.framework.ui.swiperView.util.Attributes;
import com.renvetro.mobile.framework.ui.views.imageset.adaptors.ImageSetAdaptor;
import com.renvetro.mobile.framework.ui.views.imageset.helpers.ImageSetItemDecoration;
import com.renvetro.mobile.framework.ui.views.imageset.models.ImageSetModel;
import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiViewHolder;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.framework.ui.views.rewards.adapters.Helpers.OdyyseyButtonSnapHelper;
import com.renvetro.mobile.framework.ui.views.rewards.adapters.Helpers.OffersRecyclerTouchListener;
import com.renvetro.mobile.framework.ui.views.shimmer.ShimmerAdapter;
import com.renvetro.mobile.payment.PaymentBaseFragment;
import com.renvetro.mobile.payment.data.AccountData;
import com.renvetro.mobile.payment.data.PayEnterAmountDestinationAccountData;
import com.renvetro.mobile.payment.databinding.FragmentSylaVoBinding;
import com.renvetro.mobile.payment.pay.paybills.data.billPayee.PayeeSourceAccountResponse;
import com.renvetro.mobile.payment.pay.paybills.data.request.AdhocBillsEligibilityResponse;
import com.renvetro.mobile.payment.pay.paybills.view.fragment.PayBillsEnterAmountFragment;
import com.renvetro.mobile.payment.pay.dradelin.data.model.CardSourceAccountResponse;
import com.renvetro.mobile.payment.pay.dradelin.data.request.AdhocSrcAccResponse;
import com.renvetro.mobile.payment.pay.dradelin.view.DradeLinEnterAmountFragment;
import com.renvetro.mobile.payment.paynow.view.fragment.PayNowUENPaymentDetails;
import com.renvetro.mobile.payment.paynow.view.fragment.PaynowEnterAmountFragment;
import com.renvetro.mobile.payment.transfer.crb.view.CRBEnterAmountFragment;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.CMCrbSourceAccountResponse;
import com.renvetro.mobile.payment.transfer.p2p.data.request.InternalPayeeDomesticPayeeAccountDetailsResponse;
import com.renvetro.mobile.payment.transfer.p2p.data.request.P2PPayeeSourceAccountResponse;
import com.renvetro.mobile.payment.transfer.p2p.data.request.ValidateAccountResponse;
import com.renvetro.mobile.payment.transfer.p2p.view.fragment.P2PEnterAmountFragment;
import com.renvetro.mobile.paymentkit.common.extensions.DialogExtentionKt;
import com.renvetro.mobile.paymentkit.domain.model.data.TimerConfig;
import com.renvetro.mobile.paymentkit.presentation.model.PaymentEntryModel;
import com.ralvirio.mobile.domain_common.common.utils.CommonErrorHandler;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import kotlin.Unit;

import org.json.JSONObject;

/**
 * loadingController is not injected; it is set only through newInstance, and almost every result
 * path calls its show() before navigating or showing an error.
 */
public class SylaVoFragment extends PaymentBaseFragment<PaymentMenuViewModel, FragmentSylaVoBinding> implements OnRetryListener {
    private RecyclerViewSwipeAdapter swipeAdapter;
    private OffersRecyclerTouchListener recyclerTouchListener;
    private OdyyseyButtonSnapHelper snapHelper;
    private ImageSetItemDecoration itemDecoration;
    /**
     * Set by getViewModel from the injected factory. onCreateView binds it to the layout, so it
     * needs to be assigned before the view is created.
     */
    PaymentMenuViewModel viewModel;
    /**
     * Filled with the validated account name, else the holder name, else a default, in the ad hoc
     * internal domestic flow.
     */
    private String pendingAccountId;
    FragmentSylaVoBinding binding;
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    RecyclerView frequentPayeesRecycler;
    RecyclerView anticipatoryPaymentsRecycler;
    @Inject
    AddBillPayeeAdhocViewModel accountMapper;
    @Inject
    CrbAdhocViewModel crbAccountMapper;
    @Inject
    BillPayViewModel transferHelper;
    @Inject
    PaymentViewModel cardRepository;
    @Inject
    DradeLinContactsViewModel paymentRepository;
    @Inject
    P2pPayeeViewModel paymentService;
    @Inject
    DashboardView navigator;
    @Inject
    PayNowViewModel payNowHelper;
    /**
     * The payment the current flow acts on. It is set by onFrequentItemClicked or
     * trackSwiperAction and read again when each asynchronous result arrives, not captured at tap
     * time.
     */
    AnticipatoryPaymentListResponse.AnticipatoryPayment selectedPayment;
    /**
     * Set by PayNowResponseObserver from the payee's proxy type and unboxed in openPaymentScreen
     * to pick the PayNow screen.
     */
    Boolean isUenPayee = false;
    @Inject
    CommonErrorHandler fragmentErrorHandler;
    @Inject
    PaymentsViewModel configHelper;
    public TooltipView loadingController;
    /**
     * These three lists are replaced with new instances on every response, and click handling
     * indexes into them by the adapter position.
     */
    List<ImageSetModel> frequentPayeeItems = new ArrayList<>();
    List<SwiperListModel> anticipatoryItems = new ArrayList<>();
    List<CitiRecyclerItem> recyclerItems = new ArrayList<>();
    @Inject
    Lazy<IdentityService> identityService;

    /**
     * Reset to "" on every payee-details result, then filled from the payee's validation id. It is
     * sent with a cancellation and added to the payment bundle when non-empty.
     */
    private String payeeValidationId;
    private List<P2PPayeeSourceAccountResponse.PayeeSourceAccountCombinations> payeeSourceAccountCombinations = new ArrayList<>();
    /**
     * The last payee-details response. The fraud-alert path in fetchCrbSourceAccounts builds its
     * bundle from it and shows the no-source dialog when it is null.
     */
    private InternalPayeeDomesticPayeeAccountDetailsResponse payeeAccountDetails = null;
    /**
     * True when payee details were loaded for a saved payee. performItemAction clears it on every
     * tap, and the result observers use it together with a non-empty payee reference to build the
     * bundle from the loaded details instead of the ad hoc route.
     */
    boolean fraudAlertEnabled = false;
    @Inject
    CommonErrorHandler commonErrorHandler;
    @Inject
    AnalyticsTracker analyticsTracker;

    /**
     * Routes taps on the frequent list to onFrequentItemClicked and ignores long clicks. The
     * reference is kept so setupListAdapters can remove this listener before attaching a new one;
     * without that, one tap would fire the flow more than once.
     */
    private void attachRecyclerTouchListener() {
        OffersRecyclerTouchListener touchListener = new OffersRecyclerTouchListener(getActivity(),
                frequentPayeesRecycler,
                new OffersRecyclerTouchListener.ClickListener() {
                    @Override
                    public void onClick(View view, int position) {
                        onFrequentItemClicked(position);
                    }

                    @Override
                    public void onLongClick(View view, int position) {
                    }
                });
        frequentPayeesRecycler.addOnItemTouchListener(touchListener);
        recyclerTouchListener = touchListener;
    }

    /**
     * Shows placeholder adapters in both lists until the anticipatory payments response arrives
     * and setupListAdapters or setupAnticipatorySwiper replace them. The empty-list text and the
     * anticipatory header stay hidden while loading.
     */
    private void showShimmerPlaceholders() {
        binding.rvFrequentPayees.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.rvFrequentPayees.setAdapter(new ShimmerAdapter(getContext(), 1, 12));
        binding.rvAnticipatoryPayments.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.rvAnticipatoryPayments.setAdapter(new ShimmerAdapter(getContext(), 3, 13));
        binding.tvEmptyLists.setVisibility(View.GONE);
        binding.rlAnticipatoryHeader.setVisibility(View.GONE);
    }

    private void applyAccessibilitySettings() {
        // Only runs with accessibility on: the frequent section stops taking focus, the empty-list
        // text takes it, and the tooltip gets a spoken description and role.
        if (mAccessibilityManager.isAccessibilityEnabled()) {
            binding.rlFp.setFocusable(false);
            binding.tvEmptyLists.setFocusable(true);
            binding.tooltip.setContentDescription(viewModel.getInvestmentToolTip());
            AccessibilityManager.addAccessInfoRoleDesc(binding.tooltip, viewModel.getButtonA11yLabel());
        }
    }

    /**
     * The enrollment message may be null when the row has no enrollment; only the
     * "ObneZaNotEnrolled" code reaches the error handler.
     */
    private void showObneZaNotEnrolled(PaymentDashboardResponse.DashboardRowItem row) {
        String message = getEnrollmentMessage(row);
        showModuleError("ObneZaNotEnrolled", message);
    }

    /**
     * Reports false when the lazy service or its instance is null; otherwise it asks the identity
     * service whether the user is enrolled.
     */
    boolean isObneZaEnrolled() {
        return identityService != null && identityService.get() != null &&
                identityService.get().isEnrolled();
    }

    /**
     * A null result counts as false. The adhoc source-account load that follows is picked up by
     * the credit-card observer in performItemAction, which reads this flag.
     */
    private void onFraudAlertResult(Boolean payeeDetailsLoaded) {
        this.fraudAlertEnabled = payeeDetailsLoaded != null && payeeDetailsLoaded;
        viewModel.loadAdhocSourceAccount();
    }

    /**
     * Used by the saved-payee credit-card flow after the card source-account fetch either succeeds
     * or fails. It registers the payee-details observer first, then fetches details only when a
     * payee is selected.
     */
    private void loadSourceAccounts() {
        paymentRepository.getPayeeDetailsLoaded().observe(this, payeeDetailsLoaded -> onFraudAlertResult(payeeDetailsLoaded));
        if (selectedPayment != null && selectedPayment.getPayee() != null) {
            paymentRepository.fetchPayeeDetails(selectedPayment.getPayee().getPayeeReference());
        }
    }

    /**
     * Sets up observers for payee details and source account responses,
     * then requests the source accounts.
     */
    private void setupPayeeDetailObservers() {
        // Second step of the saved-payee transfer chain: the source-account result below triggers
        // loadPayeeDetails, and this observer decides between the suspicious-payee alert and
        // loading CRB source accounts, whose result fetchCrbSourceAccounts handles.
        paymentService.getPayeeDetails().observe(this, new Observer<InternalPayeeDomesticPayeeAccountDetailsResponse>() {
            @Override
            public void onChanged(InternalPayeeDomesticPayeeAccountDetailsResponse response) {
                // fraudAlertEnabled indicates whether payee details were fetched
                fraudAlertEnabled = (response != null);
                // Resetting the validation id before refilling it keeps a previous payee's id out
                // of this payee's bundle and cancellation request.
                payeeAccountDetails = response;
                payeeValidationId = "";
                PayViewModel payViewModel = viewModel;

                // The suspicious check only runs when the rule config for this payment type code
                // enables it and the response carries payee details; in every other case the flow
                // goes straight to the CRB source-account load.
                if(payViewModel.isPayeeSuspiciousAlertEnabledForP2p(paymentService.getPaymentsRuleConfig(paymentService.toPaymentTypeCode(selectedPayment.getPaymentType())))&&
                        response!=null && response.getPayeeDetailsResponse()!=null){
                    // 11 and 12 are the codes fetchCrbSourceAccounts uses for INTERNAL_DOMESTIC
                    // and EXTERNAL_DOMESTIC. Code 11 reads the internal domestic payee and code 12
                    // the external one, and any other code skips the alert.
                    if(paymentService.toPaymentTypeCode(selectedPayment.getPaymentType())==11&&
                            response.getPayeeDetailsResponse().getInternalDomesticPayee()!=null) {
                        if (response.getPayeeDetailsResponse().getInternalDomesticPayee().getPayeeValidationId() != null)
                            payeeValidationId = response.getPayeeDetailsResponse().getInternalDomesticPayee().getPayeeValidationId();
                        // A risk status of "R" shows the suspicious payee alert
                        if (response.getPayeeDetailsResponse().getInternalDomesticPayee().getSuspiciousIndicator() !=null && response.getPayeeDetailsResponse().getInternalDomesticPayee().getSuspiciousIndicator().equals("R"))
                            showSuspiciousAlert(response.getPayeeDetailsResponse().getInternalDomesticPayee().getAccountId());
                        else
                            viewModel.loadCrbSourceAccounts(selectedPayment.getPaymentType());
                    } else if(paymentService.toPaymentTypeCode(selectedPayment.getPaymentType())==12&&
                            response.getPayeeDetailsResponse().getExternalDomesticPayee()!=null){
                        if (response.getPayeeDetailsResponse().getExternalDomesticPayee().getPayeeValidationId() != null)
                            payeeValidationId = response.getPayeeDetailsResponse().getExternalDomesticPayee().getPayeeValidationId();
                        // Same rule as the internal case: an indicator of "R" opens the alert with
                        // the payee's account id, and anything else, including null, continues to
                        // the source-account load.
                        if (response.getPayeeDetailsResponse().getExternalDomesticPayee().getSuspiciousIndicator() != null && response.getPayeeDetailsResponse().getExternalDomesticPayee().getSuspiciousIndicator().equals("R"))
                            showSuspiciousAlert(response.getPayeeDetailsResponse().getExternalDomesticPayee().getAccountId());
                        else
                            viewModel.loadCrbSourceAccounts(selectedPayment.getPaymentType());
                    }else
                        viewModel.loadCrbSourceAccounts(selectedPayment.getPaymentType());
                }else {
                    // Runs when the alert is disabled for this type or payee details are missing.
                    viewModel.loadCrbSourceAccounts(selectedPayment.getPaymentType());
                }

            }
        });
        // The source-account payload is ignored; its arrival only starts the payee-detail load for
        // the selected payee reference.
        paymentService.getPayeeSourceAccounts().observe(this, new Observer<P2PPayeeSourceAccountResponse>() {
            @Override
            public void onChanged(P2PPayeeSourceAccountResponse response) {
                paymentService.loadPayeeDetails(selectedPayment.getPayee().getPayeeReference());
            }
        });
        // This load starts the chain; both observers above must already be registered so its
        // result is caught.
        paymentService.loadPayeeSourceAccounts(null, 0);
    }

    /**
     * With ObneZa on, ObneZa activation is required; otherwise device activation is enough.
     */
    private boolean canUseFpsTransfer() {
        boolean obneZaEnabled = configHelper.isObneZaEnabled(false);
        return obneZaEnabled ? configHelper.isObneZaActivated() : configHelper.isDeviceActivated();
    }

    private boolean isRedPacketMode() {
        return viewModel.isRedPacketEnabled();
    }

    /**
     * Both adapter click callbacks drop everything but the position and funnel into
     * onFrequentItemClicked.
     */
    private void onRecyclerItemClicked(CitiViewHolder viewHolder, View itemLayout, int position, CitiRecyclerDataItem item) {
        onFrequentItemClicked(position);
    }

    private void onImageSetItemClicked(int itemId, int position, ImageSetModel item) {
        onFrequentItemClicked(position);
    }

    /**
     * Runs on each contentLoaded emission. It registers the error and anticipatory-payments
     * observers before starting the load so the result cannot be missed, then sets up the tabs and
     * accessibility.
     */
    private void initViews() {
        binding.tooltip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int[] location = new int[2];
                binding.tooltip.getLocationOnScreen(location);
                //Get the x, y location and store it in the location[] array
                //location[0] = x, location[1] = y.
                int xLocation = location[0];
                int yLocation = location[1];
                int width = binding.tooltip.getWidth();
                // positionBubble takes the y position before the x position, followed by the
                // tooltip width.
                loadingController.positionBubble(yLocation, xLocation, width);
            }
        });

        viewModel.getApplicationError().observe(this, new Observer<ApplicationException>() {
            @Override
            public void onChanged(ApplicationException error) {
                // Any application error from the view model is shown as an exception dialog.
                loadingController.show();
                PaymentUtils.showExceptionError(getActivity(), error);
            }
        });

        viewModel.getAnticipatoryPayments().observe(this, new Observer<AnticipatoryPaymentListResponse>() {
            @Override
            public void onChanged(AnticipatoryPaymentListResponse res) {
                // A null response shows the empty state. Otherwise the lists are rebuilt, and
                // updateListVisibility decides which sections and adapters appear.
                if (res != null) {
                    populateListsFromResponse(res);
                    updateListVisibility();
                } else {
                    showEmptyState();
                }
            }
        });
        viewModel.loadAnticipatoryPayments();
        setupTabs();
        applyAccessibilitySettings();
    }

    /**
     * Rebuilds all three lists from scratch. Payments with an empty type are skipped, and the type
     * is trimmed in place on the response object, so later switches in performItemAction and
     * openPaymentScreen see the trimmed value. "FREQUENT" entries go to recyclerItems in list
     * layout and to frequentPayeeItems otherwise. "ANTICIPATORY" entries go to anticipatoryItems.
     * Types missing from a switch are dropped without notice.
     */
    private void populateListsFromResponse(AnticipatoryPaymentListResponse res) {
        // The masked-symbol pattern, passed to createBillPayItem as the mask for account numbers.
        String payeeType = viewModel.getMaskedSymbol();
        frequentPayeeItems = new ArrayList<>();
        anticipatoryItems = new ArrayList<>();
        recyclerItems = new ArrayList<>();
        if (res.getAnticipatoryPaymentList() != null) {
            for (AnticipatoryPaymentListResponse.AnticipatoryPayment payment : res.getAnticipatoryPaymentList()) {
                if (!TextUtils.isEmpty(payment.getPaymentType())) {
                    payment.setPaymentType(payment.getPaymentType().trim());
                    if (TextUtils.equals(payment.getCategory(), "FREQUENT")) {
                        // Uses the nickname only when nickname display is enabled; for faster
                        // payment services the registration name replaces it when present.
                        String recentPaymentType = getPayeeDisplayName(payment);
                        if (viewModel.isListLayout()) {
                            switch (payment.getPaymentType()) {
                                case "FASTER_PAYMENT_SERVICES":
                                    if(!TextUtils.isEmpty(payment.getRegistrationName()))
                                        recentPaymentType = payment.getRegistrationName();
                                    addFasterPaymentItem(payment, recentPaymentType);
                                    break;
                                case "BILL_PAYMENT":
                                case "EXTERNAL_DOMESTIC":
                                case "INTERNAL_DOMESTIC":
                                case "EXTERNAL_CREDIT_CARDS":
                                case "INTERNAL_INTERNATIONAL_CITI_GLOBAL":
                                case "PAYNOW":
                                case "PAY_NOW":
                                case "EXTERNAL_INTERNATIONAL_SWIFT":
                                    recyclerItems.add(createBillPayItem(payment, recentPaymentType, payeeType));
                                    break;
                            }
                        } else {
                            switch (payment.getPaymentType()) {
                                case "BILL_PAYMENT":
                                    // Every image item uses the nickname as its title when set,
                                    // otherwise the name. The initials come from the display name.
                                    // Bill payments use the blue-grey colour, PayNow uses light
                                    // grey with the PayNow globe icon, and international types use
                                    // dark grey with the globe icon.
                                    frequentPayeeItems.add(new PaymentImageModel(5,
                                            TextUtils.isEmpty(payment.getPayee().getNickname()) ? payment.getPayee().getName() : payment.getPayee().getNickname(), getInitials(recentPaymentType),
                                            R.color.anticipatory_blue_grey, -1, -1, -1, payment));
                                    break;
                                case "PAYNOW":
                                case "PAY_NOW":
                                    frequentPayeeItems.add(new PaymentImageModel(5,
                                            TextUtils.isEmpty(payment.getPayee().getNickname()) ? payment.getPayee().getName() : payment.getPayee().getNickname(), getInitials(recentPaymentType),
                                            R.color.anticipatory_light_grey, -1, -1, R.drawable.ic_paynow_globe, payment));
                                    break;
                                case "FASTER_PAYMENT_SERVICES":
                                    frequentPayeeItems.add(new PaymentImageModel(5,
                                            TextUtils.isEmpty(payment.getPayee().getNickname()) ? payment.getPayee().getName() : payment.getPayee().getNickname(), getInitials(recentPaymentType),
                                            R.color.anticipatory_light_grey, -1, -1, -1, payment));
                                    break;
                                case "EXTERNAL_DOMESTIC":
                                    frequentPayeeItems.add(new PaymentImageModel(5,
                                            TextUtils.isEmpty(payment.getPayee().getNickname()) ? payment.getPayee().getName() : payment.getPayee().getNickname(), getInitials(recentPaymentType),
                                            R.color.anticipatory_light_grey, -1, -1, -1, payment));
                                    break;
                                case "INTERNAL_DOMESTIC":
                                    frequentPayeeItems.add(new PaymentImageModel(5,
                                            TextUtils.isEmpty(payment.getPayee().getNickname()) ? payment.getPayee().getName() : payment.getPayee().getNickname(), getInitials(recentPaymentType),
                                            R.color.anticipatory_light_grey, -1, -1, -1, payment));
                                    break;
                                case "EXTERNAL_CREDIT_CARDS":
                                    frequentPayeeItems.add(new PaymentImageModel(5,
                                            TextUtils.isEmpty(payment.getPayee().getNickname()) ? payment.getPayee().getName() : payment.getPayee().getNickname(), getInitials(recentPaymentType),
                                            R.color.anticipatory_light_grey, -1, -1, -1, payment));
                                    break;
                                case "INTERNAL_INTERNATIONAL_CITI_GLOBAL":
                                    frequentPayeeItems.add(new PaymentImageModel(5,
                                            TextUtils.isEmpty(payment.getPayee().getNickname()) ? payment.getPayee().getName() : payment.getPayee().getNickname(), getInitials(recentPaymentType),
                                            R.color.anticipatory_dark_grey, -1, -1, R.drawable.globe, payment));
                                    break;
                                case "EXTERNAL_INTERNATIONAL_SWIFT":
                                    frequentPayeeItems.add(new PaymentImageModel(5,
                                            TextUtils.isEmpty(payment.getPayee().getNickname()) ? payment.getPayee().getName() : payment.getPayee().getNickname(), getInitials(recentPaymentType),
                                            R.color.anticipatory_dark_grey, -1, -1, R.drawable.globe, payment));
                                    break;
                            }
                        }
                    } else if (TextUtils.equals(payment.getCategory(), "ANTICIPATORY")) {
                        // An anticipatory payment with an amount of exactly 0.0 or no due date is
                        // not shown. Faster payment services has no case here, so anticipatory
                        // entries of that type never appear.
                        if (payment.getAmount() != 0.0 && payment.getPaymentDueDate() != null) {
                            switch (payment.getPaymentType()) {
                                case "BILL_PAYMENT":
                                case "EXTERNAL_DOMESTIC":
                                case "INTERNAL_DOMESTIC":
                                case "EXTERNAL_CREDIT_CARDS":
                                case "INTERNAL_INTERNATIONAL_CITI_GLOBAL":
                                case "PAYNOW":
                                case "PAY_NOW":
                                case "EXTERNAL_INTERNATIONAL_SWIFT":
                                    // The amount text is the payee currency, a space, and the
                                    // double's default string, so a currency of "USD" and an
                                    // amount of 120.50 display as "USD 120.5". The days text comes
                                    // from formatDaysLeft.
                                    anticipatoryItems.add(new PaymentSwiperModel(1,
                                            TextUtils.isEmpty(payment.getPayee().getNickname()) ? payment.getPayee().getName() : payment.getPayee().getNickname(), payment.getPayee().getCurrency() + " " + String.valueOf(payment.getAmount()),
                                            formatDaysLeft(payment.getPaymentDueDate()),
                                            R.color.citiLightRed, R.color.citiBlueDark, R.drawable.list_right_arrow_grey_medium,
                                            R.drawable.ic_trash, viewModel.getDeleteA11yLabel(), buildPaymentAccessibilityLabel(payment), payment));
                                    break;
                            }
                        }
                    }
                }
            }
        }
    }



    /**
     * Chooses among four states. All lists empty shows the empty state. No frequent or list items
     * hides the frequent section and sets up only the swiper. No anticipatory items hides that
     * section and sets up only the frequent adapters. Otherwise both sections are shown and both
     * are set up.
     */
    private void updateListVisibility() {
        if (frequentPayeeItems.isEmpty() && anticipatoryItems.isEmpty() && recyclerItems.isEmpty()) {
            showEmptyState();
        } else if (frequentPayeeItems.isEmpty() && recyclerItems.isEmpty()) {
            binding.rlFrequentPayments.setVisibility(View.GONE);
            binding.rlAnticipatoryHeader.setVisibility(View.VISIBLE);
            setupAnticipatorySwiper();
        } else if (anticipatoryItems.isEmpty()) {
            binding.rlAnticipatoryPayments.setVisibility(View.GONE);
            binding.tvEmptyLists.setVisibility(View.GONE);
            setupListAdapters();
        } else {
            binding.rlFrequentPayments.setVisibility(View.VISIBLE);
            binding.rlAnticipatoryPayments.setVisibility(View.VISIBLE);
            binding.rlAnticipatoryHeader.setVisibility(View.VISIBLE);
            setupListAdapters();
            setupAnticipatorySwiper();
        }
    }

    /**
     * Besides sending the customer event, this sets selectedPayment from the swiped row. The
     * cell-click path relies on that before it calls performItemAction. A missing account is sent
     * as an empty account number.
     */
    private void trackSwiperAction(SwiperListModel item, boolean isDeleted) {
        if (item instanceof PaymentSwiperModel) {
            PaymentSwiperModel paySwiperModel = (PaymentSwiperModel) item;
            if (paySwiperModel.getData() instanceof AnticipatoryPaymentListResponse.AnticipatoryPayment) {
                selectedPayment = (AnticipatoryPaymentListResponse.AnticipatoryPayment) paySwiperModel.getData();
                if (selectedPayment.getPayee() != null) {
                    viewModel.triggerCustomerEvent(
                            selectedPayment.getPayee().getPayeeId(),
                            selectedPayment.getAccount() != null ? selectedPayment.getAccount().getAccountNumber() : "",
                            selectedPayment.getTrackingId(),
                            "",
                            "",
                            isDeleted,
                            String.valueOf(selectedPayment.getAmount())
                    );
                }
            }
        }
    }

    /**
     * Does nothing when the fragment has no context. The timer settings and countdown wording come
     * from the rule config and text for the current payment type. Cancel sends a cancellation for
     * the given account id, proceed resumes the CRB source-account load, and dismiss does nothing.
     */
    private void showSuspiciousAlert(String payeeId) {
        if (getContext() != null) {
            analyticsTracker.trackState("suspicious_alert_on_load", null);
            TimerConfig timerConfig = new TimerConfig(
                    viewModel.isSuspiciousAlertTimerEnabled(paymentService.getPaymentsRuleConfig(paymentService.toPaymentTypeCode(selectedPayment.getPaymentType()))),
                    paymentService.getLocalizedText("Txt_P2P100_FraudAlert_second"),
                    paymentService.getLocalizedText("Txt_P2P100_FraudAlert_seconds"),
                    viewModel.getConfigIntValue(paymentService.getPaymentsRuleConfig(paymentService.toPaymentTypeCode(selectedPayment.getPaymentType())))
            );
            DialogExtentionKt.fullScreenDialog(
                    getContext(),
                    paymentService.getLocalizedText("Txt_P2P100_FraudAlert_title"),
                    paymentService.getLocalizedText("Txt_P2P100_FraudAlert_Content1"),
                    paymentService.getLocalizedText("Txt_P2P100_FraudAlert_Content2"),
                    "",
                    paymentService.getLocalizedText("Txt_P2P100_SuspiciousAlertTextToBold"),
                    paymentService.getLocalizedText("Btn_P2P100_FraudInfo_Cancel"),
                    paymentService.getLocalizedText("Btn_P2P100_FraudInfo_Proceed"),
                    timerConfig,
                    getViewLifecycleOwner(),
                    () -> onSuspiciousAlertCancelled(payeeId),
                    () -> onSuspiciousAlertProceed(),
                    () -> onSuspiciousAlertDismissed()
            ).show();
        }
    }

    /**
     * These callbacks back Kotlin functions returning Unit, so from Java they have to return a
     * value, and null is returned.
     */
    private Unit onSuspiciousAlertCancelled(String payeeId) {
        analyticsTracker.trackAction("suspicious_alert_cancel");
        cancelTransaction(payeeId);
        return null;
    }

    /**
     * Continues the chain the alert interrupted by loading CRB source accounts for the selected
     * payment's type.
     */
    private Unit onSuspiciousAlertProceed() {
        analyticsTracker.trackAction("suspicious_alert_proceed");
        viewModel.loadCrbSourceAccounts(selectedPayment.getPaymentType());
        return null;
    }

    private static Unit onSuspiciousAlertDismissed() {
        return null;
    }

    /**
     * Adds a list-layout row for a faster-payment-services payee, with the proxy type label as
     * subtitle and the proxy id as the account line. It returns without adding anything when the
     * payment or payee is null. The mask is null, so the accessibility text uses the raw proxy id.
     */
    private void addFasterPaymentItem(AnticipatoryPaymentListResponse.AnticipatoryPayment payment, String recentPaymentType) {
        if (payment == null || payment.getPayee() == null) {
            return;
        }
        String contactType = payment.getPayee().getProxyType();
        // The red-packet variant differs only in the item type value and the "REDPACKET" tag.
        if (isRedPacketMode()) {
            recyclerItems.add(new ObjectRecyclerItem(buildAccessibilityDescription(recentPaymentType, getContactTypeLabel(contactType), payment.getPayee().getProxyId(), null),
                    64, recentPaymentType, getContactTypeLabel(contactType), payment.getPayee().getProxyId(), "", getInitials(recentPaymentType),
                    "REDPACKET", -1, -1, payment));
        } else {
            recyclerItems.add(new ObjectRecyclerItem(buildAccessibilityDescription(recentPaymentType, getContactTypeLabel(contactType), payment.getPayee().getProxyId(), null),
                    1, recentPaymentType, getContactTypeLabel(contactType), payment.getPayee().getProxyId(), "", getInitials(recentPaymentType),
                    "BILLPAYEE", -1, -1, payment));
        }
    }

    /**
     * Maps the proxy types "MOBN", "EMAL" and "SVID" to localized labels, and any other type to
     * "". A null proxy type throws NullPointerException, because a switch on a String dereferences
     * it.
     */
    private String getContactTypeLabel(String contactType) {
        switch (contactType) {
            case "MOBN":
                return viewModel.getTextLabel("Txt_Pmt100_MobileNumber");
            case "EMAL":
                return viewModel.getTextLabel("Txt_Pmt100_EmailAddress");
            case "SVID":
                return viewModel.getTextLabel("Txt_Pmt100_FpsIdentifier");
            default:
                return "";
        }
    }

    /**
     * Builds a new swipe adapter over the current anticipatoryItems on each call. A cell tap
     * records the selection and runs performItemAction(true), and that true reaches
     * PayNowResponseObserver as isSwipeAction. A delete only sends the customer event with
     * isDeleted set.
     */
    private void setupAnticipatorySwiper() {
        anticipatoryPaymentsRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        swipeAdapter = new RecyclerViewSwipeAdapter(getContext(), anticipatoryItems, new CitiSwiperRecyclerViewClickListener() {
            @Override
            public void onCellClicked(View view, int position, SwiperListModel item) {
                loadingController.setupDismissListener();
                trackSwiperAction(item, false);
                performItemAction(true);
            }

            @Override
            public void onClosed(int position) {
            }

            @Override
            public void onSwiped(int position) {
            }

            @Override
            public void onDeleted(int position, SwiperListModel item) {
                trackSwiperAction(item, true);
            }
        });
        swipeAdapter.setMode(Attributes.Mode.Single);
        anticipatoryPaymentsRecycler.setAdapter(swipeAdapter);
    }

    /**
     * Loads the dashboard config and returns the first row whose id equals accountId, or null when
     * there is no config or no match.
     */
    private PaymentDashboardResponse.DashboardRowItem findSourceAccountById(String accountId) {
        PaymentDashboardResponse dashboardResponse = configHelper.loadDashboardConfig(false, false, false);
        if (dashboardResponse != null) {
            for (PaymentDashboardResponse.DashboardRowItem row : dashboardResponse.getPaymentDashboard().getRowItems()) {
                if (TextUtils.equals(accountId, row.getId())) {
                    return row;
                }
            }
        }
        return null;
    }

    /**
     * Builds the accessibility label for an anticipatory payment item:
     * "{contactName} {currency} {amount} {reminderText}{daysText}".
     * Returns a single space when accessibility is disabled.
     */
    private String buildPaymentAccessibilityLabel(AnticipatoryPaymentListResponse.AnticipatoryPayment payment) {
        // Outside accessibility mode a single space is returned. The due text and the days text
        // are joined with no space between them.
        if (mAccessibilityManager.isAccessibilityEnabled()) {
            String contactName = TextUtils.isEmpty(payment.getPayee().getNickname())
                    ? payment.getPayee().getName()
                    : payment.getPayee().getNickname();
            String currency = PaymentUtils.mapCurrencyAlias(payment.getPayee().getCurrency());
            String amount = String.valueOf(payment.getAmount());
            String reminderText = viewModel.getDueText();
            String daysText = formatDaysLeft(payment.getPaymentDueDate());
            return contactName + " " + currency + " " + amount + " " + reminderText + daysText;
        }
        return " ";
    }

    /**
     * Can run again on every response, so it first removes the previous touch listener, snap
     * helper and item decoration; otherwise they would pile up on the same recycler. With
     * accessibility on, taps come through the adapter callback. With it off, the adapter gets no
     * callback and the touch listener handles taps, so each tap is handled only once.
     */
    private void setupListAdapters() {
        if (recyclerTouchListener != null) {
            frequentPayeesRecycler.removeOnItemTouchListener(recyclerTouchListener);
            recyclerTouchListener = null;
        }
        if (viewModel.isListLayout()) {
            frequentPayeesRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            CitiRecyclerAdaptor listAdaptor = mAccessibilityManager.isAccessibilityEnabled() ?
                    new CitiRecyclerAdaptor(getContext(), recyclerItems, (viewHolder, itemLayout, position, item) -> {
                        onRecyclerItemClicked(viewHolder, itemLayout, position, item);
                    }) :
                    new CitiRecyclerAdaptor(getContext(), recyclerItems, null);
            frequentPayeesRecycler.setAdapter(listAdaptor);
            if (!mAccessibilityManager.isAccessibilityEnabled()) {
                attachRecyclerTouchListener();
            }
            // List layout clears all four margins of the frequent recycler and asks for a new
            // layout.
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) frequentPayeesRecycler.getLayoutParams();
            param.setMargins(0, 0, 0, 0);
            frequentPayeesRecycler.setLayoutParams(param);
            frequentPayeesRecycler.requestLayout();
        } else {
            frequentPayeesRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            ImageSetAdaptor adaptor = mAccessibilityManager.isAccessibilityEnabled() ?
                    new ImageSetAdaptor(getContext(), frequentPayeeItems, (itemId, position, item) ->
                            onImageSetItemClicked(itemId, position, item)) :
                    new ImageSetAdaptor(getContext(), frequentPayeeItems);
            frequentPayeesRecycler.setAdapter(adaptor);
            if (!mAccessibilityManager.isAccessibilityEnabled()) {
                attachRecyclerTouchListener();
            }
        }
        if (snapHelper != null) {
            snapHelper.attachToRecyclerView(null);
        }
        if (itemDecoration != null) {
            frequentPayeesRecycler.removeItemDecoration(itemDecoration);
        }
        // A new snap helper and decoration are attached and kept so the next call can detach them.
        OdyyseyButtonSnapHelper odyyseyButtonSnapHelper = new OdyyseyButtonSnapHelper();
        odyyseyButtonSnapHelper.attachToRecyclerView(frequentPayeesRecycler);
        snapHelper = odyyseyButtonSnapHelper;
        itemDecoration = new ImageSetItemDecoration(getContext());
        frequentPayeesRecycler.addItemDecoration(itemDecoration);
    }

    private void fetchCrbSourceAccounts() {
        // Registered once per contentLoaded emission. It handles every CRB source-account result
        // requested by the saved-payee chain, the suspicious-alert proceed action, and the ad hoc
        // transfer flows.
        viewModel.getCrbSourceAccounts().observe(this, new Observer<ApiResponseWrapperAlt<CMCrbSourceAccountResponse>>() {
            @Override
            public void onChanged(ApiResponseWrapperAlt<CMCrbSourceAccountResponse> response) {
                loadingController.show();
                if (response != null) {
                    // The saved-payee path maps the type name to a code, so EXTERNAL_DOMESTIC
                    // becomes 12. Any type not listed stays 0.
                    if (!TextUtils.isEmpty(selectedPayment.getPayee().getPayeeReference()) && fraudAlertEnabled) {
                        int paymentType = 0;
                        switch (selectedPayment.getPaymentType()) {
                            case "INTERNAL_DOMESTIC":
                                paymentType = 11;
                                break;
                            case "EXTERNAL_DOMESTIC":
                                paymentType = 12;
                                break;
                            case "INTERNAL_INTERNATIONAL_CITI_GLOBAL":
                                paymentType = 13;
                                break;
                            case "EXTERNAL_INTERNATIONAL_SWIFT":
                                paymentType = 14;
                                break;
                            default:
                                break;
                        }
                        // Both the destination data and the bundle are built from the stored payee
                        // details, so without them the no-source dialog is shown.
                        if (payeeAccountDetails != null) {
                            ArrayList<AccountData> sourceAccountsList = crbAccountMapper.buildAccountList(response.getResponseData(), paymentType);
                            P2PPayeeSourceAccountResponse.PayeeSourceAccountCombinations selectedPayeeCombination =
                                    viewModel.toP2pPayeeSourceAccount(selectedPayment);
                            PayEnterAmountDestinationAccountData indicativeRateData = paymentService.buildPayeeDestination(selectedPayeeCombination,
                                    payeeAccountDetails, paymentType, true);
                            ArrayList<String> combinationsList = new ArrayList<>();
                            combinationsList.add(paymentService.getPaymentType(paymentType, payeeAccountDetails));
                            Bundle bundle = paymentService.buildPayeeBundle(indicativeRateData, payeeAccountDetails, combinationsList, sourceAccountsList);
                            if (bundle != null) {
                                openPaymentScreen(bundle, selectedPayment.getPaymentType(), selectedPayment.getAccount().getAccountNumber());
                            } else {
                                PaymentUtils.showErrorDialog(getActivity(), PaymentUtils.getContent("P2P_100", "Lbl_NoSourceAccnt", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                            }
                        } else {
                            PaymentUtils.showErrorDialog(getActivity(), PaymentUtils.getContent("P2P_100", "Lbl_NoSourceAccnt", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                        }
                    } else {
                        // The ad hoc path builds its bundle from a one-element list holding the
                        // payee key.
                        ArrayList<String> payeeId = new ArrayList<>();
                        payeeId.add(selectedPayment.getPayee().getPayeeKey());
                        Bundle bundle = viewModel.buildPaymentBundle(response.getResponseData(), selectedPayment, payeeId, selectedPayment.getPayee().getPayeeId());
                        if (bundle != null) {
                            // The destination's payment type code picks the screen. For example,
                            // 13 opens INTERNAL_INTERNATIONAL_CITI_GLOBAL, and a code outside 11
                            // to 14 opens nothing and shows no dialog.
                            PayEnterAmountDestinationAccountData destinationData = bundle.getParcelable("payeeDescAccItem");
                            if (destinationData != null) {
                                switch (destinationData.getPaymentType()) {
                                    case 11:
                                        openPaymentScreen(bundle, "INTERNAL_DOMESTIC", selectedPayment.getAccount().getAccountNumber());
                                        break;
                                    case 12:
                                        openPaymentScreen(bundle, "EXTERNAL_DOMESTIC", selectedPayment.getAccount().getAccountNumber());
                                        break;
                                    case 13:
                                        openPaymentScreen(bundle, "INTERNAL_INTERNATIONAL_CITI_GLOBAL", selectedPayment.getAccount().getAccountNumber());
                                        break;
                                    case 14:
                                        openPaymentScreen(bundle, "EXTERNAL_INTERNATIONAL_SWIFT", selectedPayment.getAccount().getAccountNumber());
                                        break;
                                    default:
                                        break;
                                }
                            } else {
                                if (getActivity() != null)
                                    PaymentUtils.showErrorDialog(getActivity(), PaymentUtils.getContent("CRB_Adhoc_300", "Lbl_NoSourceAccnt", viewModel.content, getString(R.string.no_source_acc_available)));
                            }
                        } else {
                            if (getActivity() != null)
                                PaymentUtils.showErrorDialog(getActivity(), PaymentUtils.getContent("CRB_Adhoc_300", "Lbl_NoSourceAccnt", viewModel.content, getString(R.string.no_source_acc_available)));
                        }
                    }
                } else {
                    // A null result is reported as having no source account, using the CRB ad hoc
                    // content key.
                    if (getActivity() != null)
                        PaymentUtils.showErrorDialog(getActivity(), PaymentUtils.getContent("CRB_Adhoc_300", "Lbl_NoSourceAccnt", viewModel.content, getString(R.string.no_source_acc_available)));
                }
            }
        });
    }

    /**
     * Starts the flow for selectedPayment by its trimmed payment type. fraudAlertEnabled is
     * cleared first, so a true value left from an earlier payee cannot send this one down the
     * saved-payee path. Saved payees, those with a non-empty payee reference, go through payee
     * details before source accounts, while ad hoc payees load source accounts or validate the
     * account directly. A type with no case does nothing after the analytics event.
     */
    private void performItemAction(boolean swipe) {
        fraudAlertEnabled = false;

        analyticsTracker.trackEvent("frequent_payment_item_click",
                (HashMap) PaymentAnalytics.getSharedInstance().getContextData());

        switch (selectedPayment.getPaymentType()) {
            case "BILL_PAYMENT":
                viewModel.getBillsEligibility().observe(this, new Observer<ApiResponseWrapperAlt<AdhocBillsEligibilityResponse>>() {
                    @Override
                    public void onChanged(ApiResponseWrapperAlt<AdhocBillsEligibilityResponse> res) {
                        // The eligibility result takes the saved-payee path only when details were
                        // loaded: PayeeDetailObserver sets the flag to true and PayeeErrorObserver
                        // sets it to false.
                        if (!TextUtils.isEmpty(selectedPayment.getPayee().getPayeeReference()) && fraudAlertEnabled) {
                            ArrayList<AccountData> sourceList = accountMapper.buildSourceAccounts(res);
                            PayEnterAmountDestinationAccountData destAccountData =
                                    transferHelper.buildDestinationAccount(viewModel.toPayeeSourceAccount(selectedPayment), true);
                            Bundle bundle = transferHelper.buildBundle(sourceList,
                                    null, destAccountData);
                            loadingController.show();
                            if (bundle != null) {
                                openPaymentScreen(bundle, "BILL_PAYMENT", selectedPayment.getAccount().getAccountNumber());
                            } else {
                                PaymentUtils.showErrorDialog(getActivity(), PaymentUtils.getContent("PayBills_120", "Lbl_NoSourceAccnt", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                            }
                        } else {
                            // The bundle observer is registered before prepareAdhocPaymentBundle
                            // so the bundle that call publishes is received.
                            accountMapper.getPaymentBundle().observe(SylaVoFragment.this, new Observer<Bundle>() {
                                @Override
                                public void onChanged(Bundle bundle) {
                                    loadingController.show();
                                    if (bundle == null) {
                                        PaymentUtils.showErrorDialog(getActivity(), PaymentUtils.getContent("PayBills_AdhocBill_300", "Lbl_NoSourceAccnt", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                    } else {
                                        openPaymentScreen(bundle, "BILL_PAYMENT", selectedPayment.getAccount().getAccountNumber());
                                    }
                                }
                            });
                            accountMapper.prepareAdhocPaymentBundle(res, new Bundle(), selectedPayment.getPayee().getName(), null,
                                    null, selectedPayment.getPayee().getBillerCode(), selectedPayment.getPayee().getAccountNumber(), true,
                                    selectedPayment.getPayee().getPayeeId(), null, null);
                        }
                    }
                });
                // Saved bill payee: source accounts load first, then loadPayeeSourceAccounts
                // fetches payee details. The details observers then set fraudAlertEnabled and load
                // eligibility, which the observer above handles.
                if (!TextUtils.isEmpty(selectedPayment.getPayee().getPayeeReference())) {
                    transferHelper.getSourceAccounts().observe(this, response -> loadPayeeSourceAccounts(response));
                    // A source-account failure still fetches payee details, so the bill flow goes
                    // on.
                    transferHelper.getSourceAccountError().observe(this, new Observer<ApplicationException>() {
                        @Override
                        public void onChanged(ApplicationException error) {
                            transferHelper.payeeDetails.observe(SylaVoFragment.this, new PayeeDetailObserver(SylaVoFragment.this));
                            transferHelper.getPayeeDetailError().observe(SylaVoFragment.this, new PayeeErrorObserver(SylaVoFragment.this));
                            transferHelper.loadPayeeDetails(selectedPayment.getPayee().getPayeeReference());
                        }
                    });
                    transferHelper.loadSourceAccounts(null);
                } else {
                    // An ad hoc bill payee goes straight to eligibility with fraudAlertEnabled
                    // still false, which makes the observer prepare the ad hoc bundle.
                    viewModel.loadBillsEligibility(selectedPayment.getPayee().getBillerCode());
                }
                break;
            case "INTERNAL_DOMESTIC":
                if (!TextUtils.isEmpty(selectedPayment.getPayee().getPayeeReference())) {
                    setupPayeeDetailObservers();
                } else {
                    // An ad hoc internal domestic payee is validated first. A successful
                    // validation loads CRB source accounts, which fetchCrbSourceAccounts handles,
                    // and a null result shows the validation-failed dialog.
                    viewModel.getValidateAccount().observe(this, new Observer<ValidateAccountResponse>() {
                        @Override
                        public void onChanged(ValidateAccountResponse response) {
                            loadingController.show();
                            if (response != null) {
                                // The account name is used when present, otherwise the holder
                                // name, otherwise the default text.
                                pendingAccountId = PaymentConstants.AccountText.DEFAULT;
                                if (response.getCitiAccountsValidationResponse() != null) {
                                    if (!TextUtils.isEmpty(response.getCitiAccountsValidationResponse().getAccountName())) {
                                        pendingAccountId = response.getCitiAccountsValidationResponse().getAccountName();
                                    } else if (!TextUtils.isEmpty(response.getCitiAccountsValidationResponse().getAccountHolderName())) {
                                        pendingAccountId = response.getCitiAccountsValidationResponse().getAccountHolderName();
                                    }
                                }
                                viewModel.loadCrbSourceAccounts("INTERNAL_DOMESTIC");
                            } else {
                                loadingController.show();
                                if (getActivity() != null)
                                    PaymentUtils.showErrorDialog(getActivity(), PaymentUtils.getContent("P2P_Adhoc_300", "Err_P2PAdhoc300_VDAFailed", viewModel.content, getString(R.string.no_source_acc_available)));
                            }
                        }
                    });
                    viewModel.validateAccount(selectedPayment.getPayee().getName(),
                            selectedPayment.getPayee().getAccountNumber(),
                            selectedPayment.getPayee().getBank().getCode(), selectedPayment.getPayee().getPayeeId());
                }
                break;
            case "EXTERNAL_DOMESTIC":
                if (!TextUtils.isEmpty(selectedPayment.getPayee().getPayeeReference())) {
                    setupPayeeDetailObservers();
                } else
                    viewModel.loadCrbSourceAccounts("EXTERNAL_DOMESTIC");
                break;
            case "EXTERNAL_CREDIT_CARDS":
                // Handles the adhoc card source-account result for both paths. With payee details
                // loaded it builds the bundle directly; otherwise it registers the payee bundle
                // observer before prepareAdhocPayment publishes the bundle.
                viewModel.getAdhocSourceAccount().observe(this, new Observer<AdhocSrcAccResponse>() {
                    @Override
                    public void onChanged(AdhocSrcAccResponse cardSourceAccountResponse) {
                        loadingController.show();
                        if (!TextUtils.isEmpty(selectedPayment.getPayee().getPayeeReference()) && fraudAlertEnabled) {
                            ArrayList<AccountData> sourceList = cardRepository.toAccountList(cardSourceAccountResponse);
                            Bundle bundle = paymentRepository.createPayeeBundle(sourceList,
                                    viewModel.toDradeLinArgs(selectedPayment), 0.00, 15, null, true);
                            if (bundle != null) {
                                openPaymentScreen(bundle, "EXTERNAL_CREDIT_CARDS", selectedPayment.getAccount().getAccountNumber());
                            } else {
                                loadingController.show();
                                PaymentUtils.showErrorDialog(getActivity(), PaymentUtils.getContent("PayCard_Contacts_140", "Lbl_NoSourceAccnt", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                            }
                        } else {
                            cardRepository.getPayeeBundleLiveData().observe(SylaVoFragment.this, new Observer<Bundle>() {
                                @Override
                                public void onChanged(Bundle bundle) {
                                    if (bundle != null) {
                                        openPaymentScreen(bundle, "EXTERNAL_CREDIT_CARDS", selectedPayment.getAccount().getAccountNumber());
                                    } else {
                                        loadingController.show();
                                        if (getActivity() != null)
                                            PaymentUtils.showErrorDialog(getActivity(), PaymentUtils.getContent("PayCard_NewCard_300", "Lbl_NoSourceAccnt", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_TEXT));
                                    }
                                }
                            });
                            cardRepository.prepareAdhocPayment(cardSourceAccountResponse, 0.00, selectedPayment.getPayee().getBank().getName(), selectedPayment.getPayee().getBillerCode(), selectedPayment.getPayee().getBank().getName(), selectedPayment.getPayee().getName(), selectedPayment.getPayee().getAccountNumber(), selectedPayment.getPayee().getCurrency(), true, selectedPayment.getPayee().getPayeeId());
                        }
                    }
                });
                // Saved card payee: a card source-account result, or a failure, leads to
                // loadSourceAccounts. That fetches payee details, and onFraudAlertResult then sets
                // the flag and loads the adhoc source account for the observer above.
                if (!TextUtils.isEmpty(selectedPayment.getPayee().getPayeeReference())) {
                    paymentRepository.getSourceAccounts().observe(this, new Observer<CardSourceAccountResponse>() {
                        @Override
                        public void onChanged(CardSourceAccountResponse cardSourceAccountResponse) {
                            loadSourceAccounts();
                        }
                    });
                    paymentRepository.getLoadError().observe(this, new Observer<ApplicationException>() {
                        @Override
                        public void onChanged(ApplicationException error) {
                            loadSourceAccounts();
                        }
                    });
                    paymentRepository.fetchSourceAccounts();
                } else
                    viewModel.loadAdhocSourceAccount();
                break;
            case "EXTERNAL_INTERNATIONAL_SWIFT":
                if (!TextUtils.isEmpty(selectedPayment.getPayee().getPayeeReference())) {
                    setupPayeeDetailObservers();
                } else
                    viewModel.loadCrbSourceAccounts("EXTERNAL_INTERNATIONAL_SWIFT");
                break;
            case "INTERNAL_INTERNATIONAL_CITI_GLOBAL":
                if (!TextUtils.isEmpty(selectedPayment.getPayee().getPayeeReference())) {
                    setupPayeeDetailObservers();
                } else
                    viewModel.loadCrbSourceAccounts("INTERNAL_INTERNATIONAL_CITI_GLOBAL");
                break;
            case "PAYNOW":
            case "PAY_NOW":
                String payeeId = selectedPayment.getPayee().getPayeeId();
                // With payment kit on, the proxy id, proxy type and payee id go to the payment kit
                // under the "frequent" keys, wrapped in a "navigateToFrequentPayNow" entry model.
                if (viewModel.isPaymentKitEnabled()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("frequentProxyId",
                            selectedPayment.getPayee().getProxyId());
                    bundle.putString("frequentProxyType",
                            selectedPayment.getPayee().getProxyType());

                    bundle.putString("frequentPayeeId",
                            payeeId);
                    PaymentEntryModel entryModel = new PaymentEntryModel("navigateToFrequentPayNow", bundle);
                    Bundle bundle1 = new Bundle();
                    bundle1.putParcelable("data", entryModel);
                    loadingController.show();
                    navigator.openPaymentKit(bundle1);
                } else {
                    // Earlier observers are removed before a new PayNowResponseObserver is added,
                    // so only the latest payee's lookup result is handled, and only once.
                    payNowHelper.getSourceAccountResult().removeObservers(this);
                    payNowHelper.getSourceAccountResult().observe(this, new PayNowResponseObserver(this, payeeId, swipe));
                    String proxyId = selectedPayment.getPayee().getProxyId();
                    payNowHelper.lookupProxy(proxyId, false, false, false, payeeId);
                }
                break;
            case "FASTER_PAYMENT_SERVICES":
                loadingController.show();
                // The faster-payment-services flow leaves this screen through the dashboard row
                // check in launchFpsTransferFlow.
                launchFpsTransferFlow(selectedPayment);
                break;
        }
    }

    /**
     * The source-account payload is ignored. Both detail observers are registered before the load
     * so that success and failure each reach loadBillsEligibility.
     */
    private void loadPayeeSourceAccounts(PayeeSourceAccountResponse payeeSourceAccountResponse) {
        transferHelper.payeeDetails.observe(this, new PayeeDetailObserver(this));
        transferHelper.getPayeeDetailError().observe(this, new PayeeErrorObserver(this));
        String payeeId = selectedPayment.getPayee().getPayeeReference();
        transferHelper.loadPayeeDetails(payeeId);
    }

    /**
     * Nothing happens when the dashboard has no "FPSTRANSFERDVP" row. The flow continues when
     * ObneZa isn't required for that row, or the activation check passes, or ObneZa is
     * enrolled.
     */
    private void launchFpsTransferFlow(AnticipatoryPaymentListResponse.AnticipatoryPayment item) {
        PaymentDashboardResponse.DashboardRowItem sourceAccount = findSourceAccountById("FPSTRANSFERDVP");
        if (sourceAccount != null) {
            boolean needsObneZa = sourceAccount.isObneZaEnrollementNeeded();
            // For example, a row that needs ObneZa, with ObneZa enabled but not activated and the
            // user not enrolled, gets the not-enrolled error instead of the flow.
            if (!needsObneZa || canUseFpsTransfer() || isObneZaEnrolled()) {
                // With the native menu enabled, menu access is checked before the FPS screen
                // opens; otherwise the screen opens directly.
                if (configHelper.isNativeMenuEnabled()) {
                    launchNativeMenu("angular:fps_native_menu", true, viewModel.buildFpsLinkoutJson(item));
                } else {
                    navigator.openAngularScreen("angular:fps_native_menu",
                            viewModel.buildFpsLinkoutJson(item), true);
                }
            } else {
                showObneZaNotEnrolled(sourceAccount);
            }
        }
    }

    private void launchNativeMenu(String nativeMenu, boolean isFps, JSONObject item) {
        String selectedMenuId = configHelper.getMenuId(nativeMenu);
        // An empty menu id ends the flow with no screen and no error.
        if (!TextUtils.isEmpty(selectedMenuId)) {
            // Old observers go before the check, which publishes its result at once.
            configHelper.getMenuAccessLiveData().removeObservers(this);
            configHelper.checkMenuAccess(selectedMenuId);
            // LiveData hands its current value to a new observer, so an access result that is
            // already published still reaches handleNativeMenuResult.
            configHelper.getMenuAccessLiveData().observe(this, response ->
                    handleNativeMenuResult(nativeMenu, item, isFps, selectedMenuId, response));
        }
    }

    private void handleNativeMenuResult(String nativeMenu, JSONObject item, boolean isFps, String selectedMenuId, Boolean allowed) {
        // A null or false access result shows the module error for that menu's error code.
        if (allowed != null && allowed) {
            navigator.openAngularScreen(nativeMenu, item, isFps);
        } else {
            showModuleError(configHelper.getMenuErrorCode(selectedMenuId), nativeMenu);
        }
    }


    private void setupTabs() {
        // Two tabs titled from content: frequent recipients and scheduled payments.
        String[] tabTitles = {
                PaymentUtils.getContent("PnT_PaymentMenu_100", "Txt_Pmt100_FrequentRecepients", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_TEXT),
                PaymentUtils.getContent("PnT_PaymentMenu_100", "Lbl_Pmt100_ScheduledPayments", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_TEXT)
        };

        // Red-packet mode in list layout switches the tabs to the gold colour scheme.
        if (viewModel.isListLayout() && isRedPacketMode()) {
            binding.citiTabLayoutFP.setTabColor(true);
            binding.citiTabLayoutFP.setSelectedTabIndicatorColor(getActivity().getColor(R.color.citiGoldDark));
        }

        binding.citiTabLayoutFP.setTabs(tabTitles);
        // Old listeners are cleared first because initViews, and this method with it, runs again
        // on every contentLoaded emission.
        binding.citiTabLayoutFP.clearOnTabSelectedListeners();
        binding.citiTabLayoutFP.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab != null) {
                    View customView = tab.getCustomView();
                    if (customView != null) {
                        TextView tabTextView = customView.findViewById(com.renvetro.mobile.framework.ui.R.id.tab_text);
                        // The tab whose text carries the "TAB_1" tag does not stay selected. It
                        // opens scheduled payments, as an Angular screen or natively depending on
                        // config, then selects the first tab again after 100 ms.
                        if (tabTextView.getTag() instanceof String && "TAB_1".equals(String.valueOf(tabTextView.getTag()))) {
                            if (viewModel.isScheduledPaymentsInAngular()) {
                                navigator.openAngularScreen("angular:ODYSSEY_SCHEDULED_PAYMENTS", null, true);
                            } else {
                                navigator.openScheduledPayments();
                            }

                            new Handler().postDelayed(() -> selectFirstTab(), 100);
                        } else {
                            tabTextView.setSelected(true);
                        }
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabSelection(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                updateTabSelection(tab, true);
            }
        });

        binding.citiTabLayoutFP.setVisibility(View.VISIBLE);
    }


    /**
     * Selects the first tab when the layout has at least one tab.
     */
    public void selectFirstTab() {
        if (binding.citiTabLayoutFP.getTabCount() > 0) {
            TabLayout.Tab firstTab = binding.citiTabLayoutFP.getTabAt(0);
            if (firstTab != null) {
                firstTab.select();
            }
        }
    }


    /**
     * The only place loadingController is set, so the fragment needs to be created through this
     * factory.
     */
    public static Fragment newInstance(TooltipView loadingController) {
        SylaVoFragment fragment = new SylaVoFragment();
        fragment.loadingController = loadingController;
        return fragment;
    }

    /**
     * Builds a transaction-cancel request and adds the validation id and payee id only when they
     * are non-empty.
     */
    private void cancelTransaction(String payeeId) {
        PayeeAlertRequest request = new PayeeAlertRequest
                ("payments", "transactionCancel", "/GMP/REST/globalMobile/api/uris.jws/v1/paymentInitiation/customers/transactions/cancellation");
        if (!TextUtils.isEmpty(payeeValidationId))
            request.setPayeeValidationId(payeeValidationId);
        if (payeeId != null && !TextUtils.isEmpty(payeeId))
            request.setPayeeId(payeeId);
        paymentService.refreshAccountInfo(request);
        loadingController.show();
    }

    /**
     * For example, "PAYNOW" with ObneZa enrolled gets no cloaked account number, while "PAY_NOW"
     * always gets one because only "PAYNOW" is compared. Anticipatory payments also pre-fill their
     * amount. A type with no case below changes the bundle but pushes nothing.
     */
    void openPaymentScreen(Bundle bundle, String paymentType, String destinationAccountId) {
        loadingController.show();
        // cloakedAccountNumber is left out only for "PAYNOW" with ObneZa enrolled.
        if (!"PAYNOW".equals(paymentType) || !isObneZaEnrolled()) {
            bundle.putString("cloakedAccountNumber", destinationAccountId);
        }

        if (TextUtils.equals(selectedPayment.getCategory(), "ANTICIPATORY"))
            bundle.putDouble("preFillAmount", selectedPayment.getAmount());

        if (!TextUtils.isEmpty(payeeValidationId))
            bundle.putString("suspiciousPayeeValidationId", payeeValidationId);
        switch (paymentType) {
            case "PAYNOW":
            case "PAY_NOW":
                // UEN payees go to the UEN details screen and all other PayNow payees to the
                // enter-amount screen.
                if (isUenPayee)
                    navigator.pushFragment(bundle, PayNowUENPaymentDetails.newInstance(this), PayNowUENPaymentDetails.class, "paynow");
                else navigator.pushFragment(bundle, PaynowEnterAmountFragment.newInstanceWithListener(bundle, this), PaynowEnterAmountFragment.class, "paynow");
                break;
            case "EXTERNAL_DOMESTIC":
            case "INTERNAL_DOMESTIC":
                navigator.pushFragment(bundle, P2PEnterAmountFragment.newInstanceWithListener(bundle, this), P2PEnterAmountFragment.class, "payTransfer");
                break;
            case "INTERNAL_INTERNATIONAL_CITI_GLOBAL":
            case "EXTERNAL_INTERNATIONAL_SWIFT":
                navigator.pushFragment(bundle, CRBEnterAmountFragment.newInstance(bundle, this), CRBEnterAmountFragment.class, "payTransfer");
                break;
            case "EXTERNAL_CREDIT_CARDS":
                navigator.pushFragment(bundle, DradeLinEnterAmountFragment.newInstanceWithRefreshListener(bundle, this), DradeLinEnterAmountFragment.class, "payBillCardLoans");
                break;
            case "BILL_PAYMENT":
                navigator.pushFragment(bundle, PayBillsEnterAmountFragment.newInstanceWithListener(bundle, this), PayBillsEnterAmountFragment.class, "payBillCardLoans");
                break;
        }
    }

    protected ModuleException createModuleException(String errorCode) {
        return new ModuleException(errorCode);
    }

    /**
     * The image-set list is used whenever it has items. recyclerItems is used only in list layout.
     * If neither applies, or the item has another type, selectedPayment keeps its previous value
     * and performItemAction still runs with it.
     */
    private void onFrequentItemClicked(int position) {
        if (!frequentPayeeItems.isEmpty()) {
            ImageSetModel item = frequentPayeeItems.get(position);
            if (item instanceof PaymentImageModel) {
                PaymentImageModel payedBilled = ((PaymentImageModel) item);
                loadingController.setupDismissListener();
                selectedPayment = (AnticipatoryPaymentListResponse.AnticipatoryPayment) payedBilled.getData();
            }
        } else if (viewModel.isListLayout() && !recyclerItems.isEmpty()) {
            CitiRecyclerItem cItem = recyclerItems.get(position);
            if (cItem instanceof ObjectRecyclerItem) {
                ObjectRecyclerItem payedBilled = ((ObjectRecyclerItem) cItem);
                loadingController.setupDismissListener();
                selectedPayment = (AnticipatoryPaymentListResponse.AnticipatoryPayment) payedBilled.getObject();
            }
        }
        if (selectedPayment != null && selectedPayment.getPayee() != null) {
            viewModel.triggerCustomerEvent(selectedPayment.getPayee().getPayeeId(), selectedPayment.getAccount() != null ? selectedPayment.getAccount().getAccountNumber() : "",
                    selectedPayment.getTrackingId(), "", "", false, String.valueOf(selectedPayment.getAmount()));
        }
        performItemAction(false);
    }

    /**
     * Keeps the frequent section visible so the empty-list text can show, and hides the frequent
     * recycler and the anticipatory section.
     */
    private void showEmptyState() {
        binding.rlFrequentPayments.setVisibility(View.VISIBLE);
        binding.tvEmptyLists.setVisibility(View.VISIBLE);
        binding.rlAnticipatoryPayments.setVisibility(View.GONE);
        frequentPayeesRecycler.setVisibility(View.GONE);
    }

    /**
     * Marks the tab's text view as selected or not; tabs without a custom view are ignored.
     */
    public void updateTabSelection(TabLayout.Tab tab, boolean isSelected) {
        if (tab != null) {
            View customView = tab.getCustomView();
            if (customView != null) {
                TextView tabTextView = customView.findViewById(com.renvetro.mobile.framework.ui.R.id.tab_text);
                tabTextView.setSelected(isSelected);
            }
        }
    }

    @Override
    protected com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel getViewModel() {
        viewModel = viewModelFactory.create(PaymentMenuViewModel.class);
        return viewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The recyclers are cached from the binding before the placeholders are shown.
        binding = FragmentSylaVoBinding.inflate(inflater, container, false);
        binding.setViewModel(viewModel);
        frequentPayeesRecycler = binding.rvFrequentPayees;
        anticipatoryPaymentsRecycler = binding.rvAnticipatoryPayments;
        showShimmerPlaceholders();
        // Each contentLoaded emission, whatever its value, wires the views and registers the CRB
        // source-account observer.
        viewModel.contentLoaded.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean loaded) {
                initViews();
                fetchCrbSourceAccounts();
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onRetry2() {
        // Retry reloads the whole dashboard.
        navigator.reloadDashboard();
    }

    /**
     * Uses the nickname only when nickname display is enabled and it is non-empty, otherwise the
     * name. A payment without a payee gets the default value.
     */
    private String getPayeeDisplayName(AnticipatoryPaymentListResponse.AnticipatoryPayment payment) {
        if (payment.getPayee() != null) {
            if (viewModel.isNickNameDisplayEnabled()) {
                return !TextUtils.isEmpty(payment.getPayee().getNickname()) ? payment.getPayee().getNickname() : payment.getPayee().getName();
            }
            return payment.getPayee().getName();
        }
        return PaymentConstants.DefaultStrings.DEFAULT_VALUE;
    }

    /**
     * For example, a due date 3 days in the past gives daysUntilDate of -3. The sign is dropped
     * and the negative template is used, and its placeholder token, itself read from content, is
     * replaced by "3". Zero or positive days use the normal template.
     */
    public String formatDaysLeft(String getD) {
        String getText;
        int days = PaymentUtils.daysUntilDate(getD);
        if (days < 0) {
            days = Math.abs(days);
            getText = PaymentUtils.getContent("PnT_PaymentMenu_100", "Txt_Pmt100_anticipatoryNoOfDaysLeft_Negative", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_TEXT);
        } else {
            getText = PaymentUtils.getContent("PnT_PaymentMenu_100", "Txt_Pmt100_anticipatoryNoOfDaysLeft", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_TEXT);
        }
        String getR = PaymentUtils.getContent("PnT_PaymentMenu_100", "Txt_Pmt100_replace_NoOfDays", viewModel.content, PaymentConstants.DefaultStrings.DEFAULT_TEXT);
        String getDaysLeft = getText.replace(getR, String.valueOf(days));
        return getDaysLeft;
    }

    /**
     * The account number is masked only when a mask pattern is given. Outside accessibility mode a
     * single space is returned.
     */
    private String buildAccessibilityDescription(String title, String subtitle, String accountNumber, String maskPattern) {
        if (mAccessibilityManager.isAccessibilityEnabled()) {
            if (!TextUtils.isEmpty(maskPattern))
                accountNumber = formatMaskedAccount(accountNumber, maskPattern);
            return title + ' ' + subtitle + ' ' + accountNumber;

        }
        return " ";
    }

    /**
     * The second parameter is the mask pattern from buildAccessibilityDescription. The account
     * number comes back unchanged when it has four or fewer characters, when the pattern is empty
     * or not contained in it, or when the masked symbol is empty. For example, "ABCDE12345" with
     * pattern "DE" gives the last four digits "2345", formatted for speech, in place of "[n]" and
     * the text before the first "DE", "ABC", in place of "[a]".
     */
    private String formatMaskedAccount(String accountNumber, String accountName) {

        String rawMask = viewModel.getMaskedSymbol();
        String append;
        String nickName;
        int digits = 4;
        if (accountNumber.length() <= digits || TextUtils.isEmpty(accountName) ||
                !accountNumber.contains(accountName) || TextUtils.isEmpty(rawMask))
            return accountNumber;
        else {
            append = accountNumber.substring(accountNumber.length() - digits);
            nickName = accountNumber.substring(0, accountNumber.indexOf(accountName));
            String getN = PaymentUtils.formatAccountNumberForAccessibility(append);
            accountNumber = rawMask.replace("[n]", getN).replace("[a]", nickName);
        }

        return accountNumber;
    }

    /**
     * Nothing is shown when the fragment has no context. Only the error code reaches the handler.
     */
    private void showModuleError(String errorCode, String exceptionMessage) {
        Context context = getContext();
        if (context != null) {
            ModuleException exception = createModuleException(errorCode);
            commonErrorHandler.handleError(context, exception, false);
        }
    }

    private String getEnrollmentMessage(PaymentDashboardResponse.DashboardRowItem row) {
        return row.getEnrollment() != null ? row.getEnrollment().getMessage() : null;
    }

    /**
     * Starts from default values when the payee is null. Non-bill payees show the mask text
     * followed by the formatted account number and use the bank name as subtitle when a bank is
     * present. Bill payees show the raw account number with the payee name as subtitle, while the
     * title still prefers the nickname.
     */
    private ObjectRecyclerItem createBillPayItem(AnticipatoryPaymentListResponse.AnticipatoryPayment payment,
                                                 String recentPaymentType, String payeeType) {
        String payeeName = PaymentConstants.DefaultStrings.DEFAULT_VALUE;
        String nickname = PaymentConstants.DefaultStrings.DEFAULT_VALUE;
        String accountNumber = PaymentConstants.DefaultStrings.DEFAULT_VALUE;
        if (payment.getPayee() != null) {
            payeeName = TextUtils.isEmpty(payment.getPayee().getNickname()) ? payment.getPayee().getName() : payment.getPayee().getNickname();
            accountNumber = PayUtils.toMaskText(payeeType) + PaymentUtils.formatAccountNumber(payment.getPayee().getAccountNumber());
            if ("BILL_PAYMENT".equals(payment.getPaymentType())) {
                nickname = payment.getPayee().getName();
                accountNumber = payment.getPayee().getAccountNumber();
            } else if (payment.getPayee().getBank() != null) {
                nickname = payment.getPayee().getBank().getName();
            }
        }
        // The red-packet variant differs only in the item type value and the "REDPACKET" tag.
        if (isRedPacketMode()) {
            return new ObjectRecyclerItem(buildAccessibilityDescription(payeeName, nickname, accountNumber, payeeType),
                    64, payeeName, nickname, accountNumber, "", getInitials(recentPaymentType),
                    "REDPACKET", -1, -1, payment);
        }
        return new ObjectRecyclerItem(buildAccessibilityDescription(payeeName, nickname, accountNumber, payeeType),
                1, payeeName, nickname, accountNumber, "", getInitials(recentPaymentType),
                "BILLPAYEE", -1, -1, payment);
    }
}
