package com.renvetro.mobile.pt3.starter.dashboard.view.fragment;

import app.accounts.summary.SummaryConfig;
import app.analytics2.AnalyticsTracker;
import app.bridge.KeyValueStore2;
import app.bridge.StorageSession;
import app.dashboard.DashboardViewModel4;
import app.mfa.MfaPresenter;
import app.mfa.MfaService;
import rules.RulesManager;
import dashboard.navigation.DashboardNavigator;
import ui.filter.FilterDialogFragment;
import ui.filter.FragmentActionListener;
import ui.filter.HeaderViewListener;
import androidx.lifecycle.ViewModelProvider;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import com.renvetro.mobile.framework.ui.filters.adapter.FilterAdapterLayoutEnum;
import com.renvetro.mobile.framework.ui.filters.adapter.FilterApplyClickListener;
import com.renvetro.mobile.framework.ui.kotlin.ChipView;
import com.renvetro.mobile.framework.ui.utils.StringUtils;
import com.renvetro.mobile.framework.ui.views.CTAPrimaryButton;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoader;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.pt3.databinding.FragmentDashboardAcDetailsSampleBinding;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMALOPResponse;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseBindingFragment;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.Balance;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import org.json.JSONObject;

/**
 * Fragment showing one account's details; its CTA views are driven by the account's SummaryConfig
 * and the account JSON.
 */
public class CMAccountDetailsFragment extends CommonBaseBindingFragment<DashboardViewModel4, FragmentDashboardAcDetailsSampleBinding>

    implements  HeaderViewListener, FilterApplyClickListener , FragmentActionListener, FilterDialogFragment.DismissListener {

    /**
     * These static fields are shared by every instance of this fragment and keep their values
     * across instances.
     */
    protected static String accountNameKey = "";
    private static boolean isFirstLoad = true;
    protected static boolean isFirstLoad2 = true;
    protected static String accountType = "";
    private ChipView melmeVelChip;
    private SummaryConfig.AccountConfig accountDetailsData;
    private String selectedAccountId;
    private String aifDescription;
    private CTAPrimaryButton topUpButton;
    private CTAPrimaryButton multiAssetFundButton;
    protected FragmentDashboardAcDetailsSampleBinding binding;
    private DashboardViewModel4 presenter;
    private List<CitiRecyclerItem> recyclerItems;
        @Inject
        @Named("FRAGMENT")
        ViewModelProvider.Factory viewModelFactory;
    CitiFullScreenLoader fullScreenLoader;
    @Inject
    DashboardNavigator navigator;
    @Inject
    AnalyticsTracker analyticsHelper;
    @Inject
    MfaService mfaService;
    @Inject
    RulesManager configProvider;
    private String accountProductName;
    @Inject
    MfaPresenter mfaPresenter;
    private String searchTerm = "";
    private String accountNumber = "";
    private boolean hasMorePages = false;
    private boolean isMelmeVel = false;
    private boolean isMultiAssetFund = false;
    ArrayList<FilterAdapterLayoutEnum> filterLayouts = new ArrayList<FilterAdapterLayoutEnum>();
    private int maxResults = 0;
    private SummaryConfig.CtaItem alopState = null;
    protected String languageCode = "en";
    private boolean isDebitRewardsEnabled = false;
    private String quickInvestSubtitle = "";
    private String amountRange = "";
    private boolean isDirty = false;

    /**
     * Each CTA type fills its own view in the binding. Some types check what earlier items already
     * showed, so the order of items in the config affects the result. The global wallet and
     * multi-asset fund blocks at the end run even when there are no CTA items.
     */
    private void bindCtaItems(JSONObject accountData) {
        if (accountDetailsData.getCtaItems() != null) {
            List<SummaryConfig.CtaItem> ctaItems = accountDetailsData.getCtaItems();
            // The alternate CTA list replaces the default one when it applies
            if (accountDetailsData.getAlternateCtaItems() != null && useAlternateCtas()) {
                ctaItems = accountDetailsData.getAlternateCtaItems();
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
                    if (!TextUtils.isEmpty(presenter.getLocalizedText(accountNameKey, item.getLabelKey()))) {
                        label = presenter.getLocalizedText(accountNameKey, item.getLabelKey());
                    } else {
                        label = item.getDefaultLabel();
                    }
                    // A null or empty image name becomes "" before the drawable lookup.
                    String imageName = !TextUtils.isEmpty(item.getImageName()) ? item.getImageName() : "";
                    Drawable ctaImage = CMUtils.getCTAImage(getActivity(), imageName);
                    switch (item.getType()) {
                        case "speakToRM":
                            // A label-only item shows plain text and leaves the button untouched.
                            // No click listener is set for this type in either case.
                            if (item.isLabelOnly()) {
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
                                    && binding.ctaLabelLayout.getVisibility() != View.VISIBLE && presenter.isPayEnabled()) {
                                binding.ctaBtnPnt.setVisibility(View.VISIBLE);
                                binding.ctaBtnPnt.setPrimaryButtonLabel(label);
                                binding.ctaBtnPnt.setRightIcon(ctaImage);
                                binding.ctaBtnPnt.setOnClickListener(view -> onMakeTransferClick(item, view));
                            }
                            break;
                        case "nextPaymentWithoutCTA": {
                            SummaryConfig.PrimaryBalance primaryBalance = item.getPrimaryBalance();
                            SummaryConfig.SecondaryBalance secondaryBalance = item.getSecondaryBalance();
                            // Both balances and their inner Balance objects must be present, or
                            // this item shows nothing.
                            if (primaryBalance != null && secondaryBalance != null) {
                                Balance balance = primaryBalance.getBalance();
                                Balance dueBalance = secondaryBalance.getBalance();
                                if (balance != null && dueBalance != null) {
                                    String dateTemplate = presenter.getLocalizedText(accountNameKey, balance.getLabelKey());
                                    if (TextUtils.isEmpty(dateTemplate)) {
                                        dateTemplate = balance.getDefaultLabel();
                                    }
                                    Balance.SubBalance subBalance = balance.getSubBalance();
                                    Balance.SubBalanceValue subBalanceValue;
                                    String dueDate;
                                    if (subBalance != null && (subBalanceValue = subBalance.getValue()) != null) {
                                        dueDate = CMUtils.productTypeFormatterForSecSubBalance(subBalance,
                                                CMUtils.getApiValue(accountData, subBalanceValue.getApiKey()), "", "", languageCode);
                                    } else {
                                        dueDate = "";
                                    }
                                    // "[date]" is replaced in place, so "Due on [date]" with a due
                                    // date of "15 Mar" gives "Due on 15 Mar". An empty dueDate
                                    // just removes the placeholder.
                                    String dateText = dateTemplate.replace("[date]", dueDate);
                                    String currencyCode = CMUtils.getApiValue(accountData, "currencyCode");
                                    String amountText = CMUtils.productTypeFormatter(balance,
                                            CMUtils.getApiValue(accountData, balance.getApiKey()), currencyCode, "", languageCode);
                                    String minDueTemplate = presenter.getLocalizedText(accountNameKey, dueBalance.getLabelKey());
                                    if (TextUtils.isEmpty(minDueTemplate)) {
                                        minDueTemplate = dueBalance.getDefaultLabel();
                                    }
                                    String formattedCurrencyValue = CMUtils.getFormattedCurrencyValue(currencyCode,
                                            CMUtils.getApiValue(accountData, dueBalance.getApiKey()));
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
                            if (presenter.getQuickInvestCount() > 0) {
                                Drawable tradingImage = CMUtils.getCTAImage(getActivity(), "trading");
                                binding.ctaQuickInvest.setVisibility(View.VISIBLE);
                                binding.ctaQuickInvest.setTertiaryTitleText(presenter.getContentText("QI_CTA_HDR"));
                                binding.ctaQuickInvest.setTertiarySubTitleText(quickInvestSubtitle);
                                binding.ctaQuickInvest.setRightIcon(tradingImage);
                                binding.ctaQuickInvest.setOnClickListener(view -> onQuickInvestClick(view));
                            }
                            break;
                        case "TRANSACTIONS":
                            // Null-safe, case-insensitive check. All three conditions must hold to
                            // show the AIF views.
                            if (accountType != null && accountType.equalsIgnoreCase("AIF")
                                    && presenter.isAifEnabled() && presenter.isAifTransactionsEnabled()) {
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
                            SummaryConfig.InactiveCheckConfig inactiveCheckConfig = accountDetailsData.getInactiveCheck();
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
                            SummaryConfig.PrimaryBalance primaryBalance = item.getPrimaryBalance();
                            SummaryConfig.SecondaryBalance secondaryBalance = item.getSecondaryBalance();
                            // Unlike the other balance types, this one does no null checks. A
                            // "nextPayment" item must carry both balances, each with a Balance.
                            Balance balance = primaryBalance.getBalance();
                            Balance dueBalance = secondaryBalance.getBalance();
                            String outstandingBalance = CMUtils.getApiValue(accountData, "outstandingBalance");
                            String amountApiValue = CMUtils.getApiValue(accountData, balance.getApiKey());
                            String dueDate;
                            // The due date stays empty when the account JSON has no value under
                            // the due balance's key.
                            if (CMUtils.getApiValue(accountData, dueBalance.getApiKey()) != null) {
                                dueDate = CMUtils.productTypeFormatter(dueBalance,
                                        CMUtils.getApiValue(accountData, dueBalance.getApiKey()), "", "", languageCode);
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
                            if (item.getAction() != null) {
                                // outstandingBalance must parse as a number. A positive balance
                                // shows the amount due; zero or a negative balance offers a
                                // make-payment button instead.
                                if (Double.parseDouble(outstandingBalance) > 0.0) {
                                    if (binding.ctaBtnPnt.getVisibility() != View.VISIBLE) {
                                        // With pay disabled the amount is shown as plain labels
                                        // instead of the tappable pay card.
                                        if (!presenter.isPayEnabled()) {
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
                                    if (accountDetailsData.getSecondaryBalance() == null) {
                                        binding.txtSecBalTitle.setVisibility(View.GONE);
                                        binding.txtSecBalPrice.setVisibility(View.GONE);
                                    }
                                    if (presenter.isPayEnabled()) {
                                        binding.ctaBtnPnt.setVisibility(View.VISIBLE);
                                        String buttonKey;
                                        // The item's own label key is used only if it has
                                        // localized text; otherwise the fixed make-payment key is
                                        // used.
                                        if (!TextUtils.isEmpty(presenter.getLocalizedText(accountNameKey, item.getLabelKey()))) {
                                            buttonKey = item.getLabelKey();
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
                            SummaryConfig.PrimaryBalance primaryBalance = item.getPrimaryBalance();
                            SummaryConfig.SecondaryBalance secondaryBalance = item.getSecondaryBalance();
                            if (primaryBalance != null && secondaryBalance != null) {
                                Balance balance = primaryBalance.getBalance();
                                Balance dueBalance = secondaryBalance.getBalance();
                                if (balance != null && dueBalance != null) {
                                    String nextPaymentAmount = CMUtils.getApiValue(accountData, "nextPaymentAmount");
                                    String amountApiValue = CMUtils.getApiValue(accountData, balance.getApiKey());
                                    // A missing, empty or non-positive amount leaves the pay card
                                    // hidden. A non-numeric amount fails in parseDouble.
                                    if (!StringUtils.isNullOrEmpty(amountApiValue) && Double.parseDouble(amountApiValue) > 0.0) {
                                        binding.ctaBtnPntPay.setVisibility(View.VISIBLE);
                                        String amountText = CMUtils.productTypeFormatter(balance, amountApiValue,
                                                CMUtils.getCountryCode(accountData), "", languageCode);
                                        String dueDate = CMUtils.productTypeFormatter(dueBalance,
                                                CMUtils.getApiValue(accountData, dueBalance.getApiKey()), "", "", languageCode);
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
            if (!presenter.isTopUpDisabled()) {
                topUpButton.setVisibility(View.VISIBLE);
                topUpButton.setPrimaryButtonLabel(presenter.getWalletLabel("Btn_MelmeVel_TopUp"));
                topUpButton.setOnClickListener(view -> onMelmeVelTopUpClick(view));
            }
            SpannableStringBuilder builder = new SpannableStringBuilder();
            SpannableString walletText = new SpannableString(presenter.getWalletLabel("Txt_MelmeVel"));
            // The color span covers the whole wallet text, from 0 to its length.
            walletText.setSpan(new ForegroundColorSpan(getResources().getColor(2131100575)), 0, walletText.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(walletText);
            melmeVelChip.setTextCharSequence(builder);
            melmeVelChip.setVisibility(View.VISIBLE);
        }
        if (isMultiAssetFund) {
            multiAssetFundButton.setVisibility(View.VISIBLE);
            multiAssetFundButton.setPrimaryButtonLabel(presenter.getFundLabel("Btn_mutualFundAccount_investInMultiAssetFund"));
            multiAssetFundButton.setOnClickListener(view -> onMultiAssetFundClick(view));
        }
    }

    // Errors from this stream are ignored.
    private static void ignoreError(Throwable error) throws Throwable {}

    /**
     * The Boolean value is not read; every update clears the details and refetches with the
     * current account number, dirty flag and account type.
     */
    private void onAccountUpdated(Boolean updated) {
        resetAccountDetails();
        presenter.fetchAccountDetails(accountNumber, isDirty, accountType);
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
}
