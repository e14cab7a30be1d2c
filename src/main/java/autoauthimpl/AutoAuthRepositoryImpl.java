/*
 * Implements the auto-auth API by packing each call's arguments into a new string map. That map
 * goes to the matching AutoAuthFlowService method, and the service's result is passed through
 * scheduler.fetch. The Observable that fetch returns is what each method returns.
 */
package autoauthimpl;

import com.renvetro.mobile.pt3.starter.autoauthflow.data.model.AutoAuthSignOnResponse;
import com.renvetro.mobile.pt3.starter.autoauthflow.data.model.AutoAuthUpdateResponse;
import com.renvetro.mobile.pt3.starter.autoauthflow.data.model.AutoAuthVerifyResponse;
import com.renvetro.mobile.pt3.starter.autoauthflow.data.service.AutoAuthFlowService;
import com.ralvirio.mobile.domain_common.common.base.InterdictionBaseService;

import java.util.HashMap;
import java.util.Map;

import app.bridge.StorageSession;
import app.interdiction.ApiService2;
import autoauth.api.AutoAuthApi;
import io.reactivex.rxjava3.core.Observable;

/**
 * Sends the auto-auth flow requests as form fields (named as the API's parameters) through the
 * flow service, run by the request scheduler.
 */
public class AutoAuthRepositoryImpl extends InterdictionBaseService implements AutoAuthApi {

    /**
     * Provides one method per auto-auth call, and each takes the parameter map built here.
     */
    private final AutoAuthFlowService service;
    /**
     * All four public methods route their service result through this scheduler's fetch before
     * returning.
     */
    private final ApiService2 scheduler;

    /**
     * storageSession goes only to the InterdictionBaseService constructor, and this class keeps no
     * field for it.
     */
    public AutoAuthRepositoryImpl(AutoAuthFlowService service, ApiService2 scheduler, StorageSession storageSession) {
        super(storageSession);
        this.service = service;
        this.scheduler = scheduler;
    }

    @Override
    public Observable<AutoAuthUpdateResponse> updateAutoAuth(String resourceId, int resourceIdVal) {
        // A new map is made for each call, so separate calls never share parameters.
        Map<String, String> params = new HashMap<>();
        params.put("resourceId", resourceId);
        // The int is sent as its decimal text; for example, 42 becomes "42".
        params.put("resourceIdVal", String.valueOf(resourceIdVal));
        return scheduler.fetch(service.autoAuthUpdate(params));
    }

    @Override
    public Observable<AutoAuthSignOnResponse> autoSignOn(String resourceId) {
        Map<String, String> params = new HashMap<>();
        params.put("resourceId", resourceId);
        return scheduler.fetch(service.autoAuthGetTransaction(params));
    }

    @Override
    public Observable<AutoAuthVerifyResponse> verifyAutoAuth(String userName, String userPassword, String deviceId, String deviceToken, String deviceName, String deviceTypeName) {
        // HashMap accepts null values, so a null argument such as deviceToken is stored as a null
        // entry rather than failing here. This call fills six keys.
        Map<String, String> params = new HashMap<>();
        params.put("userName", userName);
        params.put("userPassword", userPassword);
        params.put("deviceId", deviceId);
        params.put("deviceToken", deviceToken);
        params.put("deviceName", deviceName);
        params.put("deviceTypeName", deviceTypeName);
        return scheduler.fetch(service.autoAuthVerify(params));
    }

    @Override
    public Observable<AutoAuthSignOnResponse> signOnWithCredentials(String userName, String userPassword, String deviceId, String userPushToken, String resourceId) {
        // This call fills five keys, putting the push token and resourceId in the same map as the
        // credentials.
        Map<String, String> params = new HashMap<>();
        params.put("userName", userName);
        params.put("userPassword", userPassword);
        params.put("deviceId", deviceId);
        params.put("userPushToken", userPushToken);
        params.put("resourceId", resourceId);
        return scheduler.fetch(service.autoAuthSignOn(params));
    }
}
