/*
 * Builds parameter maps for the two user-ID steps of registration and sends each through the
 * shared request executor, with the screen name as the key. One step checks whether a user ID is
 * available, and the other saves the ID with its password. Both builders start from a new map
 * holding three fixed flags, then add the screen, action and form-key fields inside a try block.
 * The password is upper-cased and encrypted unless the isEncryptionRequired rule reads false.
 * Non-null responses are logged, and every response is passed on unchanged.
 */
package registration;

import android.content.Context;

import app.bridge.StorageSession;
import app.cardactivation.UserAvailabilityService;
import app.interdiction.ApiService2;
import app.logging2.Logger2;

import com.renvetro.mobile.framework.security.base.SecurityManager;
import com.renvetro.mobile.pt3.starter.authentication.data.model.UserAvailabilityRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.UserAvailabilityResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.UserRegistrationResponse;
import com.renvetro.mobile.pt3.starter.cardregistration.data.service.UserRegisterationAuthenticationService;
import com.ralvirio.mobile.domain_common.common.base.InterdictionBaseService;
import com.google.gson.Gson;

import auth.api.AuthService;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;

import rules.RulesManager;

public class UserRegistrationRepository extends InterdictionBaseService implements UserAvailabilityService {

    private AuthService appState;
    private SecurityManager securityManager;
    private ApiService2 requestExecutor;
    private RulesManager appConfig;
    private Context context;
    private UserRegisterationAuthenticationService authService;
    private Gson gson;

    public UserRegistrationRepository(AuthService appState,
                                      SecurityManager securityManager, RulesManager appConfig, UserRegisterationAuthenticationService authService,
                                      ApiService2 requestExecutor, StorageSession environment, Context context, Gson gson) {
        super(environment);
        this.appState = appState;
        this.securityManager = securityManager;
        this.requestExecutor = requestExecutor;
        this.appConfig = appConfig;
        this.context = context;
        this.authService = authService;
        this.gson = gson;

    }

    /**
     * If request is null, the first getter throws, and the map holds only isThick, m63RetailFlow
     * and deviceType.
     */
    private Map<String,String> availabilityParams(UserAvailabilityRequest request) {
        Map<String, String> params = new HashMap<>();

        params.put("isThick", "true");
        params.put("m63RetailFlow", "true");
        params.put("deviceType", "android");

        try {
            params.put("screenName", "gmob_reg_checkAvailability");
            // The action parameter's name comes from the request. A null eiName becomes a null
            // key, which HashMap accepts.
            params.put(request.getEiName(),"checkAvailability");
            params.put("tandcShownInRegistration", "Y");
            params.put(request.getFekName(), request.getFek());
            params.put("USERID", request.getUserId());
            // The availability check sends an empty PASSWORD and always sets isEnrollEStatement to
            // "Y".
            params.put("PASSWORD", "");
            params.put("isEnrollEStatement", "Y");
        } catch (Exception e) {
            // keeps the parameters collected so far
        }
        return params;
    }


    @Override
    public Observable<UserAvailabilityResponse> checkUserAvailability(final UserAvailabilityRequest request) {
        // The executor key is the same string as the screenName parameter.
        return requestExecutor.executeObservable(
                authService.userAvailability(availabilityParams(request)), "gmob_reg_checkAvailability")
                .map(response -> logAvailabilityResponse(response));

    }

    private Map<String,String> registerUserParams(UserAvailabilityRequest request) {
        Map<String, String> params = new HashMap<>();

        params.put("isThick", "true");
        params.put("m63RetailFlow", "true");
        params.put("deviceType", "android");

        try {
            params.put("screenName", "gmob_reg_createUserId");
            params.put(request.getEiName(), "saveuseridpwd");
            params.put("tandcShownInRegistration", "Y");
            params.put(request.getFekName(), request.getFek());
            params.put("USERID", request.getUserId());
            // The password is upper-cased before it is encrypted or sent, so "abc1" goes out as
            // "ABC1". A null password throws here, which leaves out PASSWORD and
            // isEnrollEStatement but keeps the earlier entries.
            if (isEncryptionEnabled()) {
                params.put("PASSWORD", securityManager.encryptFieldData(request.getPassword().toUpperCase(), context));
            } else {
                params.put("PASSWORD", request.getPassword().toUpperCase());
            }

            // The enrolment flag is turned into "Y" or "N".
            params.put("isEnrollEStatement", request.isEnrollStatement()? "Y":"N");
        } catch (Exception e) {
            // keeps the parameters collected so far
        }
        return params;
    }

    /**
     * A missing rule or an exception while reading it gives true. Otherwise the rule's boolean is
     * returned.
     */
    private boolean isEncryptionEnabled() {
        boolean isEncryptionEnabled = true;

        try {
            if(appConfig.getRule("isEncryptionRequired")!=null) {
                isEncryptionEnabled = appConfig.getRuleBoolean("isEncryptionRequired");
            }
        } catch (Exception e) {
            // unreadable rule: encryption stays enabled
        }
        return isEncryptionEnabled;
    }


    private static UserAvailabilityResponse logAvailabilityResponse(UserAvailabilityResponse response) throws Throwable{

        // Any non-null response is logged, with no status check, and a null one is passed on
        // without logging.
        if(response!=null) {
            Logger2.info(response.toString());
        }

        return response;
    }

    @Override
    public Observable<UserRegistrationResponse> registerUser(final UserAvailabilityRequest request) {
        // The executor key is the same string as the screenName parameter.
        return requestExecutor.executeObservable(
                authService.registerUser(registerUserParams(request)), "gmob_reg_createUserId")
                .map(response -> logRegistrationResponse(response));

    }

    private static UserRegistrationResponse logRegistrationResponse(UserRegistrationResponse response) throws Throwable{

        // Logs any non-null registration response in full and returns it unchanged.
        if(response!=null) {
            Logger2.info(response.toString());
        }

        return response;
    }




}
