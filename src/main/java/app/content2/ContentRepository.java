/*
 * Builds request paths and routes content fetches to one of four injected clients, returning
 * RxJava Observables that subscribe on the io scheduler, deliver on the main thread and log when
 * subscribed and when finished. The market and user token are held as mutable state set through
 * setMarket and setUserToken, and every path builder and dynamic query reads them when the fetch
 * method is called, not when the Observable is subscribed. The CallType argument and
 * ContentRepository2.isDedupeActive() choose the client: server, cgw, Drupal or dynamic Drupal.
 * Path builders combine market, ids and fixed segments from StringIndexer, with one layout when
 * market matches a given constant and another that embeds market otherwise.
 */
package app.content2;

import app.content.ContentFetcher;

import app.logging2.Logger2;

import io.reactivex.rxjava3.core.Observable;

import common.SchedulerProvider;

import app.server.DrupalContentService;
import app.server.ContentService;
import app.server.DynamicDrupalContentService;
import app.server.ServerContentApi;

import com.renvetro.mobile.framework.common.utils.AppConfigProvider;
import com.renvetro.mobile.framework.content.utils.ContentConstant;
import com.renvetro.mobile.framework.content.utils.DynamicDrupalContentUtil;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import kdkj.strings.StringIndexer;

import org.json.JSONObject;

/**
 * Held as one injected instance, so market and userToken set by one caller apply to every later
 * fetch by any caller.
 */
@Singleton
public class ContentRepository implements ContentFetcher {
    /**
     * The four clients are assigned once in the constructor and are not reassigned afterwards.
     */
    private ContentService cgwClient;
    private DrupalContentService drupalClient;
    /**
     * Stays null until setMarket is called; the path builders call market.equalsIgnoreCase, so
     * building any path through them before then throws NullPointerException.
     */
    private String market;
    /**
     * Stays null until setUserToken is called, and is passed as is into the dynamic Drupal query
     * builders.
     */
    private String userToken;
    private DynamicDrupalContentService dynamicClient;
    private ServerContentApi serverClient;

    /**
     * Gets its dependencies from the injector; the constructor only stores them and sets neither
     * market nor userToken.
     */
    @Inject
    public ContentRepository(ContentService cgwService,
                   DrupalContentService drupalService, DynamicDrupalContentService dynamicDrupalContentService,
                   ServerContentApi serverContentApi) {
        cgwClient = cgwService;
        drupalClient = drupalService;
        dynamicClient = dynamicDrupalContentService;
        serverClient = serverContentApi;
    }

    /**
     * Each subscribe/finish pair of logging helpers is wired into doOnSubscribe and doFinally, so
     * a fetch writes one line when it is subscribed and one when it completes, errors or is
     * disposed; they declare Throwable so that they fit RxJava 3's Consumer and Action interfaces.
     */
    private static void onDrupalContentSubscribe(String key, Disposable disposable) throws Throwable {
        Logger2.debug(StringIndexer._getString("786") + key + StringIndexer._getString("787"));
    }

    private static void onDrupalContentFinish(String key) throws Throwable {
        Logger2.debug(StringIndexer._getString("788") + key + StringIndexer._getString("789"));
    }

    private static void onOffersContentSubscribe(String nameType, String name, Disposable disposable) throws Throwable {
        Logger2.debug(StringIndexer._getString("790") + nameType + StringIndexer._getString("791") + name + StringIndexer._getString("792"));
    }

    private static void onOffersContentFinish(String nameType, String name) throws Throwable {
        Logger2.debug(StringIndexer._getString("793") + nameType + StringIndexer._getString("794") + name + StringIndexer._getString("795"));
    }

    private static void onOffersRuleSubscribe(String name, Disposable disposable) throws Throwable {
        Logger2.debug(StringIndexer._getString("796") + name + StringIndexer._getString("797"));
    }

    private static void onOffersRuleFinish(String name) throws Throwable {
        Logger2.debug(StringIndexer._getString("798") + name + StringIndexer._getString("799"));
    }

    private static void onOffersDrupalSubscribe(String nameType, String name, Disposable disposable) throws Throwable {
        Logger2.debug(StringIndexer._getString("800") + nameType + StringIndexer._getString("801") + name + StringIndexer._getString("802"));
    }

    private static void onOffersDrupalFinish(String nameType, String name) throws Throwable {
        Logger2.debug(StringIndexer._getString("803") + nameType + StringIndexer._getString("804") + name + StringIndexer._getString("805"));
    }

    /**
     * The helpers for fetches with no arguments pass an empty varargs array, so the logged text is
     * the fixed string alone.
     */
    private static void onContentVersionSubscribe(Disposable disposable) throws Throwable {
        Logger2.debug(StringIndexer._getString("806"), new Object[0]);
    }

    private static void onContentVersionFinish() throws Throwable {
        Logger2.debug(StringIndexer._getString("807"), new Object[0]);
    }

    private static void onDrupalContentVersionSubscribe(Disposable disposable) throws Throwable {
        Logger2.debug(StringIndexer._getString("808"), new Object[0]);
    }

    private static void onDrupalContentVersionFinish() throws Throwable {
        Logger2.debug(StringIndexer._getString("809"), new Object[0]);
    }

    private static void onCoreContentSubscribe(Disposable disposable) throws Throwable {
        Logger2.debug(StringIndexer._getString("810"), new Object[0]);
    }

    private static void onCoreContentFinish() throws Throwable {
        Logger2.debug(StringIndexer._getString("811"), new Object[0]);
    }

    private static void onDrupalCoreContentSubscribe(Disposable disposable) throws Throwable {
        Logger2.debug(StringIndexer._getString("812"), new Object[0]);
    }

    private static void onDrupalCoreContentFinish() throws Throwable {
        Logger2.debug(StringIndexer._getString("813"), new Object[0]);
    }

    /**
     * Read fresh on each call, so a change in the configured state affects only paths built
     * afterwards.
     */
    private boolean isAppActive() {
        return AppConfigProvider.isActive();
    }

    /**
     * Builds the server URL used by getServerContent; each call type other than the one matched
     * below uses the default prefix.
     */
    private String buildContentPath(String contentId, ContentConstant.CallType callType) {
        // The call type at position 8 gets its own prefix, and a fixed path for ids containing the marker.
        switch (callType.ordinal()) {
            // This case matches by ordinal, so it depends on the declaration order of CallType,
            // and reordering that enum moves this branch to a different constant.
            case 8:
                if (contentId.contains(StringIndexer._getString("821"))) {
                    return StringIndexer._getString("822");
                }
                // When market matches the constant ignoring case, the path ends with a fixed
                // suffix; otherwise market is embedded between two extra segments, so it keeps its
                // own letter case.
                return (market.equalsIgnoreCase(StringIndexer._getString("818")) ?  StringIndexer._getString("823")+ contentId+  StringIndexer._getString("819")+ contentId+  StringIndexer._getString("817"):  StringIndexer._getString("823")+ contentId+  StringIndexer._getString("819")+ contentId+  StringIndexer._getString("816")+  StringIndexer._getString("815")+ market+  StringIndexer._getString("814"));
            default:
                return (market.equalsIgnoreCase(StringIndexer._getString("818")) ?  StringIndexer._getString("820")+ contentId+  StringIndexer._getString("819")+ contentId+  StringIndexer._getString("817"):  StringIndexer._getString("820")+ contentId+  StringIndexer._getString("819")+ contentId+  StringIndexer._getString("816")+  StringIndexer._getString("815")+ market+  StringIndexer._getString("814"));
        }
    }

    /**
     * The switch has only a default branch, so callType has no effect on the result; ruleId and
     * ruleName are placed in the path in that order.
     */
    private String buildRulePath(String ruleId, String ruleName, ContentConstant.CallType callType) {
        switch (callType) {
            default:
                return (market.equalsIgnoreCase(StringIndexer._getString("824")) ?  StringIndexer._getString("826")+ ruleId+  StringIndexer._getString("825")+ ruleName+  StringIndexer._getString("827"):  StringIndexer._getString("826")+ ruleId+  StringIndexer._getString("825")+ ruleName+  StringIndexer._getString("828")+  StringIndexer._getString("829")+ market+  StringIndexer._getString("830"));
        }
    }

    /**
     * Used only when the dedupe flag is on; the version file name comes from AppConfigProvider on
     * each call.
     */
    private String contentVersionPath() {
        // A market that matches the constant in any letter case is replaced by the constant's own
        // spelling, so that first segment does not depend on how the caller cased it; any other
        // market is used unchanged.
        return ((market.equalsIgnoreCase(StringIndexer._getString("831")) ?  StringIndexer._getString("831"):market))+  StringIndexer._getString("832")+AppConfigProvider.getContentVersionFileName();
    }

    private static void onApplicationContentSubscribe(String screen, String name, Disposable disposable) throws Throwable {
        Logger2.debug(StringIndexer._getString("833") + screen + StringIndexer._getString("834") + name + StringIndexer._getString("835"));
    }

    private static void onApplicationContentFinish(String screen, String name) throws Throwable {
        Logger2.debug(StringIndexer._getString("836") + screen + StringIndexer._getString("837") + name + StringIndexer._getString("838"));
    }

    private static void onServerRuleSubscribe(String ruleId, Disposable disposable) throws Throwable {
        Logger2.debug(StringIndexer._getString("839") + ruleId + StringIndexer._getString("840") + ruleId + StringIndexer._getString("841"));
    }

    private static void onServerRuleFinish(String ruleId) throws Throwable {
        Logger2.debug(StringIndexer._getString("842") + ruleId + StringIndexer._getString("843") + ruleId + StringIndexer._getString("844"));
    }

    private static void onServerContentSubscribe(String contentId, Disposable disposable) throws Throwable {
        Logger2.debug(StringIndexer._getString("845") + contentId + StringIndexer._getString("846") + contentId + StringIndexer._getString("847"));
    }

    private static void onServerContentFinish(String contentId) throws Throwable {
        Logger2.debug(StringIndexer._getString("848") + contentId + StringIndexer._getString("849") + contentId + StringIndexer._getString("850"));
    }

    /**
     * The third argument is typed Object, but doOnSubscribe passes the Disposable; paramMap is
     * logged through its string form.
     */
    private static void onParamsContentSubscribe(String path, Map paramMap, Object subscription) throws Throwable {
        Logger2.debug(StringIndexer._getString("851") + path + StringIndexer._getString("852") + paramMap + StringIndexer._getString("853"));
    }

    private static void onParamsContentFinish(String path, Map paramMap) throws Throwable {
        Logger2.debug(StringIndexer._getString("854") + path + StringIndexer._getString("855") + paramMap + StringIndexer._getString("856"));
    }

    private static void onDynamicPathSubscribe(String screen, String name, Disposable disposable) throws Throwable {
        Logger2.debug(StringIndexer._getString("857") + screen + StringIndexer._getString("858") + name + StringIndexer._getString("859"));
    }

    private static void onDynamicPathFinish(String screen, String name) throws Throwable {
        Logger2.debug(StringIndexer._getString("860") + screen + StringIndexer._getString("861") + name + StringIndexer._getString("862"));
    }

    private static void onDynamicQuerySubscribe(String screen, String name, Disposable disposable) throws Throwable {
        Logger2.debug(StringIndexer._getString("863") + screen + StringIndexer._getString("864") + name + StringIndexer._getString("865"));
    }

    private static void onDynamicQueryFinish(String screen, String name) throws Throwable {
        Logger2.debug(StringIndexer._getString("866") + screen + StringIndexer._getString("867") + name + StringIndexer._getString("868"));
    }

    private static void onScreenContentSubscribe(String screenId, Disposable disposable) throws Throwable {
        Logger2.debug(StringIndexer._getString("869") + screenId + StringIndexer._getString("870"));
    }

    private static void onScreenContentFinish(String screenId) throws Throwable {
        Logger2.debug(StringIndexer._getString("871") + screenId + StringIndexer._getString("872"));
    }

    private static void onRewardsDrupalSubscribe(String menuItems, String rewardsId, Disposable disposable) throws Throwable {
        Logger2.debug(StringIndexer._getString("873") + menuItems + StringIndexer._getString("874") + rewardsId + StringIndexer._getString("875"));
    }

    private static void onRewardsDrupalFinish(String menuItems, String rewardsId) throws Throwable {
        Logger2.debug(StringIndexer._getString("876") + menuItems + StringIndexer._getString("877") + rewardsId + StringIndexer._getString("878"));
    }

    private static void onRewardsCgwSubscribe(String menuItems, String rewardsId, Disposable disposable) throws Throwable {
        Logger2.debug(StringIndexer._getString("879") + menuItems + StringIndexer._getString("880") + rewardsId + StringIndexer._getString("881"));
    }

    private static void onRewardsCgwFinish(String menuItems, String rewardsId) throws Throwable {
        Logger2.debug(StringIndexer._getString("882") + menuItems + StringIndexer._getString("883") + rewardsId + StringIndexer._getString("884"));
    }

    private static void onCgwContentSubscribe(String key, Disposable disposable) throws Throwable {
        Logger2.debug(StringIndexer._getString("885") + key + StringIndexer._getString("886"));
    }

    private static void onCgwContentFinish(String key) throws Throwable {
        Logger2.debug(StringIndexer._getString("887") + key + StringIndexer._getString("888"));
    }

    private static void onCgwRuleSubscribe(String key, Disposable disposable) throws Throwable {
        Logger2.debug(StringIndexer._getString("889") + key + StringIndexer._getString("890"));
    }

    private static void onCgwRuleFinish(String key) throws Throwable {
        Logger2.debug(StringIndexer._getString("891") + key + StringIndexer._getString("892"));
    }

    /**
     * Used by fetchTyped for the CGW_HYBRID and CGW_NATIVE call types; the URL is built right
     * away, so it uses the market set at the time of the call.
     */
    public <T> Observable<T> getServerContent(String contentId, ContentConstant.CallType callType) {
        String url = buildContentPath(contentId, callType);
        // The cast to Observable<T> is unchecked, so the caller's T must match what serverClient
        // emits or a ClassCastException comes up where the items are used.
        return (Observable<T>) this.serverClient.getServerContent(url)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .doOnSubscribe(disposable -> onServerContentSubscribe(contentId, disposable))
                .doFinally(()-> onServerContentFinish(contentId));
    }

    /**
     * Used by fetchNestedContent for the CGW call types, which pass rewardsName as ruleId and
     * rewardsNameType as ruleName.
     */
    public <T> Observable<T> getServerRuleContent(String ruleId, String ruleName, ContentConstant.CallType callType) {
        String url = buildRulePath(ruleId, ruleName, callType);
        // Same scheduling and unchecked cast as getServerContent; only the URL and the log helpers
        // differ.
        return (Observable<T>) this.serverClient.getServerContent(url)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .doOnSubscribe(disposable -> onServerRuleSubscribe(ruleId, disposable))
                .doFinally(()-> onServerRuleFinish(ruleId));
    }

    /**
     * Builds the cgw path used by fetchTyped; the checks run in order and the first matching call
     * type returns.
     */
    public String buildCgwPath(String key, ContentConstant.CallType callType) {
        // The key appears twice, separated by a fixed segment; outside the matched market, market
        // is added between two extra segments.
        if (callType == ContentConstant.CallType.ANGULAR_CONTENT){
            String url = (market.equalsIgnoreCase(StringIndexer._getString("898"))) ? key+StringIndexer._getString("897")+key+StringIndexer._getString("895") : key+StringIndexer._getString("897")+key+StringIndexer._getString("894")+StringIndexer._getString("893")+market+StringIndexer._getString("896");
            return url;
        }
        // The key is not used for this type; the path is fixed, apart from market being embedded
        // when it does not match the constant.
        if (callType == ContentConstant.CallType.GM_CONTENT) {
            String url = (market.equalsIgnoreCase(StringIndexer._getString("898"))) ?  StringIndexer._getString("899") :  StringIndexer._getString("900")+market+StringIndexer._getString("896");
            return url;
        }
        // Both ternary branches give the same string, so for the rule types neither key nor market
        // changes the path.
        if (callType == ContentConstant.CallType.ANGULAR_RULE) {
            String url = (market.equalsIgnoreCase(StringIndexer._getString("898"))) ? StringIndexer._getString("901") : StringIndexer._getString("901");
            return url;
        }
        if (callType == ContentConstant.CallType.GM_RULE) {
            String url = (market.equalsIgnoreCase(StringIndexer._getString("898"))) ? StringIndexer._getString("902") : StringIndexer._getString("902");
            return url;
        }

        // Every other call type, including CORE_CONTENT, falls here and gets an extra leading
        // segment before the same key-twice layout used for ANGULAR_CONTENT.
        String url = (market.equalsIgnoreCase(StringIndexer._getString("898"))) ? StringIndexer._getString("903")+key+StringIndexer._getString("897")+key+StringIndexer._getString("895") : StringIndexer._getString("903")+key+StringIndexer._getString("897")+key+StringIndexer._getString("894")+StringIndexer._getString("893")+market+StringIndexer._getString("896");
        return url;
    }

    @Override
    public Observable<JSONObject> fetchTyped(String key,ContentConstant.CallType callType) {
        // The CGW_HYBRID and CGW_NATIVE call types go to serverClient; every other type takes one
        // of three routes depending on the dedupe flag and whether it is a rule type.
        switch (callType) {
            case CGW_HYBRID:
            case CGW_NATIVE:
                return getServerContent(key,callType);

            default:
                // With the dedupe flag off, every non-CGW call type goes to cgwClient, and the
                // call type is passed along with the built path.
                if (!ContentRepository2.isDedupeActive()) {
                    return this.cgwClient.fetchContent(buildCgwPath(key,callType),callType)
                            .subscribeOn(SchedulerProvider.io())
                            .observeOn(SchedulerProvider.mainThread())
                            .doOnSubscribe(disposable -> onCgwContentSubscribe(key, disposable))
                            .doFinally(() -> onCgwContentFinish(key));
                }
                // With the flag on, only the two rule types still use cgwClient, and they log with
                // the rule helpers so these fetches can be told apart from content fetches.
                if (ContentRepository2.isDedupeActive()
                        && (callType == ContentConstant.CallType.ANGULAR_RULE || callType == ContentConstant.CallType.GM_RULE)){
                    return this.cgwClient.fetchContent(buildCgwPath(key, callType),callType)
                            .subscribeOn(SchedulerProvider.io())
                            .observeOn(SchedulerProvider.mainThread())
                            .doOnSubscribe(disposable -> onCgwRuleSubscribe(key, disposable))
                            .doFinally(() -> onCgwRuleFinish(key));
                }
                // With the flag on, any remaining type reads from Drupal through buildDrupalPath,
                // which also looks at isAppActive.
                return this.drupalClient.getDrupalServerContent(buildDrupalPath(key, callType))
                        .subscribeOn(SchedulerProvider.io())
                        .observeOn(SchedulerProvider.mainThread())
                        .doOnSubscribe(disposable -> onDrupalContentSubscribe(key, disposable))
                        .doFinally(()-> onDrupalContentFinish(key));
        }
    }

    /**
     * Shared by fetchNestedContent and fetchRewardsContent, which pass their first two arguments
     * as name and offerId.
     */
    public String buildOffersPath(String name, String offerId, ContentConstant.CallType callType) {
        // ANGULAR_CONTENT and REWARDS build identical paths, name then offerId, with market
        // embedded when it does not match the constant.
        if (callType == ContentConstant.CallType.ANGULAR_CONTENT)

            return (market.equalsIgnoreCase(StringIndexer._getString("908"))) ? name+StringIndexer._getString("909")+offerId+StringIndexer._getString("906") : name+StringIndexer._getString("909")+offerId+StringIndexer._getString("905")+StringIndexer._getString("904")+market+StringIndexer._getString("907");

        if (callType == ContentConstant.CallType.GM_CONTENT) {
            // Neither name nor offerId is used for this type.
            return (market.equalsIgnoreCase(StringIndexer._getString("908"))) ? StringIndexer._getString("910") : StringIndexer._getString("911") + market + StringIndexer._getString("907");
        }
        if (callType == ContentConstant.CallType.ANGULAR_RULE) {
            // For the two rule types both branches return the same string, so neither the market
            // nor the ids affect the path.
            return (market.equalsIgnoreCase(StringIndexer._getString("908"))) ? StringIndexer._getString("912") : StringIndexer._getString("912");
        }
        if (callType == ContentConstant.CallType.GM_RULE) {
            return (market.equalsIgnoreCase(StringIndexer._getString("908"))) ? StringIndexer._getString("913") : StringIndexer._getString("913");
        }
        if (callType == ContentConstant.CallType.REWARDS) {
            return (market.equalsIgnoreCase(StringIndexer._getString("908"))) ? name+StringIndexer._getString("909")+offerId+StringIndexer._getString("906") : name+StringIndexer._getString("909")+offerId+StringIndexer._getString("905")+StringIndexer._getString("904")+market+StringIndexer._getString("907");
        }
        // OFFERS and the fallback below build the same path: the REWARDS layout with a leading
        // segment added.
        if (callType == ContentConstant.CallType.OFFERS) {
            return (market.equalsIgnoreCase(StringIndexer._getString("908"))) ? StringIndexer._getString("914")+name+StringIndexer._getString("909")+offerId+StringIndexer._getString("906") : StringIndexer._getString("914")+name+StringIndexer._getString("909")+offerId+StringIndexer._getString("905")+StringIndexer._getString("904")+market+StringIndexer._getString("907");
        }
        return (market.equalsIgnoreCase(StringIndexer._getString("908"))) ? StringIndexer._getString("914")+name+StringIndexer._getString("909")+offerId+StringIndexer._getString("906") : StringIndexer._getString("914")+name+StringIndexer._getString("909")+offerId+StringIndexer._getString("905")+StringIndexer._getString("904")+market+StringIndexer._getString("907");
    }

    /**
     * The query map is built from userToken only, so screenId reaches the client as a separate
     * argument and market is not sent.
     */
    @Override
    public <T> Observable<JSONObject> fetchJsonFor(String screenId) {
        return this.dynamicClient.fetchDynamicContent(screenId, DynamicDrupalContentUtil.QueryMapBuilder(userToken))
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .doOnSubscribe(disposable -> onScreenContentSubscribe(screenId, disposable))
                .doFinally(() -> onScreenContentFinish(screenId));
    }

    /**
     * Builds Drupal paths for fetchTyped and fetchCoreContent; when market matches the constant
     * the path starts with a fixed segment, otherwise with market itself.
     */
    public String buildDrupalPath(String screenId, ContentConstant.CallType callType){
        // The market suffix is added only when the app is active and market is not the constant,
        // so both must hold for it to appear; otherwise a fixed tail is used.
        String additionMarkets = (isAppActive() && !market.equalsIgnoreCase(StringIndexer._getString("916"))) ? StringIndexer._getString("917")+market+StringIndexer._getString("915"):StringIndexer._getString("918");
        if (callType == ContentConstant.CallType.ANGULAR_CONTENT){
            String path = (market.equalsIgnoreCase(StringIndexer._getString("916"))) ? StringIndexer._getString("920")+screenId+StringIndexer._getString("919")+screenId+additionMarkets : market+StringIndexer._getString("919")+screenId+StringIndexer._getString("919")+screenId+additionMarkets;
            return path;
        }
        // The screenId is not used for this type; when market differs from the constant it is
        // written twice, once at the start and once inside the fixed segments.
        if (callType == ContentConstant.CallType.GM_CONTENT) {
            String path = (market.equalsIgnoreCase(StringIndexer._getString("916"))) ?  StringIndexer._getString("921") : market + StringIndexer._getString("919") + StringIndexer._getString("922") + StringIndexer._getString("923") + market + StringIndexer._getString("915");
            return path;
        }

        // All other types, CORE_CONTENT among them, take this branch, which puts an extra fixed
        // segment after market before the screenId-twice layout.
        String  path = (market.equalsIgnoreCase(StringIndexer._getString("916"))) ? StringIndexer._getString("924")+screenId+StringIndexer._getString("919")+screenId+additionMarkets : market+StringIndexer._getString("919")+StringIndexer._getString("925")+StringIndexer._getString("919")+screenId+StringIndexer._getString("919")+screenId+additionMarkets;
        return path;
    }

    /**
     * The screen, name and path are passed to the query builder together with userToken and market
     * rather than being turned into a URL here.
     */
    @Override
    public Observable<JSONObject> fetchGeneric(String screen, String name, String path) {
        // The query map is built when this method is called, so it holds the token and market
        // current at that time.
        return this.dynamicClient.getDynamicDrupalServerContent(DynamicDrupalContentUtil.ApplicationContentQueryMapBuilder(screen, name, path, userToken, market))
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .doOnSubscribe(disposable -> onApplicationContentSubscribe(screen, name, disposable))
                .doFinally(() -> onApplicationContentFinish(screen, name));
    }

    /**
     * Used by fetchNestedContent and fetchRewardsContent for Drupal; section and item are the
     * caller's first two arguments, and the market suffix follows the same rule as in
     * buildDrupalPath.
     */
    public String buildRewardsPath(String section, String item, ContentConstant.CallType callType) {
        // The same check as in buildDrupalPath: the suffix holding market is added only when the
        // app is active and market is not the constant.
        String additionMarkets = (isAppActive() && !market.equalsIgnoreCase(StringIndexer._getString("927"))) ? StringIndexer._getString("928")+market+StringIndexer._getString("926"):StringIndexer._getString("929");
        if (callType == ContentConstant.CallType.ANGULAR_CONTENT){
            String path = (market.equalsIgnoreCase(StringIndexer._getString("927"))) ? StringIndexer._getString("930")+section+StringIndexer._getString("931")+item+additionMarkets :market+StringIndexer._getString("931")+section+StringIndexer._getString("931")+item+additionMarkets;
            return path;
        }
        if (callType == ContentConstant.CallType.GM_CONTENT) {
            String path = (market.equalsIgnoreCase(StringIndexer._getString("927"))) ?  StringIndexer._getString("932") : market + StringIndexer._getString("931") + StringIndexer._getString("933") + StringIndexer._getString("934") + market + StringIndexer._getString("926");
            return path;
        }
        // REWARDS builds the same path as ANGULAR_CONTENT.
        if (callType == ContentConstant.CallType.REWARDS) {
            String path = (market.equalsIgnoreCase(StringIndexer._getString("927"))) ? StringIndexer._getString("930")+section+StringIndexer._getString("931")+item+additionMarkets :market+StringIndexer._getString("931")+section+StringIndexer._getString("931")+item+additionMarkets;
            return path;
        }
        // OFFERS and the fallback below are identical, adding a fixed segment ahead of section and
        // item.
        if (callType == ContentConstant.CallType.OFFERS) {
            String path = (market.equalsIgnoreCase(StringIndexer._getString("927"))) ? StringIndexer._getString("936")+section+StringIndexer._getString("931")+item+additionMarkets :market+StringIndexer._getString("931")+StringIndexer._getString("935")+StringIndexer._getString("931")+section+StringIndexer._getString("931")+item+additionMarkets;
            return path;
        }
        String path = (market.equalsIgnoreCase(StringIndexer._getString("927"))) ? StringIndexer._getString("936")+section+StringIndexer._getString("931")+item+additionMarkets :market+StringIndexer._getString("931")+StringIndexer._getString("935")+StringIndexer._getString("931")+section+StringIndexer._getString("931")+item+additionMarkets;
        return path;
    }

    /**
     * Replaces market for every later fetch on this shared instance; Observables already returned
     * keep the paths built before the change.
     */
    @Override
    public void setMarket(String market) {
        this.market = market;
    }

    /**
     * The path and paramMap go straight to the client, so unlike the other fetches this one does
     * not read market or userToken.
     */
    @Override
    public Observable<JSONObject> fetchWithParams(String path, Map paramMap) {
        return this.dynamicClient.fetchDynamicContentWithParams(path, paramMap)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .doOnSubscribe(subscription -> onParamsContentSubscribe(path, paramMap, subscription))
                .doFinally(() -> onParamsContentFinish(path, paramMap));
    }

    @Override
    public Observable<JSONObject> fetchNestedContent(String rewardsName, String rewardsNameType, ContentConstant.CallType callType) {
        // Follows the same routing as fetchTyped, but with the offers and rewards path builders in
        // place of the cgw and Drupal ones.
        switch (callType) {
            case CGW_HYBRID:
            case CGW_NATIVE:
                // The arguments are passed in the same order, so rewardsName becomes ruleId and
                // rewardsNameType becomes ruleName in the server rule path.
                return getServerRuleContent(rewardsName, rewardsNameType,callType);

            default:
                // With the dedupe flag off, every non-CGW type goes to cgwClient through
                // buildOffersPath.
                if (!ContentRepository2.isDedupeActive()) {
                    return this.cgwClient.fetchContent(buildOffersPath(rewardsName, rewardsNameType, callType), callType)
                            .subscribeOn(SchedulerProvider.io())
                            .observeOn(SchedulerProvider.mainThread())
                            .doOnSubscribe(disposable -> onOffersContentSubscribe(rewardsNameType, rewardsName, disposable))
                            .doFinally(() -> onOffersContentFinish(rewardsNameType, rewardsName));
                }
                // With the flag on, only the two rule types stay on cgwClient, and they log under
                // rewardsName alone.
                if (ContentRepository2.isDedupeActive()
                        && (callType == ContentConstant.CallType.ANGULAR_RULE || callType == ContentConstant.CallType.GM_RULE)){
                    return this.cgwClient.fetchContent(buildOffersPath(rewardsName, rewardsNameType, callType),callType)
                            .subscribeOn(SchedulerProvider.io())
                            .observeOn(SchedulerProvider.mainThread())
                            .doOnSubscribe(disposable -> onOffersRuleSubscribe(rewardsName, disposable))
                            .doFinally(() -> onOffersRuleFinish(rewardsName));
                }

                // The remaining types read from Drupal through buildRewardsPath, whose result
                // depends on isAppActive as well as market.
                return this.drupalClient.getDrupalServerContent(buildRewardsPath(rewardsName, rewardsNameType,callType))
                        .subscribeOn(SchedulerProvider.io())
                        .observeOn(SchedulerProvider.mainThread())
                        .doOnSubscribe(disposable -> onOffersDrupalSubscribe(rewardsNameType, rewardsName, disposable))
                        .doFinally(() -> onOffersDrupalFinish(rewardsNameType, rewardsName));
        }
    }

    /**
     * The call type is fixed to CORE_CONTENT; the dedupe flag alone picks between cgw and Drupal.
     */
    @Override
    public Observable<JSONObject> fetchCoreContent() {
        // With the flag off, a fixed path is sent with CORE_CONTENT, so market is not read on this
        // route.
        if (!ContentRepository2.isDedupeActive()) {
            return this.cgwClient.fetchContent(StringIndexer._getString("937"), ContentConstant.CallType.CORE_CONTENT)
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.mainThread())
                    .doOnSubscribe(disposable -> onCoreContentSubscribe(disposable))
                    .doFinally(()-> onCoreContentFinish());
        }
        // With the flag on, CORE_CONTENT falls to the last branch of buildDrupalPath, so market
        // must already be set.
        return this.drupalClient.getDrupalServerContent(buildDrupalPath(StringIndexer._getString("938"),ContentConstant.CallType.CORE_CONTENT))
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .doOnSubscribe(disposable -> onDrupalCoreContentSubscribe(disposable))
                .doFinally(()-> onDrupalCoreContentFinish());
    }

    /**
     * Replaces the token used by every dynamic query built after this call on the shared instance.
     */
    @Override
    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    /**
     * Unlike the other fetches, the dedupe flag is checked for the on case first, and callType
     * alone does not change the client.
     */
    @Override
    public Observable<JSONObject> fetchRewardsContent(String rewardsId, String menuItems, ContentConstant.CallType callType) {

        // The Drupal route uses a rewards-specific client method and treats rewardsId as section
        // and menuItems as item.
        if (ContentRepository2.isDedupeActive()){
            return this.drupalClient.getRewardsDrupalServerContent(buildRewardsPath(rewardsId, menuItems,callType))
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.mainThread())
                    .doOnSubscribe(disposable -> onRewardsDrupalSubscribe(menuItems, rewardsId, disposable))
                    .doFinally(() -> onRewardsDrupalFinish(menuItems, rewardsId));
        }
        // The cgw route fetches by id, with no call type passed, using buildOffersPath with
        // rewardsId as name and menuItems as offerId.
        return this.cgwClient.fetchContentById(buildOffersPath(rewardsId, menuItems,callType))
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .doOnSubscribe(disposable -> onRewardsCgwSubscribe(menuItems, rewardsId, disposable))
                .doFinally(() -> onRewardsCgwFinish(menuItems, rewardsId));
    }

    /**
     * The dedupe flag picks the source of the version data: cgw's default content or a Drupal file
     * under contentVersionPath.
     */
    @Override
    public Observable<JSONObject> fetchContentVersion() {
        if (!ContentRepository2.isDedupeActive()) {
            // No path is built on this route, so it works before setMarket has been called.
            return this.cgwClient.fetchDefaultContent()
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.mainThread())
                    .doOnSubscribe(disposable -> onContentVersionSubscribe(disposable))
                    .doFinally(() -> onContentVersionFinish());
        }
        // This route builds its path through contentVersionPath, which needs market and the
        // configured version file name.
        return this.drupalClient.fetchDrupalContent(contentVersionPath())
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .doOnSubscribe(disposable -> onDrupalContentVersionSubscribe(disposable))
                .doFinally(()-> onDrupalContentVersionFinish());
    }

    /**
     * The result of keyDuplicationStatus on path picks between a path-based query and a map-based
     * query; both are built from screen, name, path, userToken and market.
     */
    @Override
    public Observable<JSONObject> fetchDynamicContent(String screen, String name, String path) {
        // When the check is true, the path-style query goes to the WithPath client method and logs
        // with the dynamic-path helpers.
        if (DynamicDrupalContentUtil.keyDuplicationStatus(path)) {
            return this.dynamicClient.getDynamicDrupalServerContentWithPath(DynamicDrupalContentUtil.QueryBuilder(screen, name, path, userToken, market))
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.mainThread())
                    .doOnSubscribe(disposable -> onDynamicPathSubscribe(screen, name, disposable))
                    .doFinally(() -> onDynamicPathFinish(screen, name));
        }
        // Otherwise a query map goes to the plain dynamic endpoint, which is the same client
        // method fetchGeneric uses but with a different map builder.
        return this.dynamicClient.getDynamicDrupalServerContent(DynamicDrupalContentUtil.QueryMapBuilder(screen, name, path, userToken, market))
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .doOnSubscribe(disposable -> onDynamicQuerySubscribe(screen, name, disposable))
                .doFinally(() -> onDynamicQueryFinish(screen, name));
    }

}
