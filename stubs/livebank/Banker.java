/*
 * Stand-in for the LiveBank server (not the vendor's code): the banker's side of the customer's call, as the
 * banker's console would drive the server. Each call queues the server's callback for the call (LiveBankServer.push),
 * which the call's callback channel fetches on its next poll.
 */
package livebank;

import com.google.gson.JsonObject;

import java.util.UUID;

public final class Banker {

    private final LiveBankServer server;
    private final LiveBankServer.Session session;

    Banker(LiveBankServer server, LiveBankServer.Session session) {
        this.server = server;
        this.session = session;
    }

    /** The banker takes the call: the call is established with her in it. */
    public void join() {
        initialized(false);
    }

    public void chat(String message) {
        synchronized (session) {
            session.chat.add("agent: " + message);
        }
        send("RelayChatMessage", server.chatMessage(session, message, LiveBankServer.AGENT_ID, LiveBankServer.AGENT_NAME));
    }

    /** Puts the call on hold; the server tells the customer it is held once her app acknowledges (HoldAck). */
    public void hold(String reason) {
        JsonObject arg = new JsonObject();
        arg.addProperty("Reason", reason);
        send("InteractionBeginHold", arg);
    }

    /** The banker comes back to the held call. */
    public void resume() {
        initialized(true);
    }

    private void initialized(boolean holdFinished) {
        session.onHold = false;
        JsonObject arg = new JsonObject();
        arg.addProperty("ConnectionType", session.interactionType);
        arg.addProperty("HoldFinished", holdFinished);
        send("InteractionInitialized", arg);
    }

    public void requestScreenSharing() {
        send("ClientScreenSharingRequestStart", new JsonObject());
    }

    /** Asks the customer for a photo of her ID (a take-photo step of the identity check); returns the step's id. */
    public String requestIdPhoto() {
        String stepId = UUID.randomUUID().toString();
        session.kycSteps.put(stepId, false);
        JsonObject arg = new JsonObject();
        arg.addProperty("StepId", stepId);
        arg.addProperty("StepType", "3");
        arg.addProperty("IsInitialized", true);
        send("KnowYourCustomerRunStep", arg);
        return stepId;
    }

    /** Asks the customer to authenticate with a code the server sends her by SMS (LiveBankServer.Session.lastSmsCode). */
    public void requestSmsAuthentication() {
        String authenticationId = UUID.randomUUID().toString();
        server.issueSmsCode(session, authenticationId);
        JsonObject arg = new JsonObject();
        arg.addProperty("AuthenticationId", authenticationId);
        arg.addProperty("AuthenticationCredentialType", "4");
        send("ProvideAuthenticationData", arg);
    }

    /** Asks the customer's consent to record; her decision comes back in DecideOnRecordingStateChange. */
    public void requestRecording() {
        session.recordingAsked = true;
        send("SelectiveRecordingRequestStart", LiveBankServer.status("1"));
    }

    /** Begins the online legitimation: the customer's app starts its process. */
    public void beginOnlineLegitimation() {
        send("BeginOnlineLegitimation", new JsonObject());
    }

    /**
     * The online legitimation's terms step: shows the customer the terms, none ticked yet; her decision comes back in
     * Terms/AcceptTerms (LiveBankServer.Session.termsAccepted).
     */
    public void showTerms(String... terms) {
        session.termsAccepted = null;
        JsonObject list = new JsonObject();
        for (String term : terms) {
            list.addProperty(term, false);
        }
        JsonObject arg = new JsonObject();
        arg.addProperty("IsTermsDisabled", false);
        arg.add("Terms", list);
        send("SendTermsToClient", arg);
    }

    /** Finishes the online legitimation (result Finished). */
    public void finishOnlineLegitimation() {
        JsonObject arg = new JsonObject();
        arg.addProperty("Result", "0");
        send("FinishOnlineLegitimationProcess", arg);
    }

    public void endCall() {
        JsonObject arg = new JsonObject();
        arg.addProperty("ReasonCode", "{\"MessageCode\":\"Disconnected_Consultant\",\"Parameters\":{}}");
        send("InteractionClosing", arg);
    }

    private void send(String action, JsonObject argument) {
        server.push(session, action, argument);
    }
}
