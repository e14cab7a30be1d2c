/*
 * Runs an interdiction step around a login or a request. startHrtFlow saves the success and error
 * handlers, pushes the close handler on the shared stack, sets the stored HRT_MODE to PROXY and
 * posts a bus event to open a bottom sheet. When the stored mode is GM, loginWithHrt first
 * captures the pending request's URL, body, base URL and fekName, then hands the credentials to
 * the settings service. resetHrt posts the matching close event and then either replays the
 * captured request (GM) or runs the saved success handler (PROXY). clearHrtState cancels any
 * running call, runs the top close handler and resets shared state.
 */
package app.hrt;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

import app.bridge.StorageSession;
import app.interdiction.ApiService2;
import app.logging2.Logger2;

import settings.HrtSettings;
import identity.IdentityService;

import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.weltetec.base.HrtManager;
import com.ralvirio.mobile.domain_common.weltetec.service.HrtService;

import rules.RulesManager;

import support.ApiCallbackObserver;
import events.BusEvent;
import events.EventBus;

import dagger.Lazy;

import io.reactivex.rxjava3.disposables.Disposable;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.Buffer;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.Call;

public class HrtWeltetecManager extends HandlerStackBase implements HrtManager {

    private String hrtMode = "";
    private RulesManager appContext;
    private Lazy<IdentityService> policyProvider;
    private String fekName = "";
    private String sessionToken;
    private String requestUrl;
    private EventBus eventBus;
    private Disposable disposable;
    private Lazy<HrtSettings> serviceProvider;
    private ApiService2 networkHelper;
    private Action successHandler;
    private Consumer<Throwable> errorHandler;
    private HrtService hrtService;
    private String requestBody;
    public HrtWeltetecManager(RulesManager aContext, StorageSession appContext, ApiService2 aNetworkHelper,
                               HrtService aHrtService, Lazy<HrtSettings> interdictionService,
                               EventBus aEventBus, Lazy<IdentityService> policyProvider) {
        super(appContext);
        this.serviceProvider = interdictionService;
        this.appContext = aContext;
        this.networkHelper = aNetworkHelper;
        this.hrtService = aHrtService;
        this.eventBus = aEventBus;
        this.policyProvider = policyProvider;
    }

    /**
     * Serialises an OkHttp body by writing it into an Okio buffer and reading it back as UTF-8; an
     * IOException is rethrown as an unchecked exception that carries no cause.
     */
    private String bodyToString(RequestBody request){
        try {
            Buffer buffer = new Buffer();
            request.writeTo(buffer);
            return buffer.readUtf8();
        } catch (final IOException e) {
            throw new RuntimeException("Exception");
        }
    }


    @Override
    public void startHrtFlow(Action successHandler, Consumer<Throwable> onError, Action onMfaBsClosedHandler) {
        this.successHandler = successHandler;
        this.errorHandler = onError;

        super.pushHandler(onMfaBsClosedHandler);
        // Marks PROXY mode so that a later resetHrt takes the success-handler branch instead of
        // replaying a request.
        dataManager.getStore().put("HRT_MODE", HrtMode.PROXY.name());
        Map<String, String> bsMap = new HashMap();
        bsMap.put("purpose", "OPEN_HRT_BOTTOMSHEET");
        BusEvent session_tag_hrt_not_called = new BusEvent("hrtEvent",
                149);
        session_tag_hrt_not_called.setData(bsMap);
        eventBus.post(session_tag_hrt_not_called);
    }

    @Override
    public void clearHrtState() {
        if( disposable != null){
            if (!disposable.isDisposed()) {
                Logger2.debug("Cancelling HRT... Disposing....");
                disposable.dispose();
            }
        }

        // Runs the top close handler without removing it; resetHrtState below pops it, so each
        // clearHrtState consumes one pushed handler. A throwing handler is only logged, and the
        // reset still happens.
        Action action = HandlerStackBase.peekHandler();
        if (action != null) {
            try {
                action.run();
            } catch (Throwable e) {
                Logger2.error("Error while running onCloseMfaHandler");
            }
        }

        this.resetHrtState();
    }

    @Override
    public boolean isHrtRequired(String sessionId) {
        // A null session rule counts as false, while an absent custom rule defaults to true. E.g.
        // customer type tid_customer, session rule true, no custom rule and not registered gives
        // true.
        Boolean isSessionInterdictable = appContext.getRuleValue(sessionId, "isSessionHRTInterdictable");
        boolean isCustomInterdictable = appContext.hasRule(sessionId, "isCustomHRTInterdictable") ? appContext.getRuleValue(sessionId, "isCustomHRTInterdictable") : true;

        return (dataManager.getStore().getCustomerType()
                .equalsIgnoreCase("TID_CUSTOMER") && isSessionInterdictable != null && isSessionInterdictable
                && isCustomInterdictable && !policyProvider.get().isObnezaRegistered());
    }

    @Override
    public void resetHrt() {
        Map<String, String> bsMap = new HashMap();
        bsMap.put("purpose", "CLOSE_HRT_BOTTOMSHEET");
        BusEvent session_tag_hrt_not_called = new BusEvent("hrtEvent",
                149);
        session_tag_hrt_not_called.setData(bsMap);
        eventBus.post(session_tag_hrt_not_called);
        // String.valueOf turns a missing HRT_MODE into "null", which matches neither mode. GM is
        // also accepted from the local hrtMode field that loginWithHrt sets.
        if (String.valueOf(dataManager.getStore().get("HRT_MODE")).equalsIgnoreCase(HrtMode.GM.name()) || hrtMode.equalsIgnoreCase(HrtMode.GM.name())) {
            dataManager.getStore().put("HRT_MODE", HrtMode.NONE.name());
            hrtMode = "";
            if (requestBody != null) {
                // Tag the FEK name inside the saved request body before it is replayed
                String currentFekName = (String) dataManager.getStore().get("fekName");
                // The stored fekName wins; the copy saved by loginWithHrt is used only when the
                // store has none, and that copy is then cleared.
                if (currentFekName == null) {
                    currentFekName = fekName;
                    fekName = "";
                }
                if (currentFekName != null && !currentFekName.isEmpty()) {
                    // Every occurrence gets the suffix, e.g. name abc turns body {"n":"abc"} into
                    // {"n":"abcreplaced"}.
                    requestBody = requestBody.replace(currentFekName, currentFekName + "replaced");
                }
            }
            Call<ResponseBody> service = hrtService.proceedAfterHrt(requestUrl, requestBody);
            Observable observable = networkHelper.fetchOnce(service,sessionToken);
            ApiCallbackObserver cache = networkHelper.getCache();
            // With no cache observer the replay is never subscribed and disposable keeps its
            // previous value.
            if(cache !=null ) {
                try {
                    disposable = cache.subscribe(observable);
                }catch(Exception e) {
                    Logger2.error("Error while making proceedAfterHrt call" + e.getMessage());
                }
            }
        } else if (String.valueOf(dataManager.getStore().get("HRT_MODE")).equalsIgnoreCase(HrtMode.PROXY.name())) {
            // Unlike the GM branch, PROXY pops the close handler pushed by startHrtFlow and clears
            // the network helper before the success handler runs.
            resetHrtState();
            dataManager.getStore().put("HRT_MODE", HrtMode.NONE.name());
            try {
                this.successHandler.run();
            }catch (Throwable e) {
                Logger2.error("Exception while executing session level hrt success handler " + e.getMessage());
            }
        }
    }

    public void resetHrtState() {
        // Pops one handler; on an empty stack the failure is only logged.
        HandlerStackBase.popHandler();
        disposable = null;
        networkHelper.clearAll();
    }

    @Override
    public void loginWithHrt(String username, String password, Consumer<LoginResponse> handleNextSuccess, Consumer<Throwable> onHrtProxyError, Action onCloseHandler) {
        if(String.valueOf(dataManager.getStore().get("HRT_MODE")).equalsIgnoreCase(HrtMode.GM.name())) {
            hrtMode = HrtMode.GM.name();
            fekName = (String) dataManager.getStore().get("fekName");
            sessionToken = networkHelper.getBaseUrl();
            // buildRequest is called once for the URL and again for the body. The body is stored
            // as text so resetHrt can edit and resend it.
            requestUrl = networkHelper.buildRequest().url().toString();
            requestBody = bodyToString(networkHelper.buildRequest().body());
        }
        // Method references adapt the rx handler types to the callback types the settings service
        // expects.
        serviceProvider.get().loginWithCredentialsAsync( username,  password,  null,  handleNextSuccess::accept,  onHrtProxyError::accept,  onCloseHandler::run);
    }
}
