/*
 * Handles sign-off and the current user namespace, combining an idle CountdownTimer, a
 * KeyValueStore2 whose namespace marks the user type, and a config source for perx flags.
 * getDocument runs the logout call, and afterwards, whether it succeeded or failed, reset moves
 * the store to VISITOR, clears the network helper and cancels the timer. In container mode logout
 * is a container session logout zipped with an access-token revocation; otherwise it is a single
 * SessionService logout with sign-off parameters. The other overrides forward to the timer or read
 * the store and config source.
 */
package session;

import app.bridge.ConfigSource;
import app.bridge.StorageSession;
import app.bridge.KeyValueStore2;

import app.cgw.request.CGWRequest;
import app.cgw.request.CgwRequestExecutor;
import app.cgw.store.CgwStore;

import com.renvetro.mobile.framework.cgw.network.auth.CGWAuthApi;
import com.renvetro.mobile.framework.common.utils.CommonUtils;
import com.renvetro.mobile.framework.session.service.CVSessionService;
import com.renvetro.mobile.framework.session.service.SessionService;
import com.google.gson.JsonObject;

import container.AppContainer;

import dagger.Lazy;

import app.network.ServiceFactory;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Singleton;

import app.interdiction.ApiService2;

import okhttp3.ResponseBody;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Completable;

import common.SchedulerProvider;

import app.timer.CountdownTimer;

/**
 * The class that manages everything signoff.
 */
@Singleton
public class SignOffManager implements StorageSession {

    /**
     * Source of the revokePerx flag, the perx access token and load values; it may be null, and
     * each read checks for that.
     */
    private ConfigSource session;
    private KeyValueStore2 state;
    private CountdownTimer idleTimer;
    private ApiService2 networkHelper;
    /**
     * Lazy providers: each service is resolved only when a logout or header build first needs it.
     */
    private Lazy<SessionService> sessionServiceProvider;
    private ServiceFactory serviceLocator;
    private CgwStore tokenProvider;
    private Lazy<CGWAuthApi> authApiProvider;
    private Lazy<CgwRequestExecutor> headersProvider;


    public SignOffManager(ConfigSource session, KeyValueStore2 state, CountdownTimer idleTimer, ApiService2 helper, Lazy<SessionService> sessionServiceProvider, ServiceFactory serviceLocator, CgwStore tokenProvider, Lazy<CGWAuthApi> authApiProvider, Lazy<CgwRequestExecutor> headersProvider) {
        this.session = session;
        this.state = state;
        this.idleTimer = idleTimer;
        this.networkHelper = helper;
        this.sessionServiceProvider = sessionServiceProvider;
        this.serviceLocator = serviceLocator;
        this.tokenProvider = tokenProvider;
        this.authApiProvider = authApiProvider;
        this.headersProvider = headersProvider;

    }

    /**
     * Starts from the headers produced by executing an empty CGWRequest; Accept-Encoding is put
     * afterwards, so it replaces any value that map already had for that key.
     */
    private Map<String, String> buildHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.putAll(headersProvider.get().execute(new CGWRequest<>()).getHeaderMap());
        headers.put("Accept-Encoding", "gzip,deflate,br");
        return headers;
    }


    /**
     * The same CSRF token is sent under both csrftoken and ctoken.
     */
    private Map<String, String> buildSessionParams() {
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("csrftoken", this.tokenProvider.getCsrfToken());
        queryParams.put("ctoken", this.tokenProvider.getCsrfToken());
        queryParams.put("region", this.tokenProvider.getUserRegion());
        return queryParams;
    }


    /**
     * revokePerx=true is added whenever the flag is set, but the token only when a non-empty
     * String is stored; for example a stored "" gives isThick, screenName, SignoffReason and
     * revokePerx, and no perxAccessToken. A stored token must be a String for the cast to succeed.
     */
    private Map<String, String> buildSignoffParams(String screenName, String signoffReason){
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("isThick", "true");
        queryParams.put("screenName", screenName);
        queryParams.put("SignoffReason", signoffReason);

        if (isRevokePerx()) {
            Object perxObj = session.getValue("perxAccessToken");
            queryParams.put("revokePerx", "true");

            if (perxObj != null) {
                String perxAccessToken = (String) perxObj;
                if (!CommonUtils.isNullOrEmpty(perxAccessToken)) {
                    queryParams.put("perxAccessToken", perxAccessToken);
                }
            }
        }
        return queryParams;
    }

    /**
     * False when the config source or the flag is missing; a stored value must be a Boolean, since
     * it is cast directly.
     */
    private boolean isRevokePerx(){

        if(session != null && session.getValue("revokePerx") != null){
            return (boolean) session.getValue("revokePerx");
        }
        return false;
    }

    /**
     * Turns any container session logout error into true, so zip still receives a value from that
     * side.
     */
    private static Boolean ignoreLogoutError(Throwable throwable) throws Throwable {
        return true;
    }

    /**
     * Both responses are discarded; the Completable only needs zip to emit and complete.
     */
    private static Boolean combineLogoutResults(Boolean sessionResponse, okhttp3.ResponseBody withBody) throws Throwable {
        // The responses are ignored
        return true;
    }

    /**
     * In container mode a missing CVSessionService gives an error Completable at once. Only the
     * session logout has onErrorReturn, so an error from the token revocation still fails the
     * returned Completable. fromObservable ignores the emitted values and completes when the
     * zipped stream does.
     */
    private Completable logoutUser(String signoffReason) {
        if (AppContainer.isContainerMode()) {
            // Container-specific logout: execute session logout and token revocation in parallel
            CVSessionService cvSessionService = serviceLocator.createService(CVSessionService.class);
            if (cvSessionService == null)
                return Completable.error(new Throwable("CvRedirectionUrl is null"));

            // Execute session logout and access token revocation in parallel
            return Completable.fromObservable(Observable.zip(
                networkHelper.fetchTagged(cvSessionService.logout(buildSessionParams()), "Container|CVLogout")
                    .subscribeOn(SchedulerProvider.io())
                    .onErrorReturn(throwable -> ignoreLogoutError(throwable)),
                networkHelper.fetchTagged(authApiProvider.get().revokeAcessToken(buildHeaders(), new JsonObject()), "Container|CGWRevokeToken")
                    .subscribeOn(SchedulerProvider.io()),
                (sessionResponse, withBody) -> combineLogoutResults(sessionResponse, withBody)
            ));
        } else {
            // Non-container flow: use SessionService with the signoff params
            SessionService sessionService = sessionServiceProvider.get();
            // The non-container logout always reports the fixed screen name gmob_signoff.
            Map<String, String> queryParams = buildSignoffParams("gmob_signoff", signoffReason);
            return Completable.fromObservable(
                    networkHelper.fetchTagged(sessionService.logout(queryParams), "signoff"));
        }
    }

    @Override
    public void close() {
        idleTimer.start();
    }

    @Override
    public void updateRange(long interval, long delay) {
        idleTimer.setRange(interval, delay);
    }

    @Override
    public Observable<Long> observeCount() {
        return idleTimer.ticks();
    }

    @Override
    public void setCoordinates(long remaining, long warning, long counter) {
        idleTimer.setTimes(remaining, warning, counter);
    }

    /**
     * True only for the TID_CUSTOMER or CUSTOMER namespace, compared case-insensitively; VISITOR
     * and any other name give false.
     */
    @Override
    public boolean isReady() {
        return (state.getNamespace().equalsIgnoreCase("TID_CUSTOMER") ||
                state.getNamespace().equalsIgnoreCase("CUSTOMER"));
    }

    @Override
    public boolean isEnabled() {
        return networkHelper.isEnabled();
    }



    /**
     * doFinally runs reset after completion, error or disposal, so the namespace goes back to
     * VISITOR even when logout fails.
     */
    @Override
    public Completable getDocument(String signoffReason) {
        return logoutUser(signoffReason).doFinally(this::reset);
    }

    @Override
    public void reset() {
        // select clears the stored values unless the namespace is already exactly VISITOR.
        select("VISITOR");
        networkHelper.clearAll();
        idleTimer.cancel();
    }

    /**
     * Switches the store to another namespace. The early return compares case-sensitively. Going
     * from TID_CUSTOMER to CUSTOMER only renames the namespace and keeps the stored values; any
     * other change clears them first, for example VISITOR to CUSTOMER.
     */
    @Override
    public void select(String type) {
        if(state.getNamespace().equals(type)){
            return;
        }
        if (state.getNamespace().equalsIgnoreCase("TID_CUSTOMER") && type.equalsIgnoreCase("CUSTOMER")) {
            state.removeKey(type);
        }else {
            state.clearAll();
            state.removeKey(type);
        }

    }

    @Override
    public KeyValueStore2 getStore() {
        return state;
    }

    @Override
    public String getName() {
        // Gives null when there is no store instead of throwing.
        if(CommonUtils.isNotNull(state)) {
            return state.getNamespace();
        }
        return null;
    }

    @Override
    public void refresh() {
        idleTimer.pause();
    }

    @Override
    public Object load(String key) {
        // Reads from the config source, not from the namespace store; null when there is no config
        // source.
        if(session != null){
            return session.getValue(key);
        }
        return null;
    }

    @Override
    public ConfigSource getSettings() {
        return session;
    }
}
