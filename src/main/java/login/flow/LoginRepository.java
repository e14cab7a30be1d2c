package login.flow;

import app.identity.verify.OblavoVerifyRequest;
import app.transaction.TransactionAuthRequest;

import auth2.CustomerRoleElevationRequest;
import auth2.ElevateRoleRequest;
import auth2.OnlineSignOnConfirmRequest;
import auth2.QrLoginRequest;
import auth2.SignOnRequest;
import auth2.OblaVoConfirmationRequest;

import com.renvetro.mobile.framework.network.base.ApiResponseWrapper;
import com.renvetro.mobile.pt3.services.identity.data.model.EmbargoBindConfirmationResponse;
import com.renvetro.mobile.pt3.services.identity.data.model.IdentityServiceElevationResponse;
import com.renvetro.mobile.pt3.services.identity.data.model.IdentityServiceTokenResponse;
import com.renvetro.mobile.pt3.sfaceverification.model.IprooveNotifyCallResponse;
import com.renvetro.mobile.pt3.starter.veldenor.model.JwtValidationResponse;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;

import io.reactivex.rxjava3.core.Observable;

/**
 * Represents an interface that defines various types of
 * logins available in the app.
 */
public interface LoginRepository {

    /**
     * Function to perform completion of Paired User Login Request
     *
     * @param deviceId        Paired User Login Params
     * @param encryptedPin    Paired User Login Params
     * @param encryptedId     Paired User Login Params
     * @param deviceName      Paired User Login Params
     * @param deviceModel     Paired User Login Params
     * @param serialNumber    Paired User Login Params
     * @param pushToken       Paired User Login Params
     * @param dvcTokenFCM     Paired User Login Params
     * @param idvServiceTypes Paired User Login Params
     * @return observable emitting the IdentityServiceTokenResponse
     */
    Observable<IdentityServiceTokenResponse> loginWithPairedUserDetails(final String deviceId, final String encryptedPin, final String encryptedId,
                                                                         final String deviceName,
                                                                         final String deviceModel, final String serialNumber, final String pushToken,
                                                                         final String dvcTokenFCM, final String idvServiceTypes);
    /**
     * Function to perform completion of Paired User Login Request
     *
     * @param deviceId       Paired User Login Params
     * @param encryptedPin   Paired User Login Params
     * @param encryptedId    Paired User Login Params
     * @return observable emitting the IdentityServiceTokenResponse
     */
    Observable<IdentityServiceTokenResponse> loginWithPairedUser(final String deviceId, final String encryptedPin, final String encryptedId);

    /**
     * To call the API for OnlineSignOnConfirm
     *
     * @param onlineSignOnConfirmRequest - request model for performing OnlineSignOnConfirm
     * @return the response after completing the OnlineSignOnConfirm API call
     */
    Observable<LoginResponse> loginWithAccountsConfirmation(OnlineSignOnConfirmRequest onlineSignOnConfirmRequest);

    /**
     * To call the API for OblaVo JWT flow
     *
     * @param oblaVoConfirmationRequest - request model for performing JWTTokenValidation
     * @return the response after completing the JWTTokenValidation API call
     */
    Observable<IdentityServiceTokenResponse> oblavoJwtLogin(OblaVoConfirmationRequest oblaVoConfirmationRequest);

    /**
     * To call the API for JWT Validation
     *
     * @param transactionAuthRequest - request model for performing JWTTokenValidation
     * @return the response after completing the JWTTokenValidation API call
     */
    Observable<JwtValidationResponse> postJwtValidation(final TransactionAuthRequest transactionAuthRequest);

    /**
     * To call the login API with the authentication request
     *
     * @param signOnRequest - request model for the login call
     * @return the response after completing the login API call
     */
    Observable<LoginResponse> loginByScreen(SignOnRequest signOnRequest);

    /**
     * To call the login API for login with My QR
     *
     * @param qrLoginRequest - request model for performing a login via My QR
     * @return the response after completing the login API call
     */
    Observable<LoginResponse> qrWebLogin(QrLoginRequest qrLoginRequest);

    /**
     * Notifies iProov call
     *
     * @param oblavoVerifyRequest - request model for the call
     * @return observable containing the result
     */
    Observable<IprooveNotifyCallResponse> notifyIprooveCall(OblavoVerifyRequest oblavoVerifyRequest);

    /**
     * Function to perform jwtValidation for Bound for embargo countries customer.
     *
     * @return observable emitting the EmbargoBindConfirmationResponse
     */
    Observable<EmbargoBindConfirmationResponse> embargoBindConfirmation(ElevateRoleRequest elevateRoleRequest);

    /**
     * Validates a JWT before login using the sign-on request. The screen name from the request is
     * used as the operation name. Unlike postJwtValidation, the whole ApiResponseWrapper is
     * emitted rather than only its response data.
     */
    Observable<ApiResponseWrapper<JwtValidationResponse>> preLoginJwtValidation(SignOnRequest signOnRequest);


    /**
     * Function to perform OnlineSignOn
     *
     * @param onlineSignOnConfirmRequest - request body
     * @return observable emitting the LoginResponse
     */
    Observable<LoginResponse> onlineBankingSignOn(OnlineSignOnConfirmRequest onlineSignOnConfirmRequest);

    /**
     * Function to perform CustomerElevation
     *
     * @param customerRoleElevationRequest - request model
     * @return observable emitting the IdentityServiceElevationResponse
     */
    Observable<IdentityServiceElevationResponse> customerRoleElevation(CustomerRoleElevationRequest customerRoleElevationRequest);

}
