package autoauth.api;

import com.renvetro.mobile.pt3.starter.autoauthflow.data.model.AutoAuthSignOnResponse;
import com.renvetro.mobile.pt3.starter.autoauthflow.data.model.AutoAuthUpdateResponse;
import com.renvetro.mobile.pt3.starter.autoauthflow.data.model.AutoAuthVerifyResponse;

import io.reactivex.rxjava3.core.Observable;

/**
 * Auto auth service calls
 */

public interface AutoAuthApi {

    /**
     * Update auto auth
     */
    Observable<AutoAuthUpdateResponse> updateAutoAuth(String resourceId, int resourceIdVal);

    /**
     * Call auto auth login service
     */
    Observable<AutoAuthSignOnResponse> autoSignOn(String resourceId);

    /**
     * Call verify auto auth api
     */
    Observable<AutoAuthVerifyResponse> verifyAutoAuth(String userName, String userPassword, String deviceId, String deviceToken, String deviceName, String deviceTypeName);

    /**
     * Call Sign On API
     */
    Observable<AutoAuthSignOnResponse> signOnWithCredentials(String userName, String userPassword, String deviceId, String userPushToken, String resourceId);

}
