// Stand-in for the MoEngage SDK's state observer (named AppComponentImpl in the app; no registry serves
// the SDK): told when the user's state changes.
package com.moengage.core.internal.notifier.state;

public interface AppComponentImpl {
    void onStateChange(StateChangeData data);
}
