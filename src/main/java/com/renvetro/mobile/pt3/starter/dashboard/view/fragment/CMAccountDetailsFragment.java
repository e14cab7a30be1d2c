package com.renvetro.mobile.pt3.starter.dashboard.view.fragment;

import app.analytics2.AnalyticsTracker;
import app.filter.FilterPagerAdapter;
import app.filter.HeaderRecyclerAdapter;
import details.AccountDetailsState;
import events.EventStream;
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
    private String accountType;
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
    private io.reactivex.rxjava3.subjects.a_2<Object> searchSubject;
    @Inject
    AnalyticsTracker analyticsTracker;
    private EventStream<Object> eventObservable;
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
}
