// Stand-in for the Transmit SDK's PolicyAction (no registry serves the SDK): the step of a policy
// that an authenticator session runs for, named by its action type.
package com.ts.mobile.sdk;

public class PolicyAction {

    private final String actionType;

    public PolicyAction(String actionType) {
        this.actionType = actionType;
    }

    public String getActionType() {
        return actionType;
    }
}
