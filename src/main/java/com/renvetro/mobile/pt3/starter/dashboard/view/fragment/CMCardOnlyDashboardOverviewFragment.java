/*
 * Shows a horizontally snapping pager of card accounts above a list of items for the selected
 * card, plus offer banners, a quick cash panel and bottom-sheet dialogs for lock, unlock and
 * replace actions. onActivityCreated calls initView, which first wires the views and then
 * registers one LiveData observer per view model stream, so the screen reacts to view model events
 * rather than loading data itself. Content-loaded builds the pager from loadCardAccounts,
 * data-ready builds the bottom list and card listener, and an idle scroll of the pager updates the
 * selection, header and list. The fields cards, selectedPosition, selectedProductId, labels and
 * bottomSheet are shared by these callbacks, so cards must be non-empty and labels loaded before
 * the pager, header or sheets are used. Offer banner events arrive through an EventBus
 * subscription that onDestroyView clears, and navigation goes through the injected navigator,
 * mostly as named "angular:" events carrying JSON parameters.
 */
package com.renvetro.mobile.pt3.starter.dashboard.view.fragment;

import ixtenex.IxteNexManager;

import app.dashboard.CardDashboardViewModel;
import app.logging2.Logger2;
import app.mfa.MfaPresenter;
import app.offers.CardsAdapter;

import account2.AccountSummary;

import navigation.DashboardNavigator;

import events.BusEvent;
import events.EventBus;
import common.SchedulerProvider;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import kdkj.webview.TouchWebView;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ObservableMap;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoader;
import com.renvetro.mobile.framework.ui.views.banner.adapter.BannerAdapter;
import com.renvetro.mobile.framework.ui.views.banner.model.BannerModel;
import com.renvetro.mobile.framework.ui.views.banner.viewpager.CitiBanner;
import com.renvetro.mobile.framework.ui.views.banner.viewpager.OnBannerPageSelected;
import com.renvetro.mobile.framework.ui.views.dashboard.adapters.OffsetItemDecoration;
import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiRecyclerViewClickListener;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiViewHolder;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.framework.ui.views.shimmer.ShimmerAdapter;
import com.renvetro.mobile.framework.ui.views.span.CustomTypefaceSpan;
import com.renvetro.mobile.pt3.PDFViewActivity;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentCardsOnlyDashboardBinding;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.card.CMCardItemModel;
import com.renvetro.mobile.pt3.starter.dashboard.view.DashboardTabbarActivity;
import com.ralvirio.mobile.domain_common.common.utils.CitiStatusBarUtil;
import com.ralvirio.mobile.domain_common.ixtenex.model.LinkDetails;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnBannerPageSelected so that the offers banner reports each page change to
 * onPageSelected, which records the shown offer with the view model.
 */
public class CMCardOnlyDashboardOverviewFragment extends BaseBindingFragment<CardDashboardViewModel,
        FragmentCardsOnlyDashboardBinding> implements OnBannerPageSelected {
    @Inject
    IxteNexManager cardHelper;
    @Inject
    EventBus statusHelper;
    @Inject
    MfaPresenter balanceFormatter;

    /**
     * Assigned in onCreateView, so initView and every listener that reads views through it can
     * only run after onCreateView has returned.
     */
    private FragmentCardsOnlyDashboardBinding binding;
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    /**
     * Set only in getViewModel, which asks the injected factory each time it is called, so the
     * field holds the most recent instance handed to the base class.
     */
    private CardDashboardViewModel viewModel;
    /**
     * Public because CardItemChangeTask posts to this view's message queue from outside the class.
     */
    public RecyclerView centerSnapRecyclerView;
    public RecyclerView dashboardRecyclerView;

    private Context context;
    /**
     * The list behind the card pager, indexed by selectedPosition and by the positions passed to
     * the adapter callbacks; it is replaced whole by loadCardAccounts or getAccountsSubject, and
     * addQuickCashCard appends to it in place.
     */
    private List<AccountSummary> cards = new ArrayList<>();

    private CardsAdapter cardsAdapter = null;
    private CitiRecyclerAdaptor recyclerAdapter = null;

    private CardDashboardViewModel.ContentLabels labels = null;
    List<BannerModel> banners;
    /**
     * Read from the arguments in onCreateView; it defaults to false when there are no arguments
     * and decides both which bottom buttons show and which accounts loadCardAccounts returns.
     */
    private boolean isCardOnly;
    /**
     * Selection state updated when the pager settles on a card; setupDashboardRecycler seeds all
     * three from the first card when selectedProductId is still null.
     */
    private String selectedProductId = null;
    private String selectedCurrencyCode = null;
    private int selectedPosition = 0;
    private String cardTitle = null;
    @Inject
    DashboardNavigator navigator;
    @Inject
    MfaPresenter mfaPresenter;
    /**
     * Set by the last tapped transaction or statement cell and read again later by the
     * statements-loaded observer, so that observer always uses the most recent tap.
     */
    String cloakedAccountNumber;
    JSONObject accountParams;
    /**
     * Filled in onActionClick for activation-type cards and sent only when getCardListingReady
     * reports success.
     */
    private JSONObject cardParams = new JSONObject();
    CitiFullScreenLoader loader;
    /**
     * Mirrors the latest getTransactionsLoading value; it is read only when getDataReady fires, to
     * choose whether the transaction loader is shown.
     */
    private boolean showOverlay = false;
    /**
     * Reset by openStaticOffer and set by the first onPageFinished, so each offer hands its web
     * view to the navigator only once.
     */
    private boolean webPageLoaded = false;
    @Inject
    EventBus eventBus;
    @Inject
    IxteNexManager ixteNexManager;
    private boolean refreshPending = false;
    CompositeDisposable disposables = new CompositeDisposable();

    //header elements
    View backgroundView;
    NestedScrollView parentScrollView;
    AppBarLayout appBar;
    RelativeLayout rlParent, quickCashLayout;
    CitiBanner offersBanner;
    /**
     * parseLogoList only appends to this list, so each content emission adds its entries to those
     * already held.
     */
    private List<String> cardLogos = new ArrayList<>();
    private String contentObj = "";
    private String responseObj = "";
    /**
     * The sheet created by the last onActionClick; the unlock-result, card-listing and PSN-prompt
     * observers dismiss this same instance.
     */
    CitiBottomSheet bottomSheet;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after super so that getView() already returns the inflated layout that initView
        // reads.
        initView();
    }

    private void initView() {
        // The activity is kept as context for the adapters, fonts, sheets and layout managers
        // built below.
        context = getActivity();
        setupAppBar();
        loader = getView().findViewById(R.id.settings_full_screen_loader);
        // Shows the shimmer placeholder in the bottom list until getDataReady replaces it with the
        // real adapter.
        setupRecyclers();
        cardsAdapter = new CardsAdapter(context);
        // Both flags are set on entry and set back to false by the back button before it leaves
        // for the main dashboard.
        navigator.setRewardsRefreshPending(true);
        viewModel.setNavigatingThroughCards(true);
        // Subscribes before any cards are loaded, so onOfferBannerEvent may run while cards is
        // still the empty initial list.
        subscribeOfferBanner();
        RelativeLayout bottomLayout = getView().findViewById(R.id.layoutBottomNavigationCard);
        ImageView profileImg = getView().findViewById(R.id.imgCreditFabButton);
        ImageView statusImg = getView().findViewById(R.id.imgCreditStatusButton);
        ImageView chatImg = getView().findViewById(R.id.imgCreditChatButton);
        ImageView myCardImg = getView().findViewById(R.id.imgCreditMyCardButton);
        // Card-only customers get the status and chat buttons; all others get only the my-card
        // button, and the profile button is hidden in both cases.
        if (isCardOnly) {
            myCardImg.setVisibility(View.GONE);
            profileImg.setVisibility(View.GONE);
            statusImg.setVisibility(View.VISIBLE);
            chatImg.setVisibility(View.VISIBLE);
        } else {
            myCardImg.setVisibility(View.VISIBLE);
            profileImg.setVisibility(View.GONE);
            statusImg.setVisibility(View.GONE);
            chatImg.setVisibility(View.GONE);

        }
        //observer to render the cards in the view pager
        viewModel.getContentLoaded().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // labels is assigned before setupCardPager runs because setupCardPager reads
                // labels.manageCardLink and bindQuickCashLabels needs labels to be non-null.
                if (aBoolean) {
                    labels = viewModel.getDeeplinkDetails();
                    cards = viewModel.loadCardAccounts(isCardOnly);
                    setupCardPager();
                }
            }
        });

        // reload the cards when the quick cash state changes
        viewModel.getQuickCashState().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // Reloads the cards but keeps selectedPosition, so refreshCardsAndScroll scrolls
                // back to the same index in the new list.
                if (aBoolean != null && aBoolean) {
                    cards = viewModel.loadCardAccounts(isCardOnly);
                    refreshCardsAndScroll();
                }
            }
        });
        //observer to render data in application dashboard card pager
        viewModel.getDataReady().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (showOverlay) {
                    binding.getRoot().findViewById(R.id.transaction_full_screen_loader).setVisibility(View.VISIBLE);
                } else {
                    binding.getRoot().findViewById(R.id.transaction_full_screen_loader).setVisibility(View.GONE);
                }
                // The bottom adapter and the card listener are rebuilt on every data-ready event,
                // so each emission replaces the previous adapter and listener.
                setupDashboardRecycler();
                setupCardListener();
            }
        });
        viewModel.setCustomerType("CARDONLY_CUSTOMER");
        viewModel.getOpenBundleEvent().observe(this, bundle -> onOfferBundle(bundle));
        viewModel.getMicrositeEvent().observe(this, map -> onMicrositeMap(map));
        viewModel.getLopDeeplinkEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if (aBoolean) {
                    if (viewModel.isAlopDeeplink()) {
                        // A non-empty loan offer type sends the deeplink to the loan handler; an
                        // empty or null offer type uses the LOP handler instead.
                        if (!TextUtils.isEmpty(viewModel.getLopDeeplinkOfferType())) {
                            viewModel.handleLoanDeeplink();
                        } else {
                            viewModel.handleLopDeeplink();
                        }
                    }

                }

            }
        });
        if (getActivity() != null) {
            // Only the first matching deeplink type is handled: pay-with-points, then rewards,
            // then card settings; pay-with-points and rewards both switch to the third tab and
            // open rewards.
            if (viewModel.isPayWithPointDeeplink()) {
               ((DashboardTabbarActivity) getActivity()).selectThirdTab();
                navigator.showRewards();
            } else if (viewModel.isRewardsDeeplink()) {
                ((DashboardTabbarActivity) getActivity()).selectThirdTab();
                navigator.showRewards();
            } else if (viewModel.isDeeplinkCardSettings()) {
                ((DashboardTabbarActivity) getActivity()).selectCurrentTab();
                navigator.showProfileSettings(true);
            }
        }
        viewModel.getQuickCashVisible().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if (aBoolean) {
                    showQuickCashAlertSheet();
                }
            }
        });
        viewModel.getDeeplinkAccountMissing().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if (aBoolean) {
                    showQuickCashErrorSheet();
                }
            }
        });
        viewModel.getEppEligible().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (viewModel.isStatementSummaryDeeplink()) {
                    if (aBoolean) {
                        // Reuses the pending deeplink's details, replaces the title with the URL,
                        // and adds the EPP account and a deeplink flag to the arguments; when
                        // arguments is null the link opens without them.
                        LinkDetails linkDetails = ixteNexManager.getLinkDetails();
                        linkDetails.title = linkDetails.url;
                        String eppAccount = viewModel.getAccountNumber(viewModel.getEppAccountId());
                        Bundle bundle = linkDetails.arguments;
                        if (bundle != null) {
                            bundle.putString("cloakedAccountNumber", eppAccount);
                            bundle.putBoolean("urlDeeplinking", true);
                            linkDetails.arguments = bundle;
                        }
                        // The back stack is cleared before the link opens, so back from the linked
                        // page does not return to this screen.
                        navigator.clearBackStack();
                        navigator.openIxteNexLink(linkDetails);
                    } else {
                        // When the account is not EPP eligible, no page is opened and the
                        // navigator releases its resources instead.
                        navigator.releaseResources();
                    }
                }
            }
        });

        viewModel.getTxnUpdateState().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // Same hand-off as the EPP statement deeplink above, but for the transaction
                // journal, and it also sets isMultiEpp in the arguments.
                if (viewModel.isTransactionJournalDeeplink()) {
                    if (aBoolean) {
                        LinkDetails linkDetails = ixteNexManager.getLinkDetails();
                        linkDetails.title = linkDetails.url;
                        String eppAccount = viewModel.getAccountNumber(viewModel.getEppAccountId());
                        Bundle bundle = linkDetails.arguments;
                        if (bundle != null) {
                            bundle.putString("cloakedAccountNumber", eppAccount);
                            bundle.putBoolean("urlDeeplinking", true);
                            bundle.putBoolean("isMultiEpp", true);
                            linkDetails.arguments = bundle;
                        }
                        navigator.clearBackStack();
                        navigator.openIxteNexLink(linkDetails);
                    } else {
                        navigator.releaseResources();
                    }
                }
            }
        });
        viewModel.getPsnPrompt().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if (aBoolean != null && aBoolean) {
                    // Dismisses only a sheet that is showing while the fragment is still attached.
                    if (bottomSheet != null && bottomSheet.isShowing()) {
                        if (isAdded()) {
                            bottomSheet.dismiss();
                        }
                    }
                }
            }
        });

        viewModel.getUnlockResult().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer position) {
                // This local sheet shows the result, while the field sheet, the confirmation
                // opened by onActionClick, is dismissed first.
                CitiBottomSheet bottomSheet = new CitiBottomSheet(getContext());
                CMCardOnlyDashboardOverviewFragment.this.bottomSheet.dismiss();
                // A non-null position means the unlock succeeded for the card at that index in
                // cards; null is treated as a network error.
                if (position != null) {
                    AccountSummary card = cards.get(position);
                    // Clearing the display name takes the card out of the LOCK and UNLCK states
                    // that onActionClick switches on, and the item is then redrawn through
                    // notifyCardItemChanged.
                    card.setDisplayName(null);
                    notifyCardItemChanged(position,card);
                    viewModel.clearCardLockStatus(card);
                    bottomSheet.createBottomSheet("ALERT",
                            labels.unlockSuccess,
                            "", R.drawable.ic_check_circle_outline_black_24dp,
                            "OK", "");
                    bottomSheet.show();
                    bottomSheet.setPrimaryButtonClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            bottomSheet.dismiss();
                        }
                    });
                } else {
                    bottomSheet.createBottomSheet("ERROR",
                            labels.networkErrorTitle,
                            labels.networkErrorDescription, R.drawable.ic_error_red,
                            "", "Close");
                    bottomSheet.show();
                    bottomSheet.setSecondaryButtonClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            bottomSheet.dismiss();
                        }
                    });

                }

            }

        });
        viewModel.getSelectedCardReady().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                refreshCardItemsInView();
            }
        });
        // A null list keeps the current cards, but the pager and bottom list are refreshed either
        // way.
        viewModel.getAccountsSubject().observe(this, new Observer<List<AccountSummary>>() {
            @Override
            public void onChanged(@Nullable List<AccountSummary> accounts) {
                //load latest list of cards
                if (accounts != null) {
                    cards = accounts;
                }
                refreshDashboardCards();
            }
        });
        binding.imgProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigator.showProfileSettings(false);
            }
        });
        binding.imgNotifaction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With notifications turned off, a permission alert is shown; otherwise a pending
                // push opens the inbox, or manage alerts opens only when Play services is
                // available, and nothing happens when it is not.
                if (NotificationManagerCompat.from(getActivity()).areNotificationsEnabled()) {
                    if (viewModel.isPushNotificationPending()) {
                        navigator.openInbox();
                    } else {
                        if (viewModel.isPlayServicesAvailable(getActivity())) {
                            navigator.openManageAlerts(null, true);
                        }
                    }

                } else {
                    ((BaseActivity) getActivity()).onAlertShown("", "APP_PERMISSION", "");
                }
            }

        });
        binding.imgChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the shared static flag before the help screen opens so that the help screen
                // sees it when it starts.
                Constants.OdysseyConstants.defaultEnabled = true;
                navigator.openHelpSupport();
            }

        });
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Undoes the two flags set at the start of initView before leaving for the main
                // dashboard.
                navigator.setRewardsRefreshPending(false);
                viewModel.setNavigatingThroughCards(false);
                navigator.refreshMenu();
                navigator.exitToDashboard("card_only_dashboard_overview");
            }
        });
        viewModel.getCardListingReady().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // Dismisses the bottomSheet field from onActionClick, then either forwards the
                // cardParams stored there or shows the generic error.
                bottomSheet.dismiss();
                if (aBoolean != null && aBoolean) {
                    navigator.notifyCordova3("angular:CARDACTIVATION", cardParams);
                } else {
                    showGenericError();
                }
            }
        });
        viewModel.getQuickCashSubject().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if (aBoolean != null && aBoolean) {
                    // Passes selectedCurrencyCode and cardTitle from the last settled card, so the
                    // settings open for the card the pager showed last.
                    saveCardSettings(selectedCurrencyCode, cardTitle);
                } else {
                    showGenericError();
                }
            }
        });
        binding.getRoot().findViewById(R.id.statementDetailsRetry).setOnClickListener(new
                                                                                              View.OnClickListener() {
                                                                                                  @Override
                                                                                                  public void onClick(View v) {
                                                                                                      // Retry hides the transaction overlay and restarts
                                                                                                      // card pagination, which should raise getDataReady
                                                                                                      // again.
                                                                                                      binding.getRoot().findViewById(R.id
                                                                                                              .transaction_full_screen_loader).setVisibility(View.GONE);
                                                                                                      viewModel.initializeCardPagination();
                                                                                                  }
                                                                                              });
        binding.getRoot().findViewById(R.id.icon).setBackgroundResource(R.drawable.ic_error_red);
        viewModel.getLoadingState2().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean state) {
                // Only true shows the shimmer; false does nothing because the real list is
                // installed later by setupDashboardRecycler.
                if (state != null && state) {
                    showShimmer();
                }
            }
        });
        viewModel.getTransactionsLoading().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean state) {
                // Null is ignored and the last value is kept; the value takes effect only on the
                // next getDataReady event.
                if (state != null)
                    showOverlay = state;
            }
        });

        binding.rlManageCardSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.loadCardListing();
            }
        });
        binding.fragmentCardsOnlyQuickCash.btnGetStarted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.openLoanDeeplink();
            }
        });
        viewModel.getContentSubject().observe(this, map -> applyCardLogos(map));
        viewModel.getStatementsLoaded().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // Completes the statement tap: the loader shown in onCellClicked is hidden, and
                // the list is stored for the account tapped last before the summary opens with
                // that tap's accountParams.
                loader.hideLoading();
                viewModel.storeStatementList(cloakedAccountNumber);
                navigator.notifyCordova3("angular:STATEMENTSUMMARY", accountParams);
            }
        });

    }

    /* Add quick Cash card to the list*/
    private void addQuickCashCard() {
        // Priority 2 marks this entry as the quick cash card, and the pager's scroll listener
        // checks for it; the account number field holds the available credit text that
        // bindCardHeader shows as the amount, and the status code holds the maximum loan amount.
        AccountSummary quickCash=new AccountSummary("Quick_Cash","","",2);
        quickCash.setAccountNumber(viewModel.getAvailableCreditText());
        quickCash.setStatusCode(viewModel.getMaxLoanAmount());
        quickCash.setCurrency(viewModel.getDefaultCurrency());
        cards.add(quickCash);
    }

    private void showShimmer() {
        if (getContext() != null) {
            // The shimmer adapter stands in for the bottom list until setupDashboardRecycler
            // installs the real adapter.
            dashboardRecyclerView.setAdapter(new ShimmerAdapter(getContext(), 1, 5));

        }
    }

    private void showQuickCashAlertSheet() {
        CitiBottomSheet bottomSheet = new CitiBottomSheet(context);
        // The primary label is null, so the sheet offers only the close link, which dismisses it.
        bottomSheet.createBottomSheet("ALERT",
                labels.quickCashErrorHeader,
                labels.quickCashErrorDescription1, 2131231983,
                null, labels.quickCashCloseLink);
        bottomSheet.setSecondaryButtonClickListener(view -> dismissSheetAlt(bottomSheet, view));
        bottomSheet.show();
    }

    /**
     * Closes the sheet; the view argument exists only to match the click-listener shape.
     */
    private static void dismissSheetAlt(CitiBottomSheet bottomSheet, View view) {
        bottomSheet.dismiss();
    }

    private void showQuickCashErrorSheet() {
        CitiBottomSheet bottomSheet = new CitiBottomSheet(context);
        // Same sheet as showQuickCashAlertSheet except for the second description text, shown when
        // a deeplink's account is missing.
        bottomSheet.createBottomSheet("ALERT",
                labels.quickCashErrorHeader,
                labels.quickCashErrorDescription2, 2131231983,
                null, labels.quickCashCloseLink);
        bottomSheet.setSecondaryButtonClickListener(view -> dismissSheet(bottomSheet, view));
        bottomSheet.show();
    }

    private static void dismissSheet(CitiBottomSheet bottomSheet, View view) {
        bottomSheet.dismiss();
    }

    private void bindQuickCashLabels() {

        // labels is null until content loads, and in that case the quick cash texts are left
        // unchanged.
        if (labels != null) {
            binding.fragmentCardsOnlyQuickCash.tvDesc1.setText(labels.quickCashDescription4);
            binding.fragmentCardsOnlyQuickCash.tvDesc2.setText(labels.quickCashDescription9);
            binding.fragmentCardsOnlyQuickCash.tvDecs3.setText(labels.quickCashDescription8);
            binding.fragmentCardsOnlyQuickCash.tvDescription.setText(labels.quickCashDescription5);
            binding.fragmentCardsOnlyQuickCash.btnGetStarted.setText(labels.quickCashGetStarted);

        }
    }

    /**
     * Requires a non-empty cards list and a selectedPosition inside it, because both cards.get
     * calls here throw on an empty list or an out-of-range index.
     */
    private void refreshDashboardCards() {
        //refresh card view and scroll to the selected position
        refreshCardsAndScroll();
        //refresh the bottom model list
        List<CitiRecyclerItem> items =
                viewModel.getCardItems(cards.get(selectedPosition).getProductId());
        if (items != null) {
            recyclerAdapter.setDataItemsList(items);
            recyclerAdapter.notifyDataSetChanged();
            dashboardRecyclerView.postInvalidate();
        }
        // Only index 0 is checked: addQuickCashCard appends at the end, so in a list such as card
        // A, card B, quick cash, the normal panels are shown here.
        if(!cards.get(0).getProductId().equals("Quick_Cash")) {
            rlParent.setVisibility(View.VISIBLE);
            offersBanner.setVisibility(View.VISIBLE);
            quickCashLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the adapter's list, resets the adapter so every card rebinds, scrolls to
     * selectedPosition, and redraws the header for that card.
     */
    private void refreshCardsAndScroll() {
        cardsAdapter.setCards(cards);
        cardsAdapter.notifyDataSetChanged();
        centerSnapRecyclerView.postInvalidate();
        centerSnapRecyclerView.setAdapter(cardsAdapter);
        centerSnapRecyclerView.smoothScrollToPosition(selectedPosition);
        bindCardHeader(cards.get(selectedPosition));
    }

    private void setupCardPager() {
        cardsAdapter.setLabels(labels);
        cardsAdapter.setCards(cards);
        centerSnapRecyclerView.setAdapter(cardsAdapter);
        // PagerSnapHelper.attachToRecyclerView throws IllegalStateException when the view already
        // has a fling listener, so any existing one is cleared first.
        centerSnapRecyclerView.setOnFlingListener(null);
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(centerSnapRecyclerView);
        centerSnapRecyclerView.addItemDecoration(new OffsetItemDecoration(context));
        centerSnapRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Work is done only once scrolling stops, when the snap helper has settled on a
                // card.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The first completely visible item is the snapped card; -1 means no card is
                    // fully visible, and the bounds check skips that case.
                    int pos = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                    if (pos > -1 && cardsAdapter != null && pos < cardsAdapter.getItemCount()) {
                        selectedProductId = cards.get(pos).getProductId();
                        selectedPosition = pos;
                        // The quick cash card swaps the card details for the quick cash panel and
                        // leaves selectedCurrencyCode and cardTitle at the previous card's values.
                        if (cards.get(pos).getPriority() == 2) {
                            rlParent.setVisibility(View.GONE);
                            offersBanner.setVisibility(View.GONE);
                            quickCashLayout.setVisibility(View.VISIBLE);

                        } else {
                            selectedCurrencyCode = cards.get(pos).getCurrencyCode();
                            cardTitle = cards.get(pos).getLabel();
                            bindCardHeader(cards.get(pos));
                            refreshCardItemsInView();
                            rlParent.setVisibility(View.VISIBLE);
                            // The banner returns only when banners holds offers;
                            // updateOffersBanner sets banners to null when the offer list is
                            // empty.
                            if (banners != null && !banners.isEmpty()) {
                                offersBanner.setVisibility(View.VISIBLE);
                            }
                            quickCashLayout.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
        // Shows the first card's header before any scroll happens, which requires cards to be
        // non-empty.
        bindCardHeader(cards.get(0));
        binding.tvManageCard.setText(labels.manageCardLink);
        bindQuickCashLabels();

    }

    /* Setup recycler adapter with cards info*/
    private void setupDashboardRecycler() {
        LinearLayoutManager dashboardLinearLayoutManager = new LinearLayoutManager(context);
        dashboardRecyclerView = binding.dashboardRecyclerView;
        RecyclerView.ItemAnimator itemAnimator = dashboardRecyclerView.getItemAnimator();
        // Turning off change animations stops the cross-fade when items are rebound by
        // notifyDataSetChanged or notifyItemChanged.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        dashboardRecyclerView.setLayoutManager(dashboardLinearLayoutManager);
        CitiRecyclerViewClickListener citiRecyclerViewClickListener = new CitiRecyclerViewClickListener() {

            @Override
            public void onCellClicked(CitiViewHolder holder, View inflatedView, int position,
                                      CitiRecyclerDataItem dataItem) {
                if (dataItem instanceof CMCardItemModel) {
                    CMCardItemModel cardItem = (CMCardItemModel) dataItem;
                    // The footer text is used as the cloaked account number, and highlighted items
                    // also send their accessory text as altCurrency.
                    cloakedAccountNumber = cardItem.getFooterText();
                    accountParams = new JSONObject();
                    try {
                        accountParams.put("cloakedAccountNumber", cloakedAccountNumber);
                        if(cardItem.isHighlighted())
                            accountParams.put("altCurrency", cardItem.getAccessoryText());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Only transaction, statement and rewards cells act; any other item type is
                    // ignored.
                    switch (cardItem.getCardItemType()) {
                        case IS_TRANSACTION:
                            viewModel.markTxnStatementRefresh();
                            navigator.notifyCordova3("angular:TRANSACTIONJOURNAL", accountParams);
                            break;
                        case IS_STATEMENT:
                            viewModel.markTxnStatementRefresh();
                            // With past-statement deeplinks on, the statements load asynchronously
                            // and the getStatementsLoaded observer opens the summary; otherwise
                            // the summary opens at once.
                            if(viewModel.isPastStatementsDeeplinkEnabled()) {
                                loader.showLoading();
                                navigator.clearBackStack();
                                viewModel.loadStatementDates(cloakedAccountNumber);
                            }
                            else {
                                navigator.notifyCordova3("angular:STATEMENTSUMMARY", accountParams);
                            }
                            break;
                        case IS_REWARDS:
                            ((DashboardTabbarActivity) getActivity()).selectThirdTab();
                            navigator.showRewards();
                            break;
                    }
                }
            }
        };
        // On the first build the selection defaults to the first card; cards.get(0) throws on an
        // empty list, so this assumes at least one card.
        if (selectedProductId == null && cards.get(0) != null) {
            selectedProductId = cards.get(0).getProductId();
            selectedCurrencyCode = cards.get(0).getCurrencyCode();
            cardTitle = cards.get(0).getLabel();
        }
        recyclerAdapter = new CitiRecyclerAdaptor(context,
                viewModel.getCardItems(selectedProductId), citiRecyclerViewClickListener);
        dashboardRecyclerView.setAdapter(recyclerAdapter);
    }

    /* Refresh card info in the recycler pager*/
    private void refreshCardItemsInView() {
        List<CitiRecyclerItem> citiRecyclerItems =
                viewModel.getCardItems(selectedProductId);
        // Skipped until the list is ready and setupDashboardRecycler has created the adapter; the
        // update is posted to the UI thread so that callers off the main thread can use it.
        if (citiRecyclerItems != null && recyclerAdapter != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    recyclerAdapter.setDataItemsList(citiRecyclerItems);
                    recyclerAdapter.notifyDataSetChanged();
                    dashboardRecyclerView.postInvalidate();
                }
            });
        }
    }

    /* Open the card settings for the given account */
    private void saveCardSettings(String cloakedAccountNumber, String cardTitle) {
        // put throws JSONException only for a null key, so with these fixed keys the catch is not
        // reached.
        JSONObject params = new JSONObject();
        try {
            params.put("cloakedAccountNumber", cloakedAccountNumber);
            params.put("cardTitle", cardTitle);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        navigator.notifyCordova3("angular:cardsettings", params);
    }

    /* Setup interaction listener for the cards adapter */
    private void setupCardListener() {

        cardsAdapter.setListener(new CardsAdapter.CardListener() {
            @Override
            public void onCardClick(int pos) {
                AccountSummary card = cards.get(pos);
                // The card's currency code value is sent as cloakedAccountNumber, and active cards
                // also send their product name as altCurrency.
                String cloakedAccountNumber = card.getCurrencyCode();
                JSONObject accountParams = new JSONObject();
                try {
                    accountParams.put("cloakedAccountNumber", cloakedAccountNumber);
                    if (card.isActive())
                        accountParams.put("altCurrency", card.getProductName());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                viewModel.markTxnStatementRefresh();
                navigator.notifyCordova3("angular:TRANSACTIONJOURNAL", accountParams);

            }

            @Override
            public void onActionClick(int pos) {
                AccountSummary card = cards.get(pos);
                bottomSheet = new CitiBottomSheet(getContext());
                // Switching on a String throws NullPointerException when it is null, so this needs
                // a non-null display name; LOCK and the two UNLCK states ask for confirmation,
                // activation states fetch the card listing, and BLOCKED runs MFA for a
                // replacement.
                switch (card.getDisplayName()) {
                    case "LOCK":
                        String title = labels.unlockTitle;
                        String description = labels.unlockDescription;
                        String yesLabel = labels.unlockYes;
                        String closeLabel = labels.unlockCancel;
                        bottomSheet.createBottomSheet("QUESTION",
                                title,
                                description, -1,
                                yesLabel, closeLabel);
                        bottomSheet.show();
                        break;
                    case "NOC":
                    case "RPLC-ACT":
                    case "RPLC-INACT":
                    case "LSR-ACT":
                                        try {
                                            // These parameters wait in the field until the
                                            // getCardListingReady observer sends them after
                                            // fetchCardListing succeeds.
                                            cardParams.put("cloakedAccountNumber", card.getCurrencyCode());
                                            cardParams.put("cardTitle", card.getLabel());
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        viewModel.fetchCardListing();

                        break;
                    case "RPLC-UNLCK":
                    case "LSR-UNLCK":
                                        String unlockTitle = labels.unlockTitle;
                                        String unlockDescription = labels.unlockDescription;
                                        String unlockYesLabel = labels.unlockYes;
                                        String unlockCancelLabel = labels.unlockCancel;
                                        bottomSheet.createBottomSheet("QUESTION",
                                                unlockTitle,
                                                unlockDescription, -1,
                                                unlockYesLabel, unlockCancelLabel);
                                        bottomSheet.show();
                        break;
                    case "BLOCKED":
                                    // Replace card: verify through MFA, then open the replace card flow
                                    loader.showLoading();
                                    // sendCode takes success, error and completion callbacks; the
                                    // success path sends the replace request and the other two
                                    // hide the loader.
                                    mfaPresenter.sendCode("replaceCard", () -> {
                                        sendReplaceCardParams(card);
                                    }, throwable -> {
                                        onReplaceCardError(throwable);
                                    }, () -> {
                                        hideReplaceCardLoader();
                                    });
                                    break;
                }
                                // The click listeners are attached for every display name,
                                // including the activation and BLOCKED paths, where the sheet is
                                // never shown.
                                bottomSheet.setPrimaryButtonClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        CitiButton button = bottomSheet.getPrimaryButton();
                                        // The primary button shows its spinner and the cancel
                                        // button is hidden, so the user cannot close the sheet
                                        // while the MFA request runs.
                                        button.setLoading(true);
                                        bottomSheet.getSecondaryButton().setVisibility(View
                                                .INVISIBLE);
                                        int actionCode = -1;
                                        // For example LSR-UNLCK maps to 1, and codes 0, 1 and 2
                                        // all take the same MFA and unlock path; -1 does nothing.
                                        switch (card.getDisplayName()) {
                                            case "RPLC-UNLCK":
                                                actionCode = 0;
                                                break;
                                            case "LSR-UNLCK":
                                                actionCode = 1;
                                                break;
                                            case "LOCK":
                                                actionCode = 2;
                                                break;
                                        }
                                        switch (actionCode) {
                                            case 0:
                                            case 1:
                                            case 2:
                                                // After MFA, unlockCard is asked with the card's
                                                // currency code value and the pager position, and
                                                // the getUnlockResult observer later reports the
                                                // outcome for that position.
                                                mfaPresenter.sendCode("Unlock", () -> {
                                                    unlockCardWithCode(card, pos);
                                                }, throwable -> {
                                                    logUnlockError(throwable);
                                                }, () -> {
                                                    dismissBottomSheet2();
                                                });
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                    private void logUnlockError
                                            (Throwable throwable) throws Throwable {
                                        Logger2.debug("Error in Session Interdiction");
                                    }
                                    private void unlockCardWithCode
                                            (AccountSummary card, int position) throws
                                            Throwable {

                                                viewModel.unlockCard(card.getCurrencyCode(), "ACTIVATE", position);
                                    }

                                    private void dismissBottomSheet2() throws Throwable {
                                        bottomSheet.dismiss();
                                    }

                                });
                                bottomSheet.setSecondaryButtonClickListener(new View
                        .OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomSheet.dismiss();
                    }
                });
                // Only the sheet's buttons can close it, not a tap outside.
                bottomSheet.setCanceledOnTouchOutside(false);
            }

            @Override
            public void onDetailsClick(int pos) {
                AccountSummary card =
                        cards.get(pos);
                // Toggles the card's active flag, redraws that item only, and reports the selected
                // index to the view model.
                card.setActive(!card.isActive());
                notifyCardItemChanged(pos,card);
                viewModel.selectCard(pos);
            }

        });
    }

    /**
     * Lets CardItemNotifyTask reach the private adapter from within the package.
     */
    static CardsAdapter getCardsAdapter(CMCardOnlyDashboardOverviewFragment fragment) {
        return fragment.cardsAdapter;
    }

    private void notifyCardItemChanged(int pos, AccountSummary card) {
        // The redraw first hops to the UI thread and is then posted to the pager view, so the
        // notify happens after any layout the pager has queued.
        getActivity().runOnUiThread(new CardItemChangeTask(this,pos, card));
    }

    private void showGenericError() {
        CitiBottomSheet bottomSheet = new CitiBottomSheet(getContext());
        bottomSheet.createBottomSheet("ERROR",
                "Generic Error",
                "", R.drawable.ic_error_red,
                "", "Close");
        bottomSheet.show();
        bottomSheet.setSecondaryButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheet.dismiss();
            }
        });
    }

    /* Handle card offer banner events from the event bus */
    private void subscribeOfferBanner() {
        // The filter runs on the io scheduler and the delivery on the main thread; the
        // subscription is held in disposables so onDestroyView can end it.
        disposables.add(eventBus.ofType(BusEvent.class)
                .filter(event -> isOfferBannerEvent(event))
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(event -> {
                    onOfferBannerEvent(event);
                }));
    }

    private static boolean isOfferBannerEvent(BusEvent event) throws Throwable {
        // Only bus events with code 222 reach onOfferBannerEvent.
        return event.getCode() == 222;
    }

    private void onOfferBannerEvent(BusEvent event) throws Throwable {
        Object offerList = event.getData().get("offerList");
        // instanceof already fails for null, and the cast assumes that every element is a
        // BannerModel.
        if (offerList != null &&
                offerList instanceof List<?>) {
            updateOffersBanner((List<BannerModel>) offerList);
            // The quick cash card is added at most once: only when loan cards exist and cards does
            // not already contain one, after which the pager is rebound.
            if (viewModel.hasLoanCards()) {
                if (!viewModel.hasQuickCash(cards)) {
                    addQuickCashCard();
                    cardsAdapter.setCards(cards);
                    cardsAdapter.notifyDataSetChanged();
                    centerSnapRecyclerView.postInvalidate();
                    centerSnapRecyclerView.setAdapter(cardsAdapter);
                }
            }
            // Posts the companion event with code 223 after each handled offer list.
            eventBus.post(new BusEvent("mrc_offer_banner_hide", 223));
        }

    }

    /* Show the offers banner when there are banners, hide it otherwise */
    private void updateOffersBanner(List<BannerModel> bannerList) {

        // An empty or null list hides the banner and sets banners to null, which the scroll
        // listener and onPageSelected check.
        if (bannerList != null && !bannerList.isEmpty()) {
            binding.offersBanner.setVisibility(View.VISIBLE);
            setupOffersBanner(bannerList);
            this.banners = bannerList;
        } else {
            binding.offersBanner.setVisibility(View.GONE);
            this.banners = null;
        }
    }

    @Override
    public void onDestroyView() {
        // clear rather than dispose keeps the container usable, so a later view can add new
        // subscriptions to it.
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    protected void setStatusBarColorWhenEnter() {
        super.setStatusBarColorWhenEnter();
        CitiStatusBarUtil.setTranslucent(getActivity());
        int statusBarColor = resolveThemeColorForStatusBar(getContext().getTheme(), R.attr.app_light_statusBarColor);
        CitiStatusBarUtil.setStatusBarColor(getActivity(), statusBarColor, true);
    }

    @Override
    protected CardDashboardViewModel getViewModel() {
        // The factory is called directly rather than through a ViewModelProvider, so each call
        // asks it for a new view model.
        viewModel = viewModelFactory.create(CardDashboardViewModel.class);
        return viewModel;
    }

    public static CMCardOnlyDashboardOverviewFragment newInstance(boolean isCardOnly) {
        Bundle args = new Bundle();
        // The flag is read back in onCreateView under the same key.
        args.putBoolean("isCardOnly", isCardOnly);
        CMCardOnlyDashboardOverviewFragment fragment = new CMCardOnlyDashboardOverviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentCardsOnlyDashboardBinding.inflate(inflater, container, false);
        Bundle args = getArguments();
        if (args != null) {
            isCardOnly = args.getBoolean("isCardOnly");
        }
        // When the screen is not card-only, the tab menu is rebuilt as the view is created.
        if (!isCardOnly)
            navigator.rebuildTabMenu();
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        // Clears the view model's own subscriptions when the fragment detaches, while the bus
        // subscription is cleared earlier in onDestroyView.
        viewModel.getCompositeDisposable().clear();
        super.onDetach();
    }

    private void onOfferBundle(Bundle bundle) {
        openStaticOffer(bundle);
    }

    /* Open a static offer as a PDF or in a preloaded web view */
    private void openStaticOffer(Bundle bundle) {
        JSONObject jsonObject = new JSONObject();
        contentObj = "";
        responseObj = "";
        if (bundle != null) {
            contentObj = bundle.getString("contentObj");
            responseObj = bundle.getString("responseObj");
            try {
                // If parsing fails, jsonObject stays empty, so optString below yields "" for both
                // the URL and the title.
                jsonObject = new JSONObject(contentObj);
            } catch (JSONException e) {
            }
        }
        webPageLoaded = false;
        final String url = jsonObject.optString("OFR_BODY_CONTENT");
        final String title = jsonObject.optString("OFR_HEADER_CONTENT");
        Log.i("URL", "STATIC : " + url);
        // PDF offers open in PDFViewActivity with the title as the header, and navigation is
        // disabled before the activity starts.
        if (url.endsWith(".pdf")) {
            navigator.disableNavigation();
            Intent browserIntent = new Intent(getContext(),
                    PDFViewActivity.class);
            browserIntent.setData(Uri.parse(url));
            Bundle bundle1 = new Bundle();
            bundle1.putString("header", title);
            browserIntent.putExtras(bundle1);
            getContext().startActivity(browserIntent);

        } else {
            // Other offers load in an offscreen web view with JavaScript on, and the loader stays
            // up until the page finishes.
            TouchWebView webView = new TouchWebView(getActivity(), 0);
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            loader.showLoading();
            webView.setWebViewClient(new WebViewClient() {
                public void onPageFinished(WebView view, String finishedUrl) {
                    // Redirects or frames can fire onPageFinished more than once, and the flag
                    // passes only the first to the navigator, along with the saved web view state
                    // and the offer JSON.
                    if (!webPageLoaded) {
                        {
                            webPageLoaded = true;
                            loader.hideLoading();
                            Bundle wvState = new Bundle();
                            view.saveState(wvState);
                            Bundle bundle = new Bundle();
                            bundle.putString("Url", url);
                            bundle.putString("title", title);
                            bundle.putBundle("webViewContent", wvState);
                            bundle.putString("offerObj", contentObj);
                            bundle.putString("responseObj", responseObj);
                            navigator.showMicrositeForWebView(bundle, view);
                        }
                    }
                }

                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                }

                public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse
                        errorResponse) {
                    super.onReceivedHttpError(view, request, errorResponse);
                }

                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    super.onReceivedSslError(view, handler, error);
                }
            });
            webView.loadUrl(url);
        }
    }

    private void openExternalLink(String offerUrl) {
        // Empty or null URLs are ignored; startActivity throws ActivityNotFoundException when no
        // app can handle the URL.
        if (!TextUtils.isEmpty(offerUrl)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(offerUrl));
            getActivity().startActivity(intent);
        }
    }

    private void onMicrositeMap(HashMap map) {
        // Requires both URL and TITLE keys; the title is read but only the URL is opened, after
        // the back stack is cleared.
        if (map != null && map.containsKey("URL") && map.containsKey("TITLE")) {
            String url = map.get("URL").toString();
            String title = map.get("TITLE").toString();
            navigator.clearBackStack();
            openExternalLink(url);
        }

    }

    private void bindCardHeader(final AccountSummary account) {
        // The account number field holds the amount shown in the header, so a card with a null
        // value keeps the previous header text and click action.
        if (account.getAccountNumber() != null) {
            binding.headerTextView.setText(buildHeaderText(account));
            binding.headerTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // An empty nickname sends "0" as the total credit limit.
                    if (!TextUtils.isEmpty(account.getAccountNickname())) {
                        bundle.putString("TotalCreditLimit", account.getAccountNickname());
                    } else {
                        bundle.putString("TotalCreditLimit", "0");
                    }
                    bundle.putString("AvailableCreditValue", account.getAccountNumber());
                    navigator.openCardOnlyAvailableCredit(bundle);
                    navigator.clearBackStack();
                }
            });

        }
    }

    /**
     * Builds "label amount >" with a light label and a bold amount and arrow; for example, a label
     * of "Available" and an amount of "500" give "Available 500 >", and a null label returns null.
     */
    private SpannableStringBuilder buildHeaderText(AccountSummary card) {
        Typeface fontLightTypeFace = ResourcesCompat.getFont(context, R.font.karla_light);
        Typeface fontTypeFace = ResourcesCompat.getFont(context, R.font.karla_bold);
        SpannableStringBuilder spa = null;
        try {
            SpannableStringBuilder text = new SpannableStringBuilder();
            if (viewModel.getAvailableCreditLabel() != null) {
                SpannableString amountLabelText = new SpannableString(viewModel.getAvailableCreditLabel() + " ");
                amountLabelText.setSpan(new CustomTypefaceSpan(fontLightTypeFace), 0, amountLabelText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                text.append(amountLabelText);
                SpannableString amountText = new SpannableString(card.getAccountNumber());
                amountText.setSpan(new CustomTypefaceSpan(fontTypeFace), 0, amountText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                text.append(amountText);
                SpannableString headerArrow = new SpannableString(" >");
                headerArrow.setSpan(new CustomTypefaceSpan(fontTypeFace), 0, headerArrow.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                text.append(headerArrow);
                spa = text;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spa;
    }


    @Override
    public void onFragmentResumed() {
        super.onFragmentResumed();
    }

    @Override
    public void onPageSelected(int position) {
        if (banners != null) {
            // Tracks the offer only when the position is within the current banner list.
            if (!banners.isEmpty() && banners.size() > position) {
                BannerModel banner = banners.get(position);
                viewModel.trackOfferClick(banner.getTitelText(), banner.getCtaLinkText(),
                        false);
            }
        }
    }

    private void sendReplaceCardParams(AccountSummary card) throws Throwable {
        loader.hideLoading();
        // Sends the card's currency code value in a one-element preSelectedCards array; a null
        // card sends an empty object.
        JSONObject cardParams = new JSONObject();
        JSONArray arr = new JSONArray();
        if (card != null) {
            try {
                arr.put(card.getCurrencyCode());
                cardParams.put("preSelectedCards", arr);
            } catch (JSONException e) {
                Logger2.error("Error while parsing json");
            }
        }
        navigator.sendCordovaEventWithFlag("angular:REPLACECARD400", cardParams, true);
    }

    private void onReplaceCardError(Throwable throwable) throws Throwable {
        loader.hideLoading();
        Logger2.debug("Error in Session Interdiction");
    }

    private void hideReplaceCardLoader() throws Throwable {
        loader.hideLoading();
    }

    private void applyCardLogos(ObservableMap<String, ObservableMap<String, String>> content) {
        String logos = getWhiteCardLogos(content);
        parseLogoList(logos);
    }

    private String getWhiteCardLogos(ObservableMap<String, ObservableMap<String, String>> content) {
        // Returns "" when Settings100 is absent; JSONArray("") then throws JSONException in
        // parseLogoList, which leaves cardLogos unchanged.
        if (content != null && content.containsKey("Settings100"))
            return content.get("Settings100").get("WhiteCardLogoList");
        else
            return "";
    }

    private void parseLogoList(String logos) {
        if (logos != null) {
            try {
                JSONArray arr = new JSONArray(logos);
                for (int i = 0; i < arr.length(); i++) {
                    cardLogos.add(arr.getString(i));
                }
            } catch (JSONException e) {
            }
        }
        // Runs even when parsing fails or logos is null, so the adapter always receives the
        // current list and is reattached to the pager.
        cardsAdapter.setHighlightedIds(cardLogos);
        centerSnapRecyclerView.setAdapter(cardsAdapter);
    }

    private void setupAppBar() {
        appBar = binding.appBar;
        StateListAnimator stateListAnimator = new StateListAnimator();
        // A state set with no entries matches every state, so the app bar keeps an elevation of
        // 0.1 whatever its state.
        stateListAnimator.addState(new int[]{}, ObjectAnimator.ofFloat(appBar, "elevation", 0.1F));
        appBar.setStateListAnimator(stateListAnimator);
        appBar.bringToFront();

        parentScrollView = binding.parentScrollView;
        backgroundView = binding.backgroundView;

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels;
        ViewGroup.LayoutParams params = backgroundView.getLayoutParams();
        // The header background height is 35 percent of the screen width; for example, 1080 pixels
        // wide gives 378 pixels.
        params.height = (int) (width * 0.35);
        backgroundView.setLayoutParams(params);
        rlParent = binding.rlParent;
        offersBanner = binding.offersBanner;
        quickCashLayout=binding.fragmentCardsOnlyQuickCash.rlQuickCashSubitem;
    }

    private void setupRecyclers() {

        centerSnapRecyclerView = binding.centerSnapRecyclerView;
        // Nested scrolling is turned off for both lists so that the parent NestedScrollView
        // handles the vertical scrolling.
        centerSnapRecyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager centerLinearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        centerSnapRecyclerView.setLayoutManager(centerLinearLayoutManager);

        dashboardRecyclerView = binding.dashboardRecyclerView;
        dashboardRecyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager dashboardLinearLayoutManager = new LinearLayoutManager(context);
        RecyclerView.ItemAnimator itemAnimator = dashboardRecyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        dashboardRecyclerView.setLayoutManager(dashboardLinearLayoutManager);
        showShimmer();
    }

    /* Setup banner adapter and the banner indicator drawables
     * */
    private void setupOffersBanner(List<BannerModel> bannerList) {
        // The application context is passed to the banner adapter, and the two drawables are the
        // inactive and active page indicators.
        BannerAdapter offersAdapter = new BannerAdapter(context.getApplicationContext(), bannerList);
        binding.offersBanner.setViewPagerAdapter(getActivity(), offersAdapter, this,
                getResources().getDrawable(R.drawable.indicator_rounded_rectagle_inactive),
                getResources().getDrawable(R.drawable.indicator_rounded_rectagle_active));
    }
}
