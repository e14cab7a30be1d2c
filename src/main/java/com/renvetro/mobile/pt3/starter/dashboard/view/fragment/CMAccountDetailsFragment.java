package com.renvetro.mobile.pt3.starter.dashboard.view.fragment;

import java.math.RoundingMode;
import app.analytics2.AnalyticsTracker;
import app.filter.FilterPagerAdapter;
import app.filter.HeaderRecyclerAdapter;
import details.AccountDetailsState;
import features.FeatureFlags;
import ui.filter.FilterDialogFragment;
import ui.filter.FragmentActionListener;
import ui.filter.HeaderViewListener;
import glassbox.GlassboxManager;
import app.mfa.MfaPresenter;
import app.mfa.MfaService;
import preferences.PreferenceStore;
import rules.RulesManager;
import app.dashboard.ui.DepositChargeSheet;
import app.bridge.StorageSession;
import app.dashboard.DashboardViewModel4;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.renvetro.mobile.framework.ui.filters.adapter.FilterAdapterLayoutEnum;
import com.renvetro.mobile.framework.ui.filters.adapter.FilterApplyClickListener;
import com.renvetro.mobile.framework.ui.filters.adapter.model.FilterDataModels;
import com.renvetro.mobile.framework.ui.kotlin.ChipView;
import com.renvetro.mobile.framework.ui.views.CTAAmountButton;
import com.renvetro.mobile.framework.ui.views.CTAPrimaryButton;
import com.renvetro.mobile.framework.ui.views.CTATertiaryButton;
import com.renvetro.mobile.framework.ui.views.CitiChipView;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoader;
import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.pt3.databinding.FragmentDashboardAcDetailsSampleBinding;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMAccountDetailsResponse;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseBindingFragment;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import javax.inject.Inject;
import javax.inject.Named;
import org.json.JSONObject;
import app.accounts.summary.SummaryConfig;
import app.bridge.KeyValueStore2;
import navigation.DashboardNavigator;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import com.renvetro.mobile.framework.ui.utils.StringUtils;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMALOPResponse;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.Balance;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import app.dashboard.ui.TransactionDetailsSheet;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiViewHolder;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.FilterSearchResultListener;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.starter.common.utils.AppConfigHelper;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMTransactionSearchResponse;
import com.renvetro.mobile.pt3.starter.dashboard.model.TxnRecyclerSearchItem;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.ObjAccountInfoTab;
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;
import com.ralvirio.mobile.domain_common.common.utils.UIUtils;
import org.json.JSONArray;
import org.json.JSONException;
import android.os.Handler;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.renvetro.mobile.framework.ui.views.banner.adapter.BannerAdapter;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiRecyclerModifierClickListener;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.dashboard.model.DashboardBannerModel;
import app.dashboard.ui.FilterModels;
import app.logging2.Logger2;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.widget.RelativeLayout;
import androidx.fragment.app.FragmentActivity;
import java.util.Objects;
import app.billpay.messages.PaymentDashboardResponse;
import android.text.Html;
import com.renvetro.mobile.framework.ui.filters.adapter.model.TypeModel;
import com.renvetro.mobile.framework.ui.utils.KeyboardListener;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.framework.ui.views.banner.model.BannerModel;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.PaymentOptionsModel;
import com.ralvirio.mobile.domain_common.common.model.LanguageSelection;
import com.ralvirio.mobile.domain_common.ixtenex.model.LinkDetails;
import events.BusEvent;
import events.EventBus;
import common.SchedulerProvider;
import androidx.fragment.app.Fragment;
import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.ui.filters.adapter.model.AmountModel;
import com.renvetro.mobile.framework.ui.filters.adapter.model.DateModel;
import com.renvetro.mobile.framework.ui.views.shimmer.ShimmerAdapter;
import com.renvetro.mobile.payment.transfer.tboa.data.request.CMRsSourceAccountCheck;
import com.renvetro.mobile.payment.transfer.tboa.view.fragment.CMTboaEnterAmountFragment;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import java.math.BigDecimal;
import java.util.Collections;
import java.util.Comparator;
import android.Manifest;
import androidx.core.content.res.ResourcesCompat;
import com.renvetro.mobile.framework.common.error.BaseException;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerSectionItem;
import com.renvetro.mobile.framework.ui.views.span.CustomTypefaceSpan;
import java.util.Date;
import adapters.TransactionAdapter;
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.framework.ui.views.banner.listener.BannerCTAClickListener;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerAddNewItem;
import com.google.android.material.tabs.TabLayout;
import android.view.accessibility.AccessibilityNodeInfo;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMAccountDetailsList;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import app.context.SessionPrefs;
import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.pt3.PDFViewActivity;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import java.util.Locale;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.ViewTreeObserver;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import com.renvetro.mobile.framework.ui.views.ui_helper.ResizeWidthAnimation;
import com.google.android.material.appbar.AppBarLayout;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import app.payment.qr.PaymentUtils;
import schedulers.IoScheduler;
import androidschedulers.MainThreadScheduler;
import com.ralvirio.mobile.domain_common.common.utils.CitiStatusBarUtil;

/**
 * Account details screen, bound to DashboardViewModel4 and its view binding. It also receives
 * header, filter-apply, fragment-action and filter-dismiss callbacks through the interfaces it
 * implements.
 */
public class CMAccountDetailsFragment extends CommonBaseBindingFragment<DashboardViewModel4, FragmentDashboardAcDetailsSampleBinding>
        implements HeaderViewListener, FilterApplyClickListener, FragmentActionListener, FilterDialogFragment.DismissListener {

    /**
     * These static fields belong to the class, not to one screen. Every instance shares them, and
     * they keep their values when the fragment is recreated. Only a new process resets them to the
     * values set here.
     */
    private static String accountNumber2;
    protected static String selectedProductCode = "";
    /**
     * Starts true once per process, not once per fragment instance.
     */
    private static boolean isFirstLoad = true;
    protected static boolean isDetailsOpened;
    protected static boolean isBalanceRefreshed;
    protected static boolean isFirstVisit = true;
    protected static String selectedAccountKey = "";
    private TextView adHeaderLabelText;
    private boolean hasRefreshed;
    private ChipView accountChipView;
    private AccountDetailsState.Mode detailsMode;
    private TextView adHeaderValueText;
    private TextView adHeaderChangeText;
    private CitiChipView adHeaderCreditChip;
    private String aifDescription;
    private CitiChipView adHeaderAllChip;
    private String accountId;
    private CitiChipView adHeaderDebitChip;
    private String accountProductName;
    private TextView adHeaderPercentText;
    protected static String accountType = "";
    private TextView adHeaderCurrencyText;
    private String accountProductType;
    private TextView adHeaderTitleText;

    private LinearLayout adHeaderLeftLayout;
    private CTAPrimaryButton adHeaderTransferButton;
    private String accountTitle;
    private int accountIndex;
    private CTAPrimaryButton adHeaderDepositButton;
    private JSONObject accountDetailsJson;
    private CTAPrimaryButton adHeaderLoanButton;
    private CTAPrimaryButton adHeaderPayButton;
    private CTAPrimaryButton adHeaderSecondaryButton;

    private CTAPrimaryButton adHeaderPrimaryButton;
    private CTAAmountButton adHeaderAmountButton;
    private CTATertiaryButton adHeaderTertiaryButton;
    private ImageView adHeaderIconImage;

    private CitiRecyclerAdaptor recyclerAdapter;
    private LinearLayout adHeaderRightLayout;
    private FilterDataModels filterDataModels;
    private TextView adHeaderFooterText;

    private ImageView adHeaderIcon;
    private int selectedPosition;
    private LinearLayout adHeaderBalanceLayout;

    protected FragmentDashboardAcDetailsSampleBinding binding;
    private DashboardViewModel4 viewModel;
    private Map<String, List<CMAccountDetailsResponse.MutalFundInfo>> fundsByCategory;

    private List<CitiRecyclerItem> recyclerItems;
    private List<CMAccountDetailsResponse.MutalFundInfo> mutualFundList;
    private List<CMAccountDetailsResponse.MutalFundInfo> filteredFunds;
        @Inject
        @Named("FRAGMENT")
        ViewModelProvider.Factory viewModelFactory;

    @Inject
    @Named("GcbGlassbox")
    protected GlassboxManager glassboxLogger;
    /**
     * Neither this nor dashboardPresenter or adapterHelper is injected, so each stays null until
     * assigned in code.
     */
    CitiFullScreenLoader fullScreenLoader;

    private io.reactivex.rxjava3.subjects.BehaviorSubject<Object> searchSubject;
    @Inject
    MfaService analyticsTracker;
    private io.reactivex.rxjava3.core.Flowable<Object> eventObservable;

    @Inject
    Gson gson;
    private HeaderRecyclerAdapter adapter;
    @Inject
    PreferenceStore preferenceStore;

    @Inject
    MfaPresenter mfaPresenter;
    @Inject
    RulesManager rulesManager;
    private String relationshipId;
    private String productCode;
    private String accountCategory;
    private String accountStatus;
    private LinearLayout adHeaderActionLayout;
    private String accountNickname;

    @Inject
    FeatureFlags featureFlags;
    private BottomSheetDialogFragment bottomSheet;

    private Bundle arguments;

    @Inject
    StorageSession storageSession;
    FilterDialogFragment dashboardPresenter;

    @Inject
    MfaService mfaService;
    FilterPagerAdapter adapterHelper;
    private LinearLayout adHeaderSummaryLayout;
    private TextView accountBalanceText;
    private LinearLayoutManager layoutManager;
    private int totalCount;
    private TextView accountLabelText;
    private String statusMessage = "";
    /**
     * Entries line up by index with buttonLabels, both ordered Date, Amount, Type.
     */
    private String[] sortLabels = {"Date", "Amount", "Type"};
    private String[] buttonLabels = {"Date Button", "Amount Button", "Type Button"};
    /**
     * Starts at zero, like the paging and counter fields below.
     */
    private int maxResults = 0;
    private double cumulatedAmount = 0.0;
    /**
     * filterByAmount reuses this field as the number of rows that passed the amount filter.
     */
    private int currentTab = 0;
    private boolean isNewSearch = false;

    private String searchText = "";
    private int filterAppliedState = 0;
    private int refreshCount = 0;
    private String searchTerm = "";
    private String accountDisplayName = "";
    private boolean hasNextPage = false;
    private boolean aifModeEnabled = false;
    private double balanceAmount = 0.0;

    private int filterPassCount = 0;
    /**
     * Starts as an empty list, so it can be read before any load. recyclerItems, mutualFundList
     * and filteredFunds start null instead.
     */
    private List<CitiRecyclerItem> displayItems = new ArrayList<>();
    private String currencyCode = "";
    private String accountNumber = "";
    private boolean isDirty = false;
    /**
     * Whether all balances are currently shown instead of the first two
     */
    private boolean isAscending = false;

    private boolean hasFilters = false;
    private boolean hasMorePages = false;
    /**
     * Package-private and mutable, so classes in this package can change the filter layouts this
     * fragment holds.
     */
    ArrayList<FilterAdapterLayoutEnum> filterAdapterLayoutList = new ArrayList<>();
    private float filterSheetOffset = 0.0F;
    private int nextStartIndex = 0;
    private String accountCurrencyCode = "";
    private boolean isLoaded = false;
    /**
     * Stays null until a selection is set, so readers must handle the unset case.
     */
    private AccountDetailsState.Selection detailsSelection = null;
    protected String languageCode = "en";
    private boolean isSortApplied = false;
    private String sortOrder = "";
    private String filterType = "";
    private DepositChargeSheet depositChargeSheet = null;
    private boolean isSheetShown = false;
    private boolean isSearchActive = false;
    private String fromDate = "";
    private String toDate = "";
    private boolean isFilterApplied = false;
    private boolean isPageLoading = false;
    private boolean isBalanceHidden = false;
    private String selectedFilterLabel = "";
    private boolean isMutualFundView = false;

    // Lets other classes read the private hasNextPage flag.
    static boolean isRequestInProgress(CMAccountDetailsFragment fragment) {
        // Returns hasNextPage as is. isPageLoading is not read here, so the result reflects the
        // paging flag, not whether a load is running.
        return fragment.hasNextPage;
    }
    /**
     * Static; holds the account name in newInstance and the account key in
     * newInstanceForLinkedAccount, and is used as the lookup key for localized text.
     */
    protected static String accountNameKey = "";
    protected static boolean isFirstLoad2 = true;
    private ChipView melmeVelChip;

    private SummaryConfig.AccountConfig accountDetailsData;
    private String selectedAccountId;
    private CTAPrimaryButton topUpButton;
    private CTAPrimaryButton multiAssetFundButton;
    private DashboardViewModel4 presenter;
    /** The loan offer the account was opened with, shown among the offer banners. */
    private CMALOPResponse alopResponse;
    @Inject
    StorageSession configProvider2;

    @Inject
    DashboardNavigator navigator;


    @Inject
    AnalyticsTracker analyticsHelper;

    @Inject
    RulesManager configProvider;
    private boolean isMelmeVel = false;
    private boolean isMultiAssetFund = false;
    ArrayList<FilterAdapterLayoutEnum> filterLayouts = new ArrayList<>();
    private SummaryConfig.CtaItem alopState = null;
    private boolean isDebitRewardsEnabled = false;
    private String quickInvestSubtitle = "";
    private String amountRange = "";

    /**
     * Each CTA type fills its own view in the binding. Some types check what earlier items already
     * showed, so the order of items in the config affects the result. The global wallet and
     * multi-asset fund blocks at the end run even when there are no CTA items.
     */
    private void bindCtaItems(JSONObject accountData) {
        if (accountDetailsData.getCtaConfig() != null) {
            List<SummaryConfig.CtaItem> ctaItems = accountDetailsData.getCtaConfig();
            // The alternate CTA list replaces the default one when it applies
            if (accountDetailsData.getCtaConfigNonDVP() != null && useAlternateCtas()) {
                ctaItems = accountDetailsData.getCtaConfigNonDVP();
            }
            // Ordering rule: "makeTransfer" uses ctaBtnPnt only if the pay card and the label
            // layout are still hidden, and "nextPayment" uses the pay card or labels only if
            // ctaBtnPnt is still hidden. Whichever of the two comes first in the list takes the
            // slot.
            for (int index = 0; index < ctaItems.size(); index++) {
                SummaryConfig.CtaItem item = ctaItems.get(index);
                // Null entries in the list are skipped.
                if (item != null) {
                    String label;
                    // A localized label wins whenever it is non-empty; otherwise the config's
                    // default label is used.
                    if (!TextUtils.isEmpty(presenter.getLocalizedText(accountNameKey, item.getContentId()))) {
                        label = presenter.getLocalizedText(accountNameKey, item.getContentId());
                    } else {
                        label = item.getDefaultContent();
                    }
                    // A null or empty image name becomes "" before the drawable lookup.
                    String imageName = !TextUtils.isEmpty(item.getImageName()) ? item.getImageName() : "";
                    Drawable ctaImage = CMUtils.getCTAImage(getActivity(), imageName);
                    switch (item.getKey()) {
                        case "speakToRM":
                            // A label-only item shows plain text and leaves the button untouched.
                            // No click listener is set for this type in either case.
                            if (item.isDisabled()) {
                                binding.ctaLbl.setVisibility(View.VISIBLE);
                                binding.ctaLbl.setText(label);
                                break;
                            }
                            binding.ctaBtnPnt.setVisibility(View.VISIBLE);
                            binding.ctaBtnPnt.setPrimaryButtonLabel(label);
                            binding.ctaBtnPnt.setRightIcon(ctaImage);
                            break;
                        case "makeTransfer":
                            if (binding.ctaBtnPntPay.getVisibility() != View.VISIBLE
                                    && binding.ctaLabelLayout.getVisibility() != View.VISIBLE && presenter.isCorePaymentsEnabled()) {
                                binding.ctaBtnPnt.setVisibility(View.VISIBLE);
                                binding.ctaBtnPnt.setPrimaryButtonLabel(label);
                                binding.ctaBtnPnt.setRightIcon(ctaImage);
                                binding.ctaBtnPnt.setOnClickListener(view -> onMakeTransferClick(item, view));
                            }
                            break;
                        case "nextPaymentWithoutCTA": {
                            SummaryConfig.AmountBalance primaryBalance = item.getAmount();
                            SummaryConfig.DateBalance secondaryBalance = item.getDate();
                            // Both balances and their inner Balance objects must be present, or
                            // this item shows nothing.
                            if (primaryBalance != null && secondaryBalance != null) {
                                Balance balance = primaryBalance.getBalance();
                                Balance dueBalance = secondaryBalance.getBalance();
                                if (balance != null && dueBalance != null) {
                                    String dateTemplate = presenter.getLocalizedText(accountNameKey, balance.getContentId());
                                    if (TextUtils.isEmpty(dateTemplate)) {
                                        dateTemplate = balance.getDefaultContent();
                                    }
                                    Balance.DisplaySecondaryPart subBalance = balance.getDisplaySecondaryPart();
                                    Balance.SecondaryBalanceElement subBalanceValue;
                                    String dueDate;
                                    if (subBalance != null && (subBalanceValue = subBalance.getSecondaryBalanceElement()) != null) {
                                        dueDate = CMUtils.productTypeFormatterForSecSubBalance(subBalance,
                                                CMUtils.getApiValue(accountData, subBalanceValue.getKey()), "", "", languageCode);
                                    } else {
                                        dueDate = "";
                                    }
                                    // "[date]" is replaced in place, so "Due on [date]" with a due
                                    // date of "15 Mar" gives "Due on 15 Mar". An empty dueDate
                                    // just removes the placeholder.
                                    String dateText = dateTemplate.replace("[date]", dueDate);
                                    String currencyCode = CMUtils.getApiValue(accountData, "currencyCode");
                                    String amountText = CMUtils.productTypeFormatter(balance,
                                            CMUtils.getApiValue(accountData, balance.getKey()), currencyCode, "", languageCode);
                                    String minDueTemplate = presenter.getLocalizedText(accountNameKey, dueBalance.getContentId());
                                    if (TextUtils.isEmpty(minDueTemplate)) {
                                        minDueTemplate = dueBalance.getDefaultContent();
                                    }
                                    String formattedCurrencyValue = CMUtils.getFormattedCurrencyValue(currencyCode,
                                            CMUtils.getApiValue(accountData, dueBalance.getKey()));
                                    // The "[Amount]" placeholder is removed and the value is
                                    // appended at the end, whatever the placeholder's position.
                                    // "Minimum due [Amount]" with "SGD 50.00" gives "Minimum due
                                    // SGD 50.00".
                                    String minDueText = minDueTemplate.replace("[Amount]", "") + formattedCurrencyValue;
                                    binding.ctaLabelLayout.setVisibility(View.VISIBLE);
                                    binding.ctaAmountLabel.setText(amountText);
                                    CMUtils.setTextWithSpan(binding.ctaDateLabel, dateText, dueDate);
                                    CMUtils.setTextWithSpan(binding.ctaMinDuelabel, minDueText, formattedCurrencyValue);
                                }
                            }
                            break;
                        }
                        // Both types share ctaBtnTrade. If both are configured, the later item's
                        // label and listener replace the earlier one's.
                        case "openBrokerage":
                        case "tradeStockNow":
                            binding.ctaBtnTrade.setVisibility(View.VISIBLE);
                            binding.ctaBtnTrade.setPrimaryButtonLabel(label);
                            binding.ctaBtnTrade.setRightIcon(ctaImage);
                            binding.ctaBtnTrade.setOnClickListener(view -> onTradeStocksClick(item, view));
                            break;
                        case "tradeGoldNow":
                            binding.ctaTradeGoldNow.setVisibility(View.VISIBLE);
                            binding.ctaTradeGoldNow.setPrimaryButtonLabel(label);
                            binding.ctaTradeGoldNow.setRightIcon(ctaImage);
                            binding.ctaTradeGoldNow.setOnClickListener(view -> onTradeGoldClick(item, view));
                            break;
                        case "openTD":
                            // The label and listener are set even when the button is hidden.
                            if (presenter.isTdOpeningDisabled()) {
                                binding.ctaBtnOpenTD.setVisibility(View.GONE);
                            } else {
                                binding.ctaBtnOpenTD.setVisibility(View.VISIBLE);
                            }
                            binding.ctaBtnOpenTD.setPrimaryButtonLabel(label);
                            binding.ctaBtnOpenTD.setRightIcon(ctaImage);
                            binding.ctaBtnOpenTD.setOnClickListener(view -> onOpenTdClick(item, view));
                            break;
                        case "RCLOPOffer": {
                            // Assumes the host activity is a BaseActivity; any other host fails on
                            // this cast.
                            StorageSession session = ((BaseActivity) getActivity()).getSession();
                            CMALOPResponse response = null;
                            if (session != null) {
                                KeyValueStore2 store = session.getStore();
                                if (store != null) {
                                    // Only a CMALOPResponse stored under "getAlopOffer" counts. A
                                    // missing store or a value of another type is treated as
                                    // having no offer.
                                    Object offer = store.get("getAlopOffer");
                                    if (offer instanceof CMALOPResponse) {
                                        response = (CMALOPResponse) offer;
                                    }
                                }
                            }
                            if (response != null) {
                                showAlopOffer(item, response);
                            }
                            // alopState keeps the item whether or not an offer was found.
                            alopState = item;
                            break;
                        }
                        case "debitRewards":
                            if (isDebitRewardsEnabled) {
                                binding.ctaBtnDebitRewards.setVisibility(View.VISIBLE);
                                binding.ctaBtnDebitRewards.setPrimaryButtonLabel(label);
                                // This button shows no icon, unlike the other CTA buttons.
                                binding.ctaBtnDebitRewards.setRightIcon(null);
                                binding.ctaBtnDebitRewards.setOnClickListener(view -> onDebitRewardsClick(item, view));
                            }
                            break;
                        case "watchList":
                            binding.ctaBtnWatchList.setVisibility(View.VISIBLE);
                            binding.ctaBtnWatchList.setPrimaryButtonLabel(label);
                            binding.ctaBtnWatchList.setRightIcon(ctaImage);
                            // With the investment flow enabled, the handler does not receive the
                            // CTA item.
                            if (presenter.isInvestmentFlowEnabled()) {
                                binding.ctaBtnWatchList.setOnClickListener(view -> onWatchListClick(view));
                                break;
                            }
                            binding.ctaBtnWatchList.setOnClickListener(view -> onWatchListCtaClick(item, view));
                            break;
                        case "quickInvest":
                            // Hidden unless at least one quick-invest entry exists.
                            if (presenter.getRecommendedCount() > 0) {
                                Drawable tradingImage = CMUtils.getCTAImage(getActivity(), "trading");
                                binding.ctaQuickInvest.setVisibility(View.VISIBLE);
                                binding.ctaQuickInvest.setTertiaryTitleText(presenter.getQuickInvestOfferText("QI_CTA_HDR"));
                                binding.ctaQuickInvest.setTertiarySubTitleText(quickInvestSubtitle);
                                binding.ctaQuickInvest.setRightIcon(tradingImage);
                                binding.ctaQuickInvest.setOnClickListener(view -> onQuickInvestClick(view));
                            }
                            break;
                        case "TRANSACTIONS":
                            // Null-safe, case-insensitive check. All three conditions must hold to
                            // show the AIF views.
                            if (accountType != null && accountType.equalsIgnoreCase("AIF")
                                    && presenter.isAlternateInvestmentEnabled() && presenter.isAifTransactionsSegregationEnabled()) {
                                binding.aifDisclaimer.setVisibility(View.VISIBLE);
                                // An empty description hides the whole description layout rather
                                // than showing a blank one.
                                if (aifDescription != null && !TextUtils.isEmpty(aifDescription)) {
                                    binding.aifDescLayout.setVisibility(View.VISIBLE);
                                    binding.txtAifTransactionDescription.setText(aifDescription);
                                } else {
                                    binding.aifDescLayout.setVisibility(View.GONE);
                                }
                                binding.ctaBtnMutualFundOrderDetail.setVisibility(View.VISIBLE);
                                binding.ctaBtnMutualFundOrderDetail.setPrimaryButtonLabel(label);
                                binding.ctaBtnMutualFundOrderDetail.setOnClickListener(view -> onMutualFundOrderDetailClick(view));
                            }
                            break;
                        case "EFX":
                            binding.ctaBtnEFX.setVisibility(View.VISIBLE);
                            binding.ctaBtnEFX.setPrimaryButtonLabel(label);
                            binding.ctaBtnEFX.setRightIcon(ctaImage);
                            binding.ctaBtnEFX.setOnClickListener(view -> onEfxClick(item, view));
                            break;
                        case "topUp":
                            binding.ctaTopUp.setVisibility(View.VISIBLE);
                            binding.ctaTopUp.setPrimaryButtonLabel(label);
                            binding.ctaTopUp.setRightIcon(ctaImage);
                            binding.ctaTopUp.setOnClickListener(view -> onTopUpClick(item, view));
                            break;
                        case "activateAccount": {
                            SummaryConfig.InactiveCheckConfig inactiveCheckConfig = accountDetailsData.getInActiveCheckConfig();
                            // Shown only when the item has inactive-check config and that check
                            // reports the account as inactive.
                            if (inactiveCheckConfig != null && isAccountInactive(inactiveCheckConfig)) {
                                String lockedText = presenter.getLocalizedText(accountNameKey, "Btn_l2_inactiveAccountLocked");
                                binding.ctaBtnReActivate.setVisibility(View.VISIBLE);
                                binding.ctaBtnReActivate.setTertiaryTitleText(label);
                                binding.ctaBtnReActivate.setTertiarySubTitleText(lockedText);
                                binding.ctaBtnReActivate.setOnClickListener(view -> onReactivateClick(item, view));
                            }
                            break;
                        }
                        case "nextPayment": {
                            SummaryConfig.AmountBalance primaryBalance = item.getAmount();
                            SummaryConfig.DateBalance secondaryBalance = item.getDate();
                            // Unlike the other balance types, this one does no null checks. A
                            // "nextPayment" item must carry both balances, each with a Balance.
                            Balance balance = primaryBalance.getBalance();
                            Balance dueBalance = secondaryBalance.getBalance();
                            String outstandingBalance = CMUtils.getApiValue(accountData, "outstandingBalance");
                            String amountApiValue = CMUtils.getApiValue(accountData, balance.getKey());
                            String dueDate;
                            // The due date stays empty when the account JSON has no value under
                            // the due balance's key.
                            if (CMUtils.getApiValue(accountData, dueBalance.getKey()) != null) {
                                dueDate = CMUtils.productTypeFormatter(dueBalance,
                                        CMUtils.getApiValue(accountData, dueBalance.getKey()), "", "", languageCode);
                            } else {
                                dueDate = "";
                            }
                            String currencyCode = CMUtils.getApiValue(accountData, "currencyCode");
                            // "[date]" is removed and the date is appended to the end of the
                            // label, for example "Pay by [date]" becomes "Pay by " + dueDate.
                            String dateText = label.replace("[date]", "") + dueDate;
                            String amountText = CMUtils.productTypeFormatter(balance, amountApiValue, currencyCode, "", languageCode);
                            String minDueTemplate = presenter.getLocalizedText(accountNameKey, "Lbl_readyCreditAccount_minDue");
                            String formattedCurrencyValue = CMUtils.getFormattedCurrencyValue(currencyCode,
                                    CMUtils.getApiValue(accountData, "minimumDueAmount"));
                            String minDueText = minDueTemplate.replace("[Amount]", "") + formattedCurrencyValue;
                            // Without an action nothing is shown, but the pay-card listener below
                            // is still attached.
                            if (item.getEventType() != null) {
                                // outstandingBalance must parse as a number. A positive balance
                                // shows the amount due; zero or a negative balance offers a
                                // make-payment button instead.
                                if (Double.parseDouble(outstandingBalance) > 0.0) {
                                    if (binding.ctaBtnPnt.getVisibility() != View.VISIBLE) {
                                        // With pay disabled the amount is shown as plain labels
                                        // instead of the tappable pay card.
                                        if (!presenter.isCorePaymentsEnabled()) {
                                            binding.ctaLabelLayout.setVisibility(View.VISIBLE);
                                            binding.ctaAmountLabel.setText(amountText);
                                            binding.ctaDateLabel.setText(dateText);
                                            CMUtils.setTextWithSpan(binding.ctaMinDuelabel, minDueText, formattedCurrencyValue);
                                        } else {
                                            binding.ctaBtnPntPay.setVisibility(View.VISIBLE);
                                            binding.ctaBtnPntPay.setCtaTitle(dateText);
                                            binding.ctaBtnPntPay.setAmount(amountText);
                                            binding.ctaBtnPntPay.setCtaSubTitle(minDueText);
                                            binding.ctaBtnPntPay.setCTAIcon(ctaImage);
                                        }
                                    }
                                } else {
                                    if (accountDetailsData.getSecondaryBalanceKey() == null) {
                                        binding.txtSecBalTitle.setVisibility(View.GONE);
                                        binding.txtSecBalPrice.setVisibility(View.GONE);
                                    }
                                    if (presenter.isCorePaymentsEnabled()) {
                                        binding.ctaBtnPnt.setVisibility(View.VISIBLE);
                                        String buttonKey;
                                        // The item's own label key is used only if it has
                                        // localized text; otherwise the fixed make-payment key is
                                        // used.
                                        if (!TextUtils.isEmpty(presenter.getLocalizedText(accountNameKey, item.getContentId()))) {
                                            buttonKey = item.getContentId();
                                        } else {
                                            buttonKey = "Btn_RC_MakePayment";
                                        }
                                        binding.ctaBtnPnt.setPrimaryButtonLabel(presenter.getLocalizedText(accountNameKey, buttonKey));
                                        binding.ctaBtnPnt.setRightIcon(ctaImage);
                                        binding.ctaBtnPnt.setOnClickListener(view -> onMakePaymentClick(item, view));
                                    }
                                }
                            }
                            // Set for every "nextPayment" item, even when the pay card stays
                            // hidden. The lambda captures the balance strings as they were at bind
                            // time.
                            binding.ctaBtnPntPay.setOnClickListener(view -> onPayNextPaymentClick(item, outstandingBalance, amountApiValue, view));
                            break;
                        }
                        case "RCEPPOffer":
                            if (!TextUtils.isEmpty(label)) {
                                // The label must contain a colon, or no offer is shown. The label
                                // is split at every colon and only the first two parts are used:
                                // "Offer: 0% EPP" gives "Offer:" and " 0% EPP", and any text after
                                // a second colon is dropped.
                                String[] parts = label.split(":");
                                if (parts.length > 1) {
                                    showEppOffer(item, parts[0] + ":", parts[1],
                                            presenter.getLocalizedText(accountNameKey, "Link_eppOfferRC_letsgo"));
                                }
                            }
                            break;
                        case "tradeNow":
                            binding.ctaBtnTrade.setVisibility(View.VISIBLE);
                            binding.ctaBtnTrade.setPrimaryButtonLabel(label);
                            binding.ctaBtnTrade.setRightIcon(ctaImage);
                            if (presenter.isInvestmentFlowEnabled()) {
                                binding.ctaBtnTrade.setOnClickListener(view -> onTradeNowClick(view));
                                break;
                            }
                            binding.ctaBtnTrade.setOnClickListener(view -> onTradeNowCtaClick(item, view));
                            break;
                        case "MUTUALFUNDSEARCH":
                            binding.ctaBtnExploreMoreFund.setVisibility(View.VISIBLE);
                            binding.ctaBtnExploreMoreFund.setPrimaryButtonLabel(label);
                            // The search opens with a null argument.
                            binding.ctaBtnExploreMoreFund.setOnClickListener(view -> navigator.openMutualFundSearch(null));
                            break;
                        case "monthlyPayment": {
                            SummaryConfig.AmountBalance primaryBalance = item.getAmount();
                            SummaryConfig.DateBalance secondaryBalance = item.getDate();
                            if (primaryBalance != null && secondaryBalance != null) {
                                Balance balance = primaryBalance.getBalance();
                                Balance dueBalance = secondaryBalance.getBalance();
                                if (balance != null && dueBalance != null) {
                                    String nextPaymentAmount = CMUtils.getApiValue(accountData, "nextPaymentAmount");
                                    String amountApiValue = CMUtils.getApiValue(accountData, balance.getKey());
                                    // A missing, empty or non-positive amount leaves the pay card
                                    // hidden. A non-numeric amount fails in parseDouble.
                                    if (!StringUtils.isNullOrEmpty(amountApiValue) && Double.parseDouble(amountApiValue) > 0.0) {
                                        binding.ctaBtnPntPay.setVisibility(View.VISIBLE);
                                        String amountText = CMUtils.productTypeFormatter(balance, amountApiValue,
                                                CMUtils.getCountryCode(accountData), "", languageCode);
                                        String dueDate = CMUtils.productTypeFormatter(dueBalance,
                                                CMUtils.getApiValue(accountData, dueBalance.getKey()), "", "", languageCode);
                                        binding.ctaBtnPntPay.setCtaTitle(label);
                                        binding.ctaBtnPntPay.setAmount(amountText);
                                        binding.ctaBtnPntPay.setCtaSubTitle(presenter.getLocalizedText(accountNameKey,
                                                "Lbl_Mortgage_dueOn").replace("[Date]", "") + " " + dueDate);
                                        binding.ctaBtnPntPay.setOnClickListener(view -> onMonthlyPaymentClick(item, nextPaymentAmount,
                                                amountApiValue, view));
                                    }
                                }
                            }
                            break;
                        }
                        default:
                            break;
                    }
                }
            }
        }
        // topUpButton and melmeVelChip must be assigned before this runs whenever
        // isMelmeVel is true.
        if (isMelmeVel) {
            if (!presenter.isWalletTopUpSuppressed()) {
                topUpButton.setVisibility(View.VISIBLE);
                topUpButton.setPrimaryButtonLabel(presenter.getMelmeVelText("Btn_MelmeVel_TopUp"));
                topUpButton.setOnClickListener(view -> onMelmeVelTopUpClick(view));
            }
            SpannableStringBuilder builder = new SpannableStringBuilder();
            SpannableString walletText = new SpannableString(presenter.getMelmeVelText("Txt_MelmeVel"));
            // The color span covers the whole wallet text, from 0 to its length.
            walletText.setSpan(new ForegroundColorSpan(getResources().getColor(2131100575)), 0, walletText.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(walletText);
            melmeVelChip.setTextCharSequence(builder);
            melmeVelChip.setVisibility(View.VISIBLE);
        }
        if (isMultiAssetFund) {
            multiAssetFundButton.setVisibility(View.VISIBLE);
            multiAssetFundButton.setPrimaryButtonLabel(presenter.getAccountDetails100Value("Btn_mutualFundAccount_investInMultiAssetFund"));
            multiAssetFundButton.setOnClickListener(view -> onMultiAssetFundClick(view));
        }
    }

    private static void ignoreError(Throwable throwable) throws Throwable {
    }

    /**
     * The Boolean value is not read; every update clears the details and refetches with the
     * current account number, dirty flag and account type.
     */
    private void onAccountUpdated(Boolean updated) {
        resetAccountDetails();
        presenter.loadAccountDetails(accountNumber, isDirty, accountType);
    }

    /**
     * Only the bottom padding changes. A bottom padding of zero or less hides the nested scroll
     * view.
     */
    private void updateListPadding(int itemCount, int bottomPadding) {
        binding.dashboardRecyclerView.setPadding(0, 0, 0, bottomPadding);
        binding.nestedScrollView.setVisibility(bottomPadding <= 0 ? View.GONE : View.VISIBLE);
        // Scrolls to the last item, for example position 4 for five items. Nothing scrolls when
        // the list is empty.
        if (itemCount > 0) {
            binding.dashboardRecyclerView.scrollToPosition(itemCount - 1);
        }
    }

    /**
     * This field is static and shared by all instances. setAdHeaderText uses it when no currency
     * type is given.
     */
    private static String defaultAdHeaderText;
    private String dateFilter;
    private JSONObject accountJson;

    private static boolean ctaBindingEnabled = true;
    private TransactionDetailsSheet dateFilter2 = null;

    @Inject
    MfaPresenter navigator2;

    private String maxAmountLabel;
    private int currentPageIndex;
    private String accountTypeCode;


    /**
     * Static, set by both factory methods; shared across all instances.
     */
    protected static boolean isAdHeaderHidden;
    private String minAmountLabel;
    private boolean isBalanceRefreshing = false;
    private boolean isSearchApplied = false;
    private float scrollOffset = 0.0F;
    private String searchHint = "";

    private LinearLayout adHeaderDetailsLayout;
    private LinearLayout gainLossLayout;
    private TextView adHeaderNameText;
    private TextView adHeaderPriceText;
    private TextView adHeaderSubTitleText;

    /**
     * Shows the unrealized gain or loss percentage chip and its label, but only when the secondary
     * balance is configured as visible.
     */
    private void updateUnrealizedGain(JSONObject jsonObject, Balance data, CMAccountDetailsResponse.HoldingsDetails holdingsDetails) {
        if (!accountDetailsData.getSecondaryBalanceKey().isHideSecondaryBalance()) {
            String holdingPl = "";
            String accTotalTxn = "";
            // During a balance refresh the holdings details take priority. When not refreshing, or
            // when they are null, both values are read from the account JSON.
            if (isBalanceRefreshing && holdingsDetails != null) {
                holdingPl = holdingsDetails.getUnrealizedGainAmount();
                accTotalTxn = holdingsDetails.getTotalTransactionAmount();
            } else {
                holdingPl = CMUtils.getApiValue(jsonObject, data.getKey());
                accTotalTxn = CMUtils.getApiValue(jsonObject, "accountCurrencyTotalTransactionAmount");
            }

            // The total must be positive before dividing, so a zero or negative total never
            // produces a percentage and goes to the else branch. Both strings must parse as
            // numbers, because a non-numeric value throws NumberFormatException, which this method
            // does not catch.
            if (!TextUtils.isEmpty(holdingPl)&& !TextUtils.isEmpty(accTotalTxn) && Double.valueOf(accTotalTxn)>0) {
                // This is the gain as a percentage of the total. For example, gain "50" over total
                // "200" gives 50 / 200 * 100 = "25.0" before formatting.
                String profitPercent = String.valueOf(Double.valueOf(holdingPl)/Double.valueOf(accTotalTxn)*100);
                float holdingPlValue = Float.parseFloat(holdingPl);
                // A zero gain counts as a gain, so it shows the debit chip and the gain label
                // rather than the loss ones.
                if (holdingPlValue >= 0) {
                    adHeaderDebitChip.setVisibility(View.VISIBLE);
                    adHeaderAllChip.setVisibility(View.GONE);
                    String formatedProfitPercent = CMUtils.productTypeFormatter(data, profitPercent, "", "", languageCode);
                    // A zero percentage gets no sign
                    if (!formatedProfitPercent.equals("0.00") && !formatedProfitPercent.equals("0.0")) {
                        formatedProfitPercent = "+" + formatedProfitPercent;
                    }
                    formatedProfitPercent = formatedProfitPercent + "%";

                    adHeaderDebitChip.setChipText(formatedProfitPercent);
                    updateUnrealizedLabel(true);
                    if (isExchangeLossAndGainColorEnabled())
                        adHeaderDebitChip.changeBackgroundColor(getResources().getColor(R.color.app_primary_green));
                } else {
                    adHeaderAllChip.setVisibility(View.VISIBLE);
                    adHeaderDebitChip.setVisibility(View.GONE);
                    adHeaderAllChip.setTextColor(getResources().getColor(R.color.app_white));

                    String formatedProfitPercent = CMUtils.productTypeFormatter(data, profitPercent, "", "", languageCode);
                    // Only the gain branch prefixes "+"; here the formatted value is used as is.
                    formatedProfitPercent = formatedProfitPercent + "%";

                    adHeaderAllChip.setChipText(formatedProfitPercent);
                    updateUnrealizedLabel(false);
                    if (isExchangeLossAndGainColorEnabled())
                        adHeaderAllChip.changeBackgroundColor(getResources().getColor(R.color.unreal_loss));
                }
            }else {
                // When not refreshing, an unusable gain or total leaves the chips and the layout
                // in whatever state they already had.
                if(isBalanceRefreshing){
                    gainLossLayout.setVisibility(View.GONE);
                    adHeaderDebitChip.setVisibility(View.GONE);
                    adHeaderAllChip.setVisibility(View.GONE);
                }
            }
        }
    }

    private static void doNothing() throws Throwable {

    }
    private boolean isBalanceLinked = false;

    /**
     * Binds an account details response. Inactive accounts get only the inactive view, while
     * active ones run every binding step in order.
     */
    private void handleAccountDetailsResponse(ObjAccountInfoTab objAcctTab, String jsonResponse) {
        binding.shimmerRootLayout.setVisibility(View.GONE);
        if (accountDetailsData != null && accountDetailsData.isTransferCheckEnabled()) {
            // The first response after an account details request clears the list and checks
            // transfers against 0.0. The flag is then reset, so later responses check against
            // balanceAmount.
            if (presenter.isAccountDetailsRequested()) {
                if (recyclerItems != null) {
                    recyclerItems.clear();
                }
                presenter.checkTransferAmount(0.0, accountNumber);
                presenter.accountDetailsRequested = false;
            } else {
                presenter.checkTransferAmount(balanceAmount, accountNumber);
            }
        }

        try {
            accountJson = new JSONObject(jsonResponse);
            if (accountDetailsData != null) {
                // A missing wrapper key throws JSONException and ends in the catch block, which
                // skips every binding step below.
                JSONObject jsonObject = this.accountJson.getJSONObject(CMUtils.getApiWrapper(accountJson));
                updateAccountHeader(jsonObject);
                if (showInactiveAccount(jsonObject)) {
                    showInactiveDetails(jsonObject);
                } else {
                    gainLossLayout.setVisibility(View.GONE);
                    binding.ctaBtnReActivate.setVisibility(View.GONE);
                    showLegalEntityCode(jsonObject);
                    showLinkToDebit();
                    showAccountSummary(jsonObject);
                    bindAccountFields(jsonObject);
                    updateCardArt(objAcctTab);
                    bindAccountExtras(jsonObject);
                    updateBalanceDisplay(jsonObject);
                    updateBalanceTexts(jsonObject);
                    // ctaBindingEnabled is static, so changing it affects every instance of this
                    // fragment.
                    if (ctaBindingEnabled)
                        bindCtaItems(jsonObject);
                    showViewEstatementsCta();
                    loadAccountDetails();
                    showMoreBalances(jsonObject);
                    bindDescription();

                    if (isBalanceRefreshing && accountType != null && (accountType.equalsIgnoreCase("AIF") || accountType.equalsIgnoreCase("MF"))) {
                        SummaryConfig.SecondaryBalanceKey key = accountDetailsData.getSecondaryBalanceKey();
                        if (jsonObject != null) {
                            // getJSONArray throws JSONException when "holdingsDetailsSummary" is
                            // absent. That lands in the catch block, which shows the mutual fund
                            // fallback for a refreshing AIF or MF account.
                            JSONArray jsonArray = jsonObject.getJSONArray("holdingsDetailsSummary");
                            if (jsonArray != null) {
                                for (int c = 0; c < jsonArray.length(); c++) {
                                    // jsonObject is replaced on every pass and fed into the next
                                    // call, so updateHoldingsSummary receives whatever the last
                                    // iteration returns. With an empty array the wrapper object
                                    // itself is passed on.
                                    jsonObject = findMatchingHolding(jsonObject, key, jsonArray, c);
                                }
                                updateHoldingsSummary(jsonObject, jsonResponse);

                                if (presenter.isAifHoldingSegregationEnabled() && accountType != null && accountType.equalsIgnoreCase("AIF")) {
                                    showAifSections();
                                    populateFundList();
                                } else {
                                    populateMutualFundList(presenter.getAccountDetails().getMutualFundAccount(), accountDetailsData.getHoldingsConfig());
                                }
                            }
                        }
                    }
                }
            } else {
                // Without an account config, only the header is shown even though the JSON was
                // parsed.
                showHeader();
            }
        } catch (JSONException e) {
            // A failure during an AIF or MF refresh shows the mutual fund fallback. Any other
            // failure shows the header and, when the no-transaction view is configured and the
            // retail dashboard is enabled, hides search and shows the empty-transactions view.
            if (isBalanceRefreshing && accountType != null && (accountType.equalsIgnoreCase("AIF") || accountType.equalsIgnoreCase("MF"))) {
                showMutualFundFallback(jsonResponse);
            } else {
                showHeader();
                if (accountDetailsData != null && accountDetailsData.isNoTransactionViewEnabled()) {
                    if (presenter.isDashboardRetailEnabled()) {
                        binding.citiSearchView.setVisibility(View.GONE);
                        binding.searchFrameLayout.setVisibility(View.GONE);
                        setToolbarScrollable(false);
                        showNoTransactions();
                    }
                }
            }
        }
    }

    private void setupSearchFilter() {
        recyclerAdapter.applySearch(searchText, new FilterSearchResultListener() {
            @Override
            public void onReceiveSearchResults(CharSequence constraint, CitiRecyclerAdaptor.CitiFilteredResults results) {
                // Totals and counts are written only while filtering is required and a search text
                // is set. Otherwise the labels keep their previous values.
                if (binding.citiSearchView.isFilterRequired() && !getSearchText(CMAccountDetailsFragment.this).isEmpty()) {
                    String sumAmount;
                    if (results.getCount() > 0) {
                        sumAmount = sumAmountsFor(CMAccountDetailsFragment.this, results.getCitiRecyclerItemList());
                        if (isNegativeAmount(sumAmount)) {
                            // For a negative total the sign goes before the currency code, and
                            // every "-" is removed from the sum. For example, "-12.50" with code
                            // "USD" becomes "-USD 12.50".
                            sumAmount = "-" + CMAccountDetailsFragment.getCurrencyCode(CMAccountDetailsFragment.this) + " " + sumAmount.replace("-", "");
                        } else {
                            sumAmount = CMAccountDetailsFragment.getCurrencyCode(CMAccountDetailsFragment.this) + " " + sumAmount;
                        }

                        binding.citiSearchView.getCumulatedAmountTextView().setText(sumAmount);
                        // The "[Search Result count]" placeholder in the localized template is
                        // replaced with the number of matches.
                        binding.citiSearchView.getNoOfResultsTextView().setText(getPresenter(CMAccountDetailsFragment.this).getLocalizedText(CMAccountDetailsFragment.accountNameKey, "Txt_Search_results").replace("[Search Result count]", results.getCount() + ""));
                    } else {
                        // With no matches, the total shows zero in the current currency and the
                        // count shows "0".
                        binding.citiSearchView.getCumulatedAmountTextView().setText(CMAccountDetailsFragment.getCurrencyCode(CMAccountDetailsFragment.this) + " 0.00");
                        binding.citiSearchView.getNoOfResultsTextView().setText(getPresenter(CMAccountDetailsFragment.this).getLocalizedText(CMAccountDetailsFragment.accountNameKey, "Txt_Search_results").replace("[Search Result count]", "0"));
                    }
                    //set filters and search CTA layout
                    binding.citiSearchView.getApplyFilterTextView().setText(getFilterLabel(getActiveFilterCount(CMAccountDetailsFragment.this)));
                }

            }
        });
    }

    static String getAccountName(CMAccountDetailsFragment cmAccountDetailsFragment) {
        return cmAccountDetailsFragment.accountName;
    }

    private void bindDescription() {
        SummaryConfig.Disclaimer data = accountDetailsData.getDisclaimer();
        if (data != null) {
            String description = "";

            // The localized disclaimer text wins, and the config default is used only when it is
            // empty.
            if (!TextUtils.isEmpty(presenter.getLocalizedText(accountNameKey, data.getContentId()))) {
                description = presenter.getLocalizedText(accountNameKey, data.getContentId());
            } else {
                description = data.getDefaultContent();
            }
            SpannableString disclaimerText;
            SummaryConfig.DisclaimerHighlightLink highlightLink = accountDetailsData.getDisclaimerHighlightLink();
            SummaryConfig.DisclaimerHighlightUrl highlightUrl = accountDetailsData.getDisclaimerHighlightUrl();
            // A missing highlight link or URL is passed as a single space, not null.
            disclaimerText = presenter.createClickableLink(description, highlightLink != null ? presenter.getLocalizedText(accountNameKey, highlightLink.getContentId()) : " ", highlightUrl != null ? presenter.getLocalizedText(accountNameKey, highlightUrl.getContentId()) : " ");
            binding.txtDesc.setMovementMethod(LinkMovementMethod.getInstance());
            binding.txtDesc.setHighlightColor(Color.TRANSPARENT);
            binding.txtDesc.setText(disclaimerText);
            // Visibility is only ever turned on here, so an empty disclaimer leaves the view as it
            // was.
            if (!TextUtils.isEmpty(disclaimerText))
                binding.txtDesc.setVisibility(View.VISIBLE);
        }

        // This observer is registered whether or not a disclaimer is configured.
        presenter.getPdfLinkUrl().observe(CMAccountDetailsFragment.this, pdfLinkURL -> openPdfLink(pdfLinkURL));
    }

    private void retryOdysseyStockServices(View view) {
        // On success the load is retried, errors are ignored, and the third callback does nothing.
        navigator2.sendCode("odysseyStockServices", () -> {
                    retryLoad();
                },
                e -> {
                    ignoreError(e);
                },
                () -> {
                    doNothing();
                });

    }

    private void handleTransactionClick(CitiRecyclerDataItem dataItem,
                                        String txnId,
                                        CitiViewHolder holder,
                                        View view,
                                        int position,
                                        CitiRecyclerDataItem textItem) {
        if (textItem != null) {
            TxnRecyclerSearchItem searchItem = (TxnRecyclerSearchItem) textItem;
            Object searchTxnObject = searchItem.getSearchTxnObject();
            try {
                // The string form of the search object must be JSON. A parse failure is swallowed,
                // and the click then does nothing.
                String navTo = new JSONObject(searchTxnObject.toString()).optString("NAVIGATE_TO");
                if (!TextUtils.isEmpty(navTo)) {
                    // Navigation happens only while the details sheet exists, and the sheet is
                    // hidden before navigating.
                    if (this.dateFilter2 != null) {
                        this.dateFilter2.hide();
                        // Without a data item, the id is replaced by the campaign key looked up
                        // from the item key at this position.
                        txnId = dataItem == null ? presenter.findCampaignKeyByProductCode(getItemKey(position)) : txnId;
                        JSONObject livInvestObj = presenter.buildQuickInvestPayload(txnId, getItemKey(position), this.accountNumber);
                        // A null payload falls back to updateStatus for the same destination,
                        // without data.
                        if (livInvestObj != null) {
                            navigator.navigateWithData(navTo, livInvestObj, false);
                        } else {
                            navigator.updateStatus(navTo, false);
                        }
                    }
                }
            } catch (JSONException e) {
                // do nothing
            }
        }
    }

    private void setupSearchTextWatcher() {
        this.binding.citiSearchView.getSearchBoxEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Edits made before the adapter is set are ignored.
                if (getRecyclerAdaptor(CMAccountDetailsFragment.this) == null)
                    return;
                getRecyclerAdaptor(CMAccountDetailsFragment.this).applySearch(s.toString(), null);
                // The header adapter is refreshed when present; otherwise the recycler adapter is
                // refreshed.
                if (readAdapter(CMAccountDetailsFragment.this) != null) {
                    readAdapter(CMAccountDetailsFragment.this).notifyDataSetChanged();
                } else {
                    getRecyclerAdaptor(CMAccountDetailsFragment.this).notifyDataSetChanged();
                }

            }
        });
    }

    static String getAccountTitle(CMAccountDetailsFragment cmAccountDetailsFragment) {
        return cmAccountDetailsFragment.accountTitle;
    }

    private void animateViewIn(View view) {
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.square_by_square_fade_in);
        view.startAnimation(animation);
    }

    private void updateCardArt(ObjAccountInfoTab objAccountInfoTab) {
        if (accountDetailsData.isDisplayCardImage()) {
            statusMessage = objAccountInfoTab.getCardlogo();
            binding.imgCardart.setVisibility(View.VISIBLE);
            if (statusMessage != null) {
                // "RC_IMG", any unknown type and a null type all show the rc image; only "ATM_IMG"
                // shows the atm image.
                switch (statusMessage) {
                    case "ATM_IMG":
                        adHeaderIcon.setImageResource(UIUtils.getCardViewImage("atm", "img", false, "profile", getActivity()));
                        break;
                    case "RC_IMG":
                    default:
                        adHeaderIcon.setImageResource(UIUtils.getCardViewImage("rc", "img", false, "profile", getActivity()));
                        break;
                }
            } else {
                adHeaderIcon.setImageResource(UIUtils.getCardViewImage("rc", "img", false, "profile", getActivity()));
            }
        }
    }

    private void onCtaClickOne(SummaryConfig.CtaItem ctaData, View v) {
        handleCtaClick(ctaData);
    }

    private static void noOpItemBind(View view, int position, int listType, CitiRecyclerDataItem abstractCitiViewHolderItem) {
    }
    private String accountName;
    private String accountNo;

    private void setSearchHint() {
        binding.citiSearchView.getSearchBoxEditText().setHint(presenter.getLocalizedText("AccountDetails_180", "Txt_Search"));
    }

    static LinearLayoutManager getLayoutManager(CMAccountDetailsFragment cmAboutContentFragment) {
        return cmAboutContentFragment.layoutManager;
    }

    private void animateViewOut(View view) {
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.square_by_square_fade_out);
        view.startAnimation(animation);
    }

    /**
     * Shows the dividend as the third balance row.
     */
    private void updateThirdBalance(CMAccountDetailsResponse.HoldingsDetails holdingsDetails, String currencyCode) {
        // Every early return hides the row. It is shown only when the footer is on, holdings and
        // dividend config exist, the dividend is not hidden, and a value is present.
        if (!shouldShowFooter()) {
            binding.llThirdBalance.setVisibility(View.GONE);
            return;
        }


        if (holdingsDetails == null) {
            binding.llThirdBalance.setVisibility(View.GONE);
            return;
        }

        if (accountDetailsData == null || accountDetailsData.getDividendBalanceKey() == null
                || accountDetailsData.getDividendBalanceKey().getBalance() == null) { // 3rd balance
            binding.llThirdBalance.setVisibility(View.GONE);
            return;
        }

        SummaryConfig.DividendBalanceKey dividendMetaData = accountDetailsData.getDividendBalanceKey();
        Balance data = dividendMetaData.getBalance();

        if (dividendMetaData.isHideBalance()) {
            binding.llThirdBalance.setVisibility(View.GONE);
            return;
        }
        String value = holdingsDetails.getDividendCurrentHoldingLcy();
        // For HK, the since-inception dividend replaces the current-holding dividend.
        if ("HK".equalsIgnoreCase(AppConfigHelper.getCurrentCountryCode()))
            value = holdingsDetails.getDividendSinceInceptionLcy();
        if (TextUtils.isEmpty(value)) {
            binding.llThirdBalance.setVisibility(View.GONE);
            return;
        } else {
            binding.llThirdBalance.setVisibility(View.VISIBLE);
        }
        String amountLabelName = presenter.getLocalizedText(accountNameKey, data.getContentId());
        // The config default label is used when no localized label exists.
        if (TextUtils.isEmpty(amountLabelName)) {
            amountLabelName = data.getDefaultContent();
        }

        binding.txtThirdBalTitle.setText(amountLabelName);
        String currencyNode = CMUtils.getFormattedCurrencyValue(currencyCode, value);
        binding.txtThirdBalPrice.setText(currencyNode);

    }

    private void onCtaClickTwo(SummaryConfig.CtaItem ctaData, View v) {
        handleCtaClick(ctaData);
    }

    private void requestPermissionsList(String[] permissions) {
        // The result of this request arrives with request code 201, so the result handler must
        // check that same code.
        this.requestPermissions(permissions, 201);
    }

    static io.reactivex.rxjava3.subjects.BehaviorSubject getSearchSubject(CMAccountDetailsFragment cmTransactionContentFragment) {
        return cmTransactionContentFragment.searchSubject;
    }

    private void setAdHeaderText(String currencyType) {
        adHeaderDetailsLayout.setVisibility(View.VISIBLE);
        adHeaderNameText.setText(accountProductName);
        // An empty currency type falls back to the shared static default text.
        adHeaderPriceText.setText(TextUtils.isEmpty(currencyType) ? defaultAdHeaderText : currencyType);
    }

    private void onCtaClickThree(SummaryConfig.CtaItem ctaData, View v) {
        handleCtaClick(ctaData);
    }

    private void requestPermissionsWithDescription(String[] permissions, JSONObject permObject) {
        // Permissions are requested only from the callback passed to the description handler.
        GMPAppUtils.handlePermissionDescription(getActivity(), permObject, permissions, () -> requestPermissionsList(permissions));
    }

    private void updateUnrealizedLabel(boolean isUnrealisedGain) {
        adHeaderSubTitleText.setVisibility(View.VISIBLE);
        // With the footer shown, the labels state that the gain or loss excludes dividends.
        if (shouldShowFooter()) {
            adHeaderSubTitleText.setText(presenter.getLocalizedText(accountNameKey, isUnrealisedGain ? "Lbl_UnRelGain_exclDivi" : "Lbl_UnRelLoss_exclDivi"));
        } else {
            adHeaderSubTitleText.setText(presenter.getLocalizedText(accountNameKey, isUnrealisedGain ? "Lbl_unrealizedGains" : "Lbl_unrealizedLoss"));
        }

    }

    static int getCurrentPageIndex(CMAccountDetailsFragment cmAccountDetailsFragment) {
        return cmAccountDetailsFragment.currentPageIndex;
    }

    /**
     * Shows the unrealized gain in the holdings' local currency under the configured label, and
     * returns that currency code.
     */
    private String updateLocalCurrencyBalance(CMAccountDetailsResponse.HoldingsDetails holdings, Balance data) {
        String amountLabelName = "";
        if (!TextUtils.isEmpty(presenter.getLocalizedText(accountNameKey, data.getContentId()))) {
            amountLabelName = presenter.getLocalizedText(accountNameKey, data.getContentId());
        } else {
            amountLabelName = data.getDefaultContent();
        }
        adHeaderSubTitleText.setText(amountLabelName);
        String currency = holdings.getLocalCurrencyCode();
        String localCurrencyValue = holdings.getUnrealizedGainAmount();

        String unrealisedGainsPrice = CMUtils.getFormattedCurrencyValue(currency, localCurrencyValue);
        adHeaderTitleText.setText(unrealisedGainsPrice);
        // The layout is only ever shown here, never hidden, so an empty value leaves it as it was.
        if (!TextUtils.isEmpty(unrealisedGainsPrice))
            gainLossLayout.setVisibility(View.VISIBLE);
        return currency;
    }

    private void openWatchlistScreen() throws Throwable {
        navigator.openWatchlist();
    }

    private void handleTxnItemClick(CitiViewHolder holder,
                                    View view,
                                    int position,
                                    CitiRecyclerDataItem item) {
        // List type 11 is a transaction row
        if (item != null && item.getListType() == 11) {
            // Rows of type 11 must hold a TxnRecyclerSearchItem wrapping a Transaction, or the
            // casts throw ClassCastException.
            TxnRecyclerSearchItem searchItem = (TxnRecyclerSearchItem) item;
            CMTransactionSearchResponse.Transaction txnData = (CMTransactionSearchResponse.Transaction) searchItem.getSearchTxnObject();
            android.os.Bundle txnDataBundle = buildTransactionBundle(txnData);
            clearAccessibilityActionWithDelay();
            navigator.openAccountTransactionDetailsFromBundle(txnDataBundle);
        }
    }

    private void updateCumulativeReturnLabel(boolean isCumReturnGain) {
        binding.txtFourthBalTitle.setVisibility(View.VISIBLE);
        // The positive and negative cumulative return labels use separate localization keys.
        String labelName = presenter.getLocalizedText(accountNameKey, isCumReturnGain ? "Lbl_listing_return_cumulative_pos" : "Lbl_listing_return_cumulative_neg");
        binding.txtFourthBalTitle.setText(labelName);
    }

    static String getSearchHint(CMAccountDetailsFragment cmAccountDetailsFragment) {
        return cmAccountDetailsFragment.searchHint;
    }
    private String inactiveFlag;
    private String dormantFlag;
    private boolean hasPendingRefresh;

    private TextView adHeaderBalanceText;
    private TextView adHeaderAmountText;
    private boolean footerShown = false;
    private String amountFilterText = "";
    private boolean isHoldingsVisible = false;

    /**
     * Runs only while the search box has focus, so text changes made while it is unfocused never
     * re-filter the list. The results callback below decides between three states: no match,
     * nothing to show, or matches with totals.
     */
    private void applySearchQuery(final Object searchInput) {
        if (!binding.citiSearchView.getSearchBoxEditText().hasFocus()) {
            return;
        }
        binding.overlayLayout.setVisibility(View.GONE);
        recyclerAdapter.applySearch(searchInput.toString(), new FilterSearchResultListener() {
            @Override
            public void onReceiveSearchResults(CharSequence charSequence, CitiRecyclerAdaptor.CitiFilteredResults citiFilteredResults) {
                setSearchText(CMAccountDetailsFragment.this, searchInput.toString());
                if (mAccessibilityManager.isEnabled()) {
                    binding.citiSearchView.getCumulatedAmountTextView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                    binding.citiSearchView.getNoOfResultsTextView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                }
                // No match for a non-empty query while filtering is on. Shows "<currency> 0.00"
                // and a count of "0", hides the footer, resets the totals to the full balance and
                // hides the list from accessibility services.
                if (binding.citiSearchView.isFilterRequired() && !searchInput.toString().isEmpty() && citiFilteredResults.getCount() == 0) {
                    binding.citiSearchView.getCumulatedAmountTextView().setText(getCurrencyCode(CMAccountDetailsFragment.this) + " 0.00");
                    binding.citiSearchView.getNoOfResultsTextView().setText(getPresenter(CMAccountDetailsFragment.this).getLocalizedText(accountNameKey, "Txt_Search_results").replace("[Search Result count]", "0"));
                    showSearchResultFooter(false, false);
                    applyTotals(CMAccountDetailsFragment.this, getBalanceAmount(CMAccountDetailsFragment.this), true);
                    if (mAccessibilityManager.isEnabled()) {
                        binding.dashboardRecyclerView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                    }
                } else {
                    // Reached when neither a filtered nor a total count is positive and the search
                    // produced no matches. Both summary texts are cleared and dropped from
                    // accessibility so no stale total is read out.
                    if (!(readFilterPassCount(CMAccountDetailsFragment.this) > 0 || getTotalCount(CMAccountDetailsFragment.this) > 0 || (binding.citiSearchView.isFilterRequired() && !searchInput.toString().isEmpty() && citiFilteredResults.getCount() > 0))) {
                        binding.citiSearchView.getCumulatedAmountTextView().setText("");
                        binding.citiSearchView.getNoOfResultsTextView().setText("");
                        if (mAccessibilityManager.isEnabled()) {
                            binding.citiSearchView.getCumulatedAmountTextView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                            binding.citiSearchView.getNoOfResultsTextView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                        }
                        showSearchResultFooter(false, false);
                    } else {
                        String cumulatedText = sumAmountsFor(CMAccountDetailsFragment.this, citiFilteredResults.getCitiRecyclerItemList());
                        String displayText;
                        // A negative sum puts the sign before the currency code. With "USD" and
                        // "-1,250.00" the text is "-USD 1,250.00". Every "-" in the sum is
                        // removed, not only the leading one.
                        if (isNegativeAmount(cumulatedText)) {
                            displayText = "-" + getCurrencyCode(CMAccountDetailsFragment.this) + " " + cumulatedText.replace("-", "");
                        } else {
                            // An empty sum is shown as "0.00" rather than a bare currency code.
                            displayText = getCurrencyCode(CMAccountDetailsFragment.this) + " " + (TextUtils.isEmpty(cumulatedText) ? "0.00" : cumulatedText);
                        }
                        binding.citiSearchView.getCumulatedAmountTextView().setText(displayText);
                        if (mAccessibilityManager.isEnabled()) {
                            String amountDesContent = "";
                            if (isNegativeAmount(cumulatedText)) {
                                // Screen readers get the localized "negative" word in place of the
                                // minus sign, followed by the unsigned amount.
                                amountDesContent = String.format("%s ", getPresenter(CMAccountDetailsFragment.this).getAccountDetails105Value(Constants.txtNegativeId, "")) + getCurrencyCode(CMAccountDetailsFragment.this) + " " + cumulatedText.replace("-", "");
                            } else {
                                amountDesContent = getCurrencyCode(CMAccountDetailsFragment.this) + " " + (TextUtils.isEmpty(cumulatedText) ? CMUtils.getFormattedCurrencyValue(getCurrencyCode(CMAccountDetailsFragment.this), "0") : cumulatedText);

                            }
                            binding.citiSearchView.getCumulatedAmountTextView().setContentDescription(amountDesContent);
                        }
                        // The localized template's "[Search Result count]" placeholder is replaced
                        // with the number of matched items, for example "12".
                        binding.citiSearchView.getNoOfResultsTextView().setText(getPresenter(CMAccountDetailsFragment.this).getLocalizedText(accountNameKey, "Txt_Search_results").replace("[Search Result count]", citiFilteredResults.getCitiRecyclerItemList().size() + ""));
                        // The second footer flag is true only when the total count is greater than
                        // the filtered count. With 50 total and 20 filtered it is true; with 20
                        // and 20 it is false.
                        if (getTotalCount(CMAccountDetailsFragment.this) - readFilterPassCount(CMAccountDetailsFragment.this) > 0) {
                            showSearchResultFooter(true, true);
                        } else {
                            showSearchResultFooter(true, false);
                        }
                    }
                }
                // The header adapter can be null, because setupRecyclerView sets it to null.
                if (getRecyclerAdaptor(CMAccountDetailsFragment.this) != null) {
                    getRecyclerAdaptor(CMAccountDetailsFragment.this).notifyDataSetChanged();
                }
            }
        });
    }

    // Shows mutual fund holdings unless the account is a securities brokerage account.
    private void showHoldings() {
        if (accountDetailsData != null) {
            CMAccountDetailsResponse response = presenter.getAccountDetails();
            String apiWrapper = CMUtils.getApiWrapper(accountJson);
            // Nothing is shown unless there is a details response, holdings are enabled and a
            // holdings config exists. The toolbar becomes scrollable only in that case.
            if (response != null && accountDetailsData.isHoldingsSupported()) {
                SummaryConfig.HoldingsConfig holdingsConfig = accountDetailsData.getHoldingsConfig();
                if (holdingsConfig != null) {
                    setToolbarScrollable(true);
                    // The securities view is chosen when either the config or the account JSON's
                    // API wrapper marks the account as "securitiesBrokerageAccount".
                    if (!holdingsConfig.isSecuritiesBrokerage() && !TextUtils.equals(apiWrapper, "securitiesBrokerageAccount")) {
                        showMutualFundHoldings(response.getMutualFundAccount(), holdingsConfig);
                    } else {
                        showSecuritiesHoldings(response.getSecuritiesBrokerageAccount(), holdingsConfig);
                    }
                }
            }
        }
    }

    private void onTransactionClick(View view, int type, int position, CitiRecyclerDataItem citiRecyclerDataItem) {
        // Only position 0 is handled. The activity check runs before the cast, so a detached
        // fragment does nothing. An item that is not a TxnRecyclerSearchItem throws a
        // ClassCastException.
        if (citiRecyclerDataItem != null && position == 0) {
            CMTransactionSearchResponse.Transaction txnDetails = null;
            String txnId = "";

            if (getActivity() == null) {
                return;
            }

            txnDetails = (CMTransactionSearchResponse.Transaction) ((TxnRecyclerSearchItem)
                    citiRecyclerDataItem
            ).getSearchTxnObject();

            if (txnDetails != null) {
                // txnId stays "" when the item carries no transaction object.
                txnId = CMUtils.getTrimmedString(txnDetails.getTransactionReferenceId());

            }
            showQuickInfo(citiRecyclerDataItem, txnId);
        }
    }


    /**
     * Static accessor for the anonymous listeners. It returns amountFilterText.
     */
    static String getAccountType(CMAccountDetailsFragment search) {
        return search.amountFilterText;
    }

    private void applyColorTheme(boolean isDarkModeEnable) {
        int rootBgColor = getResources().getColor(com.renvetro.mobile.framework.ui.R.color.basic_details_bg);
        int currencyTextColor = getResources().getColor(com.renvetro.mobile.framework.ui.R.color.citi_hex_444);
        int balanceTextColor = getResources().getColor(com.renvetro.mobile.pt3.R.color.citi_hex_737);
        int headerIconColor = getResources().getColor(com.renvetro.mobile.pt3.R.color.primaryBlueColor);
        int headerTextColor = getResources().getColor(com.renvetro.mobile.pt3.R.color.transction_header_txt);

        Drawable more_bg = getResources().getDrawable(com.renvetro.mobile.pt3.R.drawable.button_outline_background);

        // Light mode sets every colour explicitly. Dark mode changes only the more-button text to
        // white, and the rest keeps whatever the layout already has.
        if (!isDarkModeEnable) {
            binding.acDetailsRootLayout.setBackgroundColor(rootBgColor);
            binding.headerView.setHeaderIconColor(headerIconColor);
            binding.headerView.setHeaderTextColor(headerTextColor);
            adHeaderBalanceText.setTextColor(headerIconColor);
            adHeaderAmountText.setTextColor(balanceTextColor);
            adHeaderCurrencyText.setTextColor(currencyTextColor);
            binding.legalEntityCodeTv.setTextColor(balanceTextColor);
            binding.moreBtn.setTextColor(getResources().getColorStateList(com.renvetro.mobile.pt3.R.color.primaryBlueColor));
            binding.moreBtn.setMoreBgColor(more_bg);
        } else {
            binding.moreBtn.setTextColor(getResources().getColorStateList(com.renvetro.mobile.pt3.R.color.colorWhite));
        }

    }

    private boolean showInactiveAccount(JSONObject accountJson) {

        final String tooltipText;
        // accountDetailsData must be non-null before this call.
        SummaryConfig.InactiveCheckConfig inactiveCheckConfigs = accountDetailsData.getInActiveCheckConfig();
        if (inactiveCheckConfigs != null && isInactiveAccount(inactiveCheckConfigs)) {

            String inactiveText = presenter.getLocalizedText(accountNameKey, "Txt_l2_inactiveAccount");
            String imageTag = "[Tool tip - image]";
            // The image placeholder is stripped from the text because the tooltip icon is shown as
            // a separate view. The method returns true only when the inactive notice was shown.
            final String replacedText = inactiveText.replace(imageTag, "");
            adHeaderDetailsLayout.setVisibility(View.VISIBLE);
            adHeaderPercentText.setText(replacedText);
            adHeaderIconImage.setVisibility(View.VISIBLE);
            adHeaderChangeText.setVisibility(View.GONE);
            tooltipText = presenter.getLocalizedText(accountNameKey, "Txt_l2_inactiveAccountToolTip");

            adHeaderIconImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openInactiveAccountTooltip(CMAccountDetailsFragment.this, tooltipText);
                }
            });
            return true;
        } else {
            return false;
        }
    }

    private static void handleEmptyError() throws Throwable {
    }

    private void onAccountTxnSelected(CitiViewHolder citiViewHolder, View view, int type, CitiRecyclerDataItem citiRecyclerDataItem) {
        CMAccountDetailsResponse.AccountsInfo accountsInfoObject = ((TxnRecyclerSearchItem) citiRecyclerDataItem).getAccountsInfo();
        Object         txnObject       = ((TxnRecyclerSearchItem) citiRecyclerDataItem).getSearchTxnObject();
        Bundle      bundle      = getArguments();
        // Requires non-null arguments holding a serializable "ACCINFO" entry. If either is
        // missing, the accInfo calls below throw.
        ObjAccountInfoTab accInfo = (ObjAccountInfoTab) bundle.getSerializable("ACCINFO");

        clearAccessibilityActionWithDelay();

        // Passes an empty title, whereas onFilteredTxnClick passes accountTitle.
        navigator.openAccountTransactionDetailsWithInfo(accountsInfoObject, accountIndex, txnObject, accountDisplayName, accInfo.getIsMacLinkSupported(), accInfo.getCloakedAccountNo(), "", accInfo.getCloakedRelNo());
    }

    private void showOffersBanner(List<List<DashboardBannerModel>> offersBannerDataList) {
        List<DashboardBannerModel> offersBannerData = new ArrayList<>();
        for (List<DashboardBannerModel> data : offersBannerDataList) {
            offersBannerData.addAll(data);
        }
        // Banner groups are flattened first. If all of them are empty the banner stays hidden, but
        // the toolbar is still made scrollable.
        if (offersBannerData.size() > 0) {
            binding.offersBannerCta.setVisibility(View.VISIBLE);
            binding.offersBannerCta.setViewPagerAdapter(getActivity(), new BannerAdapter(getActivity(), new ArrayList<BannerModel>(offersBannerData)));
        }
        setToolbarScrollable(true);
    }

    static boolean isSearchVisible(CMAccountDetailsFragment search) {
        return (search.footerShown);
    }

    private void refreshBalanceIfPending() {
        // The flag is cleared before the check, so each pending refresh triggers at most one
        // transfer-amount check.
        if (hasPendingRefresh) {
            hasPendingRefresh = false;
            presenter.checkTransferAmount(balanceAmount, accountNumber);
        }
    }

    private void showLegalEntityCode(JSONObject accountJson) {
        SummaryConfig.LegalEntityBalanceKey legalEntityConfig = accountDetailsData.getLegalEntityBalanceKey();
        if (legalEntityConfig != null) {
            final Balance balance = legalEntityConfig.getBalance();
            if (balance != null) {
                // optString returns "" for a missing key, so a missing balance leaves the legal
                // entity text hidden.
                String balanceValue = accountJson.optString(balance.getKey());
                if (!TextUtils.isEmpty(balanceValue)) {
                    final String checkBalance = CMUtils.productTypeFormatter(balance, balanceValue, currencyCode, presenter.contentMap, languageCode, accountNameKey);
                    binding.legalEntityCodeTv.setVisibility(View.VISIBLE);
                    binding.legalEntityCodeTv.setText(checkBalance);
                }
            }
        }
    }

    private void onOdysseyClick(View view) {
        // The fetch runs only after the MFA code step completes. Errors and the empty outcome are
        // swallowed by the no-op handlers.
        mfaPresenter.sendCode("odysseyStockServices", () -> {

            fetchOdysseyStockServices();
        }, e -> ignoreError(e), () -> handleEmptyError());
    }

    private static void onItemClickNoOp(View view, int viewType, int position, CitiRecyclerDataItem citiRecyclerDataItem) {
    }

    static double getBalanceAmount(CMAccountDetailsFragment search) {
        return search.balanceAmount;
    }

    // The account counts as inactive when a configured dormant or inactive flag is "Y".
    private boolean isInactiveAccount(SummaryConfig.InactiveCheckConfig inactiveCheckConfigs) {
        boolean inactive = false;
        // The comparisons ignore case, and a null flag never matches. When neither check is
        // enabled, the result is always false.
        if (inactiveCheckConfigs.isCheckForDormantFlag() && inactiveCheckConfigs.isCheckForInactiveFlag()) {
            if (("Y".equalsIgnoreCase(dormantFlag)) || ("Y".equalsIgnoreCase(inactiveFlag))) {
                inactive = true;
            }
        } else if (inactiveCheckConfigs.isCheckForDormantFlag() && !inactiveCheckConfigs.isCheckForInactiveFlag()) {
            if (("Y".equalsIgnoreCase(dormantFlag))) {
                inactive = true;
            }
        } else if (!inactiveCheckConfigs.isCheckForDormantFlag() && inactiveCheckConfigs.isCheckForInactiveFlag()) {
            if ("Y".equalsIgnoreCase(inactiveFlag)) {
                inactive = true;
            }
        }
        return inactive;
    }


    private void showViewEstatementsCta() {
        // Only entries keyed "viewEStatement" are acted on. If several match, the last one's text
        // wins.
        if (accountDetailsData.getLinkCtaConfig() != null && isEStatementsSupported() ) {
            String urlKey = "angular:BANKINGSTATEMENTS";

            for (SummaryConfig.LinkCtaConfig linkCtaConfigs: accountDetailsData.getLinkCtaConfig()) {
                if (linkCtaConfigs != null) {
                    // The localized text is preferred, and the config's default content is used
                    // when it is empty.
                    String linkCtaConfig = !TextUtils.isEmpty(presenter.getLocalizedText(accountNameKey, linkCtaConfigs.getContentId())) ? presenter.getLocalizedText(accountNameKey, linkCtaConfigs.getContentId()) : linkCtaConfigs.getDefaultContent();

                    switch (linkCtaConfigs.getKey()) {
                        case "viewEStatement":
                            binding.llViewEstatementsCta.setVisibility(View.VISIBLE);
                            binding.viewEstatementsCta.setText(linkCtaConfig);
                            binding.viewEstatementsCta.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    navigator.updateStatus(urlKey, false);
                                }
                            });
                    }
                }
            }
        }
    }

    private void onCtaClick(SummaryConfig.CtaItem alopCta, View v) {
        handleCtaItem(alopCta);
    }

    private void showContentIfReady() {
        // The scroll content is revealed only once the last item is visible.
        if (isLastItemVisible()) {
            binding.nestedScrollView.setVisibility(View.VISIBLE);
        }
    }

    private boolean shouldShowFooter() {
        return isDividendMfEnabled() || isDividendAifEnabled();
    }

    static int getTxnCount(CMAccountDetailsFragment search) {
        return search.maxResults;
    }


    private void showLinkToDebit() {
        // Reset on every call so a previous account's link state never carries over.
        isBalanceLinked = false;
        SummaryConfig.LinkedDebitCard cardConfig = accountDetailsData.getLinkedDebitCard();
        if (cardConfig != null) {
            Balance balance = cardConfig.getBalance();
            if (balance != null) {
                // Only balances of type "ValueFromDashboard" produce the link-to-debit text.
                if ("ValueFromDashboard".equalsIgnoreCase(balance.getType())) {
                    String ctaText = presenter.getLocalizedText(accountNameKey, balance.getContentId());
                    if (TextUtils.isEmpty(ctaText)) {
                        ctaText = balance.getDefaultContent(); // Fallback to config if not available
                    }
                    if (!TextUtils.isEmpty(ctaText)) {
                        String linkedBalValue = CMUtils.getValueUnderObjInfoTab(
                                getBaseActivity().getViewBinding(), gson, accountNumber, accountIndex, balance.getKey());
                        isBalanceLinked = !TextUtils.isEmpty(linkedBalValue);
                        if (isBalanceLinked) {
                            // Keeps digits only, so "XXXX-1234" becomes "1234". The digits are
                            // appended after a dash separator and styled separately from the
                            // label.
                            linkedBalValue = linkedBalValue.replaceAll("[^0-9]", "");
                            binding.linkToDebitTv.setVisibility(View.VISIBLE);
                            String appendValue = " " + getString(com.renvetro.mobile.pt3.R.string.dash_separator) + " " + linkedBalValue;
                            CMUtils.setTextWithSpan(binding.linkToDebitTv, ctaText + appendValue, appendValue);
                        }
                    }
                }
            }
        }
    }

    private void onSecondaryCtaClick(SummaryConfig.CtaItem alopSecondaryCta, View v) {
        handleCtaItem(alopSecondaryCta);

    }

    private void onFilteredTxnClick(CitiViewHolder holder, View view, int type, CitiRecyclerDataItem citiRecyclerDataItem) {
        CMAccountDetailsResponse.AccountsInfo txnAccountDetails    = ((TxnRecyclerSearchItem) citiRecyclerDataItem).getAccountsInfo();
        Object                  txnObject = ((TxnRecyclerSearchItem) citiRecyclerDataItem).getSearchTxnObject();
        Bundle                  bundle    = getArguments();
        ObjAccountInfoTab       accInfo   = (ObjAccountInfoTab) bundle.getSerializable("ACCINFO");

        // Only the first tab opens transaction details. Clicks on other tabs are ignored.
        if (binding.citiTabLayoutFP.getSelectedTabPosition() == 0) {
            navigator.openAccountTransactionDetailsWithInfo(txnAccountDetails, accountIndex, txnObject, accountDisplayName, accInfo.getIsMacLinkSupported(), accInfo.getCloakedAccountNo(), accountTitle, accInfo.getCloakedRelNo());
        }
    }


    private void expandSearchView() {
        binding.citiSearchView.getSearchViewResultLL().setVisibility(View.VISIBLE);
        binding.citiSearchView.getexpansionLayout().expand(true);
        binding.citiSearchView.expand(binding.citiSearchView.getSearchViewResultLL());
        binding.citiSearchView.getCancelTextView().setText(presenter.getLocalizedText("AccountDetails_180", "Txt_Search_Cancel"));
    }

    static SummaryConfig.AccountConfig getDetailsData(CMAccountDetailsFragment search) {
        return search.accountDetailsData;
    }

    private void scheduleFooter(double amount, boolean movedDown) {
        // Exact comparison with zero. When movedDown is true the footer appears at once; otherwise
        // it is posted 400 ms later on the current thread's looper.
        if (isViewMoreVisible() && amount == 0) {
            if(movedDown) {
                binding.nestedScrollView.setVisibility(View.VISIBLE);
                binding.tvViewMoreFooter.setVisibility(View.VISIBLE);
            } else {
                new Handler().postDelayed(() -> showViewMoreFooter(), 400);
            }
        }
    }

    private void showMoreBalances(JSONObject accountJson) {
        if (accountDetailsData.isShowMoreDetails()) {
            List balances = accountDetailsData.getBalanceList();
            if (balances != null) {
                binding.moreBtnLayout.setVisibility(View.VISIBLE);
                populateBalanceList(accountJson, 2);


                LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(getActivity());
                UIUtils.setNoItemRecyclerViewAnimation(binding.balanceListRecyclerView);
                // The balance list uses a default vertical LinearLayoutManager with item
                // animations turned off.
                binding.balanceListRecyclerView.setLayoutManager(horizontalLayoutManager);

                binding.moreBtn.setButtonText(getMoreDetailsLink());
                // The more button toggles the extra balances using the same JSON and balance list
                // captured here.
                binding.moreBtn.setMoreButtonClicklistener(btn_view -> {
                    toggleShowMore(accountJson, balances, btn_view);
                });
            }
        }
    }

    private void onCtaOrRedirect(SummaryConfig.CtaItem alopCta, View v) {
        // When core payments is enabled, the payment dashboard replaces the configured CTA action.
        if (presenter.isCorePaymentsEnabled()) {
            navigator.showPaymentDashboard(false, false);
        } else {
            handleCtaItem(alopCta);
        }

    }

    private static void onModifierNoOp(View view, int type, int position, CitiRecyclerDataItem citiRecyclerDataItem) {
    }

    private void showHeader() {
        adHeaderBalanceLayout.setVisibility(View.VISIBLE);
        adHeaderAmountText.setText(presenter.getProductTypeBalanceText(accountNameKey, accountIndex));
        adHeaderCurrencyText.setText(accountDisplayName);
    }

    static String getSearchText(CMAccountDetailsFragment search) {
        return search.searchText;
    }

    private void setupRecyclerView() {

        // Starts with an empty list, which is also set as the data list. Both click handlers route
        // to the empty-item handlers.
        ArrayList items = new ArrayList<>();
        recyclerAdapter = new CitiRecyclerAdaptor(getActivity(), items,
                (holder, view, position, item) -> onEmptyItemClick(holder, view, position, item),
                (CitiRecyclerModifierClickListener) (view, type, position, item) -> onEmptyModifierClick(view, type, position, item));

        recyclerAdapter.setDataItemsList(items);

        // Cleared here, so the header adapter may be null until it is assigned again; callers
        // check for null.
        adapter = null;
        // Scrolling is stopped before the adapter is swapped, then the view is refreshed,
        // invalidated and laid out again so no stale rows remain.
        binding.dashboardRecyclerView.stopScroll();
        ViewCompat.setNestedScrollingEnabled( binding.dashboardRecyclerView, true);
        binding.dashboardRecyclerView.setAdapter(recyclerAdapter);
        RecyclerView.Adapter rvAdapter = binding.dashboardRecyclerView.getAdapter();
        if (rvAdapter != null) {
            rvAdapter.notifyDataSetChanged();
        }
        binding.dashboardRecyclerView.invalidate();
        binding.dashboardRecyclerView.requestLayout();
    }

    /**
     * These static fields are shared by every instance of this fragment, so a value set for one
     * screen carries over to the next.
     */
    protected static boolean hideAdHeader = false;
    protected static boolean hideHeaderView = false;
    private String dateFilterTo;
    FilterDialogFragment filterDialog;
    FilterPagerAdapter filterAdapter;
    private int pageNumber;

    private String dateRange = "";
    private TransactionDetailsSheet detailsSheet = null;
    private boolean filterEnabled = false;

    private void configureLayoutForAccount(String responseJson) {
        // Rule 3 is RelativeLayout.BELOW
        if (this.binding.legalEntityCodeTv.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) this.binding.legalEntityCodeTv.getLayoutParams()).addRule(3, R.id.txn_toolbar_container);
        }
        // The guard is needed because addRule exists only on RelativeLayout params. Under any
        // other parent, the view keeps its layout unchanged.
        if (this.binding.linkToDebitTv.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) this.binding.linkToDebitTv.getLayoutParams()).addRule(3, R.id.legal_entity_code_tv);
        }
        // The AIF block needs a non-null type, a case-insensitive "AIF" match and the presenter's
        // holdings flag.
        if (accountType != null && accountType.equalsIgnoreCase("AIF") && this.presenter.isAifHoldingSegregationEnabled()) {
            try {
                // If parsing fails in the constructor, accountJson keeps its previous value. If
                // only the wrapper lookup fails, accountJson already holds the parsed object.
                JSONObject json = new JSONObject(responseJson);
                this.accountJson = json;
                bindAifDetails(json.getJSONObject(CMUtils.getApiWrapper(json)));
            } catch (JSONException e) {
                // Binding still runs with null on bad JSON, so the AIF section is set up either
                // way.
                bindAifDetails(null);
                Logger2.error(e.getMessage());
            }
            // The disclaimer sits outside the try, so it appears even when the response could not
            // be parsed.
            this.binding.aifDisclaimerNoTrans.setText(toSpanned(this.presenter.getLocalizedText(accountNameKey, "Txt_AIF_Holding_Disclaimer")));
            // setVisibility takes View constants, where 0 is VISIBLE and 8 is GONE. That is true
            // throughout this class.
            this.binding.aifDisclaimerNoTrans.setVisibility(0);
        }
        this.binding.altInvestmentsSubTitle.setText(accountType.equalsIgnoreCase("AIF") ? this.presenter.getLocalizedText(accountNameKey, "Txt_Alternate_Investment_SubHeading") : this.presenter.getLocalizedText(accountNameKey, "Txt_Mutual_Fund_Investment_SubHeading"));
        this.binding.altInvestmentsSubTitle.setVisibility(0);
        this.binding.llViewEstatementsCta.setVisibility(8);
        this.binding.ctaBtnReActivate.setVisibility(8);
        this.adHeaderLabelText.setVisibility(8);
        this.adHeaderFooterText.setVisibility(8);
        this.adHeaderDetailsLayout.setVisibility(8);
        this.adHeaderDebitChip.setVisibility(8);
        this.adHeaderAllChip.setVisibility(8);
        this.adHeaderBalanceLayout.setVisibility(0);
        // The header amount starts as a formatted zero in currencyCode, and the account label
        // replaces the usual amount title.
        this.adHeaderCurrencyText.setText(CMUtils.getFormattedCurrencyValue(this.currencyCode, "0"));
        this.adHeaderAmountText.setText(this.presenter.getProductTypeBalanceText(accountNameKey, this.accountIndex));
        this.binding.llThirdBalance.setVisibility(8);
        this.binding.llFourthBalance.setVisibility(8);
        this.binding.adFourthChipPositive.setVisibility(8);
        this.binding.adFourthChipNegative.setVisibility(8);
        // This runs last so the empty-state views are applied after the header has been reset for
        // this account.
        showEmptyTransactions();
    }

    private void onCtaClicked(SummaryConfig.CtaItem cta, View view) {
        openCtaLink(cta);
    }

    private void onTxnSearchItemClicked(CitiViewHolder holder, View view, int pos, CitiRecyclerDataItem dataItem) {
        TxnRecyclerSearchItem item = (TxnRecyclerSearchItem) dataItem;
        CMAccountDetailsResponse.AccountsInfo info = item.getAccountsInfo();
        Object txn = item.getSearchTxnObject();
        // The fragment arguments must carry an ObjAccountInfoTab under "ACCINFO". The cast and the
        // getters depend on it.
        ObjAccountInfoTab accountInfo = (ObjAccountInfoTab) getArguments().getSerializable("ACCINFO");
        this.navigator.openAccountTransactionDetailsWithInfo(info, this.accountIndex, txn, accountDisplayName, accountInfo.getIsMacLinkSupported(), accountInfo.getCloakedAccountNo(), this.accountTitle, accountInfo.getCloakedRelNo());
    }

    private void showDepositChargeSheet() {
        // The sheet is built only while the fragment is attached to an activity.
        if (getActivity() != null) {
            DepositChargeSheet sheet = new DepositChargeSheet((Context) Objects.<FragmentActivity>requireNonNull(getActivity()));
            // Joins title, masked symbol and account name in that order to build the line shown in
            // the sheet.
            String accountInfo = this.accountTitle.concat(PaymentUtils.getMapValueOrDefault("AccountDetails_100", "Txt_MaskedSymbol", this.presenter.contentMap, Constants.Content.missingContent)).concat(this.accountName);
            sheet.bind("AccountDetails_140", this.presenter.contentMap, Constants.Content.missingContent, accountInfo, getActivity());
            sheet.setDescription2ClickListener(view -> {
                dialHelpdesk(view);
            });
            sheet.setIconClickListener(view -> {
                dismissDepositChargeSheet(sheet, view);
            });
            sheet.show();
        }
    }

    /**
     * These static accessors let the anonymous inner classes reach private state through the
     * fragment instance they are given.
     */
    static TextView getAdHeaderCurrencyText(CMAccountDetailsFragment fragment) {
        return fragment.adHeaderCurrencyText;
    }

    private void initFilterAdapter() {
        this.filterAdapter = new FilterPagerAdapter(getActivity(), getDateModels(), FilterModels.createAmountFilters(this.currencyCode, this.minAmountLabel, this.maxAmountLabel), FilterModels.createTypeFilters(this.dateFilter, this.dateFilterTo), this.filterLayouts, this.presenter.contentMap, this.presenter.getSearchDateRange(), this.languageCode);
    }

    private void hideAdHeaderIfNeeded() {
        // hideAdHeader hides just the ad header. hideHeaderView also hides the main header view.
        if (hideAdHeader) {
            this.binding.llAdHeader.setVisibility(8);
        }
        if (hideHeaderView) {
            this.binding.llAdHeader.setVisibility(8);
            this.binding.headerView.setVisibility(8);
        }
    }

    private void handleCoreOrGmCta(SummaryConfig.CtaItem cta, View view) {
        // CTA types are compared case-insensitively. "core" opens payment options, "gm" or
        // "angular" opens the link, and any other type does nothing.
        if (getCtaType(cta).equalsIgnoreCase("core")) {
            showPaymentOptions();
        } else if (getCtaType(cta).equalsIgnoreCase("gm") || getCtaType(cta).equalsIgnoreCase("angular")) {
            openCtaLink(cta);
        }
    }

    private static void ignoreItemClick(View view, int pos, int rowId, CitiRecyclerDataItem item) {
    }

    private void showTransactionFilter() {
        this.filterDialog = FilterDialogFragment.newInstance(this, this, this, this.mAccessibilityManager);
        this.dashboardPresenter = this.filterDialog;
        this.filterDialog.setHost(getActivity().getFragmentManager(), getActivity());
        this.filterDialog.setWindowAnimations(R.style.DialogAnimation);
        this.filterDialog.setWindowBackground(new ColorDrawable(0));
        this.filterDialog.setCancelable(true);
        this.filterDialog.showDialog();
        this.filterDialog.setDismissListener(this);
        Handler h = new Handler();
        // These overwrite the English defaults with page content each time the filter opens,
        // before the delayed block below runs.
        this.sortLabels[0] = this.presenter.getLocalizedText("Dashboard_120", "Lbl_txnFilter_Dates");
        this.sortLabels[1] = this.presenter.getLocalizedText("Dashboard_120", "Lbl_txnFilter_Amount");
        this.sortLabels[2] = this.presenter.getLocalizedText("Dashboard_120", "Lbl_txnFilter_type");
        this.buttonLabels[0] = this.presenter.getLocalizedText("Dashboard_120", "Lbl_txnFilter_Dates_contentDesc");
        this.buttonLabels[1] = this.presenter.getLocalizedText("Dashboard_120", "Lbl_txnFilter_Amount_contentDesc");
        this.buttonLabels[2] = this.presenter.getLocalizedText("Dashboard_120", "Lbl_txnFilter_type_contentDesc");
        final String applyBtnTxt = this.presenter.getLocalizedText("Dashboard_120", "Btn_txnFilter_apply");
        final String clearAllTxt = this.presenter.getLocalizedText("Dashboard_120", "Btn_txnFilter_clearAll");
        final String cancelTxt = this.presenter.getLocalizedText("Dashboard_120", "Link_txnFilter_Cancel");
        final String headerTitle = this.presenter.getLocalizedText("Dashboard_120", "Hdr_Filter");
        final String applyBtnTxtContentDesc = this.presenter.getLocalizedText("Dashboard_120", "Btn_contentDesc_txnFilter_apply");
        final String clearAllTxtContentDesc = this.presenter.getLocalizedText("Dashboard_120", "Btn_contentDesc_txnFilter_clearAll");
        final String cancelTxtContentDesc = this.presenter.getLocalizedText("Dashboard_120", "Link_contentDesc_txnFilter_Cancel");
        // Deferred by 100 ms on a Handler bound to the calling thread's looper, so the dialog is
        // already showing when this runs. It re-reads filterDialog and skips setup if the field
        // has become null in the meantime.
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                CMAccountDetailsFragment.this.clearAccessibilityAction();
                CMAccountDetailsFragment.this.binding.overlayLayout.setVisibility(8);
                FilterDialogFragment filterDialogFragment = CMAccountDetailsFragment.this.filterDialog;
                if (filterDialogFragment != null) {
                    filterDialogFragment.setFilterAdapter(CMAccountDetailsFragment.this.filterAdapter);
                    CMAccountDetailsFragment.this.filterDialog.setTabs(CMAccountDetailsFragment.getTabLabels(CMAccountDetailsFragment.this));
                    CMAccountDetailsFragment.this.filterDialog.setTabContentDescriptions(CMAccountDetailsFragment.getTabContentDescriptions(CMAccountDetailsFragment.this));
                    CMAccountDetailsFragment.this.filterDialog.setApplyButtonText(applyBtnTxt, applyBtnTxtContentDesc);
                    CMAccountDetailsFragment.this.filterDialog.setResetButtonText(clearAllTxt, clearAllTxtContentDesc);
                    CMAccountDetailsFragment.this.filterDialog.setRightActionText(cancelTxt, cancelTxtContentDesc);
                    CMAccountDetailsFragment.this.filterDialog.setTitleText(headerTitle);
                }
            }
        }, 100L);
    }

    static DashboardViewModel4 getPresenter(CMAccountDetailsFragment fragment) {
        return fragment.presenter;
    }

    private void openCtaLink(SummaryConfig.CtaItem cta) {
        // An empty type or an empty target makes the whole call a no-op.
        if (!TextUtils.isEmpty(getCtaType(cta)) && !TextUtils.isEmpty(getCtaTarget(cta))) {
            String ctaTarget = getCtaTarget(cta);
            String ctaType = getCtaType(cta);
            // A "pnt" target is opened only after MFA succeeds under "L2TransferHrt". Errors and
            // dismissal go to their own handlers, and nothing is launched in those cases.
            if ("pnt".equalsIgnoreCase(ctaTarget)) {
                this.mfaPresenter.sendCode("L2TransferHrt", () -> {
                    launchCtaTarget(ctaType, ctaTarget);
                }, th -> {
                    logHeartbeatFailure(th);
                }, () -> {
                    onTransferAuthDismissed();
                });
            } else {
                // Any other target becomes a deep link of the form type:target, so type "gm" with
                // target "payments" gives "gm:payments".
                this.navigator.openDeepLink(ctaType + ":" + ctaTarget);
            }
        }
    }

    private void bindCurrencyLabel(JSONObject jsonObject) {
        SummaryConfig.PlacementNumberConfig placementNumber = this.accountDetailsData.getPlacementNumberConfig();
        if (placementNumber != null && placementNumber.isSupported()) {
            this.adHeaderBalanceText.setVisibility(0);
            // Page content wins over the configured default label only when it is non-empty.
            String text = TextUtils.isEmpty(this.presenter.getLocalizedText(accountNameKey, placementNumber.getAccountNameContentId())) ? placementNumber.getDefaultContent() : this.presenter.getLocalizedText(accountNameKey, placementNumber.getAccountNameContentId());
            // The label's "[CCY]" token is swapped for the response's currency code, then a space
            // and the display name are added. For example, "Deposit ([CCY])" with "XYZ" and "Main"
            // gives "Deposit (XYZ) Main".
            this.adHeaderBalanceText.setText(text.replace("[CCY]", CMUtils.getCountryCode(jsonObject)).concat(" " + this.accountDisplayName));
        }
    }

    private void onCoreAmountClicked(SummaryConfig.CtaItem cta, String previousAmount, String currentAmount, View view) {
        if (getCtaType(cta).equalsIgnoreCase("core")) {
            requestAmountUpdate(previousAmount.isEmpty() ? 0.0d : Double.parseDouble(currentAmount));
        } else if (getCtaType(cta).equalsIgnoreCase("gm") || getCtaType(cta).equalsIgnoreCase("angular")) {
            openCtaLink(cta);
        }
    }

    private void dialHelpdesk(View v) {
        String toDialString = PaymentUtils.getMapValueOrDefault("AccountDetails_140", "Link_DepositCharge_Helpdesk", this.presenter.contentMap, Constants.Content.missingContent);
        if (!toDialString.isEmpty()) {
            // ACTION_DIAL only opens the dialer with the number filled in. The content is given a
            // "+" prefix, so it should hold digits without one. Empty content dials nothing.
            startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:+" + toDialString)));
        }
    }

    private void refreshAccountLayout() {
        setupRecyclerView();
        View view = this.binding.overlayLayout;
        // The overlay is null-checked before it is hidden.
        if (view != null) {
            view.setVisibility(8);
        }
        showEmptyTransactions();
        refreshDashboardLayout();
    }

    static void setPageNumber(CMAccountDetailsFragment fragment, int value) {
        fragment.pageNumber = value;
    }

    private void resetSearchView() {
        this.binding.citiSearchView.getCumulatedAmountTextView().setText("");
        this.binding.citiSearchView.getNoOfResultsTextView().setText("");
        // The search box, counts and cancel label are cleared, and the apply-filter link gets its
        // text and content description back from page content.
        this.binding.citiSearchView.getApplyFilterTextView().setText(this.presenter.getLocalizedText(accountNameKey, "Link_ApplyFilters"));
        this.binding.citiSearchView.getApplyFilterTextView().setContentDescription(this.presenter.getLocalizedText(accountNameKey, "Link_contentDesc_ApplyFilters"));
        this.binding.citiSearchView.getSearchBoxEditText().setText("");
        this.binding.citiSearchView.getCancelTextView().setText("");
    }

    private void bindBalanceSummary(JSONObject jsonObject) {
        String accountLabel;
        SummaryConfig.PrimaryBalanceKey primaryBalanceKey = this.accountDetailsData.getPrimaryBalanceKey();
        if (primaryBalanceKey != null) {
            Balance productBalance = primaryBalanceKey.getBalance();
            if (productBalance != null) {
                this.adHeaderBalanceLayout.setVisibility(0);
                if (!TextUtils.isEmpty(this.presenter.getLocalizedText(accountNameKey, productBalance.getContentId()))) {
                    accountLabel = this.presenter.getLocalizedText(accountNameKey, productBalance.getContentId());
                } else {
                    accountLabel = productBalance.getDefaultContent();
                }
                this.accountProductName = accountLabel;
                this.adHeaderAmountText.setText(this.accountProductName);
                // The local-currency code is used only when the flag is on and the response
                // carries lcyEquivalentValue. Otherwise the country code is used.
                String countryCode = this.presenter.isLocalCurrencyEnabled() && jsonObject != null && jsonObject.has("lcyEquivalentValue") ? CMUtils.getLocalCurrencyCode(jsonObject) : CMUtils.getCountryCode(jsonObject);
                String productAmount = CMUtils.productTypeFormatter(productBalance, CMUtils.getApiValue(jsonObject, productBalance.getKey()), countryCode, "", this.languageCode);
                // When the formatted amount is empty or null, the account number is shown in its
                // place.
                this.adHeaderCurrencyText.setText(!TextUtils.isEmpty(productAmount) ? productAmount : accountNumber);
                SummaryConfig.PrimaryBalanceKey accountDetailsData2 = this.accountDetailsData.getPrimaryBalanceKey();
                // The deposit chip needs both the global flag and this account's primary-balance
                // setting.
                if (this.presenter.isDepositChargeEnabled() && accountDetailsData2.isDepositDrawerSupported()) {
                    String depositLabel = PaymentUtils.getMapValueOrDefault("AccountDetails_140", "Lbl_DepositCharged_cta", this.presenter.contentMap, Constants.Content.missingContent);
                    this.binding.chipDeposit.setVisibility(0);
                    this.binding.chipDeposit.setChipText(depositLabel);
                    this.binding.chipDeposit.setOnClickListener(v -> {
                        onDepositChargeChipClicked(v);
                    });
                }
                // The overdraft chip needs a formatted amount containing "-", such as "-1,250.00",
                // and the DISPLAY_WITH_OVERDRAFT display type.
                if (productAmount.contains("-") && productBalance.getDisplayCondition().equals("DISPLAY_WITH_OVERDRAFT")) {
                    this.binding.chipOverdraft.setVisibility(0);
                    this.binding.chipOverdraft.setChipText(this.presenter.getLocalizedText(accountNameKey, "Txt_productHub_overdraft"));
                }
            }
        }
    }

    private void handleCoreOrGmCtaView(SummaryConfig.CtaItem cta, View view) {
        if (getCtaType(cta).equalsIgnoreCase("core")) {
            showPaymentOptions();
        } else if (getCtaType(cta).equalsIgnoreCase("gm") || getCtaType(cta).equalsIgnoreCase("angular")) {
            openCtaLink(cta);
        }
    }

    private static void dismissDepositChargeSheet(DepositChargeSheet sheet, View v) {
        sheet.dismiss();
    }

    private void bindReactivationCta(JSONObject jsonObject) {
        if (this.accountDetailsData.getCtaConfig() != null) {
            List<SummaryConfig.CtaItem> ctaItems = this.accountDetailsData.getCtaConfig();
            // Every matching item rewrites the button's titles and listener, so the last
            // qualifying "activateAccount" CTA decides what a tap does.
            for (int i = 0; i < ctaItems.size(); i++) {
                SummaryConfig.CtaItem ctaItem = ctaItems.get(i);
                // Null entries are skipped. Actions other than "activateAccount" are ignored here.
                if (ctaItem != null) {
                    String ctaLabel = !TextUtils.isEmpty(this.presenter.getLocalizedText(accountNameKey, ctaItem.getContentId())) ? this.presenter.getLocalizedText(accountNameKey, ctaItem.getContentId()) : ctaItem.getDefaultContent();
                    String action = ctaItem.getKey();
                    if (action.equals("activateAccount")) {
                        SummaryConfig.InactiveCheckConfig inactiveCheck = this.accountDetailsData.getInActiveCheckConfig();
                        if (inactiveCheck != null && isInactiveAccount(inactiveCheck)) {
                            String hintLabel = this.presenter.getLocalizedText(accountNameKey, "Btn_l2_inactiveAccountLocked");
                            this.binding.ctaBtnReActivate.setVisibility(0);
                            this.binding.ctaBtnReActivate.setTertiaryTitleText(ctaLabel);
                            this.binding.ctaBtnReActivate.setTertiarySubTitleText(hintLabel);
                            this.binding.ctaBtnReActivate.setOnClickListener(v -> {
                                onReactivateClicked(ctaItem, v);
                            });
                        }
                    }
                }
            }
        }
    }

    static void setScrollOffset(CMAccountDetailsFragment fragment, int value) {
        fragment.scrollOffset = value;
    }

    private void showEppBanner(SummaryConfig.CtaItem ctaItem, String landingPageUrl, String displayText, String btnText) {
        List bannerModelList = new ArrayList<>();
        // The banner list holds one model with id -1. Its click is forwarded together with the
        // originating CTA.
        bannerModelList.add(new DashboardBannerModel(-1, landingPageUrl, displayText, btnText, (v, position, model) -> {
            onBannerClicked(ctaItem, v, position, model);
        }, 0));
        // The toolbar is made scrollable while the banner is showing. showEmptyTransactions turns
        // scrolling off again.
        setToolbarScrollable(true);
        this.binding.rcEppBannerCta.setVisibility(0);
        this.binding.rcEppBannerCta.setViewPagerAdapter(getActivity(), new BannerAdapter(getActivity(), bannerModelList));
    }

    private void openCtaLinkOnClick(SummaryConfig.CtaItem cta, View view) {
        openCtaLink(cta);
    }

    private void onReactivateClicked(SummaryConfig.CtaItem cta, View view) {
        // The click is tracked before navigation starts.
        analyticsHelper.trackLinkWithData(cta.getKey(), null);
        openCtaTarget(cta);
    }

    /**
     * Picks the empty-holdings message from the full fund list and the filtered list. No funds
     * with no filter run (filtered null) gives template3, and five funds with zero matches gives
     * template2. When both lists are non-null and empty, or neither list is empty, it falls back
     * to template1.
     */
    private void updateNoHoldingsText() {
        String updatedText;
        List<CMAccountDetailsResponse.MutalFundInfo> list = this.mutualFundList;
        if (list == null || !list.isEmpty() || this.filteredFunds == null || !this.filteredFunds.isEmpty()) {
            List<CMAccountDetailsResponse.MutalFundInfo> list2 = this.filteredFunds;
            if (list2 != null && list2.isEmpty()) {
                updatedText = this.presenter.getLocalizedText("AccountDetails_100", "Txt_template2_noRecentHolding");
            } else {
                List<CMAccountDetailsResponse.MutalFundInfo> list3 = this.mutualFundList;
                if (list3 != null && list3.isEmpty()) {
                    updatedText = this.presenter.getLocalizedText("AccountDetails_100", "Txt_template3_noRecentHolding");
                } else {
                    String updatedText2 = this.presenter.getLocalizedText("AccountDetails_100", "Txt_template1_noRecentHolding");
                    this.binding.noTransTv.setText(updatedText2);
                    updatedText = updatedText2;
                }
            }
        } else {
            updatedText = this.presenter.getLocalizedText("AccountDetails_100", "Txt_template1_noRecentHolding");
        }
        this.binding.noTransTv.setText(updatedText);
    }

    static void setFilterPassCount(CMAccountDetailsFragment fragment, int value) {
        fragment.filterPassCount = value;
    }

    private void bindRelationshipLabel(JSONObject jsonObject) {
        SummaryConfig.RelationshipTitle relationshipTitle = this.accountDetailsData.getRelationshipTitle();
        if (relationshipTitle != null) {
            Balance relationship = relationshipTitle.getBalance();
            if (relationship != null) {
                String relationshipType = CMUtils.getApiValue(jsonObject, relationship.getKey());
                // Both the response's relationshipType and the configured value key must be
                // present, otherwise the label is left untouched.
                if (!TextUtils.isEmpty(CMUtils.getApiValue(jsonObject, "relationshipType")) && relationshipType != null) {
                    // Individual and sole-owner relationships hide the label and stop here. Other
                    // types show the formatted value.
                    if (CMUtils.getApiValue(jsonObject, "relationshipType").equals("IND") || CMUtils.getApiValue(jsonObject, "relationshipType").equals("SOLE_OWNER")) {
                        this.adHeaderBalanceText.setVisibility(8);
                        return;
                    }
                    this.adHeaderBalanceText.setVisibility(0);
                    String displayText = CMUtils.productTypeFormatter(relationship, relationshipType, "", "", this.languageCode);
                    this.adHeaderBalanceText.setText(displayText);
                }
            }
        }
    }

    private void onCtaTapped(SummaryConfig.CtaItem cta, View view) {
        openCtaTarget(cta);
    }

    private void performSearchClick() {
        this.binding.citiSearchView.getSearchBoxEditText().performClick();
    }

    private void showEmptyTransactions() {
        this.binding.citiSearchView.setVisibility(8);
        this.binding.searchFrameLayout.setVisibility(8);
        setToolbarScrollable(false);
        // This text is set first and then may be replaced by updateNoHoldingsText, which inspects
        // the fund lists.
        String updatedText = this.presenter.getLocalizedText("AccountDetails_100", "Txt_template1_noRecentHolding");
        this.binding.noTransTv.setText(updatedText);
        updateNoHoldingsText();
        this.binding.transactionEmptyLayout.setVisibility(0);
        this.binding.ctaLbl.setVisibility(8);
        this.binding.failureNestedScrollView.setVisibility(0);
        // The view-more footer and its scroll container are shown only when isViewMoreVisible
        // allows it. Otherwise they keep their current visibility.
        if (isViewMoreVisible()) {
            this.binding.nestedScrollView.setVisibility(0);
            this.binding.tvViewMoreFooter.setVisibility(0);
        }
    }

    static void setCurrentTab(CMAccountDetailsFragment fragment, int value) {
        fragment.currentTab = value;
    }

    private void openCtaTarget(SummaryConfig.CtaItem cta) {
        if (cta != null) {
            // A "core" CTA starts reactivation with this account's name and currency. Any other
            // type is routed through openCtaLink, and a null CTA is ignored.
            if ("core".equalsIgnoreCase(getCtaType(cta))) {
                this.presenter.fetchAccountActivationStatus(this.accountName, this.accountCurrencyCode);
            } else {
                openCtaLink(cta);
            }
        }
    }

    private void bindBalanceLabels(JSONObject detailsJson, Balance productBalance) {
        String accountLabel = TextUtils.isEmpty(this.presenter.getLocalizedText(accountNameKey, productBalance.getContentId())) ? productBalance.getDefaultContent() : this.presenter.getLocalizedText(accountNameKey, productBalance.getContentId());
        this.adHeaderPercentText.setText(accountLabel);
        String countryCode = CMUtils.getCountryCode(detailsJson);
        String text = CMUtils.productTypeFormatter(productBalance, CMUtils.getApiValue(detailsJson, productBalance.getKey()), countryCode, "", this.languageCode);
        this.adHeaderChangeText.setText(text);
        // The details row is only ever made visible here, never hidden, so an empty amount leaves
        // its earlier visibility in place.
        if (!TextUtils.isEmpty(text)) {
            this.adHeaderDetailsLayout.setVisibility(0);
        }
        if (this.accountDetailsData.getToolTip().isVisible()) {
            this.adHeaderIconImage.setVisibility(0);
            // The details JSON is read at tap time, not when the listener is attached. A
            // savingsAccount wrapper shows the SA tooltip, any other wrapper shows the CA tooltip,
            // and null shows nothing.
            this.adHeaderIconImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JSONObject details = CMAccountDetailsFragment.getDetailsJson(CMAccountDetailsFragment.this);
                    if (details != null) {
                        if (TextUtils.equals(CMUtils.getApiWrapper(CMAccountDetailsFragment.getDetailsJson(CMAccountDetailsFragment.this)), "savingsAccount")) {
                            CMAccountDetailsFragment.showTooltip(CMAccountDetailsFragment.this, CMAccountDetailsFragment.getPresenter(CMAccountDetailsFragment.this).getLocalizedText(CMAccountDetailsFragment.accountNameKey, "Txt_SA_ToolTip"));
                        } else {
                            CMAccountDetailsFragment.showTooltip(CMAccountDetailsFragment.this, CMAccountDetailsFragment.getPresenter(CMAccountDetailsFragment.this).getLocalizedText(CMAccountDetailsFragment.accountNameKey, "Txt_CA_ToolTip"));
                        }
                    }
                }
            });
        }
    }
    protected static boolean searchInitiated;
    protected static boolean searchFocusPending;
    protected static boolean searchFocusAllowed = true;
    private boolean headerAdded = false;

    private boolean isCached = false;
    @Inject
    FeatureFlags appConfig;

    private String pendingAccountId = "";

    /**
     * The CTA subtitle decides the action. "core" requests an amount update, while "gm" and
     * "angular" open the CTA link. Matching ignores case, and any other subtitle does nothing.
     */
    private void handleChipClick(SummaryConfig.CtaItem ctaItem, String title, String subTitle, View view) {
        if (getSubtitleOrEmpty(ctaItem).equalsIgnoreCase("core")) {
            double amount = title.isEmpty() ? 0.0 : Double.valueOf(subTitle);
            requestAmountUpdate(amount);
        } else if (getSubtitleOrEmpty(ctaItem).equalsIgnoreCase("gm") || getSubtitleOrEmpty(ctaItem).equalsIgnoreCase("angular")) {
            handleCtaLink(ctaItem);
        }
    }

    private void hideSearchView() {
        binding.citiSearchView.setVisibility(View.GONE);
        binding.searchFrameLayout.setVisibility(View.GONE);
        showNoTransactions();
    }

    /**
     * The static setters below write private state of the given instance, so code outside the
     * instance can set it.
     */
    static void setFilterSheetOffset(CMAccountDetailsFragment fragment, float filterSheetOffset) {
        fragment.filterSheetOffset = filterSheetOffset;
    }

    /**
     * Runs only while a focus request is pending and still allowed. Because searchFocusAllowed is
     * static, consuming it here disables the auto-focus for every instance of this fragment until
     * something sets it back to true.
     */
    private void openSearchWithKeyboard() {
        // If search focus was requested and it's allowed…
        if (searchFocusPending && searchFocusAllowed) {
            // …focus the search EditText…
            binding.citiSearchView.getSearchBoxEditText().requestFocus();
            // …and make header + search visible.
            binding.llAdHeader.toggle(true);
            expandSearchView();
            // Bring up the keyboard on the search field.
            KeyboardListener.showKeyBoard(Objects.requireNonNull(getActivity()));
            // Consume the request once
            searchFocusAllowed = false;
            postDelayedScrollToTop();
        }
    }

    /**
     * Formats the secondary balance unless it is configured to be compared with the primary one
     * and both resolve to the same API value. Returns with no change when no secondary balance is
     * configured.
     */
    private void updateBalanceDisplay(JSONObject responseJson) {
        SummaryConfig.AccountConfig config = accountDetailsData;
        // Make sure secondary balance data exists
        SummaryConfig.SecondaryBalanceKey secondaryBalanceKey = config.getSecondaryBalanceKey();
        if (secondaryBalanceKey == null) {
            return;
        }
        Balance secondaryBalance = secondaryBalanceKey.getBalance();
        if (secondaryBalance == null) {
            return;
        }
        // Get primary balance key and balance
        SummaryConfig.PrimaryBalanceKey primaryBalanceKey = config.getPrimaryBalanceKey();
        Balance primaryBalance = primaryBalanceKey != null ? primaryBalanceKey.getBalance() : null;
        // Without the comparison flag, always format the secondary balance
        if (!secondaryBalanceKey.isCompareWithPrimary()) {
            applyBalanceFormat(responseJson, secondaryBalance);
            updateBalanceWithHoldings(responseJson, secondaryBalance, null);
            return;
        }
        // Otherwise format only if the two balances are different
        if (primaryBalance == null ||
                !CMUtils.getApiValue(responseJson, primaryBalance.getKey())
                        .equals(CMUtils.getApiValue(responseJson, secondaryBalance.getKey()))) {

            applyBalanceFormat(responseJson, secondaryBalance);
            updateBalanceWithHoldings(responseJson, secondaryBalance, null);
        }
    }


    private void onDefaultLinkClicked(View view) {
        showQuickInfo(null, presenter.findCampaignKeyByProductCode(null));
    }

    /**
     * The message is shown only when graceful degradation or the kill switch is on and the message
     * is non-empty. In every other case the layout is hidden.
     */
    private void updateServiceMessage(String message) {
        boolean degraded = presenter.isGracefulDegradationEnabled() || presenter.isKillSwitchEnabled();
        if (!degraded || StringUtils.isNullOrEmpty(message)) {
            binding.serviceMessageLayout.setVisibility(View.GONE);
            return;
        }
        binding.serviceMessageLayout.setVisibility(View.VISIBLE);
        binding.serviceMessage.setText(message);
    }

    static void setHasFilters(CMAccountDetailsFragment fragment, boolean hasFilters) {
        fragment.hasFilters = hasFilters;
    }

    private void trackCallDepositLanding() {
        if (accountDetailsData.getApiResponseWrapper().equals("callDepositAccount")) {
            analyticsHelper.trackLinkWithData("call_deposit_landing", null);
        }
    }

    private void updateBalanceTexts(JSONObject responseJson) {

        List<SummaryConfig.SubBalance> subBalances = accountDetailsData.getSubBalances();
        if (subBalances == null) return;

        double balanceValue = 0;
        String currencyCode = "";
        for (int i = 0; i < subBalances.size(); i++) {
            Balance balance = subBalances.get(i).getBalance();

            // Only the first two sub-balances are used. Index 0 fills the header label and index 1
            // fills the header value. Anything past index 1 is skipped even when it has data.
            if (balance == null || !(i == 0 || i == 1)) {
                continue;
            }

            String rawValue = CMUtils.getApiValue(responseJson, balance.getKey());
            if (TextUtils.isEmpty(rawValue)) continue;

            currencyCode = CMUtils.getCountryCode(responseJson);
            try {
                balanceValue = Double.parseDouble(rawValue);
            } catch (NumberFormatException ignored) {
            }

            // Handle secondary CCY if exists
            String secondaryCurrency = "";
            if (balance.getDisplaySecondaryPart() != null && balance.getDisplaySecondaryPart().getSecondaryBalanceElement() != null) {
                String secRaw = CMUtils.getApiValue(responseJson, balance.getDisplaySecondaryPart().getSecondaryBalanceElement().getKey());
                secondaryCurrency = CMUtils.productTypeFormatterForSecSubBalance(
                        balance.getDisplaySecondaryPart(), secRaw, "", "", languageCode) + " ";
            }

            String formattedAmount = CMUtils.productTypeFormatter(balance, rawValue, currencyCode, "", languageCode);
            String localizedText = !TextUtils.isEmpty(presenter.getLocalizedText(accountNameKey, balance.getContentId()))
                    ? presenter.getLocalizedText(accountNameKey, balance.getContentId())
                    : balance.getDefaultContent();

            // The [CCY], [Amount] and [Date] placeholders are removed from the label, and the
            // formatted amount is appended after it instead.
            String fullText = localizedText.replace("[CCY]", "")
                    .replace("[Amount]", "")
                    .replace("[Date]", "") + " " + secondaryCurrency + formattedAmount;

            // Assign localized text to TextViews
            if (i == 0) {
                // A header line is shown only for a positive balance. A zero or negative value
                // leaves the TextView in whatever state it had before.
                if (balanceValue > 0) {
                    adHeaderLabelText.setVisibility(View.VISIBLE);
                    CMUtils.setTextWithSpan(adHeaderLabelText, fullText, formattedAmount);
                }
            } else {
                if (balanceValue > 0) {
                    adHeaderValueText.setVisibility(View.VISIBLE);
                    CMUtils.setTextWithSpan(adHeaderValueText, fullText, formattedAmount);
                }
            }
        }
    }

    private void onRetryClicked(View view) {
        loadAccountDetails2();
    }

    /**
     * Navigates first, then consumes any pending link the presenter holds. The link is cleared
     * after the fragment replacement so it is not replayed on the next payment flow.
     */
    private void launchPaymentFlow(String paymentType, String linkKey) {
        presenter.navigateTo(paymentType, arguments);
        LinkDetails link = presenter.getNavigator().getLinkDetails();
        if (link != null) {
            navigator.replaceWithFragment(link.arguments, link.fragment, link.fragment.getClass(), linkKey);
            presenter.resetFlow();
        }
    }

    /**
     * The close label falls back to "Close" when no localized text exists. The close action is the
     * secondary button, which only dismisses the sheet.
     */
    private void showErrorBottomSheet(String errorMessage) {
        String closeLabel = !TextUtils.isEmpty(presenter.getLocalizedText(accountNameKey, "Link_Close"))
                ? presenter.getLocalizedText(accountNameKey, "Link_Close")
                : "Close";
        CitiBottomSheet sheet = new CitiBottomSheet(getActivity());
        sheet.createBottomSheet(
                "ERROR",
                "",
                errorMessage,
                2131100918,
                "",
                closeLabel
        );
        sheet.show();
        // Glassbox masking runs on the root view of the sheet after it has been shown.
        GMPAppUtils.glassboxMaskUnmaskViews(glassboxLogger, sheet.getBottomSheetRootView(), "CitiBottomSheet");

        sheet.setSecondaryButtonClickListener(v -> sheet.dismiss());
    }

    static void setCached(CMAccountDetailsFragment fragment, boolean isCached) {
        fragment.isCached = isCached;
    }

    private void trackMutualFundLanding(String expandStatus) {
        if (TextUtils.equals(expandStatus, "true")) {
            analyticsHelper.trackLinkWithData("mutual_fund_landing", null);
        }
    }

    /**
     * The fourth balance row shows the unrealized gain/loss amount. The row and both chips are
     * hidden when the footer is off or the amount is empty. When config is missing or marked
     * hidden, only the row is hidden.
     */
    private void updateFourthBalance(CMAccountDetailsResponse.HoldingsDetails holdingsDetails, String currencyCode) {
        if (!shouldShowFooter()) {
            binding.llFourthBalance.setVisibility(View.GONE);
            binding.adFourthChipPositive.setVisibility(View.GONE);
            binding.adFourthChipNegative.setVisibility(View.GONE);
            return;
        }
        if (holdingsDetails == null || accountDetailsData == null || accountDetailsData.getTotalReturnBalanceKey() == null
                || accountDetailsData.getTotalReturnBalanceKey().getBalance() == null) {
            binding.llFourthBalance.setVisibility(View.GONE);
            return;
        }
        SummaryConfig.TotalReturnBalanceKey totalReturnConfig = accountDetailsData.getTotalReturnBalanceKey();
        // Hide the row when the config says so
        boolean isHidden = totalReturnConfig.isHideBalance();
        if (isHidden) {
            binding.llFourthBalance.setVisibility(View.GONE);
            return;
        }

        String amount = holdingsDetails.getUnrealizedGainLossDividendsAmtLcy();
        if (TextUtils.isEmpty(amount)) {
            binding.llFourthBalance.setVisibility(View.GONE);
            binding.adFourthChipPositive.setVisibility(View.GONE);
            binding.adFourthChipNegative.setVisibility(View.GONE);
            return;
        }
        binding.llFourthBalance.setVisibility(View.VISIBLE);
        // An unparsable amount is logged and treated as positive, so it still gets the positive
        // colour and is displayed.
        boolean isPositive = true;
        try {
            double value = Double.parseDouble(amount.trim());
            isPositive = value >= 0;
        } catch (Exception e) {
            Logger2.error("Total return amount parse error : " + e.getMessage());
        }

        // Apply color based on sign
        updateTotalReturnColor(isPositive);

        String formatted = CMUtils.getFormattedCurrencyValue(
                currencyCode, amount
        );
        binding.txtFourthBalPrice.setText(formatted);

        //Handle total return chip
        boolean isChipVisible = totalReturnConfig.isDisplayTotalReturnPercentage();
        if (isChipVisible) {
            updateTotalReturnChip(holdingsDetails, totalReturnConfig.getBalance());
        } else {
            binding.adFourthChipPositive.setVisibility(View.GONE);
            binding.adFourthChipNegative.setVisibility(View.GONE);
        }
    }

    private void onAccountCtaClicked(View view) {
        sendEntryPointEvent();
    }

    private void launchPayBill() {
        launchPaymentFlow("PAY", "payBillCardLoans");
    }

    /**
     * The scroll to the top waits 500 ms on a Handler so it runs after the search view has
     * expanded and the keyboard has opened.
     */
    private void postDelayedScrollToTop() {
        new Handler().postDelayed(() -> scrollToTop(), 500L);
    }

    static void setHoldingsVisible(CMAccountDetailsFragment fragment, boolean isHoldingsVisible) {
        fragment.isHoldingsVisible = isHoldingsVisible;
    }

    /**
     * Legacy HTML mode keeps block elements such as paragraphs separated by blank lines.
     */
    private static Spanned toSpanned(String text) {
        return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
    }

    /**
     * Both chips are hidden first, so every early return and the catch block below leave no stale
     * chip visible.
     */
    private void updateTotalReturnChip(
            CMAccountDetailsResponse.HoldingsDetails holdingsDetails, Balance totalReturnBalance) {
        binding.adFourthChipPositive.setVisibility(View.GONE);
        binding.adFourthChipNegative.setVisibility(View.GONE);

        if (holdingsDetails == null || totalReturnBalance == null) {
            return;
        }

        // Get percentage values from response
        String percentStr = holdingsDetails.getUnrealizedGainLossDividendsPctLcy();
        String amount = holdingsDetails.getUnrealizedGainLossDividendsAmtLcy();

        // Calculate percentage if API doesn't provide it
        if (TextUtils.isEmpty(percentStr)) {
            String totalAmount = holdingsDetails.getTotalTransactionAmount();
            if (!TextUtils.isEmpty(amount) && !TextUtils.isEmpty(totalAmount)) {
                try {
                    double returnAmount = Double.parseDouble(amount.trim());
                    double totalTransactionAmount = Double.parseDouble(totalAmount.trim());
                    if (totalTransactionAmount > 0) {
                        percentStr = String.valueOf((returnAmount / totalTransactionAmount) * 100);
                    }
                } catch (NumberFormatException e) {
                    Logger2.error("Error while calculating total return percentage : " + e.getMessage());
                }
            }
        }

        if (TextUtils.isEmpty(percentStr)) return;

        try {
            String cleanPercent = percentStr.replace("%", "").trim();
            if (TextUtils.isEmpty(cleanPercent)) return;
            double percentage = Double.parseDouble(cleanPercent);
            String formattedPercent = CMUtils.productTypeFormatter(
                    totalReturnBalance, cleanPercent, "", "", languageCode);
            if (percentage >= 0) {
                // Positive flow
                binding.adFourthChipPositive.setVisibility(View.VISIBLE);
                binding.adFourthChipNegative.setVisibility(View.GONE);

                // Zero is shown without a sign and all other non-negative values get a leading
                // "+". Negative values already carry their own minus sign from the parsed number.
                String displayPercent = (formattedPercent.equals("0.00") || formattedPercent.equals("0.0"))
                        ? formattedPercent + "%"
                        : "+" + formattedPercent + "%";
                binding.adFourthChipPositive.setChipText(displayPercent);

                if (isExchangeLossAndGainColorEnabled()) {
                    binding.adFourthChipPositive.changeBackgroundColor(getResources().getColor(2131100574));
                }
            } else {
                binding.adFourthChipNegative.setVisibility(View.VISIBLE);
                binding.adFourthChipPositive.setVisibility(View.GONE);
                binding.adFourthChipNegative.setTextColor(getResources().getColor(2131099825));
                binding.adFourthChipNegative.setChipText(formattedPercent + "%");

                if (isExchangeLossAndGainColorEnabled()) {
                    binding.adFourthChipNegative.changeBackgroundColor(getResources().getColor(2131099933));
                }
            }
        } catch (Exception e) {
            Logger2.error("Error while setting total return chip : " + e.getMessage());
            binding.adFourthChipPositive.setVisibility(View.GONE);
            binding.adFourthChipNegative.setVisibility(View.GONE);
        }
    }


    private void openLink(String link) {
        openLinkWithText(Constants.UiStringConstants.empty, link);
    }

    private void requestAmountUpdate(double amount) {
        presenter.fetchPersonalLoanAccounts(accountNumber, amount, this::openPayLoanEnterAmount);
    }

    /**
     * Applies the current search filter to the RecyclerView adapter.
     * Filters the list items based on the search text.
     */
    private void applySearchFilter() {
        if (TextUtils.isEmpty(searchText)) {
            binding.citiSearchView.getApplyFilterTextView()
                    .setText(presenter.getLocalizedText(accountNameKey, "Link_ApplyFilters"));
            showSearchResultFooter(false, false);
        } else {
            recyclerAdapter.applySearch(searchText, new FilterSearchResultListener() {
                @Override
                public void onReceiveSearchResults(CharSequence constraint, CitiRecyclerAdaptor.CitiFilteredResults results) {
                    if (binding.citiSearchView.isFilterRequired()) {
                        // With zero results the footer shows a 0.00 total and a count of 0. The
                        // summary footer is shown only when at least one item matches.
                        if (results.getCount() == 0) {
                            binding.citiSearchView.getCumulatedAmountTextView().setText(readCurrencyCode(CMAccountDetailsFragment.this) + " 0.00");
                            binding.citiSearchView.getNoOfResultsTextView().setText(getPresenter(CMAccountDetailsFragment.this).getLocalizedText(accountNameKey, "Txt_Search_results").replace("[Search Result count]", "0"));
                            showSearchResultFooter(false, false);
                        } else if (results.getCount() > 0) {
                            String totalAmountStr = sumAmountsFor(CMAccountDetailsFragment.this, results.getCitiRecyclerItemList());
                            // Append currency
                            if (isNegativeAmount(totalAmountStr)) {
                                totalAmountStr = "-" + readCurrencyCode(CMAccountDetailsFragment.this) + " " + totalAmountStr.replace("-", "");
                            } else {
                                totalAmountStr = readCurrencyCode(CMAccountDetailsFragment.this) + " " + totalAmountStr;
                            }
                            binding.citiSearchView.getCumulatedAmountTextView().setText(totalAmountStr);
                            binding.citiSearchView.getApplyFilterTextView().setText(getPresenter(CMAccountDetailsFragment.this).getLocalizedText(accountNameKey, "Link_ApplyFilters"));
                            binding.citiSearchView.getNoOfResultsTextView()
                                    .setText(getPresenter(CMAccountDetailsFragment.this).getLocalizedText(accountNameKey, "Txt_Search_results")
                                            .replace("[Search Result count]", "" + results.getCount()));
                            showSearchResultFooter(true, false);
                        }
                    }
                }
            });
        }
    }

    static void setFilterEnabled(CMAccountDetailsFragment fragment, boolean filterEnabled) {
        fragment.filterEnabled = filterEnabled;
    }

    private void showPaymentOptions() {
        ArrayList<PaymentOptionsModel> paymentOptions = new ArrayList<>();
        PaymentDashboardResponse dashboardResponse = presenter.getPaymentDashboard();
        if (dashboardResponse != null) {
            List<PaymentDashboardResponse.DashboardRowItem> items =
                    dashboardResponse.getPaymentDashboard().getRowItems();
            // Options are dropped when disabled, when accountIndex is 15 and the type code is
            // PAYNOW, when the indicator is "Yes" while payments are enabled, and when it is "No"
            // while payments are disabled.
            for (PaymentDashboardResponse.DashboardRowItem item : items) {
                if (!item.isEnabled()){
                    continue;
                }
                if (accountIndex == 15 && TextUtils.equals(item.getPaymentType(), "PAYNOW")) {
                    continue;
                }

                if (!TextUtils.isEmpty(item.getPaymentIndicator()) && isPaymentEnabled() && ( "Yes".equals(item.getPaymentIndicator()))) {
                    continue;
                }
                if (!isPaymentEnabled() && "No".equals(item.getPaymentIndicator())) {
                    continue;
                }

                String menuKey = item.getTitleInfo().getKey();
                String title = presenter.getPaymentMenuText(menuKey);
                // Falls back to the menu's default text when no localized title is found.
                if (TextUtils.isEmpty(title)) {
                    title = item.getTitleInfo().getLabel();
                }

                paymentOptions.add(new PaymentOptionsModel(title, item));
            }
        }
        // With no payment dashboard the sheet is still shown, with an empty list.
        bottomSheet = PaymentOptionsBottomSheet.getInstance(paymentOptions, index -> onPaymentOptionSelected(paymentOptions, index));
        bottomSheet.show(getFragmentManager(), "BottomSheet");
    }

    private void observeLanguage() {
        presenter.loadSelectedLanguage();
        presenter.getSelectedLanguage().observe(this, this::onLanguageChanged);
    }

    /**
     * Expanding lists every balance, and collapsing goes back to the first two. The toolbar
     * becomes scrollable only while the failure scroll view is visible and the list is expanded.
     */
    private void toggleShowMore(JSONObject responseJson, List recyclerItems, View view) {
        if (!isAscending) {
            populateBalanceList(responseJson,recyclerItems.size());
            binding.moreBtn.setButtonText(getHideDetailsText());
            isAscending = true;
        } else {
            populateBalanceList(responseJson,2);
            binding.moreBtn.setButtonText(getMoreDetailsLink());
            isAscending = false;
        }
        // Adjust toolbar scrollable state after toggling
        if (binding.failureNestedScrollView.getVisibility() == View.VISIBLE) {
            setToolbarScrollable(isAscending); // scrollable if more balances are shown
        }
    }
    /**
     * Turns on progress, resets the transfer helper, then routes its check result to the transfer
     * amount screen and its error result to onRequestError.
     */
    private void loadAccountDetails2() {
        if (accountNumber != null) {
            presenter.setProgressVisible(true);
            presenter.getTransferHelper().fetchSourceAccounts(null);
            presenter.getTransferHelper().getAccountCheckLiveData()
                    .observe(this, this::openTransferEnterAmount);
            presenter.getTransferHelper().getErrorLiveData()
                    .observe(this, this::onSourceAccountCheckError);
        }
    }

    /**
     * Handles transaction search API response and updates the list.
     */
    private void handleTransactionResponse(CMTransactionSearchResponse transactionSearchResponse) {
        // Each response is appended to recyclerItems, not swapped in. With 20 items already listed
        // and 10 more arriving, startIndex is 20 and the adapter is told that 10 items were
        // inserted at position 20.
        setToolbarScrollable(true);
        List<CitiRecyclerItem> citiRecyclerItems = buildTransactionItemsWithHeader(transactionSearchResponse);
        // nextStartIndex is parsed into balanceAmount and acts as the next-page cursor. A missing
        // or unparsable value becomes 0.0, which stops the auto-pagination call below.
        if (transactionSearchResponse != null && transactionSearchResponse.getNextStartIndex() != null) {
            try {
                balanceAmount =Double.parseDouble(transactionSearchResponse.getNextStartIndex());
            }
            catch (NumberFormatException e){
                balanceAmount =0.0;

            }
        }else{
            balanceAmount =0.0;
        }
        scheduleFooter(balanceAmount,
                (citiRecyclerItems != null) ? citiRecyclerItems.isEmpty() : true);
        // An empty or null page hides the search view and returns early. The footer has already
        // been scheduled above, so it still reflects the empty result.
        if (citiRecyclerItems == null || citiRecyclerItems.isEmpty()) {
            hideSearchView();
            return;
        }
        showApplyFilterDescription();
        int startIndex = 0;
        if (recyclerItems != null && !recyclerItems.isEmpty()) {
            startIndex = recyclerItems.size();
            recyclerItems.addAll(citiRecyclerItems);
        } else {
            recyclerItems = citiRecyclerItems;
        }
        // While filters are active, the new items still join recyclerItems but the adapter is not
        // refreshed, so the visible filtered list stays as it is.
        if (!hasFilters) {
            if (startIndex > 0) {
                recyclerAdapter.setFilteredList(new ArrayList<>(recyclerItems));
                recyclerAdapter.notifyItemRangeInserted(startIndex, recyclerItems.size() - startIndex);

            } else {
                recyclerAdapter.setDataItemsList(recyclerItems);
            }
            applySearchFilter();
        }
        // Another page is requested only when hasMorePages is set, the cursor is non-zero and the
        // account config turns on auto-pagination.
        if(hasMorePages && balanceAmount !=0.0
                && accountDetailsData != null  && accountDetailsData.isAutoPaginationEnabled()){
            presenter.checkTransferAmount(balanceAmount, accountNumber);
        }
        openSearchWithKeyboard();
    }

    static void setHasMorePages(CMAccountDetailsFragment fragment, boolean hasMorePages) {
        fragment.hasMorePages = hasMorePages;
    }

    /**
     * True only when exactly two types are selected. Zero, one or three selected all return false.
     */
    private boolean hasTwoSelectedTypes(List<TypeModel> typeModelList) {
        int selectedCount = 0;
        for (TypeModel item : typeModelList) {
            if (item.isSelected()) {
                selectedCount++;
            }
        }
        return selectedCount == 2;
    }

    private void onAccountSelected(View view) {
        presenter.loadDepositCharge(accountNumber);
        refreshSearchAndFilters();
    }

    private void sendEntryPointEvent() {
        navigator.openMutualFund(CMUtils.createPayloadPair("entryPoint", "accountDetailsCTA"));
    }

    static void setBalanceRefreshing(CMAccountDetailsFragment fragment, boolean isBalanceRefreshing) {
        fragment.isBalanceRefreshing = isBalanceRefreshing;
    }

    /**
     * Payments count as enabled only when the presenter reports them available and the app config
     * does not block them.
     */
    private boolean isPaymentEnabled() {
        return presenter.isCorePaymentsEnabled() && !appConfig.isPaymentBlocked();
    }

    private void onBannerClicked(
            SummaryConfig.CtaItem ctaItem,
            View bannerView,
            int position,
            BannerModel bannerModel) {
        // Status is updated only when both link type and link id are non-empty. The key has the
        // form "linkType:linkId".
        if (ctaItem != null
                && !TextUtils.isEmpty(ctaItem.getEventType())
                && !TextUtils.isEmpty(ctaItem.getEventDataType())) {
            navigator.updateStatus(ctaItem.getEventType() + ":" + ctaItem.getEventDataType(), false);
        }
    }

    static void setHasPendingRefresh(CMAccountDetailsFragment fragment, boolean hasPendingRefresh) {
        fragment.hasPendingRefresh = hasPendingRefresh;
    }

    /**
     * Only MF and AIF accounts have a listing disclaimer, matched ignoring case. Other types, and
     * a missing localized text, give an empty string.
     */
    private CharSequence getListingDisclaimer() {
        String getLbl = null;
        if (accountType != null && accountType.equalsIgnoreCase("MF")) {
            getLbl = "Lbl_listing_divi_disc_mf";
        } else if (accountType != null && accountType.equalsIgnoreCase("AIF")) {
            getLbl = "Lbl_listing_divi_disc_aif";
        }
        if (TextUtils.isEmpty(getLbl)) {
            return "";
        }
        String listingLabelText = presenter.getLocalizedText(accountNameKey, getLbl);
        return !TextUtils.isEmpty(listingLabelText) ? listingLabelText : "";
    }

    /**
     * A null selection keeps the previous language code and accountId.
     */
    private void onLanguageChanged(LanguageSelection.SupportedLanguages supportedLanguages) {
        if (supportedLanguages != null) {
            languageCode = supportedLanguages.getKey();
            accountId = supportedLanguages.getCountrySpecificLocaleId();
        }
    }


    private void launchTransfer() {
        launchPaymentFlow("TRANSFER", "payTransfer");
    }
    protected static boolean isHeaderHidden;
    protected static boolean needsReload = true;
    private static boolean refreshOnResume = true;
    private static String accountKey;
    private FilterDataModels filterModels;
    private String debitTypeLabel;
    private String creditTypeLabel;
    private ChipView adHeaderChipView;

    /**
     * Layout manager that skips layout on an empty list and logs layout exceptions instead of
     * letting them crash the screen.
     */
    public class WrapContentLinearLayoutManager extends LinearLayoutManager {

        public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                // Nothing to lay out, so the parent layout pass is never run with zero items.
                if (getItemCount() == 0) {
                    return;
                }
                if (state.isPreLayout()) {
                    return;
                }
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                Logger2.error("WrapContentLinearLayoutManager", "IndexOutOfBoundsException in RecyclerView", e);
            } catch (Exception e) {
                Logger2.error("onLayoutChildren----", e.getMessage());
            }
        }

        /**
         * Turning off predictive animations means RecyclerView never runs the extra pre-layout
         * pass for item animations.
         */
        @Override
        public boolean supportsPredictiveItemAnimations() {
            return false;
        }
    }

    static void setCurrentPageIndex(CMAccountDetailsFragment fragment, int index) {
        fragment.currentPageIndex = index;
    }

    private String getCtaLabel(SummaryConfig.CtaItem item) {
        if (item.getDefaultContent() != null) {
            return item.getDefaultContent();
        }
        return "";
    }

    /**
     * A null bundle does nothing. The args are saved before reading the deep-drop state so the
     * link details can be built from them; the deep drop is cleared only after navigating, so it
     * stays pending when no link details exist.
     */
    private void openPayLoanEnterAmount(Bundle bundle) {
        if (bundle != null) {
            presenter.navigateTo("PAY_LOAN_ENTER_AMOUNT", bundle);
            LinkDetails details = presenter.getNavigator().getLinkDetails();
            if (details != null) {
                Fragment fragment = details.fragment;
                navigator.replaceWithFragment(details.arguments, fragment, fragment.getClass(), "payBillCardLoans");
                presenter.resetFlow();
            }
        }
    }

    /**
     * Only accountInfo and the ALOP response go into the arguments bundle; the other values go
     * into fields, and the static ones among them are shared by every instance.
     */
    public static CMAccountDetailsFragment newInstance(ObjAccountInfoTab accountInfo, String accountKey,
                                                       String accountName, CMALOPResponse accDetailResponseModel,
                                                       boolean refreshOnRes, String accountType) {
        CMAccountDetailsFragment fragment = new CMAccountDetailsFragment();
        Bundle args = new Bundle();
        args.putSerializable("ACCINFO", accountInfo);
        args.putSerializable("ALOP", accDetailResponseModel);
        fragment.setArguments(args);
        fragment.accountKey = accountKey;
        fragment.accountNameKey = accountName;
        fragment.refreshOnResume = refreshOnRes;
        fragment.isAdHeaderHidden = false;
        fragment.isHeaderHidden = false;
        fragment.needsReload = true;
        fragment.accountType = accountType;
        return fragment;
    }

    static void setRefreshPending(CMAccountDetailsFragment fragment, boolean refreshPending) {
        fragment.footerShown = refreshPending;
    }

    private String getCtaDescription(SummaryConfig.CtaItem item) {
        if (item.getDescription() != null) {
            return item.getDescription();
        }
        return "";
    }

    /**
     * Both a case-insensitive "AIF" account type and the enabled feature rule are required.
     */
    private boolean isDividendAifEnabled() {
        return "AIF".equalsIgnoreCase(accountType)
                && RuleUtils.isFeatureRuleEnable("enable_dividendAIF", configProvider);
    }

    /**
     * The progress indicator is hidden on every path, including a null check result or a null
     * payee bundle.
     */
    private void openTransferEnterAmount(CMRsSourceAccountCheck cmRsSourceAccountCheck) {
        if (cmRsSourceAccountCheck!= null){
            Bundle bundle = presenter.buildPayeeBundle(accountNumber);
            if (bundle != null) {
                Fragment fragment = CMTboaEnterAmountFragment.newInstance();
                ((CMTboaEnterAmountFragment) fragment).setMelmeVelMode(true);
                navigator.replaceWithFragment(bundle, fragment,CMTboaEnterAmountFragment.class,"payTransfer");
            }
        }
        presenter.setProgressVisible(false);
    }

    /**
     * Stores accountKey into accountNameKey and does not touch accountType or the static
     * accountKey, which keep the values from the last newInstance call.
     */
    public static CMAccountDetailsFragment newInstanceForLinkedAccount(ObjAccountInfoTab accountInfo,
                                                                       String accountKey, boolean isAdHeaderHidden,
                                                                       boolean isHeaderHidden) {
        CMAccountDetailsFragment fragment = new CMAccountDetailsFragment();
        Bundle args = new Bundle();
        args.putSerializable("ACCINFO", accountInfo);
        fragment.setArguments(args);
        fragment.accountNameKey = accountKey;
        fragment.isAdHeaderHidden = isAdHeaderHidden;
        fragment.isHeaderHidden = isHeaderHidden;
        fragment.needsReload = true;
        return fragment;

    }

    static void setSelectedFilterIndex(CMAccountDetailsFragment fragment, int index) {
        fragment.filterAppliedState = index;
    }

    /**
     * Both a case-insensitive "MF" account type and the enabled feature rule are required.
     */
    private boolean isDividendMfEnabled() {
        return "MF".equalsIgnoreCase(accountType)
                && RuleUtils.isFeatureRuleEnable("enable_dividendMF", configProvider);
    }

    private void onSourceAccountCheckError(ApplicationException exception) {
        presenter.setProgressVisible(false);
    }

    // Falls back to defaultValue when the cleaned amount is empty or cannot be parsed.
    private double parseAmountOrDefault(String amountStr, String tag, double defaultValue) {
        String value = CMUtils.getCleanAmountValueFromString(currencyCode, CMUtils.getAmountFormatForCalc(amountStr));
        if (!StringUtils.isNullOrEmpty(value)) {
            try {
                return Double.parseDouble(value);
            } catch (NumberFormatException e) {
                Logger2.error("CMAccountDetailsFragment", "Error parsing " + tag + ": " + value, e);
            }
        }
        return defaultValue;
    }

    /**
     * The bus subscription is added to the presenter's composite disposable so it is disposed with
     * it; handleBusEvent runs on the UI thread because it updates views.
     */
    private void eventListeners() {
        binding.headerView.getHeaderRightActionIcon().setVisibility(View.GONE);
        binding.headerView.setLeftIconOnClickListener(v -> onBackClick(v));
        presenter.getCompositeDisposable().add(
                EventBus.getInstance().ofType(BusEvent.class)
                        .filter(busEvent -> shouldHandleBusEvent(busEvent))
                        .subscribeOn(SchedulerProvider.io())
                        .observeOn(SchedulerProvider.ui())
                        .subscribe(busEvent -> CMAccountDetailsFragment.this.onBusEvent(busEvent)));

        presenter.resetMfaResearch();
    }

    static void setSortType(CMAccountDetailsFragment fragment, int sortType) {
        fragment.maxResults = sortType;
    }

    /**
     * A missing or non-Boolean feature value counts as false.
     */
    private boolean isExchangeLossAndGainColorEnabled() {
        Object value = configProvider.getFeatureValue("dashboard", "isExchangeLossAndGainColor");
        return value instanceof Boolean && (Boolean) value;
    }

    private void closeKeyboard() {
        KeyboardListener.forceCloseKeyboard(binding.dashboardRecyclerView);
    }

    // Returns -1 when the text holds no parsable amount; the amount is the last space-separated part.
    private double parseAmount(String amountStr) {
        if (StringUtils.isNullOrEmpty(amountStr)) {
            return -1;
        } else {
            // Separators are stripped before splitting, so grouping characters never split the
            // amount token.
            String newAmount = CMUtils.removeThousandSeparator(amountStr).replace(Constants.OdysseyConstants.groupingSeparator, "");
            if (!StringUtils.isNullOrEmpty(newAmount)) {
                String[] splitedAmount = newAmount.split(" ");
                if (splitedAmount.length == 0) {
                    return -1;
                } else {
                    // Only the last token is parsed, so any prefix before the final space, such as
                    // a currency code, is ignored.
                    int amountIndex = splitedAmount.length - 1;
                    String newAmountStr = CMUtils.getAmountFormatForCalc(splitedAmount[amountIndex]);
                    if (!StringUtils.isNullOrEmpty(newAmountStr)) {
                        try {
                            return new BigDecimal(newAmountStr).doubleValue();
                        } catch (NumberFormatException e) {
                            return -1;
                        }
                    } else {
                        return -1;
                    }
                }
            } else {
                return -1;
            }
        }
    }

    static void setSearchText(CMAccountDetailsFragment fragment, String value) {
        fragment.searchText = value;
    }

    /**
     * True only when the whole list fits on screen: the first item and the last item are both
     * completely visible. An empty list gives false, since findFirstCompletelyVisibleItemPosition
     * returns NO_POSITION (-1), not 0.
     */
    private boolean isLastItemVisible() {
        int totalItemCount = layoutManager.getItemCount();
        int lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
        int firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        return firstCompletelyVisibleItemPosition == 0 && lastVisibleItem == totalItemCount - 1;
    }

    /**
     * The loader is only shown for a first load, when no further or next page is pending and
     * nothing is loaded yet. Cached data gets the full-screen loader; otherwise a shimmer
     * placeholder adapter temporarily replaces the list adapter.
     */
    private void updateLoadingState(Boolean isLoading) {
        if (isLoading) {
            if (!hasMorePages && !hasNextPage) {

                if (!isLoaded) {
                    if (isCached) {
                        if (!fullScreenLoader.isShown()) {
                            fullScreenLoader.showLoading();
                        }
                    } else {
                        binding.dashboardRecyclerView.setAdapter(new ShimmerAdapter(getContext(), 6, 5));
                    }
                }
            }
        } else {
            // isLoaded is cleared here, so the bottom loader and padding reset run once per
            // finished load.
            if (isLoaded) {
                isLoaded = false;
                binding.loaderLayout.setVisibility(View.GONE);
                updateRecyclerPadding(0, 0);
            }
            if (isCached) {
                isCached = false;
                if (fullScreenLoader.isShown()) {
                    fullScreenLoader.hideLoading();
                }
                if (!hasMorePages && !hasFilters) {
                    updateRecyclerPadding(currentPageIndex, 0);
                }
            }
            // Swaps the real adapter back in only when the current one is neither list adapter,
            // i.e. the shimmer placeholder is still attached.
            if (!hasMorePages && !(binding.dashboardRecyclerView.getAdapter() instanceof CitiRecyclerAdaptor) && !(binding.dashboardRecyclerView.getAdapter() instanceof HeaderRecyclerAdapter)) {
                binding.dashboardRecyclerView.setAdapter(recyclerAdapter);
            }
            // Before the header is measured its height is 0, so only a measured height is passed
            // to the search view.
            if (binding.llAdHeader.getHeight()>0){
                binding.citiSearchView.setOriginalHeight(binding.llAdHeader.getHeight());
            }
        }
    }

    /**
     * Rebuilds the filter sheet adapter from the saved filter models, padding partial selections
     * out to full pairs. A default model or no active filter clears the filter state instead.
     */
    private void rebuildFilterAdapter() {
        if (hasFilters) {
            if (filterModels != null) {
                if (isDefaultFilterModel(filterModels)) {

                    clearFilterState();
                } else {
                    boolean needsRebuild = false;
                    List<DateModel> selectedDates;
                    // A single date entry is treated like no selection and gets the defaults;
                    // otherwise the saved dates are pushed into the current adapter before it is
                    // rebuilt.
                    if (filterModels.getDateModelList() == null || filterModels.getDateModelList().size() <= 1) {
                        selectedDates = getDefaultDateModels();
                    } else {
                        selectedDates = filterModels.getDateModelList();
                        adapterHelper.setDateValues(filterModels.getDateModelList());
                        needsRebuild = true;
                    }
                    List<AmountModel> selectedAmounts;
                    if (filterModels.getAmountModelList() != null) {
                        selectedAmounts = new ArrayList<>();
                        switch (filterModels.getAmountModelList().size()) {
                            case 0:
                                selectedAmounts = FilterModels.createAmountFilters(currencyCode, minAmountLabel, maxAmountLabel);
                                break;
                            // The list used here is the model's own list, so it is changed in
                            // place. With only MIN_AMOUNT, an empty MAX_AMOUNT is appended, giving
                            // [MIN, MAX]. With only MAX_AMOUNT, it is appended again to give [MAX,
                            // MAX], then slot 0 becomes an empty MIN_AMOUNT, giving [MIN, MAX].
                            case 1:
                                selectedAmounts = filterModels.getAmountModelList();
                                if ((filterModels.getAmountModelList().get(0)).getIdentifierTag().equals("MIN_AMOUNT")) {
                                    selectedAmounts.add(new AmountModel("MAX_AMOUNT", maxAmountLabel, currencyCode, ""));
                                    selectedAmounts.set(0, filterModels.getAmountModelList().get(0));
                                } else {
                                    selectedAmounts.add(filterModels.getAmountModelList().get(0));
                                    selectedAmounts.set(0, new AmountModel("MIN_AMOUNT", minAmountLabel, currencyCode, ""));
                                }
                                break;
                            case 2:
                                selectedAmounts = filterModels.getAmountModelList();
                                break;

                        }
                        needsRebuild = true;
                    } else {
                        selectedAmounts = FilterModels.createAmountFilters(currencyCode, minAmountLabel, maxAmountLabel);
                    }

                    List<TypeModel> selectedTypes;
                    // Type filters are rebuilt from defaults unless exactly one type is saved.
                    if (filterModels.getTypeModelList() == null || filterModels.getTypeModelList().size() != 1) {
                        selectedTypes = FilterModels.createTypeFilters(debitTypeLabel, creditTypeLabel);
                    } else {
                        selectedTypes = filterModels.getTypeModelList();
                        // A lone debit entry gets an unselected credit entry appended, giving
                        // [debit, credit]. A lone other entry is appended and slot 0 replaced by
                        // an unselected debit, also giving [debit, credit], with the adapter
                        // marked second-selected.
                        if (((TypeModel) filterModels.getTypeModelList().get(0)).getTypeName().equals(debitTypeLabel)) {
                            TypeModel secondType = new TypeModel("CREDIT_CARD", creditTypeLabel);
                            secondType.setSelected(false);
                            selectedTypes.set(0, (TypeModel) filterModels.getTypeModelList().get(0));
                            selectedTypes.add(secondType);
                        } else {
                            TypeModel firstType = new TypeModel("DEBIT_CARD", debitTypeLabel);
                            firstType.setSelected(false);
                            selectedTypes.add((TypeModel) filterModels.getTypeModelList().get(0));
                            selectedTypes.set(0, firstType);
                            adapterHelper.setSecondTypeSelected(true);
                            adapterHelper.setFirstTypeSelected(false);
                        }
                        filterModels.setTypeModelList(selectedTypes);
                        needsRebuild = true;
                    }
                    // A new adapter is only created when at least one saved list was used;
                    // otherwise the existing adapterHelper is kept.
                    if (needsRebuild) {
                        adapterHelper = new FilterPagerAdapter(getActivity(), selectedDates,
                                selectedAmounts, selectedTypes, filterLayouts, presenter.getDashboardContent()
                                , presenter.getSearchDateRange(), languageCode);
                    }

                }
            }
        } else {
            clearFilterState();
        }
    }

    static void setTotalAmount(CMAccountDetailsFragment fragment, double total) {
        fragment.cumulatedAmount = total;
    }

    private boolean isSeparateBondsAndSnEnabled() {
        Object value = configProvider.getFeatureValue("dashboard", "isSeparateBondsAndSN");
        return value instanceof Boolean && (Boolean) value;
    }

    private void setLoading3(Boolean isUpdate) {
        if (isUpdate) {

            fullScreenLoader.showLoading();
        } else
            fullScreenLoader.hideLoading();
    }

    /**
     * Exceptions are printed and swallowed. With a null ALOP response an empty list still reaches
     * showOffersBanner. Only non-empty inner lists are added, so the comparator's get(0) always
     * has an element.
     */
    private void buildBannerList(SummaryConfig.CtaItem data, CMALOPResponse alopResponse) {
        try {
            final List<List<DashboardBannerModel>> bannerRecyclerItems = new ArrayList<>();
            if (alopResponse != null) {

                final List<DashboardBannerModel> alopList = createBannerModels(data, alopResponse);
                if (alopList.size() > 0) {
                    bannerRecyclerItems.add(alopList);
                }

            }
            Collections.sort(bannerRecyclerItems, new Comparator<List<DashboardBannerModel>>() {
                @Override
                public int compare(List<DashboardBannerModel> lhs, List<DashboardBannerModel> rhs) {
                    return lhs.get(0).getIndex() > rhs.get(0).getIndex() ? 1 : 0;
                }
            });
            showOffersBanner(bannerRecyclerItems);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void applyTotals(CMAccountDetailsFragment fragment, double total, boolean isFiltered) {
        fragment.scheduleFooter(total, isFiltered);
    }

    /**
     * Falls back to the generic account-detail key when the time-deposit text is empty.
     */
    private String getHideDetailsText() {
        String translatedText = presenter.getLocalizedText(accountNameKey, "Link_timeDepositAccount_hideDetails");
        if (TextUtils.isEmpty(translatedText)) {
            return presenter.getLocalizedText(accountNameKey, "Link_accountDetail100_hideDetails");
        } else {
            return translatedText;
        }
    }

    private boolean isChineseNameMutualFundEnabled() {
        Object value = configProvider.getFeatureValue("dashboard", "isShowChineseNameMutualFund");
        return value instanceof Boolean && (Boolean) value;
    }

    /**
     * The throwable is not used; the reactivation sheet needs an attached context and a non-empty
     * account name.
     */
    private void showErrorToast(Throwable throwable) {
        if (getContext() != null && !TextUtils.isEmpty(accountNameKey)) {
            presenter.showReactivationSheet(getContext(), accountNameKey);
        }
    }

    /**
     * Starts from the general offer texts and, only when exactly one recommendation exists,
     * replaces them with the product texts from the first quick-info item. optString gives "" for
     * a missing key, so a missing product text blanks the value rather than keeping the general
     * one. A JSON error leaves the general texts.
     */
    private void loadQuickInsightPrompts() {
        dateRange = presenter.getQuickInvestOfferText("QI_PROMPT_DESC");
        amountRange = presenter.getQuickInvestOfferText("QI_CTA_DESC");
        if (presenter.getRecommendedCount() == 1) {
            List<CitiRecyclerItem> quickInsightList = buildQuickInfoItems();
            if (quickInsightList != null) {
                // The first item is assumed to be a TxnRecyclerSearchItem; any other type throws
                // ClassCastException.
                TxnRecyclerSearchItem searchRecySearchItem = (TxnRecyclerSearchItem) quickInsightList.get(0);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(((TxnRecyclerSearchItem) searchRecySearchItem).getSearchTxnObject().toString());
                    dateRange = jsonObject.optString("QI_PROMPT_PRODUCT_DESC");
                    amountRange = jsonObject.optString("QI_CTA_PRODUCT_DESC");
                } catch (JSONException e) {
                }
            }
        }

    }

    private void initView() {
        adHeaderLeftLayout = binding.adIncHeader.findViewById(R.id.adCardLayout);
        adHeaderRightLayout = binding.adIncHeader.findViewById(R.id.adBalanceLayout);
        adHeaderBalanceLayout = binding.adIncHeader.findViewById(R.id.llFirstBalance2);
        adHeaderDetailsLayout = binding.adIncHeader.findViewById(R.id.llSecondBalance);
        adHeaderTitleText = binding.adIncHeader.findViewById(R.id.adTxCardTitle);
        adHeaderIcon = binding.adIncHeader.findViewById(R.id.imgCardart);
        adHeaderBalanceText = binding.adIncHeader.findViewById(R.id.txtAccdesc);
        adHeaderAmountText = binding.adIncHeader.findViewById(R.id.txtFirstBalTitle);
        adHeaderCurrencyText = binding.adIncHeader.findViewById(R.id.txtFirstBalPrice);
        adHeaderPercentText = binding.adIncHeader.findViewById(R.id.txtSecBalTitle);
        adHeaderChangeText = binding.adIncHeader.findViewById(R.id.txtSecBalPrice);
        adHeaderChipView = binding.adIncHeader.findViewById(R.id.chipGwStatus);
        adHeaderDebitChip = binding.adIncHeader.findViewById(R.id.adSecondChipPositive);
        adHeaderCreditChip = binding.adIncHeader.findViewById(R.id.chipDeposit);
        adHeaderAllChip = binding.adIncHeader.findViewById(R.id.adSecondChipNegative);
        adHeaderLabelText = binding.adIncHeader.findViewById(R.id.txtAmount);
        adHeaderValueText = binding.adIncHeader.findViewById(R.id.txtDesc);
        adHeaderFooterText = binding.adIncHeader.findViewById(R.id.txtInProgress);
        adHeaderActionLayout = binding.adIncHeader.findViewById(R.id.adCtaButtonLayout);
        adHeaderPrimaryButton = binding.adIncHeader.findViewById(R.id.ctaBtnTrade);
        adHeaderSecondaryButton = binding.adIncHeader.findViewById(R.id.ctaBtnPnt);
        adHeaderAmountButton = binding.adIncHeader.findViewById(R.id.ctaBtnPntPay);
        adHeaderTransferButton = binding.adIncHeader.findViewById(R.id.ctaTradeGoldNow);
        adHeaderPayButton = binding.adIncHeader.findViewById(R.id.ctaBtnTopUpGwallet);
        adHeaderLoanButton = binding.adIncHeader.findViewById(R.id.ctaBtnInvestInMac);
        adHeaderTertiaryButton = binding.adIncHeader.findViewById(R.id.ctaBtnLink);
        adHeaderDepositButton = binding.adIncHeader.findViewById(R.id.ctaBtnWatchList);
        adHeaderIconImage = binding.adIncHeader.findViewById(R.id.toolTipIcon);
        adHeaderDebitChip.changeBackgroundColor(getResources().getColor(2131099933));
        // Retry re-runs the transfer amount check with 0.0 for this account, then hides the error
        // view and shows the search area again.
        binding.retryLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CMAccountDetailsFragment.viewModelOf(CMAccountDetailsFragment.this)
                        .checkTransferAmount(0.0, CMAccountDetailsFragment.accountIdOf(CMAccountDetailsFragment.this));

                CMAccountDetailsFragment.this.showErrorState(8);
                CMAccountDetailsFragment.this.binding.searchFrameLayout.setVisibility(View.VISIBLE);
            }
        });

        UIUtils.setNoItemRecyclerViewAnimation(binding.dashboardRecyclerView);
        // The custom manager is used so an empty list or a layout index error does not crash the
        // list.
        layoutManager = new CMAccountDetailsFragment.WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        binding.dashboardRecyclerView.setLayoutManager(layoutManager);
    }

    static void refreshFilters(CMAccountDetailsFragment fragment) {
        fragment.clearFilterState();
    }

    // Applies and returns the holdings entry at index when its security type matches the account type.
    private JSONObject findHoldingsForAccountType(JSONObject holdings, SummaryConfig.BalanceItem balanceItem,
                                                  JSONArray holdingsArray, int index) throws JSONException {
        // The accountType compared here is the static field, shared by all instances. getString
        // throws JSONException when securityType is missing. A null accountType or null
        // balanceItem leaves holdings as passed in.
        if (holdingsArray.getJSONObject(index) != null) {
            JSONObject jsonObject = holdingsArray.getJSONObject(index);
            String securityType = jsonObject.getString("securityType");
            String type = CMAccountDetailsFragment.accountType;
            if (type != null && type.equalsIgnoreCase(securityType) && balanceItem != null) {
                applyHoldingsDetails(jsonObject, balanceItem.getBalance(), null);
                holdings = jsonObject;
            }
        }
        return holdings;
    }
    /**
     * These flags are static, so every instance of this fragment shares them and they outlive any
     * single instance within the process.
     */
    protected static boolean isDataLoaded;
    protected static boolean shouldReload = true;
    private String accountCurrency;
    /**
     * Static and shared across instances. bindAccountInfo passes it to loadAccountDetails, and the
     * holdings code compares it without regard to case.
     */
    protected static String accountType2 = "";

    /**
     * With permission descriptions enabled, the explanation content is loaded first and the
     * request goes through onPermissionContentLoaded. Otherwise the system dialog is requested at
     * once with code 201, which onRequestPermissionsResult receives.
     */
    private void requestContactsPermission() {
        String[] permissions = {Manifest.permission.READ_CONTACTS};
        if (getActivity() instanceof BaseActivity && GMPAppUtils.isPermissionDescriptionEnabled(((BaseActivity) getActivity()).getViewModel(), ((BaseActivity) getActivity()).getNetworkHelper()))
            GMPAppUtils.getPermissionPopupContent(
                    ((BaseActivity) getActivity()).getFeatureFlags(),
                    ((BaseActivity) getActivity()).getViewModel(), content -> requestPermissionsWithDescription(permissions, content));
        else
            requestPermissions(permissions, 201);
    }

    private boolean hasSearchResults() {
        // A zero or negative balance counts as no results even when rows are shown.
        return !displayItems.isEmpty() && balanceAmount > 0.0;
    }

    private void dispatchAlopResponse(CMALOPResponse alopResponse) {
        // Responses that arrive before a CTA config is stored are dropped.
        if (alopState == null) return;
        buildBannerList(alopState, alopResponse);
    }

    /** A pick in the quick-invest chooser opens that offer's NAVIGATE_TO page, as the single-offer path does. */
    private void onQuickInfoItemClick(CitiRecyclerDataItem clickedItem, String productCode, CitiViewHolder holder, View view,
                                      int position, CitiRecyclerDataItem item) {
        try {
            JSONObject quickInfo = new JSONObject(((TxnRecyclerSearchItem) item).getSearchTxnObject().toString());
            String pageName = quickInfo.optString("NAVIGATE_TO");
            if (!TextUtils.isEmpty(pageName)) {
                navigator.openOdysseyLinkout(false, presenter.buildQuickInvestPayload(productCode, null, accountNumber), pageName);
            }
        } catch (JSONException e) {
        }
    }

    private void showQuickInfo(CitiRecyclerDataItem clickedItem, String productCode) {
        // More than one recommended product opens a chooser sheet. Otherwise the single offer's
        // NAVIGATE_TO page is opened directly.
        if (presenter.getRecommendedCount() > 1 && getActivity() != null) {
            CitiRecyclerAdaptor quickInfoAdaptor = new CitiRecyclerAdaptor(
                    getActivity(), buildQuickInfoItems(),
                    (vh, view, pos, item) -> onQuickInfoItemClick(clickedItem, productCode, vh, view, pos, item),
                    (CitiRecyclerModifierClickListener) (view, pos, type, item) -> onItemClickNoOp(view, pos, type, item));
            // With a clicked item, the sheet shows that item and no description. Without one, it
            // shows the drawer description instead.
            if (clickedItem != null) {
                dateFilter2 = new TransactionDetailsSheet(
                        getActivity(), presenter.getQuickInvestOfferText("QI_DRAWER_HDR"), null, quickInfoAdaptor, toSearchItem(clickedItem));
            } else {
                dateFilter2 = new TransactionDetailsSheet(
                        getActivity(), presenter.getQuickInvestOfferText("QI_DRAWER_HDR"), presenter.getQuickInvestOfferText("QI_DRAWER_DESC"), quickInfoAdaptor, null);
            }
            dateFilter2.showSheet();
            dateFilter2.show();

        } else {
            List<CitiRecyclerItem> quickInfoData = buildQuickInfoItems();
            if (quickInfoData != null) {
                // Only the first offer is used. The list is never null but can be empty, so at
                // least one offer must have parsed.
                Object quickInfoObject = ((TxnRecyclerSearchItem) quickInfoData.get(0)).getSearchTxnObject();
                JSONObject quickInfo;

                try {
                    quickInfo = new JSONObject(quickInfoObject.toString());
                    String pageName = quickInfo.optString("NAVIGATE_TO");
                    // An empty NAVIGATE_TO, or offer text that is not valid JSON, leaves the
                    // screen where it is.
                    if (!TextUtils.isEmpty(pageName)) {
                        navigator.openOdysseyLinkout(false, presenter.buildQuickInvestPayload(productCode, null, accountNumber), pageName);
                    }
                } catch (JSONException e) {

                }
            }

        }
    }

    static JSONObject getDetailsJson(CMAccountDetailsFragment outer) {
        return outer.accountJson;
    }

    static void invokeReloadAccountDetails(CMAccountDetailsFragment outer) {
        outer.reloadAccountDetails();
    }

    private String getUnrealizedGainPercent(CMAccountDetailsResponse.MutalFundInfo mutalFundInfo) {
        if (mutalFundInfo == null)
            return "";
        // With the footer shown, the percentage including dividends is used. Neither field falls
        // back to the other, so an empty chosen field gives "".
        if (shouldShowFooter()) {
            if (!TextUtils.isEmpty(mutalFundInfo.getUnrealizedGainLossDividendsPctPcy())) {
                return mutalFundInfo.getUnrealizedGainLossDividendsPctPcy();
            }
        } else {
            if (!TextUtils.isEmpty(mutalFundInfo.getUnrealizedPercentageGain())) {
                return mutalFundInfo.getUnrealizedPercentageGain();
            }
        }
        return "";
    }

    // Reads from the dashboard config whether viewing e-statements is supported
    private boolean isEStatementsSupported() {
        Object supported = configProvider.getConfigValue("dashboard", "isViewEStatementsSupported");
        // A missing or non-Boolean value counts as unsupported.
        return supported instanceof Boolean ? (Boolean) supported : false;
    }

    /**
     * Shows the search area in its zero-result form (no rows, a "0.00" total and a count of 0),
     * then closes the filter dialog.
     */
    private void onSearchError(ApplicationException error) {

        refreshBalanceIfPending();

        showSearchResultFooter(false, false);

        binding.citiSearchView.setVisibility(View.VISIBLE);
        displayItems.clear();
        isNewSearch = false;
        // Counted as a filter pass so the apply-filter label matches what a successful search
        // shows.
        filterPassCount++;
        List<CitiRecyclerItem> empty = buildTransactionItems(null);
        recyclerAdapter.setDataItemsList(empty);

        binding.citiSearchView.getCumulatedAmountTextView().setText(currencyCode + " " + "0.00");
        String resultsTemplate = presenter.getLocalizedText(accountType2, "Txt_Search_results");
        binding.citiSearchView.getNoOfResultsTextView().setText(resultsTemplate.replace("[Search Result count]", "0"));
        binding.citiSearchView.getApplyFilterTextView().setText(getApplyFilterLabel(filterPassCount));

        dashboardPresenter.dismiss();
    }

    private void refreshDashboardLayout() {
        if (binding.dashboardRecyclerView == null) return;
        // Posted so it runs on the UI thread after the current layout pass. Scrolling is stopped
        // before jumping to the top, so a running fling cannot move the list afterwards.
        binding.dashboardRecyclerView.post(() -> {
            RecyclerView.Adapter adapter = binding.dashboardRecyclerView.getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

            binding.dashboardRecyclerView.stopScroll();
            binding.dashboardRecyclerView.stopNestedScroll();
            ViewCompat.setNestedScrollingEnabled(binding.dashboardRecyclerView, true);
            binding.dashboardRecyclerView.startNestedScroll(View.SCROLL_AXIS_VERTICAL);
            binding.dashboardRecyclerView.scrollToPosition(0);

            // Layout is requested again up the hierarchy so the enclosing views are measured again
            // around the updated list.
            binding.dashboardRecyclerView.requestLayout();

            if (binding.searchFrameLayout != null) {
                binding.searchFrameLayout.requestLayout();
            }

            if (binding.coordinator != null) {
                binding.coordinator.requestLayout();
            }

            if (binding.appBar != null) {
                binding.appBar.requestLayout();
            }

            if (binding.getRoot() != null) {
                binding.getRoot().requestLayout();
            }

        });
    }

    static String[] getSortButtonLabels(CMAccountDetailsFragment outer) {
        return outer.buttonLabels;
    }

    static String sumAmountsFor(CMAccountDetailsFragment outer, List<CitiRecyclerItem> items) {
        return outer.getCumulatedAmount(items);
    }

    private TxnRecyclerSearchItem buildPromptItem() {
        // Returns null when there are no recommended products or the fragment has no context, so
        // callers must handle null.
        if (presenter.getRecommendedCount() > 0 && getContext() != null) {
            final CustomTypefaceSpan normalSpan =
                    new CustomTypefaceSpan(ResourcesCompat.getFont(getContext(), R.font.montserrat_regular_400));
            final CustomTypefaceSpan boldSpan =
                    new CustomTypefaceSpan(ResourcesCompat.getFont(getContext(), R.font.montserrat_semibold_600));

            SpannableStringBuilder ssb = new SpannableStringBuilder();
            SpannableString normalPart =
                    new SpannableString(presenter.getQuickInvestOfferText("QI_PROMPT_HDR"));
            normalPart.setSpan(normalSpan, 0, normalPart.length(),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            ssb.append(normalPart);

            // The date range follows the regular-weight header, in semibold.
            SpannableString boldPart = new SpannableString(dateRange);
            boldPart.setSpan(boldSpan, 0, boldPart.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            ssb.append(boldPart);
            return new TxnRecyclerSearchItem(32, R.drawable.quick_invest, ssb,(getContext().getResources().getColor(R.color.textColorPrimary)));
    }
        return null;
    }

    /**
     * Shows the view more footer if the last item is visible and marks the footer as shown
     */
    private void showViewMoreFooter() {
        if (isLastItemVisible()) {
            binding.nestedScrollView.setVisibility(View.VISIBLE);
            binding.tvViewMoreFooter.setVisibility(View.VISIBLE);
        }
        footerShown = true;
    }

    private void onSearchResponse(CMTransactionSearchResponse json) {

        refreshBalanceIfPending();

        // Responses that arrive while no page is expected are dropped here, after the pending
        // balance refresh has already run. hasNextPage must therefore be true before a search is
        // issued.
        if (!hasNextPage) return;

        binding.citiSearchView.setVisibility(View.VISIBLE);
        binding.searchFrameLayout.setVisibility(View.VISIBLE);
        if (json.getNextStartIndex() != null) {
            // A null index means no further pages and is stored as 0. A non-numeric string makes
            // Integer.parseInt throw NumberFormatException, which is not caught here.
            nextStartIndex = Integer.parseInt(json.getNextStartIndex());
        } else {
            nextStartIndex = 0;
        }

        // A new search replaces the list and counts another filter pass. A follow-up page sets the
        // pass count back to 1.
        if (isNewSearch) {
            displayItems.clear();
            isNewSearch = false;
            filterPassCount++;
        } else {
            filterPassCount = 1;
        }

        List<CitiRecyclerItem> built = applyFilters(buildTransactionItems(json), filterModels);

        recyclerAdapter.setDataItemsList(built);
        showSearchResultFooter(true, true);

        // Count and total come from the adapter's filtered list only when no search text is set.
        // Otherwise the text filter produces the summary.
        if (searchText.equals("")) {
            int count = recyclerAdapter.getFilteredList().size();
            final String value = getCumulatedAmount(recyclerAdapter.getFilteredList());
            String amountString;
            // The minus sign is moved ahead of the currency, so "-12.50" with "USD" shows "-USD
            // 12.50", and an empty sum shows "USD 0.00". Every hyphen in the value is removed, not
            // just the leading one.
            if (isNegativeAmount(value)) {
                amountString = "-" + currencyCode + " " + value.replace("-", "");
            } else {
                amountString = currencyCode + " " + (TextUtils.isEmpty(value) ? "0.00" : value);
            }

            binding.citiSearchView.getCumulatedAmountTextView().setText(amountString);
            String resultsTemplate = presenter.getLocalizedText(accountType2, "Txt_Search_results");
            binding.citiSearchView.getNoOfResultsTextView().setText(resultsTemplate.replace("[Search Result count]", "" + count));
            binding.citiSearchView.getApplyFilterTextView().setText(getApplyFilterLabel(filterPassCount));
        } else {
            applySearchTextFilter();
        }
        // A non-zero start index means more results remain, so the next page is requested
        if (nextStartIndex != 0) {
            hasNextPage = true;
            // The follow-up page is requested only when transactions are supported. It uses the
            // first two date models as start and end, so the filter must hold at least two dates.
            if (accountDetailsData != null && accountDetailsData.isTransactionsSupported()) {
                Date start = ((DateModel) filterModels.getDateModelList().get(0)).getSelectedDate();
                Date end = ((DateModel) filterModels.getDateModelList().get(1)).getSelectedDate();
                final String startDate = formatDate(start);
                final String endDate = formatDate(end);

                presenter.searchTransactions(nextStartIndex, startDate, endDate, accountNumber);
            }

        } else if (nextStartIndex == 0) {

            hasNextPage = false;
        }
        // The filter dialog is dismissed after every handled response, so dashboardPresenter must
        // already be set.
        dashboardPresenter.dismiss();
    }

    static String[] getSortLabels(CMAccountDetailsFragment outer) {
        return outer.sortLabels;
    }

    static boolean checkHasSearchResults(CMAccountDetailsFragment outer) {
        return outer.hasSearchResults();
    }

    private String getMoreDetailsLink() {
        String links = presenter.getLocalizedText(accountType2, "Link_timeDepositAccount_moreDetails");
        // The time-deposit link wins, and the generic account-detail link is the fallback when it
        // is empty.
        if (TextUtils.isEmpty(links)) {
            return presenter.getLocalizedText(accountType2, "Link_accountDetail100_moreDetails");
        } else
            return links;
    }

    private static void onEmptyItemClick(CitiViewHolder h, View v, int p, CitiRecyclerDataItem item) {
    }

    private void onInvestClick(View view) {
        sendEntryPointEvent();
    }

    private void resetSearchState() {
        if (recyclerItems != null) recyclerItems.clear();
        hasNextPage = false;
        isNewSearch = false;
        hasMorePages = false;
        hasFilters = false;
        balanceAmount = 0.0;
        // balanceAmount was zeroed just above, so the presenter is always told 0.0 here.
        presenter.checkTransferAmount(balanceAmount, accountNumber);
        presenter.accountDetailsRequested = false;
        displayItems.clear();
    }

    static int getPageNumber(CMAccountDetailsFragment outer) {
        return outer.pageNumber;
    }

    static void invokeRebuildFilterAdapter(CMAccountDetailsFragment outer) {
        outer.rebuildFilterAdapter();
    }

    private static void onEmptyModifierClick(View v, int p, int t, CitiRecyclerDataItem item) {
    }

    private void onBalanceError(BaseException err) {
        if (accountDetailsData != null && accountDetailsData.isTransactionsSupported()) {
            // A pending details request is answered with a zero amount and its flag is cleared.
            // Otherwise the current balance is reported.
            if (presenter.isAccountDetailsRequested()) {
                presenter.checkTransferAmount(0.0, accountNumber);
                presenter.accountDetailsRequested = false;
            } else {
                presenter.checkTransferAmount(balanceAmount, accountNumber);
            }

        } else if (accountDetailsData != null && accountDetailsData.isHoldingsSupported()) {
            binding.citiSearchView.setVisibility(View.GONE);
            binding.searchFrameLayout.setVisibility(View.GONE);
            setToolbarScrollable(false);

            showNoTransactions();
        }
        binding.shimmerRootLayout.setVisibility(View.GONE);
        adHeaderBalanceLayout.setVisibility(View.VISIBLE);
        Balance balance = null;
        if (accountDetailsData != null && accountDetailsData.getPrimaryBalanceKey() != null) {
            balance = accountDetailsData.getPrimaryBalanceKey().getBalance();
            String headerText = "";
            // The localized text for the balance's content id wins, and the default content is
            // used only when that text is empty.
            if (!TextUtils.isEmpty(presenter.getLocalizedText(accountType2, balance.getContentId()))) {
                headerText = presenter.getLocalizedText(accountType2, balance.getContentId());
            } else {
                headerText = balance.getDefaultContent();
            }
            accountProductName = headerText;
            adHeaderAmountText.setText(headerText);
            adHeaderCurrencyText.setText(accountNumber2);
        } else {
            showHeader();
        }
        if (isDirty) {
            adHeaderLoanButton.setVisibility(View.VISIBLE);
            adHeaderLoanButton.setPrimaryButtonLabel(presenter.getAccountDetails100Value("Btn_mutualFundAccount_investInMultiAssetFund"));
            adHeaderLoanButton.setOnClickListener(view -> onInvestClick(view));
        }
    }

    private void initRecyclerAdaptor() {

        // Starts with the header rows only, since no transaction data exists yet.
        recyclerAdapter = new CitiRecyclerAdaptor(getActivity(), buildTransactionItemsWithHeader(null),
                (holder, view, position, dataItem) -> onAccountTxnSelected(holder, view, position, dataItem),
                (CitiRecyclerModifierClickListener) (view, position, type, dataItem) -> onTransactionClick(view, position, type, dataItem));
    }

    static CitiRecyclerAdaptor getRecyclerAdaptor(CMAccountDetailsFragment outer) {
        return outer.recyclerAdapter;
    }

    static void invokeRefreshLayout(CMAccountDetailsFragment outer) {
        outer.refreshDashboardLayout();
    }

    private String getTransactionDescription(String code) {
        if (!TextUtils.isEmpty(code)) {
            // For code "P" the key is "Txt_transactionAuthorizationDescription_P". The trailing
            // space lets the result prefix other text. A code absent from the JSON yields a single
            // space, since optString returns "" for missing keys.
            final String key = "Txt_transactionAuthorizationDescription_" + code;
            final String details = presenter.getLocalizedText(accountType2, "TransactionDescription");
            if (!TextUtils.isEmpty(details)) {
                try {
                    return new JSONObject(details).optString(key) + " ";
                } catch (JSONException e) {
                    // Unparseable description JSON, an empty code or empty description text all
                    // give "".
                    return "";
                }

            }
        }

        return "";
    }

    private void logEvent(String eventType, String isPinnedAccount) throws Throwable {
        // Sent as "eventType:isPinnedAccount", for example "view:true".
        navigator.updateStatus(eventType + ":" + isPinnedAccount, false);
    }

    private void showErrorState(ApplicationException error) {
        // The error view replaces the list only when nothing is loaded and no further page is
        // pending. Otherwise the rows already shown stay visible.
        if (!hasMorePages && (recyclerItems == null || recyclerItems.isEmpty())) {
            binding.citiSearchView.setVisibility(View.GONE);
            binding.searchFrameLayout.setVisibility(View.GONE);
            setToolbarScrollable(false);
            handleLoadError(error);
        }
    }

    private void bindTotalAmount(CMAccountDetailsResponse.HoldingsDetails holdingsDetails,
                                 String currencyCode, Balance headerId, String format) {
        // Without a total amount the label is hidden.
        if (holdingsDetails.getTotalTransactionAmount() != null) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                    (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // LayoutParams margins are in pixels, so the top margin of 10 is not density-scaled.
            layoutParams.setMargins(0, 10, 0, 0);
            adHeaderLabelText.setLayoutParams(layoutParams);
            final String amount = CMUtils.productTypeFormatter(headerId, holdingsDetails.getTotalTransactionAmount(),
                    currencyCode, "", languageCode);
            String headerText = "";
            if (!TextUtils.isEmpty(presenter.getLocalizedText(accountType2, headerId.getContentId()))) {
                headerText = presenter.getLocalizedText(accountType2, headerId.getContentId());
            } else {
                headerText = headerId.getDefaultContent();
            }
            String fullText = presenter.formatBalanceLabel(format, amount, headerText);
            adHeaderLabelText.setVisibility(View.VISIBLE);
            CMUtils.setTextWithSpan(adHeaderLabelText, fullText, amount);
        } else {
            adHeaderLabelText.setVisibility(View.GONE);
        }
    }

    static String getAccountId(CMAccountDetailsFragment outer) {
        return outer.accountNumber;
    }

    static void invokeResetSearchState(CMAccountDetailsFragment outer) {
        outer.resetSearchState();
    }

    private List<CitiRecyclerItem> buildQuickInfoItems() {
        List<CitiRecyclerItem> data = new ArrayList<>();
        List<String> codes = presenter.getRecommendedProductCodes();
        for (int i = 0; i < codes.size(); i++) {
            // Codes whose offer text is not valid JSON are skipped, so the list can be shorter
            // than the recommended count. Each item keeps the whole offer JSON, which
            // showQuickInfo reads back for NAVIGATE_TO.
            try {
                JSONObject offer = new JSONObject(presenter.getQuickInvestOfferText(codes.get(i)));
                data.add(new TxnRecyclerSearchItem(33, offer.optString("QI_DRAWER_PRODUCT_HEADER"), offer.optString("QI_DRAWER_PRODUCT_DESC"), offer.optString("QI_DRAWER_PRODUCT_CTA"), CMUtils.getCTAImage(offer.optString("QI_DRAWER_PRODUCT_CTA_IMAGE")), offer));

            } catch (JSONException je) {

            }
        }
        return data;
    }

    private static void logHeartbeatFailure(Throwable t) throws Throwable {
        Logger2.info("PNT_HRT", "failed");
    }

    private void updateApplyFilterState(Boolean result) {
        // Unboxing a null result throws NullPointerException. A false result leaves the label's
        // state unchanged.
        if (result) {
            // While a filter adapter exists and further pages are still expected, the apply-filter
            // label is disabled and greyed.
            if (adapterHelper != null && nextStartIndex != 0) {
                binding.citiSearchView.getApplyFilterTextView().setEnabled(false);

                binding.citiSearchView.getApplyFilterTextView().setTextColor(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.grey_Disabled));
            } else {
                binding.citiSearchView.getApplyFilterTextView().setEnabled(true);

                binding.citiSearchView.getApplyFilterTextView().setTextColor(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.primary_blue));
            }
        }
    }

    private void populateSecurityList(CMAccountDetailsResponse.AccountsInfo accountInfo,
                                      SummaryConfig.HoldingsConfig holdingsConfig) {
        Map<String, List<CMAccountDetailsResponse.SecurityInfo>> sectionMap;
        List<CitiRecyclerItem> items = new ArrayList<>();
        List<CMAccountDetailsResponse.SecurityInfo> sInfoList = accountInfo.getSecurityInfo();
        if (sInfoList.size() > 0) {
            binding.citiSearchView.setFilterRequired(presenter.isItemEnabled(holdingsConfig));
            if (presenter.isItemAvailable(holdingsConfig))
                binding.citiSearchView.setVisibility(View.VISIBLE);
        }

        if (!isSeparateBondsAndSnEnabled()) {
            sectionMap = presenter.groupSecuritiesByType(sInfoList, accountType2);
        } else {
            sectionMap = presenter.groupSecuritiesForProduct(sInfoList, accountType2, accountIndex);
            // An empty grouping is reported through the details error with a null value.
            if (sectionMap.size() == 0) presenter.accountDetailsError.setValue(null);
        }

        // Section order follows the map's key order.
        List<String> sectionTitles = new ArrayList<>(sectionMap.keySet());
        boolean hasSecondary = accountDetailsData.getSecondaryBalanceKey() != null;
        boolean isSingleSectionTitle = accountDetailsData.isSingleSectionTitleSupported();
        for (int k = 0; k < sectionTitles.size(); k++) {
            // A section header is added only when there are several sections or a single-section
            // title is supported, and the holdings config categorizes holdings.
            if ((sectionTitles.size() > 1 || isSingleSectionTitle)) {
                final SummaryConfig.HoldingsConfig entry = accountDetailsData.getHoldingsConfig();
                if ((entry != null && entry.isCategorizeHoldings())) {
                    items.add(new CitiRecyclerSectionItem(12, sectionTitles.get(k)));
                }
            }
            List<CMAccountDetailsResponse.SecurityInfo> securities = sectionMap.get(sectionTitles.get(k));
            for (int i = 0; i < securities.size(); i++) {
                CMAccountDetailsResponse.SecurityInfo entry = securities.get(i);
                Double percentage = null;
                if (entry.getUnrealizedPercentageGain() != null)
                    percentage = Double.parseDouble(entry.getUnrealizedPercentageGain());
                String formattedPercentage = CMUtils.get1000SeparatorAmount(entry.getUnrealizedPercentageGain()) + "%";
                // Zero and positive gains go in the sixth argument, negative or missing ones in
                // the seventh. Either is filled only when a secondary balance key exists.
                if ((percentage != null && percentage >= 0)) {

                    TxnRecyclerSearchItem item = new TxnRecyclerSearchItem(
                            11, entry.getSecurityName().trim() + "", "", null,
                            CMUtils.getFormattedCurrencyValue(entry.getCurrencyCode(), entry.getMarketValueAmount()), hasSecondary ? formattedPercentage : "", null, null, -1, null, -1, accountInfo, entry);

                    items.add(item);
                } else {
                    TxnRecyclerSearchItem item = new TxnRecyclerSearchItem(
                            11, entry.getSecurityName().trim() + "", "", null,
                            CMUtils.getFormattedCurrencyValue(entry.getCurrencyCode(), entry.getMarketValueAmount()), null, hasSecondary ? formattedPercentage : "", null, -1, null, -1, accountInfo, entry);

                    items.add(item);
                }
            }
        }
        // The holdings adapter takes the place of the transaction adapter in recyclerAdapter.
        recyclerAdapter = new CitiRecyclerAdaptor(getActivity(), items, (vh, v, i, model) -> onItemBound(vh, v, i, model),
                (CitiRecyclerModifierClickListener) (vi, i, type, model) -> onItemClicked(vi, i, type, model));

        setRecyclerAdapter(recyclerAdapter, false);
    }

    /**
     * Static, so the value is shared by every instance of this fragment and outlives any one of
     * them.
     */
    private static String lastAccountKey;
    protected static String contentPageId = "";
    private String accountNumber3;
    private String accountName2;
    TransactionAdapter transactionAdapter;

    /**
     * These package-level static accessors let other classes in this package read private state
     * and call private methods.
     */
    static String readCurrencyCode(CMAccountDetailsFragment fragment) {
        return fragment.currencyCode;
    }

    static void invokePopulateFundList(CMAccountDetailsFragment fragment) {
        fragment.populateFundList();
    }

    /**
     * index must be within the recommended codes list, and the element there must be a String.
     */
    private String getRecommendedCodeAt(int index) {
        return (String) presenter.getRecommendedProductCodes().get(index);
    }

    private static void noOpAction() throws Throwable {}

    private void configureSearchCancel(View view) {
        binding.citiSearchView.getCancelTextView().setText(presenter.getLocalizedText("AccountDetails_180", "Txt_Search_Cancel"));
        // The role description is added only while accessibility is enabled. The cancel text is
        // always set.
        if (mAccessibilityManager.isEnabled()) {
            AccessibilityManager.addAccessInfoRoleDesc(binding.citiSearchView.getCancelTextView(),
                    presenter.getAccountDetails105Value(Constants.btnRoleId, Constants.UiStringConstants.missingContent));
        }
        // This call runs at most once while hasMorePages stays true. The flag is set before
        // checkTransferAmount, so later passes skip the call. It also needs a positive balance, a
        // config that supports transactions, a loading value that is non-null and false, and no
        // filter passes yet.
        if (appConfig.isFlagEnabled() && balanceAmount > 0.0 && !hasMorePages) {
            SummaryConfig.AccountConfig accountConfig = accountDetailsData;
            if (accountConfig != null && accountConfig.isTransactionsSupported()
                    && presenter.getIsLoading().getValue() != null && !(Boolean) presenter.getIsLoading().getValue()
                    && filterPassCount == 0) {
                hasMorePages = true;
                presenter.checkTransferAmount(balanceAmount, accountNumber);
            }
        }
    }

    static HeaderRecyclerAdapter readAdapter(CMAccountDetailsFragment fragment) {
        return fragment.adapter;
    }

    static void invokeUpdateRecyclerPadding(CMAccountDetailsFragment fragment, int top, int bottom) {
        fragment.updateRecyclerPadding(top, bottom);
    }

    private List<DashboardBannerModel> buildLopOfferBanners(SummaryConfig.OfferConfig offerConfig, CMALOPResponse response) {
        List<DashboardBannerModel> list = new ArrayList<>();
        if (response.getLoaneligibilitydetails() != null) {
            List eligibleLoans = presenter.filterReadyCreditLoans(response.getLoaneligibilitydetails());
            if (eligibleLoans.size() > 0) {
                // Only the first eligible loan is used, both for the amount shown and for the CTA
                // payload.
                String amount = CMUtils.get1000SeparatorAmount(((CMALOPResponse.LoanEligibilityDetails) eligibleLoans.get(0))
                        .getMaximumeligibleloanamount());
                // The offer text is "title:message" with an [Amount] placeholder in the message
                String[] parts = presenter.getLocalizedText(contentPageId, "Txt_offer_LOP_RC").split(":");
                String title = parts[0] + ":";
                String message = parts[1].replace("[Amount]", amount);
                DashboardBannerModel model;
                // The banner priority comes from offerPriority, which must be numeric when
                // present. An empty value gives 0.
                model = new DashboardBannerModel(-1, title, message, presenter.getLocalizedText(contentPageId, "Link_lopOfferRC_getItNow"),
                        new BannerCTAClickListener() {
                    @Override
                    public void onBannerCTAClicked(View view, int position, BannerModel bannerModel) {
                        String accountid = ((CMALOPResponse.LoanEligibilityDetails) eligibleLoans.get(0)).getAccountid();
                        String displayaccountnumber = ((CMALOPResponse.LoanEligibilityDetails) eligibleLoans.get(0))
                                .getDisplayaccountnumber();
                        ((CMALOPResponse.LoanEligibilityDetails) eligibleLoans.get(0)).getOfferindicator();
                        String minimumeligibleloanamount = ((CMALOPResponse.LoanEligibilityDetails) eligibleLoans.get(0))
                                .getMinimumeligibleloanamount();
                        String maximumeligibleloanamount = ((CMALOPResponse.LoanEligibilityDetails) eligibleLoans.get(0))
                                .getMaximumeligibleloanamount();
                        String lopSupportedAccountGroup = ((CMALOPResponse.LoanEligibilityDetails) eligibleLoans.get(0))
                                .getLopSupportedAccountGroup();
                        String interestCalculationMethod = ((CMALOPResponse.LoanEligibilityDetails) eligibleLoans.get(0))
                                .getInterestCalculationMethod();
                        JSONObject object = new JSONObject();
                        // On a JSONException the trace is printed and navigation still goes ahead
                        // with whatever keys were already put.
                        try {
                            object.put("minimumEligibleLoanAmount", CMUtils.e2LongString(minimumeligibleloanamount));
                            object.put("maximumEligibleLoanAmount", CMUtils.e2LongString(maximumeligibleloanamount));
                            object.put("accountId", accountid);
                            object.put("displayAccountNumber", displayaccountnumber);
                            object.put("offerIndicator", lopSupportedAccountGroup);
                            object.put("selectedCard", "0");
                            object.put("interestCalculationMethod", interestCalculationMethod);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Launches only when both the flow and the sub-flow are non-empty. The
                        // route is "flow:subflow".
                        if (!TextUtils.isEmpty(offerConfig.getFlowName()) && !TextUtils.isEmpty(offerConfig.getSubFlowName())) {
                            CMAccountDetailsFragment.this.navigator.openOdysseyLinkout(
                                    offerConfig.getFlowName() + ":" + offerConfig.getSubFlowName(), object);
                        }
                    }
                }, !TextUtils.isEmpty(((CMALOPResponse.LoanEligibilityDetails) eligibleLoans.get(0)).getOfferPriority())
                        ? Integer.parseInt(((CMALOPResponse.LoanEligibilityDetails) eligibleLoans.get(0)).getOfferPriority()) : 0);
                list.add(model);
            }
        }
        return list;
    }

    /**
     * The refresh runs 400 ms later on the looper of the calling thread, after the toolbar is set
     * up.
     */
    private void prepareDashboardRefresh(View view) {
        if (appConfig.isFlagEnabled() && navigator.isCordovaOnTop()) {
            navigator.refreshTabMenu();
        }
        setupToolbar(binding.getRoot());
        new Handler().postDelayed(new DashboardRefreshRunnable(this), 400L);
    }

    private void requestSearchFocus(View view) {
        // The flag is set before focusing, so later calls do nothing while it stays true.
        if (!hasPendingRefresh) {
            hasPendingRefresh = true;
            binding.citiSearchView.getSearchBoxEditText().requestFocus();
        }
    }

    /**
     * A null adapter leaves the list untouched. Scrolling is stopped before the adapter is
     * swapped.
     */
    private void applyAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> contentAdapter, boolean withDisclaimer) {
        if (contentAdapter == null) {
            return;
        }
        binding.dashboardRecyclerView.stopScroll();
        ViewCompat.setNestedScrollingEnabled(binding.dashboardRecyclerView, true);
        // The adapter field holds the header wrapper only while a non-empty disclaimer is shown.
        // Otherwise it is null.
        if (withDisclaimer) {
            CharSequence disclaimer = getListingDisclaimer();
            if (!TextUtils.isEmpty(disclaimer)) {
                HeaderRecyclerAdapter headerRecyclerAdapter = adapter = new HeaderRecyclerAdapter(contentAdapter, disclaimer, true);
                binding.dashboardRecyclerView.setAdapter(headerRecyclerAdapter);
            } else {
                adapter = null;
                binding.dashboardRecyclerView.setAdapter(contentAdapter);
            }
        } else {
            adapter = null;
            binding.dashboardRecyclerView.setAdapter(contentAdapter);
        }
        binding.dashboardRecyclerView.invalidate();
        binding.dashboardRecyclerView.requestLayout();
    }

    static int readNextStartIndex(CMAccountDetailsFragment fragment) {
        return fragment.nextStartIndex;
    }

    static void invokeReloadTransactions(CMAccountDetailsFragment fragment) {
        fragment.reloadTransactions();
    }

    /**
     * A null item maps to null. Otherwise only the headline, first subline, amounts and first
     * modifier are carried over.
     */
    private TxnRecyclerSearchItem toSearchItem(CitiRecyclerDataItem item) {
        return item != null
                ? new TxnRecyclerSearchItem(-1, item.getHeadline(), item.getSublineOne(), item.getAmountInComming(),
                item.getAmountOutGoing(), null, null, item.getModifierOneText(), item.getModifierOneIconId(), null, -1,
                null, null) : null;
    }

    /**
     * Success means only the code 4000. Any other code is not success.
     */
    private static boolean isStatusSuccess(BusEvent event) throws Throwable {
        return event.getCode() == 4000;
    }

    /**
     * Only Boolean.TRUE shows the loader. Both null and false hide it.
     */
    private void setLoaderVisible(Boolean showOnVisible) {
        if (showOnVisible != null && showOnVisible) {
            fullScreenLoader.showLoading();
        } else {
            fullScreenLoader.hideLoading();
        }
    }

    static int readSortOrder(CMAccountDetailsFragment fragment) {
        return fragment.maxResults;
    }

    static void invokeResetFilters(CMAccountDetailsFragment fragment) {
        fragment.resetFilters();
    }

    /**
     * Sums the outgoing and incoming amounts of the data items and returns the formatted net amount.
     */
    private String calculateNetAmount(List<CitiRecyclerItem> list) {
        // Returns "" for an empty list. cumulatedAmount keeps the net (incoming minus outgoing) of
        // the most recent call. For example, 500 in and 120 out gives 380.
        cumulatedAmount = 0.0;
        double outgoingTotal = 0.0;
        double incomingTotal = 0.0;
        String formattedNet = "";
        String currency = "";
        for (int i = 0; i < list.size(); i++) {
            CitiRecyclerItem item = list.get(i);
            // Section rows, add-new rows and null entries add nothing. An item with an outgoing
            // amount is counted only as outgoing, even if it also has an incoming one.
            if (!(item instanceof CitiRecyclerSectionItem) && !(item instanceof CitiRecyclerAddNewItem) && item != null) {
                if (!StringUtils.isNullOrEmpty(item.getAmountOutGoing())) {
                    String amountText = CMUtils.removeThousandSeparator(item.getAmountOutGoing()).replace(Constants.AmountSymbols.prefix, "");
                    double amount = 0.0;
                    try {
                        // The last space-separated token is the amount and the one before it is
                        // the currency. For example, tokens ["USD", "1250.00"] give 1250.00 in
                        // USD.
                        String[] tokens = amountText.split(" ");
                        BigDecimal decimal = new BigDecimal(CMUtils.getAmountFormatForCalc(tokens[tokens.length - 1]));
                        currency = tokens[tokens.length - 2];
                        amount = decimal.doubleValue();
                    } catch (Exception e) {}
                    outgoingTotal += amount;
                } else if (!StringUtils.isNullOrEmpty(item.getAmountInComming())) {
                    String amountText = CMUtils.removeThousandSeparator(item.getAmountInComming()).replace(Constants.AmountSymbols.prefix, "");
                    double amount = 0.0;
                    try {
                        String[] tokens = amountText.split(" ");
                        BigDecimal decimal = new BigDecimal(CMUtils.getAmountFormatForCalc(tokens[tokens.length - 1]));
                        currency = tokens[tokens.length - 2];
                        amount = decimal.doubleValue();
                    } catch (Exception e) {}
                    incomingTotal += amount;
                }
            }
            // Formatting uses the currency of the last item that parsed. It runs on every pass, so
            // the value returned comes from the final pass.
            formattedNet = CMUtils.getFormattedCurrencyValueWithoutCurrencyCode(currency,
                    String.valueOf(cumulatedAmount = incomingTotal - outgoingTotal));
        }
        return formattedNet;
    }

    private void runAccessibilityAction() {
        setAccessibilityAction();
    }

    private void onMessageReceived(String message) {
        showServiceMessage(message);
    }

    static int readFilterPassCount(CMAccountDetailsFragment fragment) {
        return fragment.filterPassCount;
    }

    static void invokeSearchTextChanged(CMAccountDetailsFragment fragment, String text) {
        fragment.onSearchTextChanged(text);
    }

    /**
     * The event's contents are ignored. The accessibility action is posted 200 ms later, and only
     * while the fragment has a view.
     */
    private void onBusEvent(BusEvent event) throws Throwable {
        if (getView() != null) {
            new Handler().postDelayed(() -> runAccessibilityAction(), 200L);
        }
    }

    private void onSecondaryMessageReceived(String message) {
        showServiceMessage(message);
    }

    static List readRecyclerItems(CMAccountDetailsFragment fragment) {
        return fragment.recyclerItems;
    }

    static String readLastAccountKey() {
        return lastAccountKey;
    }

    /**
     * Handles a pick in the payment options sheet: core options open an in-app flow, others open their module.
     */
    private void onPaymentOptionSelected(ArrayList list, int position) {
        bottomSheet.dismiss();
        if (list.size() > position) {
            PaymentOptionsModel model = (PaymentOptionsModel) list.get(position);
            if (model.getmRowItems() != null) {
                PaymentDashboardResponse.DashboardRowItem rowItem = model.getmRowItems();
                String type = rowItem.getEvent();
                String target = rowItem.getEventTarget();
                // Core rows must have a non-null action name, because switching on null throws.
                // Unknown actions are ignored.
                if (TextUtils.equals(type, "core")) {
                    String action = rowItem.getPaymentType();
                    switch (action) {
                        case "PAYNOW":
                            openPayNow();
                            break;
                        case "TRANSFERS":
                            openTransfers();
                            break;
                        case "BILLS_CARDS_LOANS":
                            openBillsCardsLoans();
                            break;
                        default:
                            break;
                    }
                } else {
                    // Non-core rows open a module by "type:target".
                    navigator.launchModule(type + ":" + target, false);
                }
            }
        }
    }

    private void updateLoaderState(Boolean showLoader) {
        if (showLoader != null && showLoader) {
            fullScreenLoader.showLoading();
        } else {
            fullScreenLoader.hideLoading();
        }
    }

    /**
     * Every summary whose security type matches accountType2 (case-insensitive) is bound to the
     * same views, so with several matches the last one is what shows. If none match, the
     * no-holdings message is shown.
     */
    private void bindHoldingsDetails(JSONObject object, String message) {
        boolean found = false;
        for (CMAccountDetailsResponse.HoldingsDetails details : presenter.getAccountDetails().getMutualFundAccount()
                .getHoldingsDetailsSummary()) {
            String accountType = CMAccountDetailsFragment.accountType2;
            if (accountType != null && accountType.equalsIgnoreCase(details.getSecurityType())) {
                TextView altInvestmentsSubTitle = binding.altInvestmentsSubTitle;
                DashboardViewModel4 viewModel;
                String key;
                // AIF accounts get the alternate-investment subheading. Every other matching type
                // gets the mutual-fund one.
                if (CMAccountDetailsFragment.accountType2.equalsIgnoreCase("AIF")) {
                    viewModel = presenter;
                    key = "Txt_Alternate_Investment_SubHeading";
                } else {
                    viewModel = presenter;
                    key = "Txt_Mutual_Fund_Investment_SubHeading";
                }
                altInvestmentsSubTitle.setText(viewModel.getAccountDetails100Value(key));
                binding.altInvestmentsSubTitle.setVisibility(View.VISIBLE);
                ((RelativeLayout.LayoutParams) binding.legalEntityCodeTv.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.altInvestmentsSubTitle);
                ((RelativeLayout.LayoutParams) binding.linkToDebitTv.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.legalEntityCodeTv);
                Balance balance = accountDetailsData.getPrimaryBalanceKey().getBalance();
                String productType = resolveProductType(details, balance);
                String netAssetValueAmount = details.getNetAssetValueAmount();
                String language = languageCode;
                String subBalancePrefix = "";
                setTotalAmount(CMUtils.productTypeFormatter(balance, netAssetValueAmount, productType, "", language));
                bindBalanceDetails(null, balance, details);
                bindHoldingsHeader(details, productType);
                bindHoldingsFooter(details, productType);
                // accountDetailsData must have at least one sub-balance, because only the first is
                // read.
                Balance subBalance = accountDetailsData.getSubBalances().get(0).getBalance();
                // The prefix stays "" unless the secondary sub-balance has an API mapping. When
                // set, it ends with a space so it can sit in front of the sub-balance text.
                if (subBalance.getDisplaySecondaryPart() != null && subBalance.getDisplaySecondaryPart().getSecondaryBalanceElement() != null) {
                    String apiValue = CMUtils.getApiValue(object, subBalance.getDisplaySecondaryPart().getSecondaryBalanceElement().getKey());
                    subBalancePrefix = CMUtils.productTypeFormatterForSecSubBalance(subBalance.getDisplaySecondaryPart(), apiValue, "", "", languageCode) + " ";
                }
                // The secondary sub-balance is bound before the primary one, and only when the
                // presenter enables it.
                if (presenter.isSecondarySubBalanceEnabled()) {
                    bindSecondarySubBalance(details, productType, subBalance, subBalancePrefix);
                }
                bindSubBalance(details, productType, subBalance, subBalancePrefix);
                String speakToRm = presenter.getAccountDetails100Value("Txt_mutualFund_speakToRM");
                binding.ctaLbl.setVisibility(View.VISIBLE);
                binding.ctaLbl.setText(speakToRm);
                if (CMAccountDetailsFragment.accountType2.equalsIgnoreCase("AIF")) {
                    binding.aifDisclaimer.setVisibility(View.VISIBLE);
                    binding.aifDisclaimer.setText(toSpanned(presenter.getAccountDetails100Value("Txt_AIF_Holding_Disclaimer")));
                } else {
                    binding.aifDisclaimer.setVisibility(View.GONE);
                }
                found = true;
            }
        }
        if (!found) {
            showNoHoldingsMessage(message);
        }
    }

    static float readFilterSheetOffset(CMAccountDetailsFragment fragment) {
        return fragment.filterSheetOffset;
    }

    static boolean readIsFirstLoad() {
        return isFirstLoad;
    }

    private static void onItemBound(CitiViewHolder holder, View itemView, int position, CitiRecyclerDataItem item) {}

    /**
     * Only Boolean.TRUE hides the loader. null or false leaves it as it is.
     */
    private void setLoaderHidden(Boolean hideLoaderWhenTrue) {
        if (hideLoaderWhenTrue != null && hideLoaderWhenTrue) {
            fullScreenLoader.hideLoading();
        }
    }

    /**
     * Listeners are cleared before adding one, so repeated setup does not stack handlers. Both
     * selecting and reselecting a tab clear the search, rebuild the list and refresh the layout.
     */
    private void setupHoldingsTabs() {
        prepareHoldingsView();
        clearHoldingsList();
        String[] tabTitles = {presenter.getAccountDetails100Value("Txt_Alternate_Investment_CurrentHoldings"),
                presenter.getAccountDetails100Value("Txt_Alternate_Investment_InProgressHoldings")};
        binding.citiTabLayoutFP.setTabs(tabTitles);
        binding.citiTabLayoutFP.clearOnTabSelectedListeners();
        binding.citiTabLayoutFP.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                CMAccountDetailsFragment.this.binding.citiSearchView.getSearchBoxEditText().setText("");
                CMAccountDetailsFragment.invokePopulateFundList(CMAccountDetailsFragment.this);
                CMAccountDetailsFragment.invokeRefreshLayout(CMAccountDetailsFragment.this);
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                CMAccountDetailsFragment.this.binding.citiSearchView.getSearchBoxEditText().setText("");
                CMAccountDetailsFragment.invokePopulateFundList(CMAccountDetailsFragment.this);
                CMAccountDetailsFragment.invokeRefreshLayout(CMAccountDetailsFragment.this);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}
        });
        DashboardViewModel4 viewModel = presenter;
        // Holdings are grouped under the keys "Current_holding" and "InProgress_holdings". A
        // missing key leaves the field null.
        this.mutualFundList = (fundsByCategory = viewModel.groupMutualFundsByHolding(
                viewModel.getAccountDetails().getMutualFundAccount().getMutualFund(), accountType2)).get("Current_holding");
        this.filteredFunds = fundsByCategory.get("InProgress_holdings");
        binding.citiTabLayoutFP.setVisibility(View.VISIBLE);
        List<CMAccountDetailsResponse.MutalFundInfo> currentHoldings = this.mutualFundList;
        // Current holdings take precedence over in-progress ones. When both are null or empty, the
        // tabs are hidden and the empty state is shown.
        if (currentHoldings != null && !currentHoldings.isEmpty()) {
            TabLayout.Tab tabAt = binding.citiTabLayoutFP.getTabAt(0);
            if (tabAt != null) {
                tabAt.select();
            }
        } else {
            List<CMAccountDetailsResponse.MutalFundInfo> inProgressHoldings = this.filteredFunds;
            if (inProgressHoldings != null && !inProgressHoldings.isEmpty()) {
                TabLayout.Tab tabAt = binding.citiTabLayoutFP.getTabAt(1);
                if (tabAt != null) {
                    tabAt.select();
                }
            } else {
                binding.citiTabLayoutFP.setVisibility(View.GONE);
                showEmptyState();
            }
        }
    }

    static boolean readHasFilters(CMAccountDetailsFragment fragment) {
        return fragment.hasFilters;
    }

    private static void onItemClicked(View itemView, int position, int index, CitiRecyclerDataItem item) {}

    /**
     * getTabIndex must parse as an int, and arguments must be non-null before this runs.
     */
    private void bindAccountInfo(ObjAccountInfoTab tab) {
        accountNumber3 = tab.getAccountNumber();
        accountName2 = tab.getInActiveActFlg();
        accountIndex = Integer.parseInt(tab.getProductType());
        accountNumber = tab.getCloakedAccountNumber();
        currencyCode = PaymentUtils.mapCurrencyAlias(tab.getCurrency());
        accountTitle = CMUtils.getSpannedString(tab.getAccountName());
        accountName = tab.getAccountName();
        accountDisplayName = presenter.getAccountTabName(tab);
        // Set only when both the account's segment flag and the session's offer flag equal "true".
        isDirty = TextUtils.equals(tab.getIsMacLinkSupported(), "true")
                && TextUtils.equals((String) getBaseActivity().getViewBinding().getCache()
                .getValue("mutualFundSegmentOfferFlag"), "true");
        arguments.putString("cloakedAccountNumber", accountNumber);
        // The list is cleared in place before loading, so any holder of the same list reference
        // also sees it empty.
        List<CitiRecyclerItem> items = recyclerItems;
        if (items != null) {
            items.clear();
        }
        presenter.loadAccountDetails(accountNumber, isBalanceRefreshing, accountType2);
    }
    /**
     * These static fields are shared by every instance of this fragment. A value set by one screen
     * is seen by the next one that reads it.
     */
    protected static String sectionKey = "";
    private static String cachedAccountNumber;

    /**
     * Rebuilds the fund list for the selected tab. Tab 0 shows every fund with net asset value and
     * gain percent. Other tabs show filteredFunds with the in-progress investment amount.
     */
    private void populateFundList() {
        List<CitiRecyclerItem> recyclerItemList = new ArrayList<>();
        int tabPosition = binding.citiTabLayoutFP.getSelectedTabPosition();

        // Hide the overlay and show the list and search views
        if (binding.overlayLayout != null) {
            binding.overlayLayout.setVisibility(View.GONE);
        }
        if (binding.searchFrameLayout != null) {
            binding.searchFrameLayout.setVisibility(View.VISIBLE);
        }
        if (binding.dashboardRecyclerView != null) {
            binding.dashboardRecyclerView.setVisibility(View.VISIBLE);
        }
        if (binding.citiSearchView != null) {
            binding.citiSearchView.setVisibility(View.VISIBLE);
        }

        if (tabPosition == 0) {
            // An empty source shows the empty state and returns before a new adapter is built, so
            // the previous adapter stays attached.
            if (mutualFundList == null || mutualFundList.isEmpty()) {
                showEmptyState();
                return;
            }

            for (CMAccountDetailsResponse.MutalFundInfo fund : mutualFundList) {
                recyclerItemList.add(new TxnRecyclerSearchItem(
                        11,
                        "" + fund.getFundName(),
                        "", null,
                        CMUtils.getFormattedCurrencyValue(fund.getCurrencyCode(), fund.getNetAssetValueAmount()),
                        CMUtils.get1000SeparatorAmount(getUnrealizedGainPercent(fund)) + "%",
                        null, null, -1, null, -1,
                        presenter.getAccountDetails().getMutualFundAccount(),
                        fund
                ));
            }
        } else {
            if (filteredFunds == null || filteredFunds.isEmpty()) {
                showEmptyState();
                return;
            }

            for (CMAccountDetailsResponse.MutalFundInfo fund : filteredFunds) {
                recyclerItemList.add(new TxnRecyclerSearchItem(
                        11,
                        "" + fund.getFundName(),
                        "", null,
                        CMUtils.getFormattedCurrencyValue(fund.getCurrencyCode(), fund.getInProgressInvestmentAmount()),
                        null, null, null, -1, null, -1,
                        presenter.getAccountDetails().getMutualFundAccount(),
                        fund
                ));
            }
        }

        recyclerAdapter = new CitiRecyclerAdaptor(getActivity(), recyclerItemList,
                (holder, view, position, item) -> onFilteredTxnClick(holder, view, position, item),
                (view, position, index, item) -> onModifierNoOp(view, position, index, item));

        recyclerAdapter.setDataItemsList(recyclerItemList);
        // The footer is attached only when the view allows one and at least one row was built.
        setRecyclerAdapter(recyclerAdapter, shouldShowFooter() && !recyclerItemList.isEmpty());

        refreshDashboardLayout();
    }


    static boolean isFilterEnabled(CMAccountDetailsFragment inst) {
        return inst.filterEnabled;
    }

    static boolean isAifModeEnabled(CMAccountDetailsFragment inst) {
        return inst.aifModeEnabled;
    }

    /**
     * accountDetailsData must be set before this runs. The card stays as it was when the config
     * has no balance above the card image.
     */
    private void updateBalanceText(JSONObject accountData) {
        SummaryConfig.BalanceAboveCardImage balAboveCardImage = this.accountDetailsData.getBalanceAboveCardImage();
        if (balAboveCardImage != null) {
            Balance balance = balAboveCardImage.getBalance();
            if (balance != null) {
                setToolbarScrollable(true);
                binding.adCardLayout.setVisibility(View.VISIBLE);

                String formattedStr = "";
                String countryCode = CMUtils.getCountryCode(accountData);
                formattedStr = CMUtils.productTypeFormatter(balance,
                        CMUtils.getApiValue(accountData, balance.getKey()), countryCode, "", languageCode);

                // Localized text wins. The config's default content is used only when the lookup
                // returns empty.
                String balTemp = !TextUtils.isEmpty(presenter.getLocalizedText(sectionKey, balance.getContentId()))
                        ? presenter.getLocalizedText(sectionKey, balance.getContentId())
                        : balance.getDefaultContent();

                // The literal "[CCY] [Credit limit]" placeholder is removed from the label before
                // the formatted amount is appended after a space.
                String balStr = balTemp.replace("[CCY] [Credit limit]", "") + " " + formattedStr;
                adHeaderTitleText.setText(balStr);
            }
        }
    }

    /**
     * Passes the account number under the key "clockedAccountNumber" and the static accountType
     * under "securityType". The view argument is not read.
     */
    private void openAccountTransactions(View view) {
        Bundle args = new Bundle();
        args.putString("clockedAccountNumber", accountNumber);
        args.putString("securityType", accountType);
        navigator.openMutualFundOrderDetails(args);
    }

    private void performHeaderBackAction() {
        binding.headerView.getHeaderLeftActionIconLL()
                .performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
    }

    private void updateInProgressAmount(CMAccountDetailsResponse.HoldingsDetails holdingsDetails, String accountType, Balance balance,String currencyCode) {
        if (CMAccountDetailsFragment.accountType != null && CMAccountDetailsFragment.accountType.equalsIgnoreCase("AIF") &&
                !StringUtils.isNullOrEmpty(holdingsDetails.getInProgressInvestmentAmount())) {
            adHeaderFooterText.setVisibility(View.VISIBLE);
            String finalAmount = presenter.formatProductType(accountType, balance, holdingsDetails.getInProgressInvestmentAmount(), languageCode);
            String totalInProgressAmountText = presenter.getAccountDetails100Value("Lbl_mutualFundAccount_totalInProgressAmount");
            String fullText = presenter.formatBalanceLabel(currencyCode, finalAmount, totalInProgressAmountText);
            CMUtils.setTextWithSpan(adHeaderFooterText, fullText, finalAmount);
        } else {
            adHeaderFooterText.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the balance rows from the first index entries of the configured balance list. index
     * must not exceed balanceList.size(), or get(i) throws. Entries with a null Balance are
     * skipped, and rows whose value comes out empty are left out.
     */
    private void populateBalanceList(JSONObject accountData, int index) {
        int i;
        List<SummaryConfig.BalanceItem> balanceList = this.accountDetailsData.getBalanceList();
        if (balanceList != null && balanceList.size() > 0) {
            List<CMAccountDetailsList> balList = new ArrayList<>();
            for (i = 0; i < index; i++) {
                CMAccountDetailsList cmAccountDetailsList = new CMAccountDetailsList();
                SummaryConfig.BalanceItem balanceItem = balanceList.get(i);
                Balance balance = balanceItem.getBalance();
                if(balance != null) {
                    String balanceTitle = "";
                    if (!TextUtils.isEmpty(presenter.getLocalizedText(sectionKey, balance.getContentId()))) {
                        balanceTitle = presenter.getLocalizedText(sectionKey, balance.getContentId());
                    } else {
                        balanceTitle = balance.getDefaultContent();
                    }
                    String trimmedBalanceTitle = CMUtils.getTrimmedString(balanceTitle);
                    // A blank localized or default title becomes a single space, so the row still
                    // has a non-empty key.
                    balanceTitle = TextUtils.isEmpty(trimmedBalanceTitle) ? " " : trimmedBalanceTitle;
                    String currencyCode;
                    // With no currency key on the balance, the country code goes in as the
                    // currency argument. Otherwise the currency code is read from accountData
                    // under that key and turned into a symbol.
                    if (balance.getCurrency() == null) {
                        currencyCode = CMUtils.getCountryCode(accountData);
                    } else {
                        currencyCode = CMUtils.getCurrencySymbol(accountData.optString(balance.getCurrency()));
                    }
                    String balValue = "";
                    // Branch order matters. Rating keys are checked first and are read from the
                    // nested "creditRating" object. If that object is missing, the value stays
                    // empty and the row is dropped.
                    if ("moodyRating".equalsIgnoreCase(balance.getKey()) || "spRating".equalsIgnoreCase(balance.getKey())) {
                        if (accountData.has("creditRating")) {
                            JSONObject creditRatingJSON = accountData.optJSONObject("creditRating");
                            if (creditRatingJSON != null) {
                                String value = creditRatingJSON.optString(balance.getKey());
                                balValue = CMUtils.productTypeFormatter(balance, value, currencyCode, "", languageCode);
                            }
                        }
                    } else if (accountData.has("tenorPeriod") && balance.getKey().equalsIgnoreCase("tenorTerm")) {
                        String tenorPeriod = accountData.optString("tenorPeriod");
                        String tenorTermValue = accountData.optString(balance.getKey());
                        balValue = CMUtils.productTypeFormatter(balance, tenorTermValue, sectionKey, tenorPeriod, presenter.contentMap);
                    } else if (accountData.has("paymentFrequency") && (balance.getKey().equalsIgnoreCase("remainingTermNumber") || balance.getKey().equalsIgnoreCase("totalPaymentCount"))) {
                        String paymentFrequency = accountData.optString("paymentFrequency");
                        String remainingTermNumber = accountData.optString(balance.getKey());
                        if ("totalPaymentCount".equalsIgnoreCase(balance.getKey())) {
                            balValue = CMUtils.productTypeFormatter(balance, remainingTermNumber, sectionKey, paymentFrequency, presenter.contentMap);
                        }else{
                            balValue = CMUtils.productTypeFormatter(balance, remainingTermNumber, currencyCode, paymentFrequency, languageCode);
                        }
                    } else if (accountData.has("renewalInstructions") && balance.getKey().equalsIgnoreCase("renewalInstructions") ||
                            balance.getType().equalsIgnoreCase("ContentBased") || "Instruction".equalsIgnoreCase(balance.getType())) {
                        String renewalJSONArr = accountData.optString(balance.getKey());
                        balValue = CMUtils.productTypeFormatter(balance, renewalJSONArr, currencyCode, presenter.contentMap, languageCode, sectionKey);
                    } else if(balance.getKey().equalsIgnoreCase("regularSavingsPlanTenor")){
                        String tenorPeriod = accountData.optString("regularSavingsPlanTenorPeriod");
                        String tenorTermValue = accountData.optString(balance.getKey());
                        balValue = CMUtils.productTypeFormatter(balance, tenorTermValue, sectionKey, tenorPeriod, presenter.contentMap);
                    }else {
                        String value = accountData.optString(balance.getKey());
                        balValue = CMUtils.productTypeFormatter(balance, value, currencyCode, "", languageCode);
                    }

                    // A "BalanceFromDashboard" type replaces whatever the branches above produced
                    // with the value from the sign-on response. That value is looked up by account
                    // number and accountIndex.
                    if (TextUtils.equals("BalanceFromDashboard", balance.getType())) {
                        // balValue will be set from dashboard response
                        String accountIndexStr = Integer.toString(accountIndex);
                        String incomingBal = CMUtils.getBalanceFromSignOnResponse(getBaseActivity().getViewBinding(), accountNumber, accountIndexStr, balance.getKey());
                        balValue = incomingBal;
                    }

                    if (!TextUtils.isEmpty(balValue)) {
                        cmAccountDetailsList.setKey(balanceTitle);
                        cmAccountDetailsList.setValue(balValue);
                        balList.add(cmAccountDetailsList);
                    }
                }
            }
            CitiRecyclerAdaptor balListRecyclerAdaptor =
                    new CitiRecyclerAdaptor(getActivity(),
                            buildBalanceItems(balList), (holder, v, pos, item) -> onEmptyItemClick(holder, v, pos, item), (view, position, childItem, item) -> {
                        noOpItemBind(view, position, childItem, item);
                    });

            binding.balanceListRecyclerView.setAdapter(balListRecyclerAdaptor);
        }
    }

    private void retryLoad() throws Throwable {
        navigator.openTradeNow();
    }

    /**
     * In AIF mode with the global wallet enabled, the title is rebuilt from the wallet currency
     * text, a string resource and accountName, and the subtitle is cleared.
     */
    private void setupAccountHeader(ObjAccountInfoTab accountData, String accountLabel) {

        if (aifModeEnabled && presenter.isMelmeVelEnabled()) {
            String currencyRegex = presenter.getMelmeVelAccountDesc(accountData.getCurrency());

            binding.headerView.setHeaderTitleText(String.format("%s %s %s",
                    currencyRegex,
                    getString(2131952095),
                    accountName));

            binding.headerView.setHeaderSubTitleText(null);
        }

        if (mAccessibilityManager.isAccessibilityEnabled()) {
            String extraSpace = " ";
            String titleStr = binding.headerView.getHeaderTitleText() + extraSpace;
            binding.headerView.getHeaderTitleTextView().setContentDescription(titleStr +
                    presenter.getAccountDetails105Value(Constants.lblHeadingLevel1Id, Constants.UiStringConstants.missingContent));
            binding.headerView.getHeaderSubTitleTextView().setContentDescription(presenter.getAccountDetails105Value(Constants.lblAccountReplaceBulletId, Constants.UiStringConstants.missingContent)
                    + extraSpace + accountName.replaceAll("", "$0 "));
            AccessibilityManager.addAccessInfoRoleDesc(binding.headerView.getHeaderLeftActionIcon(), presenter.getAccountDetails105Value(Constants.btnRoleId, Constants.UiStringConstants.missingContent));
            binding.headerView.getHeaderLeftActionIcon().setContentDescription(presenter.getAccountDetails105Value(Constants.btnBackId, Constants.UiStringConstants.missingContent));
            binding.legalEntityCodeTv.setAccessibilityTraversalBefore(binding.txtFirstBalTitle.getId());
            binding.headerView.getHeaderLeftActionIconLL().setAccessibilityTraversalBefore(binding.acDetailsRootLayout.getId());

            // The root layout is hidden from accessibility, and focus is moved to the back icon
            // after a 200 ms delay rather than immediately.
            binding.acDetailsRootLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

            new Handler().postDelayed(() -> {
                performHeaderBackAction();
            }, 200);

            binding.citiSearchView.setSearchImgtContentDesc("");
            String searchIconDesc = presenter.getLocalizedText("Dashboard_120", "Lbl_search_icon_contectDesc");
            binding.citiSearchView.getSearchOrClearImageView().setContentDescription(searchIconDesc);
            String clearClickDesc = presenter.getLocalizedText("Dashboard_120", "Lbl_clear_icon_contentDesc");
            AccessibilityManager.addAccessInfoRoleDesc(binding.citiSearchView.getSearchOrClearImageView(), "");
            binding.citiSearchView.setClearImgText(clearClickDesc);
        }

        // These labels are loaded before setupSearchFilters() runs. filterByType compares the
        // selected type name against dateFilter, the Debit label.
        dateFilter = presenter.getLocalizedText("Dashboard_120", "Btn_txnFilter_Debit");
        creditTypeLabel = presenter.getLocalizedText("Dashboard_120", "Btn_txnFilter_Credit");
        minAmountLabel = presenter.getLocalizedText("Dashboard_120", "Lbl_txnFilter_minAmt");
        maxAmountLabel = presenter.getLocalizedText("Dashboard_120", "Lbl_txnFilter_maxAmt");
        aifDescription = presenter.getLocalizedText("AccountDetails_100", "Lbl_AIF_TransactionsDescription");

        setupSearchFilters();

        // Eligible accounts load recommendations instead of account details. Only one of the two
        // requests is made here.
        if(presenter.isQuickInvestEligible(accountIndex, sectionKey)) {
            presenter.loadRecommendations(accountNumber, "CASA_TXN_DETAIL", "", "BGQI_PRELOGIN");
        } else {
            presenter.loadAccountDetails(accountNumber, isBalanceRefreshing, accountType);
        }
        updateFooter();
    }


    /**
     * On a balance refresh for "MF" or "AIF", the funds are first narrowed to that type. Otherwise
     * every fund in accountsInfo is listed. The source list must be non-null.
     */
    private void populateMutualFundList(CMAccountDetailsResponse.AccountsInfo accountsInfo, SummaryConfig.HoldingsConfig holdingsConfig) {
        List<CitiRecyclerItem> recyclerTxnDataItemArrayList = new ArrayList<>();
        List<CMAccountDetailsResponse.MutalFundInfo> sourceList = null;
        if (isBalanceRefreshing && CMAccountDetailsFragment.accountType != null
                && (CMAccountDetailsFragment.accountType.equalsIgnoreCase("MF")
                || CMAccountDetailsFragment.accountType.equalsIgnoreCase("AIF"))) {
            sourceList = presenter.filterMutualFundsByType(accountsInfo.getMutualFund(), CMAccountDetailsFragment.accountType);
        } else {
            sourceList = accountsInfo.getMutualFund();
        }
        // The search and filter bar is set up only when there is at least one fund. An empty list
        // leaves it as it was.
        if (sourceList.size() > 0) {
            binding.citiSearchView.setFilterRequired(presenter.isItemEnabled(holdingsConfig));
            if(presenter.isItemAvailable(holdingsConfig)) {
                binding.citiSearchView.setVisibility(View.VISIBLE);
            }
        }

        for (int i = 0; i < sourceList.size(); i++) {
            CMAccountDetailsResponse.MutalFundInfo data = sourceList.get(i);
            String unrealizedGainValue = getUnrealizedGainPercent(data);
            Double unrealizedGain = null;
            // A gain value that is empty or not a number leaves unrealizedGain null. Such funds
            // take the plain branch below, with no gain or loss column.
            if (!TextUtils.isEmpty(unrealizedGainValue)) {
                try {
                    unrealizedGain = Double.parseDouble(unrealizedGainValue);
                } catch (NumberFormatException e) {
                    // not a number, treat as null

                }
            }

            String gainText = TextUtils.isEmpty(unrealizedGainValue)
                    ? ""
                    : CMUtils.get1000SeparatorAmount(unrealizedGainValue) + "%";

            // Zero counts as a gain. Non-negative values fill the gain slot (6th argument) and
            // negative ones the loss slot (7th), so each row shows exactly one of them.
            if (unrealizedGain != null) {
                if (!isExchangeLossAndGainColorEnabled()) {
                    String productName = presenter.getFundDisplayName(data);
                    if (unrealizedGain >= 0) {
                        recyclerTxnDataItemArrayList.add(new TxnRecyclerSearchItem(
                                11,
                                "" + productName, "",
                                null,
                                CMUtils.getFormattedCurrencyValue(data.getCurrencyCode(), data.getNetAssetValueAmount()),
                                gainText,
                                null,
                                null, -1, null, -1, accountsInfo, data));
                    } else {
                        recyclerTxnDataItemArrayList.add(new TxnRecyclerSearchItem(
                                11,
                                "" + productName, "",
                                null,
                                CMUtils.getFormattedCurrencyValue(data.getCurrencyCode(), data.getNetAssetValueAmount()),
                                null,
                                gainText,
                                null, -1, null, -1, accountsInfo, data));
                    }
                } else {
                    String localizedMutualFundName = "";
                    if (isChineseNameMutualFundEnabled()) {
                        localizedMutualFundName = TextUtils.isEmpty(data.getProductNameChinese()) ? "" : data.getProductNameChinese().trim();
                    } else {
                        localizedMutualFundName = TextUtils.isEmpty(data.getFundName()) ? "" : data.getFundName().trim();
                    }

                    if (unrealizedGain >= 0) {
                        TxnRecyclerSearchItem cmRecyclerDataItem = new TxnRecyclerSearchItem(
                                11,
                                "" + localizedMutualFundName, "",
                                null,
                                CMUtils.getFormattedCurrencyValue(data.getCurrencyCode(), data.getNetAssetValueAmount()),
                                gainText,
                                null,
                                null, -1, null, -1, accountsInfo, data);
                        cmRecyclerDataItem.setGainTextColor(2131100574);
                        recyclerTxnDataItemArrayList.add(cmRecyclerDataItem);
                    } else {
                        TxnRecyclerSearchItem cmRecyclerDataItem = new TxnRecyclerSearchItem(
                                11,
                                "" + localizedMutualFundName, "",
                                null,
                                CMUtils.getFormattedCurrencyValue(data.getCurrencyCode(), data.getNetAssetValueAmount()),
                                null,
                                gainText,
                                null, -1, null, -1, accountsInfo, data);
                        cmRecyclerDataItem.setGainTextColor(2131099933);
                        recyclerTxnDataItemArrayList.add(cmRecyclerDataItem);
                    }
                }

            } else {
                // This overwrites the fragment's currencyCode field, not a local. The last fund
                // carrying a local currency code sets the value used for later rows and later
                // calls. getFundName() must be non-null here because it is trimmed.
                if (data.getLocalCurrencyCode() != null) {
                    currencyCode = data.getLocalCurrencyCode();
                }

                recyclerTxnDataItemArrayList.add(new TxnRecyclerSearchItem(
                        11,
                        "" + data.getFundName().trim(), "",
                        null,
                        CMUtils.getFormattedCurrencyValue(currencyCode, data.getLcyEquivalentValue()),
                        null,
                        null,
                        null, -1, null, -1, accountsInfo, data));
            }
        }

        //create the recycler adapter for the recycler view
        recyclerAdapter = new CitiRecyclerAdaptor(getActivity(), recyclerTxnDataItemArrayList,
                (holder, v, pos, recyclerDataItem) -> onTxnSearchItemClicked(holder, v, pos, recyclerDataItem),
                (view, groupPosition, childPosition, item) -> ignoreItemClick(view, groupPosition, childPosition, item));
        setRecyclerAdapter(recyclerAdapter, shouldShowFooter() && sourceList.size() > 0);
    }


    protected void showApplyFilterDescription() {

        binding.citiSearchView.setVisibility(View.VISIBLE);
        String description = presenter.getLocalizedText("AccountDetails_100", "Link_contentDesc_ApplyFilters");
        binding.citiSearchView.getApplyFilterTextView().setContentDescription(description);
        binding.searchFrameLayout.setVisibility(View.VISIBLE);
    }

    /**
     * An empty or null selection returns actualList itself and leaves every counter untouched.
     * Otherwise currentTab is reused as the count of matching rows and cumulatedAmount as their
     * sum. Both are reset before counting.
     */
    public List<CitiRecyclerItem> filterByAmount(List<AmountModel> selectedAmountList, List<CitiRecyclerItem> actualList) {
        List<CitiRecyclerItem> filteredList;
        if (selectedAmountList != null && selectedAmountList.size() > 0) {
            filteredList = new ArrayList<>();
            filterPassCount++;
            filterAppliedState = 1;
            currentTab = 0;
            cumulatedAmount = 0.0d;
            // The bounds are inclusive. A missing MIN_AMOUNT keeps -1 and a missing MAX_AMOUNT
            // keeps Double.MAX_VALUE, so either side can be left open.
            double fromValue = -1, toValue = Double.MAX_VALUE;
            for (int i = 0; i < selectedAmountList.size(); i++) {
                AmountModel data = selectedAmountList.get(i);
                if (data.getIdentifierTag().equals("MIN_AMOUNT")) {
                    fromValue = parseAmountOrDefault(data.getAmountEnteredValue(), "minAmount", -1);
                } else if (data.getIdentifierTag().equals("MAX_AMOUNT")) {
                    toValue = parseAmountOrDefault(data.getAmountEnteredValue(), "maxAmount", Double.MAX_VALUE);
                }
            }
            for (int i = 0; i < actualList.size(); i++) {
                double currentValue = -1;
                // Section and add-new rows keep the value -1. They survive only when the lower
                // bound is still -1. For other rows, the incoming amount is tried when the
                // outgoing one parses to -1.
                if (!(actualList.get(i) instanceof CitiRecyclerSectionItem || actualList.get(i) instanceof CitiRecyclerAddNewItem)) {
                    String outgoingValue = actualList.get(i).getAmountOutGoing();
                    currentValue = parseAmount(outgoingValue);
                    if (currentValue == -1) {
                        currentValue = parseAmount(actualList.get(i).getAmountInComming());
                    }
                }
                // For example, with min 100 and max 500, rows valued 100, 250 and 600 give two
                // matches. currentTab is then 2 and cumulatedAmount is 350.
                if (currentValue >= fromValue && currentValue <= toValue) {

                    filteredList.add(actualList.get(i));
                    currentTab++;
                    cumulatedAmount += currentValue;

                }
            }
            return filteredList;
        }
        return actualList;
    }

    /**
     * selectedTypes must hold at least one entry, or get(0) throws. With two or more types
     * selected, the list is returned unfiltered and filterPassCount is not incremented.
     */
    public List<CitiRecyclerItem> filterByType(List<TypeModel> selectedTypes, List<CitiRecyclerItem> finalSelectedList) {
        List<CitiRecyclerItem> filteredList = new ArrayList<>();
        if (selectedTypes.size() > 1) { // if more is selected in the type sub filter
            return finalSelectedList;
        } else {
            filterPassCount++;
            // dateFilter holds the localized Debit label. When it matches, only rows with an
            // outgoing amount are kept. Any other single type keeps only rows with an incoming
            // amount.
            if (selectedTypes.get(0).getTypeName().equals(dateFilter)) {
                for (int i = 0; i < finalSelectedList.size(); i++) {
                    if (finalSelectedList.get(i).getAmountOutGoing() != null) {
                        filteredList.add(finalSelectedList.get(i));
                    }
                }
            } else {
                for (int i = 0; i < finalSelectedList.size(); i++) {
                    if (finalSelectedList.get(i).getAmountInComming() != null) {
                        filteredList.add(finalSelectedList.get(i));
                    }

                }
            }
        }
        return filteredList;
    }

    protected void showNoTransactions() {
        String noTxnText;
        // The "AccountDetails_100" section uses the template-1 message key, and every other
        // section uses the template-5 key. The view-more footer is shown only when
        // isViewMoreVisible() allows it.
        if ("AccountDetails_100".equalsIgnoreCase(sectionKey)) {
            noTxnText = presenter.getLocalizedText(sectionKey, "Txt_template1_noRecentTxn");
        } else {
            noTxnText = presenter.getLocalizedText(sectionKey, "Txt_Template5_noRecentTxn");
        }
        binding.noTransTv.setText(noTxnText);
        binding.transactionEmptyLayout.setVisibility(View.VISIBLE);
        binding.failureNestedScrollView.setVisibility(View.VISIBLE);
        if (isViewMoreVisible()) {
            binding.nestedScrollView.setVisibility(View.VISIBLE);
            binding.tvViewMoreFooter.setVisibility(View.VISIBLE);
        }
    }

    protected void setPresenter(DashboardViewModel4 presenter) {
        this.presenter = presenter;
    }

    /**
     * All three must hold: the link is enabled for this account, the view link is enabled in
     * general, and analyticsTracker is not locked.
     */
    protected boolean isViewMoreVisible() {
        return presenter.isAccountViewLinkEnabled(accountNumber) &&
                presenter.isViewLinkEnabled() && !analyticsTracker.isLocked();
    }

    /**
     * Returns yesterday's and today's date in the presenter's pattern and language locale. The
     * array always has length 2. If anything throws, such as an invalid pattern, both entries are
     * empty strings.
     */
    public String[] getDateRange() {
        String[] dateRangeList = new String[2];
        try {
            DateFormat sdf = new SimpleDateFormat(presenter.getDateFormatPattern(), CMUtils.setDateTabLocale(languageCode));
            Date endDate = new Date();
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DATE, -1);
            Date startDate = cal.getTime();
            dateRangeList[0] = sdf.format(startDate);
            dateRangeList[1] = sdf.format(endDate);

        } catch (Exception e) {
            dateRangeList[0] = "";
            dateRangeList[1] = "";
        }
        return dateRangeList;
    }

    /**
     * Uses the fixed pattern yyyy-MM-dd in the default locale. A null date or any formatting
     * failure yields the empty string.
     */
    public String formatDate(Date data) {
        String formattedDate = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            formattedDate = sdf.format(data);
        } catch (Exception e) {

        }
        return formattedDate;
    }
    private static boolean applyHeadlineColor = true;
    private int activeFilterCount = 0;

    @Override
    public void onHeaderReady(CitiHeaderView header) {
        // The filter dialog must exist by the time the right header action is tapped.
        header.getHeaderRightActionTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dashboardPresenter.dismiss();
            }
        });
    }

    @Override
    public void onApplyClicked(View applyButtonView, final FilterDataModels filterDataModels) {
        binding.citiSearchView.clearFocus();

        if (filterDataModels != null && filterDataModels.isFilterDataAvailable()) {

            // Posted 200 ms later so the keyboard is hidden after the click and the focus change
            // have been handled.
            new Handler().postDelayed(() -> hideKeyboard(), 200);

            hasFilters = true;
            List<AmountModel> amountModel = filterDataModels.getAmountModelList();
            filterModels = filterDataModels;
            // Counters are reset on every apply with data, before either branch recounts.
            activeFilterCount = 0;
            filterPassCount = 0;

            if (hasNoActiveFilters(filterModels)) {
                try {
                    showSearchResultFooter(false, false);
                    // If search results are showing, the search state is reset. Otherwise the full
                    // unfiltered list is restored.
                    if (recyclerItems != null && recyclerItems.size() > 0) {
                        if (hasSearchResults())
                            resetSearchState();
                        else {
                            recyclerAdapter.setDataItemsList(recyclerItems);
                            scheduleFooter(balanceAmount, false);
                        }
                    }
                    refreshSearchState();
                    dashboardPresenter.dismiss();
                    // The cancel action stays visible after filters are cleared.
                    binding.citiSearchView.getCancelTextView().setVisibility(View.VISIBLE);
                    binding.citiSearchView.getCancelTextView().setText(presenter.getLocalizedText("AccountDetails_180", "Txt_Search_Cancel"));
                } catch (Exception e) {
                }

            } else {
                // The min/max check runs only when there are exactly two amount entries. Any other
                // count is applied without validation.
                if (amountModel != null && amountModel.size() == 2) {
                    String input0Amount = CMUtils.getAmountFormatForCalc(amountModel.get(0).getAmountEnteredValue());
                    // Both entries must reduce to numeric strings. Double.parseDouble throws
                    // NumberFormatException otherwise, and nothing in this method catches it.
                    double mMin = Double.parseDouble(CMUtils.getCleanAmountValueFromString(currencyCode, input0Amount));
                    String input1Amount = CMUtils.getAmountFormatForCalc(amountModel.get(1).getAmountEnteredValue());
                    double mMax = Double.parseDouble(CMUtils.getCleanAmountValueFromString(currencyCode, input1Amount));

                    String errTxt1 = presenter.getLocalizedText("Dashboard_120", "Err_txnFilter_maxLessMin");
                    String errTxt2 = presenter.getLocalizedText("Dashboard_120", "Err_txnFilter_invalidRange");

                    // Only a strictly increasing range is applied. For example, min 100 with max
                    // 100 shows the invalid-range error, and min 200 with max 100 shows the
                    // max-less-than-min error.
                    if (mMax < mMin) {
                        adapterHelper.getMaxEditText().showError(errTxt1);
                    } else if (mMin == mMax) {
                        adapterHelper.getMaxEditText().showError(errTxt2);
                    } else {
                        applyFilterModels(filterDataModels);
                    }
                } else {
                    applyFilterModels(filterDataModels);
                }
                binding.citiSearchView.getCancelTextView().setText(presenter.getLocalizedText("AccountDetails_180", "Txt_Search_Cancel"));
            }
        } else {
            // With no filter data, the total and result count are cleared and the apply-filters
            // label is restored.
            binding.citiSearchView.getCumulatedAmountTextView().setText("");
            binding.citiSearchView.getApplyFilterTextView().setText(presenter.getLocalizedText(accountNameKey, "Link_ApplyFilters"));
            binding.citiSearchView.getNoOfResultsTextView().setText("");
        }
    }

    /**
     * Same order as local filtering: amount first, then type. Type filtering is skipped when the
     * type list is null. dataModels must be non-null.
     */
    public List<CitiRecyclerItem> filterItems(List<CitiRecyclerItem> items, FilterDataModels dataModels) {
        List<CitiRecyclerItem> filteredList = filterByAmount(dataModels.getAmountModelList(), items);
        final List<TypeModel> typeModel = dataModels.getTypeModelList();
        return typeModel != null ? filterByType(typeModel, filteredList) : filteredList;

    }

    public void applyFilterModels(FilterDataModels dataModels) {
        List<AmountModel> amountModel = dataModels.getAmountModelList();
        List<CitiRecyclerItem> filteredList = new ArrayList<>();
        List<CitiRecyclerItem> filteredData = new ArrayList<>();
        // Two or more date entries send the request to the server search. Otherwise the already
        // loaded recyclerItems are filtered locally.
        if (dataModels.getDateModelList() != null && dataModels.getDateModelList().size() > 1) {
            Date startDate = dataModels.getDateModelList().get(0).getSelectedDate();
            Date endDate = dataModels.getDateModelList().get(1).getSelectedDate();
            // These locals shadow the fields of the same names. amountFilterText holds the
            // formatted start date and searchHint holds the formatted end date.
            String amountFilterText = formatDate(startDate);
            String searchHint = formatDate(endDate);
            // A start date outside the required period, while view-more is visible, triggers
            // Obneza validation instead of a search. The dates and filterEnabled are stored on
            // the fields first. Only this branch writes those fields.
            if (!this.presenter.isTransactionInRequiredPeriod(amountFilterText, new Locale(SessionPrefs.getInstance(getContext()).getSavedValue())) && this.isViewMoreVisible()) {
                if (this.dashboardPresenter != null) {
                    this.dashboardPresenter.dismiss();
                }

                this.amountFilterText = amountFilterText;
                this.searchHint = searchHint;
                this.filterEnabled = true;
                this.presenter.startObnezaValidation();
            } else {
                // Apply shows loading and reset is disabled while the search runs. isNewSearch and
                // hasNextPage must be set before searchTransactions is called.
                filterPassCount = 0;

                if (dashboardPresenter != null) {
                    dashboardPresenter.getApplyButton().setLoading(true);
                    dashboardPresenter.getResetButton().setEnabled(false);
                }

                isNewSearch = true;
                hasNextPage = true;
                presenter.searchTransactions(nextStartIndex, amountFilterText, searchHint, accountNumber);
            }
        } else {
            // Counts the filters shown in the label. Any amount entry adds 1. A type list adds 1
            // only when it has fewer than two entries. For example, an amount plus one type gives
            // 2, which selects the plural label.
            activeFilterCount = 0;
            if (amountModel != null && amountModel.size() > 0) {
                activeFilterCount++;
            }

            List<TypeModel> typeModel = dataModels.getTypeModelList();
            if (typeModel != null && typeModel.size() < 2) {
                activeFilterCount++;
            }

            // Local filtering always starts from the full recyclerItems, not from the previous
            // result. This means filters replace each other rather than stack. Amount filtering
            // runs first, then type filtering.
            filteredList = filterByAmount(amountModel, recyclerItems);
            if (typeModel != null) {
                filteredList = filterByType(typeModel, filteredList);
            }

            recyclerAdapter.setDataItemsList(filteredList);
            scheduleFooter(balanceAmount, false);

            showSearchResultFooter(true, false);

            if (searchText.equals("")) {
                final String totalSum = calculateCumulatedAmount(filteredList);
                // A total of "-12.50" with currencyCode "USD" shows as "-USD 12.50". An empty
                // total shows as "USD 0.00". Every "-" is stripped, not just a leading one.
                String formattedAmount = isNegativeAmount(totalSum) ? "-" + currencyCode + " " + totalSum.replace("-", "") : currencyCode + " " + (TextUtils.isEmpty(totalSum) ? "0.00" : totalSum);
                this.binding.citiSearchView.getCumulatedAmountTextView().setText(formattedAmount);
                this.binding.citiSearchView.getNoOfResultsTextView().setText(presenter.getLocalizedText(accountNameKey, "Txt_Search_results").replace("[Search Result count]", filteredList.size() + ""));
                this.binding.citiSearchView.getApplyFilterTextView().setText(getFilterLabel(activeFilterCount));
            } else {
                // With search text present, the adapter applies the text on top of the filtered
                // list. The totals and count are then set from its callback rather than computed
                // here.
                recyclerAdapter.applySearch(searchText, new FilterSearchResultListener() {
                    @Override
                    public void onReceiveSearchResults(CharSequence charSequence, CitiRecyclerAdaptor.CitiFilteredResults filterResults) {
                        // The callback may run later. It updates the view only if filtering is
                        // still required and the search text is still non-empty at that moment.
                        if (CMAccountDetailsFragment.this.binding.citiSearchView.isFilterRequired()
                                && !CMAccountDetailsFragment.getSearchText(CMAccountDetailsFragment.this).isEmpty()) {
                            if (filterResults.getCount() > 0) {
                                String amount = CMAccountDetailsFragment.sumAmountsFor(CMAccountDetailsFragment.this, filterResults.getCitiRecyclerItemList());
                                String totalSum = isNegativeAmount(amount) ? "-" + getCurrencyCode(CMAccountDetailsFragment.this) + " " + amount.replace("-", "") : getCurrencyCode(CMAccountDetailsFragment.this) + " " + (TextUtils.isEmpty(amount) ? "0.00" : amount);
                                binding.citiSearchView.getCumulatedAmountTextView().setText(totalSum);
                                binding.citiSearchView.getNoOfResultsTextView().setText(getPresenter(CMAccountDetailsFragment.this).getLocalizedText(accountNameKey, "Txt_Search_results").replace("[Search Result count]", filterResults.getCount() + ""));
                            } else {
                                binding.citiSearchView.getCumulatedAmountTextView().setText(getCurrencyCode(CMAccountDetailsFragment.this) + " " + "0.00");
                                binding.citiSearchView.getNoOfResultsTextView().setText(getPresenter(CMAccountDetailsFragment.this).getLocalizedText(accountNameKey, "Txt_Search_results").replace("[Search Result count]", "0"));
                            }
                            binding.citiSearchView.getApplyFilterTextView().setText(getFilterLabel(getActiveFilterCount(CMAccountDetailsFragment.this)));
                        }
                    }
                });
            }
            // Not null-guarded, unlike the server-search branch. The filter dialog must exist
            // whenever local filtering runs.
            this.dashboardPresenter.dismiss();
        }
    }

    /**
     * Any "-" anywhere in the string counts as negative. amount must be non-null.
     */
    public boolean isNegativeAmount(String amount) {
        return amount.contains("-");
    }

    public List<CitiRecyclerItem> buildRecyclerItems(List<CMAccountDetailsList> ar) {
        List<CitiRecyclerItem> dataItemList = new ArrayList<>();
        for (int j = 0; j < ar.size(); j++) {
            CitiRecyclerDataItem record = new CitiRecyclerDataItem(19, ar.get(j).getKey(), ar.get(j).getValue());
            if (applyHeadlineColor) {
                record.setHeadlineColor(2131100944);
                record.setSubineColor(2131100944);
            }

            dataItemList.add(record);
        }
        return dataItemList;
    }

    // True when only the default date range is set and no amount or narrowing type filter is chosen.
    public boolean hasNoActiveFilters(FilterDataModels dataModels) {
        boolean noFilters = true;
        if (dataModels != null) {
            List<TypeModel> typeModels = dataModels.getTypeModelList();
            List<DateModel> dateModels = dataModels.getDateModelList();
            // && binds tighter than ||, so these are three separate tests. Any non-null amount
            // list counts as a filter, even an empty one. A type list counts unless
            // hasTwoSelectedTypes accepts it. A date list counts unless it has exactly one entry,
            // so both 0 and 2 entries count.
            if (dataModels.getAmountModelList() != null || typeModels != null && !hasTwoSelectedTypes(typeModels)
                    || dateModels != null && dateModels.size() != 1) {
                noFilters = false;
            }
        }
        return noFilters;
    }

    // The from date starts empty; the to date defaults to the end of the search range.
    public List<DateModel> buildDateModels() {
        List<DateModel> dateModels = new ArrayList<>();
        String[] dateRange = getDateRange();
        Date today = Calendar.getInstance(new Locale(languageCode)).getTime();
        Date rangeDate = CMUtils.getRangeDate(presenter.getSearchDateRange());
        String fromLabel = presenter.getLocalizedText("Dashboard_120", "Lbl_txnFilter_fromDate");
        String toLabel = presenter.getLocalizedText("Dashboard_120", "Lbl_txnFilter_toDate");
        String doneLabel = presenter.getLocalizedText("Dashboard_120", "lbl_txnFilter_Done");
        String cancelLabel = presenter.getLocalizedText("Dashboard_120", "Link_txnFilter_Cancel");
        DateFormat uiDateFormat = CMUtils.getFormatToUIDateFormat(languageCode);
        DateModel fromDateModel = new DateModel("FROM_DATE",
                CMUtils.convertDateToAppLangDate(CMUtils.convertDateToAppLang("2018-03-10", languageCode), languageCode),
                uiDateFormat,
                CMUtils.convertDateToAppLangDate(CMUtils.convertDateToAppLang("1970-01-01", languageCode), languageCode),
                CMUtils.convertDateToAppLangDate(CMUtils.convertDateToAppLang("2050-01-01", languageCode), languageCode), fromLabel, "DD MMM YYYY");
        // Both pickers share the same bounds: no later than today and no earlier than the start of
        // the search range.
        fromDateModel.setMaxDate(today);
        fromDateModel.setMinDate(rangeDate);
        // Clears the date passed to the constructor so the from field starts unselected and blank.
        fromDateModel.setSelectedDate(null);
        fromDateModel.setDateStringValue("");
        fromDateModel.setDatePickerLeftActionText(cancelLabel);
        fromDateModel.setDatePickerRightActionText(doneLabel);
        dateModels.add(fromDateModel);
        // The to date defaults to dateRange[1], so getDateRange must return at least two entries.
        DateModel toDateModel = new DateModel("TO_DATE", CMUtils.convertDateToAppLangDate(dateRange[1], languageCode), uiDateFormat,
                CMUtils.convertDateToAppLangDate(CMUtils.convertDateToAppLang("1970-01-01", languageCode), languageCode),
                CMUtils.convertDateToAppLangDate(CMUtils.convertDateToAppLang("2050-01-01", languageCode), languageCode), toLabel, "DD MMM YYYY");
        toDateModel.setMaxDate(today);
        toDateModel.setMinDate(rangeDate);
        toDateModel.setDatePickerLeftActionText(cancelLabel);
        toDateModel.setDatePickerRightActionText(doneLabel);
        dateModels.add(toDateModel);
        return dateModels;
    }

    /**
     * A count of 0 or 1 uses the singular key. Only counts above 1 use the plural key.
     */
    public String getFilterLabel(int count) {
        String countText = Integer.toString(count);
        if (count > 1) {
            return presenter.getLocalizedText(accountNameKey, "Txt_filters").replace("<No. of filters>", countText);
        }
        return presenter.getLocalizedText(accountNameKey, "Txt_filter").replace("<No. of filters>", countText);
    }

    @Override
    public void onFilterDismissed(DialogInterface dialog) {
        // Focus is reset only when accessibility is on. The event carries 4000 and the
        // accessibility actions are set again after a delay.
        if (mAccessibilityManager.isAccessibilityEnabled()) {
            EventBus.getInstance().post(new BusEvent("resetParentChildFocus", 4000));
            setAccessibilityActionWithDelay();
        }
    }

    /**
     * Does nothing when the fragment is not attached to a context. The title is passed under the
     * "header" extra.
     */
    public void showPdf(String title, String url) {
        if (getContext() != null) {
            Intent intent = new Intent(getContext(), PDFViewActivity.class);
            intent.setData(Uri.parse(url));
            Bundle bundle = new Bundle();
            bundle.putString("header", title);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDashboardAcDetailsSampleBinding.inflate(inflater, container, false);
        View rootView = binding.getRoot();
        initView();
        analyticsHelper.trackLinkWithData("meet_the_gwallet", null);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Disposables are cleared before super so pending work stops before the view is torn down.
        if (presenter.getCompositeDisposable() != null) {
            presenter.clearDisposables();
        }

        super.onDestroyView();
    }

    @Override
    protected DashboardViewModel4 getViewModel() {
        // Every call creates a new view model and replaces presenter. The other methods rely on
        // presenter being set here.
        presenter = viewModelFactory.create(DashboardViewModel4.class);
        return presenter;
    }

    @Override
    public void onFragmentResumed() {
        super.onFragmentResumed();
        // The back stack is cleared on every resume.
        navigator.clearBackStack();
    }

    /**
     * Parses searchTerm as yyyy-MM-dd. The second entry is always the literal "today". Any parse
     * or format failure returns two empty strings.
     */
    public String[] getSearchDateStrings() {
        String[] searchDates = new String[2];
        try {
            SimpleDateFormat rawDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date fromDate = rawDateFormat.parse(this.searchTerm);
            SimpleDateFormat appDateFormat = new SimpleDateFormat(presenter.getDateFormatPattern(), CMUtils.setDateTabLocale(this.languageCode));
            searchDates[0] = appDateFormat.format(fromDate);
            searchDates[1] = "today";
        } catch (Exception e) {
            searchDates[0] = "";
            searchDates[1] = "";
        }

        return searchDates;
    }

    /**
     * Requires filterModels to hold at least two date entries with non-null dates. Otherwise the
     * exception is caught and two empty strings are returned.
     */
    public String[] getFilterDateStrings() {
        String[] filterDates = new String[2];
        try {
            SimpleDateFormat appDateFormat = new SimpleDateFormat(presenter.getDateFormatPattern(), CMUtils.setDateTabLocale(this.languageCode));
            Date fromDate = this.filterModels.getDateModelList().get(0).getSelectedDate();
            Date toDate = this.filterModels.getDateModelList().get(1).getSelectedDate();
            filterDates[0] = appDateFormat.format(fromDate);
            filterDates[1] = toDate.compareTo(new Date()) == 0 ? "today" : appDateFormat.format(toDate);
        } catch (Exception e) {
            filterDates[0] = "";
            filterDates[1] = "";
        }

        return filterDates;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Launches the payment flow only for request code 201 with the first permission granted.
        // super is called in every case.
        if (requestCode == 201 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            launchPaymentFlow("PAYNOW", "paynow");
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * "amount" carries the currency-formatted value and "transAmount" the raw one. "productType"
     * carries accountIndex as a string.
     */
    protected Bundle buildTransactionBundle(CMTransactionSearchResponse.Transaction txn2) {
        Bundle args = new Bundle();
        String referenceId = referenceIdOf(txn2);
        String amountval = getTransactionAmountValue(txn2);

        args.putString("desc", CMUtils.getTrimString(txn2.getTransactionDescription()));
        args.putString("transRefId", CMUtils.getTrimmedString(referenceId));
        args.putString("date", CMUtils.displayDateFormat(txn2.getTransactionDate(), languageCode));
        args.putString("transType", (txn2.getTransactionType()));
        args.putString("productType", Integer.toString(accountIndex));
        args.putString("clkAccNo", accountNumber);
        args.putString("txnObj", gson.toJson(txn2));
        args.putString("transCode", CMUtils.getTrimmedString(txn2.getTransactionCode()));
        args.putString("amount", (CMUtils.getFormattedCurrencyValue(currencyCodeOf(txn2), amountval)));
        args.putString("eppEligible", txn2.getEligibleForEqualPaymentPlan());
        args.putString("transAmount", amountval);
        args.putString("transCurrency", currencyCodeOf(txn2));
        args.putString("transStatus", txn2.getTransactionStatus());

        return args;
    }

    /**
     * A transaction in the default currency (case-insensitive) uses its local amount, or "" if
     * that is null. Any other currency uses the foreign amount, falling back to the local amount,
     * which can still be null.
     */
    protected String getTransactionAmountValue(CMTransactionSearchResponse.Transaction txn2) {
        String amountValue = "";

        if (currencyCodeOf(txn2) != null && currencyCodeOf(txn2).equalsIgnoreCase(presenter.getDefaultCurrency())) {
            amountValue = txn2.getTransactionAmount() != null ? txn2.getTransactionAmount() : "";
        } else
            amountValue = txn2.getForeignTransactionAmount() != null ? txn2.getForeignTransactionAmount() : txn2.getTransactionAmount();
        return amountValue;
    }

    /**
     * Quiet time in milliseconds before typed search text is applied.
     */
    private static final long DEBOUNCE_PERIOD = 500L;

    /**
     * These static fields are shared by every instance of this fragment and keep their values
     * after a screen is closed.
     */
    private static String currentAccountKey;
    protected static boolean isFilterMode;
    protected static boolean isSearchMode;
    private int transactionSearchSize;
    @Inject
    @Named("GcbGlassbox")
    protected GlassboxManager glassboxManager;
    private HeaderRecyclerAdapter headerAdapter;
    private String accountStatusText;
    private double totalAmount = 0.0;
    private int selectedFilterIndex = 0;
    private String lastSearchQuery = "";
    private boolean alternateInvestmentEnabled = false;

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        fullScreenLoader = (CitiFullScreenLoader) getView().findViewById(R.id.loadingLayout);
        binding.setViewModel(presenter);
        observeLanguage();
        initView();
        applyColorTheme(isFirstLoad);
        eventListeners();

        // "ACCINFO" must hold an ObjAccountInfoTab, and its product type must be a decimal string
        // such as "3". Anything else throws, and the rest of view setup never runs.
        ObjAccountInfoTab info = (ObjAccountInfoTab) getArguments().getSerializable("ACCINFO");
        accountIndex = Integer.parseInt(info.getProductType());
        accountNumber = info.getCloakedAccountNo();
        currencyCode = PaymentUtils.mapCurrencyAlias(info.getCurrency());
        accountTitle = CMUtils.getSpannedString(info.getAccountName());
        accountName = info.getAccountNumber();

        dormantFlag = info.getDormantActFlg();
        inactiveFlag = info.getInActiveActFlg();
        accountDisplayName = presenter.getAccountTabName(info);
        accountCurrencyCode = info.getCategoryCode();
        binding.dashboardRecyclerView.setAdapter(new ShimmerAdapter(getContext(), 6, 5));

        // Global wallet mode needs three things: the feature on, enrol status exactly "true", and
        // an account currency other than the primary one. A null enrol status gives false.
        aifModeEnabled = presenter.isMelmeVelEnabled() && "true".equals(info.getGwenrollstatus()) && !TextUtils.equals(info.getCurrency(), presenter.getPrimaryCurrencyCode());
        // Both the account flag and the app-wide offer flag must equal "true". A missing data
        // object is null and gives false.
        isDirty = TextUtils.equals(info.getIsMacLinkSupported(), "true")
                && TextUtils.equals((String) getBaseActivity().getViewBinding().getCache().getValue("mutualFundSegmentOfferFlag"), "true");

        // This bundle holds only the cloaked account number and is separate from getArguments().
        Bundle args = new Bundle();
        args.putString("cloakedAccountNumber", accountNumber);
        arguments=args;

        alternateInvestmentEnabled = presenter.isAlternateInvestmentEnabled();

        initRecyclerAdaptor();
        // The lookup uses the static accountType2, so its result depends on the value last set by
        // any instance of this fragment.
        accountDetailsData = presenter.findAccountDetailItem(accountIndex, accountType2);

        // In global wallet mode, the number goes in the title and the subtitle is cleared.
        // Otherwise the account name is the title and the number the subtitle.
        if (aifModeEnabled && presenter.isMelmeVelEnabled()) {
            binding.headerView.setHeaderTitleText(getString(2131952095) + " " + accountName);
            binding.headerView.setHeaderSubTitleText(null);
        } else {
            binding.headerView.setHeaderTitleText(accountTitle);
            binding.headerView.setHeaderSubTitleText(getString(2131952095) + " " + accountName);
        }

        // Observers tied to the fragment stay registered until it is destroyed, and each gets the
        // current value, if any, when registered.
        presenter.getIsLoading().observe(this, this::updateLoadingState);
        presenter.getLoading().observe(this, this::setLoading3);
        presenter.getProgressVisible().observe(this, this::setLoaderVisible);
        presenter.getMfaInProgress().observe(this, this::updateLoaderState);
        presenter.getReactivationComplete().observe(this, this::onAccountUpdated);
        presenter.getSelectedAccountTab().observe(this, this::bindAccountInfo);
        // These lambdas capture this fragment's account info, so status updates always refer to
        // the account this fragment was opened with.
        presenter.dashboardStatus.observe(this, status -> setupAccountHeader(info, status));
        presenter.getAccountDetailsJson().observe(this, json -> handleAccountDetailsResponse(info, json));
        presenter.statusMessage.observe(this, status -> onMessageReceived(status));
        presenter.getReactivationError().observe(this, this::showErrorToast);
        presenter.getAlopOffer().observe(this, this::dispatchAlopResponse);
        presenter.getAccountTransactions().observe(this, this::handleTransactionResponse);

        presenter.searchError.observe(this, this::onSearchError);
        presenter.searchTransactions.observe(this, this::onSearchResponse);

        presenter.accountDetailsError.observe(this, this::onBalanceError);
        presenter.transactionsError.observe(this, this::showErrorState);

        presenter.getSearchComplete().observe(getViewLifecycleOwner(), this::updateApplyFilterState);

        // The filter pages follow the order DATE, AMOUNT, TYPE, the same order as sortLabels.
        filterLayouts.add(FilterAdapterLayoutEnum.DATE);
        filterLayouts.add(FilterAdapterLayoutEnum.AMOUNT);
        filterLayouts.add(FilterAdapterLayoutEnum.TYPE);

        binding.citiSearchView.setTopLayOutTopHideOnFocus(binding.adIncHeader);
        binding.citiSearchView.setOverlayLayout(binding.overlayLayout);

        // setRawInputType changes only the keyboard class and leaves the text transformation as it
        // is.
        if (presenter.isDashboardRuleSet()) {
            binding.citiSearchView.getSearchBoxEditText().setRawInputType(InputType.TYPE_CLASS_TEXT);
        }
        // The reset below runs only when the box has text. Keyboard close, handleSearchApplied and
        // the delayed callback always run, even for an empty box.
        binding.citiSearchView.setapplyListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // adapterHelper is created on first use through refreshFilters.
                if(adapterHelper==null)
                    refreshFilters(CMAccountDetailsFragment.this);

                if (binding.citiSearchView.getSearchBoxEditText().length() > 0) {
                    binding.overlayLayout.setVisibility(View.GONE);
                    KeyboardListener.forceCloseKeyboard(binding.dashboardRecyclerView);

                    // All paging, sort and total counters go back to 0 before the list is
                    // restored. This way applyTotals starts from the plain balance.
                    setSelectedFilterIndex(CMAccountDetailsFragment.this, 0);
                    setSortType(CMAccountDetailsFragment.this, 0);
                    setTotalAmount(CMAccountDetailsFragment.this, 0.0);
                    setPagingInProgress(CMAccountDetailsFragment.this, false);
                    showSearchResultFooter(false, false);
                    setResultCount(CMAccountDetailsFragment.this, 0);
                    setNextStartIndex(CMAccountDetailsFragment.this, 0);
                    setLoadingMore(CMAccountDetailsFragment.this, false);
                    getPresenter(CMAccountDetailsFragment.this).cancelTransactionSearch();
                    setSearchText(CMAccountDetailsFragment.this, "");

                    if(adapterHelper!=null)
                        adapterHelper.clearAllViews();
                    // Failures while restoring the list are logged and swallowed, so the keyboard
                    // close and the apply handling below still run.
                    try {
                        // An absent or empty item list skips restoration. Existing search results
                        // reset the search state; otherwise the full list and balance total come
                        // back.
                        if (readRecyclerItems(CMAccountDetailsFragment.this) != null && readRecyclerItems(CMAccountDetailsFragment.this).size() > 0) {
                            if (checkHasSearchResults(CMAccountDetailsFragment.this)) {
                                invokeResetSearchState(CMAccountDetailsFragment.this);
                            } else {
                                getRecyclerAdaptor(CMAccountDetailsFragment.this).setDataItemsList(readRecyclerItems(CMAccountDetailsFragment.this));
                                applyTotals(CMAccountDetailsFragment.this, getBalanceAmount(CMAccountDetailsFragment.this), false);
                            }
                        }
                        updateFilterSummary(CMAccountDetailsFragment.this);
                    } catch (Exception ex) {
                        Logger2.error(ex.getMessage());
                    }
                }

                KeyboardListener.forceCloseKeyboard(view);

                invokeRebuildFilterAdapter(CMAccountDetailsFragment.this);

                // The Handler binds to the current thread's looper, here the main thread. The
                // callback runs 200 ms after the keyboard is closed.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showTransactionFilter();
                    }
                }, 200L);
            }
        });

        binding.citiSearchView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Any fling in progress is stopped before the header resizes.
                binding.dashboardRecyclerView.stopScroll();

                // The stored header width is set only while it is 0 or less, so the first focus
                // change fixes it. Later focus losses animate back to that stored value over 300
                // ms.
                if (getHeaderWidth(CMAccountDetailsFragment.this) <= 0) {
                    setHeaderWidth(CMAccountDetailsFragment.this, binding.headerView.getMeasuredWidth());
                }

                if (hasFocus) {
                    binding.citiSearchView.getCancelTextView().setText(getPresenter(CMAccountDetailsFragment.this).getLocalizedText("AccountDetails_180","Txt_Search_Cancel"));
                    Animation animation = new ResizeWidthAnimation(binding.headerView,
                            binding.headerView.getWidth(), 0);
                    animation.setDuration(300L);
                    binding.headerView.startAnimation(animation);
                    binding.overlayLayout.setVisibility(View.VISIBLE);
                    binding.overlayLayout.bringToFront();
                    binding.tvViewMoreFooter.setVisibility(View.GONE);
                    binding.llAdHeader.toggle(true);

                    // On focus gain, more transactions are prefetched only on page 0, with a
                    // positive balance, when more exist and nothing is loading. The refresh flag
                    // is set before the request so the response sees it.
                    if (getBalanceAmount(CMAccountDetailsFragment.this) > 0.0 &&
                            !isReady(CMAccountDetailsFragment.this) &&
                            getDetailsData(CMAccountDetailsFragment.this) != null &&
                            getDetailsData(CMAccountDetailsFragment.this).isAutoPaginationEnabled() &&
                            !(Boolean) getPresenter(CMAccountDetailsFragment.this).getIsLoading().getValue() &&
                            getPageNumber(CMAccountDetailsFragment.this) == 0) {
                        setRefreshRequired(CMAccountDetailsFragment.this, true);
                        getPresenter(CMAccountDetailsFragment.this).checkTransferAmount(getBalanceAmount(CMAccountDetailsFragment.this), getSelectedAccountId(CMAccountDetailsFragment.this));
                    }
                } else {
                    Animation animation = new ResizeWidthAnimation(binding.headerView,
                            binding.headerView.getWidth(), getHeaderWidth(CMAccountDetailsFragment.this));
                    animation.setDuration(300L);
                    binding.headerView.startAnimation(animation);
                    binding.overlayLayout.setVisibility(View.GONE);
                }

                // In filter or search mode, the amount and result-count views are removed from
                // accessibility focus when accessibility is on. announceSearchResults then speaks
                // the summary.
                if (isFilterMode || isSearchMode) {
                    if (mAccessibilityManager.isAccessibilityEnabled()) {
                        binding.citiSearchView.getCumulatedAmountTextView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                        binding.citiSearchView.getNoOfResultsTextView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                    }
                    announceSearchResults(CMAccountDetailsFragment.this);
                }
            }
        });

        binding.citiSearchView.getSearchBoxEditText().setOnClickListener(v -> onSearchBoxClicked(v));

        binding.citiSearchView.getSearchBoxEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit is pushed to the subject; the debounced stream decides when a search
                // actually runs.
                getSearchSubject(CMAccountDetailsFragment.this).onNext(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text such as "  " counts as empty. While the box has focus, it
                // brings the overlay back and hides the view-more footer.
                if (binding.citiSearchView.getSearchBoxEditText().hasFocus() && s.toString().trim().equals("")) {
                    binding.overlayLayout.setVisibility(View.VISIBLE);
                    binding.overlayLayout.bringToFront();
                    binding.tvViewMoreFooter.setVisibility(View.GONE);
                }
            }
        });

        searchSubject = io.reactivex.rxjava3.subjects.BehaviorSubject.create();
        // LATEST keeps only the newest pending value when downstream lags. The debounce then emits
        // only after 500 ms with no new text, so typing "abc" quickly runs applySearch2 once, on
        // the main thread.
        eventObservable = searchSubject.toFlowable(BackpressureStrategy.LATEST);
        // The subscription lives in the presenter's CompositeDisposable, so it ends when that
        // container is cleared, not when this view is destroyed.
        presenter.getCompositeDisposable().add(
                eventObservable
                        .debounce(DEBOUNCE_PERIOD, TimeUnit.MILLISECONDS)
                        .subscribeOn(IoScheduler.io()).observeOn(MainThreadScheduler.mainThread()).subscribe(o1 -> applySearchQuery(o1)));

        // Cancel repeats the apply reset without needing text. It also empties the box, re-enables
        // the apply button and expands the header.
        binding.citiSearchView.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.overlayLayout.setVisibility(View.GONE);
                KeyboardListener.forceCloseKeyboard(binding.dashboardRecyclerView);

                setSelectedFilterIndex(CMAccountDetailsFragment.this, 0);
                setSortType(CMAccountDetailsFragment.this, 0);
                setTotalAmount(CMAccountDetailsFragment.this, 0.0);
                setPagingInProgress(CMAccountDetailsFragment.this, false);
                showSearchResultFooter(false, false);
                setResultCount(CMAccountDetailsFragment.this, 0);
                setNextStartIndex(CMAccountDetailsFragment.this, 0);
                setLoadingMore(CMAccountDetailsFragment.this, false);
                getPresenter(CMAccountDetailsFragment.this).cancelTransactionSearch();

                if(adapterHelper!=null)
                    adapterHelper.clearAllViews();
                // Errors here are only printed, so the text, button and header updates below still
                // run.
                try {
                    if (checkHasSearchResults(CMAccountDetailsFragment.this)) {
                        invokeResetSearchState(CMAccountDetailsFragment.this);
                    } else {
                        getRecyclerAdaptor(CMAccountDetailsFragment.this).applySearch("",null);

                        invokeRefreshLayout(CMAccountDetailsFragment.this);
                        applyTotals(CMAccountDetailsFragment.this, getBalanceAmount(CMAccountDetailsFragment.this), false);
                    }
                    updateFilterSummary(CMAccountDetailsFragment.this);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // The header view is made visible again only in search mode.
                if (isSearchMode)
                   binding.headerView.setVisibility(View.VISIBLE);

                setSearchText(CMAccountDetailsFragment.this, "");
                // Clearing the box also fires the TextWatcher. An empty value then goes through
                // the search subject, and applySearch2 receives it about 500 ms later.
                binding.citiSearchView.getSearchBoxEditText().setText("");
                binding.citiSearchView.getApplyFilterTextView().setEnabled(true);
                binding.citiSearchView.getApplyFilterTextView().setTextColor(ContextCompat.getColor(getActivity(), 2131099772));
                binding.llAdHeader.toggle(true);
            }
        });


        binding.llFirstBalance.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener()
        {
            @Override
            public void onScrollChanged()
            {
                // filterSheetOffset is the balance row's y plus the balance layout's top margin.
                // For example, y 120 and margin 16 store 136. The appBar listener reads this
                // value, so it must stay in the same units as headerView.getBottom().
                setFilterSheetOffset(CMAccountDetailsFragment.this, binding.llFirstBalance.getY());
                // The cast needs adBalanceLayout to sit inside a RelativeLayout. Any other parent
                // throws ClassCastException on every scroll change.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.adBalanceLayout.getLayoutParams();
                int top = layoutParams.topMargin;
                setFilterSheetOffset(CMAccountDetailsFragment.this, readFilterSheetOffset(CMAccountDetailsFragment.this) + top);
            }
        });


        binding.dashboardRecyclerView.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                // Only ACTION_MOVE closes the keyboard. Returning false leaves the touch to the
                // RecyclerView, so scrolling still works.
                if (event.getActionMasked() == MotionEvent.ACTION_MOVE)
                {
                    KeyboardListener.forceCloseKeyboard(binding.dashboardRecyclerView);
                }
                return false;
            }
        });

        binding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Updates stop once the fragment is detached or the header is locked.
                if (getActivity() == null || !isAdded() || isHeaderLocked(CMAccountDetailsFragment.this))
                    return;

                // The AppBarLayout can report the same offset many times, and repeats are ignored.
                // The last offset is stored before the header is updated, so only real changes
                // reach the title logic.
                if (getLastVerticalOffset(CMAccountDetailsFragment.this) != verticalOffset) {
                    setLastVerticalOffset(CMAccountDetailsFragment.this, verticalOffset);

                    // The header shows the balance once the balance row has scrolled out of view.
                    if (isFilterMode || isSearchMode || !(binding.headerView.getBottom() + readFilterSheetOffset(CMAccountDetailsFragment.this) + verticalOffset < 0.0F)) {
                        binding.headerView.setHeaderTitleText(getExpandedTitle(CMAccountDetailsFragment.this));
                        binding.headerView.setHeaderSubTitleText(getString(2131952095) + " " + getAccountNumberText(CMAccountDetailsFragment.this));
                        setPagingInProgress(CMAccountDetailsFragment.this, false);
                    } else {
                        binding.headerView.setHeaderTitleText(getCollapsedTitle(CMAccountDetailsFragment.this));
                        String accountProductTypeText = getBalanceTextView(CMAccountDetailsFragment.this).getText().toString();
                        binding.headerView.setHeaderSubTitleText(TextUtils.isEmpty(accountProductTypeText) ? getDefaultSubtitle() : accountProductTypeText);
                        setPagingInProgress(CMAccountDetailsFragment.this, true);
                    }
                }
            }
        });

        binding.dashboardRecyclerView.addOnScrollListener( new RecyclerView.OnScrollListener() {
            @Override public void onScrolled( RecyclerView recyclerView, int dx, int dy ) {

                // Calls with dy == 0, such as layout passes, change nothing. Any upward scroll
                // clears the reserved footer space.
                if ( dy == 0 )
                    return;

                if ( dy > 0 ) {

                    // Without detail data that reports more transactions, downward scrolling
                    // neither pages nor shows footers.
                    if ( !(getDetailsData(CMAccountDetailsFragment.this) != null && getDetailsData(CMAccountDetailsFragment.this).isAutoPaginationEnabled()) )
                        return;

                    int totalItemCount = getLayoutManager(CMAccountDetailsFragment.this).getItemCount();
                    int lastVisibleItemPosition = getLayoutManager(CMAccountDetailsFragment.this).findLastCompletelyVisibleItemPosition();

                    // Paging starts only when the list has scrolled past its first item and the
                    // last item is fully visible. For example, with 20 items, a last completely
                    // visible index of 19 gives 19 + 1 == 20.
                    if (getLayoutManager(CMAccountDetailsFragment.this).findFirstCompletelyVisibleItemPosition() > 0 && ( lastVisibleItemPosition + 1 == totalItemCount)) {

                        int scrollPosition = 0;

                        // The next page is requested only when the list is not ready, nothing is
                        // loading, the balance is above 0 and no request is in progress. Otherwise
                        // the footers are shown instead.
                        if ( !isReady(CMAccountDetailsFragment.this) && !(Boolean) getPresenter(CMAccountDetailsFragment.this).getIsLoading().getValue() && ( getBalanceAmount(CMAccountDetailsFragment.this) > 0.0) && !isRequestInProgress(CMAccountDetailsFragment.this)) {
                            setHasMorePages(CMAccountDetailsFragment.this, true);
                            getPresenter(CMAccountDetailsFragment.this).checkTransferAmount( getBalanceAmount(CMAccountDetailsFragment.this), getSelectedAccountId(CMAccountDetailsFragment.this) );

                            binding.loaderLayout.setVisibility( View.VISIBLE );

                            scrollPosition = binding.loaderLayout.getMeasuredHeight();
                            // A measured height of 0 or less means no height is known yet. In that
                            // case a fixed 204 is reserved so the footer space is never zero.
                            if (scrollPosition <= 0)
                                scrollPosition = 204;

                        } else {
                            boolean footerVisible = binding.llDateSearchResultFooter.getVisibility() == View.VISIBLE;
                            if ( !footerVisible && !isViewMoreEnabled(CMAccountDetailsFragment.this))
                                return;

                            int searchFooterHeight = footerVisible ? binding.llDateSearchResultFooter.getMeasuredHeight() : 0;
                            int viewMoreHeight = 0;

                            if (isViewMoreEnabled(CMAccountDetailsFragment.this)) {
                                binding.nestedScrollView.setVisibility( View.VISIBLE );
                                binding.tvViewMoreFooter.setVisibility( View.VISIBLE );
                                viewMoreHeight = binding.tvViewMoreFooter.getMeasuredHeight();
                            }

                            // The reserved space is the sum of the visible footers. For example, a
                            // search footer of 80 plus view-more of 48 reserves 128.
                            scrollPosition = searchFooterHeight + viewMoreHeight;
                            if (scrollPosition <= 0)
                                scrollPosition = 204;

                        }
                        invokeUpdateRecyclerPadding(CMAccountDetailsFragment.this, totalItemCount, scrollPosition);
                    }
                } else {
                    invokeUpdateRecyclerPadding(CMAccountDetailsFragment.this, 0, 0);
                }

            }
        });


        binding.citiSearchView.setSearchClickListener(v -> onSearchClicked(v));

        updateMutualFundLink(info.getIsMacLinkSupported());

        initAccountActions();
        presenter.setAccountViewLinkSupport(accountNumber,info.getSupportForViewLink());

        // The view-more flag is cleared before holdings load, so scrolling does not show the
        // footer again while the request runs.
        binding.tvViewMoreFooter.setOnClickListener(v -> {
            setViewMoreEnabled(CMAccountDetailsFragment.this, false);
            getPresenter(CMAccountDetailsFragment.this).checkTransferAmount(getBalanceAmount(CMAccountDetailsFragment.this), getSelectedAccountId(CMAccountDetailsFragment.this));
        });

        // Only the exact status "ObnezaValidateSuccess" acts; any other value, including null,
        // is ignored. After success, a holdings search reruns with the stored dates and query.
        // Otherwise pagination resets and transactions reload from 0.0.
        presenter.mfaStatus.observe( this, new Observer<String>() {
            @Override public void onChanged( String mfaStatus ) {
                if( TextUtils.equals(mfaStatus, "ObnezaValidateSuccess") ) {
                    setRefreshPending(CMAccountDetailsFragment.this, false);
                    binding.tvViewMoreFooter.setVisibility( View.GONE );

                    if ( isHoldingsSearch(CMAccountDetailsFragment.this) ) {
                        setViewMoreEnabled(CMAccountDetailsFragment.this, false);
                        setHoldingsVisible(CMAccountDetailsFragment.this, true);
                        getPresenter(CMAccountDetailsFragment.this).searchTransactions(0, getFromDate(CMAccountDetailsFragment.this), getToDate(CMAccountDetailsFragment.this), getSelectedAccountId(CMAccountDetailsFragment.this));
                    } else {
                        resetPagination(CMAccountDetailsFragment.this);
                        getPresenter(CMAccountDetailsFragment.this).checkTransferAmount(0.0, getSelectedAccountId(CMAccountDetailsFragment.this));

                        // The footer space for the reload is reserved only when no other load is
                        // running.
                        if ( !isReady(CMAccountDetailsFragment.this) && !(Boolean) getPresenter(CMAccountDetailsFragment.this).getIsLoading().getValue() && !isRequestInProgress(CMAccountDetailsFragment.this)) {
                            setLoadMoreRequested(CMAccountDetailsFragment.this, true);
                            setScrollPosition(CMAccountDetailsFragment.this, getLayoutManager(CMAccountDetailsFragment.this).getItemCount());
                            invokeUpdateRecyclerPadding(CMAccountDetailsFragment.this, getScrollPosition(CMAccountDetailsFragment.this), 0);
                        }
                    }
                }
            }
        });

        // The two themes exclude each other, and the Citiplus branch wins when both apply.
        if(appConfig.isCitiplusSegment() && presenter.isCitiplusEnabled())
        {
            binding.headerView.setBackgroundColor( getResources().getColor(2131100610));
            binding.headerView.getHeaderLeftActionIcon().setColorFilter(getResources().getColor(2131099737));
            binding.headerView.setHeaderTextColor(getResources().getColor(2131100612));
            binding.citiSearchView.setCancelTextColor(getResources().getColor(2131100807));
            binding.citiSearchView.getApplyFilterTextView().setTextColor(getResources().getColor(2131100807));
            Field f;
            try {
                // The cursor drawable is set through a private TextView field. If the field is
                // missing or blocked, the error is printed and the default cursor stays.
                f = TextView.class.getDeclaredField(Constants.UiStringConstants.cursorDrawableResKey);
                f.setAccessible(true);
                f.set(binding.citiSearchView.getSearchBoxEditText(), 2131231436);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        else if(appConfig.isHnwSegment() && presenter.isCitiHnwSupported())
        {
            binding.headerView.setBackgroundColor( getResources().getColor(2131099825));
            binding.headerView.getHeaderLeftActionIcon().setColorFilter(getResources().getColor(2131100944));
            binding.headerView.setHeaderTextColor(getResources().getColor(2131100944));
            binding.citiSearchView.setCancelTextColor(getResources().getColor(2131099854));
            binding.citiSearchView.getApplyFilterTextView().setTextColor(getResources().getColor(2131099854));
            Field f;
            try {
                f = TextView.class.getDeclaredField(Constants.UiStringConstants.cursorDrawableResKey);
                f.setAccessible(true);
                f.set(binding.citiSearchView.getSearchBoxEditText(), 2131231761);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        // At most one status-message observer is registered, and graceful degradation takes
        // precedence over the kill switch. With neither on, the message layout is hidden and
        // statusMessage is never observed.
        if(presenter.isGracefulDegradationEnabled()){
            presenter.statusMessage.observe(this, message -> showGracefulDegradationMessage(message));
        }else if (presenter.isKillSwitchEnabled()){
            presenter.statusMessage.observe(this, message -> showKillSwitchMessage(message));
        }
        else{
            binding.serviceMessageLayout.setVisibility(View.GONE);
        }
    }

    /**
     * When z is true, shows the footer for the custom range if z2 is true, otherwise for the
     * default range. When z is false, it hides the footer and resets the list padding to zero.
     */
    public void showSearchResultFooter(boolean z, boolean z2) {
        int i = 1;
        if (z) {
            String[] dateRange = z2 ? getCustomDateRange() : getDefaultDateRange();
            // The "fromDate" key is used only when the end of the range contains "today"; any
            // other end date uses the plain search-result key.
            if (!dateRange[1].contains("today")) {
                i = 0;
            }
            String str = "AccountDetails_180";
            String localizedText9 = presenter.getLocalizedText(str, i != 0 ? "Txt_Search_fromDate_searchResult" : "Txt_Search_searchResult");
            String str2 = "";
            String str3 = str2;
            if (!TextUtils.isEmpty(localizedText9)) {
                // The localized text is a JSON array: the date range template, then the results label.
                try {
                    JSONArray jSONArray = new JSONArray(localizedText9);
                    if (jSONArray.length() >= 2) {
                        // The first entry is a template such as "[fromDate] - [toDate]", filled
                        // with dateRange[0] and dateRange[1]. If the text is empty, is not valid
                        // JSON, or has fewer than two entries, both footer labels are set to "".
                        str2 = jSONArray.getString(0).replace("[fromDate]", dateRange[0]).replace("[toDate]", dateRange[1]);
                        str3 = jSONArray.getString(1);
                    }
                } catch (JSONException unused) {
                }
            }
            binding.tvResultsDate.setText(str2);
            binding.tvTransLoaded.setText(str3);
            binding.llDateSearchResultFooter.setVisibility(View.VISIBLE);
            if (isViewMoreVisible()) {
                binding.tvViewMoreFooter.setVisibility(View.VISIBLE);
            }
            // The content check is delayed by 400 ms so it runs after the footer's visibility
            // change has been applied.
            new Handler().postDelayed(this::showContentIfReady, 400);
            return;
        }
        binding.llDateSearchResultFooter.setVisibility(View.GONE);
        updateRecyclerPadding(0, 0);
    }

    /**
     * i is a View visibility constant. It is applied to both the error layout and its scroll view
     * so they show and hide together.
     */
    protected void showErrorState(int i) {

        String localizedText5;
        String localizedText6;
        // Only "AccountDetails_100" uses the Template1 texts; every other account type falls back
        // to Template5.
        if ("AccountDetails_100".equalsIgnoreCase(accountType2)) {
            localizedText5 = presenter.getLocalizedText(accountType2, "Link_Template1_retry");
            localizedText6 = presenter.getLocalizedText(accountType2, "Txt_Template1_unableToLoad");
        } else {
            localizedText5 = presenter.getLocalizedText(accountType2, "Link_Template5_retry");
            localizedText6 = presenter.getLocalizedText(accountType2, "Txt_Template5_unableToLoad");
        }
        binding.retryLink.setText(localizedText5);
        binding.errText.setText(localizedText6);
        binding.citiErrorLayout.setVisibility(i);
        binding.failureNestedScrollView.setVisibility(i);
    }

    @Override
    protected void setStatusBarColorWhenEnter() {
        super.setStatusBarColorWhenEnter();
        CitiStatusBarUtil.setTranslucent(getActivity());

        // Order matters: Citi Plus wins over HNW, and both win over the first-load check. Only the
        // first load uses the theme's white colour with the last argument set to true.
        if (featureFlags.isCitiPlusFlagEnabled() && presenter.isCitiplusEnabled()) {
            CitiStatusBarUtil.setStatusBarColor(getActivity(), getResources().getColor(R.color.app_citi_plus_color), false);
        }else if(featureFlags.isHnwFlagEnabled() && presenter.isCitiHnwSupported()){
            CitiStatusBarUtil.setStatusBarColor(getActivity(), getResources().getColor(R.color.app_color_status_hnw_toolbar), false);
        } else if (!isFirstLoad) {
            CitiStatusBarUtil.setStatusBarColor(getActivity(), getResources().getColor(R.color.app_color_toolbar), false);
        } else {
            // Without an attached context the theme can't be resolved, so the status bar colour is
            // left as it is.
            if (getContext() != null) {
                CitiStatusBarUtil.setStatusBarColor(getActivity(), resolveThemeColorForStatusBar(getContext().getTheme(), R.attr.clrWhite), true);
            }
        }
    }

    @Override
    protected void setStatusBarColorWhenExit() {
        super.setStatusBarColorWhenEnter();
        CitiStatusBarUtil.setTranslucent(getActivity());
        if (getContext() != null) {
            CitiStatusBarUtil.setStatusBarColor(getActivity(), resolveThemeColorForStatusBar(getContext().getTheme(), R.attr.clrWhite), true);
        }
    }

    public void setToolbarScrollable(boolean z) {
        ((AppBarLayout.LayoutParams) binding.toolbarLayout.getLayoutParams()).setScrollFlags(z ? 9 : 0);
        binding.toolbarLayout.requestLayout();
    }

    protected String currencyCodeOf(CMTransactionSearchResponse.Transaction transaction) {
        // A null transaction gives "" instead of null.
        return transaction != null ? transaction.getCurrencyCode() : "";
    }

    protected void handleLoadError(ApplicationException applicationException) {
        String messageCodeError = CMUtils.getErrorMessageCode(applicationException);
        // "resourceNotFound" and "ERROR_200" mean the account has no transactions. They show the
        // empty state, not the retry error.
        if (messageCodeError.equals("resourceNotFound") || (applicationException != null && TextUtils.equals(applicationException.getCode(), "ERROR_200"))) {
            showNoTransactions();
        } else {
            showErrorState(View.VISIBLE);
        }
    }

    protected String referenceIdOf(CMTransactionSearchResponse.Transaction transaction) {
        // A null transaction gives "" instead of null.
        return transaction != null ? transaction.getTransactionReferenceId() : "";
    }

    /**
     * Appends to the displayItems field and returns it. The list is not cleared here, so items
     * from earlier calls stay in front of the new ones.
     */
    public List<CitiRecyclerItem> buildTransactionItems(CMTransactionSearchResponse response) {
        boolean isEqualPayEnabled = featureFlags.isEqualPaymentFlagEnabled();
        if (response != null && response.getTransaction() != null) {
            for (CMTransactionSearchResponse.Transaction transactionItem : response.getTransaction()) {
                // Skips null entries and PENDING entries that have an empty description; every
                // other entry is added.
                if (transactionItem == null || !TextUtils.isEmpty(transactionItem.getTransactionDescription()) || transactionItem.getTransactionStatus() == null || !transactionItem.getTransactionStatus().equalsIgnoreCase("PENDING")) {
                    if (transactionItem != null) {
                        String name = getTransactionAmount(transactionItem);
                        String lineThree;
                        String lineFour;
                        boolean equalEligible = presenter.isEqualPaymentEligible(transactionItem) && isEqualPayEnabled;
                        int lineFourIcon = equalEligible ? R.drawable.citi_ic_credit_card_icon_small : -1;
                        // A "DEBIT" or "DB" type, in any letter case, puts the amount in line four
                        // with a "- " prefix. Any other type, including a null type, puts the
                        // plain amount in line three.
                        if (transactionItem.getTransactionType() != null && (transactionItem.getTransactionType().equalsIgnoreCase("DEBIT") || transactionItem.getTransactionType().equalsIgnoreCase("DB"))) {
                            lineThree = null;
                            lineFour = "- "
                                    + CMUtils.getFormattedCurrencyValue(transactionItem.getCurrencyCode(), name);
                        } else {
                            lineThree = CMUtils.getFormattedCurrencyValue(transactionItem.getCurrencyCode(), name);
                            lineFour = null;
                        }
                        TxnRecyclerSearchItem txnRecyclerSearchItem = new TxnRecyclerSearchItem(11, getTransactionDescription(transactionItem.getTransactionAuthorizationCode()) + CMUtils.getTrimString(transactionItem.getTransactionDescription()), "" + CMUtils.displayDateFormatDDMMM(transactionItem.getTransactionDate(), languageCode), lineThree, lineFour, null, null, null, -1, null, lineFourIcon, null, transactionItem);
                        // PENDING and REVIEW can't both match, so at most one label is set.
                        if (transactionItem.getTransactionStatus() != null && "PENDING".equalsIgnoreCase(transactionItem.getTransactionStatus())) {
                            txnRecyclerSearchItem.setTransType(presenter.getLocalizedText(accountType2, "Txt_txnList_pending"));
                        }
                        if (transactionItem.getTransactionStatus() != null && "REVIEW".equalsIgnoreCase(transactionItem.getTransactionStatus())) {
                            txnRecyclerSearchItem.setTransType(presenter.getLocalizedText(accountType2, "Txt_txnList_review"));
                        }
                        displayItems.add(txnRecyclerSearchItem);
                    }
                }
            }
        }
        return displayItems;
    }

    /**
     * Builds a new list on every call, but headerAdded is a field. The prompt item is therefore
     * added at most once while the flag stays true, and only when at least one transaction is
     * kept.
     */
    public List<CitiRecyclerItem> buildTransactionItemsWithHeader(CMTransactionSearchResponse response) {

        TxnRecyclerSearchItem promptItem;
        List<CitiRecyclerItem> listItems = new ArrayList<>();

        boolean isEqualPayEnabled = featureFlags.isEqualPaymentFlagEnabled();

        if(response != null && response.getTransaction() != null) {
            promptItem = buildPromptItem();

            for (CMTransactionSearchResponse.Transaction transactionItem: response.getTransaction()) {
                // Same skip rule as buildTransactionItems: PENDING entries with an empty
                // description are left out.
                if(transactionItem != null && TextUtils.isEmpty(transactionItem.getTransactionDescription()) &&
                        transactionItem.getTransactionStatus() != null && transactionItem.getTransactionStatus().equalsIgnoreCase("PENDING")) {
                    continue;
                }
                if(transactionItem != null) {

                    String amtStrings = getTransactionAmount(transactionItem);
                    // Overwritten for each kept entry, so after the loop searchTerm holds the date
                    // of the last kept transaction.
                    searchTerm = transactionItem.getTransactionDate();
                    TxnRecyclerSearchItem txnItem;
                    boolean isAddIcnVisible = presenter.isEqualPaymentEligible(transactionItem) && isEqualPayEnabled;
                    String amountwithDate;

                    if(promptItem != null && !headerAdded) {
                        listItems.add(promptItem);
                        headerAdded = true;
                    }

                    boolean showQuickInvest = presenter.hasRecommendationForReference(
                            transactionItem.getTransactionReferenceId());
                    String debitType = "- ";
                    String quickInvest = showQuickInvest ? "Quick Invest": null;
                    int icnColor = showQuickInvest ? R.drawable.citi_ic_credit_card_icon_small : -1;

                    if(transactionItem.getTransactionType() != null && (transactionItem.getTransactionType().equalsIgnoreCase("DEBIT")
                            || transactionItem.getTransactionType().equalsIgnoreCase("DB"))) {

                        // The spoken text is built only when accessibility is enabled; otherwise
                        // it is "". For debits it reads: description, date, the negative marker
                        // text, then the amount.
                        String desc = (mAccessibilityManager.isAccessibilityEnabled())? getTransactionDescription(transactionItem.getTransactionAuthorizationCode())
                                + CMUtils.getTrimString(transactionItem.getTransactionDescription()) + " "
                                + CMUtils.displayDateFormatDDMMM(transactionItem.getTransactionDate(), languageCode)
                                + " " + presenter.getAccountDetails105Value(Constants.txtNegativeId, "")
                                + " " + CMUtils.getFormattedCurrencyValue(transactionItem.getCurrencyCode(),
                                amtStrings) : "";

                        // For example, a formatted amount "X" becomes "- X" and goes in the debit
                        // slot, leaving the credit slot null.
                        amountwithDate =
                            debitType+ CMUtils.getFormattedCurrencyValue(transactionItem.getCurrencyCode(), amtStrings);
                        txnItem = new TxnRecyclerSearchItem(desc,
                                11,
                                getTransactionDescription(transactionItem.getTransactionAuthorizationCode()) +
                                        CMUtils.getTrimString(transactionItem.getTransactionDescription()),
                                "" + CMUtils.displayDateFormatDDMMM(transactionItem.getTransactionDate(), languageCode),
                                null,
                                amountwithDate,
                                null,
                                null,
                                quickInvest,
                                icnColor,
                                null,
                                isAddIcnVisible ? R.drawable.citi_ic_credit_card_icon_small : -1, null, transactionItem);
                    } else {
                        // Same as the debit text but without the negative marker.
                        String desc = (mAccessibilityManager.isAccessibilityEnabled())? getTransactionDescription(transactionItem.getTransactionAuthorizationCode())
                                + CMUtils.getTrimString(transactionItem.getTransactionDescription()) + " "
                                + CMUtils.displayDateFormatDDMMM(transactionItem.getTransactionDate(), languageCode)
                                + " " + CMUtils.getFormattedCurrencyValue(transactionItem.getCurrencyCode(),
                                amtStrings) : "";

                        amountwithDate = CMUtils.getFormattedCurrencyValue(transactionItem.getCurrencyCode(), amtStrings);

                        txnItem = new TxnRecyclerSearchItem(desc,
                                11,
                                getTransactionDescription(transactionItem.getTransactionAuthorizationCode()) +
                                        CMUtils.getTrimString(transactionItem.getTransactionDescription()),
                                "" + CMUtils.displayDateFormatDDMMM(transactionItem.getTransactionDate(), languageCode),
                                amountwithDate,
                                null,
                                null,
                                null,
                                quickInvest,
                                icnColor,
                                null,
                                isAddIcnVisible ? R.drawable.citi_ic_credit_card_icon_small : -1, null, transactionItem);
                    }

                    if (transactionItem.getTransactionStatus() != null && "PENDING".equalsIgnoreCase(transactionItem.getTransactionStatus())) {
                        txnItem.setTransType(presenter.getLocalizedText(accountType2, "Txt_txnList_pending"));
                    }

                    if (transactionItem.getTransactionStatus() != null && "REVIEW".equalsIgnoreCase(transactionItem.getTransactionStatus())) {
                        txnItem.setTransType(presenter.getLocalizedText(accountType2, "Txt_txnList_review"));
                    }
                    listItems.add(txnItem);
                }
            }
        }
        return listItems;
    }

    // ---- Helpers the account-details sections call: CTA routing, balances and holdings, search
    // ---- and filters, and the service messages.

    static DashboardViewModel4 viewModelOf(CMAccountDetailsFragment fragment) {
        return fragment.presenter;
    }

    static String accountIdOf(CMAccountDetailsFragment fragment) {
        return fragment.accountNumber;
    }

    static String getCurrencyCode(CMAccountDetailsFragment fragment) {
        return fragment.currencyCode;
    }

    static String[] getTabLabels(CMAccountDetailsFragment fragment) {
        return fragment.sortLabels;
    }

    static String[] getTabContentDescriptions(CMAccountDetailsFragment fragment) {
        return fragment.sortLabels;
    }

    static boolean isViewMoreEnabled(CMAccountDetailsFragment fragment) {
        return fragment.binding.tvViewMoreFooter.isEnabled();
    }

    static String getSelectedAccountId(CMAccountDetailsFragment fragment) {
        return fragment.accountNumber;
    }

    static int getTotalCount(CMAccountDetailsFragment fragment) {
        return fragment.totalCount;
    }

    static void setNextStartIndex(CMAccountDetailsFragment fragment, int index) {
        fragment.nextStartIndex = index;
    }

    static String getFromDate(CMAccountDetailsFragment fragment) {
        return fragment.fromDate;
    }

    static String getToDate(CMAccountDetailsFragment fragment) {
        return fragment.toDate;
    }

    static int getActiveFilterCount(CMAccountDetailsFragment fragment) {
        return fragment.activeFilterCount;
    }

    private int headerWidth;
    private boolean headerLocked;
    private int lastVerticalOffset;
    private boolean refreshRequired;
    private boolean loadMoreRequested;
    private int scrollPosition;

    static void showTooltip(CMAccountDetailsFragment fragment, String text) {
        fragment.showErrorBottomSheet(text);
    }

    static void openInactiveAccountTooltip(CMAccountDetailsFragment fragment, String text) {
        fragment.showErrorBottomSheet(text);
    }

    static void setPagingInProgress(CMAccountDetailsFragment fragment, boolean value) {
        fragment.isPageLoading = value;
    }

    static boolean isReady(CMAccountDetailsFragment fragment) {
        return fragment.isPageLoading;
    }

    static void setResultCount(CMAccountDetailsFragment fragment, int count) {
        fragment.totalCount = count;
    }

    static void setLoadingMore(CMAccountDetailsFragment fragment, boolean value) {
        fragment.hasNextPage = value;
    }

    static void updateFilterSummary(CMAccountDetailsFragment fragment) {
        fragment.showApplyFilterDescription();
    }

    static int getHeaderWidth(CMAccountDetailsFragment fragment) {
        return fragment.headerWidth;
    }

    static void setHeaderWidth(CMAccountDetailsFragment fragment, int width) {
        fragment.headerWidth = width;
    }

    static boolean isHeaderLocked(CMAccountDetailsFragment fragment) {
        return fragment.headerLocked;
    }

    static int getLastVerticalOffset(CMAccountDetailsFragment fragment) {
        return fragment.lastVerticalOffset;
    }

    static void setLastVerticalOffset(CMAccountDetailsFragment fragment, int offset) {
        fragment.lastVerticalOffset = offset;
    }

    static String getExpandedTitle(CMAccountDetailsFragment fragment) {
        return fragment.accountTitle;
    }

    static String getAccountNumberText(CMAccountDetailsFragment fragment) {
        return fragment.accountName;
    }

    static TextView getBalanceTextView(CMAccountDetailsFragment fragment) {
        return fragment.adHeaderCurrencyText;
    }

    /** The balance label, shown as the header title once the balance row has scrolled away. */
    static String getCollapsedTitle(CMAccountDetailsFragment fragment) {
        return fragment.accountProductName;
    }

    private String getDefaultSubtitle() {
        return getString(2131952095) + " " + accountName;
    }

    private void setTotalAmount(String amount) {
        adHeaderCurrencyText.setText(amount);
    }

    /** Paging starts again from the first page. */
    static void resetPagination(CMAccountDetailsFragment fragment) {
        setNextStartIndex(fragment, 0);
        setResultCount(fragment, 0);
        setLoadingMore(fragment, false);
    }

    /** Reads the search footer (result count and total) out to accessibility users. */
    static void announceSearchResults(CMAccountDetailsFragment fragment) {
        fragment.binding.citiSearchView.announceForAccessibility(fragment.binding.citiSearchView.getNoOfResultsTextView().getText()
                + " " + fragment.binding.citiSearchView.getCumulatedAmountTextView().getText());
    }

    static void setRefreshRequired(CMAccountDetailsFragment fragment, boolean value) {
        fragment.refreshRequired = value;
    }

    static boolean isHoldingsSearch(CMAccountDetailsFragment fragment) {
        return fragment.isHoldingsVisible;
    }

    static void setLoadMoreRequested(CMAccountDetailsFragment fragment, boolean value) {
        fragment.loadMoreRequested = value;
    }

    static int getScrollPosition(CMAccountDetailsFragment fragment) {
        return fragment.scrollPosition;
    }

    static void setScrollPosition(CMAccountDetailsFragment fragment, int position) {
        fragment.scrollPosition = position;
    }

    static void setViewMoreEnabled(CMAccountDetailsFragment fragment, boolean enabled) {
        fragment.binding.tvViewMoreFooter.setEnabled(enabled);
    }

    /** Navigation stays enabled on the details screen, which has its own back button. */
    static boolean shouldDisableNavigation() {
        return false;
    }

    public static CMAccountDetailsFragment newInstanceWithLopResponse(ObjAccountInfoTab accountInfoTab, String accountId,
                                                                     String productCode, CMALOPResponse lopResponse,
                                                                     boolean showLopDetails, String source) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("accountInfoTab", accountInfoTab);
        bundle.putString("accountId", accountId);
        bundle.putString("productCode", productCode);
        bundle.putBoolean("showLopDetails", showLopDetails);
        bundle.putString("source", source);
        CMAccountDetailsFragment fragment = new CMAccountDetailsFragment();
        fragment.setArguments(bundle);
        fragment.alopResponse = lopResponse;
        return fragment;
    }

    /** The type of a CTA ("core", "gm", "angular"), never null. */
    private String getCtaType(SummaryConfig.CtaItem cta) {
        return cta == null || cta.getEventType() == null ? "" : cta.getEventType();
    }

    /** The page or flow a CTA opens, never null. */
    private String getCtaTarget(SummaryConfig.CtaItem cta) {
        return cta == null || cta.getEventDataType() == null ? "" : cta.getEventDataType();
    }

    private String getSubtitleOrEmpty(SummaryConfig.CtaItem cta) {
        return getCtaType(cta);
    }

    private void handleCtaClick(SummaryConfig.CtaItem cta) {
        openCtaTarget(cta);
    }

    private void handleCtaItem(SummaryConfig.CtaItem cta) {
        openCtaTarget(cta);
    }

    private void handleCtaLink(SummaryConfig.CtaItem cta) {
        openCtaLink(cta);
    }

    /** Opens a CTA's page: a "core" target natively, any other through the web layer. */
    private void launchCtaTarget(String ctaType, String ctaTarget) {
        if ("core".equalsIgnoreCase(ctaType)) {
            launchPaymentFlow(ctaTarget.toUpperCase(Locale.ROOT), ctaTarget);
        } else {
            navigator.launchModule(ctaType + ":" + ctaTarget, false);
        }
    }

    private void onTransferAuthDismissed() {
        presenter.setIsLoading(false);
    }

    private void onMakeTransferClick(SummaryConfig.CtaItem item, View view) {
        launchTransfer();
    }

    private void onMakePaymentClick(SummaryConfig.CtaItem item, View view) {
        openCtaTarget(item);
    }

    private void onPayNextPaymentClick(SummaryConfig.CtaItem item, String amount, String apiAmount, View view) {
        onCoreAmountClicked(item, amount, apiAmount, view);
    }

    private void onMonthlyPaymentClick(SummaryConfig.CtaItem item, String amount, String apiAmount, View view) {
        onCoreAmountClicked(item, amount, apiAmount, view);
    }

    private void onTradeStocksClick(SummaryConfig.CtaItem item, View view) {
        openCtaTarget(item);
    }

    private void onTradeGoldClick(SummaryConfig.CtaItem item, View view) {
        openCtaTarget(item);
    }

    private void onOpenTdClick(SummaryConfig.CtaItem item, View view) {
        openCtaTarget(item);
    }

    private void onDebitRewardsClick(SummaryConfig.CtaItem item, View view) {
        navigator.openDebitRewards();
    }

    private void onEfxClick(SummaryConfig.CtaItem item, View view) {
        navigator.showWidgetEfx();
    }

    private void onTopUpClick(SummaryConfig.CtaItem item, View view) {
        openCtaTarget(item);
    }

    private void onReactivateClick(SummaryConfig.CtaItem item, View view) {
        onReactivateClicked(item, view);
    }

    private void onTradeNowClick(View view) {
        navigator.openTradeScreen(null);
    }

    private void onTradeNowCtaClick(SummaryConfig.CtaItem item, View view) {
        openCtaTarget(item);
    }

    private void onWatchListClick(View view) {
        try {
            openWatchlistScreen();
        } catch (Throwable e) {
            Logger2.error(e.getMessage());
        }
    }

    private void onWatchListCtaClick(SummaryConfig.CtaItem item, View view) {
        openCtaTarget(item);
    }

    private void onQuickInvestClick(View view) {
        navigator.openCordovaPage("angular:INVESTMENTSELECTORASHBOARD100", null);
    }

    private void onMultiAssetFundClick(View view) {
        navigator.openCordovaPage("angular:mutualfundsearch", null);
    }

    private void onMutualFundOrderDetailClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("accountId", accountNumber);
        navigator.openMutualFundOrderDetails(bundle);
    }

    private void onMelmeVelTopUpClick(View view) {
        navigator.openGWalletSettings();
    }

    private void onDepositChargeChipClicked(View view) {
        showDepositChargeSheet();
    }

    private void onBackClick(View view) {
        navigator.popBackStack();
    }

    private void openPayNow() {
        launchPaymentFlow("PAYNOW", "payNow");
    }

    private void openTransfers() {
        launchTransfer();
    }

    private void openBillsCardsLoans() {
        launchPayBill();
    }

    /** Opens a link in the web layer; the text names the page it opens. */
    private void openLinkWithText(String text, String link) {
        if (!TextUtils.isEmpty(link)) {
            navigator.navigateWithData(link, null, false);
        }
    }

    private void openPdfLink(String pdfUrl) {
        if (!TextUtils.isEmpty(pdfUrl)) {
            Bundle bundle = new Bundle();
            bundle.putString("documentUrl", pdfUrl);
            navigator.showPdfUrl(bundle);
        }
    }

    private void fetchOdysseyStockServices() {
        navigator.openOdysseyLinkout("ODY_STOCKSERVICES", null);
    }

    private boolean isAccountInactive(SummaryConfig.InactiveCheckConfig config) {
        return isInactiveAccount(config);
    }

    /** The alternate CTAs apply to accounts that cannot take payments. */
    private boolean useAlternateCtas() {
        return !isPaymentEnabled();
    }

    private void showAlopOffer(SummaryConfig.CtaItem item, CMALOPResponse response) {
        final List<List<DashboardBannerModel>> banners = new ArrayList<>();
        List<DashboardBannerModel> alopList = createBannerModels(item, response);
        if (!alopList.isEmpty()) {
            banners.add(alopList);
            showOffersBanner(banners);
        }
    }

    /** One banner per eligible loan offer, each opening the CTA's page. */
    private List<DashboardBannerModel> createBannerModels(SummaryConfig.CtaItem item, CMALOPResponse response) {
        List<DashboardBannerModel> models = new ArrayList<>();
        if (response != null && response.getLoaneligibilitydetails() != null) {
            for (CMALOPResponse.LoanEligibilityDetails details : response.getLoaneligibilitydetails()) {
                String amount = CMUtils.getFormattedCurrencyValue(currencyCode, details.getMaximumeligibleloanamount());
                models.add(new DashboardBannerModel(-1, getCtaLabel(item), amount, getCtaLabel(item),
                        (v, position, model) -> openCtaTarget(item)));
            }
        }
        return models;
    }

    private void showEppOffer(SummaryConfig.CtaItem item, String title, String message, String action) {
        showEppBanner(item, title, message, action);
    }

    private void showServiceMessage(String message) {
        updateServiceMessage(message);
    }

    private void showGracefulDegradationMessage(String message) {
        updateServiceMessage(message);
    }

    private void showKillSwitchMessage(String message) {
        updateServiceMessage(message);
    }

    private void showEmptyState() {
        showEmptyTransactions();
    }

    private void showNoHoldingsMessage(String message) {
        showEmptyTransactions();
        if (!TextUtils.isEmpty(message)) {
            binding.noTransTv.setText(message);
        }
    }

    /** The mutual-fund holdings list of the account. */
    private void showMutualFundHoldings(CMAccountDetailsResponse.AccountsInfo accountsInfo, SummaryConfig.HoldingsConfig config) {
        if (accountsInfo == null) {
            showEmptyTransactions();
        } else {
            populateMutualFundList(accountsInfo, config);
        }
    }

    /** The securities holdings: one row per security with its market value. */
    private void showSecuritiesHoldings(CMAccountDetailsResponse.AccountsInfo accountsInfo, SummaryConfig.HoldingsConfig config) {
        List<CitiRecyclerItem> items = new ArrayList<>();
        if (accountsInfo != null && accountsInfo.getSecurityInfo() != null) {
            for (CMAccountDetailsResponse.SecurityInfo entry : accountsInfo.getSecurityInfo()) {
                items.add(new CitiRecyclerDataItem(11, entry.getSecurityName(),
                        CMUtils.getFormattedCurrencyValue(entry.getCurrencyCode(), entry.getMarketValueAmount())));
            }
        }
        if (items.isEmpty()) {
            showEmptyTransactions();
        } else {
            recyclerAdapter.setDataItemsList(items);
            setRecyclerAdapter(recyclerAdapter, false);
        }
    }

    private void showMutualFundFallback(String jsonResponse) {
        showHeader();
        showHoldings();
    }

    private void showAifSections() {
        binding.citiTabLayoutFP.setVisibility(View.VISIBLE);
    }

    private void prepareHoldingsView() {
        setToolbarScrollable(true);
    }

    private void clearHoldingsList() {
        displayItems.clear();
    }

    private void showAccountSummary(JSONObject accountJson) {
        bindBalanceSummary(accountJson);
    }

    private void bindAccountFields(JSONObject accountJson) {
        bindRelationshipLabel(accountJson);
        bindCurrencyLabel(accountJson);
    }

    private void bindAccountExtras(JSONObject accountJson) {
        bindReactivationCta(accountJson);
    }

    private void updateAccountHeader(JSONObject accountJson) {
        binding.headerView.setHeaderTitleText(accountTitle);
    }

    private void showInactiveDetails(JSONObject accountJson) {
        bindReactivationCta(accountJson);
    }

    private void bindAifDetails(JSONObject accountJson) {
        if (accountJson != null) {
            bindBalanceSummary(accountJson);
        }
    }

    private void loadAccountDetails() {
        loadAccountDetails2();
    }

    private void reloadAccountDetails() {
        resetAccountDetails();
        presenter.loadAccountDetails(accountNumber, isDirty, accountType);
    }

    private void resetAccountDetails() {
        displayItems.clear();
        searchText = "";
    }

    private void reloadTransactions() {
        resetPagination(this);
        presenter.loadAccountDetails(accountNumber, isBalanceRefreshing, accountType);
    }

    private void updateFooter() {
        binding.tvViewMoreFooter.setVisibility(shouldShowFooter() ? View.VISIBLE : View.GONE);
    }

    private void updateRecyclerPadding(int itemCount, int bottomPadding) {
        updateListPadding(itemCount, bottomPadding);
    }

    private void setRecyclerAdapter(CitiRecyclerAdaptor adapter, boolean showFooter) {
        binding.dashboardRecyclerView.setAdapter(adapter);
        binding.tvViewMoreFooter.setVisibility(showFooter ? View.VISIBLE : View.GONE);
    }

    private void scrollToTop() {
        binding.dashboardRecyclerView.scrollToPosition(0);
    }

    private void setupToolbar(View root) {
        setToolbarScrollable(false);
    }

    private void updateMutualFundLink(String supported) {
        binding.linkToDebitTv.setVisibility("Y".equalsIgnoreCase(supported) ? View.VISIBLE : View.GONE);
    }

    private void initAccountActions() {
        binding.headerView.setLeftIconOnClickListener(v -> onBackClick(v));
    }

    /** Shows the total return in the gain colour when positive, else in the loss colour. */
    private void updateTotalReturnColor(boolean positive) {
        updateCumulativeReturnLabel(positive);
    }

    private boolean shouldHandleBusEvent(BusEvent event) throws Throwable {
        return event != null && event.getData() != null;
    }

    /** The key of the list row at the position, for example the fund code of a holding. */
    private String getItemKey(int position) {
        CitiRecyclerItem item = displayItems.size() > position ? displayItems.get(position) : null;
        return item instanceof CitiRecyclerDataItem ? ((CitiRecyclerDataItem) item).getHeadline() : "";
    }

    protected String amountOf(CMTransactionSearchResponse.Transaction transaction) {
        return getTransactionAmount(transaction);
    }

    private String getTransactionAmount(CMTransactionSearchResponse.Transaction transaction) {
        return CMUtils.getFormattedCurrencyValue(transaction.getCurrencyCode(), transaction.getTransactionAmount());
    }

    /** Sums the amounts of the listed transactions, with two decimals. */
    private String getCumulatedAmount(List<CitiRecyclerItem> items) {
        BigDecimal total = BigDecimal.ZERO;
        for (CitiRecyclerItem item : items) {
            if (item instanceof TxnRecyclerSearchItem) {
                Object txn = ((TxnRecyclerSearchItem) item).getSearchTxnObject();
                if (txn instanceof CMTransactionSearchResponse.Transaction) {
                    String amount = ((CMTransactionSearchResponse.Transaction) txn).getTransactionAmount();
                    if (!TextUtils.isEmpty(amount)) {
                        total = total.add(new BigDecimal(amount.replace(",", "")));
                    }
                }
            }
        }
        return total.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private String calculateCumulatedAmount(List<CitiRecyclerItem> items) {
        return getCumulatedAmount(items);
    }

    /** The "apply filters" link, with the number of filters applied when there are any. */
    private String getApplyFilterLabel(int filterCount) {
        String label = presenter.getLocalizedText(accountNameKey, "Link_ApplyFilters");
        return filterCount > 0 ? label + " (" + filterCount + ")" : label;
    }

    private String[] getDefaultDateRange() {
        return getDateRange();
    }

    private String[] getCustomDateRange() {
        String[] range = getDateRange();
        if (filterModels != null && filterModels.getDateModelList() != null && filterModels.getDateModelList().size() > 1) {
            range[0] = String.valueOf(filterModels.getDateModelList().get(0).getDateStringValue());
            range[1] = String.valueOf(filterModels.getDateModelList().get(1).getDateStringValue());
        }
        return range;
    }

    private List<DateModel> getDateModels() {
        return filterModels != null && filterModels.getDateModelList() != null ? filterModels.getDateModelList() : getDefaultDateModels();
    }

    private List<DateModel> getDefaultDateModels() {
        return buildDateModels();
    }

    private boolean isDefaultFilterModel(FilterDataModels models) {
        return (models.getDateModelList() == null || models.getDateModelList().size() <= 1)
                && (models.getAmountModelList() == null || models.getAmountModelList().isEmpty())
                && (models.getTypeModelList() == null || models.getTypeModelList().isEmpty());
    }

    private List<CitiRecyclerItem> applyFilters(List<CitiRecyclerItem> items, FilterDataModels models) {
        return models == null || isDefaultFilterModel(models) ? items : filterItems(items, models);
    }

    private void clearFilterState() {
        hasFilters = false;
        filterPassCount = 0;
        filterModels = null;
    }

    private void resetFilters() {
        clearFilterState();
        resetSearchView();
    }

    private void refreshSearchState() {
        applySearchFilter();
    }

    private void refreshSearchAndFilters() {
        resetFilters();
        reloadTransactions();
    }

    private void applySearchTextFilter() {
        applySearchFilter();
    }

    private void setupSearchFilters() {
        setupSearchFilter();
        setupSearchTextWatcher();
        initFilterAdapter();
    }

    private void onSearchTextChanged(String text) {
        searchText = text;
        applySearchQuery(text);
    }

    private void onSearchBoxClicked(View view) {
        expandSearchView();
    }

    private void onSearchClicked(View view) {
        performSearchClick();
    }

    private void hideKeyboard() {
        KeyboardListener.hideKeyBoard(getActivity());
    }

    /** Writes a balance's formatted amount into its label. */
    private void applyBalanceFormat(JSONObject responseJson, Balance balance) {
        bindBalanceLabels(responseJson, balance);
    }

    /** Adds the holdings' gain and loss to a balance, when the account has holdings. */
    private void updateBalanceWithHoldings(JSONObject responseJson, Balance balance, CMAccountDetailsResponse.HoldingsDetails holdings) {
        if (holdings != null) {
            updateUnrealizedGain(responseJson, balance, holdings);
        }
    }

    private void applyHoldingsDetails(JSONObject holdingJson, Balance balance, CMAccountDetailsResponse.HoldingsDetails holdings) {
        applyBalanceFormat(holdingJson, balance);
        updateBalanceWithHoldings(holdingJson, balance, holdings);
    }

    private void bindBalanceDetails(JSONObject responseJson, Balance balance, CMAccountDetailsResponse.HoldingsDetails holdings) {
        if (responseJson != null) {
            bindBalanceLabels(responseJson, balance);
        }
        updateLocalCurrencyBalance(holdings, balance);
    }

    private void bindHoldingsHeader(CMAccountDetailsResponse.HoldingsDetails holdings, String productType) {
        updateThirdBalance(holdings, currencyCode);
    }

    private void bindHoldingsFooter(CMAccountDetailsResponse.HoldingsDetails holdings, String productType) {
        updateFourthBalance(holdings, currencyCode);
    }

    private void bindSubBalance(CMAccountDetailsResponse.HoldingsDetails holdings, String productType, Balance subBalance, String prefix) {
        updateLocalCurrencyBalance(holdings, subBalance);
    }

    private void bindSecondarySubBalance(CMAccountDetailsResponse.HoldingsDetails holdings, String productType, Balance subBalance, String prefix) {
        updateLocalCurrencyBalance(holdings, subBalance);
    }

    /** The product type that formats the holdings: the account type, else the balance's label key. */
    private String resolveProductType(CMAccountDetailsResponse.HoldingsDetails holdings, Balance balance) {
        return !TextUtils.isEmpty(accountType) ? accountType : balance.getContentId();
    }

    /** The holding of the given index whose type matches the account type, else the current object. */
    private JSONObject findMatchingHolding(JSONObject current, SummaryConfig.SecondaryBalanceKey key, JSONArray holdings, int index) {
        JSONObject holding = holdings.optJSONObject(index);
        if (holding != null && accountType != null && accountType.equalsIgnoreCase(holding.optString("securityType"))) {
            return holding;
        }
        return current;
    }

    private void updateHoldingsSummary(JSONObject holdingJson, String jsonResponse) {
        SummaryConfig.SecondaryBalanceKey key = accountDetailsData.getSecondaryBalanceKey();
        if (key != null && key.getBalance() != null) {
            applyBalanceFormat(holdingJson, key.getBalance());
        }
    }

    /** The rows of the balance list: one per balance, its title and formatted value. */
    private List<CitiRecyclerItem> buildBalanceItems(List<CMAccountDetailsList> balances) {
        List<CitiRecyclerItem> items = new ArrayList<>();
        for (CMAccountDetailsList balance : balances) {
            items.add(new CitiRecyclerDataItem(19, balance.getKey(), balance.getValue()));
        }
        return items;
    }
}
