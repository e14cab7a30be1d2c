// Stand-in for the MoEngage SDK's StateChangeData (no registry serves the SDK): one reported change of
// the user's state.
package com.moengage.core.internal.notifier.state;

public class StateChangeData {
    private final UserState userState;

    public StateChangeData(UserState userState) {
        this.userState = userState;
    }

    public UserState getUserState() {
        return userState;
    }

    @Override
    public String toString() {
        return "StateChangeData(userState=" + userState + ")";
    }
}
