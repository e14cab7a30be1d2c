// Stand-in for the Transmit Security mobile SDK's ControlRequest (com.ts.mobile.sdk; no registry serves the SDK).
// Called members only.
package com.ts.mobile.sdk;

/** A request to the SDK's flow control (cancel, retry, change or select method, abort). */
public class ControlRequest {

    private final ControlRequestType requestType;

    protected ControlRequest(ControlRequestType requestType) {
        this.requestType = requestType;
    }

    public static ControlRequest create(ControlRequestType requestType) {
        return new ControlRequest(requestType);
    }

    public ControlRequestType getRequestType() {
        return requestType;
    }
}
