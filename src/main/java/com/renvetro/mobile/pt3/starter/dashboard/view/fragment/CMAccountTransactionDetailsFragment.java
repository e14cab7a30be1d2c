/*
 * Shows the detail screen for one item picked from a dashboard list: a "CASA" transaction, a fund
 * order, or a mutual fund or security holding. The "type" argument set by each static factory
 * selects which of these is shown. onViewCreated attaches the view-model observers, and
 * setupFromArguments runs whenever paymentStatusResult emits. It fills the layout for that type
 * and starts asynchronous lookups whose observers later add rows, buttons and links. Holding data
 * arrives through static fields written by newOtherInstance and is turned into a JSONObject, so
 * balance keys from the account configuration can be read by field name. Buttons hand off to other
 * flows through the navigator, often after an MFA code step, with payloads built from the data on
 * screen.
 */
package com.renvetro.mobile.pt3.starter.dashboard.view.fragment;

import navigation.DashboardNavigator;

import app.dashboard.ui.AnalyticsEvents;

import rules.RulesManager;

import app.dashboard.DashboardViewModel;

import app.mfa.MfaPresenter;

import features.FeatureFlags;

import app.analytics2.AnalyticsTracker;

import app.accounts.summary.SummaryConfig;

import app.bridge.StorageSession;

import glassbox.GlassboxManager;

import app.logging2.Logger2;

import app.resources.ResourceHelper;

import app.payment.qr.PaymentUtils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.framework.ui.cpb.tooltip.ToolTipVariant;
import com.renvetro.mobile.framework.ui.cpb.tooltip.TooltipPosition;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoaderDialog;
import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.pt3.databinding.AccountTransactionDetailsFragmentBinding;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMAccountDetailsList;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMAccountDetailsResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMCheckBondsTransactionResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMEPPEligibilityResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMMutualFundOrderResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMTransactionDetailsResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMTransactionSearchResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.DisputeEligibilityResponse;
import com.renvetro.mobile.pt3.starter.preloginarticles.presentation.mapper.TileComposeFactoryKt;
import com.ralvirio.mobile.domain_common.common.model.LanguageSelection;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.Balance;
import com.ralvirio.mobile.domain_common.common.model.payment.CMPDFDownloadResponse;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import com.ralvirio.mobile.domain_common.common.utils.CitiStatusBarUtil;
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;
import com.ralvirio.mobile.domain_common.common.utils.LiveBankUtils;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.ralvirio.mobile.domain_common.common.utils.UIUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment behind AccountTransactionDetailsFragmentBinding whose content depends on the factory
 * that created it. Most visible text comes from view-model content lookups by id. When a lookup is
 * empty, the code falls back to Constants.UiStringConstants.missingContent or to a default from
 * the account config. Asynchronous results come back through DashboardViewModel LiveData streams
 * that this fragment observes.
 */
public class CMAccountTransactionDetailsFragment extends BaseBindingFragment<DashboardViewModel, AccountTransactionDetailsFragmentBinding> {
    @Inject
    StorageSession chatConfig;
    @Inject
    MfaPresenter actionRunner;
    @Inject
    GlassboxManager glassboxLogger;
    /**
     * Used only by getViewModel, which creates the DashboardViewModel from it on first access.
     */
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    DashboardNavigator navigator;
    /**
     * Assigned in onCreateView. Nearly every method below reads it, so none of them may run before
     * the view has been inflated.
     */
    private AccountTransactionDetailsFragmentBinding binding;
    /**
     * Assigned only inside getViewModel. Code that reads the field directly depends on
     * getViewModel having been called at least once before.
     */
    private DashboardViewModel viewModel;
    /**
     * Created in onViewCreated. onLoadingChanged shows or hides it each time the view model's
     * loading flag changes.
     */
    CitiFullScreenLoaderDialog loadingDialog;
    @Inject
    Gson gson;
    /**
     * Read from the "clkAccNo" argument in the "CASA" branch. It is sent as the account id with
     * every transaction-detail lookup and with the PDF, dispute and payment-tracker payloads.
     */
    private String cloakedAccountNo;
    /**
     * Read as a string from the "productType" argument in the "CASA" branch and used only by the
     * document-download check. The holding branch reads the same key as an int into productTypeId.
     */
    private String productType;
    @Inject
    MfaPresenter mfaPresenter;
    @Inject
    AnalyticsTracker analyticsTracker;
    @Inject
    RulesManager ruleProvider;
    @Inject
    FeatureFlags sessionInfo;
    @Inject
    StorageSession storageSession;
    @Inject
    @Named("GcbGlassbox")
    protected GlassboxManager glassboxManager;
    /**
     * Created in onViewCreated. It posts the delayed accessibility focus for setupFromArguments
     * and onResume, so it must exist before paymentStatusResult first emits.
     */
    private Handler handler;
    // Holding passed in by newOtherInstance (mutual fund or security info)
    static Object sourceInfo;
    /**
     * Product type from the holding arguments. The switch and buy-more buttons treat 0 as "no
     * product type" and stay hidden.
     */
    int productTypeId;
    /**
     * Balance text from the arguments. showDefaultBalanceLayout shows it unchanged when there is
     * no usable config or holding JSON.
     */
    String l1Balance;
    /**
     * Set by loadSecurityType from the holding in sourceInfo, and null when sourceInfo is neither
     * holding type. It selects the account config, the MF and AIF dividend rules, and the AIF
     * tooltip text.
     */
    String securityType;
    /**
     * Raw transaction JSON from the "txnObj" argument. It is kept as text and parsed again
     * wherever a transaction object or a JSON copy is needed: cancel, dispute, document check, PDF
     * download and tracker.
     */
    private String transactionJson;
    /**
     * Set asynchronously by onLanguageSelected and passed to every formatter and date formatter.
     * It stays null until the first language result arrives.
     */
    private String languageKey;
    /**
     * Account config for the current product and security type. setupHeader can replace it, and
     * every balance, disclaimer and button step that runs after setupHeader reads the replaced
     * value.
     */
    private SummaryConfig.AccountConfig cachedDetails;
    /**
     * This field and the two below are static and written only by newOtherInstance. They hold the
     * values from the most recent call and are shared by every instance of this class. The sell,
     * buy-more, bond-sell and payload-building steps read them.
     */
    private static String sellEnabledFlag;
    private static String mfAccountId;
    private static String mfRelationshipId;

    /**
     * Texts for the cancel bottom sheet. setupFromArguments loads them only for a "REVIEW"
     * transaction, and showSdnCancelSheet reads them later when the cancel button is clicked.
     */
    private String sdnHeader;
    private String sdnDescription;
    private String sdnYesLabel;
    private String sdnNoLabel;

    /**
     * Document name picked by extractTransactionDocument and sent as "tname" by downloadPdf. It
     * starts empty and is only ever overwritten, never cleared. A later extraction therefore keeps
     * an earlier pick unless it finds a PAYMENT_ORDER entry.
     */
    private String transactionDocument = "";
    /**
     * Optional header text from the holding arguments. setupHeader uses it before any content
     * text, but only when the isShowMutualFundHeader rule is on and the text is non-empty.
     */
    private String headerTitle = "";
    /**
     * Transaction type from the "transType" argument. The value "RejectedPayments" changes the
     * amount and description text, always enables the download icon, and makes downloadPdf request
     * "PAYMENT_DETAILS".
     */
    private String transactionType = "";


    /**
     * Sets the header title and the two identity lines for a holding, and does nothing unless the
     * config supports holdings. A non-categorized config whose wrapper is not
     * "securitiesBrokerageAccount" is shown as a mutual fund, and any other config as a security.
     * A missing holdings block falls back to the plain balance layout.
     */
    private void setupHeader(int productTypeId) {
        String accountType = cachedDetails.getApiResponseWrapper();
        if (cachedDetails.isHoldingsSupported()) {
            SummaryConfig.HoldingsConfig holdings = cachedDetails.getHoldingsConfig();
            if (holdings != null) {
                if (!holdings.isCategorizeHoldings() && !TextUtils.equals(accountType, "securitiesBrokerageAccount")) {
                    // sourceInfo is cast here without a type check. This branch therefore expects
                    // newOtherInstance to have been called with a MutalFundInfo.
                    CMAccountDetailsResponse.MutalFundInfo mutalFundInfo = (CMAccountDetailsResponse.MutalFundInfo) sourceInfo;
                    // Title order: the argument header when the rule allows it and the header is
                    // non-empty, then the alternative-investments title for an "AIF" security type
                    // in any case, and otherwise the mutual-fund title.
                    if (RuleUtils.isFeatureRuleEnable("isShowMutualFundHeader", ruleProvider) && !TextUtils.isEmpty(headerTitle)) {
                        binding.headerView.setHeaderTitleText(headerTitle);
                    } else if (mutalFundInfo != null && mutalFundInfo.getSecurityType() != null && mutalFundInfo.getSecurityType().equalsIgnoreCase("AIF")) {
                        binding.headerView.setHeaderTitleText(viewModel.getAccountDetailsText("Hdr_AIF_alternativeInvestments"));
                    } else {
                        binding.headerView.setHeaderTitleText(viewModel.getAccountDetailsText("Hdr_MF_mutualFunds"));
                    }
                    // The fund name comes from the view model and is shown on the second
                    // description line, above the fund identifier.
                    String fundName = viewModel.getMutualFundDisplayName(mutalFundInfo);
                    binding.transDesc2.setText(fundName);
                    // The identifier line shows the ISIN code when UIUtils.getMarketType("HK")
                    // returns "EMEA", and the fund code otherwise.
                    if ("EMEA".equals(UIUtils.getMarketType("HK"))) {
                        binding.transId.setText(mutalFundInfo.getISINCode());
                    } else {
                        binding.transId.setText(mutalFundInfo.getFundCode());
                    }
                } else {
                    CMAccountDetailsResponse.SecurityInfo securityInfo = (CMAccountDetailsResponse.SecurityInfo) sourceInfo;
                    if (securityInfo != null) {
                        // Looks the config up again using the security's own type, so the
                        // sub-header and every later step use that config. A non-empty security
                        // type on the config selects the sub-header text; an empty one leaves the
                        // header unchanged.
                        cachedDetails = viewModel.findAccountDetail(productTypeId, securityInfo.getSecurityType());
                        String subHeaderType = cachedDetails.getSecurityType();
                        if (!TextUtils.isEmpty(subHeaderType)) {
                            binding.headerView.setHeaderTitleText(viewModel.getSubHeaderForType(subHeaderType));
                        }
                        binding.transDesc2.setText(securityInfo.getSecurityName());
                        binding.transId.setText(securityInfo.getStockCode());
                    }
                }
            } else {
                // Reached when holdings are supported but the config has no holdings block.
                showDefaultBalanceLayout();
            }
        }
    }

    /**
     * Requests dispute eligibility for the current transaction unless the kill switch is active or
     * the deposit-dispute rule is off. onDisputeEligibility later decides whether the dispute link
     * appears.
     */
    private void setupDepositDispute() {
        if (viewModel.isKillSwitchActive() || !RuleUtils.isFeatureRuleEnable("enable_depositDisputeEntry", ruleProvider)) return;
        // The transaction is mapped with Gson from the stored JSON text and sent to the
        // eligibility check together with the account id.
        CMTransactionSearchResponse.Transaction transaction = gson.fromJson(transactionJson, CMTransactionSearchResponse.Transaction.class);
        viewModel.checkDisputeEligibility(transaction, cloakedAccountNo);
        viewModel.getDisputeEligibilityResult().observe(this, this::onDisputeEligibility);
    }

    /**
     * Called from lookup callbacks. It also makes CASALayout visible, so the id row can appear
     * whenever the result arrives.
     */
    private void showEndToEndId(String endToEndId) {
        binding.CASALayout.setVisibility(View.VISIBLE);
        binding.transEndToendId.setVisibility(View.VISIBLE);
        binding.transEndToendId.setText(endToEndId);
    }

    /**
     * Same pattern as showEndToEndId, but for the transaction overlay identifier row.
     */
    private void showTransactionOverlayId(String transactionIdentifier) {
        binding.CASALayout.setVisibility(View.VISIBLE);
        binding.transOverlayId.setVisibility(View.VISIBLE);
        binding.transOverlayId.setText(transactionIdentifier);
    }

    /**
     * Moves screen-reader focus to the header title. onResume posts it 100 ms after each resume.
     */
    private void focusHeaderTitle() {
        binding.headerView.getHeaderTitleTextView().performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
    }

    /**
     * Moves screen-reader focus to the back icon. setupFromArguments posts it 200 ms after the
     * screen has been filled.
     */
    private void focusHeaderLeft() {
        binding.headerView.getHeaderLeftActionIconLL().performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
    }

    /**
     * Shows the redeem button when the holding is a mutual fund and the config's CTA list contains
     * the redeem key. A click opens the redeem deep link for that fund. Null entries are skipped
     * and any other key is ignored.
     */
    private void setupRedeemFromMutualFund() {
        if (cachedDetails.getCtaConfig() != null) {
            if (sourceInfo instanceof CMAccountDetailsResponse.MutalFundInfo) {
                final CMAccountDetailsResponse.MutalFundInfo mutalFundInfo = (CMAccountDetailsResponse.MutalFundInfo) sourceInfo;
                List<SummaryConfig.CtaItem> ctaItems = cachedDetails.getCtaConfig();
                if (ctaItems == null) return;
                for (SummaryConfig.CtaItem ctaItem : ctaItems) {
                    if (ctaItem == null) continue;
                    String key = ctaItem.getKey();
                    switch (key) {
                        case "REDEEM _MUTUAL_FUND":
                            // The button label falls back to the missing-content text when the
                            // redeem content id resolves to an empty string.
                            binding.ctaRedeemButton.setText(!TextUtils.isEmpty(viewModel.getAccountDetailsText("Btn_MFTrade_redeem"))
                                    ? viewModel.getAccountDetailsText("Btn_MFTrade_redeem") : Constants.UiStringConstants.missingContent);
                            binding.ctaRedeemButton.setOnClickListener(v -> launchMutualFundRedeem(mutalFundInfo, v));
                            binding.ctaRedeemLayout.setVisibility(View.VISIBLE);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * Chooses one sell path, and the first match wins. The options are mutual-fund sell through an
     * MFA step, the bonds path that calls checkBondsWithInfo, or the bonds path that calls
     * checkBondsTransaction. Both bonds paths set up the button only when their response arrives.
     */
    private void setupSellAction() {
        if (isMfSellAllowed()) {
            CMAccountDetailsResponse.MutalFundInfo mutalFundInfo = (CMAccountDetailsResponse.MutalFundInfo) sourceInfo;
            // This analytics event is sent when the button is prepared, before any click.
            analyticsTracker.trackLinkWithData("mutual_fund_sell_start", null);
            // Only non-empty values are added, so a missing field leaves its key out of the
            // payload instead of sending an empty string.
            Map<String, String> sellFlowPayload = new HashMap<>();
            if (!TextUtils.isEmpty(mfAccountId)) {
                sellFlowPayload.put("mfAccountId", mfAccountId);
            }
            if (!TextUtils.isEmpty(mutalFundInfo.getNetAssetValueAmount())) {
                sellFlowPayload.put("netAssetValueAmount", mutalFundInfo.getNetAssetValueAmount());
            }
            if (!TextUtils.isEmpty(mutalFundInfo.getFundCode())) {
                sellFlowPayload.put("fundCode", mutalFundInfo.getFundCode());
            }
            if (!TextUtils.isEmpty(viewModel.getMutualFundDisplayName(mutalFundInfo))) {
                sellFlowPayload.put("fundName", viewModel.getMutualFundDisplayName(mutalFundInfo));
            }
            // When the Chinese-name rule is on and the fund has a Chinese name, it overwrites the
            // fundName set just above.
            if (isChineseNameEnabled() && !TextUtils.isEmpty(mutalFundInfo.getProductNameChinese())) {
                sellFlowPayload.put("fundName", mutalFundInfo.getProductNameChinese());
            }
            if (!TextUtils.isEmpty(mutalFundInfo.getNetAssetValueDate())) {
                sellFlowPayload.put("netAssetValueDate", mutalFundInfo.getNetAssetValueDate());
            }
            if (!TextUtils.isEmpty(mutalFundInfo.getCurrencyCode())) {
                sellFlowPayload.put("currencyCode", mutalFundInfo.getCurrencyCode());
            }
            if (!TextUtils.isEmpty(mutalFundInfo.getAvailableUnits())) {
                sellFlowPayload.put("unitHeld", mutalFundInfo.getAvailableUnits());
            }
            if (!TextUtils.isEmpty(mutalFundInfo.getLatestPrice())) {
                sellFlowPayload.put("latestPrice", mutalFundInfo.getLatestPrice());
            }
            binding.ctaSellButton.setText(!TextUtils.isEmpty(viewModel.getAccountDetailsText("Btn_MFTrade_Sell"))
                    ? viewModel.getAccountDetailsText("Btn_MFTrade_Sell") : Constants.UiStringConstants.missingContent);
            // The click handler captures this payload. buildMutualFundPayload later adds the same
            // fields again, plus the ISIN code.
            binding.ctaSellButton.setOnClickListener(v -> launchMutualFundSell(sellFlowPayload, mutalFundInfo, v));

            // An AIF holding keeps the prepared button, but its layout is hidden.
            if (mutalFundInfo.getSecurityType() != null && mutalFundInfo.getSecurityType().equalsIgnoreCase("AIF"))
                binding.ctaSellLayout.setVisibility(View.GONE);
            else
                binding.ctaSellLayout.setVisibility(View.VISIBLE);

        } else if (isBondsSellApiEnabled()) {
            CMAccountDetailsResponse.SecurityInfo securityInfo = (CMAccountDetailsResponse.SecurityInfo) sourceInfo;
            if (securityInfo != null) {
                viewModel.checkBondsWithInfo(securityInfo);
            }
            // The observer is attached even when securityInfo is null and no request was sent.
            viewModel.getBondCheckResult().observe(this, this::onBondsCheckResponse);
        } else if (isBondsSellAllowed()) {
            // Both bonds paths share getBondCheckResult but read its flag in opposite ways.
            // onBondsEligibilityResponse enables selling when the flag is false, while
            // onBondsCheckResponse treats a true flag as not sellable.
            viewModel.getBondCheckResult().observe(this, this::onBondsEligibilityResponse);
            viewModel.checkBondsTransaction();
        }
    }

    /**
     * All five checks must pass: the view model's MF sell flag, a sellEnabled argument equal to
     * "true" in any case, the dashboard switch, a non-empty sell label, and isMfAccount.
     */
    private boolean isMfSellAllowed() {
        return viewModel.getMutualFundSellFlag() && "true".equalsIgnoreCase(sellEnabledFlag) && viewModel.isDashboardSwitchOn() && !TextUtils.isEmpty(viewModel.getAccountDetailsText("Btn_MFTrade_Sell")) && isMfAccount();
    }

    /**
     * Returns true unless product-code checking is on and ACCINFO holds an AccountsInfo; in that
     * case only product code "0051_MF" passes. Example: code "0052_MF" gives false, while missing
     * arguments or a missing ACCINFO give true.
     */
    private boolean isMfAccount() {
        boolean isMf = true;
        if (viewModel.isMutualFundProductCodeVerified() && getArguments() != null) {
            if (getArguments().getSerializable("ACCINFO") instanceof CMAccountDetailsResponse.AccountsInfo) {
                CMAccountDetailsResponse.AccountsInfo accountsInfo = (CMAccountDetailsResponse.AccountsInfo) getArguments().getSerializable("ACCINFO");
                if (accountsInfo != null) {
                    return TextUtils.equals(accountsInfo.getProductCode(), "0051_MF");
                }
            }
        }
        return isMf;
    }

    /**
     * Bonds sell check used when the e-bonds API path is off. It needs a "BONDS" security, bond
     * sell input enabled, a non-empty sell label, a stock code that is not a CD code, and a
     * profile value other than "IPBJ23".
     */
    private boolean isBondsSellAllowed() {
        return sourceInfo instanceof CMAccountDetailsResponse.SecurityInfo
                && "BONDS".equals(((CMAccountDetailsResponse.SecurityInfo) sourceInfo).getSecurityType())
                && viewModel.isBondSellInputEnabled()
                && !TextUtils.isEmpty(viewModel.getAccountDetailsText("Btn_Bonds_Sell"))
                && !isCdSecurity()
                && !TextUtils.equals("IPBJ23", viewModel.getProfileValue());
    }

    /**
     * Whether the security's stock code starts with "CD1" or "CD2".
     */
    private boolean isCdSecurity() {
        // Examples: "CD1045" and "CD2" match, while "XCD1" and "cd1" do not, because startsWith is
        // case-sensitive.
        if (!(sourceInfo instanceof CMAccountDetailsResponse.SecurityInfo)) return false;
        CMAccountDetailsResponse.SecurityInfo info = (CMAccountDetailsResponse.SecurityInfo) sourceInfo;
        String stockCode = info.getStockCode();
        if (TextUtils.isEmpty(stockCode)) return false;
        return stockCode.startsWith("CD1") || stockCode.startsWith("CD2");
    }

    /**
     * True only when the e-bonds sell API flag is on and the holding is a SecurityInfo whose type
     * is exactly "BONDS". setupSellAction checks it before isBondsSellAllowed, so it takes
     * priority.
     */
    private boolean isBondsSellApiEnabled() {
        if (viewModel.isEbondsSellApiEnabled()) {
            if (sourceInfo instanceof CMAccountDetailsResponse.SecurityInfo
                    && "BONDS".equals(((CMAccountDetailsResponse.SecurityInfo) sourceInfo).getSecurityType())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fallback layout: shows the table, hides the transaction block, and fills the first balance
     * row with the product label and the l1Balance argument. The header takes the sub-header for
     * securityType.
     */
    private void showDefaultBalanceLayout() {
        binding.tableLayout.setVisibility(View.VISIBLE);
        binding.transLayout.setVisibility(View.GONE);
        binding.txtFirstBalTitle.setText(viewModel.getProductTypeLabel("AccountDetails_125", productTypeId));
        binding.txtFirstBalPrice.setText(l1Balance);
        binding.headerView.setHeaderTitleText(viewModel.getSubHeaderForType(securityType));
    }

    /**
     * Total-return row, shown only when the MF or AIF dividend rule applies. Any missing piece
     * hides the whole group through hideTerBalance: the JSON, the config key, its balance, or a
     * non-empty value. A set hide flag does the same.
     */
    private void setupTerBalance(JSONObject jsonObject) {
        if (isMfDividendRestricted() || isAifDividendRestricted()) {
            if (jsonObject == null) { hideTerBalance(); return; }
            if (cachedDetails == null || cachedDetails.getTotalReturnBalanceKey() == null
                    || cachedDetails.getTotalReturnBalanceKey().getBalance() == null)
            { hideTerBalance(); return; }
            SummaryConfig.TotalReturnBalanceKey totalReturnBalanceKey = cachedDetails.getTotalReturnBalanceKey();
            if (totalReturnBalanceKey.isHideBalance()) { hideTerBalance(); return;
            }
            Balance totalBalanceItem = totalReturnBalanceKey.getBalance();

            // The amount is read by the config's balance key. The sign comes preferably from the
            // separate "unrealizedGainLossDividendsPctPcy" percent field.
            String value = CMUtils.getApiValue(jsonObject, totalBalanceItem.getKey());
            String dividendValue = CMUtils.getApiValue(jsonObject, "unrealizedGainLossDividendsPctPcy");
            if (TextUtils.isEmpty(value)) { hideTerBalance(); return; }

            binding.txtTerBalTitle.setVisibility(View.VISIBLE);
            binding.txtTerBalPrice.setVisibility(View.VISIBLE);
            String country_code = CMUtils.getCountryCode(jsonObject);
            String formattedValue = CMUtils.productTypeFormatter(totalBalanceItem, value, country_code, "", languageKey);
            binding.txtTerBalPrice.setText(formattedValue);
            // Example: the percent "-1.25%" trims to "-1.25", so the negative label is used. With
            // no percent and the value "340.10", the positive label is used. A value
            // Double.parseDouble rejects, such as "1,200.50", is logged and the sign stays
            // positive.
            boolean isPositive = true;
            try {
                // Hybrid logic: decide sign using % value if present; else fallback to amount value
                if (!TextUtils.isEmpty(dividendValue)) {
                    String cleaned = dividendValue.replace("%", "").trim();
                    isPositive = Double.parseDouble(cleaned) >= 0;
                } else {
                    isPositive = Double.parseDouble(value) >= 0;
                }
            } catch (Exception e) {
                Logger2.error("Total return label parse error : " + e.getMessage());
            }
            setTerTitle(isPositive, totalBalanceItem);

            // The tooltip text is built only when the icon is clicked, by updateTerTooltip.
            if (totalReturnBalanceKey.isDisplayToolTip()) {
                binding.toolTipIconTer.setVisibility(View.VISIBLE);
                binding.toolTipIconTer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        updateTerTooltip(totalReturnBalanceKey);
                    }
                });
            } else {
                binding.toolTipIconTer.setVisibility(View.GONE);
            }
            // The chip uses the raw percent field, not the formatted amount shown in the row.
            if (totalReturnBalanceKey.isDisplayTotalReturnPercentage()) {
                setupTerChip(dividendValue, totalBalanceItem);
            } else {
                binding.terChipViewPositive.setVisibility(View.GONE);
                binding.terChipViewNegative.setVisibility(View.GONE);
            }
        } else {
            hideTerBalance();
        }
    }

    /**
     * Hides every view of the total-return group, so no part of an earlier render stays visible.
     */
    private void hideTerBalance() {
        binding.txtTerBalTitle.setVisibility(View.GONE);
        binding.txtTerBalPrice.setVisibility(View.GONE);
        binding.terChipViewPositive.setVisibility(View.GONE);
        binding.terChipViewNegative.setVisibility(View.GONE);
        binding.toolTipIconTer.setVisibility(View.GONE);
    }

    /**
     * The content id depends on the sign. An empty content text falls back to the balance's
     * default content.
     */
    private void setTerTitle(boolean isPositive, Balance totalBalanceItem) {
        final String contentId = isPositive ? "Lbl_detail_return_cumulative_pos"
                : "Lbl_detail_return_cumulative_neg";
        String label = viewModel.getAccountDetailsText(contentId);

        binding.txtTerBalTitle.setText(TextUtils.isEmpty(label) ? totalBalanceItem.getDefaultContent() : label);
    }

    /**
     * Checks the config flag again on click. The AIF description is chosen when securityType is
     * "AIF" in any case, and the MF description otherwise. The HTML content is turned into plain
     * text before it reaches the tooltip.
     */
    private void updateTerTooltip(SummaryConfig.TotalReturnBalanceKey totalReturnBalanceKey) {
        if (totalReturnBalanceKey == null || !totalReturnBalanceKey.isDisplayToolTip()) {
            binding.toolTipIconTer.setVisibility(View.GONE);
            return;
        }
        final String description = "AIF".equalsIgnoreCase(securityType) ?
                "Lbl_deatils_divi_disc_aif" : "Lbl_deatils_divi_disc_mf";
        final String toolTipText = TileComposeFactoryKt.htmlToPlainText(viewModel.getAccountDetailsText(description));
        binding.toolTipIconTer.setVisibility(View.VISIBLE);
        binding.toolTipIconTer.setTooltipInfo(toolTipText, ToolTipVariant.NEUTRAL.INSTANCE, TooltipPosition.BOTTOM, null);
    }

    /**
     * Second balance row: a label from content or the config default, a value formatted from the
     * holding JSON, an optional info tooltip and an optional gain/loss chip. A missing or hidden
     * secondary key, or a key without a balance, leaves the row as laid out.
     */
    private void setupSecuritiesBalance(JSONObject jsonObject) {
        SummaryConfig.SecondaryBalanceKey secondaryBalanceKey = cachedDetails.getSecondaryBalanceKey();
        if (secondaryBalanceKey == null || secondaryBalanceKey.isHideSecondaryBalance()) {
            return;
        }
        String unrealizedGainLossPercent = null;
        Balance secondaryBalanceItem = secondaryBalanceKey.getBalance();
        if (secondaryBalanceItem != null) {
            String label = !TextUtils.isEmpty(viewModel.getAccountDetailsText(secondaryBalanceItem.getContentId())) ? viewModel.getAccountDetailsText(secondaryBalanceItem.getContentId()) : secondaryBalanceItem.getDefaultContent();
            binding.txtSecBalTitle.setText(label);
            String country_code = CMUtils.getCountryCode(jsonObject);
            String value = CMUtils.productTypeFormatter(secondaryBalanceItem, CMUtils.getApiValue(jsonObject, secondaryBalanceItem.getKey()), country_code, "", languageKey);
            binding.txtSecBalPrice.setText(value);
            // The tooltip needs both the bonds-tooltip rule and the config flag. A click opens
            // showUnrealizedGainInfo.
            if (RuleUtils.isFeatureRuleEnable("enable_bondsTooltip", ruleProvider) && cachedDetails.getSecondaryBalanceKey().isDisplayToolTip()) {
                binding.toolTipIcon.setVisibility(View.VISIBLE);
                binding.toolTipIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showUnrealizedGainInfo();
                    }
                });
            }
            if (cachedDetails.getSecondaryBalanceKey().isDisplaySecondaryPercentage()) {
                // The percent is read only when the holding JSON contains
                // "unrealizedPercentageGain"; without it, no chip appears.
                unrealizedGainLossPercent = jsonObject.has("unrealizedPercentageGain") ? (CMUtils.getApiValue(jsonObject, "unrealizedPercentageGain")) : null;
                if (unrealizedGainLossPercent != null) {
                    // Float.parseFloat on the raw value decides which chip shows, and zero counts
                    // as a gain. Example: "0.00" shows the positive chip without a plus sign,
                    // "3.4" shows "+" with the formatted value and "%", and "-2.1" shows the
                    // negative chip.
                    if (Float.parseFloat(unrealizedGainLossPercent) >= 0) {
                        unrealizedGainLossPercent = CMUtils.get1000SeparatorAmount(unrealizedGainLossPercent);
                        binding.adChipViewPositive.setVisibility(View.VISIBLE);
                        binding.adChipViewPositive.setChipText(!unrealizedGainLossPercent.equals("0.00") && !unrealizedGainLossPercent.equals("0.0") ? "+" + unrealizedGainLossPercent + "%" : unrealizedGainLossPercent + "%");
                        // The background colour is overridden only when isColorEnabled returns
                        // true; otherwise the chip keeps its own colour.
                        if (isColorEnabled()) {
                            binding.adChipViewPositive.changeBackgroundColor(getResources().getColor(2131100574));
                        }
                        // setSecBalanceChip replaces the row title with a sign-specific label,
                        // overwriting the label set above.
                        setSecBalanceChip(true);
                    } else {
                        unrealizedGainLossPercent = CMUtils.get1000SeparatorAmount(unrealizedGainLossPercent);
                        binding.adChipViewNegative.setVisibility(View.VISIBLE);
                        binding.adChipViewNegative.setChipText(unrealizedGainLossPercent + "%");
                        if (isColorEnabled()) {
                            binding.adChipViewNegative.changeBackgroundColor(getResources().getColor(2131099933));
                        }
                        setSecBalanceChip(false);
                    }
                }
            }
            // TER-specific rendering handled in setupTerBalance()
        }
    }

    // Dashboard feature value for coloured gain/loss chips
    private boolean isColorEnabled() {
        Object value = ruleProvider.getFeatureValue("dashboard", "isExchangeLossAndGainColor");
        // A missing or non-Boolean feature value counts as false.
        if (value instanceof Boolean) {
            return (Boolean) value;
        } else {
            return false;
        }
    }

    // Dashboard feature value for showing the Chinese fund name
    private boolean isChineseNameEnabled() {
        Object value = ruleProvider.getFeatureValue("dashboard", "isShowChineseNameMutualFund");
        // Same rule as isColorEnabled: only a Boolean true enables the Chinese fund name.
        if (value instanceof Boolean) {
            boolean isChineseNameEnabled = (Boolean) value;
            return isChineseNameEnabled;
        } else {
            return false;
        }
    }

    /**
     * With an MF or AIF dividend rule on, the ex-dividend gain or loss label is used. Otherwise
     * the plain MF gain or loss label is used.
     */
    private void setSecBalanceChip(boolean isPositive) {
        binding.txtSecBalTitle.setVisibility(View.VISIBLE);
        if (isMfDividendRestricted() || isAifDividendRestricted()) {
            final String contentId = isPositive ? "Lbl_unrealizedGains_ex_div"
                    : "Lbl_unrealizedLoss_ex_div";
            binding.txtSecBalTitle.setText(viewModel.getAccountDetailsText(contentId));

        } else {
            final String contentId = isPositive ? "Lbl_MF_unrealizedGain"
                    : "Lbl_MF_unrealizedLoss";
            binding.txtSecBalTitle.setText(viewModel.getAccountDetailsText(contentId));
        }
    }


    /**
     * Chip for the total-return percent. Both chips are hidden first, so at most one can show.
     * Example: "12.5%" shows "+" with the formatted 12.5 and "%". "-0.8 %" trims to "-0.8" and
     * shows the negative chip. "abc" fails parsing, is logged, and leaves both chips hidden.
     */
    private void setupTerChip(String percentText, Balance key) {
        // Reset visibility each time
        binding.terChipViewPositive.setVisibility(View.GONE);
        binding.terChipViewNegative.setVisibility(View.GONE);

        if (TextUtils.isEmpty(percentText) || key == null) return;
        try {
            String percentValue = percentText;
            String cleaned = percentValue.replace("%", "").trim();
            if (TextUtils.isEmpty(cleaned)) return;
            double parsedValue = Double.parseDouble(cleaned);
            String value = CMUtils.get1000SeparatorAmount(cleaned);

            if (parsedValue >= 0) {
                binding.terChipViewPositive.setVisibility(View.VISIBLE);
                binding.terChipViewNegative.setVisibility(View.GONE);
                // A formatted value of "0.00" or "0.0" gets no plus sign, so zero reads "0.00%"
                // rather than "+0.00%".
                binding.terChipViewPositive.setChipText(!value.equals("0.00") && !value.equals("0.0")
                        ? "+" + value + "%" : value + "%");
                if (isColorEnabled()) {
                    binding.terChipViewPositive.changeBackgroundColor(getResources()
                            .getColor(2131100574));
                }
            } else {
                binding.terChipViewNegative.setVisibility(View.VISIBLE);
                binding.terChipViewPositive.setVisibility(View.GONE);
                binding.terChipViewNegative.setChipText(value + "%");
                if (isColorEnabled()) {
                    binding.terChipViewNegative.changeBackgroundColor(getResources()
                            .getColor(2131099933));
                }
            }
        } catch (Exception e) {
            Logger2.error("Error while setting total return chip : " + e.getMessage());
            binding.terChipViewPositive.setVisibility(View.GONE);
            binding.terChipViewNegative.setVisibility(View.GONE);
        }
    }

    /**
     * First balance row from the config's primary key. The currency comes from the local-currency
     * code when that feature is on and the JSON has "lcyEquivalentValue", and from the holding's
     * country code otherwise.
     */
    private void setupFirstBalance(JSONObject jsonObject) {
        SummaryConfig.PrimaryBalanceKey primaryBalanceKey = cachedDetails.getPrimaryBalanceKey();
        if (primaryBalanceKey == null || primaryBalanceKey.getBalance() == null) return;
        Balance firstBalanceItem = primaryBalanceKey.getBalance();
        String label = !TextUtils.isEmpty(viewModel.getAccountDetailsText(firstBalanceItem.getContentId())) ? viewModel.getAccountDetailsText(firstBalanceItem.getContentId()) : firstBalanceItem.getDefaultContent();
        binding.txtFirstBalTitle.setText(label);
        String country_code = "";
        if (viewModel.isLocalCurrencyEnabled() && jsonObject != null && jsonObject.has("lcyEquivalentValue")) {
            country_code = CMUtils.getLocalCurrencyCode(jsonObject);
        } else {
            country_code = CMUtils.getCountryCode(jsonObject);
        }
        String value = CMUtils.productTypeFormatter(firstBalanceItem, CMUtils.getApiValue(jsonObject, firstBalanceItem.getKey()), country_code, "", languageKey);
        binding.txtFirstBalPrice.setText(value);
    }

    /**
     * Builds the detail rows from the config's balance list, in list order. Each value is
     * formatted by the first matching rule below. Rows whose value ends up empty are dropped, and
     * an empty label becomes a single space. The finished list goes to the main recycler as
     * non-payment rows.
     */
    private void buildAccountDetailsList(JSONObject jsonObject) {
        List<SummaryConfig.BalanceItem> balanceList = cachedDetails.getBalanceList();
        if (balanceList == null || balanceList.size() <= 0) return;
        List<CMAccountDetailsList> recyclerList = new ArrayList<>();
        for (int i = 0; i < balanceList.size(); i++) {
            CMAccountDetailsList iAccountDetailsList = new CMAccountDetailsList();
            Balance balanceItem = balanceList.get(i).getBalance();
            if (balanceItem == null) continue;
            String label = !TextUtils.isEmpty(viewModel.getAccountDetailsText(balanceItem.getContentId())) ? viewModel.getAccountDetailsText(balanceItem.getContentId()) : balanceItem.getDefaultContent();
            label = TextUtils.isEmpty(CMUtils.getTrimmedString(label)) ? " " : CMUtils.getTrimmedString(label);
            // A balance item that names a currency field takes its symbol from that JSON field.
            // Otherwise the holding's country code is used.
            String country_code = balanceItem.getCurrency() == null ? CMUtils.getCountryCode(jsonObject) : CMUtils.getCurrencySymbol(jsonObject.optString(balanceItem.getCurrency()));
            String value = "";
            // Rating keys are read from the nested "creditRating" object. If that object is
            // missing, the value stays empty and the row is dropped.
            if ("moodyRating".equalsIgnoreCase(balanceItem.getKey()) || "spRating".equalsIgnoreCase(balanceItem.getKey())) {
                if (jsonObject.has("creditRating")) {
                    JSONObject creditRatingObject = jsonObject.optJSONObject("creditRating");
                    if (creditRatingObject != null) {
                        value = CMUtils.productTypeFormatter(balanceItem, creditRatingObject.optString(balanceItem.getKey()), country_code, "", languageKey);
                    }
                }
            } else if (jsonObject.has("tenorPeriod") && balanceItem.getKey().equalsIgnoreCase("tenorTerm")) {
                final String key = jsonObject.optString("tenorPeriod");
                value = CMUtils.productTypeFormatter(balanceItem, jsonObject.optString(balanceItem.getKey()), "AccountDetails_125", key, viewModel.accountDetailsMap);

            }
            else if (jsonObject.has("paymentFrequency") && (balanceItem.getKey().equalsIgnoreCase("remainingTermNumber") || balanceItem.getKey().equalsIgnoreCase("totalPaymentCount"))) {
                final String key = jsonObject.optString("paymentFrequency");
                if ("totalPaymentCount".equalsIgnoreCase(balanceItem.getKey())) {
                    value = CMUtils.productTypeFormatter(balanceItem, jsonObject.optString(balanceItem.getKey()), "AccountDetails_125", key, viewModel.accountDetailsMap);

                } else {
                    value = CMUtils.productTypeFormatter(balanceItem, jsonObject.optString(balanceItem.getKey()), country_code, key, languageKey);
                }
            } else if ((jsonObject.has("renewalInstructions") && balanceItem.getKey().equalsIgnoreCase("renewalInstructions")) || balanceItem.getType().equalsIgnoreCase("ContentBased") || "Instruction".equalsIgnoreCase(balanceItem.getType())) {
                value = CMUtils.productTypeFormatter(balanceItem, jsonObject.optString(balanceItem.getKey()), country_code, viewModel.accountDetailsMap, languageKey, "AccountDetails_125");

            } else {
                // Default rows pass the raw value through PaymentUtils.mapCurrencyAlias before
                // formatting.
                String currency_value = PaymentUtils.mapCurrencyAlias(jsonObject.optString(balanceItem.getKey()));
                value = CMUtils.productTypeFormatter(balanceItem, currency_value, country_code, "", languageKey);

            }
            if (!TextUtils.isEmpty(value)) {
                iAccountDetailsList.setKey(label);
                iAccountDetailsList.setValue(value);
                recyclerList.add(iAccountDetailsList);
            }
        }
        setDashboardAdapter(recyclerList, false);
    }

    /**
     * Shows the config disclaimer, preferring the content text over the default. Both are
     * converted with CMUtils.getSpannedString. Without a disclaimer in the config, the layout
     * stays hidden.
     */
    private void showDisclaimer() {
        SummaryConfig.Disclaimer disclaimer = cachedDetails.getDisclaimer();
        if (disclaimer == null) return;
        binding.disclaimerLayout.setVisibility(View.VISIBLE);
        String strDisclaimer = CMUtils.getSpannedString(viewModel.getAccountDetailsText(disclaimer.getContentId()));
        binding.disclaimerTv.setText(TextUtils.isEmpty(strDisclaimer) ? CMUtils.getSpannedString(disclaimer.getDefaultContent()) : strDisclaimer);
    }

    private void showAifDisclaimer() {
        String strDisclaimer = viewModel.getAccountDetailsValue("AccountDetails_100", "Txt_EnableRollOverOutDisclaimer");
        // Newlines become "<br>" before the HTML conversion, because HTML parsing treats a plain
        // newline as a space. Example: "Line one\nLine two" becomes "Line one<br>Line two".
        if (!strDisclaimer.isEmpty() && strDisclaimer.contains("\n")) {
            strDisclaimer = strDisclaimer.replace("\n", "<br>");
        }
        strDisclaimer = CMUtils.getSpannedString(strDisclaimer);
        binding.orderDetailLayout.aifMfDetailsDisclaimer.setText(strDisclaimer);
        binding.orderDetailLayout.aifMfDetailsDisclaimer.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the switch button for a non-AIF mutual fund when productTypeId is non-zero and both
     * feature checks pass. A click runs the MFA step with the switch deep-link key.
     */
    private void setupSwitchButton() {
        CMAccountDetailsResponse.MutalFundInfo mutalFundInfo = sourceInfo instanceof CMAccountDetailsResponse.MutalFundInfo ? (CMAccountDetailsResponse.MutalFundInfo) sourceInfo : null;
        if (productTypeId != 0 && viewModel.isDashboardCodeEnabled(productTypeId) && mutalFundInfo != null && mutalFundInfo.getSecurityType() != null && !mutalFundInfo.getSecurityType().equalsIgnoreCase("AIF") && viewModel.isIftSwitchEnabled()) {
            binding.ctaSwitchLayout.setVisibility(View.VISIBLE);
            Map<String, String> payload = new HashMap<>();
            payload.put("deepLinkKey", "ODYSSEY_MF_SWITCH");
            binding.ctaSwitchButton.setText(!TextUtils.isEmpty(viewModel.getAccountDetailsText("Btn_IFT_switchaction"))
                    ? viewModel.getAccountDetailsText("Btn_IFT_switchaction") : Constants.UiStringConstants.missingContent);
            binding.ctaSwitchButton.setOnClickListener(v -> launchSwitchFlow(payload, v));
        }
    }

    /**
     * Uses the same gate as the switch button, but with its own two feature checks. The payload
     * carries the wealth-trade deep-link key, plus the ACCINFO display account number and
     * mfRelationshipId when they are non-empty.
     */
    private void setupBuyMoreButton() {
        CMAccountDetailsResponse.MutalFundInfo mutalFundInfo = sourceInfo instanceof CMAccountDetailsResponse.MutalFundInfo ? (CMAccountDetailsResponse.MutalFundInfo) sourceInfo : null;
        if (productTypeId != 0 && viewModel.isDashboardIdEnabled(productTypeId) && mutalFundInfo != null && mutalFundInfo.getSecurityType() != null && !mutalFundInfo.getSecurityType().equalsIgnoreCase("AIF") && viewModel.isIftBuyMoreEnabled()) {
            binding.ctaBuyMoreLayout.setVisibility(View.VISIBLE);
            Map<String, String> payload = new HashMap<String, String>();
            payload.put("deepLinkKey", "ODYSSEY_MF_WEALTH_TRADE");
            if (getArguments() != null && getArguments().getSerializable("ACCINFO") instanceof CMAccountDetailsResponse.AccountsInfo) {
                CMAccountDetailsResponse.AccountsInfo accountsInfo = (CMAccountDetailsResponse.AccountsInfo) getArguments().getSerializable("ACCINFO");
                if (accountsInfo != null && !TextUtils.isEmpty(accountsInfo.getDisplayAccountNumber())) {
                    payload.put("displayAccountNumber", accountsInfo.getDisplayAccountNumber());
                }
            }
            if (!TextUtils.isEmpty(mfRelationshipId)) {
                payload.put("mfRelationshipId", mfRelationshipId);
            }
            binding.ctaBuyMoreButton.setText(
                    !TextUtils.isEmpty(viewModel.getAccountDetailsText("Btn_IFT_buymore"))
                            ? viewModel.getAccountDetailsText("Btn_IFT_buymore")
                            : Constants.UiStringConstants.missingContent
            );
            binding.ctaBuyMoreButton.setOnClickListener(v -> launchMutualFundBuyMore(payload, v));
        }
    }

    /**
     * Shows the bond sell button and builds its payload. mfAccountId and mfRelationshipId are sent
     * as the bond account ids, and the available units as "nominalAmount". Empty values are left
     * out.
     */
    private void setupBondsSellButton(CMAccountDetailsResponse.SecurityInfo securityInfo) {
        binding.ctaSellLayout.setVisibility(View.VISIBLE);
        binding.ctaSellButton.setText(viewModel.getAccountDetailsText("Btn_Bonds_Sell"));
        Map<String, String> payload = new HashMap<>();
        if (!TextUtils.isEmpty(mfAccountId)) payload.put("bondsAccountId", mfAccountId);
        if (!TextUtils.isEmpty(mfRelationshipId)) payload.put("bondsRelAccountId", mfRelationshipId);
        if (!TextUtils.isEmpty(securityInfo.getStockMarketCode()))
            payload.put("stockMarketCode", securityInfo.getStockMarketCode());
        if (!TextUtils.isEmpty(securityInfo.getCurrencyCode())) payload.put("currencyCode", securityInfo.getCurrencyCode());
        if (!TextUtils.isEmpty(securityInfo.getStockCode())) payload.put("stockCode", securityInfo.getStockCode());
        if (!TextUtils.isEmpty(securityInfo.getAvailableUnits())) payload.put("nominalAmount", securityInfo.getAvailableUnits());
        binding.ctaSellButton.setOnClickListener(v -> launchBondSell(payload, v));
    }

    /**
     * When live-bank chat is enabled, the redeem slot becomes a connect-with-RM button that opens
     * live-bank help. Otherwise the slot is hidden.
     */
    private void setupRedeemButton() {
        if (LiveBankUtils.isChatEnable("livebank", storageSession, ruleProvider)) {
            binding.ctaRedeemLayout.setVisibility(View.VISIBLE);
            binding.ctaRedeemButton.setText(!TextUtils.isEmpty(viewModel.getAccountDetailsText("Btn_connectWithRM"))
                    ? viewModel.getAccountDetailsText("Btn_connectWithRM") : Constants.UiStringConstants.missingContent);
            binding.ctaRedeemButton.setOnClickListener(v -> onRedeemClicked(v));
        } else {
            binding.ctaRedeemLayout.setVisibility(View.GONE);
        }
    }

    /**
     * In elderly mode, hides both the sell and redeem layouts. Otherwise it leaves them as they
     * are.
     */
    public void hideSellAndRedeemTmp() {
        if (!viewModel.isElderlyModeClicked()) return;
        binding.ctaSellLayout.setVisibility(View.GONE);
        binding.ctaRedeemLayout.setVisibility(View.GONE);

    }

    /**
     * Fills the screen according to the "type" argument: "CASA" for a transaction, "mfOrderDetail"
     * for a fund order, and anything else for a holding. It runs each time paymentStatusResult
     * emits, so every step here may run more than once. Accessibility labels and focus are applied
     * for every type.
     */
    private void setupFromArguments(String tag) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.getString("type").equals("CASA")) {
                binding.CASALayout.setVisibility(View.VISIBLE);

                binding.CASAScrollView.setVisibility(View.VISIBLE);
                // The header reads the "AccountDetails_105" map directly, so that content section
                // must already be loaded when this runs.
                binding.headerView.setHeaderTitleText(viewModel.accountDetailsMap.get("AccountDetails_105").get("Hdr_L3_YourTxn"));

                String transactionDescription = CMUtils.getTrimString(bundle.getString("desc"));
                String transactionAmount = bundle.getString("amount");
                String transactionDate = bundle.getString("date");
                String transactionReferenceNumber = bundle.getString("transRefId");
                transactionType = bundle.getString("transType");
                String transactionCode = bundle.getString("transCode");
                cloakedAccountNo = bundle.getString("clkAccNo");
                productType = bundle.getString("productType");
                transactionJson = bundle.getString("txnObj");
                String transactionStatus = bundle.getString("transStatus");


                binding.transDate.setText(transactionDate);
                // The description and reference share one line. Rejected payments put the
                // reference on a new line instead, further down.
                binding.transDesc.setText(transactionDescription + " " + transactionReferenceNumber);

                // "DEBIT" must match exactly, while "DB" matches in any case. These and
                // "RejectedPayments" prefix the amount with "- ". Every other type is shown as a
                // credit, with the credit colour.
                if (transactionType.equals("DEBIT") || transactionType.equalsIgnoreCase("DB")) {
                    binding.transAmount.setText("- " + transactionAmount);
                } else if (TextUtils.equals(transactionType, "RejectedPayments")) {
                    binding.transAmount.setText("- " + transactionAmount);
                    binding.transDesc.setText(transactionDescription + System.lineSeparator() + transactionReferenceNumber);
                } else {
                    binding.transAmount.setTextColor(getResources().getColor(2131100917));
                    binding.transAmount.setText(transactionAmount);
                }

                // For setting pending transaction status
                if (!TextUtils.isEmpty(transactionStatus) && "REVIEW".equalsIgnoreCase(transactionStatus)) {
                    binding.linTransStatusLayout.setVisibility(View.VISIBLE);
                    binding.txtTransStatus.setText(viewModel.getAccountDetailsTextOrDefault("Txt_txnList_review", Constants.UiStringConstants.missingContent));
                    binding.txtTransStatusDetails.setText(viewModel.getAccountDetailsTextOrDefault("Txt_txnList_reviewDesc1", Constants.UiStringConstants.missingContent));
                    if (viewModel.isPaymentTrackerTransaction(transactionCode)) {
                        binding.txtTransStatusDesc.setText(viewModel.getAccountDetailsTextOrDefault("Txt_txnList_reviewDesc_RC_PaymentTracker", Constants.UiStringConstants.missingContent));
                    } else {
                        binding.txtTransStatusDesc.setText(viewModel.getAccountDetailsTextOrDefault("Txt_txnList_reviewDesc2", Constants.UiStringConstants.missingContent));
                    }

                    sdnHeader = viewModel.getAccountDetailsTextOrDefault("Hdr_SDNTxn_Cancelflow_Header", Constants.UiStringConstants.missingContent);
                    // The cancel description is HTML content flattened to plain text before it is
                    // stored.
                    sdnDescription = Html.fromHtml(viewModel.getAccountDetailsTextOrDefault("Txt_SDNTxn_Cancelflow_Description", Constants.UiStringConstants.missingContent)).toString();
                    sdnYesLabel = viewModel.getAccountDetailsTextOrDefault("Btn_SDNTxn_Cancelflow_Yes", Constants.UiStringConstants.missingContent);
                    sdnNoLabel = viewModel.getAccountDetailsTextOrDefault("Btn_SDNTxn_Cancelflow_No", Constants.UiStringConstants.missingContent);

                    CMTransactionSearchResponse.Transaction transaction = gson.fromJson(transactionJson, CMTransactionSearchResponse.Transaction.class);
                    String reversalRequestId = transaction != null ? transaction.getReversalRequestId() : null;
                    // With cancellation on, a reversal id of "CANCBYCU" in any case hides the
                    // cancel button and swaps in the cancelled texts. Any other id, or none, shows
                    // the cancel button, which opens showSdnCancelSheet. With cancellation off,
                    // the button stays hidden.
                    if (viewModel.isSdnCancellationEnabled()) {
                        if (!TextUtils.isEmpty(reversalRequestId) && reversalRequestId.equalsIgnoreCase("CANCBYCU")) {
                            if (reversalRequestId.equalsIgnoreCase("CANCBYCU")) {
                                binding.ctaSdnLayout.setVisibility(View.GONE);
                                binding.ctaSdnButton.setVisibility(View.GONE);
                                // Already cancelled: replace the status texts with the cancellation texts
                                String firstCancelLine = viewModel.getAccountDetailsTextOrDefault("Lbl_TxnDetailsAfetrCancelSDN1", Constants.UiStringConstants.missingContent);
                                String secondCancelLine = viewModel.getAccountDetailsTextOrDefault("Lbl_TxnDetailsAfetrCancelSDN2", Constants.UiStringConstants.missingContent);
                                binding.txtTransStatusDetails.setText(firstCancelLine);
                                binding.txtTransStatusDesc.setText(secondCancelLine);
                            }
                        } else {
                            binding.ctaSdnLayout.setVisibility(View.VISIBLE);
                            binding.ctaSdnButton.setVisibility(View.VISIBLE);
                            binding.ctaSdnButton.setText(viewModel.getAccountDetailsTextOrDefault("Lnk_TxnDetailsCancelSDN", Constants.UiStringConstants.missingContent));
                            binding.ctaSdnButton.setOnClickListener(v -> { showSdnCancelSheet(transaction, v); });
                        }
                    } else {
                        binding.ctaSdnLayout.setVisibility(View.GONE);
                        binding.ctaSdnButton.setVisibility(View.GONE);
                    }
                }
                // With graceful degradation off, this starts the download-icon check, the EPP
                // button and every detail lookup. Each lookup checks its own eligibility for the
                // transaction code, and the results arrive later through observers. With it on,
                // none of these run.
                if (!viewModel.isGracefulDegradationEnabled()) {
                    checkDocumentsAndShowAction();
                    if (sessionInfo.isOdysseyEnabled()) {
                        final String isEppEligible = bundle.getString("eppEligible");
                        final String currency = bundle.getString("transCurrency");
                        setupEppButton(isEppEligible, cloakedAccountNo, transactionReferenceNumber, currency);
                    }
                    fetchNetworkTransactionStatus(transactionReferenceNumber, transactionCode);
                    fetchCashTransactionStatus(transactionReferenceNumber, transactionCode);
                    fetchTransferTransactionStatus(transactionReferenceNumber, transactionCode);
                    setupDepositDispute();
                    fetchRppStatus(transactionReferenceNumber, transactionCode);
                    // For a supported event code, the international lookup uses the transaction's
                    // international reference number instead of the plain reference.
                    if (viewModel.isEventCodeSupported(transactionCode)) {
                        final CMTransactionSearchResponse.Transaction transaction = gson.fromJson(transactionJson, CMTransactionSearchResponse.Transaction.class);
                        if (transaction != null) {
                            fetchInternationalStatus(transaction.getInternationalTransactionReferenceNo(), transactionCode);
                        }
                    } else {
                        fetchInternationalStatus(transactionReferenceNumber, transactionCode);
                    }

                    fetchBondsTransactionStatus(transactionReferenceNumber, transactionCode);
                }
            } else if (bundle.getString("type") != null && bundle.getString("type").equals("mfOrderDetail")) {
                // Order details are filled only when both AIF flags are on; otherwise this branch
                // shows nothing.
                if (viewModel.isAlternateInvestmentEnabled() && viewModel.isAifSegregationEnabled()) {
                    binding.orderDetailLayout.orderDetailContainer.setVisibility(View.VISIBLE);
                    binding.main.setBackground(ResourceHelper.getDrawable(getActivity(), 2131099762));
                    binding.headerView.setHeaderTitleText(viewModel.getAccountDetailsValue("AccountDetails_100", "Lbl_AIF_FundDetails"));
                    // Read back as the Parcelable stored by newOrderDetailInstance.
                    CMMutualFundOrderResponse.OrderDetail orderDetail = (CMMutualFundOrderResponse.OrderDetail) getArguments().getParcelable("orderDetail");
                    binding.orderDetailLayout.fundNameLabel.setText(viewModel.getAccountDetailsValue("AccountDetails_100", "Lbl_AIF_FundName"));
                    binding.orderDetailLayout.fundNameValue.setText(orderDetail.getFundName());
                    binding.orderDetailLayout.fundCodeLabel.setText(viewModel.getAccountDetailsValue("AccountDetails_100", "Lbl_AIF_FundCode"));
                    binding.orderDetailLayout.fundCodeValue.setText(orderDetail.getFundCode());
                    binding.orderDetailLayout.isinCodeLabel.setText(viewModel.getAccountDetailsValue("AccountDetails_100", "Lbl_AIF_IsinCode"));
                    binding.orderDetailLayout.isinCodeValue.setText(orderDetail.getIsinCode());
                    binding.orderDetailLayout.orderTypeLabel.setText(viewModel.getAccountDetailsValue("AccountDetails_100", "Lbl_AIF_OrderType"));
                    // The order type is shown through a localized lookup in the "AIF_ORDER_TYPE"
                    // table, not as the raw code.
                    binding.orderDetailLayout.orderTypeValue.setText(viewModel.getLocalizedJsonValue("AccountDetails_100", "AIF_ORDER_TYPE", orderDetail.getOrderType()
                    ));
                    binding.orderDetailLayout.orderDateLabel.setText(viewModel.getAccountDetailsValue("AccountDetails_100", "Lbl_AIF_OrderDate"));
                    binding.orderDetailLayout.orderDateValue.setText(CMUtils.displayDateFormat(orderDetail.getOrderDate(), languageKey));
                    binding.orderDetailLayout.orderRefNumberLabel.setText(viewModel.getAccountDetailsValue("AccountDetails_100", "Lbl_AIF_OrderReferenceNo"));
                    binding.orderDetailLayout.orderRefNumberValue.setText(orderDetail.getOrderReferenceNumber());
                    binding.orderDetailLayout.investmentAmtLabel.setText(viewModel.getAccountDetailsValue("AccountDetails_100", "Lbl_AIF_InvestmentAmount"));
                    // The order value is prefixed with a space before currency formatting.
                    binding.orderDetailLayout.investmentAmtValue.setText(CMUtils.getFormattedCurrencyValue(orderDetail.getProductCurrencyCode(), " " + orderDetail.getOrderValue()));
                    binding.orderDetailLayout.currencyLabel.setText(viewModel.getAccountDetailsValue("AccountDetails_100", "Lbl_AIF_Currency"));
                    binding.orderDetailLayout.currencyValue.setText(orderDetail.getProductCurrencyCode());
                    binding.orderDetailLayout.unitLabel.setText(viewModel.getAccountDetailsValue("AccountDetails_100", "Lbl_AIF_Units"));
                    binding.orderDetailLayout.unitValue.setText(String.valueOf(orderDetail.getOrderUnits()));
                    binding.orderDetailLayout.unitPriceLabel.setText(viewModel.getAccountDetailsValue("AccountDetails_100", "LbL_AIF_UnitPrice"));
                    binding.orderDetailLayout.unitPriceValue.setText(CMUtils.getFormattedCurrencyValue("", String.valueOf(orderDetail.getOrderPrice())));
                    binding.orderDetailLayout.unitPriceDateLabel.setText(viewModel.getAccountDetailsValue("AccountDetails_100", "Lbl_AIF_UnitPriceDate"));
                    binding.orderDetailLayout.unitPriceDateValue.setText(CMUtils.displayDateFormat(orderDetail.getLastTradedDate(), languageKey));
                    // The units and unit-price rows appear only once the order status is no longer
                    // "PENDING", in any case.
                    if (!orderDetail.getOrderStatus().equalsIgnoreCase("PENDING")) {
                        binding.orderDetailLayout.unitLayout.setVisibility(View.VISIBLE);
                        binding.orderDetailLayout.unitPriceLayout.setVisibility(View.VISIBLE);
                    }
                    // The rollover disclaimer appears only for order type "SRUOTNORM" and only
                    // when its flag is on.
                    if (viewModel.isRollOverDisclaimerEnabled() && orderDetail.getOrderType() != null && orderDetail.getOrderType().equalsIgnoreCase("SRUOTNORM"))
                        showAifDisclaimer();
                }
            } else {
                binding.tableLayout.setVisibility(View.VISIBLE);
                CMAccountDetailsResponse.AccountsInfo accountsInfo = (CMAccountDetailsResponse.AccountsInfo) getArguments().getSerializable("ACCINFO");
                Bundle bundle1 = getArguments();
                productTypeId = bundle1.getInt("productType");
                l1Balance = bundle1.getString("l1Balance");
                headerTitle = bundle1.getString("headerTitle");
                // The security type must be known before the config lookup, and the config must be
                // found before any of the steps below.
                loadSecurityType();
                cachedDetails = viewModel.findAccountDetail(productTypeId, securityType);
                if (cachedDetails != null) {
                    // Gson turns the holding into JSON so config keys can be read by field name. A
                    // null sourceInfo becomes the text "null", which JSONObject rejects, so the
                    // plain balance layout shows instead.
                    String strjson = new Gson().toJson(sourceInfo);
                    try {
                        JSONObject jsonObject = new JSONObject(strjson);
                        // Order matters: setupHeader can replace cachedDetails, the balance steps
                        // read the holding JSON, and hideSellAndRedeemTmp runs last so elderly
                        // mode overrides the buttons set before it.
                        setupHeader(productTypeId);
                        setupFirstBalance(jsonObject);
                        setupSecuritiesBalance(jsonObject);
                        setupTerBalance(jsonObject);
                        buildAccountDetailsList(jsonObject);
                        showDisclaimer();
                        setupSellAction();
                        setupBuyMoreButton();
                        setupSwitchButton();
                        setupRedeemFromMutualFund();
                        hideSellAndRedeemTmp();
                    } catch (JSONException e) {
                        showDefaultBalanceLayout();
                    }
                } else {
                    // No config matched the product and security type, so only the argument
                    // balance is shown.
                    showDefaultBalanceLayout();
                }
            }
        }
        // With a screen reader on, the back icon gets its role and description and the root is
        // excluded from accessibility. Focus then moves to the back icon after 200 ms, once the
        // content has been set.
        if (mAccessibilityManager.isEnabled()) {
            AccessibilityManager.addAccessInfoRoleDesc(binding.headerView.getHeaderLeftActionIcon(), viewModel.getAccountDetailsTextOrDefault(Constants.btnRoleId, Constants.UiStringConstants.missingContent));
            binding.headerView.setHeaderLeftActionIconDesc(viewModel.getAccountDetailsTextOrDefault(Constants.btnBackId, Constants.UiStringConstants.missingContent));
            binding.getRoot().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            handler.postDelayed(() -> { focusHeaderLeft(); }, 200L);
        }
    }

    /**
     * Animation resources are loaded by id. The enter animation runs from onCreateView and the
     * exit animation from onBackPressed.
     */
    private void playEnterAnimation(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(getContext(), 2130771986));
    }

    private void playExitAnimation(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(getContext(), 2130771989));
    }

    /**
     * The arguments start with type "CASA" and then params is copied in. A "type" key inside
     * params would replace it.
     */
    public static CMAccountTransactionDetailsFragment newCasaInstance(Bundle params) {
        Bundle args = new Bundle();
        args.putString("type", "CASA");
        args.putAll(params);
        CMAccountTransactionDetailsFragment casaFragment = new CMAccountTransactionDetailsFragment();
        casaFragment.setArguments(args);
        return casaFragment;
    }

    /**
     * Only the account info, product type, balance and header go into the arguments. The holding,
     * sell flag, account id and relationship id go into static fields that the sell, buy-more and
     * bond steps read.
     */
    public static CMAccountTransactionDetailsFragment newOtherInstance(CMAccountDetailsResponse.AccountsInfo accountsInfo, int productTypeId, Object securityInfo, String l1Balance, String sellEnabled, String accountId, String headerTitle, String relationshipId) {
        Bundle args = new Bundle();
        args.putString("type", "others");
        args.putSerializable("ACCINFO", accountsInfo);
        args.putInt("productType", productTypeId);
        args.putString("l1Balance", l1Balance);
        args.putString("headerTitle", headerTitle);
        CMAccountTransactionDetailsFragment fragment = new CMAccountTransactionDetailsFragment();
        fragment.setArguments(args);
        sourceInfo = securityInfo;
        sellEnabledFlag = sellEnabled;
        mfAccountId = accountId;
        mfRelationshipId = relationshipId;
        return fragment;
    }

    /**
     * Order details travel as a Parcelable under "orderDetail", and are read in the
     * "mfOrderDetail" branch only.
     */
    public static CMAccountTransactionDetailsFragment newOrderDetailInstance(CMMutualFundOrderResponse.OrderDetail orderDetail) {
        Bundle args = new Bundle();
        args.putString("type", "mfOrderDetail");
        args.putParcelable("orderDetail", orderDetail);
        CMAccountTransactionDetailsFragment fragment = new CMAccountTransactionDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Asks the view model to work out the bond reference flag for this code and response;
     * showNppPayment reveals the payment button when the flag is true. The click handler is
     * attached now, while the layout stays hidden until then.
     */
    private void setupNppButton(String transactionReferenceNumber, String transactionCode, CMTransactionDetailsResponse.TransactionDetailedViewResponse transactionResponse) {
        viewModel.updateBondReferenceFlag(transactionCode, transactionResponse);
        viewModel.getBondReferenceFlagResult().observe(this, this::showNppPayment);
        binding.ctaNppPaymentButton.setOnClickListener(v -> launchNppPaymentLinkout(transactionResponse, transactionReferenceNumber, v));
    }

    private void showNppPayment(Boolean isNppEnabled) {
        if (isNppEnabled) {
            binding.ctaNppPaymentButton.setText(viewModel.getAccountDetailsTextOrDefault("Lbl_L3_MakePaymentBtn", Constants.UiStringConstants.missingContent));
            binding.ctaNppPaymentLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the EPP button in a disabled, shimmering loading state, requests eligibility, and lets
     * showEppOffer enable it. When the eligible argument fails isEppEligible, it returns and shows
     * nothing.
     */
    private void setupEppButton(String eppEligible, String cloakedAccountNo, String transactionReferenceNumber, String currency) {
        if (!viewModel.isEppEligible(eppEligible)) return;
        binding.ctaLayout.setVisibility(View.VISIBLE);
        binding.ctaEppButton.setEnabled(false);
        binding.ctaEppButton.setVisibility(View.VISIBLE);
        binding.ctaEppButton.setShimmer(1);
        binding.ctaEppButton.setElevation(4.0F);
        binding.ctaEppButton.setTertiaryTitleText(viewModel.getLocalizedTextOrDefault("Txt_TxnDetailsConvertedToInstallment"));
        binding.ctaEppButton.setTitleColor(getResources().getColor(2131099825));
        binding.ctaEppButton.setRightIcon(getResources().getDrawable(2131232580));
        binding.ctaEppButton.setSubTitleColor(getResources().getColor(2131100600));
        binding.ctaEppButton.setCTABackground(2131231456);
        viewModel.requestEppEligibility(cloakedAccountNo, transactionReferenceNumber);
        // The currency argument is captured here so showEppOffer can format the instalment amount
        // when the response arrives.
        viewModel.getEppEligibilityResult().observe(this, response -> showEppOffer(currency, response));
        binding.ctaEppButton.setOnClickListener(v -> onEppClicked(v));
    }

    /**
     * Picks the plan with the longest numeric tenor and shows its instalment in the subtitle.
     * Example: tenors "3", "12", "6" and "x" give the 12 plan; "x" fails isDigitsOnly and "6" is
     * not larger. Ties keep the first plan, and a tenor of "0" is never picked because the
     * comparison is strict.
     */
    private void showEppOffer(String currency, CMEPPEligibilityResponse response) {
        if (response == null || response.getLoanBookingPlan() == null) {
            showEppUnavailable();
            return;
        }
        int checkTenor = 0;
        CMEPPEligibilityResponse.LoanBookingPlan longestTenor = null;
        for (CMEPPEligibilityResponse.LoanBookingPlan plan : response.getLoanBookingPlan()) {
            if (!TextUtils.isEmpty(plan.getTenor())) {
                if (TextUtils.isDigitsOnly(plan.getTenor())) {
                    if (checkTenor < Integer.parseInt(plan.getTenor())) {
                        checkTenor = Integer.parseInt(plan.getTenor());
                        longestTenor = plan;
                    }
                }
            }
        }
        if (longestTenor != null) {
            binding.ctaEppButton.setTertiaryTitleText(viewModel.getLocalizedTextOrDefault("Txt_TxnDetailsConvertedToInstallment"));
            String subTitle = viewModel.getLocalizedTextOrDefault("Txt_TxnDetailsConvertedToInstallmentSubTitle");
            // The "[Amount]" placeholder is replaced by the instalment amount formatted for the
            // transaction currency, without the currency code.
            subTitle = subTitle.replace("[Amount]", CMUtils.getFormattedCurrencyValueWithoutCurrencyCode(currency, longestTenor.getInstallmentAmount()));
            binding.ctaEppButton.setTertiarySubTitleText(subTitle);
            binding.ctaEppButton.setEnabled(true);

        } else {
            // no tenor found
            showEppUnavailable();
        }
    }

    /**
     * Used for a null response, an empty plan list or no usable tenor. The button stays disabled
     * in these cases.
     */
    private void showEppUnavailable() {
        binding.ctaEppButton.setTertiarySubTitleTxtViewVisiblity(View.GONE);
        binding.ctaEppButton.setTertiarySubTitleText(viewModel.getLocalizedTextOrDefault("Txt_UnableToLoadEppOffer"));
    }

    /**
     * Opens the landing page once the intro has been shown; otherwise it starts the intro flow.
     */
    private void onEppClicked(View v) {
        if (viewModel.isEppIntroShown())
            navigator.openDebitEppLanding();
        else
            navigator.openDebitEppInit();
    }

    private void onRedeemClicked(View v) {
        navigator.openLiveBankHelp();
    }

    /**
     * Copies the detail response into JSON, adds the account and reference ids, wraps the result
     * under "transactionDetailData" and hands it to the navigator. A JSON error is only logged.
     */
    private void launchNppPaymentLinkout(CMTransactionDetailsResponse.TransactionDetailedViewResponse transctionResponse, String transactionReferenceNumber, View view) {
        try {
            String commonPayload = new Gson().toJson(transctionResponse);
            JSONObject linkoutJson = new JSONObject(commonPayload);
            linkoutJson.put("sourceAccountId", cloakedAccountNo);
            linkoutJson.put("transactionReferenceId", transactionReferenceNumber);
            JSONObject json = new JSONObject();
            json.put("transactionDetailData", linkoutJson);
            navigator.notifyCordova3("angular:TRANSACTIONPNTLINK", json);
        } catch (JSONException e) {
            Logger2.error("Error calling Npp payment linkout");
        }
    }

    /**
     * For a non-null response, sets up the payment button and shows the payment rows. Rows go to
     * the category recycler when categories are on and to the main recycler otherwise, both as
     * payment rows. An empty row list leaves the layout unchanged.
     */
    private void onPaymentDetails(String transactionReferenceNumber, String transactionCode,
                                  CMTransactionDetailsResponse.TransactionDetailedViewResponse transactionResponse) {
        if (transactionResponse != null) {
            setupNppButton(transactionReferenceNumber, transactionCode, transactionResponse);
            final List<CMAccountDetailsList> cmAccountDetails = viewModel.buildAccountDetailsList(transactionResponse);
            if (!cmAccountDetails.isEmpty()) {
                binding.llAdHeader.setVisibility(View.GONE);
                binding.tableLayout.setVisibility(View.VISIBLE);
                if (viewModel.isCategoryEnabled()) {
                    setNppRecycler(cmAccountDetails, true);
                } else {
                    setDashboardAdapter(cmAccountDetails, true);
                }
            }
        }
    }

    /**
     * Shows the download icon for a rejected payment. For other transactions it needs download
     * enabled for the product and a document list that yields a name. Malformed JSON throws before
     * any icon appears.
     */
    private void checkDocumentsAndShowAction() {
        boolean isDocumentEnable = viewModel.isDocumentDownloadEnabled(productType, "AccountDetails_100");
        try {
            // Parsing with JSONObject first makes bad text throw JSONException, which the catch
            // below absorbs. Gson then maps the same text.
            JSONObject transactionObject = new JSONObject(transactionJson);
            CMTransactionSearchResponse.Transaction transaction = gson.fromJson(transactionObject.toString(), CMTransactionSearchResponse.Transaction.class);
            if (transaction != null) {
                if (TextUtils.equals(transactionType, "RejectedPayments")) {
                    showRightHeaderIcon();
                } else {
                    List<CMTransactionSearchResponse.TransactionDocumentList> documentList = transaction.getTransactionDocumentList();
                    if (documentList != null && !documentList.isEmpty() && isDocumentEnable
                            && !TextUtils.isEmpty(extractTransactionDocument(documentList))) {
                        showRightHeaderIcon();
                    }
                }
            }
        } catch (JSONException e) {
            // malformed transaction JSON: no download action
        }
    }

    /**
     * Prefers any entry named "PAYMENT_ORDER" in any case, keeping the last such entry. Otherwise
     * it falls back to the first entry's name, or "" when that name is null. Example:
     * ["STATEMENT", "payment_order"] gives "payment_order", and ["STATEMENT", "RECEIPT"] gives
     * "STATEMENT".
     */
    private String extractTransactionDocument(List<CMTransactionSearchResponse.TransactionDocumentList> documentList) {
        for (CMTransactionSearchResponse.TransactionDocumentList document : documentList) {
            if (document != null && "PAYMENT_ORDER".equalsIgnoreCase(document.getTransactionDocument())) {
                transactionDocument = document.getTransactionDocument();
            }
        }
        if (TextUtils.isEmpty(transactionDocument) && documentList.size() > 0) {
            String firstDocument = documentList.get(0).getTransactionDocument();
            transactionDocument = firstDocument == null ? "" : firstDocument;
        }
        return transactionDocument;

    }

    /**
     * Loads details when both ids are present and the four-digit code passes the NPS check.
     * onTransactionDetails then shows the end-to-end and overlay ids.
     */
    private void fetchCashTransactionStatus(String transactionReferenceNumber, String transactionCode) {
        if (!TextUtils.isEmpty(transactionReferenceNumber) && !TextUtils.isEmpty(transactionCode)) {
            final String formattedCode = viewModel.formatFourDigitCode(transactionCode);
            if (viewModel.isNpsIdEnabled(formattedCode)) {
                viewModel.loadTransactionDetails(cloakedAccountNo, transactionReferenceNumber, formattedCode);
                // Several lookups here observe the same getTransactionDetailsResult stream. Each
                // observer registered on it receives every value it publishes, whichever lookup
                // made the request.
                viewModel.getTransactionDetailsResult().observe(this, response -> onTransactionDetails(response));
            }
        }
    }

    /**
     * Same pattern for transfers whose code supports payment details. The result goes to
     * onPaymentDetails together with the formatted code.
     */
    private void fetchTransferTransactionStatus(String transactionReferenceNumber, String transactionCode) {
        if (!TextUtils.isEmpty(transactionReferenceNumber) && !TextUtils.isEmpty(transactionCode)) {
            final String formattedCode = viewModel.formatFourDigitCode(transactionCode);
            if (viewModel.isPaymentDetailsSupported(formattedCode)) {
                viewModel.loadTransactionDetails(cloakedAccountNo, transactionReferenceNumber, formattedCode);
                viewModel.getTransactionDetailsResult().observe(this, response -> onPaymentDetails(transactionReferenceNumber, formattedCode, response));
            }
        }
    }

    /**
     * Runs only in markets with extended-info support. Otherwise it logs and stops, and the code
     * is not checked.
     */
    private void fetchRppStatus(String transactionReferenceNumber, String transactionCode) {
        if (viewModel.isExtendedInfoSupported()) {
            if (!TextUtils.isEmpty(transactionReferenceNumber) && !TextUtils.isEmpty(transactionCode)) {
                final String formattedCode = viewModel.formatFourDigitCode(transactionCode);
                if (viewModel.isEligibleTransactionCode(formattedCode)) {
                    viewModel.loadTransactionDetails(cloakedAccountNo, transactionReferenceNumber, formattedCode);
                    viewModel.getTransactionDetailsResult().observe(this, response -> onRppResponse(response));
                }
            }
        } else {
            Logger2.info("RPP - Not Eligible for this market");
        }
    }

    /**
     * Bond-code lookups pass the formatted code on, so the matching balance list can be chosen
     * when the rows are built.
     */
    private void fetchBondsTransactionStatus(String transactionReferenceNumber, String transactionCode) {
        if (!TextUtils.isEmpty(transactionReferenceNumber) && !TextUtils.isEmpty(transactionCode)) {
            final String formattedCode = viewModel.formatFourDigitCode(transactionCode);
            if (viewModel.isBondSupportedCode(formattedCode)) {
                viewModel.loadTransactionDetails(cloakedAccountNo, transactionReferenceNumber, formattedCode);
                viewModel.getTransactionDetailsResult().observe(this, response -> onTransactionDetailsBonds(formattedCode, response));
            }
        }
    }

    private void onTransactionDetailsBonds(String transactionCode, CMTransactionDetailsResponse.TransactionDetailedViewResponse response) {
        if (response != null) {
            showBlikDetails(response, transactionCode);
        }
    }

    /**
     * Logs the remarks and description, then builds the detail rows. A null response is only
     * logged.
     */
    private void onRppResponse(CMTransactionDetailsResponse.TransactionDetailedViewResponse responseView) {
        if (responseView != null) {
            Logger2.info("RPP Remarks : " + responseView.getRemarks());
            Logger2.info("RPP Desc : " + responseView.getTransactionDescription());
            showRppDetails(responseView);
        } else {
            Logger2.info("RPP - API Failure : Error Handing");
        }
    }

    /**
     * Each id appears only when it is present, non-empty and enabled by its own flag.
     */
    private void onTransactionDetails(CMTransactionDetailsResponse.TransactionDetailedViewResponse responseView) {
        if (responseView != null) {
            if (responseView.getEndToEndIdentification() != null && !responseView.getEndToEndIdentification().isEmpty() && viewModel.isEndToEndIdEnabled()) {
                showEndToEndId(responseView.getEndToEndIdentification());
            }
            if (responseView.getTransactionIdentifier() != null && !responseView.getTransactionIdentifier().isEmpty() && viewModel.isNpsOverlayIdEnabled()) {
                showTransactionOverlayId(responseView.getTransactionIdentifier());
            }
        }
    }

    /**
     * eventListeners hides this icon at start; this method reveals it and attaches downloadPdf to
     * it.
     */
    private void showRightHeaderIcon() {
        binding.headerView.getHeaderRightActionIcon().setVisibility(View.VISIBLE);
        setRightIconListener();
    }

    private void setRightIconListener() {
        binding.headerView.setRightIconOnClickListener(view -> downloadPdf(view));
    }

    /**
     * Builds the request from the transaction JSON plus "tname" and "cloakedAcctNo", then sets the
     * loading flag. With PDF MFA, the code step runs first and each of its outcomes clears the
     * flag; success then downloads. Otherwise the download starts at once. The result arrives in
     * onPdfDownloaded.
     */
    private void downloadPdf(View view) {
        try {
            JSONObject json = new JSONObject(transactionJson);
            if (TextUtils.equals(transactionType, "RejectedPayments")) {
                // Rejected payments always request "PAYMENT_DETAILS", whatever document was found.
                json.put("tname", "PAYMENT_DETAILS");
            } else {
                json.put("tname", transactionDocument);
            }
            json.put("cloakedAcctNo", cloakedAccountNo);

            getViewModel().setIsLoading(true);
            if (viewModel.isTranPdfMfaEligible()) {
                json.put("pdfMfaEligible", "Y");
                mfaPresenter.sendCode("downloadPdf", () -> onPdfDownloadSuccess(json), e -> onPdfDownloadError(e), () -> onPdfDownloadCancel());
            } else {
                viewModel.downloadPdf(json);
            }
        } catch (JSONException e) {
            Logger2.info("pdfObj", "conversion error");
        }

    }

    /**
     * Clears the loader before the download request so the MFA and download indicators do not
     * overlap.
     */
    private void onPdfDownloadSuccess(JSONObject json) throws Throwable {
        getViewModel().setIsLoading(false);
        viewModel.downloadPdf(json);
    }

    private void onPdfDownloadError(Throwable e) throws Throwable {
        getViewModel().setIsLoading(false);
    }

    private void onPdfDownloadCancel() throws Throwable {
        getViewModel().setIsLoading(false);
    }


    /**
     * Only a non-empty base64 body is passed on, with its file name, to navigator.onLoginResult.
     */
    private void onPdfDownloaded(CMPDFDownloadResponse response) {
        if (response != null) {
            String pdfBase64Str = response.getPdfBinary();
            String filename = response.getPdfFileName();
            if (!TextUtils.isEmpty(pdfBase64Str)) {
                Bundle urlBundle = new Bundle();
                urlBundle.putString("base64", pdfBase64Str);
                urlBundle.putString("fileName", filename);
                navigator.onLoginResult(urlBundle);
            }
        }
    }

    /**
     * A new adapter replaces the main list on each call. The layout manager was already set in
     * onViewCreated.
     */
    private void setDashboardAdapter(List<CMAccountDetailsList> cmAccountDetailsLists, boolean isPayment) {
        CitiRecyclerAdaptor adapter = new CitiRecyclerAdaptor(getActivity(), buildRecyclerItems(cmAccountDetailsLists, isPayment), null);
        binding.dashboardRecyclerView.setAdapter(adapter);
    }

    /**
     * The category list gets its own layout manager, with change animations turned off, and is
     * made visible here.
     */
    private void setNppRecycler(List<CMAccountDetailsList> cmAccountDetailsLists, boolean isPayment) {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        RecyclerView.ItemAnimator recyclerViewItemAnimator = binding.dashboardNppRecyclerView.getItemAnimator();
        if (recyclerViewItemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) recyclerViewItemAnimator).setSupportsChangeAnimations(false);
        }
        binding.dashboardNppRecyclerView.setLayoutManager(linearLayoutManager);
        CitiRecyclerAdaptor adapter = new CitiRecyclerAdaptor(getActivity(), buildRecyclerItems(cmAccountDetailsLists, isPayment), null);
        binding.dashboardNppRecyclerView.setVisibility(View.VISIBLE);
        binding.dashboardNppRecyclerView.setAdapter(adapter);
    }

    /**
     * Turns rows into adapter items, type 36 for payment rows and 21 for others, keeping the list
     * order.
     */
    public List<CitiRecyclerItem> buildRecyclerItems(List<CMAccountDetailsList> ls, boolean isPayment) {
        List<CitiRecyclerItem> recyclerItems = new ArrayList<>();
        int size = ls.size();
        for (int i = 0; i < size; i++) {
            CMAccountDetailsList item = ls.get(i);

            // With accessibility on, the currency row also announces the currency's display name
            if (mAccessibilityManager.isEnabled() && item.getKey().equalsIgnoreCase("currency")) {
                // Currency.getInstance expects an ISO 4217 code such as "HKD" and throws
                // IllegalArgumentException for anything else. The display name follows the default
                // locale.
                String currencyType = Currency.getInstance(item.getValue()).getDisplayName();

                recyclerItems.add(new CitiRecyclerDataItem(
                        (item.getKey() + " " + currencyType),
                        isPayment ? 36 : 21,
                        "" + item.getKey(),
                        item.getValue(),
                        item.getImgResource()));
            } else {
                int itemType = isPayment ? 36 : 21;
                recyclerItems.add(new CitiRecyclerDataItem(
                        itemType,
                        "" + item.getKey(),
                        item.getValue(),
                        item.getImgResource()));
            }
        }

        return recyclerItems;
    }


    /**
     * Inflates the binding and starts the enter animation on its root before returning it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = AccountTransactionDetailsFragmentBinding.inflate(inflater, container,
                false);
        playEnterAnimation(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // With a screen reader on, focus on the title is posted 100 ms after every resume.
        if (mAccessibilityManager.isEnabled()) {
            handler.postDelayed(() -> { focusHeaderTitle(); }, 100L);
        }
    }

    /**
     * Package-private accessors, so other classes in this package can read the language key and
     * the view model of a given fragment.
     */
    static String getLanguageKey(CMAccountTransactionDetailsFragment fragment) {
        return fragment.languageKey;
    }

    static DashboardViewModel getDashboardViewModel(CMAccountTransactionDetailsFragment fragment) {
        return fragment.viewModel;
    }

    // Used by the MFA sell tasks; rethrows the JSONException unchecked
    static JSONObject createMutualFundPayload(CMAccountTransactionDetailsFragment fragment, Map map) {
        // The original exception, checked or not, propagates unchanged rather than wrapped.
        try {
            return fragment.buildMutualFundPayload(map);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The cast to T is erased at run time, so the original object is thrown. At the call site T is
     * inferred as unchecked, so no throws clause is needed. The RuntimeException return type lets
     * callers write throw sneakyThrow(...); the method never actually returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Requests the selected language. onLanguageSelected stores its key when the result arrives.
     */
    private void loadLanguages() {
        viewModel.loadSelectedLanguage();
        viewModel.getLanguageResult().observe(this, this::onLanguageSelected);
    }

    private void onLanguageSelected(LanguageSelection.SupportedLanguages supportedLanguages) {
        // A null result keeps the previous key, which starts as null.
        if (supportedLanguages != null) {
            languageKey = supportedLanguages.getKey();
        }
    }

    /**
     * Clears securityType, then copies it from whichever holding type sourceInfo holds. Any other
     * object, or null, leaves it null.
     */
    private void loadSecurityType() {
        securityType = null;
        if (sourceInfo instanceof CMAccountDetailsResponse.MutalFundInfo) {
            CMAccountDetailsResponse.MutalFundInfo mutalFundInfo = (CMAccountDetailsResponse.MutalFundInfo) sourceInfo;
            if (mutalFundInfo != null) {
                securityType = mutalFundInfo.getSecurityType();
            }
        } else if (sourceInfo instanceof CMAccountDetailsResponse.SecurityInfo) {
            CMAccountDetailsResponse.SecurityInfo securityInfo = (CMAccountDetailsResponse.SecurityInfo) sourceInfo;
            if (securityInfo != null) {
                securityType = securityInfo.getSecurityType();
            }
        }
    }

    /**
     * Order matters: the loader and handler are created before the observers that use them. The
     * main recycler also gets its layout manager before setupFromArguments can fill it.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadingDialog = new CitiFullScreenLoaderDialog(getActivity());
        handler = new Handler();
        binding.setViewModel(viewModel);
        loadLanguages();
        eventListeners();
        // trackLinkWithData receives a HashMap: the event map itself when it already is one,
        // otherwise a copy of it.
        analyticsTracker.trackLinkWithData("transaction_details", AnalyticsEvents.getInstance().getTransactionDetailsPageEvents() instanceof HashMap
                ? (HashMap) AnalyticsEvents.getInstance().getTransactionDetailsPageEvents()
                : new HashMap<>(AnalyticsEvents.getInstance().getTransactionDetailsPageEvents()));
        // Hides the soft keyboard when a view in the activity still holds focus.
        View currentFocusedView = getActivity().getCurrentFocus();
        if (currentFocusedView != null) {
            InputMethodManager imm =
                    (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), 0);
        }

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        RecyclerView.ItemAnimator recyclerViewItemAnimator = binding.dashboardRecyclerView.getItemAnimator();
        if (recyclerViewItemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) recyclerViewItemAnimator).setSupportsChangeAnimations(false);
        }
        binding.dashboardRecyclerView.setLayoutManager(linearLayoutManager);
        // setupFromArguments runs on each paymentStatusResult emission, not directly on view
        // creation.
        viewModel.paymentStatusResult.observe(this, this::setupFromArguments);
        viewModel.getPdfDownloadResult().observe(this, this::onPdfDownloaded);
        // The loading observer uses the view lifecycle, while the other observers here use the
        // fragment's own lifecycle.
        viewModel.getIsLoading().observe(getViewLifecycleOwner(), this::onLoadingChanged);
        viewModel.getAlertFlagResult().observe(this, this::onDashboardEvent);
        // With the kill switch active, the tracking-link layout is hidden.
        if (viewModel.isKillSwitchActive()) {
            binding.ctaWordLinkLayout.setVisibility(View.GONE);
        }


    }

    /**
     * Opens the dashboard detail deep link, whatever flag value arrives.
     */
    private void onDashboardEvent(Boolean isAlertFlag) {
        navigator.openDeepLink("dashboard_ac_trans_details");
    }

    /**
     * A null value counts as not loading.
     */
    private void onLoadingChanged(Boolean isLoading) {
        if (isLoading != null && isLoading) {
            loadingDialog.showLoading();
        } else {
            loadingDialog.hideLoading();
        }
    }

    /**
     * The back icon runs onBackPressed. The download icon starts hidden until
     * checkDocumentsAndShowAction reveals it.
     */
    private void eventListeners() {
        binding.headerView.setLeftIconOnClickListener(this::onBackPressed);
        binding.headerView.getHeaderRightActionIcon().setVisibility(View.GONE);
    }

    /**
     * For codes whose end-to-end id is shown, the loaded details go to onRppTransaction, which
     * displays that id.
     */
    private void fetchNetworkTransactionStatus(String transactionReferenceNumber, String transactionCode) {
        if (!TextUtils.isEmpty(transactionReferenceNumber) && !TextUtils.isEmpty(transactionCode)) {
            final String formattedCode = viewModel.formatFourDigitCode(transactionCode);
            if (viewModel.isEndToEndIdDisplayed(formattedCode)) {
                viewModel.loadTransactionDetails(cloakedAccountNo, transactionReferenceNumber, formattedCode);
                viewModel.getTransactionDetailsResult().observe(this, response -> onRppTransaction(response));
            }
        }
    }

    private void onRppTransaction(CMTransactionDetailsResponse.TransactionDetailedViewResponse response) {
        if (response != null) {
            showEndToEndId(response.getEndToEndIdentification());
        }
    }

    /**
     * The raw code is checked first. Then both ids must be present and the formatted code
     * supported before the lookup runs.
     */
    private void fetchInternationalStatus(String transactionReferenceNumber, String transactionCode) {
        if (viewModel.isTransactionCodeSupported(transactionCode)) {
            if (!TextUtils.isEmpty(transactionReferenceNumber) && !TextUtils.isEmpty(transactionCode)) {
                final String formattedCode = viewModel.formatFourDigitCode(transactionCode);
                if (viewModel.isAccountSupported(formattedCode)) {
                    viewModel.loadTransactionDetails(cloakedAccountNo, transactionReferenceNumber, formattedCode);
                    viewModel.getTransactionDetailsResult().observe(this, response -> onInternationalTransfer(formattedCode, transactionReferenceNumber, response));
                }
            }
        } else {
            Logger2.info("InternationalTransferNotEligible - Not Eligible for this market");
        }
    }

    private void onInternationalTransfer(String transactionCode, String transactionReferenceNumber, CMTransactionDetailsResponse.TransactionDetailedViewResponse response) {
        if (response != null) {
            setupWorkLink(transactionCode, response, transactionReferenceNumber);
        } else {
            Logger2.info("InternationalTransferNotEligible - API Failure : Error Handing");
        }
    }

    /**
     * Lets the view model set the flag for this response; showWorkLink shows the tracking link
     * when the observed value is true. The click handler is attached now.
     */
    private void setupWorkLink(String transactionCode, CMTransactionDetailsResponse.TransactionDetailedViewResponse transactionResponse, String transactionReferenceNumber) {
        viewModel.updateReversalFlag(transactionCode, transactionResponse);
        viewModel.getEppVisibilityResult().observe(this, this::showWorkLink);
        binding.txtWorkLink.setOnClickListener(v -> onWorkLinkClicked(transactionResponse, transactionReferenceNumber, v));
    }

    /**
     * Needs an original transaction reference. With the tracker rule on, it tracks the click using
     * the link label and opens the tracker page; otherwise it asks for confirmation before opening
     * the tracking page outside the app.
     */
    private void onWorkLinkClicked(CMTransactionDetailsResponse.TransactionDetailedViewResponse transactionResponse, String transactionReferenceNumber, View view) {

        if (transactionResponse != null && transactionResponse.getOriginalTransactionDetails() != null
                && transactionResponse.getOriginalTransactionDetails().getTransactionReferenceNumber() != null) {
            if (RuleUtils.isFeatureRuleEnable("enable_PNTtrackerOdy", ruleProvider)) {
                String link = binding.txtWorkLinkLabel.getText().toString();
                Map<String, String> payload = AnalyticsEvents.getInstance().getLinkClickEvents(link, viewModel.getOdysseySplashSegment(), transactionReferenceNumber);
                analyticsTracker.trackStateWithData(null, new HashMap<>(payload));
                launchPaymentTracker(transactionResponse);
            } else {
                showLeaveSheet(transactionResponse.getOriginalTransactionDetails().getTransactionReferenceNumber());
            }
        }
    }

    /**
     * Runs the MFA code step under "mutualfundsell". On success, SendDashboardPayloadQuietTask
     * receives this fragment and the payload.
     */
    private void launchSwitchFlow(Map<String, String> payload, View view) {
        mfaPresenter.sendCode("mutualfundsell", new SendDashboardPayloadQuietTask(CMAccountTransactionDetailsFragment.this, payload), e -> onSwitchMfaError(e), () -> onSwitchMfaCancel());
    }

    /**
     * Starts OWSP validation first when it is supported, then runs the same MFA step with
     * SendDashboardPayloadTask.
     */
    private void launchMutualFundBuyMore(Map<String, String> sellFlowPayload, View view) {
        if (viewModel.isOwspVisibilitySupported()) {
            viewModel.loadOwspValidation();
        }
        mfaPresenter.sendCode("mutualfundsell", new SendDashboardPayloadTask(this, sellFlowPayload), e -> onBuyMoreMfaError(e), () -> onBuyMoreMfaCancel());
    }

    /**
     * The error and cancel callbacks of these code steps take no action.
     */
    private static void onBuyMoreMfaError(Throwable e) throws Throwable {
    }

    private static void onBuyMoreMfaCancel() throws Throwable {
    }

    private static void onSwitchMfaError(Throwable e) throws Throwable {
    }

    private static void onSwitchMfaCancel() throws Throwable {
    }

    /**
     * Sell runs the MFA step with SellMutualFundTask, which gets the payload and the holding.
     */
    private void launchMutualFundSell(Map<String, String> sellFlowPayload, CMAccountDetailsResponse.MutalFundInfo mutalFundDetail, View view) {
        mfaPresenter.sendCode("mutualfundsell", new SellMutualFundTask(CMAccountTransactionDetailsFragment.this, sellFlowPayload, mutalFundDetail), e -> onSellMfaError(e), () -> onSellMfaCancel());
    }

    /**
     * Redeem skips MFA and opens the offer deep link with the fund code and transaction type
     * "LMF_SELL".
     */
    private void launchMutualFundRedeem(CMAccountDetailsResponse.MutalFundInfo mutalFundInfo, View view) {
        Bundle bundle = new Bundle();
        bundle.putString("fundCode", mutalFundInfo.getFundCode());
        bundle.putString("transactionType", "LMF_SELL");
        navigator.openOfferDeepLink(bundle);
    }

    private static void onSellMfaError(Throwable e) throws Throwable {
    }

    private static void onSellMfaCancel() throws Throwable {
    }

    /**
     * Converts the payload with CMUtils.createPayloadMap and opens the bond sell input.
     */
    private void launchBondSell(Map<String, String> payloadMap, View view) {
        navigator.openEbondsInputSell(CMUtils.createPayloadMap(payloadMap));
    }

    /**
     * Adds the holding's fields to the given map in place: the keys setupSellAction sets, plus
     * "isinCode". When enabled, a Chinese name replaces fundName. The result also carries the
     * session flag from sessionInfo. sourceInfo is cast without a check, so it must hold a
     * MutalFundInfo.
     */
    private JSONObject buildMutualFundPayload(Map<String, String> payload) throws JSONException {
        CMAccountDetailsResponse.MutalFundInfo mutalFundInfo = (CMAccountDetailsResponse.MutalFundInfo) sourceInfo;
        if (!TextUtils.isEmpty(mfAccountId)) payload.put("mfAccountId", mfAccountId);
        if (!TextUtils.isEmpty(mutalFundInfo.getNetAssetValueAmount()))
            payload.put("netAssetValueAmount", mutalFundInfo.getNetAssetValueAmount());
        if (!TextUtils.isEmpty(mutalFundInfo.getFundCode()))
            payload.put("fundCode", mutalFundInfo.getFundCode());
        if (!TextUtils.isEmpty(viewModel.getMutualFundDisplayName(mutalFundInfo)))
            payload.put("fundName", viewModel.getMutualFundDisplayName(mutalFundInfo));
        if (isChineseNameEnabled() && !TextUtils.isEmpty(mutalFundInfo.getProductNameChinese()))
            payload.put("fundName", mutalFundInfo.getProductNameChinese());
        if (!TextUtils.isEmpty(mutalFundInfo.getNetAssetValueDate()))
            payload.put("netAssetValueDate", mutalFundInfo.getNetAssetValueDate());
        if (!TextUtils.isEmpty(mutalFundInfo.getCurrencyCode()))
            payload.put("currencyCode", mutalFundInfo.getCurrencyCode());
        if (!TextUtils.isEmpty(mutalFundInfo.getAvailableUnits()))
            payload.put("unitHeld", mutalFundInfo.getAvailableUnits());
        if (!TextUtils.isEmpty(mutalFundInfo.getLatestPrice()))
            payload.put("latestPrice", mutalFundInfo.getLatestPrice());
        if (!TextUtils.isEmpty(mutalFundInfo.getISINCode()))
            payload.put("isinCode", mutalFundInfo.getISINCode());
        JSONObject sellFlowPayload = CMUtils.createPayloadMap(payload);
        sellFlowPayload.put(Constants.OdysseyConstants.isOdysseyKey, sessionInfo.isOdysseyEnabled());
        return sellFlowPayload;

    }

    /**
     * For a "BONDS" security, prepares the sell button, enables or disables it, and shows the
     * not-allowed hint only when it is disabled.
     */
    private void setBondsSellEnabled(boolean isEnabled) {
        CMAccountDetailsResponse.SecurityInfo securityInfo = (CMAccountDetailsResponse.SecurityInfo) sourceInfo;

        if ("BONDS".equals(securityInfo.getSecurityType())) {
            setupBondsSellButton(securityInfo);
            binding.ctaSellButton.setEnabled(isEnabled);
            binding.notAllowSellHint.setText(viewModel.getAccountDetailsText("Lbl_Bonds_Sell_Not_Allow_Hint"));
            binding.notAllowSellHint.setVisibility(isEnabled ? View.GONE : View.VISIBLE);
        }
    }

    private void onBondsEligibilityResponse(CMCheckBondsTransactionResponse response) {
        // Example: a response whose eligibility-check flag is false enables selling. A true flag,
        // or a null response, disables it and shows the hint.
        boolean isEnabled = response != null && !response.isBondsTransactionEligibilityCheckFlag();
        setBondsSellEnabled(isEnabled);
    }

    /**
     * Three outcomes for a "BONDS" security. A true eligibility flag hides sell and shows the
     * redeem slot with the not-redeemed hint. Otherwise, a true e-sell flag shows sell without a
     * hint. Otherwise, sell is hidden and the second not-redeemed hint shows.
     */
    private void updateBondSellButtons(boolean isEnabled, boolean isESellFlag) {
        CMAccountDetailsResponse.SecurityInfo securityInfo = (CMAccountDetailsResponse.SecurityInfo) sourceInfo;

        if ("BONDS".equals(securityInfo.getSecurityType())) {
            setupBondsSellButton(securityInfo);
            if (isEnabled) {
                binding.ctaSellButton.setVisibility(View.GONE);
                setupRedeemButton();
                binding.notAllowSellHint.setVisibility(View.VISIBLE);
                binding.notAllowSellHint.setText(!TextUtils.isEmpty(viewModel.getAccountDetailsText("Lbl_bondNotRedeemed")) ? viewModel.getAccountDetailsText("Lbl_bondNotRedeemed") : Constants.UiStringConstants.missingContent);
            } else if (isESellFlag) {
                binding.ctaSellButton.setVisibility(View.VISIBLE);
                binding.notAllowSellHint.setVisibility(View.GONE);
            } else {
                binding.ctaSellButton.setVisibility(View.GONE);
                setupRedeemButton();
                binding.notAllowSellHint.setVisibility(View.VISIBLE);
                binding.notAllowSellHint.setText(!TextUtils.isEmpty(viewModel.getAccountDetailsText("Lbl_bondNotRedeemedX")) ? viewModel.getAccountDetailsText("Lbl_bondNotRedeemedX") : Constants.UiStringConstants.missingContent);
            }
        }
    }

    private void onBondsCheckResponse(CMCheckBondsTransactionResponse response) {
        // A null response makes both flags false, which leads to the last outcome.
        boolean isEnabled = response != null && response.isBondsTransactionEligibilityCheckFlag();
        boolean isESellFlag = response != null && response.iseSellFlag();
        updateBondSellButtons(isEnabled, isESellFlag);
    }

    /**
     * Shows the cancel confirmation with the texts cached by setupFromArguments and tracks the
     * overlay. Yes dismisses the sheet and starts the cancel flow; no only dismisses it.
     */
    private void showSdnCancelSheet(CMTransactionSearchResponse.Transaction transaction, View view) {
        analyticsTracker.trackStateWithData(null, AnalyticsEvents.getInstance().getCancelOverlayPageEvents() instanceof HashMap ?
                (HashMap) AnalyticsEvents.getInstance().getCancelOverlayPageEvents() : new HashMap<String, String>(AnalyticsEvents.getInstance().getCancelOverlayPageEvents()));

        CitiBottomSheet pageBottomSheet = new CitiBottomSheet(getActivity());
        pageBottomSheet.createBottomSheet("ERROR", sdnHeader, sdnDescription, 2131232493, sdnYesLabel, sdnNoLabel);
        pageBottomSheet.setSecondaryButtonClickListener(v -> onSdnCancelNo(pageBottomSheet, v));
        pageBottomSheet.setPrimaryButtonClickListener(v -> onSdnCancelYes(pageBottomSheet, transaction, v));
        pageBottomSheet.show();
        GMPAppUtils.glassboxMaskUnmaskViews(glassboxManager, pageBottomSheet.getBottomSheetRootView(), "CitiBottomSheet");
        analyticsTracker.trackLinkWithData(null, AnalyticsEvents.getInstance().getHoldingOverlayEvents() instanceof HashMap ? (HashMap) AnalyticsEvents.getInstance().getHoldingOverlayEvents() : new HashMap<String, String>(AnalyticsEvents.getInstance().getHoldingOverlayEvents()));
    }

    private void onSdnCancelYes(CitiBottomSheet pageBottomSheet, CMTransactionSearchResponse.Transaction transaction, View v) {
        analyticsTracker.trackStateWithData(null, AnalyticsEvents.getInstance().getCancelTransactionOverlayEvents("Yes Cancel This Transaction") instanceof HashMap ? (HashMap) AnalyticsEvents.getInstance().getCancelTransactionOverlayEvents("Yes Cancel This Transaction") : new HashMap<>(AnalyticsEvents.getInstance().getCancelTransactionOverlayEvents("Yes Cancel This Transaction")));
        pageBottomSheet.dismiss();
        launchSdnCancelFlow(transaction);
    }

    private void onSdnCancelNo(CitiBottomSheet pageBottomSheet, View v) {
        analyticsTracker.trackStateWithData(null, AnalyticsEvents.getInstance().getCancelTransactionOverlayEvents("No") instanceof HashMap ? (HashMap) AnalyticsEvents.getInstance().getCancelTransactionOverlayEvents("No") : new HashMap<>(AnalyticsEvents.getInstance().getCancelTransactionOverlayEvents("No")));
        pageBottomSheet.dismiss();
    }

    /**
     * Builds the cancel payload from the transaction, opens the page and then removes this
     * fragment. A JSON error is logged, and navigation goes ahead with the fields added so far.
     */
    private void launchSdnCancelFlow(CMTransactionSearchResponse.Transaction transaction) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(Constants.OdysseyConstants.isOdysseyKey, sessionInfo.isOdysseyEnabled());
            jsonObject.put("deepLinkKey", "SDN_CANCEL_FLOW");
            jsonObject.put("transactionReferenceId", transaction.getTransactionReferenceId());
            jsonObject.put("transactionAmount", transaction.getTransactionAmount());
            jsonObject.put("currencyCode", transaction.getCurrencyCode());
            jsonObject.put("transactionDescription", transaction.getTransactionDescription());
        }
        catch (JSONException e) {
            Logger2.error("Linkout Exception", e.getMessage());
        }
        navigator.openCordovaPage("angular:m63MRCDashboard", jsonObject);
        navigator.removeFragmentForOdysseyLinkOut();
    }

    /**
     * The payload holds the account, the deep-link key and fixed flags, plus the transaction and
     * eligibility response as JSON strings. The transaction is parsed again from transactionJson.
     */
    private void launchDisputeFlow(DisputeEligibilityResponse response) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(Constants.OdysseyConstants.isOdysseyKey, sessionInfo.isOdysseyEnabled());
            jsonObject.put("cloakedAccountNo", cloakedAccountNo);
            jsonObject.put("deepLinkKey", "DISPUTE_TERMS_CONDITION");
            jsonObject.put("cardType", "CASA");
            jsonObject.put("isCASAnative", "true");
            jsonObject.put("isStatementFlow", "false");
            CMTransactionSearchResponse.Transaction transaction = gson.fromJson(transactionJson, CMTransactionSearchResponse.Transaction.class);
            jsonObject.put("dashboardData", gson.toJson(transaction));
            jsonObject.put("disputeEligibilityResp", gson.toJson(response));
        } catch (JSONException e) {
            Logger2.error("Linkout Exception dispute", e.getMessage());
        }
        navigator.openCordovaPage("angular:DISPUTE_TERMS_CONDITION", jsonObject);
    }

    /**
     * The dispute link appears only for an eligible, non-duplicate response. Anything else,
     * including null, is only logged.
     */
    private void onDisputeEligibility(DisputeEligibilityResponse response) {
        if (response != null && response.isEligibilityFlag() && !response.isDuplicateDisputeFlag()) {
            binding.ctaDisputeLayout.setVisibility(View.VISIBLE);
            binding.ctaDisputeButton.setVisibility(View.VISIBLE);
            binding.ctaDisputeButton.setText(viewModel.getAccountDetailsTextOrDefault("Link_disputeTxn", Constants.UiStringConstants.missingContent));
            if (mAccessibilityManager.isEnabled()) {
                AccessibilityManager.addAccessInfoRoleDesc(binding.ctaDisputeButton, viewModel.getAccountDetailsTextOrDefault("Link_disputeTxn", Constants.UiStringConstants.missingContent));
            }
            binding.ctaDisputeButton.setOnClickListener(v -> onDisputeClicked(response, v));
        } else {
            Logger2.info("Dispute feature is not eligible - API Failure : Error Handing");
        }
    }

    private void onDisputeClicked(DisputeEligibilityResponse response, View v) {
        launchDisputeFlow(response);
    }

    /**
     * A true value shows the tracking link and its label; false leaves the layout unchanged.
     */
    private void showWorkLink(Boolean isPaymentStatus) {
        if (isPaymentStatus) {
            binding.ctaWordLinkLayout.setVisibility(View.VISIBLE);
            binding.txtWorkLinkLabel.setText(viewModel.getAccountDetailsTextOrDefault("Lbl_TrackTransaction", Constants.UiStringConstants.missingContent));
            binding.txtWorkLink.setText(viewModel.getAccountDetailsTextOrDefault("Link_Tracking", Constants.UiStringConstants.missingContent));
        }
    }

    /**
     * Plays the exit animation, then runs ResetFocusTask 400 ms later on a new Handler.
     */
    private void onBackPressed(View v) {
        playExitAnimation(binding.getRoot());
        new Handler().postDelayed(new ResetFocusTask(this), 400L);
    }

    /**
     * Asks for confirmation before leaving the app: proceed opens the tracking page for the
     * reference, cancel dismisses the sheet. Returns early when there is no activity.
     */
    private void showLeaveSheet(String transactionReferenceNumber) {
        if (getActivity() == null) return;
        CitiBottomSheet pageBottomSheet = new CitiBottomSheet(getActivity());
        pageBottomSheet.createBottomSheet("QUESTION", viewModel.getAccountDetailsTextOrDefault("Lbl_Attention", Constants.UiStringConstants.missingContent), viewModel.getAccountDetailsTextOrDefault("Lbl_LeaveNowText", Constants.UiStringConstants.missingContent), 2131231983, viewModel.getAccountDetailsTextOrDefault("Btn_Proceed", Constants.UiStringConstants.missingContent), viewModel.getAccountDetailsTextOrDefault("Btn_Cancel", Constants.UiStringConstants.missingContent));
        pageBottomSheet.show();
        pageBottomSheet.setPrimaryButtonClickListener(view -> openPaymentTracking(transactionReferenceNumber, pageBottomSheet, view));
        pageBottomSheet.setSecondaryButtonClickListener(v -> dismissSheet(pageBottomSheet, v));
        GMPAppUtils.glassboxMaskUnmaskViews(glassboxManager, pageBottomSheet.getBottomSheetRootView(), "CitiBottomSheet");
    }

    /**
     * Builds detail rows for a bond transaction from the config list for this code, reading values
     * from the response JSON. For atmPayment or posPayment, the beneficiaryAddress key joins the
     * address lines. For p2p, the creditor proxy id replaces the value, and merchantName uses the
     * beneficiary bank's full name. Empty values are logged and skipped.
     */
    private void showBlikDetails(CMTransactionDetailsResponse.TransactionDetailedViewResponse transactionResponse, String transactionCode) {
        List<CitiRecyclerItem> recyclerItems = new ArrayList<>();
        try {
            final String commonPayload = new Gson().toJson(transactionResponse);
            final JSONObject transactionObject = new JSONObject(commonPayload);
            final List<SummaryConfig.BalanceItem> balanceList = viewModel.getBalanceListForCode(transactionCode);

            if (balanceList != null && !balanceList.isEmpty()) {
                for (final SummaryConfig.BalanceItem balanceItem : balanceList) {
                    if (balanceItem != null) {
                        final Balance balance = balanceItem.getBalance();
                        if (balance == null) continue;
                        final String remittanceName = viewModel.getTransactionType(transactionResponse.getReqTransactionCode());
                        String label = viewModel.getLocalizedTextOrDefault(balance.getContentId());
                        String value;
                        StringBuilder newAddress = new StringBuilder();
                        if (!TextUtils.isEmpty(remittanceName)
                                && (remittanceName.equalsIgnoreCase("atmPayment") || remittanceName.equalsIgnoreCase("posPayment"))
                                && TextUtils.equals(balance.getKey(), "beneficiaryAddress")) {
                            for (CMTransactionDetailsResponse.TransactionDetailedViewResponse.BeneficiaryAddress address : transactionResponse.getBeneficiaryAddress()) {
                                newAddress.append(address.getAddressLine());
                                newAddress.append("\n");
                            }
                            // Example: the lines "1 Main St" and "Unit 5" become "1 Main St\nUnit
                            // 5" once the trailing newline is cut.
                            if (!TextUtils.isEmpty(newAddress) && newAddress.length() > 0) {
                                newAddress.setLength(newAddress.length() - 1);
                            }
                            value = newAddress.toString();
                        } else {
                            value = CMUtils.productTypeFormatter(balance, transactionObject.optString(balance.getKey()), "", "", languageKey);
                        }
                        if (!TextUtils.isEmpty(remittanceName) && remittanceName.equalsIgnoreCase("p2p") && transactionResponse.getCreditorDetails() != null) {
                            label = viewModel.getLocalizedTextOrDefault(balance.getContentId());
                            value = transactionResponse.getCreditorDetails().getCreditorProxyIdValue();
                        }
                        if (!TextUtils.isEmpty(balance.getKey()) && TextUtils.equals(balance.getKey(), "merchantName") && transactionResponse.getBeneficiaryBankDetails() != null) {
                            value = transactionResponse.getBeneficiaryBankDetails().getFullName();
                        }
                        if (!TextUtils.isEmpty(value)) {
                            recyclerItems.add(new CitiRecyclerDataItem(51, label, value));
                            continue;
                        }
                        Logger2.info("Blik Payment Value of - " + balance.getKey() + " - not available in API response");
                    }
                }
            }
            // The list is shown only when at least one row was built.
            if (!recyclerItems.isEmpty()) {
                final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                RecyclerView.ItemAnimator recyclerViewItemAnimator = binding.rppRecycler.getItemAnimator();
                if (recyclerViewItemAnimator instanceof SimpleItemAnimator) {
                    ((SimpleItemAnimator) recyclerViewItemAnimator).setSupportsChangeAnimations(false);
                }
                binding.rppRecycler.setLayoutManager(linearLayoutManager);
                final CitiRecyclerAdaptor adapter = new CitiRecyclerAdaptor(getActivity(), recyclerItems, null);
                binding.rppRecycler.setVisibility(View.VISIBLE);
                binding.rppRecycler.setAdapter(adapter);
            }
        } catch (JSONException e) {
            Logger2.error("Error while converting Blik Payment response to JSON Object");
        }

    }

    /**
     * Builds rows from the extended balance list, reading each value by key from the response JSON
     * and formatting it. Empty values are logged and skipped. The recycler is shown whenever the
     * config list is non-empty.
     */
    private void showRppDetails(CMTransactionDetailsResponse.TransactionDetailedViewResponse transactionResponse) {
        List<CitiRecyclerItem> recyclerItems = new ArrayList<>();
        try {
            final String commonPayload = new Gson().toJson(transactionResponse);
            final JSONObject transactionObject = new JSONObject(commonPayload);
            final List<SummaryConfig.BalanceItem> balanceList = viewModel.getExtendedBalanceList();
            if (balanceList != null && !balanceList.isEmpty()) {
                for (final SummaryConfig.BalanceItem balanceItem : balanceList) {
                    if (balanceItem != null) {
                        final Balance balance = balanceItem.getBalance();
                        if (balance == null) continue;
                        final String label = viewModel.getLocalizedTextOrDefault(balance.getContentId());
                        final String value = CMUtils.productTypeFormatter(balance, transactionObject.optString(balance.getKey()), "", "", languageKey);
                        if (!TextUtils.isEmpty(value)) {
                            recyclerItems.add(new CitiRecyclerDataItem(51, label, value));
                            continue;
                        }
                        Logger2.info("RPP Value of - " + balance.getKey() + " - not available in API response");
                    }
                }
                if (!balanceList.isEmpty()) {
                    final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                    RecyclerView.ItemAnimator recyclerViewItemAnimator = binding.rppRecycler.getItemAnimator();
                    if (recyclerViewItemAnimator instanceof SimpleItemAnimator) {
                        ((SimpleItemAnimator) recyclerViewItemAnimator).setSupportsChangeAnimations(false);
                    }
                    binding.rppRecycler.setLayoutManager(linearLayoutManager);
                    final CitiRecyclerAdaptor adapter = new CitiRecyclerAdaptor(getActivity(), recyclerItems, null);
                    binding.rppRecycler.setVisibility(View.VISIBLE);
                    binding.rppRecycler.setAdapter(adapter);
                }
            }
        } catch (JSONException e) {
            Logger2.error("Error while converting RPP response to JSON Object");
        }
    }

    /**
     * Tracker payload: the account id, the transaction and a details response wrapping this
     * response (both as JSON objects), and the tracker deep-link key. After the page opens, this
     * fragment is removed.
     */
    private void launchPaymentTracker(CMTransactionDetailsResponse.TransactionDetailedViewResponse transctionResponse) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(Constants.OdysseyConstants.isOdysseyKey, sessionInfo.isOdysseyEnabled());
            jsonObject.put("cloakedAccountNo", cloakedAccountNo);
            final CMTransactionSearchResponse.Transaction transaction = gson.fromJson(transactionJson, CMTransactionSearchResponse.Transaction.class);
            jsonObject.put("transactionDetailData", new JSONObject(gson.toJson(transaction)));
            final CMTransactionDetailsResponse commonDetailRes = new CMTransactionDetailsResponse();
            commonDetailRes.setTransactionDetailedViewResponse(transctionResponse);
            jsonObject.put("txnDetailsRes", new JSONObject(gson.toJson(commonDetailRes)));
            jsonObject.put("deepLinkKey", "ODYSSEY_PAYMENT_TRACKER");
        } catch (JSONException e) {
            Logger2.error("Linkout Exception", e.getMessage());
        }
        navigator.openCordovaPage("angular:m63MRCDashboard", jsonObject);
        navigator.removeFragmentForOdysseyLinkOut();
    }

    /**
     * On entering, the status bar becomes translucent with a fixed colour.
     */
    @Override
    protected void setStatusBarColorWhenEnter() {
        super.setStatusBarColorWhenEnter();
        if (getActivity() != null) {
            CitiStatusBarUtil.setTranslucent(getActivity());
            CitiStatusBarUtil.setStatusBarColor(getActivity(), getResources().getColor(2131100936), false);
        }
    }

    /**
     * On exit, a fixed colour is used when live bank and the second view-model flag are both on.
     * Otherwise the colour comes from a theme attribute, with the last argument true instead of
     * false.
     */
    @Override
    protected void setStatusBarColorWhenExit() {
        super.setStatusBarColorWhenEnter();
        if (sessionInfo.isLiveBankEnabled() && viewModel.isCitiplusEnabled()) {
            CitiStatusBarUtil.setStatusBarColor(getActivity(), getResources().getColor(2131100843), false);
        } else {
            CitiStatusBarUtil.setStatusBarColor(getActivity(), resolveThemeColorForStatusBar(getContext().getTheme(), 2130969114), true);
        }
    }

    /**
     * The first call asks the factory for a DashboardViewModel and stores it in the viewModel
     * field; later calls return that same instance.
     */
    @Override
    protected DashboardViewModel getViewModel() {
        if (viewModel == null) {
            viewModel = viewModelFactory.create(DashboardViewModel.class);
        }
        return viewModel;
    }

    private static void dismissSheet(CitiBottomSheet pageBottomSheet, View v) {
        pageBottomSheet.dismiss();
    }

    /**
     * Appends the reference to a fixed tracking address, opens it with an ACTION_VIEW intent, then
     * dismisses the sheet.
     */
    private void openPaymentTracking(String transactionReferenceNumber, CitiBottomSheet pageBottomSheet, View v) {
        String trackingUrl = "https://payment-tracker.example/HK/Payments/PaymentTracking" + Constants.UiStringConstants.trackingReferenceParam + transactionReferenceNumber;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(trackingUrl));
        getActivity().startActivity(intent);
        pageBottomSheet.dismiss();
    }

    /**
     * Both dividend checks compare securityType in any case, so "mf" and "Mf" count as "MF".
     */
    private boolean isMfDividendRestricted() {
        return "MF".equalsIgnoreCase(securityType) && RuleUtils.isFeatureRuleEnable("enable_dividendMF", ruleProvider);
    }

    private boolean isAifDividendRestricted() {
        return "AIF".equalsIgnoreCase(securityType) && RuleUtils.isFeatureRuleEnable("enable_dividendAIF", ruleProvider);
    }

    /**
     * Info sheet for unrealized gain and loss. The remarks are flattened from HTML, and only the
     * close button is labelled.
     */
    private void showUnrealizedGainInfo() {
        CitiBottomSheet bottomSheet = new CitiBottomSheet(getActivity());
        bottomSheet.createBottomSheet("ERROR", viewModel.getAccountDetailsText("Lbl_Txndetails_unrzgainloss"), TileComposeFactoryKt.htmlToPlainText(viewModel.getAccountDetailsText("Lbl_Txn_unrlgnlsremarks")), 2131100918, "", viewModel.getAccountDetailsText("Lbl_close"));
        bottomSheet.show();
        bottomSheet.setSecondaryButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheet.dismiss();
            }
        });
    }
}
