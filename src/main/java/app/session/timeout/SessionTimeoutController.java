/*
 * Runs two countdowns driven by the shared EventBus. The UI countdown watches touch events (code
 * 101). If none arrives within the UI timeout, it posts a pre-timeout event (103), waits the grace
 * time, then posts a UI timeout (106). The server countdown requests a session extension every
 * server-timeout interval and restarts whenever a reset event (109) appears;
 * handleExtensionResponse itself posts 109 after a successful extension. Each countdown lives in
 * its own CompositeDisposable, so pause and cancel stop them separately. start and resume reuse
 * the durations last stored by startUITimer and startServerTimer.
 */
package app.session.timeout;

import app.timer.ElapsedTimer;

import events.BusEvent;
import events.EventBus;
import common.SchedulerProvider;

import app.cgw.request.CgwRequestExecutor;
import app.cgw.store.CgwStore;
import app.interdiction.ApiService2;
import app.logging2.Logger2;
import app.network.ServiceFactory;
import app.session2.SessionState;

import com.renvetro.mobile.framework.cgw.network.auth.CGWAuthApi;
import com.renvetro.mobile.framework.session.service.SessionService;

import schedulers.IoScheduler;
import uithread.MainThreadScheduler;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observable;
import dagger.Lazy;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class SessionTimeoutController implements ElapsedTimer {

    private EventBus eventPublisher;
    private ApiService2 extensionRequester;
    private Lazy<SessionService> sessionServiceProvider;
    private ServiceFactory sessionConfig;
    private Lazy<CGWAuthApi> cgwAuthProvider;
    private Lazy<CgwRequestExecutor> cgwApiProvider;

    /**
     * startServerTimer adds its subscriptions to cgwTimer, so pause() disposes only the UI timer and
     * cancel() disposes the server timer.
     */
    private CompositeDisposable uiTimer = new CompositeDisposable();
    private CompositeDisposable cgwTimer = new CompositeDisposable();

    /**
     * Stored by startUITimer and startServerTimer for start and resume. As Java fields they are
     * zero until setRange or setTimes has run.
     */
    private long uiTimeoutMs;
    private long graceTimeMs;
    private long serverTimeoutMs;

    private CgwStore sessionStore;

    public SessionTimeoutController(
            EventBus eventPublisher,
            ApiService2 extensionRequester,
            Lazy<SessionService> sessionServiceProvider,
            ServiceFactory sessionConfig,
            Lazy<CGWAuthApi> cgwAuthProvider,
            Lazy<CgwRequestExecutor> cgwApiProvider,
            CgwStore store) {

        this.eventPublisher = eventPublisher;
        this.extensionRequester = extensionRequester;
        this.sessionServiceProvider = sessionServiceProvider;
        this.sessionConfig = sessionConfig;
        this.cgwAuthProvider = cgwAuthProvider;
        this.cgwApiProvider = cgwApiProvider;
        this.sessionStore = store;
    }


    /**
     * Runs only when createGraceTimer's flatMap is subscribed, that is after the UI timeout has
     * fired, not when startUITimer assembles the chain. After graceTimeInMS the timer emits once
     * and handleUiTimeout posts 106.
     */
    private ObservableSource startGraceTime(long graceTimeInMS, String pageName) {

        Logger2.error("Display popup !!!!!!");
        eventPublisher.post(new BusEvent("UI_PRE_TIMEOUT", 103));

        Logger2.error("Starting gracetime..... for ms: " + graceTimeInMS);
        // pageName is not used yet
        return Observable.timer(graceTimeInMS, TimeUnit.MILLISECONDS)
                .map(x -> handleUiTimeout(x))
                .doOnError(throwable -> logGraceTimeError(throwable));
    }

    /**
     * Query parameters for the extension request; screenName carries the given name.
     */
    private Map<String,String> buildExtensionParams(String pageName){
        Map<String, String> map = new HashMap<>();
        map.put("isThick", "true");
        map.put("screenName", pageName );
        return map;
    }


    /**
     * onErrorResumeWith needs the fallback Observable when the chain is built, so just("") plus
     * flatMap delays startGraceTime and its event posting until the fallback is actually
     * subscribed.
     */
    private Observable createGraceTimer(long graceTimeInMS) {

        return Observable.just("")
                .flatMap(x -> startGraceTime(graceTimeInMS,x));
    }

    private Long handleUiTimeout(Long x) {
        Logger2.debug("UI timed out ++++");

        eventPublisher.post(new BusEvent("UI_TIMEOUT", 106));
        return x;
    }
    /**
     * If transID in the JSON body equals "sessionout", ignoring case, the UI session ends with
     * 106. Any other body, including a null one, counts as extended and posts 109, which restarts
     * the server countdown through its reset listener. A body that is not JSON makes JSONObject
     * throw, and the error reaches the subscriber. Both normal paths return 0.
     */
    private Long handleExtensionResponse(ResponseBody responseBody) throws Throwable {

        if ( responseBody != null ) {

            JSONObject jsonTransactionResponse = new JSONObject(responseBody.string());

            if(jsonTransactionResponse.has("transID") && jsonTransactionResponse.optString("transID")!=null && jsonTransactionResponse.optString("transID").equalsIgnoreCase("sessionout")){
                eventPublisher.post(new BusEvent("UI_TIMEOUT", 106));
                Logger2.debug("Received transID sessionout, UI_TIMEOUT++++++++++");
                return 0l;
            }
        }

        Logger2.debug("Session extended publishing RESET_SERVER_TIMER_CODE++++++++++");
        eventPublisher.post(new BusEvent("RESET_SERVER_TIMER", 109));
        return 0l;
    }

    /**
     * Each subscription sends one extension request tagged "gmob_session_ext" and maps the reply
     * through handleExtensionResponse.
     */
    @Override
    public io.reactivex.rxjava3.core.Observable<Long> ticks() {
        Map<String, String> parameterMap = buildExtensionParams("gmob_session_ext");

        return extensionRequester
                .fetchTagged( sessionServiceProvider.get().autoMobileSessionExt(parameterMap), "gmob_session_ext")
                .map(this::handleExtensionResponse);
    }

    @Override
    public void start() {

        Logger2.debug("reset prelogin UITimer");
        // Clearing first keeps a single live UI chain; without it each call would add another
        // timeout chain to uiTimer.
        pause();
        startUITimer(uiTimeoutMs, graceTimeMs);
    }

    @Override
    public void setRange(long uiTimeoutMS, long graceTimeMs) {

        Logger2.debug("startPreloginTimer");
        pause();
        startUITimer(uiTimeoutMS, graceTimeMs);
    }

    @Override
    public void pause() {

        Logger2.debug("stopUITimer");
        // clear disposes the current subscriptions but leaves uiTimer usable for the next add.
        uiTimer.clear();
    }

    @Override
    public void resume() {

        Logger2.debug("resetUITimer");
        pause();

        startUITimer(uiTimeoutMs,  graceTimeMs);


        // The server countdown restarts, with an immediate extension request, only while not
        // logged in.
        if (!SessionState.isLoggedIn()) {
            startServerTimer(serverTimeoutMs, true);
        }
    }

    @Override
    public void cancel() {

        Logger2.debug("stopCGWTimer");
        // Stops only the server countdown; the UI countdown in uiTimer keeps running.
        cgwTimer.clear();
    }
    @Override
    public void setTimes(long serverTimeoutMS, long uiTimeoutMS, long graceTimeMs) {

        Logger2.debug("startTimer");
        pause();
        startUITimer(uiTimeoutMS,  graceTimeMs);
        // isReset is false here, so no immediate request goes out; the first extension comes after
        // serverTimeoutMS.
        startServerTimer(serverTimeoutMS, false);
        eventPublisher.post(new BusEvent("RESET_SERVER_TIMER", 109));
    }

    private static void logExtensionFailed(Throwable x) throws Throwable {
        Logger2.debug("Server session extension failed");
    }

    private static void logExtendedSession(Long x) throws Throwable {
        Logger2.debug("Extended server session upon receiving reset=true");
    }

    private static void logGraceTimeError(Throwable e) throws Throwable {
        Logger2.error("Error while executing graceTimeInMS" + e.getMessage());
    }

    private static void logSubscriptionValue(Long aLong) throws Throwable {
        Logger2.debug("In subscription, value is " + aLong);
    }

    private static void logResetTimer(Throwable e) throws Throwable {
        Logger2.debug("Resetting server session timer++++++++++");
    }

    private static void logSessionTimeoutError(Object e) throws Throwable {

        Logger2.error("Error in sessiontieout handling!!!!!!!!!!!!! "+ e.toString());

    }

    private static void logTouchEvent(Object e) throws Throwable {

        Logger2.debug("Received touch event");
    }

    /**
     * 109 is the reset code posted by setTimes and handleExtensionResponse.
     */
    private static boolean isResetTimerEvent(BusEvent event) throws Throwable {
        return event.getCode() == 109;
    }

    /**
     * 101 is the only code the UI countdown treats as activity.
     */
    private static boolean isTouchEvent(BusEvent event) throws Throwable {
        return event.getCode() == 101;
    }

    /**
     * The tick count is ignored; each tick sends a fresh extension request.
     */
    private ObservableSource extendSession(Long aLong) throws Throwable {
        return ticks();
    }

    private static Long mapToZero(BusEvent busEvent) throws Throwable {
        return 0l;
    }

    /**
     * Turns each reset event into an error; retry() in startServerTimer then resubscribes the
     * merged stream, so the interval counts from zero again.
     */
    private static ObservableSource handleResetEvent(Long  aLong) throws Throwable {
        Logger2.debug("Received Event to reset server timer...");
        return Observable.error(new RuntimeException("RESET_SERVER_TIMER_CODE Event received"));
    }

    /**
     * Stores ms for later resume calls and clears earlier server subscriptions, so only one server
     * chain runs.
     */
    private void startServerTimer(long ms, boolean isReset) {

        this.serverTimeoutMs = ms;
        cgwTimer.clear();


            // With isReset, one extension request is sent right away instead of waiting for the
            // first interval.
            if(isReset) {
                Logger2.debug("startServerTimer server timer... reset=true");
                cgwTimer.add(
                        ticks()
                        .subscribeOn(IoScheduler.io())
                        .observeOn(MainThreadScheduler.mainThread())
                        .subscribe(x -> logExtendedSession(x), x -> logExtensionFailed(x))
                );
            }

            // Every ms milliseconds a new extension request starts; switchMap disposes a request
            // still pending when the next tick arrives.
            Observable<Long> timer = Observable.interval(ms, TimeUnit.MILLISECONDS).switchMap(this::extendSession);
            // A reset event errors the merged stream so that retry() restarts the timer
            Observable<Long> resetEvent = eventPublisher.observe(BusEvent.class)
                .filter(busEvent -> isResetTimerEvent(busEvent))
                .map(busEvent -> mapToZero(busEvent))
                .switchMap(l -> handleResetEvent(l));

            // retry() has no limit and resubscribes after any error, whether from a reset event or
            // a failed extension, so this chain runs until cgwTimer is cleared.
            cgwTimer.add(
                Observable.merge(timer, resetEvent)
                .retry()
                .subscribeOn(IoScheduler.computation())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(l -> logSubscriptionValue(l), l -> logResetTimer(l))
            );
    }

    private void startUITimer(long uiTimeoutMS, long graceTimeMs) {

        this.uiTimeoutMs = uiTimeoutMS;
        this.graceTimeMs = graceTimeMs;

        Logger2.debug("startUITimer");
        // Each touch event restarts the timeout window. If uiTimeoutMS passes with no touch,
        // timeout errors and the chain switches to the grace timer. With 60000 and 10000, for
        // example, an idle user gets 103 at 60 s and 106 ten seconds later. Touches during the
        // grace period no longer reach the chain; only pause stops it.
        uiTimer.add(
                eventPublisher.observe(BusEvent.class)

                    .filter(x -> isTouchEvent(x))
                    .sample(1, TimeUnit.MILLISECONDS)
                    .timeout(uiTimeoutMS, TimeUnit.MILLISECONDS)

                .onErrorResumeWith(createGraceTimer(graceTimeMs))
                .subscribeOn(SchedulerProvider.background())
                .observeOn(SchedulerProvider.main())

                .subscribe(x -> logTouchEvent(x), x -> logSessionTimeoutError(x))

        );
    }
}
