package com.renvetro.mobile.pt3.starter.dashboard.view.fragment;

import navigation.DashboardNavigator;

import app.dashboard.DashboardViewModel4;
import app.dashboard.ui.TransactionDetailsSheet;
import app.accounts.summary.SummaryConfig;
import app.mfa.MfaPresenter;
import app.mfa.MfaService;
import app.analytics2.AnalyticsTracker;
import rules.RulesManager;
import ui.filter.FilterDialogFragment;
import ui.filter.FragmentActionListener;
import ui.filter.HeaderViewListener;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.renvetro.mobile.framework.ui.filters.adapter.FilterAdapterLayoutEnum;
import com.renvetro.mobile.framework.ui.filters.adapter.FilterApplyClickListener;
import com.renvetro.mobile.framework.ui.views.CitiChipView;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoader;
import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiViewHolder;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.FilterSearchResultListener;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentDashboardAcDetailsSampleBinding;
import com.renvetro.mobile.pt3.starter.common.utils.AppConfigHelper;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMAccountDetailsResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMTransactionSearchResponse;
import com.renvetro.mobile.pt3.starter.dashboard.model.TxnRecyclerSearchItem;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseBindingFragment;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.Balance;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.ObjAccountInfoTab;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;
import com.ralvirio.mobile.domain_common.common.utils.UIUtils;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Account details screen that binds the account JSON into the header, balances, CTAs and
 * disclaimer, and drives transaction search and filtering.
 */
public class CMAccountDetailsFragment extends CommonBaseBindingFragment<DashboardViewModel4, FragmentDashboardAcDetailsSampleBinding> implements
        HeaderViewListener, FilterApplyClickListener, FragmentActionListener, FilterDialogFragment.DismissListener {
    /**
     * This field is static and shared by all instances. setAdHeaderText uses it when no currency
     * type is given.
     */
    private static String defaultAdHeaderText;
    private String statusMessage = "";
    private String dateFilter;
    protected String languageCode = "en";
    private JSONObject accountJson;
    private boolean aifModeEnabled = false;
    private String searchText = "";
    private String accountDisplayName = "";
    private boolean isDirty = false;
    ArrayList<FilterAdapterLayoutEnum> filterLayouts = new ArrayList<>();

    private static boolean ctaBindingEnabled = true;
    private TransactionDetailsSheet dateFilter2 = null;
    CitiFullScreenLoader fullScreenLoader;
    private Bundle arguments;

    @Inject
    DashboardNavigator navigator;

    @Inject
    Gson gson;

    @Inject
    AnalyticsTracker analyticsHelper;

    @Inject
    MfaPresenter navigator2;

    @Inject
    RulesManager configProvider;

    private io.reactivex.rxjava3.subjects.a_2<Object> searchSubject;

    private String maxAmountLabel;
    @Inject
    MfaService analyticsTracker;
    private int currentPageIndex;
    /**
     * These fields are static, so the localization key and account type are shared by every
     * instance of the fragment.
     */
    protected static String accountNameKey = "";
    protected static String accountType = "";
    private String accountTypeCode;

    private List<CitiRecyclerItem> recyclerItems;
    private double balanceAmount = 0.0;
    private List<CMAccountDetailsResponse.MutalFundInfo> mutualFundList;
    private String amountRange = "";

    protected static boolean isAdHeaderHidden;
    private String minAmountLabel;

    protected FragmentDashboardAcDetailsSampleBinding binding;
    private DashboardViewModel4 presenter;
    private SummaryConfig.AccountConfig accountDetailsData;
    private boolean isBalanceRefreshing = false;
    private boolean isSearchApplied = false;
    private boolean isFilterApplied = false;
    private float scrollOffset = 0.0F;
    private String accountNumber = "";
    private String accountTitle;
    private String accountProductName;
    private String searchHint = "";
    private LinearLayoutManager layoutManager;

    private LinearLayout adHeaderDetailsLayout;
    private LinearLayout gainLossLayout;
    private TextView adHeaderNameText;
    private TextView adHeaderPriceText;
    private TextView adHeaderSubTitleText;
    private TextView adHeaderTitleText;
    private CitiChipView adHeaderDebitChip;
    private CitiChipView adHeaderAllChip;

    /**
     * Shows the unrealized gain or loss percentage chip and its label, but only when the secondary
     * balance is configured as visible.
     */
    private void updateUnrealizedGain(JSONObject jsonObject, Balance data, CMAccountDetailsResponse.HoldingsDetails holdingsDetails) {
        if (accountDetailsData.getSecondaryBalanceKey().isVisible()) {
            String holdingPl = "";
            String accTotalTxn = "";
            // During a balance refresh the holdings details take priority. When not refreshing, or
            // when they are null, both values are read from the account JSON.
            if (isBalanceRefreshing && holdingsDetails != null) {
                holdingPl = holdingsDetails.getUnrealizedGainAmount();
                accTotalTxn = holdingsDetails.getTotalTransactionAmount();
            } else {
                holdingPl = CMUtils.getApiValue(jsonObject, data.getApiKey());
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
                                    populateMutualFundList(presenter.getAccountDetails().getMutualFundAccount(), accountDetailsData.getFundListConfig());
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
                    binding.citiSearchView.getApplyFilterTextView().setText(formatFilterLabel(getSelectedFilter(CMAccountDetailsFragment.this)));
                }

            }
        });
    }

    private CitiRecyclerAdaptor recyclerAdapter;

    static String getAccountName(CMAccountDetailsFragment cmAccountDetailsFragment) {
        return cmAccountDetailsFragment.accountName;
    }

    private void bindDescription() {
        SummaryConfig.Disclaimer data = accountDetailsData.getDisclaimer();
        if (data != null) {
            String description = "";

            // The localized disclaimer text wins, and the config default is used only when it is
            // empty.
            if (!TextUtils.isEmpty(presenter.getLocalizedText(accountNameKey, data.getTextKey()))) {
                description = presenter.getLocalizedText(accountNameKey, data.getTextKey());
            } else {
                description = data.getDefaultText();
            }
            SpannableString disclaimerText;
            SummaryConfig.DisclaimerHighlightLink highlightLink = accountDetailsData.getDisclaimerHighlightLink();
            SummaryConfig.DisclaimerHighlightUrl highlightUrl = accountDetailsData.getDisclaimerHighlightUrl();
            // A missing highlight link or URL is passed as a single space, not null.
            disclaimerText = presenter.createClickableLink(description, highlightLink != null ? presenter.getLocalizedText(accountNameKey, highlightLink.getTextKey()) : " ", highlightUrl != null ? presenter.getLocalizedText(accountNameKey, highlightUrl.getUrlKey()) : " ");
            binding.txtDesc.setMovementMethod(LinkMovementMethod.getInstance());
            binding.txtDesc.setHighlightColor(Color.TRANSPARENT);
            binding.txtDesc.setText(disclaimerText);
            // Visibility is only ever turned on here, so an empty disclaimer leaves the view as it
            // was.
            if (!TextUtils.isEmpty(disclaimerText))
                binding.txtDesc.setVisibility(View.VISIBLE);
        }

        // This observer is registered whether or not a disclaimer is configured.
        presenter.getPdfLinkUrl().i(CMAccountDetailsFragment.this, pdfLinkURL -> openPdfLink(pdfLinkURL));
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
                if (getHeaderAdapter(CMAccountDetailsFragment.this) != null) {
                    getHeaderAdapter(CMAccountDetailsFragment.this).notifyDataSetChanged();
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
        if (accountDetailsData.isCardArtEnabled()) {
            statusMessage = objAccountInfoTab.getCardArtType();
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

    private ImageView adHeaderIcon;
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

        if (dividendMetaData.isHidden()) {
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
        String amountLabelName = presenter.getLocalizedText(accountNameKey, data.getLabelKey());
        // The config default label is used when no localized label exists.
        if (TextUtils.isEmpty(amountLabelName)) {
            amountLabelName = data.getDefaultLabel();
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

    static io.reactivex.rxjava3.subjects.a_2 getSearchSubject(CMAccountDetailsFragment cmTransactionContentFragment) {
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
        if (!TextUtils.isEmpty(presenter.getLocalizedText(accountNameKey, data.getLabelKey()))) {
            amountLabelName = presenter.getLocalizedText(accountNameKey, data.getLabelKey());
        } else {
            amountLabelName = data.getDefaultLabel();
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
}
