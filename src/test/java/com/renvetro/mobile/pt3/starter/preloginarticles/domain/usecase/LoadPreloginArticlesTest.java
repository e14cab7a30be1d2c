/*
 * Runs the pre-login tiles use case end to end under Robolectric. RulesManager, ContentApi and
 * IKeyValueStore are dynamic proxies that answer only the calls this flow makes. The repository
 * comes from AppModule's provider method, called by reflection, and ArticleUseCaseFactory wraps it
 * with the mapper and rules into an ArticlesUseCase. Each test takes the first emission of the use
 * case's flow in an unconfined coroutine, idles the main looper so the main-thread steps run, and
 * then reads the Result2.Success payload. The first test checks tile order, tabs and the segment
 * code in the article query; the second checks that tiles still arrive when the banner-text fetch
 * errors.
 */
package com.renvetro.mobile.pt3.starter.preloginarticles.domain.usecase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import app.analytics4.FeatureToggleChecker;
import app.auth.di2.ArticleUseCaseFactory;
import app.auth.di2.PreLoginModule;
import app.content.ContentApi;
import app.di7.AppModule;
import app.logging2.Logger2;

import com.google.gson.Gson;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.preloginarticles.data.mapper.ArticleDataToDomainMapper;

import fund.prelogin.ui.PreloginResult;
import fund.prelogin.ui.PreloginTile;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import kdkj.strings.StringIndexer;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.flow.FlowKt;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import repository.PreLoginViewModelFactory;
import rules.RulesManager;
import usecase.Result2;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

/** L8: pre-login articles: the login screen's tiles use case loads the segment's Drupal articles and lays them out by tab. */
@RunWith(RobolectricTestRunner.class)
public class LoadPreloginArticlesTest {

    /** A Drupal article tagged with its category (code and tab name) and its tile kind. */
    private static String article(String id, String title, String category, String tab, String kind) {
        // Builds the JSON by plain concatenation with no escaping, so arguments must hold no
        // quotes or backslashes. The tags_hidden array has two entries: the category tag with both
        // code and name, and the tile-kind tag with a code only. For example, article("a1", "Focus
        // one", "weekly_focus", "Weekly Focus", "image_large") yields one weekly-focus article
        // named for the "Weekly Focus" tab.
        return "{\"id\":\"" + id + "\",\"type\":\"article\",\"attributes\":{\"title\":\"" + title + "\"},\"relationships\":{\"tags_hidden\":["
                + "{\"attributes\":{\"code\":\"" + category + "\",\"name\":\"" + tab + "\"}},{\"attributes\":{\"code\":\"" + kind + "\"}}]}}";
    }

    @Test
    public void articlesOfTheSegmentBecomeTabsAndTiles() throws Exception {
        Logger2.init(false, StringIndexer._getString("2161"));
        // Rules: every feature on, GOLD mapped to Drupal code "GLD", two tiles a tab, weekly focus before highlights
        RulesManager rules = (RulesManager) Proxy.newProxyInstance(RulesManager.class.getClassLoader(), new Class<?>[]{RulesManager.class},
                (proxy, method, args) -> {
                    // Default interface methods run their own bodies, so only abstract methods are
                    // stubbed, and any default logic still reaches the stubs below.
                    if (method.isDefault()) return InvocationHandler.invokeDefault(proxy, method, args);
                    switch (method.getName()) {
                        case "getGlobalBoolean": return Boolean.TRUE;
                        case "getModuleValue":
                            // The second argument is the key being asked for; only the segment
                            // mapping key gets a value, which maps segment GOLD to code GLD.
                            return "preloginCustomerSegmentMapping".equals(args[1]) ? new JSONObject("{\"GOLD\":\"GLD\"}") : null;
                        case "getModuleString":
                            // Both categories allow two tiles. The weekly-focus category has
                            // exactly two articles (a1, a3) and highlights has one, so no article
                            // is cut by the limit.
                            return "preloginGridSegmentCount".equals(args[1]) ? "{\"weeklyFocus\":2,\"highLights\":2}"
                                    : "preloginBannerSequence".equals(args[1]) ? "[\"weeklyFocus\",\"highlights\"]" : null;
                        // A proxy that returns null for a primitive boolean return type throws
                        // NullPointerException, so boolean methods get false; every other
                        // unmatched call gets null.
                        default: return method.getReturnType() == boolean.class ? false : null;
                    }
                });
        // the content service (no implementation in the tree goes to the network): the Drupal articles and the banner texts
        List<String> queries = new ArrayList<>();
        ContentApi content = (ContentApi) Proxy.newProxyInstance(ContentApi.class.getClassLoader(), new Class<?>[]{ContentApi.class},
                (proxy, method, args) -> {
                    if (method.isDefault()) return InvocationHandler.invokeDefault(proxy, method, args);
                    // Only article fetches are answered here. The third argument, the query
                    // string, is recorded so the test can later check how many fetches were made
                    // and with which segment code.
                    if (method.getName().equals("fetchWithParams") && "article".equals(args[0])) {
                        queries.add((String) args[2]);
                        // The articles arrive in the order weekly, highlight, weekly, and the tile
                        // titles asserted below keep exactly this order.
                        return Observable.just(new JSONObject("{\"data\":[" + article("a1", "Focus one", "weekly_focus", "Weekly Focus", "image_large") + ","
                                + article("a2", "Hot pick", "highlights", "Highlights", "solid_small") + "," + article("a3", "Focus two", "weekly_focus", "Weekly Focus", "image_small") + "]}"));
                    }
                    // The banner-text fetch answers with an empty object, so the mapper gets no
                    // banner texts to merge.
                    if (method.getName().equals("fetchPair") && "prelogin".equals(args[0])) return Observable.just(new JSONObject("{}"));
                    // Any other call throws, so an unexpected service call fails the test instead
                    // of passing unnoticed.
                    throw new UnsupportedOperationException(method.getName());
                });
        IKeyValueStore store = (IKeyValueStore) Proxy.newProxyInstance(IKeyValueStore.class.getClassLoader(), new Class<?>[]{IKeyValueStore.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("retrieveString")) {
                        // The segment key yields "GOLD"; any other key returns the caller's second
                        // argument, the default passed in. GOLD then goes through the mapping to
                        // GLD in the article query.
                        return Single.just("CustomerSegmentOdysseySplash".equals(args[0]) ? "GOLD" : (String) args[1]);
                    }
                    throw new UnsupportedOperationException(method.getName());
                });
        Context context = RuntimeEnvironment.getApplication();
        // the Dagger provider is package-private: call it as the generated component would
        Method provider = AppModule.class.getDeclaredMethod("providePreloginArticlesRepository", ContentApi.class, Gson.class,
                IKeyValueStore.class, RulesManager.class, Context.class, FeatureToggleChecker.class, AppFlowPerfLogger.class);
        // Needed because the provider is package-private and the test lives in another package;
        // without it invoke throws IllegalAccessException.
        provider.setAccessible(true);
        // FeatureToggleChecker reads the same rules proxy, so with getGlobalBoolean answering TRUE
        // every toggle it checks is on.
        PreLoginViewModelFactory repo = (PreLoginViewModelFactory) provider.invoke(new AppModule(), content, new Gson(), store, rules,
                context, new FeatureToggleChecker(rules), new AppFlowPerfLogger(null));
        // The mapper gets the same content proxy, so its banner-text fetch also goes through the
        // stub above.
        ArticlesUseCase tiles = ArticleUseCaseFactory.provide(new PreLoginModule(), repo, new ArticleDataToDomainMapper(content), rules);

        // the fetch is subscribed and observed on the main thread: collect unconfined, then run the main looper
        Deferred<Object> first = BuildersKt.async(GlobalScope.INSTANCE, Dispatchers.getUnconfined(), CoroutineStart.DEFAULT,
                (scope, cont) -> FlowKt.first(tiles.invoke(ArticlesUseCase.NoParams.instance), cont));
        // Runs the tasks posted to the main looper. This lets the main-thread observation deliver
        // the item, and the unconfined coroutine then finishes on this thread.
        shadowOf(Looper.getMainLooper()).idle();
        // getCompleted throws IllegalStateException on an unfinished Deferred, so completion is
        // asserted first to give a clear failure.
        assertTrue(first.isCompleted());
        Object result = first.getCompleted();

        // The result's text is the failure message, so an error result shows its contents when the
        // test fails.
        assertTrue(String.valueOf(result), result instanceof Result2.Success);
        PreloginResult screen = (PreloginResult) ((Result2.Success<?>) result).getValue();
        assertEquals(List.of("Focus one", "Hot pick", "Focus two"),
                screen.getTiles().stream().map(PreloginTile::getTitle).collect(Collectors.toList()));
        assertEquals(3, screen.getTabs().size()); // "All", then the two categories
        // Index 0 is the "All" tab, so index 1 is the first category. Its title is the tab name
        // carried on the weekly_focus tag.
        assertEquals("Weekly Focus", screen.getTabs().get(1).getTitle());
        // Exactly one article fetch, so the use case does not refetch while building tabs or
        // tiles.
        assertEquals(1, queries.size());
        // GOLD reached the query as GLD through the mapping. The trailing & shows GLD is the whole
        // parameter value, not a prefix of a longer code.
        assertTrue(queries.get(0), queries.get(0).contains("[value][]=GLD&"));
    }

    @Test
    public void articlesStillLoadWhenTheBannerTextsFail() throws Exception {
        Logger2.init(false, StringIndexer._getString("2161"));
        // Same rules as the first test in one ternary chain, but the grid count and banner
        // sequence name only weeklyFocus.
        RulesManager rules = (RulesManager) Proxy.newProxyInstance(RulesManager.class.getClassLoader(), new Class<?>[]{RulesManager.class},
                (proxy, method, args) -> method.isDefault() ? InvocationHandler.invokeDefault(proxy, method, args)
                        : method.getName().equals("getGlobalBoolean") ? Boolean.TRUE
                        : method.getName().equals("getModuleValue") && "preloginCustomerSegmentMapping".equals(args[1]) ? new JSONObject("{\"GOLD\":\"GLD\"}")
                        : method.getName().equals("getModuleString") && "preloginGridSegmentCount".equals(args[1]) ? "{\"weeklyFocus\":2}"
                        : method.getName().equals("getModuleString") && "preloginBannerSequence".equals(args[1]) ? "[\"weeklyFocus\"]"
                        : method.getReturnType() == boolean.class ? false : null);
        // the articles arrive, the banner texts' fetch fails
        ContentApi content = (ContentApi) Proxy.newProxyInstance(ContentApi.class.getClassLoader(), new Class<?>[]{ContentApi.class},
                (proxy, method, args) -> {
                    if (method.isDefault()) return InvocationHandler.invokeDefault(proxy, method, args);
                    if (method.getName().equals("fetchWithParams") && "article".equals(args[0])) {
                        // A single weekly-focus article, so one tile is expected.
                        return Observable.just(new JSONObject("{\"data\":[" + article("a1", "Focus one", "weekly_focus", "Weekly Focus", "image_large") + "]}"));
                    }
                    // The banner-text fetch emits an IOException instead of a value.
                    if (method.getName().equals("fetchPair") && "prelogin".equals(args[0])) return Observable.error(new java.io.IOException("offline"));
                    throw new UnsupportedOperationException(method.getName());
                });
        // Every call on this store is answered like retrieveString, with the segment key giving
        // "GOLD" and other keys their default.
        IKeyValueStore store = (IKeyValueStore) Proxy.newProxyInstance(IKeyValueStore.class.getClassLoader(), new Class<?>[]{IKeyValueStore.class},
                (proxy, method, args) -> Single.just("CustomerSegmentOdysseySplash".equals(args[0]) ? "GOLD" : (String) args[1]));
        Method provider = AppModule.class.getDeclaredMethod("providePreloginArticlesRepository", ContentApi.class, Gson.class,
                IKeyValueStore.class, RulesManager.class, Context.class, FeatureToggleChecker.class, AppFlowPerfLogger.class);
        provider.setAccessible(true);
        PreLoginViewModelFactory repo = (PreLoginViewModelFactory) provider.invoke(new AppModule(), content, new Gson(), store, rules,
                RuntimeEnvironment.getApplication(), new FeatureToggleChecker(rules), new AppFlowPerfLogger(null));
        ArticlesUseCase tiles = ArticleUseCaseFactory.provide(new PreLoginModule(), repo, new ArticleDataToDomainMapper(content), rules);

        // The first emission is collected the same way as in the first test.
        Deferred<Object> first = BuildersKt.async(GlobalScope.INSTANCE, Dispatchers.getUnconfined(), CoroutineStart.DEFAULT,
                (scope, cont) -> FlowKt.first(tiles.invoke(ArticlesUseCase.NoParams.instance), cont));
        // Idling drains the main looper so the error and the articles are both delivered.
        shadowOf(Looper.getMainLooper()).idle();
        // before the mend the mapper waited for the banner texts for ever
        assertTrue(first.isCompleted());
        // A Success rather than an error shows the banner-text failure is absorbed on the way to
        // the tiles.
        Object result = first.getCompleted();
        assertTrue(String.valueOf(result), result instanceof Result2.Success);
        // The lone article still becomes the lone tile.
        assertEquals(List.of("Focus one"), ((PreloginResult) ((Result2.Success<?>) result).getValue()).getTiles().stream()
                .map(PreloginTile::getTitle).collect(Collectors.toList()));
    }
}
