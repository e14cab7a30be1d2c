/*
 * Receives login outcomes: success gets the LoginResponse, error gets it plus a String.
 */
package auth.api;

import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;

public interface LoginListener {
   boolean isActive();

   void onLoginError(LoginResponse loginResponse, String str);

   void onLoginSuccess(LoginResponse loginResponse);
}
