// Stand-in for the Transmit Security mobile SDK's InputOrControlResponse (com.ts.mobile.sdk; no registry serves the SDK).
// Called members only.
package com.ts.mobile.sdk;

/** What a session answers: either an input for the authenticator or a control request. */
public class InputOrControlResponse<T extends InputResponseType> {

    private final T response;
    private final ControlRequest controlRequest;

    protected InputOrControlResponse(T response, ControlRequest controlRequest) {
        this.response = response;
        this.controlRequest = controlRequest;
    }

    public static <T extends InputResponseType> InputOrControlResponse<T> createInputResponse(T response) {
        return new InputOrControlResponse<>(response, null);
    }

    public static <T extends InputResponseType> InputOrControlResponse<T> createControlResponse(ControlRequest request) {
        return new InputOrControlResponse<>(null, request);
    }

    public boolean isControlRequest() {
        return controlRequest != null;
    }

    public T getResponse() {
        return response;
    }

    public ControlRequest getControlRequest() {
        return controlRequest;
    }
}
