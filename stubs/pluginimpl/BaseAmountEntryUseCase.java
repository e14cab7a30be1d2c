// Stand-in for the Transmit Security mobile SDK's implementation class pluginimpl.BaseAmountEntryUseCase (obfuscated package; no
// registry serves the SDK): the factory behind com.ts.mobile.tarsusplugin.AcpActionTokenResult.create. A plain instance holding the token.
package pluginimpl;

import com.ts.mobile.tarsusplugin.AcpActionTokenResult;

public final class BaseAmountEntryUseCase {

    private BaseAmountEntryUseCase() {
    }

    public static AcpActionTokenResult create(final String actionToken) {
        return new AcpActionTokenResult() {
            {
                setActionToken(actionToken);
            }
        };
    }
}
