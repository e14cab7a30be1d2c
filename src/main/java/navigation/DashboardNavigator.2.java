package navigation;

import android.os.Bundle;
import android.text.TextUtils;
import androidx.fragment.app.FragmentManager;

import com.renvetro.mobile.framework.common.error.ModuleException;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.PartnerAuthFragment;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.cordova.BaseNavigationControllerImpl;
import com.renvetro.mobile.pt3.starter.common.utils.FileUtils;
import com.renvetro.mobile.pt3.starter.dashboard.view.DashboardTabbarActivity;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.ralvirio.mobile.domain_common.ixtenex.model.LinkDetails;
import com.google.gson.Gson;

import features.FeatureFlags;
import contract.BaseContract;
import contract.NavigationContract;
import events.BusEvent;
import events.EventBus;
import app.common.format.FormatUtils;
import helper.NavigationHelper;
import io.reactivex.rxjava3.disposables.a_2;
import java.util.HashMap;
import java.util.Map;

import app.logging2.Logger2;
import org.json.JSONException;
import org.json.JSONObject;
import app.dashboard.ui.ServiceRules;
import app.bridge.StorageSession;
import wealth.WealthInsightHelper;

/**
 * Routes a pending deep drop after login to a native screen, a hybrid (Cordova/Angular) page or a
 * cards dashboard, based on the link type, its title and its arguments, with feature rules
 * deciding which targets are allowed.
 */
public class DashboardNavigator extends BaseNavigationControllerImpl implements NavigationContract {

    private String pendingLink;

    private boolean fragmentManager2;

    private a_2 disposable;

    private boolean ixteNexInProgress = false;

    private FragmentManager fragmentManager;

    private DashboardTabbarActivity tabbarActivity;

    private Gson gson;

    private StorageSession analytics;

    private FeatureFlags odysseyConfig;

    private IKeyValueStore keyValueStore;

    private IKeyValueStore sessionStore;

    NavigationHelper navigationHelper;

    public interface NavigatorView extends BaseContract.View {}

    /**
     * Does nothing unless the deep drop manager holds a link, and only MRC or CO customer types
     * are routed. Branches are tried in order and the first match wins. Most branches either open
     * a target or clear the deep drop; some return and leave it pending, so it is still there on
     * the next call.
     */
    private void handleDeepLink() {
        if (mIxteNexManager.hasIxteNex()) {
            // The details flag and the in-progress flag are set before any routing. Only some drop
            // paths below set ixteNexInProgress back to false; other exits leave it true.
            setDetailsOpen(true);
            ixteNexInProgress = true;
            // Worked out up front but only read by the DYNAMIC branch, where it decides whether a
            // cards link may open the overview dashboard.
            boolean isNativeCardsDashEnabled = isDisplayNativeCardsDashboard(gson);
            if (mIxteNexManager.isCustomerType(LinkDetails.CustomerType.MRC)
                    || mIxteNexManager.isCustomerType(LinkDetails.CustomerType.CO)) {

                // Applies queued fragment transactions before routing, so the back stack clearing
                // and fragment adds below act on an up-to-date state. The destroyed check keeps
                // this from running on a torn-down manager.
                if (fragmentManager != null && !fragmentManager.isDestroyed()) {
                    fragmentManager.executePendingTransactions();
                }
                LinkDetails linkDetails = mIxteNexManager.getLinkDetails();
                try {
                    String cardNo = "";
                    String flowType = "";
                    // Card settings links that carry "results" in their arguments have the card
                    // number read from the bundle's string form, not from a key. The arguments are
                    // split on commas, and the first token containing "results" gives the number
                    // once "}]" and the word "results" are removed and the rest is trimmed.
                    if ((TextUtils.equals(linkDetails.title, "angular:debitcardsettings")
                            || TextUtils.equals(linkDetails.title, "angular:cardsettings"))
                            && linkDetails.arguments.toString().contains("results")) {
                        String[] postArgsArray = String.valueOf(linkDetails.arguments).split(",");
                        if (postArgsArray != null) {
                            for (String key : postArgsArray) {
                                if (key != null && key.contains("results")) {
                                    String cardNoTemp = key.replace("}]", "");
                                    cardNo = cardNoTemp.replace("results", "").trim();
                                    // In this path flowType is the "cardNo" and "page" argument
                                    // values joined with no separator.
                                    flowType = linkDetails.arguments.getString("cardNo") + linkDetails.arguments.getString("page");
                                    break;
                                }
                            }
                        }
                    } else {
                        // The card number is read under the upper-cased key "HOST".
                        // Bundle.getString returns null for a missing key, so both values fall
                        // back to an empty string.
                        cardNo = linkDetails.arguments.getString("host".toUpperCase()) != null ? linkDetails.arguments.getString("host".toUpperCase()) : "";
                        flowType = linkDetails.arguments.getString("page") != null ? linkDetails.arguments.getString("page") : "";
                    }
                    // Any failure while parsing or storing the card params is only logged. Routing
                    // always goes on below, even when the params were not set.
                    tabbarActivity.getViewModel8().setCardDeeplinkParams(flowType, cardNo);
                } catch (Exception e) {
                    // The error is logged and not rethrown, so a broken link still reaches the
                    // routing below.
                    Logger2.error(e.getMessage());
                }

                // Live bank links are handled here and never reach the back stack clearing or the
                // type-based routing. The link is cleared even when tabbarActivity is null.
                if (TextUtils.equals(linkDetails.title, "gm:liveBank")) {
                    if (tabbarActivity != null) {
                        boolean isChatScenario = false;
                        boolean isAnnualFeeWaiverPage = false;
                        Bundle args = linkDetails.arguments;
                        // Missing arguments are replaced by an empty bundle, so the flag reads
                        // below do not hit a null bundle.
                        if (args == null) {
                            args = new Bundle();
                        }
                        String toastMessage = args.getString("isChatBot", Constants.UiStringConstants.empty);
                        if (toastMessage != null) {
                            // Boolean.parseBoolean gives true only for "true" in any letter case.
                            // Anything else, including an empty value, gives false.
                            isChatScenario = Boolean.parseBoolean(toastMessage);
                        }
                        String pageName = args.getString("isIVRChatBotAnnualFeeWaiver", Constants.UiStringConstants.empty);
                        if (null != pageName) {
                            isAnnualFeeWaiverPage = Boolean.parseBoolean(pageName);
                        }
                        // The annual-fee-waiver chat opens only when both flags are true. Every
                        // other live bank link is passed back to the activity's launch-state
                        // handling with its original arguments.
                        if (isChatScenario && isAnnualFeeWaiverPage) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isChatBot", isChatScenario);
                            bundle.putBoolean("isIVRChatBotAnnualFeeWaiver", true);
                            openLiveBankSupport(bundle);
                        } else {
                            tabbarActivity.processLaunchState(args);
                        }

                    }
                    mIxteNexManager.clear();
                    return;
                }

                // A mass chat disclaimer link is dropped when both mass chat and VRE are disabled.
                // One enabled feature is enough to let it through.
                if (TextUtils.equals(linkDetails.arguments.getString("deepLinkKey"), "MASSCHAT_DISCLAIMER") && !isMassChatEnabled() && !isVreEnabled()) {
                    mIxteNexManager.clear();
                    return;
                }

                // Every native, hybrid and dynamic link starts from an empty back stack, so the
                // target opens on top of the tab bar and not on top of an earlier screen.
                clearBackStack();
                // A native link with an empty title skips the switch and is added as a fragment
                // directly.
                if (mIxteNexManager.getLinkType() == LinkDetails.LinkType.NATIVE) {
                    closePaymentDashboardSheet();
                    Logger2.debug("Deeplink found - postlogin - MRC - native - " + linkDetails.title);
                    if (!TextUtils.isEmpty(linkDetails.title)) {
                        // Cases that return before the clear call (PAYMENTS_DASHBOARD,
                        // PFM_INTRO_PAGE, the ODYSSEY_ACQ cases and an enabled
                        // angular:IPQRPAYLINK) leave the deep drop in the manager.
                        switch (linkDetails.title) {
                            case "SETTINGS":
                                Logger2.debug("AppLinkTest - post linkDetails.eventName - " + linkDetails.title);
                                showProfileSettings(false);
                                mIxteNexManager.clear();
                                return;

                            case "PartnerAuth":
                                Logger2.debug("AppLinkTest - post linkDetails.eventName - " + linkDetails.title);
                                // A new PartnerAuthFragment is built from the link arguments and
                                // stored on the link before it is added. If the link has no tag,
                                // the fragment's own tag is used.
                                PartnerAuthFragment partnerAuthFragment = PartnerAuthFragment.newInstance(null, linkDetails.arguments);
                                linkDetails.fragment = partnerAuthFragment;
                                addFragment(linkDetails.arguments, linkDetails.fragment, linkDetails.fragment.getClass(), TextUtils.isEmpty(linkDetails.tag) ? linkDetails.fragment.getTag() : linkDetails.tag, linkDetails.isVisible);
                                mIxteNexManager.clear();
                                return;

                            case "GET_MORE":
                                Logger2.debug("AppLinkTest - post linkDetails.eventName - " + linkDetails.title);
                                openCardOnlyLoans();
                                mIxteNexManager.clear();
                                return;

                            case "FRAUD_CHAT":
                            case "FRAUD_CHAT_POST":
                                Logger2.debug("AppLinkTest - post linkDetails.eventName - " + linkDetails.title);
                                // A missing reference id becomes an empty string and a missing
                                // locale becomes "en".
                                String txnId = linkDetails.arguments.getString("referenceId", "");
                                String currLocale = linkDetails.arguments.getString("l", "en");
                                // The chat tag is built once and the same value is used for both
                                // tracking and opening the chat bot, so the two always match.
                                String screenTag = tabbarActivity.getViewModel8().buildFraudChatTag(linkDetails.title, txnId, false, currLocale);
                                tabbarActivity.getViewModel8().trackFraudChat(linkDetails.title, txnId, screenTag, currLocale);
                                openChatBot("", screenTag);
                                mIxteNexManager.clear();
                                return;

                            case "EB":
                                Logger2.debug("AppLinkTest - post linkDetails.eventName - " + linkDetails.title);
                                observeFlagEvents(linkDetails.arguments.getString("url"));
                                mIxteNexManager.clear();
                                return;

                            case "WV":
                                Logger2.debug("AppLinkTest - post linkDetails.eventName - " + linkDetails.title);
                                // The microsite opens only when the url is empty or passes
                                // FileUtils.isURLMatch. For any other url this returns without
                                // opening anything or clearing the link.
                                if (TextUtils.isEmpty(linkDetails.arguments.getString("url")) || FileUtils.isURLMatch(linkDetails.arguments.getString("url"))) {
                                    showMicrositeAllowingStateLoss("", linkDetails.arguments.getString("url"), true);
                                    mIxteNexManager.clear();
                                }
                                return;

                            case "LMF":
                                showSelneToOtp(linkDetails.arguments);
                                mIxteNexManager.clear();
                                return;

                            case "STO":
                                // STO links are used only when isDeeplinkEnabled allows them, but
                                // the link is cleared either way.
                                if (isDeeplinkEnabled(linkDetails.arguments)) {
                                    String function = linkDetails.arguments.getString("function");
                                    // Only the four known STO function types open the STO site.
                                    // Any other function value hands the arguments back to the
                                    // activity unchanged.
                                    if (TextUtils.equals(function, Constants.MediaStoConstants.stoTadType) ||
                                            TextUtils.equals(function, Constants.MediaStoConstants.stoW8benType) ||
                                            TextUtils.equals(function, Constants.MediaStoConstants.stoPilType) ||
                                            TextUtils.equals(function, Constants.MediaStoConstants.stoBcwType)) {
                                        linkDetails.arguments.remove("function");
                                        linkDetails.arguments.remove("page");
                                        // The STO page name is the function value with the STO
                                        // prefix removed. flowPage marks the entry as coming from
                                        // a deep link.
                                        linkDetails.arguments.putString("page", function.replace(Constants.MediaStoConstants.stoPrefix, Constants.UiStringConstants.empty));
                                        linkDetails.arguments.putString("flowPage", "deeplink");
                                        openStoSite(linkDetails.arguments);
                                    } else {
                                        tabbarActivity.restoreBundleParams(linkDetails.arguments);
                                    }
                                }
                                mIxteNexManager.clear();
                                return;

                            case "PAYMENT_ANGBAO":
                                break;

                            case "PAYMENTS_DASHBOARD":
                                Logger2.debug("AppLinkTest - post linkDetails.eventName - " + linkDetails.title);
                                openPayment();
                                return;

                            case "QRIS":
                                // The QRIS flow needs both the feature rule and the view model's
                                // QRIS flag. If either is off, the case breaks out to the Ang Bao
                                // check below the switch.
                                if (RuleUtils.isFeatureRuleEnable("isIDQRPayment", mRulesManager)
                                        && tabbarActivity.getViewModel8().isQrisEnabled()) {
                                    // Obneza setup is opened first when the device is neither
                                    // obneza-matched nor registered. Only then is the scan check
                                    // event posted.
                                    if (!tabbarActivity.isDpDeviceMatched() && !tabbarActivity.getAuthManager().isRegistered()) {
                                        openIdqrObneza();
                                    } else {
                                        // Only the scan keys present in the arguments are
                                        // forwarded, so the event listener never sees a key with a
                                        // null value.
                                        Map<String, Object> map2 = new HashMap<>();
                                        if (linkDetails.arguments != null) {
                                            if (linkDetails.arguments.get("qr_scan_content") != null) {
                                                map2.put("qr_scan_content", linkDetails.arguments.get("qr_scan_content"));
                                            }
                                            if (linkDetails.arguments.get("qr_scan_selected_page") != null) {
                                                map2.put("qr_scan_selected_page", linkDetails.arguments.get("qr_scan_selected_page"));
                                            }
                                            if (linkDetails.arguments.get("is_from_prelogin") != null) {
                                                map2.put("is_from_prelogin", linkDetails.arguments.get("is_from_prelogin"));
                                            }
                                        }
                                        EventBus.getInstance().post(new BusEvent("check_qris_scan_enable", 1122, map2));
                                    }
                                    mIxteNexManager.clear();
                                    return;
                                }
                                break;

                            case "PFM_INTRO_PAGE":
                                Logger2.debug("AppLinkTest - post linkDetails.eventName - " + linkDetails.title);
                                openPfmIntro();
                                return;

                            case "redemptionCatalogue":
                                Logger2.debug("AppLinkTest - post linkDetails.eventName - " + linkDetails.title);
                                // The catalogue is opened with the pendingLink field, not with the
                                // link's arguments, and only if loadFlashAccount succeeds. The
                                // link is cleared either way.
                                if (loadFlashAccount()) {
                                    openRewardsCatalogue(pendingLink);
                                }
                                mIxteNexManager.clear();
                                return;

                            case "REWARDS":
                                Logger2.debug("AppLinkTest - post linkDetails.eventName - " + linkDetails.title);
                                if (loadFlashAccount()) {
                                    showRewards();
                                }
                                mIxteNexManager.clear();
                                return;

                            case "Investment_Menu":
                                // An invest menu is opened only when the deep link rule is on and
                                // the wealth tab is off. Gold and CPC segments get the "wealth"
                                // menu, and every other segment gets "invest". If either gate
                                // fails, the link is cleared without opening anything.
                                if (RuleUtils.isFeatureRuleEnable("isInvestMenuDeeplinkEnabled", mRulesManager)) {
                                    if (!ServiceRules.isDormeVikEnabled(mRulesManager)) {
                                        if ((getCustomerSegment2().equals("CITI_GOLD")
                                                || getCustomerSegment2().equals("CITI_BIZ_GOLD")
                                                || getCustomerSegment2().equals("CITI_CPC"))) {
                                            openInvestMenu("wealth");
                                        } else {
                                            openInvestMenu("invest");
                                        }
                                    }
                                }
                                mIxteNexManager.clear();
                                return;

                            case "M63WealthDashboard":
                                if (ServiceRules.isDormeVikEnabled(mRulesManager)) {
                                    showWealthDashboard();
                                }
                                mIxteNexManager.clear();
                                return;

                            case "WEALTHINSIGHT":
                                // The wealth insight url is built from rules, the session store
                                // and gson at the time the link is handled.
                                openWealthInsight(WealthInsightHelper.getWealthInsightUrl(mRulesManager, sessionStore, gson));
                                mIxteNexManager.clear();
                                return;

                            case "DUITNOWNATIVE":
                                Map<String, Object> map = new HashMap<>();
                                if (linkDetails.arguments != null && linkDetails.arguments.get("qr_scan_content") != null) {
                                    map.put("qr_scan_content", linkDetails.arguments.get("qr_scan_content"));
                                }
                                EventBus.getInstance().post(new BusEvent("check_duitnow_scan_enable", 1117, map));
                                mIxteNexManager.clear();
                                return;

                            // Each Odyssey acquisition link is gated by its own rule. Whether or
                            // not it opens, the link is not cleared here.
                            case "ODYSSEY_ACQSGMRCSTA":
                                if (RuleUtils.isFeatureRuleEnable("Deeplink_ACQSGMRCSTA", mRulesManager)) {
                                    openOdysseyAcquisition(linkDetails);
                                }
                                return;
                            case "ODYSSEY_ACQSGMRCRET":
                                if (RuleUtils.isFeatureRuleEnable("Deeplink_ACQSGMRCRET", mRulesManager)) {
                                    openOdysseyAcquisition(linkDetails);
                                }
                                return;
                            case "ODYSSEY_ACQSGMRCRETXSELL":
                                if (RuleUtils.isFeatureRuleEnable("Deeplink_ACQSGMRCRETXSELL", mRulesManager)) {
                                    openOdysseyAcquisition(linkDetails);
                                }
                                return;

                            case "angular:IPQRPAYLINK":
                                // When the rule is on, the fragment is added and the link is kept.
                                // When it is off, the MRC dashboard opens instead and the link is
                                // cleared.
                                if (RuleUtils.isFeatureRuleEnable("enableInstantC2BQRPaymentM4", mRulesManager)) {
                                    addFragment(linkDetails.arguments, linkDetails.fragment, linkDetails.fragment.getClass(), TextUtils.isEmpty(linkDetails.tag) ? linkDetails.fragment.getTag() : linkDetails.tag, linkDetails.isVisible);
                                    return;
                                }
                                notifyCordovaWithoutSplash("angular:m63MRCDashboard", buildSplashParams(false), tabbarActivity);
                                setDisplayTabbarOnReturn(true);
                                mIxteNexManager.clear();
                                return;

                            default:
                                // Any native title not listed above is added as the fragment
                                // carried by the link. If the link has no tag, the fragment's own
                                // tag is used.
                                addFragment(linkDetails.arguments, linkDetails.fragment, linkDetails.fragment.getClass(), TextUtils.isEmpty(linkDetails.tag) ? linkDetails.fragment.getTag() : linkDetails.tag, linkDetails.isVisible);
                                mIxteNexManager.clear();
                                return;
                        }
                        // Reached by "PAYMENT_ANGBAO" and by "QRIS" when QR payment is not available
                        if (RuleUtils.isFeatureRuleEnable("isAngBao2026ThemeEnabled", mRulesManager)
                                && RuleUtils.isFeatureRuleEnable("Deeplink_ANGBAO", mRulesManager)) {
                            addFragment(linkDetails.arguments, linkDetails.fragment, linkDetails.fragment.getClass(), TextUtils.isEmpty(linkDetails.tag) ? linkDetails.fragment.getTag() : linkDetails.tag, linkDetails.isVisible);
                        } else {
                            showAngbaoNotAvailable();
                        }
                        mIxteNexManager.clear();
                    } else {
                        addFragment(linkDetails.arguments, linkDetails.fragment, linkDetails.fragment.getClass(), TextUtils.isEmpty(linkDetails.tag) ? linkDetails.fragment.getTag() : linkDetails.tag, linkDetails.isVisible);
                        mIxteNexManager.clear();
                    }
                } else if (mIxteNexManager.getLinkType() == LinkDetails.LinkType.HYBRID) {
                    if (!TextUtils.isEmpty(linkDetails.label) && linkDetails.label.equalsIgnoreCase("orderStatus")) {
                        // Order status links are forwarded only for DVP customers. For anyone else
                        // nothing happens and the link is not cleared.
                        if (isCitiDvpSegment()) handleIxteNex(linkDetails);
                    } else if (isPayeeObnezaDeeplink() || isPersonalInfoDeeplinkEligible()) {
                        // Payee and personal info links that need obneza show a
                        // ObneZaNotEnrolled error and are dropped.
                        mErrorHandler.handleError(tabbarActivity, new ModuleException("ObneZaNotEnrolled"), true);
                        mIxteNexManager.clear();
                        ixteNexInProgress = false;
                    } else if (TextUtils.equals(linkDetails.title, "angular:gwalletenroll")) {
                        if (RuleUtils.isFeatureRuleEnable("enable_isCGW3_0", mRulesManager)) {
                            // With the CGW 3.0 rule on, the link is rewritten to the Odyssey
                            // dashboard with the CGW intro key. That rewrite also changes the
                            // title seen by the checks that follow.
                            linkDetails.title = "angular:m63Dashboard";
                            linkDetails.isEnabled = true;
                            linkDetails.arguments.putString("deepLinkKey", "ODYSSEY_CGW_INTRO");
                            linkDetails.arguments.putBoolean("isOdyssey", true);
                            handleIxteNex(linkDetails);
                        }

                        if (isGweligible()) {
                            if (isGwEnrolled())
                                linkDetails.title = "angular:gwalletsettings";
                            handleIxteNex(linkDetails);
                        } else {
                            mIxteNexManager.clear();
                            ixteNexInProgress = false;
                        }

                        if (isGwEnrolled())
                            linkDetails.title = "angular:gwalletsettings";
                        handleIxteNex(linkDetails);
                    } else if (TextUtils.equals(linkDetails.title, "angular:gwalletsettings")) {
                        if (RuleUtils.isFeatureRuleEnable("enable_isCGW3_0", mRulesManager)) {
                            linkDetails.title = "angular:m63Dashboard";
                            linkDetails.isEnabled = true;
                            linkDetails.arguments.putString("deepLinkKey", "ODYSSEY_CGW_INTRO");
                            linkDetails.arguments.putBoolean("isOdyssey", true);
                            handleIxteNex(linkDetails);
                        }
                        if (isGweligible()) {
                            handleIxteNex(linkDetails);
                        } else {
                            mIxteNexManager.clear();
                        }

                    } else if (isMinorParentalControlActive() && TextUtils.equals(linkDetails.title, "angular:debitcardsettings")) {
                        Logger2.debug("AppLinkTest - post linkDetails.eventName - " + linkDetails.title);
                        openFlashDebitManage();
                        mIxteNexManager.clear();

                    } else if (isAcqSgXsell(linkDetails)) {
                        if (RuleUtils.isFeatureRuleEnable("Deeplink_ACQSGXSELL", mRulesManager)) {
                            handleIxteNex(linkDetails);
                        } else {
                            mIxteNexManager.clear();
                        }

                    } else if (isAcqSgmrXsell(linkDetails)) {
                        if (RuleUtils.isFeatureRuleEnable("Deeplink_ACQSGMRCXSELL", mRulesManager)) {
                            handleIxteNex(linkDetails);
                        } else {
                            mIxteNexManager.clear();
                        }

                    } else if (isHybridAngbaoPage(linkDetails)) {
                        if (RuleUtils.isFeatureRuleEnable("isAngBao2026ThemeEnabled", mRulesManager)
                                && RuleUtils.isFeatureRuleEnable("Deeplink_ANGBAO", mRulesManager)) {
                            // Hybrid Ang Bao pages need both Ang Bao rules and an enrolled
                            // obneza. The obneza value is compared to "true" ignoring case.
                            if (getObnezaEnrolled().equalsIgnoreCase("true"))
                                handleIxteNex(linkDetails);
                            else {
                                mErrorHandler.handleError(tabbarActivity, new ModuleException("ObneZaNotEnrolled"), false);
                                mIxteNexManager.clear();
                                ixteNexInProgress = false;
                            }
                        } else {
                            showAngbaoNotAvailable();
                            mIxteNexManager.clear();
                            ixteNexInProgress = false;
                        }


                    } else if (hasDeepLinkKey(linkDetails, "ODYSSEY_ACQSGMRCAAOXSELL")) {
                        if (RuleUtils.isFeatureRuleEnable("Deeplink_ACQSGMRCAAOXSELL", mRulesManager)) {
                            handleIxteNex(linkDetails);
                        } else {
                            mIxteNexManager.clear();
                        }

                    } else if (isInsuranceTncLink(linkDetails) && (!RuleUtils.isFeatureRuleEnable("isLiveBankInsuranceApplicable", mRulesManager))) {
                        mIxteNexManager.clear();
                    } else if (isMasschatDisclaimerLink(linkDetails)) {
                        // The subject id is removed when the workgroup rule is off, so the
                        // disclaimer page opens without it. The link is forwarded in both cases.
                        if (!RuleUtils.isFeatureRuleEnable("isMassChatPushWorkGroupEnable", mRulesManager) && linkDetails.arguments.containsKey("subjectId")) {
                            linkDetails.arguments.remove("subjectId");
                        }
                        handleIxteNex(linkDetails);

                    } else if (RuleUtils.isFeatureRuleEnable("enable_gmref_cod", mRulesManager) && TextUtils.equals(linkDetails.title, "gm:cod")) {

                        // If building the parameters fails, the error is logged and the page still
                        // opens with whatever parameters were set before the failure.
                        JSONObject moduleParams = new JSONObject();
                        try {
                            moduleParams.put("isOdyssey", odysseyConfig.isOdyssey());
                            moduleParams.put("deepLinkKey", "ODYSSEY_GMREFRESH_COD");
                        } catch (JSONException e) {
                            Logger2.error("Certificate of Deposit Linkout Exception", e.getMessage());
                        }
                        openCordovaPage("angular:m63MRCDashboard", moduleParams);
                        mIxteNexManager.clear();

                    } else if (RuleUtils.isFeatureRuleEnable("enable_gmref_timedeposit", mRulesManager) && TextUtils.equals(linkDetails.title, "gm:otd")) {

                        JSONObject moduleParams = new JSONObject();
                        try {
                            moduleParams.put("isOdyssey", odysseyConfig.isOdyssey());
                            moduleParams.put("deepLinkKey", "ODYSSEY_GMREFRESH_TIME_DEPOSIT");
                        } catch (JSONException e) {
                            Logger2.error("Time Deposit Linkout Exception", e.getMessage());
                        }
                        openCordovaPage("angular:m63MRCDashboard", moduleParams);
                        mIxteNexManager.clear();

                    } else if (TextUtils.equals(linkDetails.title, "angular:HYSAINTERESTPARAMETERS")) {
                        // The account tab value is read from the login profile. Without one the
                        // HYSA link is dropped, because the page is opened with that value as
                        // clockedAccountNumber.
                        String accountTab = ServiceRules.findAccountTabValue(FormatUtils.getLoginProfile(analytics));
                        if (!TextUtils.isEmpty(accountTab)) {
                            linkDetails.arguments.putString("clockedAccountNumber", accountTab);
                            handleIxteNex(linkDetails);
                        } else {
                            mIxteNexManager.clear();
                        }
                    } else if (TextUtils.equals(linkDetails.title, "angular:ODYSSEY_ME2ME_APPROVE") &&
                            RuleUtils.isFeatureRuleEnable("enableMe2meApprove", mRulesManager)) {
                        navigateToMe2meApprove(linkDetails.arguments);
                        mIxteNexManager.clear();
                    } else if (TextUtils.equals(linkDetails.title, "ODYSSEY_ME2ME_CONSENT_LINK")) {
                        if (RuleUtils.isFeatureRuleEnable("enableMe2meManageConsent", mRulesManager)) {
                            handleIxteNex(linkDetails);
                        } else {
                            notifyCordovaWithoutSplash("angular:m63MRCDashboard", buildSplashParams(false), tabbarActivity);
                            setDisplayTabbarOnReturn(true);
                            mIxteNexManager.clear();
                        }
                    } else if (TextUtils.equals(linkDetails.title, "gm:transactionCorner")) {
                        // Transaction corner links are always forwarded. The rule only chooses
                        // whether the Angular title replaces the gm one.
                        if (RuleUtils.isFeatureRuleEnable("enableAuthCornerAngular", mRulesManager)) {
                            linkDetails.title = "angular:TRANSACTIONCORNER";
                        }
                        handleIxteNex(linkDetails);
                    }else if (linkDetails.arguments != null
                            && TextUtils.equals(linkDetails.arguments.getString("page"), "ODYSSEY_PARENTAL_CONSENT")
                            && !isParentalConsentEnabled()) {
                        mIxteNexManager.clear();
                    }else if (linkDetails.arguments != null
                            && TextUtils.equals(linkDetails.arguments.getString("page"), "ODCAUTHCORNER")
                            && !RuleUtils.isFeatureRuleEnable("isOdyAuthCornerSupported", mRulesManager)) {
                        mIxteNexManager.clear();
                    }else if (linkDetails.arguments != null
                            && TextUtils.equals(linkDetails.arguments.getString("page"), "ODYSSEY_WATCHLIST")
                            && !RuleUtils.isFeatureRuleEnable("isWatchlistEnabled", mRulesManager)) {
                        mIxteNexManager.clear();
                    }else if (linkDetails.arguments != null
                            && TextUtils.equals(linkDetails.arguments.getString("page"), "ODYSSEY_EPA_HOLDINGSUMMARY")
                            && !RuleUtils.isFeatureRuleEnable("isEPAHoldingSummaryEnabled", mRulesManager)) {
                        mIxteNexManager.clear();
                    }else if (linkDetails.arguments != null
                            && TextUtils.equals(linkDetails.arguments.getString("page"), "ODYSSEY_EPA_INFO_CENTER")
                            && !RuleUtils.isFeatureRuleEnable("isEPAInfoCenterEnabled", mRulesManager)) {
                        mIxteNexManager.clear();
                    }else if (linkDetails.arguments != null
                            && TextUtils.equals(linkDetails.arguments.getString("page"), "ODYSSEY_WD_STORYBOARD_THEME_EXPLORE")
                            && !RuleUtils.isFeatureRuleEnable("isThemeListArticleSupported", mRulesManager)) {
                        mIxteNexManager.clear();
                    }else if (linkDetails.arguments != null
                            && TextUtils.equals(linkDetails.arguments.getString("page"), "ODYSSEY_PREMIUMACCOUNT_HOME")
                            && !RuleUtils.isFeatureRuleEnable("wealthAnalysis_newPABookingEnabled", mRulesManager)) {
                        mIxteNexManager.clear();
                    }else if (linkDetails.arguments != null
                            && TextUtils.equals(linkDetails.arguments.getString("page"), "ODYSSEY_PREMIUMACCOUNT_SETUP")
                            && !RuleUtils.isFeatureRuleEnable("wealthAnalysis_newPABookingEnabled", mRulesManager)) {
                        mIxteNexManager.clear();
                    }else if (linkDetails.arguments != null
                            && TextUtils.equals(linkDetails.arguments.getString("page"), "ODYSSEY_EPA_TRANSACTIONHISTORY")
                            && !RuleUtils.isFeatureRuleEnable("isEPATransactionHistoryEnabled", mRulesManager)) {
                        mIxteNexManager.clear();
                    }else if (linkDetails.arguments != null
                            && TextUtils.equals(linkDetails.arguments.getString("page"), "ODYSSEY_ACQMRCAOSCREDITCARDXSELL")
                            && !RuleUtils.isFeatureRuleEnable("isCardsCatalogueEnabled", mRulesManager)) {
                        mIxteNexManager.clear();
                    }else if (linkDetails.arguments != null
                            && TextUtils.equals(linkDetails.arguments.getString("page"), "LOUNGEMAGAZINE")
                            && !RuleUtils.isFeatureRuleEnable("isLoungeSupportEnabled", mRulesManager)) {
                        mIxteNexManager.clear();
                    }else if (linkDetails.arguments != null
                            && TextUtils.equals(linkDetails.arguments.getString("page"), "LOUNGEFNB")
                            && !RuleUtils.isFeatureRuleEnable("isFeatureAndBenefitsSupported", mRulesManager)) {
                        mIxteNexManager.clear();
                    }else if (linkDetails.arguments != null
                            && TextUtils.equals(linkDetails.arguments.getString("page"), "LOUNGEEVENTS")
                            && !RuleUtils.isFeatureRuleEnable("isEventBookingDeeplinkEnabled", mRulesManager)) {
                        mIxteNexManager.clear();
                    }else if (linkDetails.arguments != null
                            && TextUtils.equals(linkDetails.arguments.getString("page"), "INVESTMENTRISKPROFILING")
                            && !RuleUtils.isFeatureRuleEnable("isInvestmentRiskProfileEnabled", mRulesManager)) {
                        mIxteNexManager.clear();
                    }else if (linkDetails.arguments != null
                            && TextUtils.equals(linkDetails.arguments.getString("page"), "MANAGEOTD")
                            && !RuleUtils.isFeatureRuleEnable("enable_timedeposit_manage", mRulesManager)) {
                        mIxteNexManager.clear();
                    }else if (linkDetails.arguments != null
                            && TextUtils.equals(linkDetails.arguments.getString("page"), "KNOWLEDGEASSESSMENT")
                            && !RuleUtils.isFeatureRuleEnable("isKnowledgeExperienceEnabled", mRulesManager)) {
                        mIxteNexManager.clear();
                    } else if (linkDetails.arguments != null
                            && TextUtils.equals(linkDetails.arguments.getString("page"), "PROFESSIONALINVESTOR")
                            && !RuleUtils.isFeatureRuleEnable("isProfessionalInvestorEnabled", mRulesManager)) {
                        mIxteNexManager.clear();
                    } else if (linkDetails.arguments != null
                            && TextUtils.equals(linkDetails.arguments.getString("page"), "CPCVELOCITY")
                            && !RuleUtils.isFeatureRuleEnable("isCPCExclusiveResearchSupported", mRulesManager)) {
                        mIxteNexManager.clear();
                    } else if (linkDetails.arguments != null && (TextUtils.equals(linkDetails.arguments.getString("page"), "ODYSSEY_WD_STORYBOARD_THEME") || TextUtils.equals(linkDetails.arguments.getString("page"), "ODYSSEY_WD_STORYBOARD_THEME"))) {
                        if (isThemeListArticleSupported()) {
                            String themeCodeSelected = linkDetails.arguments.getString("themeCodeSelected");
                            linkDetails.arguments.putString("themeCodeSelected", themeCodeSelected);
                            handleIxteNex(linkDetails);
                        } else {
                            mIxteNexManager.clear();
                        }
                    } else if (TextUtils.equals(linkDetails.title, "angular:DVP-MUTUAL-FUND-PORTFOLIO") && RuleUtils.isFeatureRuleEnable("isPortfolioMultiRelationEnabled", mRulesManager)) {
                        // Multi-relation portfolio links are rewritten to the Odyssey dashboard
                        // with their own deep link key before being forwarded.
                        linkDetails.title = "angular:m63Dashboard";
                        linkDetails.isEnabled = true;
                        linkDetails.arguments.putString("deepLinkKey", "DVP_MF_MUTLI_REL_PORTFOLIO");
                        linkDetails.arguments.putBoolean("isOdyssey", true);
                        handleIxteNex(linkDetails);
                    } else if (TextUtils.equals(linkDetails.title, "angular:mutualfundsearch")
                            && RuleUtils.isFeatureRuleEnable("eMF2OdysseyMutualFundBuy", mRulesManager)) {
                        // Mutual fund search links are rewritten to the Odyssey dashboard and
                        // marked selected, with the emf2Landing100 label and the account deep link
                        // key.
                        linkDetails.title = "angular:m63Dashboard";
                        linkDetails.isEnabled = true;
                        linkDetails.isSelected = true;
                        linkDetails.label = "emf2Landing100";
                        linkDetails.arguments.putString("deepLinkKey", "ODY_MUTUALFUND_ACCOUNT_DEEPLINK");
                        linkDetails.arguments.putBoolean("isOdyssey", true);
                        handleIxteNex(linkDetails);

                    } else if ((TextUtils.equals(linkDetails.title, "angular:EBRK_TradeNow") || TextUtils.equals(linkDetails.title, "gm:EBRK_ViewTradeStatus") || TextUtils.equals(linkDetails.title, "gm:EBRK_MyPortfolioHoldings")) && RuleUtils.isFeatureRuleEnable("isStockServicesEnabledV2", mRulesManager)) {
                        // The three stock service titles share one Odyssey entry and differ only
                        // in the "feature" argument: tradenow, tradestatus or stockholdings.
                        if (TextUtils.equals(linkDetails.title, "angular:EBRK_TradeNow")) {
                            linkDetails.arguments.putString("feature", "tradenow");
                        } else if (TextUtils.equals(linkDetails.title, "gm:EBRK_ViewTradeStatus")) {
                            linkDetails.arguments.putString("feature", "tradestatus");
                        } else if (TextUtils.equals(linkDetails.title, "gm:EBRK_MyPortfolioHoldings")) {
                            linkDetails.arguments.putString("feature", "stockholdings");
                        }
                        linkDetails.title = "angular:m63Dashboard";
                        linkDetails.isEnabled = true;
                        linkDetails.isSelected = true;
                        linkDetails.label = "odysseyStockServices";
                        linkDetails.arguments.putString("deepLinkKey", "ODY_STOCKSERVICES");
                        linkDetails.arguments.putBoolean("isOdyssey", true);
                        handleIxteNex(linkDetails);
                    } else if ((linkDetails.arguments != null && (TextUtils.equals(linkDetails.arguments.getString("page"), "EMF2LANDING100") || TextUtils.equals(linkDetails.arguments.getString("page"), "EMF2RANKEDFUND200")))) {
                        // DVP customers get the eMF2 pages only under their own segment rule.
                        // Other customers get them directly when ranked funds are on and they are
                        // not retail GBA. Otherwise the link still opens, either rewritten to the
                        // Odyssey account key or to the mutual fund search title.
                        if (ServiceRules.isDvpCustomer(analytics)) {
                            if (RuleUtils.isFeatureRuleEnable("eMF2DVPCustSegment", mRulesManager)) {
                                handleIxteNex(linkDetails);
                            } else {
                                mIxteNexManager.clear();
                            }
                        } else if (RuleUtils.isFeatureRuleEnable("eMF2RankedFundsFlow", mRulesManager) && !ServiceRules.isRetailGba(analytics, mRulesManager)) {
                            handleIxteNex(linkDetails);
                        } else {
                            if (RuleUtils.isFeatureRuleEnable("eMF2OdysseyMutualFundBuy", mRulesManager)) {
                                linkDetails.arguments.putString("deepLinkKey", "ODY_MUTUALFUND_ACCOUNT");
                            } else {
                                linkDetails.title = "angular:mutualfundsearch";
                            }
                            handleIxteNex(linkDetails);
                        }
                    }else if (isProfileSettingsAllowed(linkDetails)) {
                        // The link is cleared before the payment sheet is closed and settings are
                        // shown.
                        mIxteNexManager.clear();
                        closePaymentDashboardSheet();
                        showProfileSettings(false);
                    } else if (linkDetails.arguments != null
                            && TextUtils.equals(linkDetails.arguments.getString("page"), "ODYSSEY_SOURCE_OF_WEALTH")
                            && !RuleUtils.isFeatureRuleEnable("isStandAloneSOWEnabled", mRulesManager)) {
                        mIxteNexManager.clear();
                    }

                    else if (hasDeepLinkKey(linkDetails, "ODYSSEY_CONTENTPREF")
                            || hasDeepLinkKey(linkDetails, "ODYSSEY_CONTENTREPO")) {
                        // Content preference and content repository links open only for Gold or
                        // CPC segments.
                        if (isGoldOrCpcSegment()) {
                            handleIxteNex(linkDetails);
                        } else {
                            mIxteNexManager.clear();
                        }
                    } else {
                        handleIxteNex(linkDetails);
                    }
                } else if (mIxteNexManager.getLinkType() == LinkDetails.LinkType.DYNAMIC) {
                    boolean isOvdIxtenex = false;
                    boolean isTabbarClicked = false;
                    Bundle postArgs = mIxteNexManager.getLinkDetails().arguments;

                    // Overview routing is possible only when the native cards dashboard is on. In
                    // that case the fragmentManager2 flag wins, and without it the activity must
                    // have an account.
                    if (isNativeCardsDashEnabled) {
                        if (fragmentManager2) {
                            isOvdIxtenex = true;
                        } else {
                            isTabbarClicked = tabbarActivity != null ? tabbarActivity.hasAccount() : false;
                        }
                    }

                    boolean isOverviewDashboard = isTabbarClicked || isOvdIxtenex;

                    boolean isCordova = false;

                    // The genric-dashboard rules turn on Cordova routing for any dynamic title,
                    // not just CARDSDASHBOARD.
                    if (TextUtils.equals("CARDSDASHBOARD", linkDetails.title)
                            || mRulesManager.isFeatureEnabled("isGenricCardsDashboardSupported")
                            || mRulesManager.isFeatureEnabled("isGenricCardsDashboardSupported_M11_2019")) {

                        // For Odyssey, an LOP link becomes a card-only dashboard link. Any other
                        // title gets a mapped deep link key, and overview routing is switched off
                        // so the link goes down the Cordova path.
                        if (odysseyConfig.isOdyssey()) {
                            if (TextUtils.equals("angular:LOP", linkDetails.title)) {
                                setCardOnlyDashboardLink(linkDetails);
                            } else {
                                if (TextUtils.equals("angular:EPP", linkDetails.title)) {
                                    mapDeepLinkKey(postArgs);
                                } else {
                                    postArgs.putString("deepLinkKey", mapOdysseyDeeplink(linkDetails.title));
                                }
                                linkDetails.isEnabled = true;
                                linkDetails.arguments = postArgs;
                                isOverviewDashboard = false;
                            }
                            isCordova = true;

                        } else {
                            isCordova = true;
                        }
                    } else if (TextUtils.equals("CARDSETTINGS", linkDetails.title) || mRulesManager.isFeatureEnabled("isGenricSettingsSupported")) {
                        isCordova = true;
                    } else if (TextUtils.equals("REWARDS", linkDetails.title) ||
                            mRulesManager.isFeatureEnabled("isGenricRewardsSupported")) {
                        isCordova = true;
                    }

                    // EPP, LOP and txnpwp pages are checked before the generic Cordova path, and
                    // each one needs overview routing to be allowed.
                    if (postArgs != null && isEppPage(postArgs) && isOverviewDashboard) {
                        handleStatementEpp(postArgs, isTabbarClicked);
                    } else if (postArgs != null && TextUtils.equals(postArgs.getString("page"), "LOP") && isOverviewDashboard) {
                        handleLopDeepLink(postArgs, isTabbarClicked);
                    } else if (postArgs != null && TextUtils.equals(postArgs.getString("page"), "txnpwp") && isOverviewDashboard) {

                        handlePwpDeepLink(postArgs, isTabbarClicked);
                    } else if (isCordova) {
                        // The payment dashboard is closed before a cards page opens on top of it.
                        EventBus.getInstance().post(new BusEvent("CLOSE_PAYMENT_DASHBOARD", 1317));
                        if (loadFlashAccount()) {
                            // The overview path does not clear the link here. Only the
                            // non-overview path clears it.
                            if (isOverviewDashboard) {
                                openOverviewDashboard(isTabbarClicked);
                            } else {
                                // Targeted pages keep their own parameters unless this is an
                                // Odyssey deep drop. Other pages have their key overwritten to
                                // CARDSDASHBOARD and open the plain MRC dashboard.
                                if (postArgs != null && isTargetedFeatureEnabled(postArgs.getString("page"))) {
                                    if (odysseyConfig.isOdyssey() && mIxteNexManager.isOdysseyIxteNex()) {
                                        notifyCordovaWithoutSplash("angular:m63MRCDashboard", buildSplashParams(false), tabbarActivity);
                                    } else {
                                        notifyCordovaWithoutSplash("angular:m63MRCDashboard", mIxteNexManager.toCordovaParams(linkDetails.arguments), tabbarActivity);
                                    }
                                } else {
                                    postArgs.putString("deepLinkKey", "CARDSDASHBOARD");
                                    notifyCordovaWithoutSplash("angular:m63MRCDashboard", buildSplashParams(false), tabbarActivity);
                                }
                                mIxteNexManager.clear();
                            }
                        } else {
                            // When the flash account fails to load, Odyssey falls back to the MRC
                            // dashboard and clears the link. Otherwise an error sheet is shown and
                            // the link stays pending.
                            if (odysseyConfig.isOdyssey()) {
                                notifyCordovaWithoutSplash("angular:m63MRCDashboard", buildSplashParams(false), tabbarActivity);
                                setDisplayTabbarOnReturn(true);
                                mIxteNexManager.clear();
                            } else {
                                showErrorSheet();
                            }
                        }
                    } else {
                        handleIxteNex(linkDetails);
                    }
                }
            }
        }
    }
}
