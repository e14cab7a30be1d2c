package com.renvetro.mobile.pt3.starter.dashboard.view.fragment;

import navigation.DashboardNavigator;

import viewmodel.AccountDetailsViewModel;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.renvetro.mobile.framework.ui.filters.adapter.FilterAdapterLayoutEnum;
import com.renvetro.mobile.framework.ui.filters.adapter.FilterApplyClickListener;
import com.renvetro.mobile.framework.ui.views.banner.adapter.BannerAdapter;
import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiRecyclerModifierClickListener;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiViewHolder;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.FilterSearchResultListener;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.pt3.databinding.FragmentDashboardAcDetailsSampleBinding;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMAccountDetailsResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMTransactionSearchResponse;
import com.renvetro.mobile.pt3.starter.dashboard.model.DashboardBannerModel;
import com.renvetro.mobile.pt3.starter.dashboard.model.TxnRecyclerSearchItem;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseBindingFragment;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.Balance;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.ObjAccountInfoTab;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import com.ralvirio.mobile.domain_common.common.utils.UIUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import org.json.JSONObject;

import yo.g_2;

import app.mfa.MfaPresenter;

import app.filter.HeaderRecyclerAdapter;

import app.accounts.summary.SummaryConfig;

import ui.filter.FilterDialogFragment;

import ui.filter.FragmentActionListener;

import ui.filter.HeaderViewListener;

public class CMAccountDetailsFragment extends CommonBaseBindingFragment<AccountDetailsViewModel, FragmentDashboardAcDetailsSampleBinding>

       implements HeaderViewListener, FilterApplyClickListener, FragmentActionListener, FilterDialogFragment.DismissListener {
    protected FragmentDashboardAcDetailsSampleBinding binding;
    private Bundle arguments;
    private String accountType = "";
    private double cumulatedAmount = 0.0d;
    private String currencyCode = "";
    private String accountNumber = "";
    /**
     * Static, so the value is shared by every instance of this fragment and survives a new
     * instance until it is reassigned.
     */
    private static String accountDisplayName;
    private double balanceAmount = 0.0d;
    private int accountIndex;
    private String inactiveFlag;
    private String dormantFlag;
    private String accountTitle;
    private String aifDescription;
    private String accountId;
    private String searchText = "";
    private boolean aifModeEnabled = false;
    /**
     * Static and shared across instances, like accountNameKey below.
     */
    protected static boolean isAdHeaderHidden;
    private JSONObject accountJson;
    private g_2<Object> eventObservable;
    private boolean hasPendingRefresh = false;
    private boolean isDirty = false;
    /**
     * Static key passed to every localized-text lookup; it must be set before any of those lookups
     * run.
     */
    protected static String accountNameKey = "";
    private AccountDetailsViewModel presenter;
    private BottomSheetDialogFragment bottomSheet;
    private SummaryConfig.AccountConfig accountDetailsData;
    private List<CitiRecyclerItem> recyclerItems;
    private CitiRecyclerAdaptor recyclerAdapter;
    private HeaderRecyclerAdapter adapter;
    private int maxResults = 0;
    ArrayList<FilterAdapterLayoutEnum> filterLayouts = new ArrayList<>();
    @Inject
    DashboardNavigator navigator;
    @Inject
    MfaPresenter mfaPresenter;
    @Inject
    Gson gson;
    private SummaryConfig.CtaItem alopState = null;

    private TextView adHeaderBalanceText;
    private TextView adHeaderAmountText;
    private TextView adHeaderCurrencyText;
    private TextView adHeaderPercentText;
    private TextView adHeaderChangeText;
    private LinearLayout adHeaderDetailsLayout;
    private LinearLayout adHeaderBalanceLayout;
    private ImageView adHeaderIconImage;
    protected String languageCode = "en";
    private boolean isBalanceLinked = false;
    private String amountRange = "";
    private boolean footerShown = false;
    private String amountFilterText = "";
    private boolean isHoldingsVisible;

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
                    if (!(getFilteredCount(CMAccountDetailsFragment.this) > 0 || getTotalCount(CMAccountDetailsFragment.this) > 0 || (binding.citiSearchView.isFilterRequired() && !searchInput.toString().isEmpty() && citiFilteredResults.getCount() > 0))) {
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
                        if (getTotalCount(CMAccountDetailsFragment.this) - getFilteredCount(CMAccountDetailsFragment.this) > 0) {
                            showSearchResultFooter(true, true);
                        } else {
                            showSearchResultFooter(true, false);
                        }
                    }
                }
                // The header adapter can be null, because setupRecyclerView sets it to null.
                if (getAdapter(CMAccountDetailsFragment.this) != null) {
                    getAdapter(CMAccountDetailsFragment.this).notifyDataSetChanged();
                }
            }
        });
    }

    // Shows mutual fund holdings unless the account is a securities brokerage account.
    private void showHoldings() {
        if (accountDetailsData != null) {
            CMAccountDetailsResponse response = presenter.getAccountDetailsResponse();
            String apiWrapper = CMUtils.getApiWrapper(accountJson);
            // Nothing is shown unless there is a details response, holdings are enabled and a
            // holdings config exists. The toolbar becomes scrollable only in that case.
            if (response != null && accountDetailsData.isHoldingsEnabled()) {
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

    private static void ignoreError(Throwable throwable) throws Throwable {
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
            binding.offersBannerCta.setViewPagerAdapter(getActivity(), new BannerAdapter(getActivity(), offersBannerData));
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
                    final String checkBalance = CMUtils.productTypeFormatter(balance, balanceValue, currencyCode, presenter.productConfig, languageCode, accountNameKey);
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
                                getBaseActivity().getSession(), gson, accountNumber, accountIndex, balance.getKey());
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
}
