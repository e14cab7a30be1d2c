// Stand-in for the Transmit Security mobile SDK's implementation class tm.BaseFragmentInjector (obfuscated package; no registry
// serves the SDK): the factory behind com.ts.mobile.sdk.TicketWaitInput.createLongPollRequest / createPollRequest. It builds a plain instance holding the given values.
package tm;

import com.ts.mobile.sdk.TicketWaitInput;

public final class BaseFragmentInjector {

    private BaseFragmentInjector() {
    }

    /** A poll request; longPollTimeoutSecs is null for a plain poll. */
    public static TicketWaitInput createLongPollRequest(final Integer longPollTimeoutSecs) {
        return new TicketWaitInput() {
            public Integer getLongPollTimeoutSecs() {
                return longPollTimeoutSecs;
            }
        };
    }

    public static TicketWaitInput createPollRequest() {
        return createLongPollRequest(null);
    }
}
