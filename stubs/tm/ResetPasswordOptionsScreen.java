// Stand-in for the Transmit Security mobile SDK's implementation class tm.ResetPasswordOptionsScreen (obfuscated package; no registry
// serves the SDK): the factory behind com.ts.mobile.sdk.SDKConnectionSettings.create. It builds a plain instance holding the given values.
package tm;

import com.ts.mobile.sdk.ConnectionCryptoMode;
import com.ts.mobile.sdk.SDKConnectionSettings;

public final class ResetPasswordOptionsScreen {

    private ResetPasswordOptionsScreen() {
    }

    public static SDKConnectionSettings create(String appId, String realm, String serverAddress, String token) {
        return createWithCryptoMode(appId, realm, serverAddress, token, null);
    }

    public static SDKConnectionSettings createWithCryptoMode(String appId, String realm, String serverAddress, String token,
                                                             ConnectionCryptoMode cryptoMode) {
        SDKConnectionSettings settings = new SDKConnectionSettings() {
            private Boolean sendFlowIdAsHttpHeader = false;

            @Override
            public void setSendFlowIdAsHttpHeader(Boolean value) {
                sendFlowIdAsHttpHeader = value;
            }

            @Override
            public Boolean shouldSendFlowIdAsHttpHeader() {
                return sendFlowIdAsHttpHeader;
            }
        };
        settings.setAppId(appId);
        settings.setRealm(realm);
        settings.setServerAddress(serverAddress);
        settings.setToken(token);
        settings.setCryptoMode(cryptoMode);
        return settings;
    }
}
