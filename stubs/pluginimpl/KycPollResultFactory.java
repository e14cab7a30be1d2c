// Stand-in for the Transmit Security mobile SDK's implementation class pluginimpl.KycPollResultFactory (no registry serves the
// SDK): the factory behind com.ts.mobile.tarsusplugin.KycPollResult.create. A plain instance holding the delay.
package pluginimpl;

import com.ts.mobile.tarsusplugin.KycPollResult;

public final class KycPollResultFactory {

    private KycPollResultFactory() {
    }

    public static KycPollResult create(final Integer delay) {
        return new KycPollResult() {
            {
                setDelay(delay);
            }
        };
    }
}
