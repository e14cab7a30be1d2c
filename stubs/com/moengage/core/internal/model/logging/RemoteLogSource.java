// Stand-in for the MoEngage SDK's RemoteLogSource (no registry serves the SDK): who asked for remote
// logging.
package com.moengage.core.internal.model.logging;

public enum RemoteLogSource {
    SDK_DEBUGGER
}
