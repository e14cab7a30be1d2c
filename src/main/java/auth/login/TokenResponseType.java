/*
 * Subclassing TypeToken keeps the generic argument at runtime, so getType yields
 * ApiResponseWrapper<IdentityServiceTokenResponse>; LoginViewModel uses it to parse the federated
 * login body.
 */
package auth.login;

import com.renvetro.mobile.framework.network.base.ApiResponseWrapper;
import com.renvetro.mobile.pt3.services.identity.data.model.IdentityServiceTokenResponse;
import com.google.gson.reflect.TypeToken;

class TokenResponseType extends TypeToken<ApiResponseWrapper<IdentityServiceTokenResponse>> {
    final LoginViewModel loginViewModel;

    TokenResponseType(LoginViewModel loginViewModel1) {
        super();
        loginViewModel = loginViewModel1;
    }
}
