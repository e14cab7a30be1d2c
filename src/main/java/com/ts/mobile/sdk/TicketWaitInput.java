/*
 * The response used while waiting on a ticket, built by BaseFragmentInjector either as a plain
 * poll request or as a long-poll request that carries a timeout in seconds. The class adds no
 * fields of its own.
 */
package com.ts.mobile.sdk;

import tm.BaseFragmentInjector;

public abstract class TicketWaitInput extends InputResponseType {

    public static String __tarsusInterfaceName = "TicketWaitInput";


    public static TicketWaitInput createLongPollRequest(Integer longPollTimeoutSecs) {
        return BaseFragmentInjector.createLongPollRequest(longPollTimeoutSecs);
    }

    public static TicketWaitInput createPollRequest() {
        return BaseFragmentInjector.createPollRequest();
    }

	

}
