/*
 * Call initialize first: it parses the rule into domainConfig, which isSelneToEnabled and
 * buildSelneToUrl both read. fetchJwt runs the JWT request on the io scheduler and delivers the
 * response or a wrapped error to two LiveEvents on the main thread. parseRiskFlags turns the
 * page's risk-flag JSON into a RiskFlags object on its own.
 */
package viewmodel;

import com.google.gson.Gson;
import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.renvetro.mobile.pt3.starter.selneto.data.model.SelneToJWTRequest;
import com.renvetro.mobile.pt3.starter.selneto.data.model.SelneToJWTResponse;

import org.json.JSONObject;

import app.bridge.StorageSession;
import common.LiveEvent;
import common.SchedulerProvider;
import rules.RulesManager;
import selneto.DomainConfig;
import selneto.RiskFlags;
import selneto.SelneToJwtApi;

/**
 * The local fund (SelneTo) page: its domain configuration from the rules, the JWT the page is
 * given, and the risk flags the page sends back (SelneToModule builds it).
 */
public class SelneToViewModel extends BaseViewModel {
    private final StorageSession sessionStore;
    private final Gson gson;
    private final SelneToJwtApi jwtApi;
    private final RulesManager rulesManager;

    private final LiveEvent<SelneToJWTResponse> jwtResponse = new LiveEvent<>();
    private final LiveEvent<ApplicationException> jwtError = new LiveEvent<>();
    /**
     * Null until initialize finds a JSONObject rule, and null after that if it does not, so
     * isSelneToEnabled returns false.
     */
    private DomainConfig domainConfig;

    public SelneToViewModel(StorageSession sessionStore, Gson gson, SelneToJwtApi jwtApi, RulesManager rulesManager) {
        this.sessionStore = sessionStore;
        this.gson = gson;
        this.jwtApi = jwtApi;
        this.rulesManager = rulesManager;
    }

    /** Reads the page's domain configuration from the "selneTo" rule. */
    public void initialize() {
        Object config = rulesManager.getConfig("selneTo");
        if (config instanceof JSONObject) {
            // Gson parses the rule's JSON text again into the DomainConfig model.
            domainConfig = gson.fromJson(config.toString(), DomainConfig.class);
        }
    }

    public boolean isSelneToEnabled() {
        return domainConfig != null && domainConfig.isLMFEnabled();
    }

    public void fetchJwt() {
        SelneToJWTRequest request = new SelneToJWTRequest("selneTo", "getSelneToJWT",
                "/GMP/REST/globalMobile/api/uris.jws/private/v1/issuedDeviceAdministration/accessToken/jwt");
        // The subscription is kept in the composite disposable along with the view model's other
        // subscriptions.
        getCompositeDisposable().add(jwtApi.fetchSelneToJwt(request)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(jwtResponse::setValue, this::onJwtError));
    }

    private void onJwtError(Throwable error) {
        // Any Throwable that is not already an ApplicationException is wrapped in one with code
        // "101", so observers of jwtError see one type.
        jwtError.setValue(error instanceof ApplicationException ? (ApplicationException) error : new ApplicationException("101", error));
    }

    /** The page address: protocol, the PROD domain and the URL body, then the fund code. */
    public String buildSelneToUrl(String fundCode) {
        return domainConfig.getProtocol() + domainConfig.getDomainEnv().getProd() + domainConfig.getUrlBody() + fundCode;
    }

    public RiskFlags parseRiskFlags(String payload) {
        return gson.fromJson(payload, RiskFlags.class);
    }

    public LiveEvent<SelneToJWTResponse> getJwtResponse() {
        return jwtResponse;
    }

    public LiveEvent<ApplicationException> getJwtError() {
        return jwtError;
    }
}
