// Stand-in for the Transmit Security mobile SDK's TicketWaitingInformation (com.ts.mobile.sdk; no registry serves the SDK).
// Called members only.
package com.ts.mobile.sdk;

/** Passed through the app's UI sessions only; no member is called. */
public abstract class TicketWaitingInformation {
}
