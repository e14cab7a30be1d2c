/*
 * Maps link strings from embedded web content to named native navigation events, and reports any
 * link it does not map through a single-shot observable event. routeAngularLink and routePromoLink
 * each compare the link, ignoring case, against fixed strings. A match is passed to
 * navigateToNative, which hands the event name to the MfaPresenter's sendCode together with three
 * callbacks. A miss publishes the raw link on unhandledLink, which observers read through
 * getUnhandledLink.
 */
package wealth.dashboard;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

import app.dashboard.ui.ServiceRules;

import app.mfa.MfaPresenter;

import rules.RulesManager;

import common.LiveEvent;

import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;

public class BaseWealthViewModel extends BaseViewModel {

    protected MfaPresenter navigationService;
    protected RulesManager featureToggles;

    /**
     * Shared by both routing methods and the sendCode callbacks; it carries either a link the
     * screen should handle itself or null.
     */
    private LiveEvent<String> unhandledLink = new LiveEvent<>();

    public BaseWealthViewModel(MfaPresenter navigationService, RulesManager featureToggles) {
        this.navigationService = navigationService;
        this.featureToggles = featureToggles;
    }

    /**
     * Only the first callback publishes the link, so the screen still receives it when the
     * presenter flow takes that path. The error callback and the third callback publish null
     * instead, which lets an observer tell those outcomes apart from a handed-back link.
     */
    private void navigateToNative(String event, String link) {
        navigationService.sendCode(
                event,
                new Action() {
                    @Override
                    public void run() throws Exception {
                        unhandledLink.setValue(link);
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        unhandledLink.setValue(null);
                    }
                },
                new Action() {
                    @Override
                    public void run() throws Exception {
                        unhandledLink.setValue(null);
                    }
                });

    }

    /**
     * The chain is checked top to bottom and stops at the first match. A null link throws
     * NullPointerException on the first comparison. "ODY_STOCKSERVICES" is the only entry without
     * the "angular:" prefix, so only the bare string matches it. Example: when the
     * isBuyMutualFundSupported rule is off, "angular:mutualfundsearch" fails its branch, matches
     * nothing below it and is published as unhandled.
     */
    public void routeAngularLink(String link) {
        if (link.equalsIgnoreCase("angular:EBRK_TradeNow")) {
            // The first two branches pass a literal rather than the argument, so the link handed
            // back keeps the canonical casing even if the caller's differs.
            navigateToNative("angularTradeNow", "angular:EBRK_TradeNow");
        } else if (link.equalsIgnoreCase("angular:EBRK_Watchlist")) {
            navigateToNative("angularWatchlist", "angular:EBRK_Watchlist");
        } else if (link.equalsIgnoreCase("angular:mutualfundsearch")
                && ServiceRules.isRuleEnabled(featureToggles, "isBuyMutualFundSupported")) {
            navigateToNative("buyMF", link);
        } else if (link.equalsIgnoreCase("angular:ETF")) {
            navigateToNative("etfScreener", link);
        } else if (link.equalsIgnoreCase("angular:EBRKACCOUNTOPENING")) {
            navigateToNative("ebrkAccountOpening", link);
        } else if (link.equalsIgnoreCase("angular:ODYSSEY_SETUP_PREMIUM_ACCOUNT")) {
            navigateToNative("premiumAccount", link);
        } else if (link.equalsIgnoreCase("ODY_STOCKSERVICES")) {
            navigateToNative("odysseyStockServices", link);
        } else if (link.equalsIgnoreCase("angular:ODY_EMF2_LANDING_100")) {
            navigateToNative("emf2Landing100", link);
        } else if (link.equalsIgnoreCase("angular:ODYSSEY_WATCHLIST")) {
            navigateToNative("odysseyWatchlist", link);
        } else if (link.equalsIgnoreCase("angular:ODYSSEY_CPS_INTRO_PAGE")) {
            navigateToNative("wdBuyMutualFunds", link);
        } else {
            unhandledLink.setValue(link);
        }
    }

    /**
     * The same "angular:mutualfundsearch" string maps to a different event here and needs no
     * feature rule.
     */
    public void routePromoLink(String link) {
        if (link.equalsIgnoreCase("angular:mutualfundsearch")) {
            navigateToNative("DIYPromoCode", link);
        } else if (link.equalsIgnoreCase("angular:portfoliobuy")) {
            navigateToNative("portfolioPromoCode", link);
        } else {
            unhandledLink.setValue(link);
        }
    }

    public LiveEvent<String> getUnhandledLink() {
        return unhandledLink;
    }

    /**
     * Leaves navigationService and featureToggles null, so both must be assigned before a matched
     * link reaches navigateToNative.
     */
    public BaseWealthViewModel() {}
}
