/*
 * Builds the form parameters for the activate-now registration call and sends them through the
 * keyed API caller, handing the parsed response back unchanged. Request values are merged onto the
 * device parameters from the base service, together with fixed flags, an action entry and a value
 * entry whose key names the request supplies, and the change-ATM-PIN value. That PIN is encrypted
 * unless a remote rule turns encryption off. Responses are logged only when they are successful
 * and then passed to the subscriber.
 */
package app.activation;

import rules.RulesManager;

import android.content.Context;
import android.text.TextUtils;

import app.api.ServiceApi;
import app.bridge.StorageSession;
import app.interdiction.ApiService2;
import app.logging2.Logger2;
import app.service.ActivateNowApi;

import com.renvetro.mobile.framework.security.base.SecurityManager;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ActivateNowRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ActivateNowResponse;
import com.renvetro.mobile.pt3.starter.createpin.data.service.CreatePinAuthenticationService;
import com.ralvirio.mobile.domain_common.common.base.InterdictionBaseService;
import com.ralvirio.mobile.domain_common.common.utils.TextFieldMaskUtils;
import com.google.gson.Gson;

import java.util.Map;

import io.reactivex.rxjava3.core.Observable;

public class ActivateNowRepository extends InterdictionBaseService implements ActivateNowApi {

    private ServiceApi authRepository;
    private SecurityManager securityManager;
    private CreatePinAuthenticationService activateNowService;
    private ApiService2 apiCaller;
    private RulesManager remoteConfig;
    private Context context;
    private TextFieldMaskUtils maskUtils;
    private Gson gson;

    public ActivateNowRepository(ServiceApi authRepository, SecurityManager securityManager, RulesManager remoteConfig,
                                            CreatePinAuthenticationService activateNowService, ApiService2 apiCaller,
                                            StorageSession storageSession, Context context,
                                            Gson gson, TextFieldMaskUtils maskUtils) {
        super(storageSession);
        this.authRepository = authRepository;
        this.securityManager = securityManager;
        this.apiCaller = apiCaller;
        this.context = context;
        this.remoteConfig = remoteConfig;
        this.activateNowService = activateNowService;
        this.gson = gson;
        this.maskUtils = maskUtils;
    }

    /**
     * Starts from buildDeviceParams and writes over keys with the same name. The two request-named
     * keys are put after the fixed ones, so a request key that matches a fixed key replaces the
     * fixed value.
     */
    private Map<String, String> buildActivateNowParams(ActivateNowRequest request) {
        Map<String, String> initParams = buildDeviceParams();
        initParams.put("isThick", String.valueOf(true));
        initParams.put("m63RetailFlow", String.valueOf(true));
        initParams.put("deviceType", "android");
        initParams.put("screenName", "gmob_reg_screen");
        // The key is whatever getEiName returns; skip sends "skipActivation", anything else sends
        // "activateNow".
        initParams.put(request.getEiName(), request.isSkip() ? "skipActivation" : "activateNow");
        initParams.put(request.getFekName(), request.getFek());
        // A null or empty PIN is still sent, as an empty string, so the "changeATMPIN" key is
        // present in every request.
        if (TextUtils.isEmpty(request.getChangeATMPin())) {
            initParams.put("changeATMPIN", "");
        } else {
            if (isEncryptionRequired()) {
                if (!TextUtils.isEmpty(request.getChangeATMPin())) {
                    // PIN is padded with 'F' to 16 characters before encryption
                    String changeAtmPinEncrypted = securityManager.encryptNumericFieldData(maskUtils.encryptableNumericFieldPadding(request.getChangeATMPin(), 'F', 16), context);
                    initParams.put("changeATMPIN", changeAtmPinEncrypted);
                }
            } else {
                initParams.put("changeATMPIN", request.getChangeATMPin());
            }
        }

        return initParams;
    }

    /**
     * Encryption defaults to on. It is off only when the rule exists and isRuleEnabled reports
     * false; a missing rule, or any exception from the rules manager, yields true.
     */
    private boolean isEncryptionRequired() {
        try {
            if (remoteConfig.getRule("isEncryptionRequired") != null) {
                return remoteConfig.isRuleEnabled("isEncryptionRequired");
            } else {
                return true;
            }
        } catch (Exception e) {
            return true;
        }
    }



    @Override
    public Observable<ActivateNowResponse> activateNow(ActivateNowRequest request) {
        // The service call and the key "gmob_reg_init" go to fetchWithKey; map runs every emitted
        // response through the logging check before the subscriber sees it.
        return apiCaller.fetchWithKey(activateNowService.initActivateNow(
                buildActivateNowParams(request)), "gmob_reg_init")
                .map(activateNowResponse -> logIfSuccessful(activateNowResponse));
    }

    /**
     * Logs the response text only when status is "success" and the error code is "0000". The
     * response is returned as is in every case, including null.
     */
    private static ActivateNowResponse logIfSuccessful(ActivateNowResponse activateNowResponse) throws Throwable {
        if(activateNowResponse != null){
            if(activateNowResponse.getStatus().equals("success")){
                if(activateNowResponse.getErrorCode().equals("0000")){
                    Logger2.info(activateNowResponse.toString());
                }
            }
        }
        return activateNowResponse;
    }
}
