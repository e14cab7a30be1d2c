package deeplink;

import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;

import java.util.Set;

/**
 * Whether the signed-in customer may open an STO function (e.g. "BCW", "PIL"): the function code must
 * be in the function list of the login response.
 */
public final class DeeplinkRouter {

    private DeeplinkRouter() {
    }

    public static boolean isEnabledFor(String functionCode, LoginResponse loginResponse) {
        if (loginResponse == null) {
            return false;
        }
        Set<String> functions = loginResponse.getBetaFunctionsList();
        return functions != null && functions.contains(functionCode);
    }
}
