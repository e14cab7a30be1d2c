// Stand-in for the MoEngage SDK's UserState (no registry serves the SDK): the user's state changes the
// SDK reports.
package com.moengage.core.internal.notifier.state;

public enum UserState {
    LOGOUT_STARTED
}
