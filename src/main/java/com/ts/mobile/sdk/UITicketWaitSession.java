/*
 * Interface the UI supplies for waiting on a ticket. It has start and end calls, setWaitingTicket
 * to pass the ticket details, and promiseInput, whose promise resolves to a TicketWaitInput or a
 * control response.
 */
package com.ts.mobile.sdk;

import java.util.Map;

import promise.Promise;

public interface UITicketWaitSession {

    String __tarsusInterfaceName = "UITicketWaitSession";

    void startSession(PolicyAction policyAction, Map<String, Object> parameters);

    void setWaitingTicket(TicketWaitingInformation ticketInfo);

    void endSession();

    Promise<InputOrControlResponse<TicketWaitInput>, Void> promiseInput();
}
