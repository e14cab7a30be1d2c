package com.renvetro.mobile.pt3.starter.dashboard.view.fragment;

import app.dashboard.DashboardViewModel4;

import features.FeatureFlags;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.ui.filters.adapter.FilterAdapterLayoutEnum;
import com.renvetro.mobile.framework.ui.filters.adapter.FilterApplyClickListener;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentDashboardAcDetailsSampleBinding;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMTransactionSearchResponse;
import com.renvetro.mobile.pt3.starter.dashboard.model.TxnRecyclerSearchItem;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseBindingFragment;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import com.ralvirio.mobile.domain_common.common.utils.CitiStatusBarUtil;
import com.google.android.material.appbar.AppBarLayout;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;

import app.accounts.summary.SummaryConfig;
import app.logging2.Logger2;
import ui.filter.FilterDialogFragment;
import ui.filter.FragmentActionListener;
import ui.filter.HeaderViewListener;

/**
 * Lists an account's transactions, shows a date-range footer for search results, an error state
 * with a retry link, and sets the status bar and toolbar for the flag and account setup.
 */
public class CMAccountDetailsFragment extends CommonBaseBindingFragment<DashboardViewModel4, FragmentDashboardAcDetailsSampleBinding> implements HeaderViewListener, FilterApplyClickListener, FragmentActionListener, FilterDialogFragment.DismissListener {
    protected static String accountType2 = "";
    private static boolean isFirstLoad = true;

    private SummaryConfig.AccountConfig accountDetailsData;

    protected FragmentDashboardAcDetailsSampleBinding binding;

    private DashboardViewModel4 presenter;

    @Inject
    FeatureFlags featureFlags;
    private String searchTerm = "";


    private List<CitiRecyclerItem> displayItems = new ArrayList<>();
    ArrayList<FilterAdapterLayoutEnum> filterLayouts = new ArrayList<>();
    protected String languageCode = "en";
    private boolean headerAdded = false;

    public class WrapContentLinearLayoutManager extends LinearLayoutManager {
        /**
         * Only the context reaches the superclass, so this manager always lays out vertically and
         * never reversed; the two extra arguments have no effect.
         */
        public WrapContentLinearLayoutManager(Context context, int i, boolean z) {
            super(context);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            // Layout is skipped while there are no items. Exceptions thrown during layout are
            // logged and swallowed, so a failed pass leaves the previous layout on screen instead
            // of crashing the screen.
            try {
                if (getItemCount() != 0 && !state.f())
                    super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e1) {
                Logger2.error("WrapContentLinearLayoutManager", "IndexOutOfBoundsException in RecyclerView", e1);
            } catch (Exception e1) {
                Logger2.error("onLayoutChildren----", e1.getMessage());
            }

        }

        @Override
        public boolean supportsPredictiveItemAnimations() {
            // Turned off so the layout pass never runs the predictive pre-layout step.
            return false;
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



}
