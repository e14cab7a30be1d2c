/*
 * Sends biometric enrollment and migration-enrollment requests through BiometricService and, when
 * a response is accepted, caches it and applies network timeouts. Each public method logs a perf
 * entry, builds a callback observer through the inherited interdiction helpers with a private
 * response handler, builds request parameters with buildEnrollmentParams, and passes the call to
 * networkScheduler.execute. The handlers are where shared state changes. An accepted response is
 * put into dataManager's store twice, once as an object and once as Gson JSON, and
 * configureTimeouts pushes three remote-config values into dataManager.
 */
package app.biometric;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

import app.api.ServiceApi;
import app.auth.fingerprint.FingerprintAuthenticator;
import app.bridge.StorageSession;
import app.biometric.api.EnrollmentLoginApi;
import app.interdiction.ApiService2;
import app.mfa.MfaPresenter;

import rules.RulesManager;
import support.ApiCallbackObserver;

import android.content.Context;

import analytics.perf.TransmitErrorUtils;
import com.renvetro.mobile.pt3.starter.biometric.data.model.EnrollmentResponse;
import com.renvetro.mobile.pt3.starter.biometric.data.service.BiometricService;
import com.ralvirio.mobile.domain_common.common.base.InterdictionBaseService;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.google.gson.Gson;

import java.util.Map;

import app.util3.J0eS.DIct;

import retrofit2.Call;

public class BiometricEnrollment extends InterdictionBaseService implements EnrollmentLoginApi {

    private MfaPresenter presenter;
    private ServiceApi sessionStore;
    private com.renvetro.mobile.framework.security.base.SecurityManager securityManager;
    private ApiService2 networkScheduler;
    private Context context;
    private BiometricService biometricService;
    private FingerprintAuthenticator deviceInfo;
    private Gson gson;
    private RulesManager remoteConfig;
    private AppFlowPerfLogger perfLogger;

    public BiometricEnrollment(MfaPresenter presenter,
                                ServiceApi sessionStore,
                                com.renvetro.mobile.framework.security.base.SecurityManager securityManager,
                                BiometricService biometricService,
                                ApiService2 networkScheduler,
                                StorageSession dataManager,
                                FingerprintAuthenticator deviceInfo,
                                Context context,
                                Gson gson,
                                RulesManager remoteConfig,
                                AppFlowPerfLogger perfLogger) {
        super(dataManager);
        this.presenter = presenter;
        this.sessionStore = sessionStore;
        this.securityManager = securityManager;
        this.networkScheduler = networkScheduler;
        this.context = context;
        this.biometricService = biometricService;
        this.deviceInfo = deviceInfo;
        this.gson = gson;
        this.remoteConfig = remoteConfig;
        this.perfLogger = perfLogger;
    }

    @Override
    public void enrollBiometric(String accountId, int identifier,
                             Consumer<EnrollmentResponse> onSuccess,
                             Consumer<Throwable> onError,
                             Action onComplete) {
        TransmitErrorUtils.logLegacyUriError(perfLogger, DIct._getString("1433"),
                DIct._getString("1431"), DIct._getString("1432"));
        // handleEnrollmentResponse is handed to the helper as the converter, so caching and
        // timeout setup happen there and not in the caller's onSuccess.
        ApiCallbackObserver callback = interdictionForClassWithConverter(presenter, onSuccess, onError, onComplete,
                this::handleEnrollmentResponse,
                EnrollmentResponse.class);

        Call<EnrollmentResponse> call = biometricService.enrollTouchId(
                buildEnrollmentParams(accountId, identifier, false, null));

        networkScheduler.execute(call, DIct._getString("1434"), callback);
    }

    /**
     * Starts from the inherited buildDeviceParams map and adds fixed entries to it. accountId is
     * written under three separate keys, and identifier is stored as its decimal string, so 7
     * becomes "7".
     */
    private Map<String, String> buildEnrollmentParams(String accountId, int identifier, boolean isMigration, LoginResponse loginResponse) {
        Map<String, String> map = buildDeviceParams();
        map.put(DIct._getString("1409"), DIct._getString("1410"));
        map.put(DIct._getString("1411"), accountId);
        map.put(DIct._getString("1412"), accountId);
        map.put(DIct._getString("1413"), accountId);
        map.put(DIct._getString("1414"), DIct._getString("1415"));
        // The key-name entry is optional: when deviceInfo returns null, the request leaves that
        // entry out instead of sending an empty value.
        String keyName = deviceInfo.getKeyName();
        if (keyName != null) {
            map.put(DIct._getString("1416"), keyName);
        }

        map.put(DIct._getString("1417"), DIct._getString("1415"));
        map.put(DIct._getString("1418"), String.valueOf(identifier));
        map.put(DIct._getString("1419"), DIct._getString("1420"));

        return map;
    }

    /**
     * A response counts as accepted only when it is non-null and both its status and its error
     * code equal the expected strings. A non-null response whose status or error code is null
     * throws from equals. The response is cached before timeouts are configured, and it is
     * returned unchanged whether or not it was accepted.
     */
    private EnrollmentResponse handleEnrollmentResponse(EnrollmentResponse response) throws Throwable {
        if (response != null && response.getStatus().equals(DIct._getString("1421")) && response.getErrorCode().equals(DIct._getString("1422"))) {
            dataManager.getStore().put(DIct._getString("1423"), response);
            configureTimeouts();
            String json = gson.toJson(response);
            dataManager.getStore().put(DIct._getString("1424"), json);
        }
        return response;
    }

    @Override
    public void loginWithCredentials(String accountId, int identifier, LoginResponse loginResponse,
                             Consumer<LoginResponse> onSuccess,
                             Consumer<Throwable> onError,
                             Action onComplete) {
        TransmitErrorUtils.logLegacyUriError(perfLogger, DIct._getString("1437"),
                DIct._getString("1435"), DIct._getString("1436"));
        ApiCallbackObserver callback = interdictionForClassWithScreen(presenter, onSuccess, onError, onComplete,
                this::handleLoginResponse, LoginResponse.class, DIct._getString("1438"));

        Call<LoginResponse> call = biometricService.migrationEnroll(
                buildEnrollmentParams(accountId, identifier, true, loginResponse));

        networkScheduler.execute(call, DIct._getString("1439"), callback);
    }

    /**
     * Unlike the enrollment handler, this one checks only the status. An accepted login response
     * is stored as an object and as JSON under its own keys, with timeouts configured between the
     * two writes.
     */
    private LoginResponse handleLoginResponse(LoginResponse response) throws Throwable {
        if (response != null && response.getStatus().equals(DIct._getString("1425"))) {
            dataManager.getStore().put(DIct._getString("1426"), response);
            configureTimeouts();
            String json = gson.toJson(response);
            dataManager.getStore().put(DIct._getString("1427"), json);
        }
        return response;
    }

    /**
     * Each timeout comes from remoteConfig when the key has a value, read through Number.intValue
     * and widened back to long; otherwise a fixed default is used. For example, a stored 60000
     * gives 60000, a stored 1500.9 gives 1500, and a missing connect value gives 120000. The three
     * values are passed to dataManager.setCoordinates in connect, read, write order.
     */
    private void configureTimeouts() {
        long connectTimeout = remoteConfig.getValue(DIct._getString("1428")) != null ? remoteConfig.<Number>getValue(DIct._getString("1428")).intValue() : 120000L;
        long readTimeout = remoteConfig.getValue(DIct._getString("1429")) != null ? remoteConfig.<Number>getValue(DIct._getString("1429")).intValue() : 300000L;
        long writeTimeout = remoteConfig.getValue(DIct._getString("1430")) != null ? remoteConfig.<Number>getValue(DIct._getString("1430")).intValue() : 40000L;
        dataManager.setCoordinates(connectTimeout, readTimeout, writeTimeout);
    }
}
