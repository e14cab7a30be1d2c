// Stand-in for the MoEngage SDK debugger's DebuggerStatus (no registry serves the SDK); the app
// names the type only.
package com.moengage.sdk.debugger.internal.model;

public enum DebuggerStatus {
}
