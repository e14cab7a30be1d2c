package com.renvetro.mobile.pt3.starter.dashboard.view;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import io.reactivex.rxjava3.functions.Consumer;
import com.renvetro.mobile.payment.pay.view.fragment.PaymentDashboardFragment;
import com.renvetro.mobile.pt3.starter.authentication.data.service.PartnerAuthService;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMALOPResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMGetMoreInsuranceLinkoutParams;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.odyssey.CMOdysseyDashboardParams;
import com.renvetro.mobile.pt3.starter.dashboard.mapper.AccountType;
import com.renvetro.mobile.pt3.starter.rewards.data.model.RewardsCarouselDetailInquiryRequest;
import com.renvetro.mobile.pt3.starter.rewards.data.model.RewardsLinkoutParams;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.DashboardRules;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.ObjAccountInfoTab;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import contract.DashboardContract;
import features.FeatureToggles;
import groups.CharacterSetGroups;
import guard.FragmentStateGuard;
import app.identity.IdentityServiceApi;
import app.imageloader.ImageLoader;
import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;
import app.logging2.Logger2;
import app.mfa.AuthStateHandler;
import app.mfa.MfaPresenter;
import navigation.DashboardNavigator;
import rules.RulesManager;
import app.bridge.KeyValueStore2;
import app.bridge.StorageSession;
import kdkj.strings.StringIndexer;
import validation.DobValidator;
import app.dashboard.DashboardViewModel6;

import org.apache.cordova.CordovaInterface;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dashboard host screen. handleDashboardAction is its single entry point that turns an action name
 * plus an optional payload into navigation. Most collaborators are injected fields, so they are
 * only usable after injection has run. The String fields hold state that lasts between calls.
 */
public class DashboardTabbarActivity extends BaseActivity<DashboardViewModel6> implements DashboardContract, DashboardNavigator.BottomNavigationHost, PaymentDashboardFragment.DashboardFragmentListener, CordovaInterface, DobValidator {
    @Inject
    AuthStateHandler accountService;
    private SharedPreferences preferences;
    private String stateKey;
    private String stateValue;
    private String titleText;
    private String messageText;
    private String linkText;
    private String accountTypeNames;
    @Inject
    DashboardNavigator presenter;
    @Inject
    MfaPresenter dataRepository;
    private CMOdysseyDashboardParams odysseyParams;
    @Inject
    RulesManager preferenceStore;
    @Inject
    StorageSession sessionStore;
    @Inject
    PartnerAuthService partnerAuthService;
    @Inject
    Gson gson;
    @Inject
    IdentityServiceApi identityService;
    private RelativeLayout rootLayout;
    @Inject
    FragmentStateGuard accessChecker;
    @Inject
    ImageLoader imageLoader;
    @Inject
    FeatureToggles featureFlags;
    private String extraText;
    private boolean pendingFlag;

    // Routes a dashboard action and its payload to the matching screen or handler.
    private void handleDashboardAction(Map params) {
        // These two action names are looked up once and kept in locals because each is used twice:
        // as a match target in the first switch, and again later (launchAction by
        // setSelectedModule and launchActivity, benefitAction by the check that only case 40
        // passes). A null params map, a non-String action or an empty action string does nothing
        // apart from the account type refresh below.
        String launchAction = StringIndexer._getString("4789");
        String benefitAction = StringIndexer._getString("4790");
        // Only case 44 can set this, and only showAccountDetails reads it, so it starts false on
        // every call.
        boolean hasMatchingStatus = false;
        if (params != null) {
            Object action = params.get(StringIndexer._getString("4791"));
            Object payloadObject = params.get(StringIndexer._getString("4792"));
            // This runs before the action is checked, so even an unknown action refreshes
            // accountTypeNames. When the list is null the field keeps its value from an earlier
            // call. Cases 13 and 39/47 compare that value against AccountType.CARDS_ONLY.
            ArrayList<String> valueList = viewModel.getAccountTypeValues();
            if (valueList != null) {
                accountTypeNames = CharacterSetGroups.resolveAccountType(valueList);
            }
            if (action instanceof String) {
                String mAction = (String) action;
                if (!TextUtils.isEmpty(mAction)) {
                    String fallbackValue = StringIndexer._getString("4793");
                    String contentKey = StringIndexer._getString("4794");
                    // Stays -1 unless an action matches. -1 falls to the default of the second
                    // switch, which does nothing.
                    int actionIndex = -1;
                    // Two-stage dispatch. The first switch matches String.hashCode and then
                    // confirms with equals, because different strings can share a hash. A hash hit
                    // with unequal text leaves actionIndex at -1. To add an action, add a case
                    // here whose label is the exact hashCode of the new string, give it an unused
                    // index, and handle that index below. The labels must stay distinct int
                    // constants.
                    switch (mAction.hashCode()) {
                        case -1956897094:
                            if (!mAction.equals(StringIndexer._getString("4846"))) {
                                break;
                            }
                            actionIndex = 0;
                            break;
                        case -1921768226:
                            if (!mAction.equals(StringIndexer._getString("4845"))) {
                                break;
                            }
                            actionIndex = 1;
                            break;
                        case -1916840276:
                            if (!mAction.equals(StringIndexer._getString("4844"))) {
                                break;
                            }
                            actionIndex = 2;
                            break;
                        case -1913946669:
                            if (!mAction.equals(StringIndexer._getString("4843"))) {
                                break;
                            }
                            actionIndex = 3;
                            break;
                        case -1911370450:
                            if (!mAction.equals(StringIndexer._getString("4842"))) {
                                break;
                            }
                            actionIndex = 4;
                            break;
                        case -1868153762:
                            if (!mAction.equals(StringIndexer._getString("4841"))) {
                                break;
                            }
                            actionIndex = 5;
                            break;
                        case -1776122797:
                            if (!mAction.equals(StringIndexer._getString("4840"))) {
                                break;
                            }
                            actionIndex = 6;
                            break;
                        case -1759770461:
                            if (!mAction.equals(StringIndexer._getString("4839"))) {
                                break;
                            }
                            actionIndex = 7;
                            break;
                        case -1740384938:
                            if (!mAction.equals(StringIndexer._getString("4838"))) {
                                break;
                            }
                            actionIndex = 8;
                            break;
                        case -1688212538:
                            if (!mAction.equals(StringIndexer._getString("4837"))) {
                                break;
                            }
                            actionIndex = 9;
                            break;
                        case -1529663740:
                            if (!mAction.equals(StringIndexer._getString("4836"))) {
                                break;
                            }
                            actionIndex = 10;
                            break;
                        case -1238342200:
                            if (!mAction.equals(StringIndexer._getString("4835"))) {
                                break;
                            }
                            actionIndex = 11;
                            break;
                        case -987037240:
                            if (!mAction.equals(StringIndexer._getString("4834"))) {
                                break;
                            }
                            actionIndex = 12;
                            break;
                        case -938766134:
                            if (!mAction.equals(StringIndexer._getString("4833"))) {
                                break;
                            }
                            actionIndex = 13;
                            break;
                        case -831509915:
                            if (!mAction.equals(StringIndexer._getString("4832"))) {
                                break;
                            }
                            actionIndex = 14;
                            break;
                        case -741459681:
                            if (!mAction.equals(StringIndexer._getString("4831"))) {
                                break;
                            }
                            actionIndex = 15;
                            break;
                        case -592729507:
                            if (!mAction.equals(StringIndexer._getString("4830"))) {
                                break;
                            }
                            actionIndex = 16;
                            break;
                        case -490479706:
                            if (!mAction.equals(StringIndexer._getString("4829"))) {
                                break;
                            }
                            actionIndex = 17;
                            break;
                        case -398650980:
                            if (!mAction.equals(StringIndexer._getString("4828"))) {
                                break;
                            }
                            actionIndex = 18;
                            break;
                        case -373456108:
                            if (!mAction.equals(StringIndexer._getString("4827"))) {
                                break;
                            }
                            actionIndex = 19;
                            break;
                        case -339317675:
                            if (!mAction.equals(StringIndexer._getString("4826"))) {
                                break;
                            }
                            actionIndex = 20;
                            break;
                        case -157686030:
                            if (!mAction.equals(StringIndexer._getString("4825"))) {
                                break;
                            }
                            actionIndex = 21;
                            break;
                        case -145082071:
                            if (!mAction.equals(StringIndexer._getString("4824"))) {
                                break;
                            }
                            actionIndex = 22;
                            break;
                        case -83071076:
                            if (!mAction.equals(StringIndexer._getString("4823"))) {
                                break;
                            }
                            actionIndex = 23;
                            break;
                        case 82446:
                            if (!mAction.equals(StringIndexer._getString("4822"))) {
                                break;
                            }
                            actionIndex = 24;
                            break;
                        case 69488523:
                            if (!mAction.equals(StringIndexer._getString("4821"))) {
                                break;
                            }
                            actionIndex = 25;
                            break;
                        case 149196370:
                            if (!mAction.equals(StringIndexer._getString("4820"))) {
                                break;
                            }
                            actionIndex = 26;
                            break;
                        case 288593742:
                            if (!mAction.equals(StringIndexer._getString("4819"))) {
                                break;
                            }
                            actionIndex = 27;
                            break;
                        case 402585925:
                            if (!mAction.equals(StringIndexer._getString("4818"))) {
                                break;
                            }
                            actionIndex = 28;
                            break;
                        case 437664850:
                            if (!mAction.equals(StringIndexer._getString("4817"))) {
                                break;
                            }
                            actionIndex = 29;
                            break;
                        case 527597668:
                            if (!mAction.equals(StringIndexer._getString("4816"))) {
                                break;
                            }
                            actionIndex = 30;
                            break;
                        case 534509970:
                            if (!mAction.equals(StringIndexer._getString("4815"))) {
                                break;
                            }
                            actionIndex = 31;
                            break;
                        case 536350920:
                            if (!mAction.equals(StringIndexer._getString("4814"))) {
                                break;
                            }
                            actionIndex = 32;
                            break;
                        case 583290195:
                            if (!mAction.equals(StringIndexer._getString("4813"))) {
                                break;
                            }
                            actionIndex = 33;
                            break;
                        case 615782172:
                            if (!mAction.equals(StringIndexer._getString("4812"))) {
                                break;
                            }
                            actionIndex = 34;
                            break;
                        case 664168708:
                            if (!mAction.equals(StringIndexer._getString("4811"))) {
                                break;
                            }
                            actionIndex = 35;
                            break;
                        case 731507848:
                            if (!mAction.equals(StringIndexer._getString("4810"))) {
                                break;
                            }
                            actionIndex = 36;
                            break;
                        case 771663756:
                            if (!mAction.equals(StringIndexer._getString("4809"))) {
                                break;
                            }
                            actionIndex = 37;
                            break;
                        case 801219138:
                            if (!mAction.equals(StringIndexer._getString("4808"))) {
                                break;
                            }
                            actionIndex = 38;
                            break;
                        case 877971942:
                            if (!mAction.equals(StringIndexer._getString("4807"))) {
                                break;
                            }
                            actionIndex = 39;
                            break;
                        case 892336471:
                            if (!mAction.equals(benefitAction)) {
                                break;
                            }
                            actionIndex = 40;
                            break;
                        case 1071765019:
                            if (!mAction.equals(StringIndexer._getString("4806"))) {
                                break;
                            }
                            actionIndex = 41;
                            break;
                        case 1178884371:
                            if (!mAction.equals(StringIndexer._getString("4805"))) {
                                break;
                            }
                            actionIndex = 42;
                            break;
                        case 1203783737:
                            if (!mAction.equals(StringIndexer._getString("4804"))) {
                                break;
                            }
                            actionIndex = 43;
                            break;
                        case 1273655157:
                            if (!mAction.equals(StringIndexer._getString("4803"))) {
                                break;
                            }
                            actionIndex = 44;
                            break;
                        case 1374303977:
                            if (!mAction.equals(launchAction)) {
                                break;
                            }
                            actionIndex = 45;
                            break;
                        case 1439306008:
                            if (!mAction.equals(StringIndexer._getString("4802"))) {
                                break;
                            }
                            actionIndex = 46;
                            break;
                        case 1447326541:
                            if (!mAction.equals(StringIndexer._getString("4801"))) {
                                break;
                            }
                            actionIndex = 47;
                            break;
                        case 1499275331:
                            if (!mAction.equals(StringIndexer._getString("4800"))) {
                                break;
                            }
                            actionIndex = 48;
                            break;
                        case 1589328811:
                            if (!mAction.equals(StringIndexer._getString("4799"))) {
                                break;
                            }
                            actionIndex = 49;
                            break;
                        case 1635379756:
                            if (!mAction.equals(StringIndexer._getString("4798"))) {
                                break;
                            }
                            actionIndex = 50;
                            break;
                        case 1664574129:
                            if (!mAction.equals(StringIndexer._getString("4797"))) {
                                break;
                            }
                            actionIndex = 51;
                            break;
                        case 1989376167:
                            if (!mAction.equals(StringIndexer._getString("4796"))) {
                                break;
                            }
                            actionIndex = 52;
                            break;
                        case 2015247868:
                            if (!mAction.equals(StringIndexer._getString("4795"))) {
                                break;
                            }
                            actionIndex = 53;
                            break;
                        default:
                            break;
                    }
                    // Several indices share one branch (3/22/46, 4/11/50, 9/26, 19/21, 33/40,
                    // 39/47), so a change in a shared branch affects every action mapped to it.
                    switch (actionIndex) {
                        case 0:
                            // When the feature rule is off, profile settings open directly and
                            // eligibility is ignored. When it is on, only a stored Boolean.TRUE
                            // opens the privacy policy. Null or false registers handleReloadEvent
                            // before loadEligibility runs.
                            if (RuleUtils.isFeatureRuleEnable(StringIndexer._getString("4905"), preferenceStore)) {
                                if (Boolean.TRUE.equals(viewModel.eligibilityStatus.f())) {
                                    openPrivacyPolicy();
                                    break;
                                }
                                viewModel.eligibilityStatus.i(this, this::handleReloadEvent);
                                viewModel.loadEligibility();
                                break;
                            }
                            presenter.showProfileSettings(true);
                            break;
                        case 1:
                            {
                                // A null eligibility value counts as not eligible. In that case
                                // loadEligibility runs and launchAuthFlow is registered as the
                                // follow-up.
                                if (viewModel.eligibilityStatus.f() != null && viewModel.eligibilityStatus.f().booleanValue()) {
                                    String firstContent = viewModel.getContent(contentKey, StringIndexer._getString("4893"), Constants.UiStringConstants.missingContent);
                                    String secondContent = viewModel.getContent(contentKey, StringIndexer._getString("4894"), Constants.UiStringConstants.missingContent);
                                    String firstLabel = StringIndexer._getString("4895");
                                    String secondLabel = StringIndexer._getString("4896");
                                    // The argument order differs from case 37, where the two
                                    // content strings are third and fourth, not fifth and sixth.
                                    // Check the positions before merging the two cases.
                                    presenter.navigateToInvestCta(StringIndexer._getString("4897"), StringIndexer._getString("4898"), StringIndexer._getString("4899"),
                                            StringIndexer._getString("4900"), firstContent, secondContent, StringIndexer._getString("4901"),
                                            StringIndexer._getString("4902"), StringIndexer._getString("4903"), StringIndexer._getString("4904"),
                                            firstLabel, secondLabel);
                                    break;
                                }
                                viewModel.loadEligibility();
                                viewModel.eligibilityStatus.i(this, this::launchAuthFlow);
                                break;
                            }
                        case 2:
                            if (payloadObject != null) {
                                try {
                                    // A missing key in the payload still calls routeToPage. Only a
                                    // payload that is not valid JSON is logged and skipped.
                                    routeToPage(new JSONObject(payloadObject.toString()).optString(StringIndexer._getString("4892")));
                                } catch (JSONException e) {
                                    Logger2.error(e.getMessage());
                                }
                            }
                            break;
                        case 3:
                        case 22:
                        case 46:
                            if (payloadObject != null) {
                                // The loading flag is set before sendCode. The payload is captured
                                // by the lambda, so handleJsonResponse sees the same object even
                                // though it runs later. A null payload skips both, and no loading
                                // state is shown.
                                getViewModel8().setIsLoading(true);
                                Consumer<Throwable> onError = this::onLoadError;
                                dataRepository.sendCode(StringIndexer._getString("4891"), () -> handleJsonResponse(payloadObject),
                                        onError, this::restoreBottomNavigation);
                            }
                            break;
                        case 4:
                        case 11:
                        case 50:
                            // The raw action string is passed on, so the three actions mapped here
                            // are told apart by navigateToPaymentSection, not by this switch.
                            presenter.navigateToPaymentSection(mAction);
                            break;
                        case 5:
                            openPaymentDashboard();
                            break;
                        case 6:
                            {
                                Bundle bundle = new Bundle();
                                // This flag is set before the payload is checked, but the bundle
                                // is only used when a link URL is present. Otherwise only the
                                // error is logged.
                                bundle.putBoolean(StringIndexer._getString("4889"), true);
                                CMGetMoreInsuranceLinkoutParams params1 = payloadObject != null
                                        ? gson.fromJson(payloadObject.toString(), CMGetMoreInsuranceLinkoutParams.class) : null;
                                if (params1 != null && !TextUtils.isEmpty(params1.getLinkUrl())) {
                                    presenter.openAiaSite(bundle, params1.getLinkUrl());
                                    break;
                                }
                                Logger2.error(StringIndexer._getString("4890"));
                                break;
                            }
                        case 7:
                            presenter.showRewards();
                            break;
                        case 8:
                            presenter.openStoreRating(getApplicationContext());
                            break;
                        case 9:
                        case 26:
                            if (payloadObject != null) {
                                RewardsLinkoutParams params1 = gson.fromJson(payloadObject.toString(), RewardsLinkoutParams.class);
                                if (params1 != null) {
                                    // A null page name falls back to fallbackValue, so
                                    // openWebviewPage is still called. A null payload logs an
                                    // error instead.
                                    String url = params1.getPageName() != null ? params1.getPageName() : fallbackValue;
                                    presenter.openWebviewPage(url, params1);
                                }
                                break;
                            }
                            Logger2.error(StringIndexer._getString("4888"));
                            break;
                        case 10:
                            presenter.showCareer();
                            break;
                        case 12:
                            presenter.showProfileSettings(false);
                            break;
                        case 13:
                            {
                                Bundle bundle = new Bundle();
                                // True only when the account type resolved above equals the
                                // CARDS_ONLY value. A null accountTypeNames gives false.
                                boolean isChaseCustomer = AccountType.CARDS_ONLY.getValue().equals(accountTypeNames);
                                bundle.putBoolean(StringIndexer._getString("4885"), isChaseCustomer);
                                bundle.putBoolean(StringIndexer._getString("4886"), true);
                                // With the rule off, this action does nothing and logs nothing.
                                if (RuleUtils.isFeatureRuleEnable(StringIndexer._getString("4887"), preferenceStore)) {
                                    presenter.showPfm(bundle);
                                }
                                break;
                            }
                        case 14:
                            // showMessage is registered before runCheck, so the result of this run
                            // reaches it.
                            viewModel.checkResult.i(this, this::showMessage);
                            viewModel.runCheck();
                            break;
                        case 15:
                            presenter.openCardOnlyLoans();
                            break;
                        case 16:
                            presenter.navigateToLocateFragment();
                            break;
                        case 17:
                            openSection(StringIndexer._getString("4884"));
                            break;
                        case 18:
                            if (payloadObject != null) {
                                // The parsed params are kept in the odysseyParams field, not a
                                // local, so they outlive this call. Only two screen values are
                                // handled; any other screen, like a null payload, shows the
                                // generic error.
                                odysseyParams = gson.fromJson(payloadObject.toString(), CMOdysseyDashboardParams.class);
                                if (TextUtils.equals(odysseyParams.getScreen(), StringIndexer._getString("4882"))) {
                                    // When terms are available, observeStatus is set up before
                                    // loadTermsStatus so the status result is observed. Otherwise
                                    // the add-currency screen opens directly.
                                    if (isTermsAvailable(payloadObject.toString())) {
                                        observeStatus();
                                        viewModel.loadTermsStatus();
                                        break;
                                    }
                                    presenter.openMelmeVelAddCurrency();
                                    break;
                                }
                                if (TextUtils.equals(odysseyParams.getScreen(), StringIndexer._getString("4883"))) {
                                    // The transfer screen needs an account in the payload.
                                    // checkSourceAccount is started before its result and error
                                    // handlers are registered, and the loading flag is set before
                                    // both.
                                    if (odysseyParams.getAccount() != null) {
                                        viewModel.setIsLoading(true);
                                        viewModel.getTransferHelper().checkSourceAccount(null);
                                        viewModel.getTransferHelper().getSourceAccountCheck().i(this, this::onSourceAccountChecked);
                                        viewModel.getTransferHelper().getErrorEvent().i(this, this::onAccountError);
                                        break;
                                    }
                                    showGenericError(getActivity());
                                    break;
                                }
                                showGenericError(getActivity());
                                break;
                            }
                            showGenericError(getActivity());
                            break;
                        case 19:
                        case 21:
                            // The wealth dashboard opens only when the key exists and the stored
                            // value is a Boolean equal to true. A missing key, a non-Boolean value
                            // or false all fall through to the segment check.
                            if (preferenceStore.hasKey(StringIndexer._getString("4874"))) {
                                String key = StringIndexer._getString("4875");
                                String valueKey = StringIndexer._getString("4876");
                                if (preferenceStore.getValue(key, valueKey) instanceof Boolean && (Boolean) preferenceStore.getValue(key, valueKey)) {
                                    presenter.showWealthDashboard();
                                    break;
                                }
                            }
                            // Three segments get one invest menu argument and every other segment
                            // gets the other. getCustomerSegment is called up to three times and
                            // must not return null here, because equals is called on its result.
                            if (!viewModel.getCustomerSegment().equals(StringIndexer._getString("4877"))
                                    && !viewModel.getCustomerSegment().equals(StringIndexer._getString("4878"))
                                    && !viewModel.getCustomerSegment().equals(StringIndexer._getString("4879"))) {
                                presenter.openInvestMenu(StringIndexer._getString("4880"));
                                break;
                            }
                            presenter.openInvestMenu(StringIndexer._getString("4881"));
                            break;
                        case 20:
                            {
                                // Same eligibility gate as cases 1 and 37. The rewards screen
                                // opens only when the stored value is true. Otherwise eligibility
                                // is loaded and clearPendingNavigation is registered.
                                if (viewModel.eligibilityStatus.f() != null && viewModel.eligibilityStatus.f().booleanValue()) {
                                    presenter.openRewards();
                                    break;
                                }
                                viewModel.loadEligibility();
                                viewModel.eligibilityStatus.i(this, this::clearPendingNavigation);
                                break;
                            }
                        case 23:
                            handleOdysseyParams(payloadObject);
                            break;
                        case 24:
                            // A payload that is not valid JSON is logged with the exception
                            // appended, and no screen opens.
                            if (payloadObject != null) {
                                try {
                                    presenter.openStoSiteWithObject(new JSONObject(payloadObject.toString()));
                                } catch (JSONException e) {
                                    Logger2.error(StringIndexer._getString("4873") + e);
                                }
                            }
                            break;
                        case 25:
                            if (payloadObject != null) {
                                submitOffer(payloadObject.toString());
                            }
                            break;
                        case 27:
                            if (payloadObject != null) {
                                RewardsCarouselDetailInquiryRequest.RedemptionCatalogueParams params1 = gson.fromJson(payloadObject.toString(),
                                        RewardsCarouselDetailInquiryRequest.RedemptionCatalogueParams.class);
                                // A present payload without a card id logs an error. A null
                                // payload leaves silently.
                                if (params1 != null && !TextUtils.isEmpty(params1.getCardId())) {
                                    presenter.openRedemptionCatalogue(params1.getCardId());
                                    break;
                                }
                                Logger2.error(StringIndexer._getString("4872"));
                            }
                            break;
                        case 28:
                            checkNotificationPermission();
                            break;
                        case 29:
                            openEvnoRen();
                            break;
                        case 30:
                            viewModel.loadEligibility();
                            // loadEligibility is started before openExternalMap is registered, and
                            // the map handler runs on every eligibility result, not just a true
                            // one.
                            viewModel.eligibilityStatus.i(this, this::openExternalMap);
                            break;
                        case 31:
                            // The fragment manager is attached only when biometrics are supported
                            // or enrolled, but touch ID setup opens in every case with the device
                            // JSON.
                            if (featureFlags.isBiometricSupported() || featureFlags.isBiometricEnrolled()) {
                                accessChecker.attachManager(getSupportFragmentManager());
                            }
                            presenter.openTouchIdSetup(viewModel.buildDeviceJson(getApplicationContext()));
                            break;
                        case 32:
                            if (payloadObject != null) {
                                // The parsed params are passed on without a null check.
                                RewardsLinkoutParams params1 = gson.fromJson(payloadObject.toString(), RewardsLinkoutParams.class);
                                presenter.openAspireWebview(params1);
                                break;
                            }
                            Logger2.error(StringIndexer._getString("4871"));
                            break;
                        case 33:
                        case 40:
                            if (payloadObject != null) {
                                RewardsCarouselDetailInquiryRequest.CardBenefitParams params1 = gson.fromJson(payloadObject.toString(),
                                        RewardsCarouselDetailInquiryRequest.CardBenefitParams.class);
                                // Only the benefitAction action can open the native benefits
                                // screen, and it needs both an org logo and a card id. Both
                                // actions otherwise fall back to the webview when a link URL
                                // exists. With neither, an error is logged.
                                if (benefitAction.equals(mAction) && params1 != null && !TextUtils.isEmpty(params1.getOrgLogo())
                                        && !TextUtils.isEmpty(params1.getCardId())) {
                                    presenter.openRewardsBenefits(params1);
                                    break;
                                }
                                if (params1 != null && !TextUtils.isEmpty(params1.getLinkUrl())) {
                                    presenter.openCardBenefitWebview(StringIndexer._getString("4869"), params1);
                                    break;
                                }
                                Logger2.error(StringIndexer._getString("4870"));
                            }
                            break;
                        case 34:
                            openSection(StringIndexer._getString("4868"));
                            break;
                        case 35:
                            // The checks run in order of priority: the link-out flag first, then
                            // contact-us support, with the plain get-in-touch screen as the last
                            // fallback. Only the contact-us path attaches the fragment manager.
                            if (viewModel.isGmRefGetInTouch()) {
                                presenter.openGetInTouchLinkout();
                                break;
                            }
                            if (viewModel.isGetInTouch220Supported()) {
                                accessChecker.attachManager(getSupportFragmentManager());
                                presenter.openContactUs();
                                break;
                            }
                            presenter.openGetInTouch();
                            break;
                        case 36:
                            dispatchStoredFlag();
                            break;
                        case 37:
                            {
                                // Same gate as case 1, with a different set of lookup keys and
                                // launchAltAuthFlow as the follow-up when eligibility is not yet
                                // true.
                                if (viewModel.eligibilityStatus.f() != null && viewModel.eligibilityStatus.f().booleanValue()) {
                                    String firstContent = viewModel.getContent(contentKey, StringIndexer._getString("4856"), Constants.UiStringConstants.missingContent);
                                    String secondContent = viewModel.getContent(contentKey, StringIndexer._getString("4857"), Constants.UiStringConstants.missingContent);
                                    String firstLabel = StringIndexer._getString("4858");
                                    String secondLabel = StringIndexer._getString("4859");
                                    // The content strings are the third and fourth arguments here,
                                    // unlike case 1.
                                    presenter.navigateToInvestCta(StringIndexer._getString("4860"), StringIndexer._getString("4861"), firstContent, secondContent,
                                            StringIndexer._getString("4862"), StringIndexer._getString("4863"), StringIndexer._getString("4864"),
                                            StringIndexer._getString("4865"), StringIndexer._getString("4866"), StringIndexer._getString("4867"),
                                            firstLabel, secondLabel);
                                    break;
                                }
                                viewModel.loadEligibility();
                                viewModel.eligibilityStatus.i(this, this::launchAltAuthFlow);
                                break;
                            }
                        case 38:
                            presenter.showPrivacyDataControl();
                            break;
                        case 39:
                        case 47:
                            // The store is looked up again inside the branch, so both calls must
                            // return the same store for the delete and the put to act on one
                            // object.
                            if (sessionStore.getStore() != null) {
                                KeyValueStore2 store = sessionStore.getStore();
                                String tokenKey = StringIndexer._getString("4855");
                                // The old token is deleted before the payload is parsed, so no
                                // token from an earlier call survives. An absent payload or an
                                // empty login token also leaves none.
                                store.deleteItem(tokenKey);
                                if (payloadObject != null) {
                                    try {
                                        CMOdysseyDashboardParams dashboardParams = gson.fromJson(payloadObject.toString(),
                                                CMOdysseyDashboardParams.class);
                                        if (dashboardParams != null && !TextUtils.isEmpty(dashboardParams.getLoginToken())) {
                                            sessionStore.getStore().putValue(tokenKey, dashboardParams.getLoginToken());
                                        }
                                    } catch (JsonSyntaxException e) {
                                        // A malformed payload leaves no token stored.
                                    }
                                }
                            }
                            // This runs whether or not a store exists. The first flag is true only
                            // for a CARDS_ONLY account type.
                            presenter.showPaymentDashboard(AccountType.CARDS_ONLY.getValue().equals(accountTypeNames), getPersistedFlag());
                            break;
                        case 41:
                            {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean(StringIndexer._getString("4852"), true);
                                bundle.putString(StringIndexer._getString("4853"), StringIndexer._getString("4854"));
                                // This action needs no payload. The bundle alone configures the
                                // auth fragment, and the first argument is passed as null.
                                getNavigationController().navigateToTransmitAuthFragment(null, bundle);
                                break;
                            }
                        case 42:
                            if (payloadObject != null) {
                                CMOdysseyDashboardParams paramsBean = gson.fromJson(payloadObject.toString(),
                                        CMOdysseyDashboardParams.class);
                                if (paramsBean != null && paramsBean.getAccount() != null) {
                                    String tabCode = paramsBean.getAccount().getTabCode();
                                    String prodCode = paramsBean.getAccount().getProductCode();
                                    ObjAccountInfoTab accountInfo = viewModel.findAccountTab(tabCode, prodCode);
                                    if (accountInfo != null) {
                                        // setConfig changes the account tab object returned by
                                        // findAccountTab before the flags are checked, so the
                                        // change remains even when nothing is opened.
                                        accountInfo.setConfig(viewModel.findProductTypeConfig(prodCode));
                                        boolean isTransactionAllowed = paramsBean.isTransactionAllowed();
                                        boolean isHiddenFromList = paramsBean.isHiddenFromList();
                                        // When the payload marks the account as neither
                                        // transaction-allowed nor hidden, this action does nothing
                                        // and shows no error, unlike case 44, which routes to
                                        // details instead.
                                        if (!isTransactionAllowed && !isHiddenFromList) {
                                            break;
                                        }
                                        presenter.openRejectedAccountDetails(accountInfo, isTransactionAllowed, isHiddenFromList);
                                        break;
                                    }
                                    showGenericError(getActivity());
                                    break;
                                }
                                showGenericError(getActivity());
                                break;
                            }
                            showGenericError(getActivity());
                            break;
                        case 43:
                            // This static flag is set on every path, including a null payload,
                            // before the help screen opens. Help is enabled only when a parsed
                            // payload says so. Otherwise showHelpSupport gets false.
                            Constants.OdysseyConstants.defaultEnabled = true;
                            if (payloadObject != null) {
                                CMOdysseyDashboardParams paramsBean = gson.fromJson(payloadObject.toString(),
                                        CMOdysseyDashboardParams.class);
                                if (paramsBean != null) {
                                    presenter.showHelpSupport(paramsBean.isHelpEnabled());
                                    break;
                                }
                                presenter.showHelpSupport(false);
                                break;
                            }
                            presenter.showHelpSupport(false);
                            break;
                        case 44:
                            if (payloadObject != null) {
                                CMOdysseyDashboardParams paramsBean = gson.fromJson(payloadObject.toString(),
                                        CMOdysseyDashboardParams.class);
                                if (paramsBean != null && paramsBean.getAccount() != null) {
                                    String tabCode = paramsBean.getAccount().getTabCode();
                                    String prodCode = paramsBean.getAccount().getProductCode();
                                    boolean isAggregate = paramsBean.getAccount().isAggregate();
                                    CMALOPResponse odysseyAlopResponse = paramsBean.getAlopResponse();
                                    String accountType = paramsBean.getAccount().getAccountType();
                                    ObjAccountInfoTab accountInfo = viewModel.findAccountTab(tabCode, prodCode);
                                    if (accountInfo != null) {
                                        DashboardRules.ProductTypeConfig productTypeConfig = viewModel.findProductTypeConfig(prodCode);
                                        accountInfo.setConfig(productTypeConfig);
                                        // The balance comes from sign-on data only when both the
                                        // sign-on info and its balances exist. Otherwise it is
                                        // fallbackValue.
                                        String balance = accountInfo.getSignOnInfo() != null && accountInfo.getSignOnInfo().getBalances() != null
                                                ? viewModel.getBalanceFromSignOn(tabCode, prodCode, accountInfo.getSignOnInfo().getBalances())
                                                : fallbackValue;
                                        boolean isTransactionAllowed = paramsBean.isTransactionAllowed();
                                        boolean isHiddenFromList = paramsBean.isHiddenFromList();
                                        String accountStatus = paramsBean.getAccountStatus();
                                        // The status comparison ignores case, and a null status
                                        // leaves the flag false.
                                        if (accountStatus != null && accountStatus.equalsIgnoreCase(StringIndexer._getString("4851"))) {
                                            hasMatchingStatus = true;
                                        }
                                        // Neither flag set means the full account details route,
                                        // with product family falling back to fallbackValue when
                                        // there is no product config. Any flag set means the
                                        // restricted details screen, which also receives the
                                        // status match.
                                        if (!isTransactionAllowed && !isHiddenFromList) {
                                            String accountProductFamilyType = productTypeConfig != null ? productTypeConfig.getProductFamilyType() : fallbackValue;
                                            presenter.routeAccountDetails(accountInfo, balance, odysseyAlopResponse, viewModel.isLoginAllowed(),
                                                    isAggregate, accountProductFamilyType, accountType);
                                            break;
                                        }
                                        presenter.showAccountDetails(accountInfo, isTransactionAllowed, isHiddenFromList, hasMatchingStatus);
                                        break;
                                    }
                                    showGenericError(getActivity());
                                    break;
                                }
                                showGenericError(getActivity());
                                break;
                            }
                            showGenericError(getActivity());
                            break;
                        case 45:
                            {
                                Bundle bundle = new Bundle();
                                String triggerKey = StringIndexer._getString("4848");
                                // The trigger defaults to 1. The payload is compared with
                                // String.equals, so a payload that is not a String, or null, keeps
                                // 1. Only the second looked-up value switches it to 2.
                                bundle.putInt(triggerKey, 1);
                                if (StringIndexer._getString("4849").equals(payloadObject)) {
                                    bundle.putInt(triggerKey, 1);
                                } else if (StringIndexer._getString("4850").equals(payloadObject)) {
                                    bundle.putInt(triggerKey, 2);
                                }
                                // The module is selected before the activity launches, and both
                                // use the same launchAction string.
                                presenter.setSelectedModule(launchAction);
                                presenter.launchActivity(bundle, launchAction, false);
                                break;
                            }
                        case 48:
                            presenter.showPrivacyPolicy(false);
                            break;
                        case 49:
                            presenter.openMenuPage();
                            break;
                        case 51:
                            accountService.reset();
                            break;
                        case 52:
                            // A payload that is not valid JSON is logged with the parser message
                            // as a format argument, and routeDashboardItem is skipped.
                            if (payloadObject != null) {
                                try {
                                    routeDashboardItem(new JSONObject(payloadObject.toString()));
                                } catch (JSONException e) {
                                    Object[] args = {e.getMessage()};
                                    Logger2.error(StringIndexer._getString("4847"), args);
                                }
                            }
                            break;
                        case 53:
                            bindUserSession();
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }
}
