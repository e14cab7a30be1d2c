/*
 * Turns a deep drop link name and an optional Bundle of launch arguments into a LinkDetails record
 * that says how to open the target page. NATIVE entries carry a ready-made fragment and tag.
 * HYBRID and DYNAMIC entries carry an angular: or gm: title, sometimes a url, plus routing keys
 * such as deepLinkKey and isOdyssey written into the bundle. Every call to resolve first
 * normalises the bundle, marks it with isDeepLink and applies any ECID it carries, then switches
 * on the exact, case-sensitive name. A few branches consult the RulesManager or FeatureFlags given
 * to the constructor to choose between an Odyssey route and an older one. Unknown names are logged
 * and yield null, and resolveUrl is resolve with no arguments.
 */
package app.ixtenex;

import android.os.Bundle;
import android.text.TextUtils;

import com.renvetro.mobile.payment.pay.payloans.view.PayLoansEnterAmountFragment;
import com.renvetro.mobile.payment.pay.view.fragment.CMTboaBaseFragment;
import com.renvetro.mobile.payment.pay.view.fragment.PayBaseFragment;
import com.renvetro.mobile.payment.pay.view.fragment.PaymentDashboardFragment;
import com.renvetro.mobile.payment.payid.view.fragment.PayIDContactListFragment;
import com.renvetro.mobile.payment.paynow.view.fragment.PayNowContactListFragment;
import com.renvetro.mobile.payment.lorvilin.view.fragment.LorviLinPayeeListFragment;
import com.renvetro.mobile.payment.scanpay.view.fragment.ScanPayFragment;
import com.renvetro.mobile.payment.settings.view.PaymentsSettingsFragment;
import com.renvetro.mobile.payment.transfer.tboa.view.fragment.CMTboaEnterAmountFragment;
import com.renvetro.mobile.paymentkit.presentation.model.PaymentEntryModel;
import com.renvetro.mobile.paymentkit.presentation.ui.entry.PaymentEntryFragment;
import com.renvetro.mobile.pt3.odyssey.security_switch.view.EvnoRenFragment;
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.ForgotPasswordFragment;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.dashboard.view.fragment.CMInvestMenuFragment;
import com.renvetro.mobile.pt3.starter.ixtenex_mivadex.view.MivaDexFragment;
import com.renvetro.mobile.pt3.starter.melmevel.view.GWAddCurrencyFragment;
import com.renvetro.mobile.pt3.starter.investcloud.view.ICFragment;
import com.renvetro.mobile.pt3.starter.dormevik.view.CMWealthDashboardFragment;
import com.ralvirio.mobile.domain_common.common.utils.AdobeUtils;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.ralvirio.mobile.domain_common.ixtenex.model.LinkDetails;
import com.google.gson.Gson;

import java.util.Objects;

import app.deeplink3.DeepLinkResolver;
import features.FeatureFlags;
import app.logging2.Logger2;
import app.payment.qr.PaymentUtils;
import rules.RulesManager;

/**
 * Maps deep drop link names to the LinkDetails used to open the matching page.
 */
public class IxteNexLinkHandler implements DeepLinkResolver {

    /**
     * Rule source read during resolve. It is passed to isFeatureEnabled by the MANAGEALERT,
     * PAYNOW, currencyDashboard, marketPlace/dealsAndOffers and redemptionCatalogue branches. It
     * is passed to RuleUtils.isFeatureRuleEnable by SETTINGS, DEMOUPD, ODY_STOCKSERVICES,
     * EBRKCORPORATE and CERTDEPOSIT, and to PaymentUtils for the ScanPay check. The constructor
     * sets it once and no code here reassigns it.
     */
    private RulesManager ruleContext;
    /**
     * User state behind the DVP eligibility flag and behind the isOdysseyEnabled values copied
     * into the MANAGE_NPSS, ODYSSEY_LETTERS and ODYSSEY_PAYALL bundles. isEligibleForDvp treats
     * null as not eligible, but those three cases call isOdysseyEnabled on it directly, so
     * resolving them needs a non-null instance.
     */
    private FeatureFlags userState;

    /**
     * Create a new handler for resolving deep drop links.
     *
     * @param ruleManager The active rules manager instance.
     * @param userStatus The user state used for the DVP and Odyssey checks.
     */
    public IxteNexLinkHandler(RulesManager ruleManager, FeatureFlags userStatus) {
        // The constructor only stores references and reads no rule or flag. Every check happens
        // when resolve runs, so each resolution queries the rules manager and the user state at
        // that moment; nothing is cached in this class.
        this.ruleContext = ruleManager;
        this.userState = userStatus;
    }

    /**
     * Builds the enhanced PayNow payment entry link.
     *
     * @param linkDetails details to map for return
     * @param args arguments passed on to the payment entry flow
     * @return built link details
     */
    private LinkDetails buildPaymentEntryLink(LinkDetails linkDetails, Bundle args) {
        // Fills in the LinkDetails it receives instead of creating one. Fields not written here,
        // such as isEnabled, label or isSelected, keep whatever value they already had. When
        // called from resolve the object is fresh, except that its arguments already point at
        // safeArgs; the assignment further down replaces them.
        linkDetails.title = "ENHANCED_PAYNOW";
        // Only MRC is listed, so the enhanced route is offered to a narrower set of customer types
        // than entries such as LOCAL_TRANSFERS, which list both MRC and CO. The non-enhanced
        // PAYNOW branch in resolve is also MRC-only, so switching between the two keeps the same
        // audience.
        linkDetails.customerTypes = new LinkDetails.CustomerType[]{LinkDetails.CustomerType.MRC};
        linkDetails.isExternal = false;
        linkDetails.linkType = LinkDetails.LinkType.NATIVE;
        linkDetails.isVisible = true;
        linkDetails.tag = "tag_payment_entry";
        // The incoming bundle (from resolve: safeArgs, already carrying isDeepLink and any caller
        // keys) is not used as the fragment arguments directly. It is wrapped inside a
        // PaymentEntryModel together with the action name navigateToPayNow, and the payment entry
        // flow receives it through that model.
        PaymentEntryModel paymentEntryModel = new PaymentEntryModel("navigateToPayNow", args);

        // A new wrapper bundle holds only the parcelable model under the key data. Assigning it to
        // arguments replaces the bundle that resolve attached. At the top level the link then
        // exposes only data; isDeepLink and the caller's keys are reachable only through the
        // model.
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", paymentEntryModel);
        linkDetails.arguments = bundle;

        // The fragment is created now, during resolution, from the same wrapper bundle that is
        // stored in arguments. Each call therefore produces a new PaymentEntryFragment instance;
        // nothing is reused between resolutions.
        linkDetails.fragment = PaymentEntryFragment.newInstance(bundle);
        return linkDetails;
    }

    /**
     * Flag to determine if the user is eligible to see DVP screens.
     *
     * @return boolean indicating whether the user is able to access DVP feature pages
     */
    private boolean isEligibleForDvp() {
        // Without FeatureFlags, the user counts as not eligible instead of causing a failure.
        // MASSCHAT_DISCLAIMER, the only caller, therefore still resolves, with isDVP false, when
        // the handler was built with a null user state.
        if (userState == null) return false;
        // Both conditions must hold. For example, supported true and eligible false gives false.
        // The && short-circuits, so isDvpEligible is not called at all when isDvpSupported already
        // returns false.
        return userState.isDvpSupported() && userState.isDvpEligible();
    }

    /**
     * Helper method for determining if the ScanPay flow is enabled
     * according to rules configuration.
     *
     * @return flag indicating whether the ScanPay rule is active
     */
    private boolean isScanPayEnabled() {
        // Creates a new Gson on every call and passes it to PaymentUtils with the rules manager.
        // The result is read only by the SCANPAYNATIVE case, where it chooses between
        // ScanPayFragment and the payment dashboard fragment.
        return PaymentUtils.isScanQrPayNowEnabled(ruleContext, new Gson());
    }

    /**
     * Copies an ECID carried in the launch arguments into AdobeUtils. resolve calls it for every
     * name before the switch, so the ECID is applied even when the name turns out to be unknown
     * and resolve returns null.
     */
    private void applyAdobeEcid(Bundle args) {
        // The null check lets the helper be called on its own; resolve itself always passes a
        // non-null bundle. containsKey alone is not enough, because the key can be present with a
        // null or empty value, which the inner check filters out.
        if (args != null && args.containsKey(Constants.OdysseyConstants.ecidKey)) {
            String ecid = args.getString(Constants.OdysseyConstants.ecidKey);
            // TextUtils.isEmpty treats null and the empty string alike, so a present key with no
            // usable value leaves any previously set ECID as it was. Bundle.getString also returns
            // null when the value stored under the key is not a String, and that case is skipped
            // too.
            if (!TextUtils.isEmpty(ecid)) {
                AdobeUtils.setEcid(ecid);
            }
        }
    }

    /**
     * Take a link name and resolve it to an underlying LinkDetails config object to open a specific
     * page or location with optional bundle of relevant launch arguments.
     *
     * @param linkName The name of the link we are trying to find.
     * @param linkArgs The optional arguments which may be used to render the link or context when
     *                 launching the page.
     *
     * @return An instance of the LinkDetails configuration mapped to the incoming link name,
     *         or null when no link matches.
     */
    @Override
    public LinkDetails resolve(String linkName, Bundle linkArgs) {
        // A new LinkDetails is built on every call and nothing is cached. Two calls with the same
        // name return different objects, and for NATIVE entries they also return different
        // fragment instances.
        LinkDetails linkDetails = new LinkDetails();
        Bundle safeArgs;
        // Null arguments become an empty bundle, so every case can read and write keys without its
        // own null checks. resolveUrl relies on this because it always passes null.
        if (linkArgs == null) {
            safeArgs = new Bundle();
        } else {
            // A non-null bundle is used as it is, not copied. Every key written below (isDeepLink,
            // deepLinkKey, isOdyssey, calling_screen and so on) therefore also lands in the
            // caller's own Bundle object.
            safeArgs = linkArgs;
        }
        // Stored as the string true, not as a boolean, so readers must use getString. getBoolean
        // on this key returns its default false because the stored type does not match.
        safeArgs.putString("isDeepLink", "true");
        // Attaching safeArgs before the switch means every case that never assigns arguments still
        // hands safeArgs over. Cases that build their own bundle replace it and drop isDeepLink
        // and the caller keys from the top level: MACFundBuy, SCANPAY, QRIS outside prelogin,
        // ENHANCED_DD_ANGBAO_CORE, ENHANCED_ELVAVEL and the enhanced PayNow route.
        linkDetails.arguments = safeArgs;

        // Runs before the switch, before any case writes its own keys, so the ECID lookup sees
        // only what the caller supplied plus isDeepLink.
        applyAdobeEcid(safeArgs);

        // Names are compared exactly and case-sensitively, which is why spellings such as EPP and
        // epp, or TXNEPP and txnepp, appear as separate labels. A null linkName throws
        // NullPointerException at this switch, after isDeepLink has already been written into a
        // caller-supplied bundle.
        switch (linkName) {
            // Typical Odyssey pattern: a HYBRID entry titled angular:m63MRCDashboard whose
            // destination is picked by the deepLinkKey and the boolean isOdyssey written into the
            // bundle. isEnabled is set, and isVisible keeps its default.
            case "ODYSSEY_GETMORE":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63MRCDashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODYSSEY_GETMORE");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                break;
            // Plain HYBRID route identified only by its angular:portfoliobuy title. No deepLinkKey
            // is added, so the bundle carries only isDeepLink and whatever the caller passed.
            case "PORTFOLIOBUY":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:portfoliobuy";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                linkDetails.arguments = safeArgs;
                break;
            // Opens the transfer base fragment natively with both show-only flags false.
            // transferMode 1 is the one value that sets this entry apart from OVERSEAS_TRANSFERS,
            // which has the same fragment, tag and flags but sends 2.
            case "LOCAL_TRANSFERS":
                linkDetails.title = "LOCAL_TRANSFERS";
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.NATIVE;
                linkDetails.isVisible = true;
                linkDetails.tag = "payTransfer";
                // The fragment is created without arguments. The flags and transferMode written
                // below reach it only through linkDetails.arguments.
                linkDetails.fragment = CMTboaBaseFragment.newInstance();
                safeArgs.putBoolean("isShowOnlyP2P", false);
                safeArgs.putBoolean("isShowOnlyTBOA", false);
                safeArgs.putInt("transferMode", 1);
                linkDetails.arguments = safeArgs;
                break;
            // MANAGE_FLOWS is put into safeArgs before PaymentsSettingsFragment.newInstance
            // receives the bundle, so the value 2 is already in the bundle when the fragment is
            // built. Moving the put after the newInstance call would change that.
            case "PAYMENTS":
                linkDetails.title = "PAYMENTS";
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.NATIVE;
                linkDetails.isVisible = true;
                linkDetails.tag = "paymentManagement";
                safeArgs.putInt("MANAGE_FLOWS", 2);
                linkDetails.fragment = PaymentsSettingsFragment.newInstance(safeArgs);
                linkDetails.arguments = safeArgs;
                break;
            // With isPNSettingsOdysseyflow on, the link goes through the Odyssey dashboard with
            // deepLinkKey PNSETTINGS_ODYSSEY_DEEPLINK and is hidden and enabled. With the flag
            // off, the older angular:managealert title is used and no routing keys are written.
            case "MANAGEALERT":
                if (ruleContext.isFeatureEnabled("isPNSettingsOdysseyflow")) {
                    linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                    linkDetails.title = "angular:m63Dashboard";
                    linkDetails.isExternal = false;
                    linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                    safeArgs.putString("deepLinkKey", "PNSETTINGS_ODYSSEY_DEEPLINK");
                    safeArgs.putBoolean("isOdyssey", true);
                    linkDetails.arguments = safeArgs;
                    linkDetails.isVisible = false;
                    linkDetails.isEnabled = true;
                } else {
                    // The fallback sets neither isEnabled nor isVisible. safeArgs reaches this
                    // route only through the assignment made before the switch.
                    linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.CO, LinkDetails.CustomerType.MRC };
                    linkDetails.title = "angular:managealert";
                    linkDetails.isExternal = false;
                    linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                }
                break;
            // A gm: title on a NATIVE link type, hidden, with no fragment or tag. Like every case
            // without an arguments line, it still carries safeArgs from before the switch.
            case "LIVEBANK":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "gm:liveBank";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.NATIVE;
                linkDetails.isVisible = false;
                break;
            // Besides the Odyssey routing keys, this entry is marked selected with the label
            // ebondsCorporateActions. Labels like this one (ebondsAdvisory, premiumAccount,
            // mutualFund and others) always come with isSelected true in the cases that set them.
            case "ODYSSEY_EBONDS_CORPORATE_ACTIONS":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63Dashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODYSSEY_EBONDS_CORPORATE_ACTIONS");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                linkDetails.isSelected = true;
                linkDetails.label = "ebondsCorporateActions";
                break;
            // Unlike most Odyssey entries, isOdyssey is copied from userState.isOdysseyEnabled()
            // instead of being forced to true. isOdysseyLinkout is added as the string true. The
            // deepLinkKey, ODYSSEY_MANAGE_NPSS_PROXY, matches the title suffix rather than the
            // case name.
            case "MANAGE_NPSS":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.CO, LinkDetails.CustomerType.MRC };
                linkDetails.title = "angular:ODYSSEY_MANAGE_NPSS_PROXY";
                safeArgs.putString("isOdysseyLinkout", "true");
                safeArgs.putString("deepLinkKey", "ODYSSEY_MANAGE_NPSS_PROXY");
                safeArgs.putBoolean("isOdyssey", userState.isOdysseyEnabled());
                linkDetails.arguments = safeArgs;
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                linkDetails.isEnabled = true;
                break;
            // The incoming link name is also stored under
            // Constants.RequestHeaderConstants.deepLinkNameKey. The target can therefore tell
            // which name opened it, even though the deepLinkKey DEACTIVATE_HRT does not match the
            // case name. ODYSSEY_MANAGECARDS, OpenBanking, CARDSLOCATIONCONTROL and
            // ODYSSEY_ACCOUNT_REACTIVATE do the same.
            case "ODYSSEY_DEACTIVATION_ADDPAYEE_LIMITINCREASE":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63Dashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "DEACTIVATE_HRT");
                safeArgs.putBoolean("isOdyssey", true);
                safeArgs.putString(Constants.RequestHeaderConstants.deepLinkNameKey, linkName);
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                break;
            // Customer types are set before the rule check, so both branches share them. The
            // isProfileandSearchEnabled rule picks either the Odyssey profile settings route
            // (HYBRID, enabled, routing keys) or a NATIVE SETTINGS entry with no extra keys.
            case "SETTINGS":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.CO, LinkDetails.CustomerType.MRC };
                if (RuleUtils.isFeatureRuleEnable("isProfileandSearchEnabled", ruleContext)) {
                    linkDetails.title = "angular:m63MRCDashboard";
                    linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                    safeArgs.putString("deepLinkKey", "ODYSSEY_PROFILE_SETTINGS_PRELOGIN");
                    safeArgs.putBoolean("isOdyssey", true);
                    linkDetails.isEnabled = true;
                } else {
                    linkDetails.title = "SETTINGS";
                    linkDetails.linkType = LinkDetails.LinkType.NATIVE;
                }
                // These two assignments sit after the branch because both routes need them; each
                // branch sets only its own title, link type and keys.
                linkDetails.isExternal = false;
                linkDetails.arguments = safeArgs;
                break;
            // No title is set here, only customer types, the HYBRID type and deepLinkKey LOGOUT.
            // isOdyssey is not added, which makes this one of the few deepLinkKey entries without
            // that flag.
            case "LOGOUT":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "LOGOUT");
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                break;
            // Two names share one body through the empty first label. Both end with deepLinkKey
            // ODYSSEY_ACQSGXSELL and the same flags, so the resulting bundles do not show which of
            // the two names was used.
            case "ody-pg-acq-sg-appoffer":
            case "ODYSSEY_ACQSGXSELL":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63Dashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODYSSEY_ACQSGXSELL");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isVisible = false;
                linkDetails.isEnabled = true;
                break;
            // The isPersonalInfoOdysseyEnabled rule decides between two routes. One is the Odyssey
            // personal info route, enabled and with routing keys. The other is
            // angular:personalinfo, marked selected with label personalInfo. Both branches end as
            // non-external HYBRID entries through the two shared lines after the if.
            case "DEMOUPD":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                if (RuleUtils.isFeatureRuleEnable("isPersonalInfoOdysseyEnabled", ruleContext)) {
                    linkDetails.title = "angular:m63MRCDashboard";
                    safeArgs.putString("deepLinkKey", "ODYSSEY_PERSONAL_INFO");
                    safeArgs.putBoolean("isOdyssey", true);
                    linkDetails.arguments = safeArgs;
                    linkDetails.isEnabled = true;
                } else {
                    linkDetails.title = "angular:personalinfo";
                    linkDetails.isSelected = true;
                    linkDetails.label = "personalInfo";
                }
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                break;
            // Same linkout pattern as MANAGE_NPSS: isOdyssey follows userState.isOdysseyEnabled()
            // and isOdysseyLinkout is the string true. The title here is the MRC dashboard and the
            // key is the case name.
            case "ODYSSEY_LETTERS":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.CO, LinkDetails.CustomerType.MRC };
                linkDetails.title = "angular:m63MRCDashboard";
                safeArgs.putString("isOdysseyLinkout", "true");
                safeArgs.putString("deepLinkKey", "ODYSSEY_LETTERS");
                safeArgs.putBoolean("isOdyssey", userState.isOdysseyEnabled());
                linkDetails.arguments = safeArgs;
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                linkDetails.isEnabled = true;
                break;
            // The only Odyssey-keyed entry in this switch marked isExternal true. ODYSSEY_PN_INBOX
            // further down uses the same title and flags, but with isExternal false.
            case "ODYSSEY_PN_PRELOGIN_INBOX":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63MRCDashboard";
                linkDetails.isExternal = true;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODYSSEY_PN_PRELOGIN_INBOX");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                break;
            // Uses the m63Dashboard title rather than m63MRCDashboard. Its deepLinkKey,
            // ODYSSEY_GMREFRESH_TIME_DEPOSIT_MANAGE, is a different string from the case name, so
            // search for the key rather than the name when tracing the target.
            case "MANAGEOTD":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63Dashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODYSSEY_GMREFRESH_TIME_DEPOSIT_MANAGE");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                break;
            // MRC-only HYBRID entry with no routing keys; the angular:MANAGESIA title alone
            // identifies the page.
            case "MANAGESIA":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.title = "angular:MANAGESIA";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                break;
            // Not the same entry as AddPayee further down. This one lists MRC and CO and uses
            // gm:ADDRWDPAYEE, while AddPayee is MRC-only and uses gm:MANAGERWDPAYEE.
            case "Add_Payee":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "gm:ADDRWDPAYEE";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                break;
            // The braces give the feature variable its own scope. feature is read once, before any
            // branch writes the key, and the prelogin block below tests this same captured value.
            case "ODY_STOCKSERVICES": {
                String feature = safeArgs.getString("feature");
                // Only the exact string corpaction takes the corporate actions path. A null or any
                // other feature value falls through to the generic Odyssey stock services route in
                // the outer else.
                if ("corpaction".equals(feature)) {
                    // With isStockServiceCorporateActionSupported on, corporate actions go through
                    // Odyssey with feature pinned to corpaction and both customer types. With it
                    // off, the MRC-only gm:EBRK_CorporateActions page is selected and opens on the
                    // securities tab with the dvpca view.
                    if (RuleUtils.isFeatureRuleEnable("isStockServiceCorporateActionSupported", ruleContext)) {
                        linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                        linkDetails.title = "angular:m63Dashboard";
                        safeArgs.putString("deepLinkKey", "ODY_STOCKSERVICES");
                        safeArgs.putString("feature", "corpaction");
                        safeArgs.putBoolean("isOdyssey", true);
                        linkDetails.isEnabled = true;
                        linkDetails.isSelected = true;
                    } else {
                        linkDetails.title = "gm:EBRK_CorporateActions";
                        linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                        linkDetails.isSelected = true;
                        linkDetails.label = "corpAction";
                        safeArgs.putString(Constants.OdysseyConstants.selectedTabKey, Constants.OdysseyConstants.securitiesTab);
                        safeArgs.putString(Constants.OdysseyConstants.selectedViewKey, Constants.OdysseyConstants.dvpca);
                    }
                } else {
                    linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                    linkDetails.title = "angular:m63Dashboard";
                    safeArgs.putString("deepLinkKey", "ODY_STOCKSERVICES");
                    safeArgs.putBoolean("isOdyssey", true);
                    linkDetails.isEnabled = true;
                    linkDetails.isSelected = true;
                }
                // Runs on top of whichever branch ran, whenever the caller's bundle has
                // isPreLoginInvest. Example: feature stockdetail, id S1, name Alpha,
                // isPreLoginInvest true, no market, returnType R. This gives stockId S1, stockName
                // Alpha, page ODY_STOCKSERVICES, stockMarket and stockExchange R, and
                // entranceParams null because entranceParam is absent.
                if (safeArgs.containsKey("isPreLoginInvest")) {
                    if ("stockdetail".equals(feature)) {
                        safeArgs.putString("stockId", safeArgs.getString("id"));
                        safeArgs.putString("stockName", safeArgs.getString("name"));
                    }
                    safeArgs.putString("page", "ODY_STOCKSERVICES");
                    safeArgs.putString("isPreLoginInvest", safeArgs.getString("isPreLoginInvest"));
                    safeArgs.putString("feature", safeArgs.getString("feature"));
                    // market takes priority. Only a null market (absent, or not stored as a
                    // String) lets returnType fill both stockMarket and stockExchange.
                    if (safeArgs.getString("market") != null) {
                        safeArgs.putString("stockMarket", safeArgs.getString("market"));
                        safeArgs.putString("stockExchange", safeArgs.getString("market"));
                    } else {
                        safeArgs.putString("stockMarket", safeArgs.getString("returnType"));
                        safeArgs.putString("stockExchange", safeArgs.getString("returnType"));
                    }
                    // The source key is entranceParam, singular, and the value is written under
                    // entranceParams, plural. Keep both spellings when renaming either side.
                    safeArgs.putString("entranceParams", safeArgs.getString("entranceParam"));
                }
                // These lines run after every ODY_STOCKSERVICES path, so every result is a
                // non-external HYBRID entry that carries safeArgs.
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                linkDetails.label = "odysseyStockServices";
                linkDetails.arguments = safeArgs;
                break;
            }
            // No arguments line here. The routing keys still arrive, because safeArgs was attached
            // before the switch and is modified in place.
            case "travelWithPoints":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63Dashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODYSSEY_MULTIPLE_TRAVELWITHPOINTS");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.isEnabled = true;
                break;
            // Plain HYBRID entry with no routing keys. ODYSSEY_PAYALL further down is the Odyssey
            // linkout variant of the same area.
            case "PAYALL":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.CO, LinkDetails.CustomerType.MRC };
                linkDetails.title = "angular:PAYALL";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                break;
            // With enhancePayNowTransfer on, buildPaymentEntryLink's result is returned at once,
            // which skips the break and the shared return at the end. With it off, the MRC-only
            // native contact list opens with tag paynow and the safeArgs attached before the
            // switch.
            case "PAYNOW":
                if (ruleContext.isFeatureEnabled("enhancePayNowTransfer")) {
                    return buildPaymentEntryLink(linkDetails, safeArgs);
                }
                linkDetails.title = "PAYNOW";
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.isExternal = false;
                linkDetails.fragment = PayNowContactListFragment.newInstance();
                linkDetails.linkType = LinkDetails.LinkType.NATIVE;
                linkDetails.isVisible = true;
                linkDetails.tag = "paynow";
                break;
            // DYNAMIC entries can carry both a title and a url. Here the url names an Odyssey
            // notification target, the title keeps the link name, and the entry is hidden.
            case "UPLXSELL":
                linkDetails.title = "angular:UPLXSELL";
                linkDetails.url = "angular:ODYSSEY_UPLXSELL_NOTIFICATION";
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.DYNAMIC;
                linkDetails.arguments = safeArgs;
                linkDetails.isVisible = false;
                break;
            // Routes through the shared key ODYSSEY_SERVICING_CROSSSELL and records the link name
            // as entryEventId, so the specific entry point is still in the bundle even though the
            // key itself is generic.
            case "ODYSSEY_ACQMRCAOSCREDITCARDXSELL":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63MRCDashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODYSSEY_SERVICING_CROSSSELL");
                safeArgs.putString("entryEventId", "ODYSSEY_ACQMRCAOSCREDITCARDXSELL");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                break;
            // The break inside the if ends the case when odysseyV2CurrencyDrawer is on. With the
            // flag off, execution continues below the if and sets the angular:currenciesdashboard
            // route with no routing keys. REWARDCCY uses that same title directly.
            case "currencyDashboard":
                if (ruleContext.isFeatureEnabled("odysseyV2CurrencyDrawer")) {
                    linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                    linkDetails.title = "angular:m63Dashboard";
                    linkDetails.isExternal = false;
                    linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                    safeArgs.putString("deepLinkKey", "ODYSSEY_CURRENCYDRAWER");
                    safeArgs.putBoolean("isOdyssey", true);
                    linkDetails.isEnabled = true;
                    break;
                }
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:currenciesdashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                break;
            // Same Odyssey pattern with the MRC dashboard title; the deepLinkKey repeats the case
            // name, so the target can be found by the link name itself.
            case "ODYSSEY_BOOKMARK":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63MRCDashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODYSSEY_BOOKMARK");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                break;
            // Uses deepLinkKey DISPUTE_LIST_FLOW, which has no ODYSSEY_ prefix. ODYSSEY_DISPUTE
            // and DISPUTE_STATUS_DASHBOARD further down are separate entries with their own keys.
            case "RAISEDISPUTE":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63Dashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "DISPUTE_LIST_FLOW");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                break;
            // Compare ODYSSEY_PREMIUMACCOUNT_SETUP further down. Both are selected Odyssey
            // dashboard entries, but the deepLinkKey differs and so does the label: premiumAccount
            // here, setupPremiumAccount there.
            case "ODYSSEY_SETUP_PREMIUM_ACCOUNT":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63Dashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODYSSEY_SETUP_PREMIUM_ACCOUNT");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                linkDetails.isSelected = true;
                linkDetails.label = "premiumAccount";
                break;
            // Five spellings share one hidden DYNAMIC entry with title angular:EPP and url
            // angular:STATEMENTSUMMARY. TXNEPP and txnepp reuse the title with the
            // TRANSACTIONJOURNAL url, and EPPINQ has its own title with no url.
            case "stmtepp":
            case "STMTEPP":
            case "statementepp":
            case "EPP":
            case "epp":
                linkDetails.url = "angular:STATEMENTSUMMARY";
                linkDetails.title = "angular:EPP";
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.isExternal = false;
                linkDetails.arguments = safeArgs;
                linkDetails.linkType = LinkDetails.LinkType.DYNAMIC;
                linkDetails.isVisible = false;
                break;
            // isHidden is set to true and isVisible is left unset. PartnerAuth and flash set both
            // to true, so the two fields are set independently and one does not imply the other.
            case "INVESTMENT":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.title = "gm:investment";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                linkDetails.arguments = safeArgs;
                linkDetails.isHidden = true;
                break;
            // Three names share this route. pnsMenuId reportLostCard is added alongside the shared
            // ODYSSEY_GMREFRESH key, which MANAGEOTD also builds on. ODYSSEY_REPORTLOST and
            // REPORTLOST200 are a separate entry titled angular:REPORTLOST200 with no routing
            // keys.
            case "REPORTLOST":
            case "ODYSSEY_REPORT_LOST_AE":
            case "reportLostCard":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63MRCDashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("pnsMenuId", "reportLostCard");
                safeArgs.putString("deepLinkKey", "ODYSSEY_GMREFRESH");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                break;
            // Hidden HYBRID entry whose Odyssey target is named in the title itself; no
            // deepLinkKey or isOdyssey is written.
            case "ME2MEapprove":
                linkDetails.title = "angular:ODYSSEY_ME2ME_APPROVE";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                linkDetails.isVisible = false;
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.arguments = safeArgs;
                break;
            // Same Odyssey pattern as ODYSSEY_SOURCE_OF_WEALTH below: MRC dashboard title, the
            // case name as key, enabled and visible by default.
            case "ODYSSEY_TRAILING_DOCUMENT":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63MRCDashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODYSSEY_TRAILING_DOCUMENT");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                break;
            // MRC-only HYBRID entry that passes safeArgs with no added keys.
            case "SOCASH":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.title = "angular:SOCASH";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                linkDetails.arguments = safeArgs;
                break;
            case "ODYSSEY_SOURCE_OF_WEALTH":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63MRCDashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODYSSEY_SOURCE_OF_WEALTH");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                break;
            // The case name TRAVEL maps to the drawer key ODYSSEY_ZURICH_DRAWER, so tracing by
            // name alone will not find the target. LIFESTYLEZURICH further down uses a different
            // key.
            case "TRAVEL":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63Dashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODYSSEY_ZURICH_DRAWER");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                break;
            // Discards safeArgs as the link's arguments. The new bundle holds only entryPoint
            // deepLink, so isDeepLink, the ECID key and any caller keys do not reach the target,
            // although isDeepLink was still written into the caller's bundle.
            case "MACFundBuy": {
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.title = "angular:mutualfund";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                linkDetails.isVisible = false;
                Bundle entryPoint = new Bundle();
                entryPoint.putString("entryPoint", "deepLink");
                linkDetails.arguments = entryPoint;
                break;
            }
            // Two spellings share an EPP entry whose url is angular:TRANSACTIONJOURNAL instead of
            // the statement summary used by the stmtepp group.
            case "TXNEPP":
            case "txnepp":
                linkDetails.url = "angular:TRANSACTIONJOURNAL";
                linkDetails.title = "angular:EPP";
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.isExternal = false;
                linkDetails.arguments = safeArgs;
                linkDetails.linkType = LinkDetails.LinkType.DYNAMIC;
                linkDetails.isVisible = false;
                break;
            // Two names open the same MivaDexFragment. The mivadex key is put into safeArgs before
            // newInstance receives it, so the fragment is built with EBRKWatchlist already in its
            // bundle. EBRKTradeNow follows the same pattern with its own mivadex value and tag.
            case "WATCHLIST":
            case "EBRKWatchlist":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.title = "EBRKWatchlist";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.NATIVE;
                linkDetails.isHidden = true;
                safeArgs.putString("mivadex", "EBRKWatchlist");
                linkDetails.fragment = MivaDexFragment.newInstance(safeArgs);
                linkDetails.tag = "watchlist";
                linkDetails.arguments = safeArgs;
                break;
            // The deepLinkKey ODYSSEY_SECUREGARD_DRAWER has no textual link to the case name;
            // change them together if the drawer key is renamed.
            case "FIRESTORM":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63Dashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODYSSEY_SECUREGARD_DRAWER");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                break;
            // Title-only HYBRID entry. odysseyPayWithPoints and payWithPointsOdy further down are
            // Odyssey routes with their own deepLinkKeys.
            case "payWithPoints":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:PAYWITHPOINTNEXGEN";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                break;
            // Unlike buildPaymentEntryLink, the link's arguments stay as safeArgs, while the
            // fragment receives a separate wrapper bundle holding a PaymentEntryModel with action
            // navigateToScanPay. The link's arguments and the fragment's arguments are therefore
            // different objects here.
            case "SCANPAY_CORE_PRELOGIN": {
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.CO, LinkDetails.CustomerType.MRC };
                linkDetails.isExternal = false;
                linkDetails.title = "SCANPAY_CORE_PRELOGIN";
                linkDetails.linkType = LinkDetails.LinkType.NATIVE;
                linkDetails.isVisible = true;
                linkDetails.tag = "tag_payment_entry";
                linkDetails.arguments = safeArgs;
                PaymentEntryModel paymentEntryModel = new PaymentEntryModel("navigateToScanPay", safeArgs);
                Bundle bundle = new Bundle();
                bundle.putParcelable("data", paymentEntryModel);
                linkDetails.fragment = PaymentEntryFragment.newInstance(bundle);
                break;
            }
            // Wealth dashboard entries pick their screen through two Constants keys:
            // selectedTabKey for the tab and selectedViewKey for the view inside it. Here that is
            // the mutual fund tab with the order details view, selected with label mfOrderDetails.
            // WDMFSELL and WDMFHOLDINGS write the same pair without isSelected.
            case "WDMFOD":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.title = "angular:WEALTHDASHBOARD";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                linkDetails.isSelected = true;
                linkDetails.label = "mfOrderDetails";
                safeArgs.putString(Constants.OdysseyConstants.selectedTabKey, Constants.OdysseyConstants.mutualFundTab);
                safeArgs.putString(Constants.OdysseyConstants.selectedViewKey, Constants.OdysseyConstants.wdOrderDetailsId);
                linkDetails.arguments = safeArgs;
                break;
            // Selected Odyssey dashboard entry with label setupPremiumAccount.
            // ODYSSEY_PREMIUMACCOUNT_HOME and ODYSSEY_SETUP_PREMIUM_ACCOUNT are the related
            // entries, each with its own key and label.
            case "ODYSSEY_PREMIUMACCOUNT_SETUP":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63Dashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODYSSEY_PREMIUMACCOUNT_SETUP");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                linkDetails.isSelected = true;
                linkDetails.label = "setupPremiumAccount";
                break;
            // EBONDSDIY and EBONDSFAQ below are title-only HYBRID entries. ODYSSEY_EBONDS_FAQ is
            // the Odyssey-routed counterpart, gated on defaultDisabled.
            case "EBONDSDIY":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:EBONDSDIY";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                linkDetails.arguments = safeArgs;
                break;
            case "EBONDSFAQ":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:EBONDSFAQ";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                linkDetails.arguments = safeArgs;
                break;
            // MRC-only hidden gm: entry. The RU and TW variants differ only in title, and
            // PaymentAndTransfer further down uses gm:pnt with the same flags.
            case "PaymentAndTransferRU":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.title = "gm:PNT_TMPL";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                linkDetails.arguments = safeArgs;
                linkDetails.isHidden = true;
                break;
            case "PaymentAndTransferTW":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.title = "gm:PNT_MakePaymentTransfer";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                linkDetails.arguments = safeArgs;
                linkDetails.isHidden = true;
                break;
            // The dashboard fragment is built with three false flags. The link's arguments are
            // replaced by a bundle holding only calling_screen, so caller keys and isDeepLink are
            // not passed on. SCANPAY_QR_OPTIONS keeps safeArgs instead.
            case "SCANPAY": {
                linkDetails.title = "SCANPAY";
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.isExternal = false;
                linkDetails.fragment = PaymentDashboardFragment.newInstance(false, false, false);
                linkDetails.linkType = LinkDetails.LinkType.NATIVE;
                linkDetails.isVisible = true;
                linkDetails.tag = "scanPay";
                Bundle bundle = new Bundle();
                bundle.putString("calling_screen", "ElvaVelIxteNex");
                linkDetails.arguments = bundle;
                break;
            }
            // Three names share the angular:ANGBAOFPSTRANSFERDVP HYBRID route. There is no
            // arguments line, so safeArgs from before the switch still applies.
            case "DD_ANGBAO_HYBRID":
            case "ANGBAOFPSTRANSFERDVP":
            case "PAYMENT_HYBRID_ANGBAO":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.title = "angular:ANGBAOFPSTRANSFERDVP";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                break;
            // External NATIVE entry with tag appLink and no fragment. It is both hidden and
            // visible, and it passes safeArgs. flash further down has the same flags and tag under
            // its own title.
            case "PartnerAuth":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.title = "PartnerAuth";
                linkDetails.isExternal = true;
                linkDetails.linkType = LinkDetails.LinkType.NATIVE;
                linkDetails.arguments = safeArgs;
                linkDetails.isHidden = true;
                linkDetails.isVisible = true;
                linkDetails.tag = "appLink";
                break;
            case "MUTUAL-FUND-ORDER-DETAILS-DVP":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.title = "angular:MUTUAL-FUND-ORDER-DETAILS-DVP";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                linkDetails.arguments = safeArgs;
                break;
            // No arguments line. LIFESTYLEHOME, LIFESTYLEZURICH, travelWithPoints and
            // redemptionCatalogueNBO have the same shape, and they also depend on the assignment
            // before the switch to deliver their routing keys.
            case "LIFESTYLECARD":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63Dashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODYSSEY_LIFESTYLE_PROTECTCARD");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.isEnabled = true;
                break;
            case "LIFESTYLEHOME":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63Dashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODYSSEY_LIFESTYLE_PROTECTHOME");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.isEnabled = true;
                break;
            // Mirror of LOCAL_TRANSFERS except that transferMode is 2. When changing the shared
            // flags or tag, update both cases together.
            case "OVERSEAS_TRANSFERS":
                linkDetails.title = "OVERSEAS_TRANSFERS";
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.NATIVE;
                linkDetails.isVisible = true;
                linkDetails.tag = "payTransfer";
                linkDetails.fragment = CMTboaBaseFragment.newInstance();
                safeArgs.putBoolean("isShowOnlyP2P", false);
                safeArgs.putBoolean("isShowOnlyTBOA", false);
                safeArgs.putInt("transferMode", 2);
                linkDetails.arguments = safeArgs;
                break;
            // The case name ODYSSEY_OPENBANKING maps to deepLinkKey ODYSSEY_LINKOTHERBANK.
            // OpenBanking further down is a separate entry that routes to a consent journey key.
            case "ODYSSEY_OPENBANKING":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63MRCDashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODYSSEY_LINKOTHERBANK");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                break;
            // MRC-only gm: HYBRID entry. DUITNOWNATIVE further down is the native ScanPayFragment
            // alternative.
            case "DUITNOW":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.title = "gm:nadTransfer";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                break;
            case "LIMITMAINTENANCE":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63MRCDashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODYSEEY_LIMIT_MANAGE");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                break;
            case "DVP-MRC":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.title = "angular:DVP-MRC";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                linkDetails.arguments = safeArgs;
                break;
            // Only the tab key is written, for the securities tab, and no selectedViewKey is set.
            // WDEBRKHOLDINGS, EBRKORDER and WDWATHCHLIST use the same tab and also choose a view.
            case "WDSECURITIES":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.title = "angular:WEALTHDASHBOARD";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString(Constants.OdysseyConstants.selectedTabKey, Constants.OdysseyConstants.securitiesTab);
                linkDetails.arguments = safeArgs;
                break;
            // isEnabled is set but no routing keys are added, so the angular:REPORTLOST200 title
            // alone selects the page for both names.
            case "ODYSSEY_REPORTLOST":
            case "REPORTLOST200":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:REPORTLOST200";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                linkDetails.isEnabled = true;
                break;
            // NATIVE with no fragment or tag, so only the title and bundle describe the target.
            // ODYSSEY_GETMORE, by contrast, routes through the Odyssey dashboard.
            case "GET_MORE":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.CO, LinkDetails.CustomerType.MRC };
                linkDetails.title = "GET_MORE";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.NATIVE;
                linkDetails.arguments = safeArgs;
                break;
            // isDVP is computed at resolve time from isEligibleForDvp. It is false when userState
            // is null or when either DVP condition fails, and true only when both hold.
            case "MASSCHAT_DISCLAIMER":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63MRCDashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "MASSCHAT_DISCLAIMER");
                safeArgs.putBoolean("isOdyssey", true);
                safeArgs.putBoolean("isDVP", isEligibleForDvp());
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                break;
            // Passes safeArgs to the angular:PAYMENTBLIK route. DD_BLIKCODE_HYBRID and MANAGEBLIK
            // are the related entries, and only MANAGEBLIK omits the arguments line.
            case "DD_BLIKMOBTRANSFER_HYBRID":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.CO, LinkDetails.CustomerType.MRC };
                linkDetails.title = "angular:PAYMENTBLIK";
                linkDetails.isExternal = false;
                linkDetails.arguments = safeArgs;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                break;
            case "ODYSSEY_ACQSGMRCXSELLCREDITCARD":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63MRCDashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODYSSEY_ACQSGMRCXSELLCREDITCARD");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                break;
            // Routing keys and isEnabled are added only when
            // Constants.OdysseyConstants.defaultDisabled is true. Otherwise the entry keeps only
            // the dashboard title and type, and safeArgs without a deepLinkKey. The same gate
            // appears in ODYSSEY_EBONDS_ADVISORY, ODYSSEY_EBONDS_FAQ, ODYSSEY_PORTFOLIOANALYSIS,
            // ODYSSEY_WEALTHANALYSIS_80, ODYSSEY_WEALTHANALYSIS and ODYSSEY_IRPFNA.
            case "ODY_VCASSESSMENT":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63Dashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                if (Constants.OdysseyConstants.defaultDisabled) {
                    safeArgs.putString("deepLinkKey", "ODYSSEY_VCASSESSMENT");
                    safeArgs.putBoolean("isOdyssey", true);
                    linkDetails.arguments = safeArgs;
                    linkDetails.isEnabled = true;
                }
                break;
            // Two spellings share the MRC-only gm:transactionCorner entry; neither adds keys.
            case "TRANSACTIONCORNER":
            case "TRANSCORNER":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.title = "gm:transactionCorner";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                break;
            // Odyssey watchlist route, selected with label odysseyWatchlist. It is separate from
            // the native WATCHLIST/EBRKWatchlist fragment and from the WDWATHCHLIST wealth
            // dashboard view.
            case "ODYSSEY_WATCHLIST":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63Dashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODYSSEY_WATCHLIST");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                linkDetails.isSelected = true;
                linkDetails.label = "odysseyWatchlist";
                break;
            // MRC-only entry titled angular:BANKINGSTATEMENTS that passes safeArgs. STATEMENTS and
            // ESTATEMENT further down use different titles.
            case "VIEWESTATEMENTS":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.title = "angular:BANKINGSTATEMENTS";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                linkDetails.arguments = safeArgs;
                break;
            // Shares the gm:twaViewDocs title with TWAVIEWDOCS. This entry is MRC-only with no
            // arguments line, while TWAVIEWDOCS lists both types, passes safeArgs and sets
            // isSelected false.
            case "INVESTMENTDOCS":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.title = "gm:twaViewDocs";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                break;
            // The presence of returnType decides between a ranked-return entry and a single-fund
            // entry. Example: returnType 1Y gives fundReturn 1Y. id F9 and name Global with no
            // returnType give fundCode F9 and fundName Global. Missing source values are stored as
            // null.
            case "ODY_PRELOGIN_INVEST_MF":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63Dashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                if (safeArgs.containsKey("returnType")) {
                    safeArgs.putString("fundReturn", safeArgs.getString("returnType"));
                } else {
                    safeArgs.putString("fundName", safeArgs.getString("name"));
                    safeArgs.putString("fundCode", safeArgs.getString("id"));
                }
                safeArgs.putString("deepLinkKey", "ODY_PRELOGIN_INVEST_MF");
                safeArgs.putBoolean("isOdyssey", true);
                // Writes the caller's isPreLoginInvest back under the same key as a String. When
                // the key is absent, a null value is stored, and containsKey then reports the key
                // as present.
                safeArgs.putString("isPreLoginInvest", safeArgs.getString("isPreLoginInvest"));
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                linkDetails.isSelected = true;
                linkDetails.label = "emf2Landing100";
                break;
            // Hidden but enabled Odyssey route, like ODYSSEY_CONSENT_DRAWER and ODYSSEY_DISPUTE;
            // the key is the case name.
            case "ODYSSEY_CVP":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63Dashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODYSSEY_CVP");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isVisible = false;
                linkDetails.isEnabled = true;
                break;
            case "ODYSSEY_MCD":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63Dashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODYSSEY_MCD");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                break;
            // Title-only HYBRID entry with no arguments line, which leaves safeArgs from before
            // the switch in place.
            case "MANAGEBLIK":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:MANAGEBLIK";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                break;
            case "DD_BLIKCODE_HYBRID":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.CO, LinkDetails.CustomerType.MRC };
                linkDetails.title = "angular:BLIKCODEPOST";
                linkDetails.isExternal = false;
                linkDetails.arguments = safeArgs;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                break;
            // External, hidden NATIVE entry with no fragment. FRAUD_CHAT_POST further down has the
            // same shape but sets isExternal false.
            case "FRAUD_CHAT":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "FRAUD_CHAT";
                linkDetails.isExternal = true;
                linkDetails.linkType = LinkDetails.LinkType.NATIVE;
                linkDetails.isVisible = false;
                break;
            // Selected HYBRID entry with label angularPortfolioFinance. It passes safeArgs and
            // adds no keys.
            case "PORTFOLIOFINANCE":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:portfoliofinance";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                linkDetails.arguments = safeArgs;
                linkDetails.isSelected = true;
                linkDetails.label = "angularPortfolioFinance";
                break;
            // Unlike ODY_VCASSESSMENT, isSelected and the ebondsAdvisory label are set outside the
            // defaultDisabled gate, so the entry is marked selected even when no routing keys are
            // added.
            case "ODYSSEY_EBONDS_ADVISORY":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63Dashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                if (Constants.OdysseyConstants.defaultDisabled) {
                    safeArgs.putString("deepLinkKey", "ODYSSEY_EBONDS_ADVISORY");
                    safeArgs.putBoolean("isOdyssey", true);
                    linkDetails.arguments = safeArgs;
                    linkDetails.isEnabled = true;
                }
                linkDetails.isSelected = true;
                linkDetails.label = "ebondsAdvisory";
                break;
            // The bank identifier arrives as id and is copied to bankId; no id gives bankId null.
            // isOdyssey is written under the literal key and also under
            // Constants.OdysseyFlagConstants.isOdysseyPrefKey. The title is not angular:-prefixed,
            // and isEnabled is not set.
            case "ODYSSEY_ME2ME_CONSENT_LINK":
                linkDetails.title = "ODYSSEY_ME2ME_CONSENT_LINK";
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("bankId", safeArgs.getString("id"));
                safeArgs.putBoolean("isOdyssey", true);
                safeArgs.putBoolean(Constants.OdysseyFlagConstants.isOdysseyPrefKey, true);
                safeArgs.putString("deepLinkKey", "ODYSSEY_ME2ME_CONSENT_LINK");
                safeArgs.putString("payment", "Payment");
                linkDetails.arguments = safeArgs;
                break;
            // Puts the overview tab constant under selectedViewKey, not selectedTabKey, and writes
            // no tab key. Unlike the other wealth dashboard entries, it selects by view only.
            case "WDOVERVIEW":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.title = "angular:WEALTHDASHBOARD";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString(Constants.OdysseyConstants.selectedViewKey, Constants.OdysseyConstants.overviewTab);
                linkDetails.arguments = safeArgs;
                break;
            case "ODYSSEY_BROWSE_CATEGORIES":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63MRCDashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODYSSEY_BROWSE_CATEGORIES");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                break;
            // Same gm:MANAGERWDPAYEE title as Manage_Payee further down, but MRC-only. Add_Payee
            // uses a different title.
            case "AddPayee":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.title = "gm:MANAGERWDPAYEE";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                break;
            case "FPS_REGISTRATION":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "gm:fpsregistration";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                break;
            // Shares PayBaseFragment and the payBillCardLoans tag with BILL_PAYMENTS.
            // BILL_PAYMENTS adds showBills true to its bundle; this case adds nothing.
            case "PAYCARDSBILLS":
                linkDetails.title = "PAYCARDSBILLS";
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.isExternal = false;
                linkDetails.fragment = PayBaseFragment.newInstance();
                linkDetails.linkType = LinkDetails.LinkType.NATIVE;
                linkDetails.isVisible = true;
                linkDetails.tag = "payBillCardLoans";
                break;
            case "ODYSSEY_READING_HISTORY":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63MRCDashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODYSSEY_READING_HISTORY");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                break;
            case "EBONDSWATCHLIST":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:EBONDSWATCHLIST";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                linkDetails.arguments = safeArgs;
                break;
            // Hidden MRC-only HYBRID entry. GWALLETENROLL and GWE use the same flags with an enrol
            // title.
            case "GWALLETSETTINGS":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.title = "angular:gwalletsettings";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                linkDetails.isVisible = false;
                break;
            // Money saver tab with the order details view, the same pair as WDORDERDETAILS and
            // WDMONEYHOLDINGS. This entry is not marked selected, while WDORDERDETAILS is.
            case "WDMONEYSELL":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.title = "angular:WEALTHDASHBOARD";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString(Constants.OdysseyConstants.selectedTabKey, Constants.OdysseyConstants.moneySaverTab);
                safeArgs.putString(Constants.OdysseyConstants.selectedViewKey, Constants.OdysseyConstants.wdOrderDetailsId);
                linkDetails.arguments = safeArgs;
                break;
            case "SCANPAY_HYBRID_PL":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.CO, LinkDetails.CustomerType.MRC };
                linkDetails.title = "angular:ELVAVEL";
                linkDetails.isExternal = false;
                linkDetails.arguments = safeArgs;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                break;
            // Odyssey key ODYSSEY_REDEMPTIONCATALOGUE_NBO with no arguments line.
            // redemptionCatalogue further down reaches a related key only when a rule is on.
            case "redemptionCatalogueNBO":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63Dashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODYSSEY_REDEMPTIONCATALOGUE_NBO");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.isEnabled = true;
                break;
            // Writes the mutual fund module under selectedInvestmentModuleKey, the same pair that
            // ISAMUTUALFUND uses. The entry is selected with label buyMSFund, and its title
            // differs from both ISA entries.
            case "MONEYSAVER":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.title = "angular:DVPMUTUALFUNDSEARCH";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                linkDetails.isSelected = true;
                linkDetails.label = "buyMSFund";
                safeArgs.putString(Constants.OdysseyConstants.selectedInvestmentModuleKey, Constants.OdysseyConstants.mutualFundModule);
                linkDetails.arguments = safeArgs;
                break;
            // Adds callObneZaSetup as the string true before passing safeArgs to the
            // angular:managemobiletoken route.
            case "SNPPREDP_HYBRID_PL":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.CO, LinkDetails.CustomerType.MRC };
                linkDetails.title = "angular:managemobiletoken";
                linkDetails.isExternal = false;
                safeArgs.putString("callObneZaSetup", "true");
                linkDetails.arguments = safeArgs;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                break;
            case "ODYSSEY_LOUNGE_MAGAZINE":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63MRCDashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODYSSEY_LOUNGE_MAGAZINE");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                break;
            // NATIVE entry with no fragment or tag that passes safeArgs. PFM_INTRO_PAGE, EB and WV
            // have the same shape under their own titles.
            case "PAYMENTS_DASHBOARD":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.CO, LinkDetails.CustomerType.MRC };
                linkDetails.title = "PAYMENTS_DASHBOARD";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.NATIVE;
                linkDetails.arguments = safeArgs;
                break;
            case "AppLinkAIA":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "gm:AppLinkAIA";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                linkDetails.isHidden = true;
                linkDetails.arguments = safeArgs;
                break;
            case "ODYSSEY_EBRK_CNBCAN":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63Dashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODYSSEY_EBRK_CNBCAN");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                break;
            // Keeps safeArgs as arguments and adds calling_screen ElvaVelIxteNexQROptions. Unlike
            // SCANPAY, the caller's keys and isDeepLink reach the dashboard.
            case "SCANPAY_QR_OPTIONS":
                linkDetails.title = "SCANPAY_QR_OPTIONS";
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.CO, LinkDetails.CustomerType.MRC };
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.NATIVE;
                linkDetails.isVisible = true;
                linkDetails.tag = "scanPay";
                safeArgs.putString("calling_screen", "ElvaVelIxteNexQROptions");
                linkDetails.fragment = PaymentDashboardFragment.newInstance(false, false, false);
                linkDetails.arguments = safeArgs;
                break;
            // Same wrapping as buildPaymentEntryLink, but with action navigateToPayNowAngbao and a
            // separate title. arguments and fragment both use the wrapper bundle, so caller keys
            // travel only inside the model.
            case "ENHANCED_DD_ANGBAO_CORE": {
                linkDetails.title = "ENHANCED_DD_ANGBAO_CORE";
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.NATIVE;
                linkDetails.isVisible = true;
                linkDetails.tag = "tag_payment_entry";
                PaymentEntryModel paymentEntryModel = new PaymentEntryModel("navigateToPayNowAngbao", safeArgs);
                Bundle bundle = new Bundle();
                bundle.putParcelable("data", paymentEntryModel);
                linkDetails.arguments = bundle;
                linkDetails.fragment = PaymentEntryFragment.newInstance(bundle);
                break;
            }
            case "PFM_INTRO_PAGE":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.CO, LinkDetails.CustomerType.MRC };
                linkDetails.title = "PFM_INTRO_PAGE";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.NATIVE;
                linkDetails.arguments = safeArgs;
                break;
            // External HYBRID gm: entry with no arguments line. PNT_EPAYMENTS further down has the
            // same flags.
            case "PNT_GENPAYMENTSLIP":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "gm:PNT_GenPaymentSlip_TW_Prelogin";
                linkDetails.isExternal = true;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                break;
            // isFromAngbaoFlow is the boolean true, since Boolean.valueOf with the string true
            // returns true. DD_ANGBAO_CORE opens the same contact list fragment with the same
            // paynow tag, but without this flag.
            case "PAYMENT_ANGBAO":
                linkDetails.title = "PAYMENT_ANGBAO";
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.isExternal = false;
                linkDetails.fragment = PayNowContactListFragment.newInstance();
                safeArgs.putBoolean("isFromAngbaoFlow", Boolean.valueOf("true"));
                linkDetails.arguments = safeArgs;
                linkDetails.linkType = LinkDetails.LinkType.NATIVE;
                linkDetails.isVisible = true;
                linkDetails.tag = "paynow";
                break;
            // Title-only HYBRID entry that passes safeArgs unchanged.
            case "CPCVELOCITY":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:CPCVELOCITY";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                linkDetails.arguments = safeArgs;
                break;
            case "ODYSSEY_EBONDS_FAQ":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63Dashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                if (Constants.OdysseyConstants.defaultDisabled) {
                    safeArgs.putString("deepLinkKey", "ODYSSEY_EBONDS_FAQ");
                    safeArgs.putBoolean("isOdyssey", true);
                    linkDetails.arguments = safeArgs;
                    linkDetails.isEnabled = true;
                }
                break;
            // Hidden DYNAMIC entry with title angular:PWP and url angular:PAYWITHPOINT200; no
            // routing keys are added.
            case "txnpwp":
                linkDetails.title = "angular:PWP";
                linkDetails.url = "angular:PAYWITHPOINT200";
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.DYNAMIC;
                linkDetails.arguments = safeArgs;
                linkDetails.isVisible = false;
                break;
            // Objects.equals keeps a missing feature (null) from throwing and sends it down
            // neither branch. toptradedstocks copies returnType into stockExchange and
            // stockMarket. toptradedfund copies it into fundReturn and marks the entry selected
            // with label emf2Landing100. Example: feature toptradedfund with returnType 3Y gives
            // fundReturn 3Y.
            case "PRELOGIN_OFFERS":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63MRCDashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                if (Objects.equals(safeArgs.getString("feature"), "toptradedstocks")) {
                    safeArgs.putString("stockExchange", safeArgs.getString("returnType"));
                    safeArgs.putString("stockMarket", safeArgs.getString("returnType"));
                } else if (Objects.equals(safeArgs.getString("feature"), "toptradedfund")) {
                    linkDetails.isSelected = true;
                    linkDetails.label = "emf2Landing100";
                    safeArgs.putString("fundReturn", safeArgs.getString("returnType"));
                }
                // These keys are added on every path, including the no-feature path, so
                // PRELOGIN_OFFERS always routes by deepLinkKey PRELOGIN_OFFERS.
                safeArgs.putString("deepLinkKey", "PRELOGIN_OFFERS");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                break;
            // NATIVE with no fragment or tag and no isExternal assignment. The title and the
            // selected label identify it. ODYSSEY_ACQSGMRCRET and ODYSSEY_ACQSGMRCSTA have the
            // same shape.
            case "ODYSSEY_ACQSGMRCRETXSELL":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "ODYSSEY_ACQSGMRCRETXSELL";
                linkDetails.arguments = safeArgs;
                linkDetails.linkType = LinkDetails.LinkType.NATIVE;
                linkDetails.isVisible = true;
                linkDetails.isSelected = true;
                linkDetails.label = "AcqSgMrcRetXSell";
                break;
            // Selected MRC-only entry with label accInformation and no arguments line.
            case "EBRKACCOUNTINFO":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.title = "angular:EBRKACCINFOR";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                linkDetails.isSelected = true;
                linkDetails.label = "accInformation";
                break;
            case "MUTUALFUND":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:mutualfund";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                break;
            case "ODYSSEY_EBRK_HKBCAN":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63Dashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODYSSEY_EBRK_HKBCAN");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                break;
            // The fragment is built without arguments and the entry is hidden. TBOA_ENTER_AMOUNT
            // follows the same pattern with CMTboaEnterAmountFragment.
            case "PAY_LOAN_ENTER_AMOUNT":
                linkDetails.title = "PAY_LOAN_ENTER_AMOUNT";
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.isExternal = false;
                linkDetails.fragment = PayLoansEnterAmountFragment.newInstance();
                linkDetails.linkType = LinkDetails.LinkType.NATIVE;
                linkDetails.isVisible = false;
                break;
            case "MFAACCOUNTINFO":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.title = "angular:MFAACCOUNTINFO";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                linkDetails.arguments = safeArgs;
                break;
            case "rewardDebitCashBackDashboard":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63Dashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODYSSEY_REWARDSDEBITCASHBACKDASHBOARD");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                break;
            case "FPSTRANSFERDVP":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.title = "angular:FPSTRANSFERDVP";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                break;
            // Selected Odyssey entry with label mutualFund. ODYSSEY_MF_SELL_HOLDING and VIEWRSP
            // use the same label with different keys.
            case "ODY_MUTUALFUND_SEARCH_BUY":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63Dashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODY_MUTUALFUND_SEARCH_BUY");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                linkDetails.isSelected = true;
                linkDetails.label = "mutualFund";
                break;
            case "TELLETRO":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                // page names TELLETRO, while deepLinkKey routes to account opening.
                safeArgs.putString("page", "TELLETRO");
                linkDetails.title = "angular:m63Dashboard";
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODYSSEY_ACCOUNTOPENING");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                linkDetails.isExternal = false;
                break;
            case "DD_EVNOREN_CORE":
                linkDetails.title = "DD_EVNOREN_CORE";
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.isExternal = false;
                // DD_EVNOREN_CORE and DD_KILLSWITCH_CORE share fragment and tag and differ
                // only in title.
                linkDetails.fragment = EvnoRenFragment.newInstance();
                linkDetails.linkType = LinkDetails.LinkType.NATIVE;
                linkDetails.isVisible = true;
                linkDetails.tag = "EvnoRenFragment";
                break;
            // Money saver tab with the order details view, selected with label msOrderDetails.
            case "WDORDERDETAILS":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.title = "angular:WEALTHDASHBOARD";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                linkDetails.isSelected = true;
                linkDetails.label = "msOrderDetails";
                safeArgs.putString(Constants.OdysseyConstants.selectedTabKey, Constants.OdysseyConstants.moneySaverTab);
                safeArgs.putString(Constants.OdysseyConstants.selectedViewKey, Constants.OdysseyConstants.wdOrderDetailsId);
                linkDetails.arguments = safeArgs;
                break;
            // ODYSSEY_MONEY_LOCK and ODYSSEY_MONEY_SAFE below are identical except for the
            // deepLinkKey, which repeats each case name.
            case "ODYSSEY_MONEY_LOCK":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63MRCDashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODYSSEY_MONEY_LOCK");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                break;
            case "ODYSSEY_MONEY_SAFE":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63MRCDashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODYSSEY_MONEY_SAFE");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                break;
            case "MUTUAL-FUND-SEARCH-DVP":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.title = "angular:MUTUAL-FUND-SEARCH-DVP";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                linkDetails.arguments = safeArgs;
                break;
            // Hidden but enabled Odyssey route whose key repeats the case name.
            case "ODYSSEY_CONSENT_DRAWER":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63Dashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODYSSEY_CONSENT_DRAWER");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isVisible = false;
                linkDetails.isEnabled = true;
                break;
            case "yourVoucher":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63MRCDashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODYSSEY_YOUR_VOUCHER");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                break;
            // External HYBRID gm: entry with no arguments line, matching PNT_GENPAYMENTSLIP.
            case "PNT_EPAYMENTS":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "gm:PNT_EPayments_Prelogin";
                linkDetails.isExternal = true;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                break;
            // CMInvestMenuFragment is created with the fixed string wealth. The tag
            // dashboard_wealth is shared with M63WealthDashboard, which opens
            // CMWealthDashboardFragment instead.
            case "Investment_Menu":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.title = "Investment_Menu";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.NATIVE;
                linkDetails.fragment = CMInvestMenuFragment.newInstance("wealth");
                linkDetails.tag = "dashboard_wealth";
                linkDetails.arguments = safeArgs;
                break;
            // Routes to ODYSSEY_AE_INSURANCE. AIA and LIVEBANK_INSURANCE route to other insurance
            // keys, so these three are not interchangeable.
            case "UAEINSURANCE":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63Dashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODYSSEY_AE_INSURANCE");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                break;
            // MRC-only title route. BOOKAPPOINTMENT further down uses angular:RMBOOKING and has no
            // arguments line.
            case "RMAPPOINTMENT":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.title = "angular:RMAPPOINTMENT";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                linkDetails.arguments = safeArgs;
                break;
            // Despite the name, this is a gm:CASTransfers HYBRID entry and not the PAYNOW contact
            // list.
            case "PAYNOW_HYBRID":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.title = "gm:CASTransfers";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                break;
            case "BOOKAPPOINTMENT":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.title = "angular:RMBOOKING";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                break;
            // Mutual fund tab with the order details view, like WDMFOD but not selected and
            // without a label.
            case "WDMFSELL":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.title = "angular:WEALTHDASHBOARD";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString(Constants.OdysseyConstants.selectedTabKey, Constants.OdysseyConstants.mutualFundTab);
                safeArgs.putString(Constants.OdysseyConstants.selectedViewKey, Constants.OdysseyConstants.wdOrderDetailsId);
                linkDetails.arguments = safeArgs;
                break;
            // Starts MRC-only and widens to MRC and CO only when the corporate action rule is on.
            // The rule-on branch mirrors the ODY_STOCKSERVICES corpaction route, including
            // deepLinkKey ODY_STOCKSERVICES and label odysseyStockServices. The rule-off branch
            // keeps label corpAction and the securities/dvpca selection.
            case "EBRKCORPORATE":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                if (RuleUtils.isFeatureRuleEnable("isStockServiceCorporateActionSupported", ruleContext)) {
                    linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                    linkDetails.title = "angular:m63Dashboard";
                    safeArgs.putString("deepLinkKey", "ODY_STOCKSERVICES");
                    safeArgs.putString("feature", "corpaction");
                    safeArgs.putBoolean("isOdyssey", true);
                    linkDetails.isEnabled = true;
                    linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                    linkDetails.label = "odysseyStockServices";
                } else {
                    linkDetails.title = "gm:EBRK_CorporateActions";
                    linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                    linkDetails.label = "corpAction";
                    safeArgs.putString(Constants.OdysseyConstants.selectedTabKey, Constants.OdysseyConstants.securitiesTab);
                    safeArgs.putString(Constants.OdysseyConstants.selectedViewKey, Constants.OdysseyConstants.dvpca);
                }
                // Shared by both branches: every EBRKCORPORATE result is selected, non-external
                // and carries safeArgs.
                linkDetails.isSelected = true;
                linkDetails.isExternal = false;
                linkDetails.arguments = safeArgs;
                break;
            case "MONEYPULLERMANAGE":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.title = "angular:moneyPullerManage";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                break;
            // Hidden but enabled Odyssey dispute entry. RAISEDISPUTE and DISPUTE_STATUS_DASHBOARD
            // use other keys.
            case "ODYSSEY_DISPUTE":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63Dashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODYSSEY_DISPUTE");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isVisible = false;
                linkDetails.isEnabled = true;
                break;
            case "DVPINTRO":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.title = "angular:DVPINTRO";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                linkDetails.arguments = safeArgs;
                break;
            // Always uses angular:m63NativeMenu. CERTDEPOSIT picks that title only when
            // isGMWEBSunsetSupportedForECD is on, and otherwise falls back to
            // gm:certificatesDeposit.
            case "CERTIFICATEDEPOSIT":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.title = "angular:m63NativeMenu";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                break;
            // Money saver tab only; no selectedViewKey is written, unlike the money saver order
            // details entries.
            case "WDMONEYSAVER":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.title = "angular:WEALTHDASHBOARD";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString(Constants.OdysseyConstants.selectedTabKey, Constants.OdysseyConstants.moneySaverTab);
                linkDetails.arguments = safeArgs;
                break;
            // Customer types and link type are the same on both paths; the rule changes only the
            // title.
            case "CERTDEPOSIT":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                if (RuleUtils.isFeatureRuleEnable("isGMWEBSunsetSupportedForECD", ruleContext)) {
                    linkDetails.title = "angular:m63NativeMenu";
                } else {
                    linkDetails.title = "gm:certificatesDeposit";
                }
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                break;
            case "FPS-REGISTER":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.title = "angular:FPS-REGISTER";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                linkDetails.arguments = safeArgs;
                break;
            // Uses the same title as the currencyDashboard fallback, but passes safeArgs
            // explicitly and has no rule check.
            case "REWARDCCY":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:currenciesdashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                linkDetails.arguments = safeArgs;
                break;
            case "ODYSSEY_TOPUPLIST":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63MRCDashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODYSSEY_TOPUPLIST");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                break;
            // Adds showBills true before passing safeArgs, the only key that sets it apart from
            // PAYCARDSBILLS, which shares the fragment and tag.
            case "BILL_PAYMENTS":
                linkDetails.title = "BILL_PAYMENTS";
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.NATIVE;
                linkDetails.isVisible = true;
                linkDetails.tag = "payBillCardLoans";
                safeArgs.putBoolean("showBills", true);
                linkDetails.fragment = PayBaseFragment.newInstance();
                linkDetails.arguments = safeArgs;
                break;
            // Two names share this hidden MRC-only enrol entry.
            case "GWALLETENROLL":
            case "GWE":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.title = "angular:gwalletenroll";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                linkDetails.isVisible = false;
                break;
            // NATIVE entry with no fragment, tag or arguments line.
            case "WEALTHINSIGHT":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.title = "WEALTHINSIGHT";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.NATIVE;
                break;
            // Hidden DYNAMIC entry titled ODYSSEY_GENERIC_QUICKCASH. When the defaultDisabled gate
            // passes, only deepLinkKey is added, with no isOdyssey and no isEnabled. PAYLATERCC
            // and PAYLATERRC work the same way, and CARDSDASHBOARD also sets isEnabled inside its
            // gate.
            case "QUICKCASH":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.CO, LinkDetails.CustomerType.MRC };
                linkDetails.title = "ODYSSEY_GENERIC_QUICKCASH";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.DYNAMIC;
                linkDetails.isVisible = false;
                if (Constants.OdysseyConstants.defaultDisabled) {
                    safeArgs.putString("deepLinkKey", "ODYSSEY_GENERIC_QUICKCASH");
                    linkDetails.arguments = safeArgs;
                }
                break;
            // Hidden, selected entry with label riskProfile. RISKUPDATE shares that label under a
            // gm: title.
            case "RISKPROFILE":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.title = "angular:riskprofile";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                linkDetails.isVisible = false;
                linkDetails.isSelected = true;
                linkDetails.label = "riskProfile";
                break;
            case "FPSTRANSFERDVPPRELOGIN":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.title = "angular:FPSTRANSFERDVPPRELOGIN";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                break;
            // MRC-only hidden gm:pnt entry that passes safeArgs.
            case "PaymentAndTransfer":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.title = "gm:pnt";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                linkDetails.arguments = safeArgs;
                linkDetails.isHidden = true;
                break;
            // Selected Odyssey entry with the label mutualFund, shared with
            // ODY_MUTUALFUND_SEARCH_BUY and VIEWRSP.
            case "ODYSSEY_MF_SELL_HOLDING":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63Dashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODYSSEY_MF_SELL_HOLDING");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                linkDetails.isSelected = true;
                linkDetails.label = "mutualFund";
                break;
            case "FPS-TRANSFER-DVP":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.title = "angular:FPS-TRANSFER-DVP";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                linkDetails.arguments = safeArgs;
                break;
            case "ODYSSEY_PROMOTIONOFFERS":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63MRCDashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODYSSEY_PROMOTIONOFFERS");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                break;
            // Title-only entry for both customer types. DEBITCARDSETTINGS has the same shape but
            // also sets isEnabled.
            case "CARDSETTINGS":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.CO, LinkDetails.CustomerType.MRC };
                linkDetails.title = "angular:cardsettings";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                linkDetails.arguments = safeArgs;
                break;
            case "ODYSSEY_PORTFOLIOANALYSIS":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63Dashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                if (Constants.OdysseyConstants.defaultDisabled) {
                    safeArgs.putString("deepLinkKey", "ODYSSEY_PORTFOLIOANALYSIS");
                    safeArgs.putBoolean("isOdyssey", true);
                    linkDetails.arguments = safeArgs;
                    linkDetails.isEnabled = true;
                }
                break;
            // Copies the caller's CUSTOM_DEEP_LINK_URI into qr_scan_content within the same
            // bundle; if that key is absent, qr_scan_content is stored as null. ScanPayFragment
            // itself is created without arguments.
            case "IPQRPAYLINK":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.title = "angular:IPQRPAYLINK";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.NATIVE;
                safeArgs.putString("qr_scan_content", safeArgs.getString("CUSTOM_DEEP_LINK_URI"));
                linkDetails.arguments = safeArgs;
                linkDetails.fragment = ScanPayFragment.newInstance();
                linkDetails.isVisible = true;
                linkDetails.tag = "scanPay";
                break;
            // Odyssey key ODYSSEY_FNA_INITIAL. FNASUBSEQUENT and BUNDLEFNA use the related keys
            // ODYSSEY_FNA_SUBSEQUENT and ODYSSEY_FNA.
            case "FNAINITIAL":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63Dashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODYSSEY_FNA_INITIAL");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                break;
            // isSelected is set to false explicitly, not left at its default.
            case "TWAVIEWDOCS":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "gm:twaViewDocs";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                linkDetails.isSelected = false;
                linkDetails.arguments = safeArgs;
                break;
            // CGWEFX entries use the link name itself as deepLinkKey and are hidden but enabled.
            // Each one differs from the others only in that key.
            case "CGWEFXPNPRICEALERT":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63Dashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "CGWEFXPNPRICEALERT");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isVisible = false;
                linkDetails.isEnabled = true;
                break;
            case "DVP-MUTUAL-FUND-PORTFOLIO":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.title = "angular:DVP-MUTUAL-FUND-PORTFOLIO";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                linkDetails.arguments = safeArgs;
                break;
            // NATIVE entry titled with the link name and passing safeArgs, with no fragment or
            // tag.
            case "EB":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.CO, LinkDetails.CustomerType.MRC };
                linkDetails.title = "EB";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.NATIVE;
                linkDetails.arguments = safeArgs;
                break;
            // Hidden, selected HYBRID entry whose label repeats the name in lowercase. CKA further
            // down has the same shape.
            case "KE":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.title = "angular:ke";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                linkDetails.isVisible = false;
                linkDetails.isSelected = true;
                linkDetails.label = "ke";
                break;
            case "WV":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.CO, LinkDetails.CustomerType.MRC };
                linkDetails.title = "WV";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.NATIVE;
                linkDetails.arguments = safeArgs;
                break;
            // Odyssey route with key ODYSSEY_INSURANCE. AppLinkAIA is a separate hidden gm: entry.
            case "AIA":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63Dashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODYSSEY_INSURANCE");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                break;
            case "CKA":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.title = "angular:cka";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                linkDetails.isVisible = false;
                linkDetails.isSelected = true;
                linkDetails.label = "cka";
                break;
            // MRC-only hidden gm: entry that passes safeArgs. EFX, GMOTD and OTD have the same
            // shape under their own titles.
            case "COD":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.title = "gm:cod";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                linkDetails.arguments = safeArgs;
                linkDetails.isHidden = true;
                break;
            case "EFX":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.title = "gm:WIDGET_EFX";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                linkDetails.arguments = safeArgs;
                linkDetails.isHidden = true;
                break;
            // Selected entry with label etfScreener that passes safeArgs.
            case "ETF":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:ETF";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                linkDetails.arguments = safeArgs;
                linkDetails.isSelected = true;
                linkDetails.label = "etfScreener";
                break;
            case "FPS":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.title = "gm:fpsTransfer";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                break;
            // GBA and KYC below use the MRC dashboard title with their own keys. The KYC key,
            // uae_KYC_HH, does not follow the ODYSSEY_ prefix used by most keys.
            case "GBA":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63MRCDashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODYSSEY_GBA_LIMIT");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                break;
            case "KYC":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63MRCDashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "uae_KYC_HH");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                break;
            case "LMF":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.title = "LMF";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.NATIVE;
                break;
            // Two names share a hidden DYNAMIC entry with title angular:LOP and url
            // angular:ALOP50.
            case "LOP":
            case "ALOP":
                linkDetails.title = "angular:LOP";
                linkDetails.url = "angular:ALOP50";
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.DYNAMIC;
                linkDetails.arguments = safeArgs;
                linkDetails.isVisible = false;
                break;
            case "NAD":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.title = "angular:NAD";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                linkDetails.arguments = safeArgs;
                break;
            case "OTD":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.title = "gm:otd";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                linkDetails.arguments = safeArgs;
                linkDetails.isHidden = true;
                break;
            // PayBaseFragment, hidden and without a tag. PAYCARDSBILLS and BILL_PAYMENTS open the
            // same fragment visibly with tag payBillCardLoans.
            case "PAY":
                linkDetails.title = "PAY";
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.isExternal = false;
                linkDetails.fragment = PayBaseFragment.newInstance();
                linkDetails.linkType = LinkDetails.LinkType.NATIVE;
                linkDetails.isVisible = false;
                break;
            case "PCL":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:PCL";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                break;
            // Like the ODYSSEY_ACQSGMRC native entries, this case never assigns isExternal, so
            // that field keeps its LinkDetails default.
            case "STO":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "STO";
                linkDetails.arguments = safeArgs;
                linkDetails.linkType = LinkDetails.LinkType.NATIVE;
                linkDetails.isVisible = true;
                break;
            case "TWA":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.title = "gm:twa";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                linkDetails.arguments = safeArgs;
                break;
            // Title angular:eDDA with no arguments line. AUTOPAY uses the related gm:eDDA title on
            // a native dashboard fragment.
            case "EDDA":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.title = "angular:eDDA";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                break;
            // Writes the string true under Constants.OdysseyConstants.isOdysseyKey. ODYSSEY_PAYALL
            // puts a boolean under the same constant key, so readers of that key must handle both
            // types.
            case "EMGM":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.title = "angular:EMGM";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString(Constants.OdysseyConstants.isOdysseyKey, "true");
                linkDetails.arguments = safeArgs;
                break;
            // isSelected is false explicitly, and safeArgs is passed with no added keys.
            case "HYSA":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:HYSAINTERESTPARAMETERS";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                linkDetails.isSelected = false;
                linkDetails.arguments = safeArgs;
                break;
            case "MRPP":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.title = "angular:MRPP";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                linkDetails.arguments = safeArgs;
                break;
            // Opens the payment dashboard fragment with tag scanPay and marks the entry selected.
            // The prelogin test below decides whether the caller's bundle survives.
            case "QRIS":
                linkDetails.title = "QRIS";
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.isExternal = false;
                linkDetails.fragment = PaymentDashboardFragment.newInstance(false, false, false);
                linkDetails.linkType = LinkDetails.LinkType.NATIVE;
                linkDetails.isVisible = true;
                linkDetails.isSelected = true;
                linkDetails.tag = "scanPay";
                // Both the key and its value must hold. is_from_prelogin true keeps safeArgs with
                // calling_screen added. If the key is absent, false or not a boolean, the
                // arguments become a bundle with only calling_screen. Example: is_from_prelogin
                // false drops every caller key.
                if (safeArgs.containsKey("is_from_prelogin") && safeArgs.getBoolean("is_from_prelogin", false)) {
                    safeArgs.putString("calling_screen", "ElvaVelIxteNex");
                    linkDetails.arguments = safeArgs;
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("calling_screen", "ElvaVelIxteNex");
                    linkDetails.arguments = bundle;
                }
                break;
            // Title-only route that passes safeArgs. WEALTHANALYSIS500 and WEALTHANALYSIS80 use
            // sibling titles.
            case "WEALTHANALYSIS":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:WEALTH-ANALYSIS-MAIN";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                linkDetails.arguments = safeArgs;
                break;
            case "ESTATEMENT":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.title = "gm:estatement";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                linkDetails.arguments = safeArgs;
                break;
            case "GMOTD":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.title = "gm:TimeDeposit";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                linkDetails.arguments = safeArgs;
                linkDetails.isHidden = true;
                break;
            // Opens the same payment dashboard fragment as SCANPAY and QRIS, but with tag
            // paymentdashboard and calling_screen AUTOPAY written into safeArgs, which is kept as
            // the arguments.
            case "AUTOPAY":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "gm:eDDA";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.NATIVE;
                linkDetails.fragment = PaymentDashboardFragment.newInstance(false, false, false);
                linkDetails.isVisible = true;
                linkDetails.tag = "paymentdashboard";
                safeArgs.putString("calling_screen", "AUTOPAY");
                linkDetails.arguments = safeArgs;
                break;
            // Opens PayIDContactListFragment, but reuses the paynow tag of the PAYNOW contact list
            // entries.
            case "PAYID":
                linkDetails.title = "PAYID";
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.isExternal = false;
                linkDetails.fragment = PayIDContactListFragment.newInstance();
                linkDetails.linkType = LinkDetails.LinkType.NATIVE;
                linkDetails.isVisible = true;
                linkDetails.tag = "paynow";
                break;
            // External NATIVE entry opening ForgotPasswordFragment for both customer types. It
            // passes safeArgs.
            case "PWRST":
                linkDetails.title = "PWRST";
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.CO, LinkDetails.CustomerType.MRC };
                linkDetails.isExternal = true;
                linkDetails.fragment = ForgotPasswordFragment.newInstance();
                linkDetails.linkType = LinkDetails.LinkType.NATIVE;
                linkDetails.isVisible = true;
                linkDetails.arguments = safeArgs;
                break;
            case "BALANCETRANSFER":
                linkDetails.title = "anglar:BALANCETRANSFER";
                linkDetails.url = "anglar:ODYSSEY_GENERIC_BALANCETRANSFER";
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.DYNAMIC;
                linkDetails.arguments = safeArgs;
                linkDetails.isVisible = false;
                break;
            // The case name maps to a key with a _DONE suffix, ODYSSEY_IADS_LINKEDBANK_DONE.
            // ODYSSEY_IADS_BANKLISTING_SCREEN uses its own name as the key.
            case "ODYSSEY_IADS_LINKEDBANK":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63MRCDashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODYSSEY_IADS_LINKEDBANK_DONE");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                break;
            // External NATIVE entry with tag appLink, both hidden and visible, matching
            // PartnerAuth apart from the title.
            case "flash":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "flash";
                linkDetails.isExternal = true;
                linkDetails.linkType = LinkDetails.LinkType.NATIVE;
                linkDetails.arguments = safeArgs;
                linkDetails.isHidden = true;
                linkDetails.isVisible = true;
                linkDetails.tag = "appLink";
                break;
            // Same shape as CARDSETTINGS, plus isEnabled true.
            case "DEBITCARDSETTINGS":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.CO, LinkDetails.CustomerType.MRC };
                linkDetails.title = "angular:debitcardsettings";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                break;
            // No arguments line. The ODYSSEY_POINTS_HISTORY_PAGE key reaches the target through
            // the safeArgs attached before the switch.
            case "pointsTxnHistory":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63Dashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODYSSEY_POINTS_HISTORY_PAGE");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.isEnabled = true;
                break;
            case "ODYSSEY_ACQSGMRCAAOXSELL":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63Dashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODYSSEY_ACQSGMRCAAOXSELL");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                break;
            // gm:esafeFCY here and gm:esafeLCY in FXRATESSELL; otherwise the two entries are
            // identical.
            case "FXRATESBUY":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.CO, LinkDetails.CustomerType.MRC };
                linkDetails.title = "gm:esafeFCY";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                break;
            // ODYSSEY_CONTENTPREF, ODYSSEY_CONTENTREPO and ODYSSEY_CONTENTHUB differ only in the
            // key, which repeats each case name.
            case "ODYSSEY_CONTENTPREF":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63MRCDashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODYSSEY_CONTENTPREF");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                break;
            case "ODYSSEY_CONTENTREPO":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63MRCDashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODYSSEY_CONTENTREPO");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                break;
            case "FPS-REGISTER-DVP":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.title = "angular:FPS-REGISTER-DVP";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                linkDetails.arguments = safeArgs;
                break;
            case "CGWEFXPRICEALERT":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63Dashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "CGWEFXPRICEALERT");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isVisible = false;
                linkDetails.isEnabled = true;
                break;
            // Hidden title-only entry with no arguments line.
            case "STATEMENTS":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:STATEMENTS";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                linkDetails.isVisible = false;
                break;
            // Two names share one body. With odysseyV2Marketplace on, the inner break ends at the
            // Odyssey marketplace route. Otherwise the lines after the if produce a NATIVE
            // REWARDS-titled entry, the same title and type as the REWARDS case.
            case "marketPlace":
            case "dealsAndOffers":
                if (ruleContext.isFeatureEnabled("odysseyV2Marketplace")) {
                    linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                    linkDetails.title = "angular:m63Dashboard";
                    linkDetails.isExternal = false;
                    linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                    safeArgs.putString("deepLinkKey", "ODYSSEY_EMARKETPLACE");
                    safeArgs.putBoolean("isOdyssey", true);
                    linkDetails.isEnabled = true;
                    break;
                }
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.CO, LinkDetails.CustomerType.MRC };
                linkDetails.title = "REWARDS";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.NATIVE;
                break;
            // Writes the money saver module under selectedInvestmentModuleKey. ISAMUTUALFUND uses
            // the same title with the mutual fund module.
            case "ISAMONEYSAVER":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.title = "angular:INVESTMENTSELECTORASHBOARD100";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                linkDetails.isSelected = false;
                safeArgs.putString(Constants.OdysseyConstants.selectedInvestmentModuleKey, Constants.OdysseyConstants.moneySaverModule);
                linkDetails.arguments = safeArgs;
                break;
            // LOUNGEEVENTS, LOUNGEFNB and LOUNGEMAGAZINE each map to an ODYSSEY_LOUNGE key.
            // ODYSSEY_LOUNGE_MAGAZINE is a separate case with the key ODYSSEY_LOUNGE_MAGAZINE,
            // underscore included.
            case "LOUNGEEVENTS":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63MRCDashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODYSSEY_LOUNGEEVENTS");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                break;
            case "LIFESTYLEZURICH":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63Dashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODYSSEY_LIFESTYLE_ZURICH");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.isEnabled = true;
                break;
            // Passes safeArgs to the angular:INSTANTTRANSFER route for both customer types.
            case "DD_INSTANTPAY_HYBRID":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.CO, LinkDetails.CustomerType.MRC };
                linkDetails.title = "angular:INSTANTTRANSFER";
                linkDetails.isExternal = false;
                linkDetails.arguments = safeArgs;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                break;
            case "DISPUTE_STATUS_DASHBOARD":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63MRCDashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODYSSEY_DISPUTE_STATUS_DASHBOARD");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                break;
            case "DD_ELVAVEL_RU":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.CO, LinkDetails.CustomerType.MRC };
                linkDetails.title = "angular:IPQRPAY";
                linkDetails.isExternal = false;
                linkDetails.arguments = safeArgs;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                break;
            // DYNAMIC with url angular:STATEMENTSUMMARY, as in the EPP group, but routed through
            // Odyssey with deepLinkKey offer. ODYSSEY_SINGLEEPP is identical, and ODYSSEY_MULTIEPP
            // differs only in the key cardnum.
            case "ODYSSEY_STMTEPP":
                linkDetails.url = "angular:STATEMENTSUMMARY";
                linkDetails.title = "angular:m63Dashboard";
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.isExternal = false;
                safeArgs.putString("deepLinkKey", "offer");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.linkType = LinkDetails.LinkType.DYNAMIC;
                linkDetails.isVisible = false;
                linkDetails.isEnabled = true;
                break;
            case "RPPADHOCPAYMENTS":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.title = "angular:RPPADHOCPAYMENTS";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                linkDetails.arguments = safeArgs;
                break;
            // Mutual fund tab only, with no selectedViewKey, unlike the mutual fund order details
            // entries.
            case "WDMUTUALFUNDS":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.title = "angular:WEALTHDASHBOARD";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString(Constants.OdysseyConstants.selectedTabKey, Constants.OdysseyConstants.mutualFundTab);
                linkDetails.arguments = safeArgs;
                break;
            case "JETCO_SCANANDWITHDRAW_HYBRID_PRELOGIN":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.CO, LinkDetails.CustomerType.MRC };
                linkDetails.title = "angular:JCWPRELOGIN";
                linkDetails.isExternal = false;
                linkDetails.arguments = safeArgs;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                break;
            // Always takes the enhanced payment entry route, with no rule check. The PAYNOW name
            // reaches the same builder only when enhancePayNowTransfer is on.
            case "ENHANCED_PAYNOW":
                return buildPaymentEntryLink(linkDetails, safeArgs);
            case "ODY_CASA_OFFERS":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63MRCDashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODY_CASA_OFFERS");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                break;
            case "ISAMUTUALFUND":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.title = "angular:INVESTMENTSELECTORASHBOARD100";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                linkDetails.isSelected = false;
                safeArgs.putString(Constants.OdysseyConstants.selectedInvestmentModuleKey, Constants.OdysseyConstants.mutualFundModule);
                linkDetails.arguments = safeArgs;
                break;
            // Fragment built without arguments, hidden, MRC-only and without a tag.
            case "TBOA_ENTER_AMOUNT":
                linkDetails.title = "TBOA_ENTER_AMOUNT";
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.isExternal = false;
                linkDetails.fragment = CMTboaEnterAmountFragment.newInstance();
                linkDetails.linkType = LinkDetails.LinkType.NATIVE;
                linkDetails.isVisible = false;
                break;
            case "ODYSSEY_PFM_INSIGHTS_DETAILS":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63MRCDashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODYSSEY_PFM_INSIGHTS_DETAILS");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                break;
            // Hidden and selected but without a label. BUNDLE further down routes to
            // ODYSSEY_BUNDLE instead of ODYSSEY_SHOWBUNDLE.
            case "SHOW_BUNDLE":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63Dashboard";
                linkDetails.isExternal = false;
                linkDetails.isHidden = true;
                linkDetails.isSelected = true;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODYSSEY_SHOWBUNDLE");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                break;
            case "MANAGECARDSACCOUNTS":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63MRCDashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODYSSEY_MANAGE_CARDS_ACCOUNTS");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                break;
            // Same as ODYSSEY_PN_PRELOGIN_INBOX except for the key and isExternal false.
            case "ODYSSEY_PN_INBOX":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63MRCDashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODYSSEY_PN_INBOX");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                break;
            case "ODYSSEY_PFM_DASHBOARD":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63MRCDashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODYSSEY_PFM_DASHBOARD");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                break;
            case "ODYSSEY_HKDVPXSELL":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63MRCDashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODYSSEY_HKDVPXSELL");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                break;
            // The key ACCREDITED_INVESTOR_START adds a suffix to the case name.
            case "ACCREDITED_INVESTOR":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63Dashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ACCREDITED_INVESTOR_START");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                break;
            // Also records the link name under deepLinkNameKey, since ODYSSEY_MANAGE_CARD_LISTING
            // does not match the case name.
            case "ODYSSEY_MANAGECARDS":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63Dashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODYSSEY_MANAGE_CARD_LISTING");
                safeArgs.putBoolean("isOdyssey", true);
                safeArgs.putString(Constants.RequestHeaderConstants.deepLinkNameKey, linkName);
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                break;
            // No title is set, so the entry is described only by its NATIVE type and the
            // GWAddCurrencyFragment created here. It is hidden and MRC-only.
            case "GWADDCURRENCY":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.NATIVE;
                linkDetails.fragment = GWAddCurrencyFragment.newInstance();
                linkDetails.isVisible = false;
                break;
            case "ACCOUNT_CLOSURE":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63MRCDashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODYSSEY_ACCOUNT_CLOSURE");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                break;
            // When isPreLoginInvest is present, it and returnType are written back as strings
            // under their own keys, so a missing returnType becomes a stored null. Every path adds
            // deepLinkKey ODY_EMF2_RANKEDFUND_200 and the label emf2Landing100, which
            // EMF2LANDING100, ODY_PRELOGIN_INVEST_MF and the toptradedfund offer also use.
            case "EMF2RANKEDFUND200":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63Dashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                if (safeArgs.containsKey("isPreLoginInvest")) {
                    safeArgs.putString("isPreLoginInvest", safeArgs.getString("isPreLoginInvest"));
                    safeArgs.putString("returnType", safeArgs.getString("returnType"));
                }
                safeArgs.putString("deepLinkKey", "ODY_EMF2_RANKEDFUND_200");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                linkDetails.isSelected = true;
                linkDetails.label = "emf2Landing100";
                break;
            case "DIRECTASIA":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.title = "angular:directasia";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                break;
            case "LOUNGEFNB":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63MRCDashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODYSSEY_LOUNGEFNB");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                break;
            // Hidden Odyssey entry whose key, E_STATEMENT_ADVICES, does not follow the ODYSSEY_
            // prefix.
            case "VIEWEADVICES":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63Dashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "E_STATEMENT_ADVICES");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isVisible = false;
                linkDetails.isEnabled = true;
                break;
            case "CASHLESSWITHDRAWAL":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.title = "gm:cardlessATMWithdrawal";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                break;
            case "DD_KILLSWITCH_CORE":
                linkDetails.title = "DD_KILLSWITCH_CORE";
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.isExternal = false;
                linkDetails.fragment = EvnoRenFragment.newInstance();
                linkDetails.linkType = LinkDetails.LinkType.NATIVE;
                linkDetails.isVisible = true;
                linkDetails.tag = "EvnoRenFragment";
                break;
            // Selected entry with label emf2Landing100 and key ODY_EMF2_LANDING_100_DEEPLINK.
            case "EMF2LANDING100":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63Dashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODY_EMF2_LANDING_100_DEEPLINK");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                linkDetails.isSelected = true;
                linkDetails.label = "emf2Landing100";
                break;
            // Native selected entry with label AcqSgMrcRet; see ODYSSEY_ACQSGMRCRETXSELL for the
            // shared shape.
            case "ODYSSEY_ACQSGMRCRET":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "ODYSSEY_ACQSGMRCRET";
                linkDetails.arguments = safeArgs;
                linkDetails.linkType = LinkDetails.LinkType.NATIVE;
                linkDetails.isVisible = true;
                linkDetails.isSelected = true;
                linkDetails.label = "AcqSgMrcRet";
                break;
            case "ODYSSEY_ACQSGMRCSTA":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "ODYSSEY_ACQSGMRCSTA";
                linkDetails.arguments = safeArgs;
                linkDetails.linkType = LinkDetails.LinkType.NATIVE;
                linkDetails.isVisible = true;
                linkDetails.isSelected = true;
                linkDetails.label = "AcqSgMrcSta";
                break;
            case "ODYSSEY_IADS_BANKLISTING_SCREEN":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63MRCDashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODYSSEY_IADS_BANKLISTING_SCREEN");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                break;
            case "ODYSSEY_ACQHKXSELL":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63MRCDashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODYSSEY_ACQHKXSELL");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                break;
            case "DIGISOLUS":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63Dashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODYSSEY_DIGISOLUS_DRAWER");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                break;
            case "WEALTHANALYSIS500":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:WEALTH-ANALYSIS-500";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                linkDetails.arguments = safeArgs;
                break;
            case "ebrkTradeStatus":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.title = "gm:EBRK_ViewTradeStatus";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                linkDetails.arguments = safeArgs;
                break;
            // Same title as AddPayee, but for both customer types.
            case "Manage_Payee":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "gm:MANAGERWDPAYEE";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                break;
            // Same title, fragment, tag and calling_screen as DEEP_DROP_FPS_MERCHANT_TO_APP
            // further down. The only difference is the boolean FPS_WEBTOAPP_LANDING true in the
            // bundle.
            case "FPS_WEBTOAPP_LANDING":
                linkDetails.title = "DEEP_DROP_FPS_MERCHANT_TO_APP";
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.isExternal = false;
                linkDetails.fragment = PaymentDashboardFragment.newInstance(false, false, false);
                linkDetails.linkType = LinkDetails.LinkType.NATIVE;
                linkDetails.isVisible = true;
                linkDetails.tag = "scanPay";
                safeArgs.putString("calling_screen", "MerchantToAppIxteNex");
                safeArgs.putBoolean("FPS_WEBTOAPP_LANDING", true);
                linkDetails.arguments = safeArgs;
                break;
            // Only the presence of is_from_prelogin decides the title, whatever its value. A
            // stored false still selects angular:SNPQRPRELOGIN, whereas QRIS also reads the value.
            case "SCANPAY_HYBRID":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.CO, LinkDetails.CustomerType.MRC };
                if (safeArgs.containsKey("is_from_prelogin")) {
                    linkDetails.title = "angular:SNPQRPRELOGIN";
                } else {
                    linkDetails.title = "angular:snpqr";
                }
                linkDetails.isExternal = false;
                linkDetails.arguments = safeArgs;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                break;
            // Securities tab with the order details view, selected with label orderStatus.
            case "EBRKORDER":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.title = "angular:WEALTHDASHBOARD";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                linkDetails.isSelected = true;
                linkDetails.label = "orderStatus";
                safeArgs.putString(Constants.OdysseyConstants.selectedTabKey, Constants.OdysseyConstants.securitiesTab);
                safeArgs.putString(Constants.OdysseyConstants.selectedViewKey, Constants.OdysseyConstants.wdOrderDetailsId);
                linkDetails.arguments = safeArgs;
                break;
            // HYBRID trade page selected with label trdSecSrchStock. EBRKTradeNow further down
            // opens MivaDexFragment natively instead.
            case "EBRKTRADE":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.title = "angular:EBRK_TradeNow";
                linkDetails.isExternal = false;
                linkDetails.isSelected = true;
                linkDetails.label = "trdSecSrchStock";
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                break;
            case "FNASUBSEQUENT":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63Dashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODYSSEY_FNA_SUBSEQUENT");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                break;
            // The fragment type depends on the ScanPay rule at resolve time: ScanPayFragment when
            // isScanPayEnabled returns true, otherwise the dashboard fragment with three false
            // flags. calling_screen, tag and arguments are the same either way.
            case "SCANPAYNATIVE":
                linkDetails.title = "SCANPAYNATIVE";
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.NATIVE;
                linkDetails.isVisible = true;
                linkDetails.tag = "scanPay";
                safeArgs.putString("calling_screen", "ElvaVelIxteNex");
                linkDetails.fragment = isScanPayEnabled() ? ScanPayFragment.newInstance() : PaymentDashboardFragment.newInstance(false, false, false);
                linkDetails.arguments = safeArgs;
                break;
            case "ODYSSEY_WD_STORYBOARD_THEME_EXPLORE":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63Dashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODYSSEY_WD_STORYBOARD_THEME_EXPLORE");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                break;
            // Hidden, MRC-only dashboard entry with no keys.
            case "MRC_DASHBOARD":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.title = "angular:m63MRCDashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                linkDetails.isVisible = false;
                break;
            // No arguments line. odysseyPayWithPoints and payWithPointsOdy route to different
            // keys, ODYSSEY_MULTIPLE_PAYWITHPOINTS and ODYSSEY_PAYWITHPOINTS.
            case "odysseyPayWithPoints":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63Dashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODYSSEY_MULTIPLE_PAYWITHPOINTS");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.isEnabled = true;
                break;
            case "ODYSSEY_MULTIEPP":
                linkDetails.url = "angular:STATEMENTSUMMARY";
                linkDetails.title = "angular:m63Dashboard";
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.isExternal = false;
                safeArgs.putString("deepLinkKey", "cardnum");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.linkType = LinkDetails.LinkType.DYNAMIC;
                linkDetails.isVisible = false;
                linkDetails.isEnabled = true;
                break;
            case "payWithPointsOdy":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63Dashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODYSSEY_PAYWITHPOINTS");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.isEnabled = true;
                break;
            case "WDMFHOLDINGS":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.title = "angular:WEALTHDASHBOARD";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString(Constants.OdysseyConstants.selectedTabKey, Constants.OdysseyConstants.mutualFundTab);
                safeArgs.putString(Constants.OdysseyConstants.selectedViewKey, Constants.OdysseyConstants.wdOrderDetailsId);
                linkDetails.arguments = safeArgs;
                break;
            case "ODYSSEY_PARENTAL_CONSENT":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63MRCDashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODYSSEY_PARENTAL_CONSENT");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                break;
            // Securities tab with the watchlist view constant, selected with label ebrkWatchList.
            case "WDWATHCHLIST":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.title = "angular:WEALTHDASHBOARD";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                linkDetails.isSelected = true;
                linkDetails.label = "ebrkWatchList";
                safeArgs.putString(Constants.OdysseyConstants.selectedTabKey, Constants.OdysseyConstants.securitiesTab);
                safeArgs.putString(Constants.OdysseyConstants.selectedViewKey, Constants.OdysseyConstants.wdWatchlistId);
                linkDetails.arguments = safeArgs;
                break;
            // Gate adds only deepLinkKey. With defaultDisabled false, the entry is a hidden
            // DYNAMIC title with safeArgs from before the switch.
            case "PAYLATERCC":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.CO, LinkDetails.CustomerType.MRC };
                linkDetails.title = "ODYSSEY_GENERIC_PAYLATER_CC";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.DYNAMIC;
                linkDetails.isVisible = false;
                if (Constants.OdysseyConstants.defaultDisabled) {
                    safeArgs.putString("deepLinkKey", "ODYSSEY_GENERIC_PAYLATER_CC");
                    linkDetails.arguments = safeArgs;
                }
                break;
            case "PAYLATERRC":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.CO, LinkDetails.CustomerType.MRC };
                linkDetails.title = "ODYSSEY_GENERIC_PAYLATER_RC";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.DYNAMIC;
                linkDetails.isVisible = false;
                if (Constants.OdysseyConstants.defaultDisabled) {
                    safeArgs.putString("deepLinkKey", "ODYSSEY_GENERIC_PAYLATER_RC");
                    linkDetails.arguments = safeArgs;
                }
                break;
            case "ODYSSEY_CONTENTHUB":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63MRCDashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODYSSEY_CONTENTHUB");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                break;
            case "CGWEFXVIEWORDER":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63Dashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "CGWEFXVIEWORDER");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isVisible = false;
                linkDetails.isEnabled = true;
                break;
            // The title is the bare key ODYSSEY_OB_CONSENT_JOURNEY rather than an angular: title.
            // The link name is kept under deepLinkNameKey.
            case "OpenBanking":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "ODYSSEY_OB_CONSENT_JOURNEY";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODYSSEY_OB_CONSENT_JOURNEY");
                safeArgs.putBoolean("isOdyssey", true);
                safeArgs.putString(Constants.RequestHeaderConstants.deepLinkNameKey, linkName);
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                break;
            // Selected with label IrpKne, shared with INVESTMENTRISKPROFILING and
            // KNOWLEDGEASSESSMENT.
            case "PROFESSIONALINVESTOR":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63MRCDashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODYSSEY_PROFESSIONALINVESTOR");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                linkDetails.isSelected = true;
                linkDetails.label = "IrpKne";
                break;
            // Opens ScanPayFragment directly with tag scanPay and passes safeArgs, without the
            // ScanPay rule check used by SCANPAYNATIVE.
            case "DUITNOWNATIVE":
                linkDetails.title = "DUITNOWNATIVE";
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.isExternal = false;
                linkDetails.fragment = ScanPayFragment.newInstance();
                linkDetails.linkType = LinkDetails.LinkType.NATIVE;
                linkDetails.isVisible = true;
                linkDetails.tag = "scanPay";
                linkDetails.arguments = safeArgs;
                break;
            case "FRAUD_CHAT_POST":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "FRAUD_CHAT_POST";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.NATIVE;
                linkDetails.isVisible = false;
                break;
            case "VIEWRSP":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63Dashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "VIEWRSP");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                linkDetails.isSelected = true;
                linkDetails.label = "mutualFund";
                break;
            // CMWealthDashboardFragment created without arguments, with tag dashboard_wealth
            // shared with Investment_Menu.
            case "M63WealthDashboard":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.title = "M63WealthDashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.NATIVE;
                linkDetails.fragment = CMWealthDashboardFragment.newInstance();
                linkDetails.tag = "dashboard_wealth";
                linkDetails.arguments = safeArgs;
                break;
            case "DEMOGRAPHIC":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.title = "angular:DEMOGRAPHIC";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                linkDetails.arguments = safeArgs;
                break;
            case "ODYSSEY_CITIHIGHLIGHT":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63MRCDashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODYSSEY_CITIHIGHLIGHT");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                break;
            case "EBRKMyPortfolioHoldings":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.title = "gm:EBRK_MyPortfolioHoldings";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                linkDetails.arguments = safeArgs;
                break;
            // With isRewardRevampedAccessibilitySupported on, the inner break ends at the Odyssey
            // catalogue route. Otherwise execution continues to a NATIVE entry titled with the
            // link name.
            case "redemptionCatalogue":
                if (ruleContext.isFeatureEnabled("isRewardRevampedAccessibilitySupported")) {
                    linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                    linkDetails.title = "angular:m63Dashboard";
                    linkDetails.isExternal = false;
                    linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                    safeArgs.putString("deepLinkKey", "ODYSSEY_REDEMPTIONCATALOGUE");
                    safeArgs.putBoolean("isOdyssey", true);
                    linkDetails.isEnabled = true;
                    break;
                }
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.CO, LinkDetails.CustomerType.MRC };
                linkDetails.title = "redemptionCatalogue";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.NATIVE;
                break;
            case "ODYSSEY_EPA_TRANSACTIONHISTORY":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63Dashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODYSSEY_EPA_TRANSACTIONHISTORY");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                break;
            // Identical to FPS_WEBTOAPP_LANDING except that no FPS_WEBTOAPP_LANDING flag is added.
            case "DEEP_DROP_FPS_MERCHANT_TO_APP":
                linkDetails.title = "DEEP_DROP_FPS_MERCHANT_TO_APP";
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.isExternal = false;
                linkDetails.fragment = PaymentDashboardFragment.newInstance(false, false, false);
                linkDetails.linkType = LinkDetails.LinkType.NATIVE;
                linkDetails.isVisible = true;
                linkDetails.tag = "scanPay";
                safeArgs.putString("calling_screen", "MerchantToAppIxteNex");
                linkDetails.arguments = safeArgs;
                break;
            case "MONEYPULLER":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.title = "angular:moneyPuller";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                break;
            // Hidden, selected gm: entry with label riskProfile, matching RISKPROFILE's label.
            case "RISKUPDATE":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.title = "gm:widget_riskupdate";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                linkDetails.isVisible = false;
                linkDetails.isSelected = true;
                linkDetails.label = "riskProfile";
                break;
            case "ODYSSEY_WEALTHANALYSIS_80":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63Dashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                if (Constants.OdysseyConstants.defaultDisabled) {
                    safeArgs.putString("deepLinkKey", "ODYSSEY_WEALTHANALYSIS_80");
                    safeArgs.putBoolean("isOdyssey", true);
                    linkDetails.arguments = safeArgs;
                    linkDetails.isEnabled = true;
                }
                break;
            // Inside the defaultDisabled gate this case also sets isEnabled, unlike QUICKCASH and
            // the PAYLATER entries.
            case "CARDSDASHBOARD":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.CO, LinkDetails.CustomerType.MRC };
                linkDetails.title = "CARDSDASHBOARD";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.DYNAMIC;
                linkDetails.isVisible = false;
                if (Constants.OdysseyConstants.defaultDisabled) {
                    safeArgs.putString("deepLinkKey", "CARDSDASHBOARD");
                    linkDetails.arguments = safeArgs;
                    linkDetails.isEnabled = true;
                }
                break;
            case "ODCAUTHCORNER":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63MRCDashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODYSSEY_AUTH_CORNER");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                break;
            // DYNAMIC entry whose url is the dashboard title while the title carries the link
            // name. CREDITLIMITINCREASE at the end has the same shape.
            case "LIMITINCREASE":
                linkDetails.url = "angular:m63Dashboard";
                linkDetails.title = "angular:LIMITINCREASE";
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.isExternal = false;
                linkDetails.arguments = safeArgs;
                linkDetails.linkType = LinkDetails.LinkType.DYNAMIC;
                linkDetails.isVisible = false;
                break;
            case "BUNDLEFNA":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63Dashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODYSSEY_FNA");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                break;
            case "ODYSSEY_WEALTHANALYSIS":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63Dashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                if (Constants.OdysseyConstants.defaultDisabled) {
                    safeArgs.putString("deepLinkKey", "ODYSSEY_WEALTHANALYSIS");
                    safeArgs.putBoolean("isOdyssey", true);
                    linkDetails.arguments = safeArgs;
                    linkDetails.isEnabled = true;
                }
                break;
            // Same wrapping as ENHANCED_DD_ANGBAO_CORE, but with action navigateToPayNowScanPay.
            case "ENHANCED_ELVAVEL": {
                linkDetails.title = "ENHANCED_ELVAVEL";
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.NATIVE;
                linkDetails.isVisible = true;
                linkDetails.tag = "tag_payment_entry";
                PaymentEntryModel paymentEntryModel = new PaymentEntryModel("navigateToPayNowScanPay", safeArgs);
                Bundle bundle = new Bundle();
                bundle.putParcelable("data", paymentEntryModel);
                linkDetails.arguments = bundle;
                linkDetails.fragment = PaymentEntryFragment.newInstance(bundle);
                break;
            }
            case "ODYSSEY_EPA_INFO_CENTER":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63Dashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODYSSEY_EPA_INFO_CENTER");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                break;
            case "ODYSSEY_ACQSGMRCXSELL":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63Dashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODYSSEY_ACQSGMRCXSELL");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                break;
            case "ODYSSEY_WD_STORYBOARD_THEME":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63Dashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODYSSEY_WD_STORYBOARD_THEME");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                break;
            case "ACTIVITYLOG_LIST":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63MRCDashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODYSSEY_ACTIVITYLOG_LIST");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                break;
            // Securities tab with the holdings view constant.
            case "WDEBRKHOLDINGS":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.title = "angular:WEALTHDASHBOARD";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString(Constants.OdysseyConstants.selectedTabKey, Constants.OdysseyConstants.securitiesTab);
                safeArgs.putString(Constants.OdysseyConstants.selectedViewKey, Constants.OdysseyConstants.wdHoldingsId);
                linkDetails.arguments = safeArgs;
                break;
            // Contact list fragment with tag paynow and safeArgs, with no angbao flag added.
            // PAYMENT_ANGBAO adds isFromAngbaoFlow.
            case "DD_ANGBAO_CORE":
                linkDetails.title = "DD_ANGBAO_CORE";
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.isExternal = false;
                linkDetails.fragment = PayNowContactListFragment.newInstance();
                linkDetails.arguments = safeArgs;
                linkDetails.linkType = LinkDetails.LinkType.NATIVE;
                linkDetails.isVisible = true;
                linkDetails.tag = "paynow";
                break;
            case "WEALTHANALYSIS80":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:WEALTH-ANALYSIS-80";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                linkDetails.arguments = safeArgs;
                break;
            case "CGWEFXPLACEORDER":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63Dashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "CGWEFXPLACEORDER");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isVisible = false;
                linkDetails.isEnabled = true;
                break;
            case "CGWEFXADDCURRENCY":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63Dashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "CGWEFXADDCURRENCY");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isVisible = false;
                linkDetails.isEnabled = true;
                break;
            case "ODYSSEY_TOPUP_DETAILS":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63MRCDashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODYSSEY_TOPUP_DETAILS");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                break;
            case "ODYSSEY_ARTICLE_DETAILS_PAGE":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63MRCDashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODYSSEY_ARTICLE_DETAILS_PAGE");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                break;
            case "ODYSSEY_EPA_HOLDINGSUMMARY":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63Dashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODYSSEY_EPA_HOLDINGSUMMARY");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                break;
            case "ODYSSEY_FOR_YOU":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63MRCDashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODYSSEY_FOR_YOU");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                break;
            case "EBRKMARKET":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.title = "angular:EBRKMARKET";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                break;
            case "ODYSSEY_ACQPILXSELL":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63MRCDashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODYSSEY_ACQPILXSELL");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                break;
            case "FPS-TRANSFER":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.title = "angular:FPS-TRANSFER";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                linkDetails.arguments = safeArgs;
                break;
            case "MoneySaverSELL":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.title = "angular:MoneySaverSELL";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                linkDetails.arguments = safeArgs;
                break;
            // Case name INSDISCOVERY maps to key ODYSSEY_DISCOVERY_ETI.
            case "INSDISCOVERY":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63Dashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODYSSEY_DISCOVERY_ETI");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                break;
            case "INVESTMENTRISKPROFILING":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63MRCDashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODYSSEY_INVESTMENTRISKPROFILING");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                linkDetails.isSelected = true;
                linkDetails.label = "IrpKne";
                break;
            case "FXRATESSELL":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.CO, LinkDetails.CustomerType.MRC };
                linkDetails.title = "gm:esafeLCY";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                break;
            case "MUTUAL-FUND-PORTFOLIO":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.title = "angular:MUTUAL-FUND-PORTFOLIO";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                linkDetails.arguments = safeArgs;
                break;
            case "ODYSSEY_SINGLEEPP":
                linkDetails.url = "angular:STATEMENTSUMMARY";
                linkDetails.title = "angular:m63Dashboard";
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.isExternal = false;
                safeArgs.putString("deepLinkKey", "offer");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.linkType = LinkDetails.LinkType.DYNAMIC;
                linkDetails.isVisible = false;
                linkDetails.isEnabled = true;
                break;
            case "CGWEFXMARKETING":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63Dashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "CGWEFXMARKETING");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isVisible = false;
                linkDetails.isEnabled = true;
                break;
            // isSelected and the irpfna label are set outside the defaultDisabled gate, as in
            // ODYSSEY_EBONDS_ADVISORY.
            case "ODYSSEY_IRPFNA":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63Dashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                if (Constants.OdysseyConstants.defaultDisabled) {
                    safeArgs.putString("deepLinkKey", "ODYSSEY_IRPFNA");
                    safeArgs.putBoolean("isOdyssey", true);
                    linkDetails.arguments = safeArgs;
                    linkDetails.isEnabled = true;
                }
                linkDetails.isSelected = true;
                linkDetails.label = "irpfna";
                break;
            // flow, contextId and isFromDashboard are added before ICFragment.newInstance receives
            // the bundle, so they are present when the fragment is built. All three are strings,
            // including the string true.
            case "INVESTCLOUD":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.title = "INVESTCLOUD";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.NATIVE;
                safeArgs.putString("flow", "ic");
                safeArgs.putString("contextId", "DeeplinkRelayState");
                safeArgs.putString("isFromDashboard", "true");
                linkDetails.fragment = ICFragment.newInstance(safeArgs);
                linkDetails.tag = "ICLink";
                linkDetails.arguments = safeArgs;
                break;
            // NATIVE entry with no fragment that passes safeArgs; the marketPlace fallback uses
            // the same title.
            case "REWARDS":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.CO, LinkDetails.CustomerType.MRC };
                linkDetails.title = "REWARDS";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.NATIVE;
                linkDetails.arguments = safeArgs;
                break;
            case "CARDSLOCATIONCONTROL":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63Dashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODYSSEY_CARDS_LOCATION_CONTROL");
                safeArgs.putBoolean("isOdyssey", true);
                safeArgs.putString(Constants.RequestHeaderConstants.deepLinkNameKey, linkName);
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                break;
            case "LIVEBANK_INSURANCE":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63MRCDashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODYSSEY_INSURANCE_TNC");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                break;
            case "MUTUALFUNDSEARCH":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:mutualfundsearch";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                break;
            case "WDBUYMF":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.title = "angular:WEALTHDASHBOARD";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                linkDetails.isSelected = true;
                linkDetails.label = "buyMutualFund";
                safeArgs.putString(Constants.OdysseyConstants.selectedTabKey, Constants.OdysseyConstants.mutualFundTab);
                safeArgs.putString(Constants.OdysseyConstants.selectedViewKey, Constants.OdysseyConstants.wdBuyMfId);
                linkDetails.arguments = safeArgs;
                break;
            case "POINT-TRANSFER":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.title = "angular:POINT-TRANSFER";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                linkDetails.arguments = safeArgs;
                break;
            case "ODYSSEY_ACCOUNT_REACTIVATE":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63Dashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODYSSEY_ACCOUNT_REACTIVATE");
                safeArgs.putBoolean("isOdyssey", true);
                safeArgs.putString(Constants.RequestHeaderConstants.deepLinkNameKey, linkName);
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                break;
            case "LOUNGEMAGAZINE":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63MRCDashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODYSSEY_LOUNGEMAGAZINE");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                break;
            // Same pattern as WATCHLIST, with mivadex EBRKTradeNow and tag tradenow.
            case "EBRKTradeNow":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.title = "EBRKTradeNow";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.NATIVE;
                linkDetails.isHidden = true;
                safeArgs.putString("mivadex", "EBRKTradeNow");
                linkDetails.fragment = MivaDexFragment.newInstance(safeArgs);
                linkDetails.tag = "tradenow";
                linkDetails.arguments = safeArgs;
                break;
            case "BUNDLE":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63Dashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODYSSEY_BUNDLE");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                break;
            // Puts a boolean from userState under Constants.OdysseyConstants.isOdysseyKey rather
            // than the literal isOdyssey key, and adds the isOdysseyLinkout and payment strings.
            // isEnabled is not set.
            case "ODYSSEY_PAYALL":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.CO, LinkDetails.CustomerType.MRC };
                linkDetails.title = "angular:ODYSSEY_PAYALL";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("isOdysseyLinkout", "true");
                safeArgs.putString("deepLinkKey", "ODYSSEY_PAYALL");
                safeArgs.putBoolean(Constants.OdysseyConstants.isOdysseyKey, userState.isOdysseyEnabled());
                safeArgs.putString("payment", "Payment");
                linkDetails.arguments = safeArgs;
                break;
            case "LORVILIN":
                linkDetails.title = "LORVILIN";
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.isExternal = false;
                // Created without arguments; the tag is lorvilin, not the paynow tag of the
                // contact list cases.
                linkDetails.fragment = LorviLinPayeeListFragment.newInstance();
                linkDetails.linkType = LinkDetails.LinkType.NATIVE;
                linkDetails.isVisible = true;
                linkDetails.tag = "lorvilin";
                break;
            case "WDMONEYHOLDINGS":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.title = "angular:WEALTHDASHBOARD";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString(Constants.OdysseyConstants.selectedTabKey, Constants.OdysseyConstants.moneySaverTab);
                safeArgs.putString(Constants.OdysseyConstants.selectedViewKey, Constants.OdysseyConstants.wdOrderDetailsId);
                linkDetails.arguments = safeArgs;
                break;
            // Selected entry with label premiumAccountHome.
            case "ODYSSEY_PREMIUMACCOUNT_HOME":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63Dashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODYSSEY_PREMIUMACCOUNT_HOME");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                linkDetails.isSelected = true;
                linkDetails.label = "premiumAccountHome";
                break;
            case "EBONDS":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:EBONDS";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                linkDetails.arguments = safeArgs;
                break;
            case "CGWEFXBUYSELL":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63Dashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "CGWEFXBUYSELL");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isVisible = false;
                linkDetails.isEnabled = true;
                break;
            // Selected entry with label IrpKne.
            case "KNOWLEDGEASSESSMENT":
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.title = "angular:m63MRCDashboard";
                linkDetails.isExternal = false;
                linkDetails.linkType = LinkDetails.LinkType.HYBRID;
                safeArgs.putString("deepLinkKey", "ODYSSEY_KNOWLEDGEASSESSMENT");
                safeArgs.putBoolean("isOdyssey", true);
                linkDetails.arguments = safeArgs;
                linkDetails.isEnabled = true;
                linkDetails.isSelected = true;
                linkDetails.label = "IrpKne";
                break;
            // DYNAMIC hidden entry with a title but no url.
            case "EPPINQ":
                linkDetails.title = "angular:EPPINQ";
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.isExternal = false;
                linkDetails.arguments = safeArgs;
                linkDetails.linkType = LinkDetails.LinkType.DYNAMIC;
                linkDetails.isVisible = false;
                break;
            // Uses the same CMTboaBaseFragment as LOCAL_TRANSFERS and OVERSEAS_TRANSFERS, but is
            // MRC-only and hidden, with no tag and no transfer mode keys.
            case "TRANSFER":
                linkDetails.title = "TRANSFER";
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC };
                linkDetails.isExternal = false;
                linkDetails.fragment = CMTboaBaseFragment.newInstance();
                linkDetails.linkType = LinkDetails.LinkType.NATIVE;
                linkDetails.isVisible = false;
                break;
            case "CREDITLIMITINCREASE":
                linkDetails.url = "angular:m63Dashboard";
                linkDetails.title = "angular:CREDITLIMITINCREASE";
                linkDetails.customerTypes = new LinkDetails.CustomerType[] { LinkDetails.CustomerType.MRC, LinkDetails.CustomerType.CO };
                linkDetails.isExternal = false;
                linkDetails.arguments = safeArgs;
                linkDetails.linkType = LinkDetails.LinkType.DYNAMIC;
                linkDetails.isVisible = false;
                break;
            // Unknown names log and return null. By then isDeepLink has already been written into
            // the caller's bundle and any ECID applied, so callers must treat null as no match.
            default:
                Logger2.error("No matching deep drop link found !!!!!!!!!!");
                return null;
        }
        // Every case that breaks returns the LinkDetails built at the top. Only the default case
        // and the enhanced PayNow routes return earlier.
        return linkDetails;
    }

    /**
     * Resolves by name alone. Passing null makes resolve start from an empty bundle, so the result
     * carries only isDeepLink and the keys the matched case writes, and no ECID is applied.
     */
    @Override
    public LinkDetails resolveUrl(String linkName) {
        return resolve(linkName, null);
    }
}
